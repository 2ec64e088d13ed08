/*
 * Displays rows in a JTable with four leading columns (the first-column value, MLPA search status,
 * BLAST and template), each column having its own header images and tooltip. The constructor
 * stores the column names, the row-header model and the serial-number flag before initialize()
 * runs, because initialize() builds the header renderer, scroll pane, optional row-number header
 * and column widths from them. sort() reorders the model's row vectors with a RowComparator that
 * holds a reference to this panel. It then selects again the row whose first-column value matched
 * the selection made before sorting. setForegroundColor colours the three status columns by
 * matching cell text against DataConstants.tagLabels.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.DataConstants;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Collections;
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

/**
 * itsTable and itsTableModel are not declared here; they are inherited from ViewPanel and are
 * already set up by the time initialize() runs.
 */
public class MLPAGroupSubSeqPanel extends ViewPanel 
{
	public static int COLUMN_TO_SORT=0;
	/**
	 * Column index that sort() marks as both pressed and selected in the header renderer.
	 */
	int itsColumnToSort;

	boolean isUpAccNo = true;   //Sort in Assending Order toggling
	boolean isUpProbe = true;
	boolean isUpBlast = true;
	boolean isUpTemplate= true;

	private Vector itsDataVector;
	private int itsSelectedSetNo;

	protected int itsAppMode;
	/**
	 * Colours used by setForegroundColor. The maroon colour is built from float components in the
	 * 0 to 1 range rather than 0 to 255.
	 */
	protected Color itsGreenColor = new Color(30,150,0);
	protected Color itsOrangeColor = new Color(255,80,0);
	protected Color itsMaroonColor = new Color(.75f,.00f,.30f);
	/**
	 * updateImageToolTip overwrites this once per column, so after that loop it holds the text of
	 * the last column handled.
	 */
	protected String itsToolTipText = "";
	/**
	 * This table is shown beside the rows only when isSerialNumTobeShown is true.
	 */
	protected JTable itsRowHeaderTable;
	boolean isSerialNumTobeShown = false;
	/**
	 * These indices are the cases matched by the switch statements in the header setup, the header
	 * tooltips and the cell colouring.
	 */
	protected static final int GROUPED_SEQNO_COL_INDEX =0;
	public static final int MLPA_SEARCH_STATUS_COL_INDEX = 1;
	public static final int BLAST_COL_INDEX = 2;
	public static final int TEMPLATE_COL_INDEX = 3;

	protected JScrollPane itsScrollPane;
	protected Vector itsColNameVector;
	private String itsSelectedAccNo="";
	/**
	 * sort() returns at once while this is false.
	 */
	boolean isSorted = false;
	private TableColumn itsProbeColumn;
	/**
	 * The comparator is given this panel so it can read the panel's sort state while comparing
	 * rows.
	 */
	private RowComparator itsRowComparator = new RowComparator(this);

	public void setAppMode(int mode){this.itsAppMode = mode; }
	public int getAppMode(){ return itsAppMode; }


	/**
	 * The three fields are assigned before initialize(), because setColumnSize reads
	 * itsColNameVector and setScrollPaneHeaderProperty reads the flag and the row-header table.
	 */
	public MLPAGroupSubSeqPanel( PDefaultTableModel tableModel ,	Vector colNameVector , PDefaultTableModel rowHeaderTableModel , boolean isSerialNumTobeShown)
	{ 
		super ( tableModel);
		this.itsColNameVector = colNameVector;
		itsRowHeaderTable = new JTable(rowHeaderTableModel);
		this.isSerialNumTobeShown = isSerialNumTobeShown;
		initialize();
		// Index 1 is MLPA_SEARCH_STATUS_COL_INDEX, so this keeps the search status column.
		itsProbeColumn = itsTable.getColumnModel().getColumn(1);
	}

	public void clearView() 
	{
		itsTableModel.deleteAllRows();
	}


	protected void initialize()
	{

		itsTable.setModel( itsTableModel);
		JTableHeader header = itsTable.getTableHeader();
		((PDefaultTableModel)itsTable.getModel()).addHeader(header);
		// Fixes the header height at 20 pixels and keeps whatever width the header currently has.
		header.setPreferredSize( new Dimension(header.getWidth(),20));
		setHeaderImages();
		header.addMouseListener(new HeaderMouseListener(this));

		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
		// One shared SortButtonRenderer draws every header. Each column gets an up image, a down
		// image and a third image; column 0 has no third image.
		for ( int k=0; k<itsTableModel.getColumnCount(); k++ )
		{
			itsTable.getColumnModel().getColumn(k).setHeaderRenderer(renderer);
			AppConstants.itsSeqModule.getMode();
			switch (k) {

			case GROUPED_SEQNO_COL_INDEX:
				renderer.setImages(k, "ArrowUp.gif","ArrowDown.gif","");
				break;

			case MLPA_SEARCH_STATUS_COL_INDEX:
				renderer.setImages(k, "MLPAProbeSearch.gif","MLPAProbeSearch.gif","MLPAProbeSearch.gif");
				break;									
			case BLAST_COL_INDEX:
				renderer.setImages(k, "BlastUp.gif","BlastDown.gif","Blast.gif");
				break;

			case TEMPLATE_COL_INDEX:
				renderer.setImages(k, "TemplateUp.gif","TemplateDown.gif","Template.gif");
				break;  }                    
		}

		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		itsScrollPane = new JScrollPane(itsTable);
		setScrollPaneHeaderProperty();//Serial No in Accession table

		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));

		// BoxLayout ignores the WEST constraint, so the scroll pane is simply laid out along the X
		// axis.
		add( itsScrollPane, BorderLayout.WEST);
		// Must run after the scroll pane is built. It needs at least three column names, each
		// matching a real column identifier, or JTable.getColumn throws.
		setColumnSize();
	}

	/**
	 * Reapplies the shared renderer and the per-column images to every column, and repaints the
	 * header after each one.
	 */
	public void setHeaderImages()
	{
		SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();

		for ( int k=0; k<itsTable.getColumnCount(); k++ )
		{
			itsTable.getColumnModel().getColumn(k).setHeaderRenderer(renderer);
			switch (k) 
			{                   
			case GROUPED_SEQNO_COL_INDEX:
				renderer.setImages(k, "ArrowUp.gif","ArrowDown.gif","");
				break;

			case MLPA_SEARCH_STATUS_COL_INDEX:

				renderer.setImages(k, "MLPAProbeSearch.gif","MLPAProbeSearch.gif","MLPAProbeSearch.gif");
				break;									

			case BLAST_COL_INDEX:

				renderer.setImages(k, "BlastUp.gif","BlastDown.gif","Blast.gif");
				break;

			case TEMPLATE_COL_INDEX:

				renderer.setImages(k, "TemplateUp.gif","TemplateDown.gif","Template.gif");
				break;    												
			}
			itsTable.getTableHeader().repaint();
		}
	}

	public void setColumnSize()
	{
		// Column widths are based on the pixel width of this text in the table font. For example,
		// if it measures 60 pixels, columns 1 and 2 get 60 and column 0 gets 120.
		String strBlank = "NOT FOUND";
		java.awt.Font currentFont = itsTable.getFont();
		FontMetrics met = itsTable.getFontMetrics(currentFont);
		String strName = (String)itsColNameVector.get(1);
		itsTable.getColumn( strName ).setPreferredWidth(met.stringWidth(strBlank));

		strName = (String)itsColNameVector.get(2);
		itsTable.getColumn( strName ).setPreferredWidth(met.stringWidth(strBlank));

		strName = (String)itsColNameVector.get(0);
		// Column 0 is given twice the baseline width. Column 3 keeps its default width.
		itsTable.getColumn( strName ).setPreferredWidth(met.stringWidth(strBlank+strBlank));
	}

	protected void setHeaderToolTips( MouseEvent e)
	{
		try
		{                	
			SortButtonRenderer renderer =(SortButtonRenderer)((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();

			JButton btn;
			// columnAtPoint returns -1 outside any column, and that falls to the default case,
			// which clears the tooltip.
			int col = itsTable.columnAtPoint( e.getPoint() );
			// The tooltip is set on the JButton the renderer returns for that column. Any failure,
			// such as a cast that does not match, is only printed.
			btn = (JButton)renderer.getTableCellRendererComponent(itsTable,null,false,false,0,col);  

			switch ( col )  
			{           
			case GROUPED_SEQNO_COL_INDEX:
				btn.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
				break;
			case MLPA_SEARCH_STATUS_COL_INDEX:
				btn.setToolTipText(MenuBundle.getValue("MLPA_SEARCH_TOOLTIP"));
				break;
			case BLAST_COL_INDEX:
				btn.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
				break;
			case TEMPLATE_COL_INDEX:
				btn.setToolTipText(MLPAMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
				break;
			default:
				btn.setToolTipText("");
				break;
			}
		}
		catch (Exception exp){ 	exp.printStackTrace(); }
		itsTable.getTableHeader().repaint();
	}

	public void updateImageToolTip()
	{
		// Besides restoring the images, each case stores its text in itsToolTipText, so the last
		// column processed wins.
		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
		for ( int k=0; k<itsTable.getColumnCount(); k++ )
		{
			itsTable.getColumnModel().getColumn(k).setHeaderRenderer(renderer);
			switch (k) 
			{                   
			case GROUPED_SEQNO_COL_INDEX:
				renderer.setImages(k, "ArrowUp.gif","ArrowDown.gif","");
				itsToolTipText =  MenuBundle.getValue("ACCESSION_LBL") ;
				break;

			case MLPA_SEARCH_STATUS_COL_INDEX:

				renderer.setImages(k, "MLPAProbeSearch.gif","MLPAProbeSearch.gif","MLPAProbeSearch.gif");
				itsToolTipText =  MenuBundle.getValue("MLPA_SEARCH_TOOLTIP") ;
				break;									

			case BLAST_COL_INDEX:
				renderer.setImages(k, "BlastUp.gif","BlastDown.gif","Blast.gif");
				itsToolTipText =  MenuBundle.getValue("BLAST_SEARCH_TOOLTIP") ;
				break;

			case TEMPLATE_COL_INDEX:

				renderer.setImages(k, "TemplateUp.gif","TemplateDown.gif","Template.gif");
				itsToolTipText =  MLPAMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP") ;

			}
			itsTable.getTableHeader().repaint();
		}
	}

	protected void addToolTipToHeader()
	{
		itsTable.getTableHeader().addMouseMotionListener(new HeaderMotionListener(this));
	}

	protected void addTooltipToRows()
	{
		itsTable.addMouseMotionListener(new RowMotionListener(this));
	}
	/**
	 * Returns null for every cell.
	 */
	protected String getRowTooltip(int row,int col) 
	{ 
		return null; 
	}

	/**
	 * Lets a caller save the vertical scroll position and set it back later.
	 */
	public void setScrollValue(int val) { itsScrollPane.getVerticalScrollBar().setValue( val ); }
	public int getScrollValue() { return itsScrollPane.getVerticalScrollBar().getValue(); }

	private void setScrollPaneHeaderProperty()
	{
		// The row-number column and its corner label are added only when the constructor flag
		// asked for them.
		if(isSerialNumTobeShown)
		{
			setRowHeaderTableProperties();
			JPanel rowHeaderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
			TableColumn firstColumn = itsRowHeaderTable.getColumn("");
			firstColumn.setPreferredWidth(50);
			rowHeaderPanel.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(rowHeaderPanel);

			JLabel  rowHeaderLabel = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"),SwingConstants.CENTER);
			rowHeaderLabel.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
			JPanel rowHeaderLblPnl = new JPanel(new BorderLayout());
			// The corner above the row numbers gets a raised bevel label, so it matches the look
			// of the column headers.
			itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER,rowHeaderLblPnl);
			rowHeaderLblPnl.add(rowHeaderLabel,BorderLayout.CENTER);
			rowHeaderLblPnl.setBorder(BorderFactory.createRaisedBevelBorder());
		}
	}

	private void setRowHeaderTableProperties()
	{
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		// A new AWT Button is made only to borrow its default background colour for the row-number
		// table.
		Button b = new Button("");
		Color color = b.getBackground();
		itsRowHeaderTable.setBackground(color);

	}

	// Sorts the rows with the row comparator and selects the previously selected accession again
	public void sort()
	{
		if(!isSorted)
			return;
		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
		renderer.setPressedColumn(itsColumnToSort);
		renderer.setSelectedColumn(itsColumnToSort);
		itsTableModel.getTableHeader().repaint();

		// Returns after updating the header, so an empty table still shows which column is the
		// sort column.
		if ( itsTableModel.getRowCount()==0 )
			return;

		Vector rows = itsTableModel.getRowDataVector();

		int selRowIndx = itsTable.getSelectedRow();
		// Saves the first-column value of the selected row as the key for finding that row again
		// after the sort.
		itsSelectedAccNo = (String)((Vector)itsTableModel.getRowDataVector().get(selRowIndx)).get(0);  
		// Sorts the model's own row vector in place, and then notifies the table that all data
		// changed.
		Collections.sort(rows, itsRowComparator);
		itsTableModel.fireTableDataChanged();
		int rowIndx=0;

		rows = itsTableModel.getRowDataVector();
		// Scans from row 0 until the key matches, ignoring case. rowIndx ends one past the match:
		// if the rows after sorting are C, B, A and B was selected, the loop stops with rowIndx 2
		// and row 1 is selected.
		if (!itsSelectedAccNo.equalsIgnoreCase(""))
		{
			String currentAccNo;
			do
			{
				currentAccNo=(String) ((Vector)rows.get(rowIndx++)).get(0);
			}
			while (!(currentAccNo.equalsIgnoreCase(itsSelectedAccNo))&&(rowIndx-1<rows.size()));

			itsTable.setRowSelectionInterval(rowIndx-1,rowIndx-1);
			itsTable.updateUI();
		}
	}

	public void setFirstRowSelected()
	{
		// Needs at least one row, because setRowSelectionInterval throws on an empty table.
		itsTable.setRowSelectionInterval(0,0);
		itsTable.updateUI();
	}

	@Override
	protected void setForegroundColor(java.awt.Component cell, int rowNo, int columnNo)
	{
		// Only columns 1 to 3 are coloured, and their cell values must be Strings. Every other
		// column is drawn black.
		if((columnNo>0)&&(columnNo<4))
		{
			String tagValue = ((String) itsTableModel.getValueAt(rowNo,columnNo)).trim();
			int tagindex=-1;
			// Labels 1 and 2 map to green, 3 to maroon and 4 to orange. Text matching none of them
			// leaves the index at -1, which falls to blue.
			if(tagValue.equalsIgnoreCase(DataConstants.tagLabels[1]))
				tagindex=1;
			else if(tagValue.equalsIgnoreCase(DataConstants.tagLabels[2]))
				tagindex=2;
			else if(tagValue.equalsIgnoreCase(DataConstants.tagLabels[4]))
				tagindex=4;
			else if(tagValue.equalsIgnoreCase(DataConstants.tagLabels[3]))
				tagindex=3;

			switch(tagindex)
			{
			case 0:
				cell.setForeground(Color.black);
				break;
			case 1:
				cell.setForeground(itsGreenColor);
				break; 
			case 2:
				cell.setForeground(itsGreenColor);
				break; 
			case 3:
				cell.setForeground(itsMaroonColor);
				break;   
			case 4:
				cell.setForeground(itsOrangeColor);
				break;                 
			default:
				cell.setForeground(java.awt.Color.blue);
				break;
			}
		}
		else
			cell.setForeground(Color.black);
	}

	public int getSelectedSetNo()
	{
		return itsSelectedSetNo;
	}
	public void setSelectedSetNo(int selectedSetNo)
	{
		itsSelectedSetNo=selectedSetNo;
	}
}
