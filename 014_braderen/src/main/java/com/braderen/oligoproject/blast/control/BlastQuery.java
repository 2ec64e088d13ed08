/*
 * Runs one BLAST search for a sequence, accession number or oligo and stores the outcome for the
 * rest of the application. The constructors fix the request prefix and the input; load then
 * submits each ';'-separated query, either as an HTTP POST or through BlastFiles.runBlast. Where
 * the search type needs it, load polls for a ready result through an RID, then fills a BlastResult
 * and a download message key. save writes that result, and copies for related oligos, to the
 * database and updates search-status columns; updateStatus mirrors the status into a table model
 * and then clears the result, so it must come last. delay and notifyLoader share this object's
 * monitor for the polling waits.
 */
package com.braderen.oligoproject.blast.control;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastQueryInfo;
import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.utility.BlastFiles;
import com.braderen.common.blast.exec.UrlParamRewriter;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.toolkit300.utility.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.table.TableModel;

/**
 * Blast search query to search blast for all objects
 */

public class BlastQuery extends AccessQuery{



    /**
     * Gates the search-status column updates done by saveBlastStatusOther and
     * saveOtherBlastResults. It defaults to on and is switched through
     * updateOligoBlastStatus(boolean).
     */
    private boolean updateOligoBlastStatus = true;
    /**
     * Type of blast search to be performed
     */
    private final int SENSE_PRIMER_BLAST = 0;
	/**
	 * Request types 0 and 1 select which part of itsFastaSeq queryParam(int) sends: 0 the text
	 * before the first ';', 1 the text after it.
	 */
	private final int ANTISENSE_PRIMER_BLAST = 1;
	/**
	 * OTHER_BLAST sends the whole itsFastaSeq; load picks it whenever blastFor is neither 102 nor
	 * 100.
	 */
	private final int OTHER_BLAST = 2;
	/**
	 * SEQ_BLAST reads the bases from the sequence module instead. load picks it for blastFor 100
	 * and then skips collecting page text, because the parser reads the reader directly.
	 */
	private final int SEQ_BLAST = 3;

    /**
     * Blast input type accession number
     */
    public static final int ACCESSION_NO = 1;
	/**
     * Blast input type fasta sequence
     */
    public static final int FASTA_SEQ = 2;

    public static final String TYPE_ACCESSION = "Accession";
    public static final String TYPE_FASTA = "Fasta";

    /**
     * The String constructor fills exactly one of itsAccessionNo and itsFastaSeq, chosen by the
     * input type, and the other keeps its empty default. The BigString constructor leaves both
     * empty and keeps the input only in itsBases.
     */
    private String itsAccessionNo = "";
    private String itsFastaSeq = "";
    /**
     * The blast input type
     */
    private int itsBlastInputType = ACCESSION_NO;

    /**
     * Supplies the search type, URL, result parameter, genome and database that steer every step
     * of load. It is also stored with the sequence by saveBlastParameterstoDB.
     */
    private BlastParameter itsBlastParam;

    /**
     * The blastNo of the search
     */
    private String itsBlastNo = "";
    /**
     * The result of the blast search
     */
    private BlastResult itsBlastResult;

    /**
     * The search information of the blast query
     */
    private BlastSearchInfo itsBlastSearchInfo;

    /**
     * To check if blast query is interrupted
     */
    private boolean isInterrupted = false;

    /**
	 * bases are those that should be searched.
	 */
	private BigString itsBases = null;

    /**
     * To check if blast search for the query is failed
     */
    private boolean isBlastFailed = false;

    private String itsTargetRID;
    /**
     * These values are scraped from the submission response by parseInputParameters. itsRID,
     * itsUserNumber, itsQueryLength, itsRepeats and itsRTOE are placed into the polling request
     * built by resultPageNRBLAST, so they are null until that parse has run.
     */
    private String itsRID;
    private String itsUserNumber;
    private String itsRTOE;
    private String itsRepeats;
    private String itsQueryInfo;
    private String itsQueryLength;
    private String itsJobTitle;
   /**
     * Create a BlastQuery for the given bases.
     * Format of itsQueryParam is also set.
     *
     * @param fastaSeq the bases to be searched.
     * @param choice input type(fasta or accession number)
     * @param resultNo result number for the blast available.
     * @param param the BlastParameter with required parameters which are used in search
     * @param seqInfoNo sequence no the sequence info under which the blast result is added
     * @param info blast search information
     */
    public BlastQuery(BigString fastaSeq,int choice, int resultNo,BlastParameter param,String seqInfoNo,BlastSearchInfo info){
        // The request prefix is first built from the genome, database and RID parameter; the two
        // checks below may replace it.
        super(QueryBundle.getValue("BLAST_QUERY_ADDRESS"),
                UrlParamRewriter.rewrite(param.getGenome(),param.getDataBase(),param.getRIDParam()),
                "","FILE_DL_NOT_START","FILE_DL_NOT_START");

        // Only itsBases receives the input here; itsFastaSeq and itsAccessionNo keep their empty
        // defaults.
        itsBases = fastaSeq;
		itsBlastNo = seqInfoNo;
        itsBlastSearchInfo = info;
        itsBlastParam = param;



        // A genome that is blank after trimming falls back to the NR_GENOME bundle value for the
        // prefix.
        if(param.getGenome().trim().length() ==0){
            this.setQueryParam(UrlParamRewriter.rewrite(QueryBundle.getValue("NR_GENOME"),param.getDataBase(),param.getRIDParam()));
        }

        // Search type 0 rebuilds the prefix from the raw genome, and because this check runs
        // second it overrides the fallback. A genome of "  " with search type 0 therefore ends
        // with the blank genome in the prefix.
        if(itsBlastParam.getSearchType() == 0){
            this.setQueryParam(UrlParamRewriter.rewrite(param.getGenome(),param.getDataBase(),param.getRIDParam()));
        }
		itsBlastInputType = choice;

        // Created up front so that load can fill it and the runBlast calls can read its
        // getSeqNo(). clearResult later replaces it with null.
        itsBlastResult = new BlastResult(resultNo);
    }
    /**
     * Same setup as the BigString constructor, and the string is also wrapped into itsBases. In
     * addition it goes into itsAccessionNo when choice is ACCESSION_NO and into itsFastaSeq
     * otherwise, which is where queryParam and queryParam(int) read it.
     */
    public BlastQuery(String accessionNo,int choice, int resultNo,BlastParameter param,String seqInfoNo,BlastSearchInfo info){
        super(QueryBundle.getValue("BLAST_QUERY_ADDRESS"),
                UrlParamRewriter.rewrite(param.getGenome(),param.getDataBase(),param.getRIDParam()),
                "","FILE_DL_NOT_START","FILE_DL_NOT_START");
		itsBases = new BigString(accessionNo);
        itsBlastNo = seqInfoNo;
        itsBlastSearchInfo = info;
        itsBlastParam = param;



        if(param.getGenome().trim().length() ==0){
            this.setQueryParam(UrlParamRewriter.rewrite(QueryBundle.getValue("NR_GENOME"),param.getDataBase(),param.getRIDParam()));
        }

        if(itsBlastParam.getSearchType() == 0){
            this.setQueryParam(UrlParamRewriter.rewrite(param.getGenome(),param.getDataBase(),param.getRIDParam()));
        }
        itsBlastInputType = choice;
        // Any choice other than ACCESSION_NO is treated as a fasta sequence, including values
        // other than FASTA_SEQ.
        if(itsBlastInputType != ACCESSION_NO){
                itsFastaSeq = accessionNo;
        }
        else{
            itsAccessionNo = accessionNo;
        }
        itsBlastResult = new BlastResult(resultNo);
    }
	/**
     * Clear the result from the memory.
     */
    @Override
    public void clearResult(){
        // The page source is emptied before the reference is dropped, so any other holder of the
        // same BlastResult object also loses the page text. Afterwards result() returns null.
        itsBlastResult.setResultPageSrc(new BigString());
        itsBlastResult = null;
    }

     /**
     * Set the accession number for query
     */
    public void setAccessionNo(String accessionNo){
        itsAccessionNo = accessionNo;
    }
    /**
     * @return the Accession number used for this query.
     */
    public String getAccessionNo(){
        return itsAccessionNo;
    }
    /**
     * @return the result of blast search performed.
     */
    @Override
    public Object result(){
        return itsBlastResult;
    }
    /**
     * @return the accession number representing this Query
     */
    @Override
    public String toString() {
        // Returns the accession number, which is empty when the input was a fasta sequence.
        return itsAccessionNo;
    }
    /**
     * @return the address to query as a string
     */
    @Override
    public String query() {
        // Returns only the server address; the query parameters are sent by load, not appended
        // here.
        StringBuffer sb = new StringBuffer();

        sb.append(this.itsServerAddress);

        return sb.toString();
    }
    /**
     * Runs the search on the calling thread. The argument is just the fallback reader that the
     * finally block closes if nothing replaces it. Results land in itsBlastResult and the outcome
     * in itsDownLoadMsg and itsDownLoadMsgKey, which save and updateStatus test for
     * BLAST_SEARCH_SUCCESS.
     */
    @Override
    public void load(BufferedReader nullBuffer) {

        BufferedReader reader = nullBuffer;

       // Both messages are reset first, so a failure path that sets nothing reports the
       // not-started key rather than a previous run's outcome.
       itsDownLoadMsg = "- FILE_DL_NOT_START";
       itsDownLoadMsgKey = "FILE_DL_NOT_START";

       BigString resultPage = new BigString();

        // An already-interrupted thread returns before any network work is done.
        if(Thread.currentThread().isInterrupted())
            return;

        try {

            try{
                URL requestURL=null;
                // Search types 5 and 6 submit through BlastFiles.runBlast and need no URL, so requestURL stays
                // null for them.
                if(itsBlastParam.getSearchType() != 5  &&
                   itsBlastParam.getSearchType() != 6 )
                    requestURL = new URL(this.itsBlastParam.getURLString());

                //getting genomic blast request type
                int blastReqType=OTHER_BLAST;
             // Only blastFor 102 and 100 change the request type; every other value, including
             // probe searches, stays OTHER_BLAST. Below, the type only decides whether page text
             // is collected.
             if(itsBlastSearchInfo.getBlastFor()==102)
                 blastReqType=SENSE_PRIMER_BLAST;
             else if(itsBlastSearchInfo.getBlastFor()==100)
                 blastReqType=SEQ_BLAST;

             // The whole input: either the accession number, or the fasta sequence with '-'
             // removed, trimmed.
             String queryParameter = this.queryParam();
             boolean isResultSet = true;

             // Each ';'-separated part is submitted separately: "ACGT;TTGA" gives two submissions,
             // and for non-sequence searches their pages are concatenated into resultPage. An
             // input without ';' gives a single token.
             StringTokenizer stringToken = new StringTokenizer(queryParameter,";");
             while(stringToken.hasMoreTokens())
            {
               /**Search types 5 and 6 submit the sequence directly, the other
                 * search types post it to the BLAST url.
                 */
                String querySequence = stringToken.nextToken();
                // For a POST, the body is the constructor's prefix with the token appended
                // directly, with no separator added.
                if(itsBlastParam.getSearchType() == 5 ||
                   itsBlastParam.getSearchType() == 6 )
                    reader = this.getResultRIDReader(new BigString(querySequence));
                else
                    reader = this.getResultRIDReader(requestURL,itsQueryParam+querySequence);


                // Types 2, 5 and 6 use the submission response itself as the result. Type 4
                // scrapes form fields and polls with resultPageNRBLAST; all other types parse an
                // RID and poll with resultPage(URL).
                if(itsBlastParam.getSearchType() != 2 &&
                   itsBlastParam.getSearchType() != 5 &&
                   itsBlastParam.getSearchType() != 6){
                    if(itsBlastParam.getSearchType() == 4)
                        reader = this.getNRBLASTResultReader(reader);
                    else
                        reader = this.getResultReader(reader);
                }

                // A null reader comes from a runBlast failure, a missing RID or an interrupt
                // during polling. It stops the loop and skips the success block, so the message
                // key keeps whatever the failing step set.
                if(reader == null)
                {
                    isResultSet = false;
                    break;
                }

                // Sequence searches leave the reader unread so that BlastResultParser can consume
                // it below; only the last token's reader is still held after the loop.
                if(blastReqType  != SEQ_BLAST && isResultSet)
                    resultPage.add(this.resultPage(reader).toString());

            }


            // Success requires every token to have produced a reader and the thread not to be
            // interrupted. The key set here is the exact string that save and updateStatus compare
            // against.
            if(isResultSet && !Thread.currentThread().isInterrupted()){
                itsDownLoadMsg = itsBlastNo+"- "+"BLAST_SEARCH_SUCCESS"+"\n";
                itsDownLoadMsgKey = "BLAST_SEARCH_SUCCESS";

                try{
                    itsBlastResult.setBlastFor(itsBlastSearchInfo.getBlastFor());
                    itsBlastResult.setMode(itsBlastSearchInfo.getSelectedMode());
                    // Group and set numbers are copied only for multiplexed searches.
                    if(itsBlastSearchInfo.getMux()){
                        itsBlastResult.setGrpNo(itsBlastSearchInfo.getGrpNo());
                        itsBlastResult.setSetNo(itsBlastSearchInfo.getSetNo());
                        itsBlastResult.setMux(itsBlastSearchInfo.getMux());
                    }
                    itsBlastResult.setGenome(itsBlastParam.getGenome());
                    itsBlastResult.setDataBase(itsBlastParam.getDataBase());

                    // Non-sequence searches keep the concatenated page text together with empty
                    // best-result and homology lists. Their pair number comes from the search
                    // info.
                    if(itsBlastSearchInfo.getBlastFor() != 100){
                        itsBlastResult.setPPairNo(itsBlastSearchInfo.getPPairNo());
                        itsBlastResult.setAlignmentType(itsBlastParam.getSearchType());
                        itsBlastResult.setBlastType(itsBlastParam.getSearchType());

                        itsBlastResult.setResultPageSrc(resultPage);
                        itsBlastResult.setBestResultList(new ArrayList());
                        itsBlastResult.setCHomologyList(new ArrayList());
                    }
                    else{
                        //If the sequence type is genomic blast then get the XML page and store it
                        if(itsBlastParam.getSearchType() != 5 &&
                           itsBlastParam.getSearchType() != 6){
                            //Get the xml page from url and parse the xml using BlastResultPageParser
                            itsBlastSearchInfo.setSeqLen(this.itsFastaSeq.length());
                            // The parser reads the still-open reader. Its parse2 output becomes
                            // the best-result list and its saved genome type becomes the alignment
                            // type.
                            com.braderen.common.blast.control.BlastResultParser blastResultPage = new com.braderen.common.blast.control.BlastResultParser(reader,itsBlastSearchInfo);
                            itsBlastResult.setBlastType(itsBlastParam.getSearchType());
                            itsBlastResult.setBestResultList(blastResultPage.parse2());
                            itsBlastResult.setAlignmentType(blastResultPage.getSavedGenomeType());
                            itsBlastResult.setCHomologyList(blastResultPage.getSequences());
                            itsBlastResult.setResultPageSrc(blastResultPage.getOutput());
                            // Sequence results get pair number -1, and save and updateStatus use
                            // that value when looking up the oligo list through findListFromMap.
                            itsBlastResult.setPPairNo(-1);
                        }
                        else if(itsBlastParam.getSearchType() == 5){
                            //For specificity check,only best result needs to be stored in db.
                            itsBlastSearchInfo.setSeqLen(this.itsBases.length());
                            com.braderen.common.blast.control.BlastResultParser blastResultPage = new com.braderen.common.blast.control.BlastResultParser(reader,itsBlastSearchInfo);
                            itsBlastResult.setBlastType(itsBlastParam.getSearchType());
                            itsBlastResult.setBestResultList(blastResultPage.parse2());
                            itsBlastResult.setAlignmentType(blastResultPage.getSavedGenomeType());
                            itsBlastResult.setCHomologyList(blastResultPage.getSequences());
                            // Type 5 stores fixed explanatory text as the page source instead of
                            // the parser output, keeping only the parsed best results and
                            // homologies.
                            itsBlastResult.setResultPageSrc(this.getDummyResultPage());
                            itsBlastResult.setPPairNo(-1);

                        }


                        //If the sequence type is best blast then get the XML page and store it
                        if(itsBlastParam.getSearchType() == 6){

                            //Get the xml page from url and parse the xml using BlastResultPageParser
                            itsBlastSearchInfo.setSeqLen(this.itsFastaSeq.length());
                            // Type 6 is handled by a separate if rather than the chain above:
                            // types 5 and 6 both fail the first test, so type 6 reaches only this
                            // block. Its alignment type comes from the parameters rather than the
                            // parser.
                            com.braderen.common.blast.control.BlastResultParser blastResultPage = new com.braderen.common.blast.control.BlastResultParser(reader,itsBlastSearchInfo);
                            BigString resultPageSrc = blastResultPage.getOutput();
                            itsBlastResult.setBlastType(itsBlastParam.getSearchType());
                            itsBlastResult.setBestResultList(blastResultPage.parse2());
                            itsBlastResult.setAlignmentType(itsBlastParam.getGenomeType());
                            itsBlastResult.setCHomologyList(blastResultPage.getSequences());
                            itsBlastResult.setResultPageSrc(resultPageSrc);
                            itsBlastResult.setPPairNo(-1);

                        }

                   }

                }
                catch(IOException ie){
                    // An IOException while filling the result marks the search unsuccessful. Any
                    // other exception, for example a parser failure on an unexpected page, is
                    // reported as an unsupported format.
                    ie.printStackTrace();
                    itsDownLoadMsg = itsBlastNo+"- "+QueryBundle.getValue("BLAST_SEARCH_UNSUCCESS")+"\n";
                    itsDownLoadMsgKey = "BLAST_SEARCH_UNSUCCESS";
                }
                catch(Exception e){
                    e.printStackTrace();
                    itsDownLoadMsg = itsBlastNo+" - "+QueryBundle.getValue("NOT_SUPPORTED_FORMAT")+"\n";
                    itsDownLoadMsgKey = "NOT_SUPPORTED_FORMAT";
                }
            }

            }
            catch(UnknownHostException uhe){
                // These three handlers cover failures during submission and polling, before the
                // result is filled. An unknown host is reported as the user being offline.
                itsDownLoadMsg = QueryBundle.getValue("USER_OFFLINE");
                itsDownLoadMsgKey = "USER_OFFLINE";
            }
            catch (IOException ioe) {
                itsDownLoadMsg = QueryBundle.getValue("IO_EXCEPTION");
                itsDownLoadMsgKey = "IO_EXCEPTION";
                ioe.printStackTrace();
            }
            catch(Exception e){
                itsDownLoadMsg = QueryBundle.getValue("IO_EXCEPTION");
                itsDownLoadMsgKey = "IO_EXCEPTION";
                e.printStackTrace();
            }

        }
		finally {
			   try {
                       // Closes whichever reader was assigned last; any failure here is ignored,
                       // including a null reader left by a failed step.
                       reader.close();

			}
			catch (Exception e) { }
       }

    }

	/**
	 * Fixed text returned as the page source for search type 5, where the detailed page is not
	 * kept.
	 */
	private BigString getDummyResultPage(){
		return new BigString("The BLAST results for specificity check are not displayed, but the resultant homologies can be viewed in the cross-homology window. Please refer to  Whole Genome Probe Search : By length Section 3a for more information");


	}

    /**
     * Reads the submission response for the RID, closes it, and then polls the result address
     * getURLString() + "?" + getResultParam() + RID. With URL u, result parameter p and RID r, the
     * address is "u?pr".
     */
    private BufferedReader getResultReader(BufferedReader nullBuffer)throws UnknownHostException,IOException,Exception{
        BufferedReader reader = nullBuffer;
        URL currentRequestURL;
        String resultPageURL;
        String ridToGetQueryFrom = this.parseRID(reader);
        reader.close();
        //After getting the query information , parse RID number to get the result page.

        if(ridToGetQueryFrom!=null && ridToGetQueryFrom.length()>0){
            resultPageURL = itsBlastParam.getURLString()+"?"+itsBlastParam.getResultParam() + ridToGetQueryFrom;
            currentRequestURL = new URL(resultPageURL);
            //Open a stream to the result page and store in buffered stream
            reader = resultPage(currentRequestURL);
        }
        else {
            // When no RID is found, the message uses the RID-not-found text but the key is
            // BLAST_SEARCH_UNSUCCESS. The null return makes load stop.
            itsDownLoadMsg = itsBlastNo+"- "+QueryBundle.getValue("BLAST_RID_NOT_FOUND")+"\n";
            itsDownLoadMsgKey = "BLAST_SEARCH_UNSUCCESS";
            reader =null;
        }
        return reader;
    }

    /**
     * Same shape as getResultReader, but it scrapes several hidden form values into fields and
     * polls through resultPageNRBLAST, which reads those fields. The parse must therefore run
     * before that call.
     */
    private BufferedReader getNRBLASTResultReader(BufferedReader nullBuffer)throws UnknownHostException,IOException,Exception{
        BufferedReader reader = nullBuffer;
        URL currentRequestURL;
        String resultPageURL;
        this.parseInputParameters(reader);
        reader.close();
        //After getting the query information , parse RID number to get the result page.

        if(itsRID!=null && itsRID.length()>0){
            resultPageURL = itsBlastParam.getURLString()+"?"+itsBlastParam.getResultParam() + itsRID;
            currentRequestURL = new URL(resultPageURL);
            //Open a stream to the result page and store in buffered stream
            reader = this.resultPageNRBLAST();
        }
        else {
            itsDownLoadMsg = itsBlastNo+"- "+QueryBundle.getValue("BLAST_RID_NOT_FOUND")+"\n";
            itsDownLoadMsgKey = "BLAST_SEARCH_UNSUCCESS";
            reader =null;
        }
        return reader;
    }

    /**
     * Polls the fixed BLAST CGI address with the values scraped by parseInputParameters, asking
     * for up to 100 descriptions and 100 alignments. It returns a reader positioned two lines past
     * the READY status line, or at the end of the stream if no READY line arrived.
     */
    public BufferedReader resultPageNRBLAST()throws Exception {


        //Building the request string to poll the result status check.
        String requestString = "http://www.ncbi.nlm.nih.gov/blast/Blast.cgi?CMD=Get&METHOD=POST&GET_SEQUENCE=on&"+
                               "MYNCBI_USER="+itsUserNumber+"&"+
                               "NEW_VIEW=off&"+
                               "QUERY_LENGTH="+this.itsQueryLength+"&"+
                               "REPEATS="+this.itsRepeats+"&"+
                               "RID="+itsRID+"&"+
                               "RTOE="+itsRTOE+"&"+
                               "SHOW_OVERVIEW=off"+"&"+
                               "DESCRIPTIONS=100"+"&"+
                               "ALIGNMENTS=100";

        URL requestURL = new URL(requestString);
        //Opening readers on urls

        Debug.println(requestString);
        BufferedReader reader = new BufferedReader(new InputStreamReader(requestURL.openStream()));

        //Logic to wait till the result of blast to be available.
        String inputLine = null;
        // delay adds 60000 ms to this value, so the first wait and each retry last 65000 ms unless
        // notifyLoader wakes the thread early.
        long delayBy = 5000;

        delay(delayBy);

        //checking the status of the result
        int i =0;
        String status = "";
        while ((inputLine = reader.readLine()) != null && !Thread.currentThread().isInterrupted()) {

            //If the status is waiting wait for some time and try again.
            if(inputLine.indexOf("Status=WAITING")!= -1){
                delay(delayBy);

                 // A WAITING line reopens the same request, and the loop continues reading from
                 // the fresh stream.
                 reader = new BufferedReader(new InputStreamReader(requestURL.openStream()));
            }
            else if(inputLine.indexOf("Status=READY")!= -1 || inputLine.indexOf("Status = READY")!= -1 ||inputLine.indexOf("Status =READY")!= -1
                    ||inputLine.indexOf("Status=READY")!= -1){
                break;
            }
        }

        // The two lines after the READY line are skipped before the reader goes back to load for
        // the page text.
        reader.readLine();
        reader.readLine();

        return reader;
    }


     /**
      * POSTs the query built by queryParam(int) for the given request type and returns a reader on
      * the response, which carries the RID. setDoOutput must be set before getOutputStream or the
      * connection refuses output.
      */
     private BufferedReader getResultRIDReader(URL requestURL,int fastaSeqNo)throws UnknownHostException,IOException,Exception{
        //BufferedReader: object to be returned
        BufferedReader reader = null;

        String requestParam = this.queryParam(fastaSeqNo);

        //getting the url configuration for sending query to server requesting for BLAST.
        String urlToReadURLContent = requestURL.toString();
        System.out.println(urlToReadURLContent.toString());

        //Opening readers on urls and url connections for writing query data to url.

        URLConnection openConnection=new URL(urlToReadURLContent).openConnection();
        openConnection.setDoOutput(true);
        OutputStreamWriter wr=new OutputStreamWriter(openConnection.getOutputStream());
        wr.write(requestParam);
        wr.flush();
        BufferedReader readFromURL = new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
        reader = readFromURL;

        return reader;
    }
    /**
     * POSTs the given string unchanged as the request body; load uses this for every search type
     * except 5 and 6. flush pushes the body out before getInputStream reads the response.
     */
    private BufferedReader getResultRIDReader(URL requestURL,String querySequence)throws UnknownHostException,IOException,Exception{
        //BufferedReader: object to be returned
        BufferedReader reader = null;

        String requestParam = querySequence;

        //getting the url configuration for sending query to server requesting for BLAST.
        String urlToReadURLContent = requestURL.toString();
        System.out.println(urlToReadURLContent.toString());

        //Opening readers on urls and url connections for writing query data to url.

        URLConnection openConnection=new URL(urlToReadURLContent).openConnection();
        openConnection.setDoOutput(true);
        OutputStreamWriter wr=new OutputStreamWriter(openConnection.getOutputStream());
        wr.write(requestParam);
        wr.flush();
        BufferedReader readFromURL = new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
        reader = readFromURL;

        return reader;
    }
    /**
     * Runs the search through BlastFiles.runBlast on itsBases. Any exception sets isBlastFailed
     * and returns null, which load treats as no result.
     */
    private BufferedReader getResultRIDReader()throws IOException{
        BufferedReader reader = null;
        String formatParam = "";
        try{
            reader = BlastFiles.runBlast(this.itsBlastParam,this.itsBases,this.itsBlastResult.getSeqNo());
        }
        catch(Exception e){
            isBlastFailed = true;
            e.printStackTrace();
        }

        return reader;
    }
    /**
     * Same as the no-argument form but with the caller's bases; load passes each ';'-separated
     * token here for types 5 and 6.
     */
    private BufferedReader getResultRIDReader(BigString base)throws IOException{
        BufferedReader reader = null;
        try{
            reader = BlastFiles.runBlast(this.itsBlastParam,base,this.itsBlastResult.getSeqNo());
        }
        catch(Exception e){
            isBlastFailed = true;
            e.printStackTrace();
        }

        return reader;
    }

    /**
     * To check if blast query is failed
     * @return status of the blast query
     */
    public boolean isBlastFailed(){
        // Set only when runBlast throws; a failed HTTP search or a missing RID leaves it false.
        return isBlastFailed;
    }
    /**
     * Remove the given character from the given String
     * @param string the String from which given character to be removed
     * @param charToRemove character to be removed.
     * @return string without character.
     */
      public String removeChar(String string,char charToRemove){
        // Keeps all other characters in their order: "AC-G-T" with '-' gives "ACGT", and an empty
        // string gives "".
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<string.length();i++){
             if(string.charAt(i) != charToRemove){
                   sb.append(string.charAt(i));
             }
        }
        return sb.toString();

     }
        /**
     * @return the Blast query parameter used for submiting the query.
     */
    private String queryParam(int nPrimer){
        // Starts with the constructor's query prefix. Accession input then appends itsAccessionNo
        // unchanged and ignores nPrimer.
        StringBuffer sb = new StringBuffer();
        sb.append(itsQueryParam);
        if(itsBlastInputType == ACCESSION_NO)
            sb.append(itsAccessionNo);
        else{
            String queryStr = "";
            switch(nPrimer){
                case SENSE_PRIMER_BLAST:{
                    // For "ACGT;TTGA" the sense part is "ACGT"; without a ';', queryStr stays
                    // empty and only the prefix is returned.
                    int nIndex = itsFastaSeq.indexOf(";");
                    if(nIndex != -1)
                        queryStr = itsFastaSeq.substring(0,nIndex);
                } break;

                case ANTISENSE_PRIMER_BLAST:{
                    // For "ACGT;TTGA" the antisense part is "TTGA"; without a ';' it stays empty.
                    int nIndex = itsFastaSeq.indexOf(";");
                    if(nIndex != -1)
                        queryStr = itsFastaSeq.substring(nIndex + 1,this.itsFastaSeq.length());
                } break;

                case OTHER_BLAST:{
                      queryStr = itsFastaSeq;
                } break;

                case SEQ_BLAST:{
                     try{
						 // Loads the bases for the result's sequence number and keeps them in
						 // itsFastaSeq. On failure queryStr stays empty.
						 queryStr = PApplication.itsSeqModule.getBases(this.itsBlastResult.getSeqNo());
                         itsFastaSeq = queryStr;
                     }
                     catch(Exception e){
                          e.printStackTrace();
                     }
                } break;
            }

            // Dashes are dropped before appending, and the final trim removes outer whitespace
            // from the whole string.
            sb.append(removeChar(queryStr,'-'));
        }
        return sb.toString().trim();
    }

   /**
     * @return the Blast query parameter used for submiting the query.
     */
    private String queryParam(){
        // Unlike queryParam(int), there is no prefix and no split here; load splits the returned
        // string on ';' itself.
        String queryStr = "";

        //for Accession-number as search string
        if(itsBlastInputType == ACCESSION_NO)
            queryStr = itsAccessionNo;
        else
           //for fasta sequence as search string
            queryStr = removeChar(this.itsFastaSeq,'-');

        return queryStr.trim();
    }

    /**
     * Parse the given input stream and get the value for the attribute RID.
     * The value for the attribute RID is the resource from which the query is
     * to be retrieved.
     *
     * @param stream the inputstream to parse RID.
     * @return RID value for the attribute RID or empty string.
     * @exception IOException.
     */
    private String parseRID(BufferedReader stream)throws IOException{
        // Scans lines until one holds the quoted name "RID" and the word VALUE in any case. It
        // splits that line on '=' and '"' and returns the token after the first one containing
        // VALUE. For <input name="RID" value="R1"> the tokens are "<input name", "RID", " value",
        // "R1" and ">", so the result is R1. Returns "" when no such line appears or the thread is
        // interrupted.
        String rid = "";
        String inputLine = "";
        while ((inputLine = stream.readLine()) != null && !Thread.currentThread().isInterrupted())
          if(inputLine.indexOf("\"RID\"") != -1 && inputLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") !=-1){
                 StringTokenizer tokenizer = new StringTokenizer(inputLine,"=\"");
                 while (tokenizer.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                     String result = (String) tokenizer.nextToken();
                     if(result.toUpperCase(Locale.ENGLISH).indexOf("VALUE")!=-1){
                         rid = tokenizer.nextToken();
                         return rid;
                     }
                 }
          }
        return rid;
    }

    /**
     * Reads the whole response and captures RID, MYNCBI_USER, QUERY_LENGTH, REPEATS, RTOE and
     * JOB_TITLE from lines holding the quoted name and VALUE. Each matching line is split on '<'
     * and '>' into tag fragments, and the fragment with the name is split on '=' and '"'. When
     * that fragment holds VALUE, the field is set for every token, so it ends with the fragment's
     * last token: for input name="RID" value="R1" that is R1. Later matching lines overwrite
     * earlier values.
     */
    private void parseInputParameters(BufferedReader stream)throws IOException{
        String inputLine = "";
        while ((inputLine = stream.readLine()) != null ){
          if(inputLine.indexOf("\"RID\"") != -1 && inputLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") !=-1){
                 StringTokenizer tokenizer = new StringTokenizer(inputLine,"<>");
                 while (tokenizer.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                     String result = (String) tokenizer.nextToken();
                     if(result.indexOf("\"RID\"")!=-1){
                           StringTokenizer tok = new StringTokenizer(result,"=\"");
                           while (tok.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                                 if(result.toUpperCase(Locale.ENGLISH).indexOf("VALUE")!=-1)
                                      this.itsRID = tok.nextToken();
                             }
                      }
                 }
          }

          // Same extraction as for RID; this value is sent back as MYNCBI_USER in the polling
          // request.
          if(inputLine.indexOf("\"MYNCBI_USER\"") != -1 && inputLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") !=-1){
                 StringTokenizer tokenizer = new StringTokenizer(inputLine,"<>");
                 while (tokenizer.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                     String result = (String) tokenizer.nextToken();
                     if(result.indexOf("\"MYNCBI_USER\"")!=-1){
                           StringTokenizer tok = new StringTokenizer(result,"=\"");
                           while (tok.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                                 if(result.toUpperCase(Locale.ENGLISH).indexOf("VALUE")!=-1)
                                      this.itsUserNumber = tok.nextToken();
                             }
                      }
                 }
          }
          if(inputLine.indexOf("\"QUERY_LENGTH\"") != -1 && inputLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") !=-1){
                 StringTokenizer tokenizer = new StringTokenizer(inputLine,"<>");
                 while (tokenizer.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                     String result = (String) tokenizer.nextToken();
                     if(result.indexOf("\"QUERY_LENGTH\"")!=-1){
                           StringTokenizer tok = new StringTokenizer(result,"=\"");
                           while (tok.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                                 if(result.toUpperCase(Locale.ENGLISH).indexOf("VALUE")!=-1)
                                      this.itsQueryLength = tok.nextToken();
                             }
                      }
                 }
          }

          if(inputLine.indexOf("\"REPEATS\"") != -1 && inputLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") !=-1){
                 StringTokenizer tokenizer = new StringTokenizer(inputLine,"<>");
                 while (tokenizer.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                     String result = (String) tokenizer.nextToken();
                     if(result.indexOf("\"REPEATS\"")!=-1){
                           StringTokenizer tok = new StringTokenizer(result,"=\"");
                           while (tok.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                                 if(result.toUpperCase(Locale.ENGLISH).indexOf("VALUE")!=-1)
                                      this.itsRepeats= tok.nextToken();
                             }
                      }
                 }
          }

          // Same extraction again; RTOE, like REPEATS and QUERY_LENGTH above, is echoed into the
          // polling request.
          if(inputLine.indexOf("\"RTOE\"") != -1 && inputLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") !=-1){
                 StringTokenizer tokenizer = new StringTokenizer(inputLine,"<>");
                 while (tokenizer.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                     String result = (String) tokenizer.nextToken();
                     if(result.indexOf("\"RTOE\"")!=-1){
                           StringTokenizer tok = new StringTokenizer(result,"=\"");
                           while (tok.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                                 if(result.toUpperCase(Locale.ENGLISH).indexOf("VALUE")!=-1)
                                      this.itsRTOE= tok.nextToken();
                             }
                      }
                 }
          }
          if(inputLine.indexOf("\"JOB_TITLE\"") != -1 && inputLine.toUpperCase(Locale.ENGLISH).indexOf("VALUE") !=-1){
                 StringTokenizer tokenizer = new StringTokenizer(inputLine,"<>");
                 while (tokenizer.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                     String result = (String) tokenizer.nextToken();
                     if(result.indexOf("\"JOB_TITLE\"")!=-1){
                           StringTokenizer tok = new StringTokenizer(result,"=\"");
                           while (tok.hasMoreTokens() && !Thread.currentThread().isInterrupted()){
                                 if(result.toUpperCase(Locale.ENGLISH).indexOf("VALUE")!=-1)
                                      this.itsJobTitle= tok.nextToken();
                             }
                      }
                 }
          }

        }
    }
    /**
     * Gets the blast result page from the server using given URL stream.
     * @param url the URL to access.
     * @return reader on the blast result page.
     * @exception IOException, UnknownHostException.
     */
    private synchronized BufferedReader resultPage(URL url) throws IOException, UnknownHostException,Exception {
             // Polls a result URL: a WAITING line sleeps and reopens the URL, and a READY line
             // ends polling. In every case except an interrupt, the URL is then opened once more
             // and that fresh reader is returned, so load reads the full page from its start. It
             // returns null only when delay was interrupted.
             BufferedReader reader = null;
             String inputLine = "";
             BigString result = new BigString();
             // delay adds 60000 ms, so the first wait is 30000 ms; after it delayBy becomes 0,
             // making each later wait 60000 ms.
             long delayBy = -30000;

             reader = new BufferedReader(new InputStreamReader(url.openStream()));

             //Logic to wait till the result of blast to be available.
             String urlContent = "";
             String urlString = url.toString();
             long startTime = 0;

             while ((inputLine = reader.readLine()) != null && !Thread.currentThread().isInterrupted()) {

                 //If the status is waiting wait for some time and try again.
                    if(inputLine.indexOf("Status=WAITING")!= -1){
                         startTime = System.currentTimeMillis();
                         delay(delayBy);
                         // This flag, not the thread's interrupt status, is checked here, because
                         // delay sets it when wait throws InterruptedException.
                         if(isInterrupted)
                             return null;
                         //Setting the delay time to zero.
                         delayBy = 0;
                         reader = new BufferedReader(new InputStreamReader(url.openStream()));
                    }
                    else if(inputLine.indexOf("Status=READY")!= -1){
                         reader.readLine();
                         break;
                    }


              }


             reader = new BufferedReader(new InputStreamReader(url.openStream()));


             return reader;
     }

    /**
     * Reads all remaining lines into one BigString, ending each with the platform line separator.
     * If the thread is interrupted it stops early and returns what it has.
     */
    private synchronized BigString resultPage(BufferedReader reader) throws IOException, UnknownHostException{
            String inputLine = "";
             BigString result = new BigString();

             while ((inputLine = reader.readLine()) != null && !Thread.currentThread().isInterrupted()) {
                 result.add(inputLine);
                 result.add(System.getProperty("line.separator"));
              }


             return result;
    }


    /**
     * Wakes up a thread waiting on this query.
     */
    public synchronized void notifyLoader(){
        // Wakes one thread waiting in delay on this object, so polling retries before the full
        // interval passes. Being synchronized, it holds the monitor that notify requires.
        super.notify();
    }


    /**
     * Save the blast result to database.
     */
    @Override
    public void save(){
         //Saving the blast result for other than sequence blast (blast for 100).
        if(this.itsBlastSearchInfo.getBlastFor() != 100)
            this.saveOtherBlastResults(itsLoader.getOligoInfoMap());

        //If there is result of the blast than in case of sequence update on the
        //listed page with the result.
        if(itsDownLoadMsgKey.equals("BLAST_SEARCH_SUCCESS") &&
           itsBlastResult!=null){
            //Saving the blast with the sequence information.
            try{
                // Reached only after a successful load while the result is still held, so save
                // must run before updateStatus clears it. The primary result is written first as a
                // one-element list.
                ArrayList arraylist = new ArrayList();
                arraylist.add(itsBlastResult);
                DBModuleFactory.getBlastModuleInstance().add((List) arraylist);


                // For sequence searches (blastFor 100), each oligo entry sharing the sequence's
                // bases gets its own BlastResult stamped with its sequence and oligo numbers and
                // given the primary result's lists, page source, genome and database. Each one is
                // saved individually.
                if(itsBlastResult.getBlastFor() == 100){
                    //Find all the oligo information for the sequence number and
                    //oligo pair number of this result.
                    List blastQueryInfo = findListFromMap(itsLoader.getOligoInfoMap(),
                    itsBlastResult.getSeqNo(),itsBlastResult.getPPairNo());
                    ArrayList oligoBlastList = new ArrayList();

                    //for each of the information save a copy of the blast information
                    //with the sequence number and oligo pair number.
                    for(int i=0;i<blastQueryInfo.size();i++){
                        BlastQueryInfo queryInfo = (BlastQueryInfo)blastQueryInfo.get(i);

                        int seqNo = queryInfo.getSeqNo();
                        int oligoNo  = queryInfo.getOligoNum();
                        //Create the blast Result for oligo information.
                        BlastResult  blastResult = new BlastResult(queryInfo.getSeqNo());
                        //setting cross homologies to blast result
                        blastResult.setCHomologyList(itsBlastResult.getCHomologyList());
                        blastResult.setSeqNo(seqNo);
                        blastResult.setPPairNo(oligoNo);
                        blastResult.setBlastFor(itsBlastResult.getBlastFor());
                        blastResult.setMode(itsBlastResult.getMode());
                        blastResult.setBlastType(itsBlastResult.getBlastType());
                        blastResult.setBestResultList(itsBlastResult.getBestResultList());
                        blastResult.setResultPageSrc(itsBlastResult.getResultPageSrc());
                        blastResult.setGenome(itsBlastResult.getGenome());
                        blastResult.setDataBase(itsBlastResult.getDataBase());
                        blastResult.setAlignmentType(itsBlastResult.getAlignmentType());
                        oligoBlastList.add(blastResult);

                        ArrayList list = new ArrayList();
                        list.add(blastResult);
                        DBModuleFactory.getBlastModuleInstance().add((List)list);
                    }

                    // The status starts as SEARCH_STATUS[3] and switches to [2] at the first
                    // result that has homologies and whose first best result is not the
                    // no-significant-similarity text. Once switched, it stays [2] for the
                    // remaining results in the loop.
                    String blastSarchStatus = IAppParameters.SEARCH_STATUS[3];

                    //Updating the status of the sequence according to blast search analysis.
                    for(int i=0;i<oligoBlastList.size();i++){
                        BlastResult blastRes = (BlastResult) oligoBlastList.get(i);

                        // When homologies exist, the best-result list needs a first entry or
                        // get(0) throws, which the catch below reports.
                        if(!blastRes.getCHomologyList().isEmpty() && !((String)(blastRes.getBestResultList().get(0))).equals(QueryBundle.getValue("NO_SIG_SIM_FOUND"))){
                            blastSarchStatus = IAppParameters.SEARCH_STATUS[2];
                            PApplication.itsSeqModule.updateSearchStatus(blastRes.getSeqNo(),this.getSeqBlastColName(),blastSarchStatus);
                        }
                        else{
                           PApplication.itsSeqModule.updateSearchStatus(blastRes.getSeqNo(),this.getSeqBlastColName(),blastSarchStatus);
                        }

                    }
                    // Parameters are saved against the primary sequence number, and the return
                    // skips saveBlastStatusOther for sequence searches.
                    this.saveBlastParameterstoDB(itsBlastResult.getSeqNo());
                    return;
                }
                // Non-sequence results get their status columns updated here.
                this.saveBlastStatusOther();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Update search status on list page.
     * @param itbmerListModel the itbmerListModel which is used in the list
     * @param i the index of the model which corresponds to the seqinfono
     * the blast query is searched.
     */
    public void updateStatus(TableModel itbmerListModel,int i){

        //If the blast for the query is for sequence then update the status on the
        //row directly corresponding to sequence.
        if(this.itsBlastResult.getBlastFor() == 100){
            //Saving the blast with the sequence information.
            if(itsDownLoadMsgKey.equals("BLAST_SEARCH_SUCCESS")){
                // For sequence searches, row i of the model gets a status per oligo entry, using
                // the same rule as save. The copies built here only carry that status and are not
                // written to the database.
                try{
                    String blastSarchStatus = IAppParameters.SEARCH_STATUS[3];

                    List blastQueryInfo = findListFromMap(itsLoader.getOligoInfoMap(),
                                                  itsBlastResult.getSeqNo(),itsBlastResult.getPPairNo());

                    //for each of the information create a copy of the blast information
                    //with the sequence number and oligo pair number.
                    for(int j=0;j<blastQueryInfo.size();j++){
                        BlastQueryInfo queryInfo = (BlastQueryInfo)blastQueryInfo.get(j);

                        int seqNo = queryInfo.getSeqNo();
                        int oligoNo  = queryInfo.getOligoNum();
                        //Create the blast Result for oligo information.
                        BlastResult  blastResult = new BlastResult(queryInfo.getSeqNo());
                        //setting cross homologies to blast result
                        blastResult.setCHomologyList(itsBlastResult.getCHomologyList());
                        blastResult.setSeqNo(seqNo);
                        blastResult.setPPairNo(oligoNo);
                        blastResult.setBlastFor(itsBlastResult.getBlastFor());
                        blastResult.setMode(itsBlastResult.getMode());
                        blastResult.setBlastType(itsBlastResult.getBlastType());
                        blastResult.setBestResultList(itsBlastResult.getBestResultList());
                        blastResult.setResultPageSrc(itsBlastResult.getResultPageSrc());

                        //Updating the status of the sequence according to blast search analysis.


                            if(blastResult.getCHomologyList() != null)
                            if(!blastResult.getCHomologyList().isEmpty() && !((String)(blastResult.getBestResultList().get(0))).equals(QueryBundle.getValue("NO_SIG_SIM_FOUND"))){
                                blastSarchStatus = IAppParameters.SEARCH_STATUS[2];
                                // Row i is written once per matching entry, so the cell ends with
                                // the last write, which is [2] once any entry has matched.
                                itbmerListModel.setValueAt(blastSarchStatus,i,GUIConstants.BLAST_COLUMN_INDEX);
                                blastResult.setSearchStatus(blastSarchStatus);
                            }
                            else{
                                itbmerListModel.setValueAt(blastSarchStatus,i,GUIConstants.BLAST_COLUMN_INDEX);
                                blastResult.setSearchStatus("Complete") ;
                            }
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }

            }
        }
        else{
            //update the status for forward/reverse primer blastquery
            try{
                //Finding the column to be updated.
               int columnIndex = 1;

               // Pair searches (102) update the pair column, 101 the amplicon column, and any
               // other value the probe column. The columnIndex>=0 check skips the write when the
               // chosen constant is negative.
               if(this.itsBlastSearchInfo.getBlastFor() == 102)
                    columnIndex = GUIConstants.PPBLAST_COLUMN_INDEX;
                else if(this.itsBlastSearchInfo.getBlastFor() == 101)
                    columnIndex = GUIConstants.AMPBLAST_COLUMN_INDEX;
                else
                    columnIndex = GUIConstants.PROBEBLAST_COLUMN_INDEX;


                String searchCompleteStatus = IAppParameters.SEARCH_STATUS[2];
                if(columnIndex>=0)
                   itbmerListModel.setValueAt(searchCompleteStatus,i,columnIndex);
                // The status is set on the held result just before clearResult drops it.
                this.itsBlastResult.setSearchStatus(searchCompleteStatus);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        // Clearing here drops the result, so save and result() must be called before updateStatus.
        this.clearResult();
    }
    /**
     * Sets search status [2] in a sequence-module column chosen from blastFor and the selected
     * mode. Probe searches 103 and 107 also update the probe's own blast status and ignore
     * updateOligoBlastStatus; all other types run only when that flag is on.
     */
    private void saveBlastStatusOther(){

        //Probe blasts (103 and 107) also update the blast status of the probe.
        if(this.itsBlastSearchInfo.getBlastFor()== 103 ||
            this.itsBlastSearchInfo.getBlastFor()== 107){
            String blastStatusCol = this.getProbeBlastColName();

            //update the blast status of probe.
             DBModuleFactory.getExpProbeModuleInstance().updateProbeBlastStatus(itsBlastResult.getSeqNo(),itsBlastResult.getPPairNo(),IAppParameters.SEARCH_STATUS[2]);

            String blastStatus = IAppParameters.SEARCH_STATUS[2];

             PApplication.itsSeqModule.updateSearchStatus(this.itsBlastResult.getSeqNo(),blastStatusCol,blastStatus);

        }
        else{

            //Updating the blast status and get the corresponding blast status
               if(this.updateOligoBlastStatus){
                   String blastStatusCol = "";

                  // 102, 101 and the probe types map through the mode-based helpers, while 104 to
                  // 106 and 108 map to fixed columns. Any other blastFor leaves the column name
                  // empty and still passes it to updateSearchStatus.
                  switch(itsBlastSearchInfo.getBlastFor()){

                     case  102:{
                          blastStatusCol = this.getPPairBlastColName();
                     } break;

                     case  107:
                     case  103:{
                          blastStatusCol = this.getProbeBlastColName();

                          DBModuleFactory.getExpProbeModuleInstance().updateProbeBlastStatus(itsBlastResult.getSeqNo(),itsBlastResult.getPPairNo(),IAppParameters.SEARCH_STATUS[2]);

                     } break;

                      case 101:{
                         blastStatusCol = this.getAmplBlastColName();
                     } break;

                     case 104:{
                         blastStatusCol = "BEACONPROBEBLASTSEARCHSTATUS";
                     } break;

                     case 105:{
                         blastStatusCol = "TAQMANPROBEBLASTSEARCHSTATUS";
                     } break;

                     case 106:{
                         blastStatusCol = "FRETPROBEBLASTSEARCHSTATUS";
                     } break;
                     case 108:{
                         blastStatusCol = "MLPAPROBEBLASTSEARCHSTATUS";
                     } break;

                     default:{
                     }
                  }

                  String blastStatus =  IAppParameters.SEARCH_STATUS[2];

                 PApplication.itsSeqModule.updateSearchStatus(this.itsBlastResult.getSeqNo(),blastStatusCol,blastStatus);
               }

           }
    }

    /**
     * Turning this off makes saveOtherBlastResults and the non-probe path of saveBlastStatusOther
     * skip their status updates.
     */
    public void updateOligoBlastStatus(boolean state){
              updateOligoBlastStatus = state;
    }

    public boolean isUpdateOligoBlastStatus(){
         return updateOligoBlastStatus;
    }
    @Override
    protected synchronized void delay(long delayBy){
    	try{
            // Waits on this object's monitor for 60000 ms plus delayBy, ending early on
            // notifyLoader; resultPage passes -30000 for a 30000 ms first wait. An interrupt sets
            // isInterrupted, because the exception clears the thread's own interrupt status.
            wait(60000+delayBy);
        }
        catch (InterruptedException ie) {
            isInterrupted = true;
            ie.printStackTrace();
        }
    }

    /**
     * Stores the search parameters for the given sequence; save calls this only for sequence
     * searches, after their results are saved.
     */
    private void saveBlastParameterstoDB(int seqNo){

        DBModuleFactory.getBlastParameterModule().add(itsBlastParam,seqNo);

    }

    /**
     * Selected modes 2, 7 and 9 pick different amplicon status columns, and any other mode uses
     * the mode-2 column. The three helpers below follow the same mapping for sequence, probe and
     * pair columns.
     */
    private  String getAmplBlastColName(){
        String blastColName = "";
        switch(this.itsBlastSearchInfo.getSelectedMode()){

             case 2:{
                   blastColName = "AMPLICONBLASTSEARCHSTATUS";
             } break;

             case 7:{
                   blastColName = "GENOMEAMPBLASTSRCHSTATUS";
             }break;

             case 9:{
                   blastColName = "TILINGAMPBLASTSRCHSTATUS";
             }break;

             default:{
                 blastColName = "AMPLICONBLASTSEARCHSTATUS";
             }

       }

       return blastColName;
   }
   private  String getSeqBlastColName(){
        String blastColName = "";
        switch(this.itsBlastSearchInfo.getSelectedMode()){

             case 2:{
                   blastColName = "BLASTSEARCHSTATUS";
             } break;

             case 7:{
                   blastColName = "GENOMEBLASTSEARCHSTATUS";
             }break;

             case 9:{
                   blastColName = "TILINGBLASTSEARCHSTATUS";
             }break;

             default:{
                 blastColName = "BLASTSEARCHSTATUS";
             }

       }

       return blastColName;
   }


   private  String getProbeBlastColName(){
        String blastColName = "";
        switch(this.itsBlastSearchInfo.getSelectedMode()){

             case 2:{
                   blastColName = "PROBEBLASTSEARCHSTATUS";
             } break;

             case 7:{
                   blastColName = "GENOMEPROBEBLASTSRCHSTATUS";
             }break;

             case 9:{
                   blastColName = "TILINGPROBEBLASTSRCHSTATUS";
             }break;

             default:{
                 blastColName = "PROBEBLASTSEARCHSTATUS";
             }

       }

       return blastColName;
   }

   private  String getPPairBlastColName(){
        String blastColName = "";
        switch(this.itsBlastSearchInfo.getSelectedMode()){

             case 2:{
                   blastColName = "PPAIRBLASTSEARCHSTATUS";
             } break;

             case 7:{
                   blastColName = "GENOMEPPAIRBLASTSRCHSTATUS";
             }break;

             case 9:{
                   blastColName = "TILINGPPAIRBLASTSRCHSTATUS";
             }break;

             default:{
                 blastColName = "PPAIRBLASTSEARCHSTATUS";
             }

       }

       return blastColName;
   }

   /**
    * Saves the result once for each oligo entry that shares this result's sequence and pair
    * number, then updates status columns. blastResult is reassigned to itsBlastResult itself, so
    * each pass re-stamps that same object with the entry's sequence and oligo numbers before
    * saving it. After the loop, itsBlastResult carries the last entry's numbers.
    */
   @Override
   public void saveOtherBlastResults(Map oligoInfoMap){
        /**To get more than one blast query information for the given seqinfono
          and the current pprimer no.*/
        List oligoBlastInfoList = this.findListFromMap(oligoInfoMap,
                                                       itsBlastResult.getSeqNo(),
                                                       itsBlastResult.getPPairNo());
        ArrayList blastResultList = new ArrayList();

        if(itsBlastResult != null ){
            try{
                //Store the blast result for every information.
                for(int i=0;i<oligoBlastInfoList.size();i++){
                    BlastQueryInfo queryInfo = (BlastQueryInfo)oligoBlastInfoList.get(i);

                    int seqNo = queryInfo.getSeqNo();
                    int oligoNo  = queryInfo.getOligoNum();
                    //Create the blast Result for oligo information.

                    BlastResult  blastResult = new BlastResult(queryInfo.getSeqNo());
                    blastResult = itsBlastResult;
                    blastResult.setSeqNo(seqNo);
                    blastResult.setPPairNo(oligoNo);
                    blastResult.setBlastFor(itsBlastResult.getBlastFor());
                    blastResult.setMode(itsBlastResult.getMode());
                    blastResult.setBlastType(itsBlastResult.getBlastType());
                    blastResult.setResultPageSrc(itsBlastResult.getResultPageSrc());

                    blastResultList.add(blastResult);

                    ArrayList list = new ArrayList();
                    list.add(blastResult);
                    DBModuleFactory.getBlastModuleInstance().add((List)list);
                }


               }
              catch(Exception e){
                  e.printStackTrace();
             }


                //Updating the blast status code
                List blastResList = oligoBlastInfoList;
                // Does one status update per entry, each against itsBlastResult's sequence number,
                // with the column chosen from blastFor and mode as in saveBlastStatusOther. An
                // unlisted blastFor gives an empty column name.
                for(int i=0;i<blastResList.size();i++){
                    BlastResult blastRes = (BlastResult) blastResultList.get(i);
                   if(updateOligoBlastStatus){
                      String blastStatusCol = "";

                      switch(itsBlastSearchInfo.getBlastFor()){
                         case 100:{
                             blastStatusCol = this.getSeqBlastColName();
                         } break;
                         case  102:{
                              blastStatusCol = this.getPPairBlastColName();
                         } break;

                          case 101:{
                             blastStatusCol = this.getAmplBlastColName();
                         } break;

                         case 104:{
                             blastStatusCol = "BEACONPROBEBLASTSEARCHSTATUS";
                         } break;

                         case 105:{
                             blastStatusCol = "TAQMANPROBEBLASTSEARCHSTATUS";
                         } break;

                         case 106:{
                             blastStatusCol = "FRETPROBEBLASTSEARCHSTATUS";
                         } break;
                         case 108:{
                             blastStatusCol = "MLPAPROBEBLASTSEARCHSTATUS";
                         } break;

                         default:{
                         }
                      }

                      String blastStatus = IAppParameters.SEARCH_STATUS[2];

                      PApplication.itsSeqModule.updateSearchStatus(this.itsBlastResult.getSeqNo(),blastStatusCol,blastStatus);
                   }
                }

        }

    }

    /**
     * The map's values are lists of BlastQueryInfo. This finds the first entry, in the values'
     * iteration order, with the given sequence and oligo numbers and returns the whole list stored
     * under that entry's bases, so entries of other sequences with the same bases are included.
     * Looking up sequence 5 with oligo -1 might find an entry with bases ACGT and return
     * map.get("ACGT"). Returns an empty list when nothing matches.
     */
    private List findListFromMap(Map map,int seqNo,int oligoNo){
           Collection values = map.values();
           Object []valueArray = values.toArray();

           //Search the map for the value which have seqNo as its first entry and oligoNo
           //as its second.
           for(int i=0;i<valueArray.length;i++){
               List list = (List) valueArray[i];

               for(int j=0;j<list.size();j++){
                   BlastQueryInfo bqi = (BlastQueryInfo)list.get(j);

                   int seq = bqi.getSeqNo();
                   int op = bqi.getOligoNum();

                   if(seq == seqNo && op == oligoNo)
                        return (List)map.get(bqi.getSeqBases());
               }
           }

           return new ArrayList();


    }

    /**
     * Builds the bases for runBlast. SEQ_BLAST uses itsBases; other types take what follows the
     * first "QUERY=" in queryParam(nPrimer), so "...&QUERY=ACGT" gives "ACGT", and without
     * "QUERY=" the substring starts at index 5. Failures set isBlastFailed and return null.
     */
    private BufferedReader getResultRIDReader(int nPrimer)throws IOException{
        BigString base;

         if(nPrimer !=SEQ_BLAST){
             String genomicQuery = this.queryParam(nPrimer);
             genomicQuery = genomicQuery.substring(genomicQuery.indexOf("QUERY=")+6,genomicQuery.length());
             base = new BigString(genomicQuery);
         }
         else
           base = this.itsBases ;
        BufferedReader reader = null;
        try{
            reader = BlastFiles.runBlast(this.itsBlastParam,base,this.itsBlastResult.getSeqNo());
        }
        catch(Exception e){
                isBlastFailed = true;
                e.printStackTrace();
        }

        return reader;
    }

 }
