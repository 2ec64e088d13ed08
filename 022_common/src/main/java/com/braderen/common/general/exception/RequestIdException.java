package com.braderen.common.general.exception;

/**
 Signals that the folding server gave no request id for a submitted sequence
 */
public class RequestIdException extends Exception {
  public RequestIdException(String msg) {
   super(msg) ;
  }
}
