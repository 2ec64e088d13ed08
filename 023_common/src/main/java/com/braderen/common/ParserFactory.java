package com.braderen.common;

import com.braderen.common.tempstruct.control.StructureParser;

/**
 * Factory class to create FileParser instances.
 */
public class ParserFactory {


    /** Method to create data input parser.
      * @return FileParser object.
      */
    public static StructureParser createParser() throws ParserException {
			
		String parserName = "";
		
		// The class name comes from ParserBundle and is loaded by reflection, so that class needs
		// an accessible no-argument constructor.
		try {
		
        	parserName = ParserBundle.lookup("RNAML_PARSER");
        	
        	Class fileparser_Class = Class.forName(parserName);
        	return (StructureParser)fileparser_Class.newInstance();
		}
		catch(Exception e) {
			
			e.printStackTrace();
			throw new ParserException(parserName);
		}
    }//method
}//class
