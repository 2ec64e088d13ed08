package com.braderen.oligoproject.tags.database;

import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/** This class is used to handle the "FlexTag" information related data. This class
 * is used to add/ retrive/ update/ delete  the data regarding the fields it represents.
 */
public class FlexTagModule extends AbstractDataModule {

	/**
	 * Constructor
	 */
	public FlexTagModule() {
		// Every query template in this class is looked up under this section name, so renaming it
		// changes which queries all methods run.
		itsSectionName = "FLEXTAGS";
	}
	
	/**
	 * This method is used to add tag information for the given sequence and oligo
	 * @param seqNo
	 * @param featureNo
	 * @param searchType
	 * @param probeNo
	 * @param tagId
	 * @param tagSeq
	 * @param isTagAdded
	 */
	public void addForSeq( int seqNo, int featureNo, int searchType, int probeNo, String tagId, 
			String tagSeq, boolean isTagAdded ) {
		// -1 is passed for the mset number, set number and oligo number, the same "not set" value
		// the other overloads use for levels the caller does not give.
		addForSetWithSNP( -1, -1, seqNo, featureNo, -1, searchType, probeNo, tagId, tagSeq, isTagAdded);
	}
	
	/**
	 * This function add tag information for the given sequence.
	 * @param seqNo
	 * @param featureNo
	 * @param oligoNo
	 * @param isTagAdded
	 * @param tagId
	 * @param tagSeq
	 */
	public void addForSeqWithSNP(int seqNo, int featureNo, int oligoNo, int searchType, int probeNo, String tagId,
			String tagSeq, boolean isTagAdded) {
		// Same as addForSetWithSNP with both set levels fixed at -1.
		addForSetWithSNP(- 1, -1, seqNo, featureNo, oligoNo, searchType, probeNo, tagId, tagSeq, isTagAdded);
	}
	
	/**
	 * This method is used to add tag information for the given set and sequence.
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param isTagAdded
	 * @param tagId
	 * @param tagSeq
	 */
	public void addForSet(int msetNo, int setNo, int seqNo, int featureNo, int searchType, int probeNo, String tagId,
			String tagSeq, boolean isTagAdded) {
		// Same as addForSetWithSNP with the oligo number fixed at -1.
		addForSetWithSNP(msetNo, setNo, seqNo, featureNo, -1, searchType, probeNo, tagId, tagSeq, isTagAdded );
	}
	
	/**
	 * This function add tag information for the given set and sequence.
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param isTagAdded
	 * @param tagId
	 * @param tagSeq
	 */
	public void addForSetWithSNP(int msetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo,
			String tagId, String tagSeq, boolean isTagAdded) {
		
		// The matching row is deleted before the insert, so repeated calls for the same key leave
		// one row instead of duplicates. Any failure in the delete or the insert is only printed,
		// and the caller is not told.
		try {
			// delete previous data
			deleteForSetWithSNP( msetNo, setNo, seqNo, oligoNo,featureNo, searchType, probeNo);
			// create the prepared statement
			String colAddQry = PAppDataBase.getQueryManager().getQuery(	itsSectionName, "ADD_PROPS_QRY");
			PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement( colAddQry );
			// set all the parameter values
			statement.setInt(1, msetNo);
			statement.setInt(2, setNo);
			statement.setInt(3, seqNo);
			statement.setInt(4, oligoNo);
			statement.setInt(5, featureNo);
			statement.setInt(6, searchType);
			statement.setInt(7, probeNo);
			statement.setString(8, tagId);
			statement.setString(9, tagSeq);
			statement.setBoolean(10, isTagAdded);
			// execute the query
			statement.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This method is used to add the tag sequence for the given tag ID to the 
	 * FLEXTAGINFO Table.
	 * @param tagId - Tag ID
	 * @param tagSeq - Tag Sequence
	 */
	public void addTagInfo( String tagId, String tagSeq ){
		// Inserts without removing an existing row for the same tag ID. Failures are only printed.
		try {
			// add query to the database
			String colAddQry = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "ADD_FLEXTAGINFO_QRY");
			
			PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(colAddQry);
			statement.setString(1, tagId);
			statement.setString(2, tagSeq);
			statement.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This method is used to get the TAG bases for the given TagID from the 
	 * FLEXTAGINFO Table
	 * @param tagID
	 * @return tagSeq
	 */
	public String getTagInfo( String tagID ) {
		String tagSeq = null;
		// Add ' to the tagID (Text), doubling any quote inside it
		tagID = "'" + String.valueOf(tagID).replace("'", "''") + "'";
		try{
			String contQuery = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_FLEXTAGINFO_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#TAGID#", tagID);
			contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(contQuery);
			
			// If several rows match, the last one wins. If none match, the method returns null.
			while (set.next()) {
				// The TAGID value is read and discarded.
				set.getString("TAGID");
				tagSeq = set.getString("TAGSEQ");
			}
		} catch ( SQLException ex ) {
			ex.printStackTrace();
		}
		return tagSeq;
	}
	
	/**
	 * This method is used to get the TAG bases for the given TagID from the 
	 * FLEXTAGINFO Table
	 * @param tagID
	 * @return tagSeq
	 */
	public ResultSet getTagInfoRS( String tagID ) throws SQLException{
		ResultSet set = null;
		// Add ' to the tagID (Text), doubling any quote inside it
		tagID = "'" + String.valueOf(tagID).replace("'", "''") + "'";
		String contQuery = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_FLEXTAGINFO_QRY");
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("#TAGID#", tagID);
		contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
				dataMap);
		 // The open result set goes to the caller, who must read and close it. SQL errors are
		 // thrown, not caught.
		 set = PAppDataBase.getDatabase().executeQuery(contQuery);
		return set;
		
	}
	
	/**
	 * This method is used to get the data vector for the input sequence no and oligo no for
	 * which the data is to be filtered. This function will fetch the data for the
	 * given input all the sets, as the set number passed is -1.
	 * @param seqNo
	 * @param probeNo
	 */
	public Vector getDataVector( int seqNo, int probeNo ) {
		// The feature number defaults to -1.
		return getDataVector(seqNo, -1, probeNo);
	}
	
	/**
	 * This method is used to get the data Vector for the input sequence no, feature no and oligo no for
	 * which the data is to be filtered. This function will fetch the data for the
	 * given input all the sets, as the set number passed is -1.
	 * @param seqNo
	 * @param featureNo
	 * @param probeNo
	 */
	public Vector getDataVector( int seqNo, int featureNo, int probeNo ) {
		// Both set numbers are -1.
		return getDataVector(-1, -1, seqNo, featureNo, probeNo);
	}
	
	/**
	 * This method is used to get the data Vector for the input mset number, setno, sequence no and oligo no for
	 * which the data is to be filtered. This method does not takes into consideration the feature no and will return all
	 * the data
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param probeNo
	 */
	public Vector getDataVector( int msetNo, int setNo, int seqNo, int probeNo ) {
		// The feature number is -1.
		return getDataVector( msetNo, setNo, seqNo, -1, probeNo );
	}
	
	/**
	 * This method is used to get the data Vector for the input mset number, setno, sequence no, feature no and 
	 * oligo no for which the data is to be filtered.
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param probeNo
	 */
	public Vector getDataVector( int msetNo, int setNo, int seqNo, int featureNo, int probeNo ) {
		// Each element is a 9-item Vector in this order: MSETNO, SETNO and SEQNO as Integer;
		// FEATURENO, OLIGONO and SEARCHTYPE as String; OLIGOTYPE as Integer; TAGID as String; and
		// TAGSTATUS as the text "true" or "false". On an SQL error, the rows read so far are
		// returned.
		Vector dataVectors = new Vector();
		try {
			String contQuery = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_PROPS_FEATURE_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo + "");
			dataMap.put("#SETNO#", setNo + "");
			dataMap.put("#SEQNO#", seqNo + "");
			dataMap.put("#FEATURENO#", featureNo + "");
			dataMap.put("#OLIGONO#", probeNo + "");
			contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(contQuery);

			while (set.next()) {
				Vector dataVector = new Vector();
				dataVector.add(new Integer(set.getInt("MSETNO")));
				dataVector.add(new Integer(set.getInt("SETNO")));
				dataVector.add(new Integer(set.getInt("SEQNO")));
				dataVector.add(set.getString("FEATURENO"));
				dataVector.add(set.getString("OLIGONO"));
				dataVector.add(set.getString("SEARCHTYPE"));
				dataVector.add(new Integer(set.getInt("OLIGOTYPE")));
				dataVector.add(set.getString("TAGID"));
				// The status is stored as a string, not a Boolean, so readers must compare against
				// "true".
				dataVector.add(set.getBoolean("TAGSTATUS") + "");
				// add the data vector to the vector of datavectors
				dataVectors.add(dataVector);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return dataVectors;
	}
	
	/**
	 * This method is used to get the data Vector for the input mset number, setno, sequence no, feature no,
	 * oligo no, searchtype for which the data is to be filtered.
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param probeNo
	 * @param searchType
	 */
	public Vector getDataVector( int msetNo, int setNo, int seqNo, int featureNo, int probeNo, int searchType ) {
		// Uses the same query key as the 5-argument overload and adds #SEARCHTYPE#. The extra
		// value only has an effect if that template contains the placeholder.
		Vector dataVectors = new Vector();
		try {
			String contQuery = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_PROPS_FEATURE_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo + "");
			dataMap.put("#SETNO#", setNo + "");
			dataMap.put("#SEQNO#", seqNo + "");
			dataMap.put("#FEATURENO#", featureNo + "");
			dataMap.put("#OLIGONO#", probeNo + "");
			dataMap.put("#SEARCHTYPE#", searchType+"");
			contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(contQuery);

			// The row layout matches the 5-argument overload.
			while (set.next()) {
				Vector dataVector = new Vector();
				dataVector.add(new Integer(set.getInt("MSETNO")));
				dataVector.add(new Integer(set.getInt("SETNO")));
				dataVector.add(new Integer(set.getInt("SEQNO")));
				dataVector.add(set.getString("FEATURENO"));
				dataVector.add(set.getString("OLIGONO"));
				dataVector.add(set.getString("SEARCHTYPE"));
				dataVector.add(new Integer(set.getInt("OLIGOTYPE")));
				dataVector.add(set.getString("TAGID"));
				dataVector.add(set.getBoolean("TAGSTATUS") + "");
				// add the data vector to the vector of datavectors
				dataVectors.add(dataVector);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return dataVectors;
	}
	
	/**
	 * This method is used to get the data Vector for the input mset number, setno, sequence no, feature no,
	 * oligo no, searchtype and probe no for which the data is to be filtered.
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param oligoNo
	 * @param searchType
	 * @param probeNo
	 */
	public Vector getDataVector( int msetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo ) {
		// Uses GET_PROPS_COMPLETE_QRY, which also receives the search type and probe number. The
		// row layout is the same 9-item form.
		Vector dataVectors = new Vector();
		try {
			String contQuery = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_PROPS_COMPLETE_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo + "");
			dataMap.put("#SETNO#", setNo + "");
			dataMap.put("#SEQNO#", seqNo + "");
			dataMap.put("#FEATURENO#", featureNo + "");
			dataMap.put("#OLIGONO#", oligoNo + "");
			dataMap.put("#SEARCHTYPE#", searchType + "");
			dataMap.put("#PROBENO#", probeNo+"");
			contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(contQuery);

			while (set.next()) {
				Vector dataVector = new Vector();
				dataVector.add(new Integer(set.getInt("MSETNO")));
				dataVector.add(new Integer(set.getInt("SETNO")));
				dataVector.add(new Integer(set.getInt("SEQNO")));
				dataVector.add(set.getString("FEATURENO"));
				dataVector.add(set.getString("OLIGONO"));
				dataVector.add(set.getString("SEARCHTYPE"));
				dataVector.add(new Integer(set.getInt("OLIGOTYPE")));
				dataVector.add(set.getString("TAGID"));
				dataVector.add(set.getBoolean("TAGSTATUS") + "");
				// add the data vector to the vector of datavectors
				dataVectors.add(dataVector);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return dataVectors;		
	}
	
	/**
	 * This method is used to get the TAGSTRING for the sequence. This function is
	 * used in the situation when there is no Tag added for the given sequence
	 * @param seqNo
	 * @param probeNo
	 * @return tag
	 */
	public String getTAGString( int seqNo, int probeNo ) {
		// The feature number defaults to -1.
		return getTAGString(seqNo, -1, probeNo);
	}
	
	/**
	 * This method is used to get the TAGSTRING for the input sequence, feature and oligo
	 * in all the sets, as the set numbers passed are -1.
	 * @param seqNo
	 * @param featureNo
	 * @param oligoNo
	 * @return tag
	 */
	public String getTAGString( int seqNo, int featureNo, int oligoNo ) {
		// Both set numbers are -1.
		return getTAGString(-1, -1, seqNo, featureNo, oligoNo);
	}
	
	/**
	 * This method is used to get the TAGSTRING for the input sequence, probe. This function is
	 * used in the situation when the Tag is added for the given sequence at the sequence level.
	 * This function does not identifies whether, the tag is added for that sequence. This function assumes
	 * that the there is no SNP. This function specifically focuses for the non-SNP sequence. 
	 * 
	 * This function should be used when the empty Tag matrix should be created with the matrix builder
	 * This function should be used in the context of searching in Absense of SNP.
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param oligoNo
	 * @return tag
	 */
	public String getTAGString( int msetNo, int setNo, int seqNo, int oligoNo ) {
		// Calls the 7-argument form with the feature number -1, the search type fixed at 1 and the
		// probe number -1.
		return getTAGString(msetNo, setNo, seqNo,-1, oligoNo, 1, -1);
	}
	
	/**
	 * This function will get the Tag Name, 
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param oligoNo
	 * @return tag
	 */
	public String getTAGString( int msetNo, int setNo, int seqNo, int featureNo, int oligoNo ) {
		// If no row matches, the result is an empty string, not null.
		String tag = new String();
		try {
			String contQuery = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_TAG_NAME_FEATURE_OLIGO_NO_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo + "");
			dataMap.put("#SETNO#", setNo + "");
			dataMap.put("#SEQNO#", seqNo + "");
			dataMap.put("#FEATURENO#", featureNo + "");
			dataMap.put("#OLIGONO#", oligoNo + "");
			contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(contQuery);

			// Only the TAGID of the last row is kept. The Vector built for each row is never used
			// after the loop.
			while (set.next()) {
				Vector dataVector = new Vector();
				dataVector.add(new Integer(set.getInt("MSETNO")));
				dataVector.add(new Integer(set.getInt("SETNO")));
				dataVector.add(new Integer(set.getInt("SEQNO")));
				dataVector.add(set.getString("FEATURENO"));
				dataVector.add(set.getString("OLIGONO"));
				dataVector.add(set.getString("SEARCHTYPE"));
				dataVector.add(new Integer(set.getInt("OLIGOTYPE")));
				dataVector.add(set.getString("TAGID"));
				// get the TAGString
				tag = set.getString("TAGID");
				dataVector.add(set.getBoolean("TAGSTATUS") + "");
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return tag;
	}
	
	/**
	 * This function will get the Tag Name, 
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param oligoNo
	 * @param searchType
	 * @param probeNo
	 * @return tag
	 */
	public String getTAGString( int msetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo ) {
		// If no row matches, the result is an empty string.
		String tag = new String();
		try {
			String contQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo + "");
			dataMap.put("#SETNO#", setNo + "");
			dataMap.put("#SEQNO#", seqNo + "");
			dataMap.put("#FEATURENO#", featureNo + "");
			dataMap.put("#OLIGONO#", oligoNo + "");
			dataMap.put("#SEARCHTYPE#", searchType+"");
			dataMap.put("#PROBENO#", probeNo+"");
			contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(contQuery);

			// The last matching row's TAGID is returned. The per-row Vector is discarded.
			while (set.next()) {
				Vector dataVector = new Vector();
				dataVector.add(new Integer(set.getInt("MSETNO")));
				dataVector.add(new Integer(set.getInt("SETNO")));
				dataVector.add(new Integer(set.getInt("SEQNO")));
				dataVector.add(set.getString("FEATURENO"));
				dataVector.add(set.getString("OLIGONO"));
				dataVector.add(set.getString("SEARCHTYPE"));
				dataVector.add(new Integer(set.getInt("OLIGOTYPE")));
				dataVector.add(set.getString("TAGID"));
				// get the TAGString
				tag = set.getString("TAGID");
				dataVector.add(set.getBoolean("TAGSTATUS") + "");
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return tag;
	}
	
	
	/**
	 * This method is used to find whether the Tags are added for the single sequence on a particular
	 * probe.
	 * @param seqNo
	 * @param probeNo
	 * @return true if the tag is added on the single for the particular probe.
	 */
	public boolean isTAGAdded( int seqNo, int probeNo ) {
		// The feature number defaults to -1.
		return isTAGAdded(seqNo, -1, probeNo);
	}
	
	/**
	 * This method is used to find whether the Tags are added for the single sequence on a particular
	 * probe. 
	 * @param seqNo
	 * @param featureNo
	 * @param probeNo
	 * @return true if the tag is added on the single for the particular probe.
	 */
	public boolean isTAGAdded( int seqNo, int featureNo , int probeNo ) {
		// Both set numbers are -1.
		return isTAGAdded(-1, -1, seqNo, featureNo, probeNo);
	}
	
	/**
	 * This method is used to find whether the Tags are added for the sequence on a particular
	 * set
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param probeNo
	 * @return true if the tag is added on the single for the particular probe.
	 */
	public boolean isTAGAdded( int msetNo, int setNo, int seqNo, int probeNo ) {
		// The feature number is -1.
		return isTAGAdded(msetNo, setNo, seqNo, -1 ,probeNo);
	}
	
	/**
	 * This method is used to find whether the Tags are added for the sequence on a particular
	 * set
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param probeNo
	 * @return true if the tag is added on the single for the particular probe.
	 */
	public boolean isTAGAdded( int msetNo, int setNo, int seqNo, int featureNo, int probeNo ) {
		// With no rows, or on an SQL error, the result is false. With several rows, the last row's
		// TAGSTATUS decides.
		boolean tagStatus =false;
		try{
			String contQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_FEATURE_OLIGO_NOS_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo + "");
			dataMap.put("#SETNO#", setNo+"");
			dataMap.put("#SEQNO#", seqNo + "");
			dataMap.put("#FEATURENO#", featureNo + "");
			// The probe number fills the #OLIGONO# placeholder in this query.
			dataMap.put("#OLIGONO#",probeNo+"");
			contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(
					contQuery);
			while (set.next()) {
				tagStatus = set.getBoolean("TAGSTATUS");
			}
		}catch( SQLException ex ) {
			ex.printStackTrace();
		}
		return tagStatus;
	}
	
	/**
	 * This method is used to find whether the Tags are added for the sequence on a particular
	 * set with Feature Number.
	 * @param msetNo
	 * @param seqNo
	 * @param featureNo
	 * @return true if the tag is added on the single for the particular sequence.
	 */
	public boolean isTAGAddedWithFeatureNo( int msetNo, int seqNo, int featureNo ) {
		// The last row's TAGSTATUS decides. The result is false if there are no rows or an error
		// occurs.
		boolean tagStatus =false;
		try{
			String contQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_FEATURE_NO_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo + "");
			dataMap.put("#SEQNO#", seqNo + "");
			dataMap.put("#FEATURENO#", featureNo + "");
			contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(
					contQuery);
			while (set.next()) {
				tagStatus = set.getBoolean("TAGSTATUS");
			}
		}catch( SQLException ex ) {
			ex.printStackTrace();
		}
		return tagStatus;
	}
	
	/**
	 * This method is used to find whether the Tags are added on a particular set.
	 * @param msetNo
	 * @return true if the tag is added for the particular set.
	 */
	public boolean isTAGAddedWithSet( int msetNo ) {
		// The result comes from the last row only. It is false for an empty result or an error.
		boolean tagStatus =false;
		try{
			String contQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_FOR_SET_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo + "");
			contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(
					contQuery);
			while (set.next()) {
				tagStatus = set.getBoolean("TAGSTATUS");
			}
		}catch( SQLException ex ) {
			ex.printStackTrace();
		}
		return tagStatus;
	}
	
	/**
	 * This method is used to find whether the Tags are added for the sequence on a particular
	 * set.
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param oligoNo
	 * @param searchType
	 * @param probeNo
	 * @return true if the tag is added on the single for the particular probe.
	 */
	public boolean isTAGAdded( int msetNo, int setNo, int seqNo, int featureNo, int oligoNo,  int searchType,int probeNo  ) {
		// Uses the same GET_TAG_STATUS_QRY as getTAGString and getTAGBases. The last row's
		// TAGSTATUS decides.
		boolean tagStatus =false;
		try{
			String contQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo +"");
			dataMap.put("#SETNO#", setNo+"");
			dataMap.put("#SEQNO#", seqNo +"");
			dataMap.put("#FEATURENO#", featureNo+"");
			dataMap.put("#OLIGONO#", oligoNo+"");
			dataMap.put("#SEARCHTYPE#", searchType + "");
			dataMap.put("#PROBENO#",probeNo+"");
			contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(
					contQuery);
			while (set.next()) {
				tagStatus = set.getBoolean("TAGSTATUS");
			}
		}catch( SQLException ex ) {
			ex.printStackTrace();
		}
		return tagStatus;
	}
	
	/**
	 * This function is used to get the data for export without Primer details.
	 * @param columns
	 * @param seqNo
	 * @param featureNo
	 * @param fillTagColumns- when true and featureNo is -1, the second and third columns
	 * are exported as blanks.
	 * @return set
	 */
	public ResultSet getExportRSWithOutPrimer( ArrayList columns, int seqNo, int featureNo, boolean fillTagColumns) {
		
		ResultSet set;
		try {
			// The list's toString is turned into a column list by blanking the brackets. For
			// example, [A, B, C] becomes " A, B, C ".
			String colSet = columns.toString().replace('[', ' ').replace(']',
					' ');
			String contQuery = "";
			if( featureNo == -1 ){
				// The clone keeps the caller's list unchanged when columns 1 and 2 are replaced.
				// The list needs at least 3 entries, or set throws, the catch prints the error and
				// the method returns null.
				ArrayList tempcolumns = (ArrayList)columns.clone();
				if (fillTagColumns ){
					// The SQL literal ' ' exports a blank in place of that column.
					tempcolumns.set(1, "' '");
					tempcolumns.set(2, "' '");
					colSet = tempcolumns.toString().replace('[', ' ').replace(']',
					' ');
				}
				// get the query
				contQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_TAG_SEQ_QRY");
				HashMap<String, String> dataMap = new HashMap<String, String>();
				dataMap.put("#COLUMNSSET#", colSet);
				dataMap.put("#PB_CHECKED#", "1");
				dataMap.put("#SEQNO#", seqNo+"");
				dataMap.put("#FEATURENO#", featureNo+"");
				dataMap.put("#MSETNO#", "-1");
				contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,
						dataMap);
				set = PAppDataBase.getDatabase().executeQuery(contQuery);
			} else {
				// Values are joined into the text directly, while the #...# placeholders are
				// filled after.
				contQuery = "SELECT SEQNO, " + "#COLUMNSSET#" + " FROM FEATUREINFO, "
					+ "NSEQUENCE " + "," + " CAPTUREPROBEPROPERTIES," + " FLEXTAGRESULTS"
					+ " WHERE " + 
					" CAPTUREPROBEPROPERTIES.SEQNO= " + seqNo + " AND" +
					" NSEQUENCE.SEQNO= " + seqNo+" AND"+
					" FEATUREINFO.SEQNO = " + seqNo + " AND" +
					" FLEXTAGRESULTS.SEQNO= " + seqNo + " AND" +
					" CAPTUREPROBEPROPERTIES.FEATURENO = "+featureNo + " AND" +
					" FEATUREINFO.FEATURENO = " + featureNo + " AND" +
					" FLEXTAGRESULTS.FEATURENO = " + featureNo + " AND" +
					" CAPTUREPROBEPROPERTIES.PROBENO = FLEXTAGRESULTS.OLIGONO AND" +
					" CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND" +
					" SEQNO = " + seqNo + " AND"+
					" MSETNO=#MSETNO#";
				
				HashMap<String, String> dataMap = new HashMap<String, String>();
				dataMap.put("#COLUMNSSET#", colSet);
				dataMap.put("#PB_CHECKED#", "1");
				// The mset number is always -1 here, so only non-set data is exported.
				dataMap.put("#MSETNO#", "-1");
				// get the query
				contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,dataMap);
				set = PAppDataBase.getDatabase().executeQuery(contQuery);
			}
			
			
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure returns null instead of a result set, so callers must check for null.
			return null;
		}
		return set;
	}

	/**
	 * This function is used to get the data for export, with Primer details.
	 * @param columns
	 * @param seqNo
	 * @param featureNo
	 * @param fillTagColumns- when true and featureNo is -1, the second and third columns
	 * are exported as blanks.
	 * @return set
	 */
	public ResultSet getExportRSWithPrimer( ArrayList columns, int seqNo,
		int featureNo, boolean fillTagColumns) {		
			ResultSet set;
			try {
			String colSet = columns.toString().replace('[', ' ').replace(']',' ');
			String contQuery = "";
			// Export with primers only reads rows outside any set (mset -1).
			int msetNo=-1;
			if( featureNo == -1 ){
				ArrayList tempcolumns = (ArrayList)columns.clone();
				if (fillTagColumns ){
					tempcolumns.set(1, "' '");
					tempcolumns.set(2, "' '");
					colSet = tempcolumns.toString().replace('[', ' ').replace(']',
					' ');
				}
				HashMap<String,String> dataMap = new HashMap<String,String>();
				dataMap.put("#COLUMNSSET#", colSet);
				dataMap.put("#PB_CHECKED#", "1");
				// Only amplicon results with search type 2 are joined.
				dataMap.put("#SEARCHTYPE#", "2");
				// With feature number -1, every table is restricted to FEATURENO -1, and
				// FEATUREINFO is not joined.
				contQuery = "SELECT SEQNO, " + "#COLUMNSSET#" +
				" FROM NSEQUENCE , "+
				"CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES, AMPLICONRESULT WHERE " +
				" CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
				" AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
				" AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND "+
				" AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND "+
				" NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND "+
				" AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND " +
				" CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND " +
				" CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo+" AND"+
				" AMPPRIMERPROPERTIES.MSETNO= " + msetNo+" AND "+
				" CAPTUREPROBEPROPERTIES.MSETNO= " + msetNo+" AND "+
				" AMPLICONRESULT.MSETNO= " + msetNo+" AND "+
				" CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
				" AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
				" AMPLICONRESULT.SEARCHTYPE = #SEARCHTYPE# AND" +
				" FLEXTAGRESULTS.SEQNO = NSEQUENCE.SEQNO AND  "+
				" FLEXTAGRESULTS.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND " +
				" FLEXTAGRESULTS.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND " +
				" FLEXTAGRESULTS.SEQNO = "+seqNo+" AND"+
				" FLEXTAGRESULTS.MSETNO = " + msetNo + " AND" +
				" FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND" +
				" CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND" +
				" AMPPRIMERPROPERTIES.FEATURENO = -1 AND" +
				" AMPLICONRESULT.FEATURENO = -1 AND" +
				" FLEXTAGRESULTS.FEATURENO = -1";
				contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,dataMap);
				set = PAppDataBase.getDatabase().executeQuery(contQuery);
			} else {
				// For a real feature, FEATUREINFO is joined and every table must share that
				// feature number.
				contQuery = "SELECT SEQNO, "+"#COLUMNSSET#"+" FROM FEATUREINFO, "
				+"NSEQUENCE "+","+" CAPTUREPROBEPROPERTIES,"
				+" FLEXTAGRESULTS,"+" AMPPRIMERPROPERTIES,AMPLICONRESULT"
				+" WHERE "+" AMPPRIMERPROPERTIES.SEQNO= "+seqNo+" AND" +
				" FEATUREINFO.SEQNO = " + seqNo + " AND" +
				" AMPLICONRESULT.SEQNO = " + seqNo + " AND" +
				" CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND" +
				" NSEQUENCE.SEQNO = " + seqNo + " AND" +
				" FLEXTAGRESULTS.SEQNO = " + seqNo + " AND" +
				" CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND" +
				" AMPPRIMERPROPERTIES.FEATURENO= " + featureNo + " AND" +
				" AMPLICONRESULT.FEATURENO= " + featureNo + " AND" +
				" FEATUREINFO.FEATURENO = " + featureNo + " AND" +
				" FLEXTAGRESULTS.FEATURENO = " + featureNo + " AND" +
				" AMPPRIMERPROPERTIES.MSETNO= " + msetNo + " AND" +
				" AMPLICONRESULT.MSETNO= " + msetNo + " AND" +
				" CAPTUREPROBEPROPERTIES.MSETNO= " + msetNo + " AND" +
				" FLEXTAGRESULTS.MSETNO = " + msetNo + " AND" +
				" AMPLICONRESULT.SEARCHTYPE = #SEARCHTYPE# AND" +
				" CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND" +
				" FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND"+
				" AMPPRIMERPROPERTIES.PRIMERPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND"+
				" AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND"+
				" AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO";
				
				HashMap<String,String> dataMap = new HashMap<String,String>();
				dataMap.put("#COLUMNSSET#", colSet);
				dataMap.put("#SEARCHTYPE#", "2");
				dataMap.put("#PB_CHECKED#", "1");
				contQuery = PAppDataBase.getQueryManager().getQuery(contQuery,dataMap);
				set = PAppDataBase.getDatabase().executeQuery(contQuery);
			}
								
			} catch (Exception ex) {
				ex.printStackTrace();
				// A failure returns null.
				return null;
			}
		return set;
	}
	
	/**
	 * This method is used to get the data for export without having 
	 * Primer data. This function is used for the cases when there is no PRIMER data
	 * in the primerdatabase
	 * @param columns
	 * @param seqNos
	 * @return set of data
	 */
	public ResultSet getAllExportRSWithOutPrimer( List columns, List seqNos) {
		ResultSet set;
		// This Vector is never filled or returned.
		Vector allRows= new Vector();
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			// The sequence list becomes an SQL IN list. For example, [3, 7] becomes (3, 7). An
			// empty list gives "()".
			String seqSet = seqNos.toString().replace('[', '(').replace(']', ')');
			String dataQuery = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_TAG_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#COLUMNSSET#", colSet);
			dataMap.put("#SEQNOSET#", seqSet);
			// Only rows with mset -1 are exported.
			dataMap.put("#MSETNO#", "-1");
			dataQuery = PAppDataBase.getQueryManager()
			.getQuery(dataQuery, dataMap);
			set = PAppDataBase.getDatabase().executeQuery(dataQuery);
			
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return set;
	}
	
	
	/**
	 * This method is used to get the data for export without having 
	 * TAG data. This function is used for the cases when there is no TAG data. 
	 * The search must be performed on the non-SNP data
	 * @param columns
	 * @param seqNos
	 * @return set
	 */
	public ResultSet getExportRSWithOutPrimerEmptyTAG( List columns, List seqNos) {
		ResultSet set;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqSet = seqNos.toString().replace('[', '(').replace(']', ')');

			String dataQuery = PAppDataBase.getQueryManager()
			.getQuery(itsSectionName, "EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_EMPTY_TAG_QRY");
			
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#COLUMNSSET#", colSet);
			dataMap.put("#PB_CHECKED#", "1");
			dataMap.put("#SEQNOSET#", seqSet);
			// Both the mset and set numbers are fixed at -1.
			dataMap.put("#MSETNO#", "-1");
			dataMap.put("#SETNO#", "-1");
			// get the query
			dataQuery = PAppDataBase.getQueryManager().getQuery(dataQuery,
					dataMap);
			set = PAppDataBase.getDatabase().executeQuery(dataQuery);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return set;
	}
	
	/**
	 * This function is used to get the data, when the data is having Primer details.
	 * The Primer search related data is available, along with the SNP information.
	 * @param columns
	 * @param seqNos
	 * @return set
	 */
	public ResultSet getExportRS( List columns, List seqNos) {
		ResultSet set;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqSet = seqNos.toString().replace('[', '(').replace(']', ')');
			
			
			int msetNo=-1;
			// The sequence numbers go in through seqSet, the mset number is fixed at -1 and the
			// amplicon search type is fixed at 2.
			String dataQuery="SELECT SEQNO," + "#COLUMNSSET#" +
			"  FROM"
			+" NSEQUENCE"
			+","
			+"FLEXTAGRESULTS"
			+","
			+"CAPTUREPROBEPROPERTIES"
			+", AMPPRIMERPROPERTIES, AMPLICONRESULT" 
			+" WHERE "+ " CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND"
			+" CAPTUREPROBEPROPERTIES.SEQNO=FLEXTAGRESULTS.SEQNO " +
			" AND AMPPRIMERPROPERTIES.SEQNO=FLEXTAGRESULTS.SEQNO " +
			" AND AMPLICONRESULT.SEQNO=FLEXTAGRESULTS.SEQNO"+	
			" AND CAPTUREPROBEPROPERTIES.PROBENO=FLEXTAGRESULTS.OLIGONO AND"
			+" AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND"
			+" AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND"+
			" AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND"+
			" NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND"+
			" AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND"+
			" CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# AND "
			+"CAPTUREPROBEPROPERTIES.SEQNO IN "
			+" " + seqSet +
			" AND"+
			" AMPPRIMERPROPERTIES.MSETNO=" + msetNo +
			" AND"+" CAPTUREPROBEPROPERTIES.MSETNO=" + msetNo +
			" AND"+" AMPLICONRESULT.MSETNO=" + msetNo +
			" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND"
			+" AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO"+
			" AND AMPLICONRESULT.SEARCHTYPE =" + 2;

			HashMap<String,String> dataMap = new HashMap<String,String>();
			dataMap.put("#COLUMNSSET#", colSet);
			// Only the column set and the checked flag are filled from the map. All other values
			// are already in the text.
			dataMap.put("#PB_CHECKED#", "1");
			
			// get the query
			dataQuery = PAppDataBase.getQueryManager().getQuery(dataQuery,
					dataMap);
			
			set = PAppDataBase.getDatabase().executeQuery(dataQuery);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return set;
	}
	/**
	 * This function is used to get the data, when the data is having primer details.
	 * The Primer search is performed on the SNP data.
	 * @param columns
	 * @param seqNos
	 * @return set
	 */
	public ResultSet getAllExportRS( List columns, List seqNos) {
		ResultSet set;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqSet = seqNos.toString().replace('[', '(').replace(']', ')');

			int msetNo = -1;
			// The sequences, mset -1 and search type 2 are written into the text. Only
			// #COLUMNSSET# is substituted afterwards.
			String dataQuery="SELECT SEQNO,"
				+ "#COLUMNSSET#"
				+" "
				+" FROM NSEQUENCE," 
				+" CAPTUREPROBEPROPERTIES,"
				+" AMPPRIMERPROPERTIES,"
				+"FLEXTAG AMPLICONRESULT WHERE "+
				" CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO"+
				" AND CAPTUREPROBEPROPERTIES.SEQNO=FLEXTAGRESULTS.SEQNO"+
				" AND AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO"+
				" AND AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO " +
				" AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND "+
				"AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND"+
				" NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO"+
				" AND SEQNO IN "
				+ seqSet +
				" AND "+
				"AMPPRIMERPROPERTIES.MSETNO="+msetNo +
				" AND "+
				"CAPTUREPROBEPROPERTIES.MSETNO="+msetNo +
				" AND "+
				"AMPLICONRESULT.MSETNO="+msetNo +
				" AND "+
				"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND"+
				" AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER"+
				" AND AMPLICONRESULT.SEARCHTYPE =" + 2;
			
			// get the query
			HashMap<String,String> dataMap = new HashMap<String,String>();
			dataMap.put("#COLUMNSSET#", colSet);
			dataQuery = PAppDataBase.getQueryManager().getQuery(dataQuery,
					dataMap);
			
			set = PAppDataBase.getDatabase().executeQuery(dataQuery);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return set;
	}
	
	/**
	 * This method is used to delete data from the DB, which 
	 * is related to the TAGs
	 */
	@Override
	public void delete(int seqNo) {
		// Deletes at the non-set, non-feature level (mset -1, feature -1) for this sequence.
		deleteWithSNP(-1, seqNo, -1);
	}
	
	/**
	 * This method is used to delete the data that is related to
	 * the set GoupID
	 */
	public void deleteSet(int msetNo) {
		// No exception handling is done here, so any runtime failure reaches the caller.
		String delQuery = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DEL_PROPS_QRY_TAG_FOR_SET");
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("#MSETNO#", msetNo+"");
		delQuery = PAppDataBase.getQueryManager().getQuery(delQuery, dataMap);
		PAppDataBase.getDatabase().executeUpdate(delQuery);
	}

	
	
	
	/**
	 * This method is used to delete FLEXTAG data related from the table
	 * FLEXTAGRESULTS for the msetno, seqno and featureno. When the FeatureNo is 
	 * -1, then, the delete function should be called. 
	 * @param msetNo
	 * @param seqNo
	 * @param featureNo
	 */
	public void deleteWithSNP(int msetNo, int seqNo, int featureNo) {
		// The values given are substituted into DEL_PROPS_QRY_FOR_TAG as they are, including -1.
		String delQuery = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DEL_PROPS_QRY_FOR_TAG");
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("#MSETNO#", msetNo+"");
		dataMap.put("#SEQNO#", seqNo+"");
		dataMap.put("#FEATURENO#", featureNo+"");
		delQuery = PAppDataBase.getQueryManager().getQuery(delQuery, dataMap);
		PAppDataBase.getDatabase().executeUpdate(delQuery);
	}
	
	
	/**
	 * This method is used to delete the data that is related to
	 * FlexTag from the table
	 */
	public void deleteForSetWithSNP(int msetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo) {
		// The key placeholders match those of GET_TAG_STATUS_QRY.
		String delCapQuery = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DEL_PROPS_QRY_FOR_DETAILS_WITH_OLIGOTYPE");
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("#MSETNO#", msetNo + "");
		dataMap.put("#SETNO#", setNo + "");
		dataMap.put("#SEQNO#", seqNo + "");
		dataMap.put("#FEATURENO#", featureNo+"");
		dataMap.put("#OLIGONO#", oligoNo+"");
		dataMap.put("#SEARCHTYPE#", searchType+"");
		dataMap.put("#PROBENO#", probeNo+"");
		delCapQuery = PAppDataBase.getQueryManager().getQuery(delCapQuery,
				dataMap);
		PAppDataBase.getDatabase().executeUpdate(delCapQuery);
	}	
		/**
	 * This method is used to return the tag status of a particular set of
	 * MuxSet. This function will return the tagstatus and true for a single tag
	 * sequence. Other wise, the tagstatus will be false. So, its expected that
	 * either all the tag are added for a sequence, or no tag are added.
	 */
	public boolean isTagAddedOnMuxSet(int msetNo, int setNo) {
		// Returns as soon as any row has TAGSTATUS true. It is false only if no row is true, none
		// exist, or an error occurs.
		boolean tagstatus = false;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "IS_TAG_ADDED_ON_MUX_SET_QUERY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo+"");
			dataMap.put("#SETNO#", setNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query, dataMap);

			ResultSet set = PAppDataBase.getDatabase().executeQuery(query);
			while (set.next()) {
				tagstatus = set.getBoolean("TAGSTATUS");
				if (tagstatus) {
					return tagstatus;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return tagstatus;
	}
	
	/**
	 * This method is used to return the true, if atleast one TAGSTATUS is true
	 * for the given MsetNo and seqNo and featureNo <p>
	 * This function will return the tagstatus and true for a single tag
	 * sequence. Other wise, the tagstatus will be false. So, its expected that
	 * either all the tag are added for a sequence, or no tag are added.
	 * @param msetNo - MsetNo
	 * @param seqNo - SeqNo
	 * @param featureNo - FeatureNo ( will be -1 for non snp tagging and non-zero value when SNPTagging )
	 * @return true/false
	 */
	public boolean isTagAdded(int msetNo, int seqNo, int featureNo ) {
		// The result is true whenever the query returns any row at all. TAGSTATUS is not read
		// here, so the query itself decides which rows count.
		boolean tagstatus = false;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "IS_TAG_ADDED_ON_SEQNO_FEATURENO_QUERY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo+"");
			dataMap.put("#SEQNO#", seqNo+"");
			dataMap.put("#FEATURENO#", featureNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query, dataMap);

			ResultSet set = PAppDataBase.getDatabase().executeQuery(query);
			if (set.next()) {
				tagstatus = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return tagstatus;		
				
	}
	
	/**
	 * This function is used to get the TAG Bases for the given sequence and oligo. 
	 * This function should get the TAG Bases for the given situation in which
	 * the SNP Info, Probe Info is specified. 
	 * @param msetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param oligoNo
	 * @param searchType
	 * @param probeNo
	 * @return tag
	 */
	public String getTAGBases( int msetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo ) {
		// Same lookup as the 7-argument getTAGString, but returns TAGSEQ from the last matching
		// row. If there is no match, the result is an empty string.
		String tag = new String();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_QRY");
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("#MSETNO#", msetNo + "");
			dataMap.put("#SETNO#", setNo + "");
			dataMap.put("#SEQNO#", seqNo + "");
			dataMap.put("#FEATURENO#", featureNo + "");
			dataMap.put("#OLIGONO#", oligoNo + "");
			dataMap.put("#SEARCHTYPE#", searchType+"");
			dataMap.put("#PROBENO#", probeNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query,
					dataMap);
			ResultSet set = PAppDataBase.getDatabase().executeQuery(query);

			while (set.next()) {
				// get the TAG bases
				tag = set.getString("TAGSEQ");
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return tag;
	}
	
}
