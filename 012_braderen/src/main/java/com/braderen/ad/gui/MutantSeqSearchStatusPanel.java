package com.braderen.ad.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.TableColumn;

/**
 * Search status of the mutants of the sequence selected in the pp frame. Its rows are
 * those of SequenceModule.getMutantPrimerSearchDataVector: mutation, start position, primer
 * status, probe status, sequence number and feature number. The last two stay in the model and
 * are not shown.
 */
public class MutantSeqSearchStatusPanel extends SearchStatusPanel {

	public static final int SEQNO_COL = 4;
	public static final int FEATURENO_COL = 5;

	public MutantSeqSearchStatusPanel(PDefaultTableModel p_tableModel) {
		super(p_tableModel, true);
		getTable().setOpaque(true);
		// the feature and sequence numbers are read from the model only
		itsTable.removeColumn(itsTable.getColumnModel().getColumn(FEATURENO_COL));
		itsTable.removeColumn(itsTable.getColumnModel().getColumn(SEQNO_COL));
	}

	/**
	 * Feature number of the selected mutant row, -1 when no row is selected.
	 */
	public int getSelectedFeatureNo() {
		int row = itsTable.getSelectedRow();
		if (row == -1)
			return -1;
		return ((Integer) itsTable.getModel().getValueAt(row, FEATURENO_COL)).intValue();
	}

	protected void setHeaderImages() {
		SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();

		for (int i = 0; i < itsTable.getColumnCount(); i++) {
			TableColumn column = itsTable.getColumnModel().getColumn(i);
			column.setHeaderRenderer(renderer);
			switch (i) {
			case 2:// primer search status
				renderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
				break;
			case 3:// capture probe search status
				renderer.setImages(i, "CaptureProbeUp.gif", "CaptureProbeDown.gif", "CaptureProbe.gif");
				break;
			default:
				renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;
			}
		}
	}

	protected void setHeaderToolTips(MouseEvent evt) {
		SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
		int columnIndex = itsTable.columnAtPoint(evt.getPoint());
		JButton button = (JButton) renderer.getTableCellRendererComponent(itsTable, null, false, false, 0,
				columnIndex);
		switch (columnIndex) {
		case 2:
			button.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
			break;
		case 3:
			button.setToolTipText(MenuBundle.getValue("PROBE_SEARCH_TOOLTIP"));
			break;
		default:
			button.setToolTipText(null);
			break;
		}
	}
}
