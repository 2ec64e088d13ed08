package com.braderen.oligoproject.general.tasks;

import javax.swing.table.TableModel;

/**
 * This interface defines the implementation to be done for managing a view
 * associated with a task.
 */
public interface TaskView {

	/**
	 * Initializes the view created to show the task data and its elements.
	 */
	void initView();

	/**
	 * Reloads the data for the task already present in the task view.
	 */
	void reloadData();

	/**
	 * Sets the table model to view data in table in a view with the given id.
	 * 
	 * @param viewId
	 * @param tableModel
	 */
	void setTableModel(int viewId, TableModel tableModel);

	/**
	 * Clears the view set for the task.
	 */
	void clearView();

}
