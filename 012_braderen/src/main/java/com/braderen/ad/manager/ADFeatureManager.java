/*
 * Runs the SNP workflow for sequences chosen in the top frame's search-status table: adding SNPs
 * through a dialog, deleting all SNPs or only the selected one, loading a sequence's SNP list into
 * the panel, and marking one SNP selected or not. Each action writes through the sequence-feature
 * database module and copies the resulting status string into the status column of the search
 * table, so the database and the table change together. That string is "Selected", "Not selected",
 * or empty for a sequence with no SNPs. Single-sequence actions use the first entry of either the
 * set list (when the sequence-info tab at index 2 is showing) or the ordinary selection list. The
 * SNP rows sit in the inherited table model: load fills them, and selectSnp and unselectSnp read
 * them back.
 */
package com.braderen.ad.manager;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.snp.gui.MultipleSNPAddDlg;
import com.braderen.oligoproject.snp.gui.SNPDeletePanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Uses the inherited itsTopFrame and itsTableModel, and casts the frame to PPTopFrame in load,
 * updateSnpPanel, selectSnp and unselectSnp, so those methods need that frame type at runtime.
 */
public class ADFeatureManager extends FeatureManager {

	public ADFeatureManager(TopFrame itsTopFrame) {
		super(itsTopFrame);
	}

	/**
	 * Searching here means adding SNPs, and all the work is done in addSNPAction.
	 */
	public void search() {
		addSNPAction();
	}

	private void addSNPAction() {
		JTable table = itsTopFrame.getSearchStatusTable();

		// The row selection is captured before the tab switches and the dialog, so it can be
		// restored afterwards through setSelectedRows.
		int[] selectedRowIndex = table.getSelectedRows();
		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
		itsTopFrame.setSelectedSeqTab(1);
		List selectedSNPSeqInfo = itsTopFrame.getSelectedSeqInfo();
		// The help page name is the bundle value for ADDSNP_HELP_INDEX with ".htm" appended.
		MultipleSNPAddDlg dlg = new MultipleSNPAddDlg(itsTopFrame,
				selectedSNPSeqInfo,
				ADFileBundle.getValue("ADDSNP_HELP_INDEX") + ".htm");
		// A return value of 0 counts as acceptance; any other value leaves the database and the
		// table untouched.
		int isAccept = dlg.showDlg();
		if (isAccept == 0) {
			List snpFeatureList = dlg.getSnpList();
			try {
				if (snpFeatureList.isEmpty() == false) {
					SeqFeatureModule module = DBModuleFactory
							.getSeqFeatureModule();
					module.addFeatures(snpFeatureList);
					// Features and sequence infos are paired by position: the i-th SNP from the
					// dialog belongs to the i-th selected sequence, so the selection list must
					// hold at least as many entries as the SNP list. Each pair is recorded as a
					// selection, its stored status is set to "Selected", and the same text is
					// written into the status column at the sequence's table row.
					for (int i = 0; i < snpFeatureList.size(); i++) {
						SelectedSeqInfo seqInfo = (SelectedSeqInfo) selectedSNPSeqInfo
								.get(i);
						SeqFeature feature = (SeqFeature) snpFeatureList.get(i);
						int snpNo = feature.getFeatureNo();
						module.addFeatureSelection(seqInfo.getSeqNo(), snpNo,
								6);
						module
								.updateSnpStatus(feature.getSeqNo(), "Selected");
						table.getModel().setValueAt("Selected",
								seqInfo.getTableIndex(),
								GUIConstants.SNPSTATUS_COLUMN_INDEX);
					}
				}
				// This runs even when the dialog returned no SNPs, so accepting an empty dialog
				// still restores the rows and refreshes the per-sequence results. An exception in
				// the database calls skips these steps and is only printed.
				itsTopFrame.setSelectedRows(selectedRowIndex);
				itsTopFrame.disableSnp();
				itsTopFrame.showResultsPerSeq();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Deleting is done in deleteSNPAction, which asks whether to drop all SNPs or only the
	 * selected one.
	 */
	public void delete() {
		deleteSNPAction();
	}

	private void deleteSNPAction() {
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
		List selectedSNPSeqInfo = itsTopFrame.getSelectedSeqInfo();

		// With no sequence selected, no dialog is shown.
		if (selectedSNPSeqInfo.isEmpty()) {
			return;
		}

		int totalSNPCount = 0;
		int selectedSNPCount = 0;
		int notSelectedSNPCount = 0;
		int unavailableSNPCount = 0;
		// Tallies the status column for each selected sequence: an empty status means no SNPs,
		// "Selected" counts as selected, and any other text counts as not selected. Only the last
		// two add to the total. For the statuses "Selected", "Not selected" and "", each count is
		// 1 and the total is 2.
		for (Iterator iter = selectedSNPSeqInfo.iterator(); iter.hasNext();) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();
			String snpStatus = ((String) itsTopFrame.getSearchStatusTable()
					.getModel().getValueAt(seqInfo.getTableIndex(),
							GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
			if (snpStatus.equals("")) {
				unavailableSNPCount++;
			} else if (snpStatus.equals("Selected")) {
				selectedSNPCount++;
				totalSNPCount++;
			} else {
				notSelectedSNPCount++;
				totalSNPCount++;
			}
		}

		boolean isActivated = false;
		boolean isShowSelOption = true;
		// The option to delete only the selected SNP is hidden when no sequence with SNPs has one
		// selected. With the statuses "Not selected" and "", the total and not-selected counts are
		// both 1, so the option is hidden. When every status is empty, both counts are 0 and the
		// option is hidden as well.
		if (totalSNPCount == notSelectedSNPCount) {
			isShowSelOption = false;
		}

		SNPDeletePanel subPan = new SNPDeletePanel(isShowSelOption, isActivated);
		int result = JOptionPane.showConfirmDialog(itsTopFrame, subPan,
				MenuBundle.getValue("DELETE_SNP_TITLE"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (result == JOptionPane.YES_OPTION) {
			for (Iterator iter = selectedSNPSeqInfo.iterator(); iter.hasNext();) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();
				int seqNo = seqInfo.getSeqNo();
				// In selected-only mode the status is read again for each sequence, so sequences
				// without a chosen SNP are left alone. Otherwise every selected sequence loses all
				// its SNPs.
				if (subPan.isDeletSelectedSNP()) {
					String snpStatus = ((String) itsTopFrame
							.getSearchStatusTable().getModel().getValueAt(
									seqInfo.getTableIndex(),
									GUIConstants.SNPSTATUS_COLUMN_INDEX))
							.trim();
					if (snpStatus.equals("Selected")) {
						deleteSelectedSNP(seqNo, seqInfo);
					}
				} else { // delete all
					deleteAllSNP(seqNo, seqInfo);
				}
			}
			itsTopFrame.showResultsPerSeq();
		}
	}

	/**
	 * Removes every SNP of the sequence from the database and clears its status in both the
	 * database and the status column. It then empties the SNP list and its text fields. An
	 * exception is printed and stops the remaining steps.
	 */
	protected void deleteAllSNP(int seqNo, SelectedSeqInfo seqInfo) {
		try {
			SeqFeatureModule module = DBModuleFactory.getSeqFeatureModule();
			module.delete(seqNo);
			module.updateSnpStatus(seqNo, "");

			itsTopFrame.getSearchStatusTable().getModel().setValueAt("",
					seqInfo.getTableIndex(),
					GUIConstants.SNPSTATUS_COLUMN_INDEX);
			((PDefaultTableModel) itsTableModel).getDataVector()
					.removeAllElements();
			((PDefaultTableModel) itsTableModel).fireTableDataChanged();
			SnpPanel snpPanel = itsTopFrame.getSnpPanel();
			snpPanel.getMutantBaseTxtField().setText("");
			snpPanel.getSnpPositionTxtField().setText("");
			itsTopFrame.disableSnp();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes only the first feature returned as selected for the sequence, then picks the new
	 * status from how many SNPs remain. If the lookup returns no feature, get(0) throws, and the
	 * exception is printed with nothing changed.
	 */
	private void deleteSelectedSNP(int seqNo, SelectedSeqInfo seqInfo) {
		try {
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);

			SnpPanel snppanel = itsTopFrame.getSnpPanel();
			snppanel.getMutantBaseTxtField().setText("");
			snppanel.getSnpPositionTxtField().setText("");
			SeqFeatureModule module = DBModuleFactory.getSeqFeatureModule();
			List selectedSNPList = module.getSelectedFeatures(seqInfo
					.getSeqNo());

			SeqFeature selectedSNP = (SeqFeature) selectedSNPList.get(0);
			int snpNo = selectedSNP.getFeatureNo();
			module.deleteFeature(seqNo, snpNo);
			// Example: a sequence with three SNPs keeps two after the deletion, so it becomes "Not
			// selected". One with a single SNP keeps none, so its status is cleared to empty, the
			// value deleteSNPAction counts as having no SNPs.
			int remCount = module.getDataVector(seqNo).size();
			if (remCount != 0) {
				module.updateSnpStatus(seqNo, "Not selected");
				itsTopFrame.getSearchStatusTable().getModel().setValueAt(
						"Not selected", seqInfo.getTableIndex(),
						GUIConstants.SNPSTATUS_COLUMN_INDEX);
			} else {
				module.updateSnpStatus(seqNo, "");
				itsTopFrame.getSearchStatusTable().getModel().setValueAt("",
						seqInfo.getTableIndex(),
						GUIConstants.SNPSTATUS_COLUMN_INDEX);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the SNP list for the first sequence of the active list and restores the panel from
	 * that sequence's status. "Selected" shows the stored selected SNP, and "Not selected"
	 * highlights a row with the unselect button turned off. Any other status disables the panel
	 * before the final setEnabled call.
	 */
	public void load() {
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");
		int tabIndex = ((PPTopFrame) itsTopFrame).getSeqInfoTabPane()
				.getSelectedIndex();
		List seqInfoList = null;
		// Tab index 2 is the set tab, whose sequences come from the PPTopFrame set list instead of
		// the ordinary selection. An empty list makes get(0) throw.
		if (tabIndex == 2) {
			seqInfoList = ((PPTopFrame) itsTopFrame).getSelectedSetSeqInfo();
		} else {
			seqInfoList = itsTopFrame.getSelectedSeqInfo();
		}

		SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfoList.get(0);

		SeqFeatureModule module = DBModuleFactory.getSeqFeatureModule();
		Vector dataVect = module.getDataVector(seqInfo.getSeqNo());
		((PDefaultTableModel) itsTableModel).setModel(dataVect);

		SeqFeature lastSelectedSNP = module.getLastSelectedFeature(seqInfo
				.getSeqNo());
		// Without a last-selected feature the row stays 0, so the first row is used.
		int rowNum = 0;
		if (lastSelectedSNP != null) {
			rowNum = getRowOfSelFeature(lastSelectedSNP);
		}
		String status = seqInfo.getSnpStatus();
		if (status.equals("Selected")) {
			if (rowNum > -1) {
				updateSnpPanel(rowNum);
			}
		} else if (status.equals("Not selected")) {
			snpPanel.getTable().addRowSelectionInterval(rowNum, rowNum);
			snpPanel.getUnselectBtn().setEnabled(false);
		} else {
			snpPanel.setEnabled(false);
		}

		snpPanel.setEnabled();

	}

	/**
	 * Reads the stored status string for a sequence directly from the database module.
	 */
	public String getSnpStatus(int seqNo) {
		SeqFeatureModule module = DBModuleFactory.getSeqFeatureModule();
		return module.getSnpStatus(seqNo);
	}

	/**
	 * Shows the first stored selected SNP of the active sequence in the panel, passing its bases
	 * and start position along with the given row. Does nothing when the sequence has no selected
	 * SNP.
	 */
	public void updateSnpPanel(int rowNum) {
		int seqNo = 0;
		int tabIndex = ((PPTopFrame) itsTopFrame).getSeqInfoTabPane()
				.getSelectedIndex();
		if (tabIndex == 2) {
			List seqSetInfoList = ((PPTopFrame) itsTopFrame)
					.getSelectedSetSeqInfo();
			seqNo = ((SelectedSeqInfo) seqSetInfoList.get(0)).getSeqNo();

		} else {
			List seqInfoList = itsTopFrame.getSelectedSeqInfo();
			seqNo = ((SelectedSeqInfo) seqInfoList.get(0)).getSeqNo();
		}
		SeqFeatureModule module = DBModuleFactory.getSeqFeatureModule();
		List snpList = module.getSelectedFeatures(seqNo);

		if (!snpList.isEmpty()) {
			SeqFeature seqFeature = (SeqFeature) snpList.get(0);
			SnpPanel panel = itsTopFrame.getSnpPanel();
			panel.setSnpPosAndBase(rowNum, seqFeature.getFeatureBases(),
					seqFeature.getStartPos());
		}
	}

	/**
	 * Marks the row chosen in the SNP list as the sequence's selected SNP. It copies the row's
	 * base and position into the text fields, records the selection, and sets the status to
	 * "Selected" in both the database and the status column. Nothing happens when no row is
	 * chosen.
	 */
	public void selectSnp() {
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();

		TableModel model = itsTopFrame.getSearchStatusTable().getModel();
		JTable snpTable = snpPanel.getTable();

		int tabIndex = ((PPTopFrame) itsTopFrame).getSeqInfoTabPane()
				.getSelectedIndex();
		SelectedSeqInfo seqInfo;
		if (tabIndex == 2) {
			seqInfo = (SelectedSeqInfo) ((PPTopFrame) itsTopFrame)
					.getSelectedSetSeqInfo().get(0);
		} else {
			seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo()
					.get(0);
		}
		int seqNo = seqInfo.getSeqNo();
		int selectedRowNum = snpTable.getSelectedRow();

		if (selectedRowNum != -1) {

			// columns: 1 = mutant base, 2 = position, 3 = feature number
			String strFeatureNo = itsTableModel.getValueAt(selectedRowNum,
					3).toString();
			String strMuBase = itsTableModel.getValueAt(selectedRowNum,
					1).toString();
			String strPosition = itsTableModel.getValueAt(selectedRowNum,
					2).toString();
			snpPanel.getTable().setRowSelectionInterval(selectedRowNum,
					selectedRowNum);
			snpPanel.getMutantBaseTxtField().setText(strMuBase);
			snpPanel.getSnpPositionTxtField().setText(strPosition + "");
			snpPanel.getUnselectBtn().setEnabled(true);

			// If the feature number does not parse, featureNo stays 0 and the selection is still
			// recorded with it.
			int featureNo = 0;
			try {
				featureNo = Integer.parseInt(strFeatureNo);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Outside the set tab, the sequence's stored table index locates its status row
			// directly.
			if (tabIndex != 2 && !itsTopFrame.getSelectedSeqInfo().isEmpty()) {
				SeqFeatureModule module = DBModuleFactory
						.getSeqFeatureModule();
				int tableIndex = seqInfo.getTableIndex();
				module.addFeatureSelection(seqNo, featureNo,
						6);
				module.updateSnpStatus(seqNo, "Selected");
				model.setValueAt("Selected", tableIndex,
						GUIConstants.SNPSTATUS_COLUMN_INDEX);

			} else if (tabIndex == 2
					&& !((PPTopFrame) itsTopFrame).getSelectedSetSeqInfo()
							.isEmpty()) {
				SeqFeatureModule module = DBModuleFactory
						.getSeqFeatureModule();
				// On the set tab, the status row is found by scanning the sequence-number column,
				// which holds Integer values, for the first row equal to seqNo.
				int tableIndex = -1;

				for (int i = 0; i < model.getRowCount(); i++) {
					int seqName = ((Integer) model.getValueAt(i,
							GUIConstants.SEQNO_COLUMN_INDEX)).intValue();
					if (seqName == seqNo) {
						tableIndex = i;
						break;
					}
				}
				module.addFeatureSelection(seqNo, featureNo,
						6);
				module.updateSnpStatus(seqNo, "Selected");
				model.setValueAt("Selected", tableIndex,
						GUIConstants.SNPSTATUS_COLUMN_INDEX);
			}
		}
	}

	/**
	 * Puts the active sequence back to "Not selected", clears the text fields and turns off the
	 * unselect button.
	 */
	public void unselectSnp() {
		SnpPanel snppanel = itsTopFrame.getSnpPanel();
		TableModel model = itsTopFrame.getSearchStatusTable().getModel();
		JTable snpTable = snppanel.getTable();
		snppanel.getMutantBaseTxtField().setText("");
		snppanel.getSnpPositionTxtField().setText("");

		int tabIndex = ((PPTopFrame) itsTopFrame).getSeqInfoTabPane()
				.getSelectedIndex();

		SelectedSeqInfo seqInfo;
		if (tabIndex == 2) {
			seqInfo = (SelectedSeqInfo) ((PPTopFrame) itsTopFrame)
					.getSelectedSetSeqInfo().get(0);
		} else {
			seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo()
					.get(0);
		}

		int seqNo = seqInfo.getSeqNo();
		int featureNo = 0;
		// Outside the set tab, the chosen SNP row gives the feature number whose selection is
		// removed. If no row is chosen or parsing fails, the exception is printed and featureNo
		// stays 0.
		if (tabIndex != 2 && !itsTopFrame.getSelectedSeqInfo().isEmpty()) {
			SeqFeatureModule module = DBModuleFactory
					.getSeqFeatureModule();
			int tableIndex = seqInfo.getTableIndex();
			int selectedRowNum = snpTable.getSelectedRow();

			try {
				String strFeatureNo = itsTableModel.getValueAt(selectedRowNum,
						3).toString();

				featureNo = Integer.parseInt(strFeatureNo);
			} catch (Exception e) {
				e.printStackTrace();
			}
			module.updateSnpStatus(seqNo, "Not selected");
			module.deleteFeatureSelection(seqNo, featureNo,
					6);
			model.setValueAt("Not selected", tableIndex,
					GUIConstants.SNPSTATUS_COLUMN_INDEX);
			snppanel.getUnselectBtn().setEnabled(false);
		} else if (tabIndex == 2
				&& !((PPTopFrame) itsTopFrame).getSelectedSetSeqInfo()
						.isEmpty()) {
			SeqFeatureModule module = DBModuleFactory
					.getSeqFeatureModule();
			// As in selectSnp, the set-tab status row is found by scanning the sequence-number
			// column for seqNo.
			int tableIndex = -1;

			for (int i = 0; i < model.getRowCount(); i++) {
				int seqName = ((Integer) model.getValueAt(i,
						GUIConstants.SEQNO_COLUMN_INDEX)).intValue();
				if (seqName == seqNo) {
					tableIndex = i;
					break;
				}
			}
			module.addFeatureSelection(seqNo, featureNo,
					6);
			module.updateSnpStatus(seqNo, "Not selected");
			model.setValueAt("Not selected", tableIndex,
					GUIConstants.SNPSTATUS_COLUMN_INDEX);
			snppanel.getUnselectBtn().setEnabled(false);
		}
	}
}
