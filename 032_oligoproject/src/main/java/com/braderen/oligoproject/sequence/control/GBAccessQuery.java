/*
 * Downloads one accession and turns the reply into a sequence. query() joins the server address,
 * the query parameter and the accession number into the request. load() parses the reply, runs the
 * verifier on each parsed sequence and keeps the first one as the result. It records the outcome
 * as a message and key pair, and falls back once to a second query parameter. save() hands a
 * successful result to the application's sequence module and then clears it.
 */
package com.braderen.oligoproject.sequence.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.a;
import com.braderen.common.sequence.control.b;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

public class GBAccessQuery extends AccessQuery{

	/**
	 * Verifier applied to every downloaded sequence.
	 */
	private AbstractVerifier itsVerifier;
	
	/**
	 * Accession number to query.
	 */
	private String itsAccessionNo;
	
	/**
	 * Downloaded sequence.
	 */
	private NSequence itsResult;
	
	/**
	 * Sequence mode passed to the sequence reader.
	 */
	private int itsSequenceMode;
	
	/**
	 * Whether the alternative query parameter has already been tried.
	 */
	private boolean isSecondURLChecked = false;
	
	/**
	 * 
	 * @param itsAccessionNo
	 * @param verifier
	 * @param paramSequenceMode
	 */
	public GBAccessQuery(final String itsAccessionNo,
			                  AbstractVerifier verifier, int paramSequenceMode) {
		super(QueryBundle.getValue("GB_QUERY_ADDRESS"),
			  QueryBundle.getValue("GB_QUERY_PARAM"), "", itsAccessionNo + "-" 
			    + "FILE_DL_NOT_START", "FILE_DL_NOT_START");
		itsVerifier = verifier;
		this.itsAccessionNo = itsAccessionNo;
		itsSequenceMode = paramSequenceMode;
	}
	
	
	@Override
	public void clearResult() {
		// Requires a held result; calling it when itsResult is null throws a NullPointerException.
		itsResult.setBases(new BigString());
		itsResult = null;
	}

	/**
	 * Sets the accession number.
	 * @param itsAccessionNo
	 */
	public void setAccessionNo(String itsAccessionNo){
		this.itsAccessionNo = itsAccessionNo;
	}

	/**
	 * Gets the accession number.
	 * @return accession number
	 */
	public String getAccessionNo(){
		return itsAccessionNo;
	}


	@Override
	public Object result() {
		return itsResult;
	}//end method result()

	@Override
	public String toString() {
		return itsAccessionNo;
	}//end method toString()
	
	
	@Override
	public String query() {
		// Parts are joined with no separator. For accession X12345 the request is the server
		// address, then the parameter, then X12345.
		StringBuffer buffer = new StringBuffer();
		buffer.append(itsServerAddress);
		buffer.append(itsQueryParam);
		buffer.append(itsAccessionNo);
		return buffer.toString();
	}//end method query()

	
	
	@Override
	public void load(BufferedReader in) {
		
		// Resets the status first, so a parse that yields no sequences still reports not-started.
		itsDownLoadMsg = itsAccessionNo + "- " + "FILE_DL_NOT_START";
		itsDownLoadMsgKey = "FILE_DL_NOT_START";
		// On an interrupted thread nothing is read and the status stays not-started.
		if (!Thread.currentThread().isInterrupted()) {
			b gbReader 
			= new b(in);
			try {
				List<NSequence> seqList 
				= gbReader.a(1, itsSequenceMode);
				for (int i = 0; i < seqList.size(); i++) {
					/*
					 * Every sequence must pass the verifier.
					 */
					seqList.get(i).getAccNo();
					// One rejected sequence aborts the whole load. The verifier's message and key
					// are copied into the status below.
					if(!itsVerifier.verify(seqList.get(i)))
						throw new a(
								itsVerifier.getErrorMsg(),
								itsVerifier.getErrorKey());
				}
				if (!seqList.isEmpty()) {
					// Only the first sequence is kept, even when several pass verification.
					itsResult = seqList.get(0);
					itsDownLoadMsg = itsAccessionNo + "- "
							+ "FILE_DL_SUCCESS";
					itsDownLoadMsgKey = "FILE_DL_SUCCESS";
				}

			} catch (com.braderen.common.general.exception.b e) {
				itsDownLoadMsg = itsAccessionNo + "- "
						+ QueryBundle.getValue("FILE_INV_FORMAT");
				itsDownLoadMsgKey = "FILE_INV_FORMAT";
				// The flag is never cleared. This limits the fallback to one retry for the life of
				// this object and stops the recursion.
				if (!isSecondURLChecked) {//second url not checked
					isSecondURLChecked = true;
					try {
						// Changing itsQueryParam makes query() build the alternative request used
						// by the recursive load.
						itsQueryParam = QueryBundle.getValue("GB_QUERY_PARAM1");
						URL url = new URL(query());
						in =  new BufferedReader(new InputStreamReader(url.openStream()));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					load(in);
				}
				
			} catch (a e) {
				itsDownLoadMsg = getAccessionNo() + "- "
						+ e.a();
				itsDownLoadMsgKey = e.if_();
			} catch (IOException e) {
				e.printStackTrace();
				itsDownLoadMsg = itsAccessionNo + "- "
						+ "FILE_DL_NOT_START";
				itsDownLoadMsgKey = "FILE_DL_NOT_START";
			} finally {
				try {
					// Closes whatever reader `in` points to by now, which after a retry is the
					// second stream.
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}//end method load(BufferedReader in)
	
	
	@Override
    public void save( ){		
		// Both conditions are needed: the key can read success from an earlier load after
		// clearResult has already nulled the result.
		if (itsDownLoadMsgKey.equals("FILE_DL_SUCCESS") && itsResult != null) {
			try {
				PApplication.itsSeqModule.addSequence(itsResult);
				clearResult();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}//end method save()

}
