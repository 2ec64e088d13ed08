/*
 * Manages template secondary-structure results for selected sequences. It runs folding searches,
 * either through a background LoadManager with a download dialog or as one-by-one POST requests to
 * a remote folding server whose replies are appended to a local HTML file. It imports a structure
 * from an RNAML file the user picks, saves it through the template-struct database module, marks
 * the sequence's search status as done, and renders a stored result as an HTML report opened in a
 * browser. The field itsSeqNo is shared state: loadBatchResult sets it before loadRNAMLFormat,
 * save and updateStatus read it, so that call order matters.
 */
package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.tempstruct.control.StructureDiagram;
import com.braderen.common.tempstruct.control.RnamlParser;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.common.tempstruct.exception.InvalidRNAMLFileException;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.tempstruct.TemplateStructBundle;
import com.braderen.oligoproject.tempstruct.gui.TemplateStructMultipleSearchDlg;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.FileDialog;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class TemplateStructManager extends AbstractManager {
    /**
     * Sequence number used by loadRNAMLFormat, save and updateStatus. It starts at 1 and is
     * reassigned only in loadBatchResult, so calling those methods first targets sequence 1.
     */
    int itsSeqNo = 1;

    /**
     * Kept with its declared type TopFrame; export and exportForSet cast it to ALTopFrame for the
     * set-selection lists, so those paths need an ALTopFrame instance or throw ClassCastException.
     */
    private TopFrame itsTopFrame;

    /**
     * Hands the frame to the base manager and also keeps it here for selection, tab, status bar
     * and table access.
     */
    public TemplateStructManager(TopFrame theTopFrame) {
        super(theTopFrame);
        itsTopFrame = theTopFrame;
        init();
    }

    private void init() {
    }

    public void delete() {

    }

    public void clearResults() {
    }

    public void deleteAll() {
    }

    /**
     * Builds an HTML report of the stored structure for the first selected sequence, writes it to
     * the configured output file and opens it. Nothing happens when the plain selection list is
     * empty.
     */
    public void export() {
        TemplateStruct secondaryStructResults = null;

        if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
            SelectedSeqInfo selectedSeqInfo = null;
            // When the group-analysis tab is showing, the sequence comes from ALTopFrame's set
            // selections: app mode 99 uses the selected-set list and any other mode the PAM-array
            // list. Otherwise the ordinary selection list is used.
            if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
                    .getSeqInfoTabPane().indexOfTab(
                            MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
                if (itsTopFrame.getApp().getAppMode() == 99) {
                    selectedSeqInfo = (SelectedSeqInfo) ((ALTopFrame) itsTopFrame)
                            .getSelectedSetSeqInfo().get(0);
                } else {
                    selectedSeqInfo = (SelectedSeqInfo) ((ALTopFrame) itsTopFrame)
                            .getPamArraySelectedSetSeqInfo().get(0);
                }
            } else {
                selectedSeqInfo = (SelectedSeqInfo) itsTopFrame
                        .getSelectedSeqInfo().get(0);
            }

            try {
                // The stored range is 1-based and inclusive. For example, rangeFrom 5 and rangeTo
                // 20 give substring(4, 20), the 16 bases at positions 5 to 20. A range past the
                // end of the stored bases throws StringIndexOutOfBoundsException, which only the
                // SQL and IO clauses below do not cover.
                int aSeqNo = selectedSeqInfo.getSeqNo();
                secondaryStructResults = DBModuleFactory
                        .getTemplateStructModule().getResult(aSeqNo);

                String seq = PApplication.itsSeqModule.getBases(aSeqNo)
                        .substring(secondaryStructResults.getRangeFrom() - 1,
                                secondaryStructResults.getRangeTo());
                // The capacity is only a starting size; the buffer grows as the header and diagram
                // are appended.
                StringBuffer aDump = new StringBuffer(seq.length());
                List bPairsList = secondaryStructResults.getBasePairsList();
                // Loops are derived from the stored base pairs, so the diagram needs only the pair
                // list from the database.
                List loopsList = TemplateStruct
                        .getLoopsList(bPairsList);

                aDump.append("<HTML>");
                aDump.append("<HEAD>\n<TITLE>Template Structure Details "
                        + selectedSeqInfo.getAccNo() + "</TITLE>");
                aDump.append("</HEAD>");
                aDump.append("<BODY text=#000000");
                aDump.append("<bgColor=#5f9f9f><PRE>");
                aDump.append("Accession Number: "
                        + selectedSeqInfo.getAccNo());
                // Total bases is rangeTo minus rangeFrom plus one, so a window of 5 to 20 reports
                // 16.
                aDump.append("\nFolding bases: "
                        + secondaryStructResults.getRangeFrom() + " to "
                        + secondaryStructResults.getRangeTo()
                        + "\nTotal bases = "
                        + (secondaryStructResults.getRangeTo() - secondaryStructResults
                        .getRangeFrom() + 1) + "\ndG = "
                        + secondaryStructResults.getDG() + "\n\n");
                // The Na and Mg values are printed with an mM unit; the temperature is printed
                // without a unit.
                aDump.append("Linear DNA folding at :\n\tTemperature = "
                        + secondaryStructResults.getFoldingTemperature()
                        + "\n\t[Na<SUP>+</SUP>]       = "
                        + secondaryStructResults.getMonoConc()
                        + " mM."
                        + "\n\t[Mg<SUP>++</SUP>]      = "
                        + secondaryStructResults.getMgConc()
                        + " mM."
                        + "\n\n");


                // A failure while drawing the diagram is printed and swallowed, so the report is
                // still written with its header and footer but without the structure drawing.
                try {
                    // The diagram gets only the folded substring plus the zero-based start of the
                    // window, rangeFrom minus one, alongside the pair and loop lists.
                    StructureDiagram aStructGrphObj = new StructureDiagram(
                            seq, bPairsList, loopsList,
                            secondaryStructResults.getRangeFrom() - 1);

                    aDump.append(aStructGrphObj.buildDiagram(
                    ).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                aDump.append("<HR width='80%' noShade SIZE=3><P></P></PRE></BODY></HTML>");

                // The path is the working directory, then the OUT_FILES_FOLDER and OUTPUT_FILE
                // resource values, joined with the platform separator. exportForSet uses the same
                // path.
                String aFileName = System.getProperty("user.dir")
                        + System.getProperty("file.separator")
                        + FileBundle.getValue("OUT_FILES_FOLDER")
                        + System.getProperty("file.separator")
                        + FileBundle.getValue("OUTPUT_FILE");
                SequenceUtil
                        .writeFile(aDump.toString(),
                                aFileName);
                // The absolute path is turned into a file URL by simple concatenation before being
                // handed to the launcher.
                SiteLauncher.displaySite("file://" + aFileName);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
    }

    public void load() {
    }

    /**
     * Wraps the single result in a list because the module's add takes a list. It stores the
     * result under itsSeqNo, not under the seqNo held inside the result. A null argument is
     * ignored, and any exception is printed and swallowed.
     */
    public void save(TemplateStruct theSecondaryStructResults) {
        if (theSecondaryStructResults != null) {
            try {
                List aResultsList = new ArrayList();
                aResultsList.add(theSecondaryStructResults);
                DBModuleFactory.getTemplateStructModule().add(
                        aResultsList, itsSeqNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the given table row's template column with SEARCH_STATUS[2] and saves the same status
     * under the SECSTRUCTSTATUS key for itsSeqNo. The row index must be valid for the model, or
     * the exception is printed and the database update is skipped.
     */
    public void updateStatus(TableModel theAllSeqTableModel,
                             int theRowIndexToUpdate) {
        try {
            String aRemoveStatus = IAppParameters.SEARCH_STATUS[3];
            String aDoneStatus = IAppParameters.SEARCH_STATUS[2];

            theAllSeqTableModel.setValueAt(aDoneStatus, theRowIndexToUpdate,
                    GUIConstants.TEMPLATE_COLUMN_INDEX);
            PApplication.itsSeqModule.updateSearchStatus(itsSeqNo,
                    "SECSTRUCTSTATUS", aDoneStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a file was chosen, parsed, and its sequence found inside the bases of
     * itsSeqNo, and the result was then saved. It returns false on cancel or mismatch. Parser and
     * IO exceptions propagate to loadBatchResult, which turns them into dialogs.
     */
    private boolean loadRNAMLFormat() throws InvalidRNAMLFileException,
            UnknownHostException, IOException, Exception {

        int state = 0;
        String aFileToImport = System.getProperty("user.dir");
        int aFileChooserType = itsTopFrame.getApp().getAppPreferences()
                .getFileChoserType();

        // Preference value 0 selects the Swing PFileChooser filtered by RNAMLFilter; any other
        // value uses the AWT FileDialog.
        if (aFileChooserType == 0) {
            File afile = new File(aFileToImport);
            PFileChooser aFileChooser = new PFileChooser(afile);

            aFileChooser.setHomeButtonToolTip(itsTopFrame.getApp().APP_NAME);
            aFileChooser.setHomeButtonText(itsTopFrame.getApp().APP_NAME);
            aFileChooser.setFileFilter(new RNAMLFilter());

            int aStatus = aFileChooser.showOpenDialog(itsTopFrame);
            // Only CANCEL_OPTION returns early. Any other non-approve status leaves aFileToImport
            // as the working directory, and opening a directory below fails with an IOException
            // that the caller reports as an invalid file.
            if (aStatus == javax.swing.JFileChooser.CANCEL_OPTION) {
                return false;
            } else if (aStatus == javax.swing.JFileChooser.APPROVE_OPTION) {
                aFileToImport = aFileChooser.getSelectedFile().getAbsolutePath();
            }
        } else {
            // The pattern text, including its leading space, becomes the dialog's initial file
            // name. afile is used only to make sure its parent directory exists before the dialog
            // opens.
            String aTempFileToSave = " *.rnaml";
            File afile = new File(aFileToImport + aTempFileToSave);

            if (!afile.getParentFile().exists()) {
                afile.getParentFile().mkdirs();
            }

            FileDialog f = new FileDialog(itsTopFrame, "Open", FileDialog.LOAD);

            f.setDirectory(aFileToImport);
            f.setFile(aTempFileToSave);
            // The LOAD dialog is modal, so the directory and file are read only after the user
            // closes it.
            f.show();

            String folder = f.getDirectory();
            String fileName = f.getFile();

            // A null file name means the dialog was dismissed without a choice.
            if (fileName == null) {
                return false;
            }

            aFileToImport = new File(folder + fileName).getAbsolutePath();
        }


        InputStream rnamlIn = new FileInputStream(aFileToImport);

        if (rnamlIn != null) {
            RnamlParser
                    secondaryStructParser = new RnamlParser();
            TemplateStruct secondaryStructResults = new TemplateStruct();

            // The parser's result replaces the freshly constructed TemplateStruct.
            secondaryStructResults = secondaryStructParser
                    .parse(rnamlIn);

            // The parsed sequence is flattened by dropping spaces and newlines. For example, "ACG
            // TT\nGA" becomes "ACGTTGA", and both sides are upper-cased so the match ignores case.
            String aRemark = secondaryStructParser.getSequence().trim();

            StringTokenizer aTokenizer = new StringTokenizer(aRemark, "\n ");
            StringBuffer aBuff = new StringBuffer();
            String aToken = null;

            while (aTokenizer.hasMoreTokens()) {
                aBuff.append(aTokenizer.nextToken());
            }

            String oligo = PApplication.itsSeqModule
                    .getBases(itsSeqNo).toUpperCase();
            String compSeq = aBuff.toString().toUpperCase();

            int seqIndex = -1;

            // indexOf finds only the first occurrence. With stored bases "GGACGTTGAC" and parsed
            // "ACGTTGA" it returns 2, giving rangeFrom 3 and rangeTo 2 + 7 = 9, the same 1-based
            // inclusive form export reads back.
            seqIndex = oligo.indexOf(compSeq);

            if (seqIndex > -1) {

                int seqRangeTo = seqIndex + compSeq.length();

                secondaryStructResults.setRangeFrom(seqIndex + 1);
                secondaryStructResults.setRangeTo(seqRangeTo);
                secondaryStructResults.setSeqNo(itsSeqNo);
                // Folding conditions are fixed here rather than read from the file: temperature
                // 55.0, mono 50 and Mg 3, which export prints in mM.
                secondaryStructResults.setFoldingTemperature(55.0f);
                secondaryStructResults.setMonoConc(50);
                secondaryStructResults.setMgConc(3);
                // An empty BigString is stored as the text output.
                secondaryStructResults.setTextOutput(new BigString());
                save(secondaryStructResults);
                return true;
            } else {
                // When the parsed sequence is not inside the stored one, an error dialog appears
                // and nothing is saved.
                JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle
                        .getValue("CANNOT_LOAD_RNAML_RESULTS"), "Mismatch",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return false;
    }

    /**
     * Switches to tab index 1 and imports an RNAML structure for the first selected sequence. It
     * sets itsSeqNo first, because loadRNAMLFormat, save and updateStatus all read it. The status
     * row is updated only after a successful import. With an empty selection nothing happens.
     */
    public void loadBatchResult() {
        itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
        List selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
        SelectedSeqInfo selSeqInfo = null;
        if (selSeqInfoList.size() > 0) {
            selSeqInfo = (SelectedSeqInfo) selSeqInfoList.get(0);
            itsSeqNo = selSeqInfo.getSeqNo();
            String aSeqAccNo = selSeqInfo.getAccNo();
            PDefaultTableModel aAllSeqTableModel = itsTopFrame.getSeqManager()
                    .getModel();
            int aRowIndexToUpdate = selSeqInfo.getTableIndex();
            try {
                if (loadRNAMLFormat()) {
                    updateStatus(aAllSeqTableModel, aRowIndexToUpdate);
                }
            } catch (InvalidRNAMLFileException es) {
                JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle
                        .getValue("INVALID_RNAML_FILE"), "Invalid File",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            } catch (UnknownHostException ue) {
            } catch (com.braderen.common.general.exception.FormatException ivex) {
                JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle
                        .getValue("INVALID_RNAML_FILE"), "Invalid File",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            } catch (IOException io) {
                System.out.println("IOException");
                JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle
                        .getValue("INVALID_RNAML_FILE"), "Invalid File",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            } catch (Exception ue) {
                System.out.println("Exception");
                JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle
                        .getValue("INVALID_RNAML_FILE"), "Invalid File",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

            }
        }
    }

    /**
     * Opens the multiple-search dialog for the whole selection and then runs either batch e-mail
     * queries or the interactive search. It sets the shared static MIN_THREAD to 1 first. Nothing
     * happens when no sequence is selected.
     */
    public void search() {
        itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
        PApplication.MIN_THREAD = 1;
        JTable t = itsTopFrame.getSearchStatusTable();
        List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();

        SelectedSeqInfo selSeqInfo = null;

        if (aSelSeqInfoList.size() > 0) {
            selSeqInfo = (SelectedSeqInfo) aSelSeqInfoList.get(0);

            TemplateStructMultipleSearchDlg aTemplateStructureMultipleSearchDlg = new TemplateStructMultipleSearchDlg(itsTopFrame,
                    aSelSeqInfoList, ALFileBundle
                    .getValue("VIEW_TEMPLATE_STRUCTURES_HELP")
                    + ".htm");

            // The constant YES_NO_OPTION is 0, the same value as YES_OPTION, so this branch runs
            // when showDlg returns 0.
            if (aTemplateStructureMultipleSearchDlg.showDlg() == JOptionPane.YES_NO_OPTION) {
                itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);

                aTemplateStructureMultipleSearchDlg.getSecStructParam();
                List aSecStructParamList = aTemplateStructureMultipleSearchDlg
                        .getSecStructParamList();

                // The batch path returns early, skipping showResultsPerSeq and scrollRectVisible;
                // it only resets the status bar.
                if (aTemplateStructureMultipleSearchDlg.isBatchJobSearch()) {
                    sendBatchJobQueries(aSecStructParamList, aSelSeqInfoList);
                    itsTopFrame.getStatusBar().setStatusBarLbl(
                            MSGBundle.getValue("READY"));
                    return;
                }

                templateSecondarySearch(aSecStructParamList, aSelSeqInfoList);
                itsTopFrame.showResultsPerSeq();
            }
            itsTopFrame.scrollRectVisible();
            itsTopFrame.getStatusBar().setStatusBarLbl(
                    MSGBundle.getValue("READY"));
        }
    }

    /**
     * Runs the interactive search when the connection check passes. A LoadManager does the work on
     * its own thread while a download dialog tracks it. Afterwards the method shows any offline
     * message and an optional log, clears the shared message document, and may auto-launch the
     * report.
     */
    private void templateSecondarySearch(List theSecStructParamList,
                                         List theSelSeqInfoList) {

        if (!InternetSettingMng.getISettingMgr()
                .verifyConnection()) {
            return;
        }

        itsTopFrame.getStatusBar().setStatusBarLbl(
                TemplateStructBundle.getValue("TEMPLATE_STRUCT_RESULT"));
        int sequenceNo = 1;
        int j = 1;

        PDefaultTableModel aAllSeqTableModel = itsTopFrame.getSeqManager()
                .getModel();
        LoadManager aLoadMgr = new LoadManager(theSelSeqInfoList,
                theSecStructParamList, aAllSeqTableModel);

        // The manager's thread is started before the dialog is built around the same manager, so
        // the work runs while the dialog is up.
        new Thread(aLoadMgr).start();

        DownLoadPrgDlg aDownloadStatusDlg = new DownLoadPrgDlg(itsTopFrame,
                aLoadMgr, TemplateStructBundle
                .getValue("TEMPLATE_STRUCT_LOAD_TITLE"));

        // The pressed-button code is kept for the report-launch check at the end.
        int aButtonPressed = aDownloadStatusDlg.showDownLoadPrgDlg();

        if (aLoadMgr.isOffLine()) {
            MessageDialog.showDlg(aLoadMgr.getIOMessage());
        }

        int aConfirmType = 1;
        if (aLoadMgr.isPopUpMessage()) {
            ViewLog aViewLog = new ViewLog(itsTopFrame);

            if (aViewLog.showLog(false) == JOptionPane.YES_OPTION) {
                BatchQuery aBatchQuery = aLoadMgr.getBatchQuery();
                LoadManager aLoadMgr2 = new LoadManager(aBatchQuery,
                        theSelSeqInfoList, aAllSeqTableModel);
            }
        }

        // The shared message document is cleared only after the log has had a chance to show it.
        PApplication.itsMessageDoc.clear();

        if (!theSelSeqInfoList.isEmpty()) {
            SelectedSeqInfo afirstselectedSeqInfo = (SelectedSeqInfo) theSelSeqInfoList.get(0);
            int aRowIndexToUpdate = afirstselectedSeqInfo.getTableIndex();
            JTable t = itsTopFrame.getSearchStatusTable();
            TableModel aAllSeqTableModel2 = t.getModel();

            // The status is read from the search-status table, not the sequence manager model used
            // above, at the first selected sequence's table index.
            String aSearchStatus = (String) aAllSeqTableModel2
                    .getValueAt(aRowIndexToUpdate,
                            GUIConstants.TEMPLATE_COLUMN_INDEX);

            // The report opens only if the status is not SEARCH_STATUS[0], the first parameter set
            // asks for result launch, and the button code is not 2.
            if (!aSearchStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
                if (((TemplateStructParameter) theSecStructParamList.get(0))
                        .isResultLaunch()) {
                    if (aButtonPressed != 2) {
                        export();
                    }
                }
            }
        }

    }


    /**
     * Posts one folding request per selected sequence to a remote server on a background thread
     * and appends every reply to Data/TempQuery.html under the working directory. A progress
     * dialog is shown meanwhile. The results themselves arrive by e-mail, as the progress message
     * says.
     */
    private void sendBatchJobQueries(List theSecStructParamList,
                                     List theSelSeqInfoList) {

        if (!InternetSettingMng.getISettingMgr()
                .verifyConnection()) {
            return;
        }

        itsTopFrame.getStatusBar().setStatusBarLbl(
                TemplateStructBundle.getValue("TEMPLATE_STRUCT_RESULT"));
        // The progress maximum is three per sequence, so four sequences give 12.
        final ProgressBarModel aPrgBarModel = new ProgressBarModel(0,
                theSelSeqInfoList.size() * 3);

        ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
                aPrgBarModel, "Template Secondary Stucture", false);

        // Message font size is 9 when PApplication.itsOS is 2 or os.name matches that exact text
        // ignoring case; otherwise it is 10.
        if (PApplication.itsOS == 2) {
            aProgressDlg.setFontForMessage(true, 9);
        } else if (System.getProperty("os.name").equalsIgnoreCase(
                "Windows NT (unknown)")) {
            aProgressDlg.setFontForMessage(true, 9);
        } else {
            aProgressDlg.setFontForMessage(true, 10);
        }

        aProgressDlg.setForceQuite(true);
        // Final so the anonymous thread can read it. The file is deleted at the start of each run
        // and then appended line by line, so it holds the replies of this run only, in sequence
        // order.
        final String aTempOutFile = System.getProperty("user.dir")
                + System.getProperty("file.separator") + "Data"
                + System.getProperty("file.separator") + "TempQuery.html";

        // The worker runs on its own thread while showDlg below is called on the current one.
        // setDone sits outside the try so the progress model is always finished, even after an
        // exception.
        new Thread() {
            public void run() {
                try {
                    SelectedSeqInfo aSelSeqInfo = null;
                    TemplateStructParameter aSecStructParam = null;
                    File aBatchResultFile = new File(aTempOutFile);
                    String aAccNo, aSequence;
                    URL aActuralServer;
                    URLConnection urlConnection;
                    PrintWriter outS;
                    BufferedReader inS;
                    String aPOSTString;

                    // Clearing previous data
                    if (aBatchResultFile.exists()) {
                        aBatchResultFile.delete();
                    }

                    for (int i = 0; i < theSelSeqInfoList.size(); i++) {

                        // Once the progress model reports done, the remaining sequences are
                        // skipped without sending.
                        if (!aPrgBarModel.isDone()) {

                            aPrgBarModel.setMessage("Folding "
                                    + (i + 1) + "/" + theSelSeqInfoList.size()
                                    + " sequences. Results will be "
                                    + "available via e-mail.");

                            aSelSeqInfo = (SelectedSeqInfo) theSelSeqInfoList
                                    .get(i);

                            // The parameter list is read in step with the selection list, so it
                            // must hold at least as many entries, or get(i) throws and ends the
                            // run.
                            aSecStructParam = (TemplateStructParameter) theSecStructParamList
                                    .get(i);

                            aAccNo = aSelSeqInfo.getAccNo();

                            int aSeqNo = aSelSeqInfo.getSeqNo();
                            // getSeqFromDB returns an empty string on failure. The substring then
                            // throws for any rangeFrom above 1, and the outer catch ends the whole
                            // loop.
                            aSequence = getSeqFromDB(aSeqNo)
                                    .substring(
                                            aSecStructParam
                                                    .getRangeFrom() - 1,
                                            aSecStructParam.getRangeTo());

                            // Requests go to this fixed endpoint. The form body built next
                            // URL-encodes only the accession number and e-mail address, appends
                            // the sequence and numeric conditions as they are, and uses the MLPA
                            // temperature when the app mode is 99 or 102.
                            aActuralServer = new URL(
                                    "http://frontend.bioinfo.rpi.edu/applications/mfold/cgi-bin/mfold-3.2.cgi");

                            // Form fields for the folding request
                            aPOSTString = "CONSTRAINTS=&LorC=linear&OLIPOLY=oligo&"
                                    + "PERCENT=5&MAX_FOLDS=10&WINDOW=default&MAXBP=no+limit&"
                                    + "MAX_LENGTH1=800&MAX_LENGTH2=6000&NA=DNA&RH=vendor.example&"
                                    + "BATCH=A+batch&GIFRES=72x72&MODE=auto&GRID=ON&LAB_FR=default&"
                                    + "ROT_ANG=auto&UNITS=mM&" + "SEQ_NAME="
                                    + URLEncoder.encode(String.valueOf(aAccNo), "UTF-8")
                                    + "&"
                                    + "T="
                                    + ((itsTopFrame.getApp().getAppMode() == 99 || itsTopFrame
                                    .getApp().getAppMode() == 102) ? aSecStructParam
                                    .getFoldingTemperatureForMLPA()
                                    : aSecStructParam.getFoldingTemperature())
                                    + "&" + "NA_CONC="
                                    + aSecStructParam.getNaConc() + "&"
                                    + "MG_CONC="
                                    + aSecStructParam.getMgConc() + "&"
                                    + "EMAIL_ADDR="
                                    + URLEncoder.encode(String.valueOf(aSecStructParam.getEmailAddress()), "UTF-8")
                                    + "&"
                                    + "SEQUENCE=" + aSequence;

                            // The full request is echoed to standard output.
                            System.out.println(aActuralServer + "?"
                                    + aPOSTString);
                            // Establishing connection with the
                            // server.
                            urlConnection = aActuralServer.openConnection();
                            // Setting doOutput before getOutputStream lets the body be written;
                            // for an HTTP URL this makes the request a POST.
                            urlConnection.setDoOutput(true);
                            outS = new PrintWriter(urlConnection
                                    .getOutputStream());
                            // println ends the body with the platform line separator.
                            outS.println(aPOSTString);
                            // The writer is closed before reading so the full request body is sent
                            // first.
                            outS.close();

                            inS = new BufferedReader(new InputStreamReader(
                                    urlConnection.getInputStream()));
                            String aOutLine;
                            // readLine strips line terminators and writeToFile appends each line
                            // without adding one, so a reply's lines run together in the file. The
                            // file is reopened and closed for every line.
                            while ((aOutLine = inS.readLine()) != null) {
                                writeToFile(aOutLine, aTempOutFile, true);
                            }

                            // wait needs the monitor of the object it is called on, here the
                            // thread itself. The one-second timed wait spaces out consecutive
                            // requests.
                            synchronized (this) {
                                wait(1000);
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any failure ends the loop, so later sequences are not sent; the exception is
                    // only printed.
                    e.printStackTrace();
                }
                aPrgBarModel.setDone();
            }
        }.start();
        // The dialog is shown after the worker has started.
        aProgressDlg.showDlg();
    }

    public void updateReactionCondition(int theVersion) {
    }

    /**
     * Returns the stored bases for the sequence number, or an empty string when the lookup throws.
     */
    protected String getSeqFromDB(int theSeqNo) {
        String seq = "";
        try {
            seq = PApplication.itsSeqModule.getBases(theSeqNo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return seq;
    }


    /**
     * Writes the text to the file, creating missing parent directories first. A true flag appends
     * and false overwrites. The path must include a parent directory, since getParentFile returns
     * null for a bare file name.
     */
    public static void writeToFile(String theFileData, String theOutFile,
                                   boolean theFlag) throws IOException {
        File aOutFile = new File(theOutFile);

        if (!aOutFile.getParentFile().exists()) {
            aOutFile.getParentFile().mkdirs();
        }

        // FileWriter's second argument selects append mode, which is how the batch worker
        // accumulates reply lines.
        BufferedWriter out = new BufferedWriter(new FileWriter(aOutFile,
                theFlag));

        out.write(theFileData);
        out.close();
    }

    /**
     * Lets the Swing chooser show directories, so the user can navigate, and files whose names end
     * in .rnaml in any letter case.
     */
    public class RNAMLFilter extends javax.swing.filechooser.FileFilter {

        public boolean accept(File f) {
            if ((f.getName().toLowerCase().endsWith(".rnaml"))
                    || f.isDirectory()) {
                return true;
            }

            return false;
        }

        public String getDescription() {
            return "RNAML files (*.rnaml)";
        }
    }

    /**
     * Builds the same HTML report as export, but picks the sequence by app mode: 102 uses the
     * PAM-array set, 107 the NEAT set, and any other mode the selected-set list. The guard passes
     * when any one of the three lists is non-empty.
     */
    public void exportForSet() {

        TemplateStruct templateStructResults = null;

        if (!((ALTopFrame) itsTopFrame).getSelectedSetSeqInfo().isEmpty()
                || !((ALTopFrame) itsTopFrame).getPamArraySelectedSetSeqInfo()
                .isEmpty()
                || !itsTopFrame
                .getSelectedNEATSetSeqInfo().isEmpty()) {

            SelectedSeqInfo selectedSeqInfo = null;

            if (itsTopFrame.getApp().getAppMode() == 102) {
                selectedSeqInfo = (SelectedSeqInfo) ((ALTopFrame) itsTopFrame)
                        .getPamArraySelectedSetSeqInfo().get(0);
            } else if (itsTopFrame.getApp().getAppMode() == 107) {
                selectedSeqInfo = (SelectedSeqInfo) ((ALTopFrame) itsTopFrame)
                        .getSelectedNEATSetSeqInfo().get(0);
            } else{
                selectedSeqInfo = (SelectedSeqInfo) ((ALTopFrame) itsTopFrame)
                        .getSelectedSetSeqInfo().get(0);
            }
            try {
                int aSeqNo = selectedSeqInfo.getSeqNo();
                templateStructResults = DBModuleFactory
                        .getTemplateStructModule().getResult(aSeqNo);

                // Same 1-based inclusive window as in export: rangeFrom 5 and rangeTo 20 select
                // positions 5 to 20.
                String seq = PApplication.itsSeqModule.getBases(aSeqNo)
                        .substring(templateStructResults.getRangeFrom() - 1,
                                templateStructResults.getRangeTo());
                StringBuffer aDump = new StringBuffer(seq.length());
                List bPairsList = templateStructResults.getBasePairsList();
                List loopsList = TemplateStruct
                        .getLoopsList(bPairsList);

                aDump.append("<HTML>");
                aDump.append("<HEAD>\n<TITLE>Template Structure Details "
                        + selectedSeqInfo.getAccNo() + "</TITLE>");
                aDump.append("</HEAD>");
                aDump.append("<BODY text=#000000");
                aDump.append("<bgColor=#5f9f9f><PRE>");
                aDump.append("Accession Number: "
                        + selectedSeqInfo.getAccNo());
                aDump.append("\nFolding bases: "
                        + templateStructResults.getRangeFrom() + " to "
                        + templateStructResults.getRangeTo()
                        + "\nTotal bases = "
                        + (templateStructResults.getRangeTo() - templateStructResults
                        .getRangeFrom() + 1) + "\ndG = "
                        + templateStructResults.getDG() + "\n\n");
                aDump.append("Linear DNA folding at :\n\tTemperature = "
                        + templateStructResults.getFoldingTemperature()
                        + "\n\t[Na<SUP>+</SUP>]       = "
                        + templateStructResults.getMonoConc()
                        + " mM."
                        + "\n\t[Mg<SUP>++</SUP>]      = "
                        + templateStructResults.getMgConc()
                        + " mM."
                        + "\n\n");


                // As in export, a diagram failure is printed and the report is written without the
                // drawing.
                try {
                    StructureDiagram aStructGrphObj = new StructureDiagram(
                            seq, bPairsList, loopsList,
                            templateStructResults.getRangeFrom() - 1);

                    aDump.append(aStructGrphObj.buildDiagram(
                    ).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                aDump.append("<HR width='80%' noShade SIZE=3><P></P></PRE></BODY></HTML>");

                // Same output path as export, built from the working directory and the two
                // FileBundle values.
                String aFileName = System.getProperty("user.dir")
                        + System.getProperty("file.separator")
                        + FileBundle.getValue("OUT_FILES_FOLDER")
                        + System.getProperty("file.separator")
                        + FileBundle.getValue("OUTPUT_FILE");
                SequenceUtil
                        .writeFile(aDump.toString(),
                                aFileName);
                SiteLauncher.displaySite("file://" + aFileName);
            } catch (SQLException e) {
                // Failures are only printed; no dialog is shown.
                e.printStackTrace();
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
    }
}
