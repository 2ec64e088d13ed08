package com.braderen.oligoproject.sequence.database;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The <code>SequenceModule</code> class is the database interface for
 * retrieving and updating sequence information.
 */
public abstract class SequenceModule extends AbstractDataModule {

	protected int itsAppMode;
	/**
	 * Sets the current application mode.
	 * @param mode the current application mode.
	 */
	public void setAppMode(int mode) {
		itsAppMode = mode;
	}
	
	/**
	 * Returns the current application mode.
	 * @return int the current application mode.
	 */
	public int getAppMode() {
		return itsAppMode;
	}

	/**
	 * Returns the given value as a single SQL string literal, with quotes doubled.
	 */
	private static String sqlLiteral(String value) {
		// Doubling each single quote keeps the value inside one SQL string literal. For example,
		// O'Neil becomes 'O''Neil'.
		return "'" + ((value == null) ? null : value.replace("'", "''")) + "'";
	}
	
	public SequenceModule() {
		itsSectionName = "SEQUENCE";
	}
	
	// -- data addition methods.
	
	/**
	 * Adds a newly found sequence in the database.
	 * @param seq a newly found sequence that is to be added in the database.
	 */
	public abstract void addSequence(NSequence seq) throws SQLException;
	
	/**
	 * Adds a newly found sequence in the database.
	 * @param seq a newly found sequence that is to be added in the database
	 * @param repeatRegionsBySea the list containing repeat regions by sea.
	 */
	public synchronized void addSequence(NSequence seq, List repeatRegionsBySea) 
	throws SQLException {}
	
	/**
	 * Updates the search status of the given sequence.
	 * @param seqNo the sequence number for which the search status is to be updated.
	 * @param colName the name of the column that corresponds to the search by the
	 * given database.
	 * @param status the new status value.
	 */
	public void updateSearchStatus(int seqNo, String colName, String status) {
		try {
			String query = PAppDataBase.getQueryManager().
			getQuery(itsSectionName, "UPDATE_STATUS_QRY");
			
			HashMap qryMap = new HashMap();
			// The column name is text-substituted because it cannot be a bind parameter. Status is
			// then placeholder 1 and seqNo placeholder 2, in that order.
			qryMap.put("#STATUS_COL#", colName);
			
			query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setString(1, status);
			pstmt.setInt(2, seqNo);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}
	
	/**
	 * Updates the blast search status of a sequence feature in the NSNPSEQUENCE
	 * table of the database.
	 * @param seqNo the sequence number for which the search status is to be updated.
	 * @param featureNo the feature number for which the search status is to be updated.
	 * @param colName the name of the column that corresponds to the search by the
	 * given database.
	 * @param status the new status value.
	 */
	public void updateBlastSearchStatusNSNPSequence(int seqNo, int featureNo, String colName, String status) {
		try {
			String query = PAppDataBase.getQueryManager().
			getQuery(itsSectionName, "UPDATE_FEATURE_STATUS_QRY");
			
			HashMap qryMap = new HashMap();
			// Placeholders are status 1, seqNo 2 and featureNo 3. Changing the template order
			// requires changing these indexes too.
			qryMap.put("#STATUS_COL#", colName);
			
			query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setString(1, status);
			pstmt.setInt(2, seqNo);
			pstmt.setInt(3, featureNo);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}
	
	/**
	 * DB update to NSNPSEQUENCE TABLE FOR PRIMER SEARCH
	 * 
	 */
	public void updatePrimerSearchStatusNSNPSequence(int seqNo, int featureNo, String status) {
		
		try {
			HashMap qryMap = new HashMap();
			// The status is inlined as a quoted literal, with quotes doubled by sqlLiteral. The
			// numbers are inlined as decimal text.
			qryMap.put("#PRIMERSTATUS#", sqlLiteral(status));
			qryMap.put("#SEQNO#", ""+seqNo);
			qryMap.put("#FEATURENO#", ""+featureNo);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_PRIMERSTATUS_NSNPSEQUENCE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
			PAppDataBase.getDatabase().execute(query);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * DB update to NSNPSEQUENCE TABLE FOR Probe SEARCH
	 *
	 */
	public void updateProbeSearchStatusNSNPSequence(int seqNo, int featureNo, String status) {
		
		try {
			HashMap qryMap = new HashMap();
			qryMap.put("#PROBESTATUS#", sqlLiteral(status));
			qryMap.put("#SEQNO#", ""+seqNo);
			qryMap.put("#FEATURENO#", ""+featureNo);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"UPDATE_PROBESTATUS_NSNPSEQUENCE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
			PAppDataBase.getDatabase().execute(query);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * DB insert to NSNPSEQUENCE TABLE FOR PRIMER SEARCH
	 * @param primer
	 * @param seqNo
	 */
	public void addSNPSeqInNSNPSEQUENCE(PrimerPair primer, int seqNo) {
		
		HashMap qryMap = new HashMap();
		try {
			// An existing row for this sequence and feature only has its primer status updated.
			// Otherwise a new row is inserted, so each sequence/feature pair keeps one row.
			if(isMutantSearchStatusExist(seqNo, primer.getFeatureNo())){
				qryMap.put("#PRIMERSTATUS#", sqlLiteral(primer.getStatus()));
				qryMap.put("#SEQNO#", ""+seqNo);
				qryMap.put("#FEATURENO#", ""+primer.getFeatureNo());
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_PRIMERSTATUS_NSNPSEQUENCE_QRY");
				query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
				PAppDataBase.getDatabase().execute(query);
			}else{
				String seqStatus="";
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

				// Insert placeholders: seqNo, featureNo, primer status, probe status, then three
				// columns set empty. The probe variants put their status in position 4 and leave
				// position 3 empty.
				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, primer.getFeatureNo());
				pstmt.setString(3, primer.getStatus());
				pstmt.setString(4, seqStatus);
				pstmt.setString(5, "");
				pstmt.setString(6, "");
				pstmt.setString(7, "");

				pstmt.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addErrorInNSNPSEQUENCE(int seqNo,int featureNo, String primerNotValidPcrTemp) {
		
		HashMap qryMap = new HashMap();
		try {
			// Takes the same update-or-insert path as addSNPSeqInNSNPSEQUENCE. The given text is
			// stored as the primer status.
			if(isMutantSearchStatusExist(seqNo, featureNo)){
				qryMap.put("#PRIMERSTATUS#", sqlLiteral(primerNotValidPcrTemp));
				qryMap.put("#SEQNO#", ""+seqNo);
				qryMap.put("#FEATURENO#", ""+featureNo);
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_PRIMERSTATUS_NSNPSEQUENCE_QRY");
				query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
				PAppDataBase.getDatabase().execute(query);
			}else{
				String seqStatus="";
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, featureNo);
				pstmt.setString(3, primerNotValidPcrTemp);
				pstmt.setString(4, seqStatus);
				pstmt.setString(5, "");
				pstmt.setString(6, "");
				pstmt.setString(7, "");

				pstmt.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addErrorInNSNPSEQUENCEProbe(int seqNo,int featureNo, String primerNotValidPcrTemp) {

		HashMap qryMap = new HashMap();
		try {
			// Same as addErrorInNSNPSEQUENCE, but the text goes into the probe status column,
			// placeholder 4 on insert.
			if(isMutantSearchStatusExist(seqNo, featureNo)){
				qryMap.put("#PROBESTATUS#", sqlLiteral(primerNotValidPcrTemp));
				qryMap.put("#SEQNO#", ""+seqNo);
				qryMap.put("#FEATURENO#", ""+featureNo);
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_PROBESTATUS_NSNPSEQUENCE_QRY");
				query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
				PAppDataBase.getDatabase().execute(query);
			}else{
				String seqStatus="";
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, featureNo);
				pstmt.setString(3, "");
				pstmt.setString(4, primerNotValidPcrTemp);
				pstmt.setString(5, "");
				pstmt.setString(6, "");
				pstmt.setString(7, "");

				pstmt.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * DB insert to NSNPSEQUENCE TABLE FOR Probe SEARCH
	 * @param probe
	 * @param seqNo
	 */
	public void addSNPSeqInNSNPSEQUENCE(Probe probe, int seqNo) {

		HashMap qryMap = new HashMap();
		try {
			// An existing row only has its probe status updated, which leaves any primer status
			// already there unchanged.
			if(isMutantSearchStatusExist(seqNo, probe.getFeatureNo())){
				qryMap.put("#PROBESTATUS#", sqlLiteral(probe.getStatus()));
				qryMap.put("#SEQNO#", ""+seqNo);
				qryMap.put("#FEATURENO#", ""+probe.getFeatureNo());
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_PROBESTATUS_NSNPSEQUENCE_QRY");
				query = PAppDataBase.getQueryManager().getQuery(query, qryMap);
				PAppDataBase.getDatabase().execute(query);
			}else{
				String seqStatus="";
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

				pstmt.setInt(1, seqNo);
				pstmt.setInt(2, probe.getFeatureNo());
				pstmt.setString(3, "");
				pstmt.setString(4, probe.getStatus());
				pstmt.setString(5, "");
				pstmt.setString(6, "");
				pstmt.setString(7, "");

				pstmt.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 	Check NSNPSEQUENCE entry for each feature position.
	 * @param seqNo
	 * @param featureNo
	 * @return
	 * @throws Exception
	 */
	public boolean isMutantSearchStatusExist(int seqNo, int featureNo) throws Exception{
		// True as soon as at least one row matches the sequence and feature. Exceptions from the
		// query are passed on to the caller.
		boolean exist = false;
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECT_MUTANT_SEARCH_STATUS");
		HashMap qryMap = new HashMap();
		qryMap.put("#SEQNO#",""+seqNo);
		qryMap.put("#FEATURENO#",""+featureNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		if(rs.next())
		{
			exist =true;
		}
		return exist;
	}
	
	/**
	 * 	Returns the NSNPSEQUENCE probe search status for the given feature position,
	 * 	or an empty string if there is none.
	 * @param seqNo
	 * @param featureNo
	 * @return
	 * @throws Exception
	 */
	public String isMutantSearchStatusProbeExist(int seqNo, int featureNo) throws Exception{
		String probeStatus = "";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECT_MUTANT_SEARCH_PROBE_STATUS");
		HashMap qryMap = new HashMap();
		qryMap.put("#SEQNO#",""+seqNo);
		qryMap.put("#FEATURENO#",""+featureNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		if(rs.next())
		{
			// A SQL NULL probe status is reported as an empty string, the same as a missing row.
			// Callers cannot tell the two apart.
			if(rs.getString("PROBESEARCHSTATUS")!= null){
				probeStatus = rs.getString("PROBESEARCHSTATUS");
				return probeStatus;
			}else{
				probeStatus = "";
				return probeStatus;
			}

		}
		else
		{
			return probeStatus;
		}
	}
	
	/**
	 * 	Check NSNPSEQUENCE entry for seqno.doesnot depends on the featureno.
	 * @param seqNo
	 * @return
	 * @throws Exception
	 */
	public boolean isMutantSearchStatusExist(int seqNo) throws Exception{
		// Checks for any NSNPSEQUENCE row of the sequence, whatever the feature number.
		boolean exist = false;
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECT_MUTANT_SEARCH_STATUS_FOR_SEQ");
		HashMap qryMap = new HashMap();
		qryMap.put("#SEQNO#",""+seqNo);
		
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		if(rs.next())
		{
			exist =true;
		}
		return exist;
	}
	
	
	/**
	 * Returns the table rows of the mutant primer/probe search data for the given sequence.
	 * @param seqno the sequence number.
	 * @return Vector of row vectors.
	 */
	public Vector getMutantPrimerSearchDataVector(int seqno){

		Vector mutantDataVector = new Vector();
		Vector dataVector = null;
		String seqNoList = "";
		String featureNoList = "";
		String value  = "";
		String key = "";
		int featureNo = -1;

		try{
			// With no NSNPSEQUENCE entry for the sequence, an empty vector is returned. This
			// avoids building an empty IN list.
			if (!isMutantSearchStatusExist(seqno)){
				return mutantDataVector;
			}
			
			HashMap qryMap = new HashMap();
			qryMap.put("#SEQNO#", seqno+"");
			//Get all feature numbers of the sequence
			String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_FEATURENO_FROM_NSNPSEQUENCE");
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			List featureNoLists = new ArrayList();
			while(rs.next())
			{
				featureNoLists.add(rs.getString("FEATURENO"));
			}
			// Entries with feature number -1 have no feature row to join against. They are emitted
			// first, with "--" for the feature text and start position.
			for(int i=0; i<featureNoLists.size(); i++){
				int j = Integer.valueOf(""+featureNoLists.get(i));
				if(j == -1){
					qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "SELECT_MUTANT_SEARCH_STATUS");
					HashMap statusQryMap = new HashMap();
					statusQryMap.put("#SEQNO#",""+seqno);
					statusQryMap.put("#FEATURENO#",""+j);
					qry = PAppDataBase.getQueryManager().getQuery(qry, statusQryMap);
					rs = PAppDataBase.getDatabase().executeQuery(qry);
					while(rs.next())
					{

						dataVector = new Vector();
						dataVector.add("--");
						dataVector.add("--");
						dataVector.add(rs.getString("PRIMERSEARCHSTATUS"));
						dataVector.add(rs.getString("PROBESEARCHSTATUS"));
						dataVector.add(new Integer(seqno));
						dataVector.add(new Integer(j));
						mutantDataVector.add(dataVector);
					}
				}
			}
			// List.toString gives "[1, 2]". Swapping the brackets turns it into "(1, 2)" for use
			// as an SQL IN list. This point is reached only when the sequence has at least one
			// NSNPSEQUENCE entry, because the method returns earlier otherwise.
			featureNoList = featureNoLists.toString().replace('[','(');
			featureNoList = featureNoList.replace(']',')');
			qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_TABLEROW_FROM_NSNPSEQ_AND_FEATUREINFO");
			qryMap.put("#SEQNOS_STR#", featureNoList);
			qryMap.put("#SEQNOA#", seqno+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			int count = 0;
			while (rs.next()) {
				// Every row has the same six-column layout as the "--" rows above: feature text,
				// start position, primer status, probe status, sequence number, feature number.
				// Callers read the columns by position.
				dataVector = new Vector();
				count++;

				Mutation mt = new Mutation();
				mt.setFeatureNo(rs.getInt("FEATURENO"));
				mt.setStartPos(rs.getInt("STARTPOS"));
				mt.setFeatureBases(rs.getString("BASES"));
				mt.setWildBases(rs.getString("WILDBASES"));
				mt.setFeatureType(rs.getString("FEATURETYPE"));
				dataVector.add(mt.getFeatureString());
				dataVector.add(mt.getStartPos() + "");
				dataVector.add(rs.getString("PRIMERSEARCHSTATUS"));
				dataVector.add(rs.getString("PROBESEARCHSTATUS"));
				dataVector.add(new Integer(seqno));
				// The feature number is read again as text and parsed. A non-numeric value throws,
				// and the catch below then ends the loop and returns only the rows built so far.
				int selectFeatureNo = Integer.parseInt(rs.getString("FEATURENO"));
				dataVector.add(new Integer(selectFeatureNo));
				mutantDataVector.add(dataVector);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return mutantDataVector;
		
	}
    
    /**
     * Returns CDS Info Object.
     * @param seqno 
     */
    public CDSInfo getCDSRegion(int seqno) throws SQLException{
        
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#",""+seqno);
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_CDSREGION_QRY");    
        qry = PAppDataBase.getQueryManager().getQuery(qry,qryMap);
        ResultSet rs= PAppDataBase.getDatabase().executeQuery(qry);
        
        CDSInfo cdsInfo =new CDSInfo();
        String cdsField = getColumnName(0,"CDSINFO");        
        
        // Without a row, a new empty CDSInfo is returned. The column value is cast directly to
        // CDSInfo, so the stored object must be of that type.
        if(rs!=null && rs.next()){
            cdsInfo = (CDSInfo)rs.getObject(cdsField);
        }
        return cdsInfo;
    }
    /**
	 * Returns the search status of the given sequence.
	 * @param seqNo the sequence number whose search status is required.
	 * @param colName the name of the column that corresponds to the search by the
	 * given database.
	 * @return String the search status, or null if none was found.
	 */
	public String getSearchStatus(int seqNo, String colName) {
		String qry = "";
		String status = null;
		try {
			qry = PAppDataBase.getQueryManager().
			getQuery(itsSectionName, "GET_SEARCH_STATUS_QRY");
			
			HashMap qryMap = new HashMap();
			
			qryMap.put("#SEQNO#",""+seqNo);
			qryMap.put("#STATUS_COL#",colName);
		     qry = PAppDataBase.getQueryManager().getQuery(qry,qryMap);
			 ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// Returns null when nothing is found or the query fails. Callers must handle null.
			if (rs != null) {
				if (rs.next()) {
					status = rs.getString(1);
				}
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		return status;
	}

	/**
	 * Returns next sequence number for the sequence to be added/retrieved.
	 * @return int the next sequence number.
	 */
	public int nextSeqNo() throws SQLException {
		String qry = PAppDataBase.getQueryManager().
		getQuery(itsSectionName, "GET_MAX_SEQNO_QRY");
		
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		// Assumes the query always returns one row; next() is not checked.
		rs.next();
        
		// Adds one to the result of GET_MAX_SEQNO_QRY. When that value is SQL NULL, getInt returns
		// 0, so the first number is 1.
		return (rs.getInt(1) + 1);
	}

	/**
	 * Returns the list of assay ids.
	 * @return List the list of all assay ids.
	 */
	public List getAssayIdList() throws SQLException {
		List itsList = new ArrayList();
		String qry = PAppDataBase.getQueryManager().
		getQuery(itsSectionName,"GET_ALL_ASSAYID_QRY");
		
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		String accnnoFld = getColumnName(0,
																		"ACCNNO");
		String assayId = null;
		
		while(rs.next()) {
			assayId = rs.getString(accnnoFld);
			itsList.add(assayId);
		}
		return itsList;
	}

	/**
	 * Returns a list of GI(gi) numbers of the sequences available in the database.
	 * @return List list of GI (gi) numbers of all the sequences.
	 */
	public List getGINoList() throws SQLException {
		List itsList = new ArrayList();
		String qry = PAppDataBase.getQueryManager().
		getQuery(itsSectionName, "GET_ALL_GINO_QRY");
		
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		String gino = getColumnName(0,"GINUMBER");
		
		while(rs.next()) {
			itsList.add(rs.getInt(gino)+"");
		}
		return itsList;
	}
	
	/**
	 * Returns a list of only accession numbers of the sequences available in 
	 * the database.
	 * @return List list of accession (acc) numbers of all the sequences.
	 */	
	public List getAccnNoList() throws SQLException {
		List itsList = new ArrayList();
		String qry = PAppDataBase.getQueryManager().
		getQuery(itsSectionName, "GET_ALL_ACCNO_QRY");
		
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		String accnnoFld = getColumnName(0,"ACCNNO");
		String assayId_accNo = null;		
		while(rs.next()) {
			assayId_accNo = rs.getString(accnnoFld);
			itsList.add(assayId_accNo);
		}
		return itsList;
	}
	
	
	/**
	 * Returns complete set of DNA bases for the given sequence number from the database.
	 * @param seqNo sequence number for which the DNA bases are required.
	 * @return String the complete set of DNA bases for the sequence with the given number
	 * seqNo, from the database.
	 */
	public String getBases(int seqNo) throws SQLException {
		String qry = PAppDataBase.getQueryManager().
		getQuery(itsSectionName,"GET_BASES_QRY");
		HashMap qryMap = new HashMap();
		qryMap.put("#SEQNO#",""+seqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry,qryMap);		
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		// Expects a row for seqNo. With none, reading the column fails with SQLException.
		rs.next();
		return rs.getString(getColumnName(0,"BASES"));	
	}
	
	
	/**
	 * Returns the part of the DNA bases of the sequence starting at the given
	 * index, with the given length.
	 * @return String the requested DNA bases, or an empty string if none were found.
	 */
	public String getBases(int seqno,int startPos, int basesLen) throws SQLException{
		
		    String subBases="";
		    String qry = PAppDataBase.getQueryManager().
		                  getQuery(itsSectionName,"GET_SUB_BASES_QRY");
		    HashMap qryMap = new HashMap();		    
		    qryMap.put("#SEQNO#",""+seqno);
		    qryMap.put("#STARTINDX#",""+startPos);
		    qryMap.put("#OFFSET#",""+basesLen);		    
		    qry = PAppDataBase.getQueryManager().getQuery(qry,qryMap);
		    ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		    // When no row is found, an empty string is returned rather than null.
		    if(rs.next()){
		    	subBases=rs.getString(1);
		    }
		    return 	subBases;    
	}

	
	/**
	 *  Returns a set of DNA bases of those parts of the corresponding sequence 
	 *  which need to be used in alignments.
	 * @param seqno 
	 *  @return the DNA bases  of those parts of the corresponding sequence 
	 *  which need to be used in alignments.
	 *  
	 */
	public ResultSet getBasesCDSRegion(int seqNo) throws SQLException {
		String qry = PAppDataBase.getQueryManager().
		getQuery(itsSectionName,"GET_BASESCDS_QRY");
		HashMap qryMap = new HashMap();
		qryMap.put("#SEQNO#",""+seqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
		return PAppDataBase.getDatabase().executeQuery(qry);
	}
	
	/**
	 * Returns the sequence definition of the mRNA, genomic etc sequence 
	 * with the given sequence number.
	 * @param seqNo the sequence number of the sequence whose definition is required.
	 * @return String the definition of the sequence specified by the given sequence number.
	 */
	public String getDefinition(int seqNo) throws SQLException {
		String qry = PAppDataBase.getQueryManager().
		getQuery(itsSectionName, "GET_DEFINITION_QRY");
		HashMap qryMap = new HashMap();
		qryMap.put("#SEQNO#",""+seqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		rs.next();
		return rs.getString(getColumnName(0,"DEFINITION"));
	}

	/**
	 * Checks whether the given accession number is not yet present in the database.
	 * @param accnNo the accession number to check.
	 * @return boolean true if no sequence with this accession number exists.
	 */
	public boolean isValidAccnNo(String accnNo) throws SQLException {
		String qry = PAppDataBase.getQueryManager().
		getQuery(itsSectionName, "GET_ACCNO_QRY");
		HashMap qryMap = new HashMap();
		// escape quotes so the value stays a single SQL string literal
		String escapedAccnNo = (accnNo == null) ? null : accnNo.replace("'", "''");
		qryMap.put("#ACCNNO#", "'"+escapedAccnNo+"'");
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
		// Any matching row means the accession number is already taken. In that case false is
		// returned.
		if(PAppDataBase.getDatabase().executeQuery(qry).next()) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a local accession number for the given number, padded with
	 * zeros behind a leading '*' to seven characters.
	 * @param seqNo the number to build the accession number from.
	 * @return String the local accession number.
	 */
	public String nextLocalAccNo(int seqNo) {
		// Builds a seven-character id: '*' followed by the number left-padded with zeros. For
		// example, seqNo 42 gives number "42", prefix "*0000" and result "*000042". A seven-digit
		// number gets an empty prefix and no '*'. Eight or more digits make the substring end
		// negative, and it throws.
		String pattern = "*00000";
		// The width is one more than the pattern because the pattern lacks the last digit slot.
		// That makes seven characters in all.
		int width = pattern.length() + 1;
		String number = Integer.toString(seqNo);
		String prefix = pattern.substring(0, width - number.length());
		return prefix + number;
	}

	
	/**
	 * Returns a resultset containing the sequences that are new for the user,
	 * starting from the given sequence number.
	 * @return ResultSet the result-set containing the new sequences.
	 */
	public abstract ResultSet getNewNSeqRS(int firstSeqNo);
	
	
	/**
	 * Returns a set of sequences between the given sequence numbers.
	 * @param firstSeqNo the first sequence number
	 * @param lastSeqNo the last sequence number
	 * @return ResultSet
	 */
	public ResultSet getNSeqRS(int firstSeqNo,int lastSeqNo) {
		return null;
	}
	
	
	/**
	 * Returns a set of sequences.
	 * @return ResultSet
	 */
	public abstract ResultSet getNSeqRS();

	/**
	 * Returns a resultset containing the results of Resequencing like MarkerInfo
	 * SeqNo, Primer data.
	 * @param markerSeqNo The seqNumber of marker information.
	 * @return ResultSet the result-set containing the Resequencing results.
	 */	
	public ResultSet getReseqResultsRS(int markerSeqNo) {
		return null;
	}
	
	/**
	 * Returns the Tiling result information for the given seqNo
	 * @param int seqNo.
	 * @return ResultSet.
	 */
	public ResultSet getTilingResultsRS(int seqNo) {
		return null;
	}
	
	/**
	 * Returns a list of NSequence objects related to the tiling path for the sequence. 
	 * the sequence is identified by the seqNo. The fragments selected for the tiling path
	 * will be taken out with the help of the status.
	 * @param int seqNo to derive the tiling path.
	 * @param int status to choose the correct fragments or seqNo of the tiling path of
	 *    the seqNo .
	 * @return List of NSequence objects.
	 */
	public List getNSeqFragList(int seqNo, int fragmentSeqNo, 
								int status, String tilingPathGroup) {
		return null;
	}
	
	/**
	 * Returns the sequence object specified by the sequence number, with
	 * all the data corresponding to NSequence adata.
	 * @param seqNo the sequence number of the sequence whose data is required
	 * @return NSequence the object corresponding to the sequence specified
	 * by the given seqNo.
	 */
	public NSequence getNSequenceObj(int seqNo) {
		return null;
	}
	
	/**
	 * Returns the SNP sequence object specified by the sequence number and
	 * feature number.
	 * @param seqNo the sequence number of the sequence whose data is required.
	 * @param featureNo the feature number within the sequence.
	 * @return NSequence the object corresponding to the sequence specified
	 * by the given seqNo.
	 */
	public NSequence getNSnpSequenceObj(int seqNo,int featureNo) {
		return null;
	}
	
	/**
	 * Adds the given sequence fragment.
	 * @param nSeq the sequence fragment to add.
	 * @return int the result of the addition.
	 */
	public int addFragemnetSeq(NSequence nSeq) {

		return (0);
	}

	public void updateCopiedSeq(List seqNoS, List seqNoT) {

	}
	
	/**
	 * Stores the repeat information by source of the sequence in to the database.
	 * @param seqNo sequence number
	 * @param source source corresponding to which repeat info is stored
	 * @param repeatRgnsBySrc repeat regions information
	 */
	public void addRepeatRegions(int seqNo, String source, List repeatRgnsBySrc) throws SQLException
	{
		String qry = PAppDataBase.getQueryManager().getQuery(
									"SEQUENCE", 
									"ADD_REPEAT_RGN_PROPS_QRY");	
		PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
		pstmt.setInt(1, seqNo);
		// The second parameter is always 1 here. The list itself is stored as one object
		// parameter.
		pstmt.setInt(2, 1);
		pstmt.setString(3, source);
		pstmt.setObject(4, repeatRgnsBySrc);
		pstmt.executeUpdate();
	}
	
	/**
	 * Returns the list of repeat information maintained by each source.
	 * @param seqNo sequence number
	 */
	public List getRepeatRegions(int seqNo)
	{
		List rptRegionsBySrc = new ArrayList(); 
	  try {
			String qry = PAppDataBase.getQueryManager().getQuery(
														"SEQUENCE",
														"GET_REPEAT_RGNS_ON_SEQ_QRY");
			HashMap qryMap = new HashMap();
			qryMap.put("#SEQNO#", seqNo+"");	
			qry = PAppDataBase.getQueryManager().getQuery(qry,qryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// Only the first row is read. Without a row, an empty list is returned.
			if(rs.next())
				rptRegionsBySrc = (List) rs.getObject(1);
					
		} catch(SQLException sqle) {
		  sqle.printStackTrace();
		}
    return rptRegionsBySrc;
	}
	
	public void deleteAllSeqFragements(int seq) {
		
	}

	
	public void deleteAllSeqFragements(int seq, int effort) {
					
	}
	
	/**
	 * Updates the search status of the given sequence with a numeric status.
	 * @param seqNo the sequence number for which the search status is to be updated.
	 * @param colName the name of the column that corresponds to the search by the
	 * given database.
	 * @param gnStatus the current status of the search
	 */
	public void updateSeqGNStatus(int seqNo, String colName, int gnStatus){
		
		String qry = "";

		try {
			qry = PAppDataBase.getQueryManager().
			getQuery(itsSectionName, "UPDATE_STATUS_QRY");
			
			HashMap qryMap = new HashMap();
			// Reuses UPDATE_STATUS_QRY with an int status in placeholder 1. The template must
			// therefore accept both string and numeric values for the status column.
			qryMap.put("#STATUS_COL#", colName);
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);			
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);		
			pstmt.setInt(1, gnStatus);
			pstmt.setInt(2, seqNo);		
			pstmt.executeUpdate();
				
		} catch(Exception sqle) {
			sqle.printStackTrace();
		}	
	}
	
	/**
	 * Sets the given status in all the given status columns of the sequence.
	 * @param seqNo the sequence number for which the search status is to be updated.
	 * @param colList is the list of column names that corresponds to the search by the
	 * given database.
	 * @param status the new status value
	 */
	public void updateSearchStatus(int seqNo, List colList, String status) {
		try {
			String query = PAppDataBase.getQueryManager().
			getQuery(itsSectionName, "UPDATE_STATUS_COLS_QRY");
			
			HashMap qryMap = new HashMap();
			String colData = "";
			
			// Builds "COL1='s',COL2='s'," and then drops the trailing comma. An empty colList has
			// no comma, so lastIndexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException. That exception is not caught here.
			for(String colName : (List<String>) colList) {
				colData += (colName+"="+sqlLiteral(status)+",");
			}
			
			// Column names cannot be bound as parameters, so they are spliced into the query text.
			// Only the sequence number remains as placeholder 1.
			qryMap.put("#STATUS_COL#", colData.substring(0,colData.lastIndexOf(",")));	
			
			query = PAppDataBase.getQueryManager().getQuery(query,qryMap);			
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);			
			pstmt.setInt(1, seqNo);		
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	
	/**
	 * Returns a list of pertainent seqence numbers of either
	 * all the fragments of a sequence or fragments that belong to a specific 
	 * tiling path.
	 * @return List a list of all the sequence numbers both parent sequence 
	 * and its fragments.
	 */
	public List getFragementSeqNoList(int parentSeqNo){
		return (new ArrayList());			
	}
	
	public int getTotalCountOfSeqWithFrags(List seqNoList){
		// Counts only the list entries themselves.
		return (seqNoList.size());
	}
	
	public int getTaskEffortForSeqDeletion(int seqNo){					
		return (0);
	}
	/**
	 * Returns the sequence object for the given sequence number without its bases.
	 * @return NSequence the sequence, empty if it was not found
	 */
	public NSequence getNSeqObjWithoutBases(int seqNo) {
		NSequence seq = new NSequence();
		try{
			String qry = PAppDataBase.getQueryManager().
			getQuery("SEQUENCE", "GET_NSEQ_WITHOUT_BASES_QRY");
			HashMap qryMap = new HashMap();
			qryMap.put("#SEQNO#",""+seqNo);	
			qry = PAppDataBase.getQueryManager().getQuery(qry,qryMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// Columns are read by position 1 to 8. The query must return them in this order. A
			// missing row leaves a default NSequence.
			if(rs.next()) {
				seq.setSeqNo(rs.getInt(1));
				seq.setAccNo(rs.getString(2));
				seq.setOriginalFormat(rs.getInt(3));
				seq.setDefinition(rs.getString(4));
				seq.setSource(rs.getInt(5));
				seq.setGINo(rs.getInt(6));
				seq.setGNSearchStatus(rs.getInt(7));
				seq.setSeqType(rs.getInt(8));
			}
		} catch(Exception e){e.printStackTrace();}
		return (seq);
	}

	public String getOriginalAccNo(int seqNo) {		
		return null;
	}

	
	public int geSeqLength(int seqNo){
		int seqLength=0;
		HashMap qryMap = new HashMap();
	     qryMap.put("#SEQNO#", seqNo+"");
	     String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEQLENGTH_QRY");
	     qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
	     try {
				ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
				// Returns 0 both when no row exists and when the query fails.
				if(rs.next())
				{
					seqLength = rs.getInt("SEQLENGTH");		
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			}
		return seqLength;
	}
	
	/**
	 * Returns the name of the proxy file related to the given sequence.
	 */
	public String getProxyFileName(int seqNo) {
		 HashMap qryMap = new HashMap();
	     qryMap.put("#SEQNO#", seqNo+"");
	     String qry = PAppDataBase.getQueryManager().
	     getQuery(itsSectionName,"GET_PROXY_FILE_NAME_QRY");
	     qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
	     String fileName = "";
	    try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// Returns an empty string when no row is found. A SQL NULL in the column gives null.
			if(rs != null && rs.next()){
		         fileName = rs.getString(1);
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		return fileName;
	}
	/**
	 * Deletes the stored properties of the given sequence.
	 * @param seqNo sequence number for which data is to be deleted.
	 */
	protected void deleteSequence (int seqNo) {
		String qry = PAppDataBase.getQueryManager().
				getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap qryMap = new HashMap();
		qryMap.put("#SEQNO#", seqNo+"");
		qry = PAppDataBase.getQueryManager().getQuery(qry, qryMap);
		// Only the properties found by DELETE_PROPS_QRY are removed. Exceptions are not caught
		// here.
		PAppDataBase.getDatabase().executeUpdate(qry);
	}
	
	public void updateFragmentInfo(NSequence nSeq) {
		
	}
	
	public abstract void delete(int seqno);

}
