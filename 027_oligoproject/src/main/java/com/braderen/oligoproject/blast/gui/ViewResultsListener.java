/*
 * Builds a report for the first entry of the parent frame's selected-sequence list, writes it to
 * the output file under the working directory, and opens that file through SiteLauncher. In app
 * mode 8 the report is HTML: an underlined strand label chosen from itsStrandType, then the stored
 * result at the filtered row index for that sequence and strand. In every other mode it is the
 * filtered result report for the sequence and mode. With no sequence selected, nothing happens.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener writes the blast result of the first selected sequence to the
 * output file and displays it in the browser.
 */
class ViewResultsListener implements ActionListener {

    final MicrobCHomologyDlg itsOwner;

    /**
     * Class constructor. Initializes all the object parameters.
     */
    ViewResultsListener(MicrobCHomologyDlg owner) {

        itsOwner = owner;
    }

    /**
     * Displays the result of the selected sequence in the browser.
     * 
     * @param event
     *            Event message
     */
    public void actionPerformed(ActionEvent event) {

        StringBuilder strBuff = new StringBuilder("");

        if (!itsOwner.itsParentFrame.getSelectedSeqInfo().isEmpty()) {
            // Only index 0 is used; any further selected sequences are ignored.
            SelectedSeqInfo currSqInfo = (SelectedSeqInfo) itsOwner.itsParentFrame.getSelectedSeqInfo().get(0);

            try {

                if (itsOwner.itsParentFrame.getApp().getAppMode() == 8) {

                    int filteredRowIndex = ManagerRegistry.getBlastSettings().getFilteredRowIndex(currSqInfo.getSeqNo(), itsOwner.itsStrandType);

                    strBuff.append("<HTML>");

                    // Strand codes 2, 3, 22, 33 and 222 each pick their own label. Any other value
                    // falls to the last branch and gets the untreated anti-sense label.
                    if (itsOwner.itsStrandType == 2) {
                        strBuff.append("<U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND") + "</U>\n\n");
                    } else if (itsOwner.itsStrandType == 3) {
                        strBuff.append("<U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND") + "</U>\n\n");
                    } else if (itsOwner.itsStrandType == 22) {
                        strBuff.append("<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND") + "</U>\n\n");
                    } else if (itsOwner.itsStrandType == 33) {
                        strBuff.append("<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND") + "</U>\n\n");
                    } else if (itsOwner.itsStrandType == 222) {
                        strBuff.append("<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND") + "</U>\n\n");
                    } else {
                        strBuff.append("<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND") + "</U>\n\n");
                    }

                    strBuff.append(ManagerRegistry.getBlastSettings().getResultReport(filteredRowIndex));
                } else {
                    strBuff.append(
                            ManagerRegistry.getBlastSettings().getFilteredResultReport(currSqInfo.getSeqNo(), itsOwner.itsParentFrame
                                    .getApp().getAppMode(), 100, -1));
                }

                // Example: with user.dir /home/u and separator "/", the path is /home/u/, then the
                // OUT_FILES_FOLDER value, a separator, and the OUTPUT_FILE value, both names taken
                // from FileBundle.
                String outputFile = System.getProperty("user.dir") + System.getProperty("file.separator")
                        + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
                        + FileBundle.getValue("OUTPUT_FILE");

                SequenceUtil.writeFile(strBuff.toString(), outputFile);

                // Runs only after writeFile returns; if writing throws, control jumps to the catch
                // and no browser is opened.
                SiteLauncher.displaySite("file://" + outputFile);
            } catch (Exception e) {

                // Errors are only printed; the user sees no message.
                e.printStackTrace();
            }
        }
    }
}
