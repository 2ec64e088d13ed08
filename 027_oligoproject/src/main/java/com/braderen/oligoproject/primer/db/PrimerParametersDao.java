/*
 * Stores and reads the primer-pair results of one sequence number, using query texts looked up
 * under the section in itsSectionName, or under PRIMERPARAMETERS for stored parameter factories. A
 * query is filled either by replacing tokens such as #SEQNO# through the query manager or by
 * binding positional parameters of a prepared statement. Saving first deletes the sequence's
 * property and error rows, then inserts each pair with a 1-based pair number. The readers select
 * the row whose checked flag is 1, so updateCheckedProps decides which pair they return. Most
 * methods print and swallow failures and return an empty, default or null value instead of
 * throwing.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PrimerParametersDao extends PrimerDbBase {

	/**
	 * Static, so one value is shared by every instance; saveRows and savePrimerPairsWithJunctions
	 * call equals on it, so it must be set before either of them runs.
	 */
	public static String searchMode = null;

	public PrimerParametersDao() {
		// Every itsSectionName lookup below reads its query text from this section.
		itsSectionName = "TAQMANOPTPRIMER";
	}

	@Override
	public void saveRows(List primerPairs, int sequenceNo) {
		// Clearing first means a re-save leaves no pairs from an earlier run; delete also removes
		// the sequence's stored error.
		delete(sequenceNo);
		int rd = 0;
		try {
			while (rd < primerPairs.size()) {
				PrimerPair primerPair = (PrimerPair) primerPairs.get(rd);
				String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"ADD_PROPS_QRY");
				PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
				preparedStatement.setInt(1, sequenceNo);
				// Pair numbers start at 1, so the first list element is stored as pair 1, and
				// getPrimerPairNo later reports numbers on this scale.
				preparedStatement.setInt(2, rd + 1);
				bindPrimerPair(preparedStatement, primerPair);
				// Parameters 3 to 45 are bound by bindPrimerPair, so the checked flag and status come
				// after them at 46 and 47; the numbering must stay in step with the ADD_PROPS_QRY
				// text.
				preparedStatement.setInt(46, primerPair.getChecked());
				preparedStatement.setString(47, primerPair.getStatus());
				// Junction primer search fills the extra junction column
				if (searchMode.equals("JUNCTION_PRIMER_SEARCH")) {
					// saveRows has no junction strings, so the 48th parameter gets an empty
					// string; savePrimerPairsWithJunctions binds the real ones.
					preparedStatement.setString(48, "");
				}
				PAppDataBase.getDatabase().execute(preparedStatement);
				rd++;
			}
		} catch (Exception e) {
			// A failure ends the loop, so pairs before it stay inserted and pairs after it are not
			// stored.
			e.printStackTrace();
		}
	}

	@Override
	public void delete(int sequenceNo) {
		String delQry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DELETE_PROPS_QRY");
		// One token map serves both delete queries, so the property rows and the error row are
		// removed for the same sequence number.
		HashMap p = new HashMap<>();
		p.put("#SEQNO#", sequenceNo + "");
		String qry = PAppDataBase.getQueryManager().getQuery(delQry, p);
		// delete has no catch of its own, so a failure here propagates to the caller.
		PAppDataBase.getDatabase().executeUpdate(qry);
		delQry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DELETE_ERR_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(delQry, p);
		PAppDataBase.getDatabase().executeUpdate(qry);
	}

	@Override
	public Vector fetchRows(int seqno) {
		String qry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap p = new HashMap<>();
		p.put("#SEQNO#", seqno + "");
		// The flag value 1 limits the result to the checked pair, which is the one
		// updateCheckedProps last set.
		p.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, p);
		Vector TaqManRows = new Vector();
		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			if (resultSet.next()) {
				// Each row gets a label, ten values read through columnNames[ii] (sense at 0,
				// antisense at 1) and two blank product cells, 13 cells in all; only the first
				// result row is used, and with no row the returned vector is empty.
				Vector rows[] = { new Vector(), new Vector() };
				rows[0].add(MenuBundle.getValue("SENSE"));
				rows[1].add(MenuBundle.getValue("ANTISENSE"));
				for (int ii = 0; ii < rows.length; ii++) {
					for (int ji = 0; ji < 10; ji++) {
						Object ob = resultSet.getObject(columnNames[ii][ji]);
						rows[ii].add(SequenceUtil.formatValue(ob));
					}
					rows[ii].add(""); // Product
					rows[ii].add(""); // Product
					TaqManRows.add(rows[ii]);
				}
				HashMap columnNoSet = getColNamesMap(0);
				// Cells 7 and 8 (index 0 is the label) are replaced by the lower of the 3'-end and
				// internal free energies; with a 3'-end hairpin dG of -1.2 and an internal one of
				// -3.4, cell 7 shows -3.4.
				float tmp = Math.min(
						resultSet.getFloat(getColumnName(columnNoSet, "SENSEHPDG3END")),
						resultSet.getFloat(getColumnName(columnNoSet, "SENSEHPDGINTR")));
				rows[0].set(7, SequenceUtil.formatFloat(tmp));
				tmp = Math.min(
						resultSet.getFloat(getColumnName(columnNoSet,
								"SENSEDIMERDG3END")),
						resultSet.getFloat(getColumnName(columnNoSet,
								"SENSEDIMERDGINTR")));
				rows[0].set(8, SequenceUtil.formatFloat(tmp));
				tmp = Math
						.min(resultSet.getFloat(getColumnName(columnNoSet,
								"ANTIHPDG3END")),
								resultSet.getFloat(getColumnName(columnNoSet,
										"ANTIHPDGINTR")));
				rows[1].set(7, SequenceUtil.formatFloat(tmp));
				tmp = Math.min(
						resultSet.getFloat(getColumnName(columnNoSet,
								"ANTIDIMERDG3END")),
						resultSet.getFloat(getColumnName(columnNoSet,
								"ANTIDIMERDGINTR")));
				rows[1].set(8, SequenceUtil.formatFloat(tmp));
				// The product row also has 13 cells so it lines up with the primer rows: rating at
				// 1, length at 4, Tm at 5, optimal Ta at 11 and the lower cross-dimer dG at 12.
				Vector prodRow = new Vector();
				prodRow.add("Product");
				prodRow.add(SequenceUtil.formatValue(resultSet.getObject(getColumnName(
						columnNoSet, "PAIRRATING"))));
				prodRow.add("");
				prodRow.add("");
				prodRow.add(SequenceUtil.formatValue(resultSet.getObject(getColumnName(
						columnNoSet, "PRODLENGTH"))));
				prodRow.add(SequenceUtil.formatValue(resultSet.getObject(getColumnName(
						columnNoSet, "PRODTM"))));
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add(SequenceUtil.formatValue(resultSet.getObject(getColumnName(
						columnNoSet, "PRODTAOPT"))));
				prodRow.add(SequenceUtil.formatFloat(Math.min(resultSet
						.getFloat(getColumnName(columnNoSet,
								"CROSSDIMERDGINTR")), resultSet
								.getFloat(getColumnName(columnNoSet,
										"CROSSDIMERDG3END")))));
				TaqManRows.add(prodRow);
			}
		} catch (Exception e) {
			// Rows added before a failure stay in the vector, so the caller can get a partial
			// table.
			e.printStackTrace();
		}
		return TaqManRows;
	}

	@Override
	public String getSeqBase(int seqno, boolean gsi) {
		String Probe = "";
		try {
			String qry = PAppDataBase.getQueryManager()
					.getQuery(itsSectionName,
							"GET_BEST_BASES_QRY");
			HashMap p = new HashMap<>();
			p.put("#SEQNO#", seqno + "");
			p.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, p);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			if (resultSet.next()) {
				// gsi picks the sense column when true and the antisense column otherwise; the
				// result stays an empty string when no checked row exists or the query fails.
				if (gsi)
					Probe = resultSet
							.getString(getColumnName(0, "SENSESEQBASE"));
				else
					Probe = resultSet.getString(getColumnName(0,
							"ANTISEQBASE"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return Probe;
	}

	@Override
	public ResultSet fetchResultSet(int seqno) {
		// The pair numbers come from the TaqMan settings for this sequence, so the result holds
		// only the alternatives associated there.
		return queryAltProps(seqno,
				ManagerRegistry.getTaqManSettings().getAssociatedPrimers(
						seqno));
	}

	public ResultSet queryAltProps(int seqNo, List primerPairNos) {
		// The pair numbers keep the parentheses added by formatListAsParens and are spliced in as
		// the #PPNOS_STR# token.
		String strPPNos = SequenceUtil.formatListAsParens(primerPairNos);
		String altQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_PROPS_QRY");
		HashMap p = new HashMap<>();
		p.put("#SEQNO#", seqNo+"");
		p.put("#PPNOS_STR#", strPPNos);
		String qry = PAppDataBase.getQueryManager().getQuery(altQry, p);
		// No exception handling here; the open result set is returned for the caller to read.
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		return resultSet;
	}

	@Override
	public int getPrimerPairNo(int seqno) {
		String qry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_PPNO_QRY");
		HashMap p = new HashMap<>();
		p.put("#SEQNO#", seqno + "");
		p.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, p);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		// -1 is returned when no checked pair exists or reading the row fails.
		int ppno = -1;
		try {
			if (resultSet.next())
				ppno = resultSet.getInt(getColumnName(0, "PRIMERPAIRNO"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ppno;
	}

	@Override
	public PrimerPair getPrimerPair(int seqno) {
		// A newly constructed PrimerPair is returned when there is no checked row or the query
		// fails.
		PrimerPair dpp = new PrimerPair();
		try {
			String qry = PAppDataBase.getQueryManager()
					.getQuery(itsSectionName,
							"GET_BEST_PROPS_QRY");
			HashMap p = new HashMap<>();
			p.put("#SEQNO#", seqno + "");
			p.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, p);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			if (resultSet.next())
				dpp = readPrimerPair(resultSet);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dpp;
	}

	/**
	 * Unchecks the pair bestNo and checks the pair mybestNo of the sequence.
	 */
	public void updateCheckedProps(int seqno, int bestNo,
			int mybestNo) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
			// The same query text serves both steps with parameters in the order flag, sequence,
			// pair number; the uncheck runs first, so when bestNo equals mybestNo the pair ends up
			// checked. If the first update throws, the second is skipped.
			preparedStatement.setInt(1, 0);
			preparedStatement.setInt(2, seqno);
			preparedStatement.setInt(3, bestNo);
			preparedStatement.executeUpdate();

			PreparedStatement checkStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
			checkStatement.setInt(1, 1);
			checkStatement.setInt(2, seqno);
			checkStatement.setInt(3, mybestNo);
			checkStatement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Updates the stored error of the sequence, inserting it when no row was
	 * updated.
	 */
	public void saveError(int seqno, String error) {
		String qry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "UPDATE_ERR_QRY");
		// noAffected stays 0 when the update throws as well as when no row matches, so in both
		// cases the insert below is tried.
		int noAffected = 0;
		try {
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
			preparedStatement.setString(1, error);
			preparedStatement.setInt(2, seqno);
			noAffected = preparedStatement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The insert binds sequence then error, the reverse of the update's order, and each must
		// match its own query text.
		if (noAffected == 0) {
			qry = PAppDataBase.getQueryManager()
					.getQuery(itsSectionName, "ADD_ERR_QRY");
			try {
				PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
				preparedStatement.setInt(1, seqno);
				preparedStatement.setString(2, error);
				preparedStatement.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getError(int seqno) {
		String errorStr = "";
		try {
			String errQry = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_ERR_QRY");
			HashMap p = new HashMap<>();
			p.put("#SEQNO#", seqno + "");
			String qry = PAppDataBase.getQueryManager().getQuery(errQry, p);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			if (resultSet.next()) {
				// The error is read through column map 1, not map 0 used by the property readers;
				// an empty string is returned when the sequence has no error row.
				errorStr = resultSet.getString(getColumnName(1, "ERROR"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return errorStr;
	}

	@Override
	public ResultSet queryResultSet(List columnSet, List seqNoSet) {
		ResultSet resultSet;
		try {
			String strColumns = SequenceUtil.formatListAsParens(columnSet);
			// Every '(' and ')' in the formatted column list is blanked out so the names can be
			// spliced in as a bare list, while the sequence list keeps its parentheses.
			strColumns = strColumns.replace('(', ' ').replace(')', ' ');
			String seqNoStr = SequenceUtil.formatListAsParens(seqNoSet);
			String exportQry = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_PROPS_QRY");
			HashMap p = new HashMap<>();
			p.put("#COLUMNSSET#", strColumns);
			p.put("#PP_CHECKED#", "1");
			p.put("#SEQNOSET#", seqNoStr);
			String qry = PAppDataBase.getQueryManager().getQuery(exportQry, p);
			resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
			// null is returned on failure, so callers must check before reading; the three export
			// methods below follow the same pattern.
			return null;
		}
		return resultSet;
	}

	public ResultSet exportErrors(List columnSet, List seqNoSet) {
		ResultSet resultSet;
		try {
			String strColumns = SequenceUtil.formatListAsParens(columnSet);
			strColumns = strColumns.replace('(', ' ').replace(')', ' ');
			String seqNoStr = SequenceUtil.formatListAsParens(seqNoSet);
			String qry = PAppDataBase.getQueryManager()
					.getQuery(itsSectionName,
							"EXPORT_ERROR_QRY");
			// Unlike queryResultSet, the error export sets no #PP_CHECKED# token, so it is not
			// limited to checked pairs.
			HashMap p = new HashMap<>();
			p.put("#COLUMNSSET#", strColumns);
			p.put("#SEQNOSET#", seqNoStr);
			qry = PAppDataBase.getQueryManager().getQuery(qry, p);
			resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return resultSet;
	}

	public ResultSet exportEvalPrimers(List columnSet, List seqNoSet) {
		ResultSet resultSet;
		try {
			String strColumns = SequenceUtil.formatListAsParens(columnSet);
			strColumns = strColumns.replace('(', ' ').replace(')', ' ');
			String seqNoStr = SequenceUtil.formatListAsParens(seqNoSet);
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"EXPORT_EVAL_PRIMER_QRY");
			HashMap p = new HashMap<>();
			p.put("#COLUMNSSET#", strColumns);
			p.put("#SEQNOSET#", seqNoStr);
			qry = PAppDataBase.getQueryManager().getQuery(qry, p);
			resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return resultSet;
	}

	public ResultSet exportNotPerformed(List columnSet, List seqNoSet) {
		ResultSet resultSet;
		try {
			String strColumns = SequenceUtil.formatListAsParens(columnSet);
			strColumns = strColumns.replace('(', ' ').replace(')', ' ');
			String seqNoStr = SequenceUtil.formatListAsParens(seqNoSet);
			String qry = PAppDataBase.getQueryManager()
					.getQuery(itsSectionName,
							"EXPORT_NOTPERF_QRY");
			HashMap p = new HashMap<>();
			p.put("#COLUMNSSET#", strColumns);
			p.put("#SEQNOSET#", seqNoStr);
			qry = PAppDataBase.getQueryManager().getQuery(qry, p);
			resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return resultSet;
	}

	/**
	 * Returns the checked pair's sense Tm, antisense Tm and optimal product Ta in that order, read
	 * by literal column names; the list is empty when there is no checked row or the query fails.
	 */
	@Override
	public List getAltPrimers(int seqNo) {

		String qry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap p = new HashMap<>();
		p.put("#SEQNO#", seqNo+"");
		p.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, p);
		List valList = new ArrayList();
		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			if (resultSet.next()) {
				valList.add(resultSet.getObject("SENSETM"));
				valList.add(resultSet.getObject("ANTITM"));
				valList.add(resultSet.getObject("PRODTAOPT"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valList;
	}

	/**
	 * Inserts like saveRows, but in junction mode junctionStrs is read at the same index as
	 * primerPairs, so it must have at least as many entries as there are pairs.
	 */
	public void savePrimerPairsWithJunctions(List primerPairs, int sequenceNo,
			List junctionStrs, int junctionPos) {
		getSequence(sequenceNo);
		delete(sequenceNo);
		try {
			for (int i = 0; i < primerPairs.size(); i++) {
				PrimerPair primerPair = (PrimerPair) primerPairs.get(i);
				String qry = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
				preparedStatement.setInt(1, sequenceNo);
				preparedStatement.setInt(2, i + 1);
				bindPrimerPair(preparedStatement, primerPair);
				preparedStatement.setInt(46, primerPair.getChecked());
				preparedStatement.setString(47, primerPair.getStatus());
				// Junction primer search stores the pair's junction string
				if (searchMode.equals("JUNCTION_PRIMER_SEARCH")) {
					// The junction string is stored with a leading space added.
					preparedStatement.setString(48, " " + junctionStrs.get(i));
				}
				PAppDataBase.getDatabase().execute(preparedStatement);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getJunctionString(int seqno) {
		String junctionStr = "";
		String qry = PAppDataBase.getQueryManager()
				.getQuery(itsSectionName,
						"GET_BEST_PROPS_QRY");
		HashMap p = new HashMap<>();
		p.put("#SEQNO#", seqno + "");
		p.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, p);
		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			// Every matching row is read and the last one's value wins; an empty string is
			// returned when nothing matches.
			while (resultSet.next()) {
				junctionStr = resultSet
						.getString("JUNCTIONSTRING");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return junctionStr;
	}

	public void deleteSelAnalysis(int seqNo, int analType) {
		String qry = PAppDataBase.getQueryManager().getQuery(
				"PRIMERPARAMETERS", "DELETE_SEL_ANA_QRY");
		HashMap p = new HashMap<>();
		p.put("#SEQNO#", seqNo + "");
		// Only rows of mode type 1 and the given analysis type are deleted for this sequence.
		p.put("#MODETYPE#", "1");
		p.put("#ANALYSISTYPE#", analType + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, p);
		PAppDataBase.getDatabase().executeUpdate(qry);
	}

	public TaqManSearchParameters getProbeParameters(int seqNo) {
		TaqManParamsFactory factory = null;
		TaqManSearchParameters evalParams = null;
		String qry = "";
		try {
			qry = PAppDataBase.getQueryManager().getQuery(
					"PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
			HashMap p = new HashMap<>();
			p.put("#SEQNO#", seqNo + "");
			p.put("#MODETYPE#", "1");
			// Analysis type 26 is read here and in hasParamsFactory, while getParamsFactory reads
			// type 27.
			p.put("#ANALYSISTYPE#", "26");
			qry = PAppDataBase.getQueryManager().getQuery(qry, p);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			if (resultSet.next()) {
				// Column 2 must hold a TaqManParamsFactory; any other type fails the cast, which
				// the catch swallows, so the defaults below are used.
				factory = (TaqManParamsFactory) resultSet.getObject(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no stored factory, default parameters are built with C-homology avoidance off for
		// probe and primers and template-structure avoidance off for primers; otherwise the
		// factory's parameters at index 0 are returned.
		if (factory == null) {
			evalParams = new TaqManSearchParameters();
			evalParams.getTaqManParameters().setAvoidCHomology(false);
			evalParams.getTaqManPrimerParameters().setAvoidCHomology(false);
			evalParams.getTaqManPrimerParameters().setAvoidTemplateStruct(false);
		} else
			evalParams = factory.getProbeParametere(0);
		return evalParams;

	}

	public TaqManParamsFactory getParamsFactory(int seqNo) {
		TaqManParamsFactory factory = null;
		String qry = "";
		try {
			qry = PAppDataBase.getQueryManager().getQuery(
					"PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
			HashMap p = new HashMap<>();
			p.put("#SEQNO#", seqNo + "");
			p.put("#MODETYPE#", "1");
			p.put("#ANALYSISTYPE#", "27");
			qry = PAppDataBase.getQueryManager().getQuery(qry, p);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			if (resultSet.next()) {
				factory = (TaqManParamsFactory) resultSet.getObject(2);
			} else {
				if (factory == null)
					factory = new TaqManParamsFactory();
			}
			// Clear the primer and probe sequences of the evaluation parameters
			if (factory.getCurrentModeType() == 0
					|| factory.getCurrentModeType() == 1) {
				// For mode types 0 and 1, the evaluation parameters of the current mode get
				// C-homology avoidance turned off, two empty primer sequences and an empty probe
				// sequence. This changes only the returned object and writes nothing back to the
				// database.
				EvaluateTaqManSearchParameters evalParamsFactory = factory
						.getEvalProbeParameters(factory.getCurrentModeType());
				evalParamsFactory.getTaqManParameters().setAvoidCHomology(false);
				String tmpPrimerArray[] = new String[2];
				for (int i = 0; i < tmpPrimerArray.length; i++)
					tmpPrimerArray[i] = "";
				evalParamsFactory.setPPairSeq(tmpPrimerArray);
				evalParamsFactory.setTaqManSeq("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new factory replaces null here too, so callers always get a non-null result even after
		// a failure.
		if (factory == null)
			factory = new TaqManParamsFactory();
		return factory;
	}

	public void updateJunctionString(int seqno, String junctionStr) {
		String qry = "";
		try {
			qry = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "UPDATE_PROP_JUNCTION_STR_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
			// Parameters are bound as junction string first, then sequence number, to match the
			// UPDATE_PROP_JUNCTION_STR_QRY text.
			preparedStatement.setString(1, junctionStr);
			preparedStatement.setInt(2, seqno);
			preparedStatement.executeUpdate();
			preparedStatement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public boolean hasParamsFactory(int seqNo) {
		boolean found = false;
		TaqManParamsFactory factory = null;
		String qry = "";
		try {
			qry = PAppDataBase.getQueryManager().getQuery(
					"PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
			HashMap p = new HashMap<>();
			p.put("#SEQNO#", seqNo + "");
			p.put("#MODETYPE#", "1");
			p.put("#ANALYSISTYPE#", "26");
			qry = PAppDataBase.getQueryManager().getQuery(qry, p);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			// found turns true only after the cast succeeds, so a column of the wrong type leaves
			// it false.
			if (resultSet.next()) {
				factory = (TaqManParamsFactory) resultSet.getObject(2);
				found = true;
			} else
				found = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A row whose column 2 is null still reports false, so this returns true only when a
		// non-null type-26 factory is stored.
		if (factory == null)
			found = false;
		return found;
	}
}
