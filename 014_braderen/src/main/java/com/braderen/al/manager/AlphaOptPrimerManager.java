/*
 * Shows alternate primers for the first selected sequence, and exports primer data for the
 * selected sequences. In the alternate view, a confirmed choice can change that sequence's primer
 * search status, both in the database and in the summary table, before the results are redrawn.
 * Export runs on a worker thread while a progress dialog is shown. The export sorts sequences by
 * the status in the summary table's primer column into error, not-searched and searched groups,
 * and each group goes out through its own query. Search, manual primer entry and report generation
 * do nothing here.
 */
package com.braderen.al.manager;

import com.braderen.al.gui.ExportDlg;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.manager.AssayPrimerManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * AlphaOptPrimerManager - Manages the Optimal Primer option.
 *
 */
public class AlphaOptPrimerManager extends AssayPrimerManager {

   
	
	/**
	 * Constructor.
	 */
	public AlphaOptPrimerManager( TopFrame aTopFrame) 
	{
		// The alpha primer module is handed to the superclass; the export path asks the factory
		// for the module again instead of using the inherited field.
		super(aTopFrame, DBModuleFactory.getAlphaPrimerModule(), 0);
	}
	
	/**
	 * Show the alternate primers.
	 */
	public void showAlternetResults()
	{
		// The wait cursor is reset at the end of the method whether or not any sequence is
		// selected.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if(!aSelSeqList.isEmpty())
		{
			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);

			// Only the first selected sequence is used, even when several are selected.
			SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSelSeqList.get(0);
			int aSeqNo = aSelSeqInfo.getSeqNo();
			itsPrimerModule.getPrimerPairNum(aSeqNo);
			ResultSet aResultSet = itsPrimerModule.getAlternateRS(aSeqNo);

			Vector aPrimerColumnName =getColNameVector();
			Vector aPrimerRow = new Vector();
			// The model is built on the row Vector first, and the result rows are then appended to
			// that same Vector.
			PDefaultTableModel aPrimerTableModel = new PDefaultTableModel(aPrimerRow, aPrimerColumnName);
			aPrimerRow.addAll(getRowVector(aResultSet));
			
			AlternateOligoDlg aAlternateDlg = new AlternateOligoDlg(itsTopFrame, 
				MSGBundle.getValue("ALTPRIMER_DLG_TITLE"), aPrimerTableModel, this, 
				FileBundle.getValue("PRIMER_RESULT"), FileBundle.getValue("ALL_PRIMERS_HELP_INDEX"), 
				true, 0);

			aAlternateDlg.getTable();
			int aReturn = aAlternateDlg.showDialog();
			// A return value of 0 from the dialog is taken as the user confirming a choice; any
			// other value leaves everything unchanged.
			if (aReturn == 0)
			{
				TableModel aSummaryTableModel = itsTopFrame.getSearchStatusTable().getModel();
				// Column 10 of the chosen row is read as an Integer primer number.
				Integer aPrimerNo = (Integer)aPrimerTableModel.getValueAt(aAlternateDlg.getSelectedRow(), 10);
				// The new status is derived from the rating level chosen in the dialog. The
				// database and the summary cell are written only when it differs from the current
				// cell text.
				String aNewStatus = SequenceUtil.searchStatusFor(aAlternateDlg.getRatingLvl());
				
				// If the new status is not equal to the current status!
				if (!((String)aSummaryTableModel.getValueAt(aSelSeqInfo.getTableIndex(), 
					GUIConstants.PRIMER_COLUMN_INDEX)).equals(aNewStatus)) {

					// Update the search status in the database.
					PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "PRIMERSEARCHSTATUS", aNewStatus);

					// Update the search status in the summary table.
					aSummaryTableModel.setValueAt(aNewStatus, aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
				}
				
				// Update the primer table.
				itsTopFrame.showResultsPerSeq();
			}
		}

		// Reset cursor.
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
		
    /*
     * Fetches the primer data of the selected sequences and exports it,
     * in batches of 100 sequences for the searched ones.
     */
    protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aProgressModel, List aSelSeqList) throws Exception
    {
        // One Export instance receives every group in turn, so all rows go to the same output.
        Export aExport = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(), aExportInfo.getHeaderList(),
                aProgressModel);
        List aSeqParameter = aExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
        List aPrimerParameter = aExportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));
        // The searched query selects the sequence columns followed by the primer columns.
        List aPrimerFullParameter = new ArrayList();
        aPrimerFullParameter.addAll( aSeqParameter );
        aPrimerFullParameter.addAll( aPrimerParameter );
        List aErrorParameter = new ArrayList();
        aErrorParameter.addAll( aSeqParameter );
        // The error and not-searched queries get only the sequence columns plus one literal text
        // column that labels each row.
        aErrorParameter.add(" Error ");
        List aNotPerformParameter = new ArrayList();
        aNotPerformParameter.addAll( aSeqParameter );
        aNotPerformParameter.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");

        List aSearchedSeqNo = new ArrayList();
        List aErrorSeqNo = new ArrayList();
        List aNotPerformSeqNo = new ArrayList();

        // The grouping follows the summary table's primer column. A status equal to
        // SEARCH_STATUS[3] goes to errors, one equal to SEARCH_STATUS[0] goes to not-searched, and
        // any other status counts as searched.
        for( SelectedSeqInfo aSelSeqInfo : (List<SelectedSeqInfo>) aSelSeqList )
        {
            String aStatus = (String) itsTopFrame.getSearchStatusTable().getModel().
                    getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);

            if( aStatus.equals( IAppParameters.SEARCH_STATUS[3] ) )
                aErrorSeqNo.add( aSelSeqInfo.getSeqNoObj() );
            else if( aStatus.equals( IAppParameters.SEARCH_STATUS[0] ) )
                aNotPerformSeqNo.add( aSelSeqInfo.getSeqNoObj() );
            else
                aSearchedSeqNo.add( aSelSeqInfo.getSeqNoObj() );
        }

        if(aSearchedSeqNo.size() > 0)
        {
            // Searched sequences are queried in slices of 100. For example, 250 sequences give the
            // ranges 0–100, 100–200 and 200–250. An interruption stops the loop only between
            // slices.
            for (int i = 0; i < aSearchedSeqNo.size() && !aProgressModel.isIntrupted(); i += 100)
            {
                List aSubList = new ArrayList();
                // The slice is copied into a new list rather than passing the subList view itself.
                aSubList.addAll( aSearchedSeqNo.subList(i, Math.min(i + 100, aSearchedSeqNo.size())));
                aExport.exportProps( DBModuleFactory.getAlphaPrimerModule()
                        .getExportRS(aPrimerFullParameter, aSubList));
            }
        }

        // Unlike the searched group, the error and not-searched groups are each exported in a
        // single call, and they still run after an interrupted batch loop.
        if( aErrorSeqNo.size() > 0 )
            aExport.exportSearchMessage( DBModuleFactory.getAlphaPrimerModule()
                    .getExportErrorRS(aErrorParameter, aErrorSeqNo));

        if( aNotPerformSeqNo.size() > 0 )
            aExport.exportSearchMessage( DBModuleFactory.getAlphaPrimerModule()
                    .getExportNotPerfRS(aNotPerformParameter, aNotPerformSeqNo));

        // Completion is signalled once, after every non-empty group has been exported.
        aExport.exportComplete();
    }
     
	/*
	 * Dummy Methods 
	 */
	public void search()
	{
		
	}
	
	/**
	 * Like search, this does nothing for the optimal primer option.
	 */
	public void addManualPrimer()
	{
		
	}
	
	
    public void generateReport()
    {
    	// Do Nothing. 
    }
    
    /*
     * Export the Primer Data.
     */
    @Override
    public void export()
    {
        // Initialize.
        itsTopFrame.setSelectedResultTab( GUIConstants.PRIMER_TAB );
        final ExportDlg aPrimerExportDlg = new ExportDlg( itsTopFrame, 0 );
        // The selection is captured before the dialog opens, so the worker exports exactly these
        // sequences.
        final List aSelSeqList = itsTopFrame.getSelectedSeqInfo();

        // Export the result.
        if( aPrimerExportDlg.showDlg() == 0 )
        {
            // Initialize the progress model.
            final ProgressBarModel aPrgBarModel = new ProgressBarModel( 0, aSelSeqList.size() );
            // The progress range runs from 0 to the number of selected sequences.
            final ProgressDlg aProgressDlg = new ProgressDlg( itsTopFrame, aPrgBarModel, MenuBundle.getValue( "EXPORT_PRIMER_TITLE" ), true );

            // Initialize the thread.
            Thread aThread = new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // The export settings are read inside the worker after the dialog has
                        // returned 0.
                        ExportInfo aExportInfo = aPrimerExportDlg.getExportInfo();
                        fetchDataAndExport( aExportInfo, aPrgBarModel, aSelSeqList );
                    }
                    catch (Exception aExcep)
                    {
                        // On failure, the progress model is marked done both before and after the
                        // error message. The return then skips the final setDone below.
                        aPrgBarModel.setDone();
                        JOptionPane.showMessageDialog( itsTopFrame, aExcep
                                .getLocalizedMessage(), PApplication.APP_TITLE,
                                JOptionPane.ERROR_MESSAGE );
                        aPrgBarModel.setDone();
                        aExcep.printStackTrace();
                        return;
                    }
                    // This marks the progress model done on the success path.
                    aPrgBarModel.setDone();
                }
            };

            // Start the thread.
            aThread.start();
            // The progress dialog is shown only after the worker starts, so the export runs while
            // it is on screen.
            aProgressDlg.showDlg();
        }
    }

}
