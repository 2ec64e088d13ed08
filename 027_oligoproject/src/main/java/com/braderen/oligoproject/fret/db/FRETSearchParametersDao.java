/*
 * Stores and reloads FRET probe search parameters keyed by a sequence number, using SQL text
 * fetched from the FRETSEARCHPARAMETERS query group and filled in by placeholder substitution.
 * saveParameters replaces the stored row by calling delete before it inserts, getParameters reads
 * the row back through getResultsBySeqNo, and hasParameterResult only tests whether a matching row
 * exists. SQL errors are printed and swallowed, so callers get default values or false rather than
 * exceptions.
 */
package com.braderen.oligoproject.fret.db;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.fret.data.FRETProbeParameters;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class FRETSearchParametersDao extends AbstractDataModule {

	/**
	 * Group name passed with each query key to the shared query manager to fetch this class's SQL.
	 */
	String queryGroup = "FRETSEARCHPARAMETERS";

	// save the user specified search parameter
	public void saveParameters(FRETProbeParameters oldParams, int seqNo,
			Map resultComponents) {
		try {
			// Deleting first makes the insert replace any earlier row for seqNo; if the insert
			// then throws, the old row is already removed and the exception is only printed.
			delete(seqNo);
			String addPropertiesQry = PAppDataBase.getQueryManager().getQuery(
					queryGroup, "ADD_PROPS_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase()
					.getPreparedStatement(addPropertiesQry);
			// Positions 1 to 18 must match the placeholder order in ADD_PROPS_QRY, and position 4
			// is always stored as true.
			pstmt.setInt(1, seqNo);
			pstmt.setBoolean(2, oldParams.isAvoidCHomology());
			pstmt.setBoolean(3, oldParams.isAvoidTemplateStruct());
			pstmt.setBoolean(4, true);
			pstmt.setInt(5, oldParams.getMaxLength());
			pstmt.setInt(6, oldParams.getMinLength());
			pstmt.setFloat(7, oldParams.getAddFRETProbeTm());
			pstmt.setFloat(8, oldParams.getAddFRETProbeTmTol());
			pstmt.setFloat(9, oldParams.getHairpinInternalDG());
			pstmt.setFloat(10, oldParams.getHairpin3EndDG());
			pstmt.setFloat(11, oldParams.getSelfDimerInternalDG());
			pstmt.setFloat(12, oldParams.getSelfDimer3EndDG());
			pstmt.setInt(13, oldParams.getMaxRunLen());
			pstmt.setBoolean(14, oldParams.isAvoidGBase());
			pstmt.setFloat(15, oldParams.getMulMaxDG());
			pstmt.setInt(16, oldParams.getAlternateOligoCount());
			pstmt.setBoolean(17, oldParams.isOutputSenseProbe());
			pstmt.setBoolean(18, oldParams.isOutputAntiSenseProbe());
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	// delete the existing oligo parameters
	@Override
	public void delete(int seqNo) {
		String deletePropertiesQry = "";
		deletePropertiesQry = PAppDataBase.getQueryManager().getQuery(
				queryGroup, "DELETE_PROPS_QRY");
		HashMap hm = new HashMap();
		// The query manager's map overload replaces the #SEQNO# token in the template with the
		// number as text, so 42 becomes "42".
		hm.put("#SEQNO#", "" + seqNo);
		deletePropertiesQry = PAppDataBase.getQueryManager().getQuery(
				deletePropertiesQry, (Map) hm);
		PAppDataBase.getDatabase().executeUpdate(deletePropertiesQry);
	}
	
	
	// get the oligo results using sequence number
	public ResultSet getResultsBySeqNo(int seqNo) {
		String getPrimerCount = "";
		try {
			getPrimerCount = PAppDataBase.getQueryManager().getQuery(
					queryGroup, "GET_RESULT_ON_SEQNO_QRY");
			HashMap hm = new HashMap();
			hm.put("#SEQNO#", "" + seqNo);
			getPrimerCount = PAppDataBase.getQueryManager().getQuery(
					getPrimerCount, (Map) hm);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even if building the query threw, and the returned ResultSet is left open for the
		// caller to close.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(getPrimerCount);
		return rs;
	}
	
	
	// get the stored FRET parameters for the sequence number
	public FRETProbeParameters getParameters(int seqNo) {
		FRETProbeParameters params = new FRETProbeParameters();
		try {
			ResultSet rs = getResultsBySeqNo(seqNo);
			// Each value is read by the name that getColumnName resolves from this map for the
			// given field key.
			HashMap columnMap = getColNamesMap(0);
			params.setAvoidCHomology(rs
					.getBoolean(getColumnName(columnMap, "FRET_CROSSHOMOLOGYAVOIDED")));
			params.setAvoidTemplateStruct(rs
					.getBoolean(getColumnName(columnMap, "FRET_TEMPLATESTRUCTAVOIDED")));
			params.setMaxLength(rs
					.getInt(getColumnName(columnMap, "PROBEMAXLENGTH")));
			params.setMinLength(rs
					.getInt(getColumnName(columnMap, "PROBEMINLENGTH")));
			params.setAddFRETProbeTm(rs.getFloat(getColumnName(columnMap,
					"FRETPRMTMDIFF")));
			params.setAddFRETProbeTmTol(rs.getFloat(getColumnName(columnMap,
					"FRETPRMTMDIFFTOLERANCE")));
			params.setHairpinInternalDG(rs.getFloat(getColumnName(columnMap,
					"FRET_HAIRPININTERNALDG")));
			params.setHairpin3EndDG(rs.getFloat(getColumnName(columnMap,
					"FRET_HAIRPIN3ENDDG")));
			params.setSelfDimerInternalDG(rs.getFloat(getColumnName(columnMap,
					"FRET_SELFDIMERINTERNALDG")));
			params.setSelfDimerDG3EndDG(rs.getFloat(getColumnName(columnMap,
					"FRET_SELFDIMERDG3ENDDG")));
			params.setMaxRunLen(rs.getInt(getColumnName(columnMap,
					"FRET_MAXRUNLEN")));
			params.setAvoidGBase(rs.getBoolean(getColumnName(columnMap,
					"AVOIDGBASE")));
			params.setAlternateOligoCount(rs.getInt(getColumnName(columnMap, "FRET_ALTERNATEOLIGOCOUNT")));
			params.setOutputSenseProbe(rs.getBoolean(getColumnName(columnMap, "OUTPUTSENSEPROBE")));
			params.setOutputAntiSenseProbe(rs.getBoolean(getColumnName(columnMap, "OUTPUTANTISENSEPROBE")));
			// If any read throws, the later setters and this close are skipped: a failure at
			// PROBEMINLENGTH leaves the three earlier fields set and the rest at
			// FRETProbeParameters defaults.
			rs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}


	// check whether parameters exist for the sequence number and parameter type
	public boolean hasParameterResult(int seqNo, int paramFor) {
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(queryGroup,
				"GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_QRY");
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", "" + seqNo);
		hm.put("#PARAMETERFOR#", "" + paramFor);
		query = PAppDataBase.getQueryManager().getQuery(query, (Map) hm);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		boolean isExist = false;
		try {
			// Walks all rows although one is enough; if iteration throws after a row was seen,
			// true is still returned.
			while (rs.next()) {
				isExist = true;
			}
			return isExist;
		} catch (SQLException e) {

			e.printStackTrace();
		}
		return isExist;
	}
	
}
