/*
 * A header mouse listener that sends each click's column to the model's MLPA sort and reports
 * every mouse release to the model.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

	class MlpaSortListener extends MouseAdapter 
	{
		final PDefaultTableModel model;
		public MlpaSortListener(PDefaultTableModel model)
		{
			this.model = model;
		}
		
		public void mouseClicked(MouseEvent e)

		{
			int col = model.itsTableHeader.columnAtPoint(e.getPoint());
			model.sortColumnForMLPA(col);
		}
		
		public void mouseReleased(MouseEvent e)
		{
			model.mouseRelease();
		}
	}
