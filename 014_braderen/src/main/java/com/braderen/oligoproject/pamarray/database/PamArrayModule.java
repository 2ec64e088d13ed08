/*
 * Stores PAM-array probe search results in a relational database and reads them back: probes,
 * probe pairs, search errors, and the master set, set and set-sequence rows that group them. Most
 * SQL comes from the query manager under the section held in itsSectionName; the rest is written
 * inline with #NAME# placeholders or built by concatenation. Writes number new probes and pairs
 * per sequence by reading the current maximum and counting up. Each pair row stores its probes'
 * numbers in PROBENOSET, which the readers turn back into int arrays and resolve through
 * getPamArrayProbeList. addSetInfo saves a whole search, and most methods print exceptions and
 * return empty, zero, false or null results.
 */
package com.braderen.oligoproject.pamarray.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.pamarray.data.PamArrayMasterSetInfo;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Database module for PAM-array results. The only state it sets is the inherited itsSectionName,
 * so every getQuery(itsSectionName, key) call in this class reads from that one section.
 */
public class PamArrayModule extends AbstractOligoModule
{
	/**
	 * Every named query in this class is looked up under this section, so changing the value
	 * redirects all of those lookups at once.
	 */
	public PamArrayModule()
	{
		 itsSectionName = "PAMARRAYPROBES";
	}
	
	/**
	 * Probes are stored before pairs because add writes the new probe numbers back into the probe
	 * objects, and addProbePair reads getProbeNo from the probes inside each pair. Those numbers
	 * reach the pair rows only when the pairs hold the same probe objects that were passed in
	 * theProbesList.
	 */
	public void addPamArrayProbe(int theAccNo,List theProbesList,List theProbePairList)
	{
		add(theProbesList,theAccNo);
		addProbePair(theAccNo,theProbePairList);
	}
	/**
	 * The probes are taken from the pair itself, so the numbers add assigns are exactly the ones
	 * the pair row records. Probe rows keep each probe's own set number, and the pair row keeps
	 * the pair's own set number.
	 */
	public void addPamArrayProbe(int theAccNo,PamArrayProbePair theProbePair)
	{
		add(theProbePair.getProbesList(),theAccNo);
		addProbePair(theAccNo,theProbePair);
	}
	/**
	 * Same as the two-argument form, except that theSetNo is written to every probe row and to the
	 * pair row in place of the set numbers the objects carry. addPamArraySetSeqResultsInfo uses
	 * this form to file results under a particular set.
	 */
	public void addPamArrayProbe(int theAccNo,PamArrayProbePair theProbePair,int theSetNo)
	{
		add(theProbePair.getProbesList(),theAccNo,theSetNo);
		addProbePair(theAccNo,theProbePair,theSetNo);
	}
	
	@Override
	public void add(List theProbeList,int theSeqNo)
	{
		// The running probe number starts at 0, so if the maximum query fails or returns no row,
		// the first stored probe gets number 1.
		int anMaxProbeNo = 0;
		try
		{
			// The maximum query binds only the sequence number, so new probe numbers continue from
			// the highest number already stored for that sequence.
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_PROBENO_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setInt(1,theSeqNo);
			ResultSet aResultset = aStatement.executeQuery();
			// Keeps the value of the last row read; for a single aggregate row that is the current
			// maximum. A NULL maximum reads as 0 through getInt.
			while (aResultset.next())
			{
				anMaxProbeNo = aResultset.getInt(1);
			}
		}catch(Exception ex)
		{
			// The failure is only printed, and numbering then continues from 0.
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			// One prepared statement is reused for every probe, with all 30 positions rebound
			// before each executeUpdate. An SQLException ends the loop, and rows already executed
			// stay in place.
			for(int i=0;i<theProbeList.size();i++)
			{
				PamArrayProbe aProbe = (PamArrayProbe)theProbeList.get(i);
				// Positions 1 to 30 must follow the placeholder order of ADD_PROPS_QRY exactly;
				// inserting a column means renumbering every later setter.
				aStatement.setInt(1,theSeqNo);
				// Incrementing before use makes the first probe max+1. For example, with a stored
				// maximum of 7 and three probes, they get 8, 9 and 10.
				anMaxProbeNo = anMaxProbeNo + 1;
				// Writes the number into the caller's probe object; addProbePair relies on this
				// when it builds the pair's PROBENOSET.
				aProbe.setProbeNo(anMaxProbeNo);
				aStatement.setInt(2,aProbe.getProbeNo());
				aStatement.setInt(3,aProbe.getType());
				aStatement.setInt(4,aProbe.getProbeType());
				aStatement.setFloat(5,aProbe.getRating());
				aStatement.setString(6,aProbe.getBases());
				aStatement.setInt(7,aProbe.getstartPos());
				aStatement.setInt(8,aProbe.getLength());
				aStatement.setFloat(9,aProbe.getTm());
				aStatement.setFloat(10,aProbe.getGCPer());
				// The internal and 3' end values are merged into the smaller of the two, and that
				// value is bound to both positions 11 and 12. For example, -2.1 and -3.4 store
				// -3.4 twice.
				float afMinHPDg =Math.min(aProbe.getHPDgIntr(),aProbe.getHPDg3End());			
				aStatement.setFloat(11,afMinHPDg);
				aStatement.setFloat(12,afMinHPDg);
				// The larger bond count is stored at both positions 13 and 14. For example, 2 and
				// 4 store 4 twice. The dimer values below follow the same min/max rule.
				int anMaxHPBond = Math.max(aProbe.getHPBondIntr(), aProbe.getHPBond3End());
				aStatement.setInt(13,anMaxHPBond);
				aStatement.setInt(14,anMaxHPBond);
				float afMinDimerDg = Math.min(aProbe.getDimerDgIntr(), aProbe.getDimerDg3End());
				aStatement.setFloat(15,afMinDimerDg);
				aStatement.setFloat(16,afMinDimerDg);
				int anMaxDimerBond = Math.max(aProbe.getDimerBondIntr(), aProbe.getDimerBond3End());
				aStatement.setInt(17,anMaxDimerBond);
				aStatement.setInt(18,anMaxDimerBond);
				aStatement.setInt(19,aProbe.getRunLength());
				aStatement.setString(20,aProbe.getStatus());	
				aStatement.setString(21,aProbe.getUniversalSeq());
				aStatement.setString(22,aProbe.getStufferSeq());
				aStatement.setString(23,aProbe.getNucleotide());
				aStatement.setFloat(24,aProbe.getTMWithoutNuc());
				aStatement.setFloat(25,aProbe.getLigationSiteGCPer());
				aStatement.setFloat(26,aProbe.getLigationSiteATPer());
				aStatement.setFloat(27,aProbe.getNonLigationSiteGCPer());
				aStatement.setFloat(28,aProbe.getNonLigationSiteATPer());
				aStatement.setInt(29,aProbe.getProbeSearchType());
				// Each probe's own set number is stored here; the three-argument add binds a
				// caller-given set number at this position instead.
				aStatement.setInt(30,aProbe.getSetNo());
				aStatement.executeUpdate();
			}		
		}catch(SQLException exp)
		{
			exp.printStackTrace();		
		}
	}
	
	@Override
	public void add(List theProbeList,int theSeqNo,int theSetNo)
	{
		// Numbers probes the same way as add(List,int): it continues from the sequence's current
		// maximum, or from 0 when the lookup yields nothing.
		int anMaxProbeNo = 0;
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_PROBENO_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setInt(1,theSeqNo);
			ResultSet aResultset = aStatement.executeQuery();
			while (aResultset.next())
			{
				anMaxProbeNo = aResultset.getInt(1);
			}
		}catch(Exception ex)
		{
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			for(int i=0;i<theProbeList.size();i++)
			{
				PamArrayProbe aProbe = (PamArrayProbe)theProbeList.get(i);
				aStatement.setInt(1,theSeqNo);
				anMaxProbeNo = anMaxProbeNo + 1;
				// As in the two-argument form, the new number is written back into the probe
				// object so the matching pair row can record it.
				aProbe.setProbeNo(anMaxProbeNo);
				aStatement.setInt(2,aProbe.getProbeNo());
				aStatement.setInt(3,aProbe.getType());
				aStatement.setInt(4,aProbe.getProbeType());
				aStatement.setFloat(5,aProbe.getRating());
				aStatement.setString(6,aProbe.getBases());
				aStatement.setInt(7,aProbe.getstartPos());
				aStatement.setInt(8,aProbe.getLength());
				aStatement.setFloat(9,aProbe.getTm());
				aStatement.setFloat(10,aProbe.getGCPer());
				float afMinHPDg =Math.min(aProbe.getHPDgIntr(),aProbe.getHPDg3End());			
				aStatement.setFloat(11,afMinHPDg);
				aStatement.setFloat(12,afMinHPDg);
				int anMaxHPBond = Math.max(aProbe.getHPBondIntr(), aProbe.getHPBond3End());
				aStatement.setInt(13,anMaxHPBond);
				aStatement.setInt(14,anMaxHPBond);
				float afMinDimerDg = Math.min(aProbe.getDimerDgIntr(), aProbe.getDimerDg3End());
				aStatement.setFloat(15,afMinDimerDg);
				aStatement.setFloat(16,afMinDimerDg);
				int anMaxDimerBond = Math.max(aProbe.getDimerBondIntr(), aProbe.getDimerBond3End());
				aStatement.setInt(17,anMaxDimerBond);
				aStatement.setInt(18,anMaxDimerBond);
				aStatement.setInt(19,aProbe.getRunLength());
				aStatement.setString(20,aProbe.getStatus());	
				aStatement.setString(21,aProbe.getUniversalSeq());
				aStatement.setString(22,aProbe.getStufferSeq());
				aStatement.setString(23,aProbe.getNucleotide());
				aStatement.setFloat(24,aProbe.getTMWithoutNuc());
				aStatement.setFloat(25,aProbe.getLigationSiteGCPer());
				aStatement.setFloat(26,aProbe.getLigationSiteATPer());
				aStatement.setFloat(27,aProbe.getNonLigationSiteGCPer());
				aStatement.setFloat(28,aProbe.getNonLigationSiteATPer());
				aStatement.setInt(29,aProbe.getProbeSearchType());
				// theSetNo is bound for every row, and the probes' own set numbers are neither
				// used nor changed.
				aStatement.setInt(30,theSetNo);
				aStatement.executeUpdate();
			}		
		}catch(SQLException exp)
		{
			exp.printStackTrace();		
		}
	}

	@Override
	public void delete(int theAccNo)
	{
		String aPamArrayProbesQuery = "";
		HashMap aMap = new HashMap();
		// One #SEQNO# map fills all four delete templates below. Because no set number is given,
		// rows for this sequence are removed from every set.
		aMap.put("#SEQNO#",theAccNo+"");
		String aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PAMARRAYPROBES_PROPS_QRY");
		aPamArrayProbesQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aMap);
		// Probes, pairs, probe errors and mutation search errors are deleted by four separate
		// statements. Nothing here catches an exception, and statements that already ran are not
		// undone.
		PAppDataBase.getDatabase().execute(aPamArrayProbesQuery);
		String aPamArrayProbesPairQuery = "";
		aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PAMARRAYPROBESPAIR_PROPS_QRY");
		aPamArrayProbesPairQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aMap);
		PAppDataBase.getDatabase().execute(aPamArrayProbesPairQuery);
		String aSearchErrorQuery = "";
		aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PAMARRAYPROBESERROR_PROPS_QRY");
		aSearchErrorQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aMap);
		PAppDataBase.getDatabase().execute(aSearchErrorQuery);
		String aMutationSearchErrorQuery = "";
		aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PAMARRAYMUTATIONSEARCHERROR_PROPS_QRY");
		aMutationSearchErrorQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aMap);
		PAppDataBase.getDatabase().execute(aMutationSearchErrorQuery);
	}

	// Delete sequence from current set
	public void delete(int theAccNo,int theSetNo)
	{
		// Uses both #SEQNO# and #SETNO# so that only this set's rows go. It removes the same four
		// kinds of rows as delete(int), in the same order.
		String aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
		// Create hash map
		HashMap aParamMap = new HashMap();
		aParamMap.put("#SEQNO#",theAccNo+"");
		aParamMap.put("#SETNO#",theSetNo+"");
		// get the query
		String aQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aParamMap);
		// execute the query
		PAppDataBase.getDatabase().executeUpdate(aQuery);	
		
		// delete probes pair
		aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PAIR_QRY");
		// get the query
		aQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aParamMap);
		PAppDataBase.getDatabase().executeUpdate(aQuery);
		
		// delete pamarrayError
		aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_QRY");
		aQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aParamMap);
		PAppDataBase.getDatabase().executeUpdate(aQuery);
		
		//  delete pamarray mutatin search error
		aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MUTATION_ERR_QRY");
		aQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aParamMap);
		PAppDataBase.getDatabase().executeUpdate(aQuery);
		
	}
	
	@Override
	public ResultSet getAlternateRS(int theSeqNo)
	{
		return null;
	}
	
	@Override
	public Vector getDataVector(int theSeqNo)
	{
		return null;
	}
	
	@Override
	public ResultSet getExportRS(List theColumnsList,List theSeqNoList)
	{
		return null;
	}
	
	public String getPamArrayProbeError(int theSeqNo,int theSetNo)
	{
		// anError starts empty, so a sequence with no error row, or a failed query, returns "".
		List aList = new ArrayList();
		String anError = "";
		try
		{
			// The sequence and set numbers are concatenated straight into the SQL text rather than
			// bound as parameters.
			String aQuery = "SELECT ERROR FROM PAMARRAYPROBESERROR WHERE SEQNO = " + theSeqNo + "AND SETNO = " + theSetNo;
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			// If several error rows match, only the last row's text is returned.
			while(aRS.next())
			{
				anError = aRS.getString("ERROR");
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return anError;
	}
	
	public ResultSet getPamArrayProbesRS(int theSetNo) throws SQLException 
	{
		// Returns the open result set of probe rows for one set. The caller iterates it, and an
		// SQLException reaches the caller instead of being caught here.
		String aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROPS_BY_SETNO_QRY");
		HashMap aParamMap = new HashMap();
		aParamMap.put("#SETNO#",theSetNo+"");
		// get the query
		String aQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aParamMap);
		List aList = new ArrayList();
		ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
		return aRS;
	}
	
	public PamArrayProbePair getPamArrayProbePair(int theSeqNo,int theSetNo,int thePairNo) throws SQLException
	{
		// Looks up one pair by sequence, set and pair number and loads its probes with a second
		// query.
		String aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PAIR_ON_PNO_QRY");
		HashMap aParamMap = new HashMap();
		aParamMap.put("#SEQNO#",theSeqNo+"");
		aParamMap.put("#SETNO#",theSetNo+"");
		aParamMap.put("#PAIRNO#",thePairNo+"");
		
		// get the query
		String aQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aParamMap);
		// The pair object is created before the query, so when no row matches the caller gets a
		// pair with default fields rather than null. Only the first matching row is used.
		PamArrayProbePair aPamArrayProbePair = new PamArrayProbePair();
		ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
		if (aRS.next())
		{
			aPamArrayProbePair.setSeqNo(theSeqNo);
			aPamArrayProbePair.setPairNo(aRS.getInt("PAIRNO"));
			aPamArrayProbePair.setType(aRS.getInt("SENSETYPE"));
			aPamArrayProbePair.setStatus(aRS.getString("STATUS"));
			aPamArrayProbePair.setChecked(aRS.getInt("CHECKED"));
			aPamArrayProbePair.setRating(aRS.getFloat("RATING"));
			aPamArrayProbePair.setCDDgInernal(aRS.getFloat("CROSSDGINTR"));
			aPamArrayProbePair.setCDDg3End(aRS.getFloat("CROSSDG3END"));
			aPamArrayProbePair.setCDBondsInternal(aRS.getInt("CROSSBONDSINTR"));
			aPamArrayProbePair.setCDBonds3End(aRS.getInt("CROSSBONDS3END"));
			aPamArrayProbePair.setSetNo(aRS.getInt("SETNO"));
			aPamArrayProbePair.setMutationNo(aRS.getInt("MUTATIONNO"));
			// PROBENOSET is read back as the Java list addProbePair stored with setObject. The
			// cast requires the driver to return an ArrayList of Integer.
			List aProbeNoList = (ArrayList) aRS.getObject("PROBENOSET");
			// Get the int array for probeNoSet
			int[] aProbeNoSet = new int[aProbeNoList.size()];
			for(int i=0;i<aProbeNoList.size();i++)
			{
				aProbeNoSet[i] = ((Integer)aProbeNoList.get(i)).intValue();
			}	
			// The probes of the pair are loaded with the same sequence number, so probe numbers
			// are resolved within that sequence only.
			aPamArrayProbePair.setProbesList(getPamArrayProbeList(theSeqNo,aProbeNoSet));
		}
		return aPamArrayProbePair;
	}
	
	public List getPamArrayProbeList(int theSeqNo,int[] theProbeNo) throws SQLException
	{
		//Get the Probe No (15,5,6)
		String aProbeNoSet = "(";
		// A trace for {15,5,6}: "(15," then "(15,5," then "(15,5,6)". The comma or the closing
		// parenthesis is picked by checking whether the current index is the last one.
		for(int i=0;i<theProbeNo.length;i++)
		{
			aProbeNoSet = aProbeNoSet + theProbeNo[i];
			if(i == theProbeNo.length-1)
			{
				aProbeNoSet = aProbeNoSet +")";
			}
			else
			{
				aProbeNoSet = aProbeNoSet + ",";
			}
		}
		String aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROPS_QRY");
		HashMap aParamMap = new HashMap();
		aParamMap.put("#SEQNO#",theSeqNo+"");
		// #PBNOS_STR# receives the parenthesized list built above, and #SEQNO# limits the match to
		// this sequence.
		aParamMap.put("#PBNOS_STR#",aProbeNoSet);
		// get the query
		String aQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aParamMap);
		List aList = new ArrayList();
		ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
		// Probes come back in the query's row order, not the order of theProbeNo. A number with no
		// stored probe simply yields no element.
		while (aRS.next())
		{	
			PamArrayProbe aProbe = new PamArrayProbe();
			aProbe.setSeqNo(theSeqNo);
			aProbe.setProbeNo(aRS.getInt("PROBENO"));
			aProbe.setType(aRS.getInt("SENSETYPE"));
			aProbe.setProbeType(aRS.getInt("PROBETYPE"));
			aProbe.setRating(aRS.getFloat("RATING"));
			aProbe.setBases(aRS.getString("SEQBASE"));
			aProbe.setStartPos(aRS.getInt("STARTPOS"));
			aProbe.setLength(aRS.getInt("LENGTH"));
			aProbe.setTm(aRS.getFloat("TM"));
			aProbe.setGCPer(aRS.getFloat("GCPER"));
			// The intr/3' end columns are read separately here, although add stored the merged min
			// or max value in both.
			aProbe.setHPDgIntr(aRS.getFloat("HPDGINTR"));
			aProbe.setHPDg3End(aRS.getFloat("HPDG3END"));
			aProbe.setHPBondIntr(aRS.getInt("HPBONDINTR"));
			aProbe.setHPBond3End(aRS.getInt("HPBOND3END"));
			aProbe.setDimerDgIntr(aRS.getFloat("DIMERDGINTR"));
			aProbe.setDimerDg3End(aRS.getFloat("DIMERDG3END"));		
			aProbe.setDimerBondIntr(aRS.getInt("DIMERBONDINTR"));
			aProbe.setDimerBond3End(aRS.getInt("DIMERBOND3END"));
			aProbe.setRunLength(aRS.getInt("RUNLENGTH"));
			aProbe.setStatus(aRS.getString("STATUS"));		
			aProbe.setUniversalSeq(aRS.getString("UNIVERSALPRIMER"));
			aProbe.setStufferSeq(aRS.getString("STUFFERSEQUENCE"));
			aProbe.setNucleotide(aRS.getString("NUCLEOTIDE"));
			aProbe.setTMWithoutNuc(aRS.getFloat("TMWITHOUTNUC"));
			aProbe.setLigationSiteGCPer(aRS.getFloat("LIGATIONSITEGCPER"));
			aProbe.setLigationSiteATPer(aRS.getFloat("LIGATIONSITEATPER"));
			aProbe.setNonLigationSiteGCPer(aRS.getFloat("NONLIGATIONSITEGCPER"));
			aProbe.setNonLigationSiteATPer(aRS.getFloat("NONLIGATIONSITEATPER"));
			aProbe.setSetNo(aRS.getInt("SETNO"));	
			aList.add(aProbe);
		}
		return aList;
	}
	
	public String getAccNo(int theSeqNo)
	{
		// The method returns theAcc, the ACCNNO text of the last matching row, or "" when none
		// matches or the query fails.
		int theAccNo = 0;
		String theAcc = "";
		String aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ACCNO_QRY");
		HashMap aParamMap = new HashMap();
		aParamMap.put("#SEQNO#",theSeqNo+"");
		// get the query
		String aQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aParamMap);
		// The statement is prepared from fully substituted SQL, so no parameters are bound before
		// executeQuery.
		PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
		try
		{
			ResultSet aResultset = aStatement.executeQuery();
			while (aResultset.next())
			{
				theAcc = aResultset.getString("ACCNNO");
			}
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
		return theAcc;
	}
	/**
	 * Moves the checked mark within one sequence and set from theDefaultPairNo to
	 * theSelectedPairNo.
	 */
	public void updateSelectedPamArrayProbe(int theSeqNo,int theSetNo,int theDefaultPairNo,int theSelectedPairNo)
	{
		// Update default pair for specified sequence
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_UNCHK_PAIR_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			// Update default pair as unchecked
			aStatement.setInt(1,0);
			aStatement.setInt(2,theSeqNo);
			aStatement.setInt(3,theSetNo);
			aStatement.setInt(4,1);
			aStatement.setInt(5,theDefaultPairNo);
			aStatement.executeUpdate();
			
			// Update selected pair as checked
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PAIR_QRY");
			aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setInt(1,1);
			aStatement.setInt(2,theSeqNo);
			aStatement.setInt(3,theSetNo);
			aStatement.setInt(4,theSelectedPairNo);
			
			// A failure in the first update skips this one, because both share one try block.
			aStatement.executeUpdate();
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
	}
	
	// To get the pamArrayProbePair list of a sequence for a set and mutation number
	public List getPamArrayProbePairList(int theAccNo,int theSetNo,int theMutationNo)
	{
		// One pair object is built per row for the given sequence, set and mutation number. Each
		// pair also triggers one getPamArrayProbeList query. Any exception stops the loop, and the
		// pairs read so far are returned.
		List aList = new ArrayList();
		try
		{
			String aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBEPAIRS_PER_SEQ");
			HashMap aParamMap = new HashMap();
			aParamMap.put("#SEQNO#",theAccNo+"");
			aParamMap.put("#SETNO#",theSetNo+"");
			aParamMap.put("#MUTATIONNO#",theMutationNo+"");
			// get the query
			String aQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aParamMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while (aRS.next())
			{
				PamArrayProbePair aPamArrayProbePair = new PamArrayProbePair();
				aPamArrayProbePair.setSeqNo(theAccNo);
				aPamArrayProbePair.setPairNo(aRS.getInt("PAIRNO"));
				aPamArrayProbePair.setType(aRS.getInt("SENSETYPE"));
				aPamArrayProbePair.setStatus(aRS.getString("STATUS"));
				aPamArrayProbePair.setChecked(aRS.getInt("CHECKED"));
				aPamArrayProbePair.setRating(aRS.getFloat("RATING"));
				aPamArrayProbePair.setCDDgInernal(aRS.getFloat("CROSSDGINTR"));
				aPamArrayProbePair.setCDDg3End(aRS.getFloat("CROSSDG3END"));
				aPamArrayProbePair.setCDBondsInternal(aRS.getInt("CROSSBONDSINTR"));
				aPamArrayProbePair.setCDBonds3End(aRS.getInt("CROSSBONDS3END"));
				List aProbeNoList = (ArrayList) aRS.getObject("PROBENOSET");
				// Get the int array for probeNoSet
				int[] aProbeNoSet = new int[aProbeNoList.size()];
				for(int i=0;i<aProbeNoList.size();i++)
				{
					// Same PROBENOSET conversion as in getPamArrayProbePair: an ArrayList of
					// Integer becomes an int[] for the probe lookup.
					aProbeNoSet[i] = ((Integer)aProbeNoList.get(i)).intValue();
				}	
				aPamArrayProbePair.setProbesList(getPamArrayProbeList(theAccNo,aProbeNoSet));
				aPamArrayProbePair.setSetNo(aRS.getInt("SETNO"));
				aPamArrayProbePair.setMutationNo(aRS.getInt("MUTATIONNO"));
				aList.add(aPamArrayProbePair);
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}	
		return aList;
	}

	public List getPamArrayProbePairList(int theSetNo)
	{
		// Returns every pair of the set, across all sequences. An exception ends the read early,
		// and the pairs collected so far are returned.
		List aList = new ArrayList();
		try
		{
			String aMasterQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBEPAIRS_PER_SET");
			HashMap aParamMap = new HashMap();
			aParamMap.put("#SETNO#",theSetNo+"");
			// get the query
			String aQuery = PAppDataBase.getQueryManager().getQuery(aMasterQuery,aParamMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while (aRS.next())
			{
				// The sequence number is taken from each row, because one set can hold pairs for
				// many sequences. It is then used both on the pair and for loading that pair's
				// probes.
				int aSeqNo = aRS.getInt("SEQNO");
				PamArrayProbePair aPamArrayProbePair = new PamArrayProbePair();
				aPamArrayProbePair.setSeqNo(aSeqNo);
				aPamArrayProbePair.setPairNo(aRS.getInt("PAIRNO"));
				aPamArrayProbePair.setType(aRS.getInt("SENSETYPE"));
				aPamArrayProbePair.setStatus(aRS.getString("STATUS"));
				aPamArrayProbePair.setChecked(aRS.getInt("CHECKED"));
				aPamArrayProbePair.setRating(aRS.getFloat("RATING"));
				aPamArrayProbePair.setCDDgInernal(aRS.getFloat("CROSSDGINTR"));
				aPamArrayProbePair.setCDDg3End(aRS.getFloat("CROSSDG3END"));
				aPamArrayProbePair.setCDBondsInternal(aRS.getInt("CROSSBONDSINTR"));
				aPamArrayProbePair.setCDBonds3End(aRS.getInt("CROSSBONDS3END"));
				List aProbeNoList = (ArrayList) aRS.getObject("PROBENOSET");
				// Get the int array for probeNoSet
				int[] aProbeNoSet = new int[aProbeNoList.size()];
				for(int i=0;i<aProbeNoList.size();i++)
				{
					aProbeNoSet[i] = ((Integer)aProbeNoList.get(i)).intValue();
				}	
				aPamArrayProbePair.setProbesList(getPamArrayProbeList(aSeqNo,aProbeNoSet));
				aPamArrayProbePair.setSetNo(aRS.getInt("SETNO"));
				aPamArrayProbePair.setMutationNo(aRS.getInt("MUTATIONNO"));
				aList.add(aPamArrayProbePair);
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}	
		return aList;
	}
	private void addProbePair(int theAccNo,List theProbePairList)
	{
		// Pair numbers are assigned like probe numbers: current maximum for the sequence plus one
		// per pair, starting from 0 if the lookup yields nothing. For example, a maximum of 3
		// gives two new pairs 4 and 5.
		int anMaxPairNo = 0;
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_PROBEPAIRNO_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setInt(1,theAccNo);
			ResultSet aResultset = aStatement.executeQuery();
			while (aResultset.next())
			{
				anMaxPairNo = aResultset.getInt(1);
			}
		}catch(Exception ex)
		{
			// The failure is only printed, and numbering continues from 0.
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PAIR_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			for(PamArrayProbePair aPair : (List<PamArrayProbePair>)theProbePairList)
			{
				// anIndex restarts at 1 for every pair. Each anIndex++ moves to the next of the 13
				// positions of ADD_PAIR_QRY, so setters must stay in placeholder order.
				int anIndex = 1;
				aStatement.setInt(anIndex++,theAccNo);
				// The new pair number is only bound; unlike probe numbers, it is not written back
				// into the pair object.
				anMaxPairNo+=1;
				aStatement.setInt(anIndex++,anMaxPairNo);
				// Collects the probe numbers in probe-list order. These must have been assigned by
				// add beforehand; otherwise the pair records whatever numbers the probes already
				// carried.
				List aProbeNo = new ArrayList();
				for(int i=0;i<aPair.getProbesList().size();i++)
				{
					aProbeNo.add(new Integer(((PamArrayProbe)aPair.getProbesList().get(i)).getProbeNo()));
				}
				// The list itself is passed through setObject, and the readers later cast
				// PROBENOSET back to an ArrayList of Integer.
				aStatement.setObject(anIndex++,aProbeNo);
				aStatement.setFloat(anIndex++,aPair.getRating());
				aStatement.setString(anIndex++,aPair.getStatus());
				aStatement.setInt(anIndex++,aPair.getType());
				aStatement.setFloat(anIndex++,aPair.getCDDgInernal());
				aStatement.setFloat(anIndex++,aPair.getCDDg3End());
				aStatement.setInt(anIndex++,aPair.getCDBondsInternal());
				aStatement.setInt(anIndex++,aPair.getCDBonds3End());
				aStatement.setInt(anIndex++,aPair.getChecked());
				// The pair's own set number is stored here; the overload taking theSetNo binds
				// that argument at this position instead.
				aStatement.setInt(anIndex++,aPair.getSetNo());
				aStatement.setInt(anIndex++,aPair.getMutationNo());
				aStatement.executeUpdate();
			}		
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void addProbePair(int theAccNo,PamArrayProbePair theProbePair)
	{
		// Single-pair version of the list form: one maximum lookup, then one row numbered max+1.
		int anMaxPairNo = 0;
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_PROBEPAIRNO_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setInt(1,theAccNo);
			ResultSet aResultset = aStatement.executeQuery();
			while (aResultset.next())
			{
				anMaxPairNo = aResultset.getInt(1);
			}
		}catch(Exception ex)
		{
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PAIR_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			int anIndex = 1;
			aStatement.setInt(anIndex++,theAccNo);
			anMaxPairNo+=1;
			aStatement.setInt(anIndex++,anMaxPairNo);
			List aProbeNo = new ArrayList();
			for(int i=0;i<theProbePair.getProbesList().size();i++)
			{
				aProbeNo.add(new Integer(((PamArrayProbe)theProbePair.getProbesList().get(i)).getProbeNo()));
			}
			aStatement.setObject(anIndex++,aProbeNo);
			aStatement.setFloat(anIndex++,theProbePair.getRating());
			aStatement.setString(anIndex++,theProbePair.getStatus());
			aStatement.setInt(anIndex++,theProbePair.getType());
			aStatement.setFloat(anIndex++,theProbePair.getCDDgInernal());
			aStatement.setFloat(anIndex++,theProbePair.getCDDg3End());
			aStatement.setInt(anIndex++,theProbePair.getCDBondsInternal());
			aStatement.setInt(anIndex++,theProbePair.getCDBonds3End());
			aStatement.setInt(anIndex++,theProbePair.getChecked());
			aStatement.setInt(anIndex++,theProbePair.getSetNo());
			aStatement.setInt(anIndex++,theProbePair.getMutationNo());
			aStatement.executeUpdate();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void addProbePair(int theAccNo,PamArrayProbePair theProbePair,int theSetNo)
	{
		// Same as the single-pair form, except the caller's theSetNo is stored at position 12.
		int anMaxPairNo = 0;
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_PROBEPAIRNO_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setInt(1,theAccNo);
			ResultSet aResultset = aStatement.executeQuery();
			while (aResultset.next())
			{
				anMaxPairNo = aResultset.getInt(1);
			}
		}catch(Exception ex)
		{
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PAIR_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			int anIndex = 1;
			aStatement.setInt(anIndex++,theAccNo);
			anMaxPairNo+=1;
			aStatement.setInt(anIndex++,anMaxPairNo);
			List aProbeNo = new ArrayList();
			for(int i=0;i<theProbePair.getProbesList().size();i++)
			{
				aProbeNo.add(new Integer(((PamArrayProbe)theProbePair.getProbesList().get(i)).getProbeNo()));
			}
			aStatement.setObject(anIndex++,aProbeNo);
			aStatement.setFloat(anIndex++,theProbePair.getRating());
			aStatement.setString(anIndex++,theProbePair.getStatus());
			aStatement.setInt(anIndex++,theProbePair.getType());
			aStatement.setFloat(anIndex++,theProbePair.getCDDgInernal());
			aStatement.setFloat(anIndex++,theProbePair.getCDDg3End());
			aStatement.setInt(anIndex++,theProbePair.getCDBondsInternal());
			aStatement.setInt(anIndex++,theProbePair.getCDBonds3End());
			aStatement.setInt(anIndex++,theProbePair.getChecked());
			// theSetNo replaces the pair's own set number, matching the set that add stored on the
			// probe rows.
			aStatement.setInt(anIndex++,theSetNo);
			aStatement.setInt(anIndex++,theProbePair.getMutationNo());
			aStatement.executeUpdate();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	public void addSearchError(int theAccNo,int theSetNo,String theError)
	{
		// Stores one sequence-level error row. The binding order is sequence, error text, set,
		// which differs from addPamArrayProbeSearchError's order.
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");
		try
		{
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			// set parameters
			aStatement.setInt(1,theAccNo);
			aStatement.setString(2,theError);
			aStatement.setInt(3,theSetNo);
			aStatement.executeUpdate();
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
	}
	
	
	public List getCheckedPamArrayProbePairList(int theSeqNo,int theSetNo)
	{
		// Unlike getPamArrayProbePairList, this returns only pairs with CHECKED = 1, for any
		// mutation number.
		List aList = new ArrayList();
		try
		{
			// The inline template's #SEQNO# and #SETNO# placeholders are filled through the query
			// manager together with aMap.
			String aQuery = "SELECT * FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO =#SETNO# AND CHECKED = 1";
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
				PamArrayProbePair aPair = new PamArrayProbePair();
				aPair.setSeqNo(theSeqNo);
				aPair.setPairNo(aRS.getInt("PAIRNO"));
				aPair.setType(aRS.getInt("SENSETYPE"));
				aPair.setStatus(aRS.getString("STATUS"));
				aPair.setChecked(aRS.getInt("CHECKED"));
				aPair.setRating(aRS.getFloat("RATING"));
				aPair.setCDDgInernal(aRS.getFloat("CROSSDGINTR"));
				aPair.setCDDg3End(aRS.getFloat("CROSSDG3END"));
				aPair.setCDBondsInternal(aRS.getInt("CROSSBONDSINTR"));
				aPair.setCDBonds3End(aRS.getInt("CROSSBONDS3END"));
				List anArrayList = (ArrayList) aRS.getObject("PROBENOSET");
				// Get the int array for probeNoSet
				int[] aProbeNoSet = new int[anArrayList.size()];
				for(int i=0;i<anArrayList.size();i++)
				{
					aProbeNoSet[i] = ((Integer)anArrayList.get(i)).intValue();
				}	
				aPair.setProbesList(getPamArrayProbeList(theSeqNo,aProbeNoSet));
				aPair.setSetNo(aRS.getInt("SETNO"));
				aPair.setMutationNo(aRS.getInt("MUTATIONNO"));
				aList.add(aPair);
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return aList;
	}
	
	
	public int getNextMasterSetNo()
	{
		// Computes the next master set number as the stored maximum plus one. With no rows, a NULL
		// maximum or a failed query, the result is 1.
		int aMasterSetNo = 0;
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_MASTERSETNO_QRY");
		PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
		try
		{
			ResultSet aResultset = aStatement.executeQuery();
			while (aResultset.next())
			{
				aMasterSetNo = aResultset.getInt("MSETNO");
			}
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
		// The number is only computed, not reserved; it is first stored when
		// addPamArrayMasterSetInfo inserts the master row.
		aMasterSetNo = aMasterSetNo + 1;
		return aMasterSetNo;
	}
	
	
	public int getNextSetNo()
	{
		// Same scheme for set numbers. For example, a stored maximum of 41 returns 42, and an
		// empty table returns 1.
		int theSetNo = 0;
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_SETNO_QRY");
		PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
		try
		{
			ResultSet aResultset = aStatement.executeQuery();
			while (aResultset.next())
			{
				theSetNo = aResultset.getInt("SETNO");
			}
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
		theSetNo = theSetNo + 1;
		return theSetNo;
	}
	
	
	public void addSetInfo(PamArrayMasterSetInfo theSetInfo)
	{
		// The master row goes first, then one row per set, then the per-sequence results. SQL
		// failures in the first two steps are printed, and the later steps still run.
		addPamArrayMasterSetInfo(theSetInfo);
		addPamArraySetDetails(theSetInfo);
		addPamArraySetSeqResultsInfo(theSetInfo);
	}
	
	public void addPamArrayMasterSetInfo(PamArrayMasterSetInfo theSetInfo)
	{
		try
		{
			// Binds master set number, name, sequence count and set type, in that order, for
			// ADD_MASTERSET_QRY.
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_MASTERSET_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setInt(1,theSetInfo.getMSetNo());
			aStatement.setString(2,theSetInfo.getMSetName());
			aStatement.setInt(3,theSetInfo.getSeqCount());
			aStatement.setInt(4,theSetInfo.getSetType());
			aStatement.executeUpdate();
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
	}
		
	
	public ResultSet getAllSetsRS(int theMSetNo)
	{
		// Returns the master set's set rows with the highest rating first. The caller iterates the
		// returned result set.
		String aQuery = "SELECT * FROM PAMARRAYSETINFO WHERE MSETNO = " + theMSetNo + " " + "ORDER BY RATING DESC" + " ";
		ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
		return aRS;
	}
	
	public List getAllProbeNoList(int theSeqNo,int theSetNo)
	{
		// Get the probeNoSet from ProbesPair
		List aProbeNoList = new ArrayList();
		try
		{
			String aQuery = "SELECT PROBENOSET FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO#";
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			ResultSet aResultset = PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aResultset.next())
			{
				aProbeNoList.add((List)aResultset.getObject("PROBENOSET"));
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return aProbeNoList;
	}
	
	public void addPamArrayProbeSearchError(int theSetNo,int theSeqNo,int theMutationNo,String theError)
	{
		// Stores one mutation-specific error. The binding order is set, sequence, mutation number,
		// error text.
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_MUTATIONSEARCHRROR_QRY");
		try
		{
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			// set parameters
			aStatement.setInt(1,theSetNo);
			aStatement.setInt(2,theSeqNo);
			aStatement.setInt(3,theMutationNo);
			aStatement.setString(4,theError);
			
			aStatement.executeUpdate();
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
	}
	
	
	
	
	
	public void addPamArraySetDetails(PamArrayMasterSetInfo theSetInfo)
	{
		try
		{
			// Writes one row per set in getSetList, each tied to the same master set number from
			// theSetInfo.
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SET_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			for(int i=0;i<theSetInfo.getSetList().size();i++)
			{
				PamArrayMasterSetInfo.PamArraySet aSet = (PamArrayMasterSetInfo.PamArraySet) theSetInfo.getSetList().get(i);
				aStatement.setInt(1,theSetInfo.getMSetNo());
				aStatement.setInt(2,aSet.getSetNo());
				aStatement.setString(3,aSet.getSearchStatus());
				aStatement.setFloat(4,aSet.getRating());
				// The boolean checked flag is stored as 1 for true and 0 for false.
				aStatement.setInt(5,aSet.isChecked() == true? 1: 0);
				aStatement.executeUpdate();
			}		
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
	}
	
	
	public void addSequenceSearchStatus(int theSetNo,int theSeqNo,String theStatus)
	{
		// Stores one set-sequence status row. Position 4 always receives the literal text
		// "ERRORSTATUS".
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SETSEQ_QRY");
		try
		{
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setInt(1,theSetNo);
			aStatement.setInt(2,theSeqNo);
			aStatement.setString(3,theStatus);
			aStatement.setString(4,"ERRORSTATUS");
			aStatement.executeUpdate();
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
	}
	
	
	
	public void addPamArraySetSeqResultsInfo(PamArrayMasterSetInfo theSetInfo)
	{
		
		// The four collections are cast to ArrayList and HashMap, so theSetInfo must supply those
		// concrete types or a ClassCastException is thrown.
		List aSeqList = (ArrayList)theSetInfo.getSeqList(); // seqList
		HashMap aSeqMap = (HashMap)theSetInfo.getSeqStatusMap(); // seqStatus Map
		HashMap aMutationMap = (HashMap)theSetInfo.getSeqMutationMap(); // sequence mutation map
		List aSetList = (ArrayList)theSetInfo.getSetList(); // Sets List
		
		// With no sequences, nothing is written, not even status rows.
		if(aSeqList.size() == 0)
		{
			return;
		}
		else // Iterate the List
		{
			// The nesting runs sequence, then mutation, then set. For example, 2 sequences with
			// mutations [0,3] each and 2 sets make 8 result lookups and 4 status rows.
			for(int i=0;i<aSeqList.size();i++)
			{
				Integer aSeqNo = (Integer)aSeqList.get(i); // get the sequence number
				// Every sequence in the list needs a non-null mutation list in aMutationMap. A
				// sequence with an empty mutation list gets no status rows, because the set loop
				// never runs for it.
				List aMutList = (List)aMutationMap.get(aSeqNo); // get the mutaion List
				
				for(int k=0;k<aMutList.size(); k++)
				{
					Integer aMutationNo = (Integer) aMutList.get(k); // Get the mutationNo
					for(int j=0;j<aSetList.size();j++)
					{
						PamArrayMasterSetInfo.PamArraySet aPamArraySet =  (PamArrayMasterSetInfo.PamArraySet) aSetList.get(j);
						// Get the Map
						Map aResultMap = (Map) aPamArraySet.getResultMap().get(aSeqNo);
						if(aResultMap != null)
						{
							Object aResultObj = aResultMap.get(aMutationNo);
							// A stored pair is written with its probes under this set's number,
							// through the three-argument addPamArrayProbe.
							if(aResultObj instanceof PamArrayProbePair)
							{
								addPamArrayProbe(aSeqNo.intValue(),(PamArrayProbePair)aResultObj,aPamArraySet.getSetNo());
							}
							// A String result is an error message. Mutation number 0 files it as a
							// sequence-level error, and any other number as a mutation search
							// error. Results of any other type are ignored.
							if(aResultObj instanceof String)
							{
								if(aMutationNo.intValue() == 0)
								{
									addSearchError(aSeqNo.intValue(),aPamArraySet.getSetNo(),(String)aResultObj);
								}
								else // Mutation Specific Error
								{
									addPamArrayProbeSearchError(aPamArraySet.getSetNo(),aSeqNo.intValue(),aMutationNo.intValue(),(String)aResultObj);	
								}
							}
						}
						// Limiting this to the first mutation writes exactly one status row per
						// sequence and set. The row is written even when the set holds no results
						// for the sequence.
						if(k == 0)
						{
							addSequenceSearchStatus(aPamArraySet.getSetNo(),aSeqNo.intValue(),(String)aSeqMap.get(aSeqNo));
						}
					}// End of Set List
				} // End of Mutation List
			}// end of Sequence List
		}
	}
	public void deleteSet(int theMSetNo)
	{
		try
		{
			// Collects the set numbers of the master set before its master row is deleted, because
			// they are needed afterwards for the remaining deletes.
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SETNO_QRY");
			HashMap aParamMap = new HashMap();
			List aSetNoList = new ArrayList();
			aParamMap.put("#MSETNO#",theMSetNo+"");
			// get the query
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aParamMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
				int aSetNo = aRS.getInt("SETNO");
				aSetNoList.add(new Integer(aSetNo));
			}
			// delete PamArrayMasterSetInfo details
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PAMARRAYMASTERSETINFO_PROPS_QRY");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aParamMap);
			PAppDataBase.getDatabase().executeUpdate(aQuery);
			
			// build the range of SetNo
			int anStartIndex = ((Integer)aSetNoList.get(0)).intValue();
			int anEndIndex = ((Integer)aSetNoList.get(aSetNoList.size()-1)).intValue();
			HashMap aMap = new HashMap();
			aMap.put("#STARTINDEX#",anStartIndex+"");
			// The same range map serves all six range deletes below: set info, set-sequence info,
			// probes, pairs, probe errors, mutation search errors and primers.
			aMap.put("#ENDINDEX#",anEndIndex+"");
	
			
			// delete PamArray Set Info
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_SET_PROPS_QRY");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PAppDataBase.getDatabase().executeUpdate(aQuery);
			
			// delete PamArraySetSeqInfo
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_SETSEQ_PROP_QRY");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PAppDataBase.getDatabase().executeUpdate(aQuery);
			
			// delete PamArrayProbes
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PAMARRAYPROBES_PROPS_QRY");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PAppDataBase.getDatabase().executeUpdate(aQuery);
			
			
			// delete PamArrayProbesPair
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PAMARRAYPROBESPAIR_PROPS_QRY");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PAppDataBase.getDatabase().executeUpdate(aQuery);
			
			// delete PamArrayError
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PAMARRAYPROBESERROR_PROPS_QRY");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PAppDataBase.getDatabase().executeUpdate(aQuery);
			
			// Delete Mutatio Search Error
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PAMARRAYMUTSEARCHERROR_PROPS_QRY");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PAppDataBase.getDatabase().executeUpdate(aQuery);
			
			// Delete PamArrayPrimers
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PAMARRAYPRIMERS_PROPS_QRY");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PAppDataBase.getDatabase().executeUpdate(aQuery);
			
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
	}
	
	// Get the Vector for PamArray Sets
	public Vector getPamArraySetDataVector()
	{
		// Builds one table row per set returned by GET_SET_QRY, whose single parameter is bound to
		// the constant 1.
		int anIndex = 0;
		Vector aDataVector = new Vector();
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SET_QRY");
		try
		{
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setInt(1,1);
			ResultSet aResultset = aStatement.executeQuery();
			while(aResultset.next())
			{
				// Column order is fixed: master set name, search status, sequence count, master
				// set number, set number, rating, set type. Consumers read these columns by
				// position.
				Vector aRowVector = new Vector();
				aRowVector.add(aResultset.getString("MSETNAME"));
				aRowVector.add(aResultset.getString("SEARCHSTATUS"));
				aRowVector.add(new Integer(aResultset.getInt("SEQUENCECOUNT")));
				aRowVector.add(new Integer(aResultset.getInt("MSETNO")));
				aRowVector.add(new Integer(aResultset.getInt("SETNO")));
				aRowVector.add(new Float(aResultset.getFloat("RATING")));
				aRowVector.add(new Integer(aResultset.getInt("SETTYPE")));
				aDataVector.add(aRowVector);
			}
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
		return aDataVector;
	}
	
	// Get the DataVector for PamArray Sequences inside a set
	public Vector getPamArraySetSeqDataVector(int theSetNo)
	{
		// Builds one row per sequence of the set, with five cells: accession text, probe search
		// status, blast cell, structure cell and sequence number.
		int anIndex = 0;
		Vector aDataVector = new Vector();
		// Joins with NSEQUENCE on SEQNO, so only sequences present in that table are listed.
		String aQuery = "SELECT SEQNO,PROBESEARCHSTATUS , BLASTSEARCHSTATUS ,SECSTRUCTSTATUS FROM PAMARRAYSETSEQUENCEINFO,NSEQUENCE WHERE PAMARRAYSETSEQUENCEINFO.SEQNO = NSEQUENCE.SEQNO AND SETNO = #SETNO#";
		HashMap aMap = new HashMap();
		aMap.put("#SETNO#",theSetNo+"");
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
		PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
		try
		{
			ResultSet aResultset = aStatement.executeQuery();
			while(aResultset.next())
			{
				Vector aRowVector = new Vector();
				// getAccNo runs one extra query for every row.
				aRowVector.add(getAccNo(aResultset.getInt("SEQNO")));
				aRowVector.add(aResultset.getString("PROBESEARCHSTATUS"));
				// The blast cell shows the underlined text "Complete" unless the stored status
				// equals SEARCH_STATUS[0]; otherwise it is blank. The status must be non-null,
				// because equals is called on it.
				if (! (aResultset.getString("BLASTSEARCHSTATUS").equals(IAppParameters.SEARCH_STATUS[0])))
				{
					aRowVector.add("<HTML><U>Complete</U></HTML>");
				}
				else
					aRowVector.add("");
				String aStructureStatus = aResultset.getString("SECSTRUCTSTATUS");
				// The structure cell is blank for SEARCH_STATUS[3] or SEARCH_STATUS[0], and shows
				// the underlined "Complete" for any other value. A Swing label renders text that
				// starts with <HTML> as HTML.
				if (aStructureStatus.equals( IAppParameters.SEARCH_STATUS[3]) || aStructureStatus.equals(IAppParameters.SEARCH_STATUS[0]))
					aRowVector.add("");		
				else
				{
					aRowVector.add("<HTML><U>Complete</U></HTML>");
				}
				aRowVector.add(new Integer(aResultset.getInt("SEQNO")));
				aDataVector.add(aRowVector);
			}
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
		return aDataVector;
	}
	
	public void updateSelectedSet(int theMSetNo,int theSetNo)
	{
		// Update default set number
		try
		{
			// Unchecks within the master set, using a constant 1 at position 3, and then checks
			// the selected set. This order leaves the selected set checked even when it was
			// already the checked one.
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_UNCHK_SET_QRY");
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			// Update default set as unchecked
			aStatement.setInt(1,0);
			aStatement.setInt(2,theMSetNo);
			aStatement.setInt(3,1);
			aStatement.executeUpdate();
			
			// Update selected set as checked
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_SET_QRY");
			aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setInt(1,1);
			aStatement.setInt(2,theMSetNo);
			aStatement.setInt(3,theSetNo);
			
			aStatement.executeUpdate();
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
	}
	
	
	public boolean isSetNameExists(String theName)
	{
		boolean isFound = false;
		try
		{
			// Reads every master set name and compares in Java with equalsIgnoreCase, so "Set A"
			// matches "set a".
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery("SELECT MSETNAME FROM PAMARRAYMASTERSETINFO");
			while (aRS.next())
			{
				String aName = (String) aRS.getString("MSETNAME");
				if(aName.equalsIgnoreCase(theName))
				{
					isFound = true;
					// Returns at the first match without reading the remaining rows.
					return isFound;
				}
			}
		}catch(Exception exp)
		{
			// Any exception, including a null stored name in the loop, ends the search and gives
			// false.
			exp.printStackTrace();
		}
		return isFound;
	}	
	
	
	public boolean isBlastResultAvailable(int theAccNo,int theSearchType,boolean theIsCached)
	{
		try
		{
			// The cached flag only selects which overload of the blast module's check runs. Both
			// overloads receive the fixed arguments 102 and 109 unchanged.
			if(theIsCached)
			{
				return DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(theAccNo,102,109,theSearchType,theIsCached);
			}
			else
			{
				return DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(theAccNo,102,109,theSearchType);
			}
		}catch(Exception exp)
		{
			// Any exception from the blast module is reported as no result available.
			return false;
		}
	}
	
	
	// Get the probe number sets of the checked pairs
	public List getCheckedProbeNoList(int theSeqNo,int theSetNo)
	{
		// Like getAllProbeNoList, but only for pairs with CHECKED = 1. It returns one PROBENOSET
		// list per checked pair.
		List aList = new ArrayList();
		try
		{
			String aQuery = "SELECT PROBENOSET FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND CHECKED =1";
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
				aList.add((List)aRS.getObject("PROBENOSET"));
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return aList;
	}
	
	
	// Get the ResultSet for PamArrayProbes List
	public ResultSet getExportAltProbesRS(List theColumnsSet,int theSeqNo,int theSetNo,List theProbeNoList)
	{
		try
		{
			// A list's toString gives "[TM, GCPER]"; replacing both brackets with spaces yields "
			// TM, GCPER ", which fills #COLUMNSSET# as a column list.
			String aColumnsSet =  theColumnsSet.toString();
			aColumnsSet = aColumnsSet.replace('[',' ').replace(']',' ');
			
			// The probe numbers are substituted into the text through #PROBENOS#, and the same
			// list is also bound as parameter 1 through setObject.
			String aProbeNoList =  SequenceUtil.formatListAsParens(theProbeNoList);
			
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_ALL_QRY");
			// Create HashMap
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#",aColumnsSet);
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aMap.put("#PROBENOS#",aProbeNoList);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setObject(1,theProbeNoList);		
			return aStatement.executeQuery();
		}catch(Exception exp)
		{
			// On any exception the method returns null, so callers must check for null before
			// reading.
			exp.printStackTrace();
		}
		return null;
	}
	
	
	// Get the ResultSet for Best Probes List
	public ResultSet getExportBestProbesRS(List theColumnsList,int theSeqNo,int theSetNo,List theProbeNoList)
	{
		// Same construction as getExportAltProbesRS, but with the EXPORT_PROPS_QRY template.
		try
		{
			String aColumnsSet =  theColumnsList.toString();
			aColumnsSet = aColumnsSet.replace('[',' ').replace(']',' ');
			String aProbeNoList =  SequenceUtil.formatListAsParens(theProbeNoList);
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY");
			// Create HashMap
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#",aColumnsSet);
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aMap.put("#PROBENOS#",aProbeNoList);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setObject(1,theProbeNoList);		
			return aStatement.executeQuery();
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return null;
	}
	
	public ResultSet getExportErrorRS(List theColumnsList,List theSeqNoList,int theSetNo)
	{
		try
		{
			String aColumnsSet =  theColumnsList.toString();
			aColumnsSet = aColumnsSet.replace('[',' ').replace(']',' ');
			// Any square brackets left in the formatted text are turned into parentheses before
			// filling #SEQNOSET#.
			String aSeqNoList =  SequenceUtil.formatListAsParens(theSeqNoList);
			aSeqNoList = aSeqNoList.replace('[','(');
			aSeqNoList= aSeqNoList.replace(']',')');
			String aQuery = "";
			// Only the first sequence decides between the mutation error template and the plain
			// error template for the whole export. An empty sequence list throws here, and the
			// catch returns null.
			if(isMutationSpecificError(((Integer)theSeqNoList.get(0)).intValue(),theSetNo))
			{
				aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PAMARRAY_MUTERROR_QRY");
			}
			else
			{
				aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ERROR_QRY");	
			}
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#",aColumnsSet);
			aMap.put("#SEQNOSET#",aSeqNoList);
			aMap.put("#SETNO#",theSetNo+"");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			return PAppDataBase.getDatabase().executeQuery(aQuery);
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return null;
	}
	
	public ResultSet getExportAltMutationProbesRS(List theColumnsList,int theSeqNo,int theSetNo,List theProbeNoList)
	{
		// Column and probe-number handling match the other probe exports; only the template
		// differs, EXPORT_MUT_PROPS_ALL_QRY.
		try
		{
			String aColumnsSet =  theColumnsList.toString();
			aColumnsSet = aColumnsSet.replace('[',' ').replace(']',' ');
			String aProbeNoList =  SequenceUtil.formatListAsParens(theProbeNoList);
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_MUT_PROPS_ALL_QRY");
			// Create HashMap
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#",aColumnsSet);
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aMap.put("#PROBENOS#",aProbeNoList);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setObject(1,theProbeNoList);		
			return aStatement.executeQuery();
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return null;
	}
	
	public ResultSet getExportBestMutationProbesRS(List theColumnsList,int theSeqNo,int theSetNo,List theProbeNoList)
	{
		// Same as getExportAltMutationProbesRS, but with the EXPORT_MUT_PROPS_QRY template.
		try
		{
			String aColumnsSet =  theColumnsList.toString();
			aColumnsSet = aColumnsSet.replace('[',' ').replace(']',' ');
			String aProbeNoList =  SequenceUtil.formatListAsParens(theProbeNoList);
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_MUT_PROPS_QRY");
			// Create HashMap
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#",aColumnsSet);
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aMap.put("#PROBENOS#",aProbeNoList);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			PreparedStatement aStatement = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStatement.setObject(1,theProbeNoList);		
			return aStatement.executeQuery();
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return null;
	}
	
	public ResultSet getExportNotPerfRS(List theColumnsList,List theSeqNoList)
	{
		// Unlike getExportErrorRS, this has no set number: only the column list and the sequence
		// numbers are filled in.
		try
		{
			String aColumnsSet =  theColumnsList.toString();
			aColumnsSet = aColumnsSet.replace('[',' ').replace(']',' ');
			String aSeqNoList =  SequenceUtil.formatListAsParens(theSeqNoList);
			aSeqNoList = aSeqNoList.replace('[','(');
			aSeqNoList= aSeqNoList.replace(']',')');
			String aQuery = "";
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOTPERF_QRY");	
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#",aColumnsSet);
			aMap.put("#SEQNOSET#",aSeqNoList);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			return PAppDataBase.getDatabase().executeQuery(aQuery);
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return null;
	}
	public int getProbePairCountForSimpleSearch(int theSeqNo,int theSetNo)
	{
		// Counts only pairs with MUTATIONNO = 0 for the sequence and set. It returns 0 on error.
		try
		{
			String aQuery = "SELECT COUNT(PAIRNO) FROM PAMARRAYPROBESPAIR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO#" + " " + "AND MUTATIONNO = 0";
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			int anCount = 0;
			while(aRS.next())
			{
				anCount = aRS.getInt(1);
			}
			return anCount;
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return 0;
	}
	
	public int getProbePairCount(int theSeqNo,int theSetNo)
	{
		// The counterpart to getProbePairCountForSimpleSearch: it counts only pairs with
		// MUTATIONNO above 0, and returns 0 on error.
		try
		{
			String aQuery = "SELECT COUNT(PAIRNO) FROM PAMARRAYPROBESPAIR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO# AND MUTATIONNO > 0";
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			int anCount = 0;
			while(aRS.next())
			{
				anCount = aRS.getInt(1);
			}
			return anCount;
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return 0;
	}
	
	
	
	
	
	public boolean isMutationSpecificError(int theSeqNo,int theSetNo)
	{
		// True when at least one mutation search error row exists for the sequence and set. A
		// failed query gives false.
		try
		{
			String aQuery = "SELECT COUNT(SEQNO) FROM PAMARRAYMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO#";
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			int anCount = 0;
			while(aRS.next())
			{
				anCount = aRS.getInt(1);
			}
			if(anCount == 0)
				return false;
			return true;
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return false;
	}
	
	public String getProbeSeq(int theSeqNo,int theProbeNo)
	{
		String aProbeSeq = "";
		// Returns the SEQBASE of the last matching probe, or "" when none matches or the query
		// fails.
		String aQuery = "SELECT SEQBASE FROM PAMARRAYPROBES WHERE SEQNO = " + theSeqNo + " " + "AND PROBENO = " + theProbeNo;
		try
		{
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while (aRS.next())
			{
				aProbeSeq = aRS.getString("SEQBASE");
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return aProbeSeq;
	}
	
	
	// To get the error result
	public List getMutationErrorResult(int theSeqNo,int theSetNo)
	{
		List aList = new ArrayList();
		try
		{
			// Pairs each mutation error with its MUTATIONSITE by joining on both sequence and
			// mutation number.
			String aQuery = "SELECT ERROR,MUTATIONSITE FROM PAMARRAYMUTATIONSEARCHERROR ,EXONMUTATIONINFO " +
			" WHERE EXONMUTATIONINFO.SEQNO = PAMARRAYMUTATIONSEARCHERROR.SEQNO " +
			" AND EXONMUTATIONINFO.MUTATIONNO = PAMARRAYMUTATIONSEARCHERROR.MUTATIONNO" + " " +
			"AND EXONMUTATIONINFO.SEQNO = " + theSeqNo + "" + "AND SETNO = " + theSetNo;
			ResultSet aRS  = PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
				// Each result element is a two-item Vector: mutation site first, then error text.
				Vector aVect = new Vector();
				String aSite = aRS.getString("MUTATIONSITE");
				String anErr = aRS.getString("ERROR");
				aVect.add(aSite);
				aVect.add(anErr);
				aList.add(aVect);
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return aList;
	}
	
	public boolean checkSequenceInSets(int theSeqNo)
	{
		// Counts the sequence's set-sequence rows whose SETNO is not -1; any such row makes the
		// result true. A failed query gives false.
		int aCount = 0;
		String aQuery = "SELECT SETNO FROM PAMARRAYSETSEQUENCEINFO WHERE SEQNO = " + theSeqNo;
		try
		{
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
				if(aRS.getInt("SETNO") != -1)
				{
					aCount++;
				}
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		if(aCount > 0)
			return true;
		return false;
	}
	
	public Set getSetNoList(int theSeqNo,List theMutationNoList)
	{
		// One map is shared by both queries below, so #SEQNO# and #MUTNOSTR# are filled the same
		// way in each.
		HashMap aMap = new HashMap();
		// Get the list of setNo for the selected mutationNo's 
		Set aSetNoSet = new HashSet();
		try
		{
			String aMutNoSet = SequenceUtil.formatListAsParens(theMutationNoList);
			String aQuery = "SELECT DISTINCT(SETNO) FROM PAMARRAYPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#MUTNOSTR#",aMutNoSet);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
				int theSetNo = aRS.getInt("SETNO");
				aSetNoSet.add(new Integer(theSetNo));
			}
			// Also add the sets that hold mutation search errors
			aQuery = PAppDataBase.getQueryManager().getQuery("SELECT DISTINCT(SETNO) FROM PAMARRAYMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#",aMap);
			aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
				int theSetNo = aRS.getInt("SETNO");
				aSetNoSet.add(new Integer(theSetNo));
			}
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
		return aSetNoSet;
	}
	
	// Get the checked PamArrayProbePairs for one mutation number
	public List getPamArrayProbeListForMutation(int theSeqNo,int theMutationNo,int theSetNo)
	{
		// Returns only checked pairs for one sequence, set and mutation number, each with its
		// probes loaded through getPamArrayProbeList.
		List aList = new ArrayList();
		try
		{
			String aQuery = "SELECT * FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO =#MUTATIONNO# AND SETNO =#SETNO# AND CHECKED = 1";
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#MUTATIONNO#",theMutationNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
				PamArrayProbePair aPair = new PamArrayProbePair();
				aPair.setSeqNo(theSeqNo);
				aPair.setPairNo(aRS.getInt("PAIRNO"));
				aPair.setType(aRS.getInt("SENSETYPE"));
				aPair.setStatus(aRS.getString("STATUS"));
				aPair.setChecked(aRS.getInt("CHECKED"));
				aPair.setRating(aRS.getFloat("RATING"));
				aPair.setCDDgInernal(aRS.getFloat("CROSSDGINTR"));
				aPair.setCDDg3End(aRS.getFloat("CROSSDG3END"));
				aPair.setCDBondsInternal(aRS.getInt("CROSSBONDSINTR"));
				aPair.setCDBonds3End(aRS.getInt("CROSSBONDS3END"));
				List anArrayList = (ArrayList) aRS.getObject("PROBENOSET");
				// Get the int array for probeNoSet
				int[] aProbeNoSet = new int[anArrayList.size()];
				for(int i=0;i<anArrayList.size();i++)
				{
					aProbeNoSet[i] = ((Integer)anArrayList.get(i)).intValue();
				}	
				aPair.setProbesList(getPamArrayProbeList(theSeqNo,aProbeNoSet));
				aPair.setSetNo(aRS.getInt("SETNO"));
				aPair.setMutationNo(aRS.getInt("MUTATIONNO"));
				aList.add(aPair);
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return aList;
	}
	
	
	
	public void deleteProbeResultsOnMutation(int theSeqNo)
	{
		// Removes only mutation-specific results (MUTATIONNO above 0) for the sequence. Results
		// with mutation 0 stay untouched.
		String aQuery = "";
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#",theSeqNo+"");
		// Probe numbers are known only through the pair rows, so the probes must be deleted before
		// the pairs that reference them.
		aQuery = "SELECT PROBENOSET FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO > 0";
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
		ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
		try
		{
			while(aRS.next())
			{
				String aProbeNoSet = SequenceUtil.formatListAsParens((ArrayList)aRS.getObject("PROBENOSET"));
				//  Delete the Results from PamArrayProbes 
				aQuery = "DELETE FROM PAMARRAYPROBES WHERE SEQNO = #SEQNO# AND PROBENO IN #PROBENOS#";
				// #PROBENOS# is overwritten on every row, so each delete uses only the current
				// pair's probe numbers.
				aMap.put("#PROBENOS#",aProbeNoSet);
				aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
				PAppDataBase.getDatabase().execute(aQuery);
			}
		}catch(SQLException exp)
		{
			exp.printStackTrace();
		}
		//Delete the Results from  PamArrayProbePair
		aQuery = "DELETE FROM PAMARRAYPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO > 0";
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
		PAppDataBase.getDatabase().execute(aQuery);
		
		//Delete the Results from  PamArrayMutationSearch Error
		aQuery = "DELETE FROM PAMARRAYMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO >0";
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
		PAppDataBase.getDatabase().execute(aQuery);	
	}
	
	public int getSearchType(int theSeqNo,int theSetNo)
	{
		// Returns the PAMARRAYPROBETYPE of the last matching row, or 0 when none matches or the
		// query fails.
		int aSearchType = 0;
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBESEARCHTYPE_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",theSeqNo+"");
			aMap.put("#SETNO#",theSetNo+"");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,aMap);
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while (aRS.next())
			{
				aSearchType = aRS.getInt("PAMARRAYPROBETYPE");
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return aSearchType;
	}
	
	
	public boolean checkSequenceInmRNASets(int theSeqNo)
	{
		// Counts probe rows rather than sets. Any probe row of the sequence with PAMARRAYPROBETYPE
		// equal to 1 and SETNO other than -1 makes the result true.
		int aCount = 0;
		String aQuery = "SELECT SETNO FROM PAMARRAYPROBES WHERE SEQNO = " + theSeqNo + "" +"AND PAMARRAYPROBETYPE = " + 1;
		try
		{
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
				if(aRS.getInt("SETNO") != -1)
				{
					aCount++;
				}
			}
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		if(aCount > 0)
			return true;
		return false;
	}
}
