/*
 * Adapts a primer search's progress reports to a shared progress model, splitting the overall bar
 * between a sense stage and an antisense stage weighted 0.7 and 0.3. Callers start a stage with
 * beginStage or one of the reset methods, which set up the per-stage model `progress` and clear
 * `lastValue`. They then pass stage reports to updateProgress, which forwards only the change
 * since the previous report to `progressModel`. interrupt flags `progress`, while updateProgress
 * checks the flag on `progressModel`.
 */
package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.progress.SearchProgressHandler;

public class PrimerSearchProgress extends SearchProgressHandler{

    private final String searchTitle = "Primer Search";
    float[] weights;
    public static final int STAGE_SENSE = 0;
    public static final int STAGE_ANTISENSE = 1;
    /**
     * Last absolute value seen by updateProgress in the current stage; each reset sets it to 0 so
     * that the first report counts in full.
     */
    int lastValue = 0;

    public PrimerSearchProgress(SearchProgressModel itsSearchProgressModel){

        super(itsSearchProgressModel);
        initProgress();
    }

    public void initProgress() {
        progress = new SearchProgressModel(searchTitle, this);
        weights = new float[2];
        weights[STAGE_SENSE] = 0.7F;
        weights[STAGE_ANTISENSE] = 0.3F;
    }

    public void updateProgress(final SearchProgressModel theSearchProgress){

        if(!progressModel.isIntrupted()){

           int value = theSearchProgress.getCurrentValue();
           // Only the difference is forwarded, so the shared model accumulates across stages; for
           // example, with lastValue 40 and a report of 55, the shared model advances by 15.
           int increment = value - lastValue;
           progressModel.updateCurrentValue(increment);
           lastValue = value;
        }
    }

    public void interrupt(){

        progress.setIntrupted();
    }

    public SearchProgressModel resetWithMax(int maxValue){

        progress = new SearchProgressModel("", this);
        progress.setMinValue(0);
        progress.setMaxValue(maxValue);
        progress.setValue(0);
        lastValue = 0;
        return progress;
    }

    public SearchProgressModel resetWithMode(int maxValue, int mode){

        progress.setMinValue(0);
        progress.setValue(0);
        progress.setMode(mode);
        // In mode 1 the caller's maxValue is ignored and the maximum of the shared model is used
        // instead.
        if(mode == 1)
            progress.setMaxValue(progressModel.getMaxValue());
        else
            progress.setMaxValue(maxValue);

        lastValue = 0;
        return progress;
    }

    // scales the maximum by the weight of the progress' current mode
    private void applyWeight(final SearchProgressModel stageProgress){

        int stage = stageProgress.getMode();
        int maxVal = progress.getMaxValue();
        // Mode must be 0 or 1, or the weights lookup throws; for example, a maximum of 1000
        // becomes 700 for the sense stage and 300 for the antisense stage.
        progress.setMaxValue((int)(maxVal * weights[stage]));
    }

    public SearchProgressModel beginStage(int maxValue, int mode){

        resetWithMode(maxValue, mode);
        applyWeight(progress);
        return progress;
    }

}
