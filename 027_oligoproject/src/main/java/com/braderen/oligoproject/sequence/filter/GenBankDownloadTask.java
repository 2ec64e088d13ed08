/*
 * Fetches a record by accession from a remote GenBank query, checks it and hands it to the
 * application's sequence module. buildUrl joins the server address, query parameter and accession;
 * parseResponse parses the reply with SequenceFileParser, runs every parsed sequence through the
 * supplied filter, keeps the first one, extracts its SNP features and records a message and key
 * describing the outcome. cleanUp then adds the kept sequence to the module only when that key is
 * FILE_DL_SUCCESS, and execute drops the task's reference to it.
 */
package com.braderen.oligoproject.sequence.filter;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.general.exception.SequenceNotVerifiedException;
import com.braderen.common.sequence.data.SequenceAllele;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.sequence.parser.SequenceFileParser;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.search.RemoteQueryTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a sequence by a given accession from Gen Bank.
 * 
 * 
 */

public class GenBankDownloadTask extends RemoteQueryTask {

	private String				fileName;

	private NSequence		sequence;

	private SequenceFilter	filter;

	/**
	 * Set on the first invalid-format failure so the alternative query parameter is tried at most
	 * once.
	 */
	private boolean			retried	= false;

	/**
	 * Upper bound handed to the parser for how many records to read.
	 */
	private int					maxCount;

	public GenBankDownloadTask(String gbkFileName, SequenceFilter filter, int maxCount) {
		// Starts with the not-started message and key, the same values parseResponse resets to
		// before parsing.
		super(QueryBundle.getValue("GB_QUERY_ADDRESS"), QueryBundle
						.getValue("GB_QUERY_PARAM"), "", gbkFileName + "-"
																					+ "FILE_DL_NOT_START", "FILE_DL_NOT_START");

		this.filter = filter;
		this.fileName = gbkFileName;
		this.maxCount = maxCount;
	}

	@Override
	public void execute() {
		// Called from cleanUp after the hand-off; it needs a non-null sequence and leaves
		// fetchResult returning null afterwards.
		sequence.setSequenceText(new BigString());
		sequence = null;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return this.fileName;
	}

	@Override
	public Object fetchResult() {
		return sequence;
	}

	@Override
	public String toString() {
		return fileName;
	}

	@Override
	public String buildUrl() {

		final StringBuffer buf = new StringBuffer();
		// The parts are joined with no separator, so the query parameter must end where the
		// accession begins; replacing queryParameter changes only the middle of the URL.
		buf.append(this.serverAddress);
		buf.append(this.queryParameter);
		buf.append(this.fileName);

		return buf.toString();
	}

	/**
	 * parses the response stream and sets the appropriate messages to display
	 * 
	 * @param reader
	 */
	@Override
	public void parseResponse(	BufferedReader reader) {

		// Reset first so an interrupted thread or an empty parse result reports not started rather
		// than an earlier outcome.
		this.downloadMessage = this.fileName + "- " + "FILE_DL_NOT_START";
		this.downloadKey = "FILE_DL_NOT_START";

		if (!Thread.currentThread().isInterrupted()) {
			// create a new instance of sequence file parser
			final SequenceFileParser parser = new SequenceFileParser(
							reader);
			try {
				// parse the file
				final List sequenceList = parser.parse(1, this.maxCount);
				// Each parsed sequence is prepared and then filtered; a single rejection throws
				// and discards the whole batch, so no sequence is kept.
				for (int i = 0; i < sequenceList.size(); i++) {

					((NSequence) sequenceList.get(i)).prepare();
					if (!this.filter.accept(((NSequence) sequenceList.get(i)))) {
						throw new SequenceNotVerifiedException(this.filter.getName(), this.filter
										.getDescription());
					}
				}

				// assume the first element is the desired result
				if (!sequenceList.isEmpty()) {
					// Only the first sequence is kept, even when maxCount allowed more.
					this.sequence = (NSequence) sequenceList.get(0);
					extractSnps();

					// update message to display
					this.downloadMessage = this.fileName + "- " + "FILE_DL_SUCCESS";
					this.downloadKey = "FILE_DL_SUCCESS";
				}

				// handle exceptions
			}
			catch (final InvalidFileException e) {
				this.downloadMessage = this.fileName + "- "
												+ QueryBundle.getValue("FILE_INV_FORMAT");
				this.downloadKey = "FILE_INV_FORMAT";

				// retry once with the alternative query parameter
				if (!this.retried) {

					// The flag is set before the new request, so the recursive parseResponse call
					// cannot retry again; that call also overwrites the message and key with its
					// own outcome.
					this.retried = true;
					try {
						this.queryParameter = QueryBundle.getValue("GB_QUERY_PARAM1");

						final URL url = new URL(buildUrl());

						reader = new BufferedReader(new InputStreamReader(url
										.openStream()));
					}
					catch (final Exception e2) {
						e2.printStackTrace();

					}
					parseResponse(reader);
				}

			}
			catch (final SequenceNotVerifiedException e) {
				// The exception carries the filter's name and description, so the message names
				// the check that failed.
				this.downloadMessage = this.getFileName() + "- " + e.getExceptionMsg();
				this.downloadKey = e.getExceptionKey();
			}
			catch (final IOException e) {
				e.printStackTrace();
				this.downloadMessage = this.fileName + "- " + "FILE_DL_NOT_START";
				this.downloadKey = "FILE_DL_NOT_START";

			}
			finally {
				// close the reader
				try {
					reader.close();
				}
				catch (final IOException ie) {
					ie.printStackTrace();
				}
			}
		}

	}

	@Override
	public void cleanUp() {
		// Only a successful download that kept a sequence is handed off.
		if (this.downloadKey.equals("FILE_DL_SUCCESS") && this.sequence != null) {
			try {

				AbstractOligoApplication.itsSeqModule.addSequence(this.sequence);
				this.execute();
			}
			catch (final Exception e) {
				e.printStackTrace();

			}
		}
	}

	/**
	 * 
	 * This Method is responsible for finding all the snps from the downloaded
	 * sequence.
	 * A record is generated for each feature of type Snp.
	 * 
	 * 
	 */
	public void extractSnps() {
		boolean isFirstSnp = true;
		final List snpRecords = new ArrayList();
		final List bioFeatures = this.sequence.getFeatures();
		for (int j = 0; j < bioFeatures.size(); j++) {
			// Every feature is cast to Snp, so a feature of any other class throws a
			// ClassCastException.
			final Snp snpFeature = (Snp) bioFeatures.get(j);
			if (snpFeature.getFeatureType().equals("Snp")) {

				final Snp snpRecord = new Snp();
				snpRecord.setStart(snpFeature.getStartPos());
				snpRecord.setEnd(snpFeature.getEndPos());
				snpRecord.setFeatureType("Snp");

				// Feature positions are 1-based: a start of 5 takes the single character at index
				// 4 as the reference base.
				snpRecord.setReference(this.sequence.getSequenceText().substring(snpFeature
								.getStartPos() - 1, snpFeature.getStartPos()));
				final String alleleStr = ((SequenceAllele) snpFeature.getAlleles()
								.get(0)).getAllele();
				// The allele text and SNP name are the reference and the first listed allele
				// joined by a slash, so a reference A and allele G give "A/G".
				snpRecord.setAlleleText(snpRecord.getReference() + "/" + alleleStr);

				snpRecord.setSnpName(snpRecord.getReference() + "/" + alleleStr);
				// Only the first SNP record gets setFirst(true); later records keep the Snp
				// default.
				if (isFirstSnp) {
					snpRecord.setFirst(isFirstSnp);
					isFirstSnp = false;
				}
				else {
					isFirstSnp = false;
				}
				final List alleles = new ArrayList();
				alleles.add(alleleStr);

				snpRecord.setAlleles(alleles);
				snpRecords.add(snpRecord);

			}

		}
		// Replaces the sequence's SNP records even when none were found, leaving an empty list.
		this.sequence.setSnpRecords(snpRecords);
	}
}
