package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Listener for the avoid template structure check box of the TaqManSearchDlg.
 */
class TaqManSearchAvoidTemplateListener implements ItemListener
{
    private final TaqManSearchDlg TAQ_MAN_SEARCH_DLG;
    
    TaqManSearchAvoidTemplateListener(final TaqManSearchDlg SEARCH_DLG)
    {
        TAQ_MAN_SEARCH_DLG = SEARCH_DLG;
    }
    
    /**
     * Invoked when an item has been selected or deselected by the user.
     * @param anItemEvent the item event
     */
    @Override
    public void itemStateChanged(final ItemEvent anItemEvent)
    {
        if(anItemEvent.getSource() instanceof JCheckBox)
        {
            final JCheckBox JCB = (JCheckBox) anItemEvent.getSource();
            // Matches the box by its localized label, so a label change in the bundle silently
            // disables this listener.
            if(JCB.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL")))
            {
                if(JCB.isSelected())
                {
                    //if the box is selected then set the values accordingly.
                    TAQ_MAN_SEARCH_DLG.setRangeTextFldsValues(JCB.isEnabled() && JCB.isSelected());
                }
                else
                {
                    // Unselecting clears the range values and always makes the length range
                    // editable again.
                    TAQ_MAN_SEARCH_DLG.setRangeTextFldsValues(false);
                    TAQ_MAN_SEARCH_DLG.setLengthRangeChangeable(true);
                }
            }
        }
    }
}
