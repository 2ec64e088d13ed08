/*
 * Abstract base for exporters: subclasses supply the header, result-set content, search messages,
 * error text and closing, while this class keeps the plate-info generator, well-ID flag and
 * progress model they share.
 */
package com.braderen.common.general.utility;

import com.braderen.common.general.data.ProgressBarModel;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.List;

public abstract class AbstractExporter {

	protected WPlateInfoGenerator itsWPInfoGenerator;
	/**
	 * Stays false until setWellID is called.
	 */
	protected boolean hasWellID = false;
	protected ProgressBarModel itsPrgBarModel;
	
	public abstract void addExportHeader( List header );
	public abstract void addContent( ResultSet rs );
	public abstract void addSearchMessage( ResultSet rs );
	public abstract void addSearchMessage( List searchedArray );
	public abstract String getErrorMsg();
	public abstract String getErrorTitle();
	/**
	 * Subclasses report output failures here as IOException.
	 */
	public abstract void close() throws IOException;

	public void setWPlateInfoGenerator( WPlateInfoGenerator wplateInfo ){
		itsWPInfoGenerator = wplateInfo;
	}
	public void setWellID( boolean hasWellID ){
		this.hasWellID = hasWellID;
	}
	public boolean hasWellID(){
		return hasWellID;
	}
}
