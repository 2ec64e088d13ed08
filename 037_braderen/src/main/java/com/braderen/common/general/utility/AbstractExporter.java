/*
 * Base for exporters of search results: subclasses must supply the export header, the content read
 * from a JDBC ResultSet, the search message, the error text and close, while the extra content and
 * map hooks do nothing by default. It also keeps a well-ID flag and a well-plate info generator
 * that are set from outside.
 */
package com.braderen.common.general.utility;

import com.braderen.common.general.data.ProgressBarModel;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.List;

public abstract class AbstractExporter {
	protected boolean hasWellID		= false;
	protected WPlateInfoGenerator itsWPInfoGenerator;
	protected ProgressBarModel  itsPrgBarModel;
	
	abstract public void addExportHeader(List headers);

	abstract public void addContent(ResultSet itsResultSet);
	
	/**
	 * These hooks are empty, so a subclass overrides only the ones it supports, and calls to the
	 * others have no effect.
	 */
	public void addContent(ResultSet itsResultSet1,ResultSet itsResultSet2) {
	}
	
	public void addBeaconContent(ResultSet itsResultSet) {
	}
	
	public void addScorpionContent(ResultSet itsResultSet) {
	}

	abstract public void addSearchMessage(ResultSet itsMessage);
	
	abstract public void addSearchMessage(List itsMessage);

	abstract public String getErrorMsg();

	abstract public String getErrorTitle();

	abstract public void close() throws IOException;

	public void setWPlateInfoGenerator(WPlateInfoGenerator lWPInfoGenerator) {
		itsWPInfoGenerator = lWPInfoGenerator;
	}

	public void exportSortedResults(List headers) {

	}
	
	public void addContentToMap(ResultSet itsResultSet){
	
	}
	
	public void addSearchMsgToMap(ResultSet itsMessage){
		
	}
	
	public void setWellID(boolean wellIDFlag){
		hasWellID = wellIDFlag;
	}
	
	public boolean hasWellID(){
		return hasWellID;
	}
}
