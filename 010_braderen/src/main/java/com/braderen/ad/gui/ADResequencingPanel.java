/*
 * Shows resequencing results in a table built on the shared search status panel. It gives each
 * column its header images and tooltip, colors status cells by their quality label, sizes the base
 * position column and supplies the cell renderer. The super constructor builds the table, and the
 * methods here then work on the base class fields itsTable and itsTableModel. The two column
 * constants match display columns 1 and 2, which ADResequencingResultsModel maps to its probe and
 * special BLAST model columns.
 */
package com.braderen.ad.gui;

import com.braderen.common.general.data.Constants;
import com.braderen.ad.ADMenuBundle;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.sequence.gui.ADDefaultTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class ADResequencingPanel extends SearchStatusPanel {

	public static final int RESEQ_PROBE_SEARCH_COL_INDEX = 1;

	public static final int SPECIAL_BLAST_COLUMN_INDEX = 2;

	public ADResequencingPanel(PDefaultTableModel searchModel,
			TableModel tableModel, boolean enableSorting, TopFrame topFrame) {
		super(searchModel, tableModel, enableSorting);
		//set opague option for table component
		getTable().setOpaque(true);
	}

	/** This method is used to set the column header images
	 */ 
	protected void setHeaderImages() {

		// One renderer instance is shared by every header, and setImages keys its images by column
		// index. Column 0 and any column past 2 get the default arrows with no third image.
		SortButtonRenderer headerRenderer = ((PDefaultTableModel) itsTable
				.getModel()).getHeaderRenderer();

		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(
					headerRenderer);

			switch (i) {
			case RESEQ_PROBE_SEARCH_COL_INDEX:
				headerRenderer.setImages(i, "ResequencingProbeUp.gif",
						"ResequencingProbeDown.gif",
						"ReSequencingProbeSearch.gif");
				break;

			case SPECIAL_BLAST_COLUMN_INDEX:
				headerRenderer.setImages(i, "ProbeBlastUp.gif",
						"ProbeBlastDown.gif", "ProbeBlast.gif");
				break;

			default:
				headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;
			}
		}
	}

	/** This method is used to setColumn header tooltip for each column
	 */
	protected void setHeaderToolTips(MouseEvent event) {
		try {
			SortButtonRenderer headerRenderer = ((PDefaultTableModel) itsTable
					.getModel()).getHeaderRenderer();
			// columnAtPoint gives -1 when the pointer is over no column, which falls to the
			// default case and clears the tooltip. Any exception, including a renderer component
			// that is not a JButton, is only printed.
			int column = itsTable.columnAtPoint(event.getPoint());
			java.awt.Component comp = headerRenderer
					.getTableCellRendererComponent(itsTable, null, false, false,
							0, column);

			JButton theButton = (JButton) comp;

			switch (column) {
			case 0:
				theButton.setToolTipText(ADMenuBundle
						.getValue("BASE_POSITION_TOOLTIP"));
				break;

			case RESEQ_PROBE_SEARCH_COL_INDEX:
				theButton
						.setToolTipText(ADMenuBundle
								.getValue("RESEQUENCING_PROBE_SEARCH_TOOLTIP"));
				break;

			case SPECIAL_BLAST_COLUMN_INDEX:
				theButton.setToolTipText(ADMenuBundle
						.getValue("PROBEBLAST_SEARCH_TOOLTIP"));
				break;

			default:
				theButton.setToolTipText(null);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Table Cells foreground color set for ResequencingTable component
	 */
	protected void setForegroundColor(Component cellComp, int row, int column) {
		int location;

		// Only columns 1 through ANNOTATION_COL - 1 are colored; column 0 and later columns stay
		// black. Arrays.binarySearch needs QUALITY_LABELS sorted in ascending order. A text not in
		// the array gives a negative result and is drawn blue, while a text equal to
		// QUALITY_LABELS[3] gives 3 and is drawn maroon.
		if ((column > 0) && (column < GuiConstants.ANNOTATION_COL)) {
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

	/** This method is used to delete table column by index
	* @param index of the column
	*/ 
	public void removeColumn(int index) {
		// JTable.removeColumn takes the column out of the view's column model only, and the model
		// data stays. Indexes at or past the visible column count are skipped.
		if (itsTable.getColumnCount() > index) {
			TableColumn tab = itsTable.getColumnModel().getColumn(index);
			itsTable.removeColumn(tab);
		}
	}

	/** This method is used to add table column by index
	* @param index of the column
	*/
	public void addColumn(int index) {
		if (itsTable.getColumnCount() < index) {
			TableColumn tab = itsTable.getColumnModel().getColumn(index);
			itsTable.addColumn(tab);
		}
	}

	/** This method is used to set PreferedColumns size
	 */
	protected void setColumnSize() {
		FontMetrics metrics = itsTable.getFontMetrics(itsTable.getFont());
		// The preferred width is the pixel width, in the table font, of the header label followed
		// by six X characters. getColumn finds the column by that same label, so the header
		// identifier must equal it.
		itsTable.getColumn(ADMenuBundle.getValue("BASE_POSITION_HEADER_LBL"))
				.setPreferredWidth(
						metrics.stringWidth((String) ADMenuBundle
								.getValue("BASE_POSITION_HEADER_LBL")
								+ "XXXXXX"));
		
	}

	/** Method used to find defaultTableCellRenderer for this table component
	* @param row
	* @param col
	* @return TableCellRenderer
	*/

	protected TableCellRenderer drawCell(int row, int col) {
		// A new renderer is made on each call, whatever the row and column.
		return (new ADDefaultTableCellRenderer(this));

	}

}
