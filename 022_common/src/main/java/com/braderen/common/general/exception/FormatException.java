package com.braderen.common.general.exception;

/**
 Signals that the content of a file does not follow the format its parser reads
 */
public class FormatException extends Exception {
  public FormatException() {}
  public FormatException(String msg) {
   super(msg) ;
  }
}
