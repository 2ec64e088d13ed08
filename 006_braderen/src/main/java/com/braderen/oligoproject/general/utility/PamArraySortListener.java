/*
 * A header mouse listener that sends each click's column to the model's PAM Array sort and reports
 * every mouse release to the model, which it holds for its whole life.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//----------------------------
//sort listener for product type = PAM Array.
//----------------------------
	class PamArraySortListener extends MouseAdapter 
	{
		final PDefaultTableModel model;
		public PamArraySortListener(PDefaultTableModel model)
		{
			this.model = model;
		}
		
	    public void mouseClicked(MouseEvent e)
		{
	      // The column is a view index from the header, or -1 when the click lands past the last
	      // column.
	      int col = model.itsTableHeader.columnAtPoint(e.getPoint());
	      model.sortColumnForPamArray(col);
		}
	    
	    public void mouseReleased(MouseEvent e)
	    {
	    	model.mouseRelease();
	    }
	}
