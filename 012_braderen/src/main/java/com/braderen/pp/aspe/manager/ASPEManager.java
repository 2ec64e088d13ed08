/*
 * Runs an ASPE primer search from the main frame. search() takes sequences either from the
 * sequence list or from a chosen multiplex set and shows the parameter dialog. It keeps only
 * sequences whose SNP status is "Selected", then hands them to ASPESearchAnaMng while a progress
 * dialog follows the shared progress model. For a set of type 1 or 2, the old master set is
 * deleted from the database after the user confirms. Type 7 instead passes its master and set
 * numbers on unchanged. Afterwards the multiplex status table is refreshed or scrolled so the new
 * or rebuilt set row is selected.
 */
package com.braderen.pp.aspe.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.gui.ASPESearchDlg;
import com.braderen.pp.multiplexing.data.SetInfo;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The frame is cast to PPTopFrame wherever set data or multiplex panels are needed, so this
 * manager must be built with a PPTopFrame or those casts throw ClassCastException.
 */
public class ASPEManager extends OligoManager {

	/**
	 * Reassigned from the frame at the start of every search(); its model is handed to
	 * ASPESearchAnaMng.
	 */
	protected JTable itsSeqTable;


	public ASPEManager(TopFrame topFrame) {

		super(topFrame);
	}


	public void search() {

		itsSeqTable = itsTopFrame.getSearchStatusTable();
		// These defaults hold when sequences come from the sequence list: no deletion, an empty
		// name, and -1 for both set numbers.
		boolean deleteOldSet = false;
		String setName = "";
		List selSeqInfoList;
		int masterSetNo = -1;
		int setNo = -1;

		// check if selected seq info is from seq list table or multiplex set table for multiplexing set type
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {

			// Only the first selected set is used, so at least one set must be selected on this
			// tab.
			SetInfo selSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);

			// check what type of set is it. If it's set type is not 7, 2 or 1 then return with a message otherwise create input parameter dialog 
			if (selSetInfo.getSearchType() != 7 && selSetInfo.getSearchType() != 1 && selSetInfo.getSearchType() != 2 ) {
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("INVALID_ASPE_SET_MSG"), MSGBundle.getValue("INVALID_SET_TYPE_TITLE"),  JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// The set's own sequences replace the list selection.
			selSeqInfoList = ((PPTopFrame)itsTopFrame).getSetSeqInfo();
			// Type 7 keeps both set numbers and leaves deleteOldSet false. Types 1 and 2 keep only
			// the master number and name, set deleteOldSet, and leave setNo at -1.
			if (selSetInfo.getSearchType() == 7) {
				masterSetNo = selSetInfo.getMasterSetNo();
				setNo = selSetInfo.getSetNo();
				deleteOldSet = false;
				setName = "";
			} else {
				deleteOldSet = true;
				masterSetNo = selSetInfo.getMasterSetNo();
				setName = selSetInfo.getSetName();
			}

		} else {
			selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		}
		// Set cursor to wait status 
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// The dialog gets deleteOldSet and setName, plus the help page name built from the bundle
		// value with ".htm" appended.
		ASPESearchDlg searchDlg = new ASPESearchDlg(itsTopFrame, deleteOldSet, setName, FileBundle.getValue("ASPE_HELP_INDEX")+".htm");

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// Any result other than 0 ends the search before the status bar is touched.
		if (searchDlg.showDlg() != 0)
			return;

		// update status bar label
		itsTopFrame.getStatusBar().setStatusBarLbl(PPMSGBundle.getValue("STATUSBAR_ASPE_SEARCH"));

		// get reaction conditions and create new progress data model. Progress data model is used to update the progress of the analysis algorithm.
		ReactionConditions reacConds = itsTopFrame.getApp().getReactionConditions();
		SearchProgressModel progressModel = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_ASEP"));

		// Sequences are split by an exact match on "Selected". For example, 5 selected sequences
		// with 2 marked "Selected" give a seqInfoList of 2 and a withoutSNPList of 3.
		List seqInfoList = new ArrayList();
		List withoutSNPList = new ArrayList();
		SelectedSeqInfo seqInfo;
		for (int i=0; i < selSeqInfoList.size(); i++) {
			seqInfo = (SelectedSeqInfo)selSeqInfoList.get(i);
			if(seqInfo.getSnpStatus().equals("Selected")){
				seqInfoList.add(seqInfo);
			}else{
				withoutSNPList.add(seqInfo);
			}
		}
		// The message numbers the unusable accession numbers from 1. The extra NO_SNP_INFO text is
		// added when at most one usable sequence remains.
		if (withoutSNPList.size() > 0 ){
			String mesgInfo="";
			mesgInfo = MSGBundle.getValue("NO_SNP_INFO1");

			for (int i=0; i< withoutSNPList.size(); i++){
				mesgInfo += (i+1) + ". " +  ((SelectedSeqInfo)withoutSNPList.get(i)).getAccNo() + " \n";
			}
			if (seqInfoList.size() <= 1){
				mesgInfo += MSGBundle.getValue("NO_SNP_INFO");
			}
			PApplication.itsMessageDoc.a();
			PApplication.itsMessageDoc.if_(mesgInfo);
			ViewLog viewLog = new ViewLog(itsTopFrame);
			// set log title and size 
			viewLog.setTitle("PrimerPlex");
			viewLog.pack(350, 220, false);
			// When zero or one usable sequence remains, the log offers only Close and the search
			// stops. With two or more, the user picks Yes or No, and No restores the cursor and
			// the "ready" status text.
			if(withoutSNPList.size() == selSeqInfoList.size()){
				viewLog.setOkCancelBtnTxt("Close", "Cancel");
				viewLog.setMessageOptions("");
				viewLog.showLog(false);
				return;
			}else if (seqInfoList.size() <=1 ){
				viewLog.setOkCancelBtnTxt("Close", "Cancel");
				viewLog.setMessageOptions("");
				viewLog.showLog(false);
				return;
			}else{
				viewLog.setOkCancelBtnTxt("Yes", "No");
				viewLog.setMessageOptions(PPMSGBundle.getValue("MSG_FOR_CONT_SEARCH"));
				int option = viewLog.showLog(true);
				if(option==JOptionPane.NO_OPTION){
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
					return;
				}
			}
		}
		// check if old Multiplex set is going to be deleted or not. If not then get confirmation from user. If not confirmed then return with out searching for new set
		if (deleteOldSet) {
			int choice = JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle.getValue("DELETE_OLD_SET_MSG"), PPMenuBundle.getValue("PPLEX_MSG"), JOptionPane.YES_NO_OPTION);
			if (choice !=JOptionPane.YES_OPTION) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			// if deleting set then delete the entire set from database before searching for new set
			DBModuleFactory.getPPlexMultiplexModule().deleteMasterSet(masterSetNo);
		}
		// create ASPE search analysis manager
		ASPESearchAnaMng ASPESearchAnaMng = new ASPESearchAnaMng(seqInfoList, progressModel, reacConds, itsSeqTable.getModel(), (ASPESearchParameters)searchDlg.getParameters(), masterSetNo, setNo, deleteOldSet);
		// Create search progress dialog and display the progress search dialog
		SearchProgressDialog searchProgessDlg = new SearchProgressDialog(itsTopFrame, progressModel);
		searchProgessDlg.setUpdateWhileMux(true);
		// start analyzing for ASPE

		ASPESearchAnaMng.analyze();
		searchProgessDlg.showDlg();
		// The tab is checked again after the search to decide which view to refresh and select.
		if (((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == ((PPTopFrame)itsTopFrame).getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {

			((PPTopFrame)itsTopFrame).getMultiplexManager().loadMultiplexingResults();
			if (deleteOldSet) {
				PDefaultTableModel model = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getModel();
				for (int i = 0; i< model.getRowCount(); i++){
					// Column 4 holds the master set number as an Integer. The first row matching
					// the deleted-and-rebuilt set is selected, then its column 1 cell is scrolled
					// into view.
					if (((Integer)model.getValueAt(i, 4)).intValue() == masterSetNo) {
						((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(i, i);

						Rectangle rect = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(i, 1, false);
						((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(rect);
						break;
					}
				}
			} else {
				// For a type 7 set, the last row of the status table is selected and scrolled into
				// view.
				TableModel model = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getModel();
				((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(model.getRowCount()-1, model.getRowCount()-1);

				Rectangle rect = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false);
				((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(rect);
			}
		} else {
			// From the sequence list, the tab at index 2 is selected, and the last row of the
			// multiplex status table is highlighted and scrolled into view.
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(2);
			TableModel model = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getModel();
			((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(model.getRowCount()-1, model.getRowCount()-1);

			Rectangle rect = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false);
			((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(rect);
		}
	}


	public void showSecStructure() {
	}


	public void showSecStructure(int row, TableModel model) { 
	}


	public void showAlternetResults() {
	}


	public void load() {
	}


	public void export() {
	}


	public void generateReport() {

	}


	public void clearResults() {

	}


	public void delete() {

	}


	public void deleteAll() {

	}
}
