package com.braderen.oligoproject.methyltaqman.search;

import com.braderen.common.methyltaqman.data.MethylTaqManParameters;
import com.braderen.oligoproject.general.database.AbstractDao;
import com.braderen.oligoproject.general.database.AbstractTask;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores and reads one row of MethylTaqMan search parameters per sequence number, using queries
 * from the METHYLTAQMANSEARCHPARAMS group.
 */
public class MethylTaqManParamsDao extends AbstractDao{
	String queryGroup="METHYLTAQMANSEARCHPARAMS";
	
	/**
	 * Replaces any stored parameters for seqNo with np; only the start and end range at rangeIndex
	 * are written, so rangeIndex must be within both range arrays.
	 */
	public void addParams(MethylTaqManParameters np, int seqNo, int rangeIndex,Map commonParametersMap) {
		try{
			// Removing the old row first leaves at most one parameter row per sequence number
			// after the insert.
			deleteParams(seqNo);
			String updateSql=AbstractTask.getQueryReader().getQuery(queryGroup,"ADD_PROPS_QRY");
			PreparedStatement ps=AbstractTask.getDbHandler().prepareStatement(updateSql);
			// Placeholder positions 1 to 18 must match the column order of ADD_PROPS_QRY.
			ps.setInt(1,seqNo);
			ps.setInt(2,np.getMinLength());
			ps.setInt(3,np.getMaxLength());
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
	public void deleteParams(int seqNo){
		String sql="";
		String delQuery=AbstractTask.getQueryReader().getQuery(queryGroup,"DELETE_PROPS_QRY");
		HashMap map=new HashMap();
		// The sequence number is put into the query text as a token, not bound as a parameter.
		map.put("#SEQNO#",seqNo+"");
		sql=AbstractTask.getQueryReader().replaceTokens(delQuery,map);
		AbstractTask.getDbHandler().execute(sql);
	}
	
	/**
	 * Runs GET_RESULT_ON_SEQNO_QRY for one sequence number; the caller must close the returned
	 * ResultSet.
	 */
	public ResultSet getResultOnSeqno(int seqno){
		
		String qry="";
		try{
			qry=AbstractTask.getQueryReader().getQuery(queryGroup,"GET_RESULT_ON_SEQNO_QRY");
			HashMap souceMap=new HashMap();
			souceMap.put("#SEQNO#",seqno+"");
			qry=AbstractTask.getQueryReader().replaceTokens(qry,souceMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ResultSet rs = AbstractTask.getDbHandler().executeQuery(qry);
		return rs;
	}
	
	/**
	 * Returns a default MethylTaqManParameters when no row matches or reading fails, never null.
	 */
	public MethylTaqManParameters getParams(int seqno){
		MethylTaqManParameters np=new MethylTaqManParameters();
		try{
			ResultSet rs=getResultOnSeqno(seqno);
			HashMap columnIndex=getColumnIndexMap(0);
			if (rs.next()){
				
					np.setMinLength(rs.getInt(getColumnIndex(columnIndex,"PROBEMINLENGTH")));
					np.setMaxLength(rs.getInt(getColumnIndex(columnIndex, "PROBEMAXLENGTH")));
					// The stored row holds a single range, so the loaded start and end arrays each
					// have length 1.
					np.setStartRange(new int [] {rs.getInt(getColumnIndex(columnIndex, "STARTRANGE"))});
					np.setEndRange(new int [] {rs.getInt(getColumnIndex(columnIndex, "ENDRANGE"))});
					np.setIdealTm(rs.getFloat(getColumnIndex(columnIndex, "METHYLTQ_IDEALTM")));
					np.setTmTolerance(rs.getFloat(getColumnIndex(columnIndex, "METHYLTQ_TMTOLERANCE")));
					np.setMethylTqPrmTmDiff(rs.getFloat(getColumnIndex(columnIndex, "METHYLTQPRMTMDIFF")));
					np.setMethylTqPrmTmDiffTol(rs.getFloat(getColumnIndex(columnIndex, "METHYLTQPRMTMDIFFTOLERANCE")));
					np.setHairpinInternalDG(rs.getFloat(getColumnIndex(columnIndex, "METHYLTQ_HAIRPININTERNALDG")));
					np.setHairpin3EndDG(rs.getFloat(getColumnIndex(columnIndex, "METHYLTQ_HAIRPIN3ENDDG")));
					np.setSelfDimerInternalDG(rs.getFloat(getColumnIndex(columnIndex, "METHYLTQ_SELFDIMERINTERNALDG")));
					np.setSelfDimerDG3EndDG(rs.getFloat(getColumnIndex(columnIndex, "METHYLTQ_SELFDIMER3ENDDG")));
					np.setMaxRunLen(rs.getInt(getColumnIndex(columnIndex, "METHYLTQ_MAXRUNLEN")));
					np.setMultiplexDGlimit(rs.getFloat(getColumnIndex(columnIndex, "METHYLTQ_MULTIPLEXDGLIMIT")));
					np.setMaxPriMethylTqDiff(rs.getInt(getColumnIndex(columnIndex, "MAXPRITQDIFF")));
					np.setAlternateOligoCount(rs.getInt(getColumnIndex(columnIndex, "METHYLTQ_ALTERNATEOLIGOCOUNT")));
					np.setMethylTaqManMinCGcount(rs.getInt(getColumnIndex(columnIndex, "CPGCOUNT")));
			}
			rs.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return np;
	}

	/**
	 * True when the sequence-number query returns at least one row; #PARAMETERFOR# is only used if
	 * the query text contains that token.
	 */
	public boolean hasParams(int seqno,int parameterFor){
		String sql="";
		boolean match=false;
		String updateSql=AbstractTask.getQueryReader().getQuery(queryGroup,"GET_RESULT_ON_SEQNO_QRY");
		HashMap map=new HashMap();
		map.put("#SEQNO#",seqno+"");
		map.put("#PARAMETERFOR#",parameterFor+"");
		sql=AbstractTask.getQueryReader().replaceTokens(updateSql,map);
		ResultSet rs=AbstractTask.getDbHandler().executeQuery(sql);

		try {
			// Only presence matters, so every row is consumed just to set the flag.
			while (rs.next()){
				match=true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return match;
	}


}
