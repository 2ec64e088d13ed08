package com.braderen.neat.gui;

import com.braderen.common.general.data.IAppParameters;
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
 * This class shows the probe sets and their search status in NEATPrime
 */
public class NEATSetStatusPanel extends ViewPanel{

	/**
	 * Model index of the column last clicked in the header; sort() and RowComparator both read it,
	 * so it must be set before sorting.
	 */
	private int itsColumnToSort; //column number to be sorted
	/**
	 * One direction flag per sortable column; each click on a header flips its flag before
	 * sorting, so the first click sorts descending.
	 */
	private boolean isUpAccNo =true;
	private boolean isUpStatus=true;
	private boolean isUpSeqCount=true;
	protected JTable itsRowHeaderTable; //table for row headers
	boolean isSerialNumTobeShown=false; //whether to show the index of the sequence
	protected static final int NEAT_PROBE_GROUP_COL_INDEX=0;
	protected static final int NO_OF_SEQ_COL_INDEX=2;
	public static final int NEAT_SEARCH_STATUS_COL_INDEX = 1;
	protected JScrollPane itsScrollPane; //scroll pane
	protected Vector itsColNameVector; //vector that holds the column names
	/**
	 * Stays false until a header is clicked, so sort() does nothing for callers that run before
	 * the user has asked for an order.
	 */
	private boolean isSorted;
	/**
	 * Name of the row selected before the last sort, or empty when none was selected; an empty
	 * name means the selection is not restored.
	 */
	private String itsSelectedSetName = "";

	protected Color itsMaroonColor = new Color(0.75f, 0.00f, 0.30f);
	
	//RowComparator object
	private RowComparator itsRowComparator = new RowComparator();

	/**
	 * Creates the panel with the given table model, column names and row header model.
	 */
	public NEATSetStatusPanel(PDefaultTableModel pTblModel, Vector pColNameVector,
			PDefaultTableModel pRowTblModel,boolean isSerialNumTobeShownFlag) {
		super(pTblModel);
		itsColNameVector = pColNameVector;
		// The row header table gets its own model, so its rows are not reordered when the main
		// table is sorted.
		itsRowHeaderTable=new JTable(pRowTblModel);
		isSerialNumTobeShown=isSerialNumTobeShownFlag;
		itsTableModel = pTblModel;
		initialize();
	}

	/**
	 * sets the headers with the images for sorting on different columns
	 */
	protected void setHeaderImages() {
		// The same renderer is set on every column and takes per-column images keyed by column
		// index.
		SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();

		int count = itsTable.getModel().getColumnCount();
		for (int i = 0; i < count; i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);

			switch (i) {
				case 0:
				case 1:
				case 2:
					renderer.setImages(i, "ArrowUp.gif",
						"ArrowDown.gif","");
					break;

				default:
					renderer.setImages(i, "ArrowUp.gif",
						"ArrowDown.gif", "");
					break;
			}
		}
		itsTable.getTableHeader().repaint();
	}

	/**
	 * sets the tooltips for the different column headers
	 */
	protected void setHeaderToolTips(MouseEvent e) {
		try {
			SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel())
				.getHeaderRenderer();
			// columnAtPoint returns -1 when the point is on no column; getColumn(-1) then throws,
			// which the catch below absorbs, and the header is still repainted.
			int index = itsTable.columnAtPoint(e.getPoint());

			itsTable.getColumnModel().getColumn(index).setHeaderRenderer(renderer);

			JButton button = (JButton)renderer.getTableCellRendererComponent(
				itsTable, null, false, false, 0, index);

			switch (index) {
			case 0:
				button.setToolTipText(MenuBundle.getValue("NAME_OF_MUX_SET"));
				break;

			case 1:
				button.setToolTipText(MenuBundle.getValue("NEAT_SEARCH_TOOLTIP"));
				break;

			case 2:
				button.setToolTipText(MenuBundle.getValue("NO_OF_SEQUENCES"));
				break;
					
			default:
				button.setToolTipText(null);
				break;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		itsTable.getTableHeader().repaint();
	}

	/**
	 * sets the foreground color of the cells
	 */
	protected void setForegroundColor(Component c, int row, int column) {
		if (column == NEAT_SEARCH_STATUS_COL_INDEX) {
			// Assumes the status column holds non-null Strings; any other value type throws a
			// ClassCastException here.
			String value =    ((String)itsTableModel.getValueAt(row, column)).trim();
			int index = -1;
			// Only "complete" and the status at SEARCH_STATUS[3] are told apart; every other
			// status falls through to the default and is drawn blue like "complete".
			if (value.equalsIgnoreCase("complete"))
				index = 0;
			else if (value.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[3]))
				index = 1;

			switch (index) {
			case 0: //complete
				c.setForeground(Color.blue);
				break;

			case 1:
				c.setForeground(itsMaroonColor);
				break;

			default: //others
				c.setForeground(Color.blue);
			}
		} else
			c.setForeground(Color.black);
	}

	/**
	 * Initialize method
	 */
	protected void initialize() {
		//set the model of the table
   		    	itsTable.setModel(itsTableModel);
    		    	//add the header to the table
    		    	JTableHeader tableHeader= itsTable.getTableHeader();
    		    	( (PDefaultTableModel)itsTable.getModel()).addHeader(tableHeader);
    		    	//set the header size.
    		    	tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 20));
   		    	// Header images need the header renderer that addHeader has just attached to the
   		    	// model, so this must follow that call.
   		    	setHeaderImages();
   		    	//add listener for the column heading
				itsTable.getTableHeader().addMouseListener(new MouseListener() {
					public void mouseClicked(MouseEvent e) {
						// A click on a column outside 0..2 still sorts, using that column's string
						// order, with no direction flag to flip.
						itsColumnToSort = itsTable.columnAtPoint(e.getPoint());
						//sorting is enabled once a header is clicked
						isSorted=true;
						switch (itsColumnToSort) {
						case 0:
							isUpAccNo = !isUpAccNo;
							break;
						case 1:
							isUpStatus=!isUpStatus;
							break;
						case 2:
							isUpSeqCount=!isUpSeqCount;
							break;
						default:
							break;
						}
						// sort() reads the flag flipped just above, so the toggle must happen
						// before this call.
						NEATSetStatusPanel.this.sort();

					}
					public void mouseEntered(MouseEvent e) {
						setHeaderToolTips(e);
					}
					public void mouseExited(MouseEvent e) {
					}
					public void mousePressed(MouseEvent e) {
					}
					public void mouseReleased(MouseEvent e) {

					}
				});
    		    	//selection mode setting
				itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				itsScrollPane = new JScrollPane(itsTable);
				setScrollPaneHeaderProperty();
				setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
				// The panel uses BoxLayout, so the BorderLayout.WEST constraint has no effect on
				// placement.
				this.add(itsScrollPane, BorderLayout.WEST);
	}

	/**
	 * returns the model index from the view index
	 */
	protected int getColumnModelIndex(int coordinatesColNo, int scoreColNo) {
		// The view index is returned as the model index, which holds only while columns are never
		// reordered.
		return coordinatesColNo;
	}

	/**
	 * sets the vertical scroll bar position
	 */
	public void setScrollValue(int pValue) {
		itsScrollPane.getVerticalScrollBar().setValue(pValue);
	}

	/**
	 * Returns the value of the vertical scrollbar
	 */
	public int getScrollValue() {
		return itsScrollPane.getVerticalScrollBar().getValue();
	}

	/**
	 * sets the properties of the scroll pane header shown in the probe group search table
	 */
	private void setScrollPaneHeaderProperty(){
	//if the index column has to be shown for the sequence list
	if(isSerialNumTobeShown){
		setRowHeaderTableProperties();
		//a panel to hold all the row headers
		JPanel topHeaderPanel=new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Looks up the row header column by the empty name, so the row header model must name its
		// column "".
		itsRowHeaderTable. getColumn("").setPreferredWidth(50) ;
		topHeaderPanel.add(itsRowHeaderTable);
		itsScrollPane.setRowHeaderView(topHeaderPanel);
		//label to hold the left header (Seq.list)
		JLabel leftHeaderLabel=new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"),SwingConstants.CENTER);
		leftHeaderLabel.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
		//panel to hold the left header
		JPanel leftHeaderPanel=new JPanel(new BorderLayout());
		leftHeaderPanel.add(leftHeaderLabel,BorderLayout.CENTER);
		leftHeaderPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER,leftHeaderPanel);
		}
	}
	
	/**
	 * sets properties of the row header table
	 */
	private void setRowHeaderTableProperties(){
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		//border to the table cells
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		itsRowHeaderTable.setBackground(new Button("").getBackground());
    	}
    	
    	/**
    	 * sorts the contents of the table
    	 */
		public void sort() {
			// Nothing happens until a header has been clicked, which sets the sort column.
			if (!isSorted) return;
			SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
			renderer.setPressedColumn(itsColumnToSort);
	    		renderer.setSelectedColumn(itsColumnToSort);
	    		itsTableModel.getTableHeader().repaint();
	    		// The header is repainted before this check, so an empty table still shows the
	    		// pressed column.
	    		if(	itsTableModel.getRowCount()==0) return;
	    		//remember the selected probe set, if any
	    		int pSelectedRow = itsTable.getSelectedRow();
	    		// Column 0 holds the probe set name, which identifies the row again after sorting.
	    		itsSelectedSetName = pSelectedRow < 0 ? ""
	    				: (String)((Vector)itsTableModel.getRowDataVector().get(pSelectedRow)).get(0);
			Collections.sort(itsTableModel.getRowDataVector(), itsRowComparator);
	    		itsTableModel.fireTableDataChanged();
	    		//Select the previously selected probe set again
	    		Vector probeSetVec = itsTableModel.getRowDataVector();
	    		int i = 0;
	    		// Assumes the remembered name is still present; otherwise the scan runs past the
	    		// end and get throws.
	    		if(!itsSelectedSetName.equalsIgnoreCase("")) { //only if a probe set was selected
		    		while (!((String) ((Vector)probeSetVec.get(i++)).get(0)).equalsIgnoreCase(itsSelectedSetName) && 
		    				i - 1 < probeSetVec.size()) ;
		    		itsTable.setRowSelectionInterval(i-1, i-1);
				itsTable.updateUI();
	    		}
		}
    
		/**
		 * compares the row values
		 */
		public class RowComparator implements Comparator {
	
			public int compare(Object x, Object y) {
				Vector row1 = (Vector)x;
				Vector row2 = (Vector)y;
				// Both rows must have a value in the sort column; a null value throws in
				// toString() or the Integer cast.
				Object object1 = row1.get(itsColumnToSort);
				Object object2 = row2.get(itsColumnToSort);
				//Default is ascending
				boolean ascFlag=true;
				switch (itsColumnToSort) {
				case NEATSetStatusPanel.NEAT_PROBE_GROUP_COL_INDEX:
					ascFlag = isUpAccNo;
					break;
				case NEATSetStatusPanel.NEAT_SEARCH_STATUS_COL_INDEX:
					ascFlag=isUpStatus;
					break;
				case NEATSetStatusPanel.NO_OF_SEQ_COL_INDEX:
					ascFlag=isUpSeqCount;
				}//end of switch
				
				// The sequence count column compares numerically so that, for example, 10 sorts
				// after 9; every other column compares by toString(), where "10" sorts before "9".
				if (itsColumnToSort == NEATSetStatusPanel.NO_OF_SEQ_COL_INDEX) {
					int number1 = ((Integer) object1).intValue();
					int number2 = ((Integer) object2).intValue();
					if (ascFlag) {
						if (number1 == number2)
							return 0;
						if (number1 > number2)
							return 1;
						else
							return -1;
					} else {
						if (number1 == number2)
							return 0;
						if (number1 > number2)
							return -1;
						else
							return 1;
					}
				} else {
					if (ascFlag) {
						return object1.toString().compareTo(object2.toString());
					} else {
						return object2.toString().compareTo(object1.toString());
					}
				}

			}
		}

}
