package com.braderen.common.general.utility;

/**
 * This interface defines behavior associated with a task
 * type object.  
 *
 */

public interface Task {
  /**
   * Run by TaskThread on its own thread.
   */
  void execute();
}
