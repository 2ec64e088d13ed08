/*
 * Stores and reads primer-pair results per sequence number, using SQL that the query manager
 * supplies under the ALPHAOPTPRIMER section. add replaces all of a sequence's rows: it calls
 * delete first, then inserts each pair. Readers fetch the row whose checked flag is 1 and turn it
 * into a PrimerPair, a base string, a pair number or display rows. updateSelectedPrimerPair moves
 * that flag from one pair to another. Search errors are kept per sequence, updating an existing
 * row or inserting a new one. Many failures are only printed, so callers then get empty or default
 * results.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Column names, itsPrimerCol and setQueryParam are inherited from AbstractPrimerModule; every
 * method here picks its queries by itsSectionName.
 */
public class AlphaPrimerModule extends AbstractPrimerModule {
    public AlphaPrimerModule() {
        // Changing this key points every query lookup in the class at a different section of the
        // query manager.
        this.itsSectionName = "ALPHAOPTPRIMER";
    }

    @Override
    public void add(List pairVector, int seqNo) {
        // Clearing first makes a repeated add for the same seqNo replace earlier rows instead of
        // duplicating them; it also drops any stored search error through DELETE_ERR_QRY.
        delete(seqNo);
        try {
            String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_PROPS_QRY");
            PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
            // Pairs are numbered from 1 in list order, so a three-element list stores pair numbers
            // 1, 2 and 3; the one prepared statement is reused with new parameters for each row.
            for (int i = 0; i < pairVector.size(); i++) {
                PrimerPair pair = (PrimerPair) pairVector.get(i);
                pStmt.setInt(1, seqNo);
                pStmt.setInt(2, i + 1);
                setQueryParam(pStmt, pair);
                // Positions 46 and 47 come after whatever setQueryParam binds, so the numbering
                // here must stay in step with both that method and the ADD_PROPS_QRY text.
                pStmt.setInt(46, pair.getChecked());
                pStmt.setString(47, pair.getStatus());
                pStmt.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(int seqNo) {
        String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_PROPS_QRY");
        HashMap substitutions = new HashMap();
        substitutions.put("#SEQNO#", "" + seqNo);
        // The substitution map is handed to the query manager to put the sequence number into the
        // query text; the same map is reused for the error-row delete.
        query = PAppDataBase.getQueryManager().getQuery(query, substitutions);
        PAppDataBase.getDatabase().executeUpdate(query);
        query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_ERR_QRY");
        query = PAppDataBase.getQueryManager().getQuery(query, substitutions);
        PAppDataBase.getDatabase().executeUpdate(query);
    }

    @Override
    public Vector getDataVector(int seqNo) {
        // Builds up to three display rows: sense, antisense and product; with no checked row or on
        // any exception the vector comes back empty.
        String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_BEST_PROPS_QRY");
        HashMap substitutions = new HashMap();
        substitutions.put("#SEQNO#", "" + seqNo);
        substitutions.put("#PP_CHECKED#", "1");
        query = PAppDataBase.getQueryManager().getQuery(query, substitutions);
        Vector dataVector = new Vector();
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            if (rs.next()) {
                // Each oligo row holds a label, ten values from itsPrimerCol and two blank cells,
                // 13 entries in all, matching the 13 cells of the product row.
                Vector[] oligoVector = new Vector[2];
                oligoVector[0] = new Vector();
                oligoVector[1] = new Vector();
                oligoVector[0].add(MenuBundle.getValue("SENSE"));
                oligoVector[1].add(MenuBundle.getValue("ANTISENSE"));
                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j < 10; j++) {
                        Object columnValue = rs.getObject(this.itsPrimerCol[i][j]);
                        oligoVector[i].add(SequenceUtil.formatValue(columnValue));
                    }
                    oligoVector[i].add("");
                    oligoVector[i].add("");
                    dataVector.add(oligoVector[i]);
                }
                // Column map 0 is looked up once and reused for all remaining reads of this result
                // row.
                HashMap columnMap = getColNamesMap(0);
                float hpG3 = rs.getFloat(getColumnName(columnMap, "SENSEHPDG3END"));
                float hpG = rs.getFloat(getColumnName(columnMap, "SENSEHPDGINTR"));
                float minValue = Math.min(hpG3, hpG);
                // Index 7 overwrites the value read for j = 6 with the smaller of the 3′-end and
                // internal hairpin ΔG; for example, -2.5 and -4.1 show as -4.1.
                oligoVector[0].set(7, SequenceUtil.formatFloat(minValue));
                hpG3 = rs.getFloat(getColumnName(columnMap, "SENSEDIMERDG3END"));
                hpG = rs.getFloat(getColumnName(columnMap, "SENSEDIMERDGINTR"));
                minValue = Math.min(hpG3, hpG);
                // Index 8 likewise shows the smaller of the two self-dimer ΔG values.
                oligoVector[0].set(8, SequenceUtil.formatFloat(minValue));
                hpG3 = rs.getFloat(getColumnName(columnMap, "ANTIHPDG3END"));
                hpG = rs.getFloat(getColumnName(columnMap, "ANTIHPDGINTR"));
                minValue = Math.min(hpG3, hpG);
                oligoVector[1].set(7, SequenceUtil.formatFloat(minValue));
                hpG3 = rs.getFloat(getColumnName(columnMap, "ANTIDIMERDG3END"));
                hpG = rs.getFloat(getColumnName(columnMap, "ANTIDIMERDGINTR"));
                minValue = Math.min(hpG3, hpG);
                oligoVector[1].set(8, SequenceUtil.formatFloat(minValue));
                // The product row places rating, length, Tm and optimal Ta in cells 1, 4, 5 and
                // 11, the cross-dimer minimum in cell 12, and blanks elsewhere, so its columns
                // line up with the oligo rows.
                Vector prodLenVector = new Vector();
                prodLenVector.add("Product");
                prodLenVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(columnMap, "PAIRRATING"))));
                prodLenVector.add("");
                prodLenVector.add("");
                prodLenVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(columnMap, "PRODLENGTH"))));
                prodLenVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(columnMap, "PRODTM"))));
                prodLenVector.add("");
                prodLenVector.add("");
                prodLenVector.add("");
                prodLenVector.add("");
                prodLenVector.add("");
                prodLenVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(columnMap, "PRODTAOPT"))));
                hpG = rs.getFloat(getColumnName(columnMap, "CROSSDIMERDGINTR"));
                hpG3 = rs.getFloat(getColumnName(columnMap, "CROSSDIMERDG3END"));
                minValue = Math.min(hpG, hpG3);
                prodLenVector.add(SequenceUtil.formatFloat(minValue));
                dataVector.add(prodLenVector);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataVector;
    }

    @Override
    public String getPrimerSeq(int seqNo, boolean isSense) {
        // Stays "" when no checked row exists or the query fails; isSense chooses the sense or
        // antisense base column.
        String primerSeq = "";
        try {
            String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_BEST_BASES_QRY");
            HashMap substitutions = new HashMap();
            substitutions.put("#SEQNO#", "" + seqNo);
            substitutions.put("#PP_CHECKED#", "1");
            query = PAppDataBase.getQueryManager().getQuery(query, substitutions);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            if (rs.next()) {
                if (isSense) {
                    primerSeq = rs.getString(getColumnName(0, "SENSESEQBASE"));
                } else {
                    primerSeq = rs.getString(getColumnName(0, "ANTISEQBASE"));
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return primerSeq;
    }

    @Override
    public ResultSet getAlternateRS(int selectedSeqNo) {
        // The alpha probe module supplies the alternate primer numbers tied to this sequence, and
        // they become the pair filter.
        return getAssoPrimerRS(selectedSeqNo, DBModuleFactory.getAlphaProbeModuleInstance().getAssoAltPrimerNoList(selectedSeqNo));
    }

    public ResultSet getAssoPrimerRS(int selectedSeqNo, List primerList) {
        String assoPrimerNos = SequenceUtil.formatListAsParens(primerList);
        // Both parentheses from formatListAsParens are turned into spaces before the text fills
        // #PPNOS_STR#. The ResultSet is returned open, and the caller reads and owns it.
        assoPrimerNos = assoPrimerNos.replace('(', ' ');
        assoPrimerNos = assoPrimerNos.replace(')', ' ');
        String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_ALT_PROPS_QRY");
        HashMap substitutions = new HashMap();
        substitutions.put("#SEQNO#", "" + selectedSeqNo);
        substitutions.put("#PPNOS_STR#", assoPrimerNos);
        query = PAppDataBase.getQueryManager().getQuery(query, substitutions);
        return PAppDataBase.getDatabase().executeQuery(query);
    }

    @Override
    public int getPrimerPairNum(int seqNo) {
        // -1 is returned when reading the row throws SQLException.
        int primerPairNo = -1;
        String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_PPNO_QRY");
        HashMap substitutions = new HashMap();
        substitutions.put("#SEQNO#", "" + seqNo);
        substitutions.put("#PP_CHECKED#", "1");
        query = PAppDataBase.getQueryManager().getQuery(query, substitutions);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
        try {
            rs.next();
            primerPairNo = rs.getInt(getColumnName(0, "PRIMERPAIRNO"));
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return primerPairNo;
    }

    @Override
    public PrimerPair getPrimerPair(int seqNo) {
        // A blank PrimerPair is returned when no checked row exists or the query fails.
        PrimerPair pp = new PrimerPair();
        try {
            String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_BEST_PROPS_QRY");
            HashMap substitutions = new HashMap();
            substitutions.put("#SEQNO#", "" + seqNo);
            substitutions.put("#PP_CHECKED#", "1");
            query = PAppDataBase.getQueryManager().getQuery(query, substitutions);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            if (rs.next()) {
                pp = getPrimerPair(rs);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return pp;
    }

    public void updateSelectedPrimerPair(int seqNo, int oldSelected, int newSelected) {
        try {
            // Parameter 1 is the flag value, 2 the sequence and 3 the pair number. The old pair is
            // cleared before the new one is set, so when old equals new the pair ends up flagged
            // 1. If the first update throws, the second is skipped.
            String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "UPDATE_CHK_PROPS_QRY");
            PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
            pStmt.setInt(1, 0);
            pStmt.setInt(2, seqNo);
            pStmt.setInt(3, oldSelected);
            pStmt.executeUpdate();
            pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
            pStmt.setInt(1, 1);
            pStmt.setInt(2, seqNo);
            pStmt.setInt(3, newSelected);
            pStmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public void addPrimerSearchError(int seqNo, String errorText) {
        String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "UPDATE_ERR_QRY");
        int updateCount = 0;
        try {
            PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
            pStmt.setString(1, errorText);
            pStmt.setInt(2, seqNo);
            // A zero count, whether no row matched or the update threw, makes the code fall
            // through to an insert. The insert binds seqNo first and text second, the reverse of
            // the update.
            updateCount = pStmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        if (updateCount == 0) {
            query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_ERR_QRY");
            try {
                PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
                pStmt.setInt(1, seqNo);
                pStmt.setString(2, errorText);
                pStmt.executeUpdate();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public String getSearchError(int seqNo) {
        String errorText = "";
        try {
            String query = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_ERR_QRY");
            HashMap substitutions = new HashMap();
            substitutions.put("#SEQNO#", "" + seqNo);
            query = PAppDataBase.getQueryManager().getQuery(query, substitutions);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            if (rs.next()) {
                // The error text is read through column map 1, not the map 0 used for pair
                // columns; "" is returned when there is no row.
                errorText = rs.getString(getColumnName(1, "ERROR"));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return errorText;
    }

    @Override
    public ResultSet getExportRS(List selectedSeqList, List selectedPrimerList) {
        return null;
    }

    public ResultSet getExportErrorRS(List selectedSeqList, List selectedPrimerList) {
        return null;
    }

    public ResultSet getExportNotPerfRS(List selectedSeqList, List selectedPrimerList) {
        return null;
    }
}
