package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.OligoApp;
import com.braderen.oligoproject.general.manager.FileManagerFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * DAO class for the primer result queries on the EXPPRIMER tables.
 */
public class ExpPrimerQuery extends PrimerDaoBase {
    /**
     * Constructor sets tablename to "EXPPRIMER".
     */

    public ExpPrimerQuery() {
        tableName = "EXPPRIMER";
    }

    /** 
     * Saves all supplied primer pairs into the database for the current mode,
     * replacing the pairs already stored for that mode.
     * 
     * @param primerSets list of primer sets
     * @param seqNo sequence number
     */
    @Override
    public void savePrimerSets(List primerSets, int seqNo) {
        int lastNo = 0;
        ResultFileManager fileManager;
        String sequence;
        fileManager = FileManagerFactory
                .getResultFileManager();
        sequence = getSequence(seqNo);
        int setNo = OligoApp.itsSeqModule.getMode();

        //delete existing primerset(s)
        deleteModeProps(seqNo, setNo);

        //(re)set up the result file for this sequence
        fileManager.resetFile(seqNo, 2);
        try {
            // This must be read after the delete above. Otherwise the numbering would start above
            // rows that have just been removed.
            lastNo = getPosLength(seqNo);
            String sqlQuery = "";
            PrimerPair myPrimerSet;

            for (int i = 0; i < primerSets.size(); i++) {
                myPrimerSet = (PrimerPair) primerSets.get(i);
                sqlQuery = PAppDataBase.getQueryManager().getQuery(
                        tableName, "ADD_PROPS_QRY");
                PreparedStatement prepInsStmt = PAppDataBase.getDatabase()
                        .getPreparedStatement(sqlQuery);
                prepInsStmt.setInt(1, seqNo);
                prepInsStmt.setInt(2, lastNo + 1);
                setPairParams(prepInsStmt, myPrimerSet);

                //set checked parameter
                prepInsStmt.setInt(46, myPrimerSet.getChecked());

                //set status parameter
                prepInsStmt.setString(47, myPrimerSet.getStatus());

                //set mode
                prepInsStmt.setInt(48, setNo);

                //set oligostatus parameter
                prepInsStmt.setInt(49, myPrimerSet.getOligoStatus());
                //set original position of the sense primer
                prepInsStmt.setInt(50, myPrimerSet.getSensePrimer()
                        .getOriginalPos());
                //set original position of the antisense primer
                prepInsStmt.setInt(51, myPrimerSet.getAntiSensePrimer()
                        .getOriginalPos());
                prepInsStmt.executeUpdate();
                // The product runs from the sense start to the antisense start, both counted from
                // 1. substring takes a start counted from 0 and an end it leaves out, so for sense
                // start 5 and antisense start 120 this is substring(4, 120): 116 bases, positions
                // 5 to 120 inclusive.
                fileManager.writeProduct(
                        seqNo,
                        2,
                        lastNo + 1,
                        sequence.substring(
                                myPrimerSet.getSensePrimer().getstartPos() - 1,
                                myPrimerSet.getAntiSensePrimer().getstartPos()));
                // The counter moves on only after both the insert and the file write have worked.
                // The next pair then gets the next number, and each file entry gets the same
                // number as its row.
                lastNo++;
            }
        } catch (Exception ex) {
            // The first failure ends the loop. Pairs already inserted and written stay in place,
            // and the rest are not saved.
            ex.printStackTrace();
        }
    }

    /** 
     * Gets the last primer pair number stored for a sequence.
     * 
     * @param seqNo sequence number
     */
    public int getPosLength(int seqNo) {
        // 0 is returned when the query gives no row, or when reading it fails, so numbering then
        // starts at 1.
        int posLength = 0;
        String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                "GET_LAST_PPNO_FOR_SEQNO_QRY");
        HashMap replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
                .toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        try {
            // If there is no row, reading column 1 throws SQLException, and the method then
            // returns 0.
            rs.next();
            posLength = rs.getInt(1);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return posLength;
    }

    /* (non-Javadoc)
     * @see com.braderen.oligoproject.primer.db.PrimerDaoBase#deletePrimerProps(int)
     */
    @Override
    public void deletePrimerProps(int seqNo) {
        String sql = "";
        sql = PAppDataBase.getQueryManager().getQuery(tableName,
                "DELETE_PROPS_QRY");
        HashMap replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
                .toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        PAppDataBase.getDatabase().executeUpdate(sql);
        sql = PAppDataBase.getQueryManager().getQuery(tableName,
                "DELETE_ERR_QRY");
        replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
                .toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        PAppDataBase.getDatabase().executeUpdate(sql);
        sql = PAppDataBase.getQueryManager().getQuery("AMPLICON", "DELETE_AMPLICON_QRY");
        replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
                .toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * Deletes the primer results and errors of a sequence for the given mode.
     * 
     * @param seqNo sequence number
     * @param setNo mode
     */
    public void deleteModeProps(int seqNo, int setNo) {
        String sql = "";
        sql = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_MODE_PROPS_QRY");
        HashMap replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
                .toString());
        replaceStrings.put("#MODE#", (new StringBuilder(String.valueOf(setNo)))
                .toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        PAppDataBase.getDatabase().executeUpdate(sql);
        sql = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_MODE_ERR_QRY");
        replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
                .toString());
        replaceStrings.put("#MODE#", (new StringBuilder(String.valueOf(setNo)))
                .toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /** 
     * Deletes multiple seqnos' primer results.
     * 
     * @param seqNos sequence numbers
     */
    public void deleteMultiplePrimerProps(List seqNos) {
        String sql = "";
        int noOfFors = 0;
        String inClause;
        // An empty list issues no statement at all.
        if (seqNos.size() > 0) {
            int startFrom = 0;
            while (startFrom < seqNos.size()) {
                inClause = " ";
                noOfFors = 0;
                // at most 500 sequence numbers per statement
                while ((startFrom + noOfFors) < seqNos.size()
                        && noOfFors < 500) {
                    inClause = inClause + ((Integer) seqNos.get(startFrom + noOfFors)).intValue()
                            + ",";
                    noOfFors++;
                }

                // This drops the trailing comma, so " 3,7,9," becomes " 3,7,9" inside the IN list.
                // Each batch has at least one number, so there is always a comma to remove.
                inClause = inClause.substring(0, inClause.length() - 1);
                sql = PAppDataBase.getQueryManager().getQuery(tableName,
                        "DELETE_MULTIPLE_PROPS_QRY");
                HashMap replaceStrings = new HashMap();
                replaceStrings.put("#SEQNO#", inClause);
                sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
                PAppDataBase.getDatabase().executeUpdate(sql);
                sql = PAppDataBase.getQueryManager().getQuery(tableName,
                        "DELETE_MULTIPLE_ERR_QRY");
                replaceStrings = new HashMap();
                replaceStrings.put("#SEQNO#", inClause);
                sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
                PAppDataBase.getDatabase().executeUpdate(sql);
                // This moves on by the size of the batch just sent, so every number is covered
                // exactly once.
                startFrom += noOfFors;
            }
        }
    }

    /* (non-Javadoc)
     * @see com.braderen.oligoproject.primer.db.PrimerDaoBase#getResultsForSeqno(int)
     */
    @Override
    public Vector getResultsForSeqno(int seqNo) {
        int setNo = OligoApp.itsSeqModule.getMode();
        String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                "GET_BEST_PROPS_QRY");
        HashMap replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
                .toString());
        replaceStrings.put("#PP_CHECKED#", "1");
        replaceStrings.put("#MODE#",
                (new StringBuilder(String.valueOf(setNo))).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        Vector results = new Vector();
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            // Only the first row of the best-pair query is used. With no row, an empty Vector is
            // returned.
            if (rs.next()) {
                Vector oligoData[] = new Vector[2];
                oligoData[0] = new Vector();
                oligoData[1] = new Vector();
                oligoData[0].add("Sense");
                oligoData[1].add("Anti-sense");
                // Each primer row holds its label, 10 column values and two empty cells: 13
                // entries. Because the label is at index 0, the value of column i sits at index i
                // + 1.
                for (int j = 0; j < 2; j++) {
                    for (int i = 0; i < 10; i++) {
                        Object value = rs.getObject(columnNames[j][i]);
                        oligoData[j].add(SequenceUtil.formatValue(value));
                    }
                    oligoData[j].add("");
                    oligoData[j].add("");
                    results.add(oligoData[j]);
                }

                //set up HPDG & DIMERDG from the lower of the 3' end and intrinsic values
                HashMap colMap = getColumnMap(0);
                float minHP;
                float tempHP;
                tempHP = rs.getFloat(getColumnName(colMap, "SENSEHPDG3END"));
                minHP = rs
                        .getFloat(getColumnName(colMap, "SENSEHPDGINTR"));
                minHP = Math.min(tempHP, minHP);
                oligoData[0].set(7, SequenceUtil.formatFloat(minHP));
                tempHP = rs
                        .getFloat(getColumnName(colMap,
                                "SENSEDIMERDG3END"));
                minHP = rs.getFloat(getColumnName(colMap,
                        "SENSEDIMERDGINTR"));
                minHP = Math.min(tempHP, minHP);
                oligoData[0].set(8, SequenceUtil.formatFloat(minHP));
                tempHP = rs
                        .getFloat(getColumnName(colMap, "ANTIHPDG3END"));
                minHP = rs.getFloat(getColumnName(colMap,
                        "ANTIHPDGINTR"));
                minHP = Math.min(tempHP, minHP);
                oligoData[1].set(7, SequenceUtil.formatFloat(minHP));
                tempHP = rs
                        .getFloat(getColumnName(colMap,
                                "ANTIDIMERDG3END"));
                minHP = rs.getFloat(getColumnName(colMap,
                        "ANTIDIMERDGINTR"));
                minHP = Math.min(tempHP, minHP);
                oligoData[1].set(8, SequenceUtil.formatFloat(minHP));

                //Set up product parameters
                Vector productRes = new Vector();
                // The product row must keep the same cell positions as the primer rows for the
                // display. The empty strings are padding, giving 14 entries in all.
                productRes.add("Product");
                productRes.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colMap, "PAIRRATING"))));
                productRes.add("");
                productRes.add("");
                productRes
                        .add(SequenceUtil.formatValue(rs.getObject(getColumnName(colMap, "PRODLENGTH"))));
                productRes.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colMap, "PRODTM"))));
                productRes.add("");
                productRes.add("");
                productRes.add("");
                productRes.add("");
                productRes.add("");
                productRes.add(SequenceUtil.formatValue(rs
                        .getObject(getColumnName(colMap, "PRODTAOPT"))));
                // The cross dimer cell likewise shows the lower of the intrinsic and 3' end
                // energies.
                minHP = Math
                        .min(rs.getFloat(getColumnName(colMap,
                                "CROSSDIMERDGINTR")), rs
                                .getFloat(getColumnName(colMap,
                                        "CROSSDIMERDG3END")));
                productRes.add(SequenceUtil.formatFloat(minHP));
                productRes.add("");
                results.add(productRes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return results;
    }

    /* (non-Javadoc)
     * @see com.braderen.oligoproject.primer.db.PrimerDaoBase#getPrimerBases(int, boolean)
     */
    @Override
    public String getPrimerBases(int seqNo, boolean getSense) {
        int scoreMode = OligoApp.itsSeqModule
                .getMode();
        String productMatrix = "";
        try {
            String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                    "GET_BEST_BASES_QRY");
            HashMap replaceStrings = new HashMap();
            replaceStrings.put("#SEQNO#",
                    (new StringBuilder(String.valueOf(seqNo))).toString());
            replaceStrings.put("#PP_CHECKED#", "1");
            replaceStrings.put("#MODE#", (new StringBuilder(
                    String.valueOf(scoreMode))).toString());
            sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            // An empty string is returned when no checked pair exists for this sequence and mode.
            if (rs.next()) {
                if (getSense)
                    productMatrix = rs.getString(getColumnIndex(0,
                            "SENSESEQBASE"));
                else
                    productMatrix = rs.getString(getColumnIndex(0,
                            "ANTISEQBASE"));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return productMatrix;
    }

    /* (non-Javadoc)
     * @see com.braderen.oligoproject.primer.db.PrimerDaoBase#getResultOnSeqno(int)
     */
    @Override
    public ResultSet getResultOnSeqno(int seqNo) {
        ResultSet rs = null;
        int setNo = OligoApp.itsSeqModule.getMode();
        String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                "GET_ALT_PROPS_QRY");
        HashMap replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
                .toString());
        // "0" selects the unchecked pairs, that is the alternatives to the best pair. The caller
        // owns the returned ResultSet.
        replaceStrings.put("#PP_CHECKED#", "0");
        replaceStrings.put("#MODE#",
                (new StringBuilder(String.valueOf(setNo))).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        rs = PAppDataBase.getDatabase().executeQuery(sql);
        return rs;
    }

    /* (non-Javadoc)
     * @see com.braderen.oligoproject.primer.db.PrimerDaoBase#getAltRelposProps(int)
     */
    @Override
    public ResultSet getAltRelposProps(int seqNo) {
        int setNo = OligoApp.itsSeqModule.getMode();
        String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                "GET_ALT_RELPOS_PROPS_QRY");
        HashMap replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
                .toString());
        // As in getResultOnSeqno, only the unchecked pairs of the current mode are returned.
        replaceStrings.put("#PP_CHECKED#", "0");
        replaceStrings.put("#MODE#",
                (new StringBuilder(String.valueOf(setNo))).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        return rs;
    }

    @Override
    public int getPairCount(int seqNo) {
        // This returns the pair number of the checked pair for the current mode, not a count of
        // rows.
        int setNo = OligoApp.itsSeqModule.getMode();
        int indexValue = -1;
        String sql = PAppDataBase.getQueryManager().getQuery(tableName, "GET_PPNO_QRY");
        HashMap replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo)))
                .toString());
        replaceStrings.put("#PP_CHECKED#", "1");
        replaceStrings.put("#MODE#",
                (new StringBuilder(String.valueOf(setNo))).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        try {
            // With no checked row, the read throws and -1 is returned. -1 is also returned on any
            // other SQL failure.
            rs.next();
            indexValue = rs.getInt(getColumnIndex(0, "PRIMERPAIRNO"));
        } catch (SQLException e) {
            return -1;
        }
        return indexValue;
    }

    /* (non-Javadoc)
     * @see com.braderen.oligoproject.primer.db.PrimerDaoBase#getPrimerPair(int)
     */
    @Override
    public PrimerPair getPrimerPair(int seqNo) {
        int setNo = OligoApp.itsSeqModule.getMode();
        PrimerPair myPrimerPair = new PrimerPair();
        try {
            String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                    "GET_BEST_PROPS_QRY");
            HashMap replaceStrings = new HashMap();
            replaceStrings.put("#SEQNO#",
                    (new StringBuilder(String.valueOf(seqNo))).toString());
            replaceStrings.put("#PP_CHECKED#", "1");
            replaceStrings.put("#MODE#", (new StringBuilder(
                    String.valueOf(setNo))).toString());
            sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if (rs.next())
                myPrimerPair = readPrimerPair(rs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return myPrimerPair;
    }

    /**
     * Parameter 1 is the new checked flag. The old pair is cleared first and the new one set
     * second, so when both numbers are equal the pair ends up checked.
     */
    public void updateCheckedProps(int seqNo, int oldCheckedNo, int newCheckedNo) {
        try {
            String sqlQuery = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_CHK_PROPS_QRY");
            PreparedStatement prepInsStmt = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);
            prepInsStmt.setInt(1, 0);
            prepInsStmt.setInt(2, seqNo);
            prepInsStmt.setInt(3, oldCheckedNo);
            prepInsStmt.executeUpdate();
            // A second statement is prepared from the same query for the setting step.
            prepInsStmt = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);
            prepInsStmt.setInt(1, 1);
            prepInsStmt.setInt(2, seqNo);
            prepInsStmt.setInt(3, newCheckedNo);
            prepInsStmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The error is stored per sequence and mode. An existing error row is updated, and a new one
     * is added only when no row exists yet.
     */
    public void saveError(int seqNo, String error) {
        PreparedStatement prepInsStmt;
        int setNo;
        int rowAffected;
        setNo = OligoApp.itsSeqModule.getMode();
        String sqlQuery = PAppDataBase.getQueryManager().getQuery(tableName,
                "UPDATE_ERR_QRY");
        // This starts at 0, so a failing update also leads to the insert below.
        rowAffected = 0;
        try {
            prepInsStmt = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);
            prepInsStmt.setString(1, error);
            prepInsStmt.setInt(2, seqNo);
            prepInsStmt.setInt(3, setNo);
            rowAffected = prepInsStmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // no existing error row was updated, so insert one
        if (rowAffected == 0) {
            sqlQuery = PAppDataBase.getQueryManager().getQuery(tableName,
                    "ADD_ERR_QRY");
            try {
                prepInsStmt = PAppDataBase.getDatabase().getPreparedStatement(sqlQuery);
                prepInsStmt.setInt(1, seqNo);
                prepInsStmt.setString(2, error);
                prepInsStmt.setInt(3, setNo);
                prepInsStmt.executeUpdate();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    /* (non-Javadoc)
     * @see com.braderen.oligoproject.primer.db.PrimerDaoBase#getErrorMessage(int)
     */
    @Override
    public String getErrorMessage(int seqNo) {
        // An empty string is returned when this sequence has no error row for the current mode.
        int setNo = OligoApp.itsSeqModule.getMode();
        String errMessage = "";
        try {
            String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                    "GET_ERR_QRY");
            HashMap replaceStrings = new HashMap();
            replaceStrings.put("#SEQNO#",
                    (new StringBuilder(String.valueOf(seqNo))).toString());
            replaceStrings.put("#MODE#", (new StringBuilder(
                    String.valueOf(setNo))).toString());
            sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if (rs.next()) {
                errMessage = rs.getString(getColumnIndex(1, "ERROR"));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return errMessage;
    }

    /* (non-Javadoc)
     * @see com.braderen.oligoproject.primer.db.PrimerDaoBase#searchResults(java.util.List, java.util.List)
     */
    @Override
    public ResultSet searchResults(List columnList, List seqnoList) {
        ResultSet rs = null;
        try {
            // List.toString gives "[A, B]". Replacing the brackets yields " A, B " for the column
            // list and "(1, 2)" for the IN list, so the elements must print as plain column names
            // and numbers.
            String columns = columnList.toString().replace('[', ' ')
                    .replace(']', ' ');
            String seqnos = seqnoList.toString().replace('[', '(').replace(']',
                    ')');
            String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                    "EXPORT_PRIMER_QRY");
            HashMap replaceStrings = new HashMap();
            replaceStrings.put("#COLUMNSSET#", columns);
            replaceStrings.put("#PP_CHECKED#", "1");
            // The query holds the mode in two places, and both get the current mode.
            replaceStrings.put("#APPMODE1#", (new StringBuilder(String
                    .valueOf(OligoApp.itsSeqModule.getMode())))
                    .toString());
            replaceStrings.put("#APPMODE2#", (new StringBuilder(String
                    .valueOf(OligoApp.itsSeqModule.getMode())))
                    .toString());
            replaceStrings.put("#SEQNOSET#", seqnos);
            sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
            rs = PAppDataBase.getDatabase().executeQuery(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // null is returned if building or running the query failed.
        return rs;
    }

    /**
     * Gets the results of all primer pairs for the supplied columns and seqnos.
     * 
     * @param columnList List of columns
     * @param seqnoList List of sequence numbers
     * @return ResultSet with the query results
     */
    public ResultSet exportAllPrimerResults(List columnList, List seqnoList) {
        // This works like searchResults, but without the checked filter, so every pair of the
        // selected sequences is exported.
        ResultSet rs = null;
        try {
            String columns = columnList.toString().replace('[', ' ').replace(
                    ']', ' ');
            String seqnos = seqnoList.toString().replace('[', '(').replace(']',
                    ')');
            String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                    "EXPORT_PRIMER_ALL_QRY");
            HashMap replaceStrings = new HashMap();
            replaceStrings.put("#COLUMNSSET#", columns);
            replaceStrings.put("#APPMODE1#", (new StringBuilder(String
                    .valueOf(OligoApp.itsSeqModule.getMode())))
                    .toString());
            replaceStrings.put("#APPMODE2#", (new StringBuilder(String
                    .valueOf(OligoApp.itsSeqModule.getMode())))
                    .toString());
            replaceStrings.put("#SEQNOSET#", seqnos);
            sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
            rs = PAppDataBase.getDatabase().executeQuery(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Gets all error messages for the supplied columns and seqnos.
     * 
     * @param columnList List of columns
     * @param seqnoList List of sequence numbers
     * @return ResultSet with the query results
     */
    public ResultSet exportErrors(List columnList, List seqnoList) {
        // Errors are not filtered by mode, so the errors of all modes are exported.
        ResultSet rs = null;
        try {
            String columns = columnList.toString().replace('[', ' ').replace(
                    ']', ' ');
            String seqnos = seqnoList.toString().replace('[', '(').replace(']',
                    ')');
            String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                    "EXPORT_ERROR_QRY");
            HashMap replaceStrings = new HashMap();
            replaceStrings.put("#COLUMNSSET#", columns);
            replaceStrings.put("#SEQNOSET#", seqnos);
            sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
            rs = PAppDataBase.getDatabase().executeQuery(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Gets the sequences where primer design could not be performed
     * for the supplied columns and seqnos.
     * 
     * @param columnList List of columns
     * @param seqnoList List of sequence numbers
     * @return ResultSet with the query results
     */
    public ResultSet exportNotPerformed(List columnList, List seqnoList) {
        ResultSet rs = null;
        try {
            String columns = columnList.toString().replace('[', ' ').replace(
                    ']', ' ');
            // The sequence list is turned into text by SequenceUtil.listToString before the
            // brackets are swapped for parentheses.
            String seqnos = SequenceUtil.formatListAsParens(seqnoList)
                    .replace('[', '(').replace(']', ')');
            String sql = PAppDataBase.getQueryManager().getQuery(tableName,
                    "EXPORT_NOTPERF_QRY");
            HashMap replaceStrings = new HashMap();
            replaceStrings.put("#COLUMNSSET#", columns);
            replaceStrings.put("#SEQNOSET#", seqnos);
            sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
            rs = PAppDataBase.getDatabase().executeQuery(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Gets a list of primer pairs, given the sequence.
     * Results are returned in the order of the supplied list of primer pair 
     * numbers
     *  
     * @param seqno sequence number 
     * @param mode mode
     * @param primerPairNos list of primer pair numbers of primer pairs
     * 
     *  @return list of primer pairs 
     */
    public Vector getPrimerPairsByNos(int seqno, int mode, Vector primerPairNos) {
        Vector primerPairList = new Vector();
        Vector orderedPrimerPairList = new Vector();
        try {
            String qry = "";
            String ppairNoList = new String("");
            // The requested order is copied so that the rows, which the database may return in any
            // order, can be sorted back into it.
            int[] tempInt = new int[primerPairNos.size()];
            for (int i = 0; i < primerPairNos.size(); i++) {
                ppairNoList = ppairNoList + ((Integer) primerPairNos.get(i)).intValue() + ",";
                tempInt[i] = (Integer) primerPairNos.get(i);
            }
            // An empty input list leaves the string empty. No query is run then, and an empty
            // Vector is returned.
            if (ppairNoList.length() > 1) {
                ppairNoList = ppairNoList.substring(0, ppairNoList
                        .lastIndexOf(","));
                qry = "SELECT * FROM EXPPRIMERRESULT WHERE SEQNO = #SEQNO# AND PRIMERPAIRNO IN (#PPAIRNOSTR#)";
                HashMap replaceStrings = new HashMap();
                replaceStrings.put("#SEQNO#",
                        (new StringBuilder(String.valueOf(seqno))).toString());
                replaceStrings.put("#PPAIRNOSTR#",
                        (new StringBuilder(String.valueOf(ppairNoList)))
                                .toString());
                qry = PAppDataBase.getQueryManager().getQuery(qry, replaceStrings);
                ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
                while (rs.next())
                    primerPairList.add(readPrimerPair(rs));

                // The output follows the input order. A number listed twice appears twice, and a
                // number with no stored row is skipped. The cost grows with the input size times
                // the number of rows.
                for (int i = 0; i < tempInt.length; i++)
                    for (int j = 0; j < primerPairList.size(); j++) {
                        PrimerPair tempPair = (PrimerPair) primerPairList
                                .get(j);
                        if (tempPair.getPrimerPairNo() == tempInt[i]) {
                            orderedPrimerPairList.add(tempPair);
                            break;
                        }
                    }

            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return orderedPrimerPairList;
    }

    /**
     * Sets the 'checked' property of a primer pair.
     * 
     * @param seqno sequence number
     * @param ppairno primer pair number of primer to be set
     */
    public void setCheckedPair(int seqno, int ppairno) {
        // All pairs of the sequence are cleared first, in every mode, and then only the given pair
        // is set. This leaves at most one checked pair for the sequence.
        try {
            String qry = "UPDATE EXPPRIMERRESULT SET CHECKED = 0 WHERE SEQNO = "
                    + seqno;
            PAppDataBase.getDatabase().executeUpdate(qry);
            qry = "UPDATE EXPPRIMERRESULT SET CHECKED = 1 WHERE SEQNO = "
                    + seqno + " AND PRIMERPAIRNO = " + ppairno;
            PAppDataBase.getDatabase().executeUpdate(qry);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gets the properties of the checked primer pair.
     * 
     * @param seqno sequence number
     * @return list of values: SENSETM, ANTITM, PRODTAOPT
     */
    @Override
    public List getCheckedValues(int seqno) {
        // The sequence number and checked flag are written straight into the text, so there are no
        // tokens left for the replacement below.
        String sql = "SELECT * FROM EXPPRIMERRESULT WHERE SEQNO = " + seqno
                + " AND CHECKED = " + 1;
        HashMap replaceStrings = new HashMap();
        replaceStrings.put("#SEQNO#", (new StringBuilder(String.valueOf(seqno)))
                .toString());
        replaceStrings.put("#PP_CHECKED#", "1");
        sql = PAppDataBase.getQueryManager().getQuery(sql, replaceStrings);
        List checkedPairValues = new ArrayList();
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            // Only the first checked row is read. An empty list means no pair is checked.
            if (rs.next()) {
                checkedPairValues.add(rs.getObject("SENSETM"));
                checkedPairValues.add(rs.getObject("ANTITM"));
                checkedPairValues.add(rs.getObject("PRODTAOPT"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return checkedPairValues;
    }

    /**
     * Copies SENSEPOS and ANTIPOS into the sense and antisense original
     * positions of the rows where both original positions are still 0.
     */
    public void updateOriginalPositions() {
        try {
            // Every stored row is read. The update changes only rows whose two original positions
            // are both still 0, so running this again leaves rows already set as they are.
            ResultSet rs = PAppDataBase.getDatabase()
                    .executeQuery(
                            "SELECT SENSEPOS,ANTIPOS FROM EXPPRIMERRESULT");
            int tempSensePos;
            int tempAntiPos;
            while (rs.next()) {
                tempSensePos = rs.getInt("SENSEPOS");
                tempAntiPos = rs.getInt("ANTIPOS");
                // Rows with the same SENSEPOS and ANTIPOS are all set by a single update. Later
                // identical pairs then find nothing left to change.
                PreparedStatement pstmt = PAppDataBase.getDatabase()
                        .getPreparedStatement(
                                "UPDATE EXPPRIMERRESULT SET SENSEORIGINALPOSITION = ?, ANTISENSEORIGINALPOSITION = ? WHERE SENSEORIGINALPOSITION = 0 AND ANTISENSEORIGINALPOSITION = 0 AND SENSEPOS = ? AND ANTIPOS = ?");
                pstmt.setInt(1, tempSensePos);
                pstmt.setInt(2, tempAntiPos);
                pstmt.setInt(3, tempSensePos);
                pstmt.setInt(4, tempAntiPos);
                pstmt.executeUpdate();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
}
