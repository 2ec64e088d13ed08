package com.braderen.common.database;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

/**
 * class ConnectionRegistry: This class contains the list of connections.
 * 
 */
public class ConnectionRegistry {

	/* This vector contains the list of connections */
	Vector connections = new Vector();

	
	
	/**
	 * This method will close the passed connection in a separate thread.
	 * @param theConnection A Connection
	 */
	public synchronized void closeInBackground( final Object theConnection ) {
		// The argument may be one Connection or a Vector of them; any other type is ignored.
		Thread closeTherad = new Thread () {
			public void run() {
				try 
				{
					if (theConnection instanceof Connection)
					{
						((Connection)theConnection).close();
					}
					
					if (theConnection instanceof Vector)
					{
						Vector vector = (Vector)theConnection;
						
						for (int i = 0; i < vector.size(); i++) 
						{
							Connection connection = (Connection)vector.elementAt(i);
							
							// The first failing close stops the loop, so later connections in the
							// Vector stay open.
							connection.close();
						}
					}
				} 
				catch( SQLException e ){
					e.printStackTrace();
				}
			}
		};
		// A lower priority than the default of 5 keeps the close work behind the UI and other
		// threads.
		closeTherad.setPriority(3);
		closeTherad.start();
	}

	/**
	 * Gives the information whether a connection is present for the
	 * database path given.
	 * @param thePath A String giving the absolute path of the database.
	 * @return true if a connection's URL contains the path
	 * @throws SQLException 
	 */
	public synchronized boolean hasConnectionTo(String thePath) throws SQLException {
		Iterator connectionIterator = connections.iterator();

		boolean isPresent = false;
		
		while (connectionIterator.hasNext()) {
			Connection connection = (Connection)connectionIterator.next();
			// This matches by substring, so a path that is part of a longer URL also counts as
			// connected.
			if (connection.getMetaData().getURL().indexOf(thePath) != -1) {
				isPresent = true;
				break;
			}
		}
		return isPresent;
	}


	/**
	 * @return the list of connections
	 */
	public Vector getConnections() {
		// The live Vector is returned, not a copy, so callers see and can change the registry
		// itself.
		return connections;
	}
}
