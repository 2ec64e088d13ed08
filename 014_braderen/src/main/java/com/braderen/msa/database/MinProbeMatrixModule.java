/*
 * Stores minimal probe sets per master sequence and oligo type in the MINPROBEMATRIX section. Each
 * row has a set number, a checked flag, a status list and an int matrix. The list and matrix go in
 * through setObject and come back through getObject casts. A checked flag of 1 marks the selected
 * set, which the two-argument getMinimalSet reads, while getAlternateMinimalSet returns the rows
 * flagged 0. setSelectedTrue clears the flag before setting it on one set. Reads return null on
 * failure, and the update methods print and swallow errors.
 */
package com.braderen.msa.database;

import com.braderen.msa.data.MinimumProbeMatrix;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MinProbeMatrixModule{
/**
 * Section key combined with every query key looked up by this class.
 */
private String itsSectionName = "MINPROBEMATRIX";
	
	/**
	 * This function adds the MinimumProbeMatrix to the database.
	 * @param aMinSet
	 * @throws SQLException
	 */
	public synchronized void addMinimumSet(MinimumProbeMatrix aMinSet) throws SQLException{
		// ADD_PROPS_QRY must take six parameters in this order: set number, master sequence, oligo
		// type, checked flag, status list, matrix.
		String vQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
		PreparedStatement vPreparedStatement=PAppDataBase.getDatabase().getPreparedStatement(vQuery);
		vPreparedStatement.setInt(1, aMinSet.getMinimalSetNo());
		vPreparedStatement.setInt(2, aMinSet.getMasterSeqNo());
		vPreparedStatement.setInt(3, aMinSet.getOligoType());
		vPreparedStatement.setInt(4, aMinSet.getCheckedStatus());
		// The status list and matrix are passed as Java objects; reads cast them back to List and
		// int[][], so a stored value of another type makes the cast fail and the read return null.
		vPreparedStatement.setObject(5, aMinSet.getStatusList());
		vPreparedStatement.setObject(6, aMinSet.getMatrix());
		vPreparedStatement.executeUpdate();
	}
	
	/**
	 * return selected minimal set for an oligotype
	 * @param aMasterSeqNo
	 * @param aOligoType
	 * @return MinimumProbeMatrix, or null on failure
	 */
	public MinimumProbeMatrix getMinimalSet(int aMasterSeqNo, int aOligoType) {
		try {
			String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_CHECKED_MINSET_SEQ");
			HashMap vInstanceHasMap = new HashMap();
			vInstanceHasMap.put("#MASTERSEQNO#", aMasterSeqNo +"");
			vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
			// The flag is fixed to 1, so this overload returns the selected set rather than a set
			// chosen by number.
			vInstanceHasMap.put("#CHECKED#", "1");
			String vQuery = PAppDataBase.getQueryManager().getQuery(
					vQueryTemplate, vInstanceHasMap);
			ResultSet vRSet = PAppDataBase.getDatabase().executeQuery(vQuery);
			// With no checked row, next() returns false and the getInt below throws, which the
			// catch turns into null. If several rows are flagged, only the first is read.
			vRSet.next();
			MinimumProbeMatrix vMinimumProbeMatrix = new MinimumProbeMatrix();
			vMinimumProbeMatrix.setMinimalSetNo(vRSet.getInt("MINIMALSETNO"));
			vMinimumProbeMatrix.setMatrix((int[][]) vRSet.getObject("MATRIX"));
			vMinimumProbeMatrix.setStatusList((List) vRSet.getObject("STATUSLIST"));
			vMinimumProbeMatrix.setMasterSeqNo(vRSet.getInt("MASTERSEQNO"));
			vMinimumProbeMatrix.setCheckedStatus(vRSet.getInt("CHECKED"));
			vMinimumProbeMatrix.setOligoType(vRSet.getInt("OLIGOTYPE"));
			return vMinimumProbeMatrix;		
		} catch (Exception aExcep) {
		return null;
		}
	}

	/**
	 * return the given minimal set for an oligotype
	 * @param aMinimalSetNo
	 * @param aMasterSeqNo
	 * @param aOligoType
	 * @return MinimumProbeMatrix, or null on failure
	 */
	public MinimumProbeMatrix getMinimalSet(int aMinimalSetNo, int aMasterSeqNo, int aOligoType) {
		try {
			String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEL_MINSET_SEQ");
			HashMap vInstanceHasMap = new HashMap();
			vInstanceHasMap.put("#MASTERSEQNO#", aMasterSeqNo +"");
			vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
			// Picks one set by number, whatever its checked flag.
			vInstanceHasMap.put("#MINIMALSETNO#", aMinimalSetNo + "");
			String vQuery = PAppDataBase.getQueryManager().getQuery(
					vQueryTemplate, vInstanceHasMap);
			ResultSet vRSet = PAppDataBase.getDatabase().executeQuery(vQuery);
			vRSet.next();
			MinimumProbeMatrix vMinimumProbeMatrix = new MinimumProbeMatrix();
			vMinimumProbeMatrix.setMinimalSetNo(vRSet.getInt("MINIMALSETNO"));
			vMinimumProbeMatrix.setMatrix((int[][]) vRSet.getObject("MATRIX"));
			vMinimumProbeMatrix.setStatusList((List) vRSet.getObject("STATUSLIST"));
			vMinimumProbeMatrix.setMasterSeqNo(vRSet.getInt("MASTERSEQNO"));
			vMinimumProbeMatrix.setCheckedStatus(vRSet.getInt("CHECKED"));
			vMinimumProbeMatrix.setOligoType(vRSet.getInt("OLIGOTYPE"));
			return vMinimumProbeMatrix;		
		} catch (Exception aExcep) {
			// Unlike the other overload, this one prints the failure before returning null.
			aExcep.printStackTrace();
		return null;
		}
	}

	/**
	 * This function deletes all minimal sets for a masterseq
	 * @param aMasterSeqNo
	 */
	public void deleteAllMinimalSet(int aMasterSeqNo){
		// Removes every set of the master sequence for all oligo types; deleteMinimalSets limits
		// the delete to one oligo type.
		String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_PROPS_QRY");
		HashMap vInstanceHasMap = new HashMap();
		vInstanceHasMap.put("#MASTERSEQNO#", aMasterSeqNo + "");
		String vAlignQuery=PAppDataBase.getQueryManager().getQuery(vQueryTemplate, vInstanceHasMap);
		PAppDataBase.getDatabase().executeUpdate(vAlignQuery);
	}
	
	/**
	 * This function deletes the minimal sets of a masterseq for an oligotype
	 * @param aMasterSeqNo
	 * @param aOligoType
	 */
	public void deleteMinimalSets(int aMasterSeqNo, int aOligoType){
		String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SEL_PROPS_QRY");
		HashMap vInstanceHasMap = new HashMap();
		vInstanceHasMap.put("#MASTERSEQNO#", aMasterSeqNo + "");
		vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
		String vAlignQuery=PAppDataBase.getQueryManager().getQuery(vQueryTemplate, vInstanceHasMap);
		PAppDataBase.getDatabase().executeUpdate(vAlignQuery);
	}
	
	/**
	 * return unselected minimal sets for an oligotype
	 * @param aMasterSeqNo
	 * @param aOligoType
	 * @return list of MinimumProbeMatrix, or null on failure
	 */
	public List getAlternateMinimalSet(int aMasterSeqNo, int aOligoType) {
		try {
			String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALETERNATE_MINSET_QRY");
			HashMap vInstanceHasMap = new HashMap();
			vInstanceHasMap.put("#MASTERSEQNO#", aMasterSeqNo +"");
			vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
			// The flag is fixed to 0, so only unselected sets are returned.
			vInstanceHasMap.put("#CHECKED#", "0");
			String vQuery = PAppDataBase.getQueryManager().getQuery(
					vQueryTemplate, vInstanceHasMap);
			ResultSet vRSet = PAppDataBase.getDatabase().executeQuery(vQuery);
			// No matching rows give an empty list, while null means the query or a cast failed.
			List vList = new ArrayList();
			while (vRSet.next()) {
				MinimumProbeMatrix vMinimumProbeMatrix = new MinimumProbeMatrix();
				vMinimumProbeMatrix.setMinimalSetNo(vRSet.getInt("MINIMALSETNO"));
				vMinimumProbeMatrix.setMatrix((int[][]) vRSet.getObject("MATRIX"));
				vMinimumProbeMatrix.setStatusList((List) vRSet.getObject("STATUSLIST"));
				vMinimumProbeMatrix.setMasterSeqNo(vRSet.getInt("MASTERSEQNO"));
				vMinimumProbeMatrix.setCheckedStatus(vRSet.getInt("CHECKED"));
				vMinimumProbeMatrix.setOligoType(vRSet.getInt("OLIGOTYPE"));
				vList.add(vMinimumProbeMatrix);
			}
			return vList;
		} catch (Exception aExcep) {
		return null;
		}
	}
	
	/**
	 * Marks the given minimal set as the checked one, unchecking the others
	 * of the masterseq and oligotype first.
	 * @param aMasterSeqNo
	 * @param aMinSetNo
	 * @param aOligoType
	 */
	public void setSelectedTrue(int aMasterSeqNo, int aMinSetNo, int aOligoType){
		try {
			// Clearing first leaves the chosen set as the one flagged 1 for this master and oligo
			// type. A failure inside setSelectedFalse is swallowed there, so the update below
			// still runs.
			setSelectedFalse(aMasterSeqNo, aOligoType);
			String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SET_CHECKED_QRY");
			HashMap vInstanceHasMap = new HashMap();
			vInstanceHasMap.put("#CHECKED#", "1");
			vInstanceHasMap.put("#MINIMALSETNO#", aMinSetNo + "");
			vInstanceHasMap.put("#MASTERSEQNO#", aMasterSeqNo + "");
			vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
			
			String vQuery = PAppDataBase.getQueryManager().getQuery(
					vQueryTemplate, vInstanceHasMap);
			PAppDataBase.getDatabase().executeUpdate(vQuery);
		
		} catch (Exception aExcep) {
			aExcep.printStackTrace();
		}
	}
	
	/**
	 * Unchecks the checked minimal sets of a masterseq and oligotype.
	 * @param aMasterSeqNo
	 * @param aOligoType
	 */
	private void setSelectedFalse(int aMasterSeqNo, int aOligoType) {
		try {
			String vQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SET_UNCHECKED_QRY");
			PreparedStatement vPreparedStatement=PAppDataBase.getDatabase().getPreparedStatement(vQuery);
			// Binds 0 first, then the master sequence and oligo type, then 1 fourth;
			// UPDATE_SET_UNCHECKED_QRY must use its placeholders in that order to turn rows
			// flagged 1 into 0.
			vPreparedStatement.setInt(1,0);
			vPreparedStatement.setInt(2,aMasterSeqNo);
			vPreparedStatement.setInt(3,aOligoType);
			vPreparedStatement.setInt(4,1);
			vPreparedStatement.executeUpdate();
		} catch (Exception vException) {
			vException.printStackTrace();
		}
	}	
}
