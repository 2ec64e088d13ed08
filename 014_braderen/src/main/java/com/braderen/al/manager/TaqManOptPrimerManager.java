/*
 * Manages TaqMan primer results for a selected sequence or alignment. It lets the user pick an
 * alternate primer pair from a dialog and writes that choice and its search status back to the
 * database and the status table. It also exports the primer results of the selected sequences on a
 * background thread while a progress dialog is shown. The shared flag isTaOptColToAdd decides
 * whether the alternate-primer table gets the extra run-length, GC-clamp and optimal-annealing
 * columns, and it is cleared each time the headers are built.
 */
package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.gui.ALTopFrame;
import com.braderen.al.gui.ExportDlg;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.database.TaqManPrimerModule;
import com.braderen.oligoproject.primer.manager.AssayPrimerManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class TaqManOptPrimerManager extends AssayPrimerManager {
	
	/**
	 * Read and then reset to false by getColNameVector, so when set it adds the extra columns to
	 * one header build only.
	 */
	private boolean isTaOptColToAdd =false;	
	public TaqManOptPrimerManager(TopFrame topFrame){
		// Binds the manager to the shared TaqMan primer database module that the other methods
		// also reach through DBModuleFactory.
		super(topFrame, DBModuleFactory.getTaqManPrimerModule(), 3);
		setMultiplexingHlpFileName(ALFileBundle.getValue("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX")+".htm");
		setSecStructHlpFileName(ALFileBundle.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX")+".htm");
	}
	
	/**
	 * Shows the alternate pairs for the first selected sequence and, if the dialog is confirmed,
	 * stores the picked pair. It does nothing but switch the cursor when nothing is selected.
	 */
	public void showAlternetResults(){
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		List listOfSelectedSeqs = itsTopFrame.getSelectedSeqInfo();
		if(!listOfSelectedSeqs.isEmpty()){
			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
			SelectedSeqInfo anInfo = (SelectedSeqInfo) listOfSelectedSeqs.get(0);
			// For an aligned selection the alignment number stands in as the sequence number, and
			// the other fields of the info get placeholder values.
			if(itsTopFrame.isAligedSeqSelected()){
				Integer alignmentNo = new Integer(((ALTopFrame) itsTopFrame).getALNSelectedSeqNo());
				anInfo = new SelectedSeqInfo(alignmentNo,
							alignmentNo.intValue()+"", 0, 0, 0, "", new CDSInfo());
			}
			int aSeqNo = anInfo.getSeqNo();
			// The current pair number is read before the dialog opens, because the update below
			// needs both the old pair and the newly chosen one.
			int aPairNo = itsPrimerModule.getPrimerPairNum(aSeqNo);
			ResultSet theAlternateRS = itsPrimerModule.getAlternateRS(aSeqNo);
			ResultSet theRS = theAlternateRS;
		
			try {
				// Calling next() moves the cursor past the first row, so the alternate result set
				// is fetched again rather than reused. With no alternate rows, the result set for
				// the primer list holding only 1 is loaded instead.
				if(!theAlternateRS.next()){
					List selPrimerList = new ArrayList();
					selPrimerList.add(new Integer(1));
					theAlternateRS = ((TaqManPrimerModule)itsPrimerModule).getTaqManPrimerRS(aSeqNo, selPrimerList);
				} else
					theAlternateRS = itsPrimerModule.getAlternateRS(aSeqNo);
			} catch (SQLException e) {e.printStackTrace();}
			
			Vector colNameVector = getColNameVector();
			Vector rowVector = new Vector();
			PDefaultTableModel aPDTableModel
			 = new PDefaultTableModel(rowVector, colNameVector);
			// Rows are added to the vector after the model is built on it, so the table model sees
			// them through that shared vector.
			rowVector.addAll(getRowVector(theAlternateRS));
			AlternateOligoDlg aDlg = new AlternateOligoDlg(itsTopFrame,
								MSGBundle.getValue("ALTPRIMER_DLG_TITLE"),
								aPDTableModel, this,
								ALFileBundle.getValue("TAQMAN_PRIMER_ALTERNATE_HELP_INDEX"),
								ALFileBundle.getValue("TAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"), true,
								 0);
								
			aDlg.getTable();
										
			// A return value of 0 from showDialog is the confirm path; any other value leaves the
			// database and table unchanged.
			if(aDlg.showDialog()==0){			
				TableModel statusTMdl = itsTopFrame.getSearchStatusTable().getModel();
				// The pair number of the chosen row is read from model column 10 of that row.
				Integer aSelRowPairNo = (Integer) aPDTableModel.getValueAt(aDlg.getSelectedRow(), 10);
				String aSelStatusStr =  SequenceUtil.searchStatusFor(aDlg.getRatingLvl());
				// The status is written to the database and the table cell only when the rating of
				// the chosen pair gives a status different from the one shown.
				if(!((String) statusTMdl.getValueAt(anInfo.getTableIndex(),
										GUIConstants.PRIMER_COLUMN_INDEX)).equals(aSelStatusStr)){
					PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "PRIMERSEARCHSTATUS", aSelStatusStr);
					statusTMdl.setValueAt(aSelStatusStr, anInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
				}
				// Both the primer module and the TaqMan module record the new pair, then the
				// per-sequence results are redrawn.
				DBModuleFactory.getTaqManPrimerModule().updateSelectedPrimerPair(aSeqNo, aPairNo, aSelRowPairNo);
				DBModuleFactory.getTaqManModuleInstance().updateSelectedTaqManPrimerPair(aSeqNo, aSelRowPairNo);
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	public void search(){
		
	}
	
	public void generateReport(){

	}
	
		/**
		 * Nothing is exported unless the export dialog returns 0. The progress bar counts up to
		 * the number of selected sequences.
		 */
		public void export() {
			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
	
			final ExportDlg aPrimerExportDlg = new ExportDlg(itsTopFrame, 0);
			final List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
	
			if (aPrimerExportDlg.showDlg() == 0){
				final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
				ProgressDlg aDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					MenuBundle.getValue("EXPORT_PRIMER_TITLE"), true);
				// The export runs on its own thread so the modal progress dialog can open and show
				// progress. setDone is called on both the success path and the failure path, so
				// the dialog can close either way.
				Thread aThread = new Thread() {
					public void run() {
						try{
							ExportInfo aExportInfo = aPrimerExportDlg.getExportInfo();
							fetchDataAndExport(aExportInfo, aPrgBarModel, aSelSeqList);
						} catch (Exception e) {
							aPrgBarModel.setDone();
							// Any exception from the export is shown to the user as an error
							// message box, then the thread returns.
							JOptionPane.showMessageDialog(itsTopFrame, e.getLocalizedMessage(),
											 PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);								
							aPrgBarModel.setDone();
							e.printStackTrace();	
							return;
						}
						aPrgBarModel.setDone();
					}
				};
				aThread.start();
				aDlg.showDlg();
			}
		}


	/**
	 * Sorts the selected sequences by their primer search status into three groups and writes each
	 * group through one Export object. exportComplete is called at the end.
	 */
	protected void fetchDataAndExport(ExportInfo theExportInfo, ProgressBarModel theProgBarModel, List theSelSeqList)
						throws Exception{
		
		Export anExport = new Export(itsTopFrame, theExportInfo.getExportOutputInfo(), theExportInfo.getHeaderList(),
											   theProgBarModel);
		
		// Sequence fields and primer fields are kept apart, so the error and not-searched queries
		// can use the sequence fields alone with one message item added.
		List seqProps = theExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List typeProps = theExportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));

		List selectParamsList = new ArrayList();
		selectParamsList.addAll(seqProps);
		selectParamsList.addAll(typeProps);
		
		List errorSPList = new ArrayList();
		errorSPList.addAll(seqProps);
		errorSPList.add(" Error ");
		
		List notPerfSPList = new ArrayList();
		notPerfSPList.addAll(seqProps);
		notPerfSPList.add( " 'Primer "+MSGBundle.getValue("NOT_SEARCHED")+"'");
		
				
		List perfSeqNoList = new ArrayList();
		List errorSeqNoList = new ArrayList();
		List notPerfSeqNoList = new ArrayList();
		String sNote = null;
		for(Iterator iter=theSelSeqList.iterator(); iter.hasNext();){
			SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) iter.next();
			sNote = (String) itsTopFrame.getSearchStatusTable()
			   .getModel().getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
			// Status SEARCH_STATUS[3] goes to the error group and SEARCH_STATUS[0] to the
			// not-searched group; every other status counts as searched.
			if(sNote.equals(IAppParameters.SEARCH_STATUS[3]))
				errorSeqNoList.add(aSelSeqInfo.getSeqNoObj());
			else if(sNote.equals(IAppParameters.SEARCH_STATUS[0]))
				notPerfSeqNoList.add(aSelSeqInfo.getSeqNoObj());
			else
				perfSeqNoList.add(aSelSeqInfo.getSeqNoObj());
		}
		
		if(perfSeqNoList.size()>0){
			// export the searched sequences in batches of MAXROW
			int MAXROW = 100;
			int aSeqListTo = 0;
			// The loop checks isIntrupted before each batch, so a cancel stops the export between
			// batches, not within one.
			for(int aSeqListFrom=0; aSeqListFrom<perfSeqNoList.size() && !theProgBarModel.isIntrupted() ;
								aSeqListFrom=aSeqListFrom+MAXROW){

				// aSeqListTo is capped at the list size. For 250 searched sequences the batches
				// are 0–100, 100–200 and 200–250, and no batch is larger than 100.
				aSeqListTo = (perfSeqNoList.size() > aSeqListFrom+MAXROW) ? (aSeqListFrom+MAXROW) : perfSeqNoList.size();
											
				List aSeqNoList = new ArrayList();
				// The sublist is copied so the query gets its own list, not a view backed by
				// perfSeqNoList.
				aSeqNoList.addAll(perfSeqNoList.subList(aSeqListFrom,aSeqListTo));
				
				ResultSet aRS = DBModuleFactory.getTaqManPrimerModule().getExportRS(selectParamsList,aSeqNoList);
				anExport.exportProps(aRS);
			}
		}

		
		if(errorSeqNoList.size()>0){
			ResultSet aRS = DBModuleFactory.getTaqManPrimerModule().getExportErrorRS(errorSPList, errorSeqNoList);
			anExport.exportSearchMessage(aRS);
		}	
		
		if(notPerfSeqNoList.size()>0){
			ResultSet aRS = DBModuleFactory.getTaqManPrimerModule().getExportNotPerfRS(notPerfSPList,notPerfSeqNoList);
			anExport.exportSearchMessage(aRS);
		}	
				
		anExport.exportComplete();
	}
	    
 	/**
 	 * Builds the header list for the alternate-primer table in a fixed order. With the flag clear
 	 * there are ten headers, and with it set the first header is unnamed and three more come after
 	 * the dimer column.
 	 */
 	public Vector getColNameVector(){
		Vector aColNameVector = new Vector();
		List listOfSelectedSeqs = itsTopFrame.getSelectedSeqInfo();

		if(isTaOptColToAdd)
			aColNameVector.add(new HeaderUnitModel());
		else
			aColNameVector.add(new HeaderUnitModel("#"));
				
		aColNameVector.add(new ColumnHeader(MenuBundle.getValue("RATING"),
											   "ArrowUp.gif",
											   "ArrowDown.gif",
											   ""));
		
		aColNameVector.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		
		aColNameVector.add(new ColumnHeader(MenuBundle.getValue("POSITION"),
											   "ArrowUp.gif",
											   "ArrowDown.gif",
											   ""));
		
		aColNameVector.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),
											   MenuBundle.getValue("BP_LBL"),
											   "ArrowUp.gif",
											   "ArrowDown.gif",
											   ""));
		
		aColNameVector.add(new ColumnHeader(MenuBundle.getValue("TM"),
											   MenuBundle.getValue("C_DEGREE_LBL"),
											   "ArrowUp.gif",
											   "ArrowDown.gif",
											   ""));
		
		aColNameVector.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),
											   "ArrowUp.gif",
											   "ArrowDown.gif",
											   ""));
		
		aColNameVector.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),
											   MenuBundle.getValue("KCAL_LBL1"),
											   "ArrowUp.gif",
											   "ArrowDown.gif",
											   ""));
		
		aColNameVector.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),
											   MenuBundle.getValue("KCAL_LBL1"),
											   "ArrowUp.gif",
											   "ArrowDown.gif",
											   ""));

		// These three columns go after the dimer column and before the cross-dimer column, so the
		// order of the row data must match.
		if(isTaOptColToAdd){
			aColNameVector.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"),
												   MenuBundle.getValue("BP_LBL"),
												   "ArrowUp.gif",
												   "ArrowDown.gif",
												   ""));
	
			aColNameVector.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
	
			aColNameVector.add(new ColumnHeader(MenuBundle.getValue("TAOPT"),
												   MenuBundle.getValue("C_DEGREE_LBL"),
												   "ArrowUp.gif",
												   "ArrowDown.gif",
												   ""));
		}


		aColNameVector.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"),
											   MenuBundle.getValue("KCAL_LBL1"),
											   "ArrowUp.gif",
											   "ArrowDown.gif",
											   ""));				
	
	    // The flag is cleared here, so later header builds go back to the ten-column layout unless
	    // it is set again.
	    isTaOptColToAdd =false;
		
		return aColNameVector;
	}
}
