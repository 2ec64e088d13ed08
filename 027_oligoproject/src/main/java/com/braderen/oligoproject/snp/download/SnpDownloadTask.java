package com.braderen.oligoproject.snp.download;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.sequence.data.SequenceAllele;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.snp.parser.SnpFileParser;
import com.braderen.common.snp.parser.SnpTextReader;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.search.RemoteQueryTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to handle download of SNP sequences.
 * Picks up the response of the remote query, parses it and
 * converts it into a sequence data object. "cleanUp()" hands
 * the data object to the sequence module.
 */
public class SnpDownloadTask extends RemoteQueryTask
{
	private boolean snpFormat;              /** Is it a SNP format file */
	private String snpId;                   /** Snp Id */
	private int flank;                      /** Flank size */
	private NSequence sequenceSet;       /** Parsed sequence data object */
	private List selected;

	/**
	 * Constructor
	 *
	 * @param pSnpId        Cluster Id
	 * @param pFlank        Flanking size
	 */
	public SnpDownloadTask(String pSnpId, int pFlank)
	{
		super(QueryBundle.getValue("SNP_QUERY_ADDRESS"),
					"",
					"",
					pSnpId + "-" + "FILE_DL_NOT_START",
					"FILE_DL_NOT_START");
		// The id is trimmed only after the superclass message has been built from the untrimmed
		// value.
		snpId = pSnpId.trim();
		flank = pFlank;
		snpFormat = true;
	}

	/**
	 * Constructor using the rs id query
	 *
	 * @param pSnpId        Cluster Id
	 * @param pFlank        Flanking size
	 */
	public SnpDownloadTask(String pSnpId, int pFlank, boolean pSnpFormat)
	{
		super(QueryBundle.getValue("RS_ID_QUERY_ADDRESS"),
					"rs=",
					"",
					pSnpId + "-" + "FILE_DL_NOT_START",
					"FILE_DL_NOT_START");
		snpId = pSnpId.trim();
		flank = pFlank;
		snpFormat = false;
	}

	/**
	 * Releases the parsed sequence data
	 */
	@Override
	public void execute()
	{
		BigString tx = new BigString();
		sequenceSet.setBases(tx);
	    sequenceSet = null;
	}

	@Override
	public Object fetchResult()
	{
		return sequenceSet;
	}

	@Override
	public String toString()
	{
		return snpId;
	}

	/**
	 * Overrides RemoteQueryTask:buildUrl()
	 *
	 * @return String to be used to construct the URL  to connect
     *             to remote machine.
	 */
	@Override
	public String buildUrl()
	{
		StringBuffer urlStr = new StringBuffer();
		// The id is appended directly to the configured address; in the rs constructor the "rs="
		// argument goes to the superclass, not into this string.
		urlStr.append(serverAddress);
		urlStr.append(snpId);
		return urlStr.toString();
	}

	/**
	 * Overrides RemoteQueryTask.cleanUp()
	 * Hands a successfully downloaded sequence to the sequence
	 * module and releases it.
	 */
	@Override
	public void cleanUp()
	{
		// hand the downloaded sequence to the sequence module
		if( downloadKey.equals("FILE_DL_SUCCESS") )
		{
			// A success key with no data can occur if parsing set the key but the object was later
			// released.
			if( sequenceSet != null )
			{
				// clean up the resource
				try
				{
					AbstractOligoApplication.itsSeqModule.addSequence(sequenceSet);
					// execute() empties the sequence and drops the reference, so it must run after
					// addSequence has taken the object; afterwards fetchResult returns null.
					execute();
				}
				catch(Exception pE)
				{
					pE.printStackTrace();
				}
			}
		}
	}

	/**
	 * Overrides RemoteQueryTask.parseResponse
	 *
	 * Implements response handling logic
	 */
	@Override
	public void parseResponse(BufferedReader pInput)
	{
		// Reset the status first so a failure in either branch never reports an earlier success.
		downloadMessage = snpId + "- " + "FILE_DL_NOT_START";
		downloadKey = "FILE_DL_NOT_START";
		// An interrupted thread leaves the key at FILE_DL_NOT_START and skips parsing, so cleanUp
		// hands nothing over.
		if( Thread.currentThread().isInterrupted() )	return;

		if( snpFormat )
		{
			SnpFileParser parser = new SnpFileParser(pInput);
			try
			{
				// start parsing
				sequenceSet = parser.parse(flank);

	        	// add snps
	        	List snps = sequenceSet.getSnpRecords();
	        	// convertSnps runs before the null/empty check, so a null record list from the
	        	// parser throws here and is caught by the generic handler below, leaving the key
	        	// at FILE_DL_NOT_START.
	        	List selectedSnps = convertSnps(snps);
	        	if( snps != null && !snps.isEmpty() )
	        	{
	        		sequenceSet.setSnps(selectedSnps);
	        		sequenceSet.setCategory("Selected");
	        	}

				// convert SNP data structure to snp table
				buildSnpRecords();

				sequenceSet.setAccNo("ss" + snpId);
				downloadMessage = snpId + "- " + "FILE_DL_SUCCESS";
				downloadKey = "FILE_DL_SUCCESS";
			}
			catch(InvalidFileException pIF)
			{
		    	///////////////////////////////////////////////////////////////////////////
				// parsing exception, assign error message and return
		    	///////////////////////////////////////////////////////////////////////////
				downloadMessage = snpId + "- " + QueryBundle.getValue("SNPFILE_INV_FORMAT");
				downloadKey = "FILE_INV_FORMAT";
			}
			catch(IOException pIO)
			{
		    	///////////////////////////////////////////////////////////////////////////
				// read exception, assign error message and return
		    	///////////////////////////////////////////////////////////////////////////
				pIO.printStackTrace();
				downloadMessage = snpId + "- " + "FILE_DL_NOT_START";
				downloadKey = "FILE_DL_NOT_START";
			}
			catch(Exception pE)
			{
				// Any other failure keeps the FILE_DL_NOT_START status set at the top, so cleanUp
				// ignores the partially built data.
				pE.printStackTrace();
			}
			finally
			{
				try
				{
					// Both branches close the reader here, whatever the outcome of parsing.
					pInput.close();
				}
				catch(IOException pIE)
				{
					pIE.printStackTrace();
				}
			}
		}
		else
		{
			SnpTextReader parser = new SnpTextReader();
			try
			{
				parser.read(pInput);
				// A status of 2 from the text reader is treated as an invalid format; any other
				// value is handled as a successful read.
				if( parser.status == 2 )
				{
			    	///////////////////////////////////////////////////////////////////////////
					// parsing exception, assign error message and return
			    	///////////////////////////////////////////////////////////////////////////
					downloadMessage = snpId + "- " + QueryBundle.getValue("SNPFILE_INV_FORMAT");
					downloadKey = "FILE_INV_FORMAT";
				}
				else
				{
					// The rs branch builds the data object directly instead of via SnpFileParser,
					// so names get the "rs" prefix rather than "ss".
					sequenceSet = new NSequence();
					sequenceSet.setAccNo("rs" + snpId);
					sequenceSet.setReferenceId(parser.getReferenceId());      //ref id
					sequenceSet.setAnchorType(0);
					sequenceSet.setNWeight(6);
					sequenceSet.setMWeight(10);
					sequenceSet.setFlank(this.flank);

					sequenceSet.setBases(new BigString(parser.getSequence()));
					// Kept in the field so callers can read the raw records through getSelected
					// after the download.
					selected = parser.getSnpRecords();
					sequenceSet.setSnpRecords(selected);
					sequenceSet.setSnps(convertSnps(selected));
					downloadMessage = snpId + "- " + "FILE_DL_SUCCESS";
					downloadKey = "FILE_DL_SUCCESS";
				}
			}
			catch(Exception pE)
			{
		    	///////////////////////////////////////////////////////////////////////////
				// parsing exception, assign error message and return
		    	///////////////////////////////////////////////////////////////////////////
				downloadMessage = snpId + "- " + QueryBundle.getValue("SNPFILE_INV_FORMAT");
				downloadKey = "FILE_INV_FORMAT";
				pE.printStackTrace();
			}
			finally
			{
				try
				{
					pInput.close();
				}
				catch(IOException pIE)
				{
					pIE.printStackTrace();
				}
			}
		}
	}

	/**
	 * Method to convert Snp to Snp
	 *
	 * @param pList List of Snp
	 */
	public List convertSnps(List pList)
	{
		List seqSnps = new ArrayList();
		for( int i=0 ; i < pList.size() ; i++ )
		{
			Snp si = (Snp)pList.get(i);
			if( si.getFeatureType().equals("Snp") )
			{
				Snp seqSnp = new Snp();
				SequenceAllele al = new SequenceAllele();
				seqSnp.setSnpId(si.getFeatureNo());           // Snp Id
				seqSnp.setGlobalPosition(si.getSNPLocation());           // Global Pos
				seqSnp.setLocalPosition(si.getLocalPosition());           // Local Pos
				seqSnp.setFeatureType("Snp");
				seqSnp.setWildType(si.getWildBases());           // WT
				// Only the first mutant is carried over; a record with an empty mutant list throws
				// here.
				seqSnp.setMutant((String)si.getMutantBasesList().get(0));
				seqSnp.setChecked(si.getChecked());

				al.setName(null);
				al.setSequence( (String)si.getMutantBasesList().get(0) );
				seqSnp.addAllele(al);				// Mutant

				seqSnps.add(seqSnp);
			}
		}
		// Select the first one
		if( seqSnps.size() > 0 )
		{
			// convertSnps writes to sequenceSet, so it must only be called after sequenceSet has
			// been assigned.
			sequenceSet.setCategory("Selected");
			((Snp)seqSnps.get(0)).setChecked(true);
		}
		return seqSnps;
	}

	/**
	 * Build a list of SnpRecords for Snp Table
	 */
	public void buildSnpRecords()
	{
		List snpRecords = new ArrayList();
		Snp sr = null;
		List seqSnps = sequenceSet.getSnps();
		// Reads the SNPs set by convertSnps, so this must run after setSnps to build a table that
		// matches them.
		for( int i=0 ; i < seqSnps.size() ; i++ )
		{
			Snp si = (Snp)seqSnps.get(i);
			if( si.getFeatureType().equals("Snp") )
			{
				sr = new Snp();
				sr.setGlobalPosition(si.getSNPLocation());           // Global Pos
				sr.setLocalPosition(si.getLocalPosition());           // Local Pos
				sr.setFeatureType("Snp");
				// Global positions are 1-based: position 5 reads the single character at index 4
				// of the sequence as the wild type.
				sr.setWildType(sequenceSet.getBases().substring((si.getSNPLocation()-1),si.getSNPLocation()));

				// generate mutants
				String mutant = ((SequenceAllele)si.getAlleles().get(0)).getSequence();
				sr.setVariation(sr.getWildBases()+"/"+mutant);
				sr.setLabel(sr.getWildBases()+"/"+mutant);
				List ms = new ArrayList();
				ms.add(mutant);
				sr.setMutants(ms);

				snpRecords.add(sr);
			}
		}
		// Select the first one
		if( snpRecords.size() > 0 )
		{
			sequenceSet.setCategory("Selected");
			((Snp)snpRecords.get(0)).setChecked(true);
		}
	    ///////////////////////////////////////////////////////////////////////////
		// assign snps to the sequence data node
	    ///////////////////////////////////////////////////////////////////////////
		sequenceSet.setSnpTable(snpRecords);
	}

	public List getSelected()
	{
		return selected;
	}

	public void setSelected(List selected)
	{
		this.selected = selected;
	}
}
