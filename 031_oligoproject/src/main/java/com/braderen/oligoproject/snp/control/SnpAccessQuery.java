/*
 * Fetches a sequence record for one assay id: query builds the address, load parses the response
 * into an NSequence and sets the download message and key, and save stores that result in the
 * sequence module only after a successful load.
 */
package com.braderen.oligoproject.snp.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.b;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.control.a;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;

import java.io.BufferedReader;
import java.io.IOException;

public class SnpAccessQuery extends AccessQuery {

	private String itsAssayId;
	private NSequence itsResult;

	public SnpAccessQuery(String p_AssayId) {
		super(QueryBundle.getValue("SNP_QUERY_ADDRESS"), "", "", p_AssayId
				+ "-" + "FILE_DL_NOT_START", "FILE_DL_NOT_START");
		// The trimmed id is used by query, toString and load, while the parent gets the id as
		// given.
		itsAssayId = p_AssayId.trim();

	}

	public void clearResult() {
		itsResult.setBases(new BigString());
		itsResult = null;
	}

	public Object result() {
		return (Object) itsResult;
	}

	public String toString() {
		return itsAssayId;
	}

	public String query() {
		StringBuffer query = new StringBuffer();
		query.append(itsServerAddress);
		query.append(itsAssayId);

		return query.toString();
	}

	public void save() {

		// clearResult runs after storing, so a second save call finds no result and does nothing.
		if (itsDownLoadMsgKey.equals("FILE_DL_SUCCESS")
				&& itsResult != null) {

			try {
				// Save the result
				PApplication.itsSeqModule.addSequence(itsResult);
				clearResult();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void load(BufferedReader p_BufferedReader) {

		// The key is reset first, so an interrupted thread leaves it unsuccessful and save skips.
		itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_NOT_START";
		itsDownLoadMsgKey = "FILE_DL_NOT_START";

		if (!Thread.currentThread().isInterrupted()) {

			a ExtractSnpSeq = new a(p_BufferedReader);

			try {
				itsResult = ExtractSnpSeq.if_();
				// The accession is "ss" plus the trimmed id, so id 123 becomes ss123.
				itsResult.setAccNo("ss" + itsAssayId);
				itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_SUCCESS";
				itsDownLoadMsgKey = "FILE_DL_SUCCESS";
			} catch (b _SA) {

				itsDownLoadMsg = itsAssayId
						+ "- "
						+ QueryBundle.getValue("SNPFILE_INV_FORMAT");

				itsDownLoadMsgKey = "FILE_INV_FORMAT";

			} catch (IOException _IOE) {

				_IOE.printStackTrace();

				itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_NOT_START";
				itsDownLoadMsgKey = "FILE_DL_NOT_START";

			} catch (Exception _E) {

				_E.printStackTrace();
			}

			finally {
				// The reader is closed after every parse outcome, but not when the thread was
				// interrupted.
				try {
					p_BufferedReader.close();
				} catch (IOException _IOE) {

					_IOE.printStackTrace();
				}
			}

		}
	}
}
