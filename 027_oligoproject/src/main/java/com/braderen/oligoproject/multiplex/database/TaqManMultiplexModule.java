/*
 * Stores TaqMan multiplex results in the database through PAppDataBase and reads them back, using
 * named queries from the MULTIPLEXTAQMAN section of the query manager with text placeholders such
 * as #MUXGROUPNO#. The writers that rebuild a whole group first call delete(groupNo), then insert
 * a group header row and one MULTIPLEXSEQUENCEINFO row per sequence position. The full writers
 * also add one MULTIPLEXSETINFO row per candidate set, plus probe and primer result rows for each
 * position. Probe and primer rows share a column layout: bindProbeParameters and
 * bindPrimerParameters fill the middle columns, and the caller sets the key columns and the
 * trailing checked and status columns. Readers either return raw ResultSets for the caller to
 * walk, or map rows into Vectors, Lists, Probe, PrimerPair and TaqManMultiplexParameters objects.
 * Many methods print SQL errors and swallow them, so callers see empty values, default objects or
 * null instead of an exception.
 */
package com.braderen.oligoproject.multiplex.database;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.multiplex.data.MuxCandidate;
import com.braderen.oligoproject.multiplex.data.MuxSetRecord;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class will be used to interact with database ; save values; etc
 */
public class TaqManMultiplexModule extends AbstractOligoModule
{

	/**
	 * Every named-query lookup in this module is made under the section name set here, so all
	 * query keys used below must exist in the MULTIPLEXTAQMAN section of the query manager.
	 */
	public TaqManMultiplexModule()
	{
		itsSectionName="MULTIPLEXTAQMAN";
	}
	
	/**
	 * Rebuilds a complete multiplex group from a MuxSetRecord in a fixed order: delete old rows,
	 * write the header, write sequence rows, then write each set with its probe and primer rows.
	 * Every per-position list of every hit is indexed by the same i as getPositions(), so each
	 * list needs at least that many entries. Any exception stops the writes where it happens and
	 * is only printed, and rows already inserted stay in the database.
	 */
	public void insertMultiplexGroup(MuxSetRecord setRecord,int[] errorArray)
	{
		try	
		{
			int[] positionsArray=setRecord.getPositions();
			List hitsList=setRecord.getHits();
			List accepList=setRecord.getProbes();
			PreparedStatement pstmt;
			// getIndex() is the group number that keys every row written below, and it is the same
			// number that delete removes.
			int groupNo=setRecord.getIndex();
			// Everything stored for this group number is removed first, so calling the method
			// again for the same index replaces the group instead of adding duplicate rows.
			delete(groupNo);
			int count=0;
			// Header columns in order: group number, trimmed name, sequence, length and rank.
			// getName() must not be null because trim() is called on it.
			pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXGROUPINFO VALUES (?,?,?,?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setString(2,setRecord.getName().trim());
			pstmt.setString(3, setRecord.getSequence());
			pstmt.setInt(4, setRecord.getLength());
			pstmt.setInt(5, setRecord.getRank());
			pstmt.executeUpdate();
			// The first candidate set supplies the probe and primer status strings for every
			// sequence row. If hitsList is empty, get(0) throws, the exception is caught below,
			// and only the header row remains.
			MuxCandidate firstCand=(MuxCandidate)hitsList.get(0);
			List firstProbes=firstCand.getProbes();
			List firstPrimers=firstCand.getMatches();			
			for(int i=0;i<positionsArray.length;i++){
				pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, positionsArray[i]);
				// Column 3 is the acceptance flag. It is 0 when the record has no acceptance list
				// or the entry for this position is -1, and 1 otherwise. For example, accepList
				// [3, -1] gives 1 for position 0 and 0 for position 1. The Integer is unboxed for
				// the comparison, so a null entry throws.
				if(accepList.isEmpty() || (Integer)accepList.get(i)==-1)
					pstmt.setInt(3, 0);
				else
					pstmt.setInt(3, 1);
				
				pstmt.setString(4,((Probe)firstProbes.get(i)).getStatus());
				pstmt.setString(5,((PrimerPair)firstPrimers.get(i)).getStatus());
				// The sixth column is left empty here. insertGroupSequences fills it from the
				// record labels instead.
				pstmt.setString(6,"");
				pstmt.executeUpdate();			
			}
			// count numbers the sets from 0 in hit order. That number is the set key shared by a
			// set row and all of its probe and primer result rows.
			Iterator iterator=hitsList.iterator();
			MuxCandidate cand;
			while(iterator.hasNext()){
				cand=(MuxCandidate)iterator.next();
				List probes=cand.getProbes();
				// The local names do not follow the getters: forward-primer numbers key the probe
				// result rows, reverse-primer numbers key the primer result rows, and amplicon
				// numbers key the alternate probe rows.
				List probePrimerNos=cand.getForwardPrimers();
				List primerProbeNos=cand.getAlternates();
				List primerPairNos=cand.getAmplicons();
				List primers=cand.getMatches();
				List probePrimerNumbers=cand.getReversePrimers();
				pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXSETINFO VALUES (?,?,?,?,?,?,?,?)");
				pstmt.setInt(1,groupNo);
				pstmt.setInt(2, count);
				// The reverse, forward and amplicon number lists are stored whole as Java objects
				// in columns 3, 4 and 5, in that order.
				pstmt.setObject(3, cand.getReversePrimers(),Types.JAVA_OBJECT);
				pstmt.setObject(4, cand.getForwardPrimers(),Types.JAVA_OBJECT);
				pstmt.setObject(5, cand.getAmplicons(),Types.JAVA_OBJECT);
				pstmt.setFloat(6, cand.getScore());
				// Column 7 marks the checked set. Only the first hit (count 0) is stored as 1 and
				// every later hit as 0. updateSelectedSet later moves this mark between sets.
				if(count==0)
					pstmt.setInt(7, 1);
				else
					pstmt.setInt(7, 0);				
				pstmt.setString(8,cand.getLabel());
				pstmt.executeUpdate();//only the first set is checked
			/*
			 * Loops thro' the oligo positions and inserts into the MULTIPLEXPROBERESULT; MULTIPLEXPRIMERRESULT
			 * tables
			 * 
			 */	
				for(int i=0;i<positionsArray.length;i++){
					// Each position gets one probe result row and one primer result row. The key
					// numbers are unboxed from Integer entries, so a null entry throws and ends
					// the rest of the insert.
					Probe probe=(Probe)probes.get(i);
					PrimerPair primer=(PrimerPair)primers.get(i);
					insertProbeResult(groupNo, count,positionsArray[i], 
							probe, ((Integer)probePrimerNos.get(i)).intValue());
					
					insertPrimerResult(groupNo, count,positionsArray[i],primer,((Integer)probePrimerNumbers.get(i)).intValue());
					// Alternate probes are optional. An empty list skips them all, and a null
					// entry skips only that position. Otherwise the alternate probe gets a second
					// probe row under the same group, set and position, keyed by the amplicon
					// number at that index.
					if(!primerProbeNos.isEmpty()) {
						if(primerProbeNos.get(i)!=null) {
							//set probe also
							Probe altprobe=(Probe)primerProbeNos.get(i);
							insertProbeResult(groupNo, count,positionsArray[i], 
									altprobe, ((Integer)primerPairNos.get(i)).intValue());
						}
					}
				}
				// count advances only after every row for this hit is written, so all rows of one
				// hit share the same set number.
				count++;
			}
			
		}
		catch(Exception ex)
		{
			// The method returns nothing, so callers cannot tell a partial write from a complete
			// one. The printed trace is the only sign of failure.
			ex.printStackTrace();
		}
	}
	
	/*
	insert Multiplexed Group together with the two per-sequence values of the given lists
	*/
	public void insertMultiplexGroupWithValues(MuxSetRecord setRecord,int[] errorArray,List alignedInts,List alignedFloats)
	{
		// Follows the same flow as insertMultiplexGroup, but writes the ten-column form of each
		// sequence row. alignedInts and alignedFloats are read by position index, so each needs an
		// Integer entry for every position.
		try	
		{
			int[] positionsArray=setRecord.getPositions();
			List hitsList=setRecord.getHits();
			List accepList=setRecord.getProbes();
			PreparedStatement pstmt;
			int groupNo=setRecord.getIndex();
			delete(groupNo);
			int count=0;
			pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXGROUPINFO VALUES (?,?,?,?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setString(2,setRecord.getName().trim());
			pstmt.setString(3, setRecord.getSequence());
			pstmt.setInt(4, setRecord.getLength());
			pstmt.setInt(5, setRecord.getRank());
			pstmt.executeUpdate();
			MuxCandidate firstCand=(MuxCandidate)hitsList.get(0);
			List firstProbes=firstCand.getProbes();
			List firstPrimers=firstCand.getMatches();			
			for(int i=0;i<positionsArray.length;i++){
				// Ten-column sequence row: the six columns of the short form, then the two caller
				// values, a true flag and the text MultiPlexed. The true flag and MultiPlexed text
				// separate these rows from the Not Multiplexed rows written by the other sequence
				// writers.
				pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?,?,?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, positionsArray[i]);
				if(accepList.isEmpty() || (Integer)accepList.get(i)==-1)
					pstmt.setInt(3, 0);
				else
					pstmt.setInt(3, 1);
				
				pstmt.setString(4,((Probe)firstProbes.get(i)).getStatus());
				pstmt.setString(5,((PrimerPair)firstPrimers.get(i)).getStatus());
				pstmt.setString(6,"");
				
				pstmt.setInt(7, (Integer)alignedInts.get(i));
				pstmt.setInt(8, (Integer)alignedFloats.get(i));
				pstmt.setBoolean(9,true);
				pstmt.setString(10,"MultiPlexed");
				
				pstmt.executeUpdate();			
			}
			// From here on, set, probe and primer rows are written exactly as in
			// insertMultiplexGroup. Sets are numbered from 0, and only set 0 is stored as checked.
			Iterator iterator=hitsList.iterator();
			MuxCandidate cand;
			while(iterator.hasNext()){
				cand=(MuxCandidate)iterator.next();
				List probes=cand.getProbes();
				List probePrimerNos=cand.getForwardPrimers();
				List primerProbeNos=cand.getAlternates();
				List primerPairNos=cand.getAmplicons();
				List primers=cand.getMatches();
				List probePrimerNumbers=cand.getReversePrimers();
				pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXSETINFO VALUES (?,?,?,?,?,?,?,?)");
				pstmt.setInt(1,groupNo);
				pstmt.setInt(2, count);
				pstmt.setObject(3, cand.getReversePrimers(),Types.JAVA_OBJECT);
				pstmt.setObject(4, cand.getForwardPrimers(),Types.JAVA_OBJECT);
				pstmt.setObject(5, cand.getAmplicons(),Types.JAVA_OBJECT);
				pstmt.setFloat(6, cand.getScore());
				if(count==0)
					pstmt.setInt(7, 1);
				else
					pstmt.setInt(7, 0);				
				pstmt.setString(8,cand.getLabel());
				pstmt.executeUpdate();//only the first set is checked
			/*
			 * Loops thro' the oligo positions and inserts into the MULTIPLEXPROBERESULT; MULTIPLEXPRIMERRESULT
			 * tables
			 * 
			 */	
				for(int i=0;i<positionsArray.length;i++){
					Probe probe=(Probe)probes.get(i);
					PrimerPair primer=(PrimerPair)primers.get(i);
					insertProbeResult(groupNo, count,positionsArray[i], 
							probe, ((Integer)probePrimerNos.get(i)).intValue());
					
					insertPrimerResult(groupNo, count,positionsArray[i],primer,((Integer)probePrimerNumbers.get(i)).intValue());
					if(!primerProbeNos.isEmpty()) {
						if(primerProbeNos.get(i)!=null) {
							//set probe also
							Probe altprobe=(Probe)primerProbeNos.get(i);
							insertProbeResult(groupNo, count,positionsArray[i], 
									altprobe, ((Integer)primerPairNos.get(i)).intValue());
						}
					}
				}
				count++;
			}
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/** 
	 * 
	 * @param groupNo -MUXGROUPNO
	 * @param setNo - MUXSETNO
	 * @param seqNo - SEQNO
	 * @param probe - Probe
	 * @param primerpairno - value of the fourth column
	 */
	private void insertProbeResult(int groupNo, int setNo, int seqNo,
			Probe probe ,int primerpairno){
		// Writes one 25-column MULTIPLEXPROBERESULT row. Columns 1 to 4 are the keys set here and
		// columns 5 to 20 come from bindProbeParameters. Columns 21 to 25 hold the checked flag,
		// the status, the primer index list and the two extreme primer start positions. A failure
		// is printed and the row is simply absent.
		Object current;
		try {
			PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXPROBERESULT VALUES (?  ,?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setInt(2, setNo);
			pstmt.setInt(3, seqNo);
			pstmt.setInt(4, primerpairno);
			current=probe;
			bindProbeParameters(pstmt,current);
			pstmt.setInt(21,probe.getChecked());
			pstmt.setString(22, probe.getStatus());
			// The primer index set is copied into a new ArrayList before it is stored as a Java
			// object.
			pstmt.setObject(23,new ArrayList(probe.getPrimerIndexSet()),Types.JAVA_OBJECT);
			pstmt.setInt(24, probe.getExtremeSPrimerStartPos());
			pstmt.setInt(25, probe.getExtremeAPrimerStartPos());
			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/** 
	 * 
	 * @param groupNo -MUXGROUPNO
	 * @param setNo - MUXSETNO
	 * @param seqNo - SEQNO
	 * @param primer - PrimerPair
	 * @param pppairno - value of the fourth column
	 */
	private void insertPrimerResult(int groupNo, int setNo, int seqNo,
			PrimerPair primer,int pppairno){
		// Writes one 49-column MULTIPLEXPRIMERRESULT row. The keys go in columns 1 to 4, the 43
		// primer and pair values from bindPrimerParameters fill columns 5 to 47, and the checked
		// flag and status go in 48 and 49. An error is printed and not passed on.
		Object current;
		try {
			PreparedStatement   pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXPRIMERRESULT VALUES (?,?,?,?,?,?, ?,  ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setInt(2, setNo);
			pstmt.setInt(3, seqNo);
			pstmt.setInt(4, pppairno);
			current=primer;
			bindPrimerParameters(pstmt,current);
			pstmt.setInt(48, primer.getChecked());
			pstmt.setString(49,primer.getStatus());
			PAppDataBase.getDatabase().execute(pstmt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * binds the parameters for a probe
	 * @param pstmt
	 * @param object
	 */
	private void bindProbeParameters(PreparedStatement pstmt,Object object)
	{
		// Fills columns 5 to 20 of a probe result insert. The caller prepares the statement and
		// sets the other columns itself. The Object argument must be a Probe, and a
		// ClassCastException from that cast is not caught here.
		Probe probe=(Probe)object;		
		try {
			pstmt.setInt(5,probe.getType());
			pstmt.setFloat(6,probe.getRating());
			pstmt.setString(7, probe.getBases());
			pstmt.setInt(8, probe.getstartPos());
			pstmt.setInt(9, probe.getLength());
			pstmt.setFloat(10, probe.getTm());
			pstmt.setFloat(11, probe.getGCPer());
			// Each value below goes into two adjacent columns. The lower of the internal and 3'
			// end hairpin dG fills both 12 and 13; for example, internal -2.5 and 3' end -1.0
			// store -2.5 twice. Bond counts take the larger of the two values, and dimer dG takes
			// the smaller.
			float minHairpinDg=Math.min(probe.getHPDgIntr(), probe.getHPDg3End());
			pstmt.setFloat(12, minHairpinDg);
			pstmt.setFloat(13,minHairpinDg);
			int hairpinBonds=Math.max(probe.getHPBondIntr(), probe.getHPBond3End());
			pstmt.setInt(14, hairpinBonds);
			pstmt.setInt(15, hairpinBonds);
			float minDimer=Math.min(probe.getDimerDgIntr(), probe.getDimerDg3End());
			pstmt.setFloat(16, minDimer);
			pstmt.setFloat(17, minDimer);
			int dimerBond=Math.max(probe.getDimerBondIntr(), probe.getDimerBond3End());
			pstmt.setInt(18, dimerBond);
			pstmt.setInt(19, dimerBond);
			pstmt.setInt(20, probe.getRunLength());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * binds the parameters for a primer pair
	 * @param pstmt
	 * @param object
	 */
	private void bindPrimerParameters(PreparedStatement pstmt,Object object)
	{
		// Fills columns 5 to 47 of a primer result insert in a fixed order: 17 sense-primer values
		// in 5 to 21, the same 17 antisense values in 22 to 38, then nine pair-level values in 39
		// to 47. readPrimerPair reads the same fields back by column name, so a change here means
		// matching changes to the table and the name map.
		PrimerPair primer=(PrimerPair)object;		
		try {
			pstmt.setFloat(5, primer.getSensePrimer().getRating());
			pstmt.setString(6, primer.getSensePrimer().getBases());
			pstmt.setInt(7, primer.getSensePrimer().getstartPos());
			pstmt.setInt(8, primer.getSensePrimer().getLength());
			pstmt.setFloat(9, primer.getSensePrimer().getTm());
			pstmt.setFloat(10, primer.getSensePrimer().getGCPer());
			pstmt.setFloat(11, primer.getSensePrimer().getHPDgIntr());
			pstmt.setFloat(12, primer.getSensePrimer().getHPDg3End());
			pstmt.setFloat(13, primer.getSensePrimer().getDimerDgIntr());
			pstmt.setFloat(14, primer.getSensePrimer().getDimerDg3End());
			pstmt.setInt(15, primer.getSensePrimer().getRunLength());
			pstmt.setInt(16, primer.getSensePrimer().getGCClamp());//GCCLAMP			
			pstmt.setFloat(17, primer.getSensePrimer().get3EndDg());//3END DG
			pstmt.setInt(18, primer.getSensePrimer().getHPBondIntr());//HAIRPIN BOND INT
			pstmt.setInt(19, primer.getSensePrimer().getHPBond3End());//HAIRPIN BOND 3 END
			pstmt.setInt(20, primer.getSensePrimer().getDimerBondIntr());//self dimer bond int
			pstmt.setInt(21, primer.getSensePrimer().getDimerBond3End());//self dimer bond 3' END
			pstmt.setFloat(22, primer.getAntiSensePrimer().getRating());
			pstmt.setString(23, primer.getAntiSensePrimer().getBases());
			pstmt.setInt(24, primer.getAntiSensePrimer().getstartPos());
			pstmt.setInt(25, primer.getAntiSensePrimer().getLength());
			pstmt.setFloat(26, primer.getAntiSensePrimer().getTm());
			pstmt.setFloat(27, primer.getAntiSensePrimer().getGCPer());
			pstmt.setFloat(28, primer.getAntiSensePrimer().getHPDgIntr());
			pstmt.setFloat(29, primer.getAntiSensePrimer().getHPDg3End());
			pstmt.setFloat(30, primer.getAntiSensePrimer().getDimerDgIntr());
			pstmt.setFloat(31, primer.getAntiSensePrimer().getDimerDg3End());
			pstmt.setInt(32, primer.getAntiSensePrimer().getRunLength());
			pstmt.setInt(33, primer.getAntiSensePrimer().getGCClamp());//GCCLAMP
			pstmt.setFloat(34, primer.getAntiSensePrimer().get3EndDg());//3END DG
			pstmt.setInt(35, primer.getAntiSensePrimer().getHPBondIntr());//HAIRPIN BOND INT
			pstmt.setInt(36, primer.getAntiSensePrimer().getHPBond3End());//HAIRPIN BOND 3 END
			pstmt.setInt(37, primer.getAntiSensePrimer().getDimerBondIntr());//self dimer bond int
			pstmt.setInt(38, primer.getAntiSensePrimer().getDimerBond3End());//self dimer bond 3' END
			pstmt.setFloat(39,primer.getPairRating());
			pstmt.setInt(40,primer.getProdLength());
			pstmt.setFloat(41,primer.getProdTm());
			pstmt.setFloat(42,primer.getProdTaOpt());
			pstmt.setFloat(43,primer.getAmbiguousBases());
			pstmt.setFloat(44,primer.getCrossDimerDgIntr());
			pstmt.setInt(45,primer.getCrossDimerBondsIntr());
			pstmt.setFloat(46,primer.getCrossDimerDg3End());
			pstmt.setInt(47,primer.getCrossDimerBonds3End());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * returns grp information like group name; status; rating; set no; group no of
	 * the multiplex groups
	 * 
	 * @return
	 */
	public Vector getGroupInfo()
	{
		// Builds one five-entry row per group: name, status-with-type, rating, set number and
		// group number. It walks two result sets together. rSet2 lists every group, while rSet
		// advances only for groups whose status is not SEARCH_STATUS[3]. Both queries must
		// therefore return groups in the same order, and rSet must have one row for each such
		// group.
		List liRow;
		Vector rows=null;
		try {
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUXGRP_QRY");
			ResultSet rSet=PAppDataBase.getDatabase().executeQuery(query);
			String query1=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUXALLGRP_QRY");
			ResultSet rSet2=PAppDataBase.getDatabase().executeQuery(query1);
			rows = new Vector();	
			while(rSet2.next())
			{
				String key=rSet2.getString("MUXGROUPSEARCHSTATUS");
				boolean b=true;
				// Groups in that status have no set row. Their table row is filled from rSet2 with
				// blank rating and set cells, and rSet is not advanced.
				if(key.equals(IAppParameters.SEARCH_STATUS[3]))
					b=false;
				else 
					rSet.next();
				liRow = new Vector();
				if(b){//it is actually MuxGrp
					liRow.add(rSet.getString("MUXGROUPNAME"));
					String status=rSet.getString("MUXGROUPSEARCHSTATUS");
					int groupType=rSet.getInt("MUXGROUPSEARCHTYPE");
					String type="";
					// The stored search type is shown as Standard for 11 and LNA for 12. Any other
					// value leaves the suffix empty, so the cell is the status followed by a bare
					// hyphen.
					if(groupType==11){
						type="Standard";
					}else if(groupType==12){
						type="LNA";
					}
					liRow.add(status + "-"+type);
					liRow.add(SequenceUtil.formatValue(rSet.getObject("RATING")));
					liRow.add(SequenceUtil.formatValue(rSet.getObject("MUXSETNO")));
					liRow.add(SequenceUtil.formatValue(rSet.getObject("MUXGROUPNO")));
					rows.add(liRow);
				}
				else{
					liRow.add(rSet2.getString("MUXGROUPNAME"));
					liRow.add(rSet2.getString("MUXGROUPSEARCHSTATUS"));
					liRow.add(SequenceUtil.formatValue((Object)""));
					liRow.add(SequenceUtil.formatValue((Object)""));
					liRow.add(SequenceUtil.formatValue(rSet2.getObject("MUXGROUPNO")));
					rows.add(liRow);
				}
				
			}
			// An empty query gives an empty Vector, but any exception gives null, so callers have
			// to handle both cases.
			return rows;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * returns sequence information for a group
	 * @param grpno
	 */
	public ResultSet getSetSequenceInfo(int grpno) {
		// Substitutes the group number as text for #MUXGROUPNO# in GET_GROUPSEQUENCE_QRY and
		// returns the open result set, or null if building or running the query throws.
		try {
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_GROUPSEQUENCE_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+grpno);
			query=PAppDataBase.getQueryManager().getQuery(query,h);
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Looks up the error rows for one sequence of a group by substituting both numbers into
	 * GET_ERROR_QRY. Unlike most readers here, it catches nothing.
	 */
	public ResultSet getAccnNoRS(int groupNo, int index) {
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERROR_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+groupNo);
		h.put("#SEQNO#",""+index);
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		return PAppDataBase.getDatabase().executeQuery(query);			
	}

	/**
	 * Collects MUXGROUPNAME from each row in query order. If reading fails partway, the names
	 * gathered so far are returned.
	 */
	public Vector getGroupNames() {
		ResultSet rSet;
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_GRPNAMES_QRY");
			rSet=PAppDataBase.getDatabase().executeQuery(query);
			Vector vector=new Vector();
			try {
				while(rSet.next())
					vector.add(rSet.getString("MUXGROUPNAME"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		return vector;
	}

	/**
	 * Returns the probe result rows of one set in a group. Note that the set number comes first in
	 * the parameter list, before the group number.
	 */
	public ResultSet getTaqManRS(int selectedSetNo, int muxGroupNo){		
			String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAQMAN_QRY");
			HashMap h=new HashMap();
			h.put("#MUXSETNO#", ""+selectedSetNo);
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
			return PAppDataBase.getDatabase().executeQuery(pQuery);							
	}
	
	/**
	 * Returns the primer result rows of one set in a group, with the same parameter order and
	 * substitution as getTaqManRS.
	 */
	public ResultSet getPrimerRS(int selectedSetNo, int muxGroupNo){		
			String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRIMER_QRY");
			HashMap h=new HashMap();
			h.put("#MUXSETNO#", ""+selectedSetNo);
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
			return PAppDataBase.getDatabase().executeQuery(pQuery);							
	}
	

	@Override
	public void add(List list, int groupNo) {
		
	}
		
	/**
	 * Writes the group header and six-column sequence rows with no set, probe or primer results.
	 * Columns 4 and 5 come from probeNames and primerNames, and the sixth column comes from the
	 * record labels. All three arrays are indexed by position, and a null label is stored as an
	 * empty string. Unlike insertMultiplexGroup, the name is stored untrimmed.
	 */
	public void insertGroupSequences(MuxSetRecord setRecord,String[] probeNames,String[] primerNames){
		try	
		{
			int[] positionsArray=setRecord.getPositions();
			List accepList=setRecord.getProbes();
			String[] probesList=setRecord.getLabels();
			PreparedStatement pstmt;
			int groupNo=setRecord.getIndex();
			// As in the other group writers, all earlier rows for this group number are removed
			// before the new header is inserted.
			delete(groupNo);
			pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXGROUPINFO VALUES (?,?,?,?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setString(2, setRecord.getName()); 
			pstmt.setString(3, setRecord.getSequence());
			pstmt.setInt(4, setRecord.getLength());
			pstmt.setInt(5, setRecord.getRank());
			pstmt.executeUpdate();
			for(int i=0;i<positionsArray.length;i++){
				pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, positionsArray[i]);
				if(accepList.isEmpty() || (Integer)accepList.get(i)==-1)
					pstmt.setInt(3, 0);
				else
					pstmt.setInt(3, 1);
				pstmt.setString(4,probeNames[i]);
				pstmt.setString(5,primerNames[i]);
				if(probesList[i]!=null)
					pstmt.setString(6,probesList[i]);
				else
					pstmt.setString(6,"");
				pstmt.executeUpdate();			
			}
			
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Writes the header and ten-column sequence rows marked false and Not MultiPlexed, with no set
	 * results. The two value lists, the name arrays and the labels are read by position index, so
	 * each needs an entry for every position.
	 */
	public void insertGroupSequencesWithFlags(MuxSetRecord setRecord,String[] probeNames,String[] primerNames,List alignInts,List alignFloats){
		try	
		{
			int[] positionsArray=setRecord.getPositions();
			List accepList=setRecord.getProbes();
			String[] probesList=setRecord.getLabels();
			PreparedStatement pstmt;
			int groupNo=setRecord.getIndex();
			delete(groupNo);
			pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXGROUPINFO VALUES (?,?,?,?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setString(2, setRecord.getName()); 
			pstmt.setString(3, setRecord.getSequence());
			pstmt.setInt(4, setRecord.getLength());
			pstmt.setInt(5, setRecord.getRank());
			pstmt.executeUpdate();
			for(int i=0;i<positionsArray.length;i++){
				pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?,?,?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, positionsArray[i]);
				if(accepList.isEmpty() || (Integer)accepList.get(i)==-1)
					pstmt.setInt(3, 0);
				else
					pstmt.setInt(3, 1);
				if(probeNames[i].equals("Not Found")) {
					pstmt.setString(4,probeNames[i]);
					pstmt.setString(5,primerNames[i]);
				}
				else {
					pstmt.setString(4,"Not Multiplexed");
					pstmt.setString(5,"Not Multiplexed");
				}
				if(probesList[i]!=null)
					pstmt.setString(6,probesList[i]);
				else
					pstmt.setString(6,"");
				pstmt.setInt(7, (Integer)alignInts.get(i));
				pstmt.setInt(8, (Integer)alignFloats.get(i));
				pstmt.setBoolean(9, false);
				pstmt.setString(10,"Not MultiPlexed");
				pstmt.executeUpdate();			
			}
			
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Runs a series of named delete queries for the group, each with the group number substituted
	 * for #MUXGROUPNO#. The writers call this before rebuilding a group. Only the BLAST result
	 * delete has its own exception handler, so an exception from any other step escapes and skips
	 * the steps after it.
	 */
	@Override
	public void delete(int groupNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUP_QRY");
		HashMap h=new HashMap();
		// One placeholder map is reused for every template, so each delete query can only rely on
		// #MUXGROUPNO#.
		h.put("#MUXGROUPNO#", ""+groupNo);
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUPSEQ_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUPSET_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUPPRIMER_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUPPROBE_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		// This is the same query deleteTaqManParameters runs. Rebuilding a group with one of the
		// insert methods therefore also drops its stored TaqMan parameters until
		// insertTaqManParameters runs again.
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_TAQ_MUX_PARAM_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUPTAQPARAMETES_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUPPRIMERPARAMETES_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUPRCONDITIONS_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUPFEATURESUSED_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUPBLASTPARAM_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
		// The BLAST ids for the group are looked up and their results deleted before the final
		// delete of the group's primer BLAST rows runs. An empty id list skips the BLAST result
		// delete entirely.
		List blastNos=DBModuleFactory.getBlastModuleInstance().getBlastIdsForMuxGroup(groupNo);
		if(blastNos.size()>0)
		{
			// Any parentheses in the formatted id list become spaces, so only the ids and their
			// separators are passed to the named BLAST delete.
			String queryA=SequenceUtil.formatListAsParens(blastNos).replace('(', ' ');
			queryA=queryA.replace(')', ' ');			
			try {
				DBModuleFactory.getBlastModuleInstance().executeNamedBlastUpdate("DELETE_BLASTRESULT_QRY", queryA);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUXGROUPPRIMERBLAST_QRY");
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	
	/**
	 * Builds display rows for checked probes: strand name, ten formatted property columns with a
	 * BLAST status cell inserted before the last one, and finally the raw type. Errors are
	 * printed, and the rows built so far are returned.
	 */
	@Override
	public Vector getDataVector(int groupNo) {
		// columnNames for the Table; SEQNO and TYPE are not part of this list
		Vector liRows=new Vector();
		HashMap h=getColNamesMap(0);
		// The order of this array fixes the order of the display columns. Names are resolved
		// through the column-name map and not taken from the query.
		String[] usableCol={getColumnName(h,"RATING"),getColumnName(h, "SEQBASE"),getColumnName(h,"STARTPOS"),getColumnName(h,"LENGTH"),getColumnName(h,"TM"),getColumnName(h,"GCPER"),getColumnName(h, "HPDGINTR"),
				getColumnName(h,"DIMERDGINTR"),getColumnName(h,"RUNLENGTH"), getColumnName(h,"TAQMANNO")};
		String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap hA=new HashMap();
		hA.put("#SEQNO#", ""+groupNo);
		hA.put("#PB_CHECKED#", "1");
		pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,hA);
		
		ResultSet rs;

		try {
			rs = PAppDataBase.getDatabase().executeQuery(pQuery);
			while(rs.next())
			{
				Vector liRow=new Vector();
				// TYPE is read apart from the property columns because it is used twice: as the
				// strand name at the front and as the raw number at the end.
				int type=rs.getInt(getColumnName(0, "TYPE"));
				liRow.add(SequenceUtil.strandName(type));
				// The loop runs from 1 to length and reads index i-1, so each entry of usableCol
				// is read once, in array order.
				for(int i=1;i<=usableCol.length;i++)
				{					
					liRow.add(SequenceUtil.formatValue(rs.getObject(usableCol[i-1])));
				}
				//Check for blast information for this row
				String typesetCol="( 0,1,2,3,4,5 )";				
				// The BLAST check runs once per probe row, but its placeholders do not depend on
				// the row. Every row from one call therefore gets the same Complete or blank cell.
				String pQuery1=PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_TAQMAN_JOIN_QRY");
				HashMap hB=new HashMap();
				hB.put("#SEQNO#", ""+groupNo);
				hB.put("#BLASTFORSETA#", "( 105 )");
				hB.put("#MODE#", "1");
				hB.put("#TYPESET#", typesetCol);
				hB.put("#PB_CHECKED#", "1");
				pQuery1=PAppDataBase.getQueryManager().getQuery(pQuery1,hB);
				ResultSet rSetBlast=PAppDataBase.getDatabase().executeQuery(pQuery1);
				// The BLAST cell is inserted before the last entry. With the strand plus ten
				// values (size 11), it goes to index 10 and TAQMANNO moves to index 11.
				if(rSetBlast.next()) {
					//blast is complete
					liRow.add(liRow.size()-1, "<HTML><U>Complete</U></HTML>");
				}
				else {
					liRow.add(liRow.size()-1, "");
				}
				// The raw integer type goes last, after TAQMANNO, so each finished row has 13
				// entries.
				liRow.add(type);
				liRows.add(liRow);
			}
		} catch (Exception ex) {
			ex.printStackTrace();			
		}	
		return liRows;
	}

	/**
	 * Returns every probe property row via GET_ALL_PROPS_QRY. Unlike getDataVector, it does not
	 * filter on the checked flag.
	 */
	@Override
	public ResultSet getAlternateRS(int groupNo) {
		String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
		HashMap h=new HashMap();
		h.put("#SEQNO#", ""+groupNo);
		pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
		return PAppDataBase.getDatabase().executeQuery(pQuery);
	}
	
	/**
	 * Moves the checked mark in three steps: clear it for the group, set it for the sequence
	 * numbers in seqNos, then run UPDATE_SEL_PMR_QRY with selSeq. The bind values assume the
	 * parameter order used inside each named query.
	 */
	public void updateCheckedProperties(int groupNo,int setNo,int[] seqNos,int selSeq) {
		try {
			String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PROPS_QRY");
			PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(pQuery);
			pstmt.setInt(1, 0);
			pstmt.setInt(2, groupNo);
			pstmt.setInt(3, 1);
			pstmt.executeUpdate();			
			 String seqNoSet="";
			 // Builds a comma list by appending " , " after each number and cutting at the last
			 // comma; for example, [3, 7] gives "3 , 7 ". An empty seqNos makes lastIndexOf return
			 // -1, and the StringIndexOutOfBoundsException from substring is not caught here.
			 for(int index=0;index<seqNos.length;index++) {
				 seqNoSet=seqNoSet + seqNos[index]+" , ";
			 }
			 seqNoSet=seqNoSet.substring(0,seqNoSet.lastIndexOf(","));
			 pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
			 HashMap h=new HashMap();
			 h.put("#SEQNOS_STR#", seqNoSet);
			 pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
			 pstmt=PAppDataBase.getDatabase().getPreparedStatement(pQuery);
			 pstmt.setInt(1, 1);
			 pstmt.setInt(2, groupNo);
			 pstmt.executeUpdate();			 
			 
			 pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SEL_PMR_QRY");
			 PreparedStatement pstmt1=PAppDataBase.getDatabase().getPreparedStatement(pQuery);
			 pstmt1.setInt(1, selSeq);
			 pstmt1.setInt(2, groupNo);
			 pstmt1.setInt(3, 1);
			 pstmt1.executeUpdate();
 		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the next free group number: the first column of GET_MAX_MUXGROUPNO_QRY plus one, so
	 * a maximum of 7 gives 8. A SQL NULL there reads as 0 and gives 1. SQL errors go to the
	 * caller.
	 */
	public int getMaxGroupNo() throws SQLException{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_MUXGROUPNO_QRY");
		ResultSet rSet=PAppDataBase.getDatabase().executeQuery(query);
		rSet.next();
		return rSet.getInt(1)+1;
	}
		
	/**
	 * Turns the column list into text: List.toString gives "[TM, GCPER]", and its brackets become
	 * spaces, giving " TM, GCPER ". The number list keeps round parentheses, and any square
	 * brackets from formatListAsParens are changed to them. Only rows of the checked set are asked
	 * for, and any failure returns null.
	 */
	@Override
	public ResultSet getExportRS(List columnList, List seqNoList) {
		try {
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNoList).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY");
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#GROUPNOSET#", seqNoSet);
			h.put("#SET_CHECKED#","1");
			query=PAppDataBase.getQueryManager().getQuery(query,h);
			
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}	
	}
	
	/**
	 * Builds its text the same way as getExportRS but runs EXPORT_ALL_PROPS_QRY without a
	 * checked-set value, so rows from every set are included.
	 */
	public ResultSet getAllSetsExportRS(List columnList, List seqNumbers) {
		try {
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNumbers).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ALL_PROPS_QRY");
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#GROUPNOSET#", seqNoSet);
			query=PAppDataBase.getQueryManager().getQuery(query,h);			
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Changes which set of a group is checked and copies that set's statuses down. It sets the
	 * group status, clears the checked flag of prevMuxSetNo, sets it on muxSetNo, then writes each
	 * sequence's probe and primer status from the newly selected set into the sequence rows.
	 */
	public void updateSelectedSet(int muxGrpNo,int prevMuxSetNo,int muxSetNo, String status){
		try
		{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_GROUPSTATUS_QRY");
			PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setString(1, status);
			pstmt.setInt(2, muxGrpNo);
			pstmt.executeUpdate();
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_SETSTATUS_QRY");
			pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setInt(1, 0);
			pstmt.setInt(2, muxGrpNo);
			pstmt.setInt(3, prevMuxSetNo);
			pstmt.executeUpdate();
			// UPDATE_SETSTATUS_QRY is prepared twice: first to write 0 for the previous set, then
			// 1 for the new set. If both set numbers are equal, the set ends up checked.
			pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setInt(1, 1);
			pstmt.setInt(2, muxGrpNo);
			pstmt.setInt(3, muxSetNo);
			pstmt.executeUpdate();			
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBESTATUS_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGrpNo);
			h.put("#MUXSETNO#", ""+muxSetNo);		
			query=PAppDataBase.getQueryManager().getQuery(query,h);
			ResultSet rsetTaqman=PAppDataBase.getDatabase().executeQuery(query);//selected MuxSetNo
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PRIMERSTATUS_QRY");
			HashMap h1=new HashMap();
			h1.put("#MUXGROUPNO#", ""+muxGrpNo);
			h1.put("#MUXSETNO#", ""+muxSetNo);
			query=PAppDataBase.getQueryManager().getQuery(query,h1);
			ResultSet rsetPrimer=PAppDataBase.getDatabase().executeQuery(query);
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_PROBEPRIMER_STATUS_QRY");
			PreparedStatement pstmtUpdate=PAppDataBase.getDatabase().getPreparedStatement(query);
			// The probe and primer status rows are read in step, one of each per update, and the
			// loop stops at the shorter result. SEQNO comes only from the probe row, so both
			// queries must return sequences in the same order.
			while(rsetTaqman.next() && rsetPrimer.next())
			{
				pstmtUpdate.setString(1, rsetTaqman.getString("STATUS"));
				pstmtUpdate.setString(2, rsetPrimer.getString("STATUS"));
				pstmtUpdate.setInt(3, muxGrpNo);
				pstmtUpdate.setInt(4, rsetTaqman.getInt("SEQNO"));
				pstmtUpdate.executeUpdate();
				// Clearing the parameters lets the single prepared update be reused for the next
				// sequence without leftover values.
				pstmtUpdate.clearParameters();
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Builds the same column and number text as getExportRS, runs EXPORT_ERROR_QRY, and returns
	 * null on any failure.
	 */
	public ResultSet getExportErrorRS(List columnList,List seqNoList) {
		try
		{
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNoList).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#GROUPNOSET#", seqNoSet);
			query=PAppDataBase.getQueryManager().getQuery(query,h);			
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns the set rows of one group. Lookup errors are not caught here.
	 */
	public ResultSet getAllSets(int muxGrpNo) {
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_SETS_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+muxGrpNo);
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	
	/**
	 * b is always true, so #ISMULTIPLEXED# is filled with the text "true" by string concatenation.
	 */
	public ResultSet getAccnNoRS(int muxGroupNo) {
		boolean b=true;
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ACCNNO_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+muxGroupNo);
		h.put("#ISMULTIPLEXED#", ""+b);
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	
	/**
	 * Returns the sense bases when flag is true and the antisense bases otherwise, taken from the
	 * first matching row. With no row, or on an SQL error, it returns an empty string. A SQL NULL
	 * column is appended as the text "null".
	 */
	public String getPrimerCopySeq(boolean flag,int muxGroupNo,int muxSetNo,int seqNo){
		String temp="";		
		try
		{
			String query="";
			String col="";
			if(flag)
				{
				query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_COPY_SENSEPRIMER_QRY");
				col="SENSESEQBASE";
			}
			else
			{
				query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_COPT_ANTIPRIMER_QRY");
				col="ANTISEQBASE";
			}
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			h.put("#MUXSETNO#", ""+muxSetNo);
			h.put("#SEQNO#", ""+seqNo);
			query=PAppDataBase.getQueryManager().getQuery(query,h);
			ResultSet rset=PAppDataBase.getDatabase().executeQuery(query);
			if(rset.next())
			{
				temp+=rset.getString(col);
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	/**
	 * returns all probe seq combined into a single comma separated string
	 * 
	 * 
	 * @param muxGroupNo
	 * @param muxSetNo
	 * @param seqNo
	 * @return
	 */
	public String getTaqManCopySeq(int muxGroupNo,int muxSetNo,int seqNo){
		String temp="";
		try
		{
			String query="";
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_COPY_PROBE_QRY");			
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			h.put("#MUXSETNO#", ""+muxSetNo);
			h.put("#SEQNO#", ""+seqNo);
			query=PAppDataBase.getQueryManager().getQuery(query,h);
			ResultSet rset=PAppDataBase.getDatabase().executeQuery(query);
			while(rset.next())
			{
					temp+=rset.getString("SEQBASE");
					temp+=",";//seperation				
			}
			// Each base string is followed by a comma, and the last comma is cut off, so AC and GT
			// give "AC,GT". With no rows there is no comma, and the empty string is returned
			// unchanged.
			if(temp.lastIndexOf(",")!=-1){
				temp=temp.substring(0,temp.lastIndexOf(","));
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	/**
	 * Returns null instead of throwing when building or running the query fails.
	 */
	public ResultSet getTaqManSeqRS(int muxGroupNo,int muxSetNo,int seqNo)
	{
		ResultSet rset=null;
		try
		{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_TAQMANSEQ_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			h.put("#MUXSETNO#", ""+muxSetNo);
			h.put("#SEQNO#", ""+seqNo);
			query=PAppDataBase.getQueryManager().getQuery(query,h);
			rset=PAppDataBase.getDatabase().executeQuery(query);
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return rset;
	}
	
	
	/**
	 * Reads MUXGROUPSEARCHTYPE by name. It returns 0 when the group has no row or the read fails.
	 */
	public int getMuxSearchType(int muxGroupNo)
	{
		int groupSearchType=0;
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_GROUPSEARCHTYPE_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+muxGroupNo);
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		ResultSet rSet;
		try {
			rSet=PAppDataBase.getDatabase().executeQuery(query);
		
		if(rSet.next())
		{
			groupSearchType=rSet.getInt("MUXGROUPSEARCHTYPE");
		}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return groupSearchType;
	}
	
	
	/**
	 * Substitutes group, set and sequence numbers into GET_PRIMERPROBESEQ_QRY. Errors are not
	 * caught here.
	 */
	public ResultSet getPrimerSeqRS(int muxGroupNo,int muxSetNo,int seqNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRIMERPROBESEQ_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+muxGroupNo);
		h.put("#MUXSETNO#", ""+muxSetNo);
		h.put("#SEQNO#", ""+seqNo);
		query=PAppDataBase.getQueryManager().getQuery(query,h);
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	
	
	/**
	 * Chooses one of four print queries. paramProps 39 selects the property queries and any other
	 * value the parameter queries, while flag picks the BLAST variant of either. All four get the
	 * same column, group, checked-set and sequence values. Only the parameter queries also get
	 * #PARAMETERFOR# set to 1.
	 */
	public ResultSet getPrintRS(List columnList,List seqNumbers,int groupNo,boolean flag,int paramProps){
		try {
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNumbers).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			String query="";
			int opCode=0;
			if(paramProps==39){
				opCode=0;
				if(flag)
					query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_BLAST_QRY");
				else
					query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_QRY");
			}
			else {
				opCode=1;
				if(flag)
					query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_BLAST_QRY");
				else
					query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_QRY");
			}
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#MUXGROUPNO#", ""+groupNo);
			h.put("#SET_CHECKED#", "1");
			h.put("#SEQNOSET#", seqNoSet);
			if(opCode!=0) {
				h.put("#PARAMETERFOR#","1");
			}
			query=PAppDataBase.getQueryManager().getQuery(query,h);			
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * Runs the same query as getMuxSearchType but reads the first column by position. next() is
	 * not checked, so a missing group fails inside the try and the result stays 0.
	 */
	public int getProbeSearchType(int muxGroupNo){
		int searchType=0;
		try
		{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_GROUPSEARCHTYPE_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			query=PAppDataBase.getQueryManager().getQuery(query,h);
			ResultSet rSet=PAppDataBase.getDatabase().executeQuery(query);
			rSet.next();
			searchType = rSet.getInt(1);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return searchType;
	}
	
	
	/**
	 * Reads the first matching probe row into a new Probe, using column map 3 for the names. With
	 * no row the Probe stays as constructed. An error partway through returns the fields read so
	 * far.
	 */
	public Probe getMuxTaqMan(int groupNo,int muxSetNo,int seqNo) {
		Probe probe=new Probe();
		try {
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUXTAQMAN_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+groupNo);
			h.put("#MUXSETNO#", ""+muxSetNo);
			h.put("#SEQNO#", ""+seqNo);
			query=PAppDataBase.getQueryManager().getQuery(query,h);
			ResultSet rSet=PAppDataBase.getDatabase().executeQuery(query);
			if(rSet.next())
			{
				HashMap h0=getColNamesMap(3);
				probe.setSeqNo(rSet.getInt(getColumnName(h0,"SEQNO")));
				probe.setProbeNo(rSet.getInt(getColumnName(h0,"TAQMANNO")));
				probe.setType(rSet.getInt(getColumnName(h0,"TYPE")));
				probe.setRating((float)rSet.getInt(getColumnName(h0,"RATING")));
				probe.setBases(rSet.getString(getColumnName(h0,"SEQBASE")));
				probe.setStartPos(rSet.getInt(getColumnName(h0,"STARTPOS")));
				probe.setLength(rSet.getByte(getColumnName(h0,"LENGTH")));
				probe.setTm(rSet.getFloat(getColumnName(h0,"TM")));
				probe.setGCPer(rSet.getFloat(getColumnName(h0,"GCPER")));
				probe.setHPDgIntr(rSet.getFloat(getColumnName(h0,"HPDGINTR")));
				probe.setHPDg3End(rSet.getFloat(getColumnName(h0,"HPDG3END")));
				probe.setHPBondIntr(rSet.getInt(getColumnName(h0,"HPBONDINTR")));
				probe.setHPBond3End(rSet.getInt(getColumnName(h0,"HPBOND3END")));
				probe.setDimerDgIntr(rSet.getFloat(getColumnName(h0,"DIMERDGINTR")));
				probe.setDimerDg3End(rSet.getFloat(getColumnName(h0,"DIMERDG3END")));
				probe.setDimerBondIntr(rSet.getInt(getColumnName(h0,"DIMERBONDINTR")));
				probe.setDimerBond3End(rSet.getInt(getColumnName(h0,"DIMERBOND3END")));
				probe.setRunLength(rSet.getInt(getColumnName(h0,"RUNLENGTH")));
				probe.setChecked(rSet.getInt(getColumnName(h0,"CHECKED")));
				probe.setStatus(rSet.getString(getColumnName(h0,"STATUS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return probe;
	
	}	
	
	
	/**
	 * Returns an empty PrimerPair when no row matches.
	 */
	public PrimerPair getMuxPrimerPair(int muxGrpNo,int muxSetNo,int seqNo) {
		String query="";
		PrimerPair primer=new PrimerPair();
		try {
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MUXPRIMERPAIR_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGrpNo);
			h.put("#MUXSETNO#", ""+muxSetNo);
			h.put("#SEQNO#", ""+seqNo);
			query=PAppDataBase.getQueryManager().getQuery(query,h);
			ResultSet rSet=PAppDataBase.getDatabase().executeQuery(query);
			// Only the first matching row is mapped. When there is no row, or readPrimerPair
			// throws, the empty PrimerPair created above is returned.
			if(rSet.next())
				primer=readPrimerPair(rSet);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primer;
	}
	
	/**
	 * Maps the current row into a new PrimerPair in the same sense, antisense and pair-level order
	 * that bindPrimerParameters writes, with names from column map 2. The caller must already have
	 * moved the cursor with next(). A missing column throws to the caller.
	 */
	protected PrimerPair readPrimerPair(ResultSet rs) throws SQLException
	{
		PrimerPair primer=new PrimerPair();
		HashMap h=getColNamesMap(2);
		primer.setSeqNo(rs.getInt(getColumnName(h,"SEQNO")));
		primer.setPrimerPairNo(rs.getInt(getColumnName(h,"PRIMERPAIRNO")));
		primer.getSensePrimer().setRating(rs.getFloat(getColumnName(h,"SENSERATING")));
		primer.getSensePrimer().setBases(rs.getString(getColumnName(h,"SENSESEQBASE")));
		primer.getSensePrimer().setStartPos(rs.getInt(getColumnName(h,"SENSEPOS")));
		primer.getSensePrimer().setLength(rs.getInt(getColumnName(h,"SENSELENGTH")));
		primer.getSensePrimer().setTm(rs.getFloat(getColumnName(h,"SENSETM")));
		primer.getSensePrimer().setGCPer(rs.getFloat(getColumnName(h,"SENSEGCPER")));
		primer.getSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(h,"SENSEHPDGINTR")));
		primer.getSensePrimer().setHPDg3End(rs.getFloat(getColumnName(h,"SENSEHPDG3END")));
		primer.getSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(h,"SENSEDIMERDGINTR")));
		primer.getSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(h,"SENSEDIMERDG3END")));
		primer.getSensePrimer().setRunLength(rs.getInt(getColumnName(h,"SENSERUNLENGTH")));
		primer.getSensePrimer().setGCClamp(rs.getInt(getColumnName(h,"SENSEGCCLAMP")));
		primer.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(h,"SENSE3ENDDG")));
		primer.getSensePrimer().setHPBondIntr(rs.getInt(getColumnName(h,"SENSEHPBONDINTR")));
		primer.getSensePrimer().setHPBond3End(rs.getInt(getColumnName(h,"SENSEHPBOND3END")));
		primer.getSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(h,"SENSEDIMERBONDINTR")));
		primer.getSensePrimer().setDimerBond3End(rs.getInt(getColumnName(h,"SENSEDIMERBOND3END")));
		//---------------------------------------------------------
		primer.getAntiSensePrimer().setRating(rs.getFloat(getColumnName(h,"ANTIRATING")));
		primer.getAntiSensePrimer().setBases(rs.getString(getColumnName(h,"ANTISEQBASE")));
		primer.getAntiSensePrimer().setStartPos(rs.getInt(getColumnName(h,"ANTIPOS")));
		primer.getAntiSensePrimer().setLength(rs.getInt(getColumnName(h,"ANTILENGTH")));
		primer.getAntiSensePrimer().setTm(rs.getFloat(getColumnName(h,"ANTITM")));
		primer.getAntiSensePrimer().setGCPer(rs.getFloat(getColumnName(h,"ANTISENSEGCPER")));
		primer.getAntiSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(h,"ANTIHPDGINTR")));
		primer.getAntiSensePrimer().setHPDg3End(rs.getFloat(getColumnName(h,"ANTIHPDG3END")));
		primer.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(h,"ANTIDIMERDGINTR")));
		primer.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(h,"ANTIDIMERDG3END")));
		primer.getAntiSensePrimer().setRunLength(rs.getInt(getColumnName(h,"ANTIRUNLENGTH")));
		primer.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(h,"ANTIGCCLAMP")));
		primer.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(h,"ANTI3ENDDG")));
		primer.getAntiSensePrimer().setHPBondIntr(rs.getInt(getColumnName(h,"ANTIHPBONDINTR")));
		primer.getAntiSensePrimer().setHPBond3End(rs.getInt(getColumnName(h,"ANTIHPBOND3END")));
		primer.getAntiSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(h,"ANTIDIMERBONDINTR")));			
		primer.getAntiSensePrimer().setDimerBond3End(rs.getInt(getColumnName(h,"ANTIDIMERBOND3END")));
		//----------------------------------------------------------
		primer.setPairRating(rs.getFloat(getColumnName(h,"PAIRRATING")));
		primer.setProdLength(rs.getInt(getColumnName(h,"PRODLENGTH")));
		primer.setProdTm(rs.getFloat(getColumnName(h,"PRODTM")));
		primer.setProdTaOpt(rs.getFloat(getColumnName(h,"PRODTAOPT")));
		primer.setAmbiguousBases(rs.getFloat(getColumnName(h,"AMBIGUOUSBASES")));
		// Internal and 3' end cross-dimer values go to the same setters, so the 3' end values,
		// read last, are the ones the PrimerPair keeps.
		primer.setCrossDimerDgIntr(rs.getFloat(getColumnName(h,"CROSSDIMERDGINTR")));
		primer.setCrossDimerBondsIntr(rs.getInt(getColumnName(h,"CROSSDIMERBONDSINTR")));
		primer.setCrossDimerDg3End(rs.getFloat(getColumnName(h,"CROSSDIMERDG3END")));
		primer.setCrossDimerBonds3End(rs.getInt(getColumnName(h,"CROSSDIMERBONDS3END")));
		primer.setChecked(rs.getInt(getColumnName(h,"CHECKED")));
		primer.setStatus(rs.getString(getColumnName(h,"STATUS")));			
		return primer;
	}

	
	/**
	 * Replaces the stored parameters of one group: deletes the old parameter row first, so
	 * repeated calls replace it rather than add another. It then inserts group number, name, type,
	 * Tm difference limit, analysis type and alternate set count, in that column order.
	 */
	public void insertTaqManParameters(TaqManMultiplexParameters tqMuxParams) {
		try {
			String query;
			deleteTaqManParameters(tqMuxParams.getMuxGroupNo());
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_TAQ_MUX_PARAM_PROPS_QRY");
			PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setInt(1,tqMuxParams.getMuxGroupNo());
			pstmt.setString(2,tqMuxParams.getMuxGroupName() );
			pstmt.setInt(3, tqMuxParams.getMuxType());
			pstmt.setFloat(4, tqMuxParams.getMuxTmDiffLimit());
			pstmt.setInt(5, tqMuxParams.getAnalysisType());
			pstmt.setInt(6, tqMuxParams.getAltMuxSetCount());
			PAppDataBase.getDatabase().execute(pstmt);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Maps the first parameter row into a new object. With no row, the object keeps its
	 * constructor defaults. The result set is closed here once it has been read.
	 */
	public TaqManMultiplexParameters getTaqManMuxParamObject(int muxGroupNo) {
		TaqManMultiplexParameters tqMuxParams=new TaqManMultiplexParameters();
		try {
			ResultSet rsetParams=getTaqManParamQuery(muxGroupNo);
			HashMap h=getColNamesMap(5);
			if(rsetParams.next()){	
				tqMuxParams.setMuxGroupNo(rsetParams.getInt(getColumnName(h, "MUXGROUPNO")));
				tqMuxParams.setMuxGroupName(rsetParams.getString(getColumnName(h, "MUXGROUPNAME")));
				tqMuxParams.setMuxType(rsetParams.getInt(getColumnName(h, "MUXTYPE")));
				tqMuxParams.setMuxTmDiffLimit(rsetParams.getFloat(getColumnName(h, "MUXTMDIFFLIMIT")));
				tqMuxParams.setAnalysisType(rsetParams.getInt(getColumnName(h, "MUXANALYSISTYPE")));
				tqMuxParams.setAltMuxSetCount(rsetParams.getInt(getColumnName(h, "MUXALTSETCOUNT")));
			}
			rsetParams.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tqMuxParams;
	}
	
	/**
	 * Only query building is inside the try. If building fails, query is still the empty string,
	 * and that empty string is passed to executeQuery.
	 */
	public ResultSet getTaqManParamQuery(int muxGroupNo){
		String query="";
		ResultSet rsetParams=null;
		try {
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAQ_MUX_PARAM_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			query=PAppDataBase.getQueryManager().getQuery(query,h);
		} catch (Exception e) {
			e.printStackTrace();
		}
		rsetParams=PAppDataBase.getDatabase().executeQuery(query);
		return rsetParams;
		
	}
	
	/**
	 * As in getTaqManParamQuery, the update runs outside the try, so an empty query string is
	 * executed if building it failed.
	 */
	public void deleteTaqManParameters(int muxGroupNo){
		String query="";
		try {
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_TAQ_MUX_PARAM_QRY");
			HashMap h=new HashMap();
		    h.put("#MUXGROUPNO#", ""+muxGroupNo);
		    query=PAppDataBase.getQueryManager().getQuery(query,h);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PAppDataBase.getDatabase().executeUpdate(query);		
	}	
	
	/**
	 * Returns PRIMERPAIRNO from the first matching row, or -1 when no row matches or reading
	 * fails.
	 */
	public int getPrimerPairNum(int seqNo, int muxGroupNo, int muxSetNo) {
		int ppno=-1;
		String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
		HashMap h=new HashMap();
		h.put("#SEQNO#", ""+seqNo);
		h.put("#MUXGROUPNO#", ""+muxGroupNo);
		h.put("#MUXSETNO#", ""+muxSetNo);
		pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
		ResultSet rSet=PAppDataBase.getDatabase().executeQuery(pQuery);
			try {
				if(rSet.next()) {
					ppno=rSet.getInt("PRIMERPAIRNO");
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		return ppno;
	}
	
	/**
	 * Collects TAQMANNO values in row order from GET_BEST_PROPS_QRY. This call also fills the
	 * group and set placeholders, which getDataVector does not fill. Errors return the numbers
	 * read so far.
	 */
	public List getTaqManList(int seqNo,int muxGroupNo,int muxSetNo) {
		List taqNos=new ArrayList();
		try {
			String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap h=new HashMap();
			h.put("#SEQNO#", ""+seqNo);
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			h.put("#MUXSETNO#", ""+muxSetNo);			
			pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(pQuery);
			while(rs.next())
			{				
				int taqNo=rs.getInt("TAQMANNO");
				taqNos.add(new Integer(taqNo));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return taqNos;
	}
	
	/*
	 * returns the grp search status
	 */
	public String getGroupSearchStatus(int muxgrpno) {
		// Returns the empty string when no row matches or reading fails.
		String grpstatus="";
		String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_GROUP_SEARCH_STATUS_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+muxgrpno);
		pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
		ResultSet rSet=PAppDataBase.getDatabase().executeQuery(pQuery);
			try {
				if(rSet.next()) {
					grpstatus=rSet.getString("MUXGROUPSEARCHSTATUS");
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		return grpstatus;
	}
	
	
	/*
	 * returns an ArrayList with, per row, [MUXGROUPSEARCHSTATUS-searchtype, RATING, MUXSETNO]
	 * if the group has a set, else [MUXGROUPSEARCHSTATUS, "", ""]
	 * @param muxGroupNo
	 * @return
	 */
	public List getGroupSetInfo(int muxGroupNo) {
		List groupInfoList=new ArrayList();
		boolean isGroupSelect=true;
		try {
			String columnSet;
			String pQuery="";
			String statusKey="";
			HashMap h=new HashMap();
			statusKey=getGroupSearchStatus(muxGroupNo);
			// A group whose status equals SEARCH_STATUS[3] is read with the group-only query; the
			// others use the query that also returns the checked set's rating and number. Each
			// result row adds three entries, so two matching rows give six.
			if(statusKey.equals(IAppParameters.SEARCH_STATUS[3]))
				isGroupSelect=false;
			if(!isGroupSelect) {
				columnSet=" MUXGROUPSEARCHSTATUS, MUXGROUPSEARCHTYPE ";
				pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECTED_GROUP_INFO_QRY");
				h.put("#COLUMNSSET#", ""+columnSet);
				h.put("#MUXGROUPNO#", ""+muxGroupNo);
			}
			else {
				columnSet=" MUXGROUPSEARCHSTATUS, MUXGROUPSEARCHTYPE, RATING, MUXSETNO ";
				pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECTED_GROUP_SET_INFO_QRY");
				h.put("#COLUMNSSET#", ""+columnSet);
				h.put("#MUXGROUPNO#", ""+muxGroupNo);
				h.put("#SET_CHECKED#","1");
			}
			pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
			ResultSet rSet=PAppDataBase.getDatabase().executeQuery(pQuery);
			while(rSet.next()) {
				String pStatus=rSet.getString("MUXGROUPSEARCHSTATUS");
				int searchType=rSet.getInt("MUXGROUPSEARCHTYPE");
				String type="";
				// Uses the same mapping as getGroupInfo: 11 is Standard, 12 is LNA, and anything
				// else gives an empty type.
				if(searchType==11){
					type="Standard";
				}else if(searchType==12){
					type="LNA";
				}
				String rating="";
				if(isGroupSelect)
				{
					groupInfoList.add(pStatus + "-"+type);
					groupInfoList.add(SequenceUtil.formatValue(rSet.getObject("RATING")));						
					groupInfoList.add(SequenceUtil.formatValue(rSet.getObject("MUXSETNO")));
				}
				else
				{
					groupInfoList.add(pStatus);
					groupInfoList.add("");
					groupInfoList.add("");
				}		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return groupInfoList;
	}

	/**
	 * Returns RANGETO of each row in query order as Integer objects. An error returns the values
	 * collected so far.
	 */
	public List getRangeToList(int muxGroupNo)
	{
		List rangeToList=new ArrayList();
		try {
				String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RANGETO_QUERY");
				HashMap h=new HashMap();
				h.put("#MUXGROUPNO#", ""+muxGroupNo);
				pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
				ResultSet rSet=PAppDataBase.getDatabase().executeQuery(pQuery);
				while(rSet.next()) {
					int rangeTo=rSet.getInt("RANGETO");
					rangeToList.add(new Integer(rangeTo));
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rangeToList;
	}
	
	/**
	 * Returns RANGEFROM of each row in query order. It fills the same group placeholder as
	 * getRangeToList and handles errors the same way.
	 */
	public List getRangeFromList(int muxGroupNo) {
		List rangeFromList=new ArrayList();
		try {
				String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RANGEFROM_QUERY");
				HashMap h=new HashMap();
				h.put("#MUXGROUPNO#", ""+muxGroupNo);
				pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
				ResultSet rSet=PAppDataBase.getDatabase().executeQuery(pQuery);
				while(rSet.next()) {
					int rangeFrom=rSet.getInt("RANGEFROM");
					rangeFromList.add(new Integer(rangeFrom));
				} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rangeFromList;
	}
	
	
	/**
	 * Adds ten-column Not Found sequence rows for the first size entries of groupArray. It does
	 * not call delete, so the rows are added to whatever the group already holds. size must not
	 * exceed groupArray, the record labels, the acceptance list when that list is not empty, or
	 * the two value lists.
	 */
	public void insertNotFoundSequences(MuxSetRecord setRecord,int[] groupArray,int size,List alignInts,List alignFloats)
	{
		List acceptList=setRecord.getProbes();
		PreparedStatement pstmt;
		try
		{
			int groupNo=setRecord.getIndex();
			String[] errorsArray=setRecord.getLabels();
			for(int i=0;i<size;i++){
				pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?,?,?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, groupArray[i]);
				// The acceptance flag follows the same rule as the group writers: 0 for an empty
				// list or -1, otherwise 1.
				if(acceptList.isEmpty() || (Integer)acceptList.get(i)==-1)
					pstmt.setInt(3, 0);
				else
					pstmt.setInt(3, 1);
				pstmt.setString(4,"Not Found");
				pstmt.setString(5," ");
				pstmt.setString(6,errorsArray[i]);
				pstmt.setInt(7, (Integer)alignInts.get(i));
				pstmt.setInt(8, (Integer)alignFloats.get(i));
				pstmt.setBoolean(9, false);
				pstmt.setString(10,"Not Multiplexed");
				pstmt.executeUpdate();
			}
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	
	//adds a single sequence that has not been considered for sets calculation;
	//it is inserted into MULTIPLEXSEQUENCEINFO as Not Multiplexed
	public void insertSingleNotMultiplexed(int groupIndex,int position,List probeList,List primerList,String seq,int acceptance,int reference) {
		// Writes one sequence row marked Not Multiplexed, with acceptance flag 0, seq in column 6,
		// and acceptance and reference in columns 7 and 8. Both lists must be non-empty because
		// their first elements are read first. An IndexOutOfBoundsException from that read is not
		// caught here.
		try {
			Probe probe=(Probe)probeList.get(0);
			PrimerPair primer=(PrimerPair)primerList.get(0);
			PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?,?,?,?,?)");
			pstmt.setInt(1, groupIndex);
			pstmt.setInt(2, position);
			pstmt.setInt(3, 0);
			pstmt.setString(4,"Not Multiplexed");
			pstmt.setString(5,"Not Multiplexed");
			pstmt.setString(6,seq);
			pstmt.setInt(7,acceptance);
			pstmt.setInt(8,reference);
			pstmt.setBoolean(9,false);
			pstmt.setString(10,"Not Multiplexed");			
			pstmt.executeUpdate();
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Stores probes for one sequence outside any set. Every row gets -1 in the set column and its
	 * list position (0, 1, 2, ...) in the fourth column, and the other columns are laid out as in
	 * insertProbeResult. A null or non-Probe entry throws, which stops the loop but leaves earlier
	 * rows written.
	 */
	public void insertProbeResults(int groupNo,int seqNo,List probes) {
		try {
			int count=0;
			int probeNo=-1;
			for(int index=0;index<probes.size();index++) {
				Object current;
				Probe probe=(Probe)probes.get(index);
				PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXPROBERESULT VALUES (?  ,?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, probeNo);
				pstmt.setInt(3, seqNo);
				pstmt.setInt(4, count++);
				current=probe;
				bindProbeParameters(pstmt,current);
				pstmt.setInt(21,probe.getChecked());
				pstmt.setString(22, probe.getStatus());
				pstmt.setObject(23,new ArrayList(probe.getPrimerIndexSet()),Types.JAVA_OBJECT);
				pstmt.setInt(24, probe.getExtremeSPrimerStartPos());
				pstmt.setInt(25, probe.getExtremeAPrimerStartPos());
				pstmt.executeUpdate();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * PrimerPair rows here also use -1 as the set number. Null entries in the list are skipped, and
	 * the pair number comes from each primer.
	 */
	public void insertPrimerResults(int groupNo,int seqNo,List primers) {
		try {
			int count=-1;
			int serialNo=0;
			for(int index=0;index<primers.size();index++) {
				Object current;
				PrimerPair primer=(PrimerPair)primers.get(index);
				if(primer!=null) {
					PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO MULTIPLEXPRIMERRESULT VALUES (?,?,?,?,?,?, ?,  ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)");
					pstmt.setInt(1, groupNo);
					pstmt.setInt(2, count);
					pstmt.setInt(3, seqNo);
					pstmt.setInt(4, primer.getPrimerPairNo());
					current=primer;
					bindPrimerParameters(pstmt,current);
					pstmt.setInt(48, primer.getChecked());
					pstmt.setString(49,primer.getStatus());
					// Runs through the wrapper's execute, like insertPrimerResult. An exception
					// stops the remaining primers in the list.
					PAppDataBase.getDatabase().execute(pstmt);
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Asks for the checked probe rows (#PB_CHECKED# 1) of one sequence in a group. It returns null
	 * if building or running the query throws.
	 */
	public ResultSet getBestSelTaqMan(int seqNo,int muxGroupNo) {
		ResultSet rset=null;
		try {
			String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_SEL_TAQMAN_QRY");
			HashMap h=new HashMap();
			h.put("#PB_CHECKED#", "1");
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			h.put("#SEQNO#", ""+seqNo);
			pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
			rset=PAppDataBase.getDatabase().executeQuery(pQuery);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return rset;
	}
	
	/**
	 * The primer counterpart of getBestSelTaqMan, with the same placeholders, but errors are not
	 * caught here.
	 */
	public ResultSet getBestSelPrimer(int seqNo ,int muxGroupNo) {
		String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_SEL_PRIMER_QRY");
		HashMap h=new HashMap();
		h.put("#PB_CHECKED#", "1");
		h.put("#MUXGROUPNO#", ""+muxGroupNo);
		h.put("#SEQNO#", ""+seqNo);
		pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
		ResultSet rset=PAppDataBase.getDatabase().executeQuery(pQuery);
		return rset;
	}
	
	
	/**
	 * Exports rows stored outside any set: #MUXSETNO# is -1, the set number that
	 * insertProbeResults and insertPrimerResults write. The column and number text is built as in
	 * getExportRS.
	 */
	public ResultSet exportNotMuxOligoProps(List columnList,List seqNoList) {
		try {
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNoList).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			int setChecked=-1;
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOT_MUX_OLIGO_PROPS_QRY");
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#GROUPNOSET#", seqNoSet);
			h.put("#SET_CHECKED#","1");
			h.put("#MUXSETNO#", ""+setChecked);
			query=PAppDataBase.getQueryManager().getQuery(query,h);
			
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}	
	}
	
	/**
	 * #PROBESEARCHSTATUS# gets a value that already has SQL quotes around Not Found, the same text
	 * insertNotFoundSequences writes as the probe status.
	 */
	public ResultSet exportNotFoundOligoProps(List columnList,List seqNoList) {
		try {
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNoList).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOT_FOUND_OLIGO_PROPS_QRY");
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#GROUPNOSET#", seqNoSet);
			h.put("#PROBESEARCHSTATUS#","'Not Found'");
			query=PAppDataBase.getQueryManager().getQuery(query,h);			
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reads ISMULTIPLEXED from the first row. With no row, getBoolean fails inside the try and the
	 * result stays false. The primitive result is autoboxed to the Boolean return type.
	 */
	public Boolean isSeqMultiplexed(int currentRecordNo,int muxGroupNo) {
		boolean isselected=false;
		try {
			String pQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName, "IS_SEQ_MULTIPLEXED");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#",""+muxGroupNo);
			h.put("#SEQNO#",""+currentRecordNo);
			pQuery=PAppDataBase.getQueryManager().getQuery(pQuery,h);
			ResultSet rset=PAppDataBase.getDatabase().executeQuery(pQuery);
			rset.next();
			isselected=rset.getBoolean("ISMULTIPLEXED");
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return isselected;
	}
	
}
