package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.cpgisland.database.CpGIslandModule;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandAddDlg;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Manager for the CpG islands of the selected sequence (MethyLight mode): loads them into the
 * CpG island table, adds islands the user marks (CpGIslandAddDlg), deletes the selected island
 * with the MethyLight results built on it, and stores which island is selected for the
 * MethyLight search.
 */
public class CpGIslandManager extends AbstractManager {

	public CpGIslandManager(TopFrame aTopFrame) {
		super(aTopFrame);
		init();
	}

	/**
	 * The CpG island table: row number, start and end position, and the island number that
	 * CpGIslandModule.getDataVector puts last.
	 */
	private void init() {
		Vector a_headings = new Vector();
		a_headings.add( new HeaderUnitModel("#"));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("FROM_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("TO_LBL")));
		itsTableModel = new PDefaultTableModel(new Vector(), a_headings);
	}

	/**
	 * Loads the CpG islands of the selected sequence.
	 */
	public void load() {
		List aSelList = itsTopFrame.getSelectedSeqInfo();
		if(aSelList.isEmpty())
			return;
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelList.get(0);
		((PDefaultTableModel)itsTableModel).setModel(
			DBModuleFactory.getCpGIslandModuleInstance().getDataVector(aSeqInfo.getSeqNo()));
	}

	public void clearResults() {
		((PDefaultTableModel)itsTableModel).deleteAllRows();
	}

	/**
	 * The CpG islands of the selected sequence, for the sequence view.
	 */
	public List getCpGIslandList() {
		List aSelList = itsTopFrame.getSelectedSeqInfo();
		if(aSelList.isEmpty())
			return new ArrayList();
		return DBModuleFactory.getCpGIslandModuleInstance().getCpGIslandList(((SelectedSeqInfo)aSelList.get(0)).getSeqNo());
	}

	/**
	 * Opens the dialog where the user marks CpG islands on the selected sequence and stores the
	 * islands it returns next to those already found.
	 */
	public void cpgIslandAddition() {
		List aSelList = itsTopFrame.getSelectedSeqInfo();
		if(aSelList.isEmpty())
			return;
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelList.get(0);
		itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_ADD"));
		CpGIslandAddDlg aAddDlg = new CpGIslandAddDlg(itsTopFrame, aSeqInfo, getModel(),
				BDFileBundle.getValue("CPGISLANDADD_HELP_INDEX"));
		if(aAddDlg.showDlg() == 0) {
			List aCpGIslandList = aAddDlg.getCpGIslandList();
			if(!aCpGIslandList.isEmpty()) {
				DBModuleFactory.getCpGIslandModuleInstance().addCpGIslandInfo(aCpGIslandList, aSeqInfo.getSeqNo(), false);
				load();
				itsTopFrame.showResultsPerSeq();
			}
		}
	}

	/**
	 * Deletes the CpG island selected in the CpG island table, after the user agrees that the
	 * MethyLight primer and probe results of the sequence go with it.
	 */
	public void delete() {
		JTable aTable = ((BDTopFrame)itsTopFrame).getCpGIslandPanel().getTable();
		int aRow = aTable.getSelectedRow();
		if(aRow < 0) {
			JOptionPane.showMessageDialog(itsTopFrame, BDMSGBundle.getValue("NO_CPGISLAND_SELECTED_MSG"),
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		if(JOptionPane.showConfirmDialog(itsTopFrame, BDMSGBundle.getValue("CONFIRM_CPGISLAND_DELETE_MSG"),
				BDMenuBundle.getValue("CONFIRM_CPGISLAND_DELETE_TITLE"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		int aSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		int aIslandNo = Integer.parseInt(aTable.getModel().getValueAt(aRow, 3).toString());
		CpGIslandModule aCpGModule = DBModuleFactory.getCpGIslandModuleInstance();
		aCpGModule.deleteSelectedCpGIslandInfo(aSeqNo, aIslandNo);
		aCpGModule.deleteSearchInfo(aSeqNo);
		DBModuleFactory.getMethylTaqManModuleInstance().delete(aSeqNo);
		DBModuleFactory.getMethylTaqManPrimerModule().delete(aSeqNo);
		load();
	}

	public void deleteAll() {
	}

	public void export() {
	}

	/**
	 * Stores in the database which island the user selects or unselects in the CpG island panel,
	 * next to the panel's own handling of those buttons.
	 */
	public void setAction() {
		final CpGIslandPanel aPanel = ((BDTopFrame)itsTopFrame).getCpGIslandPanel();
		aPanel.getSelectBtn().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateSelection(aPanel.getTable(), true);
			}
		});
		aPanel.getUnSelectBtn().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateSelection(aPanel.getTable(), false);
			}
		});
	}

	private void updateSelection(JTable aTable, boolean isSelect) {
		int aRow = aTable.getSelectedRow();
		if(aRow < 0 || itsTopFrame.getSelectedSeqInfo().isEmpty())
			return;
		int aSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		int aIslandNo = Integer.parseInt(aTable.getModel().getValueAt(aRow, 3).toString());
		if(isSelect)
			DBModuleFactory.getCpGIslandModuleInstance().setCpGSelectStatus(aSeqNo, aIslandNo);
		else
			DBModuleFactory.getCpGIslandModuleInstance().setCpGUnSelectStatus(aSeqNo, aIslandNo);
	}
}
