/*
 * Stores and queries sequence features, chiefly the mutation types Snp, MNP, DIP and Mixed, in the
 * FEATUREINFO section of the application database. It also keeps the rows that record which
 * features are selected or used in assays and multiplex sets. Nearly every method takes a named
 * SQL template from the query manager under itsSectionName, fills its #NAME# placeholders or
 * prepared-statement parameters, and runs it on the shared database object. Feature numbers run
 * per sequence as the stored maximum plus one, and selection is kept in the STATUS column: a SNP
 * is selected only while no other mutation type is. Read methods turn rows into SeqFeature or
 * Mutation objects, and each isFeatureUsed call refills a list that getFeatureUsageList returns
 * afterwards.
 */
package com.braderen.oligoproject.sequence.database;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Relies on AbstractDataModule for itsSectionName, getColNamesMap and getColumnName. Read methods
 * resolve column names through those helpers by table index, and the delete methods remove usage
 * rows before the feature rows they refer to.
 */
public class SeqFeatureModule extends AbstractDataModule{

	/**
	 * Table index passed to getColNamesMap when reading usage rows, so FEATURENO and SEQNO resolve
	 * against the usage table rather than the feature table at index 0.
	 */
	public static final int USED_TBL_INDEX = 1;
	/**
	 * Table index passed to getColNamesMap when reading rows returned by the selection queries in
	 * getSelectedFeatures.
	 */
	public static final int SELECTION_TBL_INDEX = 2;
	/**
	 * Feature types treated as mutations. They are joined into a quoted list such as "
	 * 'Snp','MNP','DIP','Mixed'" and substituted for #MUTATIONTYPE# when all selected mutations
	 * are read.
	 */
	String[] itsAllMutationsTypeArr = {"Snp" ,"MNP" , "DIP" , "Mixed"};			
	/**
	 * The same list without Snp. It is used wherever SNPs must be told apart from the other
	 * mutation kinds, for example the rule in addFeatureSelection that a SNP is only selected
	 * while none of these is.
	 */
	String[] itsOtherMutationsTypeArr = {"MNP" , "DIP" , "Mixed"};
	/**
	 * Filled by the isFeatureUsed overloads and returned by getFeatureUsageList. It stays null
	 * until one of those has run and is replaced by a new list on each call.
	 */
	List itsFeatureUsedList;
	
	// Set while adding features, used to decide which mutation gets selected afterwards.
	private boolean isSNPMutationsAvailable = false;
	/**
	 * Both flags are cleared at the end of addFeatures(int, List), so they describe only the batch
	 * added in that call.
	 */
	private boolean isAnyMutationsAvailable = false;
	
	
	/**
	 * Every template lookup in this class goes through itsSectionName, so the section must be set
	 * here before any other method runs.
	 */
	public SeqFeatureModule() {
		itsSectionName = "FEATUREINFO";
	}
	
	/**
	 * Inserts one feature under the feature number it already carries; there is no maximum lookup
	 * as in addFeatures. Parameters 1 to 14 follow the same slot order as addFeatures: sequence,
	 * feature number, type, display name, location description, start, end, bases, a fixed 1, a
	 * text field, status, wild bases, the multiple-mutant flag and the mutant bases list.
	 */
	public void add(SeqFeature seqFeature) throws SQLException{		
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedStatement.setInt(1, seqFeature.getSeqNo());
			preparedStatement.setInt(2, seqFeature.getFeatureNo());
			preparedStatement.setString(3, seqFeature.getFeatureType());
			// The display name comes from getFeatureName, so an unknown type is stored with an
			// empty name.
			preparedStatement.setString(4, getFeatureName(seqFeature.getFeatureType()));
			preparedStatement.setString(5, seqFeature.getLocationDescription());
			preparedStatement.setInt(6, seqFeature.getStartPos());
			preparedStatement.setInt(7, seqFeature.getEndPos());
			String bases = "";
			if(seqFeature.getFeatureType() == "Snp"){
				bases = findSnpBase(seqFeature);
			}						
			preparedStatement.setString(8, bases);
			preparedStatement.setInt(9, 1);
			preparedStatement.setString(10, "Description");
			// Status is taken from the SeqFeature as given, not derived from its type.
			preparedStatement.setBoolean(11, seqFeature.getStatus());
			preparedStatement.setString(12, seqFeature.getWildBases());
			preparedStatement.setBoolean(13, seqFeature.isMultipleMutantBases());
			// The mutant bases list is bound with setObject, so how it is stored depends on the
			// JDBC driver's mapping for that object.
			preparedStatement.setObject(14, seqFeature.getMutantBasesList());			 
			preparedStatement.executeUpdate();
		} catch (Exception exception) {
			exception.printStackTrace();			
		}
	}
	
	 
	
	/**
	 * Takes the SNP bases from the value of the feature's first qualifier. The qualifier list must
	 * hold at least one Qualifier, or get(0) fails.
	 */
	public String findSnpBase(SeqFeature seqFeature){
		String bases = "" ;		
		Qualifier qualifier = (Qualifier) seqFeature.getQualifierList().get(0); 
		bases = qualifier.getValue();
		return bases;
	}
	
	/**
	 * Inserts a batch of features for one sequence, numbering each one after the current maximum,
	 * and then updates the sequence's SNP status and default selection. A Snp in the batch is
	 * stored as selected; a batch of only other mutations selects the first of them. Returns true
	 * if at least one insert succeeded.
	 */
	public boolean addFeatures(int seqNo,List seqFeatureList){
		
		boolean result = false;
		String bases = "";
		Iterator iterator = null;
		SeqFeature seqFeature = null;
		// The target sequence number is stamped on every feature before any insert, so both the
		// maximum lookup and the insert use seqNo whatever number the features held before.
		for(int index = 0 ; index < seqFeatureList.size() ; index++){
			SeqFeature seqFeature1 = (SeqFeature) seqFeatureList.get(index);
			seqFeature1.setSeqNo(seqNo);
		}
		for (iterator = seqFeatureList.iterator(); iterator.hasNext();) {
			seqFeature = (SeqFeature) iterator.next();			
				try {
					String query = "";
					if(false){
						query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_PROPS_QRY");
						HashMap map = new HashMap();
						map.put("#SEQNO#", String.valueOf(seqFeature.getSeqNo()));
						map.put("#SNP_LOCATION#", String.valueOf(seqFeature.getStartPos()));
						query = PAppDataBase.getQueryManager().getQuery(query, map);	
						ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
						if( resultSet .next()){
							int fno = resultSet.getInt(1);
							seqFeature.setFeatureNo(fno);
						}
						result = true;						
					}
					else{
						// Feature numbers continue per sequence. If features 1 to 4 are stored,
						// the lookup yields 4 and this feature becomes 5; if no row comes back,
						// the number stays 1. The lookup runs again for each feature, so three
						// features added to an empty sequence get 1, 2 and 3.
						int featureNo = 1;
						query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_FEATURENO_QRY");
						HashMap map = new HashMap();
						map.put("#SEQNO#", String.valueOf(seqFeature.getSeqNo()));
						query = PAppDataBase.getQueryManager().getQuery(query, map);						
						ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
						if( resultSet .next()){
							featureNo = resultSet.getInt(1) + 1;
						}
						// The assigned number is written back into the caller's SeqFeature, so the
						// caller can refer to the stored row afterwards.
						seqFeature.setFeatureNo(featureNo);
						query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
						PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
						preparedStatement.setInt(1, seqFeature.getSeqNo());
						preparedStatement.setInt(2, featureNo);
						preparedStatement.setString(3, seqFeature.getFeatureType());
						preparedStatement.setString(4, getFeatureName(seqFeature.getFeatureType()));
						preparedStatement.setString(5, seqFeature.getLocationDescription());
						preparedStatement.setInt(6, seqFeature.getStartPos());
						preparedStatement.setInt(7, seqFeature.getEndPos());
						if (seqFeature.getCompleteFeatureBasesStr() != "") {
							bases = seqFeature.getCompleteFeatureBasesStr();
						} else if (seqFeature.getFeatureType() == "Snp") {
							bases = findSnpBase(seqFeature);
						}
						preparedStatement.setString(8, bases);
						preparedStatement.setInt(9, 1);
						preparedStatement.setString(10, "");
						// Only Snp rows are stored with STATUS true. MNP, DIP and Mixed rows start
						// unselected and only raise isAnyMutationsAvailable, while any other type
						// leaves both flags unchanged.
						boolean status = false;
						if ( seqFeature.getFeatureType().equals("Snp") || seqFeature.getFeatureType().equals("MNP")
							 || seqFeature.getFeatureType().equals("DIP") || seqFeature.getFeatureType().equals("Mixed")  ){
							if(seqFeature.getFeatureType().equals("Snp")){
								status = true;
								isSNPMutationsAvailable = true;
							}
							isAnyMutationsAvailable = true;
						}
						preparedStatement.setBoolean(11, status);
						preparedStatement.setString(12, seqFeature.getWildBases());
						preparedStatement.setBoolean(13, seqFeature.isMultipleMutantBases());
						preparedStatement.setObject(14, seqFeature.getMutantBasesList());			 
						preparedStatement.executeUpdate();
						
						// result becomes true after any successful insert. A feature whose insert
						// throws is printed and skipped, and the loop continues with the next one.
						result = true;												
					}
				} catch (Exception exception) {
					exception.printStackTrace();			
				}							
		}
		// If the batch held a Snp, the sequence's SNPSTATUS becomes Selected, and the Snp rows are
		// already selected through their stored status.
		if(isSNPMutationsAvailable){
			updateSnpStatus(seqNo,"Selected");
		}
		
		// Only other mutations were added: select the first of them.
		else if(result && isAnyMutationsAvailable){
			updateSnpStatus(seqNo,"Selected");
			// The first element of getOtherMutationList is marked selected. Which mutation counts
			// as first follows the row order of the GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY template.
			SeqFeatureModule feModule = DBModuleFactory.getSeqFeatureModule();
			List otherMutationList = feModule.getOtherMutationList(seqNo);
			SeqFeature seqFeatureObj = (SeqFeature) otherMutationList.get(0);			
			feModule.updateFeatureSel(seqNo, seqFeatureObj.getFeatureNo(), true);
		}
		
		else{
			// No mutation of any of the four types was added, so the sequence's SNP status is
			// cleared to an empty string.
			updateSnpStatus(seqNo,"");
		}		
		isSNPMutationsAvailable = false;
		isAnyMutationsAvailable = false;
		return result;		
	}
	
	/**
	 * Applies the default selection for a sequence. Every Snp feature number from
	 * findFeatureNoToSel goes through addFeatureSelection, which sets STATUS true for it unless an
	 * MNP, DIP or Mixed mutation is already selected.
	 */
	public void setDefFeatureSel(int seqNo){
		List featureNoList = findFeatureNoToSel(seqNo);		
		int featureNo = -1;
		for(int jndex = 0 ; jndex < featureNoList.size() ; jndex++){
			featureNo = ((Integer)featureNoList.get(jndex)).intValue();
			addFeatureSelection(seqNo , featureNo , 6);
		}
	}
	
	
	/**
	 * Deletes usage rows and feature rows for many sequences at once; the list must hold Integer
	 * sequence numbers. An empty list returns immediately.
	 */
	public void delete(List modeList){
		if(modeList.size() <= 0) return;
		int index = 0;
		while(index < modeList.size()){
			String modeExpr = " ";
			String query = "";
			int jndex = 0;
			// Sequence numbers are deleted in batches of at most 500.
			while((jndex + index) < modeList.size() && jndex < 500){
				modeExpr += ((Integer)modeList.get(jndex + index)).intValue()+",";
				jndex++;	
			}
			// modeExpr starts as one space and gains "n," for each number, so cutting the last
			// character removes the trailing comma: 7 and 9 give " 7,9". With 1200 numbers the
			// outer loop runs three times, for 500, 500 and 200 numbers.
			modeExpr = modeExpr.substring(0 , modeExpr.length()-1);
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName , "DELETE_MULTIPLE_USAGE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#",modeExpr);
			query = PAppDataBase.getQueryManager().getQuery(query, map);			
			PAppDataBase.getDatabase().executeUpdate(query);
			
			// Usage rows for the batch are removed before the batch's feature rows.
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName , "DELETE_MULTIPLE_FEATUREINFO_QRY");
			HashMap map1 = new HashMap();
			map1.put("#SEQNO#",modeExpr);
			query = PAppDataBase.getQueryManager().getQuery(query, map1);	 
			
			PAppDataBase.getDatabase().executeUpdate(query);
			// The index advances by the number of entries actually taken in this batch, so no
			// sequence number is skipped or repeated.
			index = index + jndex;
		}
	}
	
	/**
	 * Inserts features that already carry their sequence numbers and gives each the current
	 * maximum plus one for its own sequence. Unlike addFeatures(int, List), it keeps each
	 * feature's status and does not touch SNP status or the availability flags. Returns true if at
	 * least one insert succeeded.
	 */
	public boolean addFeatures(List seqFeatureList){
		
		boolean result = false;
		String bases = "";
		Iterator iterator = null;
		SeqFeature seqFeature = null;
		
		for (iterator = seqFeatureList.iterator(); iterator.hasNext();) {
			seqFeature = (SeqFeature) iterator.next();
			try {

				String query = "";
				if(false){
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_PROPS_QRY");
					HashMap map = new HashMap();
					map.put("#SEQNO#", String.valueOf(seqFeature.getSeqNo()));
					map.put("#SNP_LOCATION#", String.valueOf(seqFeature.getStartPos()));
					query = PAppDataBase.getQueryManager().getQuery(query, map);
				
					ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
					if(resultSet .next()){
						int fno = resultSet.getInt(1);
						seqFeature.setFeatureNo(fno);
					}
					
					
					result = true;
				
				}
				else{
					int featureNo = 1;
					
					// The maximum is looked up for the feature's own sequence, so one call can add
					// features to several sequences, each numbered independently.
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_FEATURENO_QRY");
					HashMap map = new HashMap();
					map.put("#SEQNO#", String.valueOf(seqFeature.getSeqNo()));
					query = PAppDataBase.getQueryManager().getQuery(query, map);
					ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
					if(resultSet .next()){
						featureNo = resultSet.getInt(1) + 1;
					}
					// The assigned number is written back so the caller learns it.
					seqFeature.setFeatureNo(featureNo);
					 
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
					PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
					preparedStatement.setInt(1, seqFeature.getSeqNo());
					preparedStatement.setInt(2, featureNo);
					preparedStatement.setString(3, seqFeature.getFeatureType());
					preparedStatement.setString(4, getFeatureName(seqFeature.getFeatureType()));
					preparedStatement.setString(5, seqFeature.getLocationDescription());
					preparedStatement.setInt(6, seqFeature.getStartPos());
					preparedStatement.setInt(7, seqFeature.getEndPos());
					if(seqFeature.getCompleteFeatureBasesStr() != ""){
						bases = seqFeature.getCompleteFeatureBasesStr();
					}
					else if(seqFeature.getFeatureType() == "Snp"){
						bases = findSnpBase(seqFeature);
					}					
					
								
					preparedStatement.setString(8, bases);
					preparedStatement.setInt(9, 1);
					preparedStatement.setString(10, "");
					// STATUS comes from the SeqFeature rather than from its type, unlike the other
					// addFeatures overload.
					preparedStatement.setBoolean(11, seqFeature.getStatus());
					preparedStatement.setString(12, seqFeature.getWildBases());
					preparedStatement.setBoolean(13, seqFeature.isMultipleMutantBases());
					preparedStatement.setObject(14, seqFeature.getMutantBasesList());			 
					preparedStatement.executeUpdate();
					
					result = true;
					
								
				}
				
			} catch (Exception exception) {
				exception.printStackTrace();			
			}
		
		}
		
		return result;
		
	}
	
	/**
	 * Records usage outside any set or multiplex set by passing -1 for both.
	 * getFeaturesListUsedForAssay(int, int) reads such rows back with the same -1 values.
	 */
	public void addFeatureUsageInfo(int seqNo, int featureNo ,int mode){
		addFeatureUsageInfo(seqNo, featureNo, -1, -1, mode);
	}
	
	/**
	 * Deletes any row with the same five keys first, so calling this twice with equal arguments
	 * leaves one usage row instead of two.
	 */
	public void addFeatureUsageInfo(int seqNo, int featureNo , int SetNo , int msetNo , int mode){		
		deleteFeatureUsageInfo(seqNo, featureNo, SetNo, msetNo, mode);
		try{			
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_USAGE_INFO_QRY");
			PreparedStatement featureUsePreparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			featureUsePreparedStatement.setInt(1, seqNo);
			featureUsePreparedStatement.setInt(2, featureNo);
			featureUsePreparedStatement.setInt(3, SetNo);
			featureUsePreparedStatement.setInt(4, msetNo);
			featureUsePreparedStatement.setInt(5, mode);
			featureUsePreparedStatement.executeUpdate();			
		}
		catch(Exception exception){
			exception.printStackTrace();
		}
	}
	
	/**
	 * Static form of the maximum-plus-one rule used in addFeatures. Without an instance there is
	 * no itsSectionName, so the literal FEATUREINFO that the constructor assigns is used. Unlike
	 * the instance methods, SQL errors from reading the result reach the caller.
	 */
	public static int nextFNo(int seqNo)throws SQLException{
		int featureNo = 1;
		String query = PAppDataBase.getQueryManager().getQuery("FEATUREINFO", "GET_MAX_FEATURENO_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
		if(resultSet .next()){
			featureNo = resultSet.getInt(1) + 1;
		}
		return featureNo;
	}
	
	
	/**
	 * Removes all feature data of one sequence: first its usage rows through
	 * deleteFeatureUsageInfoSeq, then its FEATUREINFO rows.
	 */
	@Override
	public void delete(int seqNo) {
		deleteFeatureUsageInfoSeq(seqNo);
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_QRY");		
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		
	}
	
	
	/**
	 * Runs DELETE_ALL_SNP_QRY for the sequence. This method deletes no usage or selection rows
	 * itself.
	 */
	public void deleteNSNP(int seqNo) {		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_SNP_QRY");
		HashMap map = new HashMap();		
		map.put("#SEQNO#", String.valueOf(seqNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
		
	}
	
	/**
	 * Deletes one feature row through DELETE_SNP_ON_SEQNO_FEATURENO. The remaining features keep
	 * their numbers, unlike in deleteFeature.
	 */
	public void deleteNSNPFeature(int seqNo,int featureNo) {						 
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SNP_ON_SEQNO_FEATURENO");		
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURENO#", String.valueOf(featureNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
		
	}
	
	
	/**
	 * The usage delete is filled with the sequence number only. The feature delete is limited to
	 * featureType, which is wrapped in single quotes here, so the caller passes a bare type such
	 * as Snp.
	 */
	public void deleteAllFeatureType(int seqNo,String featureType) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_USAGE_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_FEATURETYPE_PROPS_QRY");		
		HashMap map1 = new HashMap();
		map1.put("#SEQNO#", String.valueOf(seqNo));
		map1.put("#FEATURETYPE#", "'" +  featureType + "'");
		query = PAppDataBase.getQueryManager().getQuery(query, map1);
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Removes a feature's usage row and its feature row. It then shifts every later feature of the
	 * sequence down by one, so feature numbers stay contiguous.
	 */
	public void deleteFeature(int seqNo,int featureNo) {		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_USAGE_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURENO#", String.valueOf(featureNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");		
		HashMap map1 = new HashMap();
		map1.put("#SEQNO#", String.valueOf(seqNo));
		map1.put("#FEATURENO#", String.valueOf(featureNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map1);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		// Renumber the following features to close the gap.
		try{
			// Rows are visited in ascending order. After deleting 3 from 1, 2, 3, 4, 5, row 4
			// becomes 3 before row 5 becomes 4, so no update targets a number that another row
			// still holds. Only FEATUREINFO is renumbered here.
			String query_Str = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = " + seqNo + " AND FEATURENO >= " + featureNo + " ORDER BY FEATURENO";
			ResultSet result = PAppDataBase.getDatabase().executeQuery(query_Str);
			while(result.next()){
				query_Str = " UPDATE FEATUREINFO SET FEATURENO = FEATURENO-1 WHERE SEQNO = " + seqNo + " AND FEATURENO=" + result.getInt("FEATURENO");
				
				PAppDataBase.getDatabase().executeUpdate(query_Str);
				
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes only the feature row; usage rows and the numbering of the other features are left as
	 * they are.
	 */
	public void deleteFeatureInfo(int seqNo,int featureNo) {		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");		
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURENO#", String.valueOf(featureNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
		
	}
	
	
	/**
	 * Returns the result set of GET_RESULT_ON_SEQNO_QRY for one sequence without reading it;
	 * getAllFeatures iterates it.
	 */
	public ResultSet getAllFeaturesRS(int itsSeqNo) {
		
		String query = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(itsSeqNo));
			query = PAppDataBase.getQueryManager().getQuery(query, map);
		} catch (Exception exception) {
			exception.printStackTrace();
		}	
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	
	/**
	 * Same as the one-argument form, but limited to one type; featureType is wrapped in single
	 * quotes before substitution.
	 */
	public ResultSet getAllFeaturesRS(int itsSeqNo, String featureType) {
		
		String query = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_FEATURETYPE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(itsSeqNo));
			map.put("#FEATURETYPE#", "'" + featureType + "'");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	
	/**
	 * Reads every feature number first and then builds each SeqFeature with its own
	 * getFeatureObject query, so the list follows the row order of the template. If an error
	 * occurs, the features built before it are returned.
	 */
	public List getAllFeatures(int itsSeqNo) {
		List seqFeatureList = new ArrayList();
		try {
			
			ResultSet resultSet = getAllFeaturesRS(itsSeqNo);
			List featureNoList = new ArrayList();
			
			HashMap map = getColNamesMap(0);
			while (resultSet.next()) {
				Integer featureNo = new Integer(resultSet.getInt(getColumnName(map, "FEATURENO")));
				featureNoList.add(featureNo);
			}
			int seqNo = itsSeqNo;
			int featureNo = 0;
			for (int index = 0; index < featureNoList.size(); index++) {
				Integer integer = (Integer) featureNoList.get(index);
				SeqFeature seqFeature = getFeatureObject(seqNo,integer.intValue());
				seqFeatureList.add(seqFeature);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return seqFeatureList;
	}
	/**
	 * Variant of getAllFeatures limited to one feature type, built the same two-pass way from
	 * getAllFeaturesRS(int, String).
	 */
	public List getAllFeatures(int itsSeqNo, String featureType) {
		List seqFeatureList = new ArrayList();
		try {
			
			ResultSet resultSet = getAllFeaturesRS(itsSeqNo, featureType);
			List featureNoList = new ArrayList();
			
			HashMap map = getColNamesMap(0);
			while (resultSet.next()) {
				Integer featureNo = new Integer(resultSet.getInt(getColumnName(map, "FEATURENO")));
				featureNoList.add(featureNo);
			}
			int seqNo = itsSeqNo;
			int featureNo = 0;
			for (int index = 0; index < featureNoList.size(); index++) {
				Integer integer = (Integer) featureNoList.get(index);
				SeqFeature seqFeature = getFeatureObject(seqNo,integer.intValue());
				seqFeatureList.add(seqFeature);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return seqFeatureList;
	}
	
	/**
	 * Returns the selection rows of a sequence for one mode, as produced by
	 * GET_SELECTION_ON_SEQNO_ON_MODE_QRY.
	 */
	public ResultSet getSelectedFeaturesRS(int itsSeqNo,int indexMode) {
		
		String query = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTION_ON_SEQNO_ON_MODE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(itsSeqNo));
			map.put("#MODE#", String.valueOf(indexMode));
			query = PAppDataBase.getQueryManager().getQuery(query, map);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return PAppDataBase.getDatabase().executeQuery(query);
		
	}
	
	/**
	 * Same as the two-argument form, also narrowed to a single feature number.
	 */
	public ResultSet getSelectedFeaturesRS(int itsSeqNo,int indexMode,int featureNo) {
		
		String query = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTION_ON_SEQNO_ON_MODE_ON_FEATURE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(itsSeqNo));
			map.put("#MODE#", String.valueOf(indexMode));
			map.put("#FEATURENO#", String.valueOf(featureNo));
			
			query = PAppDataBase.getQueryManager().getQuery(query, map);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return PAppDataBase.getDatabase().executeQuery(query);
		
	}
	
	/**
	 * Returns the selection rows of a sequence across all modes.
	 */
	public ResultSet getSelectedFeaturesRS(int itsSeqNo) {
		
		String query = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTION_ON_SEQNO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(itsSeqNo));
			query = PAppDataBase.getQueryManager().getQuery(query, map);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return PAppDataBase.getDatabase().executeQuery(query);
		
	}
	
	/**
	 * Column names are resolved against the selection table. A null result set gives an empty
	 * list, and each feature number found is expanded to a full SeqFeature through
	 * getFeatureObject.
	 */
	public List getSelectedFeatures(int itsSeqNo,int indexMode) {		
		List seqFeatureList = new ArrayList();
		List featureNoList = new ArrayList();
		try {
			ResultSet resultSet = getSelectedFeaturesRS(itsSeqNo,indexMode);
			HashMap map = getColNamesMap(SELECTION_TBL_INDEX);
			if(resultSet != null){
				while (resultSet.next()) {
					Integer featureNo = new Integer(resultSet.getInt(getColumnName(map, "FEATURENO")));
					featureNoList.add(featureNo);
				}
				
				for (int index = 0; index < featureNoList.size(); index++) {
					Integer integer = (Integer) featureNoList.get(index);
					SeqFeature seqFeature = getFeatureObject(itsSeqNo,integer.intValue());
					seqFeatureList.add(seqFeature);                                                        
				}	
			}
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return seqFeatureList;
	}
	
	/**
	 * Same two-pass lookup as getSelectedFeatures(int, int), narrowed to one feature. The result
	 * therefore has at most as many entries as the query returns rows for that feature.
	 */
	public List getSelectedFeatures(int itsSeqNo,int indexMode,int featureNo) {
		List seqFeatureList = new ArrayList();
		List featureNoList = new ArrayList();
		try {
			
			ResultSet resultSet = getSelectedFeaturesRS(itsSeqNo,indexMode,featureNo);
			HashMap map = getColNamesMap(SELECTION_TBL_INDEX);
			if(resultSet != null){
				while (resultSet.next()) {
					Integer  fNo= new Integer(resultSet.getInt(getColumnName(map, "FEATURENO")));
					featureNoList.add(fNo);
				}
				for (int index = 0; index < featureNoList.size(); index++) {
					Integer integer = (Integer) featureNoList.get(index);
					SeqFeature seqFeature = getFeatureObject(itsSeqNo,integer.intValue());
					seqFeatureList.add(seqFeature);                                                 
				}	
			}
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return seqFeatureList;
	}
	
	/**
	 * Delegates to getSelectedMutationsList_All, so selected here means STATUS true for any of the
	 * four mutation types, not a row in the selection table.
	 */
	public List getSelectedFeatures(int itsSeqNo) {
		List seqFeatureList = new ArrayList();
		try {
			seqFeatureList = getSelectedMutationsList_All(itsSeqNo);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return seqFeatureList;
	}
	
	/**
	 * Returns the usage rows of a sequence for one mode, as produced by
	 * GET_USAGE_ON_SEQNO_ON_MODE_QRY.
	 */
	public ResultSet getUsedFeaturesRS(int itsSeqNo,int indexMode) {
		
		String quuery = "";
		try {
			quuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_MODE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(itsSeqNo));
			map.put("#MODE#", String.valueOf(indexMode));
			quuery = PAppDataBase.getQueryManager().getQuery(quuery, map);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return PAppDataBase.getDatabase().executeQuery(quuery);
		
	}
	
	
	
	/**
	 * Features are looked up under the SEQNO read from the usage rows, with the last row's value
	 * kept. With no rows the lookup loop does not run, so the initial -1 is never passed on.
	 */
	public List getUsedFeatures(int seqNo,int indexMode) {
		List seqFeatureList = new ArrayList();
		List featureNoList = new ArrayList();
		try {
			
			ResultSet resultSet = getUsedFeaturesRS(seqNo,indexMode);
			int dbSeqNo = -1;
			HashMap map = getColNamesMap(USED_TBL_INDEX);			
			while (resultSet.next()) {
				Integer  featureNo= new Integer(resultSet.getInt(getColumnName(map, "FEATURENO")));
				featureNoList.add(featureNo);
				dbSeqNo = resultSet.getInt(getColumnName(map, "SEQNO"));
			}
			
			
			
			for (int index = 0; index < featureNoList.size(); index++) {
				Integer integer = (Integer) featureNoList.get(index);
				SeqFeature seqFeature = getFeatureObject(dbSeqNo,integer.intValue());
				seqFeatureList.add(seqFeature);                                                    
			}
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return seqFeatureList;
	}
	
	/**
	 * Returns the result set for a single feature, keyed by sequence and feature number.
	 */
	public ResultSet getFeatureRS(int itsSeqNo,int itsFeatureNo) {
		
		String query = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_ON_FEATURENO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(itsSeqNo));
			map.put("#FEATURENO#", String.valueOf(itsFeatureNo));
			query = PAppDataBase.getQueryManager().getQuery(query, map);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	/**
	 * Never returns null. If no row matches, a blank SeqFeature comes back, so callers such as
	 * getSNPResult(int, int) copy its default field values.
	 */
	public SeqFeature getFeatureObject(int itsSeqNo,int itsFeatureNo) {
		
		ResultSet resultSet = getFeatureRS(itsSeqNo,itsFeatureNo);
		SeqFeature seqFeature = new SeqFeature();
		
		
		try {
			if(resultSet .next()){
				seqFeature = getFeatureObject(resultSet);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		
		return seqFeature;
	}
	
	/**
	 * Reads the row at the result set's current position, so the caller must call next() first.
	 * Column names come from table index 0, and the multiple-mutant flag and mutant bases list are
	 * not read here.
	 */
	public SeqFeature getFeatureObject(ResultSet resultSet) {
		HashMap map = getColNamesMap(0);
		SeqFeature seqFeature = new SeqFeature();
		try {
			
			if(resultSet != null){
				seqFeature.setStatus(resultSet.getBoolean(getColumnName(map, "STATUS")));
				seqFeature.setFeatureName(resultSet.getString(getColumnName(map, "FEATURENAME")));
				seqFeature.setFeatureBases(resultSet.getString(getColumnName(map, "BASES")));
				seqFeature.setWildBases(resultSet.getString(getColumnName(map, "WILDBASES")));
				seqFeature.setStartPos(resultSet.getInt(getColumnName(map, "STARTPOS")));
				seqFeature.setEndPos(resultSet.getInt(getColumnName(map, "ENDPOS")));
				seqFeature.setLocationDescription(resultSet.getString(getColumnName(map, "LOCATIONDESC")));
				seqFeature.setFeatureType(resultSet.getString(getColumnName(map, "FEATURETYPE")));
				seqFeature.setFeatureNo(resultSet.getInt(getColumnName(map, "FEATURENO")));
				seqFeature.setSeqNo(resultSet.getInt(getColumnName(map, "SEQNO")));
			}
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		
		return seqFeature;
	}
	
	
	/**
	 * Inserts a usage row for one mode with the fourth parameter fixed at 1. Unlike
	 * addFeatureUsageInfo, it does not delete an existing matching row first.
	 */
	public void addFeatureUsage(int seqNo, int featureNo,int mode) {
		
		try{
			
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_USAGE_QRY");
			PreparedStatement featureUsePreparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			featureUsePreparedStatement.setInt(1, seqNo);
			featureUsePreparedStatement.setInt(2, featureNo);
			featureUsePreparedStatement.setInt(3, mode);
			featureUsePreparedStatement.setInt(4, 1);
			featureUsePreparedStatement.executeUpdate();
		}
		catch(Exception exception){
			exception.printStackTrace();
		}
	}
	
	/**
	 * Deletes the usage row that matches sequence, feature and mode through DELETE_MODE_USAGE_QRY.
	 */
	public void deleteFeatureUsage(int seqNo, int featureNo,int mode) {
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_USAGE_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURENO#", String.valueOf(featureNo));
		map.put("#MODE#", String.valueOf(mode));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Deletes usage-info rows that match sequence, feature and mode.
	 */
	public void deleteFeatureUsageInfo(int seqNo, int featureNo,int mode) {
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURENO#", String.valueOf(featureNo));
		map.put("#MODE#", String.valueOf(mode));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Matches on all five keys. addFeatureUsageInfo calls it before inserting, so a repeated
	 * insert replaces the row instead of duplicating it.
	 */
	public void deleteFeatureUsageInfo(int seqNo, int featureNo , int setNo , int msetNo , int mode) {		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_QRY_SET_MSET");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURENO#", String.valueOf(featureNo));
		map.put("#SETNO#", String.valueOf(setNo));
		map.put("#MSETNO#", String.valueOf(msetNo));
		map.put("#MODE#", String.valueOf(mode));

		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Uses the same template as the three-argument form but fills only the sequence and feature
	 * placeholders.
	 */
	public void deleteFeatureUsageInfo(int seqNo, int featureNo) {
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURENO#", String.valueOf(featureNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Removes every usage-info row of one multiplex set, whatever sequence it belongs to.
	 */
	public void deleteFeatureUsageInfoMSet(int msetNo) {
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_MSET_QRY");
		HashMap map = new HashMap();
		map.put("#MSETNO#", String.valueOf(msetNo));		
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Removes every usage-info row of one sequence; delete(int) calls this before removing the
	 * feature rows.
	 */
	public void deleteFeatureUsageInfoSeq(int seqNo) {
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_SEQ_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));		
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Removes the usage-info rows of one feature of one sequence.
	 */
	public void deleteFeatureUsageInfoSeqFeature(int seqNo , int featureNo) {
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_SEQ_FEATURE_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));		
		map.put("#FEATURENO#", String.valueOf(featureNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	
	
	/**
	 * Removes the usage rows of one mode for every Snp feature of the sequence. Feature numbers
	 * are collected first, then deleteFeatureUsage(int, int, int) runs once for each number.
	 */
	public void deleteFeatureUsage(int seqNo,int mode) {
		
		
		try{			
		
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNP_PROPS_QRY");
			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#FEATURETYPE#", "Snp");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			List featureNoList = new ArrayList();
			
			HashMap map1 = getColNamesMap(0);
			while (resultSet.next()) {
				Integer featureNo = new Integer(resultSet.getInt(getColumnName(map1, "FEATURENO")));				
				featureNoList.add(featureNo);
			}		
			
			for (int index = 0; index < featureNoList.size(); index++) {
				Integer integer = (Integer) featureNoList.get(index);
				
				deleteFeatureUsage(seqNo, integer.intValue(), mode);
				
			}
			
		}
		catch(Exception exception){
			exception.printStackTrace();
		}
	}
	
	/**
	 * Builds features from positional columns 1 to 8. They follow the insert order: sequence,
	 * feature number, type, name, location description, start, end and bases. The type is
	 * substituted as given, without the quotes that getAllFeaturesRS adds.
	 */
	public List getFeatureList(int seqNo,String featureType){
		List list = new ArrayList(); 		
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURE_ON_SEQNO_QRY");
			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#FEATURETYPE#", featureType);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				 SeqFeature seqFeature = new SeqFeature();				
				 seqFeature.setSeqNo(resultSet.getInt(1));			
				 seqFeature.setFeatureNo(resultSet.getInt(2));
				 seqFeature.setFeatureType(resultSet.getString(3));
				 seqFeature.setFeatureName(resultSet.getString(4));
				 seqFeature.setLocationDescription(resultSet.getString(5));
				 seqFeature.setStartPos(resultSet.getInt(6));
				 seqFeature.setEndPos(resultSet.getInt(7));
				 seqFeature.setFeatureBases(resultSet.getString(8));
				 list.add(seqFeature);				
			}				
		}		
		catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Same positional mapping, with STATUS filled as TRUE so only selected features of the type
	 * come back. isAnySnpSelected, getMultipleMutantFlag and getSNPResultList build on this list.
	 */
	public List getSelectedFeatureList(int seqNo,String featureType){
		
		List list = new ArrayList(); 		
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_FEATURE_ON_SEQNO_QRY");
			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#FEATURETYPE#", featureType);
			map.put("#STATUS#", "TRUE");
			
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				 SeqFeature seqFeature = new SeqFeature();				
				 seqFeature.setSeqNo(resultSet.getInt(1));			
				 seqFeature.setFeatureNo(resultSet.getInt(2));
				 seqFeature.setFeatureType(resultSet.getString(3));
				 seqFeature.setFeatureName(resultSet.getString(4));
				 seqFeature.setLocationDescription(resultSet.getString(5));				
				 seqFeature.setStartPos(resultSet.getInt(6));				 
				 seqFeature.setEndPos(resultSet.getInt(7));
				 seqFeature.setFeatureBases(resultSet.getString(8));
				 list.add(seqFeature);				
			}				
		}		
		catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns the feature numbers recorded for one assay type outside any set. It matches the -1
	 * set and multiplex-set numbers that the three-argument addFeatureUsageInfo writes.
	 */
	public List getFeaturesListUsedForAssay(int seqNo,int assayType){
		ArrayList featureNumbersList = new ArrayList();
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_ON_SEQNO_USEDFOR_QRY");			
			HashMap map = new HashMap();
			map.put("#SETNO#", "-1");
			map.put("#MSETNO#", "-1");
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#USEDFOR#", String.valueOf(assayType));
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				featureNumbersList.add(new Integer (resultSet.getInt(1)));				
			}	
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return featureNumbersList;
	}
	
	/**
	 * Returns the feature numbers recorded outside any set for the sequence, whatever assay type
	 * was used.
	 */
	public List getFeaturesListUsedForAssay(int seqNo){
		ArrayList featureNumbersList = new ArrayList();
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_ON_SEQNO_QRY");			
			HashMap map = new HashMap();
			map.put("#SETNO#", "-1");
			map.put("#MSETNO#", "-1");
			map.put("#SEQNO#", String.valueOf(seqNo));
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				featureNumbersList.add(new Integer (resultSet.getInt(1)));				
			}	
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return featureNumbersList;
	}
	
	
	/**
	 * True when at least one Snp row of the sequence has STATUS true.
	 */
	public boolean isAnySnpSelected(int seqNo) {
		boolean result = false;
		List selectedSnpList = getSelectedFeatureList(seqNo,"Snp");
		if (selectedSnpList.isEmpty()) { 
			result = false;
		}
		else{
			result = true;
		}
		return result;
	}
	
	/**
	 * Method is used to get the selected SNP mutants which have multiple mutant bases.
	 * @param seqNo
	 * @return List, list of selected SNP mutants with multiple mutants.
	 */
	private List getSelectedFeaturesWithMultipleMutants_SNP(int seqNo){
		List resultList = new ArrayList();
		List selectedSnpList = getSelectedFeatureList(seqNo,"Snp");
		for(int index=0; index<selectedSnpList.size(); index++){
			SeqFeature seqFeature = (SeqFeature) selectedSnpList.get(index);
			if(seqFeature.isMultipleMutantBases()){
				resultList.add(seqFeature);
			}
		}
		return resultList;
	}
	
	/**
	 * Method is used to get multiple mutant flag.
	 * NO_MULTIPLE_SNPS 	- -1
	 * PARTIAL_MULTIPLE_SNPS- 1
	 * ALL_MULTIPLE_SNPS 	- 2
	 * @param seqNo
	 * @return
	 */
	public int getMultipleMutantFlag(int seqNo){
		// Worked cases: with three selected SNPs of which one has multiple mutant bases, the sizes
		// are 1 and 3, so the flag is 1; with 3 and 3 it is 2. With no multiple mutants, including
		// when no SNP is selected, it stays -1.
		List selectedSnpList = getSelectedFeatureList(seqNo,"Snp");
		List multipleMutants = getSelectedFeaturesWithMultipleMutants_SNP(seqNo);
		int flag = -1;
		if(!multipleMutants.isEmpty()){
			if(multipleMutants.size() == selectedSnpList.size()){
				//All of the selected features are multiple mutants.
				flag = 2;
			}
			else{
				//Some of the selected Features are multiple mutants.
				flag = 1;
			}
      	}
		return flag;
	}
	
	/**
	 * Method is used to reset the multiple mutants status of a sequence.
	 * @param seqNo
	 */
	public void updateMulipleMutantFeatureStatus(int seqNo){
		// The #STATUS# placeholder receives the text false; the template decides which column is
		// reset for the sequence.
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName , "UPDATE_MULTIPLE_MUTANT_STATUS");
		HashMap map = new HashMap();
		map.put("#STATUS#",  "false");
		map.put("#SEQNO#",  String.valueOf(seqNo));
		query = PAppDataBase.getQueryManager().getQuery(query , map);
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Checks whether any mutations other than SNP are selected or not
	 */
	public boolean isAnyOtherMutationSelected(int seqNo) {
		boolean result = false;
		String sql = "";
		try {
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
			// Builds the list " 'MNP','DIP','Mixed'": each type is quoted and followed by a comma,
			// and the last comma is then cut off.
			String otherMutationTypes = " ";
			for( int mutTypeIndex = 0 ; mutTypeIndex < itsOtherMutationsTypeArr.length ; mutTypeIndex++){
				otherMutationTypes = otherMutationTypes + "'" + itsOtherMutationsTypeArr[mutTypeIndex] + "',";
			}
			otherMutationTypes = otherMutationTypes.substring(0 , otherMutationTypes.length()-1);
			
			HashMap map = new HashMap();			
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#STATUS#", "TRUE");
			map.put("#MUTATIONTYPE#", otherMutationTypes);
			sql = PAppDataBase.getQueryManager().getQuery(sql, map);
			ResultSet resultSet  = PAppDataBase.getDatabase().executeQuery(sql);
			// Only whether a first row exists matters; the row's contents are not read.
			if (resultSet.next()) {
				result = true;			
			}			
		} 
		catch (Exception exception) {
			exception.printStackTrace();
		}		
		return result;
	}
	
	/**
	 * True when any of the four mutation types has a row with STATUS true for the sequence.
	 */
	public boolean isAnyMutationSelected(int seqNo) {
		boolean result = false;
		List selectedMutantsList = getSelectedMutationsList_All(seqNo);
		if (selectedMutantsList.isEmpty()) { 
			result = false;
		}
		else{
			result = true;
		}
		return result;
	}
	
	
	/**
	 * Maps each selected mutation row to a SeqFeature, including wild bases and the
	 * multiple-mutant flag. seqNo is taken from the argument, not from the row. Order follows the
	 * template, and callers such as getSNPResult(int) take element 0 as the chosen mutation.
	 */
	public List getSelectedMutationsList_All(int seqNo) {
		List mutantsList = new ArrayList();
		String sql = "";
		try {
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
			String mutationTypes = " ";
			for( int mutTypeIndex = 0 ; mutTypeIndex < itsAllMutationsTypeArr.length ; mutTypeIndex++){
				mutationTypes = mutationTypes + "'" + itsAllMutationsTypeArr[mutTypeIndex] + "',";
			}
			mutationTypes = mutationTypes.substring(0 , mutationTypes.length()-1);
			
			HashMap map = new HashMap();			
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#STATUS#", "TRUE");
			map.put("#MUTATIONTYPE#", mutationTypes);
			sql = PAppDataBase.getQueryManager().getQuery(sql, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);			
			
			HashMap map1 = getColNamesMap(0);
			while (resultSet.next()) {
				
				SeqFeature seqFeature = new SeqFeature();
				seqFeature.setSeqNo(seqNo);
				seqFeature.setFeatureNo(resultSet.getInt(getColumnName(map1, "FEATURENO")));
				seqFeature.setFeatureName(resultSet.getString(getColumnName(map1, "FEATURENAME")));
				seqFeature.setStartPos(resultSet.getInt(getColumnName(map1, "STARTPOS")));
				seqFeature.setEndPos(resultSet.getInt(getColumnName(map1, "ENDPOS")));
				seqFeature.setFeatureBases(resultSet.getString(getColumnName(map1, "BASES"))); 
				seqFeature.setWildBases(resultSet.getString(getColumnName(map1, "WILDBASES")));
				seqFeature.setLocationDescription(resultSet.getString(getColumnName(map1, "LOCATIONDESC")));
				seqFeature.setFeatureType(resultSet.getString(getColumnName(map1, "FEATURETYPE")));
				seqFeature.setIsMultipleMutantBases(resultSet.getBoolean(getColumnName(map1, "ISMULTIPLEMUTANTBASES")));
				mutantsList.add(seqFeature);												
			}			
		} 
		catch (Exception exception) {
			exception.printStackTrace();
		}		
		return mutantsList;
	}
	
	/**
	 * Same as getSelectedMutationsList_All but limited to MNP, DIP and Mixed, and without wild
	 * bases.
	 */
	public List getSelectedMutationsList_Other(int seqNo) {
		List otherMutantsList = new ArrayList();
		String sql = "";
		try {
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
			String mutationTypes = " ";
			for( int mutTypeIndex = 0 ; mutTypeIndex < itsOtherMutationsTypeArr.length ; mutTypeIndex++){
				mutationTypes = mutationTypes + "'" + itsOtherMutationsTypeArr[mutTypeIndex] + "',";
			}
			mutationTypes = mutationTypes.substring(0 , mutationTypes.length()-1);
			
			HashMap map = new HashMap();			
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#STATUS#", "TRUE");
			map.put("#MUTATIONTYPE#", mutationTypes);
			sql = PAppDataBase.getQueryManager().getQuery(sql, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);			
			
			HashMap map1 = getColNamesMap(0);
			while (resultSet.next()) {
				
				SeqFeature seqFeature = new SeqFeature();
				seqFeature.setSeqNo(seqNo);
				seqFeature.setFeatureNo(resultSet.getInt(getColumnName(map1, "FEATURENO")));
				seqFeature.setFeatureName(resultSet.getString(getColumnName(map1, "FEATURENAME")));
				seqFeature.setFeatureBases(resultSet.getString(getColumnName(map1, "BASES")));  
				seqFeature.setStartPos(resultSet.getInt(getColumnName(map1, "STARTPOS")));
				seqFeature.setEndPos(resultSet.getInt(getColumnName(map1, "ENDPOS")));
				seqFeature.setLocationDescription(resultSet.getString(getColumnName(map1, "LOCATIONDESC")));
				seqFeature.setFeatureType(resultSet.getString(getColumnName(map1, "FEATURETYPE")));
				seqFeature.setIsMultipleMutantBases(resultSet.getBoolean(getColumnName(map1, "ISMULTIPLEMUTANTBASES")));
				otherMutantsList.add(seqFeature);												
			}			
		} 
		catch (Exception exception) {
			exception.printStackTrace();
		}		
		return otherMutantsList;
	}
	
	/**
	 * featureTypes becomes a quoted list; for example, {"Snp","MNP"} becomes " 'Snp','MNP'". Wild
	 * bases are read from column 12, which matches insert parameter 12, while columns 1 to 8
	 * follow the insert order.
	 */
	public List getFeatureList(int seqNo,String[] featureTypes){
		List list = new ArrayList(); 		
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURE_ON_SEQNO_TYPE_QRY");
			
			String featureTypeStr = " ";
			for( int typeIndex = 0 ; typeIndex < featureTypes.length ; typeIndex++){
				featureTypeStr = featureTypeStr + "'" + featureTypes[typeIndex] + "',";
			}
			featureTypeStr = featureTypeStr.substring(0 , featureTypeStr.length()-1);
			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));			
			map.put("#FEATURETYPE#", featureTypeStr);			
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				 SeqFeature seqFeature = new SeqFeature();				
				 seqFeature.setSeqNo(resultSet.getInt(1));			
				 seqFeature.setFeatureNo(resultSet.getInt(2));
				 seqFeature.setFeatureType(resultSet.getString(3));
				 seqFeature.setFeatureName(resultSet.getString(4));
				 seqFeature.setLocationDescription(resultSet.getString(5));
				 seqFeature.setStartPos(resultSet.getInt(6));
				 seqFeature.setEndPos(resultSet.getInt(7));
				 seqFeature.setFeatureBases(resultSet.getString(8));
				 seqFeature.setWildBases(resultSet.getString(12));
				 list.add(seqFeature);				
			}				
		}		
		catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns all rows of the given mutant types for the sequence, whatever their status, using
	 * the same quoted-list construction as getFeatureList(int, String[]).
	 */
	public ResultSet getMutationRS(int seqNo,String[] mutantTypes){
		
		String query = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY");
			
			String mutantTypeStr = " ";
			for( int typeIndex = 0 ; typeIndex < mutantTypes.length ; typeIndex++){
				mutantTypeStr = mutantTypeStr + "'" + mutantTypes[typeIndex] + "',";
			}
			mutantTypeStr = mutantTypeStr.substring(0 , mutantTypeStr.length()-1);
			
			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#MUTATIONTYPE#", mutantTypeStr);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
		} catch (Exception exception) {
			exception.printStackTrace();			
		}
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	
	
	/**
	 * Uses the fixed MNP, DIP and Mixed list. If building or running the query throws, the error
	 * is printed and null is returned.
	 */
	public ResultSet getMutationRS(int seqNo){
		ResultSet resultSet = null;
		String query = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY");
			
			String mutantTypeStr = " ";
			for( int typeIndex = 0 ; typeIndex < itsOtherMutationsTypeArr.length ; typeIndex++){
				mutantTypeStr = mutantTypeStr + "'" + itsOtherMutationsTypeArr[typeIndex] + "',";
			}
			mutantTypeStr = mutantTypeStr.substring(0 , mutantTypeStr.length()-1);
			
			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#MUTATIONTYPE#", mutantTypeStr);
			query = PAppDataBase.getQueryManager().getQuery(query, map);			
			
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception exception) {
			exception.printStackTrace();			
		}
		return resultSet;
	}
	
	/**
	 * Builds table rows of six cells: selection flag, type, feature string, start position,
	 * sequence number and feature number. The last three are text.
	 */
	public Vector getOtherMutationDataVector(int seqNo){
		Vector data = new Vector();
		ResultSet mutatantResultSet = getMutationRS(seqNo);
		try {
			while (mutatantResultSet.next()) {
				SeqFeature seqFeature = getFeatureObject(mutatantResultSet);
				Vector rowData = new Vector();
				rowData.add(new Boolean(seqFeature.getStatus()));
				rowData.add(seqFeature.getFeatureType());
				rowData.add(seqFeature.getFeatureString());
				rowData.add(new Integer(seqFeature.getStartPos()).toString());
				rowData.add(new Integer(seqFeature.getSeqNo()).toString());
				rowData.add(new Integer(seqFeature.getFeatureNo()).toString());
				data.add(rowData);
			}
			return data;
		} catch (Exception exception) {
			exception.printStackTrace();	
		}		
		
		return data;
	}
	
	public Vector getOtherMutationDataVector(int seqNo,String[] mutantTypes){
		Vector data = new Vector();
		ResultSet mutatantResultSet = getMutationRS(seqNo, mutantTypes);
		SeqFeature seqFeature = getFeatureObject(mutatantResultSet);
		Vector rowData = new Vector();
		rowData.add(new Boolean(seqFeature.getStatus()));
		rowData.add(seqFeature.getFeatureType());
		rowData.add(seqFeature.getFeatureString());
		rowData.add(new Integer(seqFeature.getStartPos()).toString());
		rowData.add(new Integer(seqFeature.getSeqNo()).toString());
		rowData.add(new Integer(seqFeature.getFeatureNo()).toString());
		return data;
	}
	
	/**
	 * Returns the other mutations of the sequence regardless of status, with columns 1 to 8 mapped
	 * positionally. addFeatures(int, List) selects element 0 of this list.
	 */
	public List getOtherMutationList(int seqNo){
		List seqFeatureList = new ArrayList(); 		
		ResultSet resultSet = getMutationRS(seqNo);
		SeqFeature seqFeature;
		
		try{
			while(resultSet.next()){
			 seqFeature = new SeqFeature();				
			 seqFeature.setSeqNo(resultSet.getInt(1));			
			 seqFeature.setFeatureNo(resultSet.getInt(2));
			 seqFeature.setFeatureType(resultSet.getString(3));
			 seqFeature.setFeatureName(resultSet.getString(4));
			 seqFeature.setLocationDescription(resultSet.getString(5));
			 seqFeature.setStartPos(resultSet.getInt(6));
			 seqFeature.setEndPos(resultSet.getInt(7));
			 seqFeature.setFeatureBases(resultSet.getString(8));
			 seqFeatureList.add(seqFeature);
			}
			return seqFeatureList;   
		}
		catch(Exception exception){
			exception.printStackTrace();
		}
		return seqFeatureList;
		
	}
	
	/**
	 * Same positional mapping as getOtherMutationList(int), but for the mutant types the caller
	 * passes.
	 */
	public List getOtherMutationList(int seqNo,String[] mutantTypes){
		List seqFeatureList = new ArrayList();
		ResultSet resultSet = getMutationRS(seqNo, mutantTypes);
		SeqFeature seqFeature;
		
		try{
			while(resultSet.next()){
				seqFeature = new SeqFeature();				
				
				seqFeature.setSeqNo(resultSet.getInt(1));			
				seqFeature.setFeatureNo(resultSet.getInt(2));
				seqFeature.setFeatureType(resultSet.getString(3));
				seqFeature.setFeatureName(resultSet.getString(4));
				seqFeature.setLocationDescription(resultSet.getString(5));
				seqFeature.setStartPos(resultSet.getInt(6));
				seqFeature.setEndPos(resultSet.getInt(7));
				seqFeature.setFeatureBases(resultSet.getString(8));
				seqFeatureList.add(seqFeature);
			}
			return seqFeatureList;    
		}
		catch(Exception exception){
			exception.printStackTrace();
		}
		return seqFeatureList;
	}
	
	/**
	 * Looks the feature up and writes its STATUS. A non-Snp feature is always set false here, and
	 * the type is trimmed before comparison, so stored padding does not block a match.
	 */
	public void addFeatureSelection(int seqNo,int featureNo,int mode){
		try{
			SeqFeature seqFeature = getFeatureObject(seqNo,featureNo);
			
			// A SNP is only selected when no other mutation is selected.
			if(seqFeature.getFeatureType().trim().equals("Snp") && (!isAnyOtherMutationSelected(seqNo))){
				updateFeatureSel(seqNo, featureNo, true);
			}
			
			else{
				updateFeatureSel(seqNo, featureNo, false);
			}
			
		}
		catch(Exception exception){
			exception.printStackTrace();
		}
	}
	
	
	/**
	 * Always writes STATUS true; it is equivalent to updateFeatureSel(seqNo, featureNo, true).
	 */
	public void updateFeatureSel(int seqNo,int featureNo){
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FEATUREINFO_STATUS_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedStatement.setBoolean(1, true);			
			preparedStatement.setInt(2, seqNo);
			preparedStatement.setInt(3, featureNo);
			preparedStatement.executeUpdate();
		}
		catch(SQLException exception){
			exception.printStackTrace();
		}
	}
	
	/**
	 * Deletes all selection rows of the sequence through DELETE_ALL_SELECTION_QRY.
	 */
	public void deleteFromFeaturesSelectedTable(int seqNo){
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName , "DELETE_ALL_SELECTION_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));		
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Writes STATUS for one feature through a prepared statement; the parameters are status,
	 * sequence and feature number, in that order.
	 */
	public void updateFeatureSel(int seqNo,int featureNo,boolean status){
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FEATUREINFO_STATUS_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedStatement.setBoolean(1, status);			
			preparedStatement.setInt(2, seqNo);
			preparedStatement.setInt(3, featureNo);
			preparedStatement.executeUpdate();
		}
		catch(SQLException exception){
			exception.printStackTrace();
		}
	}
	
	/**
	 * Writes one STATUS value to every Snp row of the sequence in a single update.
	 */
	public void UpdateStautsInFeatureInfoTable(int seqNo,boolean status){
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ALL_SNPINFO_STATUS_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedStatement.setBoolean(1, status);			
			preparedStatement.setInt(2, seqNo);
			preparedStatement.setString(3, "Snp");
			preparedStatement.executeUpdate();
		}
		catch(SQLException exception){
			exception.printStackTrace();
		}
	}
	
	/**
	 * status is substituted as the text true or false, together with the quoted list of other
	 * mutation types, so every MNP, DIP and Mixed row of the sequence gets the same value.
	 */
	public void updateAllOtherMuationStatus(int seqNo , boolean status){
		String sql = "";
		
		String otherMutationTypes = " ";
		for( int mutTypeIndex = 0 ; mutTypeIndex < itsOtherMutationsTypeArr.length ; mutTypeIndex++){
			otherMutationTypes = otherMutationTypes + "'" + itsOtherMutationsTypeArr[mutTypeIndex] + "',";
		}
		otherMutationTypes = otherMutationTypes.substring(0 , otherMutationTypes.length()-1);
		
		sql = PAppDataBase.getQueryManager().getQuery(itsSectionName , "UPDATE_ALL_OTHER_MUTATION_STATUS_QRY");		
		HashMap map = new HashMap();
		map.put("#STATUS#", String.valueOf(status));
		map.put("#SEQNO#", String.valueOf(seqNo));		
		map.put("#MUTATIONTYPE#", otherMutationTypes);		
		sql = PAppDataBase.getQueryManager().getQuery(sql, map);
		
		PAppDataBase.getDatabase().executeUpdate(sql);
	}
	
	/**
	 * Every mode other than 6 deletes only that mode's selection row for the feature.
	 */
	public void deleteFeatureSelection(int seqNo,int featureNo,int mode){
		
		String sql = "";
		HashMap map = new HashMap();
		// Mode 6 removes the selection for all modes.
		if(mode == 6){
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName , "DELETE_FEATURE_SELECTION_QRY");
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#FEATURENO#", String.valueOf(featureNo));
		}
		else{
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName , "DELETE_MODE_SELECTION_QRY");
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#FEATURENO#", String.valueOf(featureNo));
			map.put("#MODE#", String.valueOf(mode));
		}
		sql = PAppDataBase.getQueryManager().getQuery(sql, map);
		
		PAppDataBase.getDatabase().executeUpdate(sql);
	}
	
	
	/**
	 * Returns null when no selected row exists; the template decides which selected row counts as
	 * last. Only the number, name, bases, positions, location and status are filled.
	 */
	public SeqFeature getLastSelectedFeature(int seqNo){
		HashMap map = new HashMap();
		HashMap map1 = getColNamesMap(0);
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName , "GET_LAST_SELECTED_FEATURE_QRY");
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#STATUS#", "TRUE");
		sql = PAppDataBase.getQueryManager().getQuery(sql, map);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);
		SeqFeature seqFeature = null;
		try {
			if(resultSet != null && resultSet.next()){
				seqFeature = new SeqFeature();
				seqFeature.setSeqNo(seqNo);
				seqFeature.setFeatureNo(resultSet.getInt(getColumnName(map1, "FEATURENO")));
				seqFeature.setFeatureName(resultSet.getString(getColumnName(map1, "FEATURENAME")));
				seqFeature.setFeatureBases(resultSet.getString(getColumnName(map1, "BASES")));
				seqFeature.setStartPos(resultSet.getInt(getColumnName(map1, "STARTPOS")));
				seqFeature.setEndPos(resultSet.getInt(getColumnName(map1, "ENDPOS")));
				seqFeature.setLocationDescription(resultSet.getString(getColumnName(map1, "LOCATIONDESC")));
				seqFeature.setStatus(resultSet.getBoolean(getColumnName(map1, "STATUS")));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}		
		return seqFeature;
	}
	
	/**
	 * Builds one row per Snp feature for the SNP table of a sequence. The second cell holds the
	 * display name from getFeatureName, not the raw type, and the other cells follow
	 * getOtherMutationDataVector.
	 */
	public Vector getDataVector(int seqNo){
		Vector data = new Vector();		
		
		Mutation mutation = new Mutation();
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName , "GET_SNP_PROPS_QRY");
		
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURETYPE#","Snp");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while (resultSet.next()) {
				SeqFeature seqFeature1 = getFeatureObject(resultSet);
				Vector rowData = new Vector();
				rowData.add(new Boolean(seqFeature1.getStatus()));
				rowData.add(getFeatureName(seqFeature1.getFeatureType()));
				rowData.add(seqFeature1.getFeatureString());
				rowData.add(new Integer(seqFeature1.getStartPos()).toString());
				rowData.add(new Integer(seqFeature1.getSeqNo()).toString());
				rowData.add(new Integer(seqFeature1.getFeatureNo()).toString());
				data.add(rowData);
			}
			return data;
		} catch (Exception exception) {
			exception.printStackTrace();
		}		
		
		return data;
	}
	
	/**
	 * Returns three-cell rows for one Snp feature: bases, end position and feature number, as
	 * text. Rows whose ENDPOS equals Integer.MAX_VALUE are left out.
	 */
	public Vector getDataVector(int seqNo,int featureNo){
		Vector data = new Vector();		
		
		Mutation mutation = new Mutation();		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName , "GET_SNP_FEATURENO_PROPS_QRY");
		
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURETYPE#","Snp");
		map.put("#FEATURENO#",String.valueOf(featureNo));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			int index = 0;
			while (resultSet.next()) {
				index++;
				Vector rowData = new Vector();
				String endPosStr = getColumnName(0,"ENDPOS");
				int endPos =resultSet.getInt(endPosStr);
				if( endPos!= Integer.MAX_VALUE){
					rowData.add(resultSet.getString(getColumnName(0,"BASES")));
					rowData.add(new Integer(resultSet.getInt(endPosStr)).toString());					
					rowData.add(new Integer(resultSet.getInt(getColumnName(0,"FEATURENO"))).toString());
					data.add(rowData);
				}
				
			}
			return data;
		} catch (Exception exception) {
			exception.printStackTrace();
		}		
		
		return data;
	}
	
	
	
	/**
	 * Returns the Snp feature numbers of a sequence. FEATURENO is read by its literal column name
	 * rather than through getColumnName, and 'Snp' is passed already quoted.
	 */
	public List findFeatureNoToSel(int itsSeqNo){
		List result = new ArrayList();
		int featureNo = -1;
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_SNP_FEATURENO_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(itsSeqNo));
		map.put("#FEATURETYPE#", "'Snp'");
		sql = PAppDataBase.getQueryManager().getQuery(sql, map);
		
		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);
			
			while (resultSet.next()) {
				featureNo = resultSet.getInt("FEATURENO");				
				result.add(new Integer(featureNo));
			}
			return result;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Converts the first used feature of the mode to a Mutation, with the SNP location set to the
	 * start position. With no usage an empty Mutation is returned, never null.
	 */
	public Mutation getUsedSNP(int seqNo,int indexMode){
		Mutation resultMutation = new Mutation();
		List mutantsList = getUsedFeatures(seqNo, indexMode);
		if( !mutantsList.isEmpty  ()){
			resultMutation = new Mutation();
			SeqFeature usedSeqFetaure = (SeqFeature) mutantsList.get(0);
			
			resultMutation.setSeqNo(usedSeqFetaure.getSeqNo());
			resultMutation.setFeatureNo(usedSeqFetaure.getFeatureNo());
			resultMutation.setSNPLocation(usedSeqFetaure.getStartPos());
			resultMutation.setStartPos(usedSeqFetaure.getStartPos());
			resultMutation.setFeatureBases(usedSeqFetaure.getFeatureBases());
			
		}
		return resultMutation;
	}
	
	/**
	 * Takes the first selected mutation of any type and converts it with the Mutation(SeqFeature)
	 * constructor; if none is selected, an empty Mutation is returned.
	 */
	public Mutation getSNPResult(int seqNo){
		Mutation resultMutation = new Mutation();		
		List mutantsList = getSelectedMutationsList_All(seqNo);
		if( !mutantsList.isEmpty  ()){
			resultMutation = new Mutation();
			SeqFeature selectedSNP = (SeqFeature) mutantsList.get(0);
			resultMutation = new Mutation(selectedSNP);
		}
		return resultMutation;
	}
	
	/**
	 * Unlike getSNPResult(int), this also copies wild bases and type. If the feature does not
	 * exist, the values come from the blank SeqFeature that getFeatureObject returns.
	 */
	public Mutation getSNPResult(int seqNo ,int featureNo){
		Mutation resultMutation = new Mutation();
		SeqFeature selectedSNP = getFeatureObject(seqNo, featureNo);
		
		resultMutation.setSeqNo(selectedSNP.getSeqNo());
		resultMutation.setFeatureNo(selectedSNP.getFeatureNo());
		resultMutation.setSNPLocation(selectedSNP.getStartPos());
		resultMutation.setStartPos(selectedSNP.getStartPos());
		resultMutation.setFeatureBases(selectedSNP.getFeatureBases());
		resultMutation.setWildBases(selectedSNP.getWildBases());
		resultMutation.setFeatureType(selectedSNP.getFeatureType());
		
		return resultMutation;
	}
	
	/**
	 * Builds one Mutation per selected Snp, in query order, with the SNP location equal to the
	 * start position.
	 */
	public List getSNPResultList(int seqNo){
		Mutation resultMutation = new Mutation();
		List mutationList = new ArrayList();
		List snpList = getSelectedFeatureList(seqNo,"Snp");		
		for(int index=0; index < snpList.size(); index++){
			Mutation mutation = new Mutation();
			SeqFeature selectedSNP = (SeqFeature) snpList.get(index);
			mutation.setSeqNo(selectedSNP.getSeqNo());
			mutation.setFeatureNo(selectedSNP.getFeatureNo());
			mutation.setSNPLocation(selectedSNP.getStartPos());
			mutation.setStartPos(selectedSNP.getStartPos());
			mutation.setFeatureBases(selectedSNP.getFeatureBases());
			
			mutationList.add(mutation);
		}		
		return mutationList;
	}
	
	
	/**
	 * Returns whether the feature has any usage row. As a side effect it refills
	 * itsFeatureUsedList with the matching features for getFeatureUsageList. A null result set or
	 * an error gives false.
	 */
	public boolean isFeatureUsed(int seqNo , int featureNo){
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_FEATURENO_QRY");
		HashMap map = new HashMap();
		
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURENO#",String.valueOf(featureNo));
		
		sql = PAppDataBase.getQueryManager().getQuery(sql, map);
		
		itsFeatureUsedList = new ArrayList();
		try{
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);
			if(resultSet != null){
				List featureNoList = new ArrayList(); 
				boolean result = false; 
				HashMap map1 = getColNamesMap(USED_TBL_INDEX);
				while(resultSet.next()){
					featureNoList.add(new Integer(resultSet.getInt(getColumnName(map1, "FEATURENO"))));
					result = true;
				}
				for(int index=0; index<featureNoList.size(); index++){
					Integer intObj = (Integer) featureNoList.get(index);
					itsFeatureUsedList.add(getFeatureObject(seqNo, intObj.intValue()));
				}
				return result;
			}
		}
		catch(Exception exception){
			exception.printStackTrace();
		}
		return false;		
	}
	
	/**
	 * @param seqNo
	 * @param modeNo
	 * @param idx
	 * @return boolean
	 */
	public boolean isFeatureUsed(int seqNo , int modeNo , int idx){
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_MODE_QRY");
		HashMap map = new HashMap();
		
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#MODE#",String.valueOf(modeNo));
		
		sql = PAppDataBase.getQueryManager().getQuery(sql, map);
		
		itsFeatureUsedList = new ArrayList();
		try{
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);
			if(resultSet != null){
				List featureNoList = new ArrayList(); 
				boolean result = false; 
				HashMap map1 = getColNamesMap(USED_TBL_INDEX);
				while(resultSet.next()){
					featureNoList.add(new Integer(resultSet.getInt(getColumnName(map1, "FEATURENO"))));
					result = true;
				}
				for(int index=0; index<featureNoList.size(); index++){
					Integer intObj = (Integer) featureNoList.get(index);
					itsFeatureUsedList.add(getFeatureObject(seqNo, intObj.intValue()));
				}
				return result;
			}
		}
		catch(Exception exception){
			exception.printStackTrace();
		}
		return false;		
	}
	
	/**
	 * Same contract across all modes: true when the sequence has any usage row, with every used
	 * feature placed in itsFeatureUsedList.
	 */
	public boolean isFeatureUsed(int seqNo){
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_QRY");
		HashMap map = new HashMap();
		
		map.put("#SEQNO#", String.valueOf(seqNo));		
		
		sql = PAppDataBase.getQueryManager().getQuery(sql, map);
		itsFeatureUsedList = new ArrayList();
		try{
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);
			if(resultSet != null){
				List featureNoList = new ArrayList(); 
				boolean result = false; 
				HashMap map1 = getColNamesMap(USED_TBL_INDEX);				
				while(resultSet.next()){
					featureNoList.add(new Integer(resultSet.getInt(getColumnName(map1, "FEATURENO"))));
					result = true;
				}
				for(int i=0; i<featureNoList.size(); i++){
					Integer intObj = (Integer) featureNoList.get(i);
					itsFeatureUsedList.add(getFeatureObject(seqNo, intObj.intValue()));
				}
				return result;
			}
		}
		catch(Exception exception){
			exception.printStackTrace();
		}		
		return false;		
	}
	
	/**
	 * Returns the list filled by the most recent isFeatureUsed call, so one of those must run
	 * first; before any such call the result is null.
	 */
	public List getFeatureUsageList(){
		return itsFeatureUsedList;
	}
	
	/**
	 * Records a usage row in the given mode for each selected mutation, with set and multiplex set
	 * -1. An existing equal row is replaced rather than duplicated.
	 */
	public void saveFeatureUsageResults(int seqNo , int mode){
		List mutantsList = getSelectedMutationsList_All(seqNo);
		for (int index = 0; index < mutantsList.size(); index++) {
			SeqFeature seqFeature = (SeqFeature) mutantsList.get(index);
			addFeatureUsageInfo(seqNo, seqFeature.getFeatureNo(), mode);
		}
	}
	
	/**
	 * SNP status is kept on the sequence record, so it is written through the sequence module
	 * under the column name that module maps for SNPSTATUS.
	 */
	public void updateSnpStatus(int seqNo,String status){		
		String columnNames = PApplication.itsSeqModule.getColumnName(0, "SNPSTATUS");
		PApplication.itsSeqModule.updateSearchStatus(seqNo,columnNames,status);
	}
	
	/**
	 * Returns an empty string when the query returns no row.
	 */
	public String getSnpStatus(int seqNo){		
		String query = "";
		String status = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNPSTATUS_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));			
			query = PAppDataBase.getQueryManager().getQuery(query, map);			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			if (resultSet.next()) {
				status = resultSet.getString("SNPSTATUS");
			}
		} catch (SQLException exception) {
			exception.printStackTrace();
		}		
		return status;
	}
	
	/**
	 * The second argument is substituted as the feature number. A found row is formatted as
	 * accession, space, then bases and start in brackets; for example, accession X1, bases A/G and
	 * start 120 give "X1 [A/G: 120]".
	 */
	public String getFormattedAccSNPString(int seqNo, int location) {
		String query = "";
		String formattedAccString = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FORMATTED_ACCNO_ON_SEQNO_FEATURENO_QRY");
		HashMap map  = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURENO#", String.valueOf(location));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				formattedAccString = rs.getString("ACCNNO") + " " + "[" + rs.getString("FEATURE_BASES") + ": " + rs.getInt("STARTPOS") + "]"; 
			}
			else{
				// Without a matching feature row, the plain accession number from the multiplex
				// module is used instead.
				formattedAccString = DBModuleFactory.getPPlexMultiplexModule().getAccNo(seqNo);
			}
			rs = null;
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return formattedAccString;
	}
	
	/**
	 * True as soon as any listed sequence has more than one selected single-mutant SNP; the loop
	 * stops at the first such sequence.
	 */
	public boolean isMultipleSnpSelected(List seqInfoList){
		boolean result = false;
		SelectedSeqInfo selectedSeqInfo = null;
		List selMutantFeatureList = null;
		for (int index = 0; index < seqInfoList.size(); index++) {
			selectedSeqInfo = (SelectedSeqInfo) seqInfoList.get(index);
			selMutantFeatureList = getSelectedMutationsList_SNPSingleMutants(selectedSeqInfo.getSeqNo());
			if(selMutantFeatureList.size() > 1){
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * One prepared statement is created and reused, with four parameters re-bound for each
	 * Mutation: wild bases, complete bases, sequence and feature number. An error stops the
	 * remaining updates.
	 */
	public void updateFeatureInfo_WildBases(int seqNo , List mutatnList){
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName , "UPDATE_FEATUREINFO_FOR_WILDBASES_QRY");
		try{
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			for(int index=0; index<mutatnList.size(); index++){
				Mutation mutation = (Mutation) mutatnList.get(index);
				preparedStatement.setString(1, mutation.getWildBases());
				preparedStatement.setString(2, mutation.getCompleteFeatureBasesStr());
				preparedStatement.setInt(3, mutation.getSeqNo());
				preparedStatement.setInt(4, mutation.getFeatureNo());
				preparedStatement.executeUpdate();
			}		
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Snp is matched without regard to case, while MNP, DIP and Mixed must match exactly. Any
	 * other type returns an empty name; the labels come from MenuBundle keys.
	 */
	public String getFeatureName(String featureType){
		String featureName = "" ; 
		if(featureType.toLowerCase().equals(new String("Snp").toLowerCase())){
			featureName = MenuBundle.getValue("SNP_MUT");
		}
		else if(featureType.equals("MNP")){
			featureName = MenuBundle.getValue("MNP_MUT");
		}
		else if(featureType.equals("DIP")){
			featureName = MenuBundle.getValue("DIP_MUT");
		}
		else if(featureType.equals("Mixed")){
			featureName = MenuBundle.getValue("MIX_MUT");
		}
		return featureName;
	}
	
	/**
	 * Unlike the other readers of selected mutations, this uses the single-mutations template and
	 * passes only a quoted 'Snp'.
	 */
	private List getSelectedMutationsList_SNPSingleMutants(int seqNo) {
		List mutantsList = new ArrayList();
		String sql = "";
		try {
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_SINGLE_MUTATIONS_RS_ON_SEQNO_QRY");
			String mutTyps = "'Snp'";
			
			HashMap map = new HashMap();			
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#STATUS#", "TRUE");
			map.put("#MUTATIONTYPE#", mutTyps);
			sql = PAppDataBase.getQueryManager().getQuery(sql, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);			
			
			HashMap map1 = getColNamesMap(0);
			while (resultSet.next()) {
				
				SeqFeature seqFeature = new SeqFeature();
				seqFeature.setSeqNo(seqNo);
				seqFeature.setFeatureNo(resultSet.getInt(getColumnName(map1, "FEATURENO")));
				seqFeature.setFeatureName(resultSet.getString(getColumnName(map1, "FEATURENAME")));
				seqFeature.setFeatureBases(resultSet.getString(getColumnName(map1, "BASES"))); 
				seqFeature.setStartPos(resultSet.getInt(getColumnName(map1, "STARTPOS")));
				seqFeature.setEndPos(resultSet.getInt(getColumnName(map1, "ENDPOS")));
				seqFeature.setLocationDescription(resultSet.getString(getColumnName(map1, "LOCATIONDESC")));
				seqFeature.setFeatureType(resultSet.getString(getColumnName(map1, "FEATURETYPE")));
				seqFeature.setIsMultipleMutantBases(resultSet.getBoolean(getColumnName(map1, "ISMULTIPLEMUTANTBASES")));
				mutantsList.add(seqFeature);												
			}			
		} 
		catch (Exception exception) {
			exception.printStackTrace();
		}		
		return mutantsList;
	}
	
	/**
	 * Keys are the Integer objects taken from seqNoList, so a repeated sequence number yields a
	 * single entry.
	 */
	public Map getSelectedFeaturesMapForSeqNos(List seqNoList){
		Map selFeatureMapOnSeqNos = new HashMap();
		for(int index = 0 ; index < seqNoList.size(); index++){
			int seqNo = ((Integer)seqNoList.get(index)).intValue();
			List selectedFeatures = getSelectedFeatures(seqNo);
			selFeatureMapOnSeqNos.put(seqNoList.get(index) ,selectedFeatures);
		}
		return selFeatureMapOnSeqNos;
	}
	
	/**
	 * Classifies sequences by the type of the first selected mutation. The map always holds the
	 * keys SNP_MUTATION, OTHER_MUTATION and NO_MUTATION. Because the source is a HashMap, list
	 * order need not match the input order.
	 */
	public Map getFeatureTypeMapForSeqNos(List seqNoList){
		
		Map selectedFeatureMap = getSelectedFeaturesMapForSeqNos(seqNoList);
		Map snpOrOtherMutationMap = new HashMap();
		List seqNoList_SNPList = new ArrayList();
		List seqNoList_OtherMutationsList = new ArrayList();
		List seqNoList_NoMutationsList = new ArrayList();
		Iterator it = selectedFeatureMap.keySet().iterator();
		while(it.hasNext()){
			Object seqNo = it.next();
			List selectedFeatures =  (List) selectedFeatureMap.get(seqNo); 
			if(!selectedFeatures.isEmpty()){
				// Only element 0 decides the class, following the order of
				// getSelectedMutationsList_All. A sequence whose first selected feature has a type
				// other than the four mutation types lands in none of the lists.
				SeqFeature seqFeture = (SeqFeature) selectedFeatures.get(0);
				String modeName = seqFeture.getFeatureType();
				if(modeName.equals("Snp")){
					seqNoList_SNPList.add(seqNo);
				}
				else if(modeName.equals("MNP") || modeName.equals("DIP") || modeName.equals("Mixed")){
					seqNoList_OtherMutationsList.add(seqNo);
				}
			}
			else{
				seqNoList_NoMutationsList.add(seqNo);
			}
		}
		snpOrOtherMutationMap.put("SNP_MUTATION", seqNoList_SNPList);
		snpOrOtherMutationMap.put("OTHER_MUTATION", seqNoList_OtherMutationsList);
		snpOrOtherMutationMap.put("NO_MUTATION", seqNoList_NoMutationsList);
		return snpOrOtherMutationMap;
	}
	
	/**
	 * Method is added to check that all seqs has SNP Mutations only.
	 * @param seqNoList
	 * @return boolean
	 */
	public boolean isSeqsWithSNPMutationsOnly(List seqNoList){
		// Also true when sequences have no selected mutation at all. One SNP sequence plus one
		// with nothing gives true; adding a sequence whose first selected mutation is MNP gives
		// false.
		boolean result = true;
		Map featureTypeMap = getFeatureTypeMapForSeqNos(seqNoList);
		List otherMutationSeqsList = (List) featureTypeMap.get("OTHER_MUTATION");
		if(!otherMutationSeqsList.isEmpty()){
			result = false;
		}
		return result;
	}
	
	/**
	 * This method is used to get the feature numbers used in a multiplex set for a sequence.
	 * @param seqNo
	 * @param msetNo
	 * @return featureNumbersList
	 */
	public List getFeaturesListUsedForAssay_Mux(int seqNo,int msetNo){
		// Reads the feature numbers recorded for a sequence within one multiplex set.
		ArrayList featureNumbersList = new ArrayList();
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_ON_SEQNO_MSETNO_USEDFOR_QRY");			
			HashMap map = new HashMap();
			map.put("#MSETNO#", String.valueOf(msetNo));
			map.put("#SEQNO#", String.valueOf(seqNo));
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				featureNumbersList.add(new Integer (resultSet.getInt(1)));				
			}	
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return featureNumbersList;
	}
	
	/**
	 * This method is used to get features used for assay features list.
	 * @param seqNo
	 * @param msetNo
	 * @param versionNo
	 * @param assayType
	 * @return
	 */
	public List getFeaturesListUsedForAssay(int seqNo,int msetNo,int versionNo,int assayType){
		// Unlike the two-argument form, the set and multiplex-set numbers are passed in, with
		// versionNo filling #SETNO#.
		ArrayList featureNumbersList = new ArrayList();
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_ON_SEQNO_USEDFOR_QRY");			
			HashMap map = new HashMap();
			map.put("#SETNO#", String.valueOf(versionNo));
			map.put("#MSETNO#", String.valueOf(msetNo));
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#USEDFOR#", String.valueOf(assayType));
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				featureNumbersList.add(new Integer (resultSet.getInt(1)));				
			}	
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return featureNumbersList;
	}
	
	public List getFeaturesListUsedForAssay_With_Results(int seqNo,int msetNo,int versionNo,int assayType){
		// Starts from the used features and removes those with errors. Assay type 1 removes primer
		// errors and type 2 removes probe errors; any other type removes nothing. For example, [1,
		// 2, 3] minus primer errors [2] gives [1, 3].
		ArrayList featureNumbersList = new ArrayList();
		
		try {
			// The cast holds because getFeaturesListUsedForAssay builds an ArrayList; removeAll
			// compares by Integer value.
			featureNumbersList = (ArrayList)getFeaturesListUsedForAssay(seqNo, msetNo, versionNo, assayType);
			if(assayType == 1){
				featureNumbersList.removeAll(getPrimerErrorneousFeatureNoList(seqNo));
			}
			else if(assayType == 2){
				featureNumbersList.removeAll(getProbeErrorneousFeatureNoList(seqNo));
			}
			
			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}		
		return featureNumbersList;
	}
	
	public List getFeaturesListUsedForMUXSet_With_Results(int seqNo,int msetNo,int versionNo,int assayType){
		// Removes the features with multiplex errors from the used features, passing versionNo on
		// as the set number.
		ArrayList featureNumbersList = new ArrayList();
		
		try {
			featureNumbersList = (ArrayList)getFeaturesListUsedForAssay(seqNo, msetNo, versionNo, assayType);
			featureNumbersList.removeAll(getErrorneousFeatureNoListUsedInMUX(seqNo, msetNo, versionNo));
		} 
		catch (Exception e) {
			e.printStackTrace();
		}		
		return featureNumbersList;
	}
	
	
	/**
	 * This method is used to get Multiplex set error mutations.
	 * @param seqNo
	 * @param msetNo
	 * @param setNo
	 * @return List
	 */
	public List getErrorneousFeatureNoListUsedInMUX(int seqNo, int msetNo,int setNo){
		// The template comes from the PPLEXMULTIPLEX section, not from FEATUREINFO, and FEATURENO
		// is read by its literal column name.
		ArrayList featureNumbersList = new ArrayList();
		try{
			String query = PAppDataBase.getQueryManager().getQuery("PPLEXMULTIPLEX", "GET_ERROR_FEATURE_NO");			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#MSETNO#", String.valueOf(msetNo));
			map.put("#SETNO#", String.valueOf(setNo));
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				featureNumbersList.add(new Integer (resultSet.getInt("FEATURENO")));				
			}	
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return featureNumbersList;
	}
	
	
	public List getProbeErrorneousFeatureNoList(int seqNo){
		// Reads error feature numbers from the PPLEXPROBES section for the sequence.
		ArrayList featureNumbersList = new ArrayList();
		try{
			String query = PAppDataBase.getQueryManager().getQuery("PPLEXPROBES", "GET_ERROR_FEATURE_NO");			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));			
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				featureNumbersList.add(new Integer (resultSet.getInt("FEATURENO")));				
			}	
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return featureNumbersList;
	}
	
	
	public boolean isMultipleSNPUsedInMuxSeq(int msetNo , int seqno){
		// Reads at most two usage rows for the sequence in the multiplex set; the rows' contents
		// are never examined.
		boolean status = false;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULTSET_FROM_FEATUREUSEDINFO_ONMSET_ONSEQ");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqno));
			map.put("#MSETNO#", String.valueOf(msetNo));			
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			
			// True when at least two rows exist.
			if(resultSet.next()){				
				if(resultSet.next()){
					status = true;
				}
			}	
			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return status;
	}
	
	public List getPrimerErrorneousFeatureNoList(int seqNo){
		// The #MODE# placeholder is filled with the sequence module's current application mode, so
		// the result depends on that global setting as well as on seqNo.
		ArrayList featureNumbersList = new ArrayList();
		int iAppModeForSearch = PApplication.itsSeqModule.getAppMode();
		try{
			String query = PAppDataBase.getQueryManager().getQuery("EXPPRIMER" , "GET_ERR_FEATURE_NO_QRY");			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#MODE#", String.valueOf(iAppModeForSearch));									
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				featureNumbersList.add(new Integer (resultSet.getInt("FEATURENO")));				
			}	
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return featureNumbersList;
	}
	
}
