/*
 * Builds a table view over a shared PDefaultTableModel: a single-selection table in a scroll pane,
 * whose header uses the model's SortButtonRenderer with per-column images and tooltips for the
 * first five columns. The constructor stores the column-name list and then runs initialize, which
 * wires the model, header renderer, images, a tooltip listener, the scroll pane and preferred
 * widths, in that order. Status cells in columns 1 to 4 are colored by setForegroundColor from
 * their text. The scroll-value accessors let a caller save and restore the vertical position, and
 * the selected set number is plain state kept for callers.
 */
package com.braderen.oligoproject.general.overlapping.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.pp.PPMenuBundle;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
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

public class OverlappingSetSeqPanel extends ViewPanel {

	private java.util.Vector itsDataVector;

	private int itsSelectedSetNo;

	/**
	 * Color used for SEARCH_STATUS entries 1 and 2 in setForegroundColor; the orange and maroon
	 * fields below serve entries 4 and 3.
	 */
	protected Color itsGreenColor = new Color(30, 150, 0);

	protected Color itsOrangeColor = new Color(255, 80, 0);

	protected Color itsMaroonColor = new Color(0.75f, 0f, 0.30f);

	/**
	 * Written by updateImageToolTip; after its loop it holds the text for the last column it
	 * handled.
	 */
	protected String itsToolTipText = "";

	/**
	 * Only placed in the scroll pane when isSerialNumTobeShown is true, which the constructor sets
	 * false before initialize runs.
	 */
	protected JTable itsRowHeaderTable;

	boolean isSerialNumTobeShown = false;

	protected JScrollPane itsScrollPane;

	/**
	 * Column identifiers looked up by setColumnSize; entries 0 to 2 must match identifiers in the
	 * table's columns.
	 */
	protected Vector itsColNameVector;

	private TableColumn itsProbeColumn;

	public OverlappingSetSeqPanel(PDefaultTableModel defaultTableModel, Vector nameVector) {
		super(defaultTableModel);
		itsColNameVector = nameVector;
		// The row-header table gets its own empty model, separate from the main table model.
		itsRowHeaderTable = new JTable(new PDefaultTableModel());
		isSerialNumTobeShown = false;
		initialize();
	}

	public void clearView() {
		itsTableModel.deleteAllRows();
	}

	protected void initialize() {
		// The header renderer is set up after the model is attached, because setHeaderImages reads
		// it back through itsTable.getModel().
		itsTable.setModel(itsTableModel);

		final JTableHeader tableHeader = itsTable.getTableHeader();
		// Fixes the header height at 20 pixels; the width passed is the header's current width.
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(),
				20));
		((PDefaultTableModel)itsTable.getModel()).setHeaderRenderer();
		setHeaderImages();

		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableHeader.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent event) {
				setHeaderToolTips(event);
			}
		});

		itsScrollPane = new JScrollPane(itsTable);
		// Must follow creation of itsScrollPane, since the row header and corner are attached to
		// it.
		setScrollPaneHeaderProperty();

		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.add(itsScrollPane, BorderLayout.WEST);
		setColumnSize();
	}

	/**
	 * Gives every column the shared renderer; columns 0 to 4 get an up, down and plain image
	 * triple, and any later columns get none.
	 */
	public void setHeaderImages() {
		SortButtonRenderer headerRenderer = ((PDefaultTableModel)itsTable.getModel())
				.getHeaderRenderer();
		if (headerRenderer != null) {
			for (int i = 0; i < itsTable.getColumnCount(); i++) {
				itsTable.getColumnModel().getColumn(i).setHeaderRenderer(
						headerRenderer);
				switch (i) {
				case 0:
					headerRenderer.setImages(i, "ArrowUp.gif",
							"ArrowDown.gif", "");
					break;
				case 1:
					headerRenderer.setImages(i, "CaptureProbeUp.gif",
							"CaptureProbeDown.gif", "CaptureProbe.gif");
					break;
				case 2:
					headerRenderer.setImages(i, "PrimerUp.gif",
							"PrimerDown.gif", "Primer.gif");
					break;
				case 3:
					headerRenderer.setImages(i, "ASPEUp.gif", "ASPEDown.gif",
							"ASPE.gif");
					break;
				case 4:
					headerRenderer.setImages(i, "BlastUp.gif",
							"BlastDown.gif", "Blast.gif");
					break;
				}
				itsTable.getTableHeader().repaint();
			}
		}
	}

	/**
	 * Widths come from the pixel width of "NOT FOUND" in the table font: the columns named by
	 * entries 1 and 2 get that width, the column named by entry 0 gets twice it, and the rest keep
	 * their defaults. getColumn throws if a name is not a column identifier.
	 */
	public void setColumnSize() {
		String ipName = "NOT FOUND";
		FontMetrics fontMerics = itsTable.getFontMetrics(itsTable.getFont());

		TableColumn column = null;
		column = itsTable.getColumn((String) itsColNameVector.get(1));
		column.setPreferredWidth(fontMerics.stringWidth(ipName));

		column = itsTable.getColumn((String) itsColNameVector.get(2));
		column.setPreferredWidth(fontMerics.stringWidth(ipName));

		column = itsTable.getColumn((String) itsColNameVector.get(0));
		column.setPreferredWidth(fontMerics.stringWidth(ipName
				+ ipName));
	}

	protected void setHeaderToolTips(final MouseEvent event) {
		try {
			String tooTipText = "";
			SortButtonRenderer headerRenderer = ((PDefaultTableModel)itsTable
					.getModel()).getHeaderRenderer();
			// columnAtPoint returns -1 outside any column, which falls to the default case and
			// clears the tooltip.
			final int column = itsTable.columnAtPoint(event.getPoint());
			// The tooltip is set on the button the shared renderer returns for this column, so it
			// is the component the header paints at that spot.
			JButton header = (JButton) headerRenderer
					.getTableCellRendererComponent(itsTable, null, false,
							false, 0, column);
			switch (column) {
			case 0:
				tooTipText = MenuBundle.getValue("ACCESSION_LBL");
				break;
			case 1:
				tooTipText = PPMenuBundle
						.getValue("TOOLTIP_CP_SEARCH_STATUS");
				break;
			case 2:
				tooTipText = PPMenuBundle
						.getValue("TOOLTIP_PRIMER_SEARCH_STATUS");
				break;
			case 3:
				tooTipText = PPMenuBundle
						.getValue("TOOLTIP_ASPE_SEARCH_STATUS");
				break;
			case 4:
				tooTipText = PPMenuBundle
						.getValue("TOOLTIP_BLAST_SEARCH_STATUS");
				break;
			default:
				tooTipText = "";
				break;
			}
			header.setToolTipText(tooTipText);

		} catch (Exception ex) {
			// Failures such as a missing header renderer are only printed; the repaint below still
			// runs.
			ex.printStackTrace();
		}
		itsTable.getTableHeader().repaint();
	}

	/**
	 * Same loop as setHeaderImages, but columns 1 and 3 get plain arrow images, and each pass
	 * overwrites itsToolTipText, so only the last column's text remains.
	 */
	public void updateImageToolTip() {
		SortButtonRenderer headerRenderer = itsTableModel.getHeaderRenderer();
		if (headerRenderer != null) {
			for (int i = 0; i < itsTable.getColumnCount(); i++) {
				itsTable.getColumnModel().getColumn(i).setHeaderRenderer(
						headerRenderer);
				switch (i) {
				case 0:
					headerRenderer.setImages(i, "ArrowUp.gif",
							"ArrowDown.gif", "");
					itsToolTipText = MenuBundle
							.getValue("ACCESSION_LBL");
					break;
				case 1:
					headerRenderer.setImages(i, "ArrowUp.gif",
							"ArrowDown.gif", "CaptureProbe.gif");
					itsToolTipText = PPMenuBundle
							.getValue("TOOLTIP_CP_SEARCH_STATUS");
					break;
				case 2:
					headerRenderer.setImages(i, "PrimerUp.gif",
							"PrimerDown.gif", "Primer.gif");
					itsToolTipText = PPMenuBundle
							.getValue("TOOLTIP_PRIMER_SEARCH_STATUS");
					break;
				case 3:
					headerRenderer.setImages(i, "ArrowUp.gif",
							"ArrowDown.gif", "ASPE.gif");
					itsToolTipText = PPMenuBundle
							.getValue("TOOLTIP_ASPE_SEARCH_STATUS");
					break;
				case 4:
					headerRenderer.setImages(i, "BlastUp.gif",
							"BlastDown.gif", "Blast.gif");
					itsToolTipText = PPMenuBundle
							.getValue("TOOLTIP_BLAST_SEARCH_STATUS");
					break;
				}
				itsTable.getTableHeader().repaint();
			}
		}
	}

	/**
	 * initialize already registers the same listener, so calling this adds a second one and
	 * setHeaderToolTips then runs twice per mouse move.
	 */
	protected void addToolTipToHeader() {
		itsTable.getTableHeader().addMouseMotionListener(
				new MouseMotionAdapter() {
					public void mouseMoved(MouseEvent event) {
						setHeaderToolTips(event);
					}
				});
	}

	protected void addTooltipToRows() {
		itsTable.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent event) {
				int c = itsTable.columnAtPoint(event.getPoint());
				int r = itsTable.rowAtPoint(event.getPoint());
				TableCellRenderer renderer = itsTable.getCellRenderer(r, c);
				// The cast below requires the cell renderer to return a JLabel, as
				// DefaultTableCellRenderer does.
				Component renderedComp = renderer
						.getTableCellRendererComponent(itsTable, null, false,
								false, r, c);
				((JLabel) renderedComp).setToolTipText(getRowTooltip(r, c));
			}
		});
	}

	/**
	 * Supplies per-cell tooltip text for addTooltipToRows; null gives no tooltip.
	 */
	protected String getRowTooltip(int row, int column) {
		return null;
	}

	public void setScrollValue(int value) {
		itsScrollPane.getVerticalScrollBar().setValue(value);
	}

	public int getScrollValue() {
		return itsScrollPane.getVerticalScrollBar().getValue();
	}

	private void setScrollPaneHeaderProperty() {
		if (isSerialNumTobeShown == true) {

			setRowHeaderTableProperties();
			JPanel scrollPanel = new JPanel(new FlowLayout(
					FlowLayout.LEFT, 0, 0));
			// Requires the row-header model to have a column whose identifier is the empty string,
			// or getColumn throws.
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);
			scrollPanel.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(scrollPanel);

			JLabel indexLabel = new JLabel(
					(MenuBundle.getValue("SEQUENCE_INDEX_HEADER")),
					SwingConstants.CENTER);
			indexLabel.setToolTipText(MenuBundle
					.getValue("SEQUENCE_INDEX_TOOLTIP"));
			scrollPanel = new JPanel(new BorderLayout());
			scrollPanel.add(indexLabel, BorderLayout.CENTER);
			scrollPanel.setBorder(BorderFactory.createRaisedBevelBorder());
			// The corner panel labels the index column above the row header.
			itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, scrollPanel);
		}
	}

	private void setRowHeaderTableProperties() {
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		// Takes the default background of an AWT Button so the index column looks like a raised
		// button strip.
		itsRowHeaderTable.setBackground(new Button("")
				.getBackground());
	}

	public void setFirstRowSelected() {
		// Throws IllegalArgumentException when the table has no rows, so callers must fill the
		// model first.
		itsTable.setRowSelectionInterval(0, 0);
		itsTable.updateUI();
	}

	protected void setForegroundColor(java.awt.Component comp, int row,
			int column) {
		// Columns 1 to 3 are colored by status text; the cell must hold a non-null String, since
		// it is trimmed before comparing.
		if ((column > 0) && (column < 4)) {
			int statusIndex = -1;
			String statusValue = (String) itsTableModel
					.getValueAt(row, column);
			statusValue = statusValue.trim();
			// Text is matched case-insensitively after trimming; for example a column 2 cell equal
			// to SEARCH_STATUS[3] in any case becomes maroon, and text matching none of the
			// checked entries leaves statusIndex at -1 and turns blue.
			if (statusValue.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[1]))
				statusIndex = 1;
			else if (statusValue
					.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[2]))
				statusIndex = 2;
			else if (statusValue
					.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[4]))
				statusIndex = 4;
			else if (statusValue
					.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[3]))
				statusIndex = 3;

			switch (statusIndex) {
			case 0:
				comp.setForeground(Color.black);
				break;
			case 1:
				comp.setForeground(itsGreenColor);
				break;
			case 2:
				comp.setForeground(itsGreenColor);
				break;
			case 3:
				comp.setForeground(itsMaroonColor);
				break;
			case 4:
				comp.setForeground(itsOrangeColor);
				break;
			default:
				comp.setForeground(Color.blue);
			}
		} else if (column == 4) {   // BLAST column is always shown in blue
			comp.setForeground(Color.blue);
		} else
			comp.setForeground(Color.black);
	}

	/**
	 * Set number held for callers; nothing in this panel reads or changes it.
	 */
	public int getSelectedSetNo() {
		return itsSelectedSetNo;
	}

	public void setSelectedSetNo(int i) {
		itsSelectedSetNo = i;
	}

}
