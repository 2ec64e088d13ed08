/*
 * Runs a blastn search with the blastall tool on a worker thread while the calling thread polls
 * it, destroying the process after two minutes. The worker writes the query to
 * DesktopBlast/Query<n>.fa, runs blastall against the database named by FormatDbRunner.dbName, and
 * opens a reader on the HTML output Output<n>.htm. The fields process, reader and failed are
 * written by the worker and read by runBlast after the thread ends, and getReader is meant to be
 * called only once runBlast has returned. When Application.OS_NAME is 1 the run goes through a
 * generated shell script in the working directory; otherwise blastall is started directly with
 * paths relative to it.
 */
package com.braderen.common.blast.utility;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.data.BigString;
import com.braderen.toolkit300.activation.Application;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class BlastRunner
{
    private static final String DESKTOP_DIR = "DesktopBlast";
    private static final String FORMATDB_CMD = "formatdb";
    private static final String BLASTALL_CMD = "blastall";
    private static final String QUERY_PREFIX = "Query";
    private static final String OUTPUT_PREFIX = "Output";
    
    Process process;
    BufferedReader reader;
    private Thread thread;
    /**
     * Set by the worker when any exception stops the run; runBlast turns it into an IOException.
     */
    boolean failed = false;
    
    /**
     * Synchronous: returns only after the worker thread has ended, either normally, by failure, or
     * after its process was destroyed.
     */
    public void runBlast(BlastParameter params, BigString queryBases, int queryIndex) 
    throws IOException, Exception
    {
        try
        {
            boolean timedOut = false;
            startThread(params, queryBases, queryIndex);
            // Gives the worker a moment to start and assign process before polling begins; the
            // two-minute clock starts after this pause.
            Thread.sleep(200);
            long start = System.currentTimeMillis();
            
            // kill the blast process once it has run for two minutes
            while(thread.isAlive())
            {
                if(System.currentTimeMillis()-start>=120000)
                {
                    // Stays inside the loop, so destroy is repeated on each 500 ms poll until the
                    // thread ends.
                    process.destroy();
                    timedOut = true;
                }
                Thread.sleep(500);
            }
            
            if(timedOut)
            {
                // A timed-out run discards any reader the worker may have opened, so callers see
                // null rather than partial output.
                reader = null;
            }
            
            if(failed)
            {
                throw new IOException();
            }
        }
        catch(InterruptedException ex)
        {ex.printStackTrace();}
    }
    
    
    protected void startThread(final BlastParameter params, final BigString queryBases,final int queryIndex) throws IOException, Exception
    {
        thread = new Thread()
        {
            @Override
			public void run()
            {
                try
                {
                    String FILESEP = System.getProperty("file.separator");
                    // Relative to the working directory; the branch for OS_NAME 1 replaces it with
                    // an absolute path.
                    String queryFile = new StringBuffer().append(DESKTOP_DIR).append(FILESEP).append(QUERY_PREFIX).
                    append(queryIndex).append(".fa").toString();
                    // Value for blastall's -F option, which turns query low-complexity filtering
                    // on (T) or off (F).
                    String filter = "F";
                    if(params.getFilter())
                    {
                    	filter = "T";
                    }
                    // Overwrites the parameter's database with the name the last formatDb call
                    // recorded.
                    params.setDataBase(FormatDbRunner.dbName);
                    
                    if (Application.OS_NAME == 1)
                    {
                    	queryFile = new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append(DESKTOP_DIR).append(FILESEP).append(QUERY_PREFIX).append(queryIndex).append(".fa").toString();
                		writeFile(queryBases, queryFile);
                		
                		String path1 = System.getProperty("user.dir"); 
                		String separator1 = System.getProperty("file.separator"); 
                		String[] paramArray1 = null;

                		// The script changes into DesktopBlast, makes blastall runnable and runs
                		// it there, so the -o output file lands in DesktopBlast.
                		FileWriter fw = new FileWriter(new StringBuffer().append(path1).append(separator1).append("script.sh").toString());		
			
                		String args = " -p blastn ";
                		String dataBase = FormatDbRunner.dbName;
                		// Database, query path and expect value are single-quoted for the shell;
                		// -b and -v cap alignments and descriptions at 100, and -T T asks for HTML
                		// output.
                		String dbString = " -d "+shellQuote(dataBase);
                		String inputFile = " -i "+shellQuote(queryFile);
                		String param = args+dbString+inputFile+" -e "+shellQuote(String.valueOf(params.getExpect()))+" -F "+filter+" -b 100 "+" -v 100 "+" -o "+OUTPUT_PREFIX+queryIndex+".htm -T T";
                		fw.write("cd "+"\""+path1+separator1+DESKTOP_DIR+"\""+"\n");
                		String command = "./"+BLASTALL_CMD+param;	
                		fw.write("chmod 555 blastall\n");		
                		fw.write(command+"\n");
                		fw.flush();
                		fw.close();
			
                		String dir1 = new StringBuffer().append(path1).append(separator1).toString();
                		// Waits for chmod to finish so the script file is ready before /bin/sh is
                		// started on it.
                		Runtime.getRuntime().exec("chmod 777 script.sh", paramArray1, new File(dir1)).waitFor();
					
                		process = Runtime.getRuntime().exec("/bin/sh script.sh", paramArray1, new File(dir1));
            	
                		// Reads blastall's standard output to the end so the child never blocks on
                		// a full pipe before waitFor.
                		BufferedInputStream is = new BufferedInputStream(process.getInputStream());
                		while (is.read() != -1);
			
                		process.waitFor();
			
                		// Remove script file
                		System.out.println("REMOVING SCRIPT");
                		// Waits for rm to finish so the next run writing script.sh does not race
                		// with its removal.
                		Process scriptProcess = Runtime.getRuntime().exec("rm script.sh", paramArray1, new File(dir1));
                		scriptProcess.waitFor();
                		scriptProcess.destroy();
				reader = new BufferedReader
						(new FileReader(new StringBuffer().append(path1).append(separator1)
				                .append(DESKTOP_DIR).append(FILESEP).append(OUTPUT_PREFIX)
				                .append(queryIndex).append(".htm").toString()));
                    }
                    else
                    {
                    	writeFile(queryBases, queryFile);
                    	// One command string, which Runtime.exec splits into arguments at
                    	// whitespace, with no shell quoting.
                    	String command = new StringBuffer().append(DESKTOP_DIR).append(FILESEP).append(BLASTALL_CMD).
                    		append(" -p blastn ").append(" -d ").append(DESKTOP_DIR).append(FILESEP).
                    		append(FormatDbRunner.dbName).append(" -i ").append(queryFile).append(" -e ").
                    		append(params.getExpect()).append(" -F ").append(filter).append(" -b 100 ").
                    		append(" -v 100 ").
                    		append(" -o ").append(DESKTOP_DIR).append(FILESEP).append(OUTPUT_PREFIX).
                    		append(queryIndex).append(".htm -T T").toString();
                    	process = Runtime.getRuntime().exec(command);
                    	BufferedInputStream is = new BufferedInputStream(process.getInputStream());
                    	while(is.read() != -1);
                    	process.waitFor();
                    	reader = new BufferedReader(new FileReader(new StringBuffer().append(DESKTOP_DIR).
                    			append(FILESEP).append(OUTPUT_PREFIX).append(queryIndex).append(".htm").toString()));
                    }
                }
                catch(IOException e)
                {
                    // Any failure leaves reader null and sets failed, which runBlast reports as an
                    // IOException once the thread has ended.
                    reader = null;
                    failed = true;
                    return;
                }
                catch(Exception e)
                {
                    reader = null;
                    failed = true;
                    return;
                }
            }
        };
        
        thread.start();
    }
    
    public BufferedReader getReader()
    {
        return reader;
    }
    
    /**
     * Wraps a value in single quotes and replaces each embedded quote with '\'' (close, escaped
     * quote, reopen); e.g. ab'c becomes 'ab'\''c'.
     */
    private static String shellQuote(String value)
    {
        return "'" + value.replace("'", "'\\''") + "'";
    }
    
    
    /**
     * Replaces any existing file of that name with the query's bytes.
     */
    protected void writeFile(BigString query,String fileName) throws IOException
    {
        FileOutputStream fos = new FileOutputStream(fileName);
        fos.write(query.toByteArray());
        fos.close(); 
    }
}
