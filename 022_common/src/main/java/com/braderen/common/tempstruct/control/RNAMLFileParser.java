package com.braderen.common.tempstruct.control;

import com.braderen.common.tempstruct.data.BondedBasePair;
import com.braderen.common.tempstruct.data.Loop;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.exception.InvalidRNAMLFileException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
* This class is used for parsing the RNAML file.
* It inherits DefaultHandler and implements StructureParser interface.
* <p>
* The parser is set for validation; the DTD is read from the packaged resources.
* If there are any errors in the xml file it will throw an InvalidRNAMLFileException.
* The positions of each molecule are shifted by an offset.
* The lowest free energy is kept.
* <p>
*/
public class RNAMLFileParser extends DefaultHandler implements StructureParser{

     // Tag Declarations
     private final String RNAML_TAG = "rnaml";
     private final String MOLECULE_TAG = "molecule";
     private final String STRUCTURE_TAG = "structure";
     private final String FREE_ENG_TAG = "free-energy";
     private final String STRUCT_ANNO_TAG = "str-annotation";
     private final String BASE_PAIR_TAG = "base-pair";
     private final String BASE_ID_5_TAG = "base-id-5p";
     private final String BASE_ID_3_TAG = "base-id-3p";

     private final String POSITION_TAG = "position";
     private final String LENGTH_TAG = "length";

     // Contant states
     private final int NOT_START = 0;
     private final int ONCE_STARTED = 1;
     private final int START = 2;
     private final int END = 3;
     
     private final int NOT_DEFINED = -1;
     private final int END_5 = 1;
     private final int END_3 = 2;
     private final int OFFSET_GAP = 300;
     // tag states
     private int itsRNAMLState = NOT_START;
     private int itsMoleculeState = NOT_START;
     private int itsStructState = NOT_START;
     private int itsFreeEngState = NOT_START;
     private int itsStructAnnoState = NOT_START;
     private int itsBaseEnd = NOT_DEFINED;

     // Pos and length tags
     private boolean isPosStart = false;
     private boolean isLenghtStart = false;

     private int itsOffSet = 0;
     // Lists
     private List itsMainList = new ArrayList();
     private List itsSubList = new ArrayList();
     private BondedBasePair itsBondedBasePair = new BondedBasePair();
     // Template Data structure
     private TemplateStruct itsTemplateStruct = new TemplateStruct();

     // Free energy
     private float itsDG = 0;
     // last added bound pair
     private BondedBasePair itsLastBondedBasePair = new BondedBasePair();
     // Buffer to get the positon
     private StringBuffer itsPosBuffer = new StringBuffer();
     private StringBuffer itsFreeEngBuffer = new StringBuffer();
     private StringBuffer itsLenghtBuffer = new StringBuffer();

     /**
     * This is the default constructor for the RNAMLFileParser.
     * All tag states start as not started.
     */
     public RNAMLFileParser(){

     }
     /**
     * This method returns the TemplateStruct after parsing the the data provided by the InPutStream
     * @param aStream Used to read the structure information.
     * @return TemplateStruct Containing the template structure.
     * @throws InvalidRNAMLFileException exception may be throws if there are some errors in parsing the file.
     * @throws IOException if reading the stream fails.
     */
     public TemplateStruct parse(InputStream aStream)throws InvalidRNAMLFileException,java.io.IOException{
           try {
                 SAXParserFactory factory = SAXParserFactory.newInstance();
                 factory.setValidating(true);

                 // Create the builder and parse the file
                 SAXParser saxParser = factory.newSAXParser();
                 saxParser.parse(aStream,this);
                 //Filter the main_list with unwanted pairs.
                 List completeList = getCompleteList(itsMainList);
                 itsTemplateStruct.setBasePairsList(completeList);
                 itsTemplateStruct.setDG(itsDG);
           }catch (java.io.IOException ioe){
                 throw ioe;
           }catch (org.xml.sax.SAXException se) {
                 // Parsing error
                 throw new InvalidRNAMLFileException();
           } catch (Exception e) {
                 throw new InvalidRNAMLFileException();
           }
           return itsTemplateStruct;
     }


     /**
     * This is the start element method from the DefaultHandler.
     * This is overridden in order to parse the elements.
     * It actually keeps all the states of the tags and used for parsing the parameters.
     * aNamespacesURI the namespace
     * aLocalName the local Name
     * aQname The XML qualified Name
     * aAttrs The attribute list
     */
     public void startElement(String aNamespacesURI, String aLocalName,String aQname, Attributes aAttrs) {
           String lName = aLocalName; // element name
           if (lName.equals("")) lName = aQname;
           // Rnaml tag
           if(lName.equals(RNAML_TAG)){
                 itsRNAMLState = START;

           }
           // molecule tag
           else if(lName.equals(MOLECULE_TAG)){
                 itsMoleculeState = START;
                 // init all other states
                 itsStructState = NOT_START;
                 itsFreeEngState = NOT_START;
                 itsStructAnnoState = NOT_START;
                 // Reset the sub list
                 itsSubList = new ArrayList();
           }
           // Structure tag
           else if(lName.equals(STRUCTURE_TAG)){
                 if(itsStructState == NOT_START){
                       itsStructState = START;
                 }
                 else itsStructState = ONCE_STARTED;
           }
           // Free Energy tag
           else if(lName.equals(FREE_ENG_TAG)){
                 if((itsStructState == START) && (itsFreeEngState == NOT_START)){
                       itsFreeEngState = START;
                 }
                 else itsFreeEngState = ONCE_STARTED;
           }
           else if(lName.equals(STRUCT_ANNO_TAG)){
                 if((itsStructState == START) && itsStructAnnoState == NOT_START){
                       itsStructAnnoState = START;
                 }
                 else itsStructAnnoState = ONCE_STARTED;
           }
           // Base pair tag
           if(lName.equals(BASE_PAIR_TAG)){
                 itsBaseEnd = NOT_DEFINED;
           }
           // if base end 5
           if(lName.equals(BASE_ID_5_TAG)){
                 itsBaseEnd = END_5;
                 }
           // if base end 3
           if(lName.equals(BASE_ID_3_TAG)){
                 itsBaseEnd = END_3;
           }
           if(lName.equals(POSITION_TAG)){
                 isPosStart = true;
           }
           if(lName.equals(LENGTH_TAG)){
                 isLenghtStart = true;
           }

     }



     /**
     * This is the end element method from the DefaultHandler.
     * This is overridden in order to parse the elements
     * aNamespacesURI the namespace
     * aLocalName the local Name
     * aQname The XML qualified Name
     */
     public void endElement(String aNamespacesURI, String aLocalName,String aQname) {

           // End rnaml
           if(aQname.equals(RNAML_TAG)){
                 itsRNAMLState = END;

           }
           // molecule tag
           if(aQname.equals(MOLECULE_TAG)){
                 itsMoleculeState = END;
                 itsOffSet = itsOffSet + OFFSET_GAP;
                 itsMainList.add(itsSubList);
           }
           // Structure tag
           else if(aQname.equals(STRUCTURE_TAG)){
                 if(itsStructState == START){
                       itsStructState = END;
                 }
           }
           // Free Energy tag
           else if(aQname.equals(FREE_ENG_TAG)){
                 if(itsFreeEngState == START){

                       // get the lowest free energy
                       if((itsStructState == START) && (itsFreeEngState == START)){
                            float lFreeEng = Float.parseFloat(itsFreeEngBuffer.toString());
                            if(lFreeEng < itsDG){
                                 itsDG = lFreeEng;

                            }
                       }
                       // Reinit the Buffer
                       itsFreeEngBuffer = new StringBuffer();
                       itsFreeEngState = END;
                 }
           }
           else if(aQname.equals(STRUCT_ANNO_TAG)){
                 if(itsStructAnnoState == START){
                       itsStructAnnoState = END;
                 }
           }
           // position
           else if(aQname.equals(POSITION_TAG)){
                 if((itsStructAnnoState == START) && isPosStart){
                       int lPos = ((Integer.parseInt(itsPosBuffer.toString())) + itsOffSet);
                       // For 5 base
                       if(itsBaseEnd == END_5){
                            // Create new Bonded base pair
                            itsBondedBasePair = new BondedBasePair();
                            itsBondedBasePair.set5PrimeBasePos(lPos);
                       }
                       // for 3 base
                       if(itsBaseEnd == END_3){
                            itsBondedBasePair.set3PrimeBasePos(lPos);
                            itsSubList.add(itsBondedBasePair);
                            itsLastBondedBasePair = itsBondedBasePair;
                       }

                 }
                 itsPosBuffer = new StringBuffer();
                 isPosStart = false;
           }
           // lenght
           else if(aQname.equals(LENGTH_TAG)){
                 if((itsStructAnnoState == START) && isLenghtStart){
                       int lLength = Integer.parseInt(itsLenghtBuffer.toString());
                       // get the lastBondedBasePair to get the 5 and 3 end pos
                       int l5PrimePos = itsLastBondedBasePair.get5PrimeBasePos();
                       int l3PrimePos = itsLastBondedBasePair.get3PrimeBasePos();
                       for(int i = 1;i < lLength;i++){
                            itsBondedBasePair = new BondedBasePair((l5PrimePos + i),(l3PrimePos - i));
                            itsSubList.add(itsBondedBasePair);
                       }
                       itsBondedBasePair = new BondedBasePair();
                       itsLastBondedBasePair = new BondedBasePair();
                 }
                 itsLenghtBuffer = new StringBuffer();
                 isLenghtStart = false;
           }
     }






     /**
     * This is the characters method from the DefaultHandler.
     * This is overridden in order to parse the character string
     * aCh the Character array to be parsed
     * aStart the start position
     * aLength the lenght of the string
     */
     public void characters(char[] aCh,int aStart,int aLength) {
           String lStrVal = new String(aCh,aStart,aLength);

           // Store the position values
           if((itsStructAnnoState == START) && isPosStart){
                 itsPosBuffer.append(lStrVal.trim());
           }
           if((itsStructState == START) && (itsFreeEngState == START)){
                 itsFreeEngBuffer.append(lStrVal.trim());
           }
           if((itsStructAnnoState == START) && isLenghtStart){
                 itsLenghtBuffer.append(lStrVal.trim());
           }



     }

     /**
     * This is a callback method from SAX Parser.
     * It allows a validating parser to resolve external entities.
     * This method redirects the call to the DTD in the package.
     * This is so that the SAX parse can validate the XML file against the DTD.
     * <p>
     * @param publicId The public identifier for the external entity being referenced resolverXML. May be null.
     * @param systemId The system identifier for the external entity being referenced.
     * @return InputSource represents a single input source for an XML entity.
     */
     public InputSource resolveEntity(String publicId , String systemId){
           ClassLoader lCLoader = getClass().getClassLoader();
           return new InputSource(lCLoader.getResourceAsStream( "XMLFiles/rnaml.dtd" ))	;

     }

     /**
     * Merges the pairs of all the sub lists into one list.
     * Pairs already present, and pairs inside the loop taken from the previous sub list, are skipped.
     * Takes a main list with all the sub list and returns a complete list which should be used to form image.
     * @param aMainList The main List with all the sub lists
     * @return A eliminated list foom which the lines for images can be obtained.
     */
     private List getCompleteList(List aMainList){

           List listToRet = new ArrayList();
           List lSubList;
           List lLoopsList;
           BondedBasePair lSelectedEntry;
           Loop lSelectedLoop = null;
           Loop lLastLoop = null;
           boolean isForBrkWhile = true;
           int lArraySize = aMainList.size();
           for(int i = 0;i < (lArraySize - 1);i++){
                 lSubList = (List)aMainList.get(i);
                 // Get the list of loops in this structure.
                 lLoopsList = TemplateStruct.getLoopsList(lSubList);
                 lSelectedLoop = new Loop();

                 // get the last loop
                 if(lLoopsList.size() > 1){
                       lSelectedLoop = TemplateStruct.getLastLoop(lSubList);
                 }

                 // Add the pairs up to the selected loop
                 isForBrkWhile = true;
                 Iterator iter = lSubList.iterator();
                 while(iter.hasNext() && isForBrkWhile){
                       lSelectedEntry = (BondedBasePair)iter.next();
                       if(lSelectedEntry.get5PrimeBasePos() == lSelectedLoop.getStartPosition() && lSelectedEntry.get3PrimeBasePos() == lSelectedLoop.getEndPosition()){
                            isForBrkWhile = false;
                       }
                       else{
                            // We have to check the last loop first.
                            if(lLastLoop != null){
                                 if(lSelectedEntry.get5PrimeBasePos() > lLastLoop.getStartPosition() || lSelectedEntry.get3PrimeBasePos() > lLastLoop.getEndPosition()){
                                      if(listToRet.contains(lSelectedEntry) == false){
                                            listToRet.add(lSelectedEntry);
                                      }
                                 }
                            }
                            else{
                                 if(listToRet.contains(lSelectedEntry) == false){
                                      listToRet.add(lSelectedEntry);
                                 }
                            }
                       }
                 }
                 if(lLoopsList.size() > 1){
                       lLastLoop = (Loop)lLoopsList.get(lLoopsList.indexOf(lSelectedLoop) - 1);
                 }
           }
           // From the last sub list add all the pairs outside the last loop.
           lSubList = (List)aMainList.get(aMainList.size() - 1);
           Object lTemp;
           BondedBasePair lBondedPair;
           Iterator iter = lSubList.iterator();
           while(iter.hasNext()){
                 lTemp = iter.next();
                 lBondedPair = (BondedBasePair)lTemp;
                 if(lLastLoop != null){
                       if(lBondedPair.get5PrimeBasePos() > lLastLoop.getStartPosition() || lBondedPair.get3PrimeBasePos() > lLastLoop.getEndPosition()){
                            if(listToRet.contains(lTemp) == false){
                                 listToRet.add(lTemp);
                            }
                       }
                 }
                 else{
                       if(listToRet.contains(lTemp) == false){
                                 listToRet.add(lTemp);
                       }
                 }
           }
           return listToRet;
     }

     /**
     * This is a test program.
     * This tests the functionality of the RNAMLFileParser and the invalidFileParserException
     * If this throws exception print the stack trace.
     * @param args the list of arguments passed from the command line.
     */
     public static void main(String args[]){
           try{

                 RNAMLFileParser lRNAMLParser = new RNAMLFileParser();
                 TemplateStruct lTStr = lRNAMLParser.parse(null);

           }
           catch(Exception e){
                 e.printStackTrace();
           }
     }
}
