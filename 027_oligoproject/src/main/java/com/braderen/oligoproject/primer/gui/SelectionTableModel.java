/*
 * Backs the junction selection table: column 0 holds a check box, column 1 the junction
 * description and column 2 its location key, in the given map's order. The map constructors set
 * each row's starting check from the owning dialog's avoid-template box, maximum product length,
 * saved exon list and template region bounds. Either a JunctionBeaconPrimerSearchDlg or a
 * JunctionSYBRPrimerSearchDlg owns the model, and the other of owner and dlg stays null.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.TableRanges;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

class SelectionTableModel
    extends AbstractTableModel {
    Map itsExonLocationMap = new LinkedHashMap();
    Object[][] data;
    String[] columnNames = new String[3];
    final JunctionBeaconPrimerSearchDlg owner;
    final JunctionSYBRPrimerSearchDlg dlg;

    SelectionTableModel(JunctionBeaconPrimerSearchDlg _parent,
        Map exonLocationMap, String[] columnNames) {
        owner = _parent;
        dlg = null;
        itsExonLocationMap = exonLocationMap;
        this.columnNames = columnNames;
        // One row per map entry, with three cells each.
        data = new Object[itsExonLocationMap.size()][3];
        int index = 0;
        // The owner's parameters must hold a non-null selected exon list.
        List selectedExonsList = owner.itsPrimerSearchParams.getSelectedExonsList();
        int identifierBPEndRange;
        int identifierBPStartRange;
        int[] identifierSecondRange = TableRanges.getRangeBounds(
                owner.itsParentFrame.getSearchStatusTable().getModel(),
                owner.itsParentFrame.getSelectedSeqInfo(),
                GUIConstants.TEMPLATE_COLUMN_INDEX, 1);
        int[] identifierFirstRange = TableRanges.getRangeBounds(
                owner.itsParentFrame.getSearchStatusTable().getModel(),
                owner.itsParentFrame.getSelectedSeqInfo(),
                GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
        Iterator it = itsExonLocationMap.keySet().iterator();
        while (it.hasNext()) {
            String key = ((String) it.next());
            // Despite the names, intronbpStart is the second exon's start and intronbpEnd is the
            // first exon's end. Without the avoid box both are widened by the maximum product: for
            // 100..250 and 900..1050 with 300, they become 1200 and -50.
            int intronbpStart = Integer.parseInt(key.substring(key.indexOf(
                        " and ") + 5, key.lastIndexOf("..")));
            int intronbpEnd = Integer.parseInt(key.substring(key.indexOf("..") +
                        2, key.indexOf(" and")));
            try {
                if (!owner.itsAvoidTempStructChkBox.isSelected()) {
                    intronbpEnd = intronbpEnd - owner.itsMaxProductTextFld.getValue();
                    intronbpStart = intronbpStart + owner.itsMaxProductTextFld.getValue();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            identifierBPEndRange = 50000;
            identifierBPStartRange = 1; // if template structure is not avoided
            if (owner.itsAvoidTempStructChkBox.isSelected()) {
                identifierBPEndRange = identifierSecondRange[0];
                identifierBPStartRange = identifierFirstRange[0];
            }
            // With the avoid box checked, a row is checked when the first exon ends at or after
            // the region start and the second exon starts at or before the region end; saveValues
            // accepts exactly these junctions. Without the box and with no saved list, a row is
            // checked when the widened start is at most 50000 (1200 passes). Otherwise it is
            // checked only if the saved list holds the key.
            if (owner.itsAvoidTempStructChkBox.isSelected() &&
                    (identifierBPStartRange <= intronbpEnd &&
                    intronbpStart <= identifierBPEndRange)) {
                data[index][0] = new Boolean(true);
            } else if ((selectedExonsList.isEmpty() == true) &&
                    (owner.itsAvoidTempStructChkBox.isSelected() == false) &&
                    (intronbpStart <= identifierBPEndRange)) {
                data[index][0] = new Boolean(true);
            } else if ((selectedExonsList.isEmpty() == false) &&
                    (selectedExonsList.contains(key) == true) &&
                    (owner.itsAvoidTempStructChkBox.isSelected() == false)) {
                data[index][0] = new Boolean(true);
            } else {
                data[index][0] = new Boolean(false);
            }
            data[index][1] = itsExonLocationMap.get(key);
            data[index][2] = key;
            index++;
        } // end of while(it.hasNext)
    }

    /**
     * Builds no row data; columnNames keeps three null entries.
     */
    public SelectionTableModel(JunctionBeaconPrimerSearchDlg _parent) {
        owner = _parent;
        dlg = null;
    }

	public SelectionTableModel(JunctionSYBRPrimerSearchDlg dlg)
	{
		this.dlg = dlg;
		owner = null;
	}
	
	/**
	 * Applies the same row rules as the JunctionBeaconPrimerSearchDlg constructor, but reads the
	 * SYBR dialog's fields; nuclProt and nuclProtEnd are the template range bounds at indexes 0
	 * and 1.
	 */
	SelectionTableModel(JunctionSYBRPrimerSearchDlg dlg, Map exonLocationMap, String[] columns)
	{
		this.dlg = dlg;
		owner = null;
		itsExonLocationMap = exonLocationMap;
		columnNames = columns;
		data = new Object[itsExonLocationMap.size()][3];
		List selectedExonsList = dlg.itsPrimerSearchParams.getSelectedExonsList(); // If exon list available, show check mark.
		int i = 0;
		int[] nuclProtEnd = TableRanges.getRangeBounds(dlg.itsParentFrame.getSearchStatusTable()
				.getModel(),dlg.itsParentFrame.getSelectedSeqInfo(),GUIConstants.TEMPLATE_COLUMN_INDEX,1);			
				int[] nuclProt = TableRanges.getRangeBounds(dlg.itsParentFrame.getSearchStatusTable()
				.getModel(),dlg.itsParentFrame.getSelectedSeqInfo(),GUIConstants.TEMPLATE_COLUMN_INDEX,0);
				
		for (Iterator keys = itsExonLocationMap.keySet().iterator(); keys
				.hasNext();)
		{
			String key = (String) keys.next();
			int bExonStart = Integer.parseInt(key.substring(key
			.indexOf(" and ") + 5, key.lastIndexOf("..")));
			int aExonEnd = Integer.parseInt(key.substring(key
			.indexOf("..") + 2, key.indexOf(" and")));
			try{
				if(!dlg.itsAvoidTempStructChkBox.isSelected()){
				aExonEnd-=dlg.itsMaxProductTextFld.getValue();
				bExonStart+=dlg.itsMaxProductTextFld.getValue();				
				}
				}catch(Exception e){
					e.printStackTrace();
				}
				
				int end = 50000;
				int start = 1;
				
				if(dlg.itsAvoidTempStructChkBox.isSelected()){
				start = nuclProt[0];
				end = nuclProtEnd[0];	
				}
				if(dlg.itsAvoidTempStructChkBox.isSelected() && start <= aExonEnd && bExonStart <= end)
				{
					data[i][0] = new Boolean(true);				
				}
				else if (selectedExonsList.isEmpty() && !dlg.itsAvoidTempStructChkBox.isSelected() && bExonStart <= end)
				{				
					data[i][0] = new Boolean(true);
				}
				else if (!selectedExonsList.isEmpty() && selectedExonsList.contains(key) && !dlg.itsAvoidTempStructChkBox.isSelected())
				{
					data[i][0] = new Boolean(true);
				}				 
				else
					data[i][0] = new Boolean(false);
				
				data[i][1] = itsExonLocationMap.get(key);
				data[i][2] = key;
				i++;		
		}
	}
	
    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public int getRowCount() {
        return data.length;
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    /*
     * JTable uses this method to determine the default renderer/
     * editor for each cell. If we didn't implement this method,
     * then the first column would contain text ("true"/"false"),
     * rather than a check box.
     */
    @Override
    public Class getColumnClass(int c) {
        // Because the class comes from row 0, getValueAt(0, c) needs at least one row.
        return getValueAt(0, c).getClass();
    }

    /*
     * Only the selection column is editable.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        if (col == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Stores the value without firing an event; the dialog's Select All and Clear All call
        // fireTableDataChanged themselves.
        data[row][col] = value;
    }
}
