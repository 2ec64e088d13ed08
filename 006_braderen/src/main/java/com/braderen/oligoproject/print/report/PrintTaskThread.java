package com.braderen.oligoproject.print.report;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.app.AppConstants;

import javax.swing.JOptionPane;

/**
 * Runs PrintManager.buildReport off the calling thread; progress is marked done on success and on
 * failure so a waiting progress display can always finish.
 */
class PrintTaskThread extends Thread {

	private final ProgressCounter progress;
	final PrintManager printManager;

	PrintTaskThread(PrintManager printManager, ProgressCounter prgrPair) {
		this.printManager = printManager;
		progress = prgrPair;
	}

	public void run() {
		try {
			printManager.buildReport(progress);
		} catch (Exception e) {
			progress.setDone();

			// The error dialog shows the exception's localized message over the manager's top
			// frame.
			JOptionPane.showMessageDialog(printManager.topFrame, e
					.getLocalizedMessage(), AppConstants.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			e.printStackTrace();
			return;
		}// end of try-catch

		progress.setDone();

	}// end of run
}
