/*
 * Switches the Beacon optimal primer dialog between two parameter modes when a mode radio button
 * becomes selected. The dialog's field values are saved, the factory moves to the new mode, and
 * the factory's parameters for that mode become the dialog's current set. That set is also handed
 * to the advanced dialog, and then the fields are refilled from it.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.BeaconPrimerParams;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
 * The ItemListener class for the BeaconOptimalPrimer parameter dialog mode
 * selection group radio button.
 */
public class BeaconOptModeSwitchListener implements ItemListener {

    final BeaconOptPrimerSearchDlg dialog;

    public BeaconOptModeSwitchListener(BeaconOptPrimerSearchDlg dlg) {
        dialog=dlg;
    }
    @Override
    public void itemStateChanged(ItemEvent ie) {
        ItemSelectable source = ie.getItemSelectable();
        if (source == dialog.itsNASBAPrimersRBtn) {
            // A deselection finds its source unselected and does nothing, so only the newly
            // selected button triggers the switch.
            if(((JRadioButton) source).isSelected()) {
                // saveValues runs while the old mode is still current, before the factory's mode
                // type changes.
                dialog.saveValues();
                // mode type 1: NASBA primers
                dialog.itsParamFactory.setCurrentModeType(1);
                dialog.itsPrimerSearchParams=
                    dialog.itsParamFactory.getPrimerParametere(1);
                // The cast requires the factory to return BeaconPrimerParams for this mode; any
                // other type throws ClassCastException.
                dialog.itsAdvanceDlg.setPrimerParams((BeaconPrimerParams)dialog.itsPrimerSearchParams);
                dialog.fillValues();
            }
        }
        else{
            if(((JRadioButton) source).isSelected()){
                dialog.saveValues();
                // mode type 0: the other mode
                dialog.itsParamFactory.setCurrentModeType(0);
                dialog.itsPrimerSearchParams=
                    dialog.itsParamFactory.getPrimerParametere(0);
                dialog.itsAdvanceDlg.setPrimerParams((BeaconPrimerParams)dialog.itsPrimerSearchParams);
                dialog.fillValues();
            }
        }
    }
    
}
