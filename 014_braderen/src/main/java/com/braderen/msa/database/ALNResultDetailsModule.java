/*
 * Reads and writes rows of the ALNRESULTDETAILS query section, each holding a sequence number,
 * master sequence number, set type, analysis type and oligo type. Every method first fetches its
 * SQL text from the shared query manager by this section name and a query key. Inserts bind the
 * five ints to a prepared statement in a fixed order. Deletes, reads and updates instead fill a
 * template by replacing tokens such as #SEQNO# with the decimal text of an int argument, then run
 * the resulting string. Inserts throw SQLException, reads return null or -1 on failure, setters
 * print and swallow errors, and deletes have no try block.
 */
package com.braderen.msa.database;

import com.braderen.msa.data.ALNResultDetails;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class ALNResultDetailsModule {
	/**
	 * Section key passed with every query key, so all queries of this class are looked up under
	 * one section of the query manager.
	 */
	private String itsSectionName = "ALNRESULTDETAILS";
	
	/**
	 * This function adds the ALNResult to the database.
	 * @param aAln
	 * @throws SQLException
	 */
	public synchronized void addALNResultDetails(ALNResultDetails aAln) throws SQLException{

		// ADD_PROPS_QRY must take five positional parameters in the order bound below; swapping
		// two setInt calls stores values in the wrong columns.
		String vQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
		PreparedStatement vPreparedStatement=PAppDataBase.getDatabase().getPreparedStatement(vQuery);
		vPreparedStatement.setInt(1,aAln.getSeqNo());
		vPreparedStatement.setInt(2, aAln.getMasterSeqNo());
		vPreparedStatement.setInt(3, aAln.getTypeAB());	
		vPreparedStatement.setInt(4, aAln.getAnalysisType());
		vPreparedStatement.setInt(5, aAln.getOligoType());	
		// The method is synchronized on this instance, so threads sharing the factory's single
		// instance run their inserts one at a time.
		vPreparedStatement.executeUpdate();
	}
	
	/**
	 * This function adds the ALNResult list to the database.
	 * @param aBlnList
	 * @throws SQLException
	 */
	public synchronized void addALNResultDetails(List aBlnList) throws SQLException{

		// One prepared statement is reused for the whole list: each pass overwrites the five
		// parameters and runs one insert, so an empty list runs none.
		String vQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
		PreparedStatement vPreparedStatement=PAppDataBase.getDatabase().getPreparedStatement(vQuery);
		
		for (int viCount=0; viCount < aBlnList.size(); viCount++) {
			// Every element must be an ALNResultDetails, or the cast throws ClassCastException. A
			// failure on any element stops the loop, and inserts already run for earlier elements
			// are not undone here.
			ALNResultDetails vAln = (ALNResultDetails) aBlnList.get(viCount);
			vPreparedStatement.setInt(1,vAln.getSeqNo());
			vPreparedStatement.setInt(2, vAln.getMasterSeqNo());
			vPreparedStatement.setInt(3, vAln.getTypeAB());	
			vPreparedStatement.setInt(4, vAln.getAnalysisType());
			vPreparedStatement.setInt(5, vAln.getOligoType());	
			vPreparedStatement.executeUpdate();
		}
	}
	
	/**
	 * This function deletes all the entries of a sequence from the ALNResultDetails.
	 * @param aSeqNo sequence number
	 */
	public void deleteAllEntry(int aSeqNo){
		String vAlignQueryTemplate=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_PROPS_QRY");
		HashMap vItsInstanceHasMap=new HashMap();
		// The int becomes its decimal text before substitution, for example 42 turns the #SEQNO#
		// token into 42.
		vItsInstanceHasMap.put("#SEQNO#",aSeqNo+"");
		String vAlignQuery=PAppDataBase.getQueryManager().getQuery(vAlignQueryTemplate,vItsInstanceHasMap);
		PAppDataBase.getDatabase().executeUpdate(vAlignQuery);
	}
	
	/**
	 * This function deletes all the sequences of a master sequence from the ALNResult.
	 * @param aMasterSeqNo master sequence number
	 */
	public void deleteALNResults(int aMasterSeqNo){
		// Same template pattern as deleteAllEntry, but keyed by the master sequence number through
		// the #MASTERSEQNO# token.
		String vAlignQueryTemplate=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALNRESULTS_PROPS_QRY");
		HashMap vItsInstanceHasMap=new HashMap();
		vItsInstanceHasMap.put("#MASTERSEQNO#",aMasterSeqNo + "");
		String vAlignQuery=PAppDataBase.getQueryManager().getQuery(vAlignQueryTemplate,vItsInstanceHasMap);
		PAppDataBase.getDatabase().executeUpdate(vAlignQuery);
	}
	
	/**
	 * This function deletes a particular sequence from the ALNResult.
	 * @param aSeqNo sequence number
	 * @param aOligoType oligotype
	 */
	public void delete(int aSeqNo, int aOligoType){
		// Both tokens must be present in DELETE_SEQ_OLIGO_RESULT_QRY for the delete to be limited
		// to one sequence and oligo type.
		String vAlignQueryTemplate=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SEQ_OLIGO_RESULT_QRY");
		HashMap vItsInstanceHasMap=new HashMap();
		vItsInstanceHasMap.put("#SEQNO#",aSeqNo + "");
		vItsInstanceHasMap.put("#OLIGOTYPE#",aOligoType + "");
		String vAlignQuery=PAppDataBase.getQueryManager().getQuery(vAlignQueryTemplate,vItsInstanceHasMap);
		PAppDataBase.getDatabase().executeUpdate(vAlignQuery);
	}
	
	/**
	 * This function accepts the seq no and oligotype as input and returns 
	 * the corresponding ALNResult details
	 * @param aSeqNo sequence number
	 * @param aOligoType oligotype
	 * @return ALNResult, or null on failure
	 */
	public ALNResultDetails getALNResultDetails(int aSeqNo, int aOligoType) {
		try {
			String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALNRESULTS_QRY");
			HashMap vInstanceHasMap = new HashMap();
			vInstanceHasMap.put("#SEQNO#", aSeqNo +"");
			vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
			String vQuery = PAppDataBase.getQueryManager().getQuery(
					vQueryTemplate, vInstanceHasMap);
			ResultSet vRSet = PAppDataBase.getDatabase().executeQuery(vQuery);
			// The return value of next() is not checked; with no matching row the first getInt
			// throws, and the catch turns that into null. With several rows only the first is
			// read.
			vRSet.next();
			ALNResultDetails vALNResultDetails = new ALNResultDetails();
			vALNResultDetails.setSeqNo(vRSet.getInt("SEQNO"));
			vALNResultDetails.setMasterSeqNo(vRSet.getInt("MASTERSEQNO"));
			// The SETTYPEAB column is copied into the typeAB property.
			vALNResultDetails.setTypeAB(vRSet.getInt("SETTYPEAB"));
			vALNResultDetails.setAnalysisType(vRSet.getInt("ANALYSISTYPE"));
			vALNResultDetails.setOligoType(vRSet.getInt("OLIGOTYPE"));
				
			return vALNResultDetails;		
		} catch (Exception aExcep) {
			// Any failure, including a missing row, is printed and reported to the caller only as
			// null.
			aExcep.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the type of the set
	 * @param aSeqNo sequence number 
	 * @param aOligoType oligotype
	 * @return the type of the set, or -1 on failure
	 */
	
	public int getSetTypeAB(int aSeqNo, int aOligoType){
		try {

			String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SETTYPE_AB_QRY");
			HashMap vInstanceHasMap = new HashMap();
			vInstanceHasMap.put("#SEQNO#", aSeqNo +"");
			vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
			String vQuery = PAppDataBase.getQueryManager().getQuery(
					vQueryTemplate, vInstanceHasMap);
			ResultSet vRSet = PAppDataBase.getDatabase().executeQuery(vQuery);
			// With no matching row getInt throws and the method returns -1, so a stored value of
			// -1 cannot be told apart from a failure.
			vRSet.next();
			return vRSet.getInt("SETTYPEAB");		
		} catch (Exception aExcep) {
			return -1;
		}
	}
	
	/**
	 * Returns the analysis type, or -1 on failure
	 */
	public int getAnalysisType(int aSeqNo, int aOligoType){
		try {
			String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ANALYSISTYPE_QRY");
			HashMap vInstanceHasMap = new HashMap();
			vInstanceHasMap.put("#SEQNO#", aSeqNo +"");
			vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
			String vQuery = PAppDataBase.getQueryManager().getQuery(
					vQueryTemplate, vInstanceHasMap);
			ResultSet vRSet = PAppDataBase.getDatabase().executeQuery(vQuery);
			vRSet.next();
			// Same pattern as getSetTypeAB: a missing row or any error gives -1 without printing.
			return vRSet.getInt("ANALYSISTYPE");		
		} catch (Exception aExcep) {
			return -1;
		}
	}

	/**
	 * Fills three tokens of UPDATE_ANALYSISTYPE_QRY, the new value plus the sequence and oligo
	 * type keys. Errors are printed and swallowed, so callers get no signal that the update
	 * failed.
	 */
	public void setAnalysisType(int aSeqNo, int aOligoType, int aAnalysisType){
		try {
			String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ANALYSISTYPE_QRY");
			HashMap vInstanceHasMap = new HashMap();
			vInstanceHasMap.put("#ANALYSISTYPE#", aAnalysisType +"");
			vInstanceHasMap.put("#SEQNO#", aSeqNo +"");
			vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
			
			String vQuery = PAppDataBase.getQueryManager().getQuery(
					vQueryTemplate, vInstanceHasMap);
			PAppDataBase.getDatabase().executeUpdate(vQuery);
		
		} catch (Exception aExcep) {
			aExcep.printStackTrace();
		}
	}
	
	
	/**
	 * Same pattern as setAnalysisType, with the new value placed in the #SETTYPEAB# token of
	 * UPDATE_SETTYPE_QRY.
	 */
	public void setSetTypeAB(int aSeqNo, int aOligoType, int aTypeAB){
		try {
			String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SETTYPE_QRY");
			HashMap vInstanceHasMap = new HashMap();
			vInstanceHasMap.put("#SETTYPEAB#", aTypeAB +"");
			vInstanceHasMap.put("#SEQNO#", aSeqNo +"");
			vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
			
			String vQuery = PAppDataBase.getQueryManager().getQuery(
					vQueryTemplate, vInstanceHasMap);
			PAppDataBase.getDatabase().executeUpdate(vQuery);
		
		} catch (Exception aExcep) {
			aExcep.printStackTrace();
		}
	}
}
