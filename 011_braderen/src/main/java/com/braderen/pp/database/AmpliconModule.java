package com.braderen.pp.database;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.util.HashMap;

public class AmpliconModule {
	private String itsSectionName="AMPLICON";
	
	/**
	 * @return Returns the sectionName.
	 */
	public String getSectionName() {
		return itsSectionName;
	}
	/**
	 * @param sectionName The sectionName to set.
	 */
	public void setSectionName(String sectionName) {
		itsSectionName = sectionName;
	}
	
	/**
	 * Method which insert Amplicon properties in to Amplicon table. 
	 * @param aMSetNo
	 * @param aThermoSetNo
	 * @param aSeqNo
	 * @param aSearchType
	 * @param aAmpSize
	 * @param aAmpSeq
	 */
	public void addAmplicon(int aMSetNo,int aThermoSetNo,int aSeqNo,int aSearchType,int aAmpSize,String aAmpSeq){
		// The order of the parameters must match the placeholders in ADD_PROPS_QRY. Failures are
		// printed and swallowed, so the caller cannot tell whether the row was inserted.
		try{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
			PreparedStatement pst=PAppDataBase.getDatabase().getPreparedStatement(query);
			pst.setInt(1, aMSetNo);
			pst.setInt(2, aThermoSetNo);
			pst.setInt(3, aSeqNo);
			pst.setInt(4, aSearchType);
			pst.setInt(5, aAmpSize);
			pst.setString(6, aAmpSeq);
			pst.executeUpdate();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	

	/**
	 * METHOD WHICH INSERT AMPLICON PROPERTIES FOR FEATURES
	 *
	 */
	public void addAmplicon(int aMSetNo,int aThermoSetNo,int aSeqNo,int aFeatureNo,int aSearchType,int aAmpSize,String aAmpSeq){
		try{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_FEATURE_QRY");
			PreparedStatement pst=PAppDataBase.getDatabase().getPreparedStatement(query);
			pst.setInt(1, aMSetNo);
			pst.setInt(2, aThermoSetNo);
			pst.setInt(3, aSeqNo);
			pst.setInt(4, aFeatureNo);
			pst.setInt(5, aSearchType);
			pst.setInt(6, aAmpSize);
			pst.setString(7, aAmpSeq);
			pst.executeUpdate();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Method which delete Amplicon properties from Amplicon table. 
	 * @param aMSetNo
	 * @param aThermoSetNo
	 * @param aSeqNo
	 * @param aSearchType
	 */
	public void deleteAmplicon(int aMSetNo,int aThermoSetNo,int aSeqNo,int aSearchType){
		// These deletes substitute the #...# tokens into the query text rather than binding them.
		// Unlike the inserts, any exception from the query or database calls reaches the caller.
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PROPS_QRY");
		HashMap map=new HashMap();
		map.put("#MSETNO#",aMSetNo+"");
		map.put("#SETNO#",aThermoSetNo+"");
		map.put("#SEQNO#",aSeqNo+"");
		map.put("#SEARCHTYPE#",aSearchType+"");
		String finalQry=PAppDataBase.getQueryManager().getQuery(query,map);
		PAppDataBase.getDatabase().executeUpdate(finalQry);
	}
	
	/**
	 * METHOD WHICH DELETE AMPLICON PROPERTIES FOR FEATURES
	 *
	 */
	public void deleteAmplicon(int aMSetNo,int aThermoSetNo,int aSeqNo,int aFeatureNo,int aSearchType){
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PROPS_FEATURE_QRY");
		HashMap map=new HashMap();
		map.put("#MSETNO#",aMSetNo+"");
		map.put("#SETNO#",aThermoSetNo+"");
		map.put("#SEQNO#",aSeqNo+"");
		map.put("#FEATURENO#",aFeatureNo+"");
		map.put("#SEARCHTYPE#",aSearchType+"");
		String finalQry=PAppDataBase.getQueryManager().getQuery(query,map);
		PAppDataBase.getDatabase().executeUpdate(finalQry);
	}
	
	/**
	 * This removes a feature's amplicon rows for every search type, multiplex set and thermo set.
	 */
	public void deleteAmplicon(int aSeqNo,int aFeatureNo){
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PROPS_FEATURE_QRY_WO_SEARCHTYPE");
		HashMap map=new HashMap();
		map.put("#SEQNO#",aSeqNo+"");
		map.put("#FEATURENO#",aFeatureNo+"");
		String finalQry=PAppDataBase.getQueryManager().getQuery(query,map);
		PAppDataBase.getDatabase().executeUpdate(finalQry);
	}

	/**
	 * Method which removes all amplicon properties for a particular multiplexset.
	 * @param aMSetNo
	 */
	public void deleteAmpliconForSet(int aMSetNo){
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PROPS_QRY_FOR_SET");
		HashMap map=new HashMap();
		map.put("#MSETNO#",aMSetNo+"");
		String finalQry=PAppDataBase.getQueryManager().getQuery(query,map);
		PAppDataBase.getDatabase().executeUpdate(finalQry);
	}
	
	/**
	 * Method which removes all amplicon properties for a particular sequence.
	 * @param aSeqNo
	 */
	public void deleteAmpliconForSeq(int aSeqNo) {
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PROPS_QRY_FOR_SEQ");
		HashMap map=new HashMap();
		map.put("#SEQNO#",aSeqNo+"");
		String finalQry=PAppDataBase.getQueryManager().getQuery(query,map);
		PAppDataBase.getDatabase().executeUpdate(finalQry);
		
	}
	/**
	 * Returns an empty string if the lookup throws, so callers cannot tell a failure apart from a
	 * sequence with no bases.
	 */
	public String getSeqFromDB(int aSeqNo){
		String bases="";
		try{
			bases=PApplication.itsSeqModule.getBases(aSeqNo);
			}catch(Exception e){
				e.printStackTrace();
		}
		return bases;
	}

}
