package com.braderen.ad.gui;

import com.braderen.common.general.data.Constants;
import com.braderen.ad.ADMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.sequence.gui.ADDefaultTableCellRenderer;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;
import com.braderen.oligoproject.sequence.gui.SeqTableCellEditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Search status panel whose column 2 and column 7 headers change in application mode 10.
 */
public class ADSearchStatusPanel extends SearchStatusPanel {
	private TopFrame itsTopFrame;

	private TableColumn itsSNPCol;

	boolean isReseqProbeCol = false;

	/**
	 * Constructor for the ADSearchStatusPanel class
	 * 
	 * @param searchModel
	 *            PDefaultTableModel
	 * @param tableModel
	 *            TableModel
	 * @param enableSorting
	 *            boolean
	 * @param itsTopFrame
	 *            TopFrame
	 */
	public ADSearchStatusPanel(PDefaultTableModel searchModel,
			TableModel tableModel, boolean enableSorting, TopFrame itsTopFrame) {
		super(searchModel, tableModel, enableSorting);
		getTable().setOpaque(true);
		// Evaluated once at construction from the selection at that moment; later selection
		// changes do not update the flag.
		if (itsTable.getSelectedColumn() == GuiConstants.RESEQ_PROBE_COL
				&& !(itsTable.getColumnName(GuiConstants.RESEQ_PROBE_COL)
						.equals("Length")) && itsAppMode == (byte) 10) {
			isReseqProbeCol = true;
		} else
			isReseqProbeCol = false;
		// drawCell and drawCellEdit pass this frame to every renderer and editor they create.
		this.itsTopFrame = itsTopFrame;

	}

	/**
	 * Intentionally empty hook.
	 */
	public void initGuiChanges() {
	}

	/**
	 * Assigns the header renderer and its images to every column. Columns 2
	 * and 7 get other images in application mode 10.
	 */

	protected void setHeaderImages() {

		SortButtonRenderer headerRenderer = ((PDefaultTableModel) itsTable
				.getModel()).getHeaderRenderer();
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(
					headerRenderer);

			// Images are chosen by model column index; columns 2 and 7 use resequencing and
			// special BLAST images in mode 10.
			switch (i) {
			case 1:
				headerRenderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif",
						"Primer.gif");
				break;

			case 2:
				if (itsAppMode != (byte) 10) {
					headerRenderer.setImages(i, "ProbeUp.gif",
							"ProbeDown.gif", "Probe.gif");
				} else {
					headerRenderer.setImages(i, "ResequencingProbeUp.gif",
							"ResequencingProbeDown.gif",
							"ReSequencingProbeSearch.gif");
				}
				break;

			case 3:
				headerRenderer.setImages(i, "BlastUp.gif", "BlastDown.gif",
						"Blast.gif");
				break;

			case 4:
				headerRenderer.setImages(i, "PPBlastUp.gif",
						"PPBlastDown.gif", "PPBlast.gif");
				break;

			case 5:
				headerRenderer.setImages(i, "AmpBlastUp.gif",
						"AmpBlastDown.gif", "AmpBlast.gif");
				break;

			case 6:
				headerRenderer.setImages(i, "ProbeBlastUp.gif",
						"ProbeBlastDown.gif", "ProbeBlast.gif");
				break;

			case 7:
				if (itsAppMode != (byte) 10) {
					headerRenderer.setImages(i, "SnpUp.gif", "SnpDown.gif",
							"Snp.gif");
				} else {
					headerRenderer.setImages(i, "SpecialBlastUp.gif",
							"SpecialBlastDown.gif", "SpecialBlast.gif");
				}
				break;

			default:
				headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;
			}
		}
	}

	/**
	 * setHeaderToolTips() method is a protected method to set the table
	 * tooltip specific to table headers of Search_Status Panel
	 */

	protected void setHeaderToolTips(MouseEvent e) {
		try {
			SortButtonRenderer headerRenderer = ((PDefaultTableModel) itsTable
					.getModel()).getHeaderRenderer();
			// A point outside any column gives -1, which reaches the default case; errors are
			// printed and the tooltip is left unchanged.
			int column = itsTable.columnAtPoint(e.getPoint());
			java.awt.Component comp = headerRenderer
					.getTableCellRendererComponent(itsTable, null, false,
							false, 0, column);
			// Assumes the shared header renderer returns a JButton.
			JButton theButton = (JButton) comp;

			switch (column) {
			case 0:
				theButton.setToolTipText(ADMenuBundle
						.getValue("ACC_NO_TOOLTIP"));
				break;

			case 1:
				theButton.setToolTipText(MenuBundle
						.getValue("PRIMER_SEARCH_TOOLTIP"));
				break;

			case 2:
				if (itsAppMode != (byte) 10) {
					theButton.setToolTipText(MenuBundle
							.getValue("PROBE_SEARCH_TOOLTIP"));
				} else {
					theButton.setToolTipText(ADMenuBundle
							.getValue("RESEQUENCING_PROBE_SEARCH_TOOLTIP"));
				}
				break;

			case 3:
				theButton.setToolTipText(ADMenuBundle
						.getValue("BLAST_SEARCH_TOOLTIP"));
				break;
			case 4:
				theButton.setToolTipText(ADMenuBundle
						.getValue("PPBLAST_SEARCH_TOOLTIP"));
				break;

			case 5:
				theButton.setToolTipText(ADMenuBundle
						.getValue("AMPBLAST_SEARCH_TOOLTIP"));
				break;
			case 6:
				theButton.setToolTipText(ADMenuBundle
						.getValue("PROBEBLAST_SEARCH_TOOLTIP"));
				break;

			// In mode 10 column 7 describes the project BLAST instead of the SNP search.
			case 7:
				if (itsAppMode != (byte) 10) {
					theButton.setToolTipText(ADMenuBundle
							.getValue("SNP_SEARCH_TOOLTIP"));
				} else {
					theButton.setToolTipText(ADMenuBundle
							.getValue("PROJECT_BLAST_TOOLTIP"));
				}
				break;

			default:
				theButton.setToolTipText(null);
				break;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Sets the foreground color of the given cell from the position of its
	 * text in the sorted list of status values. Cells outside the status
	 * columns are black.
	 * 
	 * @param cellComp
	 *            Component
	 * @param row
	 *            int
	 * @param column
	 *            int
	 */

	protected void setForegroundColor(Component cellComp, int row, int column) {
		int location;

		if ((column > 0) && (column < GuiConstants.ANNOTATION_COL)) {
			// STATUS_VALUES must stay sorted for binarySearch. An unknown status gives a negative
			// index and is shown in blue.
			location = Arrays.binarySearch(
					Constants.QUALITY_LABELS, (String) itsTableModel
							.getValueAt(row, column));

			switch (location) {
			case 0:
				cellComp.setForeground(Color.black);
				break;
			case 1:
				cellComp.setForeground(itsGreenColor);
				break;
			// Indexes 1 and 2 share the same green.
			case 2:
				cellComp.setForeground(itsGreenColor);
				break;
			case 3:
				cellComp.setForeground(itsMaroonColor);
				break;
			case 4:
				cellComp.setForeground(itsOrangeColor);
				break;
			default:
				cellComp.setForeground(Color.blue);
				break;
			}
		} else {
			cellComp.setForeground(Color.black);
		}

	}

	/**
	 * This method is used to delete table column by index
	 * 
	 * @param index
	 *            of the column
	 */
	public void removeColumn(int index) {
		// Counts view columns; an index out of range does nothing.
		if (itsTable.getColumnCount() > index) {
			TableColumn tab = itsTable.getColumnModel().getColumn(index);
			itsTable.removeColumn(tab);
		}
	}

	/**
	 * This method is used to add table column by index
	 * 
	 * @param index
	 *            of the column
	 */
	public void addColumn(int index) {
		if (itsTable.getColumnCount() < index) {
			TableColumn tab = itsTable.getColumnModel().getColumn(index);
			itsTable.addColumn(tab);
		}
	}

	/**
	 * setColumnSize method is used to set the column Size for Accession number
	 * 
	 */

	protected void setColumnSize() {
		FontMetrics metrics = itsTable.getFontMetrics(itsTable.getFont());
		// Accession width is its label plus six "X" characters. getColumn throws if no column has
		// that header text.
		itsTable.getColumn(MenuBundle.getValue("ACCESSION_LBL"))
				.setPreferredWidth(
						metrics.stringWidth((String) MenuBundle
								.getValue("ACCESSION_LBL")
								+ "XXXXXX"));

	}

	/**
	 * Method used to find defaultTableCellRenderer for this table component
	 * 
	 * @param row
	 * @param col
	 * @return TableCellRenderer
	 */

	protected TableCellRenderer drawCell(int row, int col) {
		// The returned mode is not used here.
		PApplication.itsSeqModule.getSequenceMode();
		// Only the first column gets the sequence renderer; a new renderer is created on each
		// call.
		if (col == 0) { //First column
			return (new ADMSeqCellRenderer(itsTopFrame));
		} else {
			return (new ADDefaultTableCellRenderer(this));
		}
	}

	protected TableCellEditor drawCellEdit(int row, int col) {
		// Only EDITABLE_COL can be edited, and never in sequence mode 2.
		int iSequenceMode = PApplication.itsSeqModule.getSequenceMode();
		// The editor is created even on paths that return null.
		SeqTableCellEditor sctobj = new SeqTableCellEditor(itsTopFrame);
		if (col == GuiConstants.EDITABLE_COL
				&& iSequenceMode != 2) {
			Object Annot_CellVal = null;

			// The lock value is read from the model at the same row index. It must be a non-null
			// Integer, or the cast below throws.
			Annot_CellVal = itsTable.getModel().getValueAt(row,
					GuiConstants.EDIT_LOCK_COL);

			// a value of 1 locks the cell against editing
			if (((Integer) Annot_CellVal).intValue() != 1) {
				return sctobj;
			} else {
				return null;
			}
		}

		// Returning null leaves the cell without this editor.
		return null;
	}
}
