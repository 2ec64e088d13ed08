package com.braderen.mlpa.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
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
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

/**
 * Table of MLPA mux sets with sortable name, search status and sequence-count columns, plus an
 * optional serial-number row header.
 */
public class MLPAGroupSeqPanel extends ViewPanel
{
	int itsColumnToSort ;
    /**
     * One direction flag per sortable column, so each column remembers its own order between
     * clicks.
     */
    boolean isUpAccNo = true;
    boolean isUpStatus = true;
    boolean isUpSeqCount = true;
    
	protected JTable itsRowHeaderTable;
	
	boolean isSerialNumTobeShown=false;
	
	protected static final int MLPA_PROBE_GROUP_COL_INDEX = 0;
	protected static final int NO_OF_SEQ_COL_INDEX = 2;
	protected static final int MLPA_SEARCH_STATUS_COL_INDEX = 1;
	
	protected JScrollPane itsScrollPane = null;
	protected Vector itsColNameVector;
	
	boolean isSorted = false;//false by default as not sorted when loaded
	private String itsSelectedSetName = ""; //the name of the MLPA mux set selected in the MLPA editor 
	protected Color itsMaroonColor = new Color(.75f,0,.3f);
	private GroupSeqPanelComparator itsRowComparator = new GroupSeqPanelComparator(this);
		
	public MLPAGroupSeqPanel(PDefaultTableModel tableModel, Vector colNames, PDefaultTableModel rowHeaderModel, boolean isSerialNumTobeShown ) {
		super(tableModel);
		itsColNameVector = colNames;
		itsRowHeaderTable = new JTable(rowHeaderModel);
		this.isSerialNumTobeShown = isSerialNumTobeShown;
		this.itsTableModel = (PDefaultTableModel) tableModel;
		initialize();
	}
	
	/**
	 * All columns currently get the same up and down arrow images; the named cases only mark the
	 * sortable columns.
	 */
	protected void setHeaderImages() {
		PDefaultTableModel defaultTableModel = (PDefaultTableModel) itsTable.getModel();
		SortButtonRenderer renderer = (SortButtonRenderer) defaultTableModel.getHeaderRenderer();

		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			switch (i) {
			case MLPA_PROBE_GROUP_COL_INDEX:
			case MLPA_SEARCH_STATUS_COL_INDEX:
			case NO_OF_SEQ_COL_INDEX:
				renderer.setImages(i,
						"ArrowUp.gif",
						"ArrowDown.gif",
						"");
				break;
			default:
				renderer.setImages(i,
						"ArrowUp.gif",
						"ArrowDown.gif",
						"");
			}
		}

		itsTable.getTableHeader().repaint();
	}

	/**
	 * A point outside every column gives index -1, which makes getColumn throw; the exception is
	 * caught and printed, and the header is still repainted.
	 */
	protected void setHeaderToolTips(MouseEvent event) {
        try {
            PDefaultTableModel defaultTableModel = (PDefaultTableModel) itsTable.getModel();
            SortButtonRenderer renderer = (SortButtonRenderer) defaultTableModel.getHeaderRenderer();

            Point p = event.getPoint();
            int columnIndex = itsTable.columnAtPoint(p);

            itsTable.getColumnModel().getColumn(columnIndex).setHeaderRenderer(renderer);
            JButton button = (JButton) renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, columnIndex);
            switch (columnIndex) 
            {
                case MLPA_PROBE_GROUP_COL_INDEX:
                    button.setToolTipText(MLPAMenuBundle.getValue("NAME_OF_MUX_SET"));
                    break; 
                case MLPA_SEARCH_STATUS_COL_INDEX:            
                    button.setToolTipText(MenuBundle.getValue("MLPA_SEARCH_TOOLTIP"));             
                    break;
                case NO_OF_SEQ_COL_INDEX:
                    button.setToolTipText(MenuBundle.getValue("NO_OF_SEQUENCES"));
                    break;    
                default:
                    button.setToolTipText(null);           
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        itsTable.getTableHeader().repaint();
    }
	
	//method to set foreground color for each cell in every row
	protected void setForegroundColor(Component comp, int row, int column) {
		// Only the status column is coloured: "complete" (trimmed, any case) and other unmatched
		// values are blue, the value equal to SEARCH_STATUS[3] is maroon, and every other column
		// is black.
		if (column != MLPA_SEARCH_STATUS_COL_INDEX) {				
			comp.setForeground(Color.black); // set the foreground color of the cell to black  
		}else {
			int indx = -1;		
			String status = (String) itsTableModel.getValueAt(row,column);
			status = status.trim();
			if (status.equalsIgnoreCase("complete")) {
				indx = 0;
			}else if (status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[3])) {
				indx = 1;
			}
			switch (indx) {
				case 0: comp.setForeground(Color.blue); // set the foreground color of the cell to blue
						break;
				case 1: comp.setForeground(itsMaroonColor); // set the foreground color of the cell to maroon (mix of red and blue:)
						break;
				default: comp.setForeground(Color.blue); // set the foreground color of the cell to blue
			}
		}	
	}
	
	protected void initialize() {
		itsTable.setModel(itsTableModel);
		JTableHeader header = itsTable.getTableHeader();
		PDefaultTableModel defaultTableModel = (PDefaultTableModel) itsTable.getModel();
		defaultTableModel.addHeader(header);
		header.setPreferredSize(new Dimension(header.getWidth(),20));
		
		
		setHeaderImages();
		itsTable.getTableHeader().addMouseListener(new GroupSeqPanelMouseListener(this));
		// Several separate ranges can be selected, but sort() restores only the first selected
		// row.
		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		itsScrollPane = new JScrollPane(itsTable);
		setScrollPaneHeaderProperty();
		this.setLayout( new BoxLayout(this, BoxLayout.X_AXIS) ); 
		this.add( itsScrollPane, BorderLayout.WEST );
	}
		
	
	/**
	 * View and model column indexes are treated as identical, so columns are assumed not to be
	 * reordered.
	 */
	protected int getColumnModelIndex(int columnIndex, int iActualColumnIndex) {
		return columnIndex;
	}
	
	//sets the vertical scroll position
	public void setScrollValue(int position) {
		itsScrollPane.getVerticalScrollBar().setValue(position);
	}
	
	public int getScrollValue() {
		return itsScrollPane.getVerticalScrollBar().getValue();
	}
	
	//sets the upper left hand corner of the scroll panel to the serial number and its properties.
	private void setScrollPaneHeaderProperty() {
		// The row header and its corner label are added only when serial numbers are requested;
		// otherwise the row header model is unused.
		if(isSerialNumTobeShown){
			setRowHeaderTableProperties();		
			JPanel parentPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0 ,0));		
			// The row header column is looked up by the empty name "", so the row header model
			// must use that column name.
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);
			parentPanel.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(parentPanel);
			
			JLabel label = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
			label.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));		
			JPanel parentPanel1 = new JPanel(new BorderLayout());		
			parentPanel1.add(label, BorderLayout.CENTER);
			parentPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
			itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, parentPanel1);
		}
	}
	
	//Properties for the JTable that is to be set before header is managed by it.
	private void setRowHeaderTableProperties() {
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		itsRowHeaderTable.setBackground(new Button("").getBackground());
	}
	
	/**
	 * Does nothing until a header has been clicked, since itsColumnToSort means nothing before
	 * that.
	 */
	public void sort() {
        if(!isSorted) //if not sorted return, nothing to be sorted
			return;
		
		SortButtonRenderer renderer  = (SortButtonRenderer) itsTableModel.getHeaderRenderer();
		// The header is marked as pressed and selected even when there are no rows to sort.
		renderer.setPressedColumn(itsColumnToSort);//needed when sort button is clicked
		renderer.setSelectedColumn(itsColumnToSort);
		itsTableModel.getTableHeader().repaint();
		if (itsTableModel.getRowCount() == 0) {
			return;
		}
		//save what row was selected so we can again set it as after sorting based on column values list content changes
		int selectedRow = itsTable.getSelectedRow();
		itsSelectedSetName = (selectedRow < 0) ? "" : (String)((Vector)itsTableModel.getRowDataVector().get(selectedRow)).get(MLPA_PROBE_GROUP_COL_INDEX);
		Collections.sort(itsTableModel.getRowDataVector(), itsRowComparator);
		
		// Views must be told that the data changed after the in-place sort, before the rows are
		// looked up again.
		itsTableModel.fireTableDataChanged();
		
		//now we find the row in the new list whose name we saved above as itsSelectedSetName and set it as selected
		Vector rowVect = itsTableModel.getRowDataVector();
		int index = 0;
		if(!itsSelectedSetName.equalsIgnoreCase("")){ //if the selected row had the set name as an empty String then no row will be selected
			while (!((String)((Vector)rowVect.get(index++)).get(MLPA_PROBE_GROUP_COL_INDEX)).equalsIgnoreCase(itsSelectedSetName) && ((index-1) < rowVect.size()));
			itsTable.setRowSelectionInterval(index-1,index-1);//select the row corresponding to the row where the setName matches itsSelectedSetName
			itsTable.updateUI();
		}		
	}
	
	//called when sort needs to be performed
}
