/*
 * A header mouse listener that sends each click's column to the model's SYBR primer sort and
 * reports every mouse release to the model, which it holds for its whole life.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//--------------------------------
//sort listener for product type = sybr Green primer.
//-------------------------------
	class SybrPrimerSortListener extends MouseAdapter 
	{
		final PDefaultTableModel model;
		public SybrPrimerSortListener(PDefaultTableModel model)
		{
			this.model = model;
		}
		
		public void mouseClicked(MouseEvent e)
		{
			// The column is a view index from the header, or -1 when the click lands past the last
			// column.
			int col = model.itsTableHeader.columnAtPoint(e.getPoint());
			model.sortColumnForSYBRPrimer(col);
		}
		  
		public void mouseReleased(MouseEvent e)
		{
			model.mouseRelease();
		}
	}
