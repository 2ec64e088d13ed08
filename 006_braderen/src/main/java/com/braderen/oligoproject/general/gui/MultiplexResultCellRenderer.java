/*
 * Renders each multiplex result table cell by returning the JPanel held as the cell value, so the
 * table model must store panels. Selection and focus are ignored.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class MultiplexResultCellRenderer  implements TableCellRenderer {
	final MultiplexResultDlg itsMultiplexResultDlg;
	MultiplexResultCellRenderer(MultiplexResultDlg multiplexResultDlg){
		itsMultiplexResultDlg = multiplexResultDlg;
	}

		public Component getTableCellRendererComponent(JTable table,
				  Object value, boolean isSelected, boolean hasFocus, int row, int column){
			return (JPanel)table.getValueAt(row, column);
		}
 }
