/*
 * Drives capture-probe work in the probe-design front end: it starts design searches and
 * evaluations through dialogs, loads stored probes and the probe's amplification primer pair from
 * the database into two Swing table models, and exports or draws those results. Loading takes two
 * calls in order: setProbeDataVector (or its mutant overload) builds one row per probe and,
 * through setPrimerDataVector, the sense, antisense and product rows of the selected pair, keeping
 * row vectors and status strings in fields; loadPPOligoResults then pushes both vectors into the
 * models and writes the status line. showAlternetResults lets the user pick another page of stored
 * probes, rewrites the selection in the database and keeps the mutant map that showSecStructure
 * reads afterwards. export hands the work to a background thread, where fetchAndExportSortedData
 * sorts the selected sequences by search status and tag state and runs per-feature queries in
 * chunks of 100 sequences.
 */
package com.braderen.pp.captureprobe.manager;

import com.braderen.ad.gui.ExportDlg;
import com.braderen.ad.gui.MutantSeqSearchStatusPanel;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.SequenceFilterForEvalDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.gui.AlternateCaptureProbeDlg;
import com.braderen.pp.captureprobe.gui.CaptureProbeEvaluateAndMuxDlg;
import com.braderen.pp.captureprobe.gui.CaptureProbeSearchDlg;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Many calls cast the inherited itsTopFrame to PPTopFrame, so this manager needs that frame type;
 * the inherited itsTableModel is the probe-row model that init creates.
 */
public class CaptureProbeManager extends OligoManager {
	/**
	 * Search-status table captured when search or manualSearch starts; its model is handed to
	 * CaptureProbeSearchAnaMng.
	 */
	protected JTable			itsSeqTable			= null;
	/**
	 * The set methods replace this reference instead of adding to it, so the primer model only
	 * sees new rows once loadPPOligoResults calls setModel.
	 */
	private Vector				itsPrimerDataVector;	// Collect the primer data
	/**
	 * Like the primer vector, it is replaced by setProbeDataVector and reaches the table only
	 * through loadPPOligoResults.
	 */
	private Vector				itsProbeDataVector;		// Collect the probe data
	PDefaultTableModel			itsAmpPrimerTableModel;
	/**
	 * Null until setPrimerDataVector first runs; empty when no primer pair is selected, in which
	 * case loadPPOligoResults shows only the probe part of the status.
	 */
	private String				itsAmpPrimerStatus;
	/**
	 * Holds the first non-blank status among the loaded probes; when it is empty,
	 * loadPPOligoResults asks the database for an error message instead.
	 */
	private String				itsProbeStatus;
	/**
	 * When true, showAlternetResults reads the rating from the row at position 1 of each group of
	 * three alternate rows instead of from the selected row itself.
	 */
	private boolean				isSNPAnalysis		= false;
	private List				itsSeqNoListWithTAG_Exp;
	private List				itsSeqNoListWithoutTAG_Exp;
	/**
	 * Filled by showAlternetResults from its dialog; showSecStructure looks up mutant lists here,
	 * so an alternates dialog has to have been opened before a structure is shown.
	 */
	HashMap						itsAlternateResultsMutantMap;

	public CaptureProbeManager( final TopFrame topFrame ) {
		super(topFrame);
		init();
	}

	/**
	 * Creates the empty row vectors and the two table models over them; the constructor calls it
	 * once, and from then on the same model objects are kept while their contents are swapped
	 * through setModel.
	 */
	public void init() {
		itsProbeDataVector = new Vector();
		itsPrimerDataVector = new Vector();
		itsTableModel = new PDefaultTableModel( itsProbeDataVector, getCaptureProbeColNames() );
		itsAmpPrimerTableModel = new PDefaultTableModel( itsPrimerDataVector, getAmpPrimerColNames() );
	}

	/**
	 * Nine headers for the probe table; rows built by setProbeDataVector carry nineteen cells, so
	 * cells beyond these headers hold identifiers and tag data.
	 */
	public Vector getCaptureProbeColNames() {
		final Vector tempVector = new Vector();
		tempVector.add( new ColumnHeader( "#" ) );
		tempVector.add( new ColumnHeader( MenuBundle.getValue( "RATING" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
		tempVector.add( new ColumnHeader( MenuBundle.getValue( "BASES" ) ) );
		tempVector.add( new ColumnHeader( MenuBundle.getValue( "POSITION" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
		tempVector.add( new ColumnHeader( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
		tempVector.add( new ColumnHeader( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
		tempVector.add( new ColumnHeader( MenuBundle.getValue( "GCPERCENTAGE" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
		tempVector.add( new ColumnHeader( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
		tempVector.add( new ColumnHeader( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
		return tempVector;
	}

	/**
	 * Thirteen headers for the primer table: the first is blank and sits over each row's label,
	 * and the last two (TaOpt and cross-dimer) are filled only by the product row that
	 * setPrimerDataVector builds.
	 */
	public Vector getAmpPrimerColNames() {
		final Vector columnNames = new Vector();
		columnNames.add( new HeaderUnitModel() );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "RATING" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "BASES" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "POSITION" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "GCPERCENTAGE" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "GCCLAMP" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "TAOPT" ), MenuBundle.getValue( "C_DEGREE_LBL" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "CROSSDIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
		return columnNames;
	}

	@Override
	public void delete() {
	}

	@Override
	public void clearResults() {
		// Empties both result tables and blanks the status line; the field vectors keep their old
		// contents until the next setProbeDataVector.
		itsAmpPrimerTableModel.deleteAllRows();
		( (PDefaultTableModel) itsTableModel ).deleteAllRows();
		// updating statusBar
		( (PPTopFrame) itsTopFrame ).getPrimerPlexOligoPanel().setStatus( "" );
	}

	@Override
	public void deleteAll() {
	}

	@Override
	public void load() {
	}

	@Override
	public void showAlternetResults() {
		// In this class -1 stands for no mutant, so this shows alternates for the results without
		// a mutant.
		showAlternetResults( -1 );
	}

	@Override
	public void showAlternetResults( final int mutantNo ) {
		// Updating busy status for the Cursor
		itsTopFrame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

		// Only the first selected entry is used; with nothing selected the method just sets and
		// resets the cursor.
		final List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		if ( selectedSeqInfo.isEmpty() == false ) {
			final int seqNo = ( (SelectedSeqInfo) selectedSeqInfo.get( 0 ) ).getSeqNo();
			( (PPTopFrame) itsTopFrame ).getPrimerPlexOligoPanel().getProbePanel().getTable().getRowCount();
			// Thirteen headers, the probe columns plus run length, GC clamp, TaOpt and
			// cross-dimer, for the empty model handed to the alternates dialog.
			Vector colNames = new Vector();
			colNames.add( new ColumnHeader( " # " ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "RATING" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "BASES" ) ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "POSITION" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "GCPERCENTAGE" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "GCCLAMP" ) ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "TAOPT" ), MenuBundle.getValue( "C_DEGREE_LBL" ) ) );
			colNames.add( new ColumnHeader( MenuBundle.getValue( "CROSSDIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
			final Vector dataVector = new Vector();
			// Creating a new tableModel for showing all probes for
			// a sequence
			final PDefaultTableModel tableModel = new PDefaultTableModel( dataVector, colNames );

			// The manager passes itself to the dialog; the mutant map the dialog builds is kept in
			// itsAlternateResultsMutantMap because showSecStructure needs it later.
			AlternateCaptureProbeDlg alterCpDlg = new AlternateCaptureProbeDlg( itsTopFrame, PPMenuBundle.getValue( "ALT_CP_DLG_TITLE" ), tableModel, this, FileBundle.getValue( "CP_ALL_RESULTS_HELP_INDEX" ) + ".htm", true, mutantNo );
			itsAlternateResultsMutantMap = alterCpDlg.getMutantMap();

			JTable alterCpTbl = alterCpDlg.getCaptureProbeTbl();
			TableModel alterCpModel = alterCpTbl.getModel();

			// showing the dialog with the newly constructed tableModel
			if ( alterCpDlg.showDlg() == 0 ) {
				// user selected some other probe
				int selected = -1;

				// The count of stored probes for this sequence and mutant serves as the page size
				// of the alternate list; the modulo below assumes this count is not zero, since
				// zero would raise ArithmeticException.
				final int numbOfRec = DBModuleFactory.getPPlexProbeModule().getProbesList( -1, -1, seqNo, mutantNo ).size();

				final List probeNo = new ArrayList( numbOfRec );

				selected = alterCpDlg.getNewSelectedCPNo();
				// Maps the 1-based selected number onto the page that holds it. With 5 stored
				// probes and selection 12: remainder 2, page 3, start (3-1)*5+1 = 11. With
				// selection 10: remainder 0, page 2, start 6.
				final int remain = selected % numbOfRec;
				int requiredPageNo = -1, myPosition = -1;
				if ( remain != 0 ) {
					requiredPageNo = ( selected / numbOfRec ) + 1;
				} else {
					requiredPageNo = selected / numbOfRec;
				}
				myPosition = ( ( requiredPageNo - 1 ) * numbOfRec ) + 1;

				// Adds numbOfRec consecutive numbers from the page start, so in the example above
				// probeNo becomes 11 to 15, and the whole page replaces the current selection.
				for ( int count = 0; count < numbOfRec; count++ ) {
					probeNo.add( new Integer( myPosition ) );
					myPosition++;
				}

				// Clearing FlexTag_SNP ie. Deleting flex_tag for the
				// corresponding probe and updating the flex_tag table
				final int localSeqNo = -1;
				// The tag deletion runs before updateSelectedCaptureProbe, so no tag is left tied
				// to a probe that is about to stop being selected.
				DBModuleFactory.getFlexTagModule().deleteWithSNP( localSeqNo, seqNo, mutantNo );

				// Only mutant results have a row in the mutant status table, and its probe column
				// has to follow the new choice.
				if ( mutantNo != -1 ) {
					// have to update the MutantSearchStatus too that
					// may be Di Or Bi/Tri etc in the search Table
					MutantSeqSearchStatusPanel seqSearchStatusPanel = ( (PPTopFrame) itsTopFrame ).getMutantSeqSearchStatusPanel();
					JTable mutantTable = seqSearchStatusPanel.getTable();
					TableModel tableModelIS = mutantTable.getModel();
					// probe status currently shown in the mutant table
					String currentProbeStatus = (String) tableModelIS.getValueAt( mutantTable.getSelectedRow(), GUIConstants.PROBE_COLUMN_INDEX + 1 );

					// The rating column is found by the text a HeaderUnitModel renders for the
					// rating label, because JTable.getColumn matches on the column identifier.
					String columnHeader = MenuBundle.getValue( "RATING" );
					columnHeader = new HeaderUnitModel( columnHeader ).toString();

					TableColumn tblColumn = alterCpTbl.getColumn( columnHeader );
					// returns an integer which is actually the model
					// index of the column
					int modelColOfRating = tblColumn.getModelIndex();

					// for a SNP analysis the rows come in sets of three and
					// the row of the set holding the rating is used
					int selectedRowOFAlterCpRes = alterCpTbl.getSelectedRow();
					// Example for an SNP analysis: selected row 4 gives 4 (4 % 3 == 1) and
					// selected row 5 moves back to 4, so both rows of that group read the same
					// rating.
					int changedRowOfAlterCpRes = -1;
					if ( isSNPAnalysis ) {
						if ( ( selectedRowOFAlterCpRes % 3 ) == 1 ) {
							changedRowOfAlterCpRes = selectedRowOFAlterCpRes;
						} else {
							changedRowOfAlterCpRes = selectedRowOFAlterCpRes - 1;
						}
					} else {
						changedRowOfAlterCpRes = selectedRowOFAlterCpRes;
					}

					Object ratingValue = alterCpModel.getValueAt( changedRowOfAlterCpRes, modelColOfRating );
					// The rating text is parsed leniently, unparseable text counting as 0, and
					// mapped to a search-status string so it can be compared with the mutant
					// table's current value.
					String currentStatusInAlteRes = SequenceUtil.searchStatusFor( SequenceUtil.parseFloatOrZero( ratingValue.toString() ) );

					// Database and table are written only when the derived status differs, so
					// choosing another probe with the same status causes no status write.
					if ( currentProbeStatus.equals( currentStatusInAlteRes ) == false ) {
						PApplication.itsSeqModule.updateProbeSearchStatusNSNPSequence( seqNo, mutantNo, currentStatusInAlteRes );
						tableModelIS.setValueAt( currentStatusInAlteRes, seqSearchStatusPanel.getTable().getSelectedRow(), GUIConstants.PROBE_COLUMN_INDEX + 1 );
					}
				}

				// updating the selected capture probe
				DBModuleFactory.getPPlexProbeModule().updateSelectedCaptureProbe( -1, -1, seqNo, probeNo, mutantNo );

				// Redraws the per-sequence results from the database so the newly selected probes
				// show in the result panels.
				itsTopFrame.setIsTabChanged( true );
				itsTopFrame.showResultsPerSeq();
			}
		}

		// Updating Normal status for the Cursor
		itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
	}

	/**
	 * Builds thirteen header labels, one for each cell of the thirteen-cell rows that
	 * getDataVectorForExport produces, then collects those rows.
	 */
	public void exportHTML() {
		Vector htmlExpTmp = new Vector();
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_TYPE" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_RATING" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_SEQ" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_POS" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_LEN" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_TM" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_GC" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_SELF_DIMER" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_HAIRPIN" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_RUN_REPEAT" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_GC_CLAMP" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_TAOPT" ) );
		htmlExpTmp.add( PPMenuBundle.getValue( "HTML_EXP_HEADER_CROSS_DIMER" ) );
		getDataVectorForExport();
	}

	/**
	 * Runs a capture-probe design search for the current selection: counts sequences whose status
	 * differs from entry 0 of SEARCH_STATUS, shows the search dialog, narrows the sequence list,
	 * optionally deletes the old multiplex set, runs CaptureProbeSearchAnaMng under a progress
	 * dialog and finally selects and reveals the results. Each early return resets the cursor
	 * itself.
	 */
	@SuppressWarnings( "unchecked" )
	@Override
	public void search() {
		boolean isMultiplexSearch = false;
		itsTopFrame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		List selectedSeqInfo = new ArrayList();
		String setName = "";
		int masterSetNo = -1;
		int unSearchedCount = 0; // counts the selected sequences whose status
		// is other than SEARCH_STATUS[0]
		if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "MULTIPLEXED_TAB" ) ) ) {
			// From the multiplex tab only the first selected set is used, and only search types 3
			// to 6 are accepted; any other type shows a message and ends the search.
			final SetInfo setInfo = (SetInfo) ( (PPTopFrame) itsTopFrame ).getSelectedSetInfo().get( 0 );
			if ( setInfo.getSearchType() == 3 || setInfo.getSearchType() == 4 || setInfo.getSearchType() == 5 || setInfo.getSearchType() == 6 ) {
				setName = setInfo.getSetName();
				isMultiplexSearch = true;
				masterSetNo = setInfo.getMasterSetNo();
				selectedSeqInfo = ( (PPTopFrame) itsTopFrame ).getSetSeqInfo_WithoutMutantionInfo();
				// Column 4 of the multiplex set-sequence table holds each row's probe status;
				// every row whose status differs from entry 0 of SEARCH_STATUS is counted for the
				// dialog.
				int totalNoOfRows = selectedSeqInfo.size();
				for ( int count = 0; count < totalNoOfRows; count++ ) {
					String currentProbeStatus = (String) ( (PPTopFrame) itsTopFrame ).getMultiplexSetSeqPanel().getTable().getModel().getValueAt( count, 4 );
					if ( currentProbeStatus.equals( IAppParameters.SEARCH_STATUS[0] ) == false ) {
						unSearchedCount++;
					}
				}
			} else {
				JOptionPane.showMessageDialog( itsTopFrame, MSGBundle.getValue( "INVALID_PROBE_SET_MSG" ), MSGBundle.getValue( "INVALID_SET_TYPE_TITLE" ), JOptionPane.INFORMATION_MESSAGE );
				itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
				return;
			}
		} else {
			// Outside the multiplex tab one sequence can appear several times in the selection, so
			// the loop moves to the next selected table row only when the sequence number changes.
			// Example: entries for sequences 7, 7, 9 read tempRow[0] for 7 and tempRow[1] for 9,
			// which needs repeats to be adjacent and in row order.
			selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
			int tempRow[] = itsTopFrame.getSearchStatusTable().getSelectedRows();
			int previousNo = -1;
			int currentNo = -1;
			SelectedSeqInfo info = null;
			for ( int i = 0; i < selectedSeqInfo.size(); i++ ) {
				info = (SelectedSeqInfo) selectedSeqInfo.get( i );
				if ( previousNo != info.getSeqNo() ) {
					currentNo++;
					String currentProbeStatus = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt( tempRow[currentNo], GUIConstants.BLAST_COLUMN_INDEX );
					if ( currentProbeStatus.equals( IAppParameters.SEARCH_STATUS[0] ) == false ) {
						unSearchedCount++;
					}
					previousNo = info.getSeqNo();
				}
			}
		}
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		itsSeqTable.getSelectedRows();
		// The count of selected sequences and the multiple-SNP flag go to the search dialog
		// together with the counts gathered above.
		final int noOfSequences = SequenceUtil.countSelected( selectedSeqInfo );

		boolean isSnpAnalyisOne = false;
		isSnpAnalyisOne = DBModuleFactory.getSeqFeatureModule().isMultipleSnpSelected( selectedSeqInfo );

		final CaptureProbeSearchDlg captureProbeDlg = new CaptureProbeSearchDlg( itsTopFrame, isMultiplexSearch, isSnpAnalyisOne, noOfSequences, unSearchedCount, setName, FileBundle.getValue( "CP_HELP_FILE" ) + ".htm" );

		if ( captureProbeDlg.showDlg() == 0 ) {
			itsTopFrame.getStatusBar().setStatusBarLbl( PPMSGBundle.getValue( "STATUSBAR_CAPTURE_PROBE_SEARCH_MSG" ) );
			final ReactionConditions reactionConditions = itsTopFrame.getApp().getReactionConditions();
			final SearchProgressModel pModel = new SearchProgressModel( PPMenuBundle.getValue( "SEARCH_PROG_OLIGO_NAME_CP" ) );

			final CaptureProbeSearchParameters parameters = (CaptureProbeSearchParameters) captureProbeDlg.getParameters();
			boolean isMultiplexProcess = parameters.getCaptureProbeParameters().isMultiplex();
			final int alleleSpecificPrimer = 2;// PrimerPlex specific

			// sequence type 0 is the wild type design
			if ( parameters.getCaptureProbeParameters().getSequenceType() == 0 ) {
				// For sequence type 0 the list is filtered for the chosen mode; an empty result
				// ends the search without a message from here, otherwise the list is rebuilt with
				// mutation info, from the filtered set for a set search or from the selected
				// mutants otherwise.
				List finalSeqInfoList = ( (PPTopFrame) itsTopFrame ).getFilteredSeqListForAlleleSpecificSearch( isMultiplexProcess, isSnpAnalyisOne, isMultiplexSearch, alleleSpecificPrimer, selectedSeqInfo );
				if ( finalSeqInfoList.isEmpty() ) {
					itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
					return;
				}
				if ( isMultiplexSearch ) {
					selectedSeqInfo = ( (PPTopFrame) itsTopFrame ).getSetSeqInfo_WithMutantionInfo( finalSeqInfoList );
				} else {
					selectedSeqInfo = ( (PPTopFrame) itsTopFrame ).getSelectedSeqInfo_ForSelectedMutantsOnly();
				}
			} else {
				// check if length 1 only
				if ( selectedSeqInfo.size() == 1 ) {
					// In case of multiplex we force the user to select
					// more than 1 sequence
					if ( isMultiplexProcess ) {
						// For other sequence types a multiplex run over a single selected entry is
						// refused with a message.
						JOptionPane.showMessageDialog( itsTopFrame, MSGBundle.getValue( "NO_SNP_INFO_FOR_MUX" ), "PrimerPlex", JOptionPane.INFORMATION_MESSAGE );
						itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
						return;
					}
				}
			}
			if ( isMultiplexSearch ) {
				// Declining keeps the old master set and abandons the search; accepting deletes it
				// before the new search starts.
				int result = JOptionPane.showConfirmDialog( itsTopFrame, MSGBundle.getValue( "DELETE_OLD_SET_MSG" ), PPMenuBundle.getValue( "PPLEX_MSG" ), JOptionPane.YES_NO_OPTION );
				if ( result == JOptionPane.YES_OPTION ) {
					// delete set
					DBModuleFactory.getPPlexMultiplexModule().deleteMasterSet( masterSetNo );
				} else {
					itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
					itsTopFrame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ) );
					return;
				}
			}

			// pModel is shared: the analysis manager reports progress into it and the progress
			// dialog below displays it.
			final CaptureProbeSearchAnaMng captureProbeSearchMng = new CaptureProbeSearchAnaMng( selectedSeqInfo, pModel, reactionConditions, itsSeqTable.getModel(), parameters, isMultiplexSearch, masterSetNo );

			final SearchProgressDialog progressDlg = new SearchProgressDialog( itsTopFrame, pModel );
			progressDlg.setUpdateWhileMux( true );

			// analyze is called before the dialog is shown; the dialog then follows pModel until
			// the work ends or is cancelled.
			captureProbeSearchMng.analyze();
			progressDlg.showDlg();

			final boolean isMultiplexing = parameters.getCaptureProbeParameters().isMultiplex();

			// An interruption during the pause after a cancel is ignored and the method carries on
			// with showing results.
			try {
				if ( progressDlg.isCanceled() == true ) {
					Thread.sleep( 500 );// Sleep for some time to allow
					// thread to finish
				}
			} catch ( final InterruptedException exception ) {
				// do nothing
			}

			// Multiplex runs show their outcome in the multiplex status list; single runs show it
			// in the per-sequence probe tab.
			if ( isMultiplexing ) {
				if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "MULTIPLEXED_TAB" ) ) ) {
					( (PPTopFrame) itsTopFrame ).getMultiplexManager().loadMultiplexingResults();
					PDefaultTableModel tableModel = ( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getModel();
					// Reloads the multiplex list, then finds the row whose column 4 holds this
					// run's master set number, selects it and scrolls to it; setting count past
					// the end stops the loop at the first match.
					int numOfRecords = tableModel.getRowCount();
					for ( int count = 0; count < numOfRecords; count++ ) {
						int currentMasterSetNo = ( (Integer) tableModel.getValueAt( count, 4 ) ).intValue();
						if ( currentMasterSetNo == masterSetNo ) {
							( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval( count, count );
							Rectangle rec = ( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getCellRect( count, 1, false );
							( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible( rec );
							count = numOfRecords + 1;
						}
					}
				} else {
					// From any other tab the view switches to tab index 2 and selects and reveals
					// the last row of the multiplex status list.
					itsTopFrame.getSeqInfoTabPane().setSelectedIndex( 2 );
					TableModel tableModel = ( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getModel();
					( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval( tableModel.getRowCount() - 1, tableModel.getRowCount() - 1 );
					Rectangle rec = ( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getCellRect( ( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false );
					( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible( rec );
				}

				// The overlap search works on the sets that are selected after the selection
				// change above.
				if ( parameters.isToCheckForOverlapping() ) {
					( (PPTopFrame) itsTopFrame ).getMultiplexManager().searchOverlappings( ( (PPTopFrame) itsTopFrame ).getSelectedSetInfo() );
				}
			} else {
				// Sequence type 0 also refreshes the mutant results of the selected sequence;
				// other types show only the per-sequence probe tab.
				if ( parameters.getCaptureProbeParameters().getSequenceType() == 0 ) {
					itsTopFrame.getSeqInfoTabPane().setSelectedIndex( 1 );
					itsTopFrame.setSelectedResultTab( GUIConstants.PROBE_TAB );
					itsTopFrame.showResultsPerSeq();

					( (PPTopFrame) itsTopFrame ).showSelectedSeqMutantResultsPerSeq();
				} else {
					itsTopFrame.getSeqInfoTabPane().setSelectedIndex( 1 );
					itsTopFrame.setSelectedResultTab( GUIConstants.PROBE_TAB );
					itsTopFrame.showResultsPerSeq();
				}
			}
		}

		itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
	}

	/**
	 * Evaluates user-supplied capture probes: a filter dialog sets the header kind, an evaluate
	 * dialog collects the probes, and sequences that fail evaluation can be sent to a design
	 * search; afterwards the multiplex status list is shown with its last row selected and
	 * revealed.
	 */
	public void manualSearch() {
		itsTopFrame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		SequenceFilterForEvalDlg dlg = new SequenceFilterForEvalDlg( itsTopFrame, "Capture Probe" );
		if ( dlg.showDlg() == 0 ) {
			boolean isMultiplexSearch = false;
			String setName = "";
			int masterSetNo = -1;
			int unSearchedCount = 0; // counts the selected sequences whose status
			// is other than SEARCH_STATUS[0]
			List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
			// tempRow[i] pairs the i-th selection entry with the i-th selected table row, so this
			// loop expects exactly one entry per selected row.
			int tempRow[] = itsTopFrame.getSearchStatusTable().getSelectedRows();
			for ( int i = 0; i < selectedSeqInfo.size(); i++ ) {
				String currentAmpliconStatus = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt( tempRow[i], GUIConstants.BLAST_COLUMN_INDEX );
				if ( currentAmpliconStatus.equals( IAppParameters.SEARCH_STATUS[0] ) == false ) {
					unSearchedCount++;
				}
			}

			itsSeqTable = itsTopFrame.getSearchStatusTable();
			final int noOfSequences = SequenceUtil.countSelected( selectedSeqInfo );

			boolean isSNPSingle = false;
			isSNPSingle = DBModuleFactory.getSeqFeatureModule().isMultipleSnpSelected( selectedSeqInfo );
			String headerName = "";

			if ( dlg.isSnp() ) {
				headerName = "Mutation Specific Capture Probe";
			} else {
				headerName = "Capture Probe";
			}

			// isMultiplexSearch, setName and masterSetNo keep their initial values here, so
			// neither the dialog nor a design run is tied to an existing set; the header reflects
			// the filter dialog's SNP choice.
			CaptureProbeEvaluateAndMuxDlg captureProbeEvalDlg = new CaptureProbeEvaluateAndMuxDlg( itsTopFrame, isMultiplexSearch, isSNPSingle, noOfSequences, unSearchedCount, setName, FileBundle.getValue( "EVAL_CP_HELP_FILE" ) + ".htm", FileBundle.getValue( "PRIMER_ADV_HELP_INDEX" ), headerName );

			if ( captureProbeEvalDlg.showDlg() == 0 ) {
				// A search runs only when the dialog asks to design on sequences that failed
				// evaluation; its sequences come from the dialog rather than the table selection,
				// and the evaluation info and no-selection flag are set on the manager before
				// analyze.
				if ( captureProbeEvalDlg.isToDesignOnEvalErrorSequences() == true ) {
					CaptureProbeSearchParameters ppSrchParams = captureProbeEvalDlg.getCaptureProbeSearchParameters();
					ArrayList designSequences = captureProbeEvalDlg.getDesignSeqList();
					boolean isNo_SelectedSeq_For_DesignProcess = captureProbeEvalDlg.isNo_SelSeq_For_Design();
					final ReactionConditions reactionConditions = itsTopFrame.getApp().getReactionConditions();

					final SearchProgressModel pModel = new SearchProgressModel( PPMenuBundle.getValue( "SEARCH_PROG_OLIGO_NAME_CP" ) );

					final CaptureProbeSearchAnaMng capProbeSearchMng = new CaptureProbeSearchAnaMng( designSequences, pModel, reactionConditions, itsSeqTable.getModel(), ppSrchParams, isMultiplexSearch, masterSetNo, 2 );

					capProbeSearchMng.setSeqAndOligoPropsInfoList_Eval( captureProbeEvalDlg.getSeqAndOligoPropsInfoList_Eval() );
					capProbeSearchMng.setNo_SelSequences_To_Design( isNo_SelectedSeq_For_DesignProcess );
					final SearchProgressDialog progressDlg = new SearchProgressDialog( itsTopFrame, pModel );
					progressDlg.setUpdateWhileMux( true );

					capProbeSearchMng.analyze();
					progressDlg.showDlg();

				}

				// The multiplex tab is selected whether or not a design search ran.
				int multiplexTabIndex = itsTopFrame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "MULTIPLEXED_TAB" ) );
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex( multiplexTabIndex );
				TableModel tableModel = ( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getModel();
				( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval( tableModel.getRowCount() - 1, tableModel.getRowCount() - 1 );
				Rectangle rec = ( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getCellRect( ( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false );
				( (PPTopFrame) itsTopFrame ).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible( rec );

				if ( captureProbeEvalDlg.getCaptureProbeSearchParameters().isToCheckForOverlapping() ) {
					( (PPTopFrame) itsTopFrame ).getMultiplexManager().searchOverlappings( ( (PPTopFrame) itsTopFrame ).getSelectedSetInfo() );
				}

			}

			// Resets the cursor on the confirmed path; the reset after this block also covers a
			// dismissed filter dialog.
			itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		}
		itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
	}

	/**
	 * Builds drawing data for the current sequence's first stored probe and, if it has a selected
	 * primer pair, that pair's two primers, listed primers first and probe last. Tab index 2, an
	 * empty selection, a probe status equal to entry 3 or 0 of SEARCH_STATUS, or no stored probe
	 * all yield an empty list.
	 */
	public List getOligoImageData() {
		List imageInfoList = new ArrayList();

		if ( ( (PPTopFrame) itsTopFrame ).getSeqInfoTabPane().getSelectedIndex() != 2 ) {
			try {
				List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
				if ( selectedSeqInfo.isEmpty() ) {
					return imageInfoList;
				}
				ImageData cpImageData, ampSPImageData, ampAntiSPImageData;

				SelectedSeqInfo info = (SelectedSeqInfo) selectedSeqInfo.get( 0 );
				int seqNo = info.getSeqNo();
				JTable table = itsTopFrame.getSearchStatusTable();
				String probeStatus = (String) table.getModel().getValueAt( info.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX );

				if ( probeStatus.equals( IAppParameters.SEARCH_STATUS[3] ) || probeStatus.equals( IAppParameters.SEARCH_STATUS[0] ) ) {
					return imageInfoList;
				} else {
					List callProbeList = DBModuleFactory.getPPlexProbeModule().getProbesList( -1, -1, seqNo );
					if ( callProbeList.isEmpty() == false ) {
						// Only the first probe of the list is drawn; strand types 0 and 2 draw on
						// the sense strand and every other type on the antisense strand.
						CaptureProbe captureProbe = (CaptureProbe) callProbeList.get( 0 );
						int len = captureProbe.getLength();
						boolean isSenseCapture = true;
						int cpType = captureProbe.getType();
						if ( ( cpType == 0 ) || ( cpType == 2 ) ) {
							isSenseCapture = true;
						} else {
							isSenseCapture = false;
						}

						// creating cp's ImageData
						cpImageData = new ImageData( captureProbe.getstartPos(), len, isSenseCapture, 1, PPMenuBundle.getValue( "IMAGE_OLIGO_CP_TOOLTIP" ) );

						cpImageData.setOligoBases( captureProbe.getBases() );

						if ( captureProbe.getSelectedPrimer() != -1 ) {
							// retrieve the primerPair for the given selected
							// primerPairNo
							PrimerPair primerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( -1, seqNo, captureProbe.getSelectedPrimer() );

							// The pair is fetched by the probe's selected primer number; the
							// primers pass 7 as the fourth ImageData argument where the probe
							// passes 1.
							Primer senPrimer = primerPair.getSensePrimer();
							Primer antiSenPrimer = primerPair.getAntiSensePrimer();

							// creating the image data for primers
							ampSPImageData = new ImageData( senPrimer.getstartPos(), senPrimer.getLength(), true, 7, PPMenuBundle.getValue( "IMAGE_OLIGO_AMP_SP_TOOLTIP" ) );

							ampAntiSPImageData = new ImageData( antiSenPrimer.getstartPos(), antiSenPrimer.getLength(), false, 7, PPMenuBundle.getValue( "IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP" ) );

							ampSPImageData.setOligoBases( senPrimer.getBases() );
							ampAntiSPImageData.setOligoBases( antiSenPrimer.getBases() );

							imageInfoList.add( ampSPImageData );
							imageInfoList.add( ampAntiSPImageData );
						}
						imageInfoList.add( cpImageData );
						return imageInfoList;
					} else {
						// return an empty imageInfoList in case no
						// cpList is found
						return imageInfoList;
					}
				}
			} catch ( Exception exception ) {
				// A failure is printed and the list is returned as it stands, normally empty
				// because items are added only at the end.
				exception.printStackTrace();
				return imageInfoList;
			}
		} else {
			// for this result table no image info is returned
			return imageInfoList;
		}
	}

	// for getting oligo image data for each mutant
	public List getOligoImageData( int mutantNo ) {
		// Same drawing data for one mutant: the probe and primer-pair queries take mutantNo. An
		// empty selection throws on get(0) inside the try, and the catch then returns the empty
		// list.
		List imageInfoList = new ArrayList();
		if ( ( (PPTopFrame) itsTopFrame ).getSeqInfoTabPane().getSelectedIndex() != 2 ) {
			try {
				List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
				ImageData cpImageData, ampSPImageData, ampAntiSPImageData;

				SelectedSeqInfo info = (SelectedSeqInfo) selectedSeqInfo.get( 0 );
				int seqNo = info.getSeqNo();
				List callProbeList = DBModuleFactory.getPPlexProbeModule().getProbesList( -1, -1, seqNo, mutantNo );

				if ( selectedSeqInfo.isEmpty() || callProbeList.isEmpty() ) {
					return imageInfoList;
				} else {
					String probeStatus = "";
					if ( info.getSnpStatus() != "" ) {
						MutantSeqSearchStatusPanel mutantSearchStatusPanel = ( (PPTopFrame) itsTopFrame ).getMutantSeqSearchStatusPanel();
						JTable mutantTable = mutantSearchStatusPanel.getTable();
						TableModel tableModel = mutantTable.getModel();
						// The status is read from the mutant table one column right of
						// PROBE_COLUMN_INDEX, and only when a mutant row is selected; otherwise
						// probeStatus keeps its initial value.
						if ( mutantTable.getSelectedRow() != -1 ) {
							probeStatus = (String) tableModel.getValueAt( mutantTable.getSelectedRow(), GUIConstants.PROBE_COLUMN_INDEX + 1 );
						}
					} else {
						JTable table = itsTopFrame.getSearchStatusTable();
						probeStatus = (String) table.getModel().getValueAt( info.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX );
					}

					if ( probeStatus.equals( IAppParameters.SEARCH_STATUS[3] ) || probeStatus.equals( IAppParameters.SEARCH_STATUS[0] ) ) {
						return imageInfoList;
					} else {
						CaptureProbe captureProbe = (CaptureProbe) callProbeList.get( 0 );
						int len = captureProbe.getLength();
						boolean isSenseCapture = true;
						int cpType = captureProbe.getType();
						if ( ( cpType == 0 ) || ( cpType == 2 ) ) {
							isSenseCapture = true;
						} else {
							isSenseCapture = false;
						}

						// creating cp's ImageData
						cpImageData = new ImageData( captureProbe.getstartPos(), len, isSenseCapture, 1, PPMenuBundle.getValue( "IMAGE_OLIGO_CP_TOOLTIP" ) );

						cpImageData.setOligoBases( captureProbe.getBases() );

						if ( captureProbe.getSelectedPrimer() != -1 ) {
							// retrieve the primerPair for the given selected
							// primerPairNo
							PrimerPair primerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( -1, seqNo, captureProbe.getSelectedPrimer(), mutantNo );

							Primer senPrimer = primerPair.getSensePrimer();
							Primer antiSenPrimer = primerPair.getAntiSensePrimer();

							// creating the image data for primers
							ampSPImageData = new ImageData( senPrimer.getstartPos(), senPrimer.getLength(), true, 7, PPMenuBundle.getValue( "IMAGE_OLIGO_AMP_SP_TOOLTIP" ) );

							ampAntiSPImageData = new ImageData( antiSenPrimer.getstartPos(), antiSenPrimer.getLength(), false, 7, PPMenuBundle.getValue( "IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP" ) );

							ampSPImageData.setOligoBases( senPrimer.getBases() );
							ampAntiSPImageData.setOligoBases( antiSenPrimer.getBases() );

							imageInfoList.add( ampSPImageData );
							imageInfoList.add( ampAntiSPImageData );
						}
						imageInfoList.add( cpImageData );
						return imageInfoList;
					}
				}
			} catch ( Exception exception ) {
				exception.printStackTrace();
				return imageInfoList;
			}
		} else {
			// for this result table no image info is returned
			return imageInfoList;
		}

	}

	@Override
	public void generateReport() {
	}

	@Override
	public void showSecStructure() {
	}

	/**
	 * Shows secondary structures for a row of the alternate-results table: it finds the first row
	 * of the row's block, collects the block's mutant list from itsAlternateResultsMutantMap,
	 * picks one or two sequences and structure types by the row's label, and opens the structure
	 * dialog.
	 */
	@Override
	public void showSecStructure( int row, TableModel model ) {
		// returns the row has the base string in col = 2
		int baseRow = row;
		// Walks upward until column 2 is blank, then steps one row down. Example: selecting row 6
		// when row 3 is blank checks rows 6, 5, 4 and 3, stopping with baseRow 4.
		while ( baseRow != -1 ) {
			String bases = (String) model.getValueAt( baseRow, 2 );
			bases = bases.trim();
			if ( bases.length() == 0 ) {
				baseRow++;
				break;
			}
			baseRow--;
		}

		// to show the mutant IDs on top of each structure
		String value = (String) model.getValueAt( baseRow - 1, 0 );
		// The key is the column-0 text of the row just above the block minus its final character,
		// which must parse as an integer.
		Integer key = new Integer( value.substring( 0, value.length() - 1 ) );
		ArrayList mutantSet = new ArrayList();
		mutantSet.addAll( (ArrayList) itsAlternateResultsMutantMap.get( key ) );
		// removing firstEntrySince it contains 'wild'
		if ( mutantSet.isEmpty() != true ) {
			mutantSet.remove( 0 );
		}

		String oligoTypeValue = (String) model.getValueAt( row, 0 );
		oligoTypeValue = oligoTypeValue.trim();
		SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get( 0 );

		String seq1 = "";
		String seq2 = "";
		// types[0] and types[1] describe seq1 and seq2; -1 marks a slot without a sequence.
		final int types[] = { -1, -1 };
		// A sense or antisense primer row pairs with its neighbour: the sense row takes the row
		// below, the antisense row the row above, and types become 0 and 1.
		if ( ( oligoTypeValue.equals( PPMenuBundle.getValue( "SENSE_OLIGO_TYPE" ) ) ) || ( oligoTypeValue.equals( PPMenuBundle.getValue( "ANTISENSE_OLIGO_TYPE" ) ) ) ) {
			types[0] = 0;
			types[1] = 1;
			if ( oligoTypeValue.equals( PPMenuBundle.getValue( "SENSE_OLIGO_TYPE" ) ) ) {
				seq1 = (String) model.getValueAt( row, 2 );
				seq2 = (String) model.getValueAt( row + 1, 2 );
			} else {
				seq1 = (String) model.getValueAt( row - 1, 2 );
				seq2 = (String) model.getValueAt( row, 2 );
			}
		} else if ( oligoTypeValue.equals( PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) || oligoTypeValue.equals( PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) ) || oligoTypeValue.equals( PPMenuBundle.getValue( "ANTISENSE_WILD_PROBE_TYPE" ) ) || oligoTypeValue.equals( PPMenuBundle.getValue( "ANTISENSE_MUTANT_PROBE_TYPE" ) ) ) {
			// Wild and mutant probe rows are compared against the block's first row; sense labels
			// give types 2 and 3, antisense labels 4 and 5.
			seq1 = (String) model.getValueAt( baseRow, 2 );
			seq2 = (String) model.getValueAt( row, 2 );

			if ( oligoTypeValue.equals( PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) || oligoTypeValue.equals( PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) ) ) {
				types[0] = 2;
				types[1] = 3;
			} else {
				types[0] = 4;
				types[1] = 5;
			}
		} else if ( oligoTypeValue.equals( PPMenuBundle.getValue( "SENSE_CAPTURE_PROBE_TYPE" ) ) ) {
			// A sense capture probe shows alone as seq1, leaving seq2 empty and types[1] at -1.
			types[0] = 2;
			seq1 = (String) model.getValueAt( baseRow, 2 );
		} else {
			// Any other label is drawn alone as seq2 with types[1] = 4 and types[0] left at -1.
			types[1] = 4;
			seq2 = (String) model.getValueAt( baseRow, 2 );
		}

		// The five-argument overload passes the mutant list on so the dialog can show the mutant
		// IDs.
		secondaryStruct( info, seq1, seq2, types, mutantSet );
		// for status bar
		itsTopFrame.getStatusBar().setStatusBarLbl( "Ready" );
	}

	/**
	 * Fetches the reaction conditions stored for the sequence (second key 0) and shows seq1 and
	 * seq2 in the structure dialog: types[0] == 0 picks the primer title and mode 1, otherwise the
	 * probe title and mode 2 with the final flag true only when types[1] is set.
	 */
	private void secondaryStruct( final SelectedSeqInfo info, final String seq1, final String seq2, final int types[] ) {
		final ReactionConditions condByAccNo = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam( info.getSeqNo(), 0 );
		final SecStructure secStruct = new SecStructure( condByAccNo, info.getAccNo(), seq1, seq2 );
		final ViewSecStructDlg dlg;
		if ( types[0] == 0 ) {
			dlg = new ViewSecStructDlg( itsTopFrame, secStruct, types, 1, FileBundle.getValue( "ALL_STRUCT_HELP_INDEX" ) + ".htm", PPMenuBundle.getValue( "PRIMER_SEC_STRUCT_DLG_TITLE" ), false );
		} else {
			if ( types[1] == -1 ) {
				dlg = new ViewSecStructDlg( itsTopFrame, secStruct, types, 2, FileBundle.getValue( "ALL_STRUCT_HELP_INDEX" ) + ".htm", PPMenuBundle.getValue( "PROBE_SEC_STRUCT_DLG_TITLE" ), false );
			} else {
				dlg = new ViewSecStructDlg( itsTopFrame, secStruct, types, 2, FileBundle.getValue( "ALL_STRUCT_HELP_INDEX" ) + ".htm", PPMenuBundle.getValue( "PROBE_SEC_STRUCT_DLG_TITLE" ), true );
			}
		}
		dlg.showDlg();
	}

	/**
	 * With mutant labels: types[0] == 0 picks the primer title and mode 1; otherwise the final
	 * flag is true only when types[1] is neither -1 nor 4. From showSecStructure, wild/mutant
	 * pairs {2,3} and {4,5} give true, while {2,-1} and {-1,4} give false.
	 */
	private void secondaryStruct( final SelectedSeqInfo info, final String seq1, final String seq2, final int types[], List mutantSet ) {
		final ReactionConditions condByAccNo = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam( info.getSeqNo(), 0 );
		final SecStructure secStruct = new SecStructure( condByAccNo, info.getAccNo(), seq1, seq2 );
		final ViewSecStructDlg dlg;
		if ( types[0] == 0 ) {
			dlg = new ViewSecStructDlg( itsTopFrame, secStruct, types, 1, mutantSet, FileBundle.getValue( "ALL_STRUCT_HELP_INDEX" ) + ".htm", PPMenuBundle.getValue( "PRIMER_SEC_STRUCT_DLG_TITLE" ), false );
		} else {
			// Excluding 4 keeps a single sequence shown in the seq2 slot out of the paired view.
			if ( types[1] != -1 && types[1] != 4 ) {
				dlg = new ViewSecStructDlg( itsTopFrame, secStruct, types, 2, mutantSet, FileBundle.getValue( "ALL_STRUCT_HELP_INDEX" ) + ".htm", PPMenuBundle.getValue( "PROBE_SEC_STRUCT_DLG_TITLE" ), true );
			} else {
				dlg = new ViewSecStructDlg( itsTopFrame, secStruct, types, 2, mutantSet, FileBundle.getValue( "ALL_STRUCT_HELP_INDEX" ) + ".htm", PPMenuBundle.getValue( "PROBE_SEC_STRUCT_DLG_TITLE" ), false );
			}
		}
		dlg.showDlg();
	}

	/**
	 * Publishes the vectors built by setProbeDataVector and writes the status line, so
	 * setProbeDataVector must run first to set both status fields. Example: probe status P and
	 * primer status Q give "Probe: P,   Primer: Q"; an empty primer status gives "Probe: P".
	 */
	public void loadPPOligoResults() {
		( (PDefaultTableModel) itsTableModel ).setModel( getProbeDataVector() );
		itsAmpPrimerTableModel.setModel( getPrimerDataVector() );
		String status = "";
		// An empty probe status means no probe supplied one, so the database error message for the
		// sequence is shown instead.
		if ( itsProbeStatus.length() > 0 ) {
			if ( itsAmpPrimerStatus.length() > 0 ) {
				status = "Probe: " + itsProbeStatus + ",   Primer: " + itsAmpPrimerStatus;
			} else {
				status = "Probe: " + itsProbeStatus;
			}
		} else {
			status = getErrorStatus();
		}

		( (PPTopFrame) itsTopFrame ).getPrimerPlexOligoPanel().setMutantBasesTxtFldStr( "" );
		( (PPTopFrame) itsTopFrame ).getPrimerPlexOligoPanel().setMutantPosTxtFldStr( "" );
		( (PPTopFrame) itsTopFrame ).getPrimerPlexOligoPanel().setStatus( status );
	}

	// for mutants
	public void loadPPOligoResults( int mutantNo ) {
		( (PDefaultTableModel) itsTableModel ).setModel( getProbeDataVector() );
		// Same status rule as the wild-type variant, but the error text is looked up per mutant,
		// and for a real mutant (not -1) the panel also shows its bases and position.
		itsAmpPrimerTableModel.setModel( getPrimerDataVector() );

		String status = "";
		if ( itsProbeStatus.length() > 0 ) {
			if ( itsAmpPrimerStatus.length() > 0 ) {
				status = "Probe: " + itsProbeStatus + ",   Primer: " + itsAmpPrimerStatus;
			} else {
				status = "Probe: " + itsProbeStatus;
			}
		} else {
			status = getErrorStatus( mutantNo );
		}

		// -1 clears both mutant fields so values from an earlier mutant are not left showing.
		if ( mutantNo == -1 ) {
			( (PPTopFrame) itsTopFrame ).getPrimerPlexOligoPanel().setMutantBasesTxtFldStr( "" );
			( (PPTopFrame) itsTopFrame ).getPrimerPlexOligoPanel().setMutantPosTxtFldStr( "" );
		} else {
			( (PPTopFrame) itsTopFrame ).getPrimerPlexOligoPanel().setMutantBasesTxtFldStr( getMutantBases( mutantNo ) );
			( (PPTopFrame) itsTopFrame ).getPrimerPlexOligoPanel().setMutantPosTxtFldStr( getMutantPosition( mutantNo ) + "" );
		}

		( (PPTopFrame) itsTopFrame ).getPrimerPlexOligoPanel().setStatus( status );
	}

	/**
	 * Both error lookups use the first selected sequence and so need a non-empty selection.
	 */
	public String getErrorStatus() {
		int seqNo = ( (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get( 0 ) ).getSeqNo();
		return DBModuleFactory.getPPlexProbeModule().getErrorMessage( seqNo );
	}

	public String getErrorStatus( int mutantNo ) {
		int seqNo = ( (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get( 0 ) ).getSeqNo();
		return DBModuleFactory.getPPlexProbeModule().getErrorMessage( seqNo, mutantNo );
	}

	/**
	 * Reads the stored probes of the first selected sequence and builds one nineteen-cell row per
	 * probe, looks up each probe's tag at position 1, records the first non-blank status, and then
	 * builds the primer rows for the selected pair. Does nothing when the selection is empty.
	 */
	public void setProbeDataVector() {

		if ( itsTopFrame.getSelectedSeqInfo().size() > 0 ) {
			int seqNo = ( (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get( 0 ) ).getSeqNo();
			List rs = DBModuleFactory.getPPlexProbeModule().getProbesList( -1, -1, seqNo );
			CaptureProbe probe = null;
			Vector dataVector = new Vector();
			int selPrimerNo = -1;
			itsProbeStatus = "";
			int type = 0;
			int dataIndex = 0;

			String tagStr = "";
			String bases = "";
			boolean isAdded = false;
			for ( int i = 0; i < rs.size(); i++ ) {
				probe = (CaptureProbe) rs.get( i );
				Vector tempVector = new Vector();
				type = probe.getProbeType();
				int sense_antiSense = probe.getType();
				int featureNo = probe.getFeatureNo();
				int probeNo = probe.getProbeNo();
				// checking at primary position only
				Vector flexTagInfo = DBModuleFactory.getFlexTagModule().getDataVector( seqNo, featureNo, probeNo );
				// A probe with no tag rows leaves isAdded false, so tag values left from an
				// earlier probe are never written into this row; the lookups use position 1 and
				// the probe type.
				if ( flexTagInfo.isEmpty() || flexTagInfo == null ) {
					isAdded = false;
				} else {
					// values at the primary position (1)
					tagStr = DBModuleFactory.getFlexTagModule().getTAGString( -1, -1, seqNo, featureNo, probeNo, 1, type );
					isAdded = DBModuleFactory.getFlexTagModule().isTAGAdded( -1, -1, seqNo, featureNo, probeNo, 1, type );
					bases = DBModuleFactory.getFlexTagModule().getTAGBases( -1, -1, seqNo, featureNo, probeNo, 1, type );
				}

				// type 0 is sense; probe types 0 = capture, 1 = wild, 2 = mutant
				if ( sense_antiSense == 0 ) {
					if ( type == 0 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "SENSE_CAPTURE_PROBE_TYPE" ) ) );
					} else if ( type == 1 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) );
					} else if ( type == 2 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) ) );
					}
				} else {
					if ( type == 0 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "ANTISENSE_CAPTURE_PROBE_TYPE" ) ) );
					} else if ( type == 1 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "ANTISENSE_WILD_PROBE_TYPE" ) ) );
					} else if ( type == 2 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "ANTISENSE_MUTANT_PROBE_TYPE" ) ) );
					}
				}

				tempVector.add( SequenceUtil.formatFloat( probe.getRating() ) );

				tempVector.add( SequenceUtil.formatValue( (Object) probe.getBases() ) );
				tempVector.add( SequenceUtil.formatInt( probe.getstartPos() ) );
				tempVector.add( SequenceUtil.formatInt( probe.getLength() ) );
				tempVector.add( SequenceUtil.formatFloat( probe.getTm() ) );
				tempVector.add( SequenceUtil.formatFloat( probe.getGCPer() ) );
				tempVector.add( SequenceUtil.formatFloat( probe.getHPDgIntr() ) );
				tempVector.add( SequenceUtil.formatFloat( probe.getDimerDgIntr() ) );
				tempVector.add( SequenceUtil.formatInt( probe.getRunLength() ) );
				// Cell 10 is a fixed formatted value; cells 11 to 16 then hold seqNo, setNo,
				// masterSetNo, selected primer number, probeNo and probe type.
				tempVector.add( SequenceUtil.formatInt( 1111111 ) );

				tempVector.add( new Integer( probe.getSeqNo() ) );
				tempVector.add( new Integer( probe.getSetNo() ) );
				tempVector.add( new Integer( probe.getMasterSetNo() ) );
				tempVector.add( new Integer( probe.getSelectedPrimer() ) );
				tempVector.add( new Integer( probe.getProbeNo() ) );
				tempVector.add( new Integer( type ) );
				// The two tag column indexes are set to 17 and 18, the positions of the two cells
				// appended next, since cells 0 to 16 come before them.
				GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 17;
				GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX = 18;
				// setting the tag string in the hidden column
				if ( isAdded && tagStr != null ) {
					tempVector.add( bases );
					tempVector.add( tagStr );
				} else {
					tempVector.add( "" );
					tempVector.add( "" );
				}

				// Keeps the first non-blank status seen; later probes do not overwrite it.
				if ( itsProbeStatus.trim().length() == 0 ) {
					itsProbeStatus = probe.getStatus();
				}
				dataVector.add( tempVector );
				// Each probe overwrites selPrimerNo, so the primer rows follow the last probe's
				// pair, and -1 is passed on when there are no probes.
				selPrimerNo = probe.getSelectedPrimer();
			}// end for(i=0;i<rs.size();i++)

			// The primer vector and its status are built before the probe vector is published,
			// leaving every field ready for loadPPOligoResults.
			setPrimerDataVector( selPrimerNo );
			itsProbeDataVector = dataVector;

			( (PDefaultTableModel) itsTableModel ).setColumnIdentifiers( getCaptureProbeColNames() );
		}
	}

	/**
	 * Mutant variant of setProbeDataVector: probes, tags and the primer pair are looked up with
	 * mutantNo, and the column headers are not reset.
	 */
	public void setProbeDataVector( int mutantNo ) {

		if ( itsTopFrame.getSelectedSeqInfo().size() > 0 ) {
			int seqNo = ( (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get( 0 ) ).getSeqNo();
			List rs = DBModuleFactory.getPPlexProbeModule().getProbesList( -1, -1, seqNo, mutantNo );
			CaptureProbe probe = null;
			Vector dataVector = new Vector();
			int selPrimerNo = -1;
			itsProbeStatus = "";
			int type = 0;
			int dataIndex = 0;

			String tagStr = "";
			String bases = "";
			boolean isAdded = false;
			for ( int i = 0; i < rs.size(); i++ ) {
				probe = (CaptureProbe) rs.get( i );
				Vector tempVector = new Vector();
				type = probe.getProbeType();
				int sense_antiSense = probe.getType();
				int probeNo = probe.getProbeNo();
				// The tag lookups here take mutantNo in place of the feature number used by the
				// wild-type variant.
				int probeType = probe.getProbeType();

				// checking at primary position (1) only
				Vector flexTagInfo = DBModuleFactory.getFlexTagModule().getDataVector( -1, -1, seqNo, mutantNo, probeNo, 1, probeType );
				if ( flexTagInfo.isEmpty() || flexTagInfo == null ) {
					isAdded = false;
				} else {
					tagStr = DBModuleFactory.getFlexTagModule().getTAGString( -1, -1, seqNo, mutantNo, probeNo, 1, type );
					isAdded = DBModuleFactory.getFlexTagModule().isTAGAdded( -1, -1, seqNo, mutantNo, probeNo, 1, type );
					bases = DBModuleFactory.getFlexTagModule().getTAGBases( -1, -1, seqNo, mutantNo, probeNo, 1, type );
				}
				// type 0 is sense; probe types 0 = capture, 1 = wild, 2 = mutant
				if ( sense_antiSense == 0 ) {
					if ( type == 0 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "SENSE_CAPTURE_PROBE_TYPE" ) ) );
					} else if ( type == 1 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) );
					} else if ( type == 2 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) ) );
					}
				} else {
					if ( type == 0 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "ANTISENSE_CAPTURE_PROBE_TYPE" ) ) );
					} else if ( type == 1 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "ANTISENSE_WILD_PROBE_TYPE" ) ) );
					} else if ( type == 2 ) {
						tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "ANTISENSE_MUTANT_PROBE_TYPE" ) ) );
					}
				}

				tempVector.add( SequenceUtil.formatFloat( probe.getRating() ) );

				tempVector.add( SequenceUtil.formatValue( (Object) probe.getBases() ) );
				tempVector.add( SequenceUtil.formatInt( probe.getstartPos() ) );
				tempVector.add( SequenceUtil.formatInt( probe.getLength() ) );
				tempVector.add( SequenceUtil.formatFloat( probe.getTm() ) );
				tempVector.add( SequenceUtil.formatFloat( probe.getGCPer() ) );
				tempVector.add( SequenceUtil.formatFloat( probe.getHPDgIntr() ) );
				tempVector.add( SequenceUtil.formatFloat( probe.getDimerDgIntr() ) );
				tempVector.add( SequenceUtil.formatInt( probe.getRunLength() ) );
				tempVector.add( SequenceUtil.formatInt( 1111111 ) );

				tempVector.add( new Integer( probe.getSeqNo() ) );
				tempVector.add( new Integer( probe.getSetNo() ) );
				tempVector.add( new Integer( probe.getMasterSetNo() ) );
				tempVector.add( new Integer( probe.getSelectedPrimer() ) );
				tempVector.add( new Integer( probe.getProbeNo() ) );
				tempVector.add( new Integer( type ) );
				// Besides the checks of the wild-type variant, a blank tag string also leaves
				// cells 17 and 18 empty.
				GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 17;
				GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX = 18;
				// setting the tag string in the hidden column
				if ( !isAdded || tagStr == null || tagStr.trim().length() == 0 ) {
					tempVector.add( "" );
					tempVector.add( "" );
				} else {
					tempVector.add( bases );
					tempVector.add( tagStr );
				}

				if ( itsProbeStatus.trim().length() == 0 ) {
					itsProbeStatus = probe.getStatus();
				}
				dataVector.add( tempVector );
				selPrimerNo = probe.getSelectedPrimer();
			}// end for(i=0;i<rs.size();i++)

			// The primer pair is fetched for the same mutant as the probes.
			setPrimerDataVector( selPrimerNo, mutantNo );
			itsProbeDataVector = dataVector;
		}
	}

	/** Builds the table row for a single primer **/
	private Vector getPrimerVector( Primer primer, int senseStrand, int seqNo, int setNo, int masterSetNo ) {
		// Rows follow the primer table's thirteen headers, then five extra cells: seqNo, setNo,
		// masterSetNo and two -1 values.
		Vector tempVector = new Vector();
		// 1 labels the row as the sense primer; any other value labels it antisense.
		if ( senseStrand == 1 ) {
			tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "SENSE_PRIMER_ROW" ) ) );
		} else {
			tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "ANTISENSE_PRIMER_ROW" ) ) );
		}

		tempVector.add( SequenceUtil.formatFloat( primer.getRating() ) );
		tempVector.add( SequenceUtil.formatValue( (Object) primer.getBases() ) );
		tempVector.add( SequenceUtil.formatInt( primer.getstartPos() ) );
		tempVector.add( SequenceUtil.formatInt( primer.getLength() ) );
		tempVector.add( SequenceUtil.formatFloat( primer.getTm() ) );
		tempVector.add( SequenceUtil.formatFloat( primer.getGCPer() ) );
		tempVector.add( SequenceUtil.formatFloat( primer.getHPDgIntr() ) );
		tempVector.add( SequenceUtil.formatFloat( primer.getDimerDgIntr() ) );
		tempVector.add( SequenceUtil.formatInt( primer.getRunLength() ) );
		tempVector.add( SequenceUtil.formatInt( primer.getGCClamp() ) );

		// Cells 11 and 12 stay blank under the TaOpt and cross-dimer headers, which only the
		// product row fills.
		tempVector.add( "" );
		tempVector.add( "" );
		tempVector.add( new Integer( seqNo ) );
		tempVector.add( new Integer( setNo ) );
		tempVector.add( new Integer( masterSetNo ) );
		// Cell 16 is -1 here, while the product row puts its primer-pair number in that cell.
		tempVector.add( new Integer( -1 ) );
		tempVector.add( new Integer( -1 ) );
		return tempVector;
	}

	/**
	 * Fetches the selected pair of the first selected sequence and builds the sense, antisense and
	 * product rows; -1 leaves an empty vector and empty status, so loadPPOligoResults shows only
	 * the probe status.
	 */
	public void setPrimerDataVector( final int selPrimerNo ) {

		if ( selPrimerNo != -1 ) {
			int seqNo = ( (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get( 0 ) ).getSeqNo();
			PrimerPair primerPair = null;
			primerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( -1, seqNo, selPrimerNo );

			Vector dataVector = new Vector();

			Primer sPrimer = primerPair.getSensePrimer();
			dataVector.add( getPrimerVector( sPrimer, 1, primerPair.getSeqNo(), -1, -1 ) );

			sPrimer = primerPair.getAntiSensePrimer();
			dataVector.add( getPrimerVector( sPrimer, 2, primerPair.getSeqNo(), -1, -1 ) );

			Vector tempVector = new Vector();

			// Product row: label, pair rating, two blanks, product length and Tm, five blanks,
			// TaOpt and cross-dimer in cells 11 and 12, then seqNo, -1, -1, the pair number and
			// -1, eighteen cells like the primer rows.
			tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "PRODUCT_ROW" ) ) );
			tempVector.add( SequenceUtil.formatFloat( primerPair.getPairRating() ) );
			tempVector.add( "" );
			tempVector.add( "" );
			tempVector.add( SequenceUtil.formatInt( primerPair.getProdLength() ) );
			tempVector.add( SequenceUtil.formatFloat( primerPair.getProdTm() ) );
			tempVector.add( "" );
			tempVector.add( "" );
			tempVector.add( "" );
			tempVector.add( "" );
			tempVector.add( "" );
			tempVector.add( SequenceUtil.formatFloat( primerPair.getProdTaOpt() ) );
			tempVector.add( SequenceUtil.formatFloat( primerPair.getCrossDimerDgIntr() ) );
			tempVector.add( new Integer( primerPair.getSeqNo() ) );
			tempVector.add( new Integer( -1 ) );// set no
			tempVector.add( new Integer( -1 ) );// master set no
			tempVector.add( new Integer( primerPair.getPrimerPairNo() ) );
			tempVector.add( new Integer( -1 ) );// prob no

			dataVector.add( tempVector );
			// The pair's status becomes the primer part of the status line.
			itsAmpPrimerStatus = primerPair.getStatus();
			itsPrimerDataVector = dataVector;
		} else {
			itsPrimerDataVector = new Vector();
			itsAmpPrimerStatus = "";
		}

	}

	/**
	 * Mutant variant: the pair is fetched for mutantNo, and the rows are the same as in the
	 * one-argument version.
	 */
	public void setPrimerDataVector( final int selPrimerNo, int mutantNo ) {

		if ( selPrimerNo != -1 ) {
			int seqNo = ( (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get( 0 ) ).getSeqNo();
			PrimerPair primerPair = null;
			primerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( -1, seqNo, selPrimerNo, mutantNo );

			Vector dataVector = new Vector();

			Primer sPrimer = primerPair.getSensePrimer();
			dataVector.add( getPrimerVector( sPrimer, 1, primerPair.getSeqNo(), -1, -1 ) );

			sPrimer = primerPair.getAntiSensePrimer();
			dataVector.add( getPrimerVector( sPrimer, 2, primerPair.getSeqNo(), -1, -1 ) );

			Vector tempVector = new Vector();

			tempVector.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "PRODUCT_ROW" ) ) );
			tempVector.add( SequenceUtil.formatFloat( primerPair.getPairRating() ) );
			tempVector.add( "" );
			tempVector.add( "" );
			tempVector.add( SequenceUtil.formatInt( primerPair.getProdLength() ) );
			tempVector.add( SequenceUtil.formatFloat( primerPair.getProdTm() ) );
			tempVector.add( "" );
			tempVector.add( "" );
			tempVector.add( "" );
			tempVector.add( "" );
			tempVector.add( "" );
			tempVector.add( SequenceUtil.formatFloat( primerPair.getProdTaOpt() ) );
			tempVector.add( SequenceUtil.formatFloat( primerPair.getCrossDimerDgIntr() ) );
			tempVector.add( new Integer( primerPair.getSeqNo() ) );
			tempVector.add( new Integer( -1 ) );// set no
			tempVector.add( new Integer( -1 ) );// master set no
			tempVector.add( new Integer( primerPair.getPrimerPairNo() ) );
			tempVector.add( new Integer( -1 ) );// prob no

			dataVector.add( tempVector );
			itsAmpPrimerStatus = primerPair.getStatus();
			itsPrimerDataVector = dataVector;
		} else {
			itsPrimerDataVector = new Vector();
			itsAmpPrimerStatus = "";
		}

	}

	public Vector getPrimerDataVector() {
		return itsPrimerDataVector;
	}

	public Vector getProbeDataVector() {
		return itsProbeDataVector;
	}

	public PDefaultTableModel getAmpPrimerTableModel() {
		return itsAmpPrimerTableModel;
	}

	/**
	 * Builds thirteen-cell rows for every selected sequence: a header row with the accession, then
	 * each stored probe followed, for probes with a selected pair, by the pair's sense, antisense
	 * and product rows; a sequence without probes gets one message row instead.
	 */
	public Vector getDataVectorForExport() {
		final int masterSetNo = -1;
		final int setNo = -1;
		int seqNo = -1;
		SelectedSeqInfo info = null;
		List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		/** Export data **/
		Vector finalOutput = new Vector();
		for ( int count = 0; count < selectedSeqInfo.size(); count++ ) {
			String msg = "";
			info = (SelectedSeqInfo) selectedSeqInfo.get( count );
			seqNo = info.getSeqNo();
			int probeNo = -1;
			Vector tempData = null;
			List rs = DBModuleFactory.getPPlexProbeModule().getAllProbesList( masterSetNo, setNo, seqNo );
			CaptureProbe probe = null;
			int type = 0;

			if ( rs.size() != 0 ) {
				tempData = new Vector();
				tempData.add( info.getAccNo() );
				// The accession plus twelve blanks makes the thirteen cells of a header row.
				for ( int i = 1; i <= 12; i++ ) {
					tempData.add( "" );
				}

				// Adding Header to the export vector
				finalOutput.add( tempData );

				for ( int i = 0; i < rs.size(); i++ ) {
					probe = (CaptureProbe) rs.get( i );
					type = probe.getProbeType();
					tempData = new Vector();
					// type 0 is sense; probe types 0 = capture, 1 = wild, 2 = mutant
					if ( probe.getType() == 0 ) {
						if ( type == 0 ) {
							tempData.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "SENSE_CAPTURE_PROBE_TYPE" ) ) );
						} else if ( type == 1 ) {
							tempData.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) );
						} else if ( type == 2 ) {
							tempData.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) ) );
						}
					} else {
						if ( type == 0 ) {
							tempData.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "ANTISENSE_CAPTURE_PROBE_TYPE" ) ) );
						} else if ( type == 1 ) {
							tempData.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "ANTISENSE_WILD_PROBE_TYPE" ) ) );
						} else if ( type == 2 ) {
							tempData.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "ANTISENSE_MUTANT_PROBE_TYPE" ) ) );
						}
					}
					tempData.add( SequenceUtil.formatFloat( probe.getRating() ) );

					tempData.add( SequenceUtil.formatValue( (Object) probe.getBases() ) );
					tempData.add( SequenceUtil.formatInt( probe.getstartPos() ) );
					tempData.add( SequenceUtil.formatInt( probe.getLength() ) );
					tempData.add( SequenceUtil.formatFloat( probe.getTm() ) );
					tempData.add( SequenceUtil.formatFloat( probe.getGCPer() ) );
					tempData.add( SequenceUtil.formatFloat( probe.getHPDgIntr() ) );
					tempData.add( SequenceUtil.formatFloat( probe.getDimerDgIntr() ) );
					tempData.add( SequenceUtil.formatInt( probe.getRunLength() ) );

					tempData.add( "" );
					tempData.add( "" );
					tempData.add( "" );
					finalOutput.add( tempData );

					int primerPairNo = probe.getSelectedPrimer();

					// Primer rows follow only probes of type 0 or 2 that have a selected pair; the
					// primer rows come from getPrimerVector and so carry five extra cells past the
					// thirteen.
					if ( primerPairNo != -1 && ( type == 0 || type == 2 ) ) {
						final PrimerPair primerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( masterSetNo, seqNo, primerPairNo );

						Primer selectedPrimer = primerPair.getSensePrimer();
						tempData = getPrimerVector( selectedPrimer, 1, primerPair.getSeqNo(), setNo, masterSetNo );
						finalOutput.add( tempData );

						selectedPrimer = primerPair.getAntiSensePrimer();
						tempData = getPrimerVector( selectedPrimer, 2, primerPair.getSeqNo(), setNo, masterSetNo );
						finalOutput.add( tempData );

						tempData = new Vector();
						tempData.add( SequenceUtil.formatValue( (Object) PPMenuBundle.getValue( "PRODUCT_ROW" ) ) );
						tempData.add( SequenceUtil.formatFloat( primerPair.getPairRating() ) );
						tempData.add( "" );
						tempData.add( "" );
						tempData.add( SequenceUtil.formatInt( primerPair.getProdLength() ) );
						tempData.add( SequenceUtil.formatFloat( primerPair.getProdTm() ) );
						tempData.add( "" );
						tempData.add( "" );
						tempData.add( "" );
						tempData.add( "" );
						tempData.add( "" );
						tempData.add( SequenceUtil.formatFloat( primerPair.getProdTaOpt() ) );
						tempData.add( SequenceUtil.formatFloat( primerPair.getCrossDimerDgIntr() ) );

						finalOutput.add( tempData );
					}
				}// end for(i=0;i<rs.size();i++)
			} else {
				// With no probes the stored error message is shown in red in the third cell; a
				// blank message becomes "Not found".
				msg = DBModuleFactory.getPPlexProbeModule().getErrorMessage( seqNo );

				if ( msg.trim().equals( "" ) ) {
					msg = "Not found";
				}

				tempData = new Vector();
				tempData.add( info.getAccNo() );
				tempData.add( "" );
				tempData.add( "<font color = red >" + msg + "</font>" );
				tempData.add( "" );
				tempData.add( "" );
				tempData.add( "" );
				tempData.add( "" );
				tempData.add( "" );
				tempData.add( "" );
				tempData.add( "" );
				tempData.add( "" );
				tempData.add( "" );
				tempData.add( "" );

				finalOutput.add( tempData );
			}
		}

		return finalOutput;
	}

	/**
	 * Exports probe results for the selected sequences with used mutants: works out whether every
	 * sequence has a selected primer pair and what the tag status is, shows the export dialog,
	 * then runs fetchAndExportSortedData on a worker thread while a progress dialog follows the
	 * shared ProgressBarModel.
	 */
	@Override
	public void export() {
		itsTopFrame.setSelectedResultTab( GUIConstants.PROBE_TAB );
		List seqInfo = itsTopFrame.getSelectedSeqInfo_ForUsedMutants( 2 );

		boolean isAmpPrimerSearched = isAmpPrimerSearched( seqInfo );
		int TAG_status = getTagStatus( seqInfo );

		// This local shadows the field of the same name and is true when at least one selected
		// entry is counted.
		final boolean isSNPAnalysis = SequenceUtil.countSelected( seqInfo ) > 0;

		// TAG status: 1 = all added, 2 = none added, 3 = partially added
		if ( ( TAG_status != 1 ) && ( TAG_status != 3 ) ) {
			// For Export results dialog
			final ExportDlg dlg = new ExportDlg( itsTopFrame, 1, FileBundle.getValue( "CP_EXPORT_HELP_INDEX" ), isAmpPrimerSearched );

			// An empty list exports nothing; the dialog is built but never shown.
			if ( seqInfo.size() > 0 ) {
				final List seqList = seqInfo;
				if ( dlg.showDlg() == 0 ) {
					final ProgressBarModel model = new ProgressBarModel( 0, seqList.size() );
					final ProgressDlg pbDlg = new ProgressDlg( itsTopFrame, model, PPMenuBundle.getValue( "EXPORT_CP_DLG_TITLE" ), true );

					// In either branch the tag status is passed through to
					// fetchAndExportSortedData, which is where it changes the queries.
					new Thread() {
						@Override
						public void run() {
							try {
								final ExportInfo exportInfo = dlg.getExportInfo();
								fetchAndExportSortedData( exportInfo, model, seqList, isSNPAnalysis, TAG_status );
							} catch ( Exception ex ) {
								// The message is split at its first '(' onto a new line, so "A
								// (B)" shows as "A " and "(B)" on two lines; a null message
								// becomes "null".
								String st = String.valueOf( ex.getLocalizedMessage() );
								int pos = st.indexOf( '(' );
								StringBuffer buff = new StringBuffer( pos >= 0 ? st.substring( 0, pos ) : st );
								if ( pos >= 0 ) {
									buff.append( "\n" );
									buff.append( st.substring( pos ) );
								}
								// setDone is called before the message box, so the progress dialog
								// is told the work ended before the error is shown.
								model.setDone();
								JOptionPane.showMessageDialog( itsTopFrame, buff.toString(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE );
								model.setDone();
								ex.printStackTrace();
								return;
							}
							model.setDone();

						}// end run()
					}.start();

					// showDlg is called after the worker starts, so the progress dialog follows
					// model while the export runs.
					pbDlg.showDlg();
				}
			}
		} else {
			// For Export results dialog
			final ExportDlg dlg = new ExportDlg( itsTopFrame, 1, FileBundle.getValue( "CP_EXPORT_HELP_INDEX" ), isAmpPrimerSearched );

			if ( seqInfo.size() > 0 ) {
				final List seqList = seqInfo;
				if ( dlg.showDlg() == 0 ) {
					final ProgressBarModel model = new ProgressBarModel( 0, seqList.size() );
					final ProgressDlg pbDlg = new ProgressDlg( itsTopFrame, model, PPMenuBundle.getValue( "EXPORT_CP_DLG_TITLE" ), true );

					new Thread() {
						@Override
						public void run() {
							try {
								final ExportInfo exportInfo = dlg.getExportInfo();
								fetchAndExportSortedData( exportInfo, model, seqList, isSNPAnalysis, TAG_status );
							} catch ( Exception ex ) {
								String st = String.valueOf( ex.getLocalizedMessage() );
								int pos = st.indexOf( '(' );
								StringBuffer buff = new StringBuffer( pos >= 0 ? st.substring( 0, pos ) : st );
								if ( pos >= 0 ) {
									buff.append( "\n" );
									buff.append( st.substring( pos ) );
								}
								model.setDone();
								JOptionPane.showMessageDialog( itsTopFrame, buff.toString(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE );
								model.setDone();
								ex.printStackTrace();
								return;
							}
							model.setDone();

						}// end run()
					}.start();

					pbDlg.showDlg();
				}
			}
		}
	}

	/**
	 * Sorts sequences into searched, error and not-searched groups, queries result sets per
	 * sequence feature for each group, adds them to the Export map keyed by feature number, and
	 * writes everything in the order of the seqNo_featureNo keys.
	 */
	protected void fetchAndExportSortedData( ExportInfo exportInfo, ProgressBarModel model, List seqList, boolean isSNPAnalysis, int TAG_status ) throws Exception {
		// Example: 250 searched sequences are handled as 0–99, 100–199 and 200–249; a cancel is
		// noticed only between chunks.
		int processRunLength = 100;// sequences processed per chunk
		int featureNo = -1;
		List subList;
		SelectedSeqInfo currentSelected;
		boolean isTAG_Found = false;

		// Chooses between queries for the best oligo only and queries for all stored oligos.
		boolean isBestOligo = exportInfo.getExportOutputInfo().isExportBestOligo();

		Export export = new Export( itsTopFrame, exportInfo.getExportOutputInfo(), exportInfo.getHeaderList(), model );

		// Sequence and probe parameters are always exported; primer parameters are added only when
		// every sequence has a selected pair.
		List cpParamList = exportInfo.getParamsList( new Integer( ExportDlg.SEQ_PARAM ) );
		List pParamList = exportInfo.getParamsList( new Integer( ExportDlg.PROBE_PARAM ) );
		ArrayList ppParamList = new ArrayList();
		ppParamList.addAll( cpParamList );
		ppParamList.addAll( pParamList );

		boolean ampPrimerSearched = isAmpPrimerSearched( seqList );

		if ( ampPrimerSearched ) {
			ppParamList.addAll( exportInfo.getParamsList( new Integer( ExportDlg.PRIMER_PARAM ) ) );
		}

		// Error rows carry the sequence parameters plus a literal " Error " column.
		ArrayList cpErrorSearchList = new ArrayList();
		cpErrorSearchList.addAll( cpParamList );
		cpErrorSearchList.add( " Error " );

		// Not-searched rows carry the sequence parameters plus a quoted not-searched label.
		final ArrayList cpNotSearchedList = new ArrayList();
		cpNotSearchedList.addAll( cpParamList );
		cpNotSearchedList.add( " 'Probe " + MSGBundle.getValue( "NOT_SEARCHED" ) + "'" );

		List seqNoSearched = new ArrayList();
		List seqNoError = new ArrayList();
		List seqNoNotPerformedSelected = new ArrayList();
		List seqSortingKey = new ArrayList();

		String probeStatus = "";

		// Every entry, whatever its status, adds a seqNo_featureNo key such as 42_3, and these
		// keys set the final output order.
		for ( int i = 0; i < seqList.size(); i++ ) {
			currentSelected = (SelectedSeqInfo) seqList.get( i );
			probeStatus = currentSelected.getProbeStatus();
			// Status entry 3 counts as an error and entry 0, compared trimmed, as not searched;
			// everything else counts as searched. Not-searched entries keep their whole info
			// because their own feature number is exported.
			if ( probeStatus.equals( IAppParameters.SEARCH_STATUS[3] ) ) {
				seqNoError.add( currentSelected.getSeqNoObj() );
			} else if ( probeStatus.trim().equals( IAppParameters.SEARCH_STATUS[0].trim() ) ) {
				seqNoNotPerformedSelected.add( currentSelected );
			} else {
				seqNoSearched.add( currentSelected.getSeqNoObj() );
			}
			// sorting key made of seqNo and featureNo since each sequence
			// can have more than one feature no
			seqSortingKey.add( ( currentSelected.getSeqNoObj().intValue() + "_" + currentSelected.getFeatureNo() ) );
		}

		// doing this since each seqId can have own multiple featureids
		HashSet set = new HashSet( seqNoSearched );
		// The HashSet drops repeated sequence numbers so each sequence is queried once per
		// feature; the order it gives is not the export order, which seqSortingKey fixes.
		seqNoSearched.clear();
		seqNoSearched = new ArrayList( set );
		List seqNoList_featureNo = new ArrayList();
		List seqNoList_featureNull = new ArrayList();
		// Splits searched sequences by their assay features into lists without features and lists
		// with features; a single -1 feature lands in both.
		filterSnpAndNonSnpList( seqNoSearched, seqNoList_featureNull, seqNoList_featureNo );

		set = new HashSet( seqNoError );
		seqNoError.clear();
		seqNoError = new ArrayList( set );

		// list for both SNP and non-SNP
		if ( seqNoSearched.size() > 0 ) {
			// The loop is bounded by seqNoSearched.size() and steps by processRunLength; subList
			// copies the slice so each chunk is independent.
			for ( int cnt = 0; cnt < seqNoSearched.size() && !model.isIntrupted(); cnt = cnt + processRunLength ) {
				// processing in chunks
				subList = new ArrayList();
				subList.addAll( seqNoSearched.subList( cnt, Math.min( ( cnt + processRunLength ), seqNoSearched.size() ) ) );

				// no TAG added
				if ( TAG_status == 2 ) {
					// No tags: the query is chosen from whether primers are exported and whether
					// only the best oligo is wanted, four combinations in all.
					if ( ampPrimerSearched ) {
						if ( isBestOligo ) {
							for ( Iterator itr = subList.iterator(); itr.hasNext(); ) {

								int sNo = ( (Integer) itr.next() ).intValue();

								// Features come from the assay list with kind 2, and each
								// feature's result set is stored under its own feature number.
								List featureList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay( sNo, 2 );

								for ( Iterator fItr = featureList.iterator(); fItr.hasNext(); ) {
									featureNo = ( (Integer) fItr.next() ).intValue();

									export.addContentToMap( DBModuleFactory.getPPlexProbeModule().getExportRS( ppParamList, sNo, featureNo, isSNPAnalysis ), featureNo );
								}
							}
						} else {
							for ( Iterator itr = subList.iterator(); itr.hasNext(); ) {

								int sNo = ( (Integer) itr.next() ).intValue();

								List featureList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay( sNo, 2 );

								for ( Iterator fItr = featureList.iterator(); fItr.hasNext(); ) {
									featureNo = ( (Integer) fItr.next() ).intValue();

									export.addContentToMap( DBModuleFactory.getPPlexProbeModule().getAllExportRS( ppParamList, sNo, featureNo, isSNPAnalysis ), featureNo );
								}
							}
						}
					} else {
						if ( isBestOligo ) {
							for ( Iterator itr = subList.iterator(); itr.hasNext(); ) {

								int sNo = ( (Integer) itr.next() ).intValue();

								List featureList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay( sNo, 2 );

								for ( Iterator fItr = featureList.iterator(); fItr.hasNext(); ) {
									featureNo = ( (Integer) fItr.next() ).intValue();

									export.addContentToMap( DBModuleFactory.getPPlexProbeModule().getExportRSWithOutPrimer( ppParamList, sNo, featureNo, isSNPAnalysis ), featureNo );
								}
							}

						} else {
							for ( Iterator itr = subList.iterator(); itr.hasNext(); ) {

								int sNo = ( (Integer) itr.next() ).intValue();

								List featureList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay( sNo, 2 );

								for ( Iterator fItr = featureList.iterator(); fItr.hasNext(); ) {
									featureNo = ( (Integer) fItr.next() ).intValue();

									export.addContentToMap( DBModuleFactory.getPPlexProbeModule().getAllExportRSWithOutPrimer( ppParamList, sNo, featureNo, isSNPAnalysis ), featureNo );
								}
							}
						}
					}
				}
				// TAG added for all or part of the sequences
				if ( TAG_status == 1 || TAG_status == 3 ) {
					// Tags on all or some sequences: only the best-oligo queries change, picking
					// the tag query per feature when that feature has a tag and the probe query
					// otherwise.
					if ( ampPrimerSearched ) {
						if ( isBestOligo ) {
							for ( Iterator itr = subList.iterator(); itr.hasNext(); ) {

								int sNo = ( (Integer) itr.next() ).intValue();

								List featureList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay( sNo, 2 );

								for ( Iterator fItr = featureList.iterator(); fItr.hasNext(); ) {
									ResultSet rs = null;
									featureNo = ( (Integer) fItr.next() ).intValue();

									// The tag check is made per feature, so one sequence can mix
									// tagged and untagged features.
									isTAG_Found = DBModuleFactory.getFlexTagModule().isTAGAddedWithFeatureNo( -1, sNo, featureNo );

									if ( isTAG_Found ) {
										rs = DBModuleFactory.getFlexTagModule().getExportRSWithPrimer( ppParamList, sNo, featureNo, isSNPAnalysis );
									} else {
										rs = DBModuleFactory.getPPlexProbeModule().getExportRS( ppParamList, sNo, featureNo, isSNPAnalysis, isTAG_Found );
									}

									export.addContentToMap( rs, featureNo );
								}
							}
						} else {
							// The all-oligo path uses the same query as when no tags exist.
							for ( Iterator itr = subList.iterator(); itr.hasNext(); ) {

								int sNo = ( (Integer) itr.next() ).intValue();

								List featureList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay( sNo, 2 );

								for ( Iterator fItr = featureList.iterator(); fItr.hasNext(); ) {
									featureNo = ( (Integer) fItr.next() ).intValue();

									export.addContentToMap( DBModuleFactory.getPPlexProbeModule().getAllExportRS( ppParamList, sNo, featureNo, isSNPAnalysis ), featureNo );
								}
							}
						}
					} else {
						if ( isBestOligo ) {
							for ( Iterator itr = subList.iterator(); itr.hasNext(); ) {

								int sNo = ( (Integer) itr.next() ).intValue();

								List featureList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay( sNo, 2 );

								for ( Iterator fItr = featureList.iterator(); fItr.hasNext(); ) {
									ResultSet rs = null;

									featureNo = ( (Integer) fItr.next() ).intValue();

									isTAG_Found = DBModuleFactory.getFlexTagModule().isTAGAddedWithFeatureNo( -1, sNo, featureNo );

									if ( isTAG_Found ) {
										rs = DBModuleFactory.getFlexTagModule().getExportRSWithOutPrimer( ppParamList, sNo, featureNo, isSNPAnalysis );
									} else {
										rs = DBModuleFactory.getPPlexProbeModule().getExportRSWithOutPrimer( ppParamList, sNo, featureNo, isSNPAnalysis, isTAG_Found );
									}

									export.addContentToMap( rs, featureNo );
								}
							}
						} else {
							for ( Iterator itr = subList.iterator(); itr.hasNext(); ) {
								int sNo = ( (Integer) itr.next() ).intValue();
								List featureList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay( sNo, 2 );

								for ( Iterator fItr = featureList.iterator(); fItr.hasNext(); ) {
									featureNo = ( (Integer) fItr.next() ).intValue();

									export.addContentToMap( DBModuleFactory.getPPlexProbeModule().getAllExportRSWithOutPrimer( ppParamList, sNo, featureNo, isSNPAnalysis ), featureNo );
								}
							}
						}
					}
				}
			}// end for(int cnt=0;cnt<seqNoSearched.size();cnt+=processRunLength)
		}

		// sequences with search errors
		if ( seqNoError.size() > 0 ) {
			// Every assay feature of an error sequence gets a message row built from the error
			// column list.
			for ( Iterator itr = seqNoError.iterator(); itr.hasNext(); ) {
				int sNo = ( (Integer) itr.next() ).intValue();
				List featureList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay( sNo, 2 );

				for ( Iterator fItr = featureList.iterator(); fItr.hasNext(); ) {
					featureNo = ( (Integer) fItr.next() ).intValue();

					export.addSearchMsgToMap( DBModuleFactory.getPPlexProbeModule().getExportErrorRS( cpErrorSearchList, sNo, featureNo, isSNPAnalysis ), featureNo );
				}
			}// end for(int i=0;i<seqNoError.size();i++)
		}

		// sequences not searched yet
		if ( seqNoNotPerformedSelected.size() > 0 ) {
			// Not-searched rows use the info's own feature number, not the assay feature list.
			for ( int i = 0; i < seqNoNotPerformedSelected.size(); i++ ) {
				currentSelected = (SelectedSeqInfo) seqNoNotPerformedSelected.get( i );
				int sNo = currentSelected.getSeqNo();
				featureNo = currentSelected.getFeatureNo();
				export.addSearchMsgToMap( DBModuleFactory.getPPlexProbeModule().getExportNotPerfRS( cpNotSearchedList, sNo, featureNo, isSNPAnalysis ), featureNo );
			}
		}

		// Writes all collected content in the order of the sort keys and then finishes the export.
		export.exportSortedResults( seqSortingKey );
		export.exportComplete();
	}// end fetchAndExportSortedData()

	/**
	 * True only when every entry has a selected primer number other than -1; the loop stops at the
	 * first miss, and an empty list gives true.
	 */
	public boolean isAmpPrimerSearched( List seqInfoList ) {
		boolean isAmpPrimerSearched = true;
		for ( int cnt = 0; cnt < seqInfoList.size(); cnt++ ) {
			SelectedSeqInfo info = (SelectedSeqInfo) seqInfoList.get( cnt );
			if ( DBModuleFactory.getPPlexProbeModule().getSelectedPrimerNo( info.getSeqNo(), -1, info.getFeatureNo() ) == -1 ) {
				isAmpPrimerSearched = false;
				break;
			}
		}
		return isAmpPrimerSearched;
	}

	/** Returns the TAG status: 1 = all added, 2 = none added, 3 = partially added **/
	public int getTagStatus( List seqInfoList ) {
		// Example: if one entry has one tagged and one untagged probe, it lands in both sets, so
		// with a one-entry list the added count already equals the list size and the result is 1.
		Iterator itr = seqInfoList.iterator();

		int seqNo = -1;
		int featureNo = -1;
		int probeNo = -1;
		int TAG_status = 2;

		SelectedSeqInfo info = null;

		HashSet TAG_addedList = new HashSet();
		HashSet TAG_notAddedList = new HashSet();

		String probeStatus = "";

		while ( itr.hasNext() ) {
			info = (SelectedSeqInfo) itr.next();
			seqNo = info.getSeqNo();
			featureNo = info.getFeatureNo();
			probeStatus = info.getProbeStatus();

			// Entries with status entry 0 or 3 count as untagged without querying their probes.
			if ( ( probeStatus.equals( IAppParameters.SEARCH_STATUS[0] ) || probeStatus.equals( IAppParameters.SEARCH_STATUS[3] ) ) ) {
				TAG_notAddedList.add( info );
			} else {
				List cpRs = DBModuleFactory.getPPlexProbeModule().getProbesList( -1, -1, seqNo, featureNo );

				for ( Iterator cpItr = cpRs.iterator(); cpItr.hasNext(); ) {
					probeNo = ( (CaptureProbe) cpItr.next() ).getProbeNo();

					// Each probe adds its entry to one of the two sets, so an entry can land in
					// both, and an entry with no probes lands in neither.
					if ( DBModuleFactory.getFlexTagModule().isTAGAdded( seqNo, featureNo, probeNo ) ) {
						TAG_addedList.add( info );
					} else {
						TAG_notAddedList.add( info );
					}
				}
			}
		}

		// An empty list gives 1 because both sizes are 0; when neither full test holds and one set
		// is empty, the initial 2 is returned.
		if ( TAG_addedList.size() == seqInfoList.size() ) {
			TAG_status = 1;
		} else if ( TAG_notAddedList.size() == seqInfoList.size() ) {
			TAG_status = 2;
		} else if ( ( TAG_addedList.size() != 0 ) && ( TAG_notAddedList.size() != 0 ) ) {
			TAG_status = 3;
		}
		return TAG_status;
	}// end getTagStatus()

	/**
	 * Separates non-SNP and SNP sequences based on the feature ids of each
	 * sequence; error SNPs are not handled separately
	 */
	public void filterSnpAndNonSnpList( List seqNoList, List NonSnpSeqNoList, List snpSeqNoList ) {
		// For each sequence number, the assay feature list with kind 2 decides its list: no
		// features means non-SNP, a single -1 feature means both, and anything else means SNP.
		Iterator itr = seqNoList.iterator();

		List featureNoList = null;

		int sNo = 0;

		while ( itr.hasNext() ) {
			sNo = ( (Integer) itr.next() ).intValue();
			featureNoList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay( sNo, 2 );

			// Checked first, so an empty feature list never reaches the get(0) in the next test.
			if ( featureNoList.isEmpty() ) {
				// non-snps
				NonSnpSeqNoList.add( new Integer( sNo ) );
			} else if ( featureNoList.size() == 1 && ( ( (Integer) featureNoList.get( 0 ) ).intValue() == -1 ) ) {
				// a single -1 feature counts as both non-snp and snp
				NonSnpSeqNoList.add( new Integer( sNo ) );
				snpSeqNoList.add( new Integer( sNo ) );
			} else {
				snpSeqNoList.add( new Integer( sNo ) );
			}
			featureNoList = null;
		}
	}// end filterSnpAndNonSnpList()
}
