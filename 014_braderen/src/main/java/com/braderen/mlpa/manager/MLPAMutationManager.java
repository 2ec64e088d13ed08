/*
 * Manages the mutation table for probe design: it holds a four-column table model, fills it from
 * the mutation database module for one selected sequence, and writes user changes back. Adding
 * mutations sorts the selected sequences into groups by their shared exon state values, may clear
 * earlier probe and Blast results, opens the add dialog, and then replaces the stored mutations
 * with the dialog's result. createMutationObj parses each position text into start, end and bases,
 * using the stored sequence. After each add, delete or selection toggle, updateMutationStatus
 * recomputes a status string and writes it to both the search status table and the database. The
 * field itsSeqNo is set by loadMutation and read by the table listener, so the listener acts on
 * the sequence that loadMutation last loaded.
 */
package com.braderen.mlpa.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.Mutation;
import com.braderen.mlpa.gui.MLPAMutationAddDlg;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Mutation manager for MLPA probe design.
 *
 */
public class MLPAMutationManager extends AbstractManager {

    /**
     * Sequence number of the first selected sequence at the last loadMutation call. Only
     * loadMutation sets it; the two set-loading methods leave it unchanged, so listener updates
     * still go to that sequence.
     */
    private int itsSeqNo;
	
    /**
     * init runs right after the superclass constructor, so the table model exists before any load
     * or clear call casts it.
     */
    public MLPAMutationManager(TopFrame topFrame) {
        super(topFrame);
        init();
    }
    
    private void init() {
        // Only these four headers are columns, but rows later set through setModel carry more
        // values: other methods read index 4 as the mutation number and index 6 as the sequence
        // number.
        Vector columnNames = new Vector();
        columnNames.add("#");
        columnNames.add("Exon");
        columnNames.add("Mutation Type");
        columnNames.add("Position");

        Vector rowData = new Vector();

        itsTableModel = new PDefaultTableModel(rowData, columnNames);
    }

    public void export() {
    }

    /**
     * Empties the rows but keeps the column headers; nothing is removed from the database.
     */
    public void clearResults() {
        ((PDefaultTableModel)itsTableModel).deleteAllRows();  
    }

    /**
     * Deletes the selected mutation rows in stages. It refuses if any selected mutation is used by
     * an analysis set. If any has probe search results, it asks a confirmation that also clears
     * those results. Otherwise it asks a plain confirmation.
     */
    public void delete() {
    	
    	// Switches to the mutation tab first, so the dialogs refer to the table the user can see.
    	itsTopFrame.setSelectedResultTab(GUIConstants.MUTATION_TAB);
        // Selected row indices are used directly as indices into the model's data vector, in the
        // ascending order the selection model returns.
        int[] rows = itsTopFrame.getMutationPanel().getTable().getSelectedRows();
        Vector rowData = ((PDefaultTableModel)itsTableModel).getDataVector();
        int used = 0;
        int seqNo = 0;
        List mlpaSeqInfo = itsTopFrame.getSelectedSeqInfo();
        // Needs at least one selected sequence, because get(0) on an empty list throws. This first
        // entry is what the search status resets below use.
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)mlpaSeqInfo.get(0);
        
        // With an empty table nothing happens, even if the selection array is not empty.
        if (rowData.size() > 0) {
        	
			// First pass: counts selected mutations referenced by a set for either probe kind. One
			// hit is enough to block the whole deletion.
			for (int i = 0; i < rows.length; i++) {
				Vector vtr = (Vector) rowData.get(rows[i]);
				int mutNo = ((Integer) vtr.get(4)).intValue();
				seqNo = ((Integer) vtr.get( 6)).intValue();
			
				if (DBModuleFactory.getMLPAMutationModule().isMutationSpecificSearchOnSetforPamArray(seqNo, mutNo)||
						(DBModuleFactory.getMLPAMutationModule().isMutationSpecificSearchOnNEATSet(seqNo, mutNo))) {
					used++;
				}

			}
			// Blocked case: the message is shown, the selection moves back to the first row, and
			// no row is deleted.
			if (used> 0) {
				JOptionPane.showMessageDialog(itsTopFrame, MLPAMSGBundle.getValue("SEQ_USED_IN_ANA_SET"), "Confirm Mutation Deletion", JOptionPane.YES_NO_OPTION);
				itsTopFrame.getMutationPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);
				return;
			}  

				// pamprobeseq and probeseq become 1 when any selected mutation has search results
				// of that kind. pamProbeSequenceSearched counts mutations that have results of
				// either kind.
				int pamprobeseq = 0;
				int probeseq = 0;
				int pamProbeSequenceSearched = 0;
				int probeSequenceSearched = 0;
				int i = 0;
				while (i < rows.length) {
					Vector vtr = (Vector) rowData.get(rows[i]);
					int mutNo = ((Integer) vtr.get(4)).intValue();
					seqNo = ((Integer) vtr.get( 6)).intValue();
					if (DBModuleFactory.getMLPAMutationModule().isMutationSpecificSearchOnSequenceforPamArray(seqNo,mutNo)||(DBModuleFactory.getMLPAMutationModule().isMutationSpecificNEATSearchOnSequence(seqNo, mutNo))) {
						pamProbeSequenceSearched=pamProbeSequenceSearched+1;
					}
					if (DBModuleFactory.getMLPAMutationModule().isMutationSpecificSearchOnSequenceforPamArray(seqNo, mutNo)) {
						pamprobeseq = 1;
					}
					if (DBModuleFactory.getMLPAMutationModule().isMutationSpecificNEATSearchOnSequence(seqNo, mutNo)) {
						probeseq = 1;
					}
					i++;
				}
				
				if (pamProbeSequenceSearched>0) {
					int result = JOptionPane.showConfirmDialog(itsTopFrame, MLPAMSGBundle.getValue("DEL_MUT_DEL_SEARCH_RESULT"), "Confirm Mutation Deletion", JOptionPane.YES_NO_OPTION);

					// A result of 0 is the Yes button of the YES_NO dialog.
					if (result == 0) {
					
						// Walks the selection from the end so that removing a row never shifts
						// rows still waiting. For rows {1, 3}, row 3 goes before row 1; going
						// forward, removing 1 would move old row 4 into index 3.
						for (int i2 = rows.length - 1; i2 >=0 ; i2--) {
							Vector vtr = (Vector) rowData.get( rows[i2]);
							int mutNo = ((Integer) vtr.get(4)).intValue();
							seqNo = ((Integer) vtr.get( 6)).intValue();
							DBModuleFactory.getMLPAMutationModule().deleteMutation(seqNo, mutNo);
							((PDefaultTableModel)itsTableModel).removeRow( rows[i2]);
						}

						// After the backward loop, seqNo holds the sequence number of the lowest
						// selected row, rows[0]. The saved status itself is reset for the first
						// selected sequence in seqInfo.
						if (pamprobeseq == 1) {

							itsTopFrame.getApp();
			                PApplication.itsSeqModule.updateSearchStatus(seqInfo.getSeqNo(), "PAMARRAYPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
							DBModuleFactory.getPamArrayModule().deleteProbeResultsOnMutation(seqNo);
							DBModuleFactory.getBlastModuleInstance().delete(seqNo, 102, 109);
							
							// The on-screen status cell is changed only when the application mode
							// matches this probe kind: 102 here, and 107 in the branch below.
							if (itsTopFrame.getApp().getAppMode() == 102) {
								javax.swing.table.TableModel model = itsTopFrame.getSearchStatusTable().getModel();
								model.setValueAt(IAppParameters.SEARCH_STATUS[0], seqInfo.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
							}
						}
						
						if (probeseq == 1) {
							
			                DBModuleFactory.getNEATProbeModule().deleteProbeResultsOnMutation(seqNo);
			                DBModuleFactory.getBlastModuleInstance().delete(seqNo, 107, 110);
			                
			                itsTopFrame.getApp();
			                PApplication.itsSeqModule.updateSearchStatus(seqInfo.getSeqNo(), "NEATPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
			                
			                if(itsTopFrame.getApp().getAppMode() == 107) {	
			               	 	javax.swing.table.TableModel model = itsTopFrame.getSearchStatusTable().getModel();
			               	 	model.setValueAt(IAppParameters.SEARCH_STATUS[0], seqInfo.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
			                }
			            }

						// Moves the selection to row 0, refreshes the button states, then
						// recomputes the mutation status for seqNo.
						itsTopFrame.getMutationPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);  
						itsTopFrame.getMutationPanel().setButtonState();
						
						updateMutationStatus(seqNo);
								
					}
					
					// Returns here even when the user answers No, so the plain confirmation below
					// is never shown after the results dialog.
					return;
				}
			
				// Path where no selected mutation has search results: a single plain confirmation,
				// then the same backward deletion.
				int result = JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle.getValue("DELETE_MUTATION_CONFIRM"), (String) MLPAMenuBundle.getValue("CONFIRM_MUT_DEL_DLG_TITLE"), JOptionPane.YES_NO_OPTION);
									
				if (result == 0) {																	
								
					for (int i3 = rows.length - 1; i3 >=0 ; i3--) {
						Vector vtr = (Vector) rowData.get( rows[i3]);
						int mutNo = ((Integer) vtr.get(4)).intValue();
						seqNo = ((Integer) vtr.get( 6)).intValue();
						DBModuleFactory.getMLPAMutationModule().deleteMutation(
								seqNo, mutNo);
						((PDefaultTableModel)itsTableModel).removeRow( rows[i3]);
					}
					
					 itsTopFrame.getMutationPanel().getTable().getSelectionModel()
                     .setSelectionInterval(0, 0);
					 
					 itsTopFrame.getMutationPanel().setButtonState();
					 updateMutationStatus(seqNo);
				}
		
        }
		
	}

    public void deleteAll() {
    }

    public void load() {
    }

    public void search() {
    }
    
    /**
     * Opens the mutation add dialog for every selected sequence that has exon or intron features
     * and is not blocked, then saves what the dialog returns.
     */
    public void AddMutation() {
		
    	itsTopFrame.setSelectedResultTab(GUIConstants.MUTATION_TAB);
    	// Features of both types count as places where a mutation can be added.
    	String[] featuretype = { "exon", "intron" };
		List fileContent = new ArrayList();

		List mlpaSeqInfo = itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo seqInfo = null;
		String accNo = "";
		List editFileContent = new ArrayList();
	   
		List wDesignSeq = new ArrayList();
		List designSeq = new ArrayList();
		List wololDesignSeq = new ArrayList();
		List wyesutSeqDesign = new ArrayList();
		List noexon = new ArrayList();
	    
		int stateForPamArraySeq = -1;
		int stateForPamArray = -1;
		int stateForNEAT = -1;
													
		// Classifies each sequence that has at least one feature into at most one group. The order
		// is: state 3 in either probe kind, then state 2 in either, then state 0 or 1 of the
		// mode's own probe kind. Only the groups for states 2, 0 and 1 are added to
		// editFileContent.
		for (int i = 0; i < mlpaSeqInfo.size(); i++) {

			seqInfo = (SelectedSeqInfo) mlpaSeqInfo.get(i);
			int seqNo = seqInfo.getSeqNo();
			accNo = seqInfo.getAccNo();
			List exonInfo = DBModuleFactory.getSeqFeatureModule()
			.getFeatureList(seqNo, featuretype);

			if (exonInfo.size() == 0) {
				noexon.add(seqInfo);
			}

			if (exonInfo.size() > 0) {

				stateForPamArray = itsTopFrame.getFeatureManager().getExonSharedStateforPamArray(seqNo);
				stateForNEAT = itsTopFrame.getFeatureManager().getExonSharedStateForNEAT(seqNo);
				
				// In mode 107 the 0 and 1 tests read the NEAT state. In any other mode they read
				// the Pam array state.
				if (itsTopFrame.getApp().getAppMode() == 107) {
					
					if(stateForPamArray == 3 || stateForNEAT == 3){
						wyesutSeqDesign.add(seqInfo);
					}
					else if(stateForPamArray == 2 || stateForNEAT == 2){
						wololDesignSeq.add(seqInfo);
						editFileContent.add(seqInfo);
					}
					else if(stateForNEAT == 0){
						wDesignSeq.add(seqInfo);
						editFileContent.add(seqInfo);
					}
					else if(stateForNEAT == 1){
						designSeq.add(seqInfo);
						editFileContent.add(seqInfo);
					}
	
				} else {

					if(stateForPamArray == 3 || stateForNEAT == 3){
						wyesutSeqDesign.add(seqInfo);						
					}
					else if(stateForPamArray == 2 || stateForNEAT == 2){
						wololDesignSeq.add(seqInfo);
						editFileContent.add(seqInfo);
					}

					else if (stateForPamArray == 0) {
						wDesignSeq.add(seqInfo);
						editFileContent.add(seqInfo);
					}
					else if (stateForPamArray == 1) {
						designSeq.add(seqInfo);
						editFileContent.add(seqInfo);
					}

				}

			}

		}

		PApplication.itsMessageDoc.clear();
		String strcomment = "";

		// Aborts only when no selected sequence has features. An empty selection also aborts here,
		// since 0 equals 0.
		if (noexon.size() == mlpaSeqInfo.size()) {

			JOptionPane.showMessageDialog(itsTopFrame,
						MLPAMSGBundle.getValue("ADD_EXON_BEFORE_MUTATION"),
						"Warning ", JOptionPane.OK_OPTION);

			return;

		}
				
		// A single sequence in state 3 stops the whole addition, even when other sequences could
		// be edited.
		if (wyesutSeqDesign.size() > 0) {
				
			JOptionPane.showMessageDialog(itsTopFrame,
						MLPAMSGBundle.getValue("MUT_USED_IN_ANA_SET"),
						"Warning ", JOptionPane.OK_OPTION);
	
				return;
	
		}
				
		// Sequences in state 2 need the user's consent. Declining returns before any results are
		// deleted.
		if (wololDesignSeq.size() > 0) {
			int optionalResult = JOptionPane.showConfirmDialog(itsTopFrame,
				MLPAMSGBundle.getValue("MUT_PRO_ALREADY_DESIGNED"),
				"Warning ", JOptionPane.YES_NO_OPTION);
				if (optionalResult != 0) {
					return;
				}
				
			// For each state-2 sequence, the results of both probe kinds are removed, together
			// with both Blast result ranges.
			for (int i123 = 0; i123 < wololDesignSeq.size(); i123++) {
				SelectedSeqInfo seqInformation = (SelectedSeqInfo) wololDesignSeq.get(i123);
	
				DBModuleFactory.getPamArrayModule().deleteProbeResultsOnMutation(seqInformation.getSeqNo());
	            DBModuleFactory.getBlastModuleInstance().delete(seqInformation.getSeqNo(), 102, 109);
	            
	            DBModuleFactory.getNEATProbeModule().deleteProbeResultsOnMutation(seqInformation.getSeqNo());
	            DBModuleFactory.getBlastModuleInstance().delete(seqInformation.getSeqNo(), 107, 110);
				
				if (itsTopFrame.getApp().getAppMode() == 102 && stateForPamArray == 2) {
					javax.swing.table.TableModel model = itsTopFrame.getSearchStatusTable().getModel();
					model.setValueAt(IAppParameters.SEARCH_STATUS[0], seqInformation.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
				}
				
				if (itsTopFrame.getApp().getAppMode() == 107 && stateForNEAT == 2) {
					javax.swing.table.TableModel model = itsTopFrame.getSearchStatusTable().getModel();
					model.setValueAt(IAppParameters.SEARCH_STATUS[0], seqInformation.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
				}
	
				if (stateForPamArray == 2) {
					itsTopFrame.getApp();
		            PApplication.itsSeqModule.updateSearchStatus(seqInformation.getSeqNo(), "PAMARRAYPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
				}
				
				if (stateForNEAT == 2) {
					itsTopFrame.getApp();
		            PApplication.itsSeqModule.updateSearchStatus(seqInformation.getSeqNo(), "NEATPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
				}
	
			}
		}

		// Both maps are keyed by accession number. The dialog receives each editable sequence's
		// features and its existing mutation vectors.
		Map exonInfoMap = new HashMap();
		Map mutationInfoMap = new HashMap();
		List geneInfo = new ArrayList();

		for (int i1 = 0; i1 < editFileContent.size(); i1++) {

			seqInfo = (SelectedSeqInfo) editFileContent.get(i1);
			List exonInformation = DBModuleFactory.getSeqFeatureModule().getFeatureList(seqInfo.getSeqNo(), featuretype);
			exonInfoMap.put(seqInfo.getAccNo(), exonInformation);

			List mutationInformation = DBModuleFactory.getMLPAMutationModule()
			.getMutationVectorList(seqInfo.getSeqNo());
			mutationInfoMap.put(seqInfo.getAccNo(), mutationInformation);

		}
		
		MLPAMutationAddDlg mutationAddDlg = new MLPAMutationAddDlg(itsTopFrame, editFileContent, exonInfoMap, mutationInfoMap, FileBundle.getValue("MUTATION_ADD_HELP_INDEX")+".htm", FileBundle.getValue("ADDSNP_EXON_HELP_INDEX")+".htm");
		mutationAddDlg.showDlg();
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// The returned map is read once the dialog call returns. Each entry's list holds vectors
		// of name, position text, selected flag and feature number, which the list builders below
		// cast in that order.
		Map updatedMutationInfo = mutationAddDlg.getSeqMutationMap();
	
		// Order matters: save first, then reload the table from the database, then recompute each
		// edited sequence's status from the saved rows.
		saveMutation(editFileContent, updatedMutationInfo);
		loadMutation();
		itsTopFrame.getMutationPanel().setButtonState();
		for(int i = 0; i < editFileContent.size(); i++){
			updateMutationStatus(((SelectedSeqInfo) editFileContent.get(i)).getSeqNo());
		}
		
		// When the sequence view tab is the last tab, it is disabled and then selected.
		if(itsTopFrame.getTabbedPane().getTabCount() - 1 == itsTopFrame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))){	
			itsTopFrame.getTabbedPane().setEnabledAt(itsTopFrame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), false);
			itsTopFrame.getTabbedPane().setSelectedIndex(itsTopFrame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")));
		}
	}
	    
    /**
     * Replaces rather than merges. All stored mutations of each listed sequence are deleted first,
     * then exon mutation rows are inserted, then the parsed mutation rows are inserted.
     */
    public void saveMutation(List seqInfo, Map exonMap){
    	
    	delete(seqInfo);

		List exonMutationObj = createExonMutationObjList(seqInfo, exonMap);    	
    	DBModuleFactory.getMLPAMutationModule().addExonMutation(exonMutationObj);
    	
    	List mutationInfo = createMutationObjList(seqInfo, exonMap);    	
    	DBModuleFactory.getMLPAMutationModule().addMutation(mutationInfo);

    }
	
	/**
	 * Builds one Mutation per vector, keeping the whole position text as given. Numbers restart at
	 * 1 for each sequence and follow the list order: vectors for exons A and B get 1 and 2. A
	 * missing accession key gives null and fails at iterator(). A list that is not an ArrayList
	 * fails the cast.
	 */
	public List createExonMutationObjList(List seqInfo, Map exonMap){
    	
		List exonObjList = new ArrayList();
		
		for(Iterator seqIt = seqInfo.iterator(); seqIt.hasNext();){
			SelectedSeqInfo tempSeqInfo = (SelectedSeqInfo) seqIt.next();
			String tempAccNo = tempSeqInfo.getAccNo();
			int selSeqNo = tempSeqInfo.getSeqNo();
			int exonMutationNo = 0;
	    	
	    	for(Iterator it = ((ArrayList) exonMap.get(tempAccNo)).iterator(); it.hasNext();){
	    		Vector exonVector = (Vector) it.next();
	    		String exonName = (String) exonVector.get(0);
	    		String position = (String) exonVector.get(1);
	    		boolean selected = ((Boolean) exonVector.get(2)).booleanValue();
	    		int exonNo = ((Integer) exonVector.get(3)).intValue();
	    		
	    		exonMutationNo = exonMutationNo + 1;

	    		Mutation mut = new Mutation(selSeqNo, exonNo, exonMutationNo, position);
	    		mut.setFeatureName(exonName);
	    		mut.setSelected(selected);
	    		
	    		exonObjList.add(mut);
	    	}
		}
		
		return exonObjList;
    	
    }
	
	/**
	 * Like the exon list builder, but a position text with commas is split into several Mutations
	 * that all share the vector's number. For example, "100>G, 105_107Del" as the first vector
	 * gives two objects, both numbered 1.
	 */
	public List createMutationObjList(List seqInfo, Map exonMap){
    	
		List mutObjList = new ArrayList();
		
		for(Iterator seqIt = seqInfo.iterator(); seqIt.hasNext();){
			SelectedSeqInfo tempSeqInfo = (SelectedSeqInfo) seqIt.next();
			String tempAccNo = tempSeqInfo.getAccNo();
			int selSeqNo = tempSeqInfo.getSeqNo();
			int mutationNo = 0;
	    	
	    	for(Iterator it = ((ArrayList) exonMap.get(tempAccNo)).iterator(); it.hasNext();){
	    		
	    		Vector mutVector = (Vector) it.next();
	    		mutationNo = mutationNo + 1;
	    		String exonName = (String) mutVector.get(0);
	    		String position = (String) mutVector.get(1);
	    		boolean selected = ((Boolean) mutVector.get(2)).booleanValue();
	    		int exonNo = ((Integer) mutVector.get(3)).intValue();
	    		
	    		// Without a comma the whole text is parsed as one site, so text holding only
	    		// spaces as separators is not split.
	    		if(position.indexOf(',') == - 1){
		    		Mutation mut = createMutationObj(selSeqNo, mutationNo, position, exonName, exonNo);
		    		mut.setSelected(selected);
		    		mutObjList.add(mut);
	    		}
	    		else{
	    			// Both comma and space are delimiters, so "12>A,15Del" and "12>A, 15Del" split
	    			// the same way.
	    			StringTokenizer st = new StringTokenizer(position, ", ");
	    			while(st.hasMoreTokens()){
	    				Mutation mut = createMutationObj(selSeqNo, mutationNo, st.nextToken(), exonName, exonNo);
			    		mut.setSelected(selected);
	    				mutObjList.add(mut);
	    			}
	    		}
	    	}
		}
		
		return mutObjList;
    	
    }
    
    /**
     * Parses one site text of the form start[_end] followed by a marker. Markers are tested in the
     * order >, Del, Ins, Dup, and the first one found wins. Positions are 1-based and inclusive.
     * Text with no marker leaves the type unset, both positions 0 and both bases empty.
     * Non-numeric positions throw NumberFormatException, and positions beyond the sequence throw
     * StringIndexOutOfBoundsException.
     */
    public Mutation createMutationObj(int selSeqNo, int mutationNo, String position, String exonName, int exonNo){
		
		int startPos = 0;
		int endPos = 0;
		String oldBases = "";
		String newBases = "";
		Mutation mut = new Mutation(selSeqNo, exonNo, mutationNo, exonName);
		
		// Loads the full sequence from the database on each call. The old bases are cut from it.
		String tempStr = itsTopFrame.getSeqManager().getSeqFromDB(selSeqNo);
		
		if(position.indexOf(">") != -1){
			mut.setMutationType(">");
			if(position.indexOf('_') == -1){
				startPos = Integer.parseInt(position.substring(0, position.indexOf(">")));
				endPos = startPos;
				// Worked example: with sequence "ACGTACG", "5>T" gives start and end 5, oldBases =
				// substring(4, 5) = "A", and newBases "T".
				oldBases = tempStr.substring(startPos-1, endPos);
				newBases = position.substring(position.indexOf(">") + 1);
			}
			else{
				String tempPos = position.substring(0, position.indexOf(">"));
				startPos = Integer.parseInt(tempPos.substring(0, tempPos.indexOf('_')));
				endPos = Integer.parseInt(tempPos.substring(tempPos.indexOf('_') + 1));
				// Range form: for "2_3>TT" the range is 2 to 3, oldBases = substring(1, 3) = "CG",
				// and newBases "TT".
				oldBases = tempStr.substring(startPos-1, endPos);
				newBases = position.substring(position.indexOf(">") + 1);
			}
		}
		else if(position.indexOf("Del") != -1){
			mut.setMutationType("Del");
			if(position.indexOf('_') == -1){
				startPos = Integer.parseInt(position.substring(0, position.indexOf("Del")));
				endPos = startPos;
				oldBases = tempStr.substring(startPos-1, endPos);
				// For deletions newBases equals oldBases; "3_5Del" on "ACGTACG" stores "GTA" for
				// both.
				newBases = oldBases;
			}
			else{
				String tempPos = position.substring(0, position.indexOf("Del"));
				startPos = Integer.parseInt(tempPos.substring(0, tempPos.indexOf('_')));
				endPos = Integer.parseInt(tempPos.substring(tempPos.indexOf('_') + 1));
				oldBases = tempStr.substring(startPos-1, endPos);
				newBases = oldBases;
			}
		}
		else if(position.indexOf("Ins") != -1){
			mut.setMutationType("Ins");
			startPos = Integer.parseInt(position.substring(0, position.indexOf("Ins")));
			endPos = startPos;
			// Insertions take their bases from the text after the three letters of "Ins", not from
			// the sequence: "7InsGG" gives start and end 7 with bases "GG".
			oldBases = position.substring(position.indexOf("Ins") + 3);
			newBases = oldBases;
		}
		else if(position.indexOf("Dup") != -1){
			mut.setMutationType("Dup");
			if(position.indexOf('_') == -1){
				startPos = Integer.parseInt(position.substring(0, position.indexOf("Dup")));
				endPos = startPos;
				oldBases = tempStr.substring(startPos-1, endPos);
				newBases = oldBases;
			}
			else{
				String tempPos = position.substring(0, position.indexOf("Dup"));
				startPos = Integer.parseInt(tempPos.substring(0, tempPos.indexOf('_')));
				endPos = Integer.parseInt(tempPos.substring(tempPos.indexOf('_') + 1));
				oldBases = tempStr.substring(startPos-1, endPos);
				newBases = oldBases;
			}
		}
		
		mut.setStartPosition(startPos);
		mut.setEndPosition(endPos);
		mut.setOldBases(oldBases);
		mut.setNewBases(newBases);
		
		return mut;
	}
    
    /**
     * Removes every stored mutation for each listed sequence. saveMutation calls it before
     * re-inserting.
     */
    public void delete(List seqInfo){
    	
    	for(int i = 0; i < seqInfo.size(); i++){
    		int selSeqNo = ((SelectedSeqInfo) seqInfo.get(i)).getSeqNo();
    		DBModuleFactory.getMLPAMutationModule().delete(selSeqNo);
    	}
		
	}
    
    /**
     * Loads the first selected sequence's mutations into the table and records its number in
     * itsSeqNo. With no selection it returns without changing anything.
     */
    public void loadMutation() {
		
		List seqInfo = itsTopFrame.getSelectedSeqInfo();
		if (seqInfo.size() == 0) {

			return;
		}
		SelectedSeqInfo sequenceInfo = (SelectedSeqInfo) seqInfo.get(0);
		itsSeqNo = sequenceInfo.getSeqNo();
		int mutationNo = 1;
		Vector mutationDetail = new Vector();

		mutationDetail.addAll(DBModuleFactory.getMLPAMutationModule()
				.getMutationList(itsSeqNo));

		((PDefaultTableModel)itsTableModel)
		.setModel(mutationDetail);
		// Each call adds one more listener to the same model; listeners added by earlier loads
		// stay registered.
		itsTableModel
		.addTableModelListener(new MutationTableListener());
		
		itsTopFrame.getMutationPanel().getTable().getSelectionModel()
		.setSelectionInterval(0, 0);
		
	}
	
    /**
     * Loads mutations for the first sequence of a set selection: the regular set in mode 99, the
     * NEAT set in any other mode. itsSeqNo is not changed.
     */
    public void loadMutationForSetSeq() {

		
		List seqInfo=null;
		
		if (itsTopFrame.getApp().getAppMode() == 99) {
			seqInfo = itsTopFrame.getSelectedSetSeqInfo();
		} else {			
			seqInfo = itsTopFrame.getSelectedNEATSetSeqInfo();
		}
	
		if (seqInfo.size() == 0) {

			return;
		}
		SelectedSeqInfo sequenceInfo = (SelectedSeqInfo) seqInfo.get(0);
		int seqno = sequenceInfo.getSeqNo();
		int mutationNo = 1;
		Vector mutationDetail = new Vector();

		mutationDetail.addAll(DBModuleFactory
				.getMLPAMutationModule().getMutationList(seqno));

		((PDefaultTableModel)itsTableModel).setModel(mutationDetail);
		itsTableModel
				.addTableModelListener(new MutationTableListener());

		 ((PDefaultTableModel)itsTableModel).fireTableDataChanged();		
	}
    
    /**
     * Same as the set loader, but it reads the Pam array set selection.
     */
    public void loadMutationForPamArraySetSeq() {

    	List pamSeqInfo = itsTopFrame.getPamArraySelectedSetSeqInfo();
		
    	if (pamSeqInfo.size() == 0) {

			return;
		}
    	
    	SelectedSeqInfo sequenceInfo = (SelectedSeqInfo) pamSeqInfo.get(0);
		int seqno = sequenceInfo.getSeqNo();
		int mutationNo = 1;
		Vector mutationDetail = new Vector();

		mutationDetail.addAll(DBModuleFactory
				.getMLPAMutationModule().getMutationList(seqno));

		((PDefaultTableModel)itsTableModel).setModel(mutationDetail);
		itsTableModel
				.addTableModelListener(new MutationTableListener());

		 ((PDefaultTableModel)itsTableModel).fireTableDataChanged();
    }
    
    /**
     * Writes a toggled selection cell back to the database and then refreshes the status of
     * itsSeqNo.
     */
    class MutationTableListener implements TableModelListener {

		public void tableChanged(TableModelEvent e) {
			
					int row = e.getFirstRow();
					int column = e.getColumn();
					// Column -1 is TableModelEvent.ALL_COLUMNS, sent by setModel or
					// fireTableDataChanged on a reload. These events are ignored, so reloads write
					// nothing.
					if(column == -1){
						return;
					}
					javax.swing.table.TableModel model = (javax.swing.table.TableModel) e
							.getSource();
					Object data = model.getValueAt(row, column);
					int mutationNO =  ((Integer) model.getValueAt(row, 4)).intValue();
					
					// The changed cell must hold a Boolean. Only selection-flag edits are expected
					// here, and any other value type throws ClassCastException.
					boolean selectedStatus = ((Boolean) data).booleanValue();
					DBModuleFactory.getMLPAMutationModule().updateStatus(itsSeqNo, mutationNO, selectedStatus);
					updateMutationStatus(itsSeqNo);
					
				}

	}

    /**
     * Maps the database check result 0, 1 or 2 to SEARCH_STATUS[0], "Selected" or "Not Selected";
     * any other value leaves an empty string. It writes only when seqNo is among the selected
     * sequences. The table cell is set only in modes 99, 102 or 107, while the database value is
     * set in every mode.
     */
    public void updateMutationStatus(int seqNo) {

		int mutationStatus = DBModuleFactory.getMLPAMutationModule().checkMutationStatus(seqNo);

		String mutationStatusTableValue = "";
		javax.swing.table.TableModel model = itsTopFrame.getSearchStatusTable().getModel();
		
		if (mutationStatus == 0) {
			mutationStatusTableValue = IAppParameters.SEARCH_STATUS[0];
		} else if (mutationStatus == 1) {
			mutationStatusTableValue = "Selected";
		} else if (mutationStatus == 2) {
			mutationStatusTableValue = "Not Selected";
		}

		List mlpaSeqInfo = itsTopFrame.getSelectedSeqInfo();

		for (int i = 0; i < mlpaSeqInfo.size(); i++) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) mlpaSeqInfo.get(i);

			if (seqInfo.getSeqNo() == seqNo) {
				if (itsTopFrame.getApp().getAppMode() == 99
						|| itsTopFrame.getApp().getAppMode() == 102
						|| itsTopFrame.getApp().getAppMode() == 107) {
					model.setValueAt(mutationStatusTableValue, seqInfo
							.getTableIndex(),
							GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
				}
				
				DBModuleFactory.getMLPAMutationModule().updateMutationStatus(seqNo, mutationStatusTableValue);
			}
		}
	}
	
    /**
     * Returns the stored Mutation objects for one sequence, straight from the database module.
     */
    public List getMutationList(int selSeqNo) {
    	
        return DBModuleFactory.getMLPAMutationModule().getMutationObjList(selSeqNo);				
	  			
	}
    
    /**
     * Turns each "Snp" feature of every selected sequence into a selected substitution, numbered
     * from 1 per sequence. The same list is passed to both insert calls, and existing mutations
     * are not deleted first.
     */
    public void transformSNPToMutation(){
    	
    	String[] featuretype = { "Snp" };
		List seqInfo = itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo sequenceInfo = null;
		String accno = "";
	
		for (int i = 0; i < seqInfo.size(); i++) {

			sequenceInfo = (SelectedSeqInfo) seqInfo.get(i);
			int seqNo = sequenceInfo.getSeqNo();
			accno = sequenceInfo.getAccNo();
			List exonInfo = DBModuleFactory.getSeqFeatureModule()
					.getFeatureList(seqNo, featuretype);
			List mutObjList = new ArrayList();
			
			int mutationNo = 0;
	    	
			for(int i1 = 0; i1 < exonInfo.size(); i1++){
	    		SeqFeature seqObj = (SeqFeature) exonInfo.get(i1);
	    		Mutation mutObj = new Mutation(); 
	    		
	    		mutObj.setSeqNo(seqNo);
	    		mutObj.setFeatureNo(seqObj.getFeatureNo());
	    		mutObj.setFeatureName((seqObj.getFeatureType()).toUpperCase());
	    		mutationNo = mutationNo + 1;
	    		mutObj.setMutationNo(mutationNo);
	    		// Site text is start, then ">", then the feature bases: start 12 with bases "T"
	    		// gives "12>T".
	    		mutObj.setMutationSite(seqObj.getStartPos() + ">" + seqObj.getFeatureBases());
	    		mutObj.setMutationType(">");
	    		mutObj.setStartPosition(seqObj.getStartPos());
	    		mutObj.setEndPosition(seqObj.getEndPos());
	    		// Old base is the single character at the 1-based start position; for start 12
	    		// that is substring(11, 12).
	    		mutObj.setOldBases(itsTopFrame.getSeqManager().getSeqFromDB(seqNo).substring(seqObj.getStartPos()-1, seqObj.getStartPos()));
	    		mutObj.setNewBases(seqObj.getFeatureBases());
	    		mutObj.setSelected(true);
	    		
	    		mutObjList.add(mutObj);
    		}
			
			DBModuleFactory.getMLPAMutationModule().addExonMutation(mutObjList);
			DBModuleFactory.getMLPAMutationModule().addMutation(mutObjList);

			updateMutationStatus(seqNo);
	  
		}
   	
    }
	
}
