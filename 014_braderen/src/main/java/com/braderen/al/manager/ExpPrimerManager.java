/*
 * Manages primer results for one module: it builds the results table, loads the checked primer
 * pair of a sequence, lets the user swap in an alternate pair, starts searches, exports results
 * and checks multiplex cross-dimers. It also supplies the markers drawn on the sequence view.
 * Every public entry point reads the current selection from itsTopFrame, either the selected
 * sequence info list or the search status table, and reaches the database through itsPrimerModule
 * or DBModuleFactory. Status strings are compared with IAppParameters.SEARCH_STATUS. Entry 3 sends
 * a sequence down the error path and entry 0 down the not-searched path. itsSeqTable is assigned
 * in load and multiplexPrimer and then read by search, so search depends on one of those having
 * run first.
 */
package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMSGBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.ad.gui.ExportDlg;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerSearchDlg;
import com.braderen.oligoproject.primer.manager.ExpPrimerSearchAnaMng;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class ExpPrimerManager extends PrimerManager {

	/**
	 * Hands the superclass the module from DBModuleFactory.getExpPrimerModule, so itsPrimerModule
	 * and the static factory calls below reach the same module. The multiplex help file name is
	 * set to an empty string, while the secondary structure help gets a page.
	 */
	public ExpPrimerManager(TopFrame aTopFrame) {
		super(aTopFrame, DBModuleFactory.getExpPrimerModule(), 1);
		setMultiplexingHlpFileName("");
		setSecStructHlpFileName("View_Secondary_Structure.htm");
	}

	/**
	 * Builds 14 column headers with no rows. The first header is blank and has no label. Length,
	 * Tm, the three delta G columns, run length and Ta opt also carry a unit label as a second
	 * argument. load later fills rows in this column order.
	 */
	protected void init() {
		Vector vDefHead = new Vector();
		vDefHead.add(new HeaderUnitModel());
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		vDefHead.add(new HeaderUnitModel(MenuBundle.getValue("RELATIVE")));
		Vector vertical = new Vector();
		itsTableModel = new PDefaultTableModel(vertical, vDefHead);
	}
	
	/**
	 * Loads the checked primer pair of the selected sequence in the column order of init, as the
	 * sibling primer managers do (PrimerManager.load is the SYBR Green panel's). The frames set
	 * this table's header renderers once, when they build it.
	 */
	public void load() {
		// Caches the status table in the field; search reads the same field later.
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		// Only the first selected sequence is loaded. get(0) assumes the selection is not empty.
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		String aError = itsPrimerModule.getSearchError(aSeqInfo.getSeqNo());
		Vector aDataVector = new Vector();
		// The primer status is read from the table's selected row, not from the SelectedSeqInfo.
		// The two are expected to describe the same sequence.
		String aStatus = (String)itsSeqTable.getModel().getValueAt(itsSeqTable.getSelectedRow(), GUIConstants.PRIMER_COLUMN_INDEX);
		// With an error status, the data vector stays empty, so the table is cleared and only the
		// stored error is shown.
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
			aDataVector = itsPrimerModule.getDataVector(aSeqInfo.getSeqNo());
			// A stored search error takes priority. Only when there is none does the panel show
			// the warning text computed by updateWarningMessage.
			if(aError == null)
				aError = updateWarningMessage(itsPrimerModule, aSeqInfo.getSeqNo());
		}
		((PDefaultTableModel)itsTableModel).setModel(aDataVector);
		// The error may be null, which happens when no search error and no warning exist.
		itsOligoPanel.setError(aError);
	}

	/**
	 * Shows the alternate primer pairs of the first selected sequence. If the user confirms one,
	 * it becomes the selected pair and the status columns are refreshed. The cursor is reset at
	 * the end even when the selection is empty.
	 */
	public void showAlternetResults() {
		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		// call method to get selected seqno
		List aAnaParameters = itsTopFrame.getSelectedSeqInfo();
		if (!aAnaParameters.isEmpty()) {
			int selectedTab = GUIConstants.PRIMER_TAB;

			itsTopFrame.setSelectedResultTab(selectedTab);			
		
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) aAnaParameters.get(0);
			int aSeqNo = aSelectedSeqInfo.getSeqNo();
			// Index of the pair that is currently selected. It is needed later so the module can
			// replace it with the chosen one.
			int mainPrimerIndx = itsPrimerModule.getPrimerPairNum(aSeqNo);
			Vector vRowData = new Vector();
			Vector vColumnHeaders = null;
			ResultSet aRS = null;
			// Model column that holds the pair index of each alternate row. App modes 7 and 9 add
			// a RELATIVE header at position 4, which moves that column from 10 to 11. Every other
			// mode reads column 10.
			int aColumnNo = 10;
			
			switch (itsTopFrame.getApp().getAppMode()) {
				case 7:
				case 9: {
					// Modes 7 and 9 also query a result set that includes relative positions, so
					// the rows match the extra header.
					vColumnHeaders = addColsToVector(new String[] { MenuBundle.getValue("RELATIVE") }, new int[] { 4 });
					aRS = itsPrimerModule.getAltRSWithRelPos(aSeqNo);
					aColumnNo++;
					break;
				}							
				default : {
					vColumnHeaders = getColNameVector();
					aRS = itsPrimerModule.getAlternateRS(aSeqNo);					
				}
			}
			
			PDefaultTableModel itsAltTableModel = new PDefaultTableModel(vRowData, vColumnHeaders);
			// Rows are appended to the same vector that was passed to the model constructor just
			// above.
			vRowData.addAll(getRowVector(aRS));
			AlternateOligoDlg itsAlternatesDlg = new AlternateOligoDlg(itsTopFrame, MSGBundle.getValue("ALTPRIMER_DLG_TITLE"),
					itsAltTableModel, this, "Primer_Search_Results", "", true, 0);

			JTable itsPrimerAltTable = itsAlternatesDlg.getTable();

			// A return value of 0 means the user confirmed a row. Any other value leaves the
			// stored selection untouched.
			if (itsAlternatesDlg.showDialog() == 0) {
				try {
					TableModel itsTableModel = itsTopFrame.getSearchStatusTable().getModel();
					int rowIndex = itsAlternatesDlg.getSelectedRow();					
			  // The row index is used directly on the model. The Integer cast relies on the hidden
			  // column holding boxed pair indexes.
			  Integer selectedRow = (Integer) itsPrimerAltTable.getModel().getValueAt(rowIndex, aColumnNo);
			  int primerPairIndx = selectedRow.intValue();
			  
			  // The rating level of the new pair is mapped to a status string. The database and
			  // the table are written only when it differs from the shown status, so choosing a
			  // pair with the same rating skips both writes.
			  String ratingStatus = SequenceUtil.searchStatusFor(itsAlternatesDlg.getRatingLvl());
			  String oldRatingStatus = (String) itsTableModel.getValueAt(aSelectedSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
			  if (!oldRatingStatus.equals(ratingStatus)) {
				  PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "PRIMERSEARCHSTATUS", ratingStatus);
				  itsTableModel.setValueAt(ratingStatus, aSelectedSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
			  }
				  
			  // Updating the status of pairs amplicon and amplicon for pair
			  String searchStatus = IAppParameters.SEARCH_STATUS[0];			  
			  // BLAST results are stored per primer pair. After a swap, each BLAST status column
			  // shows entry 2 only if results already exist for the new pair, and entry 0
			  // otherwise. The 102 check drives the pair column and the 101 check drives the
			  // amplicon column.
			  if (DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(aSeqNo, 2, 102, primerPairIndx)) {
				  searchStatus = IAppParameters.SEARCH_STATUS[2];
			  }
			  PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "PPAIRBLASTSEARCHSTATUS", searchStatus);
				  
			  searchStatus = IAppParameters.SEARCH_STATUS[0];			  
			  if (DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(aSeqNo, 2, 101, primerPairIndx)) {
				  searchStatus = IAppParameters.SEARCH_STATUS[2];
			  }
			  PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "AMPLICONBLASTSEARCHSTATUS", searchStatus);
			  // The selection is persisted after the status writes. Any exception in this block is
			  // only printed, and showResultsPerSeq still runs.
			  DBModuleFactory.getExpPrimerModule().updateSelectedPrimerPair(aSeqNo, mainPrimerIndx, primerPairIndx);
				} catch (Exception e) {
					e.printStackTrace();
				}
				itsTopFrame.showResultsPerSeq();
			}

		}
		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Opens the primer search parameter dialog and, on confirmation, starts the search for every
	 * selected row. The results view and the status bar are refreshed whether or not the user
	 * confirmed.
	 */
	public void search() {
		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);

		// enableSnp ends up true only when every selected row has a usable BLAST status and at
		// least one of them has an SNP status other than "Selected".
		boolean enableSnp = true;
		boolean eraseOldData = true;
		boolean isSingleTiling = true;
		int aColNo = GUIConstants.BLAST_COLUMN_INDEX;

		List aParameters = itsTopFrame.getSelectedSeqInfo();
		// aParameters.get(tableIndx) assumes the selected info list is in the same order as the
		// selected table rows.
		int[] aRows = itsTopFrame.getSearchStatusTable().getSelectedRows();

		for (int tableIndx = 0; tableIndx < aRows.length; tableIndx++) {

			// The status is read from the BLAST column through itsSeqTable, which is the table
			// cached by an earlier load or multiplexPrimer.
			String aStatus = (String) itsSeqTable.getValueAt(aRows[tableIndx], aColNo);
			SelectedSeqInfo seqinfo = (SelectedSeqInfo) aParameters.get(tableIndx);

			// The first row whose status is entry 3 or entry 0 ends the scan. The outcome is then
			// fixed, so the remaining rows are not examined.
			if (aStatus.equals(IAppParameters.SEARCH_STATUS[3]) || (aStatus.equals(IAppParameters.SEARCH_STATUS[0]))) {
				eraseOldData = false;
				break;

			} else if (!seqinfo.getSnpStatus().equals("Selected")) {
				// A single row without the "Selected" SNP status clears isSingleTiling. Example:
				// with two rows at "Selected" and "None", enableSnp becomes true.
				isSingleTiling = false;			
			}
		}

		if (!eraseOldData) {
			enableSnp = false;
		} else if (isSingleTiling) {
			enableSnp = false;
		}

		PrimerSearchDlg aPrimerSearchDlg = (PrimerSearchDlg) new PrimerSearchDlg(itsTopFrame, enableSnp, "Primer_Search_parameters_fo.htm", ALFileBundle.getValue("PRIMER_ADV_HELP_INDEX"));
		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		// A return value of 0 means the parameters were accepted. The search manager receives the
		// selection, the reaction conditions, the status table model and the chosen parameters.
		if (aPrimerSearchDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			ReactionConditions anaCond = itsTopFrame.getApp().getReactionConditions();

			// The progress dialog and the search manager share this model; that shared model is
			// how the dialog observes the search. analyze is called before the dialog is shown.
			SearchProgressModel searchPrgBarModel = new SearchProgressModel("Primer");			
			ExpPrimerSearchAnaMng primerSearchMng = new ExpPrimerSearchAnaMng(aParameters, searchPrgBarModel, anaCond, itsSeqTable.getModel(), (PrimerParameters) aPrimerSearchDlg.getParameters());
			SearchProgressDialog searchProgressDlg = new SearchProgressDialog(itsTopFrame, searchPrgBarModel);			
			primerSearchMng.analyze();
			searchProgressDlg.showDlg();

		}
		itsTopFrame.showResultsPerSeq();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	@Override
	public void export() {
		// Showing Primer Results in the Results Tab
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		
		final ExportDlg aPrimerExportDlg = new ExportDlg(itsTopFrame, 0, "Export_Microarray_probes");
		List aAnaList = itsTopFrame.getSelectedSeqInfo();

		if (checkNoOfMasterSeq(aAnaList)) {
			// Outside app mode 2, checkNoOfMasterSeq has already rejected multi-selections that
			// include a master. So a master first entry here means it is the only selection, and
			// its fragments are exported in its place.
			if ((((SelectedSeqInfo) aAnaList.get(0)).getMSeqNo() == ((SelectedSeqInfo) aAnaList.get(0)).getSeqNo()) && (itsTopFrame.getApp().getAppMode() != 2)) {
				aAnaList = itsTopFrame.getSelectedFragInfo();
				if (aAnaList.size() == 0) {
					JOptionPane.showMessageDialog(itsTopFrame, ALMSGBundle.getValue("NO_RESULTS_FOR_EXPORT"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}
			// A final copy is needed because the anonymous thread below reads the list.
			final List aAnaList1 = aAnaList;

			// A return value of 0 means the export options were accepted. The progress model's
			// range is the number of sequences or fragments.
			if (aPrimerExportDlg.showDlg() == 0) {
				final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aAnaList1.size());
				final ProgressDlg aPrgDlg = new ProgressDlg(itsTopFrame, aPrgBarModel, ALMenuBundle.getValue("EXPORT_PRIMER_TITLE"), true);
				new Thread() {
					@Override
					public void run() {
						try {
							ExportInfo aExportInfo = aPrimerExportDlg.getExportInfo();
							// The sorted variant is used here. It orders output by the selection
							// list, unlike fetchDataAndExport, which writes each group as it is
							// fetched.
							fetchAndExportSortedData(aExportInfo, aPrgBarModel, aAnaList1);
						} catch (Exception e) {
							// setDone is called before the message box and again after it. The
							// progress dialog is therefore released even though the message box
							// blocks this thread.
							aPrgBarModel.setDone();
							StringBuffer sb;
							String aMsg = e.getLocalizedMessage();
							if (aMsg == null) {
								aMsg = e.toString();
							}
							// Splits the message at its first '('. Example: "Cannot open file
							// (access denied)" becomes "Cannot open file " and "(access denied)"
							// on the next line.
							int pos = aMsg.indexOf('(');
							if (pos >= 0) {
								// show the detail part starting at '(' on its own line
								sb = new StringBuffer(aMsg.substring(0, pos));
								sb.append("\n");
								sb.append(aMsg.substring(pos));
							} else {
								sb = new StringBuffer(aMsg);
							}
							
							JOptionPane.showMessageDialog(itsTopFrame, sb.toString(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
							
							aPrgBarModel.setDone();
							e.printStackTrace();
							return;
						}
						
						aPrgBarModel.setDone();
					}
				}.start();

				aPrgDlg.showDlg();
			}
		}
	}
	
	/**
	 * Writes export rows straight to the output in three groups: found results in batches, then
	 * error rows, then not-searched rows. The order of the output follows those groups, not the
	 * selection.
	 */
	protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel, List aAnaList)throws Exception{
		// Sequence numbers are queried 100 at a time. For 250 results the batches are [0,100),
		// [100,200) and [200,250).
		final int NO_OF_RECORD_AT_TIME = 100;
		
		// Decides whether each batch queries only the best oligo, through getExportRS, or all
		// oligos, through getAllExportRS.
		boolean isBestOligoSelected = aExportInfo.getExportOutputInfo().isExportBestOligo();
		
		Export aEportWorker = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(), aExportInfo.getHeaderList(), aPrgBarModel);
		List aSeqParams = aExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List aPrimerParams = aExportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));

		List allProperties = new ArrayList();

		allProperties.addAll(aSeqParams);
		allProperties.addAll(aPrimerParams);

		// Error rows reuse the sequence columns plus the fixed entry " Error " and skip the primer
		// columns, because those sequences have no primer data.
		List errorProperties = new ArrayList();

		errorProperties.addAll(aSeqParams);
		errorProperties.add(" Error ");

		List notPerfProperties = new ArrayList();

		notPerfProperties.addAll(aSeqParams);
		// Not-searched rows add an entry that wraps the localized not-searched text in single
		// quotes.
		notPerfProperties.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");
		
		List aSeqNoList = null;
		List allResultList = new ArrayList();
		List notPerfList = new ArrayList();
		List errorList = new ArrayList();
		boolean isError = false , isNotPerf = false;
		for (Iterator allItr = aAnaList.iterator(); allItr.hasNext();) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)allItr.next();
			String primerstatus = seqInfo.getPrimerStatus();
			
			// Each sequence goes into exactly one list according to its own primer status. Entry 3
			// goes to the error list, entry 0 to the not-searched list, and anything else to the
			// results list.
			if(primerstatus.equals(IAppParameters.SEARCH_STATUS[3])){
				isError = true;
				errorList.add(seqInfo.getSeqNoObj());				
			} else if(primerstatus.equals(IAppParameters.SEARCH_STATUS[0])){
				isNotPerf = true;
				notPerfList.add(seqInfo.getSeqNoObj());				
			}else{
				allResultList.add(seqInfo.getSeqNoObj());
			}
		}
		if(allResultList.size()>0){
			for (int i = 0; i < allResultList.size(); i+=NO_OF_RECORD_AT_TIME) {
				
				// The interrupt flag is checked only between batches, so a cancel takes effect
				// after the current batch of up to 100 has been written. The error and
				// not-searched groups and exportComplete still run after a break.
				if(aPrgBarModel.isIntrupted()){
					break;
				}
				
				aSeqNoList = new ArrayList();
				aSeqNoList.addAll(allResultList.subList(i, Math.min(i+NO_OF_RECORD_AT_TIME, allResultList.size())));
				ResultSet aRS1 = null;
				if (isBestOligoSelected) {
					aRS1 = DBModuleFactory.getExpPrimerModule().getExportRS(allProperties, aSeqNoList);
				} else {
					aRS1 = DBModuleFactory.getExpPrimerModule().getAllExportRS(allProperties, aSeqNoList);
				}
				aEportWorker.exportProps(aRS1);
			}
		}
		if(isError){
			ResultSet aRS1 = DBModuleFactory.getExpPrimerModule().getExportErrorRS(errorProperties, errorList);
			aEportWorker.exportSearchMessage(aRS1);
		}
		if(isNotPerf){
			ResultSet aRS1 = DBModuleFactory.getExpPrimerModule().getExportNotPerfRS(notPerfProperties, notPerfList);
			aEportWorker.exportSearchMessage(aRS1);
		}
		
		aEportWorker.exportComplete();
			
	}
	
	@Override
	public void multiplexPrimer() {
		itsSeqTable = itsTopFrame.getSearchStatusTable();

		MultiplexResultDlg muxResDlg = new MultiplexResultDlg(itsTopFrame, 1, "Multiplex_Primer_Search_Res.htm", MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));

		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();

		ReactionConditions anaCond = itsTopFrame.getApp().getReactionConditions();

		String[] strAccNo = new String[aSelSeqList.size()];
		// There are two slots per sequence. Index 2k holds the sense primer of sequence k and 2k+1
		// its antisense primer, so index/2 recovers the sequence for strAccNo.
		String[] strBases = new String[2 * aSelSeqList.size()];
		int seqNo = 0, baseNo = 0;
		boolean isRedundant = false;
		boolean isInvalid = false;
		PrimerPair[] primerPair = new PrimerPair[aSelSeqList.size()];
		SelectedSeqInfo seqInfo = (SelectedSeqInfo) aSelSeqList.get(0);
		// The first selection sets the kind required of all the others. Either every entry is a
		// master (seqNo equals mSeqNo) or every entry is a non-master. Mixing the two is rejected
		// below.
		if (seqInfo.getSeqNo() != seqInfo.getMSeqNo()) {
			isRedundant = true;
		}
		SelectedSeqInfo aSelectedSeqInfo;
		boolean isPrimerSearchDone = true;
		StringBuffer sb = new StringBuffer();
		int accessionNoLen = 0;

		TableModel itsTableModel = itsSeqTable.getModel();

		for (Iterator aItr = aSelSeqList.iterator(); aItr.hasNext();) {
			aSelectedSeqInfo = (SelectedSeqInfo) aItr.next();
			try {
				primerPair[seqNo] = itsPrimerModule.getPrimerPair(aSelectedSeqInfo.getSeqNo());
				String primerStatusString = (String) itsTableModel.getValueAt(aSelectedSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
				// A sequence counts as unsearched when it has no stored pair or its table status
				// is entry 0 or entry 3. Its accession is collected for the message.
				if (primerPair[seqNo] == null || primerStatusString.equals(IAppParameters.SEARCH_STATUS[0]) || primerStatusString.equals(IAppParameters.SEARCH_STATUS[3])) {
					isPrimerSearchDone = false;
					sb.append(aSelectedSeqInfo.getAccNo() + ", ");
					accessionNoLen++;
				}

				if (isRedundant && aSelectedSeqInfo.getSeqNo() == aSelectedSeqInfo.getMSeqNo()) {
					isInvalid = true;
					break;
				} else if (!isRedundant && aSelectedSeqInfo.getSeqNo() != aSelectedSeqInfo.getMSeqNo()) {
					isInvalid = true;
					break;
				}
				// seqNo advances only when no exception occurs and no break happens. That keeps
				// primerPair aligned with the selection order.
				seqNo++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(isInvalid) {
			// App mode 9 gets a message about tiling combinations; other modes get the general
			// one. No dimer scan runs.
			if (itsTopFrame.getApp().getAppMode() == 9) {
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("INVALID_TILING_COMBINATION_MUX"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("INVALID_COMBINATION_MUX"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}
		
		if (!isPrimerSearchDone) {
			// Drops the final comma from the collected accessions and appends a period.
			// accessionNoLen then selects the singular or the plural message.
			sb.deleteCharAt(sb.toString().lastIndexOf(","));
			sb.append(".");

			if (accessionNoLen == 1) {
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("NO_PRIMER_MUX_1") + "\n" + sb, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("NO_PRIMER_MUX_2") + "\n" + sb, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));

		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

		// The counter is reset because the first loop used it. Every pair is known to be non-null
		// here, since the unsearched check returned earlier.
		seqNo = 0;
		for (Iterator aItr = aSelSeqList.iterator(); aItr.hasNext();) {
			aSelectedSeqInfo = (SelectedSeqInfo) aItr.next();
			try {
				strAccNo[seqNo] = aSelectedSeqInfo.getAccNo();
				strBases[baseNo] = primerPair[seqNo].getSensePrimer().getBases();
				baseNo++;
				strBases[baseNo] = primerPair[seqNo].getAntiSensePrimer().getBases();
				seqNo++;
				baseNo++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		boolean isSenseStrand1 = false;
		boolean isSenseStrand2 = false;
		float dimerDG = 0f;
		// A single calculator built from the current reaction conditions serves all pairs.
		// getBestMatch is read right after each scanAlignment, so it refers to that scan.
		ThermoCalculator cooperativeness = new ThermoCalculator(anaCond);

		// The inner loop only visits j greater than i, so each unordered pair is scanned once. The
		// sense and antisense primers of the same sequence are compared with each other as well.
		for (int i = 0; i <= strBases.length; i++) {
			for (int j = i + 1; j < strBases.length; j++) {
				String[] tempString = new String[2];
				tempString[0] = strBases[i];
				tempString[1] = strBases[j];

				dimerDG = 0f;
				try {
					dimerDG = cooperativeness.scanAlignment(0, 1, tempString, 0, tempString[0].length(), 0, tempString[1].length(), true);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Even indexes are sense primers and odd ones antisense, following how strBases
				// was filled.
				if (i % 2 == 0) {
					isSenseStrand1 = true;
				} else {
					isSenseStrand1 = false;
				}

				if (j % 2 == 0) {
					isSenseStrand2 = true;
				} else {
					isSenseStrand2 = false;
				}
				// Only a negative delta G is reported. A scan that throws leaves dimerDG at 0, so
				// the pair is skipped.
				if (dimerDG < 0.0) {
					muxResDlg.addRow(strAccNo[i / 2], strAccNo[j / 2], MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"), strBases[i], strBases[j], isSenseStrand1, isSenseStrand2, dimerDG, cooperativeness.getBestMatch());
				}
			}// inner for loop
		}
		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		muxResDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

	}
	
	/**
	 * Like fetchDataAndExport, but each group is added to the export worker's map instead of being
	 * written at once. exportSortedResults then writes the rows in the order of selResultList.
	 */
	protected void fetchAndExportSortedData(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel, List aAnaList)throws Exception{
		final int NO_OF_RECORD_AT_TIME = 100;
		
		boolean isBestOligoSelected = aExportInfo.getExportOutputInfo().isExportBestOligo();
		
		Export aEportWorker = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(), aExportInfo.getHeaderList(), aPrgBarModel);
		List aSeqParams = aExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List aPrimerParams = aExportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));

		List allProperties = new ArrayList();

		allProperties.addAll(aSeqParams);
		allProperties.addAll(aPrimerParams);

		List errorProperties = new ArrayList();

		errorProperties.addAll(aSeqParams);
		errorProperties.add(" Error ");

		List notPerfProperties = new ArrayList();

		notPerfProperties.addAll(aSeqParams);
		notPerfProperties.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");
		
		List aSeqNoList = null;
		List allResultList = new ArrayList();
		List notPerfList = new ArrayList();
		List errorList = new ArrayList();
		// Holds the number of every selected sequence, whatever its status. It is the order used
		// by exportSortedResults.
		List selResultList = new ArrayList();
		boolean isError = false , isNotPerf = false;
		try 
		{
			// The loop sits inside a try with an empty catch. An exception stops the
			// classification at that entry, and export continues with the entries classified so
			// far.
			for (Iterator allItr = aAnaList.iterator(); allItr.hasNext();) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo)allItr.next();
				String primerstatus = seqInfo.getPrimerStatus();
				
				if(primerstatus.equals(IAppParameters.SEARCH_STATUS[3])){
					isError = true;
					errorList.add(seqInfo.getSeqNoObj());				
				} else if(primerstatus.equals(IAppParameters.SEARCH_STATUS[0])){
					isNotPerf = true;
					notPerfList.add(seqInfo.getSeqNoObj());				
				}else{
					allResultList.add(seqInfo.getSeqNoObj());
				}
				
				selResultList.add(seqInfo.getSeqNoObj());
			}
		} catch (Exception e)
		{
		
		}
		if(allResultList.size()>0){
			for (int i = 0; i < allResultList.size(); i+=NO_OF_RECORD_AT_TIME) {
				
				// A cancel is noticed between batches of 100. The already collected groups are
				// still sorted and written.
				if(aPrgBarModel.isIntrupted()){
					break;
				}
				
				aSeqNoList = new ArrayList();
				aSeqNoList.addAll(allResultList.subList(i, Math.min(i+NO_OF_RECORD_AT_TIME, allResultList.size())));
				ResultSet aRS1 = null;
				if (isBestOligoSelected) {
					aRS1 = DBModuleFactory.getExpPrimerModule().getExportRS(allProperties, aSeqNoList);
				} else {
					aRS1 = DBModuleFactory.getExpPrimerModule().getAllExportRS(allProperties, aSeqNoList);
				}
				aEportWorker.addContentToMap(aRS1);
			}
		}
		if(isError){
			ResultSet aRS1 = DBModuleFactory.getExpPrimerModule().getExportErrorRS(errorProperties, errorList);
			aEportWorker.addSearchMsgToMap(aRS1);
		}
		if(isNotPerf){
			ResultSet aRS1 = DBModuleFactory.getExpPrimerModule().getExportNotPerfRS(notPerfProperties, notPerfList);
			aEportWorker.addSearchMsgToMap(aRS1);
		}
		
		// The sorted results are written first; exportComplete then finishes the output.
		aEportWorker.exportSortedResults(selResultList);
		aEportWorker.exportComplete();
			
	}

	public void generateReport(){
	}
	
	/**
	 * Returns false after showing a message when, outside app mode 2, more than one entry is
	 * selected and any of them is a master sequence. A single selection, or any selection in mode
	 * 2, always passes.
	 */
	private boolean checkNoOfMasterSeq(List aAnalist) {
		int aSeqLen = 0;
		int aModifiedLen = 0;
		int aCount = 0;
		if (itsTopFrame.getApp().getAppMode() != 2) {
			if (aAnalist.size() > 1) {
				for (int i = 0; i < aAnalist.size(); i++) {
					if (((SelectedSeqInfo) aAnalist.get(i)).getMSeqNo() == ((SelectedSeqInfo) aAnalist.get(i)).getSeqNo()) {
						JOptionPane.showMessageDialog(itsTopFrame, ALMSGBundle.getValue("SEL_CRITERIA_FOR_EXPORT"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Builds the markers drawn over the first selected sequence: an SNP marker if SequenceUtil.isSnpSelected accepts it,
	 * then the sense and antisense primers when a primer result exists. Any failure returns the
	 * markers built so far.
	 */
	public List getOligoImageData() {
		List aList = new ArrayList();
		try {
			List aAnaParameters = itsTopFrame.getSelectedSeqInfo();
			if (aAnaParameters.isEmpty()) {
				return aList;
			}
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) aAnaParameters.get(0);
			if (SequenceUtil.isSnpSelected(aSelectedSeqInfo)) {
				Snp aSNP = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSelectedSeqInfo.getSeqNo());
				// The SNP marker is one base long at the SNP location. It is added before the
				// primer markers.
				aList.add(new ImageData(aSNP.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP")));
			}

			String primerStatus = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(aSelectedSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);

			// Primer markers are built only when the table status is neither entry 3 nor entry 0.
			// The pair is read from the module returned by DBModuleFactory.getExpPrimerModule.
			if (!primerStatus.equals(IAppParameters.SEARCH_STATUS[3]) && !primerStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
				PrimerPair aPrimerPair = DBModuleFactory.getExpPrimerModule().getPrimerPair(aSelectedSeqInfo.getSeqNo());

				Primer aSensePrimer = aPrimerPair.getSensePrimer();
				Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();

				// Each marker spans its primer's start position and length. The boolean is true
				// for the sense primer and false for the antisense one.
				ImageData aPrSElement = new ImageData(aSensePrimer.getstartPos(), aSensePrimer.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
				ImageData aPrASElement = new ImageData(aAntiSensePrimer.getstartPos(), aAntiSensePrimer.getLength(), false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
				aList.add(aPrSElement);
				aList.add(aPrASElement);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return aList;
	}
	

}
