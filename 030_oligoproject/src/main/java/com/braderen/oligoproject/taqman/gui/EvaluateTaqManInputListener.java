/*
 * Handles action and item events from three controls of an EvaluateTaqManDlg, sending both kinds
 * of event through one handler that compares the event source with each control. The input-type
 * combo box swaps the panel held in itsInputParamPanel. The import-primers check box fills or
 * clears the primer text fields. The oligo-type combo box switches the parameter and input groups
 * on or off and rebuilds the search panel.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A listener for the evaluate taqman dialog, used for the combo boxes and the import primers check box.
 */
class EvaluateTaqManInputListener implements ActionListener, ItemListener
{
    /**
     * This is the owning dialog; handleEvent reads and changes its package-visible fields
     * directly.
     */
    private final EvaluateTaqManDlg DIALOG;
    
    /**
     * Constructor
     * @param anEvaluateTaqManDlg - the owning dialog
     */
    EvaluateTaqManInputListener(final EvaluateTaqManDlg anEvaluateTaqManDlg)
    {
        DIALOG = anEvaluateTaqManDlg;
    }
    
    /**
    * Invoked when an action occurs.
    * @param anActionEvent the action event
    */
    @Override
    public void actionPerformed(final ActionEvent anActionEvent)
    {
        handleEvent(anActionEvent);
    }
    
    /**
     * Invoked when an item has been selected or deselected by the user.
     * @param anItemEvent the item event
     */
    @Override
    public void itemStateChanged(final ItemEvent anItemEvent)
    {
        handleEvent(anItemEvent);
    }
    
    
    private void handleEvent(final AWTEvent anAwtEvent)
	{
   		// The three checks below are separate ifs, and each compares the source with one dialog
   		// control by equals, so only the matching control's branch does any work.
   		Object sourceObject = anAwtEvent.getSource();
		if(sourceObject.equals(DIALOG.itsInputTypeCmbBox))
		{
			// Index 0 builds the new panel with updateInputParams(true), and any other index uses
			// false; the old child at index 0 is removed first, so the container keeps a single
			// panel.
			if(DIALOG.itsInputTypeCmbBox.getSelectedIndex() == 0)
			{
				if(DIALOG.itsInputParamPanel.getComponentCount() > 0)
				{
					DIALOG.itsInputParamPanel.remove(0);
				}
				DIALOG.itsInputParamPanel.add(DIALOG.updateInputParams(true));
				// updateUI refreshes the panel after the swap so that the new child is shown.
				DIALOG.itsInputParamPanel.updateUI();
			}
			else
			{
				DIALOG.itsInputParamPanel.remove(0);
				DIALOG.itsInputParamPanel.add(DIALOG.updateInputParams(false));
				DIALOG.itsInputParamPanel.updateUI();
			}
		}
		if(sourceObject.equals(DIALOG.itsImportPrimersChkBox))
		{
            // For a SNP selection the box is disabled, but the code goes on, so when primers were
            // imported the text fields below are still filled or cleared.
            if(DIALOG.isSelectedSNP)
            {
                DIALOG.itsImportPrimersChkBox.setEnabled(false);
            }
			// With no imported primers, the box is disabled and the fields are left alone.
			// Otherwise, a selected box copies entries 0 and 1 of itsImportedPrimers into the
			// sense and antisense fields, so that array needs at least two entries; a cleared box
			// empties both fields.
			if(!DIALOG.isPrimerImported)
			{
				DIALOG.itsImportPrimersChkBox.setEnabled(false);
			}
			else
			{
			    if(DIALOG.itsImportPrimersChkBox.isSelected())
			    {
			        DIALOG.itsSenseTxtFld.setText(DIALOG.itsImportedPrimers[0]);
		            DIALOG.itsAntiSenseTxtFld.setText(DIALOG.itsImportedPrimers[1]);
			    }
			    else
			    {
			        DIALOG.itsSenseTxtFld.setText("");
		            DIALOG.itsAntiSenseTxtFld.setText("");
			    }
			}
		}
		if(sourceObject.equals(DIALOG.itsOligoTypeCmbBox))
		{
		    // Index 0 turns on the primer parameters and TaqMan input, and index 1 does the
		    // reverse. Index 2 turns off both parameter groups and turns on both inputs. Any other
		    // index keeps the current enable states but still rebuilds the search panel below.
		    switch(DIALOG.itsOligoTypeCmbBox.getSelectedIndex())
		    {
		        case 0:
		        {
		            DIALOG.enablePrimerParams(true);
		            DIALOG.enableTaqManParams(false);
		            DIALOG.enablePrimerInput(false);
		            DIALOG.enableTaqManInput(true);
		            break;
		        }
		        case 1:
		        {
		            DIALOG.enablePrimerParams(false);
		            DIALOG.enableTaqManParams(true);
		            DIALOG.enablePrimerInput(true);
		            DIALOG.enableTaqManInput(false);
		            break;
		        }
		        case 2:
		        {
		            DIALOG.enableTaqManParams(false);
		            DIALOG.enablePrimerParams(false);
		            DIALOG.enablePrimerInput(true);
		            DIALOG.enableTaqManInput(true);
		            break;
		        }
		        default:
		        {
		            //do nothing
		        }
		    }
		    // The first child of itsSearchParamPanel is replaced with a new panel from
		    // updateSearchPanel. removeMnemonics runs only after the new panel has been added.
		    if(DIALOG.itsSearchParamPanel.getComponentCount() > 0)
            {
                DIALOG.itsSearchParamPanel.remove(0);
            }
            DIALOG.itsSearchParamPanel.add(DIALOG.updateSearchPanel());
            DIALOG.itsSearchParamPanel.updateUI();
            
            DIALOG.removeMnemonics();
		}
	}
}
