package com.braderen.oligoproject.msa.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Refreshes the header tooltip as the mouse moves, since tooltips depend on the column under the
 * pointer.
 */
class HeaderToolTipListener extends MouseMotionAdapter {

		final  AlignedSubSeqPanel panel;

		public HeaderToolTipListener(final AlignedSubSeqPanel panel) {
			super();
			this.panel=panel;
			
		}
		/***************************************************************************
		 * Method Name : mouseMoved
		 * 
		 * Description : Updates the context tooltip help on header 
		 * @param arg0 the mouse event
		 * 
		 ***************************************************************************/

		@Override
		public void mouseMoved(final MouseEvent arg0) {
			panel.setHeaderToolTips(arg0);
		}
	}
