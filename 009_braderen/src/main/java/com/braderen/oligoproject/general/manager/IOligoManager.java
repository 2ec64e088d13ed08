package com.braderen.oligoproject.general.manager;

import javax.swing.table.TableModel;

/**
 * Actions a manager offers for oligo result rows.
 */
public interface IOligoManager
{
    public void showAlternetResults();
    /**
     * aRow selects the result row to show alternates for; managers without a row form show the
     * alternates of the current selection.
     */
    public default void showAlternetResults(int aRow) { showAlternetResults(); }
    public void showSecStructure();
    public void showSecStructure(int aRow, TableModel aModel);
    public void generateReport();
}
