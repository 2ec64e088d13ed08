/*
 * Reloads the search dialog's parameters after an item change, mainly a change of probe type. It
 * captures the current field values and derives a mode number from the probe buttons and the
 * multiplex flag, then records that mode in the params factory. It then fetches that mode's
 * parameters, sets their param type, applies limits, stores them back and refills the fields. The
 * dialog flags itsTypeChanged and itsIsSearchTypeSelectionChangedByUserDefSet carry state from one
 * call to the next.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchDlgModeTypeItemListener
        implements ItemListener {
    final TaqManSearchDlg dialog;

    SearchDlgModeTypeItemListener(TaqManSearchDlg taqmansearchdlg) {
        dialog = taqmansearchdlg;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        // Starts at the TaqMan probe value, so it stays 11 when neither probe button is selected.
        int taqmanParamType = 11;
        int taqmanModeType;

        //In multiplex mode, uncheck all lock check boxes.
        if (dialog.itsMuxStatus == true) {
            // The loop bound is the selected-sequence count, so itsLockChkBoxArr must hold at
            // least that many boxes.
            for (int iCount = 0; iCount < dialog.itsSelSeqList.size();
                 iCount++) {

                if (dialog.itsLockChkBoxArr[iCount].isSelected() == true) {
                    dialog.itsLockChkBoxArr[iCount].setSelected(false);
                }
            }
        }

        // On a selection event with the user-defined or last-searched source active, main and
        // advanced values are reset to defaults first. The flag is then cleared, so a change made
        // by picking a user-defined set skips the combo reset only once.
        if (itemevent.getStateChange() == ItemEvent.SELECTED) {
            if (dialog.itsUserDefinedParamRbt.isSelected() ||
                dialog.itsLastSearchedParamRbt.isSelected()) {
                dialog.defaultValues();
                dialog.itsAdvanceDlg.defaultValues();
                dialog.itsAdvanceDlg.setValues();

                if (dialog.itsUserDefinedParamRbt.isSelected() &&
                    !dialog.itsIsSearchTypeSelectionChangedByUserDefSet) {
                    dialog.itsUserDefinedParamSetCmb.setSelectedItem(MenuBundle.
                        getValue("SELECT_ANY_COMBO_ITEM"));
                }

            }
            dialog.itsIsSearchTypeSelectionChangedByUserDefSet = false;
        }

        // setValues runs before the parameter objects are replaced below, while the dialog still
        // holds the previous mode's objects.
        dialog.setValues();
        taqmanModeType = dialog.itsTaqManParamsFactory.getCurrentModeType();

        if (dialog.itsMuxStatus) {
            taqmanModeType = dialog.itsTaqManParamsFactory.
                getMuxCurrentModeType();
        }

        if (dialog.itsTaqManProbeRBtn.isSelected()) {
            taqmanParamType = 11;

            dialog.setLNAPanelEnable(false);
            // Modes: TaqMan probe gives 0, or 2 in multiplex; LNA probe gives 1, or 3. For
            // example, LNA selected with itsMuxStatus true yields mode 3 and param type 12.
            if (dialog.itsMuxStatus) {
                taqmanModeType = 2;
            } else {
                taqmanModeType = 0;
            }

            // The argument is true only before itsTypeChanged is first set; every later call
            // passes false.
            dialog.setLengthRangeLocations(! dialog.itsTypeChanged);
            dialog.itsTypeChanged = true;
        }

        else if (dialog.itsLNAProbeRBtn.isSelected()) {
            taqmanParamType = 12;
            dialog.setLNAPanelEnable(true);
            if (dialog.itsMuxStatus) {
                taqmanModeType = 3;
            } else {
                taqmanModeType = 1;
            }
            dialog.setLengthRangeLocations(! dialog.itsTypeChanged);
            dialog.itsTypeChanged = true;
        }

        // Multiplex and single runs each use their own current-mode setter in the factory.
        if (dialog.itsMuxStatus) {
            dialog.itsTaqManParamsFactory.setMuxCurrentModeType(taqmanModeType);
        } else {
            dialog.itsTaqManParamsFactory.setCurrentModeType(taqmanModeType);
        }
        // The parameters are fetched and modified, then stored back. The param type and limits are
        // applied before setProbeParametere saves them under the same mode, and fillValues shows
        // the result last.
        dialog.itsTaqManSearchParameters = dialog.itsTaqManParamsFactory.
            getProbeParametere(taqmanModeType);

        dialog.itsTaqManPrimerParameters = dialog.itsTaqManSearchParameters.
            getTaqManPrimerParameters();

        dialog.itsTaqManParameters =
            dialog.itsTaqManSearchParameters.getTaqManParameters();
        dialog.itsTaqManParameters.setTaqManParamType(taqmanParamType);
        dialog.setMinMaxValues();
        dialog.itsTaqManParamsFactory.setProbeParametere(dialog.itsTaqManSearchParameters,
            taqmanModeType);
        dialog.fillValues();
    }
}
