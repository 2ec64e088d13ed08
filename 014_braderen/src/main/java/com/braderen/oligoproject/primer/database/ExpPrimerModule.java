/*
 * Stores and reads primer-pair search results for a sequence, using query templates from the query
 * manager's "EXPPRIMER" section whose #NAME# placeholders are filled from a HashMap, or prepared
 * statements with positional parameters. add writes results: it clears the current mode's rows and
 * amplicons, then inserts each pair with the next pair number and records its amplicon substring.
 * Most readers filter by the app mode from PApplication.itsSeqModule and by the checked flag, "1"
 * for the selected pair and "0" for alternates. Search errors are kept per sequence and mode, and
 * most SQL failures are printed and turn into empty or default results.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ExpPrimerModule extends AbstractPrimerModule {
	public ExpPrimerModule() {
		// The section name picks which group of templates getQuery reads; all template lookups
		// here use it except the amplicon delete, while the hard-coded SQL further down bypasses
		// templates.
		itsSectionName = "EXPPRIMER";
	}

	/**
	 * Replaces the current mode's stored pairs for aSeqNo with the pairs in aList, in list order,
	 * and adds one amplicon of kind 2 per pair.
	 */
	public void add(List aList, int aSeqNo) {
		AmpliconModule ampModule = DBModuleFactory.getAmpliconModuleInstance();
		String seq = getSeqFromDB(aSeqNo);
		// The mode is read once so the delete and every inserted row use the same value.
		int m = PApplication.itsSeqModule.getAppMode();
		// Deleting comes first, so getLastPPNo below sees only rows left after this mode's rows
		// are removed, for example those of another mode.
		delete(aSeqNo, m);
		ampModule.deleteAmplicon(aSeqNo, 2);
		try {
			// Numbering continues from this value: if it returns 3, a list of two pairs is stored
			// as pairs 4 and 5.
			int lastPrimerPairNumber = getLastPPNo(aSeqNo);
			for (int i = 0; i < aList.size(); i++) {
				PrimerPair primerPair = (PrimerPair) aList.get(i);
				// A new statement is prepared from the template for each pair, so no parameter
				// values carry over between iterations.
				String query = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement primerStatement = PAppDataBase.getDatabase()
						.getPreparedStatement(query);
				primerStatement.setInt(1, aSeqNo);
				primerStatement.setInt(2, lastPrimerPairNumber + 1);
				// setQueryParam fills the parameters after positions 1 and 2; the explicit indexes
				// 46 to 51 below must stay in step with how many it sets.
				setQueryParam(primerStatement, primerPair);
				primerStatement.setInt(46, primerPair.getChecked());
				primerStatement.setString(47, primerPair.getStatus());
				primerStatement.setInt(48, m);
				primerStatement.setInt(49, primerPair.getOligoStatus());
				primerStatement.setInt(50, primerPair.getSensePrimer().getOriginalPos());
				primerStatement.setInt(51, primerPair.getAntiSensePrimer().getOriginalPos());
				primerStatement.executeUpdate();
				PrimerPair tmpPrimerPair = primerPair;
				// The sense start is taken as 1-based and the antisense start as the exclusive
				// end: starts 10 and 120 give substring(9, 120), the 111 bases from position 10
				// through 120. A start beyond the sequence throws and ends the loop.
				ampModule.addAmplicon(aSeqNo, 2,
						lastPrimerPairNumber + 1,seq.substring(tmpPrimerPair.getSensePrimer().getstartPos() - 1, tmpPrimerPair.getAntiSensePrimer().getstartPos()));
				// Incremented only after both the pair row and its amplicon are written, so both
				// share the same number.
				lastPrimerPairNumber++;
			}
		} catch (Exception ex) {
			// Any failure stops the loop; pairs inserted before it remain stored.
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the first column of the first row. If there is no row, reading it throws and 0 is
	 * returned; an SQL NULL also reads as 0.
	 */
	public int getLastPPNo(int seqNo) {
		int lastPrimerPairNo = 0;
		String modeQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_LAST_PPNO_FOR_SEQNO_QRY");
		HashMap seqHash = new HashMap();
		seqHash.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		String query = PAppDataBase.getQueryManager().getQuery(modeQry, seqHash);
		ResultSet rSet = PAppDataBase.getDatabase().executeQuery(query);
		try {
			rSet.next();
			lastPrimerPairNo = rSet.getInt(1);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return lastPrimerPairNo;
	}

	/**
	 * Removes pair rows, error rows and amplicons for seqNo without any mode filter, unlike
	 * delete(int, int).
	 */
	public void delete(int seqNo) {
		String delete = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_PROPS_QRY");
		HashMap deleteMap = new HashMap();
		deleteMap.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		delete = PAppDataBase.getQueryManager().getQuery(delete, deleteMap);
		PAppDataBase.getDatabase().executeUpdate(delete);

		delete = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_ERR_QRY");
		deleteMap = new HashMap();
		deleteMap.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		delete = PAppDataBase.getQueryManager().getQuery(delete, deleteMap);
		PAppDataBase.getDatabase().executeUpdate(delete);

		// The amplicon delete template comes from the "AMPLICON" section, not from this class's
		// section.
		delete = PAppDataBase.getQueryManager().getQuery("AMPLICON",
				"DELETE_AMPLICON_QRY");
		deleteMap = new HashMap();
		deleteMap.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		delete = PAppDataBase.getQueryManager().getQuery(delete, deleteMap);
		PAppDataBase.getDatabase().executeUpdate(delete);
	}

	/**
	 * Removes only the given mode's pair and error rows; amplicons are untouched, which is why add
	 * deletes them separately.
	 */
	public void delete(int seqNo, int mode) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_MODE_PROPS_QRY");
		HashMap seqHash = new HashMap();
		seqHash.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		seqHash.put("#MODE#", new StringBuilder().append(mode).toString());
		query = PAppDataBase.getQueryManager().getQuery(query, seqHash);
		PAppDataBase.getDatabase().executeUpdate(query);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_MODE_ERR_QRY");
		seqHash = new HashMap();
		seqHash.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		seqHash.put("#MODE#", new StringBuilder().append(mode).toString());
		query = PAppDataBase.getQueryManager().getQuery(query, seqHash);
		PAppDataBase.getDatabase().executeUpdate(query);
	}

	/**
	 * Each element must be an Integer, or the cast throws; an empty list runs no query.
	 */
	public void delete(List aSeqNoList) {
		if (aSeqNoList.size() > 0) {
			// deletes in batches of at most 500 sequence numbers per query
			for (int i = 0; i < aSeqNoList.size();) {
				// The string starts with a space and gains "n," per number; the last comma is cut
				// off below, giving for example " 4,7,9".
				String aSeqNoStr = " ";
				int j;
				for (j = 0;
				(i + j < aSeqNoList.size()) && (j < 500); j++) {
					aSeqNoStr = new StringBuilder().append(aSeqNoStr)
							.append(((Integer) aSeqNoList.get(j + i)).intValue())
							.append(",")
							.toString();
				}
				aSeqNoStr = aSeqNoStr.substring(0, aSeqNoStr.length() - 1);
				String delete = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "DELETE_MULTIPLE_PROPS_QRY");
				HashMap deleteMap = new HashMap();
				deleteMap.put("#SEQNO#", aSeqNoStr);
				delete = PAppDataBase.getQueryManager().getQuery(delete,
						deleteMap);
				PAppDataBase.getDatabase().executeUpdate(delete);

				delete = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "DELETE_MULTIPLE_ERR_QRY");
				deleteMap = new HashMap();
				deleteMap.put("#SEQNO#", aSeqNoStr);
				delete = PAppDataBase.getQueryManager().getQuery(delete,
						deleteMap);
				PAppDataBase.getDatabase().executeUpdate(delete);
				// j is the size of the batch just sent, so 1200 numbers go out as batches of 500,
				// 500 and 200.
				i += j;
			}
		}
	}

	/**
	 * Builds display rows for the checked pair of the current mode: a "Sense" row, an "Anti-sense"
	 * row and a "Product" row. With no matching row the vector is empty.
	 */
	public Vector getDataVector(int aSeqNo) {
		int m = PApplication.itsSeqModule.getAppMode();
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BEST_PROPS_QRY");
		HashMap hashMap = new HashMap();
		hashMap.put("#SEQNO#", new StringBuilder().append(aSeqNo).toString());
		hashMap.put("#PP_CHECKED#", "1");
		hashMap.put("#MODE#", new StringBuilder().append(m).toString());
		query = PAppDataBase.getQueryManager().getQuery(query, hashMap);
		Vector dataVec = new Vector();
		try {
			ResultSet result = PAppDataBase.getDatabase().executeQuery(query);
			if (result.next()) {
				Vector[] vecArr = { new Vector(), new Vector() };
				vecArr[0].add("Sense");
				vecArr[1].add("Anti-sense");
				for (int i = 0; i < 2; i++) {
					// Each primer row holds its label at index 0, ten formatted values from
					// itsPrimerCol, then two blanks, 13 entries in all.
					for (int j = 0; j < 10; j++) {
						Object obj = result.getObject(itsPrimerCol[i][j]);
						vecArr[i].add(SequenceUtil
								.formatValue(obj));
					}
					vecArr[i].add("");
					vecArr[i].add("");
					dataVec.add(vecArr[i]);
				}

				// Column names are resolved through the map for index 0, the same index used with
				// getColumnName for pair columns here, while 1 is used for the error column.
				HashMap colMap = getColNamesMap(0);
				float hp = Math.min(
						result.getFloat(getColumnName(colMap, "SENSEHPDG3END")),
						result.getFloat(getColumnName(colMap, "SENSEHPDGINTR")));
				// Index 7 is the seventh value after the label; it is replaced by the smaller of
				// the two hairpin columns, and index 8 likewise by the smaller dimer column.
				vecArr[0].set(7, SequenceUtil
						.formatFloat(hp));
				float primerDimer = Math.min(result
						.getFloat(getColumnName(colMap, "SENSEDIMERDG3END")),
						result.getFloat(getColumnName(colMap,
								"SENSEDIMERDGINTR")));
				vecArr[0].set(8, SequenceUtil
						.formatFloat(primerDimer));

				hp = Math.min(
						result.getFloat(getColumnName(colMap, "ANTIHPDG3END")),
						result.getFloat(getColumnName(colMap, "ANTIHPDGINTR")));
				vecArr[1].set(7, SequenceUtil
						.formatFloat(hp));
				primerDimer = Math
						.min(result.getFloat(getColumnName(colMap,
								"ANTIDIMERDG3END")),
								result.getFloat(getColumnName(colMap,
										"ANTIDIMERDGINTR")));
				vecArr[1].set(8, SequenceUtil
						.formatFloat(primerDimer));

				// In the product row PAIRRATING sits at index 1, PRODLENGTH at 4, PRODTM at 5,
				// PRODTAOPT at 11 and the smaller cross-dimer value at 12, with blanks elsewhere.
				Vector prodVec = new Vector();
				prodVec.add("Product");
				prodVec
						.add(SequenceUtil.formatValue(result
								.getObject(getColumnName(colMap, "PAIRRATING"))));
				prodVec.add("");
				prodVec.add("");
				prodVec
						.add(SequenceUtil.formatValue(result
								.getObject(getColumnName(colMap, "PRODLENGTH"))));
				prodVec
						.add(SequenceUtil.formatValue(result
								.getObject(getColumnName(colMap, "PRODTM"))));
				prodVec.add("");
				prodVec.add("");
				prodVec.add("");
				prodVec.add("");
				prodVec.add("");
				prodVec
						.add(SequenceUtil.formatValue(result
								.getObject(getColumnName(colMap, "PRODTAOPT"))));
				prodVec.add(SequenceUtil.formatFloat(Math.min(result
						.getFloat(getColumnName(colMap, "CROSSDIMERDGINTR")),
						result.getFloat(getColumnName(colMap,
								"CROSSDIMERDG3END")))));
				prodVec.add("");
				dataVec.add(prodVec);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dataVec;
	}

	/**
	 * Returns the sense or antisense bases of the current mode's checked pair, or "" when there is
	 * none or the query fails.
	 */
	public String getPrimerSeq(int aSeqNo, boolean isSenseSeq) {
		int m = PApplication.itsSeqModule.getAppMode();
		String primerSeq = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_BEST_BASES_QRY");
			HashMap seqMap = new HashMap();
			seqMap
					.put("#SEQNO#", new StringBuilder().append(aSeqNo)
							.toString());
			seqMap.put("#PP_CHECKED#", "1");
			seqMap.put("#MODE#", new StringBuilder().append(m).toString());
			query = PAppDataBase.getQueryManager().getQuery(query, seqMap);
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(query);
			if (rSet.next()) {
				if (isSenseSeq)
					primerSeq = rSet.getString(getColumnName(0, "SENSESEQBASE"));
				else
					primerSeq = rSet.getString(getColumnName(0, "ANTISEQBASE"));
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return primerSeq;
	}

	/**
	 * Returns the unchecked pairs of the current mode as an open ResultSet, which the caller reads
	 * and closes.
	 */
	public ResultSet getAlternateRS(int aSeqNo) {
		int m = PApplication.itsSeqModule.getAppMode();
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ALT_PROPS_QRY");
		HashMap seqMap = new HashMap();
		seqMap.put("#SEQNO#", new StringBuilder().append(aSeqNo).toString());
		seqMap.put("#PP_CHECKED#", "0");
		seqMap.put("#MODE#", new StringBuilder().append(m).toString());
		query = PAppDataBase.getQueryManager().getQuery(query, seqMap);
		return PAppDataBase.getDatabase().executeQuery(query);
	}

	/**
	 * Same filters as getAlternateRS, but reads the "GET_ALT_RELPOS_PROPS_QRY" template.
	 */
	public ResultSet getAltRSWithRelPos(int aSeqNo) {
		int m = PApplication.itsSeqModule.getAppMode();
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ALT_RELPOS_PROPS_QRY");
		HashMap seqMap = new HashMap();
		seqMap.put("#SEQNO#", new StringBuilder().append(aSeqNo).toString());
		seqMap.put("#PP_CHECKED#", "0");
		seqMap.put("#MODE#", new StringBuilder().append(m).toString());
		query = PAppDataBase.getQueryManager().getQuery(query, seqMap);
		return PAppDataBase.getDatabase().executeQuery(query);
	}

	/**
	 * Returns the pair number of the current mode's checked pair, or -1 when no row exists, since
	 * reading the column then throws.
	 */
	public int getPrimerPairNum(int aSeqNo) {
		int m = PApplication.itsSeqModule.getAppMode();
		int pNo = -1;
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_PPNO_QRY");
		HashMap seqMap = new HashMap();
		seqMap.put("#SEQNO#", new StringBuilder().append(aSeqNo).toString());
		seqMap.put("#PP_CHECKED#", "1");
		seqMap.put("#MODE#", new StringBuilder().append(m).toString());
		query = PAppDataBase.getQueryManager().getQuery(query, seqMap);
		ResultSet rSet = PAppDataBase.getDatabase().executeQuery(query);
		try {
			rSet.next();
			pNo = rSet.getInt(getColumnName(0, "PRIMERPAIRNO"));
		} catch (SQLException ex) {
			return -1;
		}
		return pNo;
	}

	/**
	 * Returns a new empty PrimerPair, never null, when the current mode has no checked pair.
	 */
	public PrimerPair getPrimerPair(int aSeqNo) {
		int m = PApplication.itsSeqModule.getAppMode();
		PrimerPair primerPair = new PrimerPair();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap seqMap = new HashMap();
			seqMap
					.put("#SEQNO#", new StringBuilder().append(aSeqNo)
							.toString());
			seqMap.put("#PP_CHECKED#", "1");
			seqMap.put("#MODE#", new StringBuilder().append(m).toString());
			query = PAppDataBase.getQueryManager().getQuery(query, seqMap);
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(query);
			if (rSet.next())
				primerPair = getPrimerPair(rSet);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return primerPair;
	}

	/**
	 * The same template runs twice: first it sets the flag to 0 on the old pair, then to 1 on the
	 * new one. If both numbers are equal, the pair ends checked; if the second update fails, no
	 * pair is checked.
	 */
	public void updateSelectedPrimerPair(int aSeqNo, int aOldPP, int aNewPP) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement checkStatement = PAppDataBase.getDatabase()
					.getPreparedStatement(query);
			checkStatement.setInt(1, 0);
			checkStatement.setInt(2, aSeqNo);
			checkStatement.setInt(3, aOldPP);
			checkStatement.executeUpdate();
			checkStatement = PAppDataBase.getDatabase().getPreparedStatement(
					query);
			checkStatement.setInt(1, 1);
			checkStatement.setInt(2, aSeqNo);
			checkStatement.setInt(3, aNewPP);
			checkStatement.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Tries to update this sequence and mode's error row first and inserts only when no row
	 * changed. A failed update also leaves result at 0, so an insert is still tried.
	 */
	public void addPrimerSearchError(int aSeqNo, String aError) {
		int result = 0;
		int m = PApplication.itsSeqModule.getAppMode();
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"UPDATE_ERR_QRY");
		try {
			PreparedStatement errStatement = PAppDataBase.getDatabase()
					.getPreparedStatement(query);
			errStatement.setString(1, aError);
			errStatement.setInt(2, aSeqNo);
			errStatement.setInt(3, m);
			result = errStatement.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		if (result == 0) {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"ADD_ERR_QRY");
			try {
				PreparedStatement errStatement = PAppDataBase.getDatabase()
						.getPreparedStatement(query);
				// The insert takes sequence number, error and mode, an order different from the
				// update's error, sequence number, mode.
				errStatement.setInt(1, aSeqNo);
				errStatement.setString(2, aError);
				errStatement.setInt(3, m);
				errStatement.executeUpdate();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns the stored error text for the current mode, or "" when none is stored.
	 */
	public String getSearchError(int aSeqNo) {
		int m = PApplication.itsSeqModule.getAppMode();
		String error = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_ERR_QRY");
			HashMap seqMap = new HashMap();
			seqMap
					.put("#SEQNO#", new StringBuilder().append(aSeqNo)
							.toString());
			seqMap.put("#MODE#", new StringBuilder().append(m).toString());
			query = PAppDataBase.getQueryManager().getQuery(query, seqMap);
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(query);
			if (rSet.next())
				error = rSet.getString(getColumnName(1, "ERROR"));
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return error;
	}

	/**
	 * List.toString turns columns [A, B] into " A, B " and sequence numbers [1, 2] into "(1, 2)";
	 * an empty sequence list becomes "()". Returns null on any failure, so callers must check.
	 */
	public ResultSet getExportRS(List aColumnList, List aSeqNoList) {
		try {
			String columnsSet = aColumnList.toString().replace('[', ' ')
					.replace(']', ' ');
			String seqNoSet = aSeqNoList.toString().replace('[', '(').replace(
					']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_PRIMER_QRY");
			HashMap hashMap = new HashMap();
			hashMap.put("#COLUMNSSET#", columnsSet);
			hashMap.put("#PP_CHECKED#", "1");
			// Both mode placeholders get the same current mode value.
			hashMap.put("#APPMODE1#", new StringBuilder().append(
					PApplication.itsSeqModule.getAppMode()).toString());
			hashMap.put("#APPMODE2#", new StringBuilder().append(
					PApplication.itsSeqModule.getAppMode()).toString());
			hashMap.put("#SEQNOSET#", seqNoSet);
			query = PAppDataBase.getQueryManager().getQuery(query, hashMap);
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Same substitutions as getExportRS except the checked flag, so every stored pair of the
	 * listed sequences is matched.
	 */
	public ResultSet getAllExportRS(List aColumnList, List aSeqNoList) {
		try {
			String columnsSet = aColumnList.toString().replace('[', ' ')
					.replace(']', ' ');
			String seqNoSet = aSeqNoList.toString().replace('[', '(').replace(
					']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_PRIMER_ALL_QRY");
			HashMap hashMap = new HashMap();
			hashMap.put("#COLUMNSSET#", columnsSet);
			hashMap.put("#APPMODE1#", new StringBuilder().append(
					PApplication.itsSeqModule.getAppMode()).toString());
			hashMap.put("#APPMODE2#", new StringBuilder().append(
					PApplication.itsSeqModule.getAppMode()).toString());
			hashMap.put("#SEQNOSET#", seqNoSet);
			query = PAppDataBase.getQueryManager().getQuery(query, hashMap);
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Fills only the column and sequence-number sets; no mode or checked flag is passed.
	 */
	public ResultSet getExportErrorRS(List aColumnList, List aSeqNoList) {
		try {
			String columnsSet = aColumnList.toString().replace('[', ' ')
					.replace(']', ' ');
			String seqNoSet = aSeqNoList.toString().replace('[', '(').replace(
					']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_ERROR_QRY");
			HashMap hashMap = new HashMap();
			hashMap.put("#COLUMNSSET#", columnsSet);
			hashMap.put("#SEQNOSET#", seqNoSet);
			query = PAppDataBase.getQueryManager().getQuery(query, hashMap);
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Like getExportErrorRS, only the column and sequence sets are substituted, here into the
	 * "EXPORT_NOTPERF_QRY" template.
	 */
	public ResultSet getExportNotPerfRS(List aColumnList, List aSeqNoList) {
		try {
			String columnsSet = aColumnList.toString().replace('[', ' ')
					.replace(']', ' ');
			// Unlike the other export methods, the set is built through SequenceUtil.formatListAsParens and not through
			// List.toString.
			String seqNoSet = SequenceUtil
					.formatListAsParens(aSeqNoList).replace('[', '(').replace(
							']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_NOTPERF_QRY");
			HashMap hashMap = new HashMap();
			hashMap.put("#COLUMNSSET#", columnsSet);
			hashMap.put("#SEQNOSET#", seqNoSet);
			query = PAppDataBase.getQueryManager().getQuery(query, hashMap);
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the pairs of aSeqNo whose numbers are in aPrIdVct, from any mode and whatever their
	 * checked flag.
	 */
	public Vector getPrimerPair(int aSeqNo, int aPrimerPairNo, Vector aPrIdVct) {
		Vector pprVct = new Vector();
		Vector finalVct = new Vector();
		try {
			String PPNumStr = new String("");
			int[] PrIdArr = new int[aPrIdVct.size()];
			for (int i = 0; i < aPrIdVct.size(); i++) {
				PPNumStr = new StringBuilder().append(PPNumStr).append(
						((Integer) aPrIdVct.get(i)).intValue()).append(",")
						.toString();
				PrIdArr[i] = ((Integer) aPrIdVct.get(i)).intValue();
			}
			// An empty aPrIdVct leaves the string empty, so no query runs and an empty vector is
			// returned.
			if (PPNumStr.length() > 1) {
				PPNumStr = PPNumStr.substring(0, PPNumStr.lastIndexOf(","));
				// SQL written inline here; only the two placeholders are replaced through the
				// query manager.
				String query = "SELECT * FROM EXPPRIMERRESULT WHERE SEQNO = #SEQNO# AND PRIMERPAIRNO IN "
						+ "(#PPAIRNOSTR#)";
				HashMap seqHash = new HashMap();
				seqHash.put("#SEQNO#", new StringBuilder().append(aSeqNo).toString());
				seqHash.put("#PPAIRNOSTR#", new StringBuilder().append(PPNumStr).toString());
				query = PAppDataBase.getQueryManager().getQuery(query, seqHash);
				ResultSet rSet = PAppDataBase.getDatabase().executeQuery(query);
				while (rSet.next()) {
					pprVct.add(getPrimerPair(rSet));
				}
				// keep the order of the requested primer pair numbers
				for (int i = 0; i < PrIdArr.length; i++) {
					for (int j = 0; j < pprVct.size(); j++) {
						PrimerPair primerPair = (PrimerPair) pprVct.get(j);
						if (primerPair.getPrimerPairNo() == PrIdArr[i]) {
							finalVct.add(primerPair);
							break;
						}
					}
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return finalVct;
	}

	/**
	 * Clears the checked flag on every pair of seqNo in all modes, then sets it on pprNo alone; if
	 * pprNo has no row, no pair stays checked.
	 */
	public void setCheckedPrimer(int seqNo, int pprNo) {
		try {
			String query = "UPDATE EXPPRIMERRESULT SET CHECKED = 0 WHERE SEQNO = ";
			query += seqNo;
			PAppDataBase.getDatabase().executeUpdate(query);
			query = "UPDATE EXPPRIMERRESULT SET CHECKED = 1 WHERE SEQNO = ";
			query += seqNo;
			query += " AND PRIMERPAIRNO = " + pprNo;
			PAppDataBase.getDatabase().executeUpdate(query);

		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns SENSETM, ANTITM and PRODTAOPT of the first checked pair found for seqNo in any mode,
	 * or an empty list when none exists or the query fails.
	 */
	public List getPrimerValuesList(int seqNo) {
		String query = "SELECT * FROM EXPPRIMERRESULT WHERE SEQNO = ";
		query += seqNo;
		query += " AND CHECKED = ";
		query += 1;
		HashMap hashMap = new HashMap();
		hashMap.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
		hashMap.put("#PP_CHECKED#", "1");
		query = PAppDataBase.getQueryManager().getQuery(query, hashMap);
		List primerVals = new ArrayList();
		try {
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(query);
			if(rSet.next()) {
				primerVals.add(rSet.getObject("SENSETM"));
				primerVals.add(rSet.getObject("ANTITM"));
				primerVals.add(rSet.getObject("PRODTAOPT"));
			}
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return primerVals;
	}
	/**
	 * Copies SENSEPOS and ANTIPOS into the original-position columns of rows whose original
	 * positions are both still 0.
	 */
	public void addOriginalPosition(){
		try {
			String sSql = "SELECT SENSEPOS,ANTIPOS FROM EXPPRIMERRESULT";
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(sSql);
			while(rSet.next()){
				int senseOriginalPosition=rSet.getInt("SENSEPOS");
				int antiSenseOriginalPosition=rSet.getInt("ANTIPOS");
				// The update hits every unset row with the same two positions, so a later row with
				// the same positions finds nothing left to change.
				sSql="UPDATE EXPPRIMERRESULT SET SENSEORIGINALPOSITION = ?, ANTISENSEORIGINALPOSITION = ? WHERE SENSEORIGINALPOSITION = 0 AND ANTISENSEORIGINALPOSITION = 0 AND SENSEPOS = ? AND ANTIPOS = ?";
				PreparedStatement sqlStatement = PAppDataBase.getDatabase().getPreparedStatement(sSql);
				sqlStatement.setInt(1, senseOriginalPosition);
				sqlStatement.setInt(2, antiSenseOriginalPosition);
				sqlStatement.setInt(3, senseOriginalPosition);
				sqlStatement.setInt(4, antiSenseOriginalPosition);
				sqlStatement.executeUpdate();	
			}
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
		}
	}	
}
