/*
 * Stores, reads, reselects and deletes RT primer rows for PAM array sequences using named SQL
 * templates from the PAMARRAYPROBES section of the shared query manager. A template is fetched by
 * key, and a second getQuery call then replaces placeholders such as #SEQNO#, #SETNO# and
 * #PP_CHECKED# from a map of strings before the shared database runs the result.
 * addPamArrayPrimers and addPrimerSetInfo write rows by binding seventeen parameters per primer
 * and flag some rows as checked; updateSelectedPamArrayPrimer and updatePrimerforSelectedSet
 * change that flag later. Reads return either open ResultSets or Vectors of display rows whose
 * first cell names the primer kind, with exon names taken from the MLPA mutation module. Most
 * methods catch their errors, print them and return an empty collection, -1, 0, an empty string or
 * null instead of throwing.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.pamarray.data.PamArrayMasterSetInfo;
import com.braderen.common.pamarray.data.PamArrayMasterSetInfo.PamArraySet;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Primer module for PAM array probes; itsSectionName and the primer module API it implements come
 * from AbstractPrimerModule.
 */
public class PamArrayPrimerModule extends AbstractPrimerModule
{

    public PamArrayPrimerModule()
    {
        // Selects the PAMARRAYPROBES section, so every getQuery(itsSectionName, key) call below
        // reads its template from there; changing this string redirects all queries of the module.
        itsSectionName = "PAMARRAYPROBES";
    }

    @Override
    public void add(List list, int i)
    {
    }

    /**
     * Inserts one row per primer for a single sequence, numbering primers 1, 2, 3 in list order
     * and flagging only the first one with 1 in parameter 15. Every element must be a Primer, or
     * the cast throws a ClassCastException that the SQLException catch does not handle. An empty
     * list inserts nothing.
     */
    public void addPamArrayPrimers(List primerList, int seqNo, int usrSetno, int masterSetNo)
    {
        try
        {
            int primerIndex = 1;
            // One prepared statement is reused for all primers; each pass rebinds all 17
            // parameters before executing, so no value carries over from the previous row.
            String executeSQL = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PRIMERS_PROPS_QRY");
            PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(executeSQL);

            for (int i = 0; i < primerList.size(); i++)
            {
                Primer itsPrimer = (Primer) primerList.get(i);
                prepStmt.setInt(1, seqNo);
                prepStmt.setInt(2, primerIndex);
                prepStmt.setFloat(3, itsPrimer.getRating());
                prepStmt.setString(4, itsPrimer.getBases());
                prepStmt.setInt(5, itsPrimer.getstartPos());
                prepStmt.setInt(6, itsPrimer.getLength());
                prepStmt.setFloat(7, itsPrimer.getTm());
                prepStmt.setFloat(8, itsPrimer.getGCPer());
                // Example: getHPDgIntr -3.2 and getHPDg3End -1.5 give -3.2, which goes into both
                // parameters 9 and 10.
                float hpdg = Math.min(itsPrimer.getHPDgIntr(), itsPrimer.getHPDg3End());
                //setting hpdg and hpdg3end both to the lower of the two values
                prepStmt.setFloat(9, hpdg);
                prepStmt.setFloat(10, hpdg);
                // The hpdg variable is reused for the dimer pair: the smaller of getDimerDgIntr
                // and getDimerDg3End fills both parameters 11 and 12.
                hpdg = Math.min(itsPrimer.getDimerDgIntr(), itsPrimer.getDimerDg3End());
                prepStmt.setFloat(11, hpdg);
                prepStmt.setFloat(12, hpdg);
                prepStmt.setInt(13, itsPrimer.getRunLength());
                prepStmt.setInt(14, itsPrimer.getGCClamp());
                // Only the head of the list gets 1 here, so list order decides which primer is
                // flagged.
                if (i == 0)
                {
                    prepStmt.setInt(15, 1);
                } else
                {
                    prepStmt.setInt(15, 0);
                }
                prepStmt.setInt(16, usrSetno);
                prepStmt.setInt(17, masterSetNo);

                // An SQLException here jumps to the catch, so primers after the failing one are
                // not inserted and the method still returns normally.
                prepStmt.executeUpdate();
                // primerIndex equals i + 1 when parameter 2 is bound, giving primer numbers that
                // start at 1.
                primerIndex++;
            }
        } catch (SQLException sqle)
        {
            sqle.printStackTrace();
        }
    }

    /**
     * Removes the PAM array primer rows of one sequence through DELETE_PAMARRAYPRIMERS_PROPS_QRY
     * with only #SEQNO# filled in, so no set filter applies. It runs through execute, and nothing
     * here catches errors.
     */
    @Override
    public void delete(int seqNo)
    {
        String select = "";
        String deletesql = "";
        HashMap<String, String> queryHashMap = new HashMap<String, String>();
        queryHashMap.put("#SEQNO#", seqNo + "");
        deletesql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PAMARRAYPRIMERS_PROPS_QRY");
        // This getQuery overload receives the template text and the placeholder map; its result is
        // the SQL that is run.
        deletesql = PAppDataBase.getQueryManager().getQuery(deletesql, queryHashMap);
        PAppDataBase.getDatabase().execute(deletesql);
    }

    /**
     * Deletes only the rows for the given sequence and set, filling #SEQNO# and #SETNO# into
     * DELETE_PRIMERS_PROPS_QRY and running it through executeUpdate; errors are not caught here.
     */
    public void delete(int seqNo, int setNo)
    {
        PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        HashMap<String, String> queryHashMap = new HashMap<String, String>();
        queryHashMap.put("#SEQNO#", seqNo + "");
        queryHashMap.put("#SETNO#", setNo + "");
        String deletesql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PRIMERS_PROPS_QRY");
        deletesql = PAppDataBase.getQueryManager().getQuery(deletesql, queryHashMap);
        PAppDataBase.getDatabase().executeUpdate(deletesql);
    }

    @Override
    public ResultSet getAlternateRS(int i)
    {
        return null;
    }

    /**
     * Builds display rows for a sequence from GET_BEST_PROPS_QRY with #PP_CHECKED# set to 1. Each
     * row has eleven cells: a label with an exon suffix, then RATING, SEQBASE, POS, LENGTH, TM,
     * GCPER, HPDG3END, DIMERDG3END, RUNLENGTH and GCCLAMP, each passed through
     * SequenceUtil.formatValue.
     */
    @Override
    public Vector getDataVector(int seqNo)
    {
        Vector rowVector = new Vector();
        try
        {
            // -1 is passed as #SETNO#; which rows that selects depends on the GET_BEST_PROPS_QRY
            // template.
            int usrSetNo = -1;

            String selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", seqNo + "");
            queryHashMap.put("#SETNO#", usrSetNo + "");
            queryHashMap.put("#PP_CHECKED#", "1");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(selectSql);
            while (rs.next())
            {
                Vector rowData = new Vector();
                int searchType = rs.getInt("SEARCHTYPE");
                // Exons for this sequence come from the MLPA mutation module; each element is cast
                // to Exon in the loops below.
                List listOflstExon = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(seqNo);
                String exonNoFrom = new String("");
                String exonNoTo = new String("");
                String exonName = "";
                // sense primers extend forward from POS, antisense primers backward
                if (searchType == 0)
                {
                    // Example: POS 120 and LENGTH 20 give posTo 140; with exon 1 at 100 to 130 and
                    // exon 2 at 131 to 200, exonNoFrom becomes 1 and exonNoTo becomes 2, and the
                    // label ends with " (1-2)".
                    int posFrom = rs.getInt("POS");
                    int posTo = posFrom + rs.getInt("LENGTH");
                    int exonEndPos = -1;
                    int exonStartPos = -1;
                    // Every exon is tested and both bounds are inclusive, so where exons overlap,
                    // the last matching exon in list order supplies the name.
                    for (int j = 0; j < listOflstExon.size(); j++)
                    {
                        Exon exon = (Exon) listOflstExon.get(j);
                        exonStartPos = exon.getStartPos();
                        exonEndPos = exon.getEndPos();
                        if (posFrom >= exonStartPos && posFrom <= exonEndPos)
                        {
                            exonNoFrom = exon.getExonName();
                        }
                        if (posTo >= exonStartPos && posTo <= exonEndPos)
                        {
                            exonNoTo = exon.getExonName();
                        }
                    }
                    // After the loop exonEndPos holds the last exon's end, so it stays -1 when the
                    // exon list is empty and then no suffix is added. An end that lies in no exon
                    // keeps an empty name, giving suffixes such as " (1-)".
                    if (exonEndPos != -1)
                    {
                        // Matching names collapse to one, e.g. both ends in exon 3 give " (3)".
                        if (exonNoFrom.equals(exonNoTo))
                        {
                            exonName = new StringBuilder(" (").append(exonNoFrom).append(")").toString();
                        } else
                        {
                            exonName = new StringBuilder(" (").append(exonNoFrom).append("-").append(exonNoTo).append(")").toString();
                        }
                    }
                    // The label text is looked up in PamArrayBundle under SENSE_RTPRIMER, and the
                    // exon suffix is appended to it.
                    rowData.add(new StringBuilder(String.valueOf(PamArrayBundle.getValue("SENSE_RTPRIMER"))).append(exonName).toString());
                } else
                {
                    // Antisense rows count LENGTH backwards: POS 300 and LENGTH 25 give posTo 275,
                    // so with 300 in exon 4 and 275 in exon 3 the suffix reads " (4-3)", from the
                    // higher position down.
                    int posFrom = rs.getInt("POS");
                    int posTo = posFrom - rs.getInt("LENGTH");
                    int exonEndPos = -1;
                    int exonStartPos = -1;
                    for (int j = 0; j < listOflstExon.size(); j++)
                    {
                        Exon exon = (Exon) listOflstExon.get(j);
                        exonStartPos = exon.getStartPos();
                        exonEndPos = exon.getEndPos();
                        if (posFrom >= exonStartPos && posFrom <= exonEndPos)
                        {
                            exonNoFrom = exon.getExonName();
                        }
                        if (posTo >= exonStartPos && posTo <= exonEndPos)
                        {
                            exonNoTo = exon.getExonName();
                        }
                    }
                    if (exonEndPos != -1)
                    {
                        if (exonNoFrom.equals(exonNoTo))
                        {
                            exonName = new StringBuilder(" (").append(exonNoFrom).append(")").toString();
                        } else
                        {
                            exonName = new StringBuilder(" (").append(exonNoFrom).append("-").append(exonNoTo).append(")").toString();
                        }
                    }
                    rowData.add(new StringBuilder(String.valueOf(PamArrayBundle.getValue("ANTISENSE_RTPRIMER"))).append(exonName).toString());
                }
                // Cells two to eleven are read straight from named result columns, so each of
                // these names must exist in the template that feeds this loop.
                rowData.add(SequenceUtil.formatValue(rs.getObject("RATING")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("SEQBASE")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("POS")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("LENGTH")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("TM")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("GCPER")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("HPDG3END")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("DIMERDG3END")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("RUNLENGTH")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("GCCLAMP")));
                rowVector.add(rowData);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // If an exception occurs, the rows built up to that point are still returned.
        return rowVector;
    }

    /**
     * Builds the same eleven-cell rows as the one-argument overload, but #SETNO# takes the
     * caller's set number instead of -1.
     */
    @Override
    public Vector getDataVector(int seqNo, int usrSetNo)
    {
        Vector rowVector = new Vector();
        try
        {
            String selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", seqNo + "");
            queryHashMap.put("#SETNO#", usrSetNo + "");
            queryHashMap.put("#PP_CHECKED#", "1");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(selectSql);
            while (rs.next())
            {
                Vector rowData = new Vector();
                int searchType = rs.getInt("SEARCHTYPE");
                List listOflstExon = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(seqNo);
                String exonNoFrom = new String("");
                String exonNoTo = new String("");
                String exonName = "";
                // sense primers extend forward from POS, antisense primers backward
                if (searchType == 0)
                {
                    int posFrom = rs.getInt("POS");
                    // Sense primers cover POS up to POS + LENGTH, matched against exons as in the
                    // one-argument overload.
                    int posTo = posFrom + rs.getInt("LENGTH");
                    int exonEndPos = -1;
                    int exonStartPos = -1;
                    for (int j = 0; j < listOflstExon.size(); j++)
                    {
                        Exon exon = (Exon) listOflstExon.get(j);
                        exonStartPos = exon.getStartPos();
                        exonEndPos = exon.getEndPos();
                        if (posFrom >= exonStartPos && posFrom <= exonEndPos)
                        {
                            exonNoFrom = exon.getExonName();
                        }
                        if (posTo >= exonStartPos && posTo <= exonEndPos)
                        {
                            exonNoTo = exon.getExonName();
                        }
                    }
                    if (exonEndPos != -1)
                    {
                        if (exonNoFrom.equals(exonNoTo))
                        {
                            exonName = new StringBuilder(" (").append(exonNoFrom).append(")").toString();
                        } else
                        {
                            exonName = new StringBuilder(" (").append(exonNoFrom).append("-").append(exonNoTo).append(")").toString();
                        }
                    }
                    rowData.add(new StringBuilder(String.valueOf(PamArrayBundle.getValue("SENSE_RTPRIMER"))).append(exonName).toString());
                } else
                {
                    int posFrom = rs.getInt("POS");
                    // Antisense primers cover POS down to POS - LENGTH.
                    int posTo = posFrom - rs.getInt("LENGTH");
                    int exonEndPos = -1;
                    int exonStartPos = -1;
                    for (int j = 0; j < listOflstExon.size(); j++)
                    {
                        Exon exon = (Exon) listOflstExon.get(j);
                        exonStartPos = exon.getStartPos();
                        exonEndPos = exon.getEndPos();
                        if (posFrom >= exonStartPos && posFrom <= exonEndPos)
                        {
                            exonNoFrom = exon.getExonName();
                        }
                        if (posTo >= exonStartPos && posTo <= exonEndPos)
                        {
                            exonNoTo = exon.getExonName();
                        }
                    }
                    if (exonEndPos != -1)
                    {
                        if (exonNoFrom.equals(exonNoTo))
                        {
                            exonName = new StringBuilder(" (").append(exonNoFrom).append(")").toString();
                        } else
                        {
                            exonName = new StringBuilder(" (").append(exonNoFrom).append("-").append(exonNoTo).append(")").toString();
                        }
                    }
                    rowData.add(new StringBuilder(String.valueOf(PamArrayBundle.getValue("ANTISENSE_RTPRIMER"))).append(exonName).toString());
                }

                rowData.add(SequenceUtil.formatValue(rs.getObject("RATING")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("SEQBASE")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("POS")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("LENGTH")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("TM")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("GCPER")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("HPDG3END")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("DIMERDG3END")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("RUNLENGTH")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("GCCLAMP")));
                rowVector.add(rowData);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returns every row built before any exception, or an empty Vector if the query yields
        // nothing.
        return rowVector;
    }

    /**
     * Runs the same GET_BEST_PROPS_QRY with #PP_CHECKED# 1 as getDataVector but returns the open
     * ResultSet, or null if building or running the query throws.
     */
    public ResultSet getCheckedPrimerRS(int seqNo, int setNo)
    {
        Vector rowVector = new Vector();
        ResultSet rs = null;
        try
        {
            String selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");

            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", seqNo + "");
            queryHashMap.put("#SETNO#", setNo + "");
            queryHashMap.put("#PP_CHECKED#", "1");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            rs = PAppDataBase.getDatabase().executeQuery(selectSql);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Returns the GET_ALT_SET_QRY rows for a sequence and set, with no #PP_CHECKED# placeholder
     * filled; null on error. The ResultSet is not closed here.
     */
    public ResultSet getPrimerRS(int seqNo, int setNo)
    {
        Vector rowVector = new Vector();
        ResultSet rs = null;
        try
        {
            String selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_SET_QRY");

            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", seqNo + "");
            queryHashMap.put("#SETNO#", setNo + "");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            rs = PAppDataBase.getDatabase().executeQuery(selectSql);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rs;
    }

    @Override
    public ResultSet getExportRS(List list, List list1)
    {
        return null;
    }

    @Override
    public PrimerPair getPrimerPair(int i)
    {
        return null;
    }

    @Override
    public int getPrimerPairNum(int i)
    {
        return 0;
    }

    /**
     * Returns SEQBASE from the first row of GET_BEST_BASES_QRY for the sequence with #PP_CHECKED#
     * 1, or an empty string when no row comes back or an SQLException occurs. Only #SEQNO# and
     * #PP_CHECKED# are filled in.
     */
    @Override
    public String getPrimerSeq(int seqNo, boolean flag)
    {
        String selectSql = "";
        String primerSeq = "";
        try
        {
            selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");

            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", seqNo + "");
            queryHashMap.put("#PP_CHECKED#", "1");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(selectSql);
            // Only the first row is read; if several rows match, the template's ordering decides
            // which bases are returned.
            if (rs.next())
            {
                primerSeq = rs.getString("SEQBASE");
            }
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
        return primerSeq;
    }

    /**
     * Works like getPrimerSeq but uses GET_BASES_QRY and also fills #SETNO#, so the lookup is
     * limited to one user set.
     */
    public String getPrimerSequence(int usrSetNo, int seqNo, boolean bestOnly)
    {
        String selectSql = "";
        String primerSeq = "";
        try
        {
            selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_QRY");

            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", seqNo + "");
            queryHashMap.put("#SETNO#", usrSetNo + "");
            queryHashMap.put("#PP_CHECKED#", "1");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(selectSql);
            if (rs.next())
            {
                primerSeq = rs.getString("SEQBASE");
            }
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
        return primerSeq;
    }

    @Override
    public String getSearchError(int i)
    {
        return null;
    }

     /**
      * Inserts primers for each set and sequence pair of a master set, taking primers from
      * primerList in order and skipping pairs whose search status is "Not Found". Rows of the set
      * that getCheckedSetNo reports get 1 in parameter 15, and all other rows get 0.
      */
     public void addPrimerSetInfo(PamArrayMasterSetInfo pamArrayMasterSetInfo, List primerList, int masterSetNo)
    {
        try
        {
            // getCheckedSetNo returns -1 when no checked set is found; then setNo == bestSeqNo
            // holds only for a set numbered -1, so every other row gets 0.
            int bestSeqNo = getCheckedSetNo(pamArrayMasterSetInfo.getMSetNo());
            // index walks primerList and advances only when a row is written, so the list must
            // hold one primer per qualifying pair in set-then-sequence order. Example: 2 sets and
            // 3 sequences with one "Not Found" pair consume 5 primers.
            int index = 0;
            // primerIndex starts at 1 and is bumped after each set, not each row, so rows of the
            // first set use 1 and rows of the second use 2.
            int primerIndex = 1;
            List lstPrimer = primerList;
            // Both casts require ArrayList instances; any other List type throws a
            // ClassCastException, which the broad catch below absorbs.
            ArrayList seqList = (ArrayList)pamArrayMasterSetInfo.getSeqList();
            ArrayList setList = (ArrayList)pamArrayMasterSetInfo.getSetList();
            // With no sequences there is nothing to insert, so the method returns after the
            // getCheckedSetNo query.
            if (seqList.size() == 0)
            {
                return;
            }
            for (int i = 0; i < setList.size(); i++)
            {
                int setNo = ((PamArraySet)setList.get(i)).getSetNo();
                for (int j = 0; j < seqList.size(); j++)
                {
                    Integer sequenceNo = (Integer)seqList.get(j);
                    // getSeqStatus runs one query per pair; an empty status, returned when no
                    // status row exists, is not "Not Found", so that pair still consumes a primer.
                    if (!getSeqStatus(setNo, sequenceNo).equals("Not Found"))
                    {
                        // If fewer primers are supplied than qualifying pairs, get throws
                        // IndexOutOfBoundsException, the catch ends the method, and later pairs
                        // get no rows.
                        Primer aprimer = (Primer)lstPrimer.get(index);
                        String executeSQL = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PRIMERS_PROPS_QRY");
                        // A new prepared statement is created for each inserted row.
                        PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(executeSQL);
                        // Parsing toString here yields the same int value that the Integer holds.
                        prepStmt.setInt(1, Integer.parseInt(sequenceNo.toString()));
                        prepStmt.setInt(2, primerIndex);
                        prepStmt.setFloat(3, aprimer.getRating());
                        prepStmt.setString(4, aprimer.getBases());
                        prepStmt.setInt(5, aprimer.getstartPos());
                        prepStmt.setInt(6, aprimer.getLength());
                        prepStmt.setFloat(7, aprimer.getTm());
                        prepStmt.setFloat(8, aprimer.getGCPer());
                        float hpdg = Math.min(aprimer.getHPDgIntr(), aprimer.getHPDg3End());
                        prepStmt.setFloat(9, hpdg);
                        prepStmt.setFloat(10, hpdg);
                        hpdg = Math.min(aprimer.getDimerDgIntr(), aprimer.getDimerDg3End());
                        prepStmt.setFloat(11, hpdg);
                        prepStmt.setFloat(12, hpdg);
                        prepStmt.setInt(13, aprimer.getRunLength());
                        prepStmt.setInt(14, aprimer.getGCClamp());
                        if (setNo == bestSeqNo)
                        {
                            prepStmt.setInt(15, 1);
                        } else
                        {
                            prepStmt.setInt(15, 0);
                        }
                        // Parameter 16 gets the set number of the current pair, whereas
                        // addPamArrayPrimers passes the caller's user set number.
                        prepStmt.setInt(16, setNo);
                        prepStmt.setInt(17, masterSetNo);
                        prepStmt.executeUpdate();
                        index++;
                    }
                }
                primerIndex++;
            }
        } catch (Exception sqle)
        {
            sqle.printStackTrace();
        }
    }

    /**
     * Finds the checked set of a master set: the master number fills #SETNO#, #PP_CHECKED# is 1,
     * and the SETNO of the last row read is returned. It returns -1 when no row matches or the
     * query fails.
     */
    public int getCheckedSetNo(int masterSetNO)
    {
        String selectSql = "";
        int setNo = -1;

        try
        {
            selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_CHECKED_SETNO_QRY");
            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SETNO#", masterSetNO + "");
            queryHashMap.put("#PP_CHECKED#", "1");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(selectSql);
            while (rs.next())
            {
                setNo = rs.getInt("SETNO");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return setNo;
    }

    /**
     * Returns PROBESEARCHSTATUS for one set and sequence, taking the last row when several match
     * and an empty string when none do or the query fails.
     */
    public String getSeqStatus(int setNo, int sequenceNo)
    {
        String selectSql = "";
        String status = "";
        try
        {
            selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEQSETSTATUS_QRY");
            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SETNO#", setNo + "");
            queryHashMap.put("#SEQNO#", sequenceNo + "");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(selectSql);
            while (rs.next())
            {
                status = rs.getString("PROBESEARCHSTATUS");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Builds rows in the same eleven-cell layout as getDataVector, except that the first cell is
     * the fixed text "RT Primer" with no exon suffix. Arguments go in as given: maxNo fills
     * #SEQNO#, seqno fills #SETNO# and setNo fills #PPNOS_STR#.
     */
    public Vector getPamArrayPrimerVector(int maxNo, int seqno, int setNo)
    {

        String selectSql = "";
        ResultSet rs = null;
        Vector selectedVector = new Vector();
        try
        {
            selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRIMERS_PROPS_QRY");
            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", maxNo + "");
            queryHashMap.put("#SETNO#", seqno + "");
            queryHashMap.put("#PPNOS_STR#", setNo + "");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            rs = PAppDataBase.getDatabase().executeQuery(selectSql);
            while (rs.next())
            {
                Vector rowData = new Vector();
                rowData.add("RT Primer");
                rowData.add(SequenceUtil.formatValue(rs.getObject("RATING")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("SEQBASE")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("POS")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("LENGTH")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("TM")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("GCPER")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("HPDG3END")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("DIMERDG3END")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("RUNLENGTH")));
                rowData.add(SequenceUtil.formatValue(rs.getObject("GCCLAMP")));
                selectedVector.add(rowData);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Returns an empty Vector when no rows match or the query fails before any row is read.
        return selectedVector;
    }

    /**
     * Uses the same GET_PRIMERS_PROPS_QRY template and placeholder mapping as
     * getPamArrayPrimerVector, returning the open ResultSet, or null on error.
     */
    public ResultSet getPamArrayPrimerRS(int maxNo, int seqno, int setNo)
    {
        String selectSql = "";
        ResultSet rs = null;
        try
        {
            selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRIMERS_PROPS_QRY");

            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", maxNo + "");
            queryHashMap.put("#SETNO#", seqno + "");
            queryHashMap.put("#PPNOS_STR#", setNo + "");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);

            rs = PAppDataBase.getDatabase().executeQuery(selectSql);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rs;
    }

  /**
   * Changes the checked flags of a sequence with two statements: UPDATE_UNCHK_PRIMER_QRY bound
   * with 0, seqNumber, primernumber and 1, then UPDATE_CHK_PRIMER_QRY bound with 1, seqNumber,
   * primernumber and masterNumber. Each parameter position must match the placeholders of its
   * stored template.
   */
  public void updateSelectedPamArrayPrimer(int seqNumber, int primernumber, int setnumber, int masterNumber)
    {
        try
        {
            String updStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PRIMER_QRY");
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(updStr);
            pstmt.setInt(1, 0);
            pstmt.setInt(2, seqNumber);
            pstmt.setInt(3, primernumber);
            pstmt.setInt(4, 1);
            pstmt.executeUpdate();

            // Runs only after the first statement succeeds; an SQLException in the first one skips
            // this step entirely.
            updStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PRIMER_QRY");
            pstmt = PAppDataBase.getDatabase().getPreparedStatement(updStr);
            pstmt.setInt(1, 1);
            pstmt.setInt(2, seqNumber);
            pstmt.setInt(3, primernumber);
            pstmt.setInt(4, masterNumber);
            pstmt.executeUpdate();
        } catch (SQLException sqle)
        {
            sqle.printStackTrace();
        }
    }

     /**
      * Returns SEARCHTYPE from the last matching row for a sequence and set, or 0 when none match
      * or the query fails; 0 is the value that getDataVector labels as a sense primer.
      */
     public int getSearchType(int sequenceNo, int i)
    {
        String selectSql = "";
        ResultSet rs = null;
        int searchType = 0;
        try
        {
            selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEARCHTYPE_QRY");

            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", sequenceNo + "");
            queryHashMap.put("#SETNO#", i + "");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            rs = PAppDataBase.getDatabase().executeQuery(selectSql);
            while (rs.next())
            {
                searchType = rs.getInt("SEARCHTYPE");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return searchType;
    }

    /**
     * Writes its SQL inline instead of reading a template, then fills #SEQNO# and #SETNO# through
     * the same substitution. It returns the formatted PRIMERNO of each row with CHECKED = 1, or an
     * empty list.
     */
    public List getCheckedPrimerNoList(int seqNo, int usrSetNo)
    {
        String selectSql = "";
        ResultSet rs = null;
        List selectedPrimerNo = new ArrayList();
        try
        {
            selectSql = "SELECT PRIMERNO FROM PAMARRAYPRIMERRESULT WHERE SEQNO = #SEQNO#"
                    + " AND SETNO = #SETNO# AND CHECKED =1";
            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", seqNo + "");
            queryHashMap.put("#SETNO#", usrSetNo + "");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            rs = PAppDataBase.getDatabase().executeQuery(selectSql);
            while (rs.next())
            {
                selectedPrimerNo.add(SequenceUtil.formatValue(rs.getObject("PRIMERNO")));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return selectedPrimerNo;
    }

   /**
    * Exports the chosen columns for the listed primers of a sequence and set via
    * EXPORT_PRIMER_PROPS_QRY. strPrimerNos is spliced into #PRIMERNO# as text, and the prepared
    * statement runs with no bound parameters.
    */
   public ResultSet getExportBestPrimerRS(List columnNames, int seqno, int setno, String strPrimerNos)
    {
        ResultSet rsPrimer = null;
        String selectSql = "";
        try
        {
            // List.toString gives text such as "[RATING, TM]"; replacing the brackets with spaces
            // yields " RATING, TM ", the comma-separated list put into #COLUMNSSET#.
            String columnNameStr = columnNames.toString().replace('[', ' ').replace(']', ' ');
            selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PRIMER_PROPS_QRY");
            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#COLUMNSSET#", columnNameStr);
            queryHashMap.put("#SEQNO#", seqno + "");
            queryHashMap.put("#SETNO#", setno + "");
            // Concatenating with "" leaves the string unchanged, except that null becomes the text
            // "null".
            queryHashMap.put("#PRIMERNO#", strPrimerNos + "");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(selectSql);
            rsPrimer = pStmt.executeQuery();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rsPrimer;
    }

     /**
      * Same as getCheckedPrimerNoList but without the CHECKED condition, so it lists every primer
      * number stored for the sequence and set.
      */
     public List getPamArrayPrimerNoList(int seqNo, int usrSetNo)
    {
        String selectSql = "";
        ResultSet rs = null;
        List selectedPrimerNo = new ArrayList();
        try
        {
            selectSql = "SELECT PRIMERNO FROM PAMARRAYPRIMERRESULT WHERE SEQNO = #SEQNO#"
                    + " AND SETNO = #SETNO# ";
            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#SEQNO#", seqNo + "");
            queryHashMap.put("#SETNO#", usrSetNo + "");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            rs = PAppDataBase.getDatabase().executeQuery(selectSql);
            while (rs.next())
            {
                selectedPrimerNo.add(SequenceUtil.formatValue(rs.getObject("PRIMERNO")));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return selectedPrimerNo;

    }

    /**
     * Counterpart of getExportBestPrimerRS that uses EXPORT_ALL_PRIMER_PROPS_QRY; the column list
     * and the primer-number string are inserted as text in the same way.
     */
    public ResultSet getExportAllPrimerRS(List list, int seqno, int setno, String str)
    {
        ResultSet rsPrimer = null;
        String selectSql = "";
        try
        {
            // Column names become text such as " SEQBASE, POS ", built exactly as in
            // getExportBestPrimerRS.
            String columnNameStr = list.toString().replace('[', ' ').replace(']', ' ');
            selectSql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALL_PRIMER_PROPS_QRY");
            HashMap<String, String> queryHashMap = new HashMap<String, String>();
            queryHashMap.put("#COLUMNSSET#", columnNameStr);
            queryHashMap.put("#SEQNO#", seqno + "");
            queryHashMap.put("#SETNO#", setno + "");
            queryHashMap.put("#PRIMERNO#", str + "");
            selectSql = PAppDataBase.getQueryManager().getQuery(selectSql, queryHashMap);
            PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(selectSql);
            rsPrimer = pStmt.executeQuery();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rsPrimer;

    }

    /**
     * Runs the same first statement as updateSelectedPamArrayPrimer, then
     * UPDATE_CHK_PRIMER_SET_QRY with only three parameters: 1, seqNumber and setno. That leaves
     * primernumber used by the first statement alone.
     */
    public void updatePrimerforSelectedSet(int seqNumber, int primernumber, int setno)
    {
        try
        {
            String updStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PRIMER_QRY");
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(updStr);
            pstmt.setInt(1, 0);
            pstmt.setInt(2, seqNumber);
            pstmt.setInt(3, primernumber);
            pstmt.setInt(4, 1);
            pstmt.executeUpdate();

            // Reached only if the first update succeeded; its parameter positions must match the
            // placeholders of UPDATE_CHK_PRIMER_SET_QRY.
            updStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PRIMER_SET_QRY");
            pstmt = PAppDataBase.getDatabase().getPreparedStatement(updStr);
            pstmt.setInt(1, 1);
            pstmt.setInt(2, seqNumber);
            pstmt.setInt(3, setno);
            pstmt.executeUpdate();
        } catch (SQLException sqle)
        {
            sqle.printStackTrace();
        }
    }
}
