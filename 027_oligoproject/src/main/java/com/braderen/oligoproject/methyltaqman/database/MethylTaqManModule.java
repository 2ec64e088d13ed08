/*
 * Stores, reads, updates and exports methyl TaqMan probe rows and methyl assay probe sets for a
 * sequence number through the application database, and turns them into display rows. Every query
 * is fetched by key from the METHYLTAQMAN section of the query manager, then either bound as a
 * PreparedStatement or filled by replacing #NAME# placeholders from a HashMap. Probes carry a
 * methyl sequence type: 2, 22 and 222 belong to strand type 0 and 3, 33 and 333 to strand type 1,
 * and within each family the three values go with the methylated, unmethylated and untreated probe
 * of a set, in that order. add and addMethylProbeSetResults write probes and sets,
 * updateProbeSetChecked marks one chosen set and its three probes, and buildMethylRows reads sets
 * and probes back into header and probe rows. Most methods catch failures, print the stack trace
 * and return an empty, default or null result instead of throwing.
 */
package com.braderen.oligoproject.methyltaqman.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.methyltaqman.data.MethylAssayProbeSet;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.toolkit300.utility.Debug;

import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

public class MethylTaqManModule extends AbstractOligoModule {

	/**
	 * Sets the inherited section name that every getQuery(itsSectionName, key) call in this class
	 * uses, so all query keys below are looked up in the METHYLTAQMAN section.
	 */
	public MethylTaqManModule() {
		itsSectionName = "METHYLTAQMAN";
	}

	/**
	 * Inserts one probe row per MethylTaqMan in the list with ADD_PROPS_QRY, binding parameters 1
	 * to 24: sequence number, probe number, the sixteen values from bindProbeParams, then checked
	 * flag, status, primer index set, selected primer number, CG count and probeSetNo. With
	 * setIndex true the probe number is the 1-based list position, so probes numbered 5, 9 and 12
	 * are stored as 1, 2 and 3; with false each keeps getProbeNo(). The catch sits outside the
	 * loop, so the first failing row ends the loop while rows already executed stay written.
	 */
	public void add(List methylTaqmanProps, int seqno, int probeSetNo, boolean setIndex) {

		try {
			for (int i = 0; i < methylTaqmanProps.size(); i++) {

				MethylTaqMan Prop = (MethylTaqMan) methylTaqmanProps.get(i);
				String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");

				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);

				pstmt.setInt(1, seqno);

				if (setIndex)
					pstmt.setInt(2, i + 1);
				else
					pstmt.setInt(2, Prop.getProbeNo());

				// bindProbeParams fills parameters 3 to 18 and catches its own SQLException, so a
				// failed bind there does not reach this method's catch and executeUpdate is still
				// attempted for the row.
				bindProbeParams(pstmt, Prop);
				pstmt.setInt(19, Prop.getChecked());
				pstmt.setString(20, Prop.getStatus());
				// The primer index set is copied into an ArrayList and passed with target type
				// 2000, the value of java.sql.Types.JAVA_OBJECT, so the driver receives it as a
				// Java object; the readers in this class expect a List in PPAIRLIST and wrap it in
				// a TreeSet.
				pstmt.setObject(21, new ArrayList(Prop.getPrimerIndexSet()), 2000);
				pstmt.setInt(22, Prop.getSelectedPrimerNo());
				pstmt.setInt(23, Prop.getCGDiNucleotideCount());
				// probeSetNo is the same for every row of one call, so a single call stores probes
				// under one probe set number.
				pstmt.setInt(24, probeSetNo);

				pstmt.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void add(List v, int seqno) {
	}

	/**
	 * Replaces the probe sets stored for one sequence and strand type:
	 * deleteMethylProbeSetPropsForStrand runs first, then each MethylAssayProbeSet is inserted
	 * with ADD_METHYL_PROBE_SET_PROPS_QRY, binding its set number, its methylated, unmethylated
	 * and untreated probe numbers, the strand type, a position-based flag, its primer pair set
	 * list and its own checked value. An empty list leaves only the effect of the delete. As in
	 * add, the first failing insert ends the loop and earlier inserts remain.
	 */
	public void addMethylProbeSetResults(List methylProps, int seqno, int methylStrandOligoType) {
		// The delete has its own catch, so a failure there is printed and the inserts below still
		// run.
		deleteMethylProbeSetPropsForStrand(seqno, methylStrandOligoType);
		try {
			for (int i = 0; i < methylProps.size(); i++) {

				MethylAssayProbeSet aProduct = (MethylAssayProbeSet) methylProps.get(i);
				String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_METHYL_PROBE_SET_PROPS_QRY");

				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pstmt.setInt(1, seqno);
				pstmt.setInt(2, aProduct.getProbeSetNo());
				pstmt.setInt(3, aProduct.getMethylatedProbeNo());
				pstmt.setInt(4, aProduct.getUnmethylatedProbeNo());
				pstmt.setInt(5, aProduct.getUntreatedProbeNo());
				pstmt.setInt(6, methylStrandOligoType);
				// only the first probe set is stored as checked
				if (i == 0)
					pstmt.setInt(7, 1);
				else
					pstmt.setInt(7, 0);
				// The primer pair set list is passed as it is with type 2000 (Types.JAVA_OBJECT);
				// getBestMethylAssayProbeSet, getMethylAssaySet and getAllMethylAssaySets cast
				// PRIMERPAIRSETLIST back to a List.
				pstmt.setObject(8, aProduct.getPrimerPairSetList(), 2000);
				// Parameter 9 takes the set's own checked value while parameter 7 takes the
				// position flag, so both values are stored side by side for each set.
				pstmt.setInt(9, aProduct.getChecked());
				pstmt.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the probe set rows of one sequence and strand type by filling #SEQNO# and
	 * #METHYLSTRANDOLIGOTYPE# into the query text; addMethylProbeSetResults calls it before every
	 * batch of inserts.
	 */
	public void deleteMethylProbeSetPropsForStrand(int seqno, int methylStrandOligoType) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_METHYL_PROBE_SET_PROPS_QRY_FOR_STRAND_OLIGO_TYPE");

			HashMap h = new HashMap();
			h.put("#SEQNO#", "" + seqno);
			h.put("#METHYLSTRANDOLIGOTYPE#", "" + methylStrandOligoType);

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);
			PAppDataBase.getDatabase().executeUpdate(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike deleteMethylProbeSetPropsForStrand, fills only #SEQNO#, so this method does not
	 * narrow the delete to a strand type.
	 */
	public void deleteMethylProbeSetResults(int seqno) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_METHYL_PROBE_SET_PROPS_QRY");

			HashMap h = new HashMap();
			h.put("#SEQNO#", "" + seqno);

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);
			PAppDataBase.getDatabase().executeUpdate(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds parameters 3 to 18 of the add statement from a MethylTaqMan; props is cast without a
	 * check, so the caller must pass a MethylTaqMan. Each of the pairs 10/11, 12/13, 14/15 and
	 * 16/17 receives one combined value twice instead of the Intr and 3End values separately.
	 */
	private void bindProbeParams(PreparedStatement pstmt, Object props) {

		MethylTaqMan methylProbe = (MethylTaqMan) props;
		try {

			pstmt.setInt(3, methylProbe.getType());
			pstmt.setFloat(4, methylProbe.getRating());
			pstmt.setString(5, methylProbe.getBases());
			pstmt.setInt(6, methylProbe.getstartPos());
			pstmt.setInt(7, methylProbe.getLength());
			pstmt.setFloat(8, methylProbe.getTm());
			pstmt.setFloat(9, methylProbe.getGCPer());

			// The HPDg pair takes the smaller of the two values: HPDgIntr -2.5 and HPDg3End -1.0
			// give -2.5 for both parameters 10 and 11.
			float hpdgIntraPrimer = Math.min(methylProbe.getHPDgIntr(), methylProbe.getHPDg3End());
			pstmt.setFloat(10, hpdgIntraPrimer);
			pstmt.setFloat(11, hpdgIntraPrimer);

			// Bond counts take the larger value instead: HPBondIntr 3 and HPBond3End 5 give 5 for
			// parameters 12 and 13.
			int bondCountIntraPrimer = Math.max(methylProbe.getHPBondIntr(), methylProbe.getHPBond3End());
			pstmt.setInt(12, bondCountIntraPrimer);
			pstmt.setInt(13, bondCountIntraPrimer);

			// The dimer Dg values follow the HPDg rule and take the minimum, so -4.2 and -6.0 give
			// -6.0 for parameters 14 and 15.
			float dimerDgIntraPrimer = Math.min(methylProbe.getDimerDgIntr(), methylProbe.getDimerDg3End());
			pstmt.setFloat(14, dimerDgIntraPrimer);
			pstmt.setFloat(15, dimerDgIntraPrimer);

			// The dimer bond counts follow the bond rule and take the maximum, bound to parameters
			// 16 and 17.
			int dimerBondCountIntraPrimer = Math.max(methylProbe.getDimerBondIntr(), methylProbe.getDimerBond3End());
			pstmt.setInt(16, dimerBondCountIntraPrimer);
			pstmt.setInt(17, dimerBondCountIntraPrimer);

			// Run length is the last value this helper binds; add continues from parameter 19.
			pstmt.setInt(18, methylProbe.getRunLength());
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Deletes the probe rows matched by DELETE_PROPS_QRY for the sequence and then asks the module
	 * from DBModuleFactory.getRCondModuleInstance to delete its type 12 entries for the same
	 * sequence. There is no catch here, so anything unchecked thrown by the query manager or
	 * database reaches the caller and the second delete is skipped.
	 */
	@Override
	public void delete(int seqno) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");

		HashMap h = new HashMap();
		h.put("#SEQNO#", "" + seqno);

		qry = PAppDataBase.getQueryManager().getQuery(qry, h);
		PAppDataBase.getDatabase().executeUpdate(qry);

		DBModuleFactory.getRCondModuleInstance().delete(seqno, 12);
	}

	/**
	 * Deletes the probes of one strand family: type 0 expands to the set 2, 22, 222 and type 1 to
	 * 3, 33, 333, which fill #METHYL_SEQ_TYPES_SET#. Any other type leaves the list empty, so the
	 * placeholder receives an empty formatted list, and the type 12 entries are removed afterwards
	 * in every case.
	 */
	public void deleteForStrandType(int seqno, int type) {
		String qry = "";
		List seqTypes = new ArrayList();
		if (type == 0)// sense
		{
			seqTypes.add(new Integer(2));
			seqTypes.add(new Integer(22));
			seqTypes.add(new Integer(222));
		} else if (type == 1) // anti sense
		{
			seqTypes.add(new Integer(3));
			seqTypes.add(new Integer(33));
			seqTypes.add(new Integer(333));
		}
		// Square brackets in the formatted text become parentheses, the same form the other set
		// placeholders in this class receive.
		String seqTypeSet = SequenceUtil.formatListAsParens(seqTypes);

		seqTypeSet = seqTypeSet.replace('[', '(');
		seqTypeSet = seqTypeSet.replace(']', ')');

		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY_BASED_ON_TYPE");

		HashMap h = new HashMap();
		h.put("#SEQNO#", "" + seqno);
		h.put("#METHYL_SEQ_TYPES_SET#", seqTypeSet);

		qry = PAppDataBase.getQueryManager().getQuery(qry, h);
		PAppDataBase.getDatabase().executeUpdate(qry);
		// As in delete(int), the type 12 reaction conditions of seqno are deleted with the probes.
		DBModuleFactory.getRCondModuleInstance().delete(seqno, 12);
	}

	/**
	 * Deletes probes of a single methyl sequence type, for example 22 alone, unlike
	 * deleteForStrandType which covers all three types of a strand; this method leaves the type 12
	 * entries of the other module untouched.
	 */
	public void deleteProbesByType(int seqno, int type) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROBES_QRY_BASED_ON_TYPE");

		HashMap h = new HashMap();
		h.put("#SEQNO#", "" + seqno);
		h.put("#METHYLSEQTYPE#", "" + type);

		qry = PAppDataBase.getQueryManager().getQuery(qry, h);
		PAppDataBase.getDatabase().executeUpdate(qry);
	}

	/**
	 * Deletes extra probes per methyl sequence type: the i-th element of probeNos is a
	 * ready-formatted probe number text that fills #PBNOS_STR# together with the i-th type of the
	 * strand family. probeNos must hold String elements, at most three, in methylated,
	 * unmethylated, untreated order; with type 0 and two entries, types 2 and 22 are processed and
	 * 222 is not. With a type other than 0 or 1 the family is empty, so any non-empty probeNos
	 * ends in an IndexOutOfBoundsException on seqTypes.get(0).
	 */
	public void delete(int seqno, List probeNos, int type) {

		List seqTypes = new ArrayList();
		if (type == 0)// sense
		{
			seqTypes.add(new Integer(2));
			seqTypes.add(new Integer(22));
			seqTypes.add(new Integer(222));
		} else if (type == 1) // anti sense
		{
			seqTypes.add(new Integer(3));
			seqTypes.add(new Integer(33));
			seqTypes.add(new Integer(333));
		}

		String qry = "";

		for (int i = 0; i < probeNos.size(); i++) {
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_EXTRA_PROBES_QRY_BASED_ON_TYPE");
			HashMap h = new HashMap();
			h.put("#SEQNO#", "" + seqno);
			h.put("#METHYLSEQTYPE#", "" + seqTypes.get(i));
			h.put("#PBNOS_STR#", (String) probeNos.get(i));

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);
			PAppDataBase.getDatabase().executeUpdate(qry);
		}
	}

	/**
	 * Builds display rows for the checked probes of a sequence through GET_BEST_PROPS_QRY with
	 * #PB_CHECKED# set to 1. For each result row the returned Vector gets two entries, an info row
	 * and then the data row; the data row holds the strand name, the eleven values of cols with
	 * SEQBASE passed through highlightCg, a BLAST status cell and finally the integer TYPE. A
	 * failure anywhere stops the loop and returns the rows built so far.
	 */
	@Override
	public Vector getDataVector(int seqno) {

		Vector v = new Vector();

		// Logical names are resolved to real column names through getColNamesMap(0); the order of
		// cols fixes the order of the value cells in each data row, with METHYLTAQMANNO last.
		HashMap h = getColNamesMap(0);
		String cols[] = { getColumnName(h, "RATING"), getColumnName(h, "SEQBASE"), getColumnName(h, "STARTPOS"), getColumnName(h, "LENGTH"), getColumnName(h, "CGCOUNT"), getColumnName(h, "TM"), getColumnName(h, "GCPER"), getColumnName(h, "HPDGINTR"), getColumnName(h, "DIMERDGINTR"), getColumnName(h, "RUNLENGTH"),
				getColumnName(h, "METHYLTAQMANNO") };

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		h = new HashMap();
		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#PB_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		Vector infoRow = new Vector();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				Vector aRow = new Vector();

				int type = rs.getInt(getColumnName(0, "TYPE"));
				aRow.add(SequenceUtil.strandName(type));
				infoRow.add(SequenceUtil.strandName(type));

				// The loop is 1-based so that i == 2 picks cols[1], the SEQBASE column, which is
				// shown with CG pairs highlighted; every other value goes through
				// SequenceUtil.formatValue, and infoRow receives a blank for each value so both
				// rows grow by the same count.
				for (int i = 1; i <= cols.length; i++) {
					if (i == 2) {
						aRow.add(highlightCg(rs.getObject(cols[i - 1]).toString()));
						infoRow.add("");
					} else {
						aRow.add(SequenceUtil.formatValue(rs.getObject(cols[i - 1])));
						infoRow.add("");
					}
				}

				String blastSeta = "( 0,1,2,3,4,5 )";

				// Only whether the BLAST join query returns any row is used; the row content is
				// never read.
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_METHYLTQ_JOIN_QRY");
				h = new HashMap();
				h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
				h.put("#BLASTFORSETA#", "( 107 )");
				h.put("#MODE#", "8");
				h.put("#TYPESET#", blastSeta);
				h.put("#PB_CHECKED#", "1");
				qry = PAppDataBase.getQueryManager().getQuery(qry, h);

				ResultSet aRs = PAppDataBase.getDatabase().executeQuery(qry);

				if (aRs.next()) {
					// add(index, element) inserts before the last element, so the status cell
					// lands just before the METHYLTAQMANNO value: with 12 entries it goes to index
					// 11 and the probe number moves to index 12.
					aRow.add(aRow.size() - 1, "<HTML><U>Complete</U></HTML>");
				} else {
					aRow.add(aRow.size() - 1, "");
				}

				infoRow.add("");
				// TYPE is appended last to both rows, after the blank in infoRow that matches the
				// status cell, so each pair ends with the same integer.
				aRow.add(new Integer(type));
				infoRow.add(new Integer(type));
				v.add(infoRow);
				v.add(aRow);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}

	/**
	 * Same layout as getDataVector(int) but limited to one strand type through
	 * GET_BEST_PROPS_ON_STRAND_OLIGO_TYPE_QRY, with a new info row per result row labelled by
	 * probe role. Each data row ends with up to three extra integers: 2 when TYPE is 1 or 1 when
	 * TYPE is 0, then TYPE, then METHYLSEQTYPE; the info row ends with 4, TYPE and METHYLSEQTYPE.
	 */
	@Override
	public Vector getDataVector(int seqno, int type) {

		Vector v = new Vector();
		String beginTag = "";
		String pt = "";

		int methylTqType = -1;

		if (type == 0) {
			MenuBundle.getValue("SENSE");
		} else if (type == 1) {
			MenuBundle.getValue("ANTISENSE");
		}

		HashMap h = getColNamesMap(0);
		String cols[] = { getColumnName(h, "RATING"), getColumnName(h, "SEQBASE"), getColumnName(h, "STARTPOS"), getColumnName(h, "LENGTH"), getColumnName(h, "CGCOUNT"), getColumnName(h, "TM"), getColumnName(h, "GCPER"), getColumnName(h, "HPDGINTR"), getColumnName(h, "DIMERDGINTR"), getColumnName(h, "RUNLENGTH"),
				getColumnName(h, "METHYLTAQMANNO") };

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_ON_STRAND_OLIGO_TYPE_QRY");
		h = new HashMap();
		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#PB_CHECKED#", "1");
		h.put("#METHYLSTRANDOLIGOTYPE#", new StringBuilder(String.valueOf(type)).toString());
		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		Vector infoRow = new Vector();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				Vector aRow = new Vector();
				infoRow = new Vector();
				int ty = rs.getInt(getColumnName(0, "TYPE"));
				aRow.add(SequenceUtil.strandName(ty));

				// METHYLSEQTYPE is read by its literal column name, not through getColNamesMap.
				int methylType = rs.getInt("METHYLSEQTYPE");
				// 2 and 3 give the M_TAQMAN label, 22 and 33 UM_TAQMAN, 222 and 333 UT_TAQMAN. pt
				// is declared outside the loop, so any other value keeps the label of the previous
				// row, or the empty string on the first row.
				switch (methylType) {
				case 2:
				case 3:
					pt = MenuBundle.getValue("M_TAQMAN");
					break;
				case 22:
				case 33:
					pt = MenuBundle.getValue("UM_TAQMAN");
					break;
				case 222:
				case 333:
					pt = MenuBundle.getValue("UT_TAQMAN");
					break;

				}

				infoRow.add(pt);

				for (int i = 1; i <= cols.length; i++) {
					if (i == 2) {
						aRow.add(highlightCg(rs.getObject(cols[i - 1]).toString()));
						infoRow.add("");
					} else {
						aRow.add(SequenceUtil.formatValue(rs.getObject(cols[i - 1])));
						infoRow.add("");
					}
				}

				String blastSeta = "( 0,1,2,3,4,5 )";

				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_METHYLTQ_JOIN_QRY");
				h = new HashMap();
				h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
				h.put("#BLASTFORSETA#", "( 107 )");
				h.put("#MODE#", "8");
				h.put("#TYPESET#", blastSeta);
				h.put("#PB_CHECKED#", "1");
				qry = PAppDataBase.getQueryManager().getQuery(qry, h);

				ResultSet aRs = PAppDataBase.getDatabase().executeQuery(qry);

				if (aRs.next()) {
					aRow.add(aRow.size() - 1, "<HTML><U>Complete</U></HTML>");
				} else {
					aRow.add(aRow.size() - 1, "");
				}

				infoRow.add("");
				// When TYPE is 1 the data row gets 2, when it is 0 the row gets 1; for any other
				// TYPE no cell is added here, which makes that data row one cell shorter than its
				// info row.
				if (ty == 1)
				{
					aRow.add(new Integer(2));
				} else if (ty == 0) {
					aRow.add(new Integer(1));
				}
				infoRow.add(new Integer(4));

				aRow.add(new Integer(ty));
				infoRow.add(new Integer(ty));

				infoRow.add(new Integer(methylType));
				aRow.add(new Integer(methylType));

				v.add(infoRow);
				v.add(aRow);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}

	// Wraps every CG dinucleotide of the sequence in a red font tag
	private String highlightCg(String seqBase) {

		HashMap m = null;

		StringBuffer sb = new StringBuffer("<HTML>");
		for (int i = 0; i < seqBase.length(); i++) {
			// The bounds test keeps charAt(i + 1) inside the string, so a C in the last position
			// is copied plainly. On a match i++ consumes the G and the scan resumes after the
			// pair: ACGT yields A, then CG inside one red font wrapper, then T; CGCG gets two
			// separate wrappers, and CCGG wraps only the middle CG.
			if ((i + 1 <= seqBase.length() - 1) && (seqBase.charAt(i) == 'C' && seqBase.charAt(i + 1) == 'G')) {
				sb.append("<FONT Color = red>");
				sb.append(seqBase.charAt(i));
				i++;
				sb.append(seqBase.charAt(i));
				sb.append("</FONT>");
			} else
				sb.append(seqBase.charAt(i));
		}
		sb.append("</HTML>");
		return sb.toString();
	}

	/**
	 * Concatenates column 1 of every checked row with no separator, so two checked probes ACGT and
	 * TTGA give ACGTTTGA; returns an empty string when none are checked or the query fails.
	 */
	public String getBestBases(int seqno) {

		String ret = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				ret += rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Same as getBestBases but limited to one methyl sequence type: metStrandOligoType fills the
	 * #SEQTYPE# placeholder, so a value such as 22 selects a single type rather than a strand.
	 */
	public String getMethylTaqManSeq(int seqno, int metStrandOligoType) {

		String ret = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_ON_STRAND_TYPE_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");
			h.put("#SEQTYPE#", new StringBuilder(String.valueOf(metStrandOligoType)).toString());
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				ret += rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns the integer in column 1 of the first row, or 0 when there is no row or the query
	 * fails, so a stored 0 and a miss look the same to the caller.
	 */
	public int getSnpType(int seqno) {
		int ret = 0;

		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNPTYPE_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				ret = rs.getInt(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Loops over every row and keeps the last column 1 value; returns an empty string when no row
	 * comes back or the query fails.
	 */
	public String getSearchType(int seqno) {
		String ret = "";

		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEARCHTYPE_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				ret = rs.getString(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Returns the open ResultSet of GET_ALL_PROPS_QRY for the sequence; this method adds no catch
	 * and no close, so reading and closing it belong to the caller.
	 */
	@Override
	public ResultSet getAlternateRS(int seqno) {

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
		HashMap h = new HashMap();
		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		return PAppDataBase.getDatabase().executeQuery(qry);
	}

	/**
	 * Runs three updates in a fixed order: UPDATE_UNCHK_PROPS_QRY binds 0, seqno and 1;
	 * UPDATE_CHK_PROPS_QRY, with the probe numbers filled into #SEQNOS_STR#, binds 1 and seqno;
	 * UPDATE_SEL_PMR_QRY binds primerPairNo, seqno and 1. The value 0 is written before the value
	 * 1, so rows touched by both updates end at 1. checkedNos must not be empty: the text would
	 * then have no comma, lastIndexOf returns -1 and substring throws
	 * StringIndexOutOfBoundsException, which the SQLException catch does not handle.
	 */
	public void updateCheckedProps(int seqno, int updateType, int checkedNos[], int primerPairNo) {
		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PROPS_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, 0);
			pstmt.setInt(2, seqno);
			pstmt.setInt(3, 1);
			pstmt.executeUpdate();

			String concatNos = "";
			for (int i = 0; i < checkedNos.length; i++) {
				concatNos += checkedNos[i] + " , ";
			}

			// Cuts the text at the last comma: {3, 7} builds '3 , 7 , ' and keeps '3 , 7 ', a
			// comma-separated list for the placeholder.
			concatNos = concatNos.substring(0, concatNos.lastIndexOf(","));
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");

			HashMap h = new HashMap();
			h.put("#SEQNOS_STR#", concatNos);
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, 1);
			pstmt.setInt(2, seqno);
			pstmt.executeUpdate();

			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SEL_PMR_QRY");

			pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, primerPairNo);
			pstmt.setInt(2, seqno);
			pstmt.setInt(3, 1);
			pstmt.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks the three probes of one probe set on a strand: STEP1 runs once for each methyl
	 * sequence type of the family (2, 22, 222 for type 0; 3, 33, 333 for type 1), then STEP2 runs
	 * three times, pairing the set's methylated probe number with the first type, the unmethylated
	 * with the second and the untreated with the third. type must be 0 or 1; otherwise the family
	 * is empty, STEP1 never runs and seqTypes.get(0) throws IndexOutOfBoundsException, which
	 * escapes the SQLException catch.
	 */
	public void updateCheckedPropsByType(final int seqno, MethylAssayProbeSet methylProduct, int type) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY_BASED_ON_TYPE_STEP1");

			List seqTypes = new ArrayList();
			if (type == 0)// sense
			{
				seqTypes.add(new Integer(2));
				seqTypes.add(new Integer(22));
				seqTypes.add(new Integer(222));
			} else if (type == 1) // anti sense
			{
				seqTypes.add(new Integer(3));
				seqTypes.add(new Integer(33));
				seqTypes.add(new Integer(333));
			}

			PreparedStatement pstmt = null;
			for (int i = 0; i < seqTypes.size(); i++) {
				pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pstmt.setInt(1, seqno);
				pstmt.setInt(2, ((Integer) seqTypes.get(i)).intValue());
				pstmt.executeUpdate();
			}

			// STEP1 has run for all three types before the first STEP2, so no STEP1 write follows
			// a STEP2 write within one call.
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY_BASED_ON_TYPE_STEP2");

			pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, seqno);
			pstmt.setInt(2, methylProduct.getMethylatedProbeNo());
			pstmt.setInt(3, ((Integer) seqTypes.get(0)).intValue());
			pstmt.executeUpdate();

			pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, seqno);
			pstmt.setInt(2, methylProduct.getUnmethylatedProbeNo());
			pstmt.setInt(3, ((Integer) seqTypes.get(1)).intValue());
			pstmt.executeUpdate();

			pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, seqno);
			pstmt.setInt(2, methylProduct.getUntreatedProbeNo());
			pstmt.setInt(3, ((Integer) seqTypes.get(2)).intValue());
			pstmt.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the first checked probe of one methyl sequence type, such as 222 through #SEQTYPE#,
	 * into a new MethylTaqMan; with no row, or on failure, the object comes back as constructed.
	 * SELPPAIRNO and PPAIRLIST are not read here, unlike readProbe.
	 */
	public MethylTaqMan getBestTaqMan(int seqno, int methylTType) {
		MethylTaqMan Prop = new MethylTaqMan();
		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_ON_STRAND_TYPE_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");
			h.put("#SEQTYPE#", new StringBuilder(String.valueOf(methylTType)).toString());

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			if (rs.next()) {

				HashMap m = getColNamesMap(0);
				Prop.setSeqNo(rs.getInt(getColumnName(m, "SEQNO")));
				Prop.setProbeNo(rs.getInt(getColumnName(m, "METHYLTAQMANNO")));
				Prop.setType(rs.getInt(getColumnName(m, "TYPE")));
				Prop.setRating(rs.getFloat(getColumnName(m, "RATING")));
				Prop.setBases(rs.getString(getColumnName(m, "SEQBASE")));
				Prop.setStartPos(rs.getInt(getColumnName(m, "STARTPOS")));
				Prop.setLength(rs.getByte(getColumnName(m, "LENGTH")));
				Prop.setTm(rs.getFloat(getColumnName(m, "TM")));
				Prop.setGCPer(rs.getFloat(getColumnName(m, "GCPER")));
				Prop.setHPDgIntr(rs.getFloat(getColumnName(m, "HPDGINTR")));
				Prop.setHPDg3End(rs.getFloat(getColumnName(m, "HPDG3END")));
				Prop.setHPBondIntr(rs.getInt(getColumnName(m, "HPBONDINTR")));
				Prop.setHPBond3End(rs.getInt(getColumnName(m, "HPBOND3END")));
				Prop.setDimerDgIntr(rs.getFloat(getColumnName(m, "DIMERDGINTR")));
				Prop.setDimerDg3End(rs.getFloat(getColumnName(m, "DIMERDG3END")));
				Prop.setDimerBondIntr(rs.getInt(getColumnName(m, "DIMERBONDINTR")));
				Prop.setDimerBond3End(rs.getInt(getColumnName(m, "DIMERBOND3END")));
				Prop.setRunLength(rs.getInt(getColumnName(m, "RUNLENGTH")));
				Prop.setChecked(rs.getInt(getColumnName(m, "CHECKED")));
				Prop.setStatus(rs.getString(getColumnName(m, "STATUS")));
				Prop.setCGDiNucleotideCount(rs.getInt(getColumnName(m, "CGCOUNT")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Prop;

	}

	/**
	 * Same field mapping as getBestTaqMan, but the query covers all checked probes of the sequence
	 * and only the first returned row is used.
	 */
	public MethylTaqMan getBestProps(int seqno) {
		MethylTaqMan methylProp = new MethylTaqMan();
		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			if (rs.next()) {
				HashMap m = getColNamesMap(0);
				methylProp.setSeqNo(rs.getInt(getColumnName(m, "SEQNO")));
				methylProp.setProbeNo(rs.getInt(getColumnName(m, "METHYLTAQMANNO")));
				methylProp.setType(rs.getInt(getColumnName(m, "TYPE")));
				methylProp.setRating(rs.getFloat(getColumnName(m, "RATING")));
				methylProp.setBases(rs.getString(getColumnName(m, "SEQBASE")));
				methylProp.setStartPos(rs.getInt(getColumnName(m, "STARTPOS")));
				methylProp.setLength(rs.getByte(getColumnName(m, "LENGTH")));
				methylProp.setTm(rs.getFloat(getColumnName(m, "TM")));
				methylProp.setGCPer(rs.getFloat(getColumnName(m, "GCPER")));
				methylProp.setHPDgIntr(rs.getFloat(getColumnName(m, "HPDGINTR")));
				methylProp.setHPDg3End(rs.getFloat(getColumnName(m, "HPDG3END")));
				methylProp.setHPBondIntr(rs.getInt(getColumnName(m, "HPBONDINTR")));
				methylProp.setHPBond3End(rs.getInt(getColumnName(m, "HPBOND3END")));
				methylProp.setDimerDgIntr(rs.getFloat(getColumnName(m, "DIMERDGINTR")));
				methylProp.setDimerDg3End(rs.getFloat(getColumnName(m, "DIMERDG3END")));
				methylProp.setDimerBondIntr(rs.getInt(getColumnName(m, "DIMERBONDINTR")));
				methylProp.setDimerBond3End(rs.getInt(getColumnName(m, "DIMERBOND3END")));
				methylProp.setRunLength(rs.getInt(getColumnName(m, "RUNLENGTH")));
				methylProp.setChecked(rs.getInt(getColumnName(m, "CHECKED")));
				methylProp.setStatus(rs.getString(getColumnName(m, "STATUS")));
				methylProp.setCGDiNucleotideCount(rs.getInt(getColumnName(m, "CGCOUNT")));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return methylProp;
	}

	/**
	 * Reads the methyl table into a TaqMan. The loop keeps overwriting the same object, so
	 * the last row wins. CGCOUNT and the primer fields are not read.
	 */
	public TaqMan getBestTaqmanProps(int seqno) {
		TaqMan taqmanProp = new TaqMan();
		try {

			// Same query and column mapping as getBestProps, written into a TaqMan rather than a
			// MethylTaqMan.
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while (rs.next()) {
				HashMap m = getColNamesMap(0);
				taqmanProp.setSeqNo(rs.getInt(getColumnName(m, "SEQNO")));
				taqmanProp.setProbeNo(rs.getInt(getColumnName(m, "METHYLTAQMANNO")));
				taqmanProp.setType(rs.getInt(getColumnName(m, "TYPE")));
				taqmanProp.setRating(rs.getFloat(getColumnName(m, "RATING")));
				taqmanProp.setBases(rs.getString(getColumnName(m, "SEQBASE")));
				taqmanProp.setStartPos(rs.getInt(getColumnName(m, "STARTPOS")));
				taqmanProp.setLength(rs.getByte(getColumnName(m, "LENGTH")));
				taqmanProp.setTm(rs.getFloat(getColumnName(m, "TM")));
				taqmanProp.setGCPer(rs.getFloat(getColumnName(m, "GCPER")));
				taqmanProp.setHPDgIntr(rs.getFloat(getColumnName(m, "HPDGINTR")));
				taqmanProp.setHPDg3End(rs.getFloat(getColumnName(m, "HPDG3END")));
				taqmanProp.setHPBondIntr(rs.getInt(getColumnName(m, "HPBONDINTR")));
				taqmanProp.setHPBond3End(rs.getInt(getColumnName(m, "HPBOND3END")));
				taqmanProp.setDimerDgIntr(rs.getFloat(getColumnName(m, "DIMERDGINTR")));
				taqmanProp.setDimerDg3End(rs.getFloat(getColumnName(m, "DIMERDG3END")));
				taqmanProp.setDimerBondIntr(rs.getInt(getColumnName(m, "DIMERBONDINTR")));
				taqmanProp.setDimerBond3End(rs.getInt(getColumnName(m, "DIMERBOND3END")));
				taqmanProp.setRunLength(rs.getInt(getColumnName(m, "RUNLENGTH")));
				taqmanProp.setChecked(rs.getInt(getColumnName(m, "CHECKED")));
				taqmanProp.setStatus(rs.getString(getColumnName(m, "STATUS")));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taqmanProp;

	}

	/**
	 * Builds one MethylTaqMan per checked probe of the sequence, in query order; a failure mid-way
	 * returns the probes read so far. SELPPAIRNO and PPAIRLIST are not read.
	 */
	public List getCheckedMethylTaqManList(int seqno) {
		List propsList = new ArrayList();
		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while (rs.next()) {
				HashMap m = getColNamesMap(0);
				MethylTaqMan methylProp = new MethylTaqMan();
				methylProp.setSeqNo(rs.getInt(getColumnName(m, "SEQNO")));
				methylProp.setProbeNo(rs.getInt(getColumnName(m, "METHYLTAQMANNO")));
				methylProp.setType(rs.getInt(getColumnName(m, "TYPE")));
				methylProp.setRating(rs.getFloat(getColumnName(m, "RATING")));
				methylProp.setBases(rs.getString(getColumnName(m, "SEQBASE")));
				methylProp.setStartPos(rs.getInt(getColumnName(m, "STARTPOS")));
				methylProp.setLength(rs.getByte(getColumnName(m, "LENGTH")));
				methylProp.setTm(rs.getFloat(getColumnName(m, "TM")));
				methylProp.setGCPer(rs.getFloat(getColumnName(m, "GCPER")));
				methylProp.setHPDgIntr(rs.getFloat(getColumnName(m, "HPDGINTR")));
				methylProp.setHPDg3End(rs.getFloat(getColumnName(m, "HPDG3END")));
				methylProp.setHPBondIntr(rs.getInt(getColumnName(m, "HPBONDINTR")));
				methylProp.setHPBond3End(rs.getInt(getColumnName(m, "HPBOND3END")));
				methylProp.setDimerDgIntr(rs.getFloat(getColumnName(m, "DIMERDGINTR")));
				methylProp.setDimerDg3End(rs.getFloat(getColumnName(m, "DIMERDG3END")));
				methylProp.setDimerBondIntr(rs.getInt(getColumnName(m, "DIMERBONDINTR")));
				methylProp.setDimerBond3End(rs.getInt(getColumnName(m, "DIMERBOND3END")));
				methylProp.setRunLength(rs.getInt(getColumnName(m, "RUNLENGTH")));
				methylProp.setChecked(rs.getInt(getColumnName(m, "CHECKED")));
				methylProp.setStatus(rs.getString(getColumnName(m, "STATUS")));
				methylProp.setCGDiNucleotideCount(rs.getInt(getColumnName(m, "CGCOUNT")));

				propsList.add(methylProp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return propsList;
	}

	/**
	 * Same as the single-argument form, restricted by #SEQTYPE# to one methyl sequence type;
	 * getBestTaqMan reads only the first row of this same query.
	 */
	public List getCheckedMethylTaqManList(int seqno, int methylTType) {
		List propsList = new ArrayList();
		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_ON_STRAND_TYPE_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");
			h.put("#SEQTYPE#", new StringBuilder(String.valueOf(methylTType)).toString());
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while (rs.next()) {
				HashMap m = getColNamesMap(0);
				MethylTaqMan methylProp = new MethylTaqMan();
				methylProp.setSeqNo(rs.getInt(getColumnName(m, "SEQNO")));
				methylProp.setProbeNo(rs.getInt(getColumnName(m, "METHYLTAQMANNO")));
				methylProp.setType(rs.getInt(getColumnName(m, "TYPE")));
				methylProp.setRating(rs.getFloat(getColumnName(m, "RATING")));
				methylProp.setBases(rs.getString(getColumnName(m, "SEQBASE")));
				methylProp.setStartPos(rs.getInt(getColumnName(m, "STARTPOS")));
				methylProp.setLength(rs.getByte(getColumnName(m, "LENGTH")));
				methylProp.setTm(rs.getFloat(getColumnName(m, "TM")));
				methylProp.setGCPer(rs.getFloat(getColumnName(m, "GCPER")));
				methylProp.setHPDgIntr(rs.getFloat(getColumnName(m, "HPDGINTR")));
				methylProp.setHPDg3End(rs.getFloat(getColumnName(m, "HPDG3END")));
				methylProp.setHPBondIntr(rs.getInt(getColumnName(m, "HPBONDINTR")));
				methylProp.setHPBond3End(rs.getInt(getColumnName(m, "HPBOND3END")));
				methylProp.setDimerDgIntr(rs.getFloat(getColumnName(m, "DIMERDGINTR")));
				methylProp.setDimerDg3End(rs.getFloat(getColumnName(m, "DIMERDG3END")));
				methylProp.setDimerBondIntr(rs.getInt(getColumnName(m, "DIMERBONDINTR")));
				methylProp.setDimerBond3End(rs.getInt(getColumnName(m, "DIMERBOND3END")));
				methylProp.setRunLength(rs.getInt(getColumnName(m, "RUNLENGTH")));
				methylProp.setChecked(rs.getInt(getColumnName(m, "CHECKED")));
				methylProp.setStatus(rs.getString(getColumnName(m, "STATUS")));
				methylProp.setCGDiNucleotideCount(rs.getInt(getColumnName(m, "CGCOUNT")));

				propsList.add(methylProp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return propsList;
	}

	/**
	 * Returns the METHYLTAQMANNO of each checked row as a String, so 7 becomes "7";
	 * getBestProbesPerSeq returns Integers from its own query, so the two lists hold different
	 * element types.
	 */
	public List getBestProbeNos(int seqno) {
		String no = "";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap h = new HashMap();
		List probeNos = new ArrayList();
		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#PB_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				no = Integer.toString(rs.getInt(getColumnName(0, "METHYLTAQMANNO")));
				probeNos.add(no);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return probeNos;
	}
	
	/**
	 * Debug helper that prints one line per probe of a methyl sequence type to standard output;
	 * the end shown is STARTPOS + LENGTH, so a probe starting at 100 with length 20 prints 120.
	 * Nothing is returned or stored.
	 */
	public void printAllProbeDetails(int seqno, int methylSeqType) {
		String no = "";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROBES_DETAILS_QRY");
		HashMap h = new HashMap();
		List ppairDetails = new ArrayList();
		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#METHYLSEQTYPE#", new StringBuilder(String.valueOf(methylSeqType)).toString());
		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				System.out.println("Start Pos >>> " + rs.getInt("STARTPOS") + "    End Pos >>> " + (rs.getInt("STARTPOS") + rs.getInt("LENGTH")) + "     MEthylSeqType >>> " + rs.getInt("SEQTYPE") + "    Probe No >>> " + rs.getInt("METHYLTAQMANNO"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Prints the three types of one strand family in methylated, unmethylated, untreated order: 3,
	 * 33, 333 when isAnti is true, else 2, 22, 222.
	 */
	public void printProbeDetails(int seqno, boolean isAnti)
	{
		if(isAnti)
		{
			printAllProbeDetails(seqno, 3);
			printAllProbeDetails(seqno, 33);
			printAllProbeDetails(seqno, 333);
		}
		else
		{
			printAllProbeDetails(seqno, 2);
			printAllProbeDetails(seqno, 22);
			printAllProbeDetails(seqno, 222);
		}
	}

	/**
	 * Reads every probe returned for one methyl sequence type with the same mapping as readProbe,
	 * including the selected primer number and the primer index set rebuilt as a sorted TreeSet
	 * from the stored List. A null PPAIRLIST makes the TreeSet constructor throw
	 * NullPointerException, which the catch turns into an early return with the probes read so
	 * far.
	 */
	public List getAllMethylTaqManListForStrand(int seqno, final int methylType) {

		List props = new ArrayList();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY_WITH_TYPE");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#METHYLSEQTYPE#", new StringBuilder(String.valueOf(methylType)).toString());
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				HashMap m = getColNamesMap(0);
				MethylTaqMan methylProp = new MethylTaqMan();
				methylProp.setSeqNo(rs.getInt(getColumnName(m, "SEQNO")));
				methylProp.setProbeNo(rs.getInt(getColumnName(m, "METHYLTAQMANNO")));
				methylProp.setType(rs.getInt(getColumnName(m, "TYPE")));
				methylProp.setRating(rs.getFloat(getColumnName(m, "RATING")));
				methylProp.setBases(rs.getString(getColumnName(m, "SEQBASE")));
				methylProp.setStartPos(rs.getInt(getColumnName(m, "STARTPOS")));
				methylProp.setLength(rs.getByte(getColumnName(m, "LENGTH")));
				methylProp.setTm(rs.getFloat(getColumnName(m, "TM")));
				methylProp.setGCPer(rs.getFloat(getColumnName(m, "GCPER")));
				methylProp.setHPDgIntr(rs.getFloat(getColumnName(m, "HPDGINTR")));
				methylProp.setHPDg3End(rs.getFloat(getColumnName(m, "HPDG3END")));
				methylProp.setHPBondIntr(rs.getInt(getColumnName(m, "HPBONDINTR")));
				methylProp.setHPBond3End(rs.getInt(getColumnName(m, "HPBOND3END")));
				methylProp.setDimerDgIntr(rs.getFloat(getColumnName(m, "DIMERDGINTR")));
				methylProp.setDimerDg3End(rs.getFloat(getColumnName(m, "DIMERDG3END")));
				methylProp.setDimerBondIntr(rs.getInt(getColumnName(m, "DIMERBONDINTR")));
				methylProp.setDimerBond3End(rs.getInt(getColumnName(m, "DIMERBOND3END")));
				methylProp.setRunLength(rs.getInt(getColumnName(m, "RUNLENGTH")));
				methylProp.setChecked(rs.getInt(getColumnName(m, "CHECKED")));
				methylProp.setStatus(rs.getString(getColumnName(m, "STATUS")));
				methylProp.setCGDiNucleotideCount(rs.getInt(getColumnName(m, "CGCOUNT")));
				methylProp.setSelectedPrimerNo(rs.getInt(getColumnName(m, "SELPPAIRNO")));
				methylProp.setPrimerIndexSet(new TreeSet((List) rs.getObject(getColumnName(m, "PPAIRLIST"))));

				props.add(methylProp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return props;
	}

	/**
	 * Runs only the last step of updateCheckedProps: binds primerPairNo, seqno and 1 to
	 * UPDATE_SEL_PMR_QRY.
	 */
	public void updateSelectedPmr(int seqno, int primerPairNo) {

		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SEL_PMR_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, primerPairNo);
			pstmt.setInt(2, seqno);
			pstmt.setInt(3, 1);

			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the PPAIRLIST value of the first checked row cast to a List, or the empty ArrayList
	 * when no row exists or the query fails; a stored null comes back as null.
	 */
	public List getAssociatedPrimers(int seqno) {

		List primerList = new ArrayList();

		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_PRM_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			HashMap m = null;
			if (rs.next()) {
				m = getColNamesMap(0);
				primerList = (List) rs.getObject(getColumnName(m, "PPAIRLIST"));
				int id = rs.getInt(getColumnName(m, "SELPPAIRNO"));

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return primerList;
	}

	/**
	 * Collects the PPAIRLIST of every returned row, one List per row, so the result is a list of
	 * lists; only #SEQNO# is filled here.
	 */
	public List getAssociatedProbePrimers(int seqno) {
		List primerSet = new ArrayList();

		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_PRB_PRM_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			HashMap m = null;
			while (rs.next()) {
				m = getColNamesMap(0);
				primerSet.add((List) rs.getObject(getColumnName(m, "PPAIRLIST")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return primerSet;
	}
	
	/**
	 * Like getAssociatedProbePrimers, narrowed by #SEQTYPE# to one methyl sequence type.
	 */
	public List getAssociatedProbePrimersOnStrand(int seqno, int seqType) {
		List primerSet = new ArrayList();

		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_PRB_PRM_STRAND_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#SEQTYPE#", new StringBuilder(String.valueOf(seqType)).toString());

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			HashMap m = null;
			while (rs.next()) {
				m = getColNamesMap(0);
				primerSet.add((List) rs.getObject(getColumnName(m, "PPAIRLIST")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return primerSet;
	}

	/**
	 * Runs EXPORT_ALT_PROPS_QRY and returns its open ResultSet, or null if building or running it
	 * fails. The column list becomes plain text by turning the brackets of its usual List.toString
	 * form into spaces, so [RATING, TM] becomes ' RATING, TM '. The probe numbers fill #PPNOS_STR#
	 * as formatListAsParens renders them, with no bracket swap, and the primer pair number fills
	 * #PB_NO#.
	 */
	public ResultSet buildHeaderRow(List cols, int seqno, List probeNos, int ppairNo) {

		ResultSet rs = null;
		try {
			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			String probeNosStr = SequenceUtil.formatListAsParens(probeNos);

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALT_PROPS_QRY");
			HashMap h = new HashMap();
			h.put("#COLUMNSSET#", colSet);
			h.put("#PB_NO#", new StringBuilder(String.valueOf(ppairNo)).toString());
			h.put("#SEQNOSET#", new Integer(seqno));
			h.put("#PPNOS_STR#", probeNosStr);
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;

	}
	
	/**
	 * Same as the four-argument form with EXPORT_ALT_PROPS_STRAND_QRY and one more placeholder,
	 * #METHYLSEQTYPE#, filled with the type list after its brackets are turned into parentheses.
	 */
	public ResultSet buildHeaderRow(List cols, int seqno, List probeNos, int ppairNo, List methSeqTypes) {

		ResultSet rs = null;
		try {

			String seqTypeSet = SequenceUtil.formatListAsParens(methSeqTypes);
			seqTypeSet = seqTypeSet.replace('[', '(');
			seqTypeSet = seqTypeSet.replace(']', ')');

			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			String probeNosStr = SequenceUtil.formatListAsParens(probeNos);

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALT_PROPS_STRAND_QRY");
			HashMap h = new HashMap();
			h.put("#COLUMNSSET#", colSet);
			h.put("#PB_NO#", new StringBuilder(String.valueOf(ppairNo)).toString());
			h.put("#SEQNOSET#", new Integer(seqno));
			h.put("#PPNOS_STR#", probeNosStr);
			h.put("#METHYLSEQTYPE#", seqTypeSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;

	}

	/**
	 * Keeps SNPSTATUS of the last row; returns null, not an empty string, when no row comes back
	 * or the query fails.
	 */
	public String getSnpStatus(int seqno) {

		String ret = null;
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNPSTATUS_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				HashMap m = getColNamesMap(0);
				ret = rs.getString("SNPSTATUS");
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Same query as getAssociatedPrimers but collects the PPAIRLIST of every checked row into a
	 * list of lists instead of returning only the first.
	 */
	public List getAssociatedPrimersAlt(int seqno) {
		List primerSet = new ArrayList();

		try {

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_PRM_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			HashMap m = null;
			while (rs.next()) {

				m = getColNamesMap(0);
				primerSet.add((List) rs.getObject(getColumnName(m, "PPAIRLIST")));

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return primerSet;
	}

	/**
	 * Maps a methyl sequence type to its strand (2, 22, 222 to 0; 3, 33, 333 to 1) and to the
	 * primer pair column of its role (MPPAIRNO, UMPPAIRNO, UTPPAIRNO), then restricts the query to
	 * the primer pair set list of the strand's best probe set. For example 33 selects strand 1 and
	 * UMPPAIRNO. Column 1 of each result row is wrapped in its own one-element List, so rows 4 and
	 * 9 give [[4], [9]]. A type outside the six leaves strand -1 and an empty column name.
	 */
	public List getAssociatedStrandPrimers(int seqno, int methylTaqmanType) {
		List bestMethylSet = new ArrayList();
		int methylStrandOligoType = -1;

		switch (methylTaqmanType) {
		case 2:
		case 22:
		case 222:
			methylStrandOligoType = 0;
			break;
		case 3:
		case 33:
		case 333:
			methylStrandOligoType = 1;
			break;
		}

		// getBestMethylAssayProbeSet runs before the try, and its primer pair set list decides the
		// #PRIMERPAIRSETNO# filter; brackets become parentheses for the set form.
		String primerNos = SequenceUtil.formatListAsParens(getBestMethylAssayProbeSet(seqno, methylStrandOligoType).getPrimerPairSetList());
		primerNos = primerNos.replace('[', '(');
		primerNos = primerNos.replace(']', ')');

		try {

			String primerPairType = "";
			switch (methylTaqmanType) {
			case 2:
			case 3:
				primerPairType = "MPPAIRNO";
				break;
			case 22:
			case 33:
				primerPairType = "UMPPAIRNO";
				break;
			case 222:
			case 333:
				primerPairType = "UTPPAIRNO";
				break;
			}

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_STRAND_PRM_QRY");
			HashMap h = new HashMap();
			h.put("#PRIMERPAIRTYPE#", primerPairType);
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#METHYLSTRANDOLIGOTYPE#", new StringBuilder(String.valueOf(methylStrandOligoType)).toString());
			h.put("#PRIMERPAIRSETNO#", new StringBuilder(String.valueOf(primerNos)).toString());
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				List primerList = new ArrayList();
				primerList.add(new Integer(rs.getInt(1)));
				bestMethylSet.add(primerList);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return bestMethylSet;
	}

	/**
	 * Exports checked probes and pairs for many sequences: seqNos and methSeqTypes both become
	 * parenthesized lists, the columns become bracket-free text, and #PP_CHECKED# and #PB_CHECKED#
	 * are 1. Returns the open ResultSet, or null on failure.
	 */
	public ResultSet exportStrandsProps(List cols, List seqNos, List methSeqTypes) {

		ResultSet rs = null;
		try {

			String seqTypeSet = SequenceUtil.formatListAsParens(methSeqTypes);
			seqTypeSet = seqTypeSet.replace('[', '(');
			seqTypeSet = seqTypeSet.replace(']', ')');

			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			String seqStr = SequenceUtil.formatListAsParens(seqNos);

			seqStr = seqStr.replace('[', '(');
			seqStr = seqStr.replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_STRANDS_PROPS_QRY");

			HashMap h = new HashMap();

			h.put("#COLUMNSSET#", colSet);
			h.put("#PP_CHECKED#", "1");
			h.put("#PB_CHECKED#", "1");
			h.put("#SEQNOSET#", seqStr);
			h.put("#METHYLSEQTYPE#", seqTypeSet);

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;

	}

	/**
	 * Same as exportStrandsProps without the methyl sequence type filter, using EXPORT_PROPS_QRY.
	 */
	@Override
	public ResultSet getExportRS(List cols, List seqNos) {
		ResultSet rs = null;
		try {
			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			String seqStr = SequenceUtil.formatListAsParens(seqNos);

			seqStr = seqStr.replace('[', '(');
			seqStr = seqStr.replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");

			HashMap h = new HashMap();

			h.put("#COLUMNSSET#", colSet);
			h.put("#PP_CHECKED#", "1");
			h.put("#PB_CHECKED#", "1");
			h.put("#SEQNOSET#", seqStr);

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;
	}

	/**
	 * Returns the probe numbers of the checked probes as Integers; unlike most readers here it
	 * returns null, not an empty list, when anything fails.
	 */
	public List getBestProbesPerSeq(int seqno) {
		try {
			List probeNos = new ArrayList();
			int seqnos = seqno;
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BESTPROBES_PER_SEQ");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while (rs.next()) {

				probeNos.add(new Integer(rs.getInt("METHYLTAQMANNO")));
			}

			return probeNos;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Same as getBestProbesPerSeq with #METHYLSEQTYPE# filled by methSeqTypeSet as given, so the
	 * caller passes an already formatted set; exportStrandsAllPrimerProps passes its parenthesized
	 * type list.
	 */
	public List getBestProbesPerStrandType(int seqno, String methSeqTypeSet) {
		try {
			List probeNos = new ArrayList();
			int seqnos = seqno;
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BESTPROBES_PER_STRANDTYPE");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#PB_CHECKED#", "1");
			h.put("#METHYLSEQTYPE#", methSeqTypeSet);

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while (rs.next()) {

				probeNos.add(new Integer(rs.getInt("METHYLTAQMANNO")));
			}

			return probeNos;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Exports primer properties for one sequence: the probe numbers come from getBestProbesPerSeq
	 * and fill #PBNOS_STR#, while the caller's pbNos fill #PPNOS_STR#; neither formatted list gets
	 * its brackets swapped here. Returns the open ResultSet, or null on failure.
	 */
	public ResultSet exportAllPrimerProps(List cols, final int seqno, List pbNos) {

		ResultSet rs = null;
		try {
			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			List probeNos = getBestProbesPerSeq(seqno);

			String probeNosStr = SequenceUtil.formatListAsParens(probeNos);

			String pbNosStr = SequenceUtil.formatListAsParens(pbNos);

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALLPRIMERPROPS_QRY");

			HashMap h = new HashMap();
			h.put("#COLUMNSSET#", colSet);
			h.put("#PBNOS_STR#", probeNosStr);
			h.put("#PPNOS_STR#", pbNosStr);
			h.put("#SEQNOSET#", new Integer(seqno));

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;

	}

	/**
	 * Strand-limited variant: the type list is formatted once and used both to choose the checked
	 * probes through getBestProbesPerStrandType and to fill #METHYLSEQTYPE#, so both steps see the
	 * same types.
	 */
	public ResultSet exportStrandsAllPrimerProps(List cols, final int seqno, List pbNos, List methSeqTypes) {

		ResultSet rs = null;
		try {

			String seqTypeSet = SequenceUtil.formatListAsParens(methSeqTypes);
			seqTypeSet = seqTypeSet.replace('[', '(');
			seqTypeSet = seqTypeSet.replace(']', ')');

			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			List probeNos = getBestProbesPerStrandType(seqno, seqTypeSet);

			String probeNosStr = SequenceUtil.formatListAsParens(probeNos);

			String pbNosStr = SequenceUtil.formatListAsParens(pbNos);

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_STRANDS_ALLPRIMERPROPS_QRY");

			HashMap h = new HashMap();
			h.put("#COLUMNSSET#", colSet);
			h.put("#PBNOS_STR#", probeNosStr);
			h.put("#PPNOS_STR#", pbNosStr);
			h.put("#SEQNOSET#", new Integer(seqno));
			h.put("#METHYLSEQTYPE#", seqTypeSet);

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;

	}

	/**
	 * Unlike exportAllPrimerProps, the probe numbers come from the caller (pbNos fill #PBNOS_STR#)
	 * and the caller's snpQry text goes into #PPNOS_STR# unchanged.
	 */
	public ResultSet exportSnpAllPrimerProps(List cols, int seqNo, List pbNos, String snpQry) {

		ResultSet rs = null;
		try {
			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			List probeNos = pbNos;

			String probeNosStr = SequenceUtil.formatListAsParens(probeNos);

			probeNosStr = SequenceUtil.formatListAsParens(probeNos);

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_SNPALLPRIMERPROPS_QRY");

			HashMap h = new HashMap();
			h.put("#COLUMNSSET#", colSet);
			h.put("#PBNOS_STR#", probeNosStr);
			h.put("#PPNOS_STR#", snpQry);
			h.put("#SEQNOSET#", new Integer(seqNo));
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;
	}

	/**
	 * Returns all probe numbers of the sequence as Integers, with no checked filter filled; the
	 * list is empty when the query fails.
	 */
	public List getProbesPerSeq(int seqno) {

		List probeNos = new ArrayList();

		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBES_PER_SEQ");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while (rs.next()) {
				probeNos.add(new Integer(rs.getInt("METHYLTAQMANNO")));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return probeNos;
	}
	
	/**
	 * Same as getProbesPerSeq, narrowed by #SEQTYPE# to one methyl sequence type.
	 */
	public List getProbesPerStrandSeq(int seqno, int methSeqType) {

		List probeNos = new ArrayList();

		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBES_PER_STRAND_SEQ");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#SEQTYPE#", new StringBuilder(String.valueOf(methSeqType)).toString());

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while (rs.next()) {
				probeNos.add(new Integer(rs.getInt("METHYLTAQMANNO")));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return probeNos;
	}

	/**
	 * Chooses one of four queries: printType 39 selects the PROPS queries, any other value the
	 * PARAMS queries, and isAlt picks the BLAST variant of either. PARAMS queries also get
	 * #PARAMETERFOR# 8 and BLAST variants get #USEDFOR# 7, so printType 39 with isAlt true adds
	 * only #USEDFOR#. The probe numbers, parenthesized, fill #SEQNOSET#.
	 */
	public ResultSet printProps(List cols, List probeNos, boolean isAlt, int printType) {
		ResultSet rs = null;
		try {
			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			String probeNosStr = SequenceUtil.formatListAsParens(probeNos);

			probeNosStr = probeNosStr.replace('[', '(');
			probeNosStr = probeNosStr.replace(']', ')');

			String qry = "";
			int isParam = 0;
			// isParam records which branch ran so the placeholder step below adds #PARAMETERFOR#
			// only for the PARAMS queries.
			if (printType == 39) {
				isParam = 0;
				if (isAlt)
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_BLAST_QRY");
				else
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_QRY");

			} else {
				isParam = 1;
				if (isAlt)
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_BLAST_QRY");
				else
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_QRY");
			}
			HashMap h = new HashMap();

			h.put("#COLUMNSSET#", colSet);
			h.put("#PP_CHECKED#", "1");
			h.put("#PB_CHECKED#", "1");
			h.put("#SEQNOSET#", probeNosStr);
			if (isParam == 1) {
				h.put("#PARAMETERFOR#", "8");
			}
			if (isAlt) {
				h.put("#USEDFOR#", "7");
			}

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;

	}

	/**
	 * Same choice of four queries as printProps, using the ON_SEQTYPES keys and adding
	 * #METHYLSEQTYPE# for one methyl sequence type; the chosen query text is also written through
	 * Debug.println before its placeholders are filled.
	 */
	public ResultSet printPropsOnSeqTypes(List cols, List probeNos, boolean isAlt, int printType, int methSeqType) {
		ResultSet rs = null;
		try {
			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			String probeNosStr = SequenceUtil.formatListAsParens(probeNos);

			probeNosStr = probeNosStr.replace('[', '(');
			probeNosStr = probeNosStr.replace(']', ')');

			String qry = "";
			int isParam = 0;
			if (printType == 39) {
				isParam = 0;
				if (isAlt)
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_BLAST_ON_SEQTYPES_QRY");
				else
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_ON_SEQTYPES_QRY");

				Debug.println("NO PARAM INCLUDED>>>>>" + qry);
			} else {
				isParam = 1;
				if (isAlt)
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_BLAST_ON_SEQTYPES_QRY");
				else
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_ON_SEQTYPES_QRY");

				Debug.println("SEARCH PARAM INCLUDED>>>>>" + qry);
			}
			HashMap h = new HashMap();

			h.put("#COLUMNSSET#", colSet);
			h.put("#PP_CHECKED#", "1");
			h.put("#PB_CHECKED#", "1");
			h.put("#SEQNOSET#", probeNosStr);
			h.put("#METHYLSEQTYPE#", new StringBuilder(String.valueOf(methSeqType)).toString());

			if (isParam == 1) {
				h.put("#PARAMETERFOR#", "8");
			}
			if (isAlt) {
				h.put("#USEDFOR#", "7");
			}

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;
	}

	/**
	 * Returns the rows of EXPORT_ERROR_QRY for the given numbers, which fill #SEQNOSET# in
	 * parenthesized form; null on failure.
	 */
	public ResultSet exportErrors(List cols, List probeNo) {
		ResultSet rs = null;
		try {
			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			String probeNosStr = SequenceUtil.formatListAsParens(probeNo);
			probeNosStr = probeNosStr.replace('[', '(');
			probeNosStr = probeNosStr.replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");

			HashMap h = new HashMap();

			h.put("#COLUMNSSET#", colSet);
			h.put("#SEQNOSET#", probeNosStr);

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;
	}
	
	/**
	 * Strand variant of exportErrors, with the parenthesized type list in #METHYLSEQTYPE#.
	 */
	public ResultSet exportErrorStrands(List cols, List probeNo, List methSeqTypes) {
		ResultSet rs = null;
		try {

			String seqTypeSet = SequenceUtil.formatListAsParens(methSeqTypes);
			seqTypeSet = seqTypeSet.replace('[', '(');
			seqTypeSet = seqTypeSet.replace(']', ')');

			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			String probeNosStr = SequenceUtil.formatListAsParens(probeNo);
			probeNosStr = probeNosStr.replace('[', '(');
			probeNosStr = probeNosStr.replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_STRAND_QRY");

			HashMap h = new HashMap();

			h.put("#COLUMNSSET#", colSet);
			h.put("#SEQNOSET#", probeNosStr);
			h.put("#METHYLSEQTYPE#", seqTypeSet);
		

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;
	}
	
	/**
	 * Same shape as exportErrors, using EXPORT_NOTPERF_QRY.
	 */
	public ResultSet exportNotPerformed(List cols, List probeNo) {
		ResultSet rs = null;
		try {
			String colSet = cols.toString().replace('[', ' ');
			colSet = colSet.replace(']', ' ');

			String probeNosStr = SequenceUtil.formatListAsParens(probeNo);
			probeNosStr = probeNosStr.replace('[', '(');
			probeNosStr = probeNosStr.replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");

			HashMap h = new HashMap();

			h.put("#COLUMNSSET#", colSet);
			h.put("#SEQNOSET#", probeNosStr);

			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception u) {
			u.printStackTrace();
		}
		return rs;
	}

	@SneakyThrows
	public int getBlastTaqmanPrimerNo(final int seqno, final int blastForSeta, final int mode) {
		int primerPairNo = -1;

		String blastSeta = "( 0,1,2,3,4,5 )";

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_TAQMAN_JOIN_QRY");

		HashMap h = new HashMap();

		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#BLASTFORSETA#", "( " + blastForSeta + " )");
		h.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
		h.put("#TYPESET#", blastSeta);
		h.put("#PB_CHECKED#", "1");

		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

		while (rs.next()) {
			primerPairNo = rs.getInt("PRIMERPAIRNO");
		}

		return primerPairNo;
	}

	/**
	 * Returns the last CPGISLANDNO found for the sequence, or -1 when there is no row or the query
	 * fails.
	 */
	public int getUsedCpgIslandNo(int seqno) {
		int islandNo = -1;
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USED_CPGISLANDNO_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				islandNo = rs.getInt("CPGISLANDNO");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return islandNo;
	}

	@SneakyThrows
	public List getBlastPrimerNos(final int seqno, final int blastForSeta, final int mode) {
		List probeNos = new ArrayList();

		String strIncrementer = "";

		String blastSeta = "( 2,3,4,5 )";

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_TAQMAN_JOIN_QRY");

		HashMap h = new HashMap();

		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#BLASTFORSETA#", "( " + blastForSeta + " )");
		h.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
		h.put("#TYPESET#", blastSeta);
		h.put("#PB_CHECKED#", "1");

		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

		while (rs.next()) {

			probeNos.add(new Integer(rs.getInt("PRIMERPAIRNO")));
		}

		return probeNos;
	}

	/**
	 * Returns TYPE of the last checked row of the sequence, or -1 when none is checked or the
	 * query fails.
	 */
	public int getType(int seqno) {

		int ret = -1;

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");

		HashMap h = new HashMap();
		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#PB_CHECKED#", "1");

		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		ResultSet rs = null;
		try {
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				ret = rs.getInt("TYPE");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Like getBestProbeNos, but each number is read from the column that getColumnName(0,
	 * "TAQMANNO") resolves to; values come back as Strings.
	 */
	public List getTaqmanNos(int seqno) {

		String no = "";

		final int type = 0;

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");

		HashMap h = new HashMap();
		List probeNos = new ArrayList();
		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#PB_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, h);
		try {

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				no = Integer.toString(rs.getInt(getColumnName(type, "TAQMANNO")));
				probeNos.add(no);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return probeNos;

	}

	/**
	 * Binds the error text and the sequence number to UPDATE_ERR_QRY and runs the statement
	 * through the database wrapper's executeUpdate.
	 */
	public void addSearchError(final String seqField, final int seqno, final String errStr) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
		int pbIncrementer = 0;
		try {
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setString(1, errStr);
			pstmt.setInt(2, seqno);
			PAppDataBase.getDatabase().executeUpdate(pstmt);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as addSearchError with the methyl sequence type bound as parameter 3, so the error is
	 * tied to one type such as 33.
	 */
	public void updateErrWithType(final String seqField, final int seqno, final int methSeqType, final String errStr) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY_WITH_TYPE");
		int pbIncrementer = 0;
		try {
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setString(1, errStr);
			pstmt.setInt(2, seqno);
			pstmt.setInt(3, methSeqType);
			PAppDataBase.getDatabase().executeUpdate(pstmt);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns METHYLTAQMANERROR of the first row, or an empty string when no row exists.
	 */
	public String getErr(int seqno) {
		String error = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				error = rs.getString("METHYLTAQMANERROR");
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return error;
	}
	
	/**
	 * Reads the first checked probe set of a strand type into a MethylAssayProbeSet, with
	 * PRIMERPAIRSETLIST cast back to a List; with no row it returns the set as constructed.
	 * getAssociatedStrandPrimers takes its primer filter from this result.
	 */
	public MethylAssayProbeSet getBestMethylAssayProbeSet(int seqno, int methylStrandOligoType) {
		MethylAssayProbeSet methylProduct = new MethylAssayProbeSet();

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_METHYL_TAQMAN_SET_PROPS_QRY");
		String widget = "";

		HashMap h = new HashMap();
		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#PB_CHECKED#", "1");
		h.put("#METHYLSTRANDOLIGOTYPE#", new StringBuilder(String.valueOf(methylStrandOligoType)).toString());
		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		try {

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				methylProduct.setProbeSetNo(rs.getInt("PROBESETNO"));
				methylProduct.setStrandOligoType(rs.getInt("METHYLSTRANDOLIGOTYPE"));
				methylProduct.setMethylatedProbeNo(rs.getInt("MPROBENO"));
				methylProduct.setUnmethylatedProbeNo(rs.getInt("UMPROBENO"));
				methylProduct.setUntreatedProbeNo(rs.getInt("UTPROBENO"));
				methylProduct.setPrimerPairSetList((List)rs.getObject("PRIMERPAIRSETLIST"));
				methylProduct.setSeqNo(rs.getInt("SEQNO"));
				methylProduct.setChecked(rs.getInt("CHECKED"));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return methylProduct;

	}
	
	/**
	 * Fetches one probe set by number and strand type with the same column mapping;
	 * updateSelectedProbeIndex passes the result to updateCheckedPropsByType.
	 */
	public MethylAssayProbeSet getMethylAssaySet(int seqno, int methylStrandOligoType, int probeSetNo) {
		MethylAssayProbeSet methylProduct = new MethylAssayProbeSet();

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_METHYL_ASSAY_PROBE_SET_PROPS_QRY");
		String widget = "";

		HashMap h = new HashMap();
		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#PROBESETNO#", new StringBuilder(String.valueOf(probeSetNo)).toString());
		h.put("#METHYLSTRANDOLIGOTYPE#", new StringBuilder(String.valueOf(methylStrandOligoType)).toString());
		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		try {

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				methylProduct.setProbeSetNo(rs.getInt("PROBESETNO"));
				methylProduct.setStrandOligoType(rs.getInt("METHYLSTRANDOLIGOTYPE"));
				methylProduct.setMethylatedProbeNo(rs.getInt("MPROBENO"));
				methylProduct.setUnmethylatedProbeNo(rs.getInt("UMPROBENO"));
				methylProduct.setUntreatedProbeNo(rs.getInt("UTPROBENO"));
				methylProduct.setPrimerPairSetList((List)rs.getObject("PRIMERPAIRSETLIST"));
				methylProduct.setSeqNo(rs.getInt("SEQNO"));
				methylProduct.setChecked(rs.getInt("CHECKED"));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return methylProduct;

	}
	
	/**
	 * Returns every probe set of the sequence and strand type, a new MethylAssayProbeSet per row
	 * in query order; buildMethylRows walks this list in that order.
	 */
	public List getAllMethylAssaySets(int seqno, int methylStrandOligoType) {
		List methylSets = new ArrayList();
		MethylAssayProbeSet methylProduct = new MethylAssayProbeSet();

		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_METHYL_ASSAY_PROBE_SET_QRY");
		String widget = "";

		HashMap h = new HashMap();
		h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
		h.put("#METHYLSTRANDOLIGOTYPE#", new StringBuilder(String.valueOf(methylStrandOligoType)).toString());
		qry = PAppDataBase.getQueryManager().getQuery(qry, h);

		try {

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) 
			{
				MethylAssayProbeSet product = new MethylAssayProbeSet();
				product.setProbeSetNo(rs.getInt("PROBESETNO"));
				product.setStrandOligoType(rs.getInt("METHYLSTRANDOLIGOTYPE"));
				product.setMethylatedProbeNo(rs.getInt("MPROBENO"));
				product.setUnmethylatedProbeNo(rs.getInt("UMPROBENO"));
				product.setUntreatedProbeNo(rs.getInt("UTPROBENO"));
				product.setPrimerPairSetList((List)rs.getObject("PRIMERPAIRSETLIST"));
				product.setSeqNo(rs.getInt("SEQNO"));
				product.setChecked(rs.getInt("CHECKED"));
				
				methylSets.add(product);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return methylSets;

	}
	
	/**
	 * Collects, across all sets, the distinct methylated, unmethylated and untreated probe numbers
	 * into sorted TreeSets and loads each group with one getProbePropsMap call. The result holds
	 * three maps, for the first, second and third type of the strand family in that order.
	 * Example: sets (4, 7, 9) and (4, 8, 9) give groups {4}, {7, 8} and {9}. methylStrandOligoType
	 * must be 0 or 1; otherwise typeSeta stays empty and typeSeta.get(0) throws
	 * IndexOutOfBoundsException.
	 */
	public List buildPrimerSets(List allSets, int methylStrandOligoType, int seqno) {
		List typeSeta = new ArrayList();
		
		if (methylStrandOligoType == 0)// sense
		{
			typeSeta.add(new Integer(2));
			typeSeta.add(new Integer(22));
			typeSeta.add(new Integer(222));
		} else if (methylStrandOligoType == 1) // anti sense
		{
			typeSeta.add(new Integer(3));
			typeSeta.add(new Integer(33));
			typeSeta.add(new Integer(333));
		}
		
		Integer mProbeNo = null;
		Integer umProbeNo = null;
		Integer utProbeNo = null;
		
		// The TreeSets drop repeated numbers, so a probe shared by several sets appears once in
		// its group's query.
		TreeSet mProbes = new TreeSet();
		TreeSet umProbes = new TreeSet();
		TreeSet utProbes = new TreeSet();
		
		int type = -1;
		for(Iterator iter = allSets.iterator(); iter.hasNext();)
		{
			MethylAssayProbeSet aSet = (MethylAssayProbeSet)iter.next();
			
			int m = aSet.getMethylatedProbeNo();
			mProbeNo = new Integer(m);
			mProbes.add(mProbeNo);
			
			int um = aSet.getUnmethylatedProbeNo();
			umProbeNo = new Integer(um);
			umProbes.add(umProbeNo);
			
			int ut = aSet.getUntreatedProbeNo();
			utProbeNo = new Integer(ut);
			utProbes.add(utProbeNo);
		}
		
		// one probe map per methylated, unmethylated and untreated type
		List allProps = new ArrayList();
		
		// Brackets in the formatted set become parentheses for the #PBNOS_STR# placeholder of
		// getProbePropsMap.
		String probeStr = SequenceUtil.formatValue(mProbes).replace('[', '(');
		probeStr = probeStr.replace(']', ')');
		allProps.add(getProbePropsMap(seqno, ((Integer)typeSeta.get(0)).intValue(), probeStr));
				
		probeStr = SequenceUtil.formatValue(umProbes).replace('[', '(');
		probeStr = probeStr.replace(']', ')');
		allProps.add(getProbePropsMap(seqno, ((Integer)typeSeta.get(1)).intValue(), probeStr));
				
		probeStr = SequenceUtil.formatValue(utProbes).replace('[', '(');
		probeStr = probeStr.replace(']', ')');
		allProps.add(getProbePropsMap(seqno, ((Integer)typeSeta.get(2)).intValue(), probeStr));
		
		return allProps;
	}
	
	/**
	 * Maps probe number to MethylTaqMan for the probes of one methyl sequence type whose numbers
	 * appear in probeStr. A later row with the same probe number replaces the earlier entry.
	 * readProbe catches its own errors and returns a partly filled probe rather than null, so
	 * every row adds an entry.
	 */
	public HashMap getProbePropsMap(int seqno, int type, String probeStr) {
		HashMap probeMap = new HashMap();
		MethylTaqMan mProbe = new MethylTaqMan();
				
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_METHYLPROBES_PROPS_ON_PROBENO_TYPE_QRY");
			HashMap h = new HashMap();
			h.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
			h.put("#SEQTYPE#", new StringBuilder(String.valueOf(type)).toString());
			h.put("#PBNOS_STR#", new StringBuilder(String.valueOf(probeStr)).toString());
			qry = PAppDataBase.getQueryManager().getQuery(qry, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while (rs.next()) 
			{
				MethylTaqMan aProbe = this.readProbe(rs);
				if (aProbe != null)
				{
					probeMap.put(new Integer(aProbe.getProbeNo()), aProbe);
				}
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		
		return probeMap;
	}
	
	/**
	 * Builds the probe set table of one strand: for each set from getAllMethylAssaySets, a header
	 * row numbered from 1, then one probe row each for the methylated, unmethylated and untreated
	 * probe whose number is found in the maps from buildPrimerSets, labelled with the matching
	 * legend. A probe missing from its map gets no row. Example: two sets, the second lacking its
	 * untreated probe, give 1 + 3 + 1 + 2 = 7 rows.
	 */
	public Vector buildMethylRows(int seqno, int methylStrandOligoType) {
		List legends = new ArrayList();
		
		if (methylStrandOligoType == 0)// sense
		{
			legends.add(MenuBundle.getValue("METHYLATED_STRAND_SENSE"));
			legends.add(MenuBundle.getValue("UNMETHYLATED_STRAND_SENSE"));
			legends.add(MenuBundle.getValue("UNTREATED_STRAND_SENSE"));
		}
		else if (methylStrandOligoType == 1) // anti
		{
			legends.add(MenuBundle.getValue("METHYLATED_STRAND_ANTI"));
			legends.add(MenuBundle.getValue("UNMETHYLATED_STRAND_ANTI"));
			legends.add(MenuBundle.getValue("UNTREATED_STRAND_ANTI"));

		}
		
		List methylSets = getAllMethylAssaySets(seqno, methylStrandOligoType);		
		List allFields = buildPrimerSets(methylSets, methylStrandOligoType, seqno);
		
		Iterator pbIt = methylSets.iterator();
		int primerPairNo = -1;
		
		Vector bestProps = new Vector();
		Vector infoRow = new Vector();
		
		boolean isAntiSense = false;
		
		// buildPrimerSets returns the maps in type order, so indexes 0, 1 and 2 line up with
		// legends 0, 1 and 2.
		HashMap mProps = (HashMap)allFields.get(0);
		HashMap umProps = (HashMap)allFields.get(1);
		HashMap utProps = (HashMap)allFields.get(2);
		
		String emptyString = "";
		
		int rowNo = 1;
		int k = -1;
		int relPrimerNo = 0;
		
		int seqTyp = -1;
		
		while(pbIt.hasNext())
		{
			MethylAssayProbeSet aPb = (MethylAssayProbeSet)pbIt.next();
			
			// isAntiSense is true for strand type 1; buildSetHeaderRow receives it as its isSense
			// parameter and checks the header cell when it is true, and buildProbeRow sets the
			// probe's checked value from it the same way.
			isAntiSense = (aPb.getStrandOligoType() == 1);
			
			int probeSetNo = aPb.getProbeSetNo();
			
			// header row of the probe set, followed by one row per probe type found
			Vector buildRow = buildSetHeaderRow(rowNo++, probeSetNo, isAntiSense);
			bestProps.add(buildRow);
			
			
			int mProbeNo = aPb.getMethylatedProbeNo();
			// Map keys are Integer probe numbers, so the int is boxed for the lookup; a number the
			// query did not return gives null.
			Object prop = mProps.get(new Integer(mProbeNo));
			
			if (prop != null)
			{
				MethylTaqMan aProp = (MethylTaqMan)prop;
				buildRow = this.buildProbeRow(aProp, (String)legends.get(0), probeSetNo, isAntiSense);
				bestProps.add(buildRow);
			}
			
			infoRow = new Vector();
			
			int umProbeNo = aPb.getUnmethylatedProbeNo();
			prop = umProps.get(new Integer(umProbeNo));
			
			if (prop != null)
			{
				MethylTaqMan aProp = (MethylTaqMan)prop;
				buildRow = this.buildProbeRow(aProp, (String)legends.get(1), probeSetNo, isAntiSense);
				bestProps.add(buildRow);
			}
			
			infoRow = new Vector();
			
			int utProbeNo = aPb.getUntreatedProbeNo();
			prop = utProps.get(new Integer(utProbeNo));
			
			if (prop != null)
			{
				MethylTaqMan aProp = (MethylTaqMan)prop;
				buildRow = this.buildProbeRow(aProp, (String)legends.get(2), probeSetNo, isAntiSense);
				bestProps.add(buildRow);
			}
						
			infoRow = new Vector();
		}
		
		return bestProps;
	}
	
	/**
	 * Fills a MethylTaqMan from the current row of rs without moving the cursor, so the caller
	 * must have called next first. Column names are resolved through getColNamesMap(0) for every
	 * field, including SELPPAIRNO and the PPAIRLIST List, which becomes a TreeSet. Any failure
	 * stops the reads at that field, prints the trace and returns the partly filled probe.
	 */
	public MethylTaqMan readProbe(ResultSet rs) {
		MethylTaqMan bestProp = new MethylTaqMan();		
		try 
		{			
				HashMap m = getColNamesMap(0);
				bestProp.setSeqNo(rs.getInt(getColumnName(m, "SEQNO")));
				bestProp.setProbeNo(rs.getInt(getColumnName(m, "METHYLTAQMANNO")));
				bestProp.setType(rs.getInt(getColumnName(m, "TYPE")));
				bestProp.setRating(rs.getFloat(getColumnName(m, "RATING")));
				bestProp.setBases(rs.getString(getColumnName(m, "SEQBASE")));
				bestProp.setStartPos(rs.getInt(getColumnName(m, "STARTPOS")));
				bestProp.setLength(rs.getByte(getColumnName(m, "LENGTH")));
				bestProp.setTm(rs.getFloat(getColumnName(m, "TM")));
				bestProp.setGCPer(rs.getFloat(getColumnName(m, "GCPER")));
				bestProp.setHPDgIntr(rs.getFloat(getColumnName(m, "HPDGINTR")));
				bestProp.setHPDg3End(rs.getFloat(getColumnName(m, "HPDG3END")));
				bestProp.setHPBondIntr(rs.getInt(getColumnName(m, "HPBONDINTR")));
				bestProp.setHPBond3End(rs.getInt(getColumnName(m, "HPBOND3END")));
				bestProp.setDimerDgIntr(rs.getFloat(getColumnName(m, "DIMERDGINTR")));
				bestProp.setDimerDg3End(rs.getFloat(getColumnName(m, "DIMERDG3END")));
				bestProp.setDimerBondIntr(rs.getInt(getColumnName(m, "DIMERBONDINTR")));
				bestProp.setDimerBond3End(rs.getInt(getColumnName(m, "DIMERBOND3END")));
				bestProp.setRunLength(rs.getInt(getColumnName(m, "RUNLENGTH")));
				bestProp.setChecked(rs.getInt(getColumnName(m, "CHECKED")));
				bestProp.setStatus(rs.getString(getColumnName(m, "STATUS")));
				bestProp.setCGDiNucleotideCount(rs.getInt(getColumnName(m, "CGCOUNT")));	
				bestProp.setSelectedPrimerNo(rs.getInt(getColumnName(m, "SELPPAIRNO")));
				bestProp.setPrimerIndexSet(new TreeSet((List) rs.getObject(getColumnName(m, "PPAIRLIST"))));			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return bestProp;
	}
	
	/**
	 * Turns one probe into a 15-entry row: ten StructureOligoData cells (legend, rating, bases,
	 * start, length, CG count, Tm, GC percent, HPDgIntr, DimerDgIntr), then probe number, type,
	 * primer index set, selected primer number and probe set number. The probe's checked value is
	 * overwritten first, 1 for antisense and 0 otherwise, and each cell copies it, so the passed
	 * object is changed.
	 */
	public Vector buildProbeRow(MethylTaqMan aProp, String strCol, int setNo, boolean isAntiSense) {
		int count1 = 1;
		int count2 = 1;
		Vector aRow = new Vector();
		String col = strCol;
		int probeSetNo = setNo;
		
		// setForProbe is a static call on StructureOligoData, made before any cell of this row is
		// created.
		StructureOligoData.setForProbe(1);
		if(isAntiSense)
			aProp.setChecked(1);
		else
			aProp.setChecked(0);
		try
		{
			int type = aProp.getType();
			// Only TYPE 0 counts as sense; any other value makes the cells non-sense.
			boolean isSense = (type == 0) ? true : false;
							
			StructureOligoData cellObj0 = new StructureOligoData();
			StructureOligoData cellObj1 = new StructureOligoData();
			StructureOligoData cellObj2 = new StructureOligoData();
			StructureOligoData cellObj3 = new StructureOligoData();
			StructureOligoData cellObj4 = new StructureOligoData();
			StructureOligoData cellObj5 = new StructureOligoData();
			StructureOligoData cellObj6 = new StructureOligoData();
			StructureOligoData cellObj7 = new StructureOligoData();
			StructureOligoData cellObj8 = new StructureOligoData();
			StructureOligoData cellObj9 = new StructureOligoData();
			StructureOligoData cellObj10 = new StructureOligoData();
			
			cellObj0.setUpperVal(col);
			cellObj0.setChecked(aProp.getChecked());
			cellObj0.setType(count2);
			
			cellObj1.setUpperVal(SequenceUtil.formatFloat(aProp.getRating()), isSense);
			cellObj1.setChecked(aProp.getChecked());
			cellObj1.setType(count2);
			
			cellObj2.setUpperVal(aProp.getBases(), isSense);
			// The bases cell is the only probe cell that sets the comp flag.
			cellObj2.setCompFlag(true);
			cellObj2.setChecked(aProp.getChecked());
			cellObj2.setType(count2);
			
			cellObj3.setUpperVal(Integer.toString(aProp.getstartPos()), isSense);
			cellObj3.setChecked(aProp.getChecked());
			cellObj3.setType(count2);
			
			cellObj4.setUpperVal(Integer.toString(aProp.getLength()), isSense);
			cellObj4.setChecked(aProp.getChecked());
			cellObj4.setType(count2);
			
			cellObj5.setUpperVal(Integer.toString(aProp.getCGDiNucleotideCount()), isSense);
			cellObj5.setChecked(aProp.getChecked());
			cellObj5.setType(count2);
			
			cellObj6.setUpperVal(SequenceUtil.formatFloat(aProp.getTm()), isSense);
			cellObj6.setChecked(aProp.getChecked());
			cellObj6.setType(count2);
			
			cellObj7.setUpperVal(SequenceUtil.formatFloat(aProp.getGCPer()), isSense);
			cellObj7.setChecked(aProp.getChecked());
			cellObj7.setType(count2);
			
			cellObj8.setUpperVal(SequenceUtil.formatFloat(aProp.getHPDgIntr()), isSense);
			cellObj8.setChecked(aProp.getChecked());
			cellObj8.setType(count2);
			
			cellObj9.setUpperVal(SequenceUtil.formatFloat(aProp.getDimerDgIntr()), isSense);
			cellObj9.setChecked(aProp.getChecked());
			cellObj9.setType(count2);
			
			aRow.add(cellObj0);
			aRow.add(cellObj1);
			aRow.add(cellObj2);
			aRow.add(cellObj3);
			aRow.add(cellObj4);
			aRow.add(cellObj5);
			aRow.add(cellObj6);
			aRow.add(cellObj7);
			aRow.add(cellObj8);
			aRow.add(cellObj9);
			aRow.add(new Integer(aProp.getProbeNo()));
			aRow.add(new Integer(type));
			aRow.add(aProp.getPrimerIndexSet());
			aRow.add(new Integer(aProp.getSelectedPrimerNo()));
			aRow.add(new Integer(probeSetNo));
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return aRow;
	}
	
	/**
	 * Builds a row the same width as buildProbeRow's: one cell whose middle value is the row
	 * number with a period (row 3 shows 3.), blank upper and lower values and the comp flag, then
	 * thirteen empty cells and the probe set number as entry 15. The first cell is checked 1 when
	 * isSense is true and 0 otherwise; buildMethylRows passes true for strand type 1.
	 */
	public Vector buildSetHeaderRow(int posIncrementer, int probeSetNo, boolean isSense) 
	{
		int strIncrementer = posIncrementer;
		int probSetNo = probeSetNo;
		Vector aRow = new Vector();
		StructureOligoData cellObj = new StructureOligoData();
		cellObj.setMidVal(strIncrementer + ".");
		cellObj.setUpperVal(" ");
		cellObj.setLowerVal(" ");
		if(isSense)
			cellObj.setChecked(1);
		else
			cellObj.setChecked(0);
		cellObj.setCompFlag(true);
		aRow.add(cellObj);
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new StructureOligoData());
		aRow.add(new Integer(probSetNo));
		
		return aRow;
	}
	
	/**
	 * Looks up the probe set by number and strand type and marks its three probes through
	 * updateCheckedPropsByType; if the set is not found, the probe numbers of the unfilled set are
	 * used.
	 */
	public void updateSelectedProbeIndex(int seqno, int selectedProbeSetNo, int methylStrandOligoType) {
		updateCheckedPropsByType(seqno, getMethylAssaySet(seqno, methylStrandOligoType, selectedProbeSetNo), methylStrandOligoType);
	}
	
	/**
	 * STEP1 binds seqno and the strand type, STEP2 binds seqno, probeSetNo and the strand type;
	 * STEP1 runs first, so STEP2's write is the last for rows both touch.
	 */
	public void updateChkPropsOnProbeset(int seqno, int probeSetNo, int methylStrandOligoType) 
	{
		try 
		{
			
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY_ON_PROBESET_STEP1");
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, seqno);
			pstmt.setInt(2, methylStrandOligoType);
			pstmt.executeUpdate();
			
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY_ON_PROBESET_STEP2");
			
			pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setInt(1, seqno);
			pstmt.setInt(2, probeSetNo);
			pstmt.setInt(3, methylStrandOligoType);
			pstmt.executeUpdate();
						
		} catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Selecting a probe set runs three steps in order: update the probe set rows, then the probe
	 * rows, then pass the strand's methyl sequence type map from the CpG island settings to
	 * evaluateMethylSeqs with false. The map is fetched only after both updates have been issued.
	 */
	public void updateProbeSetChecked(int seqno, int probeSetNo, int methyLStrandOligoType) {

		updateChkPropsOnProbeset(seqno, probeSetNo, methyLStrandOligoType);
		updateSelectedProbeIndex(seqno, probeSetNo, methyLStrandOligoType);
		
		Map selectedPbs = ManagerRegistry.getCpgIslandSettings().getMethylSeqTypeMap(seqno, methyLStrandOligoType);
		ManagerRegistry.getCpgIslandSettings().evaluateMethylSeqs(seqno, selectedPbs, false);
	}
}
