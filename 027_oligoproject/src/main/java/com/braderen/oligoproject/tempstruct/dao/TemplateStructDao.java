/*
 * Persists folded template structures for sequences and reads them back, using named queries from
 * the TEMPLATESTRUCT section of the query manager. Writers set a template number on each structure
 * and delete its stored rows. They then insert its range, free energy, base-pair list, structure
 * text and folding conditions through a prepared statement. Readers fill queries by replacing the
 * #SEQNO# and #TEMPLATENO# placeholders and map each result row onto a TemplateStruct. Sorted
 * bonded base positions are derived from the stored pairs, offset by the range start. Most readers
 * print failures and return a default or partly filled result, while getStructurePage rethrows
 * them unchecked.
 */
package com.braderen.oligoproject.tempstruct.dao;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.tempstruct.data.BondedBasePair;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TemplateStructDao extends AbstractDataModule {

	// Data Access Object for TemplateStruct
	private int templateNo = 0;

	public TemplateStructDao() {
		// Selects the query section in which every query name used in this class is looked up.
		itsSectionName = "TEMPLATESTRUCT";
	}

	/*
	 * stores the given structures as template 1, replacing the stored results of
	 * their sequences
	 */
	public synchronized void addStructs(List tempStructs, int currentRun) {
		TemplateStruct struct;
		String qry = null;
		int seqNo;
		// Every structure passed in is stored as template 1, whatever number it carried before.
		int tempNo = 1;
		Iterator it = tempStructs.iterator();
		PreparedStatement preparedStatement = null;
		while (it.hasNext()) {
			struct = (TemplateStruct) it.next();
			// The template number is written onto the caller's object as well, so the list
			// reflects what was stored.
			struct.setTemplateNo(tempNo);
			seqNo = struct.getSeqNo();
			// first delete existing Data
			delete(seqNo);
			try {
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
				// Parameter positions 1 to 10 must match the placeholder order of ADD_PROPS_QRY;
				// the base-pair list goes in as a Java object and the readers cast it back to
				// List.
				preparedStatement.setInt(1, struct.getSeqNo());
				preparedStatement.setInt(2, struct.getTemplateNo());
				preparedStatement.setInt(3, struct.getRangeFrom());
				preparedStatement.setInt(4, struct.getRangeTo());
				preparedStatement.setFloat(5, struct.getDG());
				preparedStatement.setObject(6, struct.getBasePairsList(), Types.JAVA_OBJECT);
				preparedStatement.setString(7, struct.getTextOutput().toString());
				preparedStatement.setFloat(8, struct.getMonoConc());
				preparedStatement.setFloat(9, struct.getMgConc());
				preparedStatement.setFloat(10, struct.getFoldingTemperature());

				PAppDataBase.getDatabase().executeUpdate(preparedStatement);

			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized void addStructsForTemplate(List tempStructs, int currentRun, int templateNoPram) {
		TemplateStruct struct;
		String qry = null;
		int seqNo;
		// All structures get the caller's template number, e.g. 2 stores every one of them as
		// template 2.
		int tempNo = templateNoPram;
		Iterator it = tempStructs.iterator();
		PreparedStatement preparedStatement = null;
		while (it.hasNext()) {
			struct = (TemplateStruct) it.next();
			struct.setTemplateNo(tempNo);
			seqNo = struct.getSeqNo();
			// first delete existing Data
			templateNo = tempNo;
			// Only the rows for this sequence and this template number are removed, so other
			// templates of the same sequence stay stored.
			deleteConnectedProps(seqNo, tempNo);
			try {
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
				preparedStatement.setInt(1, struct.getSeqNo());
				preparedStatement.setInt(2, struct.getTemplateNo());
				preparedStatement.setInt(3, struct.getRangeFrom());
				preparedStatement.setInt(4, struct.getRangeTo());
				preparedStatement.setFloat(5, struct.getDG());
				preparedStatement.setObject(6, struct.getBasePairsList(), Types.JAVA_OBJECT);
				preparedStatement.setString(7, struct.getTextOutput().toString());
				preparedStatement.setFloat(8, struct.getMonoConc());
				preparedStatement.setFloat(9, struct.getMgConc());
				preparedStatement.setFloat(10, struct.getFoldingTemperature());
				PAppDataBase.getDatabase().executeUpdate(preparedStatement);

			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the query text by substituting the sequence number for #SEQNO# and runs it directly;
	 * no exception is caught here.
	 */
	@Override
	public void delete(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap replace = new HashMap();
		replace.put("#SEQNO#", seqNo + "");
		String parsedQry = PAppDataBase.getQueryManager().getQuery(qry, replace);
		PAppDataBase.getDatabase().execute(parsedQry);
	}

	/**
	 * The second argument fills #TEMPLATENO#, which is why addStructsForTemplate passes its
	 * template number here.
	 */
	public void deleteConnectedProps(int seqNo, int currentRun) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_CON_PROPS_QRY");
		HashMap replace = new HashMap();
		replace.put("#SEQNO#", seqNo + "");
		replace.put("#TEMPLATENO#", currentRun + "");
		String parsedQry = PAppDataBase.getQueryManager().getQuery(qry, replace);
		PAppDataBase.getDatabase().execute(parsedQry);
	}

	/**
	 * Same substitution as delete, but run with the methyl-specific delete query.
	 */
	public void deleteMethylProps(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_METHYL_PROPS_QRY");
		HashMap replace = new HashMap();
		replace.put("#SEQNO#", seqNo + "");
		String parsedQry = PAppDataBase.getQueryManager().getQuery(qry, replace);
		PAppDataBase.getDatabase().execute(parsedQry);
	}

	public String getStructurePage(int seqNo) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_STRUCTUREPG_QRY");
			HashMap replace = new HashMap();
			replace.put("#SEQNO#", seqNo + "");
			String parsedQry = PAppDataBase.getQueryManager().getQuery(qry, replace);
			ResultSet res = PAppDataBase.getDatabase().executeQuery(parsedQry);
			// Stays empty when the query returns no row; with several rows only the first is read.
			String structPage = "";
			// The column name comes from the inherited column name mapping, as in every reader in
			// this class.
			String coloumn = this.getColumnName(0, "STRUCTUREPAGE");
			if (res.next()) {
				structPage = res.getString(coloumn);
			}
			return structPage;
		} catch (Throwable ex) {
			// database errors reach the caller unchanged
			throw sneakyThrow(ex);
		}
	}

	/**
	 * Reads template 1 of a sequence; each row overwrites the same object, so the last row wins,
	 * and with no row the freshly constructed TemplateStruct comes back unchanged. An exception is
	 * printed and leaves whatever fields were already set.
	 */
	public TemplateStruct getResultBySeqNo(int seqNo) {
		TemplateStruct templateStruct = new TemplateStruct();
		int templateNo = 1;
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
		HashMap replace = new HashMap();
		replace.put("#SEQNO#", seqNo + "");
		replace.put("#TEMPLATENO#", templateNo + "");
		String parsedQry = PAppDataBase.getQueryManager().getQuery(qry, replace);
		int i = 1;
		ResultSet res = null;
		try {
			res = PAppDataBase.getDatabase().executeQuery(parsedQry);
			while (res.next()) {
				templateStruct.setTemplateNo(res.getInt(this.getColumnName(0, "TEMPLATENO")));
				templateStruct.setRangeFrom(res.getInt(this.getColumnName(0, "RANGEFROM")));
				templateStruct.setRangeTo(res.getInt(this.getColumnName(0, "RANGETO")));
				templateStruct.setDG(res.getFloat(this.getColumnName(0, "DG")));
				templateStruct.setBasePairsList((List) res.getObject(this.getColumnName(0, "BONDLIST")));
				// The structure page column is read as an object and wrapped in a BigString
				// through its string form.
				BigString textOut = new BigString(res.getObject(this.getColumnName(0, "STRUCTUREPAGE")).toString());
				templateStruct.setTextOutput(textOut);
				templateStruct.setMonoConc(res.getFloat(this.getColumnName(0, "MONOCONC")));
				templateStruct.setMgConc(res.getFloat(this.getColumnName(0, "MGCONC")));
				templateStruct.setFoldingTemperature(res.getFloat(this.getColumnName(0, "FOLDTEMP")));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return templateStruct;
	}

	/**
	 * @param seqNo stands for the sequence Number
	 * @param type  8 selects the methylated strands, any other value template 1
	 * @return will return a list which holds all calculated strands for the given
	 *         parameter
	 */
	public List getResultsBySeqNo(int seqNo, int type) {
		int templateNo = 1;
		List methylstrands = new ArrayList();
		methylstrands.add(new Integer(2));
		methylstrands.add(new Integer(3));
		SequenceUtil.formatListAsParens(methylstrands);
		String qry = null;
		HashMap replace = new HashMap();
		// Any type other than 8 reads template 1; type 8 switches to the methyl strands query,
		// which only receives #SEQNO#.
		if (type != 8) {
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
			replace.put("#SEQNO#", seqNo + "");
			replace.put("#TEMPLATENO#", templateNo + "");

		} else {
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_METHYLSTRANDS_QRY");
			replace.put("#SEQNO#", seqNo + "");

		}

		String parsedQry = PAppDataBase.getQueryManager().getQuery(qry, replace);

		int i = 1;
		List result = new ArrayList();
		ResultSet res = null;
		try {
			res = PAppDataBase.getDatabase().executeQuery(parsedQry);
			TemplateStruct templateStruct;
			// A new TemplateStruct is built per row, so the list holds one entry per stored row
			// and is empty when none match or the query fails before the first row.
			while (res.next()) {
				templateStruct = new TemplateStruct();
				templateStruct.setTemplateNo(res.getInt(this.getColumnName(0, "TEMPLATENO")));
				templateStruct.setRangeFrom(res.getInt(this.getColumnName(0, "RANGEFROM")));
				templateStruct.setRangeTo(res.getInt(this.getColumnName(0, "RANGETO")));
				templateStruct.setDG(res.getFloat(this.getColumnName(0, "DG")));
				templateStruct.setBasePairsList((List) res.getObject(this.getColumnName(0, "BONDLIST")));
				BigString textOut = new BigString(res.getObject(this.getColumnName(0, "STRUCTUREPAGE")).toString());
				templateStruct.setTextOutput(textOut);
				templateStruct.setMonoConc(res.getFloat(this.getColumnName(0, "MONOCONC")));
				templateStruct.setMgConc(res.getFloat(this.getColumnName(0, "MGCONC")));
				templateStruct.setFoldingTemperature(res.getFloat(this.getColumnName(0, "FOLDTEMP")));
				result.add(templateStruct);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * @param seqNo stands for the sequence Number
	 * @return will return a simple bondlist for a given seqnumber
	 */
	public List getBondList(int seqNo) {
		// Starts as an empty list, which is what comes back when no row matches.
		List result = new ArrayList();
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BONDLIST_ON_SEQNO_QRY");
		HashMap replace = new HashMap();
		replace.put("#SEQNO#", seqNo + "");
		String parsedQry = PAppDataBase.getQueryManager().getQuery(qry, replace);

		int i = 1;
		ResultSet res = null;
		try {
			res = PAppDataBase.getDatabase().executeQuery(parsedQry);
			while (res.next()) {
				// Each row replaces the result, so the last row's bond list is returned; a null
				// column value yields null.
				result = (List) res.getObject(this.getColumnName(0, "BONDLIST"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * Collects the bonded base positions of template 1, shifted by its range
	 * start
	 * 
	 * @param seqNo the stands for the Sequence Number
	 * @return two sorted lists of the bonded positions, or an empty list if there
	 *         are no bonds
	 */
	public List getBasePositions(int seqNo) {
		// Reads template 1 through getResultBySeqNo, so positions are shifted by that template's
		// stored range start.
		TemplateStruct ts = getResultBySeqNo(seqNo);
		int offset = ts.getRangeFrom();
		// A range starting at 1 means no shift; otherwise positions move by the range start, e.g.
		// range start 5 and a pair at 3 and 10 give 8 and 15, while range start 1 leaves 3 and 10.
		if (offset == 1) {
			offset = 0;
		}
		List resultlist = ts.getBasePairsList();
		List unbondedList = new ArrayList();
		List bondedList = new ArrayList();
		int firstIndex = -1;
		int lastIndex = -1;
		List result = new ArrayList();

		if (!resultlist.isEmpty()) {
			Iterator it = resultlist.iterator();
			while (it.hasNext()) {
				// Each pair adds its 3' and 5' positions to both lists, so each list holds two
				// entries per pair before sorting.
				BondedBasePair curbase = (BondedBasePair) it.next();
				firstIndex = curbase.get3PrimeBasePos();
				lastIndex = curbase.get5PrimeBasePos();
				unbondedList.add(new Integer(firstIndex + offset));
				bondedList.add(new Integer(firstIndex + offset));
				unbondedList.add(new Integer(lastIndex + offset));
				bondedList.add(new Integer(lastIndex + offset));
			}
			Collections.sort(unbondedList);
			Collections.sort(bondedList);
			// The outer list has the bonded list at index 0 and the other at index 1; it stays
			// empty when there are no pairs.
			result.add(0, bondedList);
			result.add(1, unbondedList);
		}
		return result;
	}

	/**
	 * Like getResultBySeqNo, but for a chosen template number; the last row wins, and an empty
	 * result leaves the new TemplateStruct as constructed.
	 */
	public TemplateStruct getResultOnStrand(int seqNo, int templateNo) {
		TemplateStruct templateStruct = new TemplateStruct();
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_STRAND_QRY");
		HashMap replace = new HashMap();
		replace.put("#SEQNO#", seqNo + "");
		replace.put("#TEMPLATENO#", templateNo + "");
		String parsedQry = PAppDataBase.getQueryManager().getQuery(qry, replace);
		int i = 1;
		ResultSet res;
		try {
			res = PAppDataBase.getDatabase().executeQuery(parsedQry);
			while (res.next()) {
				templateStruct.setTemplateNo(res.getInt(this.getColumnName(0, "TEMPLATENO")));
				templateStruct.setRangeFrom(res.getInt(this.getColumnName(0, "RANGEFROM")));
				templateStruct.setRangeTo(res.getInt(this.getColumnName(0, "RANGETO")));
				templateStruct.setDG(res.getFloat(this.getColumnName(0, "DG")));
				templateStruct.setBasePairsList((List) res.getObject(this.getColumnName(0, "BONDLIST")));
				BigString textOut = new BigString(res.getObject(this.getColumnName(0, "STRUCTUREPAGE")).toString());
				templateStruct.setTextOutput(textOut);
				templateStruct.setMonoConc(res.getFloat(this.getColumnName(0, "MONOCONC")));
				templateStruct.setMgConc(res.getFloat(this.getColumnName(0, "MGCONC")));
				templateStruct.setFoldingTemperature(res.getFloat(this.getColumnName(0, "FOLDTEMP")));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return templateStruct;
	}

	/**
	 * Reads the range start or end of a single strand
	 *
	 * @param seqNo
	 * @return the range value, or -1 if the strand is not stored
	 */
	public int getStrandRange(int seqNo, int type, int templateNo) { // type 0 = rangefrom ; type 1 = rangeto
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_STRAND_QRY");
		HashMap replace = new HashMap();
		replace.put("#SEQNO#", seqNo + "");
		replace.put("#TEMPLATENO#", templateNo + "");
		String parsedQry = PAppDataBase.getQueryManager().getQuery(qry, replace);
		ResultSet res;
		// Stays -1 when no row matches or when the query fails before a value is read.
		int range = -1;
		try {
			res = PAppDataBase.getDatabase().executeQuery(parsedQry);
			if (res.next()) {
				// Only 0 selects the range start; any other type, not just 1, returns the range
				// end.
				if (type == 0) {
					range = res.getInt(this.getColumnName(0, "RANGEFROM"));
				} else {
					range = res.getInt(this.getColumnName(0, "RANGETO"));
				}
			} else {
				range = -1;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return range;
	}

	/**
	 * Collects the bonded base positions of a single strand, shifted by its range
	 * start
	 *
	 * @param seqNo
	 * @param templateNo
	 * @return two sorted lists of the bonded positions, or an empty list if there
	 *         are no bonds
	 */
	public List getBasePositionsOnStrand(int seqNo, int templateNo) {
		// Same shifting and sorting as getBasePositions, applied to the strand with the given
		// template number, e.g. range start 10 turns a pair at 2 and 7 into 12 and 17.
		TemplateStruct ts = getResultOnStrand(seqNo, templateNo);
		int offset = ts.getRangeFrom();
		if (offset == 1) {
			offset = 0;
		}
		List resultlist = ts.getBasePairsList();
		List unbondedList = new ArrayList();
		List bondedList = new ArrayList();
		int firstIndex = -1;
		int lastIndex = -1;
		List result = new ArrayList();

		if (!resultlist.isEmpty()) {
			Iterator it = resultlist.iterator();
			while (it.hasNext()) {
				BondedBasePair curbase = (BondedBasePair) it.next();
				firstIndex = curbase.get3PrimeBasePos();
				lastIndex = curbase.get5PrimeBasePos();
				unbondedList.add(new Integer(firstIndex + offset));
				bondedList.add(new Integer(firstIndex + offset));
				unbondedList.add(new Integer(lastIndex + offset));
				bondedList.add(new Integer(lastIndex + offset));
			}
			Collections.sort(unbondedList);
			Collections.sort(bondedList);
			result.add(0, bondedList);
			result.add(1, unbondedList);
		}

		return result;
	}

	/**
	 * Overwrites the same instance field that addStructsForTemplate writes while storing.
	 */
	public void setTemplateNo(int templateNo) {
		this.templateNo = templateNo;
	}

	/**
	 * The cast to T is unchecked and erased, so any Throwable, checked ones included, leaves this
	 * method without a throws clause being needed at the call site. Declaring a RuntimeException
	 * return lets callers write throw sneakyThrow(ex), although the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
