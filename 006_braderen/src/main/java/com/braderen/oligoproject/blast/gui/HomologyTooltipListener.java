/*
 * Updates the cross-homology table's cursor and tooltips as the mouse moves. Over column 1 it
 * shows the hand cursor (Cursor type 12). Elsewhere it restores the default cursor (type 0). In
 * column 4 it also sets a multi-line HTML tooltip built from the cell's comma-separated value, and
 * in other columns it clears the tooltip.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.MouseInputAdapter;

class HomologyTooltipListener extends MouseInputAdapter {

	final CrossHomologyDlg crossHomologyDlg;

	HomologyTooltipListener(CrossHomologyDlg crosshomologydlg) {
		super();
		crossHomologyDlg = crosshomologydlg;
	}

	public void mouseMoved(MouseEvent mouseevent) {
		int columnIndex = crossHomologyDlg.itsCrossHomologyTbl
				.columnAtPoint(mouseevent.getPoint());
		if (columnIndex == 1) {
			crossHomologyDlg.itsCrossHomologyTbl.setCursor(new Cursor(12));

		} else {
			int rowIndex = crossHomologyDlg.itsCrossHomologyTbl
					.rowAtPoint(mouseevent.getPoint());
			
			// The tooltip goes on the renderer component returned for this cell, not on the table
			// itself.
			Component component = (crossHomologyDlg.itsCrossHomologyTbl)
					.getCellRenderer(rowIndex, columnIndex)
					.getTableCellRendererComponent(
							crossHomologyDlg.itsCrossHomologyTbl, null, false,
							false, rowIndex, columnIndex);
			try {
				if ((component instanceof JLabel)
						|| (component instanceof JTextField)) {
					if (columnIndex == 4) {

						String value = "";

						value = (String) (crossHomologyDlg.itsCrossHomologyTbl)
								.getValueAt(rowIndex, columnIndex);
						StringTokenizer st = new StringTokenizer(value, ",");
						String temp = "<HTML>";
						while (st.hasMoreTokens()) {
							temp = temp.concat(st.nextToken()).concat(
									"<BR>");

						}
						// Example: "a,b" builds "<HTML>a<BR>b<BR>", and cutting at the last <BR>
						// gives "<HTML>a<BR>b"; an empty value has no <BR>, so substring throws
						// and the catch leaves the tooltip as it was.
						int end = temp.lastIndexOf("<BR>");
						temp = temp.substring(0, end);
						((JComponent) component).setToolTipText(temp);

					} else {
						((JComponent) component).setToolTipText(null);
					}

				}
			} catch (Exception ex) {
			}
			crossHomologyDlg.itsCrossHomologyTbl.setCursor(new Cursor(0));
		}
	}
}
