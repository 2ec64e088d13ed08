/*
 * Switches a TaqManSearchDlg between imported and user-entered primer settings when its
 * import-primer check box changes state. Checking the box calls setPrimerTextFld(false) and copies
 * both avoid check boxes from ProbeManagerRegistry for the first selected sequence. It then
 * disables those boxes and locks the length range. Unchecking reverses these steps, restoring the
 * boxes from the dialog's stored TaqMan primer parameters unless the parent frame's first selected
 * sequence is restricted.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.utility.GeneralUtil;
import com.braderen.oligoproject.general.properties.ProbeManagerRegistry;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Listener for the import primer check box of the TaqManSearchDlg.
 */
public class TaqManSearchImportPrimerListener implements ItemListener
{
    /**
     * This is the dialog whose check boxes, lists and parameters the handler reads and sets.
     */
    private final TaqManSearchDlg TAQ_MAN_SEARCH_DLG;
    
    public TaqManSearchImportPrimerListener(final TaqManSearchDlg TAQMAN_SEARCH_DLG)
    {
        TAQ_MAN_SEARCH_DLG = TAQMAN_SEARCH_DLG;
    }
    
    /**
     * Invoked when an item has been selected or deselected by the user.
     * @param anItemEvent the item event
     */
    @Override
    public void itemStateChanged(final ItemEvent anItemEvent)
    {
        final ItemSelectable SELECTABLE = anItemEvent.getItemSelectable();
        // The source is compared by identity, so events from any other item source are ignored.
        if(SELECTABLE == TAQ_MAN_SEARCH_DLG.itsImportPrimerChkBox)
        {
            if(((JCheckBox) SELECTABLE).isSelected())
            {
                TAQ_MAN_SEARCH_DLG.setPrimerTextFld(false);
                // Both registry lookups use the id of the first entry in itsSelSeqList and the
                // fixed argument 5, so the list must not be empty.
                TAQ_MAN_SEARCH_DLG.itsAvoidCHomologyChkBox.setSelected(ProbeManagerRegistry.getInstance().isAvoidCHomology(((SequenceInfo) TAQ_MAN_SEARCH_DLG.itsSelSeqList.get(0)).getSequenceId(),5));
                TAQ_MAN_SEARCH_DLG.itsAvoidTempStructChkBox.setSelected(ProbeManagerRegistry.getInstance().isAvoidTemplateStruct(((SequenceInfo) TAQ_MAN_SEARCH_DLG.itsSelSeqList.get(0)).getSequenceId(),5));
                // The boxes are disabled after their values are set, so the user cannot change the
                // registry values while imported primers are in use.
                TAQ_MAN_SEARCH_DLG.itsAvoidCHomologyChkBox.setEnabled(false);
                TAQ_MAN_SEARCH_DLG.itsAvoidTempStructChkBox.setEnabled(false);
                TAQ_MAN_SEARCH_DLG.setLengthRangeChangeable(false);
            }
            else
            {
                TAQ_MAN_SEARCH_DLG.setPrimerTextFld(true);
                // For a restricted sequence, the avoid boxes stay disabled and keep their registry
                // values. This check reads the parent frame's getSelectedSeqInfo, not
                // itsSelSeqList.
                if(!GeneralUtil.isRestrictedSequence((SequenceInfo) TAQ_MAN_SEARCH_DLG.itsParentFrame.getSelectedSeqInfo().get(0)))
                {
                    TAQ_MAN_SEARCH_DLG.itsAvoidCHomologyChkBox.setEnabled(true);
                    TAQ_MAN_SEARCH_DLG.itsAvoidTempStructChkBox.setEnabled(true);
                    TAQ_MAN_SEARCH_DLG.itsAvoidCHomologyChkBox.setSelected(TAQ_MAN_SEARCH_DLG.itsTaqManSearchParameters.getTaqManPrimerParameters().isAvoidCHomology());
                    TAQ_MAN_SEARCH_DLG.itsAvoidTempStructChkBox.setSelected(TAQ_MAN_SEARCH_DLG.itsTaqManSearchParameters.getTaqManPrimerParameters().isAvoidTemplateStruct());
                }
                // This runs for restricted and unrestricted sequences alike; the length range
                // becomes changeable only when the stored parameters do not avoid template
                // structure.
                TAQ_MAN_SEARCH_DLG.setLengthRangeChangeable(!TAQ_MAN_SEARCH_DLG.itsTaqManSearchParameters.getTaqManPrimerParameters().isAvoidTemplateStruct());
            }
        }
    }
}
