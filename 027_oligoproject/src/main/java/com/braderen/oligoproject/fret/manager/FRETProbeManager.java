/*
 * Creates and sizes the progress models a FRET probe search reports into, then relays their
 * cumulative values to the searchProgress model as step increments. lastValue links updateProgress
 * to the create methods, which reset it to zero, so deltas for each newly configured model start
 * from zero.
 */
package com.braderen.oligoproject.fret.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.progress.ProgressManager;

/**
 * Forwards progress to a shared SearchProgressModel as increments, with donor and acceptor steps taking
 * different shares of the maximum.
 */
public class FRETProbeManager extends ProgressManager
{
    private final String probeName = "FRET Probe";
    float scales[];
    public static final int DONOR_INDEX            = 0;
    public static final int ACCEPTOR_INDEX = 1;

    int lastValue = 0;


    public FRETProbeManager(SearchProgressModel searchProgress)
    {
        super(searchProgress);
        initialize();
    }


    public void initialize()
    {
        super.progress = new SearchProgressModel(probeName,this);

        this.scales    = new float[2];
        scales[DONOR_INDEX] = 0.25f;
        scales[ACCEPTOR_INDEX] = 0.75f;
    }


    public void updateProgress(SearchProgressModel progress)
    {
        if (!(this.searchProgress.isIntrupted()))
        {
            int value = progress.getCurrentValue();
            // Converts the cumulative value into a delta: with lastValue 30 and a current value of
            // 50, the shared model advances by 20.
            int step  = value - lastValue;

            this.searchProgress.updateCurrentValue(step);

            lastValue = value;
        }
    }


    public void interrupt()
    {
        progress.setIntrupted();
    }


    public SearchProgressModel createProgress(int max)
    {
        progress = new SearchProgressModel("",this);
        progress.setMinValue(0);
        progress.setMaxValue(max);
        progress.setStartValue(0);

        lastValue = 0;

        return progress;
    }


    /**
     * Reconfigures the current progress model rather than making a new one as createProgress does,
     * so callers already holding it see the new range and step.
     */
    public SearchProgressModel createProgressWithStep(int max, int step)
    {
        progress.setMinValue(0);
        progress.setMaxValue(max);
        progress.setStartValue(0);
        progress.setStep(step);

        lastValue = 0;

        return progress;
    }


    // shrinks the maximum by the share of the progress step it belongs to
    private void scaleMaxValue(SearchProgressModel progress)
    {
        // The model's process type indexes scales and must be 0 or 1; for a maximum of 400 the
        // donor gets 100 and the acceptor 300, with fractions truncated toward zero.
        int index = progress.getProcessType();

        int scaledValue = progress.getMaxValue();
        float scale     = this.scales[index];

        scaledValue = (int)(scaledValue*scale);
        progress.setMaxValue(scaledValue);
    }


    public SearchProgressModel createScaledProgress(int max, int step)
    {
        createProgressWithStep(max,step);
        scaleMaxValue(progress);

        return progress;
    }
}
