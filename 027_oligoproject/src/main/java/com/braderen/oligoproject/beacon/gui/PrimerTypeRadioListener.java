/*
 * Records on the manual beacon dialog's primer parameters which search type, 16 or 14, the user
 * picked with the radio buttons.
 */
package com.braderen.oligoproject.beacon.gui;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

public class PrimerTypeRadioListener implements ItemListener {

    public PrimerTypeRadioListener(ManualBeaconDlg dlg)
    {
        this.dialog = dlg;
    }

    public void itemStateChanged(ItemEvent e)
    {
        ItemSelectable temp = e.getItemSelectable();

        if( temp == this.dialog.itsDefaultPrimerRBtn )
        {
            boolean tempValue = ((JRadioButton)temp).isSelected();

            // Only selection events set the type, so the button losing selection does not
            // overwrite it; any source other than the default button counts as the NASBA choice.
            if(tempValue)
            {
                this.dialog.itsPrimerParam.setPrimerSearchType(16);
            }
        }
        else
        {
            boolean tempValue = ((JRadioButton)temp).isSelected();

            if(tempValue)
            {
                this.dialog.itsPrimerParam.setPrimerSearchType(14);
            }
        }

    }

    final ManualBeaconDlg dialog;
}
