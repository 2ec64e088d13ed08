/*
 * Deletes the stored tag data file and rewrites it from the entries selected in the
 * delete-stuffer-tag dialog, on a thread of its own. The selection is copied into a sorted map.
 * Rewriting happens only if the old file existed and was actually deleted. The progress monitor is
 * marked done on every exit path.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ProgressState;
import com.braderen.mlpa.data.StufferTagRegistry;
import com.braderen.mlpa.gui.MLPAViewDeleteStufferTagDlg;
import com.braderen.oligoproject.FileBundle;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

class DeleteTagDataThread extends Thread {
	final TopFrame frame;
	private final MLPAViewDeleteStufferTagDlg dlg;
	private final ProgressState progressMonitor;

	DeleteTagDataThread(TopFrame frame, MLPAViewDeleteStufferTagDlg dialog,
			ProgressState progressState) {
		this.frame = frame;
		dlg = dialog;
		progressMonitor = progressState;
	}

	public void run() {
		try {
			// Copying into a TreeMap gives the writer the selected entries in key order.
			Map map = new TreeMap(dlg.getSelectedDataMap());
			if (map != null && !map.isEmpty()) {
				String filePath = System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("DATA_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("TAG_DATA_FILE");

				// This stays false when the file is missing or the delete fails, and in both cases
				// nothing is rewritten and the registry is left untouched.
				boolean fileDeleted = false;
				File f = new File(filePath);
				if (f.exists()) {
					fileDeleted = f.delete();
				}

				if (fileDeleted) {
					TreeMap mapOfDataCopy = new TreeMap(map);
					// The registry's map is replaced with an empty one just before the selected
					// tags are written out.
					StufferTagRegistry.tagsByInstrumentMap = new TreeMap();
					frame.itsMLPAManager.writeTagData(mapOfDataCopy);
				}
			}
		} catch (Exception exception) {
			// Setting done here as well as at the end means a failure still releases whoever waits
			// on the progress state.
			progressMonitor.setDone();
			exception.printStackTrace();
			return;
		}
		progressMonitor.setDone();
	}
}
