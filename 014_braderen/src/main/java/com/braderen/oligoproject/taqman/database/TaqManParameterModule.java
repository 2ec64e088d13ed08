/*
 * Saves and loads TaqMan search parameters in the database. A set belongs either to one sequence
 * or to one sequence within a multiplex group. Each SQL text is looked up from the query manager
 * by section name and query key. Deletes and selects fill #NAME# placeholders from a map, while
 * inserts bind positional values on a PreparedStatement. Both add methods delete the existing rows
 * first, so each add replaces the stored set. The read methods build a new TaqManParameters from
 * the first matching row, resolving column names through the base class's column map. SQL failures
 * are printed and not passed on.
 */
package com.braderen.oligoproject.taqman.database;

import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Data module for TaqMan parameter rows; it overrides the base class's single-key delete and adds
 * group-aware overloads of delete, read and add.
 */
public class TaqManParameterModule extends AbstractDataModule{
	/**
	 * Every query key used below is resolved within this section of the query manager.
	 */
	String itsSectionName="TAQMANSEARCHPARAMETERS";

	// method to add taqMan Parameters of a sequence, replacing any stored ones
	public void add(TaqManParameters taqManParams, int seqNo,
	                int amplicSizeIndex,
	                Map colNames) {
		
		PreparedStatement preparedStatement = null;
		try{
		    // Removing the sequence's rows before the insert leaves that sequence with only the
		    // newly added row.
		    delete(seqNo);
			String sqlInsQuery="ADD_PROPS_QRY";
	        String sqlInsert=PAppDataBase.getQueryManager().getQuery(itsSectionName,sqlInsQuery);		    
	    	preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(sqlInsert);
		    // These positions must match the placeholder order of ADD_PROPS_QRY; the second add
		    // binds the same 25 positions in the same order.
		    preparedStatement.setInt(1,seqNo);
		    preparedStatement.setBoolean(2,taqManParams.isMultiplexing());
		    preparedStatement.setInt(3,taqManParams.getMinLength());
		    preparedStatement.setInt(4,taqManParams.getMaxLength());
		    // amplicSizeIndex is 1-based: index 1 reads element 0 of the start and end arrays.
		    // Index 0, or an index past the array length, throws ArrayIndexOutOfBoundsException,
		    // which the SQLException catch does not handle.
		    preparedStatement.setInt(5,taqManParams.getStartRange()[amplicSizeIndex-1]);
		    preparedStatement.setInt(6,taqManParams.getEndRange()[amplicSizeIndex-1]);
		    preparedStatement.setFloat(7,taqManParams.getIdealTm());
			preparedStatement.setFloat(8,taqManParams.getTmTolerance());
		    preparedStatement.setFloat(9,taqManParams.getTqPrmTmDiff());
		    preparedStatement.setFloat(10,taqManParams.getTqPrmTmDiffTol());
		    preparedStatement.setBoolean(11,taqManParams.isGCCheck());
		    preparedStatement.setFloat(12,taqManParams.getHairpinInternalDG());
		    preparedStatement.setFloat(13,taqManParams.getHairpin3EndDG());
		    preparedStatement.setFloat(14,taqManParams.getSelfDimerInternalDG());
		    preparedStatement.setFloat(15,taqManParams.getSelfDimer3EndDG());
		    preparedStatement.setInt(16,taqManParams.getMaxRunLen());
		    preparedStatement.setFloat(17,taqManParams.getMultiplexDGlimit());
		    preparedStatement.setInt(18,taqManParams.getMaxPriTqDiff());
		    preparedStatement.setInt(19,taqManParams.getAlternateOligoCount());
		    preparedStatement.setBoolean(20,taqManParams.isOutputSenseProbe());
		    preparedStatement.setBoolean(21,taqManParams.isOutputAntiSenseProbe());
		    preparedStatement.setInt(22,taqManParams.getTaqManParamType());
		    preparedStatement.setInt(23,taqManParams.getAltOligoCountLR());
		    preparedStatement.setInt(24,taqManParams.getAltOligoCountUR());
		    preparedStatement.setInt(25,taqManParams.getAltOligoCountDefault());
		    preparedStatement.executeUpdate();
		} catch(SQLException e) {
			// The caller is not told of the failure, and the delete above has already run, so a
			// failed insert leaves the sequence with no parameter row.
			e.printStackTrace();
		}
	}

	// method to add taqMan Parameters, either for a multiplex group or for a single sequence
	public void add(TaqManParameters taqManParams, int muxGroupNo,int seqNo,int
	                amplicSizeIndex,Map colNames,boolean add) {
		PreparedStatement preparedStatement = null;
		try{
			String sqlInsQuery=null;
			// Multiplexed record: replace the group's entry for this sequence
			if(add){
			    delete(muxGroupNo,seqNo);
				sqlInsQuery="ADD_MUX_PROPS_QRY";
			}else{
				// This branch stores a single-sequence row under ADD_PROPS_QRY, like the first
				// add, and differs only in how the range is bound.
				delete(seqNo);
				sqlInsQuery="ADD_PROPS_QRY";
			}
	        String sqlInsert=PAppDataBase.getQueryManager().getQuery(itsSectionName,sqlInsQuery);
	        preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(sqlInsert);   
		    preparedStatement.setInt(1,seqNo);
		    preparedStatement.setBoolean(2,taqManParams.isMultiplexing());
		    preparedStatement.setInt(3,taqManParams.getMinLength());
		    preparedStatement.setInt(4,taqManParams.getMaxLength());
		    // Here the stored range runs from 1 to the probe maximum length instead of an entry of
		    // the range arrays. For example, a maximum length of 30 stores the range 1 to 30.
		    preparedStatement.setInt(5,1);
		    preparedStatement.setInt(6,taqManParams.getMaxLength());
		    preparedStatement.setFloat(7,taqManParams.getIdealTm());
			preparedStatement.setFloat(8,taqManParams.getTmTolerance());
		    preparedStatement.setFloat(9,taqManParams.getTqPrmTmDiff());
		    preparedStatement.setFloat(10,taqManParams.getTqPrmTmDiffTol());
		    preparedStatement.setBoolean(11,taqManParams.isGCCheck());
		    preparedStatement.setFloat(12,taqManParams.getHairpinInternalDG());
		    preparedStatement.setFloat(13,taqManParams.getHairpin3EndDG());
		    preparedStatement.setFloat(14,taqManParams.getSelfDimerInternalDG());
		    preparedStatement.setFloat(15,taqManParams.getSelfDimer3EndDG());
		    preparedStatement.setInt(16,taqManParams.getMaxRunLen());
		    preparedStatement.setFloat(17,taqManParams.getMultiplexDGlimit());
		    preparedStatement.setInt(18,taqManParams.getMaxPriTqDiff());
		    preparedStatement.setInt(19,taqManParams.getAlternateOligoCount());
		    preparedStatement.setBoolean(20,taqManParams.isOutputSenseProbe());
		    preparedStatement.setBoolean(21,taqManParams.isOutputAntiSenseProbe());
		    preparedStatement.setInt(22,taqManParams.getTaqManParamType());
		    preparedStatement.setInt(23,taqManParams.getAltOligoCountLR());
		    preparedStatement.setInt(24,taqManParams.getAltOligoCountUR());
		    preparedStatement.setInt(25,taqManParams.getAltOligoCountDefault());
		    // Only ADD_MUX_PROPS_QRY has a 26th placeholder. Binding it on the single-sequence
		    // path would exceed that statement's parameter count.
		    if(add){
		    	preparedStatement.setInt(26,muxGroupNo);
		    }
		    preparedStatement.executeUpdate();
		} catch(SQLException e) {
			e.printStackTrace();
		}
	}

	// method to delete the parameter records of a sequence
	@Override
	public void delete(int seqNo) {
	    String delQuery="";
	    String sqlDelQuery="DELETE_PROPS_QRY";
        // This returns the SQL template; the placeholders are filled in the second getQuery call
        // below.
        String sqlDelete=PAppDataBase.getQueryManager().getQuery(itsSectionName,sqlDelQuery);
        
    	// Hashmap to form the query
    	java.util.HashMap params=new java.util.HashMap();
    	// The number is turned into text by string concatenation, because the query manager
    	// replaces placeholder tokens with strings.
    	params.put("#SEQNO#",seqNo+"");

    	// This getQuery overload takes the template plus the map and returns the final SQL, which
    	// then runs as a plain update.
    	delQuery=PAppDataBase.getQueryManager().getQuery(sqlDelete,params);
    	PAppDataBase.getDatabase().executeUpdate(delQuery);
	}

	// method to delete the parameter records of a sequence in a multiplex group
	public void delete(int muxGroupNo,int seqNo) {
		String delQuery="";
	    String sqlDelQuery="DELETE_MUX_SEQ_PROPS_QRY";
        String sqlDelete=PAppDataBase.getQueryManager().getQuery(itsSectionName,sqlDelQuery);
    	
    	java.util.HashMap params=new java.util.HashMap();
    	// Both the group and the sequence keys are given, so the multiplex delete targets one
    	// sequence inside one group.
    	params.put("#MUXGROUPNO#",muxGroupNo+"");
    	params.put("#SEQNO#",seqNo+"");

    	delQuery=PAppDataBase.getQueryManager().getQuery(sqlDelete,params);
    	PAppDataBase.getDatabase().executeUpdate(delQuery);
	}

    public ResultSet getTaqManParamRS(int seqNo){
        //Fetch the TaqMan parameter records of the sequence
        String sqlQuery="";
        // If any lookup here throws, sqlQuery keeps whatever it was last assigned, and that text
        // is still executed below.
        try{
        	sqlQuery="GET_RESULT_ON_SEQNO_QRY";
        	sqlQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName,sqlQuery);
         	// Hashmap to form the query
        	java.util.HashMap params=new java.util.HashMap();
        	params.put("#SEQNO#",seqNo+"");

        	sqlQuery=PAppDataBase.getQueryManager().getQuery(sqlQuery,params);
        }catch(Exception e){
            e.printStackTrace();
        }
        // The caller receives an open ResultSet and must close it; both getTaqManParamObject
        // methods do this after reading.
        ResultSet rs= PAppDataBase.getDatabase().executeQuery(sqlQuery);
        return rs;
	}

    public ResultSet getTaqManParamRS(int muxGroupNo,int seqNo){
        //Fetch the TaqMan parameter records of the multiplex group
        String sqlQuery="";
        try{
        	sqlQuery="GET_MUX_RESULT_ON_SEQNO_QRY";
        	sqlQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName,sqlQuery);
         	// Hashmap to form the query
        	java.util.HashMap params=new java.util.HashMap();
        	// Only the group number is placed into the map for this query.
        	params.put("#MUXGROUPNO#",muxGroupNo+"");

        	sqlQuery=PAppDataBase.getQueryManager().getQuery(sqlQuery,params);
        }catch(Exception e){
            e.printStackTrace();
        }
        ResultSet rs= PAppDataBase.getDatabase().executeQuery(sqlQuery);
        return rs;
	}
	
	public TaqManParameters getTaqManParamObject(int seqNo) throws SQLException {
	    // When no row matches, the caller gets this object with its default values.
	    TaqManParameters taqManParams= new TaqManParameters();
	    try{
	    	ResultSet rs=getTaqManParamRS(seqNo);
	    	// The column map from the base class translates the logical column names used below
	    	// into the names the result set uses.
	    	HashMap mapCol=getColNamesMap(0);
	        // Only the first row is read; any further rows are ignored.
	        if(rs.next()){
	        	taqManParams.setMultiplex(rs.getBoolean(getColumnName(mapCol,"TAQMAN_MULTIPLEXED")));
				taqManParams.setMinLength(rs.getInt(getColumnName(mapCol,"PROBEMINLENGTH")));
	        	taqManParams.setMaxLength(rs.getInt(getColumnName(mapCol,"PROBEMAXLENGTH")));
	        	// One stored start and one stored end come back as one-element arrays. An add with
	        	// amplicSizeIndex 1 would therefore read back these same values.
	        	int startRanges[]={rs.getInt(getColumnName(mapCol,"STARTRANGE"))};
	            taqManParams.setStartRange(startRanges);
	            int endRanges[]={rs.getInt(getColumnName(mapCol,"ENDRANGE"))};		
	            taqManParams.setEndRange(endRanges);
	            taqManParams.setIdealTm(rs.getFloat(getColumnName(mapCol,"TAQMAN_IDEALTM")));
				taqManParams.setTmTolerance(rs.getFloat(getColumnName(mapCol,"TAQMAN_TMTOLERANCE")));
	        	taqManParams.setTqPrmTmDiff(rs.getFloat(getColumnName(mapCol,"TQPRMTMDIFF")));
	        	taqManParams.setTqPrmTmDiffTol(rs.getFloat(getColumnName(mapCol,"TQPRMTMDIFFTOLERANCE")));
	        	taqManParams.setGCCheck(rs.getBoolean(getColumnName(mapCol,"GCCHECK")));
	        	taqManParams.setHairpinInternalDG(rs.getFloat(getColumnName(mapCol,"TAQMAN_HAIRPININTERNALDG")));
	        	taqManParams.setHairpin3EndDG(rs.getFloat(getColumnName(mapCol,"TAQMAN_HAIRPIN3ENDDG")));
	        	taqManParams.setSelfDimerInternalDG(rs.getFloat(getColumnName(mapCol,"TAQMAN_SELFDIMERINTERNALDG")));
	        	taqManParams.setMaxRunLen(rs.getInt(getColumnName(mapCol,"TAQMAN_MAXRUNLEN")));
	        	taqManParams.setMultiplexDGlimit(rs.getFloat(getColumnName(mapCol,"TAQMAN_MULTIPLEXDGLIMIT")));
				taqManParams.setMaxPriTqDiff(rs.getInt(getColumnName(mapCol,"MAXPRITQDIFF")));  
				taqManParams.setAlternateOligoCount(rs.getInt(getColumnName(mapCol,"TAQMAN_ALTERNATEOLIGOCOUNT")));
				taqManParams.setOutputSenseProbe(rs.getBoolean(getColumnName(mapCol,"OUTPUTSENSEPROBE")));
				taqManParams.setOutputAntiSenseProbe(rs.getBoolean(getColumnName(mapCol,"OUTPUTANTISENSEPROBE")));
				taqManParams.setTaqManParamType(rs.getInt(getColumnName(mapCol,"TAQMANSEARCHTYPE")));
	        }
	    	// The result set is closed only after the row has been read, since the setters above
	    	// read from it.
	    	rs.close();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    // On any exception the object is still returned, filled only up to the field where the
	    // failure occurred.
	    return taqManParams;
    }
	
	public TaqManParameters getTaqManParamObject(int muxGroupNo,int seqNo) throws SQLException {
	    TaqManParameters taqManParams= new TaqManParameters();
	    try{
	    	ResultSet rs=getTaqManParamRS(muxGroupNo,seqNo);
	    	// This read uses the same column map as the single-sequence read, so both paths
	    	// resolve column names the same way.
	    	HashMap mapCol=getColNamesMap(0);
	        if(rs.next()){
	        	taqManParams.setMultiplex(rs.getBoolean(getColumnName(mapCol,"TAQMAN_MULTIPLEXED")));
				taqManParams.setMinLength(rs.getInt(getColumnName(mapCol,"PROBEMINLENGTH")));
	        	taqManParams.setMaxLength(rs.getInt(getColumnName(mapCol,"PROBEMAXLENGTH")));
	        	int startRanges[]={rs.getInt(getColumnName(mapCol,"STARTRANGE"))};
	            taqManParams.setStartRange(startRanges);
	            int endRanges[]={rs.getInt(getColumnName(mapCol,"ENDRANGE"))};
	            taqManParams.setEndRange(endRanges);
			    taqManParams.setIdealTm(rs.getFloat(getColumnName(mapCol,"TAQMAN_IDEALTM")));
				taqManParams.setTmTolerance(rs.getFloat(getColumnName(mapCol,"TAQMAN_TMTOLERANCE")));
	        	taqManParams.setTqPrmTmDiff(rs.getFloat(getColumnName(mapCol,"TQPRMTMDIFF")));
	        	taqManParams.setTqPrmTmDiffTol(rs.getFloat(getColumnName(mapCol,"TQPRMTMDIFFTOLERANCE")));
	        	taqManParams.setGCCheck(rs.getBoolean(getColumnName(mapCol,"GCCHECK")));
	        	taqManParams.setHairpinInternalDG(rs.getFloat(getColumnName(mapCol,"TAQMAN_HAIRPININTERNALDG")));
	        	taqManParams.setHairpin3EndDG(rs.getFloat(getColumnName(mapCol,"TAQMAN_HAIRPIN3ENDDG")));
	        	taqManParams.setSelfDimerInternalDG(rs.getFloat(getColumnName(mapCol,"TAQMAN_SELFDIMERINTERNALDG")));
	        	taqManParams.setMaxRunLen(rs.getInt(getColumnName(mapCol,"TAQMAN_MAXRUNLEN")));
	        	taqManParams.setMultiplexDGlimit(rs.getFloat(getColumnName(mapCol,"TAQMAN_MULTIPLEXDGLIMIT")));
				taqManParams.setMaxPriTqDiff(rs.getInt(getColumnName(mapCol,"MAXPRITQDIFF")));  
				taqManParams.setAlternateOligoCount(rs.getInt(getColumnName(mapCol,"TAQMAN_ALTERNATEOLIGOCOUNT")));
				taqManParams.setOutputSenseProbe(rs.getBoolean(getColumnName(mapCol,"OUTPUTSENSEPROBE")));
				taqManParams.setOutputAntiSenseProbe(rs.getBoolean(getColumnName(mapCol,"OUTPUTANTISENSEPROBE")));
				// An entry mapping TAQMANSEARCHTYPE to itself is added to the column map just
				// before that column is looked up.
				mapCol.put("TAQMANSEARCHTYPE","TAQMANSEARCHTYPE");
				taqManParams.setTaqManParamType(rs.getInt(getColumnName(mapCol,"TAQMANSEARCHTYPE")));
	        }
	    	rs.close();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    return taqManParams;
    }
		
	/**
	 * This returns true when the lookup query yields at least one row for the sequence and the
	 * parametersFor value.
	 */
	public  boolean isTaqManParametersExist(int seqNo,int parametersFor){
		boolean isExists = false;
		String sqlQuery="GET_RESULT_ON_SEQNO_QRY";
		sqlQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName,sqlQuery);
     	// Hashmap to form the query
		HashMap params=new java.util.HashMap();
		params.put("#SEQNO#",seqNo+"");
		// Both values are supplied as placeholders; a placeholder the SQL template does not
		// contain has no effect on the query text.
		params.put("#PARAMETERFOR#",parametersFor+"");

		sqlQuery=PAppDataBase.getQueryManager().getQuery(sqlQuery,params);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(sqlQuery);
		try {
			// The loop reads through every row, but any single row is enough to set the flag.
			while (rs.next()){
				isExists = true;
			}
		} catch (SQLException e) {
			// When reading fails, the method returns the flag as it stood, which is false unless a
			// row had already been seen.
			e.printStackTrace();
		}
		return isExists;
	}

	/**
	 * Whether the last TaqMan search of the sequence sorted its results on the primers. Defaults
	 * to true when no row exists or the query fails; with several rows the last row's flag wins.
	 * Same as isPrimerSort of the TaqMan parameters class (027) under its other name.
	 */
	public boolean isPrimerSortOnSequence(int seqNo) {
		boolean isSorted = true;
		try {
			// Here the section and key lookup runs inside the try, so a failed lookup also falls
			// back to the default result.
			String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRIMERSORT_ON_SEQNO_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo + "");
			sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sqlQuery);
			while (rs.next()) {
				// This column is read by its literal name, without the column map that the
				// parameter reads use.
				isSorted = rs.getBoolean("IS_PRIMER_SORT");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSorted;
	}

}
