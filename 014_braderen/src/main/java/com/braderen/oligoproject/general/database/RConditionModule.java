/*
 * Stores and reads reaction-condition values keyed by sequence number and condition type, with a
 * second form that also carries a multiplex group number. Every query text comes from the
 * QueryManager section "RCOND". Writes use prepared statements with positional parameters. Reads
 * and deletes build SQL by substituting the IAttribute tokens into that text. Each add is an
 * upsert: an update is tried first, and an insert runs only when the update touched no rows.
 */
package com.braderen.oligoproject.general.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class RConditionModule extends AbstractParamModule{

	/**
	 * The section name set here is the one every getQuery call in this class reads from.
	 */
	public RConditionModule(){
		itsSectionName="RCOND";
	}
	
	/**
	 * Update and insert bind their parameters in different orders (value, seqNo, type versus
	 * seqNo, type, value), so each must match the '?' order of its own query in the XML.
	 */
	public void add(int seqNo,int rconType,Object paramValue){
		
		String query =PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROPS_QRY");
		try{
			PreparedStatement ps=PAppDataBase.getDatabase().getPreparedStatement(query);
			ps.setObject(1,paramValue);
			ps.setInt(2,seqNo);
			ps.setInt(3,rconType);
			int rowsAffected = PAppDataBase.getDatabase().executeUpdate(ps);
			
			// Zero rows updated means no row exists yet for this seqNo and type, so the insert
			// creates it.
			if (rowsAffected == 0 ){
				query =PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				ps=PAppDataBase.getDatabase().getPreparedStatement(query);
				ps.setInt(1,seqNo);
				ps.setInt(2,rconType);
				ps.setObject(3,paramValue);
				PAppDataBase.getDatabase().executeUpdate((ps));
			}
			
		}catch(SQLException e){
			// SQL failures are printed and not rethrown, so the caller gets no indication that the
			// write failed.
			e.printStackTrace();
		}
	}
	
	/**
	 * The numbers are turned into strings and substituted for #SEQNO# and #RCONDITIONTYPE#. The
	 * result column's name is then looked up through getColumnName(0, "REACTIONCONDITION").
	 * Returns null when no row matches or when any exception is caught.
	 */
	public Object getParam(final int seqNo,int rconType){
		
		String query =PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RCOND_QRY");
		
		HashMap replacements= new HashMap(2);
		replacements.put(IAttribute.SEQNO,(seqNo+""));
		replacements.put(IAttribute.RCONDITIONTYPE,(rconType+""));
		query =PAppDataBase.getQueryManager().getQuery(query,replacements);
		Object resultValue=null;
		
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			
			String columnName= getColumnName(0, "REACTIONCONDITION");

		    // If several rows match, each one overwrites resultValue, so the last row read is the
		    // one returned.
		    while(rs.next()){
		    	
	              resultValue=rs.getObject(columnName);
		    	
	        }
			
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    return resultValue;
	}
	/**
	 * Delete all properties defined for a that particular seq No
	 */
	
	public void delete(int seqNo){
		String query =PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap replacements = new HashMap(2);
		replacements.put(IAttribute.SEQNO,seqNo+"");
		 query =PAppDataBase.getQueryManager().getQuery(query,replacements);
		 PAppDataBase.getDatabase().executeUpdate(query); 
	}
	/**
	 * Deletes in batches of at most 500 sequence numbers per statement, joined with commas into
	 * #SEQNO#. For example, 1200 numbers run three deletes of 500, 500 and 200. Every element must
	 * be an Integer or the cast fails, and an empty list runs no query.
	 */
	public void delete(final List seqnos){
		
		if(seqnos.size()>0){
			int startIndx=0;
			int listSize=seqnos.size();
			
			
		     
			while(startIndx<listSize){
				
				int count=0;
				String ids=" ";
		     
				 // at most 500 seq nos per delete query
				 for(;startIndx+count<listSize &&count<500;count++){
					 
						
					int seqno =((Integer)seqnos.get(startIndx+count)).intValue();
					ids+=seqno+",";
				 }
				
				 // Drops the trailing comma: " 1,2,3," becomes " 1,2,3". A batch always holds at
				 // least one id, because the loop is entered only while startIndx is less than
				 // listSize.
				 ids=ids.substring(0,ids.length()-1);
				 String addNotLangQry =PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_PROPS_QRY");
				 HashMap replaceB = new HashMap();
				 replaceB.put(IAttribute.SEQNO,ids);
				 addNotLangQry =PAppDataBase.getQueryManager().getQuery(addNotLangQry,replaceB);
				 
				 PAppDataBase.getDatabase().executeUpdate(addNotLangQry);
				
				
				 // Moves past the numbers just deleted; count is at most 500 and at least 1, so
				 // the loop always ends.
				 startIndx+=count;
				
			}
		 	
		}
	 
	}
/**
 * Delete all properties defined for a that particular seq No and Reaction Condition Type
 */
	
	public void delete(int seqNo,int rconType){
		
		String query =PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_ON_TYPE_QRY");
		HashMap replacements = new HashMap(2);
		replacements.put(IAttribute.SEQNO,seqNo+"");
		replacements.put(IAttribute.RCONDITIONTYPE,rconType+"");
		query =PAppDataBase.getQueryManager().getQuery(query,replacements);
		PAppDataBase.getDatabase().executeUpdate(query); 
	}
	/**
	 * Multiplex form of the upsert. The update binds value, group, type, seqNo, while the insert
	 * binds group, type, value, seqNo.
	 */
	public void add(int seqNo, int muxGNo, int rconType, Object paramValue) {
		String query =PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_MUX_PROPS_QRY");
		try{
			PreparedStatement ps=PAppDataBase.getDatabase().getPreparedStatement(query);
			ps.setObject(1,paramValue);
			ps.setInt(2,muxGNo);
			ps.setInt(3,rconType);
			ps.setInt(4,seqNo);
			int rowsAffected = PAppDataBase.getDatabase().executeUpdate(ps);
			
			if (rowsAffected == 0 ){
				query =PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_MUX_PROPS_QRY");
				ps=PAppDataBase.getDatabase().getPreparedStatement(query);
				ps.setInt(1,muxGNo);
				ps.setInt(2,rconType);
				ps.setObject(3,paramValue);
				ps.setInt(4,seqNo);
				PAppDataBase.getDatabase().executeUpdate((ps));
			}
			
		}catch(SQLException e){
			e.printStackTrace();
		}
		
	}
	/**
	 * Reads by multiplex group number alone. As in getParam, the last matching row wins, and null
	 * is returned if no row matches or an exception is caught.
	 */
	public Object getParamForMuxSeT( int muxGNo) {
		String query =PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RCOND_FOR_SET_QRY");
		
		HashMap replacements= new HashMap(2);
		replacements.put(IAttribute.MUXGROUPNO,(muxGNo+""));
		query =PAppDataBase.getQueryManager().getQuery(query,replacements);
		Object resultValue=null;
		
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			
			String columnName= getColumnName(0, "REACTIONCONDITION");

		    while(rs.next()){
		    	
	              resultValue=rs.getObject(columnName);
		    	
	        }
			
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    return resultValue;
	}
}
