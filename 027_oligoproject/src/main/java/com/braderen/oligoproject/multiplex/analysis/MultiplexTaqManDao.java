package com.braderen.oligoproject.multiplex.analysis;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.taqman.data.Probe;
import com.braderen.oligoproject.general.database.AbstractDao2;
import com.braderen.oligoproject.general.database.AbstractTask;
import com.braderen.oligoproject.general.database.ManagerRegistry;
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
public class MultiplexTaqManDao extends AbstractDao2
{

	public MultiplexTaqManDao()
	{
		queryGroup="MULTIPLEXTAQMAN";
	}
	
	/**
	 * Writes one group row, one MULTIPLEXSEQUENCEINFO row per position, and then one set row per
	 * candidate in the hits list. Each set row is followed by probe and primer result rows for
	 * every position.
	 */
	public void insertMultiplexGroup(MuxSetRecord setRecord,int[] errorArray)
	{
		try	
		{
			int[] positionsArray=setRecord.getPositions();
			List hitsList=setRecord.getHits();
			List accepList=setRecord.getLabels();
			PreparedStatement pstmt;
			int groupNo=setRecord.getIndex();
			// Any rows already stored under this group number are removed first, so saving a group
			// again replaces it rather than adding duplicate rows.
			deleteMultiplexGroup(groupNo);
			int count=0;
			pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXGROUPINFO VALUES (?,?,?,?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setString(2,setRecord.getName().trim());
			pstmt.setString(3, setRecord.getSequence());
			pstmt.setInt(4, setRecord.getLength());
			pstmt.setInt(5, setRecord.getRank());
			pstmt.executeUpdate();
			// The hits list must hold at least one candidate. The first candidate's probe and
			// primer statuses fill the per-sequence rows, so its probe and primer lists must be at
			// least as long as positionsArray.
			MuxCandidate firstCand=(MuxCandidate)hitsList.get(0);
			List firstProbes=firstCand.getProbes();
			List firstPrimers=firstCand.getMatches();			
			for(int i=0;i<positionsArray.length;i++){
				pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, positionsArray[i]);
				// An empty label list marks every sequence 0. Otherwise entry i decides: -1 gives
				// 0 and any other value gives 1, so the list must then have an entry for every
				// position.
				if(accepList.isEmpty() || (Integer)accepList.get(i)==-1)
					pstmt.setInt(3, 0);
				else
					pstmt.setInt(3, 1);
				
				pstmt.setString(4,((Probe)firstProbes.get(i)).getStatus());
				pstmt.setString(5,((Primer)firstPrimers.get(i)).getStatus());
				// Column 6 is left empty here; insertGroupSequences fills it from
				// setRecord.getProbes().
				pstmt.setString(6,"");
				pstmt.executeUpdate();			
			}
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
				pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXSETINFO VALUES (?,?,?,?,?,?,?,?)");
				pstmt.setInt(1,groupNo);
				// count is the set number inside the group. It starts at 0 and follows the order
				// of the hits list, so the first candidate is always set 0.
				pstmt.setInt(2, count);
				// The three candidate lists are stored whole as Java objects rather than spread
				// over columns.
				pstmt.setObject(3, cand.getReversePrimers(),Types.JAVA_OBJECT);
				pstmt.setObject(4, cand.getForwardPrimers(),Types.JAVA_OBJECT);
				pstmt.setObject(5, cand.getAmplicons(),Types.JAVA_OBJECT);
				pstmt.setFloat(6, cand.getScore());
				// Only set 0 is written with 1 in column 7. updateGroupStatus later moves this
				// mark from one set to another.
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
					Primer primer=(Primer)primers.get(i);
					// The value in column 4 of a probe row comes from the candidate's
					// forward-primer list, and for a primer row from the reverse-primer list. Each
					// must hold an Integer for every position.
					insertProbeResult(groupNo, count,positionsArray[i], 
							probe, ((Integer)probePrimerNos.get(i)).intValue());
					
					insertPrimerResult(groupNo, count,positionsArray[i],primer,((Integer)probePrimerNumbers.get(i)).intValue());
					// The alternates list may be empty, or may hold null at some positions. Only
					// non-null entries add a second probe row for that position, keyed by the
					// amplicon number at the same index.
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
	
	/*
	insert Multiplexed Group together with the two per-sequence values of the given lists
	*/
	public void insertMultiplexGroupWithValues(MuxSetRecord setRecord,int[] errorArray,List alignedInts,List alignedFloats)
	{
		try	
		{
			int[] positionsArray=setRecord.getPositions();
			List hitsList=setRecord.getHits();
			List accepList=setRecord.getLabels();
			PreparedStatement pstmt;
			int groupNo=setRecord.getIndex();
			deleteMultiplexGroup(groupNo);
			int count=0;
			pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXGROUPINFO VALUES (?,?,?,?,?)");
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
				pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?,?,?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, positionsArray[i]);
				if(accepList.isEmpty() || (Integer)accepList.get(i)==-1)
					pstmt.setInt(3, 0);
				else
					pstmt.setInt(3, 1);
				
				pstmt.setString(4,((Probe)firstProbes.get(i)).getStatus());
				pstmt.setString(5,((Primer)firstPrimers.get(i)).getStatus());
				pstmt.setString(6,"");
				
				// Both lists are read by position and cast to Integer, so each needs an Integer
				// entry for every position, including the one named alignedFloats.
				pstmt.setInt(7, (Integer)alignedInts.get(i));
				pstmt.setInt(8, (Integer)alignedFloats.get(i));
				pstmt.setBoolean(9,true);
				pstmt.setString(10,"MultiPlexed");
				
				pstmt.executeUpdate();			
			}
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
				pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXSETINFO VALUES (?,?,?,?,?,?,?,?)");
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
				// As in insertMultiplexGroup, only the first candidate, set 0, is stored as the
				// checked set.
				pstmt.executeUpdate();//only the first set is checked
			/*
			 * Loops thro' the oligo positions and inserts into the MULTIPLEXPROBERESULT; MULTIPLEXPRIMERRESULT
			 * tables
			 * 
			 */	
				for(int i=0;i<positionsArray.length;i++){
					Probe probe=(Probe)probes.get(i);
					Primer primer=(Primer)primers.get(i);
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
		Object current;
		try {
			PreparedStatement pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXPROBERESULT VALUES (?  ,?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setInt(2, setNo);
			pstmt.setInt(3, seqNo);
			pstmt.setInt(4, primerpairno);
			current=probe;
			bindProbeParameters(pstmt,current);
			pstmt.setInt(21,probe.getChecked());
			pstmt.setString(22, probe.getStatus());
			// The position list is copied into a new ArrayList before it is stored as a Java
			// object.
			pstmt.setObject(23,new ArrayList(probe.getPositionList()),Types.JAVA_OBJECT);
			pstmt.setInt(24, probe.getRangeStart());
			pstmt.setInt(25, probe.getRangeEnd());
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
	 * @param primer - Primer
	 * @param pppairno - value of the fourth column
	 */
	private void insertPrimerResult(int groupNo, int setNo, int seqNo,
			Primer primer,int pppairno){
		Object current;
		try {
			PreparedStatement   pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXPRIMERRESULT VALUES (?,?,?,?,?,?, ?,  ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setInt(2, setNo);
			pstmt.setInt(3, seqNo);
			pstmt.setInt(4, pppairno);
			current=primer;
			bindPrimerParameters(pstmt,current);
			pstmt.setInt(48, primer.getChecked());
			pstmt.setString(49,primer.getStatus());
			AbstractTask.getLogger().execute(pstmt);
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
		Probe probe=(Probe)object;		
		try {
			pstmt.setInt(5,probe.getType());
			pstmt.setFloat(6,probe.getRating());
			pstmt.setString(7, probe.getSequence());
			pstmt.setInt(8, probe.getStartPos());
			pstmt.setInt(9, probe.getLength());
			pstmt.setFloat(10, probe.getTm());
			pstmt.setFloat(11, probe.getGcPercent());
			// Probe rows keep a single value per property, and it is written into both the
			// internal and the 3' end columns. For ΔG the lower (stronger) value is kept, for
			// example internal -3.2 and 3' end -5.1 store -5.1 twice. For bonds the higher count
			// is kept, for example 2 and 4 store 4 twice.
			float minHairpinDg=Math.min(probe.getHairpinDgInternal(), probe.getHairpinDg3End());
			pstmt.setFloat(12, minHairpinDg);
			pstmt.setFloat(13,minHairpinDg);
			int hairpinBonds=Math.max(probe.getHairpinBondsInternal(), probe.getHairpinBonds3End());
			pstmt.setInt(14, hairpinBonds);
			pstmt.setInt(15, hairpinBonds);
			float minDimer=Math.min(probe.getDimerDgInternal(), probe.getDimerDg3End());
			pstmt.setFloat(16, minDimer);
			pstmt.setFloat(17, minDimer);
			int dimerBond=Math.max(probe.getDimerBondsInternal(), probe.getDimerBonds3End());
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
		Primer primer=(Primer)object;		
		try {
			pstmt.setFloat(5, primer.getSensePrimer().getRating());
			pstmt.setString(6, primer.getSensePrimer().getSequence());
			pstmt.setInt(7, primer.getSensePrimer().getStartPos());
			pstmt.setInt(8, primer.getSensePrimer().getLength());
			pstmt.setFloat(9, primer.getSensePrimer().getTm());
			pstmt.setFloat(10, primer.getSensePrimer().getGcPercent());
			pstmt.setFloat(11, primer.getSensePrimer().getHairpinDgInternal());
			pstmt.setFloat(12, primer.getSensePrimer().getHairpinDg3End());
			pstmt.setFloat(13, primer.getSensePrimer().getDimerDgInternal());
			pstmt.setFloat(14, primer.getSensePrimer().getDimerDg3End());
			pstmt.setInt(15, primer.getSensePrimer().getRunLength());
			pstmt.setInt(16, primer.getSensePrimer().getGcClamp());//GCCLAMP			
			pstmt.setFloat(17, primer.getSensePrimer().get3EndDg());//3END DG
			pstmt.setInt(18, primer.getSensePrimer().getHairpinBondsInternal());//HAIRPIN BOND INT
			pstmt.setInt(19, primer.getSensePrimer().getHairpinBonds3End());//HAIRPIN BOND 3 END
			pstmt.setInt(20, primer.getSensePrimer().getDimerBondsInternal());//self dimer bond int
			pstmt.setInt(21, primer.getSensePrimer().getDimerBonds3End());//self dimer bond 3' END
			pstmt.setFloat(22, primer.getAntiSensePrimer().getRating());
			pstmt.setString(23, primer.getAntiSensePrimer().getSequence());
			pstmt.setInt(24, primer.getAntiSensePrimer().getStartPos());
			pstmt.setInt(25, primer.getAntiSensePrimer().getLength());
			pstmt.setFloat(26, primer.getAntiSensePrimer().getTm());
			pstmt.setFloat(27, primer.getAntiSensePrimer().getGcPercent());
			pstmt.setFloat(28, primer.getAntiSensePrimer().getHairpinDgInternal());
			pstmt.setFloat(29, primer.getAntiSensePrimer().getHairpinDg3End());
			pstmt.setFloat(30, primer.getAntiSensePrimer().getDimerDgInternal());
			pstmt.setFloat(31, primer.getAntiSensePrimer().getDimerDg3End());
			pstmt.setInt(32, primer.getAntiSensePrimer().getRunLength());
			pstmt.setInt(33, primer.getAntiSensePrimer().getGcClamp());//GCCLAMP
			pstmt.setFloat(34, primer.getAntiSensePrimer().get3EndDg());//3END DG
			pstmt.setInt(35, primer.getAntiSensePrimer().getHairpinBondsInternal());//HAIRPIN BOND INT
			pstmt.setInt(36, primer.getAntiSensePrimer().getHairpinBonds3End());//HAIRPIN BOND 3 END
			pstmt.setInt(37, primer.getAntiSensePrimer().getDimerBondsInternal());//self dimer bond int
			pstmt.setInt(38, primer.getAntiSensePrimer().getDimerBonds3End());//self dimer bond 3' END
			pstmt.setFloat(39,primer.getPairRating());
			pstmt.setInt(40,primer.getProductLength());
			pstmt.setFloat(41,primer.getProductTm());
			pstmt.setFloat(42,primer.getProductTaOpt());
			pstmt.setFloat(43,primer.getAmbiguousBases());
			pstmt.setFloat(44,primer.getCrossDimerDgInternal());
			pstmt.setInt(45,primer.getCrossDimerBondsInternal());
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
	public Vector getMultiplexGroupRows()
	{
		List liRow;
		Vector rows=null;
		try {
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_MUXGRP_QRY");
			ResultSet rSet=AbstractTask.getLogger().executeQuery(query);
			String query1=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_MUXALLGRP_QRY");
			ResultSet rSet2=AbstractTask.getLogger().executeQuery(query1);
			rows = new Vector();	
			while(rSet2.next())
			{
				String key=rSet2.getString("MUXGROUPSEARCHSTATUS");
				boolean b=true;
				// A group with status SEARCH_STATUS[3] has no set row, so its row is built from
				// rSet2 alone with empty rating and set columns.
				if(key.equals(GeneralConstants.SEARCH_STATUS[3]))
					b=false;
				else 
					rSet.next();
				liRow = new Vector();
				if(b){//it is actually MuxGrp
					liRow.add(rSet.getString("MUXGROUPNAME"));
					String status=rSet.getString("MUXGROUPSEARCHSTATUS");
					int groupType=rSet.getInt("MUXGROUPSEARCHTYPE");
					String type="";
					// Search type 11 is shown as Standard and 12 as LNA. Any other value gives an
					// empty type, so the status column then reads "status-".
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
	public ResultSet getGroupSequences(int grpno) {
		try {
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_GROUPSEQUENCE_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+grpno);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
			return AbstractTask.getLogger().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet getErrorRows(int groupNo, int index) {
		String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_ERROR_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+groupNo);
		h.put("#SEQNO#",""+index);
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		return AbstractTask.getLogger().executeQuery(query);			
	}

	/**
	 * Returns every group name. A read error stops the loop and returns the names read so far.
	 */
	public Vector getGroupNames() {
		ResultSet rSet;
		String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_GRPNAMES_QRY");
			rSet=AbstractTask.getLogger().executeQuery(query);
			Vector vector=new Vector();
			try {
				while(rSet.next())
					vector.add(rSet.getString("MUXGROUPNAME"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		return vector;
	}

	public ResultSet getTaqManRows(int selectedSetNo, int muxGroupNo){		
			String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_TAQMAN_QRY");
			HashMap h=new HashMap();
			h.put("#MUXSETNO#", ""+selectedSetNo);
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
			return AbstractTask.getLogger().executeQuery(pQuery);							
	}
	
	public ResultSet getPrimerRows(int selectedSetNo, int muxGroupNo){		
			String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_PRIMER_QRY");
			HashMap h=new HashMap();
			h.put("#MUXSETNO#", ""+selectedSetNo);
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
			return AbstractTask.getLogger().executeQuery(pQuery);							
	}
	

	@Override
	public void saveRows(List list, int groupNo) {
		
	}
		
	/**
	 * Saves a group that has no sets. There is one sequence row per position with six columns, and
	 * the probe and primer names come from the arrays by index.
	 */
	public void insertGroupSequences(MuxSetRecord setRecord,String[] probeNames,String[] primerNames){
		try	
		{
			int[] positionsArray=setRecord.getPositions();
			List accepList=setRecord.getLabels();
			String[] probesList=setRecord.getProbes();
			PreparedStatement pstmt;
			int groupNo=setRecord.getIndex();
			deleteMultiplexGroup(groupNo);
			pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXGROUPINFO VALUES (?,?,?,?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setString(2, setRecord.getName()); 
			pstmt.setString(3, setRecord.getSequence());
			pstmt.setInt(4, setRecord.getLength());
			pstmt.setInt(5, setRecord.getRank());
			pstmt.executeUpdate();
			for(int i=0;i<positionsArray.length;i++){
				pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, positionsArray[i]);
				if(accepList.isEmpty() || (Integer)accepList.get(i)==-1)
					pstmt.setInt(3, 0);
				else
					pstmt.setInt(3, 1);
				pstmt.setString(4,probeNames[i]);
				pstmt.setString(5,primerNames[i]);
				// A null entry in the probes array is stored as an empty string so that column 6
				// is never null.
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
	 * Saves a group without sets in the ten-column layout, with column 9 false and the label "Not
	 * MultiPlexed".
	 */
	public void insertGroupSequencesWithFlags(MuxSetRecord setRecord,String[] probeNames,String[] primerNames,List alignInts,List alignFloats){
		try	
		{
			int[] positionsArray=setRecord.getPositions();
			List accepList=setRecord.getLabels();
			String[] probesList=setRecord.getProbes();
			PreparedStatement pstmt;
			int groupNo=setRecord.getIndex();
			deleteMultiplexGroup(groupNo);
			pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXGROUPINFO VALUES (?,?,?,?,?)");
			pstmt.setInt(1, groupNo);
			pstmt.setString(2, setRecord.getName()); 
			pstmt.setString(3, setRecord.getSequence());
			pstmt.setInt(4, setRecord.getLength());
			pstmt.setInt(5, setRecord.getRank());
			pstmt.executeUpdate();
			for(int i=0;i<positionsArray.length;i++){
				pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?,?,?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, positionsArray[i]);
				if(accepList.isEmpty() || (Integer)accepList.get(i)==-1)
					pstmt.setInt(3, 0);
				else
					pstmt.setInt(3, 1);
				// Only a sequence whose probe name is "Not Found" keeps its given probe and primer
				// names. Every other sequence is stored as "Not Multiplexed" in both columns.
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
	
	@Override
	public void deleteMultiplexGroup(int groupNo)
	{
		String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUP_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+groupNo);
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUPSEQ_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUPSET_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUPPRIMER_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUPPROBE_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_TAQ_MUX_PARAM_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUPTAQPARAMETES_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUPPRIMERPARAMETES_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUPRCONDITIONS_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUPFEATURESUSED_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUPBLASTPARAM_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
		// BLAST results are deleted by their own numbers rather than by group. The list text has
		// its parentheses turned into spaces, so for example "(4,9)" becomes " 4,9 ". A failure
		// there is printed and does not stop the last delete below.
		List blastNos=ManagerRegistry.getBlastSettings().getBlastNumbers(groupNo);
		if(blastNos.size()>0)
		{
			String queryA=SequenceUtil.formatListAsParens(blastNos).replace('(', ' ');
			queryA=queryA.replace(')', ' ');			
			try {
				ManagerRegistry.getBlastSettings().executeDelete("DELETE_BLASTRESULT_QRY", queryA);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_MUXGROUPPRIMERBLAST_QRY");
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		AbstractTask.getLogger().executeUpdate(query);
	}
	
	
	@Override
	public Vector fetchRows(int groupNo) {
		// columnNames for the Table; SEQNO and TYPE are not part of this list
		Vector liRows=new Vector();
		HashMap h=getColumnMap(0);
		String[] usableCol={getColumn(h,"RATING"),getColumn(h, "SEQBASE"),getColumn(h,"STARTPOS"),getColumn(h,"LENGTH"),getColumn(h,"TM"),getColumn(h,"GCPER"),getColumn(h, "HPDGINTR"),
				getColumn(h,"DIMERDGINTR"),getColumn(h,"RUNLENGTH"), getColumn(h,"TAQMANNO")};
		String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_BEST_PROPS_QRY");
		HashMap hA=new HashMap();
		// The group number fills the #SEQNO# token of this query.
		hA.put("#SEQNO#", ""+groupNo);
		hA.put("#PB_CHECKED#", "1");
		pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,hA);
		
		ResultSet rs;

		try {
			rs = AbstractTask.getLogger().executeQuery(pQuery);
			while(rs.next())
			{
				Vector liRow=new Vector();
				int type=rs.getInt(getColumnName(0, "TYPE"));
				liRow.add(SequenceUtil.strandName(type));
				for(int i=1;i<=usableCol.length;i++)
				{					
					liRow.add(SequenceUtil.formatValue(rs.getObject(usableCol[i-1])));
				}
				//Check for blast information for this row
				String typesetCol="( 0,1,2,3,4,5 )";				
				// The BLAST check uses only the group number and fixed tokens, so every row of one
				// call gets the same marker.
				String pQuery1=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "BLAST_TAQMAN_JOIN_QRY");
				HashMap hB=new HashMap();
				hB.put("#SEQNO#", ""+groupNo);
				hB.put("#BLASTFORSETA#", "( 105 )");
				hB.put("#MODE#", "1");
				hB.put("#TYPESET#", typesetCol);
				hB.put("#PB_CHECKED#", "1");
				pQuery1=AbstractTask.getStatusHandler().replaceTokens(pQuery1,hB);
				ResultSet rSetBlast=AbstractTask.getLogger().executeQuery(pQuery1);
				if(rSetBlast.next()) {
					//blast is complete
					liRow.add(liRow.size()-1, "<HTML><U>Complete</U></HTML>");
				}
				else {
					liRow.add(liRow.size()-1, "");
				}
				liRow.add(type);
				liRows.add(liRow);
			}
		} catch (Exception ex) {
			ex.printStackTrace();			
		}	
		return liRows;
	}

	@Override
	public ResultSet fetchResultSet(int groupNo) {
		String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_ALL_PROPS_QRY");
		HashMap h=new HashMap();
		h.put("#SEQNO#", ""+groupNo);
		pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
		return AbstractTask.getLogger().executeQuery(pQuery);
	}
	
	/**
	 * First clears the checked flag on all rows of the group, then checks only the listed sequence
	 * numbers, and then records the selected sequence. Reversing the first two steps would leave
	 * nothing checked.
	 */
	public void updateCheckedProperties(int groupNo,int setNo,int[] seqNos,int selSeq) {
		try {
			String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "UPDATE_UNCHK_PROPS_QRY");
			PreparedStatement pstmt=AbstractTask.getLogger().prepareStatement(pQuery);
			pstmt.setInt(1, 0);
			pstmt.setInt(2, groupNo);
			pstmt.setInt(3, 1);
			pstmt.executeUpdate();			
			 String seqNoSet="";
			 // For example {3, 7} builds "3 , 7 , ", which is cut back to "3 , 7 ". seqNos must
			 // hold at least one entry, because an empty array leaves no comma and the cut throws
			 // an exception that the SQLException handler does not catch.
			 for(int index=0;index<seqNos.length;index++) {
				 seqNoSet=seqNoSet + seqNos[index]+" , ";
			 }
			 seqNoSet=seqNoSet.substring(0,seqNoSet.lastIndexOf(","));
			 pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "UPDATE_CHK_PROPS_QRY");
			 HashMap h=new HashMap();
			 h.put("#SEQNOS_STR#", seqNoSet);
			 pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
			 pstmt=AbstractTask.getLogger().prepareStatement(pQuery);
			 pstmt.setInt(1, 1);
			 pstmt.setInt(2, groupNo);
			 pstmt.executeUpdate();			 
			 
			 pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "UPDATE_SEL_PMR_QRY");
			 PreparedStatement pstmt1=AbstractTask.getLogger().prepareStatement(pQuery);
			 pstmt1.setInt(1, selSeq);
			 pstmt1.setInt(2, groupNo);
			 pstmt1.setInt(3, 1);
			 pstmt1.executeUpdate();
 		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns one more than the highest stored group number, which is the number for the next new
	 * group. The query must always return a row.
	 */
	public int getMaxGroupNo() throws SQLException{
		String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_MAX_MUXGROUPNO_QRY");
		ResultSet rSet=AbstractTask.getLogger().executeQuery(query);
		rSet.next();
		return rSet.getInt(1)+1;
	}
		
	@Override
	public ResultSet queryResultSet(List columnList, List seqNoList) {
		try {
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNoList).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"EXPORT_PROPS_QRY");
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#GROUPNOSET#", seqNoSet);
			h.put("#SET_CHECKED#","1");
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
			
			return AbstractTask.getLogger().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}	
	}
	
	public ResultSet exportAllProps(List columnList, List seqNumbers) {
		try {
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNumbers).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"EXPORT_ALL_PROPS_QRY");
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#GROUPNOSET#", seqNoSet);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);			
			return AbstractTask.getLogger().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Stores the group status, moves the checked-set mark from the previous set to the new one,
	 * and then copies the new set's probe and primer statuses onto the sequence rows.
	 */
	public void updateGroupStatus(int muxGrpNo,int prevMuxSetNo,int muxSetNo, String status){
		try
		{
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"UPDATE_GROUPSTATUS_QRY");
			PreparedStatement pstmt=AbstractTask.getLogger().prepareStatement(query);
			pstmt.setString(1, status);
			pstmt.setInt(2, muxGrpNo);
			pstmt.executeUpdate();
			query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"UPDATE_SETSTATUS_QRY");
			pstmt=AbstractTask.getLogger().prepareStatement(query);
			pstmt.setInt(1, 0);
			pstmt.setInt(2, muxGrpNo);
			pstmt.setInt(3, prevMuxSetNo);
			pstmt.executeUpdate();
			pstmt=AbstractTask.getLogger().prepareStatement(query);
			pstmt.setInt(1, 1);
			pstmt.setInt(2, muxGrpNo);
			pstmt.setInt(3, muxSetNo);
			pstmt.executeUpdate();			
			query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"GET_PROBESTATUS_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGrpNo);
			h.put("#MUXSETNO#", ""+muxSetNo);		
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
			ResultSet rsetTaqman=AbstractTask.getLogger().executeQuery(query);//selected MuxSetNo
			query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"GET_PRIMERSTATUS_QRY");
			HashMap h1=new HashMap();
			h1.put("#MUXGROUPNO#", ""+muxGrpNo);
			h1.put("#MUXSETNO#", ""+muxSetNo);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h1);
			ResultSet rsetPrimer=AbstractTask.getLogger().executeQuery(query);
			query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"UPDATE_PROBEPRIMER_STATUS_QRY");
			PreparedStatement pstmtUpdate=AbstractTask.getLogger().prepareStatement(query);
			// The probe and primer status results are read in step, matched by row order, and the
			// loop stops at the end of the shorter one. Both queries must therefore list sequences
			// in the same order.
			while(rsetTaqman.next() && rsetPrimer.next())
			{
				pstmtUpdate.setString(1, rsetTaqman.getString("STATUS"));
				pstmtUpdate.setString(2, rsetPrimer.getString("STATUS"));
				pstmtUpdate.setInt(3, muxGrpNo);
				pstmtUpdate.setInt(4, rsetTaqman.getInt("SEQNO"));
				pstmtUpdate.executeUpdate();
				pstmtUpdate.clearParameters();
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}	
	}
	
	public ResultSet exportErrorRows(List columnList,List seqNoList) {
		try
		{
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNoList).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "EXPORT_ERROR_QRY");
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#GROUPNOSET#", seqNoSet);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);			
			return AbstractTask.getLogger().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	public ResultSet getAllSets(int muxGrpNo) {
		String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_ALL_SETS_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+muxGrpNo);
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		return AbstractTask.getLogger().executeQuery(query);
	}
	
	public ResultSet getAccnNumbers(int muxGroupNo) {
		boolean b=true;
		String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_ACCNNO_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+muxGroupNo);
		h.put("#ISMULTIPLEXED#", ""+b);
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		return AbstractTask.getLogger().executeQuery(query);
	}
	
	/**
	 * A true flag reads the sense primer and false reads the antisense primer. With no matching
	 * row, or on error, the result is an empty string.
	 */
	public String getCopySequence(boolean flag,int muxGroupNo,int muxSetNo,int seqNo){
		String temp="";		
		try
		{
			String query="";
			String col="";
			if(flag)
				{
				query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_COPY_SENSEPRIMER_QRY");
				col="SENSESEQBASE";
			}
			else
			{
				query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"GET_COPT_ANTIPRIMER_QRY");
				col="ANTISEQBASE";
			}
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			h.put("#MUXSETNO#", ""+muxSetNo);
			h.put("#SEQNO#", ""+seqNo);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
			ResultSet rset=AbstractTask.getLogger().executeQuery(query);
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
	public String getCopyProbeSequence(int muxGroupNo,int muxSetNo,int seqNo){
		String temp="";
		try
		{
			String query="";
			query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"GET_COPY_PROBE_QRY");			
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			h.put("#MUXSETNO#", ""+muxSetNo);
			h.put("#SEQNO#", ""+seqNo);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
			ResultSet rset=AbstractTask.getLogger().executeQuery(query);
			// Probe sequences are joined with commas, and the trailing comma is removed, so two
			// rows AC and GT give "AC,GT". With no rows the result is an empty string.
			while(rset.next())
			{
					temp+=rset.getString("SEQBASE");
					temp+=",";//seperation				
			}
			if(temp.lastIndexOf(",")!=-1){
				temp=temp.substring(0,temp.lastIndexOf(","));
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	public ResultSet getTaqManSeq(int muxGroupNo,int muxSetNo,int seqNo)
	{
		ResultSet rset=null;
		try
		{
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"GET_TAQMANSEQ_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			h.put("#MUXSETNO#", ""+muxSetNo);
			h.put("#SEQNO#", ""+seqNo);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
			rset=AbstractTask.getLogger().executeQuery(query);
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return rset;
	}
	
	
	public int getGroupSearchType(int muxGroupNo)
	{
		int groupSearchType=0;
		String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"GET_GROUPSEARCHTYPE_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+muxGroupNo);
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		ResultSet rSet;
		try {
			rSet=AbstractTask.getLogger().executeQuery(query);
		
		if(rSet.next())
		{
			groupSearchType=rSet.getInt("MUXGROUPSEARCHTYPE");
		}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return groupSearchType;
	}
	
	
	public ResultSet getPrimerProbeSeq(int muxGroupNo,int muxSetNo,int seqNo)
	{
		String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_PRIMERPROBESEQ_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+muxGroupNo);
		h.put("#MUXSETNO#", ""+muxSetNo);
		h.put("#SEQNO#", ""+seqNo);
		query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		return AbstractTask.getLogger().executeQuery(query);
	}
	
	
	public ResultSet printProps(List columnList,List seqNumbers,int groupNo,boolean flag,int paramProps){
		try {
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNumbers).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			String query="";
			int opCode=0;
			// A paramProps value of 39 selects the property queries. Any other value selects the
			// parameter queries, which also take #PARAMETERFOR# set to 1. flag picks the variant
			// that includes BLAST results.
			if(paramProps==39){
				opCode=0;
				if(flag)
					query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "PRINT_PROPS_BLAST_QRY");
				else
					query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "PRINT_PROPS_QRY");
			}
			else {
				opCode=1;
				if(flag)
					query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "PRINT_PARAMS_BLAST_QRY");
				else
					query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "PRINT_PARAMS_QRY");
			}
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#MUXGROUPNO#", ""+groupNo);
			h.put("#SET_CHECKED#", "1");
			h.put("#SEQNOSET#", seqNoSet);
			if(opCode!=0) {
				h.put("#PARAMETERFOR#","1");
			}
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);			
			return AbstractTask.getLogger().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	
	public int getSearchTypeColumn(int muxGroupNo){
		int searchType=0;
		try
		{
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"GET_GROUPSEARCHTYPE_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
			ResultSet rSet=AbstractTask.getLogger().executeQuery(query);
			// If no row is found, getInt throws; the exception is caught and the method returns 0,
			// the same value as getGroupSearchType.
			rSet.next();
			searchType = rSet.getInt(1);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return searchType;
	}
	
	
	/**
	 * Returns an empty Probe, not null, when no row matches or the read fails.
	 */
	public Probe getMuxTaqMan(int groupNo,int muxSetNo,int seqNo) {
		Probe probe=new Probe();
		try {
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_MUXTAQMAN_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+groupNo);
			h.put("#MUXSETNO#", ""+muxSetNo);
			h.put("#SEQNO#", ""+seqNo);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
			ResultSet rSet=AbstractTask.getLogger().executeQuery(query);
			if(rSet.next())
			{
				HashMap h0=getColumnMap(3);
				probe.setSeqNo(rSet.getInt(getColumn(h0,"SEQNO")));
				probe.setTaqManNo(rSet.getInt(getColumn(h0,"TAQMANNO")));
				probe.setType(rSet.getInt(getColumn(h0,"TYPE")));
				// The rating is read as an integer and then widened to float, so any fraction
				// stored in the column is lost.
				probe.setRating((float)rSet.getInt(getColumn(h0,"RATING")));
				probe.setSequence(rSet.getString(getColumn(h0,"SEQBASE")));
				probe.setStartPos(rSet.getInt(getColumn(h0,"STARTPOS")));
				probe.setLength(rSet.getByte(getColumn(h0,"LENGTH")));
				probe.setTm(rSet.getFloat(getColumn(h0,"TM")));
				probe.setGcPercent(rSet.getFloat(getColumn(h0,"GCPER")));
				probe.setHairpinDgInternal(rSet.getFloat(getColumn(h0,"HPDGINTR")));
				probe.setHairpinDg3End(rSet.getFloat(getColumn(h0,"HPDG3END")));
				probe.setHairpinBondsInternal(rSet.getInt(getColumn(h0,"HPBONDINTR")));
				probe.setHairpinBonds3End(rSet.getInt(getColumn(h0,"HPBOND3END")));
				probe.setDimerDgInternal(rSet.getFloat(getColumn(h0,"DIMERDGINTR")));
				probe.setDimerDg3End(rSet.getFloat(getColumn(h0,"DIMERDG3END")));
				probe.setDimerBondsInternal(rSet.getInt(getColumn(h0,"DIMERBONDINTR")));
				probe.setDimerBonds3End(rSet.getInt(getColumn(h0,"DIMERBOND3END")));
				probe.setRunLength(rSet.getInt(getColumn(h0,"RUNLENGTH")));
				probe.setChecked(rSet.getInt(getColumn(h0,"CHECKED")));
				probe.setStatus(rSet.getString(getColumn(h0,"STATUS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return probe;
	
	}	
	
	
	/**
	 * Returns an empty Primer when no row matches.
	 */
	public Primer getMuxPrimerPair(int muxGrpNo,int muxSetNo,int seqNo) {
		String query="";
		Primer primer=new Primer();
		try {
			query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"GET_MUXPRIMERPAIR_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGrpNo);
			h.put("#MUXSETNO#", ""+muxSetNo);
			h.put("#SEQNO#", ""+seqNo);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
			ResultSet rSet=AbstractTask.getLogger().executeQuery(query);
			if(rSet.next())
				primer=readPrimerPair(rSet);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primer;
	}
	
	/**
	 * Reads a primer pair from the current row using column map 2. The caller must already have
	 * moved the result set onto a row.
	 */
	protected Primer readPrimerPair(ResultSet rs) throws SQLException
	{
		Primer primer=new Primer();
		HashMap h=getColumnMap(2);
		primer.setSeqNo(rs.getInt(getColumn(h,"SEQNO")));
		primer.setPrimerPairNo(rs.getInt(getColumn(h,"PRIMERPAIRNO")));
		primer.getSensePrimer().setRating(rs.getFloat(getColumn(h,"SENSERATING")));
		primer.getSensePrimer().setSequence(rs.getString(getColumn(h,"SENSESEQBASE")));
		primer.getSensePrimer().setStartPos(rs.getInt(getColumn(h,"SENSEPOS")));
		primer.getSensePrimer().setLength(rs.getInt(getColumn(h,"SENSELENGTH")));
		primer.getSensePrimer().setTm(rs.getFloat(getColumn(h,"SENSETM")));
		primer.getSensePrimer().setGcPercent(rs.getFloat(getColumn(h,"SENSEGCPER")));
		primer.getSensePrimer().setHairpinDgInternal(rs.getFloat(getColumn(h,"SENSEHPDGINTR")));
		primer.getSensePrimer().setHairpinDg3End(rs.getFloat(getColumn(h,"SENSEHPDG3END")));
		primer.getSensePrimer().setDimerDgInternal(rs.getFloat(getColumn(h,"SENSEDIMERDGINTR")));
		primer.getSensePrimer().setDimerDg3End(rs.getFloat(getColumn(h,"SENSEDIMERDG3END")));
		primer.getSensePrimer().setRunLength(rs.getInt(getColumn(h,"SENSERUNLENGTH")));
		primer.getSensePrimer().setGcClamp(rs.getInt(getColumn(h,"SENSEGCCLAMP")));
		primer.getSensePrimer().set3EndDg(rs.getFloat(getColumn(h,"SENSE3ENDDG")));
		primer.getSensePrimer().setHairpinBondsInternal(rs.getInt(getColumn(h,"SENSEHPBONDINTR")));
		primer.getSensePrimer().setHairpinBonds3End(rs.getInt(getColumn(h,"SENSEHPBOND3END")));
		primer.getSensePrimer().setDimerBondsInternal(rs.getInt(getColumn(h,"SENSEDIMERBONDINTR")));
		primer.getSensePrimer().setDimerBonds3End(rs.getInt(getColumn(h,"SENSEDIMERBOND3END")));
		//---------------------------------------------------------
		primer.getAntiSensePrimer().setRating(rs.getFloat(getColumn(h,"ANTIRATING")));
		primer.getAntiSensePrimer().setSequence(rs.getString(getColumn(h,"ANTISEQBASE")));
		primer.getAntiSensePrimer().setStartPos(rs.getInt(getColumn(h,"ANTIPOS")));
		primer.getAntiSensePrimer().setLength(rs.getInt(getColumn(h,"ANTILENGTH")));
		primer.getAntiSensePrimer().setTm(rs.getFloat(getColumn(h,"ANTITM")));
		primer.getAntiSensePrimer().setGcPercent(rs.getFloat(getColumn(h,"ANTISENSEGCPER")));
		primer.getAntiSensePrimer().setHairpinDgInternal(rs.getFloat(getColumn(h,"ANTIHPDGINTR")));
		primer.getAntiSensePrimer().setHairpinDg3End(rs.getFloat(getColumn(h,"ANTIHPDG3END")));
		primer.getAntiSensePrimer().setDimerDgInternal(rs.getFloat(getColumn(h,"ANTIDIMERDGINTR")));
		primer.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumn(h,"ANTIDIMERDG3END")));
		primer.getAntiSensePrimer().setRunLength(rs.getInt(getColumn(h,"ANTIRUNLENGTH")));
		primer.getAntiSensePrimer().setGcClamp(rs.getInt(getColumn(h,"ANTIGCCLAMP")));
		primer.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumn(h,"ANTI3ENDDG")));
		primer.getAntiSensePrimer().setHairpinBondsInternal(rs.getInt(getColumn(h,"ANTIHPBONDINTR")));
		primer.getAntiSensePrimer().setHairpinBonds3End(rs.getInt(getColumn(h,"ANTIHPBOND3END")));
		primer.getAntiSensePrimer().setDimerBondsInternal(rs.getInt(getColumn(h,"ANTIDIMERBONDINTR")));			
		primer.getAntiSensePrimer().setDimerBonds3End(rs.getInt(getColumn(h,"ANTIDIMERBOND3END")));
		//----------------------------------------------------------
		primer.setPairRating(rs.getFloat(getColumn(h,"PAIRRATING")));
		primer.setProductLength(rs.getInt(getColumn(h,"PRODLENGTH")));
		primer.setProductTm(rs.getFloat(getColumn(h,"PRODTM")));
		primer.setProductTaOpt(rs.getFloat(getColumn(h,"PRODTAOPT")));
		primer.setAmbiguousBases(rs.getFloat(getColumn(h,"AMBIGUOUSBASES")));
		// Internal and 3' end cross-dimer values go to the same setters, so the 3' end values,
		// read last, are the ones the Primer keeps.
		primer.setCrossDimerDg(rs.getFloat(getColumn(h,"CROSSDIMERDGINTR")));
		primer.setCrossDimerBonds(rs.getInt(getColumn(h,"CROSSDIMERBONDSINTR")));
		primer.setCrossDimerDg(rs.getFloat(getColumn(h,"CROSSDIMERDG3END")));
		primer.setCrossDimerBonds(rs.getInt(getColumn(h,"CROSSDIMERBONDS3END")));
		primer.setChecked(rs.getInt(getColumn(h,"CHECKED")));
		primer.setStatus(rs.getString(getColumn(h,"STATUS")));			
		return primer;
	}

	
	/**
	 * Any stored parameters for the group are deleted first, so there is at most one parameter row
	 * per group.
	 */
	public void insertTaqManParameters(TaqManMultiplexParameters tqMuxParams) {
		try {
			String query;
			deleteTaqManParameters(tqMuxParams.getMuxGroupNo());
			query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "ADD_TAQ_MUX_PARAM_PROPS_QRY");
			PreparedStatement pstmt=AbstractTask.getLogger().prepareStatement(query);
			pstmt.setInt(1,tqMuxParams.getMuxGroupNo());
			pstmt.setString(2,tqMuxParams.getMuxGroupName() );
			pstmt.setInt(3, tqMuxParams.getMuxType());
			pstmt.setFloat(4, tqMuxParams.getMuxTmDiffLimit());
			pstmt.setInt(5, tqMuxParams.getAnalysisType());
			pstmt.setInt(6, tqMuxParams.getAltMuxSetCount());
			AbstractTask.getLogger().execute(pstmt);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns default parameters if the group has no row or the read fails.
	 */
	public TaqManMultiplexParameters getTaqManParameters(int muxGroupNo) {
		TaqManMultiplexParameters tqMuxParams=new TaqManMultiplexParameters();
		try {
			ResultSet rsetParams=getTaqManParamQuery(muxGroupNo);
			HashMap h=getColumnMap(5);
			if(rsetParams.next()){	
				tqMuxParams.setMuxGroupNo(rsetParams.getInt(getColumn(h, "MUXGROUPNO")));
				tqMuxParams.setMuxGroupName(rsetParams.getString(getColumn(h, "MUXGROUPNAME")));
				tqMuxParams.setMuxType(rsetParams.getInt(getColumn(h, "MUXTYPE")));
				tqMuxParams.setMuxTmDiffLimit(rsetParams.getFloat(getColumn(h, "MUXTMDIFFLIMIT")));
				tqMuxParams.setAnalysisType(rsetParams.getInt(getColumn(h, "MUXANALYSISTYPE")));
				tqMuxParams.setAltMuxSetCount(rsetParams.getInt(getColumn(h, "MUXALTSETCOUNT")));
			}
			rsetParams.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tqMuxParams;
	}
	
	public ResultSet getTaqManParamQuery(int muxGroupNo){
		String query="";
		ResultSet rsetParams=null;
		try {
			query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_TAQ_MUX_PARAM_QRY");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		} catch (Exception e) {
			e.printStackTrace();
		}
		rsetParams=AbstractTask.getLogger().executeQuery(query);
		return rsetParams;
		
	}
	
	public void deleteTaqManParameters(int muxGroupNo){
		String query="";
		try {
			query=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "DELETE_TAQ_MUX_PARAM_QRY");
			HashMap h=new HashMap();
		    h.put("#MUXGROUPNO#", ""+muxGroupNo);
		    query=AbstractTask.getStatusHandler().replaceTokens(query,h);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AbstractTask.getLogger().executeUpdate(query);		
	}	
	
	/**
	 * Returns -1 when no primer pair is stored for that sequence and set.
	 */
	public int getPrimerPairNo(int seqNo, int muxGroupNo, int muxSetNo) {
		int ppno=-1;
		String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_PPNO_QRY");
		HashMap h=new HashMap();
		h.put("#SEQNO#", ""+seqNo);
		h.put("#MUXGROUPNO#", ""+muxGroupNo);
		h.put("#MUXSETNO#", ""+muxSetNo);
		pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
		ResultSet rSet=AbstractTask.getLogger().executeQuery(pQuery);
			try {
				if(rSet.next()) {
					ppno=rSet.getInt("PRIMERPAIRNO");
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		return ppno;
	}
	
	public List getBestTaqManNos(int seqNo,int muxGroupNo,int muxSetNo) {
		List taqNos=new ArrayList();
		try {
			String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_BEST_PROPS_QRY");
			HashMap h=new HashMap();
			h.put("#SEQNO#", ""+seqNo);
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			h.put("#MUXSETNO#", ""+muxSetNo);			
			pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
			ResultSet rs=AbstractTask.getLogger().executeQuery(pQuery);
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
		String grpstatus="";
		String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_GROUP_SEARCH_STATUS_QRY");
		HashMap h=new HashMap();
		h.put("#MUXGROUPNO#", ""+muxgrpno);
		pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
		ResultSet rSet=AbstractTask.getLogger().executeQuery(pQuery);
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
	public List getSelectedGroupInfo(int muxGroupNo) {
		List groupInfoList=new ArrayList();
		boolean isGroupSelect=true;
		try {
			String columnSet;
			String pQuery="";
			String statusKey="";
			HashMap h=new HashMap();
			statusKey=getGroupSearchStatus(muxGroupNo);
			if(statusKey.equals(GeneralConstants.SEARCH_STATUS[3]))
				isGroupSelect=false;
			if(!isGroupSelect) {
				columnSet=" MUXGROUPSEARCHSTATUS, MUXGROUPSEARCHTYPE ";
				pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "SELECTED_GROUP_INFO_QRY");
				h.put("#COLUMNSSET#", ""+columnSet);
				h.put("#MUXGROUPNO#", ""+muxGroupNo);
			}
			else {
				columnSet=" MUXGROUPSEARCHSTATUS, MUXGROUPSEARCHTYPE, RATING, MUXSETNO ";
				pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "SELECTED_GROUP_SET_INFO_QRY");
				h.put("#COLUMNSSET#", ""+columnSet);
				h.put("#MUXGROUPNO#", ""+muxGroupNo);
				h.put("#SET_CHECKED#","1");
			}
			pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
			ResultSet rSet=AbstractTask.getLogger().executeQuery(pQuery);
			while(rSet.next()) {
				String pStatus=rSet.getString("MUXGROUPSEARCHSTATUS");
				int searchType=rSet.getInt("MUXGROUPSEARCHTYPE");
				String type="";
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

	public List getRangeToList(int muxGroupNo)
	{
		List rangeToList=new ArrayList();
		try {
				String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_RANGETO_QUERY");
				HashMap h=new HashMap();
				h.put("#MUXGROUPNO#", ""+muxGroupNo);
				pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
				ResultSet rSet=AbstractTask.getLogger().executeQuery(pQuery);
				while(rSet.next()) {
					int rangeTo=rSet.getInt("RANGETO");
					rangeToList.add(new Integer(rangeTo));
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rangeToList;
	}
	
	public List getRangeFromList(int muxGroupNo) {
		List rangeFromList=new ArrayList();
		try {
				String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_RANGEFROM_QUERY");
				HashMap h=new HashMap();
				h.put("#MUXGROUPNO#", ""+muxGroupNo);
				pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
				ResultSet rSet=AbstractTask.getLogger().executeQuery(pQuery);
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
	 * Appends rows without deleting first, so it runs after a group row already exists.
	 * groupArray, the probes array and both align lists need at least size entries. Each row is
	 * stored as "Not Found" with column 9 false.
	 */
	public void insertNotFoundSequences(MuxSetRecord setRecord,int[] groupArray,int size,List alignInts,List alignFloats)
	{
		List acceptList=setRecord.getLabels();
		PreparedStatement pstmt;
		try
		{
			int groupNo=setRecord.getIndex();
			String[] errorsArray=setRecord.getProbes();
			for(int i=0;i<size;i++){
				pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?,?,?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, groupArray[i]);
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
		try {
			Probe probe=(Probe)probeList.get(0);
			Primer primer=(Primer)primerList.get(0);
			PreparedStatement pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXSEQUENCEINFO VALUES (?,?,?,?,?,?,?,?,?,?)");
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
	 * Rows stored this way use -1 as the set number, and column 4 holds a running index starting
	 * at 0 in list order.
	 */
	public void insertProbeResults(int groupNo,int seqNo,List probes) {
		try {
			int count=0;
			int probeNo=-1;
			for(int index=0;index<probes.size();index++) {
				Object current;
				Probe probe=(Probe)probes.get(index);
				PreparedStatement pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXPROBERESULT VALUES (?  ,?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)");
				pstmt.setInt(1, groupNo);
				pstmt.setInt(2, probeNo);
				pstmt.setInt(3, seqNo);
				pstmt.setInt(4, count++);
				current=probe;
				bindProbeParameters(pstmt,current);
				pstmt.setInt(21,probe.getChecked());
				pstmt.setString(22, probe.getStatus());
				pstmt.setObject(23,new ArrayList(probe.getPositionList()),Types.JAVA_OBJECT);
				pstmt.setInt(24, probe.getRangeStart());
				pstmt.setInt(25, probe.getRangeEnd());
				pstmt.executeUpdate();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Primer rows here also use -1 as the set number. Null entries in the list are skipped, and
	 * the pair number comes from each primer.
	 */
	public void insertPrimerResults(int groupNo,int seqNo,List primers) {
		try {
			int count=-1;
			int serialNo=0;
			for(int index=0;index<primers.size();index++) {
				Object current;
				Primer primer=(Primer)primers.get(index);
				if(primer!=null) {
					PreparedStatement pstmt=AbstractTask.getLogger().prepareStatement("INSERT INTO MULTIPLEXPRIMERRESULT VALUES (?,?,?,?,?,?, ?,  ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)");
					pstmt.setInt(1, groupNo);
					pstmt.setInt(2, count);
					pstmt.setInt(3, seqNo);
					pstmt.setInt(4, primer.getPrimerPairNo());
					current=primer;
					bindPrimerParameters(pstmt,current);
					pstmt.setInt(48, primer.getChecked());
					pstmt.setString(49,primer.getStatus());
					AbstractTask.getLogger().execute(pstmt);
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public ResultSet getBestSelTaqMan(int seqNo,int muxGroupNo) {
		ResultSet rset=null;
		try {
			String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_BEST_SEL_TAQMAN_QRY");
			HashMap h=new HashMap();
			h.put("#PB_CHECKED#", "1");
			h.put("#MUXGROUPNO#", ""+muxGroupNo);
			h.put("#SEQNO#", ""+seqNo);
			pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
			rset=AbstractTask.getLogger().executeQuery(pQuery);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return rset;
	}
	
	public ResultSet getBestSelPrimer(int seqNo ,int muxGroupNo) {
		String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "GET_BEST_SEL_PRIMER_QRY");
		HashMap h=new HashMap();
		h.put("#PB_CHECKED#", "1");
		h.put("#MUXGROUPNO#", ""+muxGroupNo);
		h.put("#SEQNO#", ""+seqNo);
		pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
		ResultSet rset=AbstractTask.getLogger().executeQuery(pQuery);
		return rset;
	}
	
	
	public ResultSet exportNotMuxOligoProps(List columnList,List seqNoList) {
		try {
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNoList).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			// Set number -1 matches the rows written by insertProbeResults and insertPrimerResults
			// for sequences outside any set.
			int setChecked=-1;
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"EXPORT_NOT_MUX_OLIGO_PROPS_QRY");
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#GROUPNOSET#", seqNoSet);
			h.put("#SET_CHECKED#","1");
			h.put("#MUXSETNO#", ""+setChecked);
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);
			
			return AbstractTask.getLogger().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}	
	}
	
	public ResultSet exportNotFoundOligoProps(List columnList,List seqNoList) {
		try {
			String columnSet=columnList.toString().replace('[', ' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=SequenceUtil.formatListAsParens(seqNoList).replace('[','(');
			seqNoSet=seqNoSet.replace(']', ')');
			String query=AbstractTask.getStatusHandler().getQuery(super.queryGroup,"EXPORT_NOT_FOUND_OLIGO_PROPS_QRY");
			HashMap h=new HashMap();
			h.put("#COLUMNSSET#", ""+columnSet);
			h.put("#GROUPNOSET#", seqNoSet);
			h.put("#PROBESEARCHSTATUS#","'Not Found'");
			query=AbstractTask.getStatusHandler().replaceTokens(query,h);			
			return AbstractTask.getLogger().executeQuery(query);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * If the sequence has no row, the read throws; the exception is caught and the method returns
	 * false.
	 */
	public Boolean isSeqMultiplexed(int currentRecordNo,int muxGroupNo) {
		boolean isselected=false;
		try {
			String pQuery=AbstractTask.getStatusHandler().getQuery(super.queryGroup, "IS_SEQ_MULTIPLEXED");
			HashMap h=new HashMap();
			h.put("#MUXGROUPNO#",""+muxGroupNo);
			h.put("#SEQNO#",""+currentRecordNo);
			pQuery=AbstractTask.getStatusHandler().replaceTokens(pQuery,h);
			ResultSet rset=AbstractTask.getLogger().executeQuery(pQuery);
			rset.next();
			isselected=rset.getBoolean("ISMULTIPLEXED");
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return isselected;
	}
	
}
