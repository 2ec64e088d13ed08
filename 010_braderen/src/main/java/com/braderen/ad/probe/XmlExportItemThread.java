/*
 * Exports the search reports of one sequence to XML files for the parent XmlExportThread, which
 * starts one such thread per selected sequence and joins it before starting the next. run reads
 * the sequence's search status from the table column that matches the search type, collects the
 * result frames to export, and fetches each frame's report. It picks XML or HTML by whether the
 * report contains an XML declaration, then builds a file name from the header. XML reports are
 * written as .xml files under the target folder; other sequences are appended to the shared
 * seqNoVector. The owner's blastCount is shared state: 2 is set when an XML report is found, 1
 * when a report is empty or HTML or the search has the first SearchStatus value, and the parent
 * reads it afterwards to decide whether to report the list.
 */
package com.braderen.ad.probe;

import com.braderen.common.general.data.ProgressInfo;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.FileUtility;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.manager.ManagerRegistry;
import com.braderen.oligoproject.probe.gui.ADProbePanel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class XmlExportItemThread extends Thread {

	/**
	 * Parent thread; its owner supplies the frame lookups, report format, file naming, the top
	 * frame and the shared blastCount.
	 */
	final XmlExportThread parentThread;

	private final SeqInfo sObj;						//SeqInfo Object
	private final int searchType;
	/**
	 * Shared with the parent and the other item threads; it collects headers or built file names,
	 * which the parent later joins into one message.
	 */
	private final List seqNoVector;						//Sequences without XML output
	private final boolean isSelected;					// Save all or only selection
	private final boolean isDone;						// Omit the strand suffix from file names
	private final String filePath;						//Xml file path
	private final ProgressInfo progress;		//Progress Inforamation objects for updating the States


	XmlExportItemThread(XmlExportThread xmlExportThread,SeqInfo sO, int sType, List vector,
			boolean saveSelected,boolean saveDone,String fPath,
			ProgressInfo pInfo) {
		parentThread = xmlExportThread;
		sObj = sO; 
		searchType=sType;
		seqNoVector = vector; 
		isSelected = saveSelected;
		isDone = saveDone;
		filePath=fPath;
		progress = pInfo;
	}

	public void run() {
		try {
			String reportPath = "";
			// Starting format from the owner; the frame loop reassigns it once it has a report to
			// inspect.
			String savingFormat = parentThread.owner.getReportFormat(sObj.getSeqId(), searchType);
			//for adding sequence header and search status information to a vector
			String searchingStatus = SearchStatus.VALUES[0];

			((ADProbePanel)parentThread.owner.topFrame.getProbePanel()).getTable().getSelectedRows();
			
			// Each search type reads its status from a different column, and type 1 uses the
			// column before PROJECT_BLAST_COLUMN. A type not listed here keeps the first
			// SearchStatus value and so exports nothing.
			if (searchType == 0){
				searchingStatus = (String)parentThread.owner.topFrame.getSearchStatusTable().getModel().
				getValueAt(sObj.getRow(),GuiConstants.BLAST_STATUS_COLUMN);
			} else if (searchType == 1){
				searchingStatus = (String)parentThread.owner.topFrame.getSearchStatusTable().getModel().
				getValueAt(sObj.getRow(),GuiConstants.PROJECT_BLAST_COLUMN-1);
			} else if (searchType == 101){
				searchingStatus = (String)parentThread.owner.topFrame.getSearchStatusTable().getModel().
				getValueAt(sObj.getRow(),GuiConstants.SEARCH_101_STATUS_COLUMN);
			} else if (searchType == 102){
				searchingStatus = (String)parentThread.owner.topFrame.getSearchStatusTable().getModel().
				getValueAt(sObj.getRow(),GuiConstants.SEARCH_102_STATUS_COLUMN);
			} else if (searchType == 103){
				// Type 103 uses column 2 of the status table, except in module mode 10, where it
				// uses column 1 of the resequencing results table.
				if (PApplication.itsSeqModule.getMode()!=10){
					searchingStatus = (String)parentThread.owner.topFrame.getSearchStatusTable().getModel().
					getValueAt(sObj.getRow(),2);
				} else{
					searchingStatus = (String)parentThread.owner.topFrame.getReseqResultsTable().getModel().
					getValueAt(sObj.getRow(),1);		
				}
			}
			
			// A sequence with the first status value is only listed; blastCount becomes 1 unless
			// an earlier sequence already set it to 2.
			if(searchingStatus.equals(SearchStatus.VALUES[0])){
				if (parentThread.owner.blastCount != 2)
					{parentThread.owner.blastCount = 1;}
				seqNoVector.add(sObj.getHeader());
			}
			
			if (!searchingStatus.equals(SearchStatus.VALUES[0])) {   
				int seqNo = sObj.getSeqId();
				List frameLocationVector = new ArrayList();
				int index = -1;       //set index of frame
				// Types 0, 1, 101 and 102 export exactly one frame index; any other type exports
				// every frame location the owner returns for isSelected.
				if (searchType == 0 || searchType == 1){
					frameLocationVector = new ArrayList();
					index = parentThread.owner.getBlastFrameIndex(seqNo,searchType);
					frameLocationVector.add(new Integer(index));
				}else if (searchType == 102 || searchType == 101){
					index = parentThread.owner.getFrameIndex(seqNo);
					frameLocationVector = new ArrayList();
					frameLocationVector.add(new Integer(index));
				} else{
					if (isSelected){
						frameLocationVector = parentThread.owner.getFrameLocations(seqNo,true);
					} else{
						frameLocationVector = parentThread.owner.getFrameLocations(seqNo,false);
					}
				}
				// for displaying results against frames
				int ssCounter = 0;
				// Strand counters for the type 103 file suffixes; they persist across this
				// sequence's frames, so consecutive frames of one strand get increasing numbers.
				int antiSensCounter = 0;
				for (int q=0;q<frameLocationVector.size();q++){
					int frameLocation = ((Integer)frameLocationVector.get(q)).intValue();
					
					// reportPath starts empty, so with the single frame of types 0 and 1 it holds
					// that frame's BLAST report.
					if (searchType == 0 || searchType == 1){
						// get report path according to what is selected
						reportPath = reportPath + ManagerRegistry.getBlastManager().getFrameReport(frameLocation) ;
						if(reportPath.indexOf("<?xml") != -1)
							savingFormat = "XML";
						else 
							savingFormat = "HTML";
							
						// An empty report sets 1 unless 2 is already set; an XML report sets 2,
						// and an HTML report sets 1 even when 2 was set before.
						if (reportPath.equals("") && parentThread.owner.blastCount != 2){
							parentThread.owner.blastCount = 1;
						} else if (savingFormat.equals("XML")){
							parentThread.owner.blastCount = 2;
						} else if (savingFormat.equals("HTML")){
								parentThread.owner.blastCount = 1;
							} 
					}else{
						// Other types fetch a fresh report per frame; the blastCount step below
						// tests savingFormat before it is reassigned from this report.
						reportPath = "" + ManagerRegistry.getBlastManager().getSearchReport(seqNo,PApplication.itsSeqModule.getMode(),searchType,frameLocation);
						if (reportPath.equals("") && parentThread.owner.blastCount != 2){
							parentThread.owner.blastCount = 1;
						}else if (savingFormat.equals("XML")){
							parentThread.owner.blastCount = 2;
						}
						//get the file extension according to format
						if (reportPath.indexOf("<?xml") != -1){
							savingFormat = "XML";
						} else {
							savingFormat = "HTML";
						}
						//Format the xml content before saving
						if ((reportPath.length() > 0)&& (savingFormat.equals("XML"))) {
							// Only non-empty XML reports are reformatted through the owner before
							// saving.
							reportPath = parentThread.owner.formatXml(reportPath);  
						}
					}
					//For avoiding deleted symbols
					StringBuffer fileAppendStr = new StringBuffer();
					// Copies the header without its '*' characters, e.g. "ab*c" becomes "abc".
					for (int i=0;i<sObj.getHeader().length();i++){
						if(sObj.getHeader().charAt(i) != '*'){
							fileAppendStr.append(sObj.getHeader().charAt(i));
						}
					}
					
					// Other types take their name from the owner's buildFileName; a Project BLAST
					// HTML report instead uses the raw header, asterisks included.
					if (searchType != 103){
						fileAppendStr = parentThread.owner.buildFileName(fileAppendStr,searchType);
						if (searchType == 1 && savingFormat.equals("HTML")){
							fileAppendStr = new StringBuffer(sObj.getHeader());
						}
					} else{
						//Appending two charcters to File name if sense or anti sense
						if (!isSelected){
							// When not saving only the selection, the counters are seeded from the
							// probe table's selected row, and the antisense one subtracts half the
							// row count. For example, row 5 of 8 rows gives 5 and 1, so the next
							// sense frame becomes _SS6 and the next antisense frame _AS2. With no
							// selected row, the sense counter starts at -1.
							ssCounter = parentThread.owner.topFrame.getProbePanel().getTable().getSelectedRow();
							antiSensCounter = parentThread.owner.topFrame.getProbePanel().getTable().getSelectedRow()-
							(parentThread.owner.topFrame.getProbePanel().getTable().getRowCount()/2);
						}
						// Strand 0 counts as sense and gets _SS; any other strand gets _AS. isDone
						// drops the suffix, but the counter still advances.
						if (parentThread.owner.getStrand(seqNo,frameLocation) == 0) {
							ssCounter = ssCounter+1;
							if (!isDone){	
								fileAppendStr.append("_SS"+ssCounter);
							}
						} else{
							antiSensCounter = antiSensCounter +1;
							if (!isDone){
								fileAppendStr.append("_AS"+antiSensCounter);
							}
						}
					}
					
					//No xml output: record the sequence instead of saving a file
					if ((savingFormat.equals("HTML")|| savingFormat == null)||
					 ((searchingStatus.equals(SearchStatus.VALUES[0])) || parentThread.owner.blastCount ==1)) {
						// These frames are listed rather than saved, and continue skips the write.
						// The header is listed normally, but for type 103 the built file name is
						// listed, except in app mode 9 on the sub-sequence tab.
						if(searchType != 103){
							seqNoVector.add(sObj.getHeader());
						} else {
							if((parentThread.owner.topFrame.getApp().getAppMode() == 9) 
									&& (parentThread.owner.topFrame.getSeqInfoTabPane().getSelectedIndex() == GuiConstants.SUB_SEQUENCE_TAB)){
								seqNoVector.add(sObj.getHeader());
							}else{
								seqNoVector.add(fileAppendStr);
							}
						}
						if (parentThread.owner.blastCount != 2)
							{parentThread.owner.blastCount = 1;}
						continue;
						
					} else {
						// The path is filePath, the platform separator, the cleaned name and .xml.
						// The file is created only if missing, then written, and progress advances
						// by one per written frame.
						String outFile = filePath + System.getProperty("file.separator") +fileAppendStr+".xml";
						File newFileObj = new File(outFile);
						if(!newFileObj.exists()){
							//After completing each sequence save it as a xml file
							newFileObj.createNewFile();
						}	
						FileUtility.writeToFile(reportPath,outFile);
						progress.updateCurrentValue(1);
					}			
				}
			}
		}catch(Exception ex){
			// Any failure ends this sequence's remaining frames and is only printed; the parent
			// still joins this thread and moves on.
			ex.printStackTrace();
		}
	}
}
