// Stand-in for the InstallAnywhere installer API (com.zerog), which no registry serves: only the
// members the installer actions call. It is no part of the program.
package com.zerog.awt;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ZGStandardDialog extends JDialog {

	public ZGStandardDialog(String theTitle, String theMessage, String theDetail) {
		setTitle(theTitle);
		getContentPane().add(new JLabel(theMessage), BorderLayout.CENTER);
		if (theDetail != null && theDetail.length() > 0) {
			getContentPane().add(new JLabel(theDetail), BorderLayout.NORTH);
		}
		JButton anOKBtn = new JButton("OK");
		anOKBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent theEvent) {
				dispose();
			}
		});
		JPanel aPanel = new JPanel();
		aPanel.add(anOKBtn);
		getContentPane().add(aPanel, BorderLayout.SOUTH);
	}
}
