/*
 * Timer handler for the search progress dialog. Each tick either ends the dialog, when the user
 * has canceled or the model reports done, or updates the bar and the estimated remaining time.
 * lastValue holds the previous tick's value, so the estimate is recomputed only when progress
 * moves.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

public class SearchProgressTimerListener implements ActionListener
{
    final SearchProgressDialog dialog;
    /**
     * Starts at 0, so a model still at 0 is not re-estimated until it advances.
     */
    int lastValue;
    int currentValue;
    boolean canceled;

    protected SearchProgressTimerListener(SearchProgressDialog searchprogressdialog)
    {
        dialog = searchprogressdialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // Read once so that the close test and the end message both use the same value.
        canceled = dialog.itsCanceled;
        if(canceled || dialog.itsSearchProgressModel.isDone())
        {
            dialog.close();
            if(!dialog.itsSearchProgressModel.getConnOff() && dialog.itsSearchProgressModel.isShowEndMsg())
                dialog.displayEndMessage(canceled);
            // Marking the model done and stopping the timer end the ticks, so the close and the
            // end message run once.
            dialog.itsSearchProgressModel.setDone();
            dialog.itsTimer.stop();
            return;
        } else
        {
            currentValue = dialog.itsSearchProgressModel.getCurrentValue();
            if(currentValue != lastValue)
            {
                // Estimate remaining time from the elapsed time per completed step
                Date date = new Date();
                // For example, 20,000 ms elapsed at step 4 of 10 gives 20,000 × 6 / 4 = 30,000 ms;
                // at step 0 the division is skipped.
                dialog.itsRemainingTime = date.getTime() - dialog.itsStartTime;
                dialog.itsRemainingTime *= dialog.itsSearchProgressModel.getMaxValue() - currentValue;
                if(currentValue > 0)
                    dialog.itsRemainingTime /= currentValue;
            }
            lastValue = currentValue;
            dialog.updateProgressStatus(currentValue, dialog.formateTime(dialog.itsRemainingTime));
            return;
        }
    }
}
