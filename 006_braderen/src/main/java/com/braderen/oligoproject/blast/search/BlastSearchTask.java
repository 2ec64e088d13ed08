/*
 * Submits BLAST queries to a remote server, waits until each result is ready, downloads the report
 * into files under the Output folder, and parses those files or the server reply into one
 * BlastResult. runSearch posts each semicolon-separated query and pulls a request ID from the
 * reply with readRid or parseRids. The fetch methods then download the report and record its path
 * in fileNames, which runSearch parses and deletes. processResults and updateTableStatus push
 * status labels to the sequence module, the result store and a GUI table, and the last of these
 * releases the result, so it has to come after the others. Polling waits go through waitMillis,
 * which blocks on this object's monitor so wakeUp can end a wait early. Fields such as textReader,
 * savedLocally and retryCount carry state from the download steps into the parse steps.
 */
package com.braderen.oligoproject.blast.search;

import com.braderen.common.blast.parser.HtmlResultParser;
import com.braderen.common.blast.parser.TextResultParser;
import com.braderen.common.blast.parser.XmlResultParser;
import com.braderen.common.blast.request.BlastRequestFactory;
import com.braderen.common.blast.request.BlastUrlBuilder;
import com.braderen.common.blast.data.BlastHit;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.data.BlastSettings;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SequenceBuilder;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.search.BlastSearchBase;
import com.braderen.oligoproject.general.utility.ExtensionFileFilter;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.PFileChooser;

import lombok.SneakyThrows;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * BlastSearchTask.java runs a BLAST search and interprets the result using
 * the result parsers for later presentation to the user.
 */

public class BlastSearchTask extends BlastSearchBase {
    /**
     * Gates the sequence-module status updates made by updateStatus and processResultMap;
     * setStatusEnabled changes it.
     */
    private boolean statusEnabled = true;

    /**
     * Selectors for buildQueryParams. 0 takes the part of sequence before the first ';', 1 takes
     * the part after it, 2 takes the whole sequence, and 3 loads the sequence from the sequence
     * module by the result's source number.
     */
    private final int typeSequence = 0;
    private final int typeAccession = 1;
    private final int typeFasta = 2;
    private final int typeGenome = 3;

    /**
     * Input modes: SEARCH_TYPE_ONE makes the task search with query, and any other mode searches
     * with sequence (see getCleanQuery and buildQueryParams).
     */
    public static final int SEARCH_TYPE_ONE = 1;
    public static final int SEARCH_TYPE_TWO = 2;

    public static final String ACCESSION_LABEL = "Accession";
    public static final String FASTA_LABEL = "Fasta";

    /**
     * Text sent as it is in SEARCH_TYPE_ONE mode; toString also returns it.
     */
    private String query = "";

    /**
     * Query text for the other input modes. Its dashes are stripped before sending, and its length
     * becomes the query length handed to the parsers.
     */
    private String sequence = "";
    private int inputMode = SEARCH_TYPE_ONE;
    private BlastParameter parameters;
    private String queryLabel = "";
    /**
     * Target of all parsing in runSearch. After release sets it to null, processResults has no
     * effect and updateTableStatus throws.
     */
    private BlastResult result;
    private BlastSettings settings;
    /**
     * Set when a wait in waitMillis is interrupted; the polling methods then return null instead
     * of a reader.
     */
    private boolean waitInterrupted = false;
    /**
     * Query wrapper used by openSearchReader and the type 3 branch of openQueryReader; its length
     * is the query length for search type 5.
     */
    private SequenceBuilder queryData = null;
    /**
     * Set when BlastRequestFactory throws while creating a reader; isFailed reports it.
     */
    private boolean readFailed = false;
    private String pendingText;
    /**
     * requestId is filled by readRid for ordinary searches, and nrRequestId by parseRids for
     * search type 4.
     */
    private String requestId, nrRequestId;
    /**
     * Form values that parseRids reads from the submit reply of a type 4 search; fetchNrRequestId
     * and openNrResultStream put them back into their Get URLs.
     */
    private String myNcbiUser, rtoe, repeats, baseUrl, queryLength, jobTitle;
    /**
     * Paths of downloaded result files. fetchRequestId and fetchNrRequestId append one per query,
     * and runSearch clears the list at its start, then parses and deletes each file.
     */
    private List fileNames = new ArrayList();
    /**
     * When true, runSearch takes the result text from a fresh fetch of the result page instead of
     * from the parsed files.
     */
    private boolean fetchFromUrl = false;
    /**
     * Reader on a downloaded text file. downloadTextOutput opens it, and the blast-type-100 text
     * branch of runSearch hands it to TextResultParser.
     */
    private java.io.BufferedReader textReader;
    /**
     * useXmlParser chooses XML or text downloads and parsers. savedLocally is set when
     * downloadTextOutput returns an empty path, and it is passed on to TextResultParser.
     */
    private boolean useXmlParser, savedLocally = false;
    /**
     * Attempt counter for text downloads. downloadTextOutput retries while the counter stays below
     * 4 and resets it to 1 otherwise.
     */
    int retryCount = 1;

    /**
     * Class constructor for BlastSearchTask
     *
     * @param seqData     SequenceBuilder
     * @param mode        int
     * @param resultType  int
     * @param parameters  BlastParameter
     * @param queryLabel  String
     * @param settings    BlastSettings
     */
    public BlastSearchTask(SequenceBuilder seqData, int mode, int resultType,
                           BlastParameter parameters,
                           String queryLabel, BlastSettings settings) {
        // The base class gets the server address and a URL prefix built from the genome, database
        // and RID parameter, and the status starts as FILE_DL_NOT_START.
        super(SequenceUtil.blastQueryAddress,
              BlastUrlBuilder.buildUrl(parameters.getGenome(),parameters.getDataBase(),parameters.getRIDParam()),
              "", "FILE_DL_NOT_START", "FILE_DL_NOT_START");
        // XML output is used whenever the blast type is not 100. For type 100 it is used only when
        // the file named by USE_XML_PARSER_FILE exists in the data files folder under the working
        // directory; otherwise text output is used.
        if (new File(System.getProperty("user.dir") + System.getProperty("file.separator") +
                FileBundle.getValue("DATA_FILES_FOLDER") +
                System.getProperty("file.separator") + FileBundle.getValue("USE_XML_PARSER_FILE"))
                .exists() || settings.getBlastType() != 100) {
            useXmlParser = true;
        } else {
            useXmlParser = false;
        }
        this.queryData = seqData;
        this.queryLabel = queryLabel;
        this.settings = settings;
        this.parameters = parameters;
        // A genome that is empty after trimming is replaced by the NR_GENOME value from
        // QueryBundle when the prefix is built.
        if(parameters.getGenome().trim().length()==0) {
            this.setUrlPrefix(BlastUrlBuilder.buildUrl(
                    QueryBundle.getValue("NR_GENOME"),parameters.getDataBase(),parameters.getRIDParam()));
        }

        // Search type 0 always rebuilds the prefix from the given genome, which undoes the
        // blank-genome replacement above.
        if(this.parameters.getSearchType()==0)
            this.setUrlPrefix(BlastUrlBuilder.buildUrl(parameters.getGenome(),parameters.getDataBase(),parameters.getRIDParam()));
        if(this.parameters.getSearchType()==1)
        	parameters.getRIDParam();

        // This constructor leaves query and sequence empty. getCleanQuery therefore returns an
        // empty string unless setQuery is called in SEARCH_TYPE_ONE mode.
        this.inputMode = mode;
        this.result = new BlastResult(resultType);
    }

    /**
     * Another constructor for BlastSearchTask
     *
     * @param inputData    String
     * @param mode         int
     * @param resultType   int
     * @param parameters   BlastParameter
     * @param queryLabel   String
     * @param settings     BlastSettings
     */
    public BlastSearchTask(String inputData, int mode, int resultType,
                           BlastParameter parameters,
                           String queryLabel, BlastSettings settings) {
        super(SequenceUtil.blastQueryAddress, BlastUrlBuilder.buildUrl(parameters.getGenome(),
                parameters.getDataBase(), parameters.getRIDParam()),
                        "",
                        "FILE_DL_NOT_START",
                        "FILE_DL_NOT_START");
        if (new File(System.getProperty("user.dir") + System.getProperty("file.separator") +
                FileBundle.getValue("DATA_FILES_FOLDER") +
                System.getProperty("file.separator") + FileBundle.getValue("USE_XML_PARSER_FILE"))
                .exists() || settings.getBlastType() != 100) {
            useXmlParser = true;
        } else {
            useXmlParser = false;
        }
        // Wraps the text for openSearchReader and the type 3 branch of openQueryReader; the raw
        // string is also kept below as query or sequence.
        this.queryData = new SequenceBuilder(inputData);
        this.queryLabel = queryLabel;
        this.settings = settings;
        this.parameters = parameters;
        if(parameters.getGenome().trim().length()==0) {
            this.setUrlPrefix(BlastUrlBuilder.buildUrl(
                    QueryBundle.getValue("NR_GENOME"),
                    parameters.getDataBase(),
                    parameters.getRIDParam()));
        }

        if(this.parameters.getSearchType()==0)
            this.setUrlPrefix(BlastUrlBuilder.buildUrl(parameters.getGenome(),parameters.getDataBase(),parameters.getRIDParam()));

        this.inputMode = mode;
        // In SEARCH_TYPE_ONE mode the text becomes query. In any other mode it becomes sequence,
        // and its dashes are removed when the request is built.
        if (this.inputMode != SEARCH_TYPE_ONE) {
            this.sequence = inputData;
        } else {
            this.query = inputData;
        }
        this.result = new BlastResult(resultType);
    }

    /**
     * release the Result object
     */
    @Override
    public void release() {
        // Empties the result text before dropping the reference. Afterwards getResult returns null
        // and processResults does nothing.
        result.setResultText(new SequenceBuilder());
        result = null;
    }

    /**
     * set the query for this task
     *
     * @param s String
     */
    public void setQuery(String s) {
        query = s;
    }

    /**
     * get the query of this task
     *
     * @return String
     */
    public String getQuery() {
        // In modes other than SEARCH_TYPE_ONE this stays empty unless setQuery is called.
        return query;
    }

    /**
     * return the BLAST result in the form of the BlastResult object which
     * wraps the SequenceBuilder object for interpretation by the calling class.
     *
     * @return Object
     */
    @Override
    public Object getResult() {
        return result;
    }

    /**
     * fetch the query for this task
     *
     * @return String
     */
    @Override
    public String toString() {
        return query;
    }

    /**
     * return the entire text of the BLAST result.
     *
     * @return String
     */
    @Override
    public String getText() {
        // Builds a new String from the base class text field rather than handing the field out.
        StringBuffer sb = new StringBuffer();
        sb.append(super.text);
        return sb.toString();
    }

    /**
     * the method that actually runs the BLAST search.
     *
     * @param statusReader BufferedReader
     */
    @Override
    public void runSearch(BufferedReader statusReader) {
        // Paths from an earlier run are dropped; the fetch methods called in the loop below refill
        // the list.
        fileNames.clear();
        super.statusMessage = "- " + "FILE_DL_NOT_START";
        super.statusKey = "FILE_DL_NOT_START";
        // Nothing is appended to this builder in this method. It becomes the result text in the
        // HTML and fetchFromUrl cases of the non-100 branch.
        SequenceBuilder fullResult = new SequenceBuilder();
        // An already interrupted thread skips the whole search and keeps the FILE_DL_NOT_START
        // status.
        if (!Thread.currentThread().isInterrupted()) {
            try {
                String strQuery = "";
                URL putUrl = null;
                /* search types 5 and 6 do not post the query to the url of the data source */
                if (parameters.getSearchType() != 5 && parameters.getSearchType() != 6) {
                    putUrl = new URL(parameters.getURLString());
                }
                int blastTypeIntex = 2;
                if (settings.getBlastType() == 102) {
                    blastTypeIntex = 0;
                } else if (settings.getBlastType() == 100) {
                    blastTypeIntex = 3;
                }
                // Queries are separated by ';'. A sequence input of "ACGT;TTGA" becomes two
                // requests, each with its own request ID and downloaded file. An empty query
                // yields no tokens, so the loop does not run and both flags stay true.
                strQuery = this.getCleanQuery();
                StringTokenizer st = new StringTokenizer(strQuery, ";");
                boolean blnIsRequestIdRetrive = true;
                boolean blnAllResultsAreReady = true;
                while (st.hasMoreTokens()) {
                    strQuery = st.nextToken();
                    if (parameters.getSearchType() == 5
                            || parameters.getSearchType() == 6) {
                        // as it might be a fasta seq with header
                        statusReader = openReader(new SequenceBuilder(strQuery));
                    } else {
                        // The other search types POST the URL prefix followed by the query token
                        // to the parameters' URL and read the server's reply.
                        statusReader = postRequest(putUrl, super.urlPrefix + strQuery);
                    }
                    /*For Nr Search , There is some different code for getting request ID*/
                    boolean boolFlag = false;
                    // Only types other than 2, 5 and 6 use a request ID. Type 4 reads it through
                    // fetchNrRequestId and the rest through fetchRequestId, and both download the
                    // report on success.
                    if (parameters.getSearchType() != 2
                            && parameters.getSearchType() != 5
                            && parameters.getSearchType() != 6) {
                        //For Search based on Nr Genome
                        if (parameters.getSearchType() == 4) {
                            boolFlag = fetchNrRequestId(statusReader);
                        } else {
                            boolFlag = fetchRequestId(statusReader);
                        }
                    }
                    // For types 2, 5 and 6, success just means a reader was obtained. The flag is
                    // overwritten for every query, so after the loop it reflects only the last
                    // one.
                    if (parameters.getSearchType() == 2
                            || parameters.getSearchType() == 5
                            || parameters.getSearchType() == 6) {
                        blnIsRequestIdRetrive = statusReader != null;
                    } else {
                        blnIsRequestIdRetrive = boolFlag;
                    }
                    // stop at the first query whose result could not be opened
                    if (statusReader == null) {
                        blnAllResultsAreReady = false;
                        break;
                    }
                }//while loop

                // Parsing runs only when the last query produced its ID or reader, no query failed
                // to open, and the thread is not interrupted. Otherwise the status keeps whatever
                // the fetch methods set.
                if (blnIsRequestIdRetrive && blnAllResultsAreReady && !isInterrupted2()) {
                    super.statusMessage = queryLabel + "- " + "BLAST_SEARCH_SUCCESS" + "\n";
                    super.statusKey = "BLAST_SEARCH_SUCCESS";
                    //Fetch the Blast search results
                    try {
                        /*Set the current setting */
                        result.setBlastType(settings.getBlastType());
                        result.setApplicationMode(settings.getApplicationMode());
                        // Range values are copied only when the range is enabled, so a disabled
                        // range leaves the result's range fields as they were.
                        if (settings.isRangeEnabled()) {
                            result.setRangeStart(settings.getRangeStart());
                            result.setRangeEnd(settings.getRangeEnd());
                            result.setRangeEnabled(settings.isRangeEnabled());
                        }
                        result.setGenome(parameters.getGenome());
                        result.setDatabaseName(parameters.getDataBase());

                        // Blast types other than 100 get empty description and hit lists. Only the
                        // result text is filled, and outside HTML format it is the concatenated
                        // parser output of every downloaded file.
                        if (settings.getBlastType() != 100) {
                            result.setSequenceIndex(settings.getSequenceIndex());
                            result.setQueryType(parameters.getSearchType());
                            result.setSearchType(parameters.getSearchType());
                            result.setDescriptions(new ArrayList());
                            result.setHits(new ArrayList());
                            if (parameters.isFormatTypeHTML())
                                result.setResultText(fullResult);
                            else {
                                SequenceBuilder fullSeq = new SequenceBuilder();
                                if (useXmlParser) {
                                    System.out.println("-------From XML Format Parser(Primer Pair/Apmlicon/Probe)---------");
                                    // The query length given to the parsers is the length of
                                    // sequence, which stays 0 in SEARCH_TYPE_ONE mode.
                                    settings.setQueryLength(sequence.length());
                                    System.gc();
                                    String strFileName = "";
                                    java.io.File fWorkfile = null;
                                    // Each existing XML file is parsed and its text appended. A
                                    // path that does not exist, such as the empty path from a
                                    // failed download, is skipped. The file is deleted only after
                                    // a successful parse; a parse error prints a stack trace,
                                    // keeps the file, and moves on to the next one.
                                    for (int j = 0; j < fileNames.size(); j++) {
                                        strFileName = fileNames.get(j).toString().trim();
                                        fWorkfile = new File(strFileName);
                                        if (fWorkfile.exists()) {
                                            XmlResultParser xmlResultParser = null;
                                            try {
                                                xmlResultParser = new XmlResultParser(strFileName, settings, parameters.getDataBase());
                                                xmlResultParser.parse();
                                                // for the fullReader
                                                fullSeq.append(xmlResultParser.getResultText().toString());
                                                //remove the files
                                                fWorkfile.delete();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    System.out.println("-------From Text Format Parser(Primer Pair/Apmlicon/Probe)---------");
                                    settings.setQueryLength(sequence.length());
                                    System.gc();
                                    String strFileName = "";
                                    File fWorkfile = null;

                                    // Each text file gets its own FileReader, which replaces the
                                    // textReader field. As with XML, a file is deleted only when
                                    // parsing succeeds.
                                    for (int j = 0; j < fileNames.size(); j++) {
                                        strFileName = fileNames.get(j).toString().trim();
                                        fWorkfile = new File(strFileName);
                                        if (fWorkfile.exists()) {
                                            TextResultParser textResultParser = null;
                                            try {
                                                textReader = new java.io.BufferedReader(new java.io.FileReader(fWorkfile));
                                                textResultParser = new TextResultParser(textReader, settings,
                                                        parameters.getDataBase(), savedLocally);
                                                textResultParser.parse();
                                                fullSeq.append(textResultParser.getResultText().toString());
                                                //remove the files
                                                fWorkfile.delete();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                    textReader.close();
                                    //remove the files
                                    fWorkfile.delete();

                                }
                                // When fetchFromUrl is set, fullResult is used in place of the
                                // concatenated parser output.
                                if (fetchFromUrl)
                                    result.setResultText(fullResult);
                                else
                                    result.setResultText(fullSeq);
                            }
                        } else {
                            // The labeled block lets each format branch skip the remaining
                            // branches with break formatBlock. Control still reaches the type 6
                            // check after the block, which type 6 needs because it never enters
                            // the block's branches.
                            formatBlock:
                            {
                                // Types 5 and 6 have no downloaded files. Every other type is
                                // parsed by format: XML files, text files, or the HTML reply
                                // itself.
                                if (parameters.getSearchType() != 5
                                        && parameters.getSearchType() != 6) {
                                    if (!parameters.isFormatTypeHTML()) {
                                        if (useXmlParser) {
                                            System.out.println("-------From XML Format Parser---------");
                                            settings.setQueryLength(sequence.length());
                                            String strFileName = "";
                                            java.io.File fWorkfile = null;
                                            // Each file overwrites the descriptions, database name
                                            // and hits, so with several queries the result holds
                                            // the values from the last existing file.
                                            for (int j = 0; j < fileNames.size(); j++) {
                                                strFileName = fileNames.get(j).toString().trim();
                                                fWorkfile = new File(strFileName);
                                                if (fWorkfile.exists()) {
                                                    XmlResultParser xmlResultParser = null;
                                                    xmlResultParser = new XmlResultParser(strFileName, settings, parameters.getDataBase());
                                                    result.setSearchType(parameters.getSearchType());
                                                    result.setDescriptions(xmlResultParser.parse());
                                                    result.setDatabaseName(xmlResultParser.getDatabaseName());
                                                    result.setHits(xmlResultParser.getHits());
                                                    try {
                                                        if (parameters.getSearchType() != 2 &&
                                                                parameters.getSearchType() != 5 &&
                                                                parameters.getSearchType() != 6) {
                                                            // With fetchFromUrl the display text is read again
                                                            // from the server: type 4 through
                                                            // openNrResultStream, the others through the RID
                                                            // result URL. Otherwise the parser's own text is
                                                            // used, and types 2, 5 and 6 get no result text
                                                            // here.
                                                            if (fetchFromUrl) {
                                                                //For search based on Nr Genome
                                                                if (parameters.getSearchType() == 4) {
                                                                    result.setResultText(readHtmlResult(openNrResultStream()));
                                                                } else {
                                                                    // The result URL joins the service URL, '?', the
                                                                    // result parameter and requestId directly, with no
                                                                    // separator added before the ID.
                                                                    String s1 = parameters.getURLString() + "?" + parameters.getResultParam() + requestId;
                                                                    URL url = new URL(s1);
                                                                    result.setResultText(readHtmlResult(openResultStream(url)));
                                                                }
                                                            } else {
                                                                result.setResultText(xmlResultParser.getResultText());
                                                            }
                                                        }

                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                    result.setSequenceIndex(-1);
                                                    //remove the files
                                                    fWorkfile.delete();
                                                }
                                            }
                                            break formatBlock;
                                        }
                                        // Reached only for non-HTML output while the XML parser is
                                        // off, which happens only for blast type 100 without the
                                        // marker file.
                                        System.out.println("-------From Text Format Parser---------");
                                        settings.setQueryLength(sequence.length());
                                        String strFileName = "";
                                        File fWorkfile = null;
                                        for (int j = 0; j < fileNames.size(); j++) {
                                            strFileName = fileNames.get(j).toString().trim();
                                            fWorkfile = new File(strFileName);
                                            if (fWorkfile.exists()) {
                                                TextResultParser textResultParser = null;
                                                // This parser reads from the textReader field, which
                                                // downloadTextOutput last opened, rather than from a
                                                // reader on fWorkfile.
                                                textResultParser = new TextResultParser(textReader, settings,
                                                        parameters.getDataBase(), savedLocally);
                                                result.setSearchType(parameters.getSearchType());
                                                result.setDescriptions(textResultParser.parse());
                                                result.setDatabaseName(textResultParser.getDatabaseName());
                                                result.setHits(textResultParser.getHits());
                                                try {
                                                    if (parameters.getSearchType() != 2 &&
                                                            parameters.getSearchType() != 5 &&
                                                            parameters.getSearchType() != 6) {
                                                        if (fetchFromUrl) {
                                                            //For search based on Nr Genome
                                                            if (parameters.getSearchType() == 4) {
                                                                result.setResultText(readHtmlResult(openNrResultStream()));
                                                            } else {
                                                                String s1 = parameters.getURLString() + "?" + parameters.getResultParam() + requestId;
                                                                URL url = new URL(s1);
                                                                result.setResultText(readHtmlResult(openResultStream(url)));
                                                            }
                                                        } else {
                                                            result.setResultText(textResultParser.getResultText());
                                                        }
                                                    }
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                result.setSequenceIndex(-1);
                                                // The field reader is closed after each file, before
                                                // that file is deleted.
                                                textReader.close();
                                                //remove the files
                                                fWorkfile.delete();
                                            }
                                        }
                                        break formatBlock;
                                    }
                                    // HTML output is parsed straight from the reply in
                                    // statusReader; no downloaded file is involved.
                                    System.out.println("-------From HTML Format Parser---------");
                                    settings.setQueryLength(sequence.length());
                                    HtmlResultParser htmlResultParser = new HtmlResultParser(statusReader, settings);
                                    result.setSearchType(parameters.getSearchType());
                                    result.setDescriptions(htmlResultParser.parse());
                                    result.setDatabaseName(htmlResultParser.getDatabaseName());
                                    result.setHits(htmlResultParser.getHits());
                                    result.setResultText(htmlResultParser.getResultText());
                                    result.setSequenceIndex(-1);
                                } else if (parameters.getSearchType() == 5) {
                                    // as only the specificity is checked
                                    settings.setQueryLength(queryData.length());
                                    // for only html
                                    HtmlResultParser htmlResultParser = new HtmlResultParser(statusReader, settings);
                                    // Type 5 keeps the parsed descriptions and hits but replaces
                                    // the result text with the fixed notice from
                                    // getSpecificityNotice.
                                    result.setSearchType(parameters.getSearchType());
                                    result.setDescriptions(htmlResultParser.parse());
                                    result.setDatabaseName(htmlResultParser.getDatabaseName());
                                    result.setHits(htmlResultParser.getHits());
                                    result.setResultText(getSpecificityNotice());
                                    result.setSequenceIndex(-1);

                                }
                            }

                            // Type 6 reports the genome type as its database name instead of a
                            // parsed one. Its result text is taken from the parser before parse is
                            // called.
                            if (parameters.getSearchType() == 6) {
                                settings.setQueryLength(sequence.length());
                                HtmlResultParser htmlResultParser = new HtmlResultParser(statusReader, settings);
                                SequenceBuilder hitSeq = htmlResultParser.getResultText();
                                result.setSearchType(parameters.getSearchType());
                                result.setDescriptions(htmlResultParser.parse());
                                result.setDatabaseName(parameters.getGenomeType());
                                result.setHits(htmlResultParser.getHits());
                                result.setResultText(hitSeq);
                                result.setSequenceIndex(-1);
                            }
                        }
                    } catch (IOException exc) {
                        // Failures while parsing: an I/O error marks the search unsuccessful, and
                        // any other exception marks the format as not supported.
                        exc.printStackTrace();
                        super.statusMessage = queryLabel + "- " + QueryBundle.getValue("BLAST_SEARCH_UNSUCCESS") + "\n";
                        super.statusKey = "BLAST_SEARCH_UNSUCCESS";
                    } catch (Exception e) {
                        e.printStackTrace();
                        super.statusMessage = queryLabel + " - " + QueryBundle.getValue("NOT_SUPPORTED_FORMAT") + "\n";
                        super.statusKey = "NOT_SUPPORTED_FORMAT";
                    }
                }
            } catch (UnknownHostException e) {
                // A host name that cannot be resolved while posting is reported as the user being
                // offline.
                super.statusMessage = QueryBundle.getValue("USER_OFFLINE");
                super.statusKey = "USER_OFFLINE";
            } catch (java.io.IOException ioe) {
                // Other I/O or runtime failures during posting or ID fetching are reported under
                // IO_EXCEPTION.
                super.statusMessage = QueryBundle.getValue("IO_EXCEPTION");
                super.statusKey = "IO_EXCEPTION";
                ioe.printStackTrace();
            } catch (Exception e) {
                super.statusMessage = QueryBundle.getValue("IO_EXCEPTION");
                super.statusKey = "IO_EXCEPTION";
                e.printStackTrace();
            } finally {
                try {
                    // Closing in finally ends the reply stream even when parsing failed. A null
                    // reader or a failed close is swallowed by the empty catch.
                    statusReader.close();
                } catch (Exception e) {

                }
            }
        }
        System.gc();
    }

    /**
     * Notice shown in place of the BLAST results when only the specificity is checked.
     */
    private SequenceBuilder getSpecificityNotice() {
        SequenceBuilder notice = new SequenceBuilder("The BLAST results for specificity check are not displayed, but the resultant " +
                "homologies can be viewed in the cross-homology window. Please refer to " +
                " Whole Genome Probe Search : By length Section 3a for more information");
        return notice;
    }

    /**
     * request the RID (Request Identifier) for this BLAST Search from the
     * BufferedReader inputStatusReader
     *
     * @param inputStatusReader BufferedReader
     */
    private boolean fetchRequestId(BufferedReader inputStatusReader) {

        // Returns false, with a status message set, when no RID is found or any exception occurs.
        // In XML or text format, a true result also means exactly one path was appended to
        // fileNames.
        boolean boolresult = true;
        String strResultURL = "";
        try {
            // readRid consumes the reply, so the reader is closed here. Setting the parameter to
            // null does not affect the caller's variable, which still refers to the closed reader.
            requestId = readRid(inputStatusReader);
            inputStatusReader.close();
            inputStatusReader = null;
            if (requestId != null && requestId.length() > 0) {
                /* Rid fetched*/
                System.out.println("Request ID fetched :: " + requestId);
                strResultURL = "";
                // HTML format only builds the result URL here; nothing is downloaded or added to
                // fileNames.
                if (parameters.isFormatTypeHTML()) {
                    /* Html Result format*/
                    strResultURL = parameters.getURLString() + "?" + parameters.getResultParam() + requestId;
                    URL resultUrl = new URL(strResultURL);
                } else {
                    /* Xml Format*/
                    String strXmlResultFormat = parameters.getResultParam_XML();
                    // For XML, the parameter from getResultParam_XML is joined to the RID the same
                    // way as the HTML parameter.
                    strResultURL = parameters.getURLString() + "?" + strXmlResultFormat + requestId;
                    if (useXmlParser) {
                        fileNames.add(downloadXmlOutput(requestId, strResultURL, false));
                    } else {
                        // String.replace changes every "XML" in the URL to "Text", so a
                        // FORMAT_TYPE=XML parameter, for example, becomes FORMAT_TYPE=Text.
                        strResultURL = strResultURL.replace("XML", "Text");
                        String filePath = downloadTextOutput(requestId, strResultURL, false);
                        // An empty path comes back when the user-picked file was rejected, the
                        // text stream could not be opened, or an exception occurred before the
                        // output path was set. The expected Output/<RID>.txt path is used instead,
                        // checked against the Output folder, and flagged through savedLocally.
                        if (filePath.equals("")) {
                            filePath = System.getProperty("user.dir") +
                                    System.getProperty("file.separator") + "Output" +
                                    System.getProperty("file.separator") +
                                    requestId + ".txt";
                            checkInOutputFolder(new File(filePath));
                            savedLocally = true;
                        }
                        fileNames.add(filePath);
                    }
                }
            } else {
                /*Rid is not fetched*/
                boolresult = false;
                super.statusMessage = queryLabel + "- " + QueryBundle.getValue("BLAST_RID_NOT_FOUND") + "\n";
                super.statusKey = "BLAST_SEARCH_UNSUCCESS";
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
            boolresult = false;
            super.statusMessage = QueryBundle.getValue("IO_EXCEPTION");
            super.statusKey = "IO_EXCEPTION";
        }
        return boolresult;
    }

    /**
     * nr request  the RID (Request Identifier) for this BLAST Search from the
     * BufferedReader inputStatusReader
     *
     * @param inputStatusReader BufferedReader
     */
    private boolean fetchNrRequestId(BufferedReader inputStatusReader) {

        // Same contract as fetchRequestId, but the RID and its companion form values come from
        // parseRids, and the XML request URL is assembled here instead of from getResultParam_XML.
        boolean boolresult = true;
        String strResultURL = "";
        try {
            // pick up the rid from the status reader
            parseRids(inputStatusReader);
            inputStatusReader.close();
            inputStatusReader = null;
            if (nrRequestId != null && nrRequestId.length() > 0) {
                System.out.println("nr Blast Request ID fetched :: " + nrRequestId);
                strResultURL = "";
                if (parameters.isFormatTypeHTML()) {
                    //Html format
                    strResultURL = parameters.getURLString() + "?" + parameters.getResultParam() + nrRequestId;
                    URL resultUrl = new URL(strResultURL);
                } else {
                    //for XML format
                    String alignments = parameters.getMaxTargetSeq();
                    // to fetch the output for non-redundant results
                    strResultURL = SequenceUtil.blastQueryAddress + "?" + "CMD=Get&" + "METHOD=POST&" + "GET_SEQUENCE=on&" + "MYNCBI_USER="
                            + myNcbiUser + "&" + "NEW_VIEW=off&" + "QUERY_LENGTH=" + queryLength + "&"
                            + "REPEATS=" + URLEncoder.encode(repeats) + "&" + "RID=" + nrRequestId + "&" + "RTOE=" + rtoe + "&"
                            + "SHOW_OVERVIEW=off" + "&" + "DESCRIPTIONS="  + alignments +"&" +"FORMAT_TYPE=XML" + "&" + "ALIGNMENTS=" + alignments;


                    if (useXmlParser) {
                        fileNames.add(downloadXmlOutput(nrRequestId, strResultURL, true));
                    } else {
                        // FORMAT_TYPE=XML in this URL becomes FORMAT_TYPE=Text.
                        strResultURL = strResultURL.replace("XML", "Text");
                        String filePath = downloadTextOutput(nrRequestId, strResultURL, true);
                        // Same fallback as fetchRequestId, using Output/<nrRequestId>.txt.
                        if (filePath.equals("")) {
                            filePath = System.getProperty("user.dir") +
                                    System.getProperty("file.separator") + "Output" +
                                    System.getProperty("file.separator") +
                                    nrRequestId + ".txt";
                            checkInOutputFolder(new File(filePath));
                            savedLocally = true;
                        }
                        fileNames.add(filePath);
                    }
                }
            } else {
                //Rid is not fetched
                boolresult = false;
                super.statusMessage = queryLabel + "- " + QueryBundle.getValue("BLAST_RID_NOT_FOUND") + "\n";
                super.statusKey = "BLAST_SEARCH_UNSUCCESS";
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
            boolresult = false;
            super.statusMessage = QueryBundle.getValue("IO_EXCEPTION");
            super.statusKey = "IO_EXCEPTION";
        }
        return boolresult;
    }

    @SneakyThrows
    private BufferedReader fetchResultsFromRid(BufferedReader inputStatusReader) {
        BufferedReader reader = null;
        URL url = null;

        String rid = readRid(inputStatusReader);
        inputStatusReader.close();
        inputStatusReader = null;

        if (rid != null && rid.length() > 0) {
            String s = parameters.getURLString() + "?" + parameters.getResultParam() + rid;
            url = new URL(s);
            reader = openResultStream(url);
        } else {
            super.statusMessage = queryLabel + "- " + QueryBundle.getValue("BLAST_RID_NOT_FOUND") + "\n";
            super.statusKey = "BLAST_SEARCH_UNSUCCESS";
        }

        return reader;
    }

    /**
     * Type 4 counterpart of fetchResultsFromRid. parseRids fills nrRequestId and the other form
     * values, and the returned reader comes from openNrResultStream, which builds its own URL from
     * those fields.
     */
    @SneakyThrows
    private BufferedReader fetchNrResults(BufferedReader inputStatusReader) {
        BufferedReader reader = null;
        URL url = null;

        parseRids(inputStatusReader);
        inputStatusReader.close();
        inputStatusReader = null;

        if (nrRequestId != null && nrRequestId.length() > 0) {
            String strNRFormat = parameters.getResultParam();
            String s = parameters.getURLString() + "?" + strNRFormat + nrRequestId;
            url = new URL(s);

            reader = openNrResultStream();
            s = "";
        } else {
            super.statusMessage = queryLabel + "- " + QueryBundle.getValue("BLAST_RID_NOT_FOUND") + "\n";
            super.statusKey = "BLAST_SEARCH_UNSUCCESS";
        }

        return reader;
    }

    /**
     * The Get URL is built from the values parseRids stored, so parseRids must run first. Fields
     * it never filled are null and appear as the text "null" in the URL.
     */
    @SneakyThrows
    public BufferedReader openNrResultStream() {
        String strStatusurl = SequenceUtil.blastQueryAddress + "?" + "CMD=Get&" +
                "METHOD=POST&" + "GET_SEQUENCE=on&" + "MYNCBI_USER=" + myNcbiUser + "&" +
                "NEW_VIEW=off&" + "QUERY_LENGTH=" + queryLength + "&" + "REPEATS=" + repeats + "&" +
                "RID=" + nrRequestId + "&" + "RTOE=" + rtoe + "&" + "SHOW_OVERVIEW=off" +
                "DESCRIPTIONS=100" + "&" + "ALIGNMENTS=100";
        URL resultUrl = new URL(strStatusurl);
        Debug.println(strStatusurl);
        BufferedReader reader = null;
        reader = new BufferedReader(new InputStreamReader(resultUrl.openStream()));
        // waitMillis adds its argument to 60000 ms, so 5000 gives a 65 s pause before the first
        // read and after each WAITING line.
        long waitTime = 5000;
        String str = "", strLine = "";
        waitMillis(waitTime);
        // Each WAITING line replaces the reader with a fresh request, and the loop reads that new
        // page from its first line. A READY line in any of the listed spellings, an interrupt, or
        // the end of the page ends polling.
        while ((strLine = reader.readLine()) != null) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            } else if (strLine.indexOf("Status=WAITING") != -1) {
                waitMillis(waitTime);
                reader = new BufferedReader(new InputStreamReader(resultUrl.openStream()));
            } else if (strLine.indexOf("Status=READY") != -1 ||
                    strLine.indexOf("Status = READY") != -1
                    || strLine.indexOf("Status =READY") != -1 || strLine.indexOf("Status=READY") != -1) {
                break;
            }
        }//while
        // The two lines after the READY line are consumed, so the returned reader starts two lines
        // further on.
        str = reader.readLine();
        str = reader.readLine();
        return reader;
    }

    /**
     * open a BufferedReader and post the query to the data source.
     *
     * @param resultUrl java.net.URL
     * @param param1 int
     * @throws java.io.IOException
     * @return BufferedReader
     */
    private BufferedReader postQueryWithParams(URL resultUrl, int param1)
            throws java.io.IOException {
        // The body comes from buildQueryParams(param1). setDoOutput(true) makes the HTTP
        // connection send it as a POST, and the reply stream is opened only after the body is
        // flushed.
        BufferedReader returnReader = null;

        String strQueryParams = this.buildQueryParams(param1);
        String strPostUrl = resultUrl.toString();
        System.out.println(strPostUrl.toString() + "?" + strQueryParams);
        URL postUrl = new URL(strPostUrl);
        //Open Communication link (network connection)
        URLConnection connection = postUrl.openConnection();
        connection.setDoOutput(true);
        OutputStreamWriter oswriter = new OutputStreamWriter(connection.getOutputStream());
        //write the query parameters to the server
        oswriter.write(strQueryParams);
        oswriter.flush();
        //Get the response
        returnReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        return returnReader;

    }

    /**
     * post the BLAST query with the chosen search parameters
     * to the datasource.
     *
     * @param baseURL java.net.URL
     * @param query String
     * @throws java.io.IOException
     * @return BufferedReader
     */
    private BufferedReader postRequest(URL baseURL, String query)
            throws java.io.IOException {
        // Same POST as postQueryWithParams, but with a body built by the caller; runSearch passes
        // the URL prefix plus one query token.
        BufferedReader returnReader = null;
        String strPostUrl = baseURL.toString();
        System.out.println(strPostUrl.toString() + "?" + query);
        URL postUrl = new URL(strPostUrl);
        //Open Communication link (network connection)
        URLConnection connection = postUrl.openConnection();
        connection.setDoOutput(true);
        OutputStreamWriter oswriter = new OutputStreamWriter(connection.getOutputStream());
        //write the query parameters to the server
        oswriter.write(query);
        oswriter.flush();

        //Get the response
        returnReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        return returnReader;

    }

    /**
     * open a reader on the BLAST result for queryData, created by
     * BlastRequestFactory.
     */
    private BufferedReader openSearchReader() {
        // Builds the request from queryData and the result's source number. Any exception sets
        // readFailed and yields null.
        BufferedReader returnReader = null;
        String aURLString = "";
        try {
            returnReader = BlastRequestFactory.createReader(parameters, queryData,
                    result.getSourceNumber());
        } catch (Exception ioe) {
            readFailed = true;
            ioe.printStackTrace();
        }
        return returnReader;
    }

    /**
     * open a reader on the BLAST result for the given data, created by
     * BlastRequestFactory.
     *
     * @param data SequenceBuilder
     * @return BufferedReader
     */
    private BufferedReader openReader(SequenceBuilder data) {
        // runSearch uses this for types 5 and 6. A null return stops the query loop there and
        // skips parsing.
        BufferedReader returnReader = null;
        try {
            returnReader = BlastRequestFactory.createReader(parameters, data,
                    result.getSourceNumber());
        } catch (Exception ioe) {
            readFailed = true;
            ioe.printStackTrace();
        }
        return returnReader;
    }

    /**
     * Determine if this task failed while opening the result reader
     *
     * @return boolean
     */
    public boolean isFailed() {
        return readFailed;
    }

    /**
     * return a String containing the characters of the String s, excluding
     * the character c
     *
     * @param s String
     * @param c char
     * @return String
     */
    public String removeChar(String s, char c) {
        // Example: removeChar("AC-G-T", '-') returns "ACGT". The callers use it to strip dashes
        // from sequences before sending them.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != c) {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * a String used to post the query to the data source.
     *
     * @param param1 int
     * @return String
     */
    private String buildQueryParams(int param1) {

        // Starts from urlPrefix. SEARCH_TYPE_ONE appends query unchanged; the other modes pick
        // part of sequence by param1 and strip dashes. With sequence "AC-GT;X1", selector 0 gives
        // prefix+"ACGT", 1 gives prefix+"X1", and 2 gives prefix+"ACGT;X1".
        StringBuffer params = new StringBuffer();
        params.append(this.urlPrefix);

        if (inputMode == SEARCH_TYPE_ONE) {
            params.append(this.query);
        } else {
            int pos = 0;
            String openStr = "";
            switch (param1) {

                case typeSequence:
                    pos = sequence.indexOf(";");
                    // Without a ';' in sequence, selectors 0 and 1 add nothing after the prefix.
                    if (pos != -1) {
                        openStr = sequence.substring(0, pos);
                    }
                    break;
                case typeAccession:
                    pos = sequence.indexOf(";");
                    if (pos != -1) {
                        openStr = sequence.substring(pos + 1, sequence.length());
                    }
                    break;
                case typeFasta:
                    openStr = sequence;
                    break;

                case typeGenome:
                    try {
                        // Type 3 loads the sequence from the sequence module and also stores it in
                        // sequence, so later getCleanQuery calls use it. A failure leaves openStr
                        // empty.
                        openStr = PApplication.itsSeqModule.getSequence(result.getSourceNumber());
                        sequence = openStr;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

            }

            params.append(removeChar(openStr, '-'));
        }
        // trim removes leading and trailing whitespace from the whole string, prefix included.
        return params.toString().trim();
    }

    private String getCleanQuery() {
        // Produces the text that runSearch splits on ';': either query trimmed, or sequence with
        // dashes removed and then trimmed.
        if (inputMode == SEARCH_TYPE_ONE) {
            return query.trim();
        } else {
            return removeChar(sequence, '-').trim();
        }
    }

    /**
     * the RID (Request Identifier) is the hand shaking parameter used
     * to retrieve the BLAST result from the server.
     *
     * @param inputStatusReader java.io.BufferedReader
     * @throws java.io.IOException
     * @return String
     */
    private String readRid(BufferedReader inputStatusReader)
            throws java.io.IOException {
        // Returns "" when no line contains both "RID" in quotes and VALUE in any case, or when the
        // thread is interrupted. Example: from <input name="RID" value="R1">, the text starting at
        // "RID" splits on '=' and '"' into RID, value, R1 and >, and the token after the one
        // containing VALUE, R1, is returned.
        String str = "";

        String requestLine = "";
        while ((requestLine = inputStatusReader.readLine()) != null) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            } else if (requestLine.indexOf("\"RID\"") != -1 && requestLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                requestLine = requestLine.substring(requestLine.indexOf("\"RID\""));
                StringTokenizer strTok = new StringTokenizer(requestLine, "=\"");
                while (strTok.hasMoreTokens()) {
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    } else {
                        if ((strTok.nextToken()).toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                            str = strTok.nextToken();
                            return str;
                        }
                    }
                }
            }
        }
        return str;
    }

    /**
     * Method for non redundant genome (nr).
     */
    private void parseRids(BufferedReader inputStatusReader)
            throws java.io.IOException {
        // Scans the whole reply for the quoted names RID, MYNCBI_USER, QUERY_LENGTH, REPEATS, RTOE
        // and JOB_TITLE on a line that also contains VALUE. Such a line is split into tag chunks
        // on '<' and '>', and the matching chunk is tokenized on '=' and '"'. Every token is
        // assigned in turn, so the field keeps the chunk's last token, and later matching lines
        // overwrite earlier values.
        String requestLine = "";
        while ((requestLine = inputStatusReader.readLine()) != null) {
            if (requestLine.indexOf("\"RID\"") != -1 && requestLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                StringTokenizer str = new StringTokenizer(requestLine, "<>");
                String s;
                while (str.hasMoreTokens()) {
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    s = str.nextToken();
                    // Example: the chunk input name="RID" value="R1" yields the tokens input name,
                    // RID, value and R1, leaving R1 in nrRequestId; the value must therefore be
                    // the last quoted attribute of the tag.
                    if (s.indexOf("\"RID\"") != -1) {
                        StringTokenizer strTok = new StringTokenizer(s, "=\"");
                        while (strTok.hasMoreTokens()) {
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            } else {
                                if (s.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                                    nrRequestId = strTok.nextToken();
                                }
                            }
                        }
                    }
                }
            }
            // Same extraction for MYNCBI_USER, which the type 4 Get URLs send back.
            if (requestLine.indexOf("\"MYNCBI_USER\"") != -1 && requestLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                StringTokenizer str = new StringTokenizer(requestLine, "<>");
                String s;
                while (str.hasMoreTokens()) {
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    s = str.nextToken();
                    if (s.indexOf("\"MYNCBI_USER\"") != -1) {
                        StringTokenizer strTok = new StringTokenizer(s, "=\"");
                        while (strTok.hasMoreTokens()) {
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            } else {
                                if (s.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                                    myNcbiUser = strTok.nextToken();
                                }
                            }
                        }
                    }
                }
            }
            // Same extraction for QUERY_LENGTH, which is kept as text and placed unchanged into
            // the Get URLs.
            if (requestLine.indexOf("\"QUERY_LENGTH\"") != -1 && requestLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                StringTokenizer str = new StringTokenizer(requestLine, "<>");
                String s;
                while (str.hasMoreTokens()) {
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    s = str.nextToken();
                    if (s.indexOf("\"QUERY_LENGTH\"") != -1) {
                        StringTokenizer strTok = new StringTokenizer(s, "=\"");
                        while (strTok.hasMoreTokens()) {
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            } else {
                                if (s.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                                    queryLength = strTok.nextToken();
                                }
                            }
                        }
                    }
                }
            }
            // Same extraction for REPEATS; fetchNrRequestId URL-encodes it, while
            // openNrResultStream inserts it as it is.
            if (requestLine.indexOf("\"REPEATS\"") != -1 && requestLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                StringTokenizer str = new StringTokenizer(requestLine, "<>");
                String s;
                while (str.hasMoreTokens()) {
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    s = str.nextToken();
                    if (s.indexOf("\"REPEATS\"") != -1) {
                        StringTokenizer strTok = new StringTokenizer(s, "=\"");
                        while (strTok.hasMoreTokens()) {
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            } else {
                                if (s.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                                    repeats = strTok.nextToken();
                                }
                            }
                        }
                    }
                }
            }
            // Same extraction for RTOE, which is placed into both type 4 Get URLs.
            if (requestLine.indexOf("\"RTOE\"") != -1 && requestLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                StringTokenizer str = new StringTokenizer(requestLine, "<>");
                String s;
                while (str.hasMoreTokens()) {
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    s = str.nextToken();
                    if (s.indexOf("\"RTOE\"") != -1) {
                        StringTokenizer strTok = new StringTokenizer(s, "=\"");
                        while (strTok.hasMoreTokens()) {
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            } else {
                                if (s.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                                    rtoe = strTok.nextToken();
                                }
                            }
                        }
                    }
                }
            }
            // Same extraction for JOB_TITLE into jobTitle.
            if (requestLine.indexOf("\"JOB_TITLE\"") != -1 && requestLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                StringTokenizer str = new StringTokenizer(requestLine, "<>");
                String s;
                while (str.hasMoreTokens()) {
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    s = str.nextToken();
                    if (s.indexOf("\"JOB_TITLE\"") != -1) {
                        StringTokenizer strTok = new StringTokenizer(s, "=\"");
                        while (strTok.hasMoreTokens()) {
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            } else {
                                if (s.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
                                    jobTitle = strTok.nextToken();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * open the result stream from the URL and wait for the server to finish
     * processing the request.
     *
     * @param resultUrl java.net.URL
     * @return BufferedReader
     */
    @SneakyThrows
    private synchronized BufferedReader openResultStream(URL resultUrl) {
        // Polls the result URL. The first WAITING line pauses 30 s (60000 - 30000) and later ones
        // 60 s, each followed by a fresh request, and an interrupted wait returns null. After
        // READY, the end of the page or an interrupt, the page is requested once more and that new
        // reader is returned from its start.
        SequenceBuilder sb = new SequenceBuilder();
        BufferedReader returnReader = null;

        String str = "", strLine = "";
        long waitTime = -30000;
        returnReader = new BufferedReader(new InputStreamReader(resultUrl.openStream()));
        String strTmpUrl = resultUrl.toString();
        strTmpUrl = "";
        while ((strLine = returnReader.readLine()) != null) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            } else {
                // The method is synchronized because waitMillis calls wait on this object, which
                // needs its monitor; the lock is released only while that wait is pending.
                if (strLine.indexOf("Status=WAITING") != -1) {

                    long startTime = System.currentTimeMillis();
                    waitMillis(waitTime);
                    if (waitInterrupted) {
                        return null;
                    }
                    waitTime = 0;
                    returnReader = new BufferedReader(new InputStreamReader(resultUrl.openStream()));
                } else if (strLine.indexOf("Status=READY") != -1) {
                    str = returnReader.readLine();
                    break;
                }
            }
        }
        returnReader = new BufferedReader(new InputStreamReader(resultUrl.openStream()));
        return returnReader;
    }

    /**
     * this method will block until the BLAST calculation is complete or the
     * user cancels the task.
     *
     * @param resultUrl java.net.URL
     * @return BufferedReader
     */
    private synchronized BufferedReader openWhenReady(URL resultUrl)
            throws java.io.IOException {

        // Like openResultStream, but the ready signal is the "<BlastOutput>" tag of the XML
        // report. The page is then closed, 10 s (60000 - 50000) pass, a new connection is opened,
        // and 10 s more pass before it is returned. A ready result therefore costs at least 20 s,
        // and a local file URL goes through the same waits.
        long waitTime = -30000;
        String strLine = "", str = "";
        BufferedReader returnReader = null;
        returnReader = new BufferedReader(new InputStreamReader(resultUrl.openStream()));

        while ((strLine = returnReader.readLine()) != null) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            } else {
                if (strLine.indexOf("Status=WAITING") != -1) {
                    waitMillis(waitTime);
                    if (waitInterrupted) {
                        return null;
                    }
                    waitTime = 0;
                    returnReader = new BufferedReader(new InputStreamReader(resultUrl.openStream()));
                } else if (strLine.indexOf("<BlastOutput>") != -1) {
                    str = returnReader.readLine();
                    break;
                }
            }
        }
        returnReader.close();
        returnReader = null;
        str = "";
        //extra wait time for the servers to be safe
        waitMillis(-50000);
        URLConnection YC;
        YC = resultUrl.openConnection();
        returnReader = new BufferedReader(new InputStreamReader(YC.getInputStream()));
        //extra wait time for the servers to be safe
        waitMillis(-50000);
        return returnReader;
    }

    /**
     * private helper method to load all of the lines from extReader
     * into the SequenceBuilder returnBuffer (the catenated String)
     * if the current thread is interrupted return immediately
     *
     * @param extReader BufferedReader
     * @return SequenceBuilder
     */
    @SneakyThrows
    private synchronized SequenceBuilder readAllLines
            (BufferedReader extReader) {

        // Appends each line followed by the platform line separator. An interrupt stops early and
        // returns what was read so far, and I/O errors escape unchecked through @SneakyThrows.
        SequenceBuilder returnBuffer = new SequenceBuilder();
        String strLine = "";
        BufferedReader workingReader = extReader;
        while ((strLine = workingReader.readLine()) != null) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            } else {
                returnBuffer.append(strLine);
                returnBuffer.append(System.getProperty("line.separator"));
            }
        }
        return returnBuffer;
    }

    /**
     * This is the method called by one thread to wakeup the neighbor thread
     */
    public synchronized void wakeUp() {
        // notify wakes one thread waiting on this task's monitor, such as one paused in
        // waitMillis, so its pause ends early without setting waitInterrupted; calling notify
        // requires the monitor, hence synchronized.
        super.notify();
    }

    /**
     * This method will process the results for previously stored SequenceBuilder object
     */
    @Override
    public void processResults() {

        // Non-100 types first register their hits through processResultMap, whatever the search
        // status.
        if (settings.getBlastType() != 100) {
            processResultMap(hitCache.getHitMap());
        }
        // The rest runs only after runSearch reported success and before release has set result to
        // null.
        if (statusKey.equals("BLAST_SEARCH_SUCCESS")) {

            if (result != null) {
                try {
                    //put  overview results
                    ArrayList listOfBlastResults = new ArrayList();
                    // The overall result is stored first. For type 100, one extra BlastResult per
                    // matching hit follows; each shares the overall hits, descriptions and text
                    // but carries that hit's source number and sequence index.
                    listOfBlastResults.add(result);

                    DataManager.getResultStore().addResults(listOfBlastResults);
                    //check the current types of blast currentSettings
                    if (result.getBlastType() == 100) {
                        List listOfHits = this.findHits(hitCache.getHitMap(), result.getSourceNumber(), result.getSequenceIndex());
                        ArrayList blastResultList = new ArrayList();
                        for (int qIndex = 0; qIndex < listOfHits.size(); qIndex++) {
                            BlastHit hit = (BlastHit) listOfHits.get(qIndex);
                            int qStart = hit.getSourceNumber();
                            int qEnd = hit.getSequenceIndex();
                            BlastResult blResult = new BlastResult(hit.getSourceNumber());
                            blResult.setHits(result.getHits());
                            blResult.setSourceNumber(qStart);
                            blResult.setSequenceIndex(qEnd);
                            blResult.setBlastType(result.getBlastType());
                            blResult.setApplicationMode(result.getApplicationMode());
                            blResult.setGenome(result.getGenome());
                            blResult.setDescriptions(result.getDescriptions());
                            blResult.setResultText(result.getResultText());
                            blResult.setSearchType(result.getSearchType());
                            blResult.setQueryType(result.getQueryType());
                            blResult.setDatabaseName(result.getDatabaseName());

                            blastResultList.add(blResult);

                            List newOne = new ArrayList();
                            newOne.add(blResult);
                            DataManager.getResultStore().addResults(newOne);
                        }
                        // The status starts as labelNames[3] and becomes labelNames[2] when a
                        // result has hits and its first description differs from the
                        // NO_SIG_SIM_FOUND text.
                        String strBlastResultStatus = PrimerConstants.labelNames[3];
                        for (int k = 0; k < blastResultList.size(); k++) {

                            BlastResult resultOne = (BlastResult) blastResultList.get(k);

                            if (!resultOne.getHits().isEmpty() && !((String) resultOne.getDescriptions().get(0)).equals((QueryBundle.getValue("NO_SIG_SIM_FOUND")))) {
                                strBlastResultStatus = PrimerConstants.labelNames[2];
                                PApplication.itsSeqModule.setStatus(resultOne.getSourceNumber(), this.getBlastStatus(),
                                        strBlastResultStatus);
                            } else {
                                PApplication.itsSeqModule.setStatus(resultOne.getSourceNumber(), this.getBlastStatus(),
                                        strBlastResultStatus);
                            }
                        }
                        // The search is recorded once, under the overall result's source number.
                        this.recordSearch(result.getSourceNumber());
                    } else {
                        // Other blast types set the sequence-module status through updateStatus.
                        updateStatus();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }

    /*this method updates the BLAST status shown in the given table row*/
    public void updateTableStatus(TableModel tableModel, int rowIndex) {

        // For type 100, the BLAST status column of the row is written only after success, once per
        // matching hit. Other types always write labelNames[2] into the column chosen by blast
        // type. The closing release() sets result to null, so a second call throws
        // NullPointerException at result.getBlastType().
        if (result.getBlastType() == 100) {
            /*check the current types of blast currentSettings*/
            if (statusKey.equals("BLAST_SEARCH_SUCCESS")) {
                try {
                    String strBlastResultStatus = PrimerConstants.labelNames[3];
                    List listOfHits = this.findHits(hitCache.getHitMap(), result.getSourceNumber(), result.getSequenceIndex());
                    for (int qIndex = 0; qIndex < listOfHits.size(); qIndex++) {
                        BlastHit hit = (BlastHit) listOfHits.get(qIndex);
                        int qStart = hit.getSourceNumber();
                        int qEnd = hit.getSequenceIndex();

                        BlastResult blResult = new BlastResult(hit.getSourceNumber());
                        blResult.setHits(result.getHits());
                        blResult.setSourceNumber(qStart);
                        blResult.setSequenceIndex(qEnd);
                        blResult.setBlastType(result.getBlastType());
                        blResult.setApplicationMode(result.getApplicationMode());
                        blResult.setGenome(result.getGenome());
                        blResult.setDescriptions(result.getDescriptions());
                        blResult.setResultText(result.getResultText());
                        if (blResult.getHits() != null) {
                            if (!blResult.getHits().isEmpty() && !((String) blResult.getDescriptions().get(0)).equals((QueryBundle.getValue("NO_SIG_SIM_FOUND")))) {
                                strBlastResultStatus = PrimerConstants.labelNames[2];
                                tableModel.setValueAt(strBlastResultStatus, rowIndex, GUIConstants.BLAST_STATUS_COLUMN);
                                blResult.setStatus(strBlastResultStatus);
                            } else {
                                tableModel.setValueAt(strBlastResultStatus, rowIndex, GUIConstants.BLAST_STATUS_COLUMN);
                                blResult.setStatus("Complete");
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            try {
                int columnNumber = -1;
                // 102 selects the primer pair column, 101 the amplicon column, and every other
                // type the probe column.
                if (settings.getBlastType() == 102) {
                    columnNumber = GUIConstants.PRIMER_PAIR_STATUS_COLUMN;
                } else if (settings.getBlastType() == 101) {
                    columnNumber = GUIConstants.AMPLICON_STATUS_COLUMN;
                } else {
                    columnNumber = GUIConstants.PROBE_STATUS_COLUMN;
                }
                String strStatusValue = PrimerConstants.labelNames[2];
                if (columnNumber >= 0) {
                    tableModel.setValueAt(strStatusValue, rowIndex, columnNumber);
                }
                result.setStatus(strStatusValue);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.release();
    }

    private void updateStatus() {
        // Types 103 and 107 always update the probe store and the sequence-module status, even
        // when statusEnabled is false. The other types need statusEnabled.
        if (settings.getBlastType() == 103 ||
                settings.getBlastType() == 107) {
            String strStatus = getProbeStatus();
            DataManager.getProbeStore().setStatus(result.getSourceNumber(), result.getSequenceIndex(), PrimerConstants.labelNames[2]);
            String strAssignedStatus = PrimerConstants.labelNames[2];
            PApplication.itsSeqModule.setStatus(result.getSourceNumber(), strStatus, strAssignedStatus);
        } else {
            if (statusEnabled) {
                //Get the type of blast search for multiple probes set and single probe
                String strStatus = "";
                // Types without a case here leave the status key empty, and the sequence module is
                // still called with that empty key.
                switch (settings.getBlastType()) {
                    case 101:
                        strStatus = getAmpliconStatus();
                        break;
                    case 102:
                        strStatus = getPrimerPairStatus();
                        break;
                    case 103:
                    case 107:
                        strStatus = getProbeStatus();
                        DataManager.getProbeStore().setStatus(result.getSourceNumber(), result.getSequenceIndex(), PrimerConstants.labelNames[2]);
                        break;
                    case 104:
                        strStatus = "BEACONPROBEBLASTSEARCHSTATUS";
                        break;
                    case 105:
                        strStatus = "TAQMANPROBEBLASTSEARCHSTATUS";
                        break;
                    case 106:
                        strStatus = "FRETPROBEBLASTSEARCHSTATUS";
                        break;
                    case 108:
                        strStatus = "MLPAPROBEBLASTSEARCHSTATUS";
                        break;
                    default:
                        break;
                }
                String strAssignedStatus = PrimerConstants.labelNames[2];
                PApplication.itsSeqModule.setStatus(result.getSourceNumber(), strStatus, strAssignedStatus);
            }
        }
    }


    /**
     * Enables or Disables the Status update
     *
     * @param statusEnabled boolean
     */
    public void setStatusEnabled(boolean statusEnabled) {
        this.statusEnabled = statusEnabled;
    }

    /**
     * @return true if the Status update is enabled
     */
    public boolean isStatusEnabled() {
        return statusEnabled;
    }


    /**
     * Waits for 60 seconds plus the given offset, which may be negative.
     *
     * @param maxWaitInMsec long
     */
    @Override
    protected synchronized void waitMillis(long maxWaitInMsec) {
        // The argument is an offset from 60000 ms: -30000 waits 30 s, -50000 waits 10 s, 0 waits
        // 60 s and 5000 waits 65 s. Exactly -60000 gives wait(0), which waits until notified, and
        // anything lower makes wait throw IllegalArgumentException.
        try {
            maxWaitInMsec = 60000 + maxWaitInMsec;
            wait(maxWaitInMsec);
        } catch (java.lang.InterruptedException ex) {
            // Catching InterruptedException clears the thread's interrupt status, so later
            // isInterrupted checks see false. waitInterrupted is the record that the polling
            // methods check.
            waitInterrupted = true;
            ex.printStackTrace();
        }
    }

    private void recordSearch(int sourceNumber) {
        DataManager.getSearchHistory().record(parameters, sourceNumber);
    }

    private String getAmpliconStatus() {
        String strStatus = "";
        // Application modes 7 and 9 get their own keys; mode 2 and any other mode share
        // AMPLICONBLASTSEARCHSTATUS.
        switch (settings.getApplicationMode()) {
            case 7:
                strStatus = "GENOMEAMPBLASTSRCHSTATUS";
                break;
            case 2:
                strStatus = "AMPLICONBLASTSEARCHSTATUS";
                break;
            case 9:
                strStatus = "TILINGAMPBLASTSRCHSTATUS";
                break;
            default:
                strStatus = "AMPLICONBLASTSEARCHSTATUS";
        }
        return strStatus;
    }

    private String getBlastStatus() {
        String strStatus = "";
        // Same mode mapping for plain BLAST status keys, with BLASTSEARCHSTATUS for mode 2 and
        // every unlisted mode.
        switch (settings.getApplicationMode()) {
            case 7:
                strStatus = "GENOMEBLASTSEARCHSTATUS";
                break;
            case 2:
                strStatus = "BLASTSEARCHSTATUS";
                break;
            case 9:
                strStatus = "TILINGBLASTSEARCHSTATUS";
                break;
            default:
                strStatus = "BLASTSEARCHSTATUS";
        }
        return strStatus;
    }

    private String getProbeStatus() {
        String strStatus = "";
        // Same mode mapping for probe status keys; unlisted modes fall back to
        // PROBEBLASTSEARCHSTATUS.
        switch (settings.getApplicationMode()) {
            case 7:
                strStatus = "GENOMEPROBEBLASTSRCHSTATUS";
                break;
            case 2:
                strStatus = "PROBEBLASTSEARCHSTATUS";
                break;
            case 9:
                strStatus = "TILINGPROBEBLASTSRCHSTATUS";
                break;
            default:
                strStatus = "PROBEBLASTSEARCHSTATUS";
        }
        return strStatus;
    }

    private String getPrimerPairStatus() {
        String strStatus = "";
        // Same mode mapping for primer pair status keys; unlisted modes fall back to
        // PPAIRBLASTSEARCHSTATUS.
        switch (settings.getApplicationMode()) {
            case 7:
                strStatus = "GENOMEPPAIRBLASTSRCHSTATUS";
                break;
            case 2:
                strStatus = "PPAIRBLASTSEARCHSTATUS";
                break;
            case 9:
                strStatus = "TILINGPPAIRBLASTSRCHSTATUS";
                break;
            default:
                strStatus = "PPAIRBLASTSEARCHSTATUS";
        }
        return strStatus;
    }


    @Override
    public void processResultMap(Map resultMap) {
        ArrayList blastResultList = new ArrayList();

        // For each hit in the list findHits returns, the result gets that hit's source number and
        // sequence index and is added to the result store. Nothing happens when result is null.
        if (result != null) {
            List listOfHits = this.findHits(resultMap, result.getSourceNumber(), result.getSequenceIndex());
            try {
                for (int qIndex = 0; qIndex < listOfHits.size(); qIndex++) {
                    BlastHit hit = (BlastHit) listOfHits.get(qIndex);
                    int qStart = hit.getSourceNumber();
                    int qEnd = hit.getSequenceIndex();

                    BlastResult blResult = new BlastResult(hit.getSourceNumber());
                    blResult = result;
                    blResult.setSourceNumber(qStart);
                    blResult.setSequenceIndex(qEnd);
                    blResult.setBlastType(result.getBlastType());
                    blResult.setApplicationMode(result.getApplicationMode());
                    blResult.setGenome(result.getGenome());
                    blResult.setResultText(result.getResultText());

                    blastResultList.add(blResult);

                    List newOne = new ArrayList();
                    newOne.add(blResult);
                    DataManager.getResultStore().addResults(newOne);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The status loop runs once per hit, and the key depends only on blast type and
            // application mode. Types without a case, such as 103 and 107, send an empty key.
            for (int k = 0; k < listOfHits.size(); k++) {
                BlastResult resultOne = (BlastResult) blastResultList.get(k);

                if (statusEnabled) {
                    //Get the type of blast search for multiple probes set and single probe
                    String strStatus = "";
                    switch (settings.getBlastType()) {
                        case 100:
                            strStatus = getBlastStatus();
                            break;
                        case 101:
                            strStatus = getAmpliconStatus();
                            break;
                        case 102:
                            strStatus = getPrimerPairStatus();
                            break;
                        case 104:
                            strStatus = "BEACONPROBEBLASTSEARCHSTATUS";
                            break;
                        case 105:
                            strStatus = "TAQMANPROBEBLASTSEARCHSTATUS";
                            break;
                        case 106:
                            strStatus = "FRETPROBEBLASTSEARCHSTATUS";
                            break;
                        case 108:
                            strStatus = "MLPAPROBEBLASTSEARCHSTATUS";
                            break;
                        default:
                            break;
                    }

                    String strAssignedStatus = PrimerConstants.labelNames[2];

                    PApplication.itsSeqModule.setStatus(result.getSourceNumber(), strStatus, strAssignedStatus);


                }

            }
        }
    }

    /**
     * @param hitMap Map
     * @param hitLength int
     * @param hitDatabaseID int
     * @return List
     */
    private List findHits(Map hitMap, int hitLength, int hitDatabaseID) {
        // Walks every list in the map and returns the list stored under the key of the first hit
        // whose source number equals hitLength and whose sequence index equals hitDatabaseID.
        // "First" follows the map's iteration order, and with no match or an empty map a new empty
        // list is returned.
        for (List retList : (Collection<List>) hitMap.values()) {
            for (int i = 0; i < retList.size(); i++) {
                BlastHit hit = (BlastHit) retList.get(i);
                int qStart = hit.getSourceNumber();
                int qEnd = hit.getSequenceIndex();
                if (qStart == hitLength && qEnd == hitDatabaseID) {
                    return (List) hitMap.get(hit.getKey());
                }
            }
        }
        ArrayList vec = new ArrayList();
        return vec;
    }

    private BufferedReader openQueryReader(int type) {

        // Types other than 3 rebuild the request body with buildQueryParams and keep only the text
        // after "QUERY=", so a body ending in "QUERY=ACGT" hands "ACGT" to the factory. Type 3
        // passes queryData unchanged, and failures set readFailed and return null.
        SequenceBuilder querySequence = null;
        if (type != 3) {
            String strSequence = this.buildQueryParams(type);
            int beginIndex = strSequence.indexOf("QUERY=");
            strSequence = strSequence.substring(beginIndex + 6, strSequence.length());
            querySequence = new SequenceBuilder(strSequence);
        } else {
            querySequence = queryData;
        }
        BufferedReader returnReader = null;
        try {
            returnReader = BlastRequestFactory.createReader(parameters, querySequence,
                    result.getSourceNumber());
        } catch (Exception ioe) {
            readFailed = true;
            ioe.printStackTrace();
        }
        return returnReader;
    }

    /**
     * a method to download XML Output File (.xml) from NCBI Website to download folder.
     * and will return the file path for further processing.
     *
     * @param strSource String
     * @param strResultURL String
     * @param isNR boolean
     * @return string
     */
    private String downloadXmlOutput(String strSource, String strResultURL, boolean isNR) {
        System.out.println("-----------Downloading XML Blast Output page for result parsing-----------");
        String blastOutputXMLFile = "";
        File fExternalBlastXMLFileFolder = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "Data" + System.getProperty("file.separator") + "extblast");
        boolean isToPerformBlastWithExternalXMLFile = false;
        // A Data/extblast folder under the working directory makes blast type 100 ask the user for
        // a local XML report instead of relying on the server.
        if (settings.getBlastType() == 100 && fExternalBlastXMLFileFolder.exists()) {
            isToPerformBlastWithExternalXMLFile = true;
        }//if
        Debug.println("isToPerformBlastWithExternalXMLFile>>" + isToPerformBlastWithExternalXMLFile);
        //Get External Blast XML File if external XML procedure is on.
        String aExternalBlastXMLFilePath = "";

        if (isToPerformBlastWithExternalXMLFile) {
            final PFileChooser fc = new PFileChooser();
            fc.setDialogType(0);
            fc.setHomeButtonToolTip(PApplication.APP_NAME);
            fc.setFileSelectionMode(0);
            fc.setDialogTitle("Select Blast Output XML file for Sequence Accession Number: " + queryLabel);
            fc.removeChoosableFileFilter(fc.getFileFilter());
            fc.setHomeButtonIcon("images/Beaconfolder.gif");
            fc.setFileFilter(new ExtensionFileFilter("xml", "XML File"));
            JFrame framePseudoForFileChooser = new JFrame();
            int retFile = fc.showOpenDialog(framePseudoForFileChooser);
            // On a return value of 0, the chosen file must contain a "<BlastOutput>" line;
            // otherwise an error dialog is shown and "" is returned. Any other return value falls
            // back to strResultURL.
            if (retFile == 0) {
                aExternalBlastXMLFilePath = fc.getSelectedFile().getAbsolutePath();
                System.out.println("aExternalBlastXMLFilePath>>" + aExternalBlastXMLFilePath);
                {
                    try {
                        BufferedReader f = new BufferedReader(new FileReader(new File(aExternalBlastXMLFilePath)));
                        String line = "";
                        boolean isValidRequest = false;
                        while ((line = f.readLine()) != null) {
                            if (line.indexOf("<BlastOutput>") != -1) {
                                isValidRequest = true;
                                break;
                            }
                        }
                        f.close();
                        if (isValidRequest == false) {
                            JOptionPane.showMessageDialog(framePseudoForFileChooser,
                                    "Invalid Blast XML File. Please Try again.", PApplication.APP_NAME,
                                    JOptionPane.ERROR_MESSAGE);
                            return "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                System.out.println("No External Blast XML file is selected.");
            }
        }
        boolean isBlastXMLOutputFetchingCompleted = false;
        // An empty result URL skips the download, and "" is returned.
        if (!strResultURL.equals("")) {
            try {
                try {
                    java.net.URL theurl = null;
                    BufferedReader fullReader;
                    if (isToPerformBlastWithExternalXMLFile && new File(aExternalBlastXMLFilePath).exists()) {
                        //external blast xml file is selected for processing
                        Debug.println("===External Blast XML File is selected for processing.=====");
                        theurl = new File(aExternalBlastXMLFilePath).toURI().toURL();
                    } else {
                        theurl = new URL(strResultURL);
                    }//else
                    System.out.println("URL for XML File download :-" + theurl.toString());
                    if (!isNR) {
                        fullReader = openWhenReady(theurl);
                    } else {
                        fullReader = openWhenReady(theurl);
                    }
                    String strLine = "";
                    boolean isDTDLineFound = false;
                    // Output file path to save downloaded Blast Result.
                    String strOutputPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "Output"
                            + System.getProperty("file.separator") + strSource + ".xml";
                    // The target is Output/<strSource>.xml under the working directory.
                    // checkInOutputFolder throws before the path is recorded if strSource leads
                    // out of that folder, and "" is then returned.
                    File outputFile = new File(strOutputPath);
                    checkInOutputFolder(outputFile);
                    blastOutputXMLFile = strOutputPath;
                    java.io.BufferedWriter bwOutputFileWriter = new java.io.BufferedWriter(new java.io.FileWriter(outputFile));
                    // Every line is written except the first one mentioning ".DTD" in any case,
                    // and "</BlastOutput>" marks completion. The loop ends only when readLine
                    // returns null after that closing tag has been seen.
                    while ((strLine = fullReader.readLine()) != null || isBlastXMLOutputFetchingCompleted == false) {
                        if (!isDTDLineFound && (strLine != null && strLine.toUpperCase().indexOf(".DTD") != -1)) {
                            isDTDLineFound = true;
                            continue;//so that the next line goes to the buffered Writer next
                        }
                        if (strLine != null) {
                            bwOutputFileWriter.write(strLine + '\n');
                        }
                        if (strLine != null && strLine.indexOf("</BlastOutput>") != -1) {
                            isBlastXMLOutputFetchingCompleted = true;
                        }
                    }//while
                    fullReader.close();
                    fullReader = null;
                    bwOutputFileWriter.flush();
                    bwOutputFileWriter.close();
                    bwOutputFileWriter = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("-----------Downloading XML Blast Output Completed? : isBlastXMLOutputFetchingCompleted>>" + isBlastXMLOutputFetchingCompleted);
        System.out.println("Downloaded XML File path:-" + blastOutputXMLFile);
        return blastOutputXMLFile;
    }//downloadXmlOutput

    private SequenceBuilder readHtmlResult(BufferedReader inputReader) {
        // Collects the page line by line with the platform line separator and rewrites "><a name =
        // " as "><a name=". An interrupt stops early, and any exception discards everything read
        // and returns an empty builder.
        SequenceBuilder fullSeq = new SequenceBuilder();
        try {
            String sReaderStr = "";
            while (true) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                } else if ((sReaderStr = inputReader.readLine()) == null) {
                    break;
                } else {
                    sReaderStr = SequenceUtil.replaceAll(sReaderStr, "><a name = ", "><a name=");
                    fullSeq.add(sReaderStr + System.getProperty("line.separator"));
                }
            }
        } catch (Exception ex) {
            System.out.println("Exception while reading the HTML result page....!");
            fullSeq = new SequenceBuilder();
        }
        return fullSeq;
    }

    private boolean isInterrupted2() {
        // Reads the interrupt flag without clearing it, unlike Thread.interrupted().
        return Thread.currentThread().isInterrupted();
    }

    /**
     * make sure the given result file lies directly in the Output folder.
     *
     * @param file File
     * @throws IOException if the file lies elsewhere
     */
    private void checkInOutputFolder(File file) throws IOException {
        // Compares canonical paths, so ".." and symbolic links are resolved first. Output/R1.txt
        // passes, while ../R1.txt resolves to the working directory and throws, and so does a file
        // in a subfolder of Output, because the parent must be Output itself.
        File outputFolder = new File(System.getProperty("user.dir") + System.getProperty("file.separator")
                + "Output").getCanonicalFile();
        File parent = file.getCanonicalFile().getParentFile();
        if (!outputFolder.equals(parent)) {
            throw new IOException("Result file name outside the Output folder: " + file.getName());
        }
    }

    /**
     * a method to download output a file from NCBI Website to download folder.
     * and will return the file path for further processing.
     *
     * @param strSource String
     * @param strResultURL String
     * @param isNR boolean
     * @return string
     */
    private String downloadTextOutput(String strSource, String strResultURL, boolean isNR) {
        System.out.println("-----------Downloading Text Blast Output page for result parsing-----------");
        String blastOutputTextFile = "";

        File fExternalBlastTextFileFolder =
                new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "Data" +
                        System.getProperty("file.separator") + "extblast");
        boolean isToPerformBlastWithExternalTextFile = false;
        // Same local-file option as downloadXmlOutput; a chosen text file counts as valid only if
        // some line contains "RID:".
        if (settings.getBlastType() == 100 && fExternalBlastTextFileFolder.exists()) {
            isToPerformBlastWithExternalTextFile = true;
        }//if

        Debug.println("isToPerformBlastWithExternalTextFile>>" + isToPerformBlastWithExternalTextFile);
        //Get External Blast Text File if external procedure is on.
        String aExternalBlastTextFilePath = "";

        if (isToPerformBlastWithExternalTextFile) {
            final PFileChooser fc = new PFileChooser();
            fc.setDialogType(0);
            fc.setHomeButtonToolTip(PApplication.APP_NAME);
            fc.setFileSelectionMode(0);
            fc.setDialogTitle("Select Blast Output Text file for Sequence Accession Number: " + queryLabel);
            fc.removeChoosableFileFilter(fc.getFileFilter());
            fc.setHomeButtonIcon("images/Beaconfolder.gif");
            fc.setFileFilter(new ExtensionFileFilter("txt", "Text File"));
            JFrame frameX = new JFrame();
            int retFile = fc.showOpenDialog(frameX);
            if (retFile == 0) {
                aExternalBlastTextFilePath = fc.getSelectedFile().getAbsolutePath();
                System.out.println("aExternalBlastTextFilePath>>" + aExternalBlastTextFilePath);
                {
                    try {
                        BufferedReader f = new BufferedReader(new FileReader(new File(aExternalBlastTextFilePath)));
                        String line = "";
                        boolean isValidRequest = false;
                        while ((line = f.readLine()) != null) {
                            if (line.indexOf("RID:") != -1) {
                                isValidRequest = true;
                                break;
                            }
                        }
                        f.close();
                        if (isValidRequest == false) {
                            JOptionPane.showMessageDialog(frameX, "Invalid Blast Text File. Please Try again.",
                                    PApplication.APP_NAME, JOptionPane.ERROR_MESSAGE);
                            return "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                System.out.println("No External Blast Text file is selected.");
            }
        }

        boolean isBlastTextOutputFetchingCompleted = false;
        // An empty result URL skips the download, and "" is returned.
        if (!strResultURL.equals("")) {
            try {
                try {
                    java.net.URL theurl = null;
                    BufferedReader fullReader = null;
                    if (isToPerformBlastWithExternalTextFile && new File(aExternalBlastTextFilePath).exists()) {
                        //external blast text file is selected for processing
                        Debug.println("===External Blast Text File is selected for processing.=====");
                        theurl = new File(aExternalBlastTextFilePath).toURI().toURL();
                    } else {
                        theurl = new URL(strResultURL);
                    }//else
                    System.out.println("URL for Text File download :-" + theurl.toString());

                    if (!isNR) {
                        fullReader = openTextStream(theurl);
                    } else {
                        fullReader = openTextStream(theurl);
                    }
                    // Output file path to save downloaded Blast Result.
                    String strOutputPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "Output"
                            + System.getProperty("file.separator") + strSource + ".txt";
                    File outputFile = new File(strOutputPath);
                    // Output/<strSource>.txt must pass the same folder check; if it fails, the
                    // path is never recorded and "" is returned.
                    checkInOutputFolder(outputFile);
                    blastOutputTextFile = strOutputPath;
                    java.io.BufferedWriter bwOutputFileWriter = new java.io.BufferedWriter(new java.io.FileWriter(outputFile));
                    // textReader is opened on the output file just after the writer truncates it;
                    // runSearch's type 100 text branch later reads the finished file through this
                    // field.
                    textReader = new java.io.BufferedReader(new java.io.FileReader(outputFile));
                    // A null stream, from an interrupted wait, returns "" after the empty file was
                    // created. The callers then fall back to the same Output/<strSource>.txt path.
                    if (fullReader == null) return "";
                    String strLine = "";
                    int lineSkipCounter = 0;
                    boolean restartDwnloading = false;
                    // The "Gap Penalties:" line marks completion. The loop counts consecutive null
                    // reads and abandons the attempt after 50000 of them.
                    while ((strLine = fullReader.readLine()) != null || isBlastTextOutputFetchingCompleted == false) {
                        if (strLine == null) {
                            lineSkipCounter++;
                        } else {
                            lineSkipCounter = 0;
                        }
                        // give up after 50000 consecutive empty reads and retry the download
                        if (lineSkipCounter == 50000) {
                            System.out.println("50000 times null coming....");
                            restartDwnloading = true;
                            retryCount += 1;
                            break;
                        }
                        if (strLine != null) {
                            bwOutputFileWriter.write(strLine + '\n');
                        }
                        if (strLine != null && strLine.indexOf("Gap Penalties:") != -1) {
                            isBlastTextOutputFetchingCompleted = true;
                        }
                    }//while
                    fullReader.close();
                    fullReader = null;
                    bwOutputFileWriter.flush();
                    bwOutputFileWriter.close();
                    bwOutputFileWriter = null;
                    // Retries run recursively. retryCount goes from 1 to 2 on the first abort and
                    // from 2 to 3 on the second, both below 4, so a third attempt runs; a third
                    // abort makes it 4 and stops. Any attempt that does not retry resets it to 1,
                    // and the recursive call's return value is not needed because it writes the
                    // same path.
                    if (restartDwnloading && retryCount < 4) {
                        this.downloadTextOutput(strSource, strResultURL, isNR);
                    } else {
                        retryCount = 1;//otherwise the next download will not follow this path
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("-----------Downloading Text Blast Output Completed? : isBlastTextOutputFetchingCompleted>>" + isBlastTextOutputFetchingCompleted);
        System.out.println("Downloaded Text File path:-" + blastOutputTextFile);
        return blastOutputTextFile;

    }//downloadTextOutput


    /**
     * open the result stream from the URL and wait for the server to finish
     * processing the request.
     *
     * @param resultUrl java.net.URL
     * @return BufferedReader
     */
    @SneakyThrows
    private synchronized BufferedReader openTextStream(URL resultUrl) {

        // Same polling as openWhenReady, with "Gap Penalties:" as the ready marker: 30 s before
        // the first re-request, 60 s before later ones, then 10 s, a new connection and 10 s more.
        // An interrupted wait returns null, and any other exception is rethrown as a plain
        // Exception carrying the original message, escaping unchecked through @SneakyThrows.
        long waitTime = -30000;
        String strLine = "";
        try {
            BufferedReader returnReader = null;
            returnReader = new BufferedReader(new InputStreamReader(resultUrl.openStream()));
            while ((strLine = returnReader.readLine()) != null) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                } else {
                    if (strLine.indexOf("Status=WAITING") != -1) {
                        waitMillis(waitTime);
                        if (waitInterrupted) {
                            return null;
                        }
                        waitTime = 0;
                        returnReader = new BufferedReader(new InputStreamReader(resultUrl.openStream()));
                    } else if (strLine.indexOf("Gap Penalties:") != -1) {
                        strLine = returnReader.readLine();
                        break;
                    }
                }
            }
            returnReader.close();
            returnReader = null;

            strLine = "";
            //extra wait time for the servers to be safe
            waitMillis(-50000);
            URLConnection YC = resultUrl.openConnection();
            returnReader =
                    new BufferedReader(new InputStreamReader(YC.getInputStream()));

            //extra wait time for the servers to be safe
            waitMillis(-50000);
            YC = null;
            return returnReader;
        } catch (Exception e) {
            e.printStackTrace();
            strLine = null;
            throw new Exception("Exception in parsing...\n" + e.getMessage());
        }
    }

}
