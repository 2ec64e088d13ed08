/*
 * Stores and reads template-structure results, one database row per TemplateStruct, under the
 * TEMPLATESTRUCT section of the shared query manager. Every method takes a named query, has the
 * query manager fill its placeholders from a map, and runs it through the shared PAppDataBase
 * connection. Each add method deletes the matching rows for a sequence before it inserts. Template
 * number 1 serves the plain result, and 2 and 3 serve the two strands (sense and antisense). The
 * field itsStrandType carries a chosen strand from add(list, id, methyl) or setStrandType into the
 * next getResult(id, 8), which then resets it to 0.
 */
package com.braderen.oligoproject.tempstruct.database;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TemplateStructModule extends AbstractDataModule {

  /**
   * Strand template chosen for the next getResult call with strand code 8; 0 means none is chosen,
   * so that call reads templates 2 and 3 together.
   */
  private int itsStrandType = 0;

  public TemplateStructModule() {
    itsSectionName = "TEMPLATESTRUCT";
  }

  /**
   * Saves each TemplateStruct in the list as template 1 of its own sequence number; oId is not
   * read. Failures are printed per object and do not stop the loop.
   */
  public synchronized void add(List delObjectList, int oId) {

    int templateNo = 1;
    List pepDataSet = null;
    TemplateStruct testObject = null;
    Iterator iter = delObjectList.iterator();
    while (iter.hasNext()) {

      testObject = (TemplateStruct) iter.next();
      // Each object is overwritten with template number 1 before its insert, whatever number it
      // carried.
      testObject.setTemplateNo(templateNo);
      // Uses the DELETE_PROPS_QRY form, keyed by sequence number alone, so the insert below
      // replaces what was stored for that sequence.
      delete(testObject.getSeqNo());

      try {
        String lQuery = "";
        lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
        		"ADD_PROPS_QRY");
        PreparedStatement ps = PAppDataBase.getDatabase()
            .getPreparedStatement(lQuery);

        // Ten parameters in the order ADD_PROPS_QRY expects; the text output goes in as a plain
        // string, and the base-pair list goes in as an object.
        ps.setInt(1, testObject.getSeqNo());
        ps.setInt(2, testObject.getTemplateNo());
        ps.setInt(3, testObject.getRangeFrom());
        ps.setInt(4, testObject.getRangeTo());
        ps.setFloat(5, testObject.getDG());
        ps.setObject(6, testObject.getBasePairsList());
        ps.setString(7, testObject.getTextOutput().toString());
        ps.setFloat(8, testObject.getMonoConc());
        ps.setFloat(9, testObject.getMgConc());
        ps.setFloat(10, testObject.getFoldingTemperature());

        PAppDataBase.getDatabase().executeUpdate(ps);

      } catch (SQLException lSQLException) {
        lSQLException.printStackTrace();
      }

    }
  } // end of method add()

  /**
   * Strand variant of add: each object is stored under template number methyl, and only the rows
   * for that sequence and template are deleted first.
   */
  public synchronized void add(List delObjectList, int oId, int methyl) {

    int templateNo = 1;
    List pepDataSet = null;
    TemplateStruct testObject = null;
    Iterator iter = delObjectList.iterator();
    while (iter.hasNext()) {

      testObject = (TemplateStruct) iter.next();
      testObject.setTemplateNo(methyl);
      int SeqNo = testObject.getSeqNo();
      // Records the strand so that a following getResult(id, 8) reads back this template instead
      // of both strands.
      itsStrandType = methyl;
      // Goes through delete(seqNo, templateNo), which uses DELETE_CON_PROPS_QRY, so rows for other
      // templates of the same sequence stay.
      delete(SeqNo, methyl);

      try {
        String lQuery = "";
        lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
        		"ADD_PROPS_QRY");
        PreparedStatement ps = PAppDataBase.getDatabase()
            .getPreparedStatement(lQuery);

        ps.setInt(1, testObject.getSeqNo());
        ps.setInt(2, testObject.getTemplateNo());
        ps.setInt(3, testObject.getRangeFrom());
        ps.setInt(4, testObject.getRangeTo());
        ps.setFloat(5, testObject.getDG());
        ps.setObject(6, testObject.getBasePairsList());
        ps.setString(7, testObject.getTextOutput().toString());
        ps.setFloat(8, testObject.getMonoConc());
        ps.setFloat(9, testObject.getMgConc());
        ps.setFloat(10, testObject.getFoldingTemperature());

        PAppDataBase.getDatabase().executeUpdate(ps);

      } catch (SQLException lSQLException) {
        lSQLException.printStackTrace();
      }
    }
  } // end of method add()

  /**
   * Runs DELETE_PROPS_QRY with only #SEQNO# filled; the sequence number is turned into text by
   * appending an empty string.
   */
  public void delete(int aSeqNo) {
    String lQuery = "";
    lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
    		"DELETE_PROPS_QRY");
    HashMap lMap = new HashMap();
    lMap.put("#SEQNO#", aSeqNo + "");
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    PAppDataBase.getDatabase().executeUpdate(lQuery);
  }

  /**
   * Same as delete(int) but uses DELETE_CON_PROPS_QRY, which also takes #TEMPLATENO#.
   */
  public void delete(int aSeqNo, int aTemplateNo) {
    String lQuery = "";
    lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
    		"DELETE_CON_PROPS_QRY");
    HashMap lMap = new HashMap();
    lMap.put("#SEQNO#", aSeqNo + "");
    lMap.put("#TEMPLATENO#", aTemplateNo + "");
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    PAppDataBase.getDatabase().executeUpdate(lQuery);
  }

  /**
   * Runs DELETE_METHYL_PROPS_QRY for one sequence; no method in this class calls it.
   */
  public void deleteMethylResult(int aSeqNo) {
    String lQuery = "";
    lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
    		"DELETE_METHYL_PROPS_QRY");
    HashMap lMap = new HashMap();
    lMap.put("#SEQNO#", aSeqNo + "");
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    PAppDataBase.getDatabase().executeUpdate(lQuery);
  }
  
  /**
   * Returns the STRUCTUREPAGE text of the first row found, or an empty string when there is no
   * row. Unlike the other readers, it passes SQLException on to the caller.
   */
  public String getTemplateStructResultPg(int aSeqNo) throws SQLException {

    String lQuery = "";
    lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
        "GET_STRUCTUREPG_QRY");
    HashMap lMap = new HashMap();
    lMap.put("#SEQNO#", aSeqNo + "");
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(lQuery);
    String StructPg = "";
    String lColumnName = getColumnName(0, "STRUCTUREPAGE");
    if (rs1.next()) {
      StructPg = rs1.getString(lColumnName);
    }
    return StructPg;
  }

  /**
   * Reads every matching row into a list of new TemplateStruct objects. A strand code other than 8
   * reads template 1, and 8 reads either one stored strand or both strand templates.
   */
  public List getResult(int oId, int aOlig_strand) {
    
    int Tempn = 1;
    List strands = new ArrayList();
    strands.add(new Integer(2));
    strands.add(new Integer(3));
    // Builds the #TEMPLATENOSET# value from the list [2, 3] with SequenceUtil.formatValue, for the
    // query that takes a set of templates.
    String templateNo = SequenceUtil.formatValue(strands);
    TemplateStruct testObject = null;

    String lQuery = "";
    HashMap lMap = new HashMap();
    // Any code but 8 (for example 0 or 1) takes this branch and ignores itsStrandType.
    if (aOlig_strand != 8) { 
      lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
      		"GET_RESULT_ON_SEQNO_QRY");
      lMap.put("#SEQNO#", oId + "");
      lMap.put("#TEMPLATENO#", Tempn + "");

    } else {
      
      // without a stored strand type, read both strands (templates 2 and 3)
      if (itsStrandType==0) {
        itsStrandType = 0;
        lQuery = PAppDataBase.getQueryManager().getQuery(
            itsSectionName, "GET_RESULT_ON_CON_SEQNO_QRY");
        lMap.put("#SEQNO#", oId + "");
        lMap.put("#TEMPLATENOSET#", templateNo + "");

      } else {   
          // A stored strand type, such as 3 after add(list, id, 3), is read as a single template
          // through the one-template query.
          lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
          		"GET_RESULT_ON_SEQNO_QRY");
          lMap.put("#SEQNO#", oId + "");
          lMap.put("#TEMPLATENO#", itsStrandType + "");
          // Reset after use, so a second getResult(id, 8) with no new add reads both strands
          // again.
          itsStrandType = 0;
      }
    }
    
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    List dataSet = new ArrayList();
    try {
      int index = 1;
      ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(lQuery);
      while (rs1.next()) {
        testObject = new TemplateStruct();
        testObject.setTemplateNo(rs1.getInt(getColumnName(0, "TEMPLATENO")));
        testObject.setRangeFrom(rs1.getInt(getColumnName(0, "RANGEFROM")));
        testObject.setRangeTo(rs1.getInt(getColumnName(0, "RANGETO")));
        testObject.setDG(rs1.getFloat(getColumnName(0, "DG")));
        testObject.setBasePairsList((List) rs1.getObject(getColumnName(0, "BONDLIST")));
        // STRUCTUREPAGE is read with getObject and toString, so a null value there throws, and the
        // catch below returns only the rows built before it.
        testObject.setTextOutput(new BigString(rs1
            .getObject(getColumnName(0, "STRUCTUREPAGE")).toString()));
        testObject.setMonoConc(rs1.getFloat(getColumnName(0, "MONOCONC")));
        testObject.setMgConc(rs1.getFloat(getColumnName(0, "MGCONC")));
        testObject.setFoldingTemperature(rs1.getFloat(getColumnName(0, "FOLDTEMP")));

        dataSet.add(testObject);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return dataSet;
   }

  /**
   * Returns RANGEFROM when Range is 0 and RANGETO for any other value, taken from the first
   * template 2 row of the sequence.
   */
  public int getSenseResult(int sSeqno, int Range) {

    String lQuery = "";
    lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
        		"GET_RESULT_ON_STRAND_QRY");
    HashMap lMap = new HashMap();
    lMap.put("#SEQNO#", sSeqno + "");
    lMap.put("#TEMPLATENO#", "2");
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    // -1 is the result both when no row exists and when the query fails, since the catch leaves it
    // unchanged.
    int dataSet = -1;
    try {

      ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(lQuery);

      if (rs1.next()) 
      {
          if (Range == 0) {
            dataSet =rs1.getInt(getColumnName(0, "RANGEFROM"));
          } else {
            dataSet = rs1.getInt(getColumnName(0, "RANGETO"));
          }
      }

      else
      {
          dataSet = -1;

      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return dataSet;
  }

  /**
   * Same lookup as getSenseResult(int, int) but for template 3; for example, Range 1 returns the
   * RANGETO of the first template 3 row, or -1 if there is none.
   */
  public int getAntiSenseResult(int ASseqno, int Range) {

    String lQuery = "";
    lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
    		"GET_RESULT_ON_STRAND_QRY");
    HashMap lMap = new HashMap();
    lMap.put("#SEQNO#", ASseqno + "");
    lMap.put("#TEMPLATENO#", "3");
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    
    int dataSet = -1;
    try 
    {
      ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(lQuery);

      if (rs1.next()) 
      {
          if (Range == 0) {
            dataSet = rs1.getInt(getColumnName(0, "RANGEFROM"));
          } else {
            dataSet = rs1.getInt(getColumnName(0, "RANGETO"));
          }
      }

      else
      {
          dataSet = -1;

      }

    } catch (Exception e) {
        e.printStackTrace();
        }
    return dataSet;
   }

  
  /**
   * Reads template 1 into a single object; if there are several rows, each one overwrites the
   * fields, so the last row wins. With no rows, the fresh empty TemplateStruct comes back.
   */
  public TemplateStruct getResult(int oId) {
    TemplateStruct testObject = new TemplateStruct();
    int Tempn = 1;

    String lQuery = "";
    lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
        		"GET_RESULT_ON_SEQNO_QRY");
    HashMap lMap = new HashMap();
    lMap.put("#SEQNO#", oId + "");
    lMap.put("#TEMPLATENO#", Tempn + "");
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    try {
      int index = 1;
      ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(lQuery);
      while (rs1.next()) {
        
        testObject.setTemplateNo(rs1.getInt(getColumnName(0, "TEMPLATENO")));
        testObject.setRangeFrom(rs1.getInt(getColumnName(0, "RANGEFROM")));
        testObject.setRangeTo(rs1.getInt(getColumnName(0, "RANGETO")));
        testObject.setDG(rs1.getFloat(getColumnName(0, "DG")));
        testObject.setBasePairsList((List) rs1.getObject(getColumnName(0, "BONDLIST")));
        testObject.setTextOutput(new BigString(rs1
            .getObject(getColumnName(0, "STRUCTUREPAGE")).toString()));
        testObject.setMonoConc(rs1.getFloat(getColumnName(0, "MONOCONC")));
        testObject.setMgConc(rs1.getFloat(getColumnName(0, "MGCONC")));
        testObject.setFoldingTemperature(rs1.getFloat(getColumnName(0, "FOLDTEMP")));

      }

    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return testObject;
  }

  /**
   * Returns the BONDLIST object of the last matching row as a List, or an empty ArrayList when no
   * row matches or the query fails.
   */
  public List getBondList(int bondSeqno) {
    List dataSet = new ArrayList();
    String lQuery = "";
    lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
    		"GET_BONDLIST_ON_SEQNO_QRY");
    HashMap lMap = new HashMap();
    lMap.put("#SEQNO#", bondSeqno + "");
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    try {

      int index = 1;
      ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(lQuery);
      while (rs1.next()) {

        // Each row replaces the list rather than adding to it, and a null column value makes the
        // result null.
        dataSet = (List) rs1.getObject(getColumnName(0, "BONDLIST"));

      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return dataSet;
  }

  /**
   * Object form of the sense lookup: it fills one TemplateStruct from the template 2 rows, and the
   * last row wins. It returns an unfilled object when none match.
   */
  public TemplateStruct getSenseResult(int senseSeqno) {
    TemplateStruct testObject = new TemplateStruct();

    String lQuery = "";
    lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
    		"GET_RESULT_ON_STRAND_QRY");
    HashMap lMap = new HashMap();
    lMap.put("#SEQNO#", senseSeqno + "");
    lMap.put("#TEMPLATENO#", "2");
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    try {

      int index = 1;
      ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(lQuery);
      while (rs1.next()) {

        testObject.setTemplateNo(rs1.getInt(getColumnName(0, "TEMPLATENO")));
        testObject.setRangeFrom(rs1.getInt(getColumnName(0, "RANGEFROM")));
        testObject.setRangeTo(rs1.getInt(getColumnName(0, "RANGETO")));
        testObject.setDG(rs1.getFloat(getColumnName(0, "DG")));
        testObject.setBasePairsList((List) rs1.getObject(getColumnName(0, "BONDLIST")));
        testObject.setTextOutput(new BigString(rs1
            .getObject(getColumnName(0, "STRUCTUREPAGE")).toString()));
        testObject.setMonoConc(rs1.getFloat(getColumnName(0, "MONOCONC")));
        testObject.setMgConc(rs1.getFloat(getColumnName(0, "MGCONC")));
        testObject.setFoldingTemperature(rs1.getFloat(getColumnName(0, "FOLDTEMP")));

      }

    }
    catch (Exception e) {
      e.printStackTrace();
    }
      return testObject;
  }

  /**
   * Antisense counterpart of getSenseResult(int) for template 3, with the same last-row-wins and
   * empty-object behaviour.
   */
  public TemplateStruct getAntiSenseResult(int ASSeqno) 
  {
    TemplateStruct testObject = new TemplateStruct();

    String lQuery = "";
    lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
    		"GET_RESULT_ON_STRAND_QRY");
    HashMap lMap = new HashMap();
    lMap.put("#SEQNO#", ASSeqno + "");
    lMap.put("#TEMPLATENO#", "3");
    lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
    try {

      int index = 1;
      ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(lQuery);
      while (rs1.next()) {
        
        testObject.setTemplateNo(rs1.getInt(getColumnName(0, "TEMPLATENO")));
        testObject.setRangeFrom(rs1.getInt(getColumnName(0, "RANGEFROM")));
        testObject.setRangeTo(rs1.getInt(getColumnName(0, "RANGETO")));
        testObject.setDG(rs1.getFloat(getColumnName(0, "DG")));
        testObject.setBasePairsList((List) rs1.getObject(getColumnName(0, "BONDLIST")));
        testObject.setTextOutput(new BigString(rs1
            .getObject(getColumnName(0, "STRUCTUREPAGE")).toString()));
        testObject.setMonoConc(rs1.getFloat(getColumnName(0, "MONOCONC")));
        testObject.setMgConc(rs1.getFloat(getColumnName(0, "MGCONC")));
        testObject.setFoldingTemperature(rs1.getFloat(getColumnName(0, "FOLDTEMP")));

        }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return testObject;
  }

  /**
   * Sets the strand consumed by the next getResult(id, 8); passing 0 brings back the both-strands
   * read.
   */
  public void setStrandType(int itsStrandType) {

    this.itsStrandType = itsStrandType;
  }


} // end of class
