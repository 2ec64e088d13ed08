/*
 * Toggles TaqManSearchDlg controls when the search-mode radio button changes state. When the
 * button is selected, each selected sequence's lock check box is enabled unless itsSNPArray flags
 * that sequence. At the same time, the primer and TaqMan Tm and tolerance fields and both product
 * size fields are disabled. When the button is deselected, every lock box is cleared and disabled,
 * and those six fields are enabled again.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
 * Listener for the search mode radio button; toggles the lock check boxes and the Tm and product fields.
 */
class TaqManSearchModeListener implements ItemListener
{
    /**
     * This is the dialog whose arrays and text fields the handler updates.
     */
    private final TaqManSearchDlg TAQ_MAN_SEARCH_DLG;
    
    TaqManSearchModeListener(final TaqManSearchDlg TAQ_MAN_DLG)
    {
        TAQ_MAN_SEARCH_DLG = TAQ_MAN_DLG;
    }
    
    /**
     * Invoked when an item has been selected or deselected by the user.
     * @param aItemEvent the item event
     */
    @Override
    public void itemStateChanged(final ItemEvent aItemEvent)
    {
        // The event source must be a JRadioButton; any other source makes this cast throw a
        // ClassCastException.
        final JRadioButton JRB = (JRadioButton) aItemEvent.getSource();
        if(JRB.isSelected())
        {
            //set buttons accordingly
            for(int ii = 0; ii < TAQ_MAN_SEARCH_DLG.itsSelSeqCount; ii++)
            {
                // itsSNPArray and itsLockChkBoxArr share one index up to itsSelSeqCount, so both
                // need at least that many entries. For example, with a count of 3 and only the
                // middle entry flagged, boxes 0 and 2 are enabled and box 1 stays disabled.
                if(TAQ_MAN_SEARCH_DLG.itsSNPArray[ii])
                {
                    
                    TAQ_MAN_SEARCH_DLG.itsLockChkBoxArr[ii].setEnabled(false);
                }
                else
                {
                    TAQ_MAN_SEARCH_DLG.itsLockChkBoxArr[ii].setEnabled(true);
                }
            }
            TAQ_MAN_SEARCH_DLG.itsPrimerTargetTmTxtFld.setEnabled(false);
            TAQ_MAN_SEARCH_DLG.itsPrimerTmToleranceTxtFld.setEnabled(false);
            TAQ_MAN_SEARCH_DLG.itsTaqManTargetTmTxtFld.setEnabled(false);
            TAQ_MAN_SEARCH_DLG.itsTaqManTmToleranceTxtFld.setEnabled(false);
            TAQ_MAN_SEARCH_DLG.itsMinProductTxtFld.setEnabled(false);
            TAQ_MAN_SEARCH_DLG.itsMaxProductTxtFld.setEnabled(false);
        }
        else if(!JRB.isSelected())
        {
            //deselect and disable lock check boxes
            for(int ii = 0; ii < TAQ_MAN_SEARCH_DLG.itsSelSeqCount; ii++)
            {
                // Clearing a box fires its item listeners if its state changes, and this happens
                // before the box is disabled.
                TAQ_MAN_SEARCH_DLG.itsLockChkBoxArr[ii].setSelected(false);
                TAQ_MAN_SEARCH_DLG.itsLockChkBoxArr[ii].setEnabled(false);
            }
            TAQ_MAN_SEARCH_DLG.itsPrimerTargetTmTxtFld.setEnabled(true);
            TAQ_MAN_SEARCH_DLG.itsPrimerTmToleranceTxtFld.setEnabled(true);
            TAQ_MAN_SEARCH_DLG.itsTaqManTargetTmTxtFld.setEnabled(true);
            TAQ_MAN_SEARCH_DLG.itsTaqManTmToleranceTxtFld.setEnabled(true);
            TAQ_MAN_SEARCH_DLG.itsMinProductTxtFld.setEnabled(true);
            TAQ_MAN_SEARCH_DLG.itsMaxProductTxtFld.setEnabled(true);
        }
    }
}
