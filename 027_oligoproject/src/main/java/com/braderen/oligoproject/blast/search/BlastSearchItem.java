/*
 * Runs one BLAST search as a remote query task and turns the server's answer into a BlastRequest.
 * parseResponse drives the work: it either posts the query to the BLAST URL, reads the request ID
 * (RID) from the submit page and downloads the finished XML or text output into files under
 * Output, or, for search types 5 and 6, opens a reader through BlastReaderFactory. It then parses
 * the result with the XML, text or HTML parser and fills the request; primer-pair targets (type
 * 102) submit a second time with the part of the sequence after ';'. cleanUp then registers the
 * request and, for target type 100, updates sequence or region status, while updateTableRow writes
 * status into a table model and calls execute, which detaches the request. All server waits go
 * through waitForServer, a monitor wait that wakeUp can end early.
 */
package com.braderen.oligoproject.blast.search;

import com.braderen.common.blast.data.BlastOptions;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastRequest;
import com.braderen.common.blast.parser.BlastHtmlParser;
import com.braderen.common.blast.parser.BlastTextParser;
import com.braderen.common.blast.parser.BlastXmlParser;
import com.braderen.common.blast.service.BlastQueryBuilder;
import com.braderen.common.blast.service.BlastReaderFactory;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.search.RemoteQueryTask;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.PFileChooser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Keeps per-search state that parseResponse fills from server replies, such as the RID, the nr
 * submit fields and the list of downloaded output files, and that the parsing, cleanUp and
 * updateTableRow steps read afterwards.
 */
public class BlastSearchItem extends RemoteQueryTask {

	/**
	 * Checked only by updateStatus; when false, no status key is derived after a search on a
	 * target other than 100.
	 */
	private boolean statusEnabled = true;
	
	private final int zero = 0;
	private final int one = 1;
	private final int two = 2;
	private final int three = 3; 
	
	/**
	 * A sourceType of TYPE_QUERY makes buildPostParams append the query field; any other value
	 * appends a slice of sequenceData chosen by the key parameter.
	 */
	public final static int TYPE_QUERY = 1;
	public final static int TYPE_FILE = 2; 	
	
	public final static String ACCESSION_LABEL = "Accession";
	public final static String FASTA_LABEL = "Fasta";

	/**
	 * The second constructor stores its sequence text in exactly one of query or sequenceData,
	 * depending on sourceType; the first constructor leaves both empty.
	 */
	private String query = "";
	private String sequenceData = "";
	private int sourceType = TYPE_QUERY;
	private BlastParameter blastParameter;
	private String accession = "";
	private BlastRequest request;
	private BlastOptions options;
	
	/**
	 * Set by waitForServer when its wait is interrupted; the three wait-for-result methods return
	 * null once it is true, and nothing in this class clears it again.
	 */
	private boolean waitInterrupted = false;
	/**
	 * Sequence text handed to BlastReaderFactory for search types 5 and 6 and for key 3 in
	 * openProbeReader; the second constructor builds it from its sequence string.
	 */
	private BigString textOutput = null;
	/**
	 * Set when BlastReaderFactory fails to open a reader and reported through hasFetchFailed.
	 */
	private boolean fetchFailed = false;
	private String sequenceName;
	/**
	 * nrRid comes from parseSubmitFields for nr searches (type 4), rid from readRid for the other
	 * RID-based searches; both are placed into result URLs.
	 */
	private String nrRid;
	private String rid;
	/**
	 * Form values scraped from the nr submit page by parseSubmitFields and copied into the result
	 * URLs built by processNrResponse and openResultStream; they stay null until that parse runs.
	 */
	private String myNcbiUser;
	private String rtoe;
	private String repeats;
	private String filteredLength;
	private String queryLength;
	private String jobTitle;
	/**
	 * Paths of output files written under Output. Cleared at the start of each parseResponse,
	 * filled by processRidResponse and processNrResponse, and each file is deleted by the parser
	 * loop once it has been parsed.
	 */
	private List downloadedFiles = new ArrayList();
	/**
	 * Nothing in this class sets this to true, so the parsed output rather than the raw HTML page
	 * becomes the request output.
	 */
	private boolean fetchHtmlResult = false;
	/**
	 * Decided once in the constructor; it selects both the download format (XML or text) and the
	 * parser used on the downloaded files.
	 */
	private boolean useXmlParser;
	/**
	 * Set when a text download returned no path, in which case the expected text file path for the
	 * RID is queued anyway; the flag is passed on to BlastTextParser.
	 */
	private boolean fallbackOutput = false;
	/**
	 * Opened on the text output file by downloadTextOutput and read by BlastTextParser in the
	 * target type 100 text branch; the text branch for other targets reopens it for each file.
	 */
	private BufferedReader textReader;	
	/**
	 * Counts text download attempts: a stalled download bumps it and retries while it is below 4,
	 * otherwise it is reset to 1. Starting at 1, three stalls in a row raise it to 2, 3 and 4, so
	 * there are three attempts before the download gives up.
	 */
	int retryCount =1;

	/**
	 * Builds an item from a ready BigString of sequence text; query and sequenceData stay empty,
	 * so toString returns an empty string and a TYPE_QUERY post carries no sequence after the
	 * query parameter.
	 */
	public BlastSearchItem(BigString textOutput, int sourceType, int type,
			BlastParameter bp, String accession, BlastOptions options) {
		// The server address and an initial query parameter from genome, database and RID
		// parameter go to RemoteQueryTask; the checks below may replace that parameter.
		super(SequenceUtil.blastQueryAddress, BlastQueryBuilder.buildQueryParameter(bp.getGenome(), bp.getDataBase(), bp
				.getRIDParam()), "", "FILE_DL_NOT_START", "FILE_DL_NOT_START");
		// Use the XML parser unless the marker file is missing for target type 100
		File file = new File(System.getProperty("user.dir")
				+ System.getProperty("file.separator")
				+ FileBundle.getValue("DATA_FILES_FOLDER")
				+ System.getProperty("file.separator")
				+ FileBundle.getValue("USE_XML_PARSER_FILE"));
		if (!file.exists() && options.getTargetType() == 100) {
			this.useXmlParser = false;
		} else {
			this.useXmlParser = true;
		}
		this.textOutput = textOutput;
		this.accession = accession;
		this.options = options;
		this.blastParameter = bp;
		// A blank genome is replaced by the NR_GENOME bundle value. The search type 0 check runs
		// afterwards and rebuilds the parameter from the original genome, so for type 0 a blank
		// genome is kept.
		if (bp.getGenome().trim().length() == 0) {
			this.setQueryParameter(BlastQueryBuilder.buildQueryParameter(QueryBundle.getValue("NR_GENOME"), bp
					.getDataBase(), bp.getRIDParam()));
		}
		if (this.blastParameter.getSearchType() == 0) {
			setQueryParameter(BlastQueryBuilder.buildQueryParameter(bp.getGenome(), bp.getDataBase(), bp
					.getRIDParam()));
		}
		this.sourceType = sourceType;
		// The type argument only configures the BlastRequest; the source type is kept separately
		// in sourceType.
		request = new BlastRequest(type);
	}

	/**
	 * Same setup as the other constructor, but from a plain sequence string that is wrapped in a
	 * new BigString for textOutput and also stored as query or sequenceData.
	 */
	public BlastSearchItem(String sequenceData, int sourceType, int type,
			BlastParameter bp, String accession, BlastOptions options) {
		super(SequenceUtil.blastQueryAddress, BlastQueryBuilder.buildQueryParameter(bp.getGenome(), bp.getDataBase(), bp
				.getRIDParam()), "", "FILE_DL_NOT_START", "FILE_DL_NOT_START");
		// Use the XML parser unless the marker file is missing for target type 100
		File file = new File(System.getProperty("user.dir")
				+ System.getProperty("file.separator")
				+ FileBundle.getValue("DATA_FILES_FOLDER")
				+ System.getProperty("file.separator")
				+ FileBundle.getValue("USE_XML_PARSER_FILE"));
		if (!file.exists() && options.getTargetType() == 100) {
			this.useXmlParser = false;
		} else {
			this.useXmlParser = true;
		}
		this.textOutput = new BigString(sequenceData);
		this.accession = accession;
		this.options = options;
		this.blastParameter = bp;
		if (bp.getGenome().trim().length() == 0) {
			this.setQueryParameter(BlastQueryBuilder.buildQueryParameter(QueryBundle.getValue("NR_GENOME"), bp
					.getDataBase(), bp.getRIDParam()));
		}
		if (this.blastParameter.getSearchType() == 0) {
			setQueryParameter(BlastQueryBuilder.buildQueryParameter(bp.getGenome(), bp.getDataBase(), bp
					.getRIDParam()));
		}
		if (this.blastParameter.getSearchType() == 1) {
			String rid = bp.getRIDParam();
		}

		this.sourceType = sourceType;
		// TYPE_QUERY items post the text as it is; other sources keep it in sequenceData so
		// buildPostParams can cut it at ';' or replace it.
		if (sourceType != TYPE_QUERY) {
			this.sequenceData = sequenceData;
		} else {
			this.query = sequenceData;
		}

		request = new BlastRequest(type);
	}

	/**
	 * Gives the request an empty output and then drops it, so fetchResult returns null and cleanUp
	 * no longer registers anything. updateTableRow calls this as its last step, so cleanUp has to
	 * run before updateTableRow for the result to be stored.
	 */
	@Override
	public void execute() {
		request.setOutput(new BigString());
		request = null;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getQuery() {
		return query;
	}

	@Override
	public Object fetchResult() {
		return request;
	}

	/**
	 * Returns the query text, which is empty for items built from file data.
	 */
	@Override
	public String toString() {
		return query;
	}

	/**
	 * Only the server address is returned; the search parameters travel in the POST body written
	 * by openPostConnection.
	 */
	@Override
	public String buildUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append(serverAddress);
		return sb.toString();
	}

	/**
	 * The reader passed in is not read: it is replaced by a POST response or a factory reader
	 * before use and closed in the finally block. The outcome is reported through downloadMessage
	 * and downloadKey, which cleanUp and updateTableRow check.
	 */
	@Override
	public void parseResponse(BufferedReader in) {
		// Reset on each call so a run that stops early reports not started instead of an earlier
		// result.
		downloadedFiles.clear();
		downloadMessage = "- " + "FILE_DL_NOT_START";
		downloadKey = "FILE_DL_NOT_START";
		BigString xmlResultTO = null;
		// An already interrupted thread skips the whole search and keeps the not-started status.
		if (!Thread.currentThread().isInterrupted()) {
			URL url = null;
			try {
				boolean ok = false;
				// Search types 5 and 6 read through BlastReaderFactory and never need a URL, so
				// url stays null for them.
				if (blastParameter.getSearchType() != 5
						&& blastParameter.getSearchType()!=6) {
					url = new URL(blastParameter.getURLString());
				}

				// keyParam chooses the slice of sequenceData that buildPostParams posts: target
				// 102 uses 0 (text before ';'), target 100 uses 3 (sequence reloaded by sequence
				// id) and every other target uses 2 (all of it). For ACGT;TTGA key 0 posts ACGT
				// and the later key 1 posts TTGA.
				int keyParam = 2;
				if (options.getTargetType() == 102) {
					keyParam = 0;
				} else if (options.getTargetType() == 100) {
					keyParam = 3;
				}

				if (blastParameter.getSearchType() != 5
						&& blastParameter.getSearchType()!=6) {
					in = openPostConnection(url, keyParam);
				} else {
					in = openQueryReader();
				}

				// Types 2, 5 and 6 get their result page directly and have no RID step; type 4
				// reads the nr form fields, any other type reads a plain RID, and both download
				// the finished output.
				if (blastParameter.getSearchType() != 2
						&& blastParameter.getSearchType() != 5 
						&& blastParameter.getSearchType()!=6) {
					if (blastParameter.getSearchType() == 4) { // nr search
						ok = processNrResponse(in);
					} else { // Default base search
						ok = processRidResponse(in);
					}
				}

				// key parameter for the second search
				keyParam = 1;

				// For RID-based types ok is what the RID step returned; for types 2, 5 and 6 it
				// only means a reader was opened. Outside target 100 that page is read whole into
				// xmlResultTO, while target 100 leaves the reader open for the HTML parser below.
				if (blastParameter.getSearchType() != 2
						&& blastParameter.getSearchType() != 5 
						&& blastParameter.getSearchType()!=6) {
					if (ok)
						ok = true;
					else
						ok = false;
				} else {
					ok = in == null ? false : true;
					if (ok && options.getTargetType() != 100) {
						// read the whole result page
						xmlResultTO = readAllLines(in);
					}
				}
				// Second search with the sequence part after ';'
				if (options.getTargetType() == 102) {
					// The second submission uses key 1, the text after ';'. Type 6 goes through
					// the factory probe reader; every other type posts again to the same URL.
					BufferedReader secondIn;
					if (blastParameter.getSearchType() != 6) {
						secondIn = openPostConnection(url, 1);
					} else {
						secondIn = openProbeReader(keyParam);
					}

					// Unlike the first pass, only types 2 and 6 skip RID processing here, so the
					// RID step adds more files to downloadedFiles, which the parser loops read
					// together with the first search's files.
					if (blastParameter.getSearchType() != 2 && blastParameter.getSearchType()!=6) {
						if (blastParameter.getSearchType() == 4) { // nr search
							ok = processNrResponse(secondIn);
						} else { // Default base search
							ok = processRidResponse(secondIn);
						}
					}

					if (blastParameter.getSearchType() != 2 && blastParameter.getSearchType()!=6) {
						if (ok)
							ok = true;
						else
							ok = false;
					} else {
						// The second page is appended to the BigString read in the first pass.
						ok = secondIn == null ? false : true;
						if (ok && options.getTargetType() != 100) {
							// read the whole result page and append it
							xmlResultTO.append(readAllLines(secondIn).toString());
						}
					}
				}
				// Success needs both an ok result and an uninterrupted thread. The success message
				// uses the key text itself, whereas the failure messages below look their text up
				// in QueryBundle.
				if (ok && !Thread.currentThread().isInterrupted()) {
					downloadMessage = accession + "- "
							+ "BLAST_SEARCH_SUCCESS"
							+ "\n";
					downloadKey = "BLAST_SEARCH_SUCCESS";
					try {
						request.setTargetType(options.getTargetType());
						request.setModuleType(options.getModuleType());
						// Range fields are copied only when a range is set; otherwise the request
						// keeps its own values.
						if (options.isRangeSet()) {
							request.setRangeStart(options.getRangeStart());
							request.setRangeEnd(options.getRangeEnd());
							request.setRangeSet(options.isRangeSet());
						}
						request.setGenome(blastParameter.getGenome());
						request.setDataBase(blastParameter.getDataBase());
						request.setRegionIndex(options.getRegionIndex());
						// Targets other than 100 collect parsed text into one combined output; the
						// target 100 branch below also fills hits, descriptions and alignments,
						// which cleanUp and updateTableRow use for status.
						if (options.getTargetType() != 100) {
							request.setProgramCode(options.getProgramCode());// calculated program code of
													// the blast instance
							request.setQueryType(blastParameter.getSearchType());
							request.setSearchType(blastParameter.getSearchType());
							request.setSearchHits(new ArrayList());
							request.setAlignments(new ArrayList());

							// HTML format uses the page read whole above, which is only read for
							// search types 2, 5 and 6.
							if (blastParameter.isFormatTypeHTML()) {
								request.setOutput(xmlResultTO);
							} else {
								BigString outputResult = new BigString();
								// Each downloaded XML file gets its own parser; its text is added
								// to outputResult and the file is deleted once parsed. An
								// exception on one file is printed and the loop moves on to the
								// next.
								if (useXmlParser) {
									System.out
											.println("-------From XML Format Parser(Primer Pair/Apmlicon/Probe)---------");									
										options.setSequenceLength(sequenceData.length());
									System.gc();
									// Taking each file from the downloaded list
									for (int i = 0; i < downloadedFiles.size(); i++) {
										String filePath = downloadedFiles.get(i).toString().trim();
										File file = new File(filePath);
										if (file.exists()) {
											try {
												BlastXmlParser parser = new BlastXmlParser(
														filePath,
														options, blastParameter.getDataBase());
												parser.parse(); // process it	
												outputResult.addResult(parser.getOutput().toString());
												file.delete();// delete the downloaded output page
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}

								} else {
									System.out
											.println("-------From TEXT Format Parser(Primer Pair/Apmlicon/Probe)---------");
									options.setSequenceLength(sequenceData.length());
									System.gc();
									// Taking each file from the downloaded list
									File primerBlastTextResultFile=null;
									for (int i = 0; i < downloadedFiles.size(); i++) {
										String filePath = downloadedFiles
												.get(i).toString().trim();
										File file = new File(filePath);
										primerBlastTextResultFile=file;
										if (file.exists()) {
											try {		
												textReader = new BufferedReader(
														new FileReader(file));																						
												BlastTextParser parser = new BlastTextParser(textReader,options, blastParameter.getDataBase(),fallbackOutput);
												parser.parse(); // process it	
												
												outputResult.addResult(parser.getOutput().toString());// return the results
												file.delete();// delete the downloaded output page
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
									textReader.close();
									primerBlastTextResultFile.delete();// delete the downloaded output page
								}
								// With fetchHtmlResult false the combined parser output is used.
								if (fetchHtmlResult) {
									request.setOutput(xmlResultTO);
								} else {
									request.setOutput(outputResult);
								}
							}
						} else {
							// Target type 100 branch: for types other than 5 and 6 the result
							// comes from downloaded files or, in HTML format, straight from the
							// open reader.
							if (blastParameter.getSearchType() != 5 &&  blastParameter.getSearchType() != 6) {
								if (blastParameter.isFormatTypeHTML()) {
									/* HTML Parser */
									System.out
											.println("-------From HTML Format Parser---------");
									options.setSequenceLength(sequenceData.length());
									// The HTML parser reads the response reader itself, so no file
									// is downloaded for this case; the program code is set to -1
									// as in the other target 100 branches.
									BlastHtmlParser parser = new BlastHtmlParser(
											in, options);
									request
											.setSearchType(blastParameter
													.getSearchType());
									request.setSearchHits(parser.parse());
									request.setDescriptions(parser.getDescriptions());
									request.setAlignments(parser.getAlignments());
									request.setOutput(parser.getOutput());
									request.setProgramCode(-1);
								} else {
									if (useXmlParser) {
										System.out
												.println("-------From XML Format Parser---------");
										options.setSequenceLength(sequenceData.length());
										// Taking each file from the downloaded list
										for (int i = 0; i < downloadedFiles.size(); i++) {
											String filePath = downloadedFiles.get(i).toString().trim();
											File file = new File(filePath);
											if (file.exists()) {
												BlastXmlParser parser = new BlastXmlParser(
														filePath,
														options, blastParameter.getDataBase());
												request.setSearchType(blastParameter.getSearchType());
												request.setSearchHits(parser.parse());
												request.setDescriptions(parser.getDescriptions());
												request.setAlignments(parser.getAlignments());
												
												try {
													// Search type 2 gets no output from this block;
													// other types take the parser output unless
													// fetchHtmlResult is set.
													if (blastParameter.getSearchType() != 2 && blastParameter.getSearchType() != 5 && blastParameter.getSearchType() != 6) {
														if (fetchHtmlResult) {
															// nr searches (type 4) reopen the result through the
															// scraped submit fields; the others rebuild the
															// result URL from rid and wait until the page
															// reports READY.
															if (blastParameter.getSearchType() == 4) {
																request.setOutput(readHtmlResult(openResultStream()));
															} else {
																String searchQuery = blastParameter.getURLString()+ "?" + blastParameter.getResultParam() + rid;                 
                    											  URL htmlUrl = new URL(searchQuery);                                   
                    											  request.setOutput(readHtmlResult(waitForXmlReady(htmlUrl)));
															}

														} else {
															request.setOutput(parser.getOutput());
														}

													}
												} catch (Exception e1) {
													e1.printStackTrace();
												}

												request.setProgramCode(-1);
												file.delete();
											}
										}
	
									} else {
										System.out
												.println("-------From Text Format Parser---------");
										options.setSequenceLength(sequenceData.length());
										// Taking each file from the downloaded list
										for (int i = 0; i < downloadedFiles.size(); i++) {
											String filePath = downloadedFiles.get(i).toString().trim();
											File file = new File(filePath);
											if (file.exists()) {												
												// The text parser reads the shared textReader that
												// downloadTextOutput opened on the output file, not
												// filePath itself; the reader is closed once the
												// file has been handled.
												BlastTextParser parser = new BlastTextParser(textReader,options, blastParameter.getDataBase(), fallbackOutput);
												request.setSearchType(blastParameter.getSearchType());
												request.setSearchHits(parser.parse());// searchHits
												request.setDescriptions(parser.getDescriptions());// description list
												request.setAlignments(parser.getAlignments());// alignment list
												try {
													if (blastParameter.getSearchType() != 2 && blastParameter.getSearchType() != 5 && blastParameter.getSearchType() != 6) {
														if (fetchHtmlResult) {
															if (blastParameter.getSearchType() == 4) {
																request.setOutput(readHtmlResult(openResultStream()));
															} else {
																String searchQuery = blastParameter.getURLString()+ "?" + blastParameter.getResultParam() + rid;                                 
                    										 	URL htmlUrl = new URL(searchQuery);                                   
                    											request.setOutput(readHtmlResult(waitForXmlReady(htmlUrl)));
															}

														} 
														else { 
															request.setOutput(parser.getOutput());
														}
													}
												} catch (Exception e1) {
													e1.printStackTrace();
												}

												request.setProgramCode(-1);
												textReader.close();
												file.delete();
											}
										}

									}
								}
							} else if (blastParameter.getSearchType() == 5) { // If
																				// specificity
																				// check
																				// is
																				// selected

								// The BLAST output is replaced by a notice for the user.
								options.setSequenceLength(textOutput.length());
								// Hits, descriptions and alignments are still parsed from the
								// response; only the output is the fixed notice, and the sequence
								// length comes from textOutput instead of sequenceData.
								BlastHtmlParser parser = new BlastHtmlParser(
										in, options);
								request.setSearchType(blastParameter.getSearchType());
								request.setSearchHits(parser.parse());
								request.setDescriptions(parser.getDescriptions());
								request.setAlignments(parser.getAlignments());
								request.setOutput(specificityNotice());
								request.setProgramCode(-1);
							}
							// Type 6 takes the output before calling parse, stores the genome type
							// rather than the database as the request's database, and sets no
							// descriptions.
							if (blastParameter.getSearchType() == 6) {	
								options
										.setSequenceLength(sequenceData.length());
								BlastHtmlParser parser = new BlastHtmlParser(
										in, options);
								BigString output = parser.getOutput();
								request.setSearchType(blastParameter.getSearchType());
								request.setSearchHits(parser.parse());
								request.setDataBase(blastParameter.getGenomeType());
								request.setAlignments(parser.getAlignments());
								request.setOutput(output);
								request.setProgramCode(-1);
							}
						}
					} catch (IOException ex) {
						// An IOException while filling the request marks the search unsuccessful;
						// any other exception is reported as an unsupported format.
						ex.printStackTrace();
						downloadMessage = accession
								+ "- "
								+ QueryBundle.getValue("BLAST_SEARCH_UNSUCCESS")
								+ "\n";
						downloadKey = "BLAST_SEARCH_UNSUCCESS";
					} catch (Exception e) {
						e.printStackTrace();
						downloadMessage = accession
								+ " - "
								+ QueryBundle
										.getValue("NOT_SUPPORTED_FORMAT")
								+ "\n";
						downloadKey = "NOT_SUPPORTED_FORMAT";
					}
				}
			} catch (UnknownHostException e1) {

				// This catch has to stay ahead of the IOException catch: UnknownHostException is a
				// subclass and would otherwise be reported as a plain I/O error.
				downloadMessage = QueryBundle.getValue("USER_OFFLINE");
				downloadKey = "USER_OFFLINE";
			} catch (IOException e) {

				downloadMessage = QueryBundle.getValue("IO_EXCEPTION");
				downloadKey = "IO_EXCEPTION";
				e.printStackTrace();
			} catch (Exception e) {
				downloadMessage = QueryBundle.getValue("IO_EXCEPTION");
				downloadKey = "IO_EXCEPTION";
				e.printStackTrace();
			} finally {
				try {
					// Any failure when closing, including a reader that was never opened, is
					// ignored so it cannot replace the status set above.
					in.close();
				} catch (Exception ex) {
				}
			}
		}
		System.gc();
	}

	private BigString specificityNotice() {
		// Output used for specificity check searches (type 5) in place of the BLAST report.
		BigString output = new BigString("The BLAST results for specificity check are not displayed, but the resultant homologies can be viewed in the cross-homology window. Please refer to  Whole Genome Probe Search : By length Section 3a for more information");
		return output;
	}

	/**
	 * Reads the RID from the submit response and downloads the result output.
	 */
	private boolean processRidResponse(BufferedReader in) {
		// Reads the RID, then closes the submit reader. HTML format only builds the result URL
		// here and downloads nothing; the other formats download the output now and queue the file
		// path.
		boolean ok = true;
		try {
			rid = readRid(in);
			in.close();
			in = null;
			String extension = "";
			URL url1=null;
			if (rid != null && rid.length() > 0) {				
				if (blastParameter.isFormatTypeHTML()) {
					String searchQuery = blastParameter.getURLString()+ "?" + blastParameter.getResultParam() + rid;
					url1 = new URL(searchQuery);
				} else {
					String searchQuery = blastParameter.getURLString()+ "?" + blastParameter.getResultParam_XML() + rid;
					// The text URL is the XML URL with every occurrence of XML replaced by Text,
					// so a FORMAT_TYPE=XML pair becomes FORMAT_TYPE=Text.
					if (useXmlParser) {
						downloadedFiles.add(downloadXmlOutput(rid, searchQuery,false));
					}  else {
						String textQuery = searchQuery.replace(
								"XML", "Text");
						String filename = downloadTextOutput(rid, textQuery,false);
						// An empty path means the text download gave up; the standard text path
						// for the RID under Output is queued anyway and fallbackOutput tells the
						// text parser about it.
						if (filename.equals("")) {
							filename = System.getProperty("user.dir")
									+ System.getProperty("file.separator")
									+ "Output"
									+ System.getProperty("file.separator")
									+ rid + ".txt";
							fallbackOutput = true;
						}
						downloadedFiles.add(filename);
					}
				}
			} else {
				// No RID in the submit page: the search fails with the RID-not-found message under
				// the unsuccessful key.
				ok = false;
				downloadMessage = accession + "- "
						+ QueryBundle.getValue("BLAST_RID_NOT_FOUND") + "\n";
				downloadKey = "BLAST_SEARCH_UNSUCCESS";
			}
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
			downloadMessage = QueryBundle.getValue("IO_EXCEPTION");
			downloadKey = "IO_EXCEPTION";
		}
		return ok;
	}

	/**
	 * Reads the submit fields of an nr search and downloads the result output.
	 */
	private boolean processNrResponse(BufferedReader in) {
		// Same flow as processRidResponse, but the submit page is scanned for several form fields,
		// not just the RID, and the XML or text result URL is built from them against the common
		// BLAST query address.
		boolean ok = true;
		try {
			parseSubmitFields(in);
			in.close();
			in = null;
			String extension = "";
			URL url1 = null;
			if (nrRid != null && nrRid.length() > 0) {
				System.out.println("nr Blast Request ID fetched :: "+nrRid);
				
				if (blastParameter.isFormatTypeHTML()) {
					String searchQuery = blastParameter.getURLString() + "?"
							+ blastParameter.getResultParam() + nrRid;					
					url1 = new URL(searchQuery);	
				} else { 
					// The max target sequence setting limits both descriptions and alignments;
					// REPEATS is URL-encoded before it goes into the query string.
					String descriptions = blastParameter.getMaxTargetSeq();
					String searchQuery = SequenceUtil.blastQueryAddress + "?" + "CMD=Get&"
					+ "METHOD=POST&" + "GET_SEQUENCE=on&" + "MYNCBI_USER="
					+ myNcbiUser + "&" + "NEW_VIEW=off&" + "QUERY_LENGTH="
					+ queryLength + "&" + "REPEATS="+URLEncoder.encode(repeats)+"&" + "RID=" + nrRid + "&"
					+ "RTOE=" + rtoe + "&" + "SHOW_OVERVIEW=off" + "&"												
					+ "DESCRIPTIONS="+descriptions + "&"
					+ "FORMAT_TYPE=XML" + "&"
					+ "ALIGNMENTS="+descriptions;					
					if (useXmlParser) {
						downloadedFiles.add(downloadXmlOutput(nrRid,searchQuery,true));
					} else {
						String textQuery = searchQuery.replace(
								"XML", "Text");
						String filename = downloadTextOutput(nrRid,textQuery,true);
						if (filename.equals("")) {
							filename = System.getProperty("user.dir")
									+ System.getProperty("file.separator")
									+ "Output"
									+ System.getProperty("file.separator")
									+ nrRid
									+ ".txt";
							fallbackOutput = true;
						}
						downloadedFiles.add(filename);
					}
				}
			} else {
				ok = false;
				downloadMessage = accession + "- "
						+ QueryBundle.getValue("BLAST_RID_NOT_FOUND") + "\n";
				downloadKey = "BLAST_SEARCH_UNSUCCESS";
			}
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
			downloadMessage = QueryBundle.getValue("IO_EXCEPTION");
			downloadKey = "IO_EXCEPTION";
		}
		return ok;
	}

	/**
	 * Opens the nr result page with the fields scraped by parseSubmitFields, so processNrResponse
	 * has to have run first; descriptions and alignments are fixed at 100.
	 */
	public BufferedReader openResultStream() throws IOException {

		String searchQuery = SequenceUtil.blastQueryAddress + "?" + "CMD=Get&" + "METHOD=POST&"
				+ "GET_SEQUENCE=on&" + "MYNCBI_USER=" + myNcbiUser + "&"
				+ "NEW_VIEW=off&" + "QUERY_LENGTH=" + queryLength + "&"
				+ "REPEATS=" + repeats + "&" + "RID=" + nrRid + "&" + "RTOE="
				+ rtoe + "&" + "SHOW_OVERVIEW=off" + "&" + "DESCRIPTIONS="
				+ "100" + "&" + "ALIGNMENTS=" + "100" + "&" + "OLD_BLAST="
				+ "false" + "&" + "SHOW_OVERVIEW=" + "false" + "&"
				+ "SHOW_LINKOUT=" + "false";

		URL url = new URL(searchQuery);
		URLConnection conn = url.openConnection();
		conn.connect();
		return new BufferedReader(new InputStreamReader(conn.getInputStream()));

	}

	/**
	 * Posts the body from buildPostParams to the given URL and returns a reader over the response.
	 * url.toString() needs a non-null URL, which parseResponse only builds for search types other
	 * than 5 and 6.
	 */
	private BufferedReader openPostConnection(URL url, int keyParam) throws IOException {
		String postParams = buildPostParams(keyParam);
		
		
		String baseUrl = url.toString();
		Debug.println(baseUrl.toString() + "?" + postParams);
		
		// CONNECT THE URL FOR THE BLAST SEARCH
										
		URL url1 = new URL(baseUrl);
		URLConnection con = url1.openConnection();
		con.setDoOutput(true);
		// SEND THE SEQUENCE DATA AND OTHER QUERYSTRING PARAMETERS TO NCBI
		// BLAST SERVER
		OutputStreamWriter out = new OutputStreamWriter(con.getOutputStream());			
			out.write(postParams);			
		out.flush();
		return new BufferedReader(new InputStreamReader(con.getInputStream()));			
	}

	/**
	 * Opens a reader through BlastReaderFactory for textOutput and the request's sequence id. On
	 * failure it returns null and sets fetchFailed, and parseResponse then treats the search as
	 * not ok.
	 */
	private BufferedReader openQueryReader() {
		String baseUrl = "";
		BufferedReader queryReader = null;
		try {
			queryReader = BlastReaderFactory.openReader(blastParameter,
					textOutput, request.getSequenceId());

		} catch (Exception e) {
			fetchFailed = true;
			e.printStackTrace();
		}
		return queryReader;
	}

	public boolean hasFetchFailed() {
		return fetchFailed;
	}

	/**
	 * The body is the query parameter set in the constructor followed by the sequence. For
	 * non-query sources the key picks the part: 0 is before the first ';', 1 after it, 2 is
	 * everything and 3 reloads it. Keys 0 and 1 give an empty sequence when there is no ';', and
	 * any other key appends nothing.
	 */
	private String buildPostParams(int param) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(queryParameter);
		if (sourceType == TYPE_QUERY) {
			buffer.append(query);
		} else {
			String selectedSeq = "";
			switch (param) {
			case 0:
				int startIndex = sequenceData.indexOf(";");
				if(startIndex!=-1){
					selectedSeq = sequenceData.substring(0, startIndex);					
				}
				break;
			case 1:
				startIndex = sequenceData.indexOf(";");
				if(startIndex!=-1){
					selectedSeq = sequenceData.substring(startIndex + 1,
							sequenceData.length());					
				}				
				break;
			case 2:
				selectedSeq = sequenceData;				
				break;
			case 3:
				// Key 3 replaces sequenceData itself, from the CpG island region for module type 8
				// or from the sequence module otherwise, so later uses such as
				// sequenceData.length() see the reloaded text. A failure is printed and no
				// sequence is posted.
				try {
					if (options.getModuleType() == 8)
						sequenceData = ManagerRegistry.getCpgIslandSettings()
								.getRegionSequence(request.getSequenceId(), options.getRegionIndex());
					else
						sequenceData = AbstractOligoApplication.itsSeqModule
								.getSequenceData(request.getSequenceId());
					selectedSeq = sequenceData;
				} catch (Exception ee) {
					ee.printStackTrace();
				}

				break;
			}
			buffer.append(selectedSeq);
		}
		// The trim removes leading and trailing whitespace from the whole body, not from the
		// sequence alone.
		return buffer.toString().trim();
	}

	/**
	 * Returns the RID from the first line mentioning "RID" together with a value, checked
	 * case-insensitively. The line is cut at "RID" and split on '=' and '"'; the token after the
	 * first one containing VALUE is the RID, so name="RID" value="X1" yields X1. Returns an empty
	 * string when no such line exists or the thread is interrupted.
	 */
	private String readRid(BufferedReader in) throws IOException {
		String rid = "";
		String line = "";
		while (((line = in.readLine()) != null) && !Thread.currentThread().isInterrupted()) {
			if (line.indexOf("\"RID\"") != -1
					&& line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {

				line = line.substring(line.indexOf("\"RID\""));
				StringTokenizer st = new StringTokenizer(line, "=\"");
				while (st.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
					String token = st.nextToken();
					if (token.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
						rid = st.nextToken();
						return rid;
					}
				}
			}
		}
		return rid;
	}

	/**
	 * For each of six fields (RID, MYNCBI_USER, QUERY_LENGTH, REPEATS, RTOE, JOB_TITLE) a matching
	 * line is split on '<' and '>' into tags, and the tag naming the field is split on '=' and
	 * '"'. The inner loop assigns every token in turn while the tag contains VALUE, so the field
	 * ends up as the tag's last token: input name="RTOE" value="12" gives 12. Fields that never
	 * appear keep their earlier value.
	 */
	private void parseSubmitFields(BufferedReader in) throws IOException {
		String line = "";
		while ((line = in.readLine()) != null) {
			// NR blast parsing
			// Get RID
			if (line.indexOf("\"RID\"") != -1
					&& line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
				StringTokenizer st1 = new StringTokenizer(line, "<>");
				while (st1.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
					String ridToken = st1.nextToken();
					if (ridToken.indexOf("\"RID\"") != -1) {
						StringTokenizer st2 = new StringTokenizer(ridToken,
								"=\"");
						while (st2.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
							if (ridToken.toUpperCase(Locale.ENGLISH).indexOf(
									"VALUE") != -1) {
								nrRid = st2.nextToken();
							}
						}
					}
				}
			}
			// Get MYNCBI_USER
			if (line.indexOf("\"MYNCBI_USER\"") != -1
					&& line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
				StringTokenizer st1 = new StringTokenizer(line, "<>");
				while (st1.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
					String myNCBIToken = st1.nextToken();
					if (myNCBIToken.indexOf("\"MYNCBI_USER\"") != -1) {
						StringTokenizer st2 = new StringTokenizer(myNCBIToken,
								"=\"");
						while (st2.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
							if (myNCBIToken.toUpperCase(Locale.ENGLISH)
									.indexOf("VALUE") != -1) {
								myNcbiUser = st2.nextToken();
							}
						}
					}
				}
			}
			// Get QUERY_LENGTH
			if (line.indexOf("\"QUERY_LENGTH\"") != -1
					&& line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
				StringTokenizer st1 = new StringTokenizer(line, "<>");
				while (st1.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
					String queryLengthToken = st1.nextToken();
					if (queryLengthToken.indexOf("\"QUERY_LENGTH\"") != -1) {
						StringTokenizer st2 = new StringTokenizer(
								queryLengthToken, "=\"");
						while (st2.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
							if (queryLengthToken.toUpperCase(Locale.ENGLISH)
									.indexOf("VALUE") != -1) {
								queryLength = st2.nextToken();
							}
						}
					}
				}
			}
			// Get REPEATS
			if (line.indexOf("\"REPEATS\"") != -1
					&& line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
				StringTokenizer st1 = new StringTokenizer(line, "<>");
				while (st1.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
					String repeatToken = st1.nextToken();
					if (repeatToken.indexOf("\"REPEATS\"") != -1) {
						StringTokenizer st2 = new StringTokenizer(repeatToken,
								"=\"");
						while (st2.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
							if (repeatToken.toUpperCase(Locale.ENGLISH)
									.indexOf("VALUE") != -1) {
								repeats = st2.nextToken();
							}
						}
					}
				}
			}
			// Get RTOE
			if (line.indexOf("\"RTOE\"") != -1
					&& line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
				StringTokenizer st1 = new StringTokenizer(line, "<>");
				while (st1.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
					String RTOEToken = st1.nextToken();
					if (RTOEToken.indexOf("\"RTOE\"") != -1) {
						StringTokenizer st2 = new StringTokenizer(RTOEToken,
								"=\"");
						while (st2.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
							if (RTOEToken.toUpperCase(Locale.ENGLISH).indexOf(
									"VALUE") != -1) {
								rtoe = st2.nextToken();
							}
						}
					}
				}
			}
			// Get JOB_TITLE
			if (line.indexOf("\"JOB_TITLE\"") != -1
					&& line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1) {
				StringTokenizer st1 = new StringTokenizer(line, "<>");
				while (st1.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
					String jobTitleToken = st1.nextToken();
					if (jobTitleToken.indexOf("\"JOB_TITLE\"") != -1) {
						StringTokenizer st2 = new StringTokenizer(
								jobTitleToken, "=\"");
						while (st2.hasMoreTokens() && !Thread.currentThread().isInterrupted()) {
							if (jobTitleToken.toUpperCase(Locale.ENGLISH)
									.indexOf("VALUE") != -1) {
								jobTitle = st2.nextToken();
							}
						}
					}
				}
			}
		}
	}

	
	// Waits until the result page reports READY, then reopens it
	private synchronized BufferedReader waitForXmlReady(URL url) throws IOException {
		
		// The first wait is one minute minus 30 s, so 30 s; afterwards sleepTime is 0 and each
		// further WAITING line costs a full 60 s. The polling reader is replaced on every retry
		// and the caller gets a fresh stream of the whole page. Returns null if a wait was
		// interrupted; a page with neither marker is reopened as well.
		long sleepTime=-30000;
		BigString xmlTO = new BigString();
		BufferedReader in = null;
		in = new BufferedReader(new InputStreamReader(url.openStream()));
		String line = "";
		String locationStr = url.toString();
		String repeat = null;
		while (((line = in.readLine()) != null) && !Thread.currentThread().isInterrupted()) {
			if (line.indexOf("Status=WAITING") != -1) {
				System.currentTimeMillis();
				waitForServer(sleepTime);
				if (waitInterrupted) {
					return null;
				}
				sleepTime = 0;
				in = new BufferedReader(new InputStreamReader(url
						.openStream()));
			} else if (line.indexOf("Status=READY") != -1){
				line = in.readLine();
				break;
			}
		}
		return new BufferedReader(new InputStreamReader(url.openStream()));
	}
	
	// Waits until the XML output is available, then reopens it
	private synchronized BufferedReader waitForXmlResult(URL url) throws IOException {
		// Polls like waitForXmlReady but treats a line containing the BlastOutput start tag as
		// ready. It then waits 10 s (60000 minus 50000 ms), opens a new connection and waits
		// another 10 s before returning, so a ready result costs at least 20 s more unless wakeUp
		// ends a wait early.
		long sleepTime = -30000;
		BufferedReader in = null;
		BufferedReader inXML = null;
		String line = "";
		in = new BufferedReader(new InputStreamReader(url.openStream()));
		while (((line = in.readLine()) != null) && !Thread.currentThread().isInterrupted()) {
			if (line.indexOf("Status=WAITING") != -1) {
				waitForServer(sleepTime);
			
				if (waitInterrupted) {
					return null;
				}
				sleepTime = 0;
				in = new BufferedReader(new InputStreamReader(url
						.openStream()));
			} else if (line.indexOf("<BlastOutput>") != -1) {
				line=in.readLine();				
				break;
			}
		}
		in.close();
		in = null;
		waitForServer(-50000);
		URLConnection conn = url.openConnection();
		// get BLAST output
		inXML = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		waitForServer(-50000);		
		return inXML;
	}

	/**
	 * Copies every line followed by the platform line separator into one BigString; an interrupt
	 * stops the copy and returns what was read so far.
	 */
	private synchronized BigString readAllLines(BufferedReader in) throws IOException {
		BigString xmlTO = new BigString();
		String line = "";
		while((line = in.readLine()) != null){
		if (Thread.currentThread().isInterrupted()) {			 
            break;
        }
			xmlTO.append(line);
			xmlTO.append(System.getProperty("line.separator")); // add a line-separator	
		}
		return xmlTO;
	}

	/**
	 * Wakes one thread blocked in waitForServer on this object, ending its current wait early; it
	 * is synchronized because notify needs this object's monitor.
	 */
	public synchronized void wakeUp() {
		super.notify();
	}

	/**
	 * Runs only after a successful search while the request is still attached, and registers the
	 * request with the blast settings. For target type 100 the status is SEARCH_STATUS[3] when
	 * there are no hits or the first description is the no-similarity text, else SEARCH_STATUS[2];
	 * module type 8 writes that to the region and always SEARCH_STATUS[2] to the sequence's methyl
	 * status. Other targets go to updateStatus. Errors are printed and swallowed.
	 */
	@Override
	public void cleanUp() {
		if (downloadKey.equals("BLAST_SEARCH_SUCCESS") && request != null) {
			try {

				ArrayList sqList = new ArrayList();
				sqList.add(request);
				ManagerRegistry.getBlastSettings().addRequests(sqList);
				if (request.getTargetType() == 100) {

					String APIResult = IAppParameters.SEARCH_STATUS[3];
					if (request.getSearchHits().isEmpty()
							|| ((String) request.getDescriptions().get(0))
									.equals(QueryBundle
											.getValue("NO_SIG_SIM_FOUND"))) {
						if (options.getModuleType() == 8) {
							ManagerRegistry.getCpgIslandSettings().updateRegionStatus(
									request.getSequenceId(), getPlainBlastStatusKey(),
									options.getRegionIndex(), APIResult);
							AbstractOligoApplication.itsSeqModule.updateBlastStatus(
									request.getSequenceId(), getMethylStatusKey(),
									IAppParameters.SEARCH_STATUS[2]);
						} else {
							AbstractOligoApplication.itsSeqModule.updateBlastStatus(
									request.getSequenceId(), getBlastStatusKey(), APIResult);
						}
					} else {
						APIResult = IAppParameters.SEARCH_STATUS[2];
						if (options.getModuleType() == 8) {
							ManagerRegistry.getCpgIslandSettings().updateRegionStatus(
									request.getSequenceId(), getPlainBlastStatusKey(),
									options.getRegionIndex(), APIResult);
							AbstractOligoApplication.itsSeqModule.updateBlastStatus(
									request.getSequenceId(), getMethylStatusKey(),
									APIResult);
						} else {
							AbstractOligoApplication.itsSeqModule.updateBlastStatus(
									request.getSequenceId(), getBlastStatusKey(),
									APIResult);
						}
					}

					// The stored search is then applied to the sequence, or for module type 8 to
					// its region.
					if (options.getModuleType() == 8) {
						applyMethylBlastSearch(request.getSequenceId(), options.getRegionIndex());
					} else {
						applyBlastSearch(request.getSequenceId());
					}

				} else {
					updateStatus();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	/**
	 * Writes the search status into row rowIndex of model and then calls execute, which detaches
	 * the request. For target type 100, and only after success, the no-hit rule of cleanUp picks
	 * SEARCH_STATUS[3] or [2]; with module type 8 the primer-pair column always gets [2] while the
	 * request keeps APIResult. Other targets always write [2] into the column for their target
	 * type.
	 */
	public void updateTableRow(TableModel model, int rowIndex) {
		if (request.getTargetType() == 100) {
			if (downloadKey.equals("BLAST_SEARCH_SUCCESS")) {
				try {
					
					String APIResult = IAppParameters.SEARCH_STATUS[3];
					if (request.getSearchHits().isEmpty()
							|| ((String) request.getDescriptions().get(0))
									.equals(QueryBundle
											.getValue("NO_SIG_SIM_FOUND"))) {
						int aColumnIndex = GUIConstants.BLAST_COLUMN_INDEX;
						if (request.getModuleType() == 8) {
							aColumnIndex = GUIConstants.PPBLAST_COLUMN_INDEX;
							model.setValueAt(IAppParameters.SEARCH_STATUS[2], rowIndex, aColumnIndex);
						} else {
							model.setValueAt(APIResult, rowIndex, aColumnIndex);
						}
					} else {
						APIResult = IAppParameters.SEARCH_STATUS[2];
						int aColumnIndex = GUIConstants.BLAST_COLUMN_INDEX;
						if (request.getModuleType() == 8) {
							aColumnIndex = GUIConstants.PPBLAST_COLUMN_INDEX;
							model.setValueAt(APIResult, rowIndex, aColumnIndex);
						} else {
							model.setValueAt(APIResult, rowIndex, aColumnIndex);
						}
					}
					request.setStatus(APIResult);
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		} else {
			try {
				int BlastResultColumnIndex = 0;
				if (options.getTargetType() == 102) {
					BlastResultColumnIndex = GUIConstants.PPBLAST_COLUMN_INDEX;
				} else if (options.getTargetType() == 101) {
					BlastResultColumnIndex = GUIConstants.AMPBLAST_COLUMN_INDEX;
				} else {
					BlastResultColumnIndex = GUIConstants.PROBEBLAST_COLUMN_INDEX;
				}
				String APIResult = IAppParameters.SEARCH_STATUS[2];
				// A negative column index is skipped, but the request status is still set.
				if (BlastResultColumnIndex >= 0) {
					model.setValueAt(APIResult, rowIndex, BlastResultColumnIndex);
				}
				request.setStatus(APIResult);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		execute();
	}

	/**
	 * Maps the target type to a status key when status updates are enabled: 101, 102 and 103
	 * depend on the module type through the helper methods, 104 to 106 use fixed probe keys and
	 * any other type leaves the key empty.
	 */
	private void updateStatus() {
		if (statusEnabled) {
			String key = "";
			switch (options.getTargetType()) {
			case 101:
				key = getAmpliconStatusKey();
				break;
			case 102:
				key = getPrimerPairStatusKey();
				break;
			case 103:
				key = getProbeStatusKey();
				break;
			case 104:
				key = "BEACONPROBEBLASTSEARCHSTATUS";
				break;
			case 105:
				key = "TAQMANPROBEBLASTSEARCHSTATUS";

				break;
			case 106:
				key = "FRETPROBEBLASTSEARCHSTATUS";
				break;
			}
			String APIResult = IAppParameters.SEARCH_STATUS[2];
		}

	}

	public void setStatusEnabled(boolean statusEnabled) {
		this.statusEnabled = statusEnabled;
	}

	public boolean isStatusEnabled() {
		return statusEnabled;
	}

	// Waits one minute plus the given offset, or until woken up
	@Override
	protected synchronized void waitForServer(long sleepTime) {
		try {
			// A negative offset shortens the wait: -30000 waits 30 s, -50000 waits 10 s and 0
			// waits 60 s. An offset of -60000 would give wait(0), which waits until notified, and
			// anything lower makes wait throw IllegalArgumentException. An interrupt sets
			// waitInterrupted for the polling methods; wakeUp ends the wait early.
			wait(60000L + sleepTime);
		} catch (InterruptedException e) {
			waitInterrupted = true;
			e.printStackTrace();
		}
	}

	/**
	 * cleanUp passes the request's sequence id as targetCollection.
	 */
	private void applyBlastSearch(int targetCollection) {
		ManagerRegistry.getBlastSearch().applySearch(blastParameter,
				targetCollection);
	}

	private void applyMethylBlastSearch(int targetCollection, int regionIndex) {
		ManagerRegistry.getBlastSearch().applyRegionSearch(blastParameter,
				targetCollection, regionIndex);
	}

	/**
	 * Module type 2 and any unknown module share the default key; 7 selects the genome key and 9
	 * the tiling key. getBlastStatusKey, getProbeStatusKey and getPrimerPairStatusKey follow the
	 * same layout.
	 */
	private String getAmpliconStatusKey() {
		String key = "";
		switch (options.getModuleType()) {
		case 2:
		default:
			key = "AMPLICONBLASTSEARCHSTATUS";
			break;
		case 7:
			key = "GENOMEAMPBLASTSRCHSTATUS";
			break;
		case 9:
			key = "TILINGAMPBLASTSRCHSTATUS";
			break;
		}
		return key;

	}

	private String getBlastStatusKey() {
		String key = "";
		switch (options.getModuleType()) {
		case 2:
		default:
			key = "BLASTSEARCHSTATUS";
			break;
		case 7:
			key = "GENOMEBLASTSEARCHSTATUS";
			break;
		case 9:
			key = "TILINGBLASTSEARCHSTATUS";
			break;
		}
		return key;
	}

	/**
	 * Strand 2 maps to the sense key, any other value to the antisense key.
	 */
	private String getStrandStatusKey(int strand) {
		String key = "";
		if (strand == 2) {
			key = "SENSEBLASTSEARCHSTATUS";
		} else {
			key = "ANTIBLASTSEARCHSTATUS";
		}
		return key;
	}

	/**
	 * Region status key used by cleanUp for module type 8, whatever the module settings.
	 */
	private String getPlainBlastStatusKey() {
		String key = "";
		key = "BLASTSEARCHSTATUS";
		return key;
	}

	private String getMethylStatusKey() {
		String key = "";
		key = "METHYLBLASTSEARCHSTATUS";
		return key;
	}

	private String getProbeStatusKey() {
		String key = "";
		switch (options.getModuleType()) {
		case 2:
		default:
			key = "PROBEBLASTSEARCHSTATUS";
			break;
		case 7:
			key = "GENOMEPROBEBLASTSRCHSTATUS";
			break;
		case 9:
			key = "TILINGPROBEBLASTSRCHSTATUS";
			break;
		}
		return key;
	}

	private String getPrimerPairStatusKey() {
		String key = "";
		switch (options.getModuleType()) {
		case 2:
		default:
			key = "PPAIRBLASTSEARCHSTATUS";
			break;
		case 7:
			key = "GENOMEPPAIRBLASTSRCHSTATUS";
			break;
		case 9:
			key = "TILINGPPAIRBLASTSRCHSTATUS";
			break;
		}
		return key;
	}
	
	private BufferedReader openProbeReader(int paramKey){
		// For keys other than 3 the sequence is everything after the first "QUERY=" in the post
		// body, at indexOf plus 6, the length of QUERY=. So a body ending in &QUERY=ACGT gives
		// ACGT; without QUERY= the index is -1 + 6 = 5 and the text from position 5 on is used.
		BigString sequence=null;
		// Key 3 reuses the BigString given to the constructor, while other keys cut the sequence
		// out of the built post parameters.
		if (paramKey != 3) {
			String postParams = buildPostParams(paramKey);
			String sequenceData = postParams.substring(postParams.indexOf("QUERY=")
					+ 6, postParams.length());
			sequence=new BigString(sequenceData);			
		}
		else{
			sequence=textOutput;
		}
		
		// A factory failure returns null and sets fetchFailed, as in openQueryReader.
		BufferedReader primerTargetReader = null;
		try {
			primerTargetReader = BlastReaderFactory.openReader(blastParameter,
					sequence, request.getSequenceId());
		} catch (Exception e) {
			fetchFailed = true;
			e.printStackTrace();
		}
		return primerTargetReader;
	}
	
	/**
	 * Saves the XML result for rid to a file named after it in Output under the working directory
	 * and returns that path. An empty query or an invalid local file returns an empty string;
	 * download errors are printed and the path is still returned, so the file may be missing or
	 * partial. Both values of isToProcessAllResults go through waitForXmlResult.
	 */
	private String downloadXmlOutput(String rid,String searchQuery,boolean isToProcessAllResults) {			
		System.out.println("-----------Downloading XML Blast Output page for result parsing-----------");
		BufferedReader in = null;
		BufferedWriter bWriter = null;		
		String filePath = "";	
		boolean isBlastXMLOutputFetchingCompleted = false;
		
		/*
		 * For target type 100, BLAST results already stored in the
		 * Data/extblast folder of the working directory can be used.
		 */		
		File extblastFolder = new File(System.getProperty("user.dir")
				+ System.getProperty("file.separator") + "Data"
				+ System.getProperty("file.separator") + "extblast");		
		boolean isToPerformBlastWithExternalXMLFile=false;
		if(options.getTargetType()==100 && extblastFolder.exists()){
			isToPerformBlastWithExternalXMLFile=true;
		}
		Debug.println("isToPerformBlastWithExternalXMLFile>>"+isToPerformBlastWithExternalXMLFile);
		String aExternalBlastXMLFilePath="";
		// With target type 100 and an existing Data/extblast folder the user picks a local XML
		// file; a choice without a BlastOutput start tag shows an error and ends the download.
		// Cancelling falls back to the remote URL.
		if(isToPerformBlastWithExternalXMLFile){
			PFileChooser fileChooser=new PFileChooser();			
			fileChooser.setDialogType(0);   
			fileChooser.setHomeButtonToolTip(AbstractOligoApplication.APP_NAME);
			fileChooser.setFileSelectionMode(0);
			fileChooser.setDialogTitle("Select Blast Output XML file for Sequence Accession Number: "+accession);
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			fileChooser.setHomeButtonIcon("images/Beaconfolder.gif");
			PCustomFileFilter xmlFilter=new PCustomFileFilter("xml","XML File");
			fileChooser.setFileFilter(xmlFilter);
			JFrame frame=new JFrame();
			int returnVal=fileChooser.showOpenDialog(frame);
			if (returnVal==0) {						
				aExternalBlastXMLFilePath= fileChooser.getSelectedFile().getAbsolutePath();
				System.out.println("aExternalBlastXMLFilePath>>"+aExternalBlastXMLFilePath);
				try{
					BufferedReader extFileReader=new BufferedReader(new FileReader(new File(aExternalBlastXMLFilePath)));
					String lineStr="";
					boolean isValidBlastFile=false;
					while((lineStr=extFileReader.readLine())!=null){
						if (lineStr.indexOf("<BlastOutput>") != -1) {
							isValidBlastFile=true;
							break;
						}
					}
					extFileReader.close();
					if(!isValidBlastFile){
						JOptionPane.showMessageDialog(frame, "Invalid Blast XML File. Please Try again.", AbstractOligoApplication.APP_NAME, JOptionPane.ERROR_MESSAGE);
						return "";
					}					
				}catch(Exception ee){
					ee.printStackTrace();
				}								
			}else
				System.out.println("No External Blast XML file is selected.");
		}
		
		if (!searchQuery.equals("")) {
			try {									
				try {		
					URL xmlURL=null;
					// A chosen local file is read through a file URL, so the same wait-and-copy
					// path handles both sources.
					if(isToPerformBlastWithExternalXMLFile && new File(aExternalBlastXMLFilePath).exists()){
						Debug.println("===External Blast XML File is selected for processing.=====");
						xmlURL=new File(aExternalBlastXMLFilePath).toURI().toURL();	
					}else{
						xmlURL = new URL(searchQuery);	
					}					
					System.out.println("URL for XML File download :-"+xmlURL.toString());					
					BufferedReader xmlIn=null;
					if (!isToProcessAllResults) {
						xmlIn=waitForXmlResult(xmlURL);
					} else {
						xmlIn=waitForXmlResult(xmlURL);
					}
					String inputLine;
					boolean isDTDFound = false;
					filePath = System.getProperty("user.dir")
							+ System.getProperty("file.separator") + "Output"
							+ System.getProperty("file.separator") + rid
							+ ".xml";
									
					File xmlFile = new File(filePath);
					bWriter = new BufferedWriter(new FileWriter(xmlFile));
					// skip the DTD line and copy the rest
					while (((inputLine = xmlIn.readLine()) != null) || isBlastXMLOutputFetchingCompleted==false) {							    
						// Only the first line mentioning .DTD is dropped. Because of the ||
						// condition the loop keeps calling readLine after the stream ends until a
						// line containing the BlastOutput end tag has been written.
						if (isDTDFound == false) {
							if ((inputLine != null)
									&& (inputLine.toUpperCase().indexOf(".DTD") != -1)) {
								isDTDFound = true;
								continue;
							}
						}
						if (inputLine != null) {
							bWriter.write(inputLine + '\n');
						}
						if (inputLine != null) {
							if (inputLine.indexOf("</BlastOutput>") != -1) {
								isBlastXMLOutputFetchingCompleted=true;
							}
						}
					}
					xmlIn.close();
					bWriter.flush();
					bWriter.close();
				}catch(Exception ee){
					ee.printStackTrace();
				}						
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		System.out.println("-----------Downloading XML Blast Output Completed? : isBlastXMLOutputFetchingCompleted>>"+isBlastXMLOutputFetchingCompleted);
		System.out.println("Downloaded XML File path:-"+filePath);		
		return filePath;
	}
	
	/**
	 * Reads the HTML result page line by line, joining the spaced form of the name anchor ("><a
	 * name = " becomes "><a name="). Any exception, including a null reader from an interrupted
	 * wait, yields an empty BigString; an interrupt stops early with the lines read so far.
	 */
	private BigString readHtmlResult(BufferedReader reader){	
		String line="";
		BigString result=new BigString();
		try{
			while(!isInterrupted() && (line=reader.readLine())!=null){
				line=SequenceUtil.replaceAll(line, "><a name = ","><a name=");
				result.append(line + System.getProperty("line.separator"));
			}
		}catch(Exception ee){
			System.out.println("Exception while reading the HTML result page....!");
			result=new BigString();
		}
		return result;		
	}
	
	/**
	 * Checks the current thread's flag without clearing it, unlike Thread.interrupted().
	 */
	private boolean isInterrupted() {
		return Thread.currentThread().isInterrupted();
	}
	
	// Download the text Blast Output
	private String downloadTextOutput(String rid,String searchQuery,boolean isToProcessAllResults) {			
		// Text counterpart of downloadXmlOutput: a local file is accepted if it has an "RID:"
		// line, and the result is copied to the RID's .txt file under Output until a line with
		// "Gap Penalties:" has been written. Returns an empty string when the wait gave no reader
		// or a local file was invalid.
		System.out.println("-----------Downloading Text Blast Output page for result parsing-----------");
		BufferedReader in = null;
		BufferedWriter bWriter = null;		
		String filePath = "";
		boolean isBlastTextOutputFetchingCompleted = false;
		
		/*
		 * For target type 100, BLAST results already stored in the
		 * Data/extblast folder of the working directory can be used.
		 */		
		File extblastFolder = new File(System.getProperty("user.dir")
				+ System.getProperty("file.separator") + "Data"
				+ System.getProperty("file.separator") + "extblast");		
		boolean isToPerformBlastWithExternalTextFile=false;
		if(options.getTargetType()==100 && extblastFolder.exists()){
			isToPerformBlastWithExternalTextFile=true;
		}
		Debug.println("isToPerformBlastWithExternalTextFile>>"+isToPerformBlastWithExternalTextFile);
		String aExternalBlastTextFilePath="";
		if(isToPerformBlastWithExternalTextFile){
			PFileChooser fileChooser=new PFileChooser();			
			fileChooser.setDialogType(0);   
			fileChooser.setHomeButtonToolTip(AbstractOligoApplication.APP_NAME);
			fileChooser.setFileSelectionMode(0);
			fileChooser.setDialogTitle("Select Blast Output Text file for Sequence Accession Number: "+accession);
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			fileChooser.setHomeButtonIcon("images/Beaconfolder.gif");
			PCustomFileFilter xmlFilter=new PCustomFileFilter("txt","Text File");
			fileChooser.setFileFilter(xmlFilter);
			JFrame frame=new JFrame();
			int returnVal=fileChooser.showOpenDialog(frame);
			if (returnVal==0) {						
				aExternalBlastTextFilePath= fileChooser.getSelectedFile().getAbsolutePath();
				System.out.println("aExternalBlastTextFilePath>>"+aExternalBlastTextFilePath);
				try{
					BufferedReader extFileReader=new BufferedReader(new FileReader(new File(aExternalBlastTextFilePath)));
					String lineStr="";
					boolean isValidBlastFile=false;
					while((lineStr=extFileReader.readLine())!=null){
						if (lineStr.indexOf("RID:") != -1) {
							isValidBlastFile=true;
							break;
						}
					}
					extFileReader.close();
					if(!isValidBlastFile){
						JOptionPane.showMessageDialog(frame, "Invalid Blast Text File. Please Try again.", AbstractOligoApplication.APP_NAME, JOptionPane.ERROR_MESSAGE);
						return "";
					}					
				}catch(Exception ee){
					ee.printStackTrace();
				}								
			}else
				System.out.println("No External Blast Text file is selected.");
		}
		
		if (!searchQuery.equals("")) {
			try {									
				try {		
					URL textURL=null;
					if(isToPerformBlastWithExternalTextFile && new File(aExternalBlastTextFilePath).exists()){
						Debug.println("===External Blast Text File is selected for processing.=====");
						textURL=new File(aExternalBlastTextFilePath).toURI().toURL();	
					}else{
						textURL = new URL(searchQuery);	
					}					
					System.out.println("URL for Text File download :-"+textURL.toString());					
					BufferedReader xmlIn=null;
					if (!isToProcessAllResults) {
						xmlIn=waitForTextResult(textURL);
					} else {
						xmlIn=waitForTextResult(textURL);
					}
					String inputLine;					
					filePath = System.getProperty("user.dir")
							+ System.getProperty("file.separator") + "Output"
							+ System.getProperty("file.separator") + rid
							+ ".txt";
									
					File textFile = new File(filePath);							
					bWriter = new BufferedWriter(new FileWriter(textFile));
					// textReader is opened on the output file before any line is written; the text
					// parsers in parseResponse later read the file through it.
					textReader = new BufferedReader(new FileReader(textFile));
					int nullCount=0;
					boolean isLoopYtoNrequired=false;				
					if(xmlIn==null){
						return "";
					}
					// copy until "Gap Penalties:" is seen; retry when the stream keeps returning null
					while (((inputLine = xmlIn.readLine()) != null) || isBlastTextOutputFetchingCompleted==false) {							    						
						// nullCount counts consecutive null reads and a non-null line resets it;
						// after 50000 nulls in a row the copy stops and a retry is flagged.
						if(inputLine==null){
							nullCount++;
						}else
							nullCount=0;
						if(nullCount==50000){
							System.out.println("50000 times null coming....");
							isLoopYtoNrequired=true;		
							retryCount++;				
							break;
						}
						if (inputLine != null) {
							bWriter.write(inputLine + '\n');
						}
						if (inputLine != null) {
							if (inputLine.indexOf("Gap Penalties:") != -1) {
								isBlastTextOutputFetchingCompleted=true;
							}
						}
					}
					xmlIn.close();
					bWriter.flush();
					bWriter.close();
					
					// A retry calls this method again with the same rid, so it rewrites the same
					// file and the path returned here stays the same. Once retryCount reaches 4,
					// or the copy finished without a stall, the counter goes back to 1.
					if (isLoopYtoNrequired == true && retryCount<4 ) {						
						downloadTextOutput(rid, searchQuery,isToProcessAllResults);						
					}else{
						retryCount=1;
					}
				}catch(Exception ee){
					ee.printStackTrace();
				}						
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		System.out.println("-----------Downloading Text Blast Output Completed ? : isBlastTextOutputFetchingCompleted>>"+isBlastTextOutputFetchingCompleted);
		System.out.println("Downloaded Text File path:-"+filePath);		
		return filePath;
	}
	
	/**
	 * Polls like waitForXmlResult but treats "Gap Penalties:" as the ready marker, then waits 10
	 * s, reconnects and waits another 10 s. Any exception is printed and rethrown as a plain
	 * Exception whose message starts with "Exception in parsing...".
	 */
	private synchronized BufferedReader waitForTextResult(URL url) throws Exception {
		long sleepTime = -30000;
		BufferedReader in = null;
		BufferedReader inXML = null;
		String line = "";
		try {
			in = new BufferedReader(new InputStreamReader(url.openStream()));			
			while (((line = in.readLine()) != null) && !Thread.currentThread().isInterrupted()) {
				if (line.indexOf("Status=WAITING") != -1) {
					waitForServer(sleepTime);
					if (waitInterrupted) {
						return null;
					}
					sleepTime = 0;
					in = new BufferedReader(new InputStreamReader(url
							.openStream()));
				} else if (line.indexOf("Gap Penalties:") != -1){
					line = in.readLine();
					break;
				}
			}
			in.close();
			in = null;
			waitForServer(-50000);
			URLConnection conn = url.openConnection();
			inXML = new BufferedReader(new InputStreamReader(conn
					.getInputStream()));
			waitForServer(-50000);
			return inXML;
		} catch (Exception ee) {
			ee.printStackTrace();
			throw new Exception("Exception in parsing...\n"+ee.getMessage());
		}		
	}

}
