package com.braderen.common.general.utility;

/**
 * TaskThread is a new thread.
 * used for task execution.
 */

public class TaskThread extends Thread {

    private Task task = null;

    public TaskThread() {
        //  for derivations when using inner method style
    }

    public TaskThread(final Task task) {
        this.task = task;
    }
    
  /**
   * Causes this thread to begin execution.
   */
  public void run() {
    // A task must have been supplied; the no argument constructor leaves it null and run then
    // fails unless overridden.
    task.execute();
  }

}
