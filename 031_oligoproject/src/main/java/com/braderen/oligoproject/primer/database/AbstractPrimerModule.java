/*
 * Maps primer pairs between PrimerPair objects and database columns for the primer modules built
 * on it. initializeColNamesArr fills a two-row table of column names, row 0 for the sense primer
 * and row 1 for the antisense primer. setQueryParam binds one pair's fields to a prepared
 * statement. getPrimerPair(ResultSet) rebuilds a pair from the current row using the column-name
 * map fetched with 0, and subclasses implement the per-sequence getters declared here.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public abstract class AbstractPrimerModule extends AbstractOligoModule{
  /**
   * Null until initializeColNamesArr runs; indexed as [side][k], with side 0 sense, 1 antisense,
   * and k from 0 to 9.
   */
  protected String[][] itsPrimerCol;

    /**
     * Initializes itsPrimerCol with the column names of the sense primer (row 0)
     * and the antisense primer (row 1).
     */
    public void initializeColNamesArr() {
        // Only ten fields per side are listed, in the same order for both rows: rating, bases,
        // position, length, Tm, GC percent, internal hairpin and dimer dG, run length and GC
        // clamp. The 3' end values bound in setQueryParam are not included.
        this.itsPrimerCol = new String[2][10];
        // Each name is looked up with 0 as the first argument, the same value getPrimerPair passes
        // to getColNamesMap.
        this.itsPrimerCol[0][0] = this.getColumnName(0, "SENSERATING");
        this.itsPrimerCol[0][1] = this.getColumnName(0, "SENSESEQBASE");
        this.itsPrimerCol[0][2] = this.getColumnName(0, "SENSEPOS");
        this.itsPrimerCol[0][3] = this.getColumnName(0, "SENSELENGTH");
        this.itsPrimerCol[0][4] = this.getColumnName(0, "SENSETM");
        this.itsPrimerCol[0][5] = this.getColumnName(0, "SENSEGCPER");
        this.itsPrimerCol[0][6] = this.getColumnName(0, "SENSEHPDGINTR");
        this.itsPrimerCol[0][7] = this.getColumnName(0, "SENSEDIMERDGINTR");
        this.itsPrimerCol[0][8] = this.getColumnName(0, "SENSERUNLENGTH");
        this.itsPrimerCol[0][9] = this.getColumnName(0, "SENSEGCCLAMP");
        // Row 1 mirrors row 0, so itsPrimerCol[1][k] is the antisense counterpart of
        // itsPrimerCol[0][k]. The GC key is ANTISENSEGCPER, matching the key getPrimerPair reads.
        this.itsPrimerCol[1][0] = this.getColumnName(0, "ANTIRATING");
        this.itsPrimerCol[1][1] = this.getColumnName(0, "ANTISEQBASE");
        this.itsPrimerCol[1][2] = this.getColumnName(0, "ANTIPOS");
        this.itsPrimerCol[1][3] = this.getColumnName(0, "ANTILENGTH");
        this.itsPrimerCol[1][4] = this.getColumnName(0, "ANTITM");
        this.itsPrimerCol[1][5] = this.getColumnName(0, "ANTISENSEGCPER");
        this.itsPrimerCol[1][6] = this.getColumnName(0, "ANTIHPDGINTR");
        this.itsPrimerCol[1][7] = this.getColumnName(0, "ANTIDIMERDGINTR");
        this.itsPrimerCol[1][8] = this.getColumnName(0, "ANTIRUNLENGTH");
        this.itsPrimerCol[1][9] = this.getColumnName(0, "ANTIGCCLAMP");
    }

  public abstract String getPrimerSeq(int seqNo, boolean sense);

  public abstract PrimerPair getPrimerPair(int seqNo);

  public abstract String getSearchError(int seqNo);

  public abstract int getPrimerPairNum(int seqNo);

  /**
   * Sets the prepared statement parameters 3 to 45 from the primer pair in param.
   */
  protected void setQueryParam(PreparedStatement pstate, Object param) {
    // The cast requires a PrimerPair; anything else throws ClassCastException, which the
    // SQLException handler does not catch. Parameters 1 and 2 are left for the caller. Sense
    // values fill 3 to 19 and antisense values fill 20 to 36 in the same order, so a sense field
    // at n has its antisense twin at n + 17, e.g. Tm at 7 and 24.
    PrimerPair primerPair = (PrimerPair)param;

    // An SQLException stops binding at the failing parameter, leaving the later ones unset, and is
    // printed rather than thrown.
    try {
      pstate.setFloat(3, primerPair.getSensePrimer().getRating());
      pstate.setString(4, primerPair.getSensePrimer().getBases());
      pstate.setInt(5, primerPair.getSensePrimer().getstartPos());
      pstate.setInt(6, primerPair.getSensePrimer().getLength());
      pstate.setFloat(7, primerPair.getSensePrimer().getTm());
      pstate.setFloat(8, primerPair.getSensePrimer().getGCPer());
      pstate.setFloat(9, primerPair.getSensePrimer().getHPDgIntr());
      pstate.setFloat(10, primerPair.getSensePrimer().getHPDg3End());
      pstate.setFloat(11, primerPair.getSensePrimer().getDimerDgIntr());
      pstate.setFloat(12, primerPair.getSensePrimer().getDimerDg3End());
      pstate.setInt(13, primerPair.getSensePrimer().getRunLength());
      pstate.setInt(14, primerPair.getSensePrimer().getGCClamp());
      pstate.setFloat(15, primerPair.getSensePrimer().get3EndDg());
      pstate.setInt(16, primerPair.getSensePrimer().getHPBondIntr());
      pstate.setInt(17, primerPair.getSensePrimer().getHPBond3End());
      pstate.setInt(18, primerPair.getSensePrimer().getDimerBondIntr());
      pstate.setInt(19, primerPair.getSensePrimer().getDimerBond3End());
      // Antisense block starts here, 17 positions after the sense block.
      pstate.setFloat(20, primerPair.getAntiSensePrimer().getRating());
      pstate.setString(21, primerPair.getAntiSensePrimer().getBases());
      pstate.setInt(22, primerPair.getAntiSensePrimer().getstartPos());
      pstate.setInt(23, primerPair.getAntiSensePrimer().getLength());
      pstate.setFloat(24, primerPair.getAntiSensePrimer().getTm());
      pstate.setFloat(25, primerPair.getAntiSensePrimer().getGCPer());
      pstate.setFloat(26, primerPair.getAntiSensePrimer().getHPDgIntr());
      pstate.setFloat(27, primerPair.getAntiSensePrimer().getHPDg3End());
      pstate.setFloat(28, primerPair.getAntiSensePrimer().getDimerDgIntr());
      pstate.setFloat(29, primerPair.getAntiSensePrimer().getDimerDg3End());
      pstate.setInt(30, primerPair.getAntiSensePrimer().getRunLength());
      pstate.setInt(31, primerPair.getAntiSensePrimer().getGCClamp());
      pstate.setFloat(32, primerPair.getAntiSensePrimer().get3EndDg());
      pstate.setInt(33, primerPair.getAntiSensePrimer().getHPBondIntr());
      pstate.setInt(34, primerPair.getAntiSensePrimer().getHPBond3End());
      pstate.setInt(35, primerPair.getAntiSensePrimer().getDimerBondIntr());
      pstate.setInt(36, primerPair.getAntiSensePrimer().getDimerBond3End());
      // Pair-level values take 37 to 45; the cross-dimer figures alternate dG and bond count,
      // internal first, then 3' end.
      pstate.setFloat(37, primerPair.getPairRating());
      pstate.setInt(38, primerPair.getProdLength());
      pstate.setFloat(39, primerPair.getProdTm());
      pstate.setFloat(40, primerPair.getProdTaOpt());
      pstate.setFloat(41, primerPair.getAmbiguousBases());
      pstate.setFloat(42, primerPair.getCrossDimerDgIntr());
      pstate.setInt(43, primerPair.getCrossDimerBondsIntr());
      pstate.setFloat(44, primerPair.getCrossDimerDg3End());
      pstate.setInt(45, primerPair.getCrossDimerBonds3End());
    } catch (SQLException e) {
      e.printStackTrace();
    }

  }

  /**
   * Instantiates and populates a PrimerPair object with information in row
   * indicated in result set rs.
   */
  protected PrimerPair getPrimerPair(ResultSet rs) throws SQLException {
    // rs must already be on a row; unlike setQueryParam, an SQLException here goes to the caller.
    // The primers are filled through getSensePrimer and getAntiSensePrimer, so the new PrimerPair
    // must already hold both.
    PrimerPair pair = new PrimerPair();
    // The column-name map is fetched once and reused for every lookup below.
    HashMap colnames = this.getColNamesMap(0);
    // SEQNO, PRIMERPAIRNO, CHECKED and STATUS are read here but are not among the parameters
    // setQueryParam binds.
    pair.setSeqNo(rs.getInt(this.getColumnName(colnames, "SEQNO")));
    pair.setPrimerPairNo(rs.getInt(this.getColumnName(colnames, "PRIMERPAIRNO")));
    // Sense fields, including the 3' end values and bond counts that itsPrimerCol leaves out.
    pair.getSensePrimer().setRating(rs.getFloat(this.getColumnName(colnames, "SENSERATING")));
    pair.getSensePrimer().setBases(rs.getString(this.getColumnName(colnames, "SENSESEQBASE")));
    pair.getSensePrimer().setStartPos(rs.getInt(this.getColumnName(colnames, "SENSEPOS")));
    pair.getSensePrimer().setLength(rs.getInt(this.getColumnName(colnames, "SENSELENGTH")));
    pair.getSensePrimer().setTm(rs.getFloat(this.getColumnName(colnames, "SENSETM")));
    pair.getSensePrimer().setGCPer(rs.getFloat(this.getColumnName(colnames, "SENSEGCPER")));
    pair.getSensePrimer().setHPDgIntr(rs.getFloat(this.getColumnName(colnames, "SENSEHPDGINTR")));
    pair.getSensePrimer().setHPDg3End(rs.getFloat(this.getColumnName(colnames, "SENSEHPDG3END")));
    pair.getSensePrimer().setDimerDgIntr(rs.getFloat(this.getColumnName(colnames, "SENSEDIMERDGINTR")));
    pair.getSensePrimer().setDimerDg3End(rs.getFloat(this.getColumnName(colnames, "SENSEDIMERDG3END")));
    pair.getSensePrimer().setRunLength(rs.getInt(this.getColumnName(colnames, "SENSERUNLENGTH")));
    pair.getSensePrimer().setGCClamp(rs.getInt(this.getColumnName(colnames, "SENSEGCCLAMP")));
    pair.getSensePrimer().set3EndDg(rs.getFloat(this.getColumnName(colnames, "SENSE3ENDDG")));
    pair.getSensePrimer().setHPBondIntr(rs.getInt(this.getColumnName(colnames, "SENSEHPBONDINTR")));
    pair.getSensePrimer().setHPBond3End(rs.getInt(this.getColumnName(colnames, "SENSEHPBOND3END")));
    pair.getSensePrimer().setDimerBondIntr(rs.getInt(this.getColumnName(colnames, "SENSEDIMERBONDINTR")));
    pair.getSensePrimer().setDimerBond3End(rs.getInt(this.getColumnName(colnames, "SENSEDIMERBOND3END")));
    // Antisense fields in the same order as the sense ones above.
    pair.getAntiSensePrimer().setRating(rs.getFloat(this.getColumnName(colnames, "ANTIRATING")));
    pair.getAntiSensePrimer().setBases(rs.getString(this.getColumnName(colnames, "ANTISEQBASE")));
    pair.getAntiSensePrimer().setStartPos(rs.getInt(this.getColumnName(colnames, "ANTIPOS")));
    pair.getAntiSensePrimer().setLength(rs.getInt(this.getColumnName(colnames, "ANTILENGTH")));
    pair.getAntiSensePrimer().setTm(rs.getFloat(this.getColumnName(colnames, "ANTITM")));
    pair.getAntiSensePrimer().setGCPer(rs.getFloat(this.getColumnName(colnames, "ANTISENSEGCPER")));
    pair.getAntiSensePrimer().setHPDgIntr(rs.getFloat(this.getColumnName(colnames, "ANTIHPDGINTR")));
    pair.getAntiSensePrimer().setHPDg3End(rs.getFloat(this.getColumnName(colnames, "ANTIHPDG3END")));
    pair.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(this.getColumnName(colnames, "ANTIDIMERDGINTR")));
    pair.getAntiSensePrimer().setDimerDg3End(rs.getFloat(this.getColumnName(colnames, "ANTIDIMERDG3END")));
    pair.getAntiSensePrimer().setRunLength(rs.getInt(this.getColumnName(colnames, "ANTIRUNLENGTH")));
    pair.getAntiSensePrimer().setGCClamp(rs.getInt(this.getColumnName(colnames, "ANTIGCCLAMP")));
    pair.getAntiSensePrimer().set3EndDg(rs.getFloat(this.getColumnName(colnames, "ANTI3ENDDG")));
    pair.getAntiSensePrimer().setHPBondIntr(rs.getInt(this.getColumnName(colnames, "ANTIHPBONDINTR")));
    pair.getAntiSensePrimer().setHPBond3End(rs.getInt(this.getColumnName(colnames, "ANTIHPBOND3END")));
    pair.getAntiSensePrimer().setDimerBondIntr(rs.getInt(this.getColumnName(colnames, "ANTIDIMERBONDINTR")));
    pair.getAntiSensePrimer().setDimerBond3End(rs.getInt(this.getColumnName(colnames, "ANTIDIMERBOND3END")));
    // Pair-level values, read in the order setQueryParam binds 37 to 45.
    pair.setPairRating(rs.getFloat(this.getColumnName(colnames, "PAIRRATING")));
    pair.setProdLength(rs.getInt(this.getColumnName(colnames, "PRODLENGTH")));
    pair.setProdTm(rs.getFloat(this.getColumnName(colnames, "PRODTM")));
    pair.setProdTaOpt(rs.getFloat(this.getColumnName(colnames, "PRODTAOPT")));
    pair.setAmbiguousBases(rs.getFloat(this.getColumnName(colnames, "AMBIGUOUSBASES")));
    pair.setCrossDimerDgIntr(rs.getFloat(this.getColumnName(colnames, "CROSSDIMERDGINTR")));
    pair.setCrossDimerBondsIntr(rs.getInt(this.getColumnName(colnames, "CROSSDIMERBONDSINTR")));
    pair.setCrossDimerDg3End(rs.getFloat(this.getColumnName(colnames, "CROSSDIMERDG3END")));
    pair.setCrossDimerBonds3End(rs.getInt(this.getColumnName(colnames, "CROSSDIMERBONDS3END")));
    // CHECKED holds the value set through setChecked, such as the 1 given to the first pair in the
    // in vitro search.
    pair.setChecked(rs.getInt(this.getColumnName(colnames, "CHECKED")));
    pair.setStatus(rs.getString(this.getColumnName(colnames, "STATUS")));
    return pair;
  }
}
