/*
 * Runs one BLAST search for one sequence and turns the output into a BlastResult. Posted searches
 * send the query to the BLAST URL, take a request ID from the reply, poll until the output is
 * ready and download it to files; search types 5, 6 and 7 go through BlastFileWriter.runSearch
 * instead. executeSearch drives this path and then hands the files or reader to XmlParser,
 * TextParser or HtmlParser. Polling goes through sleep, which waits on this object's monitor and
 * can be ended early by wakeUp. After the run, onFinished saves the result and sets statuses, and
 * updateTable writes the table cell, deletes the output file and releases the result, so it must
 * be the last call.
 */
package com.braderen.oligoproject.blast.search;

import com.braderen.common.blast.data.BlastOptions;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.io.BlastFileWriter;
import com.braderen.common.blast.io.BlastParams;
import com.braderen.common.blast.parser.HtmlParser;
import com.braderen.common.blast.parser.TextParser;
import com.braderen.common.blast.parser.XmlParser;
import com.braderen.common.general.data.SequenceString;
import com.braderen.common.general.data.StatusStrings;
import com.braderen.common.general.utility.GeneralUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.properties.ProbeManagerRegistry;
import com.braderen.oligoproject.general.task.SearchTask;
import com.braderen.oligoproject.general.utility.ExtensionFileFilter;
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

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Runs a Blast search for one sequence, parses the output and stores the result.
 */
public class BlastSearchTask extends SearchTask
{
    /**
     * Gates updateStatus: when false, onFinished still saves the result but writes no sequence
     * status for oligo types other than 100.
     */
    private boolean enabled = true;

    /**
     * Query modes for buildQueryParams. As final int fields with constant initializers they are
     * compile-time constants, which the switch there needs for its case labels.
     */
    private final int modeDefault = 0;
    private final int modeNcbi = 1;
    private final int modeXml = 2;
    private final int modeText = 3;


    public static final int FORMAT_TEXT = 1;
    public static final int FORMAT_HTML = 2;

    public  static final String ACCESSION_TYPE = "Accession";
    public  static final String FASTA_TYPE = "Fasta";

    /**
     * query is posted unchanged when inputMode is modeNcbi; otherwise sequenceInput is used whole
     * or split at its first ';', and its length feeds options.setQueryLength before parsing.
     */
    private String query = "";
    private String sequenceInput = "";
    private int inputMode = modeNcbi;
    private BlastParameter parameters;
    private String sequenceLabel = "";
    /**
     * Created in the constructor, filled by executeSearch and set to null by release; after that
     * getResult returns null and onFinished does nothing.
     */
    private BlastResult result;
    private BlastOptions options;

    /**
     * Set by sleep when its wait is interrupted; the polling loops return null once it is true,
     * and nothing in this class resets it.
     */
    private  boolean cancelled = false;

    private SequenceString sequence = null;

    /**
     * Set when BlastFileWriter.runSearch throws anything other than IOException; reported through
     * hasFailed.
     */
    private boolean failed = false;
    private int projectId;

	private String pendingRid;
	private String nrRid; //--- fetched by the initial search...

	/**
	 * resultRid is the request ID parseRid found. ncbiUser, rtoe, repeats, queryLength and
	 * jobTitle, like nrRid, are hidden page values that extractNrFields reads; parseNrRid and
	 * openNrResultStream use them to build the nr result URLs.
	 */
	private String resultRid;
	private String ncbiUser;
	private String rtoe;
	private String repeats;
	private String baseQuery;
	private String queryLength;
	private String jobTitle;
    /**
     * Prepended by readAll for search type 4 with XML output.
     */
    private String xmlHeader;

	//---Blast Parser...
	private List outputFiles = new ArrayList();
	private boolean useHtml = false;
	/**
	 * Opened by downloadTextOutput on the text file it writes. The search-type text branch of
	 * executeSearch parses from this field, so it needs a download in the same run. The oligo-type
	 * text branch reassigns it for each file.
	 */
	private BufferedReader textReader;
	/**
	 * Chosen once in the constructor; selects the XML download and XmlParser over the text
	 * download and TextParser in parseRid, parseNrRid and executeSearch.
	 */
	private boolean useXmlParser;

	/**
	 * Set when downloadTextOutput returned an empty path and the fallback Output/<rid>.txt path
	 * was listed instead; passed through to TextParser.
	 */
	private boolean useDefaultOutputPath = false;

	/**
	 * Counts stalled text downloads across the recursive retries in downloadTextOutput. It starts
	 * at 1 and goes back to 1 when a download finishes without stalling or the retry limit is
	 * reached.
	 */
	int retryCount = 1;


   //---constructor
    public BlastSearchTask(SequenceString sequence, int inputMode, int projectId, BlastParameter parameters, String sequenceLabel, BlastOptions options)
    {
		// The superclass gets the BLAST URL and search parameters built from the given genome,
		// database and RID parameter; the genome checks below may replace them through
		// setSearchParams.
		super(GeneralUtil.BLAST_URL,
                BlastParams.build(parameters.getGenome(), parameters.getDataBase(), parameters.getRIDParam()),
                "",
			 "FILE_DL_NOT_START",
			 "FILE_DL_NOT_START"
			 );

			 //---Check for which parsing type to perform........
			File f  = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("USE_XML_PARSER_FILE"));
			// useXmlParser is false only when three things hold together: the marker file under
			// DATA_FILES_FOLDER is absent, the oligo type is 100, and the output format is not
			// XML. Every other combination uses the XML parser; oligo type 102, for example,
			// always does.
			if( ! f.exists() && (options.getOligoType() == 100  && ! parameters.getOutputFormat().equals("XML")) )
				useXmlParser = false;
			else
				useXmlParser = true;

        // This constructor fills neither query nor sequenceInput, so the posted query has to come
        // from setQuery or from modeText reloading the sequence text in buildQueryParams.
        this.sequence = sequence;
		this.projectId = projectId;
        this.sequenceLabel = sequenceLabel;
		this.options = options;
		this.parameters = parameters;
		//-----No genome given: use the nr genome
		if( parameters.getGenome().trim().length() == 0)
			setSearchParams(BlastParams.build(
					QueryBundle.getValue("NR_GENOME"),
					parameters.getDataBase(),
					parameters.getRIDParam()

					));

		if(this.parameters.getSearchType() == 0)
			setSearchParams( BlastParams.build(parameters.getGenome(), parameters.getDataBase(), parameters.getRIDParam()) );

		if(this.parameters.getSearchType() == 1)
			parameters.getRIDParam();

		this.inputMode = inputMode;

		// Creating the result here gives getResult and the parse steps a target until release.
		result = new BlastResult(projectId);
    }

	public  BlastSearchTask(String sequence, int inputMode, int projectId, BlastParameter parameters, String sequenceLabel,  BlastOptions options)
	{
		super(GeneralUtil.BLAST_URL,
					BlastParams.build(parameters.getGenome(), parameters.getDataBase(), parameters.getRIDParam()),
					"",
						 "FILE_DL_NOT_START",
						 "FILE_DL_NOT_START"
						 );
			//---Check for which parsing type to perform........
			File f  = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("USE_XML_PARSER_FILE"));
			if( ! f.exists() && (options.getOligoType() == 100  && ! parameters.getOutputFormat().equals("XML")) )
				useXmlParser = false;
			else
				useXmlParser = true;

		// The raw string is kept as a SequenceString and also, depending on the input mode, in
		// either sequenceInput or query.
		this.sequence = new SequenceString(sequence);

		this.sequenceLabel = sequenceLabel;
		this.options = options;
		this.parameters = parameters;
		//-----No genome given: use the nr genome
		if( parameters.getGenome().trim().length() == 0 )
					setSearchParams(BlastParams.build(QueryBundle.getValue("NR_GENOME"),
                          parameters.getDataBase(),
                          parameters.getRIDParam()));


		if(this.parameters.getSearchType() == 0)
			setSearchParams( BlastParams.build(parameters.getGenome(), parameters.getDataBase(), parameters.getRIDParam()) );

		this.inputMode = inputMode;

		// With modeNcbi input the whole string is posted as the query. Otherwise it goes to
		// sequenceInput, which buildQueryParams may split at the first ';'. For example, 'AAA;CCC'
		// under oligo type 102 posts 'AAA' first and 'CCC' second.
		if(this.inputMode != modeNcbi)
			this.sequenceInput = sequence;
		else
			 query = sequence;

		result = new BlastResult(projectId);
	}

   //---releases the result
   @Override
   public void release()
   {
       // The output is emptied before the reference is dropped, so any holder of this same
       // BlastResult no longer keeps the full output text.
       result.setOutput(new SequenceString());
	   result = null;
   }

    public void setQuery(String query)
    {
        this.query = query;
    }

    public String getQuery()
    {
        return this.query;
    }

    @Override
    public Object getResult()
    {
        return result;
    }

    @Override
    public String toString()
    {
        // Shows the posted query text, which stays empty for the SequenceString constructor unless
        // setQuery was called.
        return query;
    }

     @Override
     public String getDescription()
     {
        StringBuffer buffer = new StringBuffer();
        buffer.append(description);
		return buffer.toString();
     }

     /**
      * Runs the request, download and parse steps for one search and leaves the outcome in
      * statusKey and statusMessage for onFinished.
      */
     @Override
     public void executeSearch(BufferedReader reader)
     {

		// Cleared on each run. parseRid and parseNrRid add one downloaded file per request ID, and
		// the parse loops below read and delete each one.
		outputFiles.clear();

		// Status starts as not started. Later steps overwrite statusKey, and onFinished acts only
		// when it ends as BLAST_SEARCH_SUCCESS.
		statusMessage = "- FILE_DL_NOT_START";
		statusKey = "FILE_DL_NOT_START";

		SequenceString  outputlines = null;

		// A thread that is already interrupted skips the whole search and keeps the not-started
		// status.
		if( ! Thread.currentThread().isInterrupted())
		{
        try
        {
				 URL url = null;

				 // Search types 5, 6 and 7 run through BlastFileWriter.runSearch instead of an
				 // HTTP post, so no URL is built for them and url stays null.
				 if( parameters.getSearchType() != 5 && parameters.getSearchType() != 6 && parameters.getSearchType() != 7)
					 url = new URL(parameters.getURLString());

					// Query mode for the first request: oligo type 102 posts the part before ';',
					// oligo type 100 reloads the text from the sequence module, and every other
					// type posts sequenceInput whole.
					int m = modeXml;
					if(options.getOligoType() == 102)
						m = modeDefault;
					if(options.getOligoType() == 100)
						m = modeText;

					 // The reader parameter is replaced here; the finally block closes whichever
					 // reader this variable holds last.
					 if( parameters.getSearchType() != 5 && parameters.getSearchType() != 6 && parameters.getSearchType() != 7)
						reader = openPostConnection(url, m);
					 else
						reader = openSequenceReader();

					boolean isResultOkay = false;

						// For posted searches the reply is a page holding a request ID. Type 4
						// reads the nr hidden fields and other types the RID, and both download
						// the finished output to files. Type 2 and the runSearch types skip this
						// step.
						if(parameters.getSearchType() != 2 && parameters.getSearchType() != 5 && parameters.getSearchType() != 6 && parameters.getSearchType() != 7)
					   {

							if( parameters.getSearchType() == 4)
								isResultOkay = parseNrRid(reader);
							 else
								isResultOkay = parseRid(reader);

					   }

				   // For types 2, 5 and 6 the reader already carries the output, so success only
				   // means a reader was obtained. Type 7 gets no success value here and stays
				   // false.
				   if (parameters.getSearchType() == 2 || parameters.getSearchType() == 5 || parameters.getSearchType() == 6)
					   isResultOkay = reader != null;

				  // Types 2, 5 and 6 keep the whole reply text in outputlines, except oligo type
				  // 100, whose branch below parses the reader itself.
				  if( parameters.getSearchType() == 2 || parameters.getSearchType() == 5 || parameters.getSearchType() == 6 )
				   if( isResultOkay &&  options.getOligoType() != 100)
						outputlines = readAll(reader);

				   BufferedReader outputReader1 = null;

				   // Oligo type 102 sends a second request in modeNcbi, which takes the part of
				   // sequenceInput after the first ';', so both halves get searched. Type 6 runs
				   // it through openQueryReader; the other types post it again.
				   if(options.getOligoType() == 102)
					{
						if( parameters.getSearchType() != 6)
							outputReader1 = openPostConnection(url, modeNcbi);
						else
							outputReader1 = openQueryReader(modeNcbi);

					 // For posted searches the second RID adds a second output file, so the parse
					 // loop below merges both outputs. Its success value replaces the one from the
					 // first request.
					 if( parameters.getSearchType() != 2 &&  parameters.getSearchType() != 6)
					{

						if( parameters.getSearchType() == 4)
							isResultOkay = parseNrRid(outputReader1);
							 else
							isResultOkay = parseRid(outputReader1);
					}


				   // For types 2 and 6 the second reply is appended to the first reply text in
				   // outputlines.
				   if( parameters.getSearchType() == 2 || parameters.getSearchType() == 6)
					{
					   if( outputReader1 == null)
						   isResultOkay = false;
					 else
						   isResultOkay = true;
					   if( isResultOkay &&  options.getOligoType() != 100)
						 {
							SequenceString temp = readAll(outputReader1);
							outputlines.appendText( temp.toString() );
						 }
				  }
				}

			   //---Check for whether Blast search Isnt Interrupted...
				if(isResultOkay  && ! Thread.currentThread().isInterrupted())
				{
					 statusMessage = sequenceLabel + "- " + "BLAST_SEARCH_SUCCESS" + "\n";
                     statusKey = "BLAST_SEARCH_SUCCESS";

                try
                {

                    result.setOligoType(options.getOligoType());
					result.setModuleType(options.getModuleType());

					result.setGenome(parameters.getGenome());
					result.setDatabase(parameters.getDataBase());
					// Oligo types other than 100 store the whole output text. Oligo type 100, in
					// the else branch, fills hits, descriptions and rows from a parser.
					if(options.getOligoType() != 100)
					{
                        result.setResultMode(options.getResultMode());
						//---Store the search type
						result.setDatabaseType(parameters.getSearchType());

						result.setHomologyType( parameters.getSearchType());
                        result.setHits(new ArrayList());
						result.setRows(new ArrayList());


							// HTML format keeps the raw reply text collected above, which is only
							// filled for types 2, 5 and 6.
							if(parameters.isFormatTypeHTML() == true)
							{

                            result.setOutput(outputlines);
							}
							else
							{
							  SequenceString   combinedOutputLines =  new SequenceString();

									//---XML or Text parser as chosen in the constructor
									if(useXmlParser)
									{
										System.out.println("-------From XML Format Parser(Primer Pair/Apmlicon/Probe)---------");
										// Query length comes from sequenceInput, which is empty
										// for the SequenceString constructor unless modeText
										// filled it in buildQueryParams.
										options.setQueryLength(sequenceInput.length());

										//---Parse each Output created seperately and then merge the Output result together....
										for(int i=0; i < outputFiles.size(); ++i)
										{
											String op =  outputFiles.get(i).toString().trim();

											File f = new File(op);
											if(f.exists())
											{
												try
												{
													//---Parse the output file and append its output
													XmlParser xmlParser = new XmlParser(op, options, parameters.getDataBase());
													xmlParser.parse();

													// getOutput gets true when the requested output
													// format is XML.
													combinedOutputLines.append(xmlParser.getOutput(parameters.getOutputFormat().equals("XML")).toString());

													//---Delete the output file after parsing
													f.delete();
												}
												catch(Exception ecx)
												{
													ecx.printStackTrace();
												}
											}
										}
									}
									else
									{
											System.out.println("-------From Text Format Parser(Primer Pair/Apmlicon/Probe)---------");
											options.setQueryLength(sequenceInput.length());
											 java.lang.System.gc();

											File f = null;
											//---Parse each Output created seperately and then merge the Output result together....
											for(int i=0; i < outputFiles.size(); ++i)
											{
												String op =  outputFiles.get(i).toString().trim();

												 f = new File(op);
												if(f.exists())
												{
													try
													{
														//---Parse the output file and append its output
														textReader = new BufferedReader(new FileReader(f));

														TextParser textParser = new TextParser(textReader, options, parameters.getDataBase(), useDefaultOutputPath);
														textParser.parse();

														combinedOutputLines.append(textParser.getOutput().toString());

														//---Delete the output file after parsing
														f.delete();

													}
													catch(Exception ecx)
													{
														ecx.printStackTrace();
													}
												}
											}
                                          // After the loop, textReader and f refer to the last
                                          // file opened.
                                          textReader.close();
                                          f.delete();
									}

						   if(useHtml)
                           result.setOutput(outputlines);
						  else
							result.setOutput(combinedOutputLines);
						 }

					}
					else
					{

						//For Specificity check
						 if( parameters.getSearchType() != 5 && parameters.getSearchType() != 6)
							{
								if(parameters.isFormatTypeHTML() == false)
								{
									//---XML parser
									if(useXmlParser)
									{
										System.out.println("-------From XML Format Parser---------");
										options.setQueryLength(sequenceInput.length());

										//---Parse each Output created seperately and then merge the Output result together....
										for(int i=0; i < outputFiles.size(); ++i)
										{
											String op =  outputFiles.get(i).toString().trim();

											File f = new File(op);
											if(f.exists())
											{
												// Each file's parse replaces hits, descriptions and
												// rows on the result rather than adding to them, so
												// with several output files the last one parsed
												// wins.
												XmlParser xmlParser = new XmlParser(op, options, parameters.getDataBase());
												result.setHomologyType( parameters.getSearchType());
												result.setHits(xmlParser.parse());
												result.setDescriptions(xmlParser.getDescriptions());
												result.setRows(xmlParser.getRows());

												try
												{

													// For posted types the output text is the parser's
													// output. The useHtml branch would instead read the
													// result page again, through openNrResultStream for
													// type 4 or by polling the RID result URL for other
													// types.
													if(parameters.getSearchType() != 2 && parameters.getSearchType() != 5 && parameters.getSearchType() != 6)
													{

														if(useHtml == true)
														{
															//-----Check for if the Database is NCBI(nr) Blast genome.....,set the url...
															if( parameters.getSearchType() == 4)
															{
																	result.setOutput(readHtmlPage(openNrResultStream()));
                                                            }
															else
															{

																String u = parameters.getURLString() + "?" + parameters.getResultParam() + resultRid;
																URL url2 = new URL(u);

																result.setOutput(readHtmlPage(waitForResults(url2)));
															}

														}
														else
														{
															//---Set Combined output Log Sequence
                                                        result.setOutput(xmlParser.getOutput(parameters.getOutputFormat().equals("XML")));
                                                        }


 											 		}


												}
												catch(Exception xcx)
												{
													xcx.printStackTrace();
												}


												//---Delete the output file after parsing
												result.setResultMode(-1);
												f.delete();
											}
										}
									}
									else
									{

											System.out.println("-------From Text Format Parser---------");
											options.setQueryLength(sequenceInput.length());

											//---Parse each Output created seperately and then merge the Output result together....
											for(int i=0; i < outputFiles.size(); ++i)
											{
												String op =  outputFiles.get(i).toString().trim();

												File f = new File(op);
												if(f.exists())
												{
													// This branch reads from the textReader field left
													// by downloadTextOutput, not from a reader opened on
													// the file named in op.
													TextParser textParser = new TextParser(textReader, options, parameters.getDataBase(), useDefaultOutputPath);
													result.setHomologyType(parameters.getSearchType());
													result.setHits(textParser.parse());
                                                result.setDescriptions(textParser.getDescriptions());
                                                result.setRows(textParser.getRows());


												try
												{

                                                    if(parameters.getSearchType() != 2 && parameters.getSearchType() != 5 && parameters.getSearchType() != 6)
													{

                                                        if(useHtml == true)
														{
															//-----Check for if the Database is NCBI(nr) Blast genome.....,set the url...
                                                            if( parameters.getSearchType() == 4)
															{
                                                                    result.setOutput(readHtmlPage(openNrResultStream()));
                                                            }
															else
															{

																String u = parameters.getURLString() + "?" + parameters.getResultParam() + resultRid;
                                                                    URL url2 = new URL(u);

																result.setOutput(readHtmlPage(waitForResults(url2)));
															}

														}
														else
														{
															//---Set Combined output Log Sequence
                                                        result.setOutput(textParser.getOutput());
														}
										 		}


												}
												catch(Exception xcx)
												{
													xcx.printStackTrace();
												}

												result.setResultMode(-1);
												//---Delete the output file after parsing
												textReader.close();
												f.delete();
											}
										}
									}
							}
                            else
							{

								System.out.println("-------From HTML Format Parser---------");
								options.setQueryLength(sequenceInput.length());
								// HtmlParser reads the first reply reader; hits, descriptions,
								// rows and output all come from that one parse.
								HtmlParser htmlParser = new HtmlParser(reader, options);

								result.setHomologyType( parameters.getSearchType());
							result.setHits(htmlParser.parse());
							result.setDescriptions(htmlParser.getDescriptions());
							result.setRows(htmlParser.getRows());
                            result.setOutput(htmlParser.getOutput());

								result.setResultMode(-1);
							}
						}
						else if( parameters.getSearchType() == 5)
						{
							// case of Specificity

								options.setQueryLength(sequence.length());
								HtmlParser htmlParser = new HtmlParser(reader, options);

								result.setHomologyType( parameters.getSearchType());
							result.setHits(htmlParser.parse());
							result.setDescriptions(htmlParser.getDescriptions());
							result.setRows(htmlParser.getRows());

							result.setOutput(noSpecificityMessage());

								result.setResultMode(-1);
						}

						if( parameters.getSearchType() == 6)
						{
								options.setQueryLength(sequenceInput.length());
								HtmlParser htmlParser = new HtmlParser(reader, options);

								// For type 6 the output is read before parse, and descriptions are
								// not set; the database type comes from the genome type instead of
								// the search type.
								SequenceString temp = htmlParser.getOutput();

								result.setHomologyType( parameters.getSearchType());
							result.setHits(htmlParser.parse());
							result.setDatabaseType(parameters.getGenomeType());
                            result.setRows(htmlParser.getRows());
                        result.setOutput(temp);

							result.setResultMode(-1);
						}
					}
					}
				 catch(IOException e)
				 {
					// An IOException while parsing marks the search unsuccessful; any other
					// exception is reported as an unsupported format.
					e.printStackTrace();
					statusMessage = sequenceLabel + "- " + QueryBundle.getValue("BLAST_SEARCH_UNSUCCESS") + "\n";
					statusKey = "BLAST_SEARCH_UNSUCCESS";
				  }
				 catch(Exception e)
				 {
					e.printStackTrace();
					statusMessage = sequenceLabel + " - " + QueryBundle.getValue("NOT_SUPPORTED_FORMAT") + "\n";
					statusKey = "NOT_SUPPORTED_FORMAT";
				  }
				}
				}
				catch(UnknownHostException e)
			{
				// UnknownHostException is a subclass of IOException, so it must be caught before
				// the IOException clause; an unresolvable host maps to the offline status.
				statusMessage = QueryBundle.getValue("USER_OFFLINE");
				statusKey = "USER_OFFLINE";
			}
			catch(IOException e)
			{
				// For search type 7 an IO failure goes to the project's status and the message log
				// instead of statusKey, so statusKey keeps its earlier value and onFinished saves
				// nothing.
				if(parameters.getSearchType() == 7)
				{
					PApplication.itsSeqModule.setStatus(projectId, "PROJECTBLASTSEARCHSTATUS", StatusStrings.STATUS[0]);
					PApplication.itsMessageDoc.insertExceptionMsg(sequenceLabel + "-" + e.getMessage() + System.getProperty("line.separator"));
				}
				else
				{
				statusMessage = QueryBundle.getValue("IO_EXCEPTION");
				statusKey = "IO_EXCEPTION";
				e.printStackTrace();
				}
			}
			catch(Exception e)
			{
				statusMessage = QueryBundle.getValue("IO_EXCEPTION");
				statusKey = "IO_EXCEPTION";
				e.printStackTrace();
			}
			finally
			{
				// reader is null when a step failed before opening it; the empty catch absorbs
				// that along with any close failure.
				try
				{
					//---Release Object....
					reader.close();
				}
				catch(Exception e){}
			}
		}

			System.gc();
	}

	//---Removes the DOCTYPE declaration from the page
    public SequenceString stripDoctype(SequenceString page)
    {
		// The cut runs from '<!DOCTYPE' to just past '.dtd">', which is 6 characters long, hence
		// the +6. It only happens when the declaration starts after index 0, so a page that begins
		// with it comes back unchanged.
		StringBuffer output1 = new StringBuffer(page.toString());
		int idx = page.toString().indexOf( "<!DOCTYPE");
		int endidx = page.toString().indexOf( ".dtd\">") + 6;
		if( idx > 0 && endidx > 0)
		output1.delete(idx, endidx);

        SequenceString str = new SequenceString(output1.toString());

		return str ;
	}

	//---Remove the XML output file of the given id
	public void deleteOutputFile(int blastOutputProbeId)
	{
		// The path is <user.dir>/<OUT_FILES_FOLDER>/output<id>.xml; for id 12 the name is
		// output12.xml. A missing file is ignored.
		String outfileName = System.getProperty("user.dir") +  System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") + "output" +  blastOutputProbeId + ".xml" ;
		File f = new File(outfileName);
		if(f.exists())
			f.delete();
	}


	private BufferedReader fetchByRid(BufferedReader reader)
	throws IOException
	{
		// The RID is read and the caller's reader closed before polling. An empty RID gives null
		// together with the RID-not-found status.
		String rid = extractRid(reader);
		reader.close();

		BufferedReader br = null;

		if (rid != null && rid.length() > 0)
		{
			String u = parameters.getURLString() + "?" + parameters.getResultParam() + rid;
			URL url = new URL(u);

			br = waitForResults(url);
		}
		else
		{
			statusMessage = sequenceLabel + "- " + QueryBundle.getValue("BLAST_RID_NOT_FOUND") + "\n";
			statusKey = "BLAST_SEARCH_UNSUCCESS";
		}

		return  br;
	}

	private BufferedReader fetchNrResults(BufferedReader reader)
	throws IOException
	{
		//---Extract NR fields.....
		extractNrFields(reader);
		reader.close();

		BufferedReader br = null;

		if (nrRid != null && nrRid.length() > 0)
		{
			String u = parameters.getURLString() + "?" + parameters.getResultParam() + nrRid;
			URL url = new URL(u);

			br = openNrResultStream();
			String r = "";
		}
		else
		{
			statusMessage = sequenceLabel + "- " + QueryBundle.getValue("BLAST_RID_NOT_FOUND") + "\n";
			statusKey = "BLAST_SEARCH_UNSUCCESS";
		}

		return br;
	}

	private SequenceString noSpecificityMessage()
	{
		return new SequenceString("The BLAST results for specificity check are not displayed, but the resultant homologies can be viewed in the cross-homology window. Please refer to  Whole Genome Probe Search : By length Section 3a for more information");
	}

	private boolean parseRid(BufferedReader reader)
	{
		boolean success = true;

		 try
		{
			//---Extract RID
			resultRid = extractRid(reader);
			// This closes the caller's reader, so the reader in executeSearch is already closed
			// once parseRid returns.
			reader.close();
			 reader = null;

			 if (resultRid != null && resultRid.length() > 0)
			 {
				 System.out.println("Request ID fetched :: " + resultRid);
				 String resultUrl = "";
				 URL url = null;

				 // HTML format only builds the URL here; it downloads nothing and adds no output
				 // file.
				 if(parameters.isFormatTypeHTML())
				 {
					 resultUrl = parameters.getURLString() + "?" + parameters.getResultParam() + resultRid;
					 url = new URL(resultUrl);
				 }
				 else
				 {
					 // Non-HTML results use the XML result parameter. For the text parser, the URL
					 // is rewritten by replacing every 'XML' with 'Text' before the download.
					 resultUrl = parameters.getURLString() + "?" + parameters.getResultParam_XML() + resultRid;
					 if(useXmlParser)
					 {
							//---Download Blast XML Output Page for further XML parsing and save the path of the file into list...
							String outputXMLFilePath = downloadXmlOutput(resultRid, resultUrl, false);
							// downloadXmlOutput returns "" when a chosen external file is
							// rejected. That empty entry fails the exists check in executeSearch
							// and is skipped.
							outputFiles.add(outputXMLFilePath);
					 }
					 else
					 {
							//---Download Blast Text Output Page for further Text parsing and save the path of the file into list...
							String TextPageURl = resultUrl.replace("XML", "Text");
							String outputTextFilePath = downloadTextOutput(resultRid, TextPageURl, false);
							// An empty path means the download gave no reader or stopped early.
							// The expected Output/<rid>.txt path is listed anyway, and
							// useDefaultOutputPath is set for TextParser.
							if( ! outputTextFilePath.equals(""))
							{
								outputFiles.add(outputTextFilePath);
							}
							else
							{
								outputTextFilePath = System.getProperty("user.dir") +  System.getProperty("file.separator") + "Output" + System.getProperty("file.separator") + resultRid + ".txt";
								useDefaultOutputPath = true;
								outputFiles.add(outputTextFilePath);
							}
					 }
				 }

			 }
			 else
			 {
			// A missing RID fails the step with the RID-not-found message, and executeSearch then
			// skips parsing.
			success = false;
			  statusMessage = sequenceLabel + "- " + QueryBundle.getValue("BLAST_RID_NOT_FOUND") + "\n";
			  statusKey = "BLAST_SEARCH_UNSUCCESS";
			 }
		}
		catch(Exception e)
		{
			 // Any exception in this step returns false with the IO exception status.
			 e.printStackTrace();
			 success = false;
			 statusMessage = QueryBundle.getValue("IO_EXCEPTION");
			statusKey = "IO_EXCEPTION";
		}

		return success;
	}

	//---Fetch the nr fields from the search page and download its output
	private boolean parseNrRid(BufferedReader reader)
	{
		boolean success = true;

		 try
		{
			//---Extract NR fields....
			extractNrFields(reader);
			reader.close();
			 reader = null;

			 if (nrRid != null && nrRid.length() > 0)
			 {
			System.out.println("nr Blast Request ID fetched :: " + nrRid);

			String resultUrl = "";
			URL url = null;
				 if(parameters.isFormatTypeHTML())
				 {

			 resultUrl = parameters.getURLString() + "?" + parameters.getResultParam() + nrRid;
				 url = new URL(resultUrl);

				 }
				 else
				 {
					 // The XML result URL is built from the hidden fields rather than the result
					 // parameter and asks for 100 descriptions and 100 alignments. REPEATS goes
					 // through the one-argument URLEncoder.encode, which uses the platform default
					 // charset.
					 resultUrl = new StringBuffer(GeneralUtil.BLAST_URL).append("?").append("CMD=Get&").
					 append("METHOD=POST&").
					 append("GET_SEQUENCE=on&").
					 append("MYNCBI_USER=").append(ncbiUser).append("&").
					 append("NEW_VIEW=off&").
					 append("QUERY_LENGTH=").append(queryLength).append("&").
					 append("REPEATS=").append(URLEncoder.encode(repeats)).append("&").
					 append("RID=").append(nrRid).append("&").
					 append("RTOE=").append(rtoe).append("&").
					 append("SHOW_OVERVIEW=off&").
					 append("DESCRIPTIONS=100&").
					 append("FORMAT_TYPE=XML&").
					 append("ALIGNMENTS=100").toString();

					 if(useXmlParser)
					 {
						 //---Download Blast XML Output Page for further XML parsing and save the path fo the file into list...
						 String outputXMLFilePath = downloadXmlOutput(nrRid, resultUrl, true);
							outputFiles.add(outputXMLFilePath);
					 }
					 else
					 {
							//---Download Blast Text Output Page for further Text parsing and save the path of the file into list...
						 String TextPageURl = resultUrl.replace("XML", "Text");
							String outputTextFilePath = downloadTextOutput(nrRid, TextPageURl, true);
							if( ! outputTextFilePath.equals(""))
							{
								outputFiles.add(outputTextFilePath);
							}
							else
							{
								outputTextFilePath = System.getProperty("user.dir") +  System.getProperty("file.separator") + "Output" + System.getProperty("file.separator") + nrRid + ".txt";
								useDefaultOutputPath = true;
								outputFiles.add(outputTextFilePath);
							}
					 }
				 }
			 }
			 else
			 {
			success = false;
			  statusMessage = sequenceLabel + "- " + QueryBundle.getValue("BLAST_RID_NOT_FOUND") + "\n";
			  statusKey = "BLAST_SEARCH_UNSUCCESS";
			 }
		}
		catch(Exception e)
		{
			 e.printStackTrace();
			 success = false;
			 statusMessage = QueryBundle.getValue("IO_EXCEPTION");
			statusKey = "IO_EXCEPTION";
		}

		return success;
	}

	public  BufferedReader openNrResultStream()
	throws IOException
	{
			// Opens the nr result page straight from the stored hidden fields, in the configured
			// output format and without checking for a WAITING status. It therefore depends on
			// extractNrFields having run first.
			String  u = GeneralUtil.BLAST_URL + "?CMD=Get&" +
                         "METHOD=POST&" +
                         "GET_SEQUENCE=on&"+
                         "MYNCBI_USER=" + ncbiUser + "&" +
                         "NEW_VIEW=off&" +
                         "QUERY_LENGTH=" + queryLength + "&" +
                         "REPEATS=" + URLEncoder.encode(repeats) + "&" +
                         "RID=" + nrRid + "&" +
                         "RTOE=" + rtoe + "&" +
                         "SHOW_OVERVIEW=off&" +
                         "DESCRIPTIONS=100&" +
                         "ALIGNMENTS=100&" +
                         "OLD_BLAST=false&"+
                         "SHOW_OVERVIEW=false&"+
                         "SHOW_LINKOUT=false&" +
                         "FORMAT_TYPE=" + parameters.getOutputFormat();


			URL url = new URL(u);
			 URLConnection connection = url.openConnection();
			 connection.connect();
			 return new BufferedReader(new InputStreamReader(connection.getInputStream()));
	}

	private  BufferedReader openPostConnection(URL url, int mode)
	throws IOException
	{
				// The built parameters go in the request body, which makes this a POST. The writer
				// is flushed but not closed, and the reply stream is returned unread.
				String params = buildQueryParams(mode);

				String tt = url.toString() ;
				Debug.println(tt + "?" + params);

				// setDoOutput has to come before getOutputStream, and calling getInputStream
				// afterwards sends the request and opens the reply.
				URLConnection connection = new URL(tt).openConnection();
				connection.setDoOutput(true);
				OutputStreamWriter textArea = new OutputStreamWriter(connection.getOutputStream());
				textArea.write(params);

				textArea.flush();

				return new BufferedReader(new InputStreamReader(connection.getInputStream()	));
	}

	private synchronized BufferedReader openSequenceReader()
	throws IOException
	{
			String fastaFileName = "";
			BufferedReader reader = null;

			try
			{
				// Runs the search for the stored sequence under the result's sequence id. An
				// IOException goes up to executeSearch, where type 7 records it on the project.
				// Other exceptions set failed and return null, which executeSearch treats as no
				// result.
				reader = BlastFileWriter.runSearch(parameters, this.sequence, result.getSequenceId());
			}
			catch(IOException ex)
			{
				throw ex;
			}
			catch(Exception ex)
			{
				failed = true;
				ex.printStackTrace();
			}

			return reader;
	}

	private BufferedReader openQueryReader(int mode)
	{
			SequenceString seq = null;
			if(mode !=  modeText)
			{
					String params = buildQueryParams(mode);
					// Keeps only the text after 'QUERY=', which is 6 characters, hence the +6. If
					// that key is missing, indexOf gives -1 and the cut starts at index 5.
					params = params.substring(params.indexOf("QUERY=") + 6, params.length() );
					seq = new SequenceString(params);
			}
			else
					seq = this.sequence;

			BufferedReader reader = null;

			try
			{
				reader = BlastFileWriter.runSearch(parameters, seq, result.getSequenceId());
			}
			catch(Exception ex)
			{
				failed = true;
				ex.printStackTrace();
			}

			return reader;
	}

	public boolean hasFailed()
	{
		return failed;
	}

	//---Build the param String for posting..
	private String buildQueryParams(int mode)
	{
			StringBuffer params = new StringBuffer();
			params.append(searchParams);

			// The query text is appended right after searchParams from the superclass, with no
			// separator added here.
			if( this.inputMode == modeNcbi)
			{
				params.append(this.query);
			}
			else
			{
				String qry = "";

				// Worked example with sequenceInput 'AAA;CCC': modeDefault gives 'AAA', modeNcbi
				// gives 'CCC' and modeXml gives 'AAA;CCC'. Without a ';', the first two give an
				// empty query.
				switch (mode) {
					case modeDefault:
					{
						int idx = this.sequenceInput.indexOf(";");
						if( idx != -1)
							qry = this.sequenceInput.substring(0, idx);

						break;
					}
					case modeNcbi:
					{
						int idx = this.sequenceInput.indexOf(";");
						if( idx != -1)
							qry = this.sequenceInput.substring(idx + 1, this.sequenceInput.length() );

						break;
					}
					case modeXml:
					{
						qry = this.sequenceInput;
						break;
					}
					case modeText:
					{
						// modeText fetches the sequence text for the result's sequence id and also
						// stores it in sequenceInput, which later sets the query length. A failed
						// lookup is logged and leaves the query empty.
						try
						{
							qry = PApplication.itsSeqModule.getSequenceText(result.getSequenceId());
							this.sequenceInput = qry;
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}

						break;
					}
				}
				params.append(qry);
			}
			// Trimming removes whitespace only at the two ends of the whole parameter string.
			return params.toString().trim();
	}

	//---Extract the RID from the output html...looking for the word :  "RID"...
	private String extractRid(BufferedReader reader)
	throws IOException
	{
		String rid = "";
		String line = "";

		// Lines are scanned until one mentions both "RID" and VALUE, in any case. Reading stops
		// early if the thread is interrupted, and then or at end of page the result is an empty
		// string.
		while((line = reader.readLine()) != null && ! Thread.currentThread().isInterrupted())
		{
			if(line.indexOf("\"RID\"") != -1 && line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
			{
				// From "RID" onward, splitting on '=' and '"' puts the value right after the VALUE
				// token. For name="RID" value="R1" the tokens are RID, ' value', R1, so R1 is
				// returned.
				line = line.substring(line.indexOf("\"RID\""));
				StringTokenizer st = new StringTokenizer(line, "=\"");
				while(st.hasMoreTokens() == true && ! Thread.currentThread().isInterrupted())
				{
					String token = st.nextToken();
					if(token.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
					{
						return st.nextToken();
					}
				}
			}
		}
		return rid;
		}

	//---Extract the RID and the other nr fields from the output html...looking for the tags:
	//		RID
	//		MYNCBI_USER
	//		QUERY_LENGTH
	//		REPEATS
	//		RTOE
	//		JOB_TITLE
	private void extractNrFields(BufferedReader reader)
	throws IOException
	{
		// Each field is matched the same way. A line holding the quoted name and VALUE is split
		// into tags on '<' and '>', and the tag with the name is split on '=' and '"'. Every
		// remaining token of that tag is then assigned in turn, so the field ends as the tag's
		// last token: for <input type="hidden" name="RID" value="R1"> nrRid becomes R1.
		String line = "";

		// The page is read to the end of the stream. Interrupts only cut the inner tag scans short
		// and never end this loop.
		while((line = reader.readLine()) != null )
		{
			if(line.indexOf("\"RID\"") != -1 && line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
			{
				//---extract RID
				StringTokenizer stAll = new StringTokenizer(line, "<>");
				while(stAll.hasMoreTokens() == true)
				{
					if(Thread.currentThread().isInterrupted())
						break;

					String sToken = stAll.nextToken();

					if( sToken.indexOf("\"RID\"") != -1)
					{
						StringTokenizer st = new StringTokenizer(sToken, "=\"");
						while(st.hasMoreTokens() == true)
						{
							if(Thread.currentThread().isInterrupted())
								break;

							if(sToken.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
							{
								nrRid = st.nextToken();
							}
						}
					}
				}
			}

			if(line.indexOf("\"MYNCBI_USER\"") != -1 && line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
			{
				//---extract MYNCBI_USER
				StringTokenizer stAll = new StringTokenizer(line, "<>");
				while(stAll.hasMoreTokens() == true)
				{
					if(Thread.currentThread().isInterrupted())
						break;

					String sToken = stAll.nextToken();

					if( sToken.indexOf("\"MYNCBI_USER\"") != -1)
					{
						StringTokenizer st = new StringTokenizer(sToken, "=\"");
						while(st.hasMoreTokens() == true)
						{
							if(Thread.currentThread().isInterrupted())
								break;

							if(sToken.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
							{
								ncbiUser = st.nextToken();
							}
						}
					}
				}
			}

			if(line.indexOf("\"QUERY_LENGTH\"") != -1 && line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
			{
				//---extract QUERY_LENGTH
				StringTokenizer stAll = new StringTokenizer(line, "<>");
				while(stAll.hasMoreTokens() == true)
				{
					if(Thread.currentThread().isInterrupted())
						break;

					String sToken = stAll.nextToken();

					if( sToken.indexOf("\"QUERY_LENGTH\"") != -1)
					{
						StringTokenizer st = new StringTokenizer(sToken, "=\"");
						while(st.hasMoreTokens() == true)
						{
							if(Thread.currentThread().isInterrupted())
								break;

							if(sToken.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
							{
								queryLength = st.nextToken();
							}
						}
					}
				}
			}

			if(line.indexOf("\"REPEATS\"") != -1 && line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
			{
				//---extract REPEATS
				StringTokenizer stAll = new StringTokenizer(line, "<>");
				while(stAll.hasMoreTokens() == true)
				{
					if(Thread.currentThread().isInterrupted())
						break;

					String sToken = stAll.nextToken();

					if( sToken.indexOf("\"REPEATS\"") != -1)
					{
						StringTokenizer st = new StringTokenizer(sToken, "=\"");
						while(st.hasMoreTokens() == true)
						{
							if(Thread.currentThread().isInterrupted())
								break;

							if(sToken.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
							{
								repeats = st.nextToken();
							}
						}
					}
				}
			}

			if(line.indexOf("\"RTOE\"") != -1 && line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
			{
				//---extract RTOE
				StringTokenizer stAll = new StringTokenizer(line, "<>");
				while(stAll.hasMoreTokens() == true)
				{
					if(Thread.currentThread().isInterrupted())
						break;

					String sToken = stAll.nextToken();

					if( sToken.indexOf("\"RTOE\"") != -1)
					{
						StringTokenizer st = new StringTokenizer(sToken, "=\"");
						while(st.hasMoreTokens() == true)
						{
							if(Thread.currentThread().isInterrupted())
								break;

							if(sToken.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
							{
								rtoe = st.nextToken();
							}
						}
					}
				}
			}

			if(line.indexOf("\"JOB_TITLE\"") != -1 && line.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
			{
				//---extract JOB_TITLE
				StringTokenizer stAll = new StringTokenizer(line, "<>");
				while(stAll.hasMoreTokens() == true)
				{
					if(Thread.currentThread().isInterrupted())
						break;

					String sToken = stAll.nextToken();

					if( sToken.indexOf("\"JOB_TITLE\"") != -1)
					{
						StringTokenizer st = new StringTokenizer(sToken, "=\"");
						while(st.hasMoreTokens() == true)
						{
							if(Thread.currentThread().isInterrupted())
								break;

							if(sToken.toUpperCase(Locale.ENGLISH).indexOf("VALUE") != -1)
							{
								jobTitle = st.nextToken();
							}
						}
					}
				}
			}
		}
	}

   /**
    * Polls the result URL. Each page showing Status=WAITING causes a sleep and a new request: 30
    * seconds before the first retry and 60 before later ones, since sleep waits 60000 plus the
    * given milliseconds. On Status=READY, or at the end of a page showing neither, a new stream to
    * the same URL is returned.
    */
   private synchronized BufferedReader waitForResults(URL url)
   throws IOException
    {
	   long sleepCount = -30000;//blast Fetch sleep....
	   SequenceString lines = new SequenceString();

	   BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));

	   String line = "";

	   String toS = url.toString();

	   line = null;

		while(( line = reader.readLine()) != null && ! Thread.currentThread().isInterrupted())
		{
			if( line.indexOf("Status=WAITING") != -1 )
			{
				long start = System.currentTimeMillis();
				sleep(sleepCount);

				// cancelled is set by an interrupted wait in sleep; returning null stops polling
				// without a stream.
				if(cancelled)
				{
					return null;

				}
				sleepCount = 0;
				reader = new BufferedReader(new InputStreamReader(url.openStream() ));
			}
			else if(line.indexOf("Status=READY")!=-1)
			{
				line = reader.readLine();
				break;
			}

		}
		return new BufferedReader(new InputStreamReader(url.openStream()));
    }

	/**
	 * Polls like waitForResults, but treats the output as ready once a line contains
	 * <BlastOutput>. It then closes that reader, waits 10 seconds (60000 - 50000), opens a new
	 * connection and waits 10 more seconds before returning it. Each call therefore takes at least
	 * 20 seconds.
	 */
	private synchronized BufferedReader waitAndOpen(URL url)
            throws IOException
     {
		long sleepCount = -30000;//blast Fetch sleep....
		BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
        String line = "";

		while( (line = reader.readLine()) != null && ! Thread.currentThread().isInterrupted())
		{
			if(line.indexOf("Status=WAITING") != -1)
			{
				sleep(sleepCount);
				if(cancelled)
				{

					return null;
				}
				sleepCount = 0;
				reader = new BufferedReader(new InputStreamReader(url.openStream() ));
			}
            else if(line.indexOf("<BlastOutput>") != -1)
			{
				line = reader.readLine();
				break;
			}
		}

			reader.close();
			reader = null;
            sleep(-50000);
			URLConnection connection = url.openConnection();
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream() ));
			sleep(-50000);
		 return reader;
    }

	/**
	 * Joins every line with the platform line separator. An interrupt stops reading early, and the
	 * text read so far is returned.
	 */
	private synchronized SequenceString readAll(BufferedReader reader)
	throws IOException
		{
			SequenceString output = new SequenceString();

			BufferedReader reader1 =  reader;

			String line = "";


			//---nr searches with XML output start with the XML header
			if(reader1 != null &&  parameters.getOutputFormat().equals("XML") )
			{
                // Only type 4 searches with XML output get xmlHeader placed in front of the text.
                if( parameters.getSearchType() == 4)
				{
					output.append(xmlHeader);
					output.append(System.getProperty("line.separator"));
				}
			}
			while( (line = reader1.readLine()) != null && ! Thread.currentThread().isInterrupted())
			{
				output.append(line);
				output.append(System.getProperty("line.separator"));
			}



		return output;
		}

    /**
     * notify needs this object's monitor, which synchronized provides. It ends a pending wait in
     * sleep early, and the polling loop then requests the page again.
     */
    public synchronized void wakeUp()
    {
        super.notify();
    }

	/**
	 * Runs only for a successful search whose result is not yet released. It saves the result
	 * through the homology manager, filtered by identities when the blast search mode is 1, then
	 * sets statuses and reapplies the boundary filter.
	 */
	@Override
	public void onFinished()
	{
		String status =  com.braderen.common.general.data.StatusStrings.STATUS[3];
		 if(statusKey.equals("BLAST_SEARCH_SUCCESS") && result != null)
		 {
			 try
			 {
				 ArrayList s = new ArrayList();
				 s.add(result);

				 if(parameters.getBlastSearchMode() == 1)
					ProbeManagerRegistry.getHomologyManager().saveFilteredResults(s, parameters.getIdentites());
				else
					ProbeManagerRegistry.getHomologyManager().saveResults(s);

			 if(result.getOligoType() != 100)
                 status = buildStatusText(result.getOutput().toString());


            if(result.getOligoType() == 100)
			{
				//--Check for at least for hits found in Output...if hits then update status else the status should be : No Hits
				boolean atLeastOneHitFound = false;
				// For oligo type 100 the status is STATUS[2] when there are hits and the flag
				// stays false, and otherwise the initial STATUS[3]. The flag is true exactly when
				// HTML output's first description equals the NO_SIG_SIM_FOUND text.
				if(parameters.getOutputFormat().equals("HTML"))
				{
					if( ((String)result.getDescriptions().get(0)).equals( QueryBundle.getValue("NO_SIG_SIM_FOUND") ))
						atLeastOneHitFound = true;
				}

				if(! result.getHits().isEmpty() && atLeastOneHitFound != true)
				{
					String msg2 = com.braderen.common.general.data.StatusStrings.STATUS[2];
					PApplication.itsSeqModule.setStatus(result.getSequenceId(), statusKeyForSearch(), msg2);
				}
				else
				{
					PApplication.itsSeqModule.setStatus(result.getSequenceId(), statusKeyForSearch(), status);
				}
				applySearchMode(result.getSequenceId(), parameters.getBlastSearchMode());
			}
			else
			{
				updateStatus();

				// For oligo types 101, 102 and 103 the search mode passed to applySearchMode
				// becomes the oligo type; any other type sets it to 0.
				int m = 0;
				if( result.getOligoType() == 102)
				 m = 102;
				else if( result.getOligoType() == 103)
				 m = 103;
				else if( result.getOligoType() == 101)
				 m = 101;

				 applySearchMode(result.getSequenceId(), m);
			}
			 }
			 catch(Exception e)
			 {
				 e.printStackTrace();
			 }
		 }
	}



	/**
	 * Writes the status into the table row, then deletes output<sequence id>.xml and releases the
	 * result. Because result is null afterwards, this must be the last call on the task; a second
	 * call would dereference null.
	 */
	public void updateTable(TableModel t, int row)
   {
		String status =  com.braderen.common.general.data.StatusStrings.STATUS[3];

		if(result.getOligoType() != 100)
        try
        {

            int name = 0;

            // The status column follows the oligo type. For any other oligo type name stays 0,
            // which also passes the bounds check, so column 0 gets the status.
            if(options.getOligoType() == 102)
                  name = TableColumns.PPAIR_STATUS_COLUMN;
			else if(options.getOligoType() == 101)
                  name = TableColumns.AMPLICON_STATUS_COLUMN;
			else if(options.getOligoType() == 103)
                  name = TableColumns.PROBE_STATUS_COLUMN;

			if(result.getOligoType() != 100)
                 status = buildStatusText(result.getOutput().toString());
             // Bounds are checked with >=. Because of the early return, the module 9 and 10
             // overrides below run only when this check fails.
             if(name >= 0 && t.getColumnCount() >= name && t.getRowCount() >= row )
             {
				 t.setValueAt(status, row, name);
				 return;
             }

					if(options.getModuleType() == 10 && ! t.getColumnName(2).equals("Length"))
					{
						if(name == TableColumns.PROBE_STATUS_COLUMN)
						t.setValueAt( com.braderen.common.general.data.StatusStrings.STATUS[2], row, name);
					}

					if(options.getModuleType() == 9 && ! t.getColumnName(2).equals("Length"))
					{
						if(name == TableColumns.PROBE_STATUS_COLUMN)
							t.setValueAt( com.braderen.common.general.data.StatusStrings.STATUS[2], row, name);
					}
 		}
        catch(Exception e)
        {
            e.printStackTrace();
        }
        else
        {
		  // For oligo type 100 only a successful search writes a hit status. Module type 7 writes
		  // it to the genome status column and the last column, other modules to the blast status
		  // column, and the value is also stored on the result.
		  if(statusKey.equals("BLAST_SEARCH_SUCCESS"))
         	try
         	{

				//--Check for at least for hits found in Output...if hits then update status else the status should be : No Hits
				boolean atLeastOneHitFound = false;
				if(parameters.getOutputFormat().equals("HTML"))
				{
					if( ((String)result.getDescriptions().get(0)).equals( QueryBundle.getValue("NO_SIG_SIM_FOUND") ))
						atLeastOneHitFound = true;
				}

				if(! result.getHits().isEmpty() && atLeastOneHitFound != true)
				{
					String msg2 = com.braderen.common.general.data.StatusStrings.STATUS[2];
					//--Module type 7 sets both genome columns, else the blast status column
					if(result.getModuleType() == 7)
					{
                        t.setValueAt(msg2,row, TableColumns.GENOME_STATUS_COLUMN);
                        t.setValueAt(msg2,row, TableColumns.COLUMN_COUNT -1);
					}
					else
                          t.setValueAt(msg2,row, TableColumns.BLAST_STATUS_COLUMN);

					result.setStatus(msg2);
				}
				else
				{
					//--Module type 7 sets both genome columns, else the blast status column
					if(result.getModuleType() == 7)
					{
						t.setValueAt(status, row, TableColumns.GENOME_STATUS_COLUMN);
						t.setValueAt(status, row, TableColumns.COLUMN_COUNT -1);
					}
					else
 						t.setValueAt(status, row, TableColumns.BLAST_STATUS_COLUMN);

					result.setStatus(status);
				}
	   }
	   catch(Exception e)
	   {
		   e.printStackTrace();
	   }
        else
			if( options.getViewType() == 7)
				t.setValueAt(  com.braderen.common.general.data.StatusStrings.STATUS[0], row, TableColumns.COLUMN_COUNT -1);
        }


		deleteOutputFile(result.getSequenceId());
		release();
   }

   /**
    * Picks the status key from the options' oligo type and the module type. Oligo types 101 to 106
    * have keys; any other type leaves the key empty but still calls setStatus.
    */
   private void updateStatus()
   {
       String status =  com.braderen.common.general.data.StatusStrings.STATUS[3];

       if(enabled)
       {
           //---For status Column ids to b saved with...
           String name = "";

           switch(options.getOligoType())
           {
               case 101:
               {
				   name = statusKeyForAmplicon();
				   break;
               }
               case 102:
               {
				   name = statusKeyForPrimerPair();
				   break;
               }
               case 103:
               {
				   // Probes also send the computed status to the probe manager for this probe id
				   // before the sequence status is set.
				   name = statusKeyForProbe();

				   if(result.getOligoType() != 100)
						status = buildStatusText(result.getOutput().toString());

				   ProbeManagerRegistry.getProbeManager().updateBlastStatus(result.getSequenceId(), result.getProbeId(), status);
				   break;
               }
              case 104:
               {
				   name = "BEACONPROBEBLASTSEARCHSTATUS";
				   break;
               }
              case 105:
                {
					name = "TAQMANPROBEBLASTSEARCHSTATUS";
					break;
                }
               case 106:
                {
					name = "FRETPROBEBLASTSEARCHSTATUS";
					break;
                }
           }


			if(result.getOligoType() != 100)
				status = buildStatusText(result.getOutput().toString());

			// Module 10 probes always get STATUS[2], and so do module 9 probes whose sequence type
			// contains 'PR' after its first character. Since indexOf must be > 0, a type like
			// 'PRX' gives 0 and is not forced, while 'XPR' gives 1 and is.
			if(options.getModuleType() == 10 && result.getOligoType() == 103)
					status =  com.braderen.common.general.data.StatusStrings.STATUS[2];

			String type = PApplication.itsSeqModule.getSequenceInfo(result.getSequenceId()).getType();

			if(options.getModuleType() == 9 && result.getOligoType() == 103 && type.indexOf("PR") > 0)
			{
				status = com.braderen.common.general.data.StatusStrings.STATUS[2];
			}
		    PApplication.itsSeqModule.setStatus(result.getSequenceId(), name, status);
       }
   }

	public void setEnabled(boolean e)
	{
		enabled = e;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Waits on this object's monitor for 60000 + t milliseconds, so -30000 waits 30 s, 0 waits 60
	 * s and -50000 waits 10 s. t must stay above -60000: a total of 0 waits until notified, and a
	 * negative total throws IllegalArgumentException. An interrupt sets cancelled, and since
	 * throwing InterruptedException clears the flag, later isInterrupted checks see false.
	 */
	@Override
 	protected synchronized void sleep(long t)
   {
       try
       {
           wait(60000 + t);
       }
       catch(InterruptedException ex)
       {
           cancelled = true;
           ex.printStackTrace();
       }
   }

	/**
	 * The mode is set on parameters before the boundary filter reads them for this sequence; the
	 * probes are then filtered again with the options' filter id.
	 */
	private void applySearchMode(int sequenceId, int mode)
	{
		parameters.setBlastSearchMode(mode);

		ProbeManagerRegistry.getBoundaryFilter().applyParameters(parameters, sequenceId);
		ProbeManagerRegistry.getBoundaryFilter().filterProbes(sequenceId, options.getFilterId(), 0);
	}

	/**
	 * Module types 2, 7, 9 and 10 have their own amplicon keys; any other module type uses the key
	 * of type 2.
	 */
	private String statusKeyForAmplicon()
	{
		String name = "";
		switch(options.getModuleType())
		{

			case 2:
			{
				name = "AMPLICONBLASTSEARCHSTATUS";
				break;
			}

			case 7:
			{
				name = "GENOMEAMPBLASTSRCHSTATUS";
				break;
			}

			case 9:
			{
				name = "TILINGAMPBLASTSRCHSTATUS";
				break;
			}

			case 10:
			{
				name = "RESEQUENCINGAMPBLASTSRCHSTATUS";
				break;
			}

           default:
                name = "AMPLICONBLASTSEARCHSTATUS";
               break;
		}
		return name;
	}

	/**
	 * Module type 10 with search type 7 uses the project key, the same key executeSearch sets when
	 * a type 7 search hits an IO failure; other module types map like the amplicon keys.
	 */
	private String statusKeyForSearch()
	{
		String name = "";
		switch(options.getModuleType())
		{

			case 2:
			{
				name = "BLASTSEARCHSTATUS";
				break;
			}

			case 7:
			{
				name = "GENOMEBLASTSEARCHSTATUS";
				break;
			}

			case 9:
			{
				name = "TILINGBLASTSEARCHSTATUS";
				break;
			}

			case 10:
			{
				if(parameters.getSearchType() == 7)
					  name = "PROJECTBLASTSEARCHSTATUS";
				  else
			      name = "RESEQUENCINGBLASTSRCHSTATUS";
				break;
			}

           default:
                name = "BLASTSEARCHSTATUS";
               break;
		}
		return name;
	}

	/**
	 * Module type 9 uses the plain probe key only when the options' oligo type is 100; other
	 * module types map like the amplicon keys.
	 */
	private String statusKeyForProbe()
	{
		String name = "";
		switch(options.getModuleType())
		{

			case 2:
			{
				name = "PROBEBLASTSEARCHSTATUS";
				break;
			}

			case 7:
			{
				name = "GENOMEPROBEBLASTSRCHSTATUS";
				break;
			}

			case 9:
			{
				if( options.getOligoType() == 100)
					  name = "PROBEBLASTSEARCHSTATUS";
				else
					name = "TILINGPROBEBLASTSRCHSTATUS";
				break;
			}

			case 10:
			{
			 name = "RESEQUENCINGPROBEBLASTSRCHSTATUS";
				break;
			}

           default:
                name = "PROBEBLASTSEARCHSTATUS";
               break;
		}
		return name;
	}

	/**
	 * Module types 2, 7, 9 and 10 have their own primer pair keys; any other module type uses the
	 * key of type 2.
	 */
	private String statusKeyForPrimerPair()
	{
		String name = "";
		switch(options.getModuleType())
		{

			case 2:
			{
				name = "PPAIRBLASTSEARCHSTATUS";
				break;
			}

			case 7:
			{
				name = "GENOMEPPAIRBLASTSRCHSTATUS";
				break;
			}

			case 9:
			{
				name = "TILINGPPAIRBLASTSRCHSTATUS";
				break;
			}

			case 10:
			{
				name = "RESEQUENCINGPPAIRBLASTSRCHSTATUS";
				break;
			}

           default:
                name = "PPAIRBLASTSEARCHSTATUS";
               break;
		}
		return name;
	}



	/**
	 * Searches the output for a marker: in HTML it is the no-hits text, which differs for search
	 * types 2, 6 and 7 from the other types, and in XML it is Hit_id. Oligo type 102 compares the
	 * first and last occurrence, which asks whether the marker appears at least twice, since its
	 * output holds two searches. Other oligo types ask whether it appears at all.
	 */
	public String buildStatusText(String output)
	{
				String status =  com.braderen.common.general.data.StatusStrings.STATUS[3];

				String name = "No hits found";

				if( parameters.getSearchType() == 2 || parameters.getSearchType() == 6 || parameters.getSearchType() == 7)
				{
					if( parameters.getOutputFormat().equals("HTML") )
					name = "No hits found";
					else
					name = "Hit_id";
				}
				else
				{
					if( parameters.getOutputFormat().equals("HTML") )
					name = "No significant similarity found";
					else
					name = "Hit_id";
				}
				int index = output.indexOf(name);
				int next = output.lastIndexOf(name);

				// Worked example for 102 with XML: 'Hit_id' once gives equal indexes and
				// STATUS[3], twice gives STATUS[2]. With HTML, two no-hits texts give STATUS[3],
				// and one or none give STATUS[2]. Formats other than HTML or XML keep STATUS[3].
				if(options.getOligoType() == 102)
				{
					if(parameters.getOutputFormat().equals("HTML"))
					{
						if(index != next)
						status = com.braderen.common.general.data.StatusStrings.STATUS[3];
						else
						status = com.braderen.common.general.data.StatusStrings.STATUS[2];
					}
					else if(parameters.getOutputFormat().equals("XML"))
					{
						if(index != next)
						status = com.braderen.common.general.data.StatusStrings.STATUS[2];
						else
						status = com.braderen.common.general.data.StatusStrings.STATUS[3];
					}
				}
				else
				{

					if(parameters.getOutputFormat().equals("HTML"))
					{
						if(index != -1 )
						status = com.braderen.common.general.data.StatusStrings.STATUS[3];
						else
						status = com.braderen.common.general.data.StatusStrings.STATUS[2];
					}
					else if(parameters.getOutputFormat().equals("XML"))
					{
                        if(index != -1 )
						status = com.braderen.common.general.data.StatusStrings.STATUS[2];
						else
						status = com.braderen.common.general.data.StatusStrings.STATUS[3];
					}
				}

				return status;
	}

	/**
	 * Downloads the XML result into Output/<rid>.xml under user.dir and returns that path. With
	 * oligo type 100 and a Data/extblast file present, the user is asked for a local XML file
	 * instead. A file with no <BlastOutput> line is rejected and "" returned, and a cancelled
	 * dialog falls back to the URL.
	 */
	private String downloadXmlOutput(String resultRid, String blastXMLOutputURL, boolean isNR)
	{
		System.out.println("-----------Downloading XML Blast Output page for result parsing-----------");

		boolean isBlastXMLOutputFetchingCompleted = false;
		String xmlOutputFIlePath = "";

		File f = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "Data" + System.getProperty("file.separator") + "extblast");
		boolean isToPerformBlastWithExternalXMLFile = false;
		if(options.getOligoType() == 100 && f.exists())
		{
			isToPerformBlastWithExternalXMLFile = true;
		}

		Debug.println("isToPerformBlastWithExternalXMLFile>>" + isToPerformBlastWithExternalXMLFile);

		String aExternalBlastXMLFilePath = "";
		if(isToPerformBlastWithExternalXMLFile)
		{
			PFileChooser jfc  = new PFileChooser();
			jfc.setDialogType(JFileChooser.OPEN_DIALOG);
			jfc.setHomeButtonToolTip(PApplication.APP_NAME);
			jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			jfc.setDialogTitle("Select Blast Output XML file for Sequence Accession Number: " + sequenceLabel);
			jfc.removeChoosableFileFilter(jfc.getFileFilter());
			jfc.setFileFilter(new ExtensionFileFilter("xml", "XML File"));
			JFrame jf = new JFrame();
			int ret = jfc.showOpenDialog(jf);
			if (ret == JFileChooser.APPROVE_OPTION)
			{
				File file = jfc.getSelectedFile();
				aExternalBlastXMLFilePath = file.getAbsolutePath();
				System.out.println("aExternalBlastXMLFilePath>>" + aExternalBlastXMLFilePath);
				try
				{
					BufferedReader br = new BufferedReader(new FileReader(new File(aExternalBlastXMLFilePath) ));
					String aLine = "";
					boolean isValidBlastXMLFile = false;
					while( (aLine = br.readLine()) != null)
					{
						if(aLine.indexOf("<BlastOutput>") != -1)
						{
							isValidBlastXMLFile = true;
							break;
						}
					}

					br.close();
					if(! isValidBlastXMLFile)
					{
						JOptionPane.showMessageDialog(jf, "Invalid Blast XML File. Please Try again.", PApplication.APP_NAME, JOptionPane.ERROR_MESSAGE);
						return "";
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			else
			{
				System.out.println("No External Blast XML file is selected.");
			}
		}


		if(! blastXMLOutputURL.equals(""))
		{
			try
			{
				BufferedReader blastOutputReader = null;
		    	try
		    	{
							URL url = null;
						 	// An accepted external file is read through a file URL but still goes
						 	// through waitAndOpen and its two 10-second waits.
						 	if(isToPerformBlastWithExternalXMLFile && new File(aExternalBlastXMLFilePath).exists())
							{
								Debug.println("===External Blast XML File is selected for processing.=====");
								url = new File(aExternalBlastXMLFilePath).toURI().toURL();
							}
							else
								url = new URL(blastXMLOutputURL);

        	             System.out.println("URL for XML File download :-" + url.toString());

                         if( ! isNR)
                             blastOutputReader = waitAndOpen(url);
                         else
							 blastOutputReader = waitAndOpen(url);


                         boolean isDoctypeStatementFound = false;

						//---Build the path where the file need to be dumped....
						xmlOutputFIlePath =  System.getProperty("user.dir") +  System.getProperty("file.separator") + "Output" + System.getProperty("file.separator") + resultRid + ".xml";
						File xmlOutFile = new File(xmlOutputFIlePath);
						BufferedWriter outputXMLWriter = new BufferedWriter(new FileWriter(xmlOutFile));



						String line = "";
						// The loop ends only on a null read after </BlastOutput> has been seen.
						// The first line containing .DTD, in any case, is dropped, so the saved
						// file has no DOCTYPE line.
						while( ((line = blastOutputReader.readLine()) != null) || ! isBlastXMLOutputFetchingCompleted )
						{
							if(! isDoctypeStatementFound && line != null && line.toUpperCase().indexOf(".DTD") != -1)
							{
								isDoctypeStatementFound = true;
								continue;
							}

							if(line != null)
								outputXMLWriter.write(line + '\n');

							if(line != null && line.indexOf("</BlastOutput>") != -1)
								isBlastXMLOutputFetchingCompleted = true;
						}

						blastOutputReader.close();
						outputXMLWriter.flush();
						outputXMLWriter.close();
                    }
	    		catch(Exception ex)
	    		{
			ex.printStackTrace();
			    }

			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}


		// The path is returned even if writing stopped partway; it is empty only if the failure
		// came before the path was built.
		System.out.println("-----------Downloading XML Blast Output Completed? : isBlastXMLOutputFetchingCompleted>>" + isBlastXMLOutputFetchingCompleted);
		return xmlOutputFIlePath;
	}

	/**
	 * Collects the page with platform line separators and turns '><a name = ' into '><a name='. An
	 * interrupt stops reading early, and any exception throws away what was read and returns an
	 * empty result.
	 */
	private SequenceString readHtmlPage(BufferedReader brw)
	{
		SequenceString html = new SequenceString();

		try
		{
			String line = "";
			while( (! isInterrupted2()) && (line = brw.readLine()) != null )
			{
				//---Normalise the anchor spacing
				String m = GeneralUtil.replace(line, "><a name = ", "><a name=");
				html.appendText(m + System.getProperty("line.separator") );
			}

		}catch(Exception e){System.out.println("Exception while reading the HTML result page....!");html = new SequenceString();}

		return html;
	}

	/**
	 * Thread.isInterrupted reads the flag without clearing it, unlike Thread.interrupted.
	 */
	private boolean isInterrupted2()
	{
		return  Thread.currentThread().isInterrupted();
	}

	/**
	 * Works like downloadXmlOutput for text. An external .txt file is accepted only if it contains
	 * 'RID:'. The download waits for 'Gap Penalties:' through waitAndOpenText, and the text goes
	 * to Output/<rid>.txt.
	 */
	private String downloadTextOutput(String resultRid, String blastTextOutputURL, boolean isNR)
	{
		System.out.println("-----------Downloading Text Blast Output page for result parsing-----------");

		boolean isBlastTextOutputFetchingCompleted = false;
		String textOutputFIlePath = "";

		File f = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "Data" + System.getProperty("file.separator") + "extblast");
		boolean isToPerformBlastWithExternalTextFile = false;
		if(options.getOligoType() == 100 && f.exists())
		{
			isToPerformBlastWithExternalTextFile = true;
		}

		Debug.println("isToPerformBlastWithExternalTextFile>>" + isToPerformBlastWithExternalTextFile);

		String aExternalBlastTextFilePath = "";
		if(isToPerformBlastWithExternalTextFile)
		{
			PFileChooser jfc  = new PFileChooser();
			jfc.setDialogType(JFileChooser.OPEN_DIALOG);
			jfc.setHomeButtonToolTip(PApplication.APP_NAME);
			jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			jfc.setDialogTitle("Select Blast Output Text file for Sequence Accession Number: " + sequenceLabel);
			jfc.removeChoosableFileFilter(jfc.getFileFilter());
			jfc.setFileFilter(new ExtensionFileFilter("txt", "Text File"));
			JFrame jf = new JFrame();
			int ret = jfc.showOpenDialog(jf);
			if (ret == JFileChooser.APPROVE_OPTION)
			{
				File file = jfc.getSelectedFile();
				aExternalBlastTextFilePath = file.getAbsolutePath();
				System.out.println("aExternalBlastTextFilePath>>" + aExternalBlastTextFilePath);
				try
				{
					BufferedReader br = new BufferedReader(new FileReader(new File(aExternalBlastTextFilePath) ));
					String aLine = "";
					boolean isValidBlastTextFile = false;
					while( (aLine = br.readLine()) != null)
					{
						if(aLine.indexOf("RID:") != -1)
						{
							isValidBlastTextFile = true;
							break;
						}
					}

					br.close();
					if(! isValidBlastTextFile)
					{
						JOptionPane.showMessageDialog(jf, "Invalid Blast Text File. Please Try again.", PApplication.APP_NAME, JOptionPane.ERROR_MESSAGE);
						return "";
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			else
			{
				System.out.println("No External Blast Text file is selected.");
			}
		}

		if(! blastTextOutputURL.equals(""))
		{
			try
			{
				BufferedReader blastOutputReader = null;
		    	try
		    	{
							URL url = null;
						 	if(isToPerformBlastWithExternalTextFile && new File(aExternalBlastTextFilePath).exists())
							{
								Debug.println("===External Blast Text File is selected for processing.=====");
								url = new File(aExternalBlastTextFilePath).toURI().toURL();
							}
							else
								url = new URL(blastTextOutputURL);

        	             Debug.println("URL for Text File download :-" + url.toString());

                         if( ! isNR)
                             blastOutputReader = waitAndOpenText(url);
                         else
							 blastOutputReader = waitAndOpenText(url);

							//---Build the path where the file need to be dumped....
							textOutputFIlePath =  System.getProperty("user.dir") +  System.getProperty("file.separator") + "Output" + System.getProperty("file.separator") + resultRid + ".txt";
							File textOutFile = new File(textOutputFIlePath);
							BufferedWriter outputTextWriter = new BufferedWriter(new FileWriter(textOutFile));
							// textReader is opened on the file just created, which is still empty.
							// If the download reader is null, "" is returned, and the empty file
							// and this reader stay in place for the fallback path in parseRid.
							textReader = new BufferedReader(new FileReader(textOutFile));

							if(blastOutputReader == null)
							{
								return "";
							}
							String line = "";

							int nullCount = 0;
							boolean blastOutputStuck = false;
							// nullCount counts null reads in a row before 'Gap Penalties:' is
							// seen. At 50000 the download is marked stuck, retryCount goes up and
							// the loop ends.
							while( ((line = blastOutputReader.readLine()) != null) || ! isBlastTextOutputFetchingCompleted )
							{
								if(line == null)
									nullCount++;
								else
									nullCount = 0;

								if(nullCount == 50000)
								{
									System.out.println("50000 times null coming....");
									blastOutputStuck = true;
									retryCount++;
									break;
								}

								if(line != null)
								outputTextWriter.write(line + '\n');

								if(line != null && line.indexOf("Gap Penalties:") != -1)
								{
									isBlastTextOutputFetchingCompleted = true;
								}
							}

							blastOutputReader.close();
							outputTextWriter.flush();
							outputTextWriter.close();

						//---Retry the download when the output got stuck
						if(blastOutputStuck && retryCount < 4)
						{
							downloadTextOutput(resultRid, blastTextOutputURL, isNR);
						}
						else
							retryCount = 1;
                    }
	    		catch(Exception ex)
	    		{
			ex.printStackTrace();
			    }

			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}


		System.out.println("-----------Downloading Text Blast Output Completed? : isBlastTextOutputFetchingCompleted>>" + isBlastTextOutputFetchingCompleted );
		System.out.println("Downloaded Text File path:-" + textOutputFIlePath);

		return textOutputFIlePath;
	}

	/**
	 * Polls like waitAndOpen, including its two 10-second waits, with 'Gap Penalties:' marking the
	 * text output as ready. Any failure is thrown again as a plain Exception carrying the original
	 * message.
	 */
	private synchronized BufferedReader waitAndOpenText(URL url)
	throws Exception
	{
		long sleepCount = -30000;//blast Fetch sleep....
		BufferedReader reader = null;
		String line = "";

		try
		{
			reader = new BufferedReader(new InputStreamReader(url.openStream()));

			while( (line = reader.readLine()) != null && ! Thread.currentThread().isInterrupted())
			{
				if(line.indexOf("Status=WAITING") != -1)
				{
					sleep(sleepCount);
					if(cancelled)
					{
						return null;
					}
					sleepCount = 0;
					reader = new BufferedReader(new InputStreamReader(url.openStream() ));
				}
				else if(line.indexOf("Gap Penalties:") != -1)
				{
					line = reader.readLine();
					break;
				}
			}

			reader.close();
			reader = null;
		    sleep(-50000);
			URLConnection connection = url.openConnection();
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream() ));
			sleep(-50000);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			throw new Exception("Exception in parsing...\n" +ex.getMessage());
		}
		 return reader;
    }

}
