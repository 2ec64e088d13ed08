package com.braderen.common.general.exception;

/**
 Signals that a file hasn't the right format
 */
public class InvalidFileException extends Exception {
  /**
   * Stays empty when the no-argument constructor is used, so toString() then returns an empty
   * string.
   */
  public String itsExceptionDescription = "" ;
  public InvalidFileException() {}
  public InvalidFileException(String msg) {
   super(msg) ;
   itsExceptionDescription = msg ;
  }

  /**
   * Returns only the description, without the class name that Throwable.toString() would add.
   */
  public String toString() {
    return itsExceptionDescription ;
  }
}
