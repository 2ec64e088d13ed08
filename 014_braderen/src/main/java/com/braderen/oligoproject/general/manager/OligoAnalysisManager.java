/*
 * Runs analyses over a list of selected sequences. A constructor stores the sequence list, the
 * progress model, the reaction conditions and the result table. It then makes the list's first
 * entry the current sequence and sizes the progress model to the summed sequence lengths. analyze
 * passes this object to a new TaskThread and returns. Helpers read a sequence's bases and SNP
 * result from the database. calculateJunctionStr builds, for each primer pair, a text naming the
 * exon junctions that its sense or anti-sense primer spans.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.Task;
import com.braderen.common.general.utility.TaskThread;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.table.TableModel;

/*
 * Parent class of all oligo analysis classes
 *
 */
public abstract class OligoAnalysisManager implements Task
{    
	/**
	 * Stays 0 when the four-argument constructor is used; setAnalysisType can change it later.
	 */
	protected int					itsAnalysisType       	= 0;
    protected SearchProgressModel	itsSearchPrgModel       = null;
    protected ReactionConditions   	itsRConds       		= null;
    protected TableModel          	itsTableModel       	= null;
    protected List                	itsSelSeqInfoList 		= null;
    protected SelectedSeqInfo     	itsSelSeqInfo      		= null;
    
    // Constructor
    protected OligoAnalysisManager(List itsSelSeqInfoList,
                                	SearchProgressModel searchPrgModel,
                                	ReactionConditions itsRConds,
                                	TableModel tableModel, int analysisType)
    {
        this.itsSelSeqInfoList = itsSelSeqInfoList;
        this.itsSearchPrgModel = searchPrgModel;
        this.itsRConds = itsRConds;
        this.itsTableModel = tableModel;
        this.itsAnalysisType = analysisType;
        // The list must hold at least one entry, since get(0) throws on an empty list; its first
        // entry becomes the current sequence.
        this.itsSelSeqInfo = (SelectedSeqInfo)this.itsSelSeqInfoList.get(0);
		// Must come after itsSelSeqInfoList and itsSearchPrgModel are set, because it iterates the
		// list and writes the maximum into the progress model.
		calculateTaskLength();
    }    
    
    protected OligoAnalysisManager(List itsSelSeqInfoList,
								SearchProgressModel searchPrgModel,
								ReactionConditions itsRConds,
								TableModel tableModel)
    {
    	this.itsSelSeqInfoList = itsSelSeqInfoList;
    	this.itsSearchPrgModel = searchPrgModel;
    	this.itsRConds = itsRConds;
    	this.itsTableModel = tableModel;
    	this.itsSelSeqInfo = (SelectedSeqInfo)this.itsSelSeqInfoList.get(0);
		calculateTaskLength();
    }

    protected Snp getSnpFromDB(SelectedSeqInfo selectedSeqInfo)
    {
        Snp aSnp = new Snp();
        // Any status other than Selected returns a new, empty Snp without a database lookup.
        if (selectedSeqInfo.getSnpStatus().equals("Selected"))
        {
            aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(selectedSeqInfo.getSeqNo());
        }
        return aSnp;
    }  
    
    protected void calculateTaskLength()
    {
        // Sums the lengths of all selected sequences. For example, sequences of 1200 and 800 bases
        // give a progress maximum of 2000.
        int totalLen = 0;
        Iterator aSelSeqInfoListItr = this.itsSelSeqInfoList.iterator();
        while (aSelSeqInfoListItr.hasNext())
        {
            SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSelSeqInfoListItr.next();
            totalLen += aSelSeqInfo.getSeqLength();
        }
        itsSearchPrgModel.setMaxValue(totalLen);
    }                  

    // Reads the bases of a sequence
    protected String getSeqFromDB(int uid)
    {
        // Starts empty, so a failed read prints the stack trace and returns an empty string.
        String anSeqDB = "";
        try
        {
            anSeqDB = PApplication.itsSeqModule.getBases(uid);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return anSeqDB;
    }
    
    public void analyze()
    {
    	// The analysis runs on a separate TaskThread and this call returns at once.
    	new TaskThread((Task)this).start();
    }
    
    public void setAnalysisType(int analysisType)
    {
    	this.itsAnalysisType = analysisType;
    }
    
    public int getAnalysisType()
    {
    	return itsAnalysisType;
    }
    
    public void setSearchPrgModel(SearchProgressModel searchPrgModel)
    {
    	this.itsSearchPrgModel = searchPrgModel;
    }
    
    public void setReactionCond(ReactionConditions rCond)
    {
    	this.itsRConds = rCond;
    }
    
    public ReactionConditions getReactionCond()
    {
    	return this.itsRConds;
    }
    
    public void setTableMode(TableModel tableModel)
    {
    	this.itsTableModel = tableModel;
    }
    
    public TableModel getTableModel()
    {
    	return this.itsTableModel;
    }
    
    public void setSelSeqInfoList(List selSeqInfoList)
    {
    	this.itsSelSeqInfoList = selSeqInfoList;
    }
    
    public List getSelSeqInfoList()
    {
    	return this.itsSelSeqInfoList;
    }
    
    public void setSelectedSeqInfo(SelectedSeqInfo selSeqInfo)
    {
    	this.itsSelSeqInfo = selSeqInfo;
    }
    
    public SelectedSeqInfo getSelectedSeqInfo()
    {
    	return this.itsSelSeqInfo;
    }

	/**
	 * Returns the list of strings indicating location of primers with respect to junction
	 * @param primerPairList The list of primer pairs
	 * @param pParam The primer parameters for spliced gene
	 */
    public List calculateJunctionStr(List primerPairList, PrimerParameters pParam)
	{
		List jStatusStr = new ArrayList();
		List<Integer> aJuncPosList = new ArrayList<Integer>();
	    List orderedJuncList = new ArrayList();

		float senseThreshold = 0.6f;
		float antiSenseThreshold = 0.25f;
		int minPrimerLen = 5;

		for (int jPairNo = 0; jPairNo < pParam.getSelectedExonsList().size(); jPairNo++)
		{
			// StringTokenizer treats each character of the delimiter string as a separator, so
			// dots, brackets, spaces and the letters a, n and d all split the entry. The second
			// token must parse as an integer and is used as the junction position.
			StringTokenizer st = new StringTokenizer(pParam.getSelectedExonsList().get(jPairNo).toString(), ".[] and");
			st.nextToken(); // skip the start exon
			String endExno = st.nextToken();
			
			aJuncPosList.add(new Integer(endExno));
		}

		// Exons come from the first selected sequence only, ordered by start position. Their
		// 1-based places in this list are the exon numbers shown in the messages.
		int seqNo = ((SelectedSeqInfo)getSelSeqInfoList().get(0)).getSeqNo();
	    orderedJuncList = DBModuleFactory.getSeqFeatureModule().getOrderedExonList_1(seqNo, "STARTPOS");

		for (int iPrmrPair = 0; iPrmrPair < primerPairList.size(); iPrmrPair++)
		{
			int asPos = ((PrimerPair)primerPairList.get(iPrmrPair)).getSensePrimer().getstartPos();
			int sLen = ((PrimerPair)primerPairList.get(iPrmrPair)).getSensePrimer().getLength();
			int aSPos = ((PrimerPair)primerPairList.get(iPrmrPair)).getAntiSensePrimer().getstartPos();
			int aSLen = ((PrimerPair)primerPairList.get(iPrmrPair)).getAntiSensePrimer().getLength();

			// Each pair gets one string, which is empty when no primer spans a junction, so the
			// result lines up index for index with primerPairList.
			StringBuffer statusStr = new StringBuffer("");
			
			// Calculate the Sense primer status
			int sMinPos = asPos + sLen;
		    // In the sense window, the junction must lie at least max(5, a quarter of the length)
		    // bases before the primer's end, and no more than 60% of its length back. For example,
		    // with start 100 and length 20: sMinPos is 120, sMaxPos is 115 and sSPos is 108, so
		    // junctions from 108 to 115 count.
		    int sMaxPos = asPos + sLen - (int)Math.max(minPrimerLen, sLen * antiSenseThreshold);
		    int sSPos = sMinPos - (int)(sLen * senseThreshold);
		    
		    for (int juncNo = 0; juncNo < aJuncPosList.size(); juncNo++)
		    {
				int eExno = 0;
				int sExno = 0;
				
				int aJuncPos = aJuncPosList.get(juncNo).intValue();
			    if ((aJuncPos <= sMaxPos) && (aJuncPos >= sSPos))    // The sense primer overlaps junction
			    {
					// eExno becomes the 1-based place of the last exon ending at the junction, and
					// sExno the place of the last exon starting one base after it. Either stays 0
					// when no exon matches.
					for (int exNo = 0; exNo < orderedJuncList.size(); exNo++)
					{
						if (aJuncPos == ((Exon)orderedJuncList.get(exNo)).getEndPos())
						{
							eExno = exNo + 1;
						}
					}
					for (int exNo = 0; exNo < orderedJuncList.size(); exNo++)
					{
						if ((aJuncPos + 1) == ((Exon)orderedJuncList.get(exNo)).getStartPos())
						{
							sExno = exNo + 1;
						}
					}
	                statusStr.append(MSGBundle.getValue("SENSE_STATUS_MSG") + 
											eExno + " - " + 
											MSGBundle.getValue("EXON") + sExno + " " +
											MSGBundle.getValue("JUNCTION") + ".");
			    }
		
				// Calculate the anti-Sense primer status
				int aSMinPos = aSPos - aSLen + 1;
				// The anti-sense window is measured from aSMinPos, which is the start minus the
				// length plus one. For example, with start 300 and length 20: aSMinPos is 281,
				// aSMaxPos is 286 and aJuncMax is 293, so junctions from 286 to 293 count.
				int aSMaxPos = aSMinPos + (int)Math.max(minPrimerLen, aSLen * antiSenseThreshold);
				int aJuncMax = aSMinPos + (int)(aSLen * senseThreshold);
				
				// This test runs for every junction independently of the sense test, so one pair
				// can collect several messages in its string.
				if ((aJuncPos < aSMaxPos) || (aJuncPos > aJuncMax))    // The anti-sense primer is either towards right/left of junction
				{
					// DO Nothing
				}
				else // The anti-sense primer overlaps junction
				{
					for (int exNo = 0; exNo < orderedJuncList.size(); exNo++)
					{
						if (aJuncPos == ((Exon)orderedJuncList.get(exNo)).getEndPos())
						{
							eExno = exNo + 1;
						}
					}
					for (int exNo = 0; exNo < orderedJuncList.size(); exNo++)
					{
						if ((aJuncPos + 1) == ((Exon)orderedJuncList.get(exNo)).getStartPos())
						{
							sExno = exNo + 1;
						}
					}
	                statusStr.append(MSGBundle.getValue("ANTISENSE_STATUS_MSG") + 
										eExno + " - " + 
										MSGBundle.getValue("EXON") + sExno + " " +
										MSGBundle.getValue("JUNCTION") + ".");
				}
		    }
			jStatusStr.add(statusStr.toString());
		}
		return jStatusStr;
	}  
}
