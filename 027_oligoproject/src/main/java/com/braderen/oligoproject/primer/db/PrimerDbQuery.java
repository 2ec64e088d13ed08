/*
 * Stores and reads primer pair results for a sequence through SQL text. The text is looked up by
 * key in the "ALPHAOPTPRIMER" section of the query manager, and placeholders such as #SEQNO# are
 * then replaced from a parameter map. Writes use prepared statements with positional parameters.
 * Each sequence has a numbered list of pairs with a checked flag and one error row. Reads that
 * pass #PP_CHECKED# as "1" return the checked pair. saveRows replaces all pairs for a sequence,
 * updateCheckedPrimers moves the checked flag from one pair to another, and updateError inserts or
 * updates the error text. Most failures are printed and turned into an empty or default result.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PrimerDbQuery extends PrimerDbBase {
	
	public PrimerDbQuery() {
		// This section name selects which group of stored queries every method below uses.
		itsSectionName = "ALPHAOPTPRIMER";
	}
	
	@Override
	public void saveRows(List list, int seqNo) {
		// Deleting first makes the save a full replacement. delete also removes the sequence's
		// error row.
		delete(seqNo);
		try {
			String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			for (int i = 0; i < list.size(); i++) {
				PrimerPair p = (PrimerPair)list.get(i);
				ps.setInt(1, seqNo);
				// Pair numbers are 1-based list positions: a list of three pairs is stored as
				// pairs 1, 2 and 3.
				ps.setInt(2, i+1);
				bindPrimerPair(ps, p);
				ps.setInt(46, p.getChecked());
				ps.setString(47, p.getStatus());
				ps.executeUpdate();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void delete(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_PROPS_QRY");
		// The same parameter map fills the placeholder in both delete queries.
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo+"");
		qry = PAppDataBase.getQueryManager().getQuery(qry, params);
		PAppDataBase.getDatabase().execute(qry);
		
		qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_ERR_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, params);
		PAppDataBase.getDatabase().execute(qry);
	}
	
	/**
	 * Builds table rows for the checked pair from the first result row only. It returns an empty
	 * list when there is no checked row or any exception occurs. columnNames must already be set
	 * by initColumnNames; otherwise the first lookup throws before anything is added.
	 */
	@Override
	public Vector fetchRows(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo+"");
		params.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, params);
		Vector list = new Vector();
			try {
				ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
				if (rs.next()) {
					Vector[] vectors = new Vector[2];
					vectors[0] = new Vector();
					vectors[1] = new Vector();
					vectors[0].add(MenuBundle.getValue("SENSE"));
					vectors[1].add(MenuBundle.getValue("ANTISENSE"));
					// Each primer row has 13 cells: a label, the values of column entries 0 to 9
					// at cells 1 to 10, and two blank cells. Column entry 10, the
					// relative-position label, is never read.
					for (int i = 0; i < 2; i++) {
						for (int j = 0; j < 10; j++) {
							Object resultObject = rs.getObject(columnNames[i][j]);
							vectors[i].add(SequenceUtil.formatValue(resultObject));
						}
						vectors[i].add("");
						vectors[i].add("");
						list.add(vectors[i]);
					}
					HashMap hm = getColNamesMap(0);
					// show the lower of the internal and 3' end delta G values
					float value = Math.min(rs.getFloat(getColumnName(hm,"SENSEHPDG3END")), rs.getFloat(getColumnName(hm,"SENSEHPDGINTR")));
					// Cell 7 holds column entry 6 (hairpin internal ΔG) and cell 8 holds entry 7
					// (dimer internal ΔG). For example, a hairpin 3' end value of -2.1 and an
					// internal value of -3.4 display as -3.4.
					vectors[0].set(7, SequenceUtil.formatFloat(value));
					value = Math.min(rs.getFloat(getColumnName(hm,"SENSEDIMERDG3END")), rs.getFloat(getColumnName(hm,"SENSEDIMERDGINTR")));
					vectors[0].set(8, SequenceUtil.formatFloat(value));
					value = Math.min(rs.getFloat(getColumnName(hm,"ANTIHPDG3END")), rs.getFloat(getColumnName(hm,"ANTIHPDGINTR")));
					vectors[1].set(7, SequenceUtil.formatFloat(value));
					value = Math.min(rs.getFloat(getColumnName(hm,"ANTIDIMERDG3END")), rs.getFloat(getColumnName(hm,"ANTIDIMERDGINTR")));
					vectors[1].set(8, SequenceUtil.formatFloat(value));
					
					// The product row also has 13 cells, so it lines up with the primer rows.
					Vector prodVector = new Vector();
					prodVector.add("Product");
					prodVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(hm,"PAIRRATING"))));
					prodVector.add("");
					prodVector.add("");
					prodVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(hm,"PRODLENGTH"))));
					prodVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(hm,"PRODTM"))));
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(hm,"PRODTAOPT"))));
					prodVector.add(SequenceUtil.formatFloat(Math.min(rs.getFloat(getColumnName(hm,"CROSSDIMERDGINTR")), rs.getFloat(getColumnName(hm,"CROSSDIMERDG3END")))));
					list.add(prodVector);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		return list;
	}
	
	@Override
	public String getSeqBase(int seqNo, boolean sense) {
		// Returns "" when there is no checked row or the query fails.
		String base = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_BEST_BASES_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo+"");
			params.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				if (sense) {
					base = rs.getString(getColumnName(0,"SENSESEQBASE"));
				} else {
					base = rs.getString(getColumnName(0,"ANTISEQBASE"));
				}
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return base;
	}
	
	@Override
	public ResultSet fetchResultSet(int seqNo) {
		// The pair numbers to fetch come from the current alpha probe settings for the sequence.
		List pairNos = ManagerRegistry.getAlphaProbeSettings().getPrimerPairs(seqNo);
		return this.getAltPropsResultSet(seqNo, pairNos);
	}
	
	/**
	 * The returned ResultSet stays open; closing it is up to the caller.
	 */
	public ResultSet getAltPropsResultSet(int seqNo, List pairNos) {
		// the pair numbers are inserted as a plain list without parentheses
		String resNos = SequenceUtil.formatListAsParens(pairNos).replace('(', ' ').replace(')', ' ');
		String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_ALT_PROPS_QRY");
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo+"");
		params.put("#PPNOS_STR#", resNos);
		qry = PAppDataBase.getQueryManager().getQuery(qry, params);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		return rs;
	}
	
	@Override
	public int getPrimerPairNo(int seqNo) {
		// Stays -1 on failure. When no checked row exists, the ignored rs.next() leaves the cursor
		// before any row, so getInt throws an SQLException, which is printed.
		int primerPairNo = -1;
		String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_PPNO_QRY");
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo+"");
		params.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, params);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		try {
			rs.next();
			primerPairNo = rs.getInt(getColumnName(0,"PRIMERPAIRNO"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primerPairNo;
	}
	
	/**
	 * Returns the checked primer pair of a specific sequence no, queried in the Optimal Primer Table.
	 * 
	 * @param seqNo
	 */
	@Override
	public PrimerPair getPrimerPair(int seqNo) {
		// An empty PrimerPair, not null, is returned when nothing is found or the query fails.
		PrimerPair p = new PrimerPair();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo+"");
			params.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// readPrimerPair reads the current row, which is why the cursor is advanced first.
			if (rs.next()) {
				p = readPrimerPair(rs);
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}

		return p;
	}

	/**
	 * Returns the error message stored for the sequence.
	 * 
	 * @param seqNo
	 */
	@Override
	public String getError(int seqNo) {
		String err = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_ERR_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				// The error column is resolved with index 1, unlike the index 0 used for pair
				// columns.
				err = rs.getString(getColumnName(1,"ERROR"));
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return err;
	}

	/**
	 * Runs the same update twice: first it clears the flag (0) on the old pair, then it sets it
	 * (1) on the new one. For example, with sequence 4, old pair 2 and new pair 5, pair 2 gets 0
	 * and pair 5 gets 1. When both numbers are equal, the set runs last, so the pair ends up
	 * checked. If the first update throws, the second does not run.
	 */
	public void updateCheckedPrimers(int seqNo, int unCheckedPPNo, int checkedPPNo) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
			ps.setInt(1, 0);
			ps.setInt(2, seqNo);
			ps.setInt(3, unCheckedPPNo);
			ps.executeUpdate();
			
			ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
			ps.setInt(1, 1);
			ps.setInt(2, seqNo);
			ps.setInt(3, checkedPPNo);
			ps.executeUpdate();
		} catch(SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Works as an upsert: it updates the existing error row and inserts one only when no row
	 * changed.
	 */
	public void updateError(int seqNo, String err) {
		String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "UPDATE_ERR_QRY");
		int rows = 0;
		try {
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
			ps.setString(1, err);
			ps.setInt(2, seqNo);
			rows = ps.executeUpdate();
		} catch(SQLException e) {
			e.printStackTrace();
		}
		// no existing error row was updated, so insert one
		if (rows == 0) {
			qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_ERR_QRY");
			try {
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
				ps.setInt(1, seqNo);
				ps.setString(2, err);
				ps.executeUpdate();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public ResultSet queryResultSet(List seqNos, List props) {
		return null;
	}
	
	public ResultSet getPropsByFilter(List seqNos, List propsList) {
		return null;
	}
	
	public ResultSet getPropsByMatch(List seqNos, List search) {
		return null;
	}
}
