/*
 * Keeps the SNP and exon/intron features of the sequences selected in the top frame in step across
 * three places: the SNP panel and its table model (itsTableModel), the feature table model, and
 * the FeatureInfoDao store obtained from ManagerRegistry, with the SNP status column of the search
 * status table mirroring the stored status as "Selected", "Not selected" or empty. Dialog, toggle
 * and button handlers write to the store first, then update that status cell, then ask the frame
 * to redraw, usually through showResultsPerSeq. Deletions ask for confirmation and, when a feature
 * has usages, can also delete HRM results, oligos and duplexes. The constructor builds the models
 * and actions through initTables, and bindActions must be called afterwards to attach them to the
 * panel buttons. Most handlers act only on the first entry of getSelectedSeqInfo.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.common.exon.data.Exon;
import com.braderen.common.exon.util.IntronFinder;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.sequence.gui.SNPExonAddDlg;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.sequence.db.FeatureInfoDao;
import com.braderen.oligoproject.sequence.gui.FeaturePanel;
import com.braderen.oligoproject.snp.gui.SNPAddDlg;
import com.braderen.oligoproject.snp.gui.SNPDeletePanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class SnpFeatureManager extends AbstractManager {

	/**
	 * Compared with the toggle button's next state: when the next state equals 1,
	 * toggleSnpSelection unselects; for any other next state it selects.
	 */
	public static final int ACTIVE_STATE = 1; 
	
	
	/**
	 * Its next state decides the direction of toggleSnpSelection, and updateState is called only
	 * after every sequence has been processed.
	 */
	protected PToggleBtn toggleBtn = new PToggleBtn("");
	
	/**
	 * Created disabled in initTables and attached to the SNP panel's select and unselect buttons
	 * by bindActions.
	 */
	private Action selectAction;
	private Action unselectAction;
	/**
	 * Taken from the frame in the constructor; applySelectedSnpRow, unselectSnpRow and
	 * setSearchStatusTable replace it. Its SNP status column is written with the same strings
	 * passed to updateSnpStatus.
	 */
	private JTable searchStatusTable;
	
	/**
	 * Rows carry name, from and to under the three headers, plus the feature number at index 3;
	 * refreshFeatureTable fills it.
	 */
	PDefaultTableModel featureTableModel;
	
	Vector cachedRows;
	
	/**
	 * Holds -1 until refreshFeatureTable first sets it to the number of the first selected
	 * sequence.
	 */
	int currentSeqNo = -1;
	
	/**
	 * Supplied by the constructor, bound to the feature panel's remove button, and switched on or
	 * off by updateRemoveButton.
	 */
	Action removeAction;
	
	private Action addAction;
	
    public PToggleBtn getToggleBtn() {
        return toggleBtn;
    }

    /**
     * The next state is read once before the loop, so every selected sequence moves in the same
     * direction, and sequences whose status cell is blank are skipped.
     */
    public void toggleSnpSelection() {
    	int nextState = toggleBtn.getNextState();
    	
    	List selectedSeqs = itsTopFrame.getSelectedSeqInfo();
		for( Iterator ite = selectedSeqs.iterator() ; ite.hasNext(); ) {
			
			SelectedSeqInfo anSeq = (SelectedSeqInfo)ite.next();
			
			// The status cell is read from the search status table row given by getTableIndex and
			// cast to String; a blank value is what deleteSeqSnps and deleteSelectedSnp write when
			// a sequence has no SNPs left.
			String status = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt( anSeq.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX );
			
			if( status.trim().equals("") )
				continue;
			
			// Example: a next state of 1 sends each sequence with a non-blank status to
			// unselectSeqSnp; a next state of 0 sends it to selectSeqSnp.
			if( nextState ==ACTIVE_STATE)
				unselectSeqSnp( anSeq );
			else
				selectSeqSnp( anSeq );
		}
		
		// Advancing the button only after the loop keeps the state it shows in line with the
		// change just applied to every sequence.
		toggleBtn.updateState();
		
		itsTopFrame.showResultsPerSeq();
    }
	
	
	/**
	 * Clears the mutant base and position fields, then removes the sequence's last selected SNP
	 * from the store and marks the sequence "Not selected" in both the store and the status
	 * column. It expects getLastSelectedFeature to return a feature, because its feature number is
	 * read without a null check.
	 */
	private void unselectSeqSnp( SelectedSeqInfo seqInfo  ) {
		
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
		JTable table = snpPanel.getTable();

		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");
			
		ManagerRegistry.getSnpSettings();
		
		FeatureInfoDao sequenceSettings = ManagerRegistry.getSequenceSettings();
		
		// With an empty SNP model, refreshSnpView reloads the rows, and it reads them for the
		// first selected sequence rather than for seqInfo.
		if( itsTableModel.getRowCount() == 0)
			refreshSnpView();
		
		
		int seqNo = seqInfo.getSeqNo();
		int seqTableRowIndex = seqInfo.getTableIndex();
		
		Snp seqsnp = sequenceSettings.getLastSelectedFeature(seqNo);
		
		int rowIndex = findRowIndex( seqsnp );
		int featureNo = seqsnp.getFeatureNo();
			
		// The status is stored first and the selection row is deleted after; the 6 is the same
		// value every addSelection and deleteSelection call in this class passes.
		sequenceSettings.updateSnpStatus(seqNo, "Not selected");
		sequenceSettings.deleteSelection(seqNo, featureNo, 6);
		
		// Writing the cell keeps the visible column equal to the stored status, which
		// toggleSnpSelection later reads back.
		searchStatusTable.getModel().setValueAt("Not selected", seqTableRowIndex, GUIConstants.SNPSTATUS_COLUMN_INDEX);
		snpPanel.getUnselectBtn().setEnabled(false);
		
		itsTopFrame.updateViewSeqDetails();
	}
	
	
	/**
	 * Shows and records a SNP for one sequence: the last selected SNP if there is one, otherwise
	 * the first table row. Any exception is printed and swallowed, so a failure here does not stop
	 * the loop in toggleSnpSelection.
	 */
	private void selectSeqSnp( SelectedSeqInfo seqInfo  ) {
		
		try{
			SnpPanel snpPanel = itsTopFrame.getSnpPanel();
			
			
			int seqNo = seqInfo.getSeqNo();
			int seqTableRowIndex= seqInfo.getTableIndex();
			
			FeatureInfoDao sequenceSettings = ManagerRegistry.getSequenceSettings();
			
			// Unlike unselectSeqSnp, an empty model is filled here with the SNPs of this
			// sequence's own seqNo.
			if( itsTableModel.getRowCount() == 0) {
				Vector snpList = sequenceSettings.getSnpInfo( seqNo );
				((PDefaultTableModel)itsTableModel).setModel(snpList);
			}
			
			Snp seqsnp =  sequenceSettings.getLastSelectedFeature(seqNo);
			
			int rowIndex =  0 ;
			int featureNo = 0;
			
			// With no earlier selection, row 0 is used and its feature number is parsed from
			// column 3; for example, a value of "17" there gives featureNo 17.
			if( seqsnp == null) {
				
				rowIndex =  0 ;
				
				featureNo = Integer.parseInt(itsTableModel.getValueAt(rowIndex, 3).toString() );
			}
			else{
				// findRowIndex returns 0 when no row matches, so an unmatched feature also falls
				// back to the first row.
				rowIndex = findRowIndex( seqsnp );
				featureNo = seqsnp.getFeatureNo();
			}
			
			// Column 1 holds the mutant base and column 2 the position; both are copied into the
			// panel fields below.
			String base = itsTableModel.getValueAt(rowIndex, 1).toString();
			String snpPos = itsTableModel.getValueAt(rowIndex, 2).toString();
				
			JTable table = snpPanel.getTable();
			
			table.setRowSelectionInterval( rowIndex, rowIndex ) ;
				
			snpPanel.getMutantBaseTxtField().setText( base);
			snpPanel.getSnpPositionTxtField().setText( snpPos);
				
			snpPanel.getUnselectBtn().setEnabled( true );
				
			
			// The selection is recorded before the status, which is the same order used by
			// applySelectedSnpRow and runExonAddDialog.
			sequenceSettings.addSelection(seqNo, featureNo, 6);
			sequenceSettings.updateSnpStatus(seqNo, "Selected");
			
			searchStatusTable.getModel().setValueAt("Selected", seqTableRowIndex, GUIConstants.SNPSTATUS_COLUMN_INDEX);
			
			
			itsTopFrame.updateViewSeqDetails();
			
		}catch(Exception t){
			t.printStackTrace();
		}
	}
	
	/**
	 * Caches the status table, keeps the two feature actions and builds every model and action
	 * through initTables. bindActions must still be called before the buttons respond.
	 */
	public SnpFeatureManager(TopFrame frame, Action addAction, Action removeAction) {
		super(frame);
		searchStatusTable = frame.getSearchStatusTable();
		this.addAction = addAction;
		this.removeAction = removeAction;
		initTables();
	}
	
	/**
	 * Scans the SNP model from the top and returns the first row whose column 3 parses to the
	 * SNP's feature number. For example, column 3 values 4, 9 and 12 with feature 9 give 1. It
	 * returns 0 for no match, for an empty model, or after a printed parse error, so callers
	 * cannot tell these cases apart from a match on row 0.
	 */
	public int findRowIndex( Snp seqSnp )  {
		try {
			for(int i = 0; i < itsTableModel.getRowCount(); i++ ) {
			
				int snpNo = Integer.parseInt(itsTableModel.getValueAt(i, 3).toString());
				
				if( seqSnp.getFeatureNo() ==  snpNo )
				    return i;
			}
		
		}catch(Exception t) {
			t.printStackTrace();
		}
		
		return 0;
		
	}

	
	/**
	 * Builds the SNP model with three headers and an overriding setValueAt, the select and
	 * unselect actions, and an empty name/from/to feature model.
	 */
	private void initTables () {
		Vector headers2 = new Vector();
		headers2.add(" # " );
		headers2.add(MenuBundle.getValue("SNP_BASE_COLUMN"));
		headers2.add(MenuBundle.getValue("SNP_POS_COLUMN"));
		
		Vector data2 = new Vector();
		// The SNP model is stored in itsTableModel, the field every SNP method here reads from.
		itsTableModel = 
			new PDefaultTableModel( data2, headers2 ) {
				public void setValueAt(Object value,int row,int col) {
					
					if( col == 0  ) {
						// Only column 0, the selection checkbox, writes through to the backing
						// Snp; edits to other columns just fire an update without storing
						// anything.
						Snp seqSnp =  (Snp)itsStore.get(row);
						seqSnp.setSelected(((Boolean)value).booleanValue());
					}
					
					// Fired for every column, so views repaint even when the edit was not stored.
					fireTableCellUpdated(row, col);
				}
			};
	    
	    selectAction = new AbstractAction(MenuBundle.getValue("SELECT_SNP_BTN")) {
	        public void actionPerformed(ActionEvent e) {
	        	applySelectedSnpRow();
	        }
	    };
	    
	    unselectAction = new AbstractAction(MenuBundle.getValue("UNSELECT_SNP_BTN")) {
	        public void actionPerformed(ActionEvent e) {
	        	unselectSnpRow();
	        }
	    };
	    
	    // Both actions start disabled; the code here switches the unselect button through SnpPanel
	    // rather than through these actions.
	    selectAction.setEnabled(false);
	    unselectAction.setEnabled(false);
	    
	    Vector featureHeaders = new Vector();
	    featureHeaders.add("Name");
	    featureHeaders.add("From");
	    featureHeaders.add("To");
	    
	    Vector featureData = new Vector();
	    
	    // Its rows later hold four values, with the feature number at index 3 read by
	    // deleteSelectedExons, even though only three headers are given.
	    featureTableModel = new PDefaultTableModel ( featureData, featureHeaders );
	    
	    Vector cols = new Vector();
	    cols.add("#");cols.add("Junctions");cols.add("Location");
	    
	    Vector oligos = new Vector();
	    
	    
	}
	
	
	
	/**
	 * Runs from the select button. It takes the selected SNP table row, copies its base and
	 * position into the panel, and stores that SNP as selected for the first selected sequence. It
	 * does nothing when no row is selected, and getSelectedSeqInfo must not be empty on entry
	 * because get(0) is called before the emptiness test.
	 */
	final void applySelectedSnpRow()  {
		 SnpPanel snpPanel = itsTopFrame.getSnpPanel(); 
		 // Refreshed from the frame so the status write below goes to the table that is on screen
		 // now.
		 searchStatusTable = itsTopFrame.getSearchStatusTable();
		
		 
		 JTable table = snpPanel.getTable();
		 
		 SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		 
		 int seqNo = seqInfo.getSeqNo();
		
		int row = table.getSelectedRow();
		
		if( row != -1 ) {
		
			//Get the selected row values from the SNP table model.
			String featureNo = itsTableModel.getValueAt(row, 3).toString();					
			String base = itsTableModel.getValueAt(row, 1).toString();
			String position = itsTableModel.getValueAt(row, 2).toString();
			
	
			//Display the information on the main screen.
			table.setRowSelectionInterval( row, row ) ;
			snpPanel.getMutantBaseTxtField().setText( base);
			snpPanel.getSnpPositionTxtField().setText( position + "");
			
			snpPanel.getUnselectBtn().setEnabled( true );
			
			
			// If column 3 does not parse, snpNo stays 0 and the selection is stored with feature
			// number 0.
			int snpNo = 0;
			
			try{
			snpNo = Integer.parseInt(featureNo);
			}catch(Exception t) {
			}
			
			if( !itsTopFrame.getSelectedSeqInfo().isEmpty() ) {
			
			FeatureInfoDao sequenceSettings = ManagerRegistry.getSequenceSettings();
						
			int seqrow = seqInfo.getTableIndex();
		
			sequenceSettings.addSelection(seqNo, snpNo, 6);
			sequenceSettings.updateSnpStatus(seqNo, "Selected");		
		
			// Mirrors the stored "Selected" status in the search status row of the first selected
			// sequence.
			searchStatusTable.getModel().setValueAt("Selected", seqrow, GUIConstants.SNPSTATUS_COLUMN_INDEX);
		
			}
		}
	}
	
	
	
	/**
	 * Runs from the unselect button. It clears the panel fields and, when a sequence is selected,
	 * removes the selection of the SNP row highlighted in the panel table and marks the sequence
	 * "Not selected".
	 */
	final void unselectSnpRow()  {
		SnpPanel snpPanel = itsTopFrame.getSnpPanel(); 
		searchStatusTable = itsTopFrame.getSearchStatusTable();
		
		JTable table = snpPanel.getTable();
		
		snpPanel.getMutantBaseTxtField().setText( "");
		snpPanel.getSnpPositionTxtField().setText( "");
		
		
		if( !itsTopFrame.getSelectedSeqInfo().isEmpty() ) {
		
		FeatureInfoDao sequenceSettings = ManagerRegistry.getSequenceSettings();
		
		
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		 int seqNo = seqInfo.getSeqNo();
		 int seqrow = seqInfo.getTableIndex();
		 
		 int snprow = snpPanel.getTable().getSelectedRow();
		 
		 int snpNo = 0;
		
		try{
		// When no SNP row is selected or column 3 cannot be read as a number, the exception is
		// swallowed and deleteSelection receives 0.
		snpNo = Integer.parseInt(itsTableModel.getValueAt(snprow, 3).toString());
		}catch(Exception t) {
			
		}
		
		 sequenceSettings.updateSnpStatus(seqNo, "Not selected");
		 sequenceSettings.deleteSelection(seqNo, snpNo, 6);
		 
		 searchStatusTable.getModel().setValueAt("Not selected", seqrow, GUIConstants.SNPSTATUS_COLUMN_INDEX);
		 
		 // The unselect button stays off until a select path enables it again.
		 snpPanel.getUnselectBtn().setEnabled( false );
		 
		 
		}
		
	}
	
	/**
	 * Opens the SNP delete confirmation.
	 */
	@Override
	public void onDeleteSnp(){
		confirmDeleteSnp();
	}
	
	

    /**
     * Clears only what is on screen: the SNP rows, the two panel fields and the feature rows;
     * stored features are left as they are.
     */
    @Override
    public void reset() {
    	PDefaultTableModel orig = (PDefaultTableModel)itsTableModel;
    	
    	orig.deleteAllRows();
    	
    	SnpPanel snpPanel = itsTopFrame.getSnpPanel();
    	
    	snpPanel.getMutantBaseTxtField().setText("");
    	snpPanel.getSnpPositionTxtField().setText("");
    	
    	featureTableModel.deleteAllRows();
    }

	@Override
	public void onHidden() {}

	@Override
	public void onShown() {}

    /**
     * Attaches the select and unselect actions and the feature add and remove actions to their
     * buttons. Each mnemonic is set after setAction, because setAction reconfigures the button
     * from the action and resets its mnemonic when the action has none.
     */
    public void bindActions() {
    	SnpPanel snpPanel = itsTopFrame.getSnpPanel();
    	
    	snpPanel.getSelectBtn().setAction(selectAction);
    	snpPanel.getUnselectBtn().setAction( unselectAction );
    	
    	FeaturePanel fPanel = itsTopFrame.getFeaturePanel();
    	
    	fPanel.getRemBtn().setAction( removeAction );
    	fPanel.getRemBtn().setMnemonic(KeyEvent.VK_D);
    	
    	fPanel.getAddBtn().setAction(addAction);
    	fPanel.getAddBtn().setMnemonic(KeyEvent.VK_X);
    	
    	
    }
    
   
   
    /**
     * Reloads the SNP rows of the first selected sequence and highlights its last selected SNP, or
     * row 0 when there is none. A "Selected" status also shows the SNP position, "Not selected"
     * also disables the unselect button, and any other status, such as empty, disables the panel
     * before the final setEnabled call.
     */
    @Override
    public void refreshSnpView() {
    	SnpPanel snpPanel = itsTopFrame.getSnpPanel(); 
		
		snpPanel.getMutantBaseTxtField().setText( "");
		snpPanel.getSnpPositionTxtField().setText( "");
		
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		int seqNo = seqInfo.getSeqNo();
		
		FeatureInfoDao sequenceSettings = ManagerRegistry.getSequenceSettings();
		// setModel replaces all current rows with the SNPs stored for this sequence.
		Vector snpList = sequenceSettings.getSnpInfo( seqNo );
		
		((PDefaultTableModel)itsTableModel).setModel( snpList );
		
		
		Snp seqsnp =  sequenceSettings.getLastSelectedFeature(seqNo);
	
		
		int rowIndex =  0;
		
		if( seqsnp != null)
	    	rowIndex = findRowIndex( seqsnp );
		else
			rowIndex= 0;
		
		String status = seqInfo.getSnpStatus();
		if( status.equals("Selected") ) {
			// findRowIndex never returns a negative value, so this branch runs for every
			// "Selected" sequence.
			if( rowIndex > -1 ) {
				snpPanel.getTable().addRowSelectionInterval(rowIndex, rowIndex );
				showSnpPosition(rowIndex);
			}
		}
		else if( status.equals("Not selected") ) {
			snpPanel.getTable().addRowSelectionInterval(rowIndex, rowIndex );
			
			snpPanel.getUnselectBtn().setEnabled(false);
		}
		else
			snpPanel.setEnabled(false);
		
		snpPanel.setEnabled();
		
	}
   
   
    /**
     * Passes the row together with the bases and start position of the first stored selected
     * feature of the first selected sequence to the SNP panel; when nothing is selected, the panel
     * is left unchanged.
     */
    public void showSnpPosition(int row) {
    	
		//Get the selected sequence
    	int seqNo = ( (SelectedSeqInfo)(itsTopFrame.getSelectedSeqInfo().get(0))).getSeqNo();
	
		List selectedSnps = ManagerRegistry.getSequenceSettings().getSelectedFeaturesBySeqNo(seqNo);
		
		if( !selectedSnps.isEmpty() ) {
		
			Snp seqsnp = (Snp)selectedSnps.get(0);
			
			itsTopFrame.getSnpPanel().setSnpPosAndBase(row , seqsnp.getFeatureBases(), seqsnp.getStartPos() );
		}
	}
    
  
    @Override
    public void onAddSnp() {
    	runSnpAddDialog();
    }
    
    /**
     * The filename argument is not read; this method only opens the combined SNP and exon dialog.
     */
    public void addExonFeatures(String filename) {
    	runExonAddDialog();
    }

    
    /**
     * Opens the combined dialog for the first selected sequence and, when the dialog returns 0,
     * stores the exon/intron list as features, then stores the SNP list and selects its last
     * entry. Every step after the dialog is inside one try, so a failure prints the stack trace
     * and skips the steps that follow it.
     */
    private void runExonAddDialog() {
    	JTable table = itsTopFrame.getSearchStatusTable();
		
		int[] seqRows = table.getSelectedRows();
		
		itsTopFrame.setSelectedSeqTab(1);
		
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		String seq = seqInfo.getSequence();
		String seqName = seqInfo.getAccNo();
		
		int seqNo = seqInfo.getSeqNo();
		
		SNPExonAddDlg dlg = new SNPExonAddDlg(itsTopFrame, seqName, seqInfo, 
				BDFileBundle.getValue("ADDSNP_HELP_INDEX") + ".htm", 
				BDFileBundle.getValue("ADDSNP_EXON_HELP_INDEX") + ".htm");
		
		int clicked = dlg.showDlg();
		
		List list = new ArrayList();
		List exonIntronList = new ArrayList();
		
		// Only the dialog result 0 saves anything; any other result discards both lists.
		if( clicked == 0 ) {
				list = dlg.getSnpList();
				exonIntronList = dlg.getExonList();
				
				try{
					
					FeatureInfoDao sequenceSettings = ManagerRegistry.getSequenceSettings();
					
							if( !exonIntronList.isEmpty() ) {
								
								List featureList = new ArrayList();
								
								for( int j = 0; j < exonIntronList.size(); j++) {
									
									Exon aexon_intron = (Exon)exonIntronList.get(j);						
									 
									String featureType="";
									
									// The test is case-insensitive; for example, "Exon2" and
									// "5'exon" become exon, and "Intron1" or any name without
									// "exon" becomes intron.
									if( aexon_intron.getExonName().toUpperCase().indexOf("EXON")  > -1 )
										featureType="exon";
									else
										featureType="intron";
									
									
									Snp seqsnp=new Snp();
									seqsnp.setFeatureType(featureType);
									// The feature index is the position in the dialog's list,
									// counted from 0.
									seqsnp.setFeatureIndex(j);
									seqsnp.setStartPos(aexon_intron.getStartPos());
									seqsnp.setEndPos(aexon_intron.getEndPos());
									seqsnp.setChecked(true);
									seqsnp.setFeatureName( aexon_intron.getExonName() );
									seqsnp.setSeqNo( seqNo );
									
									featureList.add(seqsnp);
								}
								
								sequenceSettings.updateProps(seqNo, featureList);
								
								// Exons are renamed in the store right after the new feature list
								// is written, and only then are the results redrawn.
								sequenceSettings.renameExons(seqInfo.getSeqNo() );
								
								
								
								itsTopFrame.setSelectedResultTab(GUIConstants.EXON_TAB);
								itsTopFrame.showResultsPerSeq();
								
								itsTopFrame.setJunctionPrimerSearchAction();
							}
							
							if( !list.isEmpty()) {
								JTable searchTable = itsTopFrame.getSearchStatusTable();
								
								List seqsnps = new ArrayList();
								
								for(int j = 0; j < list.size(); j++) {
								
									Snp seqsnp = (Snp)list.get(j);
									
									seqsnps.add( seqsnp );
									
								}
								
								sequenceSettings.updateFeatureProps( seqsnps );
								
								// The last SNP in the dialog list becomes the selected one; the
								// guard above makes sure the list is not empty.
								int featureNo = ((Snp)list.get(list.size()-1)).getFeatureNo();
								
								sequenceSettings.addSelection(seqInfo.getSeqNo(), featureNo, 6);
								sequenceSettings.updateSnpStatus(seqInfo.getSeqNo(), "Selected");
								
								searchTable.getModel().setValueAt("Selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
								
								itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
								
								int currentSelectedRowIndex = 0;
								
								itsTopFrame.disableSnp();
								itsTopFrame.showResultsPerSeq();
								
								//Select the last added SNP row.
								table = itsTopFrame.getSnpPanel().getTable();
								int rowCount = table.getRowCount();
								
								// Selects the last SNP row; with an empty table, rowCount - 1 is
								// -1, the call throws and the catch below handles it after the
								// status has already been saved.
								table.addRowSelectionInterval(rowCount-1, rowCount-1);
							}		
							
						}
						catch (Exception e)  {
					    	e.printStackTrace();
					    }
		
		}
		
    }
    
    
 
    
    /**
     * Switches to the SNP tabs and, for the first selected sequence, offers a delete panel.
     * Deleting only the selected SNP is offered unless the status cell reads "Not selected", and
     * the panel is told when the SNP table holds exactly one row. On Yes, it deletes either the
     * selected SNP or all SNPs of the sequence, then redraws.
     */
    private void confirmDeleteSnp() {
    	
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
    	itsTopFrame.setSelectedResultTab( GUIConstants.SNP_TAB );
    	
    	List list = itsTopFrame.getSelectedSeqInfo();
    	
    	if( list.isEmpty() )
    		return;
    	
    	SelectedSeqInfo seqInfo = (SelectedSeqInfo)list.get(0);
    	
    	JTable table = itsTopFrame.getSearchStatusTable();
    	
    	TableModel model = table.getModel();
    	
    	// The status comes from the search status cell rather than the store, so the two must
    	// agree for the panel options to match.
    	String status = (String)model.getValueAt( seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX );
    	
    	boolean showDeleteSelected = true;
    	
    	if( status.equals("Not selected") )
    		showDeleteSelected = false;
    	
    	boolean isOneSnp = false;
    	
    	if( itsTopFrame.getSnpPanel().getTable().getRowCount() == 1 )
    		isOneSnp = true;
    	
    	
    	SNPDeletePanel deletePanel = new SNPDeletePanel (showDeleteSelected, isOneSnp );
    	
    	int confirm = JOptionPane.showConfirmDialog(itsTopFrame, deletePanel, MenuBundle.getValue("DELETE_SNP_TITLE"), 
        		JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    	
    	
    	if( confirm == JOptionPane.YES_OPTION ) {
    		
    		int seqNo = seqInfo.getSeqNo();
    		
    		if( deletePanel.isDeletSelectedSNP() )
    			deleteSelectedSnp( seqNo ); 
    		else
    			deleteSeqSnps( seqNo );
    		
    		itsTopFrame.showResultsPerSeq();
    	}
    }
    
    
    /**
     * Removes every Snp feature of the sequence. If the sequence has usages and
     * getUsageFeatures(seqNo, 25) returns any, the user is warned that design results will be
     * lost, and on Yes the HRM results, oligos and duplexes are deleted first; other usages get
     * the shorter in-use prompt. Answering No to either prompt leaves all data unchanged.
     */
    private void deleteSeqSnps(int seqNo) {
    	try{
			
    		boolean proceed = false;
    		
    		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
    		
    		FeatureInfoDao sequenceSettings = ManagerRegistry.getSequenceSettings();
    		
    			if( sequenceSettings.hasUsagesOnSeqNo(seqNo) ) {
					
					int rs = -1;
					
					List usageList = sequenceSettings.getUsages();
					
					java.util.List snpList = sequenceSettings.getUsageFeatures(seqNo, 25);
        				
    				if( snpList != null && !snpList.isEmpty() )  {
    					
    					//Check if a usage exon-snp is deleted.
    					
    					String message = "The design results associated with the selected mutation will be lost.\n Do you still want to continue?";
    					
    					rs = JOptionPane.showConfirmDialog(itsTopFrame, message, MenuBundle.getValue("DELETE_SNP_TITLE"), 
    			        		JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    					
    					
    					//If delete usage snp
    					if(  rs == JOptionPane.YES_OPTION ) {
    						ManagerRegistry.getHrmSettings().deleteResults(seqNo);
    						
    						// Resets the sequence's HRMPRIMERSTATUS field to the first search
    						// status so it no longer reports results that were just deleted.
    						AbstractOligoApplication.itsSeqModule.updateField(seqNo, 
    															"HRMPRIMERSTATUS", 
    															IAppParameters.SEARCH_STATUS[0]);
    						
    						// The primer column of the status table is updated only in application
    						// mode 11.
    						if( itsTopFrame.getApp().getAppMode() == 11 ) {
        						itsTopFrame.getSearchStatusTable().setValueAt( IAppParameters.SEARCH_STATUS[0], 
        															seqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
        					}
    						
    						//Delete the related oligos and duplexes.
    						
    						ManagerRegistry.getBlastSettings().deleteOligos(seqNo, 11);
    						ManagerRegistry.getBlastSettings().deleteDuplexes(seqNo, 11);
                            
                            // Revalidates the status table after its primer cell may have changed.
                            itsTopFrame.getSearchStatusTable().revalidate();
    						
    						proceed = true;
    					}
        				
        			}
    				else
    				{	
    					String message = snpInUseMessage();
    					
    					rs = JOptionPane.showConfirmDialog(itsTopFrame, message, MenuBundle.getValue("DELETE_SNP_TITLE"), 
    			        		JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    					
    					if( rs == JOptionPane.YES_OPTION )
    						proceed = true;
    				}
    			}
    			else
    				proceed = true;
    		
				if( proceed  ) {
					
					// An empty status marks the sequence as having no SNPs, which makes
					// toggleSnpSelection skip it.
					ManagerRegistry.getSequenceSettings().updateSnpStatus(seqNo, "");
					
					sequenceSettings.deleteAllOfType(seqNo, "Snp" );
							
			    	searchStatusTable.getModel().setValueAt("", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
					
					((PDefaultTableModel)itsTableModel).getDataVector().removeAllElements();
					((PDefaultTableModel)itsTableModel).fireTableDataChanged();
					
					SnpPanel snpPanel = itsTopFrame.getSnpPanel(); 
					
					snpPanel.getMutantBaseTxtField().setText( "");
					snpPanel.getSnpPositionTxtField().setText( "");
			    	
			    	//Hide snp results
					
					itsTopFrame.disableSnp();
				}
    	
    	}catch(Exception t) {
    		t.printStackTrace();
    	}
    	
    }
    
    /**
     * Fixed prompt text used whenever a feature in use is about to be deleted without the
     * design-results warning.
     */
    String snpInUseMessage() {
    	return "The selected SNP is in use.\n Do you still want to delete?";
    }
    
    /**
     * Builds a prompt that lists only the first SNP as " base / position " and appends " ..." when
     * there are more. For example, two SNPs with the first having base A at 120 give "Some SNPs {
     * A / 120  ... } are in use" followed by the question.
     */
    String buildSnpInUseMessage(List snpList) {
		
		StringBuffer sb = new StringBuffer();
		
		//Only the first SNP is listed.
		for(int j = 0; j < snpList.size(); j++) {
			
			if( j>=1  ) {
				break;
			}
				
			Snp seqSnp = (Snp)snpList.get(j);
			
			sb.append(" " + seqSnp.getFeatureBases() + " / " + seqSnp.getStartPos() + " ");
		}
		
		
		if( snpList.size() > 1 )
			sb.append(" ...");
		
		    
		    String str = "Some SNPs { ";
		    
		    str += sb.toString();
		    
			str += " } are in use \n Do u still want to delete.";
		
		return str;
	}

    /**
     * Deletes the first stored selected SNP of the sequence after any needed confirmation. It
     * warns about losing design results only when that SNP is the first of the usage features
     * returned for 25; otherwise, if it is in use, the shorter prompt is shown. An empty
     * selected-feature list makes get(0) throw, and the catch at the end prints the error.
     */
    private void deleteSelectedSnp(int seqNo) {
    	
    	try{
			
    		// Brings the SNP tab forward so the table that is edited below is the one on screen.
    		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
    		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
    		
    		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
    		
    		
    		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
    		
    		snpPanel.getMutantBaseTxtField().setText("");
			snpPanel.getSnpPositionTxtField().setText("");
    			
    		
    		boolean proceedWithDeletion = false;
    		
    		
    		FeatureInfoDao sequenceSettings = ManagerRegistry.getSequenceSettings();
    		
    		List selectedSeqSnps = sequenceSettings.getSelectedFeaturesBySeqNo( seqInfo.getSeqNo() );
    		
    		Snp firstSeqSnp = (Snp)selectedSeqSnps.get(0);
    		
    		int aFeatureNo = firstSeqSnp.getFeatureNo();
			
			//Check if snp is in use 
			if(  sequenceSettings.hasUsagesOnFeature( seqNo, aFeatureNo ) ) {
				
				int rs = -1;
				
				int aScope = -1;
				
				java.util.List snpList = sequenceSettings.getUsageFeatures(seqNo, 25 );
				
				if( snpList != null && !snpList.isEmpty() )  {
					
					int selectedSeqSnpno = ((Snp)snpList.get(0)).getFeatureNo();
					
					
					//check if the delete call is on the same snp
					if( aFeatureNo == selectedSeqSnpno ) {
						
					
						String message ="The design results associated with the selected mutation will be lost.\n Do you still want to continue?";
						
						rs = JOptionPane.showConfirmDialog(itsTopFrame, message, MenuBundle.getValue("DELETE_SNP_TITLE"), 
				        		JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						
						//If delete used snp
						if(  rs == JOptionPane.YES_OPTION ) {
							
							// Same cleanup as in deleteSeqSnps: HRM results, primer status, and
							// the oligos and duplexes for mode 11.
							ManagerRegistry.getHrmSettings().deleteResults(seqNo);
							
							AbstractOligoApplication.itsSeqModule.updateField(seqNo, 
									"HRMPRIMERSTATUS", 
									IAppParameters.SEARCH_STATUS[0]);
							
							if( itsTopFrame.getApp().getAppMode() == 11 ) {
								itsTopFrame.getSearchStatusTable().setValueAt( IAppParameters.SEARCH_STATUS[0], 
																	seqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
							}

							//Delete the related oligos and duplexes.
							ManagerRegistry.getBlastSettings().deleteOligos(seqNo, 11);
							ManagerRegistry.getBlastSettings().deleteDuplexes(seqNo, 11);
							
							proceedWithDeletion = true;
						}
					
					}
					else
					{
						
						String message = snpInUseMessage();
						
						rs = JOptionPane.showConfirmDialog(itsTopFrame, message, MenuBundle.getValue("DELETE_SNP_TITLE"), 
				        		JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						
						if( rs ==  JOptionPane.YES_OPTION)
							proceedWithDeletion = true;
					}
				}
				else
				{
					String message = snpInUseMessage();
					
					rs = JOptionPane.showConfirmDialog(itsTopFrame, message, MenuBundle.getValue("DELETE_SNP_TITLE"), 
			        		JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					
					if( rs ==  JOptionPane.YES_OPTION)
						proceedWithDeletion = true;
				}
			}
			else
			{
				proceedWithDeletion = true;
			}
			
			if( proceedWithDeletion ) {
				
				sequenceSettings.deleteFeature(seqNo, aFeatureNo);
				
				// The row count is read before the row is removed, so a count above 1 means at
				// least one SNP remains. For example, 3 rows leave 2 and the status becomes "Not
				// selected", while 1 row leaves none and the status becomes empty.
				if( itsTableModel.getRowCount() > 1 ) {
				
				sequenceSettings.updateSnpStatus(seqNo, "Not selected");
				
				searchStatusTable.getModel().setValueAt("Not selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
					
				((PDefaultTableModel)itsTableModel).getDataVector().removeElementAt(snpPanel.getTable().getSelectedRow());
				((PDefaultTableModel)itsTableModel).fireTableDataChanged();
				
			}
			
			else
			{
				
				sequenceSettings.updateSnpStatus(seqNo, "");
				
				searchStatusTable.getModel().setValueAt("", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
				
				((PDefaultTableModel)itsTableModel).getDataVector().removeAllElements();
				((PDefaultTableModel)itsTableModel).fireTableDataChanged();
				
				// Hides the SNP results once the sequence has no SNPs left.
				itsTopFrame.disableSnp();
			}
			
		}
		
    	}catch(Exception t) {
    		t.printStackTrace();
    		
    	}
    }
	
	
	/**
	 * Opens the SNP add dialog for the first selected sequence and, on result 0, stores the SNPs
	 * as features and as SNP records, then selects the last one added. The selection, disableSnp
	 * and redraw at the end run even when the dialog list is empty.
	 */
	private void runSnpAddDialog() {
		JTable table = itsTopFrame.getSearchStatusTable();
		
		// Captured before the dialog so the same sequence rows can be reselected afterwards.
		int[] seqRows = table.getSelectedRows();
		
		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
		
		itsTopFrame.setSelectedSeqTab(1);
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		String seq = seqInfo.getSequence();
		String seqName = seqInfo.getAccNo();
		
		SNPAddDlg dlg = new SNPAddDlg(itsTopFrame, seqName, seqInfo, FileBundle.getValue("ADDSNP_HELP_INDEX") + ".htm");
		
		int clicked = dlg.showDlg();
		
		List list = new ArrayList();
		
		if( clicked == 0 ) {
				list = dlg.getSnpList();
				
				try{
					
					if( !list.isEmpty()) {
						JTable searchTable = itsTopFrame.getSearchStatusTable();
						
						FeatureInfoDao sequenceSettings = ManagerRegistry.getSequenceSettings();
						
						List seqsnps = new ArrayList();
						
						for(int j = 0; j < list.size(); j++) {
						
							Snp seqsnp = (Snp)list.get(j);
							
							seqsnps.add( seqsnp );
							
						}
						
						sequenceSettings.updateFeatureProps( seqsnps );
						
						// The SNP records are built from the reference sequence by buildSnpList
						// and saved under the sequence number.
						ManagerRegistry.getSnpSearch().saveSnpRecords(seqInfo.getSeqNo(), buildSnpList(seqInfo.getSeqNo(), list));
						
						ManagerRegistry.getSnpSearch().updateSnpStatus(seqInfo, "Selected");
						
						int featureNo = ((Snp)list.get(list.size()-1)).getFeatureNo();
						
						sequenceSettings.addSelection(seqInfo.getSeqNo(), featureNo, 6);
						sequenceSettings.updateSnpStatus(seqInfo.getSeqNo(), "Selected");
						
						// Here table is the search status table captured at the start, so this
						// writes the status cell of the first selected sequence.
						table.getModel().setValueAt("Selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
					}
					
					int currentSelectedRowIndex = 0;
					
					itsTopFrame.setSelectedRows( seqRows );
					itsTopFrame.disableSnp();
					itsTopFrame.showResultsPerSeq();
					
				}catch(Exception t) {
					t.printStackTrace();
				}
				
		}
		
	}
	
	/**
	 * Turns dialog SNPs into SNP records. Each record takes its reference base from the stored
	 * sequence at the 1-based start position and has allele text of the form reference/mutant. The
	 * last record is flagged as last and checked.
	 */
	public List buildSnpList(int aSeqNo, List seqSnpList) {
		List snpRecList = new ArrayList();
		
		List list = seqSnpList;
		
		String seq = "";
		
		try{
			seq = AbstractOligoApplication.itsSeqModule.getSequence(aSeqNo);
		}
		catch(Exception t) {
			t.printStackTrace();
		}
		
		for(int j = 0; j < list.size(); j++) {
		
			Snp sSnp = (Snp)list.get(j);
			
			// Positions are 1-based; for example, start 5 in "ACGTTGCA" gives substring(4, 5) =
			// "T". A start of 0, a position past the end, or an empty seq after a failed lookup
			// throws, and the exception reaches the caller.
			String strandBase = seq.substring(sSnp.getStartPos() - 1, sSnp.getStartPos() );  
			
			Snp asnp = new Snp();
			
			asnp.setStartPos(sSnp.getStartPos());
			asnp.setEndPos(sSnp.getEndPos());
			asnp.setFeatureType("Snp");
			asnp.setStrandBase(strandBase);
			
			String mutantBase = sSnp.getFeatureBases();
			
			// For example, reference "T" and mutant "G" give label and alleles "T/G".
			asnp.setAlleleLabel( strandBase + "/" +  mutantBase );
			asnp.setAlleles( strandBase + "/" +  mutantBase);
			
			List blastHmmList = new ArrayList();
			blastHmmList.add( mutantBase );
			
			asnp.setMutantBases(blastHmmList);
			
			snpRecList.add(asnp);
		
		}	
		
		// The size checked here equals the number of records built, so the last record always
		// exists when this runs.
		if( list.size() > 0 ) {
			((Snp)snpRecList.get(snpRecList.size()-1)).setLast(true);
			((Snp)snpRecList.get(snpRecList.size()-1)).setChecked(true);
		}
		
		return snpRecList;
	}

    
    /**
	 * Marks the given SNP (the first SNP of the sequence when -1) as selected
	 * for the selected sequences.
	 */
	public void selectSnps(int snpNo) {
		
		// Stores the given SNP as selected for each selected sequence and marks its status cell
		// "Selected".
		List list = itsTopFrame.getSelectedSeqInfo();
		
		for(int j = 0 ; j < list.size(); j++) {
			
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)list.get(j) ;
			
			int seqNo = seqInfo.getSeqNo();
			
			// snpNo is replaced only once: after the first sequence's first SNP number is looked
			// up, the following sequences reuse that same number instead of -1.
			if( snpNo == -1 )
				snpNo = ManagerRegistry.getSequenceSettings().getFirstSnpFeatureNo(seqNo);

			// A feature number of 0 ends the whole method, so the sequences after it are not
			// processed.
			if( snpNo == 0 ) {
				return;
			}

			
			ManagerRegistry.getSequenceSettings().addSelection(seqNo, snpNo, 6);
			ManagerRegistry.getSequenceSettings().updateSnpStatus(seqNo, "Selected");
			
			itsTopFrame.getSearchStatusTable().getModel().setValueAt("Selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
			
			
			// Reapplying the current row selection and redrawing happens once for every sequence
			// in the loop.
			int[] selectedRows = itsTopFrame.getSearchStatusTable().getSelectedRows();
			
			itsTopFrame.setSelectedRows( selectedRows );

			itsTopFrame.disableSnp();
			itsTopFrame.showResultsPerSeq();
		
		
		}
		
	}
	
	
	/**
	 * Copies a SNP into feature form at a single position. For example, location 250 gives start
	 * 250, end 250 and prop value "250". The name is empty, the type is "Snp", and the feature
	 * index is the SNP's feature number.
	 */
	public Snp snpToSequenceData(Snp snp) {
		
		Snp seqsnp = new Snp();
		
		seqsnp.setSeqNo(snp.getSeqNo());
		seqsnp.setPropValue( snp.getSNPLocation() + "");
		
		seqsnp.setEndPos(snp.getSNPLocation());
		seqsnp.setStartPos(snp.getSNPLocation());
		
		seqsnp.setFeatureBases(snp.getFeatureBases());
		seqsnp.setFeatureName("");
		seqsnp.setFeatureType( "Snp" );
		
		seqsnp.setFeatureIndex(snp.getFeatureNo());
		
		return seqsnp;
	}
	
	
	public void setSearchStatusTable(JTable table) {
        searchStatusTable = table;
	}

	@Override
	public void onSelectionChanged(int selectedSeqLen) {
	}

	/**
	 * After an OK confirmation, deletes the feature rows selected in the feature table of the
	 * first selected sequence, widening the deletion to every row in the small-table cases below.
	 * It then recomputes introns from the remaining exons, reloads the table and resets the
	 * frame's exon/intron result status.
	 */
	public void deleteSelectedExons() {
		
		int optionType = JOptionPane.OK_CANCEL_OPTION;
		
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		int seqNo = seqInfo.getSeqNo();
		
		int confirm = JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle.getValue("DELETE_EXON_MSG"), 
				MenuBundle.getValue("DELETE_EXON_TITLE"), 
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		
		if( confirm != JOptionPane.OK_OPTION )
			return;
		
		// The selection is read again after the modal dialog and used for the deletion.
		seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		seqNo = seqInfo.getSeqNo();
		
		JTable table = itsTopFrame.getFeaturePanel().getFeatureTable();
		
		int[] selectedRows = table.getSelectedRows();
		
		List featureNos = new ArrayList();
		
		boolean hasExonSelection = false;
		
		for(int j = 0; j < selectedRows.length; j++) {
			
			// Column 3 must hold an Integer, as refreshFeatureTable stores it.
			featureNos.add((Integer)table.getModel().getValueAt(selectedRows[j], 3));
			
			// The name test is case-sensitive and looks for the lowercase text "exon".
			if( table.getModel().getValueAt(selectedRows[j], 0).toString().indexOf("exon") > -1  )
				hasExonSelection = true;
		}
		
		//When only introns would remain, all features are deleted.
		if( table.getRowCount() == 2 && hasExonSelection)  {
			// Example: rows "exon1" and "intron1" with exon1 selected lead to both feature numbers
			// being deleted.
			String r1 = (String)table.getModel().getValueAt(0, 0);
			String r2 = (String)table.getModel().getValueAt(1, 0);
			
			if( r1.indexOf("intron") > -1 || r2.indexOf("intron") > -1 ) {
			
				
				featureNos = new ArrayList();
				featureNos.add((Integer)table.getModel().getValueAt(0, 3));
				featureNos.add((Integer)table.getModel().getValueAt(1, 3));
			}
		}
		else if( table.getRowCount() == 3 && hasExonSelection ) {
			String r1 = (String)table.getModel().getValueAt(0, 0);
			String r2 = (String)table.getModel().getValueAt(1, 0);
			String r3 = (String)table.getModel().getValueAt(2, 0);
			
			if( (r1.indexOf("intron") > -1 && r2.indexOf("intron") > -1) ||
				(r1.indexOf("intron") > -1 && r3.indexOf("intron") > -1) ||
				(r2.indexOf("intron") > -1 && r3.indexOf("intron") > -1) ) {
			
				
				featureNos = new ArrayList();
				featureNos.add((Integer)table.getModel().getValueAt(0, 3));
				featureNos.add((Integer)table.getModel().getValueAt(1, 3));
				featureNos.add((Integer)table.getModel().getValueAt(2, 3));
			}
		}
		
		
		// Deletion comes before rebuildExonIntronFeatures so that introns are computed only from
		// the exons that remain.
		ManagerRegistry.getSequenceSettings().deleteFeatures(seqNo, featureNos);
		
		rebuildExonIntronFeatures();
		
		refreshFeatureTable();
		
		((BDTopFrame)(Object)itsTopFrame).deleteExonIntronOrientedResultsStatus(seqNo);
		
	}
	
	
	public PDefaultTableModel getFeatureTableModel()  {
		return featureTableModel;
	}

	private int lastRow = -1;
	
	/**
	 * Rebuilds the feature table for the first selected sequence from its exons and introns
	 * ordered by start position, numbering exons and introns separately. getSelectedSeqInfo must
	 * not be empty, because get(0) runs before the size check.
	 */
	public void refreshFeatureTable() {
	
		currentSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		
		
		List selSeq = itsTopFrame.getSelectedSeqInfo();
		
		if( selSeq.size() == 0 )
			return;
			
		int seqNo = ((SelectedSeqInfo)selSeq.get(0)).getSeqNo();
		
		int count = 1;
		
		Vector data = new Vector();
		
		List  list = ManagerRegistry.getSequenceSettings().getExonsOrdered(seqNo, "STARTPOS");
		
		int exonNo = 0;
		int intronNo = 0;
		int tri = 0;
		
		for(int j = 0; j < list.size(); j++) {
			Exon ex = (Exon)list.get(j);
			
			Vector rowData = new Vector();
			
			int num = 0;
			
			// Example: stored names Exon, Intron and Exon in start order give rows Exon1, Intron1
			// and Exon2.
			if( ex.getExonName().toUpperCase().indexOf("EXON") > -1 ){
				exonNo++;
				num=exonNo;
			}
			else {
				intronNo++;
				num=intronNo;
			}
						
			rowData.add(ex.getExonName() + num);
			rowData.add(new Integer( ex.getStartPos() ));
			rowData.add(new Integer( ex.getEndPos() ));
			// The feature number goes at index 3, past the three headers, where
			// deleteSelectedExons reads it.
			rowData.add( new Integer(ex.getNo()));
			
			data.add(rowData);
		}
		
		
		featureTableModel.setModel( data );
		
		// Runs after the new rows are set, so the enable check below sees the new row count.
		updateRemoveButton( true );
		
		// A fresh selection model from a throwaway JList is installed on each refresh, so
		// listeners added to earlier models stop firing and only the new ExonSelectionListener is
		// notified.
		ListSelectionModel selectionModel = new JList().getSelectionModel();
		
		JTable featureTable = itsTopFrame.getFeaturePanel().getTable();
		
		featureTable.setSelectionModel(selectionModel);
		featureTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		selectionModel.addListSelectionListener(new ExonSelectionListener(this));
		
		
		// Selecting row 0 after the listener is attached lets it react to the first row right
		// away.
		if( itsTopFrame.getFeaturePanel().getTable().getRowCount() > 0 ) {
			featureTable.getSelectionModel().setSelectionInterval(0, 0);
		}
		
		currentSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
	}
	
	
	/**
	 * With false, the remove action is disabled. With true, it is enabled only when a sequence is
	 * selected and the feature table has rows, and then the first feature row is also selected.
	 */
	public void updateRemoveButton(boolean state) {
		
		if( !state ) {
			removeAction.setEnabled( false );
			return;
		}
		
		FeaturePanel fPanel = itsTopFrame.getFeaturePanel();
		
		int rowCount = fPanel.getTable().getRowCount();
		
		if( itsTopFrame.getSelectedSeqInfo().size() > 0 && rowCount > 0 ) {
			removeAction.setEnabled( true );
			
			fPanel.getTable().getSelectionModel().setSelectionInterval(0, 0);
		}
		else
			removeAction.setEnabled( false );
		
	}
	
	
	/**
	 * Reads the exon and intron rows of the first selected sequence straight from FEATUREINFO and
	 * reports whether one row starts exactly one base after another row ends. Each pair is tested
	 * only as an earlier row's end against a later row's start, in result order. Fewer than two
	 * rows, no selected sequence or a database error give false.
	 */
	public boolean hasAdjacentExons() {

		List list = itsTopFrame.getSelectedSeqInfo();
		
		if( list.isEmpty() )
			return false;
		
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)list.get(0);
			
		int seqNo = seqInfo.getSeqNo();
		
		String aStr = "SELECT * FROM FEATUREINFO " +
				"WHERE SEQNO = "+ seqNo + " " +
						"and (FEATURETYPE = 'exon' OR FEATURETYPE = 'intron')";
						
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(aStr);
			
			boolean found = false;
			
			int soFar = 0;
			int curr = 0;
			int count = 0;
			String exonName = ""; 
			
			List exonList = new ArrayList();
			
			while( rs.next() == true ) {
				int startPos = rs.getInt("STARTPOS");
				int endPos = rs.getInt("ENDPOS");
				count++;
				
				String type = rs.getString("FEATURETYPE");
				
				// The running count becomes the Exon number and the feature type becomes its name.
				exonList.add( new Exon( count, startPos, endPos, type));
			}
			
			if( count <= 1 )
				return false;
			else{
				for(int j = 0; j <= exonList.size()-1; j++) {
						Exon exon = (Exon)exonList.get(j);
						
						for(int f = j+1; f < exonList.size(); f++) {
							
							int diff = ((Exon)exonList.get(f)).getStartPos() - exon.getEndPos();
							
							// Example: an end of 100 followed by a start of 101 gives 1 and counts
							// as adjacent; a start of 102 does not.
							if( diff == 1 ) {
								found = true;
								// The break leaves only the inner loop, but found stays true, so
								// the result is already fixed.
								break;
							}
						
						}
				}
					
				
				
			}
			return found;
	    }catch(Exception t) {
	    	t.printStackTrace();
	    }
		
		return false;
	}
	
	
	/**
	 * For each selected sequence, reads the stored exons, renumbers them Exon1, Exon2 and so on,
	 * and lets IntronFinder build the combined exon/intron list from them and the sequence. That
	 * list is written back through updateProps, and the feature table is refreshed after each
	 * sequence.
	 */
	public void rebuildExonIntronFeatures() {
		
		IntronFinder intronFinder = new IntronFinder();
		
		List list = itsTopFrame.getSelectedSeqInfo();
		
		for( int i = 0; i < list.size(); i++ ) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)list.get(i);
			
			int seqNo = seqInfo.getSeqNo();
			
			String seqName = seqInfo.getAccNo();
			
			//Read only exons.

			List exonList = ManagerRegistry.getSequenceSettings().getFeaturesByType(seqNo, "exon"); 
			Vector exons = new Vector();
			
			//Transfer each exon
			for(int j = 0; j < exonList.size(); j++) {
					Snp seqsnp = (Snp)exonList.get(j);
					
					Vector aexon =new Vector();
					// Each entry is a vector of name, start and end, the same layout this method
					// reads back from the IntronFinder result.
					aexon.add( "Exon" + (j+1) );
					
					aexon.add(new Integer(seqsnp.getStartPos() + ""));
					aexon.add(new Integer(seqsnp.getEndPos()));
					
					exons.add( aexon );
					
			}

			//Find introns
			Vector introns = intronFinder.findIntrons(exons, seqInfo.getSequence() );
			
			List featureList = new ArrayList();
		
			int exonNumber = 0;
			int intronNumber = 0;
			
			for(int j = 0; j < introns.size(); j++) {
				
				Vector aexon_intron = (Vector)introns.get(j);					
				String exonName = (String)aexon_intron.get(0);
				int exonStartPos = (Integer)aexon_intron.get(1);
				int exonEndPos = (Integer)aexon_intron.get(2);
				 
				String featureType="";
				
				String fName = "";
				
				// Example: a returned list Exon, Intron, Exon is named Exon1, Intron1 and Exon2,
				// and each feature index is its position in the combined list.
				if( exonName.toUpperCase().indexOf("EXON")> -1  ) {
					
					featureType="exon";
					exonNumber++;
					fName = "Exon" + exonNumber;
				}
				else {
					featureType="intron";
					intronNumber++;
					
					fName = exonName + intronNumber;
				}
				
				Snp seqsnp=new Snp();
				seqsnp.setFeatureType(featureType);
				seqsnp.setFeatureIndex(j);
				seqsnp.setStartPos(exonStartPos);
				seqsnp.setEndPos(exonEndPos);
				seqsnp.setChecked(true);
				seqsnp.setFeatureName( fName );
				seqsnp.setSeqNo( seqNo );
				
				featureList.add(seqsnp);
			}
			
			ManagerRegistry.getSequenceSettings().updateProps( seqNo, featureList );
			
			// The junction primer search action is updated after each write, before the table is
			// reloaded.
			itsTopFrame.setJunctionPrimerSearchAction();
			
			refreshFeatureTable();
			
		}
			
		
	}
	

	/**
	 * Returns one stored text value for the first selected sequence: selector 0 gives the primer
	 * criteria, 1 the HRM oligo and 5 the score. Any other selector, or having no sequence
	 * selected, returns "".
	 */
	public String getSeqValue(int valueFor) {
		
		String val = "";
		
		List sSeqInfo = itsTopFrame.getSelectedSeqInfo();
		
		if( sSeqInfo.size() == 0 )
			return val;
		
		int seqNo = ((SelectedSeqInfo)sSeqInfo.get(0)).getSeqNo();
		
		
		String field = "";
		
		switch( valueFor) {
			case 0:	
				
				val = ManagerRegistry.getPrimerCriteria().getCriteria( seqNo );
				break;
			case 1:	
				
				val = ManagerRegistry.getPrimerDesign().getHrmOligo( seqNo );
				break;
			case 5:	
				val = ManagerRegistry.getPrimerScoring().getScore( seqNo );
				break;
			default:
				break;
			}
		
		return val;
	}
	
    
}
