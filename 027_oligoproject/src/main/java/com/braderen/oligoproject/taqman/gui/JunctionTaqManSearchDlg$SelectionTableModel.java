package com.braderen.oligoproject.taqman.gui;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.TableRanges;

/**
 * Construct the table.
 */
class JunctionTaqManSearchDlg$SelectionTableModel extends AbstractTableModel {
	Map itsExonLocationMap = new LinkedHashMap(); //Linked hash map preserve the order
	//of occurance of entry.
	Object[][] data;
	String[] columnNames = new String[3];
	final JunctionTaqManSearchDlg dialog;

	public JunctionTaqManSearchDlg$SelectionTableModel (JunctionTaqManSearchDlg that) {
		dialog = that;
	}
	
	JunctionTaqManSearchDlg$SelectionTableModel(JunctionTaqManSearchDlg that, Map map, String[] names) {
		dialog = that;
		itsExonLocationMap = map;
		columnNames = names;
		data = new Object[itsExonLocationMap.size()][3];
		
		List exonsList = that.itsTaqManPrimerParameters.getSelectedExonsList();
		int count = 0;
		/**
		 * Find minimum and maximum marks
		 */
		int []maxRange = TableRanges.getRangeBounds(that.itsParentFrame.getSearchStatusTable().getModel(),
	        	 that.itsParentFrame.getSelectedSeqInfo(), GUIConstants.RANGE_COLUMN_INDEX, 1);
	
		int []minRange = TableRanges.getRangeBounds(that.itsParentFrame.getSearchStatusTable().getModel(),
	        	 that.itsParentFrame.getSelectedSeqInfo(), GUIConstants.RANGE_COLUMN_INDEX, 0);
		
		
		Iterator exonsIter = itsExonLocationMap.keySet().iterator();
		int endPossition = 0, startPossition = 0;
		while(exonsIter.hasNext()) {
			String exon = (String)exonsIter.next();
			//get Exon elements
			endPossition = Integer.parseInt(exon.substring(exon.indexOf(" and ") + 5, exon.lastIndexOf("..")));
			// Keys are parsed as text: the end comes after " and " up to the last "..", the start
			// after the first ".." up to " and". A key like "x..120 and 340..y" gives start 120
			// and end 340. A key without both markers throws out of the constructor.
			startPossition = Integer.parseInt(exon.substring(exon.indexOf("..") + 2, exon.indexOf(" and")));
			/**
			 * If avoid temperature structures is not checked, then reduce start
			 * position by product size and add it to end possition.
			 */
			try {
				if(!that.itsAvoidTempStructChkBox.isSelected()) {
					// This widens the range by the max product size on both sides, e.g. 120..340
					// with 100 becomes 20..440. The widened values feed the checks below.
					startPossition -= that.itsMaxProductTxtFld.getValue();
					endPossition += that.itsMaxProductTxtFld.getValue();
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
			// These defaults apply only when the check box is clear, and then only the upper bound
			// is tested.
			int exonMax = 50000;
			int exonMin = 1;
			/**
			 * If avoid temperature structures is selected, then
			 * get the maximum, minimum limit of exon.
			 */		
			if(that.itsAvoidTempStructChkBox.isSelected()) {
				exonMax = maxRange[0];
				exonMin = minRange[0];
			}
			/**
			 * If avoid temperature structures is selected, then
			 * exons between the minimum and maximum limit are selected.
			 * Otherwise the exons are checked against the selected exons list.
			 */
			if(!dialog.itsAvoidTempStructChkBox.isSelected() || exonMin > startPossition 
					|| endPossition > exonMax) {
				
				if(exonsList.isEmpty() && !that.itsAvoidTempStructChkBox.isSelected()
						 && endPossition <= exonMax) {
					data[count][0] = new Boolean(true);
				}else if(!exonsList.isEmpty() && exonsList.contains(exon)
						 && !that.itsAvoidTempStructChkBox.isSelected()) {
					data[count][0] = new Boolean(true);
				}
				else {
					data[count][0] = new Boolean(false);
				}
			}else {
				 data[count][0] = new Boolean(true);
			}
			// Column 1 holds the map value and column 2 the raw key. Rows follow the map's
			// iteration order, so a LinkedHashMap gives insertion order.
			data[count][1] = itsExonLocationMap.get(exon);
			data[count][2] = exon;
			count += 1;
		}
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return data.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	/*
	 * JTable uses this method to determine the default renderer/ editor for each
	 * cell. Since the first column holds a Boolean, it is rendered with a
	 * check box in it.
	 */
	public Class getColumnClass(int c) {
		// This reads row 0, so an empty map (zero rows) throws here if JTable asks for a column
		// class.
		return getValueAt(0, c).getClass();
	}

	/*
	 * Only the check box column is editable.
	 */
	public boolean isCellEditable(int row, int column) {
		if(column == 0) {
			return true;
		}
		return false;
	}

	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
	}
	
}
