package com.braderen.oligoproject.blast.data;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSelectionModel;

import java.util.Locale;

/**
 * Wraps the BLAST data and selection models as a BlastParameter; most getters read through to
 * them, so the second constructor leaves a parameter whose getters fail until the models are set.
 */
public class XMLBlastParameter extends BlastParameter {
	BlastDataModel itsBlastDataModel;
	BlastSelectionModel itsBlastSelectionModel;
	String itsRidQuery;

	public XMLBlastParameter(BlastDataModel in_BlastDataModel, BlastSelectionModel in_BlastSelectionModel) {
		itsBlastDataModel = in_BlastDataModel;
		itsBlastSelectionModel = in_BlastSelectionModel;
		
		// Only a "Desktop BLAST" search copies the advanced command options; every other search
		// type keeps the inherited itsAdvCmd.
		if( itsBlastDataModel.getSearchType().equals("Desktop BLAST"))
			itsAdvCmd = itsBlastSelectionModel.getAdvParam().getAdv_AdvOptions();
	}
	
	public XMLBlastParameter() {
		
	}
	
	/**
	 * This method sets Desktop blast database location
	 * @param in_DbRootLoc
	 */
	public void setDbRootLoc(String in_DbRootLoc) {
		itsBlastSelectionModel.setDesktopBlastDbLoc(in_DbRootLoc);
	}
	
	/**
	 * This method will return Desktop blast database
	 * path
	 */
	public String getDbRootLoc() {
		return itsBlastSelectionModel.getDesktopBlastDbLoc();
	}

	/**
	 * This method sets RID in XMLBlastParameter so that
	 * this will be used while reading Blast response.
	 * @param in_rid_query
	 */
	public void setRIDParam(String in_rid_query) {
		itsRidQuery = in_rid_query;
	}
	
	/**
	 * This method will return RID required for reading blast
	 * response
	 */
	public String getRIDParam(){
		return itsRidQuery;
	}


	public String getExpect() {
		return itsBlastSelectionModel.getAdvParam().getExpect();
	}


	public String getAlignment() {
		return itsBlastDataModel.getAlignment();
	}


	public String getDescription() {
		return itsBlastDataModel.getDescription();
	}

	
	public boolean getNcbiGi() {
		return itsBlastSelectionModel.getAdvParam().getAdv_NcbiGi();
	}


	public boolean getFilter() {
		return itsBlastSelectionModel.getAdvParam().getAdv_Filter();
	}


	/**
	 * This method will return parameter that are 
	 * needed to be passed in blastn search for 
	 * getting result.
	 */
	public String getResultParam() {
		// The result query ends with an empty RID value, so the caller must append the request id
		// (see getRIDParam) before sending it.
		String retData = "FORMAT_OBJECT=Alignment&FORMAT_TYPE=HTML&CLIENT=web&CMD=Get&PAGE=Nucleotides&RTOE=11&STEP_NUMBER=1&HITLIST_SIZE=500&SHOW_OVERVIEW=no";
		retData += "&DESCRIPTIONS=" + getDescription();
		retData += "&ALIGNMENTS=" + getAlignment();

		// The NCBI_GI value comes from the data model, but only when the advanced option is
		// switched on.
		if(getNcbiGi()) {
			retData +="&NCBI_GI="+itsBlastDataModel.getNcbiGi();
		}
		
		retData+="&RID=";
		return retData;
	}
	
	
	/**
	 * This method will return genome name eg. Human Genome
	 */
	public String getGenome(){
		return itsBlastSelectionModel.getGenomeName();
	}
	
	public String getServerName() {
		return itsBlastSelectionModel.getServerTxt();
	}


	public String getDataBase() {
		return itsBlastDataModel.getDataBase(itsBlastSelectionModel.getDatabaseIndex());
	}


	/**
	 * Unknown search types map to 3; note that these codes differ from the ones getSearchType
	 * returns for the same names.
	 */
	public int getGenomeType() {
		String searchType = itsBlastDataModel.getSearchType();
		if(searchType.equals("Microbial Genome BLAST")) 
			return 2;
		if(searchType.equals("Human Genome BLAST")) 
			return 1;

		return 3;		
	}


	/**
	 * Search type codes: Human 0, Microbial 1, Local Database 2, Eukaryotic 3, nr 4, Desktop 6;
	 * any other name also gives 0, the same as Human.
	 */
	public int getSearchType() {
		String searchType = itsBlastDataModel.getSearchType();
		if(searchType.equals("Microbial Genome BLAST")) 
			return 1;
		if(searchType.equals("Human Genome BLAST")) 
			return 0;
		
		if(searchType.equals("Eukaryotic Genome BLAST")) 
			return 3;
		
		if(searchType.equals("Local Database BLAST")) 
			return 2;
		
		if(searchType.equals("nr BLAST")) 
			return 4;
		
		if(searchType.equals("Desktop BLAST")) 
			return 6;
		return 0;
	}

	public String getURLString() {
		String urlString = "";
		String tempInput = "";
		
		// 2 is the local database search
		if(getSearchType() != 2 )
			urlString = itsBlastDataModel.getURLString();
		else
		{
			tempInput = getServerName();
			
			if (tempInput.toUpperCase(Locale.ENGLISH).startsWith("HTTP://"))
				urlString = tempInput + itsBlastDataModel.getLocalURLString();
			else
				urlString = "http://" + tempInput + itsBlastDataModel.getLocalURLString();

		}
		return urlString;
	}
	
	
}
