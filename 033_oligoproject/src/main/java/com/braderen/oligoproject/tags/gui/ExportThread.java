/*
 * A background thread that reads export settings from the dialog and passes them, with the
 * progress object and tag list, to the owner's exportSeqGroup. Any exception is shown to the user
 * in an error dialog on the owner's frame. The progress is marked done on both the success path
 * and the failure path.
 */
package com.braderen.oligoproject.tags.gui;

import com.braderen.ad.gui.ExportDlg;
import com.braderen.common.general.data.ProgressStatus;
import com.braderen.oligoproject.app.PApplication;

import java.util.List;

import javax.swing.JOptionPane;

class ExportThread extends Thread {
    final TagExporter owner;
    private final ExportDlg dialog;
    private final ProgressStatus progress;
    private final List tags;

    ExportThread(TagExporter owner, ExportDlg dialog, ProgressStatus progress, List tags) {
        this.owner = owner;
        this.dialog = dialog;
        this.progress = progress;
        this.tags = tags;
    }

    @Override
    public void run() {
        try {
            com.braderen.oligoproject.general.data.ExportInfo exportInfo = this.dialog.getExportInfo();
            this.owner.exportSeqGroup(exportInfo, this.progress, this.tags);
        } catch (Exception e) {
            // Put the parenthesised detail of the message on its own line
            String message = e.getLocalizedMessage();
            // Character code 40 is '('. For example, "Write failed (disk full)" is shown as "Write
            // failed " with "(disk full)" on the next line. A null message becomes the text "null"
            // through String.valueOf.
            int parenIndex = message == null ? -1 : message.indexOf(40);
            StringBuffer buffer;
            if (parenIndex < 0) {
                buffer = new StringBuffer(String.valueOf(message));
            } else {
                buffer = new StringBuffer(message.substring(0, parenIndex));
                buffer.append("\n");
                buffer.append(message.substring(parenIndex));
            }
            // Marked done before showMessageDialog, which blocks this thread until the user
            // dismisses it.
            this.progress.setDone();
            // Message type 0 is JOptionPane.ERROR_MESSAGE.
            JOptionPane.showMessageDialog(this.owner.frame,
                    buffer.toString(), PApplication.APP_TITLE, 0);
            this.progress.setDone();
            e.printStackTrace();
            return;
        }

        this.progress.setDone();
    }
}
