package com.braderen.common.blast.exec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builds a BLAST database with formatdb on a FormatDbThread, waiting up to 30 s.
 */
public class DatabaseBuilder {

	private static final String BASE_DIR =
		"UserMacBlast";
	private static final String FORMATDB_CMD =
		"formatdb";
	/**
	 * Static, so the last build by any instance wins; BlastExecThread reads it for search type 6.
	 */
	public static String databaseName;//name of the last prepared database, spaces replaced by underscores
	private Process process;
	private Thread worker;
	boolean failed = false;
	
	public DatabaseBuilder(){		
	}
	public boolean buildDatabase(String db,
			String df){
		try {
			File file;
			file = new File(db);
			// FormatDbThread takes the name first, so df is the database name and db the source
			// file path.
			startBuild(db, df);
			Thread.sleep(300);
			long startTime = System.currentTimeMillis();
			while(worker.isAlive()) {
				if(System.currentTimeMillis() - startTime >= 30000) {
					process.destroy();					
				}
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Throwable e) {

		}	
		// Always true; failures show only in failed.
		return true;
	}
	protected void startBuild(String db,
			String df) {
		worker = new FormatDbThread(this, df, db);
		worker.start();
	}
	/**
	 *Method to delete the temporary fasta file
	 * @param db path of the file which has to be removed
	 */
	public void deleteFile(String db) {
		File file = new File(db);
		if(file.exists()) {
			file.delete();
		}
	}
	//method to copy the file from the directory
	void copyFile(File in, File out) 
    throws IOException {
		FileInputStream fis  = new FileInputStream(in);
		FileOutputStream fos = new FileOutputStream(out);
		byte[] buf = new byte[1024];
		int i = 0;
		while ((i = fis.read(buf)) > 0) {
			fos.write(buf, 0, i);
		}
		fis.close();
		fos.close();
	}

}
