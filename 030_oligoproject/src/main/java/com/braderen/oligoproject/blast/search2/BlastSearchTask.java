/*
 * Runs one search of the batch. It builds a BLAST database from every record except the one whose
 * id equals dbId, then searches that record against it. run writes the other records to a FASTA
 * file, formats that file into a database named after dbId, runs the search through
 * com.braderen.oligoproject.blast.search.BlastSearchTask, and deletes the database files. Once the
 * task finishes, the batch calls collectResults to write the outcome into the status row mapped
 * from the sequence id. The order matters because writeFastaFile sets dbPath and ownSequence,
 * which the later steps read.
 */
package com.braderen.oligoproject.blast.search2;

import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.data.ProjectBlastParameter;
import com.braderen.common.blast.tools.BlastFileWriter;
import com.braderen.common.general.concurrent.Task;
import com.braderen.common.sequence.data.SequenceRecord;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class BlastSearchTask implements Task
{
    /**
     * Work files are placed under this directory, relative to the working directory.
     */
    private static final String MAC_BLAST_DIR = "UserMacBlast";
    private static final String FORMATDB_CMD = "formatdb";
    private static final String BLASTALL_CMD = "blastall";
    private static final String DATABASE_LABEL = "Database";

    private List sequences;
    private int dbId;

    private ProjectBlastParameter blastParam;

    private String dbPath;
    private int ownIndex;

    private SequenceRecord ownSequence;
    private BlastSearchBatch manager;

    /**
     * Set in startSearch. collectResults relies on it being non-null.
     */
    com.braderen.oligoproject.blast.search.BlastSearchTask runner;

    public BlastSearchTask(BlastSearchBatch manager, List sequences, int dbId, ProjectBlastParameter blastParam)
    {
        this.manager = manager;
        this.sequences = sequences;
        this.dbId = dbId;
        this.blastParam = blastParam;
    }

    public void run()
    {
        writeFastaFile();

        boolean dbCreated = formatDatabase();
        // Retries formatDatabase until createDatabase reports success. There is no limit on the
        // number of attempts.
        while(true)
        {
            if(dbCreated)
                break;
            dbCreated = formatDatabase();
        }
        startSearch();
        cleanupFiles();
    }

    /**
     * Interval in milliseconds returned to the pool.
     */
    public int getPollInterval()
    {
        return 1000;
    }

    @Override
    public Object getResult()
    {
        // Always null. The batch reads results through collectResults instead.
        return null;
    }

    /**
     * Writes all sequences except the own one into a FASTA file; the own sequence is kept for the search.
     */
    private void writeFastaFile()
    {
        try
        {
            String sep = System.getProperty("file.separator");
            // Example: dbId 7 gives UserMacBlast/Database7.fa, using the platform separator.
            dbPath = new StringBuilder(MAC_BLAST_DIR).append(sep).append(DATABASE_LABEL).append(dbId).append(".fa").toString();

            FileOutputStream out = new FileOutputStream(dbPath);
            String newLine = "\n";
            for(int i = 0 ; i < sequences.size() ; i++)
            {
                SequenceRecord seq = (SequenceRecord) sequences.get(i);
                // If no record has id dbId, ownSequence stays null and ownIndex stays 0.
                if(seq.getId() != dbId)
                {
                    String str = new StringBuilder(">").append(seq.getName()).append(newLine).toString();
                    out.write(str.getBytes());
                    // Each entry is a '>' name line followed by the raw sequence bytes on a single
                    // line.
                    out.write(seq.getSequence().getBuffer().toByteArray());
                    out.write(newLine.getBytes());
                }
                else
                {
                    ownSequence = seq;
                    ownIndex = i;
                }
            }
            // Reached only when no write fails.
            out.close();
        }
        catch (FileNotFoundException e) { e.printStackTrace(); }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Formats the written FASTA file into a BLAST database named &lt;id&gt;DB,
     * then deletes the FASTA file.
     */
    private boolean formatDatabase()
    {
        // Example: dbId 7 names the database "7DB".
        String dbFile = new StringBuilder(String.valueOf(dbId)).append("DB").toString();
        boolean dbCreated = false;
        try
        {
            dbCreated = BlastFileWriter.createDatabase(dbPath, dbFile);
        }
        catch (IOException e) {e.printStackTrace(); }
        catch (Exception e) {e.printStackTrace(); }

        // The name is stored on the parameter even when creation failed.
        blastParam.setDataBase(dbFile);

        // The FASTA file is deleted after every attempt, whether it succeeded or not.
        File f = new File(dbPath);
        if(f.exists())
        {
            f.delete();
        }
        return dbCreated;
    }

    private void startSearch()
    {
        // Query length comes from ownSequence, and the identity threshold comes from the
        // parameter.
        BlastSearchInfo dI = new BlastSearchInfo(4, 7, ownSequence.getLength(), 100, -1, 10, blastParam.getThresholdValue());
        runner = new com.braderen.oligoproject.blast.search.BlastSearchTask(ownSequence.getSequence(), 2, ownSequence.getId(), blastParam, ownSequence.getName(), dI);
        runner.executeSearch((BufferedReader)null);
    }

    public void collectResults()
    {
        // onFinished must run before the status check.
        runner.onFinished();

        // On success the row comes from the result's sequence id. Otherwise it comes from this
        // task's own sequence id.
        if(runner.getStatus().equals("BLAST_SEARCH_SUCCESS"))
        {
            BlastResult blastInfo = (BlastResult)runner.getResult();
            runner.updateTable(manager.getStatusModel(), manager.getMappedId(blastInfo.getSeqId()));
        }
        else
        {
            runner.updateTable(manager.getStatusModel(), manager.getMappedId(ownSequence.getId()));
        }
    }

    private void cleanupFiles()
    {
        String sep = System.getProperty("file.separator");
        // The database is released before its files are removed.
        BlastFileWriter.releaseDatabase(dbId);

        // Example: dbId 7 removes UserMacBlast/7DB.nhr, then .nin, then .nsq.
        String fileName = new StringBuilder(MAC_BLAST_DIR).append(sep).append(dbId).append("DB").append(".nhr").toString();
        File f = new File(fileName);
        if(f.exists())
        {
            f.delete();
        }
        fileName = fileName = new StringBuilder(MAC_BLAST_DIR).append(sep).append(dbId).append("DB").append(".nin").toString();
        f = new File(fileName);
        if(f.exists())
        {
            f.delete();
        }
        fileName = fileName = new StringBuilder(MAC_BLAST_DIR).append(sep).append(dbId).append("DB").append(".nsq").toString();
        f = new File(fileName);
        if(f.exists())
        {
            f.delete();
        }

        System.gc();
    }
}
