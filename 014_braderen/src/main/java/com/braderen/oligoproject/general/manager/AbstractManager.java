package com.braderen.oligoproject.general.manager;

import com.braderen.app.report.AppReport;
import com.braderen.app.report.ReportRoot;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Report;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/*
 * Parent class of all primer manager directly managed by top frame
 *
 */
public abstract class AbstractManager
{
    public final int PRINT_ACTION         = 1;
    public final int PRINT_PREF_ACTION    = 2;
    public final int PRINT_PREV_ACTION    = 3;
    
    protected   TableModel      itsTableModel;
    protected   TopFrame        itsTopFrame;
    protected   AppReport       itsAppReport;
    protected   PrintManager    itsPrintManager;
    // The report root the exporters share: each export adds its app report to it
    private static ReportRoot   itsReportRoot;
    // Print state of the assay reports printAssayReport makes (bd Beacon, FRET, Scorpion,
    // MethyLight and HRM managers): the stored print parameters, the search parameter groups
    // to include (39 none) and whether the BLAST parameters go into the report
    protected   OligoAssayPrintParam itsAssayPrintParam;
    protected   int             itsParamToInclude = 38;
    protected   boolean         isBlastParamToInclude = true;
    
    // Constructor
    public AbstractManager(TopFrame topFrame)
    {
        itsTopFrame = topFrame;
    }

    public static ReportRoot getReportRoot()
    {
        return itsReportRoot;
    }

    public static void setReportRoot(ReportRoot reportRoot)
    {
        itsReportRoot = reportRoot;
    }

    /**
     * Loads the result in the table model
     *
     */
    abstract public void load();
    
    /*
     * Searches the primers
     */
    abstract public void search();

    /*
     * Exports the primers from the model
     */
    abstract public void export();
    
    /*
     * Deletes a set of primers from model
     */
    abstract public void delete();
    
    /*
     * Deletes all primers from model
     */
    abstract public void deleteAll();
    
    /**
     * Clears the results
     * 
     */
    abstract public void clearResults();
    
	/**
	 * Generates the report and directly print it or preview it on screen
	 * @param pbTitle The title of preview or print job
	 * @param action To print preview (on screen) or print (on printer)
	 */
	public void generateReport(String pbTitle, int action)
    {
        // Final copies are needed because the anonymous thread below can only read effectively
        // final locals.
        final String aTitle = pbTitle;
        final int actionType = action;
		final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, 100);
        // The dialog runs on the same progress model that the worker thread updates and marks as
        // done.
        final ProgressDlg aProgDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
                                                    aTitle, true);
        // No cancel button is offered, so the worker thread finishes the report on its own.
        aProgDlg.disableCancelBtn();
        Thread t = new Thread()
        {
            public void run()
            {
                try
                {
                    // The report root and the pagination are built on the worker thread. The print
                    // or preview step below runs after showDlg returns.
                    prepareAppReportRoot(itsTopFrame.getSelectedSeqInfo(),
                            aTitle, aPrgBarModel);
                    itsPrintManager = new PrintManager(itsAppReport, itsTopFrame);
                    itsPrintManager.paginate(aPrgBarModel);
                }
                catch(Exception e)
                {
                	// The model is marked done before the error dialog is shown, so the progress
                	// dialog can close while the message is displayed.
                	aPrgBarModel.setDone();
                    JOptionPane.showMessageDialog(itsTopFrame,
                            e.getLocalizedMessage(),
                            PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                    aPrgBarModel.setDone();
                	e.printStackTrace();
                    return;
                }
                // An interrupted model skips the final progress update and the done call.
                if (aPrgBarModel.isIntrupted())
                    return;
                aPrgBarModel.updateCurrentValue(30);
                aPrgBarModel.setDone();
            }
        };
        // This priority is below Thread.NORM_PRIORITY (5), so the report work yields to the UI.
        t.setPriority(3);
        t.start();
        aProgDlg.showDlg();
        
        // Both PRINT_PREF_ACTION and PRINT_PREV_ACTION open a preview. Any other value does
        // nothing after pagination.
        switch (actionType)
        {
            case PRINT_ACTION:
                itsPrintManager.print(true);
                break;
            case PRINT_PREF_ACTION:
                itsPrintManager.printPreview();
                break;
            case PRINT_PREV_ACTION:
                itsPrintManager.printPreview();
                break;
        }
    }
    
    /**
     * Prints or previews the assay report of the selected sequences with the print parameters
     * last stored
     * @param pbTitle The title of preview or print job
     * @param action PRINT_ACTION or PRINT_PREV_ACTION
     * @param resultTab The result tab of the assay
     * @param paramFile The data file holding the stored print parameters
     * @param newParam The print parameters used when none are stored
     * @param reportName The assay name of the report
     */
    protected void printAssayReport(String pbTitle, int action, int resultTab,
            String paramFile, OligoAssayPrintParam newParam, String reportName)
    {
        isBlastParamToInclude = true;
        itsTopFrame.setSelectedResultTab(resultTab);
        readAssayPrintParam(itsTopFrame.getSelectedSeqInfo(), paramFile, newParam, reportName);
        generateReport(pbTitle, action);
    }

    /**
     * Reads the stored print parameters of the assay report (newParam when none can be read)
     * and puts the project, the first selected sequence and the program into them
     */
    protected void readAssayPrintParam(List selSeqList, String paramFile,
            OligoAssayPrintParam newParam, String reportName)
    {
        Object param = null;
        try
        {
            ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(
                System.getProperty("user.dir") + System.getProperty("file.separator") +
                FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
                paramFile));
            param = inputStream.readObject();
            inputStream.close();
        }
        catch(Exception e)
        {
        }
        itsAssayPrintParam = param == null ? newParam : (OligoAssayPrintParam)param;
        itsParamToInclude = itsAssayPrintParam.getSearchParamToInclude();
        isBlastParamToInclude = itsAssayPrintParam.getIsBlastParamToInclude();
        String projectName = itsTopFrame.getProjectManager().getProjectInfo().getProjectName();
        String selSeqAccNo = ((SelectedSeqInfo)selSeqList.get(0)).getAccNo();
        itsAssayPrintParam.setProjectPrintInfo(
            new ProjectPrintInfo(projectName, selSeqAccNo, PApplication.APP_NAME), reportName);
    }

    /**
     * The end of the assay managers' prepareAppReportRoot: leaves the BLAST parameters out when the
     * first sequence's search used none, builds the report of the selected sequences
     * (fetchDataForXML) and keeps its root in itsAppReport
     * @param seqNo The first selected sequence
     * @param blastUsedFor The BLAST parameter usage of the assay
     */
    protected boolean prepareAssayAppReport(int seqNo, int blastUsedFor, ProgressBarModel prgBarModel,
            List selSeqList)
    {
        if(isBlastParamToInclude && !DBModuleFactory.getBlastParameterModule().isBlastParametersUsed(seqNo, blastUsedFor))
            isBlastParamToInclude = false;

        ReportInfo printParameters = itsAssayPrintParam.getReportInfo(itsParamToInclude, isBlastParamToInclude);
        Report report = null;
        try
        {
            report = fetchDataForXML(printParameters, prgBarModel, selSeqList);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        itsAppReport = ((XMLExporter)(Object)report.getExporter()).getAppReport();
        return true;
    }

    /**
     * Builds the report of the given sequences; the assay managers that call
     * prepareAssayAppReport override it
     */
    protected Report fetchDataForXML(ReportInfo reportInfo, ProgressBarModel prgBarModel,
            List selSeqList) throws Exception
    {
        return null;
    }

    /**
     * Creates the report content root for application
     * @param selSeqList The selected sequences
     * @param parTitle The title of report
     * @param prgBarModel The progress model
     */
    public boolean prepareAppReportRoot(List selSeqList, String parTitle,
            ProgressBarModel prgBarModel)
    {
        // The base class builds no content and always reports success. Subclasses fill
        // itsAppReport here.
        return true;
    }
    
    /**
     * Updates the warning message 
     * @param primerModule The primer module class for which warning message is needed
     * @param tableRowNo The row # for which warning message is requested
     * @return The warning message
     */
    public String updateWarningMessage(AbstractPrimerModule primerModule,
            					int tableRowNo)
    {
        // The result is an empty string when no warning applies or the row has no values.
        String warnMsg = "";
        String warnMsg1 = "For success at the reaction temperature of ";
        String warnMsg2 = "\u00BAC, please increase";
        String warnMsg3a1 = " anti-sense";
        String warnMsg3a2 = " sense";
        String warnMsg3b = " primer concentration.";
		// A non-empty list must hold at least three values: sense concentration, anti-sense
		// concentration and reaction temperature. Each is parsed from toString, so non-numeric
		// text throws NumberFormatException.
		List primerValuesList = primerModule.getPrimerValuesList(tableRowNo);
		if (primerValuesList.size() > 0)
		{
		    float senseConc = new Float(primerValuesList.get(0).toString()).floatValue();
		    float antisenseConc = new Float(primerValuesList.get(1).toString()).floatValue();
		    float revTrTemp = new Float(primerValuesList.get(2).toString()).floatValue();
	
		    // When both are below the temperature, the message names the lower one. Example: sense
		    // 50, anti-sense 45, temperature 55 gives the " anti-sense" text.
		    if (senseConc < revTrTemp && antisenseConc < revTrTemp)
		    {
		        if (senseConc > antisenseConc)
		        {
		            warnMsg = warnMsg1 + revTrTemp + warnMsg2 + 
		                      warnMsg3a1 + warnMsg3b;
		        }
		        else
		        {
		            warnMsg = warnMsg1 + revTrTemp + warnMsg2 + 
		                      warnMsg3a2 + warnMsg3b;
		        }
		    }
		    else if (senseConc < revTrTemp)
		    {
		        warnMsg = warnMsg1 + revTrTemp + warnMsg2 + 
		                  warnMsg3a2 + warnMsg3b;
		    }
		    else if (antisenseConc < revTrTemp)
		    {
		        warnMsg = warnMsg1 + revTrTemp + warnMsg2 + 
		                  warnMsg3a1 + warnMsg3b;
		    }
		}
        return warnMsg;
    }
    
    /**
     * Shows the secondary structure of primers
     * @param tableRowNo The row # for which structure is needed
     * @param tableModel The model where primers are stored
     */
    public void showSecStructure(int tableRowNo, TableModel tableModel)
    {
    	//TODO: write the code to show the secondary structure
    }
    
    /**
     * @return The model where primers are stored
     */
    public PDefaultTableModel getModel()
    {
        // The cast fails unless subclasses store a PDefaultTableModel in itsTableModel.
        return (PDefaultTableModel)itsTableModel;
    }
    
    public void multiplexOligo(int tableModelRow, int mto)
    {
    	//TODO: write the multiplex logic here
    }
}
