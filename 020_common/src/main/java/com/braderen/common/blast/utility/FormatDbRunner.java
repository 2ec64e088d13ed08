/*
 * Builds a local nucleotide BLAST database with formatdb on a worker thread while the calling
 * thread polls it, destroying the process after 30 seconds. The worker copies the FASTA file into
 * DesktopBlast under the requested name with spaces turned into underscores, stores that name in
 * the static dbName, runs formatdb on the copy, and then deletes the copy, leaving formatdb's
 * index files. dbName is static and shared with BlastRunner and BlastFiles, so the latest format
 * call decides which database later searches use. When Application.OS_NAME is 1 formatdb runs
 * through a generated shell script in the working directory; otherwise it is started directly.
 */
package com.braderen.common.blast.utility;

import com.braderen.toolkit300.activation.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * FormatDBRunner handles formatting of databases with formatdb
 */

public class FormatDbRunner
{
    private static final String DESKTOP_DIR = "DesktopBlast";
    private static final String FORMATDB_CMD = "formatdb";
    
    /** Database Name */
    public static  String dbName ;
    
    /** Represents formatdb process */
    private Process process;
    private Thread thread;
    boolean failed = false;
    
    /**
     * Formats the Database given in the fasta format
     *
     * @param fileName the fasta file holding the Database contents to be formatted
     * @param name name of the formatted Database
     */
    public boolean formatDb(String fileName, String name) throws IOException, Exception
    {
        try
        {
        	File dir = new File(fileName);
        	startFormatThread(fileName, name);
        	// Lets the worker start and assign process before polling; the 30-second limit is
        	// counted from after this pause.
        	Thread.sleep(300);
        	long start = System.currentTimeMillis();
            while(thread.isAlive())
            {
            	if(System.currentTimeMillis()-start>=30000)
            	{
            		// Inside the loop, so destroy repeats on each 100 ms poll until the worker
            		// thread ends.
            		process.destroy();
            	}
            	Thread.sleep(100);
            }
            
            return true;
        }
        catch(InterruptedException ie)
        {
        	ie.printStackTrace();
        }
        finally
        {
        	
        	// The return in finally is what the caller gets, after normal completion and after an
        	// interrupt alike.
        	return true;
        }
    }	

    protected void startFormatThread(final String fileName, final String name) throws IOException, Exception
    {
    	thread = new Thread()
    	{
    		@Override
			public void run()
	    	{
	    		String returnName = name;
	    		String FILESEP = System.getProperty("file.separator");
	        	// Spaces become underscores so the name is one token on the formatdb command line;
	        	// e.g. "my db" becomes "my_db".
	        	StringBuffer buffer = new StringBuffer(name);
	        	if(name.indexOf(" ")>-1)
	        	{
					for(int i=0;i<name.length();i++)
					{
					    if(buffer.charAt(i)==' ')
					    {
					        buffer.setCharAt(i, '_');
					    }
					}
					returnName = buffer.toString();
	        	}
	        	// Set before formatdb runs, so the name is already recorded for later searches
	        	// even if formatting then fails.
	        	dbName = returnName;
	    		File sourceFile = new File(fileName);
	    		File targetFile = new File(new StringBuffer().append(DESKTOP_DIR).
	    	    append(FILESEP).append(returnName).toString());
	    		try
	    		{
	    			
	    			if (Application.OS_NAME == 1)
	    			{
	    				targetFile = new File(new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append(DESKTOP_DIR).append(FILESEP).append(returnName).toString());
	    				copyFile(sourceFile,targetFile);
	    				
	    				String path1 = System.getProperty("user.dir"); 
	    				String separator1 = System.getProperty("file.separator"); 
	    				String[] paramArray1 = null;

	    				FileWriter fw = new FileWriter(new StringBuffer().append(path1).append(separator1).append("script.sh").toString());		
						
	    				// Input and output base name are the same because the copy sits in
	    				// DesktopBlast, where the script runs; -p F marks the sequences as
	    				// nucleotide.
	    				String dbString = "formatdb -n "+shellQuote(returnName);
	    				String inputFile = " -i "+shellQuote(returnName);
	    				String param = dbString+inputFile+" -p F";
	    				fw.write("cd "+"\""+path1+separator1+DESKTOP_DIR+"\""+"\n");
	    				String command = "./"+param;					
	    				fw.write("chmod 555 formatdb\n");
	    				fw.write(command+"\n");
	    				fw.write("cd .. \n");
	    				fw.flush();
	    				fw.close();
					
	    				String dir1 = new StringBuffer().append(path1).append(separator1).toString();
	    				// Waits for chmod before starting /bin/sh on the script.
	    				Runtime.getRuntime().exec("chmod 777 script.sh", paramArray1, new File(dir1)).waitFor();
		    			
	    				process = Runtime.getRuntime().exec("/bin/sh script.sh", paramArray1, new File(dir1));
				
	    				process.waitFor();
	    				process.destroy();
	    				// Remove script file
	    				Runtime.getRuntime().exec("rm script.sh", paramArray1, new File(dir1));
	    			}
	    			else
	    			{
	    				copyFile(sourceFile,targetFile);
	    				String command = new StringBuffer().append(DESKTOP_DIR).append(FILESEP).
	    				append(FORMATDB_CMD).append(" -n ").append(DESKTOP_DIR).append(FILESEP).
	    				append(returnName).append(" -i ").append(DESKTOP_DIR).append(FILESEP).
	    				append(returnName).append(" -p F").toString();
	    				process = Runtime.getRuntime().exec(command);
	    				// Drains formatdb's standard output so the child cannot block on a full
	    				// pipe before waitFor.
	    				InputStream is = process.getInputStream();
	    				while (is.read() != -1);
	    				process.waitFor();
	    				process.destroy();
	    			}
	    		}
	    		catch(IOException e)
	    		{
	    			failed = true;
	    			return;
	    		}
	    		catch(Exception e)
	    		{
	    			failed = true;
	    			return;
	    		}
	    		finally
	    		{
	    			// the copied source file is no longer needed once formatted
	    			String dbFile = new StringBuffer().append(System.getProperty("user.dir")).
		        	append(System.getProperty("file.separator")).append(DESKTOP_DIR).
		        	append(FILESEP).append(returnName).toString();
		        	// The finally block also runs after the catch blocks return, so the copied
		        	// FASTA is removed whether or not formatdb succeeded.
		        	deleteFile(dbFile);
	    		}
	    	}
    	};
    	
    	thread.start();
    }
    
    private static String shellQuote(String value)
    {
    	return "'" + value.replace("'", "'\\''") + "'";
    }
    
    public void deleteFile(String fileName)
    {
    	File f = new File(fileName);
    	if(f.exists())
    	{
    		f.delete();
    	}
    }
    /**
     * Copies in 1024-byte chunks until read returns -1, overwriting any existing target.
     */
    private void copyFile(File sourceFile, File targetFile) throws IOException 
    {
		InputStream in = new FileInputStream(sourceFile);
		OutputStream out = new FileOutputStream(targetFile);

		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}
    
}
