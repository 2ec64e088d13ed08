package com.braderen.oligoproject.cpgisland.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listen for User clicking on the radiobutton to choose a mode.<br>
 * It can be range or upload mode. If range mode is chosen the From and To text fields are enabled,
 * the browse button is disabled and the upload text field is cleared. When upload mode is chosen
 * the From and To text fields are cleared and disabled and the browse button is enabled.
 */
class SourceModeListener implements ActionListener
{
    final CpGIslandAddDlg dialog;
    SourceModeListener(CpGIslandAddDlg dlg) 
    {
        dialog = dlg;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The action command is trimmed before comparing with the bundle label, so surrounding
        // spaces in the radio text do not matter.
        if (e.getActionCommand().trim().equals(MenuBundle.getValue("CPGISLAND_RANGE_LBL")))
        {
            dialog.itsBrowseBtn.setEnabled(false);
            dialog.itsFromTxtFld.setEnabled(true);
            dialog.itsFromTxtFld.grabFocus();
            dialog.itsToTxtFld.setEnabled(true);
            dialog.itsUploadTxtFld.setText("");
        }
        
        if (e.getActionCommand().trim().equals(MenuBundle.getValue("UPLOAD_FROM_FILE_LBL")))
        {
            dialog.itsFromTxtFld.setEnabled(false);
            dialog.itsToTxtFld.setEnabled(false);
            // Upload mode clears From and To so stale range values are not read alongside an
            // uploaded file.
            dialog.itsFromTxtFld.setText("");
            dialog.itsToTxtFld.setText("");
            dialog.itsBrowseBtn.setEnabled(true);
        }
    }
}
