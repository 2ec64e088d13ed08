package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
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
import javax.swing.table.JTableHeader;

/**
 * This panel contains a JTable, which displays the summary
 * of the currently selected data.
 */
public class SequenceViewPanel extends ViewPanel
{
	protected JTable itsRowHeaderTable;
	boolean isSerialNumTobeShown=false;
	protected PDefaultTableModel itsSearchModel;
	protected static final int ACCNO_COL_INDEX = 0;
	protected static final int DEF_COL_INDEX = 1;
	protected static final int LENGTH_COL_INDEX = 2;
	protected JScrollPane itsScrollPane;
	protected Vector itsColNameVector;
	
	boolean isSYBRGreen;

	/**
	 * Constructor
	 * @param pdtm PDefaultTableModel
	 * @param pvtr Vector
	 * @param pdtm_ PDefaultTableModel
	 * @param isSerialNumTobeShown boolean
	 * */
	public SequenceViewPanel (PDefaultTableModel pdtm, Vector pvtr, PDefaultTableModel pdtm_, boolean isSerialNumTobeShown) 
	{
		super (pdtm);
		itsSearchModel = pdtm;
		itsColNameVector = pvtr;
		itsRowHeaderTable = new JTable(pdtm_);
		
		this.isSerialNumTobeShown = isSerialNumTobeShown;
		
		initialize();
	}

	/**
	 * Constructor 
	 * @param pdtm PDefaultTableModel
	 * @param pvtr Vector
	 * @param pdtm_ PDefaultTableModel
	 * @param isSerialTobeShown boolean
	 * @param pisSYBRGreen boolean
	 */
	public SequenceViewPanel (PDefaultTableModel pdtm, Vector pvtr, PDefaultTableModel pdtm_, boolean isSerialTobeShown,boolean pisSYBRGreen) 
	{
		super (pdtm);
		itsSearchModel = pdtm;
		itsColNameVector = pvtr;
		itsRowHeaderTable = new JTable(pdtm_);
		
		this.isSerialNumTobeShown = isSerialTobeShown;
		this.isSYBRGreen = pisSYBRGreen;
		initialize();
	}


	/**
	 * Performs following task<br>
	 * 
	 * 		<ul>
	 * 		<li> Sets selectionmode<br>
	 * 		<li> Set toolstips to through out the table<br>
	 * 		<li> Adds header listener<br>
	 * 		<li> Set popup menu<br>
	 * 		<li> Set renderer <br>
	 * 		<li> Set Size of each Column<br>
	 * 		</ul>
	 * 
	 * 
	 */
	protected void initialize() 
	{
		// createTable must run first, because it replaces itsTableModel with the remapping
		// anonymous model used below.
		createTable();
		itsTable.setModel(itsTableModel);
		// The display model shares row data with the search model; sorting in sortColumn re-copies
		// this vector to keep the two in step.
		itsTableModel.setModel(itsSearchModel.getDataVector());

		JTableHeader jtableheader = itsTable.getTableHeader();

		itsTableModel.addHeaderListener(jtableheader);
		jtableheader.setPreferredSize(new Dimension(jtableheader .getWidth(), 20));
		SortButtonRenderer buttonrenderer = itsTableModel.getHeaderRenderer();
		// Every column gets the same shared sort renderer, with arrow images set per column index.
		for (int i = 0; i < itsTableModel.getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(buttonrenderer);
			buttonrenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
		}
		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		addToolTipToHeader();
		addTooltipToRows();
		addProbePopupMenu();
		itsScrollPane = new JScrollPane(itsTable);
		setScrollPaneHeaderProperty();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		// The BoxLayout set just above ignores the WEST constraint; the scroll pane is simply
		// added along the X axis.
		add(itsScrollPane, BorderLayout.WEST);
		// Must follow adding the table, since getColumn looks columns up by their header names.
		setColumnSize();
	}

	/**
	 *  It has been overridden to create a custom table
	 *  which overrides the getValueAt method.
	 *  Therefore, the tooltip displayed will be appropriate
	 *  in all cases.
	 *
	 */	
	protected void createTable() 
	{
		Vector colnames = itsColNameVector;
		Vector v = new Vector();

		itsTableModel = new PDefaultTableModel(v, colnames) 
		{
			// Captured once when the model is created; later changes to the search model's column
			// count are not seen here.
			int aColCount = itsSearchModel.getColumnCount();

			public Object getValueAt(int i, int j) 
			{	
				if(isSYBRGreen)
				{
					// In SYBR Green mode the source columns sit one position further right.
					if (j == 1) return super.getValueAt(i, j+aColCount);
					  else if (j == 2) return super.getValueAt(i, j+aColCount+1);
				}
				else
				{
					// Displayed columns 1 and 2 read past the search columns. For example, with
					// aColCount 5, column 1 reads model column 5 and column 2 reads model column
					// 7; in SYBR Green mode they read 6 and 8.
					if (j == 1) return super.getValueAt(i, j+(aColCount-1));
					else if (j == 2) return super.getValueAt(i, j+aColCount);
				}
				
				// Translate the displayed column index to the model index.
				return super.getValueAt(i, getColumnModelIndex(j, aColCount));
			}

			/**
			 * overridden method for sorting single column
			 * @param colIndex column number to be sorted
			 */
			public int sortColumn (int colIndex)
			{
				// Displayed and search-model indices differ, so each branch maps the clicked
				// column to the search model's own column constant before sorting.
				if (colIndex == TableColumns.SHARED_SORT_COL)
				{
					itsSearchModel.sort(colIndex);
					setHeaderProperties(colIndex);
					itsSearchModel.setHeaderProperties (TableColumns.SHARED_SORT_COL);
				}
				else if (colIndex == DEF_COL_INDEX)
				{
					itsSearchModel.sort(GUIConstants.DEFINITION_COLUMN_INDEX);
					itsSearchModel.setHeaderProperties(GUIConstants.DEFINITION_COLUMN_INDEX);
					itsTableModel.setHeaderProperties(DEF_COL_INDEX);
				}
				else if (colIndex == LENGTH_COL_INDEX)
				{
					itsSearchModel.sort(GUIConstants.LENGTH_COLUMN_INDEX);
					itsSearchModel.setHeaderProperties(GUIConstants.LENGTH_COLUMN_INDEX);
					itsTableModel.setHeaderProperties(LENGTH_COL_INDEX);
				}
				
				// Runs for every click, even for columns no branch above sorted.
				setSortColumnProperties(colIndex);
				itsSearchModel.mouseRelease();
				// setting dataVector of present Model with DataVector of searchModel
				itsTableModel.setModel(itsSearchModel.getDataVector());
				itsSearchModel.selectLastSelRow();
				return colIndex;
			}
			
			
		};
	}
	/**
	 * returns the model index for retrieving the correct values
	 * from the table model given the displayed column index.
	 * @param colIndex int
	 * @param aColCount int
	 * @return int
	 */
	protected int getColumnModelIndex(int colIndex, int aColCount)
	{
		// Identity by default; subclasses that add columns override it to remap indices.
		return colIndex;
	}
	
	/**
	 * Used to change any visual property of the column header
	 * @param colIndex int
	 */
	public void setSortColumnProperties (int colIndex)
	{
	}
	
	/**
	 * Sets size of columns
	 * */
	public void setColumnSize() 
	{
		FontMetrics fontmetrics = itsTable.getFontMetrics(itsTable.getFont());
		// Assumes at least three column names; the definition column gets three times its header
		// width.
		String colName= ((String)itsColNameVector.get(0));
		itsTable.getColumn(colName).setPreferredWidth(fontmetrics.stringWidth(colName));
		colName= ((String)itsColNameVector.get(2));
		itsTable.getColumn(colName).setPreferredWidth(fontmetrics.stringWidth(colName));
		colName= ((String)itsColNameVector.get(1));
		itsTable.getColumn(colName).setPreferredWidth(fontmetrics.stringWidth(colName)*3);
		
	}
	/**
	 * sets tool tips for table's header
	 * @param mouseevent MouseEvent
	 * */
	protected void setHeaderToolTips(MouseEvent mouseevent) 
	{
		try 
		{
			SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
			int columnIndex = itsTable.columnAtPoint(mouseevent.getPoint());
			// The tooltip is set on the shared renderer button, which then shows it for whichever
			// column is under the mouse.
			JButton button = (JButton) renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, columnIndex);
							
			switch (columnIndex) 
			{
			
			case ACCNO_COL_INDEX:
				 button.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));				
				 break;
			case DEF_COL_INDEX:
				 button.setToolTipText(MenuBundle.getValue("DEFINITION_LBL"));				
				 break;
			case LENGTH_COL_INDEX:
				 button.setToolTipText(MenuBundle.getValue("SEQ_LEN_TBL_COL"));				
				 break;
			default:
					button.setToolTipText(null);
			}
			setToolTipOnNewColumns(columnIndex,button);
	        
		} 
		catch (Exception exception) 
		{
			// Failures are only printed; the header keeps whatever tooltip it had before.
			exception.printStackTrace();
		}
	
	}
	
	/**
	 * Adds cell tool tip to table header
	 * 
	 */
	protected void addToolTipToHeader()
	{
		itsTable.getTableHeader().addMouseMotionListener(new HeaderToolTipListener(this));
	}
	
	/**
	 * @param col column number
	 * @param button button on which tooltip is to be set.
	 */
	protected void setToolTipOnNewColumns (int col, JButton button)
	{
	        
	}
	/**
	 * Sets tooltips for each row
	 * */
    protected void addTooltipToRows ()
    {
		itsTable.addMouseMotionListener (new CellToolTipListener(this));
    }

    protected String getRowTooltip (int row, int col)
    {
        // No row tooltip by default; subclasses override to supply text.
        return null;
    }
    
	/**
	 * Sets the vertical scroll position
	 */
	public void setScrollValue (int value)
	{ 
		itsScrollPane.getVerticalScrollBar().setValue (value);
	}

	/**
	 * Returns the vertical scroll position
	 */
	public int getScrollValue ()
	{
		return itsScrollPane.getVerticalScrollBar().getValue();
	}

	/**
	 * Sets properties of Scrollpane such as sethead etc.
	 */
	private void setScrollPaneHeaderProperty()
	{
		if (isSerialNumTobeShown)	
		{
			setRowHeaderTableProperties();
			
			JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT ,0 , 0));

			// The row header table must have a column named with the empty string, or getColumn
			// throws.
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);   
			p.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(p);
			
			JLabel headerLabel = new JLabel (MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), JLabel.CENTER);
			headerLabel.setToolTipText (MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
			
			JPanel hp = new JPanel (new BorderLayout());
			hp.add (headerLabel, BorderLayout.CENTER);
			hp.setBorder(BorderFactory.createRaisedBevelBorder());
			itsScrollPane.setCorner("UPPER_LEFT_CORNER", hp);
		}
	}	
	/**
	 * Sets the properties of rowheadertable
	 */
	private void setRowHeaderTableProperties()
	{
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		// A throwaway AWT Button supplies the platform's default button color for the row header.
		itsRowHeaderTable.setBackground(new Button("").getBackground());		
	}
}
