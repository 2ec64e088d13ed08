/*
 * Shows a sortable table of probe groups with their search status and sequence count, inside a
 * scroll pane with an optional row-number header column. The constructor stores the models and
 * flags and then calls initialize(), which attaches the header renderer, the header mouse listener
 * and the scroll pane. sort() reorders the model's row vector with the shared comparator and keeps
 * the previously selected row selected by matching its first-column value. The sort-direction
 * flags and itsColumnToSort are plain fields, so other classes in the package can read and change
 * them.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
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
import javax.swing.table.JTableHeader;

/**
 *  This class will show both the table of PAM Group and Sequence.
 *
 */
public class PamArrayGroupSeqPanel extends ViewPanel
{
    /**
     * Column whose header was last chosen for sorting; sort() marks it as pressed and selected in
     * the header renderer.
     */
    int itsColumnToSort;
    boolean isUpAccNo = true;
    boolean isUpStatus = true;
    boolean isUpSeqCount = true;
    
    protected JTable itsRowHeaderTable;
    boolean isSerialNumTobeShown = false;   
    
    protected final static int PAMARRAY_PROBE_GROUP_COL_INDEX = 0;   
    protected final static int NO_OF_SEQ_COL_INDEX = 2; 
    protected final static int PAMARRAY_SEARCH_STATUS_COL_INDEX = 1;   
    
    // Declarations for table
    protected JScrollPane itsScrollPane; // Scrollpane for scrolling of table 
                                        //records
    protected Vector itsColNameVector;
    /**
     * Stays false until set from outside; while false, sort() returns without touching the header
     * or the rows.
     */
    boolean isSorted;
    /**
     * First-column value of the row that was selected at the last sort, kept so the same row can
     * be reselected after the rows move.
     */
    private String itsSelectedSetName = "";
    /**
     * Colour used for status cells that match the fourth search status; its RGB fractions are
     * 0.75, 0 and 0.3.
     */
    protected Color itsMaroonColor = new Color((float)0.75,0,(float)0.3);
    
    /**
     * <p>Overloaded constructor for PamArrayGroupSeqPanel. This constructor
     * takes the table model, column names, row header model and the serial
     * number flag as input parameters.</p>
     * @param itsTableModel - The table model
     * @param itsColNameVector - Column Names
     * @param model - Model for row header 
     * @param isSerialNumTobeShown Boolean variable checks when the serial number is to be
     * shown.
     */
    public PamArrayGroupSeqPanel(PDefaultTableModel itsTableModel, 
            Vector itsColNameVector,PDefaultTableModel model, boolean isSerialNumTobeShown)
    {
        super(itsTableModel);        
        // Every direction flag starts true and no column counts as sorted, so a new panel has no
        // sort state until a header is clicked.
        isUpAccNo = true;
        isUpStatus = true;
        isUpSeqCount = true;
        itsColumnToSort = 0;	isSorted=false;// no column has been sorted yet
        this.itsColNameVector = itsColNameVector;
        // The row-header table must exist before initialize() runs, because
        // setScrollPaneHeaderProperty() configures it there.
        itsRowHeaderTable = new JTable(model);
        this.isSerialNumTobeShown = isSerialNumTobeShown;
        // Assigned again after super() so that initialize() uses this model.
        this.itsTableModel = itsTableModel;
        initialize();
    }
    
    protected void setHeaderImages()
    {      
        SortButtonRenderer renderer = 
            ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
        // Every column, not only the three named ones, gets the shared renderer and the up/down
        // arrow images, since both switch branches pass the same image names.
        for ( int i = 0; 
             i < itsTable.getModel().getColumnCount(); i++ ) 
        {        
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
            
            switch(i)
            {
                case PAMARRAY_PROBE_GROUP_COL_INDEX:                 
                case PAMARRAY_SEARCH_STATUS_COL_INDEX:
                case NO_OF_SEQ_COL_INDEX:                
                    renderer.setImages(i,"ArrowUp.gif", "ArrowDown.gif", "");
                    break;
                default:
                    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
            }
        }
        itsTable.getTableHeader().repaint();        
    }  
    
    protected void setHeaderToolTips(MouseEvent evt)
    {
        try
        {
            SortButtonRenderer renderer = 
                ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
            // Finds the header column under the mouse; a point past the last column gives -1,
            // getColumn then throws, and the catch below prints the exception.
            int _columnIndex = itsTable.columnAtPoint( evt.getPoint());
            itsTable.getColumnModel().getColumn(_columnIndex).setHeaderRenderer(renderer);
            // The renderer returns one shared button, so setting its tooltip here sets the tooltip
            // for whichever column is painted next.
            JButton btn = (JButton)renderer.getTableCellRendererComponent(itsTable,null, false,false, 0,_columnIndex);
            
            switch (_columnIndex)
            {            
                // In case of Groups table
                case PAMARRAY_PROBE_GROUP_COL_INDEX:
                    btn.setToolTipText(PamArrayBundle.getValue(
                            "NAME_OF_MUX_SET"));
                    break;
                case PAMARRAY_SEARCH_STATUS_COL_INDEX:
                    btn.setToolTipText(MenuBundle.getValue(
                            "PAMARRAY_SEARCH_TOOLTIP"));
                    break;
                case NO_OF_SEQ_COL_INDEX:
                    btn.setToolTipText(MenuBundle.getValue(
                            "NO_OF_SEQUENCES"));
                    break;
                default:
                    btn.setToolTipText(null);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        // Repaint the table header so that tooltip will be visible.
        itsTable.getTableHeader().repaint();
    }
    
    protected void setForegroundColor(Component c, int row, int col)
    {
        if(col == 1) // col=1 is the column of status
        {
            // The status cell is cast to String and trimmed, so it must hold a non-null String.
            // For example, " Complete " becomes "Complete", matches ignoring case, and is drawn
            // blue.
            String status = ((String)itsTableModel.getValueAt(row,col)).trim();
            int index = -1;
            if(status.equalsIgnoreCase("complete"))
            {
                index = 0;
            }
            else if(status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[3]))
            {
                index = 1;
            }
            switch(index)
            {
                case 0:
                    c.setForeground(Color.blue);
                    break;
                case 1:
                    c.setForeground(itsMaroonColor);
                    break;
                // Statuses matching neither case are also drawn blue; only the fourth search
                // status gets maroon.
                default: c.setForeground(Color.blue);
            }
        } 
        else
            c.setForeground(Color.black);
    }
    
    /** 
     *  <p> This method will create and display table.
     */
    protected void initialize() 	
    {
        itsTable.setModel(itsTableModel);
        JTableHeader header = itsTable.getTableHeader();
        ((PDefaultTableModel)(itsTable.getModel())).addHeader(header);
        // Keeps the current width and fixes the header height at 20 pixels.
        header.setPreferredSize(new Dimension(header.getWidth(), 20));        
        setHeaderImages();

        // The listener is given this panel so header clicks can call back into it.
        itsTable.getTableHeader().addMouseListener(new GroupSeqMouseListener(this));        
        
        itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        // Add the table to a scroll pane
        itsScrollPane = new JScrollPane(itsTable);
         
        setScrollPaneHeaderProperty();

        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.add(itsScrollPane, BorderLayout.WEST);        
    }    

    /**
     * Returns rowToSort unchanged; colToSort is not used.
     */
    protected int getColumnModelIndex(int rowToSort, int colToSort)
    {
        return  rowToSort;
    }   
    
    /**
     * <p>This method will set the scroll bar at the position mentioned.</p>
     * @param value Scroll bar value
     */
    public void setScrollValue(int value)
    {
        // Together with getScrollValue(), lets a caller save the vertical scroll position and
        // restore it, for example after reloading the rows.
        itsScrollPane.getVerticalScrollBar().setValue(value);
    }
    
    /**
     * <p>This method will return the scroll bar value.</p>
     */
    public int getScrollValue()
    {
        return itsScrollPane.getVerticalScrollBar().getValue();
    }
    
    private void setScrollPaneHeaderProperty()
    {                
        // The row-header column and its corner label are added only when the constructor's
        // serial-number flag is true.
        if(isSerialNumTobeShown)
        {
            setRowHeaderTableProperties();
            
            JPanel rowHeaderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
            // Looks up the row-header column whose identifier is the empty string; if the
            // row-header model has no such column, JTable.getColumn throws
            // IllegalArgumentException.
            itsRowHeaderTable.getColumn("").setPreferredWidth(50);
            rowHeaderPanel.add(itsRowHeaderTable);
            itsScrollPane.setRowHeaderView(rowHeaderPanel);
            
            JLabel rowHeaderLabel = new JLabel(MenuBundle.getValue(
                    "SEQUENCE_INDEX_HEADER"),JLabel.CENTER);
            rowHeaderLabel.setToolTipText(MenuBundle.getValue(
                    "SEQUENCE_INDEX_TOOLTIP"));
            JPanel cornerPanel = new JPanel(new BorderLayout());            
            cornerPanel.add(rowHeaderLabel, BorderLayout.CENTER);
            cornerPanel.setBorder(BorderFactory.createRaisedBevelBorder());
            
            itsScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, cornerPanel);                       
        }
    }
    
    private void setRowHeaderTableProperties()
    {
        itsRowHeaderTable.setRowSelectionAllowed(false);
        itsRowHeaderTable.setEnabled(false);
        itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
        // Takes the default background of an AWT button so the row numbers look like header cells
        // rather than data.
        itsRowHeaderTable.setBackground((new Button("")).getBackground());
    }
    
    
    
    /**   
  	 *  This method sorted the table according to the column clicked by user
  	 */
    
    public void sort() {
        
    	if(!isSorted) return;// nothing to sort until a column header has been clicked
    	SortButtonRenderer renderer = ((PDefaultTableModel)itsTableModel).getHeaderRenderer();
		renderer.setPressedColumn(itsColumnToSort);renderer.setSelectedColumn(itsColumnToSort);
		((PDefaultTableModel)itsTableModel).getTableHeader().repaint();
    	 
    	// The header is still repainted above even when there are no rows to sort.
    	if(itsTableModel.getRowCount() == 0) return; // no rows to sort
    	int selectedRowIndex = itsTable.getSelectedRow();
    	// The sort runs only inside this branch, so rows are reordered only when a row is
    	// selected. The selected row's first-column value is saved first, because
    	// fireTableDataChanged makes JTable clear its selection.
    	Vector rows = itsTableModel.getRowDataVector();if(selectedRowIndex >-1) {Vector item = (Vector)(rows.get(selectedRowIndex)); itsSelectedSetName = (String)item.get(0);
		Collections.sort(itsTableModel.getRowDataVector(), itsRowComparator);
		itsTableModel.fireTableDataChanged();} 
    	// The saved name is not cleared, so with no row selected now, the row saved at an earlier
    	// sort is selected again.
    	rows = itsTableModel.getRowDataVector();int index = 0;
    	// The loop advances index past each row it checks and stops at the first row whose first
    	// column equals the saved name ignoring case. Example: rows A, B, C with "b" saved check A
    	// (index 1), then B matches (index 2), so row 1 is selected.
    	if(!itsSelectedSetName.equalsIgnoreCase("") ) {while(!((String)((Vector)(rows.get(index++))).get(0)).equalsIgnoreCase(itsSelectedSetName) && index-1 < rows.size());
    	// updateUI reinstalls the table's look-and-feel delegate so the moved rows and new
    	// selection are redrawn.
    	itsTable.setRowSelectionInterval(index-1, index-1);itsTable.updateUI();}
    	
    }
    
    // Comparator for sorting the table rows by the selected column
    private GroupSeqRowComparator itsRowComparator = new GroupSeqRowComparator(this);
    
}
