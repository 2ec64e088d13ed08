package com.braderen.ad.probe;

import com.braderen.common.general.data.ProgressInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GuiConstants;

import java.util.List;

/**
 * This thread starts one XmlExportItemThread per selected sequence to save its BLAST report
 * as an xml file, and reports the sequences for which no XML output is available.
 */

class XmlExportThread extends Thread {

	final BlastActions owner;

	private final ProgressInfo progress;		//Progress Information object
	private final List seqNoVector;						//Sequences without XML output
	private final int searchType;
	private final boolean isSelected;					// Save all or only selection
	private final boolean isDone;						// Omit the strand suffix from file names
	private final String filePath;						//Xml file path

	XmlExportThread(BlastActions blastActions, ProgressInfo progressInfo,List seqNoVector,int seachType,
			boolean selected,boolean done,String fPath) {
		owner = blastActions;
		progress = progressInfo;
		this.seqNoVector = seqNoVector; 
		searchType =seachType;
		isSelected = selected;
		isDone =done;
		filePath=fPath;
	}

	public void run() {
		// The loop below reads the selection size again on every pass rather than using seqCount.
		int seqCount = owner.topFrame.getSelectedSeqInfo().size();
		// Reset so the items can record whether any XML (2) or non-XML (1) output was seen.
		owner.blastCount = 0;
		
		for(int seqIndex = 0; seqIndex < owner.topFrame.getSelectedSeqInfo().size(); seqIndex++ ) {
			SeqInfo sObj = (SeqInfo) owner.topFrame.getSelectedSeqInfo().get(seqIndex);
			// Items run one at a time: each thread is started and joined before the next begins.
			Thread t = new XmlExportItemThread(this, sObj, searchType, seqNoVector, isSelected, isDone,
					filePath, progress);
			t.start();
			// If the item thread has already finished by this check, the loop stops and the rest
			// of the selection is skipped.
			if(t.isAlive()) {
				try {
					Thread.sleep(5);
					progress.updateCurrentValue(1);
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
				try {
					t.join();				
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			else {
				break;
			}
		}

		// The report is shown only when the last recorded state is 1; a blastCount of 2 suppresses
		// it.
		if (seqNoVector.size() > 0 && owner.blastCount ==1){
			String message = "";
			
			for(int i = 0; i < seqNoVector.size();i++) {
				Object header = seqNoVector.get(i);
				message = message + ", " +header;
			}
			
			// Strips the leading comma left by the join, leaving a leading space, e.g. " a, b".
			if(message.startsWith(","))
				message = message.substring(1,message.length());
			
			String searchUnit = "";
			if (searchType == 1){
				searchUnit = " Project BLAST";
			}else {
				searchUnit = " BLAST";
			}
			
			String unit = "";
			// App modes 10, 9 and 7 choose the unit word in the message; any other mode uses
			// "sequence(s)".
			if(owner.topFrame.getApp().getAppMode() == 10){
				if(owner.topFrame.getSeqInfoTabPane().getSelectedIndex() == GuiConstants.BASE_POSITION_TAB){
					unit = " base position(s)";
				}else{
					unit = " sequence(s)";
				}
			}else if(owner.topFrame.getApp().getAppMode() == 9){
				unit = " sub sequence(s)";
			}else if(owner.topFrame.getApp().getAppMode() == 7){
				unit = " fragment(s)";
			}else{
				unit = " sequence(s)";
			}
			
			PApplication.itsMessageDoc.insertExceptionMsg("No"+searchUnit+" XML output is available for following"+
					unit+":\n"+message);
		}
		// update the finished percentage of all searching
		progress.setDone();		
	}
}
