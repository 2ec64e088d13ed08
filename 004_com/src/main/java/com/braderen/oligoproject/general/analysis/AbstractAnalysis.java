/*
 * Base for analyses that run in a worker thread and then print or preview a report.
 * runWithProgress opens a progress dialog and starts an AnalysisThread. That thread calls
 * validateSequences and stores a prepared printer in the shared printer field, which
 * runWithProgress then uses once the dialog returns. Subclasses supply the lifecycle methods, and
 * buildWarningMessage turns a primer's fitness scores into warning text.
 */
package com.braderen.oligoproject.general.analysis;

import com.braderen.app.report.AppReport;
import com.braderen.common.general.data.ProgressState;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.design.PrimerDesigner;
import com.braderen.oligoproject.print.report.ReportPrinter;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.util.List;

import javax.swing.table.TableModel;

public abstract class AbstractAnalysis {
    /**
     * These values match the switch cases in runWithProgress: 1 prints, while 2 and 3 preview.
     */
    public final int            typeOne = 1, typeTwo = 2, typeThree = 3;
    public TableModel           tableModel;

    protected AppReport         report;

    /**
     * AnalysisThread assigns this from report and frame, and runWithProgress reads it after the
     * dialog returns, so it must be set by then.
     */
    protected ReportPrinter printer;

    public TopFrame           frame;

    public void setModel2(int analysisType, TableModel tableModel){};

    public AbstractAnalysis(TopFrame frame) {
        this.frame = frame;
    }

    /**
     * Throws ClassCastException if tableModel holds any other TableModel type.
     */
    public PDefaultTableModel getPrimerTableModel(){
        return (PDefaultTableModel) tableModel;
    }

    public boolean validateSequences(List seqInfoList, String viewMode, ProgressState progressState){
        return true;
    }

    public abstract void runAnalysis();

    public abstract void showResults();

    public abstract void cleanUp();

    public abstract void onError();

    public abstract void refresh();

    public abstract void reset();

    public void updateProgress(int analysis_type, int progress_value){}



    /**
     * Runs the analysis in a background thread while a progress dialog is
     * shown, then prints or previews the report.
     *
     * @param viewMode
     * @param analysisType
     */
    public void runWithProgress(String viewMode, int analysisType) {
        ProgressState progressState = new ProgressState(0, 100);
        ProgressDlg progressDlg = new ProgressDlg(frame, progressState,
                viewMode, true);
        progressDlg.disableCancelBtn();
        Thread analysisThread = new AnalysisThread(this,viewMode,progressState);
        // Priority 3 is below the normal thread priority of 5.
        analysisThread.setPriority(3);
        analysisThread.start();
        progressDlg.showDlg();
        // Runs only after showDlg returns; an analysisType outside 1 to 3 produces no output.
        switch(analysisType){
            case 1:
                printer.print(true);
                break;
            case 2:
                printer.preview();
                break;
            case 3:
                printer.preview();
                break;
        }
    }

    /**
     * Builds a warning for primers whose fitness score is below the threshold.
     *
     * @param primer
     * @param analysisType
     * @return the warning, or an empty string if there is none.
     */
    public  String buildWarningMessage(PrimerDesigner primer,
            int analysisType) {
        String warningMsg="";
        String p_msg_1 = MSGBundle.getValue("PRIMER_WARNING_MSG_1");
        String p_msg_2 = MSGBundle.getValue("PRIMER_WARNING_MSG_2");
        String p_msg_3 = MSGBundle.getValue("PRIMER_WARNING_MSG_3");
        List fittnesssScores = primer.getFitnessScores(analysisType);

        // A non-empty list is read as sense score, anti-sense score and threshold at indexes 0 to
        // 2, so it needs at least three entries, each parsed from its toString form.
        if(fittnesssScores.size()>0){
            float senseFitnessScore = (new Float(fittnesssScores.get(0).toString())).floatValue();
            float anti_senseFitnessScore = (new Float(fittnesssScores.get(1).toString())).floatValue();
            float thresholdFitnessScore = (new Float(fittnesssScores.get(2).toString())).floatValue();

            // When both scores fall below the threshold, the lower one is named: sense 0.4,
            // anti-sense 0.3 and threshold 0.5 give an anti-sense warning, and equal scores name
            // sense.
            if(senseFitnessScore < thresholdFitnessScore && anti_senseFitnessScore < thresholdFitnessScore){
                if(senseFitnessScore>anti_senseFitnessScore)
                    warningMsg = p_msg_1 + thresholdFitnessScore +p_msg_2 + " anti-sense" + p_msg_3;
                else
                    warningMsg = p_msg_1 + thresholdFitnessScore +p_msg_2 + " sense" + p_msg_3;
            }
            else if(senseFitnessScore < thresholdFitnessScore){
                warningMsg = p_msg_1 + thresholdFitnessScore +p_msg_2 + " sense" + p_msg_3;
            }
            else if(anti_senseFitnessScore < thresholdFitnessScore){
                warningMsg = p_msg_1 + thresholdFitnessScore +p_msg_2 + " anti-sense" + p_msg_3;
            }

        }


        // Empty when the list is empty or neither score is below the threshold.
        return warningMsg;
    }
}
