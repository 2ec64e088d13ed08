/*
 * Tracks progress of a NEAT probe search that runs as a wild-type pass and a mutant probe pass,
 * and feeds each pass's progress into the shared search progress model. Callers get a per-pass
 * AnalysisProgressModel from getDefaultProgressModel or getNewProgressModel. That model reports
 * back through notify with cumulative values, which are turned into increments before they are
 * added to the search model. getDefaultProgressModel scales each pass's maximum by its weight, so
 * with the default weights of 0.5, two passes given the same FLAG each get half of it.
 */
package com.braderen.neat.manager;

import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.manager.ProgressBarManager;

public class NEATProgressBarManager extends ProgressBarManager {

    private final String NEAT_SEARCH_STR = "NEAT Probe";
    /**
     * Weights indexed by model ID, WILD_PROBE_SEARCH or MUTANT_PROBE_SEARCH; a model ID outside
     * 0..1 makes setWeightage throw ArrayIndexOutOfBoundsException.
     */
    float[] itsWtArray;

    public static final int WILD_PROBE_SEARCH = 0;
    public static final int MUTANT_PROBE_SEARCH = 1;

    /**
     * Last cumulative value seen by notify, used to turn cumulative reports into increments.
     */
    int itsPrevCurrValue = 0;

    public NEATProgressBarManager( SearchProgressModel searchProgressModel ) {
        super( searchProgressModel );
        init();
    }

    public void init() {
        itsDefaultAnalysisProgressModel = new AnalysisProgressModel( NEAT_SEARCH_STR, this );
        itsWtArray = new float[2];
        itsWtArray[WILD_PROBE_SEARCH] = 0.5F;
        itsWtArray[MUTANT_PROBE_SEARCH] = 0.5F;
    }

    /**
     * Weights are neither checked nor normalized; they take effect only the next time
     * getDefaultProgressModel scales a maximum.
     */
    public void setWeight( float wtWTProbe, float wtMTProbe ) {
        itsWtArray[WILD_PROBE_SEARCH] = wtWTProbe;
        itsWtArray[MUTANT_PROBE_SEARCH] = wtMTProbe;
    }

    /**
     * Example: reports of 10 then 25 push increments of 10 and 15. While the search is interrupted
     * nothing is pushed and the stored previous value does not advance.
     */
    public void notify( AnalysisProgressModel analysisProgressModel ) {
        if ( !itsSearchProgressModel.isIntrupted() ) {
            int newCurrVal = analysisProgressModel.getCurrentValue();
            int newPrevCurrVal = newCurrVal;
            newCurrVal = newCurrVal - itsPrevCurrValue;
            itsSearchProgressModel.updateCurrentValue( newCurrVal );
            itsPrevCurrValue = newPrevCurrVal;
        }
    }

    /**
     * Marks only the current default analysis model as interrupted, whereas notify checks the
     * search model's flag.
     */
    public void stop() {
        itsDefaultAnalysisProgressModel.setIntrupted();
    }

    /**
     * Creates a fresh analysis progress model ranging from 0 to the given maximum
     * @param FLAG - maximum value of the progress range
     * @return AnalysisProgressModel
     */
    public AnalysisProgressModel getNewProgressModel( int FLAG ) {
        itsDefaultAnalysisProgressModel = new AnalysisProgressModel( "", this );
        itsDefaultAnalysisProgressModel.setMinValue( 0 );
        itsDefaultAnalysisProgressModel.setMaxValue( FLAG );
        itsDefaultAnalysisProgressModel.setCurrentValue( 0 );
        // Cleared so the new model's first report is not reduced by the previous model's last
        // value.
        itsPrevCurrValue = 0;
        return itsDefaultAnalysisProgressModel;
    }

    /**
     * resets the default analysis progress model and returns it
     * @param FLAG - maximum value of the progress range
     * @param modelID - model ID
     * @return AnalysisProgressModel - the reset analysis progress model
     */
    public AnalysisProgressModel reset( int FLAG, int modelID ) {
        itsDefaultAnalysisProgressModel.setMinValue( 0 );
        itsDefaultAnalysisProgressModel.setMaxValue( FLAG );
        itsDefaultAnalysisProgressModel.setCurrentValue( 0 );
        itsDefaultAnalysisProgressModel.setModelID( modelID );
        // Clears the increment baseline for the same reason as getNewProgressModel does.
        itsPrevCurrValue = 0;
        return itsDefaultAnalysisProgressModel;
    }

    /**
     * Scales the default model's current maximum by the weight for the given model's ID,
     * truncating toward zero: FLAG 101 with a weight of 0.3 gives a maximum of 30.
     */
    private void setWeightage( AnalysisProgressModel model ) {
        int modelID = model.getModelID();
        int max = itsDefaultAnalysisProgressModel.getMaxValue();
        itsDefaultAnalysisProgressModel.setMaxValue( ( int ) ( max * itsWtArray[modelID] ) );
    }

    public AnalysisProgressModel getDefaultProgressModel( int FLAG, int modelID ) {
        // reset must run first so that scaling starts from FLAG; scaling a maximum that is already
        // scaled would compound, for example 100 to 50 to 25.
        reset( FLAG, modelID );
        setWeightage( itsDefaultAnalysisProgressModel );
        return itsDefaultAnalysisProgressModel;
    }
}
