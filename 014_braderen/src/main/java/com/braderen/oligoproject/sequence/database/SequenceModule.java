/*
 * Reads and writes nucleotide sequence records and their search statuses in the application
 * database. Each method fetches a query template by key from the query manager, usually under the
 * section held in itsSectionName, which the constructor sets to SEQUENCE. It then either fills the
 * template's #NAME# placeholders from a map or binds values through a PreparedStatement, and runs
 * it on the shared database object. Per-sequence status columns and per-sequence-and-feature rows
 * in NSNPSEQUENCE are kept here; for the latter, isMutantSearchStatusExist decides whether a row
 * is updated or inserted. Abstract members and the many methods that return null, 0, -1, true or
 * nothing are defaults for subclasses to fill in.
 */
package com.braderen.oligoproject.sequence.database;

import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.snp.data.Mutation;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This sub module provides common items like adding,deleting sequence related
 * elements..
 */

public abstract class SequenceModule extends AbstractDataModule {
	/**
	 * Application mode written by setAppMode and read back by getAppMode.
	 */
	protected int itsAppMode;

	/**
	 * 
	 * @param mode-
	 *            application mode
	 */
	public void setAppMode(int mode) {
		itsAppMode = mode;
	}

	public int getAppMode() {
		return itsAppMode;
	}

	public SequenceModule() {
		// Section under which query keys are looked up; addRepeatRegions, getRepeatRegions,
		// getNSeqObjWithoutBases and getMutantPrimerSearchDataVector pass "SEQUENCE" literally
		// instead, so changing this field does not affect them.
		itsSectionName = "SEQUENCE";
	}

	/**
	 * Deletes specified sequence
	 * 
	 * @param indx
	 */
	@Override
	public abstract void delete(int indx);

	/**
	 * Deletes Sequence by seqno
	 * 
	 * @param seqno
	 */
	protected void deleteSequence(int seqno) {
		// The template is fetched first, then #SEQNO# is substituted as plain text, and the
		// finished string is run as an update.
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_PROPS_QRY");
		Map queryParams = new HashMap();
		queryParams.put("#SEQNO#", seqno + "");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, queryParams);
		PAppDataBase.getDatabase().executeUpdate(strQry);
	}

	/**
	 * returns next sequence no
	 * 
	 * @return
	 * @throws SQLException
	 */
	public int nextSeqNo() throws SQLException {
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_MAX_SEQNO_QRY");
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		// Only the first row is read; if its first column is SQL NULL, JDBC getInt yields 0, so
		// the returned number is 1.
		rs.next();
		int seqNo = rs.getInt(1) + 1;
		return seqNo;
	}

	/**
	 * Returns List of GI NO
	 * 
	 * @return
	 * @throws SQLException
	 */
	public java.util.List getGINoList() throws SQLException {
		java.util.List giList = new ArrayList();
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ALL_GINO_QRY");
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		String strGINo = getColumnName(0, "GINUMBER");
		// Each GI number is read as an int and stored as its decimal string, so the list holds
		// Strings, for example 12345 becomes "12345".
		while (rs.next()) {
			int giNo = rs.getInt(strGINo);
			giList.add(giNo + "");
		}
		return giList;
	}

	public List getAccnNoList() throws SQLException {
		List accList = new ArrayList();
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ALL_ACCNO_QRY");
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		String strCol = getColumnName(0, "ACCNNO");
		while (rs.next()) {
			String accNo = rs.getString(strCol);

			accList.add(accNo);
		}
		return accList;
	}

	public List getAssayIdList() throws SQLException {
		List assayList = new ArrayList();
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ALL_ASSAYID_QRY");
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		String strCol = getColumnName(0, "ACCNNO");
		while (rs.next()) {
			String accNo = rs.getString(strCol);

			assayList.add(accNo);
		}
		return assayList;
	}

	/**
	 * Returns Bases of specified Sequence
	 * 
	 * @param seqNo
	 * @return
	 * @throws SQLException
	 */
	public String getBases(int seqNo) throws SQLException {
		// An empty string is returned when no row matches; otherwise only the first row's BASES
		// column is used.
		String bases = "";
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BASES_QRY");
		Map queryParams = new HashMap();
		queryParams.put("#SEQNO#", seqNo + "");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, queryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		if (rs.next()) {
			String strCol = getColumnName(0, "BASES");
			bases = rs.getString(strCol);
		}
		return bases;
	}

	/**
	 * Returns sub bases from the sequence
	 * 
	 * @param seqNo
	 * @return
	 * @throws SQLException
	 */
	public String getBases(int seqNo, int startIndx, int offset)
			throws SQLException {
		String bases = "";
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_SUB_BASES_QRY");
		Map queryParams = new HashMap();
		queryParams.put("#SEQNO#", seqNo + "");
		queryParams.put("#STARTINDX#", startIndx + "");
		queryParams.put("#OFFSET#", offset + "");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, queryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		// The substring is whatever the first column of the first row holds, so the query template
		// decides how STARTINDX and OFFSET are applied; no row leaves the empty string.
		if (rs.next()) {
			bases = rs.getString(1);
		}
		return bases;
	}

	public String getDefinition(int seqNo) throws SQLException {
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_DEFINITION_QRY");
		Map queryParams = new HashMap();
		queryParams.put("#SEQNO#", seqNo + "");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, queryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		// The result of next() is not checked, so with no matching row getString raises
		// SQLException to the caller.
		rs.next();
		String strCol = getColumnName(0, "DEFINITION");
		String strReturn = rs.getString(strCol);
		return strReturn;
	}

	/**
	 * 
	 * @param strAccNo
	 * @return True-Accession no is not avilable in SEQUENCE table False-Accn no
	 *         is already present
	 * @throws SQLException
	 */
	public boolean isValidAccnNo(String strAccNo) throws SQLException {
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ACCNO_QRY");
		Map queryParams = new HashMap();
		// quotes are doubled so the value stays a single SQL literal
		queryParams.put("#ACCNNO#", "'"
				+ (strAccNo == null ? null : strAccNo.replace("'", "''")) + "'");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, queryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		// Any row means the accession number is taken; the first row is enough.
		if (rs.next()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Generates next Local Accession no
	 * 
	 * @param nextSeqNo
	 * @return
	 */
	public String nextLocalAccNo(int nextSeqNo) {
		String strAccNo = "*00000";
		String strIndex = "";
		// The prefix keeps iIndex minus the digit count characters: "*00000" has 6, so iIndex is
		// 7, and for 42 the result is "*0000" + "42" = "*000042". A seven-digit number keeps no
		// prefix, and more than seven digits gives a negative end index, so substring throws
		// StringIndexOutOfBoundsException.
		int iIndex = strAccNo.length() + 1;
		strIndex = Integer.toString(nextSeqNo);
		String strString = strAccNo.substring(0, iIndex - strIndex.length());
		strAccNo = strString + strIndex;
		return strAccNo;

	}

	public abstract ResultSet getNewNSeqRS(int type);

	/**
	 * Returns ResultSet containing all sequences.
	 * 
	 * @return
	 */
	public abstract ResultSet getNSeqRS();

	/**
	 * Default returns null; the same holds for getNSeqFragList and getNSeqRSForFileChooser below.
	 */
	public ResultSet getNSeqRS(int appMode, int seqType) {
		return null;
	}

	public List getNSeqFragList(int iSeqNo, int appMode, int seqType,
			String strUsedEST) {
		return null;
	}

	public ResultSet getNSeqRSForFileChooser() {
		return null;
	}

	/**
	 * Adds Single Sequence in Database.
	 * 
	 * @param nSeq
	 *            NSequence Object
	 * @throws SQLException
	 */
	public abstract void addSequence(NSequence nSeq) throws SQLException;

	public synchronized void addSequence(NSequence nseq, java.util.List fragList)
			throws SQLException {
		// Default does nothing; synchronized only locks this module instance around the empty
		// body.
		return;
	}

	/**
	 * To Update Search status of single sequence.
	 * 
	 * @param seqno
	 * @param propName
	 * @param status
	 */
	public void updateSearchStatus(int seqno, String propName, String status) {
		try {
			String strQry = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "UPDATE_STATUS_QRY");
			Map qryMap = new HashMap();
			// The column name is written into the query text, while status and seqno are bound as
			// parameters 1 and 2; an SQLException is printed and not rethrown.
			qryMap.put("#STATUS_COL#", propName);
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, qryMap);
			PreparedStatement preStmt = PAppDataBase.getDatabase()
					.getPreparedStatement(strQry);
			preStmt.setString(1, status);
			preStmt.setInt(2, seqno);
			preStmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Returns the CDS Region for the specified sequence
	 * 
	 * @param seqNo
	 * @return
	 * @throws SQLException
	 */
	public CDSInfo getCDSRegion(int seqNo) throws SQLException {
		Map qryMap = new HashMap();
		qryMap.put("#SEQNO#", seqNo + "");
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_CDSREGION_QRY");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, qryMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		// A new CDSInfo is the default, so callers get a non-null object when no row matches; a
		// stored value that is not a CDSInfo throws ClassCastException on the cast.
		CDSInfo cds = new CDSInfo();
		String strCol = getColumnName(0, "CDSINFO");
		if (rs != null && rs.next()) {
			cds = (CDSInfo) rs.getObject(strCol);
		}
		return cds;

	}
	
	public String getSearchStatus(int seqNo, String statusCol) {
		String status = null;
		try {
			Map qryMap = new HashMap();
			qryMap.put("#SEQNO#", seqNo + "");
			// The status column name is substituted as text; null is returned when no row matches
			// or an SQLException is caught.
			qryMap.put("#STATUS_COL#", statusCol);
			String strQry = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_SEARCH_STATUS_QRY");
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, qryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
			if (rs != null && rs.next()) {
				status = rs.getString(1);
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		return status;

	}

	public ResultSet getBasesCDSRegion(int seqNo) throws SQLException {
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BASESCDS_QRY");
		Map queryParams = new HashMap();
		queryParams.put("#SEQNO#", seqNo + "");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, queryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		// The result set is handed back to the caller, who reads the bases and CDS columns from
		// it.
		return rs;
	}

	public void deleteAllSeqFragements(int seqNo, int seqIndex) {
		// Default does nothing; the same holds for the one-argument overload further down.
		return;
	}

	/**
	 * Sets every listed status column of the sequence to the given status
	 * 
	 * @param seqNo
	 * @param propName
	 * @param status
	 */
	public void updateSearchStatus(int seqNo, java.util.List propName,
			String status) {
		try {
			String strQry = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "UPDATE_STATUS_COLS_QRY");
			java.util.Map qryMap = new HashMap();
			String stringCol = "";
			// quotes are doubled so the status stays a single SQL literal
			String safeStatus = status == null ? null : status.replace("'", "''");
			// Builds one assignment per listed column, all with the same quoted status: ["A","B"]
			// with status "done" gives "A='done',B='done'" once the trailing comma is cut.
			for (Iterator itr = propName.iterator(); itr.hasNext();) {
				stringCol = stringCol + (String) itr.next() + "='" + safeStatus
						+ "'" + ",";
			}
			// An empty list leaves no comma, so substring(0, -1) throws
			// StringIndexOutOfBoundsException, which the SQLException handler does not catch.
			stringCol = stringCol.substring(0, stringCol.lastIndexOf(","));

			qryMap.put("#STATUS_COL#", stringCol);
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, qryMap);
			PreparedStatement preStmt = PAppDataBase.getDatabase()
					.getPreparedStatement(strQry);
			// Only the seqNo is bound; the status values are already inside the query text.
			preStmt.setInt(1, seqNo);
			preStmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Returns the seq type
	 * 
	 * @param seqNo
	 * @return
	 */
	public int getSeqType(int seqNo) {
		// Default returns -1; getNSequenceObj and addFragemnetSeq below likewise return null and
		// 0.
		return -1;
	}

	public NSequence getNSequenceObj(int seqNo) {
		return null;
	}

	public int addFragemnetSeq(NSequence nSeq) {
		return 0;
	}

	public void addRepeatRegions(int seqNo, String propName, List vregion)
			throws SQLException {
		String strQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
				"ADD_REPEAT_RGN_PROPS_QRY");
		PreparedStatement preStmt = PAppDataBase.getDatabase()
				.getPreparedStatement(strQry);
		preStmt.setInt(1, seqNo);
		// Parameter 2 is always 1, and the whole region list is stored as one object through
		// setObject, the form getRepeatRegions reads back.
		preStmt.setInt(2, 1);
		preStmt.setString(3, propName);
		preStmt.setObject(4, vregion);
		preStmt.executeUpdate();
	}

	public List getRepeatRegions(int seqNo) {
		List rptList = new ArrayList();
		try {
			String strQry = PAppDataBase.getQueryManager().getQuery(
					"SEQUENCE", "GET_REPEAT_RGNS_ON_SEQ_QRY");
			Map qryMap = new HashMap();

			qryMap.put("#SEQNO#", seqNo + "");
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, qryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
			// Only the first row's first column is read and cast to List; an empty list is
			// returned when no row matches or an SQLException is caught.
			if (rs.next()) {
				rptList = (List) rs.getObject(1);
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		return rptList;
	}

	public void deleteAllSeqFragements(int seqNo) {

	}

	/**
	 * Updates Search Status for the particular sequence
	 * 
	 * @param seqNo
	 * @param item
	 * @param status
	 */
	public void updateSeqGNStatus(int seqNo, String item, int status) {
		try {
			// Uses the same UPDATE_STATUS_QRY template as updateSearchStatus, but binds the status
			// as an int; any Exception is printed.
			String strQry = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "UPDATE_STATUS_QRY");
			Map qryMap = new HashMap();
			qryMap.put("#STATUS_COL#", item);
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, qryMap);
			PreparedStatement preStmt = PAppDataBase.getDatabase()
					.getPreparedStatement(strQry);
			preStmt.setInt(1, status);
			preStmt.setInt(2, seqNo);
			preStmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List getFragementSeqNoList(int seqNo) {
		List seqNoList = new ArrayList();

		// Default returns a new empty list.
		return seqNoList;
	}

	/**
	 * Returns the total sequence count in 'SEQ HAVING FRAG' category
	 * 
	 * @param foundSeqNoList
	 * @return
	 */
	public int getTotalCountOfSeqWithFrags(List foundSeqNoList) {
		int totalCount = 0;

		// The count is simply the list size; a null list throws NullPointerException.
		totalCount = foundSeqNoList.size();

		return totalCount;
	}

	public NSequence getNSeqObjWithoutBases(int seqNo) {
		NSequence nSeq = new NSequence();
		try {
			String strQry = PAppDataBase.getQueryManager().getQuery(
					"SEQUENCE", "GET_NSEQ_WITHOUT_BASES_QRY");
			Map qryMap = new HashMap();

			qryMap.put("#SEQNO#", seqNo + "");
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, qryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
			// Columns are read by position 1 to 8, so the query's select order must match these
			// setters; with no row or on error the blank NSequence is returned.
			if (rs.next()) {
				nSeq.setSeqNo(rs.getInt(1));
				nSeq.setAccNo(rs.getString(2));
				nSeq.setOriginalFormat(rs.getInt(3));
				nSeq.setDefinition(rs.getString(4));
				nSeq.setSource(rs.getInt(5));
				nSeq.setGINo(rs.getInt(6));
				nSeq.setGNSearchStatus(rs.getInt(7));
				nSeq.setSeqType(rs.getInt(8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nSeq;
	}

	public String getProxyFileName(int seqno) {
		Map qryMap = new HashMap();
		qryMap.put("#SEQNO#", seqno + "");
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_PROXY_FILE_NAME_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
		// An empty string is the result when no row matches or an SQLException is caught.
		String proxyFile = "";
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs != null && rs.next()) {
				proxyFile = rs.getString(1);
			}
		} catch (SQLException e) {

			e.printStackTrace();
		}

		return proxyFile;
	}

	public int getTaskEffortForSeqDeletion(int seqNo) {
		int seqLen = 0;

		// Default returns 0.
		return seqLen;
	}

	public void updateFragmentInfo(NSequence nSeq) {

	}

	public List getALNSeqInfoListFromDB(int itemIndx) {
		// Defaults through copySeqToDB return null or do nothing.
		return null;
	}

	public Vector getALNSeqs(int fileId, int currentAln) {
		return null;

	}

	public ResultSet getALNFileNSeqRS() {
		return null;
	}

	public ResultSet getALNSeqAccNos() {
		return null;
	}

	public void updateCopiedSeq(List targetSeqs, List sourceSeqs) {
	
	}

	public void copySeqToDB(List targetSeqs) {
	}

	public boolean isAccNoExists(String strAccnumber) {
		boolean result = false;
		try {
			// This query is written inline rather than taken from the query manager, and every
			// ACCNNO value is scanned in Java.
			String str = "SELECT ACCNNO FROM NSEQUENCE";
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			while (rs.next()) {
				String accnNo = rs.getString("ACCNNO");

				// Comparison ignores case, and the scan stops at the first match; if an exception
				// is caught, the value found so far is returned.
				if (accnNo.equalsIgnoreCase(strAccnumber)) {
					result = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	
	public boolean saveALNSeqResultSet(int type,String name)
	{
		// Default reports success without saving anything.
		return true;
	}

	public int getSeqLength(int seqNo) {
		int arraySize = 0;
		String strProteinQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEQ_LENGTH_QRY");
		Map strMap = new HashMap();

		strMap.put("#SEQNO#", seqNo + "");
		strProteinQry = PAppDataBase.getQueryManager().getQuery(strProteinQry, strMap);
		ResultSet rsRegistry = PAppDataBase.getDatabase().executeQuery(strProteinQry);
		try {
			if (rsRegistry.next()) {
				// The SEQLENGTH column of the first row is used; 0 is returned when no row matches
				// or an SQLException is caught.
				arraySize = rsRegistry.getInt("SEQLENGTH");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return arraySize;
	}

	/**
	 * Retrieves the comments  of a Nucleic Acid sequence
	 * whose SeqNo is given.
	 * @param theSeqNo SeqNo of the sequence whose comments
	 * are to be retrieved
	 * @return String The comments of the Nucleic Acid sequence
	 * @exception SQLException if an exception occurs during execution
	 */
	public String getCommentsOnSeq(int theSeqNo) throws SQLException {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_COMMENT_ON_SEQ_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#",theSeqNo + "");
		String orgKey = PAppDataBase.getQueryManager().getQuery(qry, map);
		ResultSet rsVect = PAppDataBase.getDatabase().executeQuery(orgKey);
		String comment = "";
		// The result of next() is not checked, so with no row the getString call raises
		// SQLException to the caller.
		rsVect.next();
		comment = rsVect.getString(getColumnName(0, "COMMENTS"));
		return comment;
	}

	/**
	 * Saves the edited sequence (EditSequenceAndManualSearchDlg.getEditedSeqInfoList: accession,
	 * name, length as text, bases, author, comments) in its NSEQUENCE row.
	 */
	public void setEditedBasesofSequence(int SeqNo,List lst) throws SQLException
	{
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_EDITED_SEQUENCE_INFO");
		PreparedStatement prStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);

		// the third value is numeric, all others are strings
		for(int i= 1; i<=lst.size();i++)
		{
			int lst_i=i-1;
			// Integer.parseInt throws NumberFormatException if the third entry is not numeric, and
			// nothing here catches it.
			if(i==3)
				prStmt.setInt(i,Integer.parseInt((String)lst.get(lst_i)));
			else
				prStmt.setString(i,(String)lst.get(lst_i));
		}

		// The SeqNo always goes to parameter 7, so the query expects exactly six list
		// values ahead of it.
		prStmt.setInt(7,SeqNo);   // seqNo
		prStmt.executeUpdate();
	}

	public void updateEvalAnalysisType(int theSeqNo, int theAnalysis){
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ANALYSIS_TYPE");
			PreparedStatement prStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			// The analysis type is bound as parameter 1 and the sequence number as parameter 2;
			// errors are printed.
			prStmt.setInt(1, theAnalysis);
			prStmt.setInt(2, theSeqNo);
			prStmt.executeUpdate();
		}catch (SQLException sqle){
			sqle.printStackTrace();
		}
	}

	/**
	 * DB insert to NSNPSEQUENCE TABLE FOR PRIMER SEARCH
	 * @param primer
	 * @param seqNo
	 */
	public void addSNPSeqInNSNPSEQUENCE(PrimerPair primer, int seqNo) {
		
		HashMap qryMap = new HashMap();
		try {
			// An existing row gets its primer status updated through a text-substituted query;
			// otherwise a row is inserted with seven bound values: seqNo, featureNo, primer status
			// in the third, and empty strings in the other four.
			if(isMutantSearchStatusExist(seqNo, primer.getFeatureNo())){
				qryMap.put("#PRIMERSTATUS#", sqlLiteral(primer.getStatus()));
				qryMap.put("#SEQNO#", ""+seqNo);
				qryMap.put("#FEATURENO#", ""+primer.getFeatureNo());
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_PRIMERSTATUS_NSNPSEQUENCE_QRY");
				query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
				PAppDataBase.getDatabase().execute(query);
			}else{
				String seqStatus="";
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, primer.getFeatureNo());
				pstmt.setString(3, primer.getStatus());
				pstmt.setString(4, seqStatus);
				pstmt.setString(5, "");
				pstmt.setString(6, "");
				pstmt.setString(7, "");

				pstmt.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * DB insert to NSNPSEQUENCE TABLE FOR Probe SEARCH
	 * @param probe
	 * @param seqNo
	 */
	public void addSNPSeqInNSNPSEQUENCE(CaptureProbe probe, int seqNo) {

		HashMap qryMap = new HashMap();
		try {
			// Same update-or-insert pattern as the primer variant, but the probe status goes to
			// the fourth insert parameter and the third stays empty.
			if(isMutantSearchStatusExist(seqNo, probe.getFeatureNo())){
				qryMap.put("#PROBESTATUS#", sqlLiteral(probe.getStatus()));
				qryMap.put("#SEQNO#", ""+seqNo);
				qryMap.put("#FEATURENO#", ""+probe.getFeatureNo());
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_PROBESTATUS_NSNPSEQUENCE_QRY");
				query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
				PAppDataBase.getDatabase().execute(query);
			}else{
				String seqStatus="";
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, probe.getFeatureNo());
				pstmt.setString(3, "");
				pstmt.setString(4, probe.getStatus());
				pstmt.setString(5, "");
				pstmt.setString(6, "");
				pstmt.setString(7, "");

				pstmt.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void addErrorInNSNPSEQUENCEProbe(int seqNo,int featureNo, String primerNotValidPcrTemp) {

		HashMap qryMap = new HashMap();
		try {
			// Identical to the probe variant of addSNPSeqInNSNPSEQUENCE, with the given text
			// taking the place of the probe status.
			if(isMutantSearchStatusExist(seqNo, featureNo)){
				qryMap.put("#PROBESTATUS#", sqlLiteral(primerNotValidPcrTemp));
				qryMap.put("#SEQNO#", ""+seqNo);
				qryMap.put("#FEATURENO#", ""+featureNo);
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_PROBESTATUS_NSNPSEQUENCE_QRY");
				query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
				PAppDataBase.getDatabase().execute(query);
			}else{
				String seqStatus="";
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, featureNo);
				pstmt.setString(3, "");
				pstmt.setString(4, primerNotValidPcrTemp);
				pstmt.setString(5, "");
				pstmt.setString(6, "");
				pstmt.setString(7, "");

				pstmt.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * DB update to NSNPSEQUENCE TABLE FOR Probe SEARCH
	 *
	 */
	public void updateProbeSearchStatusNSNPSequence(int seqNo, int featureNo, String status) {
		
		try {
			HashMap qryMap = new HashMap();
			// No existence check is made here, so when no NSNPSEQUENCE row matches, the update
			// changes nothing and no row is inserted.
			qryMap.put("#PROBESTATUS#", sqlLiteral(status));
			qryMap.put("#SEQNO#", ""+seqNo);
			qryMap.put("#FEATURENO#", ""+featureNo);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_PROBESTATUS_NSNPSEQUENCE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
			PAppDataBase.getDatabase().execute(query);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Updates the blast search status of a sequence feature in the NSNPSEQUENCE
	 * table of the database.
	 * @param seqNo the sequence number for which the search status is to be updated.
	 * @param featureNo the feature number for which the search status is to be updated.
	 * @param colName the name of the column that corresponds to the search by the
	 * given database.
	 * @param status the new status value.
	 */
	public void updateBlastSearchStatusNSNPSequence(int seqNo, int featureNo, String colName, String status) {
		try {
			String query = PAppDataBase.getQueryManager().
			getQuery(itsSectionName, "UPDATE_FEATURE_STATUS_QRY");
			
			HashMap qryMap = new HashMap();
			// The column name goes into the query text; status, seqNo and featureNo are then bound
			// as parameters 1 to 3 in that order.
			qryMap.put("#STATUS_COL#", colName);
			
			query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setString(1, status);
			pstmt.setInt(2, seqNo);
			pstmt.setInt(3, featureNo);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Returns the table rows of the mutant primer/probe search data for the given sequence.
	 * @param seqno the sequence number.
	 * @return Vector of row vectors.
	 */
	public Vector getMutantPrimerSearchDataVector(int seqno){

		Vector mutantDataVector = new Vector();
		Vector dataVector = null;
		String seqNoList = "";
		String featureNoList = "";
		String value  = "";
		String key = "";
		int featureNo = -1;

		try{
			// Returns the empty vector at once when NSNPSEQUENCE has no row for this sequence.
			if (!isMutantSearchStatusExist(seqno)){
				return mutantDataVector;
			}
			
			HashMap qryMap = new HashMap();
			qryMap.put("#SEQNO#", seqno+"");
			//Get all feature numbers of the sequence
			String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_FEATURENO_FROM_NSNPSEQUENCE");
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			List featureNoLists = new ArrayList();
			// Feature numbers are kept as strings so the list can be printed directly as an SQL
			// list below.
			while(rs.next())
			{
				featureNoLists.add(rs.getString("FEATURENO"));
			}
			for(int i=0; i<featureNoLists.size(); i++){
				int j = Integer.valueOf(""+featureNoLists.get(i));
				// Rows whose feature number is -1 get "--" placeholders for the feature text and
				// position, followed by both statuses and the two numbers.
				if(j == -1){
					qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "SELECT_MUTANT_SEARCH_STATUS");
					HashMap statusQryMap = new HashMap();
					statusQryMap.put("#SEQNO#",""+seqno);
					statusQryMap.put("#FEATURENO#",""+j);
					qry = PAppDataBase.getQueryManager().getQuery(qry, statusQryMap);
					rs = PAppDataBase.getDatabase().executeQuery(qry);
					while(rs.next())
					{

						dataVector = new Vector();
						dataVector.add("--");
						dataVector.add("--");
						dataVector.add(rs.getString("PRIMERSEARCHSTATUS"));
						dataVector.add(rs.getString("PROBESEARCHSTATUS"));
						dataVector.add(new Integer(seqno));
						dataVector.add(new Integer(j));
						mutantDataVector.add(dataVector);
					}
				}
			}
			// The list's printed form becomes an SQL list: ["3", "-1"] prints as "[3, -1]" and
			// turns into "(3, -1)".
			featureNoList = featureNoLists.toString().replace('[','(');
			featureNoList = featureNoList.replace(']',')');
			qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_TABLEROW_FROM_NSNPSEQ_AND_FEATUREINFO");
			// qryMap still holds #SEQNO# from earlier, so the template can use it alongside the
			// two new keys.
			qryMap.put("#SEQNOS_STR#", featureNoList);
			qryMap.put("#SEQNOA#", seqno+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			int count = 0;
			while (rs.next()) {
				// Each row vector has six entries: feature text, start position as a string,
				// primer status, probe status, the sequence number and the feature number.
				dataVector = new Vector();
				count++;

				Mutation mt = new Mutation();
				mt.setFeatureNo(rs.getInt("FEATURENO"));
				mt.setStartPos(rs.getInt("STARTPOS"));
				mt.setFeatureBases(rs.getString("BASES"));
				mt.setWildBases(rs.getString("WILDBASES"));
				mt.setFeatureType(rs.getString("FEATURETYPE"));
				dataVector.add(mt.getFeatureString());
				dataVector.add(mt.getStartPos() + "");
				dataVector.add(rs.getString("PRIMERSEARCHSTATUS"));
				dataVector.add(rs.getString("PROBESEARCHSTATUS"));
				dataVector.add(new Integer(seqno));
				int selectFeatureNo = Integer.parseInt(rs.getString("FEATURENO"));
				dataVector.add(new Integer(selectFeatureNo));
				mutantDataVector.add(dataVector);
			}
		}
		catch(Exception e)
		{
			// On an exception, the rows collected so far are still returned.
			e.printStackTrace();
		}
		return mutantDataVector;
		
	}

     public int getAnalysisType(int theSeqNo){
         int analysisType = 0;
         try
         {
             String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ANALYSIS_TYPE");
             PreparedStatement prStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
             prStmt.setInt(1, theSeqNo);
             ResultSet rs = prStmt.executeQuery();
             // Returns 0 when no row matches or an SQLException is caught.
             if(rs.next())
                 analysisType = rs.getInt(1);
         }catch (SQLException sqle){
             sqle.printStackTrace();
         }
         return analysisType;
     }

	/**
	 * Returns the given value as a single SQL string literal, with quotes doubled.
	 */
	private static String sqlLiteral(String value) {
		// Doubles embedded quotes and wraps the value: O'Brien becomes 'O''Brien'.
		return "'" + ((value == null) ? null : value.replace("'", "''")) + "'";
	}

	/**
	 * 	Check NSNPSEQUENCE entry for each feature position.
	 * @param seqNo
	 * @param featureNo
	 * @return
	 * @throws Exception
	 */
	public boolean isMutantSearchStatusExist(int seqNo, int featureNo) throws Exception{
		boolean exist = false;
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECT_MUTANT_SEARCH_STATUS");
		HashMap qryMap = new HashMap();
		qryMap.put("#SEQNO#",""+seqNo);
		qryMap.put("#FEATURENO#",""+featureNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		// Any matching row counts; only its presence is checked.
		if(rs.next())
		{
			exist =true;
		}
		return exist;
	}

	/**
	 * 	Check NSNPSEQUENCE entry for seqno.doesnot depends on the featureno.
	 * @param seqNo
	 * @return
	 * @throws Exception
	 */
	public boolean isMutantSearchStatusExist(int seqNo) throws Exception{
		boolean exist = false;
		// Matches any NSNPSEQUENCE row of the sequence, whatever its feature number.
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECT_MUTANT_SEARCH_STATUS_FOR_SEQ");
		HashMap qryMap = new HashMap();
		qryMap.put("#SEQNO#",""+seqNo);
		
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		if(rs.next())
		{
			exist =true;
		}
		return exist;
	}
}
