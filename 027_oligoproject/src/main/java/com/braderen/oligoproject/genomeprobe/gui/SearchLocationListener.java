/*
 * Reacts to the search-location combo box. The item matching the ANYWHERE_COMBOBOX_ITEM menu text
 * disables both the max-bases check box and its field. Any other item re-enables the check box,
 * lets the field follow it and refreshes the panel's focus order.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class SearchLocationListener implements ActionListener {
    final GenomeProbeTypePanel panel;

    SearchLocationListener(GenomeProbeTypePanel genomeprobetypepanel) {
        panel = genomeprobetypepanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // The event source must be a JComboBox holding String items, or these casts fail.
        JComboBox combo = (JComboBox) actionevent.getSource();
        String item = (String) combo.getSelectedItem();
        if (item.equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))) {
            panel.itsMaxBpCheckBox.setEnabled(false);
            panel.itsMaxBasesFromEndTextFld.setEnabled(false);
        } else {
            panel.itsMaxBpCheckBox.setEnabled(true);
            panel.itsMaxBasesFromEndTextFld.setEnabled(panel.itsMaxBpCheckBox.isSelected());
            panel.setFocusOrder();
        }
    }
}
