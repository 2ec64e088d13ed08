/*
 * Submits one sequence to a remote server, fetches the structure file the server produces for it,
 * and stores the parsed TemplateStruct. load drives the work: getResultId posts the query
 * parameters plus the sequence to the address from query() and scans the reply for a job id.
 * loadRNAMLFormat then downloads that id's file, fills itsTempSecStructResult and calls save.
 * itsDownLoadMsg and itsDownLoadMsgKey are shared state that each step overwrites. save acts only
 * on SEC_STRUCT_SEARCH_SUCCESS and updateStatus only on FILE_DL_SUCCESS, so save must run before
 * load sets its final key and updateStatus after. Every stage checks the thread's interrupt flag
 * and stops early.
 */
package com.braderen.oligoproject.tempstruct.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.tempstruct.control.c;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.common.tempstruct.exception.a;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.tempstruct.TemplateStructBundle;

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

public class QuikfoldQuery extends AccessQuery {
  private TemplateStructParameter itsTemplateStructParam;

  /**
   * Starts as an empty TemplateStruct, is replaced by the downloaded structure, and is null after
   * clearResult.
   */
  private TemplateStruct itsTempSecStructResult;
  private String itsInputSequence;
  private int itsSeqNo;
  private String itsAccessionNo="";

  /**
   * The TemplateStructParameter supplies both the query string handed to the superclass and,
   * later, the range stamped onto the result.
   */
  public QuikfoldQuery( String sequenceParam, int seqNoParam,
			TemplateStructParameter tempStructParamParam,
			String accessionNo )
  {
    super(TemplateStructBundle.getValue("QUIKFOLD_SERVER_BASE_ADDRESS"),
	  tempStructParamParam.getParam(), "", "FILE_DL_NOT_START", "FILE_DL_NOT_START");
    itsInputSequence = sequenceParam;
    itsAccessionNo = accessionNo;
    itsTemplateStructParam = tempStructParamParam;
    itsTempSecStructResult = new TemplateStruct();
    itsSeqNo = seqNoParam;
  }

  public int getSeqNo() {
    return itsSeqNo;
  }

  /**
   * After this, result() returns null and save does nothing.
   */
  public void clearResult() {
    itsTempSecStructResult.setTextOutput( new BigString() );
    itsTempSecStructResult = null;
  }

  public void setAccessionNo( String accessionNo )
  {
    itsAccessionNo = accessionNo;
    return;
  }

  public String getAccessionNo()
  {
    String accessionNo = itsAccessionNo;
    return accessionNo;
  }

  public Object result() {
    return itsTempSecStructResult;
  }

  /**
   * Builds the URL that getResultId posts to: itsServerAddress followed by the CGI_NAME bundle
   * value.
   */
  public String query() {
    StringBuffer sb   = new StringBuffer();
    sb.append(itsServerAddress + TemplateStructBundle.getValue("CGI_NAME"));
    return sb.toString();

  }

  /**
   * The reader passed in is only closed in the finally block; the data arrives over the
   * connections opened by getResultId and loadRNAMLFormat. Every exception becomes a message pair
   * rather than being thrown.
   */
  public void load( BufferedReader br )
  {
    itsDownLoadMsg = itsAccessionNo + " - " + "FILE_DL_NOT_START";
    itsDownLoadMsgKey = "FILE_DL_NOT_START";
    // An interrupt here or between stages leaves the message at FILE_DL_NOT_START or at whatever
    // the last stage set.
    if ( Thread.currentThread().isInterrupted() ) return;

    try {
      String resultID = getResultId();
      if ( Thread.currentThread().isInterrupted() ) return;
      if( resultID != null && resultID.length() > 0 )
	{
	  this.loadRNAMLFormat( resultID );
	  if ( Thread.currentThread().isInterrupted() ) return;
	  // This overwrites the SEC_STRUCT_SEARCH_SUCCESS key that loadRNAMLFormat set before saving,
	  // so updateStatus sees FILE_DL_SUCCESS. The key becomes FILE_DL_SUCCESS even when
	  // loadRNAMLFormat got no stream and saved nothing.
	  itsDownLoadMsgKey = "FILE_DL_SUCCESS";
	  itsDownLoadMsg = "FILE_DL_SUCCESS";
        }
      else
	{
	  // An empty or null id is reported as IO_EXCEPTION.
	  itsDownLoadMsg = itsAccessionNo + " - " + "IO_EXCEPTION" + "\n";
	  itsDownLoadMsgKey = "IO_EXCEPTION";
	}
    }
    catch ( a rnameInvalidFormatException) {
      rnameInvalidFormatException.printStackTrace();
      itsDownLoadMsg = itsAccessionNo + " - " + MSGBundle.getValue("TEMPLATE_INVALIDFORMT") + "\n";
      itsDownLoadMsgKey = "FILE_INV_FORMAT";
    } catch ( UnknownHostException unknownHostException ) {
      itsDownLoadMsg = QueryBundle.getValue("USER_OFFLINE");
      itsDownLoadMsgKey = "USER_OFFLINE";
    } catch ( IOException iOException ) {
      itsDownLoadMsg = QueryBundle.getValue("IO_EXCEPTION");
      itsDownLoadMsgKey = "IO_EXCEPTION";
    }
    catch ( Exception exception ) {
      itsDownLoadMsg = QueryBundle.getValue("IO_EXCEPTION");
      itsDownLoadMsgKey = "IO_EXCEPTION";
    } finally
      {
	try { br.close(); }
	catch ( Exception exception ) {}
      }
  }

  private String getResultId() throws IOException, Exception
  {
    // The body must be written and the writer closed before getInputStream, which sends the
    // request and reads the reply. setDoOutput(true) is needed to get an output stream at all.
    URL urlObject = new URL(query());
    URLConnection urlConnect = urlObject.openConnection();
    urlConnect.setDoOutput(true);
    PrintWriter outputWriter =
      new PrintWriter(urlConnect.getOutputStream());
    String queryParams = queryParam();
    outputWriter.println(queryParams);
    outputWriter.close();
    // create a reader
    BufferedReader fhtReader =
      new BufferedReader(new InputStreamReader(
	urlConnect.getInputStream()));
    String resultID = parseId(fhtReader);

    fhtReader.close();
    return resultID;
  }

  /**
   * Given the line "Started folding on 4711 now", this returns "4711". Only the first line
   * containing "folding" is tokenized; if that line has no "on" the result is "". An interrupt
   * during reading also returns what has been found so far.
   */
  private String parseId(BufferedReader fhtReader)
    throws IOException
  {
    // parse: the id is the token after "on" on the first line mentioning "folding"
    String input = "";
    String resultID = "";
    while ((input = fhtReader.readLine()) != null) {
      if ( Thread.currentThread().isInterrupted() ) return resultID;
      int folding = input.indexOf("folding");
      if (resultID.length() == 0 && folding != -1) {
	StringTokenizer tokens = new StringTokenizer(input);
	while (tokens.hasMoreTokens()) {
	  String word = tokens.nextToken();
	  if (word.equals("on")) {
	    return tokens.nextToken();
	  }
	}
	return resultID;
      }
    }
    return resultID;
  }

  private void loadRNAMLFormat( String resultID )
    throws a, UnknownHostException, IOException, Exception
  {
    // The download address is itsServerAddress, then QUERY_EXTENSION, the id such as "4711", then
    // RNAML_FILE_EXTENSION.
    String urlStr =
      itsServerAddress
      + TemplateStructBundle.getValue("QUERY_EXTENSION")
      + resultID
      + TemplateStructBundle.getValue("RNAML_FILE_EXTENSION");

    InputStream in = new URL(urlStr).openStream();
    if ( in != null && !Thread.currentThread().isInterrupted() )
      {
	// The value returned by xmlEncoder.a(in) replaces the constructor's placeholder. It then
	// receives the requested range, this query's sequence number and an empty text output.
	c xmlEncoder = new com.braderen.common.tempstruct.control.a();
	itsTempSecStructResult = xmlEncoder.a( in );

	itsTempSecStructResult.setRangeFrom( itsTemplateStructParam.getRangeFrom() );
	itsTempSecStructResult.setRangeTo( itsTemplateStructParam.getRangeTo() );
	itsTempSecStructResult.setSeqNo( itsSeqNo );
	itsTempSecStructResult.setTextOutput( new BigString() );
	// The key is set before save because save acts only on SEC_STRUCT_SEARCH_SUCCESS.
	itsDownLoadMsgKey = "SEC_STRUCT_SEARCH_SUCCESS";
	itsDownLoadMsg = "SEC_STRUCT_SEARCH_SUCCESS";
	this.save();
      }
  }

  private void loadTextFormat( String resultID )
    throws IOException, UnknownHostException
  {
    String urlStr =
      itsServerAddress
      + TemplateStructBundle.getValue("QUERY_EXTENSION")
      + resultID
      + TemplateStructBundle.getValue("TEXT_FILE_EXTENSION");

  }

  /**
   * Appends the sequence to the parameter string; for example, "X=1" and "ACGU" give
   * "X=1&SEQUENCE=ACGU".
   */
  private String queryParam() {
    StringBuffer sb   = new StringBuffer();

    sb.append(itsQueryParam);
    sb.append("&SEQUENCE=" + itsInputSequence);
    return sb.toString();
  }

  private BufferedReader createReader( String address )
    throws IOException, UnknownHostException
  {
    URL secStructUrl = new URL(address);
    BufferedReader textInReader =
      new BufferedReader(
      new InputStreamReader(secStructUrl.openStream()));
    return textInReader;
  }

  private BigString loadTextOutput( String resultID )
    throws IOException, UnknownHostException
  {
    BufferedReader textInReader = createReader(
	itsServerAddress
      + TemplateStructBundle.getValue("QUERY_EXTENSION")
      + resultID
      + TemplateStructBundle.getValue("TEXT_FILE_EXTENSION") );

    BigString secStructTextOutput = new BigString();
    String secStructStr = "";

    String lineSeparator = System.getProperty("line.separator");
    while ((secStructStr = textInReader.readLine()) != null
           && !Thread.currentThread().isInterrupted())
      {
        if( secStructStr != null ) {
          secStructTextOutput.add( secStructStr + lineSeparator );
        }
      }
    return secStructTextOutput;
  }

  /**
   * Saves only after a successful parse, in an uninterrupted thread, with a non-null result. The
   * single struct is wrapped in a list and added under itsSeqNo; failures are printed, not
   * rethrown.
   */
  public void save() {

    if ( itsDownLoadMsgKey.equals("SEC_STRUCT_SEARCH_SUCCESS") &&
             ! Thread.currentThread().isInterrupted() && itsTempSecStructResult != null ) {
      try {
          ArrayList resultList = new ArrayList();
          resultList.add( itsTempSecStructResult );
          DBModuleFactory.getTemplateStructModule().add( resultList, itsSeqNo );
      }
      catch ( Exception exception ) {
        exception.printStackTrace();
      }
    }
  }

  /**
   * Runs only after load ended with FILE_DL_SUCCESS. It writes the status into row sequenceNumber
   * of the template column and stores the same key for itsSeqNo under SECSTRUCTSTATUS.
   * sequenceNumber is a table row index and need not equal itsSeqNo.
   */
  public void updateStatus( TableModel tableModel, int sequenceNumber ) {
    if ( itsDownLoadMsgKey.equals("FILE_DL_SUCCESS") &&
            ! Thread.currentThread().isInterrupted() )  {
      try {
        String statusKey = IAppParameters.SEARCH_STATUS[3];
        statusKey = IAppParameters.SEARCH_STATUS[2];
        tableModel.setValueAt(statusKey,sequenceNumber,GUIConstants.TEMPLATE_COLUMN_INDEX);
        PApplication.itsSeqModule.updateSearchStatus(itsSeqNo,
						     "SECSTRUCTSTATUS", statusKey);
      }
      catch ( Exception exception ) {
        exception.printStackTrace();
      }
    }
  }

  private void printArray( byte[] caArrayParam ) {
    for ( int count = 0; count < caArrayParam.length; count++ ) {

    }
  }
}
