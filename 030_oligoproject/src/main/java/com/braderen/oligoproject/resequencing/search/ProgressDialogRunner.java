/*
 * Wraps a progress dialog in a Runnable whose run method calls showDlg, so the resequencing search
 * can open the dialog on a separate thread and carry on working.
 */
package com.braderen.oligoproject.resequencing.search;

import com.braderen.oligoproject.general.gui.SearchProgressDialog;

class ProgressDialogRunner implements Runnable {

        private final SearchProgressDialog dlg;
        
        final ReseqProbeSearch search;

        ProgressDialogRunner(ReseqProbeSearch resequencingprobesearch, SearchProgressDialog theDlg)
        {
        	this.search = resequencingprobesearch;
            dlg = theDlg;
        }

        @Override
        public void run()
        {
            dlg.showDlg();
        }
}
