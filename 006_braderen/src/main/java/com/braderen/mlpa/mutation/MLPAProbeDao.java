/*
 * Stores and reads MLPA probe-design results for sequences: probes, probe pairs, set-level and
 * mutation-search errors, master sets with their sets, set-sequence links, SNP rows and repeat
 * regions. Methods typically fetch SQL text by key from the shared query manager under the table
 * name set in the constructor, put #...# tokens from a map into that text or bind
 * prepared-statement parameters, run it on the shared database, then map rows onto the mlpa data
 * objects or hand back the open ResultSet. Probe, pair and SNP numbers continue from values read
 * back from the database, so probes have to be stored before the pairs whose PROBENOSET lists
 * their numbers. Many methods print a failure and return an empty, null or default value rather
 * than throwing.
 */
package com.braderen.mlpa.mutation;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.mlpa.data.MLPAMasterSet;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPARepeat;
import com.braderen.mlpa.data.MLPASetInfo;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.dao.AbstractDataTable;
import com.braderen.oligoproject.general.dao.DataManager;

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
 * {@link AbstractDataTable} implementation for MLPA mutation analysis 
 */
public class MLPAProbeDao extends AbstractDataTable {
    
    public static final int MLPA_PROBE_TYPE = 2; 

    
    public MLPAProbeDao() {
        // tableName is the key under which every named query of this class is looked up through
        // getQueryManager().getQuery(tableName, key), so each query key used below has to exist
        // under MLPAPROBES for the lookups to resolve.
        super.tableName = "MLPAPROBES";
    }

    /* (non-Javadoc)
     * @see AbstractDataTable#deleteBySeqNo(int)
     */
    @Override
    public void deleteBySeqNo(int theSeqNo) {
        // Four deletes run in turn for the one sequence: probes, pairs, probe errors and
        // mutation-search errors. Each is a named query whose #SEQNO# token is filled from the
        // same criteria map, and each runs through execute, so no row counts are looked at and a
        // sequence with no rows simply deletes nothing.
        String aQuery = "";
        HashMap aCriteriaMap = new HashMap();
        aCriteriaMap.put("#SEQNO#", theSeqNo + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_MLPAPROBES_PROPS_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
        PAppDataBase.getDatabase().execute(aQuery);

        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_MLPAPROBESPAIR_PROPS_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
        PAppDataBase.getDatabase().execute(aQuery);
        
        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_MLPAPROBESERROR_PROPS_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
        PAppDataBase.getDatabase().execute(aQuery);
        
        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_MLPAMUTATIONSEARCHERROR_PROPS_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
        PAppDataBase.getDatabase().execute(aQuery);
        
    }

    /**
     * Removes the probes, pairs, probe errors and mutation-search errors of one sequence within
     * one set. Both #SEQNO# and #SETNO# go into one map that is reused for all four named queries;
     * each runs through executeUpdate and its returned row count is ignored, so a set with no
     * stored rows for the sequence passes through without notice.
     */
    public void deleteBySeqAndSet(int theSeqNo, int theSetNo) {
        String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_PROPS_QRY");
        HashMap aCriteriaMap = new HashMap();
        aCriteriaMap.put("#SEQNO#", theSeqNo + "");
        aCriteriaMap.put("#SETNO#", theSetNo + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
        PAppDataBase.getDatabase().executeUpdate(aQuery);

        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_PAIR_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
        PAppDataBase.getDatabase().executeUpdate(aQuery);

        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_ERR_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
        PAppDataBase.getDatabase().executeUpdate(aQuery);

        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_MUTATION_ERR_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
        PAppDataBase.getDatabase().executeUpdate(aQuery);
        
    }

    /**
     * Deletes the stored SNP rows of one sequence by putting its number into the #SEQNO# token of
     * the named DELETE_MLPASNPINFO_QRY query.
     */
    public void deleteSnpInfo(int theSeqNo) {
        String aQuery = "";
        HashMap aCriteriaMap = new HashMap();
        aCriteriaMap.put("#SEQNO#", theSeqNo + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_MLPASNPINFO_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
        PAppDataBase.getDatabase().execute(aQuery);
    }
    
    /* (non-Javadoc)
     * @see AbstractDataTable#exportProbes(int)
     */
    @Override
    public ResultSet exportProbes(int theSeqNo) {
        return null;
    }

    /* (non-Javadoc)
     * @see AbstractDataTable#exportSeqs(List, List)
     */
    @Override
    public ResultSet exportSeqs(List theColumnsList, List theSeqNosList) {
        // Not implemented
        return null;
    }

    public ResultSet exportProbeData(List theColumnsList, List theSeqNoList, boolean theTypeExportFlag, int theSetNo) {
        // Not implemented
        return null;
    }
    
    /**
     * Exports probe-search errors for the listed sequences within one set, choosing between two
     * named queries and returning the open ResultSet.
     */
    public ResultSet exportErrors(List theColumnsList, List theSeqNoList, int theSetNo) {
        try {
            // The column list's toString gives text like "[SEQNO, ERROR]"; turning both brackets
            // into spaces yields " SEQNO, ERROR ", which can stand directly as the select list
            // through the #COLUMNSSET# token.
            String aColumnsStr = theColumnsList.toString().replace('[', ' ').replace(']', ' ');
            // SequenceUtil formats the sequence numbers; any square brackets left in its output
            // are turned into parentheses so the #SEQNOSET# text can serve as an IN list.
            String aSeqNosStr = SequenceUtil.formatListAsParens(theSeqNoList).replace('[', '(').replace(']', ')');
            String aQuery="";
            // Only the first sequence in the list decides the query: if it has rows in the
            // mutation-search error table for this set, the mutation variant is used for every
            // listed sequence. An empty list makes get(0) throw, which the catch below handles by
            // printing and returning null.
            if(hasMutationSearchErrors(((Integer)theSeqNoList.get(0)).intValue(), theSetNo)){
                aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_MUTERROR_QRY");
            }else{
                aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_ERROR_QRY");
            }            
            HashMap aQueryParams = new HashMap();
            aQueryParams.put("#COLUMNSSET#", aColumnsStr);
            aQueryParams.put("#SEQNOSET#", aSeqNosStr);
            aQueryParams.put("#SETNO#",theSetNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
            // The ResultSet goes back to the caller still open; on any exception the stack trace
            // is printed and null is returned instead.
            return PAppDataBase.getDatabase().executeQuery(aQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the {@link ResultSet} containing the list of services not peroformed.
     * 
     * @param theColumnsList - List containing column names to be exported
     * @param theSeqNoList - List containing sequence number to be exported
     * @return the {@link ResultSet} containing the list of services not peroformed.
     */
    public ResultSet exportNotPerformed(List theColumnsList, List theSeqNoList) {
        try {
            // Same column and sequence formatting as exportErrors, but with one fixed named query
            // and no set number; a column list of [ACCNNO] becomes " ACCNNO " for #COLUMNSSET#.
            String aColumnsStr = theColumnsList.toString().replace('[', ' ').replace(']', ' ');
            String aSeqNosStr = SequenceUtil.formatListAsParens(theSeqNoList).replace('[', '(').replace(']', ')');
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_NOTPERF_QRY");
            HashMap aQueryParams = new HashMap();
            aQueryParams.put("#COLUMNSSET#", aColumnsStr);
            aQueryParams.put("#SEQNOSET#", aSeqNosStr);
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
            return PAppDataBase.getDatabase().executeQuery(aQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** (non-Javadoc)
     * @see AbstractDataTable#getSetSummaries(int)
     */
    @Override
    public Vector getSetSummaries(int theSeqNo) {
        // Not implemented
        return null;
    }
    
    /**
     * Implementation of adding Probes corresponding to the {@link List} to the database.
     * 
     * @param theProbeList - {List} containing the probes to be added 
     */
    @Override
    public void addProbes(List theProbeList, int theSeqNo) {

        //Getting the maximum ProbeNo from database to assign newProbeNo
        int newProbeNo = 0;
        // Seeds the numbering from the first column of the last row returned by
        // GET_MAX_PROBENO_QRY for this sequence. If that query fails, only a message is printed
        // and numbering starts from 0, so the first probe gets number 1.
        try {
            String aGetNextProbeNoaQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MAX_PROBENO_QRY");
            PreparedStatement thePStmt = PAppDataBase.getDatabase().getPreparedStatement(aGetNextProbeNoaQuery);
            thePStmt.setInt(1, theSeqNo);
            ResultSet theResultSet = thePStmt.executeQuery();
            while (theResultSet.next()) {
                newProbeNo = theResultSet.getInt(1);
            }
        } catch (Exception e1) {
            System.out.println("Exception in add(List theProbeList,int theSeqNo)");
        }

        //Adding probes one by one
        try {
            // One prepared statement is reused for every probe; each pass rebinds all 29
            // parameters in the order of the set calls below before executeUpdate, so a change to
            // ADD_PROPS_QRY's columns needs matching changes to these positions.
            String addPropertySql = PAppDataBase.getQueryManager().getQuery(this.tableName,"ADD_PROPS_QRY");           
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(addPropertySql);
            for (int i = 0; i < theProbeList.size(); i++) {
                MLPAProbe aMLPAProbe = (MLPAProbe) theProbeList.get(i);
                aPStmt.setInt(1, theSeqNo);
                // Numbers continue from the seed: with a stored value of 12 and three probes, they
                // get 13, 14 and 15. The number is written back onto the probe object before its
                // insert, which is how addPairs and addPair later learn the probe numbers to store
                // in PROBENOSET.
                newProbeNo++;
                aMLPAProbe.setProbeNo(newProbeNo);
                aPStmt.setInt(2, aMLPAProbe.getProbeNo());
                
                aPStmt.setInt(3, aMLPAProbe.getType());
                aPStmt.setInt(4, aMLPAProbe.getProbeType());               
                aPStmt.setFloat(5, aMLPAProbe.getRating());
                aPStmt.setString(6, aMLPAProbe.getBases());
                aPStmt.setInt(7, aMLPAProbe.getstartPos());
                aPStmt.setInt(8, aMLPAProbe.getLength());
                aPStmt.setFloat(9, aMLPAProbe.getTm()); 
                aPStmt.setFloat(10, aMLPAProbe.getGCPer());                
                // Internal and 3'-end hairpin energies fold into their minimum, which is written
                // to both columns 11 and 12; values -3.2 and -1.5 store -3.2 twice, and getProbes
                // later reads that one value back into both fields.
                float theMinDg = Math.min(aMLPAProbe.getHPDgIntr(), aMLPAProbe.getHPDg3End());
                aPStmt.setFloat(11, theMinDg);
                aPStmt.setFloat(12, theMinDg);
                // Hairpin bond counts fold the other way, to their maximum: 4 internal and 6 at
                // the 3' end store 6 in both columns 13 and 14.
                int theMaxBonds = Math.max(aMLPAProbe.getHPBondIntr(), aMLPAProbe.getHPBond3End());
                aPStmt.setInt(13,  theMaxBonds);
                aPStmt.setInt(14, theMaxBonds);
                // The same fold applies to the dimer values: the lower dimer energy goes to
                // columns 15 and 16 and the higher dimer bond count to 17 and 18.
                theMinDg = Math.min(aMLPAProbe.getDimerDgIntr(), aMLPAProbe.getDimerDg3End());
                aPStmt.setFloat(15, theMinDg);
                aPStmt.setFloat(16, theMinDg); 
                theMaxBonds = Math.max(aMLPAProbe.getDimerBondIntr(), aMLPAProbe.getDimerBond3End());
                aPStmt.setInt(17,  theMaxBonds);
                aPStmt.setInt(18,  theMaxBonds);                
                aPStmt.setInt(19, aMLPAProbe.getRunLength());
                aPStmt.setString(20, aMLPAProbe.getStatus());
                aPStmt.setString(21, aMLPAProbe.getUniversalSeq());
                aPStmt.setString(22, aMLPAProbe.getNucleotide());
                aPStmt.setFloat(23, aMLPAProbe.getTMWithoutNuc());
                aPStmt.setFloat(24, aMLPAProbe.getLigationSiteGCPer());
                aPStmt.setFloat(25, aMLPAProbe.getLigationSiteATPer());
                aPStmt.setFloat(26, aMLPAProbe.getNonLigationSiteGCPer());
                aPStmt.setFloat(27, aMLPAProbe.getNonLigationSiteATPer());
                // The set number comes from each probe rather than from an argument, so probes
                // need their set assigned before they are passed in.
                aPStmt.setInt(28, aMLPAProbe.getSetNo());
                aPStmt.setInt(29, aMLPAProbe.getRepeatAllowed());
                aPStmt.executeUpdate();
            }
        } catch (SQLException e) {
            // A SQLException ends the loop: probes inserted before it stay stored, and probes
            // after the failing one are neither numbered nor stored.
            e.printStackTrace();
        }
    }
    
    /**
     * Stores probes before pairs because addProbes assigns the probe numbers on the probe objects
     * and addPairs reads those numbers to build each pair's PROBENOSET list; in the reverse order
     * the pairs would list numbers the probes did not yet have.
     */
    public void addProbesAndPairs(int theSeqNo , List theProbesList , List theProbePairsList){
        this.addProbes(theProbesList, theSeqNo);
        this.addPairs(theSeqNo, theProbePairsList);
    }

    private void addPairs(int theSeqNo, List theProbePairsList) {
        // Pair numbers continue from the value read by GET_MAX_PROBEPAIRNO_QRY for the sequence: a
        // stored 5 gives the next two pairs 6 and 7. If that query fails, numbering starts at 1.
        int newProbePairNo = 0;
        try {
            String aGetNextProbeNoaQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MAX_PROBEPAIRNO_QRY");
            PreparedStatement thePStmt = PAppDataBase.getDatabase().getPreparedStatement(aGetNextProbeNoaQuery);
            thePStmt.setInt(1, theSeqNo);
            ResultSet theResultSet = thePStmt.executeQuery();
            while (theResultSet.next()) {
                newProbePairNo = theResultSet.getInt(1);
            }
        } catch (Exception e1) {
            System.out.println("Exception in add(List theProbeList,int theSeqNo)");
        }

        try {
            String addpairSql = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_PAIR_QRY");
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(addpairSql);
            Iterator aProbePairsItr = theProbePairsList.iterator();
            while (aProbePairsItr.hasNext()) {
                // aPropCtr restarts at 1 for each pair and is post-incremented on every bind, so
                // parameter positions follow the order of the set calls below; inserting a new
                // bind anywhere shifts every later position by one.
                int aPropCtr = 1;
                MLPAProbePair aPropPair = (MLPAProbePair) aProbePairsItr.next();
                aPStmt.setInt(aPropCtr++, theSeqNo);
                aPStmt.setInt(aPropCtr++, ++newProbePairNo);
                MLPAProbe aProbe = null;
                List aProbesList = new ArrayList();
                // Collects the pair's probe numbers as Integers in list order; these are only the
                // stored numbers once the probes have gone through addProbes.
                for (int i = 0; i < aPropPair.getProbesList().size(); i++) {
                    aProbe = (MLPAProbe) aPropPair.getProbesList().get(i);
                    aProbesList.add(new Integer(aProbe.getProbeNo()));
                }
                // The whole list is bound as one Java object, and the pair readers further down
                // get it back with getObject and cast it to a List of Integer, so the PROBENOSET
                // column has to hold Java objects.
                aPStmt.setObject(aPropCtr++, aProbesList);

                aPStmt.setFloat(aPropCtr++, aPropPair.getRating());
                aPStmt.setString(aPropCtr++, aPropPair.getStatus());
                aPStmt.setInt(aPropCtr++, aPropPair.getType());
                aPStmt.setFloat(aPropCtr++, aPropPair.getCDDgInernal());
                aPStmt.setFloat(aPropCtr++, aPropPair.getCDDg3End());
                aPStmt.setInt(aPropCtr++, aPropPair.getCDBondsInternal());
                aPStmt.setInt(aPropCtr++, aPropPair.getCDBonds3End());
                aPStmt.setInt(aPropCtr++, aPropPair.getChecked());
                aPStmt.setInt(aPropCtr++, aPropPair.getSetNo());
                aPStmt.setInt(aPropCtr++, aPropPair.getMutationNo());
                aPStmt.setInt(aPropCtr++, aPropPair.getFeatureNo());
                aPStmt.setString(aPropCtr++, aPropPair.getFeatureName());

                aPStmt.executeUpdate();
            }

        } catch (Exception e) {
            // Any exception stops the remaining pairs; pairs inserted before it stay in the
            // database.
            e.printStackTrace();
        }
    }
    
    /**
     * Single-pair form of addPairs, used by addProbesAndPair. It re-reads the stored pair number
     * on every call, so successive calls for one sequence still get increasing numbers, for
     * example 5 and then 6.
     */
    private void addPair(int theSeqNo, MLPAProbePair theProbePair) {
        int newProbePairNo = 0;
        try {
            String aGetNextProbeNoaQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MAX_PROBEPAIRNO_QRY");
            PreparedStatement thePStmt = PAppDataBase.getDatabase().getPreparedStatement(aGetNextProbeNoaQuery);
            thePStmt.setInt(1, theSeqNo);
            ResultSet theResultSet = thePStmt.executeQuery();
            while (theResultSet.next()) {
                newProbePairNo = theResultSet.getInt(1);
            }
        } catch (Exception e1) {
            System.out.println("Exception in add(List theProbeList,int theSeqNo)");
        }

        try {
            String addpairSql = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_PAIR_QRY");
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(addpairSql);
            int aPropCtr = 1;
            aPStmt.setInt(aPropCtr++, theSeqNo);
            aPStmt.setInt(aPropCtr++, ++newProbePairNo);
            MLPAProbe aProbe = null;
            List aProbesList = new ArrayList();
            for (int i = 0; i < theProbePair.getProbesList().size(); i++) {
                aProbe = (MLPAProbe) theProbePair.getProbesList().get(i);
                aProbesList.add(new Integer(aProbe.getProbeNo()));
            }
            // Binding order matches addPairs exactly; a change to ADD_PAIR_QRY's parameters has to
            // be made in both methods.
            aPStmt.setObject(aPropCtr++, aProbesList);
            aPStmt.setFloat(aPropCtr++, theProbePair.getRating());
            aPStmt.setString(aPropCtr++, theProbePair.getStatus());
            aPStmt.setInt(aPropCtr++, theProbePair.getType());
            aPStmt.setFloat(aPropCtr++, theProbePair.getCDDgInernal());
            aPStmt.setFloat(aPropCtr++, theProbePair.getCDDg3End());
            aPStmt.setInt(aPropCtr++, theProbePair.getCDBondsInternal());
            aPStmt.setInt(aPropCtr++, theProbePair.getCDBonds3End());
            aPStmt.setInt(aPropCtr++, theProbePair.getChecked());
            aPStmt.setInt(aPropCtr++, theProbePair.getSetNo());
            aPStmt.setInt(aPropCtr++, theProbePair.getMutationNo());
            aPStmt.setInt(aPropCtr++, theProbePair.getFeatureNo());
            aPStmt.setString(aPropCtr++, theProbePair.getFeatureName());
            aPStmt.executeUpdate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Adds error for the set number
     * 
     * @param theSeqNo
     * @param theSetNo
     * @param theError
     */
    public void addError(int theSeqNo, int theSetNo , String theError){
        // Binding order is sequence number, error text, set number, so the placeholders of
        // ADD_ERR_QRY have to follow that order.
        String aSQL = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_ERR_QRY");
        try {
            PreparedStatement apStmt = PAppDataBase.getDatabase().getPreparedStatement(aSQL);
            apStmt.setInt(1, theSeqNo);
            apStmt.setString(2, theError);
            apStmt.setInt(3, theSetNo);
            apStmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the sequence count of the given set, adding the set when no row was updated.
     * 
     * @param theSetNo
     * @param theSetName
     * @param theSeqCount
     */
    public void updateOrAddSet(int theSetNo, String theSetName, int theSeqCount) {

        // i holds the number of rows the update touched; it stays 0 when the update throws, so a
        // failing update also falls through to the insert below.
        int i = 0;
        String sql = PAppDataBase.getQueryManager().getQuery(this.tableName, "UPDATE_SEQ_COUNT_QRY");
        try {
            PreparedStatement apStmt = PAppDataBase.getDatabase().getPreparedStatement(sql);
            apStmt.setInt(1, theSeqCount);
            apStmt.setInt(2, theSetNo);
            i = apStmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // No updated row means the set is not stored yet: it is inserted with the status
        // "Completed", a rating of 1.0 and the given sequence count.
        if (i == 0) {
            String addQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_SET_QRY");
            try {
                PreparedStatement apStmt = PAppDataBase.getDatabase().getPreparedStatement(addQuery);
                apStmt.setInt(1, theSetNo);
                apStmt.setString(2, theSetName);
                apStmt.setString(3, "Completed");
                apStmt.setFloat(4, 1.0f);
                apStmt.setInt(5, theSeqCount);
                apStmt.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Links a sequence to a set together with its error status; the fourth parameter is always the
     * literal "ERRORSTATUS".
     */
    public void addSetSeq(int theSetNo, int theSeqNo, String theErrorStatus) {
        String sqlQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_SETSEQ_QRY");
        try {
            PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);
            pStmt.setInt(1, theSetNo);
            pStmt.setInt(2, theSeqNo);
            pStmt.setString(3, theErrorStatus);
            pStmt.setString(4, "ERRORSTATUS");
            pStmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Saves the given set.
     * 
     * @param theSet - The set to be saved.
     */
    public void saveMasterSet(MLPAMasterSet theSet){
        
        // The master set row is written first, then one row per entry of its set info list, then
        // the per-sequence pairs, errors and set-sequence links, which are keyed by the set
        // numbers from that same list.
        this.addMasterSet(theSet);
        this.addSetSequences(theSet);
        this.addMasterSetPairs(theSet);
        
    }
    
    /**
     * Adds the given master set.
     * 
     * @param theMLPAMasterSet - Master set to be added.
     */
    public void addMasterSet(MLPAMasterSet theMLPAMasterSet){
        
        try {
            // Stores the number, name and sequence count of the master set; a SQLException is
            // printed and nothing else happens here.
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_MASTERSET_QRY");
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setInt(1, theMLPAMasterSet.getMasterSetNo());
            aPStmt.setString(2, theMLPAMasterSet.getMasterSetName());
            aPStmt.setInt(3, theMLPAMasterSet.getSeqCount());
            aPStmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Adds the sets of the given master set.
     * 
     * @param theMLPAMasterSet - Master set whose sets are to be added.
     */
    public void addSetSequences(MLPAMasterSet theMLPAMasterSet){
        
        try {
            // One prepared statement is reused for every MLPASetInfo, each row carrying the master
            // set number; the checked flag is stored as 1 or 0. A failure stops the sets after it.
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_SET_QRY");
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            for(int i=0; i<theMLPAMasterSet.getSetInfoList().size(); i++){
                MLPASetInfo aSetInfo = (MLPASetInfo)theMLPAMasterSet.getSetInfoList().get(i);
                aPStmt.setInt(1, theMLPAMasterSet.getMasterSetNo());
                aPStmt.setInt(2, aSetInfo.getSetNo());
                aPStmt.setString(3, aSetInfo.getStatus());
                aPStmt.setFloat(4, aSetInfo.getRating());
                aPStmt.setInt(5, aSetInfo.isChecked() ? 1 : 0);
                aPStmt.executeUpdate();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Walks every sequence of the master set and, for each set info, stores the pair or error
     * found for that sequence and links the sequence to the set.
     */
    public void addMasterSetPairs(MLPAMasterSet theMLPAMasterSet){
        
        // The getters have to return an ArrayList and HashMaps, since these casts throw
        // ClassCastException otherwise.
        ArrayList aSeqNos = (ArrayList)theMLPAMasterSet.getSeqNos();
        HashMap aSeqStatusMap = (HashMap)theMLPAMasterSet.getSeqStatusMap();
        HashMap theSetsMap = (HashMap)theMLPAMasterSet.getSeqMutationsMap();
        ArrayList theSetInfoList = (ArrayList)theMLPAMasterSet.getSetInfoList();
        
        /* Guard Conditions*/
        if(aSeqNos.size() == 0){
            // With no sequences nothing is stored at all, not even set-sequence links.
            return;
        }
        
        for(int i=0; i<aSeqNos.size(); i++){
            Integer aSeqNo=(Integer)aSeqNos.get(i);
            // theSetsMap maps each sequence number to the list of keys that are then looked up in
            // each set info's per-sequence map.
            List aSetsList=(List)theSetsMap.get(aSeqNo);
            
            MLPASetInfo aSetInfo=null;
            Map aPairsMap=null;
            Object aElement=null;
            
            for(int j=0; j<aSetsList.size(); j++){
                Integer theSetNo = (Integer)aSetsList.get(j);
                for(int k=0; k<theSetInfoList.size(); k++){
                    aSetInfo=(MLPASetInfo)theSetInfoList.get(k);
                    // getSeqPairsMap gives, per sequence, a map from those keys to either an
                    // MLPAProbePair or an error String; set infos without an entry for the
                    // sequence store no pair or error but still get the link below.
                    aPairsMap=(Map)aSetInfo.getSeqPairsMap().get(aSeqNo);
                    if(aPairsMap != null){
                        aElement=aPairsMap.get(theSetNo);
                        // A pair is stored together with its probes through addProbesAndPair, so
                        // its PROBENOSET carries the numbers just assigned to those probes.
                        if(aElement instanceof MLPAProbePair){
                            this.addProbesAndPair(aSeqNo.intValue(),(MLPAProbePair)aElement);
                        }
                        if(aElement instanceof String){
                            // Key 0 marks a set-level probe error, written with addError; any
                            // other key is recorded through addMutationSearchError with the key as
                            // its third argument and -1 as feature number.
                            if(theSetNo.intValue() == 0){
                                this.addError(aSeqNo.intValue(),aSetInfo.getSetNo(),(String)aElement);
                            }else{
                                this.addMutationSearchError(aSetInfo.getSetNo(),aSeqNo.intValue(),theSetNo.intValue(),-1,(String)aElement);
                            }
                        }
                    }
                    /* Add the sequence once for the master set*/
                    if(j == 0){
                        // Only on the first key (j == 0) is the sequence linked to each set, so a
                        // sequence with three keys gets one link per set rather than three, and a
                        // sequence with an empty key list gets none. The status comes from
                        // aSeqStatusMap and is null for a sequence missing there.
                        this.addSetSeq(aSetInfo.getSetNo(),aSeqNo.intValue(),(String)aSeqStatusMap.get(aSeqNo));
                    }
                }
            }
        }
        
    }
    /**
     * Adds the probes of the given {@link MLPAProbePair} and the pair itself to the database.
     * 
     * @param theProbePair - the pair to be added 
     */
    public void addProbesAndPair(int theSeqNo, MLPAProbePair theProbePair) {

        //Adding probes
        this.addProbes(theProbePair.getProbesList(), theSeqNo);
        
        //Adding probe pair
        this.addPair(theSeqNo, theProbePair);
    }
    
    /**
     * Unchecks the currently checked set and checks the given set.
     * 
     * @param theSeqNo
     * @param theSetNo - Set to be checked
     */
    public void updateSequenceSetMapping(int theSeqNo , int theSetNo){
        
        try {
            // Two updates on the same sequence: 0 and 1 are bound for the uncheck, then 1 and the
            // set number for the check. The uncheck runs first so that the given set ends up
            // checked; in the other order it would also clear the set just checked.
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "UPDATE_UNCHK_SET_QRY");
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setInt(1, 0);
            aPStmt.setInt(2, theSeqNo);
            aPStmt.setInt(3, 1);
            aPStmt.executeUpdate();
            aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "UPDATE_CHK_SET_QRY");
            aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setInt(1, 1);
            aPStmt.setInt(2, theSeqNo);
            aPStmt.setInt(3, theSetNo);
            aPStmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Unchecks the currently checked pair of the given sequence and set and checks the given pair.
     * 
     * @param theSeqNo
     * @param theSetNo
     * @param theMutationNo
     * @param theFeatureNo
     * @param thePairNo - Pair to be checked
     */
    public void updatePairSelection(int theSeqNo, int theSetNo, int theMutationNo, int theFeatureNo, int thePairNo){
        
        try {
            // The uncheck is limited to the same sequence, set, mutation and feature, so checked
            // pairs of other mutations or features stay checked; the check that follows marks the
            // given pair by its number.
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "UPDATE_UNCHK_PAIR_QRY");
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setInt(1, 0);
            aPStmt.setInt(2, theSeqNo);
            aPStmt.setInt(3, theSetNo);
            aPStmt.setInt(4, 1);
            aPStmt.setInt(5, theMutationNo);
            aPStmt.setInt(6, theFeatureNo);
            aPStmt.executeUpdate();
            aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "UPDATE_CHK_PAIR_QRY");
            PreparedStatement aCheckPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aCheckPStmt.setInt(1, 1);
            aCheckPStmt.setInt(2, theSeqNo);
            aCheckPStmt.setInt(3, theSetNo);
            aCheckPStmt.setInt(4, thePairNo);
            aCheckPStmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Returns the sets of the given master set ordered by rating, best first.
     * 
     * @param theMasterSetNo
     * @return the {@link ResultSet} of the sets
     */
    public ResultSet getSetInfos(int theMasterSetNo){
        // The master set number is placed directly in the SQL text, and the ResultSet is returned
        // open for the caller to read and close.
        String aQuery = "SELECT * FROM MLPASETINFO WHERE MSETNO = " + theMasterSetNo + " ORDER BY RATING DESC ";
        return PAppDataBase.getDatabase().executeQuery(aQuery);
    }
    
    /**
     * Returns one Vector per row of GET_SET_QRY, with 1 bound as its only parameter; a
     * SQLException is printed and the rows read so far are returned.
     */
    public Vector getSetList(){
        
        Vector aSetList = new Vector();
        String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_SET_QRY");
        try {
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setInt(1, 1);
            ResultSet aRS = aPStmt.executeQuery();
            while(aRS.next()){
                // Element order is fixed and callers read by index: 0 master set name, 1 search
                // status, 2 sequence count, 3 master set number, 4 set number, 5 rating.
                Vector aSet = new Vector();
                aSet.add(aRS.getString("MSETNAME"));
                aSet.add(aRS.getString("SEARCHSTATUS"));
                aSet.add(new Integer(aRS.getInt("SEQUENCECOUNT")));
                aSet.add(new Integer(aRS.getInt("MSETNO")));
                aSet.add(new Integer(aRS.getInt("SETNO")));
                aSet.add(new Float(aRS.getFloat("RATING")));
                aSetList.add(aSet);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return aSetList;
    }
    
    public Vector getSetSequenceStatus(int theSetNo){
        
        Vector aSetSeqStatusList = new Vector();
        // Builds display rows for the sequences of one set by joining set-sequence rows to
        // NSEQUENCE on SEQNO.
        String aQuerySetInfo = "SELECT SEQNO,PROBESEARCHSTATUS , BLASTSEARCHSTATUS ,SECSTRUCTSTATUS FROM MLPASETSEQUENCEINFO,NSEQUENCE WHERE MLPASETSEQUENCEINFO.SEQNO = NSEQUENCE.SEQNO AND SETNO = #SETNO#";
        HashMap parameterMap = new HashMap();
        parameterMap.put("#SETNO#", theSetNo + "");
        aQuerySetInfo = PAppDataBase.getQueryManager().getQuery(aQuerySetInfo, parameterMap);
        PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuerySetInfo);
        try {
            ResultSet aRS = aPStmt.executeQuery();
            while(aRS.next()){
                Vector aSetSeqStatus = new Vector();
                // Each row Vector holds accession number, probe search status, BLAST cell,
                // secondary-structure cell and sequence number, in that order; getAccNo runs one
                // extra query per row.
                aSetSeqStatus.add(this.getAccNo(aRS.getInt("SEQNO")));
                aSetSeqStatus.add(aRS.getString("PROBESEARCHSTATUS"));
                // A BLAST status equal to PrimerConstants.labelNames[0] shows as an empty cell,
                // any other value as the underlined HTML label "Complete". A null status makes
                // equals throw a NullPointerException, which the SQLException handler does not
                // catch.
                if(aRS.getString("BLASTSEARCHSTATUS").equals(PrimerConstants.labelNames[0])){
                    aSetSeqStatus.add("");
                }else{
                    aSetSeqStatus.add("<HTML><U>Complete</U></HTML>");
                }
                String aSecStatus = aRS.getString("SECSTRUCTSTATUS");
                // The secondary-structure cell is empty when the status matches labelNames[3] or
                // labelNames[0], otherwise it shows the same underlined label.
                if(aSecStatus.equals(PrimerConstants.labelNames[3]) || aSecStatus.equals(PrimerConstants.labelNames[0])){
                    aSetSeqStatus.add("");
                }else{
                    aSetSeqStatus.add("<HTML><U>Complete</U></HTML>");
                }
                aSetSeqStatus.add(new Integer(aRS.getInt("SEQNO")));
                aSetSeqStatusList.add(aSetSeqStatus);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return aSetSeqStatusList;
        
    }
    
    /**
     * Reads SETNO from the last row of GET_MAX_SETNO_QRY and adds 1: a stored 7 gives 8, while no
     * rows, a SQL NULL read as 0 by getInt, or a failed query give 1.
     */
    public int getNextSetNo() {
        String aGetnextSetNoQuery = PAppDataBase.getQueryManager().getQuery(this.tableName,  "GET_MAX_SETNO_QRY");
        PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aGetnextSetNoQuery);
        int theNewSetNo = 0;
        ResultSet theResultSet = null;
        try {
            theResultSet = aPStmt.executeQuery();
            while (theResultSet.next()) {
                theNewSetNo = theResultSet.getInt("SETNO");
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        return ++theNewSetNo;
    }
    
    /**
     * Same scheme for master sets using MSETNO: a stored 3 gives 4, and no rows or a failed query
     * give 1. Nothing is inserted here, so the number is only taken once a master set is saved
     * with it.
     */
    public int getNextMasterSetNo() {
        String aGetnextSetNoQuery = PAppDataBase.getQueryManager().getQuery(this.tableName,  "GET_MAX_MASTERSETNO_QRY");
        PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aGetnextSetNoQuery);
        int theNewSetNo = 0;
        ResultSet theResultSet = null;
        try {
            theResultSet = aPStmt.executeQuery();
            while (theResultSet.next()) {
                theNewSetNo = theResultSet.getInt("MSETNO");
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        return ++theNewSetNo;
    }
    
    
    /**
     * Returns ACCNNO from the last row found for the sequence, or an empty string when there is no
     * row or the query fails.
     */
    public String getAccNo(int theSeqNo){
        String theAccNo = "";
        String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_ACCNO_QRY");
        HashMap aParamsMap = new HashMap();
        aParamsMap.put("#SEQNO#", theSeqNo + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aParamsMap);
        PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
        ResultSet aRS = null;
        try {
            aRS = aPStmt.executeQuery();
            while(aRS.next()){
                theAccNo = aRS.getString("ACCNNO");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return theAccNo;
    } 
    
    public void deleteMasterSet(int theSetNo){
        
        try {
            // The set numbers of the master set are read before any delete, because the later
            // deletes are bounded by them.
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_SETNO_QRY");
            HashMap aCriteriaMap = new HashMap();
            List aSetNoList = new ArrayList();
            aCriteriaMap.put("#MSETNO#",theSetNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
            ResultSet theResultSet = PAppDataBase.getDatabase().executeQuery(aQuery); 
            while (theResultSet.next()) {
                int theSNo = theResultSet.getInt("SETNO");
                aSetNoList.add(new Integer(theSNo));
            }
            
            aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_MLPAMASTERSETINFO_PROPS_QRY");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aCriteriaMap);
            PAppDataBase.getDatabase().executeUpdate(aQuery);
            
            // The first and last set numbers, as the rows were returned, become an inclusive
            // range: sets 7, 8 and 9 give 7 to 9. A master set with no sets makes get(0) throw
            // IndexOutOfBoundsException, which the SQLException handler does not catch, after
            // DEL_MLPAMASTERSETINFO_PROPS_QRY has already run.
            int aStartIndex = ((Integer)aSetNoList.get(0)).intValue();
            int anEndIndex = ((Integer)aSetNoList.get(aSetNoList.size()-1)).intValue();
            
            HashMap anIndexMap = new HashMap();
            anIndexMap.put("#STARTINDEX#", aStartIndex + "");
            anIndexMap.put("#ENDINDEX#", anEndIndex + "");
            // Each delete below fills #STARTINDEX# and #ENDINDEX# from anIndexMap, covering set
            // rows, set-sequence links, probes, pairs, probe errors and mutation-search errors in
            // that order.
            aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_SET_PROPS_QRY");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, anIndexMap);
            PAppDataBase.getDatabase().executeUpdate(aQuery);
            aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_SETSEQ_PROP_QRY");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, anIndexMap);
            PAppDataBase.getDatabase().executeUpdate(aQuery);
            aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_MLPAPROBES_PROPS_QRY");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, anIndexMap);
            PAppDataBase.getDatabase().executeUpdate(aQuery);
            aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_MLPAPROBESPAIR_PROPS_QRY");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, anIndexMap);
            PAppDataBase.getDatabase().executeUpdate(aQuery);
            aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_MLPAPROBESERROR_PROPS_QRY");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, anIndexMap);
            PAppDataBase.getDatabase().executeUpdate(aQuery);
            aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_MLPAMUTSEARCHERROR_PROPS_QRY");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, anIndexMap);
            PAppDataBase.getDatabase().executeUpdate(aQuery);

            
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Returns each pair's PROBENOSET list for the sequence and set, one List per pair row; on any
     * exception the lists read so far are returned.
     */
    public List getProbeSetNos(int theSeqNo , int theSetNo){
        List aProbePairList = new ArrayList();
        try {
            String aQueryProbes = "SELECT PROBENOSET FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO#";
            HashMap anIndexMap = new HashMap();
            anIndexMap.put("#SEQNO#", theSeqNo + "");
            anIndexMap.put("#SETNO#", theSetNo+"");
            aQueryProbes = PAppDataBase.getQueryManager().getQuery(aQueryProbes, anIndexMap);
            ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQueryProbes);
            while(aRS.next()){
                List aProbeSet = (List)aRS.getObject("PROBENOSET");
                aProbePairList.add(aProbeSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aProbePairList;
    }
    
    public ResultSet exportProps(List theColumnsList,int theSeqNo, int theSetNo , List theProbeNos){
        
        try {
            // The export methods from here on share one pattern: the column list becomes the
            // #COLUMNSSET# text, the probe numbers fill #PROBENOS#, sequence and set fill their
            // tokens, and only the named query key differs.
            String aColumnsStr = theColumnsList.toString().replace('[', ' ').replace(']', ' ');
            String aProbeNosStr = SequenceUtil.formatListAsParens(theProbeNos);
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_PROPS_ALL_QRY");
            HashMap aQueryParams = new HashMap();
            aQueryParams.put("#COLUMNSSET#", aColumnsStr);
            aQueryParams.put("#SEQNO#", theSeqNo+"");
            aQueryParams.put("#SETNO#", theSetNo+"");
            aQueryParams.put("#PROBENOS#", aProbeNosStr);
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            // The probe number list is also bound as parameter 1, so the resolved query still
            // needs a parameter marker; without one the driver's SQLException is caught below and
            // null is returned.
            aPStmt.setObject(1, theProbeNos);
            ResultSet theResultSet = aPStmt.executeQuery();
            return theResultSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Scans every master set name and compares ignoring case, so "Panel1" matches "PANEL1"; the
     * loop stops at the first match, and any exception leaves the result false unless a match was
     * already found.
     */
    public boolean masterSetExists(String theMasterSetName){
        boolean theSetExist = false;
        try {
            String aQuery = "SELECT MSETNAME FROM MLPAMASTERSETINFO";
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(rs.next()){
                String aMSetName = rs.getString("MSETNAME");
                if(aMSetName.equalsIgnoreCase(theMasterSetName)){
                    theSetExist = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theSetExist;
    }
    
    public ResultSet exportProbeProps(List theColumnsList,int theSeqNo, int theSetNo , List theProbeNos){
        try {
            // Same substitutions and binding as exportProps, but with the EXPORT_PROPS_QRY key.
            String aColumnsStr = theColumnsList.toString().replace('[', ' ').replace(']', ' ');
            String aProbeNosStr = SequenceUtil.formatListAsParens(theProbeNos);
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_PROPS_QRY");
            HashMap aQueryParams = new HashMap();
            aQueryParams.put("#COLUMNSSET#", aColumnsStr);
            aQueryParams.put("#SEQNO#", theSeqNo+"");
            aQueryParams.put("#SETNO#", theSetNo+"");
            aQueryParams.put("#PROBENOS#", aProbeNosStr);
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setObject(1, theProbeNos);
            ResultSet theResultSet = aPStmt.executeQuery();
            return theResultSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    
    }
    
    public ResultSet exportMutProps(List theColumnsList,int theSeqNo, int theSetNo , List theProbeNos){
        try {
            // Mutation variant of exportProps, using EXPORT_MUT_PROPS_ALL_QRY with the same tokens
            // and the same binding of the probe list.
            String aColumnsStr = theColumnsList.toString().replace('[', ' ').replace(']', ' ');
            String aProbeNosStr = SequenceUtil.formatListAsParens(theProbeNos);
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_MUT_PROPS_ALL_QRY");
            HashMap aQueryParams = new HashMap();
            aQueryParams.put("#COLUMNSSET#", aColumnsStr);
            aQueryParams.put("#SEQNO#", theSeqNo+"");
            aQueryParams.put("#SETNO#", theSetNo+"");
            aQueryParams.put("#PROBENOS#", aProbeNosStr);
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setObject(1, theProbeNos);
            ResultSet theResultSet = aPStmt.executeQuery();
            return theResultSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the {@link ResultSet} for the export of feature and snp information.
     * 
     * @param theColumnsList - {List} containing the list of columns to be exported
     * @param theSeqNo - Sequence number whose data is to be exported
     * @param theSetNo - Set number whose layout is to be used for export
     * @param theProbeNos - {List} conatining the list of probe numbers whose data is to be exported.
     * @return the {@link ResultSet} for the export of feature and snp information.
     */
    public ResultSet exportMutationProps(List theColumnsList,int theSeqNo, int theSetNo, List theProbeNos){
        
        try {
            // Same as exportMutProps but with the EXPORT_MUT_PROPS_QRY key.
            String aColumnsStr = theColumnsList.toString().replace('[', ' ').replace(']', ' ');
            String aProbeNosStr = SequenceUtil.formatListAsParens(theProbeNos);
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_MUT_PROPS_QRY");
            HashMap aQueryParams = new HashMap();
            aQueryParams.put("#COLUMNSSET#", aColumnsStr);
            aQueryParams.put("#SEQNO#", theSeqNo+"");
            aQueryParams.put("#SETNO#", theSetNo+"");
            aQueryParams.put("#PROBENOS#", aProbeNosStr);
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setObject(1, theProbeNos);
            ResultSet theResultSet = aPStmt.executeQuery();
            return theResultSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public ResultSet exportSnpProps(List theColumnsList,int theSeqNo, int theSetNo , List theProbeNos){
        
        try {
            // SNP variant of exportProps, using EXPORT_SNP_PROPS_ALL_QRY.
            String aColumnsStr = theColumnsList.toString().replace('[', ' ').replace(']', ' ');
            String aProbeNosStr = SequenceUtil.formatListAsParens(theProbeNos);
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_SNP_PROPS_ALL_QRY");
            HashMap aQueryParams = new HashMap();
            aQueryParams.put("#COLUMNSSET#", aColumnsStr);
            aQueryParams.put("#SEQNO#", theSeqNo+"");
            aQueryParams.put("#SETNO#", theSetNo+"");
            aQueryParams.put("#PROBENOS#", aProbeNosStr);
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setObject(1, theProbeNos);
            ResultSet theResultSet = aPStmt.executeQuery();
            return theResultSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the {@link ResultSet} for the export of SNP information.
     * 
     * @param theColumnsList - {List} containing the list of columns to be exported
     * @param theSeqNo - Sequence number whose data is to be exported
     * @param theSetNo - Set number whose layout is to be used for export
     * @param theProbeNos - {List} conatining the list of probe numbers whose data is to be exported.
     * @return the {@link ResultSet} for the export of SNP information.
     */
    public ResultSet exportSnpInfo(List theColumnsList, int theSeqNo, int theSetNo, List theProbeNos){
        
        try {
            // Same as exportSnpProps but with the EXPORT_SNP_PROPS_QRY key.
            String aColumnsStr = theColumnsList.toString().replace('[', ' ').replace(']', ' ');
            String aProbeNosStr = SequenceUtil.formatListAsParens(theProbeNos);
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_SNP_PROPS_QRY");
            HashMap aQueryParams = new HashMap();
            aQueryParams.put("#COLUMNSSET#", aColumnsStr);
            aQueryParams.put("#SEQNO#", theSeqNo+"");
            aQueryParams.put("#SETNO#", theSetNo+"");
            aQueryParams.put("#PROBENOS#", aProbeNosStr);
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setObject(1, theProbeNos);
            ResultSet theResultSet = aPStmt.executeQuery();
            return theResultSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the {@link ResultSet} for the export of Exon information.
     * 
     * @param theColumnsList - {List} containing the list of columns to be exported
     * @param theSeqNo - Sequence number whose data is to be exported
     * @param theSetNo - Set number whose layout is to be used for export
     * @param theProbeNos - {List} conatining the list of probe numbers whose data is to be exported.
     * @return the {@link ResultSet} for the export of Exon information.
     */
    public ResultSet exportExonProps(List theColumnsList,int theSeqNo, int theSetNo, List theProbeNos){
        try {
            // Exon variant of exportProps, using EXPORT_EXON_PROPS_ALL_QRY; null is returned on
            // any exception.
            String aColumnsStr = theColumnsList.toString().replace('[', ' ').replace(']', ' ');
            String aProbeNosStr = SequenceUtil.formatListAsParens(theProbeNos);
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_EXON_PROPS_ALL_QRY");
            HashMap aQueryParams = new HashMap();
            aQueryParams.put("#COLUMNSSET#", aColumnsStr);
            aQueryParams.put("#SEQNO#", theSeqNo+"");
            aQueryParams.put("#SETNO#", theSetNo+"");
            aQueryParams.put("#PROBENOS#", aProbeNosStr);
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setObject(1, theProbeNos);
            ResultSet theResultSet = aPStmt.executeQuery();
            return theResultSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    } 
    
    
    /**
     * Returns the {@link ResultSet} for the export of  Exon information for selected probeNo list.
     * 
     * @param theColumnsList - {List} containing the list of columns to be exported
     * @param theSeqNo - Sequence number whose data is to be exported
     * @param theSetNo - Set number whose layout is to be used for export
     * @param theProbeNos - {List} conatining the list of probe numbers whose data is to be exported.
     * @return the {@link ResultSet} for the export of Exon information for selected probeNo list.
     */
    public ResultSet exportExonPropsSelected(List theColumnsList,int theSeqNo, int theSetNo , List theProbeNos){
            try {
                // Same as exportExonProps but with the EXPORT_EXON_PROPS_QRY key.
                String aColumnsStr = theColumnsList.toString().replace('[', ' ').replace(']', ' ');
                String aProbeNosStr = SequenceUtil.formatListAsParens(theProbeNos);
                String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "EXPORT_EXON_PROPS_QRY");
                HashMap aQueryParams = new HashMap();
                aQueryParams.put("#COLUMNSSET#", aColumnsStr);
                aQueryParams.put("#SEQNO#", theSeqNo+"");
                aQueryParams.put("#SETNO#", theSetNo+"");
                aQueryParams.put("#PROBENOS#", aProbeNosStr);
                aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
                PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
                aPStmt.setObject(1, theProbeNos);
                ResultSet theResultSet = aPStmt.executeQuery();
                return theResultSet;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
    
    } 
    
    /**
     * Counts pairs of the sequence and set whose MUTATIONNO is above 0; the first column of the
     * last row is kept, and 0 is returned on failure.
     */
    public int countMutationPairs(int theSeqNo, int theSetNo) {
        int count = 0;
        try {
            String aQuery = "SELECT COUNT(PAIRNO) FROM MLPAPROBESPAIR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO# AND MUTATIONNO > 0";
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#",theSeqNo+"");
            parameterMap.put("#SETNO#", theSetNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                count=s.getInt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
    
    /**
     * Counts pairs with FEATURENO above -1, so a feature number of 0 is counted here.
     */
    public int countFeaturePairs(int theSeqNo, int theSetNo) {
        int count = 0;
        try {
            String aQuery = "SELECT COUNT(PAIRNO) FROM MLPAPROBESPAIR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO# AND FEATURENO > -1";
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#",theSeqNo+"");
            parameterMap.put("#SETNO#", theSetNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                count=s.getInt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
    
    
    /**
     * Counts pairs with MUTATIONNO exactly 0; together with countMutationPairs it covers every
     * pair whose mutation number is 0 or more, and negative values fall in neither count.
     */
    public int countNonMutationPairs(int theSeqNo, int theSetNo) {
        int count = 0;
        try {
            String aQuery = "SELECT COUNT(PAIRNO) FROM MLPAPROBESPAIR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO# AND MUTATIONNO = 0";
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#",theSeqNo+"");
            parameterMap.put("#SETNO#", theSetNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                count=s.getInt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
    
    /**
     * True when the mutation-search error table holds any row for the sequence and set;
     * exportErrors uses it to pick its query. A failed query leaves the result false.
     */
    public boolean hasMutationSearchErrors(int theSeqNo, int theSetNo) {
        int count = 0;
        boolean theValue = false;
        try {
            String aQuery = "SELECT COUNT(SEQNO) FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND SETNO =#SETNO#";
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#",theSeqNo+"");
            parameterMap.put("#SETNO#", theSetNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery,parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                count=s.getInt(1);
            }
            
            if(count == 0){ // count = 0 when there are no errors
                theValue = false;
            }else{   // when there are errors
                theValue = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theValue;
    }
    
    public ResultSet getMutProbeProps(int theSeqNo, int theSetNo , List theProbeNos){
        
        try {
            // Same substitutions and probe list binding as the export methods, but with no column
            // list and the GET_MUT_PROBE_PROP_QRY key.
            String aProbeNosStr = SequenceUtil.formatListAsParens(theProbeNos);
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MUT_PROBE_PROP_QRY");
            HashMap aQueryParams = new HashMap();
            aQueryParams.put("#SEQNO#", theSeqNo+"");
            aQueryParams.put("#SETNO#", theSetNo+"");
            aQueryParams.put("#PROBENOS#", aProbeNosStr);
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aQueryParams);
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPStmt.setObject(1, theProbeNos);
            ResultSet theResultSet = aPStmt.executeQuery();
            return theResultSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public List getSnpErrors(int theSeqNo , int theSetNo) {
        
        List aMutErrorsList = new ArrayList();
        try {
            
            // Joins mutation-search errors to SNP rows by sequence and by MUTATIONNO equal to SNO,
            // returning two-element Vectors of site text and error text.
            String aQuery = "SELECT ERROR, SNPPOS, NEWBASES " +
                                "FROM MLPAMUTATIONSEARCHERROR" +
                                " ," +
                                "MLPASNPINFO " +
                            " WHERE " +
                                "MLPASNPINFO.SEQNO = MLPAMUTATIONSEARCHERROR.SEQNO " +
                            " AND " +
                                "MLPASNPINFO.SNO = MLPAMUTATIONSEARCHERROR.MUTATIONNO AND MLPASNPINFO.SEQNO = "+theSeqNo+
                            "AND " +
                                "SETNO = "+theSetNo;
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                
                Vector aMutError = new Vector();
                String theBases = "";
                // The site text is position, '>' and the new bases: position 57 with "T" gives
                // "57>T".
                theBases = theBases+""+s.getInt("SNPPOS")+">"+s.getString("NEWBASES");           
                String theError = s.getString("ERROR");
                aMutError.add(theBases);
                aMutError.add(theError);
                aMutErrorsList.add(aMutError);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aMutErrorsList;
    }
    
    public List getFeatureErrors(int theSeqNo , int theSetNo) {
        
        List aMutErrorsList = new ArrayList();
        try {
            
            // Feature counterpart of getSnpErrors: errors joined to FEATUREINFO by sequence and
            // feature number, returned as Vectors of feature name and error text.
            String aQuery = "SELECT ERROR," +
                                "FEATURENAME FROM MLPAMUTATIONSEARCHERROR" +
                                " ," +
                                "FEATUREINFO " +
                            " WHERE " +
                                "FEATUREINFO.SEQNO = MLPAMUTATIONSEARCHERROR.SEQNO " +
                            " AND " +
                                "FEATUREINFO.FEATURENO = MLPAMUTATIONSEARCHERROR.FEATURENO AND FEATUREINFO.SEQNO = "+theSeqNo+
                            "AND " +
                                "SETNO = "+theSetNo;
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                
                Vector aMutError = new Vector();
                String theFeatureBases =s.getString("FEATURENAME");           
                String theError = s.getString("ERROR");
                aMutError.add(theFeatureBases);
                aMutError.add(theError);
                aMutErrorsList.add(aMutError);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aMutErrorsList;
        
    }
    
    public String getProbeError(int theSeqNo , int theSetNo) {
        
        List aMutErrorsList = new ArrayList();
        String theError="";
        try {
            // Returns the ERROR of the last matching row, or an empty string when no row matches
            // or the query fails.
            String aQuery = "SELECT ERROR FROM MLPAPROBESERROR WHERE SEQNO = "+theSeqNo+"AND "+"SETNO = "+theSetNo;
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                theError = s.getString("ERROR");
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theError;
        
    } 
    
    public List getCheckedProbeSets(int theSeqNo , int theSetNo) {
        
        List aCheckedProbePairList = new ArrayList();
        try {
            // Like getProbeSetNos, but limited to pairs with CHECKED = 1.
            String aQueryProbes = "SELECT PROBENOSET FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND CHECKED =1";
            HashMap anIndexMap = new HashMap();
            anIndexMap.put("#SEQNO#", theSeqNo + "");
            anIndexMap.put("#SETNO#", theSetNo+"");
            aQueryProbes = PAppDataBase.getQueryManager().getQuery(aQueryProbes, anIndexMap);
            ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQueryProbes);
            while(aRS.next()){
                List aProbeSet = (List)aRS.getObject("PROBENOSET");
                aCheckedProbePairList.add(aProbeSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aCheckedProbePairList;
    } 
    
    /**
     * Returns the checked {@link MLPAProbePair}s of the given sequence and set.
     * 
     * @param theSeqNo
     * @param theSetNo
     * @return the {@link List} of checked pairs
     */
    public List getCheckedSetPairs(int theSeqNo , int theSetNo) {
        
        List theProbePairList = new ArrayList();
        try {
            
            String aQuery = "SELECT * FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO =#SETNO# AND CHECKED = 1";
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", theSeqNo+"");
            parameterMap.put("#SETNO#", theSetNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                MLPAProbePair aProbePair = new MLPAProbePair();
                aProbePair.setSeqNo(theSeqNo);
                aProbePair.setPairNo(s.getInt("PAIRNO"));
                aProbePair.setType(s.getInt("SENSETYPE"));
                aProbePair.setStatus(s.getString("STATUS"));
                aProbePair.setChecked(s.getInt("CHECKED"));
                aProbePair.setRating(s.getFloat("RATING"));
                aProbePair.setCDDgInernal(s.getFloat("CROSSDGINTR"));
                aProbePair.setCDDg3End(s.getFloat("CROSSDG3END"));
                aProbePair.setCDBondsInternal(s.getInt("CROSSBONDSINTR"));
                aProbePair.setCDBonds3End(s.getInt("CROSSBONDS3END"));
                // PROBENOSET holds the Java list stored by addPairs; its Integers are copied into
                // an int array and the probes are reloaded through getProbes, one extra query per
                // pair.
                List theProbeNo = (ArrayList)s.getObject("PROBENOSET");
                int[] aProbes = new int[theProbeNo.size()];
                for(int i=0; i<theProbeNo.size(); i++){
                    aProbes[i] = ((Integer)theProbeNo.get(i)).intValue();
                }
                // getProbes throws SQLException; any failure ends the loop here and the pairs
                // built so far are returned.
                List aProbeList = this.getProbes(theSeqNo,aProbes);
                aProbePair.setProbesList(aProbeList);
                aProbePair.setSetNo(s.getInt("SETNO"));
                aProbePair.setMutationNo(s.getInt("MUTATIONNO"));
                aProbePair.setFeatureNo(s.getInt("FEATURENO"));
                aProbePair.setFeatureName(s.getString("FEATURENAME"));
                theProbePairList.add(aProbePair);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theProbePairList;
    }
    
    /**
     * Returns the {@link MLPAProbePair}s of the given sequence, set, mutation and feature.
     * 
     * @param theSeqNo
     * @param theSetNo
     * @param theMutationNo
     * @param theFeatureNo
     * @return the {@link List} of pairs
     */
    public List getProbePairs(int theSeqNo , int theSetNo, int theMutationNo, int theFeatureNo) {
        
        List theProbePairList = new ArrayList();
        try {
            
            // Filters by sequence, set, mutation and feature through GET_PROBEPAIRS_PER_SEQ; each
            // row maps onto a pair the same way as in getCheckedSetPairs.
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_PROBEPAIRS_PER_SEQ");
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", theSeqNo+"");
            parameterMap.put("#SETNO#", theSetNo+"");
            parameterMap.put("#MUTATIONNO#", theMutationNo+"");
            parameterMap.put("#FEATURENO#", theFeatureNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                MLPAProbePair aProbePair = new MLPAProbePair();
                aProbePair.setSeqNo(theSeqNo);
                aProbePair.setPairNo(s.getInt("PAIRNO"));
                aProbePair.setType(s.getInt("SENSETYPE"));
                aProbePair.setStatus(s.getString("STATUS"));
                aProbePair.setChecked(s.getInt("CHECKED"));
                aProbePair.setRating(s.getFloat("RATING"));
                aProbePair.setCDDgInernal(s.getFloat("CROSSDGINTR"));
                aProbePair.setCDDg3End(s.getFloat("CROSSDG3END"));
                aProbePair.setCDBondsInternal(s.getInt("CROSSBONDSINTR"));
                aProbePair.setCDBonds3End(s.getInt("CROSSBONDS3END"));
                List theProbeNo = (ArrayList)s.getObject("PROBENOSET");
                int[] aProbes = new int[theProbeNo.size()];
                for(int i=0; i<theProbeNo.size(); i++){
                    aProbes[i] = ((Integer)theProbeNo.get(i)).intValue();
                }
                List aProbeList = this.getProbes(theSeqNo,aProbes);
                aProbePair.setProbesList(aProbeList);
                aProbePair.setSetNo(s.getInt("SETNO"));
                aProbePair.setMutationNo(s.getInt("MUTATIONNO"));
                aProbePair.setFeatureNo(s.getInt("FEATURENO"));
                aProbePair.setFeatureName(s.getString("FEATURENAME"));
                theProbePairList.add(aProbePair);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theProbePairList;
    }
    
    /**
     * Returns the {@link MLPAProbePair} with the given pair number, or an empty pair when none is found.
     * 
     * @param theSeqNo
     * @param theSetNo
     * @param thePairNo
     * @return the {@link MLPAProbePair}
     */
    public MLPAProbePair getPair(int theSeqNo , int theSetNo, int thePairNo) {
        
        String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_PAIR_ON_PNO_QRY");
        HashMap parameterMap = new HashMap();
        parameterMap.put("#SEQNO#", theSeqNo+"");
        parameterMap.put("#SETNO#", theSetNo+"");
        parameterMap.put("#PAIRNO#", thePairNo+"");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
        MLPAProbePair aProbePair = new MLPAProbePair();
        // The query runs outside the try, and only the first row is used. When no row matches, the
        // returned pair is a new MLPAProbePair with nothing set on it.
        ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
        try {
            if(s.next()){
                aProbePair.setSeqNo(theSeqNo);
                aProbePair.setPairNo(s.getInt("PAIRNO"));
                aProbePair.setType(s.getInt("SENSETYPE"));
                aProbePair.setStatus(s.getString("STATUS"));
                aProbePair.setChecked(s.getInt("CHECKED"));
                aProbePair.setRating(s.getFloat("RATING"));
                aProbePair.setCDDgInernal(s.getFloat("CROSSDGINTR"));
                aProbePair.setCDDg3End(s.getFloat("CROSSDG3END"));
                aProbePair.setCDBondsInternal(s.getInt("CROSSBONDSINTR"));
                aProbePair.setCDBonds3End(s.getInt("CROSSBONDS3END"));
                aProbePair.setSetNo(s.getInt("SETNO"));
                aProbePair.setMutationNo(s.getInt("MUTATIONNO"));
                List theProbeNo = (ArrayList)s.getObject("PROBENOSET");
                int[] aProbes = new int[theProbeNo.size()];
                for(int i=0; i<theProbeNo.size(); i++){
                    aProbes[i] = ((Integer)theProbeNo.get(i)).intValue();
                }
                List aProbeList = this.getProbes(theSeqNo,aProbes);
                aProbePair.setProbesList(aProbeList);
                aProbePair.setFeatureNo(s.getInt("FEATURENO"));
                aProbePair.setFeatureName(s.getString("FEATURENAME"));
                return aProbePair;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return aProbePair;
    }
    
    /**
     * Returns the {@link MLPAProbePair}s of all sequences of the given set.
     * 
     * @param theSetNo
     * @return the {@link List} of pairs
     */
    public List getProbePairsBySet(int theSetNo) {
        
        List theProbePairList = new ArrayList();
        try {
            
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_PROBEPAIRS_PER_SET");
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SETNO#", theSetNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                // The sequence number comes from each row because the query spans every sequence
                // of the set; it is also used to load that row's probes.
                int theSeqNo = s.getInt("SEQNO");
                MLPAProbePair aProbePair = new MLPAProbePair();
                aProbePair.setSeqNo(theSeqNo);
                aProbePair.setPairNo(s.getInt("PAIRNO"));
                aProbePair.setType(s.getInt("SENSETYPE"));
                aProbePair.setStatus(s.getString("STATUS"));
                aProbePair.setChecked(s.getInt("CHECKED"));
                aProbePair.setRating(s.getFloat("RATING"));
                aProbePair.setCDDgInernal(s.getFloat("CROSSDGINTR"));
                aProbePair.setCDDg3End(s.getFloat("CROSSDG3END"));
                aProbePair.setCDBondsInternal(s.getInt("CROSSBONDSINTR"));
                aProbePair.setCDBonds3End(s.getInt("CROSSBONDS3END"));
                List theProbeNo = (ArrayList)s.getObject("PROBENOSET");
                int[] aProbes = new int[theProbeNo.size()];
                for(int i=0; i<theProbeNo.size(); i++){
                    aProbes[i] = ((Integer)theProbeNo.get(i)).intValue();
                }
                List aProbeList = this.getProbes(theSeqNo,aProbes);
                aProbePair.setProbesList(aProbeList);
                aProbePair.setSetNo(s.getInt("SETNO"));
                aProbePair.setMutationNo(s.getInt("MUTATIONNO"));
                aProbePair.setFeatureNo(s.getInt("FEATURENO"));
                aProbePair.setFeatureName(s.getString("FEATURENAME"));
                theProbePairList.add(aProbePair);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theProbePairList;
    }
    
    /**
     * Returns the {@link List} consisting of all the {@link MLPAProbePair}s
     * corresponding to the given mutation number and sequence number.
     * 
     * @param theSeqNo
     * @param theMutationNo
     * @param theSetNo
     * @return the {@link List} of checked pairs
     */
    public List getMutationPairs(int theSeqNo , int theMutationNo, int theSetNo) {
        
        List theProbePairList = new ArrayList();
        try {
            
            // Only checked pairs of the given mutation within the set are returned, each with its
            // probes reloaded through getProbes.
            String aQuery = "SELECT * FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO =#MUTATIONNO# AND SETNO =#SETNO# AND CHECKED = 1";
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", theSeqNo+"");
            parameterMap.put("#MUTATIONNO#", theMutationNo+"");
            parameterMap.put("#SETNO#", theSetNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                MLPAProbePair aProbePair = new MLPAProbePair();
                aProbePair.setSeqNo(theSeqNo);
                aProbePair.setPairNo(s.getInt("PAIRNO"));
                aProbePair.setType(s.getInt("SENSETYPE"));
                aProbePair.setStatus(s.getString("STATUS"));
                aProbePair.setChecked(s.getInt("CHECKED"));
                aProbePair.setRating(s.getFloat("RATING"));
                aProbePair.setCDDgInernal(s.getFloat("CROSSDGINTR"));
                aProbePair.setCDDg3End(s.getFloat("CROSSDG3END"));
                aProbePair.setCDBondsInternal(s.getInt("CROSSBONDSINTR"));
                aProbePair.setCDBonds3End(s.getInt("CROSSBONDS3END"));
                List theProbeNo = (ArrayList)s.getObject("PROBENOSET");
                int[] aProbes = new int[theProbeNo.size()];
                for(int i=0; i<theProbeNo.size(); i++){
                    aProbes[i] = ((Integer)theProbeNo.get(i)).intValue();
                }
                List aProbeList = this.getProbes(theSeqNo,aProbes);
                aProbePair.setProbesList(aProbeList);
                aProbePair.setSetNo(s.getInt("SETNO"));
                aProbePair.setMutationNo(s.getInt("MUTATIONNO"));
                aProbePair.setFeatureNo(s.getInt("FEATURENO"));
                aProbePair.setFeatureName(s.getString("FEATURENAME"));
                theProbePairList.add(aProbePair);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theProbePairList;
    }
    
    public List getProbes(int theSeqNo , int[] theProbeNos) throws SQLException {
        // Loads the probe rows of a sequence whose numbers are in theProbeNos and lets
        // SQLException reach the caller instead of catching it.
        List aProbesList = new ArrayList();
            
        // Builds the IN-list text by hand: {3, 7, 9} gives "(3,7,9)", the closing parenthesis
        // being added after the last number only, so an empty array leaves just "(".
        String aProbeNosStr = "(";
        for(int i=0; i<theProbeNos.length; i++){
            aProbeNosStr += theProbeNos[i];
            if(i == theProbeNos.length - 1){
                aProbeNosStr += ")";
            }else{
                aProbeNosStr +=",";
            }
        }
        String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName,"GET_PROPS_QRY");
        HashMap parameterMap = new HashMap();
        parameterMap.put("#SEQNO#", "" + theSeqNo);
        parameterMap.put("#PBNOS_STR#", aProbeNosStr);
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
        ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
        while(s.next()){
            MLPAProbe aProp = new MLPAProbe();
            aProp.setSeqNo(theSeqNo);
            aProp.setProbeNo(s.getInt("PROBENO"));
            aProp.setType(s.getInt("SENSETYPE"));
            aProp.setProbeType(s.getInt("PROBETYPE"));
            aProp.setRating(s.getFloat("RATING"));
            aProp.setBases(s.getString("SEQBASE"));
            aProp.setStartPos(s.getInt("STARTPOS"));
            aProp.setLength(s.getInt("LENGTH"));
            aProp.setTm(s.getFloat("TM"));
            aProp.setGCPer(s.getFloat("GCPER"));
            // Hairpin and dimer fields are read separately, but addProbes wrote one folded value
            // to each pair of columns, so both fields of a pair come back equal.
            aProp.setHPDgIntr(s.getFloat("HPDGINTR"));
            aProp.setHPDg3End(s.getFloat("HPDG3END"));
            aProp.setHPBondIntr(s.getInt("HPBONDINTR"));
            aProp.setHPBond3End(s.getInt("HPBOND3END"));
            aProp.setDimerDgIntr(s.getFloat("DIMERDGINTR"));
            aProp.setDimerDg3End(s.getFloat("DIMERDG3END"));
            aProp.setDimerBondIntr(s.getInt("DIMERBONDINTR"));
            aProp.setDimerBond3End(s.getInt("DIMERBOND3END"));
            aProp.setRunLength(s.getInt("RUNLENGTH"));
            // REPEATLEN fills repeatAllowed, the column written from getRepeatAllowed as parameter
            // 29 in addProbes.
            aProp.setRepeatAllowed(s.getInt("REPEATLEN"));
            aProp.setStatus(s.getString("STATUS"));
            aProp.setUniversalSeq(s.getString("UNIVERSALPRIMER"));
            aProp.setNucleotide(s.getString("NUCLEOTIDE"));
            aProp.setTMWithoutNuc(s.getFloat("TMWITHOUTNUC"));
            aProp.setLigationSiteGCPer(s.getFloat("LIGATIONSITEGCPER"));
            aProp.setLigationSiteATPer(s.getFloat("LIGATIONSITEATPER"));
            aProp.setNonLigationSiteGCPer(s.getFloat("NONLIGATIONSITEGCPER"));
            aProp.setNonLigationSiteATPer(s.getFloat("NONLIGATIONSITEATPER"));
            aProp.setSetNo(s.getInt("SETNO"));
            aProbesList.add(aProp);
        }
        return aProbesList;
    }
    
    public ResultSet getPropsBySetNo(int theSetNo){
        
        // Returns the open ResultSet of the probe properties stored for the set through
        // GET_PROPS_BY_SETNO_QRY.
        String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_PROPS_BY_SETNO_QRY");
        HashMap parameterMap = new HashMap();
        parameterMap.put("#SETNO#", theSetNo+"");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
        List aProbesList = new ArrayList();
        return PAppDataBase.getDatabase().executeQuery(aQuery);
        
    }
    
    public String getSeqBase(int theSeqNo,int theProbeNo){
        String theSeqBase = "";
        // Returns SEQBASE of the last matching probe row, or an empty string when none matches;
        // getProbeSeqBase runs the same query.
        String aQuery = "SELECT SEQBASE FROM MLPAPROBES WHERE SEQNO = "+theSeqNo+" AND PROBENO = "+theProbeNo;
        try {
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                theSeqBase = s.getString("SEQBASE");
            }        
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theSeqBase;
    }
    
    public boolean runSearch(int theSeqNo , int theSetNo, boolean theUploadIndicator){
       try {
           // With the upload flag set, DataManager.searchProbes is called with that flag,
           // otherwise runProbeSearch; the two fixed numeric arguments are passed to both
           // unchanged, and any exception turns into false.
           if(theUploadIndicator){
               return DataManager.getInstance().searchProbes(theSeqNo,99,108,theSetNo,theUploadIndicator);
           }else{
               return DataManager.getInstance().runProbeSearch(theSeqNo,99,108,theSetNo);
           }
            
        } catch (Exception e) {
           return false;
        }
    }
    
    public void addMutationSearchError(int theSeqNo , int theSetNo ,int theMutationNo , int theFeatureNo , String theErrorMessage){
        
        // Binds sequence, set, mutation, feature and message in that order, so callers have to
        // pass their arguments in the same order.
        String aSql = PAppDataBase.getQueryManager().getQuery(this.tableName,"ADD_MLPAMUTATIONSEARCHRROR_QRY");
        try {
            PreparedStatement aPReparedSstmt = PAppDataBase.getDatabase().getPreparedStatement(aSql);
            aPReparedSstmt.setInt(1,theSeqNo);
            aPReparedSstmt.setInt(2,theSetNo);
            aPReparedSstmt.setInt(3,theMutationNo);
            aPReparedSstmt.setInt(4,theFeatureNo);
            aPReparedSstmt.setString(5,theErrorMessage);
            aPReparedSstmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
    }
    
    public String getProbeSeqBase(int theSeqNo,int theProbeNo){
        String theSeqBase = "";
        String aQuery = "SELECT SEQBASE FROM MLPAPROBES WHERE SEQNO = "+theSeqNo+" AND PROBENO = "+theProbeNo;
        try {
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                theSeqBase = s.getString("SEQBASE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theSeqBase;
    }
    
    public boolean hasSelectedSets(int theSeqNo){
        boolean theResultFlag = false;
        int aCount = 0;
        // Counts set-sequence rows whose SETNO is not -1; a single such row makes the result true,
        // and a failed query leaves it false.
        String aQuery ="SELECT SETNO FROM MLPASETSEQUENCEINFO WHERE SEQNO = " + theSeqNo;
        try {
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                int theSetNo = s.getInt("SETNO");
                if(theSetNo != -1){
                    aCount++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(aCount > 0){
            theResultFlag = true;
        }else{
            theResultFlag = false;
        }
        return theResultFlag;
    }
    
    public Set getSetsForMutations(int theSeqNo, List theMutNos){
        
        HashMap theParamMap = new HashMap();
        Set theSetNoSet = new HashSet();
        try {
            // Collects the set numbers found for the given mutations in both pairs and
            // mutation-search errors; the HashSet merges them, so pairs in sets 3 and 4 plus
            // errors in 4 and 5 give {3, 4, 5}.
            String aMutNostr = SequenceUtil.formatListAsParens(theMutNos);
            String aQuery = "SELECT DISTINCT(SETNO) FROM MLPAPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
            theParamMap.put("#SEQNO#", theSeqNo + "");
            theParamMap.put("#MUTNOSTR#", aMutNostr);
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, theParamMap);
            ResultSet aRS =  PAppDataBase.getDatabase().executeQuery(aQuery);
            while(aRS.next()){
                int theSetNo = aRS.getInt("SETNO");
                theSetNoSet.add(new Integer(theSetNo));
            }
            aQuery = "SELECT DISTINCT(SETNO) FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, theParamMap);
            aRS =  PAppDataBase.getDatabase().executeQuery(aQuery);
            while(aRS.next()){
                int theSetNo = aRS.getInt("SETNO");
                theSetNoSet.add(new Integer(theSetNo));
            }
            
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return theSetNoSet;
    }
    
    public void deleteMutationProbes(int theSeqNo) {
        
        // Removes all mutation-specific data of a sequence: its probes first, then its pairs, then
        // its errors.
        HashMap theParamMap = new HashMap();
        String theMutationQuery = null;
        String theValue="";
        theParamMap.put("#SEQNO#", theSeqNo+"");
        // Probe numbers are read from the pair rows before those rows are deleted, since the pairs
        // carry the probe lists.
        String aQuery = PAppDataBase.getQueryManager().getQuery("SELECT PROBENOSET FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO > 0", theParamMap);
        ResultSet theResultSetPnOs =  PAppDataBase.getDatabase().executeQuery(aQuery);
        try {
            while(theResultSetPnOs.next()){
                List aPNoList = (ArrayList)theResultSetPnOs.getObject("PROBENOSET");
                String theEvalStr = SequenceUtil.formatListAsParens(aPNoList);
                theMutationQuery = "DELETE FROM MLPAPROBES WHERE SEQNO = #SEQNO# AND PROBENO IN #PROBENOS#";
                // #PROBENOS# is overwritten in the shared map for each pair, so each delete
                // targets only that pair's probes.
                theParamMap.put("#PROBENOS#", theEvalStr);
                aQuery = PAppDataBase.getQueryManager().getQuery(theMutationQuery, theParamMap);
                PAppDataBase.getDatabase().execute(aQuery);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // These two deletes run even when reading the pairs failed, in which case the probes of
        // those pairs stay.
        aQuery = PAppDataBase.getQueryManager().getQuery("DELETE FROM MLPAPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO > 0", theParamMap);
        PAppDataBase.getDatabase().execute(aQuery); 
        aQuery = PAppDataBase.getQueryManager().getQuery("DELETE FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO >0", theParamMap);
        PAppDataBase.getDatabase().execute(aQuery);
    }

    /**
     * Adds all the SNP entries corresponding to the {@link List} to the database.
     * 
     * @param theSnpInfos the {@link List} containing the SNP entries to be added
     */
    public void addSnpInfos(List theSnpInfos) {
        
        try {
            // One prepared statement serves every SNP; a new SNo is looked up per SNP, so if
            // GET_MAX_SNO_FROM_SNP_QRY returns the current highest number, a stored 4 gives the
            // next two SNPs of the sequence 5 and 6.
            String anAddSnpQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_SNPINFO_QRY");
            PreparedStatement theStatement = PAppDataBase.getDatabase().getPreparedStatement(anAddSnpQuery);
            Iterator aParamsIterator = theSnpInfos.iterator();
            while (aParamsIterator.hasNext()) {
                MLPASnpInfo theSnpInfo = (MLPASnpInfo) aParamsIterator.next();
                int theNextSno = this.getNextSnoNo(theSnpInfo.getSeqNo());
                theStatement.setInt(1, theNextSno);
                theStatement.setInt(2, theSnpInfo.getSeqNo());
                theStatement.setString(3, theSnpInfo.getOldBases());
                theStatement.setString(4, theSnpInfo.getNewBases());
                theStatement.setInt(5, theSnpInfo.getSNPPosition());
                // The selection flag is bound with setBoolean here, while updateSnpStatus writes
                // the same column as the text true or false in its SQL.
                theStatement.setBoolean(6, theSnpInfo.isSelected());
                theStatement.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Gets the next S.No for the Snp infos for the given sequence no.
     * 
     * @return the next S.No for the Snp infos for the given sequence no.
     */
    public int getNextSnoNo(int theSeqNo) throws SQLException {
        
        String aSeqNoStr = "#SEQNO#";
        HashMap aParamsMap = new HashMap();
        aParamsMap.put(aSeqNoStr, theSeqNo + "");
        int theMaxSnoNo = 0;
        String aGetMaxSnoQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MAX_SNO_FROM_SNP_QRY");
        aGetMaxSnoQuery = PAppDataBase.getQueryManager().getQuery(aGetMaxSnoQuery, aParamsMap);
        // Only the first row is read and its first column plus 1 returned, so 4 gives 5. No row
        // gives 1, and a SQL NULL read as 0 by getInt also gives 1.
        ResultSet theMaxSnoRS = PAppDataBase.getDatabase().executeQuery(aGetMaxSnoQuery);
        if (theMaxSnoRS.next()) {
            theMaxSnoNo = theMaxSnoRS.getInt(1) + 1;
        } else {
            theMaxSnoNo = 1;
        }
        return theMaxSnoNo;
    }
    
    /**
     * Returns the {@link ArrayList} conatining all the {@link MLPASnpInfo}s 
     * corresponding to the given sequence number.
     * 
     * @param theSeqNo
     * @return the {@link ArrayList} conatining all the {@link MLPASnpInfo}s 
     * corresponding to the given sequence number.
     */
    public List getSnpInfos(int theSeqNo) {
        
        List aSnpInfosList = new ArrayList();
        try {
            // Maps every SNP row returned for the sequence onto an MLPASnpInfo with all six
            // columns; a failure returns the rows read so far.
            String aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MLPA_SNP_INFO_QRY");
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", "" + theSeqNo);
            aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(aQuerySnpInfo, parameterMap);
            ResultSet theResultSetSnpInfo = PAppDataBase.getDatabase().executeQuery(aQuerySnpInfo);
            while (theResultSetSnpInfo.next()) {
                MLPASnpInfo theSnpInfo = new MLPASnpInfo();
                theSnpInfo.setOldBases(theResultSetSnpInfo.getString("OLDBASES"));
                theSnpInfo.setNewBases(theResultSetSnpInfo.getString("NEWBASES"));
                theSnpInfo.setSNPPosition(theResultSetSnpInfo.getInt("SNPPOS"));
                theSnpInfo.setSNo(theResultSetSnpInfo.getInt("SNO"));
                theSnpInfo.setSeqNo(theResultSetSnpInfo.getInt("SEQNO"));
                theSnpInfo.setSelected(theResultSetSnpInfo.getBoolean("ISSELECTED"));
                aSnpInfosList.add(theSnpInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aSnpInfosList;
    }
    
    public void deleteSelectedSnp(int theSNO, int theSeqno) {
        
        String aQuery = "";
        HashMap theParamMap = new HashMap();
        theParamMap.put("#SNO#",theSNO+"");
        theParamMap.put("#SEQNO#",theSeqno+"");
        // Deletes one SNP row picked by its SNo and sequence number through
        // DEL_SEL_MLPASNPINFO_QRY.
        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_SEL_MLPASNPINFO_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, theParamMap);
        PAppDataBase.getDatabase().execute(aQuery);
    }
    
    /**
     * Deletes all SNP entries for the given Sequence number.
     * 
     * @param theSeqNo - Sequence number whose SNP entries are to be deleted
     */
    public void deleteAllSnp(int theSeqNo) {
        
        String aQuery = "";
        HashMap theParamMap = new HashMap();
        theParamMap.put("#SEQNO#",theSeqNo+"");
        // The four single bases are passed as a parenthesized text list for #NEWBASES#, for the
        // named query to use as an IN list.
        theParamMap.put("#NEWBASES#", "('A','T','G','C')");
        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_ALL_SNPINFO_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, theParamMap);
        PAppDataBase.getDatabase().execute(aQuery);
    }
    
    /**
     * Deletes all MLPA SNP entries for the given Sequence number.
     * 
     * @param theSeqNo - Sequence number whose MLPA SNP entries are to be deleted
     */
    public void deleteAllMlpaSnp(int theSeqNo) {
        
        String aQuery = "";
        HashMap theParamMap = new HashMap();
        theParamMap.put("#SEQNO#", theSeqNo +"");
        // Deletes through DEL_ALL_MLPASNPINFO_QRY with only #SEQNO# filled.
        aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_ALL_MLPASNPINFO_QRY");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, theParamMap);
        PAppDataBase.getDatabase().execute(aQuery);
    }
    
    /**
     * Updates the SNP status of the given SNP number and sequence number.
     * 
     * @param theSeqNo - Sequence number of the sequence whose SNP status is to be updated
     * @param theSnoNo - S.No of the SNP , whose status is to be modified
     * @param theSelected - Boolean flag indicating whether SNP is to be selected or deselected
     */
    public void updateSnpStatus(int theSeqNo,int theSnoNo , boolean theSelected){
        HashMap theParamMap = new HashMap();
        try{
        theParamMap.put("#SEQNO#", theSeqNo+ "");
        theParamMap.put("#SNO#",theSnoNo+ "");
        // The boolean becomes the text "true" or "false" in the SQL, so the ISSELECTED column has
        // to accept boolean literals.
        theParamMap.put("#ISSELECTED#", theSelected + "");
        String aMlpaSnpQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "UPDATE_MLPASNP_STATUS_QRY");
        aMlpaSnpQuery = PAppDataBase.getQueryManager().getQuery(aMlpaSnpQuery, theParamMap);
        PAppDataBase.getDatabase().executeUpdate(aMlpaSnpQuery);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Updates the given sequence's all SNP selection status to the given Selection criteria.
     * 
     * @param theSeqNo - Sequence number of the sequence for which all SNPs are to be selected
     * @param theSelected - Boolean flag indicating whether SNPs are to be selected or deselected
     */
    public void updateSnpSelection(int theSeqNo,boolean theSelected){
        HashMap theParamMap = new HashMap();
        try{
        theParamMap.put("#SEQNO#", theSeqNo+ "");
        theParamMap.put("#ISSELECTED#", theSelected + "");
        // Sets ISSELECTED on every SNP row of the sequence in one update, using the same boolean
        // text as updateSnpStatus.
        String anUpdateSnpQuery = "UPDATE MLPASNPINFO SET ISSELECTED = #ISSELECTED# WHERE SEQNO = #SEQNO#";
        anUpdateSnpQuery = PAppDataBase.getQueryManager().getQuery(anUpdateSnpQuery,theParamMap);
        PAppDataBase.getDatabase().executeUpdate(anUpdateSnpQuery);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public int getSnpSelectionState(int theSeqNo){
        HashMap theParamMap = new HashMap();
        // Returns 0 when the sequence has no SNP rows, 1 when at least one is selected, 2 when
        // rows exist but none is selected; a SQLException is ignored and the value reached so far
        // returned.
        int theResult = 0;
        int aCount = 0;
        int aTotalCount=0;
        String theQuery="";
        theParamMap.put("#SEQNO#", theSeqNo+ "");
        try{
            theQuery = "SELECT COUNT(SNO) FROM MLPASNPINFO WHERE SEQNO =#SEQNO#";
            theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
            ResultSet aRS =  PAppDataBase.getDatabase().executeQuery(theQuery);
            while(aRS.next()){
                aCount = aRS.getInt(1);
            }
            
            if(aCount == 0){
                theResult = 0; // No SNP and none selected
            }else{
                // The second count covers selected rows only: 5 SNPs with 2 selected give 1, 5
                // SNPs with none selected give 2.
                theQuery = "SELECT COUNT(SNO) FROM MLPASNPINFO WHERE SEQNO =#SEQNO# AND ISSELECTED = true";
                theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
                aRS =  PAppDataBase.getDatabase().executeQuery(theQuery);
                while(aRS.next()){
                    aTotalCount = aRS.getInt(1);
                }
                if(aTotalCount > 0){
                    theResult = 1;  // For SNP Selected
                }else{
                    theResult = 2; // For SNP De-Selected
                }
            }
            
        }catch(SQLException e){
            
        }
        return theResult;
    }
    
    /**
     * Updates the status of the SNP for the given sequence no. This operation does
     * nothing if the sequence whose status is to be updated is not present.
     * 
     * @param theSeqNo
     * @param theStatus
     */
    public void updateSeqSnpStatus(int theSeqNo, String theStatus) {

        HashMap theParamMap = new HashMap();
        String theQuery = "UPDATE NSEQUENCE SET MLPASNPSTATUS = ? WHERE SEQNO = ?";
        try {
            // Binds status and sequence number and runs through the database's executeUpdate for a
            // PreparedStatement; a missing sequence matches no rows and changes nothing.
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(theQuery);
            aPStmt.setString(1, theStatus);
            aPStmt.setInt(2, theSeqNo);
            PAppDataBase.getDatabase().executeUpdate(aPStmt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Adds all the SNP entries corresponding to the {@link List} to the database.
     * 
     * @param theSnpInfos - the {@link List} containing the SNP entries to be added
     */
    public void addSnpInfosFromSeq(List theSnpInfos) {
        
        Iterator aParamsIterator = theSnpInfos.iterator();
        while (aParamsIterator.hasNext()) {
            SeqFeature theFeature = (SeqFeature) aParamsIterator.next();
            try {
                // The statement is prepared again for each feature, and the try sits inside the
                // loop, so a failing feature is printed and the next one is still processed.
                String anAddSnpQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_SNPINFO_QRY");
                PreparedStatement theStatement = PAppDataBase.getDatabase().getPreparedStatement(anAddSnpQuery);
                // Loads the full sequence text to read the original base at the SNP position.
                String theBases = PApplication.itsSeqModule.getSequence(theFeature.getSeqNo());
                int aSnpPos = theFeature.getPosition();
                // Positions are 1-based: position 4 in "GATTACA" takes substring(3, 4), which is
                // "T". Position 0 or one past the end throws StringIndexOutOfBoundsException and
                // that feature is skipped.
                String theOldBase = theBases.substring((aSnpPos - 1), aSnpPos);
                int theNextSno = this.getNextSnoNo(theFeature.getSeqNo());
                theStatement.setInt(1, theNextSno);
                theStatement.setInt(2, theFeature.getSeqNo());
                theStatement.setString(3, theOldBase);
                theStatement.setString(4, theFeature.getBases());
                theStatement.setInt(5, theFeature.getPosition());
                // SNPs added from sequence features always start selected.
                theStatement.setBoolean(6, true);
                theStatement.executeUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public List getSelectedSnps(int theSeqNo){
        
        String aSeqNoStr = "";
        List aSnpInfosList = new ArrayList();
        try {
            // #ISSELECTED# is fixed to true and #NEWBASES# to the four single bases;
            // GET_SEL_SNP_INFO_QRY decides how they filter the rows.
            String aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_SEL_SNP_INFO_QRY");
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", "" + theSeqNo);
            parameterMap.put("#ISSELECTED#", "true");
            parameterMap.put("#NEWBASES#", "('A','T','G','C')");
            aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(aQuerySnpInfo, parameterMap);
            ResultSet theResultSetSnpInfo = PAppDataBase.getDatabase().executeQuery(aQuerySnpInfo);
            while (theResultSetSnpInfo.next()) {
                MLPASnpInfo theSnpInfo = new MLPASnpInfo();
                theSnpInfo.setOldBases(theResultSetSnpInfo.getString("OLDBASES"));
                theSnpInfo.setNewBases(theResultSetSnpInfo.getString("NEWBASES"));
                theSnpInfo.setSNPPosition(theResultSetSnpInfo.getInt("SNPPOS"));
                theSnpInfo.setSNo(theResultSetSnpInfo.getInt("SNO"));
                theSnpInfo.setSeqNo(theResultSetSnpInfo.getInt("SEQNO"));
                theSnpInfo.setSelected(theResultSetSnpInfo.getBoolean("ISSELECTED"));
                aSnpInfosList.add(theSnpInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aSnpInfosList;
    }
    
    public List getSnps(int theSeqNo){
        
        String aSeqNoStr = "";
        List aSnpInfosList = new ArrayList();
        try {
            // Same tokens as getSelectedSnps under a different named query, GET_SNP_INFO_QRY.
            String aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_SNP_INFO_QRY");
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", "" + theSeqNo);
            parameterMap.put("#ISSELECTED#", "true");
            parameterMap.put("#NEWBASES#", "('A','T','G','C')");
            aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(aQuerySnpInfo, parameterMap);
            ResultSet theResultSetSnpInfo = PAppDataBase.getDatabase().executeQuery(aQuerySnpInfo);
            while (theResultSetSnpInfo.next()) {
                MLPASnpInfo theSnpInfo = new MLPASnpInfo();
                theSnpInfo.setOldBases(theResultSetSnpInfo.getString("OLDBASES"));
                theSnpInfo.setNewBases(theResultSetSnpInfo.getString("NEWBASES"));
                theSnpInfo.setSNPPosition(theResultSetSnpInfo.getInt("SNPPOS"));
                theSnpInfo.setSNo(theResultSetSnpInfo.getInt("SNO"));
                theSnpInfo.setSeqNo(theResultSetSnpInfo.getInt("SEQNO"));
                theSnpInfo.setSelected(theResultSetSnpInfo.getBoolean("ISSELECTED"));
                aSnpInfosList.add(theSnpInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aSnpInfosList;
    }
    
    /**
     * Returns the {@link List} of {@link MLPASnpInfo} of the given sequence no.
     * 
     * @param theSeqNo - Sequence no whose SNP info list is to be returned
     * @return the {@link List} of {@link MLPASnpInfo} of the given sequence no.
     */
    public List getSnpInfoBySeq(int theSeqNo){
        String aSeqNoStr = "";
        List aSnpInfosList = new ArrayList();
        try {
            // The SQL is built by concatenation, so the token step has nothing to fill; NEWBASES
            // is not copied onto the returned objects.
            String aQuerySnpInfo = "SELECT * FROM MLPASNPINFO WHERE SEQNO = " + theSeqNo; 
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", "" + theSeqNo);
            parameterMap.put("#ISSELECTED#", "true");
            aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(aQuerySnpInfo, parameterMap);
            ResultSet theResultSetSnpInfo = PAppDataBase.getDatabase().executeQuery(aQuerySnpInfo);
            while (theResultSetSnpInfo.next()) {
                MLPASnpInfo theSnpInfo = new MLPASnpInfo();
                theSnpInfo.setOldBases(theResultSetSnpInfo.getString("OLDBASES"));
                theSnpInfo.setSNPPosition(theResultSetSnpInfo.getInt("SNPPOS"));
                theSnpInfo.setSNo(theResultSetSnpInfo.getInt("SNO"));
                theSnpInfo.setSeqNo(theResultSetSnpInfo.getInt("SEQNO"));
                theSnpInfo.setSelected(theResultSetSnpInfo.getBoolean("ISSELECTED"));
                aSnpInfosList.add(theSnpInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aSnpInfosList;
    }
    
    public List getSelectedMlpaSnps(int theSeqNo){
        
        String aSeqNoStr = "";
        List aSnpInfosList = new ArrayList();
        try {
            // Selected SNPs read through GET_SEL_MLPASNP_INFO_QRY with #ISSELECTED# set to true;
            // no base list is passed.
            String aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_SEL_MLPASNP_INFO_QRY");
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", "" + theSeqNo);
            parameterMap.put("#ISSELECTED#", "true");
            aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(aQuerySnpInfo, parameterMap);
            ResultSet theResultSetSnpInfo = PAppDataBase.getDatabase().executeQuery(aQuerySnpInfo);
            while (theResultSetSnpInfo.next()) {
                MLPASnpInfo theSnpInfo = new MLPASnpInfo();
                theSnpInfo.setOldBases(theResultSetSnpInfo.getString("OLDBASES"));
                theSnpInfo.setNewBases(theResultSetSnpInfo.getString("NEWBASES"));
                theSnpInfo.setSNPPosition(theResultSetSnpInfo.getInt("SNPPOS"));
                theSnpInfo.setSNo(theResultSetSnpInfo.getInt("SNO"));
                theSnpInfo.setSeqNo(theResultSetSnpInfo.getInt("SEQNO"));
                theSnpInfo.setSelected(theResultSetSnpInfo.getBoolean("ISSELECTED"));
                aSnpInfosList.add(theSnpInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aSnpInfosList;
    }
    
    public String getSnpSiteInfo(int theSeqNo, int theSNO){
        
        String aSNPSiteInfo = "";
        String aSeqNoStr = "";
        try {
            String aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_SNP_SITE_INFO_QRY");
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", "" + theSeqNo);
            parameterMap.put("#SNO#", theSNO+"");
            aQuerySnpInfo = PAppDataBase.getQueryManager().getQuery(aQuerySnpInfo, parameterMap);
            ResultSet theResultSetSnpInfo = PAppDataBase.getDatabase().executeQuery(aQuerySnpInfo);
            while (theResultSetSnpInfo.next()) {
                // Every matching row's text is appended with no separator: one row with 120 and
                // "G" gives "120>G", two rows give both texts run together.
                aSNPSiteInfo += theResultSetSnpInfo.getInt("SNPPOS")+">"+ theResultSetSnpInfo.getString("NEWBASES");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aSNPSiteInfo;
    }

    /**
     * Returns {@code true} or {@code false} indicating whether the current
     * sequnece under analysis has any errors or mutations..
     * 
     * @param theSeqNo - Sequence number for which we need to check whether it has
     * processed errors or mutations
     * @return a boolean {@code true} or {@code false} indicating whether the current
     * sequnece under analysis has any errors or mutations.
     */
    public boolean hasMutationOrError(int theSeqNo) {
        int count = 0;
        boolean theValue = false;
        try {
            // Checks pairs first; only when none has a mutation number above 0 is the
            // mutation-search error table counted, so rows in either table alone make the result
            // true.
            String aQuery = "SELECT COUNT(SEQNO) FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO > 0";
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", theSeqNo + "");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while (s.next()) {
                count = s.getInt(1);
            }

            if (count == 0) { // count = 0 when there are no mutation pairs
                aQuery = "SELECT COUNT(SEQNO) FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO > 0";
                aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
                s = PAppDataBase.getDatabase().executeQuery(aQuery);
                count = 0;
                while (s.next()) {
                    count = s.getInt(1);
                }
                if (count == 0) {
                    theValue = false;
                } else {
                    theValue = true;
                }
            } else {
                theValue = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theValue;
    }
    
    public boolean hasFeatureErrors(int theSeqNo) {
        int count = 0;
        boolean theValue = false;
        try {
            // Same two-step check on FEATURENO above 0; unlike countFeaturePairs, a feature number
            // of 0 is not counted here.
            String aQuery = "SELECT COUNT(SEQNO) FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND FEATURENO > 0";
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", theSeqNo + "");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while (s.next()) {
                count = s.getInt(1);
            }

            if (count == 0) { // count = 0 when there are no feature pairs
                aQuery = "SELECT COUNT(SEQNO) FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND FEATURENO > 0";
                aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
                s = PAppDataBase.getDatabase().executeQuery(aQuery);
                count = 0;
                while (s.next()) {
                    count = s.getInt(1);
                }
                if (count == 0) {
                    theValue = false;
                } else {
                    theValue = true;
                }
            } else {
                theValue = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theValue;
    }

    /**
     * Returns the {@link ArrayList} conatining the distinct S.No values for the current sequence.
     * 
     * @return the {@link ArrayList} conatining the distinct S.No values for the current sequence.
     */
    public List getDistinctSnpSnos(int theSeqNo) {
        
        String aSeqNoStr = "";
        List aSnpInfosList = new ArrayList();
        try {
            String aDistinctSNoSnpInfo = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_DISTINCT_SNP_BY_SEQ_QRY");
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", "" + theSeqNo);
            parameterMap.put("#NEWBASES#", "('A','T','G','C')");
            aDistinctSNoSnpInfo = PAppDataBase.getQueryManager().getQuery(aDistinctSNoSnpInfo, parameterMap);
            ResultSet theResultSetSnpInfo = PAppDataBase.getDatabase().executeQuery(aDistinctSNoSnpInfo);
            while (theResultSetSnpInfo.next()) {
                // SNO is read as a string and parsed to an Integer; a non-numeric value throws
                // NumberFormatException, which is caught and ends the list.
                aSnpInfosList.add(new Integer(theResultSetSnpInfo.getString("SNO")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return aSnpInfosList;
    }
    
    /**
     * Returns the {@link ArrayList} containing the SNP site information of the 
     * MLPASNP Table for the given Sequence number.
     * 
     * @param theSeqNo - Sequence whose MLPASNP information is to be returned
     * @return the {@link ArrayList} containing the SNP site information of the 
     * MLPASNP Table for the given Sequence number.
     */
    public List getSnpSitesFromMlpa(int theSeqNo) {
        
        String aSeqNoStr = "";
        List aMlpaSnpInfosList = new ArrayList();
        try {
            
            // Maps each row of GET_SNP_SITE_FROM_MLPA_INFO_QRY onto an MLPASnpInfo with all six
            // columns, reading SEQNO from the row.
            String aQueryDistinctSnpSiteInfo = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_SNP_SITE_FROM_MLPA_INFO_QRY");
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", theSeqNo + "");
            aQueryDistinctSnpSiteInfo = PAppDataBase.getQueryManager().getQuery(aQueryDistinctSnpSiteInfo, parameterMap);
            ResultSet theResultSetSnpInfo = PAppDataBase.getDatabase().executeQuery(aQueryDistinctSnpSiteInfo);
            while (theResultSetSnpInfo.next()) {
                MLPASnpInfo theSnp = new MLPASnpInfo();
                theSnp.setSeqNo(theResultSetSnpInfo.getInt("SEQNO"));
                theSnp.setSNo(theResultSetSnpInfo.getInt("SNO"));
                theSnp.setSNPPosition(theResultSetSnpInfo.getInt("SNPPOS"));
                theSnp.setOldBases(theResultSetSnpInfo.getString("OLDBASES"));
                theSnp.setNewBases(theResultSetSnpInfo.getString("NEWBASES"));
                theSnp.setSelected(theResultSetSnpInfo.getBoolean("ISSELECTED"));
                aMlpaSnpInfosList.add(theSnp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aMlpaSnpInfosList;
    }
    
    /**
     * Returns all the MLPAProbePairs from the database with the given seqno,mutationno and checked=1
     * @param theSeqNo
     * @param theMutationNo
     * @return the {@link List} of checked pairs
     */
    public List getMutationPairsChecked(int theSeqNo , int theMutationNo) {
        
        List theProbePairList = new ArrayList();
        try {
            
            // Checked pairs of the mutation across every set of the sequence; SETNO is not copied
            // onto these pairs.
            String aQuery = "SELECT * FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO =#MUTATIONNO# AND CHECKED = 1";
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", theSeqNo+"");
            parameterMap.put("#MUTATIONNO#", theMutationNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                MLPAProbePair aProbePair = new MLPAProbePair();
                aProbePair.setSeqNo(theSeqNo);
                aProbePair.setPairNo(s.getInt("PAIRNO"));
                aProbePair.setType(s.getInt("SENSETYPE"));
                aProbePair.setStatus(s.getString("STATUS"));
                aProbePair.setChecked(s.getInt("CHECKED"));
                aProbePair.setRating(s.getFloat("RATING"));
                aProbePair.setCDDgInernal(s.getFloat("CROSSDGINTR"));
                aProbePair.setCDDg3End(s.getFloat("CROSSDG3END"));
                aProbePair.setCDBondsInternal(s.getInt("CROSSBONDSINTR"));
                aProbePair.setCDBonds3End(s.getInt("CROSSBONDS3END"));
                List theProbeNo = (ArrayList)s.getObject("PROBENOSET");
                int[] aProbes = new int[theProbeNo.size()];
                for(int i=0; i<theProbeNo.size(); i++){
                    aProbes[i] = ((Integer)theProbeNo.get(i)).intValue();
                }
                List aProbeList = this.getProbes(theSeqNo,aProbes);
                aProbePair.setProbesList(aProbeList);
                aProbePair.setMutationNo(s.getInt("MUTATIONNO"));
                aProbePair.setFeatureNo(s.getInt("FEATURENO"));
                aProbePair.setFeatureName(s.getString("FEATURENAME"));
                theProbePairList.add(aProbePair);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theProbePairList;
    }
    
    public List getCheckedPairs(int theSeqNo) {
        
        List theProbePairList = new ArrayList();
        try {
            
            // All checked pairs of the sequence across sets, mutations and features; as in
            // getMutationPairsChecked, SETNO is not copied onto them.
            String aQuery = "SELECT * FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND CHECKED = 1";
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", theSeqNo+"");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, parameterMap);
            ResultSet s = PAppDataBase.getDatabase().executeQuery(aQuery);
            while(s.next()){
                MLPAProbePair aProbePair = new MLPAProbePair();
                aProbePair.setSeqNo(theSeqNo);
                aProbePair.setPairNo(s.getInt("PAIRNO"));
                aProbePair.setType(s.getInt("SENSETYPE"));
                aProbePair.setStatus(s.getString("STATUS"));
                aProbePair.setChecked(s.getInt("CHECKED"));
                aProbePair.setRating(s.getFloat("RATING"));
                aProbePair.setCDDgInernal(s.getFloat("CROSSDGINTR"));
                aProbePair.setCDDg3End(s.getFloat("CROSSDG3END"));
                aProbePair.setCDBondsInternal(s.getInt("CROSSBONDSINTR"));
                aProbePair.setCDBonds3End(s.getInt("CROSSBONDS3END"));
                List theProbeNo = (ArrayList)s.getObject("PROBENOSET");
                int[] aProbes = new int[theProbeNo.size()];
                for(int i=0; i<theProbeNo.size(); i++){
                    aProbes[i] = ((Integer)theProbeNo.get(i)).intValue();
                }
                List aProbeList = this.getProbes(theSeqNo,aProbes);
                aProbePair.setProbesList(aProbeList);
                aProbePair.setMutationNo(s.getInt("MUTATIONNO"));
                aProbePair.setFeatureNo(s.getInt("FEATURENO"));
                aProbePair.setFeatureName(s.getString("FEATURENAME"));
                theProbePairList.add(aProbePair);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theProbePairList;
    }
    
    public List getPairStatuses(int theSeqNo) {

        List aStatuses = new ArrayList();
        try {
            
            // #PP_CHECKED# is filled with 1, so only statuses of checked pairs are returned, one
            // per row with duplicates kept.
            String aQuery = "SELECT STATUS FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND CHECKED = #PP_CHECKED#";
            HashMap aParameterMap = new HashMap();
            aParameterMap.put("#SEQNO#", theSeqNo+"");
            aParameterMap.put("#PP_CHECKED#", "1");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aParameterMap);
            ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
            
            while(aRS.next()){
                aStatuses.add(aRS.getString("STATUS"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return aStatuses;
    }
    
    public void addRepeats(int theSeqNo, List theRepeats){
        
        try {
            
            String aQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_REPEAT_QRY");
            PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            for(int i=0; i<theRepeats.size(); i++){
                MLPARepeat aRepeat = (MLPARepeat)theRepeats.get(i);
                // Repeat numbers are list positions starting at 1 rather than continuing from
                // stored rows: the first repeat is 1, the third is 3.
                aPStmt.setInt(1, i+1);
                aPStmt.setInt(2, theSeqNo);
                aPStmt.setInt(3, aRepeat.getStartPos());
                aPStmt.setInt(4, aRepeat.getEndPos());
                aPStmt.executeUpdate();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
    }
    
    public List getRepeats(int theSeqNo) {
        
        String aSeqNoStr = "";
        List theRepeats = new ArrayList();
        try {
            // Maps each row of GET_REPEAT_QRY for the sequence onto an MLPARepeat with number,
            // sequence and start and end positions.
            String aQueryRepeats = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_REPEAT_QRY");
            HashMap parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", "" + theSeqNo);
            aQueryRepeats = PAppDataBase.getQueryManager().getQuery(aQueryRepeats, parameterMap);
            ResultSet theResultSetRepeat = PAppDataBase.getDatabase().executeQuery(aQueryRepeats);
            while (theResultSetRepeat.next()) {
                MLPARepeat theRepeat = new MLPARepeat();
                theRepeat.setRepeatNo(theResultSetRepeat.getInt("REPEATNO"));
                theRepeat.setSeqNo(theResultSetRepeat.getInt("SEQNO"));
                theRepeat.setStartPos(theResultSetRepeat.getInt("STARTPOS"));
                theRepeat.setEndPos(theResultSetRepeat.getInt("ENDPOS"));
                theRepeats.add(theRepeat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theRepeats;
    }
    
    public void deleteRepeats(int theSeqNo){
        
        HashMap aParamsMap = new HashMap();
        aParamsMap.put("#SEQNO#", theSeqNo+"");
        // Deletes the stored repeats of the sequence through DELETE_REPEAT_QRY with #SEQNO#
        // filled.
        String theQuery = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_REPEAT_QRY");
        theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,aParamsMap);
        PAppDataBase.getDatabase().execute(theQuery);
        
    }
    
    
}
