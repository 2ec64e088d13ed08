/*
 * Status table for overlapping searches built on SearchStatusPanel, which supplies the table and
 * model; this class fills in the hooks for colours, column widths and editors. Rows are coloured
 * by the text in column 2, falling back to alternating colours by row index. drawCellEdit chooses
 * the editor per cell from the module type and the group column. The top frame is kept to reach
 * application preferences and to build the sequence cell editor.
 */
package com.braderen.oligoproject.general.overlapping.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.ADDefaultTableCellRenderer;
import com.braderen.oligoproject.sequence.gui.SeqTableCellEditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class OverlappingSearchStatusPanel extends SearchStatusPanel 
{
	private TopFrame itsTopFrame;

	
	public OverlappingSearchStatusPanel(PDefaultTableModel itsSrcTableModel,TableModel aTableModel, boolean isSerialNumToBeShown, TopFrame topFrame)
	{
		super(itsSrcTableModel,aTableModel, isSerialNumToBeShown);
		// Only column 1 is marked editable on the model.
		itsTableModel.setEditingColumns(new int[]{1});
		TableModelListener l[] = (TableModelListener[])itsTableModel.getListeners(TableModelListener.class);
		// Detaches the first listener registered on the model; the model must already have at
		// least one, or reading l[0] throws.
		itsTableModel.removeTableModelListener(l[0]);
		getTable().setOpaque(true);
		itsTopFrame			= topFrame;
	}
	

	public void initGuiChanges()
	{
	}

	protected void setHeaderImages()
	{
	}
	protected void setHeaderToolTips(MouseEvent e)
	{
	}
	protected void setForegroundColor(Component c,int row, int col){
        c.setForeground(Color.black);
	}
	
	protected void setBackgroundColor(Component c,int row, int col){
		
		// Column 2 must hold a non-null String. The substring tests run in order, so primer types
		// take precedence over capture probe and ASPE, and the row-index stripes apply only when
		// none match.
		String sType = (String)itsTable.getValueAt(row, 2);
		
		if((sType.indexOf("Standard Primers") > -1) || (sType.indexOf("Mutation Flanking Standard Primers") > -1) || (sType.indexOf("xMAP Primers") > -1) || (sType.indexOf("Mutation Flanking xMAP Primers") > -1))

		{	
			c.setBackground(itsTopFrame.getApp().getAppPreferences().getPrimerRowColor());
		}
		else if((sType.indexOf("Capture Probe") > -1) || (sType.indexOf("Mutation Specific Capture Probe") > -1))
		{	
			c.setBackground(itsTopFrame.getApp().getAppPreferences().getCaptureProbeRowColor());
		}
		else if(sType.indexOf("ASPE") > -1)
		{
			c.setBackground(itsTopFrame.getApp().getAppPreferences().getASPERowColor());
		}
		else if (row % 2 == 0)
    	{
		   c.setBackground(itsTopFrame.getApp().getAppPreferences().getAlternateRow_1_Color());
    	}
    	else{
    	   c.setBackground(itsTopFrame.getApp().getAppPreferences().getAlternateRow_2_Color());
    	}
	}
	
	public void removeColumn(int index)
	{
		// Only an existing column is removed, and JTable.removeColumn drops it from the view; the
		// model's data is unchanged.
		if (itsTable.getColumnCount() > index)
		{
			 TableColumn column = itsTable.getColumnModel().getColumn(index);
		     itsTable.removeColumn(column);
		}
	}
	
	public void addColumn(int index)
	{
		if (itsTable.getColumnCount() < index)
		{
			 TableColumn column = itsTable.getColumnModel().getColumn(index);
		     itsTable.addColumn(column);
		}
	}
	
	protected void setColumnSize()
	{
		FontMetrics fn = itsTable.getFontMetrics(itsTable.getFont());
		String str = "Multiplexed Assay Type";
		// Columns are found by identifier text, and JTable.getColumn throws if none matches, so
		// these four names must equal the header identifiers.
		itsTable.getColumn(str).setPreferredWidth(fn.stringWidth(str));
		str = "Rating";
		itsTable.getColumn(str).setPreferredWidth(fn.stringWidth(str));
		str = "#";
		itsTable.getColumn(str).setPreferredWidth(fn.stringWidth(str));
		str = "\u2713";
		itsTable.getColumn(str).setPreferredWidth(fn.stringWidth(str));	
		
	}
	
	protected javax.swing.table.TableCellRenderer drawCell(int row, int column)
	{
		return new ADDefaultTableCellRenderer(this);
	}
	
	protected TableCellEditor drawCellEdit(int row, int column)
	{
		int seqModuleType = PApplication.itsSeqModule.getSeqModuleType();
					
		SeqTableCellEditor cellEditor = new SeqTableCellEditor(itsTopFrame);
		
    	// In the editable column, unless the module type is 2, rows whose group column holds 1 get
    	// no editor and all other rows get the sequence cell editor. Column 1 uses the table's
    	// default Boolean editor, a check box, and every other cell gets null.
    	if(column == ColumnIndexes.EDITABLE_COLUMN && seqModuleType != 2){
    		
    		Integer colVal =  (Integer)itsTable.getModel().getValueAt(row, ColumnIndexes.GROUP_COLUMN);
    		if(colVal.intValue() != 1) return cellEditor;
    		else{ return null;}
    	}
    	else if(column == 1){
    		return itsTable.getDefaultEditor(Boolean.class);
    	}
    	else return null;
	}
}
