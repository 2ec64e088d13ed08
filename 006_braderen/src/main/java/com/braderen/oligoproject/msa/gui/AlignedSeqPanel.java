package com.braderen.oligoproject.msa.gui;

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
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

/**
 * Panel that lists aligned sequences in a sortable table, optionally with a
 * row numbering header. Subclasses may override the table creation and the
 * column hooks.
 */

public class AlignedSeqPanel extends SearchStatusPanel {

	/**
	 * Holds value of property Column to sort.
	 */
	int itsColumnToSort;
	/**
	 * Holds value of property isUpAccNo.
	 */
	boolean isUpAccNo = true;

	/**
	 * Holds value of property isUpStatus.
	 */
	boolean isUpStatus = true;

	/**
	 * Holds value of property isUpSeqCount.
	 */
	boolean isUpSeqCount = true;

	/**
	 * Holds value of property itsRowHeaderTable.
	 */
	protected JTable itsRowHeaderTable;

	/**
	 * Read by setScrollPaneHeaderProperty during initialize(), so it must be set before
	 * initialize() runs in the constructor.
	 */
	boolean isSerialNumTobeShown = false;

	/**
	 * this table model will hold the all rows and columns for table
	 */
	protected PDefaultTableModel itsSearchModel;
	/**
	 * Is the index of the accession no for the displayed list of aligned
	 * sequences.
	 */
	protected static final int ALN_ACCNO_COL_INDEX = 0;

	/**
	 * Is the index of the Length of Sequence for the displayed list of aligned
	 * sequences.
	 */
	protected static final int ALN_LENGTH_COL_INDEX = 2;

	/**
	 * Is the index for the beacon parameter related entry for the displayed
	 * list of aligned sequences.
	 */
	protected static final int ALN_BEACON_COL_INDEX = 1;

	/**
	 * Is the index for the taqman parameter related entry for the displayed
	 * list of aligned sequences.
	 */
	protected static final int ALN_TAQMAN_COL_INDEX = 1;
	/**
	 * JScrollPane to display the aligned sequences
	 */
	protected JScrollPane itsScrollPane;

	/**
	 * Vector to hold column header names of the table
	 */
	protected java.util.Vector itsColNameVector;

	/**
	 * Instance of the comparator to compare two rows
	 */
	private AlignedSeqRowComparator itsRowComparator = new AlignedSeqRowComparator(
			this);

	/**
	 * Constructor
	 * @param model PDefaultTableModel with all rows and columns
	 * @param columnNameVector column header names
	 * @param rowheaderTableModel model of the row numbering table
	 * @param numberingTobeShown whether the row numbering is shown
	 */
	public AlignedSeqPanel(PDefaultTableModel model,
			Vector columnNameVector, PDefaultTableModel rowheaderTableModel,
			boolean numberingTobeShown) {
		// The search model given to the superclass is also kept here. createTable reads its column
		// count to map display columns onto the data vector.
		super(model);
		itsSearchModel = model;
		itsColNameVector = columnNameVector;
		// Built even when numbering is off; it is only configured and attached when
		// isSerialNumTobeShown is true.
		itsRowHeaderTable = new JTable(rowheaderTableModel);
		isSerialNumTobeShown = numberingTobeShown;
		initialize();
	}

	@Override
	protected void setHeaderImages() {

		SortButtonRenderer headerRenderer = ((PDefaultTableModel) itsTable
				.getModel()).getHeaderRenderer();

		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(
					headerRenderer);
			switch (i) {

			/*
			 * For Conditional Formatting of Beacon/Taqman/SybrGreenPrimer/Probe
			 * List View.
			 */
			case 1: {
				// Modes 0, 1, 2 and 5 pick their own header icons. Any other mode leaves column 1
				// with whatever images were set before.
				if (this.itsAppMode == 0)
					headerRenderer.setImages(i, "BeaconUp.gif",
							"BeaconDown.gif", "Beacon.gif");
				else if (this.itsAppMode == 1)
					headerRenderer.setImages(i, "TaqmanUp.gif",
							"TaqmanDown.gif", "Taqman.gif");
				else if (this.itsAppMode == 2)

					headerRenderer.setImages(i, "ProbeUp.gif", "ProbeDown.gif",
							"Probe.gif");

				else if (this.itsAppMode == 5)

					headerRenderer.setImages(i, "SYBRGreenPrimerUp.gif",
							"SYBRGreenPrimerDown.gif", "SYBRGreenPrimer.gif");

				break;
			}
			default: {
				headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
			}
			}
		}

		itsTable.getTableHeader().repaint();
	}

	/**
	 * Sets the tooltip to the table header for all columns
	 * 
	 * @param The
	 *            MouseEvent
	 */
	@Override
	protected void setHeaderToolTips(MouseEvent evt) {
		try {
			// This method is called if mouse is hovered over a
			// particular header. The method returns the column the
			// mouse is over,sets the pre assigned renderer for that column
			// and updates the tooltip as appropriate for this column
			SortButtonRenderer renderer = ((PDefaultTableModel) itsTable
					.getModel()).getHeaderRenderer();
			// columnAtPoint returns -1 outside any column, so getColumn throws. The catch below
			// logs it, and the header is still repainted.
			int col = itsTable.columnAtPoint(evt.getPoint());
			itsTable.getColumnModel().getColumn(col).setHeaderRenderer(renderer);
			JButton currButton = (JButton) renderer
					.getTableCellRendererComponent(itsTable, null, false, false,
							0, col);
			switch (col) {
			case ALN_ACCNO_COL_INDEX: {
				currButton.setToolTipText(MenuBundle
						.getValue("NAME_OF_ALN_FILE"));
				break;
			}
			// ALN_BEACON_COL_INDEX and ALN_TAQMAN_COL_INDEX are both 1, so this one case covers
			// every mode, and the tooltip depends on itsAppMode.
			case ALN_BEACON_COL_INDEX: {
				if (this.itsAppMode == 1)
					currButton.setToolTipText(MenuBundle
							.getValue("TAQMAN_SEARCH_TOOLTIP"));
				else if (this.itsAppMode == 0)
					currButton.setToolTipText(MenuBundle
							.getValue("BEACON_SEARCH_TOOLTIP"));
				else if (this.itsAppMode == 5)
					currButton.setToolTipText(MenuBundle
							.getValue("PRIMER_SEARCH_TOOLTIP"));
				else if (this.itsAppMode == 2)
					currButton.setToolTipText(MenuBundle
							.getValue("PROBE_SEARCH_TOOLTIP"));
				break;
			}
			case ALN_LENGTH_COL_INDEX: {
				currButton.setToolTipText(MenuBundle
						.getValue("NO_OF_SEQUENCES"));
				break;
			}
			default: {

				currButton.setToolTipText(null);
				break;
			}

			}
		} catch (Exception ee) {

			ee.printStackTrace();
		}

		itsTable.getTableHeader().repaint();
	}

	public void updateImageToolTip() {
		setHeaderImages();
		itsTable.getTableHeader().repaint();
	}

	@Override
	protected void setForegroundColor(Component comp, int rowIndex,
			int colIndex) {
		// Status text is grouped by STATUS_NAMES entries into colour indexes. Indexes 1 and 2
		// share green. Case 0 is never reached, and unmatched text falls to blue.
		if (colIndex == ALN_BEACON_COL_INDEX) {
			// Assumes column 1 holds a non-null String; a null value throws NullPointerException
			// on trim().
			String str = ((String) itsTableModel.getValueAt(rowIndex, colIndex))
					.trim();
			int foregroundIndex = -1;
			if (str.equalsIgnoreCase(PrimerConstants.labelNames[1])
					|| str.equalsIgnoreCase(PrimerConstants.labelNames[9])
					|| str.equalsIgnoreCase(PrimerConstants.labelNames[6]))
				foregroundIndex = 1;
			else if (str.equalsIgnoreCase(PrimerConstants.labelNames[2])
					|| str.equalsIgnoreCase(PrimerConstants.labelNames[10])
					|| str.equalsIgnoreCase(PrimerConstants.labelNames[7]))
				foregroundIndex = 2;
			else if (str.equalsIgnoreCase(PrimerConstants.labelNames[4])
					|| str.equalsIgnoreCase(PrimerConstants.labelNames[11])
					|| str.equalsIgnoreCase(PrimerConstants.labelNames[8]))
				foregroundIndex = 4;
			else if (str.equalsIgnoreCase(PrimerConstants.labelNames[3]))
				foregroundIndex = 3;
			switch (foregroundIndex) {
			case 0: {
				comp.setForeground(Color.black);
				break;
			}
			case 1: {
				comp.setForeground(itsGreenColor);
				break;
			}
			case 2: {
				comp.setForeground(itsGreenColor);
				break;
			}
			case 3: {
				comp.setForeground(itsMaroonColor);
				break;
			}
			case 4: {
				comp.setForeground(itsOrangeColor);
				break;
			}
			default: {
				comp.setForeground(Color.blue);
			}
			}
		} else {
			comp.setForeground(Color.black);
		}
	}

	/**
	 * Mthod to initialize the Probe/Primer list panel. Creates the table.
	 * Places it in a scroll pane and set this panel.
	 */
	protected void initialize() {

		// createTable must run first because it assigns itsTableModel, which every line below
		// uses.
		createTable();

		itsTable.setModel(itsTableModel);
		// The display model shares the search model's data vector, so sorting or editing one
		// changes rows in the other.
		itsTableModel.setModel(itsSearchModel.getDataVector());

		JTableHeader header = itsTable.getTableHeader();
		itsTableModel.addHeader(header);

		// The header keeps a fixed height of 20 pixels; the width comes from its current size,
		// which may still be 0 here.
		header.setPreferredSize(new Dimension(header.getWidth(), 20));
		setHeaderImages();
		itsTable.getTableHeader().addMouseListener(
				new AlignedSeqHeaderClickListener(this));
		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		itsScrollPane = new JScrollPane(itsTable);
		setScrollPaneHeaderProperty();
		setLayout(new BorderLayout());
		add(itsScrollPane, BorderLayout.CENTER);

	}

	/**
	 * This method will create the table. This table is overrided in subclass.
	 */
	protected void createTable() {
		Vector data = itsColNameVector;
		final Vector columns = new Vector();

		// columns is passed as the data and itsColNameVector as the column names; the real rows
		// come from setModel in initialize().
		itsTableModel = new PDefaultTableModel(columns, data) {
			// This initializer runs while the anonymous model is being built, so itsSearchModel
			// must already be set, as the constructor does.
			int aColCount = itsSearchModel.getColumnCount();

			@Override
			public Object getValueAt(int row, int col) {

				if (col == ALN_LENGTH_COL_INDEX) {
					// Length is read from past the visible columns. Example: with 5 search
					// columns, display column 2 reads model column 7.
					return super.getValueAt(row, col + aColCount);
				} else if (col == ALN_TAQMAN_COL_INDEX) {

					// Example: with 5 search columns, display column 1 reads model column 5 - 4 =
					// 1; with fewer than 4 columns the index is negative.
					return super.getValueAt(row, aColCount - 4 * col);
				} else {
					return super.getValueAt(row, getColumnModelIndex(col,
							aColCount));
				}
			}
		};
	}

	/**
	 * This method will return the index of column in model ccording to index of
	 * table in column model
	 * 
	 * @param colIndex
	 *            Int
	 * @param aColCount
	 *            Int
	 * @return int
	 */
	protected int getColumnModelIndex(int colIndex, int aColCount) {
		return colIndex;
	}

	/**
	 * Holds the sort property of the table
	 * <code>ProbeAlignedSeqPanel</code> and <code>PrimerAlignedSeqPanel</code>.
	 * It is overrided in the subclass.
	 */
	public void setSortColumnProperties(int col) {

	}

	/**
	 * 
	 * @param col : int: column index
	 * @param currButton:JButton
	 * This method should be implemented in subclass
	 */
	protected void setToolTipOnNewColumns(int col, JButton currButton) {

	}

	/**
	 * Gets tooltip at particular row of column
	 * 
	 * @param rowIndex
	 *            Index of row
	 * @param colIndex
	 *            Index of column
	 * @return Tooltip text
	 */
	protected String getRowTooltip(int rowIndex, int colIndex) {
		return null;
	}

	/**
	 * @param - int value
	 */
	@Override
	public void setScrollValue(int value) {
		itsScrollPane.getVerticalScrollBar().setValue(value);
	}

	@Override
	public int getScrollValue() {
		return itsScrollPane.getVerticalScrollBar().getValue();
	}

	/**
	 * This method will set the properties of row header of scroll pane when
	 * numbering transfer is on.
	 */
	private void setScrollPaneHeaderProperty() {

		if (isSerialNumTobeShown) {
			setRowHeaderTableProperties();

			JPanel columnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0,
					0));
			// Assumes the row header model has a column named by the empty string; getColumn
			// throws IllegalArgumentException otherwise.
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);
			columnPanel.add(itsRowHeaderTable);

			itsScrollPane.setRowHeaderView(columnPanel);

			JLabel sequenceNumeric = new JLabel(MenuBundle
					.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
			sequenceNumeric.setToolTipText(MenuBundle
					.getValue("SEQUENCE_INDEX_TOOLTIP"));
			JPanel indexPanel = new JPanel(new BorderLayout());
			indexPanel.add(sequenceNumeric, BorderLayout.CENTER);
			indexPanel.setBorder(BorderFactory.createRaisedBevelBorder());

			itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, indexPanel);
		}
	}

	/**
	 * This method will set the properties of row header table ,i.e. number
	 * table
	 */
	private void setRowHeaderTableProperties() {
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		// The AWT button is never shown. It only supplies the platform's default button background
		// colour for the number column.
		Button tempButton = new Button("");
		itsRowHeaderTable.setBackground(tempButton.getBackground());
	}

	/**
	 * Emulates the functionality of Swing's ability to sort a column when the
	 * header is clicked.
	 */
	public void sort() {

		//Setting the header renderer for the current sort column.
		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
		renderer.setPressedColumn(itsColumnToSort);
		renderer.setSelectedColumn(itsColumnToSort);
		itsTableModel.getTableHeader().repaint();

		// Sorts the row vector in place, then the event makes the table refresh. itsColumnToSort
		// must already be set, since the renderer highlights that column.
		Collections.sort(itsTableModel.getRowDataVector(), itsRowComparator);
		itsTableModel.fireTableDataChanged();

	}

	/**
	 * Method to return itsScrollPane @return JScrollPane
	 */
	public JScrollPane getScrollPane() {
		return itsScrollPane;
	}

}
