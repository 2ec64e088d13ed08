package com.braderen.common;

/**
 * Exception thrown when a FileParser object cannot be created from the configured parser name.
 */
public class ParserException extends Exception {

	/**
	 * Constructor taking the invalid parser name as argument.
	 */
	public ParserException(String parserName){

		// The message names the parser class that could not be looked up or instantiated.
		super("Invalid Parser : " + parserName);
	}

	/**
	 * Constructor.
	 */
	public ParserException(){

		super("Invalid Parser.");
	}	
}
