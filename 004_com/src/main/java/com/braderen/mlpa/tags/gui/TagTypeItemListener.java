/*
 * Switches the tag selection dialog between the custom tag set (type 1) and the Luminex tag set
 * (type 2) when a tag type radio button's item state changes. Each branch resets the instrument
 * combo to its first item, sets itsTAGType, and stores the tag count minus one from the flex tag
 * manager. It reads the buttons' isSelected state rather than the event, so the same branch runs
 * whichever button sent the event.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.app.AppConstants;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;

import javax.swing.JOptionPane;

class TagTypeItemListener implements ItemListener {
	final MLPATagSelectionDlg dialog;
	
	TagTypeItemListener(MLPATagSelectionDlg dialog){
		this.dialog = dialog;
	}

	public void itemStateChanged(ItemEvent arg0) {

		if (dialog.itsxTagRBtn.isSelected()) {
			dialog.itsInstrumentNameCombo.setSelectedIndex(0);

			// 1 = custom tag set
			dialog.itsTAGType = 1;

			LinkedHashMap<Integer, String> itsTags = ((ALTopFrame)dialog.itsParentFrame).getFlexTagManager().
			getTags(dialog.itsInstrumentNameCombo.getSelectedItem().toString(), dialog.itsTAGType );

			if (itsTags != null && !itsTags.isEmpty())
			{

				dialog.itsAvailableTags = itsTags.size()-1;
			}

			dialog.itsInstrumentNameCombo.setEnabled(false);
			dialog.itsxTagRBtn.grabFocus();

		}
		if (dialog.itsMAGPlexTagRBtn.isSelected()) {
			// A single combo item equal, ignoring case, to the SELECT_ANY_BTN label means no
			// Luminex instrument exists, so an error is shown and the custom button is selected
			// again.
			if (dialog.itsInstrumentNameCombo.getItemCount() == 1
					&& dialog.itsInstrumentNameCombo.getSelectedItem()
							.toString().equalsIgnoreCase(
									MLPAMenuBundle.getValue("SELECT_ANY_BTN"))) {

				
				JOptionPane.showMessageDialog(dialog.itsParentFrame, MLPAMSGBundle.getValue("MLPA_NO_LUMINEX_TAG_AVAILABLE"), AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
				
				dialog.itsxTagRBtn.setSelected(true);
			} else {

				dialog.itsInstrumentNameCombo.setSelectedIndex(0);
				// 2 = Luminex tag set
				dialog.itsTAGType = 2;

				LinkedHashMap<Integer, String> itsTags = ((ALTopFrame)dialog.itsParentFrame).getFlexTagManager().
				getTags(dialog.itsInstrumentNameCombo.getSelectedItem().toString(), dialog.itsTAGType );

				if (itsTags != null && !itsTags.isEmpty())
				{

					dialog.itsAvailableTags = itsTags.size()-1;
				}

				// The instrument combo is enabled only for Luminex tags; the custom branch
				// disables it.
				dialog.itsInstrumentNameCombo.setEnabled(true);
				dialog.itsInstrumentNameCombo.grabFocus();
			}
		}

	}

}
