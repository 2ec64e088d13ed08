/*
 * Static helpers for a local desktop BLAST workflow kept under the working directory's
 * DesktopBlast folder. formatDatabase hands a FASTA file to FormatDbRunner, which also records the
 * static database name that runBlast and BlastRunner later use, so formatting must come before a
 * search of type 6. runBlast checks that the formatted index exists, makes the output folder, runs
 * BlastRunner until it finishes or times out, clears the per-query files and returns the reader
 * over the result. The remaining methods write FASTA content, copy files and delete the
 * Query/Output and database index files by name.
 */
package com.braderen.common.blast.utility;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.BigString;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BlastFiles
{
    private static final String DESKTOP_DIR = "DesktopBlast";
    private static final String FORMATDB_CMD = "formatdb";
    private static final String BLASTALL_CMD = "blastall";
    private static final String QUERY_PREFIX = "Query";
    private static final String OUTPUT_PREFIX = "Output";

	/**
	 * Blocks until the formatting thread ends or is killed, and returns whatever
	 * FormatDbRunner.formatDb reports.
	 */
	public static boolean formatDatabase(String fileName,String dbName) throws IOException, Exception
    {
	   FormatDbRunner runner = new FormatDbRunner();
	   return runner.formatDb(fileName,dbName);
    }
    
    /**
     * Returns null without running anything when search type 6 finds no usable .nsq index;
     * otherwise returns BlastRunner's reader, which is null if the run timed out.
     */
    public static BufferedReader runBlast(BlastParameter params, BigString queryBases, int queryIndex) 
    throws IOException, Exception
    {
        String FILESEP = System.getProperty("file.separator");
        if(params.getSearchType()==6)
        {
            // The .nsq file is one of the index files formatdb writes for a nucleotide database,
            // so a missing or empty one means formatDatabase has not run, or produced nothing, for
            // the current dbName.
            File tempDbFile = new File(new StringBuffer().append(System.getProperty("user.dir")).
            		append(System.getProperty("file.separator")).append(DESKTOP_DIR).
            		append(FILESEP).append(FormatDbRunner.dbName).
            		append(".nsq").toString());
            
            if(!tempDbFile.exists() || tempDbFile.length()==0)
            {
                return null;
            }
        }
        // Creates only the last folder level with mkdir; the working directory itself must already
        // exist.
        File fileDir = new File(new StringBuffer().append(System.getProperty("user.dir")).
        		append(System.getProperty("file.separator")).
        		append(GeneralBundle.getValue("OUT_FILES_FOLDER")).toString());
        if(!fileDir.exists())
        {
            fileDir.mkdir();
        }
        BlastRunner runner = new BlastRunner();
        runner.runBlast(params, queryBases, queryIndex);
        if(params.getSearchType()==6)
        {
            // The reader was opened on Output<n>.htm before this call, and a file that cannot be
            // removed while open is left for deleteOnExit.
            deleteQueryFiles(queryIndex);
        }
        return runner.getReader();
    }
    
    
    /**
     * Removes DesktopBlast/Query<n>.fa and Output<n>.htm, falling back to deletion when the JVM
     * exits if an immediate delete fails.
     */
    public static void deleteQueryFiles(int queryIndex)
    {
        String path1 = System.getProperty("user.dir"); 
        String separator1 = System.getProperty("file.separator"); 
        
        String queryFile = new StringBuffer().append(path1).append(separator1).
        append(DESKTOP_DIR).append(separator1).append(QUERY_PREFIX).append(queryIndex).
        append(".fa").toString();
        File temp = new File(queryFile);
        if(temp.exists())
        {
            if(!temp.delete())
            {
                temp.deleteOnExit();
            }
        }
        String outFile = new StringBuffer().append(path1).append(separator1).
        append(DESKTOP_DIR).append(separator1).append(OUTPUT_PREFIX).append(queryIndex).
        append(".htm").toString();
        temp = new File(outFile);
        if(temp.exists())
        {
            if(!temp.delete())
            {
                temp.deleteOnExit();
            }
        }
    }
    
    
    public static void deleteDbFiles(String dbFileName)
    {
        String path1 = System.getProperty("user.dir"); 
        String separator1 = System.getProperty("file.separator"); 

        File temp =  new File(new StringBuffer().append(DESKTOP_DIR).append(separator1).append(dbFileName).toString());
		
        // Deletes the three nucleotide index files formatdb creates for a database, each only if
        // it is present.
        temp = new File(new StringBuffer().append(path1).append(separator1).append(DESKTOP_DIR).append(separator1).append(dbFileName).append(".nsq").toString());
        
		if(temp.exists())
        {
            temp.delete();
        }
        temp = new File(new StringBuffer().append(path1).append(separator1).append(DESKTOP_DIR).append(separator1).append(dbFileName).append(".nhr").toString());
        if(temp.exists())
        {
            temp.delete();
        }
        temp = new File(new StringBuffer().append(path1).append(separator1).append(DESKTOP_DIR).append(separator1).append(dbFileName).append(".nin").toString());
        if(temp.exists())
        {
            temp.delete();
        }
    }
    
    public static void deleteFile(String filename)
    {
        File file = new File(filename);
        if(file.exists())
        {
            file.delete();
        }
    }

    public static void writeFasta(BigString fasta,String fileName) throws IOException
    {
        FileOutputStream fos = new FileOutputStream(fileName);
        fos.write(fasta.toByteArray());
        fos.close();
    }
    
    /**
     * The header is ">(Copy of original)" followed by name only when name contains "Copy of"; e.g.
     * original "seqA", name "Copy of seqA" gives ">(Copy of seqA)Copy of seqA" and a newline, then
     * the FASTA bytes follow unchanged.
     */
    public static void writeCopyFasta(String original,String name, BigString fasta,String fileName) throws IOException
    {
    	String org = name;
    	FileOutputStream fos = new FileOutputStream(fileName);
        byte content[] = fasta.toByteArray();
        BigString gen = null;
        if(org.indexOf("Copy of ")!=-1)
        {
        	gen = new BigString (new StringBuffer().append(">(Copy of ").append(original).append(")").append(org).append("\n").toString());
        }
        else
        {
        	gen = new BigString (new StringBuffer().append(">(Copy of ").append(original).append(")").append("\n").toString());
        }
        fos.write(gen.toByteArray());
        fos.write(content);
        fos.close();
    }
    
    /**
     * Copies in 1024-byte chunks; the loop ends when read returns -1 at end of stream.
     */
    public static void copyFile(File src, File dst) throws IOException 
    {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);

		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}

	/**
	 * Delegates to deleteQueryFiles, so only the index selects the files removed.
	 */
	public static void cleanupQuery(BlastParameter parameter, int index)
	{
		deleteQueryFiles(index);
	}
}
