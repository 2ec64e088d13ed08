/*
 * Relays progress from one analysis model at a time into the shared search progress model, giving
 * the probe phase and the primer phase weighted shares of the bar. The current analysis model
 * reports its value through notify, which forwards only the increase since the previous report.
 * getNewProgressModel, reset and getDefaultProgressModel replace or reinitialise that model and
 * zero the remembered value, so increments restart for each phase.
 */
package com.braderen.oligoproject.fret.manager;

import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.manager.ProgressBarManager;

/**
 * Progress bar manager for FRET probe and primer search
 */
public class FRETProgressBarManager extends ProgressBarManager {

    private final String FRET_SEARCH_STR = "FRET Probe";
    /**
     * Weights indexed by progress model ID: 0.25 for FRET_PROBE_SEARCH, 0.75 for
     * FRET_PRIMER_SEARCH.
     */
    float[] itsWtArray;
    public static final int FRET_PROBE_SEARCH = 0;
    public static final int FRET_PRIMER_SEARCH = 1;
    int itsPrevCurrValue = 0;

    public FRETProgressBarManager(SearchProgressModel searchPrgModel) {
        super(searchPrgModel);
        init();
    }

    public void init() {
        itsDefaultAnalysisProgressModel = new AnalysisProgressModel(FRET_SEARCH_STR, this);
        //Default weightage
        itsWtArray = new float[2];
        itsWtArray[0] = 0.25F;
        itsWtArray[1] = 0.75F;
    }

    public void notify(AnalysisProgressModel pModel) {
        if (!itsSearchProgressModel.isIntrupted()) {
            int pProbeAnalysisCurrValue = pModel.getCurrentValue();
            // Only the change since the last report is added, since the search model accumulates.
            // Example: reports of 10 then 25 add 10 then 15.
            int weightedProbeProb = pProbeAnalysisCurrValue - itsPrevCurrValue;
            itsSearchProgressModel.updateCurrentValue(weightedProbeProb);
            itsPrevCurrValue = pProbeAnalysisCurrValue;
        }
    }

    public void stop() {
        itsDefaultAnalysisProgressModel.setIntrupted();
    }

    public AnalysisProgressModel getNewProgressModel(int pMaxValue) {
        itsDefaultAnalysisProgressModel = new AnalysisProgressModel("", this);
        itsDefaultAnalysisProgressModel.setMinValue(0);
        itsDefaultAnalysisProgressModel.setMaxValue(pMaxValue);
        itsDefaultAnalysisProgressModel.setCurrentValue(0);
        // Zeroing here keeps the first report on the new model from being offset by the old
        // model's last value.
        itsPrevCurrValue = 0;
        return itsDefaultAnalysisProgressModel;
    }

    public AnalysisProgressModel reset(int pMaxValue, int pProgressModelID) {
        itsDefaultAnalysisProgressModel.setMinValue(0);
        itsDefaultAnalysisProgressModel.setMaxValue(pMaxValue);
        itsDefaultAnalysisProgressModel.setCurrentValue(0);
        itsDefaultAnalysisProgressModel.setModelID(pProgressModelID);
        itsPrevCurrValue = 0;

        return itsDefaultAnalysisProgressModel;
    }

    /**
     * Modifies the weightage
     * @param pAnalysisProgressModel AnalysisProgressModel
     */
    private void setWeightage(AnalysisProgressModel pAnalysisProgressModel) {

        int pProgressModelID = pAnalysisProgressModel.getModelID();
        int pMaxValue = itsDefaultAnalysisProgressModel.getMaxValue();
        // An ID outside 0..1 throws ArrayIndexOutOfBoundsException. Example: max 1000 with ID 1
        // becomes (int)(1000 * 0.75) = 750.
        itsDefaultAnalysisProgressModel.setMaxValue((int) (pMaxValue * itsWtArray[pProgressModelID]));

    }

    /**
     * Gets the default model
     */
    public AnalysisProgressModel getDefaultProgressModel(int pMaxValue, int pProgressModelID) {
        // Resetting first restores the unscaled maximum, so repeated calls do not compound the
        // weighting.
        reset(pMaxValue, pProgressModelID);
        setWeightage(itsDefaultAnalysisProgressModel);
        return itsDefaultAnalysisProgressModel;
    }

}
