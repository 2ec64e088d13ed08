package com.braderen.oligoproject.general.database;

import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

/**
 * Base of the modules that store the oligos (primers, probes) found for a sequence. The int
 * arguments are the sequence number and, where two are given, a second number (set, feature or
 * position) of the module; the three non-abstract methods do nothing or return null unless a
 * subclass overrides them.
 */
public abstract class AbstractOligoModule extends AbstractDataModule
{
	public abstract void add(List theOligoList, int theSeqNo);
	
	public abstract ResultSet getAlternateRS(int theSeqNo);
	
	public abstract Vector getDataVector(int theSeqNo);
	
	public abstract ResultSet getExportRS(List theColumns, List theSeqNos);
	
	public void add(List theOligoList, int theSeqNo, int theNo)
	{
	}
	
	public ResultSet getAlternateRS(int theSeqNo, int theNo)
	{
		return null;
	}
	
	public Vector getDataVector(int theSeqNo, int theNo)
	{
		return null;
	}
}
