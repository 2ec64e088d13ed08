/*
 * Stores NEAT probe-search results in database tables and reads them back, using SQL text fetched
 * by key from the shared query manager under the section set in the constructor. Writing starts at
 * addSetInfo: the master set row, then one row per set, then for each set and sequence a status
 * row, any error rows, and the probes followed by their pairs. Probes get their numbers first, and
 * pairs then record those numbers in PROBENOSET as a List. The readers rebuild NEATProbePair
 * objects from pair rows and load each pair's probes through getNEATProbeList. Other methods
 * delete by sequence, by sequence and master set, or by master set, build export ResultSets, and
 * return maps keyed by accession number; most of them print a caught exception and return whatever
 * they had gathered so far.
 */
package com.braderen.neat.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.data.Mutation;
import com.braderen.neat.data.ArrayBindingInfo;
import com.braderen.neat.data.LabelBindingInfo;
import com.braderen.neat.data.NEATMasterSetInfo;
import com.braderen.neat.data.NEATMasterSetInfo.NEATSet;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.NEATProbeParameters;
import com.braderen.neat.data.NEATSearchParameter;
import com.braderen.neat.data.NEATTagParameters;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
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
import java.util.TreeSet;
import java.util.Vector;

/**
 * Database module for NEAT results; every getQuery(itsSectionName, key) call below reads its named
 * SQL from the section chosen in the constructor.
 */
public class NEATProbeModule extends AbstractOligoModule
{
	public NEATProbeModule()
	{
		// Every named-query lookup in this class depends on this value, so changing it makes all
		// of them read a different block of queries.
		this.itsSectionName = "NEAT";
	}

	/**
	 * Probes must be stored before pairs: add assigns each probe its number through setProbeNo,
	 * and addProbePair then reads those numbers into PROBENOSET. With the calls reversed, the
	 * pairs would record numbers that have not been assigned yet. matchVector must hold
	 * NEATProbePair objects, and the pair numbers restart at 1 for each call.
	 */
	public void addNEATProbe(int seqNo, List list, List matchVector)
	{
		add(list, seqNo);
		addProbePair(seqNo, matchVector);
	}

	/**
	 * Single-pair variant: stores the pair's own probes, then inserts the pair numbered one past
	 * the highest pair number already stored for the sequence.
	 */
	public void addNEATProbe(int seqNo, NEATProbePair prb)
	{
		List list = prb.getProbesList();
		add(list, seqNo);
		addProbePair(seqNo, prb);
	}

	/**
	 * Appends probes for one sequence, numbered after the highest probe number already stored. For
	 * example, a current maximum of 4 and three probes give numbers 5, 6 and 7. The number is
	 * written back into each NEATProbe, which addProbePair relies on. An empty list still runs the
	 * maximum query but inserts nothing. An SQLException stops the loop and is printed, and rows
	 * already inserted stay.
	 */
	public void add(List list, int seqno)
	{
		int problno = 0;

		try
		{
			String sql = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_MAX_PROBENO_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement(sql);
			ps.setInt(1, seqno);
			ResultSet rs = ps.executeQuery();
			// If no row comes back, problno stays 0 and numbering starts at 1; if several rows
			// come back, the last one wins.
			while (rs.next())
			{
				problno = rs.getInt(1);
			}
			String sql_props = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "ADD_PROPS_QRY");
			PreparedStatement pta = PAppDataBase.getDatabase()
					.getPreparedStatement(sql_props);
			for (int loop = 0; loop < list.size(); loop++)
			{
				// Each element must be a NEATProbe; any other object throws ClassCastException,
				// which the SQLException handler below does not catch, so it reaches the caller.
				NEATProbe prb = (NEATProbe) list.get(loop);
				pta.setInt(1, seqno);
				// The counter is incremented before it is assigned, so the first new probe gets
				// the maximum plus one rather than a number already in use.
				problno++;
				prb.setProbeNo(problno);
				pta.setInt(2, prb.getSetNo());
				pta.setInt(3, prb.getMasterSetNo());
				pta.setInt(4, prb.getProbeNo());
				pta.setInt(5, prb.getType());
				pta.setInt(6, prb.getProbeType());
				pta.setFloat(7, prb.getRating());
				pta.setString(8, prb.getStatus());
				pta.setString(9, prb.getBases());
				pta.setInt(10, prb.getstartPos());
				pta.setInt(11, prb.getLength());
				pta.setFloat(12, prb.getTm());
				pta.setFloat(13, prb.getGCPer());
				float HPDgintr = prb.getHPDgIntr();
				float HPDg3end = prb.getHPDg3End();
				// The hairpin energy stored is the smaller of the internal and 3End values, and
				// the same number fills parameters 14 and 15. For example, -2.5 and -1.0 store
				// -2.5 twice.
				float min_HPDg = Math.min(HPDgintr, HPDg3end);
				pta.setFloat(14, min_HPDg);
				pta.setFloat(15, min_HPDg);
				int hpbondintr = prb.getHPBondIntr();
				int hpbond3end = prb.getHPBond3End();
				// For bond counts the larger value is kept and again written to two parameters;
				// for example, 3 and 5 store 5 in both 16 and 17.
				int max_hpbonds = Math.max(hpbondintr, hpbond3end);
				pta.setInt(16, max_hpbonds);
				pta.setInt(17, max_hpbonds);
				float Dimerdgintr = prb.getDimerDgIntr();
				float Dimerdg3end = prb.getDimerDg3End();
				// The dimer energy follows the same rule as the hairpin energy: the smaller of the
				// two values goes into both parameters 18 and 19.
				float min_Dimerdg = Math.min(Dimerdgintr, Dimerdg3end);
				pta.setFloat(18, min_Dimerdg);
				pta.setFloat(19, min_Dimerdg);
				int Dimerbondintr = prb.getDimerBondIntr();
				int Dimerbond3end = prb.getDimerBond3End();
				// The dimer bond counts follow the hairpin rule: the larger of the two goes into
				// both parameters 20 and 21.
				int max_Dimerbonds = Math.max(Dimerbondintr, Dimerbond3end);
				pta.setInt(20, max_Dimerbonds);
				pta.setInt(21, max_Dimerbonds);
				pta.setInt(22, prb.getRunLength());
				pta.setFloat(23, prb.getLigationSiteGCPer());
				pta.setFloat(24, prb.getLigationSiteATPer());
				pta.setFloat(25, prb.getNonLigationSiteGCPer());
				pta.setFloat(26, prb.getNonLigationSiteATPer());
				pta.setString(27, prb.getFormattedBases());
				// One executeUpdate runs per probe with no batching, so a failure part way through
				// leaves the earlier probes stored.
				pta.executeUpdate();
			}
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
		}
	}

	/**
	 * Inserts one pair row for each element of matchVector. Pairs are numbered 1, 2, 3 and so on
	 * within this call, without reading the existing pair numbers for the sequence. Any Exception,
	 * including a failed cast, ends the loop and is printed.
	 */
	private void addProbePair(int seqno, List matchVector)
	{
		int pairno = 0;

		try
		{
			String sql = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "ADD_PAIR_QRY");
			PreparedStatement pt = PAppDataBase.getDatabase()
					.getPreparedStatement(sql);

			for (int i = 0; i < matchVector.size(); i++)
			{
				NEATProbePair pair = (NEATProbePair) matchVector.get(i);

				// k moves to the next placeholder after each set call, so the order of these calls
				// must match the parameter order of ADD_PAIR_QRY.
				int k = 1;
				pt.setInt(k++, seqno);
				pt.setInt(k++, pair.getSetNo());
				pt.setInt(k++, pair.getMasterSetNo());
				pairno = pairno + 1;
				pt.setInt(k++, pairno);
				pt.setInt(k++, pair.getMutationNo());
				// Collects the probe numbers that add assigned earlier as Integer objects. The
				// whole List is then bound with setObject, which needs a driver that accepts a
				// Java List for one column.
				List pbno = new ArrayList();
				for (int pro = 0; pro < pair.getProbesList().size(); pro++)
				{
					pbno.add(new Integer(((NEATProbe) pair.getProbesList().get(pro)).getProbeNo()));
				}
				pt.setObject(k++, pbno);
				pt.setFloat(k++, pair.getRating());
				pt.setString(k++, pair.getStatus());
				pt.setInt(k++, pair.getChecked());
				pt.setInt(k++, pair.getType());

				// FOR CROSS DIMER
				pt.setFloat(k++, pair.getCDDgInernal());
				pt.setFloat(k++, pair.getCDDg3End());
				pt.setInt(k++, pair.getCDBondsInternal());
				pt.setInt(k++, pair.getCDBonds3End());

				pt.executeUpdate();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Inserts one pair, numbered one past the current highest pair number for the sequence; for
	 * example, a maximum of 6 gives pair 7. If the maximum query fails, pairno stays 0 and the
	 * pair becomes number 1.
	 */
	private void addProbePair(int seqno, NEATProbePair pair)
	{
		int pairno = 0;

		try
		{
			// get MAx Pair No. For Seqeunce
			String query = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_MAX_PROBEPAIRNO_QRY");
			PreparedStatement ptt = PAppDataBase.getDatabase()
					.getPreparedStatement(query);
			ptt.setInt(1, seqno);
			ResultSet rst = ptt.executeQuery();
			// The last returned row wins; when no row comes back, pairno stays 0.
			while (rst.next())
			{
				pairno = rst.getInt(1);
			}
		}
		catch (Exception e)
		{
			// The failure is only reported; the insert below still runs, using pairno 0 plus one.
			System.out.println("GET_MAX_PROBEPAIRNO_QRY)");
		}
		try
		{
			String sql = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "ADD_PAIR_QRY");
			PreparedStatement pt = PAppDataBase.getDatabase()
					.getPreparedStatement(sql);

			// Parameter positions must follow the same order as the List overload, because both
			// methods use ADD_PAIR_QRY.
			int k = 1;
			pt.setInt(k++, seqno);
			pt.setInt(k++, pair.getSetNo());
			pt.setInt(k++, pair.getMasterSetNo());
			pairno = pairno + 1;
			pt.setInt(k++, pairno);
			pt.setInt(k++, pair.getMutationNo());
			// Reads the probe numbers already set on the pair's probes, so the pair's probes must
			// have been numbered by add beforehand.
			List pbno = new ArrayList();
			for (int pro = 0; pro < pair.getProbesList().size(); pro++)
			{
				pbno.add(new Integer(((NEATProbe) pair.getProbesList().get(pro)).getProbeNo()));
			}
			pt.setObject(k++, pbno);

			pt.setFloat(k++, pair.getRating());
			pt.setString(k++, pair.getStatus());
			pt.setInt(k++, pair.getChecked());
			pt.setInt(k++, pair.getType());

			// FOR CROSS DIMER
			pt.setFloat(k++, pair.getCDDgInernal());
			pt.setFloat(k++, pair.getCDDg3End());
			pt.setInt(k++, pair.getCDBondsInternal());
			pt.setInt(k++, pair.getCDBonds3End());

			pt.executeUpdate();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Tries to update the error text for the sequence, set and master set, and inserts a new row
	 * only when no row was updated. The update binds the error first and then the three keys,
	 * while the insert binds the keys first and the error last.
	 */
	public void addSearchError(int seqno, int setNo, int masterSetNo,
			String error)
	{
		// The query lookup sits outside the try, so any exception it raises reaches the caller.
		String sql_seq = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "UPDATE_ERR_QRY");
		int updateRows = 0;

		try
		{
			PreparedStatement pt_s = PAppDataBase.getDatabase()
					.getPreparedStatement(sql_seq);
			pt_s.setString(1, error);
			pt_s.setInt(2, seqno);
			pt_s.setInt(3, setNo);
			pt_s.setInt(4, masterSetNo);
			updateRows = pt_s.executeUpdate();
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
		}

		// updateRows is also 0 when the update threw SQLException, so a failed update falls
		// through to the insert.
		if (updateRows == 0)
		{
			String sql = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "ADD_ERR_QRY");

			try
			{
				PreparedStatement pt = PAppDataBase.getDatabase()
						.getPreparedStatement(sql);
				pt.setInt(1, seqno);
				pt.setInt(2, setNo);
				pt.setInt(3, masterSetNo);
				pt.setString(4, error);
				pt.executeUpdate();
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
		}
	}

	/**
	 * Inserts a mutation-specific error row on every call; unlike addSearchError there is no
	 * update attempt first, so repeated calls add more rows.
	 */
	public void addNEATProbeSearchError(int seqno, int setNo, int masterSetNo,
			int mutationNo, String error)
	{
		String sql_seq = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "ADD_NEATMUTATIONSEARCHRROR_QRY");

		try
		{
			PreparedStatement pt_s = PAppDataBase.getDatabase()
					.getPreparedStatement(sql_seq);
			pt_s.setInt(1, seqno);
			pt_s.setInt(2, setNo);
			pt_s.setInt(3, masterSetNo);
			pt_s.setInt(4, mutationNo);
			pt_s.setString(5, error);
			pt_s.executeUpdate();
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
		}
	}

	/**
	 * Runs three write steps in order: the master set row, the set rows, then the per-sequence
	 * results. Each step catches its own SQLException, so a failure in one step is printed and the
	 * next step still runs.
	 */
	public void addSetInfo(NEATMasterSetInfo msetinfo)
	{
		addNEATMasterSetInfo(msetinfo);
		addNEATSetInfo(msetinfo);
		addNEATSetSeqInfo(msetinfo);
	}

	public void addNEATMasterSetInfo(NEATMasterSetInfo msetinfo)
	{
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"ADD_MASTERSET_QRY");
		try
		{
			PreparedStatement pt = PAppDataBase.getDatabase()
					.getPreparedStatement(sql);
			// Binds the master set number, its name and the sequence count, in that order.
			pt.setInt(1, msetinfo.getMSetNo());
			pt.setString(2, msetinfo.getMSetName());
			pt.setInt(3, msetinfo.getSeqCount());
			pt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	public void addNEATSetInfo(NEATMasterSetInfo msetinfo)
	{
		try
		{
			String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"ADD_SET_QRY");
			PreparedStatement pt = PAppDataBase.getDatabase()
					.getPreparedStatement(sql);

			// Writes one row per NEATSet, always under msetinfo's master set number rather than
			// the NEATSet's own getMasterSetNo. An empty set list inserts nothing.
			for (int i = 0; i < msetinfo.getSetList().size(); i++)
			{
				NEATSet neatSet = (NEATSet) msetinfo.getSetList().get(i);
				pt.setInt(1, msetinfo.getMSetNo());
				pt.setInt(2, neatSet.getSetNo());
				pt.setString(3, neatSet.getSearchStatus());
				pt.setFloat(4, neatSet.getRating());
				pt.setInt(5, neatSet.getChecked());
				pt.executeUpdate();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Visits every set for every sequence. resultMap maps a sequence number to a map from mutation
	 * number to either a NEATProbePair or an error String. Pairs are gathered and their probes
	 * flattened, strings become error rows, and one status row is written per sequence. For
	 * example, 2 sets and 3 sequences make 6 calls to addNEATProbe.
	 */
	public void addNEATSetSeqInfo(NEATMasterSetInfo msetinfo)
	{
		// The casts need the concrete ArrayList and HashMap types; any other List or Map
		// implementation throws ClassCastException.
		ArrayList seqList = (ArrayList) msetinfo.getSeqList();
		HashMap seqMutationMap = (HashMap) msetinfo.getSeqMutationMap();
		ArrayList setList = (ArrayList) msetinfo.getSetList();

		// With no sequences nothing more is written for any set, though addSetInfo has already
		// inserted the master set and set rows.
		if (seqList.size() == 0)
		{
			return;
		}
		for (int i = 0; i < setList.size(); i++)
		{
			NEATSet neatSet = (NEATSet) setList.get(i);
			Map resultMap = neatSet.getResultMap();
			Map statusMap = (HashMap) neatSet.getSeqStatusMap();

			for (int j = 0; j < seqList.size(); j++)
			{
				Integer currentSeqNo = (Integer) seqList.get(j);
				// pairMap is null when the set has no results for this sequence; the mutation loop
				// then writes only the status row.
				Map pairMap = (Map) resultMap.get(currentSeqNo);
				// A sequence missing from seqMutationMap gives null here and a
				// NullPointerException at size(). An empty list skips the loop, and with it the
				// status row, because k == 0 is never reached.
				List mutationNoList = (List) seqMutationMap.get(currentSeqNo);
				// Both lists start empty for each sequence and are passed to addNEATProbe after
				// the mutation loop even when empty; in that case only the probe-number query runs
				// and no rows are inserted.
				List probesPair = new ArrayList();
				List probeList = new ArrayList();

				for (int k = 0; k < mutationNoList.size(); k++)
				{
					Integer currentMutationNo = (Integer) mutationNoList.get(
							k);
					if (pairMap != null)
					{
						Object obj = pairMap.get(currentMutationNo);
						// A pair contributes itself and all its probes, appended in pair order, so
						// add numbers each pair's probes one after another.
						if (obj instanceof NEATProbePair)
						{
							NEATProbePair pair = (NEATProbePair) obj;
							probesPair.add((NEATProbePair) obj);
							List probelist = pair.getProbesList();
							probeList.addAll(probelist);
						}
						// A String value is an error message for this sequence and mutation.
						if (obj instanceof String)
						{
							// The Integer is unboxed for this comparison. Mutation number -1 goes
							// to the sequence-level error through addSearchError; any other number
							// goes to the mutation-specific error table.
							if (currentMutationNo == -1)
							{
								this.addSearchError(
										currentSeqNo.intValue(),
										neatSet.getSetNo(),
										neatSet.getMasterSetNo(), (String) obj);
							}

							else
							{
								this.addNEATProbeSearchError(currentSeqNo
										.intValue(), neatSet.getSetNo(),
										neatSet.getMasterSetNo(), currentMutationNo
												.intValue(), (String) obj);
							}
						}
					}
					// The status row is written once per sequence, on the first mutation, whether
					// or not that mutation had a result. statusMap values must be Strings, or the
					// cast throws.
					if (k == 0)
					{
						this.addSequenceSearchStatus(neatSet.getMasterSetNo(),
								neatSet.getSetNo(), currentSeqNo, (String) statusMap.get(
										currentSeqNo));
					}
				}
				// add probes and probes pair
				addNEATProbe(currentSeqNo.intValue(), probeList, probesPair);
			}
		}
	}

	/**
	 * Parameters are bound in the order master set, set, sequence, then status, unlike the
	 * sequence-first order of the other insert methods.
	 */
	public void addSequenceSearchStatus(int masterSetNo, int setNo, int seqNo,
			String probestatus)
	{
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"ADD_SETSEQ_QRY");
		try
		{
			PreparedStatement pt = PAppDataBase.getDatabase()
					.getPreparedStatement(sql);
			pt.setInt(1, masterSetNo);
			pt.setInt(2, setNo);
			pt.setInt(3, seqNo);
			pt.setString(4, probestatus);
			pt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the highest MSETNO plus one; for example, a maximum of 12 gives 13. It returns 1
	 * when no row comes back or the query throws SQLException. The number is only computed and not
	 * inserted, so calling twice before any insert gives the same value.
	 */
	public int getNextMasterSetNo()
	{
		int msetno = 0;
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_MAX_MASTERSETNO_QRY");
		PreparedStatement pt = PAppDataBase.getDatabase()
				.getPreparedStatement(sql);
		try
		{
			ResultSet rs = pt.executeQuery();
			// When several rows come back, the last one read decides the maximum.
			while (rs.next())
			{
				msetno = rs.getInt("MSETNO");
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return msetno + 1;
	}

	/**
	 * Same scheme as getNextMasterSetNo, applied to SETNO: the maximum plus one, or 1 when there
	 * are no rows or an error.
	 */
	public int getNextSetNo()
	{
		int setno = 0;
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_MAX_SETNO_QRY");
		PreparedStatement pt = PAppDataBase.getDatabase()
				.getPreparedStatement(sql);
		try
		{
			ResultSet rs = pt.executeQuery();
			while (rs.next())
			{
				setno = rs.getInt("SETNO");
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return setno + 1;
	}

	/**
	 * Returns the ACCNNO of the last matching row, or an empty string when there is none or an
	 * SQLException occurs.
	 */
	public String getAccNo(int seqNo)
	{
		String acc = "";
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_ACCNO_QRY");
		HashMap cMap = new HashMap();
		cMap.put("#SEQNO#", seqNo + "");
		// This getQuery overload substitutes the #SEQNO# token into the fetched text, so the
		// statement needs no bound parameters afterwards.
		sql = PAppDataBase.getQueryManager().getQuery(sql, cMap);
		PreparedStatement pt = PAppDataBase.getDatabase()
				.getPreparedStatement(sql);
		try
		{
			ResultSet rs = pt.executeQuery();
			while (rs.next())
			{
				acc = rs.getString("ACCNNO");
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return acc;
	}

	/**
	 * Deletes every NEAT result for one sequence across all sets: probes, pairs, probe errors,
	 * mutation errors and binding-site information, in that order. Each query gets #SEQNO#
	 * substituted and is run with execute. No exception handling here, so a failure surfaces in
	 * the caller and skips the later deletes.
	 */
	public void delete(int seqno)
	{
		String query = "";
		HashMap cMap = new HashMap();
		cMap.put("#SEQNO#", seqno + "");
		// delete probes
		String query_feature = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "DELETE_NEATPROBES_PROPS_QRY");
		query_feature = PAppDataBase.getQueryManager().getQuery(
				query_feature, cMap);
		PAppDataBase.getDatabase().execute(query_feature);

		// delete probe pair
		query_feature = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "DELETE_NEATPROBESPAIR_PROPS_QRY");
		query_feature = PAppDataBase.getQueryManager().getQuery(
				query_feature, cMap);
		PAppDataBase.getDatabase().execute(query_feature);

		// delete probe search error
		query_feature = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "DELETE_NEATPROBESERROR_PROPS_QRY");
		query_feature = PAppDataBase.getQueryManager().getQuery(
				query_feature, cMap);
		PAppDataBase.getDatabase().execute(query_feature);

		// delete mutation search error
		query_feature = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "DELETE_NEATMUTATIONSEARCHERROR_PROPS_QRY");
		query_feature = PAppDataBase.getQueryManager().getQuery(
				query_feature, cMap);
		PAppDataBase.getDatabase().execute(query_feature);

		// delete binding site information
		query_feature = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "DELETE_NEATBINDINGSITEINFO_PROPS_QRY");
		query_feature = PAppDataBase.getQueryManager().getQuery(
				query_feature, cMap);
		PAppDataBase.getDatabase().execute(query_feature);

	}

	/**
	 * Deletes probes, pairs, errors and mutation errors for one sequence. setNo is substituted for
	 * the #MSETNO# token, so the filter is on the master set column. Binding-site rows are left in
	 * place, unlike in delete(int).
	 */
	public void delete(int seqno, int setNo)
	{
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_PROPS_QRY");
		HashMap cMap = new HashMap();
		cMap.put("#SEQNO#", seqno + "");
		cMap.put("#MSETNO#", setNo + "");
		sql = PAppDataBase.getQueryManager().getQuery(sql, cMap);
		PAppDataBase.getDatabase().executeUpdate(sql);

		sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_PAIR_QRY");
		sql = PAppDataBase.getQueryManager().getQuery(sql, cMap);
		PAppDataBase.getDatabase().executeUpdate(sql);

		sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_ERR_QRY");
		sql = PAppDataBase.getQueryManager().getQuery(sql, cMap);
		PAppDataBase.getDatabase().executeUpdate(sql);

		sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"DELETE_MUTATION_ERR_QRY");
		sql = PAppDataBase.getQueryManager().getQuery(sql, cMap);
		PAppDataBase.getDatabase().executeUpdate(sql);
	}

	/**
	 * Deletes everything under one master set: the master set row, the set rows, the set-sequence
	 * rows, probes, pairs, both error kinds and binding sites. One cMap holding #MSETNO# serves
	 * every query. Any exception stops the remaining deletes and is printed.
	 */
	public void deleteSet(int msetno)
	{
		try
		{
			HashMap cMap = new HashMap();
			cMap.put("#MSETNO#", msetno + "");

			// remove from set info
			String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"DEL_SET_NEATMASTERSETINFO_QRY");
			sql = PAppDataBase.getQueryManager().getQuery(sql, cMap);
			PAppDataBase.getDatabase().executeUpdate(sql);

			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"DEL_SET_PROPS_QRY");
			sql = PAppDataBase.getQueryManager().getQuery(sql, cMap);
			PAppDataBase.getDatabase().executeUpdate(sql);

			// remove set sequence info
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"DEL_SETSEQ_PROP_QRY");
			sql = PAppDataBase.getQueryManager().getQuery(sql, cMap);
			PAppDataBase.getDatabase().executeUpdate(sql);

			// delete probes
			String query_feature = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "DEL_SET_NEATPROBES_PROPS_QRY");
			query_feature = PAppDataBase.getQueryManager().getQuery(
					query_feature, cMap);
			PAppDataBase.getDatabase().executeUpdate(query_feature);

			// delete probe pair
			query_feature = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "DEL_SET_NEATPROBESPAIR_PROPS_QRY");
			query_feature = PAppDataBase.getQueryManager().getQuery(
					query_feature, cMap);
			PAppDataBase.getDatabase().executeUpdate(query_feature);

			// delete probe search error
			query_feature = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "DEL_SET_NEATPROBESERROR_PROPS_QRY");
			query_feature = PAppDataBase.getQueryManager().getQuery(
					query_feature, cMap);
			PAppDataBase.getDatabase().executeUpdate(query_feature);

			// delete mutation search error
			query_feature = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "DEL_SET_NEATMUTSEARCHERROR_PROPS_QRY");
			query_feature = PAppDataBase.getQueryManager().getQuery(
					query_feature, cMap);
			PAppDataBase.getDatabase().executeUpdate(query_feature);
			
			// delete binding site
			query_feature = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "DEL_BINDING_SITE_FOR_MSET_PROPS_QRY");
			query_feature = PAppDataBase.getQueryManager().getQuery(
					query_feature, cMap);
			PAppDataBase.getDatabase().executeUpdate(query_feature);			

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds one row per set for a table: name, search status, sequence count, master set number,
	 * set number and rating, in that order. Consumers read the values by these positions. The
	 * single bound parameter is always 1.
	 */
	public Vector getNEATSetDataVector()
	{
		Vector setDataVector = new Vector();
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_SET_QRY");
		try
		{
			PreparedStatement pt = PAppDataBase.getDatabase()
					.getPreparedStatement(sql);
			pt.setInt(1, 1);
			ResultSet rs = pt.executeQuery();
			while (rs.next())
			{
				Vector setDataRow = new Vector();
				setDataRow.add(rs.getString("MSETNAME"));
				setDataRow.add(rs.getString("SEARCHSTATUS"));
				setDataRow.add(new Integer(rs.getInt("SEQUENCECOUNT")));
				setDataRow.add(new Integer(rs.getInt("MSETNO")));
				setDataRow.add(new Integer(rs.getInt("SETNO")));
				setDataRow.add(new Float(rs.getFloat("RATING")));
				setDataVector.add(setDataRow);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return setDataVector;
	}

	/**
	 * Builds one row per sequence in a set: accession, probe status, BLAST marker,
	 * secondary-structure marker, sequence number, set number and master set number. Each row
	 * costs one more query through getAccNo.
	 */
	public Vector getNEATSetSeqDataVector(int setNo, int msetNo)
	{
		Vector setDataVector = new Vector();
		String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_SETSEQ_QRY");
		HashMap map = new HashMap();
		map.put("#SETNO#", setNo + "");
		map.put("#MSETNO#", msetNo + "");
		sql = PAppDataBase.getQueryManager().getQuery(sql, map);
		PreparedStatement pt = PAppDataBase.getDatabase()
				.getPreparedStatement(sql);
		try
		{
			ResultSet rs = pt.executeQuery();
			while (rs.next())
			{
				Vector setDataRow = new Vector();
				setDataRow.add(getAccNo(rs.getInt("SEQNO")));
				setDataRow.add(rs.getString("PROBESEARCHSTATUS"));

				String BLASTSTATUS = rs.getString("BLASTSEARCHSTATUS");
				// The BLAST cell shows underlined Complete whenever the status differs from
				// SEARCH_STATUS[0]. A null status throws NullPointerException, which is not an
				// SQLException and so escapes this method.
				if (!BLASTSTATUS.equals(IAppParameters.SEARCH_STATUS[0]))
				{
					setDataRow.add("<HTML><U>Complete</U></HTML>");
				}
				else
				{
					setDataRow.add("");
				}

				String SECSTATUS = rs.getString("SECSTRUCTSTATUS");
				// The secondary-structure cell stays blank for SEARCH_STATUS[0] or [3] and shows
				// Complete for any other value. Components that read HTML text draw it underlined.
				if ((SECSTATUS.equals(IAppParameters.SEARCH_STATUS[3]))
						|| (SECSTATUS.equals(IAppParameters.SEARCH_STATUS[0])))
				{
					setDataRow.add("");
				}
				else
				{
					setDataRow.add("<HTML><U>Complete</U></HTML>");
				}

				setDataRow.add(new Integer(rs.getInt("SEQNO")));
				setDataRow.add(new Integer(setNo));
				setDataRow.add(new Integer(msetNo));

				setDataVector.add(setDataRow);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return setDataVector;
	}
	
	/**
	 * Always returns null, so callers must handle a null ResultSet.
	 */
	public ResultSet getExportRS(List columns, List seqnos)
	{
		return null;
	}

	/**
	 * Always returns null whatever the columns, sequences or ordering passed in.
	 */
	public ResultSet getPrintRS(List columns, List seqnos, boolean asc, int orderBy)
	{
		return null;
	}
	

	/**
	 * Compares the name, ignoring case, against every stored master set name and stops at the
	 * first match. It returns false when nothing matches or when any exception occurs, such as a
	 * null MSETNAME.
	 */
	public boolean isSetNameExists(String setName)
	{
		boolean flag = false;
		try
		{
			String sql = "SELECT MSETNAME FROM NEATMASTERSETINFO";
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(
					sql);
			while (rs.next())
			{
				if(rs.getString("MSETNAME").equalsIgnoreCase(setName))
				{
					flag = true;
					break;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Always returns null for any set number.
	 */
	public Vector getDataVector(int setno)
	{
		return null;
	}	

	/**
	 * Always returns null for any set number.
	 */
	public java.sql.ResultSet getAlternateRS(int setNo)
	{
		return null;
	}

	/**
	 * Loads the checked pairs (CHECKED = 1) of one sequence, set and master set. Each pair's
	 * PROBENOSET column must come back as an ArrayList of Integer, the same shape addProbePair
	 * stores. Each pair then costs one more query for its probes. Any exception returns the pairs
	 * built so far.
	 */
	public List getCheckedNEATProbePairList(int seqNo, int setNo, int msetNo)
	{
		ArrayList probepairlist = new ArrayList();
		try
		{
			String query = "SELECT * FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO# AND CHECKED = 1";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MSETNO#", msetNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				NEATProbePair probePair = new NEATProbePair();
				probePair.setSeqNo(seqNo);
				probePair.setPairNo(rs.getInt("PAIRNO"));
				probePair.setType(rs.getInt("SENSETYPE"));
				probePair.setStatus(rs.getString("STATUS"));
				probePair.setChecked(rs.getInt("CHECKED"));
				probePair.setRating(rs.getFloat("RATING"));
				probePair.setCDDgInernal(rs.getFloat("CROSSDGINTR"));
				probePair.setCDDg3End(rs.getFloat("CROSSDG3END"));
				probePair.setCDBondsInternal(rs.getInt("CROSSBONDSINTR"));
				probePair.setCDBonds3End(rs.getInt("CROSSBONDS3END"));
				// The array copy is needed because getNEATProbeList takes int[], not the stored
				// List.
				List probenoSet = (ArrayList) rs.getObject("PROBENOSET");
				int[] probenos = new int[probenoSet.size()];
				for (int i = 0; i < probenoSet.size(); i++)
				{
					probenos[i] = (((Integer) probenoSet.get(i)).intValue());
				}
				List probes = getNEATProbeList(seqNo, setNo, msetNo, probenos);
				probePair.setProbesList(probes);
				probePair.setSetNo(rs.getInt("SETNO"));
				probePair.setMasterSetNo(rs.getInt("MSETNO"));
				probePair.setMutationNo(rs.getInt("MUTATIONNO"));
				probepairlist.add(probePair);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return probepairlist;
	}

	/**
	 * Asks the BLAST module with two fixed numeric arguments. selected chooses the overload that
	 * also takes the flag. Any exception, including a failure to get the module, gives false.
	 */
	public boolean isBlastResultAvailable(int seqno, int qt, boolean selected)
	{
		try
		{
			if (selected)
			{
				return DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(seqno, 107, 110,
						qt, selected);
			}
			return DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(seqno, 107, 110, qt);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Builds the text list of probe numbers, such as [5, 6] becoming "(5,6)", and substitutes it
	 * together with the sequence, set and master set numbers into GET_PROPS_QRY. SQLException
	 * reaches the caller. One NEATProbe is built per row.
	 */
	public List getNEATProbeList(int seqNo, int setNo, int msetNo,
			int[] neatpbnos) throws SQLException
	{
		String pbnos = "(";
		for (int i = 0; i < neatpbnos.length; i++)
		{
			pbnos += neatpbnos[i];
			if (i == neatpbnos.length - 1)
			{
				pbnos += ")";
			}
			else
			{
				pbnos += ",";
			}
		}
		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqNo + "");
		map.put("#SETNO#", setNo + "");
		map.put("#MSETNO#", msetNo + "");
		map.put("#PBNOS_STR#", pbnos);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ArrayList neatprobelist = new ArrayList();
		ResultSet rs2 = PAppDataBase.getDatabase().executeQuery(query);
		while (rs2.next())
		{
			// Each row becomes a new NEATProbe, and the column names here must match those
			// returned by GET_PROPS_QRY.
			NEATProbe proberep = new NEATProbe();
			proberep.setSeqNo(seqNo);
			proberep.setSeqNo(setNo);
			proberep.setSeqNo(msetNo);
			proberep.setProbeNo(rs2.getInt("PROBENO"));
			proberep.setType(rs2.getInt("SENSETYPE"));
			proberep.setProbeType(rs2.getInt("PROBETYPE"));
			proberep.setRating(rs2.getFloat("RATING"));
			proberep.setBases(rs2.getString("SEQBASE"));
			proberep.setStartPos(rs2.getInt("STARTPOS"));
			proberep.setLength(rs2.getInt("LENGTH"));
			proberep.setTm(rs2.getFloat("TM"));
			proberep.setGCPer(rs2.getFloat("GCPER"));
			proberep.setHPDgIntr(rs2.getFloat("HPDGINTR"));
			proberep.setHPDg3End(rs2.getFloat("HPDG3END"));
			proberep.setHPBondIntr(rs2.getInt("HPBONDINTR"));
			proberep.setHPBond3End(rs2.getInt("HPBOND3END"));
			proberep.setDimerDgIntr(rs2.getFloat("DIMERDGINTR"));
			proberep.setDimerDg3End(rs2.getFloat("DIMERDG3END"));
			proberep.setDimerBondIntr(rs2.getInt("DIMERBONDINTR"));
			proberep.setDimerBond3End(rs2.getInt("DIMERBOND3END"));
			proberep.setRunLength(rs2.getInt("RUNLENGTH"));
			proberep.setStatus(rs2.getString("STATUS"));
			proberep.setLigationSiteGCPer(rs2.getFloat("LIGATIONSITEGCPER"));
			proberep.setLigationSiteATPer(rs2.getFloat("LIGATIONSITEATPER"));
			proberep.setNonLigationSiteGCPer(rs2.getFloat("NONLIGATIONSITEGCPER"));
			proberep.setNonLigationSiteATPer(rs2.getFloat("NONLIGATIONSITEATPER"));
			proberep.setFormattedBases(rs2.getString("FORMATTEDBASES"));
			neatprobelist.add(proberep);
		}
		return neatprobelist;
	}

	/**
	 * Returns true when at least one mutation search error row exists for the sequence, set and
	 * master set. It returns false for a count of 0 or on any exception.
	 */
	public boolean isMutationSpecificError(int seqNo, int setNo, int msetNo)
	{
		try
		{
			String query = "SELECT COUNT(SEQNO) FROM NEATMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO#";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MSETNO#", msetNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			int flag = 0;
			while (rs.next())
			{
				flag = rs.getInt(1);
			}
			if (flag == 0)
			{
				return false;
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the ERROR text of the last matching row, or an empty string when there is none or an
	 * exception occurs.
	 */
	public String getNEATProbeError(int seqNo, int setNo, int msetNo)
	{
		ArrayList neatproberepList = new ArrayList();
		String error = "";
		try
		{
			String query = "SELECT ERROR FROM NEATPROBESERROR " + "WHERE "
					+ "SEQNO = " + seqNo + " AND SETNO = " + setNo + " AND "
					+ "MSETNO = " + msetNo;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				error = rs.getString("ERROR");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * Each element is a Vector of [MUTATIONSITE, ERROR], found by joining the error rows to
	 * EXONMUTATIONINFO on sequence and mutation number. Any exception returns the rows collected
	 * so far.
	 */
	public List getMutationErrorResult(int seqNo, int setNo, int msetNo)
	{
		ArrayList mutationNoList = new ArrayList();
		try
		{
			String query = "SELECT ERROR,MUTATIONSITE"
					+ " FROM NEATMUTATIONSEARCHERROR ,EXONMUTATIONINFO "
					+ " WHERE EXONMUTATIONINFO.SEQNO = "
					+ "NEATMUTATIONSEARCHERROR.SEQNO  " +

					"AND EXONMUTATIONINFO.MUTATIONNO = "
					+ "NEATMUTATIONSEARCHERROR.MUTATIONNO AND EXONMUTATIONINFO.SEQNO = "
					+ seqNo + " AND SETNO = " + setNo + " AND MSETNO = "
					+ msetNo;

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				Vector rowData = new Vector();
				String mutationNo = rs.getString("MUTATIONSITE");
				String error = rs.getString("ERROR");
				rowData.add(mutationNo);
				rowData.add(error);
				mutationNoList.add(rowData);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mutationNoList;
	}

	/**
	 * Loads the pairs for one sequence, set and mutation number. msetNo is not passed to
	 * GET_PROBEPAIRS_PER_SEQ; it is used only when the probes are fetched, and setMasterSetNo is
	 * never called on these pairs.
	 */
	public List getNEATProbePairList(int seqNo, int setNo, int msetNo, int mutNo)
	{
		List list = new ArrayList();
		try
		{
			String probepairquery = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "GET_PROBEPAIRS_PER_SEQ");
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MUTATIONNO#", mutNo + "");
			probepairquery = PAppDataBase.getQueryManager().getQuery(
					probepairquery, map);
			ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(
					probepairquery);
			while (rs1.next())
			{
				NEATProbePair proberep = new NEATProbePair();
				proberep.setSeqNo(seqNo);
				proberep.setPairNo(rs1.getInt("PAIRNO"));
				proberep.setType(rs1.getInt("SENSETYPE"));
				proberep.setStatus(rs1.getString("STATUS"));
				proberep.setChecked(rs1.getInt("CHECKED"));
				proberep.setRating(rs1.getFloat("RATING"));
				proberep.setCDDgInernal(rs1.getFloat("CROSSDGINTR"));
				proberep.setCDDg3End(rs1.getFloat("CROSSDG3END"));
				proberep.setCDBondsInternal(rs1.getInt("CROSSBONDSINTR"));
				proberep.setCDBonds3End(rs1.getInt("CROSSBONDS3END"));
				List probenoSet = (ArrayList) rs1.getObject("PROBENOSET");
				int[] probenos = new int[probenoSet.size()];
				for (int i = 0; i < probenoSet.size(); i++)
				{
					probenos[i] = (((Integer) probenoSet.get(i)).intValue());
				}
				List probeList = getNEATProbeList(seqNo, setNo, msetNo,
						probenos);
				proberep.setProbesList(probeList);
				proberep.setSetNo(rs1.getInt("SETNO"));
				proberep.setMutationNo(rs1.getInt("MUTATIONNO"));
				list.add(proberep);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Counts pairs whose MUTATIONNO is -1, the value addNEATSetSeqInfo uses for results that are
	 * not tied to a mutation. Returns 0 on error.
	 */
	public int getProbePairCountForSimpleSearch(int seqNo, int setNo,
			int masterSetNo)
	{
		try
		{
			String query = "SELECT COUNT(PAIRNO) FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO# AND MUTATIONNO = -1";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MSETNO#", masterSetNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			int no = 0;
			while (rs.next())
			{
				no = rs.getInt(1);
			}
			return no;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Counts only pairs with MUTATIONNO above 0, so pairs with -1 or 0 are not counted.
	 */
	public int getProbePairCount(int seqNo, int setNo, int masterSetNo)
	{
		try
		{
			String query = "SELECT COUNT(PAIRNO) FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO# AND MUTATIONNO > 0";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MSETNO#", masterSetNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			int no = 0;
			while (rs.next())
			{
				no = rs.getInt(1);
			}
			return no;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Each element of the result is itself the PROBENOSET List of one checked pair, so the caller
	 * receives a list of lists.
	 */
	public List getCheckedProbeNoList(int seqNo, int setNo, int masterSetNo)
	{
		List probenoList = new ArrayList();
		try
		{
			String query = "SELECT PROBENOSET FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO# AND CHECKED =1";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MSETNO#", masterSetNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				List plist = (List) rs.getObject("PROBENOSET");
				probenoList.add(plist);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return probenoList;
	}

	/**
	 * Fills EXPORT_PROPS_QRY with a column list, the sequence, set and master set numbers, and the
	 * probe numbers. The EXONMUTATIONINFO.MUTATIONSITE column is then taken out of the select
	 * list. Any exception, such as a query without FROM, where substring gets -1, returns null.
	 */
	public ResultSet getExportBestProbesRS(List columns, int seqNo, int setNo, int masterSetNo, List probeNoList)
	{
		try
		{
			// List.toString output with its brackets turned into spaces gives the column text, so
			// [A, B] becomes " A, B ".
			String colSet = (columns.toString()).replace('[', ' ').replace(']', ' ');
			String probenos = SequenceUtil.formatListAsParens(probeNoList);
			String query = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "EXPORT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MSETNO#", masterSetNo + "");
			map.put("#PROBENOS#", probenos);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			// for removing mutation site column from select column list
			int startIndex = query.toUpperCase().indexOf("FROM");
			String query_split1 = query.substring(0,startIndex);
			String query_split2 = query.substring(startIndex);
			// i1 finds the column with a leading comma. i2 searches again starting 5 characters
			// past i1, past the first occurrence, so it finds only a second occurrence. Example:
			// "SELECT A, EXONMUTATIONINFO.MUTATIONSITE, B " has one occurrence, so only the else
			// branch runs and leaves "SELECT A, B ". A column listed first, with no leading comma,
			// gives i1 = -1 and nothing is removed.
			int i1 = query_split1.indexOf(", EXONMUTATIONINFO.MUTATIONSITE");
			int i2 = query_split1.indexOf("EXONMUTATIONINFO.MUTATIONSITE",i1+5);
			if((i1 > -1)&&(i2 > -1))
			{
				String s_1 = SequenceUtil.replaceAll(query_split1,", EXONMUTATIONINFO.MUTATIONSITE,","");
				String s_2 = SequenceUtil.replaceAll(s_1,"EXONMUTATIONINFO.MUTATIONSITE","");
				
				query = s_2 +query_split2;
			}
			else if(i1 > -1)
			{
				String s_1 = SequenceUtil.replaceAll(query_split1,", EXONMUTATIONINFO.MUTATIONSITE","");
				query = s_1+query_split2;
			}
			PreparedStatement pt = PAppDataBase.getDatabase()
					.getPreparedStatement(query);
			// The whole list is bound to parameter 1, so the template needs at least one ?
			// placeholder besides the #PROBENOS# text.
			pt.setObject(1, probeNoList);
			ResultSet rs = pt.executeQuery();
			return rs;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same as getCheckedProbeNoList without the CHECKED filter, giving one PROBENOSET List per
	 * pair.
	 */
	public List getAllProbeNoList(int seqNo, int setNo, int masterSetNo)
	{
		List probenoList = new ArrayList();
		try
		{
			String query = "SELECT PROBENOSET FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO#";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MSETNO#", masterSetNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				List plist = (List) rs.getObject("PROBENOSET");
				probenoList.add(plist);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return probenoList;
	}

	/**
	 * Same column-stripping flow as getExportBestProbesRS but with EXPORT_PROPS_ALL_QRY.
	 * bestProbeNoList is both substituted as text and bound as parameter 1.
	 */
	public ResultSet getExportAltProbesRS(List columns, int seqNo, int setNo, int masterSetNo, List bestProbeNoList)
	{
		try
		{
			String colSet = (columns.toString()).replace('[', ' ').replace(']', ' ');
			String probenos = SequenceUtil.formatListAsParens(bestProbeNoList);
			String query = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "EXPORT_PROPS_ALL_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MSETNO#", masterSetNo + "");
			map.put("#PROBENOS#", probenos);	
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			// for removing mutation site column from select column list
			int startIndex = query.toUpperCase().indexOf("FROM");
			String query_split1 = query.substring(0,startIndex);
			String query_split2 = query.substring(startIndex);
			int i1 = query_split1.indexOf(", EXONMUTATIONINFO.MUTATIONSITE");
			int i2 = query_split1.indexOf("EXONMUTATIONINFO.MUTATIONSITE",i1+5);
			if((i1 > -1)&&(i2 > -1))
			{
				String s_1 = SequenceUtil.replaceAll(query_split1,", EXONMUTATIONINFO.MUTATIONSITE,","");
				String s_2 = SequenceUtil.replaceAll(s_1,"EXONMUTATIONINFO.MUTATIONSITE","");
				
				query = s_2 +query_split2;
			}
			else if(i1 > -1)
			{
				String s_1 = SequenceUtil.replaceAll(query_split1,", EXONMUTATIONINFO.MUTATIONSITE","");
				query = s_1+query_split2;
			}			
			PreparedStatement pt = PAppDataBase.getDatabase()
					.getPreparedStatement(query);
			pt.setObject(1, bestProbeNoList);
			ResultSet rs = pt.executeQuery();
			return rs;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Mutation export: same substitution as the other exports, but the MUTATIONSITE column is kept
	 * in the select list.
	 */
	public ResultSet getExportAltMutationProbesRS(List columns, int seqNo, int setNo, int masterSetNo, List bestMutProbeNoList)
	{
		try
		{
			String colSet = (columns.toString()).replace('[', ' ').replace(']', ' ');
			String probenos = SequenceUtil.formatListAsParens(bestMutProbeNoList);
			String query = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "EXPORT_MUT_PROPS_ALL_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MSETNO#", masterSetNo + "");
			map.put("#PROBENOS#", probenos);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PreparedStatement pt = PAppDataBase.getDatabase()
					.getPreparedStatement(query);
			pt.setObject(1, bestMutProbeNoList);
			ResultSet rs = pt.executeQuery();
			return rs;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same as getExportAltMutationProbesRS but reads EXPORT_MUT_PROPS_QRY; the column list is kept
	 * unchanged.
	 */
	public ResultSet getExportBestMutationProbesRS(List columns, int seqNo,int setNo, int masterSetNo, List bestMutProbeNoList)
	{
		try
		{
			String colSet = (columns.toString()).replace('[', ' ').replace(']', ' ');
			String probenos = SequenceUtil.formatListAsParens(bestMutProbeNoList);
			String query = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "EXPORT_MUT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNO#", seqNo + "");
			map.put("#SETNO#", setNo + "");
			map.put("#MSETNO#", masterSetNo + "");
			map.put("#PROBENOS#", probenos);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PreparedStatement pt = PAppDataBase.getDatabase()
					.getPreparedStatement(query);
			pt.setObject(1, bestMutProbeNoList);
			ResultSet rs = pt.executeQuery();
			return rs;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Chooses the mutation error query or the plain error query by checking only the first
	 * sequence in seqnos. An empty list throws IndexOutOfBoundsException, which is caught, so the
	 * method returns null.
	 */
	public ResultSet getExportErrorRS(List columns, List seqnos, int setNo, int masterSetNo)
	{
		try
		{
			String colSet = (columns.toString()).replace('[', ' ').replace(']', ' ');
			// Any square brackets left in the formatted text become round ones, so the substituted
			// set always uses parentheses.
			String seqnoSet = SequenceUtil.formatListAsParens(seqnos).replace('[','(').replace(']',')');
			String query = "";
			if(isMutationSpecificError((Integer)seqnos.get(0), setNo, masterSetNo))
			{
				query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_MUTERROR_QRY");
			}
			else
			{
				query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "EXPORT_ERROR_QRY");				
			}			
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNOSET#", seqnoSet);
			map.put("#SETNO#", setNo+"");
			map.put("#MSETNO#", masterSetNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			return rs;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}	

	/**
	 * Exports using only the column list and the sequence set; no set or master set numbers are
	 * substituted.
	 */
	public ResultSet getExportNotPerfRS(List columns, List seqnos)
	{
		try
		{
			String colSet = (columns.toString()).replace('[', ' ').replace(
					']', ' ');
			String seqnoSet = SequenceUtil.formatListAsParens(seqnos).replace('[', '(').replace(
					']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "EXPORT_NOTPERF_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colSet);
			map.put("#SEQNOSET#", seqnoSet);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			return rs;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Replaces the binding-site row of one sequence in one master set by deleting the old rows and
	 * inserting one new row. Values come from the tag maps, looked up by the sequence's accession.
	 * Slots: 3 and 4 hold the primers, 5 to 7 the array data, 8 the array position, 9 to 11 the
	 * label data, 12 the label position, 13 and 14 the probe rule, and 15 the probe-found flag.
	 */
	public void addBindingSites(NEATSearchParameter searchParameter,
			int seqno, int msetno)
	{
		NEATTagParameters neatTagParameters = searchParameter
				.getNEATTagParameter();
		NEATProbeParameters neatProbeParameters = searchParameter
				.getNEATProbeParameter();

		Map rightPrimerMap = neatTagParameters.getRightPrimerMap();
		Map leftPrimerMap = neatTagParameters.getLeftPrimerMap();
		Map labelBindingSiteMap = neatTagParameters
				.getLabelBindingMap();
		Map arrayBindingSiteMap = neatTagParameters
				.getArrayBindingMap();

		int arrayBindingPos = neatTagParameters.getArrayBindingPos();
		int labelBindingPos = neatTagParameters.getLabelBindingPos();
		String leftUnivPrimerSeq = neatTagParameters
				.getLeftUniversalPrimerSeq();
		String rightUnivPrimerSeq = neatTagParameters
				.getRightUniversalPrimerSeq();

		try
		{
			// The delete runs before the insert, so a failing insert leaves the sequence with no
			// binding-site row.
			String sql = "DELETE FROM NEATBINDINGSITEINFO WHERE SEQNO = "
					+ seqno + " AND MSETNO = " + msetno;
			PAppDataBase.getDatabase().execute(sql);

			String addBindingSiteQuery = PAppDataBase.getQueryManager()
					.getQuery(this.itsSectionName, "ADD_NEATBINDINGSITE_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase()
					.getPreparedStatement(addBindingSiteQuery);

			// When the accession is unknown, getAccNo returns an empty string, the map lookups
			// miss, and the defaults below are written.
			String accno = getAccNo(seqno);
			pstmt.setInt(1, seqno);
			pstmt.setInt(2, msetno);

			// Set left universal primer site.
			if (leftPrimerMap.get(accno) != null
					&& ((Boolean) leftPrimerMap.get(accno)).booleanValue())
			{
				// The primer is stored only when the map holds TRUE for this accession; a missing
				// entry or FALSE stores an empty string.
				pstmt.setString(3, leftUnivPrimerSeq);
			}
			else
			{
				pstmt.setString(3, "");
			}

			// Set Right universal primer site.
			if (rightPrimerMap.get(accno) != null
					&& ((Boolean) rightPrimerMap.get(accno)).booleanValue())
			{
				pstmt.setString(4, rightUnivPrimerSeq);
			}
			else
			{
				pstmt.setString(4, "");
			}

			// Set array Binding Site.
			if (arrayBindingSiteMap.get(accno) != null)
			{
				ArrayBindingInfo arrayBindingSiteInfo = (ArrayBindingInfo) arrayBindingSiteMap
						.get(accno);
				pstmt.setString(5, arrayBindingSiteInfo.getArraySeq());
				pstmt.setString(6, arrayBindingSiteInfo.getArrayId());
				pstmt.setBoolean(7, arrayBindingSiteInfo.isArrayIDSelected());
				// The probe-found flag goes in slot 15 together with the array data, although it
				// is bound out of numeric order.
				pstmt.setBoolean(15, arrayBindingSiteInfo.isProbeFound());
			}
			else
			{
				pstmt.setString(5, "");
				pstmt.setString(6, "");
				pstmt.setBoolean(7, false);
				// Without array information the probe-found flag defaults to true while the
				// ID-selected flag defaults to false.
				pstmt.setBoolean(15, true);
			}
			// Array Binding Site Position.
			pstmt.setInt(8, arrayBindingPos);

			// Set Label Binding Site
			if (labelBindingSiteMap.get(accno) != null)
			{
				LabelBindingInfo labelBindingSiteInfo = (LabelBindingInfo) labelBindingSiteMap
						.get(accno);
				pstmt.setString(9, labelBindingSiteInfo.getLabelSeq());
				pstmt.setString(10, labelBindingSiteInfo.getLabelId());
				// Without label information the label strings default to empty and the selected
				// flag to false.
				pstmt.setBoolean(11, labelBindingSiteInfo.isLabelIDSelected());
			}
			else
			{
				pstmt.setString(9, "");
				pstmt.setString(10, "");
				pstmt.setBoolean(11, false);
			}
			// Label Binding site postion.
			pstmt.setInt(12, labelBindingPos);

			// Probe Rule
			pstmt.setBoolean(13, neatProbeParameters.isLeftProbeStartWithT());
			pstmt.setInt(14, neatProbeParameters.getDistanceBetweenProbes());

			pstmt.executeUpdate();
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
		}
	}

	/**
	 * Runs the single-sequence version for each Integer in seqnoList; each call does its own
	 * accession lookup, delete and insert.
	 */
	public void addBindingSites(NEATSearchParameter searchParameter,
			List seqnoList, int msetno)
	{

		for (int i = 0; i < seqnoList.size(); i++)
		{
			addBindingSites(searchParameter, ((Integer) seqnoList.get(i)).intValue(), msetno);
		}
	}

	/**
	 * Returns the raw ResultSet of all binding-site columns for the sequence and master set; no
	 * exception handling here.
	 */
	public ResultSet getBindingPos(int seqno, int msetno)
	{
		String query = " SELECT * FROM NEATBINDINGSITEINFO WHERE SEQNO = "
				+ seqno + " AND MSETNO = " + msetno;
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		return rs;
	}

	/**
	 * Returns the SETNO values under a master set as Integers; an SQLException returns those read
	 * so far.
	 */
	public List getAllSetNoList(int msetno)
	{
		ArrayList setNoList = new ArrayList();
		String query = "SELECT SETNO FROM NEATSETINFO WHERE MSETNO = " + msetno;
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		try
		{
			while (rs.next())
			{
				int setno = rs.getInt("SETNO");
				setNoList.add(new Integer(setno));
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return setNoList;
	}

	/**
	 * Reads only the first row's PROBESEARCHSTATUS; it returns an empty string when there is no
	 * row or an SQLException occurs.
	 */
	public String getSearchStatus(int seqno, int setno, int msetno)
	{
		String query = "SELECT PROBESEARCHSTATUS FROM NEATSETSEQUENCEINFO WHERE SEQNO = "
				+ seqno
				+ " AND SETNO = "
				+ setno
				+ " AND MSETNO = "
				+ msetno;
		String status = "";
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next())
			{
				 status = rs.getString("PROBESEARCHSTATUS");
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return status;

	}

	/**
	 * Unlike the list readers, this method passes SQLException to the caller. When no row matches,
	 * it returns a fresh NEATProbePair with default fields rather than null.
	 */
	public NEATProbePair getNEATProbePair(int seqNo, int setNo, int msetNo,
			int pairNo) throws SQLException
	{
		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_PAIR_ON_PNO_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqNo + "");
		map.put("#SETNO#", setNo + "");
		map.put("#MSETNO#", msetNo + "");
		map.put("#PAIRNO#", pairNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		NEATProbePair probePair = new NEATProbePair();
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		if (rs.next())
		{
			probePair.setSeqNo(seqNo);
			probePair.setPairNo(rs.getInt("PAIRNO"));
			probePair.setType(rs.getInt("SENSETYPE"));
			probePair.setStatus(rs.getString("STATUS"));
			probePair.setChecked(rs.getInt("CHECKED"));
			probePair.setRating(rs.getFloat("RATING"));
			probePair.setCDDgInernal(rs.getFloat("CROSSDGINTR"));
			probePair.setCDDg3End(rs.getFloat("CROSSDG3END"));
			probePair.setCDBondsInternal(rs.getInt("CROSSBONDSINTR"));
			probePair.setCDBonds3End(rs.getInt("CROSSBONDS3END"));
			probePair.setSetNo(rs.getInt("SETNO"));
			probePair.setMutationNo(rs.getInt("MUTATIONNO"));
			List probenoSet = (ArrayList) rs.getObject("PROBENOSET");
			int[] probenos = new int[probenoSet.size()];
			for (int i = 0; i < probenoSet.size(); i++)
			{
				probenos[i] = (((Integer) probenoSet.get(i)).intValue());
			}
			List probes = getNEATProbeList(seqNo, setNo, msetNo, probenos);
			probePair.setProbesList(probes);
			return probePair;
		}
		return probePair;
	}

	/**
	 * Loads the checked pairs for one mutation of a sequence in a set and master set, each with
	 * its probes fetched by a further query.
	 */
	public List getNEATProbeListForMutation(int seqno, int mutationno, int setno, int msetno)
	{
		List list = new ArrayList();
		try
		{
			String query = "SELECT * FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO# AND SETNO =#SETNO# AND MSETNO =#MSETNO# AND CHECKED = 1";
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#MUTATIONNO#", mutationno + "");
			map.put("#SETNO#", setno + "");
			map.put("#MSETNO#", msetno + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(query);
			while (rs1.next())
			{
				NEATProbePair proberep = new NEATProbePair();
				proberep.setSeqNo(seqno);
				proberep.setPairNo(rs1.getInt("PAIRNO"));
				proberep.setType(rs1.getInt("SENSETYPE"));
				proberep.setStatus(rs1.getString("STATUS"));
				proberep.setChecked(rs1.getInt("CHECKED"));
				proberep.setRating(rs1.getFloat("RATING"));
				proberep.setCDDgInernal(rs1.getFloat("CROSSDGINTR"));
				proberep.setCDDg3End(rs1.getFloat("CROSSDG3END"));
				proberep.setCDBondsInternal(rs1.getInt("CROSSBONDSINTR"));
				proberep.setCDBonds3End(rs1.getInt("CROSSBONDS3END"));
				List probenoSet = (ArrayList) rs1.getObject("PROBENOSET");
				int[] probenos = new int[probenoSet.size()];
				for (int i = 0; i < probenoSet.size(); i++)
				{
					probenos[i] = (((Integer) probenoSet.get(i)).intValue());
				}
				List probeList = getNEATProbeList(seqno, setno, msetno, probenos);
				proberep.setProbesList(probeList);
				proberep.setSetNo(rs1.getInt("SETNO"));
				proberep.setMutationNo(rs1.getInt("MUTATIONNO"));
				list.add(proberep);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Makes pairno the only checked pair for the sequence, set and mutation. It first sets rows
	 * with CHECKED 1 to 0, then sets the chosen pair to 1. Done in the other order, the new
	 * selection would be cleared.
	 */
	public void updateSelectedNEATProbe(int seqNo, int setno, int mutno, int pairno)
	{
		try
		{
			String query = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "UPDATE_UNCHK_PAIR_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase()
					.getPreparedStatement(query);

			pstmt.setInt(1, 0);
			pstmt.setInt(2, seqNo);
			pstmt.setInt(3, setno);
			pstmt.setInt(4, 1);
			pstmt.setInt(5, mutno);
			pstmt.executeUpdate();

			query = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "UPDATE_CHK_PAIR_QRY");
			pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

			pstmt.setInt(1, 1);
			pstmt.setInt(2, seqNo);
			pstmt.setInt(3, setno);
			pstmt.setInt(4, pairno);
			pstmt.setInt(5, mutno);
			pstmt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	public ResultSet getAllSetsRS(int msetno)
	{
		String query = "SELECT * FROM NEATSETINFO WHERE MSETNO = " + msetno;
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		return rs;
	}

	/**
	 * Same two-step selection for sets: uncheck the rows found with setno and 1, then check the
	 * row for setno and msetno. The order again keeps the new choice from being cleared.
	 */
	public void updateSelectedSet(int setno, int msetno)
	{
		try
		{
			String query = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "UPDATE_UNCHK_SET_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase()
					.getPreparedStatement(query);

			pstmt.setInt(1, 0);
			pstmt.setInt(2, setno);
			pstmt.setInt(3, 1);
			pstmt.executeUpdate();

			query = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "UPDATE_CHK_SET_QRY");
			pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

			pstmt.setInt(1, 1);
			pstmt.setInt(2, setno);
			pstmt.setInt(3, msetno);
			pstmt.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns SEQBASE of the last matching row, or an empty string when none matches or on error.
	 */
	public String getProbeSeq(int seqno, int probeno)
	{
		String seq = "";
		String query = "SELECT SEQBASE FROM NEATPROBES WHERE SEQNO = " + seqno
				+ " AND PROBENO = " + probeno;
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				seq = rs.getString("SEQBASE");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return seq;
	}

	/**
	 * Collects the distinct MSETNO values that have pairs or mutation errors for any of the given
	 * mutations of the sequence. The HashSet merges numbers found by both queries.
	 */
	public java.util.Set getSetNoList(int seqno, List mutNoList)
	{
		HashMap cMap = new HashMap();
		Set setNoSet = new HashSet();
		try
		{
			String mutNoString = SequenceUtil.formatListAsParens(mutNoList);
			String query = "SELECT DISTINCT(MSETNO) FROM NEATPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
			cMap.put("#SEQNO#", seqno + "");
			cMap.put("#MUTNOSTR#", mutNoString);
			query = PAppDataBase.getQueryManager().getQuery(query, cMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				int setNo = rs.getInt("MSETNO");
				setNoSet.add(new Integer(setNo));
			}

			query = "SELECT DISTINCT(MSETNO) FROM NEATMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
			query = PAppDataBase.getQueryManager().getQuery(query, cMap);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				int setNo = rs.getInt("MSETNO");
				setNoSet.add(new Integer(setNo));
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return setNoSet;
	}

	/**
	 * Deletes mutation-linked results for one sequence. Probes go first because their numbers are
	 * read from the PROBENOSET of pairs with MUTATIONNO > 0, and deleting the pairs first would
	 * lose them. One probe delete runs per pair, with #PROBENOS# overwritten in cMap each time.
	 * Then the pairs, the mutation errors and all binding-site rows of the sequence are deleted.
	 */
	public void deleteProbeResultsOnMutation(int seqno)
	{
		String query_feature = "";
		HashMap cMap = new HashMap();
		cMap.put("#SEQNO#", seqno + "");

		// delete probes
		String probeQuery = "SELECT PROBENOSET FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO > 0";
		probeQuery = PAppDataBase.getQueryManager().getQuery(probeQuery, cMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(probeQuery);
		try
		{
			while (rs.next())
			{
				List plist = (ArrayList) rs.getObject("PROBENOSET");
				String probenos = SequenceUtil.formatListAsParens(plist);
				String probeDeleteQuery = "DELETE FROM NEATPROBES WHERE SEQNO = #SEQNO# AND PROBENO IN #PROBENOS#";
				cMap.put("#PROBENOS#", probenos);
				probeDeleteQuery = PAppDataBase.getQueryManager().getQuery(
						probeDeleteQuery, cMap);
				PAppDataBase.getDatabase().execute(probeDeleteQuery);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		// delete probe pair
		String query = "DELETE FROM NEATPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO > 0";
		query = PAppDataBase.getQueryManager().getQuery(query, cMap);
		PAppDataBase.getDatabase().execute(query);

		// delete mutation search error
		query = "DELETE FROM NEATMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO >0";
		query = PAppDataBase.getQueryManager().getQuery(query, cMap);
		PAppDataBase.getDatabase().execute(query);

		// delete binding site information
		query_feature = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "DELETE_NEATBINDINGSITEINFO_PROPS_QRY");
		query_feature = PAppDataBase.getQueryManager().getQuery(query_feature,
				cMap);
		PAppDataBase.getDatabase().execute(query_feature);
	}

	/**
	 * Returns true when any NEATSETSEQUENCEINFO row for the sequence has an MSETNO other than -1.
	 * An exception keeps the count reached so far.
	 */
	public boolean checkSequenceInSets(int seqno)
	{
		int setCount = 0;
		boolean exist = false;
		String query = "SELECT MSETNO FROM NEATSETSEQUENCEINFO WHERE SEQNO = "
				+ seqno;
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next())
			{
				if (rs.getInt("MSETNO") != -1)
				{
					setCount++;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (setCount > 0)
		{
			exist = true;
		}
		else
		{
			exist = false;
		}
		return exist;
	}

	/**
	 * Returns SEQLENGTH from the first row, or 0 when there is none or on an SQLException.
	 */
	public int getSeqLength(int seqno)
	{
		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_LENGTH_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqno + "");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		int seqlength = 0;
		try
		{
			if (rs.next())
			{
				seqlength = rs.getInt("SEQLENGTH");
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return seqlength;
	}

	/**
	 * Maps each accession to its array binding ID for one master set; when an accession repeats,
	 * the last row wins.
	 */
	public Map getArrayIDMap(int msetno)
	{
		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_SET_ABSID_QRY");
		HashMap map = new HashMap();
		map.put("#MSETNO#", msetno + "");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		Map arrayIDMap = new HashMap();
		try
		{
			while (rs.next())
			{
				String accno = rs.getString("ACCNNO");
				String arrayID = rs.getString("ARRAYBINDINGID");
				arrayIDMap.put(accno, arrayID);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return arrayIDMap;
	}

	/**
	 * Same mapping as the master-set version, limited to the listed sequences, whose numbers are
	 * substituted as a parenthesised list.
	 */
	public Map getArrayIDMap(int msetno, List seqnoList)
	{
		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_SEQ_ABSID_QRY");
		String seqSet = SequenceUtil.formatListAsParens(seqnoList).replace('[', '(').replace(']',
				')');
		HashMap map = new HashMap();
		map.put("#MSETNO#", msetno + "");
		map.put("#SEQNOLIST#", seqSet);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		Map arrayIDMap = new HashMap();
		try
		{
			while (rs.next())
			{
				String accno = rs.getString("ACCNNO");
				String arrayID = rs.getString("ARRAYBINDINGID");
				arrayIDMap.put(accno, arrayID);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return arrayIDMap;
	}

	/**
	 * idSelected is substituted as the text true or false into GET_NOT_SELECTED_ABS_QRY; the
	 * result maps accession to array ID.
	 */
	public Map getNotSelectedArrayIDMap(List seqnoList, boolean idSelected)
	{
		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_NOT_SELECTED_ABS_QRY");
		String seqSet = SequenceUtil.formatListAsParens(seqnoList).replace('[', '(').replace(']',
				')');
		HashMap map = new HashMap();
		map.put("#SEQNOLIST#", seqSet);
		map.put("#ARRAYIDSELECTED#", idSelected + "");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		Map arrayIDMap = new HashMap();
		try
		{
			while (rs.next())
			{
				String accno = rs.getString("ACCNNO");
				String arrayID = rs.getString("ARRAYBINDINGID");
				arrayIDMap.put(accno, arrayID);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return arrayIDMap;
	}

	/**
	 * Label counterpart of getNotSelectedArrayIDMap; maps accession to LABELBINDINGID, with the
	 * flag substituted as true or false.
	 */
	public Map getNotSelectedLabelIDMap(List seqnoList, boolean idSelected)
	{
		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_NOT_SELECTED_LBS_QRY");
		String seqSet = SequenceUtil.formatListAsParens(seqnoList).replace('[', '(').replace(']',
				')');
		HashMap map = new HashMap();
		map.put("#SEQNOLIST#", seqSet);
		map.put("#LABELIDSELECTED#", idSelected + "");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		Map labelIDMap = new HashMap();
		try
		{
			while (rs.next())
			{
				String accno = rs.getString("ACCNNO");
				String labelID = rs.getString("LABELBINDINGID");
				labelIDMap.put(accno, labelID);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return labelIDMap;
	}

	/**
	 * Maps accession to array ID over all sequences, filtered only by the flag substituted as
	 * text.
	 */
	public Map getAssignedArrayIDMap(boolean idSelected)
	{
		HashMap map = new HashMap();
		map.put("#ARRAYIDSELECTED#", idSelected + "");

		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_ASSIGNED_ABS_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		Map arrayIDMap = new HashMap();
		try
		{
			while (rs.next())
			{
				String accno = rs.getString("ACCNNO");
				String arrayID = rs.getString("ARRAYBINDINGID");
				arrayIDMap.put(accno, arrayID);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return arrayIDMap;
	}

	/**
	 * Maps accession to label binding ID for the listed sequences in one master set; the last row
	 * wins for a repeated accession.
	 */
	public Map getLabelIDMap(int msetno, List seqnoList)
	{
		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_SEQ_LBSID_QRY");
		String seqSet = SequenceUtil.formatListAsParens(seqnoList).replace('[', '(').replace(']',
				')');
		HashMap map = new HashMap();
		map.put("#MSETNO#", msetno + "");
		map.put("#SEQNOLIST#", seqSet);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		Map labelIDMap = new HashMap();
		try
		{
			while (rs.next())
			{
				String accno = rs.getString("ACCNNO");
				String labelID = rs.getString("LABELBINDINGID");
				labelIDMap.put(accno, labelID);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return labelIDMap;
	}

	/**
	 * Maps accession to the LEFTPRIMER text for the listed sequences in one master set.
	 */
	public Map getLeftPrimerMap(int msetno, List seqnoList)
	{
		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_LEFTPRIMER_QRY");
		String seqSet = SequenceUtil.formatListAsParens(seqnoList).replace('[', '(').replace(']',
				')');
		HashMap map = new HashMap();
		map.put("#MSETNO#", msetno + "");
		map.put("#SEQNOLIST#", seqSet);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		Map labelIDMap = new HashMap();
		try
		{
			while (rs.next())
			{
				String accno = rs.getString("ACCNNO");
				String leftPrimer = rs.getString("LEFTPRIMER");
				labelIDMap.put(accno, leftPrimer);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return labelIDMap;
	}

	/**
	 * Maps accession to the RIGHTPRIMER text for the listed sequences in one master set.
	 */
	public Map getRightPrimerMap(int msetno, List seqnoList)
	{
		String query = PAppDataBase.getQueryManager().getQuery(
				this.itsSectionName, "GET_RIGHTPRIMER_QRY");
		String seqSet = SequenceUtil.formatListAsParens(seqnoList).replace('[', '(').replace(']',
				')');
		HashMap map = new HashMap();
		map.put("#MSETNO#", msetno + "");
		map.put("#SEQNOLIST#", seqSet);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		Map labelIDMap = new HashMap();
		try
		{
			while (rs.next())
			{
				String accno = rs.getString("ACCNNO");
				String rightPrimer = rs.getString("RIGHTPRIMER");
				labelIDMap.put(accno, rightPrimer);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return labelIDMap;
	}

	/**
	 * Groups a sequence's mutations by MUTATIONNO: rows sharing a number go into one list. For
	 * example, rows numbered 3, 1, 3 give [[1], [3, 3]]. Any exception returns the groups gathered
	 * up to that point.
	 */
	public List getMutationObjList(int seqNo)
	{
		String mutationQuery = "";
		List mutationGroup = new ArrayList();
		Map map = new HashMap();
		try
		{
			mutationQuery = PAppDataBase.getQueryManager().getQuery(
					this.itsSectionName, "GET_MUT_BY_SEQNO_QRY");
			HashMap map1 = new HashMap();
			map1.put("#SEQNO#", seqNo + "");
			mutationQuery = PAppDataBase.getQueryManager().getQuery(
					mutationQuery, map1);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(mutationQuery);
			while (rs.next())
			{
				Mutation mutation = new Mutation();
				mutation.setSeqNo(rs.getInt("SEQNO"));
				mutation.setMutationNo(rs.getInt("MUTATIONNO"));
				mutation.setFeatureNo(rs.getInt("FEATURENO"));
				rs.getInt("FEATURENO");
				mutation.setOldBases(rs.getString("OLDBASES"));
				mutation.setNewBases(rs.getString("NEWBASES"));
				mutation.setStartPosition(rs.getInt("STARTPOSITION"));
				mutation.setEndPosition(rs.getInt("ENDPOSITION"));
				mutation.setMutationType(rs.getString("MUTATIONTYPE"));
				mutation.setSelected(rs.getBoolean("ISSELECTED"));
				// The first row for a number creates its group, and later rows with the same
				// number join that group in row order.
				if (map.get(new Integer(mutation.getMutationNo())) != null)
				{
					((ArrayList) map.get(new Integer(mutation.getMutationNo()))).add(mutation);
				}

				else
				{
					List tempMutationGroup = new ArrayList();
					tempMutationGroup.add(mutation);
					map.put(new Integer(mutation.getMutationNo()), tempMutationGroup);

				}
			}
			// groups are returned in ascending mutation number order
			Set keys = map.keySet();
			Iterator itr = new TreeSet(keys).iterator();
			ArrayList t = null;
			while (itr.hasNext())
			{
				t = (ArrayList) map.get(itr.next());
				mutationGroup.add(t);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mutationGroup;
	}
}
