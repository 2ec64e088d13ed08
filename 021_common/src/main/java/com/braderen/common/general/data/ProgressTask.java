/*
 * Tracks a task's progress with a count, a total, labels, a detail text and no-result messages. It
 * tells each registered ProgressListener whenever updateCurrentValue adds to the current value or
 * setDone marks the task done. The current value, message, done and interrupt fields are inherited
 * from SteppedProgressModel. finish() and setDone() set different flags: only setDone notifies
 * listeners, and isFinished reads only the flag that finish() sets.
 */
package com.braderen.common.general.data;

import java.util.ArrayList;
import java.util.List;

public class ProgressTask extends SteppedProgressModel {
    protected int step = 1;
    protected int count = 0;
    protected int total = 0;
    protected boolean finished = false;

    protected  String name;
    protected String[] labels;
    private String feature = "";
    protected boolean enabled = true;
    protected int  index = 0;

    protected String detail = "";
    protected List listeners = new ArrayList();
    String sequenceMessage = "";

    /**
     * Builds both messages from the feature name: e.g. feature "probes" gives "Sequences with no
     * probes found" and "Sequence with no probes found".
     */
    public ProgressTask(String feature) {
        this.feature = feature;
        itsMessage = "Sequences with no " + this.feature +" found";
        sequenceMessage = "Sequence with no " + this.feature +" found";
    }

    public ProgressTask(String feature,String message){
        this.feature = feature;
        itsMessage = message;
        sequenceMessage = itsMessage;
    }

    /**
     * Passes the bounds to the superclass and clears feature and both messages, so none of them
     * stays null.
     */
    public ProgressTask(int initVal,int finalVal){
        super(initVal,finalVal);
        feature = "";
        itsMessage = "";
        sequenceMessage = "";
    }

    public boolean isFinished() {
        return finished;
    }
    public void finish() {
        this.finished = true;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void addToTotal(int total) {
        this.total += total;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void addToCount(int count) {
        this.count += count;
    }

    /**
     * Reports only the inherited interrupt flag, so a finished or done task still counts as
     * running unless it was interrupted.
     */
    public boolean isRunning() {
        return !isIntrupted;
    }


    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setDetail(String detail){
        this.detail = detail;
    }

    public String getDetail(){
        return this.detail;
    }

    public String getFeature() {
        return this.feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setIndex(int index){this.index = index;}
    public int getIndex(){return this.index;}
    public void setStep(int step){this.step = step;}
    public int getStep(){return this.step;}

    /**
     * Sets the value without notifying listeners, unlike updateCurrentValue.
     */
    public void setCurrentValue(int value){
        itsCurrentValue = value;
    }

    public void addListener(ProgressListener pl){
        this.listeners.add(pl);
    }
    public List getListeners(){return this.listeners;}

    @Override
    public int updateCurrentValue(int tempCurr){
        // Adds the step before notifying, so listeners read the new total: from 10 with tempCurr
        // 5, they see 15 and 15 is returned.
        itsCurrentValue = itsCurrentValue + tempCurr;
        // Size is read once, so a listener added during notification is first called on the next
        // update.
        int size = listeners.size();
        for(int i = 0; i < size; i++){
            ((ProgressListener)listeners.get(i)).progressUpdated(this);

        }
        return itsCurrentValue;
    }

    @Override
    public void setDone(){
        isDone = true;
        int size = listeners.size();
        for(int i=0; i<size; i++){
            ((ProgressListener)listeners.get(i)).progressUpdated(this);
        }
    }

    public String getSequenceMessage(){
        return this.sequenceMessage;
    }

    public void setSequenceMessage(String message){
        this.sequenceMessage = message;
    }

    public void setEnabled(boolean mode){
        this.enabled = mode;
    }

    public boolean isEnabled(){
        return this.enabled;
    }
}
