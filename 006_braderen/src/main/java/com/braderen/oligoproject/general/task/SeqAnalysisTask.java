package com.braderen.oligoproject.general.task;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.AnalysisJob;
import com.braderen.common.general.utility.AnalysisRunner;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.DataManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.table.TableModel;

/**
 * Holds the selected sequences and their shared progress model for a background analysis.
 */
public abstract class SeqAnalysisTask implements AnalysisJob {
	    
	    protected int            itsAnalysisType = 0;
	    protected SearchProgressModel          itsSearchPrgModel;
	    protected ReactionConditions            itsRConds;
        protected TableModel     itsTableModel;
	    protected List           itsSelSeqInfoList;
       
        protected SelectedSeqInfo itsSelSeqInfo;   // This variable will be set in SeqAnalysisTask class.
        
	/**
	 * SeqAnalysisTask with a seqInfo list and progress model instances.
	 * @param selseqInList
	 * @param model
	 */
	protected SeqAnalysisTask(List selseqInList, SearchProgressModel model, ReactionConditions rConds, TableModel tModel) {
		this.itsAnalysisType    = 0;
		this.itsSelSeqInfoList  = selseqInList;
		this.itsSearchPrgModel  = model;
		this.itsRConds          = rConds;
		this.itsTableModel      = tModel;        // It can be null value. (It depends on analysis type.)
        // The list must be non-empty, or get(0) throws. Only the first entry becomes the selected
        // sequence.
        this.itsSelSeqInfo      = (SelectedSeqInfo)this.itsSelSeqInfoList.get(0);
		
		// Needs a non-null progress model, because the maximum is set during construction.
		calculateTaskLength();
	}
	
	
	/**
	 * SeqAnalysisTask with a seqInfo list and progress model instances.
	 * @param selseqInList
	 * @param model
	 */
	protected SeqAnalysisTask(List selseqInList, SearchProgressModel model, ReactionConditions rConds, TableModel tModel, int aType) {
		this.itsAnalysisType    = aType;
		this.itsSelSeqInfoList  = selseqInList;
		this.itsSearchPrgModel  = model;
		this.itsRConds          = rConds;
		this.itsTableModel      = tModel;        // It can be null value. (It depends on analysis type.)
        this.itsSelSeqInfo      = (SelectedSeqInfo)this.itsSelSeqInfoList.get(0);
		
		calculateTaskLength();
	}
	
	
    /**
     * Gets snp from database
     *
     * @param seqInfo
     * @return
     */
    protected Snp getSnpFromDB(SelectedSeqInfo seqInfo) {
    	 Snp snp = new Snp();
    	 // Any status other than "Selected" returns an empty Snp instead of a database lookup.
    	 if (seqInfo.getStatus().equals("Selected")){
             snp = DataManager.getInstance().getSnp(seqInfo.getSeqNo());
         }
    	 return snp;
    }
    
     
	/*
	 * Calculate length of analysis
	 */
	protected void calculateTaskLength() {
		
		int prgLength = 0;
		Iterator iter = itsSelSeqInfoList.iterator();
		while (iter.hasNext()) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
			// The maximum is the sum of all sequence lengths, for example 1200 and 800 give 2000.
			// An empty list gives 0.
			prgLength += seqInfo.getSeqLength();
		}
		
		itsSearchPrgModel.setMaxValue(prgLength);
	}

	/**
	 * Reads a sequence from the sequence module; returns an empty string on failure.
	 *
	 * @param gBankId
	 * @return
	 */
	protected String getSeqFromDB(int gBankId) {

		String seq = "";
		try {
            seq = PApplication.itsSeqModule.getSequence(gBankId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
		return seq;

	}

	public void analyze() {
		// AnalysisRunner(this).start() is called without waiting for it to return.
		new AnalysisRunner(this).start();
	}

	/**
	 * @param analysisType the analysisType to set
	 */
	public void setAnalysisType(int analysisType) {
		this.itsAnalysisType = analysisType;
	}


	/**
	 * @return the analysisType
	 */
	public int getAnalysisType() {
		return itsAnalysisType;
	}


	/**
	 * @param searchPrgModel the searchPrgModel to set
	 */
	public void setSearchPrgModel(SearchProgressModel searchPrgModel) {
		this.itsSearchPrgModel = searchPrgModel;
	}


	/**
	 * @param rConds the itsRConds to set
	 */
	public void setReactionCond(ReactionConditions rConds) {
		this.itsRConds = rConds;
	}


	/**
	 * @return the itsRConds
	 */
	public ReactionConditions getReactionCond() {
		return itsRConds;
	}


	/**
	 * @param tModel the itsTableModel to set
	 */
	public void setTableMode(TableModel tModel) {
		this.itsTableModel = tModel;
	}


	/**
	 * @return the itsTableModel
	 */
	public TableModel getTableModel() {
		return itsTableModel;
	}


	/**
	 * @param selSeqInfoList the itsSelSeqInfoList to set
	 */
	public void setSelSeqInfoList(List selSeqInfoList) {
		this.itsSelSeqInfoList = selSeqInfoList;
	}


	/**
	 * @return the itsSelSeqInfoList
	 */
	public List getSelSeqInfoList() {
		return itsSelSeqInfoList;
	}


	/**
	 * @param selectedSeqInfo the selectedSeqInfo to set
	 */
	public void setSelectedSeqInfo(SelectedSeqInfo selectedSeqInfo) {
		this.itsSelSeqInfo = selectedSeqInfo;
	}


	/**
	 * @return the selectedSeqInfo
	 */
	public SelectedSeqInfo getSelectedSeqInfo() {
		return itsSelSeqInfo;
	}
	
	
    /**
     * Find the relation between junction string and primerpair for current snp
     * information and return all junction string information for snp.
     *
     * @param primerPairs
     * @return Junction information for primerpairs.
     */
    public List calculateJunctionStr(List primerPairs, PrimerParameters parameters) {

        List exnPos        = new ArrayList();
        List junctionInfo  = new ArrayList();
        List testIds       = new ArrayList();
        int primerRange    = 0;
        // Matching ranges are measured in bases from the 3' end of each primer.
        int maxMatch       = 5;     // Said maximum value for junction match at 3' end.
        float percent1     = ((float) 60) / 100;  // Percent range for control 3' end.
        float percent2     = ((float) 25) / 100;  // Percent range for control 3' end.
        StringTokenizer strTok;
        // Create exon position list for exon selection
        for (int i = 0; i < parameters.getSelectedExonsList().size(); i++) {
            // Each entry is split on the characters of ".[] and", and the second token must parse
            // as an integer. Otherwise NoSuchElementException or NumberFormatException is thrown.
            strTok = new StringTokenizer(parameters.getSelectedExonsList().get(i).toString(), ".[] and");
            strTok.nextToken(); // skip the first token
            String val = strTok.nextToken();
            exnPos.add(new Integer(val));
        }

        // Create exon positions of selected sequence
        int snpID        = ((SelectedSeqInfo)this.getSelSeqInfoList().get(0)).getSeqNo();
        List Exons       = DataManager.getInstance().getExons(snpID, "STARTPOS");
  
	    // Iterate primerPairs for finding related junction region
        for (int primerTimes = 0; primerTimes < primerPairs.size(); primerTimes++) {
           int strtPos         = ((PrimerPair)primerPairs.get(primerTimes)).getSensePrimer().getstartPos();
           int fwdPrimerLength = ((PrimerPair)primerPairs.get(primerTimes)).getSensePrimer().getLength();
           int revStrt         = ((PrimerPair)primerPairs.get(primerTimes)).getAntiSensePrimer().getstartPos();
           int revPrimerLength = ((PrimerPair)primerPairs.get(primerTimes)).getAntiSensePrimer().getLength();
           StringBuffer buffer = new StringBuffer();

              // Window near the 3' end of the sense primer where a junction may lie.
              int something = (int) Math.max(maxMatch, fwdPrimerLength * percent2);
              // The sense window is [strtPos+len-60%·len, strtPos+len-max(5, 25%·len)]. For
              // example, start 100 and length 20 give [108, 115].
              primerRange   = strtPos + fwdPrimerLength - something;
              int bigNum    = strtPos + fwdPrimerLength - ((int)(fwdPrimerLength * percent1));

              // Iterate exon positions
              for (int exonTimes = 0; exonTimes < exnPos.size(); exonTimes++) {
                 int exonNum = 0;
                 int number  = 0;
                 int Temp    = ((Integer)exnPos.get(exonTimes)).intValue();
                 if (Temp <= primerRange && Temp >= bigNum) {
                    for (int i = 0; i < Exons.size(); i++) {
                        // If several exons match, the last one wins. A value of 0 remains when
                        // nothing matches.
                        if (Temp == ((Exon)Exons.get(i)).getEndPos()) {
                        	exonNum = i + 1;
                        }
                    }
                        
                    for (int i = 0; i < Exons.size(); i++) {
                        if (Temp + 1 == ((Exon)Exons.get(i)).getStartPos()) {
                        	number = i + 1;
                        }
                    }
                    buffer.append(MSGBundle.getValue("SENSE_STATUS_MSG") + exonNum + " - " + MSGBundle.getValue("EXON") + number + " " + MSGBundle.getValue("JUNCTION") + ".");
                 }
                 // The anti-sense start position marks its 3' side, so its span runs backward. For
                 // example, start 300 and length 20 give aSense 281 and the window [286, 293].
                 int aSense = revStrt - revPrimerLength + 1;
                 if (Temp >= aSense + (int)Math.max(maxMatch, revPrimerLength * percent2)
                    && Temp <= aSense + (int)(revPrimerLength * percent1)) {
                    for (int i = 0; i < Exons.size(); i++) {
                        if (Temp == ((Exon)Exons.get(i)).getEndPos()) {
                        	exonNum = i + 1;
                        }
                    }
                    for (int i = 0; i < Exons.size(); i++) {
                        if (Temp + 1 == ((Exon)Exons.get(i)).getStartPos()) {
                        	number = i + 1;
                        }
                    }
                    buffer.append(MSGBundle.getValue("ANTISENSE_STATUS_MSG") + exonNum + " - " + MSGBundle.getValue("EXON") + number + " " + MSGBundle.getValue("JUNCTION") + ".");
                 }
              }
           // Every pair adds one entry, empty when it has no junction, so the result stays aligned
           // with primerPairs by index.
           junctionInfo.add(buffer.toString());
        }
        return junctionInfo;
    }
	  
}
