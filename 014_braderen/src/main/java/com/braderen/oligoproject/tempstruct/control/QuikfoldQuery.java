package com.braderen.oligoproject.tempstruct.control;

import com.braderen.common.beacon.analysis.BeaconFolder;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.exception.FormatException;
import com.braderen.common.tempstruct.control.RnamlParser;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.tempstruct.TemplateStructBundle;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.utility.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.table.TableModel;

/**
 * Class to generate the query to send to quikfold server
 */
 public class QuikfoldQuery extends AccessQuery {

    private String itsAccessionNo = ""; // accession no of the sequence
    private TemplateStructParameter itsTemplateStructParam; // template structure parameter
    private TemplateStruct itsTempSecStructResult; // new template structure object
    private String itsInputSequence;
    private int itsSeqNo; // seq no of the sequence
    public static String itsVerify = BeaconFolder.verifyToken;

    /**
     * Creates the query for the given sequence and search parameters
     */
    public QuikfoldQuery(String aInputSequence, int aSeqNo, TemplateStructParameter aParam, String aAccessionNo) {

        // The base address is the fold host setting with the bundle's servlet path after it (as
        // BeaconFolder builds its fold request); query() appends the CGI path to it, while
        // loadRNAMLFormat posts to it directly.
        super(HostInfo.HOST_NAME + TemplateStructBundle.getValue("QUIKFOLD_SERVER_BASE_ADDRESS"), aParam.getParam(), "", "FILE_DL_NOT_START", "FILE_DL_NOT_START");

        itsInputSequence = aInputSequence;
        itsAccessionNo = aAccessionNo;
        itsTemplateStructParam = aParam;
        itsTempSecStructResult = new TemplateStruct();
        itsSeqNo = aSeqNo;
    }

    /**
     * @return the sequence number of the sequence
     */
    public int getSeqNo() {
        return itsSeqNo;
    }
    
    /**
     * Clear the result
     */
    public void clearResult() {

	    // The text output is emptied before the reference is dropped; after this, result() returns
	    // null.
	    itsTempSecStructResult.setTextOutput(new BigString());
        itsTempSecStructResult = null;
    }

    /**
     * @param aAccessionNo accession no of the sequence
     */
    public void setAccessionNo(String aAccessionNo) {
        itsAccessionNo = aAccessionNo;
    }

    /**
     * @return the accession no of the sequence
     */
    public String getAccessionNo() {
        return itsAccessionNo;
    }

    /**
     * Result for the serach
     * @return TemplateStruct object
     */
    public Object result() {
        return itsTempSecStructResult;
    }

    /**
     * get the quik fold query to send to the server
     * @return the query to send to the server
     */
    public String query() {
        StringBuffer lQuery = new StringBuffer();
        lQuery.append(itsServerAddress + TemplateStructBundle.getValue("CGI_NAME"));
        return lQuery.toString();
    }

    /**
     * loads the result from internet for the search
     */
    public void load(BufferedReader aReadrer) {
        // The status starts at not-started, so an interrupted or failed load never reports
        // success.
        itsDownLoadMsg = itsAccessionNo + " - " + "FILE_DL_NOT_START";
        itsDownLoadMsgKey = "FILE_DL_NOT_START";
        BufferedReader lReader = aReadrer;
        String lFolderId = "";
        // Interruption is checked between steps so a cancelled search stops before further network
        // work and leaves the status unchanged.
        if (!Thread.currentThread().isInterrupted()) {
            try {
                if (itsVerify == null) {
                    itsVerify = BeaconFolder.initVerifyToken();
                }

                lFolderId = "TempID";
                if (!Thread.currentThread().isInterrupted()) {
                    if ((lFolderId != null) && lFolderId.length() > 0) {
                        loadRNAMLFormat(lFolderId);
                        if (!Thread.currentThread().isInterrupted()) {
                            // Success is recorded only if the thread was not interrupted during
                            // loadRNAMLFormat.
                            itsDownLoadMsgKey = "FILE_DL_SUCCESS";
                            itsDownLoadMsg = "FILE_DL_SUCCESS";
                        }
                    } else {
                        itsDownLoadMsg = itsAccessionNo + " - " + "IO_EXCEPTION" + "\n";
                        itsDownLoadMsgKey = "IO_EXCEPTION";
                    }

                }
            } catch (com.braderen.common.tempstruct.exception.InvalidRNAMLFileException e) {
                itsDownLoadMsg = itsAccessionNo + " - " + MSGBundle.getValue("TEMPLATE_INVALIDFORMT") + "\n";
                itsDownLoadMsgKey = "FILE_INV_FORMAT";
            }
            catch (UnknownHostException e) {
                 itsDownLoadMsg = QueryBundle.getValue("USER_OFFLINE");
                 itsDownLoadMsgKey = "USER_OFFLINE";
            }
            catch (FormatException e) {
                 itsDownLoadMsg = GeneralBundle.getValue("INVALID_FILE_EXCEPTION");
                 itsDownLoadMsgKey = "IO_EXCEPTION";
            }
             catch (IOException ioe) {
                itsDownLoadMsg = QueryBundle.getValue("IO_EXCEPTION");
                itsDownLoadMsgKey = "IO_EXCEPTION";
            }
            catch(Exception e) {
                itsDownLoadMsg = QueryBundle.getValue("IO_EXCEPTION");
                itsDownLoadMsgKey = "IO_EXCEPTION";
            }
            finally {
                try {
                    // The caller's reader is closed in every case, and close errors are ignored.
                    lReader.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * get the identifaction for result from quikfold server
     * @throws IOException exceptione for io
     */
    private String getResultId() throws IOException, Exception {
        BufferedReader lReader = null;
        URLConnection lUrlCon;
        PrintWriter itsOut;
        String lResultId = null;

        // the counter is advanced inside the loop: by 3 on success, by 1 per retry
        for (int k = 0; k < 3; ) {
            URL lQuikfoldURL = new URL(query());
            lUrlCon = lQuikfoldURL.openConnection();
            lUrlCon.setDoOutput(true);
            itsOut = new PrintWriter(lUrlCon.getOutputStream());
            itsOut.println(queryParam());
            itsOut.close();

            lReader = new BufferedReader(new InputStreamReader(lUrlCon.getInputStream()));
            try {
                lResultId = parseId(lReader);
                // An empty id counts as a failure and goes to the retry handling.
                if (lResultId.length() == 0)
				    throw new FormatException("Request ID Can't be Generated");
				k += 3;
			} catch (FormatException ex) {
				// After the first failure itsVerify is regenerated; after the second it is set to
				// a fixed value; then the request is retried.
				if (k == 0) {
					itsVerify = BeaconFolder.initVerifyToken();
					k++;
				} else if (k == 1) {
					itsVerify = "ySGf0YBx304AAGuw3SAAAAAA";
					k++;
				} else {
					k++;
					lReader.close();
					throw ex;
				}
			}
            lReader.close();
        }
        return lResultId;
    }

    /**
     * parse the identification from quikfold result page
     * @param aReader reader to access the result from stream
     */
    private String parseId(BufferedReader aReader) throws IOException {
        BufferedReader lResultReader = aReader;
        String lTmpStr;
		String lFolderId = "";
		String lSessionId = "";
		// Reading stops at end of stream or when the thread is interrupted.
		while (((lTmpStr = lResultReader.readLine()) != null) && !Thread.currentThread().isInterrupted()) {
			if(lFolderId.length() == 0) {
				// Only the first line containing "folding" is used. The id is the token after
				// "on"; if there is no "on", the result is empty. The line must have a token after
				// "on", or nextToken throws.
				if(lTmpStr.indexOf("folding") != -1) {
					StringTokenizer st = new StringTokenizer(lTmpStr);
					while(st.hasMoreTokens()) {
						if(st.nextToken().equals("on"))
							return st.nextToken();
					}
					return lFolderId;
				}
			}
        }
        return lFolderId;
    }

    /**
     * loads the secondary structure in rnaml format
     * @throws UnknownHostException exception if no internet connection available
     * @throws IOException exception for io
     */
    private void loadRNAMLFormat(String aFolderId) throws com.braderen.common.tempstruct.exception.InvalidRNAMLFileException, UnknownHostException, IOException, Exception {
        URLConnection itsUrlCon;
        // This POST goes to the base address itself, without the CGI path used by query().
        String lQueryUrl = itsServerAddress;
        URL lUrl = new URL(lQueryUrl);
        itsUrlCon = lUrl.openConnection();

        // send the data to the server
        itsUrlCon.setDoOutput(true);
        PrintWriter lOut = new PrintWriter(itsUrlCon.getOutputStream());
        lOut.print(queryParam());
        lOut.close();
        Debug.println("URL "+lUrl.toString());
        // read the server response
        InputStream lResultPane = itsUrlCon.getInputStream();
        if ((lResultPane != null) && !Thread.currentThread().isInterrupted()) {
            InputStream lStream = lResultPane;
            // The formatter parses the response stream into a fresh TemplateStruct, which replaces
            // the current result.
            RnamlParser lFormatter = new RnamlParser();
            itsTempSecStructResult = lFormatter.parse(lStream);
            // Range, sequence number and concentrations come from the search parameters, not from
            // the server response.
            itsTempSecStructResult.setRangeFrom(itsTemplateStructParam.getRangeFrom());
            itsTempSecStructResult.setRangeTo(itsTemplateStructParam.getRangeTo());
		    itsTempSecStructResult.setSeqNo(itsSeqNo);
		    itsTempSecStructResult.setMonoConc(itsTemplateStructParam.getNaConc());
		    itsTempSecStructResult.setMgConc(itsTemplateStructParam.getMgConc());
			// In modes 99 and 102 the MLPA folding temperature is stored instead of the standard
			// one.
			if(( PApplication.CURRENT_MODE==99) || (PApplication.CURRENT_MODE==102)   )
		        itsTempSecStructResult.setFoldingTemperature(itsTemplateStructParam.getFoldingTemperatureForMLPA());
		    else
		         itsTempSecStructResult.setFoldingTemperature(itsTemplateStructParam.getFoldingTemperature());

		    // The stored text output is always empty here.
		    itsTempSecStructResult.setTextOutput(new BigString());
			// The success key must be set before save(), which checks it.
			itsDownLoadMsgKey = "SEC_STRUCT_SEARCH_SUCCESS";
			itsDownLoadMsg = "SEC_STRUCT_SEARCH_SUCCESS";
            save();
        }
     }

    /**
     * loads the secondary structure result in text format
     * @param aFolderId folderid from the quikfold server
     */
	private void loadTextFormat(String aFolderId) throws IOException, UnknownHostException {
		String lQueryUrl = itsServerAddress
					+ TemplateStructBundle.getValue("QUERY_EXTENSION") + aFolderId
					+ TemplateStructBundle.getValue("TEXT_FILE_EXTENSION");
	}

    /**
     * returns the query paramaters to be sent to the server
     *
     * @return the paramteres to be sent to the server
     */
    private String queryParam() {
		StringBuffer lParam = new StringBuffer();
		lParam.append(itsQueryParam);
		// The search and output types are always sent as 0; the sequence is appended unchanged
		// after the base parameters.
		lParam.append("&SEARCHTYPE=" + 0 + "&OUTPUTTYPE=" + 0
			+ "&SEQUENCE=" + itsInputSequence);
        return lParam.toString();
    }

    /**
     * Constructs reader for specified url address
     *
     * @param aUrl url address for which reader need to constuct
     *
     * @throws IOException exception for io
     * @throws UnknownHostException exception when the host is not in internet connection
     */
    private BufferedReader createReader(String aUrl) throws IOException, UnknownHostException {
        BufferedReader lBufReader;
        URL lTextUrl = new URL(aUrl);
        lBufReader = new BufferedReader(new InputStreamReader(lTextUrl.openStream()));
        return lBufReader;
    }

    /**
     * load the text output from the server with the result descripion
     * @param aResultId result id
     * @return text format output
     * @throws IOException exception for io
     * @throws UnknownHostException exception if no internet connection
     */
    private BigString loadTextOutput(String aResultId) throws IOException, UnknownHostException {
        BufferedReader lBufReader = createReader(itsServerAddress + TemplateStructBundle.getValue("QUERY_EXTENSION") + aResultId + TemplateStructBundle.getValue("TEXT_FILE_EXTENSION"));
        BigString lTextBuffer = new BigString();
        String lTempStr = "";
        String lLineSeparator = System.getProperty("line.separator");

        // Every line gets the platform line separator, so stored text matches the local
        // convention.
        while ((lTempStr = lBufReader.readLine()) != null && !Thread.currentThread().isInterrupted() && lTempStr != null) {
            lTextBuffer.add(lTempStr + lLineSeparator);
        }
        return lTextBuffer;
    }

    /**
     * saves the result to db
     */
    public void save() {
        // Saves only after a successful structure search, with a non-null result, on an
        // uninterrupted thread.
        if (itsDownLoadMsgKey.equals("SEC_STRUCT_SEARCH_SUCCESS") && !Thread.currentThread().isInterrupted() && itsTempSecStructResult != null) {

            try {
                ArrayList lOligoArrylst = new ArrayList();
                lOligoArrylst.add(itsTempSecStructResult);
                // The module takes a list; here it always holds just the one result, stored under
                // this sequence number.
                DBModuleFactory.getTemplateStructModule().add(lOligoArrylst, itsSeqNo);
            } catch (Exception e) {
                // Database errors are printed and swallowed, so load still reports the search as
                // successful.
                e.printStackTrace();
            }
        }
    }

    /**
     * method to update the secondary structure search status
     */
    public void updateStatus(TableModel aModel, int aRow) {
        // Only a completed download updates the table cell and the stored search status.
        if (itsDownLoadMsgKey.equals("FILE_DL_SUCCESS") && !Thread.currentThread().isInterrupted()) {
            try {
                String lPending = IAppParameters.SEARCH_STATUS[3];
                String lCompleted = IAppParameters.SEARCH_STATUS[2];
                // Index 2 of SEARCH_STATUS is the value written as completed, both in the table
                // and in the database.
                aModel.setValueAt(lCompleted, aRow, GUIConstants.TEMPLATE_COLUMN_INDEX);
                PApplication.itsSeqModule.updateSearchStatus(itsSeqNo, "SECSTRUCTSTATUS", lCompleted);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * walks through the given byte array without printing anything
     * @param accession bytes of the accession
     */
    private void printArray(byte[] accession) {
        for (int i = 0; i < accession.length; i++) {
        }
    }
}
