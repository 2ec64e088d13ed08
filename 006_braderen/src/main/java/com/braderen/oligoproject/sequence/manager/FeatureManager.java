/*
 * Manages the features of the sequences selected in the top frame's search status table: exons,
 * introns, exon combinations, plain SNPs and MLPA SNP rows. It runs as an analysis task: prepare
 * opens the SNP delete flow for the current app mode, finishAnalysis reloads the SNP panel, and
 * showResults opens the SNP add dialog. Dialog-driven methods read the frame's current selection,
 * write changes through the DataManager modules and the MLPA probe DAO, update status cells in the
 * search status table, then refresh the frame with showResultsPerSeq. Three models built once in
 * init hold the exon, combination and MLPA SNP rows, while the inherited tableModel holds plain
 * SNP rows indexed by column. Integer states from the get...State methods decide which dependent
 * probes, mutations and splices must be deleted before exons change.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.exon.ExonCombination;
import com.braderen.common.exon.calc.AlignmentCalculator;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.gui.MLPASnpAddDlg;
import com.braderen.mlpa.mutation.MLPAProbeDao;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.feature.gui.FeaturePanel;
import com.braderen.oligoproject.general.db.DataManager;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.task.AnalysisTask;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.sequence.feature.SeqFeatureModule;
import com.braderen.oligoproject.sequence.gui.AddExonCombinationDlg;
import com.braderen.oligoproject.sequence.gui.SNPExonAddDlg;
import com.braderen.oligoproject.snp.gui.SNPAddDlg;
import com.braderen.oligoproject.snp.gui.SNPDeletePanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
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
import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public class FeatureManager extends AnalysisTask{

	/**
	 * Seq number of the first selected sequence, set by loadFeatureTable and loadMlpaSnpTable; it
	 * stays -1 until one of them runs.
	 */
	int selectedSeqNo = -1;
	/**
	 * Rows of the junction table built by loadFeatureTable, each holding a Boolean checked flag,
	 * the combination name, its location text and its Integer id.
	 */
	Vector combinationRows;
	/**
	 * Compared with the toggle button's next state; toggleSnpSelection treats a match as "select",
	 * and toggleMlpaSnps treats it as "deselect".
	 */
	public static final int SELECTED_STATE = 1;
	/**
	 * Its next state picks the operation applied to every selected sequence in the toggle methods,
	 * and updateState is called once after the loop so that all sequences get the same operation.
	 */
	protected PToggleBtn toggleBtn = new PToggleBtn("");

	/**
	 * Both are created in init, start disabled, and are bound to the SNP panel's select and
	 * unselect buttons by setupActions.
	 */
	private Action selectSnpAction,  unselectSnpAction;
	
	/**
	 * Set only by the two-argument constructor or setRemoveFeatureAction; setRemoveEnabled calls
	 * methods on it directly, so it must be non-null before that runs.
	 */
	Action removeFeatureAction;

	/**
	 * Taken from the frame at construction and refreshed by selectSnpRow and unselectSnpRow;
	 * several dialog methods read the frame's table into a local of the same name instead.
	 */
	private JTable searchStatusTable;
	
	private int selectedIndex = -1;

	protected TableModel exonTableModel;

	protected TableModel junctionTableModel;

	protected TableModel snpTableModel;

	/**
	 * The cast holds because init assigns a PDefaultTableModel or one of its subclasses to each of
	 * the three model fields; calling it before construction finishes would return null.
	 */
	public PDefaultTableModel getExonTableModel() {
		return (PDefaultTableModel)exonTableModel;
	}

	public PDefaultTableModel getJunctionTableModel() {
		return (PDefaultTableModel)junctionTableModel;
	}

	public PDefaultTableModel getSnpTableModel() {
		return (PDefaultTableModel)snpTableModel;
	}

	public PToggleBtn getToggleBtn() {
		return toggleBtn;
	}

	/**
	 * Reads the exon rows of the first selected sequence straight from FEATUREINFO and reports
	 * whether any exon starts exactly one base after an earlier row's exon ends. Example: rows
	 * 100..200 then 201..300 give gap 201 - 200 = 1, so true; rows 100..200 then 202..300 give gap
	 * 2, so false. Only pairs where the later row starts after the earlier one are checked, in
	 * result order. It returns false with no selection, with fewer than two exons, or when the
	 * query throws, which is printed.
	 */
	public boolean hasAdjacentExons() {
		boolean returnValue = false;
		List seqInfos = frame.getSelectedSeqInfo();
		if(seqInfos.isEmpty()) return returnValue;
		SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfos.get(0);
		int seqNo = seqInfo.getSeqNo();

		// seqNo is an int, so the text joined into the query is always a plain number.
		String query = "SELECT * FROM FEATUREINFO " +
						"WHERE SEQNO = " + seqNo + " and FEATURETYPE = 'exon'";

		try {
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(query);

			int startPos;
			int endPos;
			int  exonNo = 0;
			int lastIndex = 0;
			
			String featureType = "exon";
			List exons = new ArrayList();
			
			while(rSet.next()) {
				exonNo++;
				startPos = rSet.getInt("STARTPOS");
				endPos = rSet.getInt("ENDPOS");

				exons.add(new Exon(exonNo,startPos,endPos,featureType));
			}

			// A single exon, or none, has nothing to be adjacent to.
			if(exonNo <= 1) return returnValue;
			Exon exon;
			Exon nextExon;
			
			// Compares every pair i < j; the break leaves only the inner loop, but once
			// returnValue is true nothing sets it back.
			for(int i = 0; i <= exons.size() - 1; i++) {
				exon = (Exon)exons.get(i);
				for(int j = i + 1; j < exons.size(); j++) {
					nextExon = (Exon)exons.get(j);
					int gap = nextExon.getStartPos() - exon.getEndPos();
					if(gap == 1) {
						returnValue = true;
						break;
					}					
				}						
			}

		}catch(Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * For each selected sequence, this either selects or unselects its SNP, depending on the
	 * toggle button's next state, then refreshes the per-sequence results.
	 */
	public void toggleSnpSelection() {
		int state = toggleBtn.getNextState();

		List seqInfos = frame.getSelectedSeqInfo();

		SelectedSeqInfo seqInfo;
		for(int i = 0; i < seqInfos.size(); i++) {
			seqInfo = (SelectedSeqInfo) seqInfos.get(i);
			
			//do not toggle snp selection if there is no snp for the seq
			String snpColValue = ((String)frame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
			// A blank status cell marks a sequence with no SNPs, so neither helper is called for
			// it.
			if(snpColValue.equals("")) continue;

			if(state == SELECTED_STATE) {
				selectSeqSnp(seqInfo);
			}else {
				unselectSeqSnp(seqInfo);
			}
		 }
		// Advances the button only after every sequence has been handled, so the state read at the
		// top stays the same for the whole loop.
		toggleBtn.updateState();

		frame.showResultsPerSeq();
	}

	/**
	 * Clears the SNP panel's base and position fields and marks the sequence's currently selected
	 * SNP as "Not selected" in the feature module and in the search status table, then disables
	 * the unselect button and refreshes the detail view.
	 */
	private void selectSeqSnp(SelectedSeqInfo seqInfo) {
		SnpPanel snpPanel = frame.getSnpPanel();
		JTable snpTable = snpPanel.getTable();
		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");
		DataManager.getInstance();
		SeqFeatureModule micManager = DataManager.getSeqFeatureModule();

		// An empty SNP model is first filled by finishAnalysis, which reloads rows for the first
		// selected sequence.
		if(tableModel.getRowCount() == 0) {
			finishAnalysis();
		}

		int seqNo = seqInfo.getSeqNo();
		int selectedSeq = seqInfo.getTableIndex();
		// A null result here would fail at getFeatureNo below, so the sequence must already have a
		// selected SNP.
		SeqFeature snpFeature = micManager.getSelectedSnp(seqNo);

		int selectedRow = findSnpRow(snpFeature);
		int status = snpFeature.getFeatureNo();
		// The module status text and the unselect call use the feature number of the selected SNP,
		// not a table row.
		micManager.setSnpStatus(seqNo,"Not selected");

		micManager.unselectSnp(seqNo, status, 6);

		searchStatusTable.getModel().setValueAt("Not selected", selectedSeq, GUIConstants.SNPSTATUS_COLUMN_INDEX);

		snpPanel.getUnselectBtn().setEnabled(false);
		frame.updateViewSeqDetails();
	}

	/**
	 * Marks one SNP of the sequence as "Selected". This is the module's current selected SNP when
	 * there is one; otherwise it is the SNP in row 0 of the SNP model, whose column 3 holds the
	 * feature number. The SNP's base and position are shown in the panel. Any exception is
	 * printed, and the remaining updates are skipped.
	 */
	private void unselectSeqSnp(SelectedSeqInfo seqInfo) {
		try {
			SnpPanel snpPanel = frame.getSnpPanel();
			int selectedSeqNo = seqInfo.getSeqNo();
			int selectedRowIndex = 0;
			int selectedRow = seqInfo.getTableIndex();
			SeqFeatureModule snpManager = DataManager.getSeqFeatureModule();

			// Loads the sequence's SNP rows so that the row reads below have data.
			if(tableModel.getRowCount() == 0) {
				Vector snpData =  snpManager.getSnpRows(selectedSeqNo);
				((PDefaultTableModel)tableModel).setModel(snpData);
			}

			SeqFeature snpFeature = snpManager.getSelectedSnp(selectedSeqNo);

			int status=0;
			// With no selected SNP, selectedRowIndex stays 0, so the first row's feature number is
			// used.
			if(snpFeature == null) {
				status = Integer.parseInt(tableModel.getValueAt(selectedRowIndex, 3).toString());
			}else {
				selectedRowIndex = findSnpRow(snpFeature);
				status = snpFeature.getFeatureNo();
			}

			// Column 1 holds the base and column 2 the position; both are shown as text in the
			// panel fields.
			String selectBase = tableModel.getValueAt(selectedRowIndex, 1).toString();
			String selectPosition = tableModel.getValueAt(selectedRowIndex, 2).toString();

			//show the snp info in the snp panel
			JTable snpTable = snpPanel.getTable();
			// An empty table makes row 0 out of range, and the call throws into the catch below
			// before any status is changed.
			snpTable.setRowSelectionInterval(selectedRowIndex, selectedRowIndex);
			snpPanel.getMutantBaseTxtField().setText(selectBase);
			snpPanel.getSnpPositionTxtField().setText(selectPosition);
			snpPanel.getUnselectBtn().setEnabled(true);

			// The module is updated before the status table, so the table cell only says
			// "Selected" once the module call has returned.
			snpManager.selectSnp(selectedSeqNo, status, 6);
			snpManager.setSnpStatus(selectedSeqNo,"Selected");
			searchStatusTable.getModel().setValueAt("Selected", selectedRow, GUIConstants.SNPSTATUS_COLUMN_INDEX);

			frame.updateViewSeqDetails();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves removeFeatureAction null; it must be supplied through setRemoveFeatureAction before
	 * setRemoveEnabled is used.
	 */
	public FeatureManager(TopFrame parentFrame) {
		super(parentFrame);
		searchStatusTable = parentFrame.getSearchStatusTable();

		init();
	}

	public FeatureManager(TopFrame parentFrame, Action removeFeatureAction) {
		super(parentFrame);
		searchStatusTable = parentFrame.getSearchStatusTable();

		// Assigned before init so that init can disable the action.
		this.removeFeatureAction = removeFeatureAction;
		init();
	}
	
	/**
	 * Scans the SNP model top-down, parsing column 3 of each row as an int, and returns the first
	 * row whose value equals the feature number. Example: column 3 values 4, 7, 9 with feature
	 * number 7 return 1. It returns 0 when nothing matches or when anything throws (a null feature
	 * or a non-numeric cell), so a 0 result cannot be told apart from a match in row 0.
	 */
	public int findSnpRow(SeqFeature snpFeature) {

		try {
			int numRow = tableModel.getRowCount();
			int row = 0;
			for(int i = 0; i < numRow; i++) {
				int status = Integer.parseInt(tableModel.getValueAt(i, 3).toString());
				if(snpFeature.getFeatureNo() == status) {
						row = i;
						break;
					}
				}
			return row;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Builds the plain SNP model, the two SNP actions, and the exon, junction and MLPA SNP models.
	 * Each model is created once, and later loads only replace its rows.
	 */
	private void init() {
		Vector columnNames = new Vector();
		columnNames.add(" # ");
		columnNames.add(MenuBundle.getValue("SNP_BASE_COLUMN"));
		columnNames.add(MenuBundle.getValue("SNP_POS_COLUMN"));
		Vector data = new Vector();
		// Columns 0 and 2 report Integer, so those cells are rendered and edited as numbers, and
		// every cell is editable.
		tableModel = new PDefaultTableModel(data,columnNames) {
			public Class getColumnClass(int index) {
				switch(index) {
				case 0:
					return  Integer.class;
				case 2:
					return  Integer.class;
				default :
					return String.class;
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}

		};

		//show the snp dialog from the popup menu
		selectSnpAction = new AbstractAction(MenuBundle.getValue("SELECT_SNP_BTN")) {

			// Opens the SNP add dialog, the same step showResults runs.
			public void actionPerformed(ActionEvent e) {

					addSnp();
			}
		};

		// With the one-argument constructor this is null, so the check keeps init from failing.
		if(removeFeatureAction != null) {
			removeFeatureAction.setEnabled(false);
		}

		//remove the snp from the seq
		unselectSnpAction = new AbstractAction(MenuBundle.getValue("UNSELECT_SNP_BTN")) {

			// The unselect button's current label decides what this action does.
			public void actionPerformed(ActionEvent e) {
				SnpPanel snpPanel = frame.getSnpPanel();
				String selectedRowCount = snpPanel.getUnselectBtn().getText();

				// A label containing the SNP_ALL_SEL_TXT text only refreshes the per-sequence
				// results; any other label unselects the SNP of the selected table row.
				if(selectedRowCount.indexOf(MenuBundle.getValue("SNP_ALL_SEL_TXT")) > -1) {
					frame.showResultsPerSeq();
				}else {
						unselectSnpRow();
					}
			}
		};

		// Both SNP actions start disabled, so the buttons bound by setupActions begin inactive.
		selectSnpAction.setEnabled(false);
		unselectSnpAction.setEnabled(false);

		Vector columnNames1 = new Vector();
		columnNames1.add("Name");
		columnNames1.add("From");
		columnNames1.add("To");

		Vector data1 = new Vector();
		// The exon table shows Name, From and To; loadFeatureTable also stores each feature number
		// as a fourth value, which deleteExon reads at column 3.
		exonTableModel = new PDefaultTableModel(data1,columnNames1);

		Vector columnNames2 = new Vector();
		columnNames2.add("#");
		columnNames2.add("Junctions");
		columnNames2.add("Location");

		Vector data2 = new Vector();
		// Column 0 reports Boolean so it renders as a check box; loadFeatureTable checks it for
		// combinations with selection state 1 and stores the combination id as a fourth value.
		junctionTableModel = new PDefaultTableModel(data2,columnNames2) {
			public Class getColumnClass(int index) {
				switch(index) {
					case 0:
						return Boolean.class;
					case 1:
						return String.class;
					default:
						return String.class;
				}
			}
			@Override
	        public boolean isCellEditable(int row, int column) {
	            return true;
	        }
		};
		
		Vector columnNames3 = new Vector();
		columnNames3.add("Select SNP for Analysis");
		columnNames3.add("SNP Position");
		columnNames3.add("Original Base");
		columnNames3.add("SNP");
			
		Vector data3 = new Vector();
		// Rows loaded by loadMlpaSnpTable also carry the SNP number at index 4, which
		// removeMlpaSnps reads; column 0 is the Boolean selection check box.
		snpTableModel = new PDefaultTableModel(data3,columnNames3) {
			public Class getColumnClass(int index) {
				switch(index) {
					case 0:
						return Boolean.class;
					default:
						return String.class;
				}
			}

			@Override
	        public boolean isCellEditable(int row, int column) {
	            return true;
	        }			
		};
	}

	/**
	 * Deletes the exon or intron rows selected in the feature table for the first selected
	 * sequence, after checks that depend on the app mode. Results built on the exons (MLPA exon
	 * probes, mutations, NEAT and PAM array probes) either block the delete or are removed once
	 * the user confirms. After a confirmed delete it removes PAM array junctions and splice
	 * results, recalculates exons and combinations, and reloads the feature table.
	 */
	public void deleteExon() {
		
		   // Mode 2 shows the tab after EXON_RESULT_TAB, modes 99, 102 and 107 show the tab before
		   // it, and every other mode shows it directly.
		   if(frame.getApp().getAppMode() == 2) {
				frame.setSelectedResultTab(GUIConstants.EXON_RESULT_TAB + 1);
		   }
		   else if(frame.getApp().getAppMode() == 99 || frame.getApp().getAppMode() == 102 || frame.getApp().getAppMode() == 107) {
	    	frame.setSelectedResultTab(GUIConstants.EXON_RESULT_TAB-1);
	    }else {
	    	frame.setSelectedResultTab(GUIConstants.EXON_RESULT_TAB);
	    }
		   
		// Starting at NO_OPTION means that branches which refuse, or never ask, skip the final
		// deletion block.
		int option  = JOptionPane.NO_OPTION;

		// At least one sequence must be selected; only the first one is used.
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
		int seqNo = seqInfo.getSeqNo();

		// All four states are read once, before anything is deleted, so deletions in one branch do
		// not change which later checks run. getExonSnpState gives 2 when MLPA exon probes exist
		// and 0 otherwise; getMutationState and getNeatProbeState give 0 to 4.
		int snpSearchStatus = getExonSnpState(seqNo);
		int mutationStatus = getMutationState(seqNo);
		boolean isMutAssignedToSeqObj = hasMutation(seqNo);
		int mlpaProbeStatus = getNeatProbeState(seqNo);
		
		// Modes other than 99, 102 and 107 refuse outright if any exon probes, mutations in states
		// 1 to 3, PAM array mutations or NEAT probe states 1 or 2 exist. Otherwise they ask a
		// plain yes or no question.
		if(frame.getApp().getAppMode() != 99  && frame.getApp().getAppMode() != 102 && frame.getApp().getAppMode() != 107 ) {

		    	if(snpSearchStatus == 2 ||
		    			mutationStatus == 1 ||
		    			 mutationStatus == 2 ||
		    			 mutationStatus == 3 ||
						 isMutAssignedToSeqObj ||
		    			 mlpaProbeStatus == 1 ||
		    			mlpaProbeStatus == 2){
				String infoMsg = MSGBundle.getValue("EXON_INFO_USED");
				JOptionPane.showMessageDialog(frame,infoMsg,MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.ERROR_MESSAGE);
				return;
		    	}
		    	else {
		    		option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_MSG"),
							MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

		    	}
		    }
	   else if(frame.getApp().getAppMode() == 99) {
		    	
	    	// In mode 99, a sequence without exon probes gets a plain confirmation. With exon
	    	// probes, the stronger message is shown, and a yes cascades through the MLPA, PAM
	    	// array and NEAT results checked below.
	    	if(snpSearchStatus == 0) {
	    		option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_MSG"),
						MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
	    	}else if(snpSearchStatus == 2) {
	    		option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_MUT_PROBE_MSG"),
						MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

	    		if(option == JOptionPane.YES_OPTION) {
	    			// Each probe deletion is paired with a status update whose first argument
	    			// matches the app mode that owns those probes (99 here, 102 and 107
	    			// elsewhere), plus the same reset label written to the sequence's stored
	    			// status.
	    			DataManager.getMlpaProbeDao().deleteProbes(seqNo);
	    			//set the mlpa search status column of the seq
	    			DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
	    			// labelNames[0] is the label every branch writes when it resets a probe status
	    			// cell.
	    			frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], seqInfo.getTableIndex(), GUIConstants.PROBE_STATUS_COLUMN);
	    			//update info in file and db
	    			frame.getApp();
	    			PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);

	    			// Mutation state 2 means that only the -1 entry exists among PAM array probes;
	    			// those probes and the mutations are removed together.
	    			if(mutationStatus == 2) {
	    				DataManager.getMutationModule().deleteMutations(seqNo);
	    				frame.getApp();
	    				PApplication.itsSeqModule.updateSeqStatus(seqNo, "MUTATIONSTATUS", "Not Selected");
	    				//delete the pamarray probes
	    				DataManager.getPamArrayProbeModule().deleteProbes(seqNo);
	    				DataManager.getStatusModule().updateStatus(seqNo, 102, 109);
	    				frame.getApp();
	    				PApplication.itsSeqModule.updateSeqStatus(seqNo, "PAMARRAYPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
	    			}

	    			// NEAT state 2 removes the mutations and the NEAT probes in the same way.
	    			if(mlpaProbeStatus == 2) {
	    				DataManager.getMutationModule().deleteMutations(seqNo);
	    				frame.getApp();
	    				PApplication.itsSeqModule.updateSeqStatus(seqNo, "MUTATIONSTATUS", "Not Selected");
	    				DataManager.getNeatProbeModule().deleteProbes(seqNo);
	    				DataManager.getStatusModule().updateStatus(seqNo, 107, 110);
	    				frame.getApp();
	    				PApplication.itsSeqModule.updateSeqStatus(seqNo, "NEATPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
	    			}
	    		}
	    	}
		    }
	   else if(frame.getApp().getAppMode() == 107) {
			   
		   // Mode 107 refuses when PAM array probes other than the lone -1 entry exist, or when
		   // the PAM array module reports mutations for the sequence.
		   if(mutationStatus == 3 || isMutAssignedToSeqObj) {
		    		String infoMsg = MSGBundle.getValue("SEQ_IN_USE_IN_PAMARRAY");
		    		JOptionPane.showMessageDialog(frame,infoMsg,MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.ERROR_MESSAGE);
		    		return;

		   }else {
			   
			   // The branches below are keyed on the NEAT probe state. State 3 matches none of
			   // them, so no dialog appears and nothing is deleted.
			   if(mlpaProbeStatus == 0) {
				   
				   option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_MSG"),
								MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				   
				   // For state 0, the user confirms first, and MLPA exon probes are removed only
				   // if they exist.
				   if(option == JOptionPane.YES_OPTION && snpSearchStatus == 2) {
					    DataManager.getMlpaProbeDao().deleteProbes(seqNo);
					    DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
			            //update info in file and db
			            frame.getApp();
						PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
				   }
				   

			   }else if(mlpaProbeStatus == 1) {
				   
				   // For state 1, a yes removes the mutations from the module and from the MLPA
				   // mutation manager, then any MLPA exon probes and PAM array probes that the
				   // saved states report.
				   option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_MUT_MSG"),
								MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				   
					//delete the mlpa probes for the exon and exon combinations
				    
				    if(option == JOptionPane.YES_OPTION) {
				    	
				    // Mutations are deleted before the probes, which matches the order used in the
				    // other branches.
				    DataManager.getMutationModule().deleteMutations(seqNo);
					frame.getMLPAMutationManager().removeMutations(seqNo);
				    
				    if(snpSearchStatus == 2) {
				    	
				    	DataManager.getMlpaProbeDao().deleteProbes(seqNo);
				    	DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
				        frame.getApp();
						PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
				    }
				    
					if(mutationStatus == 2) {
							//delete the pamarray probes
						DataManager.getPamArrayProbeModule().deleteProbes(seqNo);
						DataManager.getStatusModule().updateStatus(seqNo, 102, 109);
				        frame.getApp();
						PApplication.itsSeqModule.updateSeqStatus(seqNo, "PAMARRAYPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
					}
				   }
			   }else if(mlpaProbeStatus == 2){
				   
				   // For state 2, the NEAT probes and the mutations go first and the probe status
				   // cell is reset, then MLPA and PAM array results if present.
				   option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_MUT_NEAT_PROBE_MSG"),
								MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				   
				   if(option == JOptionPane.YES_OPTION) {
						DataManager.getMutationModule().deleteMutations(seqNo);
						DataManager.getNeatProbeModule().deleteProbes(seqNo);
						DataManager.getStatusModule().updateStatus(seqNo, 107, 110);
						frame.getMLPAMutationManager().removeMutations(seqNo);
						frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], seqInfo.getTableIndex(), GUIConstants.PROBE_STATUS_COLUMN);
						//update info in file and db
						frame.getApp();
						PApplication.itsSeqModule.updateSeqStatus(seqNo, "NEATPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);

						//delete the mlpa probes for the exon and exon combinations
						if(snpSearchStatus == 2) {
							DataManager.getMlpaProbeDao().deleteProbes(seqNo);
							DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
							//update info in file and db
							frame.getApp();
							PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
							}

						if(mutationStatus == 2) {
						//delete the pamarray probes
						DataManager.getPamArrayProbeModule().deleteProbes(seqNo);
						DataManager.getStatusModule().updateStatus(seqNo, 102, 109);
						//update info in file and db
						frame.getApp();
						PApplication.itsSeqModule.updateSeqStatus(seqNo, "PAMARRAYPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
						}


					}
			   }else if(mlpaProbeStatus == 4) {
				   
				   // State 4 (every mutation already has a result) is treated like state 0, with
				   // only the MLPA exon probes removed on a yes.
				   option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_MSG"),
								MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

				   if(option == JOptionPane.YES_OPTION && snpSearchStatus == 2) {
					    DataManager.getMlpaProbeDao().deleteProbes(seqNo);
					    DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
			            //update info in file and db
			            frame.getApp();
						PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
				   }
			   }
			}
		    }
	   else {
			   
	   	// Only mode 102 reaches here, because the first branch excludes modes 99, 102 and 107.
	   	// This check repeats the same PAM array mutation check as isMutAssignedToSeqObj.
	   	boolean isPamArraySetHasMutation = hasMutation(seqNo);
	    
		    // Mode 102 refuses for mutation state 3 or when the PAM array module reports
		    // mutations; the remaining states 0, 1, 2 and 4 each get their own confirmation below.
		    if(mutationStatus == 3 || isPamArraySetHasMutation) {
			    	String infoMsg = MSGBundle.getValue("SEQ_IN_USE_IN_PAMARRAY_SET");
			    	JOptionPane.showMessageDialog(frame,infoMsg,MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.ERROR_MESSAGE);
			    	return;
	
			    }else {
			    	// For state 0, the plain confirmation is shown, and a yes removes MLPA exon
			    	// probes only when they exist.
			    	if(mutationStatus == 0) {
			    		option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_MSG"),
								MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			    		//delete the mlpa probes for the exon and exon combinations
			    		if(option == JOptionPane.YES_OPTION && snpSearchStatus == 2) {
			    			DataManager.getMlpaProbeDao().deleteProbes(seqNo);
			    			DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
				            //update info in file and db
				            frame.getApp();
							PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
			    		}
			    	}else if(mutationStatus == 1) {
						//delete the mlpa probes for the exon and exon combinations
					    
					    option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_MUT_MSG"),
									MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
						
						// For state 1, a yes removes the mutations first, then MLPA exon probes
						// and NEAT probes where the saved states show them.
						if(option == JOptionPane.YES_OPTION) {
							
							DataManager.getMutationModule().deleteMutations(seqNo);
							frame.getMLPAMutationManager().removeMutations(seqNo);
							
							//also delete the other probes 
							if(snpSearchStatus == 2) {
								DataManager.getMlpaProbeDao().deleteProbes(seqNo);
								DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
					            //update info in file and db
					            frame.getApp();
								PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
							}

							if(mlpaProbeStatus == 2) {
								DataManager.getNeatProbeModule().deleteProbes(seqNo);
								DataManager.getStatusModule().updateStatus(seqNo, 107, 110);
					            //update info in file and db
					            frame.getApp();
								PApplication.itsSeqModule.updateSeqStatus(seqNo, "NEATPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
							}

						}
			    	}else if(mutationStatus == 2) {
			    		// For state 2, the PAM array probes are part of the result set that will
			    		// be lost, so they go together with the mutations. The probe status cell
			    		// is then reset before any other cleanup.
			    		option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_PAMARRAY_MUT_PROBE_MSG"),
								MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			    		
			    		if(option == JOptionPane.YES_OPTION) {
			    			
			    			DataManager.getMutationModule().deleteMutations(seqNo);
			    			//delete the pamarray probes
			    			DataManager.getPamArrayProbeModule().deleteProbes(seqNo);
							//set the status column of the seq
							DataManager.getStatusModule().updateStatus(seqNo, 102, 109);
							frame.getMLPAMutationManager().removeMutations(seqNo);
					        frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], seqInfo.getTableIndex(), GUIConstants.PROBE_STATUS_COLUMN);
					        //update info in file and db
					        frame.getApp();
							PApplication.itsSeqModule.updateSeqStatus(seqNo, "PAMARRAYPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
							
							//delete the mlpa probes for the exon and exon combinations
							if(snpSearchStatus == 2) {
							    DataManager.getMlpaProbeDao().deleteProbes(seqNo);
							    DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
					            //update info in file and db
					            frame.getApp();
								PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
							}

							if(mlpaProbeStatus == 2) {
									DataManager.getNeatProbeModule().deleteProbes(seqNo);
									DataManager.getStatusModule().updateStatus(seqNo, 107, 110);
									//update info in file and db
									frame.getApp();
									PApplication.itsSeqModule.updateSeqStatus(seqNo, "NEATPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
							}
			    		}

			    	}else if(mutationStatus == 4) {
				    		// State 4 mirrors state 0: only MLPA exon probes are removed on a yes.
				    		option = JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_EXON_MSG"),
									MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				    		//delete the mlpa probes for the exon and exon combinations
				    		if(option == JOptionPane.YES_OPTION && snpSearchStatus == 2) {
				    			DataManager.getMlpaProbeDao().deleteProbes(seqNo);
				    			DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
					            //update info in file and db
					            frame.getApp();
								PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
				    		}
			    		}
			    	}
	    }

		//delete the feature and also the junctions and splicing results
		if(option == JOptionPane.YES_OPTION) {
			// The selection is read again here; it is expected to be the same sequence as seqInfo
			// above.
			SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
			int selectedSeqNo = selectedSeqInfo.getSeqNo();
			
			//remove the pamarray junctions from the seq -1 used for deleting all
			if(frame.getApp().getAppMode() == 102) {
				int[] selectedFeatureRow = frame.getFeaturePanel().getTable().getSelectedRows();
				if(selectedFeatureRow.length > 0) {
					int isPamArray = DataManager.getPamArrayProbeModule().getProbeSearchStatus(selectedSeqNo, -1);
					if(isPamArray == 1) {
						DataManager.getPamArrayProbeModule().deleteJunctions(selectedSeqNo, -1);
						DataManager.getPamArrayMlpaModule().deleteMlpaInfo(selectedSeqNo, -1);
						//set the pamarray status of the seq
						frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], frame.getSearchStatusTable().getSelectedRow(), 1);			
						//update info in file and db
						PApplication.itsSeqModule.updateSeqStatus(selectedSeqNo, "PAMARRAYPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
					    DataManager.getStatusModule().updateStatus(selectedSeqNo, 102, 109);	
					}		
				}
			}else {
				//remove the pamarray junctions from the seq -1 used for deleting all
				int isPamArray = DataManager.getPamArrayProbeModule().getProbeSearchStatus(selectedSeqNo, -1);
				if(isPamArray == 1) {
					DataManager.getPamArrayProbeModule().deleteJunctions(selectedSeqNo, -1);
					DataManager.getPamArrayMlpaModule().deleteMlpaInfo(selectedSeqNo, -1);
					//update info in file and db
					PApplication.itsSeqModule.updateSeqStatus(selectedSeqNo, "PAMARRAYPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
				    DataManager.getStatusModule().updateStatus(selectedSeqNo, 102, 109);	
				}		
			}
			
			// Gathers the feature number from column 3 of every selected row and notes whether any
			// selected row's name contains the lowercase "exon".
			JTable featureTable = frame.getFeaturePanel().getFeatureTable();
			int[] selectedRow = featureTable.getSelectedRows();
			List toDeleteList = new ArrayList();
			boolean splitExon = false;
			for(int i = 0; i < selectedRow.length; i++) {
				toDeleteList.add((Integer)featureTable.getModel().getValueAt(selectedRow[i], 3));
				if(featureTable.getModel().getValueAt(selectedRow[i], 0).toString().indexOf("exon") > -1) splitExon = true;
			}

			// With only two rows, one of them an intron, deleting an exon deletes both rows.
			// Example: rows "exon..." and "intron..." with the exon selected put both feature
			// numbers in the list.
			if(featureTable.getRowCount() == 2 && splitExon) {
				//remove per exon not per intron
				String value1 = (String)featureTable.getModel().getValueAt(0, 0);
				String value2 = (String)featureTable.getModel().getValueAt(1, 0);
				if(value1.indexOf("intron") > -1 || value2.indexOf("intron") > -1) {
					toDeleteList = new ArrayList();
					toDeleteList.add((Integer)featureTable.getModel().getValueAt(0, 3));
					toDeleteList.add((Integer)featureTable.getModel().getValueAt(1, 3));
				}
			}else if(featureTable.getRowCount() == 3 && splitExon) {
					//remove per exon not per intron
					String value1 = (String)featureTable.getModel().getValueAt(0, 0);
					String value2 = (String)featureTable.getModel().getValueAt(1, 0);
					String value3 = (String)featureTable.getModel().getValueAt(2, 0);
					// With three rows, at least two of them introns, deleting an exon deletes all
					// three rows.
					if((value1.indexOf("intron") > -1 && value2.indexOf("intron") > -1 ) ||
					   (value1.indexOf("intron") > -1 && value3.indexOf("intron") > -1) ||
					   (value2.indexOf("intron") > -1 && value3.indexOf("intron") > -1)) {
						toDeleteList = new ArrayList();
						toDeleteList.add((Integer)featureTable.getModel().getValueAt(0, 3));
						toDeleteList.add((Integer)featureTable.getModel().getValueAt(1, 3));
						toDeleteList.add((Integer)featureTable.getModel().getValueAt(2, 3));
					}
			}

			// Order matters: features are deleted first, junction sites are rebuilt from what
			// remains, exons are re-derived by recalculateSelectedExons, and combinations are then
			// updated from the rebuilt exon list.
			DataManager.getSeqFeatureModule().deleteFeatures(selectedSeqNo, toDeleteList);
			DataManager.getJunctionModule().calculateJunctionSites(selectedSeqNo);

			//recalulate the features for the seq if needed
			recalculateSelectedExons();

			//Now add the exons to the feature
			List exons = DataManager.getJunctionModule().getExons(selectedSeqNo);

			DataManager.getJunctionModule().updateCombinations(selectedSeqNo, exons);

			// Any existing splice results are removed together with their junctions and probes,
			// and the splice status cell is reset to the reset label.
			List splices = DataManager.getSpliceModule().getSplices(selectedSeqNo);
			if(!splices.isEmpty()) {
				DataManager.getSpliceModule().deleteSplices(selectedSeqNo);
				DataManager.getSpliceModule().deleteSpliceJunctions(selectedSeqNo);
				DataManager.getSpliceModule().deleteSpliceProbes(selectedSeqNo);
				frame.getSearchStatusTable().setValueAt(PrimerConstants.labelNames[0], selectedSeqInfo.getTableIndex(), GUIConstants.SPLICE_STATUS_COLUMN);
			}

			// Reloads through the frame's feature manager and then selects the first feature row
			// when one exists.
			frame.getFeatureManager().loadFeatureTable();
			if(frame.getFeaturePanel().getTable().getRowCount() > 0) {
				featureTable.getSelectionModel().setSelectionInterval(0, 0);
			}
		}
	}


	/**
	 * Selects the SNP in the SNP panel's selected row for the first selected sequence: it shows
	 * the row's base and position, then marks that SNP "Selected" in the feature module and the
	 * search status table. Nothing happens when no row is selected.
	 */
	final void selectSnpRow() {
		SnpPanel snpPanel = frame.getSnpPanel();
		searchStatusTable = frame.getSearchStatusTable();
		JTable snpTable = snpPanel.getTable();
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
		int seqNo = seqInfo.getSeqNo();
		int selectedRow = snpTable.getSelectedRow();
		if(selectedRow != -1) {

			// The view row index is used directly on the model, so view and model row order must
			// match. Column 3 holds the feature number, column 1 the base and column 2 the
			// position.
			String selectStatus = tableModel.getValueAt(selectedRow, 3).toString();
			String selectBase = tableModel.getValueAt(selectedRow, 1).toString();
			String selectPosition = tableModel.getValueAt(selectedRow, 2).toString();

			//show the snp info in the snp panel
			snpPanel.getTable().setRowSelectionInterval(selectedRow, selectedRow);
			snpPanel.getMutantBaseTxtField().setText(selectBase);
			snpPanel.getSnpPositionTxtField().setText("" + selectPosition);
			snpPanel.getUnselectBtn().setEnabled(true);
			// A non-numeric column 3 leaves the number at 0, which is then passed to selectSnp.
			int selectStatusInt = 0;
			try {
				selectStatusInt = Integer.parseInt(selectStatus);
			}catch(Exception e) {};


			// The status table row comes from the selected sequence's table index, not from the
			// SNP row.
			if(!frame.getSelectedSeqInfo().isEmpty() ) {
				SeqFeatureModule micManager=DataManager.getSeqFeatureModule();
				int selectedSeqInfo = seqInfo.getTableIndex();
				micManager.selectSnp(seqNo, selectStatusInt, 6);
				micManager.setSnpStatus(seqNo,"Selected");
				searchStatusTable.getModel().setValueAt("Selected", selectedSeqInfo, GUIConstants.SNPSTATUS_COLUMN_INDEX);
			}
		}
	}

	/**
	 * Clears the panel fields, then marks the SNP in the SNP panel's selected row as "Not
	 * selected" for the first selected sequence and disables the unselect button.
	 */
	final void unselectSnpRow() {
		SnpPanel snpPanel = frame.getSnpPanel();
		searchStatusTable = frame.getSearchStatusTable();
		JTable snpTable = snpPanel.getTable();

		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");

		//update the info
		if(!frame.getSelectedSeqInfo().isEmpty() ) {
			SeqFeatureModule micManager=DataManager.getSeqFeatureModule();
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
			int seqNo = seqInfo.getSeqNo();
			int selectedSeq = seqInfo.getTableIndex();
			// With no row selected this is -1, getValueAt throws, the exception is swallowed, and
			// status stays 0.
			int selectedRow = snpTable.getSelectedRow();
			int status = 0;
			try {
				status = Integer.parseInt(tableModel.getValueAt(selectedRow, 3).toString());
			}catch(Exception e) {};

			// The status text and the unselect call go to the module before the status table cell
			// is updated.
			micManager.setSnpStatus(seqNo,"Not selected");
			micManager.unselectSnp(seqNo, status, 6);
			searchStatusTable.getModel().setValueAt("Not selected", selectedSeq, GUIConstants.SNPSTATUS_COLUMN_INDEX);
			snpPanel.getUnselectBtn().setEnabled(false);
		}
	}

	/**
	 * Mode 99 deletes MLPA SNP rows; every other mode deletes plain SNP features.
	 */
	@Override
	public void prepare() {
		if(frame.getApp().getAppMode() == 99) {
			deleteMlpaSnp();
		}
		else{
			deleteSnp();
		}
	}

	/**
	 * Empties the plain SNP, exon and MLPA SNP models and clears the panel fields; the junction
	 * model keeps its rows.
	 */
	@Override
	public void cleanUp() {
		//clear the existing rows
		((PDefaultTableModel)tableModel).deleteAllRows();
		SnpPanel snpPanel = frame.getSnpPanel();
		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");

		((PDefaultTableModel)exonTableModel).deleteAllRows();
		((PDefaultTableModel)snpTableModel).deleteAllRows();
	}

	/**
	 * The task's load and analyze steps do nothing here; the work happens in prepare,
	 * finishAnalysis and showResults.
	 */
	@Override
	public void loadData() {}

	@Override
	public void analyzeData() {}

	/**
	 * Binds the three actions to their panel buttons.
	 */
	public void setupActions() {
		SnpPanel snpPanel = frame.getSnpPanel();
		snpPanel.getSelectBtn().setAction(selectSnpAction);
		snpPanel.getUnselectBtn().setAction(unselectSnpAction);

		FeaturePanel featurePanel = frame.getFeaturePanel();
		featurePanel.getRemBtn().setAction(removeFeatureAction);
		
		// The mnemonic is set after setAction, because setAction reconfigures the button from the
		// action's properties.
		featurePanel.getRemBtn().setMnemonic(KeyEvent.VK_D);
	}

	/**
	 * Reloads the SNP panel for the first selected sequence and sets the selection to match the
	 * sequence's SNP status. "Selected" highlights and shows the chosen SNP, "Not selected"
	 * highlights it but disables unselect, and any other status disables the panel. Mnemonics S
	 * and U are set at the end.
	 */
	@Override
	public void finishAnalysis() {
		SnpPanel snpPanel = frame.getSnpPanel();
		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");

		SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);

		SeqFeatureModule micManager=DataManager.getSeqFeatureModule();
		// Replaces the SNP model's rows with the sequence's SNP rows from the feature module.
		Vector snpData = micManager.getSnpRows(seqInfo.getSeqNo());
		((PDefaultTableModel)tableModel).setModel(snpData);

		//select the snp position for the seq
		SeqFeature snpFeature = micManager.getSelectedSnp(seqInfo.getSeqNo());

		// With no selected SNP the row stays 0, so the first SNP row is highlighted.
		int selectedRow = 0;
		if(snpFeature != null) {
			selectedRow = findSnpRow(snpFeature);
		}

		// The status comes from getSelectedSeqInfoNew, not from the list used for the seq number
		// above.
		String seqStatus = ((SelectedSeqInfo)frame.getSelectedSeqInfoNew().get(0)).getSnpStatus();

		//set the status for the snp depending on the selected seqs status
		if(seqStatus.equals("Selected")) {
			// findSnpRow never returns a negative value, so this check holds whenever it is
			// reached.
			if(selectedRow > -1) {
				snpPanel.getTable().addRowSelectionInterval(selectedRow, selectedRow);
				showSeqSnp(selectedRow);
			}
		}else if(seqStatus.equals("Not selected")) {
			if(selectedRow > -1) {
				snpPanel.getTable().addRowSelectionInterval(selectedRow, selectedRow);
			}
			snpPanel.getUnselectBtn().setEnabled(false);
		}else{
			snpPanel.setEnabled(false);
			}

		// The no-argument setEnabled call runs in every case, after the branch above.
		snpPanel.setEnabled();

		SnpPanel newSnpPanel = frame.getSnpPanel();
		newSnpPanel.getSelectBtn().setMnemonic(KeyEvent.VK_S);
		newSnpPanel.getUnselectBtn().setMnemonic(KeyEvent.VK_U);
	}

	/**
	 * Shows the first SNP feature of the first selected sequence in the panel at the given row;
	 * nothing is shown when the sequence has no SNP features.
	 */
	public void showSeqSnp(int slectedRow) {
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
		int seqNo = seqInfo.getSeqNo();
		List snpFeature = DataManager.getSeqFeatureModule().getSnpFeatures(seqNo);

		if(!snpFeature.isEmpty()) {
			SeqFeature snp = (SeqFeature)snpFeature.get(0);
			//setup the snp position for the selected seq
			frame.getSnpPanel().setSnpPosAndBase(slectedRow, snp.getBase(), snp.getStartPos());

		}
	}



	/**
	 * The task's result step opens the SNP add dialog.
	 */
	@Override
	public void showResults() {
		addSnp();
	}

	/**
	 * The method argument is ignored; this always opens the combined SNP and exon dialog.
	 */
	public void addSnpExonEvent(@SuppressWarnings("unused") String method) {
			addSnpExon();
	}

	/**
	 * Asks whether to delete all SNPs of the first selected sequence or only the selected one,
	 * then refreshes the results on a yes. The panel is told whether the sequence's SNP is
	 * currently selected and whether the table holds a single row.
	 */
	private void deleteSnp() {
		frame.getSeqInfoTabPane().setSelectedIndex(1);
		frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB);

		List seqs = frame.getSelectedSeqInfo();
		if(seqs.isEmpty()) return;
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqs.get(0);

		// The status cell must hold a String, which is blank when the sequence has no SNPs.
		String selectedSeqInfo = (String)frame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);

		// Every status other than "Not selected", including blank, counts as a selected SNP.
		boolean snpRowSelected = true;
		if(selectedSeqInfo.equals("Not selected")) {
			snpRowSelected = false;
		}

		boolean snpRowCountOne = false;
		if(frame.getSnpPanel().getTable().getRowCount() == 1) {
			snpRowCountOne = true;
		}

		SNPDeletePanel deletePanel = new SNPDeletePanel(snpRowSelected,snpRowCountOne);

		int res = JOptionPane.showConfirmDialog(frame,deletePanel,
				MenuBundle.getValue("DELETE_SNP_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

		// Any answer other than YES_OPTION, including closing the dialog, leaves everything
		// unchanged.
		if(res == JOptionPane.YES_OPTION) {
			int seqNo = seqInfo.getSeqNo();

			//remove the snp or the selected snp based on the option
			if(deletePanel.isDeletSelectedSNP()) {
				removeSnpFromSelection(seqNo);
			}else {
				removeSnp(seqNo);
			}
			frame.showResultsPerSeq();
		}
	}
	
	/**
	 * Removes every "Snp" feature of the sequence. If any SNP is in use, the user confirms first,
	 * with a message naming the first used SNP; otherwise deletion goes ahead without asking. The
	 * status is then cleared, the SNP model emptied, the panel fields cleared, and SNP controls
	 * disabled.
	 */
	private void removeSnp(int seqNo) {
		try {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
			SeqFeatureModule manager = DataManager.getSeqFeatureModule();
			int option = JOptionPane.NO_OPTION;

			// The used-SNP list is read from the manager after hasSnpsInUse, so the message
			// reflects that check.
			if(manager.hasSnpsInUse(seqNo)) {
				List usedSNPs = manager.getUsedSnps();
				option = JOptionPane.showConfirmDialog(frame,buildSnpListMessage(usedSNPs),
						MenuBundle.getValue("DELETE_SNP_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			}else {
				option = JOptionPane.YES_OPTION;
			}
			if(option == JOptionPane.YES_OPTION) {
				//remove the snp from the seq
				manager.deleteFeaturesOfType(seqNo,"Snp");
				manager.setSnpStatus(seqNo,"");
				searchStatusTable.getModel().setValueAt("", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
				((PDefaultTableModel)tableModel).getDataVector().removeAllElements();
				((PDefaultTableModel)tableModel).fireTableDataChanged();
				SnpPanel snpPanel = frame.getSnpPanel();
				snpPanel.getMutantBaseTxtField().setText("");
				snpPanel.getSnpPositionTxtField().setText("");
				frame.disableSnp();
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	String getSnpInUseMessage(){
		return MSGBundle.getValue("SNP_IS_IN_USE");
	}

	/**
	 * Builds the in-use warning from at most the first SNP, adding " ..." when there are more.
	 * Example: two SNPs with the first being base A at 120 give "Some SNPs {  A / 120  ... } are
	 * in use" followed by the question. An empty list gives empty braces.
	 */
	String buildSnpListMessage(List usedSNPs) {
		StringBuffer buffer = new StringBuffer();
		SeqFeature snpFeature;
		// The i < 1 bound limits the listed SNPs to one.
		for(int i = 0; i < usedSNPs.size() && i < 1; i++) {
			snpFeature = (SeqFeature) usedSNPs.get(i);
			buffer.append(" " + snpFeature.getBase() + " / " + snpFeature.getStartPos() + " ");
		}
		if(usedSNPs.size() > 1) {
			buffer.append(" ...");
		}
		String message = "Some SNPs { " + buffer.toString() + " } " +
								"are in use \n Do u still want to delete.";
		return message;
	}

	/**
	 * Deletes one SNP feature of the sequence, namely the first one returned by getSnpFeatures,
	 * asking first if that SNP is in use. It also removes the selected row from the SNP model.
	 * With more rows left the status becomes "Not selected"; with none left the status is cleared
	 * and SNP controls are disabled.
	 */
	private void removeSnpFromSelection(int seqNo) {
		try {
			frame.getSeqInfoTabPane().setSelectedIndex(1);
			frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB);
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
			SnpPanel snpPanel = frame.getSnpPanel();
			snpPanel.getMutantBaseTxtField().setText("");
			snpPanel.getSnpPositionTxtField().setText("");
			SeqFeatureModule manager = DataManager.getSeqFeatureModule();
			List snpFeatures = manager.getSnpFeatures(seqInfo.getSeqNo());
			// An empty feature list throws here, and the catch below prints the exception.
			SeqFeature snpFeature = (SeqFeature)snpFeatures.get(0);
			int snpNo = snpFeature.getFeatureNo();
			int res = JOptionPane.NO_OPTION;
			if(manager.isSnpInUse(seqNo,snpNo)) {
				res = JOptionPane.showConfirmDialog(frame,getSnpInUseMessage(),
						MenuBundle.getValue("DELETE_SNP_TITLE"),
						JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			}else {
				res = JOptionPane.YES_OPTION;
			}

			if(res == JOptionPane.YES_OPTION) {
				manager.deleteSnp(seqNo, snpNo);
				// The row count is read before the row is removed, so a value above 1 means at
				// least one SNP row will remain.
				if(tableModel.getRowCount() > 1) {
					manager.setSnpStatus(seqNo,"Not selected");
					searchStatusTable.getModel().setValueAt("Not selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
					((PDefaultTableModel)tableModel).getDataVector().removeElementAt(snpPanel.getTable().getSelectedRow());
					((PDefaultTableModel)tableModel).fireTableDataChanged();
				}else {
					// Removing the last row clears the status to blank, the value that deleteSnp
					// and the toggle methods treat as "no SNPs".
					manager.setSnpStatus(seqNo,"");
					searchStatusTable.getModel().setValueAt("", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
					((PDefaultTableModel)tableModel).getDataVector().removeAllElements();
					((PDefaultTableModel)tableModel).fireTableDataChanged();
					frame.disableSnp();

				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the SNP add dialog for the first selected sequence, with the SNPs the MLPA DAO holds
	 * for it. On acceptance, the chosen SNPs are added as features and new ones saved through the
	 * DAO. The last chosen SNP becomes the selected one, the statuses are set, and the last SNP
	 * table row is highlighted.
	 */
	private void addSnp() {
		JTable searchStatusTable = frame.getSearchStatusTable();
		int selectedRows[] = searchStatusTable.getSelectedRows();
		frame.setSelectedSeqTab(1);
		List selectedSeqInfo1 = new ArrayList();

		SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
		String accNo = seqInfo.getAccNo();
		String organismName = seqInfo.getAccNo();
		int selectedSeq = seqInfo.getSeqNo();

		// The DAO's SNPs for the sequence are passed in so the dialog can show them.
		List snpList = DataManager.getMlpaProbeDao().getSnps(selectedSeq);

		List selectedSNPList;
		SNPAddDlg addSNPDlg = new SNPAddDlg(frame,organismName,seqInfo,snpList,
										FileBundle.getValue("ADDSNP_HELP_INDEX") + ".htm");

		int res = addSNPDlg.showDlg();
		selectedSeqInfo1 = null;
		List selectedSNPInfoList = new ArrayList();
		List newSNPInfoList = new ArrayList();
		// A dialog result of 0 is treated as acceptance, as in the other dialog methods.
		if(res == 0) {
			int snpNo,status;
			selectedSNPList = addSNPDlg.getSnpList();
			newSNPInfoList = addSNPDlg.getNewSnpList();

			try {
				SeqFeatureModule snpManager = DataManager.getSeqFeatureModule();
				//update the snp hits info, if any of the selected snps
				//has a hit
				if(!selectedSNPList.isEmpty()) {
					frame.getSearchStatusTable();
					List toAddList = new ArrayList();
					List toAddNewList = new ArrayList();
					for(int j = 0; j < selectedSNPList.size(); j++) {
						toAddList.add((SeqFeature)selectedSNPList.get(j));
					}
					for(int j = 0; j < newSNPInfoList.size(); j++) {
						toAddNewList.add((SeqFeature)newSNPInfoList.get(j));
					}
					// Newly entered SNPs are saved only inside this block, so they are dropped
					// when no SNP is chosen in the dialog.
					snpManager.addFeatures(toAddList);
					DataManager.getMlpaProbeDao().addSnps(toAddNewList);
					// The last list entry becomes the selected SNP. Example: with three chosen
					// SNPs, the one at index 2 is selected.
					SeqFeature selectedSNP = (SeqFeature)selectedSNPList.get(selectedSNPList.size() - 1 );
					status = selectedSNP.getFeatureNo();
					snpManager.selectSnp(seqInfo.getSeqNo(), status, 6);
					snpManager.setSnpStatus(seqInfo.getSeqNo(),"Selected");

					// The MLPA SNP status is refreshed from the DAO before the plain status cell
					// is set to "Selected".
					updateMlpaSnpStatus(seqInfo.getSeqNo());
					searchStatusTable.getModel().setValueAt("Selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX );
					frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB);
					int seqNo = 0;
					frame.disableSnp();
					frame.showResultsPerSeq();

					int rowCount = frame.getSnpPanel().getTable().getRowCount();
					// The row-count guard keeps an empty table from getting the interval -1..-1.
					if(rowCount > 0) frame.getSnpPanel().getTable().addRowSelectionInterval(rowCount - 1, rowCount - 1);
				}

			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adds the exons and SNPs chosen in the dialog to the selected sequence.
	 */
	private void addSnpExon() {
	   // Exons chosen in the dialog are added first and their junctions calculated, then chosen
	   // SNPs are added and the last one is selected. Unlike addSnp, nothing is saved through the
	   // MLPA DAO.
	   JTable searchStatusTable = frame.getSearchStatusTable();
	   int selectedRows[] = searchStatusTable.getSelectedRows();
	   frame.setSelectedSeqTab(1);

	  SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
	  String accNo = seqInfo.getAccNo();
	  String organismName = seqInfo.getAccNo();

	   SNPExonAddDlg addSNPDlg = new SNPExonAddDlg(frame,organismName,seqInfo,
	   										FileBundle.getValue("ADDSNP_HELP_INDEX") + ".htm",
	   										FileBundle.getValue("ADDSNP_EXON_HELP_INDEX") + ".htm");

		// A result of 0 means the dialog was accepted; any other result leaves the sequence
		// unchanged.
		int res = addSNPDlg.showDlg();
		List selectedSeqInfo1 = null;
		List selectedSNPInfoList = new ArrayList();
		List newSNPInfoList = new ArrayList();
		if(res == 0) {
			int snpNo,status;

			List selectedSNPList = addSNPDlg.getSnpList();
			List selectedExonList = addSNPDlg.getExonList();

			try {
				SeqFeatureModule micManager = DataManager.getSeqFeatureModule();

				// Junctions are calculated right after the new exons are saved, and the exon tab
				// is refreshed before any SNP work.
				if(!selectedExonList.isEmpty()) {
					List toAddList = new ArrayList();
					for(int j = 0; j < selectedExonList.size(); j++) {
						toAddList.add((SeqFeature)selectedExonList.get(j));
					}
					micManager.addFeatures(toAddList);
					//calulate the junctions and splice sites for the newly added
					//exons
				    micManager.calculateJunctions(seqInfo.getSeqNo());
				    frame.setSelectedResultTab(GUIConstants.EXON_RESULT_TAB);
					frame.showResultsPerSeq();
				}

				if(!selectedSNPList.isEmpty()) {
					frame.getSearchStatusTable();
					List toAddList = new ArrayList();
					for(int j = 0; j < selectedSNPList.size(); j++) {
						toAddList.add((SeqFeature)selectedSNPList.get(j));
					}
					micManager.addFeatures(toAddList);

					SeqFeature selectedSNP = (SeqFeature)selectedSNPList.get(selectedSNPList.size() - 1 );
					status = selectedSNP.getFeatureNo();
					micManager.selectSnp(seqInfo.getSeqNo(), status, 6);
					micManager.setSnpStatus(seqInfo.getSeqNo(),"Selected");
					searchStatusTable.getModel().setValueAt("Selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX );
					frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB);
					int seqNo = 0;
					frame.disableSnp();
					frame.showResultsPerSeq();

					int rowCount = frame.getSnpPanel().getTable().getRowCount();
					// This interval is set without the row-count guard used in addSnp; an empty
					// table makes it throw into the catch below.
					frame.getSnpPanel().getTable().addRowSelectionInterval(rowCount - 1, rowCount - 1);

				}

			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lets the user pick exon combinations for every selected sequence. Sequences with mutations,
	 * probe results, set membership or splices are first reported in a message log and may be
	 * excluded. The remaining sequences' exons and stored combinations are then passed to
	 * AddExonCombinationDlg. On acceptance, each sequence's exons are rewritten, recalculated, and
	 * saved with the new combinations.
	 */
	public void addExonCombination() {

		JTable searchStatusTable = frame.getSearchStatusTable();
		int selectedRows[] = searchStatusTable.getSelectedRows();
		frame.setSelectedSeqTab(1);
		SelectedSeqInfo seqInfo;

		// Mode 2 shows the result tab after EXON_RESULT_TAB, both before and after the dialog.
		if(frame.getApp().getAppMode() == 2) {
	    	   frame.setSelectedResultTab(GUIConstants.EXON_RESULT_TAB + 1);
	    }

		seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
		seqInfo.getAccNo();
		seqInfo.getAccNo();

		List selectedSeqInfoedSeq1 = new ArrayList();
		List seqInfoeedSeq = frame.getSelectedSeqInfo();

		// Both maps are keyed by accession: one maps to the sequence's Exon list and the other to
		// its stored combinations.
		Map seqAndExonMap = new HashMap();
		Map possibleMap = new HashMap();

		List excludedExonSeqList = new ArrayList();
		List selectedSeqInfoedSeq = frame.getSelectedSeqInfo();

		List excludedCombinationSeqList = new ArrayList();
		List mutatedSeqList = new ArrayList();
		List probeResultSeqList = new ArrayList();
		List setSeqList = new ArrayList();
		List cancelledSeqList = new ArrayList();

		String mutationMsg = MSGBundle.getValue("SEQ_HAVE_MUTATIONS");
		String probeResultMsg = MSGBundle.getValue("SEQ_HAVE_PROBE_RESULTS");
		String setMsg = MSGBundle.getValue("SEQ_BELONG_TO_SET");

		// Sorts each selected sequence into message lists by its states; a sequence with splices
		// is also noted separately, whatever its other states.
		for(int i = 0; i < selectedSeqInfoedSeq.size(); i++ ) {
			SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)selectedSeqInfoedSeq.get(i);
			int seqNo = seqInfo1.getSeqNo();
			String seqName = seqInfo1.getAccNo();

			List splices = DataManager.getSpliceModule().getSplices(seqNo);
			if(!splices.isEmpty())  {
				excludedExonSeqList.add(seqInfo1);
			}

			int snpSearchStatus = getExonSnpState(seqNo);
			int mutationStatus = getMutationState(seqNo);
			int neatProbeState = getNeatProbeState(seqNo);

			// Mode 107 sorts by NEAT probe state; other modes sort by mutation state. Both first
			// send states 3 to the set list and any state 2 or exon probes to the probe-result
			// list.
			if(frame.getApp().getAppMode() == 107 ) {

				if(mutationStatus != 3 && neatProbeState != 3) {
					if(neatProbeState != 2 && mutationStatus != 2 && snpSearchStatus != 2) {
						if(neatProbeState == 1) {
							mutatedSeqList.add(seqName);
							mutationMsg += (seqName + "\n");
						}else if(neatProbeState == 0) {
							excludedCombinationSeqList.add(seqName);
						}else if(neatProbeState == 4) {
							cancelledSeqList.add(seqName);
						}
					}else {
						probeResultSeqList.add(seqName);
						probeResultMsg += (seqName + "\n");
					}
				}else {
					setSeqList.add(seqName);
					setMsg += (seqName + "\n");
				}
			}else if(mutationStatus != 3 && neatProbeState != 3) {
				// Example outside mode 107: mutation state 1 with NEAT state 0 and no exon probes
				// gives the mutation list, state 0 gives the combination list with no message, and
				// state 4 gives the cancelled list.
				if(neatProbeState != 2 && mutationStatus != 2 && snpSearchStatus != 2) {
					if(mutationStatus == 1) {
						mutatedSeqList.add(seqName);
						mutationMsg += (seqName + "\n");
					}else if(mutationStatus == 0) {
						excludedCombinationSeqList.add(seqName);
					}else if(mutationStatus == 4) {
						cancelledSeqList.add(seqName);
					}
				}else {
					probeResultSeqList.add(seqName);
					probeResultMsg += (seqName + "\n");
				}
			}else {
				setSeqList.add(seqName);
				setMsg += (seqName + "\n");
			}
		}

		// The shared message document is cleared so that only this run's messages are shown.
		PApplication.itsMessageDoc.clear();
		String messages =  "";
		if(mutatedSeqList.size() > 0) {
			messages += mutationMsg;
		}
		if(probeResultSeqList.size() > 0) {
			messages += probeResultMsg;
		}
		if(setSeqList.size() > 0) {
			messages += setMsg + MSGBundle.getValue("SEQ_BELONG_TO_SET1");
		}
		if(excludedExonSeqList.size() > 0) {
			messages += MSGBundle.getValue("EXON_PROBE_ALREADY_EXISTS");
		}


		PApplication.itsMessageDoc.insertNormalMsg(messages);
		ViewLog viewLog = new ViewLog(frame);

		// When there are messages but no cancelled sequences, the log is shown with a Close button
		// and the method stops without opening the dialog.
		if(messages.length() > 0 ) {
			if(cancelledSeqList.isEmpty()) {
				viewLog.setOkCancelBtnTxt("Close", "Cancel");
				viewLog.setMessageOptions("");
				viewLog.showLog(false);
				return;
			}else {
				// When some sequences are cancelled, every sequence named in a message list is
				// removed and the rest go on to the dialog.
				List excludeAnalysisSeqInfos = new ArrayList();
				SelectedSeqInfo seqInfo1;

				for(int i = 0; i < selectedSeqInfoedSeq.size(); i++ ) {
					seqInfo1 = (SelectedSeqInfo)selectedSeqInfoedSeq.get(i);

					for(int j = 0; j < mutatedSeqList.size(); j++) {
						String seqName = (String)mutatedSeqList.get(j);
						if(seqInfo1.getAccNo().equals(seqName)) {
							excludeAnalysisSeqInfos.add(seqInfo1);
							break;
						}
					}

					for(int j = 0; j < probeResultSeqList.size(); j++) {
						String seqName = (String)probeResultSeqList.get(j);
						if(seqInfo1.getAccNo().equals(seqName)) {
							excludeAnalysisSeqInfos.add(seqInfo1);
							break;
						}
					}

					for(int j = 0; j < setSeqList.size(); j++) {
						String seqName = (String)setSeqList.get(j);
						if(seqInfo1.getAccNo().equals(seqName)) {
							excludeAnalysisSeqInfos.add(seqInfo1);
							break;
						}
					}

					for(int j = 0; j < excludedExonSeqList.size(); j++) {
						String seqName = ((SelectedSeqInfo)excludedExonSeqList.get(j)).getAccNo();
						if(seqInfo1.getAccNo().equals(seqName)) {
							excludeAnalysisSeqInfos.add(seqInfo1);
							break;
						}
					}
				}

				// removeAll drops every flagged entry, even one added more than once. The dialog
				// list is then rebuilt from what remains, and the method stops if nothing is left.
				selectedSeqInfoedSeq.removeAll(excludeAnalysisSeqInfos);
				seqInfoeedSeq = new ArrayList(selectedSeqInfoedSeq);
				if(seqInfoeedSeq.size() <= 0) {
					viewLog.setOkCancelBtnTxt("Close", "Cancel");
					viewLog.setMessageOptions("");
					viewLog.showLog(false);
					return;
				}else {
					viewLog.setOkCancelBtnTxt("OK", "Cancel");
					viewLog.setMessageOptions("");
					viewLog.showLog(false);
				}
			}
		}
		// Runs for every remaining sequence and fills both maps.
		for(int i = 0; i < selectedSeqInfoedSeq.size(); i++ ) {
			SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)selectedSeqInfoedSeq.get(i);
			int seqNo = seqInfo1.getSeqNo();

			List exonFeatures = DataManager.getSeqFeatureModule().getFeaturesOfType(seqNo, "exon");

			//convert the exon features to exon
			List exon = new ArrayList();
			for(int j = 0; j < exonFeatures.size(); j++) {
				SeqFeature feature = (SeqFeature)exonFeatures.get(j);
				// Exons are numbered from 1 in the order getFeaturesOfType returns them and named
				// "Exon" plus that number.
				exon.add(new Exon(j + 1, feature.getStartPos(), feature.getEndPos(), "Exon" + (j + 1)));
			}
			seqAndExonMap.put(seqInfo1.getAccNo(), exon);

			List junctions = DataManager.getJunctionModule().getExons(seqNo);
			List mlpaFeatureCombinations = DataManager.getJunctionModule().getCombinationsByState(seqNo, 3);

			// Replaces each combination's exon indexes with positions in the junction module's
			// exon list, found by matching the names in the combination's name.
			mapExonIndexes(junctions,mlpaFeatureCombinations);
			possibleMap.put(seqInfo1.getAccNo(), mlpaFeatureCombinations);
		}

		AddExonCombinationDlg addExonCombinationDlg;
		// Mode 102 also gives the dialog a status per selected row: "mRNA" when the PAM array
		// module reports mutations, or else the probe status cell.
		if(frame.getApp().getAppMode() == 102) {
			List seqInfo22 = frame.getSelectedSeqInfo();
			List mutationStatuses = new ArrayList();

			for(int i = 0; i < seqInfo22.size(); i++) {
				// selectedRows[i] is assumed to line up with the i-th selected SelectedSeqInfo; both come
				// from the same table selection.
				String status = (String)searchStatusTable.getModel().getValueAt(selectedRows[i], GUIConstants.PROBE_STATUS_COLUMN);
				int seqNo = ((SelectedSeqInfo)seqInfo22.get(i)).getSeqNo();

				if(hasMutation(seqNo)) {
					mutationStatuses.add("mRNA");
				}else {
					mutationStatuses.add(status);
				}
			}

			addExonCombinationDlg = new AddExonCombinationDlg(frame,seqInfoeedSeq,mutationStatuses, seqAndExonMap, possibleMap);
		}else{
			addExonCombinationDlg = new AddExonCombinationDlg(frame,seqInfoeedSeq, seqAndExonMap, possibleMap);
		}

		// A result of 0 means accepted; any other result leaves every sequence unchanged.
		int res = addExonCombinationDlg.showDlg();
		selectedSeqInfoedSeq1 = null;
		List newSNPInfoList = new ArrayList();
		if(res == 0) {
			for(int i = 0; i < selectedSeqInfoedSeq.size(); i++ ) {
				SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)selectedSeqInfoedSeq.get(i);

				Map mappedExons = addExonCombinationDlg.getExonMap();
				List seqExons;

				int startPos, endPos,seqNo = -1;
				String name,seq = null;
				seqNo = seqInfo1.getSeqNo();
				seq = seqInfo1.getAccNo();
				// The dialog's exon map must hold a list for every remaining accession, because a
				// missing entry fails at seqExons.size().
				seqExons = (List)mappedExons.get(seq);
				List features = new ArrayList();

				for(int j = 0; j < seqExons.size(); j++) {
					Exon ex = (Exon)seqExons.get(j);
					startPos = ex.getStartPos();
					endPos = ex.getEndPos();
					name = ex.getExonName();
					String type = "";
					// A name containing "EXON" in any case becomes an exon and any other name
					// becomes an intron. Example: "Intron2" gives intron and "exon3" gives exon.
					if(ex.getExonName().toUpperCase().indexOf("EXON") > -1) {
						type = "exon";
					}else {
						type = "intron";
					}

					SeqFeature feature = new SeqFeature();
					feature.setType(type);
					// Feature numbers run from 0 in dialog order; recalculateExons later renumbers
					// them.
					feature.setFeatureNo(j);
					feature.setStartPos(startPos);
					feature.setEndPos(endPos);
					feature.setSelected(true);
					feature.setName(name);
					feature.setSeqNo(seqNo);

					features.add(feature);
				}
				SeqFeatureModule snpManager = DataManager.getSeqFeatureModule();
				// Finds the first entry with the same accession in the same list, so this equals
				// seqNo unless two entries share an accession.
				int seqNo1 = findSeqNo(selectedSeqInfoedSeq, seq);
				// saveFeatures is given the whole exon and intron list for the sequence, then
				// junction sites and combinations are rebuilt from it.
				snpManager.saveFeatures(seqNo1, features);
				//calulate the junctions and splice sites for the new exons
			    DataManager.getJunctionModule().calculateJunctionSites(seqNo1);
			    List junctions = DataManager.getJunctionModule().getExons(seqNo1);
			    DataManager.getJunctionModule().updateCombinations(seqNo1,junctions);
			    // Re-derives exons through AlignmentCalculator and rebuilds junctions and
			    // combinations again.
			    recalculateExons(seqInfo1);

			    //once exons are combined their indexes change, so map the
			    //indexes of the combined exons to the exon numbers
			    List currentJunctions = DataManager.getJunctionModule().getAllCombinations(seqNo1);

				List exonCombinations = (List)addExonCombinationDlg.getExonCombinationMap().get(seq);
				ExonCombination combination;

				// Only combinations not yet mapped are converted: each dialog index is replaced by
				// the number of the exon at that position in junctions, read before recalculation.
				// Example: indexes [0, 2] over exons numbered 1, 2, 3 become [1, 3].
				for(int j = 0; j < exonCombinations.size(); j++) {
				    combination = (ExonCombination) exonCombinations.get(j);
					if(!combination.isMapped()) {
						int[] exonIndexes = combination.getExonIndexes();

						for(int k1 = 0; k1 < exonIndexes.length; k1++) {
							int indx = exonIndexes[k1];
							Exon ex = (Exon)junctions.get(indx);
							exonIndexes[k1] = ex.getNo();
						}
					}
				}
				// New combinations are added after the stored ones, junction sites are recomputed,
				// and the whole list is saved in one call.
				currentJunctions.addAll(exonCombinations);
				DataManager.getJunctionModule().calculateJunctionSites(seqNo1);
				DataManager.getJunctionModule().saveCombinations(seqNo1,currentJunctions);
			}
			if(frame.getApp().getAppMode() == 2) {
		    	   frame.setSelectedResultTab(GUIConstants.EXON_RESULT_TAB + 1);
		    }
			frame.showResultsPerSeq();
		}
	}

	/**
	 * Prepares exon probe design for the selected sequences. Sequences that already have MLPA exon
	 * probes are listed, and the user must agree to lose them; those probes are then deleted and
	 * their status reset. The same combination dialog and save steps as addExonCombination follow.
	 */
	public void addExonProbes() {
		JTable searchStatusTable = frame.getSearchStatusTable();
		int selectedRows[] = searchStatusTable.getSelectedRows();
		frame.setSelectedSeqTab(1);
		frame.setSelectedResultTab(GUIConstants.EXON_PROBE_RESULT_TAB);

		SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
		String accNo = seqInfo.getAccNo();
		String organismName = seqInfo.getAccNo();

		List selectedSeqInfoedSeq1 = new ArrayList();
		List seqInfoeedSeq = frame.getSelectedSeqInfo();

		Map seqAndExonMap = new HashMap();
		Map possibleMap = new HashMap();

		List selectedSeqInfoedSeq = frame.getSelectedSeqInfo();
		List excludedExonSeqList = new ArrayList();

		String describe = MSGBundle.getValue("SEQ_HAVE_EXON_PROBE");

		// A sequence counts as having probes when getExonSnpState returns 2, and its accession is
		// added to the warning text.
		for(int i = 0; i < selectedSeqInfoedSeq.size(); i++ ) {
			SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)selectedSeqInfoedSeq.get(i);
			int seqNo = seqInfo1.getSeqNo();
			String seqName = seqInfo1.getAccNo();

			int snpSearchStatus = getExonSnpState(seqNo);
			if(snpSearchStatus == 2) {
				excludedExonSeqList.add(seqInfo1);
				describe += (seqName + "\n");
			}
		}

		PApplication.itsMessageDoc.clear();
		String messages =  "";
		// The warning appears only when at least one sequence has probes; otherwise processing
		// goes straight to the dialog.
		if(excludedExonSeqList.size() > 0) {
			messages += describe;
			messages += "will be lost. Continue?";
		}

		boolean delResults = false;
		PApplication.itsMessageDoc.insertNormalMsg(messages);

		ViewLog viewLog = new ViewLog(frame);
		viewLog.setTitle("Results Already Exists");
		if(messages.length() > 0 ) {
			viewLog.setOkCancelBtnTxt("Yes", "No");
			viewLog.setMessageOptions("");
			// showLog(true) returning 0 is the Yes answer; any other answer stops without deleting
			// anything.
			if(viewLog.showLog(true) == 0) {
				delResults = true;
			}else {
				return;
			}
		}

		// Probes are deleted only for the listed sequences, before the dialog opens, so cancelling
		// the dialog afterwards does not restore them.
		if(delResults){
			for(int i = 0; i < excludedExonSeqList.size(); i++) {
				SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)excludedExonSeqList.get(i);
				int seqNo = seqInfo1.getSeqNo();
				DataManager.getMlpaProbeDao().deleteProbes(seqNo);

				//set the status of the seq
				DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
		        frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], seqInfo1.getTableIndex(), GUIConstants.PROBE_STATUS_COLUMN);
		        //update info in file and db
		        frame.getApp();
				PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
			}
		}


		// Builds the same exon and combination maps as addExonCombination for every selected
		// sequence.
		for(int i = 0; i < selectedSeqInfoedSeq.size(); i++ ) {
			SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)selectedSeqInfoedSeq.get(i);
			int seqNo = seqInfo1.getSeqNo();

			List exonFeatures = DataManager.getSeqFeatureModule().getFeaturesOfType(seqNo, "exon");
			//convert the exon features to exon
			List exon = new ArrayList();
			for(int j = 0; j < exonFeatures.size(); j++) {
				SeqFeature feature = (SeqFeature)exonFeatures.get(j);
				exon.add(new Exon(j + 1, feature.getStartPos(), feature.getEndPos(), "Exon" + (j + 1)));
			}
			seqAndExonMap.put(seqInfo1.getAccNo(), exon);

			List junctions = DataManager.getJunctionModule().getExons(seqNo);
			List mlpaFeatureCombinations = DataManager.getJunctionModule().getCombinationsByState(seqNo, 3);

			mapExonIndexes(junctions,mlpaFeatureCombinations);
			possibleMap.put(seqInfo1.getAccNo(), mlpaFeatureCombinations);
		}

		AddExonCombinationDlg addExonCombinationDlg;
		// The dialog gets no per-row status list here, whatever the app mode.
		addExonCombinationDlg = new AddExonCombinationDlg(frame,seqInfoeedSeq, seqAndExonMap, possibleMap);

		int res = addExonCombinationDlg.showDlg();
		selectedSeqInfoedSeq1 = null;
		List newSNPInfoList = new ArrayList();
		// Accepted results are converted and saved exactly as in addExonCombination.
		if(res == 0) {
			for(int i = 0; i < selectedSeqInfoedSeq.size(); i++ ) {
				SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)selectedSeqInfoedSeq.get(i);

				Map mappedExons = addExonCombinationDlg.getExonMap();
				List seqExons;

				int startPos, endPos,seqNo = -1;
				String name,seq = null;
				seqNo = seqInfo1.getSeqNo();
				seq = seqInfo1.getAccNo();
				seqExons = (List)mappedExons.get(seq);
				List features = new ArrayList();

				for(int j = 0; j < seqExons.size(); j++) {
					Exon ex = (Exon)seqExons.get(j);
					startPos = ex.getStartPos();
					endPos = ex.getEndPos();
					name = ex.getExonName();
					String type = "";
					if(ex.getExonName().toUpperCase().indexOf("EXON") > -1) {
						type = "exon";
					}else {
						type = "intron";
					}

					SeqFeature feature = new SeqFeature();
					feature.setType(type);
					feature.setFeatureNo(j);
					feature.setStartPos(startPos);
					feature.setEndPos(endPos);
					feature.setSelected(true);
					feature.setName(name);
					feature.setSeqNo(seqNo);

					features.add(feature);
				}
				SeqFeatureModule snpManager = DataManager.getSeqFeatureModule();
				int seqNo1 = findSeqNo(selectedSeqInfoedSeq, seq);
				snpManager.saveFeatures(seqNo1, features);
				//calulate the junctions and splice sites for the new exons
			    DataManager.getJunctionModule().calculateJunctionSites(seqNo1);
			    List junctions = DataManager.getJunctionModule().getExons(seqNo1);
			    DataManager.getJunctionModule().updateCombinations(seqNo1,junctions);
			    recalculateExons(seqInfo1);

			    //once exons are combined their indexes change, so map the
			    //indexes of the combined exons to the exon numbers
			    List currentJunctions = DataManager.getJunctionModule().getAllCombinations(seqNo1);

				List exonCombinations = (List)addExonCombinationDlg.getExonCombinationMap().get(seq);
				ExonCombination combination;

				for(int j = 0; j < exonCombinations.size(); j++) {
				    combination = (ExonCombination) exonCombinations.get(j);
					if(!combination.isMapped()) {
						int[] exonIndexes = combination.getExonIndexes();

						for(int k1 = 0; k1 < exonIndexes.length; k1++) {
							int indx = exonIndexes[k1];
							Exon ex = (Exon)junctions.get(indx);
							exonIndexes[k1] = ex.getNo();
						}
					}
				}
				currentJunctions.addAll(exonCombinations);
				DataManager.getJunctionModule().calculateJunctionSites(seqNo1);
				DataManager.getJunctionModule().saveCombinations(seqNo1,currentJunctions);
			}
			if(frame.getApp().getAppMode() == 2) {
		    	   frame.setSelectedResultTab(GUIConstants.EXON_RESULT_TAB + 1);
		    }
			frame.showResultsPerSeq();
		}
	}

	/**
	 * Returns the seq number of the first entry whose accession matches, or -1 when none does.
	 */
	private int findSeqNo(List selectedSeqInfoedSeq, String seq) {
		for(int i = 0; i < selectedSeqInfoedSeq.size(); i++) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfoedSeq.get(i);
			if(seqInfo.getAccNo().equals(seq)) return seqInfo.getSeqNo();
		}
		return -1;
	}

	/**
	 * Selects a SNP for each selected sequence and marks it "Selected" in the feature module and
	 * the status table, refreshing results after each one. A status of -1 means "use the
	 * sequence's first SNP number".
	 */
	public void setSeqSelected(int status) {
		//select the seq
		List seqInfo = frame.getSelectedSeqInfo();

		for(int i1 = 0; i1 < seqInfo.size(); i1++) {
			SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)seqInfo.get(i1);
			int seqNo = seqInfo1.getSeqNo();
			//update the value of snp status in the model
			if(status == - 1) {
				// After the first sequence replaces -1, status keeps that number, so later
				// sequences use it instead of their own lookup.
				status = DataManager.getSeqFeatureModule().getFirstSnpNo(seqNo);
			}
			// A 0 status returns from the whole method, so any remaining sequences are skipped.
			if(status == 0) return;
			DataManager.getSeqFeatureModule().selectSnp(seqNo, status, 6);
			DataManager.getSeqFeatureModule().setSnpStatus(seqNo,"Selected");
			//update the status in the search status table
			frame.getSearchStatusTable().getModel().setValueAt("Selected", seqInfo1.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);

			// The status table's current selection is passed back to the frame before SNP controls
			// are disabled and results refreshed.
			int[] selectedRow = frame.getSearchStatusTable().getSelectedRows();
			frame.setSelectedRows(selectedRow);
			frame.disableSnp();
			frame.showResultsPerSeq();
		}
	}

	/**
	 * Converts a Snp into a single-position "Snp" feature with an empty name. Example: location
	 * 245 gives start 245, end 245 and location text "245". The SNP number becomes the feature
	 * number.
	 */
	public SeqFeature snpToSequenceData(Snp snp) {
		SeqFeature seqData = new SeqFeature();

		seqData.setSeqNo(snp.getSeqNo());
		seqData.setLocation(snp.getSNPLocation() + "");
		seqData.setEndPos(snp.getSNPLocation());
		seqData.setStartPos(snp.getSNPLocation());
		seqData.setBase(snp.getBase());
		seqData.setName("");
		seqData.setType("Snp");
		seqData.setFeatureNo(snp.getSnpNo());

		return seqData;
	}

	public void setSearchStatusTable(JTable searchStatusTable) {
		this.searchStatusTable = searchStatusTable;
	}

	/**
	 * Returns the sequence data of the first selected sequence for mode 0 (SNP search), 1 (exon
	 * search), 4 (oligo probe) or 5 (oligo match); any other mode, or an empty selection, returns
	 * an empty string.
	 */
	public String getSeqDataByType(int seqMode) {
		List seqInfos = frame.getSelectedSeqInfo();
		String seqData = "";

		if(seqInfos.size() == 0) return seqData;

		SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqInfos.get(0);
		int seqNo = seqInfo.getSeqNo();

		String visibleTab = "";

		switch(seqMode) {
			case 0:
				seqData = DataManager.getSnpSearchModule().getSeqData(seqNo);
				break;
			case 1:
				seqData = DataManager.getExonSearchModule().getSeqData(seqNo);
				break;
			case 4:
				seqData = DataManager.getOligoProbeModule().getSeqData(seqNo);
				break;
			case 5:
				seqData = DataManager.getOligoMatchModule().getSeqData(seqNo);
				break;
			default:
				break;
		}

		return seqData;
	}

	/**
	 * Fills the exon table and the junction table for one sequence.
	 */
	public void loadFeatureTable() {
		List seqInfos;
		// In modes 99, 102 and 107, with the group analysis tab showing, the set's selection list
		// is used; otherwise the normal selection is used, and an empty list stops the load.
		if(frame.getApp().getAppMode() == 99 &&
				frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			seqInfos = frame.getSelectedSetSeqInfo();
			if(seqInfos.size() == 0) return;
		}else if(frame.getApp().getAppMode() == 102 &&
				frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			seqInfos = frame.getPamArraySelectedSetSeqInfo();
			if(seqInfos.size() == 0) return;
		}else if(frame.getApp().getAppMode() == 107 &&
				frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
			seqInfos = frame.getSelectedNEATSetSeqInfo();
			if (seqInfos.size() == 0) return;
		}else {
			seqInfos = frame.getSelectedSeqInfo();
			if(seqInfos.size() == 0) return;
		}

		int seqNo = ((SelectedSeqInfo)seqInfos.get(0)).getSeqNo();

		int i = 1;
		Vector data = new Vector();

		// Features come ordered by start position, so labels follow sequence order.
		List exonFeatures = DataManager.getSeqFeatureModule().getExonsOrderedBy(seqNo, "STARTPOS");

		int exonCount = 0;
		int intronCount = 0;

		int label = 0;
		for(int j = 0; j < exonFeatures.size(); j++) {
			Exon e = (Exon)exonFeatures.get(j);

			Vector row = new Vector();
			// Exons and introns are counted separately, and the count is added to the name.
			// Example: names "Exon", "Intron", "Exon" become "Exon1", "Intron1", "Exon2".
			if(e.getExonName().toUpperCase().indexOf("EXON") > -1) {
				exonCount = exonCount + 1;
				label = exonCount;
			}else {
				intronCount = intronCount + 1;
				label = intronCount;
			}

			row.add(e.getExonName() + label);
			row.add(new Integer(e.getStartPos()));
			row.add(new Integer(e.getEndPos()));
			// The fourth value is the feature number, which deleteExon reads to pick what to
			// delete.
			row.add(new Integer(e.getNo()) );
			data.add(row);
		}
		((PDefaultTableModel)exonTableModel).setModel(data);

		// Enables removal only when rows and a selected sequence exist.
		setRemoveEnabled(true);
		// A fresh single-selection model from a new JList is installed on the feature panel table
		// each load, and the ExonSelectionListener is attached to it.
		JList list = new JList();
		ListSelectionModel selectionModel = list.getSelectionModel();

		JTable junctionTable = frame.getFeaturePanel().getTable();
		junctionTable.setSelectionModel(selectionModel);
		junctionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		selectionModel.addListSelectionListener(new ExonSelectionListener(this));

		// Combination rows always come from the first entry of getSelectedSeqInfo, whichever list
		// gave the exon rows, and selectedSeqNo keeps that number.
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
		selectedSeqNo = seqInfo.getSeqNo();
		List exonCombinations = DataManager.getJunctionModule().getCombinationsByState(selectedSeqNo, 3);

		combinationRows = new Vector();

		for(int j = 0; j < exonCombinations.size(); j++) {

			ExonCombination ec = (ExonCombination) exonCombinations.get(j);
			Vector row = new Vector();
			List exons = ec.getExons();
			String exonName = "";
			String location = "";

			// Builds a "start..end" location per exon, joined by ", ". Example: exons 10..50 and
			// 80..120 give "10..50, 80..120" once the trailing separator is trimmed.
			for(int k = 0; k < exons.size(); k++) {
				Exon e = (Exon)exons.get(k);
				exonName += (e.getExonName() + "-");
				location += (e.getStartPos() + ".." + e.getEndPos() + ", ");
			}

			// Trimming only happens when the combination reports exons, so an empty combination
			// keeps empty texts.
			if(ec.getExonCount() > 0) {
				exonName = exonName.substring(0,exonName.lastIndexOf("-"));
				location = location.substring(0,location.lastIndexOf(", "));
			}
			// Selection state 1 shows as checked; any other state shows as unchecked.
			if(ec.getSelectionState() == 1) {
				row.add(new Boolean(true));
			}else {
				row.add(new Boolean(false));
			}
			row.add(ec.getName());
			row.add(location);
			row.add(new Integer(ec.getId()));

			combinationRows.add(row);
		}
		// Each call adds another FeatureCheckListener to the same model before its rows are
		// replaced.
		junctionTableModel.addTableModelListener(new FeatureCheckListener(this));
		((PDefaultTableModel)junctionTableModel).setModel(combinationRows);
	}

	public Action getRemoveFeatureAction() {
		return removeFeatureAction;
	}

	public void setRemoveFeatureAction(Action removeFeatureAction) {
		this.removeFeatureAction = removeFeatureAction;
	}

	/**
	 * False always disables removal. True enables it only when the feature panel table has rows
	 * and a sequence is selected, and then highlights the first row.
	 */
	public void setRemoveEnabled(boolean value) {
		if(!value) {
			removeFeatureAction.setEnabled(false);
		}else {
			FeaturePanel featurePanel = frame.getFeaturePanel();

			int rowCount = featurePanel.getTable().getRowCount();
			int seqCount = frame.getSelectedSeqInfo().size();
			if(seqCount  > 0 && rowCount> 0) {
				removeFeatureAction.setEnabled(true);
				featurePanel.getTable().getSelectionModel().setSelectionInterval(0, 0);
			}else {
				removeFeatureAction.setEnabled(false);
			}

		}
	}

	/**
	 * Rewrites each combination's exon indexes as positions in the junction list, found by
	 * splitting its name on "-" and matching each part to an exon name. Example: names [Exon1,
	 * Exon2, Exon3] and combination "Exon1-Exon3" give [0, 2]. An unknown name gives -1.
	 */
	private void mapExonIndexes(List junctions, List mlpaFeatureCombinations) {
		List exonsNames = new ArrayList();
		for(int i = 0; i < junctions.size(); i++) {
			exonsNames.add(((Exon)junctions.get(i)).getExonName());
		}

		for(int i = 0; i < mlpaFeatureCombinations.size(); i++) {
			ExonCombination ec = (ExonCombination)mlpaFeatureCombinations.get(i);
			String exonNames = ec.getName();
			StringTokenizer st = new StringTokenizer(exonNames,"-");
			// The array keeps the combination's current length, so the name must not have more
			// parts than the combination already has indexes.
			int[] exonIndexes = new int[ec.getExonIndexes().length];
			int cnt = 0;
			while(st.hasMoreTokens()) {
				String name = st.nextToken();
				int index = exonsNames.indexOf(name);
				exonIndexes[cnt++] = index;
			}
			ec.setExonIndexes(exonIndexes);
		}
	}


	//whenever the exons or introns are edited and if a snp exists within any of the
	//edited exon or intron then recalculate the exons.
	public void recalculateSelectedExons() {
		// For every selected sequence, passes the stored exon ranges and the accession to
		// AlignmentCalculator and saves its returned rows as the full exon and intron list.
		// Junction sites and combinations are then rebuilt from it.
		AlignmentCalculator calculator = new AlignmentCalculator();

		List seqInfos = frame.getSelectedSeqInfo();

		for(int i = 0; i < seqInfos.size(); i++) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqInfos.get(i);
			int seqNo = seqInfo.getSeqNo();
			String acc = seqInfo.getAccNo();


			// Each input row is the name "Exon" plus its 1-based position, followed by start and
			// end.
			List exonFeatures = DataManager.getSeqFeatureModule().getFeaturesOfType(seqNo, "exon");
			Vector exons = new Vector();
			for(int j = 0; j < exonFeatures.size(); j++) {
				SeqFeature feature = (SeqFeature)exonFeatures.get(j);
			 	Vector row = new Vector();
			 	row.add("Exon" + (j + 1));
				row.add(new Integer(feature.getStartPos() +""));
				row.add(new Integer(feature.getEndPos()));
				exons.add(row);
			 }

			Vector newExons = calculator.calculate(exons, seqInfo.getAccNo());

			int intCnt = 0;
			int exonCnt = 0;
			List features = new ArrayList();
			for(int j = 0; j < newExons.size(); j++) {
				Vector exonDetail = (Vector)newExons.get(j);
				String exonName = (String)exonDetail.get(0);
				int from = (Integer)exonDetail.get(1);
				int to = (Integer)exonDetail.get(2);
				String type = "";
				// Returned names containing "EXON" are renumbered Exon1, Exon2 and so on, and
				// other names get an intron count added. Example: returned "Exon", "intron",
				// "Exon" become "Exon1", "intron1", "Exon2".
				if(exonName.toUpperCase().indexOf("EXON") > -1) {
					type = "exon";
					exonName = "Exon" + (++exonCnt);
				}else {
					type = "intron";
					exonName = exonName + (++intCnt);
				}

				SeqFeature feature = new SeqFeature();
				feature.setType(type);
				// Feature numbers follow the returned order from 0.
				feature.setFeatureNo(j);
				feature.setStartPos(from);
				feature.setEndPos(to);
				feature.setSelected(true);
				feature.setName(exonName);
				feature.setSeqNo(seqNo);
				features.add(feature);
			}

			// Saving first is needed because junction sites and combinations are computed from the
			// stored features.
			DataManager.getSeqFeatureModule().saveFeatures(seqNo,features);
            //calculate the junction sites
            DataManager.getJunctionModule().calculateJunctionSites(seqNo);
            //calculate the exon combinations for the recalculated exons
            List listExons = DataManager.getJunctionModule().getExons(seqNo);
            //update the exon and exon combination info
            DataManager.getJunctionModule().updateCombinations(seqNo,listExons);
		}
	}
	
	/**
	 * Runs the same recalculation as recalculateSelectedExons for one sequence:
	 * AlignmentCalculator rows are renamed, numbered from 0, saved, and junctions and combinations
	 * rebuilt.
	 */
	public void recalculateExons(SelectedSeqInfo seqInfo) {
		AlignmentCalculator calculator = new AlignmentCalculator();

		int seqNo = seqInfo.getSeqNo();
		String acc = seqInfo.getAccNo();

		List exonFeatures = DataManager.getSeqFeatureModule().getFeaturesOfType(seqNo, "exon");

		Vector exons = new Vector();
		for(int j = 0; j < exonFeatures.size(); j++) {
			SeqFeature feature = (SeqFeature)exonFeatures.get(j);
			Vector row = new Vector();
			row.add("Exon" + (j + 1));
			row.add(new Integer(feature.getStartPos() +""));
			row.add(new Integer(feature.getEndPos()));
			exons.add(row);
		 }

		Vector newExons = calculator.calculate(exons, seqInfo.getAccNo());

		int intCnt = 0;
		int exonCnt = 0;
		List features = new ArrayList();

		for(int j = 0; j < newExons.size(); j++) {
			Vector exonDetail = (Vector)newExons.get(j);
			String exonName = (String)exonDetail.get(0);
			int from = (Integer)exonDetail.get(1);
			int to = (Integer)exonDetail.get(2);

			String type = "";
			if(exonName.toUpperCase().indexOf("EXON") > -1) {
				type = "exon";
				exonName = "Exon" + (++exonCnt);
			}else {
				type = "intron";
				exonName = exonName + (++intCnt);
			}

			SeqFeature feature = new SeqFeature();
			feature.setType(type);
			feature.setFeatureNo(j);
			feature.setStartPos(from);
			feature.setEndPos(to);
			feature.setSelected(true);
			feature.setName(exonName);
			feature.setSeqNo(seqNo);

			features.add(feature);
		}

		DataManager.getSeqFeatureModule().saveFeatures(seqNo,features);
        //calculate the junction sites
         DataManager.getJunctionModule().calculateJunctionSites(seqNo);
        //calculate the exon combinations for the recalculated exons
        List listExons = DataManager.getJunctionModule().getExons(seqNo);
        //update the exon and exon combination info
        DataManager.getJunctionModule().updateCombinations(seqNo, listExons);
	}

	/**
	 * Returns 2 when the MLPA DAO reports exon probes for the sequence and 0 otherwise; the
	 * initial -1 is never returned.
	 */
	public int getMlpaSnpState(int seqNo) {
		int status = -1;
		boolean existsSnp = DataManager.getMlpaProbeDao().hasExonProbes(seqNo);

		if(existsSnp){
			status = 2;
		}
		else {
			status = 0;
		}
		return status;
	}

	/**
	 * Returns 0 for no mutations and 1 for mutations without PAM array probes. It returns 2 when
	 * the only existing probe entry is -1, and 3 for any other non-empty set. Example: {-1} gives
	 * 2, while {-1, 5} and {5} both give 3.
	 */
	public int getExonProbeState(int seqNo) {
		int status = -1;

		List mutList = DataManager.getMutationModule().getMutations(seqNo);

		if(mutList.size() > 0) {
			status = 1;
			Set existingProbe = DataManager.getPamArrayProbeModule().getExistingProbes(seqNo, mutList);

			if(existingProbe.size() > 0) {
				if(existingProbe.size() == 1 && existingProbe.contains(new Integer(-1))) {
					status = 2;
				}else {
					status = 3;
				}
			}
		}else {
			status = 0;
		}
	return status;
   }

	/**
	 * Same rule as getMlpaSnpState: 2 when MLPA exon probes exist, else 0. deleteExon and the
	 * combination methods use this value as the exon probe check.
	 */
	public int getExonSnpState(int seqNo) {
		int status = -1;
		boolean existsSnp = DataManager.getMlpaProbeDao().hasExonProbes(seqNo);

		if(existsSnp){
			status = 2;
		}
		else {
			status = 0;
		}
		return status;
	}

	/**
	 * Returns 0 with no mutations and 4 when every mutation has a result; this is checked before
	 * any probe lookup. Otherwise it applies the PAM array probe rule: 1 with no probes, 2 for a
	 * lone -1, 3 for anything else. Example: three mutations with three results give 4; three
	 * mutations with one result and probes {-1} give 2.
	 */
	public int getMutationState(int seqNo) {
		int status = -1;

		List mutList = DataManager.getMutationModule().getMutations(seqNo);

		if(mutList.size() > 0) {
			List mutResults = DataManager.getMutationModule().getMutationResults(seqNo);
			if(mutResults.size() == mutList.size()) {
				status = 4;
			}else {
				status = 1;
				Set existingProbe = DataManager.getPamArrayProbeModule().getExistingProbes(seqNo, mutList);
				if(existingProbe.size() > 0) {
					if(existingProbe.size() == 1 && existingProbe.contains(new Integer(-1))) {
						status = 2;
					}else {
						status = 3;
					}
				}
			}
		}else {
			status = 0;
		}
		return status;
   }

	/**
	 * Asks the PAM array module, not the mutation module, whether the sequence has mutations.
	 */
	public boolean hasMutation(int seqNo) {
        return DataManager.getPamArrayProbeModule().hasMutations(seqNo);
	}

	/**
	 * Uses the same 0 to 3 codes as getExonProbeState, but looks probes up in the NEAT probe
	 * module.
	 */
	public int getPamProbeState(int seqNo) {
		int status = -1;

		List mutList = DataManager.getMutationModule().getMutations(seqNo);
		if(mutList.size() > 0) {
			status = 1;
			Set existingProbe = DataManager.getNeatProbeModule().getExistingProbes(seqNo, mutList);

			if(existingProbe.size() > 0) {
				if (existingProbe.size() == 1 && existingProbe.contains(new Integer(-1))) {
					status = 2;
				} else {
					status = 3;
				}
			}
		}else {
			status = 0;
		}
		return status;
	}

	/**
	 * Uses the same codes as getMutationState, including 4 when every mutation has a result, but
	 * looks probes up in the NEAT probe module.
	 */
	public int getNeatProbeState(int seqNo) {
		int status = -1;
		List mutList = DataManager.getMutationModule().getMutations(seqNo);

		if(mutList.size() > 0) {
			List mutResults = DataManager.getMutationModule().getMutationResults(seqNo);

			if(mutResults.size() == mutList.size()) {
				status = 4;
			}else {
				status = 1;
				Set existingProbe = DataManager.getNeatProbeModule().getExistingProbes(seqNo, mutList);
				if(existingProbe.size() > 0) {
					if(existingProbe.size() == 1 && existingProbe.contains(new Integer(-1))) {
						status = 2;
					}
					else {
						status = 3;
					}
				}
			}
		}else {
			status = 0;
		}
		return status;
   }

	/**
	 * Opens the MLPA SNP dialog for every selected sequence. Sequences that already have SNP
	 * probes are listed first, and the user must agree to lose those probes. On acceptance, the
	 * dialog's SNPs replace each sequence's stored SNPs, and new SNPs are saved. The table is
	 * reloaded, statuses are refreshed, and each sequence's lowest SNP number is selected.
	 */
	public void addMlpaSnps() {
		Map mlpaSnpInfoMap = new HashMap();
		JTable searchStatusTable = frame.getSearchStatusTable();
		frame.setSelectedSeqTab(1);
		frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB + 1);

		List seqInfo = frame.getSelectedSeqInfo();

		List seqInfosds = new ArrayList();
		String describe = MLPAMSGBundle.getValue("SNP_PROBES_ALREADY_DESIGNED");

		for(int i = 0; i < seqInfo.size(); i++ ) {
			SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)seqInfo.get(i);
			int seqNo = seqInfo1.getSeqNo();
			String seqName = seqInfo1.getAccNo();

			// Only sequences with designed SNP probes are collected and named in the warning.
			boolean snpProbes = DataManager.getMlpaProbeDao().hasSnpProbes(seqNo);
			if(!snpProbes) continue;

			seqInfosds.add(seqInfo1);
			describe += (seqName + "\n");
		}

		if(seqInfosds.size() > 0) {
			describe += "will be lost. Continue?";
			PApplication.itsMessageDoc.clear();
			String messages =  "";
			boolean delResults = false;

			messages += describe;
			PApplication.itsMessageDoc.insertNormalMsg(messages);
			ViewLog viewLog = new ViewLog(frame);
			viewLog.setTitle("Results Already Exists");
			// The text always holds the warning at this point, so the Yes/No log is always shown;
			// No returns before anything is deleted.
			if(messages.length() > 0 ) {
				viewLog.setOkCancelBtnTxt("Yes", "No");
				viewLog.setMessageOptions("");

				if(viewLog.showLog(true) == 0) {
					delResults = true;
				}else {
					return;
				}
			}

			// The SNP probes are removed and the probe status reset before the dialog opens.
			if(delResults){
				for(int i = 0; i < seqInfosds.size(); i++) {
					SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)seqInfosds.get(i);
					int seqNo = seqInfo1.getSeqNo();
					DataManager.getMlpaProbeDao().deleteSnpProbes(seqNo);

					//set the status of the seq
					DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
			        frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], seqInfo1.getTableIndex(), GUIConstants.PROBE_STATUS_COLUMN);
			        //update info in file and db
			        frame.getApp();
					PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
				}
			}
		}

		// Each accession maps to its current SNP results, which the dialog shows.
		for(int i = 0; i < seqInfo.size(); i++ ) {
			SelectedSeqInfo seqInfo1 = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(i);
			List selectedMRes = DataManager.getMlpaProbeDao().getSnpResults(seqInfo1.getSeqNo());
			mlpaSnpInfoMap.put(seqInfo1.getAccNo(), selectedMRes);
		}

		//show the add snp dialog
		MLPASnpAddDlg snpDlg = new MLPASnpAddDlg(frame,seqInfo,mlpaSnpInfoMap,
										FileBundle.getValue("ADD_SNP_HELP_FILE") + ".htm");

		int selectedOption = snpDlg.showDlg();
		// A result of 0 means accepted; any other result leaves the stored SNPs unchanged.
		if(selectedOption == 0) {
			Map seqSNPIonfosMap = snpDlg.getSeqSNPMap();
			Map newSnpsMap = snpDlg.getNewAddedSnpMap();
			//adding the snps for the selected seqs
			replaceSnps(seqInfo, seqSNPIonfosMap);
			//saving the new snps for the selected seqs if any
			saveSnpMap(seqInfo, newSnpsMap);
			//showing the new snps in the snp panel
			loadMlpaSnpTable();

			SelectedSeqInfo seqInfo1 = null;
			int seqNo = -1;

			//set the status of the seq
			for(int i = 0; i < seqInfo.size(); i++) {
				seqInfo1 = (SelectedSeqInfo)seqInfo.get(i);
				seqNo = seqInfo1.getSeqNo();

				//update the selected snp status of the seq
				updateSeqSnpStatus(seqNo);
				updateMlpaSnpStatus(seqNo);

				// The selection is cleared first, so only the lowest SNP number ends up selected;
				// a minimum of 0 or less leaves none selected.
				DataManager.getSeqFeatureModule().clearSnpSelection(seqNo);

				int minSNP = DataManager.getSeqFeatureModule().getMinSnpNo(seqNo);
				if(minSNP > 0) DataManager.getSeqFeatureModule().selectSnp(seqNo, minSNP, 6);
			}

			// SNP controls are disabled and results refreshed before the tab check below.
			frame.disableSnp();
			frame.showResultsPerSeq();

			//select the mlpa sequence view tab when it is the last tab
			if(frame.getTabbedPane().getTabCount() - 1 == frame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))) {
				frame.getTabbedPane().setEnabledAt(frame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), true);
				frame.getTabbedPane().setSelectedIndex(frame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")));
			}
		}
	}

	/**
	 * Loads the MLPA SNP rows of the first selected sequence into the MLPA SNP model and
	 * highlights the last row of the MLPA SNP panel table.
	 */
	public void loadMlpaSnpTable() {
		List seqInfos = frame.getSelectedSeqInfo();
		if(seqInfos.size() == 0) return;

		selectedSeqNo = ((SelectedSeqInfo)seqInfos.get(0)).getSeqNo();

		int i = 1;
		Vector data = new Vector();

		List mlpaSnps = DataManager.getMlpaProbeDao().getSnpInfos(selectedSeqNo);
		Vector row = new Vector();

		for(int j = 0; j < mlpaSnps.size(); j++) {
			row = new Vector();
			MLPASnpInfo snpInfo = (MLPASnpInfo)mlpaSnps.get(j);

			// Row layout: selected flag, position text, old bases with a leading space, new bases,
			// and the SNP number at index 4, which is not one of the four columns shown.
			row.add(new Boolean(snpInfo.isSelected()));
			row.add(snpInfo.getSNPPosition() + "");
			row.add(" " + snpInfo.getOldBases());
			row.add(snpInfo.getNewBases());
			row.add(new Integer(snpInfo.getSNo()));

			data.add(row);
		}
		((PDefaultTableModel)snpTableModel).setModel(data);
		// Each call adds another FeatureEditListener to the same model.
		snpTableModel.addTableModelListener(new FeatureEditListener(this));

		int rowCount = frame.getMLPASnpPanel().getTable().getRowCount();
		if(rowCount > 0) frame.getMLPASnpPanel().getTable().addRowSelectionInterval(rowCount - 1, rowCount - 1);
	}


	/**
	 * Removes every MLPA SNP of each listed sequence through the DAO.
	 */
	public void deleteSnpsForSeqs(List seqInfos) {
		for(int i = 0; i < seqInfos.size(); i++) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqInfos.get(i);
			int seqNo = seqInfo.getSeqNo();
			DataManager.getMlpaProbeDao().deleteSeqSnps(seqNo);
		}
	}

	/**
	 * Flattens the map's SNP lists into one list in the order of the sequences given. Every
	 * accession must have an entry, because a missing one fails at size().
	 */
	public List collectSnpInfos(List seqInfos,Map snpsmap) {
		//collect the Snp infos
		List newSelectedSNpInfos = new ArrayList();

		for(SelectedSeqInfo seqInfo: (List<SelectedSeqInfo>) seqInfos) {
			String seqName = seqInfo.getAccNo();
			int seqNo = seqInfo.getSeqNo();

			List mlpaSnps = (ArrayList)snpsmap.get(seqName);
			for(int j = 0; j < mlpaSnps.size(); j++) {
				MLPASnpInfo snpInfo = (MLPASnpInfo)mlpaSnps.get(j);
				newSelectedSNpInfos.add(snpInfo);
			}
		}
		return newSelectedSNpInfos;
	}

	/**
	 * Deletion runs before saving, so the DAO ends with exactly the collected SNPs, and a sequence
	 * with an empty list ends with none.
	 */
	public void replaceSnps(List seqInfos,Map snpsmap) {
		//delete all the snps for the seq
		deleteSnpsForSeqs(seqInfos);
		List newSelectedSNpInfos = collectSnpInfos(seqInfos,snpsmap);

		// add the selected snps for the seq
		DataManager.getMlpaProbeDao().saveSnps(newSelectedSNpInfos);
	}

	/**
	 * Like collectSnpInfos, but accessions missing from the map are skipped instead of failing.
	 */
	public List filterSnpInfos(List seqInfos, Map selectedSNpMap) {
		List snpInfos = new ArrayList();
		List newSelectedSNpInfos = new ArrayList();

		for(SelectedSeqInfo seq : (List<SelectedSeqInfo>) seqInfos) {
			String seqName = seq.getAccNo();
			int seqNo = seq.getSeqNo();

			if(!selectedSNpMap.containsKey(seqName)) continue;
			List mlpaSnps = (ArrayList)selectedSNpMap.get(seqName);
			for(int j = 0; j < mlpaSnps.size(); j++) {
				MLPASnpInfo snpInfo = (MLPASnpInfo)mlpaSnps.get(j);
				newSelectedSNpInfos.add(snpInfo);
			}
		}
		return newSelectedSNpInfos;
	}

	/**
	 * The filtered SNP infos are saved through the feature module, not through the MLPA DAO.
	 */
	public void saveSnpMap(List seqInfos, Map selectedSNpMap) {
        List snpInfoss = filterSnpInfos(seqInfos, selectedSNpMap);

        //save the selected snps
        DataManager.getSeqFeatureModule().saveSnpInfos(snpInfoss);
	}

	/**
	 * Copies each selected sequence's "Snp" features into MLPA SNP infos marked selected, saves
	 * them through the DAO, and refreshes that sequence's MLPA SNP status.
	 */
	public void importSnps(){
		//select only those snps which are to be used for
		//snp exon analysis
		String[] types = {"Snp"};
		List seqInfos = frame.getSelectedSeqInfo();
		SelectedSeqInfo seqInfo = null;
		List seqSnps = null;
		int seqNo = -1;
		String seq = "";

		for(int i = 0; i < seqInfos.size(); i++) {
			seqInfo = (SelectedSeqInfo)seqInfos.get(i);
			seqNo = seqInfo.getSeqNo();
			seq = seqInfo.getAccNo();
			seqSnps = DataManager.getSeqFeatureModule().getFeaturesOfTypes(seqNo,types);

			List snpInfos = new ArrayList();
			int startFrom = 0;

			for(int j = 0; j < seqSnps.size(); j++) {
				SeqFeature snpFeature = (SeqFeature)seqSnps.get(j);

				MLPASnpInfo snpInfo = new MLPASnpInfo();
				snpInfo.setSeqNo(seqNo);
				snpInfo.setSNPPosition(snpFeature.getStartPos());
				// The old base is the single character at the 1-based start position. Example:
				// start 120 takes substring(119, 120), the 120th character.
				snpInfo.setOldBases(frame.getSeqManager().getSequence(seqNo).substring(snpFeature.getStartPos() -1, snpFeature.getStartPos()));
				snpInfo.setNewBases(snpFeature.getBase());
				snpInfo.setSelected(true);

				snpInfos.add(snpInfo);
			}
			//add the exon snp results
			DataManager.getMlpaProbeDao().saveSnps(snpInfos);
			//update the seq snp selection status
			updateMlpaSnpStatus(seqNo);
		}
	}

	/**
	 * Maps the DAO's SNP status code to a label: 0 gives labelNames[0], 1 "Selected", 2 "Not
	 * Selected", and anything else blank. The label is stored back through the DAO, and in mode 99
	 * it is also shown in the MLPA SNP status column. These labels write "Not Selected" with a
	 * capital S, while the plain SNP path writes and compares "Not selected".
	 */
	public void updateMlpaSnpStatus(int seqNo) {
		int status = DataManager.getMlpaProbeDao().getSnpStatus(seqNo);
		String snpStatus = "";

		TableModel model = frame.getSearchStatusTable().getModel();

		if(status == 0) {
			snpStatus = PrimerConstants.labelNames[0];
		}else if(status  == 1) {
			snpStatus = "Selected";
		}else if(status == 2) {
			snpStatus = "Not Selected";
		}

		// Both updates happen only when seqNo belongs to a currently selected sequence.
		List seqInfos = frame.getSelectedSeqInfo();
		for(SelectedSeqInfo seqInfo : (List<SelectedSeqInfo>) seqInfos ) {
			if(seqInfo.getSeqNo() == seqNo ) {
				if(frame.getApp().getAppMode() == 99) {
					model.setValueAt(snpStatus, seqInfo.getTableIndex(), GUIConstants.MLPA_SNP_STATUS_COLUMN);
				}
				DataManager.getMlpaProbeDao().setSnpStatus(seqNo, snpStatus);
			}
		}
	}

	/**
	 * Deletes the selected MLPA SNP rows, or all MLPA SNPs of the first selected sequence, after a
	 * confirmation that warns when SNP probes already exist. Existing SNP probes are removed after
	 * the SNPs, and their probe status is reset.
	 */
	private void deleteMlpaSnp() {
		frame.getSeqInfoTabPane().setSelectedIndex(1);
		frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB + 1);

		List seqs = frame.getSelectedSeqInfo();
		if(seqs.isEmpty()) return;
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqs.get(0);
		boolean snpRowSelected = false;
		boolean snpRowCountOne = false;

		// The panel's flags come from the MLPA SNP table's row count and selected-row count.
		if(frame.getMLPASnpPanel().getTable().getRowCount() == 1) {
			snpRowCountOne = true;
		}

		if(frame.getMLPASnpPanel().getTable().getSelectedRowCount() > 0) {
			snpRowSelected = true;
		}

		int seqNo = seqInfo.getSeqNo();
		String msg = "";
		// The extra warning text is passed to the panel only when SNP probes exist.
		boolean hasProbes = DataManager.getMlpaProbeDao().hasSnpProbes(seqNo);
		if(hasProbes) msg = MLPAMSGBundle.getValue("SNP_PROBES_ALREADY_DESIGNED_1");

		SNPDeletePanel deletePanel = new SNPDeletePanel(snpRowSelected,snpRowCountOne, msg);

		int res = JOptionPane.showConfirmDialog(frame,deletePanel,
				MenuBundle.getValue("DELETE_SNP_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

		if(res == JOptionPane.YES_OPTION) {
			//remove the snp or the selected snp based on the option
			if(deletePanel.isDeletSelectedSNP()) {
				//remove the selected snp
					removeMlpaSnps(seqNo);
				}else {
					//remove all the snps for the selected seq
					removeAllMlpaSnps(seqNo);
				}

				// The SNP probes are deleted whichever delete option was chosen.
				if(hasProbes) {
					DataManager.getMlpaProbeDao().deleteSnpProbes(seqNo);
					//set the status of the seq
					DataManager.getStatusModule().updateStatus(seqNo, 99, 108);
			        frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], seqInfo.getTableIndex(), GUIConstants.PROBE_STATUS_COLUMN);
			        //update info in file and db
			        frame.getApp();
					PApplication.itsSeqModule.updateSeqStatus(seqNo, "MLPAPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
				}
			frame.showResultsPerSeq();
		}
	}
	
	/**
	 * Deletes each selected MLPA SNP row from the DAO and from the model, then sets the sequence
	 * status. It becomes "Not selected" when no remaining row is checked, and blank, with SNP
	 * controls disabled, when no rows remain. Any exception is printed.
	 */
	private void removeMlpaSnps(int seqNo) {
		try {
			frame.getSeqInfoTabPane().setSelectedIndex(1);
			frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB + 1);
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) frame.getSelectedSeqInfo().get(0);
			MLPAProbeDao manager = DataManager.getMlpaProbeDao();

			//get the selected row
			int[] selectedRows = frame.getMLPASnpPanel().getTable().getSelectedRows();

			Vector snpRows = ((PDefaultTableModel)snpTableModel).getDataVector();
				// Works from the highest selected row downward, so each removal leaves the lower
				// indexes still to be processed unchanged. Example: rows 1 and 3 remove 3 first,
				// then 1.
				for (int i = selectedRows.length-1;i>=0;i--) {
					Vector row = new Vector();
					row = (Vector)snpRows.get(selectedRows[i]);
					// Index 4 holds the SNP number put there by loadMlpaSnpTable; view rows are
					// used as model rows.
					int sno = ((Integer)row.get(4)).intValue();
					manager.deleteSnp(sno, seqNo);
					((PDefaultTableModel) snpTableModel).removeRow(selectedRows[i]);
				}
				// check to see if there are selected rows left in the table
				boolean arerows = false;
				for (int i = 0; i < snpTableModel.getRowCount(); i++) {
					boolean selectval = ((Boolean) snpTableModel.getValueAt(i, 0)).booleanValue();
					if (selectval){	
						arerows=true; 
						break;
					}
				}
				if (!arerows){	
					manager.setSnpStatus(seqNo, "Not selected");
					searchStatusTable.getModel().setValueAt("Not selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
				}
				// This check follows the "Not selected" check, so an empty table ends with a blank
				// status.
				if (snpTableModel.getRowCount() == 0) {
					manager.setSnpStatus(seqNo, "");
					searchStatusTable.getModel().setValueAt("" , seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
					frame.disableSnp();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	/**
	 * Removes every MLPA SNP of the sequence, blanks its status in the DAO and the status table,
	 * empties the MLPA SNP model, and disables SNP controls.
	 */
	public void removeAllMlpaSnps(int seqNo) {
		frame.getSeqInfoTabPane().setSelectedIndex(1);
		frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB + 1);
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
		MLPAProbeDao manager = DataManager.getMlpaProbeDao();
		//remove all the selected snps
		manager.deleteAllSnps(seqNo);
		manager.setSnpStatus(seqNo, "");
		searchStatusTable.getModel().setValueAt("" , seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
		((PDefaultTableModel)snpTableModel).getDataVector().removeAllElements();
		((PDefaultTableModel)snpTableModel).fireTableDataChanged();
		frame.disableSnp();

	}

	/**
	 * For each selected sequence with a non-blank SNP status, this either deselects or selects all
	 * its MLPA SNPs, depending on the toggle button's next state. Results are not refreshed
	 * afterwards.
	 */
	public void toggleMlpaSnps() {
		int state = toggleBtn.getNextState();

		List seqInfos = frame.getSelectedSeqInfo();

		SelectedSeqInfo seqInfo;
		for(int i = 0; i < seqInfos.size(); i++) {
			seqInfo = (SelectedSeqInfo) seqInfos.get(i);

			String snpColValue = ((String)frame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
			if(snpColValue.equals("")) continue;

			// Here a match with SELECTED_STATE deselects, the opposite of toggleSnpSelection.
			if(state == SELECTED_STATE) {
				deselectMlpaSnps(seqInfo, snpTableModel);
			}else {
				selectMlpaSnps(seqInfo, snpTableModel);
			}
		}
		toggleBtn.updateState();
	}

	/**
	 * Unchecks column 0 of every row whose column 3 is not blank. The deselection is stored in the
	 * DAO and shown as "Not Selected" only when every stored SNP was selected beforehand.
	 */
	public void deselectMlpaSnps(SelectedSeqInfo seqInfo, TableModel model) {
		TableModel stsModel = frame.getSearchStatusTable().getModel();

		frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB + 1);

		Vector snpRows = ((PDefaultTableModel)model).getDataVector();

		List snps = DataManager.getMlpaProbeDao().getSnps(seqInfo.getSeqNo());

		// Counts are read before any change. Example: 5 SNPs with 5 selected update the DAO; 5
		// SNPs with 3 selected change only the table.
		int oldSNps = snps.size();
		List selectedSnps = DataManager.getMlpaProbeDao().getSelectedSnps(seqInfo.getSeqNo());
		int selectedSnpCount = selectedSnps.size();

		boolean showMsg = false;

		if(selectedSnpCount != oldSNps) {
			showMsg =true;
		}

		// Column 3 is read from snpTableModel and column 0 written to model; toggleMlpaSnps passes
		// snpTableModel for both.
		for(int i = 0; i < snpRows.size(); i++) {
			String snpStatus = snpTableModel.getValueAt(i, 3).toString();
			if(!snpStatus.equals("")) ((PDefaultTableModel)model).setValueAt(new Boolean(false), i, 0);
		}
		((PDefaultTableModel)model).fireTableDataChanged();

		//deselect the snp, for the seq
		if(!showMsg) {

		DataManager.getMlpaProbeDao().setSnpsSelected(seqInfo.getSeqNo(), false);

			DataManager.getMlpaProbeDao().setSnpStatus(seqInfo.getSeqNo(), "Not Selected");
			stsModel.setValueAt("Not Selected", seqInfo.getTableIndex(), GUIConstants.MLPA_SNP_STATUS_COLUMN);
		}
	}

	/**
	 * Shows "Selected" in the MLPA SNP status column and checks column 0 of every row whose column
	 * 3 is not blank. It then always stores every SNP of the sequence as selected, with status
	 * "Selected".
	 */
	public void selectMlpaSnps(SelectedSeqInfo seqInfo, TableModel model) {
		frame.getSearchStatusTable().getModel().setValueAt("Selected", seqInfo.getTableIndex(), GUIConstants.MLPA_SNP_STATUS_COLUMN);
		frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB + 1);

		Vector snpRows = ((PDefaultTableModel)model).getDataVector();
		for(int i = 0; i < snpRows.size(); i++) {
			String snpStatus = snpTableModel.getValueAt(i, 3).toString();
			if(!snpStatus.equals("")) snpTableModel.setValueAt(new Boolean(true), i, 0);
		}
		((PDefaultTableModel)model).fireTableDataChanged();

		//select the snp for the seq
		DataManager.getMlpaProbeDao().setSnpsSelected(seqInfo.getSeqNo(), true);
		DataManager.getMlpaProbeDao().setSnpStatus(seqInfo.getSeqNo(), "Selected");
	}

	/**
	 * True when the DAO returns at least one selected SNP for the sequence.
	 */
	public boolean hasMlpaSnps(int seqNo) {
		List selectedSnps = DataManager.getMlpaProbeDao().getSelectedSnps(seqNo);
		if(selectedSnps.size() == 0) return false;

		return true;
	}

	/**
	 * Maps the feature module's SNP status code to a label in the same way as updateMlpaSnpStatus
	 * and stores it back through the feature module. In mode 99 it also writes the label into the
	 * MLPA SNP status column.
	 */
	public void updateSeqSnpStatus(int seqNo) {
		int status = DataManager.getSeqFeatureModule().getSnpStatus(seqNo);
		String snpStatus = "";

		TableModel model = frame.getSearchStatusTable().getModel();

		if(status == 0) {
			snpStatus = PrimerConstants.labelNames[0];
		}else if(status  == 1) {
			snpStatus = "Selected";
		}else if(status == 2) {
			snpStatus = "Not Selected";
		}

		List seqInfos = frame.getSelectedSeqInfo();
		for(SelectedSeqInfo seqInfo: (List<SelectedSeqInfo>) seqInfos) {
			if(seqInfo.getSeqNo() == seqNo) {
				if(frame.getApp().getAppMode() == 99) {
					model.setValueAt(snpStatus, seqInfo.getTableIndex(), GUIConstants.MLPA_SNP_STATUS_COLUMN);
				}
				DataManager.getSeqFeatureModule().setSnpStatus(seqNo,snpStatus);
			}
		}
	}

	/**
	 * An action that selects the SNP panel's current row and then refreshes the frame's sequence
	 * detail view through the stored manager.
	 */
	static class FeatureManager$2 extends AbstractAction {

		/**
		 * The manager is kept so that the action can reach its package-level methods and its
		 * frame.
		 */
		final FeatureManager featureManager;

	    FeatureManager$2(FeatureManager featureManager, String s)
	    {
	    	super(s);
	    	this.featureManager = featureManager;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        featureManager.selectSnpRow();
	        featureManager.frame.updateViewSeqDetails();
	    }
	}

	/**
	 * An action that unselects the SNP panel's current row and then refreshes the frame's sequence
	 * detail view.
	 */
	static class FeatureManager$3 extends AbstractAction {

		final FeatureManager featureManager;

	    FeatureManager$3(FeatureManager featureManager, String s)
	    {
	    	super(s);
	    	this.featureManager = featureManager;
	    }

	    public void actionPerformed(ActionEvent actionevent)
	    {
	        featureManager.unselectSnpRow();
	        featureManager.frame.updateViewSeqDetails();
	    }
	}

	/**
	 * A table model in which only column 0 can be edited.
	 */
	static class FeatureManager$4 extends PDefaultTableModel {

		final FeatureManager featureManager;

	    FeatureManager$4(FeatureManager featureManager, Vector vector, Vector columnNames)
	    {
	    	super(vector, columnNames);
	    	this.featureManager = featureManager;
	    }

	    public boolean isCellEditable(int i, int j)
	    {
	        if(j == 0)
	            return true;
	        return false;
	    }

	}

	/**
	 * A table model in which column 0 can be edited only for rows whose column 3 in the manager's
	 * MLPA SNP model is not blank, the same rows that selectMlpaSnps and deselectMlpaSnps change.
	 */
	static class FeatureManager$5 extends PDefaultTableModel {

		final FeatureManager featureManager;

	    FeatureManager$5(FeatureManager featureManager, Vector vector, Vector columnNames)
	    {
	    	super(vector, columnNames);
	    	this.featureManager = featureManager;
	    }

	    public boolean isCellEditable(int i, int j)
	    {
	        if(j == 0 && !featureManager.snpTableModel.getValueAt(i, 3).toString().equals(""))
	            return true;
	        return false;
	    }
	}
}
