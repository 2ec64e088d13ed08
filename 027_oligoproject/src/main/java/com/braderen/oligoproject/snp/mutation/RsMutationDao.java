/*
 * Stores and reads mutation features (Snp, MNP, DIP, Mixed) for a sequence, together with usage
 * records that mark which feature a sequence uses, all through query texts fetched from the query
 * manager. Most reads take a named query, substitute #SEQNO#, #FEATURENO# or similar placeholders
 * into it, run it, and copy columns into Snp objects, mostly through the column-name map from
 * getColNamesMap(0). Writes use prepared statements with positional parameters or substituted SQL
 * text. New feature numbers come from getNextMutationNo, so inserts continue after the current
 * maximum for the sequence. loadUsedFeatures and hasUsages fill the shared usedFeatures list that
 * getUsedFeatures later returns.
 */
package com.braderen.oligoproject.snp.mutation;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MutationBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Data access for RSMUTATION feature rows and their usage records, keyed by seqNo and featureNo.
 * Every query text comes from the query manager under itsSectionName, and most failures are printed
 * and swallowed, so callers get empty or default values rather than exceptions.
 */
public class RsMutationDao extends AbstractDataModule {

	/**
	 * These indexes point into MUTATION_TYPES: 0 is "Snp" and 2 is "DIP".
	 */
	public static final int SNP_TYPE_INDEX = 0;
	public static final int DIP_TYPE_INDEX = 2;
	/**
	 * The entries are the exact type strings that getBundleValueForType compares against;
	 * MUTATION_TYPES_WITHOUT_SNP is the same array without its first entry.
	 */
	public static final String MUTATION_TYPES[] = { "Snp", "MNP", "DIP", "Mixed" };
	public static final String[] MUTATION_TYPES_WITHOUT_SNP = { "MNP", "DIP", "Mixed" };
	/**
	 * Filled only by loadUsedFeatures and hasUsages, each of which replaces it with a new list; it
	 * stays null until one of them runs, and getUsedFeatures hands out this same list.
	 */
	List usedFeatures;
	
	/**
	 * Every instance query lookup uses the section name set here; getNextMutationNo and
	 * restoreFeatureSets name "RSMUTATION" directly instead.
	 */
	public RsMutationDao(){
		//general user queries for RS mutation feature
		itsSectionName = "RSMUTATION";
	}			
	
	/**this method covers just insert
	 */
	public boolean addProperties(int seqNo, List snpRecords) {
		// isAdded becomes true as soon as any single insert succeeds, so a true result does not
		// mean every record was stored.
		boolean isAdded = false;
		String mutationType="";
		
		//incremeant primary ly
		Iterator featureIter = snpRecords.iterator();
		Snp snpRecord = null;
		// If getNextMutationNo fails, numbering starts at 0; otherwise it starts one past the
		// stored maximum, e.g. maximum 4 gives numbers 5, 6, 7 for three records.
		int mutationNo = 0;
		String seqName = "";
		try {
			mutationNo = getNextMutationNo(seqNo);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		while(featureIter.hasNext()) {
			snpRecord = (Snp) featureIter.next();
			// The feature number is written back into the caller's Snp objects as well as into the
			// row.
			snpRecord.setFeatureNo(mutationNo++);
			try {
				String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement traits = PAppDataBase.getDatabase().getPreparedStatement(queryName);
				traits.setInt(1,seqNo);
				traits.setInt(2,snpRecord.getFeatureNo());
				traits.setString(3,snpRecord.getFeatureType());
				//select correct bundle value according to given mutationtype
				traits.setString(4, getBundleValueForType(snpRecord.getFeatureType()));
				traits.setInt(5,snpRecord.getStartPos());
				traits.setInt(6,snpRecord.getEndPos());
				// mutationType starts empty and carries over between iterations, so a record whose
				// name is the very "" literal is stored with the name of the previous record in
				// this loop.
				if (snpRecord.getFeatureName() != "") mutationType=snpRecord.getFeatureName();
				traits.setString(7,mutationType);
				traits.setBoolean(8, snpRecord.getStatus());
				traits.setString(9,snpRecord.getWildBases());
				traits.setBoolean(10,snpRecord.isMultipleMutantBases());
				// The mutant bases list is passed as a Java object, and getLastSelectedFeature,
				// getUsedFeatureMutation and restoreFeatureSets cast that column back to a List.
				traits.setObject(11,snpRecord.getMutantBasesList(),Types.JAVA_OBJECT);
				
				traits.executeUpdate();
				isAdded = true;
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		return isAdded;				
	}
	
	/**this method covers deleting and insert
	 */
	public boolean replaceProperties(int seqNo, List snpRecords) {
		// Rows already stored for the sequence are kept; only their status is cleared, and the new
		// records are inserted after the current maximum feature number.
		boolean isAdded = false;
		String mutationType="";
		
		//incremeant primary ly
		Iterator featureIter = snpRecords.iterator();
		Snp snpRecord = null;
		int mutationNo = 0;
		String seqName = "";
		// Statuses are cleared only when there is at least one record to insert, so an empty list
		// leaves existing rows untouched.
		if (snpRecords!=null && !snpRecords.isEmpty()) {
			clearAllMutationStatus(seqNo);
		}		
		try {
			mutationNo = getNextMutationNo(seqNo);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		while(featureIter.hasNext()) {
			snpRecord = (Snp) featureIter.next();
			snpRecord.setFeatureNo(mutationNo++);
			try {
				String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement traits = PAppDataBase.getDatabase().getPreparedStatement(queryName);
				traits.setInt(1,seqNo);
				traits.setInt(2,snpRecord.getFeatureNo());
				traits.setString(3,snpRecord.getFeatureType());
				//select correct bundle value according to given mutationtype
				traits.setString(4, getBundleValueForType(snpRecord.getFeatureType()));
				traits.setInt(5,snpRecord.getStartPos());
				traits.setInt(6,snpRecord.getEndPos());
				if (snpRecord.getFeatureName() != "") mutationType=snpRecord.getFeatureName();
				traits.setString(7,mutationType);
				traits.setBoolean(8, snpRecord.getStatus());
				traits.setString(9,snpRecord.getWildBases());
				traits.setBoolean(10,snpRecord.isMultipleMutantBases());
				traits.setObject(11,snpRecord.getMutantBasesList(),Types.JAVA_OBJECT);
				
				traits.executeUpdate();
				isAdded = true;
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		return isAdded;				
	}
	
	/**
	 * Static, so it can be called without a DAO instance; it returns the highest stored feature
	 * number plus one. A SQL NULL maximum reads as 0 through getInt, which also yields 1, and an
	 * empty result yields 1 as well.
	 */
	public static int getNextMutationNo(int seqNo) throws SQLException {
		int maxMNo = 0;
		String maxQuery = PAppDataBase.getQueryManager().getQuery("RSMUTATION", "GET_MAX_MUTATIONNO_QRY");
		HashMap paramVals = new HashMap();
		paramVals.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		String queryName = PAppDataBase.getQueryManager().getQuery(maxQuery, paramVals);
		ResultSet queryResult = PAppDataBase.getDatabase().executeQuery(queryName);
		if (queryResult.next()) {
			maxMNo = queryResult.getInt(1) + 1;
		}
		else {
			maxMNo = 1;
		}
		return maxMNo;
	}
	
	/**
	 * adds the given featureNo to used mutations
	 */
	public void addUsageInfo(int seqNo, int featureNo) {
		
		try {
			// Inserts one usage row pairing seqNo with featureNo; a failure is printed and
			// otherwise ignored.
			String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_USAGE_INFO_QRY");
			PreparedStatement traits = PAppDataBase.getDatabase().getPreparedStatement(queryName);
			traits.setInt(1,seqNo);
			traits.setInt(2,featureNo);
			
			traits.executeUpdate();
		} catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Removes every usage row of the sequence, not just one feature's, and swallows any failure,
	 * unlike deleteUsages, which runs the same query but lets exceptions through.
	 */
	public void deleteUsage(int seqNo) {		
		try {
			String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_USAGE_QRY");
			
			HashMap paramVals = new HashMap();
			paramVals.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
			queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals);
			PAppDataBase.getDatabase().execute(queryName);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * @param mutationType for which the bundleValue has to get
	 */
	public String getBundleValueForType(String mutationType) {
		// Any type other than the four listed yields the empty string, and a null type throws
		// NullPointerException from equals.
		String bundleValue = "";
		if (mutationType.equals("Snp")) {
			bundleValue = MutationBundle.getValue("SNP_MUT");
		}
		else if (mutationType.equals("MNP")) {
			bundleValue = MutationBundle.getValue("MNP_MUT");
		}
		else if (mutationType.equals("DIP")) {
			bundleValue = MutationBundle.getValue("DIP_MUT"); 
		}
		else if (mutationType.equals("Mixed")) {
			bundleValue = MutationBundle.getValue("MIX_MUT");
		}
		
		return bundleValue;
	}

	
	/**
	 * Usage rows are removed first, then all feature rows of the sequence; exceptions from either
	 * step reach the caller.
	 */
	@Override
	public void delete(int seqNo) {
		// also delete usage related with given seqNo
		deleteUsages(seqNo);
		
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_RSMUTATION_QRY");

		HashMap paramVals = new HashMap();
		paramVals.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals);
		PAppDataBase.getDatabase().execute(queryName);

	}
	
	
	/**
	 * Same query as deleteUsage, but without a catch block.
	 */
	public void deleteUsages(int seqNo) {
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_USAGE_QRY");
		HashMap paramVals = new HashMap();
		paramVals.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals);
		PAppDataBase.getDatabase().execute(queryName);
	}	
	
	/**
	 * Always returns a Snp, never null; without a matching row it is an empty one, and otherwise
	 * only seqNo, featureNo, SNP location and bases are set.
	 */
	public Snp getLastSelectedSnp(int seqNo) {
		Snp snp = new Snp();
		// its this values who will be replaced in query
		HashMap paramVals = new HashMap();
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_LAST_SELECTED_FEATURE_QRY");
		paramVals.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		// Status is substituted as the text TRUE, so the query is expected to select rows whose
		// status is set.
		paramVals.put("#STATUS#", "TRUE");
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals);
		ResultSet snpData = PAppDataBase.getDatabase().executeQuery(queryName);
		try {
			if (snpData != null && snpData.next()) {
				snp = new Snp();
				snp.setSeqNo(seqNo);
				snp.setFeatureNo(snpData.getInt("FEATURENO"));
				snp.setSNPLocation(snpData.getInt("STARTPOS"));
				snp.setFeatureBases(snpData.getString("BASES"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return snp;
	}
	
	/**
	 * Collects the data of last selected feature
	 */
	public Snp getLastSelectedFeature(int seqNo) {
		// Same query as getLastSelectedSnp but copies the full feature, including the stored
		// mutant bases list; only the first returned row is read.
		Snp snpFeature = new Snp();
		// its this values who will be replaced in query
		HashMap paramVals = new HashMap();
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_LAST_SELECTED_FEATURE_QRY");
		paramVals.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		paramVals.put("#STATUS#", "TRUE");
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals);
		ResultSet snpData = PAppDataBase.getDatabase().executeQuery(queryName);
		try {
			if (snpData != null && snpData.next()) {
				snpFeature = new Snp();
				snpFeature.setSeqNo(seqNo);
				snpFeature.setFeatureNo(snpData.getInt("FEATURENO"));
				snpFeature.setFeatureType(snpData.getString("FEATURETYPE"));
				snpFeature.setFeatureName(snpData.getString("FEATURENAME"));
				snpFeature.setStartPos(snpData.getInt("STARTPOS"));
				snpFeature.setEndPos(snpData.getInt("ENDPOS"));
				snpFeature.setFeatureBases(snpData.getString("BASES"));
				snpFeature.setWildBases(snpData.getString("WILDBASES"));
				snpFeature.setMutantBasesList((List)snpData.getObject("MUTANTBASESLIST"));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return snpFeature;
	}
	
	/**
	 * assign correct values to a feature and return it	 
	 */
	public Snp readFeature(ResultSet result) {
		// Reads the row the cursor is already on and never calls next, so callers must advance the
		// ResultSet first; the mutant bases list is not read here.
		HashMap featureColMap = getColNamesMap(0);
		
		Snp snpFeature = new Snp();
		// A null ResultSet gives back an empty Snp instead of an error.
		try {
			if (result != null) {
					snpFeature.setChecked(result.getBoolean(getColumnName(featureColMap, "STATUS")));
					snpFeature.setFeatureName(result.getString(getColumnName(featureColMap, "FEATURENAME")));
					snpFeature.setWildBases(result.getString(getColumnName(featureColMap, "WILDBASES")));
					snpFeature.setFeatureBases(result.getString(getColumnName(featureColMap, "BASES")));
					snpFeature.setStartPos(result.getInt(getColumnName(featureColMap, "STARTPOS")));
					snpFeature.setEndPos(result.getInt(getColumnName(featureColMap, "ENDPOS")));
					snpFeature.setFeatureType(result.getString(getColumnName(featureColMap, "FEATURETYPE")));
					snpFeature.setFeatureNo(result.getInt(getColumnName(featureColMap, "FEATURENO")));
					snpFeature.setSeqNo(result.getInt(getColumnName(featureColMap, "SEQNO")));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return snpFeature;
	}
	
	/**
	 * If building the query text fails, the exception is printed and whatever text was reached,
	 * empty or still holding placeholders, is executed anyway.
	 */
	public ResultSet queryResultOnSeqNoAndFeatureNo(int seqNo, int featureNo) {
		String queryName = "";
		
		try {
			queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_ON_FEATURENO_QRY");			
			HashMap params = new HashMap();
			params.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
			params.put("#FEATURENO#", new StringBuilder().append(featureNo).toString());
			queryName = PAppDataBase.getQueryManager().getQuery(queryName, params);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		return PAppDataBase.getDatabase().executeQuery(queryName);
	}
	
	
	/**
	 * fetches the data of fiven feature 	 
	 */
	public Snp getFeatureOnSeqNoAndFeatureNo(int seqNo, int featureNo) {
		// Only the first matching row is read; no match gives an empty Snp rather than null.
		ResultSet featureData = queryResultOnSeqNoAndFeatureNo(seqNo, featureNo);
		
		Snp snpRecord = new Snp();
		try {
			if (featureData.next()) {
					snpRecord = readFeature(featureData);										
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return snpRecord;
	}
	
	/**
	 * updates status of all feautures for given seqNo
	 */
	public void clearAllMutationStatus(int seqNo) {
		// Sets the status of every feature of the sequence to false; replaceProperties calls it
		// before inserting.
		String queryName;
		try {
			queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ALL_MUTATION_INFO_STATUS_QRY");
			PreparedStatement traits = PAppDataBase.getDatabase().getPreparedStatement(queryName);
			traits.setBoolean(1, false);
			traits.setInt(2, seqNo);

			traits.executeUpdate();

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * builds the rows of the feature table for given seqNo
	 */
	public Vector getFeatureTableRows(int seqNo) {		
		// Each row vector holds, in order: the checked flag, the display value of the type, the
		// name, the start position, the length and the feature number, all but the flag as
		// strings.
		Vector rowVector = new Vector();
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_FEATURE_ON_SEQNO_QRY");
		HashMap paramSets = new HashMap();
		paramSets.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramSets);
		ResultSet tableVals;
		try {
			tableVals = PAppDataBase.getDatabase().executeQuery(queryName);

			while (tableVals.next()) {
				Snp snpFeature = readFeature(tableVals);
				Vector currentVec = new Vector();
				currentVec.add(new Boolean(snpFeature.getChecked()));
				// get the mutationType with given bundleKey, if its not
				// mutationType but bundleKey
				currentVec.add(getBundleValueForType(snpFeature.getFeatureType()));
				currentVec.add(snpFeature.getFeatureName());
				currentVec.add(new Integer(snpFeature.getStartPos()).toString());
				// Length is the span of the stored start and end positions.
				currentVec.add(new Integer(snpFeature.getEndPos() - snpFeature.getStartPos() + 1).toString());
				currentVec.add(new Integer(snpFeature.getFeatureNo()).toString());
				rowVector.add(currentVec);
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return rowVector;
	}

	/**
	 * Unlike getLastSelectedFeature, returns null when no row matches and resolves columns through
	 * the column-name map; status is read into the checked flag.
	 */
	public Snp getLastSelectedFeatureDetail(int seqNo) {
		HashMap paramVals = new HashMap();
		HashMap rsMutationColMap = getColNamesMap(0);
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_LAST_SELECTED_FEATURE_QRY");
		paramVals.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		paramVals.put("#STATUS#", "TRUE");
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals);
		ResultSet featureData = PAppDataBase.getDatabase().executeQuery(queryName);
		Snp snpRecord = null;
		try {
			if (featureData != null && featureData.next()) {
				snpRecord = new Snp();
				snpRecord.setSeqNo(seqNo);
				snpRecord.setFeatureNo(featureData.getInt(getColumnName(rsMutationColMap,"FEATURENO")));
				snpRecord.setFeatureName(featureData.getString(getColumnName(rsMutationColMap,"FEATURENAME")));
				snpRecord.setWildBases(featureData.getString(getColumnName(rsMutationColMap,"WILDBASES")));
				snpRecord.setFeatureBases(featureData.getString(getColumnName(rsMutationColMap,"BASES")));
				snpRecord.setStartPos(featureData.getInt(getColumnName(rsMutationColMap,"STARTPOS")));
				snpRecord.setEndPos(featureData.getInt(getColumnName(rsMutationColMap,"ENDPOS")));
				snpRecord.setChecked(featureData.getBoolean(getColumnName(rsMutationColMap,"STATUS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return snpRecord;
	}
	
	/**
	 * Runs two queries: first the used feature number of the sequence, then that feature's data.
	 * It returns null if either step finds nothing.
	 */
	public Snp getUsedFeatureMutation(int seqNo) {
		HashMap paramVals = new HashMap();
		HashMap rsMutationColMap = getColNamesMap(0);
		Snp snpRecord = null;
		int featureNo = -1;
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USEDFEATURENO_QRY");
		paramVals.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals);
		ResultSet usedFeature = PAppDataBase.getDatabase().executeQuery(queryName);
		try {
			if (usedFeature != null && usedFeature.next()) {
				featureNo = usedFeature.getInt("FEATURENO");
			}
			if (featureNo != -1) {
				queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTATIONDATA_QRY");
				// paramVals still holds #SEQNO# from the first query, so the second query gets
				// both placeholders.
				paramVals.put("#FEATURENO#", new StringBuilder().append(featureNo).toString());
				queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals);
				ResultSet usedMutation = PAppDataBase.getDatabase().executeQuery(queryName);
				if (usedMutation != null && usedMutation.next()) {
					snpRecord = new Snp();
					snpRecord.setFeatureBases(usedMutation.getString(getColumnName(rsMutationColMap,"BASES")));
					snpRecord.setStartPos(usedMutation.getInt(getColumnName(rsMutationColMap,"STARTPOS")));
					snpRecord.setWildBases(usedMutation.getString(getColumnName(rsMutationColMap,"WILDBASES")));
					snpRecord.setMutantBasesList((List)usedMutation.getObject(getColumnName(rsMutationColMap,"MUTANTBASESLIST")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return snpRecord;
	}
	
	/**
	 * updates the status of all Snp features of given seqNo
	 */
	public void updateSnpStatus(int seqNo, boolean b) {
		String queryName;
		try {
			queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ALL_SNPINFO_STATUS_QRY");
			PreparedStatement traits = PAppDataBase.getDatabase().getPreparedStatement(queryName);			
			traits.setBoolean(1, b);
			traits.setInt(2, seqNo);
			traits.setString(3, "Snp");

			traits.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * updates the rsmutation status for given parameters
	 */
	public void updateRsMutationStatus(int seqNo, int featureNo, boolean status) {		

		String queryName = "";
		try {
			// Changes the status of a single feature, identified by seqNo and featureNo.
			queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_RSMUTATION_STATUS_QRY");
			PreparedStatement traits = PAppDataBase.getDatabase().getPreparedStatement(queryName);
			traits.setBoolean(1, status);
			traits.setInt(2, seqNo);
			traits.setInt(3, featureNo);

			traits.executeUpdate();
					
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the status string into the sequence record for the seqNo taken from dataMap.
	 */
	public void updateMutationStatus(SelectedSeqInfo dataMap, String status) {				
		int itsSeqNo = dataMap.getSeqNo();
		String queryName = "";
		try {
			HashMap dataFields = new HashMap();
			// quotes inside the value are doubled so the literal stays closed
			dataFields.put("#STATUS_COL#", new StringBuilder().append("'").append(String.valueOf(status).replace("'", "''")).append("'").toString());
			dataFields.put("#SEQNO#", new StringBuilder().append(itsSeqNo).toString());
			queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_RSMUTATIONSTATUS_NSEQUENCE_QRY");
			queryName = PAppDataBase.getQueryManager().getQuery(queryName, dataFields);
			PAppDataBase.getDatabase().executeUpdate(queryName);
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
	}

	/**
	 * Returns the empty string when there is no row or the query fails.
	 */
	public String getMutationStatus(int seqNo) {
		String queryName = "";
		String status = "";
		try {
			queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTATIONSTATUS_QRY");			
			HashMap params = new HashMap();
			params.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
			queryName = PAppDataBase.getQueryManager().getQuery(queryName, params);
			
			ResultSet statusData = PAppDataBase.getDatabase().executeQuery(queryName);
			if (statusData.next()) {
				status = statusData.getString("RSMUTATIONSTATUS");
			}			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return status;
	}

	
	
	/**
	 * updates usages list and features within given seqNo
	 */
	public boolean loadUsedFeatures(int seqNo, int featureNo) {
		// Returns true when at least one usage row matches seqNo and featureNo, and loads the
		// matching features into usedFeatures.
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_FEATURENO_QRY");
		HashMap paramSets = new HashMap();
		paramSets.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		paramSets.put("#FEATURENO#", new StringBuilder().append(featureNo).toString());
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramSets);
		// first clear the usages with given seqNo
		usedFeatures = new ArrayList();
		try {
			ResultSet usageData = PAppDataBase.getDatabase().executeQuery(queryName);
			if (usageData != null) {
				List usedFeatureNos = new ArrayList();
				boolean hasUsages = false;
				HashMap featureColMap = getColNamesMap(0);
				while (usageData.next()) {
					usedFeatureNos.add(new Integer(usageData.getInt(getColumnName(featureColMap, "FEATURENO"))));
					hasUsages = true;
				}
				//now just move features related to seqNo, and append to vector
				for (int i = 0; i < usedFeatureNos.size(); i++) {
					usedFeatures.add(getFeatureOnSeqNoAndFeatureNo(seqNo, ((Integer)usedFeatureNos.get(i)).intValue()));
				}
				return hasUsages;
			}
			else {
				return false;
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}		
	}

	/**
	 * Deletes one feature row; with deleteUsage set, it also removes all usage rows of the
	 * sequence, not only those of this feature.
	 */
	public void deleteFeatureProps(int seqNo, int selectedFeatureNo, boolean deleteUsage) {
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap params = new HashMap();
		params.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		params.put("#FEATURENO#", new StringBuilder().append(selectedFeatureNo).toString());
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, params);
		PAppDataBase.getDatabase().execute(queryName);
		if (deleteUsage) {
			deleteUsage(seqNo);
		}
		
	}

	/**
	 * Delegates to the sequence module, which resolves the RSMUTATIONSTATUS column name and stores
	 * the status there.
	 */
	public void saveRsMutationStatus(int seqNo, String status) {
		String sequenceColName = PApplication.itsSeqModule.getColumnName(0, "RSMUTATIONSTATUS");
		PApplication.itsSeqModule.updateSearchStatus(seqNo, sequenceColName, status);
		
	}

	/**
	 * Works like loadUsedFeatures but over all usage rows of the sequence, and likewise replaces
	 * usedFeatures with the features found.
	 */
	public boolean hasUsages(int seqNo) {
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_QRY");
		HashMap paramSets = new HashMap();
		paramSets.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramSets);
		// first clear the usages with given seqNo
		usedFeatures = new ArrayList();
		try {
			ResultSet usageData = PAppDataBase.getDatabase().executeQuery(queryName);
			if (usageData != null) {
				List usedFeatureNos = new ArrayList();
				boolean hasUsages = false;
				HashMap featureColMap = getColNamesMap(0);
				while (usageData.next()) {
					usedFeatureNos.add(new Integer(usageData.getInt(getColumnName(featureColMap,"FEATURENO"))));
					hasUsages = true;
				}
				//now just move features related to seqNo, and append to vector
				for (int i = 0; i < usedFeatureNos.size(); i++) {
					usedFeatures.add(getFeatureOnSeqNoAndFeatureNo(seqNo, ((Integer)usedFeatureNos.get(i)).intValue()));
				}
				return hasUsages;
			}
			else {
				return false;
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}		
	}

	/**
	 * Returns the list from the last loadUsedFeatures or hasUsages call, or null if neither has
	 * run.
	 */
	public List getUsedFeatures() {
		return usedFeatures;
	}

	/**
	 * delete feature usage, and delete all features of given featureType
	 * for given seqNo
	 */
	public void deleteUsageAndFeatureType(int seqNo, String selectedFeatureType) {
		// first delete usage
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_USAGE_QRY");
		HashMap params = new HashMap();
		params.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, params);
		PAppDataBase.getDatabase().execute(queryName);
		
		//now delete features of given featureType for given seqNo
		
		queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_FEATURETYPE_PROPS_QRY");
		HashMap paramSets = new HashMap();
		paramSets.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		// quotes inside the value are doubled so the literal stays closed
		paramSets.put("#FEATURETYPE#", new StringBuilder().append("'").append(String.valueOf(selectedFeatureType).replace("'", "''")).append("'").toString());
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramSets);
		PAppDataBase.getDatabase().execute(queryName);
	}

	/**
	 * Columns are read by position, so the result relies on the column order of
	 * GET_ALL_FEATURE_ON_SEQNO_QRY; column 8 is skipped and column 9 holds the wild bases.
	 */
	public List getAllFeatures(int seqNo) {
		List dataList = new ArrayList();
		try {
			String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_FEATURE_ON_SEQNO_QRY");
			HashMap paramVals = new HashMap();
			paramVals.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
			queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals);
			ResultSet queryResult = PAppDataBase.getDatabase().executeQuery(queryName);
			while (queryResult.next()) {
				Snp dataRec = new Snp();
				dataRec.setSeqNo(queryResult.getInt(1));
				dataRec.setFeatureNo(queryResult.getInt(2));
				dataRec.setFeatureType(queryResult.getString(3));
				dataRec.setFeatureName(queryResult.getString(4));
				dataRec.setStartPos(queryResult.getInt(5));
				dataRec.setEndPos(queryResult.getInt(6));
				dataRec.setWildBases(queryResult.getString(9));
				dataRec.setFeatureBases(queryResult.getString(7));
				dataList.add(dataRec);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	public void restoreFeatureSets(List seqNos, List oldFeatureNos) {
		try {
			// The two lists are paired by index; if seqNos is longer, the lookup past the end of
			// oldFeatureNos throws, and the catch below stops the whole restore at that point.
			if (seqNos.size() == 0 || oldFeatureNos.size() == 0) return;
			//first get the featureData for current used feature
			for (int idx = 0; idx < seqNos.size(); idx++) {
				int seqNo = ((Integer)seqNos.get(idx)).intValue();
				int oldFeatureNo = ((Integer)oldFeatureNos.get(idx)).intValue();
				String queryName = PAppDataBase.getQueryManager().getQuery("RSMUTATION", "GET_ALL_FEATURE_ON_SEQNO_QRY");
				HashMap paramVals1 = new HashMap();
				paramVals1.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
				queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals1);
				ResultSet queryResult1 = PAppDataBase.getDatabase().executeQuery(queryName);
				
				//we have to collect the features of given seqNo
				List featureData = new ArrayList();
				while(queryResult1.next()){
					Snp mbRecord = new Snp();
					//use orgFeatureNo(oldFeatureNo) to retrieve the old data
					mbRecord.setSeqNo(oldFeatureNo);
					mbRecord.setFeatureType(queryResult1.getString("FEATURETYPE"));
					mbRecord.setStartPos(queryResult1.getInt("STARTPOS"));
					mbRecord.setEndPos(queryResult1.getInt("ENDPOS"));
					mbRecord.setFeatureBases(queryResult1.getString("BASES"));
					mbRecord.setStatus(queryResult1.getBoolean("STATUS"));
					mbRecord.setWildBases(queryResult1.getString("WILDBASES"));
				    mbRecord.setIsMultipleMutantBases(queryResult1.getBoolean("ISMULTIPLEMUTANTBASES"));
				    mbRecord.setMutantBasesList((List)queryResult1.getObject("MUTANTBASESLIST"));
					featureData.add(mbRecord);
				}
				// The features read are added under oldFeatureNo (as 014 RSMutationModule.copyMutations
				// adds the copies under the new sequence).
				ManagerRegistry.getSnpSearch().addProperties(oldFeatureNo, featureData);	
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * searches if in given seqNo, a feature used and returns its feature no, if
	 * no feature selected returns -1
	 */
	public int getUsedFeatureNo(int seqNo) {
		// Only the first row of the usage query is read; when there is none, or the read fails, -1
		// is returned.
		HashMap paramVals = new HashMap();
		HashMap rsMutationColMap = getColNamesMap(0);
		int featureNo = -1;
		String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USEDFEATURENO_QRY");
		paramVals.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramVals);
		ResultSet usedFeature = PAppDataBase.getDatabase().executeQuery(queryName);
		try {
			if (usedFeature != null && usedFeature.next()) {
				featureNo = usedFeature.getInt("FEATURENO");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return featureNo;
	}



}
