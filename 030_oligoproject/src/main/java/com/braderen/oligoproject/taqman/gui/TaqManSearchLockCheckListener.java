package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.taqman.data.TaqManSearchParameters;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * An item listener for a lock check box.
 */
class TaqManSearchLockCheckListener implements ItemListener
{
    /**
     * Index of the sequence whose lock box this listener watches; it is the key into the lock and
     * parameter collections.
     */
    int seqIndex;
    String label;
    final TaqManSearchDlg DIALOG;
    
    /**
     * Constructor
     * @param aDialog - the parent dialog.
     * @param anIndex - the sequence index for this listener.
     * @param aLabel - the sequence label for this listener.
     */
    public TaqManSearchLockCheckListener(final TaqManSearchDlg aDialog, final int anIndex, final String aLabel)
    {
        super();
        DIALOG = aDialog;
        seqIndex = anIndex;
        label = aLabel;
    }
    
    /**
     * Invoked when an item has been selected or deselected by the user.
     * @param anItemEvent the item event
     */
    @Override
    public void itemStateChanged(final ItemEvent anItemEvent)
    {
        final JCheckBox JCHK = (JCheckBox) anItemEvent.getSource();
        if(JCHK.isSelected())
        {
            //add the sequence index to the lock list
            DIALOG.itsLockList.add(new Integer(seqIndex));
            //if no settings from locked items have been loaded and this sequence is not in the no-lock-primer list
            if(!DIALOG.isParameterSet && !DIALOG.itsAccessionListNoLockPrimer.contains(new Integer(seqIndex)))
            {
                //get this entry's taqman search params
                final TaqManSearchParameters TAQ_MAN_SEARCH_PARAMS =
                    (TaqManSearchParameters) DIALOG.itsLockedTaqManParamList.get(new Integer(seqIndex));
                // The return value is discarded.
                TAQ_MAN_SEARCH_PARAMS.getTaqManPrimerParameters();
                //change the parameter fields
                try
                {
                    // Only the first locked sequence loads its parameters into the fields; later
                    // locks just join the lock list.
                    DIALOG.setParameterFields(TAQ_MAN_SEARCH_PARAMS);
                    //set this as the first loaded item
                    DIALOG.itsFirstLockedSeq = seqIndex;
                }
                catch(final Exception AN_EXCEPTION)
                {
                	AN_EXCEPTION.printStackTrace();
                }
            }
            // Set on every lock, so later locks never overwrite the fields.
            DIALOG.isParameterSet = true;
        }
        else if(!JCHK.isSelected())
        {
            //remove the integer object from the list
            DIALOG.itsLockList.remove(new Integer(seqIndex));
            //if this was the current element
            if(seqIndex == DIALOG.itsFirstLockedSeq)
            {
                //if there are remaining elements get the parameters for the next element
                if(DIALOG.itsLockList.size() != 0)
                {
                	//get the next locked item's index
                	Integer toSet = new Integer(DIALOG.itsLockList.get(0).toString());
                    //get its params
                    final TaqManSearchParameters TAQ_MAN_SEARCH_PARAMS = (TaqManSearchParameters)
                    	DIALOG.itsLockedTaqManParamList.get(toSet);
                    //change the parameter fields
                    DIALOG.setParameterFields(TAQ_MAN_SEARCH_PARAMS);
                }
                else
                {
                    //revert to default values
                    DIALOG.setParameterFields(new TaqManSearchParameters());
                }
            }
        }
    }
}
