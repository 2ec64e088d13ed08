/*
 * Stores and reads LAMP primer design results in the application database, with one row per primer
 * oligo plus a product row and a set-rating row for each primer set of a sequence. Every SQL text
 * comes from the query manager under the section set in the constructor; placeholders such as
 * #SEQNO# are filled from a map or bound through a prepared statement. add clears a sequence's
 * stored property and error rows, then writes each set through addLAMPPrimer, addLAMPProduct and
 * addLAMPSet, which share one 30-parameter insert. On the read side, getDataVector builds display
 * rows with derived FIP and BIP rows, getAllPrimers builds a text listing, and the export methods
 * return open result sets. Most methods print and swallow exceptions, returning an empty string,
 * -1, null or partial data instead of throwing.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.primer.data.LAMPPrimerSet;
import com.braderen.common.primer.data.Primer;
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

public class LAMPPrimerModule extends AbstractPrimerModule {
  public LAMPPrimerModule() {
    // Every getQuery lookup in this class reads its SQL from this section, so changing it changes
    // which stored queries all the methods run.
    itsSectionName = "LAMPPRIMER";
  }

  /**
   * Returns the bases, separated by ";", for a given sequence number, checked flag and oligo name.
   */
  public String getBasesBySequenceNo(int seqNo, int primerDir, String oligoName) {
    // Starts empty so that a failed or empty lookup returns the empty string.
    String bases = "";
    ResultSet rs = null;

    try {
      String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_QRY");
      HashMap hm = new HashMap();
      hm.put("#SEQNO#", "" + seqNo);
      hm.put("#CHECKED#", "" + primerDir);
      // The oligo-name placeholder becomes a literal ? so that the name is bound as JDBC parameter
      // 1 below. The other two placeholders are written into the query text directly.
      hm.put("#OLIGONAME#", "?");

      String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);

      PreparedStatement pps = PAppDataBase.getDatabase().getPreparedStatement(query);
      pps.setString(1, oligoName);
      rs = pps.executeQuery();

      // Joins all matching SEQBASE values, each followed by a separator. For example, rows ACGT
      // and TTGA give ACGT;TTGA; and the next step cuts off the last ;.
      while (rs.next()) {
        bases = bases + rs.getString("SEQBASE") + ";";
      }
      // With no rows, bases is still empty, lastIndexOf returns -1 and substring throws. The catch
      // prints the exception and the method returns the empty string.
      bases = bases.substring(0, bases.lastIndexOf(";"));
      bases = bases.trim();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      // Closing in finally runs whether the query succeeded, matched nothing or threw.
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException e1) {
          e1.printStackTrace();
        }
      }
    }

    return bases;
  }

  /**
   * Returns the set number for a given sequence number and checked flag.
   */
  public int getSetNoBySequenceNo(int seqNo, int primerDir) {
    // -1 is returned when no row matches or the query fails. If several rows match, only the first
    // row's SETNO is used.
    int setNo = -1;
    ResultSet rs = null;

    try {
      String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SET_NO_QRY");
      HashMap hm = new HashMap();
      hm.put("#SEQNO#", "" + seqNo);
      hm.put("#CHECKED#", "" + primerDir);

      String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
      rs = PAppDataBase.getDatabase().executeQuery(query);
      if (rs.next()) {
        setNo = rs.getInt("SETNO");
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException e1) {
          e1.printStackTrace();
        }
      }
    }

    return setNo;
  }

  /**
   * Returns the part of the sequence between the first two primer positions found.
   */
  public String getPrimersPositionBySequenceNo(int seqNo, int primerDir, String oligoName, String seqWords) {
    String positionSeq = "";
    ResultSet rs = null;

    try {
      String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRIMER_POS_QRY");
      HashMap hm = new HashMap();
      hm.put("#SEQNO#", "" + seqNo);
      hm.put("#CHECKED#", "" + primerDir);
      hm.put("#OLIGONAME#", oligoName);
      String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
      rs = PAppDataBase.getDatabase().executeQuery(query);

      // -1 marks a position that was not found, and both positions must be found before a
      // substring is taken.
      int startPos = -1;
      int endPos = -1;
      // Only the first two rows are read, in the order the query returns them: the first POS is
      // the start and the second is the end.
      if (rs.next()) {
        startPos = rs.getInt("POS");
      }
      if (rs.next()) {
        endPos = rs.getInt("POS");
      }
      if (!((startPos == -1) || (endPos == -1))) {
        // Positions are 1-based and the end is inclusive. For example, start 5 and end 12 give
        // substring(4, 12), the 8 characters 5 through 12. Positions outside seqWords throw, and
        // the catch turns that into an empty result.
        positionSeq = seqWords.substring(startPos - 1, endPos);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException e1) {
          e1.printStackTrace();
        }
      }
    }

    return positionSeq;
  }

  /**
   * Deletes all of the primer properties and errors for a given sequence.
   */
  @Override
  public void delete(int seqNo) {
    // Removes property rows and then error rows for the sequence. Nothing is caught here, and add
    // calls this before inserting, so stored sets are replaced rather than appended.
    String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
    HashMap hm = new HashMap();
    hm.put("#SEQNO#", "" + seqNo);
    String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
    PAppDataBase.getDatabase().executeUpdate(query);

    queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
    hm = new HashMap();
    hm.put("#SEQNO#", "" + seqNo);
    query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
    PAppDataBase.getDatabase().executeUpdate(query);
  }

  /**
   * Always returns null.
   */
  @Override
  public PrimerPair getPrimerPair(int a_seqNo) {
    return null;
  }

  /**
   * Always returns 0.
   */
  @Override
  public int getPrimerPairNum(int a_seqNo) {
    return 0;
  }

  /**
   * Always returns null.
   */
  @Override
  public String getPrimerSeq(int seqNo, boolean forward) {
    return null;
  }

  /**
   * Returns any error messages for a given sequence number.
   */
  @Override
  public String getSearchError(int seqNo) {
    String error = "";

    String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
    HashMap hm = new HashMap();
    hm.put("#SEQNO#", "" + seqNo);
    String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
    try {
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

      // Returns the empty string when the sequence has no error row. Only the first row is read,
      // under the column name resolved by the inherited getColumnName.
      if (rs.next()) {
        error = rs.getString(getColumnName(1, "ERROR"));
      }
    }
    catch (SQLException e) {
      e.printStackTrace();
    }

    return error;
  }

  /**
   * Always returns null.
   */
  @Override
  public ResultSet getExportRS(List columnsSet, List seqNoSet) {
    return null;
  }

  /**
   * Returns the table rows of the checked primers for a given sequence number, with FIP and BIP rows inserted.
   */
  @Override
  public Vector getDataVector(int seqNo) {
    String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_CHECKED_QRY");
    HashMap hm = new HashMap();
    hm.put("#SEQNO#", "" + seqNo);
    // #PP_CHECKED# is fixed to 1, so only rows of the checked set are turned into table rows.
    hm.put("#PP_CHECKED#", "1");
    String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
    Vector vResult = new Vector();
    // The F2 and B2 bases and lengths are kept across loop iterations so that the later F1c and
    // B1c rows can be combined with them into FIP and BIP.
    String f2Seq = "";
    int f2Length = 0;
    String b2Seq = "";
    int b2Length = 0;

    try {
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

      while (rs.next()) {
        Vector vRow = new Vector();
        String oligoName = rs.getString("OLIGONAME");
        vRow.add(oligoName);
        String sBases = rs.getString("SEQBASE");

        // Each row gets the same column order: name, bases, position, length, Tm, GC%, rating,
        // hairpin, dimer, run length, GC clamp, TaOpt and concentration. Cells that do not apply
        // to a row kind get the empty string, so the columns stay aligned.
        if (oligoName.equals(MenuBundle.getValue("PRODUCT")) || oligoName.equals(MenuBundle.getValue("LAMP_SET"))) {
          vRow.add("");
        }
        else if (oligoName.equals(MenuBundle.getValue("F2_LABEL")) || oligoName.equals(MenuBundle.getValue("B2_LABEL"))) {
          // The bases are wrapped in HTML font tags so that a table renderer that accepts HTML can
          // color them by primer kind. The color value is read from MenuBundle.
          vRow.add("<HTML><FONT COLOR = " + MenuBundle.getValue("F2B2_PRIMER_COLOR") + ">" + sBases + "</FONT></HTML>");
        }
        else if (oligoName.equals(MenuBundle.getValue("F1C_LABEL")) || oligoName.equals(MenuBundle.getValue("B1C_LABEL"))) {
          vRow.add("<HTML><FONT COLOR = " + MenuBundle.getValue("F1CB1C_PRIMER_COLOR") + ">" + sBases + "</FONT></HTML>");
        }
        else if (oligoName.equals(MenuBundle.getValue("LOOPF_LABEL")) || oligoName.equals(MenuBundle.getValue("LOOPB_LABEL"))) {
          vRow.add("<HTML><FONT COLOR = " + MenuBundle.getValue("FBLOOP_PRIMER_COLOR") + ">" + sBases + "</FONT></HTML>");
        }
        else {
          vRow.add(sBases);
        }

        int startPos = rs.getInt("POS");

        // Position is blank for product and set rows; addLAMPProduct stores the product row with
        // position 0.
        if (oligoName.equals(MenuBundle.getValue("PRODUCT")) || oligoName.equals(MenuBundle.getValue("LAMP_SET"))) {
          vRow.add("");
        }
        else {
          vRow.add(SequenceUtil.formatValue(new Integer(startPos)));
        }

        int primerLength = rs.getInt("LENGTH");

        // Length, Tm and GC% are still shown for the product row, because addLAMPProduct stores
        // the product length, Tm and GC percent in those fields. Only the set row blanks them.
        if (oligoName.equals(MenuBundle.getValue("LAMP_SET"))) {
          vRow.add("");
        }
        else {
          vRow.add(SequenceUtil.formatValue(new Integer(primerLength)));
        }

        float primerTm = rs.getFloat("TM");

        if (oligoName.equals(MenuBundle.getValue("LAMP_SET"))) {
          vRow.add("");
        }
        else {
          vRow.add(SequenceUtil.formatValue(new Float(primerTm)));
        }

        float primerGC = rs.getFloat("GCPER");

        if (oligoName.equals(MenuBundle.getValue("LAMP_SET"))) {
          vRow.add("");
        }
        else {
          vRow.add(SequenceUtil.formatValue(new Float(primerGC)));
        }

        // Rating is shown for every row kind, including the set row, whose only stored measurement
        // is the set rating written by addLAMPSet.
        float quality = rs.getFloat("RATING");
        vRow.add(SequenceUtil.formatValue(new Float(quality)));

        // Math.min keeps the more negative of the interior and 3'-end values as the single hairpin
        // figure. For example, -3.2 and -1.5 give -3.2.
        float hpPenalty = Math.min(rs.getFloat("HPDGINTR"), rs.getFloat("HPDG3END"));
        if (oligoName.equals(MenuBundle.getValue("PRODUCT")) || oligoName.equals(MenuBundle.getValue("LAMP_SET"))) {
          vRow.add("");
        }
        else {
          vRow.add(SequenceUtil.formatValue(new Float(hpPenalty)));
        }

        float dimerPenalty = Math.min(rs.getFloat("DIMERDGINTR"), rs.getFloat("DIMERDG3END"));
        if (oligoName.equals(MenuBundle.getValue("PRODUCT")) || oligoName.equals(MenuBundle.getValue("LAMP_SET"))) {
          vRow.add("");
        }
        else {
          vRow.add(SequenceUtil.formatValue(new Float(dimerPenalty)));
        }

        int runLength = rs.getInt("RUNLENGTH");
        if (oligoName.equals(MenuBundle.getValue("PRODUCT")) || oligoName.equals(MenuBundle.getValue("LAMP_SET"))) {
          vRow.add("");
        }
        else {
          vRow.add(SequenceUtil.formatValue(new Integer(runLength)));
        }

        int gcClamp = rs.getInt("GCCLAMP");
        if (oligoName.equals(MenuBundle.getValue("PRODUCT")) || oligoName.equals(MenuBundle.getValue("LAMP_SET"))) {
          vRow.add("");
        }
        else {
          vRow.add(SequenceUtil.formatValue(new Integer(gcClamp)));
        }

        // TaOpt is the reverse case: it is shown only on the product row and is blank on all
        // others.
        float productTaOpt = rs.getFloat("TAOPT");
        if (oligoName.equals(MenuBundle.getValue("PRODUCT"))) {
          vRow.add(SequenceUtil.formatValue(new Float(productTaOpt)));
        }
        else {
          vRow.add("");
        }

        float primerConcentration = rs.getFloat("PRIMERCONCENTRATION");
        if (oligoName.equals(MenuBundle.getValue("PRODUCT")) || oligoName.equals(MenuBundle.getValue("LAMP_SET"))) {
          vRow.add("");
        }
        else {
          vRow.add(SequenceUtil.formatValue(new Float(primerConcentration)));
        }

        // The row is appended before the FIP and BIP handling below, so the F1c or B1c row is
        // already in the list when the derived row is inserted.
        vResult.add(vRow);

        // F2 must be read before F1c for FIP to include it. If F1c comes first, f2Seq is still
        // empty and FIP holds only the F1c bases.
        if (oligoName.equals(MenuBundle.getValue("F2_LABEL"))) {
          f2Seq = sBases;
          f2Length = primerLength;
        }

        if (oligoName.equals(MenuBundle.getValue("F1C_LABEL"))) {
          StringBuffer fipString = new StringBuffer();
          // FIP is shown as the F1c bases followed by the F2 bases, each in its own color. For
          // example, F1c ACGT and F2 TTGA give ACGTTTGA.
          fipString.append("<HTML><FONT COLOR = " + MenuBundle.getValue("F1CB1C_PRIMER_COLOR") + ">" + sBases + "</FONT>" + "<FONT COLOR = " +
                           MenuBundle.getValue("F2B2_PRIMER_COLOR") + ">" + f2Seq + "</FONT></HTML>");

          String seqFip = sBases + f2Seq;

          // The FIP length is the sum of both parts and is stored back into f2Length. For example,
          // F2 length 20 and F1c length 22 give 42.
          f2Length = f2Length + primerLength;

          Vector vF1cRow = new Vector();
          vF1cRow.add(MenuBundle.getValue("FIP_LABEL"));
          vF1cRow.add(fipString.toString());
          vF1cRow.add("");
          vF1cRow.add(SequenceUtil.formatValue(new Integer(f2Length)));
          vF1cRow.add("");
          vF1cRow.add("");
          vF1cRow.add("");
          vF1cRow.add("");
          vF1cRow.add("");
          vF1cRow.add("");
          vF1cRow.add("");
          vF1cRow.add("");
          // Only the name, combined bases, length and concentration are filled in.
          // SequenceUtils.primerConcentration computes the concentration from the combined FIP
          // sequence, and it lands in the same thirteenth cell as the data rows' concentration.
          vF1cRow.add(SequenceUtil.formatFloat(SequenceUtils.primerConcentration(seqFip)));
          vF1cRow.add("");

          // FIP is inserted at index 2, not appended. If the rows arrive as F3, F2, F1c, the list
          // is F3, F2, F1c at this point, so FIP goes between F2 and F1c. With fewer than two rows
          // in the list, the insert throws and the catch ends the loop.
          vResult.add(2, vF1cRow);
        }

        if (oligoName.equals(MenuBundle.getValue("B2_LABEL"))) {
          b2Seq = sBases;
          b2Length = primerLength;
        }

        if (oligoName.equals(MenuBundle.getValue("B1C_LABEL"))) {
          StringBuffer bipString = new StringBuffer();
          bipString.append("<HTML><FONT COLOR = " + MenuBundle.getValue("F1CB1C_PRIMER_COLOR") + ">" + sBases + "</FONT>" + "<FONT COLOR = " +
                           MenuBundle.getValue("F2B2_PRIMER_COLOR") + ">" + b2Seq + "</FONT></HTML>");

          String seqBip = sBases + b2Seq;

          // The BIP length is the B2 length plus the B1c length, computed the same way as for FIP.
          b2Length = b2Length + primerLength;

          Vector vB1cRow = new Vector();
          vB1cRow.add(MenuBundle.getValue("BIP_LABEL"));
          vB1cRow.add(bipString.toString());
          vB1cRow.add("");
          vB1cRow.add(SequenceUtil.formatValue(new Integer(b2Length)));
          vB1cRow.add("");
          vB1cRow.add("");
          vB1cRow.add("");
          vB1cRow.add("");
          vB1cRow.add("");
          vB1cRow.add("");
          vB1cRow.add("");
          vB1cRow.add("");
          // As for FIP, the concentration is computed from the combined B1c-plus-B2 sequence
          // rather than read from the database.
          vB1cRow.add(SequenceUtil.formatFloat(SequenceUtils.primerConcentration(seqBip)));
          vB1cRow.add("");

          // BIP goes to index 3, which is directly after FIP when FIP was inserted at 2 earlier.
          // With fewer than three rows in the list, this insert throws and ends the loop.
          vResult.add(3, vB1cRow);
        }
      }
    }
    catch (Exception e) {
      // Any exception ends the loop, and the rows collected so far are still returned.
      e.printStackTrace();
    }
    return vResult;
  }

  /**
   * Returns the result set for the given sequence number containing primer positions and lengths.
   */
  public ResultSet getPrimerPosAndLengthRS(int seqNo) {
    String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_POS_LENGTH_QRY");
    HashMap hm = new HashMap();
    hm.put("#SEQNO#", "" + seqNo);
    hm.put("#PP_CHECKED#", "1");
    String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
    // The result set is returned unread, so reading and closing it is left to the caller.
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    return rs;
  }

  /**
   * Returns the result set for the given sequence number which represents alternate primers.
   */
  @Override
  public ResultSet getAlternateRS(int seqNo) {
    String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
    HashMap hm = new HashMap();
    hm.put("#SEQNO#", "" + seqNo);
    String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
    // Unlike getDataVector, this query sets no checked filter, and the result set is returned
    // unread.
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    return rs;
  }

  /**
   * Adds the primers to the database table for the given sequence number and for the given retrieved primer properties.
   */
  @Override
  public void add(List retrieveResult, int seqNo) {
    AmpliconModule ampliconModule = DBModuleFactory.getAmpliconModuleInstance();
    getSeqFromDB(seqNo);
    // Earlier results for this sequence are cleared first, through deleteAmplicon and then delete,
    // so that the set numbers 1 to n written below do not mix with older rows.
    ampliconModule.deleteAmplicon(seqNo, 5);

    delete(seqNo);

    try {
      for (int i = 0; i < retrieveResult.size(); i++) {
        // Each element must be a LAMPPrimerSet. Any other type throws ClassCastException, which
        // the catch below reports, and the sets before it stay stored.
        LAMPPrimerSet lampPrimerSet = (LAMPPrimerSet) retrieveResult.get(i);

        // Sets are numbered from 1 in list order, and the number is written back onto the set
        // object. For example, the third list element becomes set 3.
        lampPrimerSet.setSetNo(i + 1);
        // The side codes are 1 F3, 2 F2, 3 F1c, 4 LoopF, 5 B3, 6 B2, 7 B1c, 8 LoopB, 9 product and
        // 10 set rating. The insert order here does not follow the side order.
        addLAMPPrimer(lampPrimerSet.getF3Primer(), lampPrimerSet.getChecked(), seqNo, lampPrimerSet.getSetNo(), 1,
                      MenuBundle.getValue("F3_LABEL"));
        addLAMPPrimer(lampPrimerSet.getB3Primer(), lampPrimerSet.getChecked(), seqNo, lampPrimerSet.getSetNo(), 5,
                      MenuBundle.getValue("B3_LABEL"));
        addLAMPPrimer(lampPrimerSet.getFLoopPrimer(), lampPrimerSet.getChecked(), seqNo, lampPrimerSet.getSetNo(), 4,
                      MenuBundle.getValue("LOOPF_LABEL"));
        addLAMPPrimer(lampPrimerSet.getBLoopPrimer(), lampPrimerSet.getChecked(), seqNo, lampPrimerSet.getSetNo(), 8,
                      MenuBundle.getValue("LOOPB_LABEL"));
        addLAMPPrimer(lampPrimerSet.getF2Primer(), lampPrimerSet.getChecked(), seqNo, lampPrimerSet.getSetNo(), 2,
                      MenuBundle.getValue("F2_LABEL"));
        addLAMPPrimer(lampPrimerSet.getF1cPrimer(), lampPrimerSet.getChecked(), seqNo, lampPrimerSet.getSetNo(), 3,
                      MenuBundle.getValue("F1C_LABEL"));
        addLAMPPrimer(lampPrimerSet.getB2Primer(), lampPrimerSet.getChecked(), seqNo, lampPrimerSet.getSetNo(), 6,
                      MenuBundle.getValue("B2_LABEL"));
        addLAMPPrimer(lampPrimerSet.getB1cPrimer(), lampPrimerSet.getChecked(), seqNo, lampPrimerSet.getSetNo(), 7,
                      MenuBundle.getValue("B1C_LABEL"));

        // After the eight primer rows, one product row and one set-rating row are added for the
        // same set number. All ten rows carry the set's checked flag.
        addLAMPProduct(lampPrimerSet, lampPrimerSet.getChecked(), seqNo, lampPrimerSet.getSetNo(), 9,
                       MenuBundle.getValue("PRODUCT"));
        addLAMPSet(lampPrimerSet, lampPrimerSet.getChecked(), seqNo, lampPrimerSet.getSetNo(), 10,
                   MenuBundle.getValue("LAMP_SET"));
      }
    }
    catch (Exception e) {
      // A failure ends the whole loop: earlier sets remain stored and later ones are not written.
      e.printStackTrace();
    }
  }

  /**
   * Adds the given LAMP primer to the database table for the given sequence number and set number.
   */
  public void addLAMPPrimer(Primer primer, int checked, int seqNo, int setNo, int oligoSide, String oligoName) throws Exception {

    // ADD_PROPS_QRY is the one insert shared with addLAMPProduct and addLAMPSet, so all three must
    // bind the same 30 parameters in the same order.
    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
    PreparedStatement pps = PAppDataBase.getDatabase().getPreparedStatement(query);

    // Parameters 1 to 4 identify the row by sequence, set, side code and oligo name. Parameters 5
    // to 21 carry the primer's own measurements.
    pps.setInt(1, seqNo);
    pps.setInt(2, setNo);
    pps.setInt(3, oligoSide);
    pps.setString(4, oligoName);
    // The getter values are cast to float for storage, so the stored values keep only float
    // precision.
    pps.setFloat(5, (float) primer.getRating());
    pps.setString(6, (String) primer.getBases());
    pps.setInt(7, primer.getstartPos());
    pps.setInt(8, primer.getLength());
    pps.setFloat(9, (float) primer.getTm());
    pps.setFloat(10, (float) primer.getGCPer());
    pps.setFloat(11, (float) primer.getHPDgIntr());
    pps.setFloat(12, (float) primer.getHPDg3End());
    pps.setFloat(13, (float) primer.getDimerDgIntr());
    pps.setFloat(14, (float) primer.getDimerDg3End());
    pps.setInt(15, primer.getRunLength());
    pps.setInt(16, primer.getGCClamp());
    pps.setFloat(17, (float) primer.get3EndDg());
    pps.setInt(18, primer.getHPBondIntr());
    pps.setInt(19, primer.getHPBond3End());
    pps.setInt(20, primer.getDimerBondIntr());
    pps.setInt(21, primer.getDimerBond3End());
    // Parameter 22 is the checked flag that the #PP_CHECKED# queries and updateSelectedPrimerPair
    // work on.
    pps.setInt(22, checked);
    // Slots 23 to 29 are filled with real values only in the product row; a primer row stores
    // zeros and an empty string there.
    pps.setFloat(23, (float) 0.0);
    pps.setFloat(24, (float) 0.0);
    pps.setFloat(25, (float) 0.0);
    pps.setInt(26, 0);
    pps.setFloat(27, (float) 0.0);
    pps.setInt(28, 0);
    pps.setString(29, "");
    // Concentration goes in the last slot. The product and set rows store 0 here, and
    // getDataVector blanks that cell for them.
    pps.setFloat(30, (float) primer.getPrimerConcentration());

    pps.executeUpdate();
  }

  /**
   * Adds the product properties of the given primerSet to the database table for the given sequence number and set number.
   */
  public void addLAMPProduct(LAMPPrimerSet primerSet, int checked, int seqNo, int setNo, int oligoSide, String oligoName) throws Exception {

    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
    PreparedStatement pps = PAppDataBase.getDatabase().getPreparedStatement(query);

    pps.setInt(1, seqNo);
    pps.setInt(2, setNo);
    pps.setInt(3, oligoSide);
    pps.setString(4, oligoName);
    // The product row reuses the rating slot for the pair rating and the length, Tm and GC slots
    // for product values. Its bases are empty and its position is 0.
    pps.setFloat(5, (float) primerSet.getPairRating());
    pps.setString(6, "");
    pps.setInt(7, 0);
    pps.setInt(8, primerSet.getProdLength());
    pps.setFloat(9, (float) primerSet.getProdTm());
    pps.setFloat(10, (float) primerSet.getProdGCPercent());
    // All primer-only measurements are zeroed for the product row.
    pps.setFloat(11, (float) 0.0);
    pps.setFloat(12, (float) 0.0);
    pps.setFloat(13, (float) 0.0);
    pps.setFloat(14, (float) 0.0);
    pps.setInt(15, 0);
    pps.setInt(16, 0);
    pps.setFloat(17, (float) 0.0);
    pps.setInt(18, 0);
    pps.setInt(19, 0);
    pps.setInt(20, 0);
    pps.setInt(21, 0);
    pps.setInt(22, checked);
    // Slots 23 and 24 hold the values from getProdTaOpt and getAmbiguousBases, both cast to float.
    // The primer and set rows store zero here.
    pps.setFloat(23, (float) primerSet.getProdTaOpt());
    pps.setFloat(24, (float) primerSet.getAmbiguousBases());
    pps.setFloat(25, (float) 0.0);
    pps.setInt(26, 0);
    pps.setFloat(27, (float) 0.0);
    pps.setInt(28, 0);
    // SequenceUtil.searchStatusFor derives the status text from the pair rating, so it matches the
    // rating stored in slot 5.
    pps.setString(29, SequenceUtil.searchStatusFor(primerSet.getPairRating()));
    pps.setFloat(30, (float) 0.0);

    pps.executeUpdate();
  }

  /**
   * Adds the primer search errors to the error table for the given sequence number.
   */
  public void addPrimerSearchError(int seqNo, String error) {
    // Stays 0 if the update throws or matches no row, so either case leads to the insert below.
    int success = 0;

    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");

    try {
      PreparedStatement pps = PAppDataBase.getDatabase().getPreparedStatement(query);
      // UPDATE_ERR_QRY binds the error text first and the sequence number second, while
      // ADD_ERR_QRY below binds them in the reverse order.
      pps.setString(1, error);
      pps.setInt(2, seqNo);
      success = pps.executeUpdate();
    }
    catch (SQLException e) {
      e.printStackTrace();
    }

    // no existing error row was updated, so insert one
    if (success == 0) {
      query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");

      try {
        PreparedStatement pps = PAppDataBase.getDatabase().getPreparedStatement(query);
        pps.setInt(1, seqNo);
        pps.setString(2, error);
        pps.executeUpdate();
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Unchecks the old primer set and checks the new one for a given sequence number.
   */
  public void updateSelectedPrimerPair(int seqNo, int oldPrimerNo, int newPrimerNo) {
    try {
      String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
      PreparedStatement pps = PAppDataBase.getDatabase().getPreparedStatement(queryTemp);
      // Both updates use the same statement, with parameters in the order checked value, sequence,
      // set number. The old set is cleared to 0 before the new one is set to 1, so when
      // oldPrimerNo equals newPrimerNo the set ends up checked.
      pps.setInt(1, 0);
      pps.setInt(2, seqNo);
      pps.setInt(3, oldPrimerNo);
      pps.executeUpdate();
      // If the first update throws, the second never runs and no check flag changes.
      pps = PAppDataBase.getDatabase().getPreparedStatement(queryTemp);
      pps.setInt(1, 1);
      pps.setInt(2, seqNo);
      pps.setInt(3, newPrimerNo);
      pps.executeUpdate();
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the checked primers of a sequence as text, with FIP and BIP lines inserted before the loop primers.
   */
  public String getAllPrimers(int seqNo) {

    String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALLCHECKED_PRIMERS_QRY");
    HashMap hm = new HashMap();
    hm.put("#SEQNO#", "" + seqNo);
    hm.put("#PP_CHECKED#", "1");
    String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
    String sPrimers = "";
    String fipLine = "";
    String bipLine = "";
    String currentF1c = "";
    String f2Seq = "";
    String currentB1c = "";
    String b2Seq = "";

    try {
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

      while (rs.next()) {
        // Product and set rows are skipped, so only the primer oligos appear in the text.
        if (rs.getString("OLIGONAME").equals(MenuBundle.getValue("PRODUCT")) || rs.getString("OLIGONAME").equals(MenuBundle.getValue("LAMP_SET"))) {
          continue;
        }
        // Each primer becomes its name, two tabs and its bases, normally followed by a newline.
        sPrimers = sPrimers + rs.getString("OLIGONAME") + "\t\t";

        // As in getDataVector, F2 and B2 must come before F1c and B1c for FIP and BIP to include
        // them. If several are present, only the last F1c and B1c seen are used.
        if (rs.getString("OLIGONAME").equals(MenuBundle.getValue("F2_LABEL"))) {
          f2Seq = rs.getString("SEQBASE");
        }

        if (rs.getString("OLIGONAME").equals(MenuBundle.getValue("F1C_LABEL"))) {
          currentF1c = rs.getString("SEQBASE");
          fipLine = MenuBundle.getValue("FIP_LABEL") + "\t" + currentF1c + f2Seq;
        }

        if (rs.getString("OLIGONAME").equals(MenuBundle.getValue("B2_LABEL"))) {
          b2Seq = rs.getString("SEQBASE");
        }

        if (rs.getString("OLIGONAME").equals(MenuBundle.getValue("B1C_LABEL"))) {
          currentB1c = rs.getString("SEQBASE");
          bipLine = MenuBundle.getValue("BIP_LABEL") + "\t" + currentB1c + b2Seq;
        }

        // The B1c bases get no newline, so the next primer's name follows them on the same text
        // line.
        if (rs.getString("OLIGONAME").equals(MenuBundle.getValue("B1C_LABEL"))) {
          sPrimers = sPrimers + rs.getString("SEQBASE");
        }
        else {
          sPrimers = sPrimers + rs.getString("SEQBASE") + "\n";
        }
      }

      StringBuffer allPrimers = new StringBuffer(sPrimers);
      // The FIP and BIP lines are inserted just before the first occurrence of the LoopF label
      // text. If that label is absent, indexOf returns -1, insert throws, and sPrimers keeps the
      // listing without FIP and BIP.
      int pos = sPrimers.indexOf(MenuBundle.getValue("LOOPF_LABEL"));
      String addPrimers = fipLine + "\n" + bipLine + "\n";
      allPrimers = allPrimers.insert(pos, addPrimers);
      sPrimers = (allPrimers.toString());
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return sPrimers;
  }

  /**
   * Returns result set to export the checked primers of the given sequences.
   */
  public ResultSet getBestExportRS(Object seqNoSet) {
    try {
      String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRYX");
      HashMap hm = new HashMap();
      hm.put("#PP_CHECKED#", "1");
      // seqNoSet is put into the placeholder map as given, unlike getExportErrorRS, which formats
      // its list first. Returns null if the lookup or the query throws.
      hm.put("#SEQNOSET#", seqNoSet);

      String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);

      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

      return rs;
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Returns result set to export all primers of the given sequences.
   */
  public ResultSet getAllPrimersExportRS(Object seqNoSet) {
    try {
      String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALL_QRY");
      HashMap hm = new HashMap();
      // Same pattern as getBestExportRS, but without the checked filter, so rows of every set are
      // exported.
      hm.put("#SEQNOSET#", seqNoSet);
      String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
      return rs;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns result set to export error primer results.
   */
  public ResultSet getExportErrorRS(List columnsSet, List seqNoSet) {
    try {
      // List.toString gives for example [NAME, TM] and [3, 7]. The columns become " NAME, TM " for
      // the select list, and the sequence numbers become (3, 7), a parenthesized list.
      String columnsSubSet = columnsSet.toString().replace('[', ' ').replace(']', ' ');
      String seqNoSubSet = seqNoSet.toString().replace('[', '(').replace(']', ')');
      String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
      HashMap hm = new HashMap();
      hm.put("#COLUMNSSET#", columnsSubSet);
      hm.put("#SEQNOSET#", seqNoSubSet);
      String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
      return rs;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns result set of the not-performed export query.
   */
  public ResultSet getExportNotPerfRS(List columnsSet, List seqNoSet) {
    try {
      String columnsSubSet = columnsSet.toString().replace('[', ' ').replace(']', ' ');
      // The sequence list is formatted by SequenceUtil.formatListAsParens, and any square brackets
      // left in the result are still turned into parentheses.
      String seqNoSubSet = SequenceUtil.formatListAsParens(seqNoSet).replace('[', '(').replace(']', ')');
      String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
      HashMap hm = new HashMap();
      hm.put("#COLUMNSSET#", columnsSubSet);
      hm.put("#SEQNOSET#", seqNoSubSet);
      String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
      return rs;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns the part of the sequence between the first two positions found for a given sequence number, set number and oligo name.
   */
  public String getAmpliconBySequenceNo(Object seqNo, Object setNo, String oligoName, String seqWords) {
    String ampliconSeq = "";
    ResultSet rs = null;

    try {
      String queryTemp = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_AMPLICON_POS_QRY");
      HashMap hm = new HashMap();
      // seqNo and setNo go into the map as objects, while getPrimersPositionBySequenceNo converts
      // its int to text first.
      hm.put("#SEQNO#", seqNo);
      hm.put("#SETNO#", setNo);
      hm.put("#OLIGONAME#", oligoName);
      String query = PAppDataBase.getQueryManager().getQuery(queryTemp, hm);
      rs = PAppDataBase.getDatabase().executeQuery(query);

      int startPos = -1;
      int endPos = -1;
      // As in getPrimersPositionBySequenceNo, the first two POS values are the 1-based start and
      // the inclusive end. For example, 10 and 15 give substring(9, 15), six characters; fewer
      // than two rows give the empty string.
      if (rs.next()) {
        startPos = rs.getInt("POS");
      }
      if (rs.next()) {
        endPos = rs.getInt("POS");
      }
      if (!((startPos == -1) || (endPos == -1))) {
        ampliconSeq = seqWords.substring(startPos - 1, endPos);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException e1) {
          e1.printStackTrace();
        }
      }
    }

    return ampliconSeq;
  }

  /**
   * Adds the set rating of the given primerSet to the database table for the given sequence number and set number.
   */
  public void addLAMPSet(LAMPPrimerSet primerSet, int checked, int seqNo, int setNo, int oligoSide, String oligoName) throws Exception {
    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
    PreparedStatement pps = PAppDataBase.getDatabase().getPreparedStatement(query);

    pps.setInt(1, seqNo);
    pps.setInt(2, setNo);
    pps.setInt(3, oligoSide);
    pps.setString(4, oligoName);
    // The set row stores only identifiers, the set rating and the checked flag, and every other
    // slot is zero or empty. This matches getDataVector, which shows only the rating for this row.
    pps.setFloat(5, (float) primerSet.getSetRating());
    pps.setString(6, "");
    pps.setInt(7, 0);
    pps.setInt(8, 0);
    pps.setFloat(9, (float) 0.0);
    pps.setFloat(10, (float) 0.0);
    pps.setFloat(11, (float) 0.0);
    pps.setFloat(12, (float) 0.0);
    pps.setFloat(13, (float) 0.0);
    pps.setFloat(14, (float) 0.0);
    pps.setInt(15, 0);
    pps.setInt(16, 0);
    pps.setFloat(17, (float) 0.0);
    pps.setInt(18, 0);
    pps.setInt(19, 0);
    pps.setInt(20, 0);
    pps.setInt(21, 0);
    pps.setInt(22, checked);
    pps.setFloat(23, (float) 0.0);
    pps.setFloat(24, (float) 0.0);
    pps.setFloat(25, (float) 0.0);
    pps.setInt(26, 0);
    pps.setFloat(27, (float) 0.0);
    pps.setInt(28, 0);
    pps.setString(29, "");
    pps.setFloat(30, (float) 0.0);

    pps.executeUpdate();
  }
}
