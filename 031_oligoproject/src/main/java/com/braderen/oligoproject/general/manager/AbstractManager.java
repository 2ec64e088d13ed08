/*
 * Base for managers bound to a TopFrame and holding a table model, with export, delete, load,
 * search and clear actions left to subclasses.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import javax.swing.table.TableModel;

public abstract class AbstractManager {
    public TopFrame itsTopFrame;
    public TableModel itsTableModel;

    public abstract void export();
    public abstract void deleteAll();
    public abstract void delete();
    public abstract void load();

    public abstract void search();
    public abstract void clearResults();

    public AbstractManager(TopFrame topFrame) {
        itsTopFrame = topFrame;
    }

    /**
     * The cast requires itsTableModel to be a PDefaultTableModel or null.
     */
    public PDefaultTableModel getModel() {
        return (PDefaultTableModel) itsTableModel;
    }   
}
