/*
 * Abstract base for primer result tables: refreshTable loads the primer rows of the first selected
 * sequence from the data source into the result model, or an empty list when that sequence's
 * primer status cell equals SEARCH_STATUS[3]; clearTable deletes all rows.
 */
package com.braderen.oligoproject.primer.search2;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDbBase;

import java.util.Vector;

/**
 * <p>This class displays the table for primer results.</p>
 * <p>This is the base class for the primer results tables.</p>
 */
public abstract class PrimerResultsBase
    extends PrimerResultPanel
{
    protected AssayPanel assayPanel;


    public void setAssayPanel(AssayPanel panel)
    {
        assayPanel = panel;
    }


    public PrimerResultsBase(TopFrame aFrame,
                             PrimerDbBase dataSource,
                             int tblType)
    {
        super(aFrame, dataSource, tblType);
    }


    @Override
    public void refreshTable() {
        // The status table is fetched again on each refresh.
        searchStatusTable = itsTopFrame.getSearchStatusTable();
        // Only the first selected sequence is shown, and an empty selection list makes get(0)
        // throw.
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);

        // load the primers unless the primer search failed
        Vector v = new Vector();
        // The cell must hold a non-null String, or the cast or equals call throws.
        if (!(((String)searchStatusTable.getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX)).equals(IAppParameters.SEARCH_STATUS[3]))){
            v = primerDataSource.getPrimerRows(seqInfo.getSeqNo());
        }
        ((PDefaultTableModel)resultModel).setModel(v);
    }


    @Override
    public void clearTable()
    {
        ((PDefaultTableModel)resultModel).deleteAllRows();
    }


}
