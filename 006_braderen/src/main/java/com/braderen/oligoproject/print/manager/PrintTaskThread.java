/*
 * Paginates the print manager's document on a separate thread, reporting through the given
 * progress model, which is set done on success and on any exception; an exception's localized
 * message is also shown as an error dialog.
 */
package com.braderen.oligoproject.print.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.app.PApplication;

import javax.swing.JOptionPane;

class PrintTaskThread extends Thread {

	private final SearchProgressModel progress;
	final PrintManager printManager;

	PrintTaskThread(PrintManager printManager, SearchProgressModel prgrPair) {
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
