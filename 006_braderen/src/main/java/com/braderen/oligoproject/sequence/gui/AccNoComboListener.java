/*
 * Responds to a change of accession in the exon-combination dialog's combo box by loading that
 * accession's stored exon rows and combination lists into the dialog's table and two lists. It
 * also enables or disables the delete button and the file-loading controls. The combo's selected
 * item is the key into several maps held by the dialog. Its selected index is used directly into
 * parallel lists, so those lists must stay in combo order. All state lives in the dialog; this
 * listener only reads and rewrites the dialog's fields.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

class AccNoComboListener implements ActionListener
{
	final AddExonCombinationDlg dialog;

	AccNoComboListener(AddExonCombinationDlg dialog)
	{
		this.dialog=dialog;

	}

	public void actionPerformed(ActionEvent e) 
	{
		// Both vectors come straight from the dialog's maps, so later changes made through
		// itsSelExonVector alter the stored entry for this accession.
		dialog.itsSelExonVector =(Vector)dialog.itsAccNoAndRowVecrorMap.get((String)dialog.itsAccNuComboBox.getSelectedItem());
		dialog.itsUnSelExonVector =(Vector)dialog.itsExonCombinationVectorMap.get((String)dialog.itsAccNuComboBox.getSelectedItem());

		// When the accession has no stored rows, the table and both lists are reset to what the
		// maps hold, deleting is disabled and loading from file is offered.
		if(dialog.itsSelExonVector.isEmpty()||dialog.itsSelExonVector==null)
		{
			dialog.itsExonTableModel = new DefaultTableModel(dialog.itsSelExonVector,dialog.itsExonColVec);
			dialog.itsExonTbl.setModel(dialog.itsExonTableModel);
			dialog.itsExonTableModel.fireTableDataChanged();

			dialog.itsSelExonList.setListData(dialog.itsSelExonVector);
			dialog.itsUnSelExonList.setListData(dialog.itsUnSelExonVector);

			dialog.itsDeleteExonfrmTableBtn.setEnabled(false);

			dialog.itsLoadExonFrmFileRadioBtn.setEnabled(true);
		}
		else
		{
			//enable the file related manipulations if HTML sequence is selected
			//and disable if mRNA is selected
			if(dialog.itsParentFrame.getApp().getAppMode() == 102)
			{
				int index = dialog.itsAccNuComboBox.getSelectedIndex();
				String sequenceType = (String)dialog.itsSearchTypeList.get(index);
				// A selected file-loading radio button is switched to manual before it is
				// disabled, so a disabled option never stays chosen.
				if(sequenceType.indexOf("mRNA") != -1)
				{
					dialog.itsDeleteExonfrmTableBtn.setEnabled(false);
					if(dialog.itsLoadExonFrmFileRadioBtn.isSelected())
					{
						dialog.itsLoadExonManualRadioBtn.setSelected(true);
						dialog.itsLoadExonFrmFileRadioBtn.setEnabled(false);
						dialog.itsLoadFileTxtFld1.setEnabled(false);
					}
					else
					{
						dialog.itsLoadExonFrmFileRadioBtn.setEnabled(false);
					}
				}
				else
				{
					dialog.itsDeleteExonfrmTableBtn.setEnabled(true);

					dialog.itsLoadExonFrmFileRadioBtn.setEnabled(true);
					dialog.itsLoadFileTxtFld1.setEnabled(true);
				}
			}
			else
			{
				// Outside app mode 102, deleting is allowed whenever the accession has rows.
				dialog.itsDeleteExonfrmTableBtn.setEnabled(true);
			}
			dialog.itsExonTableModel = new DefaultTableModel(dialog.itsSelExonVector,dialog.itsExonColVec);
			dialog.itsExonTbl.setModel(dialog.itsExonTableModel);
			dialog.sort();

			// The SelectedSeqInfo comes from itsExonAccNumberList at the combo index, and its
			// sequence length goes to itsIntronFinder together with the rows.
			dialog.itsSelSeqInfo = (SelectedSeqInfo)dialog.itsExonAccNumberList.get(dialog.itsAccNuComboBox.getSelectedIndex());
			dialog.itsExonInntronVector=dialog.itsIntronFinder.a(dialog.itsSelExonVector,dialog.itsSelSeqInfo.getSeqLength());
			// The vector is emptied and refilled in place, so the map entry for this accession
			// ends up holding the returned rows rather than a new vector.
			dialog.itsSelExonVector.removeAllElements();

			for(int i=0;i<dialog.itsExonInntronVector.size();i++)
			{
				dialog.itsSelExonVector.add((Vector)dialog.itsExonInntronVector.get(i));
			}
		
			dialog.itsUnSelExonVector =(Vector)dialog.itsExonCombinationVectorMap.get((String)dialog.itsAccNuComboBox.getSelectedItem());

			// The table model is rebuilt because the contents of the row vector were replaced.
			dialog.itsExonTableModel = new DefaultTableModel(dialog.itsSelExonVector,dialog.itsExonColVec);
			dialog.itsExonTbl.setModel(dialog.itsExonTableModel);
			dialog.sort();
			
			dialog.itsSelExonList.setListData(dialog.itsSelExonVector);
			dialog.itsUnSelExonList.setListData(dialog.itsUnSelExonVector);

			dialog.itsExonCombinatioList = (List)dialog.itsExonCombinationMap.get((String)dialog.itsAccNuComboBox.getSelectedItem());
			// Selects the first row when there is one, so the table opens with a selection.
			if(dialog.itsExonTbl.getRowCount()>0)
			{
				dialog.itsExonTbl.getSelectionModel().setSelectionInterval(0,0);
			}
		}		
	}//actionPerformed
}
