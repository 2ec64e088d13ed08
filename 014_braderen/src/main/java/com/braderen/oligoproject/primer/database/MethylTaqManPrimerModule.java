/*
 * Stores and reads methyl TaqMan primer pairs, and the sets that group them, for one sequence
 * number, using queries that the query manager looks up by the section name set in the
 * constructor. Writes go through prepared statements with positional parameters. Deletes and reads
 * fill text templates by replacing #TOKEN# markers with string values. A pair set points at three
 * pair numbers, in the order methylated, unmethylated and untreated, and a checked column in the
 * database marks which set and which pairs are selected. The display builders turn these rows into
 * Vectors of cells that end in integer codes. replacePrimerSet first flags the chosen set, then
 * flags its three pairs, then re-evaluates the sequence settings. Most methods print failures and
 * return what they had gathered, an empty value or a default.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.methylprimer.data.MethylPrimer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Every query text is looked up with itsSectionName, so all SQL for this class lives in one
 * section of the query manager.
 */
public class MethylTaqManPrimerModule extends AbstractPrimerModule {
    public MethylTaqManPrimerModule() {
        // The query lookups in every other method depend on this section name.
        itsSectionName = "METHYLTAQMANPRIMER";
    }

    @Override
    public void initializeColNamesArr() {
        // Row 0 holds the sense columns and row 1 the antisense columns, with the same twelve
        // positions in both. The display code reads positions 0 to 10 and treats position 1 as the
        // bases. It later replaces the cells built from positions 7 and 8 (internal hairpin and
        // dimer) with minimum values.
        itsPrimerCol = new String[][]{
            {getColumnName(0, "SENSERATING"), getColumnName(0, "SENSESEQBASE"), getColumnName(0, "SENSEPOS"), getColumnName(0, "SENSELENGTH"), getColumnName(0, "SENSECGCOUNT"), getColumnName(0, "SENSETM"), getColumnName(0, "SENSEGCPER"), getColumnName(0, "SENSEHPDGINTR"), getColumnName(0, "SENSEDIMERDGINTR"), getColumnName(0, "SENSERUNLENGTH"), getColumnName(0, "SENSEGCCLAMP"), "RELPOSSENSE"},
            {getColumnName(0, "ANTIRATING"), getColumnName(0, "ANTISEQBASE"), getColumnName(0, "ANTIPOS"), getColumnName(0, "ANTILENGTH"), getColumnName(0, "ANTISENSECGCOUNT"), getColumnName(0, "ANTITM"), getColumnName(0, "ANTISENSEGCPER"), getColumnName(0, "ANTIHPDGINTR"), getColumnName(0, "ANTIDIMERDGINTR"), getColumnName(0, "ANTIRUNLENGTH"), getColumnName(0, "ANTIGCCLAMP"), "RELPOSANTISENSE"}};
    }

    @Override
    public void add(List primerPairs, int seqNo, int generatedBy) {
        // The try block wraps the whole loop, so the first failing pair stops the rest. Rows
        // already inserted for earlier pairs stay in the database.
        try {
            for (int i = 0; i < primerPairs.size(); i++) {
                PrimerPair aPair = (PrimerPair) primerPairs.get(i);
                // A new prepared statement is built for every pair, from the same ADD_PROPS_QRY
                // text each time.
                PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY"));
                ps.setInt(1, seqNo);
                // The pair number is the 1-based position in the list, so the third pair in the
                // list is stored as pair 3.
                ps.setInt(2, i + 1);
                // setQueryParam fills the parameters between 2 and 46; the explicit indices below
                // continue after them and must stay in step with the ADD_PROPS_QRY placeholders.
                setQueryParam(ps, aPair);
                ps.setInt(46, aPair.getChecked());
                ps.setString(47, aPair.getRemarks());
                ps.setInt(48, aPair.getSensePrimer().getCgCount());
                ps.setInt(49, aPair.getAntiSensePrimer().getCgCount());
                // generatedBy fills the last placeholder, after the two CG counts that this
                // subclass adds to the base columns.
                ps.setInt(50, generatedBy);
                PAppDataBase.getDatabase().executeUpdate(ps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void add(List primerPairs, int seqNo) {
    }

    public void addMethylPrimerPairSetResults(List primerPairSets, int seqNo, int methylSeqType) {
        // The existing sets for this sequence and type are removed first, so calling this again
        // replaces the stored sets rather than adding to them. An empty list therefore leaves no
        // sets for that type.
        deleteMethylPairsForStrand(seqNo, methylSeqType);
        String qryStr = "";
        int i = 0;
        // The loop leaves only through a return. It returns once every set is written, or at the
        // first exception, which skips the remaining sets.
        while (true) {
            try {
                if (i >= primerPairSets.size()) {
                    return;
                }
                MethylPrimer aPPset = (MethylPrimer) primerPairSets.get(i);
                qryStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_METHYL_PRIMERPAIR_SET_PROPS_QRY");
                PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qryStr);
                ps.setInt(1, seqNo);
                // Parameters 2 to 6 copy the set's number, its rating and its three pair numbers.
                // The order must match the placeholders in ADD_METHYL_PRIMERPAIR_SET_PROPS_QRY.
                ps.setInt(2, aPPset.getPrimerPairSetNo());
                ps.setInt(3, aPPset.getSetRating());
                ps.setInt(4, aPPset.getMethylatedPairNo());
                ps.setInt(5, aPPset.getUnmethylatedPairNo());
                ps.setInt(6, aPPset.getUntreatedPairNo());
                ps.setInt(7, methylSeqType);
                // only the first set of the list is stored as checked
                if (i == 0) {
                    ps.setInt(8, 1);
                } else {
                    ps.setInt(8, 0);
                }
                // Runs the statement directly, while add() runs it through the database wrapper.
                ps.executeUpdate();
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public void deleteMethylPairsForStrand(int seqNo, int methylSeqType) {
        try {
            // The variable holds the query template, not an error message. getQuery(template,
            // subs) then replaces #SEQNO# and #METHYLSTRANDOLIGOTYPE# with the given numbers.
            String errMsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_METHYL_PRIMERPAIR_SET_PROPS_QRY_FOR_STRAND_OLIGO_TYPE");
            HashMap subs = new HashMap();
            subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
            subs.put("#METHYLSTRANDOLIGOTYPE#", new StringBuilder(String.valueOf(methylSeqType)).toString());
            PAppDataBase.getDatabase().execute(PAppDataBase.getQueryManager().getQuery(errMsg, subs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the sets of every type for the sequence, while deleteMethylPairsForStrand removes
     * only one type.
     */
    public void deleteMethylPrimerPairSetResults(int seqNo) {
        try {
            String errMsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_METHYL_PRIMERPAIR_SET_PROPS_QRY");
            HashMap subs = new HashMap();
            subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
            PAppDataBase.getDatabase().execute(PAppDataBase.getQueryManager().getQuery(errMsg, subs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(int seqNo) {
        String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        HashMap subs = new HashMap();
        subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
        PAppDataBase.getDatabase().execute(PAppDataBase.getQueryManager().getQuery(logmsg, subs));
    }

    /**
     * pairSetType selects a strand and expands to its three sequence types. Any value other than 0
     * or 1 leaves the type list empty.
     */
    public void deletePropsByType(int seqNo, int pairSetType) {
        String methylSeqTypesSet = "";
        List methylSeqTypes = new ArrayList();
        // methylated, unmethylated and untreated sequence types of the sense (0) or antisense (1) strand
        if (pairSetType == 0) {
            methylSeqTypes.add(new Integer(2));
            methylSeqTypes.add(new Integer(22));
            methylSeqTypes.add(new Integer(222));
        } else if (pairSetType == 1) {
            methylSeqTypes.add(new Integer(3));
            methylSeqTypes.add(new Integer(33));
            methylSeqTypes.add(new Integer(333));
        }
        // The bracket-to-parenthesis replacement makes the formatted list usable as a
        // parenthesised value set in the #METHYL_SEQ_TYPES_SET# slot.
        String methylSeqTypesSet2 = SequenceUtil.formatListAsParens(methylSeqTypes).replace('[', '(').replace(']', ')');
        String errStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY_BASED_ON_TYPE");
        HashMap subs = new HashMap();
        subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
        subs.put("#METHYL_SEQ_TYPES_SET#", new StringBuilder(String.valueOf(methylSeqTypesSet2)).toString());
        PAppDataBase.getDatabase().execute(PAppDataBase.getQueryManager().getQuery(errStr, subs));
    }

    public void deletePrimerPairsByType(int seqNo, int methylSeqType) {
        String qryStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PRIMERPAIRS_QRY_BASED_ON_TYPE");
        HashMap subs = new HashMap();
        subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
        subs.put("#METHYLSEQTYPE#", new StringBuilder(String.valueOf(methylSeqType)).toString());
        PAppDataBase.getDatabase().execute(PAppDataBase.getQueryManager().getQuery(qryStr, subs));
    }

    /**
     * The i-th entry of extraPrimerpairNos is a ready-formatted string of pair numbers and is
     * matched with the i-th sequence type of the strand. The list is read in step with those three
     * types, and one delete runs per entry.
     */
    public void delete(int seqNo, List extraPrimerpairNos, int pairSetType) {
        List methylSeqTypes = new ArrayList();
        if (pairSetType == 0) {
            methylSeqTypes.add(new Integer(2));
            methylSeqTypes.add(new Integer(22));
            methylSeqTypes.add(new Integer(222));
        } else if (pairSetType == 1) {
            methylSeqTypes.add(new Integer(3));
            methylSeqTypes.add(new Integer(33));
            methylSeqTypes.add(new Integer(333));
        }
        String logStr = "";
        // Builds a map that is never stored. Each iteration makes its own substitution map.
        new HashMap();
        for (int i = 0; i < extraPrimerpairNos.size(); i++) {
            String qryStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_EXTRA_PRIMERPAIRS_QRY_BASED_ON_TYPE");
            HashMap subs = new HashMap();
            subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
            subs.put("#METHYLSEQTYPE#", new StringBuilder().append(methylSeqTypes.get(i)).toString());
            subs.put("#PPNOS_STR#", (String) extraPrimerpairNos.get(i));
            PAppDataBase.getDatabase().execute(PAppDataBase.getQueryManager().getQuery(qryStr, subs));
        }
    }

    /**
     * Only the first row returned is read. When no row matches, the caller gets a MethylPrimer
     * whose fields were never set from the database. The set rating is not read back.
     */
    public MethylPrimer getBestMethylPairSet(int seqNo, int primerPairSetNo, int methylSeqType) {
        MethylPrimer primerPairSet = new MethylPrimer();
        String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_METHYL_PRIMERPAIR_SET_PROPS_QRY");
        HashMap subs = new HashMap();
        subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
        subs.put("#PRIMERPAIRSETNO#", new StringBuilder(String.valueOf(primerPairSetNo)).toString());
        subs.put("#METHYLSTRANDOLIGOTYPE#", new StringBuilder(String.valueOf(methylSeqType)).toString());
        String qryStr = PAppDataBase.getQueryManager().getQuery(logmsg, subs);
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qryStr);
            if (rs.next()) {
                primerPairSet.setPrimerPairSetNo(rs.getInt("PRIMERPAIRSETNO"));
                primerPairSet.setMethylStrandOligoType(rs.getInt("METHYLSTRANDOLIGOTYPE"));
                primerPairSet.setMethylatedPairNo(rs.getInt("MPPAIRNO"));
                primerPairSet.setUnmethylatedPairNo(rs.getInt("UMPPAIRNO"));
                primerPairSet.setUntreatedPairNo(rs.getInt("UTPPAIRNO"));
                primerPairSet.setSeqNo(rs.getInt("SEQNO"));
                primerPairSet.setChecked(rs.getInt("CHECKED"));
            }
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
        return primerPairSet;
    }

    /**
     * primerPairSetNos is put into #PPNOS_STR# as given, so the caller must pass it already
     * formatted as a value set.
     */
    public List getAllMethylPairSets(int seqNo, String primerPairSetNos, int methylSeqType) {
        List primerPairSets = new ArrayList();
        String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_METHYL_PRIMERPAIR_SET_ON_INDEX_QRY");
        HashMap subs = new HashMap();
        subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
        subs.put("#METHYLSTRANDOLIGOTYPE#", new StringBuilder(String.valueOf(methylSeqType)).toString());
        subs.put("#PPNOS_STR#", new StringBuilder(String.valueOf(primerPairSetNos)).toString());
        String qryStr = PAppDataBase.getQueryManager().getQuery(logmsg, subs);
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qryStr);
            // Every row becomes a new MethylPrimer. If an SQLException occurs partway, the sets
            // read so far are returned.
            while (rs.next()) {
                MethylPrimer primerPairSet = new MethylPrimer();
                primerPairSet.setPrimerPairSetNo(rs.getInt("PRIMERPAIRSETNO"));
                primerPairSet.setMethylStrandOligoType(rs.getInt("METHYLSTRANDOLIGOTYPE"));
                primerPairSet.setMethylatedPairNo(rs.getInt("MPPAIRNO"));
                primerPairSet.setUnmethylatedPairNo(rs.getInt("UMPPAIRNO"));
                primerPairSet.setUntreatedPairNo(rs.getInt("UTPPAIRNO"));
                primerPairSet.setSeqNo(rs.getInt("SEQNO"));
                primerPairSet.setChecked(rs.getInt("CHECKED"));
                primerPairSets.add(primerPairSet);
            }
            return primerPairSets;
        } catch (SQLException exc) {
            exc.printStackTrace();
            return primerPairSets;
        }
    }

    /**
     * Returns three maps from pair number to PrimerPair, in the order methylated, unmethylated and
     * untreated. pairSetType must be 0 or 1, because with any other value methylSeqTypes stays
     * empty and get(0) below throws IndexOutOfBoundsException.
     */
    public List buildMethylPairSets(List primerPairSets, int pairSetType, int seqNo) {
        List subPrimerPairSets = new ArrayList();
        List methylSeqTypes = new ArrayList();
        if (pairSetType == 0) {
            methylSeqTypes.add(new Integer(2));
            methylSeqTypes.add(new Integer(22));
            methylSeqTypes.add(new Integer(222));
        } else if (pairSetType == 1) {
            methylSeqTypes.add(new Integer(3));
            methylSeqTypes.add(new Integer(33));
            methylSeqTypes.add(new Integer(333));
        }
        // TreeSets drop duplicate pair numbers and keep them sorted. For example, sets whose
        // methylated pair numbers are 5, 2 and 5 give the set {2, 5}, so each pair is fetched only
        // once.
        TreeSet MPSet = new TreeSet();
        TreeSet UMSet = new TreeSet();
        TreeSet UTSet = new TreeSet();
        HashMap pairSetMap = new HashMap();
        // currMethylSeqType is never read.
        int currMethylSeqType = -1;
        Iterator it = primerPairSets.iterator();
        while (it.hasNext()) {
            MethylPrimer pairSet = (MethylPrimer) it.next();
            int MPPairNo = pairSet.getMethylatedPairNo();
            MPSet.add(new Integer(MPPairNo));
            int UMPairNo = pairSet.getUnmethylatedPairNo();
            UMSet.add(new Integer(UMPairNo));
            int UTPairNo = pairSet.getUntreatedPairNo();
            UTSet.add(new Integer(UTPairNo));
        }
        String MPSetStr = SequenceUtil.formatValue(MPSet).replace('[', '(').replace(']', ')');
        // Each role's pair numbers are fetched under that role's sequence type: index 0 for the
        // methylated pairs, 1 for the unmethylated and 2 for the untreated.
        subPrimerPairSets.add(getAllPrimerPropsByNumbers(seqNo, ((Integer) methylSeqTypes.get(0)).intValue(), MPSetStr));
        String UMSetStr = SequenceUtil.formatValue(UMSet).replace('[', '(').replace(']', ')');
        subPrimerPairSets.add(getAllPrimerPropsByNumbers(seqNo, ((Integer) methylSeqTypes.get(1)).intValue(), UMSetStr));
        String UTSetStr = SequenceUtil.formatValue(UTSet).replace('[', '(').replace(']', ')');
        subPrimerPairSets.add(getAllPrimerPropsByNumbers(seqNo, ((Integer) methylSeqTypes.get(2)).intValue(), UTSetStr));
        return subPrimerPairSets;
    }

    /**
     * MPSet is the formatted value set of pair numbers, whichever role it holds, not only
     * methylated ones.
     */
    public HashMap getAllPrimerPropsByNumbers(int seqNo, int methylSeqType, String MPSet) {
        HashMap primerMap = new HashMap();
        PrimerPair pair = new PrimerPair();
        try {
            String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PRIMER_PROPS_ON_PRIMERNO_TYPE_QRY");
            HashMap subs = new HashMap();
            subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
            subs.put("#SEQTYPE#", new StringBuilder(String.valueOf(methylSeqType)).toString());
            subs.put("#PPNOS_STR#", new StringBuilder(String.valueOf(MPSet)).toString());
            String qryStr = PAppDataBase.getQueryManager().getQuery(logmsg, subs);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qryStr);
            while (rs.next()) {
                // Reads through the overridden getPrimerPair(ResultSet), so the pairs carry the CG
                // counts. Null results are skipped.
                PrimerPair pair2 = getPrimerPair(rs);
                if (pair2 != null) {
                    // Keys are pair numbers, so if a number appears on two rows, the later row
                    // replaces the earlier one.
                    primerMap.put(new Integer(pair2.getPrimerPairNo()), pair2);
                }
            }
            return primerMap;
        } catch (SQLException exc) {
            exc.printStackTrace();
            return primerMap;
        }
    }

    @Override
    public Vector getDataVector(int seqNo) {
        String qryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
        HashMap subs = new HashMap();
        subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
        // The "1" value limits the query to checked pairs.
        subs.put("#PP_CHECKED#", "1");
        String logMsg = PAppDataBase.getQueryManager().getQuery(qryString, subs);
        Vector allRows = new Vector();
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(logMsg);
            while (rs.next()) {
                Vector headingRow = new Vector();
                headingRow.add("Bi-sul treated sense");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                // The heading holds the label, thirteen blanks and the code 4, which makes the 15
                // cells that the primer and product rows also have.
                headingRow.add(new Integer(4));
                allRows.add(headingRow);
                Vector[] rows = {new Vector(), new Vector()};
                rows[0].add(MenuBundle.getValue("SENSE"));
                rows[1].add(MenuBundle.getValue("ANTISENSE"));
                for (int i = 0; i < rows.length; i++) {
                    // Cell k+1 of a row holds itsPrimerCol[i][k] for k from 0 to 10. Only the
                    // bases at k = 1 are turned into HTML by highlightCg, and the other values go
                    // through formatValue.
                    for (int j = 0; j < 11; j++) {
                        if (j == 1) {
                            // A null bases column would make highlightCg throw
                            // NullPointerException. The catch below then ends the loop and returns
                            // the rows built so far.
                            String seqBases = highlightCg(rs.getString(itsPrimerCol[i][j]));
                            rows[i].add(seqBases);
                        } else {
                            rows[i].add(SequenceUtil.formatValue(rs.getObject(itsPrimerCol[i][j])));
                        }
                    }
                    rows[i].add("");
                    rows[i].add("");
                    if (i == 0) {
                        rows[i].add(new Integer(1));
                    } else {
                        rows[i].add(new Integer(2));
                    }
                    allRows.add(rows[i]);
                }
                // Cells 8 and 9 were filled from the internal hairpin and dimer columns. They are
                // overwritten with the lower of the internal and 3'-end values. For example, a
                // 3'-end hairpin of -2.1 and an internal hairpin of -3.4 show as -3.4.
                HashMap primerCols = getColNamesMap(0);
                float minHPDGSense = Math.min(rs.getFloat(getColumnName(primerCols, "SENSEHPDG3END")), rs.getFloat(getColumnName(primerCols, "SENSEHPDGINTR")));
                rows[0].set(8, SequenceUtil.formatFloat(minHPDGSense));
                float minDimerDGSense = Math.min(rs.getFloat(getColumnName(primerCols, "SENSEDIMERDG3END")), rs.getFloat(getColumnName(primerCols, "SENSEDIMERDGINTR")));
                rows[0].set(9, SequenceUtil.formatFloat(minDimerDGSense));
                float minHPDGAntiSense = Math.min(rs.getFloat(getColumnName(primerCols, "ANTIHPDG3END")), rs.getFloat(getColumnName(primerCols, "ANTIHPDGINTR")));
                rows[1].set(8, SequenceUtil.formatFloat(minHPDGAntiSense));
                float minDimerDGAntiSense = Math.min(rs.getFloat(getColumnName(primerCols, "ANTIDIMERDG3END")), rs.getFloat(getColumnName(primerCols, "ANTIDIMERDGINTR")));
                rows[1].set(9, SequenceUtil.formatFloat(minDimerDGAntiSense));
                // Product cells sit under the primer columns: the pair rating in cell 1, the
                // product length in cell 4, the product Tm in cell 6 and the optimal annealing
                // value in cell 12. Cell 13 holds the lower of the internal and 3'-end cross-dimer
                // values.
                Vector productRow = new Vector();
                productRow.add("Product");
                productRow.add(SequenceUtil.formatValue(rs.getObject(getColumnName(primerCols, "PAIRRATING"))));
                productRow.add("");
                productRow.add("");
                productRow.add(SequenceUtil.formatValue(rs.getObject(getColumnName(primerCols, "PRODLENGTH"))));
                productRow.add("");
                productRow.add(SequenceUtil.formatValue(rs.getObject(getColumnName(primerCols, "PRODTM"))));
                productRow.add("");
                productRow.add("");
                productRow.add("");
                productRow.add("");
                productRow.add("");
                productRow.add(SequenceUtil.formatValue(rs.getObject(getColumnName(primerCols, "PRODTAOPT"))));
                productRow.add(SequenceUtil.formatFloat(Math.min(rs.getFloat(getColumnName(primerCols, "CROSSDIMERDGINTR")), rs.getFloat(getColumnName(primerCols, "CROSSDIMERDG3END")))));
                productRow.add(new Integer(3));
                allRows.add(productRow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allRows;
    }

    @Override
    public Vector getDataVector(int seqNo, int methylSeqType) {
        String qryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_ON_STRAND_OLIGO_TYPE_QRY");
        String methylSeqTypeLabel = "";
        // These branches look up a label but do not store it. The heading label comes only from
        // the per-row METHYLSEQTYPE below.
        if (methylSeqType == 0) {
            MenuBundle.getValue("SENSE");
        } else if (methylSeqType == 1) {
            MenuBundle.getValue("ANTISENSE");
        }
        HashMap subs = new HashMap();
        subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
        subs.put("#PP_CHECKED#", "1");
        subs.put("#METHYLSTRANDOLIGOTYPE#", new StringBuilder(String.valueOf(methylSeqType)).toString());
        String logMsg = PAppDataBase.getQueryManager().getQuery(qryString, subs);
        Vector allRows = new Vector();
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(logMsg);
            while (rs.next()) {
                // 2 and 3 both map to the M_TAQMAN label, 22 and 33 to UM_TAQMAN, and 222 and 333
                // to UT_TAQMAN. Any other value keeps the label of the previous result row, which
                // is "" on the first row.
                int methylSeqNo2 = rs.getInt("METHYLSEQTYPE");
                if (methylSeqNo2 == 2 || methylSeqNo2 == 3) {
                    methylSeqTypeLabel = MenuBundle.getValue("M_TAQMAN");
                } else if (methylSeqNo2 == 22) {
                    methylSeqTypeLabel = MenuBundle.getValue("UM_TAQMAN");
                } else if (methylSeqNo2 == 222) {
                    methylSeqTypeLabel = MenuBundle.getValue("UT_TAQMAN");
                } else if (methylSeqNo2 == 33) {
                    methylSeqTypeLabel = MenuBundle.getValue("UM_TAQMAN");
                } else if (methylSeqNo2 == 333) {
                    methylSeqTypeLabel = MenuBundle.getValue("UT_TAQMAN");
                }
                Vector headingRow = new Vector();
                headingRow.add(methylSeqTypeLabel);
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add("");
                headingRow.add(new Integer(4));
                // The type is added after the kind code, so the kind code stays at index 14 as in
                // the untyped version.
                headingRow.add(new Integer(methylSeqNo2));
                allRows.add(headingRow);
                Vector[] rows = {new Vector(), new Vector()};
                rows[0].add(MenuBundle.getValue("SENSE"));
                rows[1].add(MenuBundle.getValue("ANTISENSE"));
                for (int i = 0; i < rows.length; i++) {
                    for (int j = 0; j < 11; j++) {
                        if (j == 1) {
                            rows[i].add(highlightCg(rs.getString(itsPrimerCol[i][j])));
                        } else {
                            rows[i].add(SequenceUtil.formatValue(rs.getObject(itsPrimerCol[i][j])));
                        }
                    }
                    rows[i].add("");
                    rows[i].add("");
                    if (i == 0) {
                        rows[i].add(new Integer(1));
                    } else {
                        rows[i].add(new Integer(2));
                    }
                    rows[i].add(new Integer(methylSeqNo2));
                    allRows.add(rows[i]);
                }
                HashMap primerCols = getColNamesMap(0);
                float minHPDGSense = Math.min(rs.getFloat(getColumnName(primerCols, "SENSEHPDG3END")), rs.getFloat(getColumnName(primerCols, "SENSEHPDGINTR")));
                rows[0].set(8, SequenceUtil.formatFloat(minHPDGSense));
                float minDimerDGSense = Math.min(rs.getFloat(getColumnName(primerCols, "SENSEDIMERDG3END")), rs.getFloat(getColumnName(primerCols, "SENSEDIMERDGINTR")));
                rows[0].set(9, SequenceUtil.formatFloat(minDimerDGSense));
                float minHPDGAntiSense = Math.min(rs.getFloat(getColumnName(primerCols, "ANTIHPDG3END")), rs.getFloat(getColumnName(primerCols, "ANTIHPDGINTR")));
                rows[1].set(8, SequenceUtil.formatFloat(minHPDGAntiSense));
                float minDimerDGAntiSense = Math.min(rs.getFloat(getColumnName(primerCols, "ANTIDIMERDG3END")), rs.getFloat(getColumnName(primerCols, "ANTIDIMERDGINTR")));
                rows[1].set(9, SequenceUtil.formatFloat(minDimerDGAntiSense));
                Vector productRow = new Vector();
                productRow.add("Product");
                productRow.add(SequenceUtil.formatValue(rs.getObject(getColumnName(primerCols, "PAIRRATING"))));
                productRow.add("");
                productRow.add("");
                productRow.add(SequenceUtil.formatValue(rs.getObject(getColumnName(primerCols, "PRODLENGTH"))));
                productRow.add("");
                productRow.add(SequenceUtil.formatValue(rs.getObject(getColumnName(primerCols, "PRODTM"))));
                productRow.add("");
                productRow.add("");
                productRow.add("");
                productRow.add("");
                productRow.add("");
                productRow.add(SequenceUtil.formatValue(rs.getObject(getColumnName(primerCols, "PRODTAOPT"))));
                productRow.add(SequenceUtil.formatFloat(Math.min(rs.getFloat(getColumnName(primerCols, "CROSSDIMERDGINTR")), rs.getFloat(getColumnName(primerCols, "CROSSDIMERDG3END")))));
                productRow.add(new Integer(3));
                productRow.add(new Integer(methylSeqNo2));
                allRows.add(productRow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allRows;
    }

    // Wraps the bases in HTML and marks every CG dinucleotide in red.
    private String highlightCg(String inStr) {
        StringBuffer cgStr = new StringBuffer("<HTML>");
        int i = 0;
        while (i < inStr.length()) {
            // The first test keeps charAt(i + 1) inside the string, so a final 'C' is copied
            // without a look-ahead.
            if (i + 1 <= inStr.length() - 1 && inStr.charAt(i) == 'C' && inStr.charAt(i + 1) == 'G') {
                cgStr.append("<FONT Color = red>");
                cgStr.append(inStr.charAt(i));
                i++;
                cgStr.append(inStr.charAt(i));
                cgStr.append("</FONT>");
            } else {
                cgStr.append(inStr.charAt(i));
            }
            i++;
        }
        cgStr.append("</HTML>");
        return cgStr.toString();
    }

    @Override
    public String getPrimerSeq(int seqNo, boolean seqType) {
        String seqBaseStr = "";
        try {
            String logMsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
            HashMap map = new HashMap();
            map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
            map.put("#PP_CHECKED#", "1");
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(logMsg, map));
            if (rs.next()) {
                if (seqType) {
                    seqBaseStr = rs.getString(getColumnName(0, "SENSESEQBASE"));
                } else {
                    seqBaseStr = rs.getString(getColumnName(0, "ANTISEQBASE"));
                }
            }
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
        return seqBaseStr;
    }

    /**
     * Same as the two-argument version, but limited to one sequence type through #METHYLSEQTYPE#.
     */
    public String getPrimerSeq(int seqNo, int methylSeqType, boolean seqType) {
        String seqBaseStr = "";
        try {
            String logMsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY_WITH_TYPE");
            HashMap map = new HashMap();
            map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
            map.put("#PP_CHECKED#", "1");
            map.put("#METHYLSEQTYPE#", new StringBuilder(String.valueOf(methylSeqType)).toString());
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(logMsg, map));
            if (rs.next()) {
                if (seqType) {
                    seqBaseStr = rs.getString(getColumnName(0, "SENSESEQBASE"));
                } else {
                    seqBaseStr = rs.getString(getColumnName(0, "ANTISEQBASE"));
                }
            }
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
        return seqBaseStr;
    }

    @Override
    public ResultSet getAlternateRS(int seqNo) {
        // The pair numbers come from the shared module instance returned by DBModuleFactory, not
        // from this object.
        List primerPairNos = DBModuleFactory.getMethylTaqManModuleInstance().getAssociatedPrimers(seqNo);
        return getMethylTaqManPrimerRS(seqNo, primerPairNos);
    }

    /**
     * The ResultSet is returned open, and the caller must read it. Unlike the delete and pair-set
     * code, the formatted list is used here without a bracket replacement.
     */
    public ResultSet getMethylTaqManPrimerRS(int seqNo, List primerPairNos) {
        String primerPairNosStr = SequenceUtil.formatListAsParens(primerPairNos);
        String logMsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_PROPS_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
        map.put("#PPNOS_STR#", primerPairNosStr);
        return PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(logMsg, map));
    }

    @Override
    public int getPrimerPairNum(int seqNo) {
        ResultSet rs;
        String logMsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
        HashMap subs = new HashMap();
        subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
        subs.put("#PP_CHECKED#", "1");
        String qryStr = PAppDataBase.getQueryManager().getQuery(logMsg, subs);
        int primerPairNo = -1;
        rs = PAppDataBase.getDatabase().executeQuery(qryStr);
        try {
            if (rs.next()) {
                primerPairNo = rs.getInt(getColumnName(0, "PRIMERPAIRNO"));
            }
            return primerPairNo;
        } catch (SQLException exc) {
            exc.printStackTrace();
            return primerPairNo;
        }
    }

    @Override
    public PrimerPair getPrimerPair(int seqNo, int methylSeqType) {
        PrimerPair prPair = new PrimerPair();
        try {
            String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_ON_STRAND_TYPE_QRY");
            HashMap subs = new HashMap();
            subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
            subs.put("#PP_CHECKED#", "1");
            subs.put("#SEQTYPE#", new StringBuilder(String.valueOf(methylSeqType)).toString());
            String qryStr = PAppDataBase.getQueryManager().getQuery(logmsg, subs);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qryStr);
            if (rs.next()) {
                prPair = getPrimerPair(rs);
            } else {
                prPair.setOligoStatus(-1);
            }
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
        return prPair;
    }

    @Override
    public PrimerPair getPrimerPair(int seqNo) {
        PrimerPair prPair = new PrimerPair();
        try {
            String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
            HashMap subs = new HashMap();
            subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
            subs.put("#PP_CHECKED#", "1");
            String qryStr = PAppDataBase.getQueryManager().getQuery(logmsg, subs);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qryStr);
            if (rs.next()) {
                prPair = getPrimerPair(rs);
            }
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
        return prPair;
    }

    /**
     * Runs the same statement twice with the parameters (checked, seqNo, pairNo): first 0 for the
     * old pair, then 1 for the new. Because the set runs second, passing the same number for both
     * leaves that pair checked. If the first update fails, the second is skipped.
     */
    public void updateCheckedProps(int seqNo, int oldPrimerPairNo, int newPrimerPairNo) {
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
            PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qryStr);
            ps.setInt(1, 0);
            ps.setInt(2, seqNo);
            ps.setInt(3, oldPrimerPairNo);
            ps.executeUpdate();
            PreparedStatement ps2 = PAppDataBase.getDatabase().getPreparedStatement(qryStr);
            ps2.setInt(1, 1);
            ps2.setInt(2, seqNo);
            ps2.setInt(3, newPrimerPairNo);
            ps2.executeUpdate();
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * methylSeqType here selects a strand (0 or 1), not one of the stored types. With any other
     * value, step 1 runs zero times and methylSeqTypes.get(0) throws an IndexOutOfBoundsException
     * that the SQLException catch does not handle.
     */
    public void updateCheckedPropsByType(int seqNo, MethylPrimer primerPairSet, int methylSeqType) {
        try {
            String qryStr_step1 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY_BASED_ON_TYPE_STEP1");
            List methylSeqTypes = new ArrayList();
            if (methylSeqType == 0) {
                methylSeqTypes.add(new Integer(2));
                methylSeqTypes.add(new Integer(22));
                methylSeqTypes.add(new Integer(222));
            } else if (methylSeqType == 1) {
                methylSeqTypes.add(new Integer(3));
                methylSeqTypes.add(new Integer(33));
                methylSeqTypes.add(new Integer(333));
            }
            // Step 1 runs once for each of the strand's three types, with (seqNo, type), before
            // any pair is set in step 2.
            for (int i = 0; i < methylSeqTypes.size(); i++) {
                PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qryStr_step1);
                ps.setInt(1, seqNo);
                ps.setInt(2, ((Integer) methylSeqTypes.get(i)).intValue());
                ps.executeUpdate();
            }
            String qryStr_step2 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY_BASED_ON_TYPE_STEP2");
            // Step 2 runs three times with (seqNo, pairNo, type), pairing the set's methylated,
            // unmethylated and untreated pair numbers with types 0, 1 and 2 of the list.
            PreparedStatement ps2 = PAppDataBase.getDatabase().getPreparedStatement(qryStr_step2);
            ps2.setInt(1, seqNo);
            ps2.setInt(2, primerPairSet.getMethylatedPairNo());
            ps2.setInt(3, ((Integer) methylSeqTypes.get(0)).intValue());
            ps2.executeUpdate();
            PreparedStatement ps3 = PAppDataBase.getDatabase().getPreparedStatement(qryStr_step2);
            ps3.setInt(1, seqNo);
            ps3.setInt(2, primerPairSet.getUnmethylatedPairNo());
            ps3.setInt(3, ((Integer) methylSeqTypes.get(1)).intValue());
            ps3.executeUpdate();
            PreparedStatement ps4 = PAppDataBase.getDatabase().getPreparedStatement(qryStr_step2);
            ps4.setInt(1, seqNo);
            ps4.setInt(2, primerPairSet.getUntreatedPairNo());
            ps4.setInt(3, ((Integer) methylSeqTypes.get(2)).intValue());
            ps4.executeUpdate();
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
    }

    public void addPrimerSearchError(int seqNo, String errStr) {
        String qryStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
        int currErr = 0;
        try {
            PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qryStr);
            // The parameter order is error text, then sequence number. currErr above is never
            // used.
            ps.setString(1, errStr);
            ps.setInt(2, seqNo);
            ps.executeUpdate();
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
    }

    public void updateErrorWithType(int seqNo, String errStr, int methylSeqType) {
        String qryStr = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY_WITH_TYPE");
        int currErr = 0;
        try {
            PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qryStr);
            // Adds the sequence type as a third parameter, after the error text and sequence
            // number.
            ps.setString(1, errStr);
            ps.setInt(2, seqNo);
            ps.setInt(3, methylSeqType);
            ps.executeUpdate();
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public String getSearchError(int seqNo) {
        String errStr = "";
        try {
            String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
            HashMap subs = new HashMap();
            subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
            String qryStr = PAppDataBase.getQueryManager().getQuery(logmsg, subs);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qryStr);
            if (rs.next()) {
                // Returns "" when no row exists, and null when METHYLPRIMERERROR is SQL NULL.
                errStr = rs.getString("METHYLPRIMERERROR");
            }
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
        return errStr;
    }

    @Override
    public ResultSet getExportRS(List columns, List seqNos) {
        try {
            // Replacing the parentheses with spaces turns the formatted column list into a bare
            // comma-separated list for #COLUMNSSET#. The sequence numbers keep their parentheses
            // as a value set. Only checked pairs are exported, and the method returns null on any
            // failure.
            String columnsStr = SequenceUtil.formatListAsParens(columns).replace('(', ' ').replace(')', ' ');
            String seqNosStr = SequenceUtil.formatListAsParens(seqNos);
            String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
            HashMap subs = new HashMap();
            subs.put("#COLUMNSSET#", columnsStr);
            subs.put("#PP_CHECKED#", "1");
            subs.put("#SEQNOSET#", seqNosStr);
            String qryStr = PAppDataBase.getQueryManager().getQuery(logmsg, subs);
            return PAppDataBase.getDatabase().executeQuery(qryStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ResultSet exportErrors(List columns, List seqNos) {
        try {
            // Same column and sequence formatting as getExportRS, but with no checked filter.
            // Returns null on failure.
            String columnsStr = SequenceUtil.formatListAsParens(columns).replace('(', ' ').replace(')', ' ');
            String seqNosStr = SequenceUtil.formatListAsParens(seqNos);
            String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
            HashMap subs = new HashMap();
            subs.put("#COLUMNSSET#", columnsStr);
            subs.put("#SEQNOSET#", seqNosStr);
            String qryStr = PAppDataBase.getQueryManager().getQuery(logmsg, subs);
            return PAppDataBase.getDatabase().executeQuery(qryStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ResultSet exportNotPerformed(List columns, List seqNos) {
        try {
            // Same formatting as exportErrors, run against EXPORT_NOTPERF_QRY. Returns null on
            // failure.
            String columnsStr = SequenceUtil.formatListAsParens(columns).replace('(', ' ').replace(')', ' ');
            String seqNosStr = SequenceUtil.formatListAsParens(seqNos);
            String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
            HashMap subs = new HashMap();
            subs.put("#COLUMNSSET#", columnsStr);
            subs.put("#SEQNOSET#", seqNosStr);
            String qryStr = PAppDataBase.getQueryManager().getQuery(logmsg, subs);
            return PAppDataBase.getDatabase().executeQuery(qryStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List getPrimerValuesList(int seqNo) {
        String qryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
        HashMap subs = new HashMap();
        subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
        subs.put("#PP_CHECKED#", "1");
        String logMsg = PAppDataBase.getQueryManager().getQuery(qryString, subs);
        List altPrimers = new ArrayList();
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(logMsg);
            if (rs.next()) {
                altPrimers.add(rs.getObject("SENSETM"));
                altPrimers.add(rs.getObject("ANTITM"));
                altPrimers.add(rs.getObject("PRODTAOPT"));
            }
            return altPrimers;
        } catch (Exception e) {
            e.printStackTrace();
            return altPrimers;
        }
    }

    /**
     * Returns every pair of the given type, checked or not. Each pair includes the CG counts from
     * the overridden row reader.
     */
    public List getAllPropsWithType(int seqNo, int methylSeqType) {
        List allProps = new ArrayList();
        try {
            String logmsg = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY_WITH_TYPE");
            HashMap subs = new HashMap();
            subs.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
            subs.put("#METHYLSEQTYPE#", new StringBuilder(String.valueOf(methylSeqType)).toString());
            String logMsg = PAppDataBase.getQueryManager().getQuery(logmsg, subs);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(logMsg);
            while (rs.next()) {
                allProps.add(getPrimerPair(rs));
            }
            return allProps;
        } catch (Exception e) {
            e.printStackTrace();
            return allProps;
        }
    }

    /**
     * For each pair set, adds a numbered row followed by up to three primer rows: methylated,
     * unmethylated and untreated. For example, two sets whose pairs are all found give 8 rows:
     * "1.", M, UM, UT, "2.", M, UM, UT. methylSeqType must be 0 or 1, both for the labels and for
     * buildMethylPairSets.
     */
    public Vector getPrimerPairSetDataVector(int seqNo, int methylSeqType, String primerPairNosSet) {
        List methylators = new ArrayList();
        int methylSeqType2 = methylSeqType;
        int seqNo2 = seqNo;
        String primerPairNosSet2 = primerPairNosSet;
        if (methylSeqType2 == 0) {
            methylators.add(MenuBundle.getValue("METHYLATED_STRAND_SENSE"));
            methylators.add(MenuBundle.getValue("UNMETHYLATED_STRAND_SENSE"));
            methylators.add(MenuBundle.getValue("UNTREATED_STRAND_SENSE"));
        } else if (methylSeqType2 == 1) {
            methylators.add(MenuBundle.getValue("METHYLATED_STRAND_ANTI"));
            methylators.add(MenuBundle.getValue("UNMETHYLATED_STRAND_ANTI"));
            methylators.add(MenuBundle.getValue("UNTREATED_STRAND_ANTI"));
        }
        // The sets are read first. buildMethylPairSets then fetches all the pairs they reference
        // in three queries, one per role, instead of one query per set.
        List primerPairSets = getAllMethylPairSets(seqNo2, primerPairNosSet2, methylSeqType2);
        List pairMaps = buildMethylPairSets(primerPairSets, methylSeqType2, seqNo2);
        Iterator iterator = primerPairSets.iterator();
        HashMap pairsMap = (HashMap) pairMaps.get(0);
        HashMap unMethylPairsMap = (HashMap) pairMaps.get(1);
        HashMap unTreatedPairsMap = (HashMap) pairMaps.get(2);
        new Vector();
        int currStrand = -1;
        int sno = 1;
        Vector displayTable = new Vector();
        int ppno_m = -1;
        int ppno_um = -1;
        int ppno_ut = 0;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            MethylPrimer aMPairSet = (MethylPrimer) iterator.next();
            // A set's checked flag becomes the rank of its numbered row and of its primer rows, so
            // the selected set is marked on every line it spans.
            boolean currStrand2 = aMPairSet.getChecked() == 1;
            int ppno = aMPairSet.getPrimerPairSetNo();
            displayTable.add(buildNumberedRow(sno, ppno, currStrand2));
            int sno2 = sno + 1;
            int ppno_m2 = aMPairSet.getMethylatedPairNo();
            PrimerPair Pair_m = (PrimerPair) pairsMap.get(new Integer(ppno_m2));
            // A set whose pair number is missing from its map gets no row for that role, so a
            // block can have fewer than three primer rows.
            if (Pair_m != null) {
                displayTable.add(buildPrimerRow(Pair_m, (String) methylators.get(0), ppno, currStrand2));
            }
            new Vector();
            int ppno_um2 = aMPairSet.getUnmethylatedPairNo();
            PrimerPair Pair_um = (PrimerPair) unMethylPairsMap.get(new Integer(ppno_um2));
            if (Pair_um != null) {
                displayTable.add(buildPrimerRow(Pair_um, (String) methylators.get(1), ppno, currStrand2));
            }
            new Vector();
            int ppno_ut2 = aMPairSet.getUntreatedPairNo();
            PrimerPair Pair_ut = (PrimerPair) unTreatedPairsMap.get(new Integer(ppno_ut2));
            if (Pair_ut != null) {
                displayTable.add(buildPrimerRow(Pair_ut, (String) methylators.get(2), ppno, currStrand2));
            }
            new Vector();
            sno = sno2;
        }
        return displayTable;
    }

    /**
     * Builds a row of 13 cells: a labelled OligoEntry such as "3.", eleven blank entries, then the
     * set number. This matches the width of buildPrimerRow. The rank is 1 for the checked set and
     * 0 otherwise.
     */
    public Vector buildNumberedRow(int numberedRowNo, int primerPairNo, boolean sense) {
        Vector numberedRow = new Vector();
        OligoEntry cOB_toPrint = new OligoEntry();
        cOB_toPrint.setName(String.valueOf(numberedRowNo) + ".");
        cOB_toPrint.setSequence(" ");
        cOB_toPrint.setNote(" ");
        if (sense) {
            cOB_toPrint.setRank(1);
        } else {
            cOB_toPrint.setRank(0);
        }
        cOB_toPrint.setEmphasized(true);
        numberedRow.add(cOB_toPrint);
        numberedRow.add(new OligoEntry());
        numberedRow.add(new OligoEntry());
        numberedRow.add(new OligoEntry());
        numberedRow.add(new OligoEntry());
        numberedRow.add(new OligoEntry());
        numberedRow.add(new OligoEntry());
        numberedRow.add(new OligoEntry());
        numberedRow.add(new OligoEntry());
        numberedRow.add(new OligoEntry());
        numberedRow.add(new OligoEntry());
        numberedRow.add(new OligoEntry());
        numberedRow.add(new Integer(primerPairNo));
        return numberedRow;
    }

    /**
     * Sets p's checked flag from checkProps, which changes the PrimerPair held in the caller's
     * map. In each OligoEntry, the name holds the sense value, the sequence holds the antisense
     * value, and the note holds the pair or product value. The row ends with the pair number, then
     * the setNo passed in.
     */
    protected Vector buildPrimerRow(PrimerPair p, String methylSeqType, int setNo, boolean checkProps) {
        int seqType = setNo;
        if (checkProps) {
            p.setChecked(1);
        } else {
            p.setChecked(0);
        }
        String typeLabel = methylSeqType;
        String qryString = null;
        Vector currPrimerRow = new Vector();
        try {
            OligoEntry PRIMERN = new OligoEntry();
            PRIMERN.setNameAndStart(SequenceUtil.formatFloat(p.getSensePrimer().getRating()), true);
            PRIMERN.setSequenceAndStart(SequenceUtil.formatFloat(p.getAntiSensePrimer().getRating()), false);
            PRIMERN.setNote(SequenceUtil.formatFloat(p.getPairRating()));
            PRIMERN.setRank(p.getChecked());
            OligoEntry DREGION = new OligoEntry();
            DREGION.setNameAndStart(p.getSensePrimer().getBases(), true);
            DREGION.setSequenceAndStart(p.getAntiSensePrimer().getBases(), false);
            DREGION.setNote("  ");
            DREGION.setRank(p.getChecked());
            DREGION.setEmphasized(true);
            OligoEntry POS = new OligoEntry();
            POS.setNameAndStart(Integer.toString(p.getSensePrimer().getstartPos()), true);
            POS.setSequenceAndStart(Integer.toString(p.getAntiSensePrimer().getstartPos()), false);
            POS.setNote("  ");
            POS.setRank(p.getChecked());
            OligoEntry LENGTH = new OligoEntry();
            LENGTH.setNameAndStart(Integer.toString(p.getSensePrimer().getLength()), true);
            LENGTH.setSequenceAndStart(Integer.toString(p.getAntiSensePrimer().getLength()), false);
            LENGTH.setNote(Integer.toString(p.getProdLength()));
            LENGTH.setRank(p.getChecked());
            OligoEntry CGCOUNT = new OligoEntry();
            CGCOUNT.setNameAndStart(Integer.toString(p.getSensePrimer().getCgCount()), true);
            CGCOUNT.setSequenceAndStart(Integer.toString(p.getAntiSensePrimer().getCgCount()), false);
            CGCOUNT.setNote("  ");
            CGCOUNT.setRank(p.getChecked());
            OligoEntry TM = new OligoEntry();
            TM.setNameAndStart(SequenceUtil.formatFloat(p.getSensePrimer().getTm()), true);
            TM.setSequenceAndStart(SequenceUtil.formatFloat(p.getAntiSensePrimer().getTm()), false);
            TM.setNote(SequenceUtil.formatFloat(p.getProdTm()));
            TM.setRank(p.getChecked());
            OligoEntry GCPER = new OligoEntry();
            GCPER.setNameAndStart(SequenceUtil.formatFloat(p.getSensePrimer().getGCPer()), true);
            GCPER.setSequenceAndStart(SequenceUtil.formatFloat(p.getAntiSensePrimer().getGCPer()), false);
            GCPER.setNote("  ");
            GCPER.setRank(p.getChecked());
            OligoEntry HAIRPIN = new OligoEntry();
            // Hairpin and dimer cells show the lower of the internal and 3'-end values for each
            // primer, as getDataVector does for cells 8 and 9.
            HAIRPIN.setNameAndStart(SequenceUtil.formatFloat(Math.min(p.getSensePrimer().getHPDgIntr(), p.getSensePrimer().getHPDg3End())), true);
            HAIRPIN.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(p.getAntiSensePrimer().getHPDgIntr(), p.getAntiSensePrimer().getHPDg3End())), false);
            HAIRPIN.setNote(" ");
            HAIRPIN.setRank(p.getChecked());
            OligoEntry DIMERDG = new OligoEntry();
            DIMERDG.setNameAndStart(SequenceUtil.formatFloat(Math.min(p.getSensePrimer().getDimerDgIntr(), p.getSensePrimer().getDimerDg3End())), true);
            DIMERDG.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(p.getAntiSensePrimer().getDimerDgIntr(), p.getAntiSensePrimer().getDimerDg3End())), false);
            DIMERDG.setNote(" ");
            DIMERDG.setRank(p.getChecked());
            OligoEntry CROSSDIMERDG = new OligoEntry();
            CROSSDIMERDG.setName(" ");
            CROSSDIMERDG.setSequence(" ");
            CROSSDIMERDG.setNote(SequenceUtil.formatFloat(Math.min(p.getCrossDimerDgIntr(), p.getCrossDimerDg3End())));
            CROSSDIMERDG.setRank(p.getChecked());
            // The label cell comes first in the row, although it is built last.
            OligoEntry METHYLATOR = new OligoEntry();
            METHYLATOR.setName(" ");
            METHYLATOR.setSequence(typeLabel);
            METHYLATOR.setNote(" ");
            METHYLATOR.setRank(p.getChecked());
            METHYLATOR.setEmphasized(true);
            Integer pno = new Integer(p.getPrimerPairNo());
            currPrimerRow.add(METHYLATOR);
            currPrimerRow.add(PRIMERN);
            currPrimerRow.add(DREGION);
            currPrimerRow.add(POS);
            if (qryString != null) {
                currPrimerRow.add(qryString);
            }
            currPrimerRow.add(LENGTH);
            currPrimerRow.add(CGCOUNT);
            currPrimerRow.add(TM);
            currPrimerRow.add(GCPER);
            currPrimerRow.add(HAIRPIN);
            currPrimerRow.add(DIMERDG);
            currPrimerRow.add(CROSSDIMERDG);
            currPrimerRow.add(pno);
            currPrimerRow.add(new Integer(seqType));
            return currPrimerRow;
        } catch (Exception e) {
            e.printStackTrace();
            return currPrimerRow;
        }
    }

    // Adds the CG counts of both primers to the pair read by the base class.
    @Override
    @SneakyThrows
    protected PrimerPair getPrimerPair(ResultSet rs) {
        // @SneakyThrows lets an SQLException from rs.getInt leave without being declared. Callers
        // that catch SQLException or Exception around this call still catch it.
        PrimerPair retval = super.getPrimerPair(rs);
        // The column map for index 0 holds both the sense and the antisense CG count names.
        HashMap primerCols = getColNamesMap(0);
        retval.getSensePrimer().setCgCount(rs.getInt(getColumnName(primerCols, "SENSECGCOUNT")));
        retval.getAntiSensePrimer().setCgCount(rs.getInt(getColumnName(primerCols, "ANTISENSECGCOUNT")));
        return retval;
    }

    /**
     * If the set is not found, getBestMethylPairSet returns a MethylPrimer that was never filled,
     * and its pair numbers are still passed to the update.
     */
    public void updateSelectedPrimerPairIndex(int seqNo, int primerPairSetNo, int methylSeqType) {
        updateCheckedPropsByType(seqNo, getBestMethylPairSet(seqNo, primerPairSetNo, methylSeqType), methylSeqType);
    }

    public void updateSelectedPrimerPairSetNo(int seqNo, int primerPairSetNo, int methylSeqType) {
        // Step 1 runs with (seqNo, methylSeqType), and step 2 runs with (seqNo, primerPairSetNo,
        // methylSeqType). Step 2 is skipped if step 1 throws.
        try {
            String qryStr_step1 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY_ON_PRIMERSET_STEP1");
            PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qryStr_step1);
            ps.setInt(1, seqNo);
            ps.setInt(2, methylSeqType);
            ps.executeUpdate();
            String qryStr_step2 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY_ON_PRIMERSET_STEP2");
            PreparedStatement ps2 = PAppDataBase.getDatabase().getPreparedStatement(qryStr_step2);
            ps2.setInt(1, seqNo);
            ps2.setInt(2, primerPairSetNo);
            ps2.setInt(3, methylSeqType);
            ps2.executeUpdate();
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
    }

    public void replacePrimerSet(int seqNo, int primerPairSetNo, int methylSeqType) {
        // The set is flagged before its three pairs. The CpG island settings are then re-evaluated
        // for this type, from the settings map returned for it, with false as the final argument.
        updateSelectedPrimerPairSetNo(seqNo, primerPairSetNo, methylSeqType);
        updateSelectedPrimerPairIndex(seqNo, primerPairSetNo, methylSeqType);
        Map strandSettings = ManagerRegistry.getCpgIslandSettings().getMethylSeqTypeMap(seqNo, methylSeqType);
        ManagerRegistry.getCpgIslandSettings().evaluateMethylSeqs(seqNo, strandSettings, false);
    }
}
