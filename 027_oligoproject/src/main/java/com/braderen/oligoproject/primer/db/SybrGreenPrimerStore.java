/*
 * Stores and reads SYBR Green primer-pair design results for one sequence number, using named SQL
 * templates from the query manager's "SYBRPRIMER" section, plus the "PRIMERPARAMETERS" section for
 * parameter rows. The save methods first call delete for the sequence, which clears its property,
 * error and mutant rows, then insert pairs numbered from 1. Most readers fill a template by
 * replacing tokens such as #SEQNO#, and set #PP_CHECKED# to "1" so that only the selected pair is
 * read. When the sequence has usages on mode 6, fetchRows, getSeqBase and fetchResultSet switch to
 * SNP templates, and fetchRows builds a third oligo row from the columnNames grid that
 * initColumnNames fills. Most failures are printed and leave a default result: an empty string or
 * list, -1, null or false.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Provides the class to handle database actions for oligos properties.
 */
public class SybrGreenPrimerStore extends PrimerDbBase {

	/**
	 * Number of values fetchRows reads for each oligo row; it matches the ten entries in each row
	 * of columnNames.
	 */
	public final int baseCount = 10;
	/**
	 * Static, so one value is shared by every instance. saveRows and saveJunctionProps call equals
	 * on it to decide whether statement parameter 48 is bound, so it has to be set before either
	 * of them runs.
	 */
	public static String searchType = null;
	
	/**
	 * Constructor
	 */
	public SybrGreenPrimerStore() {
		super();
		// Every template lookup in this class uses this section name, except the parameter-table
		// methods, which name "PRIMERPARAMETERS" directly.
		this.itsSectionName = "SYBRPRIMER";
	}

	/**
	 * Saves the fetched best primers
	 * 
	 * @param primerList
	 * @param seqNo
	 */
	@Override
	public void saveRows(List primerList, int seqNo) {
		// Clearing first makes a save replace the sequence's earlier results rather than add to
		// them; delete also removes the error row and the mutant rows.
		this.delete(seqNo);

		try {
			for (int i = 0; i < primerList.size(); i++) {
				PrimerPair saveData = (PrimerPair) primerList.get(i);
				String sqlQry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_PROPS_QRY");

				PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(sqlQry);
				statement.setInt(1, seqNo);
				// The stored pair number is the 1-based list position, so the third pair in
				// primerList is saved as 3; updateCheckedPairs and isMutantTypeForPair take pair
				// numbers like this one.
				statement.setInt(2, i + 1);

				// The pair's own values are bound by the base-class helper; the positions this
				// method binds itself are 1, 2 and 46 to 48.
				this.bindPrimerPair(statement, saveData);

				// A checked value of 1 marks the selected pair, which is the row the readers find
				// by passing #PP_CHECKED# = 1.
				statement.setInt(46, saveData.getChecked());
				statement.setString(47, saveData.getStatus());
				/* the junction string is only bound for junction primer searches */
				if (this.searchType.equals("JUNCTION_PRIMER_SEARCH")) {
					// For junction searches, saveRows binds an empty junction string;
					// saveJunctionProps binds a real value at the same position.
					statement.setString(48, "");
				}
				statement.executeUpdate();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Saves the wild and mutant primers
	 * 
	 * @param saveData
	 * @param seqNo
	 * @param wildTypeList
	 */
	public void saveMutantProps(Primer[] saveData, int seqNo, List<Integer> wildTypeList) {
		// Nothing is deleted here; old mutant rows are removed only when delete(seqNo) runs
		// DELETE_MUT_PROPS_QRY.
		try {
			for (int i = 0; i < saveData.length; i++) {
				// wildTypeList is read in step with saveData and needs at least saveData.length
				// entries. For example, [0, 1] makes the first primer wild and the second mutant.
				boolean isWild = false;
				if (wildTypeList.get(i) == 0)
					isWild = true;
				else
					isWild = false;/* 0 means wild primer */

				Primer mutantPrimer = saveData[i];
				// A null primer is skipped, but i still advances, so numbers follow array
				// positions: {p, null, q} is saved as 1 and 3.
				if (mutantPrimer != null) {
					String sqlQry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_MUT_PROPS_QRY");
					PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(sqlQry);

					statement.setInt(1, seqNo);
					statement.setInt(2, i + 1);

					// Parameters 1 and 2 are bound before this call, and the statement is executed
					// after it.
					this.bindMutantParams(statement, mutantPrimer, isWild);
	
					statement.executeUpdate();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/** 
	 * Sets the Mutant Parameters for sending to Database
	 * 
	 * @param statement
	 * @param mutantPrimer
	 * @param isWild
	 */
	private void bindMutantParams(PreparedStatement statement, Primer mutantPrimer, boolean isWild) {
		// Binds statement parameters 3 to 20 in a fixed order that the ADD_MUT_PROPS_QRY
		// template's placeholders follow. An exception here is only printed, so the caller still
		// executes the statement with whatever had been bound.
		try {
			statement.setFloat(3, mutantPrimer.getRating());
			statement.setString(4, mutantPrimer.getBases());
			statement.setInt(5, mutantPrimer.getstartPos());
			statement.setInt(6, mutantPrimer.getLength());
			statement.setFloat(7, mutantPrimer.getTm());
			statement.setFloat(8, mutantPrimer.getGCPer());
			statement.setFloat(9, mutantPrimer.getHPDgIntr());
			statement.setFloat(10, mutantPrimer.getHPDg3End());
			statement.setFloat(11, mutantPrimer.getDimerDgIntr());
			statement.setFloat(12, mutantPrimer.getDimerDg3End());
			statement.setInt(13, mutantPrimer.getRunLength());
			statement.setInt(14, mutantPrimer.getGCClamp());
			statement.setFloat(15, mutantPrimer.get3EndDg());
			statement.setInt(16, mutantPrimer.getHPBondIntr());
			statement.setInt(17, mutantPrimer.getHPBond3End());
			statement.setInt(18, mutantPrimer.getDimerBondIntr());
			statement.setInt(19, mutantPrimer.getDimerBond3End());
			// The wild or mutant flag goes in the last position, 20.
			statement.setBoolean(20, isWild);

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Deletes the properties based on the given sequence no
	 * 
	 * @param seqno
	 */
	@Override
	public void delete(int seqno) {
		// Three deletes run in order: properties, then errors, then mutant properties. Each
		// template gets the sequence number spliced in as text through the #SEQNO# token, not as a
		// bound parameter.
		String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_PROPS_QRY");
		HashMap sqlParams = new HashMap();
		sqlParams.put("#SEQNO#", "" + seqno);
		// The overload that takes a map replaces each token key in the template text with its
		// value.
		qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);
		PAppDataBase.getDatabase().execute(qry);

		qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_ERR_QRY");
		sqlParams = new HashMap();
		sqlParams.put("#SEQNO#", "" + seqno);
		qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);
		PAppDataBase.getDatabase().execute(qry);

		qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_MUT_PROPS_QRY");
		sqlParams = new HashMap();
		sqlParams.put("#SEQNO#", "" + seqno);
		qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);
		PAppDataBase.getDatabase().execute(qry);

	}

	/**
	 * @see PrimerDbBase#fetchRows(int)
	 */
	@Override
	public Vector fetchRows(int seqno) {
		String qry = "";

		// Sequences with usages on mode 6 read through the SNP template, and the same check is
		// repeated below to pick the row layout.
		if (!ManagerRegistry.getSequenceSettings().hasUsagesOnMode(seqno, 6, -1))
			qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_BEST_PROPS_QRY");
		else
			qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_SNP_BEST_PROPS_QRY");

		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", "" + seqno);
		// The value "1" limits the query to the checked pair.
		qryParams.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryParams);

		Vector dataList = new Vector();
		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);

			// Only the first row is read. When there is no row, the returned Vector is empty.
			if (resultSet.next()) {
				Vector productVector = new Vector();
				Vector[] oligos = { new Vector(), new Vector(), new Vector() };
				// Non-SNP sequences get two rows, sense and antisense. SNP sequences get three,
				// and the mutant type decides which strand carries the wild and mutant variants.
				int numRows = 2;
				boolean mutant = false;
				if (ManagerRegistry.getSequenceSettings().hasUsagesOnMode(seqno, 6, -1)) {
					numRows = 3;
					mutant = this.isMutantType(seqno);

					if (mutant) {
						oligos[0].add("Wild-Sense");
						oligos[1].add("Mutant-Sense");
						oligos[2].add("AntiSense");
					} else {
						oligos[0].add("Sense");
						oligos[1].add("Wild-AntiSense");
						oligos[2].add("Mutant-AntiSense");
					}
				} else {
					oligos[0].add("Sense");
					oligos[1].add("AntiSense");
				}
				Object obj = null;

				for (int i = 0; i < numRows; i++) { // one row per oligo
					for (int j = 0; j < baseCount; j++) { // the base columns of each oligo
						// When none of the mutant branches apply, row i reads columnNames[i]. For
						// a non-mutant SNP pair, that places the mutant columns on row 2, under
						// the Mutant-AntiSense label.
						if (numRows == 3 && i == 1 && mutant) {
							// mutant sense row reads the mutant columns
							obj = resultSet.getObject(this.columnNames[i + 1][j]);
						} else if (numRows == 3 && i == 2 && mutant) {
							// antisense row reads the antisense columns
							obj = resultSet.getObject(this.columnNames[i - 1][j]);
						} else
							obj = resultSet.getObject(this.columnNames[i][j]);

						// Each oligo row ends up with 13 entries: the label, the ten formatted
						// column values, and two blanks added below.
						oligos[i].add(SequenceUtil.formatValue(obj));
					}
					// Adding empty data
					oligos[i].add("");
					oligos[i].add("");
					dataList.add(oligos[i]);
				}

				// Retrieve Data for Product
				HashMap map = this.getColNamesMap(0);
				float hpdg = Math.min(resultSet.getFloat(this.getColumnName(map, "SENSEHPDG3END")),
						resultSet.getFloat(this.getColumnName(map, "SENSEHPDGINTR")));
				// Entry 7 first holds the interior hairpin ΔG (column index 6 plus the label). It
				// is replaced by the lower of the 3'-end and interior values; for example, -1.2
				// and -3.4 show -3.4.
				oligos[0].set(7, SequenceUtil.formatFloat(hpdg));
				float dimerDG = Math.min(resultSet.getFloat(this.getColumnName(map, "SENSEDIMERDG3END")),
						resultSet.getFloat(this.getColumnName(map, "SENSEDIMERDGINTR")));
				// Entry 8 first holds the interior dimer ΔG and gets the same minimum rule.
				oligos[0].set(8, SequenceUtil.formatFloat(dimerDG));

				hpdg = Math.min(resultSet.getFloat(this.getColumnName(map, "ANTIHPDG3END")),
						resultSet.getFloat(this.getColumnName(map, "ANTIHPDGINTR")));
				// Row 1 always gets the antisense minimums, whatever label it carries.
				oligos[1].set(7, SequenceUtil.formatFloat(hpdg));
				dimerDG = Math.min(resultSet.getFloat(this.getColumnName(map, "ANTIDIMERDG3END")),
						resultSet.getFloat(this.getColumnName(map, "ANTIDIMERDGINTR")));
				oligos[1].set(8, SequenceUtil.formatFloat(dimerDG));

				// The product row also has 13 entries, so its columns line up with the oligo rows:
				// label, pair rating, two blanks, product length, product Tm, five blanks, optimal
				// annealing temperature, and the cross-dimer minimum ΔG.
				productVector.add("Product");
				Object obj1 = resultSet.getObject(this.getColumnName(map, "PAIRRATING"));
				productVector.add(SequenceUtil.formatValue(obj1));
				productVector.add("");// adding empty columns
				productVector.add("");
				Object obj2 = resultSet.getObject(this.getColumnName(map, "PRODLENGTH"));
				productVector.add(SequenceUtil.formatValue(obj2));
				Object obj3 = resultSet.getObject(this.getColumnName(map, "PRODTM"));
				productVector.add(SequenceUtil.formatValue(obj3));
				productVector.add("");
				productVector.add("");
				productVector.add("");
				productVector.add("");
				productVector.add("");
				Object obj9 = resultSet.getObject(this.getColumnName(map, "PRODTAOPT"));
				productVector.add(SequenceUtil.formatValue(obj9));

				// Retrieving Dg
				dimerDG = Math.min(resultSet.getFloat(this.getColumnName(map, "CROSSDIMERDGINTR")),
						resultSet.getFloat(this.getColumnName(map, "CROSSDIMERDG3END")));
				productVector.add(SequenceUtil.formatFloat(dimerDG));

				// The product row is added last, after every oligo row.
				dataList.add(productVector);

			}
		} catch (Exception exception) {
			// An exception partway through leaves dataList holding only the rows completed so far,
			// and that partial list is returned.
			exception.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Return primer sequence base with SNP type if exist
	 * 
	 * @see PrimerDbBase#getSeqBase(int, boolean)
	 */
	@Override
	public String getSeqBase(int seqNo, boolean direction) {
		String primerStr = "";
		// mutantType becomes 1 only on the SNP path, and only then is the extra column-3 bases
		// considered.
		int mutantType = 0;
		try {
			String qry = "";
			if (!ManagerRegistry.getSequenceSettings().hasUsagesOnMode(seqNo, 6, -1))
				qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_BEST_BASES_QRY");
			else {
				mutantType++;
				qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_SNP_BEST_BASES_QRY");
			}

			HashMap sqlParams = new HashMap();
			sqlParams.put("#SEQNO#", "" + seqNo);
			sqlParams.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

			ResultSet res = PAppDataBase.getDatabase().executeQuery(qry);
			// direction true reads the sense bases in column 1, and false reads the antisense
			// bases in column 2. Column 3 is appended after a comma when column 4 reads "true" for
			// sense or "false" for antisense; for example, "ACGT" becomes "ACGT,ACGA". With no
			// row, the result is "".
			if (res.next())
				if (direction) {
					primerStr = res.getString(1);
					if (mutantType == 1 && ((res.getString(4)).equalsIgnoreCase("true")))
						primerStr += "," + res.getString(3);
				} else {
					primerStr = res.getString(2);
					if (mutantType == 1 && ((res.getString(4)).equalsIgnoreCase("false")))
						primerStr += "," + res.getString(3);
				}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return primerStr;
	}

	/**
	 * Returns the set value of Primer Pair based on the given sequence no
	 * 
	 * @param seqno
	 * @return ResultSet
	 */
	@Override
	public ResultSet fetchResultSet(int seqno) {

		HashMap sqlParams = new HashMap();
		String qry = "";
		if (ManagerRegistry.getSequenceSettings().hasUsagesOnMode(seqno, 6, -1)) {
			qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_SNP_ALL_PROPS_QRY");
			// The SNP template takes a second token, #SEQNOA#, filled with the same sequence
			// number as #SEQNO#.
			sqlParams.put("#SEQNOA#", seqno + "");
		} else
			qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_ALL_PROPS_QRY");

		sqlParams.put("#SEQNO#", seqno + "");

		qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

		// The result set is returned unread, so the caller iterates it.
		return PAppDataBase.getDatabase().executeQuery(qry);
	}

	/**
	 * Returns an ArrayList of PrimerPairLocation
	 * 
	 * @param seqno
	 * @return List
	 */
	public List getPrimerLocations(int seqno) {

		List primerLocs = new ArrayList();

		try {
			// Unlike fetchRows, this reads every stored pair for the sequence, not only the
			// checked one.
			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_ALL_PROPS_QRY");
			HashMap sqlParams = new HashMap();
			sqlParams.put("#SEQNO#", "" + seqno);
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			HashMap map = this.getColNamesMap(0);
			while (resultSet.next()) {
				TPrimerPair location = new TPrimerPair();
				// The stored sense position has 1 subtracted: SENSEPOS 101 gives iB0 = 100.
				location.iB0 = resultSet.getInt(this.getColumnName(map, "SENSEPOS")) - 1;
				location.iL0 = resultSet.getInt(this.getColumnName(map, "SENSELENGTH"));
				location.iL1 = resultSet.getInt(this.getColumnName(map, "ANTILENGTH"));
				// The antisense start is the stored position minus its length: ANTIPOS 250 with
				// length 20 gives iB1 = 230.
				location.iB1 = resultSet.getInt(this.getColumnName(map, "ANTIPOS"))
						- location.iL1;

				// Pairs whose status equals SEARCH_STATUS[5] are left out of the returned list.
				if (!resultSet.getString(this.getColumnName(map, "STATUS")).equals(
						IAppParameters.SEARCH_STATUS[5]))
					primerLocs.add(location);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return primerLocs;
	}

	/**
	 * Returns the PrimerPairNo when a primer is selected
	 * 
	 * @param seqno
	 * @return int
	 */
	@Override
	public int getPrimerPairNo(int seqno) {

		// -1 is returned when no checked pair exists or the read fails.
		int primerPairNo = -1;

		String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_PPNO_QRY");

		HashMap sqlParams = new HashMap();
		sqlParams.put("#SEQNO#", "" + seqno);
		sqlParams.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		try {
			if (resultSet.next())
				primerPairNo = resultSet.getInt(this.getColumnName(0, "PRIMERPAIRNO"));
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return primerPairNo;

	}

	/**
	 * Returns the object Primer for the given sequence from the database
	 * 
	 * @param seqNo
	 * @return Primer
	 */
	@Override
	public PrimerPair getPrimerPair(int seqNo) {
		// When no row matches, an empty PrimerPair is returned rather than null.
		PrimerPair primerPairInfo = new PrimerPair();

		try {
			
			// Always uses the non-SNP best-pair template, whatever the sequence's mode-6 usage.
			String sqlQry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap sqlParams = new HashMap();
			sqlParams.put("#SEQNO#", "" + seqNo);
			sqlParams.put("#PP_CHECKED#", "1");
			sqlQry = PAppDataBase.getQueryManager().getQuery(sqlQry, sqlParams);

			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sqlQry);
			if (resultSet.next()) {
				// The base-class reader maps the row's columns onto a new PrimerPair.
				primerPairInfo = this.readPrimerPair(resultSet);
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		return primerPairInfo;
	}

	/**
	 * Unchecks the deselected primer pair and checks the selected one.
	 * 
	 * @param seqNo
	 * @param deselectPairNo
	 * @param selectedPairNo
	 */
	public void updateCheckedPairs(int seqNo, int deselectPairNo, int selectedPairNo) {
		try {
			String sql = PAppDataBase.getQueryManager().getQuery(this.itsSectionName,
					"UPDATE_CHK_PROPS_QRY");
			PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(sql);

			// Both updates use one template with parameters (checked value, seqNo, pairNo). The
			// deselect runs first, so if both pair numbers are equal, that pair ends up checked.
			statement.setInt(1, 0);
			statement.setInt(2, seqNo);
			statement.setInt(3, deselectPairNo);
			statement.executeUpdate();

			PreparedStatement statementCheck = PAppDataBase.getDatabase().getPreparedStatement(sql);
			statementCheck.setInt(1, 1);
			statementCheck.setInt(2, seqNo);
			statementCheck.setInt(3, selectedPairNo);
			statementCheck.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Saves the error for the given sequence no
	 * 
	 * @param seqNo
	 * @param errMsg
	 */
	public void saveError(int seqNo, String errMsg) {
		// Updates the error text first, and inserts only when that affects no row.
		String sqlQry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "UPDATE_ERR_QRY");

		int rowCount = 0;
		try {
			PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(sqlQry);

			statement.setString(1, errMsg);
			statement.setInt(2, seqNo);
			rowCount = statement.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		// rowCount stays 0 both when no error row exists and when the update throws, so in both
		// cases an insert is tried.
		if (rowCount == 0) {
			sqlQry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_ERR_QRY");
			try {
				PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(sqlQry);

				statement.setInt(1, seqNo);
				statement.setString(2, errMsg);
				statement.executeUpdate();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns the error message
	 * 
	 * @param seqNo
	 * @return String
	 */
	@Override
	public String getError(int seqNo) {
		// Returns "" when the sequence has no error row.
		String err = "";

		try {
			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_ERR_QRY");
			HashMap sqlParams1 = new HashMap();
			sqlParams1.put("#SEQNO#", seqNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams1);

			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);

			if (resultSet.next())
				err = resultSet.getString(this.getColumnName(1, "ERROR"));

		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		return err;
	}

	/**
	 * Returns the set value of Primer Pair based on the seqno's and column name
	 * to export
	 * 
	 * @param columns
	 * @param seqnos
	 * @return ResultSet
	 */
	@Override
	public ResultSet queryResultSet(List columns, List seqnos) {
		ResultSet resultSet = null;
		try {
			// List.toString gives "[A, B]"; replacing the brackets with spaces gives " A, B " for
			// the select list. The sequence numbers [3, 7] become "(3, 7)" for an IN set, and an
			// empty list becomes "()".
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqnoSet = seqnos.toString().replace('[', '(').replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_PROPS_QRY");
			HashMap sqlParams = new HashMap();
			sqlParams.put("#COLUMNSSET#", colSet);
			sqlParams.put("#PP_CHECKED#", "1");
			sqlParams.put("#SEQNOSET#", seqnoSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

			resultSet = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// null is returned when building or running the query fails.
		return resultSet;
	}

	/**
	 * Exports the Properties based on the given sequence no
	 * 
	 * @param columns
	 * @param seqno
	 * @return ResultSet
	 */
	public ResultSet exportPropsBySeqNo(List columns, int seqno) {
		ResultSet resultSet = null;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');

			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_PROPS_QRY");
			HashMap sqlParams = new HashMap();
			sqlParams.put("#COLUMNSSET#", colSet);
			sqlParams.put("#PP_CHECKED#", "1");
			// Here #SEQNOSET# receives one Integer rather than a parenthesized list, and the
			// query's checked flag is still "1".
			sqlParams.put("#SEQNOSET#", new Integer(seqno));
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);
			resultSet = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultSet;
	}

	/**
	 * Exports the SNP properties of the given sequence no
	 * 
	 * @param columns
	 * @param seqno
	 * @return ResultSet
	 */
	public ResultSet exportSnpProps(List columns, int seqno) {
		ResultSet resultSet = null;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');

			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_SNP_PROPS_QRY");
			HashMap sqlParams = new HashMap();
			sqlParams.put("#COLUMNSSET#", colSet);
			sqlParams.put("#PP_CHECKED#", "1");
			// Same token filling as exportPropsBySeqNo, but against the SNP export template.
			sqlParams.put("#SEQNOSET#", new Integer(seqno));
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);
			resultSet = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultSet;
	}

	/**
	 * Returns the set value of All the properties based on the seq no's
	 * 
	 * @param columns
	 * @param seqnos
	 * @return ResultSet
	 */
	public ResultSet exportPropsAll(List columns, List seqnos) {
		ResultSet resultSet = null;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqnoSet = seqnos.toString().replace('[', '(').replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_PROPS_ALL_QRY");
			HashMap sqlParams = new HashMap();
			sqlParams.put("#COLUMNSSET#", colSet);
			// No #PP_CHECKED# value is supplied, unlike queryResultSet, which uses a different
			// template.
			sqlParams.put("#SEQNOSET#", seqnoSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

			resultSet = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultSet;
	}

	/**
	 * Returns all the SNP property values of the given sequence no
	 * 
	 * @param columns
	 * @param Oligoseqno
	 * @return ResultSet
	 */
	public ResultSet exportSnpPropsAll(List columns, int Oligoseqno) {
		ResultSet resultSet = null;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');

			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_SNP_PROPS_ALL_QRY");
			HashMap sqlParams = new HashMap();
			sqlParams.put("#COLUMNSSET#", colSet);
			// No #PP_CHECKED# value is supplied. The single sequence number fills #SEQNOSET# as an
			// Integer.
			sqlParams.put("#SEQNOSET#", new Integer(Oligoseqno));

			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);
			resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultSet;
	}

	/**
	 * Returns the set value of All the Properties based on the given OligoSeqNo
	 * to export
	 * 
	 * @param columns
	 * @param Oligoseqno
	 * @return ResultSet
	 */
	public ResultSet exportAllProps(List columns, int Oligoseqno) {
		ResultSet resultSet = null;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');

			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_ALL_QRY");
			HashMap sqlParams = new HashMap();
			sqlParams.put("#COLUMNSSET#", colSet);
			// Same single-Integer filling as exportSnpPropsAll, applied to EXPORT_ALL_QRY.
			sqlParams.put("#SEQNOSET#", new Integer(Oligoseqno));
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

			resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultSet;
	}

	/**
	 * Returns the set value of All the Errors based on the seq no's to export
	 * 
	 * @param columns
	 * @param seqnos
	 * @return ResultSet
	 */
	public ResultSet exportErrors(List columns, List seqnos) {
		ResultSet resultSet = null;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqnoSet = seqnos.toString().replace('[', '(').replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_ERROR_QRY");
			HashMap sqlParams = new HashMap();
			sqlParams.put("#COLUMNSSET#", colSet);
			// Column and sequence sets are built the same way as in queryResultSet, without a
			// checked-flag token.
			sqlParams.put("#SEQNOSET#", seqnoSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

			resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultSet;
	}

	/**
	 * Returns the set value of All the Evaluation Results based on the seq no's
	 * to export
	 * 
	 * @param columns
	 * @param seqnos
	 * @return ResultSet
	 */
	public ResultSet exportEvalResults(List columns, List seqnos) {
		ResultSet resultSet = null;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqnoSet = seqnos.toString().replace('[', '(').replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_EVAL_QRY");

			HashMap sqlParams = new HashMap();
			sqlParams.put("#COLUMNSSET#", colSet);
			// Same set building and token filling as exportErrors, against the evaluation-results
			// template.
			sqlParams.put("#SEQNOSET#", seqnoSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

			resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultSet;
	}

	/**
	 * Returns the set value containing the list of sequence names for which the
	 * PrimerPair is not performed
	 * 
	 * @param columns
	 * @param seqNoList
	 * @return ResultSet
	 */
	public ResultSet exportNotPerformed(List columns, List seqNoList) {
		ResultSet resultSet = null;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			// The set is built with SequenceUtil.listToString instead of List.toString, and the
			// brackets are then swapped for parentheses the same way.
			String seqnoSet = SequenceUtil.formatListAsParens(seqNoList).replace('[', '(')
					.replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_NOTPERF_QRY");
			HashMap sqlParams = new HashMap();
			sqlParams.put("#COLUMNSSET#", colSet);
			// Both sets are spliced into the template as text, as in the other export methods.
			sqlParams.put("#SEQNOSET#", seqnoSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

			resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultSet;
	}

	/**
	 * Returns the set value containing the set values of the properties based
	 * on the seq no's and column name to export
	 * 
	 * @param columns
	 * @param seqnos
	 * @param blast
	 * @param featureType
	 * @return ResultSet
	 */
	public ResultSet printProps(List columns, List seqnos, boolean blast, int featureType) {
		ResultSet resultset = null;
		try {
			String columnSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqnoSet = seqnos.toString().replace('[', '(').replace(']', ')');

			String qry = "";
			boolean pp = true;
			if (featureType == 39) {
				if (blast)
					qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "PRINT_PROPS_BLAST_QRY");
				else
					qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "PRINT_PROPS_QRY");
			} else
				pp = false;
			if (blast)
				qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "PRINT_PARAMS_BLAST_QRY");
			else
				qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "PRINT_PARAMS_QRY");

			// The token map is built after the template is chosen, and the same map serves
			// whichever template was selected.
			HashMap sqlParams = new HashMap();
			sqlParams.put("#COLUMNSSET#", columnSet);
			sqlParams.put("#PP_CHECKED#", "1");
			sqlParams.put("#SEQNOSET#", seqnoSet);
			// #USEDFOR# is filled with "6" only for BLAST prints.
			if (blast)
				sqlParams.put("#USEDFOR#", "6");

			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

			resultset = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultset;

	}

	/**
	 * PrintMutantProperties
	 * 
	 * @param columns
	 * @param seqnos
	 * @return ResultSet
	 */
	public ResultSet printMutantProps(List columns, List seqnos) {
		ResultSet resultset = null;
		try {
			String colSet = columns.toString().replace('[', ' ').replace(']', ' ');
			String seqnoSet = seqnos.toString().replace('[', '(').replace(']', ')');

			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "PRINT_MUTANTPROPS_QRY");
			HashMap sqlParams = new HashMap();
			// Fills the same three tokens as printProps, without #USEDFOR#.
			sqlParams.put("#COLUMNSSET#", colSet);
			sqlParams.put("#PP_CHECKED#", "1");
			sqlParams.put("#SEQNOSET#", seqnoSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, sqlParams);

			resultset = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultset;

	}

	/**
	 * Returns true or false based on the type
	 * 
	 * @return boolean
	 */

	public boolean isMutantType(int seqno) {
		boolean isMutant = false;
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_MUTANT_TYPE_QRY");
			HashMap qryParams = new HashMap();
			qryParams.put("#SEQNO#", seqno + "");
			qryParams.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryParams);

			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);

			// If several rows come back, the last row's MUTANTTYPE decides the result; with no
			// row, the result is false.
			while (resultSet.next())
				isMutant = resultSet.getBoolean("MUTANTTYPE");

		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return isMutant;
	}

	/**
	 * Returns true or false based on the type
	 * 
	 * @return boolean
	 */

	public boolean isMutantTypeForPair(int seqno, int pairNo) {
		boolean isMutant = false;
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName,
					"GET_MUTANT_TYPE_FOR_PP_QRY");
			// Selects by pair number instead of the checked flag, so any stored pair can be asked
			// about.
			HashMap qryParams = new HashMap();
			qryParams.put("#SEQNO#", seqno + "");
			qryParams.put("#PRIMERPAIRNO#", pairNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryParams);

			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);

			// As in isMutantType, the last row wins and no row means false.
			while (resultSet.next())
				isMutant = resultSet.getBoolean("MUTANTTYPE");

		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return isMutant;
	}

	// column names of the sense, antisense and mutant oligos
	/**
	 * @see PrimerDbBase#initColumnNames()
	 */
	@Override
	public void initColumnNames() {
		// A 3-by-10 grid: row 0 holds the sense columns and row 1 the antisense columns, both from
		// lookup table 0, and row 2 holds the mutant columns from table 10. The column order is
		// rating, bases, position, length, Tm, GC%, interior hairpin ΔG, interior dimer ΔG, run
		// length, GC clamp. fetchRows relies on this order when it overwrites entries 7 and 8.
		this.columnNames = new String[][] {
				{ getColumnName(0, "SENSERATING"), getColumnName(0, "SENSESEQBASE"),
						getColumnName(0, "SENSEPOS"), getColumnName(0, "SENSELENGTH"),
						getColumnName(0, "SENSETM"), getColumnName(0, "SENSEGCPER"),
						getColumnName(0, "SENSEHPDGINTR"), getColumnName(0, "SENSEDIMERDGINTR"),
						getColumnName(0, "SENSERUNLENGTH"), getColumnName(0, "SENSEGCCLAMP") },
				{ getColumnName(0, "ANTIRATING"), getColumnName(0, "ANTISEQBASE"),
						getColumnName(0, "ANTIPOS"), getColumnName(0, "ANTILENGTH"),
						getColumnName(0, "ANTITM"), getColumnName(0, "ANTISENSEGCPER"),
						getColumnName(0, "ANTIHPDGINTR"), getColumnName(0, "ANTIDIMERDGINTR"),
						getColumnName(0, "ANTIRUNLENGTH"), getColumnName(0, "ANTIGCCLAMP") },
				{ getColumnName(10, "MUTANTRATING"), getColumnName(10, "MUTANTSEQBASE"),
						getColumnName(10, "MUTANTPOS"), getColumnName(10, "MUTANTLENGTH"),
						getColumnName(10, "MUTANTTM"), getColumnName(10, "MUTANTGCPER"),
						getColumnName(10, "MUTANTHPDGINTR"), getColumnName(10, "MUTANTDIMERDGINTR"),
						getColumnName(10, "MUTANTRUNLENGTH"), getColumnName(10, "MUTANTGCCLAMP") } };
	}

	/**
	 * Returns the sense Tm, antisense Tm and optimal annealing temperature of
	 * the best primer pair
	 * 
	 * @see PrimerDbBase#getAltPrimers(int)
	 */
	@Override
	public List getAltPrimers(int seqNo) {
		// Reads literal column names instead of resolving them with getColumnName. The list holds
		// sense Tm, antisense Tm and optimal annealing temperature in that order, and it is empty
		// when no checked pair exists.
		String sqlQry = "";
		sqlQry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName,
				"GET_BEST_PROPS_QRY");
		HashMap sqlParams = new HashMap();
		sqlParams.put("#SEQNO#", "" + seqNo);
		sqlParams.put("#PP_CHECKED#", "1");
		sqlQry = PAppDataBase.getQueryManager().getQuery(sqlQry, sqlParams);

		List altPrimerList = new ArrayList();

		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sqlQry);

			if (resultSet.next()) {
				altPrimerList.add(resultSet.getObject("SENSETM"));
				altPrimerList.add(resultSet.getObject("ANTITM"));
				altPrimerList.add(resultSet.getObject("PRODTAOPT"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return altPrimerList;
	}

	/**
	 * Stores the primer pairs together with their junction strings
	 * 
	 * @param primers
	 * @param seqno
	 * @param mutantTypes
	 */

	public void saveJunctionProps(List primers, int seqno, List mutantTypes) {
		// Counts 1, 2, ... in step with i, so pair numbers match the list positions, as in
		// saveRows.
		int primersNo = 0;
		// The sequence's SYBR amplicons and its old rows are deleted before inserting, so the
		// given list fully replaces what was stored.
		DBModuleFactory.getAmpliconModuleInstance().deleteAmplicon(seqno, 5);
		delete(seqno);

		try {
			for (int i = 0; i < primers.size(); i++) {
				primersNo++;
				PrimerPair data = (PrimerPair) primers.get(i);
				String sqlQry1 = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(sqlQry1);

				statement.setInt(1, seqno);
				statement.setInt(2, primersNo);
				this.bindPrimerPair(statement, data);

				statement.setInt(46, data.getChecked());
				statement.setString(47, data.getStatus());

				/* the junction string is only bound for junction primer searches */
				if (this.searchType.equals("JUNCTION_PRIMER_SEARCH"))
					statement.setString(48, " " + mutantTypes.get(i));

				statement.executeUpdate();
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Returns the junction string
	 * 
	 * @param seqno
	 * @return String
	 */

	public String getJunctionString(int seqno) {
		String junctionString = "";
		String qry = "";
		// When several rows match, the last row's JUNCTIONSTRING is kept. With no row, "" is
		// returned.
		qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_ALT_PROPS_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", seqno + "");
		qryParams.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryParams);

		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			while (resultSet.next()) {
				junctionString = resultSet.getString("JUNCTIONSTRING");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return junctionString;
	}

	/**
	 * Deletes the selected analysis from primer parameters table using the
	 * given seqnos
	 * 
	 * @param seqno
	 * @param designType
	 */

	public void deleteSelectedAnalysis(int seqno, int designType) {

		// The template comes from the PRIMERPARAMETERS section. #MODETYPE# is fixed at "5", and
		// designType fills #ANALYSISTYPE#, all spliced in as text.
		String qry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "DELETE_SEL_ANA_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#SEQNO#", seqno + "");
		qryParams.put("#MODETYPE#", "5");
		qryParams.put("#ANALYSISTYPE#", designType + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryParams);

		PAppDataBase.getDatabase().execute(qry);
	}

	/**
	 * Retrieves Primer Parameters based on the seqNo, mode and analysisType
	 * uniquely
	 * 
	 * @param seqNo
	 * @param analysisType
	 * @return PrimerParameters
	 */
	public PrimerParameters getPrimerParams(int seqNo, int analysisType) {
		PrimerParameters primerParamObject = null;
		String qry = "";

		try {
			// Looks up the same PRIMERPARAMETERS row as hasPrimerParams, fixed to mode type "5".
			qry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
			HashMap qryParams = new HashMap();
			qryParams.put("#SEQNO#", seqNo + "");
			qryParams.put("#MODETYPE#", "5");
			qryParams.put("#ANALYSISTYPE#", analysisType + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryParams);

			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			// Column 2 holds a stored parameter object. If it is not a SYBRGreenPrimerParams, the
			// cast throws, the catch prints it, and the default below is used.
			if (resultSet.next())
				primerParamObject = (SYBRGreenPrimerParams) resultSet.getObject(2);

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// The result is never null: a missing, null or unreadable row yields new parameters with
		// both avoid options set to false.
		if (primerParamObject == null) {
			primerParamObject = new SYBRGreenPrimerParams();
			((SYBRGreenPrimerParams) primerParamObject).setAvoidCHomology(false);
			((SYBRGreenPrimerParams) primerParamObject).setAvoidTemplateStruct(false);
		}
		return primerParamObject;
	}

	/**
	 * Updates the table with the given junction string
	 * 
	 * @param seqno
	 * @param juncString
	 */
	public void updateJunctionString(int seqno, String juncString) {

		try {
			String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName,
					"UPDATE_PROP_JUNCTION_STR_QRY");
			PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(qry);
			// Parameter 1 is the junction string and parameter 2 the sequence number.
			statement.setString(1, juncString);
			statement.setInt(2, seqno);

			statement.executeUpdate();
			statement.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Checks if Primer Parameters for a particular sequence exist or not based
	 * on seqNo, mode and analysisType uniquely
	 * 
	 * @param seqNo
	 * @param analysisType
	 * @return boolean
	 */
	public boolean hasPrimerParams(int seqNo, int analysisType) {

		// Returns true only when a row exists and its column 2 holds a non-null object that casts
		// to SYBRGreenPrimerParams.
		boolean flag = false;
		SYBRGreenPrimerParams primerParams = null;
		String qry = "";

		try {

			qry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
			HashMap qryParams = new HashMap();
			qryParams.put("#SEQNO#", seqNo + "");
			qryParams.put("#MODETYPE#", "5");
			qryParams.put("#ANALYSISTYPE#", analysisType + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryParams);

			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);

			if (resultSet.next()) {
				// If the cast throws, flag is never set to true, so the method returns false.
				primerParams = (SYBRGreenPrimerParams) resultSet.getObject(2);
				flag = true;
			} else
				flag = false;
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// A row whose column 2 is null has already set flag to true; this check sets it back to
		// false.
		if (primerParams == null)
			flag = false;
		return flag;
	}
}
