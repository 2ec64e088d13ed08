/*
 * Loads the newly selected file into the chooser's project info panel whenever the selected-file
 * property changes; when the selection is cleared the new value is null and the panel keeps its
 * last contents.
 */
package com.braderen.oligoproject.general.gui.fileChooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

class SelectedFileListener implements PropertyChangeListener {
    final ProjectFileChooser chooser;

    SelectedFileListener(ProjectFileChooser chooser) {
        this.chooser = chooser;
    }

    public void propertyChange(PropertyChangeEvent pce) {
        File f;
        if ("SelectedFileChangedProperty".equals(pce.getPropertyName())) {
            int fileSelectionMode = 0;
            f = (File) pce.getNewValue();
            if (f != null) {
                // show the details of the selected project file
                chooser.loadFile(f);
            }
        }
    }
}
