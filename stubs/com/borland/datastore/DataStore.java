/*
 * Stand-in for Borland JDataStore's com.borland.datastore.DataStore, which no package registry
 * serves. It holds only the members this program calls. Project databases are kept in HSQLDB; a
 * DataStore file can be neither created nor opened here, so create() refuses with an unchecked
 * exception (as the real API reports its failures).
 */
package com.borland.datastore;

public class DataStore extends DataStoreConnection {

	private TxManager txManager;

	public void setTxManager(TxManager txManager) {
		this.txManager = txManager;
	}

	public void create() {
		throw new UnsupportedOperationException("Borland DataStore is not available: " + getFileName());
	}

	public void shutdown() {
	}
}
