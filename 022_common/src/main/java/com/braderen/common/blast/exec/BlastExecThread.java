/*
 * Runs one blastn search as an external blastall process on a worker thread for a BlastRunner that
 * is polling it. The thread writes the query to a FASTA file for its index under UserMacBlast and
 * builds the argument list from the BlastParameter. It starts the process, reads its standard
 * output to the end, waits for it to exit, and then gives the runner a reader on the output file.
 * Results and errors reach the runner only through its package fields process, resultReader and
 * failed, and any exception clears resultReader and sets failed.
 */
package com.braderen.common.blast.exec;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.data.TextBuffer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

class BlastExecThread extends Thread {
	final BlastRunner runner;
	private final int queryIndex;
	private final TextBuffer query;
	private final BlastParameter parameter;
	
	BlastExecThread(BlastRunner runner,
			int queryIndex,
			TextBuffer query,
			BlastParameter params) {
		this.runner = runner;
		this.queryIndex = queryIndex;
		this.query = query;
		this.parameter = params;
	}
	/**
	* Executes the actual BLAST search.
	*/
	public void run() {
		try {
			String fs = System.getProperty("file.separator");
			// With index 3 on a "/" system this gives UserMacBlast/Query3.fa, so threads with
			// different indexes write separate query and output files.
			String queryPath = "UserMacBlast" + fs +
			"Query" + this.queryIndex + ".fa";
			runner.writeQueryFile(query, queryPath);
			String filter = "F";
			if (parameter.getFilter()) filter = "T";
			// These are the -b and -v counts that every search type except 6 uses.
			String alig = "100"; String descr = "100";
			String blastOutputPath = "UserMacBlast" + fs +
									"Output" +this.queryIndex + ".htm";
			String ext =""; String eksparameter = "";
			String dataBase = "";
			// Search type 6 searches the database most recently prepared by FormatDbThread, so
			// that database must be built first. It takes its counts from the parameter and always
			// writes to Output/Output.htm instead of the per-index file.
			if(parameter.getSearchType() == 6){
				alig = parameter.getAlignment();
				descr = parameter.getDescription();
				blastOutputPath = "Output" + fs +
									"Output" + ".htm";
			 	dataBase = DatabaseBuilder.databaseName;
			}else{
				dataBase = parameter.getDataBase();
			}
			// Output formats other than XML and HTML leave eksparameter empty, and addTokens then
			// adds no arguments for it.
			if(parameter.getOutputFormat().equals("XML")){
				eksparameter =" -m 7";
			}
			else if(parameter.getOutputFormat().equals("HTML")){
				eksparameter =" -T T" ;
			}			
			// The command goes to exec as an array, so each value stays one argument and no shell
			// parses it.
			List<String> blastCommand = new ArrayList<String>();
			blastCommand.add("UserMacBlast" + fs + "blastall");
			blastCommand.add("-p");
			blastCommand.add("blastn");
			blastCommand.add("-d");
			blastCommand.add("UserMacBlast" + fs + dataBase);
			blastCommand.add("-i");
			blastCommand.add(queryPath);
			blastCommand.add("-e");
			blastCommand.add(String.valueOf(parameter.getExpect()));
			blastCommand.add("-F");
			blastCommand.add(filter);
			blastCommand.add("-b");
			blastCommand.add(alig);
			blastCommand.add("-v");
			blastCommand.add(descr);
			blastCommand.add("-o");
			blastCommand.add(blastOutputPath);
			addTokens(blastCommand, eksparameter);
			// The advanced-command text is split on whitespace, and each piece becomes a separate
			// argument after the fixed options.
			addTokens(blastCommand, String.valueOf(parameter.getAdvCmd()));
				// The process is stored on the runner before the output is read, so that the
				// runner's timeout loop can destroy it while this thread is blocked below.
				runner.process = Runtime.getRuntime().exec(
						blastCommand.toArray(new String[blastCommand.size()]));
				// Reading stdout to the end keeps the child from blocking on a full pipe. The loop
				// ends when the process closes its output or is destroyed.
				BufferedInputStream rr = new BufferedInputStream(runner.process.getInputStream());
				while((rr.read())!=-1){					
				}
			runner.process.waitFor();
			// If blastall wrote no output file, FileReader throws an IOException, and that run
			// counts as failed.
			runner.resultReader = new BufferedReader(new FileReader(blastOutputPath));
		} catch (IOException ex1) {
						runner.resultReader =null;
			runner.failed = true;
			ex1.printStackTrace();
		} catch (Exception ex) {
						runner.resultReader =null;
			runner.failed = true;
			ex.printStackTrace();
		}
	}

	/**
	 * Splits on the default whitespace delimiters, so " -T T" adds "-T" and "T", and an empty or
	 * blank string adds nothing.
	 */
	private static void addTokens(List<String> command, String args) {
		StringTokenizer st = new StringTokenizer(args);
		while (st.hasMoreTokens()) {
			command.add(st.nextToken());
		}
	}
}
