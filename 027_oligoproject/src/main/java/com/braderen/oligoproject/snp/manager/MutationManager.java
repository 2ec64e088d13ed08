/*
 * Manages the mutation (SNP) table of the first selected sequence and keeps the database, the
 * search status table and the HRM mutation panel in step with it. onAddRequest takes new SNPs from
 * a dialog, stores them through the sequence and SNP DAOs, and marks the sequence "Selected".
 * onDeleteRequest asks which kind of delete to run and passes control to removeUsedMutation or
 * removeUnusedMutation, which also roll back HRM results when a mutation is in use. refreshPanel
 * reloads the rows from the SNP DAO, numbers them and shows the stored selected SNP. Several
 * methods cast the frame to BDTopFrame and read element 0 of getSelectedSeqInfo(), so a BD frame
 * with at least one selected sequence is assumed.
 */
package com.braderen.oligoproject.snp.manager;

import com.braderen.bd.gui.BDTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.StatusConstants;
import com.braderen.common.snp.data.SnpInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.dao.DaoFactory;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.oligoproject.snp.gui.MutationAddDlg;
import com.braderen.oligoproject.snp.gui.MutationDeletePanel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class MutationManager extends AbstractManager {
	public static final int ADD_MODE = 1;

	/**
	 * Search status table, taken from the frame in the constructor and fetched again in
	 * refreshPanel; the remove methods write status cells through it.
	 */
	private JTable searchStatusTable;
	protected PToggleBtn toggleBtn = new PToggleBtn("");
	protected PDefaultTableModel mutationTableModel;

	private Action addAction, deleteAction;
	private int selectedRowIndex = -1;

	
	public MutationManager(TopFrame thisFrame){
		super(thisFrame);

		searchStatusTable = thisFrame.getSearchStatusTable();

		initTableModel();
	}


	/**
	 * Builds an empty model with five column titles from MenuBundle: serial number, selection,
	 * type, mutant base and position. refreshPanel later replaces the rows.
	 */
	private void initTableModel() {
		Vector dataVector = new Vector();
		Vector titleVector = new Vector();

		titleVector.add("   "+MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		titleVector.add(MenuBundle.getValue("MUTATION_SELECTION_LBL"));
		titleVector.add(MenuBundle.getValue("MUTATION_TYPE_LBL"));

		titleVector.add(MenuBundle.getValue("MUTANT_BASE_COLUMN"));
		titleVector.add(MenuBundle.getValue("MUTANT_POS_COLUMN"));

		mutationTableModel = new PDefaultTableModel(dataVector, titleVector);	
	}

	/**
	 * return table model used by this frame
	 */
	public PDefaultTableModel getTableModel(){
		return mutationTableModel;
	}
	
	/*
	 * shows the add dialog and stores the mutations entered for the selected sequence
	 */
	public void onAddRequest() {
		JTable searchTable = itsTopFrame.getSearchStatusTable();
		int[] rows = searchTable.getSelectedRows();

		itsTopFrame.setSelectedResultTab(GuiConstants.SNP_RESULT_TAB);
		itsTopFrame.setSelectedSeqTab(1);

		SelectedSeqInfo seqInfoV = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		seqInfoV.getSequence();
		String seqName = seqInfoV.getAccNo();

		List snpInfoV3 = new ArrayList();
		snpInfoV3.add(seqInfoV);

		// The help page name is the FileBundle value for ADDSNP_HELP_INDEX with ".htm" appended.
		MutationAddDlg frm = new MutationAddDlg(itsTopFrame, seqName, seqInfoV, FileBundle.getValue("ADDSNP_HELP_INDEX")+".htm");
		int choice = frm.showDlg();

		List snpFeaList = null;
		snpInfoV3 = new ArrayList();

		// Only an OK choice continues. Cancel or close leaves the database, the selection and the
		// tabs as they were after the switch above.
		if (choice == JOptionPane.OK_OPTION) {
			snpFeaList = frm.getSnpList();

			try {
				// With an empty list nothing is stored, but the rows are still reselected and the
				// results view is still refreshed below.
				if (!snpFeaList.isEmpty()) {
					itsTopFrame.getSearchStatusTable();

					com.braderen.oligoproject.sequence.dao.SequenceDao seqDao = DaoFactory.getSequenceDao();

					List vectList = new ArrayList();
					for (int i = 0; i < snpFeaList.size(); i++) {
						com.braderen.common.sequence.data.FeatureInfo feaInfo = (com.braderen.common.sequence.data.FeatureInfo) snpFeaList.get(i);
						if (feaInfo.getType().equals("Snp")) {
							vectList.add(feaInfo);
						}
					}

					// The feature table receives copies built by createSnpCopies. Only SNPs with
					// at most one qualifier are copied, and the last copy is flagged selected and
					// active. The SNP DAO then receives the full, unfiltered list.
					seqDao.addFeatureTable(seqInfoV.getSeqNo(), createSnpCopies(snpFeaList));

					DaoFactory.getSnpDao().addSnpFeatures(seqInfoV.getSeqNo(), snpFeaList);

					com.braderen.common.sequence.data.FeatureInfo selectedFea = (com.braderen.common.sequence.data.FeatureInfo) snpFeaList.get(snpFeaList.size() - 1);
					selectedFea.getFeatureNo();
					// The status is written into the search table model at the sequence's row
					// index and then saved through the DAO. Both must agree, because
					// onDeleteRequest reads this cell to decide the dialog's mode.
					searchTable.getModel().setValueAt("Selected", seqInfoV.getTableIndex(), GuiConstants.STATUS_COLUMN);

					DaoFactory.getSnpDao().updateSeqInfoStatus(seqInfoV, "Selected");
				}

				itsTopFrame.setSelectedRows(rows);
				itsTopFrame.disableSnp();
				itsTopFrame.showResultsPerSeq();

			} catch (Exception ex) {
				// An exception stops the remaining steps, and steps already done are not undone.
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns the index of the first table row whose column 6 parses to the SNP's feature number,
	 * or -1. A value that is not a number throws, and the exception is caught and printed, so that
	 * case also gives -1 even if a later row would match.
	 */
	public int findRow(SnpInfo snp) {
		try {
			for (int i = 0; i < mutationTableModel.getRowCount(); i++) {
				int no = Integer.parseInt(mutationTableModel.getValueAt(i, 6).toString());
				if (snp.getFeatureNo() == no) {
					return i;
				}
			}
		} catch (Exception me) {
			me.printStackTrace();
		}
		return -1;
	}

	@Override
	public void onDeleteRequest() {
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		itsTopFrame.setSelectedResultTab(GuiConstants.SNP_RESULT_TAB);
	
		List seqInfoVs = itsTopFrame.getSelectedSeqInfo();
		// With no selected sequence nothing happens. The tab switches above have already been
		// made.
		if (seqInfoVs.isEmpty()) {
			return;
		}
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) seqInfoVs.get(0);
		// A status of exactly "Not selected" sets the delete panel to its not-selected mode. Any
		// other value, including "Selected" or "", counts as selected.
		String status = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(selectedSeqInfo.getTableIndex(), GuiConstants.STATUS_COLUMN);
		boolean isSelected = true;
		// check selected or not :
		if (status.equals("Not selected")) {
			isSelected = false;
		}
		// check single mutation or not
		boolean isSingle = false;
		// The panel is told whether the HRM mutation table shows exactly one row. With zero or
		// several rows isSingle stays false.
		if (((BDTopFrame) this.itsTopFrame).getHRMMutationPanel().getTable().getRowCount() == 1) {
			isSingle = true;
		}
		MutationDeletePanel msgPanel = new MutationDeletePanel(isSelected, isSingle);
		int choice = JOptionPane.showConfirmDialog(itsTopFrame, msgPanel,
				MenuBundle.getValue("DELETE_MUTATION_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (choice == JOptionPane.YES_OPTION) {
			int seqNo = selectedSeqInfo.getSeqNo();
			// The panel's choice picks the path. One path removes a chosen mutation by its
			// reference feature number; the other clears the sequence's selected SNP.
			if(msgPanel.isDeletSelectedSNP())
				removeUsedMutation(seqNo);
			else
				removeUnusedMutation(seqNo);
			itsTopFrame.showResultsPerSeq();
		}
	}

	@Override
	public void reset(){
		// Clears only the in-memory rows and the three text fields of the HRM panel. The database
		// is left unchanged.
		mutationTableModel.deleteAllRows();

		HRMMutationPanel mutationPanel = ((BDTopFrame)itsTopFrame).getHRMMutationPanel();
		mutationPanel.getAccNoTxtField().setText("");
		mutationPanel.getMutantBaseTxtField().setText("");
		mutationPanel.getSnpPositionTxtField().setText("");
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onOpen() {	
	}

	/*
	 * prefix each row with its serial number
	 */
	public void numberRows(Vector rows) {
		int num = 0;
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Vector vs = (Vector) it.next();
			vs.add(0, " " + (++num));
		}
	}

	/*
	 * reload the data in the table and show the selected snp, if any
	 */
	@Override
	public void refreshPanel(){
		HRMMutationPanel mutationPanel = ((BDTopFrame)itsTopFrame).getHRMMutationPanel();
		mutationPanel.getMutantBaseTxtField().setText("");
		searchStatusTable = itsTopFrame.getSearchStatusTable();
		mutationPanel.getSnpPositionTxtField().setText("");

		// Reads the first selected sequence. An empty selection makes get(0) throw here, and
		// nothing catches it.
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);

		com.braderen.oligoproject.snp.dao.SnpDao rsDao = DaoFactory.getSnpDao();
		Vector dataVector = rsDao.getMutationRows(selectedSeqInfo.getSeqNo());

		// Rows must be numbered before setModel so that the serial column lines up with the first
		// title.
		numberRows(dataVector);
		mutationTableModel.setModel(dataVector);

		mutationPanel.updateRowBtnSelection();

		SnpInfo snp = rsDao.getSelectedSnp(selectedSeqInfo.getSeqNo());

		int selectedRow = -1;
		// When the DAO reports no selected SNP, or findRow cannot match it, selectedRow stays -1.
		// The panel then gets -1, an empty base and position 0.
		if (snp != null) {
			selectedRow = findRow(snp);
		}
		//TODO:to clear table selection and fire selection event

		if (selectedRow > -1) {
			showSnpPosition(selectedRow);

		} else {
			((BDTopFrame) itsTopFrame).getHRMMutationPanel().setSnpPosAndBase(selectedRow, "", 0);
		}

	}
	/**
	 * Shows the mutant base and position of the SNP that getSnp returns for the sequence. The row
	 * index is only passed along to the panel, so the values come from the DAO and not from that
	 * table row.
	 */
	public void showSnpPosition(int selectedRow) {

		SelectedSeqInfo seqInfoV = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		int seqNo = seqInfoV.getSeqNo();
		com.braderen.oligoproject.snp.dao.SnpDao rsDao = DaoFactory.getSnpDao();
		SnpInfo snp = rsDao.getSnp(seqNo);

		if (snp != null) {
			((BDTopFrame) itsTopFrame).getHRMMutationPanel().setSnpPosAndBase(selectedRow, snp.getMutantBase(), snp.getSnpPosition());
		}

	}
	/**
	 * Builds FeatureInfo copies of the SNP entries in the list. Each element is cast to SnpInfo,
	 * so the list must hold SnpInfo objects. For example, if three SNPs come in and the second has
	 * two qualifiers, two copies come out, and the copy of the third is marked selected and
	 * active.
	 */
	private List createSnpCopies(List SnpFeaList) {

		List snpFeaList = new ArrayList();

		for (int i = 0; i < SnpFeaList.size(); i++) {
			SnpInfo snpInfo = (SnpInfo) SnpFeaList.get(i);

			if (snpInfo.getType().equals("Snp") && (snpInfo.getQualifiers().size() <= 1)) {
				com.braderen.common.sequence.data.FeatureInfo feaInfo = new com.braderen.common.sequence.data.FeatureInfo();

				com.braderen.common.sequence.data.QualifierInfo qualifier = new com.braderen.common.sequence.data.QualifierInfo();
				feaInfo.setName(snpInfo.getName());
				feaInfo.setStart(snpInfo.getStart());
				feaInfo.setEnd(snpInfo.getEnd());
				feaInfo.setStrand(snpInfo.getStrand());
				feaInfo.setType("Snp");
				feaInfo.setLocation(snpInfo.getLocation());
				// The copy keeps just the first qualifier. With the filter above, that is the only
				// qualifier the SNP has.
				feaInfo.setQualifier((String) snpInfo.getQualifiers().get(0)); // main qualifier

				feaInfo.setFeatureNo(snpInfo.getFeatureNo());
				snpFeaList.add(feaInfo);
			}
		}
		if (snpFeaList.size() > 0) {
			((com.braderen.common.sequence.data.FeatureInfo) snpFeaList.get(snpFeaList.size() - 1)).setSelected(true);
			((com.braderen.common.sequence.data.FeatureInfo) snpFeaList.get(snpFeaList.size() - 1)).setActive(true);
		}
		return snpFeaList;

	}
	/**
	 * Clears the sequence's selected SNP and empties the whole table. Asking for confirmation and
	 * rolling back HRM results happen only when the DAO reports a published SNP.
	 */
	private void removeUnusedMutation(int seqNo) {
		try {

			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			itsTopFrame.setSelectedResultTab(GuiConstants.SNP_RESULT_TAB);
			
			SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);

			HRMMutationPanel mutationPanel = ((BDTopFrame) itsTopFrame).getHRMMutationPanel(); 
			mutationPanel.getMutantBaseTxtField().setText("");
			mutationPanel.getSnpPositionTxtField().setText("");

			// check if there is a published HRM Plate
			boolean published = false;
			com.braderen.oligoproject.snp.dao.SnpDao rsDao = DaoFactory.getSnpDao();
			SnpInfo snp = rsDao.getPublishedSnp(selectedSeqInfo.getSeqNo());
			// A published SNP means HRM results may depend on this mutation. The user must
			// confirm, and a "no" leaves everything untouched, including the text fields already
			// cleared above.
			if (snp != null) published = true;
			
			if(published){
				String message = MSGBundle
						.getValue("MUTATION_USED_MSG");
				String title = MenuBundle.getValue("DELETE_MUTATION_TITLE");
				int choice = JOptionPane.showConfirmDialog(itsTopFrame, message,
						title, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);

				if (choice == JOptionPane.YES_OPTION) {
					rsDao.removeSelectedSnp(seqNo); // remove the selected snp from ref
					// sequence

					// Delete optiscore
					DaoFactory.getHrmDao().deleteOptiscore(
							seqNo);

					// Update HRM Status
					DaoFactory.getHrmDao().updateHrmStatus(
							seqNo);
					// update current HRMStatus in the searchPanel
					com.braderen.oligoproject.app.PApplication.itsSeqModule.updateSeqField(
							seqNo, "HRMPRIMERSTATUS",
							StatusConstants.hrmStatuses[0]);
					// The database HRM status, the sequence module field and the visible HRM cell
					// are all set to the first HRM status, so that the search table matches the
					// stored value.
					itsTopFrame.getSearchStatusTable().setValueAt(StatusConstants.hrmStatuses[0],
							selectedSeqInfo.getTableIndex(), GuiConstants.HRM_STATUS_COLUMN);
					// - reset hrm flags :
					DaoFactory.getFlagDao().resetForwardFlag(seqNo,
							11);
					// Both the forward and the reverse flag are reset with code 11.
					DaoFactory.getFlagDao().resetReverseFlag(seqNo,
							11);

					rsDao.updateSeqStatus(seqNo, "");
					rsDao.updateSeqInfoStatus(selectedSeqInfo, "");
					searchStatusTable.getModel().setValueAt(
							"", selectedSeqInfo.getTableIndex(),
							GuiConstants.STATUS_COLUMN);

					// Clearing the data vector does not notify listeners by itself, so
					// fireTableDataChanged must follow for the table to repaint.
					mutationTableModel.getDataVector().removeAllElements();
					mutationTableModel.fireTableDataChanged();
					
					itsTopFrame.disableSnp();
				}
			} else {
				rsDao.removeSelectedSnp(seqNo); // remove the selected snp from ref
				// sequence

				rsDao.updateSeqStatus(seqNo, "");
				rsDao.updateSeqInfoStatus(selectedSeqInfo, "");
				searchStatusTable.getModel().setValueAt("",
						selectedSeqInfo.getTableIndex(),
						GuiConstants.STATUS_COLUMN);									
				
				mutationTableModel.getDataVector().removeAllElements();
				mutationTableModel.fireTableDataChanged();
				
				itsTopFrame.disableSnp();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	/**
	 * Deletes the SNP whose feature number getSnp returns for the sequence. The delete is passed
	 * the isUsed result, and a used SNP also has its HRM results rolled back after confirmation.
	 */
	private void removeUsedMutation(int seqNo) {
		try {
			String message;
			String title;

			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			itsTopFrame.setSelectedResultTab(GuiConstants.SNP_RESULT_TAB);
			
			SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);

			HRMMutationPanel mutationPanel = ((BDTopFrame) itsTopFrame).getHRMMutationPanel(); 
			mutationPanel.getMutantBaseTxtField().setText("");
			mutationPanel.getSnpPositionTxtField().setText("");
			
			com.braderen.oligoproject.snp.dao.SnpDao rsDao = DaoFactory.getSnpDao();
			// getSnp returning null would throw here. The exception is caught below, so nothing is
			// deleted.
			int refNo = rsDao.getSnp(selectedSeqInfo.getSeqNo()).getFeatureNo();
			boolean isUsed = rsDao.isSnpUsed(seqNo, refNo);
			if(isUsed){
				message = MSGBundle
				.getValue("MUTATION_USED_MSG");
				title = MenuBundle.getValue("DELETE_MUTATION_TITLE");
				int choice = JOptionPane.showConfirmDialog(itsTopFrame, message,
						title, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);

				if (choice == JOptionPane.YES_OPTION) {
					rsDao.deleteSnp(seqNo, refNo, isUsed);

					// Delete optiscore
					DaoFactory.getHrmDao().deleteOptiscore(
							seqNo);

					// Update HRM Status
					DaoFactory.getHrmDao().updateHrmStatus(
							seqNo);
					// update current HRMStatus in the searchPanel
					com.braderen.oligoproject.app.PApplication.itsSeqModule.updateSeqField(
							seqNo, "HRMPRIMERSTATUS",
							StatusConstants.hrmStatuses[0]);
					itsTopFrame.getSearchStatusTable().setValueAt(StatusConstants.hrmStatuses[0],
							selectedSeqInfo.getTableIndex(), GuiConstants.HRM_STATUS_COLUMN);
					// - reset hrm flags :
					DaoFactory.getFlagDao().resetForwardFlag(seqNo,
							11);
					DaoFactory.getFlagDao().resetReverseFlag(seqNo,
							11);

					// The row count is read before the local row is removed, so it still includes
					// the deleted mutation. With 2 rows, one remains and the status becomes "Not
					// selected". With 1 row, the table is emptied and the status is cleared to "".
					if (mutationTableModel.getRowCount() > 1) {
						// and changed the status
						// to no-mutation
						rsDao.updateSeqStatus(seqNo, "Not selected");
						rsDao.updateSeqInfoStatus(selectedSeqInfo, "Not selected");

						searchStatusTable.getModel().setValueAt(
								"Not selected", selectedSeqInfo.getTableIndex(),
								GuiConstants.STATUS_COLUMN);
						// delete row from mutation table
						if (mutationPanel.getTable().getSelectedRow() > -1)
							mutationTableModel.getDataVector().removeElementAt(
									mutationPanel.getTable().getSelectedRow());
					
						mutationTableModel.fireTableDataChanged();
					} else {
						rsDao.updateSeqStatus(seqNo, "");
						rsDao.updateSeqInfoStatus(selectedSeqInfo, "");
						searchStatusTable.getModel().setValueAt(
								"", selectedSeqInfo.getTableIndex(),
								GuiConstants.STATUS_COLUMN);

						mutationTableModel.getDataVector().removeAllElements();
						mutationTableModel.fireTableDataChanged();
						
						itsTopFrame.disableSnp();						
					}

				}				
			} else {
				// store sel HRMPRIMERS if found :
				int sel = rsDao.findSelectedHrmPrimer(seqNo); 		
		
				rsDao.deleteSnp(seqNo, refNo, isUsed);
				if (mutationTableModel.getRowCount() > 1) {				
					// and changed the status to no-mutation
					if (sel == -1){
						rsDao.updateSeqStatus(seqNo, "Not selected");
						rsDao.updateSeqInfoStatus(selectedSeqInfo, "Not selected");

						searchStatusTable.getModel().setValueAt(
								"Not selected", selectedSeqInfo.getTableIndex(),
								GuiConstants.STATUS_COLUMN);

					} else { // if there are Toggled HRMPRIMERS set it to toggled
						rsDao.setPrimerToggled(seqNo, sel, true);
					}
					// delete row from mutation table
					if (mutationPanel.getTable().getSelectedRow() > -1)
						mutationTableModel.getDataVector().removeElementAt(
								mutationPanel.getTable().getSelectedRow());

					mutationTableModel.fireTableDataChanged();

				} else {
					rsDao.updateSeqStatus(seqNo, "");
					rsDao.updateSeqInfoStatus(selectedSeqInfo, "");
					searchStatusTable.getModel().setValueAt(
							"", selectedSeqInfo.getTableIndex(),
							GuiConstants.STATUS_COLUMN);									
					
					mutationTableModel.getDataVector().removeAllElements();
					mutationTableModel.fireTableDataChanged();
					
					itsTopFrame.disableSnp();
				}
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}

	@Override
	public void onSelectionChanged(int index) {
	}

	@Override
	public void onSave() {
	}

}
