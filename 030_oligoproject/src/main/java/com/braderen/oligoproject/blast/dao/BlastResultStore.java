/*
 * Persists BLAST results and reads them back through named queries from the "BLAST" section,
 * filling tokens such as #SEQNO#, #MODE# and #BLASTID# from maps or binding statement parameters.
 * Saving replaces data: rows for the same sequence, mode, blastFor and primer pair are deleted, a
 * new blast id is taken from a row count, and info, homology and page-source rows are written
 * under it. Readers first resolve a blast id from seq or primer blast info, then fetch the page,
 * homology sequences or display rows for it. Several lookups take the mode from the application's
 * sequence module instead of a parameter.
 */
package com.braderen.oligoproject.blast.dao;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.general.utility.GeneralUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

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

/**
 * Data module for the BLAST tables; every query key used below is looked up in the section named
 * by the constructor.
 */
public class BlastResultStore extends AbstractDataModule{
	
	public static final int SEQ_BLAST_MODE = 6;
	
	public BlastResultStore(){
		// Every getQuery and accessQuery call here reads from this section, so each query key used
		// in this class, such as ADD_SEQBLASTINFO_QRY, must exist under "BLAST".
		itsSectionName = "BLAST";
	}
	
	/**
	 * Replaces the stored data for each BlastResult in list order. Each result has its own try
	 * block, so a failure prints its trace and the loop continues with the next result; rows
	 * already written for the failed result stay. The method is synchronized so two saves on this
	 * store do not interleave between taking the next id and inserting with it.
	 */
	public synchronized void saveResults(List results) {
		String sql = null;
		Iterator it = results.iterator();
		BlastResult cRes = null;
		int resultId = -1;
		int giType = 0;
		while (it.hasNext()) {
			cRes = (BlastResult) it.next();
			int seqNo = cRes.getSeqNo();
			// Reset for each result: giType is 1 only for blast type 7 and 0 otherwise. It selects
			// which seq blast entry deleteBlastData looks up and whether chomo params are removed
			// there.
			giType = 0;
			// blast type 7 marks a chomolog blast
			if (cRes.getBlastType() == 7)
				giType = 1;
			try {
				// Old rows with the same sequence, mode, blastFor and primer pair are removed
				// before the new id is taken and the inserts run, so a re-run replaces the earlier
				// result.
				deleteBlastData(seqNo, cRes.getMode(), cRes
						.getBlastFor(), cRes.getPrimerPairNo(), giType);
				sql = "";
				// The id is the row count plus one (see getNextBlastId); every insert below stores
				// under it.
				resultId = getNextBlastId();
				// blastFor 100 denotes a sequence blast
				if (cRes.getBlastFor() == 100) {
					addSeqBlastInfo(cRes, resultId);
					addChomoProps(cRes, resultId);
				} else {
					addPrimerBlastInfo(cRes, resultId);
				}
				// The page source is stored in both branches and is what the getBlastResultPage
				// methods read back by blast id.
				addPageSource(cRes, resultId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}// while ends here

	}
	
	/**
	 * Same flow as saveResults, and in addition, for a seq blast of type 7, stores one chomo
	 * params row per homology sequence carrying the given similarity.
	 */
	public synchronized void saveResultsWithParam(List results,float similarity){
		String sql = null;
		Iterator it = results.iterator();
		BlastResult cRes = null;
		int resultId = -1;
		int giType = 0;
		while (it.hasNext()) {
			cRes = (BlastResult) it.next();
			int seqNo = cRes.getSeqNo();
			giType = 0;
			if (cRes.getBlastType() == 7)
				giType = 1;
			try {
				deleteBlastData(seqNo, cRes.getMode(), cRes
						.getBlastFor(), cRes.getPrimerPairNo(), giType);
				sql = "";
				resultId = getNextBlastId();
				if (cRes.getBlastFor() == 100) {
					addSeqBlastInfo(cRes, resultId);
					addChomoProps(cRes, resultId);
					
					// Only type 7 runs get params rows; other seq blasts store props only.
					if(cRes.getBlastType()== 7){
						addChomoParams(cRes, resultId, similarity);
					}
				} else {
					addPrimerBlastInfo(cRes, resultId);
				}
				addPageSource(cRes, resultId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}// while ends here
		
	}
	
	/**
	 * Binds parameters 3 to 9 of an ADD_CHOMO_PROPS_QRY statement; addChomoProps binds 1 and 2
	 * (result id and list position) before calling, so the order here must match that query's
	 * columns. A SQLException is printed and the statement is left partly bound.
	 */
	protected void bindHomologySeq(PreparedStatement ps, Object arg1) {
		CHomologySeq homoSeq = (CHomologySeq)arg1;
		try{
		   int ch = 0;
		   // The flag is stored as an int, 1 for true and 0 for false; the homology readers turn
		   // it back into a boolean by comparing with 1.
		   if(homoSeq.isChecked()) ch=1;
		   ps.setInt(3, ch);
		   ps.setString(4, homoSeq.getSeqReference());
		   ps.setString(5, homoSeq.getSeqDefinition());
		   ps.setString(6, homoSeq.getScore());
		   ps.setString(7, homoSeq.getEValue());
		   // The region list goes in as an object; the homology readers fetch it with getObject
		   // and cast it back to a List.
		   ps.setObject(8, homoSeq.getHomologyRegionList());
		   ps.setFloat(9, homoSeq.getIdentities());  
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes one stored result and its dependent rows. For blastFor 100 the id comes from the seq
	 * blast entry for seqNo, the application mode and type giType; otherwise it is replaced by the
	 * primer blast id for seqNo, mode, blastFor and primer pair. The id is read before the info
	 * row is deleted, so it still names the rows being cleared. When nothing was stored the id is
	 * -1 and the deletes run with that value.
	 */
	public void deleteBlastData(int seqNo,int mode, int blastFor, int primerPairNo,int giType){
		
		String sql = "";
		Map valMap = new HashMap();
		int blastId = getBlastIdByMode(seqNo, giType);
		if(blastFor == 100){
			deleteSeqBlastInfo(seqNo, giType);
		}else{
			blastId = getPrimerBlastId(seqNo, mode, blastFor, primerPairNo);
			deletePrimerBlastInfo(seqNo, mode, blastFor, primerPairNo);
		}
		if(giType ==1)
			deleteChomoParams(blastId);
		// The id is passed as text because deleteByBlastId also accepts a comma list of ids.
		deleteByBlastId("DELETE_BLASTRESULT_QRY", blastId+"");
		deleteByBlastId("DELETE_CHOMO_PROPS_QRY", blastId+"");
		deleteByBlastId("DELETE_CHOMO_PARAMS_QRY", blastId+"");
		         
	}
	/**
	 * Deletes the chomolog parameters stored for a blast id.
	 * **/
	
	public void deleteChomoParams(int blastId){
		
		 String query = "";
		// The query text is fetched first, then the map fills its #BLASTID# token before it runs
		// as a plain update.
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_CHOMO_PARAMS_QRY");
	      Map valMap = new HashMap();
	      valMap.put("#BLASTID#", blastId+"");
	      query = PAppDataBase.getQueryManager().getQuery(query, valMap);
	      PAppDataBase.getDatabase().executeUpdate(query);
		
	}
	
	/**
	 * Rewrites the checked flag of each stored chomo entry for the seq blast found by seqNo and
	 * blast type giType. Entry i of checks updates the row stored at position i by addChomoProps,
	 * so the array must follow the saved order: {true, false, true} sets positions 0, 1, 2 to 1,
	 * 0, 1. Stored rows beyond the array length keep their flag. Errors are printed, not rethrown.
	 */
	public void updateChomoChecked(int seqNo,boolean[] checks,int giType){
		
		try
		{
			
			int blastId = getBlastIdBySeqNoAndType(seqNo, giType);
			String saveQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
			"UPDATE_CHOMO_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(saveQuery);
			// The blast id parameter stays bound across iterations; only the flag and the position
			// change per row.
			ps.setInt(2, blastId);
			int check = 0;
			// The for-update resets check to 0 after each row, so a false entry never inherits the
			// previous 1.
			for(int i=0;i<checks.length;i++,check=0){
				if(checks[i])
					check = 1;
				ps.setInt(1, check);
				ps.setInt(3, i);
				ps.executeUpdate();
			}		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the stored page source either for a seq blast (type 100, current application mode)
	 * or for a primer blast keyed by seqNo, giType in the mode position, type as blastFor, and
	 * primer pair. An empty string comes back when no page row exists; SQL failures are rethrown
	 * unchecked.
	 */
	public String getBlastResultPage(int seqNo,int giType, int type,int primerPairNo) {
		try{
		String query = "";
		String resPage = "";
		int blastResId = -1;
		if(type == 100){
			 blastResId = getBlastIdForSeqNo(seqNo);
		}	else{
			 blastResId = getPrimerBlastId(seqNo, giType,type, primerPairNo);
		}
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BLASTPG_QRY");
		ResultSet rs = null;
		Map valMap = new HashMap();
		valMap.put("#BLASTID#", blastResId+"");
		query=PAppDataBase.getQueryManager().getQuery(query,valMap);
		rs = PAppDataBase.getDatabase().executeQuery(query);
		String column = getColumnName(0,"BLASTRESPG");
		// Only the first row is read; an id of -1 normally finds no row and the empty default is
		// returned.
		if(rs.next()){
		resPage = rs.getString(column);	
		}
		return resPage;
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}
	}
	
	/**
	 * Same as getBlastResultPage, except the primer blast lookup has no mode and matches seqNo,
	 * blastFor and primer pair only.
	 */
	public String getBlastResultPageByType(int seqNo, int type,int primerPairNo) {
		try{
		String query = "";
		String resPage = "";
		int blastResId = -1;
		if(type == 100){
			 blastResId = getBlastIdForSeqNo(seqNo);
		}	else{
			 blastResId = getPrimerBlastIdOnSeqNo(seqNo, type, primerPairNo);
		}
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BLASTPG_QRY");
		ResultSet rs = null;
		Map valMap = new HashMap();
		valMap.put("#BLASTID#", blastResId+"");
		query=PAppDataBase.getQueryManager().getQuery(query,valMap);
		rs = PAppDataBase.getDatabase().executeQuery(query);
		String column = getColumnName(0,"BLASTRESPG");
		if(rs.next()){
		resPage = rs.getString(column);	
		}
		return resPage;
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}
	}
	
	/**
	 * Reads the page source directly for a known blast id, returning an empty string when no row
	 * exists.
	 */
	public String getBlastResultPageById(int blastId) {
		try{
		String query = "";
		String resPage = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BLASTPG_QRY");
		ResultSet rs = null;
		Map valMap = new HashMap();
		valMap.put("#BLASTID#", blastId+"");
		query=PAppDataBase.getQueryManager().getQuery(query,valMap);
		rs = PAppDataBase.getDatabase().executeQuery(query);
		String column = getColumnName(0,"BLASTRESPG");
		if(rs.next()){
		resPage = rs.getString(column);	
		}
		return resPage;
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}
	}

	/**
	 * Rebuilds the CHomologySeq list for the seq blast of seqNo in the current application mode,
	 * one object per GET_ALL_CHOMO_QRY row in result order. A sequence with no stored blast yields
	 * an empty list.
	 */
	public List getAllHomologySeqs(int seqNo){
		try{
		int resId = getBlastIdForSeqNo(seqNo);		
		List homoSeqList = new ArrayList();
		CHomologySeq homoSeq = null;
		ResultSet rs = null;
		Map valMap = null;
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_CHOMO_QRY");
		valMap = new HashMap();
		valMap.put("#BLASTID#", resId + "");
		query=PAppDataBase.getQueryManager().getQuery(query,valMap); 
    		
		rs = PAppDataBase.getDatabase().executeQuery(query);
				
		while (rs.next()) {
			homoSeq = new CHomologySeq();
			boolean checked = false;
			// Only a stored 1 means checked; 0 or any other value gives false.
			if(rs.getInt(getColumnName(3,"CHECKED"))==1)
				checked = true;
			homoSeq.setChecked(checked);
			homoSeq.setSeqReference(rs.getString(getColumnName(3,"REFERENCE")));
			homoSeq.setSeqDefinition(rs.getString(getColumnName(3,"DEFINITION")));
			homoSeq.setScore(rs.getString(getColumnName(3,"SCORE")));
		    homoSeq.setEValue(rs.getString(getColumnName(3,"EVALUE")));
			homoSeq.setHomologyRegionList((List)rs.getObject(getColumnName(3,"HREGIONS")));
			// Identities is read by column position 9, unlike the named columns above, so it
			// depends on the query's column order.
			homoSeq.setIdentities(rs.getFloat(9));
			homoSeqList.add(homoSeq);
		}// while loop ends here
		return homoSeqList;
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}
	}
	
	/**
	 * Same mapping as getAllHomologySeqs, but the blast id is found with mode as the blast type
	 * filter next to the application mode, the lookup saveResults uses with giType.
	 */
	public List getHomologySeqsByMode(int seqNo, int mode) {
		try{
		int resId = getBlastIdByMode(seqNo,mode);
		List homoSeqList = new ArrayList();
		CHomologySeq homoSeq = null;
		ResultSet rs = null;
		Map valMap = null;
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_CHOMO_QRY");
		valMap = new HashMap();
		valMap.put("#BLASTID#", resId + "");
		query=PAppDataBase.getQueryManager().getQuery(query,valMap);
		rs = PAppDataBase.getDatabase().executeQuery(query);
		while (rs.next()) {
			homoSeq = new CHomologySeq();
			boolean checked = false;
			if(rs.getInt(getColumnName(3,"CHECKED"))==1)
				checked = true;
			homoSeq.setChecked(checked);
			homoSeq.setSeqReference(rs.getString(getColumnName(3,"REFERENCE")));
			homoSeq.setSeqDefinition(rs.getString(getColumnName(3,"DEFINITION")));
			homoSeq.setScore(rs.getString(getColumnName(3,"SCORE")));
		    homoSeq.setEValue(rs.getString(getColumnName(3,"EVALUE")));
			homoSeq.setHomologyRegionList((List)rs.getObject(getColumnName(3,"HREGIONS")));
			homoSeq.setIdentities(rs.getFloat(9));
			homoSeqList.add(homoSeq);
		}// while loop ends here
		return homoSeqList;
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}
	}

	/**
	 * Same lookup and row mapping as getAllHomologySeqs.
	 */
	public List loadHomologySeqs(int seqNo) {
		try{
		int resId = getBlastIdForSeqNo(seqNo);
		List homoSeqList = new ArrayList();
		CHomologySeq homoSeq = null;
		ResultSet rs = null;
		Map valMap = null;
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_CHOMO_QRY");
		valMap = new HashMap();
		valMap.put("#BLASTID#", resId + "");
		query=PAppDataBase.getQueryManager().getQuery(query,valMap);
		rs = PAppDataBase.getDatabase().executeQuery(query);
		while (rs.next()) {
			homoSeq = new CHomologySeq();
			boolean checked = false;
			if(rs.getInt(getColumnName(3,"CHECKED"))==1)
				checked = true;
			homoSeq.setChecked(checked);
			homoSeq.setSeqReference(rs.getString(getColumnName(3,"REFERENCE")));
			homoSeq.setSeqDefinition(rs.getString(getColumnName(3,"DEFINITION")));
			homoSeq.setScore(rs.getString(getColumnName(3,"SCORE")));
		    homoSeq.setEValue(rs.getString(getColumnName(3,"EVALUE")));
			homoSeq.setHomologyRegionList((List)rs.getObject(getColumnName(3,"HREGIONS")));
			homoSeq.setIdentities(rs.getFloat(9));
			homoSeqList.add(homoSeq);
		}// while loop ends here
		return homoSeqList;
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}
	}
	
	/**
	 * Builds the table rows describing the sequence blast and the
	 * primer pair, amplicon and probe blasts of a sequence.
	 * @param seqNo - sequence number
	 * @param giType - mode used in the blast info queries
	 * @param prPairNo - primer pair number
	 */
	public Vector getBlastInfoRows(int seqNo, int giType,int prPairNo) {
		// Each row is a Vector of six strings: header text, genome, database, the literal
		// "Complete", the blastFor code and the blast group; seq blast rows use "100" as their
		// code.
		Vector rows = new Vector(); 
		String[] keysOfColumns ={getColumnName(4,"GENOME"),getColumnName(4,"DATABASE") };
		// Header texts come from MenuBundle: index 0 seq, 1 amplicon, 2 primer pair, 3 probe,
		// matching the switch on blastFor below.
		String[] blastModes = {MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"),MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"),MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"),MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")};
		//Seqblast display
		String query="";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEQBLASTINFO_QRY");
		Map valMap = new HashMap();
		valMap.put("#SEQNO#", seqNo+"");
		valMap.put("#MODE#", giType+"");
		query = PAppDataBase.getQueryManager().getQuery(query, valMap);
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				Vector colData = new Vector(); 
				colData.add(blastModes[0]);
				for (int i = 0; i < keysOfColumns.length; i++) 
				{colData.add(GeneralUtil.toText(rs.getObject(keysOfColumns[i])));}
				colData.add("Complete");
			   colData.add("100");
				colData.add(rs		.getInt(getColumnName(5,"BLASTGROUP"))+"");
				rows.add(colData);
			}
			//PrimerpairBlast display
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PRIMERBLASTINFO_QRY");
			valMap = new HashMap();
			valMap.put("#SEQNO#", seqNo+"");
			// All five primer-side codes are fetched in one query, with the token receiving a
			// comma list.
			valMap.put("#BLASTFOR#", "101, 102, 104, 105, 106");
			valMap.put("#MODE#", giType+"");
			valMap.put("#PRIMERPAIRNO#", prPairNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query, valMap);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			// only the first probe row is shown
			int probeCounta = 1; 
			while(rs.next()){
				Vector colData = new Vector();
				int blasfor = rs.getInt(getColumnName(5,"BLASTFOR"));
				String ideagessame = "";  
				// Codes 104, 105 and 106 all map to the probe header and together give a single
				// row, because the counter drops to 0 after the first of them. Rows with blastFor
				// 101, 104, 105 give an amplicon row and one probe row carrying code 104.
				switch(blasfor){
				case 101: ideagessame=blastModes[1];
				break;
				case 102: ideagessame=blastModes[2];
				break;
				case 104: ideagessame=blastModes[3];
				break;
				case 105: ideagessame=blastModes[3];
				break;
				case 106: ideagessame=blastModes[3];
				break;
				}
				if(ideagessame.equals(blastModes[3]) && probeCounta == 1){
					probeCounta = 0;
					colData.add(ideagessame);
					for (int i = 0; i < keysOfColumns.length; i++) 
					{colData.add(GeneralUtil.toText(rs.getObject(keysOfColumns[i])));}
					colData.add("Complete"); 
					colData.add(blasfor+"");
					colData.add(rs.getInt(getColumnName(5,"BLASTGROUP"))+"");
					rows.add(colData);
				}
				
				// Non-probe codes add a row each; a code outside the switch keeps an empty header
				// text.
				if(!ideagessame.equals(blastModes[3])){
					colData.add(ideagessame);
					for (int i = 0; i < keysOfColumns.length; i++) {
					colData.add(GeneralUtil.toText(rs.getObject(keysOfColumns[i])));}
					colData.add("Complete"); 
					colData.add(blasfor+"");
					colData.add(rs.getInt(getColumnName(5,"BLASTGROUP"))+"");
					rows.add(colData);}
								
				}
			}catch(Exception exception){
				exception.printStackTrace();
			}
			return rows;
		}

	
	
		/**
		 * Looks up the alignment type using alignId as #SEQNO#, the application mode as #MODE# and
		 * the mode argument as #TYPE#. Returns -1 when no row matches or a SQLException occurs.
		 */
		public int getAlignType(int alignId,int mode){
		int alignType = -1;
		
		try{
			String query = "";
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALIGNTYPE_QRY");
			Map valMap = new HashMap();
			valMap.put("#SEQNO#", alignId + "");
			valMap.put("#MODE#", PApplication.itsSeqModule.getMode() + "");
			valMap.put("#TYPE#", mode+"");
			query = PAppDataBase.getQueryManager().getQuery(query, valMap);        
			
			ResultSet rs= PAppDataBase.getDatabase().executeQuery(query);
			if(!rs.next()) return alignType;
			alignType = rs.getInt(getColumnName(4,"ALIGNMENTTYPE"));
		}catch(SQLException e){
			e.printStackTrace();
		}		
		return alignType;
	}
     
	/**
	 * Writes the checked flag and region list of each CHomologySeq back to the stored entry at the
	 * same position under the blast id found by seqNo and type giType. List item i updates
	 * position i, so the list must keep the order in which addChomoProps stored the entries.
	 */
	public void updateHomologyRegions(int seqNo, List checkedSeqs, int giType){
		
	try{
			/*get blastId related to this sequence*/
			int blastId = getBlastIdByMode(seqNo, giType);
			
			//Saving homologous regions
			String saveQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
			"UPDATE_CHOMO_ON_CHNO_QRY");

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(saveQuery);
			// Parameter 3 (blast id) stays fixed; 1, 2 and 4 are rebound for each item.
			ps.setInt(3, blastId);
			CHomologySeq chseq = null;
			int check = 0;
			for (int i = 0; i < checkedSeqs.size(); i++, check = 0) {
				chseq = (CHomologySeq)checkedSeqs.get(i);
				if (chseq.isChecked()) 
					check = 1;
				ps.setInt(1, check);
				ps.setObject(2, chseq.getHomologyRegionList());
				ps.setInt(4, i);
				ps.executeUpdate();
			}		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This Method deletes all the Seqblast data <br>
	 * for a SeqBlast<br>
	 * */

	@Override
	public void delete(int seqNo){
		// Collects every blast id linked to seqNo from both seq and primer info, then removes
		// results, chomo props, chomo params and both info tables for all of them with one
		// statement each, and finally the chomo status rows of the sequence.
		try{		
			List blastIds = getBlastIdsBySeqNo(seqNo);
			String blastStr=GeneralUtil.toInList(blastIds);
			// The parentheses produced by toInList become spaces, leaving only the comma-separated
			// ids for the #BLASTID# token.
			blastStr = blastStr.replace('(',' ').replace(')',' ');			
			// With no ids the method returns before any delete, so the chomo status of such a
			// sequence is not touched.
			if(blastIds.size() <= 0)
				return;
			deleteByBlastId("DELETE_BLASTRESULT_QRY", blastStr);
			deleteByBlastId("DELETE_CHOMO_PROPS_QRY", blastStr);
			deleteByBlastId("DELETE_CHOMO_PARAMS_QRY", blastStr);
			deleteByBlastId("DELETE_SEQBLASTINFO_ON_BLASTID_QRY",blastStr);
			deleteByBlastId("DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY",blastStr);
						
			/*Deletes the chomolog status stored on the SeqNo */
			deleteChomoStatusBySeqNo(seqNo);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes blast data for many sequences in chunks of at most 500 numbers, each chunk turned
	 * into a comma list. For 1200 sequence numbers the chunks hold 500, 500 and 200. The items
	 * must be Integer; any other type fails the cast and ends the method through the catch.
	 */
	public void deleteBlastByIds(List seqNos){
		try{
			if(seqNos.size() > 0){//To avoid error when no sequences are present
			int from = 0;
			int length = 500;			
			while(from < seqNos.size()){				
				 String numStr = " ";
				int index = 0;
				// index counts how many numbers this chunk took; from advances by it, ending the
				// outer loop once every number has been used.
				for(; (index + from) < seqNos.size() && index < length ; index++){
					numStr = numStr + ((Integer)seqNos.get(index + from)).intValue() + ",";
				}	
				from += index;
				// Drops the trailing comma: " 4,9," becomes " 4,9".
				numStr = numStr.substring(0, numStr.length() - 1);				
				
				// Seq info ids are filtered by the current application mode, primer info ids are
				// not.
				List blastIds = getBlastIdsForSeqList(numStr);
				String blastStr=GeneralUtil.toInList(blastIds);
				blastStr = blastStr.replace('(',' ').replace(')',' ');			
				if(blastIds.size() <= 0)
					return;
						
				deleteByBlastId("DELETE_BLASTRESULT_QRY", blastStr);
				deleteByBlastId("DELETE_CHOMO_PROPS_QRY", blastStr);
				deleteByBlastId("DELETE_SEQBLASTINFO_ON_BLASTID_QRY",blastStr);
				deleteByBlastId("DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY",blastStr);
						
				
				// The same chunk string is reused for the status delete, which fills it into
				// #SEQNO#.
				deleteChomoStatusByMultipleSeqNo(numStr);
			}	
			}
		}catch(Exception e){
			e.printStackTrace();
		}		
	}	
	
	/**
	 * Deletes only the primer blast results of a sequence for the given mode.
	 * */
	
	public void deleteBlastResultsBySeqNo(int seqNo, int giType){
		try{		
			// Only result rows and primer info rows are removed here; seq blast info, chomo rows
			// and chomo status stay. Exceptions are dropped without output.
			String blastStr=GeneralUtil.toInList(getPrimerBlastIds(seqNo, giType));
			blastStr = blastStr.replace('(',' ').replace(')',' ');
			deleteByBlastId("DELETE_BLASTRESULT_QRY", blastStr);			
			deleteByBlastId("DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY",blastStr);						
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Returns the blast id of the first seq blast info row for seqNo; the map supplies no mode or
	 * type. Gives -1 when none exists.
	 */
	public int getBlastIdBySeqNo(int seqNo){
		int blastId = -1;
		try{
			String query = "";
			query = PAppDataBase.getQueryManager().accessQuery(itsSectionName, "GET_SEQBLASTINFO_QRY");
			Map valMap = new HashMap();
			valMap.put("#SEQNO#", seqNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, valMap);       
			ResultSet rs= PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next())blastId = rs.getInt(getColumnName(0,"BLASTID"));			
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}		
		return blastId;
	}

	/**
	 * First seq blast id for seqNo in the application's current mode whose type equals gitype, or
	 * -1. saveResults passes 1 for type 7 results and 0 otherwise.
	 */
	public int getBlastIdByMode(int seqNo, int gitype){
		int blastId = -1;
		try{
			String query = "";
			query = PAppDataBase.getQueryManager().accessQuery(itsSectionName, "GET_BLASTTYPE_MODE_SEQBLASTINFO_QRY");
			Map valMap = new HashMap();
			valMap.put("#SEQNO#", seqNo + "");
			valMap.put("#MODE#", PApplication.itsSeqModule.getMode() + "");
			valMap.put("#TYPE#", gitype + "");
			query = PAppDataBase.getQueryManager().getQuery(query, valMap);        
			ResultSet rs= PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next())blastId = rs.getInt(getColumnName(0,"BLASTID"));			
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}		
		return blastId;
	}
	
	/**
	 * First seq blast id for seqNo in the current application mode, with no type filter; -1 when
	 * absent.
	 */
	public int getBlastIdForSeqNo(int seqNo){
		int blastId = -1;
		try{
			String query = "";
			query = PAppDataBase.getQueryManager().accessQuery(itsSectionName, "GET_MODE_SEQBLASTINFO_QRY");
			Map valMap = new HashMap();
			valMap.put("#SEQNO#", seqNo + "");
			valMap.put("#MODE#", PApplication.itsSeqModule.getMode() + "");
			query = PAppDataBase.getQueryManager().getQuery(query, valMap);        
			ResultSet rs= PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next())blastId = rs.getInt(getColumnName(0,"BLASTID"));			
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}		
		return blastId;
	}
	
	/**
	 * First primer blast id matching seqNo, blastFor, mode (giType) and primer pair. Returns -1 if
	 * none matches or the query fails; a failure is printed, not rethrown.
	 */
	protected int getPrimerBlastId(int seqNo,int giType, int blastFor, int prPairNo){
		int blastId = -1;
		String query = "";		
		query = PAppDataBase.getQueryManager().accessQuery(itsSectionName, "GET_PRIMERBLASTINFO_QRY");
		Map valMap = new HashMap();
		valMap.put("#SEQNO#", seqNo + "");
		valMap.put("#BLASTFOR#", blastFor + "");
		valMap.put("#MODE#", giType+"");
		valMap.put("#PRIMERPAIRNO#",prPairNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query, valMap); 		
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()) blastId = rs.getInt("BLASTID");			
		}catch(Exception exception){
			exception.printStackTrace();
		}		
		return blastId;		
	}
	
	/**
	 * Primer blast id for seqNo, blastFor and primer pair with no mode given; -1 when absent or on
	 * error.
	 */
	protected int getPrimerBlastIdOnSeqNo(int seqNo,int blastFor, int prPairNo){
		int blastId = -1;
		String query = "";		
		query = PAppDataBase.getQueryManager().accessQuery(itsSectionName, "GET_PRIMERBLASTINFO_ON_SEQNO_QRY");
		Map valMap = new HashMap();
		valMap.put("#SEQNO#", seqNo + "");
		valMap.put("#BLASTFOR#", blastFor + "");
		valMap.put("#PRIMERPAIRNO#",prPairNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query, valMap); 		
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()) blastId = rs.getInt("BLASTID");			
		}catch(Exception exception){
			exception.printStackTrace();
		}		
		return blastId;		
	}
	
	
	/**
	 * Returns the primer blast ids of a sequence for the given mode.
	 */
	
	protected List getPrimerBlastIds(int seqNo,int giType){
		// Every matching id is kept in result order; an empty list comes back when none match, and
		// errors are rethrown unchecked.
		try{
		String query = "";		
		query = PAppDataBase.getQueryManager().accessQuery(itsSectionName, "GET_PRIMERBLASTINFO_ONMODE_QRY");
		Map valMap = new HashMap();
		valMap.put("#SEQNO#", seqNo + "");
		valMap.put("#MODE#", giType+"");
		query = PAppDataBase.getQueryManager().getQuery(query, valMap); 
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		List blastIds = new ArrayList();
		int blastid = -1;	
		while(rs.next()){
			blastid = rs.getInt(getColumnName(0,"BLASTID"));
			blastIds.add(new Integer(blastid));
		}
		return blastIds;		
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}
	}		
		
	/**
	 * Derives the next id as the GET_COLCOUNT_QRY count plus one: a count of 41 gives 42 and an
	 * empty result gives 1. The save methods call it while holding the store's lock.
	 */
	protected int getNextBlastId(){
		try{
		String query = ""; 
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_COLCOUNT_QRY");
		PAppDataBase.getDatabase().execute(query);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		int colCount = 0;
		// Only the first column of the first row is read.
		if(rs.next()) colCount = rs.getInt(1);
		return colCount+1;  
		}catch(Throwable thr){
			throw sneakyThrow(thr);
		}
	}
     
	/**<p><b>Purpose:</b> Replaces the entry for the given SeqNo and mode
	 * with the given <b>Chomologous</b> Status.<p>
	 * */
	
	public void addChomoStatus(int seqNo, int mode,int chomoStatus){
		String query = "";
		// Deleting first keeps one status row per seqNo and mode after the insert.
		deleteChomoStatus(seqNo, mode);
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_CHOMO_STATUS_QRY");
		PreparedStatement ps = null;
		try{
		     ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			 ps.setInt(1, seqNo);
		     ps.setInt(2, mode);
		     ps.setInt(3, chomoStatus);
		}catch(SQLException e){
		  e.printStackTrace();
	    }
		PAppDataBase.getDatabase().executeUpdate(ps);
	}
	
	/**
	 * Removes the status row for one seqNo and mode.
	 */
	public void deleteChomoStatus(int seqNo, int mode){
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_CHOMO_STATUS_QRY");
	      Map valMap = new HashMap();
	      valMap.put("#SEQNO#", seqNo+"");
	      valMap.put("#MODE#", mode+"");
	      query = PAppDataBase.getQueryManager().getQuery(query, valMap);
	      PAppDataBase.getDatabase().executeUpdate(query);
	}

	public void deleteChomoStatusBySeqNo(int seqNo){
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_CHOMO_STATUS_ON_SEQNO_QRY");
	    Map valMap = new HashMap();
	    valMap.put("#SEQNO#", seqNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query, valMap);
	    PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * The argument is a comma list, such as the chunk string built by deleteBlastByIds, placed
	 * unchanged into #SEQNO#.
	 */
	public void deleteChomoStatusByMultipleSeqNo(String multipleSeqNos){
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_CHOMO_STATUS_ON_MULTIPLE_SEQNO_QRY");
	    Map valMap = new HashMap();
	    valMap.put("#SEQNO#", String.valueOf(multipleSeqNos));
	    query = PAppDataBase.getQueryManager().getQuery(query, valMap);
	    PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Returns true if the stored chomo status of the sequence is 1.
	 * */
	 
public boolean isChomologous(int seqNo,int mode){
		
		String query = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_CHOMO_STATUS_QRY");
		 Map valMap = new HashMap();
	      valMap.put("#SEQNO#", seqNo+"");
	      valMap.put("#MODE#", mode+"");
	      query = PAppDataBase.getQueryManager().getQuery(query, valMap);
	      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	      // A missing row leaves the status at -1, so only a stored 1 returns true; a read failure
	      // prints the trace and returns false.
	      int chomoStatus = -1;
	      try{
	    	  if(rs.next())
	    	   chomoStatus =  rs.getInt(getColumnName(6,"CHOMOLOGYSTATUS"));
	      }catch(SQLException e){
	    	  e.printStackTrace();
	      }
	      if(chomoStatus ==1)
	      return true;
	      
	      return false;
	}
	
	 /**
	  * Inserts one row per homology sequence under resultId, with the list position as the entry
	  * number. updateChomoChecked and updateHomologyRegions match on that number, so the saved
	  * order decides which entry each later update changes. Failures are rethrown unchecked and
	  * caught per result by the save methods.
	  */
	 protected void addChomoProps(BlastResult blastRes, int resultId){
		   
		    try{
		         List chomoProps = blastRes.getHomologySeqs();
				int chomoFullSize = chomoProps.size();
			    String query="";
			    PreparedStatement ps=null;
			    Map valMap = null;
			    CHomologySeq homologySeq=null;
			    for (int i = 0; i < chomoFullSize; i++) {
			    	 int num = i;
			    	 homologySeq = (CHomologySeq)chomoProps.get(num);
					 query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_CHOMO_PROPS_QRY");
					 // A new statement is prepared for every entry.
					 ps=PAppDataBase.getDatabase().getPreparedStatement(query); 
					 ps.setInt(1, resultId);
					 ps.setInt(2,num);
					 bindHomologySeq(ps,homologySeq);
					 PAppDataBase.getDatabase().executeUpdate(ps);
				}	    	
		    }catch(Throwable thr){
	            throw sneakyThrow(thr);
			}
	   }

	 /**
	  * Saves the similarity parameter for every homology seq of the blast result.
	  */
	 
	 protected void addChomoParams(BlastResult blastRes, int resultId,float similarity){
		 
		 // Inserts one row per homology sequence holding resultId, its position and the shared
		 // similarity: three entries with similarity 0.8 give positions 0, 1 and 2, each at 0.8.
		 try{
			    List chomoProps = blastRes.getHomologySeqs();
				int chomoFullSize = chomoProps.size();
			    String query="";
			    PreparedStatement ps=null;
			    Map valMap = null;
			    CHomologySeq homologySeq=null;
			    for (int i = 0; i < chomoFullSize; i++) {
			    	int num = i;
			    	 homologySeq = (CHomologySeq)chomoProps.get(num);
					 query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_CHOMO_PARAMS_QRY");
					 ps=PAppDataBase.getDatabase().getPreparedStatement(query); 
					 ps.setInt(1, resultId);
					 ps.setInt(2,num);
					 ps.setFloat(3,similarity);
					 PAppDataBase.getDatabase().executeUpdate(ps);
				}	    	
		    }catch(Throwable thr){
	            throw sneakyThrow(thr);
			}
	   }
	 
	 
	 /**
	  * Updates the stored similarity parameter of a chomolog entry.
	  */
	 
	 public void updateChomoParams(int blastId, int seqNo,float similarity){
		 
			try{
				String query="";
				PreparedStatement ps=null; 
					// Binds similarity, then blastId and seqNo as the second and third parameters;
					// errors are printed, not rethrown.
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHOMO_PARAMS_QRY");
					ps=PAppDataBase.getDatabase().getPreparedStatement(query); 
					ps.setFloat(1, similarity);
					ps.setInt(2, blastId);
					ps.setInt(3, seqNo);
					PAppDataBase.getDatabase().executeUpdate(ps);
					
			}catch(Exception exception){
				exception.printStackTrace();
			}	
		}	    	
		    
	 
	 
	   /**
	    * Writes the seq blast info row linking seqNo, blast group, resultId, genome, database,
	    * blast type and mode. The last column is 1 for type 7 and 0 otherwise, the same rule
	    * saveResults uses for giType.
	    */
	   protected void addSeqBlastInfo(BlastResult blastRes, int resultId){
		   		   
		   try{
		   String query="";
		   int isChomolog=0;
		   
		   if(blastRes.getBlastType()==7)
		    isChomolog=1;
		   
		   query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_SEQBLASTINFO_QRY");
		   PreparedStatement ps=PAppDataBase.getDatabase().getPreparedStatement(query);
		   ps.setInt(1,blastRes.getSeqNo()); 
		   ps.setInt(2,blastRes.getBlastGroup());
		   ps.setInt(3,resultId);
		   ps.setString(4,blastRes.getGenome());
		   ps.setString(5,blastRes.getDatabase());
		   ps.setInt(6,blastRes.getBlastType());
		   ps.setInt(7,blastRes.getMode());
		   ps.setInt(8,isChomolog);
		   PAppDataBase.getDatabase().executeUpdate(ps);
	   }catch(Throwable thr){
           throw sneakyThrow(thr);
		}
	   }
	   
	   /**
	    * Writes the primer blast info row; its seqNo, primer pair, mode and blastFor are the
	    * values deletePrimerBlastInfo and getPrimerBlastId match on.
	    */
	   protected void addPrimerBlastInfo(BlastResult blastRes,int resultId){
		   try{
		   String query="";
		   query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PRIMERBLASTINFO_QRY");
		   PreparedStatement ps=PAppDataBase.getDatabase().getPreparedStatement(query);
		 		   
		   ps.setInt(1,blastRes.getSeqNo());
		   ps.setInt(2,blastRes.getPrimerPairNo());
		   ps.setInt(3,blastRes.getMode());
		   ps.setInt(4,blastRes.getBlastFor());
		   ps.setInt(5,resultId);
		   ps.setString(6,blastRes.getGenome());
		   ps.setString(7,blastRes.getDatabase());
		   ps.setInt(8,blastRes.getBlastType());
		   PAppDataBase.getDatabase().executeUpdate(ps);
	   }catch(Throwable thr){
           throw sneakyThrow(thr);
		}  
	   }

	   /**
	    * Stores the page source as text through toString, so a null page source fails here and is
	    * rethrown unchecked.
	    */
	   protected void addPageSource(BlastResult blastRes,int resultId){
		   try{
		    String query="";
		    query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PAGESRC_QRY");
		   PreparedStatement ps=PAppDataBase.getDatabase().getPreparedStatement(query);
		   ps.setInt(1,resultId);
		   ps.setString(2,blastRes.getPageSource().toString());
		   PAppDataBase.getDatabase().executeUpdate(ps);
	   }catch(Throwable thr){
           throw sneakyThrow(thr);
		}
	   }
	   
	   
		 /**
		  * Runs the named delete with #BLASTID# set to the given text, which may hold one id or a
		  * comma list of ids.
		  */
		 protected void deleteByBlastId(String queryName,String blastId){
		      String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,queryName);
		      Map valMap = new HashMap();
		      valMap.put("#BLASTID#", blastId);
		      query = PAppDataBase.getQueryManager().getQuery(query, valMap);
		      PAppDataBase.getDatabase().execute(query);
		 }
	   
	   /**
	    * The mode argument fills #TYPE#, while #MODE# comes from the application's sequence
	    * module.
	    */
	   protected void deleteSeqBlastInfo(int seqNo,int mode){
		      String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_SEQBLASTINFO_QRY");
		      Map valMap = new HashMap();
		      valMap.put("#SEQNO#", seqNo+"");
		      valMap.put("#MODE#", PApplication.itsSeqModule.getMode() + "");
		      valMap.put("#TYPE#", mode + "");
		      query = PAppDataBase.getQueryManager().getQuery(query, valMap);
		      PAppDataBase.getDatabase().execute(query);
		 }
	   
	   /**
	    * Deletes primer blast info for the seqNo, blastFor, mode and primer pair written by
	    * addPrimerBlastInfo.
	    */
	   protected void deletePrimerBlastInfo(int seqNo, int mode, int blastFor,int prPairNo){		      
		      String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PRIMERBLASTINFO_QRY");
		      Map valMap = new HashMap();
		      valMap.put("#SEQNO#", seqNo+"");
		      valMap.put("#BLASTFOR#", blastFor+"");
		      valMap.put("#MODE#", mode+"");
		      valMap.put("#PRIMERPAIRNO#", prPairNo+"");
		      query = PAppDataBase.getQueryManager().getQuery(query, valMap);
		      PAppDataBase.getDatabase().execute(query);
		 }
	   
	   /**
	    * Union of ids from seq and primer info for seqNo; the Set drops duplicates, so the
	    * returned list has no fixed order.
	    */
	   protected List getBlastIdsBySeqNo(int seqNo){		   
		   Set blastIds =  queryBlastIds(PAppDataBase.getQueryManager().getQuery(
			      itsSectionName, "GET_BLASTID_FOR_SEQ_ON_SEQNO_QRY"), seqNo);		   		   
		   //To Get blastIds from Primer tables
		   blastIds.addAll(queryBlastIds(PAppDataBase.getQueryManager().getQuery(
				      itsSectionName,"GET_BLASTID_FOR_PRI_ON_SEQNO_QRY"),seqNo));
		   return new ArrayList(blastIds);
	   }
	   
	   /**
	    * seqNos is a comma list of sequence numbers. Seq info ids are filtered by the application
	    * mode, primer info ids are not; both go into one HashSet, so an id found twice appears
	    * once.
	    */
	   protected List getBlastIdsForSeqList(String seqNos){
		   try{
		      String query = "";
		      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BLASTID_FOR_SEQ_ON_SEQNO_AND_MODE_QRY");
		      Map valMap = new HashMap();
		      valMap.put("#SEQNO#", seqNos);
		      valMap.put("#MODE#", PApplication.itsSeqModule.getMode() + ""); 
		      query = PAppDataBase.getQueryManager().getQuery(query, valMap);
		      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		      Set blastIds =new HashSet();	     
		      while(rs.next()){
		    	  blastIds.add(new Integer(rs.getInt(getColumnName(0,"BLASTID"))));		    	  
		      }		   
		   query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BLASTID_FOR_PRI_ON_SEQNO_QRY");
		   valMap = new HashMap();
		   valMap.put("#SEQNO#", seqNos);
		   query = PAppDataBase.getQueryManager().getQuery(query, valMap);
		   rs = PAppDataBase.getDatabase().executeQuery(query);		   		         
		   while(rs.next()){
			   blastIds.add(new Integer(rs.getInt(getColumnName(0,"BLASTID"))));		    	  
		   }		   
		   return new ArrayList(blastIds);
		   }catch(Throwable thr){
			   throw sneakyThrow(thr);
		   }
   }		   
	   
	   /**
	    * Fills #SEQNO# in the given query text and collects the BLASTID column of every row into a
	    * HashSet.
	    */
	   protected Set queryBlastIds(String blstidgetQry,int seqNo){		   
		   try{
		   ResultSet rs = null;
		   Map valMap = null;		   
		   String query="";
		   query = blstidgetQry;
		   valMap = new HashMap();
		   valMap.put("#SEQNO#",seqNo +"");
		   query=PAppDataBase.getQueryManager().getQuery(query,valMap);
		   rs = PAppDataBase.getDatabase().executeQuery(query);
		   Set blastIds =new HashSet();	     
		   while(rs.next()){
			   blastIds.add(new Integer(rs.getInt(getColumnName(0,"BLASTID"))));		    	  
		   }
		 return blastIds;  
		   }catch(Throwable thr){
			   throw sneakyThrow(thr);
		   }
	 }
	   
	   /**
	    * Returns the set of blastids depending on seqNo and 
	    * blastmode
	    * */
	   protected Set queryBlastIdsByMode(String blstidgetQry,int seqNo){
		   // The mode comes from the application's sequence module, not from a parameter.
		   try{
		   ResultSet rs = null;		   
		   String query = "";
		   query = blstidgetQry;
		   Map valMap = new HashMap();
		   valMap.put("#SEQNO#",seqNo+""); 
		   valMap.put("#MODE#", PApplication.itsSeqModule.getMode() + "");
		   query = PAppDataBase.getQueryManager().getQuery(query, valMap);
		   rs = PAppDataBase.getDatabase().executeQuery(query);
		   Set blastIds =new HashSet();	     
		   while(rs.next()){
			   blastIds.add(new Integer(rs.getInt(getColumnName(0,"BLASTID"))));		    	  
		   }
		 return blastIds;
		   }catch(Throwable thr){
			   throw sneakyThrow(thr);
		   }
		 } 
	   
	   
	   /**
	    * True when a blast id is found: for blastFor 100 any seq blast of seqNo counts, otherwise
	    * seqNo, mode, blastFor and primer pair must all match. Any id other than -1 counts as
	    * present.
	    */
	   public boolean hasPrimerBlast(int seqNo, int giType,int blastFor,int prPairNo){
		   int blastId = -1;
		   if(blastFor == 100)
		    blastId = getBlastIdBySeqNo(seqNo);
		   else
		    blastId = getPrimerBlastId(seqNo, giType,blastFor, prPairNo);
		   if(blastId == -1) 
		     return false;
		   
		   return true;
	   }
	   
	   /**
	    * This method deletes primerpairblast and probeblast for particular blastfor	    
	    * */	   
	   public void deletePrimerBlastByFor(int seqNo, int mode,int blastFor){
		      // No #PRIMERPAIRNO# is supplied, so the delete is keyed only on seqNo, blastFor and
		      // mode.
		      String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PRIMERBLASTINFO_BLASTFOR_QRY");
		      Map valMap = new HashMap();
		      valMap.put("#SEQNO#", seqNo+"");
		      valMap.put("#BLASTFOR#", blastFor+"");
		      valMap.put("#MODE#", mode+"");
		      query=PAppDataBase.getQueryManager().getQuery(query,valMap);		      
		      PAppDataBase.getDatabase().execute(query);

	  }
	   
	   /**
	    * Builds display rows in the same six-column layout as getBlastInfoRows, but primer rows
	    * come from GET_OLIGO_BLASTINFO_QRY with two blastFor sets: 101 and 102 for the first
	    * selected primer pair, 104 to 106 for the remaining selected pairs. selPrimerpairnos must
	    * have at least one element, because index 0 is read directly.
	    */
	   public Vector getBlastRowsWithPrimers(int seqNo, int giType,int[] selPrimerpairnos) {
			
			Vector rows = new Vector();			
			String[] keysOfColumns ={getColumnName(4,"GENOME"),getColumnName(4,"DATABASE") };
			String[] blastModes = {MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"),MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"),MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER"),MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")};
			ResultSet rs = null;
			Map valMap=null;			
			String query="";
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEQBLASTINFO_QRY");
			valMap = new HashMap();
			valMap.put("#SEQNO#", seqNo+"");
			// The seq blast query gets no #MODE# value here.
			query=PAppDataBase.getQueryManager().getQuery(query,valMap);
			try{
			
				rs = PAppDataBase.getDatabase().executeQuery(query);				
				while(rs.next()){
					Vector colData = new Vector(); 
					colData.add(blastModes[0]);
					for (int i = 0; i < keysOfColumns.length; i++) 
					{colData.add(GeneralUtil.toText(rs.getObject(keysOfColumns[i])));}
					colData.add("Complete");
					colData.add("100");
					colData.add(rs.getInt(getColumnName(5,"BLASTGROUP"))+"");
					
					rows.add(colData);
				}//while loop ends here		
				
				
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PRIMERBLASTINFO_QRY");
				valMap = new HashMap();
				valMap.put("#SEQNO#", seqNo+"");
				valMap.put("#BLASTFOR#", "101, 102, 104, 105, 106");
				valMap.put("#MODE#", giType+"");
				query=PAppDataBase.getQueryManager().getQuery(query,valMap);
				
				//Collects the selected primer pair numbers after the first one
				
				String primpairstr = "-99"; 
				// -99 seeds the list so it is never empty, and negative entries are skipped. For
				// {3, 5, -1, 7} the probe list is "-99, 5, 7" and the first set gets "( 3 )".
				for (int i = 1; i < selPrimerpairnos.length; i++) {
					if(selPrimerpairnos[i] >= 0) primpairstr += ", " + selPrimerpairnos[i];
				}			
				query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_OLIGO_BLASTINFO_QRY");
				valMap = new HashMap();
				valMap.put("#SEQNO#", seqNo+"");
				valMap.put("#MODE#", giType+"");
				valMap.put("#BLASTFORSETA#", "( 101,102 )");
				valMap.put("#PPNOS_STRA#", "( "+selPrimerpairnos[0]+" )");
				valMap.put("#BLASTFORSETB#",  "( 104,105,106 )");
				valMap.put("#PPNOS_STRB#", "( "+primpairstr+" )");
				query=PAppDataBase.getQueryManager().getQuery(query,valMap);
				rs = PAppDataBase.getDatabase().executeQuery(query);
				
				// only the first probe row is shown
				int probeCounta = 1; 
				// One Vector is reused: a fresh one replaces it after each added row, and a
				// skipped probe row leaves it empty for the next.
				Vector colData = new Vector();	           
				while(rs.next()){
					
					int blasfor = rs.getInt(getColumnName(5,"BLASTFOR"));
					
					String ideagessame = "";  
					
					switch(blasfor){
					case 101: ideagessame=blastModes[1]; break;
					case 102: ideagessame=blastModes[2]; break;
					case 104: ideagessame=blastModes[3]; break;
					case 105: ideagessame=blastModes[3]; break;
					case 106: ideagessame=blastModes[3]; break;
					}
					
					if(ideagessame.equals(blastModes[3]) && probeCounta == 1)
					{
						probeCounta = 0;
						colData.add(ideagessame);
						for (int i = 0; i < keysOfColumns.length; i++) 
						{colData.add(GeneralUtil.toText(rs.getObject(keysOfColumns[i])));}
						colData.add("Complete"); 
						colData.add(blasfor+"");
						colData.add(rs.getInt(getColumnName(5,"BLASTGROUP"))+"");
						rows.add(colData);
						colData = new Vector();
					}
					
					if(!ideagessame.equals(blastModes[3]))
					{
						colData.add(ideagessame);
						for (int i = 0; i < keysOfColumns.length; i++) 
						{colData.add(GeneralUtil.toText(rs.getObject(keysOfColumns[i])));}
						colData.add("Complete"); 
						colData.add(blasfor+"");
						colData.add(rs.getInt(getColumnName(5,"BLASTGROUP"))+"");
						rows.add(colData);
						colData = new Vector();
					}	
				   }
				
			}catch(Exception exception){
				// A failure prints the trace and returns the rows gathered so far.
				exception.printStackTrace();
			}
			return rows;
			
		}
	   
	   
	   /**Method to delete a probe and  primerpair blast info for the specific primerpairnums
	    * **/
	   public void  deleteBlastInfo(int seqNo, String primerPairNoStr){
		   
			// primerPairNoStr is wrapped in parentheses, so "2, 4" becomes " ( 2, 4 ) "; mode is
			// fixed at 0 and blastFor at 104.
			String query="";
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_BLAST_INFO_QRY");
			Map valMap = new HashMap();
			valMap.put("#SEQNO#", seqNo+"");
			valMap.put("#PPNOS_STR#", " ( "+primerPairNoStr+" ) ");
			valMap.put("#MODE#", "0");
			valMap.put("#BLASTFOR#", "104");
			query=PAppDataBase.getQueryManager().getQuery(query,valMap);		      
		    PAppDataBase.getDatabase().executeUpdate(query);
	   }
	   
	   /**Method to get a probe and  primerpair blast info for the specific primerpairnums
	    * **/
	   public boolean  hasBlastInfo(int seqNo, String primerPairNoStr){
		   
			// Uses the same fixed mode 0, blastFor 104 and bracketed pair list as deleteBlastInfo;
			// true when at least one row exists, false when none does or a SQLException occurs.
			ResultSet rs = null;
			Map valMap=null;			
			String query="";
			
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BLAST_INFO_QRY");
			valMap = new HashMap();
			valMap.put("#SEQNO#", seqNo+"");
			valMap.put("#PPNOS_STR#", " ( "+primerPairNoStr+" ) ");
			valMap.put("#MODE#", "0");
			valMap.put("#BLASTFOR#", "104");
			query=PAppDataBase.getQueryManager().getQuery(query,valMap);
		    
			try {
				
				rs = PAppDataBase.getDatabase().executeQuery(query);
				return rs.next();
				
			} catch (SQLException e) {			
				e.printStackTrace();
			}
			
			return false;
		   
	   }
	   
	   
	   
	   /**
	    * Walks every row for seqNo, blastFor and mode and returns the id of the final one, or -1
	    * when there is none; no #PRIMERPAIRNO# is supplied.
	    */
	   protected int getLastPrimerBlastId(int seqNo, int giType,int blastFor){
			int blastId = -1;
			String query = "";
			
			query = PAppDataBase.getQueryManager().accessQuery(itsSectionName, "GET_PRIMERBLASTINFO_QRY");

			List blastIds = new ArrayList();
			Map valMap = new HashMap();
			valMap.put("#SEQNO#", seqNo + "");
			valMap.put("#BLASTFOR#", blastFor + "");
			valMap.put("#MODE#", giType+"");
			query = PAppDataBase.getQueryManager().getQuery(query, valMap);
			
			ResultSet rs = null;
			try{
				rs = PAppDataBase.getDatabase().executeQuery(query);
				while(rs.next()){
					blastId = rs.getInt("BLASTID");
					blastIds.add(new Integer(blastId));
				}
			}catch(Exception exception){
				exception.printStackTrace();
			}			
			return blastId;		
		}
	   
	   
	   /**
	    * Returns the BLASTID of the last row for seqNo and blast type, or -1 when none exists or
	    * the query fails; updateChomoChecked resolves its blast id this way.
	    */
	   public int getBlastIdBySeqNoAndType(int seqnumber, int type){
		   
		   int blastid = -1;
		   
		   String query = "";
		   ResultSet resultSet = null;
		   Map valMap = null;
		   
		   try{
			   query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,"GET_BLASTID_FOR_SEQNO_BLASTTYPE_QRY");
			   List blastids = new ArrayList();
			   valMap = new HashMap();
			   valMap.put("#SEQNO#",seqnumber+"");
			   valMap.put("#BLASTTYPE#",type+"");
			   query=PAppDataBase.getQueryManager().getQuery(query,valMap);
			   resultSet = PAppDataBase.getDatabase().executeQuery(query);
			   while(resultSet.next()){
				   blastid = resultSet.getInt("BLASTID");
			   }
		   }catch(Exception exception){
			   exception.printStackTrace();
		   }
		   
		   return blastid;
	   }

	/**
	 * Returns the open ResultSet of params rows for blastId, leaving reading and closing to the
	 * caller; returns null if building or running the query throws.
	 */
	public ResultSet getChomoParams(int blastId) 
	{
		ResultSet rs = null;
		String query = "";
		try
		{
      
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECT_CHOMO_PARAMS_QRY");
			Map valMap = new HashMap();
			valMap.put("#BLASTID#", blastId + "");
			query = PAppDataBase.getQueryManager().getQuery(query, valMap);
			rs = PAppDataBase.getDatabase().executeQuery(query);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
      return rs;
	}

	/** Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site and the cast is erased, so the
		// original exception object propagates unchanged. Callers write "throw sneakyThrow(thr)"
		// only so the compiler treats the branch as ending, since this method never returns.
		throw (T) thrown;
	}
	
}
