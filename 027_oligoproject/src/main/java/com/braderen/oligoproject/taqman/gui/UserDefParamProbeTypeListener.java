/*
 * On any item event, captures the add/edit dialog's fields and derives a mode number from the
 * probe buttons and the multiplex flag. It records that mode in the params factory, then fetches
 * that mode's parameters, sets their param type, applies limits, stores them back and refills the
 * fields. The steps match SearchDlgModeTypeItemListener, but without lock boxes, default resets or
 * length range handling.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

//Updates the probe parameters when the probe type radio button
//selection changes.
class UserDefParamProbeTypeListener implements ItemListener{

    final TaqManAddEditUserDefinedParamDlg dialog;

    UserDefParamProbeTypeListener(TaqManAddEditUserDefinedParamDlg taqmanaddedituserdefinedparamdlg)
    {
        dialog = taqmanaddedituserdefinedparamdlg;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        // setValues comes first, before the parameter objects are swapped below.
        dialog.setValues();
        int taqmanParamType = 11;
        int taqmanModeType;
        taqmanModeType = dialog.itsTaqManParamsFactory.getCurrentModeType();
        if (dialog.itsMuxStatus) {
            taqmanModeType = dialog.itsTaqManParamsFactory.getMuxCurrentModeType();
        }
        // TaqMan probe maps to mode 0 (2 in multiplex) and param type 11; LNA maps to mode 1 (3 in
        // multiplex) and type 12. With neither selected, the factory's current mode and type 11
        // are kept.
        if (dialog.itsTaqManProbeRBtn.isSelected()) {
            taqmanParamType = 11;
            dialog.setLNAPanelEnable(false);
            if (dialog.itsMuxStatus) {
                taqmanModeType = 2;
            }
            else {
                taqmanModeType = 0;

            }
        }
        else if (dialog.itsLNAProbeRBtn.isSelected()) {
            taqmanParamType = 12;
            dialog.setLNAPanelEnable(true);
            if (dialog.itsMuxStatus) {
                taqmanModeType = 3;
            }
            else {
                taqmanModeType = 1;
            }
        }
        if (dialog.itsMuxStatus) {
            dialog.itsTaqManParamsFactory.setMuxCurrentModeType(taqmanModeType);
        }
        else {
            dialog.itsTaqManParamsFactory.setCurrentModeType(taqmanModeType);
        }
        dialog.itsTaqManSearchParameters = dialog.itsTaqManParamsFactory.
            getProbeParametere(taqmanModeType);

        dialog.itsTaqManPrimerParameters = dialog.itsTaqManSearchParameters.
            getTaqManPrimerParameters();

        dialog.itsTaqManParameters =
            dialog.itsTaqManSearchParameters.getTaqManParameters();
        dialog.itsTaqManParameters.setTaqManParamType(taqmanParamType);
        dialog.setMinMaxValues();
        dialog.itsTaqManParamsFactory.setProbeParametere(dialog.itsTaqManSearchParameters,taqmanModeType);
        dialog.fillValues();
    }
}
