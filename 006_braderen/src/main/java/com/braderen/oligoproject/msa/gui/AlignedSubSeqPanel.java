/*
 * Shows aligned-sequence search results in a sortable JTable inside a scroll pane, with an
 * optional read-only row-number column at its left. The constructor loads the search model's rows
 * into a table model built from the given column names, then installs header images, listeners and
 * column widths. A header click goes to SubSeqHeaderClickListener, which sets itsColumnToSort,
 * flips that column's direction flag, sets isSorted and calls sort. sort reorders the rows with
 * SubSeqRowComparator and reselects the previously selected row by its accession number in column
 * 0. Columns 1 to 3 hold result labels that setForegroundColor colours by their text.
 */
package com.braderen.oligoproject.msa.gui;

import com.braderen.common.general.data.PrimerConstants;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class AlignedSubSeqPanel extends ViewPanel {
	/**
	 * Static copy of the last clicked sort column, written by the header click listener next to
	 * itsColumnToSort, so it is shared by every instance.
	 */
	public static int COLUMN_TO_SORT = 0;

	protected final static int ALN_BEACON_COL_INDEX = 1;

	/**
	 * View index of the column the next sort uses, taken from the header click point.
	 */
	int itsColumnToSort = 0;

	/**
	 * Sort direction per column, each flipped by a header click on its column just before sort
	 * runs; all start true.
	 */
	boolean isUpAccNo = true, isUpProbe = true, isUpPrimer = true,
			isUpBlast = true;

	Vector itsDataVector;

	protected int itsAppMode;

	protected Color itsGreenColor = new Color(30, 150, 0);

	protected Color itsOrangeColor = new Color(255, 80, 0);

	/**
	 * The float components come to roughly RGB 191, 0, 77.
	 */
	protected Color itsMaroonColor = new Color(0.75f, 0.0f, 0.30f);

	protected String itsToolTipText = "";

	protected JTable itsRowHeaderTable;

	boolean isSerialNumTobeShown = false;

	protected PDefaultTableModel itsSearchModel;

	protected static final int ALIGNED_SEQNO_COL_INDEX = 0;

	/**
	 * Beacon, TaqMan and probe results share view column 1, and the two primer kinds share column
	 * 2, so these names differ only by module.
	 */
	public final static int ALIGNED_BEACON_COL_INDEX = 1;

	public final static int ALIGNED_TAQMAN_COL_INDEX = 1;

	protected final static int ALIGNED_BEACON_PRIMER_COL_INDEX = 2;

	protected final static int ALIGNED_BLAST_COL_INDEX = 3;

	protected final static int ALIGNED_TAQMAN_PRIMER_COL_INDEX = 2;

	public final static int ALIGNED_PROBE_COL_INDEX = 1;

	protected JScrollPane itsScrollPane;

	protected Vector itsColNameVector;

	public void setAppMode(int pAppMode) {
		itsAppMode = pAppMode;
	}

	public int getAppMode() {
		return itsAppMode;
	}

	/**
	 * Field initializers such as itsRowComparator have already run when this body starts;
	 * itsProbeColumn is captured only after initialize, so the table needs at least two columns by
	 * then.
	 */
	public AlignedSubSeqPanel(PDefaultTableModel pSearchModel,
			Vector pColNameVector, PDefaultTableModel pRowHeader,
			boolean pIsSerialNumTobeShown) {
		super(pSearchModel);

		itsSearchModel = pSearchModel;
		itsColNameVector = pColNameVector;
		itsDataVector = itsSearchModel.getDataVector();
		itsRowHeaderTable = new JTable(pRowHeader);
		isSerialNumTobeShown = pIsSerialNumTobeShown;
		// initialize reads itsColNameVector, itsSearchModel and itsRowHeaderTable, so they must be
		// set above it.
		initialize();
		itsProbeColumn = itsTable.getColumnModel().getColumn(
				ALIGNED_PROBE_COL_INDEX);
	}

	/**
	 * This method use to clear the view of result panel
	 */
	public void clearView() {
		itsTableModel.deleteAllRows();
	}

	protected void initialize() {
		// createTable must run first because every line below uses the itsTableModel it creates.
		createTable();
		itsTable.setModel(itsTableModel);
		itsTableModel.setModel(itsSearchModel.getDataVector());

		JTableHeader lTableHeader = itsTable.getTableHeader();
		PDefaultTableModel lDefaultTableModel = (PDefaultTableModel) itsTable
				.getModel();
		lDefaultTableModel.addHeader(lTableHeader);
		// Fixed table header height
		lTableHeader.setPreferredSize(new Dimension(lTableHeader.getWidth(),
				20));
		// During construction itsAppMode still holds 0, so setHeaderImages picks the first mode's
		// images; the loop below then resets every column, giving column 1 the module's images for
		// module numbers 0, 1, 2 or 5 and the other columns plain arrows.
		setHeaderImages();
		itsTable.addMouseMotionListener(new CompleteCellCursorListener(this));

		itsTable.getTableHeader().addMouseListener(
				new SubSeqHeaderClickListener(this));

		SortButtonRenderer headerRenderer = itsTableModel.getHeaderRenderer();

		for (int i = 0; i < itsTableModel.getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(
					headerRenderer);
			int lModuleNumber = PApplication.itsSeqModule.getModuleNumber();
			switch (i) {
			case ALIGNED_BEACON_COL_INDEX:
				// Module numbers: 0 beacon, 1 taqman, 2 probe, 5 SYBR green primer
				if (lModuleNumber == 0)
					headerRenderer.setImages(i, "BeaconUp.gif",
							"BeaconDown.gif", "Beacon.gif");
				else if (lModuleNumber == 1)
					headerRenderer.setImages(i, "TaqmanUp.gif",
							"TaqmanDown.gif", "Taqman.gif");
				else if (lModuleNumber == 2)
					headerRenderer.setImages(i, "ProbeUp.gif", "ProbeDown.gif",
							"Probe.gif");
				else if (lModuleNumber == 5) {
					headerRenderer.setImages(i, "SYBRGreenPrimerUp.gif",
							"SYBRGreenPrimerDown.gif", "SYBRGreenPrimer.gif");
				}
				break;
			default:
				headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;
			}
		}

		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		itsScrollPane = new JScrollPane(itsTable);
		setScrollPaneHeaderProperty();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(itsScrollPane, BorderLayout.WEST);
		// Runs last because it sizes columns by header name using the font metrics of the finished
		// table.
		setColumnSize();
	}

	/**
	 * One shared SortButtonRenderer serves every column, each with up, down and idle images:
	 * column 1 by itsAppMode, column 2 by the module number (5 gives the Blast images, anything
	 * else Primer), column 3 Blast, and the rest arrows with no idle image.
	 */
	public void setHeaderImages() {
		SortButtonRenderer itsRenderer = ((PDefaultTableModel) itsTable
				.getModel()).getHeaderRenderer();

		for (int i = 0; i < itsTable.getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(
					itsRenderer);
			switch (i) {
			case AlignedSubSeqPanel.ALN_BEACON_COL_INDEX:
				if (itsAppMode == 0)
					itsRenderer.setImages(i, "BeaconUp.gif", "BeaconDown.gif",
							"Beacon.gif");
				else if (itsAppMode == 1)
					itsRenderer.setImages(i, "TaqmanUp.gif", "TaqmanDown.gif",
							"Taqman.gif");
				else if (itsAppMode == 2)
					itsRenderer.setImages(i, "ProbeUp.gif", "ProbeDown.gif",
							"Probe.gif");
				else if (itsAppMode == 5) {
					itsRenderer.setImages(i, "SYBRGreenPrimerUp.gif",
							"SYBRGreenPrimerDown.gif", "SYBRGreenPrimer.gif");
				}
				break;
			case ALN_BEACON_COL_INDEX + 1:
				if (PApplication.itsSeqModule
						.getModuleNumber() == 5) {
					itsRenderer.setImages(i, "BlastUp.gif", "BlastDown.gif",
							"Blast.gif");
					break;
				}
				itsRenderer
						.setImages(i, "PrimerUp.gif", "PrimerDown.gif",
								"Primer.gif");
				break;
			case 3:
				itsRenderer.setImages(i, "BlastUp.gif", "BlastDown.gif",
						"Blast.gif");
				break;

			default:
				itsRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;
			}
			itsTable.getTableHeader().repaint();
		}
	}

	public void hideProbeColumn() {
		// Removes the column from the view only; itsProbeColumn keeps the TableColumn so
		// showProbeColumn can add it back.
		itsTable.removeColumn(itsProbeColumn);
	}

	public void showProbeColumn() {
		// Acts only when exactly two columns are in view; addColumn appends the probe column at
		// view index 2 and moveColumn(2, 1) puts it back second, e.g. accession, primer becomes
		// accession, probe, primer.
		if (itsTable.getColumnCount() == 2) {
			itsTable.addColumn(itsProbeColumn);
			itsTable.moveColumn(2, 1);
		}
	}

	protected void createTable() {
		// Column names for your table
		Vector name = itsColNameVector;
		// Initializing with an empty datavector for the table
		Vector data = new Vector();
		// Starts empty with itsColNameVector as headers; initialize loads the rows afterwards.
		itsTableModel = new PDefaultTableModel(data, name) {
		};
	}

	protected int getColumnModelIndex(int vColIndex, int pSortBy) {
		// View and model indexes are the same here, and pSortBy is ignored.
		return vColIndex;
	}

	public void setSortColumnProperties(int columnIndex) {

	}

	/**
	 * This method will set width to each and every column
	 */
	public void setColumnSize() {

		// Widths come from the pixel width of this text in the table font: columns 1 and 2, and 3
		// if present, get one copy and the accession column two, e.g. 60 pixels gives 60 and 120.
		// Columns are looked up by header name, so itsColNameVector needs at least three distinct
		// names.
		String lTestString = "NOT FOUND";

		FontMetrics fm = (FontMetrics) itsTable.getFontMetrics(itsTable
				.getFont());

		// for beacon probe and beacon primer
		String lBeacon = (String) itsColNameVector.get(1);
		itsTable.getColumn(lBeacon).setPreferredWidth(
				fm.stringWidth(lTestString));

		String lBeaconPrimer = (String) itsColNameVector.get(2);
		itsTable.getColumn(lBeaconPrimer).setPreferredWidth(
				fm.stringWidth(lTestString));

		// for blast result column
		if (itsColNameVector.size() > 3) {
			String lBlast = (String) itsColNameVector.get(3);
			itsTable.getColumn(lBlast).setPreferredWidth(
					fm.stringWidth(lTestString));
		}

		// for the accession number column
		lTestString = lTestString + lTestString;

		String lAccNo = (String) itsColNameVector.get(0);

		itsTable.getColumn(lAccNo)
				.setPreferredWidth(fm.stringWidth(lTestString));

	}

	/**
	 * Because one renderer button draws all headers, its tooltip is reset on every call for the
	 * column under the mouse. Column 1 text follows itsAppMode; column 2 shows the Blast tooltip
	 * in mode 5 and the primer tooltip otherwise.
	 */
	protected void setHeaderToolTips(MouseEvent arg0) {
		try {
			SortButtonRenderer itsRenderer = ((PDefaultTableModel) itsTable
					.getModel()).getHeaderRenderer();

			int currentColumn = itsTable.columnAtPoint(arg0.getPoint());
			JButton lButton = (JButton) itsRenderer
					.getTableCellRendererComponent(itsTable, null, false,
							false, 0, currentColumn);
			switch (currentColumn) {
			case 0:
				lButton.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
				break;
			case ALN_BEACON_COL_INDEX:
				if (itsAppMode == 0) {
					lButton.setToolTipText(MenuBundle
							.getValue("BEACON_SEARCH_TOOLTIP"));
					break;
				}
				if (itsAppMode == 1) {
					lButton.setToolTipText(MenuBundle
							.getValue("TAQMAN_SEARCH_TOOLTIP"));
					break;
				}
				if (itsAppMode == 2) {
					lButton.setToolTipText(MenuBundle
							.getValue("PROBE_SEARCH_TOOLTIP"));
					break;
				}
				if (itsAppMode == 5) {
					lButton.setToolTipText(MenuBundle
							.getValue("PRIMER_SEARCH_TOOLTIP"));
					break;
				}
				break;
			case ALN_BEACON_COL_INDEX + 1:
				// If the module is Sybr Green Add Blast Button tooltip
				if (itsAppMode == 5) {
					lButton.setToolTipText(MenuBundle
							.getValue("BLAST_SEARCH_TOOLTIP"));
				}
				// else add Primer button tooltip
				else {
					lButton.setToolTipText(MenuBundle
							.getValue("PRIMER_SEARCH_TOOLTIP"));
				}
				break;
			case 3:
				lButton.setToolTipText(MenuBundle
						.getValue("BLAST_SEARCH_TOOLTIP"));
				break;
			default:
				lButton.setToolTipText("");
				break;
			}
			// Empty in this class; an override can set text for columns the switch above leaves
			// blank.
			setToolTipOnNewColumns(currentColumn, lButton);
		} catch (Exception e) {
			// Any failure is only printed, and the header is still repainted below.
			e.printStackTrace();
		}
		itsTable.getTableHeader().repaint();
	}

	/**
	 * Works like setHeaderImages but column 2 always gets the Primer images and column 3 plain
	 * arrows; itsToolTipText is overwritten on each pass, so afterwards it holds the last column's
	 * text.
	 */
	public void updateImageToolTip() {
		SortButtonRenderer itsRenderer = itsTableModel.getHeaderRenderer();

		for (int i = 0; i < itsTable.getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(
					itsRenderer);
			switch (i) {
			case 0:
				itsRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
				break;
			case ALIGNED_BEACON_COL_INDEX:
				if (itsAppMode == 0) {
					itsRenderer.setImages(i, "BeaconUp.gif", "BeaconDown.gif",
							"Beacon.gif");
					itsToolTipText = MenuBundle
							.getValue("BEACON_SEARCH_TOOLTIP");
					break;
				}
				if (itsAppMode == 1) {
					itsRenderer.setImages(i, "TaqmanUp.gif", "TaqmanDown.gif",
							"Taqman.gif");
					itsToolTipText = MenuBundle
							.getValue("TAQMAN_SEARCH_TOOLTIP");
					break;
				}
				if (itsAppMode == 2) {
					itsRenderer.setImages(i, "ProbeUp.gif", "ProbeDown.gif",
							"Probe.gif");
					itsToolTipText = MenuBundle
							.getValue("PROBE_SEARCH_TOOLTIP");
					break;
				}
				if (itsAppMode == 5) {
					itsRenderer.setImages(i, "SYBRGreenPrimerUp.gif",
							"SYBRGreenPrimerDown.gif", "SYBRGreenPrimer.gif");
					itsToolTipText = MenuBundle
							.getValue("PRIMER_SEARCH_TOOLTIP");
					break;
				}
				break;
			case ALN_BEACON_COL_INDEX + 1:
				itsRenderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif",
						"Primer.gif");
				itsToolTipText = MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP");
				break;
			default:
				itsRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				itsToolTipText = "";
				break;
			}
			itsTable.getTableHeader().repaint();
		}
	}

	protected void addToolTipToHeader() {
		itsTable.getTableHeader().addMouseMotionListener(
				new HeaderToolTipListener(this));
	}

	protected void setToolTipOnNewColumns(int colIndex, JButton pButton) {
	}

	protected void addTooltipToRows() {
		itsTable.addMouseMotionListener(new RowTooltipListener(this));
	}

	protected String getRowTooltip(int p_rowNum, int p_colIndex) {
		return null;
	}

	public void setScrollValue(int pValue) {
		// Values are in scroll bar units, so a getScrollValue result can be passed back here to
		// restore the view position.
		itsScrollPane.getVerticalScrollBar().setValue(pValue);
	}

	public int getScrollValue() {
		return itsScrollPane.getVerticalScrollBar().getValue();
	}

	private void setScrollPaneHeaderProperty() {
		// Row numbers appear only when requested at construction; the row header model must have a
		// column named with the empty string, which is set to 50 pixels.
		if (isSerialNumTobeShown) {
			setRowHeaderTableProperties();
			// A zero-gap, left-aligned FlowLayout keeps the row header table at its preferred
			// width.
			JPanel newPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);
			newPanel.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(newPanel);
			JLabel itsCorner = new JLabel(MenuBundle
					.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
			itsCorner.setToolTipText(MenuBundle
					.getValue("SEQUENCE_INDEX_TOOLTIP"));
			JPanel corner = new JPanel(new BorderLayout());
			corner.add(itsCorner, BorderLayout.CENTER);
			corner.setBorder(BorderFactory.createRaisedBevelBorder());
			itsScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER,
					corner);
		}
	}

	private void setRowHeaderTableProperties() {
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		// Borrows the default background of an AWT Button for the row-number cells.
		itsRowHeaderTable.setBackground(new Button("").getBackground());
	}

	private String itsSelectedAccNo = "";

	private TableColumn itsProbeColumn;

	/**
	 * Stays false until the first header click, so sort does nothing before a column is chosen.
	 */
	boolean isSorted = false;

	public void sort() {
		if (!isSorted)
			return;
		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
		// Marks the sort column as pressed and selected on the renderer so its header shows the
		// sort state.
		renderer.setPressedColumn(itsColumnToSort);
		renderer.setSelectedColumn(itsColumnToSort);
		itsTableModel.getTableHeader().repaint();
		Vector lVector = itsTableModel.getRowDataVector();
		// The selected row's accession is read before sorting because sorting moves rows.
		int lSelectedRow = itsTable.getSelectedRow();
		// No row selected: nothing to reselect after sorting
		itsSelectedAccNo = lSelectedRow < 0 ? ""
				: (String) (((Vector) itsTableModel.getRowDataVector()
						.get(lSelectedRow)).get(0));
		// Rows are sorted in place in the model's row vector; fireTableDataChanged then makes the
		// table redraw them.
		Collections.sort(lVector, itsRowComparator);
		itsTableModel.fireTableDataChanged();
		lVector = itsTableModel.getRowDataVector();
		int lIndex = 0;
		// With no prior selection the selection is left alone; otherwise the accession is found
		// ignoring case and reselected, e.g. a selected row 3 that sorts to the top stops the loop
		// with lIndex 1 and selects row 0.
		if (!itsSelectedAccNo.equalsIgnoreCase("")) {
			do {
				if (((String) ((Vector) lVector.get(lIndex++)).get(0))
						.equalsIgnoreCase(itsSelectedAccNo))
					break;
			} while (lIndex - 1 < lVector.size());
			itsTable.setRowSelectionInterval(lIndex - 1, lIndex - 1);
			itsTable.updateUI();
		}
	}

	public void setFirstRowSelected() {
		itsTable.setRowSelectionInterval(0, 0);
		itsTable.updateUI();
	}

	/**
	 * Created with the fields, before the constructor body, so it exists when a header click first
	 * calls sort.
	 */
	private SubSeqRowComparator itsRowComparator = new SubSeqRowComparator(this);

	@Override
	protected void setForegroundColor(Component aComp, int row, int column) {
		// Only columns 1 to 3 are coloured; their trimmed String values are matched, ignoring
		// case, against groups of PrimerConstants.labelNames entries. The first two groups both
		// give green, labelNames[3] maroon, the third group orange, unmatched text blue, and every
		// other column black, e.g. a value equal to labelNames[3] sets flag 3.
		if (column > 0 && column <= 3) {
			String lViewVal = ((String) itsTableModel.getValueAt(row, column))
					.trim();
			int lColorFlag = -1;
			if (lViewVal.equalsIgnoreCase(PrimerConstants.labelNames[1])
					|| lViewVal.equalsIgnoreCase(PrimerConstants.labelNames[9])
					|| lViewVal.equalsIgnoreCase(PrimerConstants.labelNames[6]))
				lColorFlag = 1;
			else if (lViewVal.equalsIgnoreCase(PrimerConstants.labelNames[2])
					|| lViewVal.equalsIgnoreCase(PrimerConstants.labelNames[10])
					|| lViewVal.equalsIgnoreCase(PrimerConstants.labelNames[7]))
				lColorFlag = 2;
			else if (lViewVal.equalsIgnoreCase(PrimerConstants.labelNames[4])
					|| lViewVal.equalsIgnoreCase(PrimerConstants.labelNames[11])
					|| lViewVal.equalsIgnoreCase(PrimerConstants.labelNames[8]))
				lColorFlag = 4;
			else if (lViewVal.equalsIgnoreCase(PrimerConstants.labelNames[3]))
				lColorFlag = 3;

			switch (lColorFlag) {
			case 0:
				aComp.setForeground(Color.black);
				break;
			case 1:
				aComp.setForeground(itsGreenColor);
				break;
			case 2:
				aComp.setForeground(itsGreenColor);
				break;
			case 3:
				aComp.setForeground(itsMaroonColor);
				break;
			case 4:
				aComp.setForeground(itsOrangeColor);
				break;
			default:
				aComp.setForeground(Color.blue);
				break;
			}
		} else
			aComp.setForeground(Color.black);
	}
}
