/*
 * Stores one row per master sequence and oligo type in the POSITIVESETSEQINFO section, holding an
 * int array of sequence numbers and a list of sequence IDs. The insert binds a prepared statement,
 * passing the array and list as objects. The lookup fills a template and casts both back, and the
 * two deletes remove rows for either a master sequence or a master and oligo type pair. Inserts
 * throw SQLException, the lookup returns null on failure, and deletes have no try block.
 */
package com.braderen.msa.database;

import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class PositiveSetSeqInfoModule{
/**
 * Section key under which every query of this class is looked up.
 */
private String itsSectionName = "POSITIVESETSEQINFO";
	

	/**
	 * This function adds the PositiveSetSeqInfoData to the database.
	 * @param aSetInfo
	 * @throws SQLException
	 */
	public synchronized void addPositiveSetSeqInfo(PositiveSetSeqInfoData aSetInfo) throws SQLException{
		String vQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
		PreparedStatement vPreparedStatement=PAppDataBase.getDatabase().getPreparedStatement(vQuery);
		vPreparedStatement.setInt(1, aSetInfo.getMasterSeqNo());
		vPreparedStatement.setInt(2, aSetInfo.getOligoType());
		// The array and list are sent through setObject, and the read casts them back to int[] and
		// List, so the stored objects must keep those types.
		vPreparedStatement.setObject(3, aSetInfo.getSeqNoArr());
		vPreparedStatement.setObject(4, aSetInfo.getSeqIDList());
		vPreparedStatement.executeUpdate();
	}
	
	/**
	 * return PositiveSetSeqInfoData.
	 * @param aMasterSeqNo
	 * @param aOligoType
	 * @return PositiveSetSeqInfoData, or null on failure
	 */
	public PositiveSetSeqInfoData getPositiveSetSeqInfo(int aMasterSeqNo, int aOligoType) {
		try {
			String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEL_SET_SEQ_INFO");
			HashMap vInstanceHasMap = new HashMap();
			vInstanceHasMap.put("#MASTERSEQNO#", aMasterSeqNo +"");
			vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
			String vQuery = PAppDataBase.getQueryManager().getQuery(
					vQueryTemplate, vInstanceHasMap);
			ResultSet vRSet = PAppDataBase.getDatabase().executeQuery(vQuery);
			// With no matching row, next() returns false and the getInt below throws, so the
			// method returns null. With several rows only the first is used.
			vRSet.next();
			PositiveSetSeqInfoData vSetInfo = new PositiveSetSeqInfoData();
			vSetInfo.setMasterSeqNo(vRSet.getInt("MASTERSEQNO"));
			vSetInfo.setOligoType(vRSet.getInt("OLIGOTYPE"));
			vSetInfo.setSeqNoArr((int[]) vRSet.getObject("SEQNOARR"));
			vSetInfo.setSeqIDList((List) vRSet.getObject("SEQIDLIST"));
			return vSetInfo;		
		} catch (Exception aExcep) {
			// Failures are not printed; null is the only signal.
			return null;
		}
	}
	
	/**
	 * This function deletes all PositiveSetSeqInfoData for a masterseq
	 * @param aMasterSeqNo
	 */
	public void deleteAllPositiveSetSeqInfo(int aMasterSeqNo){
		String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_PROPS_QRY");
		HashMap vInstanceHasMap = new HashMap();
		// The master sequence number is inserted as decimal text, so this removes the rows for all
		// oligo types of that master.
		vInstanceHasMap.put("#MASTERSEQNO#", aMasterSeqNo + "");
		String vAlignQuery=PAppDataBase.getQueryManager().getQuery(vQueryTemplate, vInstanceHasMap);
		PAppDataBase.getDatabase().executeUpdate(vAlignQuery);
	}
	
	/**
	 * This function deletes PositiveSetSeqInfoData for given master and oligotype
	 * @param aMasterSeqNo
	 * @param aOligoType
	 */
	public void deletePositiveSetSeqInfo(int aMasterSeqNo, int aOligoType){
		// Uses DELETE_OLIGOTYPE_PROPS_QRY, which must contain both tokens for the delete to be
		// limited to one oligo type.
		String vQueryTemplate = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_OLIGOTYPE_PROPS_QRY");
		HashMap vInstanceHasMap = new HashMap();
		vInstanceHasMap.put("#MASTERSEQNO#", aMasterSeqNo + "");
		vInstanceHasMap.put("#OLIGOTYPE#", aOligoType + "");
		String vAlignQuery=PAppDataBase.getQueryManager().getQuery(vQueryTemplate, vInstanceHasMap);
		PAppDataBase.getDatabase().executeUpdate(vAlignQuery);
	}
}
