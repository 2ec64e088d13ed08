/*
 * Stores MLPA probe search results in the database and reads them back, mostly with SQL that is
 * looked up by key in the "MLPAPROBES" section of the query manager. Before each query runs,
 * placeholders such as #SEQNO# are filled in from a map. Writes start at addSetInfo and go through
 * addMLPASetSeqResultsInfo into addMLPAProbe. That method inserts probe rows first, so each probe
 * has its PROBENO before the pair row stores those numbers as a list in PROBENOSET. Reads go the
 * other way: pair rows are loaded, their PROBENOSET list becomes an int array, and
 * getMLPAProbeList fetches the matching probe rows. Other groups of methods handle search errors,
 * set bookkeeping, SNP rows, repeat-mask rows and export result sets; most of them print any SQL
 * failure and return an empty or default value.
 */
package com.braderen.mlpa.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.mlpa.data.MLPAMasterSetInfo;
import com.braderen.mlpa.data.MLPAMasterSetInfo.MLPASet;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.data.RepeatMaskInfo;
import com.braderen.oligoproject.app.PApplication;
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
import java.util.Vector;

/**
 * This class responsible to handle the
 * CRUD operation of all the MLPA search result
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MLPAProbeModule extends AbstractOligoModule{
	
	public static final int PAIR_TBL_INDEX = 2;
	
	// The constructor only sets itsSectionName. Every getQuery(itsSectionName, key) call in this
	// class uses it as the section that holds its SQL text, so changing it would redirect all of
	// those lookups.
	public MLPAProbeModule(){
		itsSectionName = "MLPAPROBES";
	}
	// The two calls must run in this order. add numbers each probe and writes the number back into
	// the probe object. addProbePair then copies getProbeNo from the probes held by each pair into
	// PROBENOSET, so pairs that hold the same objects as theProbeList only see their numbers after
	// add has run.
	public void addMLPAProbe(int theSeqNo, List theProbeList, List thePairList){
		add(theProbeList, theSeqNo);
		addProbePair(theSeqNo, thePairList);
	}
	
	/**
	 * Add the pair to the table.
	 * @param theSeqNo
	 * @param theProbePair
	 */
	public void addMLPAProbe(int theSeqNo, MLPAProbePair theProbePair){
		// The probes are taken from the pair itself, so add assigns numbers to exactly the objects
		// that addProbePair reads a moment later when it builds the PROBENOSET list.
		List probeList = theProbePair.getProbesList();
		add(probeList,theSeqNo);
		addProbePair(theSeqNo, theProbePair);
	}
	
	/**
	 * Add probe to the MLPAPROBES table. 
	 * @param theProbeList
	 * @param theSeqNo
	 */
	@Override
	public void add(List theProbeList,int theSeqNo) {
		String qryadd;
		MLPAProbe probe;
		// Starts at 0, so numbering begins at 1 when GET_MAX_PROBENO_QRY returns no row or the
		// lookup throws. In that case the catch only prints a message and the insert step still
		// runs.
		int maxProbeNo = 0;
		
		try {		
			// Finds the highest PROBENO already stored for this sequence. The loop keeps the value
			// of the last row read, and a SQL NULL maximum reads as 0 through getInt.
			qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_PROBENO_QRY");
			PreparedStatement maxStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			maxStatement.setInt(1,theSeqNo);
			ResultSet resultSet = maxStatement.executeQuery();
			while(resultSet.next()){
				maxProbeNo = resultSet.getInt(1);
			}
		}catch(Exception e){
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}
		
		try {
			qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			
			
			// Each probe takes the next number after the stored maximum and keeps it through
			// setProbeNo. For example, with a maximum of 7, three probes become 8, 9 and 10, and a
			// pair built on the second and third probes will later store 9 and 10.
			for (int index = 0; index < theProbeList.size(); index++) {
				probe = (MLPAProbe) theProbeList.get(index);
				preparedStatement.setInt(1,theSeqNo);
				maxProbeNo = maxProbeNo+1;
				probe.setProbeNo(maxProbeNo);
				preparedStatement.setInt(2,probe.getProbeNo());
				preparedStatement.setInt(3,probe.getType());
				preparedStatement.setInt(4,probe.getProbeType());
				preparedStatement.setFloat(5,probe.getRating());
				preparedStatement.setString(6,probe.getBases());
				preparedStatement.setInt(7,probe.getstartPos());
				preparedStatement.setInt(8,probe.getLength());
				preparedStatement.setFloat(9,probe.getTm());
				preparedStatement.setFloat(10,probe.getGCPer());
				// The getHPDgIntr and getHPDg3End values are reduced to their smaller one, and
				// that single value fills both parameter 11 and parameter 12. For example, -2.1
				// and -3.4 store -3.4 in both columns, so getMLPAProbeList reads back two equal
				// values rather than the originals.
				float minHpDg = Math.min(probe.getHPDgIntr(), probe.getHPDg3End());
				preparedStatement.setFloat(11,minHpDg);
				preparedStatement.setFloat(12,minHpDg);
				
				// The two HP bond counts are reduced to the larger one, which is written to both
				// parameter 13 and parameter 14. For example, 3 and 5 store 5 twice.
				int maxHpBonds = Math.max(probe.getHPBondIntr(), probe.getHPBond3End());
				preparedStatement.setInt(13,maxHpBonds);
				preparedStatement.setInt(14,maxHpBonds);
				
				// Same reduction for the dimer values: the minimum of the Dimer Dg pair fills both
				// parameter 15 and parameter 16.
				float minDimerDg = Math.min(probe.getDimerDgIntr(), probe.getDimerDg3End());
				preparedStatement.setFloat(15,minDimerDg);
				preparedStatement.setFloat(16,minDimerDg);
				
				// The dimer bond counts are reduced to their maximum, which fills both parameter
				// 17 and parameter 18.
				int maxDimerBonds = Math.max(probe.getDimerBondIntr(), probe.getDimerBond3End());
				preparedStatement.setInt(17,maxDimerBonds);
				preparedStatement.setInt(18,maxDimerBonds);
				
				preparedStatement.setInt(19,probe.getRunLength());
				preparedStatement.setString(20,probe.getStatus());
				preparedStatement.setString(21,probe.getUniversalSeq());
				preparedStatement.setString(22,probe.getNucleotide());
				preparedStatement.setFloat(23,probe.getTMWithoutNuc());
				preparedStatement.setFloat(24,probe.getLigationSiteGCPer());
				preparedStatement.setFloat(25,probe.getLigationSiteATPer());
				preparedStatement.setFloat(26,probe.getNonLigationSiteGCPer());
				preparedStatement.setFloat(27,probe.getNonLigationSiteATPer());
				preparedStatement.setInt(28,probe.getSetNo());
				// getRepeatAllowed goes into the last parameter. getMLPAProbeList reads the same
				// field back from the REPEATLEN column.
				preparedStatement.setInt(29,probe.getRepeatAllowed());
				
				// One insert runs per probe. A SQLException ends the loop with the earlier rows
				// already written, and with the failing probe already holding the number it was
				// just given.
				preparedStatement.executeUpdate();
			}
		} catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves all the pair add to the MLPAPROBESPAIR
	 * table
	 * @param theSeqNo
	 * @param thePairList
	 */
	private void addProbePair(int theSeqNo,List thePairList){
		String qryadd;
		MLPAProbePair pair;
		// Despite its name, this counter holds the pair number (PAIRNO) that is being assigned,
		// not a probe number.
		int maxProbeNo = 0;
		try {
			// Reads the highest PAIRNO stored for the sequence. If this lookup fails, the message
			// is printed and numbering restarts at 1.
			qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_PROBEPAIRNO_QRY");
			PreparedStatement maxStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			maxStatement.setInt(1,theSeqNo);
			ResultSet resultSet = maxStatement.executeQuery();
			while(resultSet.next()){
				maxProbeNo = resultSet.getInt(1);
			}
		}catch(Exception e){
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}
		 
		try {
			qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PAIR_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			Iterator iterator = thePairList.iterator();
			
			while(iterator.hasNext()){
			pair = (MLPAProbePair)iterator.next();
			// paramIndex restarts at 1 for every pair. The fifteen bound values must stay in the
			// same order as the markers in ADD_PAIR_QRY, and the single-pair overload below must
			// follow the same order.
			int paramIndex = 1;
			preparedStatement.setInt(paramIndex++,theSeqNo);
			// Pair numbers continue from the stored maximum in list order. For example, a maximum
			// of 4 and two pairs give PAIRNO 5 and 6.
			maxProbeNo = maxProbeNo+1;
			preparedStatement.setInt(paramIndex++,maxProbeNo);
			// Collects the PROBENO of every probe in the pair, in list order; for example, probes
			// numbered 9 and 10 give [9, 10]. The list is bound whole with setObject, and the read
			// methods later cast the same column back to an ArrayList of Integer.
			List probeNoLst = new ArrayList();
			for(int index = 0;index< pair.getProbesList().size();index++){
				probeNoLst.add(new Integer(((MLPAProbe)pair.getProbesList().get(index)).getProbeNo()));
			}			
			preparedStatement.setObject(paramIndex++,probeNoLst);
			preparedStatement.setFloat(paramIndex++,pair.getRating());
			preparedStatement.setString(paramIndex++,pair.getStatus());
			preparedStatement.setInt(paramIndex++,pair.getType());
			preparedStatement.setFloat(paramIndex++,pair.getCDDgInernal());
			preparedStatement.setFloat(paramIndex++,pair.getCDDg3End());
			preparedStatement.setInt(paramIndex++,pair.getCDBondsInternal());
			preparedStatement.setInt(paramIndex++,pair.getCDBonds3End());
			preparedStatement.setInt(paramIndex++,pair.getChecked());
			preparedStatement.setInt(paramIndex++,pair.getSetNo());
			preparedStatement.setInt(paramIndex++,pair.getMutationNo());
			preparedStatement.setInt(paramIndex++,pair.getFeatureNo());
			preparedStatement.setString(paramIndex++,pair.getFeatureName());
			preparedStatement.executeUpdate();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the pair to the MLPAPROBESPAIR
	 * table
	 * @param theSeqNo
	 * @param thePair
	 */
	private void addProbePair(int theSeqNo,MLPAProbePair thePair){
		// Single-pair version of the method above. It runs its own maximum lookup, so each call
		// stores one row numbered one higher than the current maximum for the sequence.
		String qryadd;
		int maxProbeNo = 0;
		try {
			qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_PROBEPAIRNO_QRY");
			PreparedStatement maxStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			maxStatement.setInt(1,theSeqNo);
			ResultSet resultSet = maxStatement.executeQuery();
			while(resultSet.next()){
				maxProbeNo = resultSet.getInt(1);
			}
		}catch(Exception e){
			System.out.println("Exception in add(List theProbeList,int theSeqNo)");
		}
		 
		// Uses the same fifteen-value parameter layout as the list version. A change to
		// ADD_PAIR_QRY has to be made in both methods.
		try {
			qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PAIR_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			int paramIndex = 1;
			preparedStatement.setInt(paramIndex++,theSeqNo);
			maxProbeNo = maxProbeNo+1;
			preparedStatement.setInt(paramIndex++,maxProbeNo);
			List probeNoLst = new ArrayList();
			for(int index = 0;index< thePair.getProbesList().size();index++){
				probeNoLst.add(new Integer(((MLPAProbe)thePair.getProbesList().get(index)).getProbeNo()));
			}			
			preparedStatement.setObject(paramIndex++,probeNoLst);
			preparedStatement.setFloat(paramIndex++,thePair.getRating());
			preparedStatement.setString(paramIndex++,thePair.getStatus());
			preparedStatement.setInt(paramIndex++,thePair.getType());
			preparedStatement.setFloat(paramIndex++,thePair.getCDDgInernal());
			preparedStatement.setFloat(paramIndex++,thePair.getCDDg3End());
			preparedStatement.setInt(paramIndex++,thePair.getCDBondsInternal());
			preparedStatement.setInt(paramIndex++,thePair.getCDBonds3End());
			preparedStatement.setInt(paramIndex++,thePair.getChecked());
			preparedStatement.setInt(paramIndex++,thePair.getSetNo());
			preparedStatement.setInt(paramIndex++,thePair.getMutationNo());
			preparedStatement.setInt(paramIndex++,thePair.getFeatureNo());
			preparedStatement.setString(paramIndex++,thePair.getFeatureName());
			preparedStatement.executeUpdate();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds search error
	 * @param theSeqNo
	 * @param theSetNo
	 * @param theError
	 */
	public void addSearchError(int theSeqNo, int theSetNo, String theError) {
		// The query text is fetched before the try, so only failures from preparing or running the
		// statement are caught. The values are bound as sequence number, error text, set number,
		// which is a different order from addMLPAProbeSearchError.
		String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");
		try {
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			preparedStatement.setInt(1,theSeqNo);
			preparedStatement.setString(2,theError);
			preparedStatement.setInt(3,theSetNo);
			preparedStatement.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
		}
			
	}
	
	/**
	 * Delete the search result from the table.
	 * @param theSeqNo
	 */
	@Override
	public void delete(int theSeqNo) {
		// Removes this sequence's rows from four tables in every set: probes, pairs, probe errors
		// and mutation search errors. One placeholder map is built once and reused for each query,
		// and nothing in this method catches a failure.
		String qrydel = "";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		qrydel = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MLPAPROBES_PROPS_QRY");
		qrydel = PAppDataBase.getQueryManager().getQuery(qrydel,map);
		PAppDataBase.getDatabase().execute(qrydel);
		qrydel = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MLPAPROBESPAIR_PROPS_QRY");
		qrydel = PAppDataBase.getQueryManager().getQuery(qrydel,map);
		PAppDataBase.getDatabase().execute(qrydel);
		qrydel = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MLPAPROBESERROR_PROPS_QRY");
		qrydel = PAppDataBase.getQueryManager().getQuery(qrydel,map);
		PAppDataBase.getDatabase().execute(qrydel);
		qrydel = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MLPAMUTATIONSEARCHERROR_PROPS_QRY");
		qrydel = PAppDataBase.getQueryManager().getQuery(qrydel,map);
		PAppDataBase.getDatabase().execute(qrydel);
	}

	/**
	 * Deletes the search result on the basis of
	 * sequence number and set number
	 * @param theSeqNo
	 * @param theSetNo
	 */
	public void delete(int theSeqNo, int theSetNo) {
		// Same four tables as delete(int), but each query also gets #SETNO#, so only this
		// sequence's rows in one set are removed. The statements run through executeUpdate rather
		// than execute.
		String qrydel = "DELETE_PROPS_QRY";
		qrydel = PAppDataBase.getQueryManager().getQuery(itsSectionName,qrydel);
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		qrydel = PAppDataBase.getQueryManager().getQuery(qrydel,map);
		PAppDataBase.getDatabase().executeUpdate(qrydel);
		
		qrydel = "DELETE_PAIR_QRY";
		qrydel = PAppDataBase.getQueryManager().getQuery(itsSectionName,qrydel);
		qrydel = PAppDataBase.getQueryManager().getQuery(qrydel,map);
		PAppDataBase.getDatabase().executeUpdate(qrydel);
		
		qrydel = "DELETE_ERR_QRY";
		qrydel = PAppDataBase.getQueryManager().getQuery(itsSectionName,qrydel);
		qrydel = PAppDataBase.getQueryManager().getQuery(qrydel,map);
		PAppDataBase.getDatabase().executeUpdate(qrydel);
		
		qrydel = "DELETE_MUTATION_ERR_QRY";
		qrydel = PAppDataBase.getQueryManager().getQuery(itsSectionName,qrydel);
		qrydel = PAppDataBase.getQueryManager().getQuery(qrydel,map);
		PAppDataBase.getDatabase().executeUpdate(qrydel);
		
	}
	
	/**
	 * @param theSeqNo
	 */
	public void deleteMLPASnpInfo(int theSeqNo){
		// Removes every SNP row of the sequence through DELETE_MLPASNPINFO_QRY.
		String qrydel = "";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		qrydel = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MLPASNPINFO_QRY");
		qrydel = PAppDataBase.getQueryManager().getQuery(qrydel,map);
		PAppDataBase.getDatabase().execute(qrydel);
	}
	
	/**
	 * Returns the list of checked probe
	 * pair
	 * @return
	 */
	public List getCheckedMLPAProbePairList(int seqNo,int theSetNo){
		// The SQL is written inline, and the numbers are placed into the text by placeholder
		// replacement. The query returns only pairs whose CHECKED is 1 for one sequence in one
		// set.
		List probePairList = new ArrayList();
		try {
		String probePairQry = "SELECT * FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO =#SETNO# AND CHECKED = 1";
		Map map = new HashMap();
		map.put("#SEQNO#",seqNo+"");
		map.put("#SETNO#",theSetNo+"");
		probePairQry = PAppDataBase.getQueryManager().getQuery(probePairQry,map);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(probePairQry);
		while(resultSet.next()){
			MLPAProbePair mlpaPair = new MLPAProbePair();
			mlpaPair.setSeqNo(seqNo);
			mlpaPair.setPairNo(resultSet.getInt("PAIRNO"));
			mlpaPair.setType(resultSet.getInt("SENSETYPE"));
			mlpaPair.setStatus(resultSet.getString("STATUS"));
			mlpaPair.setChecked(resultSet.getInt("CHECKED"));
			mlpaPair.setRating(resultSet.getFloat("RATING"));
			mlpaPair.setCDDgInernal(resultSet.getFloat("CROSSDGINTR"));
			mlpaPair.setCDDg3End(resultSet.getFloat("CROSSDG3END"));
			mlpaPair.setCDBondsInternal(resultSet.getInt("CROSSBONDSINTR"));
			mlpaPair.setCDBonds3End(resultSet.getInt("CROSSBONDS3END"));
			// PROBENOSET is read back as the list object that addProbePair bound with setObject. A
			// value that is not an ArrayList of Integer raises an exception, which the outer catch
			// handles, so the list returned so far is cut short.
			ArrayList arrayList = (ArrayList)resultSet.getObject("PROBENOSET");
			// The list is copied into an int array because getMLPAProbeList takes int[]. For
			// example, [9, 10] becomes {9, 10}.
			int probeNoLst[] = new int[arrayList.size()]; 
			for(int index = 0;index < arrayList.size();index++){
				probeNoLst[index] = ((Integer)arrayList.get(index)).intValue();
			}           
			// Runs one more query per pair row to load the full MLPAProbe objects that the pair
			// points to.
			mlpaPair.setProbesList(getMLPAProbeList(seqNo,probeNoLst));
			mlpaPair.setSetNo(resultSet.getInt("SETNO"));
			mlpaPair.setMutationNo(resultSet.getInt("MUTATIONNO"));
			mlpaPair.setFeatureNo(resultSet.getInt("FEATURENO"));
			mlpaPair.setFeatureName(resultSet.getString("FEATURENAME"));
			probePairList.add(mlpaPair);
		}
		
		} catch (Exception exception) {
			exception.printStackTrace();
		}		
		return probePairList;
	}
	
	/**
	 * Returns the list of MLPAProbePair
	 * @param seqNo
	 * @param setNo
	 * @param mutationNo
	 * @param featureNo
	 * @return
	 */
	public List getMLPAProbePairList(int seqNo,int setNo,int mutationNo,int featureNo){
		// Returns pairs filtered by sequence, set, mutation number and feature number through
		// GET_PROBEPAIRS_PER_SEQ. Each pair's probes are loaded the same way as in
		// getCheckedMLPAProbePairList.
		List probePairList = new ArrayList();
		try {
			String probePairQry = "GET_PROBEPAIRS_PER_SEQ";
			probePairQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,probePairQry);
			Map map = new HashMap();
			map.put("#SEQNO#",seqNo+"");
			map.put("#SETNO#",setNo+"");
			map.put("#MUTATIONNO#",mutationNo+"");
			map.put("#FEATURENO#",featureNo+"");
			probePairQry = PAppDataBase.getQueryManager().getQuery(probePairQry,map);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(probePairQry);
			while(resultSet.next()){
				MLPAProbePair mlpaPair = new MLPAProbePair();
				mlpaPair.setSeqNo(seqNo);
				mlpaPair.setPairNo(resultSet.getInt("PAIRNO"));
				mlpaPair.setType(resultSet.getInt("SENSETYPE"));
				mlpaPair.setStatus(resultSet.getString("STATUS"));
				mlpaPair.setChecked(resultSet.getInt("CHECKED"));
				mlpaPair.setRating(resultSet.getFloat("RATING"));
				mlpaPair.setCDDgInernal(resultSet.getFloat("CROSSDGINTR"));
				mlpaPair.setCDDg3End(resultSet.getFloat("CROSSDG3END"));
				mlpaPair.setCDBondsInternal(resultSet.getInt("CROSSBONDSINTR"));
				mlpaPair.setCDBonds3End(resultSet.getInt("CROSSBONDS3END"));
				ArrayList arrayList = (ArrayList)resultSet.getObject("PROBENOSET");
				int probeNoLst[] = new int[arrayList.size()]; 
				for(int index = 0;index < arrayList.size();index++){
					probeNoLst[index] = ((Integer)arrayList.get(index)).intValue();
				}           
				mlpaPair.setProbesList(getMLPAProbeList(seqNo,probeNoLst));
				mlpaPair.setSetNo(resultSet.getInt("SETNO"));
				mlpaPair.setMutationNo(resultSet.getInt("MUTATIONNO"));
				mlpaPair.setFeatureNo(resultSet.getInt("FEATURENO"));
				mlpaPair.setFeatureName(resultSet.getString("FEATURENAME"));
				probePairList.add(mlpaPair);
			}
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}		
		return probePairList;
	}
	
	/**
	 * Returns the selected probe pair
	 * base on the sequence number and
	 * pair number
	 * @param theSeqNo
	 * @param theSetNo
	 * @param thePairNo
	 * @return
	 */
	public MLPAProbePair getMLPAProbePair(int theSeqNo,int theSetNo,int thePairNo){
		String probePairQry = "GET_PAIR_ON_PNO_QRY";
		probePairQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,probePairQry);
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		map.put("#PAIRNO#",thePairNo+"");
		probePairQry = PAppDataBase.getQueryManager().getQuery(probePairQry,map);
		// A new empty pair is created before the query runs. When no row matches, or a
		// SQLException is caught, that empty object is returned, so this method never returns null
		// and callers can only tell "not found" apart by its default fields.
		MLPAProbePair mlpaPair = new MLPAProbePair();
		// executeQuery runs outside the try, so how a failure here behaves depends on the database
		// layer, not on the catch below.
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(probePairQry);
		try {			
			if(resultSet.next()){
				mlpaPair.setSeqNo(theSeqNo);
				mlpaPair.setPairNo(resultSet.getInt("PAIRNO"));
				mlpaPair.setType(resultSet.getInt("SENSETYPE"));
				mlpaPair.setStatus(resultSet.getString("STATUS"));
				mlpaPair.setChecked(resultSet.getInt("CHECKED"));
				mlpaPair.setRating(resultSet.getFloat("RATING"));
				mlpaPair.setCDDgInernal(resultSet.getFloat("CROSSDGINTR"));
				mlpaPair.setCDDg3End(resultSet.getFloat("CROSSDG3END"));
				mlpaPair.setCDBondsInternal(resultSet.getInt("CROSSBONDSINTR"));
				mlpaPair.setCDBonds3End(resultSet.getInt("CROSSBONDS3END"));
				mlpaPair.setSetNo(resultSet.getInt("SETNO"));
				mlpaPair.setMutationNo(resultSet.getInt("MUTATIONNO"));
				
				// Converts the stored PROBENOSET list to an int array so that getMLPAProbeList can
				// load this pair's probes.
				ArrayList arrayList = (ArrayList)resultSet.getObject("PROBENOSET");
				int probeNoLst[] = new int[arrayList.size()]; 
				for(int index = 0;index < arrayList.size();index++){
					probeNoLst[index] = ((Integer)arrayList.get(index)).intValue();
				}
				
				mlpaPair.setProbesList(getMLPAProbeList(theSeqNo,probeNoLst));
				mlpaPair.setFeatureNo(resultSet.getInt("FEATURENO"));
				mlpaPair.setFeatureName(resultSet.getString("FEATURENAME"));
				return mlpaPair;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return mlpaPair;
	}
	
	/**
	 * Returns the list of probe
	 * for the probe number list
	 * @param theSeqNo
	 * @return
	 */
	public List getMLPAProbeList(int theSeqNo,int theProbeNoSet[])throws SQLException{
		// Builds the SQL IN list by hand. The array {9, 10} becomes "(9,10)", and a single element
		// {9} becomes "(9)". The closing parenthesis is only added at the last index, so an empty
		// array leaves the string as "(".
		String probeNo = "(";
		for(int index = 0; index<theProbeNoSet.length;index++ ){
			probeNo += theProbeNoSet[index];
			if(index == theProbeNoSet.length-1){
				probeNo+=")";
			} else {
				probeNo+=",";		
			}
		   
		}
		
		// The IN list is passed as #PBNOS_STR# into GET_PROPS_QRY together with #SEQNO#. Unlike
		// most methods here, a SQLException is not caught and goes to the caller.
		String propertiesQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROPS_QRY");
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#PBNOS_STR#",probeNo+"");
		propertiesQry = PAppDataBase.getQueryManager().getQuery(propertiesQry,map);
		List probeList = new ArrayList();
		
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(propertiesQry);
		// One MLPAProbe is built per row, in the order the query returns, which may differ from
		// the order of theProbeNoSet. The columns that add filled with duplicated min/max values
		// come back as two equal fields.
		while(resultSet.next()){
			MLPAProbe probe = new MLPAProbe();
			probe.setSeqNo(theSeqNo);
			probe.setProbeNo(resultSet.getInt("PROBENO"));
			probe.setType(resultSet.getInt("SENSETYPE"));
			probe.setProbeType(resultSet.getInt("PROBETYPE"));
			probe.setRating(resultSet.getFloat("RATING"));
			probe.setBases(resultSet.getString("SEQBASE"));
			probe.setStartPos(resultSet.getInt("STARTPOS"));
			probe.setLength(resultSet.getInt("LENGTH"));
			probe.setTm(resultSet.getFloat("TM"));
			probe.setGCPer(resultSet.getFloat("GCPER"));
			probe.setHPDgIntr(resultSet.getFloat("HPDGINTR"));
			probe.setHPDg3End(resultSet.getFloat("HPDG3END"));
			probe.setHPBondIntr(resultSet.getInt("HPBONDINTR"));
			probe.setHPBond3End(resultSet.getInt("HPBOND3END"));
			probe.setDimerDgIntr(resultSet.getFloat("DIMERDGINTR"));
			probe.setDimerDg3End(resultSet.getFloat("DIMERDG3END"));
			probe.setDimerBondIntr(resultSet.getInt("DIMERBONDINTR"));
			probe.setDimerBond3End(resultSet.getInt("DIMERBOND3END"));
			probe.setRunLength(resultSet.getInt("RUNLENGTH"));
			probe.setRepeatAllowed(resultSet.getInt("REPEATLEN"));
			probe.setStatus(resultSet.getString("STATUS"));
			probe.setUniversalSeq(resultSet.getString("UNIVERSALPRIMER"));
			probe.setNucleotide(resultSet.getString("NUCLEOTIDE"));
			probe.setTMWithoutNuc(resultSet.getFloat("TMWITHOUTNUC"));
			probe.setLigationSiteGCPer(resultSet.getFloat("LIGATIONSITEGCPER"));
			probe.setLigationSiteATPer(resultSet.getFloat("LIGATIONSITEATPER"));
			probe.setNonLigationSiteGCPer(resultSet.getFloat("NONLIGATIONSITEGCPER"));
			probe.setNonLigationSiteATPer(resultSet.getFloat("NONLIGATIONSITEATPER"));
			probe.setSetNo(resultSet.getInt("SETNO"));
			probeList.add(probe);
		}
		return probeList;
	}
	
	
	/**
	 * Returns the resultSet of the
	 * probes for the given set number
	 * @return
	 */
	public ResultSet getMLPAProbesRS(int theSetNo) throws SQLException{
		// Returns the open ResultSet of every probe in the set. The caller reads it and is
		// responsible for closing it.
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROPS_BY_SETNO_QRY");
		Map map = new HashMap();
		map.put("#SETNO#",theSetNo+"");
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		List sortedProbeList = new ArrayList();
		
		return PAppDataBase.getDatabase().executeQuery(qry);
	}
	
	/**
	 * Return the alternate probe resultset
	 */
	@Override
	public ResultSet getAlternateRS(int theSeqNo){
		// Always returns null, so any code using this override must handle null.
		return null;
	}
	
	// The sequence and probe numbers are joined straight into the SQL. If several rows match, the
	// last SEQBASE is kept; with no row or on failure the result is "".
	public String getMLPAProbeSeq(int theSeqNo,int theProbeNo){
		String qry="";
		qry = "SELECT SEQBASE FROM MLPAPROBES WHERE SEQNO = "+theSeqNo+" AND PROBENO = "+theProbeNo;
		String probeSeq = "";
		try{
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			while(resultSet.next()){
				probeSeq = resultSet.getString("SEQBASE");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return probeSeq;
	}
	
	/**
	 * Export is not supported here,
	 * always returns null.
	 * @return
	 */
	@Override
	public ResultSet getExportRS(List theSeqNoLst,List theColumnNames){
		return null;
	}
	
	
	// Returns null for every argument.
	public ResultSet getPrintRS(List theSeqLst,List theColumnsLst,boolean isDGBond,int searchType){
		return null;
	}
	
	
	/**
	 * Returns the resulSet for the error
	 * on the basis of given list of seq no
	 * @param theColumnNames
	 * @param theSeqNoLst
	 * @param theSetNo
	 * @return
	 */
	public ResultSet getExportErrorRS(List theColumnNames,List theSeqNoLst,int theSetNo){
		// The column list is turned into SQL text by replacing the brackets of List.toString with
		// spaces; for example, [ERROR, SEQNO] becomes " ERROR, SEQNO ". Any brackets left after
		// SequenceUtil.formatListAsParens are changed to parentheses.
		String qry = "";
		try {
		String columns = theColumnNames.toString().replace('[',' ').replace(']',' ');
		String strSeqNo = SequenceUtil.formatListAsParens(theSeqNoLst).replace('[','(').replace(']',')');		
		// Only the first sequence number in the list decides whether the mutation error query or
		// the plain error query is used for the whole list. An empty list throws on get(0), which
		// is caught, and the method returns null.
		if(isMutationSpecificError(((Integer)theSeqNoLst.get(0)).intValue(), theSetNo)){
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_MUTERROR_QRY");
		}else{
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ERROR_QRY");
		}
		Map map = new HashMap();
		map.put("#COLUMNSSET#",columns);
		map.put("#SEQNOSET#",strSeqNo);
		map.put("#SETNO#",theSetNo+"");
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		
		return PAppDataBase.getDatabase().executeQuery(qry);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the resulSet for the error
	 * on the basis of given list of seq no
	 * @param theColumnNames
	 * @param theSeqNoLst
	 * @return
	 */
	public ResultSet getExportNotPerfRS(List theColumnNames,List theSeqNoLst){
		// Same column and sequence-list formatting as getExportErrorRS, but it always uses
		// EXPORT_NOTPERF_QRY and has no set number. Any failure returns null.
		String qry = "";
		try {
		String columns = theColumnNames.toString().replace('[',' ').replace(']',' ');
		String strSeqNo = SequenceUtil.formatListAsParens(theSeqNoLst).replace('[','(').replace(']',')');		
		
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOTPERF_QRY");
		Map map = new HashMap();
		map.put("#COLUMNSSET#",columns);
		map.put("#SEQNOSET#",strSeqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		
		return PAppDataBase.getDatabase().executeQuery(qry);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Return the data vector without header
	 * for the given seq number.
	 * @param theSeqNo
	 * @return
	 */
	@Override
	public Vector getDataVector(int theSeqNo){
		// Always returns null.
		return null;
	}
	
	/**
	 * Returns true if all the blast result avaible,
	 * else false.
	 * @param theSeqNo
	 * @return
	 */
	public boolean isBlastResultAvailable(int theSeqNo,int theSetNo,boolean isExonic){
		// Passes the request to the blast module with the fixed arguments 99 and 108. The isExonic
		// flag only chooses which overload is called. Any exception gives false, so "not
		// available" and "lookup failed" look the same to callers.
		try {
			if(isExonic){			
				return DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(theSeqNo,99,108,theSetNo,isExonic);
			} else {
				return DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(theSeqNo,99,108,theSetNo);
			}
		} catch (Exception exception) {
			return false;
		}
	}
	
	/**
	 * This method saves error for the setsearch in case the query
	 * @param theSetNo
	 * @param theSeqNo
	 * @param theMutationNo
	 * @param theFeatureNo
	 * @param theError
	 */
	public void addMLPAProbeSearchError(int theSetNo,int theSeqNo,int theMutationNo,int theFeatureNo, String theError) {
		// The values are bound as set, sequence, mutation, feature, error.
		// addMLPASetSeqResultsInfo calls this with feature -1 for mutation errors.
		String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_MLPAMUTATIONSEARCHRROR_QRY");
		try {
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			preparedStatement.setInt(1,theSetNo);
			preparedStatement.setInt(2,theSeqNo);
			preparedStatement.setInt(3,theMutationNo);
			preparedStatement.setInt(4,theFeatureNo);			
			preparedStatement.setString(5,theError);
			preparedStatement.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
		}			
	}
	
	/**
	 * Adds the sequence search status for the given sequence number on
	 * the basis of the set number. 
	 * @param theSetNo
	 * @param theSeqNo
	 * @param theStatus
	 */
	public void addSequenceSearchStatus(int theSetNo,int theSeqNo,String theStatus){
		// The fourth parameter is always the literal "ERRORSTATUS", whatever status is passed in.
		String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SETSEQ_QRY");
		try {
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			preparedStatement.setInt(1,theSetNo);
			preparedStatement.setInt(2,theSeqNo);
			preparedStatement.setString(3,theStatus);
			preparedStatement.setString(4,"ERRORSTATUS");
			preparedStatement.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the sequence count for the set
	 * @param theMSetNo
	 * @param theSetName
	 */
	public void updateSetSequenceCount(int theMSetNo, String theSetName,int theSeqCount){
		// Tries to update the sequence count first. A result of 0 means either no row matched or
		// the update threw. In both cases a new row is inserted through ADD_SET_QRY with
		// theMSetNo, theSetName, the literal "Completed", rating 1 and theSeqCount.
		String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_SEQ_COUNT_QRY");
		int result = 0;
		try {
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			preparedStatement.setInt(1,theSeqCount);
			preparedStatement.setInt(2,theMSetNo);
			result = preparedStatement.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
		}
		
		if(result == 0){
			qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SET_QRY");
			try {
				PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
				preparedStatement.setInt(1,theMSetNo);
				preparedStatement.setString(2,theSetName);
				preparedStatement.setString(3,"Completed");
				preparedStatement.setFloat(4,1);
				preparedStatement.setInt(5,theSeqCount);
				preparedStatement.executeUpdate();
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Save the MLPASetInfo to the database
	 * @param theMasterSetInfo
	 */
	public void addSetInfo(MLPAMasterSetInfo theMasterSetInfo){
		//Adds information of the MLPAMASTERSETINFO table in database
		this.addMLPAMasterSetInfo(theMasterSetInfo);
		//Adds information of the MLPASETINFO table in database
		this.addMLPASetDetails(theMasterSetInfo);
		//Adds information of the MLPASETSEQUENCEINFO table in database
		this.addMLPASetSeqResultsInfo(theMasterSetInfo);
	}
	
	/**
	 * Saves the set sequence information
	 * into the database.
	 * @param theMLPASet
	 */
	public void addMLPASetSeqResultsInfo(MLPAMasterSetInfo theMLPASet){
		// The lists and maps from the master set info are cast to ArrayList and HashMap, so other
		// implementations would throw ClassCastException here. With no sequences the method
		// returns before any other lookup.
		List seqList = (ArrayList)theMLPASet.getSeqList();
		HashMap seqStatusMap = (HashMap)theMLPASet.getSeqStatusMap();
		HashMap mutationMap = (HashMap)theMLPASet.getSeqMutationMap();
		List setList = (ArrayList)theMLPASet.getSetList();
		if(seqList.size() == 0) return;		
				
		for(int seqIndex = 0;seqIndex < seqList.size();seqIndex++){			
			
			Integer seqNo = (Integer)seqList.get(seqIndex);
			// Each sequence must have an entry in the mutation map. A missing entry gives null,
			// and calling size() on it throws a NullPointerException that nothing in this method
			// catches.
			List mutationList = (List)mutationMap.get(seqNo);
			Object object= null;			
			
			for(int mutIndex = 0;mutIndex < mutationList.size();mutIndex++){
				Integer mutationNo = (Integer)mutationList.get(mutIndex);
				
				// The loops go sequence, then mutation, then set. For example, 2 sequences with
				// mutations [0, 5] and 3 sets give 12 result lookups.
				for(int setIndex = 0;setIndex < setList.size(); setIndex++){
					object = null;
					MLPASet mlpaSet = (MLPASet)setList.get(setIndex);
					// Each set's result map is keyed by sequence number, and its inner map by
					// mutation number. The value is either a finished MLPAProbePair, which is
					// saved, or a String error message, which is logged to the database. Any other
					// value, or no entry, writes nothing.
					Map seqSpFeature =  (Map)mlpaSet.getResultMap().get(seqNo);
					if(seqSpFeature != null) {
						object = seqSpFeature.get(mutationNo);									
						if(object instanceof MLPAProbePair){
							//Saves the pair results in the database
							addMLPAProbe(seqNo.intValue(), (MLPAProbePair)object);
						}
						// Mutation number 0 marks the plain search: its error goes to
						// addSearchError. Any other mutation number goes to
						// addMLPAProbeSearchError with feature number -1.
						if(object instanceof String){
							//Saves the error identiefied during the search
							if(mutationNo.intValue() == 0)
								addSearchError(seqNo.intValue(), mlpaSet.getSetNo(), (String)object);
							else
								addMLPAProbeSearchError(mlpaSet.getSetNo(), seqNo.intValue(), mutationNo.intValue(), -1, (String)object);
						}
					}
					//Saves the search status for the sequence
					if(mutIndex == 0){
						// The status row is written only on the first mutation, so each sequence
						// gets one status row per set rather than one per mutation. The
						// 2-sequence, 3-set example above writes 6 status rows. A sequence with an
						// empty mutation list gets none.
						addSequenceSearchStatus(mlpaSet.getSetNo(),seqNo.intValue(),(String)seqStatusMap.get(seqNo));
					}
				}
			}
		}
	}
	
	
	/**
	 * Adds the MLPAMasterSetInfo into thedatabase
	 * @param theMasterSetInfo
	 */
	public void addMLPAMasterSetInfo(MLPAMasterSetInfo theMasterSetInfo){
		// Inserts one master set row holding its number, name and sequence count.
		try {
			String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_MASTERSET_QRY");			
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);			
			preparedStatement.setInt(1,theMasterSetInfo.getMSetNo());
			preparedStatement.setString(2,theMasterSetInfo.getMSetName());
			preparedStatement.setInt(3,theMasterSetInfo.getSeqCount());
			preparedStatement.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
		}		
	}
	
	/**
	 * Saves all the set details to the 
	 * MLPASetDetails database table.
	 * @param theMasterSetInfo
	 */
	public void addMLPASetDetails(MLPAMasterSetInfo theMasterSetInfo){
		// Writes one row per set, all under the master set number. The checked flag is stored as 1
		// or 0, and a SQLException stops the remaining sets.
		try {
			String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SET_QRY");			
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			MLPASet mlpaSet ;
			for(int index = 0;index < theMasterSetInfo.getSetList().size();index++){				
				mlpaSet = (MLPASet)theMasterSetInfo.getSetList().get(index);			
				preparedStatement.setInt(1,theMasterSetInfo.getMSetNo());
				preparedStatement.setInt(2,mlpaSet.getSetNo());
				preparedStatement.setString(3,mlpaSet.getSearchStatus());
				preparedStatement.setFloat(4,mlpaSet.getRating());
				preparedStatement.setInt(5,mlpaSet.isChecked()?1:0);
				preparedStatement.executeUpdate();
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the Vector of set detail
	 * to display into the table view
	 * @return
	 */
	public Vector getMLPASetDataVector(){
		// GET_SET_QRY takes a single parameter, bound to 1. Each row becomes a six-item Vector in
		// the order name, search status, sequence count, master set number, set number, rating.
		// Table code reads these items by position, so the order must be kept.
		int index = 0;
		Vector dataVector = new Vector();
		String setQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SET_QRY"); 
		try {
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(setQry);
		preparedStatement.setInt(1,1);
		ResultSet resultSet = preparedStatement.executeQuery();
		Vector vector;
		while(resultSet.next()){
			vector = new Vector();
			vector.add(resultSet.getString("MSETNAME"));
			vector.add(resultSet.getString("SEARCHSTATUS"));
			vector.add(new Integer(resultSet.getInt("SEQUENCECOUNT")));
			vector.add(new Integer(resultSet.getInt("MSETNO")));
			vector.add(new Integer(resultSet.getInt("SETNO")));
			vector.add(new Float(resultSet.getFloat("RATING")));
			dataVector.add(vector);
		}
		}catch(SQLException e){
			e.printStackTrace();
		}
		return dataVector;
	}
	
	/**
	 * Returns the Vector of set sequence 
	 * detail to display into the table
	 * view
	 * @return
	 */
	public Vector getMLPASetSeqDataVector(int theSetNo){
		int index = 0;
		Vector dataVector = new Vector();
		// Each row becomes a five-item Vector: accession number, probe search status, blast column
		// text, secondary-structure column text, then the sequence number. getAccNo runs one extra
		// query per row.
		String setQry = "SELECT SEQNO,PROBESEARCHSTATUS , BLASTSEARCHSTATUS ,SECSTRUCTSTATUS FROM MLPASETSEQUENCEINFO,NSEQUENCE WHERE MLPASETSEQUENCEINFO.SEQNO = NSEQUENCE.SEQNO AND SETNO = #SETNO#";
		Map map = new HashMap();
		map.put("#SETNO#",theSetNo+"");
		setQry = PAppDataBase.getQueryManager().getQuery(setQry,map);
		// The statement is prepared outside the try, so only failures from executeQuery and from
		// reading rows are caught.
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(setQry);
		
		try {
		ResultSet resultSet = preparedStatement.executeQuery();
		Vector vector;
		while(resultSet.next()){
			vector = new Vector();
			vector.add(getAccNo(resultSet.getInt("SEQNO")));
			vector.add(resultSet.getString("PROBESEARCHSTATUS"));
			// Any blast status other than IAppParameters.SEARCH_STATUS[0] shows the underlined
			// HTML label "Complete", and SEARCH_STATUS[0] shows an empty cell. A null status
			// throws a NullPointerException, which the SQLException catch does not handle.
			if(!resultSet.getString("BLASTSEARCHSTATUS").equals(IAppParameters.SEARCH_STATUS[0])){
				vector.add("<HTML><U>Complete</U></HTML>");
			}else{
				vector.add("");
			}
			String secStructStatus = resultSet.getString("SECSTRUCTSTATUS");
			// The secondary-structure cell is blank when the status equals SEARCH_STATUS[3] or
			// SEARCH_STATUS[0]; every other value shows the underlined "Complete" label.
			if(secStructStatus.equals(IAppParameters.SEARCH_STATUS[3]) || 
			   secStructStatus.equals(IAppParameters.SEARCH_STATUS[0])){
				vector.add("");
			}else{
				vector.add("<HTML><U>Complete</U></HTML>");
			}			
			vector.add(new Integer(resultSet.getInt("SEQNO")));
			dataVector.add(vector);
		}
		}catch(SQLException e){
			e.printStackTrace();
		}
		return dataVector;
	}
	
	/**
	 * Returns the next set no to be used 
	 * @return
	 */
	public int getNextSetNo(){
		// Returns the largest stored SETNO plus one; for example, 12 gives 13. With no row, a NULL
		// maximum or a failed query, the result is 1.
		int setNo = 0;
		String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_SETNO_QRY");
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
		try {
			ResultSet resultSet = preparedStatement.executeQuery();			
			while(resultSet.next()){
				setNo = resultSet.getInt("SETNO");
			}			
		}catch(SQLException e){
			e.printStackTrace();
		}
		return setNo + 1;
	}
	
	/**
	 * Returns the next master set number that 
	 * is not in database
	 * @return
	 */
	public int getNextMasterSetNo(){
		// Same rule for master sets: the largest MSETNO plus one, or 1 when nothing is read.
		int setNo = 0;
		String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_MASTERSETNO_QRY");
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
		try {
			ResultSet resultSet = preparedStatement.executeQuery();
			
			while(resultSet.next()){
				setNo = resultSet.getInt("MSETNO");
			}
			
		}catch(SQLException e){
			e.printStackTrace();
		}
		return setNo + 1;
	}
	
	/**
	 * Return the access number for
	 * the input sequence no.
	 * @param theSeqNo
	 * @return
	 */
	public String getAccNo(int theSeqNo){		
		// The ACCNNO of the last row read is returned, or "" when there is none or the query
		// fails.
		int setNo = 0;
		String accNo = "";
		String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ACCNO_QRY");
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		qryadd = PAppDataBase.getQueryManager().getQuery(qryadd,map);
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
		try {
			ResultSet resultSet = preparedStatement.executeQuery();
			
			while(resultSet.next()){
				accNo = resultSet.getString("ACCNNO");
			}
			
		}catch(SQLException e){
			e.printStackTrace();
		}
		return accNo;
	}
	
	/**
	 * Delete the set 
	 * @param theMSetNo
	 */
	public void deleteSet(int theMSetNo){
		// Reads the set numbers of the master set before deleting its row. Once that row is gone,
		// GET_SETNO_QRY could no longer find them.
		List setList = new ArrayList();
		try {
		String setQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SETNO_QRY");
		Map map = new HashMap();
		map.put("#MSETNO#",theMSetNo+"");
		setQry = PAppDataBase.getQueryManager().getQuery(setQry,map);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(setQry);
		while(resultSet.next()){
			setList.add(new Integer(resultSet.getInt("SETNO")));
		}
		
		setQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_MLPAMASTERSETINFO_PROPS_QRY");
		setQry = PAppDataBase.getQueryManager().getQuery(setQry,map);
		PAppDataBase.getDatabase().executeUpdate(setQry);
		
		// The first and last set numbers read become #STARTINDEX# and #ENDINDEX# for the five
		// later deletes. For example, sets 4, 5 and 6 give 4 and 6. A master set with no sets
		// throws IndexOutOfBoundsException here, which the SQLException catch does not handle,
		// after the master row has already been deleted.
		int startIndex = ((Integer)setList.get(0)).intValue();
		int endIndex = ((Integer)setList.get(setList.size()-1)).intValue();
		Map setMap = new HashMap();
		setMap.put("#STARTINDEX#",startIndex+"");
		setMap.put("#ENDINDEX#",endIndex+"");
		
		setQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_SET_PROPS_QRY");
		setQry = PAppDataBase.getQueryManager().getQuery(setQry,setMap);
		PAppDataBase.getDatabase().executeUpdate(setQry);
		
		setQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_SETSEQ_PROP_QRY");
		setQry = PAppDataBase.getQueryManager().getQuery(setQry,setMap);
		PAppDataBase.getDatabase().executeUpdate(setQry);
		
		setQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_MLPAPROBES_PROPS_QRY");
		setQry = PAppDataBase.getQueryManager().getQuery(setQry,setMap);
		PAppDataBase.getDatabase().executeUpdate(setQry);
		
		setQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_MLPAPROBESPAIR_PROPS_QRY");
		setQry = PAppDataBase.getQueryManager().getQuery(setQry,setMap);
		PAppDataBase.getDatabase().executeUpdate(setQry);
		
		setQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_MLPAPROBESERROR_PROPS_QRY");
		setQry = PAppDataBase.getQueryManager().getQuery(setQry,setMap);
		PAppDataBase.getDatabase().executeUpdate(setQry);
		
		setQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_MLPAMUTSEARCHERROR_PROPS_QRY");
		setQry = PAppDataBase.getQueryManager().getQuery(setQry,setMap);
		PAppDataBase.getDatabase().executeUpdate(setQry);
		
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns all the probe pair no. stored 
	 * in the database from the PROBENOSET.
	 * @param theSeqNo
	 * @param theSetNo
	 * @return
	 */
	public List getAllProbeNoList(int theSeqNo,int theSetNo){
		// Returns one element per pair row, each the stored PROBENOSET list itself. The lists are
		// not merged, so two pairs give two lists.
		List probeNoList = new ArrayList();
		try {
		String probePairQry = "SELECT PROBENOSET FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO#";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		probePairQry = PAppDataBase.getQueryManager().getQuery(probePairQry,map);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(probePairQry);
		while(resultSet.next()){
			probeNoList.add((List)resultSet.getObject("PROBENOSET"));
		}
		} catch (Exception exception) {
			exception.printStackTrace();
		}		
		return probeNoList;
	}
	
	/**
	 * Export alternate probes RS
	 * @param theColumnsLst
	 * @param theSeqNo
	 * @param theSetNo
	 * @param theAlternateSet
	 * @return
	 */
	public ResultSet getExportAltProbesRS(List theColumnsLst,int theSeqNo,int theSetNo,List theAlternateSet){
		// All six export methods share one pattern and differ only in their query key: this one
		// uses EXPORT_PROPS_ALL_QRY. The columns and the probe-number list are placed into the
		// text, and the list is also bound to the first ? marker. If the query has no marker,
		// setObject throws, and the method returns null.
		try {			
		String columns = theColumnsLst.toString().replace('[',' ').replace(']',' ');
		String strProbeNoSet = SequenceUtil.formatListAsParens(theAlternateSet);
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_ALL_QRY");
		Map map = new HashMap();
		map.put("#COLUMNSSET#",columns);
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		map.put("#PROBENOS#",strProbeNoSet);
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
		preparedStatement.setObject(1,theAlternateSet);
		return preparedStatement.executeQuery();	
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Return true if the set name already exists in the database.
	 * @param theSetName
	 * @return
	 */
	public boolean isSetNameExists(String theSetName){
		// Every name is read and compared in Java with equalsIgnoreCase, so "Set1" matches "SET1".
		// The loop stops at the first match. A failure, such as a null name in a row, keeps
		// whatever result was reached before it.
		boolean exists = false;
		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery("SELECT MSETNAME FROM MLPAMASTERSETINFO");
			while(resultSet.next()){
				String setName = resultSet.getString("MSETNAME");
				if(setName.equalsIgnoreCase(theSetName)){
					exists = true;
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return exists;
	}
	
	/**
	 * Export best probes RS
	 * @param theColumnsLst
	 * @param theSeqNo
	 * @param theSetNo
	 * @param theAlternateSet
	 * @return
	 */
	public ResultSet getExportBestProbesRS(List theColumnsLst,int theSeqNo,int theSetNo,List theAlternateSet){
		// Best-probe export: the same pattern as the alternate export, using EXPORT_PROPS_QRY.
		try {			
		String columns = theColumnsLst.toString().replace('[',' ').replace(']',' ');
		String strProbeNoSet = SequenceUtil.formatListAsParens(theAlternateSet);
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY");
		Map map = new HashMap();
		map.put("#COLUMNSSET#",columns);
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		map.put("#PROBENOS#",strProbeNoSet);
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
		preparedStatement.setObject(1,theAlternateSet);
		return preparedStatement.executeQuery();	
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Export alternate mutation probes
	 * @param theColumnsLst
	 * @param theSeqNo
	 * @param theSetNo
	 * @param theAlternateSet
	 * @return
	 */
	public ResultSet getExportAltMutationProbesRS(List theColumnsLst,int theSeqNo,int theSetNo,List theAlternateSet){
		// Alternate mutation-probe export, using EXPORT_MUT_PROPS_ALL_QRY.
		try {			
		String columns = theColumnsLst.toString().replace('[',' ').replace(']',' ');
		String strProbeNoSet = SequenceUtil.formatListAsParens(theAlternateSet);
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_MUT_PROPS_ALL_QRY");
		Map map = new HashMap();
		map.put("#COLUMNSSET#",columns);
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		map.put("#PROBENOS#",strProbeNoSet);
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
		preparedStatement.setObject(1,theAlternateSet);
		return preparedStatement.executeQuery();	
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Export best mutation probes
	 * @param theColumnsLst
	 * @param theSeqNo
	 * @param theSetNo
	 * @param theAlternateSet
	 * @return
	 */	
	public ResultSet getExportBestMutationProbesRS(List theColumnsLst,int theSeqNo,int theSetNo,List theAlternateSet){
		// Best mutation-probe export, using EXPORT_MUT_PROPS_QRY.
		try {			
		String columns = theColumnsLst.toString().replace('[',' ').replace(']',' ');
		String strProbeNoSet = SequenceUtil.formatListAsParens(theAlternateSet);
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_MUT_PROPS_QRY");
		Map map = new HashMap();
		map.put("#COLUMNSSET#",columns);
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		map.put("#PROBENOS#",strProbeNoSet);
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
		preparedStatement.setObject(1,theAlternateSet);
		return preparedStatement.executeQuery();	
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Export alternate snp probes
	 * @param theColumnsLst
	 * @param theSeqNo
	 * @param theSetNo
	 * @param theAlternateSet
	 * @return
	 */	
	public ResultSet getExportAltSnpProbesRS(List theColumnsLst,int theSeqNo,int theSetNo,List theAlternateSet){
		// Alternate SNP-probe export, using EXPORT_SNP_PROPS_ALL_QRY.
		try {			
		String columns = theColumnsLst.toString().replace('[',' ').replace(']',' ');
		String strProbeNoSet = SequenceUtil.formatListAsParens(theAlternateSet);
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_SNP_PROPS_ALL_QRY");
		Map map = new HashMap();
		map.put("#COLUMNSSET#",columns);
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		map.put("#PROBENOS#",strProbeNoSet);
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
		preparedStatement.setObject(1,theAlternateSet);
		return preparedStatement.executeQuery();	
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Export best snp probes
	 * @param theColumnsLst
	 * @param theSeqNo
	 * @param theSetNo
	 * @param theAlternateSet
	 * @return
	 */	
	public ResultSet getExportBestSnpProbesRS(List theColumnsLst,int theSeqNo,int theSetNo,List theAlternateSet){
		// Best SNP-probe export, using EXPORT_SNP_PROPS_QRY.
		try {			
		String columns = theColumnsLst.toString().replace('[',' ').replace(']',' ');
		String strProbeNoSet = SequenceUtil.formatListAsParens(theAlternateSet);
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_SNP_PROPS_QRY");
		Map map = new HashMap();
		map.put("#COLUMNSSET#",columns);
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		map.put("#PROBENOS#",strProbeNoSet);
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
		preparedStatement.setObject(1,theAlternateSet);
		return preparedStatement.executeQuery();	
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Export alternate exon probes
	 * @param theColumnsLst
	 * @param theSeqNo
	 * @param theSetNo
	 * @param theAlternateSet
	 * @return
	 */	
	public ResultSet getExportAltExonProbesRS(List theColumnsLst,int theSeqNo,int theSetNo,List theAlternateSet){
		// Alternate exon-probe export, using EXPORT_EXON_PROPS_ALL_QRY.
		try {			
		String columns = theColumnsLst.toString().replace('[',' ').replace(']',' ');
		String strProbeNoSet = SequenceUtil.formatListAsParens(theAlternateSet);
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_EXON_PROPS_ALL_QRY");
		Map map = new HashMap();
		map.put("#COLUMNSSET#",columns);
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		map.put("#PROBENOS#",strProbeNoSet);
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
		preparedStatement.setObject(1,theAlternateSet);
		return preparedStatement.executeQuery();	
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Export best exon probes
	 * @param theColumnsLst
	 * @param theSeqNo
	 * @param theSetNo
	 * @param theAlternateSet
	 * @return
	 */	
	public ResultSet getExportBestExonProbesRS(List theColumnsLst,int theSeqNo,int theSetNo,List theAlternateSet){
		// Best exon-probe export, using EXPORT_EXON_PROPS_QRY.
		try {			
		String columns = theColumnsLst.toString().replace('[',' ').replace(']',' ');
		String strProbeNoSet = SequenceUtil.formatListAsParens(theAlternateSet);
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_EXON_PROPS_QRY");
		Map map = new HashMap();
		map.put("#COLUMNSSET#",columns);
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		map.put("#PROBENOS#",strProbeNoSet);
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
		preparedStatement.setObject(1,theAlternateSet);
		return preparedStatement.executeQuery();	
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the pair count for the
	 * particular set.
	 * @param theSetNo
	 * @return
	 */
	public int getProbePairCount(int theSeqNo,int theSetNo){
		// Counts only pairs with MUTATIONNO > 0, so pairs from the plain search (mutation 0) are
		// left out. Any failure returns 0.
		int pairCount = 0;		
		try {
		String query = "SELECT COUNT(PAIRNO) FROM MLPAPROBESPAIR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO# AND MUTATIONNO > 0";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query,map);			
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);			
		while(resultSet.next()){
			pairCount = resultSet.getInt(1);
		}
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}
		return pairCount;
	}
	
	/**
	 * Returns the pair count for the
	 * particular set.
	 * @param theSetNo
	 * @return
	 */
	public int getProbePairCountForExonSearch(int theSeqNo,int theSetNo){
		// Counts pairs whose FEATURENO is 0 or more, that is, greater than -1. Any failure returns
		// 0.
		int pairCount = 0;		
		try {
		String query = "SELECT COUNT(PAIRNO) FROM MLPAPROBESPAIR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO# AND FEATURENO > -1";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query,map);			
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);			
		while(resultSet.next()){
			pairCount = resultSet.getInt(1);
		}
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}
		return pairCount;
	}
	
	
	/**
	 * Returns the pair count for the
	 * particular set.
	 * @param theSetNo 
	 * @return
	 */
	public int getProbePairCountForSimpleSearch(int theSeqNo,int theSetNo){
		// Counts only the plain-search pairs, those with MUTATIONNO = 0. Together with
		// getProbePairCount this splits the non-negative mutation numbers into two groups.
		int pairCount = 0;		
		try {
		String query = "SELECT COUNT(PAIRNO) FROM MLPAPROBESPAIR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO# AND MUTATIONNO = 0";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query,map);			
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);			
		while(resultSet.next()){
			pairCount = resultSet.getInt(1);
		}
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}
		return pairCount;
	}
	
	/**
	 * Returns the true if the given sequence number in the
	 * set number has mutation specific error.
	 * @param theSeqNo
	 * @param theSetNo
	 * @return
	 */
	public boolean isMutationSpecificError(int theSeqNo,int theSetNo){
		// Returns true as soon as at least one row exists in the mutation search error table for
		// this sequence and set. A count of 0, or any failure, returns false.
		int errorCount = 0;		
		try {
		String query = "SELECT COUNT(SEQNO) FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO#";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query,map);			
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);			
		while(resultSet.next()){
			errorCount = resultSet.getInt(1);
		}
		if(errorCount == 0){
			return false;
		}
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the mutation specific probes.
	 * @param theSeqNo
	 * @param theSetNo
	 * @param theFeatureSet
	 * @return
	 */
	public ResultSet getMLPAProbesRS(int theSeqNo,int theSetNo,List theFeatureSet){
		// Uses the same pattern as the export methods with GET_MUT_PROBE_PROP_QRY: the list is
		// placed into #PROBENOS# and also bound to the first marker. Any failure returns null.
		try {			
		String strProbeNoSet = SequenceUtil.formatListAsParens(theFeatureSet);
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MUT_PROBE_PROP_QRY");
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		map.put("#PROBENOS#",strProbeNoSet);
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
		preparedStatement.setObject(1,theFeatureSet);
		return preparedStatement.executeQuery();	
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * @param theSeqNo
	 */
	public List getMutationErrorResult(int theSeqNo,int theSetNo){
		// Joins each mutation error to its SNP row where SNO equals MUTATIONNO. Each entry is a
		// two-item Vector of the site text, for example "120>T" from SNPPOS and NEWBASES, followed
		// by the error message.
		List mutationErrors = new ArrayList();
		try {
		String qry = "SELECT ERROR, SNPPOS, NEWBASES FROM MLPAMUTATIONSEARCHERROR ,MLPASNPINFO "+ 
			    	 " WHERE MLPASNPINFO.SEQNO = MLPAMUTATIONSEARCHERROR.SEQNO " +
			    	 " AND MLPASNPINFO.SNO = MLPAMUTATIONSEARCHERROR.MUTATIONNO" +
			    	 " AND MLPASNPINFO.SEQNO = "+theSeqNo+"AND SETNO = "+theSetNo; 
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		while(resultSet.next()){
			Vector vector = new Vector();
			String snpSite = resultSet.getInt("SNPPOS")+">"+resultSet.getString("NEWBASES");
			String error = resultSet.getString("ERROR");			
			vector.add(snpSite);
			vector.add(error);
			mutationErrors.add(vector);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		return mutationErrors;
	}
	
	/**
	 * @param theSeqNo
	 */
	public List getExonErrorResult(int theSeqNo,int theSetNo){
		// Joins each error to FEATUREINFO by feature number. Each entry is a two-item Vector of
		// the feature name and the error message.
		List mutationErrors = new ArrayList();
		try {
		String qry = "SELECT ERROR,FEATURENAME FROM MLPAMUTATIONSEARCHERROR ,FEATUREINFO "+ 
			    	 " WHERE FEATUREINFO.SEQNO = MLPAMUTATIONSEARCHERROR.SEQNO " +
			    	 " AND FEATUREINFO.FEATURENO = MLPAMUTATIONSEARCHERROR.FEATURENO" +
			    	 " AND FEATUREINFO.SEQNO = "+theSeqNo+"AND SETNO = "+theSetNo; 
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		while(resultSet.next()){
			Vector vector = new Vector();
			String featureName = resultSet.getString("FEATURENAME");
			String error = resultSet.getString("ERROR");
			vector.add(featureName);
			vector.add(error);
			mutationErrors.add(vector);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		return mutationErrors;
	}
	
	
	/**
	 * @param theSeqNo
	 */
	public String getMLPAProbeError(int theSeqNo,int theSetNo){
		// Returns the ERROR of the last matching row, or "" when there is none or the query fails.
		List mutationErrors = new ArrayList();
		String error = "";
		try {
		String qry = "SELECT ERROR FROM MLPAPROBESERROR " + 
			    	 " WHERE SEQNO = "+theSeqNo+"AND SETNO = "+theSetNo; 
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
		while(resultSet.next()){
			error = resultSet.getString("ERROR");
		}
		}catch(Exception e){
			e.printStackTrace();
			return error;
		}
		return error;
	}
	
	
	/**
	 * Returns the checked probe no
	 * for a particular sequence no
	 * and set no.
	 * @param theSeqNo
	 * @param theSetNo
	 * @return
	 */
	public List getCheckedProbeNoList(int theSeqNo,int theSetNo){
		// Collects the stored PROBENOSET list of every checked pair of the sequence in the set,
		// one list per pair.
		List probeNoList = new ArrayList();
		try {
		String qry = "SELECT PROBENOSET FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND CHECKED =1";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#SETNO#",theSetNo+"");
		qry = PAppDataBase.getQueryManager().getQuery(qry,map);			
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);			
		while(resultSet.next()){
			probeNoList.add((List)resultSet.getObject("PROBENOSET"));
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		return probeNoList;
	} 
	
	/**
	 * Returns the list of probe pair
	 * @return
	 */
	public List getMLPAProbeListForMutation(int theSeqNo,int theMutationNo,int theSetNo){
		// Loads the checked pairs for one mutation number in one set, rebuilding each pair's
		// probes through getMLPAProbeList.
		List probePairList = new ArrayList();
		
		try {
		String probePairQry = "SELECT * FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO =#MUTATIONNO# AND SETNO =#SETNO# AND CHECKED = 1";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#MUTATIONNO#",theMutationNo+"");
		map.put("#SETNO#",theSetNo+"");
		probePairQry = PAppDataBase.getQueryManager().getQuery(probePairQry,map);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(probePairQry);
		while(resultSet.next()){
			MLPAProbePair probePair = new MLPAProbePair();
			probePair.setSeqNo(theSeqNo);
			probePair.setPairNo(resultSet.getInt("PAIRNO"));
			probePair.setType(resultSet.getInt("SENSETYPE"));
			probePair.setStatus(resultSet.getString("STATUS"));
			probePair.setChecked(resultSet.getInt("CHECKED"));
			probePair.setRating(resultSet.getFloat("RATING"));
			probePair.setCDDgInernal(resultSet.getFloat("CROSSDGINTR"));
			probePair.setCDDg3End(resultSet.getFloat("CROSSDG3END"));
			probePair.setCDBondsInternal(resultSet.getInt("CROSSBONDSINTR"));
			probePair.setCDBonds3End(resultSet.getInt("CROSSBONDS3END"));
			List arrayList = (ArrayList)resultSet.getObject("PROBENOSET");
			int probeNoLst[] = new int[arrayList.size()]; 
			for(int index = 0;index < arrayList.size();index++){
				probeNoLst[index] = ((Integer)arrayList.get(index)).intValue();
			} 
			probePair.setProbesList(getMLPAProbeList(theSeqNo,probeNoLst));
			probePair.setSetNo(resultSet.getInt("SETNO"));
			probePair.setMutationNo(resultSet.getInt("MUTATIONNO"));
			probePair.setFeatureNo(resultSet.getInt("FEATURENO"));
			probePair.setFeatureName(resultSet.getString("FEATURENAME"));
			probePairList.add(probePair);
		}
		
		}catch (Exception e) {
		e.printStackTrace();
		}
		return probePairList;
	}
	
	/**
	 * Updates the checked value in
	 * the database for the selected
	 * MLPA pair and marks the incheck
	 * the previous probe pair.
	 */
	public void updateSelectedMLPAProbe(int theSeqNo, int theSetNo, int theNewProbeNo, int theMutationNo, int theOldProbeNo){
		// Runs two updates in turn. UPDATE_UNCHK_PAIR_QRY is bound positionally with 0, sequence,
		// set, 1, theNewProbeNo and theMutationNo. UPDATE_CHK_PAIR_QRY is then bound with 1,
		// sequence, set and theOldProbeNo. If the first update throws, the second never runs.
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_UNCHK_PAIR_QRY");
		
		try {
			// Query for making checked value 0 of the previous probe
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
			preparedStatement .setInt(1,0);
			preparedStatement .setInt(2,theSeqNo);
			preparedStatement .setInt(3,theSetNo);
			preparedStatement .setInt(4,1);
			preparedStatement .setInt(5,theNewProbeNo);
			preparedStatement .setInt(6,theMutationNo);
			preparedStatement .executeUpdate();
			// Query for making checked value 1 of the selected probe pair
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PAIR_QRY");
			preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
			preparedStatement .setInt(1,1);		
			preparedStatement .setInt(2,theSeqNo);
			preparedStatement .setInt(3,theSetNo);
			preparedStatement .setInt(4,theOldProbeNo);
			preparedStatement .executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the sets of the given
	 * master set ordered by rating.
	 * @param theMSetNo
	 */
	public ResultSet getAllSetsRS(int theMSetNo){
		// The master set number is joined into the SQL. Sets come back ordered by RATING, highest
		// first, and the caller owns the open ResultSet.
		String qry = "SELECT * FROM MLPASETINFO WHERE MSETNO = "+theMSetNo+" ORDER BY RATING DESC ";
		return	PAppDataBase.getDatabase().executeQuery(qry);
	}
	
	/**
	 * Updates the checked set.
	 * @param theNewNo
	 * @param theOldNo
	 */
	public void updateSelectedSet(int theNewNo, int theOldNo){
		// Two updates, bound positionally: UPDATE_UNCHK_SET_QRY with 0, theNewNo, 1, then
		// UPDATE_CHK_SET_QRY with 1, theNewNo, theOldNo. A failure in the first update skips the
		// second.
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_UNCHK_SET_QRY");
		
		try {
			// Query for making checked value 0 of the previous set
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
			preparedStatement .setInt(1,0);
			preparedStatement .setInt(2,theNewNo);
			preparedStatement .setInt(3,1);
			preparedStatement .executeUpdate();
			// Query for making checked value 1 of the selected set
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_SET_QRY");
			preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qry);
			preparedStatement .setInt(1,1);		
			preparedStatement .setInt(2,theNewNo);
			preparedStatement .setInt(3,theOldNo);
			preparedStatement .executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the list of probe pair
	 * @return
	 */
	public List getMLPAProbePairList(int theSetNo){
		// Rows here can belong to many sequences, so each row's own SEQNO is read first and used
		// both for the pair and for loading its probes.
		List probePairList = new ArrayList();
		try {
			String probePairQry = "GET_PROBEPAIRS_PER_SET";
			probePairQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,probePairQry);
			Map map = new HashMap();
			map.put("#SETNO#",theSetNo+"");
			probePairQry = PAppDataBase.getQueryManager().getQuery(probePairQry,map);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(probePairQry);
			while(resultSet.next()){
				int seqNo = resultSet.getInt("SEQNO");
				MLPAProbePair mlpaPair = new MLPAProbePair();
				mlpaPair.setSeqNo(seqNo);
				mlpaPair.setPairNo(resultSet.getInt("PAIRNO"));
				mlpaPair.setType(resultSet.getInt("SENSETYPE"));
				mlpaPair.setStatus(resultSet.getString("STATUS"));
				mlpaPair.setChecked(resultSet.getInt("CHECKED"));
				mlpaPair.setRating(resultSet.getFloat("RATING"));
				mlpaPair.setCDDgInernal(resultSet.getFloat("CROSSDGINTR"));
				mlpaPair.setCDDg3End(resultSet.getFloat("CROSSDG3END"));
				mlpaPair.setCDBondsInternal(resultSet.getInt("CROSSBONDSINTR"));
				mlpaPair.setCDBonds3End(resultSet.getInt("CROSSBONDS3END"));
				List arrayList = (ArrayList)resultSet.getObject("PROBENOSET");
				int probeNoLst[] = new int[arrayList.size()]; 
				for(int index = 0;index < arrayList.size();index++){
					probeNoLst[index] = ((Integer)arrayList.get(index)).intValue();
				}           
				mlpaPair.setProbesList(getMLPAProbeList(seqNo,probeNoLst));
				mlpaPair.setSetNo(resultSet.getInt("SETNO"));
				mlpaPair.setMutationNo(resultSet.getInt("MUTATIONNO"));
				mlpaPair.setFeatureNo(resultSet.getInt("FEATURENO"));
				mlpaPair.setFeatureName(resultSet.getString("FEATURENAME"));
				probePairList.add(mlpaPair);
			}
		}catch (Exception exception) {
			exception.printStackTrace();
		}		
		return probePairList;
	}
	
	/**
	 * @param theSeqNo
	 * @param theProbeNo
	 * @return
	 */
	public String getProbeSeq(int theSeqNo, int theProbeNo){
		// Same lookup as getMLPAProbeSeq: the last SEQBASE read, or "" when there is none or the
		// query fails.
		String seqBase = "";
		String qry =  "SELECT SEQBASE FROM MLPAPROBES WHERE SEQNO = "+theSeqNo+" AND PROBENO = "+theProbeNo;
		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			while (resultSet.next()) {
				seqBase = resultSet.getString("SEQBASE");
			}
		}catch (Exception exception) {
			exception.printStackTrace();
		}
		return seqBase;
	}
	
	/**
	 * @param theSeqNo
	 * @return
	 */
	public boolean checkSequenceInSets(int theSeqNo){
		// Counts the set rows of the sequence whose SETNO is not -1, and returns true if there is
		// at least one. On failure, the count reached before the exception decides the result.
		int setNo = 0;
		
		int count = 0;
		String qry = "SELECT SETNO FROM MLPASETSEQUENCEINFO WHERE SEQNO = "+theSeqNo;  
		try {
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			while(resultSet.next()){
				setNo = resultSet.getInt("SETNO");
				if(setNo!= -1 ){
					count++;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		if(count>0) return true;
		else return false;
	}
	
	/**
	 * Return all the sets for the 
	 * list of mutaion nos. and sequence no
	 * @param theSeqNo
	 * @param theMutationNo
	 * @return
	 */
	public Set getSetNoList(int theSeqNo,List theMutationNo){
		// Returns the set numbers from pairs and from mutation errors for the given mutation
		// numbers. The HashSet removes duplicates; for example, pairs in sets {2, 3} and errors in
		// {3, 5} give {2, 3, 5}. One placeholder map serves both queries.
		Map map = new HashMap();
		Set setNoSet = new HashSet();
		try{
			String strMutNos = SequenceUtil.formatListAsParens(theMutationNo);
			String query = "SELECT DISTINCT(SETNO) FROM MLPAPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
			map.put("#SEQNO#",theSeqNo+"");
			map.put("#MUTNOSTR#",strMutNos);
			query = PAppDataBase.getQueryManager().getQuery(query,map);			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);			
			while(resultSet.next()){
				int setNo = resultSet.getInt("SETNO");
				setNoSet.add(new Integer(setNo));
			}
			
			query = "SELECT DISTINCT(SETNO) FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
			query = PAppDataBase.getQueryManager().getQuery(query,map);			
			resultSet = PAppDataBase.getDatabase().executeQuery(query);			
			while(resultSet.next()){
				int setNo = resultSet.getInt("SETNO");
				setNoSet.add(new Integer(setNo));
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
		return setNoSet;
	}
	
	
	/**
	 * Delete all the search results identified on mutation
	 * search
	 * @param theSeqNo
	 */
	public void deleteProbeResultsOnMutation(int theSeqNo){
		
		// The order of steps matters. The probe numbers to delete are read from the mutation pair
		// rows (MUTATIONNO > 0) before those pair rows are deleted. Mutation search errors are
		// removed last. Probes of the plain search are not affected.
		Map map = new HashMap();
		ResultSet resultSet;
		map.put("#SEQNO#",theSeqNo+"");
		String query = "SELECT PROBENOSET FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO > 0";
		query = PAppDataBase.getQueryManager().getQuery(query,map);
		resultSet = PAppDataBase.getDatabase().executeQuery(query);
		try{
			while(resultSet.next()){
				// Each pair's own PROBENOSET is formatted into #PROBENOS#, so one DELETE runs per
				// pair. The template string is set again each time, so that the placeholder can be
				// replaced once more.
				String probeNos = SequenceUtil.formatListAsParens((ArrayList)resultSet.getObject("PROBENOSET"));
				query = "DELETE FROM MLPAPROBES WHERE SEQNO = #SEQNO# AND PROBENO IN #PROBENOS#";
				map.put("#PROBENOS#",probeNos);
				query = PAppDataBase.getQueryManager().getQuery(query,map);
				PAppDataBase.getDatabase().execute(query);				
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
		query = "DELETE FROM MLPAPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO > 0";
		query = PAppDataBase.getQueryManager().getQuery(query,map);
		PAppDataBase.getDatabase().execute(query);
		
		query = "DELETE FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO >0";
		query = PAppDataBase.getQueryManager().getQuery(query,map);
		PAppDataBase.getDatabase().execute(query);
	}
	
	/**
	 * Adds SNP to the table
	 * @param theSNPList
	 */
	public void addSNP(List theSNPList){
		try {			
			String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SNPINFO_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
			
			// For each SNP, the serial number is looked up again just before its insert. When
			// GET_MAX_SNO_FROM_SNP_QRY reads the current maximum, rows added earlier in the loop
			// count too; for example, a maximum of 4 gives two SNPs the numbers 5 and 6. Any
			// failure stops the remaining SNPs.
			for(MLPASnpInfo snpObject : (List<MLPASnpInfo>)theSNPList){
			int index = 1;
			preparedStatement.setInt(index++,getNextSerialNo(snpObject.getSeqNo()));
			preparedStatement.setInt(index++,snpObject.getSeqNo());
			preparedStatement.setString(index++,snpObject.getOldBases());
			preparedStatement.setString(index++,snpObject.getNewBases());
			preparedStatement.setInt(index++,snpObject.getSNPPosition());
			preparedStatement.setBoolean(index++,snpObject.isSelected());
			preparedStatement.executeUpdate();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the next serial number of a sequence
	 * @param theSeqNo
	 * @return
	 * @throws SQLException 
	 */
	public int getNextSerialNo(int theSeqNo) throws SQLException{
		// A returned row gives its value plus one. A SQL NULL maximum reads as 0 through getInt
		// and so gives 1, and no row at all also gives 1. A SQLException goes to the caller.
		int maxSerialNo = 0;
		Map map = new HashMap();		
		map.put("#SEQNO#",theSeqNo +"");
		String strGetMaxSPSeqCountPEV = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_SNO_FROM_SNP_QRY");
		strGetMaxSPSeqCountPEV = PAppDataBase.getQueryManager().getQuery(strGetMaxSPSeqCountPEV, map);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(strGetMaxSPSeqCountPEV);
		if(resultSet.next()){
			maxSerialNo = resultSet.getInt(1) + 1;
		} else {
			maxSerialNo = 1;
		}
		return maxSerialNo;
	}
	
	/**
	 * Return all the SNP information
	 * for the sequence.
	 * @param theSeqNo
	 * @return
	 */
	public List getSNPVectorList(int theSeqNo){
		// Returns one MLPASnpInfo per row of GET_MLPA_SNP_INFO_QRY, with all six fields filled.
		String query = "";
		List snpList = new ArrayList();
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MLPA_SNP_INFO_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			
			while(resultSet.next()){
				MLPASnpInfo snpUIInfo = new MLPASnpInfo();
				snpUIInfo.setOldBases(resultSet.getString("OLDBASES"));
				snpUIInfo.setNewBases(resultSet.getString("NEWBASES"));
				snpUIInfo.setSNPPosition(resultSet.getInt("SNPPOS"));
				snpUIInfo.setSNo(resultSet.getInt("SNO"));
				snpUIInfo.setSeqNo(resultSet.getInt("SEQNO"));
				snpUIInfo.setSelected(resultSet.getBoolean("ISSELECTED"));
				snpList.add(snpUIInfo);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return snpList;
	}
	
	/**
	 * Deletes the selected snp from the table
	 * on the basis of SNO and SEQNO
	 * @param theSNo
	 * @param theSeqNo
	 */
	public void deleteSNP(int theSNo, int theSeqNo){
		// Removes one SNP row, identified by its SNO within the sequence.
		String query = "";
		Map map = new HashMap();		
		map.put("#SNO#",theSNo +"");
		map.put("#SEQNO#",theSeqNo +"");
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_SEL_MLPASNPINFO_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().execute(query);
	}
	
	/**
	 * Deletes the selected snp from the table
	 * on the basis of  SEQNO
	 * @param theSeqNo
	 */
	public void deleteAllSNPExceptUCSC(int theSeqNo){
		// Fills #NEWBASES# with the SQL list ('A','T','G','C') before DEL_ALL_SNPINFO_QRY runs for
		// the sequence. The same list is used by getCheckedSnpList, getSnpInfoList and
		// getSNPNoList.
		String query = "";
		Map map = new HashMap();		
		map.put("#SEQNO#",theSeqNo +"");
		map.put("#NEWBASES#","('A','T','G','C')");
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_ALL_SNPINFO_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().execute(query);
	}
	
	
	/**
	 * Deletes all the entries from the SNP table 
	 * on the basis of sequence number
	 * @param theSeqNo
	 */
	public void deleteAllSNP(int theSeqNo){
		// Removes every SNP row of the sequence, with no base filter.
		String query = "";
		Map map = new HashMap();		
		map.put("#SEQNO#",theSeqNo +"");		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_ALL_MLPASNPINFO_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().execute(query);
	}
	
	/**
	 * Update the selection status of SNP in the database.
	 * @param theSeqNo
	 * @param theSno
	 * @param theSelectedStatus
	 */
	public void updateStatus(int theSeqNo,int theSno,boolean theSelectedStatus){
		// The boolean is placed into the SQL text as "true" or "false", so the database has to
		// accept that literal for ISSELECTED.
		Map map = new HashMap();
		try {
			map.put("#SEQNO#",theSeqNo+"");
			map.put("#SNO#",theSno+"");
			map.put("#ISSELECTED#",theSelectedStatus+"");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_MLPASNP_STATUS_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);
			}catch (Exception e) {
				e.printStackTrace();
		}
	}
	
	/**
	 * Update the selection status of all SNPs of the sequence in the database.
	 * @param theSeqNo
	 * @param theSelectedStatus
	 */
	public void updateStatus(int theSeqNo,boolean theSelectedStatus){
		// Sets ISSELECTED for every SNP of the sequence at once, using inline SQL with the same
		// "true"/"false" text.
		Map map = new HashMap();
		try {
			map.put("#SEQNO#",theSeqNo+"");
			map.put("#ISSELECTED#",theSelectedStatus+"");
			String query = "UPDATE MLPASNPINFO SET ISSELECTED = #ISSELECTED# WHERE SEQNO = #SEQNO#";
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			PAppDataBase.getDatabase().executeUpdate(query);
			}catch (Exception e) {
				e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns 0, if there is no snp for the sequence
	 * Returns 1, if snp is selected in table view
	 * Returns 2, if snp is not-selected in table view
	 * @param theSeqNo
	 * @return int
	 */
	public int checkSnpStatus(int theSeqNo){
		// Runs two counts: first all SNPs of the sequence, then only the selected ones. For
		// example, three SNPs with none selected give 2, and three SNPs with one selected give 1.
		// A SQLException is caught without any output, and because status is only set after the
		// second count, any failure returns 0.
		Map map = new HashMap(); 
		int status = 0;
		int count = 0;    
		String query = "";
		map.put("#SEQNO#", theSeqNo+"");
		try {
			query = "SELECT COUNT(SNO) FROM MLPASNPINFO WHERE SEQNO =#SEQNO#"; 			
		    query = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);			
			while(resultSet.next()){				
				count= resultSet.getInt(1); 
			}				
			if(count == 0){
				return status;
			}
			
			query = "SELECT COUNT(SNO) FROM MLPASNPINFO WHERE SEQNO =#SEQNO# AND ISSELECTED = true"; 
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			resultSet = PAppDataBase.getDatabase().executeQuery(query);			
			while(resultSet.next()){				
				count= resultSet.getInt(1);				 
			}				
			if(count > 0){
				status = 1;
	
			}else {
				status = 2 ;

			}
			
		}catch (SQLException e) {
		}
		return status;
	}
	
	/**
	 * Update the status in the database
	 * @param theSeqNo
	 * @param theStatus
	 */
	public void updateSnpStatus(int theSeqNo,String theStatus){
		// Unlike most updates here, the values are bound through ? markers, and the statement is
		// handed to the database's executeUpdate(PreparedStatement).
		Map map = new HashMap();		
		String query = "UPDATE NSEQUENCE SET MLPASNPSTATUS = ? WHERE SEQNO = ?";
		try {
		PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
		preparedStatement.setString(1,theStatus);
		preparedStatement.setInt(2,theSeqNo);		
		PAppDataBase.getDatabase().executeUpdate(preparedStatement);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the given SNP features as
	 * SNP information in the database
	 */
	public void addInMLPASnpInfo(List theSnpFeatureList){
		// For each feature, the whole base string of its sequence is loaded, and the single base
		// at the feature's 1-based start position is taken; position 1 reads substring(0, 1). A
		// position of 0, or one beyond the string, throws inside the per-feature try, so only that
		// feature is skipped. Every row is stored as selected.
		SeqFeature seqFeature;		
		for(int counter =0;counter < theSnpFeatureList.size();counter++){
			try {			
				seqFeature = (SeqFeature)theSnpFeatureList.get(counter);
				String qryadd = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SNPINFO_QRY");
				PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(qryadd);
				String basesStr = PApplication.itsSeqModule.getBases(seqFeature.getSeqNo());
				int pos = seqFeature.getStartPos();
				String oldBase = basesStr.substring(pos-1,pos);
				int index = 1;
				preparedStatement.setInt(index++,getNextSerialNo(seqFeature.getSeqNo()));
				preparedStatement.setInt(index++,seqFeature.getSeqNo());
				preparedStatement.setString(index++,oldBase);
				preparedStatement.setString(index++,seqFeature.getFeatureBases());
				preparedStatement.setInt(index++,seqFeature.getStartPos());
				preparedStatement.setBoolean(index++,true);
				preparedStatement.executeUpdate();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Returns the selected mutation list
	 * for the sequence
	 * @param theSeqNo
	 * @return
	 */
	public List getCheckedSnpList(int theSeqNo){
		// Fills #ISSELECTED# with "true" and #NEWBASES# with ('A','T','G','C') before
		// GET_SEL_SNP_INFO_QRY runs.
		String query = "";
		List checkedSnpList = new ArrayList(); 
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEL_SNP_INFO_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");
			map.put("#ISSELECTED#","true");
			map.put("#NEWBASES#","('A','T','G','C')");
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultSet.next()){
				MLPASnpInfo snpUIInfo = new MLPASnpInfo();
				snpUIInfo.setOldBases(resultSet.getString("OLDBASES"));
				snpUIInfo.setNewBases(resultSet.getString("NEWBASES"));
				snpUIInfo.setSNPPosition(resultSet.getInt("SNPPOS"));
				snpUIInfo.setSNo(resultSet.getInt("SNO"));
				snpUIInfo.setSeqNo(resultSet.getInt("SEQNO"));
				snpUIInfo.setSelected(resultSet.getBoolean("ISSELECTED"));
				checkedSnpList.add(snpUIInfo);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return checkedSnpList;
	}
	
	/**
	 * Returns the all the selected SNPObject
	 * from the list of MLPA specific SNPObject while scanning
	 * and SNPObject extracted from UCSC database.
	 * @param theSeqNo
	 * @return
	 */
	
	public List getSnpInfoList(int theSeqNo){
		// Same placeholders as getCheckedSnpList, but it uses GET_SNP_INFO_QRY.
		String query = "";
		List checkedSnpList = new ArrayList(); 
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SNP_INFO_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");
			map.put("#ISSELECTED#","true");
			map.put("#NEWBASES#","('A','T','G','C')");
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultSet.next()){
				MLPASnpInfo snpUIInfo = new MLPASnpInfo();
				snpUIInfo.setOldBases(resultSet.getString("OLDBASES"));
				snpUIInfo.setNewBases(resultSet.getString("NEWBASES"));
				snpUIInfo.setSNPPosition(resultSet.getInt("SNPPOS"));
				snpUIInfo.setSNo(resultSet.getInt("SNO"));
				snpUIInfo.setSeqNo(resultSet.getInt("SEQNO"));
				snpUIInfo.setSelected(resultSet.getBoolean("ISSELECTED"));
				checkedSnpList.add(snpUIInfo);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return checkedSnpList;
	}
	
	/**
	 * Returns all the SNP information
	 * stored for the sequence.
	 * @param theSeqNo
	 * @return
	 */
	public List getAllSnpInfoList(int theSeqNo){
		// The sequence number is joined straight into the SQL. NEWBASES is not read, so each
		// returned object keeps its default new bases.
		String query = "";
		List checkedSnpList = new ArrayList(); 
		try {
			query = "SELECT * FROM MLPASNPINFO WHERE SEQNO = "+theSeqNo;
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");
			map.put("#ISSELECTED#","true");
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultSet.next()){
				MLPASnpInfo snpUIInfo = new MLPASnpInfo();
				snpUIInfo.setOldBases(resultSet.getString("OLDBASES"));
				snpUIInfo.setSNPPosition(resultSet.getInt("SNPPOS"));
				snpUIInfo.setSNo(resultSet.getInt("SNO"));
				snpUIInfo.setSeqNo(resultSet.getInt("SEQNO"));
				snpUIInfo.setSelected(resultSet.getBoolean("ISSELECTED"));				
				checkedSnpList.add(snpUIInfo);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return checkedSnpList;
	}
	
	
	/**
	 * Returns all the selected MLPA SNP information
	 * on the basis of sequence number.
	 * @param theSeqNo
	 * @return
	 */
	public List getCheckedMLPASnpList(int theSeqNo){
		// Uses GET_SEL_MLPASNP_INFO_QRY with #ISSELECTED# set to "true" and no base list.
		String query = "";
		List checkedSnpList = new ArrayList(); 
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEL_MLPASNP_INFO_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");
			map.put("#ISSELECTED#","true");
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			
			while(resultSet.next()){
				MLPASnpInfo snpUIInfo = new MLPASnpInfo();
				snpUIInfo.setOldBases(resultSet.getString("OLDBASES"));
				snpUIInfo.setNewBases(resultSet.getString("NEWBASES"));
				snpUIInfo.setSNPPosition(resultSet.getInt("SNPPOS"));
				snpUIInfo.setSNo(resultSet.getInt("SNO"));
				snpUIInfo.setSeqNo(resultSet.getInt("SEQNO"));
				snpUIInfo.setSelected(resultSet.getBoolean("ISSELECTED"));
				checkedSnpList.add(snpUIInfo);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return checkedSnpList;
	}
	
	
	/**
	 * Returns the snp site detail from the 
	 * MLPASNPINFO
	 * @param theSeqNo
	 * @param theSNo
	 * @return
	 */
	public String getSnpSite(int theSeqNo,int theSNo){
		// Joins every matching row onto one string with no separator. One row gives, for example,
		// "120>T", and two rows would run together as "120>T130>G".
		String query = "";
		String snpSiteType = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SNP_SITE_INFO_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");
			map.put("#SNO#",theSNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultSet.next()){
				snpSiteType = snpSiteType + resultSet.getInt("SNPPOS")+">"+resultSet.getString("NEWBASES");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return snpSiteType;
	}
	
	/**
	 * Returns true if result is available
	 * for snp specific search.
	 * @param theSeqNo
	 * @return
	 */
	public boolean isSnpSpecificSearch(int theSeqNo){
		// Returns true if the sequence has any pair with MUTATIONNO > 0. If it has none, it
		// returns true only when a mutation search error exists. Any failure returns false.
		String query = "";
		int pairCount = 0;
		try {
			query = "SELECT COUNT(SEQNO) FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO > 0";
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");			
			query = PAppDataBase.getQueryManager().getQuery(query,map);			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);			
			while(resultSet.next()){
				pairCount = resultSet.getInt(1);
			}			
			if(pairCount == 0){
				query = "SELECT COUNT(SEQNO) FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO > 0";
				query = PAppDataBase.getQueryManager().getQuery(query,map);
				resultSet = PAppDataBase.getDatabase().executeQuery(query);
				int errorCount = 0;
				while(resultSet.next()){
					errorCount = resultSet.getInt(1);
				}
				if(errorCount == 0){
					return false;
				}else{
					return true;
				}
			}else{
				return true;					
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns true if result is available
	 * for exon specific search.
	 * @param theSeqNo
	 * @return
	 */
	public boolean isExonSpecificSearch(int theSeqNo){
		// The same two-step check as isSnpSpecificSearch, but it tests FEATURENO > 0 in the pair
		// table and then in the error table.
		String query = "";
		int pairCount = 0;
		try {
			query = "SELECT COUNT(SEQNO) FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND FEATURENO > 0";
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");			
			query = PAppDataBase.getQueryManager().getQuery(query,map);			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);			
			while(resultSet.next()){
				pairCount = resultSet.getInt(1);
			}
			if(pairCount == 0){
				query = "SELECT COUNT(SEQNO) FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND FEATURENO > 0";
				query = PAppDataBase.getQueryManager().getQuery(query,map);
				resultSet = PAppDataBase.getDatabase().executeQuery(query);
				int errorCount = 0;
				while(resultSet.next()){
					errorCount = resultSet.getInt(1);
				}
				if(errorCount == 0){
					return false;
				}else{
					return true;
				}
			}else{
				return true;					
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns all the Distinct SNO from the Table
	 * on the basis of Sequence number
	 * @param theSeqNo
	 * @return
	 */
	public List getSNPNoList(int theSeqNo){
		// SNO is read as a string and turned into an Integer. A value that is not numeric throws
		// NumberFormatException, which is caught and cuts the list short.
		String query = "";
		List snpNOList = new ArrayList(); 
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_DISTINCT_SNP_BY_SEQ_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");
			map.put("#NEWBASES#","('A','T','G','C')");
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultSet.next()){
				snpNOList.add(new Integer(resultSet.getString("SNO")));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return snpNOList;
	}
	
	// Loads every SNP row that GET_SNP_SITE_FROM_MLPA_INFO_QRY returns for the sequence as
	// MLPASnpInfo objects, with all six fields set.
	public List getSNPObjList(int theSeqNo){
		String query = "";
		List snpObjList = new ArrayList(); 
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SNP_SITE_FROM_MLPA_INFO_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultSet.next()){
				MLPASnpInfo snpInfo = new MLPASnpInfo();
				snpInfo.setSeqNo(resultSet.getInt("SEQNO"));
				snpInfo.setSNo(resultSet.getInt("SNO"));
				snpInfo.setSNPPosition(resultSet.getInt("SNPPOS"));
				snpInfo.setOldBases(resultSet.getString("OLDBASES"));
				snpInfo.setNewBases(resultSet.getString("NEWBASES"));
				snpInfo.setSelected(resultSet.getBoolean("ISSELECTED"));
				snpObjList.add(snpInfo);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return snpObjList;
	}
	
	/**
	 * Returns the list of probe pair
	 * 
	 * @return List
	 */
	public List getMLPAProbeListForSNP(int theSeqNo,int theSNo){
		// Filters only by sequence, mutation number and CHECKED = 1, so checked pairs for this SNP
		// in every set are returned. SETNO is not copied into the pairs.
		List probePairList = new ArrayList();
		
		try {
		String probePairQry = "SELECT * FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO =#MUTATIONNO# AND CHECKED = 1";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#MUTATIONNO#",theSNo+"");
		probePairQry = PAppDataBase.getQueryManager().getQuery(probePairQry,map);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(probePairQry);
		while(resultSet.next()){
			MLPAProbePair probePair = new MLPAProbePair();
			probePair.setSeqNo(theSeqNo);
			probePair.setPairNo(resultSet.getInt("PAIRNO"));
			probePair.setType(resultSet.getInt("SENSETYPE"));
			probePair.setStatus(resultSet.getString("STATUS"));
			probePair.setChecked(resultSet.getInt("CHECKED"));
			probePair.setRating(resultSet.getFloat("RATING"));
			probePair.setCDDgInernal(resultSet.getFloat("CROSSDGINTR"));
			probePair.setCDDg3End(resultSet.getFloat("CROSSDG3END"));
			probePair.setCDBondsInternal(resultSet.getInt("CROSSBONDSINTR"));
			probePair.setCDBonds3End(resultSet.getInt("CROSSBONDS3END"));
			ArrayList arrayList = (ArrayList)resultSet.getObject("PROBENOSET");
			int probeNoLst[] = new int[arrayList.size()]; 
			for(int index = 0;index < arrayList.size();index++){
				probeNoLst[index] = ((Integer)arrayList.get(index)).intValue();
			} 
			probePair.setProbesList(getMLPAProbeList(theSeqNo,probeNoLst));
			probePair.setMutationNo(resultSet.getInt("MUTATIONNO"));
			probePair.setFeatureNo(resultSet.getInt("FEATURENO"));
			probePair.setFeatureName(resultSet.getString("FEATURENAME"));
			probePairList.add(probePair);
		}
		}catch (Exception e) {
		e.printStackTrace();
		}
		return probePairList;
	}
	
	/**
	 * Returns the checked probe pairs
	 * of the sequence.
	 * @param theSeqNo
	 * @return
	 */
	public List getCheckedMLPAProbePairList(int theSeqNo){
		// Returns the checked pairs of the sequence in every set. As in getMLPAProbeListForSNP,
		// the pair's set number stays unset.
		List probePairList = new ArrayList();
		try {
		String probePairQry = "SELECT * FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND CHECKED = 1";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		probePairQry = PAppDataBase.getQueryManager().getQuery(probePairQry,map);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(probePairQry);
		while(resultSet.next()){
			MLPAProbePair mlpaPair = new MLPAProbePair();
			mlpaPair.setSeqNo(theSeqNo);
			mlpaPair.setPairNo(resultSet.getInt("PAIRNO"));
			mlpaPair.setType(resultSet.getInt("SENSETYPE"));
			mlpaPair.setStatus(resultSet.getString("STATUS"));
			mlpaPair.setChecked(resultSet.getInt("CHECKED"));
			mlpaPair.setRating(resultSet.getFloat("RATING"));
			mlpaPair.setCDDgInernal(resultSet.getFloat("CROSSDGINTR"));
			mlpaPair.setCDDg3End(resultSet.getFloat("CROSSDG3END"));
			mlpaPair.setCDBondsInternal(resultSet.getInt("CROSSBONDSINTR"));
			mlpaPair.setCDBonds3End(resultSet.getInt("CROSSBONDS3END"));
			ArrayList arrayList = (ArrayList)resultSet.getObject("PROBENOSET");
			int probeNoLst[] = new int[arrayList.size()]; 
			for(int index = 0;index < arrayList.size();index++){
				probeNoLst[index] = ((Integer)arrayList.get(index)).intValue();
			}           
			mlpaPair.setProbesList(getMLPAProbeList(theSeqNo,probeNoLst));
			mlpaPair.setMutationNo(resultSet.getInt("MUTATIONNO"));
			mlpaPair.setFeatureNo(resultSet.getInt("FEATURENO"));
			mlpaPair.setFeatureName(resultSet.getString("FEATURENAME"));
			probePairList.add(mlpaPair);
		}
		}catch (Exception exception) {
			exception.printStackTrace();
		}
		return probePairList;
	}
	
	/**
	 * Returns the status of the checked
	 * probe pairs of the sequence.
	 * @param theSeqNo
	 * @return
	 */
	public List getRatingList(int theSeqNo){
		// Despite the method name, it collects the STATUS text of each checked pair. #PP_CHECKED#
		// is filled with "1".
		List ratingList = new ArrayList();
		try {
		String propertiesQry = "SELECT STATUS FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND CHECKED = #PP_CHECKED#";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		map.put("#PP_CHECKED#","1");
		propertiesQry = PAppDataBase.getQueryManager().getQuery(propertiesQry,map);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(propertiesQry);
		while(resultSet.next()){
			ratingList.add(resultSet.getString("STATUS"));
		}
		}catch(Exception exception){
			exception.printStackTrace();
		}
		return ratingList;
	}
	
	/**
	 * Save the repeat mask information into the 
	 * database.
	 * @param theRepeatInfoList
	 */
	public void addRepeatMaskInfo(int theSeqNo,List theRepeatInfoList){
		try {
			String strAddRepeatQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_REPEAT_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(strAddRepeatQry);
			for(int counter =0;counter < theRepeatInfoList.size();counter++){
				RepeatMaskInfo repeatInfo = (RepeatMaskInfo)theRepeatInfoList.get(counter);
				// REPEATNO is the index plus one and restarts at 1 on each call; for example,
				// three regions are numbered 1, 2 and 3. A SQLException stops the remaining
				// regions.
				preparedStatement.setInt(1,counter+1);
				preparedStatement.setInt(2,theSeqNo);
				preparedStatement.setInt(3,repeatInfo.getStartPos());
				preparedStatement.setInt(4,repeatInfo.getEndPos());
				preparedStatement.executeUpdate();
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the repeat mask information
	 * of the sequence from the database.
	 * @param theSeqNo
	 */
	public List getRepeatInfoList(int theSeqNo){
		// Rebuilds one RepeatMaskInfo per row with its number, sequence, start and end positions.
		String query = "";
		List repeatInfoList = new ArrayList(); 
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_REPEAT_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#",theSeqNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query,map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultSet.next()){
				RepeatMaskInfo repeatInfo = new RepeatMaskInfo();
				repeatInfo.setRepeatNo(resultSet.getInt("REPEATNO"));					
				repeatInfo.setSeqNo(resultSet.getInt("SEQNO"));
				repeatInfo.setStartPos(resultSet.getInt("STARTPOS"));
				repeatInfo.setEndPos(resultSet.getInt("ENDPOS"));
				repeatInfoList.add(repeatInfo);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return repeatInfoList;
	}
	
	/**
	 * Delete the repeat mask information from 
	 * the database.
	 * @param theSeqNo
	 */
	public void deleteRepeatMaskInfo(int theSeqNo){
		// Removes the sequence's repeat-mask rows through DELETE_REPEAT_QRY; nothing in this
		// method catches a failure.
		String query = "";
		Map map = new HashMap();
		map.put("#SEQNO#",theSeqNo+"");
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_REPEAT_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query,map);
		PAppDataBase.getDatabase().execute(query);
	}
 }
