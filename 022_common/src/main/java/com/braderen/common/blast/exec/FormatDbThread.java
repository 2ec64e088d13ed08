/*
 * Builds a nucleotide BLAST database from a FASTA file on a worker thread for a DatabaseBuilder.
 * It replaces spaces in the requested name with underscores and publishes that name in the static
 * DatabaseBuilder.databaseName. It then copies the source into UserMacBlast under that name, runs
 * formatdb on the copy with -p F and deletes the copy in a finally block. Any exception sets
 * owner.failed.
 */
package com.braderen.common.blast.exec;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class FormatDbThread extends Thread {
	final DatabaseBuilder owner;
	private final String databaseName;
	private final String sourcePath;
	
	FormatDbThread(DatabaseBuilder owner,
			String databaseName,
			String sourcePath) {
		this.owner = owner;
		this.databaseName = databaseName;
		this.sourcePath = sourcePath;
	}
	
	public void run() {
		String dbName = databaseName;
		String fs = System.getProperty("file.separator");
			//buffer for the name with spaces replaced
		StringBuffer tempDbName = new StringBuffer(databaseName);
			//replace spaces with underscores
		if(databaseName.indexOf(" ") > -1){
			for(int i = 0;i < databaseName.length();i++){
				if (tempDbName.charAt(i)==' ')
					tempDbName.setCharAt(i,'_');					
				}
				dbName = tempDbName.toString();
		}		
		// This is set before copying, so search type 6 in BlastExecThread uses this name even when
		// the copy or formatdb fails.
		DatabaseBuilder.databaseName = dbName;
		File source = new File(sourcePath);
		File destination = new File("UserMacBlast" + fs + dbName);
		try {
			owner.copyFile(source, destination);
			String[] formatDatabaseCommand = new String[] {
				"UserMacBlast" + fs + "formatdb",
				"-n", "UserMacBlast" + fs + dbName,
				"-i", "UserMacBlast" + fs + dbName,
				"-p", "F"};
			Process process = Runtime.getRuntime().exec(formatDatabaseCommand);
			InputStream in = process.getInputStream();
			// Output is read to the end so formatdb cannot block on a full pipe before waitFor.
			while((in.read())!=-1){				
			}
			process.waitFor();
		} catch (IOException ex1) {
			owner.failed = true;	
		} catch (Exception ex) {
			owner.failed = true;
		} finally {
			// The plain copy is removed whether or not formatdb succeeded, and only after formatdb
			// has exited.
			String unformattedDbPath = "UserMacBlast" + fs + dbName;
			owner.deleteFile(unformattedDbPath);
		}		
	}
}
