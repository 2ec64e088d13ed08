package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.scorpion.database.ScorpionModule;
import com.braderen.oligoproject.scorpion.gui.ViewScorpionDlg;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.data.OligoExportData;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Manager for the scorpion results of the selected sequences: loads the best scorpion of each
 * strand with its probe row (ScorpionModule), copies the scorpion and its beacon sequences, shows
 * all the structures of a scorpion and exports the results.
 */
public class ScorpionManager extends AbstractManager implements IOligoManager {

	protected AssayPanel itsAssayPanel;

	protected JTable itsSeqTable;

	public ScorpionManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsSeqTable = aTopFrame.getSearchStatusTable();
		init();
	}

	public void setAssayPanel(AssayPanel aAssayPanel) {
		itsAssayPanel = aAssayPanel;
	}

	/**
	 * Builds the header of the scorpion table in the order of the columns
	 * ScorpionModule.getDataVector returns (oligo, rating, bases, position, length, Tm, beacon
	 * Tm, hairpin dG, dimer dG, run length, BLAST and the view-all link).
	 */
	private void init() {
		Vector a_headings = new Vector();
		a_headings.add( new HeaderUnitModel());
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RATING")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BASES")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("PROBE_TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BEACON_TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BLASTSTATUS")));
		a_headings.add( new HeaderUnitModel());
		itsTableModel = new PDefaultTableModel(new Vector(), a_headings);
	}

	public void delete() {
	}

	public void deleteAll() {
	}

	public void generateReport() {
	}

	/**
	 * Clears the scorpion results table and the status
	 */
	public void clearResults() {
		((PDefaultTableModel)itsTableModel).deleteAllRows();
		itsAssayPanel.setStatus("");
	}

	/**
	 * Loads the best scorpions of the selected sequence and shows its scorpion search message.
	 */
	public void load() {
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		ScorpionModule aScorpionModule = DBModuleFactory.getScorpBeaconModuleInstance();
		Vector a_vec = new Vector();
		String aStatus = (String)itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
			a_vec = aScorpionModule.getDataVector(aSeqInfo.getSeqNo());
		String aMessage = aScorpionModule.getSearchError("ScorpionError", aSeqInfo.getSeqNo());
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]) && (aMessage == null || aMessage.trim().length() == 0))
			aMessage = updateWarningMessage(DBModuleFactory.getScorpionPrimerModuleInstance(), aSeqInfo.getSeqNo());
		((PDefaultTableModel)itsTableModel).setModel(a_vec);
		itsAssayPanel.getProbePanel().initTableHeaderRenderer();
		itsAssayPanel.setStatus(aMessage == null ? "" : aMessage);
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		if(aProbeTable.getRowCount() > 0)
			aProbeTable.addRowSelectionInterval(0, 0);
	}

	/**
	 * Copies the best scorpion sequences of the first selected sequence.
	 */
	public void copyScorpionSeq() {
		List a_list = itsTopFrame.getSelectedSeqInfo();
		if(!a_list.isEmpty())
			SequenceUtil.copyToClipboard(DBModuleFactory.getScorpBeaconModuleInstance().
				getScorpionSeq(((SelectedSeqInfo)a_list.get(0)).getSeqNo()));
	}

	/**
	 * Copies the beacon (probe) sequences of the best scorpions of the first selected sequence.
	 */
	public void copyScorpBeaconSeq() {
		List a_list = itsTopFrame.getSelectedSeqInfo();
		if(!a_list.isEmpty())
			SequenceUtil.copyToClipboard(DBModuleFactory.getScorpBeaconModuleInstance().
				getBeaconSeq(((SelectedSeqInfo)a_list.get(0)).getSeqNo()));
	}

	/**
	 * Shows all the structures stored for the given scorpion of the selected sequence.
	 */
	public void viewAllScorpStruct(int aScorpionNo) {
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		String aStructure = DBModuleFactory.getScorpBeaconModuleInstance().getAllScorpStruct(aSeqInfo.getSeqNo(), aScorpionNo);
		new ViewScorpionDlg(itsTopFrame, aStructure).showDlg();
	}

	/**
	 * Exports the scorpion results of the selected sequences on a worker thread (ExportThread)
	 * while a progress dialog is shown.
	 */
	public void export() {
		itsTopFrame.setSelectedResultTab(GUIConstants.SCORPION_TAB);
		ExportDlg aScorpionExportDlg = new ExportDlg(itsTopFrame, 7);
		aScorpionExportDlg.setHelpFileName(BDFileBundle.getValue("SCORPION_EXPORT_HELP_INDEX"));
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if(aScorpionExportDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_EXPORT"));
			ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXPORT_SCORPION_TITLE"), true);
			new ExportThread(this, aScorpionExportDlg, aPrgBarModel, aSelSeqList).start();
			aProgressDlg.showDlg();
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
	}

	/**
	 * Writes the export: searched sequences with their scorpion and primer columns, sequences whose
	 * search failed with their error, and sequences not searched with a fixed note.
	 */
	protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList) throws Exception {
		Export aExportMng = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(),
				aExportInfo.getHeaderList(), aPrgBarModel);
		ScorpionModule aScorpionModule = DBModuleFactory.getScorpBeaconModuleInstance();
		List aSeqList = aExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List aColList = new ArrayList();
		aColList.addAll(aSeqList);
		aColList.addAll(aExportInfo.getParamsList(new Integer(ExportDlg.SCORPION_PARAM)));
		aColList.addAll(aExportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM)));
		List aColListForErrMsg = new ArrayList();
		aColListForErrMsg.addAll(aSeqList);
		aColListForErrMsg.add(" Error ");
		List aColListForNotSearch = new ArrayList();
		aColListForNotSearch.addAll(aSeqList);
		aColListForNotSearch.add(" 'Scorpions " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		List aSearchedList = new ArrayList();
		List aErrList = new ArrayList();
		List aNotPerfList = new ArrayList();
		for(Iterator aIter = aSelSeqList.iterator(); aIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aErrList.add(aSeqInfo.getSeqNoObj());
			else if(aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				aNotPerfList.add(aSeqInfo.getSeqNoObj());
			else
				aSearchedList.add(aSeqInfo.getSeqNoObj());
		}
		if(aSearchedList.size() > 0)
			aExportMng.exportProps(aScorpionModule.getExportRS(aColList, aSearchedList));
		if(aErrList.size() > 0)
			aExportMng.exportSearchMessage(aScorpionModule.getExportErrorRS(aColListForErrMsg, aErrList));
		if(aNotPerfList.size() > 0)
			aExportMng.exportSearchMessage(aScorpionModule.getExportNotPerfRS(aColListForNotSearch, aNotPerfList));
		aExportMng.exportComplete();
	}

	/**
	 * Runs the Scorpion export on a worker thread so the progress bar stays responsive during the
	 * export.
	 */
	static class ExportThread extends Thread {
	    private final ExportDlg aScorpionExportDlg;
	    private final ProgressBarModel aPrgBarModel;
	    private final List aSelSeqList;
	    private final ScorpionManager manager;

	    ExportThread(ScorpionManager manager, ExportDlg dlg, ProgressBarModel model, List list) {
	        this.manager = manager;
	        aScorpionExportDlg = dlg;
	        aPrgBarModel = model;
	        aSelSeqList = list;
	    }

	    public void run() {
	        try {
	            ExportInfo exportInfo = aScorpionExportDlg.getExportInfo();
	            manager.fetchDataAndExport(exportInfo, aPrgBarModel, aSelSeqList);
	        } catch (Exception e1) {
	            // Progress is ended before the modal error dialog blocks this worker thread.
	            aPrgBarModel.setDone();
	            // Show notification to user
	            JOptionPane.showMessageDialog(manager.itsTopFrame, e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
	            aPrgBarModel.setDone();
	            e1.printStackTrace();
	            // The early return leaves the last setDone to successful runs.
	            return;
	        }
	        aPrgBarModel.setDone();
	    }
	}

	/**
	 * The SNP, the scorpion primer pair and the checked scorpion probe (its beacon part) of the
	 * selected sequence for the sequence view, as BeaconManager gives its beacons.
	 */
	public List getOligoImageData() {
		List nList = new ArrayList();
		try {
			List aSel = itsTopFrame.getSelectedSeqInfo();
			if(aSel.isEmpty())
				return nList;
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSel.get(0);
			if(SequenceUtil.isSnpSelected(aSeqInfo)) {
				Snp aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSeqInfo.getSeqNo());
				nList.add(new ImageData(aSnp.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP")));
			}
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				return nList;
			PrimerPair aPrimerPair = DBModuleFactory.getScorpionPrimerModuleInstance().getPrimerPair(aSeqInfo.getSeqNo());
			if(aPrimerPair != null) {
				Primer aSense = aPrimerPair.getSensePrimer();
				Primer aAntiSense = aPrimerPair.getAntiSensePrimer();
				nList.add(new ImageData(aSense.getstartPos(), aSense.getLength(), true, 0,
						MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
				nList.add(new ImageData(aAntiSense.getstartPos(), aAntiSense.getLength(), false, 0,
						MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
			}
			Beacon aProbe = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon(aSeqInfo.getSeqNo());
			if(aProbe != null && aProbe.getLength() > 0)
				nList.add(new ImageData(aProbe.getstartPos(), aProbe.getLength(), aProbe.getType() == 0, 3,
						MenuBundle.getValue("TOOLTIP_BEACON")));
		} catch(Exception e) {
			e.printStackTrace();
		}
		return nList;
	}

	/**
	 * Exports the sequence view of the selected sequences, with their scorpion primer pair and
	 * checked scorpion probe when the export asks for oligos.
	 */
	public void exportSeqView(final SeqViewExportParam aSeqViewExportParam) {
		try {
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			String seq = (String)PApplication.itsSeqModule.getBases(selSeqInfo.getSeqNo());
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, seq.length());
			aPrgBarModel.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"), true);
			Thread aThread = new Thread() {
				public void run() {
					try {
						fetchDataAndExportSeqView(aSeqViewExportParam, aPrgBarModel);
					} catch (Exception aExp) {
						aPrgBarModel.setDone();
						JOptionPane.showMessageDialog(itsTopFrame, aExp.getLocalizedMessage(),
								PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						aExp.printStackTrace();
						return;
					}
					aPrgBarModel.setDone();
				}
			};
			aThread.start();
			aProgressDlg.showDlg();
		}
		catch(Exception ae) {
			ae.printStackTrace();
		}
	}

	protected void fetchDataAndExportSeqView(SeqViewExportParam aSeqViewExportParam, ProgressBarModel aPrgBarModel) {
		List oligModel = new ArrayList();
		for(Iterator aIter = itsTopFrame.getSelectedSeqInfo().iterator(); aIter.hasNext();) {
			int aSeqNo = ((SelectedSeqInfo)aIter.next()).getSeqNo();
			if(aSeqViewExportParam.isExportWithOligos()) {
				List primList = new ArrayList();
				Beacon aProbe = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon(aSeqNo);
				if(aProbe != null && aProbe.getLength() > 0)
					primList.add(new OligoExportData(aProbe, aProbe.getType(), MenuBundle.getValue("TOOLTIP_BEACON")));
				PrimerPair aPrimerPair = DBModuleFactory.getScorpionPrimerModuleInstance().getPrimerPair(aSeqNo);
				if(aPrimerPair != null) {
					primList.add(new OligoExportData(aPrimerPair.getSensePrimer(), 1, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
					primList.add(new OligoExportData(aPrimerPair.getAntiSensePrimer(), 2, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
				}
				Collections.sort(primList);
				oligModel.add(primList);
			}
		}
		new SeqViewExporter(aSeqViewExportParam, aPrgBarModel, oligModel).exportSeqView();
	}
}
