/*
 * Drives the Evaluate TaqMan dialog from its combo boxes and check boxes. Both listener methods
 * count the event in the dialog's itsCounter and pass it to one dispatcher, which acts on
 * whichever control sent it. The input-type combo swaps the input parameter panel, and the import
 * check box fills or clears the primer text fields. The oligo-type combo picks a parameter mode,
 * enables the matching inputs and tabs, and rebuilds the two search-parameter tabs. The handler
 * writes the dialog's shared parameter fields directly, so the dialog works with whatever the last
 * event left there.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.taqman.TaqManBundle;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * TaqManEvent Handler class for event handling for Evaluate TaqMan Dialog
 */
class EvaluateTaqManEventHandler implements ActionListener, ItemListener {
    /**
     * Last oligo type whose combo item reported getSelected as true; the combo falls back to it
     * when an item that is not selectable is picked. It starts as a sense-primer item built from
     * the bundle label.
     */
    private Object lastValidOligoType;
    final EvaluateTaqManDlg dialog;

    /**
     * Constructor
     *
     * @param dialog The EvaluateTaqManDlg parent dialog
     */
    EvaluateTaqManEventHandler(EvaluateTaqManDlg dialog) {
        this.dialog = dialog;
        lastValidOligoType = new OligoTypeComboItem(this.dialog, TaqManBundle.getValue("EVAL_SENSE_PRIMER_LBL"));
    }

    /**
     * @see ActionListener#actionPerformed(java.awt.event.ActionEvent) Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e) {
        // Counted before any other work; handleEvent later rebuilds the tabs only when this
        // counter is not -1.
        dialog.itsCounter++;
        // An index of -1 means nothing is selected, so the cast below is skipped.
        if (dialog.itsOligoTypeCmbBox.getSelectedIndex() != -1) {
            Object selectedItem = dialog.itsOligoTypeCmbBox.getSelectedItem();
            // Every item in this combo must be an OligoTypeComboItem, or this cast throws.
            if (!((OligoTypeComboItem) selectedItem).getSelected()) {
                dialog.itsOligoTypeCmbBox.setSelectedItem(lastValidOligoType);
            } else {
                lastValidOligoType = selectedItem;
            }
        }
        // handleEvent reads the combo's index after any fallback made above.
        handleEvent(e);
    }


    /*
    * @see ItemListener#itemStateChanged(java.awt.event.ItemEvent) Invoked when the item state changes.
    */
    public void itemStateChanged(ItemEvent e) {
        // Item events skip the fallback check; they only count and dispatch.
        dialog.itsCounter++;
        handleEvent(e);
    }

    /**
     * Each block tests the event source against a different control, so the event is handled by
     * the block for the control that sent it.
     */
    private void handleEvent(AWTEvent e) {
        // Index 0 builds the input parameter panel with updateInputParams(true) and any other
        // index with false; the panel holds one child, which is replaced and then refreshed
        // through updateUI.
        if (e.getSource().equals(dialog.itsInputTypeCmbBox)) {
            if (dialog.itsInputTypeCmbBox.getSelectedIndex() == 0) {
                // Removes only when the panel has at least one child, so the first build on an
                // empty panel does not fail.
                if (!(dialog.itsInputParamPanel.getComponentCount() < 1)) {
                    dialog.itsInputParamPanel.remove(0);
                }
                dialog.itsInputParamPanel.add(dialog.updateInputParams(true));
                dialog.itsInputParamPanel.updateUI();
            } else {
                dialog.itsInputParamPanel.remove(0);
                dialog.itsInputParamPanel.add(dialog.updateInputParams(false));
                dialog.itsInputParamPanel.updateUI();
            }
        }
        if (e.getSource().equals(dialog.itsImportPrimersChkBox)) {
            // For SNP input the box is disabled, but the checks below still run.
            if (dialog.isSelectedSNP) {
                dialog.itsImportPrimersChkBox.setEnabled(false);
            }
            // Without imported primers the box is disabled and the fields stay unchanged. With
            // them, selecting copies itsImportedPrimers[0] into the sense field and [1] into the
            // antisense field, and clearing empties both.
            if (!dialog.isPrimerImported) {
                dialog.itsImportPrimersChkBox.setEnabled(false);
            } else {
                if (dialog.itsImportPrimersChkBox.isSelected()) {
                    dialog.itsSenseTxtFld.setText(dialog.itsImportedPrimers[0]);
                    dialog.itsAntiSenseTxtFld.setText(dialog.itsImportedPrimers[1]);
                    // The import flag on the primer parameters is written only when the box is
                    // selected.
                    dialog.itsTaqManPrimerParameters.setImportPrimers(dialog.itsImportPrimersChkBox.isSelected());
                } else {
                    dialog.itsSenseTxtFld.setText("");
                    dialog.itsAntiSenseTxtFld.setText("");
                }
            }
        }
        if (e.getSource().equals(dialog.itsOligoTypeCmbBox)) {
            // The mode depends on both the probe radio button and the oligo index: with
            // itsTaqManProbeRBtn selected, indices 0–1 give mode 2 and 2–4 give mode 0; otherwise
            // 0–1 give mode 3 and 2–4 give mode 1. Indices 0–1 take their parameters from
            // getProbeParametere and 2–4 from getEvalProbeParameters, after the factory's current
            // mode is set. For example, index 3 with the radio unselected sets mode 1 and takes
            // both parameter objects from getEvalProbeParameters(1).
            if (dialog.itsTaqManProbeRBtn.isSelected()) {
                if ((dialog.itsOligoTypeCmbBox.getSelectedIndex() == 0) || (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 1)) {
                    dialog.itsEvalTaqManParamsFactory.setCurrentModeType(2);
                    dialog.itsCompatiblePrimerTaqManSearchParameters = dialog.itsEvalTaqManParamsFactory.getProbeParametere(2);
                    dialog.itsTaqManParameters = dialog.itsCompatiblePrimerTaqManSearchParameters.getTaqManParameters();
                    dialog.itsTaqManPrimerParameters = dialog.itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters();
                } else if ((dialog.itsOligoTypeCmbBox.getSelectedIndex() == 3) || (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 2) || (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 4)) {
                    dialog.itsEvalTaqManParamsFactory.setCurrentModeType(0);
                    dialog.itsEvalTaqManSearchParameters = dialog.itsEvalTaqManParamsFactory.getEvalProbeParameters(0);
                    dialog.itsTaqManParameters = dialog.itsEvalTaqManSearchParameters.getTaqManParameters();
                    dialog.itsTaqManPrimerParameters = dialog.itsEvalTaqManSearchParameters.getTaqManPrimerParameters();
                }
            } else {
                if ((dialog.itsOligoTypeCmbBox.getSelectedIndex() == 0) || (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 1)) {
                    dialog.itsEvalTaqManParamsFactory.setCurrentModeType(3);
                    dialog.itsCompatiblePrimerTaqManSearchParameters = dialog.itsEvalTaqManParamsFactory.getProbeParametere(3);
                    dialog.itsTaqManParameters = dialog.itsCompatiblePrimerTaqManSearchParameters.getTaqManParameters();
                    dialog.itsTaqManPrimerParameters = dialog.itsCompatiblePrimerTaqManSearchParameters.getTaqManPrimerParameters();
                } else if ((dialog.itsOligoTypeCmbBox.getSelectedIndex() == 3) || (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 2) || (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 4)) {

                    dialog.itsEvalTaqManParamsFactory.setCurrentModeType(1);
                    dialog.itsEvalTaqManSearchParameters = dialog.itsEvalTaqManParamsFactory.getEvalProbeParameters(1);
                    dialog.itsTaqManParameters = dialog.itsEvalTaqManSearchParameters.getTaqManParameters();
                    dialog.itsTaqManPrimerParameters = dialog.itsEvalTaqManSearchParameters.getTaqManPrimerParameters();
                }
            }
            // Runs for any index, so an index outside 0–4 keeps the previous parameter objects and
            // still refreshes the LNA parameters and text fields from them.
            dialog.itsLNADesignParameters = dialog.itsTaqManParameters.getLNADesignParameter();
            dialog.updateAllSearchParamPanelTxtFlds();
            // Each case sets which inputs and tabs can be used for that oligo type: 0 opens only
            // the sense primer input, 1 only the antisense, 2 the primer inputs without the probe
            // input, 3 the probe input without the primer inputs, and 4 both. Every case ties the
            // LNA parameters to itsLNAProbeRBtn, and only 0 and 1 enable the avoid-regions check
            // box.
            switch (dialog.itsOligoTypeCmbBox.getSelectedIndex()) {
                case 0:
                    dialog.enableTaqManParams(true);
                    dialog.enablePrimerParams(true);
                    dialog.enableSensePrimerInput(true);
                    dialog.enableAntiSensePrimerInput(false);
                    dialog.enableTaqManInput(false);
                    dialog.enableAvoidRegionsCheckBox(true);
                    if (dialog.itsLNAProbeRBtn.isSelected()) {
                        dialog.enableLNAParams(true);
                    } else {
                        dialog.enableLNAParams(false);
                    }
                    dialog.enablePrimerParametersTab(true);
                    dialog.enableProbeParametersTab(true);
                    dialog.itsSearchParamTabbedPane.setSelectedIndex(0);
                    dialog.itsSenseTxtFld.requestFocus();
                    break;
                case 1:
                    dialog.enableTaqManParams(true);
                    dialog.enablePrimerParams(true);
                    dialog.enableAntiSensePrimerInput(true);
                    dialog.enableSensePrimerInput(false);
                    dialog.enableTaqManInput(false);
                    dialog.enableAvoidRegionsCheckBox(true);
                    if (dialog.itsLNAProbeRBtn.isSelected()) {
                        dialog.enableLNAParams(true);
                    } else {
                        dialog.enableLNAParams(false);
                    }
                    dialog.enablePrimerParametersTab(true);
                    dialog.enableProbeParametersTab(true);
                    dialog.itsSearchParamTabbedPane.setSelectedIndex(0);
                    dialog.itsAntiSenseTxtFld.requestFocus();
                    break;
                case 2:
                    dialog.enableTaqManParams(true);
                    dialog.enablePrimerInput(true);
                    dialog.enableTaqManInput(false);
                    dialog.enableAvoidRegionsCheckBox(false);
                    if (dialog.itsLNAProbeRBtn.isSelected()) {
                        dialog.enableLNAParams(true);
                    } else {
                        dialog.enableLNAParams(false);
                    }
                    dialog.enableProbeParametersTab(true);
                    // Index 2 is the only case that opens the probe tab at position 1; the others
                    // select tab 0.
                    dialog.itsSearchParamTabbedPane.setSelectedIndex(1);
                    dialog.itsSenseTxtFld.requestFocus();
                    dialog.enablePrimerParams(true);
                    dialog.enablePrimerParametersTab(true);
                    break;
                case 3:
                    dialog.enablePrimerParams(true);
                    dialog.enablePrimerInput(false);
                    dialog.enableTaqManInput(true);
                    dialog.enableAvoidRegionsCheckBox(false);
                    dialog.enablePrimerParametersTab(true);
                    dialog.enableProbeParametersTab(true);
                    dialog.enableTaqManParams(true);
                    if (dialog.itsLNAProbeRBtn.isSelected()) {
                        dialog.enableLNAParams(true);
                    } else {
                        dialog.enableLNAParams(false);
                    }
                    dialog.itsSearchParamTabbedPane.setSelectedIndex(0);
                    dialog.itsTaqManTxtFld.requestFocus();
                    break;
                case 4:
                    dialog.enablePrimerInput(true);
                    dialog.enableTaqManInput(true);
                    dialog.enableAvoidRegionsCheckBox(false);
                    dialog.enableTaqManParams(true);
                    dialog.enablePrimerParams(true);
                    dialog.enablePrimerParametersTab(true);
                    dialog.enableProbeParametersTab(true);
                    if (dialog.itsLNAProbeRBtn.isSelected()) {
                        dialog.enableLNAParams(true);
                    } else {
                        dialog.enableLNAParams(false);
                    }
                    dialog.itsSearchParamTabbedPane.setSelectedIndex(0);
                    dialog.itsSenseTxtFld.requestFocus();
                    break;
            }
            // The index is kept in itsOligoType and passed to setValues so the dialog fills its
            // values for that type.
            dialog.itsOligoType = dialog.itsOligoTypeCmbBox.getSelectedIndex();
            dialog.setValues(dialog.itsOligoType);
            if (dialog.itsCounter != -1) {
                // Tab 0 is replaced first, so index 1 still refers to the old probe tab when it is
                // removed; both tabs are rebuilt from the parameters chosen above and given fixed
                // titles.
                dialog.itsSearchParamTabbedPane.removeTabAt(0);
                dialog.itsSearchParamTabbedPane.add(dialog.updatePrimerParamSearchPanel(), 0);
                dialog.itsSearchParamTabbedPane.setTitleAt(0, "Primer Search Parameters");
                dialog.itsSearchParamTabbedPane.revalidate();
                dialog.removeMnemonics();
                dialog.itsSearchParamTabbedPane.removeTabAt(1);
                dialog.itsSearchParamTabbedPane.add(dialog.combinedTaqManSearchPanel(), 1);
                dialog.itsSearchParamTabbedPane.setTitleAt(1, "Probe Search Parameters");

                dialog.itsSearchParamTabbedPane.revalidate();
                // Replacing the tabs can change which tab is selected, so the choice made in the
                // switch is restored for indices 2 and 4.
                if (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 2) {
                    dialog.enablePrimerParametersTab(true);
                    dialog.itsSearchParamTabbedPane.setSelectedIndex(1);
                }
                if (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 4) {
                    dialog.enablePrimerParametersTab(true);
                    dialog.enableProbeParametersTab(true);
                    dialog.itsSearchParamTabbedPane.setSelectedIndex(0);
                }

            }
        }
    }
}
