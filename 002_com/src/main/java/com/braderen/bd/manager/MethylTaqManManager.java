package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.methyltaqman.data.EvaluateMethylTaqManSearchParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchParameters;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.methyltaqman.gui.EvaluateMethylTaqManDlg;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManSearchDlg;
import com.braderen.oligoproject.methyltaqman.manager.MethylTaqManSearchManager;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.control.Report;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManModule;
import com.braderen.oligoproject.methyltaqman.gui.AlternateMethylTaqManDlg;
import com.braderen.oligoproject.methyltaqman.gui.MultiplexStrandSelectionDlg;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.probe.data.ProbeAssayPrintParam;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Manager for the MethyLight TaqMan probes of the selected sequence: loads the probes of the
 * strand whose tab is selected (0 sense, 1 anti-sense, as MethylTaqManOptPrimerManager does for
 * the primers), clears the MethyLight panels, copies the probe sequences and exports them.
 */
public class MethylTaqManManager extends AbstractManager implements IOligoManager {

	protected AssayPanel itsAssayPanel;

	protected JTable itsSeqTable;

	/** The strand tab of the MethyLight assay panel: 0 sense, 1 anti-sense. */
	private int itsSelectedTabIndex = 0;

	/**
	 * Set by the frame while it builds the MethyLight panels for a newly selected sequence; the
	 * frame sets it back to false once the panels are filled.
	 */
	private boolean isInitializationStep = false;

	/** The MethyLight results table of the frame and its model. */
	private JTable itsMethylLightResTable;
	private PDefaultTableModel itsMethylLightResTableModel;

	/**
	 * The converted strands of a MethyLight assay, in the order the MethyLight sequence view
	 * takes their image lists: methylated sense/anti-sense (2, 3), unmethylated (22, 33),
	 * untreated (222, 333).
	 */
	private static final int[] METHYL_SEQ_TYPES = {2, 3, 22, 33, 222, 333};

	/** Last column of a probe row of the probe panel (MethylTaqManModule.getDataVector): the methyl sequence type of the probe. */
	private static final int PROBE_SEQ_TYPE_COL = 15;

	/** Report kind of the MethyLight report in the print preferences dialog. */
	private static final int METHYLTAQMAN_REPORT = 65;

	/** Parameter type of the MethyLight primer parameters and BLAST usage (MethylTaqManModule print queries). */
	private static final int METHYLTAQMAN_PARAM_TYPE = 8;
	private static final int METHYLTAQMAN_BLAST_USEDFOR = 7;

	final String RC_HEADERS = "RC_HEADERS";
	final String RC_VALUES  = "RC_VALUES";
	final String RC_UNITS   = "RC_UNITS";
	final String OLIGO_DB_COL_NAMES = "OLIGOS_DB_COL_NAMES";
	final String S_PRIMER_DB_COL    = "SENSE_PRIMER_DB_COL";
	final String A_PRIMER_DB_COL    = "ANTISENSE_PRIMER_DB_COL";
	final String PROBE_DB_COL       = "PROBE_DB_COL";
	final String TM_TA = "TM_TA";

	/** The converted strands (METHYL_SEQ_TYPES codes) the report is made for. */
	private List itsPrintSeqTypeList = new ArrayList();

	public MethylTaqManManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsSeqTable = aTopFrame.getSearchStatusTable();
		init();
	}

	public void setAssayPanel(AssayPanel aAssayPanel) {
		itsAssayPanel = aAssayPanel;
	}

	public void setSelectedTabIndex(int aSelectedTabIndex) {
		itsSelectedTabIndex = aSelectedTabIndex;
	}

	public void setInitializationStepFlag(boolean aFlag) {
		isInitializationStep = aFlag;
	}

	public void setMethylLightResTable(JTable aTable) {
		itsMethylLightResTable = aTable;
	}

	public void setMethylLightResTableModel(PDefaultTableModel aModel) {
		itsMethylLightResTableModel = aModel;
	}

	/**
	 * Builds the header of the MethyLight probe table in the column order of
	 * MethylTaqManModule.getDataVector (CpG count after the length).
	 */
	private void init() {
		Vector a_headings = new Vector();
		a_headings.add( new HeaderUnitModel());
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RATING")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BASES")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("CPG")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BLASTSTATUS")));
		itsTableModel = new PDefaultTableModel(new Vector(), a_headings);
	}

	public void updateTableHeaders() {
		((PDefaultTableModel)itsTableModel).setColumnIdentifiers(((PDefaultTableModel)itsTableModel).getColVector());
	}

	public void delete() {
	}

	public void deleteAll() {
	}

	public void generateReport() {
	}

	/**
	 * Loads the MethyLight probes of the strand whose tab is selected.
	 */
	public void load() {
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		MethylTaqManModule aMethylModule = DBModuleFactory.getMethylTaqManModuleInstance();
		Vector aRowData = new Vector();
		String aStatus = (String)itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(),
				GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
			aRowData = aMethylModule.getDataVector(aSeqInfo.getSeqNo(), itsSelectedTabIndex);
		((PDefaultTableModel)itsTableModel).setModel(aRowData);
		itsAssayPanel.getProbePanel().initTableHeaderRenderer();
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		if(aProbeTable.getModel().getRowCount() > 0) {
			aProbeTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
			aProbeTable.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Clears the probe table and the status
	 */
	public void clearResults() {
		((PDefaultTableModel)itsTableModel).deleteAllRows();
		itsAssayPanel.setStatus("");
	}

	/**
	 * Clears the probe model and status of the given MethyLight assay panel and reinitializes its
	 * header renderer.
	 */
	public void clearResults(AssayPanel aAssayPanel) {
		aAssayPanel.getProbePanel().getModel().deleteAllRows();
		aAssayPanel.setStatus("");
		aAssayPanel.getProbePanel().initTableHeaderRenderer();
	}

	/**
	 * Clears the MethyLight results table of the frame.
	 */
	public void clearMethylLightResults() {
		if(itsMethylLightResTableModel != null)
			itsMethylLightResTableModel.deleteAllRows();
	}

	/**
	 * Copies the best MethyLight probe sequences of the selected strand of the first selected
	 * sequence.
	 */
	public void copyProbeSeq() {
		List a_list = itsTopFrame.getSelectedSeqInfo();
		if(!a_list.isEmpty()) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)a_list.get(0);
			SequenceUtil.copyToClipboard(DBModuleFactory.getMethylTaqManModuleInstance().
				getMethylTaqManSeq(aSeqInfo.getSeqNo(), itsSelectedTabIndex));
		}
	}

	/**
	 * Exports the MethyLight probe results of the selected sequences on a worker thread
	 * (ExportThread) while a progress dialog is shown.
	 */
	public void export() {
		itsTopFrame.setSelectedResultTab(GUIConstants.METHYLIGHT_TAQMAN_TAB);
		ExportDlg aMethylTaqManExportDlg = new ExportDlg(itsTopFrame, 6);
		aMethylTaqManExportDlg.setHelpFileName(BDFileBundle.getValue("METHYLTAQMAN_EXPORT_HELP_INDEX"));
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if(aMethylTaqManExportDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLIGHT_EXPORT"));
			ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXPORT_METHYL_TAQMAN_TITLE"), true);
			new ExportThread(this, aMethylTaqManExportDlg, aPrgBarModel, aSelSeqList).start();
			aProgressDlg.showDlg();
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
	}

	/**
	 * Writes the export of the sequences whose MethyLight search is done, limited to the strand
	 * the sequence export parameters of the dialog ask for.
	 */
	protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList, SequenceExportParameters aSeqParams) throws Exception {
		Export aExportMng = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(),
				aExportInfo.getHeaderList(), aPrgBarModel);
		List aColList = new ArrayList();
		aColList.addAll(aExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM)));
		aColList.addAll(aExportInfo.getParamsList(new Integer(ExportDlg.METHYL_TAQMAN_PARAM)));
		List aSearchedList = new ArrayList();
		for(Iterator aIter = aSelSeqList.iterator(); aIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
			if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				aSearchedList.add(aSeqInfo.getSeqNoObj());
		}
		if(aSearchedList.size() > 0) {
			// The strand chosen in the dialog (0 sense, 1 anti-sense) limits the exported probes.
			List aMethylSeqTypes = new ArrayList();
			aMethylSeqTypes.add(new Integer(aSeqParams.getStrandType()));
			aExportMng.exportProps(DBModuleFactory.getMethylTaqManModuleInstance().exportStrandsProps(aColList, aSearchedList, aMethylSeqTypes));
		}
		aExportMng.exportComplete();
	}

	/**
	 * Opens the alternate MethyLight probes of the first selected sequence with the primer pairs
	 * of each probe (AlternateMethylTaqManDlg reads them itself) and stores the probe and primer
	 * pair chosen there as the checked ones.
	 */
	public void showAlternetResults() {
		List aSel = itsTopFrame.getSelectedSeqInfo();
		if(aSel.isEmpty())
			return;
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.METHYLIGHT_TAQMAN_TAB);
		int aSeqNo = ((SelectedSeqInfo)aSel.get(0)).getSeqNo();
		Vector aProbeHeadings = new Vector();
		aProbeHeadings.add(new HeaderUnitModel());
		aProbeHeadings.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		aProbeHeadings.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		aProbeHeadings.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		aProbeHeadings.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		aProbeHeadings.add(new HeaderUnitModel(MenuBundle.getValue("CPG")));
		aProbeHeadings.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		aProbeHeadings.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		aProbeHeadings.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		aProbeHeadings.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		Vector aPrimerHeadings = new Vector(aProbeHeadings);
		aPrimerHeadings.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		PDefaultTableModel aProbeModel = new PDefaultTableModel(new Vector(), aProbeHeadings);
		PDefaultTableModel aPrimerModel = new PDefaultTableModel(new Vector(), aPrimerHeadings);
		// Column 11 of the probe rows holds the probe type (the probe number is the column before
		// it); 3 is the TaqMan structure view.
		AlternateMethylTaqManDlg aAlternateDlg = new AlternateMethylTaqManDlg(itsTopFrame,
				BDMSGBundle.getValue("ALTTAQMAN_DLG_TITLE"), aProbeModel, aPrimerModel, this,
				BDFileBundle.getValue("METHYLTAQMAN_ALTERNATE_HELP_INDEX"),
				BDFileBundle.getValue("METHYLTAQMAN_ALTERNATE_HELP_INTERNAL_INDEX"), true, 11, 3);
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if(aAlternateDlg.showDialog() == 0) {
			int[] aCheckedNos = { aAlternateDlg.getNewTqNum() };
			DBModuleFactory.getMethylTaqManModuleInstance().updateCheckedProps(aSeqNo, 0, aCheckedNos,
					aAlternateDlg.getNewPrimerNum());
			DBModuleFactory.getMethylTaqManPrimerModule().updateCheckedProps(aSeqNo,
					DBModuleFactory.getMethylTaqManPrimerModule().getPrimerPairNum(aSeqNo), aAlternateDlg.getNewPrimerNum());
			itsTopFrame.showResultsPerSeq();
		}
	}

	/**
	 * Shows the secondary structure of the MethyLight probe selected in the probe panel (the
	 * first probe when none is selected).
	 */
	public void showSecStructure() {
		itsTopFrame.setSelectedResultTab(GUIConstants.METHYLIGHT_TAQMAN_TAB);
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		TableModel aModel = itsAssayPanel.getProbePanel().getTable().getModel();
		if(aModel.getRowCount() == 0)
			return;
		int aRow = Math.max(itsAssayPanel.getProbePanel().getTable().getSelectedRow(), 0);
		// Each probe is a label row and a data row; both end with the methyl sequence type of
		// the probe (PROBE_SEQ_TYPE_COL), whose best probe is the one shown.
		int aMethylSeqType = ((Integer)aModel.getValueAt(aRow, PROBE_SEQ_TYPE_COL)).intValue();
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		MethylTaqMan aProbe = DBModuleFactory.getMethylTaqManModuleInstance().getBestTaqMan(aSeqInfo.getSeqNo(), aMethylSeqType);
		showProbeStructure(aSeqInfo, aProbe.getBases(), aProbe.getType());
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Shows the secondary structure of a probe row of the alternate MethyLight probe dialog
	 * (bases in column 2, probe type in column 11).
	 */
	public void showSecStructure(int aRowNum, TableModel aStructModel) {
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		String aBases = ((StructureOligoData)aStructModel.getValueAt(aRowNum, 2)).getUpperVal();
		int aType = ((Integer)aStructModel.getValueAt(aRowNum, 11)).intValue();
		showProbeStructure(aSeqInfo, aBases, aType);
	}

	/**
	 * Opens the structure view of one probe: type 0 is shown as the sense oligo, any other type
	 * as the anti-sense one.
	 */
	private void showProbeStructure(SelectedSeqInfo aSeqInfo, String aBases, int aType) {
		String aSenseSeq = "";
		String aAntiSenseSeq = "";
		int[] aRowNos = {-1, -1};
		if(aType == 0) {
			aSenseSeq = aBases;
			aRowNos[0] = 0;
		}
		else {
			aAntiSenseSeq = aBases;
			aRowNos[1] = 1;
		}
		SecStructure aSecStructure = new SecStructure(itsTopFrame.getApp().getReactionConditions(),
				aSeqInfo.getAccNo(), aSenseSeq, aAntiSenseSeq, 11);
		new ViewSecStructDlg(itsTopFrame, aSecStructure, aRowNos, 3,
				BDFileBundle.getValue("TAQMAN_SEC_STRUCTURE_HELP_INDEX") + ".htm",
				TaqManBundle.getValue("TAQMAN_SEC_STRUCT_TITLE")).showDlg();
	}

	/**
	 * The MethyLight probe search (Search menu of the MethyLight mode): MethylTaqManSearchDlg, then
	 * MethylTaqManSearchManager (analysis type 7) on the converted strand chosen, once per strand
	 * when both are chosen, with the checked CpG island of the first selected sequence.
	 */
	public void search() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		int[] aSeqArr = TableRanges.getRangeBounds(itsSeqTable.getModel(), aSelectedSeqInfo,
				GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
		int[] aSeqArr2 = TableRanges.getRangeBounds(itsSeqTable.getModel(), aSelectedSeqInfo,
				GUIConstants.TEMPLATE_COLUMN_INDEX, 1);
		List aBlastNotPerformedSeqList = TaqManManager.findNotPerformedInColumnIndex(
				itsSeqTable.getModel(), aSelectedSeqInfo, GUIConstants.BLAST_COLUMN_INDEX);
		List aNotPerformedTemplateSeqList = TaqManManager.findNotPerformedInColumnIndex(
				itsSeqTable.getModel(), aSelectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX);
		MethylTaqManSearchDlg aSearchDlg = new MethylTaqManSearchDlg(itsTopFrame, aSelectedSeqInfo,
				aSeqArr, aSeqArr2, aBlastNotPerformedSeqList, aNotPerformedTemplateSeqList,
				BDFileBundle.getValue("METHYLTAQMAN_HELP_INDEX"), BDFileBundle.getValue("METHYLTAQMAN_ADV_HELP_INDEX"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if(aSearchDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLTQ_SEARCH"));
			MethylTaqManSearchParameters aSearchParameters = (MethylTaqManSearchParameters)aSearchDlg.getParameters();
			ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
			CpGIsland aCpGIsland = DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(
					((SelectedSeqInfo)aSelectedSeqInfo.get(0)).getSeqNo());
			int aStrand = aSearchDlg.getStrandSelected();
			// 1 sense, 2 anti-sense, 3 both: the sense strand first
			for(int aSense = 1; aSense >= 0; aSense--) {
				if((aSense == 1 && aStrand == 2) || (aSense == 0 && aStrand == 1))
					continue;
				aSearchParameters.setSenseStrandSelected(aSense == 1);
				SearchProgressModel aSearchProgressModel = new SearchProgressModel(
						BDMenuBundle.getValue("METHYL_TAQMAN_SEARCHPROGRESS_LBL"));
				MethylTaqManSearchManager aSearchManager = new MethylTaqManSearchManager(aSelectedSeqInfo,
						aSearchProgressModel, aReactionCondition, itsSeqTable.getModel(), 7,
						aSearchParameters, aCpGIsland);
				SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
				aSearchManager.analyze();
				aSearchProgressDialog.showDlg();
			}
		}
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * The MethyLight probe evaluation (manual / evaluate action): EvaluateMethylTaqManDlg, then
	 * MethylTaqManSearchManager (analysis type 8) on the converted strand chosen, with the checked
	 * CpG island of the first selected sequence. The side not given (primer pair or probe) is
	 * searched with the parameters of the last MethyLight search (MethylTaqManSearchDlg's file).
	 * The engine evaluates one assay: the methylated oligos, the first of each comma list.
	 */
	public void manaulTaqManSearch() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelectedSeqInfo.get(0);
		EvaluateMethylTaqManDlg aEvalDlg = new EvaluateMethylTaqManDlg(itsTopFrame, aSelectedSeqInfo,
				aSeqInfo.getSeqLength(), BDFileBundle.getValue("EVAL_METHYLTAQMAN_PARAMETERS_HELP")+".htm",
				BDFileBundle.getValue("METHYLTAQMAN_ADV_HELP_INDEX"), BDFileBundle.getValue("METHYLTAQMAN_ADV_HELP_INDEX"),
				BDFileBundle.getValue("METHYLTAQMAN_HELP_INDEX"), BDFileBundle.getValue("METHYLTAQMAN_HELP_INDEX_FOR_POSITION"),
				BDFileBundle.getValue("METHYLTAQMAN_HELP_INDEX_FOR_CPG"),
				DBModuleFactory.getCpGIslandModuleInstance().isUMUTAvailable(aSeqInfo.getSeqNo()));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if(aEvalDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLTQ_SEARCH"));
			EvaluateMethylTaqManSearchParameters aEvalParameters = aEvalDlg.getParameters();
			if(aEvalParameters.getInputType() == EvaluateMethylTaqManSearchParameters.SEQUENCE_INPUT_TYPE) {
				if(aEvalParameters.isEvalPPair() && aEvalParameters.getPrimerPairSeqArr() != null)
					aEvalParameters.setPPairSeq(aEvalParameters.getPrimerPairSeqArr()[0]);
				if(aEvalParameters.isEvalMethylTaqMan() && aEvalParameters.getProbeSeqArr() != null)
					aEvalParameters.setMethylTaqManSeq(aEvalParameters.getProbeSeqArr()[0]);
			}
			ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
			CpGIsland aCpGIsland = DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(aSeqInfo.getSeqNo());
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(
					BDMenuBundle.getValue("METHYL_TAQMAN_SEARCHPROGRESS_LBL"));
			MethylTaqManSearchManager aSearchManager = new MethylTaqManSearchManager(aSelectedSeqInfo,
					aSearchProgressModel, aReactionCondition, itsSeqTable.getModel(), 8,
					aEvalParameters, readLastMethylTaqManParam(), aCpGIsland);
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			aSearchManager.analyze();
			aSearchProgressDialog.showDlg();
		}
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * The parameters of the last MethyLight search (saved by MethylTaqManSearchDlg), or new
	 * defaults when the file is missing or unreadable.
	 */
	private MethylTaqManSearchParameters readLastMethylTaqManParam() {
		MethylTaqManSearchParameters aParams = null;
		try {
			ObjectInputStream aInputStream = new ObjectInputStream(new FileInputStream(
					System.getProperty("user.dir") + System.getProperty("file.separator") +
					FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
					FileBundle.getValue("METHYL_TAQMAN_SEARCH_PARAM")));
			aParams = (MethylTaqManSearchParameters)aInputStream.readObject();
			aInputStream.close();
		} catch(Exception e) {
		}
		if(aParams == null)
			aParams = new MethylTaqManSearchParameters();
		return aParams;
	}

	/**
	 * Loads the converted strands of the first selected sequence with their MethyLight probe and
	 * primer statuses into the MethyLight results table of the frame (the frame selects its row).
	 */
	public void loadMethyLightSubPanelResults() {
		List a_list = itsTopFrame.getSelectedSeqInfo();
		if(itsMethylLightResTableModel == null || a_list.isEmpty())
			return;
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)a_list.get(0);
		itsMethylLightResTableModel.setModel(DBModuleFactory.getCpGIslandModuleInstance().
				getSubDataVector(aSeqInfo.getSeqNo()));
	}

	/**
	 * Returns the marks of the original sequence of the first selected sequence: the SNP and the
	 * exon junctions (the MethyLight assays stand on the converted strands, see
	 * getOligoImageDataForMethylight).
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
			// Index 0 holds the positions of the exon junctions and index 2 their names.
			List a_vExon = DBModuleFactory.getSeqFeatureModule().getExonsForJuctionRangeList(aSeqInfo.getSeqNo());
			List a_status = (List)a_vExon.get(0);
			List a_name = (List)a_vExon.get(2);
			for(int i = 0; i < a_status.size(); i++)
				nList.add(new ImageData(((Integer)a_status.get(i)).intValue(), 2, true, 8, a_name.get(i).toString()));
		}
		catch(Exception e) {e.printStackTrace();}
		return nList;
	}

	/**
	 * Returns one image list per converted strand (METHYL_SEQ_TYPES order) of the first selected
	 * sequence: the best MethyLight primer pair and probe of each strand that has results.
	 */
	public List getOligoImageDataForMethylight() {
		List aImageLists = new ArrayList();
		for(int i = 0; i < METHYL_SEQ_TYPES.length; i++)
			aImageLists.add(new ArrayList());
		List aSel = itsTopFrame.getSelectedSeqInfo();
		if(aSel.isEmpty())
			return aImageLists;
		int aSeqNo = ((SelectedSeqInfo)aSel.get(0)).getSeqNo();
		try {
			List aResultTypes = new ArrayList();
			aResultTypes.addAll(DBModuleFactory.getCpGIslandModuleInstance().getMethylSeqTypes(aSeqNo, 0));
			aResultTypes.addAll(DBModuleFactory.getCpGIslandModuleInstance().getMethylSeqTypes(aSeqNo, 1));
			for(int i = 0; i < METHYL_SEQ_TYPES.length; i++) {
				if(aResultTypes.contains(new Integer(METHYL_SEQ_TYPES[i])))
					((List)aImageLists.get(i)).addAll(getAssayImageData(aSeqNo, METHYL_SEQ_TYPES[i]));
			}
		}
		catch(Exception e) {e.printStackTrace();}
		return aImageLists;
	}

	/**
	 * The image data of the best primer pair (sense primer first) and probe on one converted strand.
	 */
	private List getAssayImageData(int aSeqNo, int aMethylSeqType) {
		List aImages = new ArrayList();
		PrimerPair aPair = DBModuleFactory.getMethylTaqManPrimerModule().getPrimerPair(aSeqNo, aMethylSeqType);
		if(aPair.getOligoStatus() != -1 && aPair.getSensePrimer() != null && aPair.getAntiSensePrimer() != null) {
			Primer aSense = aPair.getSensePrimer();
			Primer aAnti = aPair.getAntiSensePrimer();
			aImages.add(new ImageData(aSense.getstartPos(), aSense.getLength(), true, 0,
					MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
			aImages.add(new ImageData(aAnti.getstartPos(), aAnti.getLength(), false, 0,
					MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
		}
		MethylTaqMan aProbe = DBModuleFactory.getMethylTaqManModuleInstance().getBestTaqMan(aSeqNo, aMethylSeqType);
		if(aProbe.getBases() != null && aProbe.getLength() > 0)
			// Probe type 0 is a sense probe, as the MethyLight probe rows show it.
			aImages.add(new ImageData(aProbe.getstartPos(), aProbe.getLength(), aProbe.getType() == 0, 3,
					MenuBundle.getValue("TOOLTIP_TAQMAN")));
		return aImages;
	}

	/**
	 * Checks the best MethyLight probes and primers of the strands chosen for the selected
	 * sequences for cross dimers: each probe with the next probe and each probe with every
	 * primer, as the TaqMan multiplex does; the pairs with a negative binding energy are listed.
	 */
	public void multiplexMethylTaqMan() {
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		TableModel aTableModel = itsSeqTable.getModel();
		List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		StringBuffer aMessage = new StringBuffer();
		int aCount = 0;
		for(Iterator aIter = aSelSeqInfoList.iterator(); aIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			String aStatus = (String)aTableModel.getValueAt(aSeqInfo.getTableIndex(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
				aMessage.append(aSeqInfo.getAccNo() + ", ");
				aCount++;
			}
		}
		if(aMessage.length() > 0) {
			showMuxMessage(aMessage, aCount == 1, "NO_TAQMAN_MUX_SINGLE_SEQ", "NO_TAQMAN_MUX_MULTIPLE_SEQ");
			return;
		}
		List aSenseStatusList = DBModuleFactory.getCpGIslandModuleInstance().getStrandSearchStatusList(true, aSelSeqInfoList);
		List aAntiStatusList = DBModuleFactory.getCpGIslandModuleInstance().getStrandSearchStatusList(false, aSelSeqInfoList);
		MultiplexStrandSelectionDlg aStrandDlg = new MultiplexStrandSelectionDlg(itsTopFrame, aSelSeqInfoList,
				aSenseStatusList, aAntiStatusList, MenuBundle.getValue("MULTIPLEX_TAQMAN_TITLE"),
				BDFileBundle.getValue("METHYLTAQMAN_MULTIPLEX_HELP_INDEX"));
		if(aStrandDlg.showDlg() != 0)
			return;
		HashMap aSelectedMap = aStrandDlg.getSelectedParametersMap();
		// One entry per chosen strand of each sequence.
		List aSeqList = new ArrayList();
		List aSeqTypeList = new ArrayList();
		for(Iterator aIter = aSelSeqInfoList.iterator(); aIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			List aTypes = (List)aSelectedMap.get(new Integer(aSeqInfo.getSeqNo()));
			if(aTypes == null)
				continue;
			for(int i = 0; i < aTypes.size(); i++) {
				aSeqList.add(aSeqInfo);
				aSeqTypeList.add(aTypes.get(i));
			}
		}
		if(aSeqList.isEmpty())
			return;
		int aSize = aSeqList.size();
		String[] aAccArray = new String[aSize];
		String[] aProbeArray = new String[aSize];
		boolean[] aUpArray = new boolean[aSize];
		String[] aPrimerArray = new String[2 * aSize];
		StringBuffer aMissing = new StringBuffer();
		for(int i = 0; i < aSize; i++) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqList.get(i);
			int aSeqType = ((Integer)aSeqTypeList.get(i)).intValue();
			PrimerPair aPair = DBModuleFactory.getMethylTaqManPrimerModule().getPrimerPair(aSeqInfo.getSeqNo(), aSeqType);
			MethylTaqMan aProbe = DBModuleFactory.getMethylTaqManModuleInstance().getBestTaqMan(aSeqInfo.getSeqNo(), aSeqType);
			if(aPair.getOligoStatus() == -1 || aPair.getSensePrimer() == null || aProbe.getBases() == null) {
				aMissing.append(aSeqInfo.getAccNo() + ", ");
				continue;
			}
			aAccArray[i] = aSeqInfo.getAccNo() + getStrandLabel(aSeqType);
			aProbeArray[i] = aProbe.getBases();
			aUpArray[i] = aProbe.getType() == 0;
			// Sense primer at 2k, anti-sense primer at 2k+1.
			aPrimerArray[2 * i] = aPair.getSensePrimer().getBases();
			aPrimerArray[2 * i + 1] = aPair.getAntiSensePrimer().getBases();
		}
		if(aMissing.length() > 0) {
			showMuxMessage(aMissing, aSize == 1, "NO_TAQMAN_MUX_SINGLE_SEQ", "NO_TAQMAN_MUX_MULTIPLE_SEQ");
			return;
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		MultiplexResultDlg aMultiResultDlg = new MultiplexResultDlg(itsTopFrame, 4,
				BDFileBundle.getValue("METHYLTAQMAN_MULTIPLEX_HELP_INDEX"), MenuBundle.getValue("MULTIPLEX_TAQMAN_TITLE"));
		ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
		ThermoCalculator aAnalyser = new ThermoCalculator(aReactionCondition);
		aAnalyser.setTemperature(aReactionCondition.getTemperature());
		boolean isResultFound = false;
		for(int i = 0; i < aSize - 1; i++) {
			float aDg = 0;
			try {
				aDg = aAnalyser.minScore(aProbeArray[i], aProbeArray[i + 1]);
			} catch(Exception e) {e.printStackTrace();}
			if(aDg < 0) {
				aMultiResultDlg.addRow(aAccArray[i], aAccArray[i + 1], BDMenuBundle.getValue("MUX_TAQMAN"),
						BDMenuBundle.getValue("MUX_TAQMAN"), aProbeArray[i], aProbeArray[i + 1],
						aUpArray[i], aUpArray[i + 1], aDg, aAnalyser.getBestMatch());
				isResultFound = true;
			}
		}
		for(int i = 0; i < aSize; i++) {
			for(int j = 0; j < aPrimerArray.length; j++) {
				float aDg = 0;
				try {
					aDg = aAnalyser.minScore(aProbeArray[i], aPrimerArray[j]);
				} catch(Exception e) {e.printStackTrace();}
				if(aDg < 0) {
					aMultiResultDlg.addRow(aAccArray[i], aAccArray[j / 2], BDMenuBundle.getValue("MUX_TAQMAN"),
							MenuBundle.getValue("MUX_PRIMER"), aProbeArray[i], aPrimerArray[j],
							aUpArray[i], j % 2 == 0, aDg, aAnalyser.getBestMatch());
					isResultFound = true;
				}
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if(!isResultFound) {
			JOptionPane.showMessageDialog(itsTopFrame,
					BDMSGBundle.getValue(aSize == 1 ? "NO_TAQMAN_MUX_RESULT_SINGLE_SEQ" : "NO_TAQMAN_MUX_RESULT_MULTIPLE_SEQ"),
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		}
		else
			aMultiResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Shows the accession numbers of the sequences without results ("A1, B2, " becomes "A1, B2 .").
	 */
	private void showMuxMessage(StringBuffer aAccNos, boolean isSingle, String aSingleKey, String aMultipleKey) {
		aAccNos.deleteCharAt(aAccNos.toString().lastIndexOf(","));
		aAccNos.append(".");
		JOptionPane.showMessageDialog(itsTopFrame,
				BDMSGBundle.getValue(isSingle ? aSingleKey : aMultipleKey) + "\n" + aAccNos,
				PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
	}

	/** The strand suffix of a converted strand code, as the MethyLight primer multiplex labels it. */
	private String getStrandLabel(int aSeqType) {
		switch(aSeqType) {
			case 2: return " - " + MenuBundle.getValue("METHYLATED_STRAND_SENSE");
			case 3: return " - " + MenuBundle.getValue("METHYLATED_STRAND_ANTI");
			case 22: return " - " + MenuBundle.getValue("UNMETHYLATED_STRAND_SENSE");
			case 33: return " - " + MenuBundle.getValue("UNMETHYLATED_STRAND_ANTI");
			case 222: return " - " + MenuBundle.getValue("UNTREATED_STRAND_SENSE");
			case 333: return " - " + MenuBundle.getValue("UNTREATED_STRAND_ANTI");
			default: return " ";
		}
	}

	/**
	 * Prints the MethyLight report of the selected sequences, with the print parameters last stored.
	 */
	public void print(String aTitle) {
		printAssayReport(aTitle, PRINT_ACTION, GUIConstants.METHYLIGHT_TAQMAN_TAB,
			FileBundle.getValue("METHYL_TAQMAN_PRINT_PARAM"), new ProbeAssayPrintParam(), "MethyLight");
	}

	/**
	 * Shows the MethyLight report of the selected sequences on screen.
	 */
	public void printPreview(String aTitle) {
		printAssayReport(aTitle, PRINT_PREV_ACTION, GUIConstants.METHYLIGHT_TAQMAN_TAB,
			FileBundle.getValue("METHYL_TAQMAN_PRINT_PARAM"), new ProbeAssayPrintParam(), "MethyLight");
	}

	/**
	 * Opens the print preferences of the MethyLight report (report kind 65, with the strands
	 * and sequence types that have results); status 0 shows a preview and status 2 prints.
	 */
	public void setPrintPref() {
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.METHYLIGHT_TAQMAN_TAB);
		List aSelSeq = itsTopFrame.getSelectedSeqInfo();
		readMethylTaqManAssayPrintParam(aSelSeq);
		int aSeqNo = ((SelectedSeqInfo)aSelSeq.get(0)).getSeqNo();
		boolean isPrimerUsed = DBModuleFactory.getPrimerParameterModule().
			isPrimerParametersExist(aSeqNo, METHYLTAQMAN_PARAM_TYPE);
		boolean isBlastParamUsed = DBModuleFactory.getBlastParameterModule().
			isBlastParametersUsed(aSeqNo, METHYLTAQMAN_BLAST_USEDFOR);
		PrintPrefDlg aPrefDlg = new PrintPrefDlg(itsTopFrame, METHYLTAQMAN_REPORT, itsAssayPrintParam,
			isPrimerUsed, isBlastParamUsed,
			BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm",
			DBModuleFactory.getCpGIslandModuleInstance().getMethylSeqTypes(aSeqNo, 0),
			DBModuleFactory.getCpGIslandModuleInstance().getMethylSeqTypes(aSeqNo, 1),
			DBModuleFactory.getCpGIslandModuleInstance().isUMUTAvailable(aSeqNo));
		aPrefDlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
		int aStatus = aPrefDlg.showDlg();
		if(aStatus == 0 || aStatus == 2) {
			itsAssayPrintParam = (OligoAssayPrintParam)aPrefDlg.getOligoAssayPrintParam();
			itsParamToInclude = aPrefDlg.getParamToInclude();
			isBlastParamToInclude = aPrefDlg.isBlastParamToInclude();
			aPrefDlg.prepareSeqStrandTypeList();
			if(!aPrefDlg.getMethylSeqStrandTypeList().isEmpty())
				itsPrintSeqTypeList = new ArrayList(aPrefDlg.getMethylSeqStrandTypeList());
			if(aStatus == 0)
				generateReport(BDMenuBundle.getValue("PRINT_TITLE"), PRINT_PREF_ACTION);
			else {
				// print() reads the stored parameters again; the strands chosen here stay.
				List aSeqTypes = itsPrintSeqTypeList;
				readMethylTaqManAssayPrintParam(aSelSeq);
				itsPrintSeqTypeList = aSeqTypes;
				generateReport(BDMenuBundle.getValue("PRINT_TITLE"), PRINT_ACTION);
			}
		}
	}

	/**
	 * Reads the stored MethyLight print parameters (a new set when none is stored) with the
	 * project, the first selected sequence and the program.
	 */
	public void readMethylTaqManAssayPrintParam(List aSelSeq) {
		readAssayPrintParam(aSelSeq, FileBundle.getValue("METHYL_TAQMAN_PRINT_PARAM"),
			new ProbeAssayPrintParam(), "MethyLight");
	}

	/**
	 * Reads the print parameters as every assay report does, and takes the methylated strand
	 * with results (sense first) as the strand of the report.
	 */
	protected void readAssayPrintParam(List aSelSeq, String aParamFile,
			OligoAssayPrintParam aNewParam, String aReportName) {
		super.readAssayPrintParam(aSelSeq, aParamFile, aNewParam, aReportName);
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelSeq.get(0);
		itsPrintSeqTypeList = new ArrayList();
		if(DBModuleFactory.getCpGIslandModuleInstance().getMethylSeqTypes(aSeqInfo.getSeqNo(), 0).contains(new Integer(2)))
			itsPrintSeqTypeList.add(new Integer(2));
		else
			itsPrintSeqTypeList.add(new Integer(3));
	}

	/**
	 * Builds the application report of the selected sequences from the MethyLight print parameters.
	 */
	public boolean prepareAppReportRoot(List aSelSeqList, String aTitle, ProgressBarModel aPrgBarModel) {
		int aSeqNo = ((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo();
		if(!DBModuleFactory.getPrimerParameterModule().isPrimerParametersExist(aSeqNo, METHYLTAQMAN_PARAM_TYPE))
			itsParamToInclude = 39;
		ReportInfo aReportInfo = new ReportInfo();
		boolean isTmOptimized = false;
		if(itsParamToInclude != 39)
			isTmOptimized = DBModuleFactory.getPrimerParameterModule().
				isPrimerParamTmOptimized(aSeqNo, METHYLTAQMAN_PARAM_TYPE);
		aReportInfo.put(TM_TA, new Boolean(isTmOptimized));

		itsAssayPrintParam.getSeqPrintParameters().setColNamesHashMap(PApplication.itsSeqModule.getColNamesMap(0));
		ProbePrintParameters aProbePrintParam = (ProbePrintParameters)itsAssayPrintParam.getProbeParameters();
		aProbePrintParam.setColNamesHashMap(DBModuleFactory.getMethylTaqManModuleInstance().getColNamesMap(0));
		aProbePrintParam.setParamColNamesHashMap(DBModuleFactory.getMethylTaqManParameterModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setColNamesHashMap(DBModuleFactory.getMethylTaqManPrimerModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setParamColNamesHashMap(DBModuleFactory.getPrimerParameterModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setReportInfo(aReportInfo);

		return prepareAssayAppReport(aSeqNo, METHYLTAQMAN_BLAST_USEDFOR, aPrgBarModel, aSelSeqList);
	}

	/**
	 * Builds the XML report of the MethyLight results of the given sequences, in the steps of the
	 * TaqMan report (reaction conditions, oligo columns: sense primer, probe, anti-sense primer,
	 * parameter columns), one part per converted strand chosen for the report.
	 */
	protected Report fetchDataForXML(ReportInfo aReportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList) throws Exception {
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSelSeqList.get(0);
		ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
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
		aOligosDBColNames.add("SEQBASE");
		aOligosDBColNames.add("STARTPOS");
		aOligosDBColNames.add("LENGTH");
		aOligosDBColNames.add(DBModuleFactory.getMethylTaqManModuleInstance().
			getBestTaqMan(aSelSeqInfo.getSeqNo(), ((Integer)itsPrintSeqTypeList.get(0)).intValue()).getType() == 0 ?
			"SENSE_PROBETYPE" : "ANTISENSE_PROBETYPE");
		aReportInfo.put(PROBE_DB_COL, "SEQBASE");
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
		String[] aPositionCols = { "SENSEPOS", "SENSELENGTH", "STARTPOS", "LENGTH", "ANTIPOS",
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
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
			if(!aSeqStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aSeqStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aSearchedSeqList.add(aSeqInfo.getSeqNoObj());
		}
		MethylTaqManModule aMethylModule = DBModuleFactory.getMethylTaqManModuleInstance();
		int aMaxSeq = 100;
		for(Iterator aTypeIter = itsPrintSeqTypeList.iterator(); aTypeIter.hasNext();) {
			int aSeqType = ((Integer)aTypeIter.next()).intValue();
			for(int i = 0; i < aSearchedSeqList.size() && !aPrgBarModel.isIntrupted(); i += aMaxSeq) {
				List aSubSearchedSeqList = new ArrayList(aSearchedSeqList.subList(i,
					Math.min(i + aMaxSeq, aSearchedSeqList.size())));
				List aFirstSeq = new ArrayList();
				aFirstSeq.add(aSubSearchedSeqList.get(0));
				// The rows of the whole group are read only when it holds more than one sequence.
				ResultSet aGroupRS = null;
				if(aSubSearchedSeqList.size() > 1)
					aGroupRS = aMethylModule.printPropsOnSeqTypes(aExportParamList, aSubSearchedSeqList,
						isBlastParamToInclude, itsParamToInclude, aSeqType);
				ResultSet aFirstRS = aMethylModule.printPropsOnSeqTypes(aExportParamList, aFirstSeq,
					isBlastParamToInclude, itsParamToInclude, aSeqType);
				((XMLExporter)(Object)aRpt.getExporter()).createAppReportRoot(aFirstRS, aGroupRS,
					"MethyLight" + getStrandLabel(aSeqType));
			}
		}
		return aRpt;
	}

	/**
	 * Runs the MethylTaqMan export in the background. It also passes the dialog's sequence export
	 * parameters on to the manager.
	 */
	static class ExportThread extends Thread {
	    private final ExportDlg aMethylTaqManExportDlg;
	    private final ProgressBarModel aPrgBarModel;
	    private final List aSelSeqList;
	    private final MethylTaqManManager manager;

	    ExportThread(MethylTaqManManager manager, ExportDlg dlg, ProgressBarModel model, List list) {
	        this.manager = manager;
	        aMethylTaqManExportDlg = dlg;
	        aPrgBarModel = model;
	        aSelSeqList = list;
	    }

	    public void run() {
	        try {
	            ExportInfo exportInfo = aMethylTaqManExportDlg.getExportInfo();
	            SequenceExportParameters seqParams = aMethylTaqManExportDlg.getSeqParams();
	            manager.fetchDataAndExport(exportInfo, aPrgBarModel, aSelSeqList, seqParams);
	        } catch (Exception e1) {
	            // Progress is finished before the modal error dialog blocks this thread.
	            aPrgBarModel.setDone();
	            // Show notification to user
	            JOptionPane.showMessageDialog(manager.itsTopFrame, e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
	            aPrgBarModel.setDone();
	            e1.printStackTrace();
	            // The early return leaves the final setDone to the success path.
	            return;
	        }
	        aPrgBarModel.setDone();
	    }
	}
}
