package com.braderen.ad.probe;

import com.braderen.ad.ADFileBundle;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.Snp;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.ManagerRegistry;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.data.SequenceData;
import com.braderen.oligoproject.sequence.manager.SequenceActionManager;
import com.braderen.oligoproject.snp.gui.MultipleSNPAddDlg;
import com.braderen.oligoproject.snp.gui.SNPDeletePanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Adds and removes SNPs for the sequences selected in the main frame.
 */
public class SnpEditor extends SequenceActionManager {
	/**
	 * Constructor - establishes the main frame.
	 */
	public SnpEditor(TopFrame mainFrame){
		super(mainFrame);
	}

	/**
	 * Adds SNP to the selected sequences.
	 */
	public void addSnps() {
		showAddSnpDialog();
	}

	/**
	 * Displays the "add SNPs" dlg and adds the SNPs to selected 
	 * sequences.
	 */
	private void showAddSnpDialog() {      
		
		//Store current selection.
		JTable table = topFrame.getSearchStatusTable();
		// The table selection is read before the tabs change and restored after the SNPs are
		// added.
		int[] rows = table.getSelectedRows();
			
		topFrame.setSelectedResultTab(GuiConstants.SNP_RESULT_TAB);
		topFrame.setSelectedSeqTab(1);
		
		List svSelectedSeqInfo = topFrame.getSelectedSeqInfo();
		
		MultipleSNPAddDlg snpDialog = new MultipleSNPAddDlg(topFrame,
		        		svSelectedSeqInfo,
		                ADFileBundle.getValue("ADDSNP_HELP_INDEX") + ".htm");

		// A dialog result of 0 means the user confirmed the dialog.
		if (snpDialog.showDlg() == 0) {
			List snps = snpDialog.getSnpList();
			try
			{
				if (!snps.isEmpty())
				{
					SequenceData sequenceData = ManagerRegistry.getSequenceData();
					
					sequenceData.addSnps(snps);
	
					// SNPs are paired with selected sequences by index, so the SNP list must not
					// be longer than the selection.
					for (int i = 0; i < snps.size(); i++)
					{
						SeqInfo seqInfo = (SeqInfo) svSelectedSeqInfo.get(i);
						Snp snp = (Snp) snps.get(i);
	
						int dbId = snp.getId();
						// Update the sequence with its SNP
						sequenceData.updateSequenceSnp(seqInfo.getSeqId(), dbId, 
										6);
	
						// Mark the snp as selected in the database
						sequenceData.setSnpStatus(snp.getSequenceId(), "Selected");    
	
						// Update the status in the tab model
						table.getModel().setValueAt("Selected", 
														seqInfo.getRow(), 
														GuiConstants.SNP_STATUS_COLUMN);
					}
				}
				// Selection is restored and the view refreshed even when no SNPs were entered.
				topFrame.setSelectedRows(rows);
				topFrame.disableSnp();
				topFrame.showResultsPerSeq();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Deletes SNP to the selected sequences.
	 */
	public void deleteSnps() {
		showDeleteSnpDialog();
	}
	
	/**
	 * Displays the "delete SNPs" dlg and deletes the selected SNPs
	 * from selected sequences.
	 */
	private void showDeleteSnpDialog() {
		topFrame.getSeqInfoTabPane().setSelectedIndex(1);
		topFrame.setSelectedResultTab(GuiConstants.SNP_RESULT_TAB);
		List svSelectedSeqInfo = topFrame.getSelectedSeqInfo();
		// Returns without showing the dialog when no sequence is selected.
		if(svSelectedSeqInfo.isEmpty()){return;}
		int selectedSnpCount = 0;
		int notSelectedSnpCount = 0;
		int selectedCount = 0;
		int snpSelectedCount = 0;
		for(int index =0;index<svSelectedSeqInfo.size();index++){
			SeqInfo seqInfo = (SeqInfo) svSelectedSeqInfo.get(index);
			String snpStatus = 
				((String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRow(),GuiConstants.SNP_STATUS_COLUMN)).trim();
			
			// Blank status means no SNP; every other status counts toward snpSelectedCount.
			if (snpStatus.equals("")){
				selectedCount++;
			}else if (snpStatus.equals("Selected")){
				selectedSnpCount++;
				snpSelectedCount++;
			}else{
				notSelectedSnpCount++;
				snpSelectedCount++;
			}
		}//End of seqInfo for loop.
		
		//display the SNP panel if any seq is in the selected list.
		boolean blnDisplay;
		// The option to remove only selected SNPs is shown only if at least one sequence has the
		// "Selected" status.
		if ((snpSelectedCount == notSelectedSnpCount)){
			blnDisplay = false;
		}else{
			blnDisplay = true;
		}

		SNPDeletePanel snpDeletePanel = new SNPDeletePanel(blnDisplay,false);
	    int selection = JOptionPane.showConfirmDialog(
	    		topFrame, 
	    		snpDeletePanel,
				MenuBundle.getValue("DELETE_SNP_TITLE"),
				JOptionPane.YES_NO_OPTION, 
				JOptionPane.QUESTION_MESSAGE);	
		
	    
	    if (selection == JOptionPane.YES_OPTION) {
			for(int j = 0;j < svSelectedSeqInfo.size();j++){
				SeqInfo seqInfo = (SeqInfo)svSelectedSeqInfo.get(j);
				int seqId = seqInfo.getSeqId();
				// Either un-selects the SNP of sequences marked "Selected", or removes all SNPs of
				// every selected sequence.
				if (snpDeletePanel.isDeletSelectedSNP()){
					//If the sequence's status is selected,the status should be changed.
					String snpStatus = ((String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRow(),GuiConstants.SNP_STATUS_COLUMN)).trim();
					if (snpStatus.equals("Selected")){
						markSnpNotSelected(seqId,seqInfo);
					}
				}else{
					clearSnp(seqId,seqInfo);
				}
			}
			//Refresh the window after deleting SNPs.
			topFrame.showResultsPerSeq();
		}
	}

	/**
	 * Removes all SNPs of a sequence from the database and clears its status cell, the SNP table
	 * and the SNP entry fields.
	 */
	protected void clearSnp(int seqId,SeqInfo seqInfo){
		try{
			SeqInfo seqCloneObj = seqInfo;

			SequenceData sequenceData = ManagerRegistry.getSequenceData();      
			sequenceData.deleteSnps(seqId);  
			sequenceData.setSnpStatus(seqId,"");	

			topFrame.getSearchStatusTable().getModel().
				setValueAt("", seqCloneObj.getRow(),GuiConstants.SNP_STATUS_COLUMN);
			((PDefaultTableModel) snpTableModel).getDataVector().removeAllElements();
			((PDefaultTableModel) snpTableModel).fireTableDataChanged();

			SnpPanel snpPanel = topFrame.getSnpPanel();
			snpPanel.getMutantBaseTxtField().setText("");
			snpPanel.getSnpPositionTxtField().setText("");
			topFrame.disableSnp();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Marks the status of a SNP as "Not selected".
	 * 
	 * @param seqId the ID of sequence whose SNP to be marked off.
	 * @param seqInfo the info object for the sequence.
	 */
	private void markSnpNotSelected(int seqId,SeqInfo seqInfo){
		try{
			topFrame.getSeqInfoTabPane().setSelectedIndex(1);
			topFrame.setSelectedResultTab(GuiConstants.SNP_RESULT_TAB);
			SeqInfo seqCloneObj = seqInfo;
			SnpPanel snpPanel = topFrame.getSnpPanel();
			snpPanel.getMutantBaseTxtField().setText("");
			snpPanel.getSnpPositionTxtField().setText("");

			//Make the status of the SNP in DB null but
			//keep the mutant and position.
			SequenceData sequenceData = ManagerRegistry.getSequenceData();
			// Un-selects the first selected SNP; throws if the sequence has none selected, and
			// that is only printed.
			sequenceData.deselectSnp(seqId, ((Snp)sequenceData.getSelectedSnps(seqCloneObj.getSeqId()).get(0)).getId());
			List vSnps = sequenceData.getSnps(seqId);
			// The status becomes "Not selected" while SNPs remain, otherwise blank.
			if(vSnps.size() != 0){
				sequenceData.setSnpStatus( 
						seqId,
						"Not selected");        
				topFrame.getSearchStatusTable().getModel().setValueAt("Not selected", 
						seqCloneObj.getRow(),
						GuiConstants.SNP_STATUS_COLUMN);
			}else{
				sequenceData.setSnpStatus(seqId,"");	

				topFrame.getSearchStatusTable().getModel().
				setValueAt("", seqCloneObj.getRow(),GuiConstants.SNP_STATUS_COLUMN);

			}
		}catch(Exception ex){
			ex.printStackTrace();
		}		
	}
}
