/*
 * Base for analysis tasks that load, analyze and print results behind a progress dialog.
 * runWithProgress creates a shared progress counter and starts an AnalysisThread. That thread
 * checks the selection, builds a PrintManager from report and frame into printer, and paginates
 * it. The dialog is then shown, and once it returns the task prints or previews by mode.
 * Subclasses supply the six lifecycle steps, while checkSelection, updateProgress and
 * setTableModel are hooks they may override. buildConcentrationAdvice turns a primer pair's stored
 * concentration conditions into one advice sentence.
 */
package com.braderen.oligoproject.general.task;

import com.braderen.app.report.AppReport;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDaoBase;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.util.List;

import javax.swing.table.TableModel;

public abstract class AnalysisTask {

	public  TableModel   tableModel;
	
	protected AppReport           report;
    /**
     * Assigned by AnalysisThread during runWithProgress and read afterwards by its print switch;
     * report is handed to that PrintManager.
     */
    protected PrintManager        printer;

	public    TopFrame                  frame;                     // Main frame of the application.

    // Print actions taken by runWithProgress.
	public final int  MODE_1 = 1, MODE_2 = 2, MODE_3 = 3;

    public AnalysisTask(TopFrame topFrame)  {
		 frame     = topFrame;
    }

    public abstract void prepare();
    public abstract void loadData();
    public abstract void analyzeData();
    public abstract void finishAnalysis();
    public abstract void showResults();
    public abstract void cleanUp();

    public void updateProgress(int minValue, int maxValue) { }

    public void  setTableModel(int itsRow, TableModel tableModel)  {}

    public PDefaultTableModel getDefaultTableModel() {
    	// Throws ClassCastException if tableModel holds another TableModel type.
    	return (PDefaultTableModel)tableModel; 
    }

    /**
     * Hook for sub-classes; returns true by default.
     * @param seqInfoList
     * @param dbName
     * @param pCounter
     */
    public boolean checkSelection(List seqInfoList, String dbName, SearchProgressModel pCounter)  {   
    	return true; 
    }

    /**
     *    Run the task according to parameters.
     *
     * @param dbName             Title of the progress dialog, also passed to checkSelection.
     * @param task               Task mode info.
     */
    public void runWithProgress(final String dbName, final int task) {

        // The counter spans 0 to 100 and is shared with the thread, which reports into it and
        // marks it done.
        final SearchProgressModel progressCounter = new SearchProgressModel(0,100);
        final ProgressDlg progressDlg = new ProgressDlg(frame, progressCounter, dbName, true);
        progressDlg.disableCancelBtn();     // It can not be cancelled.
        Thread progressThread = new AnalysisThread(this, dbName, progressCounter);

        // Priority 3 is below Thread.NORM_PRIORITY (5).
        progressThread.setPriority(3);
        progressThread.start();
        progressDlg.showDlg();

        // Reads printer set by the thread, so it needs showDlg to return only after the
        // PrintManager exists; MODE_1 prints with true, MODE_2 and MODE_3 both preview, other
        // values do nothing more.
        switch (task)  {
            case MODE_1:
                 printer.print(true);
                 break;
            case MODE_2:
                 printer.printPreview();
                 break;
            case MODE_3:
                 printer.printPreview();
                 break;
            default:
                break;
        }
    }

    /**
     * Set advice information for reaction concentration
     * complement information emerged at reaction condition
     * concentration increase.
     */
     public String buildConcentrationAdvice(PrimerDaoBase primerBase, int primerPairId) {
        String advice      = "";
        String text1       = "For success at the reaction temperature of ";
        String text2       = "\u00baC, please increase";
        String text3       = " primer concentration.";
        List   condList    = primerBase.getConcentrationConditions(primerPairId);
        // An empty list leaves advice empty; otherwise entries 0, 1 and 2 are parsed from their
        // strings as sense, anti-sense and temperature.
        if (condList.size() > 0) {
            float senseCncn     = new Float(condList.get(0).toString()).floatValue();
            float antiSenseCncn = new Float(condList.get(1).toString()).floatValue();
            float minTemp       = new Float(condList.get(2).toString()).floatValue();
            // Both below names the lower one: sense 50, anti-sense 45, minTemp 55 gives
            // anti-sense, and equal values give sense; if only one is below it is named, if
            // neither the advice stays empty.
            if (senseCncn < minTemp && antiSenseCncn < minTemp){
                if (senseCncn > antiSenseCncn) {
                    advice = text1 + minTemp + text2 + " anti-sense" + text3;
                } else {
                    advice = text1 + minTemp + text2 + " sense" + text3;
                }
            } else {
                if (senseCncn < minTemp) {
                    advice = text1 + minTemp + text2 + " sense" + text3;
                } else {
                    if (antiSenseCncn < minTemp) {
                        advice = text1 + minTemp + text2 + " anti-sense" + text3;
                    }
                }
            }
        }
        return advice;
    }

}
