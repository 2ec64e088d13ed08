package com.braderen.oligoproject.sequence.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.FormatException;
import com.braderen.common.general.exception.SequenceNotVerifiedException;
import com.braderen.common.sequence.control.a;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

/**
 * <b>GBAccessQuery</b> loads a Genbank sequence by its accession number.
 * The downloaded sequences are verified with the given verifier and the first
 * one is kept as the result, which can be retrieved by calling result() and
 * added to the sequence module by save().
 */

public class GBAccessQuery extends AccessQuery
{
	/**
	 * Accession number of the sequence to be downloaded
	 */

	private	String 		itsAccessionNo;

	
	/**
	 * Result of the query in the form of the <b>NSequence</b> data object
	 */ 
	 
	private NSequence 	itsResult;
	
	
	/**
	 * The verifier object for the sequences being downloaded
	 */ 
	 
	private AbstractVerifier itsVerifier;


	public GBAccessQuery(String	_strAccNo, AbstractVerifier	_oVerify)
	{
		// The initial message pairs the accession number with the not-started key, so a query that
		// never loads still reports a status.
		super(
				QueryBundle.getValue("GB_QUERY_ADDRESS"),	
				QueryBundle.getValue("GB_QUERY_PARAM"),	
				"",	
				_strAccNo + "-" + "FILE_DL_NOT_START",
				"FILE_DL_NOT_START"
			 );
		itsVerifier 	= _oVerify;
		itsAccessionNo 	= _strAccNo;
	}
	
	/**
	 * This must not be called when no result is held, because itsResult is dereferenced without a
	 * check. The bases are emptied before the reference is dropped.
	 */
	public void clearResult()
	{
		itsResult.setBases(new BigString());
		itsResult = null;
	}


	/**
	 * Sets the accession number of the sequence to be downloaded
	 * 
	 * @param	_strAccNo	The accession number as a string
	 */
	 		
	public void setAccessionNo(String _strAccNo)
	{
		itsAccessionNo = _strAccNo;
	}
	
	
	/**
	 * Retrieves the accession number of the sequence to be downloaded
	 * 
	 * @return	The accession number as a string
	 */
		
	public String getAccessionNo()
	{
		return itsAccessionNo;
	}
	
	
	/**
	 * Gets the result of the query in the form of the <b>NSequence</b>
	 * data object
	 * 
	 * @return		Object which contains the result of the query;
	 * 				typecasting need to be done to the <b>NSequence</b>
	 * 				data object
	 */ 
	 
	public Object result()
	{
		return itsResult;
	}
	
	public String toString()
	{
		return itsAccessionNo;
	}
	
	/**
	 * Returns the http query which needs to be run on the server
	 * 
	 * @return	HTTP query to be run
	 */
			

	public String query()
	{
		StringBuffer sbQuery = new StringBuffer();
		
		sbQuery.append(itsServerAddress);
		sbQuery.append(itsQueryParam);
		sbQuery.append(itsAccessionNo);
		
		return sbQuery.toString();
	}

	
	/**
	 * Parses the sequences from the server response, verifies each of
	 * them and keeps the first one as the result. The download message
	 * and its key are set according to the outcome, and the reader is
	 * closed afterwards.
	 * 
	 * @param	_oReader	Reader attached to the response of the query
	 */ 

	public void load(BufferedReader _oReader)
	{
		// The status is reset on every load, so a failed reload does not leave an earlier success
		// in place.
		itsDownLoadMsg = itsAccessionNo + "- " + "FILE_DL_NOT_START";
		itsDownLoadMsgKey = "FILE_DL_NOT_START";

		// An interrupted thread skips parsing altogether, and the reader is then not closed here.
		if(!Thread.currentThread().isInterrupted())
		{
			a oParser  = new a(_oReader);

			try
			{
				List vSequences = oParser.if_(1);
				
				for (int i=0;i<vSequences.size();i++)
				{
					((NSequence)vSequences.get(i)).getAccNo();
					// One failing sequence aborts the whole response, even if it comes after the
					// first sequence, and the verifier's message and key become the status.
					if(!itsVerifier.verify((NSequence)vSequences.get(i)))
					{
						throw new SequenceNotVerifiedException(
								itsVerifier.getErrorMsg(),
								itsVerifier.getErrorKey());
					}
				}
				// An empty response leaves the not-started status and no result.
				if(!vSequences.isEmpty())
				{
					// Only the first verified sequence is kept, and any others are discarded.
					itsResult = (NSequence)vSequences.get(0);
					itsDownLoadMsg = itsAccessionNo + "- " + "FILE_DL_SUCCESS";
					itsDownLoadMsgKey = "FILE_DL_SUCCESS";
				}
			}
			catch (FormatException _oEx)
			{
				itsDownLoadMsg = itsAccessionNo + "- " + 
					QueryBundle.getValue("FILE_INV_FORMAT");
				itsDownLoadMsgKey = "FILE_INV_FORMAT";
			}
 			catch(SequenceNotVerifiedException _oEx)
			{
				itsDownLoadMsg = getAccessionNo() +"- "+_oEx.getExceptionMsg();
				itsDownLoadMsgKey = _oEx.getExceptionKey();
			}
			catch(IOException _oEx)
			{
				_oEx.printStackTrace();
				itsDownLoadMsg =  itsAccessionNo + "- " + "FILE_DL_NOT_START";
				itsDownLoadMsgKey = "FILE_DL_NOT_START";
			}
		
			finally
			{
				try
				{
					_oReader.close();
				}
				catch(IOException _oEx)
				{
					_oEx.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Inserts the the newly download sequence object to the dataset
	 */ 
	
	public void save()
	{
		// Only a successful load with a result still present is added. After adding, clearResult
		// empties its bases, so a second save call does nothing.
		if(itsDownLoadMsgKey.equals("FILE_DL_SUCCESS") && itsResult!=null)
		{
			try
			{
				PApplication.itsSeqModule.addSequence(itsResult);
				clearResult();
			}
			catch (Exception _oEx)
			{
				_oEx.printStackTrace();
			}
		}
	}
}
