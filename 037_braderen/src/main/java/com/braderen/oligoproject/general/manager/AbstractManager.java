package com.braderen.oligoproject.general.manager;

import com.braderen.app.report.AppReport;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public abstract class AbstractManager {
	
    protected AppReport itsAppReport;
    protected PrintManager itsPrintManager;
    
    public TableModel itsTableModel;
    public TopFrame itsTopFrame;
    
    
    public final int PRINT_ACTION = 1;
    public final int PRINT_PREF_ACTION = 2;
    public final int PRINT_PREV_ACTION = 3;
    

    /**
     * @param      TopFrame topFrame.
     */
    public AbstractManager(TopFrame topFrame){
        
        itsTopFrame = topFrame;        
    }

    /**
     * Load action 
     */
    abstract public void load();
    
    /**
     * Delete all action 
     */
    abstract public void deleteAll();

    /**
     * Delete action 
     */
    abstract public void delete();
    
    /**
     * Clear action 
     */
    abstract public void clearResults();
        
    /**
     * Export action 
     */
    abstract public void export();

    /**
     * Search action 
     */
    abstract public void search();
    
    
    public PDefaultTableModel getModel(){
        return (PDefaultTableModel)itsTableModel;
    }
    
    
    /**
     * Prepare app report root. 
     */
    public boolean prepareAppReportRoot(List selectedSeqInfo, String sTitle, ProgressBarModel progressBarModel){
        return true;
    }
    
    abstract public void updateReactionCondition(int currentReactionCondition);    
    public void multiplexOligo(int startMultiplexingAtRow, int pairWithRow){

    }
    public void showSecStructure(int row, TableModel model){
        
    }

    
    /**
     * Paginates the report in a background thread while a progress dialog is shown,
     * then runs the requested print action.
     */
    public void generateReport(String sTitle, int emPrintAction){
        
        // Copied into locals so the anonymous thread below can read them; locals captured by an
        // inner class must be effectively final.
        int finalPrintAction = emPrintAction;
        String reportTitle = sTitle;
        final ProgressBarModel progressBarModel = new ProgressBarModel(0, 100);   
        ProgressDlg progressDlg = new ProgressDlg(itsTopFrame, progressBarModel, reportTitle, true);
        // Cancel is disabled, so the thread is expected to run to the end or fail; it never stops
        // halfway on request.
        progressDlg.disableCancelBtn();
        final Thread analyseThread = new Thread(){  
           
            public void run(){  
                try{
                    List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
                    // The first call builds itsAppReport for the head of the list; the
                    // PrintManager is created from it, so this must run before the manager exists.
                    prepareAppReportRoot(selectedSeqInfo, reportTitle, progressBarModel);
 
                    // Now start print job with first sequence (i.e. 0 position in the list)
                    itsPrintManager = new PrintManager(itsAppReport, itsTopFrame);                    
                    itsPrintManager.paginate(progressBarModel);
                    
                    // Remove first element because it's already printed
                    // The rest will be pose to prepare report job
                    while(selectedSeqInfo.size() > 1){
                        selectedSeqInfo.remove(0);                     
                        prepareAppReportRoot(selectedSeqInfo, reportTitle, progressBarModel);
                        // Start of each print job
                        itsPrintManager.setAppReport(itsAppReport);                    
                        // The adapter is refreshed after the new report is set and before
                        // paginating, so pages come from the current sequence.
                        itsPrintManager.updateReportAdapter();
                        itsPrintManager.paginate(progressBarModel);
                    }
                    // Page number headers are written once, after all sequences are paginated, so
                    // totals cover every page.
                    itsPrintManager.updatePageNoHeaders();
                }catch(Exception ex){
                    ex.printStackTrace();
                    // Marked done before the error dialog so the modal progress dialog closes and
                    // the calling thread is not left blocked.
                    progressBarModel.setDone();
                    JOptionPane.showMessageDialog(itsTopFrame, ex.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                    progressBarModel.setDone(); 
                    ex.printStackTrace();
                    return;
                }
                // The done value is set only when the model was not interrupted.
                if(!progressBarModel.isIntrupted()){
                    progressBarModel.updateCurrentValue(30);
                	progressBarModel.setDone();
                }
                return;
            }//run
        };//thread

        analyseThread.setPriority(3);
        analyseThread.start();
        // The dialog is modal, so this call blocks until the progress model is marked done, and
        // only then does the print switch run.
        progressDlg.showDlg();

        // Only initiate print action once paging is done
        switch(finalPrintAction){
	        // The cases compare against instance final fields; the caller must pass 1, 2 or 3. Any
	        // other value skips printing.
	        case PRINT_ACTION:
	        	// If the thread failed before creating the PrintManager, itsPrintManager is null
	        	// or left from an earlier run.
	        	itsPrintManager.print(true);	
        		break;
	        case PRINT_PREF_ACTION:
	        	itsPrintManager.printPreview();  		
	        	break;
	        case PRINT_PREV_ACTION:
	        	itsPrintManager.printPreview();
        		break;
        	default:
        		break;
        }
    }
    
    
    /**
     * This is participated in each primer module to update warning message for DNA primer. Returns warning message
     * Warning message is updated for following cases 
     * 1. both of the primer is less than optimized annealing temperature,        
     * 2. either primer strars less than optimized annealing temperature
     */
    public String updateWarningMessage(AbstractPrimerModule primerModule, int index){
        
        String returnMessage = "";
        String strStartingMessage = "For success at the reaction temperature of ";
        String strEndingMessage = "\u00baC, please increase";
        String strEndingMessageForOnePrimer = " primer concentration.";

        List anntemp = primerModule.getPrimerValuesList(index);
        // An empty list gives an empty string. A non-empty list needs at least three entries:
        // sense temp, anti-sense temp, reaction temp.
        if(anntemp.size() > 0){
            float primer1AnnTemp = new Float(anntemp.get(0).toString());
            float primer2AnnTemp = new Float(anntemp.get(1).toString());
            float reactionCorrectionTemp = new Float(anntemp.get(2).toString());
                        
			// Both below: the lower primer is named. Example 52 and 55 under 58 names sense; equal
			// temps also name sense.
			if(primer1AnnTemp < reactionCorrectionTemp && primer2AnnTemp < reactionCorrectionTemp ){
			    if(primer1AnnTemp > primer2AnnTemp){
				    // Primer 2 has lower anntemp -> Anti-Sense
			        returnMessage = strStartingMessage + reactionCorrectionTemp + strEndingMessage + " anti-sense" + strEndingMessageForOnePrimer;
			    }
			    else{
			        // Primer 1 has lower anntemp -> Sense
			        returnMessage = strStartingMessage + reactionCorrectionTemp + strEndingMessage + " sense" + strEndingMessageForOnePrimer;			        
			    }
						
			}
			else if(primer1AnnTemp < reactionCorrectionTemp){
			    
			    returnMessage = strStartingMessage + reactionCorrectionTemp + strEndingMessage + " sense" + strEndingMessageForOnePrimer;			    
			}
			else if(primer2AnnTemp < reactionCorrectionTemp){
			    
			    returnMessage = strStartingMessage + reactionCorrectionTemp + strEndingMessage + " anti-sense" + strEndingMessageForOnePrimer;	
			}             
        }
        return returnMessage;
    }
    
};
