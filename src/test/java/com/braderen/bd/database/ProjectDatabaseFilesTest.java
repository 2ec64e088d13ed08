package com.braderen.bd.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderen.common.database.Database;
import com.braderen.common.database.a;
import com.braderen.oligoproject.general.database.QueryManager;
import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * A new bd project database made from the project database files, through the layer the bd
 * program builds on (QueryManager over XMLFiles/beaconQueries.xml and data/AppDefs.xml, the
 * column maps of XMLFiles/BDTables.xml, the HSQLDB project database a): the steps are those of
 * BDDatabase.createDatabase/createTables, ProjectModule, BDSequenceModule.addSequence and
 * BeaconModule.add/getCheckedBeaconList, whose classes do not compile yet.
 */
public class ProjectDatabaseFilesTest
{
  @Test
  public void createsProjectSavesSequenceAndBeaconAndReadsThemBack() throws Exception
  {
    ClassLoader loader = getClass().getClassLoader();
    QueryManager queries = new QueryManager(loader.getResourceAsStream("XMLFiles/beaconQueries.xml"));
    Document tables = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(loader.getResourceAsStream("XMLFiles/BDTables.xml"));
    HashMap seqCols = (HashMap) QueryManager.getTabColNamesMap(tables, "NSEQUENCE").get(new Integer(0));
    HashMap beaconCols = (HashMap) QueryManager.getTabColNamesMap(tables, "BEACON").get(new Integer(0));
    HashMap projectCols = (HashMap) QueryManager.getTabColNamesMap(tables, "PROJECTINFO").get(new Integer(0));

    File folder = Files.createTempDirectory("bdproject").toFile();
    Database db = new a();
    db.createDatabase(folder.getPath(), "Project1");
    assertFalse(db.isValidDatabase());
    db.openConnection();
    List definitions = queries.getTableDefinitions("TABLE_DEFINITIONS");
    for (int i = 0; i < definitions.size(); i++)
      assertEquals(0, db.executeUpdate((String) definitions.get(i)));

    PreparedStatement st = db.getPreparedStatement(queries.getQuery("PROJECTINFO", "ADD_PROPS_QRY"));
    st.setString(1, "VERSION");
    st.setString(2, "8.14");
    assertEquals(1, db.executeUpdate(st));

    int seqNo = nextSeqNo(db, queries);
    assertEquals(1, seqNo);
    st = db.getPreparedStatement(queries.getQuery("SEQUENCE", "ADD_PROPS_QRY"));
    st.setInt(1, seqNo);
    st.setString(2, "NM_000546");
    st.setInt(3, 1);
    st.setString(4, "Homo sapiens tumor protein p53");
    st.setInt(5, 0);
    st.setInt(6, 24);
    st.setInt(7, 120407068);
    st.setString(8, "ATGGAGGAGCCGCAGTCAGATCCT");
    for (int i = 9; i <= 30; i++)
      st.setString(i, i == 21 ? "" : "Not Searched");
    assertEquals(1, db.executeUpdate(st));

    st = db.getPreparedStatement(queries.getQuery("BEACON", "ADD_PROPS_QRY"));
    st.setInt(1, seqNo);
    st.setInt(2, 1);
    st.setInt(3, 1);
    st.setFloat(4, 87.5f);
    st.setString(5, "CGCGATCAGATCCTAGCGTCGCG");
    st.setInt(6, 18);
    st.setInt(7, 23);
    st.setFloat(8, 61.2f);
    st.setFloat(9, 66.0f);
    st.setFloat(10, -1.5f);
    st.setFloat(11, -3.2f);
    st.setInt(12, 2);
    st.setFloat(13, -2.0f);
    st.setString(14, "((((.....))))");
    st.setString(15, "((((.....))))");
    st.setInt(16, 1);
    st.setString(17, "Complete");
    st.setString(18, "CGCGACGCTAGGATCTGATCGCG");
    assertEquals(1, db.executeUpdate(st));
    db.closeConnection();

    // reopened as an existing project
    db = new a();
    db.setDBPathAndName(folder.getPath(), "Project1");
    assertTrue(db.isValidDatabase());
    db.openConnection();

    assertEquals(2, nextSeqNo(db, queries));
    Map map = new HashMap();
    map.put("#APPKEY#", "'VERSION'");
    ResultSet rs = db.executeQuery(queries.getQuery(queries.getQuery("PROJECTINFO", "GET_PROPS_QRY"), map));
    assertTrue(rs.next());
    assertEquals(8.14f, Float.parseFloat(rs.getString((String) projectCols.get("APPVALUE"))), 0f);

    map = new HashMap();
    map.put("#SEQNO#", String.valueOf(seqNo));
    rs = db.executeQuery(queries.getQuery(queries.getQuery("SEQUENCE", "GET_BASES_QRY"), map));
    assertTrue(rs.next());
    assertEquals("ATGGAGGAGCCGCAGTCAGATCCT", rs.getString((String) seqCols.get("BASES")));

    map.put("#PRIMERSTATUS#", seqCols.get("PRIMERSEARCHSTATUS"));
    map.put("#PROBESTATUS#", seqCols.get("BEACONSEARCHSTATUS"));
    map.put("#SEQNO#", String.valueOf(seqNo - 1));
    rs = db.executeQuery(queries.getQuery(queries.getQuery("SEQUENCE", "GET_SEL_SEQ"), map));
    assertTrue(rs.next());
    assertEquals("NM_000546", rs.getString(1));
    assertEquals("Not Searched", rs.getString(3));
    assertFalse(rs.next());

    map = new HashMap();
    map.put("#SEQNO#", String.valueOf(seqNo));
    map.put("#PB_CHECKED#", "1");
    rs = db.executeQuery(queries.getQuery(queries.getQuery("BEACON", "GET_PROP_ON_SEQ_QRY"), map));
    assertTrue(rs.next());
    assertEquals("CGCGATCAGATCCTAGCGTCGCG", rs.getString((String) beaconCols.get("BEACONSEQ")));
    assertEquals(87.5f, rs.getFloat((String) beaconCols.get("BEACONRATING")), 0.001f);
    assertEquals(18, rs.getInt((String) beaconCols.get("BEACONPOS")));
    assertEquals("Complete", rs.getString((String) beaconCols.get("STATUS")));
    assertFalse(rs.next());
    db.closeConnection();
  }

  /** BDSequenceModule.nextSeqNo: the highest stored number plus one. */
  private int nextSeqNo(Database db, QueryManager queries) throws Exception
  {
    ResultSet rs = db.executeQuery(queries.getQuery("SEQUENCE", "GET_MAX_SEQNO_QRY"));
    rs.next();
    return rs.getInt(1) + 1;
  }
}
