/*
 * Applies the import-primer check box's state to the FRET probe search dialog, and ignores events
 * from any other source by comparing the event's item selectable with the dialog's box by
 * reference. It repeats the import-primer branch of FRETProbeSearchListener, except that selection
 * here also makes the from/to fields read-only and disabled, so a change to one class should be
 * matched in the other.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class ImportPrimerListener implements ItemListener
{
    final FRETProbeSearchDlg dialog;

    public ImportPrimerListener(FRETProbeSearchDlg dlg)
    {
        dialog = dlg;
    }

    public void itemStateChanged(ItemEvent event)
    {
        ItemSelectable source = event.getItemSelectable();

        if (source == dialog.itsImportPrimerChkBox)
        {
            JCheckBox chkBox = (JCheckBox)source;

            if (chkBox.isSelected())
            {
                // Selection pins the search to the combo box's third entry, disables the mode
                // controls, and clears then disables both avoid boxes so no option stays active
                // unseen.
                dialog.setPrimerTextFld(false);

                dialog.itsSrchLocRBtn.setSelected(true);
                dialog.itsSearchLocationCmbBox.setSelectedIndex(2);
                dialog.itsSearchLocationCmbBox.setEnabled(false);

                dialog.itsSrchLocRBtn.setEnabled(false);
                dialog.itsSrchRangeRBtn.setEnabled(false);

                dialog.itsAvoidCHomologyChkBox.setSelected(false);
                dialog.itsAvoidTempStructChkBox.setSelected(false);

                dialog.itsAvoidCHomologyChkBox.setEnabled(false);
                dialog.itsAvoidTempStructChkBox.setEnabled(false);

                dialog.itsToSearchLocTxtFld.setEditable(false);
                dialog.itsToSearchLocTxtFld.setEnabled(false);
                dialog.itsFromSrchLocTxtFld.setEditable(false);
                dialog.itsFromSrchLocTxtFld.setEnabled(false);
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

                // The avoid boxes are reenabled, and cleared, only when the first selected
                // sequence is not an SNP; this needs a non-empty selection, or get(0) throws.
                if (!SequenceUtil.isSnpSelected(((SelectedSeqInfo)dialog.itsParentFrame.getSelectedSeqInfo().get(0))))
                {
                    dialog.itsAvoidCHomologyChkBox.setSelected(false);
                    dialog.itsAvoidTempStructChkBox.setSelected(false);

                    dialog.itsAvoidCHomologyChkBox.setEnabled(true);
                    dialog.itsAvoidTempStructChkBox.setEnabled(true);
                }
            }
        }
    }
}
