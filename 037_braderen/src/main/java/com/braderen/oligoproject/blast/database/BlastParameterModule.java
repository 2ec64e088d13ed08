/*
 * Stores BLAST search parameters in the database, keyed by a sequence number, and copies them into
 * usage rows tagged with a usedFor code and, optionally, a mux group number. Every SQL text is
 * looked up by name in the section set in the constructor. Placeholders such as #SEQNO# are filled
 * in by text substitution through the query manager before the query runs. Each write first runs a
 * delete for the same keys and then inserts. The usage methods first read the stored parameter row
 * back, then copy its columns position by position into the usage insert.
 */
package com.braderen.oligoproject.blast.database;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class BlastParameterModule extends AbstractDataModule {

	public BlastParameterModule() {
		// The inherited section name selects the group that every getQuery call in this class
		// reads its named SQL from, so it is set before any other method can run.
		itsSectionName = "BLASTSEARCHPARAMETERS";
	}

	/**
	 * Deletes the rows for seqNo, then binds 12 insert parameters. Expect, description and
	 * alignment are held as strings and parsed here; a non-numeric value throws
	 * NumberFormatException, which the SQLException handler does not catch, and by then the delete
	 * has already run.
	 */
	public void add(BlastParameter opp, int seqNo) {
		//delete the old data
		delete(seqNo);

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
		try {
			PreparedStatement pstmt =PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1,seqNo);
			pstmt.setString(2,opp.getSearchTypeString());
			pstmt.setString(3,opp.getGenome());
			// The program column is always written as "blastn", whatever opp holds.
			pstmt.setString(4, "blastn");
			pstmt.setString(5,opp.getDataBase());
			pstmt.setBoolean(6, opp.isResultLaunch());
			pstmt.setString(7, opp.getAdvCmd());
			pstmt.setFloat(8,Float.parseFloat(opp.getExpect()));
			pstmt.setBoolean(9,opp.getFilter());
			pstmt.setInt(10,Integer.parseInt(opp.getDescription()));
			pstmt.setInt(11,Integer.parseInt(opp.getAlignment()));
			pstmt.setBoolean(12,opp.getNcbiGi());
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same binding as add plus a 13th parameter for the strand type. The preceding delete is keyed
	 * on seqNo and this strand type, so rows stored for other strand types of the same sequence
	 * are kept.
	 */
	public void addMethylTaqManInfo(BlastParameter opp, int seqNo) {
		//delete the old data
		deleteMethylTaqManInfo(opp, seqNo);

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_METHYLTAQMAN_PROPS_QRY");
		try {
			PreparedStatement pstmt =PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1,seqNo);
			pstmt.setString(2,opp.getSearchTypeString());
			pstmt.setString(3,opp.getGenome());
			pstmt.setString(4, "blastn");
			pstmt.setString(5,opp.getDataBase());
			pstmt.setBoolean(6, opp.isResultLaunch());
			pstmt.setString(7, opp.getAdvCmd());
			pstmt.setFloat(8,Float.parseFloat(opp.getExpect()));
			pstmt.setBoolean(9,opp.getFilter());
			pstmt.setInt(10,Integer.parseInt(opp.getDescription()));
			pstmt.setInt(11,Integer.parseInt(opp.getAlignment()));
			pstmt.setBoolean(12,opp.getNcbiGi());
			pstmt.setInt(13, opp.getBlastStrandType());
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The parameter row is read before the old usage rows for (seqNo, usedFor) are deleted. If no
	 * parameter row exists, the delete still happens and nothing is inserted.
	 */
	public void addUsage(int seqNo, int usedFor) {
		ResultSet srcTrgCLDBPROPS = getBlastParamRS(seqNo);
		//delete the old parameters
		deleteUsage(seqNo, usedFor);

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_USED_PROPS_QRY");

		try {
			if (srcTrgCLDBPROPS.next()) {
				PreparedStatement pstmt =PAppDataBase.getDatabase().getPreparedStatement(qry);

				int noOfCols = srcTrgCLDBPROPS.getMetaData().getColumnCount();
				int index = 1;
				// Copies source columns 1 to n-1 into the same insert positions, leaving the last
				// source column out; that slot is then filled by usedFor. Booleans use setBoolean
				// and other non-numbers use their toString; among numbers, Double and Float are
				// bound as such and anything else is cast to Integer. A null column value reaches
				// obj.toString() and throws NullPointerException.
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
				// After the loop, index equals the column count. For a 13-column row, columns 1 to
				// 12 are copied and usedFor is bound at position 13.
				pstmt.setInt(index,usedFor);
				pstmt.executeUpdate();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the source row through the strand-specific methyl query but inserts with the same
	 * ADD_USED_PROPS_QRY. The delete is keyed only on seqNo and usedFor, so it clears those usage
	 * rows for every strand type.
	 */
	public void addMethylUsage(int seqNo, int usedFor, int seqStrandType) {
		ResultSet srcTrgCLDBPROPS = getMethylBlastParamRS(seqNo,seqStrandType);
		//delete the old parameters
		deleteUsage(seqNo, usedFor);

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_USED_PROPS_QRY");

		try {
			if (srcTrgCLDBPROPS.next()) {
				PreparedStatement pstmt =PAppDataBase.getDatabase().getPreparedStatement(qry);

				int noOfCols = srcTrgCLDBPROPS.getMetaData().getColumnCount();
				int index = 1;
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

	/**
	 * Variant for a mux group: it deletes and inserts through the _FOR_SET queries, whose insert
	 * takes one extra trailing parameter.
	 */
	public void addUsage(int seqNo, int usedFor, int muxGrNumber) {
		ResultSet srcTrgCLDBPROPS = getBlastParamRS(seqNo);
		//delete the old parameters
		deleteUsage(seqNo, usedFor, muxGrNumber);

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_USED_PROPS_FOR_SET_QRY");

		try {
			if (srcTrgCLDBPROPS.next()) {
				PreparedStatement pstmt =PAppDataBase.getDatabase().getPreparedStatement(qry);

				int noOfCols = srcTrgCLDBPROPS.getMetaData().getColumnCount();
				int index = 1;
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
				// The post-increment binds usedFor at the position after the copied columns and
				// muxGrNumber one after that. For a 13-column source row, these are positions 13
				// and 14.
				pstmt.setInt(index++,usedFor);
				pstmt.setInt(index,muxGrNumber);
				pstmt.executeUpdate();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the query lookup throws, the error is printed and qry is still executed, as "" or as the
	 * unsubstituted template, depending on which call failed. The returned ResultSet is positioned
	 * before the first row, and the caller must call next().
	 */
	public ResultSet getBlastParamRS(int seqNo) {
		String qry = "";
		//get the old results on this seqno
		try {
    		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_RESULT_ON_SEQNO_QRY");
    		HashMap paramMap = new HashMap();
    		paramMap.put("#SEQNO#",seqNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);
		} catch (Exception ex) {ex.printStackTrace();}

		ResultSet oldResults = PAppDataBase.getDatabase().executeQuery(qry);
		return oldResults;
	}
	
	/**
	 * Like getBlastParamRS, with the strand type substituted into #SEQSTRANDTYPE#. addMethylUsage
	 * depends on this to pick the row for one strand.
	 */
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

		ResultSet oldResults = PAppDataBase.getDatabase().executeQuery(qry);
		return oldResults;
	}

	/**
	 * Uses the same query as the two-argument isBlastParametersUsed, but returns the rows instead
	 * of only testing for them.
	 */
	public ResultSet getBlastParamRS(int seqNo, int usedFor) {
		String qry = "";
		//get the old results on this seqno and used flag
		try {
    		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_RESULT_ON_SEQNO_USED_QRY");
    		HashMap paramMap = new HashMap();
    		paramMap.put("#SEQNO#",seqNo + "");
    		paramMap.put("#USEDFOR#",usedFor + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);
		} catch (Exception ex) {ex.printStackTrace();}

		ResultSet oldResults = PAppDataBase.getDatabase().executeQuery(qry);
		return oldResults;
	}

	/**
	 * There is no try block here, so failures surface however the database wrapper's executeUpdate
	 * reports them.
	 */
	public void delete(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");

		HashMap paramMap = new HashMap();
		paramMap.put("#SEQNO#",seqNo + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);

		PAppDataBase.getDatabase().executeUpdate(qry);
	}
	
	/**
	 * Only the strand type is read from blastParameter; it and seqNo select the rows to remove.
	 */
	public void deleteMethylTaqManInfo(BlastParameter blastParameter, int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_METHYLTAQMAN_PROPS_QRY");

		HashMap paramMap = new HashMap();
		paramMap.put("#SEQNO#",seqNo + "");
		paramMap.put("#SEQSTRANDTYPE#",blastParameter.getBlastStrandType() + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);

		PAppDataBase.getDatabase().executeUpdate(qry);
	}
	
	/**
	 * Removes the methyl parameter rows for seqNo regardless of strand type, unlike
	 * deleteMethylTaqManInfo.
	 */
	public void deleteMethylParameterInfo(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ALLMETHYLTAQMAN_PROPS_QRY");

		HashMap paramMap = new HashMap();
		paramMap.put("#SEQNO#",seqNo + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);

		PAppDataBase.getDatabase().executeUpdate(qry);
	}


	/**
	 * Deletes in batches of at most 500 sequence numbers per query, substituting a comma-separated
	 * list into #SEQNO#. For example, 1200 entries give three queries of 500, 500 and 200. An
	 * empty list runs nothing, and every element must be an Integer or the cast throws.
	 */
	public void delete(List listOfSeqNos) {
		if(listOfSeqNos.size() > 0) {
			int maxHSQLDB = 500; /*seqnos deleted per query*/
			int pos = 0;
			while(pos < listOfSeqNos.size()) {
				int rem_whlGrp = 0;
				String qry = " ";

				// The inner loop stops at the end of the list or at 500 entries. The outer
				// condition guarantees at least one entry, so the list is never empty.
				while (( pos + rem_whlGrp ) < listOfSeqNos.size() && rem_whlGrp < maxHSQLDB) {
					int seqNo = ((Integer)listOfSeqNos.get(pos + rem_whlGrp)).intValue();
					qry += seqNo + ",";
					rem_whlGrp++ ;
				}

				pos += rem_whlGrp ;
				// Strips the trailing comma. The list keeps the leading space from the initial "
				// ", e.g. " 12,13".
				qry = qry.substring(0,qry.length()-1);
				String qryTrm = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MULTIPLE_PROPS_QRY");
				HashMap paramMap = new HashMap();
				paramMap.put("#SEQNO#",qry);
				qryTrm = PAppDataBase.getQueryManager().getQuery(qryTrm,paramMap);
				PAppDataBase.getDatabase().executeUpdate(qryTrm);
			}
		}
	}

	/**
	 * Removes the usage rows for one (seqNo, usedFor) pair. Both addUsage and addMethylUsage call
	 * it before inserting.
	 */
	public void deleteUsage(int seqNo, int usedFor) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_USED_PROPS_QRY");

		HashMap paramMap = new HashMap();
		paramMap.put("#SEQNO#",seqNo + "");
		paramMap.put("#USEDFOR#",usedFor + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);
		PAppDataBase.getDatabase().executeUpdate(qry);

	}

	public void deleteUsage(int seqNo, int usedFor, int muxGrpno) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_USED_PROPS_FOR_SET_QRY");

		HashMap paramMap = new HashMap();
		paramMap.put("#SEQNO#",seqNo + "");
		paramMap.put("#USEDFOR#",usedFor + "");
		paramMap.put("#MUXGROUPNO#",muxGrpno + "");

		qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);
		PAppDataBase.getDatabase().executeUpdate(qry);

	}

	/**
	 * Removes usage rows for seqNo under every usedFor code and mux group that the query covers.
	 */
	public void deleteAllUsage(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ALL_USED_PROPS_QRY");

		HashMap paramMap = new HashMap();
		paramMap.put("#SEQNO#",seqNo + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);
		PAppDataBase.getDatabase().executeUpdate(qry);

	}

	/**
	 * Drains the whole result set and returns true if at least one usage row exists for this pair.
	 * An SQLException during iteration is printed, and whatever was found so far is returned.
	 */
	public boolean isBlastParametersUsed(int seqNo, int usedFor) {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_RESULT_ON_SEQNO_USED_QRY");

			HashMap paramMap = new HashMap();
			paramMap.put("#SEQNO#",seqNo + "");
			paramMap.put("#USEDFOR#",usedFor + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);

			ResultSet props = PAppDataBase.getDatabase().executeQuery(qry);
			boolean wasParamUsed = false;
			try {
				while (props.next())
					wasParamUsed = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}

			return wasParamUsed;
	}

	/**
	 * Same test as above, with the mux group number also substituted into the query.
	 */
	public boolean isBlastParametersUsed(int seqNo, int usedFor, int muxGroupNo) {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_RESULT_ON_SEQNO_AND_SETNO_USED_QRY");

			HashMap paramMap = new HashMap();
			paramMap.put("#SEQNO#",seqNo + "");
			paramMap.put("#USEDFOR#",usedFor + "");
			paramMap.put("#MUXGROUPNO#",muxGroupNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry,paramMap);

			ResultSet props = PAppDataBase.getDatabase().executeQuery(qry);
			boolean wasParamUsed = false;
			try {
				while (props.next())
					wasParamUsed = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}

			return wasParamUsed;
	}
}
