/*
 * Selection model for a sequence table that refuses rows whose status column holds 1. Each request
 * reads statuses through the table model and narrows the range before passing it to the default
 * selection behaviour.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.general.gui.GuiConstants;

import javax.swing.DefaultListSelectionModel;
import javax.swing.table.TableModel;

	class ADListSelectionModel extends DefaultListSelectionModel
	{
		TableModel itsTableModel = null;
		final ADTopFrame frame;
		int aSeqStatus;
		
		public ADListSelectionModel(ADTopFrame frame, TableModel itsTableModel) {
		  super();
		  this.frame = frame;
		  this.itsTableModel = itsTableModel;
		}
    
		public void setSelectionInterval(int index0, int index1) {

		  if(itsTableModel.getRowCount() > 0) {

        int i;

        // determine if any rows are blocked for selection.
        // A status of 1 marks a sequence that cannot be selected.
        boolean anySelection = true;
        // Stops at the first blocked row, leaving i one past the last allowed row. Example: 2 to 5
        // with row 4 blocked selects 2 to 3; with none blocked, i reaches 6 and 2 to 5 are
        // selected.
        for(i=index0; i<=index1; i++) {

          aSeqStatus = 
            ((Integer)itsTableModel.getValueAt(i, 
                                               GuiConstants.SEQ_STATUS_COL
                                               )).intValue();
          if(aSeqStatus == 1) {
            anySelection = false;
            break;
          }
        }

        // A one-row request on a blocked row selects nothing.
        if((anySelection && (index0 == index1)) || (index0 != index1)) {
          super.setSelectionInterval(index0, i-1);
        }
		  }
		}
		
		public void addSelectionInterval(int index0, int index1)
		{
      int i; 

      for(i=index0; i<=index1; i++) {

        aSeqStatus = 
          ((Integer)itsTableModel.getValueAt(i, 
                                             GuiConstants.SEQ_STATUS_COL
                                             )).intValue();
        // Each unblocked row i adds index0 to i, so a single blocked index adds nothing.
        if(aSeqStatus != 1) {
          super.addSelectionInterval(index0, i);
        }
      }
		}
		
		public void clearSelection()
		{
			super.clearSelection();
		}
	}
