/*
 * Keeps the max-bases-from-end text field enabled exactly while its check box is selected.
 * SearchLocationListener applies the same rule when a location other than the anywhere item is
 * chosen.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MaxBpCheckListener implements ActionListener {
    final GenomeProbeTypePanel panel;

    MaxBpCheckListener(GenomeProbeTypePanel genomeprobetypepanel) {
        panel = genomeprobetypepanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        panel.itsMaxBasesFromEndTextFld.setEnabled(panel.itsMaxBpCheckBox.isSelected());
    }
}
