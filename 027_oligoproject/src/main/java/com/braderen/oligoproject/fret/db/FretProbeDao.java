/*
 * Stores and reads the FRET probes, probe groups and error text kept per sequence number. Every
 * statement is a named query from the "FRETPROBES" section of the query manager, with its
 * placeholders such as #SEQNO# and #PB_CHECKED# filled in by the query manager. Saving goes
 * through add, which first deletes all data for the seqno and then inserts one row per probe;
 * insertProbesAndGroups then adds the groups. Many readers first find the group row whose checked
 * flag is 1, then use that group's probe-number set to select probe rows for tables, exports and
 * prints. updateGroupSelection changes which group is checked and which primer pair is selected,
 * and setError keeps one error row per seqno by updating it or inserting it.
 */
package com.braderen.oligoproject.fret.db;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETProbeGroup;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Column names are resolved through getColNamesMap and getColumnName with a table index. Index 0
 * serves the probe columns, 1 the error column and 2 the group columns. Many methods print an
 * SQLException and return an empty or null default. getGroup, getGroupByNumber,
 * getBlastPrimerPairNo and getBlastProbeNos instead rethrow through sneakyThrow.
 */
public class FretProbeDao extends AbstractOligoModule {

	/** Column map index of the group table */
	public static final int GROUP_TABLE = 2;

	/**
	 * Compact Class Constructor
	 * 
	 */
	public FretProbeDao() {
		// Every getQuery(itsSectionName, key) call in this class looks its key up in this section,
		// so the value must match the section name the query manager holds.
		itsSectionName = "FRETPROBES";
	}


	/**
	 * Method is used to insert probes and groups in the database table
	 */
	public void insertProbesAndGroups(int seqno, List probes, List group) {
		// add must run first, because it calls delete, and delete also removes the group rows.
		// Inserting the groups before the probes would have them deleted straight away.
		add(probes, seqno);
		insertGroups(seqno, group);
	}

	/**
	 * Method is used to insert properties in the database table
	 */
	@Override
	public void add(List probes, int seqno) {

		// Saving replaces everything stored for the seqno: its probes, groups, errors and its
		// reaction conditions (type 8) are deleted. A list of zero probes therefore leaves the
		// sequence with no probe rows.
		delete(seqno);

		try {
			// Each probe gets its own prepared statement and its own executeUpdate. If an
			// SQLException occurs, the loop ends there: rows already inserted stay, and the
			// remaining probes are skipped.
			for (int i = 0; i < probes.size(); i++) {
				FRETProbe data = (FRETProbe) probes.get(i);

				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(query);

				// Parameters are positional. Their order, seqno through status (20 values), must
				// match the columns of ADD_PROPS_QRY.
				pst.setInt(1, seqno);
				pst.setInt(2, data.getProbeNo());			
				pst.setInt(3, data.getType());			
				pst.setInt(4, data.getProbeType());
				pst.setFloat(5, data.getRating());
				pst.setString(6, data.getBases());
				pst.setInt(7, data.getstartPos());
				pst.setInt(8, data.getLength());
				pst.setFloat(9, data.getTm());
				pst.setFloat(10, data.getGCPer());
				
				float hpDgIntr = data.getHPDgIntr();
				float hpDg3End = data.getHPDg3End();	
				// Both hairpin dG columns receive the smaller of the two values. For example, an
				// internal value of -3.2 and a 3' value of -5.1 store -5.1 in parameters 11 and
				// 12. After a save and a getProbes, both fields read back as -5.1.
				float one = Math.min(hpDgIntr, hpDg3End);	
				pst.setFloat(11, one);
				pst.setFloat(12, one);
				
				int hpBondIntr = data.getHPBondIntr();		
				int hpBond3End = data.getHPBond3End();
				// Both hairpin bond columns receive the larger count. For example, internal 4 and
				// 3' 7 store 7 in parameters 13 and 14.
				int two = Math.max(hpBondIntr, hpBond3End);	
				pst.setInt(13, two);
				pst.setInt(14, two);
				
				float dimerDgIntr = data.getDimerDgIntr();
				float dimerDg3End = data.getDimerDg3End();
				// Same rule as the hairpin dG: the smaller dimer dG goes into both parameters 15
				// and 16.
				float three = Math.min(dimerDgIntr, dimerDg3End);
				pst.setFloat(15, three);
				pst.setFloat(16, three);
				
				int dimerBondIntr = data.getDimerBondIntr();
				int dimerBond3End = data.getDimerBond3End();
				// The larger dimer bond count goes into both parameters 17 and 18. For example, 2
				// and 5 give 5 twice.
				int four = Math.max(dimerBondIntr, dimerBond3End);	
				pst.setInt(17, four);
				pst.setInt(18, four);
				
				pst.setInt(19, data.getRunLength());							
				pst.setString(20, data.getStatus());
				pst.executeUpdate();
			}
		} catch (SQLException exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Method is used to insert group details in the database table
	 */
	private void insertGroups(int seqno, List group) {
		// Group numbers written to the table start at 1 and follow the list order. They are not
		// taken from the FRETProbeGroup objects.
		int count = 1;

		try {
			// i is reset to 1 for every group because each row uses a new statement whose
			// parameters are filled from position 1.
			int i = 1;
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_GROUP_QRY");

			for (Iterator itr = group.iterator(); itr.hasNext();) {
				i = 1;
				// The statement is prepared per group, but the query text is looked up once before
				// the loop.
				PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(query);
				FRETProbeGroup groupIns = (FRETProbeGroup) itr.next();

				pst.setInt(i++, seqno);
				pst.setInt(i++, count++);
				// The probe-number and primer-pair lists are stored as Java objects. getGroup,
				// getDataVector and others cast them back to List with getObject.
				pst.setObject(i++, groupIns.getProbeNumsLis(), Types.JAVA_OBJECT);
				pst.setObject(i++, groupIns.getPPairNumsList(), Types.JAVA_OBJECT);
				pst.setInt(i++, groupIns.getSelectedPrimerNo());
				pst.setFloat(i++, groupIns.getRating());
				pst.setString(i++, groupIns.getStatus());
				pst.setInt(i++, groupIns.getType());
				pst.setFloat(i++, groupIns.getCDDgInernal());
				pst.setFloat(i++, groupIns.getCDDg3End());
				pst.setFloat(i++, groupIns.getCDBondsInternal());
				pst.setFloat(i++, groupIns.getCDBonds3End());
				// This checked value is what the #PB_CHECKED# = "1" lookups later select on. A
				// group saved with 0 is not found by getGroup or getDataVector.
				pst.setInt(i++, groupIns.getChecked());

				pst.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Method is used to delete probe data 
	 */
	@Override
	public void delete(int seqno) {

		String query = "";
		String prexQuery = "";
		HashMap queryMap = new HashMap();
		// The unary plus with the empty string turns seqno into text, because placeholders are
		// filled as strings.
		queryMap.put("#SEQNO#", + seqno + "");

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		// The two-argument getQuery fills the placeholders of the SQL text looked up on the line
		// before. One map serves all three delete queries.
		prexQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);
		PAppDataBase.getDatabase().execute(prexQuery);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_GROUP_QRY");
		prexQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);
		PAppDataBase.getDatabase().execute(prexQuery);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		prexQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);
		PAppDataBase.getDatabase().execute(prexQuery);

		// Runs after the three delete queries of this section. It goes through the
		// reaction-condition module from DBModuleFactory, with 8 as the condition type.
		DBModuleFactory.getRCondModuleInstance().delete(seqno, 8);
	}

	/**
	 * Method is used to get probe seqbases
	 */
	public String getSequenceBases(int seqno) {
		String getbaseStr = "";

		try {
			String query = "";
			String preQuery = "";

			// Selects the probe-number sets of the group rows whose checked flag is 1.
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PBNO_QRY");
			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");
			queryMap.put("#PB_CHECKED#", "1");
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

			while (rs.next()) {
				// Each checked row's probe-number list is formatted in parentheses and put into
				// #PBNOS_STR# of the bases query.
				List pbNoSet = (List) rs.getObject(getColumnName(2, "PROBENOSET"));
				String str = SequenceUtil.formatListAsParens(pbNoSet);

				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_QRY");
				queryMap = new HashMap();
				queryMap.put("#SEQNO#", + seqno + "");
				queryMap.put("#PBNOS_STR#", str);
				preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

				ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(preQuery);

				while (rs1.next()) {
					// Bases are joined with " , ". getbaseStr is not cleared between outer rows,
					// so a second checked row appends after the first.
					getbaseStr = getbaseStr + rs1.getString(getColumnName(0, "SEQBASE"));
					getbaseStr += " , ";
				}
				// Cuts at the final comma and keeps the space before it. For example, "ACGT , TTGA
				// , " becomes "ACGT , TTGA ".
				if (getbaseStr.lastIndexOf(",") != -1)
					getbaseStr = getbaseStr.substring(0, getbaseStr.lastIndexOf(","));

			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return getbaseStr;
	}

	/**
	 * Method is used to get error message
	 */
	public String getErrorMessage(int seqno) {
		String query = "";
		String preQuery = "";
		String error = "";

		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");

			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

			// Only the first row is read. With no row or an SQLException, the empty string is
			// returned.
			if (rs.next()) {
				// Index 1 is the column map used for the error column.
				error = rs.getString(getColumnName(1, "ERROR"));
			}
		} catch (SQLException exp) {
			exp.printStackTrace();
		}

		return error;
	}

	/**
	 * Method is used to set error message
	 */
	public void setError(int seqno, String error) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");

		// rowCount stays 0 both when the update matches no row and when it throws. Either way the
		// insert below is tried.
		int rowCount = 0;
		try {
			PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(query);

			pst.setString(1, error);
			pst.setInt(2, seqno);

			rowCount = pst.executeUpdate();
		} catch (SQLException exp) {
			exp.printStackTrace();
		}
		// The update comes first and the insert only follows when nothing was updated, so a seqno
		// that already has an error row keeps one row with the new text.
		if (rowCount == 0) {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
			try {
				PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(query);

				pst.setInt(1, seqno);
				pst.setString(2, error);

				pst.executeUpdate();
			} catch (SQLException exp) {
				exp.printStackTrace();
			}
		}

	}

	/**
	 * Method is used to get checked group details
	 */
	public FRETProbeGroup getGroup(int seqno) {
		try {
			String query = "";
			String preQuery = "";

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_GROUP_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");
			queryMap.put("#PB_CHECKED#", "1");
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

			HashMap colMap;
			// The group is created before the query, so a missing row leaves it as the constructor
			// made it.
			FRETProbeGroup group = new FRETProbeGroup();

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

			// Only the first matching row is read. With no checked group, a FRETProbeGroup fresh from
			// its constructor is returned.
			if (rs.next()) {
				// Index 2 selects the group column names. Only the probe numbers, primer pair
				// numbers and selected primer pair are copied; rating, status and flags are not.
				colMap = getColNamesMap(2);

				group.setProbeNumsList((List) rs.getObject(getColumnName(colMap, "PROBENOSET")));
				group.setPPairNumsList((List) rs.getObject(getColumnName(colMap, "PRIMERPAIRNOSET")));
				group.setSelectedPrimerNo(rs.getInt(getColumnName(colMap, "SELPRIMERPAIRNO")));
			}

			return group;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Method is used to get group details based on group number and seqno
	 */
	public FRETProbeGroup getGroupByNumber(int seqno, int groupno) {
		try {
			String query = "";
			String preQuery = "";

			// Only #SEQNO# and #GROUPNO# are filled here; unlike getGroup, no #PB_CHECKED# value
			// is supplied.
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_GROUP_ON_GNO_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");
			queryMap.put("#GROUPNO#", + groupno + "");
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

			HashMap colMap;
			FRETProbeGroup group = new FRETProbeGroup();

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

			// As in getGroup, only the first matching row is read. With no match, an unfilled
			// group is returned.
			if (rs.next()) {
				colMap = getColNamesMap(2);
				group.setProbeNumsList((List) rs.getObject(getColumnName(colMap, "PROBENOSET")));
				group.setPPairNumsList((List) rs.getObject(getColumnName(colMap, "PRIMERPAIRNOSET")));
				group.setSelectedPrimerNo(rs.getInt(getColumnName(colMap, "SELPRIMERPAIRNO")));
			}

			return group;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Method is used to update group selections
	 */
	public void updateGroupSelection(int seqno, int groupno, int selPrimerPair) {
		String query = "";
		PreparedStatement pst;

		try {
			// The steps run in a fixed order. The uncheck query receives 0, seqno and 1, then the
			// check query receives 1, seqno and groupno. Running the uncheck first means the group
			// checked in the second step is not cleared by it. The primer update comes last with 1
			// as its third value, the same value the first step used.
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_GROUP_QRY");
			pst = PAppDataBase.getDatabase().getPreparedStatement(query);
			pst.setInt(1, 0);
			pst.setInt(2, seqno);
			pst.setInt(3, 1);
			pst.executeUpdate();

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_GROUP_QRY");
			pst = PAppDataBase.getDatabase().getPreparedStatement(query);
			pst.setInt(1, 1);
			pst.setInt(2, seqno);
			pst.setInt(3, groupno);
			pst.executeUpdate();

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SEL_PRIMER_QRY");
			pst = PAppDataBase.getDatabase().getPreparedStatement(query);
			pst.setInt(1, selPrimerPair);
			pst.setInt(2, seqno);
			pst.setInt(3, 1);
			pst.executeUpdate();
		} catch (SQLException exp) {
			exp.printStackTrace();
		}

	}

	/**
	 * Method is used to get primer pairnos of group records
	 */
	public List getPrimerPairNos(int seqno) {
		String query;
		String preQuery;
		List pp = new ArrayList();

		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_GROUP_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");
			queryMap.put("#PB_CHECKED#", "1");
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

			// Only the first checked row counts. With none, the empty ArrayList created above is
			// returned.
			if (rs.next()) {
				pp = (List) rs.getObject(getColumnName(2, "PRIMERPAIRNOSET"));
				rs.getInt(getColumnName(2, "SELPRIMERPAIRNO"));
			}
		} catch (SQLException exp) {
			exp.printStackTrace();
		}

		return pp;

	}

	/**
	 * Method is used to get records from the database table and return as ResultSet object
	 */
	@Override
	public ResultSet getExportRS(List columns, List seqno) {
		try {
			// A list's text form "[A, B]" becomes " A, B " by turning both brackets into spaces,
			// which gives a plain column list for #COLUMNSSET#.
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqnoSet = SequenceUtil.formatListAsParens(seqno).replace('[', '(').replace(']', ')');

			// Only the first seqno picks the group. Its probe numbers and selected primer pair are
			// applied to every seqno in #SEQNOSET#.
			int seqNum = Integer.parseInt(seqno.get(0).toString());
			FRETProbeGroup group = getGroup(seqNum);
			// A probe list such as [3, 7] becomes "(3, 7)" for #PROBENOS#.
			String probeNos = group.getProbeNumsLis().toString().replace('[', '(').replace(']', ')');
			int ppNo = group.getSelectedPrimerNo();

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#COLUMNSSET#", colSet);
			queryMap.put("#PRIMERPAIRNO#", + ppNo + "");
			queryMap.put("#PP_CHECKED#", "1");
			queryMap.put("#PROBENOS#", probeNos);
			queryMap.put("#SEQNOSET#", seqnoSet);

			query = PAppDataBase.getQueryManager().getQuery(query, queryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Method is used to get associated fret primerpair nos
	 */
	public List getAssociatedFretPrimerPairs(int seqno) {
		List pbNoSet = new ArrayList();
		String query = "";
		String preQuery = "";

		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_FRET_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);
			HashMap colMap;

			// Each row adds its whole PRIMERPAIRNOSET list, so the result is a list of lists, one
			// per group row. The column is read by its literal name.
			while (rs.next()) {
				colMap = getColNamesMap(0);
				pbNoSet.add((List) rs.getObject("PRIMERPAIRNOSET"));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return pbNoSet;
	}

	/**
	 * Method is used to get primerpair nos of checked group
	 */
	public List getAssociatedBestFretPrimerPairs(int seqno) {
		List pbNoSet = new ArrayList();
		String query = "";
		String preQuery = "";

		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_BEST_FRET_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");
			queryMap.put("#PB_CHECKED#", "1");
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);
			HashMap colMap;

			// Same as getAssociatedFretPrimerPairs, but the query is restricted by #PB_CHECKED# =
			// "1".
			while (rs.next()) {
				colMap = getColNamesMap(0);
				pbNoSet.add((List) rs.getObject("PRIMERPAIRNOSET"));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return pbNoSet;
	}
	
	
	/**
		 * Method is used to get the probe no sets of a sequence
		 */
		
		public List getProbeNosPerSeq(int seqno) {
			List pbNoSet = new ArrayList();
			String query = "";
			String preQuery = "";
			
			try{
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBES_PER_SEQ");
				
				HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");
				preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

				ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);
				
				// One element per returned row, each itself a List of probe numbers read by the
				// literal column name.
				while(rs.next()){
					pbNoSet.add((List) rs.getObject("PROBENOSET"));
				}
				
			}catch(Exception exp){
				exp.printStackTrace();
			}
			
			return pbNoSet;
		}
		
		/**
		 * Method is used to get the probe no sets of the checked group of a sequence
		 */
		
		public List getBestProbeNosPerSeq(int seqno) {
			List pbNoSet = new ArrayList();
			String query = "";
			String preQuery = "";
			
			try{
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROBES_PER_SEQ");
				
				HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");
			queryMap.put("#PB_CHECKED#", "1");
				preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

				ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);
				
				// Like getProbeNosPerSeq, with #PB_CHECKED# = "1" added so the query can narrow to
				// the checked group.
				while(rs.next()){
					pbNoSet.add((List) rs.getObject("PROBENOSET"));
				}
				
			}catch(Exception exp){
				exp.printStackTrace();
			}
			
			return pbNoSet;
		}

	/**
	 * Method is used to perform export properties event
	 */
	public ResultSet exportAltProperties(List columns, int seqno, List ppNoSet, List pbNoSet) {

		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			// Both number sets are formatted in parentheses for the #PPNOS_STR# and #PBNOS_STR#
			// placeholders.
			String ppNoStr = SequenceUtil.formatListAsParens(ppNoSet);
			String pbNoStr = SequenceUtil.formatListAsParens(pbNoSet);

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALT_PROPS_QRY");
			HashMap queryMap = new HashMap();
			queryMap.put("#COLUMNSSET#", colSet);
			// Unlike the other exports, #SEQNOSET# here gets a single Integer rather than a
			// parenthesized set string.
			queryMap.put("#SEQNOSET#", new Integer(seqno));
			queryMap.put("#PPNOS_STR#", ppNoStr);
			queryMap.put("#PBNOS_STR#", pbNoStr);
			query = PAppDataBase.getQueryManager().getQuery(query, queryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Method is used to perform print event
	 */
	public ResultSet printProperties(List columns, List seqno, boolean isBlastQry, int eventType) {
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqnoSet = SequenceUtil.formatListAsParens(seqno).replace('[', '(').replace(']', ')');
			String query = "";
			boolean isSensor;
			// As in getGroup callers elsewhere, only the first seqno decides the checked group
			// whose probes and primer pair go into the query.
			int seqNum = Integer.parseInt(seqno.get(0).toString());

			FRETProbeGroup group = getGroup(seqNum);

			String probeNos = group.getProbeNumsLis().toString().replace('[', '(').replace(']', ')');
			int ppNo = group.getSelectedPrimerNo();

			// eventType 39 selects the property queries; any other value selects the parameter
			// queries. isBlastQry picks the BLAST variant in both branches. For example, eventType
			// 39 with isBlastQry true uses PRINT_PROPS_BLAST_QRY.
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

			// #PARAMETERFOR# is filled only for the parameter queries, and #USEDFOR# only for the
			// BLAST variants, so each query gets just the placeholders it chooses.
			if (isSensor)
				queryMap.put("#PARAMETERFOR#", "4");

			if (isBlastQry)
				queryMap.put("#USEDFOR#", "5");

			query = PAppDataBase.getQueryManager().getQuery(query, queryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Method is used to get error records from database
	 */
	public ResultSet exportErrors(List columns, List seqno) {
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			// Seqnos are formatted in parentheses, with any square brackets turned into round
			// ones, for #SEQNOSET#.
			String seqnoSet = SequenceUtil.formatListAsParens(seqno).replace('[', '(').replace(']', ')');

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#COLUMNSSET#", colSet);
			queryMap.put("#SEQNOSET#", seqnoSet);
			query = PAppDataBase.getQueryManager().getQuery(query, queryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Method is used to performed notperformed export event
	 */
	public ResultSet exportNotPerformed(List columns, List seqno) {
		try{
			String colSet=columns.toString().replace('[', ' ').replace(']', ' ');
			// Same set formatting as exportErrors, but against EXPORT_NOTPERF_QRY. An exception
			// gives null.
			String seqnoSet=SequenceUtil.formatListAsParens(seqno).replace('[', '(').replace(']', ')');
			
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOTPERF_QRY");
			
			HashMap queryMap = new HashMap();
			queryMap.put("#COLUMNSSET#",colSet);
			queryMap.put("#SEQNOSET#",seqnoSet);
			query=PAppDataBase.getQueryManager().getQuery(query, queryMap);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			return rs;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;

	}
	
	/**
	 * probeNo goes into #PBNOS_STR# as given, with no formatting. Other callers of GET_PROPS_QRY
	 * in this class pass a parenthesized list there. Nothing is caught, and the open ResultSet is
	 * returned.
	 */
	public ResultSet getProperties(int seqNo, String probeNo){
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROPS_QRY");
		
		HashMap queryMap = new HashMap();
		queryMap.put("#SEQNO#",seqNo+"");
		queryMap.put("#PBNOS_STR#",probeNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query, queryMap);
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
		
		return rs;
	}


	/**
	 * Method is used to get groups of seqno and return as ResultSet object
	 */
	@Override
	public ResultSet getAlternateRS(int seqNo) {
		String query = "";
		String preQuery = "";

		// Only #SEQNO# is filled, so every group row of the sequence is returned, checked or not.
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_GROUP_QRY");

		HashMap queryMap = new HashMap();
		queryMap.put("#SEQNO#", seqNo + "");
		preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

		ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

		return rs;
	}

	/**
	 * Method is used to get record of vector for probe table
	 */
	public Vector getProbeTableRows(int seqNo, List pbNo) {
		int j;
		boolean add;

		if (pbNo.size() == 2) {
			add = false;	
		} else {
			add = true;		
		}

		String str = SequenceUtil.formatListAsParens(pbNo);
		// Index 0 gives the probe column names used for both the column array and the extra reads
		// below.
		HashMap colMap = getColNamesMap(0);
		
		String[] colArr;
		// This order fixes the table cells after the label: rating, bases, start, length, Tm, GC,
		// hairpin dG, dimer dG, run length and probe number. The probe number must stay last,
		// because the code below reads and inserts at the final position.
		colArr = new String [] {
			getColumnName(colMap, "RATING"), getColumnName(colMap,"SEQBASE"),	getColumnName(colMap, "STARTPOS"),
			getColumnName(colMap, "LENGTH"), getColumnName(colMap, "TM"),	getColumnName(colMap, "GCPER"),
			getColumnName(colMap, "HPDGINTR"),	getColumnName(colMap, "DIMERDGINTR"), getColumnName(colMap, "RUNLENGTH"),
			getColumnName(colMap, "PROBENO")
		};
	

		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_QRY");
		HashMap queryMap = new HashMap();
		queryMap.put("#SEQNO#", + seqNo + "");
		queryMap.put("#PBNOS_STR#", str);
		query = PAppDataBase.getQueryManager().getQuery(query, queryMap);

		Vector rows = new Vector();

		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector rowData = new Vector();

				// The sense type is read before the row is built and is appended as the row's last
				// cell.
				int sensorInt = rs.getInt(getColumnName(colMap, "SENSETYPE"));

				int probeType = rs.getInt(getColumnName(colMap, "PROBETYPE"));
				// The first cell is the translated probe-type label; unknown types give an empty
				// label.
				String label = getProbeTypeLabel(probeType);
				rowData.add(label);

				for (j = 1; j <= colArr.length; j++) {
					// j runs from 1, so colArr[j - 1] covers all 10 names in order. Each value is
					// passed through SequenceUtil.formatValue before it is stored.
					rowData.add(SequenceUtil.formatValue(rs.getObject(colArr[j - 1])));
				}

				// the last column holds the probe number
				String actualNo = rowData.get(rowData.size() - 1).toString();

				NumberFormat nf = NumberFormat.getInstance();
				// The formatted probe number is parsed back with the default locale's
				// NumberFormat, and its int value is passed to isComplete.
				Number number = nf.parse(actualNo);

				if (isComplete(seqNo, number.intValue())) {
					// Inserting at size - 1 puts the marker just before the probe number. A
					// finished row has 13 cells: label, the nine values before the number, the
					// marker, the probe number and the Integer sense type.
					rowData.add(rowData.size() - 1, "<HTML><U>Complete</U></HTML>");
				} else {
					rowData.add(rowData.size() - 1, "");
				}
				rowData.add(new Integer(sensorInt));
				rows.add(rowData);
			}
		} catch (SQLException e) {
			// Only SQLException and other exceptions are caught here. Rows added before a failure
			// are still returned.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rows;
	}

	private String getSensorLabel(boolean isFretSens, int sense) {
		String sensor = "";
		if (!isFretSens) {

			switch (sense) {
				case 0 :

					sensor = FRETMenuBundle.getValue("PROBE1");
					break;
				case 1 :
					sensor = FRETMenuBundle.getValue("PROBE2");
					break;
				default :
					break;
			}
		} else {
			switch (sense) {
				case 0 :

					sensor = FRETMenuBundle.getValue("MUTANT_SENSOR");
					break;
				case 1 :

					sensor = FRETMenuBundle.getValue("WILD_SENSOR");
					break;
				case 2 :

					sensor = FRETMenuBundle.getValue("ANCHOR");
					break;
				default :
					break;
			}
		}
		return sensor;
	}

	private String getProbeTypeLabel(int probeType) {
		String sensor = "";
		// Codes 1 to 5 map to PROBE1, PROBE2, WILD_SENSOR, MUTANT_SENSOR and ANCHOR texts from
		// FRETMenuBundle. Any other code gives the empty string.
		switch (probeType) {
			case 1 :

				sensor = FRETMenuBundle.getValue("PROBE1");
				break;
			case 2 :
				sensor = FRETMenuBundle.getValue("PROBE2");
				break;
			case 3 :

				sensor = FRETMenuBundle.getValue("WILD_SENSOR");
				break;
			case 4 :

				sensor = FRETMenuBundle.getValue("MUTANT_SENSOR");
				break;
			case 5 :

				sensor = FRETMenuBundle.getValue("ANCHOR");
				break;
			default :
				break;
		}
		return sensor;
	}

	/**
	 * Method is used to get all records of probe table and return as vector
	 */
	@Override
	public Vector getDataVector(int seqNo) {
		String query = "";
		String preQuery = "";

		Vector allPrimerTableRows = new Vector();

		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_GROUP_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqNo + "");
			queryMap.put("#PB_CHECKED#", "1");
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

			// With no checked group, the empty Vector is returned without querying probes.
			if (!rs.next()) {
				return allPrimerTableRows;
			}

			// Only the first checked row's probe set is used to build the table.
			List selPB = (List) rs.getObject(getColumnName(2, "PROBENOSET"));
			allPrimerTableRows = getProbeTableRows(seqNo, selPB);

		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return allPrimerTableRows;
	}

	/**
	 * Method is used to get selected primerpair nos
	 */
	public int getSelectedPrimerPairNo(int seqNo) {
		String query;
		String preQuery;
		// Stays -1 when no row matches or the read fails. The query is filled with #PP_CHECKED# =
		// "1".
		int selPrimerPairNo = -1;

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");

		HashMap queryMap = new HashMap();
		queryMap.put("#SEQNO#", + seqNo + "");
		queryMap.put("#PP_CHECKED#", "1");
		preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

		ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

		try {
			if (rs.next()) {
				selPrimerPairNo = rs.getInt(getColumnName(2, "SELPRIMERPAIRNO"));
			}
		} catch (SQLException exp) {
			exp.printStackTrace();
		}

		return selPrimerPairNo;

	}

	/**
	 * Method is used to get probe details based on seqno 
	 */
	public List getProbes(int seqNo) {
		String query = "";
		String preQuery = "";
		HashMap colMap;
		List probes = new ArrayList();
		FRETProbe probe;

		// The probe numbers come from the checked group as a parenthesized string. If it is empty,
		// the empty list is returned without a probe query.
		String str = getPbNoString(seqNo);

		if (str.length() == 0) {
			return probes;
		}

		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_QRY");
			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqNo + "");
			queryMap.put("#PBNOS_STR#", str);
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

			while (rs.next()) {
				// The column map is rebuilt for every row; each row becomes one FRETProbe in the
				// query's order.
				colMap = getColNamesMap(0);

				probe = new FRETProbe();
				probe.setSeqNo(rs.getInt(getColumnName(colMap, "SEQNO")));		// seq no
				probe.setProbeNo(rs.getInt(getColumnName(colMap, "PROBENO"))); 	// probe no
				probe.setType(rs.getInt(getColumnName(colMap, "SENSETYPE")));// sensor type
				probe.setProbeType(rs.getInt(getColumnName(colMap, "PROBETYPE")));// probeType
				probe.setRating(rs.getInt(getColumnName(colMap, "RATING")));
				probe.setBases(rs.getString(getColumnName(colMap, "SEQBASE")));
				probe.setStartPos(rs.getInt(getColumnName(colMap, "STARTPOS")));
				probe.setLength(rs.getByte(getColumnName(colMap, "LENGTH")));
				probe.setTm(rs.getFloat(getColumnName(colMap, "TM")));
				probe.setGCPer(rs.getFloat(getColumnName(colMap, "GCPER")));

				//Hairpin dG intr/3'
				probe.setHPDgIntr(rs.getFloat(getColumnName(colMap, "HPDGINTR")));
				// Because add writes the same minimum into both dG columns, HPDgIntr and HPDg3End
				// read back equal.
				probe.setHPDg3End(rs.getFloat(getColumnName(colMap, "HPDG3END")));
				// Hairpin bonds intr/3'
				probe.setHPBondIntr(rs.getInt(getColumnName(colMap, "HPBONDINTR")));
				// Likewise, add stores the larger bond count twice, so both bond fields return the
				// same value.
				probe.setHPBond3End(rs.getInt(getColumnName(colMap, "HPBOND3END")));

				//Dimer dG intr/3'
				probe.setDimerDgIntr(rs.getFloat(getColumnName(colMap, "DIMERDGINTR")));// dimer dgintr
				probe.setDimerDg3End(rs.getFloat(getColumnName(colMap, "DIMERDG3END")));//dimer 3 end
				probe.setDimerBondIntr(rs.getInt(getColumnName(colMap, "DIMERBONDINTR")));
				probe.setDimerBond3End(rs.getInt(getColumnName(colMap, "DIMERBOND3END")));

				probe.setRunLength(rs.getInt(getColumnName(colMap, "RUNLENGTH")));
				probe.setStatus(rs.getString(getColumnName(colMap, "STATUS")));
				probes.add(probe);

			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return probes;
	}

	/**
	 * Method is used to get probenos as string
	 */
	public String getPbNoString(int seqno) {
		String query = "";
		String preQuery = "";

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PBNO_QRY");

		HashMap queryMap = new HashMap();
		List pbNoSet = new ArrayList();
		StringBuffer pbNoStr = new StringBuffer();

		queryMap.put("#SEQNO#", seqno + "");
		queryMap.put("#PB_CHECKED#", "1");
		preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

		String str;

		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);
			Object obj = new Object();

			// The first column of every checked row is appended with no separator, so one row "[3,
			// 7]" gives "[3, 7]", and two rows give "[3, 7][9]".
			while (rs.next()) {
				obj = rs.getObject(1);
				pbNoStr.append(obj.toString());
			}

			str = pbNoStr.toString();

			// Brackets are swapped for parentheses through the query manager's substitution. For
			// example, "[3, 7]" becomes "(3, 7)". An empty result skips this step and is returned
			// as "".
			if (pbNoStr.length() != 0) {
				HashMap replaceMap = new HashMap();
				replaceMap.put("[", "(");
				replaceMap.put("]", ")");
				str = PAppDataBase.getQueryManager().getQuery(str, replaceMap);
			}

			pbNoStr = new StringBuffer(str);

		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return pbNoStr.toString();
	}

	/**
	 * Method is used to reference probe seqbases
	 */
	public String getBasesString(int seqno) {
		String basesStr = "";
		String query = "";
		String preQuery = "";

		String str = getPbNoString(seqno);

		// An empty probe-number string returns "" without running the bases query.
		if (str.length() == 0) {
			return basesStr;
		}

		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");
			queryMap.put("#PBNOS_STR#", str);
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

			// Bases are joined with a bare comma, unlike the " , " of getSequenceBases. For
			// example, "ACGT,TTGA," is trimmed to "ACGT,TTGA".
			while (rs.next()) {
				basesStr += rs.getString(1);
				basesStr += ",";
			}
			if (basesStr.lastIndexOf(",") != -1) {
				basesStr = basesStr.substring(0, basesStr.lastIndexOf(","));
			}
		} catch (SQLException exp) {
			exp.printStackTrace();
		}

		return basesStr;
	}
	
	public String getFretProbeBasesForBlast(int seqno, int fractprobeno) {
		String basesStr = "";
		String query = "";
		String preQuery = "";

		// -1 returns the empty string without querying.
		if (fractprobeno == -1) {
			return basesStr;
		}

		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FRET_PROBE_BASES_FOR_BLAST_QRY");

			HashMap queryMap = new HashMap();
			queryMap.put("#SEQNO#", + seqno + "");
			queryMap.put("#PBNOS_STR#", + fractprobeno + "");
			preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);

			// Only the first row's bases are taken.
			if (rs.next()) {
				basesStr = basesStr + rs.getString(1);
			}
			// The result is also printed to standard output on every call that reaches the query.
			System.out.println("Fret Probe Sequence (Fret Mode)For Blast>>>"+basesStr);
		} catch (SQLException exp) {
			exp.printStackTrace();
		}

		return basesStr;
	}

	/**
	 * Method is used to get probenos for seqno
	 */
	public List getProbeNoList(int seqno) {
		String query = "";
		String preQuery = "";

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PBNO_QRY");

		HashMap queryMap = new HashMap();
		List pbNoList = new ArrayList();

		queryMap.put("#SEQNO#", seqno + "");
		queryMap.put("#PB_CHECKED#", "1");
		preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);

		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);
			Object obj = new Object();

			// Only the last checked row's value is kept; earlier rows are overwritten.
			while (rs.next()) {
				obj = rs.getObject(1);
			}
			StringBuffer pbNoStr = new StringBuffer(obj.toString());
			StringBuffer cleanNo = new StringBuffer();

			// Spaces are removed first, so "[3, 7, 12]" becomes "[3,7,12]".
			for (int j = 0; j < pbNoStr.length(); j++) {

				if (pbNoStr.charAt(j) != ' ') {
					cleanNo.append(pbNoStr.charAt(j));
				}

			}

			// strip the enclosing brackets
			pbNoStr = cleanNo;
			// Dropping the first and last characters turns "[3,7,12]" into "3,7,12".
			pbNoStr.deleteCharAt(0);
			pbNoStr.deleteCharAt(pbNoStr.length() - 1);
			String s = "";

			StringTokenizer tokens = new StringTokenizer(pbNoStr.toString(), ",");

			while (tokens.hasMoreTokens()) {
				// Tokens are added as Strings, not numbers. The example gives "3", "7" and "12".
				pbNoList.add(tokens.nextToken());
			}

		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return pbNoList;
	}
	
	
	
			public int getBlastPrimerPairNo(int seqno,int blastforseta,int mode ) {
				try{
				String query = "";
				String preQuery = "";
				 
				int ppNo = -1;
				// A fixed type set string is passed as #TYPESET#, together with the checked flag
				// 1.
				String typeSet ="( 0 ,1, 1,2,3,4,5 )";
				
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_FRET_JOIN_QRY");
				HashMap queryMap = new HashMap();
				
				queryMap.put("#SEQNO#", + seqno + "");
				// The single number is wrapped as "( n )" so it fills a set placeholder.
				queryMap.put("#BLASTFORSETA#","( "+ blastforseta + " )");
				queryMap.put("#MODE#", + mode + "");
				queryMap.put("#TYPESET#", typeSet);
				queryMap.put("#PB_CHECKED#", "1");
				preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);
				
				ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);
				// Each row overwrites ppNo, so the last row's PRIMERPAIRNO is returned, or -1 when
				// there is none.
				while(rs.next()){
					ppNo = rs.getInt("PRIMERPAIRNO");
				}
				
				return ppNo;
				}catch(Throwable t){
					throw sneakyThrow(t);
				}
			}
			
			
			public boolean isComplete(int seqno,int driverPrimerPairNo){
				try{
					// Delegates to the BLAST settings with fixed arguments 4 and 106. Any
					// exception there counts as not complete.
					return ManagerRegistry.getBlastSettings().hasPrimerBlast(seqno,4,106,driverPrimerPairNo);
				}catch(Exception e){
					return false;
				}
			}
			
			
			public List getBlastProbeNos(int seqno,int blastforseta,int mode,int typeSet) {
				try{
				String query = "";
				String preQuery = "";
				
				List ppList = new ArrayList();
				String typeSetStr = "";
				
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_PROBE_NO_QRY");
				HashMap queryMap = new HashMap();
				
				queryMap.put("#SEQNO#", + seqno + "");
				queryMap.put("#BLASTFORSETA#","( "+ blastforseta + " )");
				queryMap.put("#MODE#", + mode + "");
				// Unlike getBlastPrimerPairNo, the type set here is a single number written as
				// plain text, and no checked flag is filled.
				queryMap.put("#TYPESET#", + typeSet + "");
				preQuery = PAppDataBase.getQueryManager().getQuery(query, queryMap);
				
				ResultSet rs = PAppDataBase.getDatabase().executeQuery(preQuery);
				while(rs.next()){
					// One boxed Integer per row, in the query's order. The list is empty when no
					// row matches.
					ppList.add(new Integer(rs.getInt("PRIMERPAIRNO")));
				}
				
				return ppList;
				}catch(Throwable t){
					throw sneakyThrow(t);
				}
			}

	/**
	 * Rethrows any throwable, checked or not, without wrapping it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original throwable leaves as is. Callers write
		// "throw sneakyThrow(t)" so the compiler sees the method end there, and T is inferred as
		// RuntimeException, which needs no throws clause.
		throw (T) thrown;
	}
}
