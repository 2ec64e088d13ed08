/*
 * Shows grouped sequence rows and their search-status columns in a scrolling Swing table, with
 * image sort buttons in the header, an optional serial-number row header and status-coloured cell
 * text. The constructor stores its arguments and runs initialize, which installs the header
 * renderer images, a header click listener, the scroll pane and the preferred column widths. The
 * fixed column index constants must match the positions in the column-name vector, because every
 * switch and the width setup look columns up by them. sort reorders the model's own row vector in
 * place with the row comparator, driven by itsColumnToSort and gated by isSorted, then reselects
 * the accession that was selected before.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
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
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class PamArrayGroupSubSeqPanel extends ViewPanel {

	/**
	 * Column index that sort marks as pressed and selected in the header renderer.
	 */
	int itsColumnToSort;
	public static int COLUMN_TO_SORT;
	boolean isUpAccNo = true;
	boolean isUpProbe = true;
	boolean isUpBlast = true;
	boolean isUpTemplate = true;
	private Vector itsDataVector;
	private int itsSelectedSetNo;

	protected int itsAppMode;
	/**
	 * Foreground colours picked by setForegroundColor from a cell's search-status text.
	 */
	protected Color itsGreenColor = new Color(30, 150, 0);
	protected Color itsOrangeColor = new Color(255, 80, 0);
	protected Color itsMaroonColor = new Color((float) .75, 0, (float) .3);

	/**
	 * Overwritten on each pass of updateImageToolTip's loop, so afterwards it holds the text of
	 * the last column index the switch matched.
	 */
	protected String itsToolTipText = "";
	protected JTable itsRowHeaderTable;
	boolean isSerialNumTobeShown = false;

	/**
	 * Column positions shared by the header switches, setColumnSize and setForegroundColor;
	 * itsColNameVector must hold each column's name at the same index.
	 */
	protected static final int GROUPED_SEQNO_COL_INDEX = 0;
	public static final int PAMARRAY_SEARCH_STATUS_COL_INDEX = 1;
	public static final int BLAST_COL_INDEX = 2;
	public static final int TEMPLATE_COL_INDEX = 3;
	protected JScrollPane itsScrollPane;
	protected Vector itsColNameVector;

	/**
	 * Accession text from column 0 of the row selected when sort last ran; it is kept across calls
	 * and is used to reselect that row after reordering.
	 */
	private String itsSelectedAccNo = "";
	boolean isSorted = false;
	private TableColumn itsProbeColumn;

	
	/**
	 * Built once with this panel and reused on every sort call.
	 */
	private SubSeqRowComparator itsRowComparator = new SubSeqRowComparator(this);

	public void setAppMode(int appMode) {
		this.itsAppMode = appMode;
	}

	public int getAppMode() {
		return itsAppMode;
	}


	public PamArrayGroupSubSeqPanel(PDefaultTableModel theTableModel, Vector theColNameVector,
			PDefaultTableModel theRowHeaderTableModel, boolean isSerialNumTobeShown) {
		super(theTableModel);

		this.itsColNameVector = theColNameVector;
		// The row header table and the serial-number flag are set before initialize, because
		// initialize reads both when it builds the scroll pane.
		itsRowHeaderTable = new JTable(theRowHeaderTableModel);
		this.isSerialNumTobeShown = isSerialNumTobeShown;
		initialize();
		// Taken after initialize has set the model; the table must have at least two columns or
		// this throws.
		itsProbeColumn = itsTable.getColumnModel().getColumn(1);
		
	}

	public void clearView() {
		itsTableModel.deleteAllRows();
	}

	protected void initialize() {

		itsTable.setModel(itsTableModel);

		
		  // The model is given this header here, and sort later repaints the header it gets back
		  // from the model.
		  final JTableHeader header = itsTable.getTableHeader();
		 
		((PDefaultTableModel) itsTable.getModel()).addHeader(header);

		// Fixes the header height at 20 pixels and keeps its current width.
		header.setPreferredSize(new Dimension(header.getWidth(), 20));
		
		setHeaderImages();
				
		itsTable.getTableHeader().addMouseListener(new SubSeqHeaderClickListener(this));

		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();

		// Runs over the model's column count, so the table's column model must hold at least as
		// many columns. Each column gets the same renderer, with up, down and idle images keyed by
		// column index.
		for (int i = 0; i < itsTableModel.getColumnCount(); i++) {

			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);

			PApplication.itsSeqModule.getAppMode();

			switch (i) {
			case GROUPED_SEQNO_COL_INDEX:
				renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;
			case PamArrayGroupSubSeqPanel.PAMARRAY_SEARCH_STATUS_COL_INDEX:
				renderer.setImages(i, "PamArrayDProbesUp.gif", "PamArrayDProbesDown.gif", "PamArrayDProbes.gif");
				break;

			case BLAST_COL_INDEX:
				renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
				break;

			case TEMPLATE_COL_INDEX:
				renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
				break;
			

			}
		}

		// Multiple intervals may be selected, but sort only remembers the first selected row.
		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		itsScrollPane = new JScrollPane(itsTable);
		setScrollPaneHeaderProperty();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(itsScrollPane, BorderLayout.WEST);

		// Needs the table in place, since widths are measured with the table's font.
		setColumnSize();

	}

	public void setHeaderImages() {
		SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
		for (int i = 0; i < itsTable.getColumnCount(); i++) {

			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);

			switch (i) {
			case GROUPED_SEQNO_COL_INDEX:
				renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;
			case PamArrayGroupSubSeqPanel.PAMARRAY_SEARCH_STATUS_COL_INDEX:
				renderer.setImages(i, "PamArrayDProbesUp.gif", "PamArrayDProbesDown.gif", "PamArrayDProbes.gif");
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

	public void setColumnSize() {
		// Width comes from this string's pixel width in the table font; the grouped accession
		// column gets the width of the string written twice. The template column is not given a
		// width here. getColumn throws IllegalArgumentException if a name in itsColNameVector is
		// not a column identifier of the table.
		String maxLengthString = "NOT FOUND";
		FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
		String probesSearchColName = (String) itsColNameVector
				.get(PamArrayGroupSubSeqPanel.PAMARRAY_SEARCH_STATUS_COL_INDEX);
		itsTable.getColumn(probesSearchColName).setPreferredWidth(fm.stringWidth(maxLengthString));
		String blastColName = (String) itsColNameVector.get(PamArrayGroupSubSeqPanel.BLAST_COL_INDEX);
		itsTable.getColumn(blastColName).setPreferredWidth(fm.stringWidth(maxLengthString));
		String groupedAccColName = (String) itsColNameVector.get(PamArrayGroupSubSeqPanel.GROUPED_SEQNO_COL_INDEX);
		itsTable.getColumn(groupedAccColName)
				.setPreferredWidth(fm.stringWidth(maxLengthString + maxLengthString));

	}

	/**
	 * The tooltip goes on the renderer's component for the column under the mouse. When the point
	 * is outside every column, columnAtPoint returns -1 and the default branch clears the text.
	 * Any exception, such as a failed cast to JButton, is printed and the header is still
	 * repainted.
	 */
	protected void setHeaderToolTips(MouseEvent event) {
		try {
			SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
			int index = itsTable.columnAtPoint(event.getPoint());

			JButton button = (JButton) renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, index);
			switch (index) {
			case PamArrayGroupSubSeqPanel.PAMARRAY_SEARCH_STATUS_COL_INDEX:
				button.setToolTipText(MenuBundle.getValue("PAMARRAY_SEARCH_TOOLTIP"));
				break;
			case PamArrayGroupSubSeqPanel.BLAST_COL_INDEX:
				button.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
				break;
			case PamArrayGroupSubSeqPanel.TEMPLATE_COL_INDEX:
				button.setToolTipText(PamArrayBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
				break;
			case PamArrayGroupSubSeqPanel.GROUPED_SEQNO_COL_INDEX:
				button.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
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

	/**
	 * Reapplies the same images as setHeaderImages and also loads each column's tooltip text from
	 * the resource bundles.
	 */
	public void updateImageToolTip() {

		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
		for (int i = 0; i < itsTable.getColumnCount(); i++) {

			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);

			switch (i) {
			case PamArrayGroupSubSeqPanel.GROUPED_SEQNO_COL_INDEX:
				renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
				break;
			case PamArrayGroupSubSeqPanel.PAMARRAY_SEARCH_STATUS_COL_INDEX:
				renderer.setImages(i, "PamArrayDProbesUp.gif", "PamArrayDProbesDown.gif", "PamArrayDProbes.gif");
				itsToolTipText = MenuBundle.getValue("PAMARRAY_SEARCH_TOOLTIP");
				break;
			case BLAST_COL_INDEX:
				renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
				itsToolTipText = MenuBundle.getValue("BLAST_SEARCH_TOOLTIP");
				break;
			case TEMPLATE_COL_INDEX:
				renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
				itsToolTipText = PamArrayBundle.getValue("TEMPLATE_SEARCH_TOOLTIP");
				break;
			}
			itsTable.getTableHeader().repaint();
		}
	}

	protected void addToolTipToHeader() {
		itsTable.getTableHeader().addMouseMotionListener(new SubSeqHeaderMotionListener(this));
	}

	protected void addTooltipToRows() {
		itsTable.addMouseMotionListener(new SubSeqCellToolTipListener(this));
	}

	protected String getRowTooltip(int r, int c) {
		return null;

	}

	/**
	 * Together with getScrollValue, lets a caller save and later restore the vertical scroll
	 * position.
	 */
	public void setScrollValue(int value) {
		itsScrollPane.getVerticalScrollBar().setValue(value);

	}

	public int getScrollValue() {
		return itsScrollPane.getVerticalScrollBar().getValue();

	}

	/**
	 * Only when serial numbers are wanted: the row header table sits in a zero-gap left-aligned
	 * panel as the scroll pane's row header, and a bevelled label fills the upper left corner. The
	 * row header model must have a column whose identifier is the empty string, or getColumn
	 * throws.
	 */
	private void setScrollPaneHeaderProperty() {
		// To set the serial number name
		if (isSerialNumTobeShown) {
			setRowHeaderTableProperties();
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);
			panel.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(panel);

			JLabel headerLabel = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
			headerLabel.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
			JPanel cornerPanel = new JPanel(new BorderLayout());
			cornerPanel.add(headerLabel, BorderLayout.CENTER);
			cornerPanel.setBorder(BorderFactory.createRaisedBevelBorder());
			itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, cornerPanel);
		}
	}

	private void setRowHeaderTableProperties() {
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		// Borrows the default background of an AWT Button so the row header looks like a header
		// and not like data.
		itsRowHeaderTable.setBackground(new Button("").getBackground());
	}
	
	public void sort() {

		// Does nothing at all until isSorted is true.
		if(!isSorted){
			return;
		}
		
		// The header shows the sort column even when there are no rows to sort.
		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
		renderer.setPressedColumn(itsColumnToSort);// modify pressed column
		renderer.setSelectedColumn(itsColumnToSort);
		itsTableModel.getTableHeader().repaint();

		if (itsTableModel.getRowCount() == 0) {
			return;
		}

		Vector rowVector = itsTableModel.getRowDataVector();
		int selectedRow = itsTable.getSelectedRow();
		// Rows are reordered only when a row is selected. With no selection the order stays, but
		// an accession remembered from an earlier call is still looked up and reselected.
		if (selectedRow > -1) {
			itsSelectedAccNo = (String) ((Vector) itsTableModel.getRowDataVector().get(selectedRow)).get(0);
			Collections.sort(rowVector, itsRowComparator);
			itsTableModel.fireTableDataChanged();

		}
		Vector vector = itsTableModel.getRowDataVector();
		int i = 0;
		if (!itsSelectedAccNo.equalsIgnoreCase("")) {
			// reselect the previously selected accession, if it is still present
			boolean isFound = false;
			while (i < vector.size()) {
				// The index is incremented inside the lookup, so a match is at i - 1. For example,
				// with rows A, B, C and B remembered: get(0) leaves i at 1 with no match, get(1)
				// leaves i at 2 with a match, and row 1 is selected.
				if (((String) ((Vector) vector.get(i++)).get(0)).equalsIgnoreCase(itsSelectedAccNo)) {
					isFound = true;
					break;
				}
			}
			if (isFound) {
				itsTable.setRowSelectionInterval(i - 1, i - 1);
				itsTable.updateUI();
			}
		}
	}

	public void setFirstRowSelected() {
		// The table must hold at least one row, or setRowSelectionInterval throws
		// IllegalArgumentException.
		itsTable.setRowSelectionInterval(0, 0);
		itsTable.updateUI();
	}

	protected void setForegroundColor(Component component, int row, int column) {
		// Only columns 1 to 3, the status columns, are coloured. The cell must hold a non-null
		// String, because it is cast and trimmed. Text is matched without regard to case against
		// SEARCH_STATUS entries 1, 2, 4 and 3 in that order, and the first match wins. Entries 1
		// and 2 give green, entry 3 gives maroon, entry 4 gives orange, and text that matches none
		// stays at -1 and is shown in blue.
		if (column > PamArrayGroupSubSeqPanel.GROUPED_SEQNO_COL_INDEX && column < 4) {

			int searchStatus = -1;
			String status = ((String) itsTableModel.getValueAt(row, column)).trim();

			// map the status text to its index in SEARCH_STATUS
			if (status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[1])) {
				searchStatus = 1;
			} else if (status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[2])) {
				searchStatus = 2;
			} else if (status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[4])) {
				searchStatus = 4;
			} else if (status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[3])) {
				searchStatus = 3;
			}
			switch (searchStatus) {
			case 0:
				component.setForeground(Color.black);
				break;
			case 1:
				component.setForeground(itsGreenColor);
				break;
			case 2:
				component.setForeground(itsGreenColor);
				break;
			case 3:
				component.setForeground(itsMaroonColor);
				break;
			case 4:
				component.setForeground(itsOrangeColor);
				break;
			default:
				component.setForeground(Color.blue);

			}
		} else {
			// Column 0 and any column past index 3 are always black.
			component.setForeground(Color.black);
		}

	}

	public int getSelectedSetNo() {
		return itsSelectedSetNo;
	}

	public void setSelectedSetNo(int selectedSetNo) {
		this.itsSelectedSetNo = selectedSetNo;
	}
}
