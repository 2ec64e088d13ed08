/*
 * Stores and reads BLAST search parameters per sequence number, using queries looked up by key in
 * the "BLASTSEARCHPARAMETERS" section of the application's query manager. Most insert methods
 * first delete the existing rows for the key they write, then bind values by position into a
 * prepared statement. Updates, deletes and lookups put values such as the sequence number into
 * placeholder tokens like #SEQNO# in the query text and then run it. The "used" copies read the
 * current parameter row back through getResultsBySeqNo or getMethylResultsBySeqNo and re-bind its
 * columns into a second insert with extra trailing values. SQL exceptions are printed and not
 * rethrown, so callers get no failure signal.
 */
package com.braderen.oligoproject.blast.store;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.general.utility.SequenceUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class BlastParameterDao extends AbstractDataModule{
	
	public BlastParameterDao()
	{
		super();
		// Every query key in this class is resolved within this section, so changing the name
		// redirects all of them.
		itsSectionName="BLASTSEARCHPARAMETERS";
	}
	

	public void insertParameters(BlastParameter param,int seqNo)
	{
		// Removes any earlier parameters stored for seqNo before the insert, so a repeated save
		// replaces the row rather than adding a second one.
		this.delete(seqNo);
		String qry=PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_PROPS_QRY" );
		PreparedStatement ps;
		try {
			ps=PAppDataBase.getDatabase().getPreparedStatement(qry);
			ps.setInt(1, seqNo);
			ps.setString(2, param.getSearchTypeString());
			ps.setString(3, param.getGenome());
			// The program column is always written as "blastn", whatever the parameter object
			// holds.
			ps.setString(4, "blastn");
			ps.setString(5,  param.getDataBase());
			ps.setBoolean(6, param.isResultLaunch());
			ps.setString(7,  param.getAdvCmd());
			ps.setFloat(8,  SequenceUtil.parseFloatOrZero((param.getExpect())));
			ps.setBoolean(9, param.getFilter());
			// Description and alignment are held as strings; a non-numeric value makes
			// Integer.parseInt throw NumberFormatException, which the SQLException handler does
			// not catch, so it propagates to the caller after the delete has already run.
			ps.setInt(10,  Integer.parseInt(param.getDescription()));
			ps.setInt(11,  Integer.parseInt(param.getAlignment()));
			ps.setBoolean(12, param.getNcbiGi());
			
	
			ps.setDouble(13,param.getThrshldEVal());
			ps.setFloat(14, param.getThrshldIdenVal());
			ps.setBoolean(15,param.isEValCondSelected());
			ps.setBoolean(16,param.isIValCondSelected());
			ps.setInt(17, param.getThrshldCondVal());
			ps.setDouble(18, param.getThrshldEVal());
			ps.setBoolean(19, param.isHomologyCondSelected());
			// The bind positions 1 to 19 must match the column order of ADD_PROPS_QRY exactly.
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Changes only the threshold columns of an existing parameter row, selected by seqNo and
	 * strand type.
	 */
	public void updateThresholds(BlastThresholdFilterParam blastParament,int seqNo,int onTargetOrGeneric)
	{
		String query_updateThrsParamsValue = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_THRS_PARAMS_VALUE_QRY" );
		int seqStrandType = onTargetOrGeneric;
		// Strand codes 2, 22 and 222 map to 0, and 3, 33 and 333 map to 1; any other code is
		// passed through unchanged, so 5 stays 5.
		if(onTargetOrGeneric==2 || onTargetOrGeneric == 22 || onTargetOrGeneric == 222) seqStrandType = 0;
		else if(onTargetOrGeneric==3 || onTargetOrGeneric == 33 || onTargetOrGeneric == 333) seqStrandType = 1;
		try
		{
			HashMap<String, String> map = new HashMap<String, String>();
			// When the E-value condition is off, "0.0" is written in place of the user's value.
			if(blastParament.isEValCondSelected())
			{
				map.put("#E_VALUE#", "" + blastParament.getEValue());
			}else
			{
				map.put("#E_VALUE#", "0.0");
			}
			
			map.put("#SEQNO#", "" + seqNo);
			
			if(blastParament.isIValCondSelected())
			{
				map.put("#P_ID_VALUE#", "" + blastParament.getIValue());
			}else
			{
				// When the identity condition is off, the identity column is set to 98.0 instead
				// of the user's value.
				map.put("#P_ID_VALUE#", "98.0");
			}
			
			map.put("#IS_E_VALUE_SELECTED#", "" + blastParament.isEValCondSelected());
			map.put("#IS_P_ID_VALUE_SELECTED#", "" + blastParament.isIValCondSelected());
			map.put("#JOINING_OPERATOR#", "" + blastParament.getSelCmboxCondition());
			map.put("#SEQSTRANDTYPE#", "" + seqStrandType);
			// The two-argument getQuery replaces each map token in the query text, so the values
			// go into the SQL as literal text and the statement runs with no bound parameters.
			query_updateThrsParamsValue = PAppDataBase.getQueryManager().getQuery(query_updateThrsParamsValue, map);
			PAppDataBase.getDatabase().getPreparedStatement(query_updateThrsParamsValue).executeUpdate();
		}catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Like updateThresholds, but it writes only the getCrHmEValue threshold and uses its own
	 * query.
	 */
	public void updateMethylThresholds(BlastThresholdFilterParam blastParament,int seqNo,int onTargetOrGeneric)
	{
		String query_updateMicrbThrsParamsValue = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_CR_HM_THRS_PARAMS_VALUE_QRY" );
		int seqStrandType = onTargetOrGeneric;
		if(onTargetOrGeneric==2 || onTargetOrGeneric == 22 || onTargetOrGeneric == 222) seqStrandType = 0;
		else if(onTargetOrGeneric==3 || onTargetOrGeneric == 33 || onTargetOrGeneric == 333) seqStrandType = 1;
		try
		{
			HashMap<String, String> map = new HashMap<String, String>();
			
			map.put("#SEQNO#", "" + seqNo);
			
			map.put("#MICRB_E_VALUE#", "" + blastParament.getCrHmEValue());
			map.put("#SEQSTRANDTYPE#", "" + seqStrandType);
			query_updateMicrbThrsParamsValue = PAppDataBase.getQueryManager().getQuery(query_updateMicrbThrsParamsValue, map);
			PAppDataBase.getDatabase().getPreparedStatement(query_updateMicrbThrsParamsValue).executeUpdate();
		}catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void insertMethylTaqmanParameters(BlastParameter param,int seqNo, int onTargetOrGeneric)
	{
		// Unlike updateThresholds, an unmapped code gives -1 here instead of passing through, so
		// code 5 stores strand type -1.
		int seqStrandType = -1;
		if(onTargetOrGeneric==2 || onTargetOrGeneric == 22 || onTargetOrGeneric == 222) seqStrandType = 0;
		else if(onTargetOrGeneric==3 || onTargetOrGeneric == 33 || onTargetOrGeneric == 333) seqStrandType = 1;
		// The delete is keyed on both seqNo and the mapped strand type, so it replaces only this
		// strand's row.
		this.deleteMethylTaqmanParameters(param,seqNo,seqStrandType);
		String qry=PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_METHYLTAQMAN_PROPS_QRY" );
		PreparedStatement ps;
		try {
			ps=PAppDataBase.getDatabase().getPreparedStatement(qry);
			ps.setInt(1, seqNo);
			ps.setString(2, param.getSearchTypeString());
			ps.setString(3, param.getGenome());
			ps.setString(4, "blastn");
			ps.setString(5,  param.getDataBase());
			ps.setBoolean(6, param.isResultLaunch());
			ps.setString(7,  param.getAdvCmd());
			ps.setFloat(8,  SequenceUtil.parseFloatOrZero((param.getExpect())));
			ps.setBoolean(9, param.getFilter());
			ps.setInt(10,  Integer.parseInt(param.getDescription()));
			ps.setInt(11,  Integer.parseInt(param.getAlignment()));
			ps.setBoolean(12, param.getNcbiGi());
	
			ps.setDouble(13,param.getThrshldEVal());
			ps.setFloat(14, param.getThrshldIdenVal());
			ps.setBoolean(15,param.isEValCondSelected());
			ps.setBoolean(16,param.isIValCondSelected());
			ps.setInt(17, param.getThrshldCondVal());
			ps.setDouble(18, param.getThrshldEVal());
			// Compared with insertParameters, the strand type takes position 19 and the homology
			// flag moves to position 20.
			ps.setInt(19, seqStrandType);
			ps.setBoolean(20, param.isHomologyCondSelected());
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the current parameter row for seqNo into the used-parameters table, tagged with
	 * usedFor.
	 */
	public void insertUsedParameters(int seqNo,int usedFor)
	{
		int columnCount;
		int i;
		// The source row is read before the delete, so its ResultSet is already open when the used
		// rows for seqNo and usedFor are removed.
		ResultSet rs = this.getResultsBySeqNo(seqNo);
		this.deleteUsedParameters(seqNo, usedFor);
		String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_USED_PROPS_QRY" );
		PreparedStatement ps;
		Object obj;
		try {
			// With no parameter row for seqNo nothing is inserted, but the earlier delete has
			// still taken place.
			if(rs.next())
			{
				ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
				
				// For example, a 21-column result copies columns 1 to 19 and binds usedFor at
				// position 20.
				columnCount = rs.getMetaData().getColumnCount()-2;//the last two columns are not copied
				for(i=1;i<=columnCount;i++)
				{
					obj = rs.getObject(i);
					// A null column value is neither a Number nor a Boolean, so obj.toString()
					// throws NullPointerException, which is not caught here.
					if(!(obj instanceof Number))
					{
						if(obj instanceof Boolean)
						{
							ps.setBoolean(i, (Boolean)obj);
						}else
						{
							ps.setString(i, obj.toString());
						}
					}else
					{
						if(obj instanceof Double)
						{
							ps.setDouble(i, (Double)obj);
						}else if(obj instanceof Float)
						{
							ps.setFloat(i, (Float)obj);
						}else
						{
							// Any other Number, such as Long or BigDecimal, fails this cast with
							// ClassCastException, so the insert relies on integer columns coming
							// back as Integer.
							ps.setInt(i, (Integer)obj);
						}
						
					}
				}
				
					// After the loop i equals columnCount + 1, the first position after the copied
					// columns.
					ps.setInt(i, usedFor);
				
				ps.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same column copy as insertUsedParameters but from the strand-specific row. It does not
	 * delete earlier used rows first, so callers such as deleteMethylUsedParametersForSet must
	 * clear them.
	 */
	public void insertMethylUsedParameters(int seqNo,int usedFor, int onTargetOrGeneric)
	{
		int seqStrandType = -1;
		if(onTargetOrGeneric==2 || onTargetOrGeneric == 22 || onTargetOrGeneric == 222) seqStrandType = 0;
		else if(onTargetOrGeneric==3 || onTargetOrGeneric == 33 || onTargetOrGeneric == 333) seqStrandType = 1;
		int columnCount;
		int i;
		// The strand type is already mapped; getMethylResultsBySeqNo maps the value again, but 0,
		// 1 and -1 pass through unchanged.
		ResultSet rs = this.getMethylResultsBySeqNo(seqNo,seqStrandType);
		String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_METHYL_USED_PROPS_QRY" );
		PreparedStatement ps;
		Object obj;
		try {
			if(rs.next())
			{
				ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
				
				columnCount = rs.getMetaData().getColumnCount()-2;//the last two columns are not copied
				for(i=1;i<=columnCount;i++)
				{
					obj = rs.getObject(i);
					if(!(obj instanceof Number))
					{
						if(obj instanceof Boolean)
						{
							ps.setBoolean(i, (Boolean)obj);
						}else
						{
							ps.setString(i, obj.toString());
						}
					}else
					{
						if(obj instanceof Double)
						{
							ps.setDouble(i, (Double)obj);
						}else if(obj instanceof Float)
						{
							ps.setFloat(i, (Float)obj);
						}else
						{
							ps.setInt(i, (Integer)obj);
						}
						
					}
				}
				
					ps.setInt(i, usedFor);
				
				// The strand type follows usedFor, at position columnCount + 2.
				ps.setInt(i+1,seqStrandType);
				
				ps.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Set variant: the delete and insert are also keyed by setNo, which the delete query receives
	 * as #MUXGROUPNO#.
	 */
	public void insertUsedParametersForSet(int seqNo,int usedFor, int setNo)
	{
		int columnCount;
		int i;
		ResultSet rs = this.getResultsBySeqNo(seqNo);
		this.deleteUsedParametersForSet(seqNo, usedFor, setNo);
		String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_USED_PROPS_FOR_SET_QRY" );
		PreparedStatement ps;
		Object obj;
		try {
			if(rs.next())
			{
				ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
				
				columnCount = rs.getMetaData().getColumnCount()-2;//the last two columns are not copied
				for(i=1;i<=columnCount;i++)
				{
					obj = rs.getObject(i);
					if(!(obj instanceof Number))
					{
						if(obj instanceof Boolean)
						{
							ps.setBoolean(i, (Boolean)obj);
						}else
						{
							ps.setString(i, obj.toString());
						}
					}else
					{
						if(obj instanceof Double)
						{
							ps.setDouble(i, (Double)obj);
						}else if(obj instanceof Float)
						{
							ps.setFloat(i, (Float)obj);
						}else
						{
							ps.setInt(i, (Integer)obj);
						}
						
					}
				}
				
					ps.setInt(i, usedFor);
				
					// setNo follows usedFor at position columnCount + 2, matching the column
					// layout of ADD_USED_PROPS_FOR_SET_QRY.
					ps.setInt(i+1, setNo);
				
				ps.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the open ResultSet of the parameter row for seqNo. The column order it returns is
	 * what the used-parameter copies depend on.
	 */
	public ResultSet getResultsBySeqNo(int seqNo)
	{
		ResultSet rs;
		String query_rslt_on_seqno = "";
		try {
			query_rslt_on_seqno = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_RESULT_ON_SEQNO_QRY" );
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("#SEQNO#", "" + seqNo);
			query_rslt_on_seqno = PAppDataBase.getQueryManager().getQuery(query_rslt_on_seqno, map);
		} catch (Exception e) {
			// If building the query throws, the text stays "" and is still passed to executeQuery
			// below.
			e.printStackTrace();
		}
		rs = PAppDataBase.getDatabase().executeQuery(query_rslt_on_seqno);
		return rs;
	}
	
	/**
	 * Applies the same code mapping as updateThresholds, so callers may pass either a raw strand
	 * code or an already mapped 0 or 1.
	 */
	public ResultSet getMethylResultsBySeqNo(int seqNo, int onTargetOrGeneric)
	{
		ResultSet rs;
		int seqStrandType = onTargetOrGeneric;
		if(onTargetOrGeneric==2 || onTargetOrGeneric == 22 || onTargetOrGeneric == 222) seqStrandType = 0;
		else if(onTargetOrGeneric==3 || onTargetOrGeneric == 33 || onTargetOrGeneric == 333) seqStrandType = 1;
		String query_methyl_rslt_on_seqno = "";
		try {
			query_methyl_rslt_on_seqno = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_METHYL_RESULT_ON_SEQNO_QRY" );
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("#SEQNO#", "" + seqNo);
			map.put("#SEQSTRANDTYPE#", "" + seqStrandType);
			query_methyl_rslt_on_seqno = PAppDataBase.getQueryManager().getQuery(query_methyl_rslt_on_seqno, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		rs = PAppDataBase.getDatabase().executeQuery(query_methyl_rslt_on_seqno);
		return rs;
	}
	public ResultSet getResultsBySeqNoUsed(int seqNo, int usedFor)
	{
		ResultSet rs;
		String query_rslt_on_seqno_used = "";
		try {
			query_rslt_on_seqno_used = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_RESULT_ON_SEQNO_USED_QRY" );
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("#SEQNO#", "" + seqNo);
			map.put("#USEDFOR#", "" + usedFor);
			query_rslt_on_seqno_used = PAppDataBase.getQueryManager().getQuery(query_rslt_on_seqno_used, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		rs = PAppDataBase.getDatabase().executeQuery(query_rslt_on_seqno_used);
		return rs;
	}
	
	/**
	 * Removes all parameter rows for seqNo; insertParameters calls it before each insert.
	 */
	@Override
	public void delete(int seqNo)
	{
		String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_PROPS_QRY" );
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNO#", "" + seqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate( qry );
	}
	
	/**
	 * Only seqNo and seqStrandType shape the delete; the param argument is not read.
	 */
	public void deleteMethylTaqmanParameters(BlastParameter param,int seqNo, int seqStrandType)
	{
		String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_METHYLTAQMAN_PROPS_QRY" );
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNO#", "" + seqNo);
		map.put("#SEQSTRANDTYPE#", "" + seqStrandType);
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate( qry );
	}
	
	/**
	 * Removes the methyl rows for seqNo across every strand type, since no strand token is
	 * supplied.
	 */
	public void deleteAllMethylTaqmanParameters(int seqNo)
	{
		String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ALLMETHYLTAQMAN_PROPS_QRY" );
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNO#", "" + seqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate( qry );
	}
	
	/**
	 * Elements of the raw list are cast to Integer, so any other element type throws
	 * ClassCastException.
	 */
	public void deleteMultipleParameters(List seqNo)
	{
		
		String rtSt;
		int strt = 0;
		int loopSize;
		// An empty list runs no query at all.
		if (seqNo.size()>0)
		{//sequence numbers are deleted in chunks of at most 500
			while(strt<seqNo.size())
			{
				rtSt = " ";
				loopSize=0;
				// Builds a comma list of at most 500 ids per pass; 1203 ids give three deletes of
				// 500, 500 and 203.
				while (strt+loopSize<seqNo.size()&&loopSize<500) {
					 rtSt+=(Integer)seqNo.get(loopSize+strt)+",";
					 loopSize++;	
				}
				
				strt = strt+loopSize;
				// Drops the trailing comma, leaving a leading space, such as " 4,7,9", to fill the
				// #SEQNO# token.
				rtSt = rtSt.substring(0, rtSt.length()-1);
				
			String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_MULTIPLE_PROPS_QRY" );
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("#SEQNO#", rtSt);
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			PAppDataBase.getDatabase().executeUpdate( qry );
		}
		}
		
	}
	
	/**
	 * Removes only the used rows for this seqNo and usedFor pair.
	 */
	public void deleteUsedParameters(int seqNo,int usedFor)
	{
		String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_USED_PROPS_QRY" );
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNO#", "" + seqNo);
		map.put("#USEDFOR#", "" + usedFor);
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate( qry );
	}
	
	public void deleteUsedParametersForSet(int seqNo,int usedFor, int setNo)
	{
		String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_USED_PROPS_FOR_SET_QRY" );
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNO#", "" + seqNo);
		map.put("#USEDFOR#", "" + usedFor);
		map.put("#MUXGROUPNO#", "" + setNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate( qry );
	}
	
	/**
	 * Removes the used rows for seqNo whatever their usedFor value.
	 */
	public void deleteAllUsedParameters(int seqNo)
	{
		String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ALL_USED_PROPS_QRY" );
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNO#", "" + seqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate( qry );
	}
	
	/**
	 * Returns true when at least one used row matches seqNo and usedFor; the loop reads every row
	 * just to set the flag.
	 */
	public boolean hasResultsBySeqNoUsed(int seqNo, int usedFor)
	{
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_RESULT_ON_SEQNO_USED_QRY" );
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNO#", "" + seqNo);
		map.put("#USEDFOR#", "" + usedFor);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		boolean return_val = false;
		try {
			while(rs.next())
			{
				return_val = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return return_val;
	}
	
	/**
	 * The raw onTargetOrGeneric code fills #METHYLSTRANDOLIGOTYPE# without the 0/1 mapping used
	 * elsewhere, and onTargetOrGenericName does not affect the query.
	 */
	public boolean hasResultsBySeqNoStrandTypeUsed(int seqNo, int usedFor, int onTargetOrGeneric, String onTargetOrGenericName )
	{
		String query = "";
		boolean return_val = false;
		query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_RESULT_ON_SEQNO_STRANDTYPE_USED_QRY" );
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNO#", "" + seqNo);
		map.put("#USEDFOR#", "" + usedFor);
		map.put("#METHYLSTRANDOLIGOTYPE#", "" + onTargetOrGeneric);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		try {
			while(rs.next())
			{
				return_val = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return return_val;
	}
	
	/**
	 * True if a used row exists for the seqNo, usedFor and set number, where the set number fills
	 * #MUXGROUPNO#.
	 */
	public boolean hasResultsBySeqNoAndSetNoUsed(int seqNo, int usedFor, int setNo)
	{
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_RESULT_ON_SEQNO_AND_SETNO_USED_QRY" );
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNO#", "" + seqNo);
		map.put("#USEDFOR#", "" + usedFor);
		map.put("#MUXGROUPNO#", "" + setNo);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		boolean return_val = false;
		try {
			while(rs.next())
			{
				return_val = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return return_val;
	}
	
	/**
	 * Despite the name, the rows are selected by seqNo, usedFor and the mapped strand type, and no
	 * set number is involved.
	 */
	public void deleteMethylUsedParametersForSet(int seqNo,int usedFor, int onTargetOrGeneric)
	{
		int seqStrandType = onTargetOrGeneric;
		if(onTargetOrGeneric==2 || onTargetOrGeneric == 22 || onTargetOrGeneric == 222) seqStrandType = 0;
		else if(onTargetOrGeneric==3 || onTargetOrGeneric == 33 || onTargetOrGeneric == 333) seqStrandType = 1;
		String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_METHYL_USED_PROPS_FOR_SET_QRY" );
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNO#", "" + seqNo);
		map.put("#USEDFOR#", "" + usedFor);
		map.put("#SEQSTRANDTYPE#", "" + seqStrandType);
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate( qry );
	}
	

}
