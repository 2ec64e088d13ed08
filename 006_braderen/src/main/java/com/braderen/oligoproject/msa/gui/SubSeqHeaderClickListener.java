package com.braderen.oligoproject.msa.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

	/**
	 * Header listener for AlignedSubSeqPanel; it flips the clicked column's direction before
	 * sorting.
	 */
	class SubSeqHeaderClickListener implements MouseListener {

		final AlignedSubSeqPanel panel;

		SubSeqHeaderClickListener(final AlignedSubSeqPanel panel) {
			this.panel=panel;
		}

		/***************************************************************************
		 * Method Name : mouseClicked
		 * 
		 * Description : Toggles the sort direction of the clicked column and sorts
		 * @param arg0 the mouse event
		 * 
		 ***************************************************************************/
		@Override
		public void mouseClicked(final MouseEvent arg0) {

			panel.itsColumnToSort = panel.getTable().columnAtPoint(arg0.getPoint());
			// Also stored in the shared static so other code can see the last sort column.
			AlignedSubSeqPanel.COLUMN_TO_SORT = panel.itsColumnToSort;
			// Enables sort(), which returns early until the first click.
			panel.isSorted = true;
			switch (panel.itsColumnToSort) {
			case AlignedSubSeqPanel.ALIGNED_SEQNO_COL_INDEX: {
				panel.isUpAccNo = !panel.isUpAccNo;
			}
				break;
			// The Beacon, TaqMan and probe index constants are all 1, so one case covers them.
			case AlignedSubSeqPanel.ALIGNED_BEACON_COL_INDEX: {
				panel.isUpProbe = !panel.isUpProbe;
			}
				break;
			case AlignedSubSeqPanel.ALIGNED_BEACON_PRIMER_COL_INDEX: {
				panel.isUpPrimer = !panel.isUpPrimer;
			}
				break;
			case AlignedSubSeqPanel.ALIGNED_BLAST_COL_INDEX: {
				panel.isUpBlast = !panel.isUpBlast;
			}
				break;
			default:
				break;
			}
			panel.sort();
		}
		/***************************************************************************
		 * Method Name : mouseEntered
		 * 
		 * Description : calls setHeaderToolTips of the panel
		 * @param arg0 the mouse event
		 ***************************************************************************/

		@Override
		public void mouseEntered(final MouseEvent arg0) {
			panel.setHeaderToolTips(arg0);
		}

		@Override
		public void mouseExited(final MouseEvent arg0) {
		}

		@Override
		public void mousePressed(final MouseEvent arg0) {
		}

		@Override
		public void mouseReleased(final MouseEvent arg0) {
		}

	}// End of Class SubSeqHeaderClickListener
