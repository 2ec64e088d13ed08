/*
 * Base for managers that hold a table model, the top frame, a report and a print manager, with
 * abstract load, search, delete, deleteAll, clearResults and export for subclasses to fill in.
 * generateReport starts a worker thread that builds the report and paginates it while a progress
 * dialog is shown, then prints or previews it according to the action code. The worker and the
 * dialog share a ProgressBarModel, and the worker also sets itsPrintManager, which the caller's
 * thread reads afterwards. The two updateWarningMessage overloads turn three concentration values
 * from a primer module into warning text.
 */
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

public abstract class AbstractManager
{
    /**
     * These three values are the action codes that generateReport's switch tests: 1 prints, while
     * 2 and 3 both open the print preview.
     */
    public final int PRINT_ACTION = 1;
    public final int PRINT_PREF_ACTION = 2;
    public final int PRINT_PREV_ACTION = 3;
    
    /**
     * Stored as the general TableModel interface, but getModel casts it to PDefaultTableModel, so
     * a subclass that assigns another model type makes getModel throw ClassCastException.
     */
    protected TableModel itsTableModel; 
    protected TopFrame itsTopFrame;
    /**
     * Read by generateReport right after prepareAppReportRoot and handed to a new PrintManager, so
     * it must be filled by that call or earlier.
     */
    protected AppReport itsAppReport;
    protected PrintManager itsPrintManager;
    
    
    //////////////////////////////////////////////////////////////////////////////////
    public AbstractManager(TopFrame aTopFrame)
	{
		itsTopFrame = aTopFrame;
	}
    //////////////////////////////////////////////////////////////////////////////////    
	public abstract void load();
    //////////////////////////////////////////////////////////////////////////////////
	public abstract void search();
	public abstract void delete();
	public abstract void deleteAll();
	public abstract void clearResults();
	public abstract void export();
	public PDefaultTableModel getModel()
    {
	    return (PDefaultTableModel)itsTableModel;
	}
	//////////////////////////////////////////////////////////////////////////////////	
	public boolean prepareAppReportRoot(List aSelSeqInfoList, String aTitle, 
	                                  ProgressBarModel aPrgBarModel)
	{
	    // The base version builds nothing and reports success; generateReport ignores the result
	    // and reads itsAppReport afterwards, so an override must set itsAppReport for pagination
	    // to have a report.
	    return true;
	}
	//////////////////////////////////////////////////////////////////////////////////	
	public void generateReport(String aTitle, int anAction)
	{
	    // The parameters are copied into finals so the anonymous worker thread can read them.
	    final String aTitl = aTitle;
	    final int anAct = anAction;
	    // The worker reports into this 0 to 100 model, and the dialog shows the same model.
	    final ProgressBarModel aPrgModel = new ProgressBarModel(0, 100);
	    final ProgressDlg aPrg = new ProgressDlg(itsTopFrame, aPrgModel, aTitl, true);
	    aPrg.disableCancelBtn();
	    final Thread aThread = new Thread() {
	        public void run() {
	            try {
	                // This runs off the calling thread: the subclass builds the report root from
	                // the current selection, then a fresh PrintManager paginates it and reports
	                // into the shared model.
	                prepareAppReportRoot(itsTopFrame.getSelectedSeqInfo(), aTitl, aPrgModel);
	                itsPrintManager = new PrintManager(itsAppReport, itsTopFrame);
	                itsPrintManager.paginate(aPrgModel);
	            } catch (Exception e) {
	                // On any failure the model is marked done and the localized error text is
	                // shown, and then the thread ends before the final progress update.
	                aPrgModel.setDone();
                    JOptionPane.showMessageDialog(itsTopFrame, e.getLocalizedMessage(), 
                                                  PApplication.APP_TITLE, 
                                                  JOptionPane.ERROR_MESSAGE);
	                aPrgModel.setDone();
                    e.printStackTrace();	                
                    return;
	            }

	            // If the model reports an interruption, the thread ends here without the final
	            // update and without marking the model done.
	            if (aPrgModel.isIntrupted())
		            return;
	            
	            aPrgModel.updateCurrentValue(30);
	            aPrgModel.setDone();
	        }
	    };
	    // Priority 3 is below Thread.NORM_PRIORITY, which is 5.
	    aThread.setPriority(3);
	    aThread.start();
	    // The switch below reads itsPrintManager, which the worker sets, so it relies on showDlg
	    // returning only after the worker has finished.
	    aPrg.showDlg();
	    
	    switch (anAct) {
		case 1:
		    itsPrintManager.print(true);
		    break;
            case 2:
                itsPrintManager.printPreview();
                break;
            case 3:
                itsPrintManager.printPreview();
                break;
        }
	}	
	//////////////////////////////////////////////////////////////////////////////////
	public String updateWarningMessage(AbstractPrimerModule aPrimMod, int anIndex)
	{
	    // With an empty value list no test runs and the empty string is returned.
	    String wrnMsg = "";
	    String degStr1 = "For success at the reaction temperature of ";
	    // degStr2 carries the unit text that follows the temperature value in each message.
	    String degStr2 = "\272C, please increase";
        String degStr3 = " primer concentration.";
	    
	    // A non-empty list must hold at least three entries whose text parses as a float: sense,
	    // anti-sense, and the value both are compared with. Fewer entries throw
	    // IndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
	    List primerList = aPrimMod.getPrimerValuesList(anIndex);
        
	    if (primerList.size() > 0) {
	        float floSensConc = (new Float((primerList.get(0)).toString())).floatValue();
	        float floAnSensConc = (new Float((primerList.get(1)).toString())).floatValue();
	        float floTRealConc = (new Float((primerList.get(2)).toString())).floatValue();
	        // The tests run from the combined case down, so when both values are low only the
	        // combined message is returned. Example: sense 0.2, anti-sense 0.5 and threshold 0.3
	        // fail this test and pass the next, which gives the sense-only message. The
	        // comparisons are strict, so equal values never warn.
	        if (floSensConc < floTRealConc && floAnSensConc < floTRealConc) {
	            wrnMsg = degStr1 + floTRealConc + degStr2 + " concentration of " +
	                     	"either or both primers.";
	            return wrnMsg;
	        }
	        if (floSensConc < floTRealConc) {
		        wrnMsg = degStr1 + floTRealConc + degStr2 + " sense" + degStr3;
		        return wrnMsg;
	        }
	        if (floAnSensConc < floTRealConc) {
		        wrnMsg = degStr1 + floTRealConc + degStr2 + " anti-sense" + degStr3;
		        return wrnMsg;
	        }
	    }
	    
	    return wrnMsg;	    
	}
	
	
	public String updateWarningMessage(AbstractPrimerModule aPrimMod, int anIndex, int anAllternetsIndex)
	{
		// The checks, messages and preconditions match the two-argument overload; only the values
		// come from getPrimerValuesList(anIndex, anAllternetsIndex).
		String wrnMsg = "";
	    String degStr1 = "For success at the reaction temperature of ";
	    String degStr2 = "\272C, please increase";
        String degStr3 = " primer concentration.";

        List primerList = aPrimMod.getPrimerValuesList(anIndex, anAllternetsIndex);
        
        if(primerList.size()>0)
        {
	        float floSensConc = (new Float((primerList.get(0)).toString())).floatValue();
	        float floAnSensConc = (new Float((primerList.get(1)).toString())).floatValue();
	        float floTRealConc = (new Float((primerList.get(2)).toString())).floatValue();
	        if(floSensConc<floTRealConc&&floAnSensConc<floTRealConc)
	        {
	            wrnMsg = degStr1 + floTRealConc + degStr2 + " concentration of " +
	                    	"either or both primers.";
		        return wrnMsg;
	        }
	        if(floSensConc<floTRealConc)
	        {
		        wrnMsg = degStr1 + floTRealConc + degStr2 + " sense" + degStr3;
		        return wrnMsg;
	        }
	        if(floAnSensConc<floTRealConc)
	        {
		        wrnMsg = degStr1 + floTRealConc + degStr2 + " anti-sense" + degStr3;
		        return wrnMsg;
	        }
        }
	    
	    return wrnMsg;
	}
}
