/*
 * Keeps the BLAST search parameters of each sequence number in the database and copies them into
 * usage rows tagged with a flag, and optionally with a set number. Most SQL comes from the query
 * manager under the section named in the constructor, with placeholders such as #SEQNO# filled in
 * as text. Two threshold methods use inline SQL instead. add replaces a sequence's parameter row,
 * and addUsage, addMethylUsage and the set variant copy that stored row column by column. Each
 * copy therefore needs the row to exist first, or it inserts nothing. Most SQL errors are printed
 * and swallowed; getBlastParameterRS is the only method that lets SQLException reach the caller.
 */
package com.braderen.oligoproject.blast.database;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class BlastParameterModule extends AbstractDataModule
{
	public BlastParameterModule()
	{
		// Every named query of this module is looked up in this section, so renaming it would also
		// require changing the query file's section header.
		itsSectionName = "BLASTSEARCHPARAMETERS";
	}

	
	/**
	 * This method adds row of blast parameter on 
	 * given sequence No.
	 * @param in_nodeBlastParams
	 * @param in_seqNo
	 */
	public void add(BlastParameter in_nodeBlastParams, int in_seqNo) {
		// Deleting first turns add into a replace, so calling it twice for the same sequence does
		// not leave two parameter rows behind.
		delete(in_seqNo);
		String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
		
		PreparedStatement pStmt;
		try {
			// The 19 bound values must match the placeholder order of ADD_PROPS_QRY. The program
			// column is always written as "blastn", whatever the parameters say.
			pStmt = PAppDataBase.getDatabase().getPreparedStatement( sqlQuery);
			
			pStmt.setInt(1, in_seqNo);
			pStmt.setString(2, in_nodeBlastParams.getSearchTypeString());
			pStmt.setString(3, in_nodeBlastParams.getGenome());
			pStmt.setString(4, "blastn");
			pStmt.setString(5, in_nodeBlastParams.getDataBase());
			pStmt.setBoolean(6, in_nodeBlastParams.isResultLaunch());
			pStmt.setString(7, in_nodeBlastParams.getAdvCmd());
			pStmt.setFloat(8, SequenceUtil.parseFloatOrZero(in_nodeBlastParams.getExpect()));
			pStmt.setBoolean(9, in_nodeBlastParams.getFilter());
			// Description and alignment counts must be numeric strings. parseInt throws
			// NumberFormatException, which the SQLException handler does not catch, and by then
			// the old row is already deleted.
			pStmt.setInt(10, Integer.parseInt(in_nodeBlastParams.getDescription()));
			pStmt.setInt(11, Integer.parseInt(in_nodeBlastParams.getAlignment()));
			pStmt.setBoolean(12, in_nodeBlastParams.getNcbiGi());
			pStmt.setDouble(13, in_nodeBlastParams.getThrshldEVal());
			pStmt.setFloat(14, in_nodeBlastParams.getThrshldIdenVal());
			pStmt.setBoolean(15, in_nodeBlastParams.isEValCondSelected());
			pStmt.setBoolean(16, in_nodeBlastParams.isIValCondSelected());
			pStmt.setInt(17, in_nodeBlastParams.getThrshldCondVal());
			pStmt.setDouble(18, in_nodeBlastParams.getThrshldEVal());
			pStmt.setBoolean(19, in_nodeBlastParams.isHomologyCondSelected());
			
			
			pStmt.executeUpdate();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the stored parameter row of the sequence into the usage
	 * table, followed by the usage flag.
	 */
	public void addUsage(int in_seqNo, int in_flag) {
		// The source row is read before the old usage row for this flag is deleted. The copy keeps
		// the column order that GET_RESULT_ON_SEQNO_QRY returns.
		ResultSet resultSet = getBlastParamRS(in_seqNo);
		deleteUsage(in_seqNo, in_flag);
		
		String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_USED_PROPS_QRY");
		
		PreparedStatement pStmt;
		try {
			// If the sequence has no stored parameters, nothing is inserted, but the previous
			// usage row for the flag is already gone.
			if(resultSet.next())
			{
				pStmt = PAppDataBase.getDatabase().getPreparedStatement( sqlQuery);
				int iColIndex = 1;
				// Each value is bound by its runtime type: Boolean, Double and Float as
				// themselves, any other Number cast to Integer, and everything else as its string
				// form.
				for(iColIndex = 1; iColIndex <= resultSet.getMetaData().getColumnCount(); iColIndex++)
				{
					Object object = resultSet.getObject(iColIndex); 
					if( !(object instanceof Number))
					{
						if( object instanceof Boolean)
							pStmt.setBoolean(iColIndex, ((Boolean)object).booleanValue());
						else
							pStmt.setString(iColIndex, object.toString());
					}
					else
					{
						if( object instanceof Double)
							pStmt.setDouble(iColIndex, ((Double)object).doubleValue());
						else if( object instanceof Float)
							pStmt.setFloat(iColIndex, ((Float)object).floatValue());
						else
							pStmt.setInt(iColIndex, ((Integer)object).intValue());
					}
				}
				
				// After the loop, iColIndex is one past the last copied column, so the flag fills
				// the next placeholder. For example, a 19-column row puts the flag at parameter
				// 20.
				pStmt.setInt(iColIndex, in_flag);
				
				pStmt.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * This method returns resultset of given seqNo
	 * from BlastSearchParameters table.
	 * @param in_seqNo
	 */
	public ResultSet getBlastParamRS(int in_seqNo) {
		ResultSet rs=null;
		String sqlQuery = "";
		try
		{
			// If building the query throws, the error is printed and executeQuery below still runs
			// with whatever text sqlQuery holds at that point.
			sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("#SEQNO#", in_seqNo+"");
			sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, params);
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
		
		rs = PAppDataBase.getDatabase().executeQuery(sqlQuery);
		return rs;
	}
	
	/**
	 * Same lookup as the single-argument version, but through GET_RESULT_ON_SEQNO_USED_QRY with
	 * #USEDFOR# set to the flag, the same query isBlastParametersUsed runs.
	 */
	public ResultSet getBlastParamRS(int in_seqNo, int in_flag) {
		ResultSet rs=null;
		String sqlQuery = "";
		try
		{
			sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_USED_QRY");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("#SEQNO#", in_seqNo+"");
			params.put("#USEDFOR#", in_flag+"");
			sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, params);
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
		
		rs = PAppDataBase.getDatabase().executeQuery(sqlQuery);
		return rs;
	}
	
	public void delete(int in_seqNo)
	{
		String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("#SEQNO#", in_seqNo+"");
		sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, params);
		
		PAppDataBase.getDatabase().executeUpdate(sqlQuery);
	}
	
	public void deleteMethylParameterInfo(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ALLMETHYLTAQMAN_PROPS_QRY");

		// The raw HashMap takes the same placeholder keys as the typed maps used elsewhere in this
		// class.
		HashMap paramMap = new HashMap();
		paramMap.put("#SEQNO#",seqNo + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);

		PAppDataBase.getDatabase().executeUpdate(qry);
	}
	
	/**
	 * Deletes the parameters of the given sequences in batches of
	 * at most 500 numbers per query.
	 */
	public void delete(List in_seqNoList) {
		// An empty list runs no query at all.
		if(in_seqNoList.size() > 0 ) {
			int iMaxSeqNo = 500;
			int number;
			String seqNos;
			String newSeqNos;
			// j advances by number, the count the inner loop just collected. For example, 1200
			// sequence numbers give batches of 500, 500 and 200.
			for (int j = 0; j < in_seqNoList.size(); j+=number)
			{
				// The list is built as " 4,7,9," and the trailing comma is cut below, leaving "
				// 4,7,9" to replace #SEQNO#.
				seqNos = " ";
				for (number = 0; number < iMaxSeqNo && (j+number) < in_seqNoList.size(); number++) {
					// Elements must be Integer objects; any other type fails with
					// ClassCastException.
					seqNos = seqNos + ((Integer)in_seqNoList.get(j+number)).intValue() + ",";
				}
			
				newSeqNos = seqNos.substring(0, seqNos.length() - 1);
				
				String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_PROPS_QRY");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("#SEQNO#", newSeqNos);
				sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, params);
				PAppDataBase.getDatabase().executeUpdate(sqlQuery);
			}
		}
	}

	public void deleteUsage(int in_seqNo, int in_flag)
	{
		String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_USED_PROPS_QRY");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("#SEQNO#", in_seqNo+"");
		params.put("#USEDFOR#", in_flag + "");
		sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, params);
		
		PAppDataBase.getDatabase().executeUpdate(sqlQuery);
	}
	
	public void deleteAllUsage(int in_seqNo)
	{
		String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_USED_PROPS_QRY");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("#SEQNO#", in_seqNo+"");
		sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, params);
		
		PAppDataBase.getDatabase().executeUpdate(sqlQuery);
	}
	
	/**
	 * Returns true when the query yields at least one row. The loop reads every row only to set
	 * the flag.
	 */
	public boolean isBlastParametersUsed(int in_seqNo, int in_flag) {
		String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_USED_QRY");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("#SEQNO#", in_seqNo+"");
		params.put("#USEDFOR#", in_flag + "");
		sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, params);

		boolean isUsed = false;
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sqlQuery);
		
		try {
			while(resultSet.next())
				isUsed = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return isUsed;
	}
	
	/**
	 * Same check as the two-argument version, narrowed by the set number substituted for
	 * #MUXGROUPNO#.
	 */
	public boolean isBlastParametersUsed(int in_seqNo, int in_flag, int in_setNo) {
		String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_AND_SETNO_USED_QRY");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("#SEQNO#", in_seqNo+"");
		params.put("#USEDFOR#", in_flag + "");
		params.put("#MUXGROUPNO#", in_setNo + "");
		sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, params);

		boolean isUsed = false;
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sqlQuery);
		
		try {
			while(resultSet.next())
				isUsed = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return isUsed;
	}
	
	/**
	 * Copies the stored parameter row of the sequence into the usage
	 * table, followed by the usage flag and the set number.
	 */
	public void addUsage(int in_seqNo, int in_flag, int in_setNo) {
		// Works like the two-argument addUsage, except that both the delete and the insert use the
		// set-specific queries.
		ResultSet resultSet = getBlastParamRS(in_seqNo);
		deleteUsage(in_seqNo, in_flag, in_setNo);
		
		String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_USED_PROPS_FOR_SET_QRY");
		
		PreparedStatement pStmt;
		try {
			if(resultSet.next())
			{
				pStmt = PAppDataBase.getDatabase().getPreparedStatement( sqlQuery);
				int iColIndex = 1;
				for(iColIndex = 1; iColIndex <= resultSet.getMetaData().getColumnCount(); iColIndex++)
				{
					Object object = resultSet.getObject(iColIndex); 
					if( !(object instanceof Number))
					{
						if( object instanceof Boolean)
							pStmt.setBoolean(iColIndex, ((Boolean)object).booleanValue());
						else
							pStmt.setString(iColIndex, object.toString());
					}
					else
					{
						if( object instanceof Double)
							pStmt.setDouble(iColIndex, ((Double)object).doubleValue());
						else if( object instanceof Float)
							pStmt.setFloat(iColIndex, ((Float)object).floatValue());
						else
							pStmt.setInt(iColIndex, ((Integer)object).intValue());
					}
				}
				
				// The flag and the set number follow the copied columns. For a 19-column row, they
				// fill parameters 20 and 21.
				pStmt.setInt(iColIndex, in_flag);
				pStmt.setInt(iColIndex + 1, in_setNo);
				
				pStmt.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteUsage(int in_seqNo, int in_flag, int in_setNo)
	{
		String sqlQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_USED_PROPS_FOR_SET_QRY");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("#SEQNO#", in_seqNo+"");
		params.put("#USEDFOR#", in_flag + "");
		params.put("#MUXGROUPNO#", in_setNo + "");
		sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, params);
		
		PAppDataBase.getDatabase().executeUpdate(sqlQuery);
	}
	
	public void saveThrsBlastParameters(BlastThresholdFilterParam in_joinThrsBlast, int in_selSeqNo ) {
		
			// The update is completed by text substitution and then prepared with no bound
			// parameters, so every value reaches the SQL as its string form.
			String sqlStmnt = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_THRS_PARAMS_VALUE_QRY");
			PreparedStatement pst;
			
			try {
				HashMap<String,String> hashMap = new HashMap<String,String>();
				
				// When the E-value condition is not selected, the stored E-value becomes "0.0"
				// rather than the panel's value.
				if(in_joinThrsBlast.isEValCondSelected()) {
					hashMap.put("#E_VALUE#",in_joinThrsBlast.getEValue()+"");
				}
				else {
					hashMap.put("#E_VALUE#","0.0");
				}
				 
				hashMap.put("#SEQNO#", in_selSeqNo+"");
				
				if(in_joinThrsBlast.isIValCondSelected()) {
					hashMap.put("#P_ID_VALUE#", in_joinThrsBlast.getIValue()+"");
				}
				else {
					hashMap.put("#P_ID_VALUE#", in_joinThrsBlast.getIValue()+"");
				}
				
				// The selection flags are substituted as the words "true" or "false".
				hashMap.put("#IS_E_VALUE_SELECTED#", in_joinThrsBlast.isEValCondSelected()+"");
				hashMap.put("#IS_P_ID_VALUE_SELECTED#", in_joinThrsBlast.isIValCondSelected()+"");
				hashMap.put("#JOINING_OPERATOR#", in_joinThrsBlast.getSelCmboxCondition()+"");
				// the query also names the strand type: -1 is the row of a search without strand
				hashMap.put("#SEQSTRANDTYPE#", "-1");
				String strSqlStmnt = PAppDataBase.getQueryManager().getQuery(sqlStmnt,hashMap);
				
				pst = PAppDataBase.getDatabase().getPreparedStatement(strSqlStmnt);
				pst.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}
	
	public void saveCrHmThrsBlastParameters(BlastThresholdFilterParam in_joinThrsBlast, int in_selSeqNo ) {
		
		String sqlStmnt = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CR_HM_THRS_PARAMS_VALUE_QRY");
		PreparedStatement pst;
		
		try {
			HashMap<String,String> hashMap = new HashMap<String,String>();
			hashMap.put("#SEQNO#", in_selSeqNo+"");
			hashMap.put("#MICRB_E_VALUE#",in_joinThrsBlast.getCrHmEValue()+"");
			// Like saveThrsBlastParameters, this updates only the row whose strand type is -1.
			hashMap.put("#SEQSTRANDTYPE#", "-1");
			String strSqlStmnt = PAppDataBase.getQueryManager().getQuery(sqlStmnt,hashMap);
			
			pst = PAppDataBase.getDatabase().getPreparedStatement(strSqlStmnt);
			pst.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Copies the stored parameter row of the sequence and strand type (2 sense, 3 antisense of the
	 * MethyLight search) into the usage table, followed by the usage flag (from the 037 copy).
	 */
	public void addMethylUsage(int seqNo, int usedFor, int seqStrandType) {
		// The source row is chosen by sequence and strand type, but the old usage row is deleted
		// by sequence and flag only, so it does not depend on the strand.
		ResultSet srcTrgCLDBPROPS = getMethylBlastParamRS(seqNo,seqStrandType);
		//delete the old parameters
		deleteUsage(seqNo, usedFor);

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_USED_PROPS_QRY");

		try {
			if (srcTrgCLDBPROPS.next()) {
				PreparedStatement pstmt =PAppDataBase.getDatabase().getPreparedStatement(qry);

				int noOfCols = srcTrgCLDBPROPS.getMetaData().getColumnCount();
				int index = 1;
				// The loop stops one short of the column count, so the source row's last column is
				// not copied and the flag takes its place. For example, with 20 columns, 1 to 19
				// are copied and the flag binds at 20.
				for (index = 1; index <= noOfCols -1  ; index++) {
					Object obj = srcTrgCLDBPROPS.getObject(index);
						if (!(obj instanceof Number)) { //String or Boolean
							if (obj instanceof Boolean)
								pstmt.setBoolean(index, ((Boolean)obj).booleanValue());
							else
								pstmt.setString(index,obj.toString());
						} else {
							if (obj instanceof Double)
								pstmt.setDouble(index, ((Double)obj).doubleValue());
							else
								if (obj instanceof Float)
									pstmt.setFloat(index, ((Float)obj).floatValue());
								else
									pstmt.setInt(index,((Integer)obj).intValue());
						}
				}
				pstmt.setInt(index,usedFor);
				pstmt.executeUpdate();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public ResultSet getMethylBlastParamRS(int seqNo, int seqStrandType) {
		String qry = "";
		//get the old results on this seqno and strand type
		try {
    		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_METHYL_RESULT_ON_SEQNO_QRY");
    		HashMap paramMap = new HashMap();
    		paramMap.put("#SEQNO#",seqNo + "");
    		paramMap.put("#SEQSTRANDTYPE#",seqStrandType + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);
		} catch (Exception ex) {ex.printStackTrace();}

		// As in getBlastParamRS, a failure while building the query is printed and executeQuery
		// still runs with the text reached.
		ResultSet oldResults = PAppDataBase.getDatabase().executeQuery(qry);
		return oldResults;
	}

	/**
	 * Stores the threshold E-value of a BLAST region of the sequence (region 0, the complete
	 * sequence, is the only region BLASTSEARCHPARAMETERS keeps: its per-sequence THRSHLDEVAL row,
	 * which the threshold panel reads as E_VALUE).
	 */
	public void updateRgnExpectValue(int seqNo, double expectValue, int region) {
		try {
			// This statement is inline and binds its values, unlike the section queries. It writes
			// the same strand-type -1 row that the threshold save methods update.
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(
					"UPDATE BLASTSEARCHPARAMETERS SET THRSHLDEVAL = ? WHERE SEQNO = ? AND SEQSTRANDTYPE = -1");
			pstmt.setDouble(1, expectValue);
			pstmt.setInt(2, seqNo);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The stored threshold E-value of a BLAST region of the sequence as PROJECTEXPECT (region 0,
	 * see updateRgnExpectValue).
	 */
	public ResultSet getBlastParameterRS(int seqNo, int region) throws SQLException {
		// The caller owns the returned ResultSet and its statement. Any SQLException propagates
		// from here instead of being printed.
		PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(
				"SELECT THRSHLDEVAL AS PROJECTEXPECT FROM BLASTSEARCHPARAMETERS WHERE SEQNO = ? AND SEQSTRANDTYPE = -1");
		pstmt.setInt(1, seqNo);
		return pstmt.executeQuery();
	}
}
