/*
 * Runs the print manager's pagination on its own thread and marks the shared progress model done
 * whether pagination ends normally or throws an exception; on an exception its message appears in
 * an error dialog over the manager's top frame.
 */
package com.braderen.oligoproject.print.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.app.PApplication;

import javax.swing.JOptionPane;

class PrintRunThread extends Thread {

	private final SearchProgressModel progress;
	final PrintManager printManager;

	PrintRunThread(PrintManager printManager, SearchProgressModel prgrPair) {
		this.printManager = printManager;
		progress = prgrPair;
	}

	public void run() {
		try {
			printManager.paginate(progress);
		} catch (Exception e) {
			progress.setDone();

			JOptionPane.showMessageDialog(printManager.topFrame, e
					.getLocalizedMessage(), PApplication.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			e.printStackTrace();
			return;
		}// end of try-catch

		progress.setDone();

	}// end of run
}
