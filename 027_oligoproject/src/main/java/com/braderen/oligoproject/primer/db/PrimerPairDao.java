/*
 * Stores and reads primer-pair results and per-sequence error text, keyed by sequence number. The
 * SQL comes by key from the query manager's section named by itsSectionName, and #NAME#
 * placeholders are filled by plain text substitution; inserts and updates use prepared statements
 * instead. Many methods limit their work to the current application mode read from
 * PApplication.itsSeqModule.getAppMode(), so results saved under one mode are kept apart from
 * another's. A #PP_CHECKED# value of 1 goes with the BEST queries and 0 with the ALT queries. SQL
 * failures are printed and turned into defaults ("", 0, -1, an empty object or null) instead of
 * being thrown.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.PApplication;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PrimerPairDao extends PrimerDbBase {
	public PrimerPairDao() {
		// The section name is the first argument of every query lookup in this class, so all query
		// keys below must exist under it.
		itsSectionName = "EXPPRIMER";
	}
	@Override
	public void saveRows(List primerData, int seqNo) {
		// The mode is read once so that the delete and parameter 48 of every inserted row use the
		// same value.
		int blastCheck = PApplication.itsSeqModule.getAppMode();
		// Old rows for this sequence and mode go first, before numbering starts, so the last pair
		// number comes only from rows of other modes that survive. Rows saved again under the same
		// mode are therefore replaced, not duplicated.
		deleteModeProps(seqNo, blastCheck);
		try {
			// New pairs are numbered after the number this query returns. For example, if it
			// returns 3 and three pairs are saved, they get 4, 5 and 6.
			int primerPairNo = getLastPpno(seqNo);
			for (int i = 0; i < primerData.size(); i++) {
				PrimerPair itsPrimer = (PrimerPair) primerData.get(i);
				// The query is looked up and a new statement prepared on every pass.
				String queryString = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase()
						.getPreparedStatement(queryString);
				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, primerPairNo + 1);
				// bindPrimerPair fills the parameters between 2 and 46, so positions 46 to 48
				// below must stay in step with it.
				bindPrimerPair(pstmt, itsPrimer);
				pstmt.setInt(46, itsPrimer.getChecked());
				pstmt.setString(47, itsPrimer.getStatus());
				pstmt.setInt(48, blastCheck);
				pstmt.executeUpdate();
				primerPairNo++;
			}
		} catch (Exception ex) {
			// One failure ends the loop, and pairs after it in the list are not inserted.
			ex.printStackTrace();
		}
	}
	public int getLastPpno(int seqNo) {
		int lastPrim = 0;
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_LAST_PPNO_FOR_SEQNO_QRY");
		HashMap argmap = new HashMap();
		argmap.put("#SEQNO#", seqNo + "");
		// The second getQuery call replaces each map key found in the SQL text with its string
		// value.
		qry = PAppDataBase.getQueryManager().getQuery(qry, argmap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		try {
			// With no row, reading column 1 throws, the exception is printed, and 0 is returned,
			// so numbering then starts at 1.
			rs.next();
			lastPrim = rs.getInt(1);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return lastPrim;
	}
	/**
	 * Unlike deleteModeProps, no #MODE# is given, so result and error rows for this sequence are
	 * removed for every mode.
	 */
	@Override
	public void delete(int sequenceNo) {
		String queryString = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DELETE_PROPS_QRY");
		HashMap argMap = new HashMap();
		argMap.put("#SEQNO#", sequenceNo + "");
		queryString = PAppDataBase.getQueryManager().getQuery(queryString,
				argMap);
		PAppDataBase.getDatabase().executeUpdate(queryString);
		// delete error as well
		queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_ERR_QRY");
		argMap = new HashMap();
		argMap.put("#SEQNO#", sequenceNo + "");
		queryString = PAppDataBase.getQueryManager().getQuery(queryString,
				argMap);
		PAppDataBase.getDatabase().executeUpdate(queryString);
	}
	/**
	 * Same as delete, but limited to one mode, so results stored for other modes survive.
	 */
	public void deleteModeProps(int sequenceNo, int mode) {
		String queryString = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DELETE_MODE_PROPS_QRY");
		HashMap argMap = new HashMap();
		argMap.put("#SEQNO#", sequenceNo + "");
		argMap.put("#MODE#", mode + "");
		queryString = PAppDataBase.getQueryManager().getQuery(queryString,
				argMap);
		PAppDataBase.getDatabase().executeUpdate(queryString);
		// delete error as well
		queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_MODE_ERR_QRY");
		argMap = new HashMap();
		argMap.put("#SEQNO#", sequenceNo + "");
		argMap.put("#MODE#", mode + "");
		queryString = PAppDataBase.getQueryManager().getQuery(queryString,
				argMap);
		PAppDataBase.getDatabase().executeUpdate(queryString);
	}
	/**
	 * Removes result and error rows for many sequences, across all modes. Elements must be
	 * Integer, or the cast throws outside any catch; an empty list does nothing.
	 */
	public void deleteMultipleProps(List seqnos) {
		if (seqnos.size() > 0) {
			int i, j = 0;
			// delete in batches of at most 500 sequence numbers
			while (j < seqnos.size()) {
				String sequenceNos = " ";
				// Each batch takes at most 500 numbers, so 1200 sequence numbers give batches of
				// 500, 500 and 200.
				for (i = 0; i + j < seqnos.size() && i < 500; i++) {
					sequenceNos = sequenceNos
							+ ((Integer) seqnos.get(i + j)).intValue() + ",";
				}
				// The text starts as " 1,2,3,", and dropping the last character removes the
				// trailing comma, leaving " 1,2,3".
				sequenceNos = sequenceNos.substring(0, sequenceNos.length() - 1);
				String queryString = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "DELETE_MULTIPLE_PROPS_QRY");
				HashMap argMap = new HashMap();
				argMap.put("#SEQNO#", sequenceNos);
				queryString = PAppDataBase.getQueryManager().getQuery(
						queryString, argMap);
				PAppDataBase.getDatabase().executeUpdate(queryString);
				// delete error as well
				queryString = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "DELETE_MULTIPLE_ERR_QRY");
				argMap = new HashMap();
				argMap.put("#SEQNO#", sequenceNos);
				queryString = PAppDataBase.getQueryManager().getQuery(
						queryString, argMap);
				PAppDataBase.getDatabase().executeUpdate(queryString);
				// i holds the batch size when the inner loop ends, so j moves to the first number
				// of the next batch.
				j = j + i;
			}
		}
	}
	/**
	 * Builds three display rows (Sense, Anti-sense, Product) from the checked pair of the current
	 * mode. Each row has 14 cells, so they line up as columns. With no row or on an exception the
	 * returned Vector is empty.
	 */
	@Override
	public Vector fetchRows(int seqNo) {
		int blastcheck = PApplication.itsSeqModule.getAppMode();
		String queryString = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap argmap = new HashMap();
		argmap.put("#SEQNO#", seqNo + "");
		argmap.put("#PP_CHECKED#", "1");
		argmap.put("#MODE#", blastcheck + "");
		queryString = PAppDataBase.getQueryManager().getQuery(queryString,
				argmap);
		Vector result = new Vector();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryString);
			if (rs.next()) {
				Object value;
				Vector[] singlePrimers = { new Vector(), new Vector() };
				singlePrimers[0].add("Sense");
				singlePrimers[1].add("Anti-sense");
				// Row i takes its label, ten columns from columnNames[i][0..9], two blank cells,
				// and then columnNames[i][10] at index 13.
				for (int i = 0; i < 2; i++) {
					for (int j = 0; j < 10; j++) {
						value = rs.getObject(columnNames[i][j]);
						singlePrimers[i].add(SequenceUtil.formatValue(value));
					}
					singlePrimers[i].add("");
					singlePrimers[i].add("");
					value = rs.getObject(columnNames[i][10]);
					singlePrimers[i].add(SequenceUtil.formatValue(value));
					result.add(singlePrimers[i]);
				}
				// The column names for the ΔG values are resolved through the map of table 0.
				HashMap columnMap = getColNamesMap(0);
				float hpG;
				// Cells 7 and 8 are overwritten with the lower of the 3'-end and internal ΔG
				// values. For example, -3.2 and -1.5 give -3.2.
				hpG = Math.min(rs.getFloat(getColumnName(columnMap, "SENSEHPDG3END")),
						rs.getFloat(getColumnName(columnMap, "SENSEHPDGINTR")));
				singlePrimers[0].set(7, SequenceUtil.formatFloat(hpG));
				hpG = Math.min(
						rs.getFloat(getColumnName(columnMap, "SENSEDIMERDG3END")),
						rs.getFloat(getColumnName(columnMap, "SENSEDIMERDGINTR")));
				singlePrimers[0].set(8, SequenceUtil.formatFloat(hpG));
				hpG = Math.min(rs.getFloat(getColumnName(columnMap, "ANTIHPDG3END")),
						rs.getFloat(getColumnName(columnMap, "ANTIHPDGINTR")));
				singlePrimers[1].set(7, SequenceUtil.formatFloat(hpG));
				hpG = Math.min(rs.getFloat(getColumnName(columnMap, "ANTIDIMERDG3END")),
						rs.getFloat(getColumnName(columnMap, "ANTIDIMERDGINTR")));
				singlePrimers[1].set(8, SequenceUtil.formatFloat(hpG));
				// Product cells: rating at index 1, length at 4, Tm at 5, anneal optimum at 11 and
				// cross-dimer ΔG minimum at 12. The blank cells keep those indexes aligned with
				// the primer rows.
				Vector productPrimer = new Vector();
				productPrimer.add("Product");
				productPrimer.add(SequenceUtil.formatValue(rs.getObject(getColumnName(
								columnMap, "PAIRRATING")))); // Rating
				productPrimer.add("");
				productPrimer.add("");
				productPrimer.add(SequenceUtil.formatValue(rs.getObject(getColumnName(
								columnMap, "PRODLENGTH")))); // Product length
				productPrimer.add(SequenceUtil.formatValue(rs.getObject(getColumnName(
								columnMap, "PRODTM")))); // Product Tm
				productPrimer.add("");
				productPrimer.add("");
				productPrimer.add("");
				productPrimer.add("");
				productPrimer.add("");
				productPrimer.add(SequenceUtil.formatValue(rs.getObject(getColumnName(
								columnMap, "PRODTAOPT")))); // Tm Anneal optimum
				productPrimer
						.add(SequenceUtil.formatFloat(Math.min(
								rs.getFloat(getColumnName(columnMap,
										"CROSSDIMERDGINTR")),
								rs.getFloat(getColumnName(columnMap,
										"CROSSDIMERDG3END"))))); // Hetero delta G min
				productPrimer.add("");
				result.add(productPrimer);
				return result;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	/**
	 * Reads the sense or anti-sense base text of the checked pair for the current mode. Returns ""
	 * when there is no row or the query fails.
	 */
	@Override
	public String getSeqBase(int seqNo, boolean isSense) {
		String seqBase = "";
		int blastcheck = PApplication.itsSeqModule.getAppMode();
		try {
			String queryString = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_BEST_BASES_QRY");
			HashMap argmap = new HashMap();
			argmap.put("#SEQNO#", seqNo + "");
			argmap.put("#PP_CHECKED#", "1");
			argmap.put("#MODE#", blastcheck + "");
			queryString = PAppDataBase.getQueryManager().getQuery(
					queryString, argmap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryString);
			if (rs.next())
				if (isSense) {
					seqBase = rs
							.getString(getColumnName(0, "SENSESEQBASE"));
				} else {
					seqBase = rs
							.getString(getColumnName(0, "ANTISEQBASE"));
				}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return seqBase;
	}
	/**
	 * Returns the unchecked (alternative) rows for the current mode as an open ResultSet, which
	 * the caller reads.
	 */
	@Override
	public ResultSet fetchResultSet(int seqno) {
		int blastcheck = PApplication.itsSeqModule.getAppMode();
		String queryString = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_ALT_PROPS_QRY");
		HashMap argmap = new HashMap();
		argmap.put("#SEQNO#", seqno + "");
		argmap.put("#PP_CHECKED#", "0");
		argmap.put("#MODE#", blastcheck + "");
		queryString = PAppDataBase.getQueryManager().getQuery(queryString,
				argmap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryString);
		return rs;
	}
	/**
	 * Same filters as fetchResultSet but with the GET_ALT_RELPOS_PROPS_QRY text.
	 */
	@Override
	public ResultSet getResults(int seqno) {
		int blastcheck = PApplication.itsSeqModule.getAppMode();
		String queryString = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_ALT_RELPOS_PROPS_QRY");
		HashMap argmap = new HashMap();
		argmap.put("#SEQNO#", seqno + "");
		argmap.put("#PP_CHECKED#", "0");
		argmap.put("#MODE#", blastcheck + "");
		queryString = PAppDataBase.getQueryManager().getQuery(queryString,
				argmap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryString);
		return rs;
	}
	/**
	 * Returns the number of the checked pair for the current mode, or -1 when the query fails.
	 */
	@Override
	public int getPrimerPairNo(int seqNo) {
		int primerPairNo = -1;
		int blastcheck = PApplication.itsSeqModule.getAppMode();
		String queryString = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_PPNO_QRY");
		HashMap argmap = new HashMap();
		argmap.put("#SEQNO#", seqNo + "");
		argmap.put("#PP_CHECKED#", "1");
		argmap.put("#MODE#", blastcheck + "");
		queryString = PAppDataBase.getQueryManager().getQuery(queryString,
				argmap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryString);
		try {
			// With no row, the read below throws, so -1 is returned.
			rs.next();
			primerPairNo = rs.getInt(getColumnName(0, "PRIMERPAIRNO"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primerPairNo;
	}
	@Override
	public PrimerPair getPrimerPair(int seqNo) {
		// With no matching row, an empty PrimerPair is returned rather than null.
		PrimerPair itsPrimer = new PrimerPair();
		int blastcheck = PApplication.itsSeqModule.getAppMode();
		try {
			String queryString = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap argmap = new HashMap();
			argmap.put("#SEQNO#", seqNo + "");
			argmap.put("#PP_CHECKED#", "1");
			argmap.put("#MODE#", blastcheck + "");
			queryString = PAppDataBase.getQueryManager().getQuery(
					queryString, argmap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryString);
			if (rs.next()) {
				// readPrimerPair builds the object from the current row. If the query throws, the
				// empty PrimerPair made above is returned.
				itsPrimer = readPrimerPair(rs);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return itsPrimer;
	}
	/**
	 * Runs one prepared update twice. It passes 0 with senseNo for the first run and 1 with
	 * antisenseNo for the second. The query text decides what these values set or select. If the
	 * first run throws, the second is skipped.
	 */
	public void updateChkProps(int seqNo, int senseNo, int antisenseNo) {
		try {
			String queryString = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement pstmt1 = PAppDataBase.getDatabase()
					.getPreparedStatement(queryString);
			pstmt1.setInt(1, 0);
			pstmt1.setInt(2, seqNo);
			pstmt1.setInt(3, senseNo);
			pstmt1.executeUpdate();
			PreparedStatement pstmt2 = PAppDataBase.getDatabase()
					.getPreparedStatement(queryString);
			pstmt2.setInt(1, 1);
			pstmt2.setInt(2, seqNo);
			pstmt2.setInt(3, antisenseNo);
			pstmt2.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Works as an upsert. It first updates the error for this sequence and mode, and inserts a row
	 * only when nothing was updated.
	 */
	public void saveError(int seqNo, String error) {
		int blastcheck = PApplication.itsSeqModule.getAppMode();
		String queryString = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "UPDATE_ERR_QRY");
		int recs = 0;
		try {
			PreparedStatement pstmt = PAppDataBase.getDatabase()
					.getPreparedStatement(queryString);
			pstmt.setString(1, error);
			pstmt.setInt(2, seqNo);
			pstmt.setInt(3, blastcheck);
			recs = pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// recs stays 0 both when no row matched and when the update threw, so either case falls
		// through to the insert.
		if (recs == 0) {
			queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"ADD_ERR_QRY");
			try {
				PreparedStatement pstmt = PAppDataBase.getDatabase()
						.getPreparedStatement(queryString);
				// The insert's parameter order differs from the update's: sequence, error, mode
				// rather than error, sequence, mode.
				pstmt.setInt(1, seqNo);
				pstmt.setString(2, error);
				pstmt.setInt(3, blastcheck);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public String getError(int seqNo) {
		String error = "";
		int blastcheck = PApplication.itsSeqModule.getAppMode();
		try {
			String queryString = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_ERR_QRY");
			HashMap argmap = new HashMap();
			argmap.put("#SEQNO#", seqNo + "");
			argmap.put("#MODE#", blastcheck + "");
			queryString = PAppDataBase.getQueryManager().getQuery(
					queryString, argmap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryString);
			// The ERROR column name comes from column map 1, unlike the other lookups, which use
			// 0. Returns "" when no error row exists for this mode.
			if (rs.next())
				error = rs.getString(getColumnName(1, "ERROR"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return error;
	}
	/**
	 * Runs the export query over the checked pairs of the given sequences and returns its
	 * ResultSet, or null on any exception.
	 */
	@Override
	public ResultSet queryResultSet(List columns, List seqnos) {
		try {
			// List.toString gives "[A, B]", and swapping the brackets for spaces leaves " A, B "
			// as the column list.
			String columnset = (columns.toString()).replace('[', ' ').replace(
					']', ' ');
			// The same trick turns "[1, 2]" into "(1, 2)", ready for an SQL IN list. An empty list
			// gives "()".
			String seqnoset = seqnos.toString().replace('[', '(').replace(']', ')');
			String queryString = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_PROPS_QRY");
			HashMap argMap = new HashMap();
			argMap.put("#COLUMNSSET#", columnset);
			argMap.put("#PP_CHECKED#", "1");
			argMap.put("#SEQNOSET#", seqnoset);
			queryString = PAppDataBase.getQueryManager().getQuery(
					queryString, argMap);
			return PAppDataBase.getDatabase().executeQuery(queryString);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	/**
	 * Like queryResultSet but with no #PP_CHECKED# value, so checked and unchecked pairs are both
	 * exported.
	 */
	public ResultSet exportAllProps(List columns, List seqnos) {
		try {
			String columnset = (columns.toString()).replace('[', ' ').replace(
					']', ' ');
			String seqnoset = seqnos.toString().replace('[', '(').replace(']', ')');
			String queryString = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_PROPS_ALL_QRY");
			HashMap argMap = new HashMap();
			argMap.put("#COLUMNSSET#", columnset);
			argMap.put("#SEQNOSET#", seqnoset);
			queryString = PAppDataBase.getQueryManager().getQuery(
					queryString, argMap);
			return PAppDataBase.getDatabase().executeQuery(queryString);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	/**
	 * Exports the chosen columns of the error rows for the given sequences, and returns null on
	 * any exception.
	 */
	public ResultSet exportErrors(List columns, List seqnos) {
		try {
			String columnset = (columns.toString()).replace('[', ' ').replace(
					']', ' ');
			String seqnoset = seqnos.toString().replace('[', '(').replace(']', ')');
			String queryString = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_ERROR_QRY");
			HashMap argMap = new HashMap();
			argMap.put("#COLUMNSSET#", columnset);
			argMap.put("#SEQNOSET#", seqnoset);
			queryString = PAppDataBase.getQueryManager().getQuery(
					queryString, argMap);
			return PAppDataBase.getDatabase().executeQuery(queryString);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	/**
	 * Builds the column list like the other exports, but formats the sequence list with
	 * SequenceUtil.formatListAsParens.
	 */
	public ResultSet exportNotPerformed(List columns, List seqs) {
		try {
			String columnset = (columns.toString()).replace('[', ' ').replace(
					']', ' ');
			// Any square brackets left in the formatted text are changed to parentheses.
			String seqnoset = (SequenceUtil.formatListAsParens(seqs)).replace('[', '(')
					.replace(']', ')');
			String queryString = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_NOTPERF_QRY");
			HashMap argMap = new HashMap();
			argMap.put("#COLUMNSSET#", columnset);
			argMap.put("#SEQNOSET#", seqnoset);
			queryString = PAppDataBase.getQueryManager().getQuery(
					queryString, argMap);
			return PAppDataBase.getDatabase().executeQuery(queryString);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
