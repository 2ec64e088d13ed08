/*
 * Callbacks for a task's start, finish, error and per-row table model updates.
 */
package com.braderen.oligoproject.general.task;

import javax.swing.table.TableModel;

public interface TaskListener {
   
   public void start2();
   public void finish();
   public void setTableModel(int rowIndex, TableModel tableModel);
   public void onError();
   
}
