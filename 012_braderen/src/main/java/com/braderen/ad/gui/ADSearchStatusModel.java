package com.braderen.ad.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

public class ADSearchStatusModel extends SearchStatusModel {

  TopFrame itsTopFrame;

  /**
   * Constructor to get the column headers and column data types
   * @param p_columnTypes columnDataTypes
   * @param p_headers columnHeaders
   * @param topFrame reference of the parent frame
   */
  public ADSearchStatusModel(Vector p_columnTypes,Vector p_headers,PPTopFrame topFrame) {
    super(p_columnTypes,p_headers);
    itsTopFrame=topFrame;
  }

  /**
     * method to return the seqtabledata for particular cell
     * @param p_rowIndex row index of the data required
     * @param p_columnIndex column index of the data required
     * @return Object the data for  particular cell
     */
    public Object getValueAt(int p_rowIndex, int p_columnIndex) {
       if (p_columnIndex == GUIConstants.BLAST_COLUMN_INDEX) {
            // Cast assumes the BLAST column always holds a String; a null value throws on the
            // equals call below.
            String val = (String) super.getValueAt(p_rowIndex,
                                                   p_columnIndex);

            // Any status other than SEARCH_STATUS[0] is shown as an underlined "Complete" link, so
            // the raw status text never appears in this column.
            if (!val.equals(IAppParameters.SEARCH_STATUS[0]))
              return "<HTML><U>Complete</U></HTML>";
            else
              return val;
          }
          else
            return super.getValueAt(p_rowIndex,
                                                   p_columnIndex);

        }

        /**
         * Delegates the sort request to the superclass
         * @param p_column the column index where sort is requested
         * @return int the column index returned by the superclass
         */
        public int sortColumn(int p_column) {

            // Kept only to delegate; the column index comes back from the superclass unchanged.
            int returnIndex = super.sortColumn(p_column);
            return returnIndex;

        }
}
