/*
 * Stores and reads BLAST results for sequences and primer pairs through named query templates,
 * keyed by a blast id. add replaces each stored result: it deletes the old rows via delete(...),
 * draws an id from getNextBlastId, then writes an info row (sequence or primer), cross-homology
 * rows for sequence blasts, and the result page source. Lookups first resolve a sequence number
 * (plus mode, blastFor and pair for primers) to a blast id, with -1 meaning no row, then query
 * dependent tables by that id. Cross-homology rows are addressed by list position, and a
 * per-sequence-and-mode cross-homology status flag is kept as 1 or 0.
 */
package com.braderen.oligoproject.blast.database;

import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.AbstractDataModule;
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

/*
 * Blast module 
 * <p> <code> BlastModule </code> is a class responsible for managing blast
 * details flow from and towards SEQBLASTINFO,PRIMERBLASTINFO,BLASTRESULT
 * comprised module.
 */
public class BlastModule extends AbstractDataModule {
    /**
     * Cross Homoloyg status table index
     */
    public static final int CHOMOLOGY_STATUS_TBL_INDEX = 6;

    /**
     * constructor
     */
    public BlastModule() {
        // Every query template lookup in this class passes this section name, so all templates
        // used here must be defined under "BLAST".
        itsSectionName = "BLAST";
    }

    /**
     * Synchronized on this instance, so two add calls on the same module cannot interleave id
     * allocation and inserts. Each result is handled on its own: an exception for one item is
     * printed and the loop goes on to the next, and rows already written for that item stay.
     */
    public synchronized void add(List itsBlastResult, String blastDate) {
        int lineNo = 0;
        Iterator it = itsBlastResult.iterator();
        BlastResult blast = null;
        while (it.hasNext()) {
            blast = (BlastResult) it.next();
            lineNo = blast.getSeqNo();

            try {
                // Deleting first turns add into a replace: the earlier blast id for the same key,
                // together with its result page and cross-homology rows, is removed before new
                // rows are written.
                this.delete(lineNo, blast.getMode(), blast.getBlastFor(),
                    blast.getPPairNo());

                String qry = "";
                // The id is one more than the count returned by GET_COLCOUNT_QRY, for example a
                // count of 7 yields 8.
                int blastID = getNextBlastId();
                // A blastFor of 100 takes the sequence path: an info row holding blastDate plus
                // cross-homology rows. Any other value writes only a primer info row, and
                // blastDate is not stored.
                if (blast.getBlastFor() == 100) {
                    addSeqBlastInfo(blast, blastID, blastDate);
                    // Cross-homology rows are written before the page source, so an exception here
                    // skips addBlastResult for this item and leaves its info row without a page.
                    addCHomologyResult(blast, blastID);
                } else {
                    addPrimerBlastInfo(blast, blastID);
                }

                // The page source is written on both paths under the same blast id, which
                // getBlastResultPg later reads.
                addBlastResult(blast, blastID);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception ne) {
                ne.printStackTrace();
            }
        }
    }

    /**
     * sets object attribute values to query parameter values.
     * @param query Database query object.
     * @param obj   object as source for query parameter values.
     */
    protected void setQueryParam(PreparedStatement query, Object obj) {
        // The cast throws ClassCastException for anything other than a CHomologySeq. Only
        // parameters 3 to 8 are filled here, so the caller must set parameters 1 and 2;
        // addCHomologyResult sets them to the blast id and the list index.
        CHomologySeq chomo = (CHomologySeq) obj;
        try {
            int checked = 0;

            // The flag is stored as 1 or 0, matching getCHomologySeqList, which reads only 1 as
            // checked.
            if (chomo.isChecked())
                checked = 1;

            query.setInt(3, checked);
            query.setString(4, chomo.getSeqReference());
            query.setString(5, chomo.getSeqDefinition());
            query.setString(6, chomo.getScore());
            query.setString(7, chomo.getEValue());
            // The region list goes in as a plain object, and getCHomologySeqList casts getObject
            // back to List, so both sides must agree on that column type.
            query.setObject(8, chomo.getHomologyRegionList());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
         * deletes blast details corresponding to sequence number, and
         * blast type(Sequence or primer)
         * @param lineno    line number corresponding to which data should be deleted.
         * @param mode      mode of blast(whole sequence or amplicon)
         * @param type      blast type(sequence or primer)
         * @param pair      primer pair number
         * @throws Exception thrown if error occurs.
         */
    public void delete(int lineno, int mode, int type, int pair)
        throws Exception {
        int val = -1;
        String querydir = "";
        Map map = new HashMap();

        if (type == 100) { //sequence blast info
            // The id is read before the info row is deleted, because after the delete the lookup
            // would find no row and return -1.
            val = getBlastIdForSeq(lineno);
            deleteCompleteSeqBlastInfo(lineno);
        } else { //primer blast info
            val = getBlastIdForPrimer(lineno, mode, type, pair);
            deletePrimerBlastInfo(lineno, mode, type, pair);
        }

        // Dependent rows are removed by id. When no info row existed, val is -1 and both deletes
        // are run for id -1.
        deleteOnBlastId("DELETE_BLASTRESULT_QRY", val + "");
        deleteOnBlastId("DELETE_CHOMO_PROPS_QRY", val + "");
    }

    /**
     * updates C-homology details for sequence number with the value of bool[].
     * @param lineno    sequence number whose C-homology details are updated.
     * @param bool      checked state for each C-homology entry, by index.
     */
    public void updateCHomologyCheck(int lineno, boolean[] bool) {
        try {
            // One prepared statement is reused. The blast id in parameter 2 is set once, and
            // parameters 1 and 3 are reset on each pass.
            int blastId = getBlastIdForSeq(lineno);
            String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "UPDATE_CHOMO_QRY");
            PreparedStatement query = PAppDataBase.getDatabase()
                                                  .getPreparedStatement(qry);

            query.setInt(2, blastId);

            for (int i = 0; i < bool.length; i++) {
                int checked = 0;
                if (bool[i]) {
                    checked = 1;
                }

                query.setInt(1, checked);
                // bool[i] applies to the row stored with list index i by addCHomologyResult. An
                // exception stops the loop at that index, and updates already run are kept.
                query.setInt(3, i);
                query.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * retuns blast result page source corresponding to line number.
     * @param lineno      line number corresponding to which blastResult needs to
     *                    be returned.
     * @param readonly    blast mode.
     * @param blasttype   blast type(sequence or primer).
     * @param primerno    primer pair number.
     * @return blast result source
     * @throws Exception   thrown if error occurs while returning result src.
     */
    public String getBlastResultPg(int lineno, int readonly, int blasttype,
        int primerno) throws Exception {
        int blastid = -1;
        String returnStr = "";

        // Only blasttype 100 resolves by sequence number alone. For any other type, readonly is
        // passed as the mode of the primer lookup.
        if (blasttype == 100) { //complete seq blast
            blastid = getBlastIdForSeq(lineno);
        } else {
            blastid = getBlastIdForPrimer(lineno, readonly, blasttype, primerno);
        }

        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_BLASTPG_QRY");
        Map map = new HashMap();
        // If no id was found, the page query runs with -1.
        map.put("#BLASTID#", blastid + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

        // The column name comes from table index 0, the same index used for BLASTID in the id
        // lookups.
        String fieldName = getColumnName(0, "BLASTRESPG");

        // Only the first row is read, and an empty string is returned when there is none.
        if (rs.next()) {
            returnStr = rs.getString(fieldName);
        }

        return returnStr;
    }

    /**
     * Rebuilds the cross-homology list in result-set order for the sequence's blast id. With no
     * sequence blast the id is -1, and the list is normally empty.
     */
    public List getCHomologySeqList(int lineno) throws Exception {
        int blastID = getBlastIdForSeq(lineno);

        List chomos = new ArrayList();

        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_ALL_CHOMO_QRY");
        Map map = new HashMap();
        map.put("#BLASTID#", blastID + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

        CHomologySeq obj = null;

        boolean check = false;
        while (rs.next()) {
            obj = new CHomologySeq();
            check = false;
            // A stored 1 means checked, and any other value means unchecked.
            if (rs.getInt(getColumnName(3, "CHECKED")) == 1) {
                check = true;
            }

            obj.setChecked(check);
            obj.setSeqReference(rs.getString(getColumnName(3, "REFERENCE")));
            obj.setSeqDefinition(rs.getString(getColumnName(3, "DEFINITION")));
            obj.setScore(rs.getString(getColumnName(3, "SCORE")));
            obj.setEValue(rs.getString(getColumnName(3, "EVALUE")));
            // Assumes the driver hands back the same List type that setQueryParam and the list
            // overload of updateCHomologyCheck stored through setObject.
            obj.setHomologyRegionList((List) rs.getObject(
                    getColumnName(3, "HREGIONS")));

            chomos.add(obj);
        }

        return chomos;
    }

    /**
     * returns list of data pertaining for blast option in off target
     * corresponding to seq number, blast mode & primer pair no
     * @param lineNo    line number corresponding to which list to return
     * @param mode      blast mode
     * @param primerNo  primer no
     * @return vector   vector of values.
     */
    public Vector getDataVector(int lineNo, int mode, int primerNo) {
        // Builds one six-entry row per stored blast: header, genome, database, the text
        // "Complete", the blastFor code and the blast group. Sequence rows come first, then
        // amplicon and primer-pair rows.
        Vector blastVec = new Vector();
        // Column names from table index 4 are used to read the results of both the sequence and
        // the primer queries.
        String[] szColName = new String[] {
                getColumnName(4, "GENOME"), getColumnName(4, "DATABASE")
            };
        String rowHeader = "";

        String[] rowHeaders = new String[] {
                MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"),
                MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"),
                MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER")
            };

        // get sequence blast details
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_SEQBLASTINFO_QRY");
        Map map = new HashMap();
        map.put("#SEQNO#", lineNo + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);

        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

            while (rs.next()) {
                Vector vec = new Vector();
                rowHeader = rowHeaders[0];
                vec.add(rowHeader);

                for (int i = 0; i < szColName.length; i++) {
                    // Each genome and database value goes through d.a before it is added.
                    vec.add(d.a(rs.getObject(szColName[i])));
                }

                vec.add("Complete");
                // Sequence rows always carry the code 100, so every row has the same layout as the
                // primer rows, which carry their stored blastFor.
                vec.add("100");
                vec.add(rs.getInt(getColumnName(5, "BLASTGROUP")) + "");
                blastVec.add(vec);
            }

            // get amplicon & primer pair blast details

            qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_PRIMERBLASTINFO_QRY");
            map = new HashMap();
            map.put("#SEQNO#", lineNo + "");
            // Both codes are substituted as the single text 101, 102 in one query, and mode and
            // primerNo narrow the primer rows.
            map.put("#BLASTFOR#", "101, 102");
            map.put("#MODE#", mode + "");
            map.put("#PRIMERPAIRNO#", primerNo + "");

            query = PAppDataBase.getQueryManager().getQuery(qry, map);
            rs = PAppDataBase.getDatabase().executeQuery(query);

            while (rs.next()) {
                Vector vec = new Vector();

                int blastType = rs.getInt(getColumnName(5, "BLASTFOR"));
                rowHeader = "";

                // Any blastFor other than 101 or 102 gets an empty header but is still added.
                switch (blastType) {
                case 101:
                    rowHeader = rowHeaders[1];
                    break;

                case 102:
                    rowHeader = rowHeaders[2];
                    break;
                }

                vec.add(rowHeader);

                for (int i = 0; i < szColName.length; i++) {
                    vec.add(d.a(rs.getObject(szColName[i])));
                }

                vec.add("Complete");
                vec.add(blastType + "");
                vec.add(rs.getInt(getColumnName(5, "BLASTGROUP")) + "");

                blastVec.add(vec);
            }
        } catch (Exception e) {
            // An exception ends the filling, and the rows collected so far are still returned.
            e.printStackTrace();
        }

        return blastVec;
    }

    /**
     * Returns the alignment type from the sequence info row, or -1 when there is no row or a
     * SQLException occurs.
     */
    public int getBlastAlignmentType(int lineno) {
        int type = -1;

        try {
            String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_ALIGNTYPE_QRY");
            Map map = new HashMap();
            map.put("#SEQNO#", lineno + "");

            String query = PAppDataBase.getQueryManager().getQuery(qry, map);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

            if (rs.next()) {
                type = rs.getInt(getColumnName(4, "ALIGNMENTTYPE"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return type;
    }

    /**
     * Works like the boolean-array overload but also rewrites each region list. The index counts
     * from 0 in iteration order, so chomos must be in the same order as when it was stored.
     */
    public void updateCHomologyCheck(int lineno, List chomos) {
        try {
            int blastId = getBlastIdForSeq(lineno);
            String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "UPDATE_CHOMO_ON_CHNO_QRY");
            PreparedStatement query = PAppDataBase.getDatabase()
                                                  .getPreparedStatement(qry);

            // The blast id in parameter 3 stays fixed, while parameters 1, 2 and 4 change for each
            // entry.
            query.setInt(3, blastId);

            CHomologySeq chomo = null;
            int index = 0;
            int checked = 0;

            for (Iterator iter = chomos.iterator(); iter.hasNext();) {
                chomo = (CHomologySeq) iter.next();

                checked = 0;

                if (chomo.isChecked()) {
                    checked = 1;
                }

                query.setInt(1, checked);
                query.setObject(2, chomo.getHomologyRegionList());
                query.setInt(4, index++);
                query.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every blast id linked to the sequence, whether by sequence or primer info, with its
     * pages and cross-homology rows, then the status rows for all modes.
     */
    public void delete(int lineno) {
        try {
            List ids = getBlastResultOnSeqNo(lineno);
            // id list without the surrounding parentheses
            String val = d.int_(ids);
            val = val.replace('(', ' ');
            val = val.replace(')', ' ');

            // The size check comes after val is built but before any delete, so a sequence with no
            // blast ids leaves its status rows in place too.
            if (ids.size() <= 0)
                return;

            deleteOnBlastId("DELETE_BLASTRESULT_QRY", val);
            deleteOnBlastId("DELETE_CHOMO_PROPS_QRY", val);
            deleteOnBlastId("DELETE_SEQBLASTINFO_ON_BLASTID_QRY", val);
            deleteOnBlastId("DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY", val);
            deleteCHomologyStatus(lineno);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes result pages and primer info rows for every primer blast of the sequence in this
     * mode. Cross-homology rows are left alone, and no exception reaches the caller.
     */
    public void deletePrimerBlastResult(int lineno, int mode) {
        try {
            List ids = getBlastIdsForPrimer(lineno, mode);
            String val = d.int_(ids);
            val = val.replace('(', ' ');
            val = val.replace(')', ' ');
            deleteOnBlastId("DELETE_BLASTRESULT_QRY", val);
            deleteOnBlastId("DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY", val);
        } catch (Exception e) {
        }
    }

    /**
     * Returns BLASTID from the first matching sequence info row, or -1 when none exists. Callers
     * use -1 as "no result".
     */
    protected int getBlastIdForSeq(int lineno) throws Exception {
        String qry = "";
        int blastid = -1;

        qry = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                "GET_SEQBLASTINFO_QRY");

        Map map = new HashMap();
        map.put("#SEQNO#", lineno + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet res = PAppDataBase.getDatabase().executeQuery(query);

        if (res.next()) {
            blastid = res.getInt(getColumnName(0, "BLASTID"));
        }

        return blastid;
    }

    /**
     * Same lookup as getBlastIdForSeq, but keyed on sequence, blastFor, mode and pair together.
     * Returns the first match or -1.
     */
    protected int getBlastIdForPrimer(int lineno, int mode, int type, int pair)
        throws Exception {
        String qry = "";
        int blastid = -1;
        qry = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                "GET_PRIMERBLASTINFO_QRY");
        Map map = new HashMap();
        map.put("#SEQNO#", lineno + "");
        map.put("#BLASTFOR#", type + "");
        map.put("#MODE#", mode + "");
        map.put("#PRIMERPAIRNO#", pair + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);

        ResultSet res = PAppDataBase.getDatabase().executeQuery(query);

        if (res.next()) {
            blastid = res.getInt(getColumnName(0, "BLASTID"));
        }

        return blastid;
    }

    /**
     * Collects every primer blast id for the sequence and mode, in result order. Returns an empty
     * list when there is none.
     */
    protected List getBlastIdsForPrimer(int lineno, int mode)
        throws Exception {
        String qry = "";
        int blastid = -1;
        qry = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                "GET_PRIMERBLASTINFO_ONMODE_QRY");
        Map map = new HashMap();
        map.put("#SEQNO#", lineno + "");

        map.put("#MODE#", mode + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet res = PAppDataBase.getDatabase().executeQuery(query);

        List values = new ArrayList();

        while (res.next()) {
            blastid = res.getInt(getColumnName(0, "BLASTID"));
            values.add(new Integer(blastid));
        }

        return values;
    }

    /**
     * The next id is derived from a count rather than a stored maximum, so it relies on the
     * counted rows matching the ids in use.
     */
    protected int getNextBlastId() throws Exception {
        int dataCount = 0;
        String qry = "";
        qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_COLCOUNT_QRY");

        PAppDataBase.getDatabase().executeUpdate(qry);

        ResultSet result = PAppDataBase.getDatabase().executeQuery(qry);

        if (result.next()) {
            dataCount = result.getInt(1);
        }

        // With no rows the count is 0, so the first id handed out is 1.
        dataCount = dataCount + 1;
        return dataCount;
    }

    /**
     * Adds cross Homology status of blast result to table, replacing any
     * status already stored for the sequence number and mode.
     * @param accessno  sequence numebr corresponding to which data needs to be
     *                  stored.
     * @param mode      blast mode
     * @param status    cross homology status for blast option in off target.
     */
    public void addCHomologyStatus(int accessno, int mode, int status) {
        PreparedStatement queryObject = null;
        String qry = "";

        // Deleting first keeps at most one status row per sequence and mode, as written through
        // this method.
        deleteCHomologyStatus(accessno, mode);

        qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "ADD_CHOMO_STATUS_QRY");

        try {
            queryObject = PAppDataBase.getDatabase().getPreparedStatement(qry);

            queryObject.setInt(1, accessno);
            queryObject.setInt(2, mode);
            queryObject.setInt(3, status);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The update runs after the catch block, using whatever statement was prepared.
        PAppDataBase.getDatabase().executeUpdate(queryObject);
    }

    /**
     * deletes cross homology status data corresponding to seq no & mode.
     * @param accessno  sequence number for which data needs to be done.
     * @param mode      blast mode.
     */
    public void deleteCHomologyStatus(int accessno, int mode) {
        // Removes the status row for one sequence and mode. The other modes are untouched.
        String qry = "";

        qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "DELETE_CHOMO_STATUS_QRY");

        Map map = new HashMap();
        map.put("#SEQNO#", accessno + "");
        map.put("#MODE#", mode + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);
        PAppDataBase.getDatabase().execute(query);
    }

    /**
     * deletes cross homology status data corresponding to seq no, for all modes.
     * @param accessno  sequence number for which data needs to be deleted.
     */
    public void deleteCHomologyStatus(int accessno) {
        // Removes status rows for the sequence in every mode. delete(int) uses it during a full
        // cleanup.
        String qry = "";

        qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "DELETE_CHOMO_STATUS_ON_SEQNO_QRY");

        Map map = new HashMap();
        map.put("#SEQNO#", accessno + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);
        PAppDataBase.getDatabase().execute(query);
    }

    /**
     * Returns true only when a stored status of 1 is found. No row leaves checked at -1, so it
     * returns false, as it does for 0 or any other value.
     */
    public boolean getCHomologyStatus(int accessno, int mode) {
        String qry = "";

        qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_CHOMO_STATUS_QRY");

        Map map = new HashMap();
        map.put("#SEQNO#", accessno + "");
        map.put("#MODE#", mode + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
        int checked = -1;

        try {
            if (rs.next()) {
                // The status column name is read from table index CHOMOLOGY_STATUS_TBL_INDEX (6).
                checked = rs.getInt(getColumnName(CHOMOLOGY_STATUS_TBL_INDEX,
                            "CHOMOLOGYSTATUS"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (checked == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes one row per cross-homology entry with a new statement for each. The position i
     * becomes the index that both updateCHomologyCheck overloads later match on. An empty list
     * writes nothing.
     */
    protected void addCHomologyResult(BlastResult blast, int blastID)
        throws SQLException {
        List chomos = blast.getCHomologyList();
        int size = chomos.size();
        CHomologySeq obj = null;
        String qry = "";
        PreparedStatement queryObject = null;

        for (int i = 0; i < size; i++) {
            obj = (CHomologySeq) chomos.get(i);
            qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "ADD_CHOMO_PROPS_QRY");
            queryObject = PAppDataBase.getDatabase().getPreparedStatement(qry);
            queryObject.setInt(1, blastID);
            // Parameters 1 and 2 are set here because setQueryParam fills only 3 to 8.
            queryObject.setInt(2, i);
            setQueryParam(queryObject, obj);
            PAppDataBase.getDatabase().executeUpdate(queryObject);
        }
    }

    /**
     * Inserts the sequence info row that getBlastIdForSeq, getDataVector and getBlastAlignmentType
     * read back by sequence number.
     */
    protected void addSeqBlastInfo(BlastResult blast, int blastId,
        String blastDate) throws SQLException {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "ADD_SEQBLASTINFO_QRY");
        PreparedStatement queryObject = PAppDataBase.getDatabase()
                                                    .getPreparedStatement(qry);

        queryObject.setInt(1, blast.getSeqNo());
        queryObject.setInt(2, blast.getAlignmentType());
        queryObject.setInt(3, blastId);
        queryObject.setString(4, blast.getGenome());
        queryObject.setString(5, blast.getDataBase());
        queryObject.setInt(6, blast.getBlastType());

        // The date is stored as the string the caller passed in, with no parsing.
        queryObject.setString(7, blastDate);
        PAppDataBase.getDatabase().executeUpdate(queryObject);
    }

    /**
     * Inserts the primer info row, whose sequence, pair, mode and blastFor columns form the key
     * getBlastIdForPrimer searches on.
     */
    protected void addPrimerBlastInfo(BlastResult blast, int blastId)
        throws SQLException {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "ADD_PRIMERBLASTINFO_QRY");
        PreparedStatement queryObject = PAppDataBase.getDatabase()
                                                    .getPreparedStatement(qry);

        queryObject.setInt(1, blast.getSeqNo());
        queryObject.setInt(2, blast.getPPairNo());
        queryObject.setInt(3, blast.getMode());
        queryObject.setInt(4, blast.getBlastFor());
        queryObject.setInt(5, blastId);
        queryObject.setString(6, blast.getGenome());
        queryObject.setString(7, blast.getDataBase());
        queryObject.setInt(8, blast.getBlastType());
        PAppDataBase.getDatabase().executeUpdate(queryObject);
    }

    protected void addBlastResult(BlastResult blast, int blastId)
        throws SQLException {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "ADD_PAGESRC_QRY");

        PreparedStatement queryObject = PAppDataBase.getDatabase()
                                                    .getPreparedStatement(qry);

        queryObject.setInt(1, blastId);
        // toString is called on the page source, so a null source throws here, and add prints it
        // before moving on.
        queryObject.setString(2, blast.getResultPageSrc().toString());

        PAppDataBase.getDatabase().executeUpdate(queryObject);
    }

    /**
     * The value is substituted into #BLASTID# as text. It can be one id, as in
     * delete(int,int,int,int), or a list of ids, as in delete(int).
     */
    protected void deleteOnBlastId(String qryName, String value)
        throws SQLException {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                qryName);
        Map map = new HashMap();
        map.put("#BLASTID#", value);

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);
        PAppDataBase.getDatabase().executeUpdate(query);
    }

    /**
     * Removes the sequence info rows for the sequence number. delete(int,int,int,int) calls it
     * only after the id has been read.
     */
    protected void deleteCompleteSeqBlastInfo(int lineno) {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "DELETE_SEQBLASTINFO_QRY");
        Map map = new HashMap();
        map.put("#SEQNO#", lineno + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);

        PAppDataBase.getDatabase().executeUpdate(query);
    }

    /**
     * Removes the primer info row matching sequence, blastFor, mode and pair, the same key that
     * getBlastIdForPrimer reads.
     */
    protected void deletePrimerBlastInfo(int lineno, int mode, int type,
        int pair) {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "DELETE_PRIMERBLASTINFO_QRY");
        Map map = new HashMap();
        map.put("#SEQNO#", lineno + "");
        map.put("#BLASTFOR#", type + "");

        map.put("#MODE#", mode + "");
        map.put("#PRIMERPAIRNO#", pair + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);

        PAppDataBase.getDatabase().executeUpdate(query);
    }

    /**
     * Merges the ids found through sequence info and primer info. The set drops an id found by
     * both queries, and the list order follows HashSet iteration, not database order.
     */
    protected List getBlastResultOnSeqNo(int seqNo) throws SQLException {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_BLASTID_FOR_SEQ_ON_SEQNO_QRY");

        Set<Integer> blastids = getBlastResultOnSeqNo(qry, seqNo);

        qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_BLASTID_FOR_PRI_ON_SEQNO_QRY");

        blastids.addAll(getBlastResultOnSeqNo(qry, seqNo));

        return new ArrayList<Integer>(blastids);
    }

    /**
     * Runs one id query template for a sequence number and returns the distinct BLASTID values.
     * The set is empty when no rows match.
     */
    protected Set getBlastResultOnSeqNo(String qry, int val)
        throws SQLException {
        Map map = new HashMap();
        map.put("#SEQNO#", val + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);

        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

        Set blastIds = new HashSet();

        while (rs.next()) {
            blastIds.add(new Integer(rs.getInt(getColumnName(0, "BLASTID"))));
        }

        return blastIds;
    }

    /**
     * Uses the same lookup path as getBlastResultPg and reports whether an id was found, without
     * reading the page itself.
     */
    public boolean isBlastResultAvailable(int lineno, int readonly,
        int blasttype, int primerno) throws Exception {
        int blastid = -1;

        if (blasttype == 100) { //complete seq blast
            blastid = getBlastIdForSeq(lineno);
        } else {
            blastid = getBlastIdForPrimer(lineno, readonly, blasttype, primerno);
        }

        if (blastid == -1)
            return false;
        else
            return true;
    }

    /**
     * Only sequence, blastFor and mode are substituted, with no pair number. Result pages and
     * cross-homology rows are not removed here.
     */
    public void delete(int lineno, int mode, int type) {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "DELETE_PRIMERBLASTINFO_BLASTFOR_QRY");
        Map map = new HashMap();
        map.put("#SEQNO#", lineno + "");
        map.put("#BLASTFOR#", type + "");

        map.put("#MODE#", mode + "");

        String query = PAppDataBase.getQueryManager().getQuery(qry, map);

        PAppDataBase.getDatabase().executeUpdate(query);
    }

    public String getOutputFromat(int seqNo)throws SQLException{
	        String query = "";
	        String outputFormat = "";
	        try {
	            query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
	                        "GET_RESULT_ON_SEQNO_BLASTTYPE_QRY");
	
	            Map map = new HashMap();
	            map.put("#SEQNO#", seqNo + "");
	            query = PAppDataBase.getQueryManager().getQuery(query, map);
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	
	        // Each row overwrites the value, so the first column of the last row is returned, or
	        // an empty string when no rows match.
	        while (rs.next()) {
	            outputFormat = rs.getString(1);
	        }
	
	        return outputFormat;
	    }
}
