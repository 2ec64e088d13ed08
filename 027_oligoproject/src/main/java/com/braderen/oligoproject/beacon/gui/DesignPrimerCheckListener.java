/*
 * Keeps the primer radio buttons of the manual beacon dialog in step with its design-primer check
 * box. When the box is checked, both the NASBA and default buttons can be chosen. When it is
 * cleared, only the button matching the dialog's last primer search type stays enabled and
 * selected, and the other is disabled and deselected.
 */
package com.braderen.oligoproject.beacon.gui;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class DesignPrimerCheckListener implements ItemListener {

    public DesignPrimerCheckListener(ManualBeaconDlg dlg)
    {
        this.dialog = dlg;
    }

    public void itemStateChanged(ItemEvent e)
    {
        ItemSelectable temp = e.getItemSelectable();

        if( temp == this.dialog.itsDesisnPrimerChkBox )
        {
            boolean tempValue = ((JCheckBox)temp).isSelected();

            if(tempValue)
            {
                this.dialog.itsNASBAPrimerRBtn.setEnabled(true);
                this.dialog.itsDefaultPrimerRBtn.setEnabled(true);
            }
            else
            {
                // Example: with a last search type of 16, value stays false, so the default button
                // is enabled and selected while the NASBA button is disabled and cleared.
                boolean value = false;

                // restore the last used primer type (14: NASBA)
                if(this.dialog.itsLastPrimerSearchType == 14)
                    value = true;
                this.dialog.itsNASBAPrimerRBtn.setEnabled(value);
                this.dialog.itsNASBAPrimerRBtn.setSelected(value);
                this.dialog.itsDefaultPrimerRBtn.setEnabled(!value);
                this.dialog.itsDefaultPrimerRBtn.setSelected(!value);
            }
        }

    }

    final ManualBeaconDlg dialog;
}
