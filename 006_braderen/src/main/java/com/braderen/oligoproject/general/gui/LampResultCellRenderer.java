/*
 * Renders each cell of the LAMP multiplex result table by returning the JPanel stored as that
 * cell's value, so the model must hold panels. The selection and focus flags have no effect.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The dialog reference is stored but never read by the rendering method.
 */
class LampResultCellRenderer  implements TableCellRenderer {
	final LAMPMultiplexResultDlg itsLAMPMultiplexResultDlg;
	LampResultCellRenderer(LAMPMultiplexResultDlg lampMultiplexResultDlg){
		itsLAMPMultiplexResultDlg = lampMultiplexResultDlg;
	}

		public Component getTableCellRendererComponent(JTable table,
				  Object value, boolean isSelected, boolean hasFocus, int row, int column){
			return (JPanel)table.getValueAt(row, column);
		}
}
