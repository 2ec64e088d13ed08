/*
 * Sorts the table model by whichever header column is clicked, and tells the model each time a
 * mouse button is released.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//------------------------------------------
//  Listeners
//------------------------------------------

	class DefaultSortListener extends MouseAdapter 
	{
		final PDefaultTableModel model;
		public DefaultSortListener(PDefaultTableModel model)
		{
			this.model = model;
		}
		public void mouseClicked(MouseEvent e)
		{
			// columnAtPoint gives -1 for a point past the last column, and that value is passed on
			// as is.
			int col = model.itsTableHeader.columnAtPoint(e.getPoint());
			model.sortColumn(col);
		}
		
		public void mouseReleased(MouseEvent e)
		{
			model.mouseRelease();
		}
}
