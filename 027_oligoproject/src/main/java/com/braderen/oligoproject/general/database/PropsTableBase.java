/*
 * Requires subclasses to set, clear and read a cell addressed by two int indices.
 */
package com.braderen.oligoproject.general.database;

public abstract class PropsTableBase extends AbstractDataModule
{
	public abstract void setCell(int DUMMY_1, int DUMMY_2, Object DUMMY_3);

	public abstract void clearCell(int DUMMY_1, int DUMMY_2);
	
	public abstract Object getCell(int DUMMY_1, int DUMMY_2);
	
}
