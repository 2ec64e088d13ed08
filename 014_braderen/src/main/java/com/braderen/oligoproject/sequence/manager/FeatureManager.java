/*
 * Manages the sequence feature views of a top frame: the SNP table, the exon and intron feature
 * table, the exon combination table and the MLPA SNP table, each backed by a table model built in
 * init. User actions come in through the Swing actions and the public entry points. They read the
 * first or every selected sequence from the frame, write through the database modules from
 * DBModuleFactory, mirror status strings into the frame's search status table and then refresh the
 * views. Exon edits are always followed by a rebuild of intron rows and exon combinations. Several
 * entry points first compute shared-state codes that decide whether dependent probe results are
 * refused, confirmed or deleted. Two table listeners write single checkbox edits back to the
 * database against the shared itsSeqNo.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.exon.ExonCombination;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.database.MLPAProbeModule;
import com.braderen.mlpa.gui.MLPASnpAddDlg;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.feature.gui.FeaturePanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.sequence.gui.AddExonCombinationDlg;
import com.braderen.oligoproject.sequence.gui.SNPExonAddDlg;
import com.braderen.oligoproject.snp.gui.SNPAddDlg;
import com.braderen.oligoproject.snp.gui.SNPDeletePanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;

import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Extends AbstractManager, from which itsTopFrame and the SNP itsTableModel used throughout are
 * inherited; delete, clearResults, load and search override its entry points.
 */
public class FeatureManager extends AbstractManager{

	/**
	 * Sequence whose combination rows and MLPA SNP rows were loaded last. loadFeature and
	 * loadSnpInMLPA set it and both table listeners read it, so a cell edit is written against
	 * that sequence. It is -1 until the first load.
	 */
	int itsSeqNo=-1;
	/**
	 * Row vectors handed to the combination model in loadFeature. ExonCombinationTableListener
	 * reads column 3 of the edited row from here to find the combination number, so its row order
	 * has to match the table's.
	 */
	Vector itsCombRowVector=null;
	/**
	 * Upper bound on how many SNPs getSnpDeleteAllMsg lists by name; any beyond it are shown only
	 * as a trailing " ...".
	 */
	public static final int MAX_SNP_NO = 1;

	/**
	 * Toggle shared by overLookSnp and overLookSnpForMLPA. Its next state picks unselect (1) or
	 * select for all listed sequences, and updateState is called only after the loop has handled
	 * every sequence.
	 */
	protected PToggleBtn itsOverLookSnpTglBtn=new PToggleBtn("");
	private Action itsSelectSnpAction;
	private Action itsUnselectSnpAction;
	private Action itsRemoveExonAction;

	/**
	 * Search status table whose SNP status column mirrors the database. It is captured in the
	 * constructors and replaced by setSeqInfoTable or by the no-argument selectSnp and
	 * unselectSnp.
	 */
	private JTable itsSeqInfoTable;
	
	private int itsLastSelRow = -1;
	
	/**
	 * The three getters below cast to PDefaultTableModel, which holds because init creates every
	 * model as one.
	 */
	public PDefaultTableModel getFeatureModel(){
		return (PDefaultTableModel) itsFeatTableModel ;
	}
	
	public PDefaultTableModel getCombinationModel(){
		return (PDefaultTableModel) itsCombinationModel ;
	}
	
	public PDefaultTableModel getMLPASnpModel(){
		return (PDefaultTableModel) itsMLPASnpModel ;
	}
	
	/**
	 * Feature model: loadFeature fills rows of name, start, end and feature number. Only the first
	 * three have headers, and removeExon reads the number through column 3.
	 */
	protected TableModel itsFeatTableModel;
	/**
	 * Combination model: rows of checked flag, combination string, location list and combination
	 * number, with only column 0 editable.
	 */
	protected TableModel itsCombinationModel;
	/**
	 * MLPA SNP model: loadSnpInMLPA fills rows of selected flag, position, original base, new base
	 * and serial number. The serial number in column 4 has no header and is read by
	 * SnpTableListener and deleteSelSNPInMLPA.
	 */
	protected TableModel itsMLPASnpModel;

	public PToggleBtn getOverLookSnpBtn(){
		return itsOverLookSnpTglBtn;
	}

	/**
	 * Loads the exon rows of the first selected sequence from FEATUREINFO in query order and
	 * reports whether some exon starts exactly one base after an earlier-listed exon ends. With no
	 * selection or fewer than two exons it returns false. A database failure is printed and the
	 * result found so far is returned. Example: exons 10..50 and 51..90 give 51 - 50 = 1, so true;
	 * 10..50 and 60..90 give 10, so false.
	 */
	public boolean isJunctionOnSeq() {
		List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		if(selectedSeqInfo.isEmpty())
			return false;
		
		SelectedSeqInfo info = (SelectedSeqInfo)selectedSeqInfo.get(0);
		int seqNo = info.getSeqNo();
		String sql = "SELECT * FROM FEATUREINFO WHERE SEQNO = "+seqNo+" and FEATURETYPE = 'exon'";
		boolean issues = false;
		List exonList=new ArrayList();
		try{
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(sql);
			int startPos=0;
			int endPos=0;
			int i=0;
			String featureType="exon";
			while(rs.next()){
				startPos=rs.getInt("STARTPOS");
				endPos=rs.getInt("ENDPOS");
				// i counts the rows and also numbers each Exon from 1, so i <= 1 below means at
				// most one exon was found.
				i++;				
				exonList.add(new Exon(i,startPos,endPos,featureType));
			}
			if(i<=1){
				return false;
			}
			// Pairs are compared only forward (k > j), so the result depends on the order in which
			// the rows come back. The inner break stops at the first hit for that j, and issues
			// stays true from then on.
			for(int j=0; j<=exonList.size()-1;j++){
				Exon e=(Exon)exonList.get(j);
				for(int k=j+1;k<exonList.size();k++){
					Exon e1 =(Exon)exonList.get(k);
					int diff=e1.getStartPos()-e.getEndPos();
					if(diff==1){
						issues=true;
						break;
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return issues;
	}
	
	/**
	 * Flips every selected sequence between SNP selected and unselected together: next state 1
	 * unselects and any other state selects. The toggle advances only after all sequences are
	 * handled, and then the per-sequence results are redrawn.
	 */
	public void overLookSnp() {
		int newState = itsOverLookSnpTglBtn.getNextState();

		List selInfo = itsTopFrame.getSelectedSeqInfo();
		Iterator itr = selInfo.iterator();
		while (itr.hasNext()) {
			SelectedSeqInfo info = (SelectedSeqInfo) itr.next();
			String snpStatus = (String) itsTopFrame.getSearchStatusTable()
					.getModel().getValueAt(info.getTableIndex(),
							GUIConstants.SNPSTATUS_COLUMN_INDEX);
			// A blank status, which deleteAllSNP and deleteSelectedSNP write when no SNP remains,
			// skips the sequence.
			if (snpStatus.trim().equals("")) {
				continue;
			}
			if (newState == 1) {
				unselectSnp(info);
			} else {
				selectSnp(info);
			}
		}

		itsOverLookSnpTglBtn.updateState();

		// show the selected snp after overlooking
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Clears the SNP selection of one sequence. It blanks the panel fields and loads the SNP table
	 * if it is empty. It then removes the type 6 selection of the last selected feature and writes
	 * "Not selected" to the database and to the status table. Precondition: the sequence has a
	 * last selected feature, because its number is read directly.
	 */
	private void unselectSnp(SelectedSeqInfo info) {

		SnpPanel panel = (SnpPanel) itsTopFrame.getSnpPanel();
		JTable table = panel.getTable();
		panel.getMutantBaseTxtField().setText("");
		panel.getSnpPositionTxtField().setText("");

		DBModuleFactory.getSnpModuleInstance();

		SeqFeatureModule featureMod = DBModuleFactory.getSeqFeatureModule();

		if (itsTableModel.getRowCount() == 0) {
			load();
		}

		int seqNo = info.getSeqNo();
		int index = info.getTableIndex();

		SeqFeature feature = featureMod.getLastSelectedFeature(seqNo);
		int row = getRowOfSelFeature(feature);

		int snpNo = feature.getFeatureNo();
		featureMod.updateSnpStatus(seqNo, "Not selected");
		featureMod.deleteFeatureSelection(seqNo, snpNo, 6);

		itsSeqInfoTable.getModel().setValueAt("Not selected",
				index, GUIConstants.SNPSTATUS_COLUMN_INDEX);

		panel.getUnselectBtn().setEnabled(false);

		itsTopFrame.updateViewSeqDetails();;
	}

	/**
	 * Selects a SNP for one sequence: the row of the last selected feature if there is one,
	 * otherwise row 0 with the SNP number read from its column 3. Base and position come from SNP
	 * model columns 1 and 2. The selection is saved as type 6, and "Selected" is written to the
	 * database and to the status table. Any exception is printed and skips the remaining steps.
	 */
	private void selectSnp(SelectedSeqInfo info) {
		try {
			SnpPanel panel = (SnpPanel) itsTopFrame.getSnpPanel();
			int seqNo = info.getSeqNo();
			int rowNum = 0;
			int index = info.getTableIndex();
			SeqFeatureModule featureMod = DBModuleFactory.getSeqFeatureModule();

			// An empty SNP model is filled from the database first, so the row reads below have
			// data.
			if (itsTableModel.getRowCount() == 0) {
				Vector modelVec = featureMod.getDataVector(seqNo);
				//dont check equality, will not work always try
				( (PDefaultTableModel) itsTableModel).setModel(modelVec);
			}

			SeqFeature feature = featureMod.getLastSelectedFeature(seqNo);
			int snpNo = 0;
			if(feature == null){
			    rowNum = 0;
			    snpNo = Integer.parseInt(itsTableModel.getValueAt(rowNum, 3).toString());
			}else{
			    rowNum = getRowOfSelFeature(feature);
			    snpNo = feature.getFeatureNo();
			}
			String snpBase = itsTableModel.getValueAt(rowNum, 1).toString();
			String snpPosition = itsTableModel.getValueAt(rowNum, 2).toString();
			panel.getTable().setRowSelectionInterval(rowNum, rowNum);

			panel.getMutantBaseTxtField().setText(snpBase);
			panel.getSnpPositionTxtField().setText(snpPosition);
			panel.getUnselectBtn().setEnabled(true);
			featureMod.addFeatureSelection(seqNo, snpNo, 6);
			featureMod.updateSnpStatus(seqNo, "Selected");
			itsSeqInfoTable.getModel().setValueAt("Selected",
					index, GUIConstants.SNPSTATUS_COLUMN_INDEX);

			itsTopFrame.updateViewSeqDetails();;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Stores the search status table before init runs.
	 */
	public FeatureManager(TopFrame topFrame) {
		super(topFrame);
		this.itsSeqInfoTable = topFrame.getSearchStatusTable();
		init();
	}

	/**
	 * The remove action is stored before init, so that init can disable it at start.
	 */
	public FeatureManager(TopFrame topFrame, Action itsRemoveExonAction) {
		super(topFrame);
		this.itsSeqInfoTable = topFrame.getSearchStatusTable();

		this.itsRemoveExonAction = itsRemoveExonAction;
		init();
	}

	/**
	 * Scans the SNP model for the row whose column 3 (the SNP number) equals the feature's number
	 * and returns the first match. With no match it returns 0. If a parse fails, or the feature is
	 * null while rows exist, the exception is printed and 0 is returned as well. That is the same
	 * value as a match on the first row, so callers cannot tell these cases apart.
	 */
	public int getRowOfSelFeature(SeqFeature feature) {
		int num = 0;
		try {
			int snpNo;
			for (int row = 0; row < itsTableModel.getRowCount(); row++) {
				snpNo = Integer.parseInt(itsTableModel.getValueAt(row, 3).
										 toString());
				if (feature.getFeatureNo() == snpNo) {
					num = row;
					break;
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return num;
	}

	/**
	 * Builds the four table models and the select and unselect actions. Both actions start
	 * disabled, as does a remove action passed to the constructor.
	 */
	private void init() {
		Vector columnVec = new Vector();
		columnVec.add(" # ");
		columnVec.add(MenuBundle.getValue("SNP_BASE_COLUMN"));
		columnVec.add(MenuBundle.getValue("SNP_POS_COLUMN"));

		Vector data = new Vector();
		// SNP model view: column 0 shows the 1-based row number, and columns 1 to 3 read stored
		// columns 0 to 2. So stored column 2 is what callers read as the SNP number in column 3.
		// Example: getValueAt(4, 0) gives "5" and getValueAt(4, 3) gives the stored value at (4,
		// 2). Any higher column passes through unchanged.
		itsTableModel = new PDefaultTableModel(data, columnVec) {
			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {
				int colNum = columnIndex;
				switch (colNum) {
					case 0:
						return new String("" + (rowIndex + 1));
					case 1:
					case 2:
					case 3:
						return super.getValueAt(rowIndex, colNum - 1);
				}

				return super.getValueAt(rowIndex, colNum);
			}
		};

		// Select button handler: applies the SNP table's selected row, then refreshes the sequence
		// details view.
		itsSelectSnpAction = new AbstractAction(MenuBundle.getValue(
				"SELECT_SNP_BTN")) {
			public void actionPerformed(ActionEvent e) {
				selectSnp();

				 itsTopFrame.updateViewSeqDetails();;

			}
		};

		if(itsRemoveExonAction != null){
			itsRemoveExonAction.setEnabled(false);
		}

		// Unselect button handler: clears the selection of the table's selected row, then
		// refreshes the sequence details view.
		itsUnselectSnpAction = new AbstractAction(MenuBundle.getValue(
				"UNSELECT_SNP_BTN")) {
			public void actionPerformed(ActionEvent e) {
				unselectSnp();

				itsTopFrame.updateViewSeqDetails();
			}
		};

		itsSelectSnpAction.setEnabled(false);
		itsUnselectSnpAction.setEnabled(false);


		Vector cols = new Vector();
		cols.add("Name");
		cols.add("From");
		cols.add("To");

		Vector data1 = new Vector();
		itsFeatTableModel = new PDefaultTableModel(data1, cols);
		
		Vector cols1 = new Vector();
		cols1.add("#");
		cols1.add("Junctions");
		cols1.add("Location");
		
		Vector dataRow = new Vector();
		// Only the checkbox column is editable, so user edits that reach
		// ExonCombinationTableListener carry Boolean values in column 0.
		itsCombinationModel = new PDefaultTableModel(dataRow,cols1){
		    @Override
		    public boolean isCellEditable(int row, int column){
		        if(column == 0) return true;
		        return false;
		    }
		};

		Vector snpCols = new Vector();
		snpCols.add("Select SNP for Analysis");
		snpCols.add("SNP Position");
		snpCols.add("Original Base");
		snpCols.add("SNP");
		
		Vector snpRows = new Vector();
		// The selection checkbox is editable only on rows whose new-base column (3) is not empty;
		// all other columns are read-only.
		itsMLPASnpModel = new PDefaultTableModel(snpRows,snpCols){

			@Override
			public boolean isCellEditable(int row, int column) {
			    if(column==0){
			        if((itsMLPASnpModel.getValueAt(row,3).toString().equals(""))){
			            return false;
			        }else{
			            return true;
			        }
			    }
			    return false;
			}
			   
		};
		
	}

	/**
	 * Deletes the selected feature rows of the first selected sequence after checking what depends
	 * on them. It derives i (2 when an MLPA exon-specific search exists, else 0), j and k (the
	 * PamArray and NEAT codes from the getSNPExonSharedState methods), and whether the sequence is
	 * in an mRNA set. Depending on the app mode, these either refuse with an error or confirm and
	 * delete dependent probe and BLAST results first. Only a YES answer leads to the feature
	 * deletion, the intron and combination rebuild, and the splice result cleanup at the end.
	 */
	public void removeExon() {
		// The feature tab index is offset by mode: +1 for mode 2, -1 for modes 99, 102 and 107,
		// and unchanged otherwise.
		if(itsTopFrame.getApp().getAppMode() == 2){
			itsTopFrame.setSelectedResultTab(GUIConstants.FEATURE_TAB+1);
		}
		else if(itsTopFrame.getApp().getAppMode() == 99 ||itsTopFrame.getApp().getAppMode()==102 || itsTopFrame.getApp().getAppMode()==107 ){
			itsTopFrame.setSelectedResultTab(GUIConstants.FEATURE_TAB-1);
		}else{
			itsTopFrame.setSelectedResultTab(GUIConstants.FEATURE_TAB);
		}
		// Stays NO_OPTION on every path that shows no confirm dialog, so nothing after the mode
		// branches is deleted then.
		int answer = JOptionPane.NO_OPTION;
		SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		int seqNo = info.getSeqNo();
		int i = getSNPExonSharedState(seqNo);
		int j = getSNPExonSharedStateforPamArray(seqNo);
		boolean selectedSetHasMRNA=isSeqBelongTomRNASet(seqNo);
		int k = getSNPExonSharedStateForNEAT(seqNo);
		// Modes other than 99, 102 and 107 refuse outright if any dependent result exists: i of 2,
		// j of 1 to 3, k of 1 or 2, or an mRNA set. A j or k of 4 and a k of 3 do not block, and
		// those cases go to a plain confirm.
		if(itsTopFrame.getApp().getAppMode() != 99 && itsTopFrame.getApp().getAppMode()!=102 && itsTopFrame.getApp().getAppMode()!=107){
			if(i == 2 || j == 1 || j == 2 || j == 3 || selectedSetHasMRNA || k == 1 || k == 2){
				JOptionPane.showMessageDialog(itsTopFrame,
		                MSGBundle.getValue("EXON_INFO_USED"),
		                MenuBundle.getValue("DELETE_Exon_TITLE"),
		                JOptionPane.ERROR_MESSAGE);

				return;
			}
			answer = JOptionPane.showConfirmDialog(itsTopFrame,
					MSGBundle.getValue("DELETE_EXON_MSG"),
					MenuBundle.getValue("DELETE_Exon_TITLE"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
		}
		else if(itsTopFrame.getApp().getAppMode() == 99){
			// Mode 99 always asks, since getSNPExonSharedState returns only 0 or 2. With 2, a YES
			// also removes the MLPA probes and BLAST rows and resets the probe status. The
			// PamArray or NEAT mutation results are removed too when j or k is 2.
			if(i == 0){
				answer = JOptionPane.showConfirmDialog(itsTopFrame,
						MSGBundle.getValue("DELETE_EXON_MSG"),
						MenuBundle.getValue("DELETE_Exon_TITLE"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
			}
			else if(i == 2){
				answer = JOptionPane.showConfirmDialog(itsTopFrame,
						MSGBundle.getValue("DELETE_EXON_MUT_PROBE_MSG"),
						MenuBundle.getValue("DELETE_Exon_TITLE"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				if(answer == JOptionPane.YES_OPTION){
					//deleting MLPA Probes
					DBModuleFactory.getMLPAProbeModule().delete(seqNo);
					DBModuleFactory.getBlastModuleInstance().delete(seqNo,
							99,
							108);
					itsTopFrame.getSearchStatusTable().getModel().setValueAt(IAppParameters.SEARCH_STATUS[0],info.getTableIndex(),GUIConstants.PROBE_COLUMN_INDEX);
					itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
							seqNo, "MLPAPROBESEARCHSTATUS",
							IAppParameters.SEARCH_STATUS[0]);
					if(j == 2){
						//deleting PA probe result
						DBModuleFactory.getMLPAMutationModule().delete(seqNo);
						itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
								seqNo, "MUTATIONSTATUS", "Not Selected");
						DBModuleFactory.getPamArrayModule().deleteProbeResultsOnMutation(seqNo);
						DBModuleFactory.getBlastModuleInstance().delete(seqNo,
								102,
								109);
						itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
								seqNo, "PAMARRAYPROBESEARCHSTATUS",
								IAppParameters.SEARCH_STATUS[0]);
					}
					if(k == 2){
						//deleting NEAT probe result
						DBModuleFactory.getMLPAMutationModule().delete(seqNo);
						itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
								seqNo, "MUTATIONSTATUS", "Not Selected");
						DBModuleFactory.getNEATProbeModule().deleteProbeResultsOnMutation(seqNo);
						DBModuleFactory.getBlastModuleInstance().delete(seqNo,
								107,
								110);
						itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
								seqNo, "NEATPROBESEARCHSTATUS",
								IAppParameters.SEARCH_STATUS[0]);
					}
				}
			}
		}
		else if(itsTopFrame.getApp().getAppMode() == 107){
			// Mode 107 refuses when the sequence is in a PamArray set other than only -1 (j of 3)
			// or in an mRNA set. Otherwise k picks the message and which mutation and probe
			// results go with a YES. A k of 3 matches no branch, so answer stays NO and nothing is
			// deleted.
			if( j == 3 || selectedSetHasMRNA){
				JOptionPane.showMessageDialog(itsTopFrame,
		                MSGBundle.getValue("SEQ_IN_USE_IN_PAMARRAY"),
		                MenuBundle.getValue("DELETE_Exon_TITLE"),
		                JOptionPane.ERROR_MESSAGE);

				return;
			}else{
				if(k == 0){
					answer = JOptionPane.showConfirmDialog(itsTopFrame,
							MSGBundle.getValue("DELETE_EXON_MSG"),
							MenuBundle.getValue("DELETE_Exon_TITLE"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
						if(answer == JOptionPane.YES_OPTION){
							if(i == 2){
								//deleting MLPA Probes
								DBModuleFactory.getMLPAProbeModule().delete(seqNo);
								DBModuleFactory.getBlastModuleInstance().delete(seqNo,
										99,
										108);
								itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
										seqNo, "MLPAPROBESEARCHSTATUS",
										IAppParameters.SEARCH_STATUS[0]);
							}
						}
				}
				else if(k == 1){
					answer = JOptionPane.showConfirmDialog(itsTopFrame,
							MSGBundle.getValue("DELETE_EXON_MUT_MSG"),
							MenuBundle.getValue("DELETE_Exon_TITLE"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
					if(answer == JOptionPane.YES_OPTION){
						DBModuleFactory.getMLPAMutationModule().delete(seqNo);
						itsTopFrame.getMLPAMutationManager().updateMutationStatus(seqNo);
						if(i == 2){
							//deleting MLPA Probes
							DBModuleFactory.getMLPAProbeModule().delete(seqNo);
							DBModuleFactory.getBlastModuleInstance().delete(seqNo,
									99,
									108);
							itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
									seqNo, "MLPAPROBESEARCHSTATUS",
									IAppParameters.SEARCH_STATUS[0]);
						}
						if(j == 2){
							//deleting PA probe result
						DBModuleFactory.getPamArrayModule().deleteProbeResultsOnMutation(seqNo);
						DBModuleFactory.getBlastModuleInstance().delete(seqNo,
									102,
									109);
							itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
									seqNo, "PAMARRAYPROBESEARCHSTATUS",
									IAppParameters.SEARCH_STATUS[0]);
						}

					}
				}
				else if(k== 2){
					answer = JOptionPane.showConfirmDialog(itsTopFrame,
							MSGBundle.getValue("DELETE_EXON_MUT_NEAT_PROBE_MSG"),
							MenuBundle.getValue("DELETE_Exon_TITLE"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
					if(answer == JOptionPane.YES_OPTION){
						DBModuleFactory.getMLPAMutationModule().delete(seqNo);
						DBModuleFactory.getNEATProbeModule().deleteProbeResultsOnMutation(seqNo);
						DBModuleFactory.getBlastModuleInstance().delete(seqNo,
								107,
								110);
						itsTopFrame.getMLPAMutationManager().updateMutationStatus(seqNo);
						itsTopFrame.getSearchStatusTable().getModel().setValueAt(IAppParameters.SEARCH_STATUS[0],info.getTableIndex(),GUIConstants.PROBE_COLUMN_INDEX);

						itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
								seqNo, "NEATPROBESEARCHSTATUS",
								IAppParameters.SEARCH_STATUS[0]);

						if(i == 2){
							//deleting MLPA Probes
							DBModuleFactory.getMLPAProbeModule().delete(seqNo);
							DBModuleFactory.getBlastModuleInstance().delete(seqNo,
									99,
									108);
							itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
									seqNo, "MLPAPROBESEARCHSTATUS",
									IAppParameters.SEARCH_STATUS[0]);
						}
						if(j == 2){
							//deleting PA stuff.
							DBModuleFactory.getPamArrayModule().deleteProbeResultsOnMutation(seqNo);
							DBModuleFactory.getBlastModuleInstance().delete(seqNo,
									102,
									109);
							itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
									seqNo, "PAMARRAYPROBESEARCHSTATUS",
									IAppParameters.SEARCH_STATUS[0]);
						}
					}

				}
				else if(k== 4){
					answer = JOptionPane.showConfirmDialog(itsTopFrame,
							MSGBundle.getValue("DELETE_EXON_MSG"),
							MenuBundle.getValue("DELETE_Exon_TITLE"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
					if(answer == JOptionPane.YES_OPTION){
						if(i == 2){
							//deleting MLPA Probes
							DBModuleFactory.getMLPAProbeModule().delete(seqNo);
							DBModuleFactory.getBlastModuleInstance().delete(seqNo,
									99,
									108);
							itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
									seqNo, "MLPAPROBESEARCHSTATUS",
									IAppParameters.SEARCH_STATUS[0]);
						}
					}
				}
			}
		}else{
			// Remaining mode (102) applies the same refusal check. Then j picks the message and
			// which results a YES deletes, with MLPA probes following i and NEAT results following
			// k; a j of 3 has already returned above.
			boolean selectedSetHasMRNAAgain=isSeqBelongTomRNASet(seqNo);
			if( j == 3 || selectedSetHasMRNAAgain ){
				JOptionPane.showMessageDialog(itsTopFrame,
		                MSGBundle.getValue("SEQ_IN_USE_IN_PAMARRAY_SET"),
		                MenuBundle.getValue("DELETE_Exon_TITLE"),
		                JOptionPane.ERROR_MESSAGE);

			return;	
			}else{
					if(j == 0){
							answer = JOptionPane.showConfirmDialog(itsTopFrame,
									MSGBundle.getValue("DELETE_EXON_MSG"),
									MenuBundle.getValue("DELETE_Exon_TITLE"),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE);
							if(answer == JOptionPane.YES_OPTION){
							if(i == 2){
									//deleting MLPA Probes
									DBModuleFactory.getMLPAProbeModule().delete(seqNo);
									DBModuleFactory.getBlastModuleInstance().delete(seqNo,
											99,
											108);
									itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
											seqNo, "MLPAPROBESEARCHSTATUS",
											IAppParameters.SEARCH_STATUS[0]);
							}
							}
					}
					else if(j == 1){
							answer = JOptionPane.showConfirmDialog(itsTopFrame,
									MSGBundle.getValue("DELETE_EXON_MUT_MSG"),
									MenuBundle.getValue("DELETE_Exon_TITLE"),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE);
							if(answer == JOptionPane.YES_OPTION){
									DBModuleFactory.getMLPAMutationModule().delete(seqNo);
									itsTopFrame.getMLPAMutationManager().updateMutationStatus(seqNo);
							if(i == 2){
									//deleting MLPA Probes
									DBModuleFactory.getMLPAProbeModule().delete(seqNo);
									DBModuleFactory.getBlastModuleInstance().delete(seqNo,
											99,
											108);
									itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
											seqNo, "MLPAPROBESEARCHSTATUS",
											IAppParameters.SEARCH_STATUS[0]);
							}
							if(k == 2){
									//deleting NEAT probe result
								DBModuleFactory.getNEATProbeModule().deleteProbeResultsOnMutation(seqNo);
								DBModuleFactory.getBlastModuleInstance().delete(seqNo,
											107,
											110);
										itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
												seqNo, "NEATPROBESEARCHSTATUS",
												IAppParameters.SEARCH_STATUS[0]);
								}
							}
						}
						else if(j==2){
							answer = JOptionPane.showConfirmDialog(itsTopFrame,
									MSGBundle.getValue("DELETE_EXON_PAMARRAY_MUT_PROBE_MSG"),
									MenuBundle.getValue("DELETE_Exon_TITLE"),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE);
							if(answer == JOptionPane.YES_OPTION){
									DBModuleFactory.getMLPAMutationModule().delete(seqNo);
									//deleting PA probe result
								DBModuleFactory.getPamArrayModule().deleteProbeResultsOnMutation(seqNo);
								DBModuleFactory.getBlastModuleInstance().delete(seqNo,
											102,
											109);
									itsTopFrame.getMLPAMutationManager().updateMutationStatus(seqNo);
									itsTopFrame.getSearchStatusTable().getModel().setValueAt(IAppParameters.SEARCH_STATUS[0],info.getTableIndex(),GUIConstants.PROBE_COLUMN_INDEX);

								itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
										seqNo, "PAMARRAYPROBESEARCHSTATUS",
										IAppParameters.SEARCH_STATUS[0]);
							if(i == 2){
									//deleting MLPA Probes
									DBModuleFactory.getMLPAProbeModule().delete(seqNo);
									DBModuleFactory.getBlastModuleInstance().delete(seqNo,
											99,
											108);
									itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
											seqNo, "MLPAPROBESEARCHSTATUS",
											IAppParameters.SEARCH_STATUS[0]);
							}
							if(k == 2){
									//deleting NEAT probe result
								DBModuleFactory.getNEATProbeModule().deleteProbeResultsOnMutation(seqNo);
								DBModuleFactory.getBlastModuleInstance().delete(seqNo,
											107,
											110);
										itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
												seqNo, "NEATPROBESEARCHSTATUS",
												IAppParameters.SEARCH_STATUS[0]);
								}
							}
						}
						else if(j== 4){
	    						answer = JOptionPane.showConfirmDialog(itsTopFrame,
		    							MSGBundle.getValue("DELETE_EXON_MSG"),
			    						MenuBundle.getValue("DELETE_Exon_TITLE"),
					    				JOptionPane.YES_NO_OPTION,
							    		JOptionPane.QUESTION_MESSAGE);
		    					if(answer == JOptionPane.YES_OPTION){
									if(i == 2){
											//deleting MLPA Probes
											DBModuleFactory.getMLPAProbeModule().delete(seqNo);
											DBModuleFactory.getBlastModuleInstance().delete(seqNo,
													99,
													108);
											itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
													seqNo, "MLPAPROBESEARCHSTATUS",
													IAppParameters.SEARCH_STATUS[0]);
									}
								}
						}
				}
		}
		
		// After a confirmed deletion, a PamArray search of type 1 stored under set -1 is removed
		// together with its primers and BLAST rows. In mode 102 this happens only when feature
		// rows are selected, and then column 1 of the selected status row is reset too.
		if (answer == JOptionPane.YES_OPTION) {
			SelectedSeqInfo mainInfo = (SelectedSeqInfo) itsTopFrame.
					getSelectedSeqInfo().get(0);
			int mseqNo = mainInfo.getSeqNo();
			if(itsTopFrame.getApp().getAppMode()==102){
				JTable table = itsTopFrame.getFeaturePanel().getTable();
				int[] rows=table.getSelectedRows();
				if(rows.length>0){
						if(DBModuleFactory.getPamArrayModule().getSearchType(mseqNo,-1)==1){
							DBModuleFactory.getPamArrayModule().delete(mseqNo,-1);
							DBModuleFactory.getPamArrayPrimerModule().delete(mseqNo,-1);
							itsTopFrame.getSearchStatusTable().getModel().setValueAt(IAppParameters.SEARCH_STATUS[0],itsTopFrame.getSearchStatusTable().getSelectedRow(),1);
							itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
									mseqNo, "PAMARRAYPROBESEARCHSTATUS",
									IAppParameters.SEARCH_STATUS[0]);
							DBModuleFactory.getBlastModuleInstance().delete(mseqNo,
											102,
											109);
						 }
				}
			}
			else{
				if(DBModuleFactory.getPamArrayModule().getSearchType(mseqNo,-1)==1){
				DBModuleFactory.getPamArrayModule().delete(mseqNo,-1);
				DBModuleFactory.getPamArrayPrimerModule().delete(mseqNo,-1);
				itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
						mseqNo, "PAMARRAYPROBESEARCHSTATUS",
						IAppParameters.SEARCH_STATUS[0]);

				DBModuleFactory.getBlastModuleInstance().delete(mseqNo,
												102,
												109);
				}
			}
				// Collects the feature numbers (column 3) of the selected rows and notes whether
				// any selected name contains "exon".
				JTable table = itsTopFrame.getFeaturePanel().getFeatureTable();
				int[] rows = table.getSelectedRows();
				List selectedList = new ArrayList();
				String txt = null;
				boolean isExon = false;
				for(int r=0; r<rows.length; r++) {
					selectedList.add((Integer) table.getModel().getValueAt(rows[r], 3));
					txt = table.getModel().getValueAt(rows[r], 0).toString();
					if(txt.indexOf("exon") >-1) {
						isExon = true;
					}
				}

				// When an exon is selected and the table has only two rows with an intron among
				// them, both rows are deleted instead of just the selection. Example: rows exon
				// and intron with the exon selected give a list holding both feature numbers.
				if(table.getRowCount() == 2 && isExon) {
					String txt1 = (String) table.getModel().getValueAt(0, 0);
					String txt2 = (String)  table.getModel().getValueAt(1, 0);

					if((txt1.indexOf("intron") >-1 ||txt2.indexOf("intron") >-1)) {
						selectedList = new ArrayList();
						selectedList.add((Integer) table.getModel().getValueAt(0, 3));
						selectedList.add((Integer) table.getModel().getValueAt(1, 3));

					}
				}
				else if(table.getRowCount() == 3 && isExon){
					String txt1 = (String) table.getModel().getValueAt(0, 0);
					String txt2 = (String)  table.getModel().getValueAt(1, 0);
					String txt3 = (String)  table.getModel().getValueAt(2, 0);

					if((txt1.indexOf("intron") >-1 && txt2.indexOf("intron") >-1) ||(txt1.indexOf("intron") >-1 && txt3.indexOf("intron") >-1)||(txt2.indexOf("intron") >-1 &&txt3.indexOf("intron") >-1)) {
						selectedList = new ArrayList();
						selectedList.add((Integer) table.getModel().getValueAt(0, 3));
						selectedList.add((Integer) table.getModel().getValueAt(1, 3));
						selectedList.add((Integer) table.getModel().getValueAt(2, 3));
					}
				}


				// Features are deleted first, then the stored combinations. addIntronInformation
				// then recomputes intron rows from the remaining exons of every selected sequence,
				// before the combinations are generated again from the new exon and intron list.
				DBModuleFactory.getSeqFeatureModule().deleteFeature(mseqNo,selectedList);
				DBModuleFactory.getExonCombinationModule().delete(mseqNo);

				//adding intron information
				addIntronInformation();

				List exonsAndIntronsList = DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(mseqNo);
				DBModuleFactory.getExonCombinationModule().generateAndAddCombination(mseqNo,exonsAndIntronsList);
				//clear existing splice probe results
				Map spliceResults = DBModuleFactory.getExpProbeModuleInstance().getSpliceResultInfo(mseqNo);
				if(!spliceResults.isEmpty()){
					DBModuleFactory.getExpProbeModuleInstance().delete(mseqNo);
					DBModuleFactory.getExpProbeModuleInstance().deleteSpliceResultInfo(mseqNo);
					DBModuleFactory.getExpProbeModuleInstance().deleteSpliceErrorResult(mseqNo);
					itsTopFrame.getSearchStatusTable().setValueAt(IAppParameters.SEARCH_STATUS[0], mainInfo.getTableIndex(), GUIConstants.ALPHA_PROBE_COL_INDEX);
				}
				itsTopFrame.getFeatureManager().loadFeature();
				if(itsTopFrame.getFeaturePanel().getTable().getRowCount()>0)
					table.getSelectionModel().setSelectionInterval(0, 0);
		}
	}

	/**
	 * Applies the SNP table's selected row: fills base and position, enables Unselect, and stores
	 * selection type 6 with status "Selected". With no selected row nothing happens. An SNP number
	 * that does not parse leaves 0 as the stored number.
	 */
	private void selectSnp() {
		SnpPanel panel = (SnpPanel) itsTopFrame.getSnpPanel();
		itsSeqInfoTable = itsTopFrame.getSearchStatusTable();
		JTable table = panel.getTable();
		SelectedSeqInfo mainInfo = (SelectedSeqInfo) itsTopFrame.
				getSelectedSeqInfo().get(0);
		int seqNo = mainInfo.getSeqNo();

		int selectedRow = table.getSelectedRow();
		if (selectedRow != -1) {
			String snpNoStr = itsTableModel.getValueAt(selectedRow, 3).
							  toString();
			String snpBase = itsTableModel.getValueAt(selectedRow, 1).
							  toString();

			String snpPosition = itsTableModel.getValueAt(selectedRow, 2).
								 toString();
			panel.getTable().setRowSelectionInterval(selectedRow,
					selectedRow);

			panel.getMutantBaseTxtField().setText(snpBase);
			panel.getSnpPositionTxtField().setText(snpPosition + "");
			panel.getUnselectBtn().setEnabled(true);
			int snpNo = 0;
			try {
				snpNo = Integer.parseInt(snpNoStr);
			}
			catch (Exception e) {
			}
			if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
				SeqFeatureModule featureMod = DBModuleFactory.
											  getSeqFeatureModule();
				int index = mainInfo.getTableIndex();

				featureMod.addFeatureSelection(seqNo, snpNo, 6);
				featureMod.updateSnpStatus(seqNo, "Selected");
				itsSeqInfoTable.getModel().setValueAt("Selected",
						index, GUIConstants.SNPSTATUS_COLUMN_INDEX);
			}

		}

	}

	/**
	 * Clears the SNP selection of the first selected sequence, using the SNP table's selected row.
	 * If no row is selected or its number does not parse, the exception is swallowed and snpNo
	 * stays 0 for deleteFeatureSelection. Either way the status becomes "Not selected" and
	 * Unselect is disabled.
	 */
	private void unselectSnp() {
		SnpPanel panel = (SnpPanel) itsTopFrame.getSnpPanel();
		itsSeqInfoTable = itsTopFrame.getSearchStatusTable();
		JTable table = panel.getTable();
		panel.getMutantBaseTxtField().setText("");
		panel.getSnpPositionTxtField().setText("");
		if (itsTopFrame.getSelectedSeqInfo().isEmpty()) {
			return;
		}

		SeqFeatureModule featureMod = DBModuleFactory.getSeqFeatureModule();
		SelectedSeqInfo mainInfo = (SelectedSeqInfo) itsTopFrame.
				getSelectedSeqInfo().get(0);
		int seqNo = mainInfo.getSeqNo();
		int index = mainInfo.getTableIndex();
		int selectedRow = panel.getTable().getSelectedRow();
		int snpNo = 0;
		try {
			String snpNoStr = itsTableModel.getValueAt(selectedRow, 3).
							  toString();
			snpNo = Integer.parseInt(snpNoStr);
		}
		catch (Exception e) {
		}

		featureMod.updateSnpStatus(seqNo, "Not selected");
		featureMod.deleteFeatureSelection(seqNo, snpNo, 6);

		itsSeqInfoTable.getModel().setValueAt("Not selected",
				index, GUIConstants.SNPSTATUS_COLUMN_INDEX);

		panel.getUnselectBtn().setEnabled(false);
	}

	@Override
	public void delete() {
		// Mode 99 deletes MLPA SNP rows; every other mode deletes sequence SNP features.
		if (itsTopFrame.getApp().getAppMode() == 99) {
			deleteSNPInMLPAAction();
		}
		else
			deleteSNPAction();
	}

	@Override
	public void clearResults() {
		( (PDefaultTableModel) itsTableModel).deleteAllRows();
		SnpPanel panel = (SnpPanel) itsTopFrame.getSnpPanel();
		panel.getMutantBaseTxtField().setText("");
		panel.getSnpPositionTxtField().setText("");
		( (PDefaultTableModel) itsFeatTableModel).deleteAllRows();
		( (PDefaultTableModel) itsMLPASnpModel).deleteAllRows();
	}

	@Override
	public void deleteAll() {
	}

	@Override
	public void export() {
	}

	/**
	 * Binds the select and unselect actions to the SNP panel buttons, then binds the remove action
	 * to the feature panel's remove button when that panel exists.
	 */
	public void setAction() {
		SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
		snpPanel.getSelectBtn().setAction(itsSelectSnpAction);
		snpPanel.getUnselectBtn().setAction(itsUnselectSnpAction);

        // The PR frame has no feature panel (only the SNP panel above).
        FeaturePanel fp = (FeaturePanel)itsTopFrame.getFeaturePanel();
        if (fp == null)
        	return;
        fp.getRemBtn().setAction(itsRemoveExonAction);
        fp.getRemBtn().setMnemonic(68);
	}

	@Override
	public void load() {
		SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");

		SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.
				getSelectedSeqInfo().get(0);

		SeqFeatureModule featureMod = DBModuleFactory.getSeqFeatureModule();
		Vector modelVec = featureMod.getDataVector(info.getSeqNo());
		( (PDefaultTableModel) itsTableModel).setModel(modelVec);

		SeqFeature feature = featureMod.getLastSelectedFeature(info.getSeqNo());
		int selectedRow = 0;
		if(feature != null){
			selectedRow = getRowOfSelFeature(feature);
		}


		SelectedSeqInfo info1 = (SelectedSeqInfo) itsTopFrame.
								getSelectedSeqInfoNew().get(0);
			
		String snpStatus = info1.getSnpStatus();
		if (snpStatus.equals("Selected")) {
			if (selectedRow > -1) {
				snpPanel.getTable().addRowSelectionInterval(selectedRow,
						selectedRow);
				updateSnpPanel(selectedRow);
			}
		}
		else if (snpStatus.equals("Not selected")) {
			if (selectedRow > -1) {
				snpPanel.getTable().addRowSelectionInterval(selectedRow,
						selectedRow);
			}
			snpPanel.getUnselectBtn().setEnabled(false);
		}
		else {
			snpPanel.setEnabled(false);
		}
		snpPanel.setEnabled();

		SnpPanel snpPanel1 = (SnpPanel) itsTopFrame.getSnpPanel();

		snpPanel1.getSelectBtn().setMnemonic(83);
		snpPanel1.getUnselectBtn().setMnemonic(85);

	}

	/**
	 * Fills the SNP panel for the given row from the first of the database's selected SNP
	 * features; with none stored, the panel is left unchanged.
	 */
	public void updateSnpPanel(int selectedRow) {
		SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.
				getSelectedSeqInfo().get(0);
		int seqNo = info.getSeqNo();
		List selectedSnps = DBModuleFactory.getSeqFeatureModule().
							getSelectedFeatures(seqNo);
		if (!selectedSnps.isEmpty()) {
			SeqFeature snp = (SeqFeature) selectedSnps.get(0);
			itsTopFrame.getSnpPanel().setSnpPosAndBase(selectedRow, snp.
					getFeatureBases(), snp.getStartPos());
		}
	}

	@Override
	public void search() {
		// For this manager, search means adding SNPs.
		addSNPAction();
	}
		
	/**
	 * This overload always opens the combined exon and SNP add dialog, whatever type is passed.
	 */
	public void search(String type) {
		addExonAction();
	}

	/**
	 * Asks through SNPDeletePanel whether to delete the selected SNP or all SNPs of the first
	 * selected sequence, and redraws after a YES. Only status "Not selected" marks no SNP as
	 * selected; any other text, blank included, counts as selected.
	 */
	private void deleteSNPAction() {
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
		List selectedSeq = itsTopFrame.getSelectedSeqInfo();
		if (selectedSeq.isEmpty()) {
			return;
		}
		SelectedSeqInfo info = (SelectedSeqInfo) selectedSeq.get(0);
		TableModel model = itsTopFrame.getSearchStatusTable().getModel();
		String state = (String) model.getValueAt(info.getTableIndex(),
				GUIConstants.SNPSTATUS_COLUMN_INDEX);
		boolean oneSnpIsSelected = true;
		if (state.equals("Not selected")) {
			oneSnpIsSelected = false;
		}
		boolean onlyOneSnp = false;
		if (itsTopFrame.getSnpPanel().getTable().getRowCount() == 1) {
			onlyOneSnp = true;
		}
		SNPDeletePanel panel = new SNPDeletePanel(oneSnpIsSelected, onlyOneSnp);
		int answer = JOptionPane.showConfirmDialog(itsTopFrame, panel,
				MenuBundle.getValue("DELETE_SNP_TITLE"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);

		if (answer == JOptionPane.YES_OPTION) {
			int seqNo = info.getSeqNo();

			// isDeletSelectedSNP chooses single deletion; otherwise every SNP of the sequence is
			// deleted.
			if (panel.isDeletSelectedSNP()) {
				deleteSelectedSNP(seqNo);
			}
			else {
				deleteAllSNP(seqNo);

			}

			itsTopFrame.showResultsPerSeq();
		}
	}

	/**
	 * Deletes every SNP feature of a sequence, asking first when the module reports any of them in
	 * use. It then blanks the SNP status in the database and the status table, empties the SNP
	 * model and disables the SNP controls. A NO answer leaves everything in place, and any
	 * exception is printed.
	 */
	private void deleteAllSNP(int seqNo) {
		try {
			SelectedSeqInfo tableInfo = (SelectedSeqInfo) itsTopFrame.
					getSelectedSeqInfo().get(0);

			SeqFeatureModule featureMod = DBModuleFactory.getSeqFeatureModule();

			boolean isFeatureInUse = featureMod.isFeatureUsed(seqNo);
			boolean deleteAll = false;
			if (isFeatureInUse) {
				List features = featureMod.getFeatureUsageList();
				String msg = getSnpDeleteAllMsg(features);

				int answer = JOptionPane.showConfirmDialog(itsTopFrame, msg,
						MenuBundle.getValue("DELETE_SNP_TITLE"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				if (answer == JOptionPane.YES_OPTION) {
					deleteAll = true;
				}
			}
			else {
				deleteAll = true;
			}

			if (deleteAll) {
				featureMod.deleteAllFeatureType(seqNo, "Snp");
				featureMod.updateSnpStatus(seqNo, "");

				itsSeqInfoTable.getModel().setValueAt("",
						tableInfo.getTableIndex(), GUIConstants.
						SNPSTATUS_COLUMN_INDEX);

				( (PDefaultTableModel) itsTableModel).getDataVector().
						removeAllElements();
				( (PDefaultTableModel) itsTableModel).fireTableDataChanged();

				SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
				snpPanel.getMutantBaseTxtField().setText("");
				snpPanel.getSnpPositionTxtField().setText("");
				itsTopFrame.disableSnp();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	String getSnpDeleteMsg() {
		return MSGBundle.getValue("SNP_IS_IN_USE");
	}

	/**
	 * Lists at most MAX_SNP_NO features as " base / position " and appends " ..." when there are
	 * more. Example: with MAX_SNP_NO 1 and three features, the first being base A at 120, the
	 * result starts "Some SNPs {  A / 120  ... } are in use". An empty list gives empty braces.
	 */
	String getSnpDeleteAllMsg(List featureList) {
		StringBuffer buff = new StringBuffer();
		int size = featureList.size();
		for (int i = 0; i < size && i < MAX_SNP_NO; i++) {
			SeqFeature item = (SeqFeature) featureList.get(i);
			buff.append(" " + item.getFeatureBases() + " / " +
						item.getStartPos() + " ");
		}
		if (size > MAX_SNP_NO) {
			buff.append(" ...");
		}
		return "Some SNPs { " + buff.toString() +
				" } are in use \n Do u still want to delete.";
	}

	/**
	 * Deletes the first selected SNP feature of the sequence, asking first if it is in use. With
	 * more than one row, the panel's selected row is removed from the model and the status becomes
	 * "Not selected". With one row left, the model is emptied, the status blanked and the SNP
	 * controls disabled. The row count is read before any row is removed.
	 */
	private void deleteSelectedSNP(int seqNo) {
		try {
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
			SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.
					getSelectedSeqInfo().get(0);
			SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
			snpPanel.getMutantBaseTxtField().setText("");
			snpPanel.getSnpPositionTxtField().setText("");
			SeqFeatureModule featureMod = DBModuleFactory.getSeqFeatureModule();
			int featureNo = ( (SeqFeature) featureMod.getSelectedFeatures(info.
					getSeqNo()).get(0)).getFeatureNo();
			boolean isFeatureInUse = featureMod.isFeatureUsed(seqNo, featureNo);
			if (isFeatureInUse) {
				String msg = getSnpDeleteMsg();
				int answer = JOptionPane.showConfirmDialog(itsTopFrame, msg,
						MenuBundle.getValue("DELETE_SNP_TITLE"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				if (answer != JOptionPane.YES_OPTION) {
					return;
				}
			}
			featureMod.deleteFeature(seqNo, featureNo);

			if (itsTableModel.getRowCount() > 1) {
				featureMod.updateSnpStatus(seqNo, "Not selected");

				itsSeqInfoTable.getModel().setValueAt("Not selected",
						info.getTableIndex(), GUIConstants.
						SNPSTATUS_COLUMN_INDEX);
				( (PDefaultTableModel) itsTableModel).getDataVector().
						removeElementAt(snpPanel.getTable().getSelectedRow());
				( (PDefaultTableModel) itsTableModel).fireTableDataChanged();
			}
			else {
				featureMod.updateSnpStatus(seqNo, "");

				itsSeqInfoTable.getModel().setValueAt("",
						info.getTableIndex(), GUIConstants.
						SNPSTATUS_COLUMN_INDEX);

				( (PDefaultTableModel) itsTableModel).getDataVector().
						removeAllElements();
				( (PDefaultTableModel) itsTableModel).fireTableDataChanged();
				itsTopFrame.disableSnp();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens SNPAddDlg for the first selected sequence with its MLPA SNP objects. On result 0 with
	 * a non-empty list, it saves all SNP features and records the dialog's new SNPs in the MLPA
	 * SNP info. The last SNP of the list becomes the type 6 selection, both status stores are
	 * updated, and the view is redrawn with the last table row selected.
	 */
	private void addSNPAction() {
		JTable table = itsTopFrame.getSearchStatusTable();
		int[] rows = table.getSelectedRows();

		itsTopFrame.setSelectedSeqTab(1);
		List info1 = new ArrayList();
		SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.
				getSelectedSeqInfo().get(0);
		int seqLen = info.getSeqLength();
		String accNo = info.getAccNo();

		int seqNo = info.getSeqNo();
		List info2 = DBModuleFactory.getMLPAProbeModule().getSNPObjList(seqNo);
		SNPAddDlg dlg = new SNPAddDlg(itsTopFrame, accNo, info,
				info2, FileBundle.getValue("ADDSNP_HELP_INDEX") + ".htm");
		int result = dlg.showDlg();
		List snpList = null;
		List newSnpList= new ArrayList();
		List list= new ArrayList();
		if (result == 0) {
			snpList = dlg.getSnpList();
			newSnpList = dlg.getNewSnpList();
			try {
				SeqFeatureModule featureMod = DBModuleFactory.
											  getSeqFeatureModule();
				if (!snpList.isEmpty()) {
					table = itsTopFrame.getSearchStatusTable();
					List list1 = new ArrayList();
					int size = snpList.size();
					for (int j = 0; j < size; j++) {
						list.add( (SeqFeature) snpList.get(j));
					}
					int size2 = newSnpList.size();
					for (int k=0; k<size2; k++){
						list1.add( (SeqFeature) newSnpList.get(k));
					}

					featureMod.addFeatures(list);
					DBModuleFactory.getMLPAProbeModule().addInMLPASnpInfo(list1);

					// The last SNP in the dialog's list becomes the selected one.
					SeqFeature snp = (SeqFeature) snpList.get(snpList.size() -
							1);
					int snpIndex = snp.getFeatureNo();
					featureMod.addFeatureSelection(info.getSeqNo(), snpIndex, 6);
					featureMod.updateSnpStatus(info.getSeqNo(), "Selected");
		            updateSnpStatus(info.getSeqNo());

					table.getModel().setValueAt("Selected",
							info.getTableIndex(),
							GUIConstants.SNPSTATUS_COLUMN_INDEX);

					itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
					int[] rowInts = {};
					itsTopFrame.disableSnp();
					itsTopFrame.showResultsPerSeq();

					int rowCount = 0;
					rowCount = itsTopFrame.getSnpPanel().getTable().getRowCount();
					if(rowCount > 0)
					itsTopFrame.getSnpPanel().getTable().addRowSelectionInterval(rowCount - 1, rowCount - 1);
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * Opens the combined SNP and exon dialog. On result 0 it saves the exons and names them
	 * through setFeatureNames, then saves the SNPs and selects the last one, as addSNPAction does.
	 * Exceptions are printed, so a failure in the SNP part keeps exons already saved.
	 */
	private void addExonAction(){
		JTable table = itsTopFrame.getSearchStatusTable();
		int[] rows = table.getSelectedRows();

		itsTopFrame.setSelectedSeqTab(1);
		SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.
				getSelectedSeqInfo().get(0);
		int seqLen = info.getSeqLength();
		String accNo = info.getAccNo();

		SNPExonAddDlg dlg = new SNPExonAddDlg(itsTopFrame, accNo, info, FileBundle.getValue("ADDSNP_HELP_INDEX")+ ".htm",FileBundle.getValue("ADDSNP_EXON_HELP_INDEX")+ ".htm");
		int result = dlg.showDlg();
		List features = null;
		List snpList =new ArrayList();
		List exonList=new ArrayList();
		if(result==0){
			snpList = dlg.getSnpList();
			exonList = dlg.getExonList();
			try{
			SeqFeatureModule featureMod=DBModuleFactory.getSeqFeatureModule();
			if (!exonList.isEmpty()) {
				List exonInfo =new ArrayList();
				for(int i=0;i<exonList.size();i++){
					exonInfo.add((SeqFeature)exonList.get(i));
				}
				featureMod.addFeatures(exonInfo);
				featureMod.setFeatureNames(info.getSeqNo());
				itsTopFrame.setSelectedResultTab(GUIConstants.FEATURE_TAB);
				itsTopFrame.showResultsPerSeq();

			}
			if (!snpList.isEmpty()) {
					table = itsTopFrame.getSearchStatusTable();
					List list = new ArrayList();
					int size = snpList.size();
					for (int j = 0; j < size; j++) {
						list.add( (SeqFeature) snpList.get(j));
					}
					featureMod.addFeatures(list);

					SeqFeature snp = (SeqFeature) snpList.get(snpList.size() -
							1);
					int snpIndex = snp.getFeatureNo();
					featureMod.addFeatureSelection(info.getSeqNo(), snpIndex, 6);
					featureMod.updateSnpStatus(info.getSeqNo(), "Selected");
					table.getModel().setValueAt("Selected",
							info.getTableIndex(),
							GUIConstants.SNPSTATUS_COLUMN_INDEX);

					itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
					int[] rowInts = {};
					itsTopFrame.disableSnp();
					itsTopFrame.showResultsPerSeq();

					int rowCount = 0;
					rowCount = itsTopFrame.getSnpPanel().getTable().getRowCount();
					itsTopFrame.getSnpPanel().getTable().addRowSelectionInterval(rowCount - 1, rowCount - 1);
				}

			}catch(Exception ex){
				ex.printStackTrace();
			}

		}

	}

	 /**
	  * Lets the user define exon combinations for the selected sequences. Sequences are first
	  * classified by shared state, and any with mutations, probe results, set membership or splice
	  * probe results are reported and dropped from the work list. When anything is reported, the
	  * operation stops unless some sequence was coded 4 and one or more sequences survive. On OK,
	  * each remaining sequence gets the dialog's exons and introns as features, regenerated
	  * combinations, and the dialog's combinations appended to the stored ones.
	  */
	 public void addExonCombination() {
		JTable table = itsTopFrame.getSearchStatusTable();
		int[] rows = table.getSelectedRows();

		itsTopFrame.setSelectedSeqTab(1);

		if(itsTopFrame.getApp().getAppMode() == 2){
			itsTopFrame.setSelectedResultTab(GUIConstants.FEATURE_TAB+1);
		}

		SelectedSeqInfo mainInfo = (SelectedSeqInfo) itsTopFrame.
					getSelectedSeqInfo().get(0);
		int seqLen = mainInfo.getSeqLength();
		String seqacNo = mainInfo.getAccNo();

			List psis = new ArrayList();
			psis = itsTopFrame.getSelectedSeqInfo();

		    Map dataMap = new HashMap();
			Map dataMap1 = new HashMap();
			List hasPro=new ArrayList();
			List selectedSnps = new ArrayList();
			/*Here we are checking whether the seq contains any mutations.
			Mutation information will lost in this operation. So the following code is used to
			notify the user so that the user can remove the seq from selection. 
			If seq do contain mutations, we will remove those seq and allow the user to proceed
			with other seqs.*/
			List checkedSeqInfo=itsTopFrame.getSelectedSeqInfo();
			List noMu=new ArrayList();
			List hasMu=new ArrayList();
			List hasProbeRes=new ArrayList();
			List inSet =new ArrayList();
			List notInset =new ArrayList();
			String message1= MSGBundle.getValue("SEQ_HAVE_MUTATIONS");
			String message2= MSGBundle.getValue("SEQ_HAVE_PROBE_RESULTS"); 
			String message3= MSGBundle.getValue("SEQ_BELONG_TO_SET"); 
			// Per-sequence classification: code 3 (in a set) wins, then 2 from either module or an
			// MLPA exon-specific search, then 1, 0 or 4. Mode 107 reads the NEAT code l for 1, 0
			// and 4, and other modes read the PamArray code j. Splice probe results are listed in
			// hasPro independently of these codes.
			for(int i=0;i<checkedSeqInfo.size();i++){
				SelectedSeqInfo info = (SelectedSeqInfo)checkedSeqInfo.get(i);
				int seqNo=info.getSeqNo();
				String accNo=info.getAccNo();
				Map selSpliceProbeList =	DBModuleFactory.getExpProbeModuleInstance().getSpliceResultInfo(
				seqNo);
				
				if(!selSpliceProbeList.isEmpty()){
				hasPro.add(info);
			
				}
				int mutState = getSNPExonSharedState(seqNo);
				int j = getSNPExonSharedStateforPamArray(seqNo);
				int l = getSNPExonSharedStateForNEAT(seqNo);
				if(itsTopFrame.getApp().getAppMode()==107){
					if((l==3)||(j == 3)){
						inSet.add(accNo);
						message3=message3+accNo+"\n";
					}else{
						if((l==2)||(j == 2) || (mutState == 2)){
								hasProbeRes.add(accNo);
								message2=message2+accNo+"\n";
							}	
							else{
								if(l==1){
									hasMu.add(accNo);
									message1=message1+accNo+"\n";
								}
								else if (l==0){
									noMu.add(accNo);
								}
								else if(l==4){
									notInset.add(accNo);
								}
							}
					}
				}else{
					if((j == 3)||(l==3)){
							inSet.add(accNo);
							message3=message3+accNo+"\n";
						}else{
							if((j==2) || (l==2) || (mutState == 2)){
								hasProbeRes.add(accNo);
								message2=message2+accNo+"\n";
							}
							else{
								if(j==1){
									hasMu.add(accNo);
									message1=message1+accNo+"\n";
								}
								else if (j==0){
									noMu.add(accNo);
								}
								else if(j==4){
									notInset.add(accNo);
								}
							}
					}
				}

			}
			// The report joins only the groups that are non-empty; an empty report means every
			// sequence proceeds without a log dialog.
			PApplication.itsMessageDoc.clear();
			String mess3="";
			//Here we are producing a specific user message depending on conditions where mutation data exists/probe result presents/sequence belongs to set
			if(hasMu.size()>0){
				mess3=mess3+message1;
			}
			if(hasProbeRes.size()>0){
				mess3=mess3+message2;
			}
			if(inSet.size()>0){
				mess3=mess3+message3+MSGBundle.getValue("SEQ_BELONG_TO_SET1");
			}
			if(hasPro.size()>0){
				mess3=mess3+MSGBundle.getValue("EXON_PROBE_ALREADY_EXISTS");
			}
			
			PApplication.itsMessageDoc.insertNormalMsg(mess3);
			ViewLog viewLog = new ViewLog(itsTopFrame);
				if(mess3.length()>0){
					// With no sequence coded 4, a non-empty report is shown and the operation
					// ends.
					if (notInset.isEmpty()) {
						viewLog.setOkCancelBtnTxt("Close", "Cancel");
						viewLog.setMessageOptions("");
						int reply = viewLog.showLog(false);
						return;
					}
					else {
						// Each flagged sequence is added once per group that lists its accession,
						// and removeAll then drops all of them from checkedSeqInfo by equality.
						for (int j = 0; j < checkedSeqInfo.size(); j++) {
							SelectedSeqInfo ssi = (SelectedSeqInfo) checkedSeqInfo.get(j);
							for (int k = 0; k < hasMu.size(); k++) {
								String accNo = (String) hasMu.get(k);
								if (ssi.getAccNo().equals(accNo)) {
									selectedSnps.add(ssi);
									break;
								}
							}
							for (int k = 0; k < hasProbeRes.size(); k++) {
								String accNo = (String) hasProbeRes.get(k);
								if (ssi.getAccNo().equals(accNo)) {
									selectedSnps.add(ssi);
									break;
								}
							}
							for (int k = 0; k < inSet.size(); k++) {
								String accNo = (String) inSet.get(k);
								if (ssi.getAccNo().equals(accNo)) {
									selectedSnps.add(ssi);
									break;
								}
							}
							for (int k = 0; k < hasPro.size(); k++) {
								String accNo = ((SelectedSeqInfo) hasPro.get(k)).getAccNo();
								if (ssi.getAccNo().equals(accNo)) {
									selectedSnps.add(ssi);
									break;
								}
							}
						}
						checkedSeqInfo.removeAll(selectedSnps);
						psis = new ArrayList(checkedSeqInfo);
						if (psis.size() <= 0) {
							viewLog.setOkCancelBtnTxt("Close", "Cancel");
							viewLog.setMessageOptions("");
							int reply = viewLog.showLog(false);
							return;
						}
					else{
						// The OK/Cancel reply is not read here; the log only informs before the
						// operation continues with the remaining sequences.
						viewLog.setOkCancelBtnTxt("OK", "Cancel");
						viewLog.setMessageOptions("");
						int reply = viewLog.showLog(false);
						
					}
				}
			}
				// Exons are renumbered from 1 in stored order and named Exon1, Exon2 and so on.
				// Combinations are fetched with argument 3, and modifyExonNumArr turns their exon
				// numbers into indexes of the exon and intron list.
				for(int m=0;m<checkedSeqInfo.size();m++){
					SelectedSeqInfo info=(SelectedSeqInfo)checkedSeqInfo.get(m);
					List fList=DBModuleFactory.getSeqFeatureModule().getFeatureList(info.getSeqNo(),"exon");
					List exonList=new ArrayList();
					for(int l=0;l<fList.size();l++){
						SeqFeature sf=(SeqFeature)fList.get(l);
						exonList.add((new Exon(l+1,sf.getStartPos(),sf.getEndPos(),"Exon"+(l+1))));
					}
					dataMap.put(info.getAccNo(),exonList);//getting exon infromation
					List eList=DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(info.getSeqNo());
					List colList=DBModuleFactory.getExonCombinationModule().getAllCombinations(info.getSeqNo(),3);
					modifyExonNumArr(eList,colList); // getting combination information
					dataMap1.put(info.getAccNo(),colList);
				}
								
			AddExonCombinationDlg dlgExon;
			// In mode 102 the dialog also gets a type per selected sequence: "mRNA" for members of
			// an mRNA set, otherwise the probe column of the i-th selected row of the status
			// table.
			if(itsTopFrame.getApp().getAppMode() == 102){
				List psis2 = itsTopFrame.getSelectedSeqInfo();
				List acctype = new ArrayList();
				for(int i=0; i<psis2.size(); i++) {
					String naMe = (String)  table.getModel().getValueAt(rows[i],GUIConstants.PROBE_COLUMN_INDEX);
					SelectedSeqInfo info1 = (SelectedSeqInfo)psis2.get(i);
					if(isSeqBelongTomRNASet(info1.getSeqNo())){
						acctype.add("mRNA");
					}
					else{
						acctype.add(naMe);					
					}
				}
			dlgExon= new AddExonCombinationDlg(itsTopFrame,psis,acctype,dataMap,dataMap1);
			}else{
				dlgExon= new AddExonCombinationDlg(itsTopFrame,psis,dataMap,dataMap1);
			}


			int result = dlgExon.showDlg();
			List features = null;
			List snpList =new ArrayList();
			List exonList=new ArrayList();
			// Result 0 is taken as OK.
			if(result==0){
				for (int m=0;m<checkedSeqInfo.size();m++){
					SelectedSeqInfo info=(SelectedSeqInfo)checkedSeqInfo.get(m);
					Map map=dlgExon.getExonMap();
					String seqAccNo=null;
					int seqNo=-1;
					seqAccNo=info.getAccNo();
					seqNo=info.getSeqNo();
					exonList= (List)map.get(seqAccNo);
					List exInfo =new ArrayList();
					for (int n=0;n<exonList.size();n++){
						Exon exon=(Exon)exonList.get(n);
						String featureName="";
						String featureType="";
						// Names containing "EXON" in any case become exon features and everything
						// else becomes introns; featureNo is the position in the dialog's list.
						if(exon.getExonName().toUpperCase().indexOf("EXON") >-1) {
							featureType="exon";
							}else{
							featureType="intron";
						}
						SeqFeature seqFeature = new SeqFeature();
						seqFeature.setFeatureType(featureType);
						seqFeature.setFeatureNo(n);
						seqFeature.setStartPos(exon.getStartPos());
						seqFeature.setEndPos(exon.getEndPos());
						seqFeature.setChecked(true);
						seqFeature.setFeatureName(exon.getExonName());
						seqFeature.setSeqNo(seqNo);
						exInfo.add(seqFeature);
					}
					SeqFeatureModule featureMod=DBModuleFactory.getSeqFeatureModule();
						// The number is looked up again by accession in the work list, so
						// duplicate accessions resolve to the first entry.
						int dseqNo=getSeqNo(checkedSeqInfo,seqAccNo);
						featureMod.addFeatures(dseqNo,exInfo);
						DBModuleFactory.getExonCombinationModule().delete(dseqNo);
						List exonsAndIntronsList = DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(dseqNo);
						DBModuleFactory.getExonCombinationModule().generateAndAddCombination(dseqNo,exonsAndIntronsList);
							/*add intron information*/
					addIntronInformation(info);
					// The stored combinations after regeneration are kept, the dialog's
					// combinations are appended, and the whole set is rewritten by one delete and
					// one add.
					List oldList =DBModuleFactory.getExonCombinationModule().getAllCombinations(dseqNo);
					List cdsMapList = (List)dlgExon.getExonCombinationMap().get(seqAccNo);
					for (int l = 0; l < cdsMapList.size(); l++) {
						ExonCombination tmpComb =
								(ExonCombination) cdsMapList.get(l);
						// For a combination marked not valid, each entry of its exon number array
						// is taken as an index into exonsAndIntronsList and replaced by that
						// element's number. Example: index 2 on a list Exon1, Intron1, Exon2
						// becomes the getNo() of Exon2.
						if (!tmpComb.isValid()) {
							int[] exonNums = tmpComb.getExonNumArray();
							for (int x = 0; x < exonNums.length; x++) {
								exonNums[x] = ( (Exon)exonsAndIntronsList.
													  get(exonNums[x])).
											  getNo();
							}
						}
					}
							oldList.addAll(cdsMapList);
							DBModuleFactory.getExonCombinationModule().delete(dseqNo);
							DBModuleFactory.getExonCombinationModule().addCombination(dseqNo,oldList);
				}
				
				if(itsTopFrame.getApp().getAppMode() == 2){
					itsTopFrame.setSelectedResultTab(GUIConstants.FEATURE_TAB+1);
				}
				itsTopFrame.showResultsPerSeq();
		}
	}
	
	/**
	 * MLPA form of addExonCombination. Sequences with an MLPA exon-specific search are listed
	 * first. After a Yes, their MLPA probe and BLAST results are deleted and the probe status
	 * reset; a No ends the method. All selected sequences then go through the combination dialog
	 * with no other classification.
	 */
	public void addExonCombinationForMLPA() {
		JTable table = itsTopFrame.getSearchStatusTable();
		int[] rows = table.getSelectedRows();
		boolean highLevel= false;
		
		itsTopFrame.setSelectedSeqTab(1);
		itsTopFrame.setSelectedResultTab(GUIConstants.EXON_TAB);
			
		SelectedSeqInfo mainInfo = (SelectedSeqInfo) itsTopFrame.
					getSelectedSeqInfo().get(0);
		int seqLen = mainInfo.getSeqLength();
		String seqacNo = mainInfo.getAccNo();

			List psis = new ArrayList();
			psis = itsTopFrame.getSelectedSeqInfo();

		    Map dataMap = new HashMap();
			Map dataMap1 = new HashMap();
			/*Here we are checking whether the seq has exon specific probe results;
			if the user proceeds with the exon combination these results will be lost */
			List sharedState= new ArrayList();
			List checkedSeqInfo=itsTopFrame.getSelectedSeqInfo();
			String message1= MSGBundle.getValue("SEQ_HAVE_EXON_PROBE"); 
			for(int i=0;i<checkedSeqInfo.size();i++){
				SelectedSeqInfo info = (SelectedSeqInfo)checkedSeqInfo.get(i);
				int seqNo=info.getSeqNo();
				String accNo=info.getAccNo();
				int mutState = getSNPExonSharedState(seqNo);
				if(mutState == 2){
					sharedState.add(info);
					message1=message1+accNo+"\n";
				}
			}
			PApplication.itsMessageDoc.clear();
			String mess="";
			if(sharedState.size()>0){
				mess=mess+message1;
				mess = mess+"will be lost. Continue?";
				
			}
			PApplication.itsMessageDoc.insertNormalMsg(mess);
			ViewLog viewLog = new ViewLog(itsTopFrame);
			viewLog.setTitle("Results Already Exists");
				// The log is shown only when something is listed, and reply 0 means Yes.
				if(mess.length()>0){
					viewLog.setOkCancelBtnTxt("Yes", "No");
						viewLog.setMessageOptions("");
						int reply = viewLog.showLog(true);
						if(reply!=0)
						return;
						highLevel =true;
				}
				// highLevel is set only after a Yes, so results are deleted only then.
				if(highLevel){
					for(int j=0; j<sharedState.size(); j++){
						SelectedSeqInfo info=(SelectedSeqInfo)sharedState.get(j);
						int seqNo=info.getSeqNo();
						DBModuleFactory.getMLPAProbeModule().delete(seqNo);
							DBModuleFactory.getBlastModuleInstance().delete(seqNo,
									99,108);
							itsTopFrame.getSearchStatusTable().getModel().setValueAt(IAppParameters.SEARCH_STATUS[0],info.getTableIndex(),GUIConstants.PROBE_COLUMN_INDEX);
							itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
								seqNo, "MLPAPROBESEARCHSTATUS",
								IAppParameters.SEARCH_STATUS[0]);
					}
				}
				for(int m=0;m<psis.size();m++){
					SelectedSeqInfo info=(SelectedSeqInfo)psis.get(m);
					List fList=DBModuleFactory.getSeqFeatureModule().getFeatureList(info.getSeqNo(),"exon");
					List exonList=new ArrayList();
					for(int l=0;l<fList.size();l++){
						SeqFeature sf=(SeqFeature)fList.get(l);
						exonList.add((new Exon(l+1,sf.getStartPos(),sf.getEndPos(),"Exon"+(l+1))));
					}
					dataMap.put(info.getAccNo(),exonList);//getting exon infromation
					List eList=DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(info.getSeqNo());
					List colList=DBModuleFactory.getExonCombinationModule().getAllCombinations(info.getSeqNo(),3);
					modifyExonNumArr(eList,colList); // getting combination information
					dataMap1.put(info.getAccNo(),colList);
				}
								
			AddExonCombinationDlg dlgExon;
			dlgExon= new AddExonCombinationDlg(itsTopFrame,psis,dataMap,dataMap1);


			int result = dlgExon.showDlg();
			List features = null;
			List snpList =new ArrayList();
			List exonList=new ArrayList();
			if(result==0){
				for (int m=0;m<psis.size();m++){
					SelectedSeqInfo info=(SelectedSeqInfo)psis.get(m);
					Map map=dlgExon.getExonMap();
					String seqAccNo=null;
					int seqNo=-1;
					seqAccNo=info.getAccNo();
					seqNo=info.getSeqNo();
					exonList= (List)map.get(seqAccNo);
					List exInfo =new ArrayList();
					for (int n=0;n<exonList.size();n++){
						Exon exon=(Exon)exonList.get(n);
						String featureName="";
						String featureType="";
						if(exon.getExonName().toUpperCase().indexOf("EXON") >-1) {
							featureType="exon";
							}else{
							featureType="intron";
						}
						SeqFeature seqFeature = new SeqFeature();
						seqFeature.setFeatureType(featureType);
						seqFeature.setFeatureNo(n);
						seqFeature.setStartPos(exon.getStartPos());
						seqFeature.setEndPos(exon.getEndPos());
						seqFeature.setChecked(true);
						seqFeature.setFeatureName(exon.getExonName());
						seqFeature.setSeqNo(seqNo);
						exInfo.add(seqFeature);
					}
					SeqFeatureModule featureMod=DBModuleFactory.getSeqFeatureModule();
						int dseqNo=getSeqNo(psis,seqAccNo);
						featureMod.addFeatures(dseqNo,exInfo);
						DBModuleFactory.getExonCombinationModule().delete(dseqNo);
						List exonsAndIntronsList = DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(dseqNo);
						DBModuleFactory.getExonCombinationModule().generateAndAddCombination(dseqNo,exonsAndIntronsList);
							/*add intron information*/
					addIntronInformation(info);
					List oldList =DBModuleFactory.getExonCombinationModule().getAllCombinations(dseqNo);
					List cdsMapList = (List)dlgExon.getExonCombinationMap().get(seqAccNo);
					for (int l = 0; l < cdsMapList.size(); l++) {
						ExonCombination tmpComb =
								(ExonCombination) cdsMapList.get(l);
						if (!tmpComb.isValid()) {
							int[] exonNums = tmpComb.getExonNumArray();
							for (int x = 0; x < exonNums.length; x++) {
								exonNums[x] = ( (Exon)exonsAndIntronsList.
													  get(exonNums[x])).
											  getNo();
							}
						}
					}
							oldList.addAll(cdsMapList);
							DBModuleFactory.getExonCombinationModule().delete(dseqNo);
							DBModuleFactory.getExonCombinationModule().addCombination(dseqNo,oldList);
				}
				
				if(itsTopFrame.getApp().getAppMode() == 2){
					itsTopFrame.setSelectedResultTab(GUIConstants.FEATURE_TAB+1);
				}
				itsTopFrame.showResultsPerSeq();
		}
	}

	
	/**
	 * Returns the sequence number of the first entry with the given accession, or -1 when none
	 * matches.
	 */
	private int getSeqNo(List selectedList,String acc){
		String accNo=null;
		int seqNo=-1;
			for(int i=0;i<selectedList.size();i++){
					SelectedSeqInfo info=(SelectedSeqInfo)selectedList.get(i);
					if(info.getAccNo().equals(acc)){
							seqNo=info.getSeqNo();
							break;
					}
			}
		return seqNo;
			
	}

	/**
	 * Stores a type 6 feature selection for every selected sequence, marks it "Selected" in the
	 * database and the status table, and redraws. A featureNo of -1 lets findFeatureNoToSel pick
	 * one. A featureNo of 0 ends the method, leaving the later sequences untouched.
	 */
	public void addFeatureSel(int featureNo){
		List psis = new ArrayList();
		psis = itsTopFrame.getSelectedSeqInfo();
		for(int i=0; i<psis.size(); i++){
			SelectedSeqInfo info = (SelectedSeqInfo) psis.get(i);
			
			int seqNo = info.getSeqNo();
			if(featureNo == -1){
				featureNo = DBModuleFactory.getSeqFeatureModule().findFeatureNoToSel(seqNo);
			}
			if(featureNo == 0)
				return;

			DBModuleFactory.getSeqFeatureModule().addFeatureSelection(seqNo, featureNo, 6);
			DBModuleFactory.getSeqFeatureModule().updateSnpStatus(seqNo,"Selected");
			itsTopFrame.getSearchStatusTable().getModel().setValueAt(
					   	"Selected",	info.getTableIndex(),
						GUIConstants.SNPSTATUS_COLUMN_INDEX);

			
			// Re-applies the status table's current row selection to the frame before the redraw.
			int[] rows = itsTopFrame.getSearchStatusTable().getSelectedRows();
			itsTopFrame.setSelectedRows(rows);

			itsTopFrame.disableSnp();	        
			itsTopFrame.showResultsPerSeq();
		}
	}

	/**
	 * Maps a Snp onto a one-base feature of type "Snp": start and end both sit at the SNP
	 * location, base and number are taken from the Snp, and the name is empty.
	 */
	public SeqFeature SnpAsFeature(Snp snp){
		SeqFeature sf = new SeqFeature();
		sf.setSeqNo(snp.getSeqNo());
		sf.setLocationDescription(snp.getSNPLocation()+"");
		sf.setEndPos(snp.getSNPLocation());
		sf.setStartPos(snp.getSNPLocation());
		sf.setFeatureBases(snp.getBase());
		sf.setFeatureName("");
		sf.setFeatureType("Snp");
		sf.setFeatureNo(snp.getSnpNo());
		return sf;
	}

	public void setSeqInfoTable(JTable table) {
		itsSeqInfoTable = table;
	}
	
	/**
	 * Returns the junction status string of the primer module chosen by dorFStr for the first
	 * selected sequence. Codes 0, 1, 4 and 5 are mapped; any other code, or an empty selection,
	 * gives "".
	 */
	public String getPrimerJunctionStatus(int dorFStr) {
		List selList = this.itsTopFrame.getSelectedSeqInfo();
		String state = "";
		if(selList.size() == 0)
			return state;

		SelectedSeqInfo info = (SelectedSeqInfo)selList.get(0);
		int seqNo = info.getSeqNo();
		state = "";

		switch(dorFStr) {
			case 0 : //Beacon
				state = DBModuleFactory.getBeaconPrimerModule().
						getPrimerJunctionStatus(seqNo);
				break;

			case 1	: // Taqman
				state = DBModuleFactory.getTaqManPrimerModule().
						getPrimerJunctionStatus(seqNo);
				break;

			case 4 : //FRET
				state = DBModuleFactory.getFRETPrimerModule().
						getPrimerJunctionStatus(seqNo);
				break;

			case 5 : //SYBR green
				state = DBModuleFactory.getSYBRGreenPrimerModule().
						getPrimerJunctionStatus(seqNo);
				break;
		}
		return state;
	}
	
	/**
	 * Fills the feature and combination tables. Feature rows come from the first sequence of a
	 * list chosen by mode and tab: in modes 99, 102 and 107 with the group analysis tab open, that
	 * mode's set selection, otherwise the normal selection. An empty list returns early.
	 * Combination rows always use the first normally selected sequence, which is also stored in
	 * itsSeqNo for the combination listener.
	 */
	public void loadFeature(){
		List selList=null;
		if(itsTopFrame.getApp().getAppMode()==99 && (itsTopFrame.getSeqInfoTabPane().
                getSelectedIndex() ==
                itsTopFrame.getSeqInfoTabPane().indexOfTab(
                        MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))){
			selList=itsTopFrame.getSelectedSetSeqInfo();
			if(selList.size()==0){ // if user does not select sequence
				return;
			}
		}else if(itsTopFrame.getApp().getAppMode()==102 && (itsTopFrame.getSeqInfoTabPane().
                getSelectedIndex() ==
                itsTopFrame.getSeqInfoTabPane().indexOfTab(
                        MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))){
			selList=itsTopFrame.getPamArraySelectedSetSeqInfo();
			if(selList.size()==0){ // if user does not select sequence
				return;
			}	
		}else if(itsTopFrame.getApp().getAppMode()==107 && (itsTopFrame.getSeqInfoTabPane().
                getSelectedIndex() ==
                itsTopFrame.getSeqInfoTabPane().indexOfTab(
                        MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))){
			selList=itsTopFrame.getSelectedNEATSetSeqInfo();
			if(selList.size()==0){ // if user does not select sequence
				return;
			}
		}
		else{
			selList=itsTopFrame.getSelectedSeqInfo();
			if(selList.size()==0){ // if user does not select sequence
				return;
			}
		}
		
		SelectedSeqInfo mainInfo = (SelectedSeqInfo) selList.get(0);
			int seqNo = mainInfo.getSeqNo();

			int featureNo = 1;

			Vector finalvec = new Vector();
			/*
			    One row vector per feature: name, from, to and number.
			*/
			List exonInfoList = (List)DBModuleFactory.getSeqFeatureModule().getOrderedExonList(seqNo,"STARTPOS");


			int intronNo = 0;
			int exonNo = 0;
			int changedExonNo = 0;

			// Exons and introns are counted separately in STARTPOS order, and the shown name is
			// the stored name plus that count; for example, stored names "Exon", "Intron", "Exon"
			// would show as Exon1, Intron1, Exon2.
			for (int i = 0; i < exonInfoList.size(); i++) {
				Exon ex = (Exon)exonInfoList.get(i);
				Vector subVec = new Vector();
				String cID = "";
				if(ex.getExonName().toUpperCase().indexOf("EXON") > -1) {
					exonNo++;
					changedExonNo = exonNo;
				}else {
					intronNo++;
					changedExonNo = intronNo;
				}
				cID = ex.getExonName()+changedExonNo;
				subVec.add(cID);
				subVec.add(new Integer(ex.getStartPos())); // from
				subVec.add(new Integer(ex.getEndPos())); // to
				subVec.add(new Integer(ex.getNo()));
				finalvec.add(subVec);
			}

			((PDefaultTableModel)itsFeatTableModel).setModel(finalvec);
				// Enables the remove action when sequences are selected and feature rows exist.
				setRemActionStatus(true);

			// Each load installs a fresh single-selection model taken from a new JList and
			// registers the remove-button listener on it; listeners on the old model stay with the
			// discarded model.
			ListSelectionModel lsm = new JList().getSelectionModel();
			JTable table = itsTopFrame.getFeaturePanel().getTable();
			table.setSelectionModel(lsm);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			lsm.addListSelectionListener(new ExonTableListenForBtn());

			int exseqNo=((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
			itsSeqNo = exseqNo;//setting seq number

			// Combinations are fetched with the same argument 3 that the combination dialogs use.
			List combList = DBModuleFactory.getExonCombinationModule().getAllCombinations(exseqNo,3);
			itsCombRowVector = new Vector();
				for (int i = 0; i < combList.size(); i++) {
					String junction = "";
					String location = "";
					ExonCombination comb =
							(ExonCombination) combList.get(i);
					List exonList = comb.getExons();
					for (int j = 0; j < exonList.size(); j++) {
						Exon ex = (Exon) exonList.get(j);
						junction += (ex.getExonName() + "-");
						location += ex.getStartPos() + ".." + ex.getEndPos() +
								", ";
					}
					// The trailing "-" and ", " are trimmed only when getTotalJunctions() is positive.
					// Otherwise the strings are left as built, which is empty when no exons were
					// listed.
					if (comb.getTotalJunctions() > 0) {
						junction = junction.substring(0, junction.
								lastIndexOf("-"));
						location = location.substring(0, location.
								lastIndexOf(", "));
					}
					// Row layout: checked flag, combination string, location list, combination
					// number. The number has no header and is what the listener reads.
					Vector subVec = new Vector();
					// getChecked() equal to 1 shows as a checked box in column 0.
					if(comb.getChecked() == 1) {
						subVec.add(new Boolean(true));
					}else {
						subVec.add(new Boolean(false));
					}
					subVec.add(comb.getCombinationStr());
					subVec.add(location);
					subVec.add(new Integer(comb.getCombinationNum()));
					itsCombRowVector.add(subVec);
				}

			itsCombinationModel.addTableModelListener(new ExonCombinationTableListener());
			( (PDefaultTableModel) itsCombinationModel).setModel(itsCombRowVector);
	}

	/**
	 * Writes checkbox edits of the combination table to the database under itsSeqNo. Whole-table
	 * events report column -1 (TableModelEvent.ALL_COLUMNS) and are ignored, so table-wide
	 * refreshes write nothing. Column 3 of the stored row gives the combination number, and the
	 * new value is cast to Boolean because only column 0 is editable.
	 */
	class ExonCombinationTableListener implements TableModelListener {
		public ExonCombinationTableListener() {
		}

		public void tableChanged(TableModelEvent e) {
			int row = e.getFirstRow(); //which row was changed
			int col = e.getColumn(); //which column was changed
			if (col == -1) {
				return;
			}
			Vector r = (Vector)itsCombRowVector.get(row);
			int exCombNo = ( (Integer) r.get(3)).intValue();

			TableModel model = (TableModel) e.getSource();
			Object data = model.getValueAt(row, col);
			boolean state = ( (Boolean) data).booleanValue();
				DBModuleFactory.getExonCombinationModule().updateStatus(itsSeqNo, exCombNo, state);
		}
		
	}
	
	public Action getRemoveAction() {
		return itsRemoveExonAction;
	}

	public void setRemoveExonAction(Action itsRemoveExonAction) {
		this.itsRemoveExonAction = itsRemoveExonAction;
	}

	/**
	 * false always disables the action. true enables it only with at least one selected sequence
	 * and at least one feature row, and then selects row 0 of the feature table.
	 */
	public void setRemActionStatus(boolean j) {
		if (j == false) {
			itsRemoveExonAction.setEnabled(false);
			return;
		}
		FeaturePanel fp = (FeaturePanel) itsTopFrame.getFeaturePanel();
		int rowCount = fp.getTable().getRowCount();
		int seqCount = itsTopFrame.getSelectedSeqInfo().size();
		if (seqCount > 0 && rowCount > 0) {
			itsRemoveExonAction.setEnabled(true);
			fp.getTable().getSelectionModel().setSelectionInterval(0,0);
		}
		else {
			itsRemoveExonAction.setEnabled(false);
		}
	}



	/**
	 * Rewrites each combination's exon numbers as the positions of its "-"-separated names in
	 * eList. Example: eList names Exon1, Intron1, Exon2 and the combination "Exon1-Exon2" give [0,
	 * 2]. A name missing from eList gives -1. More names than the old array has entries throws;
	 * fewer leave trailing zeros.
	 */
	private void modifyExonNumArr(List eList,List colList){
		List exList=new ArrayList();
		for (int i=0;i<eList.size();i++){
			String exName=((Exon)eList.get(i)).getExonName();
			exList.add(exName);
		}
		for(int j=0;j<colList.size();j++){
			ExonCombination com=(ExonCombination)colList.get(j);
			String sno=com.getCombinationStr();
			StringTokenizer tok=new StringTokenizer(sno,"-");
			int exonNum[]=new int[com.getExonNumArray().length];
			int k=0;
			while(tok.hasMoreTokens()){
				String exName=tok.nextToken();
				int index=exList.indexOf(exName);
				exonNum[k++]=index;
			}
			com.setExonNos(exonNum);

		}

	}

	/**
	 * For every selected sequence, turns the stored exon features into rows of "ExonN", start and
	 * end, and passes them with the sequence length to exonDet.a. Each returned row is stored as
	 * an exon or intron feature, and then the combinations are regenerated.
	 */
	public void addIntronInformation() {
	 	com.braderen.common.exon.control.a exonDet = new com.braderen.common.exon.control.a();

		List selectedList = itsTopFrame.getSelectedSeqInfo();
		for(int i=0; i<(selectedList.size()); i++) {
			SelectedSeqInfo info = (SelectedSeqInfo)selectedList.get(i);
			int seqNo = info.getSeqNo();
			String accNo = info.getAccNo();

			List exList = DBModuleFactory.getSeqFeatureModule().getFeatureList(seqNo,"exon");


			Vector exonInfoList = new Vector();
			for (int j= 0; j< exList.size(); j++) {
				SeqFeature sf=(SeqFeature)exList.get(j);
				Vector subVec=new Vector();
				subVec.add("Exon"+ (j+1));
				subVec.add(new Integer(sf.getStartPos()));
				subVec.add(new Integer(sf.getEndPos()));
				exonInfoList.add(subVec);
			}

			// Returned rows are read as name, Integer start and Integer end.
			Vector tblVector = exonDet.a(exonInfoList, info.getSeqLength());


			List flist = new ArrayList();
			int iCount = 0;
			int eCount = 0;
			for(int j=0; j< tblVector.size(); j++) {
				Vector vec = (Vector)tblVector.get(j);

				String exonName = (String)vec.get(0);
				int startPos = ((Integer)vec.get(1)).intValue();
				int endPos =  ((Integer)vec.get(2)).intValue();
				String featureType = "";
				String cFN = "";
				String featureName = "";

				// Rows whose name contains "EXON" in any case are renamed Exon1, Exon2 and so on.
				// Other rows keep their name plus a running count, so the second non-exon row
				// named "Intron" becomes "Intron2". featureNo is the row index.
				if(exonName.toUpperCase().indexOf("EXON") >-1) {
					featureType="exon";
					featureName =  "Exon"+(++eCount);
				}else{
					featureType="intron";
					featureName =  exonName+(++iCount);
				}

				SeqFeature seqFeature = new SeqFeature();
				seqFeature.setFeatureType(featureType);
				seqFeature.setFeatureNo(j);
				seqFeature.setStartPos(startPos);
				seqFeature.setEndPos(endPos);
				seqFeature.setChecked(true);
				seqFeature.setFeatureName(featureName);

				seqFeature.setSeqNo(seqNo);
				flist.add(seqFeature);
			}
			DBModuleFactory.getSeqFeatureModule().addFeatures(seqNo, flist);
			DBModuleFactory.getExonCombinationModule().delete(seqNo);
			List exonAnsInList =DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(seqNo);
			DBModuleFactory.getExonCombinationModule().generateAndAddCombination(seqNo,exonAnsInList);
		}
	}

	/**
	 * Performs the same rebuild as the no-argument addIntronInformation, for one sequence only.
	 */
	public void addIntronInformation(SelectedSeqInfo info){
		com.braderen.common.exon.control.a exonDet = new com.braderen.common.exon.control.a();
		int seqNo=info.getSeqNo();
		String accNo=info.getAccNo();
			List exList = DBModuleFactory.getSeqFeatureModule().getFeatureList(
				seqNo, "exon");


			Vector exonInfoList = new Vector();
			for (int j = 0; j < exList.size(); j++) {
				SeqFeature sf = (SeqFeature) exList.get(j);
				Vector subVec = new Vector();
				subVec.add("Exon" + (j + 1));
				subVec.add(new Integer(sf.getStartPos()));
				subVec.add(new Integer(sf.getEndPos()));
				exonInfoList.add(subVec);
			}

			Vector tblVector = exonDet.a(exonInfoList, info.getSeqLength());

			List flist = new ArrayList();
			int iCount = 0;
			int eCount = 0;
			for (int j = 0; j < tblVector.size(); j++) {
				Vector vec = (Vector) tblVector.get(j);

				String exonName = (String) vec.get(0);
				int startPos = ( (Integer) vec.get(1)).intValue();
				int endPos = ( (Integer) vec.get(2)).intValue();
				String featureType = "";
				String cFN = "";
				String featureName = "";

				if(exonName.toUpperCase().indexOf("EXON") > -1) {
					featureType = "exon";
					featureName = "Exon" + (++eCount);
				}
				else {
					featureType = "intron";
					featureName = exonName + (++iCount);
				}

				SeqFeature seqFeature = new SeqFeature();
				seqFeature.setFeatureType(featureType);
				seqFeature.setFeatureNo(j);
				seqFeature.setStartPos(startPos);
				seqFeature.setEndPos(endPos);
				seqFeature.setChecked(true);
				seqFeature.setFeatureName(featureName);

				seqFeature.setSeqNo(seqNo);
				flist.add(seqFeature);
			}
			DBModuleFactory.getSeqFeatureModule().addFeatures(seqNo, flist);
			DBModuleFactory.getExonCombinationModule().delete(seqNo);
			List exonAnsInList = DBModuleFactory.getExonCombinationModule().
								 getExonsAndIntronsList(seqNo);
			DBModuleFactory.getExonCombinationModule().generateAndAddCombination(
					seqNo, exonAnsInList);

	}

	/**
	 * Returns 2 when the MLPA probe module reports an exon-specific search for the sequence,
	 * otherwise 0.
	 */
	public int getExonSharedState(int seqNo) {
		int state = -1;
		boolean j = DBModuleFactory.getMLPAProbeModule().isExonSpecificSearch(seqNo);
		if(j) {
			state = 2;
		}else {
		    state = 0;

		}

		return state;
	}

	/**
	 * Codes: 0 for no mutations, 1 for mutations in no PamArray set, 2 when the only set is -1,
	 * and 3 for any other set mix. Example: sets {-1} give 2, and sets {-1, 5} give 3.
	 */
	public int getExonSharedStateforPamArray(int seqNo){
		int state = -1;
		List mutations=DBModuleFactory.getMLPAMutationModule().getMutationNoList(seqNo);
		if(mutations.size()>0){
			state=1;
			Set pamsets=DBModuleFactory.getPamArrayModule().getSetNoList(seqNo,mutations);
			if(pamsets.size()>0){
				if(pamsets.size()==1 && pamsets.contains(new Integer(-1))){
					state=2;
				}else{
					state=3;
				}
			}
		}else{
			state=0;
		}
		return state;
	}


	/**
	 * Uses the same codes as getExonSharedState: 2 or 0.
	 */
	public int getSNPExonSharedState(int seqNo) {
		int state = -1;
		boolean j = DBModuleFactory.getMLPAProbeModule().isExonSpecificSearch(seqNo);
		if(j) {
			state = 2;
		}else {
		        state = 0;
		}
		return state;
	}
	/**
	 * Like getExonSharedStateforPamArray, but returns 4 first when every mutation is a SNP
	 * mutation, judged by equal list sizes. Example: 3 mutations of which 3 are SNPs give 4; with
	 * only 2 SNPs, the set check decides between 1, 2 and 3.
	 */
	public int getSNPExonSharedStateforPamArray(int seqNo){
		int state = -1;
		List mutations=DBModuleFactory.getMLPAMutationModule().getMutationNoList(seqNo);
		if(mutations.size()>0){
			List snpOnly=DBModuleFactory.getMLPAMutationModule().getSNPMutationNoList(seqNo);
			if(snpOnly.size()==mutations.size()){
				state=4;
			}
			else{
				state=1;
				Set pamsets=DBModuleFactory.getPamArrayModule().getSetNoList(seqNo,mutations);
				if(pamsets.size()>0){
					if(pamsets.size()==1 && pamsets.contains(new Integer(-1))){
						state=2;
					}else{
						state=3;
					}
				}
			}
		}else{
			state=0;
		}
		return state;
	}

		/**
		 * True when the PamArray module finds the sequence in an mRNA set.
		 */
		public boolean isSeqBelongTomRNASet(int seqNo){
			boolean inSet=false;
		if(DBModuleFactory.getPamArrayModule().checkSequenceInmRNASets(seqNo)){
			inSet=true;	
		}
			return inSet;
		}
		/*NEAT functionality*/
		public int getExonSharedStateForNEAT(int seqNo) {
			// NEAT counterpart of getExonSharedStateforPamArray, with the sets taken from the NEAT
			// probe module. Every path overwrites the initial -1.
			int state = -1;
			List mutations=DBModuleFactory.getMLPAMutationModule().getMutationNoList(seqNo);
			if(mutations.size()>0){
				state=1;
				Set pamsets=DBModuleFactory.getNEATProbeModule().getSetNoList(seqNo,mutations);
				if(pamsets.size()>0){
					if(pamsets.size()==1 && pamsets.contains(new Integer(-1))){
						state=2;
					}else{
						state=3;
					}
				}
			}else{
				state=0;
			}
			return state;
		}
		
		/**
		 * NEAT counterpart of getSNPExonSharedStateforPamArray: 4 when all mutations are SNP
		 * mutations, otherwise 1, 2 or 3 from the NEAT sets, and 0 with no mutations.
		 */
		public int getSNPExonSharedStateForNEAT(int seqNo) {
			int state = -1;
			List mutations=DBModuleFactory.getMLPAMutationModule().getMutationNoList(seqNo);
			if(mutations.size()>0){
				List snpOnly=DBModuleFactory.getMLPAMutationModule().getSNPMutationNoList(seqNo);
				if(snpOnly.size()==mutations.size()){
					state=4;
				}
				else{
					state=1;
					Set pamsets=DBModuleFactory.getNEATProbeModule().getSetNoList(seqNo,mutations);
					if(pamsets.size()>0){
						if(pamsets.size()==1 && pamsets.contains(new Integer(-1))){
							state=2;
						}else{
							state=3;
						}
					}
				}
			}else{
				state=0;
			}
			return state;
		}
		

	/**
	 * Adds or edits MLPA SNPs for the selected sequences. Sequences with SNP-specific MLPA probes
	 * are listed first. A Yes deletes those probe and BLAST results and resets their probe status,
	 * and a No ends the method. On dialog result 0, the SNP rows are replaced, new SNPs go into
	 * the feature info, the MLPA SNP table is reloaded, and each sequence's statuses and SNP
	 * feature selection are refreshed.
	 */
	public void addSNPInMLPAAction() {
		JTable table = null;
		List exonL = new ArrayList();
		Map exonM = new HashMap();
		boolean dontAdd = true;
		String message = "";

		table = itsTopFrame.getSearchStatusTable();

		itsTopFrame.setSelectedSeqTab(1);

		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB+1);
		List selectedSeq = itsTopFrame.getSelectedSeqInfo();
		List selectedProbes = new ArrayList();
		int seqNo;
		String accNo;
		SelectedSeqInfo ssi;
		message = MLPAMSGBundle.getValue("SNP_PROBES_ALREADY_DESIGNED");
		for (int i = 0; i < selectedSeq.size(); i++) {
			ssi = (SelectedSeqInfo) selectedSeq.get(i);

			seqNo = ssi.getSeqNo();
			accNo = ssi.getAccNo();
			if (DBModuleFactory.getMLPAProbeModule().isSnpSpecificSearch(seqNo)) {
				selectedProbes.add(ssi);
				message += accNo + "\n";
			}
		}

		boolean hasNoSNPProbeDesigned = true;
		if (selectedProbes.size() > 0) {
			hasNoSNPProbeDesigned = false;
			PApplication.itsMessageDoc.clear();
			message += "will be lost. Continue?";
			PApplication.itsMessageDoc.insertNormalMsg(message);
			ViewLog viewLog = new ViewLog(itsTopFrame);
			viewLog.setTitle("Results Already Exists");
			// message is never empty here, since the suffix was just appended, so the Yes/No log
			// is always shown.
			if (message.length() > 0) {
				viewLog.setOkCancelBtnTxt("Yes", "No");
				viewLog.setMessageOptions("");
				int reply = viewLog.showLog(true);
				if (reply != 0)
					return;
				else {
					hasNoSNPProbeDesigned = true;
				}
			}
			if (hasNoSNPProbeDesigned) {
				for (int j = 0; j < selectedProbes.size(); j++) {
					SelectedSeqInfo tinfo = (SelectedSeqInfo) selectedProbes.
											get(j);
					int seqnos = tinfo.getSeqNo();
					DBModuleFactory.getMLPAProbeModule().
							deleteProbeResultsOnMutation(
									seqnos);
					DBModuleFactory.getBlastModuleInstance().delete(seqnos,
							99,
							108);

					itsTopFrame.getSearchStatusTable().getModel().setValueAt(
							IAppParameters.SEARCH_STATUS[0],
							tinfo.getTableIndex(),
							GUIConstants.PROBE_COLUMN_INDEX);
					itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
							seqnos, "MLPAPROBESEARCHSTATUS",
							IAppParameters.SEARCH_STATUS[0]);

				}
			}
		}

		// exonM maps each accession to its stored MLPA SNP info list for the dialog.
		for (int i = 0; i < selectedSeq.size(); i++) {
			ssi = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(i);
			List snpList = DBModuleFactory.getMLPAProbeModule().getSnpInfoList(
					ssi.getSeqNo());
			exonM.put(ssi.getAccNo(), snpList);
		}

		MLPASnpAddDlg dlg = new MLPASnpAddDlg(itsTopFrame,
				selectedSeq,
				exonM,
				FileBundle.getValue("ADD_SNP_HELP_FILE") + ".htm");
		int r = dlg.showDlg();

		if (r == 0) {
			// saveSNP replaces the SNP rows from the dialog's full map, then saveSNPInFeatureInfo
			// records only the newly added ones.
			saveSNP(selectedSeq, dlg.getSeqSNPMap());
			saveSNPInFeatureInfo(selectedSeq,dlg.getNewAddedSnpMap());

			loadSnpInMLPA();
			for(int m=0;m<selectedSeq.size();m++){
	        	seqNo = ((SelectedSeqInfo)selectedSeq.get(m)).getSeqNo();
	            updateSearchPanelSnpStatus(seqNo);
				updateSnpStatus(seqNo);
				DBModuleFactory.getSeqFeatureModule().updateSnpStatusInFeature(seqNo);

	    		int selFeatureNo =DBModuleFactory.getSeqFeatureModule().getSelFeatureNo(seqNo);
		    	// Only a positive number is re-stored as a selection; zero or less means there is
		    	// nothing to reselect.
		    	if(selFeatureNo>0){
	    			DBModuleFactory.getSeqFeatureModule().addFeatureSelection(seqNo,selFeatureNo,6);         //6 for snp...
	        	}
			}
			itsTopFrame.disableSnp();
			itsTopFrame.showResultsPerSeq();
			// The sequence view tab is enabled and selected only when it is the last tab of the
			// pane.
			if(itsTopFrame.getTabbedPane().getTabCount()-1 == itsTopFrame.getTabbedPane().indexOfTab(
				MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))){
				itsTopFrame.getTabbedPane().setEnabledAt(
						itsTopFrame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")),true);
				itsTopFrame.getTabbedPane().setSelectedIndex(itsTopFrame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")));
			}
		}
	}

	/**
	 * Reloads the MLPA SNP table for the first selected sequence, sets itsSeqNo for
	 * SnpTableListener and selects the last row. Each row holds the selected flag, the position as
	 * text, the old bases with a leading space, the new bases, and the serial number in column 4.
	 */
	public void loadSnpInMLPA() {
		List selectedSeq = itsTopFrame.getSelectedSeqInfo();
		if(selectedSeq.size()==0)
			return;

		SelectedSeqInfo info = (SelectedSeqInfo)selectedSeq.get(0);
		itsSeqNo = info.getSeqNo();
		int rowLen = 1;
		String str="";
		Vector data = new Vector();

        List snpList = DBModuleFactory.getMLPAProbeModule().getSNPVectorList(itsSeqNo);

		Vector cd;
		MLPASnpInfo snpInfo = null;

		for (int j = 0; j < snpList.size(); j++) {
			cd = new Vector();
			snpInfo = (MLPASnpInfo) snpList.get(j);
			cd.add(new Boolean(snpInfo.isSelected()));
			cd.add((new Integer(snpInfo.getSNPPosition()).toString()));
			cd.add(" "+snpInfo.getOldBases());
			cd.add(snpInfo.getNewBases());
            cd.add(new Integer(snpInfo.getSNo()));
			data.add(cd);
		}

		( (PDefaultTableModel) itsMLPASnpModel).setModel(data);
		itsMLPASnpModel.addTableModelListener(new SnpTableListener());

        int rowCount = itsTopFrame.getMLPASnpPanel().getTable().getRowCount();
		if(rowCount > 0)
        itsTopFrame.getMLPASnpPanel().getTable().addRowSelectionInterval(rowCount - 1, rowCount - 1);

	}

    /**
     * Clears the MLPA SNPs of each listed sequence through deleteAllSNPExceptUCSC, which saveSNP
     * calls before adding the new set.
     */
    public void delete(List selectedSeq) {

        for(int j = 0;j < selectedSeq.size();j++){

        	SelectedSeqInfo info = (SelectedSeqInfo)selectedSeq.get(j);
        	int seqNo = info.getSeqNo();
        	DBModuleFactory.getMLPAProbeModule().deleteAllSNPExceptUCSC(seqNo);
        }

	}
	
    /**
     * Flattens the map's SNP info lists in selection order. Every selected accession must be a
     * key, because a missing one yields a null list.
     */
    public List createSnpObjList(List selectedSeq,Map exonMap){

	    List snpList = new ArrayList();

    	int iMax = selectedSeq.size();
	    for(SelectedSeqInfo info: (List<SelectedSeqInfo>)selectedSeq){
	    	String accNo = info.getAccNo();
	    	int seqNo = info.getSeqNo();
	    	List cdsList = (ArrayList)exonMap.get(accNo);
	    	for(int i = 0;i < cdsList.size(); i++){
	    		MLPASnpInfo sni = (MLPASnpInfo)cdsList.get(i);
	    		snpList.add(sni);
	    	}
    	}
    	return snpList;
    }


	/**
	 * Replaces the MLPA SNPs of the listed sequences: deletes first, then adds the flattened map
	 * contents.
	 */
	public void saveSNP(List selectedSeq,Map exonMap){

		delete(selectedSeq);
		List snpList = createSnpObjList(selectedSeq,exonMap);
		DBModuleFactory.getMLPAProbeModule().addSNP(snpList);

	}

	/**
	 * Like createSnpObjList, but skips accessions absent from the map, so a partial map holding
	 * only new SNPs is accepted.
	 */
	public List getSnpListForFeatureInfo(List selectedSeq,Map exonMap){
		List snpList = new ArrayList();
		List snpVectorList = new ArrayList();
	    for(SelectedSeqInfo info: (List<SelectedSeqInfo>)selectedSeq){
	    	String accNo = info.getAccNo();
	    	int seqNo = info.getSeqNo();

	    	if(exonMap.containsKey(accNo)){
	    		List cdsList = (ArrayList)exonMap.get(accNo);
	    		for(int i = 0;i < cdsList.size(); i++){
					MLPASnpInfo sni = (MLPASnpInfo)cdsList.get(i);
					snpList.add(sni);
	    		}
    		}
    	}

    	return snpList;
	}

	public void saveSNPInFeatureInfo(List selectedSeq,Map exonMap){
		List snpList = getSnpListForFeatureInfo(selectedSeq,exonMap);
		DBModuleFactory.getSeqFeatureModule().addSnpInFeatureInfo(snpList);
	}

	/**
	 * Copies each selected sequence's "Snp" features into MLPA SNP rows marked selected, then
	 * refreshes that sequence's status. The old base is the sequence character at the 1-based
	 * start: start 5 takes substring(4, 5), the fifth base.
	 */
	public void addDefaultSNPInMLPAMode(){
		//adding the snp features of each selected sequence as MLPA snps
		String featureType[] = { "Snp" };
		List selectedSeq = itsTopFrame.getSelectedSeqInfo();
		List snpList = null;
		String message = "";
		for(int i=0; i< selectedSeq.size(); i++) {
			SelectedSeqInfo info= (SelectedSeqInfo) selectedSeq.get(i);
			int seqNo = info.getSeqNo();
			String accNo = info.getAccNo();

			List featureList = DBModuleFactory.getSeqFeatureModule().
					 getFeatureList(seqNo, featureType);

			snpList = new ArrayList();
			int newSerialNo = 0;
			for (int j = 0; j < featureList.size(); j++) {
				SeqFeature cf=(SeqFeature)featureList.get(j);
				MLPASnpInfo snp = new MLPASnpInfo();
				snp.setSeqNo(seqNo);
				snp.setSNPPosition(cf.getStartPos());

				snp.setOldBases(itsTopFrame.getSeqManager().getSeqFromDB(seqNo).
				substring(cf.getStartPos() - 1, cf.getStartPos()));

				snp.setNewBases(cf.getFeatureBases());
				snp.setSelected(true);
				snpList.add(snp);
			}

			DBModuleFactory.getMLPAProbeModule().addSNP(snpList);
			updateSnpStatus(seqNo);

		}
	}

	/**
	 * Maps the MLPA module's SNP status code to text: 0 to the first search status, 1 to
	 * "Selected", 2 to "Not Selected", and anything else to "". The text is stored only when seqNo
	 * is among the selected sequences, and it reaches the mutation status column only in mode 99.
	 */
	public void updateSnpStatus(int seqNo){
		int status = DBModuleFactory.getMLPAProbeModule().checkSnpStatus(seqNo);

        String snpStatus ="";
        TableModel model = itsTopFrame.getSearchStatusTable().getModel();

        if(status == 0){
            snpStatus = IAppParameters.SEARCH_STATUS[0];
        }
        else if(status == 1){
            snpStatus = "Selected";
        }
        else if(status == 2){
            snpStatus = "Not Selected";
        }

        List selectedSeq = itsTopFrame.getSelectedSeqInfo();
        for(SelectedSeqInfo info: (List<SelectedSeqInfo>)selectedSeq){
            if(info.getSeqNo() == seqNo){
        	if(itsTopFrame.getApp().getAppMode() == 99){
                		model.setValueAt(snpStatus,info.getTableIndex(),GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
                }
                DBModuleFactory.getMLPAProbeModule().updateSnpStatus(seqNo,snpStatus);
            }
        }
	}

	/**
	 * Deletes the selected MLPA SNP rows, or all of them, for the first selected sequence, as
	 * chosen in SNPDeletePanel. If an SNP-specific probe search exists beforehand, a warning is
	 * added. After the deletion, those probe results, the BLAST rows and the probe status are
	 * cleared as well.
	 */
	private void deleteSNPInMLPAAction() {
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB+1);

		List selectedSeq = itsTopFrame.getSelectedSeqInfo();
		if (selectedSeq.isEmpty()) {
			return;
		}
		SelectedSeqInfo info = (SelectedSeqInfo) selectedSeq.get(0);
		TableModel model = itsTopFrame.getSearchStatusTable().getModel();
		boolean oneSnpIsSelected = false;
		boolean onlyOneSnp = false;

		if (itsTopFrame.getMLPASnpPanel().getTable().getRowCount() == 1) {
			onlyOneSnp = true;
		}

        if(itsTopFrame.getMLPASnpPanel().getTable().getSelectedRowCount()>0){
            oneSnpIsSelected = true;
    	}

        int reply =0;
		int seqNo = info.getSeqNo();

        String message2 ="";
		boolean aLreadyCalculated = DBModuleFactory.getMLPAProbeModule().isSnpSpecificSearch(seqNo);
		if(aLreadyCalculated){
            message2 = MLPAMSGBundle.getValue("SNP_PROBES_ALREADY_DESIGNED_1");
		}
		SNPDeletePanel panel = new SNPDeletePanel(oneSnpIsSelected, onlyOneSnp,message2);
		int answer = JOptionPane.showConfirmDialog(itsTopFrame, panel,
				MenuBundle.getValue("DELETE_SNP_TITLE"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);

		if (answer == JOptionPane.YES_OPTION) {

			if (panel.isDeletSelectedSNP()) {
				deleteSelSNPInMLPA(seqNo);
			}
			else {
				deleteAllSNPInMLPA(seqNo);

			}
			if(aLreadyCalculated){
                DBModuleFactory.getMLPAProbeModule().deleteProbeResultsOnMutation(seqNo);
                DBModuleFactory.getBlastModuleInstance().delete(seqNo,
						99,
						108);

                itsTopFrame.getSearchStatusTable().getModel().setValueAt(
						IAppParameters.SEARCH_STATUS[0],
						info.getTableIndex(),
						GUIConstants.PROBE_COLUMN_INDEX);
                itsTopFrame.getApp().itsSeqModule.updateSearchStatus(
						seqNo, "MLPAPROBESEARCHSTATUS",
						IAppParameters.SEARCH_STATUS[0]);
            }
			itsTopFrame.showResultsPerSeq();
		}
	}

    /**
     * Removes the MLPA SNP table's selected rows from the database (by the serial number in column
     * 4) and from the model. It then writes "Not selected" when no remaining row is checked, and
     * "" with the SNP controls disabled when no row remains.
     */
    private void deleteSelSNPInMLPA(int seqNo){
		try {
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB+1);
			SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.
								   getSelectedSeqInfo().get(0);
            MLPAProbeModule mod = DBModuleFactory.getMLPAProbeModule();

            int selectedRows[] = itsTopFrame.getMLPASnpPanel().getTable().getSelectedRows();
		
            Vector dataVector = ((PDefaultTableModel)itsMLPASnpModel).getDataVector();
            Vector cd1 = new Vector();
            // Walking the selected rows from last to first keeps the earlier indexes valid after
            // each removeRow. Example: rows [1, 3] remove row 3 first, then row 1.
            for(int j = selectedRows.length - 1;j >= 0;j--){
            	cd1 = new Vector();
                cd1 = (Vector)dataVector.get(selectedRows[j]);
                mod.deleteSNP( (Integer) cd1.get(4), seqNo);
                ((PDefaultTableModel)itsMLPASnpModel).removeRow(selectedRows[j]);

            }


			 int snpCount = 0;

             for(int z=0;z < itsMLPASnpModel.getRowCount();z++){

            	 // Column 0 holds Booleans, so the unboxing cast holds for every row.
            	 boolean chk = (Boolean)itsMLPASnpModel.getValueAt(z, 0 );

            	 if(chk){
            		 snpCount = 1;
            		 break;
            	 }
             }

            // With no rows left, both checks fire: "Not selected" is written first and then
            // replaced by "".
            if(snpCount == 0){
                mod.updateSnpStatus(seqNo,"Not selected");
                itsSeqInfoTable.getModel().setValueAt(
                        "Not selected",
                        info.getTableIndex(),
                        GUIConstants.
                        SNPSTATUS_COLUMN_INDEX);

            }

            if(itsMLPASnpModel.getRowCount() == 0){
                mod.updateSnpStatus(seqNo,"");
                itsSeqInfoTable.getModel().setValueAt(
                        "",
                        info.getTableIndex(),
                        GUIConstants.
                        SNPSTATUS_COLUMN_INDEX);
                itsTopFrame.disableSnp();
			}

		}
        catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Deletes all MLPA SNPs of a sequence, blanks its SNP status in the database and the status
	 * table, empties the MLPA SNP model and disables the SNP controls.
	 */
	public void deleteAllSNPInMLPA(int seqNo){

		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB+1);
		SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.
		   getSelectedSeqInfo().get(0);
    	MLPAProbeModule mod = DBModuleFactory.getMLPAProbeModule();
      	mod.deleteAllSNP(seqNo);
        
        mod.updateSnpStatus(seqNo,"");
        itsSeqInfoTable.getModel().setValueAt(
                "",
                info.getTableIndex(),
                GUIConstants.
                SNPSTATUS_COLUMN_INDEX);

		( (PDefaultTableModel) itsMLPASnpModel).getDataVector().
			removeAllElements();
		( (PDefaultTableModel) itsMLPASnpModel).fireTableDataChanged();
		itsTopFrame.disableSnp();
	}
	
	/**
	 * MLPA form of overLookSnp: next state 1 unchecks and any other state checks all SNP rows of
	 * each selected sequence whose SNP status is not blank. The toggle advances after the loop,
	 * and unlike overLookSnp nothing is redrawn.
	 */
	public void overLookSnpForMLPA() {
		int newState = itsOverLookSnpTglBtn.getNextState();
		
		List selInfo = itsTopFrame.getSelectedSeqInfo();
		Iterator itr = selInfo.iterator();
		while (itr.hasNext()) {
			SelectedSeqInfo info = (SelectedSeqInfo) itr.next();
			String snpStatus = (String) itsTopFrame.getSearchStatusTable()
					.getModel().getValueAt(info.getTableIndex(),
							GUIConstants.SNPSTATUS_COLUMN_INDEX);
			if (snpStatus.trim().equals("")) {
				continue;
			}
			if (newState == 1) {
				unselectAllSnpInMLPA(info,itsMLPASnpModel);
			} else {
				selectAllSnpInMLPA(info,itsMLPASnpModel);
			}
		}

		itsOverLookSnpTglBtn.updateState();

	}

	/**
	 * Unchecks every row that has a new base and refreshes the table. The database and the
	 * mutation status column change only when the module's SNP object list and SNP number list
	 * have the same size; otherwise only the table changes.
	 */
	public void unselectAllSnpInMLPA(SelectedSeqInfo info,TableModel model) {
		TableModel tableModel = itsTopFrame.getSearchStatusTable().getModel();

		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB+1);
    	Vector di = ((PDefaultTableModel)model).getDataVector();

		int totalSNP = DBModuleFactory.getMLPAProbeModule().getSNPObjList(
						info.getSeqNo()).size();

		int totalSNPNo = DBModuleFactory.getMLPAProbeModule().getSNPNoList(
				   info.getSeqNo()).size();

		boolean updatable = false;
		if(totalSNPNo != totalSNP){
    		updatable = true;
    	}

		for(int j=0;j<di.size();j++){
			if(!itsMLPASnpModel.getValueAt(j,3).toString().equals("")){
				((PDefaultTableModel)model).setValueAt(new Boolean(false),j,0);
			}
		}

		((PDefaultTableModel)model).fireTableDataChanged();

		if(updatable == false){
			DBModuleFactory.getMLPAProbeModule().updateStatus(info.getSeqNo(),false);

			DBModuleFactory.getMLPAProbeModule().
				updateSnpStatus(info.getSeqNo(), "Not Selected");
	    	tableModel.setValueAt(
					"Not Selected", info.getTableIndex(),
					GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);

		}

	}

	/**
	 * Marks the sequence "Selected" in the mutation status column, checks every row that has a new
	 * base, then sets all of its MLPA SNPs selected in the database.
	 */
	public void selectAllSnpInMLPA(SelectedSeqInfo info,TableModel model) {

		itsTopFrame.getSearchStatusTable().getModel().setValueAt(
				"Selected", info.getTableIndex(),
				GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);

		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB+1);
		Vector di = ((PDefaultTableModel)model).getDataVector();
		for(int j=0;j<di.size();j++){
			if(!itsMLPASnpModel.getValueAt(j,3).toString().equals("")){
				itsMLPASnpModel.setValueAt(new Boolean(true),j,0);
			}
		}
		((PDefaultTableModel)model).fireTableDataChanged();

		DBModuleFactory.getMLPAProbeModule().updateStatus(info.getSeqNo(),true);
		DBModuleFactory.getMLPAProbeModule().
		    updateSnpStatus(info.getSeqNo(), "Selected");
	}

	/**
	 * True when the MLPA module lists at least one SNP number for the sequence.
	 */
	public boolean isAnySNPPresent(int seqNo) {
		if (DBModuleFactory.getMLPAProbeModule().getSNPNoList(seqNo).
				size() ==
				0) {
			return false;
		}
		return true;
	}

	/**
	 * Writes MLPA SNP checkbox edits to the database by the serial number in column 4, under
	 * itsSeqNo, then recomputes the sequence's SNP status. Whole-table events (column -1) are
	 * ignored, so table-wide refreshes write nothing.
	 */
	class SnpTableListener implements TableModelListener {

        public SnpTableListener() {
            super();

        }

        public void tableChanged(TableModelEvent e) {
          int row = e.getFirstRow();
          int col = e.getColumn(); //which column was changed
          if (col == -1) {
            return;
          }

          TableModel model = (TableModel) e.getSource();
          Object value = model.getValueAt(row, col); //  new value
          int sno = ( (Integer)model.getValueAt(row, 4)).intValue();
          boolean state = ( (Boolean) value).booleanValue();
          DBModuleFactory.getMLPAProbeModule().updateStatus(itsSeqNo,sno,state);

          updateSnpStatus(itsSeqNo);

          }

      }

	/**
	 * Enables the remove action only while the selected feature row's name contains "exon";
	 * adjusting events and an empty selection are ignored.
	 */
	class ExonTableListenForBtn implements ListSelectionListener {
		public ExonTableListenForBtn() {
			super();
		}

		public void valueChanged(ListSelectionEvent e) {
			if (e.getValueIsAdjusting())
				return;

			JTable table = itsTopFrame.getFeaturePanel().getTable();
			if (table.getSelectedRow() == -1) {
				return;
			}
			PDefaultTableModel model = (PDefaultTableModel)itsFeatTableModel;
				String txt = (String)model.getValueAt(table.getSelectedRow(), 0);
				if(txt.indexOf("exon") == -1) {
						itsRemoveExonAction.setEnabled(false);
				}else{
					itsRemoveExonAction.setEnabled(true);
				}
		}
	}

	/**
	 * updateSearchPanelSnpStatus : Called from addSNPInMLPAAction, to fill SNP status in Search Panel and FeatureInfo table.
	 * @param seqNo int
	 */
    public void updateSearchPanelSnpStatus(int seqNo){
        // Uses the same code-to-text mapping as updateSnpStatus, but the code comes from the
        // feature info and the text is stored through the sequence feature module.
        int status = DBModuleFactory.getSeqFeatureModule().checkSnpStatusInFeatureInfo(seqNo);

        String snpStatus ="";
        TableModel model = itsTopFrame.getSearchStatusTable().getModel();

        if(status == 0){
            snpStatus = IAppParameters.SEARCH_STATUS[0];
        }
        else if(status == 1){
            snpStatus = "Selected";
        }
        else if(status == 2){
            snpStatus = "Not Selected";
        }

        List selectedSeq = itsTopFrame.getSelectedSeqInfo();
        for(SelectedSeqInfo info: (List<SelectedSeqInfo>)selectedSeq){
            if(info.getSeqNo() == seqNo){
                if(itsTopFrame.getApp().getAppMode() == 99){
                            model.setValueAt(snpStatus,info.getTableIndex(),GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
                }
                DBModuleFactory.getSeqFeatureModule().updateSnpStatus(seqNo,snpStatus);
            }
        }
    }

}
