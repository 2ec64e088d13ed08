/*
 * Holds the blast results table model and opens stored blast result pages for the sequence
 * selected in the top frame. The view methods take the first selected sequence and look up probe,
 * primer pair or blast numbers through the database module factory according to the application
 * mode. They join the result pages returned for each number and write them to one output file
 * under the working directory. That file is shown in a browser only when the text is not blank.
 * Subclasses supply blastSearch and may override the overloads that do nothing here.
 */
package com.braderen.oligoproject.blast.manager;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.SiteLauncher;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class BlastManager extends AbstractManager {
	/**
	 * Columns 0 to 3 follow the order of the four headings built in init.
	 */
	public static final int BLAST_FOR_COLUMN = 0;
	public static final int GENOME_COLUMN = 1;
	public static final int DATABASE_COLUMN = 2;
	public static final int SEARCH_STATUS_COLUMN = 3;
	public static final int BLAST_FOR_INDEX_COLUMN = 4;

	public static final int BLAST_GROUP_INDEX_COLUMN = 5;

	public BlastManager(TopFrame pTopFrame) {
		super(pTopFrame);
		// init runs here so the inherited table model exists before clearResults or any subclass
		// code uses it.
		init();
	}
	
	private void init() {
		Vector lHeadings = new Vector();
		lHeadings.add(" ");
		lHeadings.add("Genome");
		lHeadings.add("Database");
		lHeadings.add("Search Status");
		Vector lDataList = new Vector();
		// The model starts with no rows, and its first heading is a single space.
		itsTableModel = new PDefaultTableModel(lDataList, lHeadings);
	}
	public void delete(){
		
	}
	/**
	 * The cast holds because init always installs a PDefaultTableModel.
	 */
	public void clearResults() {
		((PDefaultTableModel)itsTableModel).deleteAllRows();
	}
	public void deleteAll() {
		
	}
	public abstract void blastSearch(int pAppMode);
	public void projectBlastSearch() {
		
	}
	public void export(int pAppMode) {
		viewBlastResult(pAppMode);
	}
	/**
	 * The sequence module's app mode goes in as the middle argument. The three-argument
	 * viewBlastResult does nothing in this class, so only a subclass override produces output.
	 */
	public void export(int pAppMode, int pBlastGroupNo) {
		viewBlastResult(pAppMode, PApplication.itsSeqModule.getAppMode(), pBlastGroupNo);
	}
	
	/**
	 * Arguments are reordered for the four-argument overload, which takes the probe number before
	 * the sequence app mode. It also does nothing unless overridden.
	 */
	public void export(int pAppMode, int pSeqNo, int pProbeNo) {
		this.viewBlastResult(pAppMode, pProbeNo, PApplication.itsSeqModule.getAppMode(), pSeqNo);
	}
	public void load(int pAppMode){
		
	}
	public void exportBlastXMLResutls(int pAppMode) {
		
	}
	/**
	 * Only the first selected sequence is used. Mode 100 looks up one blast id for the whole
	 * sequence, modes 101 and 102 use the single primer pair number, and any other mode uses the
	 * probe list. For example, mode 101 with top frame app mode 1 fetches one TaqMan primer pair
	 * number n and passes n as the only probe number.
	 */
	protected void viewBlastResult(int pAppMode) {
		String blastResultPage = "";
		List probeNoList = null;
		
		List selectedTableRows = itsTopFrame.getSelectedSeqInfo();
		if(!selectedTableRows.isEmpty()) {
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selectedTableRows.get(0);
			try {
				int probeNo = -1;
				// mode 100 is the blast of the complete sequence
				if (pAppMode != 100) {
					if(pAppMode != 102
							&& pAppMode != 101) {
						probeNoList = getSelectedProbeNo(selSeqInfo.getSeqNo(), false);
					} else {
						probeNo  = getSelectedPPairNo(selSeqInfo.getSeqNo());
						probeNoList = new ArrayList();
						probeNoList.add(Integer.toString(probeNo));
					}
				}
				if (pAppMode == 100) {
					probeNoList = new ArrayList();
					probeNoList.add(Integer.toString(getBlastIdForCompleteSequence(selSeqInfo.getSeqNo())));
				}
				for (int i = 0; i < probeNoList.size(); i++) {
				// Elements must be numeric Strings: the pair and complete-sequence branches add
				// such Strings, and lists from getSelectedProbeNo are cast the same way.
				probeNo = Integer.parseInt((String)probeNoList.get(i));
				blastResultPage += DBModuleFactory.getBlastModuleInstance()
						.getBlastResultPg(selSeqInfo.getSeqNo(),
								itsTopFrame.getApp().getAppMode(), pAppMode,
								probeNo);
				}
				//write in the temporary file
				String fileName = System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
				// The file is written even for a blank page, but it is opened only when text is
				// present.
				SequenceUtil.writeFile(blastResultPage, fileName);
				String fileUrl = "file://"+fileName;
				if(!blastResultPage.trim().equals("")) {
					SiteLauncher.displaySite(fileUrl);
				}
				
			} catch (SQLException se) {
				se.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Maps app modes 0, 1, 4 and 5 to the beacon, TaqMan, FRET and SYBR Green primer modules. Any
	 * other mode returns -1, which viewBlastResult then passes on as a probe number.
	 */
	protected int getSelectedPPairNo(int pSeqNo) {
		int ppairNo = -1;
		switch (itsTopFrame.getApp()
				.getAppMode()) {
		case 0:
			ppairNo = DBModuleFactory.getBeaconPrimerModule().getPrimerPairNum(pSeqNo);
			break;
		case 1:
			ppairNo = DBModuleFactory.getTaqManPrimerModule().getPrimerPairNum(pSeqNo);
			break;
		case 4:
			ppairNo = DBModuleFactory.getFRETPrimerModule().getPrimerPairNum(pSeqNo);
			break;
		case 5:
			ppairNo = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPairNum(pSeqNo);
			break;
		}
		return ppairNo;
	}
	/**
	 * Only app modes 4, 0 and 1 fill the list, from the FRET probe, beacon and TaqMan modules.
	 * Because the mode is a single value, at most one branch runs. Other modes return an empty
	 * list, which leads to a blank page that is not displayed.
	 */
	protected List getSelectedProbeNo(int pSeqNo, boolean pIsTaqMan) {
		List probeNo  = new ArrayList();
		if (itsTopFrame
				.getApp().getAppMode() == 4) {
			probeNo = DBModuleFactory.getFRETProbeModuleInstance()
					.getFRETProbeList(pSeqNo);
		}
		if (itsTopFrame
				.getApp().getAppMode() == 0) {
		
			probeNo = DBModuleFactory.getBeaconModuleInstance()
					.getBeaconList(pSeqNo);
		}
		if (itsTopFrame
				.getApp().getAppMode() == 1) {
			probeNo = DBModuleFactory.getTaqManModuleInstance()
					.getTaqManList(pSeqNo);
		}
		return probeNo;
	}	
	/**
	 * Fetches a single result page for the given group number instead of joining several.
	 */
	public void viewBlastResult(int pAppMode, int pBlastGroupNo) {
		String blastResultPage = "";
		
		List selectedTableRows = itsTopFrame.getSelectedSeqInfo();
		
		if(!selectedTableRows.isEmpty()) {
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selectedTableRows.get(0);
			try {
				blastResultPage = DBModuleFactory.getBlastModuleInstance().getBlastResultPg(selSeqInfo.getSeqNo(), itsTopFrame.getApp().getAppMode(), pAppMode, pBlastGroupNo);
				
				//write in the temporary file
				String fileName = System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
				SequenceUtil.writeFile(blastResultPage, fileName);
				String fileUrl = "file://"+fileName;
				if(!blastResultPage.trim().equals("")) {
					SiteLauncher.displaySite(fileUrl);
				}
				
			} catch (SQLException se) {
				se.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void viewBlastResult(int pAppMode, int pSeqNo, int pGroupNo) {
		
	}
	public void viewBlastResult(int pAppMode, int pProbeNo, int pSeqAppMode, int pSeqNo) {
		
	}
	/**
	 * Unlike the single-mode path, the elements here must be Integer objects. The method returns
	 * at once, without touching the output file, when nothing is selected or the list is empty.
	 */
	public void viewBlastResult(int pAppMode, List blastNoList) {
		String blastResultPage = "";
		List selectedTableRows = itsTopFrame.getSelectedSeqInfo();
		if(selectedTableRows.isEmpty() || blastNoList.isEmpty()) {
			return;
		}
		SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selectedTableRows.get(0);
		try {
			for (int i = 0; i < blastNoList.size(); i++) {
				int probeNum = ((Integer)blastNoList.get(i)).intValue();
				blastResultPage += (DBModuleFactory
						.getBlastModuleInstance().getBlastResultPg(
								selSeqInfo.getSeqNo(),
								itsTopFrame.getApp().getAppMode(), pAppMode,
								probeNum));
			}
			//write in the temporary file
			String fileName = System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
			SequenceUtil.writeFile(blastResultPage, fileName);
			String fileUrl = "file://"+fileName;
			if(!blastResultPage.trim().equals("")) {
				SiteLauncher.displaySite(fileUrl);
			}
			
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void viewBlastResult(int pAppMode, List blastNoList, int pGroupNo) {
		
	}
	public String getOutputFormat(int pAppMode, int pProbeNo) {
	  return null;
	}
	
	/**
	 * Any exception, including a failed database lookup, yields -1 instead of propagating.
	 */
	public int getBlastIdForCompleteSequence(int pSeqNo) {
		int blastNum = -1;
		try {
			blastNum = DBModuleFactory.getBlastModuleInstance()
					.getBlastIdForSeq(pSeqNo);
		} catch (Exception e) {
			blastNum = -1;
		}
		return blastNum;
	}
	/**
	 * Same lookup, keyed also by app mode; failures return -1.
	 */
	public int getBlastIdForCompleteSequence(int pSeqNo, int pAppMode) {
		try {
			return DBModuleFactory.getBlastModuleInstance()
					.getBlastIdForSeqNoAndMode(pSeqNo, pAppMode);
		} catch (Exception e) {
			return -1;
		}
	}
}
