/*
 * Downloads one SNP record for an assay id and stores it as a sequence, tracking progress in the
 * inherited itsDownLoadMsg and itsDownLoadMsgKey fields. A caller first takes the address from
 * query(), then passes the opened response to load(), which parses it into itsResult and sets the
 * status key. Finally it calls save(), which stores the result only when that key is
 * FILE_DL_SUCCESS. The constructor that is used decides whether load takes the ss branch (parser
 * b) or the rs branch (parser c).
 */
package com.braderen.oligoproject.snp.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.control.b;
import com.braderen.common.snp.control.c;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

public class SnpAccessQuery extends AccessQuery {
	/**
	 * Set only in the rs branch of load, from the parser's a(), and then added to itsResult as
	 * features.
	 */
	List itsMutationList;
	private int itsSeqMode;
	private String itsAssayId;
	private NSequence itsResult;	
	/**
	 * Read only by load to pick the parser; it stays true unless the second constructor ran.
	 */
	private boolean isSSIdSequence = true;

	public SnpAccessQuery(String assayId, int seqMode) {
		super(QueryBundle.getValue("SNP_QUERY_ADDRESS"),//$NON-NLS-1$
				"",//$NON-NLS-1$
				"",//$NON-NLS-1$
				assayId + "-" + "FILE_DL_NOT_START",//$NON-NLS-1$ //$NON-NLS-2$
				"FILE_DL_NOT_START");//$NON-NLS-1$
		itsAssayId = assayId.trim();
		itsSeqMode = seqMode;

	}
	
	/**
	 * This constructor sets isSSIdSequence to false, so load uses the rs branch and the accession
	 * gets the "rs" prefix.
	 */
	public SnpAccessQuery(String assayId, int seqMode, boolean isRsId){
		super(QueryBundle.getValue("RS_ID_QUERY_ADDRESS"),//$NON-NLS-1$
				"rs=",//$NON-NLS-1$
				"",//$NON-NLS-1$
				assayId + "-" + "FILE_DL_NOT_START",//$NON-NLS-1$ //$NON-NLS-2$
				"FILE_DL_NOT_START");//$NON-NLS-1$
		itsAssayId = assayId.trim();
		itsSeqMode = seqMode;
		isSSIdSequence = false;
	}
	

	public void clearResult() {
		itsResult.setBases(new BigString());
		itsResult = null;
	}

	public Object result() {
		return itsResult;
	}

	public String toString() {
		return itsAssayId;
	}

	/**
	 * The address is followed directly by the trimmed id; an assay id of " 42 " gives the server
	 * address plus "42".
	 */
	public String query() {
		StringBuffer ssaQuery = new StringBuffer();
		ssaQuery.append(itsServerAddress);
		ssaQuery.append(itsAssayId);
		return ssaQuery.toString();
	}

	public void save() {
		// Only a load that set the success key, and left a result, reaches the database; after
		// storing, clearResult empties the bases and drops the reference.
		if (itsDownLoadMsgKey.equals("FILE_DL_SUCCESS")) {//$NON-NLS-1$
			if (itsResult != null) {
				try {
					// add to database
					PApplication.itsSeqModule.addSequence(itsResult);
					clearResult();
				} catch (java.lang.Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void load(BufferedReader httpLink) {

		// The status is reset before parsing, so a call that parses nothing reports not-started
		// rather than an earlier outcome.
		itsDownLoadMsg = itsAssayId + "- "+ "FILE_DL_NOT_START";//$NON-NLS-1$ 
		itsDownLoadMsgKey = "FILE_DL_NOT_START"; //$NON-NLS-1$

		// On an interrupted thread nothing is parsed and the not-started status from above stands.
		if (!Thread.currentThread().isInterrupted()) {
			
			if(isSSIdSequence){				
				b ssParser = new b(httpLink);
				try {
					itsResult = ssParser.a(itsSeqMode);
					itsResult.setAccNo("ss" + itsAssayId);
					itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_SUCCESS";//$NON-NLS-1$ 
					itsDownLoadMsgKey = "FILE_DL_SUCCESS";//$NON-NLS-1$					
				} catch (com.braderen.common.general.exception.b e) {
					itsDownLoadMsg = itsAssayId + "- " + QueryBundle.getValue("SNPFILE_INV_FORMAT");//$NON-NLS-1$
					itsDownLoadMsgKey = "FILE_INV_FORMAT";//$NON-NLS-1$
				} catch (java.io.IOException e) {
					e.printStackTrace();
					itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_NOT_START";//$NON-NLS-1$
					itsDownLoadMsgKey = "FILE_DL_NOT_START";//$NON-NLS-1$
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally{
					try {
						httpLink.close();
					} catch (IOException ex1) {
						ex1.printStackTrace();
					}
				}
			}else{
				c rsParser = new c();
				try {
					rsParser.a(httpLink);
					// A do_ value of 2 is reported as an invalid format and no result is built.
					if(rsParser.do_ == 2){
						itsDownLoadMsg = itsAssayId + "- " + QueryBundle.getValue("SNPFILE_INV_FORMAT");//$NON-NLS-1$
						itsDownLoadMsgKey = "FILE_INV_FORMAT";//$NON-NLS-1$
					}else{
						itsResult = new NSequence();
						itsResult.setAccNo("rs" + itsAssayId);
						itsResult.setDefinition(rsParser.if_());
						itsResult.setGINo(0);
						itsResult.setOriginalFormat(6);
						itsResult.setSource(8);
						itsResult.setSeqMode(itsSeqMode);
						// The sequence bases come from the parser's do_() method and the
						// definition from if_(); the accession is the id prefixed with "rs", for
						// example "rs42".
						itsResult.setBases(new BigString(rsParser.do_()));
						itsMutationList = rsParser.a();
						
						itsResult.addFeatures(itsMutationList); 						
						
						itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_SUCCESS";//$NON-NLS-1$
						itsDownLoadMsgKey = "FILE_DL_SUCCESS";//$NON-NLS-1$						
					}					
				}catch (Exception e) {
					itsDownLoadMsg = itsAssayId + "- " + QueryBundle.getValue("SNPFILE_INV_FORMAT");//$NON-NLS-1$
					itsDownLoadMsgKey = "FILE_INV_FORMAT";//$NON-NLS-1$
					e.printStackTrace();
				}
				finally{
					try {
						httpLink.close();
					} catch (IOException ex1) {
						ex1.printStackTrace();
					}
				}				
			}
		}
	}

}
