package com.braderen.oligoproject.sequence.filter;

import com.braderen.common.general.data.BigString;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.CodonInfoParameters;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.SequenceFeature;
import com.braderen.oligoproject.MSGBundle;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Sequence filter represents a filter which searches for start and stop codon
 * based on the given criteria
 * 
 * 
 */
public class CodonFilter extends SequenceFilter {

	/**
	 * StringTokenizer treats each character as a delimiter, so locations like "<12..340>" split
	 * into "12" and "340".
	 */
	private final String					delimiters	= ".<>&lt;&gt;";

	private final int					codonLength	= 3;

	// this represents the information about codon
	protected CodonInfoParameters	codonInfo;

	public CodonFilter() {

		this.name = MSGBundle.getValue("NO_START_STOP");

		this.description = "NO_START_STOP";

		this.codonInfo = new CodonInfoParameters();
	}

	/**
	 * @param sequence
	 * @return true if the sequence passes the validation else false
	 */
	@Override
	public boolean accept(	NSequence sequence) {

		final BigString output = sequence.getSequenceText();

		int startLoc = 0;
		int stopLoc = 0;

		// Unused; the stop codon offset below is computed from the length directly.
		stopLoc = output.length() - 1;

		// If entry has a CDS Feature
		if (sequence.getCdsStatus() == 2) {
			return checkCdsFeatures(sequence);
		}

		else {
			// check it for start codon
			boolean startFoundFlag = false;
			boolean stopFoundFlag = false;

			// extract the start codon and stop codon data
			final List startCodonList = this.codonInfo.getStartCodonList();
			final List stopCodonList = this.codonInfo.getStopCodonList();

			// An empty codon list counts as found, so an empty start or stop list never blocks CDS
			// info being set.
			if (startCodonList.size() == 0) {
				startFoundFlag = true;
			}
			else {
				startFoundFlag = matchesCodon(output, startCodonList, startLoc);
			}
			if (stopCodonList.size() == 0) {
				stopFoundFlag = true;
			}
			else {
				// The stop codon is read from the last three bases, e.g. bases 98 to 100 of a
				// 100-base sequence.
				stopFoundFlag = matchesCodon(output, stopCodonList, output.length()
								- this.codonLength);
			}

			// if both flags are true
			if (startFoundFlag && stopFoundFlag) {
				// set cds info to sequence data
				final int length = sequence.getSequenceText().length();
				final CDSInfo info = new CDSInfo(1, length, length);
				sequence.setCDSInfo(info);
			}
			// Sequences without CDS annotation always pass; the codon match only decides whether
			// CDS info is recorded.
			return true;
		}
	}

	/**
	 * finds the start and stop codon
	 * 
	 * @param sequence
	 * @return true if the required codon is found else false
	 */
	private boolean matchesCodon(	BigString sequence,
											List codonList,
											int offset) {

		boolean flag = false;

		// matches the start codon
		for (int k = 0; k < codonList.size(); k++) {
			final String codon = codonList.get(k).toString().trim();
			if (sequence
							.substring(offset, offset
											+ this.codonLength).trim().equals(codon)) {
				flag = true;
				break;
			}
		}
		return flag;

	}

	/**
	 * checks if the CDS Features are annotated correctly
	 * 
	 * @param sequence
	 * @return true if at least one and at most two CDS features with valid
	 *         locations are found
	 */
	private boolean checkCdsFeatures(	NSequence sequence) {

		// counter for cds feature; more than 2 is not allowed
		int count = 0;
		boolean invalidLoc = false;

		try {
			// get the list of bio features associated with the sequence
			final Iterator iterator = sequence.getFeatures().iterator();
			final int seqLength = sequence.getSequenceText().length();
			int start = 1;
			int stop = seqLength;

			// loops through the list to find the desired CDS feature
			while (iterator.hasNext()) {
				final SequenceFeature feature = (SequenceFeature) iterator
								.next();
				// Any key containing "CDS" in any case counts as a CDS feature.
				if (feature.getKey().toUpperCase(Locale.ENGLISH).indexOf("CDS") != -1) {

					// if counter exceeds 2 then the sequence does not satisfy
					// the requirement
					if ((++count) > 2) {
						invalidLoc = true;
						break;
					}

					final String numPairs = feature.getLocation();
					final StringTokenizer strTokens = new StringTokenizer(numPairs,
									this.delimiters);
					start = Integer.parseInt(strTokens.nextToken());
					stop = Integer.parseInt(strTokens.nextToken());

					// Each valid feature overwrites the CDS info, so the last of up to two
					// features wins.
					sequence.setCDSInfo(new CDSInfo(start, stop, seqLength));

				}

			}
		}
		catch (final Exception ex) {
			// Parse errors, missing tokens and null features or keys all count as an invalid
			// location.
			invalidLoc = true;

		}

		// if there is no invalid cds feature then return true
		if (!invalidLoc && count != 0) {
			return true;
		}

		// else return false
		else {
			return false;
		}
	}

	public void setCodonInfo(	CodonInfoParameters info) {
		this.codonInfo = info;
	}
}
