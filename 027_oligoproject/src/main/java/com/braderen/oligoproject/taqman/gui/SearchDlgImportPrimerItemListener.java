/*
 * Switches the search dialog between typed and imported primers when the import-primer box
 * changes. Selecting it disables the primer fields, clears and locks both avoid options, and fixes
 * the length range. Clearing it reverses these steps.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class SearchDlgImportPrimerItemListener implements ItemListener
{
    final TaqManSearchDlg dialog;

    public SearchDlgImportPrimerItemListener(TaqManSearchDlg dlg)
    {
        dialog = dlg;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent)
    {
        ItemSelectable item = itemevent.getItemSelectable();

        // Identity check, so events from any other selectable this listener may be attached to are
        // ignored.
        if(item == dialog.itsImportPrimerChkBox)
        {
            if (((JCheckBox) item).isSelected())
            {
                dialog.setPrimerTextFld(false);
                dialog.itsAvoidCHomologyChkBox.setSelected(false);
                dialog.itsAvoidTempStructChkBox.setSelected(false);
                dialog.itsAvoidCHomologyChkBox.setEnabled(false);
                dialog.itsAvoidTempStructChkBox.setEnabled(false);
                dialog.setLengthRangeChangeable(false);
            }
            else
            {
                dialog.setPrimerTextFld(true);
                // Only the first selected sequence is tested. When it is a SNP, the avoid boxes
                // stay disabled after import is turned off.
                if(! SequenceUtil.isSnpSelected((SelectedSeqInfo) dialog.itsTopFrame.getSelectedSeqInfo().get(0)))
                {
                    dialog.itsAvoidCHomologyChkBox.setEnabled(true);
                    dialog.itsAvoidTempStructChkBox.setEnabled(true);
                    dialog.itsAvoidCHomologyChkBox.setSelected(false);
                    dialog.itsAvoidTempStructChkBox.setSelected(false);
                }
                // The length range stays locked while the current primer parameters ask to avoid
                // template structure.
                dialog.setLengthRangeChangeable(!
                            dialog.itsTaqManSearchParameters.getTaqManPrimerParameters().
                            isAvoidTemplateStruct());
            }
        }
    }
}
