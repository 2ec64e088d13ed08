package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.data.BeaconAssayPrintParam;
import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.beacon.database.BeaconModule;
import com.braderen.oligoproject.beacon.gui.BeaconSearchDlg;
import com.braderen.oligoproject.beacon.gui.ManualBeaconDlg;
import com.braderen.oligoproject.beacon.manager.BeaconAnalysisMng;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.control.Report;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.oligoproject.primer.database.PrimerParameterModule;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.data.OligoExportData;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Manager for the molecular beacon results of the selected sequences: loads and shows the best
 * beacons, runs the beacon search and the manual beacon addition (BeaconAnalysisMng, analysis
 * types 3 and 6), opens the alternate beacons and the secondary structures, copies the beacon
 * sequences and exports them. Like TaqManManager it reads the first entry of
 * itsTopFrame.getSelectedSeqInfo() without checking it, so a sequence must be selected.
 */
public class BeaconManager extends AbstractManager implements IOligoManager {

	/** Reaction condition type of the beacon search (BeaconAnalysisMng stores them under 2). */
	private static final int BEACON_RCOND_TYPE = 2;

	/** Model column holding the beacon type (0 sense, 1 anti-sense); BeaconPanel colours by it. */
	private static final int TYPE_COL = 13;

	final String RC_HEADERS = "RC_HEADERS";
	final String RC_VALUES  = "RC_VALUES";
	final String RC_UNITS   = "RC_UNITS";
	final String OLIGO_DB_COL_NAMES = "OLIGOS_DB_COL_NAMES";
	final String S_PRIMER_DB_COL    = "SENSE_PRIMER_DB_COL";
	final String A_PRIMER_DB_COL    = "ANTISENSE_PRIMER_DB_COL";
	final String PROBE_DB_COL       = "PROBE_DB_COL";
	final String TM_TA = "TM_TA";

	protected AssayPanel itsAssayPanel;

	protected JTable itsSeqTable;

	public BeaconManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsSeqTable = aTopFrame.getSearchStatusTable();
		init();
	}

	public void setAssayPanel(AssayPanel aAssayPanel) {
		itsAssayPanel = aAssayPanel;
	}

	/**
	 * Builds the header of the beacon table in the order of the columns BeaconModule.getDataVector
	 * returns: type, beacon sequence, rating, position, length, probe Tm, beacon Tm, hairpin dG,
	 * cross dimer dG and the BLAST status link the frames open on column 9; then, not shown, the
	 * structure BeaconPanel reads from column 10, run length, all structures and the type code of
	 * column 13.
	 */
	private void init() {
		Vector a_headings = new Vector();
		a_headings.add( new HeaderUnitModel());
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BASES")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RATING")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("PROBE_TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BEACON_TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BLASTSTATUS")));
		Vector a_rows = new Vector();
		itsTableModel = new PDefaultTableModel(a_rows, a_headings);
	}

	public void delete() {
	}

	public void deleteAll() {
	}

	public void generateReport() {
	}

	/**
	 * Clears the beacon results table and the status
	 */
	public void clearResults() {
		((PDefaultTableModel)itsTableModel).deleteAllRows();
		itsAssayPanel.setStatus("");
	}

	/**
	 * Loads the best beacons of the selected sequence and shows the beacon or primer search
	 * message of that sequence.
	 */
	public void load() {
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		BeaconModule aBeaconModule = DBModuleFactory.getBeaconModuleInstance();
		String aStatus = "";
		Vector a_vec = new Vector();

		String aBeaconStatus = (String) itsSeqTable.getModel().
			getValueAt(aSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
		if(!aBeaconStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
			a_vec = aBeaconModule.getDataVector(aSeqInfo.getSeqNo());
			if(DBModuleFactory.getBeaconPrimerModule().getSearchError(aSeqInfo.getSeqNo()) == null)
				aStatus = updateWarningMessage(DBModuleFactory.getBeaconPrimerModule(), aSeqInfo.getSeqNo());
			else
				aStatus = DBModuleFactory.getBeaconPrimerModule().getSearchError(aSeqInfo.getSeqNo());
		}
		else
			aStatus = aBeaconModule.getSearchError(aSeqInfo.getSeqNo());

		((PDefaultTableModel)itsTableModel).setModel(a_vec);
		itsAssayPanel.getProbePanel().initTableHeaderRenderer();
		itsAssayPanel.setStatus(aStatus == null ? "" : aStatus);
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		if(aProbeTable.getRowCount() > 0)
			aProbeTable.addRowSelectionInterval(0, 0);
	}

	/**
	 * Opens the beacon search dialog for the selected sequences and runs the search
	 * (BeaconAnalysisMng, analysis type 3) with a progress dialog.
	 */
	public void search() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		int aSnpCount = SequenceUtil.snpSelectionState(aSelectedSeqInfo);
		BeaconSearchDlg aBeaconSearchDlg = new BeaconSearchDlg(itsTopFrame, aSnpCount,
				BDFileBundle.getValue("BEACON_HELP_INDEX") + ".htm",
				BDFileBundle.getValue("BEACON_ADV_HELP_INDEX"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if(aBeaconSearchDlg.showDlg() == 0) {
			BeaconParameters aBeaconParameters = (BeaconParameters)aBeaconSearchDlg.getParameters();
			runAnalysis(aSelectedSeqInfo, 3, aBeaconParameters);
		}
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Adds a beacon the user types in for the first selected sequence (BeaconAnalysisMng,
	 * analysis type 6), with the primer parameters of the manual beacon dialog.
	 */
	public void addManualBeacon() {
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		if(aSelectedSeqInfo.isEmpty())
			return;
		itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelectedSeqInfo.get(0);
		ManualBeaconDlg aManualBeaconDlg = new ManualBeaconDlg(itsTopFrame, aSeqInfo.getAccNo(),
				BDFileBundle.getValue("BEACON_ADD_HELP_INDEX") + ".htm");
		if(aManualBeaconDlg.showDlg() == 0) {
			List aSeqList = new ArrayList();
			aSeqList.add(aSeqInfo);
			updateReactionCondition(BEACON_RCOND_TYPE);
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(
					BDMenuBundle.getValue("BEACON_SEARCHPROGRESS_LBL"));
			BeaconAnalysisMng aBeaconAnalysisMng = new BeaconAnalysisMng(aSeqList, aSearchProgressModel,
					itsTopFrame.getApp().getReactionConditions(), itsTopFrame.getSearchStatusTable().getModel(),
					6, aManualBeaconDlg.getBeaconParameters(), aManualBeaconDlg.getPrimerParam());
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			aBeaconAnalysisMng.analyze();
			aSearchProgressDialog.showDlg();
		}
		itsTopFrame.showResultsPerSeq();
	}

	private void runAnalysis(List aSelectedSeqInfo, int aAnalysisType, BeaconParameters aParameters) {
		itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BEACON_SEARCH"));
		updateReactionCondition(BEACON_RCOND_TYPE);
		ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
		SearchProgressModel aSearchProgressModel = new SearchProgressModel(
				BDMenuBundle.getValue("BEACON_SEARCHPROGRESS_LBL"));
		BeaconAnalysisMng aBeaconAnalysisMng = new BeaconAnalysisMng(aSelectedSeqInfo, aSearchProgressModel,
				aReactionCondition, itsSeqTable.getModel(), aAnalysisType, aParameters);
		SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		// analyze() starts the search thread; the modal progress dialog stays up until it ends.
		aBeaconAnalysisMng.analyze();
		aSearchProgressDialog.showDlg();
	}

	/**
	 * Puts the beacon reaction conditions of the application in use for the next search, as
	 * TaqManManager.updateReactionCondition does for its types: the NASBA set when the beacon
	 * primers of the first selected sequence were designed for NASBA (search type 14).
	 */
	public void updateReactionCondition(int aType) {
		String aRKey = "BEACON_RCOND";
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		if(!aSelectedSeqInfo.isEmpty() && DBModuleFactory.getBeaconPrimerModule().
				getSearchType(((SelectedSeqInfo)aSelectedSeqInfo.get(0)).getSeqNo()) == 14)
			aRKey = "NASBA_RCOND";
		itsTopFrame.getApp().setReactionConditions(
			(ReactionConditions)itsTopFrame.getApp().getRCondMap().get(aRKey));
	}

	/**
	 * Copies the best beacon sequences of the first selected sequence to the clipboard
	 */
	public void copyBeaconSeq() {
		List a_list = itsTopFrame.getSelectedSeqInfo();
		if(!a_list.isEmpty()) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)a_list.get(0);
			SequenceUtil.copyToClipboard(DBModuleFactory.getBeaconModuleInstance().getBeaconSeq(aSeqInfo.getSeqNo()));
		}
	}

	/**
	 * Shows the structures of all the best beacons of the selected sequence in the beacon panel.
	 */
	public void showAllStructure() {
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		try {
			String aStructure = DBModuleFactory.getBeaconModuleInstance().getAllBeaconStructure(aSeqInfo.getSeqNo());
			((com.braderen.oligoproject.beacon.gui.BeaconPanel)itsAssayPanel.getProbePanel()).setBeaconStructure(aStructure);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the alternate beacons of the selected sequence; the beacon the user picks replaces the
	 * best beacon of its type and the beacon status of the sequence follows its rating.
	 */
	public void showAlternetResults() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSeqList = itsTopFrame.getSelectedSeqInfo();
		if(!aSeqList.isEmpty()) {
			itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqList.get(0);
			int aSeqNo = aSeqInfo.getSeqNo();
			BeaconModule aBeaconModule = DBModuleFactory.getBeaconModuleInstance();
			Vector aRows = getAlternateRows(aBeaconModule.getAlternateRS(aSeqNo));
			Vector aCols = new Vector();
			aCols.add(new HeaderUnitModel());
			aCols.addAll(((PDefaultTableModel)itsTableModel).getColVector());
			PDefaultTableModel aTableModel = new PDefaultTableModel(new Vector(), aCols);
			aTableModel.setModel(aRows);
			AlternateOligoDlg aAlternateDlg = new AlternateOligoDlg(itsTopFrame,
					MSGBundle.getValue("ALTBEACON_DLG_TITLE"), aTableModel, this,
					BDFileBundle.getValue("BEACON_ALTERNATE_HELP_INDEX"),
					BDFileBundle.getValue("BEACON_ALTERNATE_HELP_INTERBAL_INDEX"), true, 1);
			if(aAlternateDlg.showDialog() == JOptionPane.OK_OPTION) {
				Vector aRow = (Vector)aTableModel.getDataVector().get(aAlternateDlg.getSelectedRow());
				int aNewBeaconNo = ((Integer)aRow.get(aRow.size() - 1)).intValue();
				int aType = ((Integer)aRow.get(aRow.size() - 2)).intValue();
				Beacon aBest = bestBeaconOfType(aSeqNo, aType);
				if(aBest != null)
					aBeaconModule.interchangeBeacon(aSeqNo, aNewBeaconNo, aBest.getProbeNo());
				TableModel aSummaryTableModel = itsTopFrame.getSearchStatusTable().getModel();
				// The rating cell is plain text (the rating follows the row number, strand and sequence); the dialog's getRatingLvl reads structure cells.
				String aNewStatus = SequenceUtil.searchStatusFor(SequenceUtil.parseFloatOrZero((String)aRow.get(3)));
				if(!((String)aSummaryTableModel.getValueAt(aSeqInfo.getTableIndex(),
						GUIConstants.BEACON_COLUMN_INDEX)).equals(aNewStatus)) {
					PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "BEACONSEARCHSTATUS", aNewStatus);
					aSummaryTableModel.setValueAt(aNewStatus, aSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
				}
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	private Beacon bestBeaconOfType(int aSeqNo, int aType) {
		for(Iterator aIter = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconList(aSeqNo).iterator(); aIter.hasNext();) {
			Beacon aBeacon = (Beacon)aIter.next();
			if(aBeacon.getType() == aType)
				return aBeacon;
		}
		return null;
	}

	/**
	 * One row per alternate beacon (GET_ALT_PROPS_QRY): rank, the shown values in the order of the
	 * beacon table (no BLAST status for an alternate), then the type and the beacon number, which
	 * the dialog does not show.
	 */
	private Vector getAlternateRows(ResultSet aRs) {
		Vector aRows = new Vector();
		try {
			int aCount = 1;
			while(aRs.next()) {
				Vector aRow = new Vector();
				int aType = aRs.getInt("TYPE");
				aRow.add(" " + aCount++ + ".");
				aRow.add(SequenceUtil.strandName(aType));
				aRow.add(aRs.getString("BEACONSEQ"));
				aRow.add(SequenceUtil.formatValue(aRs.getObject("BEACONRATING")));
				aRow.add(SequenceUtil.formatValue(aRs.getObject("BEACONPOS")));
				aRow.add(SequenceUtil.formatValue(aRs.getObject("LENGTH")));
				aRow.add(SequenceUtil.formatValue(aRs.getObject("PROBETM")));
				aRow.add(SequenceUtil.formatValue(aRs.getObject("BEACONTM")));
				aRow.add(SequenceUtil.formatValue(aRs.getObject("HPDGINTR")));
				aRow.add(SequenceUtil.formatValue(aRs.getObject("CROSSDIMERDG")));
				aRow.add("");
				aRow.add(new Integer(aType));
				aRow.add(new Integer(aRs.getInt("BEACONNO")));
				aRows.add(aRow);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return aRows;
	}

	/**
	 * Shows the secondary structure of the beacon selected in the beacon table (the first one when
	 * none is selected).
	 */
	public void showSecStructure() {
		itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		int aRow = aProbeTable.getSelectedRow();
		if(aRow < 0)
			aRow = 0;
		if(aProbeTable.getRowCount() > 0)
			showSecStructure(aRow, aProbeTable.getModel());
	}

	/**
	 * Shows the secondary structure of the best beacon of the type held in the given row.
	 */
	public void showSecStructure(int aRowNum, TableModel aStructModel) {
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		int aType = ((Integer)aStructModel.getValueAt(aRowNum, TYPE_COL)).intValue();
		Beacon aBeacon = bestBeaconOfType(aSeqInfo.getSeqNo(), aType);
		if(aBeacon != null) {
			ReactionConditions aReactionCondition = (ReactionConditions)DBModuleFactory.
				getRCondModuleInstance().getParam(aSeqInfo.getSeqNo(), BEACON_RCOND_TYPE);
			SecStructure aSecStructure = (aType == 0)
				? new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), aBeacon, null)
				: new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), null, aBeacon);
			// Index 0 is the sense beacon, index 1 the anti-sense one; -1 leaves it out.
			int[] aRowNos = {-1, -1};
			aRowNos[aType == 0 ? 0 : 1] = aType;
			new ViewSecStructDlg(itsTopFrame, aSecStructure, aRowNos, 2,
				BDFileBundle.getValue("BEACON_SEC_STRUCTURE_HELP_INDEX") + ".htm",
				MenuBundle.getValue("VIEW_SEC_STRUCT_DLG")).showDlg();
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Returns the image data of the SNP, the beacon primer pair and the best beacons of the
	 * selected sequence for the sequence view. Sense beacons run from their start position
	 * forward; anti-sense ones are stored by their 3' end, as TaqManManager treats its probes.
	 */
	public List getOligoImageData() {
		List nList = new ArrayList();
		try {
			List aSel = itsTopFrame.getSelectedSeqInfo();
			if(aSel.isEmpty())
				return nList;
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSel.get(0);
			if(SequenceUtil.isSnpSelected(aSeqInfo)) {
				Mutation aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSeqInfo.getSeqNo());
				nList.add(new ImageData(aSnp.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP")));
			}
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				return nList;
			PrimerPair aPrimerPair = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(aSeqInfo.getSeqNo());
			if(aPrimerPair != null) {
				Primer aSense = aPrimerPair.getSensePrimer();
				Primer aAntiSense = aPrimerPair.getAntiSensePrimer();
				nList.add(new ImageData(aSense.getstartPos(), aSense.getLength(), true, 0,
						MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
				nList.add(new ImageData(aAntiSense.getstartPos(), aAntiSense.getLength(), false, 0,
						MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
			}
			for(Iterator aIter = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconList(aSeqInfo.getSeqNo()).iterator(); aIter.hasNext();) {
				Beacon aBeacon = (Beacon)aIter.next();
				nList.add(new ImageData(aBeacon.getstartPos(), aBeacon.getLength(), aBeacon.getType() == 0, 3,
						MenuBundle.getValue("TOOLTIP_BEACON")));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return nList;
	}

	/**
	 * Exports the sequence view of the selected sequences, with their best beacons and beacon
	 * primer pair when the export asks for oligos.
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
						aPrgBarModel.setDone();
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
				for(Iterator aBIter = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconList(aSeqNo).iterator(); aBIter.hasNext();) {
					Beacon aBeacon = (Beacon)aBIter.next();
					primList.add(new OligoExportData(aBeacon, aBeacon.getType(), MenuBundle.getValue("TOOLTIP_BEACON")));
				}
				PrimerPair aPrimerPair = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(aSeqNo);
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

	/**
	 * Checks the best beacons and beacon primers of the selected sequences for cross
	 * hybridisation, as TaqManManager.multiplexTaqMan does for TaqMan probes: each beacon against
	 * the next one and against every primer. Pairs with a negative binding energy are listed in
	 * the multiplex result dialog.
	 */
	public void multiplexBeacon() {
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		TableModel aTableModel = itsTopFrame.getSearchStatusTable().getModel();
		StringBuffer aAccNoForMuxErr = new StringBuffer();
		boolean aIsBeaconFound = true;
		List aAccNos = new ArrayList();
		List aBeaconBases = new ArrayList();
		List aBeaconUp = new ArrayList();
		List aPrimerAccNos = new ArrayList();
		List aPrimerBases = new ArrayList();
		List aPrimerSense = new ArrayList();
		for(Iterator aItr = aSelectedSeqInfo.iterator(); aItr.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aItr.next();
			String aStatus = (String)aTableModel.getValueAt(aSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
			List aBeacons = new ArrayList();
			PrimerPair aPrimerPair = null;
			if(!aStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
				aBeacons = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconList(aSeqInfo.getSeqNo());
				aPrimerPair = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(aSeqInfo.getSeqNo());
			}
			if(aBeacons.isEmpty()) {
				aIsBeaconFound = false;
				aAccNoForMuxErr.append(aSeqInfo.getAccNo() + ", ");
				continue;
			}
			for(Iterator aBIter = aBeacons.iterator(); aBIter.hasNext();) {
				Beacon aBeacon = (Beacon)aBIter.next();
				aAccNos.add(aSeqInfo.getAccNo());
				aBeaconBases.add(aBeacon.getBeaconSeq());
				aBeaconUp.add(Boolean.valueOf(aBeacon.getType() == 0));
			}
			if(aPrimerPair != null) {
				aPrimerAccNos.add(aSeqInfo.getAccNo());
				aPrimerBases.add(aPrimerPair.getSensePrimer().getBases());
				aPrimerSense.add(Boolean.TRUE);
				aPrimerAccNos.add(aSeqInfo.getAccNo());
				aPrimerBases.add(aPrimerPair.getAntiSensePrimer().getBases());
				aPrimerSense.add(Boolean.FALSE);
			}
		}
		if(!aIsBeaconFound) {
			aAccNoForMuxErr.deleteCharAt(aAccNoForMuxErr.toString().lastIndexOf(","));
			aAccNoForMuxErr.append(".");
			JOptionPane.showMessageDialog(itsTopFrame,
				BDMSGBundle.getValue(aSelectedSeqInfo.size() == 1 ? "NO_BEACON_MUX_SINGLE_SEQ" : "NO_BEACON_MUX_MULTIPLE_SEQ")
					+ "\n" + aAccNoForMuxErr, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		updateReactionCondition(BEACON_RCOND_TYPE);
		ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
		MultiplexResultDlg aMultiResultDlg = new MultiplexResultDlg(itsTopFrame, 2,
				BDFileBundle.getValue("BEACON_MULTIPLEX_HELP_INDEX") + ".htm", MenuBundle.getValue("MULTIPLEX_BEACON_TITLE"));
		ThermoCalculator aHybrisationAnalyser = new ThermoCalculator(aReactionCondition);
		aHybrisationAnalyser.setTemperature(aReactionCondition.getTemperature());
		boolean isResultFound = false;
		for(int i = 0; i < aBeaconBases.size() - 1; i++) {
			float aDg = aHybrisationAnalyser.minScore((String)aBeaconBases.get(i), (String)aBeaconBases.get(i + 1));
			if(aDg < 0) {
				aMultiResultDlg.addRow((String)aAccNos.get(i), (String)aAccNos.get(i + 1),
					BDMenuBundle.getValue("MUX_BEACON"), BDMenuBundle.getValue("MUX_BEACON"),
					(String)aBeaconBases.get(i), (String)aBeaconBases.get(i + 1),
					((Boolean)aBeaconUp.get(i)).booleanValue(), ((Boolean)aBeaconUp.get(i + 1)).booleanValue(),
					aDg, aHybrisationAnalyser.getBestMatch());
				isResultFound = true;
			}
		}
		for(int i = 0; i < aBeaconBases.size(); i++) {
			for(int j = 0; j < aPrimerBases.size(); j++) {
				float aDg = aHybrisationAnalyser.minScore((String)aBeaconBases.get(i), (String)aPrimerBases.get(j));
				if(aDg < 0) {
					aMultiResultDlg.addRow((String)aAccNos.get(i), (String)aPrimerAccNos.get(j),
						BDMenuBundle.getValue("MUX_BEACON"), MenuBundle.getValue("MUX_PRIMER"),
						(String)aBeaconBases.get(i), (String)aPrimerBases.get(j),
						((Boolean)aBeaconUp.get(i)).booleanValue(), ((Boolean)aPrimerSense.get(j)).booleanValue(),
						aDg, aHybrisationAnalyser.getBestMatch());
					isResultFound = true;
				}
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if(!isResultFound) {
			JOptionPane.showMessageDialog(itsTopFrame,
				BDMSGBundle.getValue(aSelectedSeqInfo.size() == 1 ? "NO_TAQMAN_MUX_RESULT_SINGLE_SEQ" : "NO_TAQMAN_MUX_RESULT_MULTIPLE_SEQ"),
				PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		aMultiResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Exports the beacon results of the selected sequences on a worker thread
	 * (BeaconManagerExportThread) while a progress dialog is shown.
	 */
	public void export() {
		itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
		ExportDlg aBeaconExportDlg = new ExportDlg(itsTopFrame, 2);
		aBeaconExportDlg.setHelpFileName(BDFileBundle.getValue("BEACON_EXPORT_HELP_INDEX"));
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if(aBeaconExportDlg.showDlg() == 0) {
			ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXPORT_BEACON_TITLE"), true);
			new BeaconManagerExportThread(this, aBeaconExportDlg, aPrgBarModel, aSelSeqList).start();
			aProgressDlg.showDlg();
		}
	}

	/**
	 * Writes the export: searched sequences with their beacon and primer columns, sequences whose
	 * search failed with their error, and sequences not searched with a fixed note.
	 */
	protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList) throws Exception {
		Export aExportMng = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(),
				aExportInfo.getHeaderList(), aPrgBarModel);
		BeaconModule aBeaconModule = DBModuleFactory.getBeaconModuleInstance();
		List aSeqList = aExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List aBeaconList = aExportInfo.getParamsList(new Integer(ExportDlg.BEACON_PARAM));
		List aPrimerList = aExportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));
		List aColList = new ArrayList();
		aColList.addAll(aSeqList);
		aColList.addAll(aBeaconList);
		List aPrimerColList = new ArrayList();
		aPrimerColList.addAll(aSeqList);
		aPrimerColList.addAll(aPrimerList);
		List aColListForErrMsg = new ArrayList();
		aColListForErrMsg.addAll(aSeqList);
		aColListForErrMsg.add(" Error ");
		List aColListForNotSearch = new ArrayList();
		aColListForNotSearch.addAll(aSeqList);
		aColListForNotSearch.add(" 'Beacon " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		List aSearchedList = new ArrayList();
		List aErrList = new ArrayList();
		List aNotPerfList = new ArrayList();
		for(Iterator aIter = aSelSeqList.iterator(); aIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aErrList.add(aSeqInfo.getSeqNoObj());
			else if(aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				aNotPerfList.add(aSeqInfo.getSeqNoObj());
			else
				aSearchedList.add(aSeqInfo.getSeqNoObj());
		}
		if(aSearchedList.size() > 0) {
			aExportMng.exportProps(aBeaconModule.getExportRS(aColList, aSearchedList));
			if(aPrimerList.size() > 0)
				aExportMng.exportProps(aBeaconModule.getPrimerExportRS(aPrimerColList, aSearchedList));
		}
		if(aErrList.size() > 0)
			aExportMng.exportSearchMessage(aBeaconModule.getExportErrorRS(aColListForErrMsg, aErrList));
		if(aNotPerfList.size() > 0)
			aExportMng.exportSearchMessage(aBeaconModule.getExportNotPerfRS(aColListForNotSearch, aNotPerfList));
		aExportMng.exportComplete();
	}

	/**
	 * Prints the beacon report of the selected sequences, with the print parameters last stored.
	 */
	public void print(String aTitle) {
		printAssayReport(aTitle, PRINT_ACTION, GUIConstants.BEACON_TAB,
			FileBundle.getValue("BEACON_PRINT_PARAM"), new BeaconAssayPrintParam(), "Beacon");
	}

	/**
	 * Shows the beacon report of the selected sequences on screen.
	 */
	public void printPreview(String aTitle) {
		printAssayReport(aTitle, PRINT_PREV_ACTION, GUIConstants.BEACON_TAB,
			FileBundle.getValue("BEACON_PRINT_PARAM"), new BeaconAssayPrintParam(), "Beacon");
	}

	/**
	 * Opens the print preferences of the beacon report (report kind 42); status 0 shows a
	 * preview and status 2 prints, both with the chosen preferences.
	 */
	public void setPrintPref() {
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
		List aSelSeq = itsTopFrame.getSelectedSeqInfo();
		readAssayPrintParam(aSelSeq, FileBundle.getValue("BEACON_PRINT_PARAM"),
			new BeaconAssayPrintParam(), "Beacon");
		int aSeqNo = ((SelectedSeqInfo)aSelSeq.get(0)).getSeqNo();
		boolean isPrimerUsed = DBModuleFactory.getPrimerParameterModule().
			isPrimerParametersExist(aSeqNo, PrimerParameterModule.BEACON_TYPE);
		boolean isBlastParamUsed = DBModuleFactory.getBlastParameterModule().
			isBlastParametersUsed(aSeqNo, 1);
		PrintPrefDlg aPrefDlg = new PrintPrefDlg(itsTopFrame, 42, itsAssayPrintParam,
			isPrimerUsed, isBlastParamUsed,
			BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
		aPrefDlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
		int aStatus = aPrefDlg.showDlg();
		if(aStatus == 0 || aStatus == 2) {
			itsAssayPrintParam = (OligoAssayPrintParam)aPrefDlg.getOligoAssayPrintParam();
			itsParamToInclude = aPrefDlg.getParamToInclude();
			isBlastParamToInclude = aPrefDlg.isBlastParamToInclude();
			if(aStatus == 0)
				generateReport(BDMenuBundle.getValue("PRINT_TITLE"), PRINT_PREF_ACTION);
			else
				print(BDMenuBundle.getValue("PRINT_TITLE"));
		}
	}

	/**
	 * Builds the application report of the selected sequences from the beacon print parameters.
	 */
	public boolean prepareAppReportRoot(List aSelSeqList, String aTitle, ProgressBarModel aPrgBarModel) {
		int aSeqNo = ((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo();
		if(!DBModuleFactory.getPrimerParameterModule().isPrimerParametersExist(aSeqNo, PrimerParameterModule.BEACON_TYPE))
			itsParamToInclude = 39;
		ReportInfo aReportInfo = new ReportInfo();
		boolean isTmOptimized = false;
		if(itsParamToInclude != 39)
			isTmOptimized = DBModuleFactory.getPrimerParameterModule().
				isPrimerParamTmOptimized(aSeqNo, PrimerParameterModule.BEACON_TYPE);
		aReportInfo.put(TM_TA, new Boolean(isTmOptimized));

		itsAssayPrintParam.getSeqPrintParameters().setColNamesHashMap(PApplication.itsSeqModule.getColNamesMap(0));
		BeaconPrintParameters aBeaconPrintParam = (BeaconPrintParameters)itsAssayPrintParam.getProbeParameters();
		aBeaconPrintParam.setColNamesHashMap(DBModuleFactory.getBeaconModuleInstance().getColNamesMap(0));
		aBeaconPrintParam.setParamColNamesHashMap(DBModuleFactory.getBeaconParameterModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setColNamesHashMap(DBModuleFactory.getBeaconPrimerModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setParamColNamesHashMap(DBModuleFactory.getPrimerParameterModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setReportInfo(aReportInfo);

		return prepareAssayAppReport(aSeqNo, 1, aPrgBarModel, aSelSeqList);
	}

	/**
	 * Builds the XML report of the beacon results of the given sequences, in the same steps as
	 * the TaqMan report: reaction conditions, the oligo columns (sense primer, beacon, antisense
	 * primer), the parameter columns, then the print rows of the first sequence and of the group.
	 */
	protected Report fetchDataForXML(ReportInfo aReportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList) throws Exception {
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSelSeqList.get(0);
		ReactionConditions aReactionCondition = (ReactionConditions)DBModuleFactory.
			getRCondModuleInstance().getParam(aSelSeqInfo.getSeqNo(), BEACON_RCOND_TYPE);
		aReportInfo.put(RC_HEADERS, aReactionCondition.getRCHeaders());
		aReportInfo.put(RC_VALUES, aReactionCondition.getRCValues());
		aReportInfo.put(RC_UNITS, aReactionCondition.getRCUnits());

		List aExportParamList = new ArrayList();
		if(isBlastParamToInclude)
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(47)));

		List aOligosDBColNames = new ArrayList();
		aOligosDBColNames.add("SENSESEQBASE");
		aOligosDBColNames.add("SENSEPOS");
		aOligosDBColNames.add("SENSELENGTH");
		aOligosDBColNames.add("SENSETYPE");
		aReportInfo.put(S_PRIMER_DB_COL, "SENSESEQBASE");
		String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
			getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
		// The beacon columns are added only when the first sequence has beacon results; the
		// beacon type (0 sense, 1 anti-sense) of the first row decides the type label.
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
			aOligosDBColNames.add("BEACONSEQ");
			aOligosDBColNames.add("BEACONPOS");
			aOligosDBColNames.add("LENGTH");
			int aBeaconType = ((Integer)itsTableModel.getValueAt(0, TYPE_COL)).intValue();
			aOligosDBColNames.add(aBeaconType == 0 ? "SENSE_PROBETYPE" : "ANTISENSE_PROBETYPE");
			aReportInfo.put(PROBE_DB_COL, "BEACONSEQ");
		}
		aOligosDBColNames.add("ANTISEQBASE");
		aOligosDBColNames.add("ANTIPOS");
		aOligosDBColNames.add("ANTILENGTH");
		aOligosDBColNames.add("ANTISENSETYPE");
		aReportInfo.put(A_PRIMER_DB_COL, "ANTISEQBASE");
		aReportInfo.put(OLIGO_DB_COL_NAMES, aOligosDBColNames);

		aExportParamList.addAll(aReportInfo.getParamsList(new Integer(2)));
		aExportParamList.addAll(aReportInfo.getParamsList(new Integer(4)));
		aExportParamList.addAll(aReportInfo.getParamsList(new Integer(3)));
		if(itsParamToInclude != 39) {
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(19)));
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(22)));
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(25)));
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(28)));
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(31)));
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(34)));
		}
		String[] aPositionCols = { "SENSEPOS", "SENSELENGTH", "BEACONPOS", "LENGTH", "ANTIPOS",
			"ANTILENGTH", "TYPE", "SEQLENGTH" };
		for(int i = 0; i < aPositionCols.length; i++) {
			if(!aExportParamList.contains(aPositionCols[i]))
				aExportParamList.add(aPositionCols[i]);
		}
		Report aRpt = new Report(itsTopFrame, aReportInfo, aPrgBarModel);

		List aSearchedSeqList = new ArrayList();
		for(Iterator aSeqIter = aSelSeqList.iterator(); aSeqIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqIter.next();
			String aSeqStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
			if(!aSeqStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aSeqStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aSearchedSeqList.add(aSeqInfo.getSeqNoObj());
		}
		BeaconModule aBeaconModule = DBModuleFactory.getBeaconModuleInstance();
		int aMaxSeq = 100;
		for(int i = 0; i < aSearchedSeqList.size() && !aPrgBarModel.isIntrupted(); i += aMaxSeq) {
			List aSubSearchedSeqList = new ArrayList(aSearchedSeqList.subList(i,
				Math.min(i + aMaxSeq, aSearchedSeqList.size())));
			List aFirstSeq = new ArrayList();
			aFirstSeq.add(aSubSearchedSeqList.get(0));
			// The rows of the whole group are read only when it holds more than one sequence.
			ResultSet aGroupRS = null;
			if(aSubSearchedSeqList.size() > 1)
				aGroupRS = aBeaconModule.getPrintRS(aExportParamList, aSubSearchedSeqList, isBlastParamToInclude, itsParamToInclude);
			ResultSet aFirstRS = aBeaconModule.getPrintRS(aExportParamList, aFirstSeq, isBlastParamToInclude, itsParamToInclude);
			((XMLExporter)(Object)aRpt.getExporter()).createAppReportRoot(aFirstRS, aGroupRS, "Beacon");
		}
		return aRpt;
	}

	/**
	 * Runs the beacon export off the calling thread so the progress bar can update while it works. The
	 * progress model is marked done on both the success and the failure path.
	 */
	static class BeaconManagerExportThread extends Thread {
	    private final ExportDlg aBeaconExportDlg;
	    private final ProgressBarModel aPrgBarModel;
	    private final List aSelSeqList;
	    private final BeaconManager manager;

	    BeaconManagerExportThread(BeaconManager manager, ExportDlg dlg, ProgressBarModel model, List list) {
	        this.manager = manager;
	        aBeaconExportDlg = dlg;
	        aPrgBarModel = model;
	        aSelSeqList = list;
	    }

	    public void run() {
	        try {
	            ExportInfo exportInfo = aBeaconExportDlg.getExportInfo();
	            manager.fetchDataAndExport(exportInfo, aPrgBarModel, aSelSeqList);
	        } catch (Exception e1) {
	            // Marks progress done before the modal error dialog, so the progress display is
	            // released while the user reads the message.
	            aPrgBarModel.setDone();
	            // Show notification to user
	            JOptionPane.showMessageDialog(manager.itsTopFrame, e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
	            aPrgBarModel.setDone();
	            e1.printStackTrace();
	            // Returns early so setDone below runs only on the success path.
	            return;
	        }
	        aPrgBarModel.setDone();
	    }
	}
}
