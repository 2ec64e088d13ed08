/*
 * Opens and closes HSQLDB connections for one database path, built by joining a directory and a
 * name. Opening blocks while the close manager still reports a connection to the same URL, then
 * connects and adds the connection to the queue. Closing takes the queued connections and passes
 * them to the close manager to be shut down in the background. closeOnExit instead closes the
 * current connection itself and then waits until the close manager's list is empty.
 */
package com.braderen.common.database;

import java.io.File;
import java.sql.DriverManager;
import java.sql.SQLException;

public class HsqldbDatabase extends Database {
    public HsqldbDatabase() {
        this.itsDriver      = "org.hsqldb.jdbcDriver";
        this.itsDBUrlPrefix = "jdbc:hsqldb:";
    }

    protected HsqldbDatabase(String path, String name) {
        super(path, name);
        this.itsDriver      = "org.hsqldb.jdbcDriver";
        this.itsDBUrlPrefix = "jdbc:hsqldb:";
    }

    @Override
    public void openConnection() throws Exception {
        openConnection(itsUserName, itsPassword);
    }

    @Override
    public void openConnection(String userName, String password) throws Exception {
        itsUserName = userName;
        itsPassword = password;

        String aURL = itsDBUrlPrefix + itsDBPath;

        //when connection listner is half done..no new connection
        // request will wait until that connection closed and notified to
        // thread to proceed further
        synchronized (this)
        {
            boolean closingCon = itsConnetionCloseManager.hasConnectionTo(aURL);
            while (closingCon)
            {
                // wait releases this object's monitor so other threads can enter meanwhile; the
                // URL is checked again every two seconds or on notify, with no overall timeout.
                this.wait(2000);
                closingCon = itsConnetionCloseManager.hasConnectionTo(aURL);
            }
        }
        Class.forName(itsDriver);

        itsConnection = DriverManager.getConnection(aURL, itsUserName, itsPassword);

        Database.IS_OPEN_PROJECT = true;
        // The connection is queued so that a later closeConnection can hand it to the close
        // manager.
        itsQueue.addConnection(itsConnection);
    }

    @Override
    public void copyOldDB() {
        return;
    }

    @Override
    public boolean isValidDatabase() {
        // Example: path /data and name proj give /data/proj, so validity rests on
        // /data/proj.script existing.
        File aFile = new File(itsDBPath + ".script");
        if (!aFile.exists()) return false;
        return true;
    }

    @Override
    public void closeConnection() {
        try {
            itsConnetionCloseManager.closeInBackground(itsQueue.takeConnections());
            IS_OPEN_PROJECT = false;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void closeOnExit() throws Exception {
        try {
            itsConnection.close();
            int size = itsConnetionCloseManager.getConnections().size();

            while (size > 0)
            {
                // This polls every two seconds, with no upper bound, until the close manager's
                // list holds no connections.
                this.wait(2000);
                size = itsConnetionCloseManager.getConnections().size();
            }
            IS_OPEN_PROJECT = false;
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createDatabase(String databasePath, String databaseName) throws Exception {
        // Only the path is recorded; nothing is written to disk here.
        setDBPathAndName(databasePath, databaseName);
    }

    @Override
    public void setDBPathAndName(String databasePath, String databaseName) {
        itsDBPath = databasePath;
        itsDBName = databaseName;
        itsDBPath = itsDBPath + FILE_SEPARATOR + itsDBName;
    }
}
