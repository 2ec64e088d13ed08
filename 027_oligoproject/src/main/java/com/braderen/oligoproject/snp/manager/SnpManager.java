/*
 * Keeps the SNP state of the selected sequences in step across three places: the SnpSettings from
 * ManagerRegistry, the SNP status column of the frame's search status table, and the SNP panel
 * with its mutation table and base/position fields. A status is "Selected", "Not selected" or
 * blank, and each status change writes the same text to both SnpSettings and the status column.
 * Add and delete requests open dialogs and then change the stored SNPs, while the toggle button
 * and the two table actions only change which SNP a sequence uses. Most paths end with
 * showResultsPerSeq so the frame redraws from the new state.
 */
package com.braderen.oligoproject.snp.manager;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.snp.gui.SNPAddDlg;
import com.braderen.oligoproject.snp.gui.SNPDeletePanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.mutation.SnpSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class SnpManager extends AbstractManager {
	/**
	 * Handed out through getToggleBtn; its next state decides whether toggleSelectedSeqs selects
	 * or unselects, and updateState advances it after each pass.
	 */
	protected PToggleBtn selectToggleBtn = new PToggleBtn("");
	
	private Action selectAction;
	private Action unselectAction;
	/**
	 * Cached at construction and refreshed by selectSnpFromTable, unselectSnpFromTable and
	 * setSearchStatusTable; the status writes in the other methods go through this cached
	 * reference.
	 */
	private JTable searchStatusTable;
	
	public PToggleBtn getToggleBtn()
	{
		return selectToggleBtn;			
	}
	public void toggleSelectedSeqs()	
	{
	
		// Read once before the loop so every sequence in this pass gets the same action: state 1
		// unselects them all, any other value selects them all.
		int currentState = selectToggleBtn.getNextState();
		
		List seqInfolist = itsTopFrame.getSelectedSeqInfo();	
		Iterator iter = seqInfolist.iterator();
		
			
		while (iter.hasNext())
		{
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
			int row = seqInfo.getTableIndex();
			String status = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(row,GUIConstants.SNPSTATUS_COLUMN_INDEX);
			
			// A blank status is what removeSnpFromSeq and deleteSnpAt write when a sequence has no
			// SNPs left, so such rows are left out of the toggle.
			if(status.trim().equals("")) continue;
			
			if (currentState  == 1 )
			{
				unselectSeq(seqInfo);
				
			}else 
			{
				selectSeq(seqInfo);			
			}

		}
		
		// Advanced after the loop, so the button moves on once per call even when every row was
		// skipped.
		selectToggleBtn.updateState();
		
		itsTopFrame.showResultsPerSeq();
				
	}	
	/**
	 * Clears the shown base and position and marks the sequence "Not selected" in both SnpSettings
	 * and the status column; the stored SNP list itself is kept.
	 */
	private void unselectSeq(SelectedSeqInfo seqInfo)
	{
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
		JTable mutationTable = snpPanel.getTable();

		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");
		
		
		SnpSettings snpSettings = ManagerRegistry.getSnpSettings();	
		int seqPos = seqInfo.getSeqPos();
		int row = seqInfo.getTableIndex();
		
		
		snpSettings.setStatus(seqPos,"Not selected");
		

		searchStatusTable.getModel().setValueAt("Not selected", row , GUIConstants.SNPSTATUS_COLUMN_INDEX);
		
		snpPanel.getUnselectBtn().setEnabled(false);
		
	}
	/**
	 * Re-selects the SNP that SnpSettings returns for this sequence position, storing its feature
	 * number through setSnpNo so the settings and the status column both say "Selected".
	 */
	private void selectSeq(SelectedSeqInfo seqInfo)
	{
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
		
		int seqPos = seqInfo.getSeqPos();
		int row = seqInfo.getTableIndex();
		
		String base = null;
		String snpLoc = null;
		
		SnpSettings snpSettings = ManagerRegistry.getSnpSettings();

		Snp snp = snpSettings.getSnp( seqPos);
	
		int num = snp.getFeatureNo();
		
		base = snp.getFeatureBases();
		
		// The location is passed through SequenceUtil.formatValue before display, so the position field
		// holds formatted text rather than the raw int.
		snpLoc = SequenceUtil.formatValue(snp.getSNPLocation());
		
		snpPanel.getMutantBaseTxtField().setText(base);
		snpPanel.getSnpPositionTxtField().setText(snpLoc);
		
		snpPanel.getUnselectBtn().setEnabled(true);
		
		
		snpSettings.setSnpNo(seqPos, num);
		snpSettings.setStatus(seqPos,"Selected");
		
		searchStatusTable.getModel().setValueAt("Selected",row, GUIConstants.SNPSTATUS_COLUMN_INDEX);
		

	}
	/**
	 * The frame's search status table must already exist, since it is cached here before the
	 * actions are built.
	 */
	public SnpManager(TopFrame parent)
	{
		 super(parent);
		 searchStatusTable = parent.getSearchStatusTable();

		 initActions();
	}

	
	
	/**
	 * Builds the empty three-column mutation model (number, base, position) that other methods
	 * read by column index 0, 1 and 2, plus the select and unselect actions, which start disabled;
	 * bindActions attaches them to the panel buttons.
	 */
	private void initActions()
	{
		// table header labels
		Vector columnNames = new Vector();
		columnNames.add(" # ");
		columnNames.add(MenuBundle.getValue("SNP_BASE_COLUMN"));
		columnNames.add(MenuBundle.getValue("SNP_POS_COLUMN"));
	
		// table data; empty at start
		Vector data = new Vector();
		mutationTableModel = new PDefaultTableModel(data, columnNames);
		
		selectAction = new AbstractAction(MenuBundle.getValue("SELECT_SNP_BTN"))
			{    
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					selectSnpFromTable();		
					itsTopFrame.showResultsPerSeq();
				}
				
			};
		unselectAction = new AbstractAction(MenuBundle.getValue("UNSELECT_SNP_BTN"))
		{    
			public void actionPerformed(java.awt.event.ActionEvent e)
				{
					unselectSnpFromTable();		
					itsTopFrame.showResultsPerSeq();
				}
			
		};
	
		selectAction.setEnabled(false);
		unselectAction.setEnabled(false);
	}
	
	/**
	 * Applies the row picked in the mutation table to the first selected sequence only. Example: a
	 * picked row holding 3, "A", 120 fills the fields with "A" and "120" and stores SNP number 3
	 * with status "Selected". With no picked row nothing changes; with no selected sequence only
	 * the panel fields change.
	 */
	final void selectSnpFromTable()
	{
		JTable mutationTable = null;
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
		
		searchStatusTable = itsTopFrame.getSearchStatusTable();
		
		
		mutationTable = snpPanel.getTable();
		
		int selectedIndex = mutationTable.getSelectedRow();
		
		if (selectedIndex != -1 )
		{	
			
				// Rows built by addSnpRow hold an Integer here, so it goes through toString and
				// back through Integer.parseInt below.
				String snpNumber = mutationTable.getValueAt(selectedIndex, 0).toString();
				String base =  (String)mutationTable.getValueAt(selectedIndex, 1);
				String snpPos = mutationTable.getValueAt(selectedIndex, 2).toString();
				
				
				snpPanel.getMutantBaseTxtField().setText(base);
				snpPanel.getSnpPositionTxtField().setText(snpPos);
				
				snpPanel.getUnselectBtn().setEnabled(true);
				
				if(!itsTopFrame.getSelectedSeqInfo().isEmpty())
				{
					SnpSettings snpSettings = ManagerRegistry.getSnpSettings();
					SelectedSeqInfo seqInfo =  (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
					
					int seqPos = seqInfo.getSeqPos();
					int row = seqInfo.getTableIndex();
					
					snpSettings.setSnpNo(seqPos, Integer.parseInt(snpNumber));
					snpSettings.setStatus(seqPos,"Selected");
					
					searchStatusTable.getModel().setValueAt("Selected", row, GUIConstants.SNPSTATUS_COLUMN_INDEX);
					
				}
			
		}
	}
	/**
	 * The fields are cleared even when no sequence is selected; the status and the unselect button
	 * change only when one is, and then only for the first.
	 */
	final void unselectSnpFromTable()
	{
		
		
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
		
		searchStatusTable = itsTopFrame.getSearchStatusTable();
		
		
		JTable mutationTable = null;
		mutationTable = snpPanel.getTable();	
				
		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");

		if(!itsTopFrame.getSelectedSeqInfo().isEmpty())
		{
			SnpSettings snpSettings = ManagerRegistry.getSnpSettings();
			SelectedSeqInfo seqInfo =  (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			
			int seqPos = seqInfo.getSeqPos();
			int row = seqInfo.getTableIndex();
			
			snpSettings.setStatus(seqPos,"Not selected");
			
			searchStatusTable.getModel().setValueAt("Not selected",row, GUIConstants.SNPSTATUS_COLUMN_INDEX);	
			snpPanel.getUnselectBtn().setEnabled(false);
		}
	}

	
	@Override
	public void onDeleteRequest()
	{
		deleteSnp();
	}


	/**
	 * Empties the mutation model and the fields but leaves SnpSettings and the status column as
	 * they are.
	 */
	@Override
	public void reset()
	{
		((PDefaultTableModel)mutationTableModel).deleteAllRows();
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");
	}
	
	
	
	@Override
	public void onClose()
	{	
		
	}
	
	@Override
	public void onOpen()
	{
		
	}
	
	/**
	 * Must run after the SnpPanel exists, since until then its select and unselect buttons carry
	 * no action.
	 */
	public void bindActions()
	{
		
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
		snpPanel.getSelectBtn().setAction(selectAction);
		snpPanel.getUnselectBtn().setAction(unselectAction);	
	}
	
	@Override
	public void refreshPanel()
	{	
		
		
	
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
		snpPanel.getMutantBaseTxtField().setText("");
		snpPanel.getSnpPositionTxtField().setText("");
		
	
		// get(0) throws IndexOutOfBoundsException when no sequence is selected, so callers need at
		// least one selection.
		SelectedSeqInfo seqInfo =  (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		
		
		// Rows come from SnpSettings for this sequence position and are then sorted on column 0,
		// the SNP number.
		Vector mutantRows = ManagerRegistry.getSnpSettings().getSnpRows(seqInfo.getSeqPos());
		((PDefaultTableModel)mutationTableModel).setModel(mutantRows);		
		((PDefaultTableModel)mutationTableModel).sort(0,true);
				
		String status = seqInfo.getSnpStatus();
		
		// "Selected" restores the stored SNP in the panel; "Not selected" picks the first row as a
		// default and disables unselect; any other status, blank included, disables the panel
		// before the no-argument setEnabled call that follows in every case.
		if (status .equals("Selected") )
		{	
			snpPanel.setSnpPosAndBase();
		}
		else if(status .equals("Not selected"))
		{
			snpPanel.getTable().addRowSelectionInterval(0,0); 
			snpPanel.getUnselectBtn().setEnabled(false);
		}else	
		{
			snpPanel.setEnabled(false);
		}
		
		snpPanel.setEnabled();
		
		
	}
		

	@Override
	public void onAddRequest()
	{
		addSnp();
	}
	
	 /**
	  * Shows the SNP tabs, then a confirmation dialog whose SNPDeletePanel choice sends the
	  * request to deleteSnpAt or removeSnpFromSeq.
	  */
	 private void deleteSnp()
	{
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
		
		List list = itsTopFrame.getSelectedSeqInfo();
		
		if(list.isEmpty()) return;
		
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)list.get(0);		
		
		String status = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX);
		
		boolean isSelected = true;

		// Only the exact text "Not selected" counts as unselected; "Selected" and blank both pass
		// isSelected as true.
		if(status.equals("Not selected")) isSelected = false;
		
		boolean isOneSnp =  false;
		int count  = itsTopFrame.getSnpPanel().getTable().getRowCount();
		// isOneSnp is true only when the panel's mutation table shows exactly one row.
		if(count == 1 ) isOneSnp = true;
		
		SNPDeletePanel panel= new SNPDeletePanel(isSelected, isOneSnp );
			
		int result = JOptionPane.showConfirmDialog(itsTopFrame, 
													panel, 
													MenuBundle.getValue("DELETE_SNP_TITLE"), 
													JOptionPane.YES_NO_OPTION, 
													JOptionPane.QUESTION_MESSAGE);
		// With YES_NO_OPTION the Yes button returns YES_OPTION, which equals OK_OPTION (both 0) in
		// JOptionPane, so Yes passes this test while No or closing the dialog does not.
		if(result == JOptionPane.OK_OPTION)
		{
			// Holds the sequence position, which both delete helpers pass on to SnpSettings.
			int selectedIndex = seqInfo.getSeqPos();
					
			if(panel.isDeletSelectedSNP())		
				deleteSnpAt(selectedIndex); 
			else							
				removeSnpFromSeq(selectedIndex);
			
			itsTopFrame.showResultsPerSeq();
		}
	}
		
	
	/**
	 * Removes every SNP of the sequence at this position: SnpSettings drops them, the status turns
	 * blank in both places, the mutation table and fields empty, and the frame's SNP controls are
	 * disabled. An exception is only printed, so a failure can leave these steps half done.
	 */
	private  void removeSnpFromSeq(int selectedIndex)
	{	
		try
		{
			List list = itsTopFrame.getSelectedSeqInfo();
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)list.get(0);

			SnpSettings snpSettings = ManagerRegistry.getSnpSettings();
			snpSettings.removeSnp(selectedIndex);	
			
			snpSettings.setStatus(selectedIndex,"");
			
			searchStatusTable.getModel().setValueAt("", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
			
			((PDefaultTableModel)mutationTableModel).getDataVector().removeAllElements();
			((PDefaultTableModel)mutationTableModel).fireTableDataChanged();
			
			SnpPanel snpPanel = itsTopFrame.getSnpPanel();
			snpPanel.getMutantBaseTxtField().setText("");
			snpPanel.getSnpPositionTxtField().setText("");
			
			itsTopFrame.disableSnp();
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
	/**
	 * clearSnps runs first, and the branch below depends on the model's row count before any row
	 * leaves it. Example: with 3 rows the status becomes "Not selected" and the first data row is
	 * dropped, leaving 2; with 1 row the status turns blank, the table empties and the SNP
	 * controls are disabled.
	 */
	private  void deleteSnpAt(int selectedIndex)
	{
		try
		{
			
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
			
			List list = itsTopFrame.getSelectedSeqInfo();
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)list.get(0);
		
			SnpPanel snpPanel = itsTopFrame.getSnpPanel();
			snpPanel.getMutantBaseTxtField().setText("");
			snpPanel.getSnpPositionTxtField().setText("");
			
			
			SnpSettings snpSettings = ManagerRegistry.getSnpSettings();	
			snpSettings.clearSnps(selectedIndex);
		
			
			if(mutationTableModel.getRowCount() > 1)
			{
				snpSettings.setStatus(selectedIndex,"Not selected");
				searchStatusTable.getModel().setValueAt("Not selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
				((PDefaultTableModel)mutationTableModel).getDataVector().removeElementAt(0);

				((PDefaultTableModel)mutationTableModel).fireTableDataChanged();
			}else
			{
				snpSettings.setStatus(selectedIndex,"");
				searchStatusTable.getModel().setValueAt("", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
				
				((PDefaultTableModel)mutationTableModel).getDataVector().removeAllElements();
				((PDefaultTableModel)mutationTableModel).fireTableDataChanged();
				
				itsTopFrame.disableSnp();
			}

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
	

	
	/**
	 * Opens SNPAddDlg for the first selected sequence; a dialog result of 0 accepts it.
	 */
	private void addSnp()
	{
		JTable searchStatusTable =  itsTopFrame.getSearchStatusTable();
		
		
		// Taken before the tab switches so setSelectedRows can restore this selection afterwards.
		int[] indices = searchStatusTable.getSelectedRows();
		
		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
		itsTopFrame.setSelectedSeqTab(1);
		
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		// refresh is called before getSequence so the dialog is built from the refreshed info.
		seqInfo.refresh();
		String seq = seqInfo.getSequence();
		
		
		
		SNPAddDlg dlg  = new SNPAddDlg(itsTopFrame, seq,seqInfo, FileBundle.getValue("ADDSNP_HELP_INDEX")+".htm");		
		
		int result = dlg.showDlg();
		
		List snpList = null;
		List addedSnps = new ArrayList();
		
		if( result == 0)
		{
			
			snpList = dlg.getSnpList();
			try
			{
				if(!snpList.isEmpty())
				{
				
					itsTopFrame.getSearchStatusTable();
			
					SnpSettings snpSettings = ManagerRegistry.getSnpSettings();
					// addSnps receives the status model and the row indices captured above; the
					// first SNP of the dialog's list then becomes the selected SNP of the first
					// selected sequence.
					snpSettings.addSnps(snpList, searchStatusTable.getModel(), indices);
					
					Snp firstSnp = (Snp)snpList.get(0);
					int num = firstSnp.getFeatureNo();
				
					snpSettings.setSnpNo(seqInfo.getSeqPos(), num);
					snpSettings.setStatus(seqInfo.getSeqPos(),"Selected");
				
					searchStatusTable.getModel().setValueAt("Selected",  seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
				}
					
				// Runs even when the dialog returned an empty list, so any accepted dialog
				// restores the selection and redraws the results.
				itsTopFrame.setSelectedRows(indices);
				itsTopFrame.disableSnp();
				itsTopFrame.showResultsPerSeq();
				
				
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		
		}
			
	}

	
	/**
	 * Merges one SNP into the mutation table by position, read from column 2 with
	 * Integer.parseInt. A row at the same position gets its base in column 1 replaced and becomes
	 * the picked row; otherwise a new row of number, base and position is appended, picked, shown
	 * in the fields and scrolled into view. Example: with rows at 40 and 120, a new SNP at 120
	 * updates the second row and one at 75 adds a third.
	 */
	private void addSnpRow(Snp newSnp)
	{
		SnpPanel snpPanel = itsTopFrame.getSnpPanel();
		
		JTable mutationTable = snpPanel.getTable();
		
		boolean newSnpAdded = true;
		
	
		Vector dataRows = ((PDefaultTableModel)mutationTableModel).getDataVector();
	
		for (Iterator iter = dataRows.iterator(); iter.hasNext();) 
		{
			Vector currentSnp = (Vector)iter.next();
			String snp = currentSnp.get(2).toString();
			// indexOf returns the first row equal to this one, which is the current row unless two
			// rows hold equal values.
			int index = dataRows.indexOf(currentSnp);
			
			int snpPos = Integer.parseInt(snp);
			
			if(snpPos == newSnp.getSNPLocation() )
			{
				newSnpAdded = false;
				
				currentSnp.set(1,newSnp.getFeatureBases());
				((PDefaultTableModel)mutationTableModel).fireTableDataChanged();
				
				mutationTable.setRowSelectionInterval(index, index);
			
				snpPanel.getMutantBaseTxtField().setText((String)mutationTable.getValueAt(index,1));
				snpPanel.getSnpPositionTxtField().setText(mutationTable.getValueAt(index,2).toString());
		
				
				// Stops at the first match, so at most one row is updated per call.
				break;	
			}	
			
		}
		
		int rowCount = 0;
		
		if (newSnpAdded)
		{
			int snpPos = newSnp.getSNPLocation();		
			
			// a location of Integer.MAX_VALUE gets no table row
			if (snpPos != Integer.MAX_VALUE)
			{
				Vector data = new Vector();
				data.add(new Integer(newSnp.getFeatureNo()));
				data.add(newSnp.getFeatureBases());
				data.add(new Integer(newSnp.getSNPLocation()));
				
				dataRows.add(data);			
				((PDefaultTableModel)mutationTableModel).fireTableDataChanged();
			
				// rowCount-1 is the appended row, as it went onto the end of the data vector.
				rowCount = mutationTable.getRowCount();
				mutationTable.setRowSelectionInterval(rowCount-1, rowCount-1);
			
				snpPanel.getMutantBaseTxtField().setText(mutationTable.getValueAt(rowCount-1,1).toString());
				snpPanel.getSnpPositionTxtField().setText(mutationTable.getValueAt(rowCount-1,2).toString());
				snpPanel.getUnselectBtn().setEnabled(true);
			
			
				//bring new SNP position into viewable area
				try{mutationTable.scrollRectToVisible(mutationTable.getCellRect(rowCount-1, 1, true));}
				catch(Exception e){}
			}
		}
	}
	
	
	@Override
	public void onSeqChanged(int seqPos)
	{
	}
	/**
	 * Replaces the cached table used by the status writes; selectSnpFromTable and
	 * unselectSnpFromTable fetch a fresh one from the frame anyway.
	 */
	public void setSearchStatusTable(JTable searchStatusTable) {
		this.searchStatusTable = searchStatusTable;
	}
		
}
