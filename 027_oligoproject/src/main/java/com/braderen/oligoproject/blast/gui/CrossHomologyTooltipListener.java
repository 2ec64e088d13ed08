/*
 * Tracks mouse motion over the cross-homology table. Column 1 gets a hand cursor and no tooltip
 * work. Every other column gets the default cursor. For column 4 the renderer's tooltip is set to
 * the cell's comma-separated text, with one item per HTML line. Other columns have their tooltip
 * cleared.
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

class CrossHomologyTooltipListener extends MouseInputAdapter
{
	/**
	 * The parent Object
	 */
	final MicrobCHomologyDlg itsOwner;

	/**
	 * Class Constructor.
	 */
	CrossHomologyTooltipListener(MicrobCHomologyDlg owner)
	{
		itsOwner = owner;
	}

	/**
	 * Changes the cursor shape for column 1 and sets the tooltip of the other cells.
	 */
	public void mouseMoved(MouseEvent event)
	{
		int col = itsOwner.itsCrossHomologyTbl.columnAtPoint(event.getPoint());

		if (col == 1)
		{
			itsOwner.itsCrossHomologyTbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
		else
		{
			int row = itsOwner.itsCrossHomologyTbl.rowAtPoint(event.getPoint());
			// The renderer component is asked for with a null value because it is only used here
			// to set its tooltip text.
			Component comp = itsOwner.itsCrossHomologyTbl.getCellRenderer(row,col)
													.getTableCellRendererComponent(itsOwner.itsCrossHomologyTbl, null,
																					false, false, row, col);

			try
			{
				if (comp instanceof JLabel || comp instanceof JTextField)
				{					
					// Example: the cell text "a,b,c" builds "<HTML>a<BR>b<BR>c<BR>", and the
					// substring below cuts the trailing <BR>.
					if (col == 4)
					{
						String str = (String) itsOwner.itsCrossHomologyTbl.getValueAt(row, col);
						StringTokenizer st = new StringTokenizer(str, ",");

						str = "<HTML>";

						while (st.hasMoreTokens())
						{
							str += st.nextToken() + "<BR>";
						}

						// An empty cell gives no tokens, so lastIndexOf returns -1 and substring
						// throws. A null cell fails in the StringTokenizer. The catch below
						// swallows both cases, and no tooltip is changed.
						str = str.substring(0, str.lastIndexOf("<BR>"));
						((JComponent) comp).setToolTipText(str);
					}
					else
					{
						((JComponent) comp).setToolTipText(null);
					}
				}

			}
			catch (Exception e)
			{
				//Exception will occur if there is no description.
			}

			// Reached for every column except 1, even after the catch has fired, so the cursor is
			// always reset.
			itsOwner.itsCrossHomologyTbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
