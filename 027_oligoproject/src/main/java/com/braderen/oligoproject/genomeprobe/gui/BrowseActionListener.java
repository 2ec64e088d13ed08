/*
 * Opens the top frame's file chooser in the panel's last-used directory. If the dialog returns 0,
 * the chosen directory is remembered and the selected file's absolute path goes into the panel's
 * browse text field.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseActionListener implements ActionListener {
    final GenomeProbeTypePanel panel;

    BrowseActionListener(GenomeProbeTypePanel genomeprobetypepanel) {
        panel = genomeprobetypepanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        PFileChooser filechooser = panel.itsTopFrame.createFileChooser(1004, panel.itsLastOpenedDir);
        int j = 0;
        j = filechooser.showOpenDialog(panel.itsTopFrame);
        // Any other chooser result leaves both the remembered directory and the text field
        // unchanged.
        if (j == 0) {
            panel.itsLastOpenedDir = filechooser.getCurrentDirectory().getAbsolutePath();
            panel.itsBrowseText.setText(filechooser.getSelectedFile().getAbsoluteFile().toString());
        }
    }
}
