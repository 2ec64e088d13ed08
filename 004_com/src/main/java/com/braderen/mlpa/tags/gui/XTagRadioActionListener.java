/*
 * Handles a click on the custom tag radio button. It resets the instrument combo to its first
 * item, sets itsTAGType to 1 and looks up the custom tags. If there are too few tags, it reports
 * an error and falls back to the MAGPlex button with the combo enabled. Otherwise it stores the
 * count and disables the combo.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.oligoproject.app.AppConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

class XTagRadioActionListener implements ActionListener {
	final MLPATagSelectionDlg dialog;
	
	XTagRadioActionListener(MLPATagSelectionDlg dialog){
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent arg0) {
		JRadioButton itsSource = (JRadioButton) arg0.getSource();

		dialog.itsInstrumentNameCombo.setSelectedIndex(0);

		// 1 = custom tag set
		dialog.itsTAGType = 1;
		LinkedHashMap<Integer, String> itsTags = ((ALTopFrame)dialog.itsParentFrame).getFlexTagManager().
		getTags(dialog.itsInstrumentNameCombo.getSelectedItem().toString(), dialog.itsTAGType );

		// At least two entries are needed: a null, empty or one-entry map takes the error path,
		// while 3 entries give 2 available tags.
		if (itsTags == null || itsTags.isEmpty()||itsTags.size() <=1)
		{
			
			JOptionPane.showMessageDialog(dialog.itsParentFrame, MLPAMSGBundle.getValue("MLPA_CUSTOM_TAGS_UNAVAILABLE"), AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			dialog.itsMAGPlexTagRBtn.setSelected(true);
			dialog.itsInstrumentNameCombo.setEnabled(true);
			dialog.itsMAGPlexTagRBtn.grabFocus();
			
			
		}
		else
		{

			dialog.itsAvailableTags = itsTags.size()-1;
			dialog.itsInstrumentNameCombo.setEnabled(false);
			dialog.itsxTagRBtn.grabFocus();
		}

	}
}
