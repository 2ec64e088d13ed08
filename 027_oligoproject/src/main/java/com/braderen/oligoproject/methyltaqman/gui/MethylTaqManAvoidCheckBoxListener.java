package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * 
 * An ItemListener class on <code>ItemEvents</code> of <code>JCheckBox</code>
 * with methods: <code>itemStateChanged</code> which updates the range text
 * fields when the Avoid Template Structures check box changes and clears the
 * Avoid Template Structures and Avoid Cross-Homology check boxes when
 * those checks are not possible.
 */
class MethylTaqManAvoidCheckBoxListener implements ItemListener {

	MethylTaqManAvoidCheckBoxListener(MethylTaqManSearchDlg methyltaqmansearchdlg) {
		dialog = methyltaqmansearchdlg;
	}

	/**
	 * The label text picks which check is run, so a label change in MenuBundle stops that box from
	 * being handled.
	 */
	public void itemStateChanged(ItemEvent itemevent) {
		if (!(itemevent.getSource() instanceof JCheckBox))
			return;
		JCheckBox jcheckbox = (JCheckBox) itemevent.getSource();
		if (jcheckbox.getText().equals(
				MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"))) {
			if (jcheckbox.isSelected()) {
				dialog
						.setRangeTextFldsValues(jcheckbox.isEnabled()
								&& jcheckbox.isSelected());
			} else {
				// Clearing the box also makes the length range editable again.
				dialog.setRangeTextFldsValues(false);
				dialog.setLengthRangeChangeable(true);
			}
			// Unselecting here fires another item event on the same box, which runs this listener
			// again through the unselected branch.
			if (!dialog.checkForTemplateStructure()) {
				jcheckbox.setSelected(false);
			}
		}
		if (jcheckbox.getText().equals(
				MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"))) {
			if (!dialog.checkForCrossHomology()) {
				jcheckbox.setSelected(false);
			}
		}
	}

	final MethylTaqManSearchDlg dialog;
}
