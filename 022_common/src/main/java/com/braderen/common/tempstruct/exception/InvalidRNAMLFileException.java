package com.braderen.common.tempstruct.exception;

/**
 * <p>Title: InvalidRNAMLFileException</p>
 * <p>Description: This exception is thrown when the RNA Structure file
 * is not a valid RNAML file.</p>
 *
 */

public class InvalidRNAMLFileException extends Exception{


  /**
   * Default message used when no detail is given.
   */
  public InvalidRNAMLFileException(){
    super("Invalid RNAML File.");
  }

  public InvalidRNAMLFileException(String message){
    super(message);
  }

}
