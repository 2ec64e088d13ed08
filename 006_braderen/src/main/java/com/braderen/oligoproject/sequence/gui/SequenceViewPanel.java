/*
 * Shows sequence search results in a sortable table whose model mirrors the data vector of a
 * separate search model. Columns 1 and 2 are remapped to values stored further along each row.
 * Sorting a view column sorts the search model on the matching column, reloads the view from it
 * and restores the last selection. Header and cell tooltips come from mouse-motion listeners that
 * call back into this panel, and an optional serial-number row header sits in the scroll pane.
 * Subclasses adjust column mapping, sorting and tooltips through empty or identity hook methods.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class SequenceViewPanel extends ViewPanel
{
	protected JTable itsRowHeaderTable;

	boolean isSerialNumTobeShown = false;

	protected PDefaultTableModel itsSearchModel;

	protected static final int ACCNO_COL_INDEX = 0;

	protected static final int DEF_COL_INDEX = 1;

	protected static final int LENGTH_COL_INDEX = 2;

	protected JScrollPane itsScrollPane;

	protected Vector itsColNameVector;
	
	/**
	 * When true, getValueAt uses its first offset branch, which takes precedence over isMLPAmode.
	 */
	boolean isSYBRGreen;
	
	/**
	 * Set only through setMLPAmode after construction; getValueAt reads it on every call, so a
	 * change applies to later reads.
	 */
	boolean isMLPAmode;

	/**
	 * Leaves isSYBRGreen false. itsSearchModel must be assigned before initialize, because the
	 * table model built there reads its column count.
	 */
	public SequenceViewPanel(PDefaultTableModel searchModel,Vector colVector, PDefaultTableModel rowHeaderModel,boolean isSerialNumTobeShown)
	{
		super(searchModel);
		itsSearchModel = searchModel;
		itsColNameVector = colVector;
		itsRowHeaderTable = new JTable(rowHeaderModel);	
		this.isSerialNumTobeShown = isSerialNumTobeShown;
		initialize();
	}

	public SequenceViewPanel(PDefaultTableModel searchModel,Vector colVector, PDefaultTableModel rowHeaderModel,boolean isSerialNumTobeShown, boolean isSYBRGreen)
	{
		super(searchModel);
		itsSearchModel = searchModel;
		itsColNameVector = colVector;
		itsRowHeaderTable = new JTable(rowHeaderModel);	
		this.isSerialNumTobeShown = isSerialNumTobeShown;
		this.isSYBRGreen = isSYBRGreen;
		initialize();
	}

	/**
	 * The steps run in a fixed order: the model must exist before it is attached, and the scroll
	 * pane must be created before setScrollPaneHeaderProperty adds a row header to it.
	 */
	protected void initialize()
	{
		createTable();

		itsTable.setModel(itsTableModel);
		// Loads the search model's rows into the view model.
		itsTableModel.setModel(itsSearchModel.getDataVector());

		JTableHeader head = itsTable.getTableHeader();
		itsTableModel.addHeaderListener(head);

		head.setPreferredSize(new Dimension(head.getWidth(), 20));

		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();

		TableColumn fff;
		// Every column gets the shared sort-button renderer, with up and down arrow images for its
		// index.
		for (int i = 0; i < itsTableModel.getColumnCount(); i++)
		{
			fff = itsTable.getColumnModel().getColumn(i);

			fff.setHeaderRenderer(renderer);

			renderer
					.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");

		}

		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		addToolTipToHeader();
		addTooltipToRows();
		addProbePopupMenu();
		
		itsScrollPane = new JScrollPane(itsTable);
		
		setScrollPaneHeaderProperty();
		
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		add(itsScrollPane,BorderLayout.WEST);

		// Column widths are set last, after the table has its columns.
		setColumnSize();
		
	}

	protected void createTable()
	{

		Vector v = itsColNameVector;
		Vector d = new Vector(); //Vector of vectors for holding data
		// The view model starts empty with the given column names; its rows arrive later through
		// setModel.
		itsTableModel = new PDefaultTableModel(d, v)
		{
			int aColCount;

			{
				// The search model's column count is captured once, when this model is created,
				// and is the base for the offsets below.
				aColCount = itsSearchModel.getColumnCount();
				;
			}

			// With aColCount 6, the default branch reads column 1 from index 6 and column 2 from
			// index 8, the isMLPAmode branch reads 8 and 10, and the first branch reads 9 and 11.
			// So each row vector must hold values beyond the search model's own columns. Other
			// columns go through getColumnModelIndex.
			public Object getValueAt(int row, int col)
			{
				if(isSYBRGreen)
				{
					if (col == 1)
					{
						return super.getValueAt(row, col+aColCount+1+1);
					} 
					else if (col == 2) 
					{
						return super.getValueAt(row, col+aColCount+1+2);
					}
				}
				else if(isMLPAmode)
				{
					if (col == 1)
					{
						return super.getValueAt(row, col+(aColCount+1));
					} 
					else if (col == 2) 
					{
						return super.getValueAt(row, col+aColCount+2);
					}

				}
				else
				{
					if (col == 1)
					{
						return super.getValueAt(row, col+(aColCount-1));
					} 
					else if (col == 2) 
					{
						return super.getValueAt(row, col+aColCount);
					}

				}
				

				return super.getValueAt(row, getColumnModelIndex(col, aColCount));
			}

			// The accession column and columns 1 and 2 sort the search model on the matching
			// accession, definition or length column and update both headers. Other columns skip
			// the sort but still run the hook, reload the rows and restore the selection. The
			// column is returned unchanged.
			public int sortColumn(int column)
			{
				int col = column;
				
				if (col == GUIConstants.ACCNNO_COLUMN_INDEX)
				{
					itsSearchModel.sort(col);
					this.setHeaderProperties(col);
					itsSearchModel.setHeaderProperties(GUIConstants.ACCNNO_COLUMN_INDEX);
				}
				else if (col == 1)
				{
					itsSearchModel.sort(GUIConstants.DEFINITION_COLUMN_INDEX);
					itsSearchModel.setHeaderProperties(GUIConstants.DEFINITION_COLUMN_INDEX);
					itsTableModel.setHeaderProperties(1);
				} 
				else if (col == 2)
				{
					itsSearchModel.sort(GUIConstants.LENGTH_COLUMN_INDEX);
					itsSearchModel.setHeaderProperties(GUIConstants.LENGTH_COLUMN_INDEX);
					itsTableModel.setHeaderProperties(2);
										
				}
				
				setSortColumnProperties(col);
				itsSearchModel.mouseRelease();

				// Reloading after the search model sorts is what makes the view show the new
				// order.
				itsTableModel.setModel(itsSearchModel.getDataVector());

				itsSearchModel.selectLastSelRow();

				return col;
			}
		};

	}// End createTable()
	
	/**
	 * Maps columns other than 1 and 2 to themselves; subclasses can override this to shift them.
	 */
	protected int getColumnModelIndex(int col,int aColCount)
	{
		return col;
	}
	
	//Hook for subclasses; does nothing by default
	public void setSortColumnProperties(int col)
	{
		
	}

	/**
	 * Columns are looked up by the names at indices 0 to 2 of itsColNameVector, so those names
	 * must match the table's column identifiers or JTable.getColumn throws. Each width is the
	 * name's pixel width, and the definition column gets three times that: a 60-pixel name gives
	 * 180.
	 */
	public void setColumnSize()
	{
		FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
		String acc = (String)itsColNameVector.get(ACCNO_COL_INDEX);
		itsTable.getColumn(acc).setPreferredWidth(fm.stringWidth(acc));
		String len = (String)itsColNameVector.get(LENGTH_COL_INDEX);		
		itsTable.getColumn(len).setPreferredWidth(fm.stringWidth(len));
		String def = (String)itsColNameVector.get(DEF_COL_INDEX); 
		itsTable.getColumn(def).setPreferredWidth(fm.stringWidth(def)*3);
		
		
	}

	/**
	 * Asks the header's shared sort-button renderer for the button of the column under the pointer
	 * and sets its tooltip. setToolTipOnNewColumns runs after the switch, so a subclass can
	 * replace these texts. Any exception is printed and the tooltip is left as it was.
	 */
	protected void setHeaderToolTips(MouseEvent evt)
	{
		try
		{
			SortButtonRenderer renderer;

			PDefaultTableModel _TableModel2 = (PDefaultTableModel) itsTable
					.getModel();

			renderer = _TableModel2.getHeaderRenderer();

			int column = itsTable.columnAtPoint(evt.getPoint());

			JButton button = (JButton) renderer.getTableCellRendererComponent(itsTable,
					null, false, false, 0, column);

			switch (column)
			{
			case 0:
				button.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
				break;
			case 1:
				button.setToolTipText(MenuBundle.getValue("DEFINITION_LBL"));
				break;
			case 2:
				button.setToolTipText(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
				break;
			default:
				button.setToolTipText(null);
			}
			setToolTipOnNewColumns(column, button);
			
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	protected void addToolTipToHeader()
	{
		itsTable.getTableHeader().addMouseMotionListener(
				new HeaderToolTipListener(this));
	}

	//Hook for subclasses to set tooltips on further columns; does nothing by default
	protected void setToolTipOnNewColumns(int column, JButton b)
	{

	}

	protected void addTooltipToRows()
	{
		itsTable.addMouseMotionListener(new RowToolTipListener(this));
	}

	//Hook for subclasses to supply row tooltips; none by default
	 protected String getRowTooltip(int row, int column)
	 {
		return null;
	 }
	
	/**
	 * Sets and reads the vertical scroll position of the result table.
	 */
	public void setScrollValue(int value)
	{
		itsScrollPane.getVerticalScrollBar().setValue(value);
	}

	public int getScrollValue()
	{
		return itsScrollPane.getVerticalScrollBar().getValue();
	}

	/**
	 * Does anything only when serial numbers are requested. The row-header model must have a
	 * column whose identifier is the empty string, or getColumn throws.
	 */
	private void setScrollPaneHeaderProperty()
	{
		if (isSerialNumTobeShown)
		{
			setRowHeaderTableProperties();

			//header..
			JPanel rowHeaderView = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
			TableColumn col = itsRowHeaderTable.getColumn("");
			
			col.setPreferredWidth(50);
			// The row-header table is wrapped in a left-aligned panel with no gaps before it
			// becomes the row header view.
			rowHeaderView.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(rowHeaderView);
			JLabel label = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"),SwingConstants.CENTER);
			label.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
			JPanel cornerPanel = new JPanel(new BorderLayout());
			cornerPanel.add(label,BorderLayout.CENTER);
			cornerPanel.setBorder(BorderFactory.createRaisedBevelBorder());
			itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER,cornerPanel);
		}

	}
	
	private void setRowHeaderTableProperties()
	{
		itsRowHeaderTable.setRowSelectionAllowed(false);
		// Disabled and unselectable, the row header only labels rows.
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		// A throwaway AWT Button supplies the platform's button background colour.
		itsRowHeaderTable.setBackground(new Button("").getBackground());
	}

	public void setMLPAmode(boolean isMLPAmode) 
	{
		
		this.isMLPAmode = isMLPAmode;		
	}

}
