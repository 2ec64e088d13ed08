/*
 * Fetches a SNP record for one ss or rs id and turns it into an NSequence. query() builds the
 * request address, load() parses the server response with a parser chosen by which constructor was
 * used, and sets itsDownLoadMsg and itsDownLoadMsgKey to report the outcome. save() adds the
 * parsed sequence to the application's sequence module only when the key says the download
 * succeeded, then releases it. The two transform methods convert between SNP features and
 * RSMutation entries, so either kind of record ends up carrying both.
 */
package com.braderen.oligoproject.snp.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.b;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.control.a;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;
import com.braderen.pp.mutation.control.RSIDSeqParser;
import com.braderen.pp.mutation.data.RSMutation;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SnpAccessQuery extends AccessQuery
{

	/**
	 * assay id
	 */
	private String itsAssayId;

	/**
	 * result sequence
	 */
	private NSequence itsResult;

	/**
	 * sequence mode
	 */
	private int itsSeqMode;

	/**
	 * whether is ssid sequence ,otherwise rs_id sequence
	 */
	private boolean isSSIdSequence = true;

	/**
	 * Construct the SnpAccessQuery for an ss id sequence
	 * 
	 * @param assayId
	 *            assay id
	 * @param seqMode
	 *            sequence mode
	 */
	public SnpAccessQuery(String assayId, int seqMode)
	{
		// The message passed to the superclass uses the id as given, while itsAssayId below is
		// trimmed.
		super(QueryBundle.getValue("SNP_QUERY_ADDRESS"), "","", assayId + "-"
				+ "FILE_DL_NOT_START", "FILE_DL_NOT_START");
		itsAssayId = assayId.trim();
		itsSeqMode = seqMode;

	}

	/**
	 * Construct the SnpAccessQuery for an rs id sequence
	 * 
	 * @param id
	 * @param seqMode
	 * @param isID
	 */
	public SnpAccessQuery(String id, int seqMode, boolean isID)
	{
		// The isID argument is never read; using this constructor is what switches load() to the
		// rs parser, through the flag set below.
		super(QueryBundle.getValue("RS_ID_QUERY_ADDRESS"),"rs=", "", id + "-"
				+ "FILE_DL_NOT_START", "FILE_DL_NOT_START");
		itsAssayId = id.trim();
		itsSeqMode = seqMode;
		isSSIdSequence = false;
	}

	/**
	 * Clear result
	 */
	public void clearResult()
	{
		// Requires a non-null result; the bases are emptied before the reference is dropped.
		itsResult.setBases(new BigString());
		itsResult = null;
	}// end of clearResult

	/**
	 * Get result
	 * 
	 * @return Object return server file
	 */
	public Object result()
	{
		return itsResult;
	}

	/**
	 * Convert assay id to string
	 * 
	 * @return String string form of assay id
	 */
	public String toString()
	{
		return itsAssayId;
	}

	/**
	 * Query SNP sequence
	 * 
	 * @return String URL of Server
	 */
	public String query()
	{
		StringBuffer strBuf = new StringBuffer();

		// The address is the server address with the trimmed id appended directly, so address "X"
		// and id " 123 " give "X123".
		strBuf.append(itsServerAddress);
		strBuf.append(itsAssayId);
		return strBuf.toString();
	}// end of query

	/**
	 * Save result into data base
	 */
	public void save()
	{
		// After a successful save, clearResult() sets itsResult to null, so calling save() again
		// adds nothing.
		if (itsDownLoadMsgKey.equals("FILE_DL_SUCCESS") && itsResult != null)
		{
			try
			{
				// add all sequences downloaded from the server to data base
				PApplication.itsSeqModule.addSequence(itsResult);

				clearResult();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		}

	}// end of save

	/**
	 * Load the return result
	 * 
	 * @param reader
	 *            reader of the server response
	 */
	public void load(BufferedReader reader)
	{
		// The status is reset first so that a success from an earlier load does not survive a
		// failed or interrupted one.
		itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_NOT_START";
		itsDownLoadMsgKey = "FILE_DL_NOT_START";

		if (!Thread.currentThread().isInterrupted())
		{
			if (isSSIdSequence)
			{
				a snpParser = new a(reader);

				try
				{
					itsResult = snpParser.a(itsSeqMode);
					// The accession number is the id with an "ss" prefix, so id "123" becomes
					// "ss123".
					itsResult.setAccNo("ss" + itsAssayId);

					itsDownLoadMsg = itsAssayId + "- "
							+ "FILE_DL_SUCCESS";
					itsDownLoadMsgKey = "FILE_DL_SUCCESS";

					// This runs after the status is already set to success, so an exception thrown
					// here reaches the generic handler below, which only prints it and leaves that
					// status in place.
					transformSnpToMutation();
				}
				catch (b err)
				{
					itsDownLoadMsg = itsAssayId + "- "+ 
							QueryBundle.getValue("SNPFILE_INV_FORMAT");
					itsDownLoadMsgKey = "FILE_INV_FORMAT";
				}
				catch (IOException err)
				{
					// An I/O failure is reported as not started, not as invalid format.
					err.printStackTrace();

					itsDownLoadMsg = itsAssayId + "- "+ 
							"FILE_DL_NOT_START";
					itsDownLoadMsgKey = "FILE_DL_NOT_START";
				}
				catch (Exception err)
				{
					err.printStackTrace();
				}
				finally
				{
					try
					{
						// The reader is closed whether parsing succeeded or failed.
						reader.close();
					}
					catch (IOException err)
					{
						err.printStackTrace();
					}
				}
			}
			else
			{
				RSIDSeqParser rsParser = new RSIDSeqParser();
				try
				{
					rsParser.parse(reader);

					// status 2 means the file has an invalid format
					if (rsParser.SEQ_STATUS == 2)
					{
						itsDownLoadMsg = itsAssayId + "- "
								+ QueryBundle.getValue("SNPFILE_INV_FORMAT");
						itsDownLoadMsgKey = "FILE_INV_FORMAT";

						return;
					}

					// In the rs branch the sequence is built field by field from the parser
					// output, with the accession number prefixed "rs".
					itsResult = new NSequence();
					itsResult.setAccNo("rs" + itsAssayId);
					itsResult.setDefinition(rsParser.getDefinition());
	
					itsResult.setGINo(0);					
	
					itsResult.setOriginalFormat(6);
					itsResult.setSource(11);
					itsResult.setSeqMode(itsSeqMode);
					itsResult.setBases(new BigString(rsParser.getSeqBases()));
					itsResult.setMutationList(rsParser.getMutationInfoList());
					
					// The parser supplies mutations, which are mirrored into Snp features here.
					transformMutationToSnp();

					itsDownLoadMsg = itsAssayId + "- "
							+ "FILE_DL_SUCCESS";
					itsDownLoadMsgKey = "FILE_DL_SUCCESS";
				}
				catch (Exception err)
				{
					
					// Any exception in the rs branch is reported as an invalid format.
					itsDownLoadMsg = itsAssayId + "- "
							+ QueryBundle.getValue("SNPFILE_INV_FORMAT");
					itsDownLoadMsgKey = "FILE_INV_FORMAT";
					
					err.printStackTrace();
				}
				finally
				{
					try
					{
						reader.close();
					}
					catch (IOException err)
					{
						err.printStackTrace();
					}
				}

			}
		}
	}// end of load

	/**
	 * Transform snp data to mutation data
	 */
	public void transformSnpToMutation()
	{
		List locationList = new ArrayList();

		List snpList = itsResult.getFeatureList();

		for (int index = 0; index < snpList.size(); index++)
		{
			SeqFeature seqFeature = (SeqFeature) snpList.get(index);
			if (seqFeature.getFeatureType().equals("Snp"))
			{
				RSMutation rsMutation = new RSMutation();

				rsMutation.setStartPos(seqFeature.getStartPos());
				rsMutation.setEndPos(seqFeature.getEndPos());
				rsMutation.setFeatureType("Snp");
				// Positions are 1-based, so the wild base is the single character before index
				// startPos; for example, start 5 reads the character at index 4.
				rsMutation.setWildBases(itsResult.getBases().substring(
						seqFeature.getStartPos() - 1, seqFeature.getStartPos()));

				// Only the first qualifier's value is taken as the mutant allele, giving a site
				// such as "A/G".
				String value = ((Qualifier) (seqFeature.getQualifierList()
						.get(0))).getValue();

				rsMutation.setMutationSite(rsMutation.getWildBases() + "/"
						+ value);
				rsMutation.setFeatureBases(rsMutation.getWildBases() + "/"
						+ value);

				rsMutation.setChecked(true);

				List mutantList = new ArrayList();
				mutantList.add(value);
				rsMutation.setMutantBasesList(mutantList);

				locationList.add(rsMutation);
			}
		}

		itsResult.setMutationList(locationList);

	}

	/**
	 * 
	 * Transform mutation data to snp data
	 */
	public void transformMutationToSnp()
	{
		String SNP_FEATURE_TYPE = "Snp";

		List snpList = new ArrayList();

		List locationList = itsResult.getMutationList();

		for (int i = 0; i < locationList.size(); i++)
		{
			RSMutation rsLocation = (RSMutation) locationList.get(i);

			if (rsLocation.getFeatureType().equals(SNP_FEATURE_TYPE))
			{
				int nTempStartPos = rsLocation.getStartPos();

				// One feature is created per alternate allele, each a single-base feature with
				// start equal to end at the mutation's position.
				for (Object _altele : rsLocation.getMutantBasesList())
				{
					String altbase = _altele.toString();

					SeqFeature seqFeature = new SeqFeature();

					seqFeature.setLocationDescription(nTempStartPos + "");
					seqFeature.setStartPos(nTempStartPos);
					seqFeature.setEndPos(nTempStartPos);

					// Uppercasing uses the English locale, so the result does not depend on the
					// default locale's case rules.
					seqFeature.setFeatureBases(altbase.toUpperCase(Locale.ENGLISH));
					seqFeature.setFeatureType(SNP_FEATURE_TYPE);

					snpList.add(seqFeature);
				}
			}

			// The accumulated list is passed to addFeatures on every pass of the outer loop,
			// including passes for mutations that are not Snp.
			itsResult.addFeatures(snpList);

		}

		// select snp site
		if (snpList.size() > 0)
		{
			// The first feature created is marked selected; when no Snp mutation exists, neither
			// the status nor any feature is changed.
			itsResult.setSnpStatus("Selected");
			((SeqFeature) snpList.get(0)).setStatus(true);
		}
	}

}
