package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMSGBundle;
import com.braderen.al.gui.ALExportDlg;
import com.braderen.common.exon.ExonCombination;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.probe.database.ExpProbeModule;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.probe.gui.ExonProbeView;
import com.braderen.oligoproject.probe.gui.ProbeSearchDlg;
import com.braderen.oligoproject.probe.gui.SpliceProbeSearchDlg;
import com.braderen.oligoproject.probe.manager.ProbeSearchAnaMng;
import com.braderen.oligoproject.probe.manager.SpliceVariantProbeSearchAnaMng;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.Dimension;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Manager of the long probes of the al program (mode 2): loads the probes of the selected
 * sequence (ExpProbeModule) into the probe panel, runs the probe search (ProbeSearchDlg,
 * ProbeSearchAnaMng) and the splice variant probe search on the checked exon combinations
 * (SpliceProbeSearchDlg, SpliceVariantProbeSearchAnaMng), and shows the alternate probes, the
 * structures, the export and the exon probe view. On the aligned sequences of an alignment the
 * probe designs are read and checked through ALNOligoManager, as the Beacon and TaqMan managers do.
 */
public class ProbeManager extends OligoManager {

	/** Columns of the probe table model: the BLAST status link and the (hidden) probe number. */
	public static final int PROBE_BLAST_COL = 10;
	public static final int PROBENUM_COL = 11;

	/** The hidden probe type: model column 12 of a probe row, 14 of a splice probe row. */
	private static final int TYPE_COL = 12;
	private static final int SPLICE_TYPE_COL = 14;
	/** The probe number of a splice probe row (after its combination number and junction). */
	private static final int SPLICE_PROBENUM_COL = 13;

	/** Reaction condition type the probe searches store with their results. */
	private static final int PROBE_RCOND_TYPE = 0;

	protected JTable itsSeqTable;

	private ALNOligoManager itsALNManager;

	public ProbeManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsSeqTable = aTopFrame.getSearchStatusTable();
		itsALNManager = new ALNOligoManager(aTopFrame, ALNOligoManager.PROBE_OLIGO);
		init();
	}

	/**
	 * Builds the header of the probe table in the order of the columns
	 * ExpProbeModule.getDataVector returns: probe type, rating, bases, position, length, Tm, GC %,
	 * hairpin dG, dimer dG, run length, BLAST status and the probe number ADProbePanel hides.
	 */
	private void init() {
		Vector aHeadings = new Vector();
		aHeadings.add(new HeaderUnitModel());
		aHeadings.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		aHeadings.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		aHeadings.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		aHeadings.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		aHeadings.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		aHeadings.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		aHeadings.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		aHeadings.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		aHeadings.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		aHeadings.add(new HeaderUnitModel(MenuBundle.getValue("BLASTSTATUS")));
		aHeadings.add(new HeaderUnitModel());
		itsTableModel = new PDefaultTableModel(new Vector(), aHeadings);
	}

	/** The combined oligo table of the aligned sequences (pathogen results). */
	public void setOligoPanel(CombinedOligoTablePanel aOligoPanel) {
		itsALNManager.setOligoPanel(aOligoPanel);
	}

	public void delete() {
	}

	public void deleteAll() {
	}

	public void generateReport() {
	}

	public void clearResults() {
		((PDefaultTableModel) itsTableModel).deleteAllRows();
		if (itsOligoPanel != null)
			itsOligoPanel.setError("");
	}

	/** @return whether the probes of the selected sequence come from the splice variant search */
	public boolean isSpliceResults() {
		List aSel = itsTopFrame.getSelectedSeqInfo();
		if (aSel == null || aSel.isEmpty())
			return false;
		int aSeqNo = ((SelectedSeqInfo) aSel.get(0)).getSeqNo();
		ExpProbeModule aModule = DBModuleFactory.getExpProbeModuleInstance();
		return !aModule.getSpliceResultInfo(aSeqNo).isEmpty() || !aModule.getSpliceErrorResult(aSeqNo).isEmpty();
	}

	/**
	 * Loads the checked probes of the selected sequence (grouped by exon combination for splice
	 * variant results) and shows its search message.
	 */
	public void load() {
		List aSel = itsTopFrame.getSelectedSeqInfo();
		if (aSel == null || aSel.isEmpty())
			return;
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) aSel.get(0);
		int aSeqNo = aSeqInfo.getSeqNo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		ExpProbeModule aModule = DBModuleFactory.getExpProbeModuleInstance();
		String aStatus = (String) itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
		Vector aRows = new Vector();
		if (!aStatus.equals(IAppParameters.SEARCH_STATUS[3]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
			if (isSpliceResults())
				aRows = aModule.getSpliceDataVector(aSeqNo, aModule.getSpliceResultInfo(aSeqNo), false);
			else
				aRows = aModule.getDataVector(aSeqNo);
		}
		String aMessage = aModule.getSearchError(aSeqNo);
		((PDefaultTableModel) itsTableModel).setModel(aRows);
		if (itsOligoPanel != null) {
			itsOligoPanel.setError(aMessage == null ? "" : aMessage);
			if (itsOligoPanel instanceof ADProbePanel)
				((ADProbePanel) itsOligoPanel).setAccessionNumber(aSeqInfo.getAccNo());
			JTable aProbeTable = itsOligoPanel.getTable();
			if (aProbeTable.getRowCount() > 0)
				aProbeTable.addRowSelectionInterval(0, 0);
		}
	}

	/** Opens the probe search dialog and runs the probe search on the selected sequences. */
	public void search() {
		List aSelSeqInfo = itsTopFrame.getSelectedSeqInfo();
		if (aSelSeqInfo.isEmpty())
			return;
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		// the SNP state of the selection: 0 none selected, 1 all selected, 2 mixed
		int aSnpState = SequenceUtil.snpSelectionState(aSelSeqInfo);
		ProbeSearchDlg aSearchDlg = new ProbeSearchDlg(itsTopFrame, aSelSeqInfo.size(), aSnpState,
				hasBlastResult(aSelSeqInfo), aSnpState != 0,
				"Probe_Search_Parameters.htm", ALFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aSearchDlg.showDlg() == ProbeSearchDlg.SEARCH_OPTION) {
			itsTopFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PROBE_SEARCH"));
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(MenuBundle.getValue("PROBE"));
			ProbeSearchAnaMng aAnalysisMng = new ProbeSearchAnaMng(aSelSeqInfo, aSearchProgressModel,
					itsTopFrame.getApp().getReactionConditions(), itsSeqTable.getModel(),
					(ProbeParameters) aSearchDlg.getParameters());
			aSearchProgressModel.setSearchType(aSearchDlg.getSearchType());
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			aAnalysisMng.analyze();
			aSearchProgressDialog.showDlg();
		}
		itsTopFrame.showResultsPerSeq();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Opens the splice variant probe search dialog and searches probes on the checked exon
	 * combinations (junction probes with the first parameter set, exon spanning probes with the
	 * second) of the selected sequences; sequences without exon combinations are named and left
	 * out.
	 */
	public void searchSpliceVariant1() {
		List aSelSeqInfo = itsTopFrame.getSelectedSeqInfo();
		if (aSelSeqInfo.isEmpty())
			return;
		List aSearchSeqInfo = new ArrayList();
		StringBuffer aNoExonSeqs = new StringBuffer();
		int aNoExonCount = 0;
		for (Iterator it = aSelSeqInfo.iterator(); it.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) it.next();
			if (DBModuleFactory.getExonCombinationModule().getAllCheckedCombinations(aSeqInfo.getSeqNo()).isEmpty()) {
				aNoExonSeqs.append(aSeqInfo.getAccNo()).append("\n");
				aNoExonCount++;
			} else {
				aSearchSeqInfo.add(aSeqInfo);
			}
		}
		if (aNoExonCount > 0)
			JOptionPane.showMessageDialog(itsTopFrame, ALMSGBundle.getValue(aNoExonCount == 1 ? "NO_EXON_INFO2" : "NO_EXON_INFO1")
					+ aNoExonSeqs, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		if (aSearchSeqInfo.isEmpty())
			return;
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		int aSnpState = SequenceUtil.snpSelectionState(aSearchSeqInfo);
		SpliceProbeSearchDlg aSearchDlg = new SpliceProbeSearchDlg(itsTopFrame, aSearchSeqInfo.size(), aSnpState,
				hasBlastResult(aSearchSeqInfo), aSnpState != 0, "Splice_probe_search.htm", "Splice_Probe_parameters.htm");
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aSearchDlg.showDlg() == SpliceProbeSearchDlg.SEARCH_OPTION) {
			itsTopFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PROBE_SEARCH"));
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(MenuBundle.getValue("PROBE"));
			SpliceVariantProbeSearchAnaMng aAnalysisMng = new SpliceVariantProbeSearchAnaMng(aSearchSeqInfo,
					aSearchProgressModel, itsTopFrame.getApp().getReactionConditions(), itsSeqTable.getModel(),
					(ProbeParameters) aSearchDlg.getParameters(), (ProbeParameters) aSearchDlg.getParameters_1());
			aAnalysisMng.setTopFrame(itsTopFrame);
			aSearchProgressModel.setSearchType(aSearchDlg.getSearchType());
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			aAnalysisMng.analyze();
			aSearchProgressDialog.showDlg();
		}
		itsTopFrame.showResultsPerSeq();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** @return whether every sequence has BLAST results (their cross homologies can be avoided) */
	private boolean hasBlastResult(List aSelSeqInfo) {
		TableModel aModel = itsTopFrame.getSearchStatusTable().getModel();
		for (Iterator it = aSelSeqInfo.iterator(); it.hasNext();) {
			String aStatus = (String) aModel.getValueAt(((SelectedSeqInfo) it.next()).getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX);
			if (aStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				return false;
		}
		return true;
	}

	/**
	 * Opens the alternate (unchecked) probes of the selected sequence, or, on the aligned
	 * sequences, of the aligned sequence selected in the combined oligo table; the probe taken
	 * replaces the selected checked one.
	 */
	public void showAlternetResults() {
		List aSel = itsTopFrame.getSelectedSeqInfo();
		if (aSel.isEmpty())
			return;
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean isAligned = itsTopFrame.isAligedSeqSelected();
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) aSel.get(0);
		int aSeqNo = aSeqInfo.getSeqNo();
		int aCheckedProbeNo = -1;
		if (isAligned) {
			OligoTableObject aRow = itsALNManager.getSelectedTableObject();
			AlignedSeqInfo aInfo = aRow == null ? null
					: itsALNManager.getAlignedSeq(itsALNManager.getMasterSeqNo(), aRow.getSeqID());
			if (aInfo == null || !(aRow.getOligo() instanceof Probe)) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			aSeqNo = aInfo.getSeqNo();
			aCheckedProbeNo = ((Probe) aRow.getOligo()).getProbeNo();
		} else {
			itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
			JTable aProbeTable = itsOligoPanel.getTable();
			int aRowNo = Math.max(0, aProbeTable.getSelectedRow());
			if (aRowNo < itsTableModel.getRowCount())
				aCheckedProbeNo = Integer.parseInt(itsTableModel.getValueAt(aRowNo,
						isSpliceResults() ? SPLICE_PROBENUM_COL : PROBENUM_COL).toString());
		}
		ExpProbeModule aModule = DBModuleFactory.getExpProbeModuleInstance();
		Vector aRows = new Vector();
		try {
			ResultSet aRS = aModule.getAlternateRS(aSeqNo);
			while (aRS.next()) {
				Vector aRow = new Vector();
				aRow.add(" " + (aRows.size() + 1) + ".");
				aRow.add(SequenceUtil.strandName(aRS.getInt("TYPE")));
				String[] aCols = { "RATING", "SEQBASE", "STARTPOS", "LENGTH", "TM", "GCPER", "HPDGINTR", "DIMERDGINTR", "RUNLENGTH" };
				for (int i = 0; i < aCols.length; i++)
					aRow.add(SequenceUtil.formatValue(aRS.getObject(aCols[i])));
				aRow.add(new Integer(aRS.getInt("PROBENO")));
				aRow.add(new Integer(aRS.getInt("TYPE")));
				aRows.add(aRow);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Vector aCols = new Vector();
		aCols.add(new HeaderUnitModel());
		aCols.addAll(((PDefaultTableModel) itsTableModel).getColVector().subList(0, PROBE_BLAST_COL));
		PDefaultTableModel aTableModel = new PDefaultTableModel(new Vector(), aCols);
		aTableModel.setModel(aRows);
		AlternateOligoDlg aAlternateDlg = new AlternateOligoDlg(itsTopFrame, ALMSGBundle.getValue("ALTPROBE_DLG_TITLE"),
				aTableModel, this, ALFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX"),
				ALFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX_INTR"), aCheckedProbeNo >= 0, aCols.size() + 1,
				AlternateOligoDlg.SEC_STRCUT_FOR_PROBE);
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aRows.size() > 0 && aAlternateDlg.showDialog() == JOptionPane.OK_OPTION) {
			Vector aRow = (Vector) aTableModel.getDataVector().get(aAlternateDlg.getSelectedRow());
			int aNewProbeNo = ((Integer) aRow.get(aCols.size())).intValue();
			if (isAligned)
				aModule.updateProbeStatusAlign(aSeqNo, aNewProbeNo, aCheckedProbeNo);
			else
				aModule.updateProbeStatus(aSeqNo, aNewProbeNo, aCheckedProbeNo);
			itsTopFrame.showResultsPerSeq();
		}
	}

	/** Copies the bases of the checked probes of the selected sequence. */
	public void copyProbeSeq() {
		List aSel = itsTopFrame.getSelectedSeqInfo();
		if (!aSel.isEmpty()) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) aSel.get(0);
			SequenceUtil.copyToClipboard(DBModuleFactory.getExpProbeModuleInstance().getProbeCopySeq(aSeqInfo.getSeqNo()));
		}
	}

	/** Shows the structure of the probe selected in the probe table (the first row if none). */
	public void showSecStructure() {
		itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
		List aSel = itsTopFrame.getSelectedSeqInfo();
		if (aSel.isEmpty() || itsOligoPanel == null || itsTableModel.getRowCount() == 0)
			return;
		JTable aProbeTable = itsOligoPanel.getTable();
		int aRowNo = Math.max(0, aProbeTable.getSelectedRow());
		String aBases = itsTableModel.getValueAt(aRowNo, 2).toString();
		// the combination rows of splice results hold no probe
		if (aBases.trim().length() == 0)
			return;
		Object aType = itsTableModel.getValueAt(aRowNo, isSpliceResults() ? SPLICE_TYPE_COL : TYPE_COL);
		secondaryStruct((SelectedSeqInfo) aSel.get(0), aBases, Integer.parseInt(aType.toString()));
	}

	/** Shows the structure of the probe of a row of the alternate probes dialog. */
	public void showSecStructure(int aRow, TableModel aModel) {
		List aSel = itsTopFrame.getSelectedSeqInfo();
		if (aSel.isEmpty())
			return;
		secondaryStruct((SelectedSeqInfo) aSel.get(0), aModel.getValueAt(aRow, 3).toString(),
				((Integer) aModel.getValueAt(aRow, aModel.getColumnCount() + 1)).intValue());
	}

	private void secondaryStruct(SelectedSeqInfo aSeqInfo, String aBases, int aType) {
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		ReactionConditions aReactionCondition = (ReactionConditions) DBModuleFactory.getRCondModuleInstance()
				.getParam(aSeqInfo.getSeqNo(), PROBE_RCOND_TYPE);
		if (aReactionCondition == null)
			aReactionCondition = itsTopFrame.getApp().getReactionConditions();
		showProbeStructure(aReactionCondition, aSeqInfo.getAccNo(), aBases, aType);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** A sense probe (type 0) stands in the sense slot of its structure, another in the anti-sense one. */
	private void showProbeStructure(ReactionConditions aReactionCondition, String aAccNo, String aBases, int aType) {
		int[] aRowNos = { -1, -1 };
		SecStructure aSecStructure;
		if (aType == 0) {
			aSecStructure = new SecStructure(aReactionCondition, aAccNo, aBases, "");
			aRowNos[0] = 0;
		} else {
			aSecStructure = new SecStructure(aReactionCondition, aAccNo, "", aBases);
			aRowNos[1] = 1;
		}
		new ViewSecStructDlg(itsTopFrame, aSecStructure, aRowNos, 3,
				ALFileBundle.getValue("PROBE_SEC_STRUCTURE_HELP_INDEX") + ".htm", MenuBundle.getValue("VIEW_SEC_STRUCT_DLG")).showDlg();
	}

	/**
	 * Exports the probes (and the primers) of the selected sequences with the options of the
	 * probe export dialog; splice variant results are exported per sequence.
	 */
	public void export() {
		itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
		final List aAnaList = itsTopFrame.getSelectedSeqInfo();
		if (aAnaList.isEmpty())
			return;
		final ALExportDlg aExportDlg = new ALExportDlg(itsTopFrame, 1, "Export_Microarray_probes");
		if (aExportDlg.showDlg() == 0) {
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aAnaList.size());
			final ProgressDlg aPrgDlg = new ProgressDlg(itsTopFrame, aPrgBarModel, MSGBundle.getValue("EXPORT_PROBE_TITLE"), true);
			new Thread() {
				public void run() {
					try {
						fetchAndExportData(aExportDlg.getExportInfo(), aPrgBarModel, aAnaList);
					} catch (Exception e) {
						aPrgBarModel.setDone();
						String aMsg = e.getLocalizedMessage() == null ? e.toString() : e.getLocalizedMessage();
						JOptionPane.showMessageDialog(itsTopFrame, aMsg, PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						e.printStackTrace();
						return;
					}
					aPrgBarModel.setDone();
				}
			}.start();
			aPrgDlg.showDlg();
		}
	}

	/**
	 * Writes the sequences with probes (with their primers when primer columns are chosen), then
	 * the failed searches, then the sequences not searched, in the order of the selection.
	 */
	protected void fetchAndExportData(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel, List aAnaList) throws Exception {
		boolean isBestOligoSelected = aExportInfo.getExportOutputInfo().isExportBestOligo();
		ExpProbeModule aModule = DBModuleFactory.getExpProbeModuleInstance();
		Export aExportWorker = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(), aExportInfo.getHeaderList(), aPrgBarModel);
		List aSeqParams = aExportInfo.getParamsList(new Integer(ALExportDlg.SEQ_PARAM));
		List aProbeParams = aExportInfo.getParamsList(new Integer(ALExportDlg.PROBE_PARAM));
		List aPrimerParams = aExportInfo.getParamsList(new Integer(ALExportDlg.PRIMER_PARAM));
		boolean isPrimerReport = aPrimerParams != null && !aPrimerParams.isEmpty();
		List aAllProperties = new ArrayList(aSeqParams);
		aAllProperties.addAll(aProbeParams);
		if (isPrimerReport)
			aAllProperties.addAll(aPrimerParams);
		List aErrorProperties = new ArrayList(aSeqParams);
		aErrorProperties.add(" Error ");
		List aNotPerfProperties = new ArrayList(aSeqParams);
		aNotPerfProperties.add(" 'Probe " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		List aResultList = new ArrayList();
		List aErrorList = new ArrayList();
		List aNotPerfList = new ArrayList();
		List aSelResultList = new ArrayList();
		TableModel aStatusModel = itsTopFrame.getSearchStatusTable().getModel();
		for (Iterator it = aAnaList.iterator(); it.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) it.next();
			String aStatus = (String) aStatusModel.getValueAt(aSeqInfo.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
			if (aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aErrorList.add(aSeqInfo.getSeqNoObj());
			else if (aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				aNotPerfList.add(aSeqInfo.getSeqNoObj());
			else
				aResultList.add(aSeqInfo.getSeqNoObj());
			aSelResultList.add(aSeqInfo.getSeqNoObj());
		}
		for (Iterator it = aResultList.iterator(); it.hasNext() && !aPrgBarModel.isIntrupted();) {
			Integer aSeqNo = (Integer) it.next();
			ResultSet aRS;
			if (!aModule.getSpliceResultInfo(aSeqNo.intValue()).isEmpty())
				aRS = isBestOligoSelected ? aModule.getExportSpliceRS(new ArrayList(aAllProperties), aSeqNo, isPrimerReport)
						: aModule.getAllExportSpliceRS(new ArrayList(aAllProperties), aSeqNo);
			else {
				List aSeqNoList = new ArrayList();
				aSeqNoList.add(aSeqNo);
				aRS = isBestOligoSelected ? aModule.getExportRS(new ArrayList(aAllProperties), aSeqNoList, isPrimerReport)
						: aModule.getAllExportRS(new ArrayList(aAllProperties), aSeqNoList);
			}
			aExportWorker.addContentToMap(aRS);
		}
		if (!aErrorList.isEmpty())
			aExportWorker.addSearchMsgToMap(aModule.getExportErrorRS(aErrorProperties, aErrorList));
		if (!aNotPerfList.isEmpty())
			aExportWorker.addSearchMsgToMap(aModule.getExportNotPerfRS(aNotPerfProperties, aNotPerfList));
		aExportWorker.exportSortedResults(aSelResultList);
		aExportWorker.exportComplete();
	}

	/** The SNP and the checked probes of the selected sequence for the sequence view. */
	public List getOligoImageData() {
		List aList = new ArrayList();
		try {
			List aSel = itsTopFrame.getSelectedSeqInfo();
			if (aSel.isEmpty())
				return aList;
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) aSel.get(0);
			if (SequenceUtil.isSnpSelected(aSeqInfo)) {
				Snp aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSeqInfo.getSeqNo());
				aList.add(new ImageData(aSnp.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP")));
			}
			String aStatus = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(aSeqInfo.getTableIndex(),
					GUIConstants.PROBE_COLUMN_INDEX);
			if (aStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				return aList;
			ExpProbeModule aModule = DBModuleFactory.getExpProbeModuleInstance();
			for (Iterator it = aModule.getProbeNum(aSeqInfo.getSeqNo(), true).iterator(); it.hasNext();) {
				Probe aProbe = aModule.getProbeResult(aSeqInfo.getSeqNo(), ((Integer) it.next()).intValue());
				aList.add(new ImageData(aProbe.getstartPos(), aProbe.getLength(), aProbe.getType() == 0, 3,
						MenuBundle.getValue("TOOLTIP_PROBE")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aList;
	}

	/** @return the numbers of the checked probes of the sequence (their BLAST results) */
	public List getOligoNums(int aSeqNo, int aOligoType) {
		return DBModuleFactory.getExpProbeModuleInstance().getProbeNum(aSeqNo, true);
	}

	/**
	 * The checked exon combinations of the sequence, each with the bases of its exons and the
	 * checked probes the splice variant search found on it, for the exon probe view.
	 */
	public List getCombinationList(int aSeqNo) {
		List aCombinations = DBModuleFactory.getExonCombinationModule().getAllCheckedCombinations(aSeqNo);
		ExpProbeModule aModule = DBModuleFactory.getExpProbeModuleInstance();
		Map aSpliceResult = aModule.getSpliceResultInfo(aSeqNo);
		String aBases = "";
		try {
			aBases = PApplication.itsSeqModule.getBases(aSeqNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (Iterator it = aCombinations.iterator(); it.hasNext();) {
			ExonCombination aCombination = (ExonCombination) it.next();
			for (Iterator itE = aCombination.getExons().iterator(); itE.hasNext();) {
				Exon aExon = (Exon) itE.next();
				if (aExon.getStartPos() >= 1 && aExon.getEndPos() <= aBases.length() && aExon.getStartPos() <= aExon.getEndPos())
					aExon.setSeq(aBases.substring(aExon.getStartPos() - 1, aExon.getEndPos()));
				else
					aExon.setSeq("");
			}
			int[] aProbeNos = (int[]) aSpliceResult.get(new Integer(aCombination.getCombinationNum()));
			aCombination.setOligoExons(aProbeNos == null ? new ArrayList() : aModule.getSpliceDataVector(aSeqNo, aProbeNos, false));
		}
		return aCombinations;
	}

	/** Shows the exon combinations of the sequence with their probes in a window of its own. */
	public void viewExonProbeResult(int aSeqNo, String aSeqName) {
		ExonProbeView aView = new ExonProbeView();
		aView.setExonCombinationList(getCombinationList(aSeqNo));
		JDialog aDlg = new JDialog(itsTopFrame, aSeqName, false);
		aDlg.getContentPane().add(aView);
		Dimension aSize = new Dimension(itsTopFrame.getWidth() * 4 / 5, itsTopFrame.getHeight() * 4 / 5);
		aDlg.setSize(aSize);
		aView.getExonProbeView(aSize);
		aDlg.setLocationRelativeTo(itsTopFrame);
		aDlg.setVisible(true);
	}

	// ---------------------------------------------------------------- aligned sequences

	/**
	 * Searches probes on the set A sequences of the selected alignment and keeps the taxa (0),
	 * species (1) or cross species (2) result on the alignment.
	 */
	public void pathogenSearch(int aSearchType) {
		List aSeqInfos = itsALNManager.getSearchSeqInfoList();
		if (aSeqInfos.isEmpty())
			return;
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// the aligned sequences carry no SNP and no BLAST results of their own
		ProbeSearchDlg aSearchDlg = new ProbeSearchDlg(itsTopFrame, aSeqInfos.size(), 0, false, false,
				"Probe_Search_Parameters.htm", ALFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aSearchDlg.showDlg() != ProbeSearchDlg.SEARCH_OPTION)
			return;
		itsTopFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PROBE_SEARCH"));
		SearchProgressModel aSearchProgressModel = new SearchProgressModel(MenuBundle.getValue("PROBE"));
		ProbeSearchAnaMng aAnalysisMng = new ProbeSearchAnaMng(aSeqInfos, aSearchProgressModel,
				itsTopFrame.getApp().getReactionConditions(), itsALNManager.getStatusTableModel(aSeqInfos),
				(ProbeParameters) aSearchDlg.getParameters());
		// the probes are kept only where the verifier of the search type lets them
		aAnalysisMng.setOligoVerifier(itsALNManager.createSearchVerifier(aSearchType, false));
		aSearchProgressModel.setSearchType(aSearchDlg.getSearchType());
		SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
		aAnalysisMng.analyze();
		aSearchProgressDialog.showDlg();
		itsALNManager.finishPathogenSearch(aSearchType);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	public void showAlternateMinSet() {
		if (itsALNManager.showAlternateMinSet())
			itsTopFrame.showResultsPerSeq();
	}

	/** @return the probe rows of the combined oligo table of the alignment */
	public List getTableOligos(int aSeqNo, int aAnalysisType) {
		return itsALNManager.getTableOligos(aSeqNo, aAnalysisType);
	}

	/** @return the probes and primers drawn on the aligned sequences of the alignment */
	public Map getOligoMap(int aSeqNo, int aAnalysisType) {
		return itsALNManager.getOligoMap(aSeqNo, aAnalysisType);
	}

	/**
	 * @return the probes of the aligned sequence in the checked minimal set of the alignment,
	 *         each with its primer pair number first in its primer index set
	 */
	public Vector getOligoForBlast(int aSeqNo, int aMasterSeqNo, int aAnalysisType) {
		return itsALNManager.getOligoForBlast(aSeqNo, aMasterSeqNo, aAnalysisType);
	}

	/** Shows the structure of the probe selected in the combined oligo table. */
	public void showALNSecStructure() {
		OligoTableObject aRow = itsALNManager.getSelectedTableObject();
		if (aRow == null || !(aRow.getOligo() instanceof Probe))
			return;
		Probe aProbe = (Probe) aRow.getOligo();
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		showProbeStructure(getALNReactionConditions(aRow, PROBE_RCOND_TYPE), aRow.getSeqID(), aProbe.getBases(), aProbe.getType());
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** Shows the structures of the primer pair selected in the combined oligo table. */
	public void showALNPrimerSecStructure() {
		OligoTableObject aRow = itsALNManager.getSelectedTableObject();
		if (aRow == null || aRow.getPrimerPair() == null)
			return;
		SecStructure aSecStructure = new SecStructure(getALNReactionConditions(aRow, 1), aRow.getSeqID(),
				aRow.getPrimerPair().getSensePrimer().getBases(), aRow.getPrimerPair().getAntiSensePrimer().getBases());
		int[] aRowNos = { 0, 1 };
		new ViewSecStructDlg(itsTopFrame, aSecStructure, aRowNos, 1, "View_Secondary_Structure.htm",
				MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE")).showDlg();
	}

	/** Multiplexes the probes and primers designed on the selected alignment. */
	public void multiplexProbePathogen() {
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		itsALNManager.multiplexPathogen(3, MenuBundle.getValue("PROBE"), "Multiplex_Probes.htm",
				MenuBundle.getValue("MULTIPLEX_PROBE_TITLE"));
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** The reaction conditions the aligned sequence of the row was designed with. */
	private ReactionConditions getALNReactionConditions(OligoTableObject aRow, int aType) {
		AlignedSeqInfo aInfo = itsALNManager.getAlignedSeq(itsALNManager.getMasterSeqNo(), aRow.getSeqID());
		ReactionConditions aReactionCondition = null;
		if (aInfo != null)
			aReactionCondition = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(aInfo.getSeqNo(), aType);
		return aReactionCondition != null ? aReactionCondition : itsTopFrame.getApp().getReactionConditions();
	}
}
