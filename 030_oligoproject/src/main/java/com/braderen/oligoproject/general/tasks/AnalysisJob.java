package com.braderen.oligoproject.general.tasks;

import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.data.SeqInfoHolder;
import com.braderen.common.general.utility.Analyzable;
import com.braderen.common.general.utility.AnalysisThread;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.properties.ProbeManagerRegistry;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Base class for all the Analysis Jobs
 */
public abstract class AnalysisJob implements Analyzable {
	/**
	 * List containing the SequenceInfo objects for whom the analysis
	 * will be done.
	 */
	protected List itsSelSeqInfoList;

	/**
	 * The TableModel where the result of the job will be populated
	 * when the job is completed.
	 */
	protected TableModel itsTableModel;

	/**
	 * The integer value representing the type of analysis to be done.
	 */
	protected int itsAnalysisType = 0; 

	/**
	 * The {@link ReactionConditions} used to do a particular Analysis
	 */
	protected ReactionConditions itsRConds;

	/**
	 * The {@link SeqInfoHolder} tracking the progress of the job; its
	 * maximum value is the total length of the selected sequences.
	 */
	protected SeqInfoHolder itsSearchPrgModel;

	/**
	 * The currently analysing {@link SequenceInfo} of the selected List.
	 */
	protected SequenceInfo itsSelSeqInfo;

	/**
	 * Constructor
	 * 
	 * @param _selSeqInfoList
	 * @param _searchPrgModel
	 * @param _rConds
	 * @param _tableModel
	 */
	protected AnalysisJob(List _selSeqInfoList, SeqInfoHolder _searchPrgModel,
			ReactionConditions _rConds, TableModel _tableModel) {
		// The selection list must be non-empty: the first entry becomes the current sequence, and
		// an empty list throws here.
		this.itsSelSeqInfoList = _selSeqInfoList;
		this.itsSearchPrgModel = _searchPrgModel;
		this.itsRConds = _rConds;
		this.itsTableModel = _tableModel;
		// Starts with the first sequence of the list.
		this.itsSelSeqInfo = (SequenceInfo) this.itsSelSeqInfoList.get(0);
		// Must run after the progress model is assigned, because it sets the model's maximum.
		calculateTaskLength();
	}

	/**
	 * Constructor
	 * 
	 * @param _selSeqInfoList
	 * @param _searchPrgModel
	 * @param _rConds
	 * @param _tableModel
	 * @param _type
	 */
	protected AnalysisJob(List _selSeqInfoList, SeqInfoHolder _searchPrgModel,
			ReactionConditions _rConds, TableModel _tableModel, int _type) {
		// Same as the other constructor but also sets the analysis type; an empty selection list
		// fails the same way.
		this.itsSelSeqInfoList = _selSeqInfoList;
		this.itsSearchPrgModel = _searchPrgModel;
		this.itsRConds = _rConds;
		this.itsTableModel = _tableModel;
		this.itsAnalysisType = _type;
		this.itsSelSeqInfo = (SequenceInfo) this.itsSelSeqInfoList.get(0);
		calculateTaskLength();
	}
	
	/**
	 * Returns an empty Snp unless the sequence's SNP state is exactly "Selected", so callers never
	 * receive null from this path.
	 */
	protected Snp getSnpFromDB(SequenceInfo _si) {
		Snp snp = new Snp();
		if (_si.getSnpState().equals("Selected")) {
			snp = ProbeManagerRegistry.getInstance().getSnp(
					_si.getSnpId());
		}
		return snp;
	}
	
	/**
	 * Sums the range lengths of all selected sequences, for example ranges of 300 and 200 give a
	 * maximum progress of 500.
	 */
	private void calculateTaskLength() {
		int taskLength = 0;
		for (Iterator iterator = this.itsSelSeqInfoList.iterator(); iterator.hasNext();) {
			SequenceInfo si = (SequenceInfo) iterator.next();
			taskLength += si.getRangeLength();
		}
		this.itsSearchPrgModel.setMaxValue(taskLength);
	}
	
	/**
	 * Returns the selected gene sequence for gene seq id
	 * 
	 * @param _geneSeqId (int)
	 * @return Gene sequence corresponding to the seqId.
	 */
	protected String getSeqFromDB(int _geneSeqId) {
		// On failure the error is printed and an empty string is returned instead of an exception.
		String str = "";
		try {
			str = PApplication.itsSeqModule.getSequence(_geneSeqId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}
	
	/**
	 * Starts the analysis in a separate thread.
	 */
	public void analyze() {
		// Returns at once; results arrive on the analysis thread.
		AnalysisThread thread = new AnalysisThread(this);
		thread.start();
	}
	
	/**
	 * @param _type The analysis type to set
	 */
	public void setAnalysisType(int _type) {
		this.itsAnalysisType = _type;
	}
	
	/**
	 * @return The analysisType
	 */
	public int getAnalysisType() {
		return this.itsAnalysisType;
	}
	
	/**
	 * @param _searchPrgModel the searchPrgModel to set
	 */
	public void setSearchPrgModel(SeqInfoHolder _searchPrgModel) {
		this.itsSearchPrgModel = _searchPrgModel;
	}

	/**
	 * @param _rConds the rConds to set
	 */
	public void setReactionCond(ReactionConditions _rConds) {
		this.itsRConds = _rConds;
	}

	/**
	 * @return the rConds
	 */
	public ReactionConditions getReactionCond() {
		return this.itsRConds;
	}

	/**
	 * @param _tableModel the tableModel to set
	 */
	public void setTableMode(TableModel _tableModel) {
		this.itsTableModel = _tableModel;
	}

	/**
	 * @return the tableModel
	 */
	public TableModel getTableModel() {
		return this.itsTableModel;
	}

	/**
	 * @param _selSeqInfoList the selSeqInfoList to set
	 */
	public void setSelSeqInfoList(List _selSeqInfoList) {
		this.itsSelSeqInfoList = _selSeqInfoList;
	}

	/**
	 * @return the selSeqInfoList
	 */
	public List getSelSeqInfoList() {
		return this.itsSelSeqInfoList;
	}

	/**
	 * @param _selSeqInfo the selSeqInfo to set
	 */
	public void setSelectedSeqInfo(SequenceInfo _selSeqInfo) {
		this.itsSelSeqInfo = _selSeqInfo;
	}

	/**
	 * @return the selected SequenceInfo
	 */
	public SequenceInfo getSelectedSeqInfo() {
		return this.itsSelSeqInfo;
	}
}
