/*
 * Downloads one sequence record by accession from a remote query service, validates it with a
 * SequenceFilter and, on success, adds it to OligoApp's sequence module. buildQuery joins the
 * address, the query parameter and the accession. parse reads the response, runs each record
 * through the filter and sets statusText and statusKey, retrying once with an alternative
 * parameter if the format is invalid. storeSequence adds the result only when the status reports
 * success.
 */
package com.braderen.oligoproject.sequence.validation;

import com.braderen.common.general.data.SequenceData;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.general.exception.SequenceNotVerifiedException;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.common.sequence.io.SequenceReader;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.OligoApp;
import com.braderen.oligoproject.general.net.RemoteTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

public class GenBankFetch extends RemoteTask {
    private String accession;
    private SequenceRecord result;
    /**
     * Guards the single retry in parse so an invalid response cannot trigger endless re-queries.
     */
    private boolean retried = false;
    private SequenceFilter filter;
    private int maxLength;

    public GenBankFetch(String accNo, SequenceFilter filter, int maxLength) {
        super(QueryBundle.getValue("GB_QUERY_ADDRESS"),
                QueryBundle.getValue("GB_QUERY_PARAM"), "", accNo + "-" + "FILE_DL_NOT_START", "FILE_DL_NOT_START");
        this.filter = filter;
        accession = accNo;
        this.maxLength = maxLength;
    }

    @Override
    public void reset() {
        // Requires a held result: the record's data is replaced with an empty SequenceData before
        // the reference is dropped.
        result.setSequenceData(new SequenceData());
        result = null;
    }

    public void setAccession(String acc) {
        accession = acc;
    }

    public String getAccession() {
        return accession;
    }

    @Override
    public Object getResult() {
        return result;
    }

    @Override
    public String toString() {
        return accession;
    }

    @Override
    public String buildQuery() {
        StringBuffer query = new StringBuffer();
        // The three parts are concatenated with nothing between them.
        query.append(address);
        query.append(param);
        query.append(accession);
        return query.toString();
    }

    @Override
    public void parse(BufferedReader in) {
        // Status starts as not-started and stays so if the thread is interrupted or the response
        // yields no record.
        statusText = accession + "- " + "FILE_DL_NOT_START";
        statusKey = "FILE_DL_NOT_START";

        if (!Thread.currentThread().isInterrupted()) {
            SequenceRecord seqRecord;

            SequenceReader st = new SequenceReader(in);

            try {
                List seqChk = st.readSequences(1, maxLength);

                for (int i = 0; i < seqChk.size(); i++) {
                    seqRecord = (SequenceRecord) seqChk.get(i);
                    seqRecord.initialize();

                    // Any record the filter rejects aborts the whole parse; the result is left
                    // unset and the status comes from the exception.
                    if (!filter.accept(seqRecord) )
                        throw new SequenceNotVerifiedException(filter.getName(), filter.getDescription());
                }



                // Only the first record read becomes the result.
                if (!seqChk.isEmpty()) {
                    result = (SequenceRecord) seqChk.get(0);

                    statusText = accession + "- " + "FILE_DL_SUCCESS";
                    statusKey = "FILE_DL_SUCCESS";
                }
            } catch (InvalidFileException fileEx) {
                statusText = accession + "- " + QueryBundle.getValue("FILE_INV_FORMAT");
                statusKey = "FILE_INV_FORMAT";

                // Retry once with the alternative query parameter
                if (!retried) {
                    retried = true;
                    URL url = null;

                    try {
                        // Switches this task's parameter for good, so later buildQuery calls also
                        // use GB_QUERY_PARAM1.
                        param = QueryBundle.getValue("GB_QUERY_PARAM1");
                        url = new URL(buildQuery());
                        in = new BufferedReader(new InputStreamReader(url.openStream()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Parses the re-opened stream with retried already true, so a second invalid
                    // format ends the retries.
                    parse(in);
                }
            } catch (SequenceNotVerifiedException ex) {
                statusText = getAccession() + "- " + ex.getExceptionMsg();
                statusKey = ex.getExceptionKey();
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
                statusText = accession + "- " + "FILE_DL_NOT_START";
                statusKey = "FILE_DL_NOT_START";
            } finally {
                try {
                    in.close();
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                }
            }
        }
    }

    @Override
    public void storeSequence() {
        // After reset the status key still reads FILE_DL_SUCCESS, so the null check stops a second
        // call from adding or resetting again.
        if (statusKey.equals("FILE_DL_SUCCESS") && result != null) {
            try {
                OligoApp.itsSeqModule.addSequence(result);
                reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
