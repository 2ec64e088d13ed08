/*
 * Stores and reads alpha probe results for one sequence number across probe, tail, group and error
 * tables, taking every SQL text from the query manager's "ALPHAPROBES" section and filling #TOKEN#
 * placeholders or bound parameters. saveAll writes probes, then tails, then groups, and because
 * add first calls delete, each save replaces everything held for that sequence number. Groups
 * carry a checked flag: readers pass #PB_CHECKED# 1 to find the chosen group, take its stored
 * probe number list and then fetch the matching probes joined with their tails. Display rows are
 * built as vectors of formatted values, while several methods instead hand back an open ResultSet
 * for the caller to read.
 */
package com.braderen.oligoproject.alphaprobe.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.alphaprobe.data.AlphaProbeGroup;
import com.braderen.common.alphaprobe.data.AlphaProbe;
import com.braderen.common.alphaprobe.data.AlphaProbeTail;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This DAO is for AlphaProbe Process
 * 
 */
public class AlphaProbeDao extends AbstractOligoModule {

	public static final int UNCHECKED_STATE = 3;
	public static final int CHECKED_STATE = 2;

	/**
	 * Constructs a dao for the alpha probes table
	 * 
	 *
	 */
	public AlphaProbeDao() {
		// Every getQuery call in this class uses this section name as its key, so all the named
		// queries used below must exist under "ALPHAPROBES".
		itsSectionName = "ALPHAPROBES";
	}

	/**
	 * Adds all results into database
	 * 
	 * @param seqNo
	 *            sequence number of the request
	 * @param results
	 *            a list of probes generated
	 * @param tails
	 *            a list of tail patterns
	 * @param groups
	 *            a list of combinations
	 */
	public void saveAll(int seqNo, List results, List tails, List groups) {
		// The order matters: add begins by deleting all tables for seqNo, so tails or groups
		// written before it would be wiped out again.
		add(results, seqNo);
		addTails(seqNo, tails);
		addGroups(seqNo, groups);
	}

	/**
	 * Saves received data to the database table
	 * 
	 * @param results
	 *            a list of <code>AlphaProbe</code>s
	 * @param seqNo
	 *            sequence no
	 * @see com.braderen.oligoproject.general.database.AbstractDao2#add(java.util.List,
	 *      int)
	 */
	@Override
	public void add(List results, int seqNo) {
		// Clears every earlier result, group, tail, error and reaction condition for seqNo, so
		// saving twice replaces the results instead of duplicating them.
		delete(seqNo);
		// An exception on any row ends the loop and is only printed, so rows inserted before it
		// stay and the caller is not told.
		try {
			for (int i = 0; i < results.size(); i++) {
				AlphaProbe data = (AlphaProbe) results.get(i);

				String query = PAppDataBase.getQueryManager().getQuery(
						itsSectionName,
						"ADD_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);

				// ADD_PROPS_QRY takes 22 markers: 1 is seqNo, 2 is probe number, 3 to 19 come from
				// bindProps, and 20 to 22 are checked, tail phase and status.
				int index = 1;
				ps.setInt(index++, seqNo);

				ps.setInt(index++, data.getProbeNo());
				bindProps(ps, data);
				// parameters 3 to 19 are bound by bindProps
				index = 20;
				ps.setInt(index++, data.getChecked());
				ps.setInt(index++, data.getTailPhase());
				ps.setString(index++, data.getStatus());

				ps.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inserts one row per tail in list order (seqNo, probe type, repeat region, repeat count); the
	 * readers later join tails to probes on PROBETYPE, and an empty list inserts nothing.
	 */
	private void addTails(int seqNo, List tails) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_TAIL_QRY");
			AlphaProbeTail data;
			PreparedStatement ps;
			for (Iterator iter = tails.iterator(); iter.hasNext();) {
				data = (AlphaProbeTail) iter.next();
				ps = PAppDataBase.getDatabase().getPreparedStatement(query);
				int index = 1;
				ps.setInt(index++, seqNo);

				ps.setInt(index++, data.getTailProbeType());
				ps.setString(index++, data.getTailRepeatRegion());
				ps.setInt(index++, data.getTailRepeateCount());

				ps.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addGroups(int seqNo, List groups) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_GROUP_QRY");
			AlphaProbeGroup data;
			PreparedStatement ps;
			// Group numbers start at 1 and follow list order, so three groups become 1, 2 and 3;
			// getGroup looks a group up by this number.
			int groupNo = 1;
			for (Iterator iter = groups.iterator(); iter.hasNext();) {
				data = (AlphaProbeGroup) iter.next();
				ps = PAppDataBase.getDatabase().getPreparedStatement(query);
				int index = 1;
				ps.setInt(index++, seqNo);

				ps.setInt(index++, groupNo++);
				// The index sets are stored as Java objects, and the readers cast rs.getObject
				// back to List, so the column must return the same List type it was given.
				ps.setObject(index++, data.getProbeIndexSet(), Types.JAVA_OBJECT);
				ps.setObject(index++, data.getPrimerIndexSet(),
						Types.JAVA_OBJECT);
				ps.setInt(index++, data.getSelPrimerIndex());
				ps.setInt(index++, data.getChecked());

				ps.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the probe properties to the parameters 3 to 19 of the insert
	 * statement
	 */
	private void bindProps(PreparedStatement ps, Object objData) {
		// A non-AlphaProbe argument throws ClassCastException here, outside the try, and it
		// reaches the catch in add.
		AlphaProbe data = (AlphaProbe) objData;
		try {
			// Binds 17 values to markers 3 to 19: type, probe type, rating, bases, start, length,
			// Tm, GC, then four pairs and the run length.
			int index = 3;
			ps.setInt(index++, data.getType());
			ps.setInt(index++, data.getProbeType());
			ps.setFloat(index++, data.getRating());
			ps.setString(index++, data.getBases());
			ps.setInt(index++, data.getstartPos());
			ps.setInt(index++, data.getLength());

			ps.setFloat(index++, data.getTm());

			ps.setFloat(index++, data.getGCPer());
			// The lower of the two ΔG values is written to both the internal and 3'-end columns;
			// for -2.5 and -1.0 both columns get -2.5, so getProbe later reads back two equal
			// values.
			float val = Math.min(data.getHPDgIntr(), data.getHPDg3End());
			ps.setFloat(index++, val);
			ps.setFloat(index++, val);

			// The larger bond count fills both columns; for 4 and 6 both get 6. The dimer pairs
			// below follow the same min and max rules.
			int max = Math.max(data.getHPBondIntr(), data.getHPBond3End());
			ps.setInt(index++, max);
			ps.setInt(index++, max);
			val = Math.min(data.getDimerDgIntr(), data.getDimerDg3End());
			ps.setFloat(index++, val);
			ps.setFloat(index++, val);

			max = Math.max(data.getDimerBondIntr(), data.getDimerBond3End());
			ps.setInt(index++, max);
			ps.setInt(index++, max);
			ps.setInt(index++, data.getRunLength());
		} catch (SQLException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Delete all rows with a given <code>seqNo</code> from the table
	 * 
	 * @param seqNo
	 *            sequence no. to be deleted
	 * @see com.braderen.oligoproject.general.database.AbstractDao2#delete(int)
	 */
	@Override
	public void delete(int seqNo) {
		// Clears probes, groups, tails and errors in that order, each DELETE query having #SEQNO#
		// replaced by the text of seqNo.
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap table = new HashMap();
		// One substitution map is reused for all four delete queries, so each of them must use the
		// #SEQNO# token.
		table.put("#SEQNO#", "" + seqNo);
		query = PAppDataBase.getQueryManager().getQuery(query, table);

		PAppDataBase.getDatabase().execute(query);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_GROUP_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, table);

		PAppDataBase.getDatabase().execute(query);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_TAIL_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, table);

		PAppDataBase.getDatabase().execute(query);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, table);

		PAppDataBase.getDatabase().execute(query);

		// The reaction conditions of seqNo (type 0) are deleted every time results are cleared,
		// as AlphaProbeModule does.
		DBModuleFactory.getRCondModuleInstance().delete(seqNo, 0);

	}

	/**
	 * Returns a vector of datas with a given <code>seqNo</code>
	 * 
	 * @param seqNo
	 *            sequence no
	 * @return a vector of datas
	 * @see com.braderen.oligoproject.general.database.AbstractDao2#getDataVector(int)
	 */
	@Override
	public Vector getDataVector(int seqNo) {

		// Stays empty when no checked group exists or any step throws, since exceptions are
		// printed and the vector is returned anyway.
		Vector data = new Vector();

		try {

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_GROUP_QRY");
			HashMap table = new HashMap();
			table.put("#SEQNO#", "" + seqNo);
			table.put("#PB_CHECKED#", "1");
			query = PAppDataBase.getQueryManager().getQuery(query, table);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			// Only the first checked group row is used, even if the query returns more.
			if (rs.next()) {
				// Index 2 is passed to getColumnName for group columns; in this class 0 is used
				// for probe columns, 1 for the error column and 3 for tail columns.
				int groupIndex = 2;

				// The group's stored probe number list is turned into text that replaces
				// #PBNOS_STR# in GET_PROPS_QRY, limiting the probe query to that group's probes.
				String probeNosStr = SequenceUtil.formatListAsParens(
						(List) rs.getObject(getColumnName(groupIndex, "PROBENOSET")));
				HashMap gridColMap = getColNamesMap(0);

				String rateTitle = getColumnName(gridColMap, "RATING");
				String baseTitle = getColumnName(gridColMap, "SEQBASE");
				String posTitle = getColumnName(gridColMap, "STARTPOS");
				String lenTitle = getColumnName(gridColMap, "LENGTH");
				String tmTitle = getColumnName(gridColMap, "TM");
				String gcTitle = getColumnName(gridColMap, "GCPER");
				String gIntrTitle = getColumnName(gridColMap, "HPDGINTR");
				String dimerTitle = getColumnName(gridColMap, "DIMERDGINTR");
				String runTitle = getColumnName(gridColMap, "RUNLENGTH");

				// This array fixes the column order of each row: type name, these nine values,
				// tail text, probe number and sense type, 13 cells in all.
				String[] gridTitles = { rateTitle, baseTitle, posTitle,
						lenTitle, tmTitle, gcTitle, gIntrTitle, dimerTitle,
						runTitle };

				query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"GET_PROPS_QRY");
				table = new HashMap();
				// seqNo is supplied twice, matching the join in getProbesByNos where both the
				// probe and the tail table filter on it.
				table.put("#SEQNOA#", "" + seqNo);
				table.put("#SEQNOB#", "" + seqNo);
				table.put("#PBNOS_STR#", probeNosStr);
				query = PAppDataBase.getQueryManager().getQuery(query, table);
				rs = PAppDataBase.getDatabase().executeQuery(query);

				Vector oneTr;

				int tailPhase;
				int type;

				String rpt;
				String region;
				int senseType;

				while (rs.next()) {

					oneTr = new Vector();

					senseType = rs.getInt(getColumnName(gridColMap,
							"SENSETYPE"));

					type = rs.getInt(getColumnName(gridColMap, "PROBETYPE"));
					oneTr.add(typeName(type));

					for (int i = 1; i <= gridTitles.length; i++) {
						oneTr.add(SequenceUtil.formatValue(rs
								.getObject(gridTitles[i - 1])));
					}
					tailPhase = rs.getInt(getColumnName(gridColMap,
							"TAILPHASE"));
					// The tail cell is the repeat sequence rotated by the probe's tail phase,
					// wrapped in parentheses and followed by the count; for "CAG", phase 1 and
					// count "5" the cell is "(AGC)5".
					region = rotateRepeat(rs
							.getString(getColumnName(3,
									"TAILRPTSEQ")),
							tailPhase);

					rpt = rs.getString(getColumnName(3,
							"TAILRPTCOUNT"));
					oneTr.add("(" + region + ")" + rpt);
					oneTr.add(SequenceUtil.formatValue(rs
							.getInt(getColumnName(gridColMap, "PROBENO"))));

					// The sense type is added last as an Integer rather than formatted text.
					oneTr.add(new Integer(senseType));
					data.add(oneTr);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Rotates the repeat sequence so that it starts at the given phase
	 */
	private String rotateRepeat(String repeatSeq, int phase) {
		// phase must lie from 0 to the sequence length, or substring throws
		// StringIndexOutOfBoundsException; 0 or the full length returns the sequence unchanged,
		// and "ACGT" with phase 2 gives "GTAC".
		String region = repeatSeq.substring(phase, repeatSeq.length());
		region = region + repeatSeq.substring(0, phase);
		return region;
	}

	/**
	 * Returns group base sequences of given <code>seqNo</code>
	 * 
	 * @param seqNo
	 *            sequence no
	 * @return a string representing the base sequences
	 */
	public String getBaseSequences(int seqNo) {
		// Returns "" when no checked group or base is found, or when a query throws.
		String baseSeq = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PBNO_QRY");
			HashMap table = new HashMap();
			table.put("#SEQNO#", "" + seqNo);
			table.put("#PB_CHECKED#", "1");
			query = PAppDataBase.getQueryManager().getQuery(query, table);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			// Unlike getDataVector, this loops over every checked group row and appends each
			// group's bases.
			while (rs.next()) {
				int groupIndex = 2;
				String probeNosStr = SequenceUtil.formatListAsParens(
						(List) rs.getObject(getColumnName(groupIndex,
								"PROBENOSET")));

				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_QRY");
				table = new HashMap();
				table.put("#SEQNO#", "" + seqNo);
				table.put("#PBNOS_STR#", probeNosStr);
				query = PAppDataBase.getQueryManager().getQuery(query, table);
				// A separate ResultSet is used so that rs can still move on to the next group row.
				ResultSet rs1 = null;
				rs1 = PAppDataBase.getDatabase().executeQuery(query);

				while (rs1.next()) {
					baseSeq += rs1.getString(getColumnName(0, "SEQBASE"));
					baseSeq += " , ";
				}
				// The last separator is cut at its comma, so "AAA , CCC , " becomes "AAA , CCC "
				// with the space before the comma kept.
				if (baseSeq.lastIndexOf(",") != -1) {
					baseSeq = baseSeq.substring(0, baseSeq.lastIndexOf(","));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseSeq;
	}

	/**
	 * Returns ResultSet for alternative probes
	 * 
	 * @param seqNo
	 *            sequence no.
	 * @see com.braderen.oligoproject.general.database.AbstractDao2#getAlternateRS(int)
	 * @return ResultSet
	 */
	@Override
	public ResultSet getAlternateRS(int seqNo) {
		// Passes #PB_CHECKED# 0 so only unchecked rows are returned; the open ResultSet is handed
		// to the caller.
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ALT_QRY");
		HashMap table = new HashMap();
		table.put("#SEQNO#", "" + seqNo);
		table.put("#PB_CHECKED#", "0");
		query = PAppDataBase.getQueryManager().getQuery(query, table);

		return PAppDataBase.getDatabase().executeQuery(query);
	}

	/**
	 * Returns an alpha probe result of a given <code>seqNo</code> and <code>probeNo</code>
	 * 
	 * @param seqNo
	 *            sequence no.
	 * @param probeNo
	 *            probe no
	 * @return an alpha probe result
	 */
	public AlphaProbe getProbe(int seqNo, int probeNo) {
		// When no row matches or a query throws, the freshly built AlphaProbe is returned with
		// only its default field values.
		AlphaProbe data = new AlphaProbe();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_PROPS_ON_NO_QRY");
			HashMap table = new HashMap();
			table.put("#SEQNO#", "" + seqNo);
			table.put("#PB_NO#", "" + probeNo);
			query = PAppDataBase.getQueryManager().getQuery(query, table);

			HashMap gridColMap = getColNamesMap(0);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				data.setSeqNo(rs.getInt(getColumnName(gridColMap,
						"SEQNO")));

				data.setProbeNo(rs.getInt(getColumnName(gridColMap,
						"PROBENO")));
				data.setType(rs.getInt(getColumnName(gridColMap,
						"TYPE")));
				// RATING is read as an int and widened, so the value set here carries no
				// fractional part.
				data.setRating((float) rs.getInt(getColumnName(gridColMap,
						"RATING")));
				data.setBases(rs.getString(getColumnName(gridColMap,
						"SEQBASE")));
				data.setStartPos(rs.getInt(getColumnName(gridColMap,
						"STARTPOS")));

				// LENGTH is read through getByte, which holds only -128 to 127, while add wrote it
				// with setInt.
				data.setLength(rs.getByte(getColumnName(gridColMap,
						"LENGTH")));
				data.setTm(rs
						.getFloat(getColumnName(gridColMap, "TM")));
				data
						.setGCPer(rs.getFloat(getColumnName(gridColMap,
								"GCPER")));
				data.setHPDgIntr(rs.getFloat(getColumnName(gridColMap,
						"HPDGINTR")));
				data.setHPDg3End(rs.getFloat(getColumnName(gridColMap,
						"HPDG3END")));
				data.setHPBondIntr(rs.getInt(getColumnName(gridColMap,
						"HPBONDINTR")));
				data.setHPBond3End(rs.getInt(getColumnName(gridColMap,
						"HPBOND3END")));

				data.setDimerDgIntr(rs.getFloat(getColumnName(gridColMap,
						"DIMERDGINTR")));
				data.setDimerDg3End(rs.getFloat(getColumnName(gridColMap,
						"DIMERDG3END")));
				data.setDimerBondIntr(rs.getInt(getColumnName(gridColMap,
						"DIMERBONDINTR")));
				data.setDimerBond3End(rs.getInt(getColumnName(gridColMap,
						"DIMERBOND3END")));

				data.setRunLength(rs.getInt(getColumnName(gridColMap,
						"RUNLENGTH")));
				data.setChecked(rs.getInt(getColumnName(gridColMap,
						"CHECKED")));
				data.setStatus(rs.getString(getColumnName(gridColMap,
						"STATUS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * Marks one probe as checked and another one as unchecked
	 * 
	 * @param seqNo
	 *            sequence no
	 * @param probeNoPair
	 *            probe no. to be checked
	 * @param probeNo
	 *            probe no. to be unchecked
	 */
	public void updateCheck(int seqNo, int probeNoPair, int probeNo) {
		try {

			// UPDATE_CHECK_QUERY takes the new flag, seqNo and a probe number; it runs once with 1
			// for probeNoPair and then with 0 for probeNo.
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_CHECK_QUERY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			int index = 1;
			ps.setInt(index++, 1);
			ps.setInt(index++, seqNo);
			ps.setInt(index++, probeNoPair);
			ps.executeUpdate();

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_CHECK_QUERY");
			ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			index = 1;
			// Because the uncheck runs second, passing the same number for both probes leaves that
			// probe at 0.
			ps.setInt(index++, 0);
			ps.setInt(index++, seqNo);
			ps.setInt(index++, probeNo);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the stored error for a given <code>seqNo</code>
	 * 
	 * @param patterns
	 *            pattern (not used)
	 * @param seqNo
	 *            sequence no
	 * @return error
	 */
	public String getError(String patterns, int seqNo) {
		// Returns "" when no error row exists; only the first row is read, from the column at
		// index 1.
		String error = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
			HashMap table = new HashMap();
			table.put("#SEQNO#", "" + seqNo);
			query = PAppDataBase.getQueryManager().getQuery(query, table);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				error = rs.getString(getColumnName(1, "ERROR"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * Saves error string into database table, updating the existing row or
	 * adding a new one
	 * 
	 * @param patterns
	 *            pattern (not used)
	 * @param seqNo
	 *            sequence no.
	 * @param error
	 *            error
	 */
	public void saveError(String patterns, int seqNo, String error) {
		// rowCount stays 0 both when the update matches no row and when it throws, and either case
		// leads to an insert.
		int rowCount = 0;
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"UPDATE_ERR_QRY");
		try {
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			ps.setString(1, error);
			// UPDATE_ERR_QRY binds error then seqNo, while ADD_ERR_QRY below binds seqNo then
			// error.
			ps.setInt(2, seqNo);
			rowCount = ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// The first save for a seqNo updates no row and so inserts one; later saves update that
		// row.
		if (rowCount == 0) {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
			try {
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
				ps.setInt(1, seqNo);
				ps.setString(2, error);
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps probe type codes 1 to 4 to display labels; any other code gives "", so that row's first
	 * cell is empty.
	 */
	private String typeName(int type) {
		String typeName = "";
		switch (type) {
		case 1:
			typeName = "Wild";
			break;
		case 2:
			typeName = "Mutant";
			break;
		case 3:
			typeName = "Donor";
			break;
		case 4:
			typeName = "Acceptor";
			break;
		default:
			break;
		}
		return typeName;
	}

	/**
	 * Returns best probe combination for a given <code>seqNo</code>
	 * 
	 * @param seqNo
	 *            sequence no
	 * @return best combination
	 */
	public AlphaProbeGroup getBestGroup(int seqNo) {
		// Only the first matching row is read; with no row an empty AlphaProbeGroup is returned.
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BEST_PROPS_QRY");
		HashMap table = new HashMap();
		table.put("#SEQNO#", "" + seqNo);
		table.put("#PB_CHECKED#", "1");
		query = PAppDataBase.getQueryManager().getQuery(query, table);

		AlphaProbeGroup data = new AlphaProbeGroup();
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		try {
			if (rs.next()) {
				int groupIndex = 2;
				HashMap gridColMap = getColNamesMap(groupIndex);
				data.setProbeIndexSet((List) rs.getObject(getColumnName(gridColMap,
						"PROBENOSET")));
				data
						.setPrimerIndexSet((List) rs
								.getObject(getColumnName(gridColMap,
										"PRIMERPAIRNOSET")));
				data.setSelPrimerIndex(rs.getInt(getColumnName(gridColMap,
						"SELPRIMERPAIRNO")));
			}
		} catch (SQLException e) {
			// Unlike most methods here, a read failure is rethrown, unchecked, instead of being
			// printed.
			throw sneakyThrow(e);
		}
		return data;
	}

	/**
	 * Returns ResultSet for groups
	 * 
	 * @param seqNo
	 *            seq number
	 * @return ResultSet
	 */
	public ResultSet getUncheckedGroups(int seqNo) {
		// Uses the same GET_GROUP_QRY as getDataVector but with #PB_CHECKED# 0; the caller reads
		// the open ResultSet.
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_GROUP_QRY");
		HashMap table = new HashMap();
		table.put("#SEQNO#", "" + seqNo);
		table.put("#PB_CHECKED#", "0");
		query = PAppDataBase.getQueryManager().getQuery(query, table);

		return PAppDataBase.getDatabase().executeQuery(query);
	}

	
	public ResultSet fetchGroups(List objectList1, List objectList2) {
		return null;
	}

	
	public ResultSet fetchTails(List objectList1, List objectList2) {
		return null;
	}

	/**
	 * returns vector list of probes
	 *
	 * @param seqNo
	 *            sequence no
	 * @param probeNos
	 *            probenumbers
	 * @return Vector
	 */
	public Vector getProbesByNos(int seqNo, String probeNos) {
		// Builds rows in the same 13-cell layout as getDataVector, but the probe numbers come from
		// the caller and are bound as parameters instead of being substituted into query text.
		Vector data = new Vector();
		try {

			HashMap gridColMap = getColNamesMap(0);

			String rateTitle = getColumnName(gridColMap, "RATING");
			String baseTitle = getColumnName(gridColMap, "SEQBASE");
			String posTitle = getColumnName(gridColMap, "STARTPOS");
			String lenTitle = getColumnName(gridColMap, "LENGTH");
			String tmTitle = getColumnName(gridColMap, "TM");
			String gcTitle = getColumnName(gridColMap, "GCPER");
			String gIntrTitle = getColumnName(gridColMap, "HPDGINTR");
			String dimerTitle = getColumnName(gridColMap, "DIMERDGINTR");
			String runTitle = getColumnName(gridColMap, "RUNLENGTH");

			String[] gridTitles = { rateTitle, baseTitle, posTitle, lenTitle,
					tmTitle, gcTitle, gIntrTitle, dimerTitle, runTitle };

			// Parses text such as "(1,2,3)"; a number that does not parse throws
			// NumberFormatException, which the catch below prints, leaving the vector empty.
			int[] probeNoList = toProbeNoArray(probeNos);
			// Tails are joined to probes by PROBETYPE and the IN list has one marker per probe
			// number, so the rows come out ordered by probe type.
			String query = "SELECT * from ALPHAPROBES,ALPHAPROBESTAIL"
					+ " where ALPHAPROBES.PROBETYPE = ALPHAPROBESTAIL.PROBETYPE"
					+ " AND ALPHAPROBES.SeqNo = ? AND "
					+ "ALPHAPROBESTAIL.SeqNo = ?"
					+ " AND ALPHAPROBES.ProbeNo In "
					+ toPlaceholderList(probeNoList.length)
					+ " ORDER BY ALPHAPROBES.PROBETYPE";

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			int index = 1;
			// The binding order follows the markers: seqNo for the probe table, seqNo for the tail
			// table, then each probe number.
			ps.setInt(index++, seqNo);
			ps.setInt(index++, seqNo);
			for (int i = 0; i < probeNoList.length; i++) {
				ps.setInt(index++, probeNoList[i]);
			}
			ResultSet rs = ps.executeQuery();
			Vector oneTr;

			int tailPhase;
			int type;

			String rpt;
			String region;
			int senseType;

			while (rs.next()) {
				oneTr = new Vector();

				senseType = rs.getInt(getColumnName(gridColMap,
						"SENSETYPE"));

				type = rs.getInt(getColumnName(gridColMap, "PROBETYPE"));
				oneTr.add(typeName(type));

				for (int i = 1; i <= gridTitles.length; i++) {
					oneTr.add(SequenceUtil.formatValue(rs.getObject(gridTitles[i - 1])));
				}
				tailPhase = rs.getInt(getColumnName(gridColMap,
						"TAILPHASE"));
				region = rotateRepeat(rs.getString(getColumnName(3,
						"TAILRPTSEQ")), tailPhase);

				rpt = rs.getString(getColumnName(3,
						"TAILRPTCOUNT"));
				oneTr.add("(" + region + ")" + rpt);
				oneTr.add(SequenceUtil.formatValue(rs.getInt(getColumnName(
						gridColMap, "PROBENO"))));

				oneTr.add(new Integer(senseType));
				data.add(oneTr);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Returns ResultSet for a given probe nos.
	 * 
	 * @param seqNo
	 *            seq. no
	 * @param probeNos
	 *            probe nos.
	 * @return ResultSet
	 */
	public ResultSet getProbesIn(int seqNo, String probeNos) {
		// Builds the same marker list as getProbesByNos; the open ResultSet goes to the caller and
		// an SQLException is rethrown unchecked.
		int[] probeNoList = toProbeNoArray(probeNos);
		String query = "SELECT * FROM ALPHAPROBES"
				+ " WHERE SEQNO = ?"
				+ " AND "
				+ "PROBENO IN "
				+ toPlaceholderList(probeNoList.length);
		try {
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			int index = 1;
			ps.setInt(index++, seqNo);
			for (int i = 0; i < probeNoList.length; i++) {
				ps.setInt(index++, probeNoList[i]);
			}
			return ps.executeQuery();
		} catch (SQLException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Parses a list of probe numbers such as "(1,2,3)" into an array
	 */
	private static int[] toProbeNoArray(String probeNos) {
		// Outer parentheses and single quotes around items are optional, so "(1, '2',3)" gives [1,
		// 2, 3]; blank text gives an empty array.
		String list = probeNos.trim();
		if (list.startsWith("(") && list.endsWith(")")) {
			list = list.substring(1, list.length() - 1);
		}
		if (list.trim().length() == 0) {
			return new int[0];
		}
		String[] parts = list.split(",");
		int[] nos = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			// The length check keeps a lone "'" from being stripped, so it reaches parseInt and
			// fails there.
			if (part.length() > 1 && part.startsWith("'") && part.endsWith("'")) {
				part = part.substring(1, part.length() - 1).trim();
			}
			nos[i] = Integer.parseInt(part);
		}
		return nos;
	}

	/**
	 * Returns a parenthesized list of <code>count</code> parameter markers
	 */
	private static String toPlaceholderList(int count) {
		// A count of 3 gives "(?,?,?)" and 0 gives "()".
		StringBuilder sb = new StringBuilder("(");
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append('?');
		}
		return sb.append(')').toString();
	}

	/**
	 * Returns group for a given <code>seqNo</code> and groupNo
	 * 
	 * @param seqNo
	 *            sequence no
	 * @param groupIndex
	 *            group no
	 * @return a group
	 */
	public AlphaProbeGroup getGroup(int seqNo, int groupIndex) {
		// groupIndex matches the numbers addGroups assigns from 1 upward; with no match an empty
		// group is returned.
		AlphaProbeGroup data = new AlphaProbeGroup();
		try {

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_GROUP_ON_GNO_QRY");
			HashMap table = new HashMap();
			table.put("#SEQNO#", "" + seqNo);
			table.put("#GROUPNO#", "" + groupIndex);
			query = PAppDataBase.getQueryManager().getQuery(query, table);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				int index = 2;
				HashMap gridColMap = getColNamesMap(index);
				data.setProbeIndexSet((List) rs.getObject(getColumnName(gridColMap,
						"PROBENOSET")));
				data
						.setPrimerIndexSet((List) rs
								.getObject(getColumnName(gridColMap,
										"PRIMERPAIRNOSET")));
				data.setSelPrimerIndex(rs.getInt(getColumnName(gridColMap,
						"SELPRIMERPAIRNO")));
			}
		} catch (Throwable t) {
			// Any Throwable, including runtime errors, is rethrown unchanged through sneakyThrow.
			throw sneakyThrow(t);
		}
		return data;

	}

	/**
	 * Prepares the statements that uncheck the checked groups, check the
	 * given group and set the selected primer for the given
	 * <code>seqNo</code>; the statements are not executed
	 * 
	 * @param seqNo
	 *            seq no
	 * @param groupNoPair
	 *            group
	 * @param selPrimerIndex
	 *            selected primer.
	 */
	public void updateGroupChecks(int seqNo, int groupNoPair, int selPrimerIndex) {
		String query;

		try {

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_UNCHK_GROUP_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			// Each of the three statements binds its new value first, then seqNo, then a third
			// match value.
			int index = 1;
			ps.setInt(index++, 0);
			ps.setInt(index++, seqNo);
			ps.setInt(index++, 1);

			String query1 = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_CHK_GROUP_QRY");
			PreparedStatement ps1 = PAppDataBase.getDatabase().getPreparedStatement(query1);
			index = 1;
			ps1.setInt(index++, 1);
			ps1.setInt(index++, seqNo);
			ps1.setInt(index++, groupNoPair);

			String query2 = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_SEL_PRIMER_QRY");
			PreparedStatement ps2 = PAppDataBase.getDatabase().getPreparedStatement(query2);
			index = 1;
			ps2.setInt(index++, selPrimerIndex);
			ps2.setInt(index++, seqNo);
			ps2.setInt(index++, 1);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the primer pairs of the checked group of a sequence, without
	 * the selected one.
	 * 
	 * @param seqNo
	 *            seq no
	 * @return the primer pairs of sequence.
	 */
	public List getPrimerPairs(int seqNo) {
		// Returns an empty list when no checked group exists or a read fails.
		List data = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_GROUP_QRY");
			HashMap table = new HashMap();
			table.put("#SEQNO#", "" + seqNo);
			table.put("#PB_CHECKED#", "1");
			query = PAppDataBase.getQueryManager().getQuery(query, table);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				data = (List) rs.getObject(getColumnName(2,
						"PRIMERPAIRNOSET"));
				// Wrapping the number in an Integer makes remove(Object) drop the matching value
				// rather than the element at that index; for [4, 7, 9] with selected 7 the result
				// is [4, 9].
				data.remove(new Integer(rs.getInt(getColumnName(2,
						"SELPRIMERPAIRNO"))));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public ResultSet getExportRS(List objectList1, List objectList2) {
		return null;
	}

	/**
	 * Rethrows the given throwable without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so a checked exception leaves the
		// method without being declared; the RuntimeException return type lets callers write
		// "throw sneakyThrow(e)" so the compiler sees that the path ends there.
		throw (T) thrown;
	}
}
