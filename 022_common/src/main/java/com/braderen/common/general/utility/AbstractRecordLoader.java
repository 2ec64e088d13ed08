package com.braderen.common.general.utility;

import com.braderen.common.general.data.SteppedProgressModel;

import java.sql.ResultSet;
import java.util.List;

/**
 * <p>
 * An abstract class which represents an object which will load/save
 * object from/to a database.
 * </p>
 *
 */
public abstract class AbstractRecordLoader {

    /**
     * The record set that uses this loader
     */
    protected RecordSet owner;

    /**
     * Does this loader is in use ?
     */
    protected boolean enabled = false;

    /**
     * The type of objects
     */
    protected SteppedProgressModel recordType;

    /**
     * Loads a list of records
     *
     * @param records the list of records to load
     */
    abstract public void loadFromList(List records);

    /**
     * Loads all the records which are in the result set
     *
     * @param result the result set containing the records
     */
    abstract public void loadFromResultSet(ResultSet result);

    /**
     * Save the given result set
     *
     * @param result the result set to save
     */
    abstract public void saveToResultSet(ResultSet result);

    /**
     * Save the records in a list
     *
     * @param records the list to fill with records
     */
    abstract public void saveToList(List records);

    /**
     * Returns the title of records
     *
     * @return the title of records
     */
    abstract public String getTitle();

    /**
     * Returns the description of records
     *
     * @return the description of records
     */
    abstract public String getDescription();

    /**
     * Called whenever this record loader is be used. This method will
     * initialize required structure for holding data
     *
     */
    abstract public void reset();

    /**
     * Sets the record set the loader belongs to
     *
     * @param owner the result set
     */
    public void setOwner(RecordSet owner) {
        // Stores the owner without checking it, so null is kept as given.
        this.owner = owner;
    }

    /**
     * This is called after the records are loaded from the data base
     *
     * @param theList the list containing the loaded records
     */
    public void onListLoaded(List theList) {}

    /**
     * This is called after the records are loaded from the data base
     *
     * @param theResultSet the result set containing the loaded records
     */
    public void onResultSetLoaded(ResultSet theResultSet) {}

    /**
     * This is called after the records are saved into a data base
     *
     * @param theResultSet the result set containing the saved records
     */
    public void onResultSetSaved(ResultSet theResultSet) {}

    /**
     * Defines whether this loader is enabled or not.
     *
     * @param theEnabled true if the loader is active, false otherwise
     */
    public void setEnabled(boolean theEnabled) {
        // Only records the flag; skipping disabled loaders is up to the callers.
        enabled = theEnabled;
    }

    /**
     * Does this loader is enabled ?
     *
     * @return true if enabled, false otherwise
     */
    public boolean isEnabled() {
        return enabled;
    }

}
