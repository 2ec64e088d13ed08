/*
 * Base for analysis tasks that apply reaction conditions to a list of selected sequences and hold
 * a table model for the results. Construction stores the inputs, takes the first list entry as the
 * current sequence, and sets the progress maximum to the total length of all selected sequences.
 * analyze then starts a PThread on this object, which is an ITask; this class defines none of the
 * ITask methods. getSeqFromDB and getSnpFromDB give subclasses lookups of bases and SNP data.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.ITask;
import com.braderen.common.general.utility.PThread;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public abstract class OligoAnalysisManager implements ITask
{
    /**
     * Stays 0 unless the five-argument constructor or setAnalysisType sets it.
     */
    protected int itsAnalysisType = 0;
    protected SearchProgressModel itsSearchPrgModel;
    protected ReactionConditions itsRConds;
    protected TableModel itsTableModel;
    protected List itsSelSeqInfoList;
    protected SelectedSeqInfo itsSelSeqInfo;
    
    
    //////////////////////////////////////////////////////////////////////////////////
    protected OligoAnalysisManager(List aSelSeqInfoList, SearchProgressModel aSearchPrgModel, 
               					   ReactionConditions aRConds, TableModel aTableModel, 
               					   int anAnalysisType)
	{
		
	    itsSelSeqInfoList = aSelSeqInfoList;
		itsSearchPrgModel = aSearchPrgModel;
		itsRConds = aRConds;
		itsTableModel = aTableModel;
		itsAnalysisType = anAnalysisType;
		// The list must not be empty, because get(0) throws on an empty list; its first entry
		// becomes the current sequence.
		itsSelSeqInfo = (SelectedSeqInfo)itsSelSeqInfoList.get(0);
		// This needs itsSearchPrgModel to be assigned already, which is why it runs last.
		calculateTaskLength();
	}
    //////////////////////////////////////////////////////////////////////////////////
	protected OligoAnalysisManager(List aSelSeqInfoList, SearchProgressModel aSearchPrgModel, 
				   				   ReactionConditions aRConds, TableModel aTableModel)
	{
	    itsSelSeqInfoList = aSelSeqInfoList;
		itsSearchPrgModel = aSearchPrgModel;
		itsRConds = aRConds;
		itsTableModel = aTableModel;
		// Unlike the other constructor, this one leaves itsAnalysisType at 0.
		itsSelSeqInfo = (SelectedSeqInfo)itsSelSeqInfoList.get(0);
		calculateTaskLength();
	}
    //////////////////////////////////////////////////////////////////////////////////
	protected Mutation getSnpFromDB(SelectedSeqInfo aSelSeqInfo)
	{
	    // Starting from an empty Snp means a non-null Mutation is returned whenever the SNP status
	    // is anything but "Selected". The status itself must not be null, because equals is called
	    // on it.
	    Mutation mut = new Snp();
	    if (aSelSeqInfo.getSnpStatus().equals("Selected"))
	        mut = DBModuleFactory.getSeqFeatureModule()
	                     .getSNPResult(aSelSeqInfo.getSeqNo());
	    return mut;
	}	
	//////////////////////////////////////////////////////////////////////////////////
	private void calculateTaskLength()
	{
	    // The lengths of every selected sequence are summed to give the progress maximum:
	    // sequences of 120 and 80 bases give 200, and an empty list gives 0.
	    int length = 0;
	    for (Iterator it = itsSelSeqInfoList.iterator(); it.hasNext(); ) {
	        SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)it.next();
	        length += aSelSeqInfo.getSeqLength();
	    }
	    itsSearchPrgModel.setMaxValue(length);
	}	
	//////////////////////////////////////////////////////////////////////////////////    
	protected String getSeqFromDB(int anId)
	{
	    // If the lookup throws, the stack trace is printed and the empty string is returned, so
	    // callers get an empty sequence instead of an exception.
	    String bases = "";
	    try {
		    bases = PApplication.itsSeqModule.getBases(anId);		    
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return bases;

	}
	
    //////////////////////////////////////////////////////////////////////////////////
	public void analyze()
	{
		// The task runs on a new thread, and this method returns at once without waiting for it.
		Thread th = new PThread(this);
		th.start();
	}
    //////////////////////////////////////////////////////////////////////////////////
    public void setAnalysisType(int anAnalysisType)
    {
        itsAnalysisType = anAnalysisType; 
    }
    //////////////////////////////////////////////////////////////////////////////////
    public int getAnalysisType()
    {
        return itsAnalysisType; 
    }    
	//////////////////////////////////////////////////////////////////////////////////
	public void setSearchPrgModel(SearchProgressModel aSearchPrgModel)
	{
	    itsSearchPrgModel = aSearchPrgModel;
	}
	//////////////////////////////////////////////////////////////////////////////////
	public void setReactionCond(ReactionConditions aRConds)
	{
	    itsRConds = aRConds;
	}
	//////////////////////////////////////////////////////////////////////////////////
	public ReactionConditions getReactionCond()
	{
	    return itsRConds;
	}
	//////////////////////////////////////////////////////////////////////////////////
	public void setTableMode(TableModel aTableModel)
	{
	    itsTableModel = aTableModel;
	}
	//////////////////////////////////////////////////////////////////////////////////
	public TableModel getTableModel()
	{
	    return itsTableModel;
	}
	//////////////////////////////////////////////////////////////////////////////////
	public void setSelSeqInfoList(List aSelSeqInfoList)
	{
	    // Only the list is replaced: the progress maximum and itsSelSeqInfo still reflect the list
	    // given at construction.
	    itsSelSeqInfoList = aSelSeqInfoList;
	}
	//////////////////////////////////////////////////////////////////////////////////
	public List getSelSeqInfoList()
	{
	    return itsSelSeqInfoList;
	}
	//////////////////////////////////////////////////////////////////////////////////
	public void setSelectedSeqInfo(SelectedSeqInfo aSelSeqInfo)
	{
	    itsSelSeqInfo = aSelSeqInfo;
	}
	//////////////////////////////////////////////////////////////////////////////////
	public SelectedSeqInfo getSelectedSeqInfo()
	{
	    return itsSelSeqInfo;
	}
}
