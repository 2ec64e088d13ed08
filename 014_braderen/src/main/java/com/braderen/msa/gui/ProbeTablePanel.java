/*
 * Shows probe table data in a read-only JTable inside a scroll pane. Every column between the
 * first and the last is drawn as a bold "+" or "-". The table is built from the model's row and
 * column vectors rather than from the model itself, so later changes to the model do not reach it.
 */
package com.braderen.msa.gui;

import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ProbeTablePanel extends JPanel {

	/**
	 * TableModel contains TableData information.
	 */
	private ProbeTableModel itsProbeTableModel;

	/**
	 * Probe Table.
	 */
	private JTable itsProbeTable;

	public ProbeTablePanel() {

	}

	public ProbeTablePanel(ProbeTableModel aProbeTableModel, SeqDocument aModel) {
		this.itsProbeTableModel = aProbeTableModel;
		initializeComponents();
		setLayout();
	}

	protected void initializeComponents() {
		// The header count is taken once and captured by the renderer lookup, so the last column
		// stays the one counted here.
		final int aNoOfCol = itsProbeTableModel.getColName().size();
		final ProbeRenderer aProbeRenderer = new ProbeRenderer();
		itsProbeTable = new JTable(itsProbeTableModel.getRowData(),
				itsProbeTableModel.getColName()) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}

			// Override this method to override the default Table cell renderer
			public TableCellRenderer getCellRenderer(int row, int column) {

				// The first column (sequence) and the last (status) keep the default renderer, and
				// every matrix column gets the plus/minus renderer.
				if (column != 0 && column != aNoOfCol - 1) {

					return aProbeRenderer;
				} else {
					return super.getCellRenderer(row, column);
				}
			}
		};
	}

	protected void setLayout() {
		setLayout(new BorderLayout());
		this.add(getProbeScrollPane(), BorderLayout.CENTER);
	}

	private JScrollPane getProbeScrollPane() {
		JScrollPane aScrollPane = new JScrollPane(itsProbeTable);
		return aScrollPane;
	}

	public JTable getTable() {
		return itsProbeTable;
	}

	class ProbeRenderer implements TableCellRenderer {

		private Integer itsValue;

		public ProbeRenderer() {

		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Probe cells must hold Integers. A value of 1 shows "+" and any other value shows
			// "-", on a new label built for each call.
			Integer probeValue = (Integer) value;
			JLabel itsLabel = new JLabel();
			Font itsFont = new Font("monospace", Font.BOLD, 17);
			if (probeValue.intValue() == 1) {
				itsLabel = new JLabel("+", JLabel.CENTER);
			} else {
				itsLabel = new JLabel("-", JLabel.CENTER);
			}
			itsLabel.setFont(itsFont);
			return itsLabel;
		}

	}

}
