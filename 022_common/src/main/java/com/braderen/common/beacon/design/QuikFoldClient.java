package com.braderen.common.beacon.design;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.Sequence;
import com.braderen.common.general.data.TableIndex;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.general.utility.NumberParser;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * The Class QuikFoldClient.
 */
public class QuikFoldClient {

  /** The progress. */
  private Sequence progress;

  /** The verify token. */
  public static String verifyToken=null;

  /** The reader. */
  private BufferedReader reader;

  /** The tm values. */
  private float[] tmValues = new float[32];

  /** The structures. */
  private String[] structures = new String[32];

  /** The all structures. */
  private String[] allStructures = new String[32];

  /** The structure index. */
  private int structureIndex = -1;

  /** The settings. */
  private TableIndex settings;

  /**
   * Gets the all structures.
   *
   * @return the all structures
   */
  public String[] getAllStructures() {
    // The arrays hold up to 32 structures; a result page with more overflows them.
    return allStructures;
  }

  /**
   * Gets the tm values.
   *
   * @return the tm values
   */
  public float[] getTmValues() {
    return tmValues;
  }

  /**
   * Gets the structures.
   *
   * @return the structures
   */
  public String[] getStructures() {
    return structures;
  }

  /**
   * Instantiates a new quik fold client.
   *
   * @param progressState the progress state
   * @param indexState the index state
   */
  public QuikFoldClient(Sequence progressState, TableIndex indexState){
    progress = progressState;
    settings = indexState;
  }

  /**
   * Reads the qFold section only.
   *
   * @return the string
   * @throws IOException Signals that an I/O exception has occurred.
   */
  private String readStructure() throws IOException{

    String line = "";
    String structure= "";
    StringTokenizer sTokens;
    String tempToken = "";

    // read data till the section for qFold is got
    while((line = reader.readLine()) != null) {
      // Every line read is appended to the raw text of the current structure, so structureIndex
      // must already be ≥ 0.
      allStructures[structureIndex] += (line + System.getProperty("line.separator"));
      // Lines before the first "dH" line are skipped; that line yields the dH value and the loop
      // then stops, taking the Tm only if it is on the same line.
      if(line.indexOf("dH") != -1){
        sTokens = new StringTokenizer(line);
        while(sTokens.hasMoreTokens()){
          tempToken = sTokens.nextToken();
          if(tempToken.equals("dH")){
            tempToken = sTokens.nextToken(); // =
            tempToken = sTokens.nextToken(); // dH value
            structure = tempToken;
            break;
          }
        }
      }else{ continue;}
      // read Tm value for the first structure
      if(line.indexOf("T<SUB>m</SUB>") != -1){
        parseTmLine(line);
      }
      break;
    }// end of while loop

    return structure;
  }

  /**
   * Parses the tm line.
   *
   * @param strLine the str line
   */
  private void parseTmLine(String strLine){

    StringTokenizer tokens = new StringTokenizer(strLine);
    String token = "";

    while(tokens.hasMoreTokens()){
      // The match ignores case, so "T<sub>m</sub>" is also accepted; the value is the second token
      // after the label.
      token = tokens.nextToken().toUpperCase(Locale.ENGLISH);
      if(!token.equals("T<SUB>M</SUB>")){ continue;}
      // =
      token = tokens.nextToken();
      // Tm value
      token = tokens.nextToken();
      try{
        tmValues[structureIndex] = Float.parseFloat(token);
      }catch(NumberFormatException nfe){
        nfe.printStackTrace();
      }
      break;
    }

  }

  /**
   * Read tm value.
   *
   * @throws IOException Signals that an I/O exception has occurred.
   */
  private void readTmValue() throws IOException{

    String line = "";

    // Reads on only until the first Tm line. The check on 0 keeps an already parsed Tm from being
    // overwritten.
    while ((line = reader.readLine()) != null) {
      allStructures[structureIndex] +=
        (line + System.getProperty("line.separator"));
      // Read each line till T<SUB>m</SUB> is found
      if ((line.indexOf("T<SUB>m</SUB>") != -1) &&
          (tmValues[structureIndex] == 0)) {
        parseTmLine(line);
        break;
      }
    }

  }

  /**
   * Find result url.
   *
   * @return the url
   * @throws IOException Signals that an I/O exception has occurred.
   */
  private URL findResultUrl() throws IOException{

    StringTokenizer tokens = null;
    String line="";
    String token = "";
    URL resultURL = null;
    while((line = reader.readLine()) != null) {
      // The request id is the token after "on" in the first line mentioning "folding"; the reader
      // is closed whatever is found, and null means no id.
      if((token.length() == 0) && (line.indexOf("folding") != -1) ) {
        tokens = new StringTokenizer(line);
        while(tokens.hasMoreTokens()){
          token = tokens.nextToken();
          if(!token.equals("on")){ continue;}
          token = tokens.nextToken();
          resultURL = new URL(BeaconBundle.getValue("QUIKFOLD_RESULT_URL") +
                                                    token +
                              BeaconBundle.getValue("QUIKFOLD_RESULT_EXT"));
          break;
        }
        break;
      }
    }
    reader.close();
    return resultURL;
  }

  /**
   * Read structure block.
   *
   * @return the string
   * @throws IOException Signals that an I/O exception has occurred.
   */
  private String readStructureBlock() throws IOException{

    // The block is the line before the first "|" line, then lines up to and including the one with
    // "^", then one more line, which is six lines in all. isValidStructure expects this layout.
    StringBuffer structBlock = new StringBuffer();
    String line = "", prevLine = "", sLine = "";

    // read till the line containing "|", keeping the line before it
    while ((line = reader.readLine()) != null) {
      allStructures[structureIndex] += (line + System.getProperty("line.separator"));
      if( (line.indexOf("|") == -1) ){
        prevLine = line;
        continue;
      }else
        break;
    }

    structBlock.append(prevLine + System.getProperty("line.separator"));
    structBlock.append( line + System.getProperty("line.separator"));

    while((line = reader.readLine()) != null) {
      allStructures[structureIndex] += (line + System.getProperty("line.separator"));
      structBlock.append(line + System.getProperty("line.separator"));
      if(line.indexOf("^") != -1){
        break;
      }else { continue;}
    }
    sLine = reader.readLine();
    allStructures[structureIndex] += (sLine + System.getProperty("line.separator"));
    structBlock.append(sLine);

    return structBlock.toString();
  }

  /**
   * Interacts with the qFold site and processes the structures.
   *
   * @param structureStr the structure str
   * @param emailAddr the email addr
   * @throws InvalidFileException the invalid file exception
   * @throws IOException Signals that an I/O exception has occurred.
   */
  public void fold(String structureStr, String emailAddr)
    throws InvalidFileException, IOException{
    URL url;
    URL resultURL = null;

    // Reading the structure from the qFold page
    int numIterations = settings.getSource()/5;
    String tmValueStr = "";
    String dHValueStr = "";
    String[] tmValueArr = new String[4];
    Random rdm = new Random();

    String tmStructureStr = emailAddr;
    // The verify token is static and shared by all instances; it is fetched once and then reused.
    if(verifyToken == null){
      System.out.println("Get the Value of verify");
      verifyToken =fetchVerifyToken() ;
    }
    int numTrials = 3 ;
    int numOfTries;
    // the counter is only advanced inside the loop body
    for (numOfTries = 0;numOfTries < numTrials ; ){
      // create the URL to be loaded to read data file from website
      url = new URL(BeaconBundle.getValue("QUIKFOLD_CGI_URL")+
                    "&" + "VERIFY=" + verifyToken +
                    "&" + "SEQUENCE=" + structureStr +
                    "&" + "EMAIL_ADDR=" + tmStructureStr);

      System.out.println(url.toString());
      // open stream reader
      reader = new BufferedReader(new InputStreamReader(url.openStream()));
      progress.updateCurrentValue(numIterations);
      try{
        resultURL = findResultUrl();
        if(resultURL == null){
          throw new InvalidFileException("Request ID Can't be Generated");
        }
        numOfTries+=numTrials;
      }catch(InvalidFileException ifex){
        if(numOfTries == 0){
          verifyToken =fetchVerifyToken() ;
          numOfTries+=1;
          continue;
        }
        else if(numOfTries == 1){
          verifyToken = "VERIFY_TOKEN_PLACEHOLDER";
          numOfTries+=1;
          continue;
        }
        numOfTries+=1;

        throw ifex;
      }
      if(resultURL != null){
        // Use new stream reader for read result page
        reader = new BufferedReader(new InputStreamReader(resultURL.openStream()));
        progress.updateCurrentValue(numIterations);
        // Each pass reads one structure's dH, Tm and six-line block into the slot at
        // structureIndex.
        while(readNextStructure()) {
          readStructure();
          if(tmValues[structureIndex] == 0){
            readTmValue();
          }
          structures[structureIndex] = readStructureBlock();
        }
        // close the reading stream
        reader.close();
      }
      progress.updateCurrentValue(numIterations);
    }
  }

  /**
   * Reads till the start of the next structure in html.
   *
   * @return true, if readNextStructure
   * @throws IOException Signals that an I/O exception has occurred.
   */
  private boolean readNextStructure() throws IOException{

    String line = "";
    boolean hasStructures = true;
    // The next slot is cleared first so += does not append to null; at structure index 31 this
    // write goes past the 32-slot arrays.
    allStructures[structureIndex + 1] = "";
    String token="";

    while ((line = reader.readLine()) != null) {

      // Each "<HTML>" starts a new structure slot. Credit lines are left out of the stored raw
      // text.
      if((line.indexOf("<HTML>")) != -1){
        structureIndex++;
      }

      // Lines before the first "<HTML>" are not stored, since no slot exists yet.
      if(!(line.indexOf("M. Zuker") != -1) &&
         !(line.indexOf("Rensselaer Polytechnic Institute") != -1) &&
         structureIndex > -1)
        allStructures[structureIndex] += (line + System.getProperty("line.separator"));

      if( line.indexOf("STRUCTURE_1") != -1 ){
        break;
      }else { continue;}
    }
    // Reaching end of stream without "STRUCTURE_1" means no more structures.
    if(line == null){
      hasStructures = false;
    }
    return hasStructures;
  }

  /**
   * To String.
   *
   * @return the string
   */
  @Override
  public String toString(){
    StringBuffer stBuf = new StringBuffer();
    stBuf.append("BrReader ").append(reader.toString());
    // The arrays append as object identities, not their contents.
    stBuf.append("Tm ").append(tmValues).append(" ");
    stBuf.append("Structure ").append(structures).append(" ");
    stBuf.append("AllStructure ").append(allStructures).append(" ");
    stBuf.append("StructureNo ").append(structureIndex);
    return stBuf.toString();
  }

  /**
   * Run example.
   *
   * @param args the args
   */
  public static void runExample(String[] args){
    String tmValues = "";
    String structural = "        10\n"+
   "|     AAGCCTTACACA\n"+
   "CGCGAT            \\\n"+
   "GCGCTA            A\n"+
   "^     ATAAGAGACGAT\n"+
   "      30        20";
    Beacon cand = new Beacon();
    cand.setBeaconSeq("CGCGATAAGCCTTACACAATAGCAGAGAATAATCGCG");
    cand.setStem("CGCGAT");
    cand.setStructure(structural);

    QuikFoldClient refDNA = new QuikFoldClient(null, null);
  }

  /**
   * Function to check the validity of the structure.
   *
   * @param thisCandidate the this candidate
   * @return true, if structure is valid
   */
  public static boolean isValidStructure(Beacon thisCandidate){

    int strCount = 0;
    String str="";
    int ptr = 0;
    boolean isBacction = true;
    String nBasePairs = "ATGCN\\";
    String structureTxt = thisCandidate.getStructure(); // structure;
    String beacSeq = thisCandidate.getBeaconSeq();
    String stemSeq = thisCandidate.getStem(); // hairpin stem
    // The loop is the beacon without the stem on each end, so the stem must be no more than half
    // the beacon length.
    String loopSeq = beacSeq.substring(stemSeq.length(),
                                       (beacSeq.length() - stemSeq.length()));
    String newLine = System.getProperty("line.separator");

    // Check whether the structure still consists of 6 lines
    try{
      String tempStr = "";
      // Check for lines structure line by line
      for (int i = 0; i < 6; i++) {
        // Splits on "\n" only, unlike the platform separator used when the block is built.
        ptr = structureTxt.indexOf("\n", strCount);
        if (ptr == -1) {
          ptr = structureTxt.length();
        }
        str = structureTxt.substring(strCount, ptr);
        strCount = ptr + 1;
        StringTokenizer tk = null;

        switch (i) {
          case 1:
            tk = new StringTokenizer(str);
            // Any deviation returns false; an exception from a short structure or a missing stem
            // also yields false.
            if (tk.countTokens() != 2) {
              return false;
            }    // tokens are "|", countS
            tempStr = tk.nextToken();
            tempStr = tk.nextToken();
            if (!tempStr.equals(
               loopSeq.substring(0,
                                 (loopSeq.length() - 1) / 2))) {
              return false;
            }
            break;
          case 2:
            tk = new StringTokenizer(str);
            if (tk.countTokens() != 2) {
              return false; // invalid line
            }
            tempStr = tk.nextToken();
            if (!tempStr.equals(stemSeq)) {
              return false; // stem seq
            }

            tempStr = tk.nextToken(); // we don't know the stem
            // but it should be one character
            if ( (tempStr.length() != 1) ||
               (nBasePairs.indexOf(tempStr.charAt(0) + "") == -1)) {
              return false; // validity of stem character
            }
            break;
          case 3:
            tk = new StringTokenizer(str);
            if (tk.countTokens() != 2) {
              return false; // invalid line
            }
            tempStr = tk.nextToken();
            if (!tempStr.equals(NumberParser.complement(stemSeq))) {
              return false; // complement
            }

            tempStr = tk.nextToken();
            if ( (tempStr.length() != 1) ||
               (nBasePairs.indexOf(tempStr.charAt(0) + "") == -1)) {
              return false; // validity of character
            }
            break;
          case 4:
            tk = new StringTokenizer(str);
            if (tk.countTokens() != 2) {
              return false; // tokens for valid line
            }

            tempStr = tk.nextToken();
            tempStr = tk.nextToken();
            if (!tempStr.equals(NumberParser.reverse(loopSeq.substring( (loopSeq.length() / 2 + 1),
               loopSeq.length())))) {
              return false; // loop sequence
            }
            break;
        } // end of switch
      } // for
    }catch(Exception exp){
      isBacction = false;
    }
    return isBacction;
  }

  /**
   * Saves the result page of a fold request as test1.html in the
   * working directory.
   *
   * @param sequence the sequence
   * @param emailAddr the email addr
   * @throws IOException Signals that an I/O exception has occurred.
   */
  public void saveResultPage(String sequence, String emailAddr)
    throws IOException{
    // Writes the raw result page of one request to test1.html in the working directory, replacing
    // any earlier file.
    int numIterations = settings.getSource()/5;
    String tmValueStr = "";
    String dHValueStr = "";
    String[] tmValueArr = new String[4];
    Random rdm = new Random();
    URL resultURL;
    URL url = null;
    String structureStr = sequence;
    String tmStructureStr = emailAddr;

    // create the URL to be loaded to read data file from website
    url = new URL(BeaconBundle.getValue("QUIKFOLD_CGI_URL") +
                  "&" + "SEQUENCE=" + structureStr + "&" +
                  "EMAIL_ADDR=" + tmStructureStr);

    // open stream reader
    reader = new BufferedReader(new InputStreamReader(url.openStream()));
    progress.updateCurrentValue(numIterations);
    // Use new stream reader for read result page
    resultURL = findResultUrl();
    if(resultURL != null){
      String dir = System.getProperty("user.dir");
      FileOutputStream fos  = new FileOutputStream(dir + System.getProperty("file.separator")+"test1.html");
      InputStream inp = resultURL.openStream();
      int data;
      while((data = inp.read()) != -1) {
          fos.write(data);
      }
      fos.close();
      inp.close();
      progress.updateCurrentValue(numIterations);
      // close the reading stream
      reader.close();
    }
    progress.updateCurrentValue(numIterations);
  }

  /**
   * Function to fetch the validation token.
   *
   * @return the string
   * @throws IOException Signals that an I/O exception has occurred.
   */
  public static String fetchVerifyToken() throws IOException {
    URL url = new URL(BeaconBundle.getValue("QUIKFOLD_PAGE_URL"));
    StringTokenizer newST= null;
    InputStreamReader streamReader = new InputStreamReader(url.openStream());
    BufferedReader inFile = new BufferedReader(streamReader);
    // Treating '<' as a quote character makes each tag one token, so the hidden VERIFY input is
    // found as a single string.
    StreamTokenizer sTokenizer = new StreamTokenizer(inFile);
    sTokenizer.eolIsSignificant(false);
    sTokenizer.ordinaryChar(' ');
    sTokenizer.ordinaryChar('\t');
    sTokenizer.quoteChar('<');
    while(sTokenizer.nextToken() != StreamTokenizer.TT_EOF){
      String str = sTokenizer.sval;
      if(str == null) continue;
      str = str.toUpperCase();
      if((str.indexOf("VERIFY") != -1)&&
         (str.indexOf("INPUT") != -1)&&
         (str.indexOf("HIDDEN") != -1))
         {
          newST= new StringTokenizer(sTokenizer.sval, "=");
          while(newST.hasMoreTokens()){
          str = newST.nextToken();
           // Takes the text after "value=", cuts at the last '>' or space, strips the quotes, and
           // turns spaces into '+' for the URL.
           if(str.toUpperCase().indexOf("VALUE") != -1){
              str = newST.nextToken();
              int index = str.lastIndexOf(">");
              if(index == -1){
                index = str.lastIndexOf(" ");
              }
              str = str.substring(0,index);
              index = str.indexOf("\"");
              if(index!=-1 ){
                str = str.substring(str.indexOf("\"")+1,str.lastIndexOf("\""));
              }
              str = str.replace(' ','+');
              System.out.println("Final Str "+str.trim());
              return str.trim();
           }

          }
      }
    }
    // Null means the page had no hidden VERIFY input.
    return null;
  }
}
