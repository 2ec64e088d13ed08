/*
 * Standalone tool that asks for a DataStore file path in a dialog, connects to it over JDBC, and
 * writes AttributesList.html in the working directory. The report lists every user table in name
 * order, with each table's column names and type names. getCon must run first, because it sets
 * itsDBPath, which both the transaction-manager setup and closeConnection rely on. Before the JDBC
 * connection opens, the store is opened and shut down once with a transaction manager whose logs
 * sit in a log folder beside the file. After the connection closes, the store is reopened and shut
 * down again with a disabled manager.
 */
package com.braderen.ad.database;

import com.borland.datastore.DataStore;
import com.borland.datastore.TxManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

public class ShowAttributes {

  protected final String FILE_SEPARATOR = System.getProperty("file.separator");
  private String itsDriver = "com.borland.datastore.jdbc.DataStoreDriver";

  /**
   * The JDBC URL is this prefix followed by the path exactly as the user typed it.
   */
  private String itsDBUrlPrefix = "jdbc:borland:dslocal:";
  // system dependent db path
  private String itsDBPath;
  private String itsDBUrl;
  private String itsUserName = "PBI";
  private String itsPassword = "DB_PASSWORD_PLACEHOLDER";
  /**
   * The version and OS are read from the store by installTxManager. They stay null if the store
   * has no such entries.
   */
  private String itsPrevVer = null;
  private String itsPrevOS = null;
  /**
   * main creates this with auto-flush on, so each println reaches the file at once.
   */
  private PrintWriter out = null;

  private Connection getCon() throws Exception {

    // showInputDialog returns null when the dialog is cancelled. The URL then ends in "null", and
    // new File(null) in intiTxManager throws a NullPointerException, which main catches and
    // prints.
    itsDBPath = JOptionPane.showInputDialog(null, "Please enter the database path with name");
    itsDBUrl = itsDBUrlPrefix + itsDBPath;

    // The transaction manager is attached and the store shut down before the driver connects, so
    // the driver opens a store that already has logging configured.
    installTxManager();
    Class.forName(itsDriver).newInstance();
    Connection con = null;
    con = DriverManager.getConnection(itsDBUrl, itsUserName, itsPassword);
    return con;
  }

  private Set getSetData(Connection con, Set s) throws SQLException {
    DatabaseMetaData md = con.getMetaData();
    ResultSet rs = null;

    // The "%" pattern with type "TABLE" selects every user table and leaves out views and system
    // tables. Column 3 of getTables is the table name.
    rs = md.getTables(null, null, "%", new String[] {
                                                "TABLE"});

    while (rs.next()) {
      s.add(rs.getString(3));
    }
    return s;
  }

  /**
   * The main program for the showAttributes class
   *
   * @param args The command line arguments
   */
  public static void main(String[] args) {
    int i=1;
    try {
      int colNo, columnCount;
      String fName = System.getProperty("user.dir")+System.getProperty("file.separator")+"AttributesList.html";
      Statement stmt = null;
       ResultSetMetaData rsmd = null;
      // The TreeSet sorts the table names, so tables appear alphabetically, numbered from 1 by i.
      TreeSet s = new TreeSet();
      ShowAttributes saObj = new ShowAttributes();
      saObj.out = new PrintWriter(new FileWriter(fName),true);
      saObj.out.println("<html><body>");
      saObj.out.println("<center><h1>Attributes in Tables of selected Database</h1></center><br><br>");
      Connection con =saObj.getCon();

      s= (TreeSet)saObj.getSetData(con,s);
      Iterator it = s.iterator();
      while(it.hasNext()){
          String str = (String)it.next();
          stmt= con.createStatement();
          // The query is run only to read its result-set metadata; no rows are printed.
          String query = "select * from "+str;
          ResultSet rs = stmt.executeQuery(query);
          rsmd = rs.getMetaData();
          columnCount = rsmd.getColumnCount();
          saObj.out.println("<h2>"+i+" - Table Name : "+str+"</h2>");
          saObj.out.println("<table border=1 width=100%><th width=10%>Sr No</th><th width=30%>Column Name</th><th width=15%>Column Type</th><th width=45%>Remark</th>");
          for (colNo = 1; colNo <= columnCount; colNo++) {
              // Writes one row per column. The Remark cell is always a placeholder ".".
              saObj.out.println("<tr><td>"+colNo+"</td><td>"+rsmd.getColumnName(colNo) +"</td><td>"+ rsmd.getColumnTypeName(colNo)+"</td><td>.</td></tr>");
            }
          saObj.out.println("</table>");
          i++;
      }
      saObj.closeConnection(con);
      saObj.out.println("</body></html>");
      saObj.out.close();
      System.out.println("Completed");
    }
    catch (SQLException ex) {
      // A SQLException was generated. Print the error information.
      ex.printStackTrace();
    }
    catch (java.io.IOException IOex) {
      // An IOException was generated. Print the error information.
      IOex.printStackTrace();
    }
    catch (Exception ex) {
      // Any other exception. Print the error information.
      ex.printStackTrace();
    }

  }

  private void installTxManager() {

    DataStore dataStore;

    dataStore = intiTxManager(itsDBPath);
    dataStore.open();
    try {
        // VERSION is stored as a Float and OS as a String. A missing entry or a wrong type ends up
        // in the empty catch.
        itsPrevVer = (((Float)dataStore.readObject("VERSION")).toString());
        itsPrevOS = ((String) dataStore.readObject("OS"));
    } catch(Exception ex) {
      //version and OS is not available
    }
    // The store is shut down again so that the JDBC driver can open the file itself.
    dataStore.shutdown();
  }

  // init TxManager
  private DataStore intiTxManager(String dbPath) {
    String logdir;
    File logFile = null;
    TxManager txManager;

    txManager = new TxManager();

    // configuring log manager
    // set A&B dir to the `log` directory beside the db file
    logdir = new File(dbPath).getParent() + FILE_SEPARATOR + "log";

    logFile = new File(logdir);

    // mkdir creates only the last path level, and its result is not checked.
    if (!logFile.exists() || ! (logFile.isDirectory())) {
      logFile.mkdir();
    }

    txManager.setALogDir(logdir);
    txManager.setBLogDir(logdir);

    txManager.setLogBlockSize(1);
    txManager.setMaxOpenLogs(2);
    txManager.setSoftCommit(true);
    txManager.setRecordStatus(false);
    txManager.setEnabled(true);

    DataStore dataStore = new DataStore();
    dataStore.setFileName(dbPath);
    dataStore.setTxManager(txManager);
    dataStore.setUserName(itsUserName);
    dataStore.setPassword(itsPassword);

    return dataStore;
  }

  public void closeConnection(Connection con) {
    try {
      con.close();
      // The connection is closed before dropTxManager reopens the same file.
      dropTxManager(itsDBPath);
    }
    catch (SQLException ex) {
      ex.printStackTrace();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void dropTxManager(String dbPath) {
    TxManager txManager = new TxManager();
    // The store is reopened with a disabled transaction manager and only a user name; no password
    // is set here.
    txManager.setEnabled(false);

    DataStore dataStore = new DataStore();
    dataStore.setFileName(dbPath);
    dataStore.setTxManager(txManager);
    dataStore.setUserName(itsUserName);
    dataStore.open();
    // Shuts the store down only if open() actually left it open.
    if (dataStore.isOpen()) {
      dataStore.shutdown();
    }
  }
}
