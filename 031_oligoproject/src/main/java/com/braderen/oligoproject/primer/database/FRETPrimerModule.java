package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
* Database module for FRET primer information associated with gene sequences.
*/
public class FRETPrimerModule extends AbstractPrimerModule
{

	/**
 * Constructs a FRETPrimerModule using the query section
 * "FRETOPTPRIMER".
 */
	public FRETPrimerModule() {
		super();
		// The section name selects which named queries this module runs.
		itsSectionName = "FRETOPTPRIMER";
	}

	/**
	* Adds the list of primer pairs to the database
	*
	* @param primerList is a list of primer pairs.
	* @param seqNo integer index for associated sequence.
	*/
	public void add(List primerList, int seqNo)
	{
		// clear all previously found primers
		delete(seqNo);

		// add new primers
		try
		{
			for (int i = 0; i < primerList.size(); i++)
			{
				PrimerPair primerPair = (PrimerPair)primerList.get(i);

				String addProbePrimerQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement addProbePrimerStmt = PAppDataBase.getDatabase().getPreparedStatement(addProbePrimerQuery);
				addProbePrimerStmt.setInt(1, seqNo);
				addProbePrimerStmt.setInt(2, primerPair.getPrimerPairNo());
				setQueryParam(addProbePrimerStmt, primerPair);
				// The status is bound at position 46, after seqNo (1), the pair number (2) and the
				// parameters bound by setQueryParam. If the query's parameter count changes, this
				// index must move with it.
				addProbePrimerStmt.setString(46, primerPair.getStatus());

				PAppDataBase.getDatabase().executeUpdate(addProbePrimerStmt);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	* Removes all primer pairs associated with the given
	* sequence from the sequence primer pair table.
	*
	* @param seqNo integer index for associated sequence.
	*
	*/
	public void delete(int seqNo)
	{
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap tokens = new HashMap();
		tokens.put("#SEQNO#", seqNo + "");
		String sql = PAppDataBase.getQueryManager().getQuery(query, tokens);
		PAppDataBase.getDatabase().executeUpdate(sql);
		// The error record is cleared with the primer rows, so a stale search error does not
		// outlive a fresh add.
		String delErrQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		sql = PAppDataBase.getQueryManager().getQuery(delErrQuery, tokens);
		PAppDataBase.getDatabase().executeUpdate(sql);
	}

	/**
		* Returns the selected primer pair data in a data vector.
		* [0] Sense information vector
		* [1] Antisense information vector
		* [2] Product information vector
		*
		* @param seqNo integer index for associated sequence.
		*
		* @return vector of information vectors containing
		* selected primer pair data.
		*/
	public Vector getDataVector(int seqNo)
	{
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap tokens = new HashMap();
		// The same seqNo fills both tokens, and PP_CHECKED set to 1 limits the result to the pair
		// marked as selected.
		tokens.put("#SEQNOA#", seqNo + "");
		tokens.put("#SEQNOB#", seqNo + "");
		tokens.put("#PP_CHECKED#", "1");
		String sql = PAppDataBase.getQueryManager().getQuery(query, tokens);

		Vector dataVector = new Vector();

		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

			// Only the first row is used. With no row, the returned vector is empty. If an
			// exception occurs partway, the vector holds whatever rows were already added.
			if (rs.next())
			{
				Vector[] primefor = {new Vector(), new Vector()};
				primefor[0].add(MenuBundle.getValue("SENSE"));
				primefor[1].add(MenuBundle.getValue("ANTISENSE"));

				for (int i = 0; i < primefor.length; i++)
				{
					// Each strand row holds the label, 10 columns taken from itsPrimerCol, and two
					// blanks, giving 13 entries to match the product row below.
					for (int j = 0; j < 10; j++)
					{
						Object obj = rs.getObject(itsPrimerCol[i][j]);
						primefor[i].add(d.a(obj));
					}
					primefor[i].add("");
					primefor[i].add("");

					dataVector.add(primefor[i]);
				}

				// replace hairpin and dimer columns with the lower of the 3' end and internal dG
				HashMap colNamesMap = getColNamesMap(0);
				float senseDg = Math.min(rs.getFloat(getColumnName(colNamesMap, "SENSEHPDG3END")), rs.getFloat(getColumnName(colNamesMap, "SENSEHPDGINTR")));
				primefor[0].set(7, d.a(senseDg));
				senseDg = Math.min(rs.getFloat(getColumnName(colNamesMap, "SENSEDIMERDG3END")), rs.getFloat(getColumnName(colNamesMap, "SENSEDIMERDGINTR")));
				primefor[0].set(8, d.a(senseDg));
				float antisenseDg = Math.min(rs.getFloat(getColumnName(colNamesMap, "ANTIHPDG3END")), rs.getFloat(getColumnName(colNamesMap, "ANTIHPDGINTR")));
				primefor[1].set(7, d.a(antisenseDg));
				antisenseDg = Math.min(rs.getFloat(getColumnName(colNamesMap, "ANTIDIMERDG3END")), rs.getFloat(getColumnName(colNamesMap, "ANTIDIMERDGINTR")));
				primefor[1].set(8, d.a(antisenseDg));

				// fetch product info
				Vector prod = new Vector();
				// The product row also has 13 entries: label, pair rating, two blanks, length, Tm,
				// five blanks, optimal Ta, then the lower of the two cross-dimer dG values. The
				// column positions must stay aligned with the strand rows.
				prod.add("Product");
				prod.add(d.a(rs.getObject(getColumnName(colNamesMap, "PAIRRATING"))));
				prod.add("");
				prod.add("");
				prod.add(d.a(rs.getObject(getColumnName(colNamesMap, "PRODLENGTH"))));
				prod.add(d.a(rs.getObject(getColumnName(colNamesMap, "PRODTM"))));
				prod.add("");
				prod.add("");
				prod.add("");
				prod.add("");
				prod.add("");
				prod.add(d.a(rs.getObject(getColumnName(colNamesMap, "PRODTAOPT"))));
				prod.add(d.a(Math.min(rs.getFloat(getColumnName(colNamesMap, "CROSSDIMERDGINTR")), rs.getFloat(getColumnName(colNamesMap, "CROSSDIMERDG3END")))));
				dataVector.add(prod);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return (dataVector);
	}

	/**
	* Returns the primer selected as the best pair.
	*
	* @param seqNo sequence number.
	* @param sense is true if sense is desired.
	*
	* @return a string containing the best sense or
	* antisense primer, as requested.
	*/
	public String getPrimerSeq(int seqNo, boolean sense)
	{
		// An empty string is returned when no selected pair exists or the query fails.
		String primerSeq = "";

		try
		{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");

			HashMap tokens = new HashMap();
			tokens.put("#SEQNOA#", seqNo + "");
			tokens.put("#SEQNOB#", seqNo + "");
			tokens.put("#PP_CHECKED#", "1");
			String sql = PAppDataBase.getQueryManager().getQuery(query, tokens);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

			if (rs.next())
			{
				if (sense)
				{
					// Primer columns are resolved through column map 0. The error column below
					// uses map 1.
					primerSeq = rs.getString(getColumnName(0, "SENSESEQBASE"));
				}
				else
				{
					primerSeq = rs.getString(getColumnName(0, "ANTISEQBASE"));
				}
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

		return (primerSeq);
	}

	/**
	* Returns a ResultSet containing the primers
	* of the given sequence that have been marked as
	* alternate primers.
	*
	* @return a ResultSet containing all alternate primers.
	*/
	public ResultSet getAlternateRS(int seqNo)
	{
		// The alternate primer pair numbers come from the FRET probe module, and the primer rows
		// for those numbers are read from this module's tables.
		return (getPrimerRS(seqNo, DBModuleFactory.getFRETProbeModuleInstance().getAssoAltPrimerNoList(seqNo)));
	}

	/**
	* Returns the primers of a sequence with the given primer pair numbers.
	*/
	public ResultSet getPrimerRS(int seqNo, List ppNos)
	{
		String ppNoSet = d.int_(ppNos);
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRM_ON_PPNOS_QRY");

		HashMap tokens = new HashMap();
		tokens.put("#SEQNO#", seqNo + "");
		tokens.put("#PPNOS_STR#", ppNoSet);
		String sql = PAppDataBase.getQueryManager().getQuery(query, tokens);

		return (PAppDataBase.getDatabase().executeQuery(sql));
	}

	/**
	* Returns the primer pair number of the selected
	* primer pair for the given sequence.
	*
	* @param seqNo sequence number.
	*
	* @return integer index to the selected primer pair.
	*/
	public int getPrimerPairNum(int seqNo)
	{
		// The selection is read from the FRET probe module, not from this module's checked flag.
		return (DBModuleFactory.getFRETProbeModuleInstance().getSelectedPrimerPairNum(seqNo));
	}

	/**
	* Returns principal primer pair
	*
	* @param seqNo sequence number
	*
	* @return PrimerPair of principal pair, an empty pair if none.
	*/
	public PrimerPair getPrimerPair(int seqNo)
	{
		// An empty PrimerPair is returned when no selected row exists or the query fails, so
		// callers never get null here.
		PrimerPair ppair = new PrimerPair();

		try
		{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");

			HashMap tokens = new HashMap();
			tokens.put("#SEQNOA#", seqNo + "");
			tokens.put("#SEQNOB#", seqNo + "");
			tokens.put("#PP_CHECKED#", "1");
			String sql = PAppDataBase.getQueryManager().getQuery(query, tokens);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

			if (rs.next())
			{
				ppair = getPrimerPair(rs);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

		return (ppair);
	}

	/* Update selection for given pair of sequence */
	public void updateSelectedPrimerPair (int seqNo, int ppNo)
	{
		// Execute query
		try
		{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement primerPairStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			primerPairStmt.setInt(1, ppNo);
			primerPairStmt.setInt(2, seqNo);
			// The flag value 1 is the same one the read queries use as PP_CHECKED.
			primerPairStmt.setInt(3, 1);
			primerPairStmt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	* Add primer searching error
	*
	* @param seqNo sequence number
	* @param error error message to display.
	*/
	public void addPrimerSearchError (int seqNo, String error)
	{
		// update existing error record if exist
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
		// n stays 0 if the update throws, so a failed update also falls through to the insert.
		int n = 0;
		try
		{
			PreparedStatement primerPairStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			primerPairStmt.setString(1, error);
			primerPairStmt.setInt(2, seqNo);
			n = primerPairStmt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

		// add a new error record if not updated
		if (n == 0)
		{
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
			try
			{
				PreparedStatement primerPairStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
				primerPairStmt.setInt(1, seqNo);
				primerPairStmt.setString(2, error);
				primerPairStmt.executeUpdate();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	* Returns error message
	*
	* @param seqNo sequence number
	*
	* @return error message, empty string if none.
	*/
	public String getSearchError(int seqNo)
	{
		String error = "";

		try
		{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");

			HashMap tokens = new HashMap();
			tokens.put("#SEQNO#", seqNo + "");

			String sql = PAppDataBase.getQueryManager().getQuery(query, tokens);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

			if (rs.next())
			{
				// The error text is read through column map 1.
				error = rs.getString(getColumnName(1, "ERROR"));
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

		return (error);
	}

	/**
	* Extracts primer pair from result set
	*
	* @param rs ResultSet positioned at point of interest.
	*
	* @return PrimerPair read from the current row.
	*/
	protected PrimerPair getPrimerPair(ResultSet rs) throws SQLException
	{
		PrimerPair primerPair = new PrimerPair();
		// Every column name below is resolved through map 0, so the result set must carry the
		// primer table's columns.
		HashMap colmap = getColNamesMap(0);

		primerPair.setSeqNo(rs.getInt(getColumnName(colmap, "SEQNO")));
		primerPair.setPrimerPairNo(rs.getInt(getColumnName(colmap, "PRIMERPAIRNO")));

		((Oligo)primerPair.getSensePrimer()).setRating(rs.getFloat(getColumnName(colmap, "SENSERATING")));
		((Oligo)primerPair.getSensePrimer()).setBases(rs.getString(getColumnName(colmap, "SENSESEQBASE")));
		((Oligo)primerPair.getSensePrimer()).setStartPos(rs.getInt(getColumnName(colmap, "SENSEPOS")));
		((Oligo)primerPair.getSensePrimer()).setLength(rs.getInt(getColumnName(colmap, "SENSELENGTH")));
		((Oligo)primerPair.getSensePrimer()).setTm(rs.getFloat(getColumnName(colmap, "SENSETM")));
		((Oligo)primerPair.getSensePrimer()).setGCPer(rs.getFloat(getColumnName(colmap, "SENSEGCPER")));
		((Oligo)primerPair.getSensePrimer()).setHPDgIntr(rs.getFloat(getColumnName(colmap, "SENSEHPDGINTR")));
		((Oligo)primerPair.getSensePrimer()).setHPDg3End(rs.getFloat(getColumnName(colmap, "SENSEHPDG3END")));
		((Oligo)primerPair.getSensePrimer()).setDimerDgIntr(rs.getFloat(getColumnName(colmap, "SENSEDIMERDGINTR")));
		((Oligo)primerPair.getSensePrimer()).setDimerDg3End(rs.getFloat(getColumnName(colmap, "SENSEDIMERDG3END")));
		((Oligo)primerPair.getSensePrimer()).setRunLength(rs.getInt(getColumnName(colmap, "SENSERUNLENGTH")));
		// These setters are called without the Oligo cast used on the surrounding lines.
		primerPair.getSensePrimer().setGCClamp(rs.getInt(getColumnName(colmap, "SENSEGCCLAMP")));
		primerPair.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(colmap, "SENSE3ENDDG")));
		((Oligo)primerPair.getSensePrimer()).setHPBondIntr(rs.getInt(getColumnName(colmap, "SENSEHPBONDINTR")));
		((Oligo)primerPair.getSensePrimer()).setHPBond3End(rs.getInt(getColumnName(colmap, "SENSEHPBOND3END")));
		((Oligo)primerPair.getSensePrimer()).setDimerBondIntr(rs.getInt(getColumnName(colmap, "SENSEDIMERBONDINTR")));
		((Oligo)primerPair.getSensePrimer()).setDimerBond3End(rs.getInt(getColumnName(colmap, "SENSEDIMERBOND3END")));

		((Oligo)primerPair.getAntiSensePrimer()).setRating(rs.getFloat(getColumnName(colmap, "ANTIRATING")));
		((Oligo)primerPair.getAntiSensePrimer()).setBases(rs.getString(getColumnName(colmap, "ANTISEQBASE")));
		((Oligo)primerPair.getAntiSensePrimer()).setStartPos(rs.getInt(getColumnName(colmap, "ANTIPOS")));
		((Oligo)primerPair.getAntiSensePrimer()).setLength(rs.getInt(getColumnName(colmap, "ANTILENGTH")));
		((Oligo)primerPair.getAntiSensePrimer()).setTm(rs.getFloat(getColumnName(colmap, "ANTITM")));
		((Oligo)primerPair.getAntiSensePrimer()).setGCPer(rs.getFloat(getColumnName(colmap, "ANTISENSEGCPER")));
		((Oligo)primerPair.getAntiSensePrimer()).setHPDgIntr(rs.getFloat(getColumnName(colmap, "ANTIHPDGINTR")));
		((Oligo)primerPair.getAntiSensePrimer()).setHPDg3End(rs.getFloat(getColumnName(colmap, "ANTIHPDG3END")));
		((Oligo)primerPair.getAntiSensePrimer()).setDimerDgIntr(rs.getFloat(getColumnName(colmap, "ANTIDIMERDGINTR")));
		((Oligo)primerPair.getAntiSensePrimer()).setDimerDg3End(rs.getFloat(getColumnName(colmap, "ANTIDIMERDG3END")));
		((Oligo)primerPair.getAntiSensePrimer()).setRunLength(rs.getInt(getColumnName(colmap, "ANTIRUNLENGTH")));
		primerPair.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(colmap, "ANTIGCCLAMP")));
		primerPair.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(colmap, "ANTI3ENDDG")));
		((Oligo)primerPair.getAntiSensePrimer()).setHPBondIntr(rs.getInt(getColumnName(colmap, "ANTIHPBONDINTR")));
		((Oligo)primerPair.getAntiSensePrimer()).setHPBond3End(rs.getInt(getColumnName(colmap, "ANTIHPBOND3END")));
		((Oligo)primerPair.getAntiSensePrimer()).setDimerBondIntr(rs.getInt(getColumnName(colmap, "ANTIDIMERBONDINTR")));
		((Oligo)primerPair.getAntiSensePrimer()).setDimerBond3End(rs.getInt(getColumnName(colmap, "ANTIDIMERBOND3END")));

		primerPair.setPairRating(rs.getFloat(getColumnName(colmap, "PAIRRATING")));
		primerPair.setProdLength(rs.getInt(getColumnName(colmap, "PRODLENGTH")));
		primerPair.setProdTm(rs.getFloat(getColumnName(colmap, "PRODTM")));
		primerPair.setProdTaOpt(rs.getFloat(getColumnName(colmap, "PRODTAOPT")));
		primerPair.setAmbiguousBases(rs.getFloat(getColumnName(colmap, "AMBIGUOUSBASES")));
		primerPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(colmap, "CROSSDIMERDGINTR")));
		primerPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(colmap, "CROSSDIMERBONDSINTR")));
		primerPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(colmap, "CROSSDIMERDG3END")));
		primerPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(colmap, "CROSSDIMERBONDS3END")));
		primerPair.setStatus(rs.getString(getColumnName(colmap, "STATUS")));

		return primerPair;
	}

	/**
	* Returns a result set of best primers pairs for given seq nos
	*
	* @param paramVector represents params desired
	* @param seqNoVector  sequence nos
	*
	* @return a ResultSet.
	*/
	public ResultSet getExportRS(List paramVector, List seqNoVector)
	{
		String sql = null;

		try
		{
			String paramSet = d.int_(paramVector);
			// Any parentheses in the column list are turned into spaces before the list is
			// substituted for COLUMNSSET. The sequence number set keeps its own form.
			paramSet = paramSet.replace('(', ' ');
			paramSet = paramSet.replace(')', ' ');
			String seqNoSet = d.int_(seqNoVector);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");

			HashMap tokens = new HashMap();
			tokens.put("#COLUMNSSET#", paramSet);
			// Only checked pairs are exported, matching the selection used by getDataVector.
			tokens.put("#PP_CHECKED#", "1");
			tokens.put("#SEQNOSET#", seqNoSet);
			sql = PAppDataBase.getQueryManager().getQuery(query, tokens);

			// On any exception this returns null rather than an empty result, so callers must
			// check for null.
			return (PAppDataBase.getDatabase().executeQuery(sql));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return (null);
		}
	}

	/**
	* Returns a result set of error sequences nos
	*
	* @param paramVector represents params desired, includes error desc by default
	* @param seqNoVector  sequence nos
	*
	* @return a ResultSet containing error sequences nos .
	*/
	public ResultSet getExportErrorRS(List paramVector, List seqNoVector)
	{
		String sql = null;

		try
		{
			String paramSet = d.int_(paramVector);
			paramSet = paramSet.replace('(', ' ');
			paramSet = paramSet.replace(')', ' ');
			String seqNoSet = d.int_(seqNoVector);

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
			HashMap tokens = new HashMap();
			tokens.put("#COLUMNSSET#", paramSet);
			tokens.put("#SEQNOSET#", seqNoSet);
			sql = PAppDataBase.getQueryManager().getQuery(query, tokens);

			// This returns null on failure, as getExportRS does.
			return (PAppDataBase.getDatabase().executeQuery(sql));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return (null);
		}
	}

	/**
	* Returns a result set of sequence nos for which no primer could be found
	*
	* @param paramVector represents params desired, includes error desc
	* @param seqNoVector  sequence nos
	*
	* @return a ResultSet containing sequence nos for which no primer could be found where param names are colidx without error desc
	*/
	public ResultSet getExportNotPerfRS(List paramVector, List seqNoVector)
	{
		String sql = null;

		try
		{
			String paramSet = d.int_(paramVector);
			paramSet = paramSet.replace('(', ' ');
			paramSet = paramSet.replace(')', ' ');
			String seqNoSet = d.int_(seqNoVector);

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
			HashMap tokens = new HashMap();
			tokens.put("#COLUMNSSET#", paramSet);
			tokens.put("#SEQNOSET#", seqNoSet);
			sql = PAppDataBase.getQueryManager().getQuery(query, tokens);

			// This returns null on failure, as the other export methods do.
			return (PAppDataBase.getDatabase().executeQuery(sql));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return (null);
		}
	}
}
