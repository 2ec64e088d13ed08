/*
 * Stores, loads and deletes primer search parameter sets in the application database. Rows are
 * keyed by sequence number and a parameter type code, and a second set of overloads also keys them
 * by a multiplex group number. Every statement comes from the query manager under one section
 * name. The add methods bind values by position into a prepared statement, while the delete and
 * read methods fill #SEQNO#, #PARAMETERFOR# and #MUXGROUPNO# placeholders by text substitution.
 * Each add deletes the matching old rows before inserting. Reads run through getPrimerParamRS, and
 * getPrimerParameterObject copies the first row into a type-specific parameter object, which the
 * boolean helpers then inspect.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class PrimerParameterModule extends AbstractDataModule {

	/**
	 * Section name passed to every query lookup in this class, so all query keys used below must
	 * exist under it.
	 */
	private String itsSectionName = "PRIMERSEARCHPARAMETERS";
	/**
	 * Type codes written into the PARAMETERFOR column and used by getPrimerParameterObject to pick
	 * the parameter class; codes 2 and 3 have no constant here.
	 */
	public static final int BEACON_TYPE = 0;
	public static final int TAQMAN_TYPE = 1;
	public static final int FRET_TYPE = 4;
	public static final int SYBRGREEN_TYPE = 5;
	/**
	 * Used only by delete, where it selects the query that removes rows of every type for a
	 * sequence; it has no parameter class.
	 */
	public static final int ALL_TYPE = 6;

	public PrimerParameterModule() {
	}

	/**
	 * Replaces the stored parameters for one sequence and type: the delete for the same seqNo and
	 * parameterFor runs first, then one insert.
	 */
	public void add(PrimerParameters parameters,
			int seqNo,
			int parameterFor,
			Map map
			){
		try {
			String qry = "";
			PreparedStatement pst = null;
			//delete old parameters
			delete(seqNo, parameterFor);
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
			pst = PAppDataBase.getDatabase().getPreparedStatement(qry);

			// Positions 1 to 30 must follow the placeholder order of ADD_PROPS_QRY; reordering a
			// setter here shifts values into the wrong columns.
			pst.setInt(1, seqNo);
			pst.setInt(2, parameterFor);

			pst.setBoolean(3, parameters.isAvoidCHomology());
			pst.setBoolean(4, parameters.isAvoidTemplateStruct());
			pst.setBoolean(5, parameters.isMultiplexing());
			// Slot 6 is always written as false, whatever the parameters object holds.
			pst.setBoolean(6, false);
			pst.setInt(7, parameters.getSearchLocation());

			pst.setInt(8, parameters.getMinLength());
			pst.setInt(9, parameters.getMaxLength());
			pst.setFloat(10, parameters.getIdealTm());
			pst.setFloat(11, parameters.getTmTolerance());
			pst.setFloat(12, parameters.getIdealTa());
			pst.setFloat(13, parameters.getTaTolrence());
			pst.setBoolean(14, parameters.getOptimizeTm());
			pst.setInt(15, parameters.getAlternateOligoCount());
			pst.setInt(16, parameters.getMinProductLen());
			pst.setInt(17, parameters.getMaxProductLen());
			pst.setInt(18, parameters.getMaxBasesFromEnd());
			pst.setFloat(19, parameters.getHairpin3EndDG());
			pst.setFloat(20, parameters.getHairpinInternalDG());
			pst.setFloat(21, parameters.get3EndDGlimit());
			pst.setFloat(22, parameters.getSelfDimer3EndDG());
			pst.setFloat(23, parameters.getSelfDimerInternalDG());
			pst.setInt(24, parameters.getMaxRunLen());
			pst.setInt(25, parameters.getMinGCClamp());
			pst.setInt(26, parameters.getMaxAmpliconN());
			pst.setFloat(27, parameters.getMaxTmMismatch());
			pst.setFloat(28, parameters.getCrossDimerInternalDG());
			pst.setFloat(29, parameters.getCrossDimer3EndDG());
			pst.setFloat(30, parameters.getMultiplexDGlimit());

			// An SQLException from either the prepare or the insert is only printed, so the caller
			// gets no signal that nothing was stored.
			pst.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Multiplex variant of add: the same 30 values plus the group number, inserted through
	 * ADD_MUX_PROPS_QRY.
	 */
	public void add(PrimerParameters parameters,
			int muxGroupNo,
			int seqNo,
			int parameterFor,
			Map map
			){
		try {
			String qry = "";
			PreparedStatement pst = null;
			//delete old parameters
			deleteMuxParam(muxGroupNo,seqNo);
			// The delete just before this substitutes only the group and sequence numbers, not
			// parameterFor.
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_MUX_PROPS_QRY");
			pst = PAppDataBase.getDatabase().getPreparedStatement(qry);

			pst.setInt(1, seqNo);
			pst.setInt(2, parameterFor);

			pst.setBoolean(3, parameters.isAvoidCHomology());
			pst.setBoolean(4, parameters.isAvoidTemplateStruct());
			pst.setBoolean(5, parameters.isMultiplexing());
			pst.setBoolean(6, false);
			pst.setInt(7, parameters.getSearchLocation());

			pst.setInt(8, parameters.getMinLength());
			pst.setInt(9, parameters.getMaxLength());
			pst.setFloat(10, parameters.getIdealTm());
			pst.setFloat(11, parameters.getTmTolerance());
			pst.setFloat(12, parameters.getIdealTa());
			pst.setFloat(13, parameters.getTaTolrence());
			pst.setBoolean(14, parameters.getOptimizeTm());
			pst.setInt(15, parameters.getAlternateOligoCount());
			pst.setInt(16, parameters.getMinProductLen());
			pst.setInt(17, parameters.getMaxProductLen());
			pst.setInt(18, parameters.getMaxBasesFromEnd());
			pst.setFloat(19, parameters.getHairpin3EndDG());
			pst.setFloat(20, parameters.getHairpinInternalDG());
			pst.setFloat(21, parameters.get3EndDGlimit());
			pst.setFloat(22, parameters.getSelfDimer3EndDG());
			pst.setFloat(23, parameters.getSelfDimerInternalDG());
			pst.setInt(24, parameters.getMaxRunLen());
			pst.setInt(25, parameters.getMinGCClamp());
			pst.setInt(26, parameters.getMaxAmpliconN());
			pst.setFloat(27, parameters.getMaxTmMismatch());
			pst.setFloat(28, parameters.getCrossDimerInternalDG());
			pst.setFloat(29, parameters.getCrossDimer3EndDG());
			pst.setFloat(30, parameters.getMultiplexDGlimit());
			// The group number is bound last, at position 31, so ADD_MUX_PROPS_QRY must place its
			// group placeholder after the 30 shared ones.
			pst.setInt(31, muxGroupNo);

			pst.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	//=====================================================================
	@Override
	public void delete(int seqNo) {
		// Routes through the ALL_TYPE branch, clearing every parameter type stored for the
		// sequence.
		delete(seqNo, ALL_TYPE);
	}

	//=====================================================================
	/**
	 * @param seqNo - sequence no
	 * @param parameterFor - parametert for beacon or taqman
	 */
	public void delete(int seqNo, int parameterFor) {
		// ALL_TYPE fills only #SEQNO#; any other code also fills #PARAMETERFOR#. Values are turned
		// into text with + "", so seqNo 12 and TAQMAN_TYPE become "12" and "1" in the SQL.
		if(parameterFor == ALL_TYPE){
			String sql = "";
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_QRY");
			HashMap paramMap = new HashMap();
			paramMap.put("#SEQNO#", seqNo + "");
			sql = PAppDataBase.getQueryManager().getQuery(sql,  paramMap);
			PAppDataBase.getDatabase().executeUpdate(sql);
		}else{
			String sql = "";
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
			HashMap paramMap = new HashMap();
			paramMap.put("#SEQNO#", seqNo + "");
			paramMap.put("#PARAMETERFOR#", parameterFor + "");
			sql = PAppDataBase.getQueryManager().getQuery(sql,  paramMap);
			PAppDataBase.getDatabase().executeUpdate(sql);
		}
	}
    //=====================================================================
	/**
	 * @param muxGroupNo - multiplex group no
	 */
	public void deleteMuxParam(int muxGroupNo) {
		// Fills only #MUXGROUPNO#, so it clears the rows of a whole group without regard to
		// sequence or type.
		String sql = "";
		sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUX_PROPS_QRY");
		HashMap paramMap = new HashMap();
		paramMap.put("#MUXGROUPNO#", muxGroupNo + "");
		sql = PAppDataBase.getQueryManager().getQuery(sql,  paramMap);
		PAppDataBase.getDatabase().executeUpdate(sql);
	}
	//=====================================================================
	public void deleteMuxParam(int muxGroupNo, int seqNo) {
		// Used by the multiplex add to clear one sequence within a group before its insert.
		String sql = "";
		sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUX_SEQ_QRY");
		HashMap paramMap = new HashMap();
		paramMap.put("#MUXGROUPNO#", muxGroupNo + "");
		paramMap.put("#SEQNO#", seqNo + "");
		sql = PAppDataBase.getQueryManager().getQuery(sql,  paramMap);
		PAppDataBase.getDatabase().executeUpdate(sql);
	}
	//=====================================================================
	public ResultSet getPrimerParamRS(int seqNo, int parameterFor) {
		String sql = "";
		ResultSet rs = null;
		try {
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_QRY");
			HashMap paramMap = new HashMap();
			paramMap.put("#SEQNO#", seqNo + "");
			paramMap.put("#PARAMETERFOR#", parameterFor + "");
			sql = PAppDataBase.getQueryManager().getQuery(sql,  paramMap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The caller receives this open ResultSet; getPrimerParameterObject closes it only after
		// it has read a row.
		rs = PAppDataBase.getDatabase().executeQuery(sql);
		return rs;
	}
	//=====================================================================
	public ResultSet getPrimerParamRS(int muxGroupNo, int seqNo, int parameterFor) {
		String sql = "";
		ResultSet rs = null;
		try {
			// Same template key as the multiplex isPrimerParametersExist, with the group number as
			// a third placeholder.
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_AND_SETNO_QRY");
			HashMap paramMap = new HashMap();
			paramMap.put("#SEQNO#", seqNo + "");
			paramMap.put("#PARAMETERFOR#", parameterFor + "");
			paramMap.put("#MUXGROUPNO#", muxGroupNo + "");
			sql = PAppDataBase.getQueryManager().getQuery(sql,  paramMap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		rs = PAppDataBase.getDatabase().executeQuery(sql);
		return rs;
	}
	//=====================================================================
	public PrimerParameters getPrimerParameterObject(int seqNo, int parameterFor) throws Exception {
		ResultSet rs = null;
		PrimerParameters empty = null;
		rs = getPrimerParamRS(seqNo, parameterFor);
		// Picks the class to fill from the type code, e.g. 1 gives TaqManPrimerParams; ALL_TYPE or
		// any code without a case leaves empty null, so a lookup that finds no row returns null.
		switch (parameterFor) {
		case BEACON_TYPE:
			empty = new BeaconPrimerParams();
			break;
		case TAQMAN_TYPE:
			empty = new TaqManPrimerParams();
			break;
		case FRET_TYPE:
			empty = new FRETOptPrimerParameters();
			break;
		case SYBRGREEN_TYPE:
			empty = new SYBRGreenPrimerParams();
			break;
		}

		// The query above has already run before the class is chosen, so it executes for every
		// code.
		return getPrimerParameterObject(rs, empty);
	}
	//=====================================================================
	public PrimerParameters getPrimerParameterObject(ResultSet rs, PrimerParameters beParms) throws SQLException {

		// Only the first row is read. A null result set, or one with no rows, returns beParms
		// unchanged, and in those paths the set is not closed here.
		if(rs != null){
			if(! rs.next()) return beParms; 

			// Column labels are resolved through getColumnName with the map from
			// getColNamesMap(0), rather than being passed to the ResultSet as written.
			HashMap colMap1 = getColNamesMap(0);

			beParms.setAlternateOligoCount(rs.getInt(getColumnName(colMap1, "PRIMER_ALTERNATEOLIGOCOUNT")));
			beParms.setCrossDimer3EndDG(rs.getFloat(getColumnName(colMap1, "PRIMER_CROSSDIMER3ENDDG")));
			beParms.set3EndDGlimit(rs.getFloat(getColumnName(colMap1, "PRIMER3ENDDGLIMIT")));
			beParms.setAvoidCHomology(rs.getBoolean(getColumnName(colMap1, "PRIMER_CROSSHOMOLOGYAVOIDED")));
			beParms.setAvoidTemplateStruct(rs.getBoolean(getColumnName(colMap1, "PRIMER_TEMPLATESTRUCTAVOIDED")));
			beParms.setCrossDimerInternalDG(rs.getFloat(getColumnName(colMap1, "PRIMER_CROSSDIMERINTERNALDG")));
			beParms.setHairpin3EndDG(rs.getFloat(getColumnName(colMap1, "PRIMER_HAIRPIN3ENDDG")));
			beParms.setHairpinInternalDG(rs.getFloat(getColumnName(colMap1, "PRIMER_HAIRPININTERNALDG")));
			beParms.setIdealTa(rs.getFloat(getColumnName(colMap1, "PRIMER_IDEALTA")));
			beParms.setIdealTm(rs.getFloat(getColumnName(colMap1, "PRIMER_IDEALTM")));
			beParms.setMaxAmpliconN(rs.getInt(getColumnName(colMap1, "PRIMER_MAXAMPLICONN")));
			beParms.setMaxRunLen(rs.getInt(getColumnName(colMap1, "PRIMER_MAXRUNLEN")));
			beParms.setMaxTmMismatch(rs.getFloat(getColumnName(colMap1, "PRIMER_MAXTMMISMATCH")));
			beParms.setMinGCClamp(rs.getInt(getColumnName(colMap1, "PRIMER_MINGCCLAMP")));
			beParms.setMultiplex(rs.getBoolean(getColumnName(colMap1, "PRIMER_MULTIPLEXED")));
			beParms.setMultiplexDGlimit(rs.getFloat(getColumnName(colMap1, "PRIMER_MULTIPLEXDGLIMIT")));
			beParms.setOptimizeTm(rs.getBoolean(getColumnName(colMap1, "PRIMER_TMOPTIMISED")));
			// Restores the stored type code into the object through setPrimerSearchFor.
			beParms.setPrimerSearchFor(rs.getInt(getColumnName(colMap1, "PARAMETERFOR")));
			beParms.setSearchLocation(rs.getInt(getColumnName(colMap1, "PRIMER_SEARCHLOCATION")));
			beParms.setSelfDimerDG3EndDG(rs.getFloat(getColumnName(colMap1, "PRIMER_SELFDIMER3ENDDG")));
			beParms.setSelfDimerInternalDG(rs.getFloat(getColumnName(colMap1, "PRIMER_SELFDIMERINTERNALDG")));
			beParms.setTaTolrence(rs.getFloat(getColumnName(colMap1, "PRIMER_TATOLERANCE")));
			beParms.setTmTolerance(rs.getFloat(getColumnName(colMap1, "PRIMER_TMTOLERANCE")));

			// Closed only on this path, after all columns have been copied.
			rs.close();
		}

		return beParms;
	}
	//=====================================================================
	public PrimerParameters getPrimerParameterObject(int muxGroupNo, int seqNo, int parameterFor) throws Exception {
		ResultSet rs = null;
		PrimerParameters empty = null;
		rs = getPrimerParamRS(muxGroupNo, seqNo, parameterFor);
		switch (parameterFor) {
		case BEACON_TYPE:
			empty = new BeaconPrimerParams();
			break;
		case TAQMAN_TYPE:
			// Unlike the single-sequence overload, TaqManPrimerParams receives parameterFor
			// through its constructor here.
			empty = new TaqManPrimerParams(parameterFor);
			break;
		case FRET_TYPE:
			empty = new FRETOptPrimerParameters();
			break;
		case SYBRGREEN_TYPE:
			empty = new SYBRGreenPrimerParams();
			break;

		}
		return getPrimerParameterObject(rs, empty);
	}

	//=====================================================================
	public boolean isPrimerParamTmOptimized(int seqNo, int parameterFor) {
		// Returns false both when the lookup throws and when it yields null.
		boolean isOptimized = false;
		PrimerParameters bpp = null;
		try {
			bpp = getPrimerParameterObject(seqNo, parameterFor);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(bpp != null){
			isOptimized = bpp.getOptimizeTm();
		}

		return isOptimized;
	}

	//=====================================================================
	public boolean isPrimerParamTmOptimized(int seqNo, int parameterFor, int muxGroupNo) {
		boolean isOptimized = false;
		PrimerParameters bpp = null;
		try {
			// Note the argument order: this method takes the group number last, while
			// getPrimerParameterObject expects it first.
			bpp = getPrimerParameterObject(muxGroupNo, seqNo, parameterFor);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(bpp != null){
			isOptimized = bpp.getOptimizeTm();
		}

		return isOptimized;
	}
	//=====================================================================
	public boolean isPrimerParametersExist(int seqNo, int parameterFor) {
		// Runs the same query as getPrimerParamRS instead of reusing it, and counts any matching
		// row as existing.
		boolean isExist = false;

		ResultSet rs = null;
		String sql = "";
		sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_QRY");
		HashMap paramMap = new HashMap();
		paramMap.put("#SEQNO#", seqNo + "");
		paramMap.put("#PARAMETERFOR#", parameterFor + "");
		sql = PAppDataBase.getQueryManager().getQuery(sql,  paramMap);
		rs = PAppDataBase.getDatabase().executeQuery(sql);

		try {
			// The loop walks every row, but a single row is enough to make the result true; an
			// SQLException is printed and leaves whatever value was reached so far.
			while (rs.next()) {
				isExist = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return isExist;
	}
	//=====================================================================
	public boolean isPrimerParametersExist(int seqNo, int parameterFor, int muxGroupNo) {
		boolean isExist = false;

		ResultSet rs = null;
		String sql = "";
		sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_AND_SETNO_QRY");
		HashMap paramMap = new HashMap();
		paramMap.put("#SEQNO#", seqNo + "");
		paramMap.put("#PARAMETERFOR#", parameterFor + "");
		paramMap.put("#MUXGROUPNO#", muxGroupNo + "");		
		sql = PAppDataBase.getQueryManager().getQuery(sql,  paramMap);
		// Multiplex form of the existence check, narrowed further by the group number.
		rs = PAppDataBase.getDatabase().executeQuery(sql);

		try {
			while (rs.next()) {
				isExist = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return isExist;
	}


	//=====================================================================
	public boolean isCHomoAvoidedInPrimers(int seqNo, int parameterFor) {
		// The fresh PrimerParameters is what gets read if the lookup throws before assigning, so
		// its default flag becomes the answer.
		PrimerParameters bpp = new PrimerParameters();
		try {
			bpp = getPrimerParameterObject(seqNo, parameterFor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bpp.isAvoidCHomology();
	}

	//=====================================================================
	public boolean isTSSAvoidedInPrimers(int seqNo, int parameterFor) {
		// The same fallback applies: when the lookup throws, the template-structure flag comes
		// from a newly built PrimerParameters.
		PrimerParameters bpp = new PrimerParameters();
		try {
			bpp = getPrimerParameterObject(seqNo, parameterFor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bpp.isAvoidTemplateStruct();
	}

}
