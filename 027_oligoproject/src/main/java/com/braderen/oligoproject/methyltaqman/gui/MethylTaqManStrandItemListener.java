package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 
 * An ItemListener class on <code>ItemEvents</code> of 
 * <code>javax.swing.JRadioButton</code> and <code>JCheckBox</code> with methods:
 * <code>itemStateChanged</code> which set the check box and search range text value
 * in case of selection and de-selection of radio button for sense and anti-sense 
 * strands.
 *
 */
class MethylTaqManStrandItemListener
    implements ItemListener
{

    MethylTaqManStrandItemListener(MethylTaqManSearchDlg methyltaqmansearchdlg)
    {
        super();
        dialog = methyltaqmansearchdlg;
    }

    /**
     * Strand codes are 1 for sense, 2 for anti-sense and 3 for both; if no enabled button is
     * selected, the previous code and range state stay.
     */
    public void itemStateChanged(ItemEvent itemevent)
    {
        if(dialog.itsSenseStrandRBtn.isSelected() && dialog.itsSenseStrandRBtn.isEnabled())
        {
            dialog.itsStrandSelected = 1;
            dialog.setSearchRangeEnable(dialog.itsStrandSelected);
        } else
        if(dialog.itsAntiSenseRBtn.isSelected() && dialog.itsAntiSenseRBtn.isEnabled())
        {
            dialog.itsStrandSelected = 2;
            dialog.setSearchRangeEnable(dialog.itsStrandSelected);
        } else
        if(dialog.itsBothStrandRBtn.isSelected() && dialog.itsBothStrandRBtn.isEnabled())
        {
            dialog.itsStrandSelected = 3;
            dialog.setSearchRangeEnable(dialog.itsStrandSelected);
        }
        // The avoid-template box may still be null, while the avoid-cross-homology box below is
        // used without such a check.
        if(dialog.itsAvoidTempStructChkBox != null)
            dialog.setRangeTextFldsValues(dialog.itsAvoidTempStructChkBox.isEnabled() && dialog.itsAvoidTempStructChkBox.isSelected());
        if(!dialog.checkForTemplateStructure())
            dialog.itsAvoidTempStructChkBox.setSelected(false);
        if(!dialog.checkForCrossHomology())
            dialog.itsAvoidCHomologyChkBox.setSelected(false);
    }

    final MethylTaqManSearchDlg dialog;
}
