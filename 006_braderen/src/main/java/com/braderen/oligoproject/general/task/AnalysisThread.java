/*
 * Background worker for AnalysisTask.runWithProgress that runs checkSelection on the frame's
 * selected sequences. It then stores a new PrintManager in the task's printer and paginates it,
 * reporting into the shared progress counter.
 */
package com.braderen.oligoproject.general.task;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.print.manager.PrintManager;

import javax.swing.JOptionPane;

    /**
     * Prepares and prints. Updates progress.
     */
     class AnalysisThread extends Thread {
        final AnalysisTask task;
        private final String          seqName;  
        private final SearchProgressModel progressCounter;
 
        AnalysisThread(final AnalysisTask task, final String seqName, final SearchProgressModel progressCounter) {
        	this.task            = task;
            this.seqName         =        seqName;
            this.progressCounter = progressCounter;
        }

        @Override
        public void run() {
            try {
            	task.checkSelection(task.frame.getSelectedSeqInfo(), seqName, progressCounter);
            	task.printer = new PrintManager(task.report, task.frame);
            	task.printer.paginate(progressCounter);
            } catch(Exception e) {
               progressCounter.setDone();
               JOptionPane.showMessageDialog(task.frame, e.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.OK_OPTION);
               progressCounter.setDone();
               e.printStackTrace();
               return;
            }
            
            // An interrupted counter is left as is; otherwise it is set to 30 and marked done.
            if (!progressCounter.isIntrupted()) {
            	progressCounter.updateCurrentValue(30);
            	progressCounter.setDone();
            }
        }
    }
