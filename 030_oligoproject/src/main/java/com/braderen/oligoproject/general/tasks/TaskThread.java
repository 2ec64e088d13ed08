package com.braderen.oligoproject.general.tasks;

import com.braderen.common.general.data.ProgressModel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.print.report.ReportPrinter;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * This is a thread for running the task
 */
class TaskThread extends Thread {
	/**
	 * Reference to the BaseTask
	 */
	final BaseTask owner;

	/**
	 * The title of the task
	 */
	private final String title;

	/**
	 * The progress model for tracking the progress.
	 */
	private final ProgressModel progressModel;

	/**
	 * Constructor
	 * 
	 * @param owner
	 * @param title
	 * @param progressModel
	 */
	TaskThread(BaseTask owner, String title, ProgressModel progressModel) {
		this.owner = owner;
		this.title = title;
		this.progressModel = progressModel;
	}

	/*
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// If any step throws, the error is shown and progress is marked done, so the modal dialog
		// still closes.
		try {
			List list = this.owner.frame.getSelectedSeqInfo();
			owner.isSeqInfoValid(list, this.title, progressModel);
			// Builds the printer that runWithProgress uses once the dialog closes.
			owner.printer = new ReportPrinter(owner.report,
					owner.frame);
			owner.printer.createReport(progressModel);

		} catch (Exception e) {
			this.progressModel.setDone();
			JOptionPane.showMessageDialog(this.owner.frame,
					e.getLocalizedMessage(), PApplication.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			this.progressModel.setDone();
			e.printStackTrace();
			return;
		}
		// Reports completion only when not interrupted, so an interrupted run leaves the dialog's
		// closing to whoever interrupted it.
		if (this.progressModel.isIntrupted() == false) {
			this.progressModel.updateCurrentValue(30);
			this.progressModel.setDone();
		}

	}
}
