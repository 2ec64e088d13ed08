/*
 * Stores and reads LAMP primer design results in the LAMPPRIMER table: one row per oligo, plus a
 * product row and a set row, for each numbered set of an amplicon. Most methods fetch an SQL
 * template from the query manager by table name and query key. They then either fill #SEQNO#-style
 * placeholders from a map or bind JDBC parameters, and run the statement on the shared database.
 * saveLampPrimerSets is the write path: it clears earlier results, then calls insertPrimerProps,
 * insertPairProps and insertSetProps for each set. The read methods turn checked rows back into
 * display rows, plain text, sequence slices or result sets for export.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.LAMPPrimerSet;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DataManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class LampPrimerQuery extends PrimerDaoBase {

	public LampPrimerQuery() {
		super();
		// Every query lookup in this class uses this table name as its template key, so all the
		// methods read and write the same set of templates.
		tableName = "LAMPPRIMER";
	}

	/**
	 * Joins the SEQBASE of every matching row with ";" and drops the final separator, so the rows
	 * AAT and CCG give "AAT;CCG". With no rows, substring(0, -1) throws; the catch prints it and
	 * the empty string is returned.
	 */
	public String getSeqBases(final int l, final int checked, String oligoName) {
		String s = "";
		ResultSet rs = null;
		try {
			String sqlQuery = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BASES_QRY");
			HashMap valuesMap = new HashMap();
			valuesMap.put("#SEQNO#", l + "");
			valuesMap.put("#CHECKED#", "" + checked);
			// The oligo name is not written into the query text; the placeholder becomes a JDBC
			// "?" and is bound as parameter 1 below.
			valuesMap.put("#OLIGONAME#", "?");
			sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, valuesMap);
			final PreparedStatement sqlStatement = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);
			sqlStatement.setString(1, oligoName);
			rs = sqlStatement.executeQuery();
			while (rs.next()) {
				s = s + rs.getString("SEQBASE") + ";";
			}
			int i = s.lastIndexOf(";");
			s = s.substring(0, i);
			s = s.trim();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if(rs != null) {
					rs.close();
				}
			}catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return s;
	}

	/**
	 * Returns the SETNO of the first matching row, or -1 when nothing matches or the query fails.
	 */
	public int getSetNo(final int l, final int checked) {
		ResultSet rs = null;
		int setNo = -1;
		try {
			final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_SET_NO_QRY");
			HashMap valuesMap = new HashMap<>();
			valuesMap.put("#SEQNO#", (l + ""));
			valuesMap.put("#CHECKED#", (checked + ""));
			final String query = PAppDataBase.getQueryManager().getQuery(sqlQuery, valuesMap);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				setNo = rs.getInt("SETNO");
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if(rs != null) {
					rs.close();
				}
			}catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return setNo;
	}

	/**
	 * Reads the first two POS values the query returns as start and end. It then cuts that span
	 * out of seqbases, which the caller supplies.
	 */
	public String getPrimerPosSequence(final int l, final int checked, String oligoName, final String seqbases) {
		ResultSet rs = null;
		String bases = "";
		try {
			final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_PRIMER_POS_QRY");
			HashMap valuesMap = new HashMap<>();
			valuesMap.put("#SEQNO#", l + "");
			valuesMap.put("#CHECKED#", checked + "");
			// The name goes straight into the query text, so quoteLiteral doubles any single quote
			// to keep it inside its string literal.
			valuesMap.put("#OLIGONAME#", quoteLiteral(oligoName));
			final String query = PAppDataBase.getQueryManager().getQuery(sqlQuery, valuesMap);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			int startpos = -1;
			int endpos = -1;
			if (rs.next()) {
				startpos = rs.getInt("POS");
			}
			if (rs.next()) {
				endpos = rs.getInt("POS");
			}
			// Both positions are needed; with zero or one row the method returns "".
			if (startpos != -1 && endpos != -1) {
				// POS is 1-based and inclusive, so start 5 and end 12 give substring(4, 12), bases
				// 5 through 12, which is 8 characters.
				bases = seqbases.substring(startpos - 1, endpos);
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if(rs != null) {
					rs.close();
				}
			}catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return bases;
	}

	@Override
	public void deletePrimerProps(final int l) {
		String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_PROPS_QRY");
		HashMap valuesMap = new HashMap<>();
		valuesMap.put("#SEQNO#", (l + ""));
		sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, valuesMap);
		PAppDataBase.getDatabase().executeUpdate(sqlQuery);
		sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_ERR_QRY");
		valuesMap = new HashMap();
		valuesMap.put("#SEQNO#", (l + ""));
		sqlQuery = PAppDataBase.getQueryManager().getQuery(sqlQuery, valuesMap);
		PAppDataBase.getDatabase().executeUpdate(sqlQuery);
	}

	@Override
	public ResultSet searchResults(final List list, final List list2) {
		return null;
	}

	@Override
	public PrimerPair getPrimerPair(final int l) {
		return null;
	}

	@Override
	public int getPairCount(final int l) {
		return 0;
	}

	@Override
	public String getPrimerBases(final int i, final boolean b) {
		return null;
	}

	@Override
	public String getErrorMessage(final int l) {
		String errorMessage = "";
		try {
			final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_ERR_QRY");
			HashMap valuesMap = new HashMap<>();
			valuesMap.put("#SEQNO#", l + "");
			final String query = PAppDataBase.getQueryManager().getQuery(sqlQuery, valuesMap);
			final ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				errorMessage = rs.getString(this.columnName(1, "ERROR"));
			}
		} catch (final SQLException ex) {
			ex.printStackTrace();
		}
		return errorMessage;
	}

	@Override
	public Vector getResultsForSeqno(final int l) {
		final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_RESULT_ON_SEQNO_CHECKED_QRY");
		HashMap valuesMap = new HashMap<>();
		valuesMap.put("#SEQNO#", l + "");
		valuesMap.put("#PP_CHECKED#", "1");
		final String query = PAppDataBase.getQueryManager().getQuery(sqlQuery, valuesMap);
		Vector dataVector = new Vector();
		Vector rowVector = null;
		String f2Base = "";
		int f2PrimerLength = 0;
		String b2Base = "";
		int b2PrimerLength = 0;
		try {
			final ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				rowVector = new Vector();
				final String oligoname = rs.getString("OLIGONAME");
				rowVector.add(oligoname);
				final String sequencebase = rs.getString("SEQBASE");
				// Product and set rows have no bases of their own. F2/B2, F1C/B1C and loop primers
				// are wrapped in HTML with a colour taken from the bundle, so the table renders
				// them coloured.
				if (oligoname.equals(MenuBundle.getValue("PRODUCT")) || oligoname.equals(MenuBundle.getValue("LAMP_SET"))) {
					rowVector.add("");
				} else if (oligoname.equals(MenuBundle.getValue("F2_LABEL")) || oligoname.equals(MenuBundle.getValue("B2_LABEL"))) {
					rowVector.add("<HTML><FONT COLOR = " + MenuBundle.getValue("F2B2_PRIMER_COLOR") + ">" + sequencebase + "</FONT></HTML>");
				} else if (oligoname.equals(MenuBundle.getValue("F1C_LABEL")) || oligoname.equals(MenuBundle.getValue("B1C_LABEL"))) {
					rowVector.add("<HTML><FONT COLOR = " + MenuBundle.getValue("F1CB1C_PRIMER_COLOR") + ">" + sequencebase + "</FONT></HTML>");
				} else if (oligoname.equals(MenuBundle.getValue("LOOPF_LABEL")) || oligoname.equals(MenuBundle.getValue("LOOPB_LABEL"))) {
					rowVector.add("<HTML><FONT COLOR = " + MenuBundle.getValue("FBLOOP_PRIMER_COLOR") + ">" + sequencebase + "</FONT></HTML>");
				} else {
					rowVector.add(sequencebase);
				}
				final int startpos = rs.getInt("POS");
				if (oligoname.equals(MenuBundle.getValue("PRODUCT")) || oligoname.equals(MenuBundle.getValue("LAMP_SET"))) {
					rowVector.add("");
				} else {
					rowVector.add(SequenceUtil.formatValue(new Integer(startpos)));
				}
				final int length = rs.getInt("LENGTH");
				if (oligoname.equals(MenuBundle.getValue("LAMP_SET"))) {
					rowVector.add("");
				} else {
					rowVector.add(SequenceUtil.formatValue(new Integer(length)));
				}
				final float tm = rs.getFloat("TM");
				if (oligoname.equals(MenuBundle.getValue("LAMP_SET"))) {
					rowVector.add("");
				} else {
					rowVector.add(SequenceUtil.formatValue(new Float(tm)));
				}
				final float GC = rs.getFloat("GCPER");
				if (oligoname.equals(MenuBundle.getValue("LAMP_SET"))) {
					rowVector.add("");
				} else {
					rowVector.add(SequenceUtil.formatValue(new Float(GC)));
				}
				final float rating = rs.getFloat("RATING");
				rowVector.add(SequenceUtil.formatValue(new Float(rating)));
				// The smaller, more negative dG is shown, so an internal value of -3.1 and a
				// 3'-end value of -1.2 display as -3.1; dimers at the next step work the same way.
				final float hairpindg = Math.min(rs.getFloat("HPDGINTR"), rs.getFloat("HPDG3END"));
				if (oligoname.equals(MenuBundle.getValue("PRODUCT")) || oligoname.equals(MenuBundle.getValue("LAMP_SET"))) {
					rowVector.add("");
				} else {
					rowVector.add(SequenceUtil.formatValue(new Float(hairpindg)));
				}
				final float dimerdg = Math.min(rs.getFloat("DIMERDGINTR"), rs.getFloat("DIMERDG3END"));
				if (oligoname.equals(MenuBundle.getValue("PRODUCT")) || oligoname.equals(MenuBundle.getValue("LAMP_SET"))) {
					rowVector.add("");
				} else {
					rowVector.add(SequenceUtil.formatValue(new Float(dimerdg)));
				}
				final int runlength = rs.getInt("RUNLENGTH");
				if (oligoname.equals(MenuBundle.getValue("PRODUCT")) || oligoname.equals(MenuBundle.getValue("LAMP_SET"))) {
					rowVector.add("");
				} else {
					rowVector.add(SequenceUtil.formatValue(new Integer(runlength)));
				}
				final int gcclamp = rs.getInt("GCCLAMP");
				if (oligoname.equals(MenuBundle.getValue("PRODUCT")) || oligoname.equals(MenuBundle.getValue("LAMP_SET"))) {
					rowVector.add("");
				} else {
					rowVector.add(SequenceUtil.formatValue(new Integer(gcclamp)));
				}
				// The optimal annealing temperature is only shown for the product row
				final float taOpt = rs.getFloat("TAOPT");
				if (!oligoname.equals(MenuBundle.getValue("PRODUCT"))) {
					rowVector.add("");
				} else {
					rowVector.add(SequenceUtil.formatValue(new Float(taOpt)));
				}
				final float concentration = rs.getFloat("PRIMERCONCENTRATION");
				if (oligoname.equals(MenuBundle.getValue("PRODUCT")) || oligoname.equals(MenuBundle.getValue("LAMP_SET"))) {
					rowVector.add("");
				} else {
					rowVector.add(SequenceUtil.formatValue(new Float(concentration)));
				}
				dataVector.add(rowVector);
				// F2 and B2 bases and lengths are remembered so they can be joined to the F1C or
				// B1C row when it arrives. F2 must therefore come before F1C in the result order,
				// or the FIP row is built with an empty F2 part.
				if (oligoname.equals(MenuBundle.getValue("F2_LABEL"))) {
					f2Base = sequencebase;
					f2PrimerLength = length;
				}
				if (oligoname.equals(MenuBundle.getValue("F1C_LABEL"))) {
					final String f1cbase = sequencebase;
					final String fipString = "<HTML><FONT COLOR = " + MenuBundle.getValue("F1CB1C_PRIMER_COLOR") + ">" + f1cbase + "</FONT>"
							+ "<FONT COLOR = " + MenuBundle.getValue("F2B2_PRIMER_COLOR") + ">" + f2Base + "</FONT></HTML>";
					// FIP length is F1C length plus F2 length, for example 22 + 20 = 42.
					f2PrimerLength += length;
					Vector vector = new Vector();
					vector.add(MenuBundle.getValue("FIP_LABEL"));
					vector.add(fipString);
					vector.add("");
					vector.add(SequenceUtil.formatValue(new Integer(f2PrimerLength)));
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add("");
					// The evaluated F1C+F2 sequence goes at index 12, the column where primer rows
					// hold concentration; most of the other cells stay blank.
					vector.add(SequenceUtil.format(SequenceUtil.evaluateSequence(f1cbase + f2Base)));
					vector.add("");
					// Inserted at index 2 rather than appended. If rows arrive as F3, F2, F1C, the
					// list becomes F3, F2, FIP, F1C. With fewer than two rows already present, add
					// throws and the catch returns the rows collected so far.
					dataVector.add(2, vector);
				}
				if (oligoname.equals(MenuBundle.getValue("B2_LABEL"))) {
					b2Base = sequencebase;
					b2PrimerLength = length;
				}
				if (oligoname.equals(MenuBundle.getValue("B1C_LABEL"))) {
					final String b1cbase = sequencebase;
					final String bipString = "<HTML><FONT COLOR = " + MenuBundle.getValue("F1CB1C_PRIMER_COLOR") + ">" + b1cbase + "</FONT>"
							+ "<FONT COLOR = " + MenuBundle.getValue("F2B2_PRIMER_COLOR") + ">" + b2Base + "</FONT></HTML>";
					b2PrimerLength += length;
					Vector vector = new Vector();
					vector.add(MenuBundle.getValue("BIP_LABEL"));
					vector.add(bipString);
					vector.add("");
					vector.add(SequenceUtil.formatValue(new Integer(b2PrimerLength)));
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add("");
					vector.add(SequenceUtil.format(SequenceUtil.evaluateSequence(b1cbase + b2Base)));
					vector.add("");
					// Index 3 places BIP directly after a FIP row that was put at index 2 earlier.
					// The same ordering needs apply: B2 must arrive before B1C.
					dataVector.add(3, vector);
				}
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return dataVector;
	}

	/**
	 * Returns the result set open; this method does not close it.
	 */
	public ResultSet getPosLength(final int l) {
		final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_POS_LENGTH_QRY");
		HashMap valuesMap = new HashMap<>();
		valuesMap.put("#SEQNO#", l + "");
		valuesMap.put("#PP_CHECKED#", "1");
		final String query = PAppDataBase.getQueryManager().getQuery(sqlQuery, valuesMap);
		final ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		return rs;
	}

	@Override
	public ResultSet getResultOnSeqno(final int l) {
		final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_RESULT_ON_SEQNO_QRY");
		HashMap valuesMap = new HashMap<>();
		valuesMap.put("#SEQNO#", l + "");
		final String query = PAppDataBase.getQueryManager().getQuery(sqlQuery, valuesMap);
		final ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		return rs;
	}

	@Override
	public void saveLampPrimerSets(final List lampPrimerSetsList, final int ampliconSeqNo) {
		final SearchStatusHandler statusHandler = DataManager.getSearchStatusHandler();
		this.clearSearchResults(ampliconSeqNo);
		statusHandler.updateStatus(ampliconSeqNo, 5);
		this.deletePrimerProps(ampliconSeqNo);
		try {
			for (int j = 0; j < lampPrimerSetsList.size(); ++j) {
				LAMPPrimerSet lampPrimerSets = (LAMPPrimerSet) lampPrimerSetsList.get(j);
				// Sets are numbered from 1 in list order, and the number is stored back on each
				// set object.
				lampPrimerSets.setSetNo(j + 1);
				// Each set produces ten rows with fixed type codes: F3 1, F2 2, F1C 3, LoopF 4, B3
				// 5, B2 6, B1C 7, LoopB 8, product 9, set 10. An insert failure stops the loop.
				// The catch only prints it, so sets written before the failure remain and later
				// ones are not stored.
				insertPrimerProps(lampPrimerSets.getF3Primer(), lampPrimerSets.getChecked(), ampliconSeqNo, lampPrimerSets.getSetNo(), 1,
						MenuBundle.getValue("F3_LABEL"));
				insertPrimerProps(lampPrimerSets.getB3Primer(), lampPrimerSets.getChecked(), ampliconSeqNo, lampPrimerSets.getSetNo(), 5,
						MenuBundle.getValue("B3_LABEL"));
				insertPrimerProps(lampPrimerSets.getFLoopPrimer(), lampPrimerSets.getChecked(), ampliconSeqNo, lampPrimerSets.getSetNo(), 4,
						MenuBundle.getValue("LOOPF_LABEL"));
				insertPrimerProps(lampPrimerSets.getBLoopPrimer(), lampPrimerSets.getChecked(), ampliconSeqNo, lampPrimerSets.getSetNo(), 8,
						MenuBundle.getValue("LOOPB_LABEL"));
				insertPrimerProps(lampPrimerSets.getF2Primer(), lampPrimerSets.getChecked(), ampliconSeqNo, lampPrimerSets.getSetNo(), 2,
						MenuBundle.getValue("F2_LABEL"));
				insertPrimerProps(lampPrimerSets.getF1cPrimer(), lampPrimerSets.getChecked(), ampliconSeqNo, lampPrimerSets.getSetNo(), 3,
						MenuBundle.getValue("F1C_LABEL"));
				insertPrimerProps(lampPrimerSets.getB2Primer(), lampPrimerSets.getChecked(), ampliconSeqNo, lampPrimerSets.getSetNo(), 6,
						MenuBundle.getValue("B2_LABEL"));
				insertPrimerProps(lampPrimerSets.getB1cPrimer(), lampPrimerSets.getChecked(), ampliconSeqNo, lampPrimerSets.getSetNo(), 7,
						MenuBundle.getValue("B1C_LABEL"));
				insertPairProps(lampPrimerSets, lampPrimerSets.getChecked(), ampliconSeqNo, lampPrimerSets.getSetNo(), 9,
						MenuBundle.getValue("PRODUCT"));
				insertSetProps(lampPrimerSets, lampPrimerSets.getChecked(), ampliconSeqNo, lampPrimerSets.getSetNo(), 10,
						MenuBundle.getValue("LAMP_SET"));
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Binds all 30 parameters of ADD_PROPS_QRY, the same template the product and set inserts use.
	 * Slots that only apply to other row kinds (23 to 29) get 0 or "", and concentration goes in
	 * slot 30. Any failure is rethrown unchecked to the caller.
	 */
	public void insertPrimerProps(final Primer primer, final int checked, final int ampliconseqno, final int setNoNo, final int primerType,
			final String oligoName) {
		PreparedStatement sqlStatement = null;
		try {
			final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_PROPS_QRY");
			sqlStatement = (PAppDataBase.getDatabase().getPreparedStatement(sqlQuery));
			sqlStatement.setInt(1, ampliconseqno);
			sqlStatement.setInt(2, setNoNo);
			sqlStatement.setInt(3, primerType);
			sqlStatement.setString(4, oligoName);
			sqlStatement.setFloat(5, primer.getRating());
			sqlStatement.setString(6, primer.getBases());
			sqlStatement.setInt(7, primer.getstartPos());
			sqlStatement.setInt(8, primer.getLength());
			sqlStatement.setFloat(9, primer.getTm());
			sqlStatement.setFloat(10, primer.getGCPer());
			sqlStatement.setFloat(11, primer.getHPDgIntr());
			sqlStatement.setFloat(12, primer.getHPDg3End());
			sqlStatement.setFloat(13, primer.getDimerDgIntr());
			sqlStatement.setFloat(14, primer.getDimerDg3End());
			sqlStatement.setInt(15, primer.getRunLength());
			sqlStatement.setInt(16, primer.getGCClamp());
			sqlStatement.setFloat(17, primer.get3EndDg());
			sqlStatement.setInt(18, primer.getHPBondIntr());
			sqlStatement.setInt(19, primer.getHPBond3End());
			sqlStatement.setInt(20, primer.getDimerBondIntr());
			sqlStatement.setInt(21, primer.getDimerBond3End());
			sqlStatement.setInt(22, checked);
			sqlStatement.setFloat(23, 0);
			sqlStatement.setFloat(24, 0);
			sqlStatement.setFloat(25, 0);
			sqlStatement.setInt(26, 0);
			sqlStatement.setFloat(27, 0);
			sqlStatement.setInt(28, 0);
			sqlStatement.setString(29, "");
			sqlStatement.setFloat(30, primer.getPrimerConcentration());
			sqlStatement.executeUpdate();
		} catch (final Throwable ex) {
			throw rethrowUnchecked(ex);
		}
	}

	/**
	 * Writes the product row for a set. Slots 5 and 8 to 10 carry rating, length, Tm and GC%; slot
	 * 23 carries TaOpt, slot 24 ambiguous bases, and slot 29 a status string derived from the pair
	 * rating. Primer-only slots are zero.
	 */
	public void insertPairProps(final LAMPPrimerSet primer, final int checked, final int ampliconseqno, final int setNoNo, final int primerType,
			final String oligoName) {
		PreparedStatement sqlStatement = null;
		try {
			final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_PROPS_QRY");
			sqlStatement = (PAppDataBase.getDatabase().getPreparedStatement(sqlQuery));
			sqlStatement.setInt(1, ampliconseqno);
			sqlStatement.setInt(2, setNoNo);
			sqlStatement.setInt(3, primerType);
			sqlStatement.setString(4, oligoName);
			sqlStatement.setFloat(5, primer.getPairRating());
			sqlStatement.setString(6, "");
			sqlStatement.setInt(7, 0);
			sqlStatement.setInt(8, primer.getProdLength());
			sqlStatement.setFloat(9, primer.getProdTm());
			sqlStatement.setFloat(10, primer.getProdGCPercent());
			sqlStatement.setFloat(11, 0);
			sqlStatement.setFloat(12, 0);
			sqlStatement.setFloat(13, 0);
			sqlStatement.setFloat(14, 0);
			sqlStatement.setInt(15, 0);
			sqlStatement.setInt(16, 0);
			sqlStatement.setFloat(17, 0);
			sqlStatement.setInt(18, 0);
			sqlStatement.setInt(19, 0);
			sqlStatement.setInt(20, 0);
			sqlStatement.setInt(21, 0);
			sqlStatement.setInt(22, checked);
			sqlStatement.setFloat(23, primer.getProdTaOpt());
			sqlStatement.setFloat(24, primer.getAmbiguousBases());
			sqlStatement.setFloat(25, 0);
			sqlStatement.setInt(26, 0);
			sqlStatement.setFloat(27, 0);
			sqlStatement.setInt(28, 0);
			sqlStatement.setString(29, SequenceUtil.searchStatusFor(primer.getPairRating()));
			sqlStatement.setFloat(30, 0);
			sqlStatement.executeUpdate();
		} catch (final Throwable ex) {
			throw rethrowUnchecked(ex);
		}
	}

	/**
	 * Tries an update first. If it changed no rows, or threw and left rowcount at 0, it inserts a
	 * new error row, so each sequence number ends up with an error row either way.
	 */
	public void saveError(final int ampliconseqno, final String errormessage) {
		final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "UPDATE_ERR_QRY");
		int rowcount = 0;
		try {
			final PreparedStatement sqlStatement = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);
			sqlStatement.setString(1, errormessage);
			sqlStatement.setInt(2, ampliconseqno);
			rowcount = sqlStatement.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// No existing error row was updated, so insert a new one
		if (rowcount == 0) {
			final String sqlQuery2 = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_ERR_QRY");
			try {
				final PreparedStatement sqlStatement2 = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery2);
				sqlStatement2.setInt(1, ampliconseqno);
				sqlStatement2.setString(2, errormessage);
				rowcount = sqlStatement2.executeUpdate();
			} catch (SQLException ex2) {
				ex2.printStackTrace();
			}
		}
	}

	/**
	 * Runs the same update twice: first it clears the checked flag (0) on the old set, then sets
	 * it (1) on the new one. If oldSetNo equals newSetNo, the set ends checked. If the second
	 * update fails, the old set stays cleared.
	 */
	public void updateCheckedProps(final int ampliconseqno, final int oldSetNo, final int newSetNo) {
		final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "UPDATE_CHK_PROPS_QRY");
		try {
			PreparedStatement sqlStatement = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);
			sqlStatement.setInt(1, 0);
			sqlStatement.setInt(2, ampliconseqno);
			sqlStatement.setInt(3, oldSetNo);
			sqlStatement.executeUpdate();
			sqlStatement = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);
			sqlStatement.setInt(1, 1);
			sqlStatement.setInt(2, ampliconseqno);
			sqlStatement.setInt(3, newSetNo);
			sqlStatement.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
			
		}
	}

	/**
	 * Builds plain text with one "NAME\t\tBASES" line per checked primer. Product and set rows are
	 * skipped, and only the B1C line is written without a trailing newline. FIP and BIP lines join
	 * F1C+F2 and B1C+B2 bases with a single tab.
	 */
	public String getCheckedPrimersText(final int ampliconseqno) {
		String s = "";
		final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_ALLCHECKED_PRIMERS_QRY");
		final HashMap valuesMap = new HashMap<>();
		valuesMap.put("#SEQNO#", ampliconseqno + "");
		valuesMap.put("#PP_CHECKED#", "1");
		final String query = PAppDataBase.getQueryManager().getQuery(sqlQuery, valuesMap);
		try {
			final ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			String fipLine = "";
			String bipLine = "";
			String f1cbase = "";
			String f2Base = "";
			String b1cbase = "";
			String b2Base = "";
			while (rs.next()) {
				if (!rs.getString("OLIGONAME").equals(MenuBundle.getValue("PRODUCT")) && !rs.getString("OLIGONAME").equals(MenuBundle.getValue("LAMP_SET"))) {
					s += rs.getString("OLIGONAME") + "\t\t";
					if (rs.getString("OLIGONAME").equals(MenuBundle.getValue("F2_LABEL"))) {
						f2Base = rs.getString("SEQBASE");
					}
					if (rs.getString("OLIGONAME").equals(MenuBundle.getValue("F1C_LABEL"))) {
						final String f1cbase2 = rs.getString("SEQBASE");
						// FIP uses whatever F2 base was seen before this row, so F2 must come
						// first in the result order.
						fipLine = MenuBundle.getValue("FIP_LABEL") + "\t" + f1cbase2 + f2Base;
					}
					if (rs.getString("OLIGONAME").equals(MenuBundle.getValue("B2_LABEL"))) {
						b2Base = rs.getString("SEQBASE");
					}
					if (rs.getString("OLIGONAME").equals(MenuBundle.getValue("B1C_LABEL"))) {
						final String b1cbase2 = rs.getString("SEQBASE");
						bipLine = MenuBundle.getValue("BIP_LABEL") + "\t" + b1cbase2 + b2Base;
					}
					if (!rs.getString("OLIGONAME").equals(MenuBundle.getValue("B1C_LABEL"))) {
						s += rs.getString("SEQBASE") + "\n";
					} else {
						s += rs.getString("SEQBASE");
					}
				}
			}
			// The FIP and BIP lines go right before the loop primer lines
			final StringBuffer sb = new StringBuffer(s);
			// Inserts at the first occurrence of the loop-F label in the text. If that label is
			// absent, indexOf gives -1 and insert throws; the text is then returned without the
			// FIP and BIP lines.
			sb.insert(s.indexOf(MenuBundle.getValue("LOOPF_LABEL")), fipLine + "\n" + bipLine + "\n");
			s = sb.toString();
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return s;
	}

	/**
	 * The sequence set object is put into the map as given, and only checked rows are exported;
	 * returns null if building or running the query throws.
	 */
	public ResultSet exportPropsResults(final Object seqnoset) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_PROPS_QRYX");
			HashMap valuesMap = new HashMap();
			valuesMap.put("#PP_CHECKED#", "1");
			valuesMap.put("#SEQNOSET#", seqnoset);
			query = PAppDataBase.getQueryManager().getQuery(query, valuesMap);
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (final Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Same as exportPropsResults but without the checked filter; returns null on failure.
	 */
	public ResultSet exportAll(final Object seqnoset) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_ALL_QRY");
			HashMap valuesMap = new HashMap();
			valuesMap.put("#SEQNOSET#", seqnoset);
			query = PAppDataBase.getQueryManager().getQuery(query, valuesMap);
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (final Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Turns List.toString output into SQL fragments. Columns [TM, GCPER] become " TM, GCPER " and
	 * sequence numbers [3, 7] become "(3, 7)", which fill the column and IN-set placeholders.
	 * Returns null on failure.
	 */
	public ResultSet exportErrors(final List optionsChecked, final List seqnoslist) {
		try {
			String colset = optionsChecked.toString();
			colset = colset.replace('[', ' ');
			colset = colset.replace(']', ' ');
			String seqnoset = seqnoslist.toString();
			seqnoset = seqnoset.replace('[', '(');
			seqnoset = seqnoset.replace(']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_ERROR_QRY");
			HashMap valuesMap = new HashMap();
			valuesMap.put("#COLUMNSSET#", colset);
			valuesMap.put("#SEQNOSET#", seqnoset);
			query = PAppDataBase.getQueryManager().getQuery(query, valuesMap);
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (final Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet exportNotPerformed(final List optionsChecked, final List seqnoslist) {
		try {
			// Column list handling matches exportErrors: the brackets become spaces and the
			// comma-separated names remain.
			String colset = optionsChecked.toString();
			colset = colset.replace('[', ' ');
			colset = colset.replace(']', ' ');
			// The seqno set is built by SequenceUtil.listToString here rather than toString. The
			// brackets are still turned into parentheses.
			String seqnoset = SequenceUtil.formatListAsParens(seqnoslist);
			seqnoset = seqnoset.replace('[', '(');
			seqnoset = seqnoset.replace(']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_NOTPERF_QRY");
			HashMap valuesMap = new HashMap();
			valuesMap.put("#COLUMNSSET#", colset);
			valuesMap.put("#SEQNOSET#", seqnoset);
			query = PAppDataBase.getQueryManager().getQuery(query, valuesMap);
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (final Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Works like getPrimerPosSequence but is keyed by set number instead of the checked flag. The
	 * two Object keys are put into the map as they are, and the first two POS rows give a 1-based
	 * inclusive span of seqbases.
	 */
	public String getAmpliconSequence(final Object ampliconseqno, final Object oldSetNo, final String oligoName, final String seqbases) {
		ResultSet rs = null;
		String bases = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_AMPLICON_POS_QRY");
			HashMap valuesMap = new HashMap();
			valuesMap.put("#SEQNO#", ampliconseqno);
			valuesMap.put("#SETNO#", oldSetNo);
			valuesMap.put("#OLIGONAME#", quoteLiteral(oligoName));
			query = PAppDataBase.getQueryManager().getQuery(query, valuesMap);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			int startpos = -1;
			int endpos = -1;
			if (rs.next()) {
				startpos = rs.getInt("POS");
			}
			if (rs.next()) {
				endpos = rs.getInt("POS");
			}
			if (startpos != -1 && endpos != -1) {
				bases = seqbases.substring(startpos - 1, endpos);
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			}catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return bases;

	}

	/**
	 * Writes the set summary row. Only the identifiers, the set rating in slot 5 and the checked
	 * flag in slot 22 carry values; every other slot is 0 or "", so the shared 30-slot template
	 * still binds fully.
	 */
	public void insertSetProps(final LAMPPrimerSet primer, final int checked, final int ampliconseqno, final int setNoNo, final int primerType,
			final String oligoName) {
		PreparedStatement sqlStatement = null;
		try {
			final String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_PROPS_QRY");
			sqlStatement = (PAppDataBase.getDatabase().getPreparedStatement(sqlQuery));
			sqlStatement.setInt(1, ampliconseqno);
			sqlStatement.setInt(2, setNoNo);
			sqlStatement.setInt(3, primerType);
			sqlStatement.setString(4, oligoName);
			sqlStatement.setFloat(5, primer.getSetRating());
			sqlStatement.setString(6, "");
			sqlStatement.setInt(7, 0);
			sqlStatement.setInt(8, 0);
			sqlStatement.setFloat(9, 0);
			sqlStatement.setFloat(10, 0);
			sqlStatement.setFloat(11, 0);
			sqlStatement.setFloat(12, 0);
			sqlStatement.setFloat(13, 0);
			sqlStatement.setFloat(14, 0);
			sqlStatement.setInt(15, 0);
			sqlStatement.setInt(16, 0);
			sqlStatement.setFloat(17, 0);
			sqlStatement.setInt(18, 0);
			sqlStatement.setInt(19, 0);
			sqlStatement.setInt(20, 0);
			sqlStatement.setInt(21, 0);
			sqlStatement.setInt(22, checked);
			sqlStatement.setFloat(23, 0);
			sqlStatement.setFloat(24, 0);
			sqlStatement.setFloat(25, 0);
			sqlStatement.setInt(26, 0);
			sqlStatement.setFloat(27, 0);
			sqlStatement.setInt(28, 0);
			sqlStatement.setString(29, "");
			sqlStatement.setFloat(30, 0);
			sqlStatement.executeUpdate();
		} catch (final Throwable ex) {
			throw rethrowUnchecked(ex);
		}
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String quoteLiteral(final String value) {
		// A null name stays null rather than becoming an empty string.
		return value == null ? null : value.replace("'", "''");
	}

	// Rethrows the given throwable without it having to be declared
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
		// The method never returns normally. Callers write "throw rethrowUnchecked(ex)" so the
		// compiler treats the catch block as ending there, and a checked SQLException escapes
		// without a throws clause.
		throw (T) thrown;
	}

}
