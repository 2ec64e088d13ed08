package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDaoBase;

import java.util.Vector;

/**
 * An abstract {@code PrimerTablePanel} that displays the primers designed for the
 * sequence selected in an {@code AssayPanel}.
 */
public abstract class AbstractPrimerTablePanel extends PrimerTablePanel {
    
    /* The AssayPanel this panel is attached to. */
    protected AssayPanel assayPanel;
    
    
    /**
     * Stores the assay panel for subclasses; finishAnalysis reads parentAssayPanel instead.
     */
    public void setAssayPanel(AssayPanel  assayPanel)  {
              this.assayPanel = assayPanel;
    }
    
    /**
     * Constructs a {@code AbstractPrimerTablePanel} from the specified {@code TopFrame}, {@code
     * PrimerDaoBase} and the specified primer type.
     *
     * @param parent the TopFrame to be used.
     * @param primerDao the PrimerDaoBase to be used.
     * @param primerType the primer type to be used.
     */
    
    public AbstractPrimerTablePanel( TopFrame parent, PrimerDaoBase primerDao, int primerType )  {
            // The primer type is passed through unchanged to PrimerTablePanel.
            super( parent, primerDao, primerType );
	} //AbstractPrimerTablePanel
    
   /**
    * Finish designing primer pairs and continue to display primer pairs.
    */ 
    @Override
    public void finishAnalysis()  {
            	      
            // The status table comes from parentAssayPanel, while the assayPanel field set through
            // setAssayPanel is not read here.
            searchStatusTable = parentAssayPanel.getSearchStatusTable();
	    
	    // Get the SelectedSeqInfo object of the first selected sequence
	    SelectedSeqInfo seqInfo = (SelectedSeqInfo) parentAssayPanel.getSelectedSeqInfo().get(0);

	    Integer seqNo;
	    // Use the selected aligned sequence, if there is one
	    if( parentAssayPanel.isAligedSeqSelected() )  {
		int row = parentAssayPanel.getAlignedSeqInfoPanel().getTable().getSelectedRow();

		// No selected row gives -1, so this clamps it to the first row.
		if( row < 0 )
		    row = 0;

		// With an aligned sequence selected, a SelectedSeqInfo is built from the alignment sequence number
		// alone, so its row index and other fields are the constructor defaults rather than values
		// from the selection list.
		seqNo = new Integer( parentAssayPanel.getALNSelectedSeqNo() );
		seqInfo = new SelectedSeqInfo( seqNo,   seqNo + "",  0, 0, 0, "", new CDSInfo() );
	    }

	    // Load the results unless the search failed for this sequence
	    Vector vtResults = new Vector();
	    // A sequence whose status cell holds the failed status (SEARCH_STATUS[3]) gets an empty
	    // result vector, which clears the table instead of loading stored primers.
	    if(   !searchStatusTable.getModel().getValueAt(   seqInfo.getTableIndex(),  GUIConstants.PRIMER_STATUS_COL ).equals( PrimerConstants.labelNames[3] ) )
		vtResults = primerDao.getPrimerRows(  seqInfo.getSeqNo() );

            ( (PDefaultTableModel) tableModel ).setModel(  vtResults );
    } // finishAnalysis
    

 
    /**
     * Get the primer pair table, etc ready for subsequent primer pair results.
     */
    @Override
    public void cleanUp()  {
          ( (PDefaultTableModel) tableModel ).deleteAllRows();         
    } // cleanUp


} //AbstractPrimerTablePanel
