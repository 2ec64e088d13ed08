/*
 * Stores and reads FRET probe results per sequence number through named queries of the FRETPROBES
 * section, which the query manager either fills by swapping #KEY# placeholders or prepares for
 * positional binding. Writing goes through addFRETProbe: add first wipes the sequence's probe,
 * group and error rows and its conditions, then inserts one probe row per probe, and addProbeGroup
 * inserts one row per group. Groups carry a checked flag. Readers pass 1 to get the checked group,
 * whose probe numbers and selected primer pair drive the table, export and print methods, and 0 to
 * get the alternative groups; updateSelectedFRETProbe rebinds the flag. Column names come from the
 * parent's lookups by table index: 0 for probe rows, 1 for the error column and 2 for groups.
 */
package com.braderen.oligoproject.fret.database;

import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETProbeGroup;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Keeps no state beyond the section name set in the constructor; the methods work on the shared
 * database returned by PAppDataBase.
 */
public class FRETProbeModule extends AbstractOligoModule {

	/**
	 * <index>
	 * <value>Probe Numbers List</value>
	 * <value>PrimerPair Numbers List</value>
	 * <value>Selected PrimerPair No</value>
	 * </index>
	 */
	public static final int GROUP_TBL_INDEX = 2;

	public FRETProbeModule() {
		super();
		// Every query key used below is looked up under this section name.
		super.itsSectionName = "FRETPROBES";
	}

	/**
	 * Replaces all stored results of a sequence. Groups must be written after add, because add
	 * deletes the sequence's group rows as part of its cleanup.
	 */
	public void addFRETProbe(int seqNo, List probesLis, List groupLis) {
		add(probesLis, seqNo);
		addProbeGroup(seqNo, groupLis);
	}

	/**
	 * Deleting first means a repeated call with the same list replaces the probes rather than
	 * duplicating them. Each probe is bound as twenty ordered values; an SQLException ends the
	 * loop and leaves the probes already inserted in place.
	 */
	public void add(List fretProbesLis, int seqNo) {
		delete(seqNo);
		try {
			for (int i = 0; i < fretProbesLis.size(); i++) {
				FRETProbe fpb = (FRETProbe) fretProbesLis.get(i);
				// The query is fetched and prepared again for every probe.
				String qry = PAppDataBase.getQueryManager().getQuery(
						super.itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase()
						.getPreparedStatement(qry);
				
				ps.setInt(1, seqNo);
				ps.setInt(2, fpb.getProbeNo());
				ps.setInt(3, fpb.getType());
				ps.setInt(4, fpb.getProbeType());
				ps.setFloat(5, fpb.getRating());
				ps.setString(6, fpb.getBases());
				ps.setInt(7, fpb.getstartPos());
				ps.setInt(8, fpb.getLength());
				ps.setFloat(9, fpb.getTm());
				ps.setFloat(10, fpb.getGCPer());
				
				float hpDgIntr = fpb.getHPDgIntr();
				float hpDg3End = fpb.getHPDg3End();
				// Both hairpin dG columns get the lower of the internal and 3' end values, e.g.
				// internal -3.2 and 3' end -1.5 store -3.2 in both.
				float lowHpDg = Math.min(hpDgIntr, hpDg3End);
				ps.setFloat(11, lowHpDg);
				ps.setFloat(12, lowHpDg);
				
				int hpBondIntr = fpb.getHPBondIntr();
				int hpBond3End = fpb.getHPBond3End();
				// Bond columns take the larger count instead: 4 internal and 6 at the 3' end store
				// 6 in both.
				int maxHpBond = Math.max(hpBondIntr, hpBond3End);
				
				ps.setInt(13, maxHpBond);
				ps.setInt(14, maxHpBond);
				
				float dimerDgIntr = fpb.getDimerDgIntr();
				float dimerDg3End = fpb.getDimerDg3End();
				// Dimers follow the hairpin rule: lowest dG and highest bond count, each written
				// to two columns.
				float lowDimerDg = Math.min(dimerDgIntr, dimerDg3End);
				ps.setFloat(15, lowDimerDg);
				ps.setFloat(16, lowDimerDg);
				
				int dimerBondIntr = fpb.getDimerBondIntr();
				int dimerBond3End = fpb.getDimerBond3End();
				int maxDimerBond = Math.max(dimerBondIntr, dimerBond3End);
				ps.setInt(17, maxDimerBond);
				ps.setInt(18, maxDimerBond);
				
				ps.setInt(19, fpb.getRunLength());
				ps.setString(20, fpb.getStatus());
				
				ps.executeUpdate();
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Numbers groups 1, 2, 3 in list order, so getFRETProbeGroup(seqNo, groupNo) with groupNo n
	 * finds the nth group of the list. The probe and primer-pair number lists go in whole through
	 * setObject and are read back with getObject as List. Any exception ends the loop, keeping the
	 * groups already written.
	 */
	private void addProbeGroup(int seqNo, List groupList) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(
					super.itsSectionName, "ADD_GROUP_QRY");
			int gno = 1;
			for (Iterator it = groupList.iterator(); it.hasNext();) {
				FRETProbeGroup group = (FRETProbeGroup) it.next();
				PreparedStatement ps = PAppDataBase.getDatabase()
						.getPreparedStatement(qry);
				// index++ keeps the thirteen values in query order; inserting a value here shifts
				// every later position.
				int index = 1;
				ps.setInt(index++, seqNo);
				ps.setInt(index++, gno++);
				ps.setObject(index++, group.getProbeNumsLis());
				ps.setObject(index++, group.getPPairNumsList());
				ps.setInt(index++, group.getSelectedPrimerNo());
				ps.setFloat(index++, group.getRating());
				ps.setString(index++, group.getStatus());
				ps.setInt(index++, group.getType());
				ps.setFloat(index++, group.getCDDgInernal());
				ps.setFloat(index++, group.getCDDg3End());
				ps.setFloat(index++, group.getCDBondsInternal());
				ps.setFloat(index++, group.getCDBonds3End());
				// Readers select on this flag, passing 1 for the checked group and 0 for the
				// alternatives.
				ps.setInt(index++,group.getChecked());
				ps.executeUpdate();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Substitutes #SEQNO# into the probe, group and error delete queries and runs each, then
	 * removes the sequence's conditions through the RCond module with the value 8.
	 */
	public void delete(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(
				super.itsSectionName, "DELETE_PROPS_QRY");
		HashMap hm = new HashMap();
		// The same placeholder map serves all three deletes.
		hm.put("#SEQNO#", String.valueOf(seqNo) + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
		PAppDataBase.getDatabase().executeUpdate(qry);
		qry = PAppDataBase.getQueryManager().getQuery(super.itsSectionName,
				"DELETE_GROUP_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
		PAppDataBase.getDatabase().executeUpdate(qry);
		qry = PAppDataBase.getQueryManager().getQuery(super.itsSectionName,
				"DELETE_ERR_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
		PAppDataBase.getDatabase().executeUpdate(qry);
		// Delete Conditions too.
		DBModuleFactory.getRCondModuleInstance().delete(seqNo, 8);
	}

	/**
	 * Joins the bases of the checked group's probes with " , ". For each checked group row it
	 * formats the stored probe-number set, runs the bases query for those numbers and appends each
	 * base string. The text is then cut at its last comma, so "AC , GT , " becomes "AC , GT " with
	 * the space kept. Returns "" when nothing matches or on error.
	 */
	public String getProbeCopySeq(int seqNo) {
		String probeseq = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(
					super.itsSectionName, "GET_PBNO_QRY");
			
			HashMap hm = new HashMap();
			hm.put("#SEQNO#", String.valueOf(seqNo) + "");
			hm.put("#PB_CHECKED#", "1");
			
			qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while (rs.next()) {

				List probeNoLis = (List) rs
						.getObject(super
								.getColumnName(GROUP_TBL_INDEX, "PROBENOSET"));

				// Turns the stored list into the text the #PBNOS_STR# placeholder takes.
				String pbnos = SequenceUtil.formatValue(probeNoLis);

				qry = PAppDataBase.getQueryManager().getQuery(
						super.itsSectionName, "GET_BASES_QRY");

				hm = new HashMap();
				hm.put("#SEQNO#", String.valueOf(seqNo) + "");
				hm.put("#PBNOS_STR#", pbnos);

				qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
				ResultSet rst = PAppDataBase.getDatabase().executeQuery(qry);
				while (rst.next()) {
					probeseq = probeseq
							+ rst.getString(super.getColumnName(0, "SEQBASE"));
					probeseq = probeseq + " , ";
				}

				if (probeseq.lastIndexOf(",") != -1) {
					probeseq = probeseq.substring(0, probeseq.lastIndexOf(","));
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return probeseq;
	}

	/**
	 * Returns the stored search error of the sequence, or "" when there is no error row; only the
	 * first row is read.
	 */
	public String getSearchError(int seqNo) {
		String err = "";

		try {
			String qry = PAppDataBase.getQueryManager().getQuery(
					super.itsSectionName, "GET_ERR_QRY");
			HashMap hm = new HashMap();
			hm.put("#SEQNO#", String.valueOf(seqNo) + "");

			qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				err = rs.getString(super.getColumnName(1, "ERROR"));
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return err;
	}

	/**
	 * Works as an upsert: the update runs first, and when it changes no row or fails, so rc stays
	 * 0, the error row is inserted instead. The bind order differs: err then seqNo for the update,
	 * seqNo then err for the insert.
	 */
	public void addSearchError(int seqNo, String err) {
		String qry = PAppDataBase.getQueryManager().getQuery(
				super.itsSectionName, "UPDATE_ERR_QRY");
		int rc = 0;
		try {
			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement(qry);
			ps.setString(1, err);
			ps.setInt(2, seqNo);
			rc = ps.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		if (rc == 0) {
			qry = PAppDataBase.getQueryManager().getQuery(super.itsSectionName,
					"ADD_ERR_QRY");
			try {
				PreparedStatement ps = PAppDataBase.getDatabase()
						.getPreparedStatement(qry);
				ps.setInt(1, seqNo);
				ps.setString(2, err);
				ps.executeUpdate();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	

	/**
	 * Reads the sequence's checked group (#PB_CHECKED# 1) from the first row only, filling just
	 * the probe numbers, primer-pair numbers and selected primer number. With no checked group an
	 * otherwise untouched FRETProbeGroup is returned, so callers must expect unset lists; SQL
	 * errors propagate.
	 */
	public FRETProbeGroup getFRETProbeGroup(int seqNo) throws SQLException {
		String qry = PAppDataBase.getQueryManager().getQuery(
				super.itsSectionName, "GET_GROUP_QRY");

		HashMap hm = new HashMap();
		hm.put("#SEQNO#", String.valueOf(seqNo) + "");
		hm.put("#PB_CHECKED#", "1");

		qry = PAppDataBase.getQueryManager().getQuery(qry, hm);

		FRETProbeGroup group = new FRETProbeGroup();
		ResultSet rst = PAppDataBase.getDatabase().executeQuery(qry);
		if (rst.next()) {
			HashMap map = super.getColNamesMap(GROUP_TBL_INDEX);

			group.setProbeNumsList((List) rst.getObject(super.getColumnName(
					map, "PROBENOSET")));
			group.setPPairNumsList((List) rst.getObject(super.getColumnName(
					map, "PRIMERPAIRNOSET")));
			group.setSelectedPrimerNo(rst.getInt(super.getColumnName(map,
					"SELPRIMERPAIRNO")));
		}
		return group;
	}

	/**
	 * Returns the probes of the checked group as FRETProbe objects (number, type, sense type,
	 * bases, start and length); an empty list when no group is checked.
	 */
	public List getCheckedFRETProbeList(int seqNo) {
		List probes = new ArrayList();
		try {
			// The null-or-empty test covers both a missing checked group and a group without
			// probes.
			List probeNos = getFRETProbeGroup(seqNo).getProbeNumsLis();
			if (probeNos == null || probeNos.isEmpty())
				return probes;
			HashMap map = super.getColNamesMap(0);
			// Probe numbers go into the props query as formatted text, the same form
			// getProbeDataVector uses.
			ResultSet rst = getCurrentFRETProbeRSet(seqNo, SequenceUtil.formatValue(probeNos));
			while (rst.next()) {
				FRETProbe fpb = new FRETProbe();
				fpb.setProbeNo(rst.getInt(super.getColumnName(map, "PROBENO")));
				fpb.setType(rst.getInt(super.getColumnName(map, "SENSETYPE")));
				fpb.setProbeType(rst.getInt(super.getColumnName(map, "PROBETYPE")));
				fpb.setBases(rst.getString(super.getColumnName(map, "SEQBASE")));
				fpb.setStartPos(rst.getInt(super.getColumnName(map, "STARTPOS")));
				fpb.setLength(rst.getInt(super.getColumnName(map, "LENGTH")));
				probes.add(fpb);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return probes;
	}

	/**
	 * Returns the numbers of the checked group's probes of the given probe type (1 probe 1,
	 * 2 probe 2, 3 wild sensor, 4 mutant sensor, 5 anchor), whose BLAST results the frames show
	 * for blastFor (106) in the given application mode.
	 */
	public List getOligoNoList(int seqNo, int blastFor, int mode, int probeType) throws SQLException {
		List probeNos = new ArrayList();
		List probes = getCheckedFRETProbeList(seqNo);
		for (int i = 0; i < probes.size(); i++) {
			FRETProbe fpb = (FRETProbe) probes.get(i);
			// Rows are kept on probe type alone, e.g. probeType 5 keeps the probes that
			// getOligoLabel labels ANCHOR; order follows getCheckedFRETProbeList.
			if (fpb.getProbeType() == probeType)
				probeNos.add(new Integer(fpb.getProbeNo()));
		}
		return probeNos;
	}

	/**
	 * Reads a group by its number whatever its checked flag, filling the same three fields as the
	 * checked-group variant; numbers start at 1 as assigned in addProbeGroup, and an unknown
	 * number yields an unfilled group.
	 */
	public FRETProbeGroup getFRETProbeGroup(int seqNo, int groupNo)
			throws SQLException {
		String qry = PAppDataBase.getQueryManager().getQuery(
				super.itsSectionName, "GET_GROUP_ON_GNO_QRY");
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", String.valueOf(seqNo) + "");
		hm.put("#GROUPNO#", String.valueOf(groupNo) + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, hm);

		FRETProbeGroup group = new FRETProbeGroup();
		ResultSet rst = PAppDataBase.getDatabase().executeQuery(qry);
		if (rst.next()) {
			HashMap map = super.getColNamesMap(GROUP_TBL_INDEX);
			group.setProbeNumsList((List) rst.getObject(super.getColumnName(
					map, "PROBENOSET")));
			group.setPPairNumsList((List) rst.getObject(super.getColumnName(
					map, "PRIMERPAIRNOSET")));
			group.setSelectedPrimerNo(rst.getInt(super.getColumnName(map,
					"SELPRIMERPAIRNO")));
		}
		return group;
	}

	/**
	 * Runs three prepared updates in order. The first binds 0, seqNo and 1, the second binds 1,
	 * seqNo and primerPairNo, and the third binds selectedPP, seqNo and 1. An SQLException skips
	 * the statements after the failing one.
	 */
	public void updateSelectedFRETProbe(int seqNo, int primerPairNo,
			int selectedPP) {

		try {
			// Changing checked to zero.
			String qry = PAppDataBase.getQueryManager().getQuery(
					super.itsSectionName, "UPDATE_UNCHK_GROUP_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement(qry);
			ps.setInt(1, 0);
			ps.setInt(2, seqNo);
			ps.setInt(3, 1);
			ps.executeUpdate();

			// Changing checked status.
			qry = PAppDataBase.getQueryManager().getQuery(super.itsSectionName,
					"UPDATE_CHK_GROUP_QRY");
			ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
			ps.setInt(1, 1);
			ps.setInt(2, seqNo);
			ps.setInt(3, primerPairNo);
			ps.executeUpdate();

			qry = PAppDataBase.getQueryManager().getQuery(super.itsSectionName,
					"UPDATE_SEL_PRIMER_QRY");
			ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
			ps.setInt(1, selectedPP);
			ps.setInt(2, seqNo);
			ps.setInt(3, 1);
			ps.executeUpdate();

		} catch (SQLException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Returns the checked group's primer-pair numbers without its selected one, e.g. the set [3,
	 * 5, 7] with 5 selected gives [3, 7]; with no checked group an empty list comes back.
	 */
	public List getAssoAltPrimerNoList(int seqNo) {
		List list = new ArrayList();

		try {
			String qry = PAppDataBase.getQueryManager().getQuery(
					super.itsSectionName, "GET_GROUP_QRY");
			HashMap hm = new HashMap();
			hm.put("#SEQNO#", String.valueOf(seqNo) + "");
			hm.put("#PB_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, hm);

			ResultSet rst = PAppDataBase.getDatabase().executeQuery(qry);
			if (rst.next()) {
				list = (List) rst.getObject(super.getColumnName(2,
						"PRIMERPAIRNOSET"));
				int selectedPPNO = rst.getInt(super.getColumnName(2,
						"SELPRIMERPAIRNO"));
				// Boxing matters: remove(Integer) drops the equal element, while remove(int) would
				// drop by position.
				Integer selPpNoInt = new Integer(selectedPPNO);
				list.remove(selPpNoInt);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return list;
	}

	/**
	 * Export rows for several sequences, all filtered by the probe numbers and selected primer
	 * pair of the first sequence's checked group. Any exception, including one from an empty
	 * seqNoLis, is printed and null is returned.
	 */
	public ResultSet getExportRS(List colList, List seqNoLis) {
		ResultSet rst = null;
		try {
			// List text loses its brackets to form the column set: [NAME, TM] gives " NAME, TM ".
			String cls = colList.toString().replace('[', ' ').replace(']', ' ');
			// Any brackets in the formatted sequence numbers become parentheses, giving a list
			// such as (4, 9) for the query.
			String seqNos = SequenceUtil.formatValue(seqNoLis).replace('[', '(').replace(']',
					')');

			// get selected primer pair no
			FRETProbeGroup prbGrpObj = getFRETProbeGroup(Integer
					.parseInt(seqNoLis.get(0).toString()));
			String probeNos = prbGrpObj.getProbeNumsLis().toString().replace(
					'[', '(').replace(']', ')');
			int selectedPP = prbGrpObj.getSelectedPrimerNo();

			String qry = PAppDataBase.getQueryManager().getQuery(
					super.itsSectionName, "EXPORT_PROPS_QRY");

			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#", cls);
			hm.put("#PRIMERPAIRNO#", String.valueOf(selectedPP) + "");
			hm.put("#PP_CHECKED#", "1");
			hm.put("#PROBENOS#", probeNos);
			hm.put("#SEQNOSET#", seqNos);

			qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
			rst = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return rst;
	}

	/**
	 * Same column and sequence substitution as getExportRS but without group data, run through the
	 * error export query; null on failure.
	 */
	public ResultSet getExportErrorRS(List colList, List seqNoLis) {
		ResultSet rst = null;
		try {
			String cls = colList.toString().replace('[', ' ').replace(']', ' ');
			String seqNos = SequenceUtil.formatValue(seqNoLis).replace('[', '(').replace(']',
					')');
			String qry = PAppDataBase.getQueryManager().getQuery(
					super.itsSectionName, "EXPORT_ERROR_QRY");
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#", cls);
			hm.put("#SEQNOSET#", seqNos);

			qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
			rst = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return rst;
	}

	/**
	 * Same substitution as getExportErrorRS, run through EXPORT_NOTPERF_QRY; null on failure.
	 */
	public ResultSet getExportNotPerfRS(List colList, List seqNoLis) {
		ResultSet rst = null;
		try {
			String cls = colList.toString().replace('[', ' ').replace(']', ' ');
			String seqNos = SequenceUtil.formatValue(seqNoLis).replace('[', '(').replace(']',
					')');
			String qry = PAppDataBase.getQueryManager().getQuery(
					super.itsSectionName, "EXPORT_NOTPERF_QRY");
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#", cls);
			hm.put("#SEQNOSET#", seqNos);
			qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
			rst = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return rst;
	}

	/**
	 * Runs the probe properties query for the sequence, limited through #PBNOS_STR# to the
	 * formatted probe numbers given; SQL errors propagate and the caller owns the ResultSet.
	 */
	public ResultSet getCurrentFRETProbeRSet(int seqNo, String probeNos)
			throws SQLException {

		String qry = PAppDataBase.getQueryManager().getQuery(
				super.itsSectionName, "GET_PROPS_QRY");
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", String.valueOf(seqNo) + "");
		hm.put("#PBNOS_STR#", String.valueOf(probeNos) + "");

		qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
		return PAppDataBase.getDatabase().executeQuery(qry);
	}

	/**
	 * Same group query as the checked-group readers but with flag 0, so it returns the alternative
	 * groups; the caller reads and owns the rows.
	 */
	public ResultSet getAlternateRS(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(
				super.itsSectionName, "GET_GROUP_QRY");
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", String.valueOf(seqNo) + "");
		hm.put("#PB_CHECKED#", "0");
		qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
		return PAppDataBase.getDatabase().executeQuery(qry);
	}

	/**
	 * Builds one row per matching probe: the label for its probe type, the ten columns of colsSet
	 * formatted through SequenceUtil, and the sense type last as an Integer, twelve cells in all.
	 * An SQLException returns the rows built so far.
	 */
	public Vector getProbeDataVector(int seqNo, List probeNoLis) {
		if (probeNoLis.size() == 2) {
			int a = 0;
		}
		
		String probeNos = SequenceUtil.formatValue(probeNoLis);

		HashMap hm = super.getColNamesMap(0);
		// This order is the order of each row's middle ten cells, positions 1 to 10.
		String colsSet[] = {
				super.getColumnName(hm, "RATING"),
				super.getColumnName(hm, "SEQBASE"),
				super.getColumnName(hm, "STARTPOS"),
				super.getColumnName(hm, "LENGTH"),
				super.getColumnName(hm, "TM"),
				super.getColumnName(hm, "GCPER"),
				super.getColumnName(hm, "HPDGINTR"),
				super.getColumnName(hm, "DIMERDGINTR"),
				super.getColumnName(hm, "RUNLENGTH"),
				super.getColumnName(hm, "PROBENO"),
				 };

		String qry = PAppDataBase.getQueryManager().getQuery(
				super.itsSectionName, "GET_PROPS_QRY");
		HashMap paramMap = new HashMap();
		paramMap.put("#SEQNO#", String.valueOf(seqNo) + "");
		paramMap.put("#PBNOS_STR#", String.valueOf(probeNos) + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, paramMap);
		// Get the ResultSet.
		Vector dataVector = new Vector();
		try {
			ResultSet rst = PAppDataBase.getDatabase().executeQuery(qry);
			int rowCount = 0;
			while (rst.next()) {
				Vector tempVector = new Vector();

				int senseType = rst.getInt(super.getColumnName(hm, "SENSETYPE"));
				int type = rst.getInt(super.getColumnName(hm, "PROBETYPE"));

				String oligoLabel = getOligoLabel(type);

				tempVector.add(oligoLabel);

				// i starts at 1 so colsSet[i - 1] covers indexes 0 to 9 after the label at
				// position 0.
				for (int i = 1; i <= colsSet.length; i++) {
					tempVector.add(SequenceUtil.formatValue(rst.getObject(colsSet[i - 1])));
				}

				// adding new column.
				tempVector.add(new Integer(senseType));

				dataVector.add(tempVector);
			}
			return dataVector;
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return dataVector;
	}

	/**
	 * Label for a sense flag and index: false gives probe 1 or 2 for 0 or 1, true gives mutant
	 * sensor, wild sensor or anchor for 0, 1 or 2; any other index gives "".
	 */
	private String getOligoLabel(boolean isSense, int index) {
		String val = "";
		if (isSense == false) {
			switch (index) {
			case 0:
				val = FRETMenuBundle.getValue("PROBE1");
				break;
			case 1:
				val = FRETMenuBundle.getValue("PROBE2");
				break;
			}
		} else {
			switch (index) {
			case 0:
				val = FRETMenuBundle.getValue("MUTANT_SENSOR");
				break;
			case 1:
				val = FRETMenuBundle.getValue("WILD_SENSOR");
				break;
			case 2:
				val = FRETMenuBundle.getValue("ANCHOR");
				break;
			}
		}
		return val;
	}
	
	/**
	 * Label for a stored probe type 1 to 5; wild sensor is 3 and mutant 4, the reverse of the
	 * boolean variant's order. Other types give "".
	 */
	private String getOligoLabel(int index) {
		String val = "";
		switch (index) {
		case 1:
			val = FRETMenuBundle.getValue("PROBE1");
			break;
		case 2:
			val = FRETMenuBundle.getValue("PROBE2");
			break;
		case 3:
			val = FRETMenuBundle.getValue("WILD_SENSOR");
			break;
		case 4:
			val = FRETMenuBundle.getValue("MUTANT_SENSOR");
			break;
		case 5:
			val = FRETMenuBundle.getValue("ANCHOR");
			break;
		}
		return val;
	}

	/**
	 * Table data of the checked group: its probe-number set feeds getProbeDataVector. No checked
	 * group returns an empty Vector, and so does an exception raised before that call.
	 */
	public Vector getDataVector(int seqNo) {
		Vector vector = new Vector();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(
					super.itsSectionName, "GET_GROUP_QRY");
			HashMap hm = new HashMap();
			hm.put("#SEQNO#", String.valueOf(seqNo) + "");
			hm.put("#PB_CHECKED#", "1");

			qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
			ResultSet rst = PAppDataBase.getDatabase().executeQuery(qry);
			List probeNoList = null;
			if (rst.next()) {
				probeNoList = (List) rst.getObject(super.getColumnName(2,
						"PROBENOSET"));
			} else {
				return vector;
			}

			vector = getProbeDataVector(seqNo, probeNoList);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return vector;
	}

	/**
	 * Selected primer pair of the checked group (#PP_CHECKED# 1), or -1 when there is none or
	 * reading the row fails.
	 */
	public int getSelectedPrimerPairNum(int seqNo) {
		int primerNo = -1;
		String qry = PAppDataBase.getQueryManager().getQuery(
				super.itsSectionName, "GET_PPNO_QRY");
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", String.valueOf(seqNo) + "");
		hm.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, hm);
		ResultSet rst = PAppDataBase.getDatabase().executeQuery(qry);
		try {
			if (rst.next()) {
				primerNo = rst.getInt(super.getColumnName(2,
						"SELPRIMERPAIRNO"));
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return primerNo;
	}

	/**
	 * The bases of the FRET probe of the given number, for a BLAST search; "" for -1 or when there
	 * is none. Same as getFretProbeBasesForBlast of the FRET probe class (027) under its other name.
	 */
	public String getFRETProbeCopySeqForBlast(int seqno, int fractprobeno) {
		String basesStr = "";
		String query = "";
		String preQuery = "";

		// -1 means no probe and skips the query.
		if (fractprobeno == -1) {
			return basesStr;
		}

		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FRET_PROBE_BASES_FOR_BLAST_QRY");

			HashMap queryMap = new HashMap();
			// Unary plus followed by + "" turns the int into its decimal text.
			queryMap.put("#SEQNO#", + seqno + "");
			queryMap.put("#PBNOS_STR#", + fractprobeno + "");
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

			if (rs.next()) {
				// Only the first column of the first row is taken.
				basesStr = basesStr + rs.getString(1);
			}
		} catch (SQLException exp) {
			exp.printStackTrace();
		}
		return basesStr;
	}

	/**
	 * The print rows of the given sequences for the probes and primer pair of the first
	 * sequence's checked group: eventType 39 takes the property queries, any other value the
	 * parameter queries; isBlastQry takes the BLAST variant of each. Same as printProperties of the
	 * FRET probe class (027) under its other name.
	 */
	public ResultSet getPrintRS(List columns, List seqno, boolean isBlastQry, int eventType) {
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			// Any brackets left by formatListAsParens become parentheses.
			String seqnoSet = SequenceUtil.formatListAsParens(seqno).replace('[', '(').replace(']', ')');
			String query = "";
			boolean isSensor;
			int seqNum = Integer.parseInt(seqno.get(0).toString());

			// Probe numbers and primer pair come from the first sequence's checked group and are
			// applied to every sequence in seqno.
			FRETProbeGroup group = getFRETProbeGroup(seqNum);

			String probeNos = group.getProbeNumsLis().toString().replace('[', '(').replace(']', ')');
			int ppNo = group.getSelectedPrimerNo();

			if (eventType == 39) {
				isSensor = false;
				if (isBlastQry)
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_BLAST_QRY");
				else
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_QRY");
			} else {
				isSensor = true;
				if (isBlastQry)
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_BLAST_QRY");
				else
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_QRY");
			}

			HashMap queryMap = new HashMap();
			queryMap.put("#COLUMNSSET#", colSet);
			queryMap.put("#PRIMERPAIRNO#", + ppNo + "");
			queryMap.put("#PP_CHECKED#", "1");
			queryMap.put("#PROBENOS#", probeNos);
			queryMap.put("#SEQNOSET#", seqnoSet);

			// #PARAMETERFOR# 4 is added only for the parameter queries.
			if (isSensor)
				queryMap.put("#PARAMETERFOR#", "4");

			// #USEDFOR# 5 is added only for the BLAST variants.
			if (isBlastQry)
				queryMap.put("#USEDFOR#", "5");

			query = PAppDataBase.getQueryManager().getQuery(query, queryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception, such as one from an empty seqno list, ends here with null.
		return null;
	}
}
