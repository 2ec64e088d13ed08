/*
 * Stores and reads HRM primer pairs and their mutant products through SQL templates fetched by key
 * from the query manager under the section name set in the constructor. Template placeholders such
 * as #SEQNO# are filled from a HashMap, while inserts and updates bind JDBC parameters by
 * position. saveRows clears a sequence's pair and mutant rows, then inserts each pair and, through
 * saveMutants, its mutant products. fetchRows and getPrimerRows turn stored rows into 13-entry
 * table rows: sense, antisense, wild product, then one per mutant product. Export and print
 * methods hand their ResultSet to the caller. Most methods print and swallow errors and return a
 * default; readPrimerPair rethrows instead.
 */
package com.braderen.oligoproject.hrm.primer;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.hrm.data.HRMMutantAmpData;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.primer.db.PrimerDbBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class HrmPrimerStore extends PrimerDbBase {

    public HrmPrimerStore() {
        super();
        // Every template key used below, such as ADD_PROPS_QRY or GET_BEST_PROPS_QRY, is looked up
        // by the query manager within this section.
        itsSectionName = "HRMPRIMER";
    }

    /**
     * Replaces all stored pairs for sequence en. Pair and error rows are removed by delete and
     * mutant rows by deleteMutantProps; then each PrimerPair in ph is inserted with pair number i
     * + 1, and its mutant products are saved right after it. The deletes run outside the try. Any
     * exception inside the try ends the loop, so pairs before the failing one stay stored and
     * later ones are lost. Each element of ph must be a PrimerPair or the cast throws.
     */
    @Override
    public void saveRows(List ph, int en) {
        // ph == primer list

        delete(en);
        deleteMutantProps(en);
        PreparedStatement ps = null;
        try {
            // Add the recommended primer pairs to the db
            for (int i = 0; i < ph.size(); i++) {
                PrimerPair p = (PrimerPair) ph.get(i);

                // The template is fetched and a new statement prepared on every pass. Positions 46
                // to 52 bound below must match the placeholder order of ADD_PROPS_QRY.
                String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
                ps = PAppDataBase.getDatabase().getPreparedStatement(sq);

                ps.setInt(1, en);
                ps.setInt(2, i + 1);  // HRM primer pairs start at 1

                bindPrimerPair(ps, p);

                ps.setInt(46, p.getChecked());
                ps.setString(47, p.getStatus());
                ps.setFloat(48, p.getAmbiguousBases());
                ps.setFloat(49, p.getMutantProdTm());
                ps.setFloat(50, p.getMutantPairRating());
                ps.setString(51, p.getWildAmplicon());
                ps.setString(52, p.getMutantAmplicon());

                ps.executeUpdate();
                // saveMutants receives the same pair number used for the pair row, which ties its
                // product rows to this pair. For ph of size 3 the pairs are numbered 1, 2 and 3.
                saveMutants(p, en, i + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Inserts one ADD_MUT_PROPS_QRY row per non-null primer in pa, keyed by en and the array
     * position plus one. A null at index 1 therefore leaves number 2 unused rather than shifting
     * later primers. ph must hold an Integer for each index of pa. A short ph or a non-Integer
     * entry throws, the catch absorbs it, and the loop ends early.
     */
    public void addMutantProps(Primer[] pa, int en, List ph) {
        PreparedStatement ps = null;

        boolean type = false;

        try {

            for (int i = 0; i < pa.length; i++) {

                // An entry of 0 binds true as the last parameter and anything else binds false;
                // for example, ph = [0, 3] gives true for pa[0] and false for pa[1].
                if (((Integer) ph.get(i)).intValue() == 0) {
                    type = true;
                } else {
                    type = false;
                }

                Primer props = pa[i];
                if (props != null) {
                    String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_MUT_PROPS_QRY");
                    ps = PAppDataBase.getDatabase().getPreparedStatement(sq);

                    ps.setInt(1, en);
                    ps.setInt(2, i + 1);  // HRM primer pairs start at 1

                    bindPrimerValues(ps, props, type);

                    ps.executeUpdate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds parameters 3 to 20 from the primer, with the flag last at 20; the caller binds 1 and
     * 2. An exception here is printed and swallowed, so the caller still runs executeUpdate with
     * whatever was bound before the failure.
     */
    private void bindPrimerValues(PreparedStatement ps, Primer p, boolean type) {
        try {

            ps.setFloat(3, p.getRating());
            ps.setString(4, p.getBases());
            ps.setInt(5, p.getstartPos());
            ps.setInt(6, p.getLength());
            ps.setFloat(7, p.getTm());
            ps.setFloat(8, p.getGCPer());
            ps.setFloat(9, p.getHPDgIntr());
            ps.setFloat(10, p.getHPDg3End());
            ps.setFloat(11, p.getDimerDgIntr());
            ps.setFloat(12, p.getDimerDg3End());
            ps.setInt(13, p.getRunLength());
            ps.setInt(14, p.getGCClamp());
            ps.setFloat(15, p.get3EndDg());
            ps.setInt(16, p.getHPBondIntr());
            ps.setInt(17, p.getHPBond3End());
            ps.setInt(18, p.getDimerBondIntr());
            ps.setInt(19, p.getDimerBond3End());
            ps.setBoolean(20, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both the pair rows and the error row for sequence en. Mutant product rows are removed
     * separately by deleteMutantProps, which saveRows calls next. The number is substituted as
     * text into #SEQNO# of each template, not bound as a parameter. There is no try block here, so
     * anything execute throws reaches the caller.
     */
    @Override
    public void delete(int en) {
        String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        HashMap ht = new HashMap();
        ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
        PAppDataBase.getDatabase().execute(sq);

        sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
        ht = new HashMap();
        ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
        PAppDataBase.getDatabase().execute(sq);
    }

    /**
     * Builds display rows for the checked pair of sequence en from GET_BEST_PROPS_QRY with
     * #PP_CHECKED# set to 1. The rows are Sense, AntiSense, wild product, then one row per mutant
     * product, each with 13 entries. With no matching row the Vector comes back empty. An
     * exception part way through leaves it partly filled. columnNames must already be set by
     * initColumnNames.
     */
    @Override
    public Vector fetchRows(int en) {

        String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
        HashMap ht = new HashMap();
        ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
        ht.put("#PP_CHECKED#", "1");
        sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
        Vector v = new Vector();

        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sq);

            // Only the first matching row is used; any further rows are ignored.
            if (rs.next()) {
                Vector[] vfa = new Vector[3];
                for (int i = 0; i < vfa.length; i++) {
                    vfa[i] = new Vector();
                }

                int numRows = 2;
                boolean secondary = false;

                // Sense primer
                vfa[0].add("Sense");
                // Antisense primer
                vfa[1].add("AntiSense");

                Object o = null;
                // Each primer row is its label, the ten columns listed for it in columnNames, and
                // two empty placeholders, 13 entries in all. Column ii therefore sits at display
                // index ii + 1.
                for (int i = 0; i < numRows; i++) {
                    for (int ii = 0; ii < 10; ii++) {


                        if (numRows == 3 && i == 1 && secondary) {
                            o = rs.getObject(columnNames[i + 1][ii]);
                            vfa[i].add(SequenceUtil.formatValue(o));
                        } else if (numRows == 3 && i == 2 && secondary) {
                            o = rs.getObject(columnNames[i - 1][ii]);
                            vfa[i].add(SequenceUtil.formatValue(o));
                        } else {
                            o = rs.getObject(columnNames[i][ii]);
                            vfa[i].add(SequenceUtil.formatValue(o));
                        }
                    }
                    vfa[i].add(""); // Temporary badprimer label
                    vfa[i].add(""); // Temporary checked label
                    v.add(vfa[i]);

                }

                // "Minimum" =
                // min(Dgintr, Dg3end)
                HashMap ph = (HashMap) getColNamesMap(0);

                // Index 7 held column 6 (HPDGINTR) and index 8 held column 7 (DIMERDGINTR). Each
                // is replaced by the smaller of the matching DGINTR and DG3END values; for
                // example, -1.2 and -3.4 show -3.4. This relies on the order set in
                // initColumnNames.
                float fmin = Math.min(rs.getFloat(getColumnName(ph, "SENSEHPDG3END")), rs.getFloat(getColumnName(ph, "SENSEHPDGINTR")));
                vfa[0].set(7, SequenceUtil.formatFloat(fmin));

                fmin = Math.min(rs.getFloat(getColumnName(ph, "SENSEDIMERDG3END")), rs.getFloat(getColumnName(ph, "SENSEDIMERDGINTR")));
                vfa[0].set(8, SequenceUtil.formatFloat(fmin));

                fmin = Math.min(rs.getFloat(getColumnName(ph, "ANTIHPDG3END")), rs.getFloat(getColumnName(ph, "ANTIHPDGINTR")));
                vfa[1].set(7, SequenceUtil.formatFloat(fmin));

                fmin = Math.min(rs.getFloat(getColumnName(ph, "ANTIDIMERDG3END")), rs.getFloat(getColumnName(ph, "ANTIDIMERDGINTR")));
                vfa[1].set(8, SequenceUtil.formatFloat(fmin));

                // Product
                int clen = -1;
                Vector vmut = new Vector();

                // Product rows for this pair come from getProd, keyed by the PRIMERPAIRNO of the
                // checked row. The mutant bases list is fetched once, while the wild bases are
                // fetched again for every product row.
                ResultSet rsmut = getProd(en, rs.getInt("PRIMERPAIRNO"));
                int cnt = 1;


                List snpP = ManagerRegistry.getSnpSearch().getUsedFeatureMutation(en).getMutantBasesList();
                while (rsmut.next()) {
                    String w = ManagerRegistry.getSnpSearch().getUsedFeatureMutation(en).getWildBases();

                    // The nth product row is labelled with the nth entry of the mutant bases list,
                    // so that list needs at least as many entries as getProd returns rows.
                    // Otherwise get throws and the catch stops the build after the Sense and
                    // AntiSense rows. Example: wild bases A with the list [G, T] label the rows
                    // 1:(A/G) and 2:(A/T) after the MUT_PRODUCT_HRM text.
                    String m = snpP.get(cnt - 1).toString();
                    Vector vwf = new Vector();
                    vwf.add(MenuBundle.getValue ("MUT_PRODUCT_HRM") + " " + cnt + ":" + "(" + w + "/" + m + ")");
                    // Mutant row layout: label, PRODRATING, two blanks, mutant amplicon length,
                    // PRODTM, five blanks, PRODTAOPT, and the smaller of the pair's
                    // CROSSDIMERDGINTR and CROSSDIMERDG3END. This fills the same 13 slots as the
                    // primer rows.
                    vwf.add(SequenceUtil.formatFloat(new Float(rsmut.getFloat("PRODRATING"))));
                    vwf.add("");
                    vwf.add("");
                    vwf.add(SequenceUtil.formatValue(new Integer(rsmut.getString("MUTANTAMPLICON").length())));
                    vwf.add(SequenceUtil.formatFloat(new Float(rsmut.getFloat("PRODTM"))));


                    vwf.add("");
                    vwf.add("");
                    vwf.add("");
                    vwf.add("");
                    vwf.add("");
                    vwf.add(SequenceUtil.formatFloat(new Float(rsmut.getFloat("PRODTAOPT"))));
                    vwf.add(SequenceUtil.formatFloat(Math.min(rs.getFloat(getColumnName(ph, "CROSSDIMERDGINTR")), rs.getFloat(getColumnName(ph, "CROSSDIMERDG3END")))));
                    vmut.add(vwf);
                    // clen keeps the wild amplicon length of the last product row read. With no
                    // product rows it stays -1, and the wild product row shows -1 as its length.
                    clen = rsmut.getString("WILDAMPLICON").length();
                    cnt++;
                }

                Vector vw = new Vector();

                // The wild product row uses the pair-level PAIRRATING, PRODTM and PRODTAOPT from
                // the checked row in the same 13-slot layout.
                vw.add(MenuBundle.getValue ("PRODUCT_HRM"));
                vw.add(SequenceUtil.formatValue(rs.getObject(getColumnName(ph, "PAIRRATING"))));
                vw.add("");
                vw.add("");
                vw.add(SequenceUtil.formatValue(new Integer(clen)));
                vw.add(SequenceUtil.formatValue(rs.getObject(getColumnName(ph, "PRODTM"))));
                vw.add("");
                vw.add("");
                vw.add("");
                vw.add("");
                vw.add("");
                vw.add(SequenceUtil.formatValue(rs.getObject(getColumnName(ph, "PRODTAOPT"))));
                vw.add(SequenceUtil.formatFloat(Math.min(rs.getFloat(getColumnName(ph, "CROSSDIMERDGINTR")), rs.getFloat(getColumnName(ph, "CROSSDIMERDG3END")))));
                // Final order: Sense, AntiSense, wild product, then the mutant rows in the order
                // getProd returned them.
                v.add(vw);
                v.addAll(vmut);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Returns a string column from the first GET_BEST_BASES_QRY row for the checked pair: column 1
     * when ant is true, column 2 otherwise. With no matching row, or on SQLException, the result
     * is the empty string. A SQL NULL comes back as whatever getString gives.
     */
    @Override
    public String getSeqBase(int en, boolean ant) {
        String res = "";
        boolean hasThreeColumns = false;
        try {
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
            HashMap ht = new HashMap();
            ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
            ht.put("#PP_CHECKED#", "1");
            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sq);

            if (rs.next()) {
                if (ant) {
                    res = rs.getString(1);
                    if (hasThreeColumns) {
                        if (rs.getString(4).equalsIgnoreCase("true")) {
                            res += "," + rs.getString(3);
                        }
                    }
                } else {
                    res = rs.getString(2);
                    if (hasThreeColumns) {
                        if (rs.getString(4).equalsIgnoreCase("false")) {
                            res += "," + rs.getString(3);
                        }
                    }
                }
            }

        } catch (SQLException se) {
            se.printStackTrace();
        }
        return res;

    }

    /**
     * Runs GET_ALL_PROPS_QRY for sequence en with no checked filter and returns the open
     * ResultSet, which the caller iterates and owns. getPrimerRows reads every pair through this
     * method.
     */
    @Override
    public ResultSet fetchResultSet(int en) {
        HashMap ht = new HashMap();
        String sq = "";
        sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
        ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

        return PAppDataBase.getDatabase().executeQuery(sq);
    }

    /**
     * Converts each stored pair of sequence en into a TPrimerPair holding the start and length of
     * both primers. Pairs whose STATUS equals SEARCH_STATUS[5] are skipped. An exception,
     * including a null STATUS reaching equals, stops the scan and returns the locations collected
     * so far.
     */
    public List getPrimerLocations(int en) {
        List primerLocation = new ArrayList();
        try {
            /*select some columns from db */
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
            HashMap ht = new HashMap();
            ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
            ResultSet rslocation = PAppDataBase.getDatabase().executeQuery(sq);
            HashMap mphl = (HashMap) getColNamesMap(0);
            while (rslocation.next()) {
                TPrimerPair oligoloction = new TPrimerPair();
                // Example: SENSEPOS 101, ANTIPOS 250 and ANTILENGTH 20 give iB0 100 and iB1 230.
                // The antisense start is its stored position minus its length, so iL1 must be read
                // before iB1.
                oligoloction.iB0 = rslocation.getInt(getColumnName(mphl, "SENSEPOS")) - 1;
                oligoloction.iL0 = rslocation.getInt(getColumnName(mphl, "SENSELENGTH"));
                oligoloction.iL1 = rslocation.getInt(getColumnName(mphl, "ANTILENGTH"));
                oligoloction.iB1 = rslocation.getInt(getColumnName(mphl, "ANTIPOS")) - oligoloction.iL1;
                if (!rslocation.getString(getColumnName(mphl, "STATUS")).equals(IAppParameters.SEARCH_STATUS[5])) {
                    primerLocation.add(oligoloction);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return primerLocation;
    }

    /**
     * Only the first GET_PPNO_QRY row is read. The result is -1 when there is no row or on
     * SQLException. The query runs outside the try, so anything executeQuery throws reaches the
     * caller.
     */
    @Override
    public int getPrimerPairNo(int en) {
        // get the primer pair number that is marked as the highest rated
        // checked primer pair.
        int ppno = -1;
        String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
        HashMap ht = new HashMap();
        ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
        ht.put("#PP_CHECKED#", "1");
        sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sq);
        try {
            if (rs.next()) {
                ppno = rs.getInt(getColumnName(0, "PRIMERPAIRNO"));
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return ppno;
    }

    /**
     * Return the HRM primer pair that has the Checked value = true
     */
    @Override
    public PrimerPair getPrimerPair(int en) {

        // When no checked pair exists, or on SQLException, a blank PrimerPair is returned, never null.
        // A runtime exception from readPrimerPair is not caught here.
        PrimerPair ph = new PrimerPair();
        String sq = "";
        try {
            // This uses the same template and #PP_CHECKED# value as fetchRows and getAltPrimers,
            // so all three read the same checked pair; only the first row is used.
            sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
            HashMap ht = new HashMap();
            ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
            ht.put("#PP_CHECKED#", "1");
            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sq);

            if (rs.next()) {
                ph = readPrimerPair(rs);
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }

        return ph;

    }

    /**
     * Maps the current row of rs into a new PrimerPair, resolving each logical name to its real
     * column through the table-0 name map. It does not call next, so the caller must first
     * position rs on a row, as getPrimerPair does.
     */
    @Override
    public PrimerPair readPrimerPair(ResultSet rs) {
        PrimerPair ph = new PrimerPair();
        try {

            HashMap mph = (HashMap) getColNamesMap(0);
            ph.setSeqNo(rs.getInt(getColumnName(mph, "SEQNO")));
            ph.setPrimerPairNo(rs.getInt(getColumnName(mph, "PRIMERPAIRNO")));
            ph.getSensePrimer().setRating(rs.getFloat(getColumnName(mph, "SENSERATING")));
            ph.getSensePrimer().setBases(rs.getString(getColumnName(mph, "SENSESEQBASE")));
            ph.getSensePrimer().setStartPos(rs.getInt(getColumnName(mph, "SENSEPOS")));
            ph.getSensePrimer().setLength(rs.getInt(getColumnName(mph, "SENSELENGTH")));
            ph.getSensePrimer().setTm(rs.getFloat(getColumnName(mph, "SENSETM")));
            ph.getSensePrimer().setGCPer(rs.getFloat(getColumnName(mph, "SENSEGCPER")));
            ph.getSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(mph, "SENSEHPDGINTR")));
            ph.getSensePrimer().setHPDg3End(rs.getFloat(getColumnName(mph, "SENSEHPDG3END")));
            ph.getSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(mph, "SENSEDIMERDGINTR")));
            ph.getSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(mph, "SENSEDIMERDG3END")));
            ph.getSensePrimer().setRunLength(rs.getInt(getColumnName(mph, "SENSERUNLENGTH")));
            ph.getSensePrimer().setGCClamp(rs.getInt(getColumnName(mph, "SENSEGCCLAMP")));

            ph.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(mph, "SENSE3ENDDG")));

            ph.getSensePrimer().setHPBondIntr(rs.getInt(getColumnName(mph, "SENSEHPBONDINTR")));
            ph.getSensePrimer().setHPBond3End(rs.getInt(getColumnName(mph, "SENSEHPBOND3END")));
            ph.getSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(mph, "SENSEDIMERBONDINTR")));
            ph.getSensePrimer().setDimerBond3End(rs.getInt(getColumnName(mph, "SENSEDIMERBOND3END")));

            ph.getAntiSensePrimer().setRating(rs.getFloat(getColumnName(mph, "ANTIRATING")));
            ph.getAntiSensePrimer().setBases(rs.getString(getColumnName(mph, "ANTISEQBASE")));
            ph.getAntiSensePrimer().setStartPos(rs.getInt(getColumnName(mph, "ANTIPOS")));
            ph.getAntiSensePrimer().setLength(rs.getInt(getColumnName(mph, "ANTILENGTH")));
            ph.getAntiSensePrimer().setTm(rs.getFloat(getColumnName(mph, "ANTITM")));
            ph.getAntiSensePrimer().setGCPer(rs.getFloat(getColumnName(mph, "ANTISENSEGCPER")));
            ph.getAntiSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(mph, "ANTIHPDGINTR")));
            ph.getAntiSensePrimer().setHPDg3End(rs.getFloat(getColumnName(mph, "ANTIHPDG3END")));
            ph.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(mph, "ANTIDIMERDGINTR")));
            ph.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(mph, "ANTIDIMERDG3END")));
            ph.getAntiSensePrimer().setRunLength(rs.getInt(getColumnName(mph, "ANTIRUNLENGTH")));
            ph.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(mph, "ANTIGCCLAMP")));

            ph.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(mph, "ANTI3ENDDG")));

            ph.getAntiSensePrimer().setHPBondIntr(rs.getInt(getColumnName(mph, "ANTIHPBONDINTR")));
            ph.getAntiSensePrimer().setHPBond3End(rs.getInt(getColumnName(mph, "ANTIHPBOND3END")));
            ph.getAntiSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(mph, "ANTIDIMERBONDINTR")));
            ph.getAntiSensePrimer().setDimerBond3End(rs.getInt(getColumnName(mph, "ANTIDIMERBOND3END")));

            ph.setPairRating(rs.getFloat(getColumnName(mph, "PAIRRATING")));
            ph.setProdLength(rs.getInt(getColumnName(mph, "PRODLENGTH")));
            ph.setProdTm(rs.getFloat(getColumnName(mph, "PRODTM")));
            ph.setProdTaOpt(rs.getFloat(getColumnName(mph, "PRODTAOPT")));
            ph.setAmbiguousBases(rs.getFloat(getColumnName(mph, "AMBIGUOUSBASES")));
            ph.setMutantProdTm(rs.getFloat(getColumnName(mph, "MUTANTPRODTM")));
            ph.setMutantPairRating(rs.getFloat(getColumnName(mph, "MUTANTPAIRRATING")));
            ph.setWildAmplicon(rs.getString(getColumnName(mph, "WILDAMPLICON")));
            ph.setMutantAmplicon(rs.getString(getColumnName(mph, "MUTANTAMPLICON")));
            ph.setCrossDimerDgIntr(rs.getFloat(getColumnName(mph, "CROSSDIMERDGINTR")));
            ph.setCrossDimerBondsIntr(rs.getInt(getColumnName(mph, "CROSSDIMERBONDSINTR")));
            ph.setCrossDimerDg3End(rs.getFloat(getColumnName(mph, "CROSSDIMERDG3END")));
            ph.setCrossDimerBonds3End(rs.getInt(getColumnName(mph, "CROSSDIMERBONDS3END")));
            ph.setChecked(rs.getInt(getColumnName(mph, "CHECKED")));
            ph.setStatus(rs.getString(getColumnName(mph, "STATUS")));

        } catch (Throwable e) {
            // Unlike the other readers in this class, a failure here is not swallowed. Any
            // SQLException or runtime error goes to the caller as-is, so a missing column aborts
            // the read instead of yielding a half-filled PrimerPair.
            throw rethrow (e);
        }
        return ph;
    }


    /**
     * Moves the checked mark of sequence en from pair pn to pair apn with two runs of
     * UPDATE_CHK_PROPS_QRY, binding the flag, the sequence and the pair number in that order.
     * Clearing runs first so that when pn equals apn the pair ends up checked; the reverse order
     * would leave it unchecked. The two updates are separate, so if the second fails the sequence
     * can be left with no checked pair. getPrimerPair then returns a blank PrimerPair.
     */
    public void updateChecked(int en, int pn, int apn) {
        PreparedStatement ps = null;
        try {
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
            ps = PAppDataBase.getDatabase().getPreparedStatement(sq);

            // set the previous primer pair as not checked

            ps.setInt(1, 0);
            ps.setInt(2, en);
            ps.setInt(3, pn);
            ps.executeUpdate();

            // set current primer as checked
            ps = PAppDataBase.getDatabase().getPreparedStatement(sq);
            ps.setInt(1, 1);
            ps.setInt(2, en);
            ps.setInt(3, apn);
            ps.executeUpdate();

        } catch (SQLException se) {
            se.printStackTrace();
        }


    }

    /**
     * Stores err for sequence en as update-then-insert: UPDATE_ERR_QRY runs first, and ADD_ERR_QRY
     * runs only when zero rows were changed. rc stays 0 when the update throws, so a failed update
     * also falls through to the insert. Example: a first error for en updates 0 rows and is
     * inserted; a second error updates 1 row and nothing is inserted.
     */
    public void saveError(int en, String err) {
        String sq = "";
        PreparedStatement ps = null;
        int rc = 0;
        sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");

        try {
            ps = PAppDataBase.getDatabase().getPreparedStatement(sq);
            ps.setString(1, err);
            ps.setInt(2, en);
            rc = ps.executeUpdate();
        } catch (SQLException se) {
            se.printStackTrace();
        }
        if (rc == 0) {
            sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");

            try {
                ps = PAppDataBase.getDatabase().getPreparedStatement(sq);
                ps.setInt(1, en);
                ps.setString(2, err);
                ps.executeUpdate();
            } catch (SQLException se) {
                se.printStackTrace();
            }
        }

    }

    /**
     * Returns the ERROR column of the first GET_ERR_QRY row. The column is resolved through the
     * table-1 name map, not the table-0 map used for pair columns. The result is the empty string
     * when no row exists or on SQLException.
     */
    @Override
    public String getError(int en) {
        String err = "";
        try {
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
            HashMap ht = new HashMap();
            ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
            ResultSet rsm = PAppDataBase.getDatabase().executeQuery(sq);

            if (rsm.next()) {
                err = rsm.getString(getColumnName(1, "ERROR"));
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return err;
    }

    /**
     * Builds an export query from the toString forms of two lists and limits it to checked pairs.
     * vc [SEQNO, SENSETM] becomes " SEQNO, SENSETM " for #COLUMNSSET#, and vno [3, 7] becomes "(3,
     * 7)" for #SEQNOSET#. Any bracket inside an element's text is replaced as well. The ResultSet
     * belongs to the caller, and null comes back when anything throws.
     */
    @Override
    public ResultSet queryResultSet(List vc, List vno) {
        String colstr = "";
        String seqstr = "";
        ResultSet rs = null;
        try {
            colstr = vc.toString().replace('[', ' ').replace(']', ' ');
            seqstr = vno.toString().replace('[', '(').replace(']', ')');

            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", colstr);
            ht.put("#PP_CHECKED#", "1");
            ht.put("#SEQNOSET#", seqstr);

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;

    }

    /**
     * Single-sequence form of queryResultSet, with #SEQNOSET# given the bare number rather than a
     * parenthesised list. The feature number is that of the first feature from
     * getUsageFeatures(en, 25), or -1 when there is none. Each feature is cast to Snp, so another
     * type throws and null is returned.
     */
    public ResultSet exportPropsByFeature(List vc, int en) {
        String colstr = "";
        ResultSet rs = null;
        try {
            colstr = vc.toString().replace('[', ' ').replace(']', ' ');
            List featureSet = (ArrayList) ManagerRegistry.getSequenceSettings().getUsageFeatures(en, 25);
            int f_no = -1;
            if(!featureSet.isEmpty()){
                f_no = ((Snp) featureSet.get(0)).getFeatureNo();
            }

            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", colstr);
            ht.put("#PP_CHECKED#", "1");
            ht.put("#FEATURENO#", f_no);
            ht.put("#USEDFOR#", 25);
            ht.put("#SEQNOSET#", new Integer(en));

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Single-sequence export through EXPORT_SNP_PROPS_QRY for checked pairs, with no feature
     * lookup. null is returned when anything throws.
     */
    public ResultSet exportSnpProps(List vc, int en) {
        String colstr = "";
        ResultSet rs = null;
        try {
            colstr = vc.toString().replace('[', ' ').replace(']', ' ');

            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_SNP_PROPS_QRY");
            HashMap ht = new HashMap();
            ht.put("#COLUMNSSET#", colstr);
            ht.put("#PP_CHECKED#", "1");
            ht.put("#SEQNOSET#", new Integer(en));

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;


    }

    /**
     * Query database for all primer properties that have columns in the
     * provided list.
     */
    public ResultSet exportAllProps(List ph, List phh) {
        // Unlike queryResultSet, no #PP_CHECKED# value is supplied. The template receives only the
        // column set and the parenthesised sequence list; for example, [4] gives (4).
        ResultSet rs = null;
        try {

            String columns = ph.toString().replace('[', ' ').replace(']', ' ');
            String seqNoSet = phh.toString().replace('[', '(').replace(']', ')');

            /* select columns from properties */
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#SEQNOSET#", seqNoSet);

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Exports through EXPORT_SNP_PROPS_ALL_QRY for sequence en with no checked filter. It passes
     * the first feature number from getUsageFeatures(en, 25), or -1, along with 25 for #USEDFOR#.
     */
    public ResultSet exportSnpPropsAll(List ph, int en) {
        ResultSet rs = null;
        try {
            List featureSet = (ArrayList) ManagerRegistry.getSequenceSettings().getUsageFeatures(en, 25);
            int f_no = -1;
            if(!featureSet.isEmpty()){
                f_no = ((Snp) featureSet.get(0)).getFeatureNo();
            }

            String columns = ph.toString().replace('[', ' ').replace(']', ' ');
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_SNP_PROPS_ALL_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#SEQNOSET#", new Integer(en));
            ht.put("#FEATURENO#",f_no);
            ht.put("#USEDFOR#", 25);

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;


    }

     /**
      * Fills the same template with the same values as exportSnpPropsAll, and also supplies pairno
      * as #PRIMERPAIRNO#.
      */
     public ResultSet exportSnpPropsAllForPair(List ph, int en, int pairno) {
        ResultSet rs = null;
        try {
            List featureSet = (ArrayList) ManagerRegistry.getSequenceSettings().getUsageFeatures(en, 25);
            int f_no = -1;
            if(!featureSet.isEmpty()){
                f_no = ((Snp) featureSet.get(0)).getFeatureNo();
            }

            String columns = ph.toString().replace('[', ' ').replace(']', ' ');
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_SNP_PROPS_ALL_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#SEQNOSET#", new Integer(en));
            ht.put("#FEATURENO#",f_no);
            ht.put("#PRIMERPAIRNO#", pairno);
            ht.put("#USEDFOR#", 25);

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;


    }

    /**
     * Single-sequence form of exportAllProps. en 12 becomes "(12)", the same text the list form
     * produces for [12], so EXPORT_PROPS_ALL_QRY gets an identical sequence set. The feature
     * number and 25 are added as extra keys.
     */
    public ResultSet exportPropsAllForSeq(List ph, int en) {
        ResultSet rs = null;
        try {
            List featureSet = (ArrayList)ManagerRegistry.getSequenceSettings().getUsageFeatures(en,25);
            int f_no = -1;
            if(!featureSet.isEmpty()){
                f_no = ((Snp)featureSet.get(0)).getFeatureNo();
            }


            String columns = ph.toString().replace('[', ' ').replace(']', ' ');
            String seqNoSet = "(" + en + ")";

            /* select columns from properties */
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#SEQNOSET#", seqNoSet);
            ht.put("#FEATURENO#",f_no);
            ht.put("#USEDFOR#", 25);

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

     /**
      * Collects the PRIMERPAIRNO of every GET_PPNO_ALL_SNP_QRY row for db_id as boxed Integers, in
      * the order returned. A SQLException returns the numbers read so far.
      */
     public List getPrimerPairNos(int db_id,int seqno) {
        int ppno = -1;
        String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_ALL_SNP_QRY");
        HashMap ht = new HashMap();
        ht.put("#SEQNO#", new StringBuilder(String.valueOf(db_id)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sq);
        List primerNoArr = new ArrayList();
        try {
            while (rs.next()) {
                primerNoArr.add(rs.getInt(getColumnName(0, "PRIMERPAIRNO")));
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return primerNoArr;
    }



    /**
     * The feature number comes from the first sequence in phh only and is applied to the whole
     * set. phh must be non-empty and start with an Integer; otherwise the exception is printed and
     * null is returned. Here #FEATURENO# is passed as text.
     */
    public ResultSet exportErrors(List ph, List phh) {
        ResultSet rs = null;
        try {

            int en = (Integer) phh.get(0);
            List featureSet = (ArrayList)ManagerRegistry.getSequenceSettings().getUsageFeatures(en,25);
            int f_no = -1;
            if(!featureSet.isEmpty()){
                f_no = ((Snp)featureSet.get(0)).getFeatureNo();
            }


            String columns = ph.toString().replace('[', ' ').replace(']', ' ');
            String seqNoSet = phh.toString().replace('[', '(').replace(']', ')');

            /* select some columns from db */
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#SEQNOSET#", seqNoSet);
            ht.put("#FEATURENO#", new StringBuilder(String.valueOf(f_no)).toString());

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Single-sequence form of exportErrors. The same EXPORT_ERROR_QRY is filled through #SEQNO#
     * instead of #SEQNOSET#, and the feature number is looked up for en itself.
     */
    public ResultSet exportErrorsBySeq(List ph, int en) {
        ResultSet rs = null;
        try {
            List featureSet = (ArrayList)ManagerRegistry.getSequenceSettings().getUsageFeatures(en,25);
            int f_no = -1;
            if(!featureSet.isEmpty()){
                f_no = ((Snp)featureSet.get(0)).getFeatureNo();
            }



            String columns = ph.toString().replace('[', ' ').replace(']', ' ');


            /* select some columns from db */
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#SEQNO#", en);
            ht.put("#FEATURENO#", new StringBuilder(String.valueOf(f_no)).toString());

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Same shape as exportErrors, but over EXPORT_EVAL_QRY. The feature number is taken from the
     * first sequence of phh, and the columns and parenthesised sequence list come from the
     * toString forms of ph and phh.
     */
    public ResultSet exportEvals(List ph, List phh) {
        ResultSet rs = null;
        try {

            int en = (Integer) phh.get(0);

            List featureSet = (ArrayList)ManagerRegistry.getSequenceSettings().getUsageFeatures(en,25);
            int f_no = -1;
            if(!featureSet.isEmpty()){
                f_no = ((Snp)featureSet.get(0)).getFeatureNo();
            }


            String columns = ph.toString().replace('[', ' ').replace(']', ' ');
            String seqNoSet = phh.toString().replace('[', '(').replace(']', ')');

            /* select some columns from db */
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_EVAL_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#SEQNOSET#", seqNoSet);
            ht.put("#FEATURENO#", f_no);

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

      /**
       * Single-sequence form of exportEvals. It fills #SEQNO# with en and #FEATURENO# with the
       * first feature from getUsageFeatures(en, 25), or -1.
       */
      public ResultSet exportEvalsBySeq(List ph, int en) {
        ResultSet rs = null;
        try {
            List featureSet = (ArrayList)ManagerRegistry.getSequenceSettings().getUsageFeatures(en,25);
            int f_no = -1;
            if(!featureSet.isEmpty()){
                f_no = ((Snp)featureSet.get(0)).getFeatureNo();
            }


            String columns = ph.toString().replace('[', ' ').replace(']', ' ');


            /* select some columns from db */
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_EVAL_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#SEQNO#", en);
            ht.put("#FEATURENO#", f_no);

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Here the feature list comes from getFeaturesBySeqNo rather than getUsageFeatures with 25,
     * again only for the first sequence in phh. The sequence set is formatted by
     * SequenceUtil.formatListAsParens, and any square brackets left in its output are then turned
     * into parentheses.
     */
    public ResultSet exportNotPerformed(List ph, List phh) {
        ResultSet rs = null;
        try {

            int refno = (Integer) phh.get(0);
            List featureSet = (ArrayList)ManagerRegistry.getSequenceSettings().getFeaturesBySeqNo(refno);
            int f_no = -1;
            if(!featureSet.isEmpty()){
                f_no = ((Snp)featureSet.get(0)).getFeatureNo();
            }

            String columns = ph.toString().replace('[', ' ').replace(']', ' ');
            String seqNoSet = SequenceUtil.formatListAsParens(phh).replace('[', '(').replace(']', ')');

            /* select some columns from db */
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#SEQNOSET#", seqNoSet);
            ht.put("#FEATURENO#", f_no);

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * When sequence en has no feature, f_no stays -1 and the EXPORT_NOTPERF_QRY_WITHOUT_FEATURE
     * template is used instead of EXPORT_NOTPERF_QRY.
     */
    public ResultSet exportNotPerformedBySeq(List ph, int en) {
        ResultSet rs = null;
        try {
            List featureSet = (ArrayList)ManagerRegistry.getSequenceSettings().getFeaturesBySeqNo(en);
            int f_no = -1;
            if(!featureSet.isEmpty()){
                f_no = ((Snp)featureSet.get(0)).getFeatureNo();
            }


            String columns = ph.toString().replace('[', ' ').replace(']', ' ');
            String sq = "";


            /* select some columns from db */
            if(f_no == -1){
                // The FEATUREINFO.BASES and FEATUREINFO.STARTPOS references become a blank literal
                // so the requested columns keep their count and order. For example, "SEQNO,
                // FEATUREINFO.BASES" becomes "SEQNO, ' '".
                columns = columns.replace("FEATUREINFO.BASES","' '").replace("FEATUREINFO.STARTPOS","' '");
                sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY_WITHOUT_FEATURE");
            }else{
                sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
            }
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#SEQNO#", en);
            ht.put("#FEATURENO#", f_no);

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Chooses one of four print templates. useFor 39 selects the PRINT_PROPS pair and any other
     * value the PRINT_PARAMS pair; blast picks the BLAST form in either case. Only the BLAST forms
     * receive #USEDFOR# "25". All four get the column set, the parenthesised sequence list and the
     * checked flag.
     */
    public ResultSet printProps(List phh, List phhh, boolean blast,
                                   int useFor) {
        ResultSet rs = null;
        try {

            String columns = phh.toString().replace('[', ' ').replace(']', ' ');
            String seqNoSet = phhh.toString().replace('[', '(').replace(']',
                              ')');

            /* select some columns from db */
            String sq = "";
            if (useFor == 39) {
                if (blast) {
                    sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_BLAST_QRY");
                } else {
                    sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_QRY");
                }
            } else {
                if (blast) {
                    sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_BLAST_QRY");
                } else {
                    sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_QRY");
                }
            }
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#PP_CHECKED#", "1");
            ht.put("#SEQNOSET#", seqNoSet);
            if (blast)
                ht.put("#USEDFOR#", "25");

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Filled like printProps, with columns, the sequence list and the checked flag, but with a
     * single template and no choice among variants.
     */
    public ResultSet printMutantProps(List phh, List phhh) {
        ResultSet rs = null;
        try {

            String columns = phh.toString().replace('[', ' ').replace(']', ' ');
            String seqNoSet = phhh.toString().replace('[', '(').replace(']',
                              ')');

            /* select some columns from db */
            String sq = "";
            sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_MUTANTPROPS_QRY");
            HashMap ht = new HashMap();

            ht.put("#COLUMNSSET#", columns);
            ht.put("#PP_CHECKED#", "1");
            ht.put("#SEQNOSET#", seqNoSet);

            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);

            rs = PAppDataBase.getDatabase().executeQuery(sq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rs;
    }

    /**
     * Reads MUTANTTYPE from every GET_MUTANT_TYPE_QRY row for the checked pair and keeps the last
     * one, so with several rows the final row decides. The result is false when there are no rows
     * or on SQLException.
     */
    public boolean isMutantType(int en) {
        boolean mutantType = false;
        try {
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_TYPE_QRY");
            HashMap ht = new HashMap();
            ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
            ht.put("#PP_CHECKED#", "1");
            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sq);

            while (rs.next()) {
                mutantType = rs.getBoolean("MUTANTTYPE");
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return mutantType;
    }

    /**
     * Same as isMutantType, but for pair pairNo through GET_MUTANT_TYPE_FOR_PP_QRY and with no
     * checked filter.
     */
    public boolean isMutantTypeForPair(int en, int pairNo) {
        boolean mutantType = false;
        try {
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_TYPE_FOR_PP_QRY");
            HashMap ht = new HashMap();
            ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
            ht.put("#PRIMERPAIRNO#", new StringBuilder(String.valueOf(pairNo)).toString());
            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sq);

            while (rs.next()) {
                mutantType = rs.getBoolean("MUTANTTYPE");
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return mutantType;
    }

    /**
     * Sets columnNames, which fetchRows reads: row 0 for Sense and row 1 for AntiSense, each with
     * ten real column names resolved through the table-0 name map. The order matters. fetchRows
     * overwrites display indexes 7 and 8, which hold positions 6 and 7 here: the HPDGINTR and
     * DIMERDGINTR columns.
     */
    @Override
    public void initColumnNames() {
        columnNames = new String[][] {
                      {
                      getColumnName(0, "SENSERATING"),
                      getColumnName(0, "SENSESEQBASE"),
                      getColumnName(0, "SENSEPOS"),
                      getColumnName(0, "SENSELENGTH"),
                      getColumnName(0, "SENSETM"),
                      getColumnName(0, "SENSEGCPER"),
                      getColumnName(0, "SENSEHPDGINTR"),
                      getColumnName(0, "SENSEDIMERDGINTR"),
                      getColumnName(0, "SENSERUNLENGTH"),
                      getColumnName(0, "SENSEGCCLAMP")},
                      {
                      getColumnName(0, "ANTIRATING"),
                      getColumnName(0, "ANTISEQBASE"),
                      getColumnName(0, "ANTIPOS"),
                      getColumnName(0, "ANTILENGTH"),
                      getColumnName(0, "ANTITM"),
                      getColumnName(0, "ANTISENSEGCPER"),
                      getColumnName(0, "ANTIHPDGINTR"),
                      getColumnName(0, "ANTIDIMERDGINTR"),
                      getColumnName(0, "ANTIRUNLENGTH"),
                      getColumnName(0, "ANTIGCCLAMP")}
        };

    }

    /**
     * Returns SENSETM, ANTITM and PRODTAOPT of the checked pair in that order, as the raw objects
     * getObject gives. The list is empty when no row matches or anything throws. These columns are
     * read by literal name, not through the name map.
     */
    @Override
    public List getAltPrimers(int en) {
        String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
        HashMap ht = new HashMap();
        ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
        ht.put("#PP_CHECKED#", "1");
        sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
        List v = new ArrayList();


        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sq);
            if (rs.next()) {
                v.add(rs.getObject("SENSETM"));
                v.add(rs.getObject("ANTITM"));
                v.add(rs.getObject("PRODTAOPT"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    // Mutants

    public void saveMutants(PrimerPair ph, int en, int ppno) {
        // Inserts one ADD_MUTANT_PROPS_QRY row per HRMMutantAmpData in the pair's mutant list,
        // tagged with en, ppno and a product number. The number starts at getMaxProdNo(en) and
        // rises by one per mutant; if getMaxProdNo returns 3, two mutants get 3 and 4. A failure
        // ends the loop, and mutants already inserted stay.
        try {

            int cnt = getMaxProdNo(en);
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_MUTANT_PROPS_QRY");

            List tmpV = ph.getMutantDataList();
            for (int i = 0; i < tmpV.size(); i++) {
                PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(sq);
                ps.setInt(1, en);
                ps.setInt(2, ppno);
                ps.setInt(3, cnt);

                HRMMutantAmpData mp = (HRMMutantAmpData) tmpV.get(i);
                ps.setFloat(4, mp.getMutantPairRating());
                ps.setFloat(5, mp.getMutantProdTm());
                ps.setFloat(6, mp.getMutantTaOpt());
                ps.setString(7, mp.getWildAmplicon());
                ps.setString(8, mp.getMutantAmplicon());

                ps.executeUpdate();
                cnt++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns one more than the first column of the first GET_MAX_PRODNO_QRY row, or 1 when no row
     * comes back. A SQL NULL reads as 0 through getInt, which also gives 1; a stored 4 gives 5. On
     * any exception the value stays -1.
     */
    public int getMaxProdNo(int en) {
        int prodno = -1;
        try {
            String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_PRODNO_QRY");
            HashMap ht = new HashMap();
            ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
            sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sq);
            if (rs.next()) {
                prodno = rs.getInt(1) + 1;
            } else {
                prodno = 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return prodno;
    }

    /**
     * Removes the mutant product rows of sequence en. saveRows calls it before reinserting, and no
     * exception is caught here.
     */
    public void deleteMutantProps(int en) {
        String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUTANT_PROPS_QRY");

        HashMap ht = new HashMap();
        ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
        PAppDataBase.getDatabase().execute(sq);
    }

    /**
     * Returns the open ResultSet of product rows for pair ppno of sequence en, one row per mutant
     * product. fetchRows and getPrimerRows read its PRODRATING, PRODTM and amplicon columns.
     */
    public ResultSet getProd(int en, int ppno) {
        String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROD_QRY");
        HashMap ht = new HashMap();
        ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
        ht.put("#PRIMERPAIRNO#", new StringBuilder(String.valueOf(ppno)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
        return PAppDataBase.getDatabase().executeQuery(sq);

    }

    /**
     * Runs GET_SEQDATA_QRY for sequence en and hands the open ResultSet to the caller.
     */
    public ResultSet getSeqData(int en) {
        String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEQDATA_QRY");
        HashMap ht = new HashMap();
        ht.put("#SEQNO#", new StringBuilder(String.valueOf(en)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(sq, ht);
        return PAppDataBase.getDatabase().executeQuery(sq);

    }

    /**
     * Builds table rows for every stored pair of sequence refno, not only the checked one. Each
     * pair gets a Sense row, an AntiSense row, a wild product row, one row per mutant product and
     * a blank separator. Every row has 13 entries: the first holds the pair's position (on the
     * Sense row only), and the last two hold the pair number and its CHECKED value, so each row
     * can be traced back to its pair.
     */
    public Vector getPrimerRows(int refno) {
        String sq = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
        HashMap ht = new HashMap();
        Vector v = new Vector();
        int numRows = 2;

        int pcnt = 1;

        String[][] colnames = getPropColumns();

        try {
            ResultSet rs = fetchResultSet(refno);

            boolean secondary = false;
            while (rs.next()) {
                int pno = rs.getInt("PRIMERPAIRNO");
                int checked = rs.getInt("CHECKED");

                Vector[] vfa = new Vector[3];
                for (int i = 0; i < vfa.length; i++) {
                    vfa[i] = new Vector();
                }

                // pcnt counts pairs from 1 in the order they are read, independent of
                // PRIMERPAIRNO.
                vfa[0].add(new StringBuilder(String.valueOf(pcnt)).toString());
                // Sens primer
                vfa[0].add("Sense");
                vfa[1].add("");
                // Antisense primer
                vfa[1].add("AntiSense");
                Object o = null;
                for (int i = 0; i < numRows; i++) {
                    for (int ii = 0; ii < 7; ii++) {
                        // The first seven getPropColumns names are read into indexes 2 to 8. Two
                        // blanks follow at 9 and 10, then pno at 11 and checked at 12.
                        o = rs.getObject(colnames[i][ii]);
                        vfa[i].add(SequenceUtil.formatValue(o));
                    }
                    vfa[i].add(""); // poor primer
                    vfa[i].add(""); // Temporary checked label

                    vfa[i].add(new Integer(pno));
                    vfa[i].add(new Integer(checked));
                    v.add(vfa[i]);


                }

                HashMap ph = (HashMap) getColNamesMap(0);
                // Index 8 (HPDGINTR) becomes the smaller hairpin value, and index 9, the first
                // blank, becomes the smaller dimer value. The dimer value is computed from the
                // DGINTR and DG3END columns directly, since the dimer DGINTR column is not read
                // above.
                float fmin = Math.min(rs.getFloat(getColumnName(ph, "SENSEHPDG3END")), rs.getFloat(getColumnName(ph, "SENSEHPDGINTR")));
                vfa[0].set(8, SequenceUtil.formatFloat(fmin));

                fmin = Math.min(rs.getFloat(getColumnName(ph, "SENSEDIMERDG3END")), rs.getFloat(getColumnName(ph, "SENSEDIMERDGINTR")));
                vfa[0].set(9, SequenceUtil.formatFloat(fmin));

                fmin = Math.min(rs.getFloat(getColumnName(ph, "ANTIHPDG3END")), rs.getFloat(getColumnName(ph, "ANTIHPDGINTR")));
                vfa[1].set(8, SequenceUtil.formatFloat(fmin));

                fmin = Math.min(rs.getFloat(getColumnName(ph, "ANTIDIMERDG3END")), rs.getFloat(getColumnName(ph, "ANTIDIMERDGINTR")));
                vfa[1].set(9, SequenceUtil.formatFloat(fmin));

                // Product:
                int clen = -1;
                Vector vmut = new Vector();

                ResultSet rsmut = getProd(refno, pno);
                int mtcnt = 1;

                List snpP = ManagerRegistry.getSnpSearch().getUsedFeatureMutation(refno).getMutantBasesList();
                while (rsmut.next()) {
                    String w = ManagerRegistry.getSnpSearch().getUsedFeatureMutation(refno).getWildBases();

                    // As in fetchRows, the mutant bases list must have at least as many entries as
                    // getProd returns rows. Otherwise the exception ends the whole build, and
                    // later pairs are dropped.
                    String m = snpP.get(mtcnt - 1).toString();
                    Vector vwf = new Vector();

                    // The leading blank keeps the product label in column 1, under the Sense and
                    // AntiSense labels. Compared with fetchRows this row has no PRODTAOPT and
                    // fewer blanks, so the pair number and checked flag still land at 11 and 12.
                    vwf.add("");
                    vwf.add(MenuBundle.getValue ("MUT_PRODUCT_HRM") + " " + mtcnt + ":" + "(" + w + "/" + m + ")");
                    vwf.add(SequenceUtil.formatFloat(new Float(rsmut.getFloat("PRODRATING"))));
                    vwf.add("");
                    vwf.add("");
                    vwf.add(SequenceUtil.formatValue(new Integer(rsmut.getString("MUTANTAMPLICON").length())));
                    vwf.add(SequenceUtil.formatFloat(new Float(rsmut.getFloat("PRODTM"))));


                    vwf.add("");
                    vwf.add("");
                    vwf.add("");
                    vwf.add(SequenceUtil.formatFloat(Math.min(rs.getFloat(getColumnName(ph, "CROSSDIMERDGINTR")), rs.getFloat(getColumnName(ph, "CROSSDIMERDG3END")))));
                    vwf.add(new Integer(pno));
                    vwf.add(new Integer(checked));
                    vmut.add(vwf);
                    // As in fetchRows, clen ends as the wild amplicon length of the last product
                    // row, or -1 when the pair has none.
                    clen = rsmut.getString("WILDAMPLICON").length();
                    mtcnt++;
                }

                Vector vw = new Vector();

                vw.add("");
                // Product
                vw.add(MenuBundle.getValue ("PRODUCT_HRM"));
                vw.add(SequenceUtil.formatValue(rs.getObject(getColumnName(ph, "PAIRRATING"))));
                vw.add("");
                vw.add("");
                vw.add(SequenceUtil.formatValue(new Integer(clen)));
                vw.add(SequenceUtil.formatValue(rs.getObject(getColumnName(ph, "PRODTM"))));
                vw.add("");
                vw.add("");
                vw.add("");
                vw.add(SequenceUtil.formatFloat(Math.min(rs.getFloat(getColumnName(ph, "CROSSDIMERDGINTR")), rs.getFloat(getColumnName(ph, "CROSSDIMERDG3END")))));

                vw.add(new Integer(pno));
                vw.add(new Integer(checked));

                v.add(vw);
                v.addAll(vmut);

                // blankrow
                Vector vblank = new Vector();

                // The separator holds eleven blanks, the pair number and a checked value of 0,
                // whatever the pair's CHECKED value is.
                vblank.add("");
                vblank.add("");
                vblank.add("");
                vblank.add("");
                vblank.add("");
                vblank.add("");
                vblank.add("");
                vblank.add("");
                vblank.add("");
                vblank.add("");
                vblank.add("");

                vblank.add(new Integer(pno));
                vblank.add(new Integer(0));
                v.add(vblank);

                pcnt++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // drop the trailing blank row
        if (!v.isEmpty()) {
            // After a full pass the last row is the separator added after the final pair, so
            // removing it leaves separators only between pairs. An empty result is left as is.
            v.remove(v.size() - 1);
        }
        return v;
    }


    /**
     * Builds a fresh 2 by 8 array of real column names on each call, Sense in row 0 and AntiSense
     * in row 1. Unlike columnNames it ends at the DIMERDGINTR column, and getPrimerRows reads
     * positions 0 to 6.
     */
    public String[][] getPropColumns() {
        return new String[][] {
                      {
                      getColumnName(0, "SENSERATING"),
                      getColumnName(0, "SENSESEQBASE"),
                      getColumnName(0, "SENSEPOS"),
                      getColumnName(0, "SENSELENGTH"),
                      getColumnName(0, "SENSETM"),
                      getColumnName(0, "SENSEGCPER"),
                      getColumnName(0, "SENSEHPDGINTR"),
                      getColumnName(0, "SENSEDIMERDGINTR")},
                      {
                      getColumnName(0, "ANTIRATING"),
                      getColumnName(0, "ANTISEQBASE"),
                      getColumnName(0, "ANTIPOS"),
                      getColumnName(0, "ANTILENGTH"),
                      getColumnName(0, "ANTITM"),
                      getColumnName(0, "ANTISENSEGCPER"),
                      getColumnName(0, "ANTIHPDGINTR"),
                      getColumnName(0, "ANTIDIMERDGINTR")}
        };

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is unchecked, so the
        // original Throwable is thrown unchanged without a throws clause. The RuntimeException
        // return type lets callers write throw rethrow(e), so the compiler treats that path as
        // ending.
        throw (T) thrown;
    }

}
