/*
 * Saves and reads RT primer rows for PamArray runs in the PAMARRAYPROBES table, using named
 * queries that the query manager looks up by table name and key. Placeholders such as #SEQNO# and
 * #SETNO# are filled from a HashMap before a query runs, while inserts and check-flag updates bind
 * positional parameters on JDBC prepared statements. The insert methods write primer rows with a
 * CHECKED flag, and the check updaters later clear and set that flag. The readers select checked
 * rows into Vectors of formatted cells for tables, or return raw ResultSets for the caller to
 * walk. Errors are printed and swallowed, so callers get empty or default results instead of
 * exceptions.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.pamarray.data.PamArrayResult;
import com.braderen.common.pamarray.data.PamArraySet;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.data.DataManager;
import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class hold all reference and import db qry of PamArrayProbes
 */
public class PamArrayPrimerStore extends PrimerDaoBase{
	/**
	 * Every query lookup below uses tableName as its key, so setting it here points all named
	 * queries at the PAMARRAYPROBES entries.
	 */
	public PamArrayPrimerStore(){
		this.tableName = "PAMARRAYPROBES";
	}

	/**
	 * Inserts the primers in list order with a running primer number that starts at 1, and marks
	 * only the first one as checked. Slots 16 and 17 take i and searchType. For a list of three
	 * primers, the rows get primer numbers 1, 2 and 3 with CHECKED set to 1, 0 and 0. An empty
	 * list inserts nothing.
	 */
	public void addPrimers(List primerList, int exonNo, int i, int searchType) {

		try{
			int primerNo = 1;
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PRIMERS_PROPS_QRY");
			// The statement is prepared once and reused for every row. Each pass rebinds all 17
			// parameters before executeUpdate, so no value carries over from the previous primer.
			PreparedStatement queryPS = PAppDataBase.getDatabase().getPreparedStatement(query);
			for(int i1=0; i1<primerList.size();i1++){
				Primer primer = (Primer)primerList.get(i1);
				queryPS.setInt(1, exonNo);
				queryPS.setInt(2, primerNo);
				queryPS.setFloat(3, primer.getRating());
				queryPS.setString(4, primer.getBases());
				queryPS.setInt(5, primer.getstartPos());
				queryPS.setInt(6, primer.getLength());
				queryPS.setFloat(7, primer.getTm());
				queryPS.setFloat(8, primer.getGCPer());
				// Slots 9 and 10 both get the lower of getHPDgIntr and getHPDg3End. For example,
				// -2.1 and -3.4 store -3.4 twice.
				float selfDimer = Math.min(primer.getHPDgIntr(), primer.getHPDg3End());
				queryPS.setFloat(9, selfDimer);
				queryPS.setFloat(10, selfDimer);
				// Slots 11 and 12 both get the lower of getDimerDgIntr and getDimerDg3End, chosen
				// the same way.
				float crossDimer = Math.min(primer.getDimerDgIntr(), primer.getDimerDg3End());
				queryPS.setFloat(11, crossDimer);
				queryPS.setFloat(12, crossDimer);
				queryPS.setInt(13, primer.getRunLength());
				queryPS.setInt(14, primer.getGCClamp());
				// only the first primer is marked as checked
				if(i1==0){
					queryPS.setInt(15, 1);
				}else{
					queryPS.setInt(15, 0);
				}
				queryPS.setInt(16, i);
				queryPS.setInt(17, searchType);
				queryPS.executeUpdate();
				primerNo++;
			}
		}catch(SQLException se){
			se.printStackTrace();
		}
	}

	/**
	 * The body is empty, so a call has no effect on the table.
	 */
	@Override
	public void clearPrimers(List seqNos, int setNo) {
		
	}

	@Override
	public void deletePamArrayPrimers(int seqNo) {
		// Only #SEQNO# is filled before the query runs through execute rather than executeUpdate.
		String query1 = PAppDataBase.getQueryManager().getQuery(tableName,"DELETE_PAMARRAYPRIMERS_PROPS_QRY");
		HashMap myhash = new HashMap();
		myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
		query1 = PAppDataBase.getQueryManager().getQuery(query1,myhash);
		PAppDataBase.getDatabase().execute(query1);
	}

	/**
	 * i fills #SEQNO# and j fills #SETNO#. The statement that actually runs is the
	 * DELETE_PRIMERS_PROPS_QRY text, which is looked up again after the map is built.
	 */
	public void deletePrimers(int i, int j) {
		
		String query = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_PROPS_QRY");
		
		HashMap myhash = new HashMap();
		myhash.put("#SEQNO#",new StringBuilder(String.valueOf(i)).toString());
		myhash.put("#SETNO#",new StringBuilder(String.valueOf(j)).toString());
		query = PAppDataBase.getQueryManager().getQuery(tableName,"DELETE_PRIMERS_PROPS_QRY");
		String deleteString = PAppDataBase.getQueryManager().getQuery(query,myhash);
		PAppDataBase.getDatabase().executeUpdate(deleteString);
	}

	/**
	 * Always returns null. Callers must be ready for null before walking the result.
	 */
	@Override
	public ResultSet getPrimerRows(int seqNo) {
		return null;
	}
	@Override
	public Vector getBestPrimerRows(int seqNo) {
		Vector sequenceProps = new Vector();
		try{
			int setNo=-1;
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BEST_PROPS_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			myhash.put("#PP_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);		
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				Vector rowVector = new Vector();
				String truelabel="";
				int searchType = rs.getInt("SEARCHTYPE");
				List<Exon> exonResult=null;
				// The exon list is fetched again for every result row, and all rows use the same
				// seqNo.
				exonResult =  (List<Exon>)DataManager.getInstance().getExons(seqNo);
				String startExon=new String("");
				String endExon = new String("");
				String labelToDisplay="";
				// Search type 0 runs forward, so the end is POS plus LENGTH. For example, POS 120
				// and LENGTH 20 end at 140. Any other value takes the antisense branch, which
				// counts backwards.
				if(searchType==0){
					int startPosition = rs.getInt("POS");
					int endPosition = startPosition+rs.getInt("LENGTH");
					int start = -1;
					int end = -1;
					// Both exon bounds are inclusive. Every exon is tested, and a later match
					// overwrites an earlier one, so if exons overlap the last containing exon
					// names the end.
					for(int i=0;i<exonResult.size();i++){
						Exon myexon = exonResult.get(i);
						start = myexon.getStartPos();
						end = myexon.getEndPos();
						if(startPosition >= start && startPosition <= end){
							startExon =myexon.getExonName();
						}
						if(endPosition >= start && endPosition <= end){
							endExon = myexon.getExonName();
						}
					} 
					// end stays -1 when the exon list is empty, and then no bracketed suffix is
					// added. A position outside every exon leaves its name empty. Example: with E1
					// from 1 to 130 and E2 from 131 to 200, POS 120 and LENGTH 20 give the label "
					// (E1-E2)". If both ends fall in E1, the label is " (E1)".
					if(end!=-1){
						if(startExon.equals(endExon)){
							labelToDisplay=" ("+startExon+")";
						}
						else{
							labelToDisplay=" ("+startExon+"-"+endExon+")";
						}
					}
					truelabel=PamArrayBundle.getValue("SENSE_RTPRIMER");					
					rowVector.add(truelabel+labelToDisplay);
				}
				else{
					int startPosition = rs.getInt("POS");
					// Antisense primers extend towards lower positions. For example, POS 120 and
					// LENGTH 20 give an end of 100, and the exon search then runs exactly as in
					// the sense branch.
					int endPosition = startPosition - rs.getInt("LENGTH");
					int start = -1;
					int end = -1;
					for(int i=0;i<exonResult.size();i++){
						Exon myexon = exonResult.get(i);
						start= myexon.getStartPos();
						end = myexon.getEndPos();
						if(startPosition >= start && startPosition <= end){
							startExon =myexon.getExonName();
						}
						if(endPosition >= start && endPosition <= end){
							endExon = myexon.getExonName();
						}
					} 
					if(end!=-1){
						if(startExon.equals(endExon)){
							labelToDisplay=" ("+startExon+")";
						}
						else{
							labelToDisplay=" ("+startExon+"-"+endExon+")";
						}
					}
					truelabel=PamArrayBundle.getValue("ANTISENSE_RTPRIMER");					
					rowVector.add(truelabel+labelToDisplay);
				}
				// The ten cells after the label follow a fixed column order: rating, bases,
				// position, length, Tm, GC percent, the two 3' energies, run length and GC clamp.
				// Any table built from these rows must use the same order.
				rowVector.add(SequenceUtil.formatValue(rs.getObject("RATING")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("SEQBASE")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("POS")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("LENGTH")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("TM")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("GCPER")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("HPDG3END")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("DIMERDG3END")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("RUNLENGTH")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("GCCLAMP")));				
				sequenceProps.add(rowVector);								
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return sequenceProps;
	}
	@Override
	public Vector getBestPrimerTable(int seqNo, int setNo) {
		Vector returnVector = new Vector();
		try{

			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BEST_PROPS_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			myhash.put("#PP_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);	
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				Vector rowVector = new Vector();
				String truelabel="";
				int searchType = rs.getInt("SEARCHTYPE");
				List<Exon> exonResult=null;
				exonResult = (List<Exon>)DataManager.getInstance().getExons(seqNo);
				String startExon=new String("");
				String endExon = new String("");
				String labelToDisplay="";
				if(searchType==0){
					int startPosition = rs.getInt("POS");
					int endPosition = startPosition+rs.getInt("LENGTH");
					int start = -1;
					int end = -1;
					for(int i=0;i<exonResult.size();i++){
						Exon myexon = exonResult.get(i);
						start = myexon.getStartPos();
						end = myexon.getEndPos();
						if(startPosition >= start && startPosition <= end){
							startExon=myexon.getExonName();
						}
						if(endPosition >= start && endPosition <= end){
							endExon = myexon.getExonName();
						}
					} 
					if(end!=-1){
						if(startExon.equals(endExon)){
							labelToDisplay=" ("+startExon+")";
						}
						else{
							labelToDisplay=" ("+startExon+"-"+endExon+")";
						}
					}
					truelabel=PamArrayBundle.getValue("SENSE_RTPRIMER");					
					rowVector.add(truelabel+labelToDisplay);
				}
				else{
					int startPosition = rs.getInt("POS");
					int endPosition = startPosition - rs.getInt("LENGTH");
					int start = -1;
					int end = -1;
					for(int i=0;i<exonResult.size();i++){
						Exon myexon = exonResult.get(i);
						start= myexon.getStartPos();
						end = myexon.getEndPos();
						if(startPosition >= start && startPosition <= end){
							startExon=myexon.getExonName();
						}
						if(endPosition >= start && endPosition <= end){
							endExon = myexon.getExonName();
						}
					} 
					if(end!=-1){
						if(startExon.equals(endExon)){
							labelToDisplay=" ("+startExon+")";
						}
						else{
							labelToDisplay=" ("+startExon+"-"+endExon+")";
						}
					}
					truelabel=PamArrayBundle.getValue("ANTISENSE_RTPRIMER");
					rowVector.add(truelabel+labelToDisplay);
				}
				rowVector.add(SequenceUtil.formatValue(rs.getObject("RATING")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("SEQBASE")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("POS")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("LENGTH")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("TM")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("GCPER")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("HPDG3END")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("DIMERDG3END")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("RUNLENGTH")));
				rowVector.add(SequenceUtil.formatValue(rs.getObject("GCCLAMP")));
				returnVector.add(rowVector);								
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return returnVector;
	}

	/**
	 * Runs the same checked-row query as getBestPrimerTable but returns the raw ResultSet for the
	 * caller to walk. The result is null if the lookup or the execution throws.
	 */
	public ResultSet queryBestPrimers(int seqNo, int setNo) {
		Vector returnVector = new Vector();
		ResultSet rs=null;
		try{

			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BEST_PROPS_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			myhash.put("#PP_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);	
			rs = PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	}
	/**
	 * GET_ALT_SET_QRY gets only #SEQNO# and #SETNO#, with no #PP_CHECKED# value. The result is
	 * null on failure.
	 */
	public ResultSet queryAltSets(int seqNo, int setNo) {
		Vector returnVector = new Vector();
		ResultSet rs=null;
		try{

			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_ALT_SET_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);	
			rs = PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	}



	/**
	 * Always returns null.
	 */
	@Override
	public ResultSet queryByLists(List prop, List setNoList) {
		return null;
	}

	/**
	 * Always returns null.
	 */
	@Override
	public PrimerPair getPrimerPair(int seqNo) {
		return null;
	}

	/**
	 * Always returns 0, whatever rows exist.
	 */
	@Override
	public int getPrimerCount(int seqNo) {
		return 0;
	}

	@Override
	public String getBestBases(int seqNo, boolean ppChecked) {
		String bases ="";
		try {
			ResultSet rs=null;
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BEST_BASES_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#PP_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()){
				bases = rs.getString("SEQBASE");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} 
		return bases;
	}

	/**
	 * Returns SEQBASE from the first row of GET_BASES_QRY with #PP_CHECKED# fixed at "1". The
	 * result is an empty string when nothing matches or SQL fails.
	 */
	public String getBases(int seqNo, int setNo, boolean ppChecked) {
		String bases ="";
		try {
			ResultSet rs=null;
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BASES_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(setNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#PP_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()){
				bases = rs.getString("SEQBASE");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return bases;
	}
	@Override
	public String getPrimerLabel(int seqNo) {
		return null;
	}

	/**
	 * Walks the sets in the outer loop and the sequence numbers in the inner loop. Each pair whose
	 * status is not "Not Found" takes the next primer from the list, so primers must be ordered
	 * set by set with one entry per found pair. Example: sets S1 and S2, sequences 10 and 11, and
	 * only (S2, 11) not found. Then primers 0, 1 and 2 go to (S1, 10), (S1, 11) and (S2, 10), with
	 * primer numbers 1, 1 and 2.
	 */
	public void savePrimersForSets(PamArrayResult results,
			List primers, int seqNo) {
		try{
			int primerNo = 1;
			// The checked set is read before any insert, so rows of the set that was checked
			// before stay checked in the new rows.
			int checkedSetNo = getCheckedSetNo(results.getSeqNo());
			int j=0;
			ArrayList exonList = (ArrayList) results.getSequenceNos();
			ArrayList setsArray = (ArrayList) results.getSets();
			String seqSetStatus="";
			// Returns before inserting when there are no sequence numbers. Only the checked-set
			// lookup has run by then.
			if(exonList.size()==0){
				return;
			}
			for( int i=0;i<setsArray.size();i++){
				int setNum = ((PamArraySet)setsArray.get(i)).getSetNo();
				for(int k=0; k<exonList.size(); k++){
					Integer tempInt = (Integer)exonList.get(k);
					seqSetStatus = getSeqSetStatus(setNum,tempInt.intValue());
					// Only the exact text "Not Found" skips a pair. An empty status from a failed
					// lookup counts as found and consumes a primer.
					if(seqSetStatus.equals("Not Found")){

					}else {
						Primer primer = (Primer)primers.get(j);
						String query = PAppDataBase.getQueryManager().getQuery(tableName,"ADD_PRIMERS_PROPS_QRY");
						// A new prepared statement is made for every inserted row.
						PreparedStatement queryPS = PAppDataBase.getDatabase().getPreparedStatement(query);
						queryPS.setInt(1, Integer.parseInt(tempInt.toString()));
						queryPS.setInt(2, primerNo);
						queryPS.setFloat(3, primer.getRating());
						queryPS.setString(4, primer.getBases());
						queryPS.setInt(5, primer.getstartPos());
						queryPS.setInt(6, primer.getLength());
						queryPS.setFloat(7, primer.getTm());
						queryPS.setFloat(8, primer.getGCPer());
						float selfDimer = Math.min(primer.getHPDgIntr(), primer.getHPDg3End());
						queryPS.setFloat(9, selfDimer);
						queryPS.setFloat(10, selfDimer);
						float crossDimer = Math.min(primer.getDimerDgIntr(), primer.getDimerDg3End());
						queryPS.setFloat(11, crossDimer);
						queryPS.setFloat(12, crossDimer);
						queryPS.setInt(13, primer.getRunLength());
						queryPS.setInt(14, primer.getGCClamp());
						
						// CHECKED is 1 for every row of the set whose number matches checkedSetNo,
						// and 0 elsewhere. When no set was checked, checkedSetNo is -1 and all
						// rows get 0.
						if(setNum==checkedSetNo){
							queryPS.setInt(15, 1);
						}else{
							queryPS.setInt(15, 0);
						}
						// Slot 16 takes the set number and slot 17 takes the seqNo argument.
						// addPrimers binds i and searchType to these same two slots.
						queryPS.setInt(16, setNum);
						queryPS.setInt(17, seqNo);
						queryPS.executeUpdate();
						j++;
					}
				}
				// primerNo advances once per set, not per row, so all rows of a set share one
				// primer number equal to the set's position plus one.
				primerNo++;
			}	
		}catch(Exception e){
			// Any failure, including a cast error or an index past the end of the primer list,
			// stops the loops. Rows inserted before it remain.
			e.printStackTrace();
		}		
	}
	
	/**
	 * The argument fills the #SETNO# placeholder. If several rows match, the last row's SETNO
	 * wins. The result is -1 when nothing matches or the query fails.
	 */
	public int getCheckedSetNo(int seqNo){
		int setNo=-1;
		try{
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_CHECKED_SETNO_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#PP_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				setNo= rs.getInt("SETNO");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return setNo;
	}
	
	/**
	 * Returns the last PROBESEARCHSTATUS read for the set and sequence pair. It returns an empty
	 * string when no row matches or the query fails.
	 */
	public String getSeqSetStatus(int setNum,int tempInt){
		String seqSetStatus="";
		try{
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_SEQSETSTATUS_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNum)).toString());
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(tempInt)).toString());
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);
			ResultSet seqStatusSet = PAppDataBase.getDatabase().executeQuery(query);
			while(seqStatusSet.next()){
				seqSetStatus = seqStatusSet.getString("PROBESEARCHSTATUS");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return seqSetStatus;
	}

	/**
	 * setNo is the set on which primers will be querried
	 */
	public Vector getRtPrimerRows(int seqNo,int setNo,int primerNo) {
		// Rows carry the fixed label "RT Primer" rather than a bundle label. The same ten cells
		// follow, in the same order as getBestPrimerRows. primerNo fills #PPNOS_STR# as a single
		// number.
		Vector ppList = new Vector();
		try{
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_PRIMERS_PROPS_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString()); 
			myhash.put("#PPNOS_STR#",new StringBuilder(String.valueOf(primerNo)).toString());
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);

			ResultSet ppSet = PAppDataBase.getDatabase().executeQuery(query);
			while(ppSet.next()){				
				Vector ppVector = new Vector();
				ppVector.add("RT Primer");
				ppVector.add(SequenceUtil.formatValue(ppSet.getObject("RATING")));
				ppVector.add(SequenceUtil.formatValue(ppSet.getObject("SEQBASE")));
				ppVector.add(SequenceUtil.formatValue(ppSet.getObject("POS")));
				ppVector.add(SequenceUtil.formatValue(ppSet.getObject("LENGTH")));
				ppVector.add(SequenceUtil.formatValue(ppSet.getObject("TM")));
				ppVector.add(SequenceUtil.formatValue(ppSet.getObject("GCPER")));
				ppVector.add(SequenceUtil.formatValue(ppSet.getObject("HPDG3END")));
				ppVector.add(SequenceUtil.formatValue(ppSet.getObject("DIMERDG3END")));
				ppVector.add(SequenceUtil.formatValue(ppSet.getObject("RUNLENGTH")));
				ppVector.add(SequenceUtil.formatValue(ppSet.getObject("GCCLAMP")));
				ppList.add(ppVector);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ppList;
	}

	/**
	 * Runs the same query as getRtPrimerRows but returns the raw ResultSet. The result is null on
	 * failure.
	 */
	public ResultSet queryPrimerProps(int seqNo, int setNo,int primerNo) {
		ResultSet ppSet=null;
		try{
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_PRIMERS_PROPS_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString()); 
			myhash.put("#PPNOS_STR#",new StringBuilder(String.valueOf(primerNo)).toString());
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);

			ppSet = PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return ppSet;
	}
	public void updatePrimerCheck(int seqNo, int setNo,
			int ppSetNo,int ppNo) {
		try{
			PreparedStatement preparedStatement = null;
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_UNCHK_PRIMER_QRY");
			preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedStatement.setInt(1, 0);
			preparedStatement.setInt(2, seqNo);
			preparedStatement.setInt(3, setNo);
			preparedStatement.setInt(4, 1);
			preparedStatement.executeUpdate();
			String query1 = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_CHK_PRIMER_QRY");
			PreparedStatement preparedStatement1 = PAppDataBase.getDatabase().getPreparedStatement(query1);
			preparedStatement1.setInt(1, 1);
			preparedStatement1.setInt(2, seqNo);
			preparedStatement1.setInt(3, setNo);
			preparedStatement1.setInt(4, ppNo);
			preparedStatement1.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * If several rows match, the last row's SEARCHTYPE wins. With no rows or on failure the result
	 * stays 0, which the row builders above treat as a forward, sense primer.
	 */
	public int getSearchType(int seqNo,int setNo){
		int searchtype = 0;
		try{
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "GET_SEARCHTYPE_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString()); 
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);			
			ResultSet resultsSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultsSet.next()){
				searchtype = resultsSet.getInt("SEARCHTYPE");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return searchtype;
	}
	
	public List getCheckedPrimerNos(int seqNo, int setNo){
		// The SQL is written inline against PAMARRAYPRIMERRESULT rather than looked up by
		// tableName, but its placeholders are still filled by the query manager. Entries read
		// before an error are kept in the returned list.
		List checkedPrimerList = new ArrayList();
		try{
			String query = "SELECT PRIMERNO FROM PAMARRAYPRIMERRESULT WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND CHECKED =1";
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString()); 
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);			
			ResultSet resultsSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultsSet.next()){
				checkedPrimerList.add(SequenceUtil.formatValue(resultsSet.getObject("PRIMERNO")));
			}
			return checkedPrimerList;
		}catch(Exception e){
			e.printStackTrace();
		}
		return checkedPrimerList;
	}
	
	/**
	 * dispList.toString gives text like "[RATING, TM]", and replacing the brackets with spaces
	 * turns it into " RATING, TM ". That text fills #COLUMNSSET# as the column list. primerCB is
	 * inserted as given into #PRIMERNO#.
	 */
	public ResultSet exportPrimerProps(List dispList, int seqNo,
			int setNo, String primerCB) {
		ResultSet rs = null;
		try{
			String dispString = dispList.toString();
			dispString = dispString.replace('[',' ').replace(']',' ');
			
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "EXPORT_PRIMER_PROPS_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#COLUMNSSET#",dispString);
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			myhash.put("#PRIMERNO#",new StringBuilder(String.valueOf(primerCB)).toString());

			query = PAppDataBase.getQueryManager().getQuery(query,myhash);
			// All values are already inlined into the text, so the statement runs without binding
			// any parameters.
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);			
			rs = preparedStatement.executeQuery();
		}catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	}
	
	/**
	 * Same as getCheckedPrimerNos without the CHECKED filter, so it lists every primer number for
	 * the sequence and set.
	 */
	public List getPrimerNos(int seqNo, int setNo){
		List primerNoList = new ArrayList();
		try{
			String query = "SELECT PRIMERNO FROM PAMARRAYPRIMERRESULT WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# ";
			HashMap myhash = new HashMap();
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString()); 
			query = PAppDataBase.getQueryManager().getQuery(query,myhash);			
			ResultSet resultsSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultsSet.next()){
				primerNoList.add(SequenceUtil.formatValue(resultsSet.getObject("PRIMERNO")));
			}
			return primerNoList;
		}catch(Exception e){
			e.printStackTrace();
		}
		return primerNoList;
	}

	/**
	 * Builds the column list and placeholders exactly as exportPrimerProps does, but uses the
	 * EXPORT_ALL_PRIMER_PROPS_QRY text.
	 */
	public ResultSet exportAllPrimerProps(List dispList, int seqNo,
			int setNo, String primerCB) {

		ResultSet rs = null;
		try{
			String dispString = dispList.toString();
			dispString = dispString.replace('[',' ').replace(']',' ');
			
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "EXPORT_ALL_PRIMER_PROPS_QRY");
			HashMap myhash = new HashMap();
			myhash.put("#COLUMNSSET#",dispString);
			myhash.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			myhash.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			myhash.put("#PRIMERNO#",new StringBuilder(String.valueOf(primerCB)).toString());

			query = PAppDataBase.getQueryManager().getQuery(query,myhash);
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);			
			rs = preparedStatement.executeQuery();
		}catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	
	}
	
	/**
	 * Uses the same unchecking query as updatePrimerCheck, but primerNo is bound in the third slot
	 * where that method binds setNo. UPDATE_CHK_PRIMER_SET_QRY then takes three values: 1, seqNo
	 * and selSetNo. A failure in the first update skips the second.
	 */
	public void updatePrimerCheckSet(int seqNo, int primerNo, int selSetNo) {
		
		try{
			PreparedStatement preparedStatement = null;
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_UNCHK_PRIMER_QRY");
			preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedStatement.setInt(1, 0);
			preparedStatement.setInt(2, seqNo);
			preparedStatement.setInt(3, primerNo);
			preparedStatement.setInt(4, 1);
			preparedStatement.executeUpdate();
			
			String query1 = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_CHK_PRIMER_SET_QRY");
			PreparedStatement preparedStatement1 = PAppDataBase.getDatabase().getPreparedStatement(query1);
			preparedStatement1.setInt(1, 1);
			preparedStatement1.setInt(2, seqNo);
			preparedStatement1.setInt(3, selSetNo);
			preparedStatement1.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
}
