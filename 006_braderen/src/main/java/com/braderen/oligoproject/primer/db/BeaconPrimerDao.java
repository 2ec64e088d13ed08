/*
 * Stores and reads beacon primer-pair search results in the database, keyed by sequence number,
 * through named queries in the BEACONOPTPRIMER group whose #SEQNO#, #PP_CHECKED# and similar
 * placeholders are replaced by text before running. The insert methods first reset the search
 * status and delete earlier results and errors, then write one row per pair with a 1-based pair
 * number and record its product substring with the status handler under that same number. A
 * CHECKED value of 1 marks the chosen pair and 0 the alternates; the read methods select by that
 * flag and updateCheckedPairs moves it. Errors are kept per sequence, updated in place or
 * inserted. The static primerSearchMode is shared by every instance, starts null, and must be
 * assigned before either insert method runs.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.DataManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class BeaconPrimerDao extends PrimerDaoBase
{
    /**
     * Shared by all instances; when it equals JUNCTION_PRIMER_SEARCH, the insert methods bind
     * parameter 48.
     */
    public static String primerSearchMode;
    
    public BeaconPrimerDao() {
        // Chooses which named queries the inherited query lookups use.
        this.queryGroup = "BEACONOPTPRIMER";
    }
    
    /**
     * Replaces all stored results for seqNo with the given pairs. Status is reset and
     * deleteResults runs before the loop, so a rerun does not leave old rows next to new ones. Any
     * exception stops the loop, and rows already executed stay in the table.
     */
    @Override
    public void insertPrimerPairs(final List sets, final int seqNo) 
    {
        final SearchStatusHandler pRecData = DataManager.getSearchStatusHandler();
        final String sequence = this.getSequence(seqNo);
        pRecData.resetStatus(seqNo, 0);
        this.deleteResults(seqNo);
        try {
            
            for (int i = 0; i < sets.size(); ++i) {
                
                final PrimerPair pair = (PrimerPair) sets.get(i);
                // A fresh statement is prepared for every pair, so no bindings carry over from the
                // previous row.
                final String queryForKey =  PAppDataBase.getQueryManager().getQuery(this.queryGroup,"ADD_PROPS_QRY");
                final PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(queryForKey);
                statement.setInt(1, seqNo);
                // Pair numbers are 1-based and match the number passed to addProduct below, so a
                // stored row and its product entry share an index.
                statement.setInt(2, i + 1);
                // The inherited bindPrimerPair fills the pair's own columns; this method then
                // binds 46 to 52.
                this.bindPrimerPair(statement, pair);
                statement.setInt(46, pair.getChecked());
                statement.setString(47, pair.getStatus());
                
                // the junction column is only bound in junction search mode
                if (BeaconPrimerDao.primerSearchMode.equals("JUNCTION_PRIMER_SEARCH")) {
                    statement.setString(48, "");
                }
                statement.setInt(49, pair.getSensePrimer().getOligoStatus());
                statement.setInt(50, pair.getAntiSensePrimer().getOligoStatus());
                statement.setInt(51, pair.getSensePrimer().getOriginalPos());
                statement.setInt(52, pair.getAntiSensePrimer().getOriginalPos());
                PAppDataBase.getDatabase().execute(statement);
                // Sense start is 1-based, so subtracting one gives a 0-based begin index, and the
                // antisense start is used as an exclusive end. For sense start 5 and antisense
                // start 120 this takes indices 4 to 119, which are positions 5 to 120, a 116-base
                // product.
                final String entry = sequence.substring(pair.getSensePrimer().getstartPos() - 1, pair.getAntiSensePrimer().getstartPos());
                pRecData.addProduct(seqNo, 0, i + 1, entry);
            }
        }
        catch (Exception ex) {
            
            ex.printStackTrace();
        }
    }
    
    /**
     * Same flow as insertPrimerPairs, with the junction list read in parallel to the pair list. In
     * junction mode, junctions must hold at least as many entries as pair, because entry i is read
     * for pair i.
     */
    public void insertJunctionPairs(final List pair, final int seqNo, final List junctions) {
        final SearchStatusHandler pRecData = DataManager.getSearchStatusHandler();
        final String sequence = this.getSequence(seqNo);
        pRecData.resetStatus(seqNo, 0);
        this.deleteResults(seqNo);
        try {
            
            for (int i = 0; i < pair.size(); ++i) {
                
                final PrimerPair set = (PrimerPair) pair.get(i);
                final String queryForKey =  PAppDataBase.getQueryManager().getQuery(this.queryGroup, "ADD_PROPS_QRY");
                final PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(queryForKey);
                statement.setInt(1, seqNo);
                statement.setInt(2, i + 1);
                this.bindPrimerPair(statement, set);
                statement.setInt(46, set.getChecked());
                statement.setString(47, set.getStatus());
                
                if (BeaconPrimerDao.primerSearchMode.equals("JUNCTION_PRIMER_SEARCH")) {
                    // The junction value is stored with a leading space.
                    statement.setString(48, " " + junctions.get(i));
                }
                statement.setInt(49, set.getOligoStatus());
                statement.setInt(50, set.getAntiSensePrimer().getOligoStatus());
                statement.setInt(51, set.getSensePrimer().getOriginalPos());
                statement.setInt(52, set.getAntiSensePrimer().getOriginalPos());
                // Executes before the product is recorded, so an exception here leaves the product
                // list without this pair.
                PAppDataBase.getDatabase().execute(statement);
                final String entry = sequence.substring(set.getSensePrimer().getstartPos() - 1, set.getAntiSensePrimer().getstartPos());
                pRecData.addProduct(seqNo, 0, i + 1, entry);
            }
        }
        catch (Exception ex) {
            
            ex.printStackTrace();
        }
    }
    
    /**
     * Removes both the stored pairs and the stored errors for seqNo, then sets the analysis status
     * to 1. The same replacement map fills #SEQNO# in both delete queries.
     */
    @Override
    public void deleteResults(final int seqNo) {
        String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "DELETE_PROPS_QRY");
        HashMap<String, String> replacements = new HashMap<String, String>();
        replacements.put("#SEQNO#", "" + seqNo);
        query = PAppDataBase.getQueryManager().getQuery(query, replacements);
        PAppDataBase.getDatabase().executeUpdate(query);
        
        query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "DELETE_ERR_QRY");
        query = PAppDataBase.getQueryManager().getQuery(query, replacements);
        PAppDataBase.getDatabase().executeUpdate(query);
        DataManager.getAnalysisHandler().updateStatus(seqNo, 1);
    }
    
    @Override
    public Vector getBestPrimerSummary(final int seqNo) {
        String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "GET_BEST_PROPS_QRY");
        final Vector rows = new Vector();
        final HashMap<String, String> replacements = new HashMap<String, String>();
        replacements.put("#SEQNO#", "" + seqNo);
        replacements.put("#PP_CHECKED#", "1");
        query = PAppDataBase.getQueryManager().getQuery(query, replacements);
        try {
            
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            if (rs.next()) {
                
                // Each primer row has 13 entries: a label, ten formatted values taken through
                // resultColumns, and two blanks. The product row below is padded to the same 13
                // entries.
                final Vector[] data = { new Vector(), new Vector() };
                data[0].add(MenuBundle.getValue("SENSE"));
                data[1].add(MenuBundle.getValue("ANTISENSE"));
                
                for (int i = 0; i < data.length; ++i) {
                    
                    for (int j = 0; j < 10; ++j) {
                        
                        final Object desc = rs.getObject(resultColumns[i][j]);
                        data[i].add(SequenceUtil.formatValue(desc));
                    }
                    data[i].add("");
                    data[i].add("");
                    rows.add(data[i]);
                }
                
                final HashMap map = this.getPropertyMap(0);
                // Index 7 gets the smaller of SENSEHPDG3END and SENSEHPDGINTR, replacing the value
                // already placed there, and index 8 is treated the same way for the dimer pair.
                // For 3'-end −2.1 and internal −3.4, index 7 shows −3.4.
                float dg = Math.min(rs.getFloat(this.mappedColumn(map, "SENSEHPDG3END")), rs.getFloat(this.mappedColumn(map, "SENSEHPDGINTR")));
                data[0].set(7,  SequenceUtil.formatFloat(dg));
                dg = Math.min(rs.getFloat(this.mappedColumn(map, "SENSEDIMERDG3END")), rs.getFloat(this.mappedColumn(map, "SENSEDIMERDGINTR")));
                data[0].set(8, SequenceUtil.formatFloat(dg));
                dg = Math.min(rs.getFloat(this.mappedColumn(map, "ANTIHPDG3END")), rs.getFloat(this.mappedColumn(map, "ANTIHPDGINTR")));
                data[1].set(7, SequenceUtil.formatFloat(dg));
                dg = Math.min(rs.getFloat(this.mappedColumn(map, "ANTIDIMERDG3END")), rs.getFloat(this.mappedColumn(map, "ANTIDIMERDGINTR")));
                data[1].set(8, SequenceUtil.formatFloat(dg));
                
                // Entry positions are Product 0, PAIRRATING 1, PRODLENGTH 4, PRODTM 5, PRODTAOPT
                // 11 and the cross-dimer minimum 12, with blanks filling the rest so that the
                // columns line up with the primer rows.
                final Vector pairData = new Vector();
                
                pairData.add("Product");
                pairData.add(SequenceUtil.toText(rs.getObject(this.mappedColumn(map, "PAIRRATING"))));
                pairData.add("");
                pairData.add("");
                
                pairData.add(SequenceUtil.toText(rs.getObject(this.mappedColumn(map, "PRODLENGTH"))));
                pairData.add(SequenceUtil.toText(rs.getObject(this.mappedColumn(map, "PRODTM"))));
                pairData.add("");
                pairData.add("");
                pairData.add("");
                pairData.add("");
                pairData.add("");
                
                pairData.add(SequenceUtil.toText(rs.getObject(this.mappedColumn(map, "PRODTAOPT"))));
                dg = Math.min(rs.getFloat(this.mappedColumn(map, "CROSSDIMERDGINTR")), rs.getFloat(this.mappedColumn(map, "CROSSDIMERDG3END")));
                pairData.add(SequenceUtil.formatFloat(dg));
                
                rows.add(pairData);
            }
            
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return rows;
    }
    
    @Override
    public String getBestBases(final int seqNo, final boolean sense) {
        String best = "";
        try {
            
            final String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "GET_BEST_BASES_QRY");
            
            final HashMap<String, String> replacements = new HashMap<String, String>();
            replacements.put("#SEQNO#", seqNo + "");
            replacements.put("#PP_CHECKED#", "1");
            
            final String formedQuery = PAppDataBase.getQueryManager().getQuery(query, replacements);
            final ResultSet rs =  PAppDataBase.getDatabase().executeQuery(formedQuery);
            if (rs.next()) {
                
                if (sense) {
                    best = rs.getString(this.resolveColumn(0, "SENSESEQBASE"));
                }
                else {
                    best = rs.getString(this.resolveColumn(0, "ANTISEQBASE"));
                }
            }
            
        }
        catch (SQLException e) {
            
            e.printStackTrace();
        }
        
        return best;
    }
    
    @Override
    public ResultSet getAltPrimerPairs(final int seqNo) 
    {
        String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "GET_ALT_PROPS_QRY");
        final HashMap<String, String> replacements = new HashMap<String, String>();
        replacements.put("#SEQNO#", seqNo + "");
        replacements.put("#PP_CHECKED#", "0");
        
        query = PAppDataBase.getQueryManager().getQuery(query, replacements);
        final ResultSet results =  PAppDataBase.getDatabase().executeQuery(query);
        return results;
    }
    
    @Override
    public int getPrimerPairNo(final int seqNo) {
        int ppNo = -1;
        final String queryForKey =  PAppDataBase.getQueryManager().getQuery(this.queryGroup, "GET_PPNO_QRY");
        final HashMap<String, String> replacements = new HashMap<String, String>();
        replacements.put("#SEQNO#", "" + seqNo);
        replacements.put("#PP_CHECKED#", "1");
        
        final String query = PAppDataBase.getQueryManager().getQuery(queryForKey, replacements);
        final ResultSet result =  PAppDataBase.getDatabase().executeQuery(query);
        try {
            
            if (result.next()) {
                
                ppNo = result.getInt(this.resolveColumn(0, "PRIMERPAIRNO"));
            }
        }
        catch (SQLException ex) {
            
            ex.printStackTrace();
        }
        return ppNo;
    }
    
    @Override
    public PrimerPair getBestPrimerPair(final int seqNo) {
        PrimerPair pair = new PrimerPair();
        try {
            
            final String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "GET_BEST_PROPS_QRY");
            final HashMap<String, String> replacements = new HashMap<String, String>();
            replacements.put("#SEQNO#", "" + seqNo);
            replacements.put("#PP_CHECKED#", "1");
            
            final String bestQuery = PAppDataBase.getQueryManager().getQuery(query, replacements);
            final ResultSet rs =  PAppDataBase.getDatabase().executeQuery(bestQuery);
            if (rs.next()) {
                
                pair = this.readPrimerPair(rs);
            }
        }
        catch (SQLException e) {
            
            e.printStackTrace();
        }
        return pair;
    }
    
    /**
     * Moves the checked flag from oldNo to newNo with the same statement template: first set to 0,
     * then set to 1. That order matters when oldNo equals newNo: clearing then setting leaves the
     * pair checked, while the reverse order would leave it unchecked.
     */
    public void updateCheckedPairs(final int seqNo, final int oldNo, final int newNo) {
        try {
            
            String queryForKey =  PAppDataBase.getQueryManager().getQuery(this.queryGroup, "UPDATE_CHK_PROPS_QRY");
            PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(queryForKey);
           
            // Parameter 1 is the new CHECKED value, 2 the sequence, 3 the pair number.
            statement.setInt(1, 0);
            statement.setInt(2, seqNo);
            statement.setInt(3, oldNo);
            statement.executeUpdate();
            // A new statement is prepared for the second update rather than rebinding the first.
            statement = PAppDataBase.getDatabase().getPreparedStatement(queryForKey);
            
            statement.setInt(1, 1);
            statement.setInt(2, seqNo);
            statement.setInt(3, newNo);
            statement.executeUpdate();
        }
        catch (SQLException e) {
            
            e.printStackTrace();
        }
    }
    
    /**
     * Acts as an update-or-insert for the sequence's error text.
     */
    public void saveError(final int seqNo, final String error) {
        int update = 0;
        final String queryForKey =  PAppDataBase.getQueryManager().getQuery(this.queryGroup, "UPDATE_ERR_QRY");
        try {
            
            final PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(queryForKey);
            statement.setString(1, error);
            statement.setInt(2, seqNo);
            update = statement.executeUpdate();
        }
        catch (SQLException e) {
            // If the update throws, update stays 0, so the insert below is still tried.
            e.printStackTrace();
        }
        // no existing error row was updated, so insert a new one
        if (update == 0) {
            final String addQuery =  PAppDataBase.getQueryManager().getQuery(this.queryGroup, "ADD_ERR_QRY");
            try {
                
                // Bind order differs from the update: sequence first, then text.
                final PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(addQuery);
                statement.setInt(1, seqNo);
                statement.setString(2, error);
                statement.executeUpdate();
            }
            catch (SQLException e2) {
                e2.printStackTrace();
            }
        }
    }
    
    @Override
    public String getError(final int seqNo) {
        String errors = "";
        try {
            
            final String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "GET_ERR_QRY");
            
            final HashMap<String, String> replacements = new HashMap<String, String>();
            replacements.put("#SEQNO#", seqNo + "");
            
            final String errorQuery = PAppDataBase.getQueryManager().getQuery(query, replacements);
            final ResultSet rs =  PAppDataBase.getDatabase().executeQuery(errorQuery);
            if (rs.next()) {
                
                errors = rs.getString(this.resolveColumn(1, "ERROR"));
            }
        }
        catch (SQLException e) {
            
            e.printStackTrace();
        }
        
        return errors;
    }
    
    @Override
    public ResultSet exportPrimerPairs(final List columns, final List seqNos) {
        try {
            
            String columnSet = SequenceUtil.formatListAsParens(columns);
            // The parentheses are blanked out of the column list so it can stand as a plain select
            // list, while the sequence-number list keeps them.
            columnSet = columnSet.replace('(', ' ');
            columnSet = columnSet.replace(')', ' ');
            
            String seqNoSet = SequenceUtil.formatListAsParens(seqNos);
            
            String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "EXPORT_PROPS_QRY");
            final HashMap<String, String> replacements = new HashMap<String, String>();
            replacements.put("#COLUMNSSET#", columnSet);
            replacements.put("#PP_CHECKED#", "1");
            replacements.put("#SEQNOSET#", seqNoSet);
            
            query = PAppDataBase.getQueryManager().getQuery(query, replacements);
            final ResultSet result =  PAppDataBase.getDatabase().executeQuery(query);
            return result;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Same substitution as exportPrimerPairs, run against the error export query with no
     * #PP_CHECKED# value. Returns null on failure.
     */
    public ResultSet exportErrors(final List columns, final List seqNos) {
        try 
        {
            
            String columnSet = SequenceUtil.formatListAsParens(columns);
            columnSet = columnSet.replace('(', ' ');
            columnSet = columnSet.replace(')', ' ');
            
            String seqNoSet = SequenceUtil.formatListAsParens(seqNos);
            
            String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "EXPORT_ERROR_QRY");
            final HashMap<String, String> replacements = new HashMap<String, String>();
            replacements.put("#COLUMNSSET#", columnSet);
            replacements.put("#SEQNOSET#", seqNoSet);
            query = PAppDataBase.getQueryManager().getQuery(query, replacements);
            final ResultSet result =  PAppDataBase.getDatabase().executeQuery(query);
            return result;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Same pattern, using the query for sequences whose search was not performed; returns null on
     * failure.
     */
    public ResultSet exportNotPerformed(final List columns, final List seqNos) {
        try {
            
            String columnSet = SequenceUtil.formatListAsParens(columns);
            columnSet = columnSet.replace('(', ' ');
            columnSet = columnSet.replace(')', ' ');
            
            String seqNoSet = SequenceUtil.formatListAsParens(seqNos);

            String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "EXPORT_NOTPERF_QRY");
            final HashMap<String, String> replacements = new HashMap<String, String>();
            replacements.put("#COLUMNSSET#", columnSet);
            replacements.put("#SEQNOSET#", seqNoSet);
            
            query = PAppDataBase.getQueryManager().getQuery(query, replacements);
            final ResultSet result =  PAppDataBase.getDatabase().executeQuery(query);
            return result;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    @Override
    public PrimerPair getPrimerPairsByNos(final int seqNo, final int pprimerNo) {
        PrimerPair pair = new PrimerPair();
        try {
            
            final String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "GET_PRM_ON_PPNOS_QRY");
            final HashMap<String, String> replacements = new HashMap<String, String>();
            replacements.put("#SEQNO#", seqNo + "");
            replacements.put("#PPNOS_STR#", pprimerNo + "");
            
            final String bestQuery = PAppDataBase.getQueryManager().getQuery(query, replacements);
            final ResultSet rs =  PAppDataBase.getDatabase().executeQuery(bestQuery);
            
            if (rs.next()) {
                
                pair = this.readPrimerPair(rs);
            }
        }
        catch (SQLException e) {
            
            e.printStackTrace();
        }
        return pair;
    }
    
    /**
     * Runs one query per pair number and adds a pair only when a row comes back, so the result can
     * be shorter than pairNos and its indices need not match. Elements must be Integer; other
     * types throw ClassCastException, which this catch does not handle. An SQLException ends the
     * loop and returns the pairs gathered so far.
     */
    public Vector getBeaconsForPairs(final int seqNo, final int altNo, final Vector pairNos) {
        final Vector retVal = new Vector();
        try {
            for (int i = 0; i < pairNos.size(); ++i) {
                final int ppNo = (Integer)pairNos.get(i);
                final String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "GET_BEACON_FOR_PPAIR_QRY");
                
                final HashMap<String, String> replacements = new HashMap<String, String>();
                replacements.put("#SEQNO#", seqNo + "");
                replacements.put("#PRIMERPAIRNO#", ppNo + "");
                
                final String bestQuery = PAppDataBase.getQueryManager().getQuery(query, replacements);
                final ResultSet rs =  PAppDataBase.getDatabase().executeQuery(bestQuery);
                if (rs.next()) {
                    
                    retVal.add(this.readPrimerPair(rs));
                }
            }
            
        }
        catch (SQLException e) {
            
            e.printStackTrace();
        }
        
        return retVal;
    }
    
    /**
     * Reads the junction string of the checked row straight from BEACONPRIMERRESULT rather than
     * through a named query.
     */
    public String getJunctionString(final int seqNo) {
        final String query = "SELECT * FROM BEACONPRIMERRESULT WHERE SEQNO = " + seqNo + " " + "and CHECKED = 1 ";
        String result = "";
        try {
            
            final ResultSet rs =  PAppDataBase.getDatabase().executeQuery(query);
            // If several checked rows exist, the last one read wins; with none, the empty result
            // is returned.
            while (rs.next()) {
                result = rs.getString("JUNCTIONSTRING");
            }
        }
        catch (Exception e) {
            
            e.printStackTrace();
        }
        return result;
    }
    
    @Override
    public List getBestPrimerTms(final int seqNo) {
        String query = PAppDataBase.getQueryManager().getQuery(this.queryGroup, "GET_BEST_PROPS_QRY");
        final HashMap<String, String> replacements = new HashMap<String, String>();
        replacements.put("#SEQNO#", "" + seqNo);
        replacements.put("#PP_CHECKED#", "1");
        
        query = PAppDataBase.getQueryManager().getQuery(query, replacements);
        final List tms = new ArrayList();
        try {
            
            final ResultSet rs =  PAppDataBase.getDatabase().executeQuery(query);
            if (rs.next()) {
                
                tms.add(rs.getObject("SENSETM"));
                tms.add(rs.getObject("ANTITM"));
                tms.add(rs.getObject("PRODTAOPT"));
            }
        }
        catch (Exception ex) {
            
            ex.printStackTrace();
        }
        
        return tms;
    }
    
    /**
     * Copies each row's current SENSEPOS and ANTIPOS into its original-position columns, but only
     * where both originals are still 0. A row at 12 and 240 with originals 0 and 0 gets originals
     * 12 and 240. Once a row is set, later passes with the same positions no longer match it, so
     * repeated positions and reruns leave it unchanged.
     */
    public void updateOriginalPositions() {

        try
        {

            final ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT SENSEPOS,ANTIPOS FROM BEACONPRIMERRESULT");
            while (rs.next())
            {

                final int senseOri = rs.getInt("SENSEPOS");
                final int antiOri = rs.getInt("ANTIPOS");
                // fills in original positions only for rows that have none yet
                final PreparedStatement statement =  PAppDataBase.getDatabase().getPreparedStatement("UPDATE BEACONPRIMERRESULT SET SENSEORIGINALPOSITION = ?, ANTISENSEORIGINALPOSITION = ? WHERE SENSEORIGINALPOSITION = 0 AND ANTISENSEORIGINALPOSITION = 0 AND SENSEPOS = ? AND ANTIPOS = ?");
                statement.setInt(1, senseOri);
                statement.setInt(2, antiOri);
                statement.setInt(3, senseOri);
                statement.setInt(4, antiOri);
                statement.executeUpdate();
            }

        }
        catch (SQLException e)
        {

            e.printStackTrace();
        }
    }
    
    static {
        // Starts unset; callers assign a mode before inserting.
        BeaconPrimerDao.primerSearchMode = null;
    }
}
