/*
 * Stores, looks up and removes BLAST search results in the application database. It uses named
 * queries from the query manager's BLAST section, with #...# placeholders filled from maps, or
 * prepared statements bound by position. Saving a result clears any earlier result under the same
 * key, then takes a new blast id. Next it writes an info row into the sequence, primer or
 * multiplex table, chosen by the blast-for code and the multiplex flag, and stores the page source
 * under that id. Blast ids link the info tables to the page and homology tables, so lookups
 * resolve an id first and deletions gather ids before removing rows. The getDataVector variants
 * turn info rows into display rows.
 */
package com.braderen.oligoproject.blast.database;

import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.blast.data.HomologyRegion;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class BlastModule extends AbstractDataModule {

	/**
	 * Table index handed to getColumnName when getCHomologyStatus resolves the name of the status
	 * column.
	 */
	public static final int CHOMOLOGY_STATUS_TBL_INDEX = 6;

	/**
	 * Every named query below is fetched from the section held in itsSectionName, so it must be
	 * set here before any query method runs.
	 */
	public BlastModule() {
		super();
		itsSectionName = "BLAST";
	}

	/**
	 * For each result, runs delete, then id, then info row, then page source. Because the method
	 * is synchronized, two calls on the same module cannot both read the same count in
	 * getNextBlastId before either inserts. A failure on one result is printed and the loop moves
	 * on to the next, so earlier results stay saved. A result that fails midway may keep the rows
	 * written before the failure.
	 */
	public synchronized void add(List blastResults) {
		BlastResult blastResult = null;
		for (Iterator it = blastResults.iterator(); it.hasNext(); ) {
			int blastId = -1;
			blastResult = (BlastResult)it.next();
			int n_ = blastResult.getSeqNo();
			try {
				// Clearing the old rows first means saving the same key again replaces the stored
				// result instead of adding a second one. Multiplex results are cleared by group
				// and set number as well as sequence, mode, code and pair.
				if (blastResult.getMux()) {
					deleteMuxResults(n_, blastResult.getMode(),
							blastResult.getBlastFor(),
							blastResult.getPPairNo(),
							blastResult.getGrpNo(), blastResult.getSetNo());
				} else {
					delete(n_, blastResult.getMode(), blastResult
							.getBlastFor(), blastResult.getPPairNo());
				}
				String address = "";
				// The id is taken after the old rows are removed and before anything is inserted,
				// so every row written below for this result shares it.
				blastId = getNextBlastId();
				// Code 100 writes a sequence info row plus one constant-homology row per homology
				// entry. Every other code writes a primer info row, or a multiplex one when the
				// mux flag is set, and writes no homology rows.
				if (blastResult.getBlastFor() == 100) {
					addSeqBlastInfo(blastResult, blastId);
					addCHomologyResult(blastResult, blastId);
				} else {
					if (blastResult.getMux()) {
						addMuxPrimerBlastInfo(blastResult, blastId);
					} else {
						addPrimerBlastInfo(blastResult, blastId);
					}
				}
				// The page source is stored last on both paths, under the same id as the info row.
				addBlastResult(blastResult, blastId);
			} catch(SQLException sql) {
				sql.printStackTrace();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Binds positions 3 to 9 of the ADD_CHOMO_PROPS_QRY statement. addCHomologyResult has already
	 * bound position 1 (blast id) and position 2 (list index) before calling this. The checked
	 * flag is stored as 1 or 0, and the region list is bound as one object through setObject.
	 * getCHomologySeqListOnBlastId reads it back with a List cast.
	 */
	protected void setQueryParam(PreparedStatement stmt, Object param) {
		CHomologySeq itsCHomologySeq = (CHomologySeq)param;
		try {
			int checked = 0;
			if (itsCHomologySeq.isChecked())
				checked = 1;
			stmt.setInt(3, checked);
			stmt.setString(4, itsCHomologySeq.getSeqReference());
			stmt.setString(5, itsCHomologySeq.getSeqDefinition());
			stmt.setString(6, itsCHomologySeq.getScore());
			stmt.setString(7, itsCHomologySeq.getEValue());
			stmt.setObject(8, itsCHomologySeq.getHomologyRegionList());
			stmt.setFloat(9, itsCHomologySeq.getIdentities());
		} catch(SQLException sql) {
			sql.printStackTrace();
		}
	}

	/**
	 * Resolves the blast id with the same rule as getBlastResultPg, then removes the info row, and
	 * finally removes the page-source and homology rows by that id. On the code-100 path the mode
	 * argument is not used: the id lookup passes only the sequence number, and
	 * deleteCompleteSeqBlastInfo takes the mode from the application's sequence module. When no id
	 * is found, -1 is passed to both id deletes.
	 */
	public	void delete(int seqNo, int mode, int blastFor, int primerPairNo) throws Exception {
		int blastId = -1;
		String deleteQuery = "", query = "";
		HashMap qryParams = new HashMap();
		if (blastFor == 100) {
			// The id is looked up before the info row is removed, and the two id-based deletes
			// below depend on it.
			blastId = getBlastIdForSeqNoAndMode(seqNo);
			deleteCompleteSeqBlastInfo(seqNo);
		} else {
			blastId = getBlastIdForPrimer(seqNo, mode, blastFor, primerPairNo);
			deletePrimerBlastInfo(seqNo, mode, blastFor, primerPairNo);
		}
		//delete blast results on blast id
		deleteOnBlastId("DELETE_BLASTRESULT_QRY", String.valueOf(blastId));
		deleteOnBlastId("DELETE_CHOMO_PROPS_QRY", String.valueOf(blastId));
	}

	/**
	 * The int argument is handed to getBlastIdForSeq as a sequence number. The flags are written
	 * under the id found there, which is -1 when the sequence has no stored blast. Exceptions are
	 * printed and not rethrown.
	 */
	public void updateCHomologyCheck(int blastId, boolean[] checkedIndexLst) {
		try {
			updateCHomologyCheckOnBlastId(getBlastIdForSeq(blastId), checkedIndexLst);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * updateCHomologyCheck for the sequence blast of one (bisulphite) strand type.
	 */
	public void updateMethylCHomologyCheck(int seqNo, boolean[] checkedIndexLst, int strandType) {
		try {
			updateCHomologyCheckOnBlastId(getMethylBlastIdForSeq(seqNo, strandType), checkedIndexLst);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses one prepared statement for all flags. Position 2 holds the blast id for the whole
	 * loop, while positions 1 and 3 change per element. The element index matches the list index
	 * that addCHomologyResult stored at position 2. Example: flags {true, false} issue two
	 * updates, flag 1 at index 0 and flag 0 at index 1. An empty array issues none. An exception
	 * stops the loop, and updates already run stay in place.
	 */
	private void updateCHomologyCheckOnBlastId(int blastId, boolean[] checkedIndexLst) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHOMO_QRY");
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmt.setInt(2, blastId);
			for (int i = 0; i < checkedIndexLst.length; i++) {
				int chk = 0;
				if (checkedIndexLst[i])
					chk = 1;
				stmt.setInt(1, chk);
				stmt.setInt(3, i);
				stmt.executeUpdate();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Code 100 takes the id from the sequence info and any other code from the primer info. The
	 * page text is then read from the first matching row. It returns an empty string when no row
	 * matches, including when the id lookup gave -1.
	 */
	public String getBlastResultPg(int seqNo, int mode, int blastFor, int primerPairNo) throws Exception {
		int blastId = -1;

		if (blastFor == 100) {
			blastId = getBlastIdForSeqNoAndMode(seqNo);
		} else {
			blastId = getBlastIdForPrimer(seqNo, mode, blastFor, primerPairNo);
		}

		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BLASTPG_QRY");
		String address = "";
		HashMap qryParams = new HashMap();
		qryParams.put("#BLASTID#", String.valueOf(blastId));

		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		int i = 0;
		String fieldCntRef = "BLASTRESPG";
		String fieldName;
		// The column name is resolved through getColumnName with table index 0, and only the first
		// row of the result set is read.
		fieldName = getColumnName(i, fieldCntRef);
		if (rs.next()) {
			address = rs.getString(fieldName);
		}
		return address;
	}

	/**
	 * Same as the four-argument form, except the primer lookup runs without a mode.
	 * GET_PRIMERBLASTINFO_ON_SEQNO_QRY gets only sequence, code and pair number, and the first row
	 * it returns supplies the id.
	 */
	public String getBlastResultPg(int seqNo, int blastFor, int primerPairNo) throws Exception {
		int blastId = -1;

		if (blastFor == 100) {
			blastId = getBlastIdForSeqNoAndMode(seqNo);
		} else {
			blastId = getBlastIdForPrimer(seqNo,
					blastFor, primerPairNo);
		}

		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BLASTPG_QRY");
		String address = "";
		HashMap qryParams = new HashMap();
		qryParams.put("#BLASTID#", String.valueOf(blastId));

		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		int i = 0;
		String fieldCntRef = "BLASTRESPG";
		String fieldName;
		fieldName = getColumnName(i, fieldCntRef);
		if (rs.next()) {
			address = rs.getString(fieldName);
		}
		return address;
	}

	/**
	 * The id comes from the multiplex primer info, matched on sequence, mode, code, pair, group
	 * and set. The page text is read from the first row, or an empty string is returned when there
	 * is none.
	 */
	public String getMuxBlastResultPg(int seqNo, int mode, int blastFor,
			int primerPairNo, int groupNo, int setNo) throws Exception {
		int blastId = -1;
		blastId = getMuxBlastIdForPrimer(seqNo, mode, blastFor,
				primerPairNo, groupNo, setNo);
		String query = PAppDataBase.getQueryManager()
				.getQuery(itsSectionName, "GET_BLASTPG_QRY");
		String address = "";
		HashMap qryParams = new HashMap();
		qryParams.put("#BLASTID#", String.valueOf(blastId));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		int i = 0;
		String fieldCntRef = "BLASTRESPG";
		String fieldName;
		fieldName = getColumnName(i, fieldCntRef);
		if (rs.next()) {
			address = rs.getString(fieldName);
		}
		return address;
	}

	/**
	 * The id comes from getBlastIdForSeqNoAndMode, which passes only the sequence number. With no
	 * stored sequence blast, the list is read for id -1.
	 */
	public List getCHomologySeqList(int seqNo) throws Exception {
		return getCHomologySeqListOnBlastId(getBlastIdForSeqNoAndMode(seqNo));
	}

	/**
	 * getCHomologySeqList for the sequence blast of one (bisulphite) strand type.
	 */
	public List getMethylCHomologySeqList(int seqNo, int strandType) throws Exception {
		return getCHomologySeqListOnBlastId(getMethylBlastIdForSeq(seqNo, strandType));
	}

	/**
	 * Builds one CHomologySeq per row, in the order the query returns them, with column names
	 * resolved through getColumnName at table index 3. A stored checked value of 1 reads as true,
	 * and any other value reads as false. The identity column is cast to Float and the regions
	 * column to List, so the driver must hand back those types. No rows gives an empty list.
	 */
	private List getCHomologySeqListOnBlastId(int blastId) throws Exception {
		List cHomologySeqLst = new ArrayList();
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_CHOMO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#BLASTID#", String.valueOf(blastId));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		while (rs.next()) {
			CHomologySeq cHomologySeq = new CHomologySeq();
			boolean check = false;
			int j = 3;
			String fieldCntRef = "CHECKED";
			String fieldName;
			fieldName = getColumnName(j, fieldCntRef);
			if (rs.getInt(fieldName) == 1)
				check = true;
			cHomologySeq.setChecked(check);
			fieldCntRef = "REFERENCE";
			cHomologySeq.setSeqReference(rs.getString(getColumnName(j, fieldCntRef)));
			fieldCntRef = "DEFINITION";
			cHomologySeq.setSeqDefinition(rs.getString(getColumnName(j, fieldCntRef)));
			fieldCntRef = "SCORE";
			cHomologySeq.setScore(rs.getString(getColumnName(j, fieldCntRef)));
			fieldCntRef = "EVALUE";
			cHomologySeq.setEValue(rs.getString(getColumnName(j, fieldCntRef)));
			fieldCntRef = "IDENTITY";
			cHomologySeq.setIdentities(((Float)rs.getObject(getColumnName(j, fieldCntRef))).floatValue());
			List lst = (List)rs.getObject(getColumnName(j, "HREGIONS"));
			// Fills in blank region values. If the first region's e-value is empty after trimming,
			// every region in the list takes the sequence's e-value and identity. Example: two
			// regions, the first with e-value "  ", on a sequence with e-value "2e-10" and
			// identity 98.5, both end up with "2e-10" and 98.5. Only the first region is tested,
			// and an empty list is left alone.
			if (!lst.isEmpty() && ((HomologyRegion)lst.get(0)).getEVal().trim().length() <= 0) {
				for (int k = 0; k < lst.size(); k++) {
					((HomologyRegion)lst.get(k)).setEVal(cHomologySeq.getEValue());
					((HomologyRegion)lst.get(k)).setIdentities(cHomologySeq.getIdentities());
				}
			}
			cHomologySeq.setHomologyRegionList(lst);
			cHomologySeqLst.add(cHomologySeq);
		}
		return cHomologySeqLst;
	}

	/**
	 * Returns one row per stored blast of the sequence: label, genome, database, status text,
	 * blast-for code and blast group. Sequence rows come first, then primer rows for the given
	 * mode and pair number. If an exception occurs, it is printed and the rows gathered so far are
	 * returned.
	 */
	public Vector getDataVector(int seqNo, int mode, int pPairNo) {
		Vector data = new Vector();
		int i = 4;
		String fieldCntRef = "GENOME";
		String field0 = getColumnName(i, fieldCntRef);
		fieldCntRef = "DATABASE";
		String field1 = getColumnName(i, fieldCntRef);

		String fields[] = {
			field0, field1
		};
		// Labels by position: 0 for sequence rows, 1 for code 101, 2 for code 102 and 3 for the
		// probe codes in the switch below.
		String blastForStr[] = {
			MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"),
			MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"),
			MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"),
			MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")};
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEQBLASTINFO_QRY");

		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#MODE#", String.valueOf(mode));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector rowData = new Vector();
				rowData.add(blastForStr[0]);
				for (int i1 = 0; i1 < fields.length; i1++) {
					rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
				}
				// Sequence rows always carry the fixed status "Complete" and the code text "100",
				// whatever is stored.
				rowData.add("Complete");
				rowData.add("100");
				rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
				data.add(rowData);
			}

			//now add the blasted primers
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRIMERBLASTINFO_QRY");
			qryParams = new HashMap();
			qryParams.put("#SEQNO#", String.valueOf(seqNo));
			// The eight codes go into the single #BLASTFOR# value as one comma-separated string,
			// and the switch below maps each of them to a label.
			qryParams.put("#BLASTFOR#", "101, 102, 104, 105, 106, 108, 109, 110");
			qryParams.put("#MODE#", String.valueOf(mode));
			qryParams.put("#PRIMERPAIRNO#", String.valueOf(pPairNo));
			query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			boolean first = true;
			while(rs.next()) {
				Vector rowData = new Vector();
				int blastFor_ = rs.getInt(getColumnName(5, "BLASTFOR"));
				String blastFor_Str = "";
				// 101 maps to label 1, 102 to label 2, and 104, 105, 106, 108, 109 and 110 all map
				// to the probe label. Any other code leaves the label empty, and the second branch
				// then lists it under that empty label.
				switch(blastFor_) {
					case 101:
						blastFor_Str = blastForStr[1];
						break;
					case 102:
						blastFor_Str = blastForStr[2];
						break;
					case 104:
						blastFor_Str = blastForStr[3];
						break;
					case 105:
						blastFor_Str = blastForStr[3];
						break;
					case 106:
						blastFor_Str = blastForStr[3];
						break;
					case 108:
						blastFor_Str = blastForStr[3];
						break;
					case 109:
						blastFor_Str = blastForStr[3];
						break;
					case 110:
						blastFor_Str = blastForStr[3];
						break;
				}
				//only the first probe row is listed
				if (blastFor_Str.equals(blastForStr[3]) && first) {
					first = false;
					rowData.add(blastFor_Str);
					for (int i1 = 0; i1 < fields.length; i1++) {
						rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
					}
					rowData.add("Complete");
					rowData.add(String.valueOf(blastFor_));
					rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
					data.add(rowData);
				}

				// Every non-probe row is listed; this test excludes only the probe label.
				if (!blastFor_Str.equals(blastForStr[3])) {
					rowData.add(blastFor_Str);
					for (int i1 = 0; i1 < fields.length; i1++) {
						rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
					}
					rowData.add("Complete");
					rowData.add(String.valueOf(blastFor_));
					rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
					data.add(rowData);
				}
			}
			return data;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * The mode comes from the application's sequence module, not from an argument. It returns the
	 * first row's alignment type, or -1 when there is no row or the query throws an SQLException.
	 */
	public	int getBlastAlignmentType(int seqNo) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_ALIGNTYPE_QRY");
			HashMap qryParams = new HashMap();
			qryParams.put("#SEQNO#", String.valueOf(seqNo));
			qryParams.put("#MODE#", String.valueOf(PApplication.itsSeqModule.getAppMode()));
			query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				int i = 4;
				String fieldCntRef = "ALIGNMENTTYPE";
				String fieldName;
				fieldName = getColumnName(i, fieldCntRef);
				return rs.getInt(fieldName);
			} else {
				return -1;
			}
		} catch(SQLException sql) {
			sql.printStackTrace();
		}
		return -1;
	}

	public void updateCHomologyCheck(int seqNo, List itsCHomologyList) {
		//update chomology list as row listed in table as well as
		//position index (seqno, blastid, flagid = position index, checkflag)
		try {
			// Uses the id from getBlastIdForSeqNoAndMode, so the rows updated are those listed by
			// getCHomologySeqList for the same sequence.
			updateCHomologyCheckOnBlastId(getBlastIdForSeqNoAndMode(seqNo), itsCHomologyList);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * updateCHomologyCheck(seqNo, list) for the sequence blast of one (bisulphite) strand type.
	 */
	public void updateMethylCHomologyCheck(int seqNo, List itsCHomologyList, int strandType) {
		try {
			updateCHomologyCheckOnBlastId(getMethylBlastIdForSeq(seqNo, strandType), itsCHomologyList);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Position 3 holds the blast id for every update. Position 4 counts up from 0 in list order,
	 * and positions 1 and 2 take each entry's flag and region list. The list must therefore be in
	 * the order the rows were stored. Example: a three-entry list updates stored indices 0, 1 and
	 * 2, with the first entry's flag and regions going to index 0. An exception ends the loop and
	 * leaves earlier updates in place.
	 */
	private void updateCHomologyCheckOnBlastId(int blastId, List itsCHomologyList) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_CHOMO_ON_CHNO_QRY");
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(
					query);
			stmt.setInt(3, blastId);
			int i = 0;
			for(Iterator it = itsCHomologyList.iterator(); it.hasNext(); ) {
				CHomologySeq itsCHomologySeq = (CHomologySeq)it.next();
				int chk = 0;
				if (itsCHomologySeq.isChecked())
					chk = 1;
				stmt.setInt(1, chk);
				stmt.setObject(2, itsCHomologySeq.getHomologyRegionList());
				stmt.setInt(4, i++);
				stmt.executeUpdate();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void delete(int seqNo) {
		// Gathers every blast id of the sequence from both sequence and primer info. It then
		// removes page sources, homology rows and both kinds of info row by those ids, and finally
		// the status rows of the sequence. With no ids it returns before any delete, so status
		// rows are kept too.
		try {
			//get list of blastid(s) for the given seqno
			List lst = getBlastResultOnSeqNo(seqNo);
			// SequenceUtil.formatListAsParens is read here as producing a parenthesised list. The brackets are turned into
			// spaces, so the #BLASTID# placeholder receives a bare comma-separated list.
			String inCluseList = SequenceUtil.formatListAsParens(lst).replace('(',
					' ').replace(')', ' ');
			if (lst.size() <= 0)
				return;
			deleteOnBlastId("DELETE_BLASTRESULT_QRY", inCluseList);
			deleteOnBlastId("DELETE_CHOMO_PROPS_QRY", inCluseList);
			deleteOnBlastId("DELETE_SEQBLASTINFO_ON_BLASTID_QRY", inCluseList);
			deleteOnBlastId("DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY", inCluseList);
			deleteCHomologyStatus(seqNo);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works in chunks of 500 sequence numbers so that each IN-style list stays bounded. Example:
	 * 1,200 numbers give chunks of 500, 500 and 200. Each chunk's ids are removed from the same
	 * four tables as the single-number delete, followed by that chunk's status rows. Elements must
	 * be Integer because of the cast. An empty list returns at once.
	 */
	public void delete(List seqNoList) {
		try {
			if (seqNoList.size() <= 0) {
				return;
			}
			int stepCount = 500;
			for (int i = 0; i < seqNoList.size(); i = i + stepCount) {
				String seqNoListStr = " ";
				for (int j = 0; ((i + j) < seqNoList.size() && j < stepCount); j++) {
					int seqNo = ((Integer)seqNoList.get(i + j)).intValue();
					// Builds a text such as " 3,8,15," whose leading space stays in place. The
					// trailing comma is cut off just below.
					seqNoListStr += seqNo + ",";
				}
				seqNoListStr = seqNoListStr.substring(0, seqNoListStr.length() -
						1);
				// This string overload matches sequence rows on the application mode as well.
				// Primer rows are matched on sequence number only.
				List lst = getBlastResultOnSeqNo(seqNoListStr);
				String inCluseList = SequenceUtil.formatListAsParens(lst).replace(
						'(', ' ').replace(')', ' ');
				if (lst.size() <= 0)
					return;
				deleteOnBlastId("DELETE_BLASTRESULT_QRY", inCluseList);
				deleteOnBlastId("DELETE_CHOMO_PROPS_QRY", inCluseList);
				deleteOnBlastId("DELETE_SEQBLASTINFO_ON_BLASTID_QRY", inCluseList);
				deleteOnBlastId("DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY", inCluseList);
				deleteCHomologyStatus(seqNoListStr);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes page sources and primer info rows for every primer blast of the sequence in that
	 * mode. Sequence info and homology rows are not touched. Any exception ends the method without
	 * output.
	 */
	public void deletePrimerBlastResult(int seqNo, int mode) {
		try {
			List lst = getBlastIdsForPrimer(seqNo, mode);
			String inCluseList = SequenceUtil.formatListAsParens(lst).replace('(',
					' ').replace(')', ' ');
			deleteOnBlastId("DELETE_BLASTRESULT_QRY", inCluseList);
			deleteOnBlastId("DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY",
					inCluseList);
		} catch(Exception e) {}
	}

	/**
	 * Matches on sequence number only and returns the first row's id, or -1 when no row matches.
	 */
	public int getBlastIdForSeq(int seqNo) throws Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_SEQBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		if (rs.next()) {
			blastId = rs.getInt(getColumnName(0, "BLASTID"));
		}
		return blastId;
	}

	/**
	 * Returns the stored result page source for one (methyl) blast id, or an empty string.
	 */
	public String getMethylBlastResultPg(int blastId) throws Exception {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BLASTPG_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#BLASTID#", String.valueOf(blastId));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		String address = "";
		if (rs.next()) {
			address = rs.getString(getColumnName(0, "BLASTRESPG"));
		}
		return address;
	}

	/**
	 * Returns the sequence blast id of the sequence for one (bisulphite) strand type, or -1.
	 */
	public int getMethylBlastIdForSeq(int seqNo, int strandType) throws Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_METHYL_SEQBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#SEQSTRANDTYPE#", String.valueOf(strandType));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		if (rs.next()) {
			blastId = rs.getInt(getColumnName(0, "BLASTID"));
		}
		return blastId;
	}

	/**
	 * Returns the oligo blast id of the sequence for the blast type and strand type, or -1.
	 */
	public int getMethylBlastIdForOligoBlast(int seqNo, int blastFor, int strandType) throws Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_METHYL_PRIMER_BLASTRESULT_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#SEQSTRANDTYPE#", String.valueOf(strandType));
		qryParams.put("#BLASTFOR#", String.valueOf(blastFor));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		if (rs.next()) {
			blastId = rs.getInt(getColumnName(0, "BLASTID"));
		}
		return blastId;
	}

	/**
	 * Returns the strand types (Integer) of the stored sequence blasts of a MethyLight sequence, in
	 * the order the query returns them.
	 */
	public Vector getMethylDataVector(int seqNo) {
		// The column is read by its literal name, not through getColumnName. An SQLException is
		// printed and the values read so far are returned.
		Vector strandTypes = new Vector();
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_METHYLTAQMAN_SEQBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				strandTypes.add(new Integer(rs.getInt("SEQSTRANDTYPE")));
			}
		} catch(SQLException sql) {
			sql.printStackTrace();
		}
		return strandTypes;
	}

	/**
	 * Returns the stored alignment type of the sequence blast for the strand type, or -1 when
	 * there is no row or the query fails.
	 */
	public int getMethylBlastAlignmentType(int seqNo, int strandType) {
		// Unlike getBlastAlignmentType, the mode is not supplied here; strand type takes its place
		// in the filter.
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_METHYL_ALIGNTYPE_QRY");
			HashMap qryParams = new HashMap();
			qryParams.put("#SEQNO#", String.valueOf(seqNo));
			qryParams.put("#SEQSTRANDTYPE#", String.valueOf(strandType));
			query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				return rs.getInt(getColumnName(4, "ALIGNMENTTYPE"));
			}
		} catch(SQLException sql) {
			sql.printStackTrace();
		}
		return -1;
	}

	/**
	 * Only #SEQNO# is supplied to GET_MODE_SEQBLASTINFO_QRY. The first row's id is returned, or -1
	 * when there are no rows.
	 */
	public int getBlastIdForSeqNoAndMode(int seqNo) throws Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_MODE_SEQBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		if (rs.next()) {
			blastId = rs.getInt(getColumnName(0, "BLASTID"));
		}
		return blastId;
	}

	/**
	 * Fills sequence, code, mode and pair number and returns the first row's id. The column is
	 * read by the literal name BLASTID. Query failures are printed and give -1, just as no match
	 * does, so callers cannot tell the two apart.
	 */
	protected int getBlastIdForPrimer(int seqNo, int mode, int blastFor, int
			primerPairNo) throws Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_PRIMERBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#BLASTFOR#", String.valueOf(blastFor));
		qryParams.put("#MODE#", String.valueOf(mode));
		qryParams.put("#PRIMERPAIRNO#", String.valueOf(primerPairNo));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				String fieldName = "BLASTID";
				blastId = rs.getInt(fieldName);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return blastId;
	}

	/**
	 * Like the four-argument form without the mode, against GET_PRIMERBLASTINFO_ON_SEQNO_QRY. The
	 * first row's id is returned, or -1.
	 */
	protected int getBlastIdForPrimer(int seqNo, int blastFor, int primerPairNo) throws
			Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_PRIMERBLASTINFO_ON_SEQNO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#BLASTFOR#", String.valueOf(blastFor));
		qryParams.put("#PRIMERPAIRNO#", String.valueOf(primerPairNo));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				String fieldName = "BLASTID";
				blastId = rs.getInt(fieldName);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return blastId;
	}

	/**
	 * Collects the ids of all primer rows for the sequence and mode, in query order, as Integer
	 * objects. It returns an empty list when none match, and exceptions propagate to the caller.
	 */
	protected List getBlastIdsForPrimer(int seqNo, int mode) throws
			Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_PRIMERBLASTINFO_ONMODE_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#MODE#", String.valueOf(mode));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		List blastIdLst = new ArrayList();
		while (rs.next()) {
			int i = 0;
			String fieldCntRef = "BLASTID";
			blastId = rs.getInt(getColumnName(i, fieldCntRef));
			blastIdLst.add(new Integer(blastId));
		}
		return blastIdLst;
	}

	/**
	 * The next id is the value in the first column of the first row plus one. Example: a count of
	 * 41 gives 42. With no row the count stays 0, so the result is 1.
	 */
	protected int getNextBlastId() throws Exception {
		int count = -1;
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_COLCOUNT_QRY");
		PAppDataBase.getDatabase().executeUpdate(query);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		count = 0;
		if (rs.next()) {
			count = rs.getInt(1);
		}
		return count + 1;
	}

	//adds constant homology status of a given sequence to db
	public void addCHomologyStatus(int seqNo, int mode, int flag) {
		String query = "";
		deleteCHomologyStatus(seqNo, mode);
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"ADD_CHOMO_STATUS_QRY");
		PreparedStatement stmt = null;
		try {
			stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmt.setInt(1, seqNo);
			stmt.setInt(2, mode);
			stmt.setInt(3, flag);
		} catch(SQLException e) {
			e.printStackTrace();
		}
		PAppDataBase.getDatabase().executeUpdate(stmt);
	}

	/**
	 * Removes the status rows matching both sequence number and mode.
	 */
	public void deleteCHomologyStatus(int seqNo, int mode) {
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_CHOMO_STATUS_QRY");
		HashMap cntRemapping = new HashMap();
		cntRemapping.put("#SEQNO#", String.valueOf(seqNo));
		cntRemapping.put("#MODE#", String.valueOf(mode));
		query = PAppDataBase.getQueryManager().getQuery(query, cntRemapping);
		PAppDataBase.getDatabase().execute(query);
	}

	/**
	 * Removes status rows of the sequence in every mode. delete(int) calls it after the blast rows
	 * are gone.
	 */
	public	void deleteCHomologyStatus(int seqNo) {
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_CHOMO_STATUS_ON_SEQNO_QRY");
		HashMap cntRemapping = new HashMap();
		cntRemapping.put("#SEQNO#", String.valueOf(seqNo));
		query = PAppDataBase.getQueryManager().getQuery(query, cntRemapping);
		PAppDataBase.getDatabase().execute(query);
	}

	/**
	 * Takes a comma-separated list of sequence numbers, such as the chunk text built in
	 * delete(List), and passes it unchanged under #SEQNO#.
	 */
	public	void deleteCHomologyStatus(String seqNoList) {
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_CHOMO_STATUS_ON_MULTIPLE_SEQNO_QRY");
		HashMap cntRemapping = new HashMap();
		cntRemapping.put("#SEQNO#", String.valueOf(seqNoList));
		query = PAppDataBase.getQueryManager().getQuery(query, cntRemapping);
		PAppDataBase.getDatabase().execute(query);
	}

	/**
	 * Returns true only when the first matching row stores exactly 1. No row, any other value, or
	 * an SQLException while reading all give false.
	 */
	public boolean getCHomologyStatus(int seqNo, int mode) {
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_CHOMO_STATUS_QRY");
		HashMap cntRemapping = new HashMap();
		cntRemapping.put("#SEQNO#", String.valueOf(seqNo));
		cntRemapping.put("#MODE#", String.valueOf(mode));
		query = PAppDataBase.getQueryManager().getQuery(query, cntRemapping);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		int status = -1;
		try {
			if (rs.next()) {
				status = rs.getInt(getColumnName(
						CHOMOLOGY_STATUS_TBL_INDEX,
						"CHOMOLOGYSTATUS"));
			}
		} catch(SQLException s) {
			s.printStackTrace();
		}
		if (status == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Inserts one row per homology entry, with position 2 set to the entry's index in list order.
	 * The update methods later match on that index. An empty list inserts nothing. An SQLException
	 * from binding or preparing propagates and stops the remaining inserts.
	 */
	protected void addCHomologyResult(BlastResult blastResult, int
			blastId) throws SQLException {
		List cHomologyList = blastResult.getCHomologyList();
		int sz = cHomologyList.size();
		String query = "";
		PreparedStatement stmt = null;
		for (int i = 0; i < sz; i++) {
			CHomologySeq itsCHomologySeq = (CHomologySeq)cHomologyList.get(i);
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"ADD_CHOMO_PROPS_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmt.setInt(1, blastId);
			stmt.setInt(2, i);
			setQueryParam(stmt, itsCHomologySeq);
			PAppDataBase.getDatabase().executeUpdate(stmt);
		}
	}

	/**
	 * Binds seven positions. Position 7 is the current time as java.util.Date.toString text, so it
	 * holds a formatted string rather than a date value.
	 */
	protected void addSeqBlastInfo(BlastResult blastResult, int
			blastId) throws SQLException {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"ADD_SEQBLASTINFO_QRY");
		PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(
				query);
		stmt.setInt(1, blastResult.getSeqNo());
		stmt.setInt(2, blastResult.getAlignmentType());
		stmt.setInt(3, blastId);
		stmt.setString(4, blastResult.getGenome());
		stmt.setString(5, blastResult.getDataBase());
		stmt.setInt(6, blastResult.getBlastType());
		stmt.setString(7, new java.util.Date().toString());
		PAppDataBase.getDatabase().executeUpdate(stmt);
	}

	/**
	 * Binds eight positions. addMuxPrimerBlastInfo uses the same first eight and adds group and
	 * set number at 9 and 10.
	 */
	protected void addPrimerBlastInfo(BlastResult blastResult, int
			blastId) throws SQLException {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"ADD_PRIMERBLASTINFO_QRY");
		PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(
				query);
		stmt.setInt(1, blastResult.getSeqNo());
		stmt.setInt(2, blastResult.getPPairNo());
		stmt.setInt(3, blastResult.getMode());
		stmt.setInt(4, blastResult.getBlastFor());
		stmt.setInt(5, blastId);
		stmt.setString(6, blastResult.getGenome());
		stmt.setString(7, blastResult.getDataBase());
		stmt.setInt(8, blastResult.getBlastType());
		PAppDataBase.getDatabase().executeUpdate(stmt);
	}

	/**
	 * Stores the page source as text under the blast id, through toString on whatever object the
	 * result holds.
	 */
	protected void addBlastResult(BlastResult blastResult, int blastId) throws
			SQLException {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"ADD_PAGESRC_QRY");
		PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(
				query);
		stmt.setInt(1, blastId);
		stmt.setString(2, blastResult.getResultPageSrc().toString());
		PAppDataBase.getDatabase().executeUpdate(stmt);
	}

	/**
	 * The blastId text may be one id or a comma-separated list. It is passed unchanged under
	 * #BLASTID#, so the same helper serves single and bulk deletes.
	 */
	protected void deleteOnBlastId(String queryShortKey, String blastId) throws
			SQLException {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				queryShortKey);
		HashMap qryParams = new HashMap();
		qryParams.put("#BLASTID#", blastId);
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		PAppDataBase.getDatabase().executeUpdate(query);
	}

	/**
	 * The mode comes from the application's sequence module, so the caller's mode does not affect
	 * which row is removed.
	 */
	protected void deleteCompleteSeqBlastInfo(int seqNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_SEQBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#MODE#", String.valueOf(PApplication.itsSeqModule.
				getAppMode()));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		PAppDataBase.getDatabase().executeUpdate(query);
	}

	/**
	 * Removes the primer info row matching sequence, code, mode and pair number. Page source and
	 * homology rows are removed separately by id.
	 */
	protected void deletePrimerBlastInfo(int seqNo, int mode, int blastFor, int
			primerPairNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_PRIMERBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#BLASTFOR#", String.valueOf(blastFor));
		qryParams.put("#MODE#", String.valueOf(mode));
		qryParams.put("#PRIMERPAIRNO#", String.valueOf(primerPairNo));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		PAppDataBase.getDatabase().executeUpdate(query);
	}

	/**
	 * Merges ids from sequence info and primer info through a HashSet, so an id found in both
	 * appears once. The returned list has no defined order.
	 */
	protected List getBlastResultOnSeqNo(int seqNo) throws SQLException {
		//check in seq blast first and then in primer blast
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BLASTID_FOR_SEQ_ON_SEQNO_QRY");
		Set blastIdSet = getBlastResultOnSeqNo(query, seqNo);
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BLASTID_FOR_PRI_ON_SEQNO_QRY");
		Set tempBlastIdSet = getBlastResultOnSeqNo(query, seqNo);
		blastIdSet.addAll(tempBlastIdSet);
		return new ArrayList(blastIdSet);
	}

	/**
	 * The first query is filtered by the application mode and the second is not. Both take the
	 * given text as #SEQNO#, and the ids are merged through a HashSet.
	 */
	protected List getBlastResultOnSeqNo(String seqNoList) throws SQLException {
		//check in seq blast first and then in primer blast
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BLASTID_FOR_SEQ_ON_SEQNO_AND_MODE_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", seqNoList);
		qryParams.put("#MODE#", String.valueOf(PApplication.itsSeqModule.
				getAppMode()));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		Set blastIdSet = new HashSet();
		while (rs.next()) {
			int j = 0;
			String fldCntRef = "BLASTID";
			blastIdSet.add(new Integer(rs.getInt(getColumnName(j, fldCntRef))));
		}
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_BLASTID_FOR_PRI_ON_SEQNO_QRY");
		qryParams = new HashMap();
		qryParams.put("#SEQNO#", seqNoList);
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		rs = PAppDataBase.getDatabase().executeQuery(query);
		while (rs.next()) {
			int j = 0;
			String fldCntRef = "BLASTID";
			blastIdSet.add(new Integer(rs.getInt(getColumnName(j, fldCntRef))));
		}
		return new ArrayList(blastIdSet);
	}

	/**
	 * Fills #SEQNO# in the given query text and collects the BLASTID column of every row into a
	 * set.
	 */
	protected Set getBlastResultOnSeqNo(String qry, int seqNo) throws
			SQLException {
		int j = 0;
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryParams);

		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		Set blastIdSet = new HashSet();
		while (rs.next()) {
			String fldCntRef = "BLASTID";
			String fieldName;
			j = 0;
			fieldName = getColumnName(j, fldCntRef);
			blastIdSet.add(new Integer(rs.getInt(fieldName)));
		}
		return blastIdSet;
	}

	/**
	 * Same as getBlastResultOnSeqNo(String, int), but the application mode is also supplied under
	 * #MODE#.
	 */
	protected Set getBlastResultOnSeqNoAndMode(String qry, int seqNo) throws
			SQLException {
		int j = 0;
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#MODE#", String.valueOf(PApplication.itsSeqModule.
				getAppMode()));
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryParams);

		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		Set blastIdSet = new HashSet();
		while (rs.next()) {
			String fldCntRef = "BLASTID";
			String fieldName;
			j = 0;
			fieldName = getColumnName(j, fldCntRef);
			blastIdSet.add(new Integer(rs.getInt(fieldName)));
		}
		return blastIdSet;
	}

	//blast status of sequence, checks for complete seq and primer seq
	public	boolean isBlastResultAvailable(int seqNo, int mode, int blastFor, int
			primerPairNo) throws Exception {
		int blastId = -1;
		if (blastFor == 100) {
			blastId = getBlastIdForSeq(seqNo);
		} else {
			blastId = getBlastIdForPrimer(seqNo, mode, blastFor,
					primerPairNo);
		}
		if (blastId == -1)
			return false;
		return true;
	}

	/**
	 * The check goes through the five-argument getBlastIdForPrimer, which uses
	 * GET_SETPRIMERBLASTINFO_QRY.
	 */
	public boolean isBlastResultAvailable(int seqNo, int mode, int blastFor, int
			primerPairNo, boolean flag) throws Exception {
		int blastId = -1;
		blastId = getBlastIdForPrimer(seqNo, mode, blastFor, primerPairNo, flag);
		if (blastId == -1)
			return false;
		return true;
	}

	/**
	 * Fills the same four placeholders as the four-argument form but uses
	 * GET_SETPRIMERBLASTINFO_QRY. It returns the first row's id, or -1 when there are no rows or
	 * the query throws.
	 */
	protected int getBlastIdForPrimer(int seqNo, int mode, int blastFor, int
			primerPairNo, boolean flag) throws Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_SETPRIMERBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#BLASTFOR#", String.valueOf(blastFor));
		qryParams.put("#MODE#", String.valueOf(mode));
		qryParams.put("#PRIMERPAIRNO#", String.valueOf(primerPairNo));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				String fieldName = "BLASTID";
				blastId = rs.getInt(fieldName);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return blastId;
	}

	/**
	 * Removes primer info rows for the sequence, mode and code across all pair numbers. Page
	 * sources are not removed here.
	 */
	public void delete(int seqNo, int mode, int blastFor) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_PRIMERBLASTINFO_BLASTFOR_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#BLASTFOR#", String.valueOf(blastFor));
		qryParams.put("#MODE#", String.valueOf(mode));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		PAppDataBase.getDatabase().executeUpdate(query);
	}

	/**
	 * Builds rows for a multiplex group and set: accession, label, genome, database, group, code,
	 * blast id and sequence number, with numbers formatted through SequenceUtil.formatInt. If an
	 * exception occurs, it is printed and the rows gathered so far are returned.
	 */
	public Vector getMuxDataVector(int groupNo, int setNo, int mode) {

		String blastForStr[] = {
			MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"),
			MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"),
			MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")};
		String blastFor = "";

		Vector data = new Vector();

		//get mux primers
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_MUXBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#MODE#", String.valueOf(mode));
		qryParams.put("#MUXGROUPNO#", String.valueOf(groupNo));
		qryParams.put("#MUXSETNO#", String.valueOf(setNo));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		int seqNo_ = -1;
		try {
			while (rs.next()) {
				// For code 103, a row is added only when SEQNO differs from the previous code-103
				// row. Only runs of adjacent rows are merged, so the query order matters. Example:
				// sequence numbers 7, 7, 9, 7 give three rows, for 7, 9 and 7.
				if (rs.getInt("BLASTFOR") == 103) {
					//one probe row per sequence
					if (seqNo_ != rs.getInt("SEQNO")) {
						Vector rowData = new Vector();
						rowData.add(rs.getString("ACCNNO"));
						seqNo_ = rs.getInt("SEQNO");
						blastFor = "";
						rowData.add(blastForStr[2]);
						int blastId = rs.getInt("BLASTID");
						rowData.add(rs.getString("GENOME"));
						rowData.add(rs.getString("DATABASE"));
						rowData.add(SequenceUtil.formatInt(rs.getInt("BLASTGROUP")));
						rowData.add(SequenceUtil.formatInt(rs.getInt("BLASTFOR")));
						rowData.add(SequenceUtil.formatInt(blastId));
						rowData.add(SequenceUtil.formatInt(seqNo_));
						data.add(rowData);
					}
				} else {
					Vector rowData = new Vector();
					rowData.add(rs.getString("ACCNNO"));
					int seqNo = rs.getInt("SEQNO");
					int blastFor_ = rs.getInt("BLASTFOR");
					blastFor = "";
					// 101 takes the amplicon label and 102 the primer-pair label. Other non-103
					// codes are still listed, with an empty label.
					switch(blastFor_) {
						case 101:
							blastFor = blastForStr[0];
							break;
						case 102:
							blastFor = blastForStr[1];
							break;
					}
					rowData.add(blastFor);
					int blastId = rs.getInt("BLASTID");
					rowData.add(rs.getString("GENOME"));
					rowData.add(rs.getString("DATABASE"));
					rowData.add(SequenceUtil.formatInt(rs.getInt("BLASTGROUP")));
					rowData.add(SequenceUtil.formatInt(rs.getInt("BLASTFOR")));
					rowData.add(SequenceUtil.formatInt(blastId));
					rowData.add(SequenceUtil.formatInt(seqNo));
					data.add(rowData);
				}
			}
			return data;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * The SQL text is built here with the sequence number and mode, without the query manager.
	 * Sequence rows carry six values. Primer rows add the pair number as a seventh, and their
	 * labels are numbered when more than one row of a kind appears.
	 */
	public Vector getDataVector(int seqNo, int mode, int pPairNo[]) {
		Vector data = new Vector();
		int i = 4;
		String fieldCntRef = "GENOME";
		String field0 = getColumnName(i, fieldCntRef);
		fieldCntRef = "DATABASE";
		String field1 = getColumnName(i, fieldCntRef);

		String fields[] = {
			field0, field1
		};
		String blastForStr[] = {
			MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"),
			MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"),
			MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"),
			MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")};
		int prb = 0, amp = 0, pp = 0;
		String query = "";
		String query_ = "SELECT BLASTSEARCHSTATUS FROM NSEQUENCE WHERE SEQNO = " + seqNo;
		ResultSet rs_ = null;
		int status = 0;
		//(START)Sequence info query
		query = "SELECT * FROM SEQBLASTINFO WHERE SEQNO = " + seqNo;
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector rowData = new Vector();
				rowData.add(blastForStr[0]);
				for (int i1 = 0; i1 < fields.length; i1++) {
					rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
				}
				//sequence blasts are always listed as complete and 100 percent
				rowData.add("Complete");
				rowData.add("100");
				rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
				data.add(rowData);
			}
			//(END)Sequence info query

			//(START)Primer sequence info query
			boolean firstPrb = true;
			boolean firstAmp = true;
			boolean firstPp = true;
			//now add the blasted primers
			query = "SELECT * FROM PRIMERBLASTINFO, BLASTRESULT WHERE" +
					" PRIMERBLASTINFO.BLASTID = BLASTRESULT.BLASTID" +
					" AND PRIMERBLASTINFO.SEQNO=" + seqNo +
					" AND MODE = " + mode;
			rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector rowData = new Vector();
				int blastFor_ = rs.getInt("BLASTFOR");
				String blastFor_Str = "";
				switch (blastFor_) {
					case 101:
						blastFor_Str = blastForStr[1];
						// Each counter is incremented before the row is labelled, so it holds this
						// row's position within its kind.
						amp++;
						break;
					case 102:
						blastFor_Str = blastForStr[2];
						pp++;
						break;
					// Codes 103 to 110 all share the probe label and the probe counter.
					case 104:
					case 105:
					case 106:
					case 107:
					case 108:
					case 109:
					case 110:
						blastFor_Str = blastForStr[3];
						prb++;
						break;
					case 103:
						blastFor_Str = blastForStr[3];
						prb++;
						break;
				}

				//if table contains several rows of one kind, the rows
				//of that kind are numbered
				if (blastFor_Str.equals(blastForStr[3])) {
					// When the second row of a kind arrives, earlier rows whose first value is the
					// literal text "Probe" (case-insensitive) are renamed with a "1" suffix. The
					// new row is then labelled with the count. Example: two probe rows end up as
					// "Probe1" and "Probe2". The renaming finds earlier rows only when the bundle
					// label equals that literal word.
					if (prb > 1) {
						if (firstPrb) {
							for (int cnt = 0; cnt < data.size(); cnt++) {
								Vector temp = (Vector)data.get(cnt);
								String str = temp.get(0).toString();
								if (str.equalsIgnoreCase("Probe")) {
									str = temp.remove(0).toString();
									temp.add(0, str + "1");
								}
							}
							firstPrb = false;
						}
						rowData.add(blastFor_Str + "" + prb);
					} else {
						rowData.add(blastFor_Str);
					}
					for (int i1 = 0; i1 < fields.length; i1++) {
						rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
					}
					rowData.add("Complete");
					rowData.add(String.valueOf(blastFor_));
					rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
					rowData.add(rs.getObject("PRIMERPAIRNO"));
					data.add(rowData);
					rowData = new Vector();
				}

				if (!blastFor_Str.equals(blastForStr[3])) {
					// Amplicon and primer-pair rows are numbered the same way as probe rows. The
					// earlier-row renaming looks for the literal texts "Amplicon" and "Primer
					// pair".
					if (blastFor_Str.equals(blastForStr[1])) {
						if (amp > 1) {
							if (firstAmp) {
								for (int cnt = 0; cnt < data.size(); cnt++) {
									Vector temp = (Vector)data
											.get(cnt);
									String str = temp.get(0).toString();
									if (str.equalsIgnoreCase("Amplicon")) {
										str = temp.remove(0).toString();
										temp.add(0, str + "1");
									}
								}
								firstAmp = false;
							}
							rowData.add(blastFor_Str + "" + amp);
						} else {
							rowData.add(blastFor_Str);
						}
					} else if (blastFor_Str.equals(blastForStr[2])) {
						if (pp > 1) {
							if (firstPp) {
								for (int cnt = 0; cnt < data.size(); cnt++) {
									Vector temp = (Vector)data
											.get(cnt);
									String str = temp.get(0).toString();
									if (str.equalsIgnoreCase("Primer pair")) {
										str = temp.remove(0).toString();
										temp.add(0, str + "1");
									}
								}
							}
							// Once pp exceeds 1, this flag stays false, so the renaming scan runs
							// only for the second primer-pair row.
							firstPp = false;
							rowData.add(blastFor_Str + "" + pp);
						} else {
							rowData.add(blastFor_Str);
						}
					}
					for (int i1 = 0; i1 < fields.length; i1++) {
						rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
					}
					rowData.add("Complete");
					rowData.add(String.valueOf(blastFor_));
					rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
					rowData.add(rs.getObject("PRIMERPAIRNO"));
					data.add(rowData);
					rowData = new Vector();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same layout and numbering as the array variant, with the primer rows limited to the single
	 * pair number pPairNo_. Sequence rows are not filtered by pair or mode.
	 */
	public Vector getDataVector(int seqNo, int mode, int pPairNo[], int pPairNo_) {
		Vector data = new Vector();
		int i = 4;
		String fieldCntRef = "GENOME";
		String field0 = getColumnName(i, fieldCntRef);
		fieldCntRef = "DATABASE";
		String field1 = getColumnName(i, fieldCntRef);

		String fields[] = {
			field0, field1
		};
		String blastForStr[] = {
			MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"),
			MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"),
			MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"),
			MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")};
		int prb = 0, amp = 0, pp = 0;
		String query = "";
		String query_ = "SELECT BLASTSEARCHSTATUS FROM NSEQUENCE WHERE SEQNO = " + seqNo;
		ResultSet rs_ = null;
		int status = 0;
		//(START)Sequence info query
		query = "SELECT * FROM SEQBLASTINFO WHERE SEQNO = " + seqNo;
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector rowData = new Vector();
				rowData.add(blastForStr[0]);
				for (int i1 = 0; i1 < fields.length; i1++) {
					rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
				}
				//sequence blasts are always listed as complete and 100 percent
				rowData.add("Complete");
				rowData.add("100");
				rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
				data.add(rowData);
			}
			//(END)Sequence info query

			//(START)Primer sequence info query
			boolean firstPrb = true;
			boolean firstAmp = true;
			boolean firstPp = true;
			//now add the blasted primers
			query = "SELECT * FROM PRIMERBLASTINFO, BLASTRESULT WHERE" +
					" PRIMERBLASTINFO.BLASTID = BLASTRESULT.BLASTID" +
					" AND PRIMERBLASTINFO.SEQNO=" + seqNo +
					" AND MODE = " + mode +
					" AND PRIMERPAIRNO = " + pPairNo_;
			// Only primer rows of the given pair take part in the counts, so numbering restarts
			// for each pair this method is called with.
			rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector rowData = new Vector();
				int blastFor_ = rs.getInt("BLASTFOR");
				String blastFor_Str = "";
				switch (blastFor_) {
					case 101:
						blastFor_Str = blastForStr[1];
						amp++;
						break;
					case 102:
						blastFor_Str = blastForStr[2];
						pp++;
						break;
					case 103:
					case 104:
					case 105:
					case 106:
					case 107:
					case 108:
					case 109:
					case 110:
						blastFor_Str = blastForStr[3];
						prb++;
						break;
				}

				//if table contains several rows of one kind, the rows
				//of that kind are numbered
				if (blastFor_Str.equals(blastForStr[3])) {
					int ampCntr = 0;
					if (prb > 1) {
						if (firstPrb) {
							for (int cnt = 0; cnt < data.size(); cnt++) {
								Vector temp = (Vector)data.get(cnt);
								String str = temp.get(0).toString();
								if (str.equalsIgnoreCase("Probe")) {
									str = temp.remove(0).toString();
									temp.add(0, str + "1");
								}
							}
							firstPrb = false;
						}
						rowData.add(blastFor_Str + "" + prb);
					} else {
						rowData.add(blastFor_Str);
					}
					for (int i1 = 0; i1 < fields.length; i1++) {
						rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
					}
					rowData.add("Complete");
					rowData.add(String.valueOf(blastFor_));
					rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
					rowData.add(rs.getObject("PRIMERPAIRNO"));
					data.add(rowData);
					rowData = new Vector();
				}

				if (!blastFor_Str.equals(blastForStr[3])) {
					if (blastFor_Str.equals(blastForStr[1])) {
						if (amp > 1) {
							if (firstAmp) {
								for (int cnt = 0; cnt < data.size(); cnt++) {
									Vector temp = (Vector)data
											.get(cnt);
									String str = temp.get(0).toString();
									if (str.equalsIgnoreCase("Amplicon")) {
										str = temp.remove(0).toString();
										temp.add(0, str + "1");
									}
								}
								firstAmp = false;
							}
							rowData.add(blastFor_Str + "" + amp);
						} else {
							rowData.add(blastFor_Str);
						}
					} else if (blastFor_Str.equals(blastForStr[2])) {
						if (pp > 1) {
							if (firstPp) {
								for (int cnt = 0; cnt < data.size(); cnt++) {
									Vector temp = (Vector)data
											.get(cnt);
									String str = temp.get(0).toString();
									if (str.equalsIgnoreCase("Primer pair")) {
										str = temp.remove(0).toString();
										temp.add(0, str + "1");
									}
								}
							}
							firstPp = false;
							rowData.add(blastFor_Str + "" + pp);
						} else {
							rowData.add(blastFor_Str);
						}
					}
					for (int i1 = 0; i1 < fields.length; i1++) {
						rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
					}
					rowData.add("Complete");
					rowData.add(String.valueOf(blastFor_));
					rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
					rowData.add(rs.getObject("PRIMERPAIRNO"));
					data.add(rowData);
					rowData = new Vector();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Wraps the pair-number text in parentheses for #PPNOS_STR# and passes the fixed mode "0" and
	 * code "104".
	 */
	public	void deleteBlastSnpInfo(int seqNo, String ppNos) {
		String query = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DELETE_BLAST_INFO_QRY");
		HashMap qryParam = new HashMap();
		qryParam.put("#SEQNO#", String.valueOf(seqNo));
		qryParam.put("#PPNOS_STR#", " ( " + ppNos + " ) ");
		qryParam.put("#MODE#", "0");
		qryParam.put("#BLASTFOR#", "104");
		query = PAppDataBase.getQueryManager().getQuery(query, qryParam);
		PAppDataBase.getDatabase().execute(query);
	}

	/**
	 * Uses the same fixed mode and code as deleteBlastSnpInfo. It returns true if the query yields
	 * at least one row and false on no row or an SQLException.
	 */
	public boolean isBlastInfo(int seqNo, String ppNos) {
		ResultSet rs = null;
		boolean b = false;
		String query = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_BLAST_INFO_QRY");
		HashMap qryParam = new HashMap();
		qryParam.put("#SEQNO#", String.valueOf(seqNo));
		qryParam.put("#PPNOS_STR#", " ( " + ppNos + " ) ");
		qryParam.put("#MODE#", "0");
		qryParam.put("#BLASTFOR#", "104");
		query = PAppDataBase.getQueryManager().getQuery(query, qryParam);
		try {
			rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				b = true;
			}
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
		return b;
	}

	/**
	 * No #PRIMERPAIRNO# is supplied. Every matching row is read, and the id of the last one is
	 * returned, or -1 when none match or the query throws.
	 */
	protected int getBlastIdForProbe(int seqNo,
									 int mode, int blastFor) throws Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_PRIMERBLASTINFO_QRY");
		List blastIdLst = new ArrayList();
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#BLASTFOR#", String.valueOf(blastFor));
		qryParams.put("#MODE#", String.valueOf(mode));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				String fieldName = "BLASTID";
				blastId = rs.getInt(fieldName);
				blastIdLst.add(new Integer(blastId));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return blastId;
	}

	/**
	 * Removes the multiplex info row and then its page source. The id is looked up first, since
	 * the lookup filters on the same keys. Homology rows are not removed here.
	 */
	public void deleteMuxResults(int seqNo, int mode, int blastFor, int primerPairNo,
								 int groupNo, int setNo) throws Exception {
		int blastId = -1;
		String deleteQuery = "", query = "";
		HashMap qryParams = new HashMap();
		blastId = getMuxBlastIdForPrimer(seqNo, mode, blastFor,
				primerPairNo, groupNo, setNo);
		deleteMuxPrimerBlastInfo(seqNo, mode, blastFor, primerPairNo, groupNo,
				setNo);
		deleteOnBlastId("DELETE_BLASTRESULT_QRY", String.valueOf(blastId));
	}

	/**
	 * Matches on sequence, code, mode, pair number, group and set number, the same keys
	 * getMuxBlastIdForPrimer uses.
	 */
	protected	void deleteMuxPrimerBlastInfo(int seqNo, int mode, int blastFor, int
			primerPairNo, int groupNo, int setNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_MUXPRIMERBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#BLASTFOR#", String.valueOf(blastFor));
		qryParams.put("#MODE#", String.valueOf(mode));
		qryParams.put("#PRIMERPAIRNO#", String.valueOf(primerPairNo));
		qryParams.put("#MUXGROUPNO#", String.valueOf(groupNo));
		qryParams.put("#MUXSETNO#", String.valueOf(setNo));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		PAppDataBase.getDatabase().executeUpdate(query);
	}

	/**
	 * Returns the first matching row's id, or -1 when none match or the query throws.
	 */
	protected int getMuxBlastIdForPrimer(int seqNo, int mode, int blastFor,
										 int primerPairNo, int groupNo, int setNo) throws
			Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_MUXPRIMERBLASTINFO_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", String.valueOf(seqNo));
		qryParams.put("#BLASTFOR#", String.valueOf(blastFor));
		qryParams.put("#MODE#", String.valueOf(mode));
		qryParams.put("#PRIMERPAIRNO#", String.valueOf(primerPairNo));
		qryParams.put("#MUXGROUPNO#", String.valueOf(groupNo));
		qryParams.put("#MUXSETNO#", String.valueOf(setNo));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				String fieldName = "BLASTID";
				blastId = rs.getInt(fieldName);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return blastId;
	}

	/**
	 * Positions 1 to 8 match addPrimerBlastInfo. Positions 9 and 10 carry group and set number,
	 * the keys the mux lookups and deletes filter on.
	 */
	protected	void addMuxPrimerBlastInfo(BlastResult blastResult, int
			blastId) throws SQLException {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"ADD_MUXPRIMERBLASTINFO_QRY");
		PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(
				query);
		stmt.setInt(1, blastResult.getSeqNo());
		stmt.setInt(2, blastResult.getPPairNo());
		stmt.setInt(3, blastResult.getMode());
		stmt.setInt(4, blastResult.getBlastFor());
		stmt.setInt(5, blastId);
		stmt.setString(6, blastResult.getGenome());
		stmt.setString(7, blastResult.getDataBase());
		stmt.setInt(8, blastResult.getBlastType());
		stmt.setInt(9, blastResult.getGrpNo());
		stmt.setInt(10, blastResult.getSetNo());
		PAppDataBase.getDatabase().executeUpdate(stmt);
	}

	/**
	 * Same as the array variant, filtering primer pairs with an IN list built by SequenceUtil.formatListAsParens, which is
	 * used here with its parentheses kept.
	 */
	public Vector getDataVector(int seqNo, int mode, List pPairNo) {
		// Sequence rows are listed for every mode, while primer rows are limited to the given mode
		// and to the pair numbers in the list.
		String pPairNo_ = SequenceUtil.formatListAsParens(pPairNo);
		Vector data = new Vector();
		int i = 4;
		String fieldCntRef = "GENOME";
		String field0 = getColumnName(i, fieldCntRef);
		fieldCntRef = "DATABASE";
		String field1 = getColumnName(i, fieldCntRef);

		String fields[] = {
			field0, field1
		};
		String blastForStr[] = {
			MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"),
			MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"),
			MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"),
			MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")};
		int prb = 0, amp = 0, pp = 0;
		String query = "";
		String query_ = "SELECT BLASTSEARCHSTATUS FROM NSEQUENCE WHERE SEQNO = " + seqNo;
		ResultSet rs_ = null;
		int status = 0;
		//(START)Sequence info query
		query = "SELECT * FROM SEQBLASTINFO WHERE SEQNO = " + seqNo;
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector rowData = new Vector();
				rowData.add(blastForStr[0]);
				for (int i1 = 0; i1 < fields.length; i1++) {
					rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
				}
				//sequence blasts are always listed as complete and 100 percent
				rowData.add("Complete");
				rowData.add("100");
				rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
				data.add(rowData);
			}
			//(END)Sequence info query

			//(START)Primer sequence info query
			boolean firstPrb = true;
			boolean firstAmp = true;
			boolean firstPp = true;
			//now add the blasted primers
			query = "SELECT * FROM PRIMERBLASTINFO, BLASTRESULT WHERE" +
					" PRIMERBLASTINFO.BLASTID = BLASTRESULT.BLASTID" +
					" AND PRIMERBLASTINFO.SEQNO=" + seqNo +
					" AND MODE = " + mode +
					" AND PRIMERPAIRNO IN " + pPairNo_;
			rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector rowData = new Vector();
				int blastFor_ = rs.getInt("BLASTFOR");
				String blastFor_Str = "";
				switch (blastFor_) {
					case 101:
						blastFor_Str = blastForStr[1];
						amp++;
						break;
					case 102:
						blastFor_Str = blastForStr[2];
						pp++;
						break;
					case 103:
					case 104:
					case 105:
					case 106:
					case 107:
					case 108:
					case 109:
					case 110:
						blastFor_Str = blastForStr[3];
						prb++;
						break;
				}

				//if table contains several rows of one kind, the rows
				//of that kind are numbered
				if (blastFor_Str.equals(blastForStr[3])) {
					int ampCntr = 0;
					if (prb > 1) {
						if (firstPrb) {
							for (int cnt = 0; cnt < data.size(); cnt++) {
								Vector temp = (Vector)data.get(cnt);
								String str = temp.get(0).toString();
								if (str.equalsIgnoreCase("Probe")) {
									str = temp.remove(0).toString();
									temp.add(0, str + "1");
								}
							}
							firstPrb = false;
						}
						rowData.add(blastFor_Str + "" + prb);
					} else {
						rowData.add(blastFor_Str);
					}
					for (int i1 = 0; i1 < fields.length; i1++) {
						rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
					}
					rowData.add("Complete");
					rowData.add(String.valueOf(blastFor_));
					rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
					rowData.add(rs.getObject("PRIMERPAIRNO"));
					data.add(rowData);
					rowData = new Vector();
				}

				if (!blastFor_Str.equals(blastForStr[3])) {
					if (blastFor_Str.equals(blastForStr[1])) {
						if (amp > 1) {
							if (firstAmp) {
								for (int cnt = 0; cnt < data.size(); cnt++) {
									Vector temp = (Vector)data
											.get(cnt);
									String str = temp.get(0).toString();
									if (str.equalsIgnoreCase("Amplicon")) {
										str = temp.remove(0).toString();
										temp.add(0, str + "1");
									}
								}
								firstAmp = false;
							}
							rowData.add(blastFor_Str + "" + amp);
						} else {
							rowData.add(blastFor_Str);
						}
					} else if (blastFor_Str.equals(blastForStr[2])) {
						if (pp > 1) {
							if (firstPp) {
								for (int cnt = 0; cnt < data.size(); cnt++) {
									Vector temp = (Vector)data
											.get(cnt);
									String str = temp.get(0).toString();
									if (str.equalsIgnoreCase("Primer pair")) {
										str = temp.remove(0).toString();
										temp.add(0, str + "1");
									}
								}
							}
							firstPp = false;
							rowData.add(blastFor_Str + "" + pp);
						} else {
							rowData.add(blastFor_Str);
						}
					}
					for (int i1 = 0; i1 < fields.length; i1++) {
						rowData.add(SequenceUtil.formatValue(rs.getObject(fields[i1])));
					}
					rowData.add("Complete");
					rowData.add(String.valueOf(blastFor_));
					rowData.add(String.valueOf(rs.getInt(getColumnName(5, "BLASTGROUP"))));
					rowData.add(rs.getObject("PRIMERPAIRNO"));
					data.add(rowData);
					rowData = new Vector();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Collects ids by set number and mode, then removes their page sources and primer info rows.
	 * Any exception ends the method without output.
	 */
	public void deletePrimerBlastResultsForSets(int muxSetNo, int mode) {
		try {
			List lst = getBlastIdsForSets(muxSetNo, mode);
			String inCluseList = SequenceUtil.formatListAsParens(lst).replace('(',
					' ').replace(')', ' ');
			deleteOnBlastId("DELETE_BLASTRESULT_QRY", inCluseList);
			deleteOnBlastId("DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY",
					inCluseList);
		} catch(Exception e) {}
	}

	/**
	 * The set number goes under #MSETNO#, and the ids of all matching rows are returned as Integer
	 * objects in query order.
	 */
	private List getBlastIdsForSets(int muxSetNo, int mode) throws
			Exception {
		int blastId = -1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
				"GET_PRIMERBLASTINFO_ON_SET_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#MSETNO#", String.valueOf(muxSetNo));
		qryParams.put("#MODE#", String.valueOf(mode));
		query = PAppDataBase.getQueryManager().getQuery(query, qryParams);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		List blastIdLst = new ArrayList();
		while (rs.next()) {
			int i = 0;
			String fieldCntRef = "BLASTID";
			blastId = rs.getInt(getColumnName(i, fieldCntRef));
			blastIdLst.add(new Integer(blastId));
		}
		return blastIdLst;
	}

    /**
     * Executes the Dao Update Query
     *
     * @param sql
     * @param blastIds
     */
    public void executeNamedBlastUpdate(String sql, String blastIds) {
        // The sql argument is a query key in the BLAST section, not SQL text. blastIds may be a
        // single id or a comma-separated list.
        String qry = "";
        String sq2 = PAppDataBase.getQueryManager().getQuery(itsSectionName, sql);
        HashMap qryMap = new HashMap();
        qryMap.put("#BLASTID#", blastIds);
        qry = PAppDataBase.getQueryManager().getQuery(sq2, qryMap);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Gets the Blast Ids for a for Mux Group
     *
     * @param muxId
     * @return
     */
    public List getBlastIdsForMuxGroup(int muxId) {
        // The ids are collected as the objects the driver returns for BLASTID, not converted to
        // Integer. An SQLException is printed and the ids read so far are returned.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_BLSASTIDFORMUXGROUP_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#MUXGROUPNO#", muxId + "");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
        List idList = new ArrayList();
        try {
            while (rs.next()) {
                idList.add(rs.getObject("BLASTID"));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return idList;
    }

    /**
     * Reads the first column of every row and returns the last one read, or an empty string when
     * there are no rows.
     */
    public String getOutputFromat(int seqNo)throws SQLException{
	        String query = "";
	        String outputFormat = "";
	        try {
	            query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
	                        "GET_RESULT_ON_SEQNO_BLASTTYPE_QRY");
	
	            Map map = new HashMap();
	            map.put("#SEQNO#", seqNo + "");
	            query = PAppDataBase.getQueryManager().getQuery(query, map);
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	
	        while (rs.next()) {
	            outputFormat = rs.getString(1);
	        }
	
	        return outputFormat;
	    }
}
