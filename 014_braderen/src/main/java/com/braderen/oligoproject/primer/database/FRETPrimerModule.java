/*
 * Stores and reads FRET primer-pair search results for a sequence number through named queries
 * looked up under the FRETOPTPRIMER section. The add methods clear a sequence's earlier amplicons,
 * properties and errors, then insert one property row and one amplicon per primer pair. Readers
 * fetch the checked (selected) pair as a PrimerPair, as table rows for display, as bases or as a
 * few values, while export methods return raw result sets for a set of sequences. Placeholders
 * such as #SEQNO# are filled by the query manager before each statement runs. The static junction
 * flag must be set before either add is called.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.fret.database.FRETProbeModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Module (data access procedures) for operating on FRET primer data
 * 
 */
public class FRETPrimerModule extends AbstractPrimerModule {

	/**
	 * Shared mode switch read by both add methods; equals is called on it, so it must hold a
	 * non-null value before any add runs, and only the exact text JUNCTION_PRIMER_SEARCH makes
	 * them bind parameter 47.
	 */
	public static String JUNCTION_PRIMER_SEARCH=null;

	public FRETPrimerModule() {
		// Every query key below is looked up under this section name, so it must match the section
		// in the query configuration.
		itsSectionName = "FRETOPTPRIMER";
	}

	/**
	 * Variant for junction searches: junctionstrings is read by the same index as pList, so it
	 * needs at least as many entries as there are primer pairs.
	 */
	public void add(List pList, int seqNo,List junctionstrings) {

		AmpliconModule ampliconModule = DBModuleFactory
				.getAmpliconModuleInstance();
		// The sequence is read before anything is deleted, so the amplicons can be cut from it
		// later in the loop.
		String sequence = getSeqFromDB(seqNo);
		// Clears old amplicons of kind 4 and then old properties and errors, so calling add twice
		// for the same seqNo replaces the rows rather than adding a second copy.
		ampliconModule.deleteAmplicon(seqNo, 4);
		delete(seqNo);// delete all info for this seqNo

		try {
			for (int i = 0; i < pList.size(); i++) {
				PrimerPair pp = (PrimerPair) pList.get(i);

				String addPropsQry = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase()
						.getPreparedStatement(addPropsQry);
				// Parameters 1, 2 and 46 to 48 are bound here; setQueryParam fills the pair's
				// properties in between.
				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, pp.getPrimerPairNo());
				setQueryParam(pstmt, pp);
				pstmt.setString(46, pp.getStatus());
				// If the flag holds any other value, parameter 47 is not bound by this method.
				if(JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH")){
				// The junction string is stored with one leading space.
				pstmt.setString(47,
						" " + junctionstrings.get(i));
				}
				pstmt.setInt(48, pp.getOligoStatus());
				PAppDataBase.getDatabase().executeUpdate(pstmt);
				PrimerPair pair = (PrimerPair) pp;
				// Primer start positions are 1-based: a sense primer at 10 and an antisense primer
				// at 120 give substring(9, 120), bases 10 to 120, which is 111 characters.
				String ampliconSeq = sequence
						.substring(
								pair.getSensePrimer().getstartPos() - 1,
								pair.getAntiSensePrimer()
										.getstartPos());
				ampliconModule.addAmplicon(seqNo, 4, pp
						.getPrimerPairNo(), ampliconSeq);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	

	/**
	 * Same steps as the junction variant, except that parameter 47 is bound to an empty string
	 * when the junction flag is set.
	 */
	@Override
	public void add(List pList, int seqNo) {
		AmpliconModule ampliconModule = DBModuleFactory
				.getAmpliconModuleInstance();
		String sequence = getSeqFromDB(seqNo);
		ampliconModule.deleteAmplicon(seqNo, 4);
		delete(seqNo);// delete all info for this seqNo

		try {
			for (int i = 0; i < pList.size(); i++) {
				PrimerPair pp = (PrimerPair) pList.get(i);

				String addPropsQry = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase()
						.getPreparedStatement(addPropsQry);
				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, pp.getPrimerPairNo());
				setQueryParam(pstmt, pp);
				pstmt.setString(46, pp.getStatus());
				if(JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH")){	
			   pstmt.setString(47,"");
				}
				pstmt.setInt(48, pp.getOligoStatus());
				PAppDataBase.getDatabase().executeUpdate(pstmt);
				PrimerPair pair = (PrimerPair) pp;
				String ampliconSeq = sequence
						.substring(
								pair.getSensePrimer().getstartPos() - 1,
								pair.getAntiSensePrimer()
										.getstartPos());
				ampliconModule.addAmplicon(seqNo, 4, pp
						.getPrimerPairNo(), ampliconSeq);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	

	/**
	 * Runs two deletes for the sequence, first the property rows and then the error rows, each
	 * built by putting seqNo in place of #SEQNO#.
	 */
	@Override
	public void delete(int seqNo) {
		String delPrimerQry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DELETE_PROPS_QRY");
		HashMap hashMap = new HashMap();
		hashMap.put("#SEQNO#", String.valueOf(seqNo));
		// This second getQuery call fills placeholders in the query text it is given, not a
		// section lookup.
		delPrimerQry = PAppDataBase.getQueryManager().getQuery(delPrimerQry,
				hashMap);
		PAppDataBase.getDatabase().executeUpdate(delPrimerQry);
		String delErrQry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DELETE_ERR_QRY");
		delErrQry = PAppDataBase.getQueryManager().getQuery(delErrQry, hashMap);
		PAppDataBase.getDatabase().executeUpdate(delErrQry);
	}

	/**
	 * Returns Vector containing selected primer details
	 * 
	 * @param seqNo
	 *            select primer details as per given seqNo. Its use as row info
	 *            for a table
	 * @return rows for sense, antisense and product; empty if none found
	 */
	@Override
	public Vector getDataVector(int seqNo) {

		// The best-properties query takes the seqNo twice (#SEQNOA#, #SEQNOB#) and a checked flag
		// of 1, so only the selected pair is returned; the same three values are used by
		// getPrimerSeq, getPrimerPair and getPrimerValuesList.
		String selectPrimerQry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap hashMap = new HashMap();
		hashMap.put("#SEQNOA#", String.valueOf(seqNo));
		hashMap.put("#SEQNOB#", String.valueOf(seqNo));
		hashMap.put("#PP_CHECKED#", "1");
		selectPrimerQry = PAppDataBase.getQueryManager().getQuery(
				selectPrimerQry, hashMap);

		Vector tableData = new Vector();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(
					selectPrimerQry);
			// Only the first row is read; with no row the returned Vector stays empty.
			if (rs.next()) {

				Vector[] rowv = { new Vector(), new Vector() };

				// Runs once and puts the label in both rows: SENSE in row 0 and ANTISENSE in row
				// 1.
				for (int i = 0; i < 1; i++) {
					// row labels
					rowv[i].addElement(MenuBundle.getValue("SENSE"));
					rowv[i + 1].addElement(MenuBundle.getValue("ANTISENSE"));
				}
				// sense, antisense rows

				for (int i = 0; i < rowv.length; i++) {
					// Each primer row ends up with 13 cells: the label, ten values taken from
					// itsPrimerCol[i], and two blanks.
					for (int j = 0; j < 10; j++) {
						Object obj = rs.getObject(itsPrimerCol[i][j]);
						rowv[i].addElement(SequenceUtil.formatValue(obj));
					}
					rowv[i].addElement("");
					rowv[i].addElement("");

					tableData.addElement(rowv[i]);
				}

				// Column map 0 gives the real column names for the logical names used below.
				HashMap hMap = getColNamesMap(0);
				// Cell 7 is replaced by the lower of the 3'-end and internal hairpin dG; for -2.1
				// and -4.5 it shows -4.5.
				float senseHPDgComp = Math.min(rs
						.getFloat(getColumnName(hMap, "SENSEHPDG3END")), rs
						.getFloat(getColumnName(hMap, "SENSEHPDGINTR")));
				rowv[0].set(7, SequenceUtil.formatFloat(senseHPDgComp)); // hp comp
				// Cell 8 gets the lower of the two self-dimer dG values in the same way.
				float senseDimerDgComp = Math
						.min(
								rs
										.getFloat(getColumnName(hMap,
												"SENSEDIMERDG3END")),
								rs
										.getFloat(getColumnName(hMap,
												"SENSEDIMERDGINTR")));
				rowv[0].set(8, SequenceUtil.formatFloat(senseDimerDgComp)); // dimer comp
				// Same two replacements for the antisense row.
				float antiSenseHPDgComp = Math
						.min(
								rs
										.getFloat(getColumnName(hMap,
												"ANTIHPDG3END")),
								rs
										.getFloat(getColumnName(hMap,
												"ANTIHPDGINTR")));
				rowv[1].set(7, SequenceUtil.formatFloat(antiSenseHPDgComp));// hp comp
				float antiSenseDimerDgComp = Math.min(rs
						.getFloat(getColumnName(hMap, "ANTIDIMERDG3END")), rs
						.getFloat(getColumnName(hMap, "ANTIDIMERDGINTR")));
				rowv[1].set(8, SequenceUtil.formatFloat(antiSenseDimerDgComp));
				// dimer comp

				// "Product" row
				Vector prodrow = new Vector();
				prodrow.addElement("Product");
				prodrow.addElement(SequenceUtil.formatValue(rs.getObject(getColumnName(hMap,
						"PAIRRATING"))));
				prodrow.addElement("");
				prodrow.addElement("");
				prodrow.addElement(SequenceUtil.formatValue(rs.getObject(getColumnName(hMap,
						"PRODLENGTH"))));
				prodrow.addElement(SequenceUtil.formatValue(rs.getObject(getColumnName(hMap,
						"PRODTM"))));
				prodrow.addElement("");
				prodrow.addElement("");
				prodrow.addElement("");
				prodrow.addElement("");
				prodrow.addElement("");
				prodrow.addElement(SequenceUtil.formatValue(rs.getObject(getColumnName(hMap,
						"PRODTAOPT"))));
				prodrow
						.addElement(SequenceUtil
								.formatFloat(Math
										.min(
												rs
														.getFloat(getColumnName(
																hMap,
																"CROSSDIMERDGINTR")),
												rs
														.getFloat(getColumnName(
																hMap,
																"CROSSDIMERDG3END")))));
				tableData.addElement(prodrow);
			}
		} catch (Exception exp) {
			// A failure after some rows were added returns those rows, which can leave the table
			// with fewer than three rows.
			exp.printStackTrace();
		}
		return tableData;
	}

	/**
	 * Returns the bases of the selected sense or antisense primer
	 * 
	 * @param seqNo
	 * @param isSense
	 *            true for the sense primer, false for the antisense primer
	 * @return primer bases, empty if none found
	 */
	@Override
	public String getPrimerSeq(int seqNo, boolean isSense) {

		// Stays empty if no checked pair exists or the query fails.
		String primerBases = "";
		try {
			String primerSQL = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_BEST_BASES_QRY");
			HashMap hMap = new HashMap();
			hMap.put("#SEQNOA#", String.valueOf(seqNo));
			hMap.put("#SEQNOB#", String.valueOf(seqNo));
			hMap.put("#PP_CHECKED#", "1");
			primerSQL = PAppDataBase.getQueryManager().getQuery(primerSQL, hMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(primerSQL);
			if (rs.next()) {
				if (isSense) {
					// Column names come from column map 0, the same map used by getDataVector.
					primerBases = rs.getString(getColumnName(0,
							"SENSESEQBASE"));
				} else {
					primerBases = rs.getString(getColumnName(0,
							"ANTISEQBASE"));
				}
			}
		} catch (SQLException sqlExp) {
			sqlExp.printStackTrace();
		}
		return primerBases;
	}

	@Override
	public ResultSet getAlternateRS(int seqNo) {
		// Gets the alternate primer-pair numbers for the sequence from the FRET probe module, then
		// loads their rows through getPrimerRS.
		FRETProbeModule FRETprobeModule = DBModuleFactory
				.getFRETProbeModuleInstance();

		return getPrimerRS(seqNo, FRETprobeModule.getAssoAltPrimerNoList(seqNo));
	}

	/***************************************************************************
	 * Returns ResultSet primer details according to seqNo and list of
	 * PRIMERNOs(alternate PRIMERNOs group)
	 * 
	 * @param seqNo
	 * @param primerNos
	 *            (alternate PRIMERNOs group)
	 * @return ResultSet of alternate primerNos and their details
	 */
	public ResultSet getPrimerRS(int seqNo, List primerNos) {

		// The numbers are turned into parenthesised text and substituted for #PPNOS_STR# in the
		// query.
		String primerNosStr = SequenceUtil.formatListAsParens(primerNos);

		String primerSetSQL = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_PRM_ON_PPNOS_QRY");
		HashMap hMap = new HashMap();
		hMap.put("#SEQNO#", String.valueOf(seqNo));
		hMap.put("#PPNOS_STR#", primerNosStr);
		primerSetSQL = PAppDataBase.getQueryManager().getQuery(primerSetSQL,
				hMap);

		// The result set is returned with its cursor before the first row; the caller moves and
		// reads it.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(primerSetSQL);
		return rs;
	}

	/**
	 * Returns the PrimerPairNum for the selected primer of seqID
	 * 
	 * @param seqId
	 * @return int primerPairNum
	 */
	@Override
	public int getPrimerPairNum(int seqId) {

		// -1 is returned when no row is found or the read fails.
		int primerPairNum = -1;
		String primerSQL = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_PPNO_QRY");
		HashMap hMap = new HashMap();
		hMap.put("#SEQNO#", String.valueOf(seqId));
		primerSQL = PAppDataBase.getQueryManager().getQuery(primerSQL, hMap);

		ResultSet rs = PAppDataBase.getDatabase().executeQuery(primerSQL);
		try {
			if (rs.next()) {
				primerPairNum = rs.getInt(getColumnName(0,
						"PRIMERPAIRNO"));
			}
		} catch (SQLException sqlExp) {
			sqlExp.printStackTrace();
		}
		return primerPairNum;
	}

	/**
	 * Returns PrimerPair details
	 * 
	 * @param seqNo
	 * @return PrimerPair details of seqNo
	 */
	@Override
	public PrimerPair getPrimerPair(int seqNo) {

		// A new, empty PrimerPair is returned when no checked pair is found, so callers get a
		// non-null object.
		PrimerPair pPair = new PrimerPair();
		try {
			String primerSQL = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap hMap = new HashMap();
			hMap.put("#SEQNOA#", String.valueOf(seqNo));
			hMap.put("#SEQNOB#", String.valueOf(seqNo));
			hMap.put("#PP_CHECKED#", "1");
			primerSQL = PAppDataBase.getQueryManager().getQuery(primerSQL, hMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(primerSQL);
			if (rs.next()) {
				// Calls the ResultSet overload below, which reads the row under the cursor that
				// next() just moved to.
				pPair = getPrimerPair(rs);
			}
		} catch (SQLException sqlExp) {
			sqlExp.printStackTrace();
		}
		return pPair;
	}

	/**
	 * Marks the given primer pair as the selected one (checked = 1) for
	 * seqNo
	 * 
	 * @param seqNo
	 * @param primerPairNo
	 *            of the selected primer for a probe
	 */
	public void updateSelectedPrimerPair(int seqNo, int primerPairNo) {

		try {
			// Bound in order: the pair number, the sequence number, then 1 as the checked value.
			String updatePrimersELProps = PAppDataBase.getQueryManager()
					.getQuery(itsSectionName,
							"UPDATE_CHK_PROPS_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase()
					.getPreparedStatement(updatePrimersELProps);
			pstmt.setInt(1, primerPairNo);
			pstmt.setInt(2, seqNo);
			pstmt.setInt(3, 1);
			// Runs on the statement directly instead of through the database wrapper used by add.
			pstmt.executeUpdate();
		} catch (SQLException exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Stores the primer search error for seqNo in the error table
	 * 
	 * @param seqNo
	 * @param error
	 */
	public void addPrimerSearchError(int seqNo, String error) {

		// Updates the sequence's error row first and inserts one only if no row changed.
		String updErrQry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "UPDATE_ERR_QRY");

		// Stays 0 if the update throws, so a failed update also leads to the insert.
		int updStatus = 0;
		try {
			PreparedStatement pstmt = PAppDataBase.getDatabase()
					.getPreparedStatement(updErrQry);
			pstmt.setString(1, error);
			pstmt.setInt(2, seqNo);
			updStatus = pstmt.executeUpdate();
		} catch (SQLException sqlExp) {
			sqlExp.printStackTrace();
		}

		// No existing row was updated, so insert a new one
		if (updStatus == 0) {
			String addErrQry = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "ADD_ERR_QRY");
			try {
				PreparedStatement pstmt = PAppDataBase.getDatabase()
						.getPreparedStatement(addErrQry);
				pstmt.setInt(1, seqNo);
				pstmt.setString(2, error);
				pstmt.executeUpdate();
			} catch (SQLException sqlExp) {
				sqlExp.printStackTrace();
			}
		}
	}

	/**
	 * @param seqNo
	 * @return error message
	 */
	@Override
	public String getSearchError(int seqNo) {
		// Empty when there is no error row or the query fails.
		String msg = "";
		try {
			String error_GET_Qrt = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_ERR_QRY");
			HashMap hMap = new HashMap();
			hMap.put("#SEQNO#", String.valueOf(seqNo));
			error_GET_Qrt = PAppDataBase.getQueryManager().getQuery(
					error_GET_Qrt, hMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(
					error_GET_Qrt);

			if (rs.next()) {
				// The column name comes from column map 1, unlike the primer reads, which use map
				// 0.
				msg = rs.getString(getColumnName(1,
						"ERROR"));
			}
		} catch (SQLException sqlExp) {
			sqlExp.printStackTrace();
		}
		return msg;
	}

	/***************************************************************************
	 * Returns PrimerPair by ResultSet at current cursor
	 * 
	 * @param rs
	 * @return PrimerPair of current ResultSet
	 * @throws SQLException
	 */
	@Override
	protected PrimerPair getPrimerPair(ResultSet rs) throws SQLException {

		// Reads only the current row; the caller must already have called next() and got true. The
		// column map is fetched once and reused for every column.
		PrimerPair pPair = new PrimerPair();
		HashMap hMap = getColNamesMap(0);
		pPair.setSeqNo(rs.getInt(getColumnName(hMap, "SEQNO")));
		pPair.setPrimerPairNo(rs.getInt(getColumnName(hMap,
				"PRIMERPAIRNO")));
		// Sense
		pPair.getSensePrimer().setRating(
				rs.getFloat(getColumnName(hMap, "SENSERATING")));
		pPair.getSensePrimer().setBases(
				rs.getString(getColumnName(hMap, "SENSESEQBASE")));
		pPair.getSensePrimer().setStartPos(
				rs.getInt(getColumnName(hMap, "SENSEPOS")));
		pPair.getSensePrimer().setLength(
				rs.getInt(getColumnName(hMap, "SENSELENGTH")));
		pPair.getSensePrimer().setTm(
				rs.getFloat(getColumnName(hMap,"SENSETM")));
		pPair.getSensePrimer().setGCPer(
				rs.getFloat(getColumnName(hMap,
						"SENSEGCPER")));
		pPair.getSensePrimer().setHPDgIntr(
				rs.getFloat(getColumnName(hMap,
						"SENSEHPDGINTR")));
		pPair.getSensePrimer().setHPDg3End(
				rs.getFloat(getColumnName(hMap,
						"SENSEHPDG3END")));
		pPair.getSensePrimer().setDimerDgIntr(
				rs
						.getFloat(getColumnName(hMap,
								"SENSEDIMERDGINTR")));
		pPair.getSensePrimer().setDimerDg3End(
				rs
						.getFloat(getColumnName(hMap,
								"SENSEDIMERDG3END")));
		pPair.getSensePrimer().setRunLength(
				rs.getInt(getColumnName(hMap,
						"SENSERUNLENGTH")));
		pPair.getSensePrimer().setGCClamp(
				rs.getInt(getColumnName(hMap, "SENSEGCCLAMP")));
		pPair.getSensePrimer().set3EndDg(
				rs.getFloat(getColumnName(hMap, "SENSE3ENDDG")));
		pPair.getSensePrimer().setHPBondIntr(
				rs.getInt(getColumnName(hMap,
						"SENSEHPBONDINTR")));
		pPair.getSensePrimer().setHPBond3End(
				rs.getInt(getColumnName(hMap,
						"SENSEHPBOND3END")));
		pPair.getSensePrimer().setDimerBondIntr(
				rs.getInt(getColumnName(hMap,
						"SENSEDIMERBONDINTR")));
		pPair.getSensePrimer().setDimerBond3End(
				rs.getInt(getColumnName(hMap,
						"SENSEDIMERBOND3END")));

		// AntiSense
		pPair.getAntiSensePrimer().setRating(
				rs.getFloat(getColumnName(hMap, "ANTIRATING")));
		pPair.getAntiSensePrimer().setBases(
				rs
						.getString(getColumnName(hMap,
								"ANTISEQBASE")));
		pPair.getAntiSensePrimer().setStartPos(
				rs.getInt(getColumnName(hMap, "ANTIPOS")));

		pPair.getAntiSensePrimer().setLength(
				rs.getInt(getColumnName(hMap, "ANTILENGTH")));

		pPair.getAntiSensePrimer().setTm(
				rs.getFloat(getColumnName(hMap, "ANTITM")));
		pPair.getAntiSensePrimer().setGCPer(
				rs.getFloat(getColumnName(hMap,
						"ANTISENSEGCPER")));
		pPair.getAntiSensePrimer().setHPDgIntr(
				rs.getFloat(getColumnName(hMap,
						"ANTIHPDGINTR")));
		pPair.getAntiSensePrimer().setHPDg3End(
				rs.getFloat(getColumnName(hMap,
						"ANTIHPDG3END")));
		pPair.getAntiSensePrimer().setDimerDgIntr(
				rs.getFloat(getColumnName(hMap,
						"ANTIDIMERDGINTR")));
		pPair.getAntiSensePrimer().setDimerDg3End(
				rs.getFloat(getColumnName(hMap,
						"ANTIDIMERDG3END")));
		pPair.getAntiSensePrimer().setRunLength(
				rs.getInt(getColumnName(hMap,
						"ANTIRUNLENGTH")));
		pPair.getAntiSensePrimer().setGCClamp(
				rs.getInt(getColumnName(hMap, "ANTIGCCLAMP")));
		pPair.getAntiSensePrimer().set3EndDg(
				rs.getFloat(getColumnName(hMap, "ANTI3ENDDG")));
		pPair.getAntiSensePrimer().setHPBondIntr(
				rs.getInt(getColumnName(hMap,
						"ANTIHPBONDINTR")));
		pPair.getAntiSensePrimer().setHPBond3End(
				rs.getInt(getColumnName(hMap,
						"ANTIHPBOND3END")));
		pPair.getAntiSensePrimer().setDimerBondIntr(
				rs.getInt(getColumnName(hMap,
						"ANTIDIMERBONDINTR")));
		pPair.getAntiSensePrimer().setDimerBond3End(
				rs.getInt(getColumnName(hMap,
						"ANTIDIMERBOND3END")));

		// PrimerPair
		pPair
				.setPairRating(rs.getFloat(getColumnName(hMap,
						"PAIRRATING")));
		pPair.setProdLength(rs.getInt(getColumnName(hMap,
				"PRODLENGTH")));
		pPair.setProdTm(rs.getFloat(getColumnName(hMap,
				"PRODTM")));
		pPair.setProdTaOpt(rs.getFloat(getColumnName(hMap,
				"PRODTAOPT")));
		pPair.setAmbiguousBases(rs.getFloat(getColumnName(hMap,
				"AMBIGUOUSBASES")));
		pPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(hMap,
				"CROSSDIMERDGINTR")));
		pPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(hMap,
				"CROSSDIMERBONDSINTR")));
		pPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(hMap,
				"CROSSDIMERDG3END")));
		pPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(hMap,
				"CROSSDIMERBONDS3END")));
		pPair.setStatus(rs.getString(getColumnName(hMap,
				"STATUS")));


		return pPair;
	}

	/***************************************************************************
	 * Provide export ResultSet for given column set and seqId set
	 * 
	 * @param columnSet
	 * @param seqIDSet
	 * @return export ResultSet, or null on failure
	 */
	@Override
	public ResultSet getExportRS(List columnSet, List seqIDSet) {

		// Null is returned if anything fails, so callers must check for it.
		ResultSet resultSet = null;
		try {

			// The parenthesised list has every '(' and ')' replaced by a space, so it can go into
			// the column list of the query; replace also blanks any parenthesis inside a column
			// name.
			String columnSetStr = SequenceUtil.formatListAsParens(columnSet).replace('(', ' ')
					.replace(')', ' ');
			String seqIDSetStr = SequenceUtil.formatListAsParens(seqIDSet);

			String exportSQL = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_PROPS_QRY");
			HashMap hMap = new HashMap();
			hMap.put("#COLUMNSSET#", columnSetStr);
			// Unlike the two export methods below, this one also passes the checked flag, so it
			// exports the selected pairs.
			hMap.put("#PP_CHECKED#", "1");
			hMap.put("#SEQNOSET#", seqIDSetStr);
			exportSQL = PAppDataBase.getQueryManager().getQuery(exportSQL, hMap);

			resultSet = PAppDataBase.getDatabase().executeQuery(exportSQL);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultSet;
	}

	/**
	 * Returns the error rows for the given columns and sequences, using the same list formatting
	 * as getExportRS and no checked flag; null on failure.
	 */
	public ResultSet getExportErrorRS(List columnSet, List seqIDSet) {
		ResultSet resultSet = null;
		try {

			String columnSetStr = SequenceUtil.formatListAsParens(columnSet).replace('(', ' ')
					.replace(')', ' ');
			String seqIDSetStr = SequenceUtil.formatListAsParens(seqIDSet);

			String exportSQL = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_ERROR_QRY");
			HashMap hMap = new HashMap();
			hMap.put("#COLUMNSSET#", columnSetStr);
			hMap.put("#SEQNOSET#", seqIDSetStr);
			exportSQL = PAppDataBase.getQueryManager().getQuery(exportSQL, hMap);

			resultSet = PAppDataBase.getDatabase().executeQuery(exportSQL);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return resultSet;
	}

	/**
	 * Same as getExportErrorRS but with the EXPORT_NOTPERF_QRY query; null on failure.
	 */
	public ResultSet getExportNotPerfRS(List columnSet, List seqIDSet) {
		ResultSet resultSet = null;
		try {

			String columnSetStr = SequenceUtil.formatListAsParens(columnSet).replace('(', ' ')
					.replace(')', ' ');
			String seqIDSetStr = SequenceUtil.formatListAsParens(seqIDSet);

			String exportSQL = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_NOTPERF_QRY");
			HashMap hMap = new HashMap();
			hMap.put("#COLUMNSSET#", columnSetStr);
			hMap.put("#SEQNOSET#", seqIDSetStr);
			exportSQL = PAppDataBase.getQueryManager().getQuery(exportSQL, hMap);

			resultSet = PAppDataBase.getDatabase().executeQuery(exportSQL);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return resultSet;
	}
	


	public String getPrimerJunctionStatus(int seqId) {
		
		// Joins the primer results with the probe group on the group's selected primer pair, for
		// rows where the group is checked and both sides have this seqId.
		String sql="SELECT FRETPRIMERRESULT.* FROM FRETPRIMERRESULT,FRETPROBESGROUP WHERE FRETPRIMERRESULT.SEQNO= "+seqId+"  AND FRETPROBESGROUP.SEQNO="+seqId+" AND FRETPRIMERRESULT.PRIMERPAIRNO=FRETPROBESGROUP.SELPRIMERPAIRNO AND FRETPROBESGROUP.CHECKED = 1";
		String status = "";
		ResultSet rs=null;
		try {
		
			 rs=PAppDataBase.getDatabase().executeQuery(sql);
			
			 // If several rows match, the last row's junction string is returned; with none, the
			 // result is empty.
			 while(rs.next()){
				 status=rs.getString("JUNCTIONSTRING");
			 }

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return status;

		
	}
	/**
	 * Returns the selected pair's sense Tm, antisense Tm and optimal Ta, in that order, as raw
	 * column objects; the list is empty if no row exists or the query fails.
	 */
	@Override
	public List getPrimerValuesList(int seqNo) {
		String primerSQL = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap hMap = new HashMap();
		hMap.put("#SEQNOA#", String.valueOf(seqNo));
		hMap.put("#SEQNOB#", String.valueOf(seqNo));
		hMap.put("#PP_CHECKED#", "1");
		primerSQL = PAppDataBase.getQueryManager().getQuery(primerSQL, hMap);
		List selPrimerList = new ArrayList();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(primerSQL);
			if (rs.next()) {
				// These columns are read by their literal names, not through the column-name map
				// used by the other readers.
				selPrimerList.add(rs.getObject("SENSETM"));
				selPrimerList.add(rs.getObject("ANTITM"));
				selPrimerList.add(rs.getObject("PRODTAOPT"));
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return selPrimerList;
	}
}
