/*
 * Gives tool buttons a rollover effect and status bar hints: entering an enabled button paints its
 * border, exiting clears it unless a toggle is still on, and the frame's status bar shows a hint
 * for one tooltip on entry and READY on every exit.
 */
package com.braderen.ad.gui;

import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.utility.PToggleBtn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

public class ToolButtonMouseAdapter extends MouseAdapter {

	final ADTopFrame frame;
	
	protected ToolButtonMouseAdapter(ADTopFrame frame) {
		super();
		this.frame = frame;
	}

	public void mouseEntered(MouseEvent event) {
		AbstractButton btn = (AbstractButton)event.getSource();
		if (btn.isEnabled()) {
			btn.setBorderPainted(true);
		}
		// getToolTipText() is dereferenced directly, so every button using this adapter needs a
		// tool tip set.
		if ( btn.getToolTipText().equals(ADMenuBundle.getValue("TOOLTIP_OVERLOOK")) ) {
			frame.itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
		}
	}
	
	public void mouseExited(MouseEvent event) {
		AbstractButton btn = (AbstractButton)event.getSource();
		// A PToggleBtn loses its border only when getNextState() is 0, a JToggleButton only when
		// not selected; other buttons keep it here.
		if (event.getSource() instanceof PToggleBtn) {
			PToggleBtn toggleBtn = (PToggleBtn)event.getSource();
			if (toggleBtn.getNextState() == 0) {
				btn.setBorderPainted(false);
			}
		}
		else if (event.getSource() instanceof JToggleButton) {
			JToggleButton toggle = (JToggleButton)event.getSource();
			if (!toggle.isSelected()) {
				btn.setBorderPainted(false);
			}
		}
		
		frame.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
	}
}
