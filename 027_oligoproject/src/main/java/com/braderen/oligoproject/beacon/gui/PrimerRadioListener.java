/*
 * Switches the beacon search dialog between primer search types when one of its radio buttons
 * becomes selected. It sets both the search option and type fields, replaces the dialog's
 * BeaconParameters with one built for that type, then calls defaultValues so the form takes the
 * new parameters' defaults.
 */
package com.braderen.oligoproject.beacon.gui;

import com.braderen.common.beacon.data.BeaconParameters;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

public class PrimerRadioListener implements ItemListener {

    public PrimerRadioListener(BeaconSearchDlg dlg)
    {
        this.dialog = dlg;
    }

    public void itemStateChanged(ItemEvent e)
    {
        ItemSelectable temp = e.getItemSelectable();

        if( temp == this.dialog.itsDefaultPrimerRBtn )
        {
            boolean tempValue = ((JRadioButton)temp).isSelected();

            if(tempValue)
            {
                // 16: default primer search
                this.dialog.itsPrimerSearchOption = 16;
                this.dialog.itsPrimerSearchType   = 16;
                // defaultValues runs only after the new parameters are stored, so it works on the
                // replaced object; if construction throws, the trace is printed, the option and
                // type fields keep their new value and the old parameters remain.
                try {
                    this.dialog.itsBeaconParam = new BeaconParameters(16);
                    this.dialog.defaultValues();
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else
        {
            boolean tempValue = ((JRadioButton)temp).isSelected();

            if(tempValue)
            {
                // 14: NASBA primer search
                this.dialog.itsPrimerSearchOption = 14;
                this.dialog.itsPrimerSearchType   = 14;
                try {
                    this.dialog.itsBeaconParam = new BeaconParameters(14);
                    this.dialog.defaultValues();
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    final BeaconSearchDlg dialog;
}
