/*
 * Stand-in for Borland JDataStore's com.borland.datastore.DataStoreConnection, which no package
 * registry serves. It holds only the members this program calls. Project databases are kept in
 * HSQLDB; a DataStore file cannot be opened here, so open() refuses with an unchecked exception
 * (as the real API reports its failures).
 */
package com.borland.datastore;

public class DataStoreConnection {

	private String fileName;
	private String userName;
	private String password;
	private boolean open;

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void open() {
		throw new UnsupportedOperationException("Borland DataStore is not available: " + fileName);
	}

	public boolean isOpen() {
		return open;
	}

	public Object readObject(String name) {
		throw new UnsupportedOperationException("Borland DataStore is not available: " + fileName);
	}
}
