/*
 * Shows a table of grouped sequences, with an accession column and three search-status columns
 * (MLPA probe, BLAST and template), drawn with status colours and icon headers. The constructor
 * stores the column names and the row-header model, then initialize() gives every column the
 * model's shared SortButtonRenderer, attaches the header mouse listener, wraps the table in a
 * scroll pane with an optional serial-number row header, and sizes the columns. sort() works from
 * panel state: it acts only once isSorted is true, highlights itsColumnToSort in the header,
 * reorders the model's row vector in place and reselects the earlier selection by its column-0
 * accession. setForegroundColor colours status cells by matching their text against
 * IAppParameters.SEARCH_STATUS entries.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class MLPAGroupSubSeqPanel extends ViewPanel 
{

	public static int COLUMN_TO_SORT = 0;
    /**
     * Column that sort() marks as pressed and selected in the header renderer. Nothing in this
     * class assigns it, so it stays 0 unless code elsewhere sets it.
     */
    int itsColumnToSort;
    /**
     * One direction flag per sortable column. true means ascending in RowSortComparator, and each
     * header click flips it.
     */
    boolean isUpAccNo = true;
    boolean isUpProbe = true;
    boolean isUpBlast = true;
    boolean isUpTemplate = true;


    
	private Vector itsDataVector;
	
	private int itsSelectedSetNo;
	protected int itsAppMode; 
	
	public void setAppMode(int aAppMode){
		itsAppMode = aAppMode;
	}
	
	public int getAppMode(){
		return itsAppMode;
	}
	
	//Coloured text
	
	protected Color itsGreenColor = new Color(30, 150, 0);
	protected Color itsOrangeColor = new Color(255, 80, 0);
	protected Color itsMaroonColor = new Color(0.75f, 0.0f, 0.3f);

	/**
	 * Written by updateImageToolTip; nothing in this class reads it.
	 */
	protected String itsToolTipText = "";
	/**
	 * Serial-number table shown beside the rows only when isSerialNumTobeShown is true.
	 */
	protected JTable itsRowHeaderTable;
	boolean isSerialNumTobeShown = false;
	

	// Defining index constants

	protected static final int GROUPED_SEQNO_COL_INDEX = 0;
	
	public static final int MLPA_SEARCH_STATUS_COL_INDEX = 1;

	public static final int BLAST_COL_INDEX = 2;
	
	public static final int TEMPLATE_COL_INDEX = 3;

	// End of index constants
	protected JScrollPane itsScrollPane;

	protected Vector itsColNameVector;
	/**
	 * Accession (column 0) of the row selected before a sort, or "" when no row was selected;
	 * sort() uses it to restore the selection.
	 */
	private String itsSelectedAccNo = "";
	/**
	 * sort() returns at once while this is false, and nothing in this class sets it to true.
	 */
	boolean isSorted = false;
	private TableColumn itsProbeColumn; 
	
	/**
	 * Built once per panel with a reference to the panel; sort() passes it to Collections.sort.
	 */
	private RowSortComparator itsRowComparator = new RowSortComparator(this);

	/**
	 * The three assignments must come before initialize(), which reads isSerialNumTobeShown,
	 * itsRowHeaderTable and itsColNameVector. itsProbeColumn is read only after initialize() has
	 * set the model, so it takes column 1 of the configured column model.
	 */
	public MLPAGroupSubSeqPanel(PDefaultTableModel aTableModel,
			Vector aMSAGroupColumnNameVector, PDefaultTableModel aRowHeaderModel, boolean isSerialNumTobeShown) 
	{
		super(aTableModel);
		itsColNameVector = aMSAGroupColumnNameVector;
		itsRowHeaderTable = new JTable(aRowHeaderModel);
		this.isSerialNumTobeShown = isSerialNumTobeShown;

		initialize();
		itsProbeColumn = itsTable.getColumnModel().getColumn(1);
	}

	
    public void clearView()
    {
        itsTableModel.deleteAllRows();
    }

	protected void initialize() 
	{
		itsTable.setModel(itsTableModel);
		
		// The header is handed to the model here, and sort() later repaints it through
		// itsTableModel.getTableHeader().
		JTableHeader header = itsTable.getTableHeader();
		( (PDefaultTableModel) itsTable.getModel()).addHeader(header);
		header.setPreferredSize(new Dimension(header.getWidth(), 20));
		setHeaderImages();

		header = itsTable.getTableHeader();
		header.addMouseListener(new GroupSubSeqPanelMouseListener(this));
		
		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
		// Repeats the image setup in setHeaderImages for every model column. A column index
		// outside 0–3 still gets the renderer but no images.
		for (int i = 0; i < itsTableModel.getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);

			PApplication.itsSeqModule.getAppMode();
			switch (i) {

			case GROUPED_SEQNO_COL_INDEX:
				renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;

			case MLPA_SEARCH_STATUS_COL_INDEX:
				renderer.setImages(i, "MLPAProbeSearch.gif", "MLPAProbeSearch.gif",
						"MLPAProbeSearch.gif");
				break;

			case BLAST_COL_INDEX:
				renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
				break;
			case TEMPLATE_COL_INDEX:
				renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
				break;
			}

		}

		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		itsScrollPane = new JScrollPane(itsTable);
		setScrollPaneHeaderProperty();
		// BoxLayout ignores the BorderLayout.WEST constraint, so the scroll pane simply fills the
		// panel along the X axis.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(itsScrollPane, BorderLayout.WEST);
		setColumnSize();
	}

	public void setHeaderImages(){
		SortButtonRenderer renderer = ( (PDefaultTableModel)
				itsTable.getModel()).getHeaderRenderer();
		for (int i = 0; i < itsTable.getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			switch (i) {

			case GROUPED_SEQNO_COL_INDEX:
				renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;

			case MLPA_SEARCH_STATUS_COL_INDEX:
				renderer.setImages(i, "MLPAProbeSearch.gif", "MLPAProbeSearch.gif",
						"MLPAProbeSearch.gif");
				break;

			case BLAST_COL_INDEX:
				renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
				break;

			case TEMPLATE_COL_INDEX:
				renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
				break;
			}
			itsTable.getTableHeader().repaint();
		}
	}

	public void setColumnSize() 
	{
		// Widths are measured from this fixed text in the table's current font, so they grow with
		// the font. The accession column gets the width of the text repeated twice.
		// JTable.getColumn throws IllegalArgumentException if a name in itsColNameVector matches
		// no column identifier. The template column keeps its default width.
		String width = "NOT FOUND";
		String columnName;
		FontMetrics metrics = itsTable.getFontMetrics(itsTable.getFont());

		columnName = (String) itsColNameVector.get(MLPA_SEARCH_STATUS_COL_INDEX);
		itsTable.getColumn(columnName)
				.setPreferredWidth(metrics.stringWidth(width));

		columnName = (String) itsColNameVector.get(BLAST_COL_INDEX);
		itsTable.getColumn(columnName)
				.setPreferredWidth(metrics.stringWidth(width));

		columnName = (String) itsColNameVector.get(GROUPED_SEQNO_COL_INDEX);
		itsTable.getColumn(columnName)
				.setPreferredWidth(metrics.stringWidth(width + width));
	}

	protected void setHeaderToolTips(MouseEvent aMouseEvent) {

		try {
			SortButtonRenderer renderer = ( (PDefaultTableModel) itsTable.
										   getModel()).
					getHeaderRenderer();

			// columnAtPoint returns -1 when the mouse is over no column. That index still goes to
			// the renderer call and then falls to the default case.
			int i = itsTable.columnAtPoint(aMouseEvent.getPoint());
			JButton button = (JButton) renderer.getTableCellRendererComponent(
					itsTable,
					null, false, false, 0, i);

			// The tooltip goes on the component that the shared renderer returned for column i.
			// Any exception from the renderer or from the JButton cast is printed, and the header
			// is repainted anyway.
			switch (i) {
			
			case GROUPED_SEQNO_COL_INDEX:
				button.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
				break;

			case MLPA_SEARCH_STATUS_COL_INDEX:
				button.setToolTipText(MenuBundle.getValue("MLPA_SEARCH_TOOLTIP"));
				break;

			case BLAST_COL_INDEX:
				button.setToolTipText(
                MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
				break;
			case TEMPLATE_COL_INDEX:
				button.setToolTipText(
                MLPAMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
				break;

			default:
				button.setToolTipText("");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		itsTable.getTableHeader().repaint();
	}

	public void updateImageToolTip() {
		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
		for (int i = 0; i < itsTable.getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			switch (i) {
			case GROUPED_SEQNO_COL_INDEX:
				renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				// itsToolTipText is overwritten on each pass, so once a four-column table has been
				// looped it holds the template tooltip.
				itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
				break;

			case MLPA_SEARCH_STATUS_COL_INDEX:
				renderer.setImages(i, "MLPAProbeSearch.gif", "MLPAProbeSearch.gif",
						"MLPAProbeSearch.gif");
				itsToolTipText = MenuBundle.getValue("MLPA_SEARCH_TOOLTIP");
				break;

			case BLAST_COL_INDEX:
				renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
				itsToolTipText = MenuBundle.getValue("BLAST_SEARCH_TOOLTIP");
				break;

			case TEMPLATE_COL_INDEX:
				renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
				itsToolTipText = MLPAMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP");
				break;
			}
			itsTable.getTableHeader().repaint();
		}
	}


	/**
	 * Adds tool tip to headers columns of table. *
	 */
	protected void addToolTipToHeader()
	{
		// Neither this method nor addTooltipToRows is called from initialize, so header and row
		// tooltips need an explicit call.
		itsTable.getTableHeader().addMouseMotionListener(
				new GroupSubSeqPanelMouseMotionListener(this));
	}

	/**
	 * Adds mouse motion listener to rows of a table if a tool tip is to be added
	 * to each row. The mouseMoved event of listener takes the cell renderer of
	 * the hovered cell and sets on it the tool tip returned by getRowTooltip(),
	 * a place holder meant to be overridden in derived classes. If a derived
	 * class does not override it, no tool tip is shown.
	 */
	protected void addTooltipToRows()
	{
		itsTable.addMouseMotionListener(new TableTooltipMotionListener(this));
	}

	/**
	 * Place holder for tool tip to be shown for each row. For this method to be
	 * called a class has to implement mouse motion listener for rows of a table
	 * @param aRow int
	 * @param aColumn int
	 * @return String
	 */
	protected String getRowTooltip(int aRow, int aColumn){
		String value = null;
		return value;
	}

	public void setScrollValue(int aValue){
		// JScrollBar clamps the value into its range, so a position saved with getScrollValue can
		// be restored even after rows were removed.
		itsScrollPane.getVerticalScrollBar().setValue(aValue);
	}

	public int getScrollValue(){
		return itsScrollPane.getVerticalScrollBar().getValue();
	}

	private void setScrollPaneHeaderProperty(){
		if (isSerialNumTobeShown) {

			setRowHeaderTableProperties();
			// The zero-gap FlowLayout keeps the row-header table at its preferred size instead of
			// stretching it to the viewport height.
			JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

			// The row-header model must have a column with this identifier, or getColumn throws
			// IllegalArgumentException.
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);
			northPanel.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(northPanel);

			JLabel seqIndx_headerCorner = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"),
					SwingConstants.CENTER);
			seqIndx_headerCorner.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));

			JPanel headerPanel = new JPanel(new BorderLayout());
			headerPanel.add(seqIndx_headerCorner, BorderLayout.CENTER);
			headerPanel.setBorder(BorderFactory.createRaisedBevelBorder());

			itsScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, headerPanel);
		}
	}

	private void setRowHeaderTableProperties(){
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(
				BorderFactory.createRaisedBevelBorder());
		// A fresh AWT Button only supplies the default button background, so the serial column
		// looks like a header strip.
		itsRowHeaderTable.setBackground(new Button("").getBackground());
	}

	 public void sort() 
	    {
	        int i = 0;
	        if (!isSorted)
	            return;
	        SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
	        // The header highlight is updated even when the table is empty, before the zero-row
	        // return.
	        renderer.setPressedColumn(itsColumnToSort);
	        renderer.setSelectedColumn(itsColumnToSort);
	        itsTableModel.getTableHeader().repaint();
	        if (itsTableModel.getRowCount() == 0)
	            return;

	        Vector data = itsTableModel.getRowDataVector();
	        // The accession is read before sorting because fireTableDataChanged clears the JTable
	        // selection.
	        int selRow = itsTable.getSelectedRow();
	        // no selected row: nothing to reselect after sorting
	        itsSelectedAccNo = selRow < 0 ? "" : (String)
	                    ( (Vector) itsTableModel.getRowDataVector().get(selRow)).
	                    get(0);
	        // Sorts the model's own row vector in place; fireTableDataChanged then makes the table
	        // redraw in the new order.
	        Collections.sort(data, itsRowComparator);
	        itsTableModel.fireTableDataChanged();

	        data = itsTableModel.getRowDataVector();
	        i = 0;
	        if (!itsSelectedAccNo.equalsIgnoreCase("")) {
	            // Walks the rows until column 0 matches the saved accession, ignoring case.
	            // Example: sorted rows A, B, C and saved "B": get(0)=A fails and i becomes 1,
	            // get(1)=B matches and i becomes 2, so row i-1 = 1 is selected.
	            while (!((String ) ((Vector) data.get(i++)).get(0)).
	                   equalsIgnoreCase(itsSelectedAccNo) && (i - 1) < data.size())
	            {
	            }

	            itsTable.setRowSelectionInterval(i - 1, i - 1);
	            itsTable.updateUI();

	        }
	    }

	public void setFirstRowSelected()
	{
		// JTable throws IllegalArgumentException here if the table has no rows.
		itsTable.setRowSelectionInterval(0, 0);
		itsTable.updateUI();
	}

	@Override
	protected void setForegroundColor(Component aComponent, int aRow,
																		 int aColumn){
		// Only the three status columns (1–3) are coloured. The cell must hold a non-null String
		// or the cast and trim() throw.
		if (aColumn > 0 && aColumn < 4) {
			String content = ( (String) itsTableModel.getValueAt(aRow, aColumn)).
					trim();

			int status = -1;

			// Entries are checked in the order 1, 2, 4, 3, so if two entries were equal, the
			// earlier check would decide the status.
			if (content.equalsIgnoreCase(IAppParameters.
					SEARCH_STATUS[1]))
				status = 1;
			else if (content.equalsIgnoreCase(IAppParameters.
					SEARCH_STATUS[2]))
				status = 2;
			else if (content.equalsIgnoreCase(IAppParameters.
					SEARCH_STATUS[4]))
				status = 4;
			else if (content.equalsIgnoreCase(IAppParameters.
					SEARCH_STATUS[3]))
				status = 3;

			// Entries 1 and 2 give green, 3 maroon and 4 orange. Text matching none of these stays
			// -1 and is drawn blue.
			switch (status) {

			case 0:
				aComponent.setForeground(Color.black);
				break;
			case 1:
				aComponent.setForeground(itsGreenColor);
				break;
			case 2:
				aComponent.setForeground(itsGreenColor);
				break;
			case 3:
				aComponent.setForeground(itsMaroonColor);
				break;
			case 4:
				aComponent.setForeground(itsOrangeColor);
				break;
			default:
				aComponent.setForeground(Color.blue);
				break;
			}
		}
		else {
			aComponent.setForeground(Color.black);
		}
	}
	
	public int getSelectedSetNo() {
		return itsSelectedSetNo;
	}

	public void setSelectedSetNo(int itsSelectedSetNo) {
		this.itsSelectedSetNo = itsSelectedSetNo;
	}

}
