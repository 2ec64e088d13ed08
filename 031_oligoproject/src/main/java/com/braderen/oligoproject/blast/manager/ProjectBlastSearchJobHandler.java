package com.braderen.oligoproject.blast.manager;

import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.data.ProjectBlastParameter;
import com.braderen.common.blast.utility.BlastFiles;
import com.braderen.common.blast.utility.FormatDbRunner;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.io.BufferedReader;
import java.io.File;
import java.util.List;

/**
 * The project BLAST job: each selected sequence is searched as a complete sequence (blastFor 100)
 * against a local database formatted from the other selected sequences of the project. It is a
 * LoadManager, so the download progress dialog follows it and each finished query is saved and
 * shown in the sequence table as for any other BLAST search.
 */
public class ProjectBlastSearchJobHandler extends LoadManager {

    private static final String PROJECT_DB_NAME = "ProjectBlastDB";
    /** One formatted database stands in the local BLAST folder at a time. */
    private static final Object DB_LOCK = new Object();

    private TopFrame itsTopFrame;
    private int[] itsSelectedRows;

    public ProjectBlastSearchJobHandler(TopFrame topFrame, PDefaultTableModel model, List selectedSeqInfo,
            List sequences, ProjectBlastParameter blastParameter) {
        super(createBatchQuery(selectedSeqInfo, sequences, blastParameter), selectedSeqInfo, model);
        itsTopFrame = topFrame;
        // the status updates clear the table selection; it is restored once all searches are done
        itsSelectedRows = itsTopFrame.getSearchStatusTable().getSelectedRows();
    }

    /**
     * Runs all searches and waits until they are done.
     */
    public void execute() {
        run();
        for (int i = 0; i < itsSelectedRows.length; i++) {
            itsTopFrame.getSearchStatusTable().addRowSelectionInterval(itsSelectedRows[i], itsSelectedRows[i]);
        }
        if (PApplication.itsMessageDoc.getLength() != 0) {
            PApplication.itsViewLog.showLog(false);
        }
    }

    private static BatchQuery createBatchQuery(List selectedSeqInfo, List sequences,
            ProjectBlastParameter blastParameter) {
        BatchQuery batchQuery = new BatchQuery();
        for (int i = 0; i < selectedSeqInfo.size(); i++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) selectedSeqInfo.get(i);
            NSequence sequence = (NSequence) sequences.get(i);
            // each search gets its own copy of the parameters, searched on the local database
            ProjectBlastParameter param = new ProjectBlastParameter(blastParameter);
            param.setSearchType(6);
            BlastSearchInfo info = new BlastSearchInfo(param.getGenomeType(), param.getSearchType(),
                    sequence.getLength(), 100, -1, PApplication.itsSeqModule.getAppMode());
            info.setThrshldIdenVal(blastParameter.getThresholdValue());
            batchQuery.addQuery(new ProjectBlastQuery(sequence.getBases(), seqInfo.getSeqNo(), param,
                    seqInfo.getAccNo(), info, sequences, i));
        }
        return batchQuery;
    }

    /**
     * A complete sequence BLAST whose database holds the other sequences of the project.
     */
    private static class ProjectBlastQuery extends BlastQuery {
        private List itsSequences;
        private int itsOwnIndex;

        ProjectBlastQuery(BigString bases, int seqNo, ProjectBlastParameter param, String accNo,
                BlastSearchInfo info, List sequences, int ownIndex) {
            super(bases, BlastQuery.FASTA_SEQ, seqNo, param, accNo, info);
            itsSequences = sequences;
            itsOwnIndex = ownIndex;
        }

        public void load(BufferedReader reader) {
            synchronized (DB_LOCK) {
                File fastaFile = new File(System.getProperty("user.dir"), PROJECT_DB_NAME + ".fa");
                try {
                    StringBuffer fasta = new StringBuffer();
                    for (int i = 0; i < itsSequences.size(); i++) {
                        if (i == itsOwnIndex)
                            continue;
                        NSequence sequence = (NSequence) itsSequences.get(i);
                        fasta.append('>').append(sequence.getAccNo()).append('\n');
                        fasta.append(sequence.getBases().toString()).append('\n');
                    }
                    BlastFiles.writeFasta(new BigString(fasta.toString()), fastaFile.getPath());
                    BlastFiles.formatDatabase(fastaFile.getPath(), PROJECT_DB_NAME);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fastaFile.delete();
                super.load(reader);
                try {
                    BlastFiles.deleteDbFiles(FormatDbRunner.dbName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
