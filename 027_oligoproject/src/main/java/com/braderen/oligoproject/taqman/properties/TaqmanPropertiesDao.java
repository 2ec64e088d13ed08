/*
 * Stores and reads TaqMan probe design results keyed by sequence number, using named queries from
 * the TAQMAN section. The query manager fills #...# placeholders in each query from a map before
 * the database runs it. Writes mostly use prepared statements with positional parameters, while
 * reads build literal SQL text with the sequence number and lists spliced in. The checked value
 * "1" passed as #PB_CHECKED# picks the current best probes in most reads. add,
 * updateUncheckedProps and updateSelPmr are the methods that write the rows those reads filter on.
 * Most methods print a caught exception and return a default (empty string, empty list, -1, null
 * or an unfilled Probe), so callers cannot tell a failure from an empty result.
 */
package com.braderen.oligoproject.taqman.properties;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Data access for TaqMan probe properties. Through inherited getColNamesMap and getColumnName,
 * logical keys such as RATING or TAQMANNO become the column labels handed to ResultSet getters.
 */
public class TaqmanPropertiesDao extends AbstractOligoModule {

	public TaqmanPropertiesDao() {
		// Every getQuery(itsSectionName, ...) lookup in this class uses this section name, so
		// changing it moves every query lookup at once; getBases is the only method that names its
		// own section.
		itsSectionName = "TAQMAN";
	}

	/**
	 * Each element of rows must cast to TaqMan. A failed cast is caught below, and by then the
	 * delete and any earlier inserts have already run. The parameter layout is: 1 is seqNo, 2 is
	 * the probe number, 3 to 18 come from setProbeParams, and 19 to 23 are the TaqMan-only fields.
	 */
	@Override
	public void add(List rows, int seqNo) {
		// Every earlier row for this sequence is removed before inserting, so a save replaces the
		// stored probes instead of adding to them. The same call also clears the search-type and
		// error rows and the reaction conditions of type 3.
		delete(seqNo);
		try {
			for (int i = 0; i < rows.size(); i++) {
				TaqMan temp = (TaqMan) rows.get(i);
				// The query is looked up and prepared again for each row, and each executeUpdate
				// stands alone, with no batch or transaction. If row three of five fails, rows one
				// and two stay stored.
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
				stmt.setInt(1, seqNo);
				// Probe numbers follow list position, starting at 1, so a list of three probes is
				// stored as numbers 1, 2 and 3 in list order.
				stmt.setInt(2, i + 1);
				setProbeParams(stmt, temp);
				stmt.setInt(19, temp.getChecked());
				stmt.setString(20, temp.getStatus());
				// The primer index set is copied into an ArrayList and bound as Types.JAVA_OBJECT,
				// so the driver receives a List, not the set's own type.
				stmt.setObject(21, new ArrayList(temp.getPrimerIndexSet()), Types.JAVA_OBJECT);
				stmt.setInt(22, temp.getSelectedPrimerNo());
				stmt.setInt(23, temp.getProbeSearchType());
				stmt.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fills parameters 3 to 18 from the row seen as a Probe; add passes TaqMan objects, which this
	 * cast accepts. Columns 10-11, 12-13, 14-15 and 16-17 are bound in pairs, and each pair gets
	 * one combined value: the smaller of two float getters or the larger of two int getters. An
	 * SQLException is printed and not rethrown, so add goes on binding its remaining parameters
	 * and executes.
	 */
	private void setProbeParams(PreparedStatement stmt, Object row) {
		Probe temp = (Probe) row;
		try {
			stmt.setInt(3, temp.getType());
			stmt.setFloat(4, temp.getRating());
			stmt.setString(5, temp.getBases());

			stmt.setInt(6, temp.getstartPos());
			stmt.setInt(7, temp.getLength());
			stmt.setFloat(8, temp.getTm());
			stmt.setFloat(9, temp.getGCPer());

			// Example: getHPDgIntr -3.2 and getHPDg3End -1.5 give Math.min = -3.2, which is
			// written to both parameter 10 and parameter 11.
			float dimerDgintr = Math.min(temp.getHPDgIntr(), temp.getHPDg3End());
			stmt.setFloat(10, dimerDgintr);
			stmt.setFloat(11, dimerDgintr);

			// Example: getHPBondIntr 4 and getHPBond3End 6 give Math.max = 6 for both parameter 12
			// and parameter 13.
			int hpDgIntr = Math.max(temp.getHPBondIntr(), temp.getHPBond3End());
			stmt.setInt(12, hpDgIntr);
			stmt.setInt(13, hpDgIntr);

			float dimerDg3End = Math.min(temp.getDimerDgIntr(), temp.getDimerDg3End());
			stmt.setFloat(14, dimerDg3End);
			stmt.setFloat(15, dimerDg3End);

			int hpDg3End = Math.max(temp.getDimerBondIntr(), temp.getDimerBond3End());
			stmt.setInt(16, hpDg3End);
			stmt.setInt(17, hpDg3End);

			stmt.setInt(18, temp.getRunLength());

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each of the three TAQMAN templates needs only #SEQNO#, so one map serves all of them. The
	 * query text is built as literal SQL rather than bound. Nothing here is caught, so whatever
	 * execute or the reaction-condition module throws reaches the caller, including add, which
	 * then inserts nothing.
	 */
	@Override
	public void delete(int seqNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap nestedMap = new HashMap();
		// The StringBuilder wrapper yields the plain decimal text of seqNo; for example, 42
		// becomes "42", which replaces #SEQNO# in the query text.
		nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
		PAppDataBase.getDatabase().execute(newQuery);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SEARCHTYPE_QRY");
		newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
		PAppDataBase.getDatabase().execute(newQuery);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
		PAppDataBase.getDatabase().execute(newQuery);

		// The second argument, 3, is passed unchanged to the reaction-condition module's delete
		// together with this sequence number.
		DBModuleFactory.getRCondModuleInstance().delete(seqNo, 3);

	}

	/**
	 * Builds display rows from the checked probes of one sequence. Each row has the strand name
	 * from TYPE, the ten formatted values in poscols order, a completion marker inserted before
	 * the last value, and the raw type as an Integer at the end. A failure partway returns the
	 * rows built so far.
	 */
	@Override
	public Vector getDataVector(int seqNo) {
		Vector rows = new Vector();
		HashMap map = getColNamesMap(0);
		// The labels are resolved once, before the loop. That matters because the loop later
		// reuses the variable map for the placeholder map, and these labels must be read from the
		// column-name map.
		String poscols[] = { getColumnName(map, "RATING"), getColumnName(map, "SEQBASE"),
				getColumnName(map, "STARTPOS"), getColumnName(map, "LENGTH"), getColumnName(map, "TM"),
				getColumnName(map, "GCPER"), getColumnName(map, "HPDGINTR"), getColumnName(map, "DIMERDGINTR"),
				getColumnName(map, "RUNLENGTH"), getColumnName(map, "TAQMANNO") };

		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap nestedMap = new HashMap();
		nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		nestedMap.put("#PB_CHECKED#", "1");
		String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
		ResultSet rs = null;
		try {
			rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				Vector temprow = new Vector();
				// Uses the index form of getColumnName with 0, the same column-name set that
				// getColNamesMap(0) resolves.
				int type = rs.getInt(getColumnName(0, "TYPE"));
				temprow.add(SequenceUtil.strandName(type));
				for (int i = 1; i <= poscols.length; i++)
					temprow.add(SequenceUtil.formatValue(rs.getObject(poscols[i - 1])));

				// For each probe row, a second query joins BLAST results with fixed placeholder
				// values. The row gets the marker if that query returns at least one row, and an
				// empty string otherwise. Only existence is tested; no column of the result is
				// read.
				String typeSet = "( 0,1,2,3,4,5 )";
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_TAQMAN_JOIN_QRY");
				map = new HashMap();
				map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
				map.put("#BLASTFORSETA#", "( 105 )");
				map.put("#MODE#", "1");
				map.put("#TYPESET#", typeSet);
				map.put("#PB_CHECKED#", "1");
				newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
				ResultSet temp = PAppDataBase.getDatabase().executeQuery(newQuery);
				// Trace: after the loop the row holds 11 values (index 0 is the strand name, 1 to
				// 10 are the formatted values). Inserting at size-1 = 10 puts the marker before
				// TAQMANNO, which moves to index 11, and the type appended below lands at index
				// 12.
				if (temp.next())
					temprow.add(temprow.size() - 1, "<HTML><U>Complete</U></HTML>");
				else
					temprow.add(temprow.size() - 1, "");
				temprow.add(new Integer(type));
				rows.add(temprow);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rows;
	}

	/**
	 * Update-then-insert on the search-type row. If the update matches no row, an insert runs with
	 * the same values, but its parameter order starts with seqNo. For example, seqNo 5 with value
	 * "X" and flag 1 is first tried as an update; if no row has seqNo 5, a row (5, "X", 1) is
	 * inserted.
	 */
	public void updateSearchType(int seqNo, String value, int flag) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SEARCHTYPE_QRY");
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmt.setString(1, value);
			stmt.setInt(2, flag);
			stmt.setInt(3, seqNo);
			int updated = stmt.executeUpdate();
			// A count of 0 is taken to mean no row exists yet. If the update throws instead,
			// control goes to the catch and the insert is skipped.
			if (updated == 0) {
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_SEARCHTYPE_QRY");
				stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
				stmt.setInt(1, seqNo);
				stmt.setString(2, value);
				stmt.setInt(3, flag);
				stmt.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins the first column of every checked row with commas, in the order the query returns
	 * them. For example, rows ACGT and TTGA give "ACGT,TTGA", and no rows give "". A null column
	 * value is appended as the text "null".
	 */
	public String getBestBases(int seqNo) {
		String bases = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			nestedMap.put("#PB_CHECKED#", "1");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				bases = new StringBuilder(String.valueOf(bases)).append(rs.getString(1)).toString();
				bases = new StringBuilder(String.valueOf(bases)).append(",").toString();
			}
			// The loop leaves one trailing comma, which is cut here. The guard keeps substring
			// from running on an empty string, where lastIndexOf returns -1.
			if (bases.lastIndexOf(",") != -1)
				bases = bases.substring(0, bases.lastIndexOf(","));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return bases;
	}

	/**
	 * Only the first matching row is read. primerNo fills #PBNOS_STR# as a bare number, for
	 * example "7", with no surrounding parentheses.
	 */
	public String getBestBasesForBlast(int seqNo, int primerNo) {
		String bases = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_FOR_BLAST_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			nestedMap.put("#PB_CHECKED#", "1");
			nestedMap.put("#PBNOS_STR#", new StringBuilder(String.valueOf(primerNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			if (rs.next())
				bases = new StringBuilder(String.valueOf(bases)).append(rs.getString(1)).toString();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return bases;
	}

	/**
	 * Returns the first column of the first row as an int. It is 0 if no row exists or any
	 * exception occurs, the same value a stored 0 gives.
	 */
	public int getSnpType(int seqNo) {
		int value = 0;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNPTYPE_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			if (rs.next())
				value = rs.getInt(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Every row is read and each overwrites value, so the last row returned decides the result. It
	 * is "" when there are no rows and null when the column is SQL NULL.
	 */
	public String getSearchType(int seqNo) {
		String value = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEARCHTYPE_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				value = rs.getString(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Returns the open ResultSet of all property rows for the sequence, with no checked filter.
	 * The caller reads it and is responsible for closing it.
	 */
	@Override
	public ResultSet getAlternateRS(int seqNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
		HashMap nestedMap = new HashMap();
		nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
		return rs;
	}

	/**
	 * Runs three updates in a fixed order for oldSeqNo. First the UPDATE_UNCHK statement is bound
	 * with 0, oldSeqNo, 1. Then UPDATE_CHK_PROPS is bound with 1, oldSeqNo, limited by the seqNos
	 * list. Last, the selected primer pair is stored, the same statement updateSelPmr runs. The
	 * first update writes 0 and the second writes 1, so swapping them would change the value left
	 * on any row both statements match. Each update commits on its own, with no shared
	 * transaction.
	 */
	public void updateUncheckedProps(int oldSeqNo, int newSeqNo, int seqNos[], int selPpno) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PROPS_QRY");
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmt.setInt(1, 0);
			stmt.setInt(2, oldSeqNo);
			stmt.setInt(3, 1);
			stmt.executeUpdate();

			String whereRow = "";
			// Example: seqNos {4, 7} build "4 , 7 , ", and the cut at the last comma leaves "4 , 7
			// " for #SEQNOS_STR#. An empty array leaves "" and substring(0, -1) throws
			// StringIndexOutOfBoundsException. The SQLException handler does not catch it, so it
			// reaches the caller after the first update has run.
			for (int i = 0; i < seqNos.length; i++)
				whereRow = new StringBuilder(String.valueOf(whereRow)).append(seqNos[i])
						.append(" , ").toString();
			whereRow = whereRow.substring(0, whereRow.lastIndexOf(","));

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNOS_STR#", whereRow);
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			stmt = PAppDataBase.getDatabase().getPreparedStatement(newQuery);
			stmt.setInt(1, 1);
			stmt.setInt(2, oldSeqNo);
			stmt.executeUpdate();

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SEL_PMR_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmt.setInt(1, selPpno);
			stmt.setInt(2, oldSeqNo);
			stmt.setInt(3, 1);
			stmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the first checked row into a new Probe. With no row, or on an exception, the Probe
	 * comes back with whatever defaults its constructor sets. RATING is read as a float here.
	 * LENGTH is read with getByte, so the setter receives a byte value.
	 */
	public Probe getBestProps(int seqNo) {
		Probe taqmanRow = new Probe();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			nestedMap.put("#PB_CHECKED#", "1");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			if (rs.next()) {
				// The column-name map is fetched only once a row exists, so a sequence with no
				// checked probe never resolves labels.
				HashMap map = getColNamesMap(0);
				taqmanRow.setSeqNo(rs.getInt(getColumnName(map, "SEQNO")));

				taqmanRow.setProbeNo(rs.getInt(getColumnName(map, "TAQMANNO")));
				taqmanRow.setType(rs.getInt(getColumnName(map, "TYPE")));
				taqmanRow.setRating(rs.getFloat(getColumnName(map, "RATING")));
				taqmanRow.setBases(rs.getString(getColumnName(map, "SEQBASE")));

				taqmanRow.setStartPos(rs.getInt(getColumnName(map, "STARTPOS")));
				taqmanRow.setLength(rs.getByte(getColumnName(map, "LENGTH")));
				taqmanRow.setTm(rs.getFloat(getColumnName(map, "TM")));
				taqmanRow.setGCPer(rs.getFloat(getColumnName(map, "GCPER")));

				taqmanRow.setHPDgIntr(rs.getFloat(getColumnName(map, "HPDGINTR")));
				taqmanRow.setHPDg3End(rs.getFloat(getColumnName(map, "HPDG3END")));

				taqmanRow.setHPBondIntr(rs.getInt(getColumnName(map, "HPBONDINTR")));
				taqmanRow.setHPBond3End(rs.getInt(getColumnName(map, "HPBOND3END")));

				taqmanRow.setDimerDgIntr(rs.getFloat(getColumnName(map, "DIMERDGINTR")));
				taqmanRow.setDimerDg3End(rs.getFloat(getColumnName(map, "DIMERDG3END")));
				taqmanRow.setDimerBondIntr(rs.getInt(getColumnName(map, "DIMERBONDINTR")));
				taqmanRow.setDimerBond3End(rs.getInt(getColumnName(map, "DIMERBOND3END")));

				taqmanRow.setRunLength(rs.getInt(getColumnName(map, "RUNLENGTH")));
				taqmanRow.setChecked(rs.getInt(getColumnName(map, "CHECKED")));
				taqmanRow.setStatus(rs.getString(getColumnName(map, "STATUS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taqmanRow;
	}

	/**
	 * Runs the same query as getBestProps but loops over every row into the same Probe, so the
	 * last checked row's values are returned. RATING is read with getInt and then cast, so a
	 * stored rating such as 87.6 comes back as a whole number.
	 */
	public Probe getBestPropsRow(int seqNo) {
		Probe taqmanRow = new Probe();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			nestedMap.put("#PB_CHECKED#", "1");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				HashMap map = getColNamesMap(0);
				taqmanRow.setSeqNo(rs.getInt(getColumnName(map, "SEQNO")));

				taqmanRow.setProbeNo(rs.getInt(getColumnName(map, "TAQMANNO")));
				taqmanRow.setType(rs.getInt(getColumnName(map, "TYPE")));
				taqmanRow.setRating((float) rs.getInt(getColumnName(map, "RATING")));
				taqmanRow.setBases(rs.getString(getColumnName(map, "SEQBASE")));

				taqmanRow.setStartPos(rs.getInt(getColumnName(map, "STARTPOS")));
				taqmanRow.setLength(rs.getByte(getColumnName(map, "LENGTH")));
				taqmanRow.setTm(rs.getFloat(getColumnName(map, "TM")));
				taqmanRow.setGCPer(rs.getFloat(getColumnName(map, "GCPER")));

				taqmanRow.setHPDgIntr(rs.getFloat(getColumnName(map, "HPDGINTR")));
				taqmanRow.setHPDg3End(rs.getFloat(getColumnName(map, "HPDG3END")));

				taqmanRow.setHPBondIntr(rs.getInt(getColumnName(map, "HPBONDINTR")));
				taqmanRow.setHPBond3End(rs.getInt(getColumnName(map, "HPBOND3END")));

				taqmanRow.setDimerDgIntr(rs.getFloat(getColumnName(map, "DIMERDGINTR")));
				taqmanRow.setDimerDg3End(rs.getFloat(getColumnName(map, "DIMERDG3END")));
				taqmanRow.setDimerBondIntr(rs.getInt(getColumnName(map, "DIMERBONDINTR")));
				taqmanRow.setDimerBond3End(rs.getInt(getColumnName(map, "DIMERBOND3END")));

				taqmanRow.setRunLength(rs.getInt(getColumnName(map, "RUNLENGTH")));
				taqmanRow.setChecked(rs.getInt(getColumnName(map, "CHECKED")));
				taqmanRow.setStatus(rs.getString(getColumnName(map, "STATUS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taqmanRow;
	}

	/**
	 * Update-then-insert on the error text for seqNo. If the update throws, updated stays 0 and
	 * the insert is attempted anyway. Both statements run through the database wrapper's
	 * executeUpdate rather than the statement's own.
	 */
	public void saveError(String query2, int seqNo, String error) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
		int updated = 0;
		try {
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmt.setString(1, error);
			stmt.setInt(2, seqNo);
			updated = PAppDataBase.getDatabase().executeUpdate(stmt);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (updated == 0) {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
			try {
				PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
				stmt.setInt(1, seqNo);
				stmt.setString(2, error);
				PAppDataBase.getDatabase().executeUpdate(stmt);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the ERROR column of the first row, or "" if there is none. Its label comes from
	 * column-name set 1, not the set 0 used by the property reads.
	 */
	public String getError(String query2, int seqNo) {
		String error = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			if (rs.next()) {
				error = rs.getString(getColumnName(1, "ERROR"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * Builds one new Probe per checked row, in query order, with RATING read through getInt as in
	 * getBestPropsRow. An exception returns the probes built up to that point.
	 */
	public List getBestPropsList(int seqNo) {
		List beststrs = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			nestedMap.put("#PB_CHECKED#", "1");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				HashMap map = getColNamesMap(0);
				Probe taqmanRow = new Probe();
				taqmanRow.setSeqNo(rs.getInt(getColumnName(map, "SEQNO")));

				taqmanRow.setProbeNo(rs.getInt(getColumnName(map, "TAQMANNO")));
				taqmanRow.setType(rs.getInt(getColumnName(map, "TYPE")));
				taqmanRow.setRating((float) rs.getInt(getColumnName(map, "RATING")));
				taqmanRow.setBases(rs.getString(getColumnName(map, "SEQBASE")));

				taqmanRow.setStartPos(rs.getInt(getColumnName(map, "STARTPOS")));
				taqmanRow.setLength(rs.getByte(getColumnName(map, "LENGTH")));
				taqmanRow.setTm(rs.getFloat(getColumnName(map, "TM")));
				taqmanRow.setGCPer(rs.getFloat(getColumnName(map, "GCPER")));

				taqmanRow.setHPDgIntr(rs.getFloat(getColumnName(map, "HPDGINTR")));
				taqmanRow.setHPDg3End(rs.getFloat(getColumnName(map, "HPDG3END")));

				taqmanRow.setHPBondIntr(rs.getInt(getColumnName(map, "HPBONDINTR")));
				taqmanRow.setHPBond3End(rs.getInt(getColumnName(map, "HPBOND3END")));

				taqmanRow.setDimerDgIntr(rs.getFloat(getColumnName(map, "DIMERDGINTR")));
				taqmanRow.setDimerDg3End(rs.getFloat(getColumnName(map, "DIMERDG3END")));
				taqmanRow.setDimerBondIntr(rs.getInt(getColumnName(map, "DIMERBONDINTR")));
				taqmanRow.setDimerBond3End(rs.getInt(getColumnName(map, "DIMERBOND3END")));

				taqmanRow.setRunLength(rs.getInt(getColumnName(map, "RUNLENGTH")));
				taqmanRow.setChecked(rs.getInt(getColumnName(map, "CHECKED")));
				taqmanRow.setStatus(rs.getString(getColumnName(map, "STATUS")));
				beststrs.add(taqmanRow);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beststrs;
	}

	/**
	 * Writes selPpno as the selected primer pair for seqNo, with 1 bound as the third parameter.
	 * This is the same statement and binding updateUncheckedProps uses in its last step.
	 */
	public void updateSelPmr(int seqNo, int selPpno) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SEL_PMR_QRY");
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmt.setInt(1, selPpno);
			stmt.setInt(2, seqNo);
			stmt.setInt(3, 1);
			stmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the PPAIRLIST object of the first checked row, cast to List. A SQL NULL there
	 * returns null instead of the empty default list. A value that is not a List throws
	 * ClassCastException, which the SQLException handler does not catch.
	 */
	public List getAssociatedPrimers(int seqNo) {
		List associated = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_PRM_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			nestedMap.put("#PB_CHECKED#", "1");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			if (rs.next()) {
				HashMap map = getColNamesMap(0);
				associated = (List) rs.getObject(getColumnName(map, "PPAIRLIST"));
				rs.getInt(getColumnName(map, "SELPPAIRNO"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return associated;
	}

	/**
	 * Collects PPAIRLIST from every row of the sequence, with no checked filter, so the result is
	 * a list of lists. A row whose column is SQL NULL adds a null element.
	 */
	public List getAssociatedProbePrimers(int seqNo) {
		List prb_prmrs = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_PRB_PRM_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				HashMap map = getColNamesMap(0);
				prb_prmrs.add((List) rs.getObject(getColumnName(map, "PPAIRLIST")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return prb_prmrs;
	}

	/**
	 * ssrNo fills the #SEQNO# placeholder. The last row's SNPSTATUS wins, read by its literal
	 * label. Unlike the other string getters, this returns null, not "", when there is no row.
	 */
	public String getSnpStatus(int ssrNo) {
		String snpStatus = null;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNPSTATUS_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(ssrNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				HashMap map = getColNamesMap(0);
				snpStatus = rs.getString("SNPSTATUS");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return snpStatus;
	}

	/**
	 * Like getAssociatedPrimers, but collects PPAIRLIST from every checked row instead of only the
	 * first.
	 */
	public List getAssociatedPrimerList(int seqNo) {
		List associated = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_PRM_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			nestedMap.put("#PB_CHECKED#", "1");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				HashMap map = getColNamesMap(0);
				associated.add((List) rs.getObject(getColumnName(map, "PPAIRLIST")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return associated;
	}

	/**
	 * orderList.toString() turns brackets into spaces, so [RATING, TM] becomes " RATING, TM ".
	 * Four fixed columns are then appended to that list. The seqNos list goes through
	 * formatListAsParens, and any brackets still present become parentheses for #SEQNOSET#.
	 * Returns the open ResultSet, or null after a printed exception.
	 */
	@Override
	public ResultSet getExportRS(List orderList, List seqNos) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereSeqNos = SequenceUtil.formatListAsParens(seqNos).replace('[', '(').replace(']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", new StringBuilder(String.valueOf(selectedCols))
					.append(" , TAQMANPRIMERRESULT.SENSEPOS, TAQMANPRIMERRESULT.ANTIPOS, TAQMANPROPERTIES.TYPE ,NSEQUENCE.SEQNO").toString());
			map.put("#PP_CHECKED#", "1");
			map.put("#PB_CHECKED#", "1");
			map.put("#SEQNOSET#", whereSeqNos);
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fills the export query for one sequence. #SEQNOSET# is given an Integer object rather than
	 * text, primerNo goes into #PB_NO# as decimal text, and the formatted primerNoList goes into
	 * #PPNOS_STR#. Returns the open ResultSet, or null after a printed exception.
	 */
	public ResultSet exportAltProps(List orderList, int seqNo, List primerNoList, int primerNo) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereRow = SequenceUtil.formatListAsParens(primerNoList);
			int seqList = seqNo;
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", new StringBuilder(String.valueOf(selectedCols))
					.append(" , TAQMANPRIMERRESULT.SENSEPOS, TAQMANPRIMERRESULT.ANTIPOS, TAQMANPROPERTIES.TYPE ,NSEQUENCE.SEQNO").toString());
			map.put("#PB_NO#", new StringBuilder(String.valueOf(primerNo)).toString());
			map.put("#SEQNOSET#", new Integer(seqList));
			map.put("#PPNOS_STR#", whereRow);
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public ResultSet exportSnpAltProps(List orderList, int seqNo, List primerNoList, int primerNo, int pno) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereRow = SequenceUtil.formatListAsParens(primerNoList);
			int seqList = seqNo;
			String value1 = Integer.toString(primerNo);
			String value2 = Integer.toString(pno);
			// Example: primerNo 3 and pno 8 give "(3,8)" for #PBNOS_STR#, so the query is limited
			// to those two probe numbers.
			String primerStr = (new StringBuilder("(")).append(value1).append(",").append(value2).append(")")
					.toString();
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_SNPALT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", new StringBuilder(String.valueOf(selectedCols))
					.append(" , TAQMANPRIMERRESULT.SENSEPOS, TAQMANPRIMERRESULT.ANTIPOS, TAQMANPROPERTIES.TYPE ,NSEQUENCE.SEQNO").toString());
			map.put("#PBNOS_STR#", primerStr);
			map.put("#SEQNOSET#", new Integer(seqList));
			map.put("#PPNOS_STR#", whereRow);
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns TAQMANNO for each checked row of the sequence, in query order. On any exception it
	 * returns null, not an empty list.
	 */
	public List getBestProbeNos(int seqNo) {
		try {
			List primerNos = new ArrayList();
			int value = seqNo;
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BESTPROBES_PER_SEQ");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#PB_CHECKED#", "1");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				primerNos.add(new Integer(rs.getInt("TAQMANNO")));
			}
			return primerNos;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * First runs getBestProbeNos as its own query, and its result, null included, goes straight to
	 * formatListAsParens for #PBNOS_STR#. The caller's primerNoList fills #PPNOS_STR#.
	 */
	public ResultSet exportAllPrimerProps(List orderList, int seqNo, List primerNoList) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String value1 = SequenceUtil.formatListAsParens(getBestProbeNos(seqNo));
			String value2 = SequenceUtil.formatListAsParens(primerNoList);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALLPRIMERPROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", new StringBuilder(String.valueOf(selectedCols))
					.append(" , TAQMANPRIMERRESULT.SENSEPOS, TAQMANPRIMERRESULT.ANTIPOS, TAQMANPROPERTIES.TYPE ,NSEQUENCE.SEQNO").toString());
			map.put("#PBNOS_STR#", value1);
			map.put("#PPNOS_STR#", value2);
			map.put("#SEQNOSET#", new Integer(seqNo));
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike the other primer exports, #COLUMNSSET# gets only the caller's columns, with no fixed
	 * position, type or sequence columns appended. value2 is put into #PPNOS_STR# exactly as
	 * passed, so the caller must supply it already formatted.
	 */
	public ResultSet exportSnpAllPrimerProps(List orderList, int seqNo, List primerNoList, String value2) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String value1 = SequenceUtil.formatListAsParens(primerNoList);
			value1 = SequenceUtil.formatListAsParens(primerNoList);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_SNPALLPRIMERPROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", selectedCols);
			map.put("#PBNOS_STR#", value1);
			map.put("#PPNOS_STR#", value2);
			map.put("#SEQNOSET#", new Integer(seqNo));
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns TAQMANNO for every stored probe of the sequence, with no checked filter, unlike
	 * getBestProbeNos. An exception leaves the numbers collected so far.
	 */
	public List getProbeNos(int seqNo) {
		List probeNos = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBES_PER_SEQ");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				probeNos.add(new Integer(rs.getInt("TAQMANNO")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return probeNos;
	}

	/**
	 * Picks one of four queries. Module 39 uses the PROPS pair, and any other module uses the
	 * PARAMS pair with #PARAMETERFOR# set to 1. printBest picks the BLAST variant and adds
	 * #USEDFOR# set to 4. For example, module 39 with printBest false runs PRINT_PROPS_QRY with
	 * neither extra placeholder. Any other module with printBest true runs PRINT_PARAMS_BLAST_QRY
	 * with both.
	 */
	public ResultSet printProps(List orderList, List seqNos, boolean printBest, int module) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereSeqNos = SequenceUtil.formatListAsParens(seqNos).replace('[', '(').replace(']', ')');
			boolean parameterBased = false;
			String query;
			if (module == 39) {
				parameterBased = false;
				if (printBest)
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_BLAST_QRY");
				else
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_QRY");
			} else {
				parameterBased = true;
				if (printBest)
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_BLAST_QRY");
				else
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_QRY");
			}
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", selectedCols);
			map.put("#PP_CHECKED#", "1");
			map.put("#PB_CHECKED#", "1");
			map.put("#SEQNOSET#", whereSeqNos);
			if (parameterBased)
				map.put("#PARAMETERFOR#", "1");
			if (printBest)
				map.put("#USEDFOR#", "4");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same column and sequence-list formatting as getExportRS, but no fixed columns are appended
	 * and only #COLUMNSSET# and #SEQNOSET# are filled. Returns null after a printed exception.
	 */
	public ResultSet exportErrors(List orderList, List seqNos) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereSeqNos = SequenceUtil.formatListAsParens(seqNos).replace('[', '(').replace(']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", selectedCols);
			map.put("#SEQNOSET#", whereSeqNos);
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Follows the exportErrors pattern, with EXPORT_EVAL_PROBE_QRY as the template.
	 */
	public ResultSet exportEvalProbes(List orderList, List seqNos) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereSeqNos = SequenceUtil.formatListAsParens(seqNos).replace('[', '(').replace(']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_EVAL_PROBE_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", selectedCols);
			map.put("#SEQNOSET#", whereSeqNos);
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Follows the exportErrors pattern, with EXPORT_NOTPERF_QRY as the template.
	 */
	public ResultSet exportNotPerformed(List orderList, List seqNos) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereSeqNos = SequenceUtil.formatListAsParens(seqNos).replace('[', '(').replace(']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", selectedCols);
			map.put("#SEQNOSET#", whereSeqNos);
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@SneakyThrows
	public int getPrimerPairNo(int seqNo, int blastForSeta, int mode) {
		int primerPairNo = -1;
		String typeSet = "( 0,1,2,3,4,5 )";
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_TAQMAN_JOIN_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#BLASTFORSETA#", new StringBuilder("( ").append(blastForSeta).append(" )").toString());
		map.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
		map.put("#TYPESET#", typeSet);
		map.put("#PB_CHECKED#", "1");
		String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
		while (rs.next()) {
			primerPairNo = rs.getInt("PRIMERPAIRNO");
		}
		return primerPairNo;
	}

	@SneakyThrows
	public List getPrimerPairNos(int seqNo, int blastForSeta, int mode) {
		List primerPairNos = new ArrayList();
		String typeSet = "( 2,3,4,5 )";
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_TAQMAN_JOIN_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#BLASTFORSETA#", new StringBuilder("( ").append(blastForSeta).append(" )").toString());
		map.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
		map.put("#TYPESET#", typeSet);
		map.put("#PB_CHECKED#", "1");
		String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
		while (rs.next()) {
			primerPairNos.add(new Integer(rs.getInt("PRIMERPAIRNO")));
		}
		return primerPairNos;
	}

	/**
	 * Returns the TYPE of the last checked row, or -1 when there is none or the read fails.
	 */
	public int getBestType(int seqNo) {
		int type = -1;
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#PB_CHECKED#", "1");
		String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = null;
		try {
			rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				type = rs.getInt("TYPE");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * Returns each checked row's TAQMANNO as decimal text, for example "1" and "4", with the label
	 * resolved through column-name set 0. An exception returns the strings collected so far.
	 */
	public List getTaqmanNoStrings(int seqNo) {
		String taqNos = "";
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap map = new HashMap();
		List list = new ArrayList();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#PB_CHECKED#", "1");
		String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				list.add(Integer.toString(rs.getInt(getColumnName(0, "TAQMANNO"))));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Starts from 11 and may overwrite it twice. The value from GET_TAQMAN_SEARCH_TYPE_QRY
	 * replaces 11 when a row exists, and then PROBESEARCHTYPE from the first checked probe
	 * replaces that when such a probe exists. For example, 2 and 5 give 5, 2 with no checked probe
	 * gives 2, and no rows at all give 11.
	 */
	public int getSearchTypeCode(int seqNo) {
		int searchtype = 11;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAQMAN_SEARCH_TYPE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			if (rs.next()) {
				searchtype = rs.getInt(1);
			}
			String selectedCols = "";
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBE_SEARCH_TYPE_QRY");
			map = new HashMap();
			List list = new ArrayList();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#PB_CHECKED#", "1");
			newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			if (rs.next()) {
				searchtype = rs.getInt("PROBESEARCHTYPE");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return searchtype;
	}

	/**
	 * The formatted primerNoList fills #PBNOS_STR#, despite the local variable's name. ppNo goes
	 * in as text for #PP_NO#, and the usual four fixed columns are appended to the caller's list.
	 */
	public ResultSet exportPrimerAllProbe(List orderList, int seqNo, List primerNoList, int ppNo) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereSeqNos = SequenceUtil.formatListAsParens(primerNoList);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PRIMER_ALL_PROBE_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", new StringBuilder(String.valueOf(selectedCols))
					.append(" , TAQMANPRIMERRESULT.SENSEPOS, TAQMANPRIMERRESULT.ANTIPOS, TAQMANPROPERTIES.TYPE ,NSEQUENCE.SEQNO").toString());
			map.put("#PBNOS_STR#", whereSeqNos);
			map.put("#SEQNOSET#", new Integer(seqNo));
			map.put("#PP_NO#", new StringBuilder(String.valueOf(ppNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@SneakyThrows
	public String getBases(int seqNo) {
		String query = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_BASES_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
		rs.next();
		return rs.getString("BASES");
	}
}
