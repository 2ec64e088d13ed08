/*
 * Supplies shared SQL access for sequence records, and leaves saving, single-record fetch, delete
 * and full listing to subclasses. Each query method works the same way: it looks up named SQL text
 * in the query manager under the section set by the constructor, swaps #TOKEN# placeholders for
 * values from a map, runs the SQL on the shared database, and reads the first row or all rows.
 * Failures take two paths. Most readers pass any Throwable on unchanged through rethrow, while
 * several updaters and lookups print SQLException and return a default such as null, "" or an
 * empty record. Many methods here are default bodies that return null, 0 or nothing.
 */
package com.braderen.oligoproject.sequence.db;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.SequenceRecord;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceDao extends AbstractDataModule {

	protected int seqNo;

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}

	public int getSeqNo() {
		return seqNo;
	}

	public SequenceDao() {
		// Every lookup that uses itsSectionName reads its SQL from this section, but a few methods
		// name the SEQUENCE section directly, so changing this value leaves them unchanged.
		itsSectionName = "SEQUENCE";
	}

	public abstract void saveSequence(SequenceRecord seq);

	public abstract ResultSet getSeqRecord(int seqNo);

	@Override
	public abstract void delete(int seqNo);

	public abstract ResultSet getAllRecords();

	/**
	 * Fills #SEQNO# with the number as text and executes the statement without reading a result;
	 * nothing here catches, so any failure from the database layer reaches the caller.
	 */
	protected void deleteSequenceProps(int seqNo) {
		String deletePropStr = PAppDataBase.getQueryManager()
				.getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap repParams = new HashMap();
		repParams.put("#SEQNO#", "" + seqNo);
		deletePropStr = PAppDataBase.getQueryManager().getQuery(deletePropStr,
				repParams);
		PAppDataBase.getDatabase().execute(deletePropStr);
	}

	public int getNextSeqNo() {
		try {
			String selQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_MAX_SEQNO_QRY");
			ResultSet resultSet = PAppDataBase.getDatabase()
					.executeQuery(selQry);
			// The next number is the first column of the first row plus one; if that column is SQL
			// NULL, JDBC getInt reads 0 and the result is 1. No row at all makes getInt throw, and
			// rethrow passes that on.
			resultSet.next();
			return resultSet.getInt(1) + 1;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public List getAllGiNumbers() {
		try {
			List giList = new ArrayList();
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_ALL_GINO_QRY");
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// getColumnName from the parent supplies the label used to read the result set; each
			// GI number is read as an int and stored as its decimal string, so 12345 becomes
			// "12345".
			String colName = this.getColumnName(0, "GINUMBER");
			while (rs.next()) {
				giList.add(rs.getInt(colName) + "");
			}
			return giList;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public List getAllAccNumbers() {
		try {
			List accList = new ArrayList();
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_ALL_ACCNO_QRY");
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			String colName = this.getColumnName(0, "ACCNNO");
			while (rs.next()) {
				accList.add(rs.getString(colName));
			}
			return accList;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public List getAllAssayIds() {
		try {
			List assayIdList = new ArrayList();
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_ALL_ASSAYID_QRY");
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			String colName = this.getColumnName(0, "ACCNNO");
			while (rs.next()) {
				assayIdList.add(rs.getString(colName));
			}
			return assayIdList;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public String getBases(int seqNo) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_BASES_QRY");
			HashMap repMap = new HashMap();
			repMap.put("#SEQNO#", seqNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// Assumes the record exists: with no row, getString throws and rethrow passes the
			// SQLException on unchecked.
			rs.next();
			String colName = this.getColumnName(0, "BASES");
			return rs.getString(colName);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public String getSubBases(int seqNo, int startIndex, int offset) {
		try {
			String bases = "";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_SUB_BASES_QRY");
			HashMap rep = new HashMap();
			rep.put("#SEQNO#", seqNo + "");
			rep.put("#STARTINDX#", startIndex + "");
			rep.put("#OFFSET#", offset + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, rep);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// Unlike getBases, no row gives "" instead of an exception, and the value is read by
			// position 1 rather than by column name; the start index and offset go into the SQL
			// text as given.
			if (rs.next())
				bases = rs.getString(1);
			return bases;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public String getDefinition(int seqNo) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_DEFINITION_QRY");
			HashMap repMap = new HashMap();
			repMap.put("#SEQNO#", seqNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			rs.next();
			String colName = this.getColumnName(0, "DEFINITION");
			return rs.getString(colName);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public boolean isAccNoAvailable(String accNo) {
		try {
			boolean flag = false;
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_ACCNO_QRY");
			HashMap repMap = new HashMap();
			// single quotes are doubled so the value stays inside the SQL literal
			repMap.put("#ACCNNO#", "'"
					+ (accNo == null ? null : accNo.replace("'", "''")) + "'");
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// Any returned row means the accession is taken, so the result is true only when the
			// query finds nothing.
			if (rs.next())
				flag = false;
			else
				flag = true;
			return flag;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Pads the number with zeros behind a leading '*'
	public String formatSeqNo(int no) {
		String zero = "*00000";
		int size = zero.length() + 1;
		String formattedNo = "";
		String seqNo = Integer.toString(no);
		// zero has 6 characters, so size is 7 and the output is 7 characters for inputs of up to 7
		// digits: 42 keeps the first 5 characters, giving "*000042", while 1234567 keeps none. A
		// decimal string of eight or more characters, such as 12345678 or -1000000, makes the end
		// index negative, and substring throws StringIndexOutOfBoundsException.
		String str = zero.substring(0, size - seqNo.length());
		formattedNo = str + seqNo;
		return formattedNo;
	}

	public ResultSet getRecordsRange(int rsStart, int numReq) {
		return null;
	}

	public List getFeatureList(int seq, int feature, int column, String minor) {
		return null;
	}

	public ResultSet getRegionRecords(int seqNo) {
		return null;
	}

	public ResultSet getPropsRecords(int seqNo) {
		return null;
	}

	public synchronized void saveSequenceFeatures(SequenceRecord seqRec,
			List featList) {
	}

	public void updateStatus(int seqNo, String status, String flag) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_STATUS_QRY");
			HashMap queryMap = new HashMap();
			// status becomes part of the SQL text as a column name, not a bound value. flag and
			// seqNo then bind to the first and second placeholders, so the stored query must list
			// them in that order. An SQLException is printed and swallowed, so the caller sees no
			// failure.
			queryMap.put("#STATUS_COL#", status);
			PreparedStatement pStatement;

			qry = PAppDataBase.getQueryManager().getQuery(qry, queryMap);
			pStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pStatement.setString(1, flag);
			pStatement.setInt(2, seqNo);
			pStatement.executeUpdate();

		} catch (SQLException ex) {
			ex.printStackTrace();
		}

	}

	public CDSInfo getCdsInfo(int seqNo) {
		try {
			HashMap repParams = new HashMap();
			repParams.put("#SEQNO#", seqNo + "");
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_CDSREGION_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, repParams);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			CDSInfo cds = new CDSInfo();
			String colName = this.getColumnName(0, "CDSINFO");
			// With no row the new, empty CDSInfo is returned; otherwise the column object is cast
			// straight to CDSInfo, and a value of another type throws ClassCastException.
			if ((rs != null) && rs.next())
				cds = (CDSInfo) rs.getObject(colName);

			return cds;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public String getSearchStatus(int seqNo, String searchType) {
		String status = null;
		HashMap repParams = null;
		String qry = null;
		ResultSet rs;
		try {
			repParams = new HashMap();
			repParams.put("#SEQNO#", seqNo + "");
			repParams.put("#STATUS_COL#", searchType);
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_SEARCH_STATUS_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, repParams);
			rs = PAppDataBase.getDatabase().executeQuery(qry);

			// Returns null both when no row matches and when an SQLException is printed;
			// searchType names the column substituted for #STATUS_COL#.
			if ((rs != null) && rs.next()) {
				status = rs.getString(1);

			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return status;
	}

	public SequenceRecord getSequence(int seq) {
		return null;
	}

	public ResultSet getBasesCdsRecords(int seq) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BASESCDS_QRY");
		HashMap repParams = new HashMap();
		repParams.put("#SEQNO#", seq + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, repParams);
		// The open ResultSet goes back to the caller, who is left to read and close it; no
		// exceptions are caught here.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		return rs;

	}

	public SequenceRecord getSequenceWithoutBases(int regNum) {
		SequenceRecord rec = new SequenceRecord();
		try {
			// Uses the literal SEQUENCE section rather than itsSectionName; the two match unless a
			// subclass reassigns the field.
			String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
					"GET_NSEQ_WITHOUT_BASES_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", regNum + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			// Columns are read by position, so the query's select list must keep this order:
			// number, accession, GI number, definition, length, status, type, flag. With no row,
			// or after any Exception, the caller gets the new, unfilled SequenceRecord.
			if (rs.next()) {
				rec.setSeqNo(rs.getInt(1));
				rec.setAccNo(rs.getString(2));
				rec.setGiNumber(rs.getInt(3));
				rec.setDefinition(rs.getString(4));
				rec.setLength(rs.getInt(5));
				rec.setStatus(rs.getInt(6));
				rec.setType(rs.getInt(7));
				rec.setFlag(rs.getInt(8));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return rec;
	}

	public void addRepeatRegionProps(int seq, String name, List props) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
					"ADD_REPEAT_RGN_PROPS_QRY");
			PreparedStatement pS = PAppDataBase.getDatabase().getPreparedStatement(
					qry);
			pS.setInt(1, seq);
			// The second parameter is bound to 1 on every call, and the props list is handed to
			// the driver as an object through setObject; this query takes no #TOKEN# substitution.
			pS.setInt(2, 1);
			pS.setString(3, name);
			pS.setObject(4, props);

			pS.executeUpdate();
		} catch (Throwable t) {
			throw rethrow(t);
		}

	}

	public List getRepeatRegions(int seqNo) {
		List repRegions = new ArrayList();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
					"GET_REPEAT_RGNS_ON_SEQ_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			// Only the first row is read, and its first column is cast to List; no row, or a
			// printed SQLException, leaves the new empty list.
			if (rs.next()) {
				repRegions = (List) rs.getObject(1);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		return repRegions;
	}

	public void linkSequences(List seqList, List repRegions) {
	}

	public void clearSeqCache(int seqid) {
	}

	public void updateStatusCols(int seq, List lst, String val) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_STATUS_COLS_QRY");
			HashMap queryMap = new HashMap();
			String ss = "";
			// single quotes are doubled so the value stays inside the SQL literal
			String quotedVal = val == null ? null : val.replace("'", "''");
			for (Iterator iter = lst.iterator(); iter.hasNext();) {
				String column = (String) iter.next();
				// Builds one assignment per column: columns A and B with val Y give
				// "A='Y',B='Y',". The value goes in quoted, and the column names go in as given.
				ss = ss + column + "='" + quotedVal + "',";
			}
			// Cuts off the trailing comma. An empty list leaves ss empty, so lastIndexOf returns
			// -1 and substring throws StringIndexOutOfBoundsException, which the SQLException
			// handler does not catch.
			queryMap.put("#STATUS_COL#", ss.substring(0, ss.lastIndexOf(",")));
			PreparedStatement pstmt;
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryMap);

			pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, seq);
			pstmt.executeUpdate();

		} catch (SQLException ex) {
			ex.printStackTrace();
		}

	}

	public void updateStatusInt(int seq, String status, int num) {
		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_STATUS_QRY");
			HashMap repParams = new HashMap();
			repParams.put("#STATUS_COL#", status);
			qry = PAppDataBase.getQueryManager().getQuery(qry, repParams);
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(
					qry);
			// Uses the same query as updateStatus, but the first placeholder takes an int; any
			// Exception is printed and swallowed.
			ps.setInt(1, num);
			ps.setInt(2, seq);
			ps.executeUpdate();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void markSeqRegion(int seqStart, int seqEnd) {
	}

	public List getSeqProperties(int seqNo) {
		List seqProps = new ArrayList();
		return seqProps;
	}

	/**
	 * A null list throws NullPointerException.
	 */
	public int countItems(List lst) {
		return lst.size();
	}

	public void saveSequenceData(SequenceRecord seqrec) {
	}

	public String getProxyFileName(int seqn) {

		String fileName = "";

		HashMap param = new HashMap();
		param.put("#SEQNO#", seqn + "");
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_PROXY_FILE_NAME_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, param);

		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// Returns "" when no row matches or when an SQLException is printed; the query is
			// built outside the try, so failures there reach the caller.
			if ((rs != null) && rs.next()) {
				fileName = rs.getString(1);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		return fileName;
	}

	public int getSeqFlag(int seqNum) {
		return 0;
	};

	public int getSeqIndex(SequenceRecord rec) {
		return 0;
	}

	public String getSeqName(int seqNum) {
		return null;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased at runtime, so the original Throwable is thrown
		// unchanged. Callers write throw rethrow(t) so the compiler treats that path as ending,
		// since this method never returns normally.
		throw (T) thrown;
	}

}
