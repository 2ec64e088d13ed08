/*
 * Base manager for a BLAST search table: it fetches stored BLAST result pages from the database
 * module and either opens them as a local file or exports them as XML files. Viewing picks a probe
 * or primer-pair index from the app mode and BLAST type, fetches the page, merges multi-record XML
 * through processOutputXML, writes it to one fixed output file and opens it. Export shows a
 * dialog, then a background thread walks the selected sequences and waits on one worker per
 * sequence, so the shared isBlastPerf flag and the failed-accession list are updated one sequence
 * at a time. Subclasses supply blastSearch and may override getSelectedProbeNo.
 */
package com.braderen.oligoproject.blast.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.p;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.ExportXMLResultDlg;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.text.AbstractDocument;

public abstract class BlastManager extends AbstractManager   {
	
	/* Define static constants */
	public static final int BLAST_FOR_COLUMN = 0;
	/**
	 * Column indexes into the result table. init names only columns 0 to 3; per their comments,
	 * columns 4 and 5 hold the per-row index and the group.
	 */
	public static final int GENOME_COLUMN = 1;
	public static final int DATABASE_COLUMN = 2;
	public static final int SEARCH_STATUS_COLUMN = 3;
	public static final int BLAST_FOR_INDEX_COLUMN = 4;  //stores the Fasta Index, Amp Index or Probe Index
	public static final int BLAST_GROUP_INDEX_COLUMN = 5;  //stores the group info
	
	/**
	 * The export worker threads read and write this flag, and each export run resets it to 0. Once
	 * it is FOUND, most "not found" paths leave it unchanged.
	 */
	public int isBlastPerf;  //0 initially, 1 if no XML result was found, 2 if an XML result was found
	/**
	 * Values of isBlastPerf; 0 is the unset state.
	 */
	private final int NOT_FOUND  =  1;
	private final int FOUND  =  2;
	
	/**
	 * Set by each viewBlastResult(int) call, so it reflects only the last viewed result.
	 */
	protected boolean isTransformToHTML = false;
	
	/** true for the manager of the multiplex sets (its table leads with the accession column). */
	protected boolean isMultiplex = false;
	
	/** Creates a new instance of BlastManager */
	public BlastManager(TopFrame topFrame){
		super(topFrame);
		// init is overridable and runs from the constructor. With this constructor isMultiplex is
		// still false when it runs.
		init();
	}
	
	/** Creates the manager of the sequence (false) or multiplex set (true) BLAST results. */
	public BlastManager(TopFrame topFrame, boolean isMultiplex){
		super(topFrame);
		// isMultiplex is assigned before init so that an overriding init can already read it.
		this.isMultiplex = isMultiplex;
		init();
	}
	
	/** This method is used to initialize the table model with its column names. */
	protected void init (){
		// The model starts with no rows and four named columns; it replaces any model set by the
		// superclass.
		Vector vColumns = new Vector();
		vColumns.add(" ");
		vColumns.add("Genome");
		vColumns.add("Database");
		vColumns.add("Search Status");
		Vector vCells = new Vector();
		itsTableModel = new PDefaultTableModel(vCells, vColumns);
	}
	
	/** Does nothing by default. */
	public void delete() {
	}
	
	/** This method is used to delete all rows from the current table model. */
	public void clearResults(){
		((PDefaultTableModel)itsTableModel).deleteAllRows();
	}
	
	/** Does nothing by default. */
	public void deleteAll(){}
	
	// ====================================================================================================
    // Methods that are used to view BLAST results
    // ====================================================================================================
	
	/** Shows the BLAST result of the given type. */
	public void export(int blastType) {
		// Delegates to the private single-selection viewer; only the first selected sequence is
		// shown.
		viewBlastResult(blastType);
	}

	/** Shows the BLAST result of the given type for a BLAST group; the pp manager overrides it. */
	public void export(int blastType, int blastGroupNo) {
		// The group number is ignored here and the call falls back to the plain export.
		export(blastType);
	}

	/** Writes the BLAST result of the first selected sequence to the output file and opens it. */
	private void viewBlastResult(int type) {
		// Only the first entry of the selection is shown. An empty selection does nothing.
		String outputFileName = "";
		
		if(!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
			SelectedSeqInfo seqInfo=(SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);

			String output;
			try {
				// Type 100 keeps -1; types 101 and 102 use the current best primer pair; any other
				// type takes the first entry of getSelectedProbeNo. The base getSelectedProbeNo
				// returns null, so without an override that dereference throws and the generic
				// catch prints it.
				int aProbeNo = -1;  //stores Fasta Index, Amplicon Index, or Probe Index as in SearchStatus table
				if(type != 100) {
					if(type == 102 || type == 101) {
						aProbeNo = getSelectedPPairNo(seqInfo.getSeqNo());  //get current best PP from table
					} else {
						aProbeNo = (Integer)getSelectedProbeNo(seqInfo.getSeqNo(), false).get(0);
					}
				}

				// Fetches the stored result page for this sequence, app mode, type and index.
				output = DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqInfo.getSeqNo(), itsTopFrame.getApp().getAppMode(), type, aProbeNo);
				
				// if the format of the output is in XML, then process it first.
				if (getOutputFormat(seqInfo.getSeqNo()).equals("XML")) {
					// XML output may hold several XML records, so it is merged into one document
					// before it is written.
					output = processOutputXML(output);
					isTransformToHTML = true;
				} else {
					isTransformToHTML = false;
				}
				
				// The path is user.dir/OUT_FILES_FOLDER/OUTPUT_FILE, so every view overwrites the
				// same file.
				outputFileName = System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER") +System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
				File outputFile = new File(outputFileName);
				
				SequenceUtil.writeFile(output, outputFileName);
				if (isTransformToHTML) {
					// set up the XSL style sheet file.
					String xslFileName = System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("VIEWER_FLDR") +System.getProperty("file.separator") +"Blast"+System.getProperty("file.separator")+FileBundle.getValue("BLAST_VIEWER_FILE");
					File xsltFile = new File(xslFileName);
					p.a(xsltFile, outputFile);
				}
				
				SiteLauncher.displaySite("file://"+outputFileName);
			} 
			catch (SQLException sqle) 
			{
				sqle.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} catch (Exception e) {
                e.printStackTrace();
			} 
		}
	}
	
	/**
	 * App modes 0, 1 and 4 each ask their own primer module for the primer-pair number of the
	 * sequence; any other mode returns -1.
	 */
	protected int getSelectedPPairNo(int seqNo) {
		int ppairNo = -1;
		switch (itsTopFrame.getApp().getAppMode()) {
        case 0:
        	ppairNo = DBModuleFactory.getBeaconPrimerModule().getPrimerPairNum(seqNo);
            break;
        case 1:
        	ppairNo = DBModuleFactory.getTaqManPrimerModule().getPrimerPairNum(seqNo);
            break;
        case 4:
        	ppairNo = DBModuleFactory.getFRETPrimerModule().getPrimerPairNum(seqNo);
            break;
        default:
            break;
        }
		return ppairNo;
	}
	
	/**
	 * The base version returns null; subclasses that use probe indexes return a list whose first
	 * element is an Integer.
	 */
	protected List getSelectedProbeNo(int seqNo, boolean isAlignedTo) {
		return null;
	}
	
	/**
	 * Each concrete manager runs its own search for the given BLAST type.
	 */
	public abstract void blastSearch(int type);
	
	/**
	 * Unlike the single-argument viewer, the caller gives the index, and the page is written as
	 * fetched, without XML merging or a style sheet.
	 */
	public void viewBlastResult(int type, int aProbeNo) {
		String outputFileName = "";
		
		if(!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
			SelectedSeqInfo seqInfo=(SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			String output;
			try {
				output = DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqInfo.getSeqNo(), itsTopFrame.getApp().getAppMode(), type, aProbeNo);
				outputFileName = System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER") +System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
				
				SequenceUtil.writeFile(output, outputFileName);
				SiteLauncher.displaySite("file://"+outputFileName);
				
			} catch (SQLException sqle) 
			{
				sqle.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} catch (Exception e) {
                e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Concatenates the pages of every listed report number, in list order, into the one output
	 * file. An empty selection or an empty list does nothing. Each element must be an Integer, or
	 * the cast throws and the generic catch prints it.
	 */
	public void viewBlastResult(int type, List selReportNums) {
		String outputFileName = "";
		String output = "";
		if(!itsTopFrame.getSelectedSeqInfo().isEmpty() && !selReportNums.isEmpty()) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			try {
				for(int i = 0; i < selReportNums.size(); i ++) {
					int reportNum = (Integer)selReportNums.get(i);
					output = output + DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqInfo.getSeqNo(), itsTopFrame.getApp().getAppMode(), type, reportNum);
				}
				outputFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER")
				+ System.getProperty("file.separator") + FileBundle.getValue("OUTPUT_FILE");
				
				SequenceUtil.writeFile(output, outputFileName);
				SiteLauncher.displaySite("file://"+outputFileName);
				return;
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} catch (Exception e) {
                e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Returns the stored format string ("XML" or "HTML") for the sequence, or null if the query
	 * throws, so callers comparing the result need to allow for null.
	 */
	public String getOutputFormat(int seqNo) {
		String outputFormat = "";
		
		try {
			/* Queries the format of the stored search results: XML or HTML. */
			outputFormat = DBModuleFactory.getBlastModuleInstance().getOutputFromat(seqNo);
		} catch (Exception e) {
			outputFormat = null;
		}		
		
		return outputFormat;
	}
	
	/**
	 * This method is used to eliminate multiple <?xml> tags when retrieving
	 * BLAST results from DB module. Multiple records are returned when a sequential-query
	 * BLAST process is used in local BLAST searches.
	 */
	public String processOutputXML(String xmlString) {
		// Requires both "<?xml" and "</BlastOutput>" in the input; if either is missing, an index
		// is -1 and substring throws StringIndexOutOfBoundsException.
		int begIndex = xmlString.indexOf("<?xml");
		int endIndex = xmlString.indexOf("</BlastOutput>") + "</BlastOutput>".length();
		
		// The first record runs from its XML declaration through the first closing BlastOutput
		// tag.
		String firstOutputXML = xmlString.substring(begIndex, endIndex);
		
		// this is used to extract the second record from the xmlString, if any.
		int secondBegIndex = xmlString.lastIndexOf("<BlastOutput>");
		int secondEndIndex = xmlString.lastIndexOf("</BlastOutput>") + "</BlastOutput>".length();
		int lastXmlIndex = xmlString.lastIndexOf("<?xml");
		String secondOutputXML = "";
		
		// if the current xmlString contains more than a <?xml> tag.
		if (lastXmlIndex != begIndex) {
			secondOutputXML = xmlString.substring(secondBegIndex, secondEndIndex);
		}
		
		// combine the two strings.
		String output = firstOutputXML + secondOutputXML;

		// add the parent element <XMLBlastOutput> tag into the current output.
		StringBuffer aBuffer = new StringBuffer(output);
		// With input "<?xml?><BlastOutput>A</BlastOutput><?xml?><BlastOutput>B</BlastOutput>", the
		// result is
		// "<?xml?><XMLBlastOutput><BlastOutput>A</BlastOutput><BlastOutput>B</BlastOutput></XMLBlastOutput>".
		// The declaration precedes the first element, so position is above 0.
		int position = output.indexOf("<BlastOutput>");
		
		if (position > 0) {
			aBuffer.insert(position, "<XMLBlastOutput>");
		}

		// find out the position where the last </BlastOutput> tag ends.
		position = aBuffer.toString().lastIndexOf("</BlastOutput>");
		if (position > 0) {
			aBuffer.insert(position + "</BlastOutput>".length(), "</XMLBlastOutput>");
		}
		
		return aBuffer.toString();
	}
	
	public void exportBlastXMLResutls (int type) {
		
		// Outside app mode 10, and for any type except 103, the sequence info tab pane is switched
		// to index 1 before the dialog opens.
		if (PApplication.itsSeqModule.getAppMode() != 10 &&
				type != 103) {
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		}
		
		String title = MenuBundle.getValue("XML_BLAST_RESULT_TAG");
		ExportXMLResultDlg exportDlg = new ExportXMLResultDlg(itsTopFrame, title);
		if (type == 1) {
			exportDlg.setTitle("Export Project BLAST Results in XML");
		} else {
			exportDlg.setTitle("Export BLAST Results in XML");
		}
		
		// determines whether the export is started from the tiling probe search tab
		boolean fromTilingTab = false;
		// The export counts as coming from the tiling tab only in app mode 9 with the tiling probe
		// search tab selected. Names then get no _SS or _AS suffix.
		if (itsTopFrame.getApp().getAppMode() == 9 &&
				itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == GUIConstants.TILING_PROBE_SEARCH_TAB) {
			fromTilingTab = true;
		}
		
		// The radio-button state is enabled only for type 103 outside the tiling tab.
		if (type == 103 && !fromTilingTab) {
			exportDlg.UpdateRBtn(true, type);
		} else {
			exportDlg.UpdateRBtn(false, type);
		}
		
		final boolean isGenoData = fromTilingTab;
		final int aType = type;
		
		final List selectedList =itsTopFrame.getSelectedSeqInfo();
		
		// Only exit value 0 continues; outDir is read before the check and is used by the workers
		// as the target folder.
		int exitValue=exportDlg.showDlg();
		final String outDir = exportDlg.getOutputFile();
		
		final List seqList = new ArrayList();
		if(exitValue==0) {
			final boolean isZipFileRBtnSelected = exportDlg.getParams().getAllRBtnStatus();
			// The progress range is the number of selected sequences, and updateCurrentValue(1)
			// advances it per step.
			final ProgressBarModel aProgressBarModel = new ProgressBarModel(0,selectedList.size());
			final ProgressDlg progressBarTest = new ProgressDlg(itsTopFrame,aProgressBarModel,MenuBundle.getValue("EXPORT_XML_BLAST_TITLE"),true);
			try {
				// Messages are cleared so that the log shown after the dialog holds only this
				// run's messages.
				PApplication.itsMessageDoc.clear();
				Thread getBlastResultsThread = null;

				if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
					
					getBlastResultsThread = new Thread() {
						
						public void run() {
							Thread myThread = null;
							// Reset per run. The worker for each sequence then moves it to
							// NOT_FOUND or FOUND.
							isBlastPerf = 0;

							for (int i = 0; i < itsTopFrame.getSelectedSeqInfo().size (); i++) {
								final SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(i);

								// One worker per sequence. The loop waits for it with join before
								// taking the next sequence, so the shared flag, list and progress
								// model are not written concurrently.
								myThread = (new Thread() {

									public void run() {
										String output = "", outputformat = "";
										int count_smPrim_No = 0;
										int count_longProbe_No = 0;
										String result = "";
										
										try {
											itsTopFrame.getSearchStatusTable().getSelectedRows();
											// Defaults to the "no result" status, which is kept
											// for type 103 in app mode 10, where no column is
											// read.
											result = IAppParameters.SEARCH_STATUS[0];
											outputformat = getOutputFormat(seqInfo.getSeqNo());
											
											if (aType == 1) {
												// The status column read depends on the type: 1
												// project BLAST, 0 BLAST, 101 amplicon, 102 primer
												// pair, 103 column 2.
												result = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.PROJECTBLAST_COLUMN_INDEX-1);
											} else if (aType == 0) {
												result = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX);
											} else if (aType == 101) {
												result = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.AMPBLAST_COLUMN_INDEX);
											} else if (aType == 102) {
												result = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.PPBLAST_COLUMN_INDEX);
											} else if (aType == 103 && 
													PApplication.itsSeqModule.getAppMode() != 10) {
												result = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), 2);
						
											}

											// A "no result" status records the accession as failed
											// and moves the flag to NOT_FOUND unless it is already
											// FOUND.
											if (result.equals(IAppParameters.SEARCH_STATUS[0])) {
												if (isBlastPerf != FOUND) {
													isBlastPerf = NOT_FOUND;
												}
												
												// add the current sequence/BP number into the list of failed ones
												seqList.add(seqInfo.getAccNo());
											}

											if (!result.equals(IAppParameters.SEARCH_STATUS[0])) {	//Blast Results are found
												int aProbeNo = -1;
												// Types 101 and 102 look up the primer-pair number.
												// Other types except 0 and 1 call
												// getSelectedProbeNo, passing the zip radio-button
												// state as isAlignedTo, and aProbeNo stays -1.
												if(aType != 0 && aType != 1) {
													if(aType == 102 || aType == 101) {
														aProbeNo = getSelectedPPairNo(seqInfo.getSeqNo());  //get current best PP from table
														List PPairNums = new ArrayList();
														PPairNums.add(new Integer(aProbeNo));
													} else {
														if(isZipFileRBtnSelected) {
															getSelectedProbeNo(seqInfo.getSeqNo(), true);
														} else {
															getSelectedProbeNo(seqInfo.getSeqNo(), false);
														}
													}
												}
												
												// Every fetch below passes 100 as the type, with
												// aProbeNo as the index.
												final int probe = 100;
													
												if (aType != 0 && aType != 1) {
													
													// For types other than 0 and 1 the page replaces the
													// output; the format is then re-derived from whether
													// the text contains an XML declaration.
													output = "" + DBModuleFactory.getBlastModuleInstance()
													.getBlastResultPg(seqInfo.getSeqNo(), itsTopFrame.getApp().getAppMode(), probe, aProbeNo);
			
													if (output.equals("") && isBlastPerf != FOUND) {
														isBlastPerf = NOT_FOUND;
													} else if (outputformat.equals("XML")) {
														isBlastPerf = FOUND;
													}
			
													if (output.indexOf("<?xml") != -1) {
														outputformat = "XML";
													} else {
														outputformat = "HTML";
													}
			
													// An empty page is not merged, since
													// processOutputXML would throw on it.
													if (output.length() > 0 && outputformat.equals("XML")) {
														output = processOutputXML(output);
													}
			
												} else {
													// For types 0 and 1 an HTML page forces NOT_FOUND,
													// even after an earlier sequence was FOUND.
													output += DBModuleFactory.getBlastModuleInstance()
													.getBlastResultPg(seqInfo.getSeqNo(), itsTopFrame.getApp().getAppMode(), probe, aProbeNo);
			
													if (output.indexOf("<?xml") != -1) {
														outputformat = "XML";
													}  else {
														outputformat = "HTML";
													}
			
													if (output.equals("") && isBlastPerf != FOUND) {
														isBlastPerf = NOT_FOUND;
													} else if (outputformat.equals("XML")) {
														isBlastPerf = FOUND;
													}  else if (outputformat.equals("HTML")) {
														isBlastPerf = NOT_FOUND;
													} 
													
												}
												
												// build the file name from the accession number without '*' characters
												StringBuffer fileName = new StringBuffer();
												// Removes every '*' from the accession, e.g.
												// "AB*12-PP3" becomes "AB12-PP3".
												for (int j = 0; j < seqInfo.getAccNo().length(); j++) {
													if (seqInfo.getAccNo().charAt(j) != '*' ) {
														fileName.append(seqInfo.getAccNo().charAt(j));
													}
												}
												
												if (aType != 103) {
													// Non-103 types get the mode-specific suffix from
													// getXMLFileNameToBeExported.
													fileName = getXMLFileNameToBeExported(fileName, aType);
													if (aType == 1 && outputformat.equals("HTML")) {
														fileName = new StringBuffer(seqInfo.getAccNo());
													}
												} else {
													// ASLP is the worker's field declared below with
													// value 0, so this test takes the _AS branch. The
													// counter is local to each worker, so each sequence
													// gets "_AS1", e.g. "AB12_AS1".
													if (-1 == ASLP) {
														count_smPrim_No++;
														if (!isGenoData) {
															fileName.append("_SS" + count_smPrim_No);
														}
													} else {
														count_longProbe_No++;
														if (!isGenoData) {
															fileName.append("_AS" + count_longProbe_No);
														}
													}
												}
												
												// A file is written only for XML output from a
												// sequence with a search result, while the flag is
												// not NOT_FOUND.
												if (!outputformat.equals("HTML") && outputformat != null && 
														!result.equals(IAppParameters.SEARCH_STATUS[0]) && isBlastPerf != NOT_FOUND) {
			
													// The target is outDir plus the separator plus the
													// name plus ".xml"; an existing file of that name is
													// overwritten by writeFile.
													String exportFileName = outDir + System.getProperty("file.separator") + fileName + ".xml";
													File exportedWorkSheetFile = new File(exportFileName);

													if (!exportedWorkSheetFile.exists()) {
														exportedWorkSheetFile.createNewFile();
													}

													SequenceUtil.writeFile(output, exportFileName);

													// update the progress bar value
													aProgressBarModel.updateCurrentValue(1);
												} else {
													// Non-103 sequences without a written file go to the
													// failed list. For type 103 only the flag may drop
													// to NOT_FOUND.
													if (aType != 103) {
														seqList.add(seqInfo.getAccNo());
													} else if (isBlastPerf != FOUND) {
														isBlastPerf = NOT_FOUND;
													}
												}
												
												
											}
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
									
									// Referenced by the suffix choice above.
									final int ASLP = 0;
									
								});	// end of myThread creation
								
								myThread.start();
								
								/* stop when the worker thread is no longer running */
								if (myThread.isAlive()) {
									try {
										Thread.sleep(5);
										// Advances the progress model once more while a worker
										// runs, in addition to the per-file advance.
										aProgressBarModel.updateCurrentValue(1);
									} catch (Exception e) {
										e.printStackTrace();
									}
									
									try {
										myThread.join();
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									
									break;
								}
								
							}	// end of	for loop

							// The failed list is reported only when the final flag is NOT_FOUND,
							// so a run that ends FOUND posts no message even with failures.
							if (seqList.size() > 0 && isBlastPerf == NOT_FOUND) {
								String seqNameString = "";

								for (int i = 0; i < seqList.size(); i++) {
									// Joins the names: "A", "B" gives ", A, B", and the strip
									// below leaves " A, B".
									seqNameString += ", " + seqList.get(i);
								}

								if (seqNameString.startsWith(",")) {
									seqNameString = seqNameString.substring(1, seqNameString.length());
								}
								
								String blastType ="";
								String seqLabel = "";
								if (aType==1) {
									blastType=" Project BLAST";
								} else {
									blastType=" BLAST";
								}
								// The label follows the app mode: 10 gives base positions on the
								// resequencing results tab, 9 sub sequences, 7 fragments, and any
								// other mode sequences.
								if (itsTopFrame.getApp().getAppMode()==10) {
									if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == GUIConstants.RESEQUENCING_RESULTS_TAB) {
										seqLabel = " base position(s)";
									} else {
										seqLabel = " sequence(s)";
									}
								} else if (itsTopFrame.getApp().getAppMode()==9) {
									seqLabel = " sub sequence(s)";
								} else if (itsTopFrame.getApp().getAppMode()==7) {
									seqLabel = " fragment(s)";
								} else {
									seqLabel = " sequence(s)";
								}
								
								// Goes into the message document, which is shown as a log after
								// the progress dialog returns.
								PApplication.itsMessageDoc.insertErrorMsg("No"+blastType+" XML output is available for following"+seqLabel+":\n" + seqNameString);
							}
							
							((DefaultProgressBarModel) aProgressBarModel).setDone();
						}

					};
					// The worker starts before the progress dialog opens, and marks the progress
					// model done when its loop ends.
					getBlastResultsThread.start();

					progressBarTest.showDlg();
					
					// The log opens only if some message was written during the run.
					if (((AbstractDocument)PApplication.itsMessageDoc).getLength()!= 0) {
						ViewLog viewAppLog=new ViewLog(itsTopFrame);
						viewAppLog.showLog(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Splits at the last '-' in the name (when it is past index 0) and rebuilds the name with a
	 * suffix by app mode and type. In mode 9, "ABC-PP3" with type 102 gives "ABC_PP3". In mode 10,
	 * "ABC-12BP" with type 103 gives "ABC_BP12". Mode 2 drops the part after '-'.
	 */
	public StringBuffer getXMLFileNameToBeExported (StringBuffer fileName, int type) {
		//builds the export file name from the base name and the BLAST type
		String fileNameStr = new String(fileName);
		int aLoc = fileNameStr.lastIndexOf("-");
		// Without a '-' past index 0, the caller's own buffer is returned and appended to in
		// place.
		StringBuffer updatedFileName = fileName;
		String extName = "";
		if(aLoc > 0) {
			updatedFileName = new StringBuffer(fileName.substring(0, aLoc));
			extName = fileName.substring(aLoc+1, fileName.length());
		}	
		
		if(PApplication.itsSeqModule.getAppMode() == 2) {
			switch (type) {
			case 1:
				updatedFileName.append("_ProjectBLAST");
				break;
			case 101:
				updatedFileName.append("_Amplicon");
				break;
			case 102:
				updatedFileName.append("_PP");
				break;
			case 103:
				updatedFileName.append("_PR");
				break;
			default:
				break;
			}
		} else if(PApplication.itsSeqModule.getAppMode() == 9) {
			// Modes 9 and 7 keep only the text after "PP" or "PR"; mode 10 keeps the text before
			// "BP".
			if(extName.indexOf("PP") != -1) {
				extName = extName.substring(extName.indexOf("PP") + 2, extName.length());
			}
			switch (type) {
			case 0:
				updatedFileName.append("_Subsequence"+extName);
				break;
			case 101:
				updatedFileName.append("_Amplicon"+extName);
				break;
			case 102:
				updatedFileName.append("_PP"+extName);
				break;
			case 103:
				updatedFileName.append("_PR"+extName);
				break;
			default:
				break;
			}
		} else if(PApplication.itsSeqModule.getAppMode() == 7) {
			if(extName.indexOf("PR") != -1) {
				extName = extName.substring(extName.indexOf("PR") + 2, extName.length());
			}
			switch (type) {
			case 0:
				updatedFileName.append("_Fragment"+extName);
				break;
			case 101:
				updatedFileName.append("_Amplicon"+extName);
				break;
			case 102:
				updatedFileName.append("_PP"+extName);
				break;
			case 103:
				updatedFileName.append("_PR"+extName);
				break;
			default:
				break;
			}
		} else if(PApplication.itsSeqModule.getAppMode() == 10) {
			if(extName.indexOf("BP") != -1) {
				extName = extName.substring(0, extName.indexOf("BP"));
			}
			switch (type) {
			case 1:
				updatedFileName.append("_ProjectBLAST");
				break;
			case 101:
				updatedFileName.append("_Amplicon"+extName);
				break;
			case 102:
				updatedFileName.append("_PP"+extName);
				break;
			case 103:
				updatedFileName.append("_BP"+extName);
				break;
			default:
				break;
			}
		}
		return updatedFileName;
	}
	/**
	 * Returns -1 when the lookup throws.
	 */
	public int getBlastIdForCompleteSequence(int pSeqNo) {
		int blastNum = -1;
		try {
			blastNum = DBModuleFactory.getBlastModuleInstance()
					.getBlastIdForSeq(pSeqNo);
		} catch (Exception e) {
			blastNum = -1;
		}
		return blastNum;
	}
}
