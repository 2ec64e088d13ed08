package com.braderen.oligoproject.general.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

/**
 * Same property-table layout as the reaction-condition module, but the SEARCHPARAM section is
 * hard-coded rather than taken from itsSectionName.
 */
public class SearchParamsModule extends AbstractParamModule 
{
	@Override
	public void add(int seqNo,int searchParamType,Object value)
	{
		String qry			= PAppDataBase.getQueryManager().getQuery("SEARCHPARAM","UPDATE_PROPS_QRY");
		try
		{
			PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pst.setObject(1,value,Types.JAVA_OBJECT);
				pst.setInt(2,seqNo);
				pst.setInt(3,searchParamType);
			int tc = PAppDataBase.getDatabase().executeUpdate(pst);
			if(tc == 0)
			{
				String sq		= PAppDataBase.getQueryManager().getQuery("SEARCHPARAM","ADD_PROPS_QRY");
				PreparedStatement pt = PAppDataBase.getDatabase().getPreparedStatement(sq);
					pt.setInt(1,seqNo);
					pt.setInt(2,searchParamType);
					pt.setObject(3,value,Types.JAVA_OBJECT);
					// Runs the insert directly on the statement rather than through the connection
					// wrapper used for the update.
					pt.executeUpdate(); 
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}
	
	}
	@Override
	public Object getParam(int rowid,int columnid)
	{
		String qry			= PAppDataBase.getQueryManager().getQuery("SEARCHPARAM","GET_PROPS_QRY");
		HashMap hashMap 	= new HashMap();
		hashMap.put("#SEQNO#",new Integer(rowid).toString());
		hashMap.put("#PARAMTYPE#",new Integer(columnid).toString());
		qry			 		= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		Object value		= null;
		try
		{
			ResultSet result	= PAppDataBase.getDatabase().executeQuery(qry);
			// Reads a fixed column name instead of the mapped name used by other stores.
			String columnName	= "SEARCHPARAM";
			while(result.next())
			{
				value			= (Object)result.getObject(columnName);
			}
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public void delete(int seqNo)
	{
		String qry 			= PAppDataBase.getQueryManager().getQuery("SEARCHPARAM","DELETE_PROPS_QRY");
		HashMap hashMap 	= new HashMap();
		hashMap.put("#SEQNO#",new Integer(seqNo).toString());
		qry	 				= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		PAppDataBase.getDatabase().execute(qry);
	}
	@Override
	public void delete(int seqNo,int searchParamType)
	{
		String qry 			= PAppDataBase.getQueryManager().getQuery("SEARCHPARAM","DELETE_PROPS_ON_TYPE_QRY");
		HashMap hashMap 	= new HashMap();
		hashMap.put("#SEQNO#",new Integer(seqNo).toString());
		hashMap.put("#PARAMTYPE#",new Integer(searchParamType).toString());
		qry	 				= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		PAppDataBase.getDatabase().execute(qry);
	}
	
	public void delete(List ids)
	{
		if(ids.size() > 0)
		{
			int batchSz		= 500;
			int rm			= 0;
			int ai			= 0;
			// Batches of up to 500 ids per delete, as in the reaction-condition store; every
			// element must be an Integer or the cast throws.
			for(ai = 0;ai < ids.size();ai = ai+rm)
			{
				String idRange		= " ";
				for(rm=0;(ai+rm < ids.size()) && (rm < batchSz); rm++)
				{
					idRange			+= ((Integer)ids.get(ai+rm)).intValue() + ",";
				}
				idRange			= idRange.substring(0, idRange.length()-1);
				String qry 			= PAppDataBase.getQueryManager().getQuery("SEARCHPARAM","DELETE_MULTIPLE_PROPS_QRY");
				HashMap hashMap 	= new HashMap();
				hashMap.put("#SEQNO#",idRange);
				qry	 				= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
				PAppDataBase.getDatabase().execute(qry);
			}
		}	
	}

}
