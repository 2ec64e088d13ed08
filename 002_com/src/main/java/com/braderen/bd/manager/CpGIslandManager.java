package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.bd.gui.PRTopFrame;
import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.common.cpgisland.data.CpGIslandSearchParameters;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.cpgisland.database.CpGIslandModule;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandAddDlg;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandSearchDlg;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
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
		JTable aTable = getCpGIslandPanel().getTable();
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

	/** The CpG island panel of the frame: the bd and the PR frame each hold one. */
	private CpGIslandPanel getCpGIslandPanel() {
		if(itsTopFrame instanceof PRTopFrame)
			return ((PRTopFrame)itsTopFrame).getCpGIslandPanel();
		return ((BDTopFrame)itsTopFrame).getCpGIslandPanel();
	}

	/**
	 * Stores in the database which island the user selects or unselects in the CpG island panel,
	 * next to the panel's own handling of those buttons.
	 */
	public void setAction() {
		final CpGIslandPanel aPanel = getCpGIslandPanel();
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

	/**
	 * The CpG island search is the search of this manager.
	 */
	public void search() {
		cpgIslandSearch();
	}

	/**
	 * Finds the CpG islands of the selected sequences with the parameters of the CpG island
	 * search dialog. Earlier islands of a sequence, and the MethyLight results built on them, are
	 * replaced once the user agrees.
	 */
	public void cpgIslandSearch() {
		List aSelList = itsTopFrame.getSelectedSeqInfo();
		if(aSelList.isEmpty())
			return;
		itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_CPGISLAND_SEARCH"));
		CpGIslandModule aCpGModule = DBModuleFactory.getCpGIslandModuleInstance();
		boolean isFound = false;
		for(Iterator aIter = aSelList.iterator(); aIter.hasNext() && !isFound;)
			isFound = !aCpGModule.getCpGIslandList(((SelectedSeqInfo)aIter.next()).getSeqNo()).isEmpty();
		if(isFound && JOptionPane.showConfirmDialog(itsTopFrame, BDMSGBundle.getValue("CONFIRM_CPGISLAND_SEARCH_MSG"),
				PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
			return;
		}
		CpGIslandSearchDlg aSearchDlg = new CpGIslandSearchDlg(itsTopFrame, aSelList,
				new CpGIslandSearchParameters(), BDFileBundle.getValue("CPGISLANDSEARCH_HELP_INDEX"));
		if(aSearchDlg.showDlg() == 0) {
			CpGIslandSearchParameters aParams = aSearchDlg.getParameters();
			boolean isAnyIsland = false;
			for(Iterator aIter = aSelList.iterator(); aIter.hasNext();) {
				int aSeqNo = ((SelectedSeqInfo)aIter.next()).getSeqNo();
				try {
					String aBases = PApplication.itsSeqModule.getBases(aSeqNo);
					List aIslands = findCpGIslands(aBases, aParams);
					aCpGModule.deleteSearchInfo(aSeqNo);
					addConvertedSequences(aCpGModule, aBases, aSeqNo);
					DBModuleFactory.getMethylTaqManModuleInstance().delete(aSeqNo);
					DBModuleFactory.getMethylTaqManPrimerModule().delete(aSeqNo);
					aCpGModule.addCpGIslandInfo(aIslands, aSeqNo, true);
					isAnyIsland = isAnyIsland || !aIslands.isEmpty();
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
			if(!isAnyIsland)
				JOptionPane.showMessageDialog(itsTopFrame, BDMSGBundle.getValue("NO_CPGISLAND_MSG"),
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			load();
			itsTopFrame.showResultsPerSeq();
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Stores the strands that the MethyLight searches and views read (getConvertedBases): bisulfite
	 * treated methylated (2 sense, 3 antisense), unmethylated (22, 33) and untreated (222, 333).
	 * The antisense strand is the reverse complement of the sense bases.
	 */
	private void addConvertedSequences(CpGIslandModule aCpGModule, String aBases, int aSeqNo) {
		String aSense = aBases.toUpperCase();
		String aAntiSense = SequenceUtil.reverseComplement(aSense);
		aCpGModule.addConvertedSequenceInfo(convert(aSense, true), convert(aAntiSense, true), aSeqNo, Arrays.asList(new Integer[] {2, 3}));
		aCpGModule.addConvertedSequenceInfo(convert(aSense, false), convert(aAntiSense, false), aSeqNo, Arrays.asList(new Integer[] {22, 33}));
		aCpGModule.addConvertedSequenceInfo(aSense, aAntiSense, aSeqNo, Arrays.asList(new Integer[] {222, 333}));
	}

	/**
	 * Bisulfite conversion: each C becomes T. On a methylated strand a C followed by G (a CpG) stays,
	 * and so does a last C, whose next base is unknown (as MethylTaqManSearchManager.convertCBasesToT).
	 */
	static String convert(String aSeq, boolean isMethylated) {
		StringBuffer aBuf = new StringBuffer(aSeq);
		for(int i = 0; i < aBuf.length(); i++)
			if(aBuf.charAt(i) == 'C' && (!isMethylated || (i < aBuf.length() - 1 && aBuf.charAt(i + 1) != 'G')))
				aBuf.setCharAt(i, 'T');
		return aBuf.toString();
	}

	/**
	 * A window of the given size moves along the bases by the given shift; a window is CpG rich
	 * when its GC percentage reaches the minimum and its observed / expected CpG ratio
	 * (CG count x window size / (C count x G count)) reaches the CG frequency. CpG rich windows
	 * that overlap or touch make one island (1-based positions, numbered from 1).
	 */
	private List findCpGIslands(String aBases, CpGIslandSearchParameters aParams) {
		String aSeq = aBases.toUpperCase();
		int aWindow = aParams.getWindowSize();
		int aShift = Math.max(1, aParams.getWindowShift());
		List aIslands = new ArrayList();
		int aFrom = -1, aTo = -1;
		for(int aStart = 0; aWindow > 0 && aStart + aWindow <= aSeq.length(); aStart += aShift) {
			int aC = 0, aG = 0, aCG = 0;
			for(int i = aStart; i < aStart + aWindow; i++) {
				char aBase = aSeq.charAt(i);
				if(aBase == 'C') {
					aC++;
					if(i + 1 < aStart + aWindow && aSeq.charAt(i + 1) == 'G')
						aCG++;
				}
				else if(aBase == 'G')
					aG++;
			}
			float aGCPercent = (aC + aG) * 100.0F / aWindow;
			float aObsExp = (aC == 0 || aG == 0) ? 0.0F : (aCG * (float)aWindow) / (aC * (float)aG);
			if(aGCPercent >= aParams.getGCPercentage() && aObsExp >= aParams.getCGFrequency()) {
				if(aFrom >= 0 && aStart <= aTo) {
					aTo = aStart + aWindow;
				}
				else {
					if(aFrom >= 0)
						aIslands.add(newIsland(aIslands.size() + 1, aFrom, aTo));
					aFrom = aStart + 1;
					aTo = aStart + aWindow;
				}
			}
		}
		if(aFrom >= 0)
			aIslands.add(newIsland(aIslands.size() + 1, aFrom, aTo));
		return aIslands;
	}

	private CpGIsland newIsland(int aNumber, int aFrom, int aTo) {
		CpGIsland aIsland = new CpGIsland();
		aIsland.setCpgIslandNumber(aNumber);
		aIsland.setStartPosition(aFrom);
		aIsland.setEndPosition(aTo);
		aIsland.setIsManual(false);
		return aIsland;
	}
}
