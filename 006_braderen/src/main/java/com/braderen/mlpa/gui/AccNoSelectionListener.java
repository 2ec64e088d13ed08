package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

/**
 * Listens to accession number selection
 */
class AccNoSelectionListener implements ItemListener
{
final MLPAMutationAddDlg dialog;
	AccNoSelectionListener(MLPAMutationAddDlg mlpamutationadddlg)
  	{
    	dialog = mlpamutationadddlg;
  	}   
	/*++++++++++++++++++++++++++ ACTION >ACCESSION NUMBER SELECTION LISTENER++++++++++++++++++++++++++*/
  	/**
   		* Method to switch to the selected sequence and reset the fields
   		*
   		* @param itemEvent event after accessing accession number option
   		*/
  	public void itemStateChanged(ItemEvent itemEvent)
  	{//ie
    
    	// A combo change fires DESELECTED for the old item before SELECTED for the new, so the old
    	// sequence's model is saved before the new one loads.
    	if (itemEvent.getStateChange() == ItemEvent.SELECTED)
    	{//if 

     		// The combo index must match the order of the selected sequence info list.
     		SelectedSeqInfo topSeqInfoObj = (SelectedSeqInfo)dialog.itsSelSeqInfoList.get(dialog.itsAccNuComboBox.getSelectedIndex());
      		dialog.itsAccnNo = topSeqInfoObj.getAccNo();
      		dialog.itsSeqNo = topSeqInfoObj.getSeqNo();
      		dialog.itsSelSequence = dialog.itsTopFrame.getSeqManager().getSequence(dialog.itsSeqNo);
      		dialog.itsExonList = (List)dialog.itsSeqFeatureMap.get(dialog.itsAccnNo);
      		
      		// Position and base fields refer to the previous sequence, so they are cleared before
      		// the model is rebuilt.
      		dialog.itsPositionTxtFld.setText("");
      		dialog.itsBasesTxtFld.setText("");
      		dialog.itsNewBasesTxtFld.setText("");
      		dialog.itsExonTxtFld.setText("");
      		dialog.itsFromTxtFld.setText("");
      		dialog.itsToTxtFld.setText("");
      		dialog.itsDupPosTxtFld.setText(""); 
      		dialog.updateModel();
    	}
    	else if (itemEvent.getStateChange() == ItemEvent.DESELECTED)
    	{//else-if
      		dialog.saveModel();
    	}//end if-else
  	}//end of itemStateChanged()
}
