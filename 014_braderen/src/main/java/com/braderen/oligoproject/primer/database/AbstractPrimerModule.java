/*
 * Base for database modules that store and load primer pairs. It declares per-sequence lookups
 * that subclasses must implement, plus experiment-type overloads that default to null or 0.
 * setQueryParam writes a PrimerPair's sense, antisense and pair values into a prepared statement,
 * and getPrimerPair(ResultSet) rebuilds a PrimerPair from the current row using names from
 * getColNamesMap(0). initializeColNamesArr must run before itsPrimerCol is read, since that field
 * stays null until then. getPPairPositionList and getSeqFromDB read from the application's shared
 * database and sequence module and fall back to empty results when a call fails.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractPrimerModule
    extends AbstractOligoModule {
  // column names of the sense and antisense primer columns

  protected String itsPrimerCol[][];

  /**
   * These two names go into itsPrimerCol as literal text rather than through getColumnName like
   * the other entries, so the last entry of each row is this text whatever mapping applies to the
   * rest.
   */
  private static final String REL_POS_SENSE = "RELPOSSENSE";
  private static final String REL_POS_ANTISENSE = "RELPOSANTISENSE";

  public AbstractPrimerModule() {
  }

  public abstract String getPrimerSeq(int pSeqNo, boolean pIsSense);

  /**
   * Default for the experiment-typed lookup: it returns null regardless of arguments unless a
   * subclass overrides it. The other experiment-typed overloads below follow the same pattern,
   * returning null or 0.
   */
  public String getPrimerSeq(int pSeqNo, boolean pIsSense, int pExptType) {
    return null;
  }

  public abstract PrimerPair getPrimerPair(int pSeqNo);

  public PrimerPair getPrimerPair(int pSeqNo, int pExptType) {
    return null;
  }

  public abstract int getPrimerPairNum(int pSeqNo);

  public int getPrimerPairNum(int pSeqNo, int pExptType) {
    return 0;
  }

  public abstract String getSearchError(int pSeqNo);

  public String getSearchError(int pSeqNo, int pExptType) {
    return null;
  }

  /**
   * Both getAltRSWithRelPos forms return null here, so a caller must check for null before
   * iterating the result set.
   */
  public ResultSet getAltRSWithRelPos(int pSeqNo) {
    return null;
  }

  public ResultSet getAltRSWithRelPos(int pSeqNo, int pExptType) {
    return null;
  }

  /**
   * Builds a two-row table of column names, row 0 for the sense primer and row 1 for the antisense
   * primer. Both rows list the same eleven properties in the same order, so index k in one row
   * matches index k in the other; for example, index 4 is SENSETM and ANTITM. The initial 2x11
   * allocation is replaced outright by the two array literals, which each hold eleven entries.
   */
  public void initializeColNamesArr() {
    // column names of the primer table
    itsPrimerCol = new String[2][11];

    // Names are resolved through getColumnName with the same 0 argument that getPrimerPair passes
    // to getColNamesMap.
    itsPrimerCol[0] = new String[] {
        getColumnName(0, "SENSERATING"),
        getColumnName(0, "SENSESEQBASE"),
        getColumnName(0, "SENSEPOS"),
        getColumnName(0, "SENSELENGTH"),
        getColumnName(0, "SENSETM"),
        getColumnName(0, "SENSEGCPER"),
        getColumnName(0, "SENSEHPDGINTR"),
        getColumnName(0, "SENSEDIMERDGINTR"),
        getColumnName(0, "SENSERUNLENGTH"),
        getColumnName(0, "SENSEGCCLAMP"),
        REL_POS_SENSE,
    };

    // The GC percentage key for this row is ANTISENSEGCPER rather than the ANTI prefix used
    // elsewhere, matching the key getPrimerPair reads.
    itsPrimerCol[1] = new String[] {
        getColumnName(0, "ANTIRATING"),
        getColumnName(0, "ANTISEQBASE"),
        getColumnName(0, "ANTIPOS"),
        getColumnName(0, "ANTILENGTH"),
        getColumnName(0, "ANTITM"),
        getColumnName(0, "ANTISENSEGCPER"),
        getColumnName(0, "ANTIHPDGINTR"),
        getColumnName(0, "ANTIDIMERDGINTR"),
        getColumnName(0, "ANTIRUNLENGTH"),
        getColumnName(0, "ANTIGCCLAMP"),
        REL_POS_ANTISENSE,
    };
  }

  /**
   * Binds a PrimerPair into parameters 3 to 45 of pStmt; parameters 1 and 2 are not set here, so
   * the caller must bind them before executing. The layout is sense primer at 3 to 19 (17 values),
   * antisense primer at 20 to 36 in the same order, then nine pair values at 37 to 45. Any change
   * to the statement's placeholder order must be mirrored here. pObject must be a PrimerPair, or
   * the cast throws ClassCastException.
   */
  protected void setQueryParam(PreparedStatement pStmt,
                               Object pObject) {
    PrimerPair lPPair = (PrimerPair) pObject;

    try {

       pStmt.setFloat(3,lPPair.getSensePrimer().getRating());
       pStmt.setString(4,lPPair.getSensePrimer().getBases());
       pStmt.setInt(5,lPPair.getSensePrimer().getstartPos());
       pStmt.setInt(6,lPPair.getSensePrimer().getLength());
       pStmt.setFloat(7,lPPair.getSensePrimer().getTm());
       pStmt.setFloat(8,lPPair.getSensePrimer().getGCPer());
       pStmt.setFloat(9,lPPair.getSensePrimer().getHPDgIntr());
       pStmt.setFloat(10,lPPair.getSensePrimer().getHPDg3End());
       pStmt.setFloat(11,lPPair.getSensePrimer().getDimerDgIntr());
       pStmt.setFloat(12,lPPair.getSensePrimer().getDimerDg3End());
       pStmt.setInt(13,lPPair.getSensePrimer().getRunLength());
       pStmt.setInt(14,lPPair.getSensePrimer().getGCClamp());
       pStmt.setFloat(15,lPPair.getSensePrimer().get3EndDg());
       pStmt.setInt(16,lPPair.getSensePrimer().getHPBondIntr());
       pStmt.setInt(17,lPPair.getSensePrimer().getHPBond3End());
       pStmt.setInt(18,lPPair.getSensePrimer().getDimerBondIntr());
       pStmt.setInt(19,lPPair.getSensePrimer().getDimerBond3End());
       pStmt.setFloat(20,lPPair.getAntiSensePrimer().getRating());
       pStmt.setString(21,lPPair.getAntiSensePrimer().getBases());
       pStmt.setInt(22,lPPair.getAntiSensePrimer().getstartPos());
       pStmt.setInt(23,lPPair.getAntiSensePrimer().getLength());
       pStmt.setFloat(24,lPPair.getAntiSensePrimer().getTm());
       pStmt.setFloat(25,lPPair.getAntiSensePrimer().getGCPer());
       pStmt.setFloat(26,lPPair.getAntiSensePrimer().getHPDgIntr());
       pStmt.setFloat(27,lPPair.getAntiSensePrimer().getHPDg3End());
       pStmt.setFloat(28,lPPair.getAntiSensePrimer().getDimerDgIntr());
       pStmt.setFloat(29,lPPair.getAntiSensePrimer().getDimerDg3End());
       pStmt.setInt(30,lPPair.getAntiSensePrimer().getRunLength());
       pStmt.setInt(31,lPPair.getAntiSensePrimer().getGCClamp());
       pStmt.setFloat(32,lPPair.getAntiSensePrimer().get3EndDg());
       pStmt.setInt(33,lPPair.getAntiSensePrimer().getHPBondIntr());
       pStmt.setInt(34,lPPair.getAntiSensePrimer().getHPBond3End());
       pStmt.setInt(35,lPPair.getAntiSensePrimer().getDimerBondIntr());
       pStmt.setInt(36,lPPair.getAntiSensePrimer().getDimerBond3End());
       pStmt.setFloat(37,lPPair.getPairRating());
       pStmt.setInt(38,lPPair.getProdLength());
       pStmt.setFloat(39,lPPair.getProdTm());
       pStmt.setFloat(40,lPPair.getProdTaOpt());
       pStmt.setFloat(41,lPPair.getAmbiguousBases());
       pStmt.setFloat(42,lPPair.getCrossDimerDgIntr());
       pStmt.setInt(43,lPPair.getCrossDimerBondsIntr());
       pStmt.setFloat(44,lPPair.getCrossDimerDg3End());
       pStmt.setInt(45,lPPair.getCrossDimerBonds3End());
    }
    catch (SQLException ex) {
      // A failed bind is printed and swallowed, so the method returns normally and the statement
      // keeps only the parameters bound before the failure.
      ex.printStackTrace();
    }

   }

  /**
   * Reads the current row of pRSPrimerPair, so the caller must already have positioned it with
   * next(). Each value is fetched by the name getColumnName returns for its logical key in map 0.
   * If a column is absent from the row, the JDBC getter throws SQLException, which propagates out
   * of this method.
   */
  protected PrimerPair getPrimerPair(ResultSet pRSPrimerPair) throws
      SQLException {
    PrimerPair lPPair = new PrimerPair();
    HashMap hashtable = getColNamesMap(0);

    lPPair.setSeqNo(pRSPrimerPair.getInt(getColumnName(hashtable, "SEQNO")));
    lPPair.setPrimerPairNo(pRSPrimerPair.getInt(getColumnName(hashtable, "PRIMERPAIRNO")));
    lPPair.getSensePrimer().setRating(pRSPrimerPair.
                                      getFloat(getColumnName(hashtable,
        "SENSERATING")));
    lPPair.getSensePrimer().setBases(pRSPrimerPair.
                                     getString(getColumnName(hashtable,
        "SENSESEQBASE")));
    lPPair.getSensePrimer().setStartPos(pRSPrimerPair.
        getInt(getColumnName(hashtable, "SENSEPOS")));
    lPPair.getSensePrimer().setLength(pRSPrimerPair.
                                      getInt(getColumnName(hashtable,
        "SENSELENGTH")));
    lPPair.getSensePrimer().setTm(pRSPrimerPair.
                                  getFloat(getColumnName(hashtable, "SENSETM")));
    lPPair.getSensePrimer().setGCPer(pRSPrimerPair.
                                     getFloat(getColumnName(hashtable,
        "SENSEGCPER")));
    lPPair.getSensePrimer().setHPDgIntr(pRSPrimerPair.
                                        getFloat(getColumnName(hashtable,
        "SENSEHPDGINTR")));
    lPPair.getSensePrimer().setHPDg3End(pRSPrimerPair.
                                        getFloat(getColumnName(hashtable,
        "SENSEHPDG3END")));
    lPPair.getSensePrimer().setDimerDgIntr(pRSPrimerPair.
                                           getFloat(getColumnName(hashtable,
        "SENSEDIMERDGINTR")));

    lPPair.getSensePrimer().setDimerDg3End(pRSPrimerPair.
                                           getFloat(getColumnName(hashtable,
        "SENSEDIMERDG3END")));
    lPPair.getSensePrimer().setRunLength(pRSPrimerPair.
                                         getInt(getColumnName(hashtable,
        "SENSERUNLENGTH")));
    lPPair.getSensePrimer().setGCClamp(pRSPrimerPair.
                                       getInt(getColumnName(hashtable,
        "SENSEGCCLAMP")));
    lPPair.getSensePrimer().set3EndDg(pRSPrimerPair.
                                      getFloat(getColumnName(hashtable,
        "SENSE3ENDDG")));
    lPPair.getSensePrimer().setHPBondIntr(pRSPrimerPair.
                                          getInt(getColumnName(hashtable,
        "SENSEHPBONDINTR")));
    lPPair.getSensePrimer().setHPBond3End(pRSPrimerPair.
                                          getInt(getColumnName(hashtable,
        "SENSEHPBOND3END")));
    lPPair.getSensePrimer().setDimerBondIntr(pRSPrimerPair.
                                             getInt(getColumnName(hashtable,
        "SENSEDIMERBONDINTR")));
    lPPair.getSensePrimer().setDimerBond3End(pRSPrimerPair.
                                             getInt(getColumnName(hashtable,
        "SENSEDIMERBOND3END")));
    // Original positions, CHECKED and STATUS are read here but have no counterpart among the
    // values setQueryParam binds.
    lPPair.getSensePrimer().setOriginalPos(pRSPrimerPair.
                                           getInt(getColumnName(hashtable,
        "SENSEORIGINALPOSITION")));

    lPPair.getAntiSensePrimer().setRating(pRSPrimerPair.
                                          getFloat(getColumnName(hashtable,
        "ANTIRATING")));
    lPPair.getAntiSensePrimer().setBases(pRSPrimerPair.
                                         getString(getColumnName(hashtable,
        "ANTISEQBASE")));
    lPPair.getAntiSensePrimer().setStartPos(pRSPrimerPair.
                                            getInt(getColumnName(hashtable,
        "ANTIPOS")));
    lPPair.getAntiSensePrimer().setLength(pRSPrimerPair.
                                          getInt(getColumnName(hashtable,
        "ANTILENGTH")));
    lPPair.getAntiSensePrimer().setTm(pRSPrimerPair.
                                      getFloat(getColumnName(hashtable,
        "ANTITM")));
    lPPair.getAntiSensePrimer().setGCPer(pRSPrimerPair.
                                         getFloat(getColumnName(hashtable,
        "ANTISENSEGCPER")));
    lPPair.getAntiSensePrimer().setHPDgIntr(pRSPrimerPair.
                                            getFloat(getColumnName(hashtable,
        "ANTIHPDGINTR")));
    lPPair.getAntiSensePrimer().setHPDg3End(pRSPrimerPair.
                                            getFloat(getColumnName(hashtable,
        "ANTIHPDG3END")));
    lPPair.getAntiSensePrimer().setDimerDgIntr(pRSPrimerPair.
                                               getFloat(getColumnName(hashtable,
        "ANTIDIMERDGINTR")));
    lPPair.getAntiSensePrimer().setDimerDg3End(pRSPrimerPair.
        getFloat(getColumnName(hashtable,
                               "ANTIDIMERDG3END")));
    lPPair.getAntiSensePrimer().setRunLength(pRSPrimerPair.
                                             getInt(getColumnName(hashtable,
        "ANTIRUNLENGTH")));
    lPPair.getAntiSensePrimer().setGCClamp(pRSPrimerPair.
                                           getInt(getColumnName(hashtable,
        "ANTIGCCLAMP")));
    lPPair.getAntiSensePrimer().set3EndDg(pRSPrimerPair.
                                          getFloat(getColumnName(hashtable,
        "ANTI3ENDDG")));
    lPPair.getAntiSensePrimer().setHPBondIntr(pRSPrimerPair.
                                              getInt(getColumnName(hashtable,
        "ANTIHPBONDINTR")));
    lPPair.getAntiSensePrimer().setHPBond3End(pRSPrimerPair.
                                              getInt(getColumnName(hashtable,
        "ANTIHPBOND3END")));
    lPPair.getAntiSensePrimer().setDimerBondIntr(pRSPrimerPair.
        getInt(getColumnName(hashtable,
                             "ANTIDIMERBONDINTR")));
    lPPair.getAntiSensePrimer().setDimerBond3End(pRSPrimerPair.
        getInt(getColumnName(hashtable,
                             "ANTIDIMERBOND3END")));
    lPPair.getAntiSensePrimer().setOriginalPos(pRSPrimerPair.
                                               getInt(getColumnName(hashtable,
        "ANTISENSEORIGINALPOSITION")));

    lPPair.setPairRating(pRSPrimerPair.
                         getFloat(getColumnName(hashtable, "PAIRRATING")));
    lPPair.setProdLength(pRSPrimerPair.
                         getInt(getColumnName(hashtable, "PRODLENGTH")));
    lPPair.setProdTm(pRSPrimerPair.
                     getFloat(getColumnName(hashtable, "PRODTM")));
    lPPair.setProdTaOpt(pRSPrimerPair.
                        getFloat(getColumnName(hashtable, "PRODTAOPT")));
    lPPair.setAmbiguousBases(pRSPrimerPair.
                             getFloat(getColumnName(hashtable,
                                                    "AMBIGUOUSBASES")));
    lPPair.setCrossDimerDgIntr(pRSPrimerPair.
                               getFloat(getColumnName(hashtable,
        "CROSSDIMERDGINTR")));
    lPPair.setCrossDimerBondsIntr(pRSPrimerPair.
                                  getInt(getColumnName(hashtable,
        "CROSSDIMERBONDSINTR")));
    lPPair.setCrossDimerDg3End(pRSPrimerPair.
                               getFloat(getColumnName(hashtable,
        "CROSSDIMERDG3END")));
    lPPair.setCrossDimerBonds3End(pRSPrimerPair.
                                  getInt(getColumnName(hashtable,
        "CROSSDIMERBONDS3END")));
    lPPair.setChecked(pRSPrimerPair.
                      getInt(getColumnName(hashtable, "CHECKED")));

    lPPair.setStatus(pRSPrimerPair.
                     getString(getColumnName(hashtable, "STATUS")));

    // OLIGOSTATUS is read by its literal label rather than through the name map. Unlike
    // ANTIOLIGOSTATUS it is required: if it is absent, the SQLException ends the method.
    int lSenseOligoStatus = pRSPrimerPair.
        getInt("OLIGOSTATUS");
    lPPair.getSensePrimer().setOligoStatus(lSenseOligoStatus);

    int lAntiSenseOligoStatus = 0;

    // ANTIOLIGOSTATUS is optional: any exception while reading it leaves the antisense status at
    // 0.
    try {
      lAntiSenseOligoStatus = pRSPrimerPair.
          getInt("ANTIOLIGOSTATUS");
    }
    catch (Exception ex) {
      // ANTIOLIGOSTATUS may be missing from the result set; keep 0
    }

    lPPair.getAntiSensePrimer().setOligoStatus(lAntiSenseOligoStatus);

    // The pair is flagged with status 1 when either primer has status 1; for example, sense 0 and
    // antisense 1 gives 1. Otherwise setOligoStatus is not called and the pair keeps its initial
    // value.
    if (lSenseOligoStatus == 1
        || lAntiSenseOligoStatus == 1) {
      lPPair.setOligoStatus(1);
    }

    return lPPair;
  }

  /**
   * Returns one int[3] per matching row of pTableName: {PRIMERPAIRNO, SENSEPOS, ANTIPOS}, in
   * whatever order the database yields, since the query has no ORDER BY. The table name and
   * sequence number are concatenated into the SQL text. On any exception the trace is printed and
   * the rows gathered so far are returned, so an empty list can mean either no pairs or a failed
   * query.
   */
  public List getPPairPositionList(int pSeqNo, String pTableName) {
    List lPPairPosList = new ArrayList();
    int[] lPPairPos = null;
    try {
      String lQueryStr = "SELECT PRIMERPAIRNO, SENSEPOS, ANTIPOS FROM "
          + pTableName + " WHERE SEQNO = " + pSeqNo;

      ResultSet lRS = PAppDataBase.getDatabase().
          executeQuery(lQueryStr);
      while (lRS.next()) {
        // A fresh array per row is needed because the list stores references; reusing one array
        // would make every entry show the last row's positions.
        lPPairPos = new int[3];
        lPPairPos[0] = lRS.getInt("PRIMERPAIRNO");
        lPPairPos[1] = lRS.getInt("SENSEPOS");
        lPPairPos[2] = lRS.getInt("ANTIPOS");
        lPPairPosList.add(lPPairPos);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return lPPairPosList;
  }

  public List getPrimerValuesList(int pSeqNo) {
    return null;
  }

  /**
   * Fetches the bases through the shared sequence module. If that call throws, the trace is
   * printed and the initial empty value is returned, so callers cannot tell a failure from a
   * sequence with no bases.
   */
  protected String getSeqFromDB(int pSeqNo) {
    String lSeq = "";
    try{
         lSeq = PApplication.itsSeqModule.getBases(pSeqNo);
      }
      catch(Exception err)
      {
        err.printStackTrace();
      }
         return lSeq;
  }

}
