/*
 * Stores reaction-condition values in the database through named queries from the "RCOND" section
 * of the query manager, keyed by sequence number and condition type, or by set number, mux group
 * number and condition type. Writes first run an update and insert only when no row was changed,
 * so one call either overwrites or creates a row. Reads and deletes put the numbers into query
 * text by replacing placeholders such as #SEQNO#, then run it. Reads return the value from the
 * column that getColumnName(0,"REACTIONCONDITION") names.
 */
package com.braderen.oligoproject.general.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

public class ReactionConditionStore extends PropsTableBase
{
	public ReactionConditionStore()
	{
		// Every query lookup below uses this section name, so it must match the section that holds
		// the RCOND queries.
		itsSectionName		= "RCOND";
	}

	@Override
	public void setCell(int seqNo, int rConditionType, Object value)
	{
		String qry			= PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_PROPS_QRY");
		try
		{
			PreparedStatement pst;
			pst					= PAppDataBase.getDatabase().getPreparedStatement(qry);
				// Parameters are bound by position: the update takes value, seqNo and type, while
				// the insert below takes seqNo, type and value, so each order must match its own
				// query text.
				pst.setObject(1,value,Types.JAVA_OBJECT);
				pst.setInt(2,seqNo);
				pst.setInt(3,rConditionType);
			int tc = PAppDataBase.getDatabase().executeUpdate(pst);
			// A count of zero means no row exists for this seqNo and type, so the same value is
			// inserted instead.
			if(tc == 0)
			{
				String sq		= PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				PreparedStatement pt;
				pt 			= PAppDataBase.getDatabase().getPreparedStatement(sq);
					pt.setInt(1,seqNo);
					pt.setInt(2,rConditionType);
					pt.setObject(3,value,Types.JAVA_OBJECT);
					PAppDataBase.getDatabase().executeUpdate(pt); 
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}
		
	}
	public void saveMuxReactionCondition(int setSeqNo,int muxGroupNo,int rConditionType, Object value)
	{
		String qry			= PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_MUX_PROPS_QRY");
		try
		{
			PreparedStatement pst;
			pst					= PAppDataBase.getDatabase().getPreparedStatement(qry);
				// Bound as value, group, type, set for the update but group, type, value, set for
				// the insert, each matching its own query's placeholder order.
				pst.setObject(1,value,Types.JAVA_OBJECT);
				pst.setInt(2,muxGroupNo);
				pst.setInt(3,rConditionType);
				pst.setInt(4,setSeqNo);
			int tc = PAppDataBase.getDatabase().executeUpdate(pst);
			if(tc == 0)
			{
				String sq		= PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_MUX_PROPS_QRY");
				PreparedStatement pt;
				pt 			= PAppDataBase.getDatabase().getPreparedStatement(sq);
					pt.setInt(1,muxGroupNo);
					pt.setInt(2,rConditionType);
					pt.setObject(3,value,Types.JAVA_OBJECT);
					pt.setInt(4,setSeqNo);
					PAppDataBase.getDatabase().executeUpdate(pt); 
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public Object getCell(int rowid, int columnid)
	{
		String qry			= PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_RCOND_QRY");
		HashMap hashMap 	= new HashMap();
		// rowid is treated as the sequence number and columnid as the condition type.
		hashMap.put("#SEQNO#",new Integer(rowid).toString());
		hashMap.put("#RCONDITIONTYPE#",new Integer(columnid).toString());
		qry			 		= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		Object value		= null;
		String columnName	= null;
		try
		{
			ResultSet result	= PAppDataBase.getDatabase().executeQuery(qry);
			columnName			= this.getColumnName(0,"REACTIONCONDITION");
			// When several rows match, the last one wins; when none match, null is returned.
			while(result.next())
			{
				value			= (Object)result.getObject(columnName);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	//get reaction condition for a setno
	public Object getReactionConditionForSet(int setno)
	{
		String qry			= PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_RCOND_FOR_SET_QRY");
		HashMap hashMap 	= new HashMap();
		// The set number fills the #MUXGROUPNO# placeholder.
		hashMap.put("#MUXGROUPNO#",new Integer(setno).toString());
		qry			 		= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		Object value		= null;
		String columnName	= null;
		try
		{
			ResultSet result	= PAppDataBase.getDatabase().executeQuery(qry);
			columnName			= this.getColumnName(0,"REACTIONCONDITION");
			while(result.next())
			{
				value			= (Object)result.getObject(columnName);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public void delete(int seqNo)
	{
		String qry 			= PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
		HashMap hashMap 	= new HashMap();
		hashMap.put("#SEQNO#",new Integer(seqNo).toString());
		qry	 				= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		PAppDataBase.getDatabase().execute(qry);
	}
	public void deleteReactionConditions(List ids)
	{
		// An empty list runs no query; each element must be an Integer or the cast below throws
		// ClassCastException.
		if(ids.size() > 0)
		{
			int batchSz		= 500;
			int rm			= 0;
			int ai			= 0;
			// ai moves forward by rm, the number of ids the inner loop took, so 1200 ids run as
			// batches of 500, 500 and 200.
			for(ai = 0;ai < ids.size();ai = ai+rm)
			{
				String idRange		= " ";
				for(rm=0;(ai+rm < ids.size()) && (rm < batchSz); rm++)
				{
					idRange			+= ((Integer)ids.get(ai+rm)).intValue() + ",";
				}
				// Drops the trailing comma, so ids 4 and 7 give " 4,7".
				idRange			= idRange.substring(0, idRange.length()-1);
				String qry 			= PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MULTIPLE_PROPS_QRY");
				HashMap hashMap 	= new HashMap();
				hashMap.put("#SEQNO#",idRange);
				qry	 				= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
				PAppDataBase.getDatabase().execute(qry);
			}
		}	
	}
	@Override
	public void clearCell(int seqNo,int rConditionType)
	{
		// Removes only the row for this one condition type, leaving the sequence's other
		// conditions in place.
		String qry 			= PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_ON_TYPE_QRY");
		HashMap hashMap 	= new HashMap();
		hashMap.put("#SEQNO#",new Integer(seqNo).toString());
		hashMap.put("#RCONDITIONTYPE#",new Integer(rConditionType).toString());
		qry	 				= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		PAppDataBase.getDatabase().execute(qry);
	}
}
