/*
 * Moves the project chooser's current directory when a button fires: the "Home" command goes to
 * the chooser's stored home path, and the "Desktop" command goes to a Desktop folder.
 */
package com.braderen.oligoproject.general.gui.fileChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class HomeActionListener implements ActionListener {
    final ProjectFileChooser chooser;

    HomeActionListener(ProjectFileChooser chooser) {
        this.chooser = chooser;
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getActionCommand().equals("Home")) {
            File file = new File(chooser.itsHomePath);
            chooser.setCurrentDirectory(file);
        } else if (ae.getActionCommand().equals("Desktop")) {
            // Appends the platform separator and "Desktop" to the file system view's home
            // directory; any other command leaves the directory unchanged.
            String deskPath = chooser.getFileSystemView().getHomeDirectory()
                    .getAbsolutePath()
                    + System.getProperty("file.separator") + "Desktop";
            chooser.setCurrentDirectory(new File(deskPath));
        }
    }
}
