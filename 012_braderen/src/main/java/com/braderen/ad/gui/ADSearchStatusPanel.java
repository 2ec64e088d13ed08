/*
 * Customizes the search status table panel: per-column header sort images and tooltips, cell
 * foreground colours looked up from the search status text, a fixed accession column width, and an
 * editor for accession cells. setHeaderImages installs one shared SortButtonRenderer on every
 * column and gives columns 1 to 4 their own images. setHeaderToolTips sets tooltips on that same
 * renderer's component for the column under the mouse. drawCell makes a fresh renderer per cell
 * and colours it through setForegroundColor, while drawCellEdit decides per cell whether an editor
 * is returned.
 */
package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.sequence.gui.ADDefaultTableCellRenderer;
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

public class ADSearchStatusPanel extends SearchStatusPanel{
	private TopFrame itsTopFrame;
	private TableColumn itsSNPCol;
	/**
	 * Set in the constructor: true only when the selected column is the probe column, that column
	 * is not titled "Length" and the app mode is 10.
	 */
	boolean isReseqProbeCol;
	
	public ADSearchStatusPanel(PDefaultTableModel p_defaultTableModel, TableModel p_model, boolean p_isProbeModule, TopFrame p_parentFrame) {
		super(p_defaultTableModel, p_model, p_isProbeModule);
		
		getTable().setOpaque(true);
		
		isReseqProbeCol = false;		 
		if( itsTable.getSelectedColumn()== GUIConstants.PROBE_COLUMN_INDEX
			 && (!itsTable.getColumnName (GUIConstants.PROBE_COLUMN_INDEX).equals("Length"))
			 && itsAppMode == 10)
			 isReseqProbeCol = true;
		else 			 
			 isReseqProbeCol = false;
		
		itsTopFrame=p_parentFrame;
	}
	
	public void initGuiChanges() {		
	}
	
	protected void setHeaderImages() {		
		// The table model must be a PDefaultTableModel; the single renderer it returns is shared
		// by every column and is given images per column index.
		SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
		
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			TableColumn column = itsTable.getColumnModel().getColumn(i);
			int columnType = i;
			column.setHeaderRenderer(renderer);
			// The switch is on the position i, so columns 1 to 4 get primer, probe, BLAST and SNP
			// images; column 0 and any column past 4 get plain arrows and an empty third image.
			switch (columnType) {
			case 1:// if column is primer search
				renderer.setImages(i,
						"PrimerUp.gif",
						"PrimerDown.gif",
						"Primer.gif");
				break;
			case 2://if column type is probe
				renderer.setImages(i,
						"CaptureProbeUp.gif",
						"CaptureProbeDown.gif",
						"CaptureProbe.gif");
				break;
			case 3:
				// if column is Blast result
				renderer.setImages(i, "BlastUp.gif",
						"BlastDown.gif",
						"Blast.gif");
				break;
				
			case 4:
				//if column type is SNP
				renderer.setImages(i, "SnpUp.gif",
						"SnpDown.gif",
						"Snp.gif");
				break;
			default:
				renderer.setImages(i, "ArrowUp.gif",
						"ArrowDown.gif", "");
				break;
			}
		}
	}
	
	protected void setHeaderToolTips(MouseEvent evt) {

		try {
			SortButtonRenderer renderer = ((PDefaultTableModel) itsTable
					.getModel()).getHeaderRenderer();
			// To find out the point where the header of the table is clicked
			java.awt.Point p = evt.getPoint();
			// columnAtPoint returns -1 when the point is over no column, which falls to the
			// default case and clears the tooltip.
			int columnIndex = itsTable.columnAtPoint(p);
			// The tooltip is set on the renderer's component for that column, cast to JButton; any
			// exception from the cast or the lookups is printed by the catch below.
			JButton button = (JButton) renderer.getTableCellRendererComponent(
					itsTable, null, false, false, 0, columnIndex);
			switch (columnIndex) {
			
			case 0:
				button.setToolTipText(ADMenuBundle
						.getValue("ACC_NO_TOOLTIP"));
				break;
			case 1:
				button.setToolTipText(MenuBundle
						.getValue("PRIMER_SEARCH_TOOLTIP"));
				break;
			case 2:
				button.setToolTipText(MenuBundle
						.getValue("PROBE_SEARCH_TOOLTIP"));
				break;
			case 3:
				button.setToolTipText(ADMenuBundle
						.getValue("BLAST_SEARCH_TOOLTIP"));
				break;
			case 4:
				button.setToolTipText(ADMenuBundle
						.getValue("SNP_SEARCH_TOOLTIP"));
				break;
			default:
				button.setToolTipText(null);
				break;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
}
	
	protected void setForegroundColor(Component p_cellCamponent, int p_rowNum, int p_colNum) {
		int value;

		// Only columns from 1 up to just before the SNP status column are coloured by status;
		// column 0 and all later columns stay black.
		if (p_colNum > 0 && p_colNum < GUIConstants.SNPSTATUS_COLUMN_INDEX) {
			// Arrays.binarySearch needs SEARCH_STATUS sorted; a text not found gives a negative
			// index, which falls to the default blue. A match at index 3 gives maroon, and matches
			// at 1 or 2 both give green.
			value = Arrays.binarySearch(IAppParameters.SEARCH_STATUS,
					(String) itsTableModel.getValueAt(p_rowNum, p_colNum));

			switch (value) {
			case 0: // black
				p_cellCamponent.setForeground(Color.black);
				break;

			case 1: // green
				p_cellCamponent.setForeground(itsGreenColor);
				break;

			case 2: // green
				p_cellCamponent.setForeground(itsGreenColor);
				break;

			case 3: // maroon
				p_cellCamponent.setForeground(itsMaroonColor);
				break;

			case 4: // orange
				p_cellCamponent.setForeground(itsOrangeColor);
				break;

			default: // blue
				p_cellCamponent.setForeground(Color.blue);
			break;
			}
		}
		else 			
		p_cellCamponent.setForeground(Color.black);
		}
	
	public void removeColumn(int column) {
		// The index counts visible columns, and one at or past the visible count is ignored;
		// JTable.removeColumn hides the column from the view while the model keeps its data.
		if (itsTable.getColumnCount() > column) {
			TableColumn temp = itsTable.getColumnModel().getColumn(column);
			itsTable.removeColumn(temp);
		}
	}
	
	public void addColumn(int column) {
		if (itsTable.getColumnCount() < column) {
			TableColumn temp = itsTable.getColumnModel().getColumn(column);
			itsTable.addColumn(temp);
		}
	}
	
	protected void setColumnSize() {
		// The width is the pixel width, in the table's current font, of the accession label plus
		// six X characters, leaving room beyond the header text.
		FontMetrics metrics = itsTable.getFontMetrics(itsTable.getFont());
		int newSize;
		newSize = metrics.stringWidth(
				new StringBuffer().append(MenuBundle.getValue("ACCESSION_LBL")).append("XXXXXX")
				.toString());
		
		// JTable.getColumn finds the column by the label as its identifier and throws if no column
		// matches.
		itsTable.getColumn(MenuBundle.getValue("ACCESSION_LBL")).setPreferredWidth(newSize);
		
	}	

	protected TableCellRenderer drawCell(int p_rowNum, int p_colNum) {
		ADDefaultTableCellRenderer renderer1 = null;

		PApplication.itsSeqModule.getAppMode();
		// A new renderer is made on each call, and its foreground is set for this one cell before
		// it is returned.
		renderer1 = new ADDefaultTableCellRenderer(this);
		setForegroundColor(renderer1, p_rowNum, p_colNum);

		
		return renderer1;
	}	
	
	protected TableCellEditor drawCellEdit(int p_rowNum, int p_colNum) {
		int appMode = PApplication.itsSeqModule.getAppMode();

		// The editor is built before the checks and is discarded whenever null is returned.
		SeqTableCellEditor editor = new SeqTableCellEditor(itsTopFrame);

		// accession cells are editable unless in mode 2 or the sequence status is 1
		if (p_colNum == GUIConstants.ACCNNO_COLUMN_INDEX && appMode != 2) {
			// The status column value must be an Integer; it is unboxed to compare with 1.
			int actionCount = ((Integer) itsTable.getModel().getValueAt(p_rowNum,
					GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
			if (actionCount != 1) {
				return editor;
			}
		}

		// Any column other than the accession column also reaches this null.
		return null;
	}
}
