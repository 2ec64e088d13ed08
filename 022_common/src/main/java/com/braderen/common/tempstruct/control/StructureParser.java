package com.braderen.common.tempstruct.control;

import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.exception.InvalidRNAMLFileException;

import java.io.IOException;
import java.io.InputStream;

/**
* An interface that defines the contract between the structure information file parser and it's clients.
*/
public interface StructureParser {

  /**
  * This method returns the TemplateStruct after parsing the the data provided by the InPutStream
  * @param aStream Used to read the structure information.
  * @return TemplateStruct Containing the template structure.
  * @throws InvalidRNAMLFileException exception may be throws if there are some errors in parsing the file.
  * @throws IOException if reading the stream fails.
  */
  public TemplateStruct parse(InputStream aStream)throws InvalidRNAMLFileException,java.io.IOException;


}
