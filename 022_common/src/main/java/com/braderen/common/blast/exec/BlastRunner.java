/*
 * Runs one BLAST search synchronously. It starts a BlastExecThread, polls it until it ends and
 * destroys the external process once two minutes have passed. A failure or timeout becomes an
 * exception for the caller. The worker thread sets process, resultReader and failed directly,
 * which is why those fields are package-private. After runBlast returns normally, getResultReader
 * gives the reader on the output file.
 */
package com.braderen.common.blast.exec;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.data.TextBuffer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;

public class BlastRunner {
	
	private static final String BASE_DIR =
		"UserMacBlast";
	private static final String FORMATDB_CMD =
		"formatdb";
	private static final String BLASTALL_CMD =
		"blastall";
	private static final String QUERY_PREFIX =
		"Query";
	private static final String OUTPUT_PREFIX =
		"Output";
	Process process;
	BufferedReader resultReader;
	private Thread worker;
	/**
	 * Set to true by the worker thread when it catches any exception.
	 */
	boolean failed = false;
	
	public void runBlast(BlastParameter params,
			TextBuffer sequence,
			int index) {
				
		try {
			startWorker(params, sequence, index);
			// After a 200 ms head start the worker is checked every 500 ms. Once 120000 ms (two
			// minutes) have passed, every check calls destroy again until the thread ends.
			Thread.sleep(200);
			long startTime = System.currentTimeMillis();
			boolean toKillProcess = false;
			while(worker.isAlive()) {
				if(System.currentTimeMillis() - startTime >= 120000) {
					process.destroy();
					toKillProcess = true;
				}
				Thread.sleep(500);
			}
			// A timed-out run drops any reader the worker may have opened, so callers never read
			// partial output.
			if(toKillProcess) {
				resultReader = null;
			}
			// Report a failed or forcibly terminated run
			if (failed || toKillProcess) {
				throw new IOException("Abnormal Termination of BLAST Process.");
			}
		} catch (Throwable thrown) {
			// Any checked exception, such as the IOException above or an InterruptedException from
			// sleep, leaves the method unchanged and without a throws clause.
			throw BlastRunner.<RuntimeException>rethrow(thrown);
		}
	}
	
	protected void startWorker(BlastParameter params,
			TextBuffer sequence,
			int index) {
		worker = new BlastExecThread(this, index, sequence, params);
		worker.start();
	}
	
	public BufferedReader getResultReader() {
		return resultReader;
	}
	/**
	 * Writes the buffer's raw bytes and replaces any earlier file at queryPath.
	 */
	protected void writeQueryFile(TextBuffer queryBuffer, String queryPath)
		throws IOException {
		FileOutputStream output = new FileOutputStream(queryPath);
		output.write(queryBuffer.getBuffer().toByteArray());
		output.close();
	}

	// Passes checked exceptions on to the caller without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown as it is. The
		// RuntimeException return type only lets callers write "throw".
		throw (T) thrown;
	}

}
