/*
 * Loads sequences into the application and runs batches of download, BLAST and template-structure
 * queries. Each constructor picks a mode, stored in itsManagerFor. Each one except the local-file
 * constructor fills a BatchQuery with AccessQuery objects, and every constructor clears the shared
 * message document. run hands the queries to a ThreadCreator and waits until the thread group is
 * empty. updateQuery then sorts the queries by their download message key, removes the settled
 * ones, collects BLAST results and sets the flags that callers read through the getters. The
 * local, masked and UCSC load methods work directly on files, storing through
 * PApplication.itsSeqModule and reporting problems in PApplication.itsMessageDoc.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.common.blast.data.AbstractBlastUtility;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastQueryInfo;
import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.utility.BlastFiles;
import com.braderen.common.blast.utility.FormatDbRunner;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.control.MaskedSequenceParser;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.mlpa.parser.UCSCHTMLSeqParserNew;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.control.AbstractVerifier;
import com.braderen.oligoproject.sequence.control.GBAccessQuery;
import com.braderen.oligoproject.sequence.control.VerifierFactory;
import com.braderen.oligoproject.snp.control.SnpAccessQuery;
import com.braderen.oligoproject.tempstruct.control.QuikfoldQuery;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TreeSet;

public class LoadManager implements Runnable {
    /**
     * Mode codes kept in itsManagerFor and read back by getManagerFor; both BLAST constructors set
     * BLAST_SEARCH, and the verifier-only constructor sets LOCAL_SEQ_LOAD.
     */
    public static final int        SEQ_LOAD = 0;
    public static final int        BLAST_SEARCH = 1;
    public static final int        LOCAL_SEQ_LOAD = 2;
    public static final int        SNP_LOAD = 3;
    public static final int        TEMP_STRUCT_SEARCH = 4;
    /**
     * Replaced by a new list each time updateQuery runs, so it holds only the BLAST_SEARCH_SUCCESS
     * results of the latest classification.
     */
    private ArrayList              itsBlastResultList = new ArrayList();
    private int                    itsManagerFor;
    /**
     * Set to true at the end of updateQuery and never reset here, so a poller can tell from
     * getStopTimer that the results and flags have been filled.
     */
    private boolean                itsStopTimer = false;
    /**
     * Holds every query of this load; updateQuery removes those that reached a settled key, and
     * getBatchQuery exposes what remains so it can be passed to the rerun constructor.
     */
    private BatchQuery             itsBatchQuery = new BatchQuery();
    private ThreadCreator          itsSeqThreadCreator = new ThreadCreator();
    /**
     * run counts the active threads of this group to decide when the work is finished, and
     * stopNSeqLoading interrupts the whole group.
     */
    private ThreadGroup            itsThreadGroup = new ThreadGroup("Thread Group");
    /**
     * Both loops in run test this flag, so clearing it stops new threads from starting and ends
     * the waiting loop.
     */
    private boolean                isContinueQry = true;
    private int                    itsLoadCount = 0;
    private boolean                isBlastQuery = false;
    /**
     * Set by the download constructor when a file name is given and by updateQuery when it writes
     * an error; updateQuery first resets it to false, so the constructor's value lasts only until
     * the first classification.
     */
    private boolean                isPopUpMessage = false;
    private String                 itsIOMessage = "";
    /**
     * Set by updateQuery when any query ended with USER_OFFLINE or IO_EXCEPTION; itsIOMessage then
     * holds the message of the last such query met in iteration order.
     */
    private boolean                isOffLine = false;
    private PDefaultTableModel     itsSeqTblModel;
    /**
     * Maps the boxed sequence number of each selected sequence to its row in itsSeqTblModel; only
     * the constructors given SelectedSeqInfo lists build it, so it stays null in the download and
     * local modes.
     */
    private Map                    itsTblIndexMap;
    /**
     * Keyed by oligo base string; each value lists one BlastQueryInfo per sequence and primer pair
     * using that string, and only the first entry is flagged true.
     */
    public Map                     itsOligoInfoMap = new HashMap();
    /**
     * Holds each distinct oligo string already queued, so a string shared by several sequences
     * gets a single BlastQuery.
     */
    public Set                     itsOligoInfoSet = new TreeSet();
    private AbstractVerifier       itsVerifier;

    /**
     * Creates a LoadManager for loading sequences from local files,
     * checked with the given verifier.
     */
    public LoadManager(AbstractVerifier inVerifier) {
        // No queries are queued in this mode, so run would start nothing; the local load methods
        // below do the work directly.
        itsVerifier = inVerifier;
        itsManagerFor = LOCAL_SEQ_LOAD;
        PApplication.itsMessageDoc.clear();
    }

    /**
     * Creates a LoadManager for BLAST searches of the selected sequences.
     * 
     * @param inList
     *            a list of SelectedSeqInfo to be searched
     * @param inTblModel
     *            the sequence table model
     */
    public LoadManager(List inList, BlastParameter inParameter, PDefaultTableModel inTblModel, AbstractBlastUtility inBlastUtil) {
        itsSeqTblModel = inTblModel;
        // Built before the queries so getSeqTableIndex can answer for every selected sequence.
        this.generateSeqTableIndexMap(inList);
        try {
            int searchType = inParameter.getSearchType();
            // For search type 6 only, the local database is formatted from getDbRootLoc plus
            // getDataBase, and the DesktopBlast database file is deleted both before and after. A
            // failure is printed and the queries are still built.
            if (searchType == 6) {
                String fileSep = System.getProperty("file.separator");
                String sourceDB = inParameter.getDbRootLoc() + fileSep + inParameter.getDataBase();
                BlastFiles.deleteFile("DesktopBlast" + fileSep + FormatDbRunner.dbName);
                BlastFiles.formatDatabase(sourceDB, inParameter.getDataBase());
                BlastFiles.deleteFile("DesktopBlast" + fileSep + FormatDbRunner.dbName);
            }
        } catch (Exception anError) {
            anError.printStackTrace();
        }
        // Also sets isBlastQuery and fills itsOligoInfoSet and itsOligoInfoMap while queuing.
        this.generateBlastBatchQuery(inList, inParameter, inBlastUtil);
        itsManagerFor = BLAST_SEARCH;
        PApplication.itsMessageDoc.clear();
    }

    /**
     * Creates a LoadManager for template structure searches.
     * 
     * @param inList
     *            a list of SelectedSeqInfo to be searched
     * @param inParameterList
     *            a list of TemplateStructParameter, one per sequence
     */
    public LoadManager(List inList, List inParameterList, PDefaultTableModel inTblModel) {
        itsSeqTblModel = inTblModel;
        this.generateSeqTableIndexMap(inList);
        // Sequences and parameters are paired by position; surplus items in the longer list are
        // ignored.
        this.generateSecStructBatchQuery(inList, inParameterList);
        itsManagerFor = TEMP_STRUCT_SEARCH;
        PApplication.itsMessageDoc.clear();
    }

    /**
     * Creates a LoadManager that reruns an existing BatchQuery.
     * @param inBatchQry
     *            the BatchQuery to run again
     * @param inList
     *            a list of SelectedSeqInfo
     * @param inTblModel
     *            the sequence table model
     */
    public LoadManager(BatchQuery inBatchQry, List inList, PDefaultTableModel inTblModel) {
        // Reuses the given BatchQuery as it stands, so queries an earlier updateQuery left in it
        // are run again. The load count and query index are reset to zero, and next-query is
        // enabled, so run can hand the queries out again from the first one.
        itsBatchQuery = inBatchQry;
        this.generateSeqTableIndexMap(inList);
        itsSeqTblModel = inTblModel;
        itsLoadCount = 0;
        this.setIndex(0);
        this.setNextQuery(true);
        itsManagerFor = BLAST_SEARCH;
        PApplication.itsMessageDoc.clear();
    }

    /**
     * Creates a LoadManager for GenBank (keyForQuery 1) or SNP downloads.
     * 
     * @param inList
     *            a list of identifiers (String objects) to be loaded
     */
    public LoadManager(List inList, String fileName, int keyForQuery, AbstractVerifier inVerifier, int searchOption) {
        itsVerifier = inVerifier;
        // keyForQuery 1 builds GenBank queries that use the verifier; any other value builds SNP
        // queries that use searchOption. The queries are built before the message document is
        // cleared.
        if (keyForQuery == 1) {
            this.generateGBBatchQuery(inList, searchOption);
            itsManagerFor = SEQ_LOAD;
        } else {
            this.generateSnpBatchQuery(inList, searchOption);
            itsManagerFor = SNP_LOAD;
        }
        PApplication.itsMessageDoc.clear();
        // A non-empty file name becomes the first message after the clear and requests a pop-up;
        // an empty string adds nothing.
        if (!"".equals(fileName)) {
            PApplication.itsMessageDoc.insertNormalMsg(fileName);
            isPopUpMessage = true;
        }
    }

    public LoadManager(List inList, String fileName, int keyForQuery, int searchOption) {
        // Same as the main download constructor, using the verifier that VerifierFactory returns
        // for code 1900.
        this(inList, fileName, keyForQuery, VerifierFactory.getVerifier(1900), searchOption);
    }

    /**
     * Validates the sequences of the given local files, stores the valid ones
     * and reports the rest in the message document.
     * 
     * @param inFiles
     *            files to be loaded
     */
    public void LoadLocalSequences(File[] inFiles, ProgressBarModel inPBModel, int inCount) {
        final int count = inCount;
        PApplication.itsMessageDoc.clear();
        // Files are handled in order until all are done or the progress model reports an
        // interrupt; the interrupt is checked only between files. A failure in one file is logged
        // and the loop goes on to the next.
        for (int i = 0; i < inFiles.length && (!inPBModel.isIntrupted()); ++i) {
            try {
                final File aCurrFile = inFiles[i];
                BufferedReader inReader = new BufferedReader(new FileReader(aCurrFile));
                com.braderen.common.sequence.control.a parser = new com.braderen.common.sequence.control.a(inReader);
                parser.a(true);
                parser.a(inPBModel);
                // A new observer is registered for each file, so seqIndex starts again at 0 in
                // every file; each call handles the single NSequence passed as arg.
                parser.addObserver(new Observer() {
                    int seqIndex = 0;

                    public void update(Observable o, Object arg) {
                        NSequence aSequence = (NSequence) arg;
                        com.braderen.common.sequence.control.a parser = (com.braderen.common.sequence.control.a) o;
                        // The id is the accession number, else the GI number as text; if it is "0"
                        // (spaces trimmed) it becomes Seq plus the 1-based position in the file,
                        // so the third sequence of a file with no ids is reported as Seq3.
                        String idStr = aSequence.getAccNo();
                        if (idStr == null)
                            idStr = aSequence.getGINo() + "";
                        if (idStr.trim().equalsIgnoreCase("0"))
                            idStr = "Seq" + (seqIndex + 1);
                        // Each verified sequence is stored at once on its own, so sequences stored
                        // before a later error in the same file stay stored. Each rejected one
                        // gets an error line with the file name, the id and the verifier's
                        // message.
                        if (itsVerifier.verify(aSequence)) {
                            List aList = new ArrayList();
                            aList.add(aSequence);
                            updateSeqToDB(aList);
                        } else {
                            PApplication.itsMessageDoc.insertErrorMsg(aCurrFile.getName() + " " + idStr + "-" + itsVerifier.getErrorMsg() + System.getProperty("line.separator"));
                        }
                        ++seqIndex;
                    }
                });
                // A FormatException or IOException raised from here ends only this file; the
                // catches below add one line naming the file.
                parser.if_(count);
                inReader.close();
            } catch (FileNotFoundException anExp) {
                PApplication.itsMessageDoc.insertExceptionMsg(inFiles[i].getName() + "-" + QueryBundle.getValue("FILE_NOT_FOUND") + System.getProperty("line.separator"));
            } catch (com.braderen.common.general.exception.FormatException aFastaExp) {
                PApplication.itsMessageDoc.insertErrorMsg(inFiles[i].getName() + "-" + aFastaExp.getMessage() + System.getProperty("line.separator"));
            } catch (IOException anErr) {
                PApplication.itsMessageDoc.insertExceptionMsg(inFiles[i].getName() + "-" + QueryBundle.getValue("IO_EXCEPTION") + System.getProperty("line.separator"));
            }
        }
    }

    /**
     * Validates the sequences of the given local file, stores the valid ones
     * and reports the rest in the message document.
     * 
     * @param inFile
     *            file to be loaded
     */
    public void LoadLocalSequences(File inFile, ProgressBarModel inPBModel, int inCount) {
        // Single-file form of the array method above, with the same id naming, verification and
        // error reporting.
        final int count = inCount;
        PApplication.itsMessageDoc.clear();
        // A file that does not exist is skipped without a message, leaving only the cleared
        // message document.
        if (inFile.exists()) {
            try {
                final File aCurrFile = inFile;
                BufferedReader inReader = new BufferedReader(new FileReader(aCurrFile));
                com.braderen.common.sequence.control.a parser = new com.braderen.common.sequence.control.a(inReader);
                parser.a(true);
                parser.a(inPBModel);
                parser.addObserver(new Observer() {
                    int seqIndex = 0;

                    public void update(Observable o, Object arg) {
                        NSequence aSequence = (NSequence) arg;
                        com.braderen.common.sequence.control.a parser = (com.braderen.common.sequence.control.a) o;
                        String idStr = aSequence.getAccNo();
                        if (idStr == null)
                            idStr = aSequence.getGINo() + "";
                        if (idStr.trim().equalsIgnoreCase("0"))
                            idStr = "Seq" + (seqIndex + 1);
                        if (itsVerifier.verify(aSequence)) {
                            List aList = new ArrayList();
                            aList.add(aSequence);
                            updateSeqToDB(aList);
                        } else {
                            PApplication.itsMessageDoc.insertErrorMsg(aCurrFile.getName() + " " + idStr + "-" + itsVerifier.getErrorMsg() + System.getProperty("line.separator"));
                        }
                        ++seqIndex;
                    }
                });
                parser.if_(count);
                inReader.close();
            } catch (FileNotFoundException anExp) {
                PApplication.itsMessageDoc.insertExceptionMsg(inFile.getName() + "-" + QueryBundle.getValue("FILE_NOT_FOUND") + System.getProperty("line.separator"));
            } catch (com.braderen.common.general.exception.FormatException aFastaExp) {
                PApplication.itsMessageDoc.insertErrorMsg(inFile.getName() + "-" + aFastaExp.getMessage() + System.getProperty("line.separator"));
            } catch (IOException anErr) {
                PApplication.itsMessageDoc.insertExceptionMsg(inFile.getName() + "-" + QueryBundle.getValue("IO_EXCEPTION") + System.getProperty("line.separator"));
            }
        }
    }

    /**
     * Applies no verifier; each sequence is stored with the repeat list read from the parser at
     * the moment it reports that sequence.
     */
    public void loadMaskedSequences(File[] inFiles, ProgressBarModel inPBModel) {
        PApplication.itsMessageDoc.clear();
        for (int i = 0; i < inFiles.length && !inPBModel.isIntrupted(); i++) {
            try {
                File aCurrFile = inFiles[i];
                BufferedReader inReader = new BufferedReader(new FileReader(aCurrFile));
                MaskedSequenceParser parser = new MaskedSequenceParser(inReader);
                parser.addObserver(new Observer() {
                    public void update(Observable obsParser, Object arg) {
                        NSequence aSequence = (NSequence) arg;
                        MaskedSequenceParser parser = (MaskedSequenceParser) obsParser;
                        List aList = parser.getRepeats();
                        //add to db
                        updateMaskedSeqToDB(aSequence, aList);
                    }
                });
                parser.parse();
                inReader.close();
            } catch (FileNotFoundException anExp) {
                PApplication.itsMessageDoc.insertExceptionMsg(inFiles[i].getName() + "-" + QueryBundle.getValue("FILE_NOT_FOUND") + System.getProperty("line.separator"));
            } catch (com.braderen.common.general.exception.FormatException aFastaExp) {
                PApplication.itsMessageDoc.insertErrorMsg(inFiles[i].getName() + "-" + aFastaExp.getMessage() + System.getProperty("line.separator"));
            } catch (IOException anErr) {
                PApplication.itsMessageDoc.insertExceptionMsg(inFiles[i].getName() + "-" + QueryBundle.getValue("IO_EXCEPTION") + System.getProperty("line.separator"));
            }
        }
    }

    /**
     * Validates the sequences of the given local files, stores the valid ones
     * and reports the rest in the message document.
     * 
     * @param inFiles
     *            files to be loaded
     */
    public void oldLoadLocalSequences(File[] inFiles, ProgressBarModel inPBModel) {
        // Unlike LoadLocalSequences, sequences come from the returned list and are verified after
        // the call returns, so nothing from a file is stored if that call throws; ids are numbered
        // by list position.
        PApplication.itsMessageDoc.clear();
        for (int i = 0; i < inFiles.length && (!inPBModel.isIntrupted()); ++i) {
            try {
                BufferedReader inReader = new BufferedReader(new FileReader(inFiles[i]));
                com.braderen.common.sequence.control.a parser = new com.braderen.common.sequence.control.a(inReader);
                parser.a(inPBModel);
                List seqList = parser.if_(2);
                for (int j = 0; j < seqList.size(); ++j) {
                    String idStr = ((NSequence) seqList.get(j)).getAccNo();
                    if (idStr == null)
                        idStr = ((NSequence) seqList.get(j)).getGINo() + "";
                    if (idStr.trim().equalsIgnoreCase("0"))
                        idStr = "Seq" + (j + 1);
                    if (this.itsVerifier.verify((NSequence) seqList.get(j))) {
                        List aList = new ArrayList();
                        aList.add(seqList.get(j));
                        this.updateSeqToDB(aList);
                    } else {
                        PApplication.itsMessageDoc.insertErrorMsg(inFiles[i].getName() + idStr + "-" + this.itsVerifier.getErrorMsg() + System.getProperty("line.separator"));
                    }
                }
                inReader.close();
            } catch (FileNotFoundException anExp) {
                PApplication.itsMessageDoc.insertExceptionMsg(inFiles[i].getName() + "-" + QueryBundle.getValue("FILE_NOT_FOUND") + System.getProperty("line.separator"));
            } catch (com.braderen.common.general.exception.FormatException aFastaExp) {
                PApplication.itsMessageDoc.insertErrorMsg(inFiles[i].getName() + "-" + aFastaExp.getMessage() + System.getProperty("line.separator"));
            } catch (IOException anErr) {
                PApplication.itsMessageDoc.insertExceptionMsg(inFiles[i].getName() + "-" + QueryBundle.getValue("IO_EXCEPTION") + System.getProperty("line.separator"));
            }
        }
    }

    /**
     * Creates threads for the queries in the BatchQuery object and waits
     * until they have finished or loading is stopped.
     */
    public synchronized void run() {
        // Minimum threads are created first, then one thread is requested for each remaining query
        // while loading continues.
        itsSeqThreadCreator.createMinThreads(this);
        while (isContinueQry && this.hasNextQuery()) {
            itsSeqThreadCreator.createNextThread(this, this.getNextQuery());
        }
        // With more than two active threads the ThreadCreator's waitManager is used; with one or
        // two, wait(1000) checks again within a second. That wait needs the monitor that the
        // synchronized run already holds. An InterruptedException is printed and the loop
        // continues.
        int count = this.itsThreadGroup.activeCount();
        while (count != 0 && isContinueQry) {
            try {
                if (count > 2) {
                    itsSeqThreadCreator.waitManager();
                } else {
                    this.wait(1000);
                }
                count = this.itsThreadGroup.activeCount();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Classification runs after the waiting ends, whether all threads finished or loading was
        // stopped.
        this.updateQuery();
        isContinueQry = false;
    }

    /**
     * Classifies results first, then clears the flag so both loops in run end, interrupts every
     * thread in the group and calls notifyParent on the ThreadCreator. After a stop, updateQuery
     * can run a second time from run.
     */
    public void stopNSeqLoading() {
        this.updateQuery();
        isContinueQry = false;
        this.itsThreadGroup.interrupt();
        this.itsSeqThreadCreator.notifyParent();
    }

    public ThreadCreator getSeqThreadCreator() {
        return itsSeqThreadCreator;
    }

    public ThreadGroup getThreadGroup() {
        return itsThreadGroup;
    }

    public boolean getContinueQry() {
        return isContinueQry;
    }

    /**
     * One GBAccessQuery per identifier, in list order, all sharing this manager's verifier.
     */
    private void generateGBBatchQuery(List inList, int searchOption) {
        Iterator it = inList.iterator();
        while (it.hasNext()) {
            AccessQuery subQry = new GBAccessQuery((String) it.next(), this.itsVerifier);
            this.addQuery(subQry);
        }
    }

    private void generateSnpBatchQuery(List inList, int searchOption) {
        Iterator it = inList.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // Drops the first two characters, so "xy12345" becomes "12345"; an identifier shorter
            // than two characters throws StringIndexOutOfBoundsException, which is not caught
            // here.
            key = key.substring(2);
            AccessQuery subQry = new SnpAccessQuery(key, searchOption);
            this.addQuery(subQry);
        }
    }

    /**
     * For each selected sequence, every BlastSearchInfo from the utility yields one oligo string.
     * Each distinct string is queued once, and all its users are recorded in itsOligoInfoMap.
     */
    private void generateBlastBatchQuery(List inList, BlastParameter inParameter, AbstractBlastUtility inBlastUtil) {
        Iterator it = inList.iterator();
        isBlastQuery = true;
        AccessQuery subQry = null;
        while (it.hasNext()) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) it.next();
            int seqNo = seqInfo.getSeqNo();
            try {
                List blastList = inBlastUtil.getBlastSearchInfo(seqNo);
                for (int i = 0; i < blastList.size(); ++i) {
                    String queryString = null;
                    BlastSearchInfo instance = (BlastSearchInfo) blastList.get(i);
                    // Mux entries take their bases from getMuxBasesForBlast, others from
                    // getBasesForBlast.
                    if (instance.getMux()) {
                        queryString = inBlastUtil.getMuxBasesForBlast(seqInfo.getSeqNo(), instance);
                    } else {
                        queryString = inBlastUtil.getBasesForBlast(seqInfo.getSeqNo(), instance);
                    }
                    // Empty strings are skipped entirely; otherwise the string length is stored on
                    // the info before the query is built.
                    if (queryString.length() > 0) {
                        instance.setSeqLen(queryString.length());
                        BlastQuery ppairQry = new BlastQuery(queryString, 2, seqNo, inParameter, seqInfo.getAccNo(), instance);
                        // each distinct oligo is searched only once
                        if (itsOligoInfoSet.add(queryString))
                            this.addQuery(ppairQry);
                        // If sequences 5 and 8 share one oligo, only sequence 5's query is queued,
                        // and the map entry lists sequence 5's info flagged true followed by
                        // sequence 8's flagged false.
                        if (itsOligoInfoMap.containsKey(queryString)) {
                            BlastQueryInfo seqBlastInfo = new BlastQueryInfo(seqInfo.getSeqNo(), instance.getPPairNo(), queryString, false);
                            List tmpList = (List) this.itsOligoInfoMap.get(queryString);
                            tmpList.add(seqBlastInfo);
                            this.itsOligoInfoMap.put(queryString, tmpList);
                        } else {
                            BlastQueryInfo seqBlastInfo = new BlastQueryInfo(seqInfo.getSeqNo(), instance.getPPairNo(), queryString, true);
                            List tmpList = new ArrayList();
                            tmpList.add(seqBlastInfo);
                            this.itsOligoInfoMap.put(queryString, tmpList);
                        }
                    }
                }
            } catch (Exception anExp) {
                // An exception for one sequence is printed and the next sequence is still
                // processed.
                anExp.printStackTrace();
            }
        }
    }

    private void generateSecStructBatchQuery(List seqList, List paraList) {
        Iterator it = seqList.iterator();
        Iterator it1 = paraList.iterator();
        AccessQuery subQry = null;
        // One QuikfoldQuery per pair, built from the bases that getBasesForTempStruct selects.
        while (it.hasNext() && it1.hasNext()) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) it.next();
            TemplateStructParameter para = (TemplateStructParameter) it1.next();
            try {
                String seq = this.getBasesForTempStruct(seqInfo.getSeqNo(), para);
                subQry = new QuikfoldQuery(seq, seqInfo.getSeqNo(), para, seqInfo.getAccNo());
            } catch (Exception anExp) {
                anExp.printStackTrace();
            }
            this.addQuery(subQry);
        }
    }

    /**
     * rangeFrom is 1-based and rangeTo is inclusive. For a 3000-base sequence and range 101..2000,
     * the substring is indexes 100..1999, which is 1900 bases, and the loop keeps the first
     * min(1900, 1200) = 1200. For a 500-base range, cutPosEnd is 500, so all 500 bases are kept.
     */
    private String getBasesForTempStruct(int seqNo, TemplateStructParameter para) throws Exception {
        int[] from = new int[1];
        int[] to = new int[1];
        to[0] = 1200;
        String seq = PApplication.itsSeqModule.getBases(seqNo);
        int start = para.getRangeFrom();
        int end = para.getRangeTo();
        seq = seq.substring(Math.max(0, start) - 1, Math.min(end, seq.length()));
        // keep at most the first 1200 bases of the selected range
        StringBuffer seqSpecBases = new StringBuffer();
        for (int i = 0; i < from.length; i++) {
            int fr = from[i];
            int to1 = to[i];
            int cutPosEnd = Math.min(seq.length(), to1);
            seqSpecBases.append(seq.substring(fr, cutPosEnd));
            if (cutPosEnd != to1)
                break;
        }
        return seqSpecBases.toString();
    }

    /**
     * get the count of the loaded sequences.
     *  
     */
    public int getLoadedCount() {
        return itsLoadCount;
    }

    public void updateCount() {
        // Only incremented here; the rerun constructor resets it to zero.
        itsLoadCount++;
    }

    /**
     * This method and those below up to getIterator only forward to itsBatchQuery.
     */
    public void addQuery(AccessQuery inQry) {
        itsBatchQuery.addQuery(inQry);
    }

    public void removeQuery(AccessQuery inQuery) {
        itsBatchQuery.removeQuery(inQuery);
    }

    public boolean hasNextQuery() {
        return itsBatchQuery.hasNextQuery();
    }

    public AccessQuery getNextQuery() {
        return itsBatchQuery.getNextQuery();
    }

    public void setNextQuery(boolean inNext) {
        itsBatchQuery.setNextQuery(inNext);
    }

    public void setIndex(int inIndex) {
        itsBatchQuery.setIndex(inIndex);
    }

    public int getQuerySize() {
        return itsBatchQuery.getQuerySize();
    }

    public Iterator getIterator() {
        return itsBatchQuery.getIterator();
    }

    public boolean isOffLine() {
        return isOffLine;
    }

    public String getIOMessage() {
        return itsIOMessage;
    }

    /**
     * Sorts every queued query by its download message key and removes the settled ones. Queries
     * whose key matches none of the cases stay in the batch, as do failed BLAST searches.
     */
    private void updateQuery() {
        itsBlastResultList = new ArrayList();
        isOffLine = false;
        isPopUpMessage = false;
        boolean webBlastFailed = false;
        itsIOMessage = "";
        for (Iterator it = this.getIterator(); it.hasNext();) {
            AccessQuery qry = (AccessQuery) it.next();
            String errorKey = qry.getDownLoadMsgKey();
            // Successful downloads and downloads that never started are dropped without a message.
            if (errorKey.equals("FILE_DL_SUCCESS")) {
                it.remove();
            }
            // Offline and I/O failures are dropped but flag the whole load as offline, keeping the
            // last message met.
            if (errorKey.equals("USER_OFFLINE") || errorKey.equals("IO_EXCEPTION")) {
                it.remove();
                isOffLine = true;
                itsIOMessage = qry.getDownLoadMsg();
            }
            if (errorKey.equals("FILE_DL_NOT_START")) {
                it.remove();
            }
            // Existing sequences, bad formats and verifier rejections are dropped with an error
            // line and a pop-up request; the verifier case is checked only when a verifier is set.
            if (errorKey.equals("SEQ_EXIST")) {
                it.remove();
                PApplication.itsMessageDoc.insertErrorMsg(qry.getDownLoadMsg() + "\n");
                isPopUpMessage = true;
            }
            if (errorKey.equals("FILE_INV_FORMAT")) {
                it.remove();
                PApplication.itsMessageDoc.insertErrorMsg(qry.getDownLoadMsg() + "\n");
                isPopUpMessage = true;
            }
            if (itsVerifier != null && errorKey.equals(itsVerifier.getErrorKey())) {
                PApplication.itsMessageDoc.insertErrorMsg(qry.getDownLoadMsg() + "\n");
                isPopUpMessage = true;
                it.remove();
            }
            // Failed or unsupported BLAST searches are reported but not removed, so they stay in
            // the batch.
            if (errorKey.equals("BLAST_SEARCH_UNSUCCESS") || errorKey.equals("NOT_SUPPORTED_FORMAT")) {
                PApplication.itsMessageDoc.insertErrorMsg(qry.getDownLoadMsg() + "\n");
                isPopUpMessage = true;
                webBlastFailed = true;
            }
            // Successful BLAST searches move their BlastResult into the result list and leave the
            // batch.
            if (errorKey.equals("BLAST_SEARCH_SUCCESS")) {
                BlastResult tmpResult = (BlastResult) qry.result();
                itsBlastResultList.add(tmpResult);
                it.remove();
            }
        }
        itsStopTimer = true;
    }

    public ArrayList getBlastResultList() {
        return itsBlastResultList;
    }

    /**
     * Sequences are added in list order; an exception is printed and stops the rest of the list.
     * The local loaders pass one sequence per call.
     */
    private void updateSeqToDB(List seqList) {
        try {
            Iterator it = seqList.iterator();
            while (it.hasNext()) {
                PApplication.itsSeqModule.addSequence((NSequence) it.next());
            }
        } catch (Exception anExp) {
            anExp.printStackTrace();
        }
    }

    private void updateMaskedSeqToDB(NSequence aSequence, List maskedRegs) {
        try {
            PApplication.itsSeqModule.addSequence(aSequence, maskedRegs);
        } catch (Exception anExp) {
            anExp.printStackTrace();
        }
    }

    public boolean isPopUpMessage() {
        return isPopUpMessage;
    }

    public boolean getStopTimer() {
        return itsStopTimer;
    }

    public int getManagerFor() {
        return itsManagerFor;
    }

    public void setManagerFor(int i) {
        itsManagerFor = i;
    }

    public BatchQuery getBatchQuery() {
        return itsBatchQuery;
    }

    /**
     * A sequence number listed twice keeps the table index of its last occurrence.
     */
    private void generateSeqTableIndexMap(List list) {
        itsTblIndexMap = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            SelectedSeqInfo info = (SelectedSeqInfo) it.next();
            itsTblIndexMap.put(info.getSeqNoObj(), new Integer(info.getTableIndex()));
        }
    }

    /**
     * Throws NullPointerException for a sequence number not in the map, or when this mode built no
     * map.
     */
    public int getSeqTableIndex(int seqNo) {
        return ((Integer) itsTblIndexMap.get(new Integer(seqNo))).intValue();
    }

    public PDefaultTableModel getSeqTableModel() {
        return itsSeqTblModel;
    }

    public Map getOligoBlastMap() {
        return this.itsOligoInfoMap;
    }

    /**
     * Files are handled in order until done or interrupted; each failure sets the log title to
     * Invalid File and adds one line naming the file, and the loop moves on.
     */
    public void LoadUCSCSequence(File[] inFiles, ProgressBarModel inPBModel, int inCount, boolean forBatch) {
        final int count = inCount;
        PApplication.itsMessageDoc.clear();
        for (int i = 0; i < inFiles.length && !inPBModel.isIntrupted(); ++i) {
            try {
                File inFile = inFiles[i];
                BufferedReader inReader = new BufferedReader(new FileReader(inFile));
                UCSCHTMLSeqParserNew ucscParser = new UCSCHTMLSeqParserNew(inReader);
                ucscParser.setProgressBarModel(inPBModel);
                ucscParser.parse(9, inCount, forBatch);
                inReader.close();
            } catch (FileNotFoundException anExp) {
                PApplication.itsViewLog.setTitle("Invalid File");
                PApplication.itsMessageDoc.insertExceptionMsg(inFiles[i].getName() + "-" + QueryBundle.getValue("FILE_NOT_FOUND") + System.getProperty("line.separator"));
            } catch (com.braderen.common.general.exception.FormatException aFastaExp) {
                PApplication.itsViewLog.setTitle("Invalid File");
                PApplication.itsMessageDoc.insertErrorMsg(inFiles[i].getName() + "-" + aFastaExp.getMessage() + System.getProperty("line.separator"));
            } catch (IOException anErr) {
                PApplication.itsViewLog.setTitle("Invalid File");
                PApplication.itsMessageDoc.insertExceptionMsg(inFiles[i].getName() + "-" + QueryBundle.getValue("IO_EXCEPTION") + System.getProperty("line.separator"));
            }
        }
    }
}
