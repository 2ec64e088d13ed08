/*
 * Stores, lists, copies and deletes nucleotide sequence rows for alignment work, on top of the
 * inherited sequence module. Queries come from the query manager by section and key, and
 * placeholders such as #PRIMERSTATUS# and #SEQNO# are filled from a HashMap, with the status
 * column pair chosen by the application mode in itsAppMode. Format 8 rows are tied to a master
 * through MASTERSEQNO, and deleting a format 7 row first removes the rows that
 * getALNSeqInfoListFromDB lists for it. getALNSeqs fills two flags that isPrimerResultExists and
 * isProbeResultExists later report, so those readers reflect only the latest getALNSeqs call. Most
 * readers print a failure and return null, -1 or an empty value instead of throwing.
 */
package com.braderen.al.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.sequence.database.SequenceModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Overrides getBases, getSeqType, getALNSeqs and getALNSeqInfoListFromDB; calls such as nextSeqNo,
 * isValidAccnNo, nextLocalAccNo, deleteSequence and getColumnName come from the superclass chain.
 */
public class ALSequenceModule extends SequenceModule {

  /**
   * Reset to false at the start of every getALNSeqs call and set there when a primer status column
   * contains the second, third or fifth SEARCH_STATUS entry; read through isPrimerResultExists.
   */
  boolean isALNPrimerResultExists = false;

  /**
   * Probe counterpart of the primer flag, likewise reset and set by getALNSeqs and read through
   * isProbeResultExists.
   */
  boolean isALNProbeResultExists = false;

  /**
   * The bases of a sequence as the searches take them. An aligned sequence (format 8) is stored
   * with the gaps of its alignment; the searches and the msa verifiers they hand their oligos to
   * work on its ungapped bases and positions, so the gaps are left out.
   */
  @Override
  public String getBases(int seqNo) throws SQLException {
    // A null from the superclass is passed back as null; otherwise every '-' is removed, so
    // "AC-G--T" becomes "ACGT" and positions count bases only.
    String bases = super.getBases(seqNo);
    return bases == null ? null : bases.replace("-", "");
  }

  /**
   * Add a single sequence to the database.
   */
  public synchronized void addSequence(NSequence seq) throws SQLException {
    // When isValidAccnNo fails, the sequence is only reported as an existing accession: no number
    // is taken and no feature or row is written.
    if (isValidAccnNo(seq.getAccNo())) {
      // The number is assigned before features are stored and before nextLocalAccNo is called,
      // because both are keyed by it.
      seq.setSeqNo(nextSeqNo());
      // Sequences of any format other than 8 are their own master; a format 8 sequence keeps the
      // master number its caller set, which getALNSeqs later matches through MASTERSEQNO.
      if (seq.getOriginalFormat() != 8) {
        seq.setMasterSeqNo(seq.getSeqNo());
      }
      boolean hasFetaures = false;
      // addFeatures reports whether features were stored; that result later decides whether
      // parameter 14 takes the sequence's own SNP status or the first SEARCH_STATUS entry.
      hasFetaures = DBModuleFactory.getSeqFeatureModule().addFeatures(seq.getSeqNo(),
              seq.getFeatureList());
      DBModuleFactory.getSeqFeatureModule().setDefFeatureSel(seq.getSeqNo());
      // Parameters are set by index into ADD_PROPS_QRY: 1 the number, 2 the accession, 3 the
      // format, 4 the definition, 5 the source, 6 the length, 7 the GI number, 8 the bases, 21 the
      // master number, 14 the SNP status, and every other index the first SEARCH_STATUS entry.
      String pQueryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "ADD_PROPS_QRY");
      PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(pQueryName);

      pst.setInt(1, seq.getSeqNo());
      pst.setInt(3, seq.getOriginalFormat());
      pst.setString(4, seq.getDefinition());
      pst.setInt(5, seq.getSource());
      // The stored length is taken from the same bases that parameter 8 writes, so the two columns
      // always agree for a newly added row.
      pst.setInt(6, seq.getBases().length());
      pst.setInt(7, seq.getGINo());
      // Format 3 sequences get a local accession generated from their new number in place of the
      // accession they carry.
      if (seq.getOriginalFormat() == 3) {
        pst.setString(2, nextLocalAccNo(seq.getSeqNo()));
      } else {
        pst.setString(2, seq.getAccNo());
      }
      pst.setString(8, seq.getBases().toString());
      pst.setString(9, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(10, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(11, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(12, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(13, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(15, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(16, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(17, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(18, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(19, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(20, IAppParameters.SEARCH_STATUS[0]);
      pst.setInt(21, seq.getMasterSeqNo());
      pst.setString(22, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(23, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(24, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(25, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(26, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(27, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(28, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(29, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(30, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(31, IAppParameters.SEARCH_STATUS[0]);
      pst.setString(32, IAppParameters.SEARCH_STATUS[0]);
      if (hasFetaures)
        pst.setString(14, seq.getSnpStatus());
      else
        pst.setString(14, IAppParameters.SEARCH_STATUS[0]);
      // Runs only after the row and its features are stored; exon and intron information is then
      // read for the new number and combinations are generated from it.
      pst.executeUpdate();

      // This is the new sequence's own number, even for a format 8 sequence whose master was set
      // by its caller.
      int masterSeqNo = seq.getSeqNo();
      List exonInfoList = DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(
              masterSeqNo);
      DBModuleFactory.getExonCombinationModule().generateAndAddCombination(masterSeqNo,
              exonInfoList);
    } else {
      // Rejection is reported through the shared message document, not thrown, so the caller sees
      // no exception for a refused accession.
      PApplication.itsMessageDoc.insertExceptionMsg("Accession Number: " + seq.getAccNo()
              + " already exists." + System.getProperty("line.separator"));
    }
  }

  /**
   * Batch form: numbers come from one nextSeqNo call and then rise locally, so if it returns 40
   * and three sequences pass the check they get 40, 41 and 42, while a rejected one uses no
   * number. One prepared statement is reused, each row overwriting the previous parameters. Unlike
   * the single form, no exon combinations are generated.
   */
  public synchronized void addSequence(List seqList) throws SQLException {
    int seqNo = nextSeqNo();

    Iterator iter = seqList.iterator();
    String pQueryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "ADD_PROPS_QRY");
    PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(pQueryName);
    while (iter.hasNext()) {
      NSequence seq = (NSequence) iter.next();
      if (isValidAccnNo(seq.getAccNo())) {
        seq.setSeqNo(seqNo++);
        if (seq.getOriginalFormat() != 8) {
          seq.setMasterSeqNo(seq.getSeqNo());
        }
        boolean hasFetaures = false;
        hasFetaures = DBModuleFactory.getSeqFeatureModule().addFeatures(seq.getSeqNo(),
                seq.getFeatureList());
        DBModuleFactory.getSeqFeatureModule().setDefFeatureSel(seq.getSeqNo());
        pst.setInt(1, seq.getSeqNo());
        pst.setInt(3, seq.getOriginalFormat());
        pst.setString(4, seq.getDefinition());
        pst.setInt(5, seq.getSource());
        pst.setInt(6, seq.getBases().length());
        pst.setInt(7, seq.getGINo());
        // Same accession rule as the single add: format 3 gets a generated local accession, every
        // other format keeps its own.
        if (seq.getOriginalFormat() == 3) {
          pst.setString(2, nextLocalAccNo(seq.getSeqNo()));
        } else {
          pst.setString(2, seq.getAccNo());
        }
        pst.setString(8, seq.getBases().toString());
        pst.setString(9, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(10, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(11, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(12, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(13, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(15, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(16, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(17, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(18, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(19, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(20, IAppParameters.SEARCH_STATUS[0]);
        pst.setInt(21, seq.getMasterSeqNo());
        pst.setString(27, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(28, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(29, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(30, IAppParameters.SEARCH_STATUS[0]);
        pst.setString(31, IAppParameters.SEARCH_STATUS[0]);
        if (hasFetaures)
          pst.setString(14, seq.getSnpStatus());
        else
          pst.setString(14, IAppParameters.SEARCH_STATUS[0]);
        // A failing update propagates out of the loop, so later sequences in the list are not
        // attempted.
        pst.executeUpdate();
      } else {
        PApplication.itsMessageDoc.insertExceptionMsg("Accession Number: " + seq.getAccNo()
                + " already exists." + System.getProperty("line.separator"));
      }
    }
  }

  /**
   * Get the sequence list for alignment in the form of result set.
   */
  public ResultSet getNewNSeqRS(int seqNo) {
    // Substitution runs in two passes: both format placeholders first get 8, then the mode picks
    // the primer and probe status columns and fills #SEQNO#. A mode outside the listed cases skips
    // the second pass, and any failure is printed with null returned.
    ResultSet seqRS = null;
    try {
      String queryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
              "GET_SEL_ALN_SEQ_QRY");
      HashMap paramTab = new HashMap();
      paramTab.put("#ORIGFORMAT#", "8");
      paramTab.put("#ORIGFORMAT1#", "8");

      queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
      // Modes 2, 99, 102 and 107 all use the EXP status columns here, and mode 5 puts the SYBR
      // primer column into both status slots.
      switch (itsAppMode) {
      case 0:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "BEACONSEARCHSTATUS"));
        paramTab.put("#SEQNO#", seqNo + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 1:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "TAQMANPRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));
        paramTab.put("#SEQNO#", seqNo + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 2:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS"));
        paramTab.put("#SEQNO#", seqNo + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 3:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "ALPHAPRIMERSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "ALPHAPROBESTATUS"));
        paramTab.put("#SEQNO#", seqNo + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 4:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "FRETPRIMERSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "FRETPROBESTATUS"));
        paramTab.put("#SEQNO#", seqNo + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 5:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
        paramTab.put("#SEQNO#", seqNo + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 99:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS"));
        paramTab.put("#SEQNO#", seqNo + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 102:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS"));
        paramTab.put("#SEQNO#", seqNo + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 107:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS"));
        paramTab.put("#SEQNO#", seqNo + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      }

      seqRS = PAppDataBase.getDatabase().executeQuery(queryName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return seqRS;
  }

  /**
   * Lists sequences through GET_ALN_SEQ_QRY with formats 7 and 8 in the two format placeholders,
   * then fills the status columns by mode. Modes 99, 102 and 107 drop that query and load a
   * mode-specific one, filling format and status placeholders in a single pass with the same
   * column in both status slots.
   */
  public ResultSet getNSeqRS() {
    ResultSet seqRS = null;
    try {
      String queryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_ALN_SEQ_QRY");
      HashMap paramTab = new HashMap();
      paramTab.put("#ORIGFORMAT#", "7");
      paramTab.put("#ORIGFORMAT1#", "8");

      queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
      switch (itsAppMode) {
      case 0:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "BEACONSEARCHSTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 1:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "TAQMANPRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 2:
        paramTab = new HashMap();
        // Appending "" turns a null column name into the text "null" instead of putting a null
        // value into the map.
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS") + "");
        paramTab.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS") + "");
        // Mode 2 also fills placeholders for the primer pair, probe, amplicon and sequence BLAST
        // status columns.
        paramTab.put("#PPBLASTSTATUS#", getColumnName(0, "PPAIRBLASTSEARCHSTATUS") + "");
        paramTab.put("#PROBEBLASTSTATUS#", getColumnName(0, "PROBEBLASTSEARCHSTATUS") + "");
        paramTab.put("#AMPLBLASTSTATUS#", getColumnName(0,
                "AMPLICONBLASTSEARCHSTATUS") + "");
        paramTab.put("#SEQBLASTSTATUS#", getColumnName(0, "BLASTSEARCHSTATUS") + "");
        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 3:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "ALPHAPRIMERSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "ALPHAPROBESTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 4:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "FRETPRIMERSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "FRETPROBESTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 5:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 99:
        queryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                "GET_MLPA_ALN_SEQ_QRY");
        paramTab = new HashMap();
        paramTab.put("#ORIGFORMAT#", "7");
        paramTab.put("#ORIGFORMAT1#", "8");
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "MLPAPROBESEARCHSTATUS") + "");
        paramTab.put("#PROBESTATUS#", getColumnName(0, "MLPAPROBESEARCHSTATUS") + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 102:
        queryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                "GET_PAMARRAY_ALN_SEQ_QRY");
        paramTab = new HashMap();
        paramTab.put("#ORIGFORMAT#", "7");
        paramTab.put("#ORIGFORMAT1#", "8");
        paramTab.put("#PRIMERSTATUS#", getColumnName(0,
                "PAMARRAYPROBESEARCHSTATUS") + "");
        paramTab.put("#PROBESTATUS#", getColumnName(0,
                "PAMARRAYPROBESEARCHSTATUS") + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 107:
        queryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                "GET_NEAT_ALN_SEQ_QRY");
        paramTab = new HashMap();
        paramTab.put("#ORIGFORMAT#", "7");
        paramTab.put("#ORIGFORMAT1#", "8");
        paramTab.put("#PRIMERSTATUS#", getColumnName(0,
                "NEATPROBESEARCHSTATUS") + "");
        paramTab.put("#PROBESTATUS#", getColumnName(0,
                "NEATPROBESEARCHSTATUS") + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      }

      seqRS = PAppDataBase.getDatabase().executeQuery(queryName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return seqRS;
  }

  /**
   * Built like getNSeqRS, except that both format placeholders get 8 and mode 2 uses
   * PRIMERSEARCHSTATUS and PROBESEARCHSTATUS with no BLAST placeholders; modes 99, 102 and 107
   * build the same mode-specific queries as getNSeqRS.
   */
  public ResultSet getNSeqRSForFileChooser() {
    ResultSet seqRS = null;
    try {
      String queryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_ALN_SEQ_QRY");
      HashMap paramTab = new HashMap();
      paramTab.put("#ORIGFORMAT#", "8");
      paramTab.put("#ORIGFORMAT1#", "8");

      queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
      switch (itsAppMode) {
      case 0:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "BEACONSEARCHSTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 1:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "TAQMANPRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 2:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 3:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "ALPHAPRIMERSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "ALPHAPROBESTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 4:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "FRETPRIMERSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "FRETPROBESTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 5:
        paramTab = new HashMap();
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 99:
        queryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                "GET_MLPA_ALN_SEQ_QRY");
        paramTab = new HashMap();
        paramTab.put("#ORIGFORMAT#", "7");
        paramTab.put("#ORIGFORMAT1#", "8");
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "MLPAPROBESEARCHSTATUS") + "");
        paramTab.put("#PROBESTATUS#", getColumnName(0, "MLPAPROBESEARCHSTATUS") + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 102:
        queryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                "GET_PAMARRAY_ALN_SEQ_QRY");
        paramTab = new HashMap();
        paramTab.put("#ORIGFORMAT#", "7");
        paramTab.put("#ORIGFORMAT1#", "8");
        paramTab.put("#PRIMERSTATUS#", getColumnName(0,
                "PAMARRAYPROBESEARCHSTATUS") + "");
        paramTab.put("#PROBESTATUS#", getColumnName(0,
                "PAMARRAYPROBESEARCHSTATUS") + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      case 107:
        queryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                "GET_NEAT_ALN_SEQ_QRY");
        paramTab = new HashMap();
        paramTab.put("#ORIGFORMAT#", "7");
        paramTab.put("#ORIGFORMAT1#", "8");
        paramTab.put("#PRIMERSTATUS#", getColumnName(0,
                "NEATPROBESEARCHSTATUS") + "");
        paramTab.put("#PROBESTATUS#", getColumnName(0,
                "NEATPROBESEARCHSTATUS") + "");

        queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
        break;
      }

      seqRS = PAppDataBase.getDatabase().executeQuery(queryName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return seqRS;
  }

  /**
   * Removes a sequence and the records every listed module keeps under its number. The format is
   * read first, through the shared itsSeqModule, because once deleteSequence has run there is no
   * row left to read it from.
   */
  public void delete(int seqNo) {
    int origFormat = PApplication.itsSeqModule.getSeqType(seqNo);
    // Dependents of a format 7 sequence are removed while its own row still exists, before
    // deleteSequence.
    if (origFormat == 7)
      deleteSubALNSeq(seqNo);
    deleteSequence(seqNo);
    DBModuleFactory.getBeaconPrimerModule().delete(seqNo);
    DBModuleFactory.getTaqManPrimerModule().delete(seqNo);
    DBModuleFactory.getAlphaPrimerModule().delete(seqNo);
    DBModuleFactory.getFRETPrimerModule().delete(seqNo);
    DBModuleFactory.getTaqManModuleInstance().delete(seqNo);
    DBModuleFactory.getBeaconModuleInstance().delete(seqNo);
    DBModuleFactory.getFRETProbeModuleInstance().delete(seqNo);
    DBModuleFactory.getAlphaProbeModuleInstance().delete(seqNo);
    DBModuleFactory.getBlastModuleInstance().delete(seqNo);
    DBModuleFactory.getTemplateStructModule().delete(seqNo);
    DBModuleFactory.getSearchParamsModule().delete(seqNo);
    DBModuleFactory.getRCondModuleInstance().delete(seqNo);
    DBModuleFactory.getSYBRGreenPrimerModule().delete(seqNo);
    DBModuleFactory.getPrimerParameterModule().delete(seqNo);
    DBModuleFactory.getBeaconParameterModule().delete(seqNo);
    DBModuleFactory.getTaqManParameterModule().delete(seqNo);
    DBModuleFactory.getFRETParameterModule().delete(seqNo);
    DBModuleFactory.getSeqFeatureModule().delete(seqNo);
    // On the BLAST parameter module, usage records are cleared before the parameter records
    // themselves.
    DBModuleFactory.getBlastParameterModule().deleteAllUsage(seqNo);
    DBModuleFactory.getBlastParameterModule().delete(seqNo);
    DBModuleFactory.getExpProbeModuleInstance().delete(seqNo);
    DBModuleFactory.getExpPrimerModule().delete(seqNo);
    DBModuleFactory.getExonCombinationModule().delete(seqNo);
    DBModuleFactory.getExpProbeModuleInstance().deleteSpliceResultInfo(seqNo);
    DBModuleFactory.getExpProbeModuleInstance().deleteSpliceErrorResult(seqNo);
    DBModuleFactory.getMLPAMutationModule().delete(seqNo);
    DBModuleFactory.getMLPAProbeModule().delete(seqNo);
    DBModuleFactory.getMLPAProbeModule().deleteMLPASnpInfo(seqNo);
    DBModuleFactory.getMLPAProbeModule().deleteRepeatMaskInfo(seqNo);
    DBModuleFactory.getPamArrayModule().delete(seqNo);
    DBModuleFactory.getPamArrayPrimerModule().delete(seqNo);
    DBModuleFactory.getNEATProbeModule().delete(seqNo);
    DBModuleFactory.getLAMPPrimerModule().delete(seqNo);
  }

  /**
   * Deletes each dependent listed by getALNSeqInfoListFromDB for the master, using a shorter set
   * of module deletes than delete (no parameter, feature, exon combination, MLPA, PamArray, NEAT
   * or LAMP modules), then clears the MSA results, minimal probe sets and positive-set info stored
   * under the master number.
   */
  public void deleteSubALNSeq(int masterSeqNo) {
    List seqInfo = PApplication.itsSeqModule.getALNSeqInfoListFromDB(masterSeqNo);
    for (int index = 0; index < seqInfo.size(); index++) {
      int seqNo = ((AlignedSeqInfo) seqInfo.get(index)).getSeqNo();
      deleteSequence(seqNo);
      DBModuleFactory.getExpProbeModuleInstance().delete(seqNo);
      DBModuleFactory.getExpPrimerModule().delete(seqNo);
      DBModuleFactory.getBeaconPrimerModule().delete(seqNo);
      DBModuleFactory.getTaqManPrimerModule().delete(seqNo);
      DBModuleFactory.getAlphaPrimerModule().delete(seqNo);
      DBModuleFactory.getFRETPrimerModule().delete(seqNo);
      DBModuleFactory.getTaqManModuleInstance().delete(seqNo);
      DBModuleFactory.getBeaconModuleInstance().delete(seqNo);
      DBModuleFactory.getFRETProbeModuleInstance().delete(seqNo);
      DBModuleFactory.getAlphaProbeModuleInstance().delete(seqNo);
      DBModuleFactory.getBlastModuleInstance().delete(seqNo);
      DBModuleFactory.getTemplateStructModule().delete(seqNo);
      DBModuleFactory.getSearchParamsModule().delete(seqNo);
      DBModuleFactory.getRCondModuleInstance().delete(seqNo);
      DBModuleFactory.getSYBRGreenPrimerModule().delete(seqNo);
    }
    // These MSA tables are keyed by the master number, so they are cleared once after all
    // dependents are gone.
    MSADBModuleFactory.getALNResultDetailsModule().deleteALNResults(masterSeqNo);
    MSADBModuleFactory.getMinProbeMatrixModuleInstance().deleteAllMinimalSet(masterSeqNo);
    MSADBModuleFactory.getPositiveSetSeqInfoModule().deleteAllPositiveSetSeqInfo(masterSeqNo);
  }

  @Override
  public int getSeqType(int seqNo) {
    // Returns ORIGFORMAT from GET_ORIG_FORMAT_QRY in itsSectionName, or -1 when the query fails or
    // finds no row, because reading a column after a false next() throws and the exception is
    // caught here.
    int seqType = -1;
    try {
      String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName,
              "GET_ORIG_FORMAT_QRY");
      HashMap paramTab = new HashMap();
      paramTab.put("#SEQNO#", seqNo + "");

      queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);

      ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryName);
      rs.next();
      seqType = rs.getInt("ORIGFORMAT");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return seqType;
  }

  public String getAccNo(int seqNo) {
    // Returns "" when no row matches or when the query fails.
    String accNo = "";
    try {
      String queryName = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
              "GET_ORIGINALACCNO_QRY");
      HashMap paramTab = new HashMap();
      paramTab.put("#SEQNO#", seqNo + "");

      queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);

      ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryName);
      if (rs.next()) {
        accNo = rs.getString("ACCNNO");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return accNo;
  }

  /**
   * Builds one row Vector per format 8 sequence under the master: accession, probe status (left
   * out in mode 5), primer status, BLAST status, and the sequence number as an Integer. Returns
   * null if anything throws.
   */
  @Override
  public Vector getALNSeqs(int masterSeqNo, int appMode) {

    isALNPrimerResultExists = false;
    isALNProbeResultExists = false;
    try {
      String querySting = "";
      String primerColumName = "";
      String probeColumName = "";
      // Column names follow the appMode argument, while the shape of the query below follows
      // getAppMode(); in mode 5 a single SYBR primer column fills both names.
      switch (appMode) {
      case 0:
        primerColumName = "PRIMERSEARCHSTATUS";
        probeColumName = "BEACONSEARCHSTATUS";
        break;
      case 1:
        primerColumName = "TAQMANPRIMERSEARCHSTATUS";
        probeColumName = "PROBESEARCHSTATUS";
        break;
      case 2:
        primerColumName = "EXPPRIMERSEARCHSTATUS";
        probeColumName = "EXPPROBESEARCHSTATUS";
        break;
      case 4:
        primerColumName = "FRETPRIMERSTATUS";
        probeColumName = "FRETPROBESTATUS";
        break;
      case 5:
        primerColumName = "SYBRPRIMERSTATUS";
        probeColumName = "SYBRPRIMERSTATUS";
        break;
      }

      // Outside mode 5 the select lists probe then primer status; in mode 5 only the primer status
      // column is read.
      if (getAppMode() != 5)
        querySting = "SELECT " + "ACCNNO" + ", " + probeColumName + ", " + primerColumName + ", "
                + "BLASTSEARCHSTATUS, SEQNO FROM NSEQUENCE WHERE "
                + "ORIGFORMAT = " + 8 + " AND " + "MASTERSEQNO = "
                + masterSeqNo;
      else
        querySting = "SELECT " + "ACCNNO" + ", " + primerColumName + ", " + "BLASTSEARCHSTATUS, "
                + "SEQNO FROM NSEQUENCE WHERE ORIGFORMAT = " + 8
                + " AND " + "MASTERSEQNO = " + masterSeqNo;

      ResultSet rs = PAppDataBase.getDatabase().executeQuery(querySting);

      String accNo = "";
      int seqNo = -1;
      Vector ALNseqList = new Vector();
      while (rs.next()) {
        Vector data = new Vector();
        accNo = rs.getString("ACCNNO");
        data.add(accNo);
        if (getAppMode() != 5) {
          String colText = rs.getString(probeColumName);
          // A probe status containing the third, second or fifth SEARCH_STATUS entry marks a probe
          // result as present; the test is a substring match, not equality.
          int textIndex = colText.indexOf(IAppParameters.SEARCH_STATUS[2]);
          if (textIndex > -1) {
            isALNProbeResultExists = true;
          } else if (colText.indexOf(IAppParameters.SEARCH_STATUS[1]) > -1)
            isALNProbeResultExists = true;
          else if (colText.indexOf(IAppParameters.SEARCH_STATUS[4]) > -1)
            isALNProbeResultExists = true;
          data.add(colText);
        }
        isALNProbeResultExists = true;
        String colText = rs.getString(primerColumName);
        // The same substring test on the primer status sets the primer flag.
        int textIndex = colText.indexOf(IAppParameters.SEARCH_STATUS[2]);
        if (textIndex > -1) {
          isALNPrimerResultExists = true;
        } else if (colText.indexOf(IAppParameters.SEARCH_STATUS[1]) > -1) {
          isALNPrimerResultExists = true;
        } else if (colText.indexOf(IAppParameters.SEARCH_STATUS[4]) > -1)
          isALNPrimerResultExists = true;

        data.add(colText);

        colText = rs.getString("BLASTSEARCHSTATUS");
        // Any BLAST status other than the first SEARCH_STATUS entry is shown as an underlined
        // "Complete" in HTML, so the cell no longer carries the raw status text.
        if (!colText.equals(IAppParameters.SEARCH_STATUS[0]))
          colText = "<HTML><U>Complete</U></HTML>";
        data.add(colText);
        seqNo = rs.getInt("SEQNO");
        data.add(new Integer(seqNo));
        ALNseqList.add(data);
      }
      return ALNseqList;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Fills both format placeholders with 7 along with the master number; column 1 is read as the
   * sequence number, 2 as the accession and 3 as the definition, so GET_ALN_SEQ_INFO_QRY must keep
   * that order. Returns null on failure.
   */
  @Override
  public List getALNSeqInfoListFromDB(int masterSeqNo) {
    try {
      String queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName,
              "GET_ALN_SEQ_INFO_QRY");
      HashMap paramTab = new HashMap();
      paramTab.put("#MASTERSEQNO#", masterSeqNo + "");
      paramTab.put("#ORIGFORMAT#", "7");

      paramTab.put("#ORIGFORMAT1#", "7");

      queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);

      ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryName);

      List seqInfoList = new ArrayList();
      while (rs.next()) {
        rs.getInt(1);
        String accnoNo = rs.getString(2);
        String defnition = rs.getString(3);
        AlignedSeqInfo seqInfo = new AlignedSeqInfo(accnoNo, defnition);
        seqInfo.setSeqNo(rs.getInt(1));
        seqInfoList.add(seqInfo);
      }
      return seqInfoList;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * The SQL is written inline and selects only format 7 rows; the query manager replaces
   * #PRIMERSTATUS# and #PROBESTATUS#. Only modes 0, 1, 2 and 5 put entries into the map; for any
   * other mode it stays empty.
   */
  public ResultSet getALNFileNSeqRS() {
    ResultSet seqRS = null;
    try {
      String queryName = "SELECT " + "NSEQUENCE.ACCNNO, #PRIMERSTATUS#, #PROBESTATUS# , "
              + "NSEQUENCE.BLASTSEARCHSTATUS, " + "NSEQUENCE.SNPSTATUS, "
              + "NSEQUENCE.SECSTRUCTSTATUS, " + "NSEQUENCE.DEFINITION, "
              + "NSEQUENCE.SEQNO," + "NSEQUENCE.SEQLENGTH, " + "NSEQUENCE.SOURCE "
              + "FROM NSEQUENCE "
              + "WHERE "
              + "NSEQUENCE.ORIGFORMAT = 7";

      HashMap paramTab = new HashMap();
      if (itsAppMode == 0) {
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "BEACONSEARCHSTATUS"));
      } else if (itsAppMode == 1) {
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "TAQMANPRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));
      } else if (itsAppMode == 2) {
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS"));
      } else if (itsAppMode == 5) {
        paramTab.put("#PRIMERSTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
        paramTab.put("#PROBESTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
      }

      queryName = PAppDataBase.getQueryManager().getQuery(queryName, paramTab);
      seqRS = PAppDataBase.getDatabase().executeQuery(queryName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return seqRS;
  }

  /**
   * Accession numbers of all format 7 rows, returned as a raw ResultSet with no exception handling
   * of its own.
   */
  public ResultSet getALNSeqAccNos() {
    ResultSet seqRS = null;
    String queryName = "SELECT " + "NSEQUENCE.ACCNNO " + "FROM NSEQUENCE "
            + "WHERE NSEQUENCE.ORIGFORMAT = 7";
    seqRS = PAppDataBase.getDatabase().executeQuery(queryName);
    return seqRS;
  }

  // Doubles single quotes so that text values can be placed inside SQL string literals.
  private static String escapeQuotes(String value) {
    // Example: the value 5' UTR becomes 5'' UTR, which SQL reads back as 5' UTR inside quotes.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Copies per-sequence detail rows from each source to its copy, pairing sourceSeqNos and
   * copySeqNos by index, so both lists must be in the same order and copySeqNos at least as long.
   * For each pair, six tables are read by the source number and every row is inserted again with
   * the copy number. Any failure is printed and the remaining copies are skipped.
   */
  public void updateCopiedSeq(List sourceSeqNos, List copySeqNos) {
    try {
      // With either list empty there is nothing to pair, so the method returns at once.
      if (sourceSeqNos.size() == 0 || copySeqNos.size() == 0)
        return;
      int sourceSeqNo = -1;
      int copySeqNo = -1;
      for (int index = 0; index < sourceSeqNos.size(); index++) {
        sourceSeqNo = ((Integer) sourceSeqNos.get(index)).intValue();
        copySeqNo = ((Integer) copySeqNos.get(index)).intValue();
        String query = "SELECT * FROM FEATUREINFO WHERE SEQNO = " + sourceSeqNo;
        ResultSet featureInfoRS = PAppDataBase.getDatabase().executeQuery(query);
        int featureNo = -1;
        String featureName = "";
        String featureType = "";
        String locDesc = "";
        int startPos = -1;
        int endPos = -1;
        String bases = "";
        int senseType = 1;
        String description = "";
        boolean status;
        while (featureInfoRS.next()) {
          featureNo = featureInfoRS.getInt("FEATURENO");
          featureType = featureInfoRS.getString("FEATURETYPE");
          featureName = featureInfoRS.getString("FEATURENAME");
          locDesc = featureInfoRS.getString("LOCATIONDESC");
          startPos = featureInfoRS.getInt("STARTPOS");
          endPos = featureInfoRS.getInt("ENDPOS");
          bases = featureInfoRS.getString("BASES");
          senseType = featureInfoRS.getInt("SENSETYPE");
          description = featureInfoRS.getString("DESCRIPTION");
          status = featureInfoRS.getBoolean("STATUS");

          StringBuffer insertQuery = new StringBuffer();
          // The INSERT has no column list, so the values appended here must follow FEATUREINFO's
          // column order: copy number, feature number, type, name, location, start, end, bases,
          // sense, description and status.
          insertQuery.append("INSERT INTO FEATUREINFO VALUES");
          insertQuery.append(" ( ");
          insertQuery.append(copySeqNo + ",");
          insertQuery.append(featureNo + ",");
          insertQuery.append("'" + escapeQuotes(featureType) + "'" + " , ");
          insertQuery.append("'" + escapeQuotes(featureName) + "'" + " ,");
          insertQuery.append("'" + escapeQuotes(locDesc) + "'" + " ," + startPos + ", " + endPos + ", ");
          insertQuery.append("'" + escapeQuotes(bases) + "', " + senseType + ", '"
                  + escapeQuotes(description) + "', " + status + " )");

          PAppDataBase.getDatabase().executeUpdate(insertQuery.toString());
        }

        int exonNo = -1;
        int muatationNo = -1;
        String featureName1 = "";
        String mutationSite = "";
        boolean isSelected;
        int val = 1;
        // Exon mutation rows keep their feature number, mutation number, name, site and selection,
        // and change only the sequence number.
        query = "SELECT * FROM EXONMUTATIONINFO WHERE SEQNO = " + sourceSeqNo;
        featureInfoRS = PAppDataBase.getDatabase().executeQuery(query);
        while (featureInfoRS.next()) {
          exonNo = featureInfoRS.getInt("FEATURENO");
          muatationNo = featureInfoRS.getInt("MUTATIONNO");
          featureName1 = featureInfoRS.getString("FEATURENAME");
          mutationSite = featureInfoRS.getString("MUTATIONSITE");
          isSelected = featureInfoRS.getBoolean("ISSELECTED");

          StringBuffer insertQuery = new StringBuffer();
          insertQuery.append("INSERT INTO EXONMUTATIONINFO VALUES");
          insertQuery.append(" ( ");
          insertQuery.append(copySeqNo + ",");
          insertQuery.append(exonNo + ",");
          insertQuery.append(muatationNo + " , ");
          insertQuery.append("'" + escapeQuotes(featureName1) + "'" + " ,");
          insertQuery.append("'" + escapeQuotes(mutationSite) + "'" + " ," + isSelected + " )");
          PAppDataBase.getDatabase().executeUpdate(insertQuery.toString());
        }

        int serialNo = -1;
        int featureno1 = -1;
        int mutationno1 = -1;
        String type = "";
        String oldbases = "";
        String newbases = "";
        int startposiion = -1;
        int endposition = -1;
        boolean isselected1;
        query = "SELECT * FROM MUTATIONINFO WHERE SEQNO = " + sourceSeqNo;
        featureInfoRS = PAppDataBase.getDatabase().executeQuery(query);
        while (featureInfoRS.next()) {
          // Each copied MUTATIONINFO row gets a fresh serial number from the MLPA mutation module
          // rather than the source's, while feature and mutation numbers are kept.
          serialNo = DBModuleFactory.getMLPAMutationModule().getNextSerialNo();
          featureno1 = featureInfoRS.getInt("FEATURENO");
          mutationno1 = featureInfoRS.getInt("MUTATIONNO");
          type = featureInfoRS.getString("MUTATIONTYPE");
          oldbases = featureInfoRS.getString("OLDBASES");
          newbases = featureInfoRS.getString("NEWBASES");
          startposiion = featureInfoRS.getInt("STARTPOSITION");
          endposition = featureInfoRS.getInt("ENDPOSITION");
          isselected1 = featureInfoRS.getBoolean("ISSELECTED");
          StringBuffer insertQuery = new StringBuffer();
          insertQuery.append("INSERT INTO MUTATIONINFO VALUES");
          insertQuery.append(" ( ");
          insertQuery.append(serialNo + "," + copySeqNo + ",");
          insertQuery.append(featureno1 + ", ");
          insertQuery.append(mutationno1 + ", ");
          insertQuery.append("'" + escapeQuotes(type) + "' ," + "'" + escapeQuotes(oldbases) + "' "
                  + ", '" + escapeQuotes(newbases) + "' ,");
          insertQuery.append(startposiion + ", " + endposition + ", ");
          insertQuery.append(isselected1 + " )");
          PAppDataBase.getDatabase().executeUpdate(insertQuery.toString());
        }

        int defFeatureNo = -1;
        int mode = -1;
        int val1 = 1;
        // Default feature selections are copied with their MODE, so the copy has the same selected
        // feature for each mode as its source.
        query = "SELECT * FROM FEATURESSELECTED WHERE SEQNO = " + sourceSeqNo;
        featureInfoRS = PAppDataBase.getDatabase().executeQuery(query);
        while (featureInfoRS.next()) {
          defFeatureNo = featureInfoRS.getInt("FEATURENO");
          mode = featureInfoRS.getInt("MODE");
          StringBuffer insertQuery = new StringBuffer();
          insertQuery.append("INSERT INTO FEATURESSELECTED VALUES");
          insertQuery.append(" ( ");
          insertQuery.append(copySeqNo + ",");
          insertQuery.append(defFeatureNo + ", ");
          insertQuery.append(mode + " )");
          PAppDataBase.getDatabase().executeUpdate(insertQuery.toString());
        }

        int sno = -1;
        String oldBases = "";
        String newBases = "";
        int snpPos = -1;
        boolean selected;
        int val2 = 1;
        // MLPASNPINFO and the REPEATMASKINFO rows below keep the source's SNO and REPEATNO values
        // and change only the sequence number.
        query = "SELECT * FROM MLPASNPINFO WHERE SEQNO = " + sourceSeqNo;
        featureInfoRS = PAppDataBase.getDatabase().executeQuery(query);
        while (featureInfoRS.next()) {
          sno = featureInfoRS.getInt("SNO");
          oldBases = featureInfoRS.getString("OLDBASES");
          newBases = featureInfoRS.getString("NEWBASES");
          snpPos = featureInfoRS.getInt("SNPPOS");
          selected = featureInfoRS.getBoolean("ISSELECTED");
          StringBuffer insertQuery = new StringBuffer();
          insertQuery.append("INSERT INTO MLPASNPINFO VALUES");
          insertQuery.append(" ( ");
          insertQuery.append(sno + ",");
          insertQuery.append(copySeqNo + ", '");
          insertQuery.append(escapeQuotes(oldBases) + "' , ");
          insertQuery.append("'" + escapeQuotes(newBases) + "' ," + snpPos + ", " + selected + " )");
          PAppDataBase.getDatabase().executeUpdate(insertQuery.toString());
        }
        int repeatNo = -1;
        int startPos1 = -1;
        int endPos2 = -1;
        query = "SELECT * FROM REPEATMASKINFO WHERE SEQNO = " + sourceSeqNo;
        featureInfoRS = PAppDataBase.getDatabase().executeQuery(query);
        while (featureInfoRS.next()) {
          repeatNo = featureInfoRS.getInt("REPEATNO");
          startPos1 = featureInfoRS.getInt("STARTPOS");
          endPos2 = featureInfoRS.getInt("ENDPOS");
          StringBuffer insertQuery = new StringBuffer();
          insertQuery.append("INSERT INTO REPEATMASKINFO VALUES");
          insertQuery.append(" ( ");
          insertQuery.append(repeatNo + ",");
          insertQuery.append(copySeqNo + ",");
          insertQuery.append(startPos1 + "," + endPos2 + ")");
          PAppDataBase.getDatabase().executeUpdate(insertQuery.toString());
        }
      }
      List combinationInfo = DBModuleFactory.getExonCombinationModule().getAllCombinations(
              sourceSeqNo);
      DBModuleFactory.getExonCombinationModule().addCombination(copySeqNo, combinationInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reports the primer flag left by the last getALNSeqs call; false until one has run.
   */
  public boolean isPrimerResultExists() {
    return isALNPrimerResultExists;
  }

  /**
   * Reports the probe flag left by the last getALNSeqs call; false until one has run.
   */
  public boolean isProbeResultExists() {
    return isALNProbeResultExists;
  }

  /**
   * Returns the ACCNNO values that CHECK_SEQNO_QRY finds for the given numbers; the list is empty
   * when nothing matches, and a failure while reading is printed, returning what was collected so
   * far.
   */
  public List checkSequenceNos(List seqNos) {
    List errorAccNos = new ArrayList();
    String seqListStr = SequenceUtil.formatListAsParens(seqNos);
    // Square brackets in the formatted text become parentheses, so "[3, 7]" turns into "(3, 7)"
    // for the SQL list placeholder.
    seqListStr = seqListStr.replace('[', '(');
    seqListStr = seqListStr.replace(']', ')');
    String checkSeqNoSql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
            "CHECK_SEQNO_QRY");
    HashMap columnNames = new HashMap();
    columnNames.put("#SEQNOLIST#", seqListStr);
    checkSeqNoSql = PAppDataBase.getQueryManager().getQuery(checkSeqNoSql, columnNames);

    ResultSet checkSeqNoRS = PAppDataBase.getDatabase().executeQuery(checkSeqNoSql);
    try {
      while (checkSeqNoRS.next()) {
        errorAccNos.add(checkSeqNoRS.getObject("ACCNNO"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return errorAccNos;
  }
}
