/*
 * Table model for search status rows that shifts view columns 1 to 4 onto the next stored column,
 * so view column c reads and writes stored column c+1, while other columns pass straight through.
 * For the status columns 2 and 4, most stored values are shown as an underlined HTML "Complete"
 * link in place of the stored text.
 */
package com.braderen.oligoproject.pamarray.data;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

/**
 * @code PamArraySearchStatusModel class holds data regarding pamarray search status.
 */
public class PamArraySearchStatusModel extends SearchStatusModel {

    // **********************************<<Constructor>>************************************
    public PamArraySearchStatusModel(Vector columnNames, Vector rowData) {
        super(columnNames, rowData);
    }

    /**
     * Overrides getValueAt().
     *
     * @param  row  Row number
     * @param  col  Col. number
     */
    public Object getValueAt(int row, int col) {
            // Columns 1 and 3 return the stored value unchanged; for example, view column 3
            // returns stored column 4.
            switch (col) {
            case 1:
            case 3: {
                return super.getValueAt(row, col + 1);
            }
            case 2:
            case 4: {
                String s = (String) super.getValueAt(row, col + 1);
                // Only the statuses at SEARCH_STATUS indexes 0 and 3 can show their own text; any
                // other stored status falls to the final else and shows as Complete.
                if (s.equals(IAppParameters.SEARCH_STATUS[3]) ||
                    s.equals(IAppParameters.SEARCH_STATUS[0])) {
                         // In the BLAST column, index 3 is also shown as Complete and only index 0
                         // keeps its text; for example, col equal to BLAST_COLUMN_INDEX with the
                         // index 3 status returns the link.
                         if (col == GUIConstants.BLAST_COLUMN_INDEX &&  !s.equals(IAppParameters.SEARCH_STATUS[0]))
                                return "<HTML><U>" + "Complete" + "</U></HTML>";
                         else
                                return s;
                }else {
                    return "<HTML><U>" + "Complete" + "</U></HTML>";
                }
            }
            default: {
                return super.getValueAt(row, col);
            }
            }
    }

    /**
     * Overrides setValueAt().
     *
     * @param aValue Value
     * @param row Row number
     * @param col Col. number
     */
    public void setValueAt(Object aValue, int row, int col) {
           switch (col) {
                  case 1:
                  case 2:
                  case 3:
                  case 4: {
                       // The first call writes the stored value of col back onto itself, and the
                       // new value goes to col+1 to match the shift used in getValueAt.
                       super.setValueAt(super.getValueAt(row, col), row, col);
                       super.setValueAt(aValue, row, col + 1);
                       break;
                  }
                  default: {
                       super.setValueAt(aValue, row, col);
                       break;
                  }
           }
   }

    //**********************************************************************************
    // 
    // Method to set the mode 
    //
    public void setMode( int itsAppMode ) {
             // Stores the mode in the inherited field; nothing in this class reads it.
             this.itsAppMode = itsAppMode;
    }
    // End of class
    //**********************************************************************************
}
/**************************** End of Class ********************************************/
