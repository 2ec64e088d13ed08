/*
 * Stores and reloads PAM array probes, probe pairs, probe sets and search errors through SQL,
 * either fetched by key from the query manager under the group set in the constructor or written
 * inline with #NAME# placeholders filled from a map. When probes are written they are numbered on
 * from the highest number already stored for the sequence, and that number is written back into
 * each probe object. Pairs are written afterwards and store those probe numbers in a list column,
 * so a pair's probes must be saved before the pair. Reads rebuild each pair from its row and then
 * load its probes by number with one more query. Most failures are printed and the method returns
 * a default: 0, an empty string, a partial list or a null ResultSet.
 */
package com.braderen.oligoproject.pamarray.probedb;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.pamarray.data.PamArrayResult;
import com.braderen.common.pamarray.data.PamArraySet;
import com.braderen.oligoproject.general.database.AbstractDataTable;
import com.braderen.oligoproject.general.database.DataManager;

import lombok.SneakyThrows;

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

public class PamArrayProbeDao extends AbstractDataTable
{

	/**
	 * The group name selects where every getQuery(queryGroup, key) call in this class looks up its
	 * SQL.
	 */
	public PamArrayProbeDao()
	{
		super();
		queryGroup = "PAMARRAYPROBES";
	}

	/**
	 * Probes go in before pairs because addProbes assigns the probe numbers that addPairs then
	 * reads from each pair's probe objects.
	 */
	public void addProbesAndPairs(int seqno, List probesList, List pairsList)
	{
		addProbes(probesList, seqno);
		addPairs(seqno, pairsList);
	}

	/**
	 * The pair's own probes are saved and numbered first, so the probe numbers stored with the
	 * pair point at rows that now exist.
	 */
	public void addPairWithProbes(int seqno, PamArrayProbePair pair)
	{
		addProbes(pair.getProbesList(), seqno);
		addPair(seqno, pair);
	}

	/**
	 * Same order as addPairWithProbes, but the probe rows and the pair row are stored under the
	 * given set number rather than the numbers the objects carry.
	 */
	public void addPairWithProbesToSet(int seqno, PamArrayProbePair pair, int setno)
	{
		addProbesToSet(pair.getProbesList(), seqno, setno);
		addPairToSet(seqno, pair, setno);
	}

	/**
	 * Writes one row per probe. Each probe is numbered on from the current maximum for the
	 * sequence, and the new number is set on the probe object so that pairs written later can
	 * refer to it. Example: if the sequence already has probes up to 5 and three probes are
	 * passed, they become 6, 7 and 8.
	 */
	@Override
	public void addProbes(List probesList, int seqno)
	{
		String qry;
		PreparedStatement stmt;
		PamArrayProbe probe;
		// Stays 0 when the sequence has no probes yet or the lookup fails, so numbering then
		// starts at 1.
		int maxProbeNo = 0;
		float minVal;
		int maxVal;
		try
		{
			// If several rows come back, the last one read supplies the starting number.
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_MAX_PROBENO_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, seqno);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				maxProbeNo = rs.getInt(1);
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}
		// The insert statement is prepared once and then reused for every probe in the loop.
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_PROPS_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			for (int i = 0; i < probesList.size(); i++)
			{
				probe = (PamArrayProbe)probesList.get(i);
				stmt.setInt(1, seqno);
				// Incrementing before the insert means each probe takes a number one above the
				// previous one, never the current maximum itself.
				maxProbeNo++;
				probe.setProbeNo(maxProbeNo);
				stmt.setInt(2, probe.getProbeNo());
				stmt.setInt(3, probe.getType());
				stmt.setInt(4, probe.getProbeType());
				stmt.setFloat(5, probe.getRating());
				stmt.setString(6, probe.getBases());
				stmt.setInt(7, probe.getstartPos());
				stmt.setInt(8, probe.getLength());
				stmt.setFloat(9, probe.getTm());
				stmt.setFloat(10, probe.getGCPer());
				// The internal and 3' end hairpin energies are reduced to the lower of the two,
				// and that value fills both columns. Example: -2.1 and -3.4 store -3.4 twice.
				minVal = Math.min(probe.getHPDgIntr(), probe.getHPDg3End());
				stmt.setFloat(11, minVal);
				stmt.setFloat(12, minVal);
				// The higher of the internal and 3' end hairpin bond counts fills both bond
				// columns. Example: 4 and 6 store 6 twice.
				maxVal = Math.max(probe.getHPBondIntr(), probe.getHPBond3End());
				stmt.setInt(13, maxVal);
				stmt.setInt(14, maxVal);
				// The dimer energies follow the hairpin rule: the lower of the two values goes
				// into both columns.
				minVal = Math.min(probe.getDimerDgIntr(), probe.getDimerDg3End());
				stmt.setFloat(15, minVal);
				stmt.setFloat(16, minVal);
				// The dimer bond counts also keep the higher value, written to both columns.
				maxVal = Math.max(probe.getDimerBondIntr(), probe.getDimerBond3End());
				stmt.setInt(17, maxVal);
				stmt.setInt(18, maxVal);
				stmt.setInt(19, probe.getRunLength());
				stmt.setString(20, probe.getStatus());
				stmt.setString(21, probe.getUniversalSeq());
				stmt.setString(22, probe.getStufferSeq());
				stmt.setString(23, probe.getNucleotide());
				stmt.setFloat(24, probe.getTMWithoutNuc());
				stmt.setFloat(25, probe.getLigationSiteGCPer());
				stmt.setFloat(26, probe.getLigationSiteATPer());
				stmt.setFloat(27, probe.getNonLigationSiteGCPer());
				stmt.setFloat(28, probe.getNonLigationSiteATPer());
				stmt.setInt(29, probe.getProbeSearchType());
				// The set number comes from the probe itself here; addProbesToSet binds its setno
				// argument at this position instead.
				stmt.setInt(30, probe.getSetNo());
				stmt.executeUpdate();
			}
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
		}
	}

	/**
	 * Works like addProbes, with the same numbering from the sequence's maximum and the same min
	 * and max folding of the energy and bond values. The only difference is that every row is
	 * stored under the setno argument.
	 */
	@Override
	public void addProbesToSet(List probesList, int seqno, int setno)
	{
		String qry;
		PreparedStatement stmt;
		PamArrayProbe probe;
		int maxProbeNo = 0;
		float minVal;
		int maxVal;
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_MAX_PROBENO_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, seqno);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				maxProbeNo = rs.getInt(1);
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_PROPS_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			for (int i = 0; i < probesList.size(); i++)
			{
				probe = (PamArrayProbe)probesList.get(i);
				stmt.setInt(1, seqno);
				maxProbeNo++;
				probe.setProbeNo(maxProbeNo);
				stmt.setInt(2, probe.getProbeNo());
				stmt.setInt(3, probe.getType());
				stmt.setInt(4, probe.getProbeType());
				stmt.setFloat(5, probe.getRating());
				stmt.setString(6, probe.getBases());
				stmt.setInt(7, probe.getstartPos());
				stmt.setInt(8, probe.getLength());
				stmt.setFloat(9, probe.getTm());
				stmt.setFloat(10, probe.getGCPer());
				minVal = Math.min(probe.getHPDgIntr(), probe.getHPDg3End());
				stmt.setFloat(11, minVal);
				stmt.setFloat(12, minVal);
				maxVal = Math.max(probe.getHPBondIntr(), probe.getHPBond3End());
				stmt.setInt(13, maxVal);
				stmt.setInt(14, maxVal);
				minVal = Math.min(probe.getDimerDgIntr(), probe.getDimerDg3End());
				stmt.setFloat(15, minVal);
				stmt.setFloat(16, minVal);
				maxVal = Math.max(probe.getDimerBondIntr(), probe.getDimerBond3End());
				stmt.setInt(17, maxVal);
				stmt.setInt(18, maxVal);
				stmt.setInt(19, probe.getRunLength());
				stmt.setString(20, probe.getStatus());
				stmt.setString(21, probe.getUniversalSeq());
				stmt.setString(22, probe.getStufferSeq());
				stmt.setString(23, probe.getNucleotide());
				stmt.setFloat(24, probe.getTMWithoutNuc());
				stmt.setFloat(25, probe.getLigationSiteGCPer());
				stmt.setFloat(26, probe.getLigationSiteATPer());
				stmt.setFloat(27, probe.getNonLigationSiteGCPer());
				stmt.setFloat(28, probe.getNonLigationSiteATPer());
				stmt.setInt(29, probe.getProbeSearchType());
				// The setno argument is bound here; the probe object's own set number is neither
				// read nor changed.
				stmt.setInt(30, setno);
				stmt.executeUpdate();
			}
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
		}
	}

	/**
	 * Removes a sequence's rows in four passes: probes, pairs, probe errors and mutation search
	 * errors. Each named query is filled with the sequence number before it runs.
	 */
	@Override
	public void deleteProbesBySeqNo(int seqNo)
	{
		String qry = "";
		HashMap map = new HashMap();
		// One placeholder map serves all four delete queries, since each is keyed only by the
		// sequence number.
		map.put("#SEQNO#", seqNo + "");
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_PAMARRAYPROBES_PROPS_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().execute(qry);
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_PAMARRAYPROBESPAIR_PROPS_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().execute(qry);
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_PAMARRAYPROBESERROR_PROPS_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().execute(qry);
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_PAMARRAYMUTATIONSEARCHERROR_PROPS_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().execute(qry);
	}

	/**
	 * Clears the same four kinds of rows as deleteProbesBySeqNo, limited to one sequence within
	 * one set. Both #SEQNO# and #SETNO# go into each query.
	 */
	public void deletePropsBySeqAndSet(int seqno, int setno)
	{

		String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqno + "");
		map.put("#SETNO#", setno + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate(qry);
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_PAIR_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate(qry);
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_ERR_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate(qry);
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_MUTATION_ERR_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().executeUpdate(qry);
	}

	@Override
	public ResultSet getProbeResultSet(int seqNo)
	{
		return null;
	}

	@Override
	public Vector getErrorRows(int seqNo)
	{
		return null;
	}

	@Override
	public ResultSet getExportResult(List probeNosList, List selectedColumns)
	{
		return null;
	}

	/**
	 * Returns the ERROR text stored for the sequence and set. It is an empty string when there is
	 * no row, and the last row read when there are several.
	 */
	public String getErrorMessage(int seqNo, int setNo)
	{
		List errorList = new ArrayList();
		String error = "";
		try
		{
			String query = "SELECT ERROR FROM PAMARRAYPROBESERROR WHERE SEQNO = " + seqNo + " AND SETNO = " + setNo;
			ResultSet rs2 = PAppDataBase.getDatabase().executeQuery(query);
			while (rs2.next())
			{
				error = rs2.getString("ERROR");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * Hands the sequence to the DataManager check, with or without the cross-hybridisation step
	 * depending on the flag. Any exception from the check counts as a failure.
	 */
	public boolean runProbeCheck(int seqno, int exonNo, boolean checkCrossHyb)
	{
		boolean successful = false;
		try
		{
			if (checkCrossHyb)
				successful = DataManager.getInstance().runCheck(seqno, 102, 109, exonNo, true);
			else
				successful = DataManager.getInstance().runCheckWithoutCrossHyb(seqno, 102, 109, exonNo);
		}
		catch (Exception sqle)
		{
			// Every exception, not only SQL ones, ends up as a false result.
			successful = false;
		}
		return successful;
	}

	/**
	 * Inserts each pair with a pair number continuing from the highest stored for the sequence.
	 * Example: if the highest is 2, two pairs become 3 and 4. The probe numbers stored with a pair
	 * are read from its probe objects, so those probes must already have been numbered by
	 * addProbes.
	 */
	private void addPairs(int seqno, List pairsList)
	{
		PamArrayProbePair pair;
		String qry;
		PreparedStatement stmt;
		// Stays 0 when there are no pairs yet or the lookup fails, so the first pair becomes 1.
		int maxPairno = 0;
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_MAX_PROBEPAIRNO_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, seqno);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				maxPairno = rs.getInt(1);
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}

		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_PAIR_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			// The counter tempCnt walks the insert's placeholders in order, so the setter calls
			// must keep the column order of ADD_PAIR_QRY.
			for (Iterator iter = pairsList.iterator(); iter.hasNext();)
			{
				pair = (PamArrayProbePair)iter.next();
				int tempCnt = 1;
				stmt.setInt(tempCnt++, seqno);
				// The pre-increment gives each pair the next number without reusing the current
				// maximum.
				stmt.setInt(tempCnt++, ++maxPairno);
				List probeNos = new ArrayList();
				for (int i = 0; i < pair.getProbesList().size(); i++)
				{
					probeNos.add(new Integer(((PamArrayProbe)pair.getProbesList().get(i)).getProbeNo()));
				}
				// The probe numbers go in as a single List object. The read methods below expect
				// PROBENOSET to come back as an ArrayList of Integer.
				stmt.setObject(tempCnt++, probeNos);
				stmt.setFloat(tempCnt++, pair.getRating());
				stmt.setString(tempCnt++, pair.getStatus());
				stmt.setInt(tempCnt++, pair.getType());
				stmt.setFloat(tempCnt++, pair.getCDDgInernal());
				stmt.setFloat(tempCnt++, pair.getCDDg3End());
				stmt.setInt(tempCnt++, pair.getCDBondsInternal());
				stmt.setInt(tempCnt++, pair.getCDBonds3End());
				stmt.setInt(tempCnt++, pair.getChecked());
				stmt.setInt(tempCnt++, pair.getSetNo());
				stmt.setInt(tempCnt++, pair.getMutationNo());

				stmt.executeUpdate();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Single-pair form of addPairs: it looks up the sequence's highest pair number, adds one, and
	 * inserts the pair with the numbers of its already saved probes.
	 */
	private void addPair(int seqno, PamArrayProbePair pair)
	{
		String qry;
		PreparedStatement stmt;
		int maxPairno = 0;
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_MAX_PROBEPAIRNO_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, seqno);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				maxPairno = rs.getInt(1);
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}

		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_PAIR_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			int tempCnt = 1;
			stmt.setInt(tempCnt++, seqno);
			stmt.setInt(tempCnt++, ++maxPairno);
			List probeNos = new ArrayList();
			for (int i = 0; i < pair.getProbesList().size(); i++)
			{
				probeNos.add(new Integer(((PamArrayProbe)pair.getProbesList().get(i)).getProbeNo()));
			}
			stmt.setObject(tempCnt++, probeNos);
			stmt.setFloat(tempCnt++, pair.getRating());
			stmt.setString(tempCnt++, pair.getStatus());
			stmt.setInt(tempCnt++, pair.getType());
			stmt.setFloat(tempCnt++, pair.getCDDgInernal());
			stmt.setFloat(tempCnt++, pair.getCDDg3End());
			stmt.setInt(tempCnt++, pair.getCDBondsInternal());
			stmt.setInt(tempCnt++, pair.getCDBonds3End());
			stmt.setInt(tempCnt++, pair.getChecked());
			stmt.setInt(tempCnt++, pair.getSetNo());
			stmt.setInt(tempCnt++, pair.getMutationNo());
			stmt.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same as addPair, except that the setno argument replaces the pair's own set number in the
	 * row.
	 */
	private void addPairToSet(int seqno, PamArrayProbePair pair, int setno)
	{
		String qry;
		PreparedStatement stmt;
		int maxPairno = 0;
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_MAX_PROBEPAIRNO_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, seqno);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				maxPairno = rs.getInt(1);
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}

		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_PAIR_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			int tempCnt = 1;
			stmt.setInt(tempCnt++, seqno);
			stmt.setInt(tempCnt++, ++maxPairno);
			List probeNos = new ArrayList();
			for (int i = 0; i < pair.getProbesList().size(); i++)
			{
				probeNos.add(new Integer(((PamArrayProbe)pair.getProbesList().get(i)).getProbeNo()));
			}
			stmt.setObject(tempCnt++, probeNos);
			stmt.setFloat(tempCnt++, pair.getRating());
			stmt.setString(tempCnt++, pair.getStatus());
			stmt.setInt(tempCnt++, pair.getType());
			stmt.setFloat(tempCnt++, pair.getCDDgInernal());
			stmt.setFloat(tempCnt++, pair.getCDDg3End());
			stmt.setInt(tempCnt++, pair.getCDBondsInternal());
			stmt.setInt(tempCnt++, pair.getCDBonds3End());
			stmt.setInt(tempCnt++, pair.getChecked());
			// The set argument is used here; pair.getSetNo() is not consulted.
			stmt.setInt(tempCnt++, setno);
			stmt.setInt(tempCnt++, pair.getMutationNo());
			stmt.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Adds one probe error row for a sequence and set. Its bind order is sequence, message, set,
	 * which differs from addMutationSearchError.
	 */
	public void addError(int seqno, int setno, String error)
	{
		PreparedStatement stmt;
		String qry;
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_ERR_QRY");
		try
		{
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, seqno);
			stmt.setString(2, error);
			stmt.setInt(3, setno);
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds every checked pair (CHECKED = 1) for a sequence and set. Each pair's probes are
	 * loaded with a further query, so the method costs one query per pair plus one.
	 */
	public List getCheckedPairs(int seqno, int setno)
	{
		List pairsList = new ArrayList();
		PamArrayProbePair pair;
		try
		{
			String query = "SELECT * FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO =#SETNO# AND CHECKED = 1";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#SETNO#", setno + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				pair = new PamArrayProbePair();
				pair.setSeqNo(seqno);
				pair.setPairNo(rs.getInt("PAIRNO"));
				pair.setType(rs.getInt("SENSETYPE"));
				pair.setStatus(rs.getString("STATUS"));
				pair.setChecked(rs.getInt("CHECKED"));
				pair.setRating(rs.getFloat("RATING"));
				pair.setCDDgInernal(rs.getFloat("CROSSDGINTR"));
				pair.setCDDg3End(rs.getFloat("CROSSDG3END"));
				pair.setCDBondsInternal(rs.getInt("CROSSBONDSINTR"));
				pair.setCDBonds3End(rs.getInt("CROSSBONDS3END"));
				// PROBENOSET is stored as a list of Integer probe numbers. It is unboxed into an
				// int array because getProbesByNos takes one.
				List probenos = (ArrayList)rs.getObject("PROBENOSET");
				int[] ints = new int[probenos.size()];
				for (int i = 0; i < probenos.size(); i++)
				{
					ints[i] = ((Integer)probenos.get(i)).intValue();
				}
				// Probes are looked up by the pair's sequence and these numbers. If the lookup
				// throws, the outer catch stops the loop and the pairs built so far are returned.
				pair.setProbesList(getProbesByNos(seqno, ints));
				pair.setSetNo(rs.getInt("SETNO"));
				pair.setMutationNo(rs.getInt("MUTATIONNO"));
				pairsList.add(pair);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return pairsList;
	}

	/**
	 * Loads the pairs selected by GET_PROBEPAIRS_PER_SEQ for one sequence, set and mutation
	 * number, rebuilding each pair's probes the same way as getCheckedPairs.
	 */
	public List getPairsBySeqSetMutation(int seqno, int setno, int mutNo)
	{
		List pairsList = new ArrayList();
		PamArrayProbePair pair;
		try
		{
			String query = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_PROBEPAIRS_PER_SEQ");
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#SETNO#", setno + "");
			map.put("#MUTATIONNO#", mutNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				pair = new PamArrayProbePair();
				pair.setSeqNo(seqno);
				pair.setPairNo(rs.getInt("PAIRNO"));
				pair.setType(rs.getInt("SENSETYPE"));
				pair.setStatus(rs.getString("STATUS"));
				pair.setChecked(rs.getInt("CHECKED"));
				pair.setRating(rs.getFloat("RATING"));
				pair.setCDDgInernal(rs.getFloat("CROSSDGINTR"));
				pair.setCDDg3End(rs.getFloat("CROSSDG3END"));
				pair.setCDBondsInternal(rs.getInt("CROSSBONDSINTR"));
				pair.setCDBonds3End(rs.getInt("CROSSBONDS3END"));
				List probenos = (ArrayList)rs.getObject("PROBENOSET");
				int[] ints = new int[probenos.size()];
				for (int i = 0; i < probenos.size(); i++)
				{
					ints[i] = ((Integer)probenos.get(i)).intValue();
				}
				pair.setProbesList(getProbesByNos(seqno, ints));
				pair.setSetNo(rs.getInt("SETNO"));
				pair.setMutationNo(rs.getInt("MUTATIONNO"));
				pairsList.add(pair);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return pairsList;
	}

	/**
	 * Loads all pairs selected by GET_PROBEPAIRS_PER_SET for one set, which may span several
	 * sequences.
	 */
	public List getPairsPerSet(int setno)
	{
		List pairsList = new ArrayList();
		PamArrayProbePair pair;
		try
		{
			String query = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_PROBEPAIRS_PER_SET");
			HashMap map = new HashMap();
			map.put("#SETNO#", setno + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			int seqno;
			while (rs.next())
			{
				// The sequence number is taken from each row rather than from an argument, so the
				// probes are looked up under the sequence the pair belongs to.
				seqno = rs.getInt("SEQNO");
				pair = new PamArrayProbePair();
				pair.setSeqNo(seqno);
				pair.setPairNo(rs.getInt("PAIRNO"));
				pair.setType(rs.getInt("SENSETYPE"));
				pair.setStatus(rs.getString("STATUS"));
				pair.setChecked(rs.getInt("CHECKED"));
				pair.setRating(rs.getFloat("RATING"));
				pair.setCDDgInernal(rs.getFloat("CROSSDGINTR"));
				pair.setCDDg3End(rs.getFloat("CROSSDG3END"));
				pair.setCDBondsInternal(rs.getInt("CROSSBONDSINTR"));
				pair.setCDBonds3End(rs.getInt("CROSSBONDS3END"));
				List probenos = (ArrayList)rs.getObject("PROBENOSET");
				int[] ints = new int[probenos.size()];
				for (int i = 0; i < probenos.size(); i++)
				{
					ints[i] = ((Integer)probenos.get(i)).intValue();
				}
				pair.setProbesList(getProbesByNos(seqno, ints));
				pair.setSetNo(rs.getInt("SETNO"));
				pair.setMutationNo(rs.getInt("MUTATIONNO"));
				pairsList.add(pair);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return pairsList;
	}

	/**
	 * Returns the open ResultSet of probe rows for a set; the caller reads it.
	 */
	public ResultSet getPropsBySetNo(int setNo)
	{
		String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_PROPS_BY_SETNO_QRY");
		HashMap map = new HashMap();
		map.put("#SETNO#", setNo + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		List parameterList = new ArrayList();
		return PAppDataBase.getDatabase().executeQuery(qry);
	}

	@SneakyThrows
	public PamArrayProbePair getPairByNo(int seqNo, int setNo, int pairNo)
	{
		String q = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_PAIR_ON_PNO_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqNo + "");
		map.put("#SETNO#", setNo + "");
		map.put("#PAIRNO#", pairNo + "");
		q = PAppDataBase.getQueryManager().getQuery(q, map);
		// When no row matches, this empty pair is returned instead of null.
		PamArrayProbePair pair = new PamArrayProbePair();
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(q);
		if (rs.next())
		{
			pair.setSeqNo(seqNo);
			pair.setPairNo(rs.getInt("PAIRNO"));
			pair.setType(rs.getInt("SENSETYPE"));
			pair.setStatus(rs.getString("STATUS"));
			pair.setChecked(rs.getInt("CHECKED"));
			pair.setRating(rs.getFloat("RATING"));
			pair.setCDDgInernal(rs.getFloat("CROSSDGINTR"));
			pair.setCDDg3End(rs.getFloat("CROSSDG3END"));
			pair.setCDBondsInternal(rs.getInt("CROSSBONDSINTR"));
			pair.setCDBonds3End(rs.getInt("CROSSBONDS3END"));
			pair.setSetNo(rs.getInt("SETNO"));
			pair.setMutationNo(rs.getInt("MUTATIONNO"));
			List probenos = (ArrayList)rs.getObject("PROBENOSET");
			int[] ints = new int[probenos.size()];
			for (int i = 0; i < probenos.size(); i++)
			{
				ints[i] = ((Integer)probenos.get(i)).intValue();
			}
			pair.setProbesList(getProbesByNos(seqNo, ints));
		}
		return pair;
	}

	@SneakyThrows
	public List getProbesByNos(int seqNo, int[] nos)
	{
		String qry;
		List returnList = new ArrayList();
		PamArrayProbe probe;
		// Builds the list text by hand. Example: {3, 7, 9} gives "(3,7,9)" and {4} gives "(4)",
		// because the closing parenthesis is added after the last element.
		String str = "(";
		for (int i = 0; i < nos.length; i++)
		{
			str += nos[i];
			if (i == nos.length - 1)
			{
				str += ")";
			}
			else
			{
				str += ",";
			}
		}

		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqNo + "");
		map.put("#PBNOS_STR#", str);
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);

		// Rows come back in whatever order the query returns them, which need not match the order
		// of nos.
		ResultSet rs2 = PAppDataBase.getDatabase().executeQuery(qry);
		while (rs2.next())
		{
			probe = new PamArrayProbe();
			probe.setSeqNo(seqNo);
			probe.setProbeNo(rs2.getInt("PROBENO"));
			probe.setType(rs2.getInt("SENSETYPE"));
			probe.setProbeType(rs2.getInt("PROBETYPE"));
			probe.setRating(rs2.getFloat("RATING"));
			probe.setBases(rs2.getString("SEQBASE"));
			probe.setStartPos(rs2.getInt("STARTPOS"));
			probe.setLength(rs2.getInt("LENGTH"));
			probe.setTm(rs2.getFloat("TM"));
			probe.setGCPer(rs2.getFloat("GCPER"));
			probe.setHPDgIntr(rs2.getFloat("HPDGINTR"));
			probe.setHPDg3End(rs2.getFloat("HPDG3END"));
			probe.setHPBondIntr(rs2.getInt("HPBONDINTR"));
			probe.setHPBond3End(rs2.getInt("HPBOND3END"));
			probe.setDimerDgIntr(rs2.getFloat("DIMERDGINTR"));
			probe.setDimerDg3End(rs2.getFloat("DIMERDG3END"));
			probe.setDimerBondIntr(rs2.getInt("DIMERBONDINTR"));
			probe.setDimerBond3End(rs2.getInt("DIMERBOND3END"));
			probe.setRunLength(rs2.getInt("RUNLENGTH"));
			probe.setStatus(rs2.getString("STATUS"));
			probe.setUniversalSeq(rs2.getString("UNIVERSALPRIMER"));
			probe.setStufferSeq(rs2.getString("STUFFERSEQUENCE"));
			probe.setNucleotide(rs2.getString("NUCLEOTIDE"));
			probe.setTMWithoutNuc(rs2.getFloat("TMWITHOUTNUC"));
			probe.setLigationSiteGCPer(rs2.getFloat("LIGATIONSITEGCPER"));
			probe.setLigationSiteATPer(rs2.getFloat("LIGATIONSITEATPER"));
			probe.setNonLigationSiteGCPer(rs2.getFloat("NONLIGATIONSITEGCPER"));
			probe.setNonLigationSiteATPer(rs2.getFloat("NONLIGATIONSITEATPER"));
			probe.setSetNo(rs2.getInt("SETNO"));
			returnList.add(probe);
		}
		return returnList;
	}

	/**
	 * Returns the ACCNNO value for a sequence: empty when there is no row, and the last value read
	 * when there are several.
	 */
	public String getAccNo(int seqno)
	{
		int count = 0;
		String qry = "";
		String accno = "";
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_ACCNO_QRY");
		final HashMap map = new HashMap();
		map.put("#SEQNO#", "" + seqno);
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		final PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
		try
		{
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				accno = rs.getString("ACCNNO");
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return accno;
	}

	/**
	 * Moves the checked mark within a sequence's set from one pair to another. The un-check runs
	 * first, so when both pair numbers are the same the pair ends up checked.
	 */
	public void updateCheckedPair(int seqNo, int setNo, int unCheckPairNo, int checkPairNo)
	{
		PreparedStatement stmt;
		String qry;
		try
		{
			// The bound values are 0 as the new flag, then the sequence, the set, 1 and the pair
			// to un-check, in the order UPDATE_UNCHK_PAIR_QRY expects.
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "UPDATE_UNCHK_PAIR_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, 0);
			stmt.setInt(2, seqNo);
			stmt.setInt(3, setNo);
			stmt.setInt(4, 1);
			stmt.setInt(5, unCheckPairNo);
			stmt.executeUpdate();
			// The second update sets the flag to 1 on the newly chosen pair.
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "UPDATE_CHK_PAIR_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, 1);
			stmt.setInt(2, seqNo);
			stmt.setInt(3, setNo);
			stmt.setInt(4, checkPairNo);
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The master set row is written first, then its sets, then each set's per-sequence pairs,
	 * errors and sequence rows.
	 */
	public void saveSetData(PamArrayResult obj)
	{
		addMasterSet(obj);
		addSets(obj);
		addSetDetails(obj);
	}

	/**
	 * Inserts the master set row: number, name, sequence count and set type.
	 */
	public void addMasterSet(PamArrayResult obj)
	{
		try
		{
			String qry;
			PreparedStatement stmt;
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_MASTERSET_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, obj.getMasterSetNo());
			stmt.setString(2, obj.getMasterSetName());
			stmt.setInt(3, obj.getSequenceCount());
			stmt.setInt(4, obj.getSetType());
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Inserts one row per set under the result's master set number, with isChecked stored as 1 or
	 * 0.
	 */
	public void addSets(PamArrayResult res)
	{
		try
		{
			String qry;
			PreparedStatement stmt;
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_SET_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);

			for (int i = 0; i < res.getSets().size(); i++)
			{
				PamArraySet exSet = (PamArraySet)res.getSets().get(i);
				stmt.setInt(1, res.getMasterSetNo());
				stmt.setInt(2, exSet.getSetNo());
				stmt.setString(3, exSet.getSetName());
				stmt.setFloat(4, exSet.getRating());
				stmt.setInt(5, exSet.isChecked() ? 1 : 0);
				stmt.executeUpdate();
			}

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Walks each sequence, then each of its mutation numbers, then each set, and stores whatever
	 * that set's result map holds for that sequence and number. Every sequence in getSeqNos must
	 * have a list in the mutation-number map, since that list is iterated without a null check.
	 */
	public void addSetDetails(PamArrayResult obj)
	{
		Integer seq, nuc;
		Object obj1 = null;
		ArrayList arr = (ArrayList)obj.getSeqNos();
		HashMap map = (HashMap)obj.getSeqStatusMap();
		HashMap map2 = (HashMap)obj.getMutationNosMap();
		List list;
		List exSets = (ArrayList)obj.getSets();
		Map nucMap;
		// With no sequences there is nothing to write, so the method returns early.
		if (arr.size() == 0)
		{
			return;
		}
		for (int i = 0; i < arr.size(); i++)
		{
			seq = (Integer)arr.get(i);
			// For each sequence, this list holds the mutation numbers to store. Number 0 is the
			// sequence's own result.
			list = (List)map2.get(seq);
			for (int j = 0; j < list.size(); j++)
			{
				nuc = (Integer)list.get(j);

				for (int k = 0; k < exSets.size(); k++)
				{
					PamArraySet exSet = (PamArraySet)exSets.get(k);
					// A set with no results for this sequence is skipped for pairs and errors, but
					// it still gets its sequence row below.
					nucMap = (Map)exSet.getResultMap().get(seq);
					if (nucMap != null)
					{
						obj1 = nucMap.get(nuc);

						if (obj1 instanceof PamArrayProbePair)
						{
							addPairWithProbesToSet(seq.intValue(), (PamArrayProbePair)obj1, exSet.getSetNo());
						}
						// a String entry is an error message; number 0 is the sequence itself, others are mutations
						if (obj1 instanceof String)
						{
							if (nuc.intValue() == 0)
								addError(seq.intValue(), exSet.getSetNo(), (String)obj1);
							else
								addMutationSearchError(exSet.getSetNo(), seq.intValue(), nuc.intValue(), (String)obj1);
						}
					}

					// The sequence row is written only while handling the first mutation number,
					// so each set gets one row per sequence. Example: sequence 11 with mutation
					// list [0, 2] and sets A and B gives two sequence rows (A/11 and B/11) and up
					// to four pair or error entries. A sequence with an empty list gets none.
					if (j == 0)
						addSetSequence(exSet.getSetNo(), seq.intValue(), (String)map.get(seq));
				}

			}

		}

	}

	/**
	 * Records that a sequence belongs to a set, along with the status text taken from the result's
	 * status map.
	 */
	public void addSetSequence(int setId, int seqno, String msg)
	{
		PreparedStatement stmt;
		String qry;
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_SETSEQ_QRY");
		try
		{
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, setId);
			stmt.setInt(2, seqno);
			stmt.setString(3, msg);
			// The fourth column always receives this fixed string.
			stmt.setString(4, "ERRORSTATUS");
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Deletes a master set and everything stored under its sets. The set numbers are read first,
	 * because the master row is removed before the range-based deletes run.
	 */
	public void deleteMasterSet(int exMasSetId)
	{
		try
		{

			ResultSet rs;
			String qry;
			int exSetId;
			int lastExSetId;
			HashMap map = null;
			List exSetList = new ArrayList();
			// Collects the set numbers that belong to the master set.
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_SETNO_QRY");
			map = new HashMap();
			exSetList = new ArrayList();
			map.put("#MSETNO#", exMasSetId + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next())
			{
				exSetId = rs.getInt("SETNO");
				Integer setNo = new Integer(exSetId);
				exSetList.add(setNo);
			}
			// The same map still holds #MSETNO#, so the master set info row is deleted here.
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DEL_PAMARRAYMASTERSETINFO_PROPS_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			PAppDataBase.getDatabase().executeUpdate(qry);
			// Only the first and last set numbers read are used, as the #STARTINDEX# and
			// #ENDINDEX# bounds for the remaining deletes. If the master set has no sets, get(0)
			// throws IndexOutOfBoundsException, which this catch does not handle.
			exSetId = ((Integer)exSetList.get(0)).intValue();
			lastExSetId = ((Integer)exSetList.get(exSetList.size() - 1)).intValue();
			map = new HashMap();
			map.put("#STARTINDEX#", "" + exSetId);
			map.put("#ENDINDEX#", "" + lastExSetId);
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DEL_SET_PROPS_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			PAppDataBase.getDatabase().executeUpdate(qry);
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DEL_SETSEQ_PROP_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			PAppDataBase.getDatabase().executeUpdate(qry);
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DEL_PAMARRAYPROBES_PROPS_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			PAppDataBase.getDatabase().executeUpdate(qry);
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DEL_PAMARRAYPROBESPAIR_PROPS_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			PAppDataBase.getDatabase().executeUpdate(qry);
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DEL_PAMARRAYPROBESERROR_PROPS_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			PAppDataBase.getDatabase().executeUpdate(qry);
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DEL_PAMARRAYMUTSEARCHERROR_PROPS_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			PAppDataBase.getDatabase().executeUpdate(qry);
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DEL_PAMARRAYPRIMERS_PROPS_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			PAppDataBase.getDatabase().executeUpdate(qry);

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the highest stored set number plus one. Example: a maximum of 7 gives 8. If there is
	 * no row, or the value is SQL NULL (which getInt reads as 0), the result is 1.
	 */
	public int getNextSetNo()
	{
		int setNo = 0;
		String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_MAX_SETNO_QRY");
		PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
		try
		{
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				setNo = rs.getInt("SETNO");
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return ++setNo;
	}

	/**
	 * Same scheme as getNextSetNo, for master set numbers.
	 */
	public int getNextMasterSetNo()
	{
		int setNo = 0;
		String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_MAX_MASTERSETNO_QRY");
		PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
		try
		{
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				setNo = rs.getInt("MSETNO");
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return ++setNo;
	}

	/**
	 * Counts only pairs with MUTATIONNO = 0, meaning pairs for the sequence itself;
	 * countMutationPairs counts the rest.
	 */
	public int countPairs(int seqno, int setno)
	{
		ResultSet rs;
		int count = 0;
		try
		{
			String query = "SELECT COUNT(PAIRNO) FROM PAMARRAYPROBESPAIR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO# AND MUTATIONNO = 0";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#SETNO#", setno + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				count = rs.getInt(1);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return count;

	}

	/**
	 * Builds one Vector per row of GET_SET_QRY. Each row holds, in order: master set name, search
	 * status, sequence count, master set number, set number, rating and set type. Callers that
	 * read by position depend on this order.
	 */
	public Vector getSetList()
	{
		Vector setList = new Vector();
		String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_SET_QRY");
		PreparedStatement stmt;
		try
		{
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			// The query's only parameter is bound to the constant 1.
			stmt.setInt(1, 1);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				Vector rowInfo = new Vector();
				rowInfo.add(rs.getString("MSETNAME"));
				rowInfo.add(rs.getString("SEARCHSTATUS"));
				rowInfo.add(new Integer(rs.getInt("SEQUENCECOUNT")));
				rowInfo.add(new Integer(rs.getInt("MSETNO")));
				rowInfo.add(new Integer(rs.getInt("SETNO")));
				rowInfo.add(new Float(rs.getFloat("RATING")));
				rowInfo.add(new Integer(rs.getInt("SETTYPE")));
				setList.add(rowInfo);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return setList;
	}

	/**
	 * The sets of a master set come back sorted by rating, highest first.
	 */
	public ResultSet getSetInfoByMasterNo(int masterSetNo)
	{
		String query = "SELECT * FROM PAMARRAYSETINFO WHERE MSETNO = " + masterSetNo + " ORDER BY RATING DESC ";
		return PAppDataBase.getDatabase().executeQuery(query);
	}

	/**
	 * Each element is the raw PROBENOSET list of one pair in the sequence and set.
	 */
	public List getProbeNoSets(int seqno, int setno)
	{
		List probeNosList = new ArrayList();
		try
		{
			String query = "SELECT PROBENOSET FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO#";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#SETNO#", setno + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				probeNosList.add((List)rs.getObject("PROBENOSET"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return probeNosList;
	}

	/**
	 * Moves the checked mark to another set within a master set. The un-check update runs before
	 * the check update, so the chosen set ends up checked.
	 */
	public void updateCheckedSet(int mSetNo, int checkedSetNo)
	{
		PreparedStatement stmt;
		String qry;
		try
		{
			// The bound values are 0 as the new flag, the master set number, and 1 to select the
			// currently checked rows.
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "UPDATE_UNCHK_SET_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, 0);
			stmt.setInt(2, mSetNo);
			stmt.setInt(3, 1);
			stmt.executeUpdate();
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "UPDATE_CHK_SET_QRY");
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, 1);
			stmt.setInt(2, mSetNo);
			stmt.setInt(3, checkedSetNo);
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds one Vector per sequence in a set. Each holds: accession number, probe search status,
	 * a blast marker, a secondary structure marker and the sequence number.
	 */
	public Vector getSequenceStatus(int setNo)
	{
		Vector seqInfo = new Vector();
		int count = 0;
		String qry = "SELECT SEQNO,PROBESEARCHSTATUS , BLASTSEARCHSTATUS ,SECSTRUCTSTATUS FROM PAMARRAYSETSEQUENCEINFO,NSEQUENCE WHERE PAMARRAYSETSEQUENCEINFO.SEQNO = NSEQUENCE.SEQNO AND SETNO = #SETNO#";
		final HashMap map = new HashMap();
		map.put("#SETNO#", setNo + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		final PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
		try
		{
			final ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				Vector sequence = new Vector();
				// getAccNo runs a separate query for every row.
				sequence.add(getAccNo(rs.getInt("SEQNO")));
				sequence.add(rs.getString("PROBESEARCHSTATUS"));
				String cs = rs.getString("BLASTSEARCHSTATUS");
				// The blast column shows an underlined HTML "Complete" unless the status equals
				// label 0, in which case it is blank.
				if (!cs.equals(PrimerConstants.labelNames[0]))
				{
					sequence.add("<HTML><U>Complete</U></HTML>");
				}
				else
				{
					sequence.add("");
				}
				cs = rs.getString("SECSTRUCTSTATUS");
				// The secondary structure column is blank when the status equals label 3 or label
				// 0, and shows "Complete" otherwise.
				if (!cs.equals(PrimerConstants.labelNames[3]) && !cs.equals(PrimerConstants.labelNames[0]))
				{
					sequence.add("<HTML><U>Complete</U></HTML>");
				}
				else
				{
					sequence.add("");
				}
				sequence.add(new Integer(rs.getInt("SEQNO")));
				seqInfo.add(sequence);
			}
		}
		catch (final SQLException e)
		{
			e.printStackTrace();
		}
		return seqInfo;
	}

	/**
	 * Compares names in Java without regard to case, so "setA" matches a stored "SETA". The scan
	 * stops at the first match.
	 */
	public boolean masterSetExists(String setName)
	{
		boolean exists = false;
		ResultSet rs;
		try
		{
			String qry = "SELECT MSETNAME FROM PAMARRAYMASTERSETINFO";
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next())
			{
				String setname = rs.getString("MSETNAME");
				if (setname.equalsIgnoreCase(setName))
				{
					exists = true;
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return exists;
	}

	/**
	 * Runs EXPORT_PROPS_ALL_QRY with the chosen columns and probe numbers. It returns an open
	 * ResultSet, or null if anything fails.
	 */
	public ResultSet exportPropsAll(List propsList, int seqNo, int setNo, List probeNoSets)
	{
		try
		{
			// The list's toString gives "[A, B]", and replacing the brackets with spaces leaves "
			// A, B " to use as the column list.
			String colSet = propsList.toString().replace('[', ' ').replace(']', ' ');
			String probeNos = "";
			// The probe numbers are filled into #PROBENOS# as text.
			probeNos = SequenceUtil.formatListAsParens(probeNoSets);
			String q = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_PROPS_ALL_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#PROBENOS#", probeNos);
			q = PAppDataBase.getQueryManager().getQuery(q, map);
			final PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(q);
			// The same list is also bound as parameter 1, so the template must contain exactly one
			// "?" for it.
			stmt.setObject(1, probeNoSets);
			return stmt.executeQuery();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same as getProbeNoSets, limited to pairs with CHECKED = 1.
	 */
	public List getProbeNoSetsChecked(int seqno, int setno)
	{
		List probeNosList = new ArrayList();
		try
		{
			String query = "SELECT PROBENOSET FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND CHECKED =1";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#SETNO#", setno + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				probeNosList.add((List)rs.getObject("PROBENOSET"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return probeNosList;
	}

	/**
	 * Same as exportPropsAll, but runs EXPORT_PROPS_QRY.
	 */
	public ResultSet exportProps(List propsList, int seqNo, int setNo, List probeNoSets)
	{
		try
		{
			String colSet = propsList.toString().replace('[', ' ').replace(']', ' ');
			String probeNos = "";
			probeNos = SequenceUtil.formatListAsParens(probeNoSets);
			String q = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#PROBENOS#", probeNos);
			q = PAppDataBase.getQueryManager().getQuery(q, map);
			final PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(q);
			stmt.setObject(1, probeNoSets);
			return stmt.executeQuery();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the SEQBASE of one probe, or an empty string when there is no row.
	 */
	public String getSeqBase(int seqNo, int probeNo)
	{
		String seqBase = "";
		String q = "SELECT SEQBASE FROM PAMARRAYPROBES WHERE SEQNO = " + seqNo + " AND PROBENO = " + probeNo;
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(q);
			while (rs.next())
			{
				seqBase = rs.getString("SEQBASE");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return seqBase;
	}

	/**
	 * Exports the chosen columns for the listed sequences through EXPORT_NOTPERF_QRY. It returns
	 * null if anything fails.
	 */
	public ResultSet exportNotPerformed(List selectedColumns, List notPerformedSets)
	{
		try
		{
			String qry;
			String colSet = selectedColumns.toString().replace('[', ' ').replace(']', ' ');
			// Any square brackets in the formatted list are turned into parentheses before it
			// fills #SEQNOSET#.
			String name = SequenceUtil.formatListAsParens(notPerformedSets).replace('[', '(').replace(']', ')');
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_NOTPERF_QRY");
			final HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNOSET#", name);
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			return PAppDataBase.getDatabase().executeQuery(qry);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Exports error rows for the listed sequences in one set. It picks the mutation error query or
	 * the plain error query.
	 */
	public ResultSet exportErrors(List selectedColumns, List notPerformedSets, int setno)
	{
		try
		{
			String qry;
			String colSet = selectedColumns.toString().replace('[', ' ').replace(']', ' ');
			String name = SequenceUtil.formatListAsParens(notPerformedSets).replace('[', '(').replace(']', ')');
			boolean mutationSet = false;
			qry = "";
			// Only the first listed sequence decides which query is used. An empty list makes
			// get(0) throw, which the catch turns into a null result.
			mutationSet = hasMutationErrors(((Integer)notPerformedSets.get(0)).intValue(), setno);
			if (mutationSet)
			{
				qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_PAMARRAY_MUTERROR_QRY");
			}
			else
				qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_ERROR_QRY");
			final HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNOSET#", name);
			map.put("#SETNO#", setno + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			return PAppDataBase.getDatabase().executeQuery(qry);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Adds a mutation search error row. The bind order is set, sequence, mutation number, message.
	 */
	public void addMutationSearchError(int setNo, int seqNo, int mutNo, String msg)
	{
		PreparedStatement stmt;
		String qry;
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_MUTATIONSEARCHRROR_QRY");
		try
		{
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, setNo);
			stmt.setInt(2, seqNo);
			stmt.setInt(3, mutNo);
			stmt.setString(4, msg);
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as exportPropsAll, using EXPORT_MUT_PROPS_ALL_QRY.
	 */
	public ResultSet getCheckedMutationPropsAll(List propsList, int seqNo, int setNo, List probeNoSets)
	{
		try
		{
			String colSet = propsList.toString().replace('[', ' ').replace(']', ' ');
			String probeNos = "";
			probeNos = SequenceUtil.formatListAsParens(probeNoSets);
			String q = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_MUT_PROPS_ALL_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#PROBENOS#", probeNos);

			q = PAppDataBase.getQueryManager().getQuery(q, map);
			final PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(q);
			stmt.setObject(1, probeNoSets);
			return stmt.executeQuery();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same steps as exportProps, using EXPORT_MUT_PROPS_QRY.
	 */
	public ResultSet exportMutProps(List propsList, int seqNo, int setNo, List probeNoSets)
	{
		try
		{

			String colSet = propsList.toString().replace('[', ' ').replace(']', ' ');
			String probeNos = "";
			probeNos = SequenceUtil.formatListAsParens(probeNoSets);
			String q = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_MUT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#PROBENOS#", probeNos);

			q = PAppDataBase.getQueryManager().getQuery(q, map);
			final PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(q);
			stmt.setObject(1, probeNoSets);
			return stmt.executeQuery();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Counts the pairs tied to a mutation (MUTATIONNO > 0) for the sequence and set.
	 */
	public int countMutationPairs(int seqno, int setno)
	{
		ResultSet rs;
		int count = 0;
		try
		{
			String query = "SELECT COUNT(PAIRNO) FROM PAMARRAYPROBESPAIR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO# AND MUTATIONNO > 0";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#SETNO#", setno + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				count = rs.getInt(1);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return count;

	}

	/**
	 * Returns true when at least one mutation search error row exists for the sequence and set.
	 * Query failures give false.
	 */
	public boolean hasMutationErrors(int seqno, int setno)
	{
		ResultSet rs;
		int count = 0;
		try
		{
			String query = "SELECT COUNT(SEQNO) FROM PAMARRAYMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO#";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#SETNO#", setno + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				count = rs.getInt(1);
			}
			if (count == 0)
				return false;
			else
				return true;

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * Returns one two-element Vector per error, holding the mutation site and the error text. The
	 * site comes from a join on sequence and mutation number.
	 */
	public List getMutationErrors(int seqno, int setno)
	{
		String qry = "";
		List msgsList = new ArrayList();
		try
		{
			qry = "SELECT ERROR,MUTATIONSITE FROM PAMARRAYMUTATIONSEARCHERROR ,EXONMUTATIONINFO " + " WHERE EXONMUTATIONINFO.SEQNO = PAMARRAYMUTATIONSEARCHERROR.SEQNO " + " AND EXONMUTATIONINFO.MUTATIONNO = PAMARRAYMUTATIONSEARCHERROR.MUTATIONNO " + "AND EXONMUTATIONINFO.SEQNO = " + seqno + " AND SETNO = " + setno;
			ResultSet rs2 = PAppDataBase.getDatabase().executeQuery(qry);

			while (rs2.next())
			{
				Vector vec = new Vector();

				String msg = rs2.getString("MUTATIONSITE");
				String err = rs2.getString("ERROR");
				vec.add(msg);
				vec.add(err);
				msgsList.add(vec);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return msgsList;
	}

	/**
	 * Returns true when the sequence has at least one set-sequence row whose SETNO is not -1. Rows
	 * with -1 are not counted.
	 */
	public boolean hasSetsForSeq(int seqno)
	{
		String query = "SELECT SETNO FROM PAMARRAYSETSEQUENCEINFO WHERE SEQNO = " + seqno;
		int count = 0;
		boolean isEmpty = false;
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				if (rs.getInt("SETNO") != -1)
					count++;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (count > 0)
			isEmpty = true;
		else
			isEmpty = false;

		return isEmpty;
	}

	/**
	 * Collects the sets that hold either pairs or mutation errors for any of the given mutation
	 * numbers. The HashSet drops duplicates. Example: pairs in sets 3 and 4 plus errors in sets 4
	 * and 5 give {3, 4, 5}.
	 */
	public Set getSetNosForMutations(int seqno, List mutNosList)
	{
		HashMap map = new HashMap();
		String qry;
		Set setNos = new HashSet();
		try
		{
			String mutNosStr = SequenceUtil.formatListAsParens(mutNosList);
			qry = "SELECT DISTINCT(SETNO) FROM PAMARRAYPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
			map.put("#SEQNO#", seqno + "");
			map.put("#MUTNOSTR#", mutNosStr + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next())
			{
				int setno = rs.getInt("SETNO");
				Integer setNo = new Integer(setno);
				setNos.add(setNo);
			}

			// The placeholder map from the pair query is reused, since it takes the same sequence
			// and mutation list.
			qry = "SELECT DISTINCT(SETNO) FROM PAMARRAYMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs1.next())
			{
				int setno = rs1.getInt("SETNO");
				Integer setNo = new Integer(setno);
				setNos.add(setNo);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return setNos;
	}

	/**
	 * Removes everything tied to mutations for a sequence. The probes are found through the
	 * mutation pairs' PROBENOSET lists, so they are deleted before the pairs that reference them.
	 */
	public void deleteMutationProbes(int seqno)
	{
		String qry;
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqno + "");
		qry = "SELECT PROBENOSET FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO > 0";
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		// This result set is read while delete statements run inside the loop.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

		try
		{
			while (rs.next())
			{
				List pbNos = (ArrayList)rs.getObject("PROBENOSET");
				String str = SequenceUtil.formatListAsParens(pbNos);
				String qry1 = "DELETE FROM PAMARRAYPROBES WHERE SEQNO = #SEQNO# AND PROBENO IN #PROBENOS#";
				// #PROBENOS# is replaced on each pass, so each delete removes only the current
				// pair's probes.
				map.put("#PROBENOS#", str);
				qry1 = PAppDataBase.getQueryManager().getQuery(qry1, map);
				PAppDataBase.getDatabase().execute(qry1);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		// After the probes are gone, the mutation pairs and the mutation search errors are
		// deleted. Rows with mutation number 0 stay.
		qry = "DELETE FROM PAMARRAYPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO > 0";
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().execute(qry);
		qry = "DELETE FROM PAMARRAYMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO >0";
		qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		PAppDataBase.getDatabase().execute(qry);
	}

	/**
	 * Same rebuild as getCheckedPairs, limited to one mutation number.
	 */
	public List getCheckedMutationPairs(int seqno, int mutNo, int setno)
	{
		List pairsList = new ArrayList();
		PamArrayProbePair pair;
		try
		{
			String query = "SELECT * FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO =#MUTATIONNO# AND SETNO =#SETNO# AND CHECKED = 1";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#MUTATIONNO#", mutNo + "");
			map.put("#SETNO#", setno + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				pair = new PamArrayProbePair();
				pair.setSeqNo(seqno);
				pair.setPairNo(rs.getInt("PAIRNO"));
				pair.setType(rs.getInt("SENSETYPE"));
				pair.setStatus(rs.getString("STATUS"));
				pair.setChecked(rs.getInt("CHECKED"));
				pair.setRating(rs.getFloat("RATING"));
				pair.setCDDgInernal(rs.getFloat("CROSSDGINTR"));
				pair.setCDDg3End(rs.getFloat("CROSSDG3END"));
				pair.setCDBondsInternal(rs.getInt("CROSSBONDSINTR"));
				pair.setCDBonds3End(rs.getInt("CROSSBONDS3END"));
				List probenos = (ArrayList)rs.getObject("PROBENOSET");
				int[] ints = new int[probenos.size()];
				for (int i = 0; i < probenos.size(); i++)
				{
					ints[i] = ((Integer)probenos.get(i)).intValue();
				}
				pair.setProbesList(getProbesByNos(seqno, ints));
				pair.setSetNo(rs.getInt("SETNO"));
				pair.setMutationNo(rs.getInt("MUTATIONNO"));
				pairsList.add(pair);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return pairsList;
	}

	/**
	 * Returns the PAMARRAYPROBETYPE value for the sequence and set. It is 0 when there is no row
	 * or the query fails, and the last row read when there are several.
	 */
	public int getProbeSearchType(int seqno, int setno)
	{
		String qry;
		int probeSearchType = 0;
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_PROBESEARCHTYPE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#SETNO#", setno + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next())
			{
				probeSearchType = rs.getInt("PAMARRAYPROBETYPE");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return probeSearchType;
	}

	/**
	 * Returns true when the sequence has a probe row with PAMARRAYPROBETYPE 1 whose SETNO is not
	 * -1.
	 */
	public boolean hasSetsWithProbeType(int seqno)
	{
		String query = "SELECT SETNO FROM PAMARRAYPROBES WHERE SEQNO = " + seqno + " AND PAMARRAYPROBETYPE = " + 1;
		int count = 0;
		boolean isEmpty = false;
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				if (rs.getInt("SETNO") != -1)
					count++;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (count > 0)
			isEmpty = true;
		else
			isEmpty = false;

		return isEmpty;
	}

}
