/*
 * Saves in-vitro primer-pair search results to the database under a sequence number, reads them
 * back as PrimerPair objects, display rows or raw ResultSets, and keeps one search-error text per
 * sequence. Each query is looked up by name under itsSectionName and then either bound as a
 * PreparedStatement or filled by replacing #TOKEN# markers in its text. The pair whose checked
 * flag is 1 is the selected pair, which the "best" reads ask for, while alternate reads ask for
 * flag 0. add rewrites a sequence's rows after delete, and updateSelectedPrimerPair moves the
 * flag. Errors are printed and swallowed, so callers get default values instead.
 */
package com.braderen.oligoproject.invitroprimer.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taggedprimers.data.TaggedPrimer;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The class for holding the in-vitro primer data for OligoProject
 */
public class InvitroPrimerModule extends  AbstractPrimerModule{


/**
	 * Default Constructor
	 */
	public InvitroPrimerModule() {
		// The superclass constructor runs before the section name is set.
		super();
		// Every query lookup in this class uses this section name, so all the named queries below
		// must exist under it.
		itsSectionName = "INVITROPRIMER";
	}

	/**
	 * Builds a 2×11 table of column names: row 0 holds the sense primer and row 1 the antisense
	 * primer. getDataVector reads exactly 11 entries per row in this order, so the entry order
	 * sets the display order and each row must keep 11 names.
	 */
	public void initializeColNamesArr(){
		itsPrimerCol = new String[][] { { getColumnName(0, "SENSERATING"),  getColumnName(0, "SENSESEQBASE"),
											  getColumnName(0, "SENSEPOS"),  getColumnName(0, "SENSELENGTH"),
											  getColumnName(0, "SENSETM"), getColumnName(0, "SENSEGSPTM"),
											  getColumnName(0, "SENSEGCPER"), getColumnName(0, "SENSEHPDGINTR"),
											  getColumnName(0, "SENSEDIMERDGINTR"), getColumnName(0, "SENSERUNLENGTH"),
											  getColumnName(0, "SENSEGCCLAMP")},
										{ getColumnName(0, "ANTIRATING"),  getColumnName(0, "ANTISEQBASE"),
											  getColumnName(0, "ANTIPOS"),  getColumnName(0, "ANTILENGTH"),
											  getColumnName(0, "ANTITM"), getColumnName(0, "ANTIGSPTM"),
											  getColumnName(0, "ANTISENSEGCPER"), getColumnName(0, "ANTIHPDGINTR"),
											  getColumnName(0, "ANTIDIMERDGINTR"), getColumnName(0, "ANTIRUNLENGTH"),
											  getColumnName(0, "ANTIGCCLAMP")} };
	}

	/**
	 * This two-argument overload does nothing; saving happens only through the three-argument add.
	 */
	public void add(List primerPairList, int seqNo) {
	}

	/**
	 * Replaces everything stored for seqNo: delete first removes the old property and error rows,
	 * then each pair in the list is inserted in list order as pair number i + 1. For a list of
	 * three pairs, the pair numbers are 1, 2 and 3.
	 */
	public void add(List primerPairList, int seqNo, int primerPairNo) {
		delete(seqNo);
		try {
			// The try wraps the whole loop, so an exception on one pair stops the inserts. Pairs
			// before it stay saved and pairs after it are never written.
			for (int i = 0; i < primerPairList.size(); i++) {
				PrimerPair primerPair = (PrimerPair)primerPairList.get(i);

				// A new statement is prepared for each pair, and the same ADD_PROPS_QRY is looked
				// up again each time.
				String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, i + 1);
				// Parameters 1–2 are set here, setQueryParam fills 3–49, and 50–51 follow.
				// ADD_PROPS_QRY must therefore have exactly this placeholder layout.
				setQueryParam(pstmt, primerPair);
				// The checked flag is stored as given by the caller; this method does not pick the
				// selected pair itself.
				pstmt.setInt(50, primerPair.getChecked());
				pstmt.setString(51, primerPair.getStatus());
				PAppDataBase.getDatabase().executeUpdate(pstmt);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds parameters 3–49: sense primer values at 3–21, antisense primer values at 22–40 with
	 * the same field order, and pair-level values at 41–49. Each primer is cast to both Oligo and
	 * TaggedPrimer, so it must be an instance of both. A ClassCastException is not caught by the
	 * SQLException handler and reaches add's catch.
	 */
	protected void setQueryParam(PreparedStatement pstmt, Object oligoPropsObj) {
		PrimerPair primerPair = (PrimerPair) oligoPropsObj;
		try {
			pstmt.setFloat(3, ((Oligo)primerPair.getSensePrimer()).getRating());
			pstmt.setString(4, ((Oligo)primerPair.getSensePrimer()).getBases());
			// The tagged name sits between the bases and the start position. The antisense block
			// keeps the same layout shifted by 19 (24 here becomes 43).
			pstmt.setString(5, ((TaggedPrimer)primerPair.getSensePrimer()).getTaggedName());
			pstmt.setInt(6, ((Oligo)primerPair.getSensePrimer()).getstartPos());
			pstmt.setInt(7, ((Oligo)primerPair.getSensePrimer()).getLength());
			pstmt.setFloat(8, ((TaggedPrimer)primerPair.getSensePrimer()).getTaggedTm());
			pstmt.setFloat(9, ((Oligo)primerPair.getSensePrimer()).getTm());
			pstmt.setFloat(10, ((Oligo)primerPair.getSensePrimer()).getGCPer());
			pstmt.setFloat(11, ((Oligo)primerPair.getSensePrimer()).getHPDgIntr());
			pstmt.setFloat(12, ((Oligo)primerPair.getSensePrimer()).getHPDg3End());
			pstmt.setFloat(13, ((Oligo)primerPair.getSensePrimer()).getDimerDgIntr());
			pstmt.setFloat(14, ((Oligo)primerPair.getSensePrimer()).getDimerDg3End());
			pstmt.setInt(15, ((Oligo)primerPair.getSensePrimer()).getRunLength());
			// GC clamp and 3'-end dG are read without a cast, through the primer's declared type.
			pstmt.setInt(16, primerPair.getSensePrimer().getGCClamp());
			pstmt.setFloat(17, primerPair.getSensePrimer().get3EndDg());
			pstmt.setInt(18, ((Oligo)primerPair.getSensePrimer()).getHPBondIntr());
			pstmt.setInt(19, ((Oligo)primerPair.getSensePrimer()).getHPBond3End());
			pstmt.setInt(20, ((Oligo)primerPair.getSensePrimer()).getDimerBondIntr());
			pstmt.setInt(21, ((Oligo)primerPair.getSensePrimer()).getDimerBond3End());

			pstmt.setFloat(22, ((Oligo)primerPair.getAntiSensePrimer()).getRating());
			pstmt.setString(23, ((Oligo)primerPair.getAntiSensePrimer()).getBases());
			pstmt.setString(24, ((TaggedPrimer)primerPair.getAntiSensePrimer()).getTaggedName());
			pstmt.setInt(25, ((Oligo)primerPair.getAntiSensePrimer()).getstartPos());
			pstmt.setInt(26, ((Oligo)primerPair.getAntiSensePrimer()).getLength());
			pstmt.setFloat(27, ((TaggedPrimer)primerPair.getAntiSensePrimer()).getTaggedTm());
			pstmt.setFloat(28, ((Oligo)primerPair.getAntiSensePrimer()).getTm());
			pstmt.setFloat(29, ((Oligo)primerPair.getAntiSensePrimer()).getGCPer());
			pstmt.setFloat(30, ((Oligo)primerPair.getAntiSensePrimer()).getHPDgIntr());
			pstmt.setFloat(31, ((Oligo)primerPair.getAntiSensePrimer()).getHPDg3End());
			pstmt.setFloat(32, ((Oligo)primerPair.getAntiSensePrimer()).getDimerDgIntr());
			pstmt.setFloat(33, ((Oligo)primerPair.getAntiSensePrimer()).getDimerDg3End());
			pstmt.setInt(34, ((Oligo)primerPair.getAntiSensePrimer()).getRunLength());
			pstmt.setInt(35, primerPair.getAntiSensePrimer().getGCClamp());
			pstmt.setFloat(36, primerPair.getAntiSensePrimer().get3EndDg());
			pstmt.setInt(37, ((Oligo)primerPair.getAntiSensePrimer()).getHPBondIntr());
			pstmt.setInt(38, ((Oligo)primerPair.getAntiSensePrimer()).getHPBond3End());
			pstmt.setInt(39, ((Oligo)primerPair.getAntiSensePrimer()).getDimerBondIntr());
			pstmt.setInt(40, ((Oligo)primerPair.getAntiSensePrimer()).getDimerBond3End());

			// The pair-wide values start at 41, right after the antisense block ends at 40.
			pstmt.setFloat(41, primerPair.getPairRating());
			pstmt.setInt(42, primerPair.getProdLength());
			pstmt.setFloat(43, primerPair.getProdTm());
			pstmt.setFloat(44, primerPair.getProdTaOpt());
			pstmt.setFloat(45, primerPair.getAmbiguousBases());
			pstmt.setFloat(46, primerPair.getCrossDimerDgIntr());
			pstmt.setInt(47, primerPair.getCrossDimerBondsIntr());
			pstmt.setFloat(48, primerPair.getCrossDimerDg3End());
			pstmt.setInt(49, primerPair.getCrossDimerBonds3End());
		}
		catch(SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Removes both the property rows and the error row for seqNo, filling #SEQNO# into each
	 * query's text. If the first delete throws, the error-row delete is skipped.
	 */
	public void delete(int seqNo) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
			HashMap queryParams = new HashMap();
			// Appending "" turns the int into the string the token map needs, for example 12
			// becomes "12".
			queryParams.put("#SEQNO#", seqNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);
			PAppDataBase.getDatabase().executeUpdate(qry);

			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);
			PAppDataBase.getDatabase().executeUpdate(qry);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds table rows for the checked pair: a sense row, an antisense row and a product row,
	 * each 15 entries long. It returns an empty Vector when there is no checked row or the query
	 * fails. If a failure happens after rows were added, the rows already added are kept.
	 */
	public Vector getDataVector(int seqNo) {

		Vector primerPairVect = new Vector();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");

			HashMap queryParams = new HashMap();
			queryParams.put("#SEQNO#", seqNo + "");
			queryParams.put("#PP_CHECKED#", 1 + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				try {
					// Index 0 of each row is its label. Indices 1–11 take the column values in
					// itsPrimerCol order.
					Vector[] primerPair = new Vector[2];
					primerPair[0] = new Vector();
					primerPair[1] = new Vector();

					primerPair[0].add("Sense");
					primerPair[1].add("Anti-sense");

					for (int j = 0; j < 2; j++){
						// The length stays 0 unless one of the column names in the row equals the
						// literal "SENSESEQBASE" or "ANTISEQBASE".
						int length = 0;
						for (int i = 0; i < 11; i++) {
							Object valObj = rs.getObject(itsPrimerCol[j][i]);
							if (itsPrimerCol[j][i].equals("SENSESEQBASE")) {
								// The length is taken from the plain bases before they are
								// replaced with the coloured HTML, so markup characters are not
								// counted.
								length = ((String)SequenceUtil.formatValue(valObj)).length();
								// Sense bases are shown in blue and antisense bases in a dark red.
								// The value read from the LENGTH column is passed on as the start
								// argument.
								valObj = getHighlightPrimerBases(rs, itsPrimerCol[j][i], "SENSELENGTH", "#0000ff");
							}
							else if (itsPrimerCol[j][i].equals("ANTISEQBASE")) {
								length = ((String)SequenceUtil.formatValue(valObj)).length();
								valObj = getHighlightPrimerBases(rs, itsPrimerCol[j][i], "ANTILENGTH", "#960033");
							}
							primerPair[j].add(SequenceUtil.formatValue(valObj));
						}
						// The two blanks first fill the row out to 14 entries, so the insert below
						// is followed by a total of 15.
						primerPair[j].add("");
						primerPair[j].add("");
						// Inserting at index 4 shifts the later entries right. Position becomes 3,
						// the computed length 4, the stored LENGTH 5, TM 6, GSPTM 7, GCPER 8,
						// HPDGINTR 9, DIMERDGINTR 10, RUNLENGTH 11 and GCCLAMP 12.
						primerPair[j].add(4, length + "");
						primerPairVect.add(primerPair[j]);
					}

					float hpDgInt = rs.getFloat(getColumnName(0, "SENSEHPDG3END"));
					float hpDg3End= rs.getFloat(getColumnName(0, "SENSEHPDGINTR"));
					// The hairpin cell shows the lower (more negative) of the interior and 3'-end
					// dG. For -1.2 and -3.4, index 9 becomes -3.4. Because min is symmetric, it
					// does not matter which variable holds which column.
					float hpDgValue = Math.min(hpDgInt, hpDg3End);
					// Index 9 is the HPDGINTR slot after the shift at index 4, so only the
					// displayed value changes.
					primerPair[0].set(9, SequenceUtil.formatValue(hpDgValue));

					float dimerDgInt = rs.getFloat(getColumnName(0, "SENSEDIMERDG3END"));
					float dimerDg3End= rs.getFloat(getColumnName(0, "SENSEDIMERDGINTR"));
					float dimerDgValue = Math.min(dimerDgInt, dimerDg3End);
					// Index 10 is the DIMERDGINTR slot, which now holds the lower dimer dG.
					primerPair[0].set(10, SequenceUtil.formatValue(dimerDgValue));

					hpDgInt = rs.getFloat(getColumnName(0, "ANTIHPDG3END"));
					hpDg3End= rs.getFloat(getColumnName(0, "ANTIHPDGINTR"));
					hpDgValue = Math.min(hpDgInt, hpDg3End);
					// The antisense row uses the same slots as the sense row.
					primerPair[1].set(9, SequenceUtil.formatValue(hpDgValue));

					dimerDgInt = rs.getFloat(getColumnName(0, "ANTIDIMERDG3END"));
					dimerDg3End= rs.getFloat(getColumnName(0, "ANTIDIMERDGINTR"));
					dimerDgValue = Math.min(dimerDgInt, dimerDg3End);
					primerPair[1].set(10, SequenceUtil.formatValue(dimerDgValue));

					// The product row is padded with blanks so its values line up with the primer
					// rows. Rating goes to 1, product length to 4 (the length slot), product Tm to
					// 6 (the TM slot), optimal annealing temperature to 13 and cross-dimer dG to
					// 14.
					Vector pairProps = new Vector();
					pairProps.add("Product");
					pairProps.add(SequenceUtil.formatValue(rs.getObject(getColumnName(0, "PAIRRATING"))));

					pairProps.add("");
					pairProps.add("");
					pairProps.add(SequenceUtil.formatValue(rs.getObject(getColumnName(0, "PRODLENGTH"))));
					pairProps.add("");

					pairProps.add(SequenceUtil.formatValue(rs.getObject(getColumnName(0, "PRODTM"))));
					pairProps.add("");
					pairProps.add("");
					pairProps.add("");
					pairProps.add("");
					pairProps.add("");
					pairProps.add("");

					pairProps.add(SequenceUtil.formatValue(rs.getObject(getColumnName(0, "PRODTAOPT"))));

					float crossDimerDgInt = rs.getFloat(getColumnName(0, "CROSSDIMERDGINTR"));
					float crossDimerDg3End = rs.getFloat(getColumnName(0, "CROSSDIMERDG3END"));
					// As with the per-primer values, the cross-dimer cell shows the lower of the
					// interior and 3'-end dG.
					float crossDimerDgValue = Math.min(crossDimerDgInt, crossDimerDg3End);

					pairProps.add(SequenceUtil.formatValue(crossDimerDgValue));

					primerPairVect.add(pairProps);

				}
				catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		return primerPairVect;
	}

	/**
	 * Returns the raw bases of the checked pair's sense primer, or of its antisense primer when
	 * sense is false. It returns "" when no checked row exists or the query fails. A NULL column
	 * gives null, because JDBC getString returns null for SQL NULL.
	 */
	public String getPrimerSeq(int seqNo, boolean sense) {
		String primerBases = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
			HashMap queryParams = new HashMap();
			queryParams.put("#SEQNO#", seqNo + "");
			queryParams.put("#PP_CHECKED#", 1 + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				if (sense) {
					primerBases = rs.getString(getColumnName(0, "SENSESEQBASE"));
				}
				else {
					primerBases = rs.getString(getColumnName(0, "ANTISEQBASE"));
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return primerBases;
	}

	/**
	 * Returns the rows whose checked flag is 0, meaning the pairs that were not selected; the
	 * caller reads and closes the ResultSet.
	 */
	public ResultSet getAlternateRS(int seqNo) {

		String qry = "";
		try {
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_PROPS_QRY");
			HashMap queryParams = new HashMap();
			queryParams.put("#SEQNO#", seqNo + "");
			queryParams.put("#PP_CHECKED#", 0 + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);
		}catch (Exception e) {
			e.printStackTrace();
		}
		// This runs outside the try, so it still executes if the query building above failed,
		// using whatever text qry holds at that point.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		return rs;

	}

	/**
	 * Returns the pair number of the checked pair, or -1 on failure.
	 */
	public int getPrimerPairNum(int seqNo) {
		int primerPairNo = -1;
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
			HashMap queryParams = new HashMap();
			queryParams.put("#SEQNO#", seqNo + "");
			queryParams.put("#PP_CHECKED#", 1 + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			// The result of next() is not tested. With no checked row, the getInt below has no
			// current row and throws, and the catch leaves -1.
			rs.next();
			primerPairNo = rs.getInt(getColumnName(0, "PRIMERPAIRNO"));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return primerPairNo;
	}

	/**
	 * Wraps the stored bases in coloured HTML through SequenceUtil.buildColoredHtml, using the int
	 * read from posCol as the start argument. It returns "" if reading or building fails.
	 */
	private String getHighlightPrimerBases(ResultSet queryRes, String baseCol, String posCol, String color) {


		String primerSeq = "";
		try {
			String seq = SequenceUtil.formatValue(queryRes.getObject(baseCol));
			int start = queryRes.getInt(posCol);
			primerSeq = SequenceUtil.buildColoredHtml(seq, start, color);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return primerSeq;
	}

	/**
	 * Copies every stored column of the checked pair into a new PrimerPair, including the 3'-end
	 * dG, bond counts, ambiguous bases, checked flag and status that getDataVector does not show.
	 * With no checked row, the pair is returned with its defaults.
	 */
	public PrimerPair getPrimerResult(int seqNo) {

		PrimerPair primerPair = new PrimerPair();

		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap queryParams = new HashMap();
			queryParams.put("#SEQNO#", seqNo + "");
			queryParams.put("#PP_CHECKED#", 1 + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				primerPair.setSeqNo(rs.getInt(getColumnName(0, "SEQNO")));
				primerPair.setPrimerPairNo(rs.getInt(getColumnName(0, "PRIMERPAIRNO")));

				((Oligo)primerPair.getSensePrimer()).setRating(rs.getFloat(getColumnName(0, "SENSERATING")));
				((Oligo)primerPair.getSensePrimer()).setBases(rs.getString(getColumnName(0, "SENSESEQBASE")));
				((Oligo)primerPair.getSensePrimer()).setStartPos(rs.getInt(getColumnName(0, "SENSEPOS")));
				((Oligo)primerPair.getSensePrimer()).setLength(rs.getInt(getColumnName(0, "SENSELENGTH")));
				((Oligo)primerPair.getSensePrimer()).setTm(rs.getFloat(getColumnName(0, "SENSETM")));
				((Oligo)primerPair.getSensePrimer()).setGCPer(rs.getFloat(getColumnName(0, "SENSEGCPER")));
				((Oligo)primerPair.getSensePrimer()).setHPDgIntr(rs.getFloat(getColumnName(0, "SENSEHPDGINTR")));
				((Oligo)primerPair.getSensePrimer()).setHPDg3End(rs.getFloat(getColumnName(0, "SENSEHPDG3END")));
				((Oligo)primerPair.getSensePrimer()).setDimerDgIntr(rs.getFloat(getColumnName(0, "SENSEDIMERDGINTR")));
				((Oligo)primerPair.getSensePrimer()).setDimerDg3End(rs.getFloat(getColumnName(0, "SENSEDIMERDG3END")));
				((Oligo)primerPair.getSensePrimer()).setRunLength(rs.getInt(getColumnName(0, "SENSERUNLENGTH")));
				// As in setQueryParam, GC clamp and 3'-end dG are set without the Oligo cast.
				primerPair.getSensePrimer().setGCClamp(rs.getInt(getColumnName(0, "SENSEGCCLAMP")));
				primerPair.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(0, "SENSE3ENDDG")));
				((Oligo)primerPair.getSensePrimer()).setHPBondIntr(rs.getInt(getColumnName(0, "SENSEHPBONDINTR")));
				((Oligo)primerPair.getSensePrimer()).setHPBond3End(rs.getInt(getColumnName(0, "SENSEHPBOND3END")));
				((Oligo)primerPair.getSensePrimer()).setDimerBondIntr(rs.getInt(getColumnName(0, "SENSEDIMERBONDINTR")));
				((Oligo)primerPair.getSensePrimer()).setDimerBond3End(rs.getInt(getColumnName(0, "SENSEDIMERBOND3END")));

				((Oligo)primerPair.getAntiSensePrimer()).setRating(rs.getFloat(getColumnName(0, "ANTIRATING")));
				((Oligo)primerPair.getAntiSensePrimer()).setBases(rs.getString(getColumnName(0, "ANTISEQBASE")));
				((Oligo)primerPair.getAntiSensePrimer()).setStartPos(rs.getInt(getColumnName(0, "ANTIPOS")));
				((Oligo)primerPair.getAntiSensePrimer()).setLength(rs.getInt(getColumnName(0, "ANTILENGTH")));
				((Oligo)primerPair.getAntiSensePrimer()).setTm(rs.getFloat(getColumnName(0, "ANTITM")));
				((Oligo)primerPair.getAntiSensePrimer()).setGCPer(rs.getFloat(getColumnName(0, "ANTISENSEGCPER")));
				((Oligo)primerPair.getAntiSensePrimer()).setHPDgIntr(rs.getFloat(getColumnName(0, "ANTIHPDGINTR")));
				((Oligo)primerPair.getAntiSensePrimer()).setHPDg3End(rs.getFloat(getColumnName(0, "ANTIHPDG3END")));
				((Oligo)primerPair.getAntiSensePrimer()).setDimerDgIntr(rs.getFloat(getColumnName(0, "ANTIDIMERDGINTR")));
				((Oligo)primerPair.getAntiSensePrimer()).setDimerDg3End(rs.getFloat(getColumnName(0, "ANTIDIMERDG3END")));
				((Oligo)primerPair.getAntiSensePrimer()).setRunLength(rs.getInt(getColumnName(0, "ANTIRUNLENGTH")));
				primerPair.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(0, "ANTIGCCLAMP")));
				primerPair.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(0, "ANTI3ENDDG")));
				((Oligo)primerPair.getAntiSensePrimer()).setHPBondIntr(rs.getInt(getColumnName(0, "ANTIHPBONDINTR")));
				((Oligo)primerPair.getAntiSensePrimer()).setHPBond3End(rs.getInt(getColumnName(0, "ANTIHPBOND3END")));
				((Oligo)primerPair.getAntiSensePrimer()).setDimerBondIntr(rs.getInt(getColumnName(0, "ANTIDIMERBONDINTR")));
				((Oligo)primerPair.getAntiSensePrimer()).setDimerBond3End(rs.getInt(getColumnName(0, "ANTIDIMERBOND3END")));

				// These pair-wide fields mirror parameters 41–49 of setQueryParam; checked and
				// status mirror 50–51.
				primerPair.setPairRating(rs.getFloat(getColumnName(0, "PAIRRATING")));
				primerPair.setProdLength(rs.getInt(getColumnName(0, "PRODLENGTH")));
				primerPair.setProdTm(rs.getFloat(getColumnName(0, "PRODTM")));
				primerPair.setProdTaOpt(rs.getFloat(getColumnName(0, "PRODTAOPT")));
				primerPair.setAmbiguousBases(rs.getFloat(getColumnName(0, "AMBIGUOUSBASES")));
				primerPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(0, "CROSSDIMERDGINTR")));
				primerPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(0, "CROSSDIMERBONDSINTR")));
				primerPair.setCrossDimerDg3End(rs.getFloat(getColumnName(0, "CROSSDIMERDG3END")));
				primerPair.setCrossDimerBonds3End(rs.getInt(getColumnName(0, "CROSSDIMERBONDS3END")));
				primerPair.setChecked(rs.getInt(getColumnName(0, "CHECKED")));
				primerPair.setStatus(rs.getString(getColumnName(0, "STATUS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return primerPair;
	}

	/**
	 * Moves the selection by clearing the checked flag on oldPPNo and then setting it on newPPNo.
	 * If the second update fails, the sequence is left with no checked pair.
	 */
	public void updateSelectedPrimerPair(int seqNo, int oldPPNo, int newPPNo){

		String qry;
		PreparedStatement pstmt;
		try{
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
			pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			// Parameter 1 is the new flag value, 2 the sequence and 3 the pair number, and both
			// updates share this layout.
			pstmt.setInt(1, 0);
			pstmt.setInt(2, seqNo);
			pstmt.setInt(3, oldPPNo);
			// Executed directly on the statement, not through the database wrapper used by add.
			pstmt.executeUpdate();
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
			pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, 1);
			pstmt.setInt(2, seqNo);
			pstmt.setInt(3, newPPNo);
			pstmt.executeUpdate();

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Stores one error text per sequence: it first tries to update an existing row and inserts
	 * only when nothing was updated.
	 */
	public void addPrimerSearchError(int seqNo, String error) {
		int rows = 0;
		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);

			pstmt.setString(1, error);
			pstmt.setInt(2, seqNo);

			// rows stays 0 if the update throws, so a failed update also leads to an insert
			// attempt.
			rows = pstmt.executeUpdate();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// No existing error row was updated, so insert one
		if (rows == 0) {
			try {
				String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				// The insert binds seqNo first and the error second, the reverse of the update's
				// order.
				pstmt.setInt(1, seqNo);
				pstmt.setString(2, error);

				pstmt.executeUpdate();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the stored error text for seqNo, or "" when none is stored. The column name comes
	 * from getColumnName with 1 as its first argument, where the property columns use 0.
	 */
	public String getSearchError(int seqNo) {
		String error = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");

			HashMap queryParams = new HashMap();
			queryParams.put("#SEQNO#", seqNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				error = rs.getString(getColumnName(1, "ERROR"));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return error;
	}

	/** Gets the selected primer pair
	 * @param seqNo Sequence number for primer selection
	 * @return Gets the selected primer pair
	 */
	public PrimerPair getPrimerPair(int seqNo) {
		// With no checked row, a fresh PrimerPair is returned. Only SQLException is caught here,
		// so other exceptions reach the caller.
		PrimerPair primerPair = new PrimerPair();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap queryParams = new HashMap();
			queryParams.put("#SEQNO#", seqNo + "");
			queryParams.put("#PP_CHECKED#", 1 + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next()) {
				// Row mapping is handed to the ResultSet overload of getPrimerPair.
				primerPair = getPrimerPair(rs);
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		return primerPair;
	}

	/**
	 * Exports the checked pairs for the chosen sequences, restricted to the chosen columns. It
	 * returns null on failure, so callers must check before use.
	 */
	public ResultSet getExportRS(List columnNamesList, List seqNosList) {

		try {
			// List.toString gives "[a, b]"; swapping the brackets for spaces leaves a comma list.
			// For example, seqNos [3, 7] becomes " 3, 7 ", ready for the #COLUMNSSET# and
			// #SEQNOSET# tokens.
			String columnsSet = columnNamesList.toString().replace('[', ' ').replace(']', ' ');
			String seqNosSet = seqNosList.toString().replace('[', ' ').replace(']', ' ');
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
			HashMap queryParams = new HashMap();
			queryParams.put("#COLUMNSSET#", columnsSet);
			queryParams.put("#PP_CHECKED#", 1 + "");
			queryParams.put("#SEQNOSET#", seqNosSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);
			return PAppDataBase.getDatabase().executeQuery(qry);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same token building as getExportRS but runs EXPORT_ERR_QRY with no checked-flag token. It
	 * returns null on failure.
	 */
	public ResultSet getExportErrorRS(List columnNamesList, List seqNosList) {

		try {
			String columnsSet = columnNamesList.toString().replace('[', ' ').replace(']', ' ');
			String seqNosSet = seqNosList.toString().replace('[', ' ').replace(']', ' ');
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERR_QRY");
			HashMap queryParams = new HashMap();
			queryParams.put("#COLUMNSSET#", columnsSet);
			queryParams.put("#SEQNOSET#", seqNosSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);
			return PAppDataBase.getDatabase().executeQuery(qry);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same as getExportErrorRS but runs EXPORT_NOTPERF_QRY. It returns null on failure.
	 */
	public ResultSet getExportNotPerfRS(List columnNamesList, List seqNosList) {

		try {
			String columnsSet = columnNamesList.toString().replace('[', ' ').replace(']', ' ');
			String seqNosSet = seqNosList.toString().replace('[', ' ').replace(']', ' ');
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
			HashMap queryParams = new HashMap();
			queryParams.put("#COLUMNSSET#", columnsSet);
			queryParams.put("#SEQNOSET#", seqNosSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, queryParams);
			return PAppDataBase.getDatabase().executeQuery(qry);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
