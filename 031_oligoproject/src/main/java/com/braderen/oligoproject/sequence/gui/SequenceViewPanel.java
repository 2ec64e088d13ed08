package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class SequenceViewPanel extends ViewPanel
{
	protected JScrollPane itsScrollPane;
	//The sequence model containg the detailed information of sequence.
	protected PDefaultTableModel itsSearchModel;
	protected JTable itsRowHeaderTable;
	protected static final int ACCNO_COL_INDEX = 0;
	protected static final int DEF_COL_INDEX = 1;
	protected static final int LENGTH_COL_INDEX = 2;
	protected Vector itsColNameVector;
	boolean isSerialNumTobeShown = false;

	public SequenceViewPanel(PDefaultTableModel model, Vector colNameVector, PDefaultTableModel rowHdrTabModel, boolean showSerialNos)
	{
		super(model);
		itsSearchModel = model;
		itsColNameVector = colNameVector;
		itsRowHeaderTable = new JTable(rowHdrTabModel);
		isSerialNumTobeShown = showSerialNos;
		initialize();
	}

	protected void initialize()
	{
		createTable();
		((JTable) itsTable).setModel(itsTableModel);
		itsTableModel.setModel(itsSearchModel.getDataVector());
		JTableHeader header = ((JTable) itsTable).getTableHeader();
		itsTableModel.addHeaderListener(header);
		header.setPreferredSize(new Dimension(header.getWidth(), 20));
		SortButtonRenderer headerrenderer = itsTableModel.getHeaderRenderer();
		// Every column shares one header renderer, each with up and down arrow images for showing
		// sort direction.
		for (int i = 0; i < itsTableModel.getColumnCount(); i++)
		{
			((JTable) itsTable).getColumnModel().getColumn(i).setHeaderRenderer(headerrenderer);
			headerrenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
		}
		((JTable) itsTable).setSelectionMode(2);
		addToolTipToHeader();
		addTooltipToRows();
		addProbePopupMenu();
		itsScrollPane = new JScrollPane(itsTable);
		setScrollPaneHeaderProperty();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		// With a BoxLayout the BorderLayout.WEST constraint is ignored; the scroll pane is simply
		// added.
		add(itsScrollPane, BorderLayout.WEST);
		setColumnSize();
	}

	protected void createTable()
	{
		final Vector itsColNames = itsColNameVector;
		final Vector data = new Vector();
		itsTableModel = new PDefaultTableModel(data, itsColNames)
		{
			// The search model's column count is read once, when this table model is created, and
			// used to map view columns to model columns.
			int aColCount = itsSearchModel.getColumnCount();
			//Converts the view index into model index
			public Object getValueAt(int row, int column)
			{
				// View column 1 reads model column aColCount, e.g. 7 when the search model has 7
				// columns.
				if (column == DEF_COL_INDEX)
				{
					return super.getValueAt(row, column + (aColCount - 1));
				}
				else if (column == LENGTH_COL_INDEX)
				{
					return super.getValueAt(row, column + (aColCount));
				}
				else
				{
					// Other view columns map through getColumnModelIndex, which by default returns
					// the column unchanged.
					return super.getValueAt(row, getColumnModelIndex(column, aColCount));
				}
			}
			//Sorts the search model by the column that corresponds to the clicked view column
			public int sortColumn(int col)
			{
				int column = col;
				// A view column click sorts the search model by the matching search-model column,
				// then this model is reloaded from the sorted data.
				if (column == GUIConstants.ACCNNO_COLUMN_INDEX)
				{
					itsSearchModel.sort(column);
					setHeaderProperties(column);
					itsSearchModel.setHeaderProperties(GUIConstants.ACCNNO_COLUMN_INDEX);
				}
				else if (column == DEF_COL_INDEX)
				{
					itsSearchModel.sort(GUIConstants.DEFINITION_COLUMN_INDEX);
					itsSearchModel.setHeaderProperties(GUIConstants.DEFINITION_COLUMN_INDEX);
					itsTableModel.setHeaderProperties(DEF_COL_INDEX);
				}
				else if (column == LENGTH_COL_INDEX)
				{
					itsSearchModel.sort(GUIConstants.LENGTH_COLUMN_INDEX);
					itsSearchModel.setHeaderProperties(GUIConstants.LENGTH_COLUMN_INDEX);
					itsTableModel.setHeaderProperties(LENGTH_COL_INDEX);
				}
				setSortColumnProperties(column);
				// The order matters: header state is set before the reload, and the last selected
				// row is reselected after it.
				itsSearchModel.mouseRelease();
				itsTableModel.setModel(itsSearchModel.getDataVector());
				itsSearchModel.selectLastSelRow();
				return column;
			}
		};
	}
	/** Returns the model index of a view colun index */
	protected int getColumnModelIndex(int column, int aColCount)
	{
		return column;
	}

	public void setSortColumnProperties(int column)
	{

	}
	/**
	 * Sets the column size according to the column contents
	 */
	public void setColumnSize()
	{
		FontMetrics fm = ((JTable) itsTable).getFontMetrics(((JTable) itsTable).getFont());
		String accColName = (String) itsColNameVector.get(0);
		((JTable) itsTable).getColumn(accColName).setPreferredWidth(fm.stringWidth(accColName));
		String lenColName = (String) itsColNameVector.get(2);
		((JTable) itsTable).getColumn(lenColName).setPreferredWidth(fm.stringWidth(lenColName));
		String defColName = (String) itsColNameVector.get(1);
		((JTable) itsTable).getColumn(defColName).setPreferredWidth(3 * (fm.stringWidth(defColName)));
	}
	/**
	 * To shown tool tip on the header of the table 
	 */
	protected void setHeaderToolTips(MouseEvent e)
	{
		try
		{
			PDefaultTableModel searchModel = (PDefaultTableModel) ((JTable) itsTable).getModel();
			TableCellRenderer renderer = searchModel.getHeaderRenderer();
			//Column index of the table header where the mouse is moved
			int column = itsTable.columnAtPoint(e.getPoint());
			// The one shared header renderer component gets the tooltip for the column under the
			// mouse, so hovering updates it as you move.
			JButton label = (JButton) renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, column);
			switch (column)
			{
				case 0 :
					label.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
					break;
				case 1 :
					label.setToolTipText(MenuBundle.getValue("DEFINITION_LBL"));
					break;
				case 2 :
					label.setToolTipText(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
					break;
				// Columns past the first three get no tooltip here; subclasses can set one in
				// setToolTipOnNewColumns.
				default :
					label.setToolTipText(null);
			}
			setToolTipOnNewColumns(column, label);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Adds tool tip to the header of the table also sets the tool tip message.
	 */
	protected void addToolTipToHeader()
	{
		itsTable.getTableHeader().addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
				setHeaderToolTips(e);
			}
		});
	}

	protected void setToolTipOnNewColumns(int column, JButton label)
	{

	}
	/**addTooltipToRows:This method adds a mouse motion listener to the
	 * table and displays the tootip for each row in the sequence table.
	 */
	protected void addTooltipToRows()
	{
		itsTable.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent event)
			{
				int col = itsTable.columnAtPoint(event.getPoint());
				int row = itsTable.rowAtPoint(event.getPoint());
				TableCellRenderer tableRenderer = SequenceViewPanel.this.itsTable.getCellRenderer(row, col);
				// Rows take tooltips from getRowTooltip, which returns null by default, so there
				// are no row tooltips unless a subclass overrides it.
				Component renderer = tableRenderer.getTableCellRendererComponent(itsTable, null, false, false, row, col);
				JLabel label = (JLabel) renderer;
				label.setToolTipText(getRowTooltip(row, col));
			}
		});
	}
	/**
	 * Returns the tooltip under the row
	 */
	protected String getRowTooltip(int row, int col)
	{
		return null;
	}
	/**
	 * setScrollValue: This method sets the initial scroll value for the scroll pane.
	 * @param initialValue The value to be set for vertical scrollbar
	 */
	public void setScrollValue(int initialValue)
	{
		itsScrollPane.getVerticalScrollBar().setValue(initialValue);
	}
	/**
	 * getScrollValue: This method gets the current scroll value for the scroll pane.
	 */
	public int getScrollValue()
	{
		return (itsScrollPane.getVerticalScrollBar().getValue());
	}

	/*
	 * setScrollPaneHeaderProperty: This method configures the property for header of the scroll pane. 
	 */
	private void setScrollPaneHeaderProperty()
	{
		if (isSerialNumTobeShown)
		{
			setRowHeaderTableProperties();
			JPanel rowHdrPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			// The row-header table must have a column named "", or getColumn throws.
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);
			rowHdrPanel.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(rowHdrPanel);
			JLabel label = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), JLabel.CENTER);
			label.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(label, BorderLayout.CENTER);
			panel.setBorder(BorderFactory.createRaisedBevelBorder());
			itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, panel);
		}
	}
	/*
	 * setRowHeaderTableProperties: This method configures the properties for the table in row headers.
	 */
	private void setRowHeaderTableProperties()
	{
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		// A plain AWT button supplies the platform button background, so the serial-number column
		// looks like a header.
		Button btn = new Button("");
		itsRowHeaderTable.setBackground(btn.getBackground());
	}

}
