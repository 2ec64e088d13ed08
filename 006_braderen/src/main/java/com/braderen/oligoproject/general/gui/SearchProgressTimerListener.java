/*
 * Timer callback that polls the search progress dialog and its model on each tick. When the search
 * is canceled or the model is done, it closes the dialog, may show the end message, marks the
 * model done and stops the timer. Otherwise it re-estimates the remaining time, but only when
 * progress has changed since the previous tick, and updates the status text. lastValue persists
 * between ticks for that comparison.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

//Timer listener that updates the search progress dialog
public class SearchProgressTimerListener implements ActionListener {
    final SearchProgressDialog itsSearchProgressDialog;
    //Fields
    int currentValue;
    int lastValue;
    boolean canceled;

    protected SearchProgressTimerListener (SearchProgressDialog searchProgressDialog){
        itsSearchProgressDialog = searchProgressDialog;
    }
    
    public void actionPerformed(ActionEvent evt) {
        
        //Getting the local copy of the variable canceled
        canceled = itsSearchProgressDialog.itsCanceled;
        
        // The cancel flag is read once, so the exit check and the end message see the same value.
        if (canceled||itsSearchProgressDialog.itsSearchProgressModel.isDone()) {
            //Close the dialog if the target is met
            itsSearchProgressDialog.close();
                                    
            // The end message appears only when it is not suppressed and the model asks for it.
            if ((itsSearchProgressDialog.itsSearchProgressModel.isEndMsgSuppressed())==false && itsSearchProgressDialog.itsSearchProgressModel.isShowEndMsg() ) {
            	
                itsSearchProgressDialog.displayEndMessage(canceled);
            }
            
            itsSearchProgressDialog.itsSearchProgressModel.setDone();
            //Killing the timer
            itsSearchProgressDialog.itsTimer.stop();
        }else{
            //Update progress
            currentValue = itsSearchProgressDialog.itsSearchProgressModel.getCurrentValue();
            
            if (currentValue != lastValue) {
                
                //Find remaining time
                Date currentDate = new Date();
                itsSearchProgressDialog.itsRemainingTime = currentDate.getTime() - itsSearchProgressDialog.itsStartTime;
                
                // Remaining time is elapsed * (max - current) / current. For example, 20000 ms
                // elapsed at 40 of 100 gives 20000*60/40 = 30000 ms. Multiplying before dividing
                // keeps integer precision.
                itsSearchProgressDialog.itsRemainingTime = itsSearchProgressDialog.itsRemainingTime * 
                (itsSearchProgressDialog.itsSearchProgressModel.getMaxValue() - currentValue);
                
                // With no progress yet the division is skipped, so the value stays at elapsed *
                // max.
                if (currentValue > 0){
                    itsSearchProgressDialog.itsRemainingTime /= currentValue;
                }
            }
            
            // The status text is updated on every tick; an unchanged value reuses the last
            // estimate.
            lastValue = currentValue;
            
            //Update text at the end of the bar
            itsSearchProgressDialog.updateProgressStatus(currentValue,itsSearchProgressDialog.formateTime(itsSearchProgressDialog.itsRemainingTime));
        }
    }
    
}
