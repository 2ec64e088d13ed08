package com.braderen.oligoproject.msa.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

public class AlignedSeqPanel extends SearchStatusPanel {
	int itsColumnToSort;

	boolean isUpAccNo = true;

	boolean isUpStatus = true;

	boolean isUpSeqCount = true;

	protected JTable itsRowHeaderTable;

	boolean isSerialNumTobeShown = false;

	protected PDefaultTableModel itsSearchModel;

	protected static final int ALN_ACCNO_COL_INDEX = 0;

	protected static final int ALN_LENGTH_COL_INDEX = 2;

	protected static final int ALN_BEACON_COL_INDEX = 1;

	protected static final int ALN_TAQMAN_COL_INDEX = 1;

	protected JScrollPane itsScrollPane;

	protected Vector itsColNameVector;

	private AlignedSeqRowComparator itsRowComparator = new AlignedSeqRowComparator(this);

	public AlignedSeqPanel(PDefaultTableModel aSearchModel, Vector aColList, PDefaultTableModel aRowModel, boolean aBool) {
		super(aSearchModel);
		itsSearchModel = aSearchModel;
		itsColNameVector = aColList;
		itsRowHeaderTable = new JTable(aRowModel);
		isSerialNumTobeShown = aBool;
		initialize();
	}

	/**
	 * Sets the header renderer and images of all table headers depending upon
	 * the app mode.
	 */
	@Override
	protected void setHeaderImages() {
		SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			// Only column 1 gets mode specific icons; for an app mode other than 0, 1, 2 or 5 it
			// keeps the images it had before.
			switch (i) {
			case 1:
				if (itsAppMode == 0) {
					renderer.setImages(i, "BeaconUp.gif", "BeaconDown.gif", "Beacon.gif");
				} else if (itsAppMode == 1) {
					renderer.setImages(i, "TaqmanUp.gif", "TaqmanDown.gif", "Taqman.gif");
				} else if (itsAppMode == 2) {
					renderer.setImages(i, "ProbeUp.gif", "ProbeDown.gif", "Probe.gif");
				} else if (itsAppMode == 5) {
					renderer.setImages(i, "SYBRGreenPrimerUp.gif", "SYBRGreenPrimerDown.gif", "SYBRGreenPrimer.gif");
				}
				break;
			default:
				renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;

			}
		}
		itsTable.getTableHeader().repaint();
	}

	/**
	 * This method will set the tooltip of the header under the mouse pointer
	 * depending upon the app mode.
	 */
	@Override
	protected void setHeaderToolTips(MouseEvent evt) {
		try {
			SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
			int column = itsTable.columnAtPoint(evt.getPoint());
			// The shared renderer is set on the hovered column before use, so the tooltip goes
			// onto the button that this column paints.
			itsTable.getColumnModel().getColumn(column).setHeaderRenderer(renderer);
			// The renderer returns one shared button, so setting its tooltip affects whichever
			// header is painted with it next.
			JButton button = (JButton) renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, column);
			//setting tooltip
			switch (column) {
			case 0:
				button.setToolTipText(MenuBundle.getValue("NAME_OF_ALN_FILE"));
				break;
			case 1:
				if (itsAppMode == 1) {
					button.setToolTipText(MenuBundle.getValue("TAQMAN_SEARCH_TOOLTIP"));
				} else if (itsAppMode == 0) {
					button.setToolTipText(MenuBundle.getValue("BEACON_SEARCH_TOOLTIP"));
				} else if (itsAppMode == 5) {
					button.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
				} else if (itsAppMode == 2) {
					button.setToolTipText(MenuBundle.getValue("PROBE_SEARCH_TOOLTIP"));
				}
				break;

			case 2:
				button.setToolTipText(MenuBundle.getValue("NO_OF_SEQUENCES"));
				break;
			default:
				// Columns beyond 2 clear the tooltip so an earlier column's text does not remain
				// on the shared button.
				button.setToolTipText(null);
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		itsTable.getTableHeader().repaint();
	}

	/**
	 * this method will update the images on header so that they can be
	 * refreshed.
	 */
	public void updateImageToolTip() {
		// updating headers i.e columnheader
		setHeaderImages();

		itsTable.getTableHeader().repaint();

	}

	/**
	 * Sets the foreground color of a cell; the status column is colored
	 * according to its search status.
	 */
	@Override
	protected void setForegroundColor(Component aComp, int aRow, int aCol) {
		if (aCol == 1) {
			// Assumes column 1 always holds a non null String; a null value throws
			// NullPointerException here.
			String aStatus = ((String) itsTableModel.getValueAt(aRow, aCol)).trim();

			int aColor = -1;
			// Each colour group matches three status strings, compared ignoring case and after
			// trim; a status that matches none stays -1 and is drawn blue.
			if (aStatus.equalsIgnoreCase(PrimerConstants.labelNames[1])
					|| aStatus.equalsIgnoreCase(PrimerConstants.labelNames[9])
					|| aStatus.equalsIgnoreCase(PrimerConstants.labelNames[6])) {
				aColor = 1;
			} else if (aStatus.equalsIgnoreCase(PrimerConstants.labelNames[2])
					|| aStatus.equalsIgnoreCase(PrimerConstants.labelNames[10])
					|| aStatus.equalsIgnoreCase(PrimerConstants.labelNames[7])) {
				aColor = 2;
			} else if (aStatus.equalsIgnoreCase(PrimerConstants.labelNames[4])
					|| aStatus.equalsIgnoreCase(PrimerConstants.labelNames[11])
					|| aStatus.equalsIgnoreCase(PrimerConstants.labelNames[8])) {
				aColor = 4;
			} else if (aStatus.equalsIgnoreCase(PrimerConstants.labelNames[3])) {
				aColor = 3;
			}
			switch (aColor) {
			case 1:
				aComp.setForeground(itsGreenColor);
				break;
			case 2:
				aComp.setForeground(itsGreenColor);
				break;
			case 4:
				aComp.setForeground(itsOrangeColor);
				break;
			case 3:
				aComp.setForeground(itsMaroonColor);
				break;
			// aColor is never set to 0 above, so this branch is not reached.
			case 0:
				aComp.setForeground(Color.black);
				break;
			default:
				aComp.setForeground(Color.blue);
				break;
			}
		} else {
			aComp.setForeground(Color.black);
		}
	}

	/**
	 * sets the layout and the table, scrollPane and tableHeader properties for
	 * this Panel
	 */
	protected void initialize() {

		createTable();
		// The model must be set on the table before the header is handed to the model and the
		// header images are set, because both read itsTable's model.
		itsTable.setModel(itsTableModel);

		//initializing the value of the vector from the tableModel.
		itsTableModel.setModel(itsSearchModel.getDataVector());

		JTableHeader aTableHeader = itsTable.getTableHeader();
		itsTableModel.addHeader(aTableHeader);
		// Only the height is fixed at 20 pixels; the width comes from the header's current width.
		aTableHeader.setPreferredSize(new Dimension(aTableHeader.getWidth(), 20));

		setHeaderImages();
		
		//to add listener to table header for sorting the table on the basis of 
		//clicked column.
		itsTable.getTableHeader().addMouseListener(new AlignedSeqHeaderClickListener(this));
		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		itsScrollPane = new JScrollPane(itsTable);
		setScrollPaneHeaderProperty();
		setLayout(new BorderLayout());
		add(itsScrollPane, BorderLayout.CENTER);
	}

	/**
	 * Creates the table model whose columns map onto columns of the search
	 * model's row data.
	 */
	protected void createTable() {
		Vector itsColList = itsColNameVector;
		Vector aVec = new Vector();
		itsTableModel = new PDefaultTableModel(aVec, itsColList) {
			int aColCount;

			{
				// Instance initializer, so the column count is captured once when the model is
				// created; later column changes in the search model are not seen.
				aColCount = itsSearchModel.getColumnCount();
			}

			@Override
			public Object getValueAt(int aRow, int aCol) {
				if (aCol == 2) {

					// Column 2 reads past the search model's own columns, e.g. index 10 + 2 = 12
					// when the search model has 10 columns, so the row data vectors must be at
					// least that long.
					return super.getValueAt(aRow, aCol + aColCount);

				} else if (aCol == 1) {
					// Column 1 reads the model column 4 to the left of the search model's last
					// column, as aColCount - 4 * 1; with 10 search columns that is column 6.
					return super.getValueAt(aRow, aColCount - 4 * aCol);
				} else {
					// Column 0 and any further columns go through getColumnModelIndex, which maps
					// one to one here, so subclasses can redirect them without changing the two
					// fixed columns above.
					return super.getValueAt(aRow, getColumnModelIndex(aCol, aColCount));
				}
			}

		};
	}

	/**
	 * This method will return the model index for the given column index
	 * 
	 * @param aCol
	 * @param aColCount
	 * @return the model index
	 */
	protected int getColumnModelIndex(int aCol, int aColCount) {
		return aCol;
	}

	public void setSortColumnProperties(int aColN) {

	}

	protected void setToolTipOnNewColumns(int aColN, JButton aButton) {
	}

	/**
	 * this method will return the tooltip for a row
	 * @param aRow
	 * @param aColumn
	 * @return always null
	 */
	protected String getRowTooltip(int aRow, int aColumn) {
		return null;
	}

	/**
	 * set the scroll value
	 * 
	 * @param aValue
	 */
	@Override
	public void setScrollValue(int aValue) {
		itsScrollPane.getVerticalScrollBar().setValue(aValue);

	}

	/**
	 * returns the scroll value
	 */
	@Override
	public int getScrollValue() {
		return itsScrollPane.getVerticalScrollBar().getValue();
	}

	/**
	 * set properties of scroll pane for rowheader table and upper left corner
	 * of scrollpane.
	 */
	private void setScrollPaneHeaderProperty() {
		if (isSerialNumTobeShown) {
			setRowHeaderTableProperties();
			JPanel aPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			// The row header table needs a column titled with an empty string, otherwise getColumn
			// throws IllegalArgumentException.
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);

			// The row header table is wrapped in a left aligned panel with no gaps so it is not
			// stretched to the full height of the viewport.
			aPanel.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(aPanel);
			// adding corner to scroll pane
			JLabel aLabel = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
			aLabel.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
			JPanel aCornerPanel = new JPanel(new BorderLayout());

			aCornerPanel.add(aLabel, BorderLayout.CENTER);
			aCornerPanel.setBorder(BorderFactory.createRaisedBevelBorder());

			itsScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, aCornerPanel);
		}

	}

	private void setRowHeaderTableProperties() {
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		// A plain AWT button's background is borrowed so the index column looks like the header
		// buttons.
		itsRowHeaderTable.setBackground(new Button("").getBackground());
	}

	/**
	 * Sort the table rows in the order specified
	 */
	public void sort() {
		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
		// The pressed and selected column are set before the repaint, so the header shows which
		// column is sorted.
		renderer.setPressedColumn(itsColumnToSort);
		renderer.setSelectedColumn(itsColumnToSort);
		itsTableModel.getTableHeader().repaint();
		// Sorting reorders the row vectors in place, so the same rows are kept; only
		// fireTableDataChanged makes the table redraw them.
		Collections.sort(itsTableModel.getRowDataVector(), itsRowComparator);
		itsTableModel.fireTableDataChanged();
	}

	public JScrollPane getScrollPane(){
		return itsScrollPane;
	}


}
