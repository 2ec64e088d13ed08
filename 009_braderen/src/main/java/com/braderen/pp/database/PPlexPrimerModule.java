/*
 * Stores and reads primer-design results in the database: primer pairs with their sense and
 * antisense properties, ASPE primers with ratings and statuses, and per-sequence search errors.
 * Most methods fetch a named query from the query manager under this module's section, fill its
 * #…# placeholders from a map of numbers turned into text, and run it. Inserts bind values to a
 * prepared statement instead. Writing primer pairs also writes one amplicon per pair through the
 * amplicon module, cutting the product out of the stored sequence between the sense and antisense
 * start positions. Readers map result columns back onto PrimerPair or ASPEPrimer objects, and
 * export methods return rows as vectors of column values. Caught exceptions are printed and
 * swallowed, so callers see an empty list, a default object, -1, an empty string or null, never a
 * thrown SQLException.
 */
package com.braderen.pp.database;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.aspe.data.ASPEPrimer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Every query key used below is looked up in the section held in itsSectionName. Export queries
 * are built inline but are still passed through the query manager so that #COLUMNSSET# and other
 * placeholders are filled.
 */
public class PPlexPrimerModule extends AbstractOligoModule
{

  public PPlexPrimerModule()
  {
    // Every getQuery(itsSectionName, key) call in this class resolves its key within this section,
    // so renaming it redirects all stored queries at once.
    itsSectionName = "PPLEXPRIMERS";
  }

  /**
   * Fills only #SEQNO#, so the delete query can be scoped by nothing but the sequence number; no
   * try block is used, so anything executeUpdate throws unchecked reaches the caller.
   */
  @Override
  public void delete(int nSeqNo)
  {
    HashMap hashtable = new HashMap();
    // Each placeholder maps to the decimal text of its number. The two-argument getQuery places
    // that text into the template, so these values go into the SQL text rather than being bound as
    // parameters.
    hashtable.put("#SEQNO#", (new StringBuilder(String.valueOf(nSeqNo))).toString());
    String sQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_AMPPRIMERPROPS_QRY_FOR_SEQ");
    String sQuery2 = PAppDataBase.getQueryManager().getQuery(sQuery, hashtable);
    PAppDataBase.getDatabase().executeUpdate(sQuery2);
  }

  /**
   * Scopes the delete by master set and sequence. The four-argument add calls the feature-level
   * overload below, not this one.
   */
  public void delete(int nMSetNo, int nSeqNo)
  {
    String sQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_AMPPRIMERPROPS_QRY");
    HashMap hashtable = new HashMap();
    hashtable.put("#MSETNO#", (new StringBuilder(String.valueOf(nMSetNo))).toString());
    hashtable.put("#SEQNO#", (new StringBuilder(String.valueOf(nSeqNo))).toString());
    String sQuery2 = PAppDataBase.getQueryManager().getQuery(sQuery, hashtable);
    PAppDataBase.getDatabase().executeUpdate(sQuery2);
  }

  /**
   * Called by add(list, masterSetNo, seqNo, featureNo) before it inserts, so rows matched by this
   * query for that master set, sequence and feature are removed before the new ones are written.
   */
  public void delete(int nMSetNo, int nSeqNo, int nFeatureNo)
  {
    String sQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_AMPPRIMERPROPS_FEATURE_QRY");
    HashMap hashtable = new HashMap();
    hashtable.put("#MSETNO#", (new StringBuilder(String.valueOf(nMSetNo))).toString());
    hashtable.put("#SEQNO#", (new StringBuilder(String.valueOf(nSeqNo))).toString());
    hashtable.put("#FEATURENO#", (new StringBuilder(String.valueOf(nFeatureNo))).toString());
    String sQuery2 = PAppDataBase.getQueryManager().getQuery(sQuery, hashtable);
    PAppDataBase.getDatabase().executeUpdate(sQuery2);
  }

  /**
   * Deletes by sequence and feature through its own query key, without any master set number.
   */
  public void deleteAmpPrimer(int nSeqNo, int nFeatureNo)
  {
    String sQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_AMPPRIMERPROPS_SEQNO_FEATURENO_QRY");
    HashMap hashtable = new HashMap();
    hashtable.put("#SEQNO#", (new StringBuilder(String.valueOf(nSeqNo))).toString());
    hashtable.put("#FEATURENO#", (new StringBuilder(String.valueOf(nFeatureNo))).toString());
    String sQuery2 = PAppDataBase.getQueryManager().getQuery(sQuery, hashtable);
    PAppDataBase.getDatabase().executeUpdate(sQuery2);
  }

  public void addPrimerPairList(int i, int im, int j, List list)
  {
  }

  /**
   * Assigns group statuses to the primers, then writes each one as a row through ADD_PROPS_QRY.
   * The 24 bound parameters must stay in the order of that query's placeholders.
   */
  public void addASPEPrimerList(List asStatus)
  {
    try
    {
      // Primer numbers are 1-based and follow list order, so the first primer is stored as 1 and
      // the fifth as 5; they are not taken from the primer objects.
      int counter = 1;
      // The ratings pass sets statuses on the caller's primer objects in place and returns the
      // same list, so the status bound at parameter 24 comes from this step.
      asStatus = updateASPEPrimerRatings(asStatus);
      for (int i = 0; i < asStatus.size(); i++)
      {
        ASPEPrimer primer = (ASPEPrimer) asStatus.get(i);
        // The query text is looked up again for each primer and a new prepared statement is
        // obtained each time; values are bound, not spliced into the SQL.
        String q = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
        PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(q);
        pst.setInt(1, primer.getMSetNo());
        pst.setInt(2, primer.getSetNo());
        pst.setInt(3, primer.getSeqNo());
        pst.setInt(4, primer.getFeatureNo());
        pst.setInt(5, counter++);
        pst.setInt(6, primer.getSenseType());
        pst.setInt(7, primer.getOligoType());
        pst.setFloat(8, primer.getRating());
        pst.setString(9, primer.getBases());
        pst.setInt(10, primer.getstartPos());
        pst.setInt(11, primer.getLength());
        pst.setFloat(12, primer.getTm());
        pst.setFloat(13, primer.getGCPer());
        // Hairpin free energy is reduced to the lower of the internal and 3'-end values, and that
        // one value is written to both columns. For example, -2.5 and -4.1 store -4.1 twice.
        float hpDGIntr = Math.min(primer.getHPDgIntr(), primer.getHPDg3End());
        pst.setFloat(14, hpDGIntr);
        pst.setFloat(15, hpDGIntr);
        // Hairpin bond counts keep the larger of the two, again written to both columns. For
        // example, 5 internal and 3 at the 3' end store 5 and 5.
        int hpBondIntr = Math.max(primer.getHPBondIntr(),
            primer.getHPBond3End());
        pst.setInt(16, hpBondIntr);
        pst.setInt(17, hpBondIntr);
        // Self-dimer free energy follows the same minimum rule as the hairpin free energy.
        float dstDGIntr = Math.min(primer.getDimerDgIntr(),
            primer.getDimerDg3End());
        pst.setFloat(18, dstDGIntr);
        pst.setFloat(19, dstDGIntr);
        // Self-dimer bond counts follow the same maximum rule as the hairpin bonds.
        int dstBondIntr = Math.max(primer.getDimerBondIntr(),
            primer.getDimerBond3End());
        pst.setInt(20, dstBondIntr);
        pst.setInt(21, dstBondIntr);
        // Run length, checked flag and the status computed above complete the row; no GC clamp or
        // 3'-end free energy is stored for ASPE primers.
        pst.setInt(22, primer.getRunLength());
        pst.setInt(23, primer.getChecked());
        pst.setString(24, primer.getStatus());
        pst.executeUpdate();

      }
    }
    catch (Exception ex)
    {
      // Any exception stops the loop and is only printed. Rows already inserted for earlier
      // primers are not undone here, and later primers are not written.
      ex.printStackTrace();
    }
  }

  /**
   * A primer of oligo type 1 after index 0 closes a group. The running mean of all ratings seen so
   * far is turned into a status by SequenceUtil.searchStatusFor and written to every primer from
   * the previous boundary through the current one. With types [1,0,0,1,0] and ratings
   * [2,4,6,8,10], the mean at index 3 is 12/3 = 4, so indices 0–3 get that status. Index 4 lies
   * after the last boundary and keeps its old status.
   */
  private List updateASPEPrimerRatings(List asPrimers)
  {
    int previndex = 0;
    float product = 0;
    int count = 0;
    String status = "";
    for (int i = 0; i < asPrimers.size(); i++)
    {
      ASPEPrimer primer = (ASPEPrimer) asPrimers.get(i);
      // Skipping index 0 keeps count above zero at every division, because count has grown by one
      // for each earlier primer.
      if ((primer.getOligoType() == 1) && i != 0)
      {
        status = SequenceUtil.searchStatusFor(product / count);
        // The range includes i, so a boundary primer gets this status now and is overwritten at
        // the next boundary, because previndex becomes i.
        for (int j = previndex; j <= i; j++)
        {
          ((ASPEPrimer) asPrimers.get(j)).setStatus(status);

        }
        previndex = i;
      }
      // The rating is added after the boundary check, so the mean used at a boundary leaves out
      // that primer's own rating. Neither the sum nor the count is reset between groups.
      product += primer.getRating();
      count++;

    }

    return asPrimers;
  }

  /**
   * Reads the first row of GET_BEST_PRIMERPROPS_QRY into one PrimerPair, so the list holds at most
   * one pair. The list is empty when no row matches or when an SQLException is printed.
   */
  public List getPrimerPairList(int masterSetNo, int setNo, int seqNo)
  {
    List primerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PRIMERPROPS_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SETNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      // The ResultSet is read here and not closed by this method.
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      // Only the first row is used; getPrimerBasesList runs the same query and reads every row.
      if (rs.next())
      {
        PrimerPair primerPair = new PrimerPair();
        primerPair.setMasterSetNo(rs.getInt("MSETNO"));
        primerPair.setSetNo(rs.getInt("SETNO"));
        primerPair.setSeqNo(rs.getInt("SEQNO"));
        primerPair.setPrimerPairNo(rs.getInt("PRIMERPAIRNO"));
        // Sense values come from SENSE-prefixed columns and antisense values from ANTI-prefixed
        // ones. The antisense GC percent column is the exception, named ANTISENSEGCPER.
        primerPair.getSensePrimer().setRating(rs.getFloat("SENSERATING"));
        primerPair.getSensePrimer().setBases(rs.getString("SENSESEQBASE"));
        primerPair.getSensePrimer().setStartPos(rs.getInt("SENSEPOS"));
        primerPair.getSensePrimer().setLength(rs.getInt("SENSELENGTH"));
        primerPair.getSensePrimer().setTm(rs.getFloat("SENSETM"));
        primerPair.getSensePrimer().setGCPer(rs.getFloat("SENSEGCPER"));
        primerPair.getSensePrimer().setHPDgIntr(rs.getFloat("SENSEHPDGINTR"));
        primerPair.getSensePrimer().setHPDg3End(rs.getFloat("SENSEHPDG3END"));
        primerPair.getSensePrimer().setDimerDgIntr(rs.getFloat("SENSEDIMERDGINTR"));
        primerPair.getSensePrimer().setDimerDg3End(rs.getFloat("SENSEDIMERDG3END"));
        primerPair.getSensePrimer().setRunLength(rs.getInt("SENSERUNLENGTH"));
        primerPair.getSensePrimer().setGCClamp(rs.getInt("SENSEGCCLAMP"));
        primerPair.getSensePrimer().set3EndDg(rs.getFloat("SENSE3ENDDG"));
        primerPair.getSensePrimer().setHPBondIntr(rs.getInt("SENSEHPBONDINTR"));
        primerPair.getSensePrimer().setHPBond3End(rs.getInt("SENSEHPBOND3END"));
        primerPair.getSensePrimer().setDimerBondIntr(rs.getInt("SENSEDIMERBONDINTR"));
        primerPair.getSensePrimer().setDimerBond3End(rs.getInt("SENSEDIMERBOND3END"));
        primerPair.getAntiSensePrimer().setRating(rs.getFloat("ANTIRATING"));
        primerPair.getAntiSensePrimer().setBases(rs.getString("ANTISEQBASE"));
        primerPair.getAntiSensePrimer().setStartPos(rs.getInt("ANTIPOS"));
        primerPair.getAntiSensePrimer().setLength(rs.getInt("ANTILENGTH"));
        primerPair.getAntiSensePrimer().setTm(rs.getFloat("ANTITM"));
        primerPair.getAntiSensePrimer().setGCPer(rs.getFloat("ANTISENSEGCPER"));
        primerPair.getAntiSensePrimer().setHPDgIntr(rs.getFloat("ANTIHPDGINTR"));
        primerPair.getAntiSensePrimer().setHPDg3End(rs.getFloat("ANTIHPDG3END"));
        primerPair.getAntiSensePrimer().setDimerDgIntr(rs.getFloat("ANTIDIMERDGINTR"));
        primerPair.getAntiSensePrimer().setDimerDg3End(rs.getFloat("ANTIDIMERDG3END"));
        primerPair.getAntiSensePrimer().setRunLength(rs.getInt("ANTIRUNLENGTH"));
        primerPair.getAntiSensePrimer().setGCClamp(rs.getInt("ANTIGCCLAMP"));
        primerPair.getAntiSensePrimer().set3EndDg(rs.getFloat("ANTI3ENDDG"));
        primerPair.getAntiSensePrimer().setHPBondIntr(rs.getInt("ANTIHPBONDINTR"));
        primerPair.getAntiSensePrimer().setHPBond3End(rs.getInt("ANTIHPBOND3END"));
        primerPair.getAntiSensePrimer().setDimerBondIntr(rs.getInt("ANTIDIMERBONDINTR"));
        primerPair.getAntiSensePrimer().setDimerBond3End(rs.getInt("ANTIDIMERBOND3END"));
        // Pair-level product and cross-dimer values follow the per-primer fields, then the checked
        // flag and status.
        primerPair.setPairRating(rs.getFloat("PAIRRATING"));
        primerPair.setProdLength(rs.getInt("PRODLENGTH"));
        primerPair.setProdTm(rs.getFloat("PRODTM"));
        primerPair.setProdTaOpt(rs.getFloat("PRODTAOPT"));
        primerPair.setCrossDimerDgIntr(rs.getFloat("CROSSDIMERDGINTR"));
        primerPair.setCrossDimerBondsIntr(rs.getInt("CROSSDIMERBONDSINTR"));
        primerPair.setCrossDimerDg3End(rs.getFloat("CROSSDIMERDG3END"));
        primerPair.setCrossDimerBonds3End(rs.getInt("CROSSDIMERBOND3END"));
        primerPair.setChecked(rs.getInt("CHECKED"));
        primerPair.setStatus(rs.getString("STATUS"));
        primerList.add(primerPair);
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return primerList;
  }

  /**
   * Feature-scoped form of the previous method; it also returns at most one pair.
   */
  public List getPrimerPairList(int masterSetNo, int setNo, int seqNo,
                                int featureNo)
  {
    List primerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PRIMERPROPS_FOR_FEATURENO_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SETNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
      parameters.put("#FEATURENO#",
                     (new StringBuilder(String.valueOf(featureNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      if (rs.next())
      {
        PrimerPair primerPair = new PrimerPair();
        primerPair.setMasterSetNo(rs.getInt("MSETNO"));
        primerPair.setSetNo(rs.getInt("SETNO"));
        primerPair.setSeqNo(rs.getInt("SEQNO"));
        primerPair.setPrimerPairNo(rs.getInt("PRIMERPAIRNO"));
        primerPair.getSensePrimer().setRating(rs.getFloat("SENSERATING"));
        primerPair.getSensePrimer().setBases(rs.getString("SENSESEQBASE"));
        primerPair.getSensePrimer().setStartPos(rs.getInt("SENSEPOS"));
        primerPair.getSensePrimer().setLength(rs.getInt("SENSELENGTH"));
        primerPair.getSensePrimer().setTm(rs.getFloat("SENSETM"));
        primerPair.getSensePrimer().setGCPer(rs.getFloat("SENSEGCPER"));
        primerPair.getSensePrimer().setHPDgIntr(rs.getFloat("SENSEHPDGINTR"));
        primerPair.getSensePrimer().setHPDg3End(rs.getFloat("SENSEHPDG3END"));
        primerPair.getSensePrimer().setDimerDgIntr(rs.getFloat("SENSEDIMERDGINTR"));
        primerPair.getSensePrimer().setDimerDg3End(rs.getFloat("SENSEDIMERDG3END"));
        primerPair.getSensePrimer().setRunLength(rs.getInt("SENSERUNLENGTH"));
        primerPair.getSensePrimer().setGCClamp(rs.getInt("SENSEGCCLAMP"));
        primerPair.getSensePrimer().set3EndDg(rs.getFloat("SENSE3ENDDG"));
        primerPair.getSensePrimer().setHPBondIntr(rs.getInt("SENSEHPBONDINTR"));
        primerPair.getSensePrimer().setHPBond3End(rs.getInt("SENSEHPBOND3END"));
        primerPair.getSensePrimer().setDimerBondIntr(rs.getInt("SENSEDIMERBONDINTR"));
        primerPair.getSensePrimer().setDimerBond3End(rs.getInt("SENSEDIMERBOND3END"));
        primerPair.getAntiSensePrimer().setRating(rs.getFloat("ANTIRATING"));
        primerPair.getAntiSensePrimer().setBases(rs.getString("ANTISEQBASE"));
        primerPair.getAntiSensePrimer().setStartPos(rs.getInt("ANTIPOS"));
        primerPair.getAntiSensePrimer().setLength(rs.getInt("ANTILENGTH"));
        primerPair.getAntiSensePrimer().setTm(rs.getFloat("ANTITM"));
        primerPair.getAntiSensePrimer().setGCPer(rs.getFloat("ANTISENSEGCPER"));
        primerPair.getAntiSensePrimer().setHPDgIntr(rs.getFloat("ANTIHPDGINTR"));
        primerPair.getAntiSensePrimer().setHPDg3End(rs.getFloat("ANTIHPDG3END"));
        primerPair.getAntiSensePrimer().setDimerDgIntr(rs.getFloat("ANTIDIMERDGINTR"));
        primerPair.getAntiSensePrimer().setDimerDg3End(rs.getFloat("ANTIDIMERDG3END"));
        primerPair.getAntiSensePrimer().setRunLength(rs.getInt("ANTIRUNLENGTH"));
        primerPair.getAntiSensePrimer().setGCClamp(rs.getInt("ANTIGCCLAMP"));
        primerPair.getAntiSensePrimer().set3EndDg(rs.getFloat("ANTI3ENDDG"));
        primerPair.getAntiSensePrimer().setHPBondIntr(rs.getInt("ANTIHPBONDINTR"));
        primerPair.getAntiSensePrimer().setHPBond3End(rs.getInt("ANTIHPBOND3END"));
        primerPair.getAntiSensePrimer().setDimerBondIntr(rs.getInt("ANTIDIMERBONDINTR"));
        primerPair.getAntiSensePrimer().setDimerBond3End(rs.getInt("ANTIDIMERBOND3END"));
        primerPair.setPairRating(rs.getFloat("PAIRRATING"));
        primerPair.setProdLength(rs.getInt("PRODLENGTH"));
        primerPair.setProdTm(rs.getFloat("PRODTM"));
        primerPair.setProdTaOpt(rs.getFloat("PRODTAOPT"));
        primerPair.setCrossDimerDgIntr(rs.getFloat("CROSSDIMERDGINTR"));
        primerPair.setCrossDimerBondsIntr(rs.getInt("CROSSDIMERBONDSINTR"));
        primerPair.setCrossDimerDg3End(rs.getFloat("CROSSDIMERDG3END"));
        primerPair.setCrossDimerBonds3End(rs.getInt("CROSSDIMERBOND3END"));
        primerPair.setChecked(rs.getInt("CHECKED"));
        primerPair.setStatus(rs.getString("STATUS"));
        // Taken from the argument because this mapping reads no FEATURENO column from the row.
        primerPair.setFeatureNo(featureNo);
        primerList.add(primerPair);

      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return primerList;
  }

  /**
   * Returns one ASPEPrimer per row of GET_PROPS_QRY in result order. Feature and primer numbers
   * are not read here, so they keep the values ASPEPrimer starts with.
   */
  public List getASPEPrimerList(int masterSetNo, int setNo, int seqNo)
  {
    List aspePrimerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SETNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        ASPEPrimer aspePrimer = new ASPEPrimer();
        // No bond counts, status or checked flag are read back, although addASPEPrimerList stores
        // them.
        aspePrimer.setSenseType(rs.getInt("SENSETYPE"));
        aspePrimer.setOligoType(rs.getInt("OLIGOTYPE"));
        aspePrimer.setRating(rs.getFloat("RATING"));
        aspePrimer.setBases(rs.getString("PROBEBASES"));
        aspePrimer.setStartPos(rs.getInt("STARTPOS"));
        aspePrimer.setLength(rs.getInt("LENGTH"));
        aspePrimer.setTm(rs.getFloat("TM"));
        aspePrimer.setGCPer(rs.getFloat("GCPERCENT"));
        // The HAIRPIN and SELFDIMER columns fill the internal free-energy fields, while the 3'-end
        // fields have their own columns.
        aspePrimer.setHPDgIntr(rs.getFloat("HAIRPIN"));
        aspePrimer.setHPDg3End(rs.getFloat("HPDG3END"));
        aspePrimer.setDimerDgIntr(rs.getFloat("SELFDIMER"));
        aspePrimer.setDimerDg3End(rs.getFloat("DIMERDG3END"));
        aspePrimer.setRunLength(rs.getInt("RUNLENGTH"));
        aspePrimer.setSeqNo(rs.getInt("SEQNO"));
        aspePrimer.setMSetNo(rs.getInt("MSETNO"));
        aspePrimer.setSetNo(rs.getInt("SETNO"));
        aspePrimerList.add(aspePrimer);
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return aspePrimerList;
  }

  /**
   * Uses the same GET_PROPS_QRY key as the three-argument form but also supplies #FEATURENO#, and
   * it additionally maps FEATURENO and PRIMERNO from each row.
   */
  public List getASPEPrimerList(int masterSetNo, int setNo, int seqNo,
                                int featureNo)
  {
    List aspePrimerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SETNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
      parameters.put("#FEATURENO#",
                     (new StringBuilder(String.valueOf(featureNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        ASPEPrimer aspePrimer = new ASPEPrimer();
        aspePrimer.setSenseType(rs.getInt("SENSETYPE"));
        aspePrimer.setOligoType(rs.getInt("OLIGOTYPE"));
        aspePrimer.setRating(rs.getFloat("RATING"));
        aspePrimer.setBases(rs.getString("PROBEBASES"));
        aspePrimer.setStartPos(rs.getInt("STARTPOS"));
        aspePrimer.setLength(rs.getInt("LENGTH"));
        aspePrimer.setTm(rs.getFloat("TM"));
        aspePrimer.setGCPer(rs.getFloat("GCPERCENT"));
        aspePrimer.setHPDgIntr(rs.getFloat("HAIRPIN"));
        aspePrimer.setHPDg3End(rs.getFloat("HPDG3END"));
        aspePrimer.setDimerDgIntr(rs.getFloat("SELFDIMER"));
        aspePrimer.setDimerDg3End(rs.getFloat("DIMERDG3END"));
        aspePrimer.setRunLength(rs.getInt("RUNLENGTH"));
        aspePrimer.setSeqNo(rs.getInt("SEQNO"));
        aspePrimer.setFeatureNo(rs.getInt("FEATURENO"));
        aspePrimer.setMSetNo(rs.getInt("MSETNO"));
        aspePrimer.setSetNo(rs.getInt("SETNO"));
        aspePrimer.setPrimerNo(rs.getInt("PRIMERNO"));
        aspePrimerList.add(aspePrimer);
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return aspePrimerList;
  }

  /**
   * Collects only the PROBEBASES text of each matching row, one string per row in result order.
   */
  public List getASPEPrimerBasesList(int masterSetNo, int setNo, int seqNo)
  {
    List aspePrimerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SETNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        aspePrimerList.add(rs.getString("PROBEBASES"));
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return aspePrimerList;
  }

  /**
   * Feature-scoped form using GET_BASES_FEATURENO_QRY, with the same one-string-per-row output.
   */
  public List getASPEPrimerBasesList(int masterSetNo, int setNo, int seqNo,
                                     int featureNo)
  {
    List aspePrimerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_FEATURENO_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SETNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
      parameters.put("#FEATURENO#",
                     (new StringBuilder(String.valueOf(featureNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        aspePrimerList.add(rs.getString("PROBEBASES"));
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return aspePrimerList;
  }

  /**
   * Each row adds two strings, sense then antisense, so rows r0 and r1 give [sense0, anti0,
   * sense1, anti1]. Even indices are always sense bases and odd indices antisense bases.
   */
  public List getAmpPrimerBasesList(int masterSetNo, int seqNo,
                                    int primerPairNo)
  {
    List aspePrimerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_AMP_PRIMERBASES_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
      parameters.put("#PRIMERPAIRNO#",
                     (new StringBuilder(String.valueOf(primerPairNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        aspePrimerList.add(rs.getString("SENSESEQBASE"));
        aspePrimerList.add(rs.getString("ANTISEQBASE"));
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return aspePrimerList;
  }

  /**
   * Gives the same interleaved output as the previous overload, restricted by feature through its
   * own query key.
   */
  public List getAmpPrimerBasesList(int masterSetNo, int seqNo,
                                    int primerPairNo, int featureNo)
  {
    List aspePrimerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_AMP_PRIMERBASES_FEARTUENO_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
      parameters.put("#PRIMERPAIRNO#",
                     (new StringBuilder(String.valueOf(primerPairNo))).toString());
      parameters.put("#FEATURENO#",
                     (new StringBuilder(String.valueOf(featureNo))).toString());

      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        aspePrimerList.add(rs.getString("SENSESEQBASE"));
        aspePrimerList.add(rs.getString("ANTISEQBASE"));
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return aspePrimerList;
  }

  /**
   * Uses the same query as getPrimerPairList but reads every row, returning two strings per row:
   * the sense bases, then the antisense bases.
   */
  public List getPrimerBasesList(int masterSetNo, int setNo, int seqNo)
  {
    List primerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PRIMERPROPS_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SETNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        primerList.add(rs.getString("SENSESEQBASE"));
        primerList.add(rs.getString("ANTISEQBASE"));
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return primerList;
  }

  /**
   * Feature-scoped form that reads all rows of GET_BEST_PRIMERPROPS_FOR_FEATURENO_QRY, in the same
   * interleaved layout.
   */
  public List getPrimerBasesList(int masterSetNo, int setNo, int seqNo,
                                 int featureNo)
  {
    List primerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PRIMERPROPS_FOR_FEATURENO_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SETNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(seqNo))).toString());
      parameters.put("#FEATURENO#",
                     (new StringBuilder(String.valueOf(featureNo))).toString());

      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        primerList.add(rs.getString("SENSESEQBASE"));
        primerList.add(rs.getString("ANTISEQBASE"));
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return primerList;
  }

  /**
   * Inserts each PrimerPair, taking its master set, set, sequence and feature numbers from the
   * pair itself, then records its amplicon under the given search type. Nothing is deleted first,
   * so repeated calls add rows.
   */
  @Override
  public void add(List list, int searchType)
  {
    AmpliconModule ampliconModule;
    // The amplicon module is obtained once and reused for every pair.
    ampliconModule = DBModuleFactory.getAmpliconModule();
    try
    {
      for (int i = 0; i < list.size(); i++)
      {
        PrimerPair primerPair = (PrimerPair) list.get(i);

        // The 50 parameters must match the placeholder order of ADD_PRIMERPROPS_QRY: keys and pair
        // number, 17 sense fields, 17 antisense fields, then status, checked, a fixed 1, and the
        // pair-level values.
        String q = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PRIMERPROPS_QRY");
        PreparedStatement pst = PAppDataBase.getDatabase().
            getPreparedStatement(q);
        pst.setInt(1, primerPair.getMasterSetNo());
        pst.setInt(2, primerPair.getSetNo());
        pst.setInt(3, primerPair.getSeqNo());
        pst.setInt(4, primerPair.getFeatureNo());
        // Pair numbers are the 1-based list position, and the same number goes to addAmplicon, so
        // each pair row and its amplicon share a number.
        pst.setInt(5, i + 1);
        pst.setFloat(6, primerPair.getSensePrimer().getRating());
        pst.setString(7, primerPair.getSensePrimer().getBases());
        pst.setInt(8, primerPair.getSensePrimer().getstartPos());
        pst.setInt(9, primerPair.getSensePrimer().getLength());
        pst.setFloat(10, primerPair.getSensePrimer().getTm());
        pst.setFloat(11, primerPair.getSensePrimer().getGCPer());
        pst.setFloat(12, primerPair.getSensePrimer().getHPDgIntr());
        pst.setFloat(13, primerPair.getSensePrimer().getHPDg3End());
        pst.setInt(14, primerPair.getSensePrimer().getHPBondIntr());
        pst.setInt(15, primerPair.getSensePrimer().getHPBond3End());
        pst.setFloat(16, primerPair.getSensePrimer().getDimerDgIntr());
        pst.setFloat(17, primerPair.getSensePrimer().getDimerDg3End());
        pst.setInt(18, primerPair.getSensePrimer().getDimerBondIntr());
        pst.setInt(19, primerPair.getSensePrimer().getDimerBond3End());
        pst.setInt(20, primerPair.getSensePrimer().getRunLength());
        pst.setInt(21, primerPair.getSensePrimer().getGCClamp());
        pst.setFloat(22, primerPair.getSensePrimer().get3EndDg());
        pst.setFloat(23, primerPair.getAntiSensePrimer().getRating());
        pst.setString(24, primerPair.getAntiSensePrimer().getBases());
        pst.setInt(25, primerPair.getAntiSensePrimer().getstartPos());
        pst.setInt(26, primerPair.getAntiSensePrimer().getLength());
        pst.setFloat(27, primerPair.getAntiSensePrimer().getTm());
        pst.setFloat(28, primerPair.getAntiSensePrimer().getGCPer());
        pst.setFloat(29, primerPair.getAntiSensePrimer().getHPDgIntr());
        pst.setFloat(30, primerPair.getAntiSensePrimer().getHPDg3End());
        pst.setInt(31, primerPair.getAntiSensePrimer().getHPBondIntr());
        pst.setInt(32, primerPair.getAntiSensePrimer().getHPBond3End());
        pst.setFloat(33, primerPair.getAntiSensePrimer().getDimerDgIntr());
        pst.setFloat(34, primerPair.getAntiSensePrimer().getDimerDg3End());
        pst.setInt(35, primerPair.getAntiSensePrimer().getDimerBondIntr());
        pst.setInt(36, primerPair.getAntiSensePrimer().getDimerBond3End());
        pst.setInt(37, primerPair.getAntiSensePrimer().getRunLength());
        pst.setInt(38, primerPair.getAntiSensePrimer().getGCClamp());
        pst.setFloat(39, primerPair.getAntiSensePrimer().get3EndDg());
        pst.setString(40, primerPair.getStatus());
        pst.setInt(41, primerPair.getChecked());
        pst.setInt(42, 1);
        pst.setFloat(43, primerPair.getPairRating());
        pst.setInt(44, primerPair.getProdLength());
        pst.setFloat(45, primerPair.getProdTm());
        pst.setFloat(46, primerPair.getProdTaOpt());
        pst.setFloat(47, primerPair.getCrossDimerDgIntr());
        pst.setFloat(48, primerPair.getCrossDimerDg3End());
        pst.setInt(49, primerPair.getCrossDimerBondsIntr());
        pst.setInt(50, primerPair.getCrossDimerBonds3End());
        pst.executeUpdate();
        String probeSeq = "";
        // The sequence is fetched again for every pair, using the pair's own sequence number,
        // because pairs in one list may belong to different sequences.
        String seq = ampliconModule.getSeqFromDB(primerPair.getSeqNo());
        // Sense start minus one becomes the substring start, and the antisense start is the
        // exclusive end. For example, sense start 11 and antisense start 120 give substring(10,
        // 120), which is 110 characters.
        int start = primerPair.getSensePrimer().getstartPos() - 1;
        int end = primerPair.getAntiSensePrimer().getstartPos();
        try
        {
          // A sense start of 0 (start -1), or an antisense start of 0 or 1 less than that, yields
          // an empty product without calling substring.
          if (start == -1 || end == -1 || end == 0)
          {
            probeSeq = "";
          }
          else
          {
            probeSeq = seq.substring(start, end);
          }
        }
        catch (Exception e)
        {
          // Any other out-of-range pair, or a null sequence, also falls back to an empty product,
          // so one bad pair does not stop the loop.
          probeSeq = "";
        }
        // The amplicon is written even when the product is empty.
        ampliconModule.addAmplicon(primerPair.getMasterSetNo(),
                                   primerPair.getSetNo(), primerPair.getSeqNo(),
                                   primerPair.getFeatureNo(), i + 1, searchType,
                                   probeSeq);
      }
    }
    catch (Exception ex)
    {
      // Failures outside the product extraction, such as a bind or insert error, end the loop and
      // leave the remaining pairs unwritten.
      ex.printStackTrace();
    }
  }

  /**
   * Whole-sequence form that delegates with feature number -1. Because that overload deletes
   * before inserting, this call replaces earlier results too.
   */
  @Override
  public void add(List list, int masterSetNo, int seqNo)
  {
    add(list, masterSetNo, seqNo, -1);
  }

  /**
   * Replaces the stored pairs and amplicons for one master set, sequence and feature. Existing
   * amplicons and pair rows are deleted first, then each non-null pair is inserted and its
   * amplicon added. Set number -1 and search type 2 are passed to both amplicon calls, and the
   * pairs' own key fields are ignored in favour of the arguments.
   */
  public void add(List list, int masterSetNo, int seqNo, int featureNo)
  {
    AmpliconModule ampliconModule = DBModuleFactory.getAmpliconModule();
    // Fetched once before the loop, because every pair here belongs to the same sequence.
    String seq = ampliconModule.getSeqFromDB(seqNo);
    // Both deletes run before the try block, so they happen even when the list is empty, and
    // anything they throw unchecked reaches the caller.
    ampliconModule.deleteAmplicon(masterSetNo, -1, seqNo, featureNo, 2);
    delete(masterSetNo, seqNo, featureNo);
    try
    {
      for (int i = 0; i < list.size(); i++)
      {
        PrimerPair primerPair = (PrimerPair) list.get(i);

        // Null entries are skipped but still use up an index, so [p0, null, p2] is stored as pair
        // numbers 0 and 2.
        if (primerPair != null)
        {

          String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_AMPPRIMERPROPS_FEATURE_QRY");
          PreparedStatement pst = PAppDataBase.getDatabase().
              getPreparedStatement(query);

          // Key values come from the arguments, so the stored rows always carry this master set,
          // sequence and feature.
          pst.setInt(1, masterSetNo);
          pst.setInt(2, seqNo);
          pst.setInt(3, featureNo);
          // Numbering here is the 0-based list position, unlike the 1-based numbering in add(list,
          // searchType).
          pst.setInt(4, i);
          pst.setFloat(5, primerPair.getSensePrimer().getRating());
          pst.setString(6, primerPair.getSensePrimer().getBases());
          pst.setInt(7, primerPair.getSensePrimer().getstartPos());
          pst.setInt(8, primerPair.getSensePrimer().getLength());
          pst.setFloat(9, primerPair.getSensePrimer().getTm());
          pst.setFloat(10, primerPair.getSensePrimer().getGCPer());
          pst.setFloat(11, primerPair.getSensePrimer().getHPDgIntr());
          pst.setFloat(12, primerPair.getSensePrimer().getHPDg3End());
          pst.setInt(13, primerPair.getSensePrimer().getHPBondIntr());
          pst.setInt(14, primerPair.getSensePrimer().getHPBond3End());
          pst.setFloat(15, primerPair.getSensePrimer().getDimerDgIntr());
          pst.setFloat(16, primerPair.getSensePrimer().getDimerDg3End());
          pst.setInt(17, primerPair.getSensePrimer().getDimerBondIntr());
          pst.setInt(18, primerPair.getSensePrimer().getDimerBond3End());
          pst.setInt(19, primerPair.getSensePrimer().getRunLength());
          pst.setInt(20, primerPair.getSensePrimer().getGCClamp());
          pst.setFloat(21, primerPair.getSensePrimer().get3EndDg());
          pst.setFloat(22, primerPair.getAntiSensePrimer().getRating());
          pst.setString(23, primerPair.getAntiSensePrimer().getBases());
          pst.setInt(24, primerPair.getAntiSensePrimer().getstartPos());
          pst.setInt(25, primerPair.getAntiSensePrimer().getLength());
          pst.setFloat(26, primerPair.getAntiSensePrimer().getTm());
          pst.setFloat(27, primerPair.getAntiSensePrimer().getGCPer());
          pst.setFloat(28, primerPair.getAntiSensePrimer().getHPDgIntr());
          pst.setFloat(29, primerPair.getAntiSensePrimer().getHPDg3End());
          pst.setInt(30, primerPair.getAntiSensePrimer().getHPBondIntr());
          pst.setInt(31, primerPair.getAntiSensePrimer().getHPBond3End());
          pst.setFloat(32, primerPair.getAntiSensePrimer().getDimerDgIntr());
          pst.setFloat(33, primerPair.getAntiSensePrimer().getDimerDg3End());
          pst.setInt(34, primerPair.getAntiSensePrimer().getDimerBondIntr());
          pst.setInt(35, primerPair.getAntiSensePrimer().getDimerBond3End());
          pst.setInt(36, primerPair.getAntiSensePrimer().getRunLength());
          pst.setInt(37, primerPair.getAntiSensePrimer().getGCClamp());
          pst.setFloat(38, primerPair.getAntiSensePrimer().get3EndDg());
          pst.setString(39, primerPair.getStatus());
          pst.setInt(40, primerPair.getChecked());
          pst.setInt(41, 1);
          pst.setFloat(42, primerPair.getPairRating());
          pst.setInt(43, primerPair.getProdLength());
          pst.setFloat(44, primerPair.getProdTm());
          pst.setFloat(45, primerPair.getProdTaOpt());
          pst.setFloat(46, primerPair.getCrossDimerDgIntr());
          pst.setFloat(47, primerPair.getCrossDimerDg3End());
          pst.setInt(48, primerPair.getCrossDimerBondsIntr());
          pst.setInt(49, primerPair.getCrossDimerBonds3End());
          PAppDataBase.getDatabase().executeUpdate(pst);
          // Cuts the product the same way as add(list, searchType) but without a guard. A start or
          // end out of range throws, and the outer catch then ends the whole loop. This pair's row
          // is already inserted, but its amplicon and all later pairs are not written.
          int start = primerPair.getSensePrimer().getstartPos() - 1;
          int end = primerPair.getAntiSensePrimer().getstartPos();
          String probeSeq = "";
          probeSeq = seq.substring(start, end);
          // The amplicon number equals the list index, matching the stored pair number.
          ampliconModule.addAmplicon(masterSetNo, -1, seqNo, featureNo, i, 2,
                                     probeSeq);

        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Stores one error text per sequence. UPDATE_ERR_QRY runs first, and ADD_ERR_QRY inserts a new
   * row only when the update reports no changed rows.
   */
  public void addSearchError(int seqNo, String errorString)
  {
    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
    // Stays 0 if the update throws, so a failed update also falls through to the insert.
    int updateCount = 0;
    try
    {
      PreparedStatement pst = PAppDataBase.getDatabase().
          getPreparedStatement(query);
      // The update binds the error text first and the sequence number second. The insert below
      // binds them the other way round, following each query's placeholder order.
      pst.setString(1, errorString);
      pst.setInt(2, seqNo);
      updateCount = PAppDataBase.getDatabase().executeUpdate(pst);
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    }
    if (updateCount == 0)
    { //insert new
      query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
      try
      {
        PreparedStatement pst = PAppDataBase.getDatabase().
            getPreparedStatement(query);
        pst.setInt(1, seqNo);
        pst.setString(2, errorString);
        PAppDataBase.getDatabase().executeUpdate(pst);

      }
      catch (SQLException ex)
      {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Loads one stored pair by master set and pair number, with the setNo argument placed in
   * #SEQNO#. A new PrimerPair is always returned and is filled only when a row matches, so callers
   * get default values, not null, on a miss or an error.
   */
  public PrimerPair getPrimerPair(int masterSetNo, int setNo,
                                  int primerPairNo)
  {
    PrimerPair pairList = new PrimerPair();
    try
    {
      // Uses the AMPPRIMERPROPS query family, which the four-argument add writes to; the
      // PRIMERPROPS readers above use their own keys.
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_AMPPRIMERPROPS_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#PRIMERPAIRNO#",
                     (new StringBuilder(String.valueOf(primerPairNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      if (rs.next())
      {
        // No SETNO column is read, so the returned pair's set number keeps its default.
        pairList.setMasterSetNo(rs.getInt("MSETNO"));
        pairList.setSeqNo(rs.getInt("SEQNO"));
        pairList.setPrimerPairNo(rs.getInt("PRIMERPAIRNO"));
        pairList.getSensePrimer().setRating(rs.getFloat("SENSERATING"));
        pairList.getSensePrimer().setBases(rs.getString("SENSESEQBASE"));
        pairList.getSensePrimer().setStartPos(rs.getInt("SENSEPOS"));
        pairList.getSensePrimer().setLength(rs.getInt("SENSELENGTH"));
        pairList.getSensePrimer().setTm(rs.getFloat("SENSETM"));
        pairList.getSensePrimer().setGCPer(rs.getFloat("SENSEGCPER"));
        pairList.getSensePrimer().setHPDgIntr(rs.getFloat("SENSEHPDGINTR"));
        pairList.getSensePrimer().setHPDg3End(rs.getFloat("SENSEHPDG3END"));
        pairList.getSensePrimer().setDimerDgIntr(rs.getFloat("SENSEDIMERDGINTR"));
        pairList.getSensePrimer().setDimerDg3End(rs.getFloat("SENSEDIMERDG3END"));
        pairList.getSensePrimer().setRunLength(rs.getInt("SENSERUNLENGTH"));
        pairList.getSensePrimer().setGCClamp(rs.getInt("SENSEGCCLAMP"));
        pairList.getSensePrimer().set3EndDg(rs.getFloat("SENSE3ENDDG"));
        pairList.getSensePrimer().setHPBondIntr(rs.getInt("SENSEHPBONDINTR"));
        pairList.getSensePrimer().setHPBond3End(rs.getInt("SENSEHPBOND3END"));
        pairList.getSensePrimer().setDimerBondIntr(rs.getInt("SENSEDIMERBONDINTR"));
        pairList.getSensePrimer().setDimerBond3End(rs.getInt("SENSEDIMERBOND3END"));
        pairList.getAntiSensePrimer().setRating(rs.getFloat("ANTIRATING"));
        pairList.getAntiSensePrimer().setBases(rs.getString("ANTISEQBASE"));
        pairList.getAntiSensePrimer().setStartPos(rs.getInt("ANTIPOS"));
        pairList.getAntiSensePrimer().setLength(rs.getInt("ANTILENGTH"));
        pairList.getAntiSensePrimer().setTm(rs.getFloat("ANTITM"));
        pairList.getAntiSensePrimer().setGCPer(rs.getFloat("ANTISENSEGCPER"));
        pairList.getAntiSensePrimer().setHPDgIntr(rs.getFloat("ANTIHPDGINTR"));
        pairList.getAntiSensePrimer().setHPDg3End(rs.getFloat("ANTIHPDG3END"));
        pairList.getAntiSensePrimer().setDimerDgIntr(rs.getFloat("ANTIDIMERDGINTR"));
        pairList.getAntiSensePrimer().setDimerDg3End(rs.getFloat("ANTIDIMERDG3END"));
        pairList.getAntiSensePrimer().setRunLength(rs.getInt("ANTIRUNLENGTH"));
        pairList.getAntiSensePrimer().setGCClamp(rs.getInt("ANTIGCCLAMP"));
        pairList.getAntiSensePrimer().set3EndDg(rs.getFloat("ANTI3ENDDG"));
        pairList.getAntiSensePrimer().setHPBondIntr(rs.getInt("ANTIHPBONDINTR"));
        pairList.getAntiSensePrimer().setHPBond3End(rs.getInt("ANTIHPBOND3END"));
        pairList.getAntiSensePrimer().setDimerBondIntr(rs.getInt("ANTIDIMERBONDINTR"));
        pairList.getAntiSensePrimer().setDimerBond3End(rs.getInt("ANTIDIMERBOND3END"));
        pairList.setPairRating(rs.getFloat("PAIRRATING"));
        pairList.setProdLength(rs.getInt("PRODLENGTH"));
        pairList.setProdTm(rs.getFloat("PRODTM"));
        pairList.setProdTaOpt(rs.getFloat("PRODTAOPT"));
        pairList.setCrossDimerDgIntr(rs.getFloat("CROSSDIMERDGINTR"));
        pairList.setCrossDimerBondsIntr(rs.getInt("CROSSDIMERBONDSINTR"));
        pairList.setCrossDimerDg3End(rs.getFloat("CROSSDIMERDG3END"));
        pairList.setCrossDimerBonds3End(rs.getInt("CROSSDIMERBOND3END"));
        pairList.setChecked(rs.getInt("CHECKED"));
        pairList.setStatus(rs.getString("STATUS"));
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return pairList;
  }

  /**
   * Feature-scoped form of getPrimerPair that also maps FEATURENO from the row. It shares its
   * query and mapping with getAmpPrimerPairList.
   */
  public PrimerPair getPrimerPair(int masterSetNo, int setNo,
                                  int primerPairNo, int featureNo)
  {
    PrimerPair pairList = new PrimerPair();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
          "GET_BEST_AMPPRIMERPROPS_FEATURE_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#PRIMERPAIRNO#",
                     (new StringBuilder(String.valueOf(primerPairNo))).toString());
      parameters.put("#FEATURENO#",
                     (new StringBuilder(String.valueOf(featureNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      if (rs.next())
      {
        pairList.setMasterSetNo(rs.getInt("MSETNO"));
        pairList.setSeqNo(rs.getInt("SEQNO"));
        pairList.setPrimerPairNo(rs.getInt("PRIMERPAIRNO"));
        pairList.setFeatureNo(rs.getInt("FEATURENO"));
        pairList.getSensePrimer().setRating(rs.getFloat("SENSERATING"));
        pairList.getSensePrimer().setBases(rs.getString("SENSESEQBASE"));
        pairList.getSensePrimer().setStartPos(rs.getInt("SENSEPOS"));
        pairList.getSensePrimer().setLength(rs.getInt("SENSELENGTH"));
        pairList.getSensePrimer().setTm(rs.getFloat("SENSETM"));
        pairList.getSensePrimer().setGCPer(rs.getFloat("SENSEGCPER"));
        pairList.getSensePrimer().setHPDgIntr(rs.getFloat("SENSEHPDGINTR"));
        pairList.getSensePrimer().setHPDg3End(rs.getFloat("SENSEHPDG3END"));
        pairList.getSensePrimer().setDimerDgIntr(rs.getFloat("SENSEDIMERDGINTR"));
        pairList.getSensePrimer().setDimerDg3End(rs.getFloat("SENSEDIMERDG3END"));
        pairList.getSensePrimer().setRunLength(rs.getInt("SENSERUNLENGTH"));
        pairList.getSensePrimer().setGCClamp(rs.getInt("SENSEGCCLAMP"));
        pairList.getSensePrimer().set3EndDg(rs.getFloat("SENSE3ENDDG"));
        pairList.getSensePrimer().setHPBondIntr(rs.getInt("SENSEHPBONDINTR"));
        pairList.getSensePrimer().setHPBond3End(rs.getInt("SENSEHPBOND3END"));
        pairList.getSensePrimer().setDimerBondIntr(rs.getInt("SENSEDIMERBONDINTR"));
        pairList.getSensePrimer().setDimerBond3End(rs.getInt("SENSEDIMERBOND3END"));
        pairList.getAntiSensePrimer().setRating(rs.getFloat("ANTIRATING"));
        pairList.getAntiSensePrimer().setBases(rs.getString("ANTISEQBASE"));
        pairList.getAntiSensePrimer().setStartPos(rs.getInt("ANTIPOS"));
        pairList.getAntiSensePrimer().setLength(rs.getInt("ANTILENGTH"));
        pairList.getAntiSensePrimer().setTm(rs.getFloat("ANTITM"));
        pairList.getAntiSensePrimer().setGCPer(rs.getFloat("ANTISENSEGCPER"));
        pairList.getAntiSensePrimer().setHPDgIntr(rs.getFloat("ANTIHPDGINTR"));
        pairList.getAntiSensePrimer().setHPDg3End(rs.getFloat("ANTIHPDG3END"));
        pairList.getAntiSensePrimer().setDimerDgIntr(rs.getFloat("ANTIDIMERDGINTR"));
        pairList.getAntiSensePrimer().setDimerDg3End(rs.getFloat("ANTIDIMERDG3END"));
        pairList.getAntiSensePrimer().setRunLength(rs.getInt("ANTIRUNLENGTH"));
        pairList.getAntiSensePrimer().setGCClamp(rs.getInt("ANTIGCCLAMP"));
        pairList.getAntiSensePrimer().set3EndDg(rs.getFloat("ANTI3ENDDG"));
        pairList.getAntiSensePrimer().setHPBondIntr(rs.getInt("ANTIHPBONDINTR"));
        pairList.getAntiSensePrimer().setHPBond3End(rs.getInt("ANTIHPBOND3END"));
        pairList.getAntiSensePrimer().setDimerBondIntr(rs.getInt("ANTIDIMERBONDINTR"));
        pairList.getAntiSensePrimer().setDimerBond3End(rs.getInt("ANTIDIMERBOND3END"));
        pairList.setPairRating(rs.getFloat("PAIRRATING"));
        pairList.setProdLength(rs.getInt("PRODLENGTH"));
        pairList.setProdTm(rs.getFloat("PRODTM"));
        pairList.setProdTaOpt(rs.getFloat("PRODTAOPT"));
        pairList.setCrossDimerDgIntr(rs.getFloat("CROSSDIMERDGINTR"));
        pairList.setCrossDimerBondsIntr(rs.getInt("CROSSDIMERBONDSINTR"));
        pairList.setCrossDimerDg3End(rs.getFloat("CROSSDIMERDG3END"));
        pairList.setCrossDimerBonds3End(rs.getInt("CROSSDIMERBOND3END"));
        pairList.setChecked(rs.getInt("CHECKED"));
        pairList.setStatus(rs.getString("STATUS"));
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return pairList;
  }

  /**
   * Uses the same query and mapping as the feature form of getPrimerPair but wraps the pair in a
   * list. The list is empty when no row matches, which lets callers tell a miss from a default
   * pair.
   */
  public List getAmpPrimerPairList(int masterSetNo, int setNo,
                                   int primerPairNo, int featureNo)
  {
    // Created before the query and added to the list only after a row has been mapped.
    PrimerPair pairList = new PrimerPair();
    List ampPrimerList = new ArrayList();
    try
    {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,
          "GET_BEST_AMPPRIMERPROPS_FEATURE_QRY");
      HashMap parameters = new HashMap();
      parameters.put("#MSETNO#", (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#PRIMERPAIRNO#",
                     (new StringBuilder(String.valueOf(primerPairNo))).toString());
      parameters.put("#FEATURENO#",
                     (new StringBuilder(String.valueOf(featureNo))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query, parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      if (rs.next())
      {
        pairList.setMasterSetNo(rs.getInt("MSETNO"));
        pairList.setSeqNo(rs.getInt("SEQNO"));
        pairList.setPrimerPairNo(rs.getInt("PRIMERPAIRNO"));
        pairList.setFeatureNo(rs.getInt("FEATURENO"));
        pairList.getSensePrimer().setRating(rs.getFloat("SENSERATING"));
        pairList.getSensePrimer().setBases(rs.getString("SENSESEQBASE"));
        pairList.getSensePrimer().setStartPos(rs.getInt("SENSEPOS"));
        pairList.getSensePrimer().setLength(rs.getInt("SENSELENGTH"));
        pairList.getSensePrimer().setTm(rs.getFloat("SENSETM"));
        pairList.getSensePrimer().setGCPer(rs.getFloat("SENSEGCPER"));
        pairList.getSensePrimer().setHPDgIntr(rs.getFloat("SENSEHPDGINTR"));
        pairList.getSensePrimer().setHPDg3End(rs.getFloat("SENSEHPDG3END"));
        pairList.getSensePrimer().setDimerDgIntr(rs.getFloat("SENSEDIMERDGINTR"));
        pairList.getSensePrimer().setDimerDg3End(rs.getFloat("SENSEDIMERDG3END"));
        pairList.getSensePrimer().setRunLength(rs.getInt("SENSERUNLENGTH"));
        pairList.getSensePrimer().setGCClamp(rs.getInt("SENSEGCCLAMP"));
        pairList.getSensePrimer().set3EndDg(rs.getFloat("SENSE3ENDDG"));
        pairList.getSensePrimer().setHPBondIntr(rs.getInt("SENSEHPBONDINTR"));
        pairList.getSensePrimer().setHPBond3End(rs.getInt("SENSEHPBOND3END"));
        pairList.getSensePrimer().setDimerBondIntr(rs.getInt("SENSEDIMERBONDINTR"));
        pairList.getSensePrimer().setDimerBond3End(rs.getInt("SENSEDIMERBOND3END"));
        pairList.getAntiSensePrimer().setRating(rs.getFloat("ANTIRATING"));
        pairList.getAntiSensePrimer().setBases(rs.getString("ANTISEQBASE"));
        pairList.getAntiSensePrimer().setStartPos(rs.getInt("ANTIPOS"));
        pairList.getAntiSensePrimer().setLength(rs.getInt("ANTILENGTH"));
        pairList.getAntiSensePrimer().setTm(rs.getFloat("ANTITM"));
        pairList.getAntiSensePrimer().setGCPer(rs.getFloat("ANTISENSEGCPER"));
        pairList.getAntiSensePrimer().setHPDgIntr(rs.getFloat("ANTIHPDGINTR"));
        pairList.getAntiSensePrimer().setHPDg3End(rs.getFloat("ANTIHPDG3END"));
        pairList.getAntiSensePrimer().setDimerDgIntr(rs.getFloat("ANTIDIMERDGINTR"));
        pairList.getAntiSensePrimer().setDimerDg3End(rs.getFloat("ANTIDIMERDG3END"));
        pairList.getAntiSensePrimer().setRunLength(rs.getInt("ANTIRUNLENGTH"));
        pairList.getAntiSensePrimer().setGCClamp(rs.getInt("ANTIGCCLAMP"));
        pairList.getAntiSensePrimer().set3EndDg(rs.getFloat("ANTI3ENDDG"));
        pairList.getAntiSensePrimer().setHPBondIntr(rs.getInt("ANTIHPBONDINTR"));
        pairList.getAntiSensePrimer().setHPBond3End(rs.getInt("ANTIHPBOND3END"));
        pairList.getAntiSensePrimer().setDimerBondIntr(rs.getInt("ANTIDIMERBONDINTR"));
        pairList.getAntiSensePrimer().setDimerBond3End(rs.getInt("ANTIDIMERBOND3END"));
        pairList.setPairRating(rs.getFloat("PAIRRATING"));
        pairList.setProdLength(rs.getInt("PRODLENGTH"));
        pairList.setProdTm(rs.getFloat("PRODTM"));
        pairList.setProdTaOpt(rs.getFloat("PRODTAOPT"));
        pairList.setCrossDimerDgIntr(rs.getFloat("CROSSDIMERDGINTR"));
        pairList.setCrossDimerBondsIntr(rs.getInt("CROSSDIMERBONDSINTR"));
        pairList.setCrossDimerDg3End(rs.getFloat("CROSSDIMERDG3END"));
        pairList.setCrossDimerBonds3End(rs.getInt("CROSSDIMERBOND3END"));
        pairList.setChecked(rs.getInt("CHECKED"));
        pairList.setStatus(rs.getString("STATUS"));
        ampPrimerList.add(pairList);
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return ampPrimerList;
  }

  /**
   * Arguments come in the order sequence, set, master set. Every row overwrites ppno, so the
   * result is the PRIMERPAIRNO of the last row returned, or -1 when there is none.
   */
  public int getPrimerPairNum(int nSeqNo, int nSetNo, int nMSetNo)
  {

    int ppno = -1;
    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
    HashMap parameters = new HashMap();
    parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(nSeqNo))).toString());
    parameters.put("#SETNO#", (new StringBuilder(String.valueOf(nSetNo))).toString());
    parameters.put("#MSETNO#",
                   (new StringBuilder(String.valueOf(nMSetNo))).toString());
    // #PP_CHECKED# is always filled with 1 by this method and the other number lookups below.
    parameters.put("#PP_CHECKED#", "1");
    String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
        parameters);
    // Run outside the try block, so only SQLExceptions from reading the rows are caught here.
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
    try
    {
      while (rs.next())
      {
        ppno = rs.getInt("PRIMERPAIRNO");
      }
      // Returning inside the try means the trailing return is reached only after an SQLException,
      // still giving the last value read or -1.
      return ppno;
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return ppno;
  }

  /**
   * Feature form of getPrimerPairNum. The argument order is sequence, feature, set, master set,
   * which differs from most other methods in this class.
   */
  public int getPrimerPairNum(int nSeqNo, int nFeatureNo, int nSetNo,
                              int nMSetNo)
  {

    int ppno = -1;
    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_FEATURE_QRY");
    HashMap parameters = new HashMap();
    parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(nSeqNo))).toString());
    parameters.put("#FEATURENO#",
                   (new StringBuilder(String.valueOf(nFeatureNo))).toString());
    parameters.put("#SETNO#", (new StringBuilder(String.valueOf(nSetNo))).toString());
    parameters.put("#MSETNO#",
                   (new StringBuilder(String.valueOf(nMSetNo))).toString());
    parameters.put("#PP_CHECKED#", "1");
    String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
        parameters);
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
    try
    {
      while (rs.next())
      {
        ppno = rs.getInt("PRIMERPAIRNO");
      }
      return ppno;
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return ppno;
  }

  /**
   * Collects the PRIMERNO of every row of GET_ASPENO_QRY in result order, as Integer objects; an
   * empty list means no rows matched.
   */
  public List getASPENumList(int nSeqNo, int nSetNo, int nMSetNo)
  {
    int ppno = -1;
    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASPENO_QRY");
    HashMap parameters = new HashMap();
    parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(nSeqNo))).toString());
    parameters.put("#SETNO#", (new StringBuilder(String.valueOf(nSetNo))).toString());
    parameters.put("#MSETNO#",
                   (new StringBuilder(String.valueOf(nMSetNo))).toString());
    parameters.put("#PP_CHECKED#", "1");
    String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
        parameters);
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
    List ppnoList = new ArrayList();
    try
    {
      while (rs.next())
      {
        ppno = rs.getInt("PRIMERNO");
        // ppno only carries each row's value into the list; its initial -1 never appears in the
        // result.
        ppnoList.add(new Integer(ppno));
      }
      return ppnoList;
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return ppnoList;
  }

  /**
   * Feature form of getASPENumList, with the argument order sequence, feature, set, master set.
   */
  public List getASPENumList(int nSeqNo, int nFeatureNo, int nSetNo,
                             int nMSetNo)
  {

    int ppno = -1;
    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASPENO_FEATURE_QRY");
    HashMap parameters = new HashMap();
    parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(nSeqNo))).toString());
    parameters.put("#FEATURENO#",
                   (new StringBuilder(String.valueOf(nFeatureNo))).toString());
    parameters.put("#SETNO#", (new StringBuilder(String.valueOf(nSetNo))).toString());
    parameters.put("#MSETNO#",
                   (new StringBuilder(String.valueOf(nMSetNo))).toString());
    parameters.put("#PP_CHECKED#", "1");
    String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
        parameters);
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
    List ppnoList = new ArrayList();
    try
    {
      while (rs.next())
      {
        ppno = rs.getInt("PRIMERNO");
        ppnoList.add(new Integer(ppno));
      }
      return ppnoList;
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return ppnoList;
  }

  /**
   * Returns PROBEBASES of the first matching row, or an empty string when no row matches or
   * reading fails.
   */
  public String getASPEPrimerSeq(int nSeqNo, int nSetNo, int nMSetNo,
                                 int nPrimerNo)
  {
    String primerseq = "";
    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASPE_BASES_QRY");
    HashMap parameters = new HashMap();
    parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(nSeqNo))).toString());
    parameters.put("#SETNO#", (new StringBuilder(String.valueOf(nSetNo))).toString());
    parameters.put("#MSETNO#",
                   (new StringBuilder(String.valueOf(nMSetNo))).toString());
    parameters.put("#PRIMERNO#",
                   (new StringBuilder(String.valueOf(nPrimerNo))).toString());
    String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
        parameters);
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
    try
    {
      if (rs.next())
      {
        primerseq = rs.getString("PROBEBASES");
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return primerseq;
  }

  /**
   * Feature form with the arguments sequence, feature, set, master set, primer number.
   */
  public String getASPEPrimerSeq(int nSeqNo, int nFeatureNo, int nSetNo,
                                 int nMSetNo, int nPrimerNo)
  {

    String primerseq = "";
    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASPE_BASES_FEATURE_QRY");
    HashMap parameters = new HashMap();
    parameters.put("#SEQNO#", (new StringBuilder(String.valueOf(nSeqNo))).toString());
    parameters.put("#FEATURENO#",
                   (new StringBuilder(String.valueOf(nFeatureNo))).toString());
    parameters.put("#SETNO#", (new StringBuilder(String.valueOf(nSetNo))).toString());
    parameters.put("#MSETNO#",
                   (new StringBuilder(String.valueOf(nMSetNo))).toString());
    parameters.put("#PRIMERNO#",
                   (new StringBuilder(String.valueOf(nPrimerNo))).toString());
    String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
        parameters);
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
    try
    {
      if (rs.next())
      {
        primerseq = rs.getString("PROBEBASES");
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return primerseq;
  }

  /**
   * Builds its SELECT inline and returns one inner Vector per row, holding every selected column
   * value in column order. Only pair and amplicon rows with feature number -1 in both tables and
   * the given search type are joined.
   */
  public Vector getPrimerPairListForExport(List columnList, int masterSetNo,
                                           int setNo, int searchType)
  {
    Vector primerPairList = new Vector();
    try
    {
      // List.toString gives "[PRODTM, PAIRRATING]", and replacing the brackets with spaces yields
      // " PRODTM, PAIRRATING " as the select list, so each entry must be a valid column expression
      // for the joined tables.
      String columnsSet = columnList.toString().replace('[',
          ' ').replace(']', ' ');
      // Master set, set and search type are left as placeholders here and filled by the query
      // manager with the map below.
      String query =
          "SELECT #COLUMNSSET#  FROM NSEQUENCE,  PRIMERPROPERTIES, AMPLICONRESULT WHERE PRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND PRIMERPROPERTIES.MSETNO=#MSETNO# AND PRIMERPROPERTIES.SETNO=#SETNO# AND AMPLICONRESULT.MSETNO=PRIMERPROPERTIES.MSETNO AND AMPLICONRESULT.SETNO=PRIMERPROPERTIES.SETNO AND AMPLICONRESULT.SEQNO=PRIMERPROPERTIES.SEQNO AND AMPLICONRESULT.PPAIRNO=PRIMERPROPERTIES.PRIMERPAIRNO AND PRIMERPROPERTIES.FEATURENO = -1 AND AMPLICONRESULT.FEATURENO = -1 AND AMPLICONRESULT.SEARCHTYPE=#SEARCHTYPE#";

      HashMap parameters = new HashMap();
      parameters.put("#COLUMNSSET#", columnsSet);
      parameters.put("#MSETNO#",
                     (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SETNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#SEARCHTYPE#",
                     (new StringBuilder(String.valueOf(searchType))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
          parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        Vector tempPrimerPair = new Vector();
        // The column count is read from the metadata for each row; it is the same for every row of
        // one result.
        int columnCount = rs.getMetaData().getColumnCount();
        for (int count = 1; count <= columnCount; count++)
        {
          tempPrimerPair.add(rs.getObject(count));
        }
        primerPairList.add(tempPrimerPair);
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return primerPairList;
  }

  /**
   * Prefixes the select list with SEQNO and FEATUREINFO.FEATURENO so that each row can be labelled
   * with getFormattedAccSNPString for its sequence and feature. Pairs are joined to features by
   * feature number instead of the -1 used in the plain export.
   */
  public Vector getPrimerPairListForExportWithSNP(List columnList,
                                                  int masterSetNo,
                                                  int setNo, int searchType)
  {
    Vector primerPairList = new Vector();
    try
    {
      String columnsSet = columnList.toString().replace('[',
          ' ').replace(']', ' ');
      String query =
          "SELECT SEQNO, FEATUREINFO.FEATURENO, #COLUMNSSET#  FROM FEATUREINFO, NSEQUENCE, PRIMERPROPERTIES, AMPLICONRESULT WHERE PRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND FEATUREINFO.SEQNO = NSEQUENCE.SEQNO AND PRIMERPROPERTIES.MSETNO = #MSETNO# AND PRIMERPROPERTIES.SETNO = #SETNO# AND AMPLICONRESULT.MSETNO=PRIMERPROPERTIES.MSETNO AND AMPLICONRESULT.SETNO=PRIMERPROPERTIES.SETNO AND AMPLICONRESULT.SEQNO=PRIMERPROPERTIES.SEQNO AND AMPLICONRESULT.PPAIRNO=PRIMERPROPERTIES.PRIMERPAIRNO AND PRIMERPROPERTIES.FEATURENO = FEATUREINFO.FEATURENO AND AMPLICONRESULT.SEARCHTYPE=#SEARCHTYPE#";

      HashMap parameters = new HashMap();
      parameters.put("#COLUMNSSET#", columnsSet);
      parameters.put("#MSETNO#",
                     (new StringBuilder(String.valueOf(masterSetNo))).toString());
      parameters.put("#SETNO#", (new StringBuilder(String.valueOf(setNo))).toString());
      parameters.put("#SEARCHTYPE#",
                     (new StringBuilder(String.valueOf(searchType))).toString());
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
          parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        Vector tempPrimerPair = new Vector();
        int columnCount = rs.getMetaData().getColumnCount();
        // The casts expect the driver to return Integer for these two columns; any other type
        // throws ClassCastException, which the SQLException handler does not catch.
        int seqNo = ((Integer) rs.getObject(1)).intValue();
        int featureNo = ( (Integer) rs.getObject(2)).intValue();
        // The formatted string is the first element of each row vector, in place of the two key
        // columns.
        tempPrimerPair.add(DBModuleFactory.getSeqFeatureModule().
                           getFormattedAccSNPString(
            seqNo, featureNo));
        // Copying starts at column 4, so column 3, the first entry of columnList, does not appear
        // in the row vector.
        for (int count = 4; count <= columnCount; count++)
        {
          tempPrimerPair.add(rs.getObject(count));
        }
        primerPairList.add(tempPrimerPair);
      }
    } catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return primerPairList;
  }

  /**
   * Runs one query per selected sequence and feature, joining ASPE primer, pair and amplicon rows
   * under the given master set and set. Each row becomes a Vector of the formatted label, the
   * columns between the keys and SENSETYPE, a sense label, an oligo label, then the remaining
   * columns.
   */
  public Vector getDataVectorForExport(List columnList, int mSetNo,
                                       int setNo, List selectedSeqList,
                                       int searchType)
  {
    Vector atpmlist = new Vector();
    try
    {
      String colString = columnList.toString().replace('[', ' ').replace(']',
          ' ');
      for (Object seqEntry : selectedSeqList)
      {
        SelectedSeqInfo ssinfo = (SelectedSeqInfo) seqEntry;
        int seqno = ssinfo.getSeqNo();
        int featureno = ssinfo.getFeatureNo();
        // Sequence, feature, master set and set numbers are concatenated directly into the SQL, so
        // only #COLUMNSSET# remains for the query manager to fill.
        String query = "SELECT  SEQNO, FEATUREINFO.FEATURENO, #COLUMNSSET# FROM NSEQUENCE,FEATUREINFO,ASPEPRIMERPROPERTIES, PRIMERPROPERTIES, AMPLICONRESULT WHERE ASPEPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND FEATUREINFO.SEQNO = NSEQUENCE.SEQNO AND PRIMERPROPERTIES.SEQNO = FEATUREINFO.SEQNO AND PRIMERPROPERTIES.SEQNO=ASPEPRIMERPROPERTIES.SEQNO AND AMPLICONRESULT.SEQNO=ASPEPRIMERPROPERTIES.SEQNO AND ASPEPRIMERPROPERTIES.FEATURENO = FEATUREINFO.FEATURENO AND ASPEPRIMERPROPERTIES.SEQNO = " +
            seqno +
            " AND" +
            " PRIMERPROPERTIES.SEQNO = " + seqno +
            " AND" + " FEATUREINFO.SEQNO = " +
            seqno + " AND" +
            " FEATUREINFO.FEATURENO = " + featureno + " AND" +
            " ASPEPRIMERPROPERTIES.FEATURENO = " +
            featureno + " AND" +
            " PRIMERPROPERTIES.FEATURENO = " + featureno + " AND" +
            " PRIMERPROPERTIES.MSETNO= " +
            mSetNo +
            " AND" +
            " ASPEPRIMERPROPERTIES.MSETNO= " + mSetNo +
            " AND" + " AMPLICONRESULT.MSETNO= " +
            mSetNo +
            " AND" +
            " ASPEPRIMERPROPERTIES.SETNO= " + setNo +
            " AND" +
            " PRIMERPROPERTIES.SETNO= " + setNo + " AND" +
            " AMPLICONRESULT.SETNO= " + setNo + " AND" +
            " AMPLICONRESULT.PPAIRNO=PRIMERPROPERTIES.PRIMERPAIRNO AND" +
            " AMPLICONRESULT.SEARCHTYPE=3";
        HashMap parameters = new HashMap();
        parameters.put("#COLUMNSSET#", colString);
        String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
            parameters);
        // A new ResultSet is opened for each selected entry; this method does not close it.
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
        while (rs.next())
        {
          Vector templist = new Vector();
          ResultSetMetaData meta = rs.getMetaData();
          int colcnt = meta.getColumnCount();

          // locate the SENSETYPE column among the first six
          int sense = 1;
          // If no column named SENSETYPE appears in the first six, the loop leaves sense at 7. The
          // column right after SENSETYPE is read as the oligo type, so columnList must list
          // OLIGOTYPE immediately after SENSETYPE.
          for (sense = 1; sense <= 6; sense++)
          {
            if (meta.getColumnName(sense).equals("SENSETYPE"))
            {
              break;
            }
          }
          // Looked up by column name, so this works wherever SEQNO and FEATURENO sit in the
          // result.
          templist.add(DBModuleFactory.getSeqFeatureModule().
                       getFormattedAccSNPString(
              rs.getInt("SEQNO"), rs.getInt("FEATURENO")));
          // With columns SEQNO, FEATURENO, C3, C4, SENSETYPE, OLIGOTYPE, C7, sense is 5. Column 4
          // is copied, the two labels stand for columns 5 and 6, and then column 7 follows; column
          // 3 is not copied.
          for (int i = 4; i < sense; i++)
          {
            templist.add(rs.getObject(i));
          }
          int sensetype = rs.getInt(sense);
          int oligotype = rs.getInt(sense + 1);
          String stype = "";
          String otype = "";
          // Sense type 0 maps to "Sense " and any other value to "AntiSense "; both labels end in
          // a space.
          if (sensetype == 0)
          {
            stype = "Sense ";
          }
          else
          {
            stype = "AntiSense ";
          }
          // Oligo type 0 is labelled ASPE, 1 is labelled Wild, and any other value is labelled
          // Mutant.
          if (oligotype == 0)
          {
            otype = "ASPE";
          }
          else if (oligotype == 1)
          {
            otype = "Wild";
          }
          else
          {
            otype = "Mutant";
          }
          templist.add(stype);
          templist.add(otype);
          for (int i = sense + 2; i <= colcnt; i++)
          {
            templist.add(rs.getObject(i));
          }
          atpmlist.add(templist);
        }
      }

    } catch (SQLException e)
    {
      // An SQLException on one entry stops processing of the remaining selected sequences; rows
      // gathered so far are still returned.
      e.printStackTrace();
    }
    return atpmlist;
  }

  /**
   * Uses the same row layout as getDataVectorForExport but adds FLEXTAGRESULTS, matched on
   * sequence, feature, master set and set, and on the ASPE primer number equal to OLIGONO. Here
   * the search type argument is concatenated into the query.
   */
  public Vector getDataVectorForExportWithTAG(List columnList, int mSetNo,
                                              int setNo,
                                              List selectedSeqList,
                                              int searchType)
  {
    Vector atpmlist = new Vector();
    try
    {
      String colString = columnList.toString().replace('[', ' ').replace(']',
          ' ');
      for (Object seqEntry : selectedSeqList)
      {
        SelectedSeqInfo ssinfo = (SelectedSeqInfo) seqEntry;
        int seqno = ssinfo.getSeqNo();
        int featureno = ssinfo.getFeatureNo();
        String query = "SELECT  SEQNO, FEATUREINFO.FEATURENO, #COLUMNSSET# FROM NSEQUENCE,FEATUREINFO,ASPEPRIMERPROPERTIES, PRIMERPROPERTIES, AMPLICONRESULT, FLEXTAGRESULTS WHERE NSEQUENCE.SEQNO = " +
            seqno +
            " AND" +
            " ASPEPRIMERPROPERTIES.SEQNO = " + seqno +
            " AND" +
            " PRIMERPROPERTIES.SEQNO = " + seqno +
            " AND" + " FEATUREINFO.SEQNO = " +
            seqno + " AND" + " FLEXTAGRESULTS.SEQNO = " +
            seqno + " AND" +
            " FEATUREINFO.FEATURENO = " + featureno + " AND" +
            " ASPEPRIMERPROPERTIES.FEATURENO = " +
            featureno + " AND" +
            " PRIMERPROPERTIES.FEATURENO = " + featureno + " AND" +
            " FLEXTAGRESULTS.FEATURENO = " + featureno +
            " AND" +
            " PRIMERPROPERTIES.MSETNO= " + mSetNo + " AND" +
            " ASPEPRIMERPROPERTIES.MSETNO= " + mSetNo +
            " AND" + " AMPLICONRESULT.MSETNO= " +
            mSetNo +
            " AND" + " FLEXTAGRESULTS.MSETNO= " +
            mSetNo +
            " AND" +
            " ASPEPRIMERPROPERTIES.SETNO= " + setNo +
            " AND" +
            " PRIMERPROPERTIES.SETNO= " + setNo + " AND" +
            " AMPLICONRESULT.SETNO= " + setNo + " AND" +
            " FLEXTAGRESULTS.SETNO= " + setNo + " AND" +
            " AMPLICONRESULT.PPAIRNO=PRIMERPROPERTIES.PRIMERPAIRNO AND" +
            " ASPEPRIMERPROPERTIES.PRIMERNO = FLEXTAGRESULTS.OLIGONO AND" +
            " AMPLICONRESULT.SEARCHTYPE=" + searchType;

        HashMap parameters = new HashMap();
        parameters.put("#COLUMNSSET#", colString);
        String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
            parameters);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);

        while (rs.next())
        {
          Vector templist = new Vector();
          ResultSetMetaData meta = rs.getMetaData();
          int columncount = meta.getColumnCount();
          // Same SENSETYPE search as in getDataVectorForExport, falling back to 7 when the name is
          // not found.
          int sense = 1;
          for (sense = 1; sense <= 6; sense++)
          {
            if (meta.getColumnName(sense).equals("SENSETYPE"))
            {
              break;
            }
          }

          // As in the other ASPE exports, the label replaces the two key columns and column 3 is
          // not copied.
          templist.add(DBModuleFactory.getSeqFeatureModule().
                       getFormattedAccSNPString(
              rs.getInt("SEQNO"), rs.getInt("FEATURENO")));
          for (int i = 4; i < sense; i++)
          {
            templist.add(rs.getObject(i));
          }
          int sensetype = rs.getInt(sense);
          int oligotype = rs.getInt(sense + 1);
          String stype = "";
          String otype = "";
          if (sensetype == 0)
          {
            stype = "Sense ";
          }
          else
          {
            stype = "AntiSense ";
          }
          if (oligotype == 0)
          {
            otype = "ASPE";
          }
          else if (oligotype == 1)
          {
            otype = "Wild";
          }
          else
          {
            otype = "Mutant";
          }
          templist.add(stype);
          templist.add(otype);
          for (int i = sense + 2; i <= columncount; i++)
          {
            templist.add(rs.getObject(i));
          }
          atpmlist.add(templist);
        }
      }

    } catch (SQLException e)
    {
      e.printStackTrace();
    }
    return atpmlist;
  }

  /**
   * Exports all ASPE primer rows of one master set and set, without pair or amplicon joins or a
   * selected-sequence list, in the same row layout as getDataVectorForExport.
   */
  public Vector getASPEDataVectorForExport(List columnList, int mSetNo,
                                           int setNo)
  {
    Vector atpmlist = new Vector();
    try
    {
      String colString = columnList.toString().replace('[', ' ').replace(']',
          ' ');
      // Master set and set are concatenated into the SQL; only #COLUMNSSET# is filled through the
      // map.
      String query = "SELECT SEQNO, ASPEPRIMERPROPERTIES.FEATURENO, #COLUMNSSET# FROM NSEQUENCE, ASPEPRIMERPROPERTIES WHERE  ASPEPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND ASPEPRIMERPROPERTIES.MSETNO=" +
          mSetNo + " AND ASPEPRIMERPROPERTIES.SETNO=" + setNo;
      HashMap parameters = new HashMap();
      parameters.put("#COLUMNSSET#", colString);
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
          parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      // Declared outside the loop but reassigned from the metadata for each row.
      int colcnt = 0;
      while (rs.next())
      {
        Vector templist = new Vector();
        ResultSetMetaData meta = rs.getMetaData();
        colcnt = meta.getColumnCount();

        int sense = 1;
        for (sense = 1; sense <= 6; sense++)
        {
          if (meta.getColumnName(sense).equals("SENSETYPE"))
          {
            break;
          }
        }
        templist.add(DBModuleFactory.getSeqFeatureModule().
                     getFormattedAccSNPString(
            rs.getInt("SEQNO"), rs.getInt("FEATURENO")));
        for (int i = 4; i < sense; i++)
        {
          templist.add(rs.getObject(i));
        }
        int sensetype = rs.getInt(sense);
        int oligotype = rs.getInt(sense + 1);
        String stype = "";
        String otype = "";
        if (sensetype == 0)
        {
          stype = "Sense ";
        }
        else
        {
          stype = "AntiSense ";
        }
        if (oligotype == 0)
        {
          otype = "ASPE";
        }
        else if (oligotype == 1)
        {
          otype = "Wild";
        }
        else
        {
          otype = "Mutant";
        }
        templist.add(stype);
        templist.add(otype);
        for (int i = sense + 2; i <= colcnt; i++)
        {
          templist.add(rs.getObject(i));
        }
        atpmlist.add(templist);
      }

    } catch (SQLException e)
    {
      e.printStackTrace();
    }
    return atpmlist;
  }

  /**
   * ASPE-only export joined to FLEXTAGRESULTS by sequence, feature, and primer number equal to
   * OLIGONO, restricted to one master set and set in both tables, with the same row layout.
   */
  public Vector getASPEDataVectorForExportWithTAG(List columnList,
      int mSetNo, int setNo)
  {
    Vector atpmlist = new Vector();
    try
    {
      String colString = columnList.toString().replace('[', ' ').replace(']',
          ' ');
      String query = "SELECT SEQNO, ASPEPRIMERPROPERTIES.FEATURENO, #COLUMNSSET# FROM NSEQUENCE, ASPEPRIMERPROPERTIES, FLEXTAGRESULTS WHERE ASPEPRIMERPROPERTIES.FEATURENO = FLEXTAGRESULTS.FEATURENO AND ASPEPRIMERPROPERTIES.PRIMERNO = FLEXTAGRESULTS.OLIGONO AND ASPEPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND FLEXTAGRESULTS.SEQNO = ASPEPRIMERPROPERTIES.SEQNO AND NSEQUENCE.SEQNO = FLEXTAGRESULTS.SEQNO AND ASPEPRIMERPROPERTIES.MSETNO=" +
          mSetNo + " AND" + " FLEXTAGRESULTS.MSETNO = " + mSetNo +
          " AND" +
          " ASPEPRIMERPROPERTIES.SETNO=" + setNo + " AND" +
          " FLEXTAGRESULTS.SETNO=" + setNo;
      HashMap parameters = new HashMap();
      parameters.put("#COLUMNSSET#", colString);
      String finalQuery = PAppDataBase.getQueryManager().getQuery(query,
          parameters);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(finalQuery);
      while (rs.next())
      {
        Vector templist = new Vector();
        ResultSetMetaData meta = rs.getMetaData();
        int columncount = meta.getColumnCount();

        int sense = 1;
        for (sense = 1; sense <= 6; sense++)
        {
          if (meta.getColumnName(sense).equals("SENSETYPE"))
          {
            break;
          }
        }
        templist.add(DBModuleFactory.getSeqFeatureModule().
                     getFormattedAccSNPString(
            rs.getInt("SEQNO"), rs.getInt("FEATURENO")));
        for (int i = 4; i < sense; i++)
        {
          templist.add(rs.getObject(i));
        }
        int sensetype = rs.getInt(sense);
        int oligotype = rs.getInt(sense + 1);
        String stype = "";
        String otype = "";
        if (sensetype == 0)
        {
          stype = "Sense ";
        }
        else
        {
          stype = "AntiSense ";
        }
        if (oligotype == 0)
        {
          otype = "ASPE";
        }
        else if (oligotype == 1)
        {
          otype = "Wild";
        }
        else
        {
          otype = "Mutant";
        }
        templist.add(stype);
        templist.add(otype);
        for (int i = sense + 2; i <= columncount; i++)
        {
          templist.add(rs.getObject(i));
        }
        atpmlist.add(templist);
      }

    } catch (SQLException ex)
    {
      ex.printStackTrace();
    }
    return atpmlist;
  }

  /**
   * Returns the open ResultSet for the caller to read and close, or null when building or running
   * the query throws.
   */
  public ResultSet getExportRSForAmpPrimer(List colslist, List seqlist)
  {
    try
    {
      String cols = colslist.toString().replace('[', ' ').replace(']', ' ');
      // The sequence list becomes a parenthesised list for #SEQNOSET#, so [3, 7, 12] turns into
      // "(3, 7, 12)".
      String seqcols = seqlist.toString().replace('[', '(').replace(']', ')');

      String query = PAppDataBase.getQueryManager().
          getQuery(itsSectionName, "EXPORT_AMP_PRIMER_PROPS_QRY");
      HashMap param = new HashMap();
      param.put("#COLUMNSSET#", cols);
      // #PB_CHECKED# is fixed to 1 and #MSETNO# to -1. getAllExportRSForAmpPrimer supplies the
      // same values apart from the checked placeholder.
      param.put("#PB_CHECKED#", "1");
      param.put("#SEQNOSET#", seqcols);
      param.put("#MSETNO#", "-1");
      String qry = PAppDataBase.getQueryManager().getQuery(query, param);
      return PAppDataBase.getDatabase().executeQuery(qry);
    } catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Same as getExportRSForAmpPrimer but uses EXPORT_ALL_AMP_PRIMER_PROPS_QRY and supplies no
   * #PB_CHECKED# value. The caller again owns the returned ResultSet and must handle a null
   * result.
   */
  public ResultSet getAllExportRSForAmpPrimer(List colslist, List seqlist)
  {
    try
    {
      String cols = colslist.toString().replace('[', ' ').replace(']', ' ');
      String seqcols = seqlist.toString().replace('[', '(').replace(']', ')');

      String query = PAppDataBase.getQueryManager().
          getQuery(itsSectionName, "EXPORT_ALL_AMP_PRIMER_PROPS_QRY");
      HashMap param = new HashMap();
      param.put("#COLUMNSSET#", cols);
      param.put("#SEQNOSET#", seqcols);
      param.put("#MSETNO#", "-1");
      String qry = PAppDataBase.getQueryManager().getQuery(query, param);
      return PAppDataBase.getDatabase().executeQuery(qry);
    } catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public ResultSet getExportRS(List colslist, List seqlist)
  {
    return null;
  }

  @Override
  public ResultSet getAlternateRS(int parseInt)
  {
    return PAppDataBase.getDatabase().executeQuery("");
  }

  @Override
  public Vector getDataVector(int mSetNo)
  {
    Vector atpmlist = new Vector();
    return atpmlist;
  }
}
