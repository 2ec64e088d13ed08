/*
 * Stores and reads BLAST results through named queries from the query manager's "BLAST" section,
 * either with "#NAME#" placeholders filled in as text or as prepared statements with bound
 * parameters. saveHomologies is the write path. For each result it clears the earlier rows of the
 * same request, takes a new blast id, and writes an info row (sequence, primer or multiplex).
 * Sequence blasts also get homology property rows, and every result gets a page-source row, all
 * under that one id. Readers such as getBlastPage and getHomologySeqs first resolve a blast id
 * from sequence number, mode, blastFor, primer pair and possibly strand type or multiplex group
 * and set, then query by that id; -1 means no info row was found. Several lookups add the global
 * app mode from PApplication when APP_INDEX is not 1, so their results depend on that shared
 * state.
 */
package com.braderen.oligoproject.blast.store;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.blast.data.HomologyRegion;
import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.general.data.Interval;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Handles all database operations related to Blast Results
 */
public class BlastResultDao extends AbstractDataModule {

    /**
     * Starting value of the align-type lookups; getAlignType and getMethylAlignType replace it
     * with the stored ALIGNMENTTYPE or with -1 before returning.
     */
    public static final int DEFAULT_ALIGN_TYPE = 6;

    /**
     * Every query name used in this class is looked up under itsSectionName, so setting it to
     * "BLAST" here decides where all templates come from.
     */
    public BlastResultDao() {
        itsSectionName = "BLAST";
    }

    /**
     * Synchronized on this instance, so saves through the same DAO do not interleave their delete,
     * next-id and insert steps. Each list element is cast to BlastResult. A failure on one result
     * is printed and the loop moves on, so results written before it stay stored. An empty list
     * writes nothing.
     */
    public synchronized void saveHomologies(List listB) {

        BlastResult b = null;
        int blastId = -1;
        Iterator iter = listB.iterator();
        while (iter.hasNext()) {
            b = (BlastResult) iter.next();
            int seqNo = b.getSeqNo();
            try {
                // Multiplex results are cleared by sequence, mode, blastFor, primer pair, group
                // and set; homology properties are not touched here because the multiplex branch
                // below never writes any.
                if (b.getMux()) {
                    deleteMuxBlast(seqNo, b.getMode(), b.getBlastFor(), b.getPPairNo(), b.getGrpNo(), b
                                    .getSetNo());
                } else {
                    // For mode 8, resetBlastInfo removes only the info row that matches this
                    // result's strand type. Blast result and homology property rows stay in place,
                    // unlike the deleteBlastInfo path, which removes them by blast id.
                    if (b.getMode() == 8) {
                        resetBlastInfo(b, seqNo, b.getMode(), b.getBlastFor(), b
                                        .getPPairNo());
                    } else {
                        // Delete the earlier results of this request
                        deleteBlastInfo(seqNo, b.getMode(), b.getBlastFor(), b
                                        .getPPairNo());
                    }
                }
                // This one id is used for the info row, the homology property rows and the
                // page-source row written below, which is how the readers later join them.
                blastId = getNextBlastId();
                // blastFor 100 takes the sequence-level path, which writes homology property rows.
                // Any other value writes only a primer or multiplex info row, so homology rows
                // exist only for blastFor 100.
                if (b.getBlastFor() == 100) {
                    addSeqBlastInfo(b, blastId);
                    addHomologyProps(b, blastId);
                } else {
                    if (b.getMux()) {
                        addMuxPrimerBlastInfo(b, blastId);
                    } else {
                        addPrimerBlastInfo(b, blastId);
                    }
                }
                // Written on every branch, so each saved result has a page row under its blast id
                // for the getBlastPage methods to read back.
                addPageSource(b, blastId);
            } catch (Exception e) {
                // Exceptions that helpers raise through @SneakyThrows, including SQLException,
                // also land here. They are printed and do not stop the loop.
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds only parameters 3 to 9. The caller must bind 1 and 2 itself; addHomologyProps binds
     * the blast id and the row index. An SQLException is printed and swallowed, so the caller
     * still executes a statement that may be only partly bound.
     */
    protected void bindSeqParams(PreparedStatement pstmt, Object obj) {
        CHomologySeq chomologyseq = (CHomologySeq) obj;
        try {
            // The checked flag is stored as 1 or 0; getHomologySeqs and loadHomologySeqs treat
            // only 1 as checked.
            pstmt.setInt(3, chomologyseq.isChecked() ? 1 : 0);
            pstmt.setString(4, chomologyseq.getSeqReference());
            pstmt.setString(5, chomologyseq.getSeqDefinition());
            pstmt.setString(6, chomologyseq.getScore());
            pstmt.setString(7, chomologyseq.getEValue());
            // The region list is bound as a whole Java object. getHomologySeqs reads it back with
            // getObject and casts it to List, so this column must return the same kind of object
            // it was given.
            pstmt.setObject(8, (Object) chomologyseq
                            .getHomologyRegionList(), Types.JAVA_OBJECT);
            pstmt.setFloat(9, chomologyseq.getIdentities());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the Blast results
     *
     * @param seqNo
     * @param mode
     * @param blastFor
     * @param ppno
     */
    public void deleteBlastInfo(int seqNo, int mode, int blastFor,
                                int ppno) {
        int blastId = -1;
        String sql = "";
        HashMap qryMap = new HashMap();
        // With blastFor 100 the id comes from getModeSeqBlastId, which filters on the global app
        // mode, not on the mode argument. The id is read before the info row is deleted, because
        // the lookup needs that row.
        if (blastFor == 100) {
            // First get the BlastId
            blastId = getModeSeqBlastId(seqNo);
            // Second delete the info in seqblastinfo table
            deleteSeqBlastInfo(seqNo);
        } else {
            // First get the BlastId
            blastId = getPrimerBlastId(seqNo, mode, blastFor, ppno);
            // Removes the primer info row that matches all four keys; the id lookup above had to
            // run first for the same reason as in the sequence branch.
            deletePrimerBlastInfo(seqNo, mode, blastFor, ppno);
        }
        // Third delete the blast results and chomoprops
        executeNamedBlastUpdate("DELETE_BLASTRESULT_QRY", blastId + "");
        // When no info row matched, blastId is still -1, and both deletes run with "-1"
        // substituted for #BLASTID#.
        executeNamedBlastUpdate("DELETE_CHOMO_PROPS_QRY", blastId + "");
    }

    /**
     * Remove Entries from blastinfo table
     *
     * @param b
     * @param seqNo
     * @param mode
     * @param blastFor
     * @param ppno
     */

    public void resetBlastInfo(BlastResult b, int seqNo, int mode,
                               int blastFor, int ppno) {
        int blastId = -1;
        String sql = "";
        HashMap qryMap = new HashMap();
        // The blast id found here is not passed to any delete. Only the info row for the request's
        // strand type goes, so result rows for the old id remain.
        if (blastFor == 100) {
            // First get the BlastId
            blastId = getModeSeqBlastId(seqNo);
            // Second delete the info for strandType

            deleteMethylTaqmanSeqBlast(b, seqNo);
        } else {
            // First get the BlastId
            blastId = getPrimerBlastId(seqNo, mode, blastFor, ppno);
            // The primer variant adds the request's strand type to the four usual keys, so rows of
            // other strand types for the same primer pair are kept.
            deleteMethylPrimerBlastInfo(seqNo, mode, blastFor, ppno, b
                            .getStrandType());
        }
    }

    /**
     * Deletes the Blast results
     *
     * @param seqNo
     * @param mode
     * @param blastFor
     * @param ppno
     * @param muxGroupNo
     * @param muxSetNo
     */
    public void deleteMuxBlast(int seqNo, int mode, int blastFor, int ppno,
                               int muxGroupNo, int muxSetNo) {
        // The id must be looked up before the multiplex info row is deleted, since that row is
        // where it is found. Only the info and blast result rows are removed, which matches what
        // addMuxPrimerBlastInfo and addPageSource write.
        int blastId = -1;
        String sql = "";
        HashMap qryMap = new HashMap();

        // First get the BlastId
        blastId = getMuxPrimerBlastId(seqNo, mode, blastFor, ppno,
                        muxGroupNo, muxSetNo);
        // Second delete the info in primerblastinfo
        deleteMuxPrimerBlastInfo(seqNo, mode, blastFor, ppno, muxGroupNo,
                        muxSetNo);
        // Third delete the blast results
        executeNamedBlastUpdate("DELETE_BLASTRESULT_QRY", blastId + "");
    }

    /**
     * Updates the checked(Checks) on a Genome
     *
     * @param strId
     * @param chnoArray
     */
    public void updateChomoChecked(int strId, boolean chnoArray[]) {
        // The id comes from getSeqBlastId, which filters on sequence number only, with no mode or
        // strand. Each array position i updates the homology row saved with index i by
        // addHomologyProps. So the array must be in the same order as the saved homologies.
        try {
            int blastId = -1;
            // First Get the seqblastId from seqblastinfo
            blastId = getSeqBlastId(strId);
            String sql = PAppDataBase.getQueryManager()
                            .getQuery(itsSectionName, "UPDATE_CHOMO_QRY");
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);

            // Parameter 2 is bound once. JDBC keeps a bound value across executions until it is
            // rebound or cleared, so only parameters 1 and 3 change inside the loop.
            pstmt.setInt(2, blastId);
            // Loop through each element and set the values
            for (int i = 0; i < chnoArray.length; i++) {
                pstmt.setInt(1, (chnoArray[i] ? 1 : 0));
                pstmt.setInt(3, i);
                // One update per array element, and none for an empty array. An exception partway
                // leaves the earlier updates applied and is then printed.
                pstmt.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the checked(Checks) on a Genome for a strand type
     *
     * @param strId
     * @param chnoArray
     * @param mode
     */
    public void updateChomoCheckedMode(int strId, boolean chnoArray[],
                                       int mode) {
        // Same as updateChomoChecked, but the blast id is resolved with getMethylSeqBlastId, where
        // the mode argument is used as the strand type. So the flags reach only that strand's
        // homology rows.
        try {
            int blastId = -1;
            // First Get the seqblastId from seqblastinfo
            blastId = getMethylSeqBlastId(strId, mode);
            String sql = PAppDataBase.getQueryManager()
                            .getQuery(itsSectionName, "UPDATE_CHOMO_QRY");
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);

            // Bound once for all iterations; each loop pass rebinds only the flag and the row
            // index.
            pstmt.setInt(2, blastId);
            // Loop through each element and set the values
            for (int i = 0; i < chnoArray.length; i++) {
                pstmt.setInt(1, (chnoArray[i] ? 1 : 0));
                pstmt.setInt(3, i);
                pstmt.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Blast Result Page
     *
     * @param strId
     * @param mode
     * @param blastFor
     * @param ppno
     * @return String
     */
    @SneakyThrows
    public String getBlastPage(int strId, int mode, int blastFor, int ppno) {
        // The id lookup depends on blastFor. For 100, getModeSeqBlastId uses the global app mode
        // and ignores the mode argument. Otherwise the primer lookup uses all four keys.
        // @SneakyThrows lets SQLException escape unchecked. The empty string is returned when the
        // page query gives no row.
        String blastPageSrc = "";
        int blastId = -1;

        if (blastFor == 100) {
            blastId = getModeSeqBlastId(strId);

        } else {
            blastId = getPrimerBlastId(strId, mode, blastFor, ppno);
        }

        // Templates are resolved in two steps: the first getQuery fetches the named SQL from the
        // section, and the second replaces the "#BLASTID#" placeholder with the id as text.
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BLASTPG_QRY");

        HashMap fdata = new HashMap();
        fdata.put("#BLASTID#", blastId + "");
        String finalSql = PAppDataBase.getQueryManager().getQuery(sql, fdata);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalSql);
        // The column name comes from the parent's getColumnName rather than a literal, so the
        // result is read under whatever name that mapping gives.
        String blastResPgCol = getColumnName(0, "BLASTRESPG");
        if (rs.next()) {
            blastPageSrc = rs.getString(blastResPgCol);
        }
        return blastPageSrc;
    }

    /**
     * Get Blast Result Page of a multiplex primer
     *
     * @param strId
     * @param mode
     * @param blastFor
     * @param ppno
     * @param muxGroupNo
     * @param muxSetNo
     * @return String
     */
    @SneakyThrows
    public String getMuxBlastPage(int strId, int mode, int blastFor, int ppno,
                                  int muxGroupNo, int muxSetNo) {
        // The multiplex lookup also matches group and set numbers. The page query and its handling
        // of a missing row are the same as in getBlastPage.
        String blastPageSrc = "";
        int blastId = -1;
        blastId = getMuxPrimerBlastId(strId, mode, blastFor, ppno,
                        muxGroupNo, muxSetNo);

        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BLASTPG_QRY");
        HashMap fdata = new HashMap();
        fdata.put("#BLASTID#", blastId + "");
        String finalSql = PAppDataBase.getQueryManager().getQuery(sql, fdata);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalSql);
        String blastResPgCol = getColumnName(0, "BLASTRESPG");
        if (rs.next()) {
            blastPageSrc = rs.getString(blastResPgCol);
        }
        return blastPageSrc;
    }

    /**
     * Get Blast Result Page
     *
     * @param strId
     * @param blastFor
     * @param ppno
     * @return String
     */
    @SneakyThrows
    public String getPrimerBlastPage(int strId, int blastFor, int ppno) {
        // Unlike getBlastPage, no mode is supplied. Non-sequence ids come from
        // getPrimerBlastIdOnSeq, which matches on sequence number, blastFor and primer pair only.
        String blastPageSrc = "";
        int blastId = -1;
        if (blastFor == 100) {
            blastId = getModeSeqBlastId(strId);
        } else {
            blastId = getPrimerBlastIdOnSeq(strId, blastFor, ppno);
        }
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BLASTPG_QRY");
        HashMap fdata = new HashMap();
        fdata.put("#BLASTID#", blastId + "");
        String finalSql = PAppDataBase.getQueryManager().getQuery(sql, fdata);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalSql);
        String blastResPgCol = getColumnName(0, "BLASTRESPG");
        if (rs.next()) {
            blastPageSrc = rs.getString(blastResPgCol);
        }
        return blastPageSrc;
    }

    /**
     * Skips any id lookup and substitutes the given id directly. An id with no page row gives the
     * empty string.
     */
    @SneakyThrows
    public String getBlastPageById(int blastId) {
        String blastPageSrc = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BLASTPG_QRY");
        HashMap fdata = new HashMap();
        fdata.put("#BLASTID#", blastId + "");
        String finalSql = PAppDataBase.getQueryManager().getQuery(sql, fdata);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalSql);
        String blastResPgCol = getColumnName(0, "BLASTRESPG");
        if (rs.next()) {
            blastPageSrc = rs.getString(blastResPgCol);
        }
        return blastPageSrc;
    }

    /**
     * Get Homology Details for the CHNO Gene
     *
     * @param seqNo
     * @return
     */
    @SneakyThrows
    public List getHomologySeqs(int seqNo) {
        // The blast id comes from getModeSeqBlastId, so the homologies returned are those of the
        // global app mode. Rows come back in the order the query returns them. A missing info row
        // leaves the id at -1 for the query.
        CHomologySeq objSeq = null;
        int blastId = -1;
        // First Get the seqencimg blastId from seqblastinfo
        blastId = getModeSeqBlastId(seqNo);
        List cHseqList = new ArrayList();
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_ALL_CHOMO_QRY");
        HashMap fdata = new HashMap();
        fdata.put("#BLASTID#", blastId + "");
        String finalSql = PAppDataBase.getQueryManager().getQuery(sql, fdata);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalSql);
        String statusCol = getColumnName(3, "CHECKED");
        String refCol = getColumnName(3, "REFERENCE");
        String defCol = getColumnName(3, "DEFINITION");
        String scoreCol = getColumnName(3, "SCORE");
        String eValCol = getColumnName(3, "EVALUE");
        String iCol = getColumnName(3, "IDENTITY");
        String hRegionCol = getColumnName(3, "HREGIONS");
        while (rs.next()) {
            objSeq = new CHomologySeq();
            // Any stored value other than 1 reads as unchecked.
            objSeq.setChecked(rs.getInt(statusCol) == 1 ? true
                            : false);
            objSeq.setSeqReference(rs.getString(refCol));
            objSeq.setSeqDefinition(rs.getString(defCol));
            objSeq.setScore(rs.getString(scoreCol));
            objSeq.setEValue(rs.getString(eValCol));

            objSeq.setIdentities(rs.getFloat(iCol));

            // The column must hold a non-null List; the emptiness check below dereferences it.
            List ll = (List) rs.getObject(hRegionCol);
            // If the regions carry no e-value, take the e-value and
            // identity of the homology sequence
            if (!ll.isEmpty()
                            && ((HomologyRegion) ll.get(0)).getEVal()
                            .trim().length() <= 0) {
                // Only the first region's e-value is tested. When it is blank, every region in the
                // list gets the sequence's e-value and identity. Example: two regions with blank
                // e-values under a sequence with e-value "1e-30" and identity 98.5 both end up
                // with "1e-30" and 98.5.
                for (int i = 0; i < ll.size(); i++) {
                    ((HomologyRegion) ll.get(i)).setEVal(objSeq
                                    .getEValue());
                    ((HomologyRegion) ll.get(i)).setIdentities(objSeq
                                    .getIdentities());
                }
            }
            objSeq.setHomologyRegionList(ll);
            cHseqList.add(objSeq);
        }
        return cHseqList;
    }

    /**
     * Get Homology Region Boundaries for the CHNO Gene
     *
     * @param seqNo
     * @return list of the from values and list of the to values
     */
    public List getRegionBounds(int seqNo) {
        // Returns a list with the from-values at index 0 and the to-values at index 1. When there
        // are no homology rows at all it returns an empty list instead, so callers must check the
        // size before calling get(0). If rows exist but none are checked, the result is two empty
        // lists.
        List toList = new ArrayList();
        List fromList = new ArrayList();

        List homListTemp = getHomologySeqs(seqNo);
        List objList = new ArrayList();
        ArrayList rangeList = new ArrayList();

        List hrl = null; // List of HomologyRegions
        CHomologySeq objSeq; // Object of CHomologySeq which has List of
        // HomologyRegion
        HomologyRegion objHReg; // Object of HomologyRegion Stores The
        // Boundaries
        Iterator iter = homListTemp.iterator();
        Interval currRegion;
        if (!homListTemp.isEmpty()) {
            while (iter.hasNext()) {
                objSeq = (CHomologySeq) iter.next();
                // Homology Region List should be performed only
                // if the chomoseq obj is checked
                if (objSeq.isChecked()) {
                    // A region counts only when both its sequence and the region itself are
                    // checked.
                    hrl = objSeq.getHomologyRegionList();
                    Iterator iHR = hrl.iterator();
                    while (iHR.hasNext()) {
                        objHReg = (HomologyRegion) iHR.next();
                        if (objHReg.isChecked()) {
                            currRegion = new Interval();
                            currRegion.setStart(objHReg.getFromVal());
                            currRegion.setEnd(objHReg.getToVal());

                            rangeList.add(currRegion);
                        }
                    }
                }
            }
            // Sorting by Interval's natural order is required: mergeRegions compares only
            // neighbouring ranges.
            Collections.sort(rangeList);

            // Example: checked regions [150,260], [100,200] and [400,450] sort to [100,200],
            // [150,260], [400,450]. In the first pair the overlap is 200 - 150 = 50, which is less
            // than the second range's length, so the range grows to [100,260]. Since 260 < 400,
            // [400,450] stays separate, which gives from [100, 400] and to [260, 450].
            rangeList = mergeRegions(rangeList);
            Iterator iLR = rangeList.iterator();
            while (iLR.hasNext()) {
                currRegion = (Interval) iLR.next();
                // toList is filled first, but fromList is stored at index 0 below, so the list
                // order is not the order of these two adds.
                toList.add(new Integer(currRegion.getEnd()));
                fromList.add(new Integer(currRegion.getStart()));
            }
            objList.add(0, fromList);
            objList.add(1, toList);

            return objList;
        } else {
            return objList;
        }
    }

    /**
     * Merges a list already sorted by Interval's natural order, in place, and returns the same
     * list. When the current range ends before the next one starts, the next one becomes current;
     * otherwise the next one is removed from the list. If the overlap (current end minus next
     * start) is at least the next range's length, the next range lies within the current one and
     * is dropped. If not, the current range is extended to the next range's end. Example: [10,50]
     * then [40,60] with length 20 gives an overlap of 10, which is less than 20, so the result is
     * [10,60].
     */
    public ArrayList mergeRegions(ArrayList rangeList) {
        Interval currRange = new Interval();
        boolean nxtRangeRequired = true;
        Interval nextRange = new Interval();
        Iterator iLR = rangeList.iterator();
        while (iLR.hasNext()) {
            // nxtRangeRequired is true only for the first pass. After that, currRange carries
            // over, either as the last range kept or as the one just extended. So every element
            // after the first is read once as nextRange.
            if (nxtRangeRequired) {
                currRange = (Interval) iLR.next();
            }
            if (iLR.hasNext()) {
                nextRange = (Interval) iLR.next();
            } else {
                break;
            }
            int val = currRange.getEnd();
            int nVal = nextRange.getStart();

            // Ranges that only touch are merged, not kept apart: [10,20] then [20,30] fails this
            // test, gives an overlap of 0, which is below the length of [20,30], and becomes
            // [10,30].
            if (val < nVal) {
                currRange = nextRange;
                nxtRangeRequired = false;
            } // end of if
            else {
                int oval = currRange.getEnd();
                int nval = nextRange.getStart();
                int interval = oval - nval;
                int nranLen = nextRange.length();
                if (interval >= nranLen) {
                    // Removing through the list's own iterator drops the element last returned by
                    // next(), which is nextRange, without a ConcurrentModificationException.
                    iLR.remove();
                } else {
                    // currRange is the Interval object held in the list, so changing its end
                    // updates the stored range itself; no replacement is needed.
                    currRange.setEnd(nextRange.getEnd());
                    iLR.remove();
                }
                nxtRangeRequired = false;
            } // end of else
        } // end of while
        return rangeList;
    }

    /**
     * Same read as getHomologySeqs, except the blast id comes from getMethylSeqBlastId with mode
     * as the strand type, and blank region e-values are not filled from the sequence.
     */
    @SneakyThrows
    public List loadHomologySeqs(int seqNo, int mode) {
        CHomologySeq objSeq = null;
        // First Get the seqencimg blastId from seqblastinfo
        int blastId = getMethylSeqBlastId(seqNo, mode);
        List cHseqList = new ArrayList();
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_ALL_CHOMO_QRY");
        HashMap fdata = new HashMap();
        fdata.put("#BLASTID#", blastId + "");
        String finalSql = PAppDataBase.getQueryManager().getQuery(sql, fdata);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalSql);
        String statusCol = getColumnName(3, "CHECKED");
        String refCol = getColumnName(3, "REFERENCE");
        String defCol = getColumnName(3, "DEFINITION");
        String eValCol = getColumnName(3, "EVALUE");
        String scoreCol = getColumnName(3, "SCORE");
        String hRegionsCol = getColumnName(3, "HREGIONS");
        String identityCol = getColumnName(3, "IDENTITY");
        while (rs.next()) {
            objSeq = new CHomologySeq();
            objSeq.setChecked(rs.getInt(statusCol) == 1 ? true
                            : false);
            objSeq.setSeqReference(rs.getString(refCol));
            objSeq.setSeqDefinition(rs.getString(defCol));
            objSeq.setScore(rs.getString(scoreCol));
            objSeq.setEValue(rs.getString(eValCol));
            // The region list is stored as read, so a null column value becomes a null list that
            // callers such as getRegionBoundsForMode will dereference.
            objSeq
                            .setHomologyRegionList((List) rs
                                            .getObject(hRegionsCol));
            objSeq.setIdentities(rs.getFloat(identityCol));
            cHseqList.add(objSeq);
        }
        return cHseqList;
    }

    /**
     * Get Homology Region Boundaries for the CHNO Gene
     *
     * @param seqNo
     * @param mode
     * @return list of the from values and list of the to values
     */
    public List getRegionBoundsForMode(int seqNo, int mode) {
        // The same from/to result as getRegionBounds, built from loadHomologySeqs. The empty-list
        // case works the same way.
        List toList = new ArrayList();
        List fromList = new ArrayList();

        List homListTemp = loadHomologySeqs(seqNo, mode);
        List objList = new ArrayList();
        ArrayList rangeList = new ArrayList();

        List hrl = null; // List of HomologyRegions
        CHomologySeq objSeq; // Object of CHomologySeq which has List of
        // HomologyRegion
        HomologyRegion objHReg; // Object of HomologyRegion Stores The
        // Boundaries
        Iterator iter = homListTemp.iterator();
        Interval currRegion;
        if (!homListTemp.isEmpty()) {
            while (iter.hasNext()) {
                objSeq = (CHomologySeq) iter.next();
                // Homology Region List should be performed only
                // if the chomoseq obj is checked
                if (objSeq.isChecked()) {
                    hrl = objSeq.getHomologyRegionList();
                    Iterator iHR = hrl.iterator();
                    while (iHR.hasNext()) {
                        objHReg = (HomologyRegion) iHR.next();
                        // Unlike getRegionBounds, every region of a checked sequence is included;
                        // the region's own checked flag is not tested.
                        currRegion = new Interval();
                        currRegion.setStart(objHReg.getFromVal());
                        currRegion.setEnd(objHReg.getToVal());

                        rangeList.add(currRegion);
                    }
                }
            }
            Collections.sort(rangeList);

            // The sorted ranges are merged the same way as in getRegionBounds, so the example
            // given there applies here too.
            rangeList = mergeRegions(rangeList);
            Iterator iLR = rangeList.iterator();
            while (iLR.hasNext()) {
                currRegion = (Interval) iLR.next();
                toList.add(new Integer(currRegion.getEnd()));
                fromList.add(new Integer(currRegion.getStart()));
            }
            objList.add(0, fromList);
            objList.add(1, toList);

            return objList;
        } else {
            return objList;
        }
    }

    /**
     * Get All Blast results for a sequence
     *
     * @param seqNo
     * @param mode
     * @param ppno
     * @return Vector
     */
    public Vector getBlastRows(int seqNo, int mode, int ppno) {
        // Each row has six columns: header, genome, database, "Complete", a blast-type code and
        // the blast group. Sequence rows come first, then primer rows. An exception is printed and
        // ends the listing with the rows built so far.
        Vector vector = new Vector();
        String[] columnS = {getColumnName(4, "GENOME"),
                        getColumnName(4, "DATABASE")};
        // Header texts are indexed by position: 0 sequence, 1 amplicon, 2 primer pair, 3 probe.
        // The switch and the probe test below rely on this order.
        String[] tmp = {
                        MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"),
                        MenuBundle
                                        .getValue("AMPLICON_BLAST_ROW_HEADER"),
                        MenuBundle
                                        .getValue("PRIMERPAIR_BLAST_ROW_HEADER"),
                        MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")};
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_SEQBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#MODE#", mode + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            while (rs.next()) {
                Vector rowVector = new Vector();
                // First Add Single BlastInfo Row
                rowVector.add(tmp[0]);
                int k = 0;
                for (k = 0; k < columnS.length; k++) {
                    rowVector.add(SequenceUtil.formatValue(rs
                                    .getObject(columnS[k])));
                }
                rowVector.add("Complete");
                // Sequence rows carry the literal "100" in the blast-type column, the same code
                // the rest of this class uses for sequence-level blasts.
                rowVector.add("100");
                rowVector.add(rs.getInt(getColumnName(5, "BLASTGROUP")) + "");
                vector.add(rowVector);
            }
            String sql1 = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "GET_PRIMERBLASTINFO_QRY");
            qryMap = new HashMap();
            qryMap.put("#SEQNO#", seqNo + "");

            // The codes are substituted as one comma-separated text, so the template places them
            // where a list of values is valid.
            qryMap.put("#BLASTFOR#", "101, 102, 104, 105, 106");
            qryMap.put("#MODE#", mode + "");
            qryMap.put("#PRIMERPAIRNO#", ppno + "");

            sql1 = PAppDataBase.getQueryManager().getQuery(sql1, qryMap);
            rs = PAppDataBase.getDatabase().executeQuery(sql1);
            // Only the first probe row is shown
            boolean probeLoop = true;
            while (rs.next()) {
                Vector rowVector1 = new Vector();
                String title = "";
                int blastFor = rs.getInt(getColumnName(5, "BLASTFOR"));
                // Codes 104, 105, 106, 107 and 109 all map to the probe header. Any other code
                // leaves the title empty, and such a row is still added by the second test below.
                switch (blastFor) {
                    case 101:
                        title = tmp[1];
                        break;
                    case 102:
                        title = tmp[2];
                        break;
                    case 104:
                        title = tmp[3];
                        break;
                    case 105:
                        title = tmp[3];
                        break;
                    case 106:
                        title = tmp[3];
                        break;
                    case 107:
                        title = tmp[3];
                        break;
                    case 109:
                        title = tmp[3];
                        break;
                }
                // Probe rows are recognised by comparing the header text. Only the first probe row
                // in query order is added; later ones fail the probeLoop test and also the
                // non-probe test, so they are skipped.
                if (title.equals(tmp[3]) && probeLoop) {
                    probeLoop = false;
                    rowVector1.add(title);
                    int k = 0;
                    for (k = 0; k < columnS.length; k++) {
                        rowVector1.add(SequenceUtil.formatValue(rs
                                        .getObject(columnS[k])));
                    }
                    rowVector1.add("Complete");
                    rowVector1.add(blastFor + "");
                    rowVector1.add(rs
                                    .getInt(getColumnName(5, "BLASTGROUP"))
                                    + "");
                    vector.add(rowVector1);

                }
                if (!title.equals(tmp[3])) {
                    rowVector1.add(title);
                    int k = 0;
                    for (k = 0; k < columnS.length; k++) {
                        rowVector1.add(SequenceUtil.formatValue(rs
                                        .getObject(columnS[k])));
                    }
                    rowVector1.add("Complete");
                    rowVector1.add(blastFor + "");
                    rowVector1.add(rs
                                    .getInt(getColumnName(5, "BLASTGROUP"))
                                    + "");
                    vector.add(rowVector1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Get Alignment Type Mode for which alignments to be performed
     *
     * @param seqNo
     * @return int
     */
    public int getAlignType(int seqNo) {
        // Returns the ALIGNMENTTYPE of the first row. If no row matches or an SQLException is
        // thrown, it returns -1, so the default is not returned on either path.
        int alignType = DEFAULT_ALIGN_TYPE;
        try {
            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "GET_ALIGNTYPE_QRY");
            HashMap qryMap = new HashMap();
            qryMap.put("#SEQNO#", seqNo + "");
            // With APP_INDEX equal to 1, no #MODE# value is supplied, and the template is used
            // with only the sequence number filled in.
            if (PApplication.APP_INDEX != 1)
                qryMap
                                .put(
                                                "#MODE#",
                                                PApplication.itsSeqModule
                                                                .getAppMode()
                                                                + "");
            sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if (rs.next()) {
                alignType = rs.getInt(getColumnName(4,
                                "ALIGNMENTTYPE"));
            } else {
                alignType = -1;
            }
        } catch (SQLException se) {
            se.printStackTrace();
            alignType = -1;
        }
        return alignType;
    }

    /**
     * Get Alignment Type Mode for which alignments to be performed
     *
     * @param seqNo
     * @param str
     * @return int
     */
    public int getMethylAlignType(int seqNo, int str) {
        // Same as getAlignType, keyed by strand type instead of the global app mode.
        int alignType = DEFAULT_ALIGN_TYPE;
        try {
            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "GET_METHYL_ALIGNTYPE_QRY");
            HashMap qryMap = new HashMap();
            qryMap.put("#SEQNO#", seqNo + "");
            qryMap.put("#SEQSTRANDTYPE#", str + "");
            sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if (rs.next()) {
                alignType = rs.getInt(getColumnName(4,
                                "ALIGNMENTTYPE"));
            } else {
                alignType = -1;
            }
        } catch (SQLException se) {
            se.printStackTrace();
            alignType = -1;
        }
        return alignType;
    }

    /**
     * Updates the checked(Checks) on chno
     *
     * @param seqNo
     * @param listB
     */
    public void updateChomoOnChno(int seqNo, List listB) {
        // The blast id comes from the global app mode through getModeSeqBlastId. Parameter 3 is
        // bound once; each element rebinds the flag (1), the region list object (2) and its
        // position (4). The list must be in the same positions as when addHomologyProps saved it.
        try {
            int blastId = -1;
            blastId = getModeSeqBlastId(seqNo);
            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "UPDATE_CHOMO_ON_CHNO_QRY");
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);
            pstmt.setInt(3, blastId);
            Iterator iter = listB.iterator();
            CHomologySeq chomo = null;
            int index = 0;
            while (iter.hasNext()) {
                chomo = (CHomologySeq) iter.next();
                pstmt.setInt(1, chomo.isChecked() ? 1 : 0);
                pstmt.setObject(2, (Object) chomo
                                .getHomologyRegionList(), Types.JAVA_OBJECT);
                // Positions start at 0 and count every element, so an element left out of the list
                // shifts the positions of those after it.
                pstmt.setInt(4, index++);
                pstmt.executeUpdate();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the checked(Checks) on chno
     *
     * @param seqNo
     * @param listB
     * @param mode
     */
    public void updateChomoOnChnoMode(int seqNo, List listB, int mode) {
        // Same update as updateChomoOnChno, but the id comes from getMethylSeqBlastId with mode as
        // the strand type.
        try {
            int blastId = -1;
            blastId = getMethylSeqBlastId(seqNo, mode);
            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "UPDATE_CHOMO_ON_CHNO_QRY");
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);
            pstmt.setInt(3, blastId);

            Iterator iter = listB.iterator();
            CHomologySeq chomo = null;
            int index = 0;
            while (iter.hasNext()) {
                chomo = (CHomologySeq) iter.next();
                pstmt.setInt(1, chomo.isChecked() ? 1 : 0);
                pstmt.setObject(2, (Object) chomo
                                .getHomologyRegionList(), Types.JAVA_OBJECT);
                pstmt.setInt(4, index++);
                pstmt.executeUpdate();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete Blast Info on Genebank Sequences
     *
     * @param seqNo
     */
    @Override
    public void delete(int seqNo) {
        // The ids come from both the sequence and primer info tables. The formatted list has its
        // parentheses replaced by spaces, leaving a bare comma list for the #BLASTID# placeholder
        // of each delete.
        try {
            List blastIds = getBlastIdsForSeq(seqNo);
            String idStr = SequenceUtil.formatListAsParens(blastIds)
                            .replace('(', ' ').replace(')', ' ');
            // With no ids, the method returns before any delete, so the chomology status rows of
            // the sequence are also kept.
            if (blastIds.size() <= 0) // If there is no blastinfo for seqno
                // then return;
                return;
            // blastresults
            executeNamedBlastUpdate("DELETE_BLASTRESULT_QRY", idStr);
            // chomoprops
            executeNamedBlastUpdate("DELETE_CHOMO_PROPS_QRY", idStr);
            // seqblastinfo
            executeNamedBlastUpdate(
                            "DELETE_SEQBLASTINFO_ON_BLASTID_QRY", idStr);
            // primerinfo
            executeNamedBlastUpdate(
                            "DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY", idStr);
            // chomostatus table
            deleteChomoStatusBySeq(seqNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete Blast Info on Genebank Sequences
     *
     * @param seqNos
     */
    public void deleteBlastInfoByIds(List seqNos) {
        // Sequence numbers are processed in batches of at most 500. Example: 1200 entries give
        // batches at i = 0, 500 and 1000 of 500, 500 and 200, with i advancing by each batch's
        // cnt. Every element must be an Integer because of the cast.
        try {
            int cnt = 0;
            if (seqNos.size() > 0) {
                for (int i = 0; i < seqNos.size(); i += cnt) {
                    cnt = 0;
                    String ids = " ";
                    while ((i + cnt) < seqNos.size() && cnt < 500) // 500 items
                    // per query
                    {
                        ids += (((Integer) seqNos.get(cnt + i))
                                        .intValue())
                                        + ",";
                        cnt++;
                    }

                    // Drops the trailing comma: " 5,6,7," becomes " 5,6,7", which is substituted
                    // as text into #SEQNO#.
                    ids = ids.substring(0, ids.length() - 1);
                    List blastIds = getBlastIdsForSeqAndMode(ids);

                    String idStr = SequenceUtil.formatListAsParens(blastIds)
                                    .replace('(', ' ').replace(')', ' ');
                    // An empty batch leaves the whole method, so later batches are not processed.
                    if (blastIds.size() <= 0) // If there is no blastinfo for
                        // seqno then return;
                        return;
                    // blastresults

                    executeNamedBlastUpdate("DELETE_BLASTRESULT_QRY", idStr);
                    // chomoprops
                    executeNamedBlastUpdate("DELETE_CHOMO_PROPS_QRY", idStr);
                    // seqblastinfo
                    executeNamedBlastUpdate(
                                    "DELETE_SEQBLASTINFO_ON_BLASTID_QRY",
                                    idStr);
                    // primerinfo
                    executeNamedBlastUpdate(
                                    "DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY",
                                    idStr);
                    // chomostatus table
                    deleteChomoStatusBySeqs(ids);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete the primer Blast Info of a sequence for a mode
     *
     * @param seqNo
     * @param mode
     */
    public void deleteBlastResultsOnMode(int seqNo, int mode) {
        // Removes blast results and primer info rows for all primer blasts of the sequence in that
        // mode. Any exception is discarded without output, so callers get no sign of failure.
        try {
            List blastIds = getPrimerBlastIds(seqNo, mode);
            String idStr = SequenceUtil.formatListAsParens(blastIds)
                            .replace('(', ' ').replace(')', ' ');
            // primerinfo
            executeNamedBlastUpdate("DELETE_BLASTRESULT_QRY", idStr);
            executeNamedBlastUpdate(
                            "DELETE_PRIMERBLASTINFO_ON_BLASTID_QRY", idStr);

        } catch (Exception e) {
        }
    }

    /**
     * Gets Seq Blast Id on Seq No.
     *
     * @param strId
     * @return
     */
    @SneakyThrows
    public int getSeqBlastId(int strId) {
        // Filters on sequence number only. If several info rows match, the first row in query
        // order decides; -1 means none.
        int blastId = -1;
        String sql = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                        "GET_SEQBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        if (rs.next()) {
            blastId = rs.getInt(getColumnName(0, "BLASTID"));
        }
        return blastId;
    }

    /**
     * Gets Seq Blast Id on Seq No. and strand type.
     *
     * @param strId
     * @param str
     * @return
     */
    @SneakyThrows
    public int getMethylSeqBlastId(int strId, int str) {
        // Adds the strand type to the sequence number, so each strand type resolves to its own
        // sequence blast id.
        int blastId = -1;
        String sql = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                        "GET_METHYL_SEQBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        qryMap.put("#SEQSTRANDTYPE#", str + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        if (rs.next()) {
            blastId = rs.getInt(getColumnName(0, "BLASTID"));
        }
        return blastId;
    }

    /**
     * Gets methyl Primer Blast Id on Seq No., blast type and strand type.
     *
     * @param strId
     * @param blastFor
     * @param str
     * @return
     */
    @SneakyThrows
    public int getMethylPrimerBlastId(int strId, int blastFor, int str) {
        // Looks up by sequence number, strand type and blastFor, returning the first row's id or
        // -1.
        int blastId = -1;
        String sql = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                        "GET_METHYL_PRIMER_BLASTRESULT_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        qryMap.put("#SEQSTRANDTYPE#", str + "");
        qryMap.put("#BLASTFOR#", blastFor + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        if (rs.next()) {
            blastId = rs.getInt(getColumnName(0, "BLASTID"));
        }
        return blastId;
    }

    /**
     * Gets Seq Blast Id on Seq No. and the current Mode.
     *
     * @param strId
     * @return
     */
    @SneakyThrows
    public int getModeSeqBlastId(int strId) {
        // The mode filter comes from PApplication's sequence module and is applied only when
        // APP_INDEX is not 1, so the same sequence can resolve to different ids as the app mode
        // changes.
        int blastId = -1;
        String sql = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                        "GET_MODE_SEQBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        if (PApplication.APP_INDEX != 1)
            qryMap
                            .put(
                                            "#MODE#",
                                            PApplication.itsSeqModule
                                                            .getAppMode()
                                                            + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        if (rs.next()) {
            blastId = rs.getInt(getColumnName(0, "BLASTID"));
        }
        return blastId;
    }

    /**
     * Gets Seq Blast Id on Seq No and the current Mode.
     *
     * @param strId
     * @return
     */
    @SneakyThrows
    public int getSeqBlastIdCol5(int strId) {
        // Same query and mode handling as getModeSeqBlastId; only the mapping used to name the id
        // column differs.
        int blastId = -1;
        String sql = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                        "GET_MODE_SEQBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        if (PApplication.APP_INDEX != 1)
            qryMap
                            .put(
                                            "#MODE#",
                                            PApplication.itsSeqModule
                                                            .getAppMode()
                                                            + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        if (rs.next()) {
            blastId = rs.getInt(getColumnName(5, "BLASTID"));
        }
        return blastId;
    }

    /**
     * Method is getPrimerBlastId. Gets Primer Blastid on Seqno and blastFor
     * Params: strId - Int blastFor - Int ppno - Int Returns: int
     */
    protected int getPrimerBlastId(int strId, int mode, int blastFor,
                    int ppno) {
        // Reads the id column by the literal name "BLASTID". Query failures are printed and give
        // -1, the same as no match.
        int blastId = -1;
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_PRIMERBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        qryMap.put("#BLASTFOR#", blastFor + "");
        qryMap.put("#MODE#", mode + "");
        qryMap.put("#PRIMERPAIRNO#", ppno + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);

        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if (rs.next()) {
                blastId = rs.getInt("BLASTID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return blastId;
    }

    /**
     * Method is getMuxPrimerBlastId. Gets Primer Blastid on Seqno and blastFor
     * Params: strId - Int blastFor - Int ppno - Int Returns: int
     */
    protected int getMuxPrimerBlastId(int strId, int mode, int blastFor,
                    int ppno, int muxGroupNo, int muxSetNo) {
        // Adds group and set numbers to the primer keys, so each multiplex set resolves to its own
        // id.
        int blastId = -1;
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_MUXPRIMERBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        qryMap.put("#BLASTFOR#", blastFor + "");
        qryMap.put("#MODE#", mode + "");
        qryMap.put("#PRIMERPAIRNO#", ppno + "");
        qryMap.put("#MUXGROUPNO#", muxGroupNo + "");
        qryMap.put("#MUXSETNO#", muxSetNo + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);

        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if (rs.next()) {
                blastId = rs.getInt("BLASTID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return blastId;
    }

    /**
     * Gets Primer Blastid on Seqno and blastFor
     *
     * @param strId
     * @param blastFor
     * @param ppno
     * @return
     */
    protected int getPrimerBlastIdOnSeq(int strId, int blastFor, int ppno) {
        // No mode is supplied, so when the sequence has matching primer rows in several modes, the
        // first row in query order decides.
        int blastId = -1;
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_PRIMERBLASTINFO_ON_SEQNO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        qryMap.put("#BLASTFOR#", blastFor + "");
        qryMap.put("#PRIMERPAIRNO#", ppno + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if (rs.next()) {
                blastId = rs.getInt("BLASTID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blastId;
    }

    /**
     * Get Primer Blast Results for a Seq No and mode
     *
     * @param strId
     * @param mode
     * @return
     */
    @SneakyThrows
    protected List getPrimerBlastIds(int strId, int mode) {
        // Returns every matching id in query order; duplicates are kept, and an empty list means
        // none.
        ResultSet rs = null;
        String sql = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                        "GET_PRIMERBLASTINFO_ONMODE_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        qryMap.put("#MODE#", mode + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);

        rs = PAppDataBase.getDatabase().executeQuery(sql);
        int blastId = -1;
        List idList = new ArrayList();
        while (rs.next()) {
            blastId = rs.getInt(getColumnName(0, "BLASTID"));
            idList.add(new Integer(blastId));
        }
        return idList;
    }

    /**
     * Gets the Next BlastId of the Sequence
     *
     * @return int
     */
    @SneakyThrows
    protected int getNextBlastId() {
        // The next id is the first column of the count query's first row plus one. Example: a
        // count of 41 gives 42, and a query with no row gives 1.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_COLCOUNT_QRY");
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql); // Get Blast count
        int cnt = 0;
        rs = PAppDataBase.getDatabase().executeQuery(sql); // Get Blast count
        if (rs.next()) {
            cnt = rs.getInt(1);
        }
        return cnt + 1;
    }

    /**
     * @param seqNo
     * @param mode
     * @param status
     */
    public void addChomoStatus(int seqNo, int mode, int status) {
        String qry = "";
        // Removing any existing row for the same sequence and mode first makes the insert below
        // replace that status rather than add a second one.
        deleteChomoStatus(seqNo, mode);
        // Insert the new status
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "ADD_CHOMO_STATUS_QRY");
        PreparedStatement pstmt = null;
        try {
            pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);
            pstmt.setInt(1, seqNo);
            pstmt.setInt(2, mode);
            pstmt.setInt(3, status);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // Runs even if binding failed above, since that SQLException is only printed.
        PAppDataBase.getDatabase().execute(pstmt);
    }

    /**
     * Deletes the status of the Blast
     *
     * @param seqNo
     * @param mode
     */
    public void deleteChomoStatus(int seqNo, int mode) {
        // Removes the status for one sequence and mode; addChomoStatus calls this before
        // inserting.
        String qry = "";
        // Delete from secondary chomology status table
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_CHOMO_STATUS_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#MODE#", mode + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * Deletes the status by sequence number
     *
     * @param seqNo
     */
    public void deleteChomoStatusBySeq(int seqNo) {
        // Removes status rows of every mode for the sequence, as delete does for a single
        // sequence.
        String qry = "";
        // Delete from secondary chomology status table
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_CHOMO_STATUS_ON_SEQNO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * Deletes the status by a list of sequence numbers
     *
     * @param seqNo
     */
    public void deleteChomoStatusBySeqs(String seqNo) {
        // seqNo is already a comma-separated list of numbers, substituted unchanged into the
        // multiple-sequence template.
        String qry = "";
        // Delete from secondary chomology status table
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_CHOMO_STATUS_ON_MULTIPLE_SEQNO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * Checks whether the homology status is set
     *
     * @param seqNo
     * @param mode
     * @return
     */
    public boolean isChomoChecked(int seqNo, int mode) {
        // True only when the first status row holds 1. No row, another value or an SQLException
        // while reading gives false.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_CHOMO_STATUS_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#MODE#", mode + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        int status = -1;
        try {
            if (rs.next()) {
                status = rs.getInt(getColumnName(6,
                                "CHOMOLOGYSTATUS"));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return status == 1 ? true : false;
    }

    /**
     * Adds the Homology Properties Details like RefSeq, SeqAccno etc
     *
     * @param b
     * @param blastId
     */
    @SneakyThrows
    protected void addHomologyProps(BlastResult b, int blastId) {

        // Writes one row per homology sequence under the given blast id, with its list position as
        // parameter 2. The update methods address rows by that same index. An empty homology list
        // writes nothing.
        PreparedStatement pstmt = null;
        List hPropList = b.getCHomologyList();
        int count = hPropList.size();
        String qry = "";
        CHomologySeq chomo = null;
        String sql = "";

        for (int i = 0; i < count; i++) {
            chomo = (CHomologySeq) hPropList.get(i);
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "ADD_CHOMO_PROPS_QRY");
            // A new statement is prepared for every element, after the template is fetched again,
            // before the shared binding in bindSeqParams.
            pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);
            pstmt.setInt(1, blastId);
            pstmt.setInt(2, i);
            bindSeqParams(pstmt, chomo);
            PAppDataBase.getDatabase().execute(pstmt);
        }
    }

    /**
     * @param b
     * @param blastId
     */
    @SneakyThrows
    protected void addSeqBlastInfo(BlastResult b, int blastId) {
        String qry = "";
        String sql = "";
        // Mode 8 selects the methyl template, which takes an eighth parameter for the strand type.
        // Other modes bind seven, so each template must use these positions.
        if (b.getMode() == 8) {
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "ADD_METHYLTAQMAN_SEQBLASTINFO_QRY");
        } else {
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "ADD_SEQBLASTINFO_QRY");
        }
        PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);
        pstmt.setInt(1, b.getSeqNo());
        pstmt.setInt(2, b.getAlignmentType());
        pstmt.setInt(3, blastId);
        pstmt.setString(4, b.getGenome());
        pstmt.setString(5, b.getDataBase());
        pstmt.setInt(6, b.getBlastType());
        pstmt.setInt(7, b.getMode());
        if (b.getMode() == 8) {
            pstmt.setInt(8, b.getStrandType());
        }
        PAppDataBase.getDatabase().execute(pstmt);
    }

    /**
     * Adds primer Info
     *
     * @param b
     * @param blastId
     */
    @SneakyThrows
    protected void addPrimerBlastInfo(BlastResult b, int blastId) {
        String qry = "";
        String sql = "";
        // The same mode-8 switch as in addSeqBlastInfo: eight parameters normally, nine with the
        // strand type.
        if (b.getMode() == 8) {
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "ADD_METHYLTAQMAN_PRIMERBLASTINFO_QRY");
        } else {
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "ADD_PRIMERBLASTINFO_QRY");
        }
        PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);
        pstmt.setInt(1, b.getSeqNo());
        pstmt.setInt(2, b.getPPairNo());
        pstmt.setInt(3, b.getMode());
        pstmt.setInt(4, b.getBlastFor());
        pstmt.setInt(5, blastId);
        pstmt.setString(6, b.getGenome());
        pstmt.setString(7, b.getDataBase());
        pstmt.setInt(8, b.getBlastType());

        if (b.getMode() == 8) {
            pstmt.setInt(9, b.getStrandType());
        }
        PAppDataBase.getDatabase().execute(pstmt);
    }

    /**
     * Adds multiplex primer Info
     *
     * @param b
     * @param blastId
     */
    @SneakyThrows
    protected void addMuxPrimerBlastInfo(BlastResult b, int blastId) {
        // Ten parameters, with group and set numbers at 9 and 10. There is no mode-8 variant, so
        // multiplex rows carry no strand type.
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "ADD_MUXPRIMERBLASTINFO_QRY");
        PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);
        pstmt.setInt(1, b.getSeqNo());
        pstmt.setInt(2, b.getPPairNo());
        pstmt.setInt(3, b.getMode());
        pstmt.setInt(4, b.getBlastFor());
        pstmt.setInt(5, blastId);
        pstmt.setString(6, b.getGenome());
        pstmt.setString(7, b.getDataBase());
        pstmt.setInt(8, b.getBlastType());
        pstmt.setInt(9, b.getGrpNo());
        pstmt.setInt(10, b.getSetNo());

        PAppDataBase.getDatabase().execute(pstmt);
    }

    /**
     * Adds the Page Source
     *
     * @param b
     * @param blastId
     */
    @SneakyThrows
    protected void addPageSource(BlastResult b, int blastId) {
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "ADD_PAGESRC_QRY");
        PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);
        pstmt.setInt(1, blastId);
        // The page source object is stored as its string form and must not be null.
        pstmt.setString(2, b.getResultPageSrc().toString());
        PAppDataBase.getDatabase().execute(pstmt);
    }

    /**
     * Executes the Dao Update Query
     *
     * @param sql
     * @param blastIds
     */
    public void executeNamedBlastUpdate(String sql, String blastIds) {
        // The first parameter is a query name, not SQL. blastIds is substituted as text, so it may
        // be a single id such as "42" or a comma list such as " 4, 9 ".
        String qry = "";
        String sq2 = PAppDataBase.getQueryManager().getQuery(itsSectionName, sql);
        HashMap qryMap = new HashMap();
        qryMap.put("#BLASTID#", blastIds);
        qry = PAppDataBase.getQueryManager().getQuery(sq2, qryMap);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Gets the Blast Ids for a for Mux Group
     *
     * @param muxId
     * @return
     */
    public List getBlastIdsForMuxGroup(int muxId) {
        // Ids are collected with getObject, so their Java type is whatever the driver returns for
        // that column, not necessarily Integer.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_BLSASTIDFORMUXGROUP_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#MUXGROUPNO#", muxId + "");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
        List idList = new ArrayList();
        try {
            while (rs.next()) {
                idList.add(rs.getObject("BLASTID"));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return idList;
    }

    /**
     * Deletes the Blast Info from SeqBlastInfo Table
     *
     * @param seqNo
     */
    protected void deleteSeqBlastInfo(int seqNo) {
        // Removes the sequence info row for the global app mode when APP_INDEX is not 1; otherwise
        // the row is matched by sequence number alone.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_SEQBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        if (PApplication.APP_INDEX != 1)
            qryMap.put("#MODE#", PApplication.itsSeqModule
                            .getAppMode()
                            + "");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Deletes the Blast Info from SeqBlastInfo Table for Mode
     *
     * @param seqNo
     * @param mode
     */
    public void deleteMethylSeqBlastInfo(int seqNo, int mode) {
        // The info row is deleted first, then blast results by the ids getMethylBlastIds finds.
        // Here the id list keeps its parentheses, unlike in delete, where they are replaced by
        // spaces.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_METHYL_SEQBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#MODE#", mode + "");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(qry);
        try {
            List idList = getMethylBlastIds(seqNo, mode);
            String eqAccnosS = SequenceUtil.formatListAsParens(idList);
            executeNamedBlastUpdate("DELETE_BLASTRESULT_QRY", eqAccnosS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the list of Blast Ids on given mode
     *
     * @param strId
     * @param mode
     * @return
     */
    @SneakyThrows
    protected List getMethylBlastIds(int strId, int mode) {
        // Returns every matching id in query order, or an empty list.
        ResultSet rs = null;
        String sql = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                        "GET_METHYLBLASTINFO_ONMODE_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        qryMap.put("#MODE#", mode + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);

        rs = PAppDataBase.getDatabase().executeQuery(sql);
        int blastId = -1;
        List idList = new ArrayList();
        while (rs.next()) {
            blastId = rs.getInt(getColumnName(0, "BLASTID"));
            idList.add(new Integer(blastId));
        }
        return idList;
    }

    /**
     * Deletes the sequence Blast Info of the request's strand type.
     *
     * @param b
     * @param seqNo
     */
    protected void deleteMethylTaqmanSeqBlast(BlastResult b, int seqNo) {
        // Keyed by sequence, the result's strand type and, when APP_INDEX is not 1, the global app
        // mode.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_METHYLTAQMAN_SEQBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#SEQSTRANDTYPE#", b.getStrandType() + "");
        if (PApplication.APP_INDEX != 1)
            qryMap.put("#MODE#", PApplication.itsSeqModule
                            .getAppMode()
                            + "");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Deletes the Primer tuple details like PPNO etc
     *
     * @param seqNo
     * @param mode
     * @param bFor
     * @param ppno
     */
    protected void deletePrimerBlastInfo(int seqNo, int mode, int bFor,
                    int ppno) {
        // Deletes only the primer info row; result and property rows under its blast id are left
        // to the caller, as deleteBlastInfo does.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_PRIMERBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#BLASTFOR#", bFor + "");
        qryMap.put("#MODE#", mode + "");
        qryMap.put("#PRIMERPAIRNO#", ppno + "");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Deletes the Primer tuple details like PPNO etc
     *
     * @param seqNo
     * @param mode
     * @param bFor
     * @param ppno
     * @param str
     */
    protected void deleteMethylPrimerBlastInfo(int seqNo, int mode,
                    int bFor, int ppno, int str) {
        // Same as deletePrimerBlastInfo with the strand type added, so other strands of the same
        // primer pair are kept.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_METHYL_PRIMERBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#BLASTFOR#", bFor + "");
        qryMap.put("#MODE#", mode + "");
        qryMap.put("#PRIMERPAIRNO#", ppno + "");
        qryMap.put("#SEQSTRANDTYPE#", str + "");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Deletes the Primer tuple details like PPNO etc
     *
     * @param seqNo
     * @param mode
     * @param bFor
     * @param ppno
     * @param muxGroupNo
     * @param muxSetNo
     */
    protected void deleteMuxPrimerBlastInfo(int seqNo, int mode, int bFor,
                    int ppno, int muxGroupNo, int muxSetNo) {
        // Each of the six keys narrows the match, so rows of other groups or sets for the same
        // primer pair stay.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_MUXPRIMERBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#BLASTFOR#", bFor + "");
        qryMap.put("#MODE#", mode + "");
        qryMap.put("#PRIMERPAIRNO#", ppno + "");
        qryMap.put("#MUXGROUPNO#", muxGroupNo + "");
        qryMap.put("#MUXSETNO#", muxSetNo + "");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Gets All the BlastIds data for a particular sequence
     *
     * @param seqNo
     * @return
     */
    protected List getBlastIdsForSeq(int seqNo) {
        // Read the sql statements for get BlastIds
        String sql1 = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_BLASTID_FOR_SEQ_ON_SEQNO_QRY");
        // The union goes through a HashSet, so an id present in both tables appears once, and the
        // returned list has no defined order.
        String sql2 = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_BLASTID_FOR_PRI_ON_SEQNO_QRY");
        Set blastIds = querySeqBlastIds(sql1, seqNo);
        blastIds.addAll(querySeqBlastIds(sql2, seqNo));
        return new ArrayList(blastIds);
    }

    /**
     * Gets All the BlastIds data for the given sequences and the current mode
     *
     * @param seqNo
     * @return
     */
    @SneakyThrows
    protected List getBlastIdsForSeqAndMode(String seqNo) {
        // Read the sql statements for get BlastIds
        String sql1 = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_BLASTID_FOR_SEQ_ON_SEQNO_AND_MODE_QRY");
        // seqNo is a comma list. The global app mode filters only the sequence query; the primer
        // query receives just #SEQNO#, so primer ids of every mode are included.
        String sql2 = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_BLASTID_FOR_PRI_ON_SEQNO_QRY");

        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo);
        qryMap.put("#MODE#", PApplication.itsSeqModule
                        .getAppMode()
                        + "");
        String sqlFinal = PAppDataBase.getQueryManager().getQuery(sql1, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sqlFinal);
        Set blastIds = new HashSet();
        while (rs.next()) {
            blastIds.add(new Integer(rs.getInt(getColumnName(0, "BLASTID"))));
        }
        qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo);
        sqlFinal = PAppDataBase.getQueryManager().getQuery(sql2, qryMap);
        rs = PAppDataBase.getDatabase().executeQuery(sqlFinal);
        while (rs.next()) {
            blastIds.add(new Integer(rs.getInt(getColumnName(0, "BLASTID"))));
        }
        return new ArrayList(blastIds);
    }

    /**
     * Gets the list of BlastIds from DB based on the Select statement
     *
     * @param sql
     * @param seqNo
     * @return
     */
    @SneakyThrows
    protected Set querySeqBlastIds(String sql, int seqNo) {
        // The template must use #SEQNO# only; duplicate ids collapse in the returned set.
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        String sqlFinal = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sqlFinal);
        Set blastIds = new HashSet();
        while (rs.next()) {
            blastIds.add(new Integer(rs.getInt(getColumnName(0, "BLASTID"))));
        }
        return blastIds;
    }

    /**
     * Gets the list of BlastIds based on the mode
     *
     * @param sql
     * @param seqNo
     * @return
     */
    @SneakyThrows
    protected Set queryBlastIdsForMode(String sql, int seqNo) {
        // Same as querySeqBlastIds with the global app mode also filled in.
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#MODE#", PApplication.itsSeqModule
                        .getAppMode()
                        + "");
        String sqlFinal = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sqlFinal);
        Set blastIds = new HashSet();
        while (rs.next()) {
            blastIds.add(new Integer(rs.getInt(getColumnName(0, "BLASTID"))));
        }
        return blastIds;
    }

    /**
     * Checks for the oligoBlast for a particular blast
     *
     * @param seqNo
     * @param mode
     * @param blastFor
     * @param ppno
     * @return
     */
    public boolean hasPrimerBlast(int seqNo, int mode, int blastFor, int ppno) {
        // For blastFor 100 this uses getSeqBlastId, which has no mode filter, unlike getBlastPage,
        // which uses the app-mode lookup. The result is true whenever a non-negative lookup id is
        // found.
        int blastId = -1;

        if (blastFor == 100) {
            blastId = getSeqBlastId(seqNo);

        } else {
            blastId = getPrimerBlastId(seqNo, mode, blastFor, ppno);
        }
        if (blastId == -1) {
            return false;
        }
        return true;
    }

    /**
     * Deletes the oligo blast for a particular type
     *
     * @param seqNo
     * @param mode
     * @param blastFor
     */
    public void deletePrimerBlastByFor(int seqNo, int mode, int blastFor) {
        // Removes the info rows of every primer pair of that blast type; result rows under their
        // ids are not deleted here.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_PRIMERBLASTINFO_BLASTFOR_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#BLASTFOR#", blastFor + "");
        qryMap.put("#MODE#", mode + "");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Get All Oligo Blast results for a Sequence Number
     *
     * @param seqNo
     * @param mode
     * @param ppnos
     * @return Vector containing the blast results
     */
    public Vector getOligoBlastRows(int seqNo, int mode, int[] ppnos) {
        // Builds display rows for sequence blasts, then for oligo blasts. Mode 8 switches to the
        // methyl queries and adds the strand code as a seventh column. ppnos must have at least
        // one element: ppnos[0] picks the primer pair for amplicon and primer rows, and the
        // remaining non-negative entries pick probe rows.
        Vector vector = new Vector();
        String[] columnS = {getColumnName(4, "GENOME"),
                        getColumnName(4, "DATABASE")};
        String[] headers = {
                        MenuBundle.getValue("SEQ_BLAST_ROW_HEADER"),
                        MenuBundle
                                        .getValue("AMPLICON_BLAST_ROW_HEADER"),
                        MenuBundle
                                        .getValue("PRIMERPAIR_BLAST_ROW_HEADER"),
                        MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")};
        // The six strand headers map, in order, to strand codes 2, 3, 22, 33, 222 and 333; the
        // same order is used by the primer-pair, amplicon and probe header arrays.
        String[] senseHeaders = {
                        MenuBundle.getValue("M_SENSE"),
                        MenuBundle.getValue("M_ANTI_SENSE"),
                        MenuBundle.getValue("UM_SENSE"),
                        MenuBundle.getValue("UM_ANTI_SENSE"),
                        MenuBundle.getValue("UT_SENSE"),
                        MenuBundle.getValue("UT_ANTI_SENSE")};

        String[] ppHeaders = {
                        MenuBundle
                                        .getValue("METHYL_SENSE_STRAND_PRIMERPAIR_ROW_HEADER"),
                        MenuBundle
                                        .getValue("METHYL_ANTI_SENSE_STRAND_PRIMERPAIR_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNMETHYL_SENSE_STRAND_PRIMERPAIR_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNMETHYL_ANTI_SENSE_STRAND_PRIMERPAIR_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNTREATED_SENSE_STRAND_PRIMERPAIR_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNTREATED_ANTI_SENSE_STRAND_PRIMERPAIR_ROW_HEADER")};

        String[] ampliconHeaders = {
                        MenuBundle
                                        .getValue("METHYL_SENSE_STRAND_AMPLICON_ROW_HEADER"),
                        MenuBundle
                                        .getValue("METHYL_ANTI_SENSE_STRAND_AMPLICON_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNMETHYL_SENSE_STRAND_AMPLICON_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNMETHYL_ANTI_SENSE_STRAND_AMPLICON_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNTREATED_SENSE_STRAND_AMPLICON_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNTREATED_ANTI_SENSE_STRAND_AMPLICON_ROW_HEADER")};

        String[] probeHeaders = {
                        MenuBundle
                                        .getValue("METHYL_SENSE_STRAND_PROBE_ROW_HEADER"),
                        MenuBundle
                                        .getValue("METHYL_ANTI_SENSE_STRAND_PROBE_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNMETHYL_SENSE_STRAND_PROBE_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNMETHYL_ANTI_SENSE_STRAND_PROBE_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNTREATED_SENSE_STRAND_PROBE_ROW_HEADER"),
                        MenuBundle
                                        .getValue("UNTREATED_ANTI_SENSE_STRAND_PROBE_ROW_HEADER")};

        String sql = "";
        if (mode == 8) {
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "GET_METHYLTAQMAN_SEQBLASTINFO_QRY");
        } else {
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "GET_SEQBLASTINFO_QRY");
        }
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            while (rs.next()) {
                Vector rowVector = new Vector();
                // First Add Single BlastInfo Row
                if (mode == 8) {
                    // The strand code is read as text and parsed. A non-numeric value throws
                    // NumberFormatException, which the outer catch prints, ending the listing. A
                    // code not in the list adds no header, so that row has one column fewer.
                    int sType = Integer.parseInt(SequenceUtil.formatValue(rs
                                    .getObject("SEQSTRANDTYPE")));
                    if (sType == 2) {
                        rowVector.add(senseHeaders[0]);
                    } else if (sType == 3) {
                        rowVector.add(senseHeaders[1]);
                    } else if (sType == 22) {
                        rowVector.add(senseHeaders[2]);
                    } else if (sType == 33) {
                        rowVector.add(senseHeaders[3]);
                    } else if (sType == 222) {
                        rowVector.add(senseHeaders[4]);
                    } else if (sType == 333) {
                        rowVector.add(senseHeaders[5]);
                    }
                } else {
                    rowVector.add(headers[0]);
                }
                int k = 0;
                for (k = 0; k < columnS.length; k++) {
                    rowVector.add(SequenceUtil.formatValue(rs
                                    .getObject(columnS[k])));
                }
                rowVector.add("Complete");
                rowVector.add("100");
                rowVector.add(rs.getInt(getColumnName(5, "BLASTGROUP")) + "");
                if (mode == 8) {
                    rowVector.add(SequenceUtil.formatValue(rs
                                    .getObject("SEQSTRANDTYPE")));
                }
                vector.add(rowVector);
            }
            String sql1 = "";
            if (mode == 8) {
                sql1 = PAppDataBase.getQueryManager()
                                .getQuery(itsSectionName, "GET_METHYL_PRIMERBLASTINFO_QRY");
            } else {
                sql1 = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                                "GET_PRIMERBLASTINFO_QRY");
            }
            qryMap = new HashMap();
            qryMap.put("#SEQNO#", seqNo + "");

            // To differentiate primer,amp,probe
            qryMap.put("#BLASTFOR#", "101, 102, 104, 105, 106");
            qryMap.put("#MODE#", mode + "");
            PAppDataBase.getQueryManager().getQuery(sql1, qryMap);
            // Starts with -99 so the parenthesised list always has at least one entry. Example:
            // ppnos {3, 5, -1, 7} gives set A "( 3 )" and set B "( -99, 5, 7 )"; index 0 is never
            // added to set B.
            String ppno_strB = "-99";
            for (int cn = 1; cn < ppnos.length; cn++) {
                if (ppnos[cn] >= 0) {
                    ppno_strB += ", " + ppnos[cn];
                }
            }
            String sql6 = "";
            if (mode == 8) {
                sql6 = PAppDataBase.getQueryManager()
                                .getQuery(itsSectionName, "GET_METHYL_OLIGO_BLASTINFO_QRY");
            } else {
                sql6 = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                                "GET_OLIGO_BLASTINFO_QRY");
            }
            HashMap qryMap1 = new HashMap();
            qryMap1.put("#SEQNO#", seqNo + "");
            qryMap1.put("#MODE#", mode + "");

            // Codes 101 and 102 are matched with the primer pair in set A, and codes 104 to 109
            // with the numbers in set B, in one query.
            qryMap1.put("#BLASTFORSETA#", "( 101,102 )");
            qryMap1.put("#PPNOS_STRA#", "( " + ppnos[0] + " )");
            qryMap1
                            .put("#BLASTFORSETB#",
                                            "( 104,105,106,107,109 )");
            qryMap1.put("#PPNOS_STRB#", "( " + ppno_strB + " )");

            String qry6 = PAppDataBase.getQueryManager().getQuery(sql6, qryMap1);
            rs = PAppDataBase.getDatabase().executeQuery(qry6);
            // Only the first probe row is shown
            boolean probeLoop = true;
            // One vector is reused; it is replaced by a new one right after each add, so rows
            // never share storage.
            Vector rowVector1 = new Vector();
            while (rs.next()) {
                int blastFor = rs.getInt(getColumnName(5, "BLASTFOR"));
                String title = "";
                // In mode 8, codes 101, 102 and 107 get strand-specific headers. Codes 104, 105,
                // 106 and 109 always get the generic probe header, as do 101, 102 and 107 outside
                // mode 8.
                switch (blastFor) {
                    case 101:
                        if (mode == 8) {

                            // The strand column is parsed again for each comparison; the mapping
                            // is 2 to index 0, 3 to 1, 22 to 2, 33 to 3, 222 to 4 and 333 to 5.
                            if (Integer.parseInt(SequenceUtil
                                            .formatValue(rs
                                                            .getObject("SEQSTRANDTYPE"))) == 2) {
                                title = ampliconHeaders[0];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 3) {
                                title = ampliconHeaders[1];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 22) {
                                title = ampliconHeaders[2];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 33) {
                                title = ampliconHeaders[3];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 222) {
                                title = ampliconHeaders[4];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 333) {
                                title = ampliconHeaders[5];
                            }
                        } else {
                            title = headers[1];
                        }
                        break;
                    case 102:
                        if (mode == 8) {

                            if (Integer.parseInt(SequenceUtil
                                            .formatValue(rs
                                                            .getObject("SEQSTRANDTYPE"))) == 2) {
                                title = ppHeaders[0];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 3) {
                                title = ppHeaders[1];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 22) {
                                title = ppHeaders[2];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 33) {
                                title = ppHeaders[3];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 222) {
                                title = ppHeaders[4];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 333) {
                                title = ppHeaders[5];
                            }
                        } else {
                            title = headers[2];
                        }
                        break;
                    case 107:
                        if (mode == 8) {

                            if (Integer.parseInt(SequenceUtil
                                            .formatValue(rs
                                                            .getObject("SEQSTRANDTYPE"))) == 2) {
                                title = probeHeaders[0];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 3) {
                                title = probeHeaders[1];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 22) {
                                title = probeHeaders[2];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 33) {
                                title = probeHeaders[3];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 222) {
                                title = probeHeaders[4];
                            } else if (Integer
                                            .parseInt(SequenceUtil
                                                            .formatValue(rs
                                                                            .getObject("SEQSTRANDTYPE"))) == 333) {
                                title = probeHeaders[5];
                            }
                        } else {
                            title = headers[3];
                        }
                        break;
                    case 104:
                        title = headers[3];
                        break;
                    case 105:
                        title = headers[3];
                        break;
                    case 106:
                        title = headers[3];
                        break;
                    case 109:
                        title = headers[3];
                        break;
                }
                // Only rows whose title is the generic probe header are limited to one. In mode 8,
                // strand-specific probe titles for code 107 differ from it, so every such row is
                // kept.
                if (title.equals(headers[3]) && probeLoop) {
                    probeLoop = false;

                    rowVector1.add(title);
                    int k = 0;
                    for (k = 0; k < columnS.length; k++) {
                        rowVector1.add(SequenceUtil.formatValue(rs
                                        .getObject(columnS[k])));
                    }
                    rowVector1.add("Complete");
                    rowVector1.add(blastFor + "");
                    rowVector1.add(rs.getInt(getColumnName(5,
                                    "BLASTGROUP"))
                                    + "");
                    if (mode == 8) {
                        rowVector1.add(SequenceUtil.formatValue(rs
                                        .getObject("SEQSTRANDTYPE")));
                    }
                    vector.add(rowVector1);
                    rowVector1 = new Vector();
                }
                // Any title other than the generic probe header, including an empty one from an
                // unlisted code or strand, produces a row.
                if (!title.equals(headers[3])) {
                    rowVector1.add(title);
                    int k = 0;
                    for (k = 0; k < columnS.length; k++) {
                        rowVector1.add(SequenceUtil.formatValue(rs
                                        .getObject(columnS[k])));
                    }
                    rowVector1.add("Complete");
                    rowVector1.add(blastFor + "");
                    rowVector1.add(rs.getInt(getColumnName(5,
                                    "BLASTGROUP"))
                                    + "");
                    if (mode == 8) {
                        rowVector1.add(SequenceUtil.formatValue(rs
                                        .getObject("SEQSTRANDTYPE")));
                    }
                    vector.add(rowVector1);
                    rowVector1 = new Vector();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Gets the strand types blasted for a sequence
     *
     * @param seqNo
     * @return
     */
    public Vector getMethylSeqStrands(int seqNo) {
        // Returns the strand code of every methyl sequence blast row for the sequence, in query
        // order; duplicates are kept.
        String qry = "";
        Vector vector = new Vector();
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_METHYLTAQMAN_SEQBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
            while (rs.next()) {
                int sType = rs.getInt("SEQSTRANDTYPE");
                vector.add(new Integer(sType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Retrieve All Oligo Blast results of a multiplex group and set for a mode
     *
     * @param muxGroupNo
     * @param muxSetNo
     * @param mode
     * @return
     */
    public Vector getMuxBlastRows(int muxGroupNo, int muxSetNo, int mode) {
        // Each row holds accession, title, genome, database, blast group, blastFor, blast id and
        // sequence number, with the numbers formatted by SequenceUtil.formatInt.
        String[] headers = {
                        MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER"),
                        MenuBundle
                                        .getValue("PRIMERPAIR_BLAST_ROW_HEADER"),
                        MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")};
        Vector vector = new Vector();
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_MUXBLASTINFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#MODE#", mode + "");
        qryMap.put("#MUXGROUPNO#", muxGroupNo + "");
        qryMap.put("#MUXSETNO#", muxSetNo + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        int prevSeqNo = -1;
        try {
            while (rs.next()) {
                // Rows with code 103 are merged per sequence by comparing with the previous such
                // row only. So only consecutive rows with the same SEQNO collapse into one probe
                // row, and the query order decides.
                if (rs.getInt("BLASTFOR") == 103) {
                    // One probe row per sequence
                    int seqNoTemp = rs.getInt("SEQNO");
                    if (prevSeqNo != seqNoTemp) {
                        Vector rowVector = new Vector();
                        // Add Sequence Number
                        rowVector.add(rs.getString("ACCNNO"));
                        // Add SeqType
                        int seqNo = rs.getInt("SEQNO");
                        prevSeqNo = seqNo;
                        int blastFor = rs.getInt("BLASTFOR");
                        String title = "";
                        title = headers[2];
                        rowVector.add(title);
                        int blastId = rs.getInt("BLASTID");

                        rowVector.add(rs.getString("GENOME"));
                        rowVector.add(rs.getString("DATABASE"));
                        rowVector
                                        .add(SequenceUtil.formatInt(rs
                                                        .getInt("BLASTGROUP")));
                        rowVector.add(SequenceUtil.formatInt(blastFor));
                        rowVector.add(SequenceUtil.formatInt(blastId));
                        rowVector.add(SequenceUtil.formatInt(seqNo));
                        vector.add(rowVector);
                    }
                } else {
                    Vector rowVector = new Vector();
                    rowVector.add(rs.getString("ACCNNO"));
                    int seqNo = rs.getInt("SEQNO");
                    int blastFor = rs.getInt("BLASTFOR");
                    String title = "";
                    // Only 101 and 102 get a title here; any other code except 103 gives a row
                    // with an empty title.
                    switch (blastFor) {
                        case 101:
                            title = headers[0];
                            break;
                        case 102:
                            title = headers[1];
                            break;
                    }
                    rowVector.add(title);
                    int blastId = rs.getInt("BLASTID");

                    rowVector.add(rs.getString("GENOME"));
                    rowVector.add(rs.getString("DATABASE"));
                    rowVector
                                    .add(SequenceUtil.formatInt(rs
                                                    .getInt("BLASTGROUP")));
                    rowVector.add(SequenceUtil.formatInt(blastFor));
                    rowVector.add(SequenceUtil.formatInt(blastId));
                    rowVector.add(SequenceUtil.formatInt(seqNo));
                    vector.add(rowVector);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Deletes the Blast Results
     *
     * @param seqNo
     * @param eqAccnosS
     */
    public void deleteBlastInfoByPpnos(int seqNo, String eqAccnosS) {
        // Mode and blastFor are fixed at "0" and "104" whatever the caller wants. eqAccnosS is a
        // comma list that is wrapped in parentheses and substituted for #PPNOS_STR#.
        String qry = "";
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "DELETE_BLAST_INFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#PPNOS_STR#", " ( " + eqAccnosS + " ) ");
        qryMap.put("#MODE#", "0");
        qryMap.put("#BLASTFOR#", "104");
        qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        PAppDataBase.getDatabase().executeUpdate(qry);

    }

    /**
     * Check if the sequence has valid blast info
     *
     * @param seqNo
     * @param eqAccnosS
     * @return
     */
    public boolean hasBlastInfoForPpnos(int seqNo, String eqAccnosS) {
        ResultSet rs = null;

        // Uses the same fixed filter as deleteBlastInfoByPpnos and returns true as soon as one row
        // matches. An SQLException is printed and gives false.
        boolean isOkay = false;
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_BLAST_INFO_QRY");
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", seqNo + "");
        qryMap.put("#PPNOS_STR#",
                        " ( " + eqAccnosS + " ) ");
        qryMap.put("#MODE#", "0");
        qryMap.put("#BLASTFOR#", "104");
        String qry = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
        try {
            rs = PAppDataBase.getDatabase().executeQuery(qry);
            if (rs.next()) {
                isOkay = true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return isOkay;
    }

    /**
     * Gets the last primer blast id of a sequence for a mode and blast type
     *
     * @param strId
     * @param mode
     * @param blastFor
     * @return
     */
    protected int getLastPrimerBlastId(int strId, int mode, int blastFor) {
        // No #PRIMERPAIRNO# is supplied, so rows of every primer pair can match. The id of the
        // last row in query order is returned, or -1 if there is none. After an exception, the
        // last id read before the failure is returned.
        int blastId = -1;
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_PRIMERBLASTINFO_QRY");
        List idList = new ArrayList();
        HashMap qryMap = new HashMap();
        qryMap.put("#SEQNO#", strId + "");
        qryMap.put("#BLASTFOR#", blastFor + "");
        qryMap.put("#MODE#", mode + "");
        sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);

        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            while (rs.next()) {
                blastId = rs.getInt("BLASTID");
                idList.add(new Integer(blastId));
            }
            return blastId;
        } catch (Exception e) {
            e.printStackTrace();
            return blastId;
        }

    }

    /**
     * Checks which methylated strands have sequence blast info.
     *
     * @param seqNo
     * @return
     */
    public boolean[] getMethylStrandFlags(int seqNo) {
        // flags[0] is set when a sequence blast row exists for strand code 2, and flags[1] when
        // one exists for code 3. An exception is printed and leaves any flag not yet set as false.
        boolean[] flags = new boolean[2];
        try {
            String sql = PAppDataBase.getQueryManager().accessQuery(itsSectionName,
                            "GET_METHYL_SEQBLASTINFO_QRY");
            HashMap qryMap = new HashMap();
            qryMap.put("#SEQNO#", seqNo + "");
            qryMap.put("#SEQSTRANDTYPE#", "2");
            String sql1 = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
            ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(sql1);
            if (rs1.next()) {
                flags[0] = true;
            }
            qryMap = new HashMap();
            qryMap.put("#SEQNO#", seqNo + "");
            qryMap.put("#SEQSTRANDTYPE#", "3");
            String sql2 = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
            ResultSet rs2 = PAppDataBase.getDatabase().executeQuery(sql2);
            if (rs2.next()) {
                flags[1] = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flags;
    }
}
