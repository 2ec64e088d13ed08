package com.braderen.oligoproject.general.database;

/**
 * Base of the modules that keep one parameter object per sequence and parameter type
 * (reaction conditions, search parameters).
 */
public abstract class AbstractParamModule extends AbstractDataModule
{
	public abstract void add(int theSeqNo, int theParamType, Object theValue);

	public abstract void delete(int theSeqNo, int theParamType);
	
	public abstract Object getParam(int theSeqNo, int theParamType);
	
}
