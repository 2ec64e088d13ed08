/*
 * Stores and reads primer-design results: ASPE primers, primer pairs, their bases, per-sequence
 * search errors, and export tables. Most methods fetch a named query from the PPLEXPRIMERS
 * section, hand the query manager a map of #NAME# placeholder values, and run the result. Inserts
 * instead bind a prepared statement by position. Both pair-saving add methods also call
 * AmpliconModule, which must already hold the sequence for each seqNo, to store the amplified
 * stretch of each pair. SQL exceptions are mostly caught and printed, so callers get empty lists,
 * -1, an unchanged default or a partly filled object instead of an exception.
 */
package com.braderen.pp.database;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.aspe.data.ASPEPrimer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Database module for multiplex primers, built on AbstractOligoModule. Its named queries come from
 * the section chosen in the constructor.
 */
public class PPlexPrimerModule extends AbstractOligoModule {

	/** Creates a new instance of PPlexPrimerModule */
	public PPlexPrimerModule() {
		// Every getQuery(itsSectionName, name) call below depends on this section name. Changing
		// it redirects all named lookups in this class.
		itsSectionName = "PPLEXPRIMERS";
	}

	/**
	 * Runs DELETE_AMPPRIMERPROPS_QRY_FOR_SEQ with only #SEQNO# supplied, so no master set number
	 * is given to that query.
	 */
	public void delete(int seqNo) {
		HashMap hm = new HashMap();
		// The placeholder map holds text, so each int is turned into a string by appending ""
		// before it is stored.
		hm.put("#SEQNO#", seqNo + "");
		String delQ = "DELETE_AMPPRIMERPROPS_QRY_FOR_SEQ";
		delQ = PAppDataBase.getQueryManager().getQuery(itsSectionName, delQ);
		delQ = PAppDataBase.getQueryManager().getQuery(delQ, hm);
		PAppDataBase.getDatabase().executeUpdate(delQ);
	}

	/**
	 * Runs DELETE_AMPPRIMERPROPS_QRY keyed by both #MSETNO# and #SEQNO#. add(List, int, int) calls
	 * it first so that a fresh insert replaces the rows already stored for that master set and
	 * sequence.
	 */
	public void delete(int msetNo, int seqNo) {
		String delQ = "DELETE_AMPPRIMERPROPS_QRY";
		delQ = PAppDataBase.getQueryManager().getQuery(itsSectionName, delQ);
		HashMap hm = new HashMap();
		hm.put("#MSETNO#", msetNo + "");
		hm.put("#SEQNO#", seqNo + "");
		delQ = PAppDataBase.getQueryManager().getQuery(delQ, hm);
		PAppDataBase.getDatabase().executeUpdate(delQ);
	}

	public void addPrimerPairList(int msetNo, int setNo, int seqNo, List pairList) {
	}
    
    /**
     * Inserts each ASPEPrimer in the list as one row through ADD_PROPS_QRY, binding 23 positional
     * parameters from the primer's getters. A new prepared statement is fetched for each primer.
     * An exception on any primer is caught outside the loop, so the primers after it are not
     * inserted.
     */
    public void addASPEPrimerList(List primerlist)
    {
                try {        
                    // Numbering restarts at 1 on every call and rises by one per primer, whatever
                    // set or sequence each primer carries. For example, a three-item list is
                    // stored with numbers 1, 2 and 3.
                    int count = 1;
                    for(int i=0;i<primerlist.size();i++) {                       
                          ASPEPrimer primer = (ASPEPrimer)primerlist.get(i);
                          String addQ = "ADD_PROPS_QRY";
                          addQ = PAppDataBase.getQueryManager().getQuery(itsSectionName, addQ);
                          PreparedStatement itsPS = PAppDataBase.getDatabase().getPreparedStatement(addQ);
                          itsPS.setInt(1, primer.getMSetNo());
                          itsPS.setInt(2, primer.getSetNo());
                          itsPS.setInt(3, primer.getSeqNo());
                          itsPS.setInt(4, count++);
                          itsPS.setInt(5, primer.getSenseType());
                          itsPS.setInt(6, primer.getOligoType());
                          itsPS.setFloat(7, primer.getRating());
                          itsPS.setString(8, primer.getBases());
                          itsPS.setInt(9, primer.getstartPos());
                          itsPS.setInt(10, primer.getLength());
                          itsPS.setFloat(11, primer.getTm());
                          itsPS.setFloat(12, primer.getGCPer());
                          float minIntr=Math.min(primer.getHPDgIntr(), primer.getHPDg3End());
                          float maxIntr=Math.min(primer.getHPDgIntr(), primer.getHPDg3End());
                                  
                          itsPS.setFloat(13, minIntr);
                          itsPS.setFloat(14, maxIntr);
                          int minbond=Math.max(primer.getHPBondIntr(), primer.getHPBond3End());
                          int maxbond=Math.max(primer.getHPBondIntr(), primer.getHPBond3End());
                          itsPS.setInt(15, minbond);
                          itsPS.setInt(16, maxbond);
                          float exMinIntr=Math.min(primer.getDimerDgIntr(), primer.getDimerDg3End());
                          float exMaxIntr=Math.min(primer.getDimerDgIntr(), primer.getDimerDg3End());
                          itsPS.setFloat(17, exMinIntr);
                          itsPS.setFloat(18, exMaxIntr);
                          int exMinBond=Math.max(primer.getDimerBondIntr(), primer.getDimerBond3End());
                          int exMaxBond=Math.max(primer.getDimerBondIntr(), primer.getDimerBond3End());
                          itsPS.setInt(19, exMinBond);
                          itsPS.setInt(20, exMaxBond);
                          // The run length, checked flag and status are bound last, as parameters
                          // 21 to 23, matching the placeholder order of ADD_PROPS_QRY.
                          itsPS.setInt(21, primer.getRunLength());
                          itsPS.setInt(22, primer.getChecked());
                          itsPS.setString(23, primer.getStatus());
                          itsPS.executeUpdate();
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
        
    }

	/**
	 * Runs GET_BEST_PRIMERPROPS_QRY for one master set, set and sequence. It maps the SENSE* and
	 * ANTI* columns of a single row onto the two primers of a new PrimerPair, and the pair-level
	 * columns onto the pair itself.
	 */
	public List getPrimerPairList(int masterSetNo, int seqSetNo, int seqNo) {
       List primerPairArray = new ArrayList();
        try {
            String getQ = "GET_BEST_PRIMERPROPS_QRY";
            getQ = PAppDataBase.getQueryManager().getQuery(itsSectionName, getQ);
            HashMap hm = new HashMap();
            hm.put("#MSETNO#", masterSetNo+""); 
            hm.put("#SETNO#", seqSetNo+"");
            hm.put("#SEQNO#", seqNo+"");
            getQ = PAppDataBase.getQueryManager().getQuery(getQ, hm);
            ResultSet res = PAppDataBase.getDatabase().executeQuery(getQ);
            // Only the first row is read, so the returned list holds either zero or one pair.
            if(res.next()) {
                    PrimerPair pair = new PrimerPair();
                    pair.setMasterSetNo(res.getInt("MSETNO"));
                    pair.setSetNo(res.getInt("SEQNO"));
		    pair.setSeqNo(res.getInt("SEQNO"));
                    pair.setPrimerPairNo(res.getInt("PRIMERPAIRNO"));
		    pair.getSensePrimer().setRating(res.getFloat("SENSERATING"));
		    pair.getSensePrimer().setBases(res.getString("SENSESEQBASE")); 
                    pair.getSensePrimer().setStartPos(res.getInt("SENSEPOS"));
		    pair.getSensePrimer().setLength(res.getInt("SENSELENGTH"));
		    pair.getSensePrimer().setTm(res.getFloat("SENSETM")); 
                    pair.getSensePrimer().setGCPer(res.getFloat("SENSEGCPER"));
		    pair.getSensePrimer().setHPDgIntr(res.getFloat("SENSEHPDGINTR"));
		    pair.getSensePrimer().setHPDg3End(res.getFloat("SENSEHPDG3END"));
                    pair.getSensePrimer().setDimerDgIntr(res.getFloat("SENSEDIMERDGINTR"));
		    pair.getSensePrimer().setDimerDg3End(res.getFloat("SENSEDIMERDG3END"));
                    pair.getSensePrimer().setRunLength(res.getInt("SENSERUNLENGTH")); 
                    pair.getSensePrimer().setGCClamp(res.getInt("SENSEGCCLAMP"));
		    pair.getSensePrimer().set3EndDg(res.getFloat("SENSE3ENDDG"));
		    pair.getSensePrimer().setHPBondIntr(res.getInt("SENSEHPBONDINTR"));
		    pair.getSensePrimer().setHPBond3End(res.getInt("SENSEHPBOND3END"));
                    pair.getSensePrimer().setDimerBondIntr(res.getInt("SENSEDIMERBONDINTR")); 
		    pair.getSensePrimer().setDimerBond3End(res.getInt("SENSEDIMERBOND3END"));
                    pair.getAntiSensePrimer().setRating(res.getFloat("ANTIRATING"));
		    pair.getAntiSensePrimer().setBases(res.getString("ANTISEQBASE"));
		    pair.getAntiSensePrimer().setStartPos(res.getInt("ANTIPOS")); 
                    pair.getAntiSensePrimer().setLength(res.getInt("ANTILENGTH"));
		    pair.getAntiSensePrimer().setTm(res.getFloat("ANTITM")); 
                    pair.getAntiSensePrimer().setGCPer(res.getFloat("ANTISENSEGCPER"));
                    pair.getAntiSensePrimer().setHPDgIntr(res.getFloat("ANTIHPDGINTR")); 
                    pair.getAntiSensePrimer().setHPDg3End(res.getFloat("ANTIHPDG3END"));
		    pair.getAntiSensePrimer().setDimerDgIntr(res.getFloat("ANTIDIMERDGINTR")); 
                    pair.getAntiSensePrimer().setDimerDg3End(res.getFloat("ANTIDIMERDG3END"));
		    pair.getAntiSensePrimer().setRunLength(res.getInt("ANTIRUNLENGTH")); 
                    pair.getAntiSensePrimer().setGCClamp(res.getInt("ANTIGCCLAMP"));
		    pair.getAntiSensePrimer().set3EndDg(res.getFloat("ANTI3ENDDG")); 
                    pair.getAntiSensePrimer().setHPBondIntr(res.getInt("ANTIHPBONDINTR"));
		    pair.getAntiSensePrimer().setHPBond3End(res.getInt("ANTIHPBOND3END"));
		    pair.getAntiSensePrimer().setDimerBondIntr(res.getInt("ANTIDIMERBONDINTR"));
                    pair.getAntiSensePrimer().setDimerBond3End(res.getInt("ANTIDIMERBOND3END"));
                    // The pair rating and product length, Tm and optimal annealing temperature
                    // come from pair-level columns, not from either primer.
                    pair.setPairRating(res.getFloat("PAIRRATING"));  
                    pair.setProdLength(res.getInt("PRODLENGTH"));
		    pair.setProdTm(res.getFloat("PRODTM"));
		    pair.setProdTaOpt(res.getFloat("PRODTAOPT"));
                    pair.setCrossDimerDgIntr(res.getFloat("CROSSDIMERDGINTR"));
                    pair.setCrossDimerBondsIntr(res.getInt("CROSSDIMERBONDSINTR"));
		    pair.setCrossDimerDgIntr(res.getFloat("CROSSDIMERDG3END"));
		    pair.setCrossDimerBondsIntr(res.getInt("CROSSDIMERBOND3END")); 
                    // The checked flag and status are stored on the pair as read, with no
                    // translation.
                    pair.setChecked(res.getInt("CHECKED"));
		    pair.setStatus(res.getString("STATUS"));
                    primerPairArray.add(pair);
                }
            }
        catch(SQLException ex) {
            ex.printStackTrace();
        }
        return primerPairArray;
    }

    /**
     * Reads every row of GET_PROPS_QRY for the given keys and builds one ASPEPrimer per row. The
     * list keeps the order the query returns.
     */
    public List getASPEPrimerList(int masterSetNo, int seqSetNo, int seqNo)
    {
        
        List primerlist = new ArrayList();
        try 
        {
            String getQ = "GET_PROPS_QRY";
            getQ = PAppDataBase.getQueryManager().getQuery(itsSectionName, getQ);
            HashMap hm = new HashMap();
            hm.put("#MSETNO#", masterSetNo+""); 
            hm.put("#SETNO#", seqSetNo+"");
            hm.put("#SEQNO#", seqNo+"");
            getQ = PAppDataBase.getQueryManager().getQuery(getQ, hm);
            ResultSet res = PAppDataBase.getDatabase().executeQuery(getQ);
            while(res.next()) 
            {
                ASPEPrimer primer = new ASPEPrimer(); 
		// Column names differ from the setter names: PROBEBASES feeds the bases, HAIRPIN the
		// hairpin dG, and SELFDIMER the dimer dG. Bond counts, checked flag and status are not
		// read here, so they keep whatever ASPEPrimer starts with.
		primer.setSenseType(res.getInt("SENSETYPE"));
                primer.setOligoType(res.getInt("OLIGOTYPE"));			
                primer.setRating(res.getFloat("RATING"));			
		primer.setBases(res.getString("PROBEBASES"));
		primer.setStartPos(res.getInt("STARTPOS"));
		primer.setLength(res.getInt("LENGTH"));
                primer.setTm(res.getFloat("TM"));			
		primer.setGCPer(res.getFloat("GCPERCENT"));
		primer.setHPDgIntr(res.getFloat("HAIRPIN"));
                primer.setHPDg3End(res.getFloat("HPDG3END"));
		primer.setDimerDgIntr(res.getFloat("SELFDIMER"));
		primer.setDimerDg3End(res.getFloat("DIMERDG3END"));
		primer.setRunLength(res.getInt("RUNLENGTH"));
		// The key columns are copied back as well, so each primer carries its own master set, set
		// and sequence numbers.
		primer.setSeqNo(res.getInt("SEQNO"));
                primer.setMSetNo(res.getInt("MSETNO"));	
                primer.setSetNo(res.getInt("SETNO"));
                primerlist.add(primer);
         }
            
        }
	catch(SQLException ex) 
        {
		ex.printStackTrace();
        }
        return primerlist;
    }
    
    /**
     * Uses the same three keys as getASPEPrimerList but returns only the PROBEBASES strings, one
     * per row, in query order.
     */
    public List getASPEPrimerBasesList(int masterSetNo, int seqSetNo, int seqNo)
    {
        List basesList = new ArrayList();
        try {
                String getQ = "GET_BASES_QRY"; //get query for getting bases
		getQ = PAppDataBase.getQueryManager().getQuery(itsSectionName, getQ);
		HashMap hm = new HashMap();
                hm.put("#MSETNO#", masterSetNo+""); 
		hm.put("#SETNO#", seqSetNo+"");
		hm.put("#SEQNO#", seqNo+"");
		getQ = PAppDataBase.getQueryManager().getQuery(getQ, hm);//get the actual query , which can be used to execute
		ResultSet res = PAppDataBase.getDatabase().executeQuery(getQ);
                while(res.next())
                {
                    basesList.add(res.getString("PROBEBASES"));			
                }
            }
        catch(SQLException ex)
        {
            ex.printStackTrace();
        }
    return basesList;
    }
    
    /**
     * Returns the bases of stored amplicon primer pairs as a flat list that grows by two entries
     * per row: the sense bases, then the antisense bases. For example, two rows give [s1, a1, s2,
     * a2], so even indices are sense and odd indices are antisense.
     */
    public List getAmpPrimerBasesList(int masterSetNo, int seqNo,int primerPairNo)
	{
		List list = new ArrayList();
		try 
		{
			String getQ = "GET_AMP_PRIMERBASES_QRY";
			getQ = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					getQ);
			HashMap hm = new HashMap();
			hm.put("#MSETNO#", masterSetNo + "");
			hm.put("#SEQNO#", seqNo + "");
			hm.put("#PRIMERPAIRNO#", primerPairNo+"");
			getQ = PAppDataBase.getQueryManager().getQuery(getQ, hm);
			ResultSet res = PAppDataBase.getDatabase().executeQuery(getQ);
					// Unlike getPrimerPairList, this method reads every matching row, not just the
					// first.
					while (res.next()) {
						list.add(res.getString("SENSESEQBASE"));
						list.add(res.getString("ANTISEQBASE"));
					}
		} 
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		return list;
	}
    
    /**
     * Has the same flat sense/antisense layout as getAmpPrimerBasesList, but runs
     * GET_BEST_PRIMERPROPS_QRY keyed by master set, set and sequence. It reads every row the query
     * returns.
     */
    public List getPrimerBasesList(int masterSetNo, int seqSetNo, int seqNo)
	{
		List list = new ArrayList();
		try {
			String getQ = "GET_BEST_PRIMERPROPS_QRY";
			getQ = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					getQ);
			HashMap hm = new HashMap();
			hm.put("#MSETNO#", masterSetNo + "");
			hm.put("#SETNO#", seqSetNo + "");
			hm.put("#SEQNO#", seqNo + "");
			getQ = PAppDataBase.getQueryManager().getQuery(getQ, hm);
			ResultSet res = PAppDataBase.getDatabase().executeQuery(getQ);
					while (res.next()) {
						list.add(res.getString("SENSESEQBASE"));
						list.add(res.getString("ANTISEQBASE"));
					}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return list;
	}

	/**
	 * For each pair, inserts a primer-properties row through ADD_PRIMERPROPS_QRY and then stores
	 * its amplicon through AmpliconModule with the same pair number and the given searchType.
	 * Parameters 5 to 21 hold the sense primer, 22 to 38 the antisense primer, and 39 to 49 the
	 * pair-level values.
	 */
	public void add(List alPrimerPair, int searchType) {
		AmpliconModule ampliconModule = DBModuleFactory.getAmpliconModule();
		try {
			for (int i = 0; i < alPrimerPair.size(); i++) {
				PrimerPair primerPair = (PrimerPair) alPrimerPair.get(i);

				String addQ = "ADD_PRIMERPROPS_QRY";

				addQ = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						addQ);
				PreparedStatement itsPS = PAppDataBase.getDatabase()
						.getPreparedStatement(addQ);

				itsPS.setInt(1, primerPair
						.getMasterSetNo());
				itsPS.setInt(2, primerPair.getSetNo());
				itsPS.setInt(3, primerPair.getSeqNo());
				// Pair numbers start at 1 and follow list order. The same i + 1 is passed to
				// addAmplicon, which links each amplicon row to its properties row.
				itsPS.setInt(4, i + 1);
				itsPS.setFloat(5, primerPair
						.getSensePrimer().getRating());
				itsPS.setString(6, primerPair
						.getSensePrimer().getBases());
				itsPS.setInt(7, primerPair
						.getSensePrimer().getstartPos());
				itsPS.setInt(8, primerPair
						.getSensePrimer().getLength());
				itsPS.setFloat(9, primerPair
						.getSensePrimer().getTm());
				itsPS.setFloat(10, primerPair
						.getSensePrimer().getGCPer());
				itsPS.setFloat(11,
						primerPair.getSensePrimer().getHPDgIntr());
				itsPS.setFloat(12,
						primerPair.getSensePrimer().getHPDg3End());
				itsPS.setInt(13,
						primerPair.getSensePrimer().getHPBondIntr());
				itsPS.setInt(14,
						primerPair.getSensePrimer().getHPBond3End());
				itsPS.setFloat(15,
						primerPair.getSensePrimer().getDimerDgIntr());
				itsPS.setFloat(16,
						primerPair.getSensePrimer().getDimerDg3End());
				itsPS.setInt(17,
						primerPair.getSensePrimer().getDimerBondIntr());
				itsPS.setInt(18,
						primerPair.getSensePrimer().getDimerBond3End());
				itsPS.setInt(19, primerPair
						.getSensePrimer().getRunLength());
				itsPS.setInt(20, primerPair
						.getSensePrimer().getGCClamp());
				itsPS.setFloat(21, primerPair
						.getSensePrimer().get3EndDg());
				itsPS.setFloat(22, primerPair
						.getAntiSensePrimer().getRating());
				itsPS.setString(23, primerPair
						.getAntiSensePrimer().getBases());
				itsPS.setInt(24, primerPair
						.getAntiSensePrimer().getstartPos());
				itsPS.setInt(25, primerPair
						.getAntiSensePrimer().getLength());
				itsPS.setFloat(26, primerPair
						.getAntiSensePrimer().getTm());
				itsPS.setFloat(27, primerPair
						.getAntiSensePrimer().getGCPer());
				itsPS.setFloat(28,
						primerPair.getAntiSensePrimer().getHPDgIntr());
				itsPS.setFloat(29,
						primerPair.getAntiSensePrimer().getHPDg3End());
				itsPS.setInt(30,
						primerPair.getAntiSensePrimer().getHPBondIntr());
				itsPS.setInt(31,
						primerPair.getAntiSensePrimer().getHPBond3End());
				itsPS.setFloat(32,
						primerPair.getAntiSensePrimer().getDimerDgIntr());
				itsPS.setFloat(33,
						primerPair.getAntiSensePrimer().getDimerDg3End());
				itsPS.setInt(34,
						primerPair.getAntiSensePrimer().getDimerBondIntr());
				itsPS.setInt(35,
						primerPair.getAntiSensePrimer().getDimerBond3End());
				itsPS.setInt(36, primerPair
						.getAntiSensePrimer().getRunLength());
				itsPS.setInt(37, primerPair
						.getAntiSensePrimer().getGCClamp());
				itsPS.setFloat(38, primerPair
						.getAntiSensePrimer().get3EndDg());
				itsPS.setString(39, primerPair
						.getStatus());
				itsPS.setInt(40, primerPair
						.getChecked());
				// A constant 1 is always written at parameter 41, whatever the pair holds.
				itsPS.setInt(41, 1);
				itsPS.setFloat(42, primerPair
						.getPairRating());
				itsPS.setInt(43, primerPair
						.getProdLength());
				itsPS.setFloat(44, primerPair
						.getProdTm());
				itsPS.setFloat(45, primerPair
						.getProdTaOpt());
				itsPS.setFloat(46,
						primerPair.getCrossDimerDgIntr());
				itsPS.setFloat(47,
						primerPair.getCrossDimerDg3End());
				itsPS.setInt(48,
						primerPair.getCrossDimerBondsIntr());
				itsPS.setInt(49,
						primerPair.getCrossDimerBonds3End());
				// The properties row is written before the amplicon is computed. If the amplicon
				// step throws, this pair's row is already written and the loop stops there.
				itsPS.executeUpdate();

				// The sequence is fetched again for every pair, even when all pairs share one
				// seqNo.
				String sequence = ampliconModule.getSeqFromDB(primerPair
						.getSeqNo());
				// Start positions are treated as 1-based. The sense start minus 1 becomes the
				// 0-based begin index, and the antisense start is the exclusive end. For example,
				// with sense start 10 and antisense start 150, substring(9, 150) keeps 141
				// characters, covering positions 10 to 150. Positions that fall outside the
				// sequence throw StringIndexOutOfBoundsException, which the outer catch prints.
				String sense = sequence.substring(primerPair.getSensePrimer()
						.getstartPos() - 1, primerPair.getAntiSensePrimer()
						.getstartPos());
				ampliconModule.addAmplicon(primerPair.getMasterSetNo(),
						primerPair.getSetNo(), primerPair.getSeqNo(), i + 1,
						searchType, sense);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces every stored amplicon primer pair for one master set and sequence. It reads the
	 * sequence once, deletes the old amplicon rows and property rows, then inserts each non-null
	 * pair and its amplicon. The deletes run before the try, so a failure part-way through the
	 * loop leaves only the pairs written before it.
	 */
	public void add(List alPrimerPair, int msetNo, int seqNo) {
		AmpliconModule ampliconModule = DBModuleFactory.getAmpliconModule();
		String sequence = ampliconModule.getSeqFromDB(seqNo);
		// Set number -1 and search type 2 match the values used by addAmplicon below, so this
		// delete removes what an earlier call of this method stored.
		ampliconModule.deleteAmplicon(msetNo, -1, seqNo,
				2);
		delete(msetNo, seqNo);
		try {
			for (int i = 0; i < alPrimerPair.size(); i++) {
				PrimerPair primerPair = (PrimerPair) alPrimerPair.get(i);

				// A null entry is skipped but still uses up its index. For example, [p0, null, p2]
				// stores pairs numbered 0 and 2, so the numbers match list positions.
				if (primerPair != null) {
					String addQ = "ADD_AMPPRIMERPROPS_QRY";
					addQ = PAppDataBase.getQueryManager().getQuery(
							itsSectionName, addQ);
					PreparedStatement pstmt = PAppDataBase.getDatabase()
							.getPreparedStatement(addQ);
					// This statement has no set-number parameter. Its key is master set, sequence
					// and the 0-based list index, unlike the 1-based numbering in add(List, int).
					pstmt.setInt(1, msetNo);
					pstmt.setInt(2, seqNo);
					pstmt.setInt(3, i);

					pstmt.setFloat(4,
							primerPair.getSensePrimer().getRating());

					pstmt.setString(5,
							primerPair.getSensePrimer().getBases());
					pstmt.setInt(6,
							primerPair.getSensePrimer().getstartPos());

					pstmt.setInt(7, primerPair
							.getSensePrimer().getLength());
					pstmt.setFloat(8, primerPair
							.getSensePrimer().getTm());

					pstmt
							.setFloat(9,
									primerPair.getSensePrimer().getGCPer());

					pstmt.setFloat(10,
							primerPair.getSensePrimer().getHPDgIntr());
					pstmt.setFloat(11,
							primerPair.getSensePrimer().getHPDg3End());
					pstmt.setInt(12,
							primerPair.getSensePrimer().getHPBondIntr());
					pstmt.setInt(13,
							primerPair.getSensePrimer().getHPBond3End());
					pstmt.setFloat(14,
							primerPair.getSensePrimer().getDimerDgIntr());
					pstmt.setFloat(15,
							primerPair.getSensePrimer().getDimerDg3End());
					pstmt.setInt(16,
							primerPair.getSensePrimer().getDimerBondIntr());
					pstmt.setInt(17,
							primerPair.getSensePrimer().getDimerBond3End());
					pstmt.setInt(18, primerPair
							.getSensePrimer().getRunLength());
					pstmt.setInt(19,
							primerPair.getSensePrimer().getGCClamp());
					pstmt.setFloat(20,
							primerPair.getSensePrimer().get3EndDg());

					pstmt
							.setFloat(21,
									primerPair.getAntiSensePrimer()
											.getRating());
					pstmt.setString(22,
							primerPair.getAntiSensePrimer().getBases());
					pstmt.setInt(23,
							primerPair.getAntiSensePrimer().getstartPos());

					pstmt.setInt(24, primerPair
							.getAntiSensePrimer().getLength());
					pstmt.setFloat(25, primerPair
							.getAntiSensePrimer().getTm());
					pstmt.setFloat(26, primerPair
							.getAntiSensePrimer().getGCPer());
					pstmt.setFloat(27,
							primerPair.getAntiSensePrimer().getHPDgIntr());
					pstmt.setFloat(28,
							primerPair.getAntiSensePrimer().getHPDg3End());
					pstmt.setInt(29,
							primerPair.getAntiSensePrimer().getHPBondIntr());
					pstmt.setInt(30,
							primerPair.getAntiSensePrimer().getHPBond3End());
					pstmt.setFloat(31,
							primerPair.getAntiSensePrimer().getDimerDgIntr());
					pstmt.setFloat(32,
							primerPair.getAntiSensePrimer().getDimerDg3End());
					pstmt.setInt(33,
							primerPair.getAntiSensePrimer().getDimerBondIntr());
					pstmt.setInt(34,
							primerPair.getAntiSensePrimer().getDimerBond3End());
					pstmt.setInt(35, primerPair
							.getAntiSensePrimer().getRunLength());
					pstmt.setInt(36, primerPair
							.getAntiSensePrimer().getGCClamp());
					pstmt.setFloat(37, primerPair
							.getAntiSensePrimer().get3EndDg());

					pstmt.setString(38, primerPair
							.getStatus());
					pstmt.setInt(39, primerPair
							.getChecked());
					// As in the other add method, a constant 1 is bound, here as parameter 40,
					// because this statement has one fewer key column.
					pstmt.setInt(40, 1);
					pstmt.setFloat(41, primerPair
							.getPairRating());
					pstmt.setInt(42, primerPair
							.getProdLength());
					pstmt.setFloat(43, primerPair
							.getProdTm());
					pstmt.setFloat(44,
							primerPair.getProdTaOpt());

					pstmt.setFloat(45, primerPair.getCrossDimerDgIntr());
					pstmt.setFloat(46, primerPair.getCrossDimerDg3End());
					pstmt.setInt(47, primerPair.getCrossDimerBondsIntr());
					pstmt.setInt(48, primerPair.getCrossDimerBonds3End());
					
					// The update goes through the database wrapper rather than calling
					// pstmt.executeUpdate() directly.
					PAppDataBase.getDatabase().executeUpdate(pstmt);
					// The amplicon is the same sense-start-minus-1 to antisense-start substring as
					// in add(List, int), taken from the sequence read once at the top.
					ampliconModule.addAmplicon(msetNo, -1, seqNo, i,
							2, sequence
									.substring(primerPair.getSensePrimer()
											.getstartPos() - 1, primerPair
											.getAntiSensePrimer()
											.getstartPos()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public ResultSet getAlternateRS(int msetNo) {
		return PAppDataBase.getDatabase().executeQuery("");
	}

	public Vector getDataVector(int msetNo) {
		return new Vector();
	}

	public ResultSet getExportRS(List fieldsList, List seqNos) {
		return null;
	}

	/**
	 * Builds an export result set from EXPORT_AMP_PRIMER_PROPS_QRY for the chosen columns and
	 * sequences. It returns null if any step throws, so callers must check for null, and they own
	 * the returned ResultSet.
	 */
	public ResultSet getExportRSForAmpPrimer(List fieldsList, List seqNos)
	{
		try {
			// List.toString gives "[A, B]". Replacing the brackets with spaces gives " A, B ",
			// which can be used directly as a select column list.
			String columnsSet = fieldsList.toString().replace('[', ' ')
					.replace(']', ' ');
			// The same trick gives "(3, 7)" from [3, 7], a parenthesised list of sequence numbers.
			// An empty list gives "()".
			String seqNosSet = seqNos.toString().replace('[', '(').replace(']',
					')');
			String getQ = "EXPORT_AMP_PRIMER_PROPS_QRY";
			getQ = PAppDataBase.getQueryManager().getQuery(itsSectionName, getQ);
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#", columnsSet);
			// The checked filter is fixed at "1" and the master set at "-1" here; callers cannot
			// change them.
			hm.put("#PB_CHECKED#", "1");
			hm.put("#SEQNOSET#", seqNosSet);
			hm.put("#MSETNO#", "-1");
			getQ = PAppDataBase.getQueryManager().getQuery(getQ, hm);
			
			return PAppDataBase.getDatabase().executeQuery(getQ);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same as getExportRSForAmpPrimer but runs EXPORT_ALL_AMP_PRIMER_PROPS_QRY with no
	 * #PB_CHECKED# value, so no checked filter is supplied. It returns null on failure.
	 */
	public ResultSet getAllExportRSForAmpPrimer(List fieldsList, List seqNos) {
		try {
			String columnsSet = fieldsList.toString().replace('[', ' ')
					.replace(']', ' ');
			String seqNosSet = seqNos.toString().replace('[', '(').replace(']',
					')');
			String getQ = "EXPORT_ALL_AMP_PRIMER_PROPS_QRY";
			getQ = PAppDataBase.getQueryManager().getQuery(itsSectionName, getQ);
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#", columnsSet);
			hm.put("#SEQNOSET#", seqNosSet);
			hm.put("#MSETNO#", "-1");
			getQ = PAppDataBase.getQueryManager().getQuery(getQ, hm);
		
			return PAppDataBase.getDatabase().executeQuery(getQ);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Records a search error remark for a sequence, so there is at most one insert per call.
	 */
	public void addSearchError(int seqNo, String remarks) {
		// update the existing error entry first, insert one if none was updated
		String updQ = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
		int noOfRows = 0;
		try {
			PreparedStatement pstmt = PAppDataBase.getDatabase()
					.getPreparedStatement(updQ);
			// The update binds remarks before seqNo, while the insert below binds seqNo before
			// remarks. Each order follows its own statement's placeholders.
			pstmt.setString(1, remarks);
			pstmt.setInt(2, seqNo);
			noOfRows = PAppDataBase.getDatabase().executeUpdate(pstmt);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// noOfRows stays 0 when the update throws as well as when it matches nothing, so a failed
		// update also falls through to the insert.
		if (noOfRows == 0) {
			String addQ = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
			try {
				PreparedStatement pstmt = PAppDataBase.getDatabase()
						.getPreparedStatement(addQ);
				pstmt.setInt(1, seqNo);
				pstmt.setString(2, remarks);
				PAppDataBase.getDatabase().executeUpdate(pstmt);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Loads one stored amplicon primer pair by master set, sequence and pair number from
	 * GET_BEST_AMPPRIMERPROPS_QRY. A new PrimerPair is always returned. When no row matches, or
	 * the read fails, its fields keep their initial values, and the caller has no separate
	 * not-found signal. The set number is not read.
	 */
	public PrimerPair getPrimerPair(int msetNo, int seqNo, int primerPairNo) {
		PrimerPair pair = new PrimerPair();
		try {
			String getQ = "GET_BEST_AMPPRIMERPROPS_QRY";
			getQ = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					getQ);
			HashMap hm = new HashMap();
			hm.put("#MSETNO#", msetNo + "");
			hm.put("#SEQNO#", seqNo + "");
			hm.put("#PRIMERPAIRNO#", primerPairNo+"");
			getQ = PAppDataBase.getQueryManager().getQuery(getQ, hm);
			ResultSet res = PAppDataBase.getDatabase().executeQuery(getQ);
					// Only the first matching row is mapped, using the same SENSE*, ANTI* and
					// pair-level column names as getPrimerPairList.
					if (res.next()) {
						pair.setMasterSetNo(res.getInt("MSETNO"));
						pair.setSeqNo(res.getInt("SEQNO"));
						pair.setPrimerPairNo(res.getInt("PRIMERPAIRNO"));
						pair.getSensePrimer().setRating(
								res.getFloat("SENSERATING"));
						pair.getSensePrimer().setBases(
								res.getString("SENSESEQBASE"));
						pair.getSensePrimer().setStartPos(
								res.getInt("SENSEPOS"));
						pair.getSensePrimer().setLength(
								res.getInt("SENSELENGTH"));
						pair.getSensePrimer().setTm(
								res.getFloat("SENSETM"));
						pair.getSensePrimer().setGCPer(
								res.getFloat("SENSEGCPER"));
						pair.getSensePrimer().setHPDgIntr(
								res.getFloat("SENSEHPDGINTR"));
						pair.getSensePrimer().setHPDg3End(
								res.getFloat("SENSEHPDG3END"));
						pair.getSensePrimer().setDimerDgIntr(
								res.getFloat("SENSEDIMERDGINTR"));
						pair.getSensePrimer().setDimerDg3End(
								res.getFloat("SENSEDIMERDG3END"));
						pair.getSensePrimer().setRunLength(
								res.getInt("SENSERUNLENGTH"));
						pair.getSensePrimer().setGCClamp(
								res.getInt("SENSEGCCLAMP"));
						pair.getSensePrimer().set3EndDg(
								res.getFloat("SENSE3ENDDG"));
						pair.getSensePrimer().setHPBondIntr(
								res.getInt("SENSEHPBONDINTR"));
						pair.getSensePrimer().setHPBond3End(
								res.getInt("SENSEHPBOND3END"));
						pair
								.getSensePrimer()
								.setDimerBondIntr(
										res
												.getInt("SENSEDIMERBONDINTR"));
						pair.getSensePrimer().setDimerBond3End(
								res.getInt("SENSEDIMERBOND3END"));
						pair.getAntiSensePrimer().setRating(
								res.getFloat("ANTIRATING"));
						pair.getAntiSensePrimer().setBases(
								res.getString("ANTISEQBASE"));
						pair.getAntiSensePrimer().setStartPos(
								res.getInt("ANTIPOS"));
						pair.getAntiSensePrimer().setLength(
								res.getInt("ANTILENGTH"));
						pair.getAntiSensePrimer().setTm(
								res.getFloat("ANTITM"));
						pair.getAntiSensePrimer().setGCPer(
								res.getFloat("ANTISENSEGCPER"));
						pair.getAntiSensePrimer().setHPDgIntr(
								res.getFloat("ANTIHPDGINTR"));
						pair.getAntiSensePrimer().setHPDg3End(
								res.getFloat("ANTIHPDG3END"));
						pair.getAntiSensePrimer().setDimerDgIntr(
								res.getFloat("ANTIDIMERDGINTR"));
						pair.getAntiSensePrimer().setDimerDg3End(
								res.getFloat("ANTIDIMERDG3END"));
						pair.getAntiSensePrimer().setRunLength(
								res.getInt("ANTIRUNLENGTH"));
						pair.getAntiSensePrimer().setGCClamp(
								res.getInt("ANTIGCCLAMP"));
						pair.getAntiSensePrimer().set3EndDg(
								res.getFloat("ANTI3ENDDG"));
						pair.getAntiSensePrimer().setHPBondIntr(
								res.getInt("ANTIHPBONDINTR"));
						pair.getAntiSensePrimer().setHPBond3End(
								res.getInt("ANTIHPBOND3END"));
						pair.getAntiSensePrimer().setDimerBondIntr(
								res.getInt("ANTIDIMERBONDINTR"));
						pair
								.getAntiSensePrimer()
								.setDimerBond3End(
										res
												.getInt("ANTIDIMERBOND3END"));
						pair
								.setPairRating(res
										.getFloat("PAIRRATING"));
						pair.setProdLength(res.getInt("PRODLENGTH"));
						pair.setProdTm(res.getFloat("PRODTM"));
						pair.setProdTaOpt(res
								.getFloat("PRODTAOPT"));
						pair
								.setCrossDimerDgIntr(res
										.getFloat("CROSSDIMERDGINTR"));
						pair
								.setCrossDimerBondsIntr(res
										.getInt("CROSSDIMERBONDSINTR"));
						pair
								.setCrossDimerDgIntr(res
										.getFloat("CROSSDIMERDG3END"));
						pair
								.setCrossDimerBondsIntr(res
										.getInt("CROSSDIMERBOND3END"));
						pair.setChecked(res.getInt("CHECKED"));
						pair.setStatus(res.getString("STATUS"));
					}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return pair;
	}

	/**
	 * Runs GET_PPNO_QRY with the checked filter fixed at "1". It returns -1 when no row matches.
	 */
	public int getPrimerPairNum(int seqNo, int seqSetNo, int msetNo)
	{
		int primerPairNo = -1;

		String primerPairNoQry = "GET_PPNO_QRY";
		primerPairNoQry = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, primerPairNoQry);
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", seqNo + "");
		hm.put("#SETNO#", seqSetNo + "");
		hm.put("#MSETNO#", msetNo + "");
		hm.put("#PP_CHECKED#", "1");

		primerPairNoQry = PAppDataBase.getQueryManager().getQuery(
				primerPairNoQry, hm);
		ResultSet res = PAppDataBase.getDatabase().executeQuery(
				primerPairNoQry);
		try {
			// Every row overwrites primerPairNo, so with several matches the last row's
			// PRIMERPAIRNO wins.
			while (res.next()) {
				primerPairNo = res.getInt("PRIMERPAIRNO");
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return primerPairNo;
	}

	/**
	 * Collects the PRIMERNO of every row of GET_ASPENO_QRY as Integer objects, in query order,
	 * with the checked filter fixed at "1". It returns an empty list when nothing matches.
	 */
	public List getASPENumList(int seqNo, int seqSetNo, int msetNo)
	{
		int primerNo = -1;

		String primerNoQry = "GET_ASPENO_QRY";
		primerNoQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				primerNoQry);
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", seqNo + "");
		hm.put("#SETNO#", seqSetNo + "");
		hm.put("#MSETNO#", msetNo + "");
		hm.put("#PP_CHECKED#", "1");

		primerNoQry = PAppDataBase.getQueryManager()
				.getQuery(primerNoQry, hm);
		ResultSet res = PAppDataBase.getDatabase().executeQuery(primerNoQry);
		List ASPENumList = new ArrayList();
		try {
			while (res.next()) {
				primerNo = res.getInt("PRIMERNO");
				ASPENumList.add(new Integer(primerNo));
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return ASPENumList;
	}

	/**
	 * Returns the PROBEBASES of the first row matching all four keys in GET_ASPE_BASES_QRY. If no
	 * row matches or the read fails, the initial value is returned unchanged.
	 */
	public String getASPEPrimerSeq(int seqNo, int seqSetNo, int msetNo,
			int primerNo)
	{
		String primerBases = "";

		String primerSeqQry = "GET_ASPE_BASES_QRY";
		primerSeqQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				primerSeqQry);
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", seqNo + "");
		hm.put("#SETNO#", seqSetNo + "");
		hm.put("#MSETNO#", msetNo + "");
		hm.put("#PRIMERNO#", primerNo + "");

		primerSeqQry = PAppDataBase.getQueryManager().getQuery(primerSeqQry,
				hm);
		ResultSet res = PAppDataBase.getDatabase()
				.executeQuery(primerSeqQry);
		try {
			if (res.next()) {
				primerBases = res.getString("PROBEBASES");
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return primerBases;
	}

	/**
	 * Builds export rows for primer pairs that have an amplicon of the given search type. It joins
	 * sequences, primer properties and amplicon results on master set, set, sequence and pair
	 * number. Each result row becomes a child Vector of column objects in select order.
	 */
	public Vector getPrimerPairListForExport(List colsList, int msetNo,
			int seqSetNo, int searchType) {
		Vector vector = new Vector();
		Vector vChild = null;
		try {
			String columnsSet = colsList.toString().replace('[', ' ').replace(
					']', ' ');
			// This query text is inline rather than taken from the section. The query manager
			// still supplies its #...# placeholders from the map below.
			String getQ = "SELECT #COLUMNSSET# "
					+ " FROM NSEQUENCE, "
					+ " PRIMERPROPERTIES, AMPLICONRESULT WHERE "
					+ " PRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO"
					+ " AND PRIMERPROPERTIES.MSETNO=#MSETNO#"
					+ " AND PRIMERPROPERTIES.SETNO=#SETNO#"
					+ " AND AMPLICONRESULT.MSETNO=PRIMERPROPERTIES.MSETNO"
					+ " AND AMPLICONRESULT.SETNO=PRIMERPROPERTIES.SETNO"
					+ " AND AMPLICONRESULT.SEQNO=PRIMERPROPERTIES.SEQNO"
					+ " AND AMPLICONRESULT.PPAIRNO=PRIMERPROPERTIES.PRIMERPAIRNO"
					+ " AND AMPLICONRESULT.SEARCHTYPE=#SEARCHTYPE#";

			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#", columnsSet);
			hm.put("#MSETNO#", msetNo + "");
			hm.put("#SETNO#", seqSetNo + "");
			hm.put("#SEARCHTYPE#", searchType + "");
			getQ = PAppDataBase.getQueryManager().getQuery(getQ, hm);
		
			ResultSet res = PAppDataBase.getDatabase().executeQuery(getQ);
			int numColumns;
			while (res.next()) {
				vChild = new Vector();
				// The metadata is read again for each row. The column count it gives is what sizes
				// each child Vector.
				ResultSetMetaData metaData = res.getMetaData();
				numColumns = metaData.getColumnCount();
				for (int i = 1; i <= numColumns; i++) {
					vChild.add(res.getObject(i));
				}
			
				vector.add(vChild);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return vector;
	}

	/**
	 * Like getPrimerPairListForExport, but it also joins ASPE primer properties. It replaces the
	 * sense-type column and the oligo-type column after it with text labels; every other column is
	 * copied as its raw object.
	 */
	public Vector getDataVectorForExport(List colsList, int msetNo, int seqSetNo,
			int searchType) {
		Vector vector = new Vector();
		Vector vChild = null;
		try {
			String columnsSet = colsList.toString().replace('[', ' ').replace(
					']', ' ');
			// Here the numeric keys are concatenated straight into the SQL text, and only
			// #COLUMNSSET# goes through the placeholder map.
			String queryAll = "SELECT  #COLUMNSSET#  "
					+ "FROM NSEQUENCE, ASPEPRIMERPROPERTIES, PRIMERPROPERTIES, AMPLICONRESULT WHERE  "
					+ "ASPEPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO "
					+ "AND PRIMERPROPERTIES.SEQNO=ASPEPRIMERPROPERTIES.SEQNO AND AMPLICONRESULT.SEQNO=ASPEPRIMERPROPERTIES.SEQNO "
					+ "AND PRIMERPROPERTIES.MSETNO="
					+ msetNo
					+ " AND ASPEPRIMERPROPERTIES.MSETNO="
					+ msetNo
					+ " AND AMPLICONRESULT.MSETNO="
					+ msetNo
					+ " AND ASPEPRIMERPROPERTIES.SETNO="
					+ seqSetNo
					+ " AND PRIMERPROPERTIES.SETNO="
					+ seqSetNo
					+ " AND AMPLICONRESULT.SETNO="
					+ seqSetNo
					+ " AND AMPLICONRESULT.PPAIRNO=PRIMERPROPERTIES.PRIMERPAIRNO AND AMPLICONRESULT.SEARCHTYPE="
					+ searchType;
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#", columnsSet);
			queryAll = PAppDataBase.getQueryManager().getQuery(queryAll, hm);

			ResultSet res = PAppDataBase.getDatabase().executeQuery(queryAll);
			int numColumns;
			while (res.next()) {
				vChild = new Vector();
				ResultSetMetaData metaData = res.getMetaData();
				numColumns = metaData.getColumnCount();
				// the sense type column (within the first four) and the oligo
				// type column after it are exported as labels
				int senseTypeCol;
				// Looks for a column named SENSETYPE among the first four. For example, with
				// columns [SEQNAME, SEQNO, SENSETYPE, OLIGOTYPE, TM], senseTypeCol ends at 3. If
				// none of the four matches, it ends at 5, and columns 5 and 6 are then treated as
				// the type columns. With fewer than four columns and no match, getColumnName
				// throws past the last column, and the rows built so far are returned.
				for (senseTypeCol = 1; senseTypeCol <= 4
						&& !metaData.getColumnName(senseTypeCol).equals("SENSETYPE"); senseTypeCol++) {
				}
				// Columns before the sense type are copied unchanged, keeping their order.
				for (int i = 1; i < senseTypeCol; i++) {
					vChild.add(res.getObject(i));
				}
				int senseTypeValue = res.getInt(senseTypeCol);
				// The oligo type is read from the column right after the sense type, so the select
				// list must keep these two columns adjacent.
				int oligoTypeValue = res.getInt(senseTypeCol + 1);
				String senseType = "";
				String oligoType = "";
				// Sense type 0 gives "Sense " and any other value gives "AntiSense ", both with a
				// trailing space.
				if (senseTypeValue == 0) {
					senseType = "Sense ";
				} else {
					senseType = "AntiSense ";
				}
				// Oligo type 0 gives "ASPE", 1 gives "Wild", and any other value gives "Mutant".
				if (oligoTypeValue == 0) {
					oligoType = "ASPE";
				} else if (oligoTypeValue == 1) {
					oligoType = "Wild";
				} else {
					oligoType = "Mutant";
				}
				vChild.add(senseType);
				vChild.add(oligoType);
				// The rest of the row resumes two columns after the sense type, so the two labels
				// take the place of exactly two source columns.
				for (int i = senseTypeCol + 2; i <= numColumns; i++) {
					vChild.add(res.getObject(i));
				}
				vector.add(vChild);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}

	/**
	 * Exports ASPE primer rows joined only to sequences for one master set and set, with no
	 * amplicon or pair join. It uses the same SENSETYPE search and label rewriting as
	 * getDataVectorForExport.
	 */
	public Vector getASPEDataVectorForExport(List colsList, int masterSetNo,
			int seqSetNo) {
		Vector vector = new Vector();
		Vector vChild = null;
		try {
			String columnsSet = colsList.toString().replace('[', ' ').replace(
					']', ' ');
			String queryAll = "";
			queryAll = "SELECT  #COLUMNSSET#  "
					+ "FROM NSEQUENCE, ASPEPRIMERPROPERTIES WHERE  "
					+ "ASPEPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO "
					+ "AND ASPEPRIMERPROPERTIES.MSETNO="
					+ masterSetNo
					+ " AND ASPEPRIMERPROPERTIES.SETNO=" + seqSetNo;

			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#", columnsSet);
			queryAll = PAppDataBase.getQueryManager().getQuery(queryAll, hm);
			
			ResultSet res = PAppDataBase.getDatabase().executeQuery(queryAll);
			int numColumns;
			while (res.next()) {
				vChild = new Vector();
				ResultSetMetaData metaData = res.getMetaData();
				numColumns = metaData.getColumnCount();
				// the sense type column (within the first four) and the oligo
				// type column after it are exported as labels
				int senseTypeCol;
				// Same search as in getDataVectorForExport. The first of columns 1 to 4 named
				// SENSETYPE is taken, or 5 if none is.
				for (senseTypeCol = 1; senseTypeCol <= 4
						&& !metaData.getColumnName(senseTypeCol).equals("SENSETYPE"); senseTypeCol++) {
				}
				for (int i = 1; i < senseTypeCol; i++) {
					vChild.add(res.getObject(i));
				}
				int senseTypeValue = res.getInt(senseTypeCol);
				int oligoTypeValue = res.getInt(senseTypeCol + 1);
				String senseType = "";
				String oligoType = "";
				// Labels follow the same mapping as the other export: 0 is "Sense " and any other
				// value is "AntiSense ". For the oligo type, 0 is "ASPE", 1 is "Wild" and any
				// other value is "Mutant".
				if (senseTypeValue == 0) {
					senseType = "Sense ";
				} else {
					senseType = "AntiSense ";
				}
				if (oligoTypeValue == 0) {
					oligoType = "ASPE";
				} else if (oligoTypeValue == 1) {
					oligoType = "Wild";
				} else {
					oligoType = "Mutant";
				}
				vChild.add(senseType);
				vChild.add(oligoType);
				for (int i = senseTypeCol + 2; i <= numColumns; i++) {
					vChild.add(res.getObject(i));
				}
				vector.add(vChild);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
}
