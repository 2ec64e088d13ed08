/*
 * Adds an optional OligoPanel reference to the table-backed manager and declares abstract
 * secondary-structure display, alternative results and report generation for concrete oligo
 * managers.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;

import javax.swing.table.TableModel;

public abstract class OligoManager extends AbstractManager implements IOligoManager {
    protected OligoPanel itsOligoPanel;

    public OligoPanel getOligoPanel() {
        return itsOligoPanel;
    }

    public void setOligoPanel(OligoPanel oligoPanel) {
        itsOligoPanel = oligoPanel;
    }

    public OligoManager(TopFrame topFrame) {
        super(topFrame);
    }
    /**
     * One overload works on a given row of a given table model, and the other takes no arguments.
     */
    public abstract void showSecStructure(int tableRow, TableModel tableModel);
    public abstract void showSecStructure();
    public abstract void showAlternetResults();
    public abstract void generateReport();
}
