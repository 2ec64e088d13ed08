/*
 * Limits the project chooser to directories and files whose lowercased extension equals the
 * chooser's itsProjectExtension; a file with no usable extension is rejected. The description
 * always names *.bdp.
 */
package com.braderen.oligoproject.general.gui.fileChooser;

import com.braderen.oligoproject.app.PApplication;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class ProjectFileFilter extends FileFilter {
    final ProjectFileChooser chooser;

    ProjectFileFilter(ProjectFileChooser chooser) {
        this.chooser = chooser;
    }

    public boolean accept(File f) {

        if (f.isDirectory()) {
            return true;
        }
        String extension = chooser.getExtension(f);
        if (extension != null) {

            if (extension.equals(chooser.itsProjectExtension)) {
                return true;
            }

            return false;
        }
        return false;

    }

    public String getDescription() {
        return PApplication.APP_NAME + " Projects (*.bdp)";
    }
}
