/*
 * Stores and reads MethylTaqMan design parameters keyed by sequence number, with all SQL text
 * taken from the query manager's METHYLTAQMANSEARCHPARAMS group. add clears the sequence's
 * existing rows through delete, then inserts one row holding a single start/end range picked by
 * index. getParams reads that row back through getResultOnSeqno, and hasParams runs the same
 * lookup only to learn whether any row comes back. add, getResultOnSeqno, getParams and hasParams
 * print and swallow the exceptions they catch, while delete catches nothing.
 */
package com.braderen.oligoproject.methyltaqman.database;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.methyltaqman.data.MethylTaqManParameters;
import com.braderen.oligoproject.general.database.AbstractDataModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class MethylTaqManParameterModule extends AbstractDataModule{
	String queryGroup="METHYLTAQMANSEARCHPARAMS";
	
	/**
	 * rangeIndex must be valid for both the start and end arrays; an out-of-range index throws
	 * ArrayIndexOutOfBoundsException, which the SQLException handler below does not catch.
	 */
	public void add(MethylTaqManParameters np, int seqNo, int rangeIndex,Map commonParametersMap) {
		try{
			// Deleting first means that saving again for the same seqNo replaces the stored
			// parameters instead of adding another row beside them.
			delete(seqNo);
			String updateSql=PAppDataBase.getQueryManager().getQuery(queryGroup,"ADD_PROPS_QRY");
			PreparedStatement ps=PAppDataBase.getDatabase().getPreparedStatement(updateSql);
			// The bind positions 1 to 18 must follow the placeholder order of the ADD_PROPS_QRY
			// text, and getParams reads the same fields back by column name.
			ps.setInt(1,seqNo);
			ps.setInt(2,np.getMinLength());
			ps.setInt(3,np.getMaxLength());
			// Only one range is persisted; for example, rangeIndex 1 with start {10,200} and end
			// {90,300} stores 200 and 300.
			ps.setInt(4,np.getStartRange()[rangeIndex]);
			ps.setInt(5,np.getEndRange()[rangeIndex]);
			ps.setFloat(6,np.getIdealTm());
			ps.setFloat(7,np.getTmTolerance());
			ps.setFloat(8,np.getMethylTqPrmTmDiff());
			ps.setFloat(9,np.getMethylTqPrmTmDiffTol());
			ps.setFloat(10,np.getHairpinInternalDG());
			ps.setFloat(11,np.getHairpin3EndDG());
			ps.setFloat(12,np.getSelfDimerInternalDG());
			ps.setFloat(13,np.getSelfDimer3EndDG());
			ps.setInt(14,np.getMaxRunLen());
			ps.setFloat(15,np.getMultiplexDGlimit());
			ps.setInt(16,np.getMaxPriMethylTqDiff());
			ps.setInt(17,np.getAlternateOligoCount());
			ps.setInt(18,np.getMethylTaqManMinCGcount());

			ps.executeUpdate();
		}catch(SQLException e){
            e.printStackTrace();
        }
	}
	
	@Override
	public void delete(int seqNo){
		String sql="";
		String delQuery=PAppDataBase.getQueryManager().getQuery(queryGroup,"DELETE_PROPS_QRY");
		HashMap map=new HashMap();
		map.put("#SEQNO#",seqNo+"");
		// The SQL is built by replacing the #SEQNO# token with the number as text, so 42 becomes
		// "42" in the statement rather than a bound parameter.
		sql=PAppDataBase.getQueryManager().getQuery(delQuery,map);
		PAppDataBase.getDatabase().execute(sql);
	}
	
	public ResultSet getResultOnSeqno(int seqno){
		
		String qry="";
		try{
			// The lookup takes two steps: fetch the template from the group, then pass it back
			// with the token map to get the final SQL.
			qry=PAppDataBase.getQueryManager().getQuery(queryGroup,"GET_RESULT_ON_SEQNO_QRY");
			HashMap souceMap=new HashMap();
			souceMap.put("#SEQNO#",seqno+"");
			qry=PAppDataBase.getQueryManager().getQuery(qry,souceMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The query runs outside the try block, so a failure here reaches the caller instead of
		// being printed.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		return rs;
	}
	
	public MethylTaqManParameters getParams(int seqno){
		MethylTaqManParameters np=new MethylTaqManParameters();
		try{
			ResultSet rs=getResultOnSeqno(seqno);
			// Each field is read by resolving its logical column name through the inherited column
			// helpers rather than by a fixed position.
			HashMap columnIndex=getColNamesMap(0);
			// Only the first row is read; with no row, the caller gets a freshly constructed
			// parameters object with its default values.
			if (rs.next()){
				
					np.setMinLength(rs.getInt(getColumnName(columnIndex,"PROBEMINLENGTH")));
					np.setMaxLength(rs.getInt(getColumnName(columnIndex, "PROBEMAXLENGTH")));
					// Start and end ranges come back as one-element arrays, so reading them in
					// line with add uses rangeIndex 0.
					np.setStartRange(new int [] {rs.getInt(getColumnName(columnIndex, "STARTRANGE"))});
					np.setEndRange(new int [] {rs.getInt(getColumnName(columnIndex, "ENDRANGE"))});
					np.setIdealTm(rs.getFloat(getColumnName(columnIndex, "METHYLTQ_IDEALTM")));
					np.setTmTolerance(rs.getFloat(getColumnName(columnIndex, "METHYLTQ_TMTOLERANCE")));
					np.setMethylTqPrmTmDiff(rs.getFloat(getColumnName(columnIndex, "METHYLTQPRMTMDIFF")));
					np.setMethylTqPrmTmDiffTol(rs.getFloat(getColumnName(columnIndex, "METHYLTQPRMTMDIFFTOLERANCE")));
					np.setHairpinInternalDG(rs.getFloat(getColumnName(columnIndex, "METHYLTQ_HAIRPININTERNALDG")));
					np.setHairpin3EndDG(rs.getFloat(getColumnName(columnIndex, "METHYLTQ_HAIRPIN3ENDDG")));
					np.setSelfDimerInternalDG(rs.getFloat(getColumnName(columnIndex, "METHYLTQ_SELFDIMERINTERNALDG")));
					np.setSelfDimerDG3EndDG(rs.getFloat(getColumnName(columnIndex, "METHYLTQ_SELFDIMER3ENDDG")));
					np.setMaxRunLen(rs.getInt(getColumnName(columnIndex, "METHYLTQ_MAXRUNLEN")));
					np.setMultiplexDGlimit(rs.getFloat(getColumnName(columnIndex, "METHYLTQ_MULTIPLEXDGLIMIT")));
					np.setMaxPriMethylTqDiff(rs.getInt(getColumnName(columnIndex, "MAXPRITQDIFF")));
					np.setAlternateOligoCount(rs.getInt(getColumnName(columnIndex, "METHYLTQ_ALTERNATEOLIGOCOUNT")));
					np.setMethylTaqManMinCGcount(rs.getInt(getColumnName(columnIndex, "CPGCOUNT")));
			}
			rs.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		// If a read fails partway, the object is still returned with only the fields set before
		// the failure.
		return np;
	}

	public boolean hasParams(int seqno,int parameterFor){
		String sql="";
		boolean match=false;
		String updateSql=PAppDataBase.getQueryManager().getQuery(queryGroup,"GET_RESULT_ON_SEQNO_QRY");
		HashMap map=new HashMap();
		map.put("#SEQNO#",seqno+"");
		map.put("#PARAMETERFOR#",parameterFor+"");
		// The same seqno lookup is used as in getResultOnSeqno, with an extra #PARAMETERFOR# token
		// offered for substitution.
		sql=PAppDataBase.getQueryManager().getQuery(updateSql,map);
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(sql);

		try {
			// All rows are consumed, but the result only records whether at least one row existed.
			while (rs.next()){
				match=true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return match;
	}


}
