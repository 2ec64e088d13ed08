/*
 * Runs a BLAST similarity search for a sequence, primer pair, amplicon or probe against a remote
 * server and stores the reply in a BlastResult. load sends the query that queryParam builds from
 * the accession number or FASTA text. For search types other than 2 it then reads the RID from the
 * interim page and polls the result URL until the page reports ready; for primer pairs this
 * happens twice, once for each primer. The outcome is kept in itsDownLoadMsg and
 * itsDownLoadMsgKey, and save and updateStatus read that key to decide what to store and which
 * status to write. updateStatus ends by deleting the temporary XML file and clearing the result,
 * so save must run before it.
 */
package com.braderen.oligoproject.blast.control;

import com.braderen.common.blast.control.b;
import com.braderen.common.blast.control.d;
import com.braderen.common.blast.control.e;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.utility.a;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.toolkit300.proxy.URL;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.table.TableModel;

/**
 * This class perform BLAST sequence similarity search using the query
 * parameters provided from the GUI.
 */
public class BlastQuery extends AccessQuery {
    // Indicates whether to update Blast search status for a Oligo from the
    // current query
    private boolean                   updateOligoBlastStatus  = true;

    // BLAST search for Primers, Probes, Amplicons, Sequence
    private final int                 SENSE_PRIMER_BLAST      = 0;
    /**
     * These values select a case in the queryParam switch and tell it which part of the FASTA
     * input to send; case 1 there is the antisense primer.
     */
    private final int                 ANTISENSE_PRIMER_BLAST  = 1;
    private final int                 OTHER_BLAST             = 2;
    private final int                 SEQ_BLAST               = 3;

    // Constants for Blast input type
    public static final int           ACCESSION_NO            = 1;
    /**
     * Only ACCESSION_NO is tested; the constructor treats any other input type as FASTA text.
     */
    public static final int           FASTA_SEQ               = 2;

    // Type (String)
    public static final String        TYPE_ACCESSION          = "Accession";
    public static final String        TYPE_FASTA              = "Fasta";

    /**
     * Stays empty for FASTA input, so toString then returns an empty string.
     */
    private String                    itsAccessionNo          = "";
    // Sequence in FASTA format
    private String                    itsFastaSeq             = "";
    /**
     * Decides whether queryParam appends the accession number or a slice of itsFastaSeq.
     */
    private int                       itsBlastInputType       = ACCESSION_NO;

    private BlastParameter            itsBlastParam;

    /**
     * Search number placed before the download messages, for example "3- BLAST_SEARCH_SUCCESS".
     */
    private String                    itsBlastNo              = "";
    private BlastResult               itsBlastResult;
    private BlastSearchInfo           itsBlastSearchInfo;

    /**
     * Set by delay when the wait is interrupted; resultPage then returns null instead of polling
     * again.
     */
    private boolean                   isInterrupted           = false;

    // ***********************************************************************************************
    /**
     * Constructor for BLAST search.
     * 
     * @param blastInput
     *            the query sequence provided for the BLAST search. It could be
     *            Accession Number or Fasta query sequence depending on the
     *            input type.
     * @param inputType
     *            type of the input query sequence.
     * @param sequenceNo
     *            unique sequence number.
     * @param param
     *            blast query parameters.
     * @param noOfSearch
     *            search number to be maintained for ongoing and queued
     *            searches.
     * @param blastSearchInfo
     *            information on what the BLAST is performed for.
     */
    public BlastQuery(String blastInput, int inputType, int sequenceNo,
            BlastParameter param, String noOfSearch,
            BlastSearchInfo blastSearchInfo) {
        // The super call receives the fixed server address and the query parameters that a.a
        // builds from genome, database and RID parameter, and both download message keys start as
        // FILE_DL_NOT_START.
        super(QueryBundle.getValue("BLAST_QUERY_ADDRESS"), a
                .a(param.getGenome(), param.getDataBase(),
                        param.getRIDParam()), "", "FILE_DL_NOT_START",
                "FILE_DL_NOT_START");
        this.itsBlastNo = noOfSearch;
        this.itsBlastSearchInfo = blastSearchInfo;
        this.itsBlastParam = param;

        // A blank genome is replaced by the NR_GENOME bundle value when the query parameters are
        // built.
        if (itsBlastParam.getGenome().trim().length() == 0)
            setQueryParam(a.a(QueryBundle.getValue("NR_GENOME"),
                    param.getDataBase(), param.getRIDParam()));
        // This check runs after the blank-genome substitution, so for search type 0 the parameters
        // are rebuilt from the given genome, even if it is blank.
        if (this.itsBlastParam.getSearchType() == 0)
            setQueryParam(a.a(param.getGenome(), param.getDataBase(),
                    param.getRIDParam()));

        this.itsBlastInputType = inputType;
        if (this.itsBlastInputType != ACCESSION_NO)
            this.itsFastaSeq = blastInput;
        else
            itsAccessionNo = blastInput;

        // The sequence number kept in the result is used later for the SEQ_BLAST bases lookup,
        // status updates and the temporary file name.
        itsBlastResult = new BlastResult(sequenceNo);
    }

    /*
     * Clears all resources
     */
    public void clearResult() {
        // The page source is swapped for an empty BigString before the reference is dropped; save
        // and updateStatus need itsBlastResult, so both must run before this.
        itsBlastResult.setResultPageSrc(new BigString());
        itsBlastResult = null;
    }

    // ***********************************************************************************************
    public void setAccessionNo(String accession) {
        itsAccessionNo = accession;
    }

    public String getAccessionNo() {
        return itsAccessionNo;
    }

    // ***********************************************************************************************
    public Object result() {
        // Returns null after clearResult.
        return itsBlastResult;
    }

    // ***********************************************************************************************
    public String toString() {
        return itsAccessionNo;
    }

    // ***********************************************************************************************
    public String query() {
        // Only the server address is returned; the search parameters are sent by
        // getResultRIDReader.
        StringBuffer data = new StringBuffer();
        data.append(itsServerAddress);
        return data.toString();
    }

    // ***********************************************************************************************
    public void load(BufferedReader in) {
        // The message is reset first, so a thread that is already interrupted returns with "-
        // FILE_DL_NOT_START".
        itsDownLoadMsg = "- " + "FILE_DL_NOT_START";
        itsDownLoadMsgKey = "FILE_DL_NOT_START";

        BigString result = null;
        boolean blastResultsFound = false;

        BufferedReader reader1 = null;
        URL url = null;

        if (Thread.currentThread().isInterrupted())
            return;

        try {
            // Search type 2 sends the query to a user-named server at /blast/blast.cgi; every
            // other type uses the bundle address.
            if (itsBlastParam.getSearchType() != 2)
                url = new URL(QueryBundle.getValue("BLAST_QUERY_ADDRESS"));
            else {
                String server = itsBlastParam.getServerName();
                if (!server.toUpperCase(Locale.ENGLISH).startsWith("HTTP://"))
                    url = new URL("http://" + server + "/blast/blast.cgi");
                else
                    url = new URL(server + "/blast/blast.cgi");
            }

            // blastFor 102 starts with the sense primer, 100 fetches the stored bases, and other
            // values send the whole FASTA text.
            int blastType = OTHER_BLAST;
            if (itsBlastSearchInfo.getBlastFor() == 102)
                blastType = SENSE_PRIMER_BLAST;
            else if (itsBlastSearchInfo.getBlastFor() == 100)
                blastType = SEQ_BLAST;

            in = getResultRIDReader(url, blastType);
            // Only non-type-2 searches go through the RID step; for type 2 the first reply is read
            // directly as the result.
            if (itsBlastParam.getSearchType() != 2) {
                in = getResultReader(in);
            }

            // getResultReader returns null when no RID was found or when polling was interrupted.
            if (in == null)
                blastResultsFound = false;
            else
                blastResultsFound = true;

            // For blastFor 100 the reader is left unread here so that the parser created further
            // down can read it.
            if (blastResultsFound
                    && itsBlastSearchInfo.getBlastFor() != 100) {
                result = resultPage(in);
            }

            reader1 = null;
            // A primer pair needs a second search for the antisense half of the input.
            if (itsBlastSearchInfo.getBlastFor() == 102) { // For
                                                          // Primer
                                                          // Pair
                // RID for anti sense primer blast is loaded
                reader1 = getResultRIDReader(url, ANTISENSE_PRIMER_BLAST);
                if (itsBlastParam.getSearchType() != 2)
                    reader1 = getResultReader(reader1);

                // If the antisense search yields nothing, the whole pair is treated as not found,
                // even when the sense search succeeded.
                if (reader1 == null)
                    blastResultsFound = false;

                // Result of Blast Search for anti sense primer is loaded as
                // BigString
                if (blastResultsFound
                        && itsBlastSearchInfo.getBlastFor() != 100) {
                    // The antisense result page is appended to the sense page, so result holds
                    // both replies in order.
                    result.add(resultPage(reader1).toString());
                }
            }

            // ****Save result
            if (blastResultsFound && !Thread.currentThread().isInterrupted()) {
                // A result is saved only if a reply arrived and the thread was not interrupted in
                // the meantime.
                itsDownLoadMsg = itsBlastNo
                        + "- "
                        + "BLAST_SEARCH_SUCCESS"
                        + "\n";
                itsDownLoadMsgKey = "BLAST_SEARCH_SUCCESS";

                try {
                    // These fields are copied for every blastFor value; the branches below fill in
                    // the lists and the page source.
                    itsBlastResult.setBlastFor(itsBlastSearchInfo.getBlastFor());
                    itsBlastResult.setMode(itsBlastSearchInfo.getSelectedMode());
                    itsBlastResult.setGenome(itsBlastParam.getGenome());
                    itsBlastResult.setDataBase(itsBlastParam.getDataBase());
                    // Non-sequence searches keep the raw page text in result and give the result
                    // empty best-result and homology lists.
                    if (itsBlastSearchInfo.getBlastFor() != 100) {
                        itsBlastResult.setPPairNo(itsBlastSearchInfo
                                .getPPairNo());
                        itsBlastResult.setAlignmentType(itsBlastParam
                                .getSearchType());
                        itsBlastResult
                                .setBlastType(itsBlastParam.getSearchType());

                        b blast = new b(in,
                                itsBlastSearchInfo);

                        // XML output is read by its own parser
                        if (itsBlastParam.getOutputFormat().equals("XML")) {
                            // For XML output, the object built from the reader, the search info
                            // and the sequence number passes result through try_, and its return
                            // value replaces result.
                            e blastxml = new e(in,
                                    itsBlastSearchInfo, itsBlastResult.getSeqNo());
                            result = blastxml.try_(result);
                        }

                        itsBlastResult.setResultPageSrc(result);
                        itsBlastResult
                                .setBestResultList(new ArrayList<>());
                        itsBlastResult.setCHomologyList(new ArrayList<>());
                    } else {
                        // The sequence length is stored before the parser objects are created;
                        // queryParam placed the fetched bases in itsFastaSeq.
                        itsBlastSearchInfo.setSeqLen(itsFastaSeq.length());

                        // The parser starts as b and is replaced by e for XML output; both are
                        // used through the d type.
                        d blast = new b(in,
                                itsBlastSearchInfo);

                        if (itsBlastParam.getOutputFormat().equals("XML")) {
                            blast = new e(in,
                                    itsBlastSearchInfo, itsBlastResult.getSeqNo());
                        }

                        // For sequence searches the lists, alignment type and page source come
                        // from the parser's if_, for_, int_ and new_ results.
                        itsBlastResult
                                .setBlastType(itsBlastParam.getSearchType());
                        itsBlastResult.setBestResultList(blast.if_());
                        itsBlastResult.setAlignmentType(blast.for_());
                        itsBlastResult.setCHomologyList(blast.int_());
                        itsBlastResult.setResultPageSrc(blast.new_());
                        // -1 marks a result that has no primer pair.
                        itsBlastResult.setPPairNo(-1);
                    }
                } catch (IOException io) {
                    // IO failures while parsing are reported as BLAST_SEARCH_UNSUCCESS, and save
                    // then skips the result.
                    io.printStackTrace();
                    itsDownLoadMsg = itsBlastNo
                            + "- "
                            + QueryBundle.getValue("BLAST_SEARCH_UNSUCCESS")
                            + "\n";
                    itsDownLoadMsgKey = "BLAST_SEARCH_UNSUCCESS";
                } catch (Exception ie) {
                    // Any other parsing failure is reported as an unsupported format.
                    ie.printStackTrace();
                    itsDownLoadMsg = itsBlastNo
                            + " - "
                            + QueryBundle.getValue("NOT_SUPPORTED_FORMAT")
                            + "\n";

                    itsDownLoadMsgKey = "NOT_SUPPORTED_FORMAT";
                }
            }
        } catch (java.net.UnknownHostException un) {
            // An unresolvable host is reported as the user being offline, not as an IO error.
            itsDownLoadMsg = QueryBundle.getValue("USER_OFFLINE");
            itsDownLoadMsgKey = "USER_OFFLINE";
        } catch (java.io.IOException ie) {
            itsDownLoadMsg = QueryBundle.getValue("IO_EXCEPTION");
            itsDownLoadMsgKey = "IO_EXCEPTION";
            ie.printStackTrace();
        } catch (Exception ex) {
            // Any other failure, including failures inside the RID and polling steps, shares the
            // IO_EXCEPTION message.
            itsDownLoadMsg = QueryBundle.getValue("IO_EXCEPTION");
            itsDownLoadMsgKey = "IO_EXCEPTION";
            ex.printStackTrace();
        } finally { // ********* for closing
            // Close failures are ignored, including the case where no reader was ever assigned.
            try {
                in.close();
            } catch (Exception closeError) {
            }
        }
    }

    // ***********************************************************************************************
    /**
     * Reads the RID from the Blast interim page and opens the result page
     * for it.
     * 
     * @param in
     *            BufferedReader for the Blast interim page
     * @return BufferedReader for accessing Blast Results, or null if no RID
     *         was found
     */

    private BufferedReader getResultReader(BufferedReader in)
            throws UnknownHostException, IOException, Exception {
        // The interim page is read only up to the RID line and is then closed.
        String rid = parseRID(in);
        in.close();

        BufferedReader reader = null;
        // A missing RID sets the key to BLAST_SEARCH_UNSUCCESS and returns null, which load treats
        // as no results.
        if (rid == null || rid.length() <= 0) {
            itsDownLoadMsg = itsBlastNo
                    + "- "
                    + QueryBundle.getValue("BLAST_RID_NOT_FOUND")
                    + "\n";
            itsDownLoadMsgKey = "BLAST_SEARCH_UNSUCCESS";
        } else {
            // new search page for results with the rid
            String blastResultURL = QueryBundle.getValue("BLAST_QUERY_ADDRESS")
                    + "?" + itsBlastParam.getResultParam() + rid;
            URL resultURL = new URL(blastResultURL);
            // Blocks while the server reports the search as waiting.
            reader = resultPage(resultURL);
        }

        return reader;
    } // getResultReader(..)



    // ***********************************************************************************************
    /**
     * Method for sending Blast Query -
     * 
     * @param url
     *            for Blast
     * @param blastType
     *            kind of Blast search, decides the query sequence sent
     * @return BufferedReader for accessing Blast Results
     */
    private BufferedReader getResultRIDReader(URL url,
            int blastType) throws UnknownHostException, IOException, Exception {

        BufferedReader in = null;
        // The query is rebuilt for each call, because the sense and antisense searches send
        // different sequences.
        String query = queryParam(blastType);

        // blast query - retrieve RID for URL
        String temp = url.toString() + "?" + query; // Method=GET

        // The address and the query string are passed separately, along with the method name POST.
        URL blastURL = new URL(url.toString(), query, "POST");

        in = new BufferedReader(new InputStreamReader(blastURL.openStream()));
        // The caller owns the returned reader and closes it.
        return in;
    }

    // ***********************************************************************************************
    /*
     * Method for creating the query string for Blast. The query sequence
     * appended depends on the Blast type.
     */
    private String queryParam(int blastType) {
        // The result is itsQueryParam followed directly by the sequence part, with outer
        // whitespace trimmed.
        StringBuffer query = new StringBuffer();
        String temp = "";

        // itsQueryParam must end where the sequence value begins, because the accession or
        // sequence is appended with no separator.
        query.append(itsQueryParam);

        if (itsBlastInputType == ACCESSION_NO) // write accession number
            query.append(itsAccessionNo);
        else { // append fasta sequences

            switch (blastType) {
            case SENSE_PRIMER_BLAST: // sense primer of the primer pair
                // Primer pairs arrive as "sense;antisense": for "ACGT;TTGA" this case sends
                // "ACGT".
                int splitIndex = itsFastaSeq.indexOf(";");
                // Without a ";" temp stays empty and only the parameters are sent.
                if (splitIndex != -1)
                    temp = itsFastaSeq.substring(0, splitIndex);
                break;

            case 1: // anti sense primer of the primer pair
                splitIndex = itsFastaSeq.indexOf(";");
                // For "ACGT;TTGA" everything after the first ";" is sent, giving "TTGA".
                if (splitIndex != -1)
                    temp = itsFastaSeq.substring(splitIndex + 1, itsFastaSeq
                            .length());
                break;

            case OTHER_BLAST: // for other Blast_fors
                temp = itsFastaSeq;
                break;

            case SEQ_BLAST:
                try {
                    // The bases are looked up by sequence number rather than taken from the input,
                    // and are kept in itsFastaSeq so that load can later record their length.
                    temp = PApplication.itsSeqModule
                            .getBases(itsBlastResult.getSeqNo());
                    itsFastaSeq = temp;
                } catch (Exception ex) {
                    // If the lookup fails, temp stays empty and the query has no sequence.
                    ex.printStackTrace();
                }
                break;

            }

            query.append(temp);
        }

        return query.toString().trim();
    }

    // ***********************************************************************************************
    /**
     * Parses the Blast Results interim page for RID
     * 
     * @param in
     *            BufferedReader for accessing Blast Results.
     * @return RID
     */
    private String parseRID(BufferedReader in) throws IOException {
        // Returns an empty string if no RID line appears or if the thread is interrupted first.
        String line = "", rid = "";

        while ((line = in.readLine()) != null
                && !Thread.currentThread().isInterrupted()) {
            // A candidate line must contain "RID" in double quotes and the word value in any case.
            if (line.indexOf("\"RID\"") != -1
                    && line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                // With '=' and '"' as delimiters, a line such as `<input name="RID" value="ABC">`
                // yields the tokens "<input name", "RID", " value", "ABC" and ">", and the token
                // after " value" is the RID.
                StringTokenizer stk = new StringTokenizer(line, "=\"");
                // find the part of the line where rid is provided
                while (stk.hasMoreTokens()
                        && !Thread.currentThread().isInterrupted()) {
                    if (stk.nextToken().toUpperCase(Locale.ENGLISH).indexOf(
                            "VALUE") != -1) {

                        // If "value" is the last token, nextToken throws NoSuchElementException,
                        // which the Exception catch in load handles.
                        rid = stk.nextToken();
                        return rid;
                    }
                }

            }
        }
        // Only an empty result reaches this return; a found RID returns from inside the loop.
        return rid;
    }

    // ***********************************************************************************************
    private synchronized BufferedReader resultPage(URL url) throws IOException,
            UnknownHostException, Exception {

        // The BigString created here is not filled or returned; this overload returns a reader.
        String line = "", URL = "";
        BigString result = new BigString();
        BufferedReader in = new BufferedReader(new InputStreamReader(url
                .openStream()));

        // Starting at -30000 makes the first wait 30 s (60000 - 30000), and every later wait 60 s.
        long count = -30000;
        long current = 0;
        URL = url.toString();

        // The page is scanned line by line for status markers; if it ends with no marker, the loop
        // exits and the page is opened again below.
        while ((line = in.readLine()) != null
                && !Thread.currentThread().isInterrupted()) {
            // while the page reports "WAITING" it is reloaded after a delay,
            // on "READY" the result can be read

            if (line.indexOf("Status=WAITING") != -1) {
                current = System.currentTimeMillis();
                delay(count);
                // An interrupted wait returns null, which load reports as no results.
                if (isInterrupted)
                    return null;

                count = 0;
                in = new BufferedReader(new InputStreamReader(url.openStream()));
                continue;
            }

            // Once READY is seen, scanning stops and a fresh reader is opened below, so the caller
            // reads the complete page from its first line.
            if (line.indexOf("Status=READY") != -1) { // check for line with
                // search complete and
                // break out of loop
                in.readLine();
                break;
            }
        }

        in = new BufferedReader(new InputStreamReader(url.openStream()));
        return in;
    }

    // ***********************************************************************************************
    private synchronized BigString resultPage(BufferedReader in)
            throws IOException, UnknownHostException {
        String line = "";
        BigString result = new BigString();

        // Lines are copied until the end of the stream or an interrupt, so an interrupt leaves a
        // partial page.
        while ((line = in.readLine()) != null
                && !Thread.currentThread().isInterrupted()) {
            result.add(line);
            // Line breaks are restored using the platform separator, because readLine strips them.
            result.add(System.getProperty("line.separator"));
        }

        return result;
    }

    // ***********************************************************************************************
    public synchronized void notifyLoader() {
        // Must be synchronized to own the monitor; it wakes a thread waiting in delay so that it
        // polls before its timeout.
        super.notify();
    }

    // ***********************************************************************************************
    public void save() {
        // Runs only after a successful load and before clearResult, since updateStatus sets
        // itsBlastResult to null.
        if (itsDownLoadMsgKey.equals("BLAST_SEARCH_SUCCESS")
                && itsBlastResult != null)
            try {
                ArrayList list = new ArrayList();
                list.add(itsBlastResult);

                // The result is passed to the blast module in a one-element list, together with
                // the output format name.
                DBModuleFactory.getBlastModuleInstance().add(
                        list,
                        itsBlastParam.getOutputFormat()
                                .toString());

                // Only sequence searches (blastFor 100) write BLASTSEARCHSTATUS here; the other
                // types get their table status in updateStatus.
                if (itsBlastResult.getBlastFor() == 100) {
                    String status = IAppParameters.SEARCH_STATUS[3];

                    boolean isNoSignificantSimilarityFound = false;
                    // For HTML output, a first best-result entry equal to the NO_SIG_SIM_FOUND
                    // text means no hits, even when homology entries exist.
                    if (itsBlastParam.getOutputFormat().equals("HTML")
                            && itsBlastResult.getBestResultList().get(0)
                                    .equals(
                                            QueryBundle
                                                    .getValue("NO_SIG_SIM_FOUND")))
                        isNoSignificantSimilarityFound = true;

                    // SEARCH_STATUS[2] is written when homologies exist and the no-similarity
                    // marker is absent; otherwise SEARCH_STATUS[3] is kept.
                    if (!itsBlastResult.getCHomologyList().isEmpty()
                            && !isNoSignificantSimilarityFound) {
                        status = IAppParameters.SEARCH_STATUS[2];
                        PApplication.itsSeqModule
                                .updateSearchStatus(itsBlastResult.getSeqNo(),
                                        "BLASTSEARCHSTATUS", status);
                    } else
                        PApplication.itsSeqModule
                                .updateSearchStatus(itsBlastResult.getSeqNo(),
                                        "BLASTSEARCHSTATUS", status);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    // ***********************************************************************************************
    /**
     * Updates the BLAST search status in the table and in the result, then
     * deletes the temporary output file and clears the result.
     */
    public void updateStatus(TableModel mTable, int row) {
        int colIndex;

        // Non-sequence searches always get SEARCH_STATUS[2]; only sequence searches depend on what
        // the result contains.
        if (itsBlastResult.getBlastFor() != 100) {
            // for primer pair blast status should be updated
            /* For AMPBLAST and PROBEBLAST search status should be hits found */

            try {
                // 102 selects the primer pair column, 101 the amplicon column, and any other value
                // the probe column.
                if (itsBlastSearchInfo.getBlastFor() == 102) {
                    colIndex = GUIConstants.PPBLAST_COLUMN_INDEX;
                }
                else if (itsBlastSearchInfo.getBlastFor() == 101) {
                    colIndex = GUIConstants.AMPBLAST_COLUMN_INDEX;
                }
                else {
                    colIndex = GUIConstants.PROBEBLAST_COLUMN_INDEX;
                }

                String status = IAppParameters.SEARCH_STATUS[2];
                // A negative column index skips the table cell, but the status is still stored in
                // the result.
                if (colIndex >= 0)
                    mTable.setValueAt(status, row, colIndex);

                itsBlastResult.setSearchStatus(status);
            } catch (Exception ie) {
                ie.printStackTrace();
            }
        } else {
            // For sequence searches the table is updated only after a successful download, using
            // the same rule as save.
            if (itsDownLoadMsgKey.equals("BLAST_SEARCH_SUCCESS"))
                try {
                    String status = IAppParameters.SEARCH_STATUS[3];

                    boolean isNoSignificantSimilarityFound = false;
                    if (itsBlastParam.getOutputFormat().equals("HTML")
                            && itsBlastResult.getBestResultList().get(0)
                                    .equals(
                                            QueryBundle
                                                    .getValue("NO_SIG_SIM_FOUND")))
                        isNoSignificantSimilarityFound = true;

                    if (!itsBlastResult.getCHomologyList().isEmpty()
                            && !isNoSignificantSimilarityFound) {
                        status = IAppParameters.SEARCH_STATUS[2];
                        mTable.setValueAt(status, row,
                                GUIConstants.BLAST_COLUMN_INDEX);
                        itsBlastResult.setSearchStatus(status);
                    } else {
                        mTable.setValueAt(status, row,
                                GUIConstants.BLAST_COLUMN_INDEX);
                        itsBlastResult.setSearchStatus(status);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        // These two steps run on every path, so the result is gone after this call.
        deleteTempOutputFiles(itsBlastResult.getSeqNo());

        clearResult();
    }

    // ***********************************************************************************************
    public void deleteTempOutputFiles(int seqNo) {
        // For seqNo 7 the path is <user.dir>/<OUT_FILES_FOLDER>/output7.xml.
        String filePath = System.getProperty("user.dir")
                + System.getProperty("file.separator")
                + FileBundle.getValue("OUT_FILES_FOLDER")
                + System.getProperty("file.separator") + "output" + seqNo
                + ".xml"; //$NON-NLS-1$ //$NON-NLS-2$

        File templateFile = new File(filePath);
        // A missing file is skipped, and the return value of delete is not checked.
        if (templateFile.exists())
            templateFile.delete();
    }

    // ***********************************************************************************************
    /**
     * Stores the hits found status in the Blast status column that belongs
     * to the current search
     */
    private void saveBlastStatusOther() {
        // Nothing is written when the caller has turned status updates off through
        // updateOligoBlastStatus.
        if (updateOligoBlastStatus) {
            String columnName = "";
            String searchStatus = "";
            // Any blastFor other than 101, 102 or 103 leaves the column name empty.
            switch (itsBlastSearchInfo.getBlastFor()) {
            case 101:
                columnName = "AMPLICONBLASTSEARCHSTATUS";
                break;
            case 102:
                columnName = "PPAIRBLASTSEARCHSTATUS";
                break;

            case 103:
                columnName = "PROBEBLASTSEARCHSTATUS";
                // Probe searches also update the probe table, keyed by sequence and primer pair
                // number; case 103 is last, so it has no break.
                searchStatus = IAppParameters.SEARCH_STATUS[2];
                DBModuleFactory.getExpProbeModuleInstance()
                        .updateProbeBlastStatus(
                                itsBlastResult.getSeqNo(),
                                itsBlastResult.getPPairNo(), searchStatus);
            }
            // Every matched column gets SEARCH_STATUS[2] for the result's sequence number.
            searchStatus = IAppParameters.SEARCH_STATUS[2];
            PApplication.itsSeqModule.updateSearchStatus(itsBlastResult
                    .getSeqNo(), columnName, searchStatus);
        }
    }

    // ***********************************************************************************************
    /**
     * Decides whether to update status for the current Blast search or not
     * 
     * @param update
     *            Oligo Blast status update state.
     */
    public void updateOligoBlastStatus(boolean update) {
        // Read by saveBlastStatusOther and returned by isUpdateOligoBlastStatus.
        updateOligoBlastStatus = update;
    }

    // ***********************************************************************************************
    public boolean isUpdateOligoBlastStatus() {
        return updateOligoBlastStatus;
    }

    // ***********************************************************************************************
    protected void delay(long count) {
        try {
            // The caller must hold this object's monitor, as resultPage does; a count of -30000
            // waits 30 s and a count of 0 waits 60 s.
            wait(60000 + count);
        } catch (InterruptedException ie) {
            // The interrupt is recorded in isInterrupted instead of the thread flag, and
            // resultPage checks it right after the wait.
            isInterrupted = true;
            ie.printStackTrace();
        }
    }

    // ***********************************************************************************************
}
