/*
 * Reads and writes sequence features and the usage rows that link a feature to a mode, set and
 * multiset, using SQL templates taken by key from the query manager, mostly from the section named
 * in itsSectionName. The bulk insert methods number each feature one past the sequence's current
 * maximum. Features are read back into SequenceData2 objects, FeatureRecord objects or row vectors
 * for tables, and selection status is kept in step for features and the sequence's SNPSTATUS
 * column. Deletes that clear both kinds of row remove usage rows before feature rows. The usages
 * list, filled by the load methods, and two flags used inside addFeatures are the only state kept
 * between calls, and many read methods print exceptions and return empty results.
 */
package com.braderen.oligoproject.sequence.dao;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.SequenceItem;
import com.braderen.common.sequence.data.SequenceData2;
import com.braderen.common.snp.data.FeatureRecord;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.dao.DataManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Column-name maps, getColumnName and itsSectionName come from AbstractDataModule; every instance
 * query below is looked up under the section the constructor sets.
 */
public class FeatureInfoDb extends AbstractDataModule{
   
	public static final int MODE_FEATURE = 1;
	public static final int MODE_MSET = 2;
	
	/**
	 * Stored FEATURETYPE values that count as mutations; getSelectedMutations joins them into a
	 * comma-separated list of quoted values for #MUTATIONTYPE#.
	 */
	String[] allMutationTypes = {"Snp", "MNP", "DIP", "Mixed"};
	/**
	 * The mutation types without Snp, used wherever Snp rows must be left out, as in
	 * getMutantsOnSeqno, hasSelectedOtherMutation and updateAllOtherMutationStatus.
	 */
	String[] otherMutationTypes = {"MNP", "DIP", "Mixed"};
	
	/**
	 * Holds the result of the last loadUsage, loadUsageOnMode or loadUsageOnFeature call; each of
	 * them replaces it with a new list, and it is null until one of them has run.
	 */
	List usages;
	/**
	 * Flags that addFeatures sets while inserting and clears at its end so that the next call
	 * starts with both false.
	 */
	private boolean isSnpSelected = false;
	private boolean isAnyMutationSelected = false;
	
	public FeatureInfoDb(){
		super();
		// Selects the query section holding every template this instance looks up through
		// itsSectionName.
		itsSectionName = "FEATUREINFO";
	}
	
	/**
	 * Inserts one feature row under the feature number the object already holds, without computing
	 * a new one; any failure is printed and not passed on.
	 */
	public void insertFeature(SequenceData2 feature){
		try{
			String strSql = "";
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");	
			PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(strSql);

			// Parameters 1 to 14 follow the placeholder order of ADD_PROPS_QRY; addFeatures and
			// insertFeatures bind the same order, so a change to the template must be mirrored in
			// all three methods.
			prepStmt.setInt(1, feature.getSeqNo());
			prepStmt.setInt(2, feature.getFeatureNo());
			
			prepStmt.setString(3, feature.getFeatureType());
			// Position 4 receives the localized label of the type, not the type itself; the
			// positional readers such as getMutations read this same position back as the feature
			// name.
			prepStmt.setString(4,getMutationTypeLabel(feature.getFeatureType()));
			prepStmt.setString(5, feature.getLocationDesc());
			prepStmt.setInt(6, feature.getStartPos());
			prepStmt.setInt(7, feature.getEndPos());
			String snpType = "";
			if(feature.getFeatureType() == "Snp"){
				snpType = getSnpValue(feature);
			}
			prepStmt.setString(8, snpType);
			// Position 9 is written as 1 by every insert in this class.
			prepStmt.setInt(9, 1);
			prepStmt.setString(10, "Description");
			prepStmt.setBoolean(11, feature.isSelected());
			prepStmt.setString(12, feature.getWildBases());
			prepStmt.setBoolean(13, feature.isMultipleMutantBases());
			// Attributes are bound with setObject, so the JDBC driver picks the SQL type from the
			// object's runtime class.
			prepStmt.setObject(14, feature.getAttributes());
			
			prepStmt.executeUpdate();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Precondition: the feature holds at least one item and the first one is a SequenceItem; that
	 * item's value is returned unchanged.
	 */
	public String getSnpValue(SequenceData2 feature){
		SequenceItem seqItem = (SequenceItem) feature.getItems().get(0);
		String snpValue = seqItem.getValue();
		return snpValue;
	}
	
	/*
	 * Adds the features to the given sequence, each under the next free feature number,
	 * and updates the SNP selection state of the sequence.
	 */
	public boolean addFeatures(int seqNo, List features){
		
		//add seqNo to all feature objects
		SequenceData2 nextFeature = null;
		// Stamps every feature with the target sequence first, so the caller's objects end up with
		// both the sequence number and, below, the feature number assigned to them.
		for(Iterator iterator = features.iterator();iterator.hasNext();){
			nextFeature = (SequenceData2)iterator.next();
			nextFeature.setSeqNo(seqNo);
		}
		
		boolean insertedFlag = false;
		String snpType = "";
		
		for(Iterator iterator = features.iterator();iterator.hasNext();){
			nextFeature = (SequenceData2)iterator.next();		
			ResultSet rs = null;
			try{				
				String strSql = "";
				if(0 == 0){
					// The feature number is read fresh before each insert, so features in one list
					// get consecutive numbers; e.g. an existing maximum of 4 and three new
					// features gives 5, 6 and 7.
					strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_FEATURENO_QRY");
					HashMap<String, String> lookUp = new HashMap<String, String>();
					lookUp.put("#SEQNO#", ""+nextFeature.getSeqNo());
					strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );	
					rs = PAppDataBase.getDatabase().executeQuery(strSql);
					// Stays 1 when the query returns no row; a row with a SQL NULL maximum gives
					// getInt 0 and so also 1.
					int maxFeatureNo = 1;
					if(rs.next()){
						maxFeatureNo = rs.getInt(1) + 1;
					}
					// Written back into the caller's object so it can refer to the row just
					// inserted.
					nextFeature.setFeatureNo(maxFeatureNo);
					strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");	
					PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(strSql);
					prepStmt.setInt(1, nextFeature.getSeqNo());
					prepStmt.setInt(2, maxFeatureNo);
					prepStmt.setString(3, nextFeature.getFeatureType());
					prepStmt.setString(4,getMutationTypeLabel(nextFeature.getFeatureType()));
					prepStmt.setString(5, nextFeature.getLocationDesc());
					prepStmt.setInt(6, nextFeature.getStartPos());
					prepStmt.setInt(7, nextFeature.getEndPos());
					
					if(nextFeature.getBases() != "")
						snpType = nextFeature.getBases();
					else if(nextFeature.getFeatureType() == "Snp"){
						snpType = getSnpValue(nextFeature);
					}
					prepStmt.setString(8, snpType);
										
					prepStmt.setInt(9, 1);
					// The description is left empty here, while insertFeature writes a fixed text.
					prepStmt.setString(10, "");
					
					// The stored status is true only for Snp rows; MNP, DIP and Mixed rows are
					// inserted unselected but still set isAnyMutationSelected, which the code
					// after the loop uses to select one of them.
					boolean mutationStatus = false;
					if(nextFeature.getFeatureType().equals("Snp") ||
							nextFeature.getFeatureType().equals("MNP") ||
							nextFeature.getFeatureType().equals("DIP") ||
							nextFeature.getFeatureType().equals("Mixed")){
						if(nextFeature.getFeatureType().equals("Snp")){
							mutationStatus = true;
							isSnpSelected = true;
						}
						isAnyMutationSelected = true;
					}
					
					prepStmt.setBoolean(11,mutationStatus);
					prepStmt.setString(12, nextFeature.getWildBases());
					prepStmt.setBoolean(13, nextFeature.isMultipleMutantBases());
					prepStmt.setObject(14, nextFeature.getAttributes());
					
					prepStmt.executeUpdate();
					// Set after any successful insert, so the method returns true when at least
					// one feature reached the database even if others failed.
					insertedFlag = true;
				}
				else{
					strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_PROPS_QRY");
					HashMap<String, String> lookUp = new HashMap<String, String>();
					lookUp.put("#SEQNO#", ""+nextFeature.getSeqNo());
					lookUp.put("#SNP_LOCATION#", ""+nextFeature.getStartPos());
					strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );	
					rs = PAppDataBase.getDatabase().executeQuery(strSql);
					if(rs.next()){
						int featureNo = rs.getInt(1);
						nextFeature.setFeatureNo(featureNo);					
					}
					insertedFlag = true;
				}
				
			}
			catch(Exception e)
			{
				// A failure for one feature is printed and the loop goes on with the next feature.
				e.printStackTrace();
			}
			
			
		}		
		
		//update snp selection state
		if(isSnpSelected){
			// Any Snp inserted in this call marks the whole sequence as Selected.
			setSnpStatus(seqNo, "Selected");
		}
		else if (isAnyMutationSelected  && insertedFlag){
			// No Snp, but another mutation type was inserted: the sequence is still marked
			// Selected, and the first row returned by getMutations, which covers only MNP, DIP and
			// Mixed, gets its status set to true so that one of them is selected.
			setSnpStatus(seqNo, "Selected");
			FeatureInfoDb featureDb = DataManager.getFeatureInfoDb();
			featureDb.updateFeatureStatus(seqNo, ((SequenceData2)featureDb.getMutations(seqNo).get(0)).getFeatureNo(), true);
		}
		else {
			// Reached when no mutation type was seen or no insert succeeded; the sequence's SNP
			// status is cleared.
			setSnpStatus(seqNo, "");
		}
		//reset the flags
		isSnpSelected = false;
		isAnyMutationSelected = false;
		return insertedFlag;
	}
	
	/**
	 * Recomputes the status of each Snp feature through refreshFeatureStatus; since
	 * hasSelectedOtherMutation looks only at MNP, DIP and Mixed rows, every Snp ends up selected
	 * when none of those is selected and deselected otherwise.
	 */
	public void updateSnpSelection(int seqNo){
		List featureNos = getAllSnpFeatureNos(seqNo);
		for(int i=0, size = featureNos.size();i < size;i++){
			refreshFeatureStatus(seqNo, (Integer)featureNos.get(i), 6);
		}
	}
	
	
	/**
	 * Deletes usage rows and then feature rows for a list of sequence numbers, at most 500 numbers
	 * per statement; an empty list issues no statements. Example: 1200 numbers give batches of
	 * 500, 500 and 200.
	 */
	public void deleteMultiple(List seqNos){		
		final int ROW_LIMIT = 500;
		if(seqNos.size() > 0){
			for(int rowCount = 0;rowCount < seqNos.size();){
				//delete in chunks
				String sublist = " ";				
				int token = 0;
				// Builds text such as ' 3,8,12,' from the batch; the line after the loop cuts the
				// trailing comma and keeps the leading space.
				while(((rowCount + token) < seqNos.size()) && token < ROW_LIMIT){
					sublist += ((Integer)seqNos.get(token + rowCount)).intValue() + ",";
					token++;
				}
				sublist = sublist.substring(0, sublist.length() - 1);
				String strSql = "";
				
				
				//first delete usage
				String usageQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_USAGE_QRY");
				HashMap lookUpUsage = new HashMap<String, String>();
				lookUpUsage.put("#SEQNO#", sublist);
				usageQry = PAppDataBase.getQueryManager().getQuery( usageQry, lookUpUsage );
				PAppDataBase.getDatabase().execute(usageQry);
				
				
				strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_FEATUREINFO_QRY");	
				HashMap<String, String> lookUp = new HashMap<String, String>();
				lookUp.put("#SEQNO#", sublist);
				strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
				PAppDataBase.getDatabase().execute(strSql);
				
				// Advances by the batch size just used, which is 500 for every batch except
				// possibly the last.
				rowCount += token;
			}			
		}
	}
	
	/*
	 * Inserts the given features, each under the next free feature number of its sequence.
	 */
	public boolean insertFeatures(List features){
		// Unlike addFeatures, each feature keeps the sequence number it already carries, its
		// stored status comes from isSelected(), and the sequence's SNP status is not touched.
		// Returns true when at least one insert succeeded.
		boolean insertedFlag = false;
		String snpType = "";
		
		SequenceData2 nextFeature = null;
		for(Iterator iterator = features.iterator();iterator.hasNext();){
			nextFeature = (SequenceData2)iterator.next();		
			ResultSet rs = null;
			try{				
				String strSql = "";
				if(0 == 0){
					// Same numbering rule as addFeatures, queried per feature, so several features
					// for one sequence get consecutive numbers and features of different sequences
					// are numbered independently.
					strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_FEATURENO_QRY");
					HashMap<String, String> lookUp = new HashMap<String, String>();
					lookUp.put("#SEQNO#", ""+nextFeature.getSeqNo());
					strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );	
					rs = PAppDataBase.getDatabase().executeQuery(strSql);
					int maxFeatureNo = 1;
					if(rs.next()){
						maxFeatureNo = rs.getInt(1) + 1;
					}
					nextFeature.setFeatureNo(maxFeatureNo);
					strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");	
					PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(strSql);
					prepStmt.setInt(1, nextFeature.getSeqNo());
					prepStmt.setInt(2, maxFeatureNo);
					prepStmt.setString(3, nextFeature.getFeatureType());
					prepStmt.setString(4,getMutationTypeLabel(nextFeature.getFeatureType()));
					prepStmt.setString(5, nextFeature.getLocationDesc());
					prepStmt.setInt(6, nextFeature.getStartPos());
					prepStmt.setInt(7, nextFeature.getEndPos());
					
					if(nextFeature.getBases() != "")
						snpType = nextFeature.getBases();
					else if(nextFeature.getFeatureType() == "Snp"){
						snpType = getSnpValue(nextFeature);
					}
					prepStmt.setString(8, snpType);
					prepStmt.setInt(9, 1);
					prepStmt.setString(10, "");
					// The stored status follows the caller's selection flag here instead of the
					// Snp-only rule of addFeatures.
					prepStmt.setBoolean(11,nextFeature.isSelected());
					prepStmt.setString(12, nextFeature.getWildBases());
					prepStmt.setBoolean(13, nextFeature.isMultipleMutantBases());
					prepStmt.setObject(14, nextFeature.getAttributes());
					
					prepStmt.executeUpdate();
					insertedFlag = true;
				}
				else{
					strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_PROPS_QRY");
					HashMap<String, String> lookUp = new HashMap<String, String>();
					lookUp.put("#SEQNO#", ""+nextFeature.getSeqNo());
					lookUp.put("#SNP_LOCATION#", ""+nextFeature.getStartPos());
					strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );	
					rs = PAppDataBase.getDatabase().executeQuery(strSql);
					if(rs.next()){
						int featureNo = rs.getInt(1);
						nextFeature.setFeatureNo(featureNo);					
					}
					insertedFlag = true;
				}
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}		
		return insertedFlag;		
	}
	
	/**
	 * Records a usage not tied to a set or multiset, with both numbers as -1; getFeatureNosByUsage
	 * and getFeatureNosOnSeqno query with the same -1 values and so find these rows.
	 */
	public void addUsage(int seqNo, int featureNo, int mode){
		addUsageInfo(seqNo, featureNo, -1, -1, mode);
	}
	
	public void addUsageInfo(int seqNo, int featureNo, int setNo, int msetNo, int usage){
		// The delete runs with the same five values before the insert and sits outside the try
		// block below, so anything it throws is not caught here and the insert is then skipped.
		deleteFeatureInfoUsageSetMset(seqNo, featureNo, setNo, msetNo, usage);
		try{
			String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_USAGE_INFO_QRY");	
			PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(strSql);

			// Parameter order for ADD_USAGE_INFO_QRY: sequence, feature, set, multiset, usage.
			prepStmt.setInt(1, seqNo);
			prepStmt.setInt(2, featureNo);
			prepStmt.setInt(3, setNo);
			prepStmt.setInt(4, msetNo);
			prepStmt.setInt(5, usage);
			
			prepStmt.executeUpdate();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/*
	 * Returns the next free feature number of the sequence; database errors are rethrown unchecked.
	 */
	public static int getNextFeatureNo(int seqNo){		
		// Static, so the section name is written out instead of read from itsSectionName; it
		// follows the same numbering as addFeatures. Example: no features, or a SQL NULL maximum,
		// gives 1; a maximum of 7 gives 8.
		try{				
			String strSql = "";			
			strSql = PAppDataBase.getQueryManager().getQuery("FEATUREINFO", "GET_MAX_FEATURENO_QRY");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", ""+seqNo);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );	
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
			if(!rs.next()){
				return 1;
			}
			return rs.getInt(1) + 1;
		}
		catch(Throwable t)
		{
			// The caught throwable is passed on unchanged, checked SQL exceptions included,
			// without a throws clause; writing it as a throw statement tells the compiler the
			// method ends here.
			throw rethrowUnchecked(t);
		}	
	}
	
	/**
	 * Removes every usage row and then every feature row of the sequence; nothing is caught in
	 * this method.
	 */
	@Override
	public void delete(int pSeqNo){
		
		deleteFeatureInfoUsageBySeq(pSeqNo);
		
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_QRY");
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * Runs DELETE_ALL_SNP_QRY for one sequence; it issues no usage delete of its own.
	 */
	public void deleteAllSnp(int pSeqNo){
		
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_SNP_QRY");
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	
	/**
	 * Runs DELETE_SNP_ON_SEQNO_FEATURENO for one feature of the sequence, with no usage delete
	 * before it.
	 */
	public void deleteSnpOnSeqFeature(int pSeqNo, int featureno){
		
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SNP_ON_SEQNO_FEATURENO");
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#FEATURENO#", ""+featureno);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * The usage delete is given only the sequence number, not the type; the feature delete that
	 * follows is filtered by the type.
	 */
	public void deleteAllOfType(int pSeqNo, String pFeature){
		String strSql = "";
		
		//first delete usage
		String usageQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_USAGE_QRY");
		HashMap lookUpUsage = new HashMap<String, String>();
		lookUpUsage.put("#SEQNO#", ""+pSeqNo);
		usageQry = PAppDataBase.getQueryManager().getQuery( usageQry, lookUpUsage );
		PAppDataBase.getDatabase().execute(usageQry);
		
		
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_FEATURETYPE_PROPS_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		// The type is escaped and then wrapped in single quotes before substitution; e.g. 5'UTR
		// becomes '5''UTR'.
		lookUp.put("#FEATURETYPE#", "'"+escapeQuotes(pFeature)+"'");
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * Deletes one feature with its usage rows, then renumbers the features after it so that the
	 * sequence's feature numbers stay contiguous.
	 */
	public void deleteFeatureUsage(int pSeqNo, int pFeatureNo){	
		String strSql = "";
	
		//first delete usage
		String usageQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_USAGE_QRY");
		HashMap lookUpUsage = new HashMap<String, String>();
		lookUpUsage.put("#SEQNO#", ""+pSeqNo);
		lookUpUsage.put("#FEATURENO#", ""+pFeatureNo);
		usageQry = PAppDataBase.getQueryManager().getQuery( usageQry, lookUpUsage );
		PAppDataBase.getDatabase().execute(usageQry);
		
		
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#FEATURENO#", ""+pFeatureNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);	
		
		//Update the Feature No of the following features
		try{
			// Rows at or above the removed number are walked in ascending order and each moved
			// down by one, so every row moves into a number the previous step has just freed.
			// Example: features 1 to 4, deleting 2 leaves 3 and 4, which become 2 and 3.
			strSql = "SELECT FEATURENO FROM FEATUREINFO" +  
				     " WHERE SEQNO = " + pSeqNo + 
				     " AND FEATURENO >= " + pFeatureNo +
				     " ORDER BY FEATURENO"; 
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
			while(rs.next()){			
				// These statements are written inline with table and column names rather than
				// taken from the query section, so a schema change must be made here as well.
				strSql = " UPDATE FEATUREINFO" +
						 " SET FEATURENO = FEATURENO-1" +
		                 " WHERE SEQNO = " + pSeqNo +
		                 " AND FEATURENO=" + rs.getInt("FEATURENO");
				 PAppDataBase.getDatabase().execute(strSql);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes only the feature row, without usage rows and without renumbering the features after
	 * it, unlike deleteFeatureUsage.
	 */
	public void deleteProps(int pSeqNo, int pFeatureNo){	
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#FEATURENO#", ""+pFeatureNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);	
	}
	
	/**
	 * Returns the open result set for the sequence's feature rows and leaves reading to the
	 * caller; only building the SQL is inside the try, and the query runs after it.
	 */
	public ResultSet getResultOnSeqno(int pSeqNo){
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", pSeqNo+"");
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		}
		catch(Exception e){
			e.printStackTrace();
		}
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
		return rs;
	}
	
	/**
	 * Same as getResultOnSeqno with a type filter; the type is escaped and quoted the same way as
	 * in deleteAllOfType.
	 */
	public ResultSet getResultOnSeqnoAndType(int pSeqNo, String pFeature){
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_FEATURETYPE_QRY");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", pSeqNo+"");
			lookUp.put("#FEATURETYPE#", "'"+escapeQuotes(pFeature)+"'");
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		}
		catch(Exception e){
			e.printStackTrace();
		}
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
		return rs;
	}
	
	/**
	 * Loads full feature objects in two passes: first the feature numbers of the sequence's rows,
	 * then one getFeature query per number. Example: three rows cost one list query and three
	 * lookups. An exception keeps whatever had been loaded before it.
	 */
	public List getFeatures(int pSeqNo){
		List allFeatures = new ArrayList();
		
		try{
			ResultSet rs = getResultOnSeqno(pSeqNo);
					
			List featureList = new ArrayList();
			HashMap indexMap = getColNamesMap(0);
			while(rs.next()){
				featureList.add(new Integer(rs.getInt(getColumnName(indexMap, "FEATURENO") )));			
			}
			int seqNo = pSeqNo;
			int featureNo = 0;
						
			for(int i=0;i< featureList.size();i++){
				allFeatures.add(getFeature(seqNo, ((Integer)featureList.get(i)).intValue()));
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return allFeatures;
	}
	
	/**
	 * Same two-pass loading as getFeatures, over the rows of one feature type.
	 */
	public List getFeaturesOfType(int pSeqNo, String pFeature){
		List allFeatures = new ArrayList();
		
		try{
			ResultSet rs = getResultOnSeqnoAndType(pSeqNo, pFeature);
					
			List featureList = new ArrayList();
			HashMap indexMap = getColNamesMap(0);
			while(rs.next()){
				featureList.add(new Integer(rs.getInt(getColumnName(indexMap, "FEATURENO") )));			
			}
			int seqNo = pSeqNo;
			int featureNo = 0;
						
			for(int i=0;i< featureList.size();i++){
				allFeatures.add(getFeature(seqNo, ((Integer)featureList.get(i)).intValue()));
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return allFeatures;
	}
	
	
	
	/**
	 * Result set of the sequence's selections in one mode; getSelectionByMode reads it with column
	 * map 2.
	 */
	public ResultSet getSelectionOnSeqnoMode(int seqNo, int mode){
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTION_ON_SEQNO_ON_MODE_QRY");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", seqNo+"");
			lookUp.put("#MODE#", mode+"");
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		}
		catch(Exception e){
			e.printStackTrace();
		}
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
		return rs;
	}
	
	/**
	 * Like getSelectionOnSeqnoMode, narrowed to one feature number.
	 */
	public ResultSet getSelectionOnSeqnoModeFeature(int seqNo, int mode, int featureNo){
		
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTION_ON_SEQNO_ON_MODE_ON_FEATURE_QRY");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", seqNo+"");
			lookUp.put("#MODE#", mode+"");
			lookUp.put("#FEATURENO#", featureNo+"");
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		}
		catch(Exception e){
			e.printStackTrace();
		}
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
		return rs;
	}
	
	/*
	 * Returns the selection already present on the sequence.
	 */
	public ResultSet getSelectionOnSeqno(int pSeqNo){
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTION_ON_SEQNO_QRY");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", pSeqNo+"");
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		}
		catch(Exception e){
			e.printStackTrace();
		}
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
		return rs;
	}
	
	/**
	 * Feature numbers are collected with column map 2, then each is loaded through getFeature,
	 * which reads with map 0; a null result set gives an empty list.
	 */
	public List getSelectionByMode(int pSeqNo, int mode){
		List allFeatures = new ArrayList();
		List indexList = new ArrayList();
		try{
			ResultSet rs = getSelectionOnSeqnoMode(pSeqNo, mode);
			
			HashMap indexMap = getColNamesMap(2);
			
			if(rs != null){
				while(rs.next()){
					indexList.add(new Integer(rs.getInt(getColumnName(indexMap, "FEATURENO"))));				
				}		
				
				for(int i = 0; i < indexList.size(); i++) {
					allFeatures.add(getFeature(pSeqNo, ((Integer) indexList.get(i)).intValue()));
				}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return allFeatures;
	}
	
	
	/**
	 * Same two-pass loading as getSelectionByMode, narrowed by feature number.
	 */
	public List getSelectionByModeFeature(int pSeqNo, int mode, int featureNo){
		List allFeatures = new ArrayList();
		List indexList = new ArrayList();
		try{
			ResultSet rs = getSelectionOnSeqnoModeFeature(pSeqNo, mode, featureNo);
					
			HashMap indexMap = getColNamesMap(2);
			
			if(rs != null){
				while(rs.next()){
					indexList.add(new Integer(rs.getInt(getColumnName(indexMap, "FEATURENO"))));				
				}		
				
				for(int i = 0; i < indexList.size(); i++) {
					allFeatures.add(getFeature(pSeqNo, ((Integer) indexList.get(i)).intValue()));
				}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return allFeatures;
	}
	
	/*
	 * Returns the mutations selected on the sequence.
	 */	
	public List getMutationList(int seqNo){
		List featureList = new ArrayList();
		List retFeatureVec = new ArrayList();
		try
		{
			// Returns whatever getSelectedMutations builds; that method catches its own errors and
			// then returns what it has collected.
			featureList = getSelectedMutations(seqNo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return featureList;
	}
	
	/**
	 * Result set of the sequence's usage rows in one usage mode; loadUsageOnMode uses the same
	 * template.
	 */
	public ResultSet getUsageOnSeqnoMode(int seqNo, int usage){
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_MODE_QRY");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", seqNo+"");
			lookUp.put("#MODE#", usage+"");
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		}
		catch(Exception e){
			e.printStackTrace();
		}
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
		return rs;
	}
	
	/**
	 * Like getFeatures but over the usage rows of one mode, read with column map 1, the map the
	 * load methods also use for usage rows.
	 */
	public List getUsageByMode(int pSeqNo, int mode){
		List allFeatures = new ArrayList();
		
		try{
			ResultSet rs = getUsageOnSeqnoMode(pSeqNo, mode);
					
			List featureList = new ArrayList();
			int seqNo = -1;
			HashMap indexMap = getColNamesMap(1);
			while(rs.next()){
				featureList.add(new Integer(rs.getInt(getColumnName(indexMap, "FEATURENO") )));
				// The sequence number comes from the rows themselves, the last row's value
				// winning; it stays -1 only when there are no rows, and then the loop below does
				// nothing.
				seqNo = rs.getInt(getColumnName(indexMap, "SEQNO"));
			}
									
			for(int i=0;i< featureList.size();i++){
				allFeatures.add(getFeature(seqNo, ((Integer)featureList.get(i)).intValue()));
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return allFeatures;
	}
	
	/**
	 * Result set for a single feature row, identified by sequence and feature number.
	 */
	public ResultSet getResultOnSeqnoFeature(int pSeqNo,int pFeatureNo){
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_ON_FEATURENO_QRY");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", pSeqNo+"");
			lookUp.put("#FEATURENO#", pFeatureNo+"");
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		}
		catch(Exception e){
			e.printStackTrace();
		}
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
		return rs;
	}
	
	/**
	 * Returns a blank SequenceData2 rather than null when no row matches or reading fails, so
	 * callers tell the cases apart by the object's fields.
	 */
	public SequenceData2 getFeature(int pSeqNo,int pFeatureNo){
		ResultSet rs = getResultOnSeqnoFeature(pSeqNo, pFeatureNo);
		SequenceData2 newFeature = new SequenceData2();
		try{
			
			// Only the first matching row is converted.
			if(rs.next()){			 
				newFeature = toFeature(rs);
			}			
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return newFeature;
	}
	
	/**
	 * Maps the row the result set is currently on and never calls next(), so callers must position
	 * it first. Columns are named through map 0; multiple mutant bases and attributes are not
	 * read, so they keep the values of a new SequenceData2.
	 */
	public SequenceData2 toFeature(ResultSet rs){
		HashMap indexMap = getColNamesMap(0);
		SequenceData2 newFeature = new SequenceData2();
		try{		
			// A null result set returns the blank object unchanged.
			if(rs!=null){						
				newFeature.setSelected(rs.getBoolean(getColumnName(indexMap, "STATUS")));
				newFeature.setFeatureName(rs.getString(getColumnName(indexMap, "FEATURENAME")));
				newFeature.setBases(rs.getString(getColumnName(indexMap, "BASES")));
				newFeature.setWildBases(rs.getString(getColumnName(indexMap, "WILDBASES")));
				newFeature.setStartPos(rs.getInt(getColumnName(indexMap, "STARTPOS")));
				newFeature.setEndPos(rs.getInt(getColumnName(indexMap, "ENDPOS")));
				newFeature.setLocationDesc(rs.getString(getColumnName(indexMap, "LOCATIONDESC")));
				newFeature.setFeatureType(rs.getString(getColumnName(indexMap, "FEATURETYPE")));
				newFeature.setFeatureNo(rs.getInt(getColumnName(indexMap, "FEATURENO")));
				newFeature.setSeqNo(rs.getInt(getColumnName(indexMap, "SEQNO")));
				
			}						
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return newFeature;
	}
	
	
	/**
	 * Inserts one usage row through ADD_USAGE_QRY with the fourth parameter fixed to 1; unlike
	 * addUsageInfo, no delete runs before it.
	 */
	public void addUsageMode(int seqNo, int featureNo, int mode){
		try{
			String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_USAGE_QRY");	
			PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(strSql);

			prepStmt.setInt(1, seqNo);
			prepStmt.setInt(2, featureNo);
			prepStmt.setInt(3, mode);
			prepStmt.setInt(4, 1);
			
			prepStmt.executeUpdate();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes one feature's usage rows in one mode; deleteSnpsByMode calls it once per Snp
	 * feature.
	 */
	public void deleteModeUsage(int pSeqNo,int pFeatureNo,int mode){
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_USAGE_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#FEATURENO#", ""+pFeatureNo);
		lookUp.put("#MODE#", ""+mode);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * Same template as deleteFeatureInfoUsageByFeature, with #MODE# also filled.
	 */
	public void deleteFeatureInfoUsageMode(int pSeqNo,int featureNo,int mode){
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#FEATURENO#", ""+featureNo);
		lookUp.put("#MODE#", ""+mode);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * Deletes by all five keys; addUsageInfo calls it right before each insert.
	 */
	public void deleteFeatureInfoUsageSetMset(int pSeqNo, int featureNo, int setNo, int msetNo, int usage){
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_QRY_SET_MSET");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#FEATURENO#", ""+featureNo);
		lookUp.put("#SETNO#", ""+setNo);
		lookUp.put("#MSETNO#", ""+msetNo);
		lookUp.put("#MODE#", ""+usage);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * Same template as deleteFeatureInfoUsageMode, filled with sequence and feature only.
	 */
	public void deleteFeatureInfoUsageByFeature(int pSeqNo,int featureNo){
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#FEATURENO#", ""+featureNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * Keyed only by the multiset number; no sequence number is supplied.
	 */
	public void deleteFeatureInfoUsageByMset(int msetNo){
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_MSET_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#MSETNO#", ""+msetNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * Called by delete before the sequence's feature rows are removed.
	 */
	public void deleteFeatureInfoUsageBySeq(int seqNo){
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_SEQ_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+seqNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * Removes the usage rows of one feature of the sequence through its own template.
	 */
	public void deleteFeatureInfoUsageBySeqFeature(int seqNo, int featureNo){
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_SEQ_FEATURE_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+seqNo);
		lookUp.put("#FEATURENO#", ""+featureNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	
	/**
	 * For each Snp feature of the sequence, removes its usage rows in the given mode; the feature
	 * rows stay. Numbers are collected first, then one delete runs per feature.
	 */
	public void deleteSnpsByMode(int seqNo, int mode){
		try
		{
			String strSql = "";
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNP_PROPS_QRY");	
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", ""+seqNo);
			// Passed without quotes here, while getAllSnpFeatureNos passes the same value already
			// quoted for its own template.
			lookUp.put("#FEATURETYPE#", "Snp");
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);			
			List snpList = new ArrayList();
			HashMap indexMap = getColNamesMap(0);
			while(rs.next()){						
				snpList.add(new Integer(rs.getInt(getColumnName(indexMap, "FEATURENO"))));
			}
			for(int i=0;i<snpList.size();i++){
				int featureNo = ((Integer)snpList.get(i)).intValue();
				deleteModeUsage(seqNo, featureNo, mode);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Reads columns by position in the same order as the ADD_PROPS_QRY parameters: sequence,
	 * feature number, type, name, location, start, end, bases. Changing the select list of the
	 * template would shift every read below.
	 */
	public List getFeaturesOnSeqno(int seqNo, String featureType){
		List featureList = new ArrayList();
		try
		{
			String strSql = "";
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURE_ON_SEQNO_QRY");	
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", ""+seqNo);
			// The type is escaped but not quoted here, unlike deleteAllOfType and
			// getResultOnSeqnoAndType.
			lookUp.put("#FEATURETYPE#", escapeQuotes(featureType));
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);			
			while(rs.next()){
				SequenceData2 feature = new SequenceData2();
				int index = 1;
				feature.setSeqNo(rs.getInt(index++));
				feature.setFeatureNo(rs.getInt(index++));
				feature.setFeatureType(rs.getString(index++));
				// Position 4 is the column the insert methods fill with the mutation type label.
				feature.setFeatureName(rs.getString(index++));
				feature.setLocationDesc(rs.getString(index++));	
				feature.setStartPos(rs.getInt(index++));
				feature.setEndPos(rs.getInt(index++));
				feature.setBases(rs.getString(index++));	
				featureList.add(feature);
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return featureList;
	}
	
	/*
	 * Returns the features of the given type that are selected on the sequence.
	 */
	public List getSelectedFeaturesOnSeqno(int seqNo, String featureType){
		List featureList = new ArrayList();
		try
		{
			String strSql = "";
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_FEATURE_ON_SEQNO_QRY");	
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", ""+seqNo);
			lookUp.put("#FEATURETYPE#", escapeQuotes(featureType));
			// Status is substituted as the text TRUE; only the first eight columns are read, in
			// insert order.
			lookUp.put("#STATUS#", "TRUE");
			
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);			
			while(rs.next()){ 
				SequenceData2 feature = new SequenceData2();
				int index = 1;
				feature.setSeqNo(rs.getInt(index++));
				feature.setFeatureNo(rs.getInt(index++));
				feature.setFeatureType(rs.getString(index++));
				feature.setFeatureName(rs.getString(index++));
				feature.setLocationDesc(rs.getString(index++));	
				feature.setStartPos(rs.getInt(index++));
				feature.setEndPos(rs.getInt(index++));
				feature.setBases(rs.getString(index++));	
				featureList.add(feature);
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return featureList;
	}
	
	/* getFeatureNosByUsage
	 * params:
	 * seqNo - The sequence number
	 * usedFor - The usage 
	 * Returns the feature numbers of the sequence used for the given purpose,
	 * queried with SETNO and MSETNO set to -1.
	 */
	public List getFeatureNosByUsage(int seqNo, int usedFor){
		List featureNos = new ArrayList();
		try
		{
			String strSql = "";
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_ON_SEQNO_USEDFOR_QRY");	
			HashMap<String, String> lookUp = new HashMap<String, String>();
			// Both numbers are -1, matching the rows written by addUsage and updateMutationStatus.
			lookUp.put("#SETNO#", "-1");
			lookUp.put("#MSETNO#", "-1");
			lookUp.put("#SEQNO#", ""+seqNo);
			lookUp.put("#USEDFOR#", ""+usedFor);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);			
			while(rs.next()){ 				
				int featureNo = rs.getInt(1);
				featureNos.add(new Integer(featureNo));
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return featureNos;
	}
	
	/* getFeatureNosOnSeqno
	 * seqNo:- The sequence no
	 * Returns the feature numbers of the sequence, queried with SETNO and MSETNO set to -1.
	 */
	public List getFeatureNosOnSeqno(int seqNo){
		List featureNos = new ArrayList();
		try
		{
			String strSql = "";
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_ON_SEQNO_QRY");	
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SETNO#", "-1");
			lookUp.put("#MSETNO#", "-1");
			lookUp.put("#SEQNO#", ""+seqNo);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);			
			while(rs.next()){ 				
				int featureNo = rs.getInt(1);
				featureNos.add(new Integer(featureNo));
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return featureNos;
	}
	
	/*
	 * Returns true if the sequence has a selected SNP.
	 */
	public boolean hasSnp(int seqNo){
		boolean hasSnp = false;
		List features = getSelectedFeaturesOnSeqno(seqNo, "Snp");
		if(!features.isEmpty()) 
			hasSnp = true;
		return hasSnp;
	}
	
	/**
	 * Keeps only the selected Snp features whose multiple mutant bases flag is set.
	 */
	private List getSelectedSnpFeatures(int seqNo){
		List altFeatures = new ArrayList();
		List snpFeatures = getSelectedFeaturesOnSeqno(seqNo, "Snp");
		for(int i=0;i<snpFeatures.size();i++){
			SequenceData2 feature = (SequenceData2)snpFeatures.get(i);
			if(feature.isMultipleMutantBases()){
				altFeatures.add(feature);
			}
		}
		return altFeatures;
	}
	
	/* getSnpSelectionState
	 * Returns -1 if none of the selected SNPs has multiple mutant bases,
	 * 2 if all of them have, and 1 otherwise.
	 */
	public int getSnpSelectionState(int seqNo){
		// Both lists come from the same selected-Snp query, the second one filtered, so the second
		// is never longer than the first and equal sizes mean every selected Snp passed the
		// filter.
		List allSnpFeatures = getSelectedFeaturesOnSeqno(seqNo, "Snp");
		List altSnpFeatures = getSelectedSnpFeatures(seqNo);
		int state = -1;
		if(!altSnpFeatures.isEmpty()){
			if(altSnpFeatures.size() == allSnpFeatures.size())
				state = 2;
			else
				state = 1;		
		}		
		return state;
	}
	
	/*
	 * clears the mutant sequence status for a given sequence
	 */
	public void clearMutantStatus(int seqNo){
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_MULTIPLE_MUTANT_STATUS");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		// The value is substituted as the text false, in the same way other #STATUS# lookups in
		// this class substitute TRUE.
		lookUp.put("#STATUS#", "false");
		lookUp.put("#SEQNO#", seqNo+"");
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	

	/*
	 * This method returns if a given sequence has any selected mutations other than snp
	 */
	public boolean hasSelectedOtherMutation(int seqNo){
		boolean retBool = false;
		ResultSet rs = null;
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
			
			String mutationTypes = " ";			
			
			// Appends each type in quotes after a leading space with a comma after each; the
			// substring below drops the final comma, leaving 'MNP','DIP','Mixed' after the space.
			for(int i=0;i<otherMutationTypes.length;i++){
				mutationTypes = mutationTypes + "'"+otherMutationTypes[i]+"',";
			}
			
			mutationTypes = mutationTypes.substring(0, mutationTypes.length() - 1);
			
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", seqNo+"");
			lookUp.put("#STATUS#", "TRUE");
			lookUp.put("#MUTATIONTYPE#", mutationTypes);
		
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			rs = PAppDataBase.getDatabase().executeQuery(strSql);
			// Only whether a first row exists matters; its columns are not read.
			if(rs.next())
				retBool = true;
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return retBool;
	}
	
	/**
	 * True unless getSelectedMutations returns an empty list, which also happens when its query
	 * fails.
	 */
	public boolean hasSelectedMutation(int seqNo){
		boolean retBool = true;
		List selectedMutations = getSelectedMutations(seqNo);
		if(selectedMutations.isEmpty())
			retBool = false;		
		return retBool;
	}
	
	/**
	 * Selected rows of any of the four mutation types, mapped by column name through map 0; unlike
	 * toFeature it reads the multiple mutant bases flag, does not read the status, and takes the
	 * sequence number from the argument.
	 */
	public List getSelectedMutations(int seqNo){
		List mutationList = new ArrayList();
		ResultSet rs = null;
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
			
			String mutationTypes = " ";			
			
			// With all four types the substituted list is 'Snp','MNP','DIP','Mixed' after the
			// leading space.
			for(int i=0;i<allMutationTypes.length;i++){
				mutationTypes = mutationTypes + "'"+allMutationTypes[i]+"',";
			}
			
			mutationTypes = mutationTypes.substring(0, mutationTypes.length() - 1);
			
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", seqNo+"");
			lookUp.put("#STATUS#", "TRUE");
			lookUp.put("#MUTATIONTYPE#", mutationTypes);
		
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			rs = PAppDataBase.getDatabase().executeQuery(strSql);
			HashMap indexMap = getColNamesMap(0);
			
			while(rs.next()){
				SequenceData2 mutation = new SequenceData2();
				mutation.setSeqNo(seqNo);
				mutation.setFeatureNo(rs.getInt(getColumnName(indexMap, "FEATURENO")));
				mutation.setFeatureName(rs.getString(getColumnName(indexMap, "FEATURENAME")));
				mutation.setStartPos(rs.getInt(getColumnName(indexMap, "STARTPOS")));
				mutation.setEndPos(rs.getInt(getColumnName(indexMap, "ENDPOS")));
				mutation.setBases(rs.getString(getColumnName(indexMap, "BASES")));
				mutation.setWildBases(rs.getString(getColumnName(indexMap, "WILDBASES")));
				mutation.setLocationDesc(rs.getString(getColumnName(indexMap, "LOCATIONDESC")));
				mutation.setFeatureType(rs.getString(getColumnName(indexMap, "FEATURETYPE")));
				mutation.setMultipleMutantBases(rs.getBoolean(getColumnName(indexMap, "ISMULTIPLEMUTANTBASES")));
				mutationList.add(mutation);
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		return mutationList;
	}
	
	/**
	 * Same as getSelectedMutations restricted to MNP, DIP and Mixed; wild bases are not read here.
	 */
	public List getSelectedOtherMutations(int seqNo){
		List otherMutationList = new ArrayList();
		ResultSet rs = null;
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
			
			String mutationTypes = " ";			
			
			for(int i=0;i<this.otherMutationTypes.length;i++){
				mutationTypes = mutationTypes + "'"+this.otherMutationTypes[i]+"',";
			}
			
			mutationTypes = mutationTypes.substring(0, mutationTypes.length() - 1);
			
			
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", seqNo+"");
			lookUp.put("#STATUS#", "TRUE");
			lookUp.put("#MUTATIONTYPE#", mutationTypes);
		
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			rs = PAppDataBase.getDatabase().executeQuery(strSql);
			HashMap indexMap = getColNamesMap(0);
			
			while(rs.next()){
				SequenceData2 mutation = new SequenceData2();
				mutation.setSeqNo(seqNo);
				mutation.setFeatureNo(rs.getInt(getColumnName(indexMap, "FEATURENO")));
				mutation.setFeatureName(rs.getString(getColumnName(indexMap, "FEATURENAME")));
				mutation.setBases(rs.getString(getColumnName(indexMap, "BASES")));
				mutation.setStartPos(rs.getInt(getColumnName(indexMap, "STARTPOS")));
				mutation.setEndPos(rs.getInt(getColumnName(indexMap, "ENDPOS")));
				mutation.setLocationDesc(rs.getString(getColumnName(indexMap, "LOCATIONDESC")));
				mutation.setFeatureType(rs.getString(getColumnName(indexMap, "FEATURETYPE")));
				mutation.setMultipleMutantBases(rs.getBoolean(getColumnName(indexMap, "ISMULTIPLEMUTANTBASES")));
				otherMutationList.add(mutation);
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		return otherMutationList;
	}
	
	/**
	 * Each requested type is escaped and quoted before joining; e.g. Snp and MNP become
	 * 'Snp','MNP' once the trailing comma is dropped.
	 */
	public List getFeaturesOfTypes(int seqNo, String[] featureTypes){
		List featureList = new ArrayList();
		try
		{
			String strSql = "";
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURE_ON_SEQNO_TYPE_QRY");	
			String tmpFeatureType = " ";
			for(int i=0;i<featureTypes.length;i++){
				tmpFeatureType = tmpFeatureType + "'"+escapeQuotes(featureTypes[i])+"',";
			}
			
			tmpFeatureType = tmpFeatureType.substring(0, tmpFeatureType.length() - 1);
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", seqNo+"");
			lookUp.put("#FEATURETYPE#", tmpFeatureType);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);				
			
			while(rs.next()){
				SequenceData2 feature = new SequenceData2();
				int index = 1;
				feature.setSeqNo(rs.getInt(index++));
				feature.setFeatureNo(rs.getInt(index++));
				feature.setFeatureType(rs.getString(index++));
				feature.setFeatureName(rs.getString(index++));
				feature.setLocationDesc(rs.getString(index++));	
				feature.setStartPos(rs.getInt(index++));
				feature.setEndPos(rs.getInt(index++));
				feature.setBases(rs.getString(index++));
				// Wild bases are read from fixed position 12, the twelfth ADD_PROPS_QRY parameter,
				// so the template must select at least twelve columns in insert order.
				feature.setWildBases(rs.getString(12));
				featureList.add(feature);
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return featureList;
	}
	
	/**
	 * Returns the open result set for the sequence's rows whose type is in the given list; the
	 * types are escaped and quoted as in getFeaturesOfTypes.
	 */
	public ResultSet getMutantsOfTypes(int pSeqNo, String[] mutationTypes){
		String strSql ="";
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY");
			
			String tmpMutationTypes = " ";			
			
			for(int i=0;i<mutationTypes.length;i++){
				tmpMutationTypes = tmpMutationTypes + "'"+escapeQuotes(mutationTypes[i])+"',";
			}
			
			tmpMutationTypes = tmpMutationTypes.substring(0, tmpMutationTypes.length() - 1);
			
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", pSeqNo+"");
			lookUp.put("#MUTATIONTYPE#", tmpMutationTypes);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		}
		catch(Exception e){
			e.printStackTrace();
		}
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
		return rs;
	}
	
	/**
	 * Same template as getMutantsOfTypes with the fixed MNP, DIP and Mixed list; returns null when
	 * building or running the query throws.
	 */
	public ResultSet getMutantsOnSeqno(int pSeqNo){
		String strSql ="";
		ResultSet rs = null;
		try
		{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY");
			
			String tmpMutationTypes = " ";			
			
			for(int i=0;i<otherMutationTypes.length;i++){
				tmpMutationTypes = tmpMutationTypes + "'"+otherMutationTypes[i]+"',";
			}
			
			tmpMutationTypes = tmpMutationTypes.substring(0, tmpMutationTypes.length() - 1);
			
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", pSeqNo+"");
			lookUp.put("#MUTATIONTYPE#", tmpMutationTypes);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			return PAppDataBase.getDatabase().executeQuery(strSql);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return rs;
	}
	
	/**
	 * Builds one table row per MNP, DIP or Mixed mutation: selected flag, stored type, name, then
	 * start, sequence number and feature number as strings. Each row is mapped with toFeature
	 * after next() has positioned the result set.
	 */
	public Vector getMutationRows(int seqNo){
		Vector retRows = new Vector();
		
		ResultSet rs = getMutantsOnSeqno(seqNo);
		
		try{
			while(rs.next()){
				SequenceData2 feature = toFeature(rs);
				Vector row = new Vector();
				row.add(new Boolean(feature.isSelected()));
				row.add(feature.getFeatureType());
				row.add(feature.getFeatureName());
				row.add((new Integer(feature.getStartPos())).toString());
				row.add((new Integer(feature.getSeqNo())).toString());
				row.add((new Integer(feature.getFeatureNo())).toString());
				
				retRows.add(row);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return retRows;
	}
	
	public Vector getFirstMutationRow(int seqNo, String[] types){
		Vector retRows = new Vector();
		
		SequenceData2 mutation = toFeature(getMutantsOfTypes(seqNo, types));
		
		Vector row = new Vector();
		row.add(new Boolean(mutation.isSelected()));
		row.add(mutation.getFeatureType());
		row.add(mutation.getFeatureName());
		row.add((new Integer(mutation.getStartPos())).toString());
		row.add((new Integer(mutation.getSeqNo())).toString());
		row.add((new Integer(mutation.getFeatureNo())).toString());		
		
		return retRows;
	}
	
	
	/**
	 * Reads the same eight positional columns as getFeaturesOnSeqno, over MNP, DIP and Mixed rows
	 * only; addFeatures takes the first entry of this list.
	 */
	public List getMutations(int pSeqNo){
		List features = new ArrayList();
		ResultSet rs = getMutantsOnSeqno(pSeqNo);
		try{
			while(rs.next()){
				SequenceData2 feature = new SequenceData2();
				int index = 1;				
				feature.setSeqNo(rs.getInt(index++));
				feature.setFeatureNo(rs.getInt(index++));
				feature.setFeatureType(rs.getString(index++));
				feature.setFeatureName(rs.getString(index++));
				feature.setLocationDesc(rs.getString(index++));
				feature.setStartPos(rs.getInt(index++));
				feature.setEndPos(rs.getInt(index++));
				feature.setBases(rs.getString(index++));
				features.add(feature);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}		
		return features;
	}
	
	/**
	 * Positional reading of getMutantsOfTypes; status and wild bases are not read.
	 */
	public List getMutationsOfTypes(int pSeqNo, String[] mutations){
		List features = new ArrayList();
		ResultSet rs = getMutantsOfTypes(pSeqNo, mutations);
		try{
			while(rs.next()){
				SequenceData2 feature = new SequenceData2();
				int index = 1;				
				feature.setSeqNo(rs.getInt(index++));
				feature.setFeatureNo(rs.getInt(index++));
				feature.setFeatureType(rs.getString(index++));
				feature.setFeatureName(rs.getString(index++));
				feature.setLocationDesc(rs.getString(index++));
				feature.setStartPos(rs.getInt(index++));
				feature.setEndPos(rs.getInt(index++));
				feature.setBases(rs.getString(index++));
				features.add(feature);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}		
		return features;
	}
	
	/**
	 * Sets one feature's status: a Snp is selected only while no MNP, DIP or Mixed row of the
	 * sequence is selected, and any other type is deselected.
	 */
	public void refreshFeatureStatus(int pSeqNo, int pFeature, int usage){			
		try{
			SequenceData2 feature = getFeature(pSeqNo, pFeature);
			// The stored type is trimmed before comparing, so surrounding spaces in the column do
			// not change the outcome.
			if(feature.getFeatureType().trim().equals("Snp")){
				boolean anyMutationSelected = hasSelectedOtherMutation(pSeqNo);
				if(!anyMutationSelected){										
					updateFeatureStatus(pSeqNo, pFeature, true);
				}
				else{
					updateFeatureStatus(pSeqNo, pFeature, false);
				}				
				
			}
			else{
				updateFeatureStatus(pSeqNo, pFeature, false);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}			
	}
	
	/*
	 * Sets the status of a feature in FEATUREINFO to true.
	 */
	public void setFeatureStatusTrue(int seqNo, int featureNo){
		try{
			String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FEATUREINFO_STATUS_QRY");	
			PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(strSql);

			// Same statement as updateFeatureStatus with the status fixed to true.
			prepStmt.setBoolean(1, true);
			prepStmt.setInt(2, seqNo);
			prepStmt.setInt(3, featureNo);

			prepStmt.executeUpdate();
		}
		catch(SQLException sqlEx){
			sqlEx.printStackTrace();
		}
	}
	
	/**
	 * Clears the selection rows of the whole sequence with a single template.
	 */
	public void deleteAllSelection(int pSeqNo){
		String strSql = "";
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_SELECTION_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * Binds status, sequence and feature number in that order to UPDATE_FEATUREINFO_STATUS_QRY;
	 * only SQL exceptions are caught.
	 */
	public void updateFeatureStatus(int seqNo, int featureNo, boolean status){
				
		try{
			String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FEATUREINFO_STATUS_QRY");	
			PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(strSql);

			prepStmt.setBoolean(1, status);
			prepStmt.setInt(2, seqNo);
			prepStmt.setInt(3, featureNo);

			prepStmt.executeUpdate();
		}
		catch(SQLException sqlEx){
			sqlEx.printStackTrace();
		}
	}	
	
	/**
	 * Sets the status of every Snp row of the sequence; the type is bound as a parameter, so no
	 * quoting is done here.
	 */
	public void updateAllSnpStatus(int seqNo, boolean status){
		try{
			
			String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ALL_SNPINFO_STATUS_QRY");	
			PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(strSql);

			prepStmt.setBoolean(1, status);
			prepStmt.setInt(2, seqNo);
			prepStmt.setString(3, "Snp");

			prepStmt.executeUpdate();
		}
		catch(SQLException sqlEx){
			sqlEx.printStackTrace();
		}
	}
	
	/**
	 * Sets the status of every MNP, DIP and Mixed row; the boolean becomes the text true or false
	 * in the SQL, and the type list is built as in hasSelectedOtherMutation.
	 */
	public void updateAllOtherMutationStatus(int seqNo, boolean status){
		String strSql = "";
		
		String mutationTypes = " ";			
		
		for(int i=0;i<this.otherMutationTypes.length;i++){
			mutationTypes = mutationTypes + "'"+otherMutationTypes[i]+"',";
		}
		
		mutationTypes = mutationTypes.substring(0, mutationTypes.length() - 1);
		
		strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ALL_OTHER_MUTATION_STATUS_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#STATUS#", status + "");
		lookUp.put("#SEQNO#", seqNo+"");
		lookUp.put("#MUTATIONTYPE#", mutationTypes);
		
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
	}
	
	/**
	 * Usage 6 deletes the feature's selection whatever its mode; any other usage value deletes
	 * only the selection in that mode.
	 */
	public void deleteSelection(int pSeqNo, int pFeatureNo, int usage){
		String strSql = "";
		
		HashMap<String, String> lookUp = new HashMap<String, String>();
		
		if(usage == 6){
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_SELECTION_QRY");	
			
			lookUp.put("#SEQNO#", pSeqNo+"");
			lookUp.put("#FEATURENO#", pFeatureNo+"");
		}
		else{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_SELECTION_QRY");
			
			lookUp.put("#SEQNO#", pSeqNo+"");
			lookUp.put("#FEATURENO#", pFeatureNo +"");
			lookUp.put("#MODE#", usage+"");
		}
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		PAppDataBase.getDatabase().execute(strSql);
		
	}
	
	
	/**
	 * Returns null, not a blank object, when no selected row exists, so callers must check for it.
	 * Only the first row is read, so which feature is returned depends on the ordering in
	 * GET_LAST_SELECTED_FEATURE_QRY; the feature type is not set.
	 */
	public SequenceData2 getLastSelectedFeature(int pSeqNo){
		HashMap<String, String> lookUp = new HashMap<String, String>();						
		HashMap indexMap = getColNamesMap(0);
		
		String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_LAST_SELECTED_FEATURE_QRY");
		
		lookUp.put("#SEQNO#", pSeqNo+"");
		lookUp.put("#STATUS#", "TRUE");
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		// The query runs outside the try, so only reading the row is guarded.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);		
		SequenceData2 feature = null;
		
		try{
			if((rs != null) && rs.next()){
				feature = new SequenceData2();
				feature.setSeqNo(pSeqNo);
				feature.setFeatureNo(rs.getInt(getColumnName(indexMap, "FEATURENO")));
				feature.setFeatureName(rs.getString(getColumnName(indexMap, "FEATURENAME")));
				feature.setBases(rs.getString(getColumnName(indexMap, "BASES")));
				feature.setStartPos(rs.getInt(getColumnName(indexMap, "STARTPOS")));
				feature.setEndPos(rs.getInt(getColumnName(indexMap, "ENDPOS")));
				feature.setLocationDesc(rs.getString(getColumnName(indexMap, "LOCATIONDESC")));
				feature.setSelected(rs.getBoolean(getColumnName(indexMap, "STATUS")));
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return feature;
	}
	
	/**
	 * Same six-cell row layout as getMutationRows, for Snp rows, but the second cell holds the
	 * localized label instead of the stored type.
	 */
	public Vector getSnpRows(int pSeqNo){

		Vector retVec = new Vector();
		
		FeatureRecord synRec = new FeatureRecord();		
		
		String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNP_PROPS_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#FEATURETYPE#", "Snp");
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);			
			
			while(rs.next()){
				SequenceData2 feature = toFeature(rs);
				Vector tmpVec = new Vector();
				tmpVec.add(new Boolean(feature.isSelected()));
				tmpVec.add(getMutationTypeLabel(feature.getFeatureType()));
				tmpVec.add(feature.getFeatureName());
				tmpVec.add((new Integer(feature.getStartPos())).toString());
				tmpVec.add((new Integer(feature.getSeqNo())).toString());
				tmpVec.add((new Integer(feature.getFeatureNo())).toString());
				retVec.add(tmpVec);
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return retVec;
	}
	
	/*
	 * Returns the bases, position and feature number of the SNP rows of a feature,
	 * skipping rows whose end position is Integer.MAX_VALUE.
	 */
	public Vector getSnpFeatureRows(int pSeqNo, int pFeatureNo){

		Vector retVec = new Vector();
		
		FeatureRecord synRec = new FeatureRecord();				
		String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNP_FEATURENO_PROPS_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#FEATURETYPE#", "Snp");
		lookUp.put("#FEATURENO#", ""+pFeatureNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);			
			
			int index = 0;
			while(rs.next()){
				index++;
				// Column names come from the int-keyed getColumnName overload with map 0; each
				// kept row holds bases, end position and feature number as strings.
				String dbColumnName = getColumnName(0, "ENDPOS");
				if(rs.getInt(dbColumnName) != Integer.MAX_VALUE){
					Vector tmpVec = new Vector();
					tmpVec.add(rs.getString(getColumnName(0, "BASES")));
					tmpVec.add((new Integer(rs.getInt(dbColumnName))).toString());
					tmpVec.add((new Integer(rs.getInt(getColumnName(0, "FEATURENO")))).toString());
					retVec.add(tmpVec);
				}				
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return retVec;
	}
	
	/**
	 * Reads FEATURENO by its literal column name rather than through a column map; the type is
	 * passed already quoted.
	 */
	public List getAllSnpFeatureNos(int seqNo){
		List retList = new ArrayList();
		int featureNo = -1;
		String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_SNP_FEATURENO_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+seqNo);		
		lookUp.put("#FEATURETYPE#", "'Snp'");
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
			while(rs.next()){
				featureNo = rs.getInt("FEATURENO");
				retList.add(new Integer(featureNo));
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}		
		return retList;
	}
	
	/**
	 * Builds a FeatureRecord from the first feature used in the given mode, or returns a blank
	 * record when there is none. The end position is filled from the start position, as in
	 * getFeatureInfo and getSnpInfos.
	 */
	public FeatureRecord getSnpInfo(int pSeqNo, int mode){
		FeatureRecord synRec = new FeatureRecord();
		
		List features = getUsageByMode(pSeqNo, mode);		
		
		if(!features.isEmpty()){
			synRec = new FeatureRecord();
			SequenceData2 feature = (SequenceData2)features.get(0);
			synRec.setSeqNo(feature.getSeqNo());
			synRec.setFeatureNo(feature.getFeatureNo());
			synRec.setStartPos(feature.getStartPos());
			synRec.setEndPos(feature.getStartPos());
			synRec.setOffset(feature.getOffset());
		}
		
		return synRec;
	}
	
	/**
	 * Uses the first selected mutation of any of the four types, converted by the FeatureRecord
	 * constructor that takes a SequenceData2; with none, a blank record is returned.
	 */
	public FeatureRecord getFirstSnpInfo(int pSeqNo){
		FeatureRecord synRec = new FeatureRecord();		
		
		List selectedMutations = getSelectedMutations(pSeqNo);
		
		if(!selectedMutations.isEmpty()){
			new FeatureRecord();			
			SequenceData2 snp = (SequenceData2)selectedMutations.get(0);
			synRec = new FeatureRecord(snp);
		}		
		
		return synRec;
	}
	
	/**
	 * Copies one feature into a FeatureRecord; since getFeature returns a blank object for a
	 * missing row, the record then carries that blank object's values.
	 */
	public FeatureRecord getFeatureInfo(int pSeqNo, int featureNum){
		FeatureRecord synRec = new FeatureRecord();
		SequenceData2 feature = getFeature(pSeqNo, featureNum);
		synRec.setSeqNo(feature.getSeqNo());
		synRec.setFeatureNo(feature.getFeatureNo());
		synRec.setStartPos(feature.getStartPos());
		synRec.setEndPos(feature.getStartPos());
		synRec.setOffset(feature.getOffset());
		synRec.setWildBases(feature.getWildBases());
		synRec.setFeatureType(feature.getFeatureType());
		return synRec;
	}
	
	/**
	 * One FeatureRecord per selected Snp, in the order the query returns them.
	 */
	public List getSnpInfos(int pSeqNo){
		FeatureRecord synRec = new FeatureRecord();
		List retVec = new ArrayList();
		List features = getSelectedFeaturesOnSeqno(pSeqNo, "Snp");
		for(int i=0;i<features.size();i++){
			synRec = new FeatureRecord();
			SequenceData2 feature = (SequenceData2)features.get(i);
			synRec.setSeqNo(feature.getSeqNo());
			synRec.setFeatureNo(feature.getFeatureNo());
			synRec.setStartPos(feature.getStartPos());
			synRec.setEndPos(feature.getStartPos());
			synRec.setOffset(feature.getOffset());
			retVec.add(synRec);
		}
		return retVec;
	}
	
	/**
	 * Replaces usages with the features that have usage rows for this sequence and feature;
	 * getUsages reads that list afterwards, so a load must run first.
	 */
	public boolean loadUsageOnFeature(int pSeqNo, int pFeature){
		String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_FEATURENO_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#FEATURENO#", ""+pFeature);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		usages = new ArrayList();
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
			if(rs != null){
				
				List featureNos = new ArrayList();
				HashMap indexMap = getColNamesMap(1);
				boolean useCheck = false;
				while(rs.next()){
					featureNos.add(new Integer(rs.getInt(getColumnName(indexMap, "FEATURENO"))));			
					useCheck = true;
				}
				for(int i = 0;i<featureNos.size();i++){
					SequenceData2 feature = getFeature(pSeqNo, ((Integer)featureNos.get(i)).intValue());
					usages.add(feature);
				}
				// True once at least one usage row was read; a null result set or an exception
				// leads to false.
				return useCheck;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Same as loadUsageOnFeature, keyed by sequence and mode through
	 * GET_USAGE_ON_SEQNO_ON_MODE_QRY.
	 */
	public boolean loadUsageOnMode(int pSeqNo, int pMode, int featureNo){
		String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_MODE_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		lookUp.put("#MODE#", ""+pMode);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		usages = new ArrayList();
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
			if(rs != null){
				
				List featureNos = new ArrayList();
				HashMap indexMap = getColNamesMap(1);
				boolean useCheck = false;
				while(rs.next()){
					featureNos.add(new Integer(rs.getInt(getColumnName(indexMap, "FEATURENO"))));			
					useCheck = true;
				}
				for(int i = 0;i<featureNos.size();i++){
					SequenceData2 feature = getFeature(pSeqNo, ((Integer)featureNos.get(i)).intValue());
					usages.add(feature);
				}
				return useCheck;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Loads every usage of the sequence into usages; a feature with several usage rows appears
	 * once per row.
	 */
	public boolean loadUsage(int pSeqNo){
		String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+pSeqNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
		usages = new ArrayList();
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
			if(rs != null){
				
				List featureNos = new ArrayList();
				HashMap indexMap = getColNamesMap(1);
				boolean useCheck = false;
				while(rs.next()){
					featureNos.add(new Integer(rs.getInt(getColumnName(indexMap, "FEATURENO"))));			
					useCheck = true;
				}
				for(int i = 0;i<featureNos.size();i++){
					SequenceData2 feature = getFeature(pSeqNo, ((Integer)featureNos.get(i)).intValue());
					usages.add(feature);
				}
				return useCheck;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns the list itself from the last load call, or null if none has run.
	 */
	public List getUsages(){
		return usages;
	}
	
	/*
	 * Adds a usage in the given mode for every selected mutation of the sequence.
	 */
	public void updateMutationStatus(int seqNo, int mode){
				
		List mutations = getSelectedMutations(seqNo);
		for(int i=0;i<mutations.size();i++){
			SequenceData2 mutation = (SequenceData2)mutations.get(i);
			// Each call records set and multiset as -1 through addUsage, which deletes a row with
			// the same values before inserting.
			addUsage(seqNo, mutation.getFeatureNo(), mode);
		}
	}	
	
	
	
	/**
	 * Writes the sequence's SNPSTATUS column through the sequence module rather than this module's
	 * queries; addFeatures passes either Selected or an empty string.
	 */
	public void setSnpStatus(int seqNo, String pStatus){
		String key = PApplication.itsSeqModule.columnName(0, "SNPSTATUS");
		
		
		PApplication.itsSeqModule.updateColumn(seqNo, key, pStatus);
		
	}
	
	/**
	 * Reads SNPSTATUS back; returns an empty string when no row matches or a SQL exception occurs.
	 */
	public String getSnpStatus(int pSeqNo){
		String retSnpStatus = "";
		try{
			String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNPSTATUS_QRY");	
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", ""+pSeqNo);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);						
			if(rs.next()){
				retSnpStatus = rs.getString("SNPSTATUS");
			}
		}
		catch(SQLException e){
			e.printStackTrace();
		}
		
		return retSnpStatus;
	}
	
	/**
	 * Formats accession, feature bases and start position; e.g. accession AB1, bases G and start
	 * 57 give AB1 [G: 57]. When no row matches, the plain accession number of the sequence is
	 * returned.
	 */
	public String getFormattedAccNo(int seqNo, int featureNo){
		String retVal = "";
		
		String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FORMATTED_ACCNO_ON_SEQNO_FEATURENO_QRY");	
		HashMap<String, String> lookUp = new HashMap<String, String>();
		lookUp.put("#SEQNO#", ""+seqNo);
		lookUp.put("#FEATURENO#", ""+featureNo);
		strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );		
		try{
			
			//get the result here
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
			if(rs.next()){								
				retVal = rs.getString("ACCNNO") + " ["+rs.getString("FEATURE_BASES") + ": " + rs.getInt("STARTPOS")+"]";
			}
			else{
				//fall back to the accession number of the sequence
				retVal = DataManager.getSequenceDb().getAccessionNo(seqNo);
			}
			
			rs = null;			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return retVal;
	}
	
	/**
	 * True as soon as one sequence in the list has more than one selected Snp, and the loop stops
	 * there; an empty list gives false. Elements must be SeqInfo objects.
	 */
	public boolean hasMultiMutation(List bulkSeqs){
		boolean hasMultiMutation = false;
		
		SeqInfo tmpSeqInfo = null;
		SequenceData2 tmpFeature = null;
		
		for(Iterator iterator = bulkSeqs.iterator();iterator.hasNext();){
			tmpSeqInfo = (SeqInfo)iterator.next();
			List mutations = getSelectedSingleMutations(tmpSeqInfo.getSeqNo());
			if(mutations.size() > 1){
				hasMultiMutation = true;
				break;
			}
		}
		
		return hasMultiMutation;
	}
	
	/**
	 * Rebinds one prepared statement for each record and runs it, using each record's own sequence
	 * and feature numbers. The catch is outside the loop, so the first failure ends the remaining
	 * updates.
	 */
	public void updateWildBases(int seqno, List featureRecords){
		
		FeatureRecord tmpFeatureRec = null;
		
		String updateStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FEATUREINFO_FOR_WILDBASES_QRY");
		
		try{
			PreparedStatement updateStmt = PAppDataBase.getDatabase().getPreparedStatement(updateStr);
			for(int setNo=0;setNo < featureRecords.size();setNo++){
				tmpFeatureRec = (FeatureRecord)featureRecords.get(setNo);
				
				// Order: wild bases, bases, sequence, feature, matching
				// UPDATE_FEATUREINFO_FOR_WILDBASES_QRY.
				updateStmt.setString(1, tmpFeatureRec.getWildBases());
				updateStmt.setString(2, tmpFeatureRec.getBases());
				updateStmt.setInt(3, tmpFeatureRec.getSeqNo());
				updateStmt.setInt(4, tmpFeatureRec.getFeatureNo());
				
				updateStmt.executeUpdate();
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	

	
	
	/**
	 * Maps a stored type to its menu label: Snp matches in any letter case, MNP, DIP and Mixed
	 * only exactly, and any other value gives an empty string.
	 */
	public String getMutationTypeLabel(String dbString){
		String retVal = "";
		
		if(dbString.toLowerCase().equals(new String("Snp").toLowerCase()))
			retVal = MenuBundle.getValue("SNP_MUT");
		else if(dbString.equals("MNP"))
			retVal = MenuBundle.getValue("MNP_MUT");
		else if(dbString.equals("DIP"))
			retVal = MenuBundle.getValue("DIP_MUT");
		else if(dbString.equals("Mixed"))
			retVal = MenuBundle.getValue("MIX_MUT");
		
		return retVal;
	}

	/**
	 * Selected Snp rows only, read the same way as getSelectedMutations; hasMultiMutation counts
	 * them per sequence.
	 */
	private List getSelectedSingleMutations(int seqNo){		
		List mutationList = new ArrayList();
		ResultSet rs = null;
		String strSql = "";
		
		try{
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_SINGLE_MUTATIONS_RS_ON_SEQNO_QRY");
			
			String mutationType = "'Snp'";
			
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", seqNo+"");
			lookUp.put("#STATUS#", "TRUE");
			lookUp.put("#MUTATIONTYPE#", mutationType);
		
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			rs = PAppDataBase.getDatabase().executeQuery(strSql);
			HashMap indexMap = getColNamesMap(0);
			
			while(rs.next()){
				SequenceData2 mutation = new SequenceData2();
				mutation.setSeqNo(seqNo);
				mutation.setFeatureNo(rs.getInt(getColumnName(indexMap, "FEATURENO")));
				mutation.setFeatureName(rs.getString(getColumnName(indexMap, "FEATURENAME")));
				mutation.setBases(rs.getString(getColumnName(indexMap, "BASES")));
				mutation.setStartPos(rs.getInt(getColumnName(indexMap, "STARTPOS")));
				mutation.setEndPos(rs.getInt(getColumnName(indexMap, "ENDPOS")));
				mutation.setLocationDesc(rs.getString(getColumnName(indexMap, "LOCATIONDESC")));
				mutation.setFeatureType(rs.getString(getColumnName(indexMap, "FEATURETYPE")));
				mutation.setMultipleMutantBases(rs.getBoolean(getColumnName(indexMap, "ISMULTIPLEMUTANTBASES")));
				mutationList.add(mutation);
			}			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return mutationList;
	}
	
	/**
	 * Maps each sequence number, as the Integer object from the list, to its selected mutations; a
	 * number listed twice ends up as one entry.
	 */
	public Map groupByMutation(List seqNos){
		Map withFeatureMap = new HashMap();
		
		
		for(int i=0;i<seqNos.size();i++){
			List features = getMutationList(((Integer)seqNos.get(i)).intValue());
			withFeatureMap.put(seqNos.get(i), features);	
		}
		
		return withFeatureMap;
	}
	
	/**
	 * Sorts sequences by the type of their first selected mutation only, under the keys
	 * SNP_MUTATION, OTHER_MUTATION and NO_MUTATION. Example: a list starting with an MNP row goes
	 * to OTHER_MUTATION even if a Snp follows. Order within each list follows the HashMap's key
	 * order, not the input order.
	 */
	public Map classifyMutations(List seqNos){
		Map mutationClasses = groupByMutation(seqNos);
		
		Map typeSeqMap = new HashMap();
		
		List snpSeqList = new ArrayList();
		List otherSeqList = new ArrayList();
		List nonMutSeqList = new ArrayList();
		
		Set keyset = mutationClasses.keySet();
		Iterator keysetIterator = keyset.iterator();
		
		List tmpFeatures = null;
		Object tmpSeqNo = null;
		
		
		while(keysetIterator.hasNext()){
			tmpSeqNo = keysetIterator.next();
			tmpFeatures = (List)mutationClasses.get(tmpSeqNo);
			
			if(!tmpFeatures.isEmpty()){
				String tmpMutationType = ((SequenceData2)tmpFeatures.get(0)).getFeatureType();
				if(tmpMutationType.equals("Snp"))
					snpSeqList.add(tmpSeqNo);
				else if(tmpMutationType.equals("MNP") ||
						tmpMutationType.equals("DIP") ||
						tmpMutationType.equals("Mixed"))
					otherSeqList.add(tmpSeqNo);
			}
			else{
				nonMutSeqList.add(tmpSeqNo);
			}
		}
		
		typeSeqMap.put("SNP_MUTATION", snpSeqList);
		typeSeqMap.put("OTHER_MUTATION", otherSeqList);
		typeSeqMap.put("NO_MUTATION", nonMutSeqList);
		
		return typeSeqMap;
		
	}
	
	/**
	 * True when no sequence lands in OTHER_MUTATION; an empty input gives true.
	 */
	public boolean hasNoOtherMutation(List seqNos){
		boolean retVal = true;
		Map classifiedMutations = classifyMutations(seqNos);
		List otherMutationSeqNos = (List)classifiedMutations.get("OTHER_MUTATION");
		if(!otherMutationSeqNos.isEmpty())
			retVal = false;
		
		return retVal;
	}
	
	
	/**
	 * Feature numbers used by the sequence in the given multiset, read from the first result
	 * column.
	 */
	public List getFeatureNosByMset(int seqNo, int msetNo){
		List featureList = new ArrayList();
		try
		{
			String strSql = "";
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_ON_SEQNO_MSETNO_USEDFOR_QRY");	
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#MSETNO#", ""+msetNo);
			lookUp.put("#SEQNO#", ""+seqNo);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);			
			while(rs.next()){ 				
				int featureNo = rs.getInt(1);
				featureList.add(new Integer(featureNo));
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return featureList;
	}
	
	/* getFeatureNosByUsed
	 * params:
	 * seqNo - The sequence number
	 * usedFor - The usage 
	 * Returns the feature numbers of the sequence used for the given purpose
	 * in the given set and multiset.
	 */
	public List getFeatureNosByUsed(int seqNo, int msetNo, int setNo, int usedFor){
		List featureList = new ArrayList();
		try
		{
			String strSql = "";
			strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_ON_SEQNO_USEDFOR_QRY");	
			HashMap<String, String> lookUp = new HashMap<String, String>();
			// Same template as getFeatureNosByUsage, with the real set and multiset numbers in
			// place of -1.
			lookUp.put("#SETNO#", ""+setNo);
			lookUp.put("#MSETNO#", ""+msetNo);
			lookUp.put("#SEQNO#", ""+seqNo);
			lookUp.put("#USEDFOR#", ""+usedFor);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);			
			while(rs.next()){ 				
				int featureNo = rs.getInt(1);
				featureList.add(new Integer(featureNo));
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return featureList;
	}
	
	/*
	 * get the used feature numbers without those that have a primer error (usage 1)
	 * or a probe error (usage 2) set on them
	 */
	public List getFeatureNosFiltered(int seqNo, int msetNo, int setNo, int usedFor){
		List filteredFeatureNos = new ArrayList();
		
		try{
			// The cast holds because getFeatureNosByUsed returns an ArrayList; removeAll compares
			// Integer values, so used 1, 2, 3 minus errors 2 leaves 1 and 3. Other usedFor values
			// return the list unfiltered.
			filteredFeatureNos = (ArrayList)getFeatureNosByUsed(seqNo, msetNo, setNo, usedFor);
			if(usedFor == 1){
				filteredFeatureNos.removeAll(getErrorPrimerFeatureNos(seqNo));
			}
			else if(usedFor == 2){
				filteredFeatureNos.removeAll(getErrorProbeFeatureNos(seqNo));
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return filteredFeatureNos;
	}
	
	/*
	 * get the existing usage after removing the features which have an error set on them
	 */
	public List getFeatureNosMinusErrors(int seqNo, int msetNo, int setNo, int usedFor){
		List filteredFeatureNos = new ArrayList();
		
		try{
			filteredFeatureNos = (ArrayList)getFeatureNosByUsed(seqNo, msetNo, setNo, usedFor);
			// Removes every error feature of the sequence in this multiset and set, whatever the
			// usage.
			filteredFeatureNos.removeAll(getErrorFeatureNos(seqNo, msetNo, setNo));
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return filteredFeatureNos;
	}
	
	/* getErrorFeatureNos
	 * params: 
	 * seqno, msetno and setno
	 * returns the feature nos for members for which error has been set during multiplexing
	 */
	public List getErrorFeatureNos(int seqno, int msetno, int setno){
		List errorFeatureNos = new ArrayList();
		
		try{
			// Taken from the PPLEXMULTIPLEX query section rather than this module's section.
			String strSql = PAppDataBase.getQueryManager().getQuery("PPLEXMULTIPLEX", "GET_ERROR_FEATURE_NO");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", ""+seqno);
			lookUp.put("#MSETNO#", ""+msetno);
			lookUp.put("#SETNO#", ""+setno);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );	
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
			while(rs.next()){
				errorFeatureNos.add(new Integer(rs.getInt("FEATURENO")));
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return errorFeatureNos;
	}
	
	
	/**
	 * Feature numbers with a probe error, from the PPLEXPROBES section, keyed by sequence only.
	 */
	public List getErrorProbeFeatureNos(int seqno){
		List errorProbeFeatureNos = new ArrayList();
		
		try{
			String strSql = PAppDataBase.getQueryManager().getQuery("PPLEXPROBES", "GET_ERROR_FEATURE_NO");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", ""+seqno);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
			while(rs.next()){
				errorProbeFeatureNos.add(new Integer(rs.getInt("FEATURENO")));
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return errorProbeFeatureNos;
	}
	
	/*
	 * this method returns if a multiset has more than one feature usage
	 * for the sequence in the FEATUREUSEDINFO table
	 */
	public boolean hasTwoFeatureUsages(int msetno, int seqno){
		boolean hasTwoUsage = false;
		
		try{
			String strSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULTSET_FROM_FEATUREUSEDINFO_ONMSET_ONSEQ");
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", ""+seqno);
			lookUp.put("#MSETNO#", ""+msetno);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);
			// A second successful next() means at least two rows; zero or one row gives false.
			if(rs.next()){
				if(rs.next()){
					//further rows are present
					hasTwoUsage = true;
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return hasTwoUsage;
	}
	
	/*
	 * This method is used to return features which have error status set in EXPPRIMER table
	 */
	public List getErrorPrimerFeatureNos(int seqno){
		List errorFeatureNos = new ArrayList();
		
		// The mode is read from the sequence module at call time, so the result depends on its
		// current mode.
		int mode = PApplication.itsSeqModule.getMode();
		
		try{
			String strSql = "";
			strSql = PAppDataBase.getQueryManager().getQuery( "EXPPRIMER", "GET_ERR_FEATURE_NO_QRY");	
			HashMap<String, String> lookUp = new HashMap<String, String>();
			lookUp.put("#SEQNO#", ""+seqno);
			lookUp.put("#MODE#", ""+mode);
			strSql = PAppDataBase.getQueryManager().getQuery( strSql, lookUp );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strSql);			
			while(rs.next()){ 				
				int featureNo = rs.getInt("FEATURENO");
				errorFeatureNos.add(new Integer(featureNo));
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return errorFeatureNos;
	}
	
	/*
	 * doubles single quotes so the value can be placed inside an SQL string literal
	 */
	private static String escapeQuotes(String value) {
		// Null passes through unchanged; e.g. 5'UTR becomes 5''UTR.
		return value == null ? null : value.replace("'", "''");
	}
	
	/*
	 * rethrows a checked exception without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so the original throwable is thrown
		// unchanged; at the call site T is inferred as an unchecked type, which is why callers
		// need no throws clause.
		throw (T) thrown;
	}
}
