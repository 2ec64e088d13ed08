/*
 * Keeps the maximum-bases-from-end checkbox and text field of a splice probe type panel in step
 * with the location combo box.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class  SpliceProbeTypeAnywhereComboListener  implements ActionListener{
		SpliceProbeTypeAnywhereComboListener(SpliceProbeTypePanel panel) {
			this.panel = panel;
		}

		final SpliceProbeTypePanel panel;

        // ---------------------------this action performed method is for disable
        // Max bp text field ---------------------------------
        /**
         * Action performed within the combobox.
         * @param e Combobox selected.
         */
        public void actionPerformed(final ActionEvent e) {
            // The source is cast to JComboBox and its selection to String, so this listener must
            // only be registered on a combo box of strings.
            final JComboBox cb = (JComboBox) e.getSource();
            final String cbt = (String) cb.getSelectedItem();
            // The anywhere item disables both the checkbox and its text field. Any other item
            // re-enables the checkbox and sets the field from the checkbox's selection, so an
            // unchecked box still leaves the field off.
            if (cbt.equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))) {
				panel.itsMaxBpCheckBox.setEnabled(false);
				panel.itsMaxBasesFromEndTextFld.setEnabled(false);
            } else {
				panel.itsMaxBpCheckBox.setEnabled(true);
				panel.itsMaxBasesFromEndTextFld.setEnabled(panel.itsMaxBpCheckBox
						.isSelected());
            }
        }

    };
