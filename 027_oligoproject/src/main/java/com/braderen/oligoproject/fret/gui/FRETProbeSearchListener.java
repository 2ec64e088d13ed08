/*
 * Keeps the FRET probe search dialog's controls consistent as the user toggles its search-mode
 * radio buttons and option check boxes, writing straight into the dialog's package-visible fields.
 * Radio buttons and the two avoid boxes are told apart by their label text from the resource
 * bundles, while the import-primer box is matched by reference, so relabelling a control in a
 * bundle changes which branch handles it. When the handler unchecks the box whose event it is
 * handling, Swing sends a new event for that box back into this method, so a failed check also
 * runs the matching deselect branch.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.fret.FRETMenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

class FRETProbeSearchListener implements ItemListener
{
    final FRETProbeSearchDlg dialog;

    FRETProbeSearchListener(FRETProbeSearchDlg dlg)
    {
        dialog = dlg;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Deselection events of radio buttons are ignored, so a mode is applied only when its
        // button becomes selected.
        if ((e.getSource() instanceof JRadioButton) && e.getStateChange() == ItemEvent.SELECTED)
        {
            JRadioButton rBtn = (JRadioButton)e.getSource();

            if (rBtn.getText().equals(FRETMenuBundle.getValue("SEARCH_LOC")))
            {
                // Location mode takes positions from the combo box, so the free from/to fields and
                // their label are switched off.
                dialog.itsFromSrchLocTxtFld.setEnabled(false);
                dialog.itsToSearchLocTxtFld.setEnabled(false);
                dialog.itsSearchLocationCmbBox.setEnabled(true);

                dialog.itsToLbl.setEnabled(false);
            }
            else
            if (rBtn.getText().equals(FRETMenuBundle.getValue("SEARCH_RANGE")))
            {
                dialog.itsFromSrchLocTxtFld.setEnabled(true);
                // Copies the probe-length field's background so the reenabled fields look like the
                // dialog's other editable fields.
                dialog.itsFromSrchLocTxtFld.setBackground(dialog.itsProbeLenToTxtFld.getBackground());

                dialog.itsToSearchLocTxtFld.setEnabled(true);
                dialog.itsToSearchLocTxtFld.setBackground(dialog.itsProbeLenToTxtFld.getBackground());

                dialog.itsSearchLocationCmbBox.setEnabled(false);

                dialog.itsToLbl.setEnabled(true);
            }
        }

        if (e.getSource() instanceof JCheckBox)
        {
            JCheckBox loChkBox = (JCheckBox) e.getSource();

            if (loChkBox.equals(dialog.itsImportPrimerChkBox))
            {
                if (loChkBox.isSelected())
                {
                    // Importing primers fixes the search to the combo box's third entry and locks
                    // every control that could change it; the avoid options are cleared before
                    // they are disabled so no hidden selection stays active.
                    dialog.setPrimerTextFld(false);

                    dialog.itsSrchLocRBtn.setSelected(true);
                    dialog.itsSrchLocRBtn.setEnabled(false);
                    dialog.itsSearchLocationCmbBox.setSelectedIndex(2);
                    dialog.itsSearchLocationCmbBox.setEnabled(false);

                    dialog.itsSrchLocRBtn.setEnabled(false);
                    dialog.itsSrchRangeRBtn.setEnabled(false);

                    dialog.itsAvoidCHomologyChkBox.setSelected(false);
                    dialog.itsAvoidTempStructChkBox.setSelected(false);

                    dialog.itsAvoidCHomologyChkBox.setEnabled(false);
                    dialog.itsAvoidTempStructChkBox.setEnabled(false);
                }
                else
                {
                    dialog.setPrimerTextFld(true);

                    dialog.itsSearchLocationCmbBox.setEnabled(true);

                    dialog.itsSrchLocRBtn.setEnabled(true);
                    dialog.itsSrchRangeRBtn.setEnabled(true);

                    dialog.itsToSearchLocTxtFld.setEditable(false);
                    dialog.itsToSearchLocTxtFld.setEnabled(false);
                    dialog.itsFromSrchLocTxtFld.setEditable(false);
                    dialog.itsFromSrchLocTxtFld.setEnabled(false);

                    // The avoid options come back only when the first selected sequence is not an
                    // SNP; for an SNP they stay disabled, and get(0) needs at least one selected
                    // sequence or it throws.
                    if (!SequenceUtil.isSnpSelected(((SelectedSeqInfo)dialog.itsParentFrame.getSelectedSeqInfo().get(0))))
                    {
                        dialog.itsAvoidCHomologyChkBox.setSelected(false);
                        dialog.itsAvoidTempStructChkBox.setSelected(false);

                        dialog.itsAvoidCHomologyChkBox.setEnabled(true);
                        dialog.itsAvoidTempStructChkBox.setEnabled(true);
                    }
                }
            }
            else
            if (loChkBox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL")))
            {
                // Template avoidance forces range mode with locations from
                // setTemplateSearchLocations and read-only fields; if checkForTemplateStructure
                // fails, unchecking the box fires the deselect branch below, which restores the
                // sequence locations.
                if (loChkBox.isSelected())
                {
                    dialog.itsSrchLocRBtn.setEnabled(false);
                    dialog.itsSrchRangeRBtn.setSelected(true);
                    dialog.setTemplateSearchLocations();

                    dialog.itsToSearchLocTxtFld.setEditable(false);
                    dialog.itsToSearchLocTxtFld.setEnabled(false);
                    dialog.itsFromSrchLocTxtFld.setEditable(false);
                    dialog.itsFromSrchLocTxtFld.setEnabled(false);

                    if (!dialog.checkForTemplateStructure())
                        loChkBox.setSelected(false);
                }
                else
                {
                    // The location radio stays disabled while primers are imported, because the
                    // import branch keeps that mode locked.
                    if (!dialog.itsImportPrimerChkBox.isSelected())
                        dialog.itsSrchLocRBtn.setEnabled(true);
                    dialog.setSequenceSearchLocation();

                    dialog.itsToSearchLocTxtFld.setEditable(true);
                    dialog.itsToSearchLocTxtFld.setEnabled(true);
                    dialog.itsToSearchLocTxtFld.setBackground(dialog.itsProbeLenToTxtFld.getBackground());
                    dialog.itsFromSrchLocTxtFld.setEditable(true);
                    dialog.itsFromSrchLocTxtFld.setEnabled(true);
                    dialog.itsFromSrchLocTxtFld.setBackground(dialog.itsProbeLenToTxtFld.getBackground());
                }
            }
            else
            if (loChkBox.getText().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL")))
            {
                // This branch runs on both selection and deselection of the box; a false result
                // from checkForCrossHomology unchecks it.
                if (!dialog.checkForCrossHomology())
                    loChkBox.setSelected(false);
            }
        }
    }
}
