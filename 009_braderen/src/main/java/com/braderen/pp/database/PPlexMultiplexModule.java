/*
 * Saves, reads and deletes multiplexing master sets, their sets and their per-sequence results. It
 * uses named queries from the "PPLEXMULTIPLEX" section of the shared query manager, and
 * placeholders such as #MSETNO# are filled from a HashMap before each statement runs. Saving
 * starts at addMasterSetInfo, which writes the master row, then each set row with its primers or
 * probes and any errors, then one status row for every pairing of a set with a sequence/feature
 * entry. Reads either return Vectors of row Vectors for table display or rebuild a PPMasterSet
 * holding a single set. Deletes clear the master set's rows, related BLAST results, feature usage
 * and flex tag data. Most methods print and swallow exceptions, so callers get empty or default
 * values rather than an error.
 */
package com.braderen.pp.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.PPMasterSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Database connector for Multiplexing Module.
 */

public class PPlexMultiplexModule extends AbstractOligoModule {

	/**
	 * Sets the section name that every named-query lookup in this class passes to the query
	 * manager, so no query can be resolved until this has run.
	 */
	public PPlexMultiplexModule(){
		super();
		itsSectionName = "PPLEXMULTIPLEX";
	}

	/**
	 * Writes a complete master set in three steps: the master row, then the set rows with their
	 * children, then the per-sequence status rows. The two follow-up calls sit outside the try, so
	 * they still run when the master insert throws.
	 */
	public void addMasterSetInfo(PPMasterSet ppmasterset){
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_MASTERSET_QRY");
			PreparedStatement preparedstatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedstatement.setInt(1, ppmasterset.getMSetNo());
			preparedstatement.setString(2,ppmasterset.getMSetName());
			preparedstatement.setInt(3,ppmasterset.getSearchType());
			// This column gets the number of entries in the sequence list, not the number of sets.
			preparedstatement.setInt(4, ppmasterset.getSeqList().size());
			preparedstatement.setInt(5, ppmasterset.getAnalysisType());
			preparedstatement.executeUpdate();
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		addSetInfo(ppmasterset);
		addSetSequenceSearchStatus(ppmasterset);
	}

	/**
	 * Inserts one row per SetInfo, reusing a single prepared statement. All seven parameters are
	 * rebound on each pass before executeUpdate runs. After each set row, it hands that set's
	 * children to the module that matches the search type.
	 */
	public void addSetInfo(PPMasterSet ppmasterset){
		try {

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SET_QRY");
			PreparedStatement preparedstatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			for(int i=0;i<ppmasterset.getSetList().size();i++){
				PPMasterSet.SetInfo setinfo = (PPMasterSet.SetInfo)ppmasterset.getSetList().get(i);
				preparedstatement.setInt(1, ppmasterset.getMSetNo());
				preparedstatement.setInt(2, setinfo.getSetNo());
				preparedstatement.setString(3, setinfo.getSearchStatus());
				preparedstatement.setFloat(4, setinfo.getCrossDimer());
				preparedstatement.setFloat(5, setinfo.getRating());
				preparedstatement.setInt(6, setinfo.getChecked());
				preparedstatement.setInt(7, setinfo.getMaxSeqPassed());


				preparedstatement.executeUpdate();
				// Search types 1 and 2 save the ASPE primer list; 3 to 6 save the capture probe
				// list; 7 to 10 save the primer pair list with id 1. Any other type writes only
				// the set row.
				if(ppmasterset.getSearchType() == 1 || ppmasterset.getSearchType() == 2)		//ASPE
					DBModuleFactory.getPPlexPrimerModule().addASPEPrimerList(setinfo.getASPEPrimerList());
				else if(ppmasterset.getSearchType() == 5 || ppmasterset.getSearchType() == 6 || ppmasterset.getSearchType() == 3 || ppmasterset.getSearchType() == 4)
					DBModuleFactory.getPPlexProbeModule().add(setinfo.getCaptureProbeList());
				else if(ppmasterset.getSearchType() == 7 || ppmasterset.getSearchType() == 8 || ppmasterset.getSearchType() == 10 || ppmasterset.getSearchType() == 9)
					DBModuleFactory.getPPlexPrimerModule().add(setinfo.getPrimerPairList(),1);

				// Errors are written only for sets whose error map has entries. The loop index i
				// is passed so addSearchError reads the same SetInfo back from the set list.
				if(setinfo.getSeqErrorMap().size()!=0){
					addSearchError(ppmasterset,i);
				}
			}
		} catch (SQLException sqle) {
			// An SQLException ends the loop, so sets after the failing one are not written.
			sqle.printStackTrace();
		}
	}

	/**
	 * Writes one row for each set paired with each sequence entry, so 2 sets and 3 sequence
	 * entries give 6 rows. seqList and seqFeaturesList are read at the same index and must stay
	 * parallel and of equal length. Every per-sequence map lookup uses the key seqNo + "_" +
	 * featureNo.
	 */
	public void addSetSequenceSearchStatus(PPMasterSet ppmasterset){
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SETSEQ_QRY");
		try{
			PreparedStatement preparedstatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			// Feature usage is recorded only while the first set is processed. Each
			// sequence/feature pair therefore gets one usage record, tied to the first set's
			// number, rather than one record per set.
			boolean secondRunFlag = false;
			// Chosen per search type below: 7 for ASPE, 2 for capture probe types, 12 for standard
			// primers, 13 for xMAP. It stays -1 for a type outside 1 to 10.
			int featureUsageType = -1;
			for(int i=0;i<ppmasterset.getSetList().size();i++){
				PPMasterSet.SetInfo setinfo = (PPMasterSet.SetInfo)ppmasterset.getSetList().get(i);
				for(int j=0;j<ppmasterset.getSeqList().size();j++){
					// Unboxing the Integer entries means a null entry throws NullPointerException,
					// which the SQLException handler does not catch.
					int seqNo = (Integer)ppmasterset.getSeqList().get(j);
					int featureNo = (Integer)ppmasterset.getSeqFeaturesList().get(j);
					preparedstatement.setInt(1,ppmasterset.getMSetNo());
					preparedstatement.setInt(2, setinfo.getSetNo());
					preparedstatement.setInt(3,seqNo);
					preparedstatement.setInt(4, featureNo);

					if(ppmasterset.getSearchType() == 1 || ppmasterset.getSearchType() == 2) {//ASPE
						// Builds the map key from the pair; sequence 12 with feature 3 looks up
						// "12_3".
						String aspeProbeSearchStatus = (String)setinfo.getSeqASPEStatusMap().get(seqNo+"_"+ featureNo);
						// Parameter 5 always takes the primer status. For ASPE, parameter 6 gets
						// the first SEARCH_STATUS entry and parameter 7 gets the ASPE status from
						// the map.
						preparedstatement.setString(5,(String)setinfo.getSeqPrimerStatusMap().get(seqNo+"_"+ featureNo));
						preparedstatement.setString(6,IAppParameters.SEARCH_STATUS[0]);
						preparedstatement.setString(7,aspeProbeSearchStatus);
						featureUsageType = 7;
					}else if(ppmasterset.getSearchType() == 3 || ppmasterset.getSearchType() == 4 || ppmasterset.getSearchType() == 5 || ppmasterset.getSearchType() == 6) {//CAPTURE_PROBE / MUTATION_SPECIFIC_CAPTURE_PROBE
						// Capture probe types put the probe status in parameter 6 and the first
						// SEARCH_STATUS entry in parameter 7, which is the reverse of the ASPE
						// branch.
						String captureprobeSearchStatus = (String)setinfo.getSeqProbeStatusMap().get(seqNo+"_"+ featureNo);
						preparedstatement.setString(5,(String)setinfo.getSeqPrimerStatusMap().get(seqNo+"_"+ featureNo));
						preparedstatement.setString(6,captureprobeSearchStatus);
						preparedstatement.setString(7,IAppParameters.SEARCH_STATUS[0]);
						featureUsageType = 2;
					}else if(ppmasterset.getSearchType() == 7 || ppmasterset.getSearchType() == 8 ) {//STANDARDPRIMERS / MUTATION_FLANKING_STANDARDPRIMERS
						// Standard primer and xMAP branches bind the same three values. They
						// differ only in the feature usage type they record.
						preparedstatement.setString(5,(String)setinfo.getSeqPrimerStatusMap().get(seqNo+"_"+ featureNo));
						preparedstatement.setString(6,IAppParameters.SEARCH_STATUS[0]);
						preparedstatement.setString(7,IAppParameters.SEARCH_STATUS[0]);
						featureUsageType = 12;
					}else if(ppmasterset.getSearchType() == 9 || ppmasterset.getSearchType() == 10 ){ //XMAP / MUTATION_FLANKING_XMAP
						preparedstatement.setString(5,(String)setinfo.getSeqPrimerStatusMap().get(seqNo+"_"+ featureNo));
						preparedstatement.setString(6,IAppParameters.SEARCH_STATUS[0]);
						preparedstatement.setString(7,IAppParameters.SEARCH_STATUS[0]);
						featureUsageType = 13;
					}
					// The analysis type map must hold every sequence/feature key. A missing key
					// makes the Integer unboxing throw NullPointerException, which escapes this
					// method.
					preparedstatement.setInt(8,(Integer)setinfo.getAnalysisTypeMap().get(seqNo+"_"+ featureNo));
					preparedstatement.executeUpdate();
					// The usage record is written only after the status row insert has succeeded
					// for this pair.
					if(!secondRunFlag)					
						DBModuleFactory.getSeqFeatureModule().addFeatureUsageInfo(seqNo, featureNo, setinfo.getSetNo(), ppmasterset.getMSetNo(), featureUsageType);
				}
				// Set after the first set's inner loop has finished, so only that first pass
				// records feature usage.
				secondRunFlag = true;
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
	}

	/**
	 * Writes one error row for each sequence entry of the set at the given index that has a
	 * non-blank message. The same statement is reused for every row.
	 */
	public void addSearchError(PPMasterSet ppmasterset,int index){
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SEARCHRROR_QRY");
		try{
			PreparedStatement preparedstatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			PPMasterSet.SetInfo setinfo = (PPMasterSet.SetInfo)ppmasterset.getSetList().get(index);
			for(int i=0;i<ppmasterset.getSeqList().size();i++){
				// Checks for null before reading the message, so sequence entries with no error
				// are skipped without calling trim.
				if(setinfo.getSeqErrorMap().get((Integer)ppmasterset.getSeqList().get(i)+"_"+(Integer)ppmasterset.getSeqFeaturesList().get(i))!=null){
					int seqNo = (Integer)ppmasterset.getSeqList().get(i);
					int featureNo = (Integer)ppmasterset.getSeqFeaturesList().get(i);
					String error = (String)setinfo.getSeqErrorMap().get(seqNo+"_"+ featureNo);
					// Whitespace-only messages are dropped; "   " trims to length 0 and is not
					// stored.
					if(!(error.trim().length()==0)){
						preparedstatement.setInt(1, ppmasterset.getMSetNo());
						preparedstatement.setInt(2, setinfo.getSetNo());
						preparedstatement.setInt(3, seqNo);
						preparedstatement.setInt(4,featureNo);
						preparedstatement.setString(5, error);
						preparedstatement.executeUpdate();
					}
				}
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
	}

	/**
	 * Removes a whole master set by running nine named delete queries in a fixed order, each with
	 * #MSETNO# filled from the same map. It then clears feature usage, BLAST results and flex tag
	 * data. Everything sits in one try, so an exception in any step skips all later steps.
	 */
	public void deleteMasterSet(int msetNo){
		try{
			HashMap map = new HashMap();
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_MASTERSETINFO_QRY");
			// Converts the number to its decimal text, so 42 becomes "42" for substitution.
			map.put("#MSETNO#", new StringBuilder(String.valueOf(msetNo)).toString());
			// Each named query is fetched as raw text and then has #MSETNO# filled from the map
			// before it is executed.
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_SETINFO_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_SETSEQUENCEINFO_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_CAPTUREPROBE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_CPPRIMERPAIR_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PRIMERPAIR_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_ASPEPRIMER_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_ERR_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PROPS_QRY_FOR_SET");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);
			
	        DBModuleFactory.getSeqFeatureModule().deleteFeatureUsageInfoMSet( msetNo);
	        // deleteBlastResult throws rather than catching; its failure lands in the handler
	        // below and skips the flex tag delete.
	        deleteBlastResult(msetNo);
	        
	        DBModuleFactory.getFlexTagModule().deleteSet(msetNo);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Removes one set of a master set using the _SET_ variants of the delete queries, each filled
	 * with both #MSETNO# and #SETNO#. It leaves the master set row, feature usage, BLAST results
	 * and flex tag data in place.
	 */
	public void deleteMasterSet(int msetNo,int setNo){
		try{
			HashMap map = new HashMap();
			map.put("#MSETNO#", new StringBuilder(String.valueOf(msetNo)).toString());
			map.put("#SETNO#", new StringBuilder(String.valueOf(setNo)).toString());

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_SETINFO_SET_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_SETSEQUENCEINFO_SET_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_CAPTUREPROBE_SET_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PRIMERPAIR_SET_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_ASPEPRIMER_SET_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_ERR_SET_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PROPS_QRY_FOR_SET_MSET");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches the BLAST ids linked to the master set first, then deletes BLAST results by those
	 * ids. After that it deletes the primer BLAST info and BLAST search parameter rows keyed by
	 * msetNo. Exceptions propagate to the caller.
	 */
	public void deleteBlastResult(int msetNo) throws Exception{
			
			HashMap hmap =new HashMap();
			// Any ( or ) in the formatted id list is replaced by a space, so the #BLASTID#
			// placeholder receives bare comma-separated text; text of the form (3,5) would become
			// 3,5 padded with spaces.
			hmap.put("#BLASTID#",SequenceUtil.formatListAsParens(getBlastIdsForPrimer(msetNo)).replace('(',' ').replace(')',' '));
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_BLASTRESULT_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hmap );
			PAppDataBase.getDatabase().executeUpdate(query);
			
			// A fresh map is used, so the #BLASTID# entry is not carried into the msetNo-based
			// queries.
			hmap =new HashMap();
			hmap.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PRIMERBLASTINFO_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hmap );
			PAppDataBase.getDatabase().executeUpdate(query);
			
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_BLASTSEARCHPARAM_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hmap );
			PAppDataBase.getDatabase().executeUpdate(query);
		}
	
	
	/**
	 * Collects every BLASTID returned for the master set, in result order. It looks up its query
	 * through accessQuery rather than getQuery. On an exception the ids read so far are returned,
	 * so the list may be partial or empty.
	 */
	protected List getBlastIdsForPrimer(int msetNo)throws Exception{
		
		List primerList =new ArrayList();		
		int blastId=-1;
		String query = PAppDataBase.getQueryManager().accessQuery(itsSectionName,"GET_BLASTIDS_ON_MSETNO_QRY");
		HashMap hmap =new HashMap();
		hmap.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
		query = PAppDataBase.getQueryManager().getQuery(query,hmap );
	    try{
	    	ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	    	while(rs.next()){
	    		blastId=rs.getInt("BLASTID");
	    		primerList.add(new Integer(blastId));
	    	}
	    	return primerList;
	    }catch(Exception se){
	    	se.printStackTrace();
	    }
	    return primerList;
		
	}

	@Override
	public void delete(int msetNo){
		try{
			HashMap map = new HashMap();
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_CAPTUREPROBE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_PRIMERPAIR_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);
			
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_ASPEPRIMER_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);
			
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_ERR_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads MSETNO from the rows of the max query, keeps the last value seen and returns it plus
	 * one. A stored maximum of 41 yields 42; no rows or an SQLException yields 1.
	 */
	public int getNextMasterSetNo(){
		int id = 0;
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_MASTERSETNO_QRY");
		PreparedStatement preparedstatement = PAppDataBase.getDatabase().getPreparedStatement(query);
		try{
			ResultSet rs = preparedstatement.executeQuery();
			while(rs.next()){
				id = rs.getInt("MSETNO");
			}
		}catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		id = id+1;
		return id;
	}

	/**
	 * Overrides the base method with an empty body, so storing through the base type does nothing
	 * here; master sets are saved through addMasterSetInfo.
	 */
	@Override
	public void add(List list,int id){}
	
	@Override
	public ResultSet getAlternateRS(int msetNo){
		HashMap map = new HashMap();
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALTSET_QRY");
		map.put("#MSETNO#", new StringBuilder(String.valueOf(msetNo)).toString());
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet aMuxSetRS =  PAppDataBase.getDatabase().executeQuery(query);
		return aMuxSetRS;
	}
	
	@Override
	public Vector getDataVector(int msetNo) {
		Vector masterDataVector = new Vector();
		return masterDataVector;
	}
	
	@Override
	public ResultSet getExportRS(List columnsList,List seqNoList){
		return PAppDataBase.getDatabase().executeQuery("");
	}

	/**
	 * Builds one 8-entry row per result row, in this order: name, search type label, rating,
	 * "passed/total" text, MSETNO, SETNO, cross-dimer value, raw search type. Columns 8 and 4 are
	 * read by position, so they depend on the column order of GET_MASTERSET_QRY.
	 */
	public synchronized Vector getMasterSetDataVector() {
		Vector masterDataVector = new Vector();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MASTERSET_QRY");
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				Vector rowVector = new Vector();
				rowVector.add(rs.getString("MSETNAME"));
				int type = rs.getInt("SEARCHTYPE");
				String searchType = "";
				int analysis = rs.getInt("ANALYSISTYPE");
				// Types 1 and 2 map to "ASPE"; 5 and 6 to "Capture Probe"; 3 and 4 to "Mutation
				// Specific Capture Probe"; 8, 7, 10 and 9 to their primer labels. Any other value
				// leaves the label empty.
				if(type==2)											//ASPE
					searchType = "ASPE";
				else if(type==1)									//DYNAMIC ASPE
					searchType = "ASPE";
				else if(type==6)									//CAPTURE PROBE
					searchType = "Capture Probe";
				else if(type==5)									//DYNAMIC CAPTURE PROBE
					searchType = "Capture Probe"; 
				else if(type==4)									//MUTATION_SPECIFIC_CAPTURE_PROBE
					searchType = "Mutation Specific Capture Probe"; 
				else if(type==3)									//DYNAMIC_MUTATION_SPECIFIC_CAPTURE_PROBE
					searchType = "Mutation Specific Capture Probe";
				else if(type==8)									//STANDARD PRIMERS
					searchType = "Standard Primers";
				else if(type==7)									//MUTATION_FLANKING_STANDARDPRIMERS
					searchType = "Mutation Flanking Standard Primers";
				else if(type==10)									//"xMAP Primers"
					searchType = "xMAP Primers";
				else if(type==9)									//"MUTATION_FLANKING_XMAP"
					searchType = "Mutation Flanking xMAP Primers";
				// Analysis type 2 prefixes the label, so type 6 with analysis 2 shows "Evaluated
				// Capture Probe".
				if (analysis == 2)
					searchType = "Evaluated "+searchType; 
				rowVector.add(searchType);
				rowVector.add(new Float(rs.getFloat("RATING")));
				// With 5 in column 8 and 7 in column 4, the cell reads " 5/7", including the
				// leading space.
				String iStr = " "+rs.getInt(8);
				String seqCountStr = iStr+"/"+rs.getInt(4);
				rowVector.add(seqCountStr);
				rowVector.add(new Integer(rs.getInt("MSETNO")));
				rowVector.add(new Integer(rs.getInt("SETNO")));
				rowVector.add(new Float(rs.getFloat("CROSSDIMERDG")));
				rowVector.add(new Integer(type));


				masterDataVector.add(rowVector);
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return masterDataVector;
	}

	/**
	 * Loads a single set of a master set and formats it through getMUXSetDataVector.
	 */
	public synchronized Vector getMasterSetDataVector(int msetNo,int setNo) {
		HashMap map = new HashMap();
		map.put("#MSETNO#", new StringBuilder(String.valueOf(msetNo)).toString());
		map.put("#SETNO#", new StringBuilder(String.valueOf(setNo)).toString());
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MASTERSET_ON_MSETNO_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		return getMUXSetDataVector(rs);
	}
	
	/**
	 * Loads every set of the master set and formats them through getMUXSetDataVector.
	 */
	public synchronized Vector getMasterSetDataVector(int msetNo) {
		HashMap map = new HashMap();
		map.put("#MSETNO#", new StringBuilder(String.valueOf(msetNo)).toString());
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_MUXSETS_ON_MSETNO_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		return getMUXSetDataVector(rs);
	}
	
	/**
	 * Formats each result row as: 1-based row number, Boolean true, search type label, rating,
	 * "passed/total" text, MSETNO, SETNO, cross-dimer value, raw type. The third row read gets
	 * number 3. Unlike getMasterSetDataVector(), no "Evaluated" prefix is applied.
	 */
	private Vector getMUXSetDataVector(ResultSet rs){
		Vector masterDataVector = new Vector();
		int idNo=0;
		try {
			while(rs.next()) {
				idNo = idNo+1;
				Vector rowVector = new Vector();
				rowVector.add(new Integer(idNo));
				rowVector.add(new Boolean(true));
				int type = rs.getInt("SEARCHTYPE");
				String searchType = "";
				if(type==2)											//ASPE
					searchType = "ASPE";
				else if(type==1)									//DYNAMIC ASPE
					searchType = "ASPE";
				else if(type==6)									//CAPTURE PROBE
					searchType = "Capture Probe";
				else if(type==5)									//DYNAMIC CAPTURE PROBE
					searchType = "Capture Probe"; 
				else if(type==4)									//MUTATION_SPECIFIC_CAPTURE_PROBE
					searchType = "Mutation Specific Capture Probe"; 
				else if(type==3)									//DYNAMIC_MUTATION_SPECIFIC_CAPTURE_PROBE
					searchType = "Mutation Specific Capture Probe";
				else if(type==8)									//STANDARD PRIMERS
					searchType = "Standard Primers";
				else if(type==7)									//MUTATION_FLANKING_STANDARDPRIMERS
					searchType = "Mutation Flanking Standard Primers";
				else if(type==10)									//"xMAP Primers"
					searchType = "xMAP Primers";
				else if(type==9)									//"MUTATION_FLANKING_XMAP"
					searchType = "Mutation Flanking xMAP Primers";
				rowVector.add(searchType);
				rowVector.add(new Float(rs.getFloat("RATING")));
				// The passed count comes from column 7 here and the total from column 4, both by
				// position in this result's column layout.
				String iStr = " "+rs.getInt(7);
				String seqCountStr = iStr+"/"+rs.getInt(4);
				rowVector.add(seqCountStr);
				rowVector.add(new Integer(rs.getInt("MSETNO")));
				rowVector.add(new Integer(rs.getInt("SETNO")));
				rowVector.add(new Float(rs.getFloat("CROSSDIMERDG")));
				rowVector.add(new Integer(type));

				masterDataVector.add(rowVector);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return masterDataVector;
	}


	/**
	 * Builds one 10-entry row per set/sequence result row: label, capture probe status, primer
	 * status, ASPE status, BLAST display value, seqNo, msetNo, SETNO, raw BLAST status, featureNo.
	 * The raw BLAST status at index 8 keeps the real value behind the display text at index 4.
	 */
	public synchronized Vector getSetDataVector(int msetNo) {
		Vector masterDataVector = new Vector();
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SET_QRY");
			HashMap map = new HashMap();
			map.put("#MSETNO#", new StringBuilder(String.valueOf(msetNo)).toString());
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				Vector rowVector = new Vector();
				int seqNo =  rs.getInt("SEQNO");
				int featureNo = rs.getInt("FEATURENO");
				String accNo = "";
				// A feature number of -1 stands for the whole sequence, so its label is the plain
				// accession number. Any other feature gets the formatted accession/SNP text.
				if(featureNo!=-1)
					accNo = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo,featureNo);
				else
					accNo = getAccNo(seqNo);
				rowVector.add(accNo);
				rowVector.add(rs.getString("CAPTUREPROBESEARCHSTATUS"));
				rowVector.add(rs.getString("PRIMERSEARCHSTATUS"));
				rowVector.add(rs.getString("ASPESEARCHSTATUS"));
				String blastStatus = rs.getString("BLASTSEARCHSTATUS");
				// Any BLAST status other than the first SEARCH_STATUS entry is shown as underlined
				// HTML "Complete". The column must not be null, since equals is called on it.
				if (!blastStatus.equals(IAppParameters.SEARCH_STATUS[0]))
					rowVector.add("<HTML><U>Complete</U></HTML>");
				else
					rowVector.add(IAppParameters.SEARCH_STATUS[0]);
				rowVector.add(new Integer(seqNo));
				rowVector.add(new Integer(msetNo));
				rowVector.add(new Integer(rs.getInt("SETNO")));
				rowVector.add(blastStatus);
				rowVector.add(new Integer(featureNo));
				masterDataVector.add(rowVector);
			}

		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return masterDataVector;
	}

	/**
	 * Returns ACCNNO from the first matching row. It returns an empty string when no row matches
	 * or the query fails.
	 */
	public String getAccNo(int seqNo){
		String accNo = "";
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ACCNO_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PreparedStatement preparedstatement = PAppDataBase.getDatabase().getPreparedStatement(query);
		try{
			ResultSet rs = preparedstatement.executeQuery();
			if(rs.next()){
				accNo = rs.getString("ACCNNO");
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return accNo;
	}

	/**
	 * Scans every stored master set name and compares it case-insensitively, so "panelA" matches
	 * "PANELA". It stops at the first match and returns false when the query fails.
	 */
	public boolean isSetNameExists(String setName){
		boolean isExists = false;
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MSETNAME_QRY");
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				String masterSetName = rs.getString("MSETNAME");
				if(masterSetName.equalsIgnoreCase(setName)){
					isExists = true;
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return isExists;
	}

	/**
	 * Reads every matching ERROR row and keeps only the last one. It returns an empty string when
	 * there are none.
	 */
	public String getErrorMessage(int msetNo,int setNo,int seqNo){
		ArrayList list = new ArrayList();
		String errorStr = "";
		try{
			HashMap map = new HashMap();
			map.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			map.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			map.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				errorStr = rs.getString("ERROR");
			    
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return errorStr;
	}
	
	/**
	 * Same as the three-key lookup, but it also filters by feature number, again returning the
	 * last matching message or an empty string.
	 */
	public String getErrorMessage(int msetNo,int setNo,int seqNo,int featureNo){
		ArrayList list = new ArrayList();
		String errorStr = "";
		try{
			HashMap map = new HashMap();
			map.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			map.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			map.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURENO#",new StringBuilder(String.valueOf(featureNo)).toString());
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_FEATURE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				errorStr = rs.getString("ERROR");
			    
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return errorStr;
	}

	/**
	 * Lists only whole-sequence errors (FEATURENO = -1) as rows of accession number and message.
	 * The query text is written inline, and each row costs an extra getAccNo query.
	 */
	public Vector getErrorVector(int msetNo,int setNo){
		Vector errorVector = new Vector();
		try{
			HashMap map = new HashMap();
			map.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			map.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			String query = PAppDataBase.getQueryManager().getQuery("SELECT ERROR,SEQNO FROM ERRORINFO WHERE MSETNO=#MSETNO# AND SETNO=#SETNO# AND FEATURENO = -1", map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				Vector rowVector = new Vector();
				int seqNo = rs.getInt("SEQNO");
				rowVector.add(getAccNo(seqNo));
				rowVector.add(rs.getString("ERROR"));
				errorVector.add(rowVector);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return errorVector;
	}
	
	/**
	 * Lists errors for every feature of the set, including -1. Each row is labelled through the
	 * feature module's formatted accession/SNP text.
	 */
	public Vector getErrorVectorWithSNP(int msetNo,int setNo){
		Vector errorVector = new Vector();
		try{
			HashMap map = new HashMap();
			map.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			map.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			String query = PAppDataBase.getQueryManager().getQuery("SELECT ERROR,SEQNO,FEATURENO FROM ERRORINFO WHERE MSETNO=#MSETNO# AND SETNO=#SETNO#", map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				Vector rowVector = new Vector();
				int seqNo = rs.getInt("SEQNO");
				int featureNo = rs.getInt("FEATURENO");
				rowVector.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo,featureNo));
				rowVector.add(rs.getString("ERROR"));
				errorVector.add(rowVector);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return errorVector;
	}

	/**
	 * Runs two updates in sequence: the unchecked query with 0, msetNo and 1, then the checked
	 * query with 1, msetNo and setNo. The second statement runs last, so its values are the ones
	 * left in place for any row both touch.
	 */
	public synchronized void updateSelectedMuxSet(int msetNo,int setNo){
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_UNCHK_MUX_SET_QRY");
			PreparedStatement preparedstatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedstatement.setInt(1, 0);
			preparedstatement.setInt(2, msetNo);
			preparedstatement.setInt(3,1);
			preparedstatement.executeUpdate();

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_MUX_SET_QRY");
			preparedstatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedstatement.setInt(1, 1);
			preparedstatement.setInt(2, msetNo);
			preparedstatement.setInt(3,setNo);
			preparedstatement.executeUpdate();

		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
	}

	/**
	 * Returns the SETNO values in query order as Integers. The list is empty when the query fails.
	 */
	public List getSetNoList(int msetNo) {
		List setNoList = new ArrayList();
		try {
			HashMap map = new HashMap();
			map.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SETNO_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				setNoList.add(new Integer(rs.getInt("SETNO")));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return setNoList;
	}

	/**
	 * Takes SETNO from the first row of the best-set query only. It falls back to 0 when no row
	 * exists or the query fails.
	 */
	public int getSelectedSetNo(int msetNo){
		int setNo = 0;
		try {
			HashMap map = new HashMap();
			map.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_SETNO_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()){
				setNo = rs.getInt("SETNO");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return setNo;

	}


	/**
	 * The column name is substituted as text into #COLUMNNAME#, so it must name a real column. The
	 * first column of the first row is returned, or an empty string when nothing matches.
	 */
	public String getSearchStatus(String columnName,int seqNo,int setNo,int msetNo){
		String searchStatus = "";
		HashMap map = new HashMap();
		map.put("#MSETNO#", new StringBuilder(String.valueOf(msetNo)).toString());
		map.put("#SETNO#", new StringBuilder(String.valueOf(setNo)).toString());
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#COLUMNNAME#", columnName);
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_STATUS_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()){
				searchStatus = rs.getString(1);
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return searchStatus;
	}

	/**
	 * Adds the feature number to the lookup; otherwise it behaves the same as the four-argument
	 * version.
	 */
	public String getSearchStatus(String columnName,int seqNo,int featureNo,int setNo,int msetNo){
		String searchStatus = "";
		HashMap map = new HashMap();
		map.put("#MSETNO#", new StringBuilder(String.valueOf(msetNo)).toString());
		map.put("#SETNO#", new StringBuilder(String.valueOf(setNo)).toString());
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());
		map.put("#COLUMNNAME#", columnName);
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_STATUS_FEATURE_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()){
				searchStatus = rs.getString(1);
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return searchStatus;
	}

	// get prop values with primer
	public ResultSet getExportRSForCPWithPrimer(List columnsList,List seqNoList,int msetNo,int setNo){
		// Stays null when building or running the query throws, so callers must handle a null
		// result.
		ResultSet rs = null;
		try{
			// List.toString gives "[A, B]"; the columns become " A, B " and sequence numbers [3,
			// 7] become "(3, 7)" for the IN clause. An empty sequence list becomes "()".
			String columnsSet = columnsList.toString().replace('[',' ').replace(']',' ');
			String seqNoSet = seqNoList.toString().replace('[','(').replace(']',')');
			StringBuilder sb=new StringBuilder();
			// The SQL is assembled here with msetNo and setNo appended directly. Only
			// #COLUMNSSET#, #PB_CHECKED# (fixed to "1") and #SEQNOSET# come from the map. Each
			// probe row is joined to the primer pair whose PRIMERPAIRNO equals its SELECTEDPRIMER.
			sb.append("SELECT SEQNO, CAPTUREPROBEPROPERTIES.SETNO, #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES WHERE ");
			sb.append(" CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND");
			sb.append(" AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND ");
			sb.append(" CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# AND SEQNO IN  #SEQNOSET# AND AMPPRIMERPROPERTIES.MSETNO=");
			sb.append(msetNo);
			sb.append(" AND CAPTUREPROBEPROPERTIES.MSETNO=");
			sb.append(msetNo);
			sb.append(" AND CAPTUREPROBEPROPERTIES.SETNO=");
			sb.append(setNo);
			sb.append(" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#PB_CHECKED#", "1");
			map.put("#SEQNOSET#", seqNoSet);
			String query = PAppDataBase.getQueryManager().getQuery(sb.toString(),map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Same join as the single-set version but without the SETNO filter, so rows span every set.
	 * The SETNO column tells them apart. The method returns null on failure.
	 */
	public ResultSet getAllExportRSForCPWithPrimer(List columnsList,List seqNoList,int msetNo){
		ResultSet rs = null;
		try{
			String columnsSet = columnsList.toString().replace('[',' ').replace(']',' ');
			String seqNoSet = seqNoList.toString().replace('[','(').replace(']',')');

			StringBuilder sb=new StringBuilder();
			sb.append("SELECT SEQNO,CAPTUREPROBEPROPERTIES.SETNO, #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES WHERE ");
			sb.append(" CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND");
			sb.append(" AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND ");
			sb.append(" CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# AND SEQNO IN  #SEQNOSET# AND AMPPRIMERPROPERTIES.MSETNO=");
			sb.append(msetNo);
			sb.append(" AND CAPTUREPROBEPROPERTIES.MSETNO=");
			sb.append(msetNo);
            sb.append(" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#PB_CHECKED#", "1");
			map.put("#SEQNOSET#", seqNoSet);
			String query = PAppDataBase.getQueryManager().getQuery(sb.toString(),map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	}

	// get prop vales without primer
	public ResultSet getExportRSForCPWithOutPrimer(List columnsList,List seqNoList,int msetNo,int setNo){
		// Uses the named without-primer export query, filled with columns, checked flag "1",
		// sequence numbers, msetNo and setNo. It returns null on failure.
		ResultSet rs = null;
		try{
			String columnsSet = columnsList.toString().replace('[',' ').replace(']',' ');
			String seqNoSet = seqNoList.toString().replace('[','(').replace(']',')');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#PB_CHECKED#", "1");
			map.put("#SEQNOSET#", seqNoSet);
			map.put("#MSETNO#", new StringBuilder(String.valueOf(msetNo)).toString());
			map.put("#SETNO#", new StringBuilder(String.valueOf(setNo)).toString());
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * The all-sets export map supplies no #PB_CHECKED# or #SETNO# entry, only columns, sequence
	 * numbers and msetNo.
	 */
	public ResultSet getAllExportRSForCPWithOutPrimer(List columnsList,List seqNoList,int msetNo){
		ResultSet rs = null;
		try{
			String columnsSet = columnsList.toString().replace('[',' ').replace(']',' ');
			String seqNoSet = seqNoList.toString().replace('[','(').replace(']',')');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#SEQNOSET#", seqNoSet);
			map.put("#MSETNO#", new StringBuilder(String.valueOf(msetNo)).toString());
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Returns the last SEQUENCECOUNT read for the master set. It returns -1 when there is no row
	 * or the query fails.
	 */
	public int getSeqCount(int msetNo){
		int seqCount = -1;
		try{
			String query = "SELECT SEQUENCECOUNT FROM MASTERSETINFO WHERE MSETNO = "+msetNo;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				seqCount = rs.getInt(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return seqCount;
	}

	/**
	 * The table name comes from the sense_Dynamic argument through #TABLENAME#. The first row's
	 * SENSETYPE is returned, or -1 when none exists or the query fails.
	 */
	public int getSenseType(String sense_Dynamic,int msetNo,int setNo,int seqNo,int featureNo){
		ArrayList list = new ArrayList();
		int senseType = -1;
		try{
			HashMap map = new HashMap();
			map.put("#TABLENAME#",sense_Dynamic);
			map.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			map.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			map.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURENO#",new StringBuilder(String.valueOf(featureNo)).toString());
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SENSETYPE_FEATURENO_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()){
				senseType = rs.getInt("SENSETYPE");

			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return senseType;
	}


	/**
	 * Rebuilds an in-memory master set holding exactly one SetInfo. Sequence and feature numbers
	 * are filled in query order as parallel lists, then children are loaded per entry according to
	 * the search type. Types 5, 6, 8 and 10 load no children.
	 */
	public PPMasterSet getPPMasterSet(String msetName,int msetNo,int setNo,int searchType){
		PPMasterSet pplexMasterSet = new PPMasterSet(msetNo,msetName);
		PPMasterSet.SetInfo setinfo = pplexMasterSet.new SetInfo(setNo);
		pplexMasterSet.setSearchType(searchType);
		List seqNolist = new ArrayList();
		List featureNoList = new ArrayList();
		List primerList = new ArrayList();
		List asoeList = new ArrayList();

		try{
			HashMap map = new HashMap();
			map.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			map.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEQ_AND_FEATURE_NO_QUERY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				seqNolist.add(new Integer(rs.getInt("SEQNO")));
				featureNoList.add(new Integer(rs.getInt("FEATURENO")));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		pplexMasterSet.getSeqList().addAll(seqNolist);
		pplexMasterSet.getSeqFeaturesList().addAll(featureNoList);
		for(int i=0;i<seqNolist.size();i++){
			int seqNo = (Integer)seqNolist.get(i);
			int featureNo = (Integer)featureNoList.get(i);
			// Types 7 and 9 flatten every entry's primer pairs into one list through addAll.
			if(searchType==7 || searchType==9){
				primerList =	DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(msetNo,setNo,seqNo,featureNo);
				setinfo.getPrimerPairList().addAll(primerList);
			}
			else if(searchType==4){
				List probeList = new ArrayList();
				probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(msetNo,setNo,seqNo,featureNo);
				setinfo.getCaptureProbeList().add(probeList);
			}
			else if(searchType==3){												//MUTATION_SPECIFIC_CAPTURE_PROBE
				List probeList = new ArrayList();
				probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(msetNo,setNo,seqNo,featureNo);
				setinfo.getCaptureProbeList().add(probeList);
				List cpprimerList = new ArrayList();
				// Primers are fetched only for the first probe's selected primer pair. An entry
				// with no probes adds a single null so it still contributes to the primer pair
				// list.
				if(!probeList.isEmpty()){
					int primerPairNo = ((CaptureProbe)probeList.get(0)).getSelectedPrimer();
					cpprimerList = DBModuleFactory.getPPlexPrimerModule().getAmpPrimerPairList(msetNo,seqNo,primerPairNo,featureNo);
				}else{
					cpprimerList.add(null);
				}
				setinfo.getCaptureProbe_PrimerPairList().addAll(cpprimerList);
			}else if(searchType==2 || searchType==1){
				primerList =	DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList(msetNo,setNo,seqNo,featureNo);
				setinfo.getASPEPrimerList().add(primerList);
			}
		}
		List setList = new ArrayList();
		setList.add(setinfo);
		pplexMasterSet.getSetList().addAll(setList);
		return 	pplexMasterSet;
	}

	/**
	 * Returns the first matching ANALYSISTYPE, or 0 when no row exists or the query fails.
	 */
	public int getSetSeqAnalysisType(int msetNo,int setNo,int seqNo,int featureNo){
		int analysisType = 0;

		try{
			HashMap map = new HashMap();
			map.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			map.put("#SETNO#",new StringBuilder(String.valueOf(setNo)).toString());
			map.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURENO#",new StringBuilder(String.valueOf(featureNo)).toString());
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SET_SEQ_ANALYSIS_TYPE_QUERY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()){
				analysisType = rs.getInt("ANALYSISTYPE");

			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return analysisType;
	}

	/**
	 * Returns true unless some sequence entry's feature type is exactly "MNP", "Mixed" or "DIP",
	 * and it stops at the first such entry. A master set with no entries gives true.
	 */
	public boolean isSetWithOnlySNPMutations(int msetNo){
		boolean isSetWithOnlySNP= true;
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEQNO_FEATURENO_ON_MSETNO_QRY");
			HashMap map = new HashMap();
			map.put("#MSETNO#",new StringBuilder(String.valueOf(msetNo)).toString());
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				int seqNo = rs.getInt("SEQNO");
				int featureNo = rs.getInt("FEATURENO");
				String fType = DBModuleFactory.getSeqFeatureModule().getFeatureObject(seqNo,featureNo).getFeatureType();
				if(fType.equals("MNP")||fType.equals("Mixed")||fType.equals("DIP")){
					isSetWithOnlySNP= false;
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			// On an exception the value reached so far is returned, and entries after the failure
			// are not checked.
			return isSetWithOnlySNP;
		}
		return isSetWithOnlySNP;
	}
}
