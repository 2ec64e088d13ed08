/*
 * Table model that reads view columns 1 to 4 from one place to the right in the underlying data.
 * It shows the status columns either as raw text or as an underlined HTML "Complete".
 */
package com.braderen.neat.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

public class NEATSearchStatusModel extends SearchStatusModel
{
    public NEATSearchStatusModel (Vector aRowData, Vector aColumnNames)
    {
        super (aRowData, aColumnNames);
    }

    /*
     * 0    AcccessionNo
     */
    public Object getValueAt(int aRow, int aColumn)
    {
        // Example: view column 3 returns underlying column 4 unchanged, while view column 2 reads
        // column 3 and casts it to a String status.
        switch (aColumn)
        {
            case 1 :  
            case 3 :
                return super.getValueAt(aRow, aColumn+1);
                
            case 2 : 
            case 4:                
                String status = (String)super.getValueAt(aRow, aColumn+1);
                // Statuses SEARCH_STATUS[0] and [3] are shown as they are, except that [3] in the
                // column equal to GUIConstants.BLAST_COLUMN_INDEX becomes "Complete". Every other
                // status shows as "Complete".
                if (status.equals(IAppParameters.SEARCH_STATUS[3]) || status.equals(IAppParameters.SEARCH_STATUS[0]))
                {
                    if (aColumn == GUIConstants.BLAST_COLUMN_INDEX && !status.equals(IAppParameters.SEARCH_STATUS[0]))
                        return  "<HTML><U>Complete</U></HTML>";
                    else
                    return status;
                }
                else
                    return "<HTML><U>Complete</U></HTML>";
        }
        return super.getValueAt(aRow, aColumn);
    }
    public void setValueAt(Object aValue, int aRow, int aColumn)
    {
        switch (aColumn)
        {
            case 1 :
            case 2 :
            case 3 :
            case 4 :
                // Writes the cell's current value back, then stores the new value one column to
                // the right, matching the shift used in getValueAt.
                Object curStatus = super.getValueAt(aRow, aColumn);
                super.setValueAt(curStatus, aRow, aColumn);
                super.setValueAt(aValue, aRow, aColumn+1);
                break;
            default:
                super.setValueAt(aValue, aRow, aColumn);
                break;
        }
    }

    public void setMode(int mode)
    {
        itsAppMode = mode;
    }

}
