package com.braderen.common.general.manager;

import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

/**
 * This class is responsible for controlling progress bar animation
 */
public abstract class ProgressBarManager {

	protected SearchProgressModel itsSearchProgressModel;
	public AnalysisProgressModel itsDefaultAnalysisProgressModel;

	/**
	 * Constructor.
	 * @param searchProgressModel  Progress bar model associated with the view
	 */
	public ProgressBarManager(SearchProgressModel searchProgressModel){
		itsSearchProgressModel = searchProgressModel;
	}

	/**
	 * Notifies the view an event
	 * @param pm analysis progress model
	 */
	public abstract void notify(AnalysisProgressModel pm);
	
	/**
	 * Initializes the bar
	 */
	public abstract void init();
	
	/**
	 * Generates a new progress model
	 * @param status Sets the status value that is displayed on the bar
	 */
	public abstract AnalysisProgressModel getNewProgressModel(int status);
	

	/**
	 * Stops progress bar
	 */
	public abstract void stop();
	
	/**
	 * Checks whether the whole search should be interrupted
	 * @param pm analyais progress model
	 * @return  true if the search process should be intterupted
	 */
	public boolean isInterrupted(AnalysisProgressModel pm){

		boolean isInterrupted = false;
		// Both fields are cast to DefaultProgressBarModel, so the search model must be one and the
		// default analysis model must be set and be one before this is called; the pm argument is
		// not used.
		if( ((DefaultProgressBarModel)itsSearchProgressModel).isIntrupted()){
			isInterrupted = true;
			((DefaultProgressBarModel)itsDefaultAnalysisProgressModel).setIntrupted();
		}
		
		return isInterrupted;
	}


	/**
	 * Gets searc continuation option from product analysis panel
	 * @return true, if the search should be continued
	 */
	public boolean getContinueSearch(){

		return itsSearchProgressModel.getContinueSearch();
	}

	/**
	 * Stores the accession number on the shared search progress model, not on any analysis model.
	 */
	public void setAccessionNo( String accNo ){
		itsSearchProgressModel.setAccession( accNo );
	}
}
