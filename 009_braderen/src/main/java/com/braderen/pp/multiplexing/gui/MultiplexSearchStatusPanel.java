/*
 * Adapts the search-status table to multiplex sets through overrides of the base panel. It gives
 * sortable headers with arrow images and per-column tooltips, black text, and row backgrounds
 * chosen from the assay type text in column 1. It also sizes columns from their header names and
 * offers a cell editor only for the accession column. Colors come from the application preferences
 * reached through the stored top frame.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.sequence.gui.ADDefaultTableCellRenderer;
import com.braderen.oligoproject.sequence.gui.SeqTableCellEditor;
import com.braderen.pp.PPMenuBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Search state panel for Multiplex results
 * 
 */
public class MultiplexSearchStatusPanel extends SearchStatusPanel
{
	private TopFrame itsTopFrame;

	/**
	 * MultiplexSearchStatusPanel Constructor
	 * 
	 * @param pdefaultTableModel
	 * @param tablemodel
	 * @param paginationOn
	 * @param topFrame
	 */
	public MultiplexSearchStatusPanel(PDefaultTableModel pdefaultTableModel, TableModel tablemodel,
			boolean paginationOn, TopFrame topFrame)
	{
		super(pdefaultTableModel, tablemodel, paginationOn);
		getTable().setOpaque(true);
		itsTopFrame = topFrame;
	}

	/**
	 * This method does nothing.
	 */
	public void initGuiChanges()
	{
	}

	/**
	 * Sets the ascending and descending images on the header renderer.
	 */
	protected void setHeaderImages()
	{
		// One shared sort renderer from the model serves every column, with up and down arrow
		// images registered per column index.
		SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++)
		{
			TableColumn column = itsTable.getColumnModel().getColumn(i);
			column.setHeaderRenderer(renderer);
			renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
		}
	}

	/**
	 * Sets header tool tip based on the column index
	 * 
	 * @param mouseevent
	 */
	protected void setHeaderToolTips(MouseEvent mouseevent)
	{
		// Looks up the header button for the column under the mouse and sets its tooltip.
		// columnAtPoint gives -1 outside any column, which falls to the default case and clears
		// the tooltip. Any error is only printed.
		try
		{
			SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
			int iIdx = itsTable.columnAtPoint(mouseevent.getPoint());
			JButton button = (JButton) renderer.getTableCellRendererComponent(itsTable, null, false, false,
					0, iIdx);
			switch (iIdx)
			{
			case 0:
				button.setToolTipText(PPMenuBundle.getValue("MUX_SET_NAME_TOOLTIP"));
				break;
			case 1:
				button.setToolTipText(PPMenuBundle.getValue("MUX_ASSAY_TYPE_TOOLTIP"));
				break;
			case 2:
				button.setToolTipText(PPMenuBundle.getValue("MUX_RATING_TOOLTIP"));
				break;
			case 3:
				button.setToolTipText("Sequences");
				break;
			default:
				button.setToolTipText(null);
				break;
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * Overrides this method to set the color of the text
	 * 
	 * @param component
	 * @param row
	 * @param col
	 */
	protected void setForegroundColor(Component component, int row, int col)
	{
		component.setForeground(Color.black);
	}


	protected void setBackgroundColor(Component component, int row, int col)
	{
		// Column 1 must hold a String. Primer types are checked first, then capture probes, then
		// ASPE; other rows alternate by parity, so row 4 gets the first alternate color and row 5
		// the second. The longer names contain the shorter ones, as Mutation Flanking Standard
		// Primers contains Standard Primers, so the short name alone already picks the same color.
		String CellValue = (String) itsTable.getValueAt(row, 1);
		if (CellValue.indexOf("Standard Primers") <= -1
					&& CellValue.indexOf("Mutation Flanking Standard Primers") <= -1
					&& CellValue.indexOf("xMAP Primers") <= -1
					&& (CellValue.indexOf("Mutation Flanking xMAP Primers") <= -1))
		{
			if (CellValue.indexOf("Capture Probe") <= -1 && CellValue.indexOf("Mutation Specific Capture Probe") <= -1)
			{
				if (CellValue.indexOf("ASPE") > -1)
				{
					component.setBackground(itsTopFrame.getApp().getAppPreferences().getASPERowColor());
				}
				else if (row % 2 == 0)
				{
					component.setBackground(itsTopFrame.getApp().getAppPreferences().getAlternateRow_1_Color());
				}
				else
				{
					component.setBackground(itsTopFrame.getApp().getAppPreferences().getAlternateRow_2_Color());
				}
			}
			else
			{
				component.setBackground(itsTopFrame.getApp().getAppPreferences().getCaptureProbeRowColor());
			}
		}
		else
		{
			component.setBackground(itsTopFrame.getApp().getAppPreferences().getPrimerRowColor());
		}
	}

	/**
	 * Removes only from the view's column model, so the model data stays. An index at or past the
	 * visible count is ignored.
	 */
	public void removeColumn(int colIndex)
	{
		if (itsTable.getColumnCount() > colIndex)
		{
			TableColumn column = itsTable.getColumnModel().getColumn(colIndex);
			itsTable.removeColumn(column);
		}
	}

	public void addColumn(int colIndex)
	{
		if (itsTable.getColumnCount() < colIndex)
		{
			TableColumn column = itsTable.getColumnModel().getColumn(colIndex);
			itsTable.addColumn(column);
		}
	}

	/**
	 * This method sets the collumn width according to the columns names.
	 */
	protected void setColumnSize()
	{
		FontMetrics fontmetrics = itsTable.getFontMetrics(((Component) (itsTable)).getFont());
		// Columns are found by identifier, and JTable.getColumn throws if no column has that name.
		// Each width is just the pixel width of the column's name.
		TableColumn column = itsTable.getColumn("Set Name");
		column.setPreferredWidth(fontmetrics.stringWidth("Set Name"));
		
		column = itsTable.getColumn("Multiplexed Assay Type");
		column.setPreferredWidth(fontmetrics.stringWidth("Multiplexed Assay Type"));
		
		column = itsTable.getColumn("Rating");
		column.setPreferredWidth(fontmetrics.stringWidth("Rating"));
	}

	/**
	 * This method will cause the custom cell renderer to be used for the
	 * particular cell(s).
	 */
	protected TableCellRenderer drawCell(int row, int column)
	{
		// A new renderer is made on each call and given this panel.
		return new ADDefaultTableCellRenderer(this);
	}


	protected TableCellEditor drawCellEdit(int row, int column)
	{
		// An editor is returned only for the accession column, and only when the app mode is not 2
		// and that row's status column is not 1. The status column must hold an Integer. Otherwise
		// the result is null.
		int mode = PApplication.itsSeqModule.getAppMode();
		SeqTableCellEditor seqTableCellEditor = new SeqTableCellEditor(itsTopFrame);
		if (column == GUIConstants.ACCNNO_COLUMN_INDEX && mode != 2)
		{
			int value = ((Integer) itsTable.getModel().getValueAt(row, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
			if (value != 1)
				return seqTableCellEditor;
			else
				return null;
		}
		else
			return null;
	}

}
