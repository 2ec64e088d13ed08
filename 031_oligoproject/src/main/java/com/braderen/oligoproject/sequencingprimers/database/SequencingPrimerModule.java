/*
 * Stores and reads sequencing-primer results, keyed by sequence number and fragment (position)
 * number, using SQL text that the query manager looks up by key under the section name set in the
 * constructor. Writes go through prepared statements with positional parameters: add binds the row
 * keys itself and hands parameters 6–48 to setQueryParam. Most reads instead replace #SEQNO#,
 * #FRAGMENTNO# and #PP_CHECKED# placeholders in the query text before running it. A checked flag
 * marks the selected primer pair of each fragment: add stores it per pair,
 * updateSelectedPrimerPair moves it, reads ask for 1 (selected) and getAlternateRS asks for 0
 * (alternates). Search errors are kept apart from pair properties; delete and setCheckedForExport
 * touch both, and many methods print SQL failures instead of throwing them.
 */
package com.braderen.oligoproject.sequencingprimers.database;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Database module for sequencing primers; every query key used below is resolved inside the
 * section held in itsSectionName, so the query store must define each key under that section.
 */
public class SequencingPrimerModule extends AbstractPrimerModule {

	public SequencingPrimerModule() {
		// All getQuery(itsSectionName, key) lookups in this class depend on this value being set
		// before any other method runs.
		itsSectionName = "SEQUENCINGPRIMER";
	}

	@Override
	public void add(List primerpairs, int seqno) {
	}


	@Override
	public void add(List primerpairs, int seqno, int positionno) {
	}


	/**
	 * Inserts one properties row per primer pair, numbering pairs from 1 in list order; for
	 * example, a list of three pairs gives rows with pair numbers 1, 2 and 3 for the same seqno
	 * and positionno. The statement is looked up and prepared again on each pass. An exception
	 * ends the loop, and rows already written before it are not undone here.
	 */
	public void add(List primerpairs, int seqno, int positionno, int start, int end) {
		try {
			for (int i = 0; i < primerpairs.size(); i++) {
				PrimerPair pairs=(PrimerPair)primerpairs.get(i);
				// ADD_PROPS_QRY must take 51 parameters in this exact order: five keys, the 43
				// values bound by setQueryParam, then checked, the constant 1 and status.
				String QRY = PAppDataBase.getQueryManager().getQuery(
									itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement Query = PAppDataBase.getDatabase()
									.getPreparedStatement(QRY);
				Query.setInt(1, seqno);
				Query.setInt(2, positionno);
				Query.setInt(3, i+1);
				Query.setInt(4,start);
				Query.setInt(5,end);
				// Fills parameters 6 through 48, so the next free index is 49.
				setQueryParam(Query, pairs);
				Query.setInt(49,pairs.getChecked());
				Query.setInt(50,1);
				Query.setString(51,pairs.getStatus());
				PAppDataBase.getDatabase().executeUpdate(Query);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Binds 43 values starting at index 6: 17 sense-primer values (6–22), then the same 17 for the
	 * antisense primer (23–39), then 9 pair-level values (40–48). The order must match the column
	 * order of ADD_PROPS_QRY and mirror the columns read back in getPrimerResult. The cast to
	 * Oligo is needed for getters not on the primer's declared type; getGCClamp and get3EndDg are
	 * called without it. If a set call fails, the exception is printed and later parameters stay
	 * unbound.
	 */
	@Override
	protected void setQueryParam(PreparedStatement Query, Object data) {
		PrimerPair primerPairData=(PrimerPair) data;
		int paramCounter = 6; // 1 - Sequence No, 2 - Fragment No, 3 - Primer pair
		// No, 4 - Position,5 - end position
		
		try {
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getSensePrimer()).getRating());//6
			Query.setString(paramCounter++, ((Oligo)primerPairData.getSensePrimer()).getBases());//7
			Query.setInt(paramCounter++,((Oligo)primerPairData.getSensePrimer()).getstartPos());//8
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getSensePrimer()).getLength());//9
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getSensePrimer()).getTm());//10
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getSensePrimer()).getGCPer());//11
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getSensePrimer()).getHPDgIntr());//12
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getSensePrimer()).getHPDg3End());
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getSensePrimer()).getDimerDgIntr());
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getSensePrimer()).getDimerDg3End());
			Query.setInt(paramCounter++, (int)((Oligo)primerPairData.getSensePrimer()).getRunLength());
			Query.setInt(paramCounter++, (int)primerPairData.getSensePrimer().getGCClamp());
			Query.setFloat(paramCounter++,(float)primerPairData.getSensePrimer().get3EndDg());
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getSensePrimer()).getHPBondIntr());
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getSensePrimer()).getHPBond3End());
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getSensePrimer()).getDimerBondIntr());
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getSensePrimer()).getDimerBond3End());
			// Antisense primer values start here at index 23, in the same order as the sense
			// values above.
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getAntiSensePrimer()).getRating());
			Query.setString(paramCounter++, ((Oligo)primerPairData.getAntiSensePrimer()).getBases());
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getAntiSensePrimer()).getstartPos());
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getAntiSensePrimer()).getLength());
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getAntiSensePrimer()).getTm());
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getAntiSensePrimer()).getGCPer());
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getAntiSensePrimer()).getHPDgIntr());
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getAntiSensePrimer()).getHPDg3End());
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getAntiSensePrimer()).getDimerDgIntr());
			Query.setFloat(paramCounter++, (float)((Oligo)primerPairData.getAntiSensePrimer()).getDimerDg3End());
			Query.setInt(paramCounter++, (int)((Oligo)primerPairData.getAntiSensePrimer()).getRunLength());
			Query.setInt(paramCounter++, (int)primerPairData.getAntiSensePrimer().getGCClamp());
			Query.setFloat(paramCounter++,(float)primerPairData.getAntiSensePrimer().get3EndDg());
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getAntiSensePrimer()).getHPBondIntr());
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getAntiSensePrimer()).getHPBond3End());
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getAntiSensePrimer()).getDimerBondIntr());
			Query.setInt(paramCounter++, ((Oligo)primerPairData.getAntiSensePrimer()).getDimerBond3End());
			// Pair-level values start at index 40; ambiguous bases is bound as a float.
			Query.setFloat(paramCounter++, primerPairData.getPairRating());
			Query.setInt(paramCounter++, primerPairData.getProdLength());
			Query.setFloat(paramCounter++,(float)primerPairData.getProdTm());
			Query.setFloat(paramCounter++,(float)primerPairData.getProdTaOpt());
			Query.setFloat(paramCounter++, (float)primerPairData.getAmbiguousBases());
			Query.setFloat(paramCounter++,(float)primerPairData.getCrossDimerDgIntr());
			Query.setInt(paramCounter++,primerPairData.getCrossDimerBondsIntr() );
			Query.setFloat(paramCounter++,(float)primerPairData.getCrossDimerDg3End());
			Query.setInt(paramCounter++,primerPairData.getCrossDimerBonds3End());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Removes all pair properties and then all search errors for one sequence. The same
	 * placeholder map fills both queries, and nothing is bound positionally here.
	 */
	@Override
	public void delete(int seqno) {
		try {
			String deletePropsSql = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "DELETE_PROPS_QRY");
			HashMap hashMap = new HashMap();
			hashMap.put("#SEQNO#", seqno + "");
			deletePropsSql = PAppDataBase.getQueryManager().getQuery(
					deletePropsSql, hashMap);
			PAppDataBase.getDatabase().executeUpdate(deletePropsSql);
			String deleteErrorSql = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "DELETE_ERR_QRY");
			deleteErrorSql = PAppDataBase.getQueryManager().getQuery(
					deleteErrorSql, hashMap);
			PAppDataBase.getDatabase().executeUpdate(deleteErrorSql);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Unlike getPrimerResult, only the sequence number and checked flag 1 are substituted here; no
	 * fragment number is given. If building the query fails, sql is still the empty string when it
	 * is executed.
	 */
	public ResultSet getDataResultSet(int seqno) {
		String sql = "";
		try {
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_BEST_PROPS_QRY");
			HashMap hashMap = new HashMap();
			hashMap.put("#SEQNO#", seqno + "");
			hashMap.put("#PP_CHECKED#", "1");
			sql = PAppDataBase.getQueryManager().getQuery(sql, hashMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return PAppDataBase.getDatabase().executeQuery(sql);

	}


	@Override
	public Vector getDataVector(int seqno) {
		return null;
	}


	@Override
	public String getPrimerSeq(int seqno, boolean Param1) {
		return null;
	}


	/**
	 * Returns the bases of the sense or antisense primer from the first row of GET_BEST_BASES_QRY
	 * for the selected pair (checked 1) of one fragment. If there is no row or reading fails, it
	 * returns the empty string.
	 */
	public String getPrimerSeq(int seqno, int posno, boolean Param2) {
		String bases = "";
		try {
			String basesPropsSQL = "";
			try {
				basesPropsSQL = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "GET_BEST_BASES_QRY");
				HashMap hashMap = new HashMap();
				hashMap.put("#SEQNO#", seqno + "");
				hashMap.put("#FRAGMENTNO#", posno + "");
				hashMap.put("#PP_CHECKED#", "1");
				basesPropsSQL = PAppDataBase.getQueryManager().getQuery(
						basesPropsSQL, hashMap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(basesPropsSQL);
			if (rs.next()) {
				// true selects the sense primer, false the antisense primer
				if (Param2) {
					// Column names come from getColumnName with index 0, as in every other
					// properties read; error reads use index 1.
					bases = rs.getString(getColumnName(0, "SENSESEQBASE"));
				} else {
					bases = rs.getString(getColumnName(0, "ANTISEQBASE"));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();

		}
		return bases;

	}


	@Override
	public ResultSet getAlternateRS(int seqno) {
		return null;
	}


	/**
	 * Returns the alternate, unselected pairs (checked 0) of one fragment. Failures in building or
	 * running the query are not caught here and reach the caller.
	 */
	@Override
	public ResultSet getAlternateRS(int seqno, int posno) {
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ALT_PROPS_QRY");
		HashMap hashMap = new HashMap();
		hashMap.put("#SEQNO#", seqno + "");
		hashMap.put("#FRAGMENTNO#", posno + "");
		hashMap.put("#PP_CHECKED#", "0");
		sql = PAppDataBase.getQueryManager().getQuery(sql, hashMap);
		return PAppDataBase.getDatabase().executeQuery(sql);

	}


	@Override
	public int getPrimerPairNum(int parameterOfType) {
		return -1;
	}


	/**
	 * Returns the pair number of the selected pair of a fragment. The result of rs.next() is not
	 * checked, so when no row matches, reading the column fails, the exception is printed, and -1
	 * is returned.
	 */
	@Override
	public int getPrimerPairNum(int seqnumber, int posnumber) {
		int number = -1;
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_PPNO_QRY");
		HashMap hashMap = new HashMap();
		hashMap.put("#SEQNO#", seqnumber + "");
		hashMap.put("#FRAGMENTNO#", posnumber + "");
		hashMap.put("#PP_CHECKED#", "1");
		sql = PAppDataBase.getQueryManager().getQuery(sql, hashMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
		try {
			rs.next();
			number = rs.getInt(getColumnName(0, "PRIMERPAIRNO"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return number;

	}


	/**
	 * Builds a PrimerPair from the first row of the selected-pair query for one fragment. If no
	 * row matches or a read fails, the pair is returned with its constructor defaults, or with
	 * only the fields set before the failure. Only the sequence number and pair number are copied
	 * as keys; the fragment, start and end are not read back.
	 */
	public PrimerPair getPrimerResult(int seqno, int posno) {
		PrimerPair pairs = new PrimerPair();
		try {
			String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_BEST_PROPS_QRY");
			HashMap hashMap = new HashMap();
			hashMap.put("#SEQNO#", seqno + "");
			hashMap.put("#FRAGMENTNO#", posno + "");
			hashMap.put("#PP_CHECKED#", "1");
			sql = PAppDataBase.getQueryManager()
					.getQuery(sql, hashMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
			if (rs.next()) {
				// The column name strings below must match the names that getColumnName resolves
				// for GET_BEST_PROPS_QRY. The fields follow the order that setQueryParam writes.
				pairs.setSeqNo(rs.getInt(getColumnName(0, "SEQNO")));
				pairs.setPrimerPairNo(rs.getInt(getColumnName(0, "PRIMERPAIRNO")));
				((Oligo)pairs.getSensePrimer()).setRating(rs
						.getFloat(getColumnName(0, "SENSERATING")));
				((Oligo)pairs.getSensePrimer()).setBases(rs
						.getString(getColumnName(0, "SENSESEQBASE")));
				((Oligo)pairs.getSensePrimer()).setStartPos(rs.getInt(getColumnName(0,
						"SENSEPOS")));
				((Oligo)pairs.getSensePrimer()).setLength(rs.getInt(getColumnName(0,
						"SENSELENGTH")));
				((Oligo)pairs.getSensePrimer()).setTm(rs.getFloat(getColumnName(0,
						"SENSETM")));
				((Oligo)pairs.getSensePrimer()).setGCPer(rs.getFloat(getColumnName(0,
						"SENSEGCPER")));
				((Oligo)pairs.getSensePrimer()).setHPDgIntr(rs
						.getFloat(getColumnName(0, "SENSEHPDGINTR")));
				((Oligo)pairs.getSensePrimer()).setHPDg3End(rs
						.getFloat(getColumnName(0, "SENSEHPDG3END")));
				((Oligo)pairs.getSensePrimer()).setDimerDgIntr(rs
						.getFloat(getColumnName(0, "SENSEDIMERDGINTR")));
				((Oligo)pairs.getSensePrimer()).setDimerDg3End(rs
						.getFloat(getColumnName(0, "SENSEDIMERDG3END")));
				((Oligo)pairs.getSensePrimer()).setRunLength(rs.getInt(getColumnName(0,
						"SENSERUNLENGTH")));
				// getGCClamp/setGCClamp and get3EndDg/set3EndDg are reached without the Oligo
				// cast, the same as in setQueryParam.
				pairs.getSensePrimer().setGCClamp(rs.getInt(getColumnName(0,
						"SENSEGCCLAMP")));
				pairs.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(0,
						"SENSE3ENDDG")));
				((Oligo)pairs.getSensePrimer()).setHPBondIntr(rs.getInt(getColumnName(0,
						"SENSEHPBONDINTR")));
				((Oligo)pairs.getSensePrimer()).setHPBond3End(rs.getInt(getColumnName(0,
						"SENSEHPBOND3END")));
				((Oligo)pairs.getSensePrimer()).setDimerBondIntr(rs.getInt(getColumnName(0,
						"SENSEDIMERBONDINTR")));
				((Oligo)pairs.getSensePrimer()).setDimerBond3End(rs.getInt(getColumnName(0,
						"SENSEDIMERBOND3END")));

				((Oligo)pairs.getAntiSensePrimer()).setRating(rs.getFloat(getColumnName(0,
						"ANTIRATING")));
				((Oligo)pairs.getAntiSensePrimer()).setBases(rs.getString(getColumnName(0,
						"ANTISEQBASE")));
				((Oligo)pairs.getAntiSensePrimer()).setStartPos(rs.getInt(getColumnName(0,
						"ANTIPOS")));
				((Oligo)pairs.getAntiSensePrimer()).setLength(rs.getInt(getColumnName(0,
						"ANTILENGTH")));
				((Oligo)pairs.getAntiSensePrimer()).setTm(rs
						.getFloat(getColumnName(0, "ANTITM")));
				((Oligo)pairs.getAntiSensePrimer()).setGCPer(rs
						.getFloat(getColumnName(0, "ANTISENSEGCPER")));
				((Oligo)pairs.getAntiSensePrimer()).setHPDgIntr(rs
						.getFloat(getColumnName(0, "ANTIHPDGINTR")));
				((Oligo)pairs.getAntiSensePrimer()).setHPDg3End(rs
						.getFloat(getColumnName(0, "ANTIHPDG3END")));
				((Oligo)pairs.getAntiSensePrimer()).setDimerDgIntr(rs
						.getFloat(getColumnName(0, "ANTIDIMERDGINTR")));
				((Oligo)pairs.getAntiSensePrimer()).setDimerDg3End(rs
						.getFloat(getColumnName(0, "ANTIDIMERDG3END")));
				((Oligo)pairs.getAntiSensePrimer()).setRunLength(rs.getInt(getColumnName(0,
						"ANTIRUNLENGTH")));
				pairs.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(0,
						"ANTIGCCLAMP")));
				pairs.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(0,
						"ANTI3ENDDG")));
				((Oligo)pairs.getAntiSensePrimer()).setHPBondIntr(rs.getInt(getColumnName(0,
						"ANTIHPBONDINTR")));
				((Oligo)pairs.getAntiSensePrimer()).setHPBond3End(rs.getInt(getColumnName(0,
						"ANTIHPBOND3END")));
				((Oligo)pairs.getAntiSensePrimer()).setDimerBondIntr(rs.getInt(getColumnName(0,
						"ANTIDIMERBONDINTR")));
				((Oligo)pairs.getAntiSensePrimer()).setDimerBond3End(rs.getInt(getColumnName(0,
						"ANTIDIMERBOND3END")));

				// Pair-level fields and then the checked flag and status, which add stores at
				// parameters 49 and 51.
				pairs.setPairRating(rs.getFloat(getColumnName(0, "PAIRRATING")));
				pairs.setProdLength(rs.getInt(getColumnName(0, "PRODLENGTH")));
				pairs.setProdTm(rs.getFloat(getColumnName(0, "PRODTM")));
				pairs.setProdTaOpt(rs.getFloat(getColumnName(0, "PRODTAOPT")));
				pairs.setAmbiguousBases((rs.getFloat(getColumnName(0,
						"AMBIGUOUSBASES"))));

				pairs.setCrossDimerDgIntr(rs.getFloat(getColumnName(0,
						"CROSSDIMERDGINTR")));
				pairs.setCrossDimerBondsIntr(rs.getInt(getColumnName(0,
						"CROSSDIMERBONDSINTR")));
				pairs.setCrossDimerDg3End(rs.getFloat(getColumnName(0,
						"CROSSDIMERDG3END")));
				pairs.setCrossDimerBonds3End(rs.getInt(getColumnName(0,
						"CROSSDIMERBONDS3END")));
				pairs.setChecked(rs.getInt(getColumnName(0, "CHECKED")));
				pairs.setStatus(rs.getString(getColumnName(0, "STATUS")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return pairs;

	}


	/**
	 * Moves the selection within a fragment by running UPDATE_CHK_PROPS_QRY twice: first it sets
	 * checked to 0 on ppnumberold, then to 1 on ppnumbernew. For example, with old 1 and new 3,
	 * pair 1 ends at 0 and pair 3 at 1. If both numbers are equal, the second update wins and the
	 * pair stays selected. If only the first update succeeds, the fragment is left with no
	 * selected pair.
	 */
	public void updateSelectedPrimerPair(int seqnumber, int posnumber,
			int ppnumberold, int ppnumbernew) {
		try {
			String QRY = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_CHK_PROPS_QRY");
			PreparedStatement Query = PAppDataBase.getDatabase()
					.getPreparedStatement(QRY);
			// Parameter 1 is the new checked value, and parameters 2–4 locate the row by sequence,
			// fragment and pair number.
			Query.setInt(1, 0);
			Query.setInt(2, seqnumber);
			Query.setInt(3, posnumber);
			Query.setInt(4, ppnumberold);
			Query.executeUpdate();

			QRY = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_CHK_PROPS_QRY");
			PreparedStatement Query2 = PAppDataBase.getDatabase()
					.getPreparedStatement(QRY);
			Query2.setInt(1, 1);
			Query2.setInt(2, seqnumber);
			Query2.setInt(3, posnumber);
			Query2.setInt(4, ppnumbernew);
			Query2.executeUpdate();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	public String getSearchError(int seqno) {
		return null;
	}


	@Override
	public PrimerPair getPrimerPair(int ppno) {
		return null;
	}


	/**
	 * Records a search error for a fragment as an upsert. It first updates the error text of an
	 * existing row for the sequence and fragment, and inserts a new row when no row was changed.
	 * The start and end positions are only used by the insert, so an existing row keeps its
	 * original positions.
	 */
	public void addPrimerSearchError(int seqnumber, int posnumber,
			int bp_pos_start, int bp_pos_end, String errortype) {
		String QRY = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"UPDATE_ERR_QRY");
		int result = 0;
		PreparedStatement Query;

		try {
			Query = PAppDataBase.getDatabase().getPreparedStatement(QRY);

			Query.setString(1,errortype);
			Query.setInt(2,seqnumber);
			Query.setInt(3,posnumber);

			// executeUpdate returns the number of rows changed. If it throws, result stays 0, so
			// the insert below is still tried.
			result = Query.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// no existing error row was updated, so insert a new one
		if (result == 0) {

			QRY = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"ADD_ERR_QRY");
			try {
				Query = PAppDataBase.getDatabase().getPreparedStatement(QRY);
				Query.setInt(1, seqnumber);
				Query.setInt(2, posnumber);
				Query.setInt(3, bp_pos_start);
				Query.setInt(4, bp_pos_end);
				// The insert binds bp_pos_end at both parameter 4 and parameter 5.
				Query.setInt(5, bp_pos_end);
				Query.setString(6, errortype);
				Query.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}


	/**
	 * Returns every error row of one sequence, across all fragments. Failures are not caught here.
	 */
	public ResultSet getPrimerSearchErrors(int seqno) {
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ERR_QRY");
		HashMap hashMap = new HashMap();
		hashMap.put("#SEQNO#", seqno + "");
		sql = PAppDataBase.getQueryManager().getQuery(sql, hashMap);
		return PAppDataBase.getDatabase().executeQuery(sql);

	}


	/**
	 * Joins the ERROR values of all error rows of one fragment with no separator; for example,
	 * rows "X" and "Y" give "XY". With no rows it returns the empty string, and on a read failure
	 * it returns what had been joined so far.
	 */
	public String getPrimerSearchError(int seqno, int posno) {
		String errors = "";
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ERR_QRY_ON_FRGNO");
		HashMap hashMap = new HashMap();
		hashMap.put("#SEQNO#", seqno + "");
		hashMap.put("#FRAGMENTNO#", posno + "");
		sql = PAppDataBase.getQueryManager().getQuery(sql, hashMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
		try {
			while (rs.next()) {
				errors = errors
						+ rs.getString(getColumnName(1, "ERROR"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return errors;

	}


	/**
	 * Sets the export flag (true gives 1, false gives 0) on both the properties rows and the error
	 * rows of one fragment, each by its own update with parameters value, seqno, posno. The first
	 * statement is prepared outside the try block, so a failure there reaches the caller.
	 */
	public void setCheckedForExport(int seqno, int posno, boolean check) {
		String sql;
		int checkedvalue = 0;
		if (check) {
			checkedvalue = 1;
		}
		sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"UPDATE_EXPORTPROP_QRY");

		PreparedStatement beForDelQuery = PAppDataBase.getDatabase()
				.getPreparedStatement(sql);
		try {
			beForDelQuery.setInt(1, checkedvalue);
			beForDelQuery.setInt(2, seqno);
			beForDelQuery.setInt(3, posno);
			beForDelQuery.executeUpdate();

			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_EXPORTERR_QRY");
			PreparedStatement beForDelQuery1 = PAppDataBase.getDatabase()
					.getPreparedStatement(sql);
			beForDelQuery1.setInt(1, checkedvalue);
			beForDelQuery1.setInt(2, seqno);
			beForDelQuery1.setInt(3, posno);
			beForDelQuery1.executeUpdate();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Turns each list into SQL text through List.toString by replacing the brackets with spaces;
	 * for example, [3, 7] becomes " 3, 7 ". The results fill the column list and the set of
	 * sequence numbers, and only selected pairs (checked 1) are exported. Returns null if anything
	 * fails.
	 */
	@Override
	public ResultSet getExportRS(List displayList, List selectedSeqno) {
		try {
			// The list elements are inserted as SQL text without binding, so each element's
			// toString must already be a valid column name or number.
			String columnCSV = displayList.toString().replace('[', ' ')
					.replace(']', ' ');
			String seqnos = selectedSeqno.toString().replace('[', ' ')
					.replace(']', ' ');
			String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"EXPORT_PROPS_QRY");
			HashMap hashMap = new HashMap();
			hashMap.put("#COLUMNSSET#", columnCSV);
			hashMap.put("#PP_CHECKED#", "1");
			hashMap.put("#SEQNOSET#", seqnos);
			sql = PAppDataBase.getQueryManager().getQuery(sql, hashMap);
			return PAppDataBase.getDatabase().executeQuery(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Same list-to-text conversion as getExportRS, but for error rows, and without a checked-flag
	 * placeholder. Returns null on failure.
	 */
	public ResultSet getExportErrorRS(List displayList, List selectedSeqno) {
		try {
			String columnCSV = displayList.toString().replace('[', ' ')
					.replace(']', ' ');
			String seqnos = selectedSeqno.toString().replace('[', ' ')
					.replace(']', ' ');
			String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"EXPORT_ERR_QRY");
			HashMap hashMap = new HashMap();
			hashMap.put("#COLUMNSSET#", columnCSV);
			hashMap.put("#SEQNOSET#", seqnos);
			sql = PAppDataBase.getQueryManager().getQuery(sql, hashMap);
			return PAppDataBase.getDatabase().executeQuery(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Unlike the other export methods, the sequence list keeps its brackets as parentheses, so [3,
	 * 7] becomes "(3, 7)"; the column list still becomes " a, b ". Returns null on failure.
	 */
	public ResultSet getExportNotPerfRS(List displayList, List selectedSeqno) {
		try {
			String columnCSV = displayList.toString().replace('[', ' ')
					.replace(']', ' ');
			String seqnos = selectedSeqno.toString().replace('[', '(')
					.replace(']', ')');
			String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"EXPORT_NOTPERF_QRY");
			HashMap hashMap = new HashMap();
			hashMap.put("#COLUMNSSET#", columnCSV);
			hashMap.put("#SEQNOSET#", seqnos);
			sql = PAppDataBase.getQueryManager().getQuery(sql, hashMap);
			return PAppDataBase.getDatabase().executeQuery(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
