/*
 * Exports the multiple sequence alignment held by the TopFrame's sequence document to a file,
 * either as CLUSTAL W style text or as an HTML page with oligo regions coloured. Each public
 * export method builds a default path from the first selected sequence's accession number. It lets
 * the user pick a target through launchFileChooser and validateName, which rewrite itsFile, then
 * writes the file on a background thread while a progress dialog is shown. The thread prints the
 * alignment in column blocks: each set A row, each set B row, then the set A consensus, with names
 * padded to a common width. It then closes the file and opens it for viewing. The path, writer and
 * pad width are kept in instance fields, so openFile must run before any writeToFile and
 * itsMaxSeqIDLength must be set before getModifiedSeqID pads a name.
 */
package com.braderen.msa.export;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class ExportAlignment {

    TopFrame itsTopFrame;
    /**
     * Target path shared by both exports: set to a default by the export method, replaced with the
     * chosen path (extension added if missing) by validateName, then read by the writer thread.
     */
    private String itsFile;
    String itsALNExportFileName;
    File itsALNExportFile;
    FileOutputStream itsOutputStream;
    /**
     * Created by openFile with auto-flush on, so each println from writeToFile reaches the stream
     * at once; closeFile closes it.
     */
    PrintWriter itsOut;
    /**
     * Pad width for the name column, set by each export before its first row as the longest name
     * in either set plus 4; getModifiedSeqID reads it.
     */
    private int itsMaxSeqIDLength=0;
    /**
     * Columns per block in the HTML export; the text export uses its own local value of 50
     * instead.
     */
    final int MAX_BASES = 60;
    private int itsTagLength=0;

    public ExportAlignment(TopFrame aTopFrame) {
        itsTopFrame = aTopFrame;
    }

    public void exportALNSeqHTML() {

        final String fileSeperator = System.getProperty("file.separator");
        // Default file name is the sanitised accession number of the first selected sequence,
        // placed in the output folder under the working directory.
        itsFile = System.getProperty("user.dir") + fileSeperator + FileBundle.getValue("OUT_FILES_FOLDER") + fileSeperator + getSeqName();
		
        final String[] alnFilter = {"htm", "html"};
        final PCustomFileFilter alnFileFilter = new PCustomFileFilter(alnFilter, MenuBundle.getValue("HTML_FILES"));
        // A false result means the user cancelled or declined to overwrite, so nothing is written
        // and no thread starts.
        if (!launchFileChooser(MSABundle.LIMITS_FILES.getString("ALIGNMENT_FILE_NAME_HTML"), alnFileFilter)) {
            return;
        }

        final ProgressBarModel aPrgBarModel = new ProgressBarModel();
        aPrgBarModel.setMessage(MSABundle.MSG.getString("EXPORT_ALIGNMENT_SEQS_MSG_HTML"));

        ProgressDlg aPrgDlg =
                new ProgressDlg(itsTopFrame, aPrgBarModel,
                        MSABundle.LABEL.getString("EXPORT_ALIGNMENT_DLG_TITLE"), false);

        // Writing runs on this thread so the progress dialog shown below can appear while the file
        // is produced; any exception is only printed.
        Thread t =
                new Thread() {

                    public void run() {

                        try {

                            // openFile truncates or creates itsFile, which validateName has
                            // already set to the chosen path.
                            openFile(itsFile);
                            writeToFile(createHTML());

                            writeToFile("CLUSTAL W multiple sequence alignment<BR><BR>");
                            writeToFile("<PRE>");

							
                            List aAlignedSeqSetAList = itsTopFrame.getSeqDocument().getSetAAlignedSeqList();
                            List aAlignedSeqSetBList = itsTopFrame.getSeqDocument().getSetBAlignedSeqList();
                            int start = 0, end = 0;

							
                            // Width covers the longest name in both sets, so set A and set B rows
                            // line up in one column.
                            itsMaxSeqIDLength = getSeqIDLength(aAlignedSeqSetAList);
                            itsMaxSeqIDLength = Math.max(getSeqIDLength(aAlignedSeqSetBList), itsMaxSeqIDLength);
                            itsMaxSeqIDLength += 4; // for spaces between ID and sequence


                            // Block count is driven by the first set A row's length, so all rows
                            // are taken to share that aligned length; an empty set A list makes
                            // get(0) throw, and the catch below prints it.
                            int steps = ((AlignedSeqInfo) aAlignedSeqSetAList.get(0)).getSeqBases().length();

                            // Each pass writes one block of columns [start, end). For steps = 130
                            // the blocks are 0–60, 60–120 and 120–130; after the third pass start
                            // + 60 = 180 exceeds 130 and the loop ends.
                            do {

                                start = end;
                                end = Math.min(start + MAX_BASES, steps);

                                for (int i = 0; i < aAlignedSeqSetAList.size(); i++) {
                                    AlignedSeqInfo aAlignedSeqInfo = (AlignedSeqInfo) aAlignedSeqSetAList.get(i);

                                    // HTML export only: set A rows may have their probe region
                                    // rewritten before slicing, and set B rows are left as
                                    // aligned.
                                    modifySeqForTaxa(aAlignedSeqInfo);

                                    String aSeqBases = aAlignedSeqInfo.getSeqBases().substring(start, end);
                                    // Colours oligo spans that fall inside this block; positions
                                    // passed on are block-relative.
                                    String aModifiedSeq = modifySequence(aAlignedSeqInfo, aSeqBases, start, end);
                                    writeToFile("<BR>" + getModifiedSeqID(aAlignedSeqInfo.getSeqName()) +
                                            aModifiedSeq);
                                }
                                for (int i = 0; i < aAlignedSeqSetBList.size(); i++) {
                                    AlignedSeqInfo aAlignedSeqInfo = (AlignedSeqInfo) aAlignedSeqSetBList.get(i);

                                    String aSeqBases = aAlignedSeqInfo.getSeqBases().substring(start, end);
                                    String aModifiedSeq = modifySequence(aAlignedSeqInfo, aSeqBases, start, end);
                                    writeToFile("<BR>" + getModifiedSeqID(aAlignedSeqInfo.getSeqName()) +
                                            aModifiedSeq);
                                }
                                // Only the set A consensus is printed, once per block, under both
                                // sets, with a blank padded name.
                                String aConsensusSeq = itsTopFrame.getSeqDocument().getSetAConsensusSeq().getSeqBases().
                                        substring(start, end);
                                writeToFile("<BR>" + getModifiedSeqID("") + aConsensusSeq);

                                // Blank line between blocks.
                                writeToFile();
                            } while (start + MAX_BASES <= steps && end <= steps);

                            writeToFile("</PRE>");
                            writeToFile(endHTML());

                            closeFile();

                            itsTopFrame.getApp();
                            // OS_NAME 1 uses the "open" command on the written file; any other
                            // value hands the path to SiteLauncher.
                            if (PApplication.OS_NAME == 1) {
                                String[] cmd = {"open", itsALNExportFileName};
                                Runtime.getRuntime().exec(cmd);
                            } else {
                                SiteLauncher.displaySite(itsALNExportFileName);
                            }

                            // Marks the progress model done only after the file is written and
                            // opened.
                            aPrgBarModel.setDone();

                        } catch (Exception aEx) {
                            aEx.printStackTrace();
                        }

                    }

                };
        // Thread is started before the dialog is shown so the export runs while the dialog is up.
        t.start();
        aPrgDlg.showDlg();
    }

	/**
	 * Replaces the oligo region of the sequence bases with the TaqMan, beacon probe or
	 * expression probe bases when the analysis type of the sequence is 3
	 */
     private void modifySeqForTaxa(AlignedSeqInfo aAlignedSeqInfo) {

        // Chooses the probe source from the application mode: 1 uses the best TaqMan, 0 the beacon
        // with its stem removed, 2 the first expression probe. Each branch returns early unless
        // the analysis type for that mode is 3.
        int aSeqNo = aAlignedSeqInfo.getSeqNo();
        if (itsTopFrame.getApp().getAppMode() == 1) {
		
            int aAnalType = MSADBModuleFactory.getALNResultDetailsModule().
                    getAnalysisType(aSeqNo, 1);
			
            if (aAnalType != 3) {
                return;
            }
            String aSeqBases = aAlignedSeqInfo.getSeqBases();
            TaqMan aTaqMan = DBModuleFactory.getTaqManModuleInstance().getBestTaqMan(aSeqNo);
            // Type 0 treats startPos as the 1-based first base. For startPos 10 and length 4 it
            // keeps indexes 0–8, inserts the probe bases, and resumes at index 13.
            if (aTaqMan.getType() == 0) {
                String aStartStr = aSeqBases.substring(0, aTaqMan.getstartPos() - 1);
                String aEndStr = aSeqBases.substring(aTaqMan.getstartPos() - 1 + aTaqMan.getLength());
                aAlignedSeqInfo.setSeqBases(aStartStr + aTaqMan.getBases() + aEndStr);
            } else {
                // Other types treat startPos as the end of the region. For startPos 10 and length
                // 4 it keeps indexes 0–5, inserts the reverse complement, and resumes at index 10.
                String aStartStr = aSeqBases.substring(0, aTaqMan.getstartPos() - aTaqMan.getLength());
                String aEndStr = aSeqBases.substring(aTaqMan.getstartPos());
                String aBases = SequenceUtil.reverseComplement(aTaqMan.getBases());

                aAlignedSeqInfo.setSeqBases(aStartStr + aBases + aEndStr);
            }

        } else if (itsTopFrame.getApp().getAppMode() == 0) {

            int aAnalType = MSADBModuleFactory.getALNResultDetailsModule().
                    getAnalysisType(aSeqNo, 0);
			
            if (aAnalType != 3) {
                return;
            }
            String aSeqBases = aAlignedSeqInfo.getSeqBases();
            Beacon aBeacon = DBModuleFactory.getBeaconModuleInstance().getBeacon(aSeqNo);
			
            // Beacon bases go through getProbeSeq, so the stem ends are dropped before insertion.
            String aProbeSeq = getProbeSeq(aBeacon);

            if (aBeacon.getType() == 0) {
                String aStartStr = aSeqBases.substring(0, aBeacon.getstartPos() - 1);
                String aEndStr = aSeqBases.substring(aBeacon.getstartPos() - 1 + aBeacon.getLength());
				
                aAlignedSeqInfo.setSeqBases(aStartStr + aProbeSeq + aEndStr);
            } else {
                String aStartStr = aSeqBases.substring(0, aBeacon.getstartPos() - aBeacon.getLength());
                String aEndStr = aSeqBases.substring(aBeacon.getstartPos());
                String aBases = SequenceUtil.reverseComplement(aProbeSeq);

                aAlignedSeqInfo.setSeqBases(aStartStr + aBases + aEndStr);
            }

        } else if (itsTopFrame.getApp().getAppMode() == 2) {

            int aAnalType = MSADBModuleFactory.getALNResultDetailsModule().
                    getAnalysisType(aSeqNo, 2);
			
            if (aAnalType != 3) {
                return;
            }
            String aSeqBases = aAlignedSeqInfo.getSeqBases();
            // Only the first probe in the module's list is used.
            Probe aProbe = (Probe) DBModuleFactory.getExpProbeModuleInstance().getAllProbe(aSeqNo).get(0);
            if (aProbe.getType() == 0) {
                String aStartStr = aSeqBases.substring(0, aProbe.getstartPos() - 1);
                String aEndStr = aSeqBases.substring(aProbe.getstartPos() - 1 + aProbe.getLength());
                aAlignedSeqInfo.setSeqBases(aStartStr + aProbe.getBases() + aEndStr);
            } else {
                String aStartStr = aSeqBases.substring(0, aProbe.getstartPos() - aProbe.getLength());
                String aEndStr = aSeqBases.substring(aProbe.getstartPos());
                String aBases = SequenceUtil.reverseComplement(aProbe.getBases());

                aAlignedSeqInfo.setSeqBases(aStartStr + aBases + aEndStr);

            }

        }

    }

    /**
     * Tries stem lengths 5, 6 and 7, comparing the first l bases with the reverse complement of the last l bases,
     * and strips the first match from both ends. If none match, the whole beacon sequence is
     * returned, since resultSeq stays empty.
     */
    private String getProbeSeq(Beacon aBeacon) {
        // For a 25-base beacon whose first 5 bases equal the reverse complement of its last 5, the
        // loop stops at l = 5 and the result is substring(5, 20), the 15-base middle.
        int l = 5;
        String resultSeq = "";
        String beacnSeq = aBeacon.getBeaconSeq();
        while (l < 8) {
            String firstStr = beacnSeq.substring(0, l);
            String endStr = SequenceUtil.reverseComplement(beacnSeq.substring(beacnSeq.length() - l));
            if (firstStr.equalsIgnoreCase(endStr)) {
                resultSeq = firstStr;
                break;
            }
            l++;
        }
        return beacnSeq.substring(resultSeq.length(), beacnSeq.length() - resultSeq.length());
    }

    private int getSeqIDLength(List aSeqList) {
        int length = 0;
        // Returns the longest name length; an empty list gives 0.
        for (int i = 0; i < aSeqList.size(); i++) {
            AlignedSeqInfo aAlignedSeqInfo = (AlignedSeqInfo) aSeqList.get(i);
            int currLen = aAlignedSeqInfo.getSeqName().length();
            if (length < currLen) {
                length = currLen;
            }
        }
        return length;
    }

    private String getModifiedSeqID(String aSeqId) {
        // Right-pads with spaces to itsMaxSeqIDLength. If the longest name has 8 characters the
        // width is 12, so "abc" gets 9 spaces; a name already that long or longer is returned
        // unpadded.
        int aLength = aSeqId.length();
        StringBuffer aSeqIdStr = new StringBuffer(aSeqId);
        for (int i = 0; i < itsMaxSeqIDLength - aLength; i++)
            aSeqIdStr.append(' ');

        return aSeqIdStr.toString();
    }

    private String modifySequence(AlignedSeqInfo aAlignedSeqInfo, String aSeqBases, int aStart, int aEnd) {
        // Oligos are looked up by sequence name in the document's oligo map; a missing or empty
        // list leaves the block uncoloured.
        List aOligoInfoList = (ArrayList) itsTopFrame.getSeqDocument().getOligoInfoMap().get(aAlignedSeqInfo.getSeqName());
        if (aOligoInfoList == null || aOligoInfoList.isEmpty())
            return aSeqBases;

        // Rows of aPosArr: 0 is the block-relative start, 1 the block-relative end (exclusive), 2
        // the oligo type, 3 the strand (0 forward, 1 otherwise). Only the first n columns are
        // filled.
        int[][] aPosArr = new int[4][aOligoInfoList.size()];
        int n = 0;

        for (int j = 0; j < aOligoInfoList.size(); j++) {
            GUIOligo aGUIOligo = (GUIOligo) aOligoInfoList.get(j);
            int aOPos = aGUIOligo.getPosition();
            int aELen = aOPos + aGUIOligo.getLength();

            // Keeps oligos touching [aStart, aEnd]. For block 60–120 and an oligo at position 100
            // with length 30 (end 130), the offsets become 40 and 60, clipped to the block's end.
            if (aOPos <= aEnd && aELen >= aStart) {
                aPosArr[0][n] = Math.max(aOPos, aStart) - aStart;
                aPosArr[1][n] = Math.min(aELen, aEnd) - aStart;
                aPosArr[2][n] = aGUIOligo.getOligoType();
                aPosArr[3][n] = (aGUIOligo.checkForwardOligo()) ? 0 : 1;
                n++;
            }
        }
        if (n == 0)
            return aSeqBases;

        // Descending start order means each replacement is made to the right of those still
        // pending. The inserted markup then never shifts the offsets of spans further left.
        aPosArr = sortArr(aPosArr, n);
        // May mark entries as -1 pairs or shorten their ends so that coloured spans do not nest.
        aPosArr = adjustOverlappingPosition(aPosArr, n);
        for (int i = 0; i < n; i++) {
            int aStartPos = aPosArr[0][i];
            int aEndPos = aPosArr[1][i];
            // Skips entries that adjustOverlappingPosition blanked to -1.
            if (aStartPos != -1 || aEndPos != -1) {
                aSeqBases = replace(aSeqBases, aStartPos, aEndPos, aPosArr[2][i], aPosArr[3][i]);
            }
        }
        return aSeqBases;
    }

    private String replace(String aSeqBases, int aStartPos, int aEndPos, int aOligoType, int aStrand) {

        // Rebuilds the block as prefix, coloured span, then suffix. For "ACGTACGT" with span 2–5
        // the text becomes "AC" + addColor("GTA") + "CGT".
        StringBuffer aReplacedSeq = new StringBuffer("");
        aReplacedSeq.append(aSeqBases.substring(0, aStartPos));

        aReplacedSeq.append(addColor(aSeqBases.substring(aStartPos, aEndPos), aOligoType, aStrand));

        aReplacedSeq.append(aSeqBases.substring(aEndPos));

        return aReplacedSeq.toString();
    }

   
    private String addColor(String aSeq, int aOligoType, int aStrand) {

       
        String aHexColor = "";
        String aPrefix = "";

        
        String aTagEndStr = "";
        // Type 0 takes the primer colours and any other type the probe colours; strand 0 picks
        // sense and strand 1 antisense, all read from the document's colour code.
        if (aOligoType == 0) {
            if (aStrand == 0) {
                aHexColor = convertHexaColor(itsTopFrame.getSeqDocument().getColorCode().getSensePrimerColor());
            } else {
                aHexColor = convertHexaColor(itsTopFrame.getSeqDocument().getColorCode().getAntiSensePrimerColor());
            }

        } else {
            if (aStrand == 0) {
                aHexColor = convertHexaColor(itsTopFrame.getSeqDocument().getColorCode().getSenseProbeColor());
            } else {
                aHexColor = convertHexaColor(itsTopFrame.getSeqDocument().getColorCode().getAntiSenseProbeColor());
            }
        }

        // The coloured bases are wrapped in bold and a font colour, with a SPAN whose background
        // value is aPrefix.
        String aFontStr = "<B><FONT COLOR=\"" + aHexColor + "\"><SPAN STYLE=\"background: " + aPrefix + "\">" + aSeq + "</SPAN></FONT></B>";


        return aFontStr;
    }

    private void openFile(String aFileName) {

        try {
            itsALNExportFileName = aFileName;
            itsALNExportFile = new File(itsALNExportFileName);

            // A missing file is created first; the FileOutputStream opened next truncates an
            // existing file to zero length.
            if (!itsALNExportFile.exists())
                itsALNExportFile.createNewFile();

			
            itsOutputStream = new FileOutputStream(itsALNExportFile);
            itsOut = new PrintWriter(itsOutputStream, true);

        } catch (Exception aEx) {
            aEx.printStackTrace();
        }
    }

	/**
	 * Sort array in descending order of Oligo Position
	 */
    private int[][] sortArr(int[][] aPosArr, int aLen) {

        // Selection-style exchange over the first aLen columns, swapping all four rows together so
        // each oligo's type and strand stay with its positions.
        for (int i = 0; i < aLen; i++) {
            for (int j = i + 1; j < aLen; j++) {
				
                if (aPosArr[0][i] < aPosArr[0][j]) {
					
                    int aStPos = aPosArr[0][i];
                    int aEndPos = aPosArr[1][i];
                    int aOligoType = aPosArr[2][i];
                    int aStrand = aPosArr[3][i];
                    aPosArr[0][i] = aPosArr[0][j];
                    aPosArr[1][i] = aPosArr[1][j];
                    aPosArr[2][i] = aPosArr[2][j];
                    aPosArr[3][i] = aPosArr[3][j];
                    aPosArr[0][j] = aStPos;
                    aPosArr[1][j] = aEndPos;
                    aPosArr[2][j] = aOligoType;
                    aPosArr[3][j] = aStrand;
                }
            }
        }

        return aPosArr;
    }

    private void closeFile() {
        try {
            // The writer is closed before the stream it wraps.
            itsOut.close();
            itsOutputStream.close();
        } catch (Exception aEx) {
            aEx.printStackTrace();
        }

    }

    private void writeToFile(String aData) {
        itsOut.println(aData);
    }

    private void writeToFile() {
        itsOut.println();
    }

    private String createHTML() {
        // Uses the platform line separator, as endHTML does.
        return "<HTML>" + System.getProperty("line.separator") + "<BODY>" + System.getProperty("line.separator");
    }

    private String endHTML() {
        return System.getProperty("line.separator") + "</BODY>" + System.getProperty("line.separator") + "</HTML>";
    }

    public void exportALNSeqTEXT() {
        try {

			
            // Same default path as the HTML export, but the file is plain text with no colouring
            // and no probe substitution.
            itsFile = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") + getSeqName();
            final String[] alnFilter = {"aln"};
            final PCustomFileFilter alnFileFilter = new PCustomFileFilter(alnFilter, MenuBundle.getValue("ALN_FILES"));
            if (!launchFileChooser(MSABundle.LIMITS_FILES.getString("ALIGNMENT_FILE_NAME_ALN"), alnFileFilter)) {
                return;
            }

            final ProgressBarModel aPrgBarModel = new ProgressBarModel();
            aPrgBarModel.setMessage(MSABundle.MSG.getString("EXPORT_ALIGNMENT_SEQS_MSG_ALN"));

            ProgressDlg aPrgDlg =
                    new ProgressDlg(itsTopFrame, aPrgBarModel,
                            MSABundle.LABEL.getString("EXPORT_ALIGNMENT_DLG_TITLE"), false);

            Thread t =
                    new Thread() {

                        public void run() {

                            try {

                                openFile(itsFile);
                                writeToFile("CLUSTAL W multiple sequence alignment");
                                // Two blank lines separate the header from the first block.
                                writeToFile();writeToFile();

                                List aAlignedSeqSetAList = itsTopFrame.getSeqDocument().getSetAAlignedSeqList();
								
                                List aAlignedSeqSetBList = itsTopFrame.getSeqDocument().getSetBAlignedSeqList();
                                // Text blocks are 50 columns wide; this local value shadows the
                                // 60-column field.
                                final int MAX_BASES = 50;
                                int start = 0;
                                int end = 0;

                                int steps = ((AlignedSeqInfo) aAlignedSeqSetAList.get(0)).getSeqBases().length();


                                itsMaxSeqIDLength = getSeqIDLength(aAlignedSeqSetAList);
                                itsMaxSeqIDLength = Math.max(getSeqIDLength(aAlignedSeqSetBList), itsMaxSeqIDLength);
                                // Same width rule as the HTML export: longest name in either set
                                // plus 4 spaces.
                                itsMaxSeqIDLength += 4; 

                                do {

                                    start = end;
                                    end = Math.min(start + MAX_BASES, steps);

                                    for (int i = 0; i < aAlignedSeqSetAList.size(); i++) {
                                        AlignedSeqInfo aAlignedSeqInfo = (AlignedSeqInfo) aAlignedSeqSetAList.get(i);

                                        String aSeqBases = aAlignedSeqInfo.getSeqBases().substring(start, end);
                                        writeToFile(getModifiedSeqID(aAlignedSeqInfo.getSeqName()) +
                                                aSeqBases);
                                    }

                                    for (int i = 0; i < aAlignedSeqSetBList.size(); i++) {
                                        AlignedSeqInfo aAlignedSeqInfo = (AlignedSeqInfo) aAlignedSeqSetBList.get(i);


                                        String aSeqBases = aAlignedSeqInfo.getSeqBases().substring(start, end);
                                        writeToFile(getModifiedSeqID(aAlignedSeqInfo.getSeqName()) +
                                                aSeqBases);
                                    }

                                    String aConsensusSeq = itsTopFrame.getSeqDocument().getSetAConsensusSeq().getSeqBases().
                                            substring(start, end);
                                    // The consensus row gets a blank name padded to the same width
                                    // so its bases align with the rows above.
                                    writeToFile(getModifiedSeqID("") + aConsensusSeq);

                                    writeToFile();
                                } while (start + MAX_BASES <= steps && end <= steps);

								
                                closeFile();

                                itsTopFrame.getApp();
                                if (PApplication.OS_NAME == 1) {
                                    // The text file is opened the same way as the HTML page, keyed
                                    // on OS_NAME.
                                    String[] cmd = {"open", itsFile};
                                    Runtime.getRuntime().exec(cmd);
                                } else {
                                    SiteLauncher.displaySite(itsFile);
                                }

                                aPrgBarModel.setDone();

                            } catch (Exception aEx) {
                                aEx.printStackTrace();
                            }

                        }

                    };
            t.start();
            aPrgDlg.showDlg();


        } catch (Exception aEx) {
            aEx.printStackTrace();
        }

    }

    /*
     *Prompts the user with a dialog box requesting for a location to save the export files
     */
    private boolean launchFileChooser(String aName, PCustomFileFilter aFileFilter) {

        // Returns true once a target is chosen and any overwrite is confirmed; itsFile then holds
        // the final path. Declining an overwrite reopens the chooser recursively.
        int aReturnVal;
        final String fileSeperator = System.getProperty("file.separator");

        String aExportLocation = System.getProperty("user.dir") + fileSeperator + FileBundle.getValue("OUT_FILES_FOLDER");
        String aDefaultFileLocation = System.getProperty("user.dir") + fileSeperator + FileBundle.getValue("OUT_FILES_FOLDER") + fileSeperator + aName;
        String aTitle = "";

        PFileChooser aFileChooser = itsTopFrame.createFileChooser(0,
                aExportLocation);
        // The dialog title depends on whether the name passed in is the HTML default name.
        if (aName.equalsIgnoreCase(MSABundle.LIMITS_FILES.getString("ALIGNMENT_FILE_NAME_HTML"))) {
            aTitle = MSABundle.LABEL.getString("EXPORT_ALIGNMENT_HTML_DLG_TITLE");
            aFileChooser.setDialogTitle(aTitle);
        } else {
            aTitle = MSABundle.LABEL.getString("EXPORT_ALIGNMENT_DLG_TITLE");
            aFileChooser.setDialogTitle(aTitle);
        }
        // Removes the chooser's current filter so only the supplied html/htm or aln filter is
        // offered.
        aFileChooser.removeChoosableFileFilter(aFileChooser.getFileFilter());
        aFileChooser.addChoosableFileFilter(aFileFilter);

        File file = new File(aDefaultFileLocation);
        // Creates the output folder if it is missing so the chooser can start there.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Preselects the default path the caller stored in itsFile.
        aFileChooser.setSelectedFile(new File(itsFile));
        aFileChooser.setApproveButtonToolTipText("Export Alignment");
        aReturnVal = aFileChooser.showDialog(itsTopFrame, "Export");

        if (!validateName(aName, aFileChooser, aReturnVal)) {
            return false;
        } else {

            File aTargetFile = aFileChooser.getSelectedFile();
            // This exists check uses the name as selected, before validateName adds an extension;
            // the prompt shows itsFile, which may include the added extension.
            if (aTargetFile.exists()) {
                String aMsg = itsFile + " " + MSGBundle.getValue("REPLACE_EXIST_FILE");
                String aTitleMsg = MSGBundle.getValue("CONFIRM_FILE_REPLACE");

                if (JOptionPane.showConfirmDialog(itsTopFrame, aMsg, aTitleMsg,
                        JOptionPane.YES_NO_OPTION) != 0) {
                    // Answering anything other than yes shows the chooser again.
                    return launchFileChooser(aName, aFileFilter);
                }
            }
            return true;
        }
    }

    private boolean validateName(String aName, PFileChooser aFileChooser, int aReturnVal) {


        // Any chooser result other than 0 is treated as cancel.
        if (aReturnVal != 0) {
            return false;
        }
        itsFile = aFileChooser.getSelectedFile().getAbsoluteFile().toString();

        boolean aFlag = false;
        // Adds ".html" or ".aln" when the selected name lacks a matching extension and sets aFlag,
        // so "run1" becomes "run1.html" in the HTML export.
        if (aName.equalsIgnoreCase(MSABundle.LIMITS_FILES.getString("ALIGNMENT_FILE_NAME_HTML"))) {
            if (itsFile.toUpperCase().endsWith(".HTML") || itsFile.toUpperCase().endsWith(".HTM")) {
            } else {
                itsFile += ".html";
                aFlag = true;
            }
        } else {
            if (itsFile.toUpperCase().endsWith(".ALN")) {
            } else {
                itsFile += ".aln";
                aFlag = true;
            }
        }

        int aResult = 0;
        // Splits itsFile at its last file separator into folder and file name.
        String aFolderName = itsFile.substring(0, itsFile.lastIndexOf(System.getProperty("file.separator")));

        String aFileName = itsFile.substring(itsFile.lastIndexOf(System.getProperty("file.separator")) + 1);
        File aDir = new File(aFolderName);
        String[] aFiles = aDir.list();
        boolean aFileExists = false;
        // Compares the names in the folder ignoring case to find an existing file.
        for (int i = 0; i < aFiles.length; i++) {
            if (aFiles[i].equalsIgnoreCase(aFileName)) {
                aFileExists = true;

            }
        }
        // Prompts only when an extension was added, because a name that already ends in the
        // extension is checked for overwrite by launchFileChooser.
        if (!aFlag) {
            return true;
        } else {
            if (!aFileExists) {
                return true;
            } else {
                aResult = JOptionPane.showConfirmDialog(itsTopFrame,
                        itsFile + " already exists. \n" +
                                "Do you want to replace it",
                        "Confirm File Replace",
                        JOptionPane.YES_NO_OPTION);
                if (aResult == JOptionPane.YES_OPTION) {
                    return true;
                } else if (aResult == JOptionPane.CANCEL_OPTION) {
                    return false;
                } else if (aResult == JOptionPane.NO_OPTION) {
                    // Answering no shows a save dialog and validates its result the same way.
                    return validateName(aName, aFileChooser, aFileChooser.showSaveDialog(itsTopFrame));
                }
            }
        }

        return true;
    }

    private String convertToHex(int n) {

        // Base-16 text padded to two digits: 10 becomes "0a" and 255 becomes "ff".
        String hex = Integer.toString(n, 16);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

    private String convertHexaColor(Color aColor) {

        // Builds an HTML colour from the red, green and blue parts; Color(255, 10, 0) gives
        // "#ff0a00".
        return "#" + convertToHex(aColor.getRed()) + convertToHex(aColor.getGreen()) + convertToHex(aColor.getBlue());
    }

	/**
	 * This compares the start and end positions of each oligos and replaces them accordingly
	 * @param inArray - contains the oligos
	 */
    private int[][] adjustOverlappingPosition(int[][] inArray, int n) {
			// Compares each live entry i with every later entry j. Because entries are sorted by
			// descending start, j never starts after i. Exact duplicates and spans enclosed by
			// another are marked -1 in both positions.
			for( int i = 0; i < n; i++ )
			{
				
				if( !(inArray[0][i] == -1 && inArray[1][i] == -1) )
				{
				for( int j = i+1; j < n; j++ )
				{
					if( inArray[0][i] == inArray[0][j] && inArray[1][i] == inArray[1][j] )
					{
						inArray[0][j] = -1;
						inArray[1][j] = -1;
					}
					// i lies inside j and ends earlier, so i is dropped. For example i = [10,15]
					// and j = [8,20] removes i.
					if( inArray[0][i] >= inArray[0][j] && inArray[1][i] < inArray[1][j] )
					{
						inArray[0][i] = -1;
						inArray[1][i] = -1;
					}
					if( inArray[0][i] > inArray[0][j] && inArray[1][i] == inArray[1][j] )
					{
						inArray[0][i] = -1;
						inArray[1][i] = -1;
					}
					
					// i starts after j's start yet reaches at least as far as j's end, so j is
					// dropped.
					if( inArray[0][i] < inArray[0][j] && inArray[1][i] >= inArray[1][j] )
					{
						inArray[0][j] = -1;
						inArray[1][j] = -1;
					}
					
					if( inArray[0][i] == inArray[0][j] && inArray[1][i] > inArray[1][j] )
					{
						inArray[0][j] = -1;
						inArray[1][j] = -1;
					}
					// j starts before i and ends inside it, so j's end is cut back to i's start. i
					// = [10,20] and j = [5,15] makes j [5,10], leaving two adjacent spans.
					if( inArray[0][i] > inArray[0][j] && inArray[0][i] < inArray[1][j] && inArray[1][i] > inArray[1][j] )
					{		
						inArray[1][j] = inArray[0][i];
					}
					if( inArray[0][i] < inArray[0][j] && inArray[1][i] > inArray[0][j] && inArray[1][i] < inArray[0][j] )
					{
						inArray[1][i] = inArray[0][i];
					}
				}
				}
			}
	  return inArray;
    }

    private String getSeqName() {
        // Takes the first selected sequence's accession number and removes \ / : * ? " < > |, so
        // it can be used as a file name.
        String aSeqName = ((SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0)).getAccNo();
        aSeqName = SequenceUtil.replaceAll(aSeqName, "\\", "");
        aSeqName = SequenceUtil.replaceAll(aSeqName, "/", "");
        aSeqName = SequenceUtil.replaceAll(aSeqName, ":", "");
        aSeqName = SequenceUtil.replaceAll(aSeqName, "*", "");
        aSeqName = SequenceUtil.replaceAll(aSeqName, "?", "");
        aSeqName = SequenceUtil.replaceAll(aSeqName, "\"", "");
        aSeqName = SequenceUtil.replaceAll(aSeqName, "<", "");
        aSeqName = SequenceUtil.replaceAll(aSeqName, ">", "");
        aSeqName = SequenceUtil.replaceAll(aSeqName, "|", "");
        return aSeqName;

    }
}
