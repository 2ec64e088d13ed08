package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * If the mouse key is clicked on the table header then it is sorted as per the
 * column clicked
 */
class GroupSeqMouseListener implements MouseListener {
    final PamArrayGroupSeqPanel panel;
    GroupSeqMouseListener(PamArrayGroupSeqPanel seqPanel){panel = seqPanel;}

	@Override
	public void mouseClicked(MouseEvent me) {
		// Any click on the header picks the column under the pointer as the sort column.
		panel.itsColumnToSort = panel.getTable().columnAtPoint(me.getPoint());
        
		panel.isSorted = true;
		
		//if the column has been sorted earlier it toggles the sort direction
		switch (panel.itsColumnToSort) {
        case 0:
        	panel.isUpAccNo = !panel.isUpAccNo;
            break;

        case 1:
        	panel.isUpStatus = !panel.isUpStatus;
            break;
            
        case 2:
        	panel.isUpSeqCount= !panel.isUpSeqCount;
            break;
            
        default: {
            break;
        }
    }
        
		//sort the table
		panel.sort();
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		panel.setHeaderToolTips(e);
	}
	@Override
	public void mouseExited(MouseEvent e) {
	}
	@Override
	public void mousePressed(MouseEvent e) {
	}
	@Override
	public void mouseReleased(MouseEvent e) {
	}
}
