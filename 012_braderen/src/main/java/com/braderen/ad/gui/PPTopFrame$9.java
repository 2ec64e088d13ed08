package com.braderen.ad.gui;

import com.braderen.pp.PPMSGBundle;
import com.braderen.toolkit300.activation.Application;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;

class PPTopFrame$9 extends AbstractAction {

	private final PPTopFrame topFrame;

	PPTopFrame$9(PPTopFrame topFrame, String name) {
		super(name);
		this.topFrame = topFrame;
	}

	public void actionPerformed(ActionEvent ae) {
		// The dialog opens on the stored application color; whatever it returns is written back,
		// then a bundled message is shown.
		Color color = JColorChooser.showDialog(topFrame,
				"Choose Application Color", Application.readAppColor());

		Application.writeAppColor(color);
		JOptionPane.showMessageDialog(topFrame, PPMSGBundle
				.getValue("MSG_ON_CHANGE_APP_COLOR"));
	}
}
