/*
 * Stores, reads and exports TaqMan primer pair results for a sequence, mostly through query
 * templates looked up under the section name set in the constructor, with #NAME# placeholders
 * filled from a map before execution. The add overloads replace a sequence's results: they clear
 * its amplicons and its result and error rows, then insert one row per pair, numbered from 1, plus
 * a matching amplicon record. Most reads take the row marked checked (#PP_CHECKED# 1), and
 * updateSelectedPrimerPair moves that mark between pairs. Most methods print and swallow
 * exceptions, so callers get empty, default, -1 or null results instead.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class TaqManPrimerModule extends AbstractPrimerModule {

	/**
	 * Static flag shared by all instances and read by every add overload: parameter 48, the
	 * junction text, is bound only when it holds the literal "JUNCTION_PRIMER_SEARCH". It must be
	 * set before any add call, because each overload calls equals on it.
	 */
	public static String JUNCTION_PRIMER_SEARCH;

	public TaqManPrimerModule() {
		// Keys every getQuery lookup in this class except the literal SQL statements and the
		// PRIMERPARAMETERS lookup in readJunction_TaqManSearchParam.
		itsSectionName = "TAQMANOPTPRIMER";
	}


	/**
	 * Replaces the stored pairs of a sequence with pairsList and stores an empty junction text
	 * when the flag is set. The amplicon sequence is cut from the template only when primerTempNo
	 * is 0; otherwise an empty string is stored for each pair.
	 */
	public void add(final List pairsList, final int seqNo, final int primerTempNo) {

		final AmpliconModule ampliconModule = DBModuleFactory.getAmpliconModuleInstance();
		// The template sequence is read before anything is deleted, since the amplicon cuts below
		// need it.
		String sequence = getSeqFromDB(seqNo);

		// Clears the amplicons stored under the same second argument 1 that addAmplicon uses
		// below, then the result and error rows, so a re-run replaces earlier results rather than
		// adding to them.
		ampliconModule.deleteAmplicon(seqNo, 1);
		delete(seqNo);

		// An exception stops the loop at that pair; rows already inserted for earlier pairs stay
		// in the database.
		try {
			PrimerPair primerPair;
			for (int i = 0; i < pairsList.size(); i++) {
				String query;
				primerPair = (PrimerPair) pairsList.get(i);
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");

				PreparedStatement statement = PAppDataBase
						.getDatabase().getPreparedStatement(query);

				statement.setInt(1, seqNo);
				// The pair number is the 1-based list position, and addAmplicon below gets the
				// same number to link the amplicon to its row.
				statement.setInt(2, i + 1);
				// setQueryParam fills the pair's property parameters; the fixed indexes 46 to 52
				// set here come after them.
				setQueryParam(statement, primerPair);
				// Set the checked, status and oligo status columns.
				statement.setInt(46, ((PrimerPair) primerPair).getChecked());
				statement.setString(47, ((PrimerPair) primerPair)
						.getStatus());
				if (JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH"))
					statement.setString(48, "");

				statement.setInt(49, ((PrimerPair) primerPair)
						.getSensePrimer().getOligoStatus());
				statement.setInt(50, ((PrimerPair) primerPair)
						.getAntiSensePrimer().getOligoStatus());

				statement.setInt(51, ((PrimerPair) primerPair)
						.getSensePrimer().getOriginalPos());
				statement.setInt(52, ((PrimerPair) primerPair)
						.getAntiSensePrimer().getOriginalPos());
				PAppDataBase.getDatabase().executeUpdate(statement);
				// add new AmpliconTemplate

				String ampliconSeq = "";
				if (primerTempNo == 0) {
					// Start positions are 1-based, and substring's end is exclusive, so the
					// antisense start is included: sense start 10 and antisense start 120 give
					// substring(9, 120), bases 10 to 120, 111 characters. Positions outside the
					// sequence throw, which the catch below turns into an early end of the loop.
					ampliconSeq = sequence.substring(primerPair
							.getSensePrimer().getstartPos() - 1, primerPair
							.getAntiSensePrimer().getstartPos());
				}
				ampliconModule.addAmplicon(seqNo, 1, i + 1, ampliconSeq);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Like the overload above, but the amplicon is always cut from the template, and null entries
	 * are skipped. Skipped entries still use up a number: [p, null, q] stores pairs 1 and 3.
	 */
	public void add(final List pairsList,final int seqNo) {

		AmpliconModule ampliconModule = DBModuleFactory.getAmpliconModuleInstance();
		String sequence = getSeqFromDB(seqNo);

		ampliconModule.deleteAmplicon(seqNo, 1);
		delete(seqNo);

		try {
			PrimerPair primerPair;
			for (int i = 0; i < pairsList.size(); i++) {
				String query;
				primerPair = (PrimerPair) pairsList.get(i);
				if (primerPair == null)
					continue;
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");

				PreparedStatement statement = PAppDataBase
						.getDatabase().getPreparedStatement(query);

				statement.setInt(1, seqNo);
				statement.setInt(2, i + 1);
				setQueryParam(statement, primerPair);
				// Set the checked, status and oligo status columns.
				statement.setInt(46, ((PrimerPair) primerPair).getChecked());
				statement.setString(47, ((PrimerPair) primerPair)
						.getStatus());
				if (JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH"))
					statement.setString(48, "");

				statement.setInt(49, ((PrimerPair) primerPair)
						.getSensePrimer().getOligoStatus());
				statement.setInt(50, ((PrimerPair) primerPair)
						.getAntiSensePrimer().getOligoStatus());

				statement.setInt(51, ((PrimerPair) primerPair)
						.getSensePrimer().getOriginalPos());
				statement.setInt(52, ((PrimerPair) primerPair)
						.getAntiSensePrimer().getOriginalPos());
				PAppDataBase.getDatabase().executeUpdate(statement);
				// add new AmpliconTemplate
				String ampliconSeq;
				ampliconSeq = sequence.substring(primerPair
						.getSensePrimer().getstartPos() - 1, primerPair
						.getAntiSensePrimer().getstartPos());

				ampliconModule.addAmplicon(seqNo, 1, i + 1, ampliconSeq);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds the junction text of each pair: parameter 48 gets a leading space plus
	 * junctionStringsList.get(i), so that list needs an entry at every index of pairsList.
	 * Parameter 49 here takes the pair's own oligo status, where the first two overloads take the
	 * sense primer's.
	 */
	public void add(final List pairsList, final int seqNo, final List junctionStringsList) {

		final AmpliconModule ampliconModule = DBModuleFactory.getAmpliconModuleInstance();
		String sequence = getSeqFromDB(seqNo);

		ampliconModule.deleteAmplicon(seqNo, 1);
		delete(seqNo);

		try {
			PrimerPair primerPair;
			for (int i = 0; i < pairsList.size(); i++) {
				String query;
				primerPair = (PrimerPair) pairsList.get(i);
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");

				PreparedStatement statement = PAppDataBase
						.getDatabase().getPreparedStatement(query);

				statement.setInt(1, seqNo);
				statement.setInt(2, i + 1);
				setQueryParam(statement, primerPair);
				// Set the checked, status and oligo status columns.
				statement.setInt(46, ((PrimerPair) primerPair).getChecked());
				statement.setString(47, ((PrimerPair) primerPair)
						.getStatus());
				if (JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH"))
					statement.setString(48, " " + junctionStringsList.get(i));

				statement.setInt(49, ((PrimerPair) primerPair)
						.getOligoStatus());
				statement.setInt(50, ((PrimerPair) primerPair)
						.getAntiSensePrimer().getOligoStatus());

				statement.setInt(51, ((PrimerPair) primerPair)
						.getSensePrimer().getOriginalPos());
				statement.setInt(52, ((PrimerPair) primerPair)
						.getAntiSensePrimer().getOriginalPos());
				PAppDataBase.getDatabase().executeUpdate(statement);
				// add new AmpliconTemplate

				String ampliconSeq;
				ampliconSeq = sequence.substring(primerPair
						.getSensePrimer().getstartPos() - 1, primerPair
						.getAntiSensePrimer().getstartPos());

				ampliconModule.addAmplicon(seqNo, 1, i + 1, ampliconSeq);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Combines the junction texts of the overload above with a template number. Here the amplicon
	 * is cut unless primerTempNo is 1, whereas the three-argument overload with a template number
	 * cuts only when it is 0.
	 */
	public void add(final List pairsList, final int seqNo, final List junctionStringsList, final int primerTempNo) {

		final AmpliconModule ampliconModule = DBModuleFactory.getAmpliconModuleInstance();
		String sequence = getSeqFromDB(seqNo);

		ampliconModule.deleteAmplicon(seqNo, 1);
		delete(seqNo);

		try {
			PrimerPair primerPair;
			for (int i = 0; i < pairsList.size(); i++) {
				String query;
				primerPair = (PrimerPair) pairsList.get(i);
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");

				PreparedStatement statement = PAppDataBase
						.getDatabase().getPreparedStatement(query);

				statement.setInt(1, seqNo);
				statement.setInt(2, i + 1);
				setQueryParam(statement, primerPair);
				// Set the checked, status and oligo status columns.
				statement.setInt(46, ((PrimerPair) primerPair).getChecked());
				statement.setString(47, ((PrimerPair) primerPair)
						.getStatus());
				if (JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH"))
					statement.setString(48, " " + junctionStringsList.get(i));

				statement.setInt(49, ((PrimerPair) primerPair)
						.getOligoStatus());
				statement.setInt(50, ((PrimerPair) primerPair)
						.getAntiSensePrimer().getOligoStatus());

				statement.setInt(51, ((PrimerPair) primerPair)
						.getSensePrimer().getOriginalPos());
				statement.setInt(52, ((PrimerPair) primerPair)
						.getAntiSensePrimer().getOriginalPos());
				PAppDataBase.getDatabase().executeUpdate(statement);
				// add new AmpliconTemplate

				String ampliconSeq = "";
				if (primerTempNo != 1) {
					ampliconSeq = sequence.substring(primerPair
							.getSensePrimer().getstartPos() - 1, primerPair
							.getAntiSensePrimer().getstartPos());
				}
				ampliconModule.addAmplicon(seqNo, 1, i + 1, ampliconSeq);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes both the result rows and the error rows of the sequence using one placeholder map;
	 * deleteResult and deleteError each do only one of these. Nothing is caught here.
	 */
	public void delete(final int seqNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_PROPS_QRY");
		HashMap map = new HashMap();
		// The sequence number is spliced into the query text as a decimal string in place of
		// #SEQNO#.
		map.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().executeUpdate(query);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().executeUpdate(query);

	}


	/**
	 * Builds display rows for the checked pair: a sense row, an antisense row and a product row,
	 * each of 13 entries. A primer row holds its label, ten formatted values and two blanks.
	 * Entries 7 and 8 are then replaced by combined energies. The vector is empty when no checked
	 * row exists or an exception occurs, and only the first returned row is used.
	 */
	public Vector getDataVector(int seqNo) {

		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BEST_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
		map.put("#PP_CHECKED#", "1");
		query = PAppDataBase.getQueryManager().getQuery(query, map);


        Vector dataVector = new Vector();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {

                Vector primerVectors[] = new Vector[2];
				primerVectors[0] = new Vector();
				primerVectors[1] = new Vector();

				primerVectors[0].add(MenuBundle.getValue("SENSE"));
                primerVectors[1].add(MenuBundle.getValue("ANTISENSE"));
				for (int i = 0; i < primerVectors.length; i++) {


					for (int j = 0; j < 10; j++) {
						// The first array index picks the primer (0 sense, 1 antisense) and the
						// second its display column, j from 0 to 9.
						Object obj = rs.getObject(itsPrimerCol[i][j]);
						primerVectors[i].add(SequenceUtil.formatValue(obj));
					}

					primerVectors[i].add("");
					primerVectors[i].add("");
					dataVector.add(primerVectors[i]);
				}


				// Maps logical names to actual column names for index 0, the same index
				// getColumnName(0, ...) uses elsewhere in this class.
				HashMap indexmap = getColNamesMap(0);

				// Math.min keeps the lower of the 3' end and internal hairpin energies, e.g.
				// min(-3.2, -1.5) = -3.2. It replaces entry 7, which is the value read at j = 6.
				float dG = Math.min(rs.getFloat(getColumnName(indexmap,
						"SENSEHPDG3END")), rs.getFloat(getColumnName(indexmap,
						"SENSEHPDGINTR")));
				primerVectors[0].set(7, SequenceUtil.formatFloat(dG));

				dG = Math.min(rs.getFloat(getColumnName(indexmap, "SENSEDIMERDG3END")), rs.getFloat(getColumnName(indexmap,
						"SENSEDIMERDGINTR")));
				primerVectors[0].set(8, SequenceUtil.formatFloat(dG));

				dG = Math.min(rs.getFloat(getColumnName(indexmap, "ANTIHPDG3END")), rs.getFloat(getColumnName(indexmap,
						"ANTIHPDGINTR")));
				primerVectors[1].set(7, SequenceUtil.formatFloat(dG));

				dG = Math.min(rs.getFloat(getColumnName(indexmap, "ANTIDIMERDG3END")), rs.getFloat(getColumnName(indexmap,
						"ANTIDIMERDGINTR")));
				primerVectors[1].set(8, SequenceUtil.formatFloat(dG));


                // Laid out to line up with the 13 entries of the primer rows: rating at 1, length
                // at 4, Tm at 5, optimal Ta at 11 and the lower cross-dimer energy at 12.
                Vector product_vector = new Vector();
				product_vector.add("Product");
				product_vector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(indexmap, "PAIRRATING"))));
				product_vector.add("");
				product_vector.add("");
				product_vector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(indexmap,	"PRODLENGTH"))));
				product_vector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(indexmap,	"PRODTM"))));
				product_vector.add("");
				product_vector.add("");
				product_vector.add("");
				product_vector.add("");
				product_vector.add("");
				product_vector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(indexmap,	"PRODTAOPT"))));

				dG = Math.min(rs.getFloat(getColumnName(indexmap, "CROSSDIMERDGINTR")), rs.getFloat(getColumnName(indexmap,	"CROSSDIMERDG3END")));

				product_vector.add(SequenceUtil.formatFloat(dG));

				dataVector.add(product_vector);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataVector;
	}



	/**
	 * Returns the base sequence of the sense or antisense primer of the checked pair, or an empty
	 * string when there is none or the query fails.
	 */
	public String getPrimerSeq(final int seqNo, final boolean isSense) {
		String ppseq = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_BEST_BASES_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
			map.put("#PP_CHECKED#", "1");
			query = PAppDataBase.getQueryManager().getQuery(query, map);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				if (isSense)
					ppseq = rs.getString(getColumnName(0, "SENSESEQBASE"));
				else ppseq = rs.getString(getColumnName(0, "ANTISEQBASE"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ppseq;
	}


	/**
	 * The point argument is used as the sequence number both for the alternate pair numbers and
	 * for the row query.
	 */
	public ResultSet getAlternateRS(final int point) {
		final List altPPnoList = DBModuleFactory.getTaqManModuleInstance().getAlternatePrimerNoList(point);

		return this.getTaqManPrimerRS(point, altPPnoList);
	}

	/**
	 * The pair numbers are joined by SequenceUtil.formatListAsParens into the #PPNOS_STR# placeholder. The caller owns the
	 * returned ResultSet.
	 */
	public ResultSet getTaqManPrimerRS(final int seqNo, final List ppnoList) {

		String ppnos_str = SequenceUtil.formatListAsParens(ppnoList);

		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ALT_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
		map.put("#PPNOS_STR#", ppnos_str);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		return PAppDataBase.getDatabase().executeQuery(query);
	}

	/**
	 * Returns the pair number of the checked pair, or -1 when no checked row exists or reading it
	 * fails.
	 */
	public int getPrimerPairNum(final int seqNo) {

		int ppno = -1;
		String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_PPNO_QRY");

		HashMap map = new HashMap();
		map.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
		map.put("#PP_CHECKED#", "1");
		queryString = PAppDataBase.getQueryManager().getQuery(queryString, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryString);
		try {
			if (rs.next()) {
				ppno = rs.getInt(getColumnName(0, "PRIMERPAIRNO"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ppno;
	}


	/**
	 * Never returns null: without a checked row, or on an SQL error, a freshly constructed
	 * PrimerPair is returned.
	 */
	public PrimerPair getPrimerPair(final int seqNo) {
		PrimerPair primerPair = new PrimerPair();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_BEST_PROPS_QRY");

			HashMap map = new HashMap();
			map.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
			map.put("#PP_CHECKED#", "1");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				primerPair = getPrimerPair(rs);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primerPair;
	}

	/**
	 * Returns the pairs of the sequence whose numbers are in recValues. The numbers are joined
	 * with commas, e.g. [3, 7, 9] gives "3,7,9," and then "3,7,9". An empty recValues leaves the
	 * string empty (length 0, not above 1), so an empty vector is returned without a query. The
	 * elements must be Integer; a cast failure is not caught here.
	 */
	public Vector getPrimerPair(final int seqNo, final int firstRow, final Vector recValues) {
		Vector primerPairVector = new Vector();
		try {

			String rowString = new String("");

			for (int i = 0; i < recValues.size(); i++) {
				rowString = String.valueOf(rowString) + ((Integer) recValues.get(i)).intValue()
						+ ",";
			}
			if (rowString.length() <= 1) {
				return primerPairVector;
			}
			rowString = rowString.substring(0, rowString.lastIndexOf(","));
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_PRIMERPAIR_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
			map.put("#PPAIRNOSTR#",
					(new StringBuilder(String.valueOf(rowString))).toString());
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

			while (rs.next()) {

				PrimerPair primerPair = getPrimerPair(rs);

				primerPairVector.add(primerPair);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primerPairVector;
	}

	/**
	 * Moves the checked mark: the first update sets it to 0 on pair did2, the second sets it to 1
	 * on pair hit2. Clearing first means that when both numbers are equal the pair ends up
	 * checked.
	 */
	public void updateSelectedPrimerPair(final int seqNo, final int did2,
										 final int hit2) {

		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_CHK_PROPS_QRY");

			PreparedStatement statement = PAppDataBase.getDatabase()
					.getPreparedStatement(query);
			statement.setInt(1, 0);
			statement.setInt(2, seqNo);
			statement.setInt(3, did2);
			statement.executeUpdate();

			statement = PAppDataBase.getDatabase().getPreparedStatement(query);
			statement.setInt(1, 1);
			statement.setInt(2, seqNo);
			statement.setInt(3, hit2);
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes error text by update-or-insert. The update binds (error, number) and the insert binds
	 * (number, error), so the parameter order differs between the two queries. When the update
	 * touches no row, or throws and leaves the count at 0, a new error row is inserted.
	 */
	public void addPrimerSearchError(final int pNo, final String error) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"UPDATE_ERR_QRY");
		int del_errors = 0;
		try {
			PreparedStatement statement = PAppDataBase
					.getDatabase().getPreparedStatement(query);
			statement.setString(1, error);
			statement.setInt(2, pNo);
			del_errors = statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (del_errors == 0) {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"ADD_ERR_QRY");
			try {
				PreparedStatement statement = PAppDataBase
						.getDatabase().getPreparedStatement(query);
				statement.setInt(1, pNo);
				statement.setString(2, error);
				statement.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

	}


	/**
	 * Removes only the result rows of the sequence; its error rows stay, unlike delete.
	 */
	public void deleteResult(final int seqNo) {
		try {

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"DELETE_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Error columns are looked up with index 1, while result columns use 0. Returns an empty
	 * string when the sequence has no error row.
	 */
	public String getSearchError(int seqNo) {

		String error = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_ERR_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
					.toString());
			query = PAppDataBase.getQueryManager().getQuery(query, map);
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
	 * Exports the checked pairs of the given sequences. The parentheses around the column list are
	 * replaced by spaces so it can stand as a bare list in the query, while the sequence numbers
	 * keep them. Returns null if building or running the query throws.
	 */
	public ResultSet getExportRS(final List columnList, final List seqnolist) {
		ResultSet rs = null;
		try {

			String column_set = SequenceUtil.formatListAsParens(columnList).replace('(', ' ').replace(')', ' ');
			String seqnos = SequenceUtil.formatListAsParens(seqnolist);

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"EXPORT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", column_set);
			map.put("#PP_CHECKED#", "1");
			map.put("#SEQNOSET#", seqnos);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Exports error rows of the given sequences; unlike getExportRS, no checked filter is put in
	 * the map.
	 */
	public ResultSet getExportErrorRS(final List columnList, final List seqnolist) {
		ResultSet rs = null;
		try {

			String column_set = SequenceUtil.formatListAsParens(columnList).replace('(', ' ').replace(')', ' ');
			String seqnos = SequenceUtil.formatListAsParens(seqnolist);

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"EXPORT_ERROR_QRY");

			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", column_set);
			map.put("#SEQNOSET#", seqnos);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Same construction as getExportErrorRS with the not-performed export query.
	 */
	public ResultSet getExportNotPerfRS(final List columnList, final List seqnolist) {
		ResultSet rs = null;
		try {

			String column_set = SequenceUtil.formatListAsParens(columnList).replace('(', ' ').replace(')', ' ');
			String seqnos = SequenceUtil.formatListAsParens(seqnolist);

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"EXPORT_NOTPERF_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", column_set);
			map.put("#SEQNOSET#", seqnos);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Uses literal SQL on TAQMANPRIMERRESULT. The loop keeps the junction text of the last checked
	 * row, and the result is an empty string when there is none.
	 */
	public String getPrimerJunctionStatus(int seqNo) {
		String junctionString = "";
		String qry = "SELECT * FROM TAQMANPRIMERRESULT WHERE SEQNO = "
				+ seqNo + " and CHECKED = 1 ";
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				junctionString = rs.getString("JUNCTIONSTRING");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return junctionString;
	}

	/**
	 * Returns the sense Tm, antisense Tm and optimal annealing temperature of the checked pair in
	 * that fixed order, read by literal column names. The list is empty when no checked row
	 * exists.
	 */
	public List getPrimerValuesList(int seqNo) {
		List list = new ArrayList();
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BEST_PROPS_QRY");

		HashMap map = new HashMap();
		map.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
		map.put("#PP_CHECKED#", "1");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				list.add(rs.getObject("SENSETM"));
				list.add(rs.getObject("ANTITM"));
				list.add(rs.getObject("PRODTAOPT"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Runs over every row of TAQMANPRIMERRESULT across all sequences and copies the current sense
	 * and antisense positions into the original-position columns. Only rows where both of those
	 * columns are still 0 change, so running it again leaves rows already filled untouched.
	 */
	public void addOriginalPosition() {
		try {
			ResultSet rs = PAppDataBase
					.getDatabase()
					.executeQuery(
							"SELECT SENSEPOS,ANTIPOS FROM TAQMANPRIMERRESULT");
			while (rs.next()) {

				int senseOrigPos = rs.getInt("SENSEPOS");
				int antiSenseOrigPos = rs.getInt("ANTIPOS");

				PreparedStatement ps = PAppDataBase
						.getDatabase()
						.getPreparedStatement(
								"UPDATE TAQMANPRIMERRESULT SET SENSEORIGINALPOSITION = ?, ANTISENSEORIGINALPOSITION = ? WHERE SENSEORIGINALPOSITION = 0 AND ANTISENSEORIGINALPOSITION = 0 AND SENSEPOS = ? AND ANTIPOS = ?");

				ps.setInt(1, senseOrigPos);
				ps.setInt(2, antiSenseOrigPos);

				ps.setInt(3, senseOrigPos);
				ps.setInt(4, antiSenseOrigPos);

				ps.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes only the error rows of the sequence; nothing is caught here.
	 */
	public void deleteError(final int seqNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");

		HashMap map = new HashMap();
		map.put("#SEQNO#",
				(new StringBuilder(String.valueOf(seqNo))).toString());

		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().executeUpdate(query);
	}

	/**
	 * Reads the TaqMan search parameters the junction search stored for a sequence (PRIMERPARAMETERS
	 * row of mode 1, the TaqMan parameters, and analysis type 26, as the beacon junction search
	 * stores its primer parameters under mode 0); new parameters when none are stored, so that
	 * isJunctionPrimerSearch() of their primer parameters is false.
	 */
	public TaqManSearchParameters readJunction_TaqManSearchParam(int seqNo) {
		TaqManSearchParameters searchParams = null;
		try {
			String qry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo + "");
			params.put("#MODETYPE#", "1");
			params.put("#ANALYSISTYPE#", "26");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				// The second column is read as an object and cast. A value of another type throws
				// ClassCastException, which is caught below, so the default parameters are
				// returned.
				searchParams = (TaqManSearchParameters) rs.getObject(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (searchParams == null)
			searchParams = new TaqManSearchParameters();
		return searchParams;
	}

	/**
	 * Sets the junction status text of the TaqMan primer results of a sequence (an empty text
	 * clears it).
	 */
	public void updateJunctionStrStatus(int seqNo, String junctionStatus) {
		try {
			// Updates every result row of the sequence, not only the checked one.
			PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(
					"UPDATE TAQMANPRIMERRESULT SET JUNCTIONSTRING = ? WHERE SEQNO = ?");
			statement.setString(1, junctionStatus);
			statement.setInt(2, seqNo);
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The evaluated primer rows of the given sequences for the export. Same as exportEvalPrimers
	 * of the TaqMan primer class (027) under its other name.
	 */
	public ResultSet getExportEvalPrimerRS(List columnSet, List seqNoSet) {
		ResultSet resultSet;
		try {
			// Same column and sequence list formatting as getExportRS, with no checked filter.
			// Here the catch returns null directly.
			String strColumns = SequenceUtil.formatListAsParens(columnSet);
			strColumns = strColumns.replace('(', ' ').replace(')', ' ');
			String seqNoStr = SequenceUtil.formatListAsParens(seqNoSet);
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"EXPORT_EVAL_PRIMER_QRY");
			HashMap p = new HashMap();
			p.put("#COLUMNSSET#", strColumns);
			p.put("#SEQNOSET#", seqNoStr);
			qry = PAppDataBase.getQueryManager().getQuery(qry, p);
			resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return resultSet;
	}
}
