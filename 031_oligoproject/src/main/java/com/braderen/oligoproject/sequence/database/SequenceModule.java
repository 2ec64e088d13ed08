/*
 * Reads and writes sequence records through named queries taken from the query manager's
 * "SEQUENCE" section. Most methods follow the same path: fetch a query template, put values into
 * tokens such as #SEQNO# or #ACCNNO#, then run the finished text through the shared database.
 * Subclasses supply the mode-specific insert, delete and record-set queries, and itsAppMode is
 * stored here for them to read. The shared helpers cover lookups by sequence number, the GI and
 * accession lists, status updates and local accession numbers.
 */
package com.braderen.oligoproject.sequence.database;

import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceModule extends AbstractDataModule {
  /**
   * Only stored and returned here; the abstract members decide how each mode uses it.
   */
  protected int itsAppMode;

  public void setAppMode(int mode) {
    itsAppMode = mode;
  }

  public int getAppMode() {
    return itsAppMode;
  }

  public SequenceModule() {
    // Every query lookup in this class passes itsSectionName, so changing this value moves all of
    // them to a different query section.
    itsSectionName = "SEQUENCE";
  }

  public abstract void delete(int seqNo);

  /**
   * Deletes the sequence from all properties tables and removes its SNP entries.
   */
  protected void deleteSequence(int seqNo) {

    // The sequence number is put into the template's #SEQNO# token as plain text, and the finished
    // statement runs without bound parameters.
    String deleteQry = PAppDataBase.getQueryManager().getQuery(
        itsSectionName, "DELETE_PROPS_QRY");

    HashMap tokenValue = new HashMap();
    tokenValue.put("#SEQNO#", seqNo + "");
    String query = PAppDataBase.getQueryManager().getQuery(deleteQry,
        tokenValue);
    PAppDataBase.getDatabase().executeUpdate(query);

    // Runs only after the properties delete has returned, so the SNP rows for the same seqNo go
    // second.
    DBModuleFactory.getSnpModuleInstance().delete(seqNo);

  }

  public int nextSeqNo() throws SQLException {
    String query = PAppDataBase.getQueryManager().getQuery(
        itsSectionName, "GET_MAX_SEQNO_QRY");
    
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    // The method assumes the max query returns a row. If the table is empty and the max is SQL
    // NULL, getInt gives 0, so the first number handed out is 1.
    rs.next();
    return rs.getInt(1) + 1;
  }

  //Following methods will be shared by all app modes so they are not abstract
  public List getGINoList() throws SQLException {
    List giList = new ArrayList();
    String getgiQry = PAppDataBase.getQueryManager().getQuery(
        itsSectionName, "GET_ALL_GINO_QRY");
    
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(getgiQry);
    String giCol = getColumnName(0, "GINUMBER");
    while (rs.next()) {
      // GI numbers are read as int and then turned into strings, so callers get a list of String
      // either way.
      giList.add(rs.getInt(giCol) + "");
    }
    return giList;
  }

  public List getAccnNoList() throws SQLException {
    List accList = new ArrayList();
    String getaccnQry = PAppDataBase.getQueryManager().getQuery(
        itsSectionName, "GET_ALL_ACCNO_QRY");
    
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(getaccnQry);
    String accnCol = getColumnName(0, "ACCNNO");
    while (rs.next()) {
      accList.add(rs.getString(accnCol));
    }
    return accList;
  }

 public List getAssayIdList() throws SQLException {
   List accList = new ArrayList();
   String getaccnQry = PAppDataBase.getQueryManager().getQuery(
       itsSectionName, "GET_ALL_ASSAYID_QRY");

   ResultSet rs = PAppDataBase.getDatabase().executeQuery(getaccnQry);
   String accnCol = getColumnName(0, "ACCNNO");
   while (rs.next()) {
     accList.add(rs.getString(accnCol));
   }
   return accList;
 }


  // End of the methods shared by modes

  public String getBases(int seqNo) throws SQLException {
    String getQry = PAppDataBase.getQueryManager().getQuery(
        itsSectionName, "GET_BASES_QRY");

    HashMap tokenValue = new HashMap();
    tokenValue.put("#SEQNO#", seqNo + "");
    String query = PAppDataBase.getQueryManager().getQuery(getQry,
        tokenValue);
    
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    // The result of next() is not checked, so a seqNo with no row makes the following getString
    // fail with an SQLException.
    rs.next();
    String basesCol = getColumnName(0, "BASES");
    return rs.getString(basesCol);

  }

  public String getDefinition(int seqNo) throws SQLException {
    String getQry = PAppDataBase.getQueryManager().getQuery(
        itsSectionName, "GET_DEFINITION_QRY");

    HashMap tokenValue = new HashMap();
    tokenValue.put("#SEQNO#", seqNo + "");
    String query = PAppDataBase.getQueryManager().getQuery(getQry,
        tokenValue);
    
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    rs.next();
    String defCol = getColumnName(0, "DEFINITION");
    return rs.getString(defCol);

  }

  public boolean isValidAccnNo(String accnNo) throws SQLException {

    String getQry = PAppDataBase.getQueryManager().getQuery(
        itsSectionName, "GET_ACCNO_QRY");
    HashMap tokenValue = new HashMap();
    // Quotes are doubled so the value stays inside the SQL string literal
    String safeAccnNo = accnNo == null ? null : accnNo.replace("'", "''");
    // A null accession becomes the four-letter text null inside the quotes, because Java string
    // concatenation turns null into that text.
    tokenValue.put("#ACCNNO#", "'" + safeAccnNo + "'");
    String query = PAppDataBase.getQueryManager().getQuery(getQry,
        tokenValue);
    
    // The result is true only when the lookup returns no row, meaning the accession number is not
    // yet stored.
    if(PAppDataBase.getDatabase().executeQuery(query).next()){
      return false;
    }
    else
      return true;

  }

  // Builds a local accession number: the sequence number left-padded from "*00000"
  protected String nextLocalAccNo(int seqNo) {

    String localAccnNo = "";

    // The result is always seven characters for seqNo values of one to seven digits. For example,
    // 42 gives padSize 5, which yields "*0000" + "42" = "*000042", and 7 gives the whole "*00000"
    // + "7". With eight or more digits padSize becomes negative and substring throws.
    int assignedSize = 7;
    String formatString = "*00000";
    String strNum = Integer.toString(seqNo);
    int padSize = assignedSize - strNum.length();

    localAccnNo = formatString.substring(0, padSize) + strNum;
    return localAccnNo;

  }

  public abstract ResultSet getNewNSeqRS(int count);
  public abstract ResultSet getNSeqRS();
  public abstract void addSequence(NSequence sequence) throws SQLException;

  public void updateSearchStatus(int seqNo,String status_col, String status) {
    try {
      String updateQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_STATUS_QRY");
      HashMap map=new HashMap();
      map.put("#STATUS_COL#",status_col);
      updateQuery=PAppDataBase.getQueryManager().getQuery(updateQuery,map);
      // The column name goes into the SQL text through #STATUS_COL#. The status value and seqNo
      // are bound in that order, so the query needs exactly two placeholders in that order.
      PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(updateQuery);
      ps.setString(1, status);
      ps.setInt(2, seqNo);
      ps.executeUpdate();
    }
    catch (SQLException e) {
      // SQL errors are printed and swallowed, so callers cannot tell whether the update happened.
      e.printStackTrace();
    }
  }

  public CDSInfo getCDSRegion(int seqNo) throws SQLException {
    HashMap hashMap = new HashMap();
    hashMap.put("#SEQNO#", seqNo + "");
    String getQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_CDSREGION_QRY");
    String query = PAppDataBase.getQueryManager().getQuery(getQry, hashMap);
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

    CDSInfo cdsInfo = new CDSInfo();
    String cdsCol = getColumnName(0, "CDSINFO");

     // When the result set is null or empty, the caller gets a freshly constructed CDSInfo rather
     // than null. Otherwise the column value is cast straight to CDSInfo.
     if (rs != null && rs.next()) {
       cdsInfo = (CDSInfo)rs.getObject(cdsCol);
    }
    return cdsInfo;
  }

  public ResultSet getBasesCDSRegion(int seqNo) throws SQLException {
    String getQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASESCDS_QRY");
    HashMap hashmap = new HashMap();
    hashmap.put("#SEQNO#", seqNo + "");
    String query = PAppDataBase.getQueryManager().getQuery(getQry, hashmap);
    // The ResultSet is returned still open, so the caller reads it and owns it.
    return PAppDataBase.getDatabase().executeQuery(query);
  }

  public void updateSearchStatus(int seqNo, List statusList, String status) {
   try {
      String updateQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_STATUS_COLS_QRY");

      HashMap map = new HashMap();
      String statusCols="";
      Iterator it = statusList.iterator();
      while (it.hasNext()) {
        // Builds a SET list with the same quoted status for every column. For example, columns A
        // and B with status Y give "A='Y',B='Y',".
        statusCols += (String) it.next()+"='"+status+"',";
      }
      // Cuts off the trailing comma. An empty list leaves lastIndexOf at -1, and substring then
      // throws an unchecked exception that the SQLException handler does not catch.
      statusCols=statusCols.substring(0,statusCols.lastIndexOf(","));
      map.put("#STATUS_COL#", statusCols);


      updateQuery=PAppDataBase.getQueryManager().getQuery(updateQuery,map);
      PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(updateQuery);

      // The status is already inside the SQL text, so seqNo is the only bound parameter.
      ps.setInt(1, seqNo);
      ps.executeUpdate();
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
