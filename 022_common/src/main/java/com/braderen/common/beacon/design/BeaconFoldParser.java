/*
 * Turns text output from a folding program into Java objects. It splits the text into lines, keeps
 * the most recent free energy, and takes each four-line alignment block. Each block is wrapped in
 * colored HTML and stored as a MiddleBaseOligo. Other methods reuse the inherited parsers to read
 * oligos or positions, then drop a named oligo or shift every position by an offset before
 * sorting. The parser is set to the beacon temperature from the reaction conditions when it is
 * built.
 */
package com.braderen.common.beacon.design;

import com.braderen.common.oligo.data.MiddleBaseOligo;
import com.braderen.common.oligo.data.OligoPosition;
import com.braderen.common.oligo.data.PlainOligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.offset.BaseStructureParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class BeaconFoldParser extends BaseStructureParser {

  DecimalFormat format = new DecimalFormat("###0.#;-##0.#");

  public BeaconFoldParser(ReactionConditions conditions){
    super(conditions);
    setTemperature(conditions.getBeaconTemperature());
  }

  public List removeMatchingOligo(StringBuffer data, String oligoName){
    List oligos = new ArrayList();
    oligos = super.parseOligos(data);
    // A null comparator sorts by natural order, so the parsed oligos must be Comparable.
    Collections.sort(oligos, null);
    Iterator it = oligos.iterator();
    while (it.hasNext()){
      PlainOligo oligo = (PlainOligo)it.next();
        if (oligo.getName().equals(oligoName)) {
          // Removing through the list invalidates the iterator, so the loop must break at once;
          // only the first oligo with that name is dropped, and none if no name matches.
          oligos.remove(oligo);
          break;
      }
    }

    return oligos;
  }

  public List parseBeaconResults(StringBuffer data, boolean oddDesign){

    List results = new ArrayList();
    List lines = splitLines(data.toString());
    Iterator it = lines.iterator();
    String line = "";
    float deltaG = 0;

    while (it.hasNext()){
      line = (String)it.next();
      // Get free energy
      if (line.indexOf("dG =") > -1){
        // deltaG holds the value from the latest dG line, so each alignment block takes the energy
        // printed above it.
        deltaG = parseDeltaG(line);
      }
      // Get alignment
      if (line.indexOf("|") > -1){
        StringBuffer lineBuffer = new StringBuffer();
        lineBuffer.append(line);
        // A block is the "|" line plus the next three lines, which keep their leading separators,
        // so the joined text still splits into four rows; fewer than three remaining lines makes
        // next() throw.
        for (int i = 0; i < 3; i++)
          lineBuffer.append((String)it.next());
        lineBuffer = wrapHtml(lineBuffer, oddDesign);
        results.add(new MiddleBaseOligo(lineBuffer.toString(), null, null, "", deltaG, false,
                                        5, 5, ""));
      }
    }
    // Drop the first result
    if (!results.isEmpty())
      results.remove(0);

    return results;
  }

  public List offsetPositions(StringBuffer data, int offset){

    List oligos = new ArrayList();
    List oligoData = new ArrayList();
    oligoData = super.parsePositions(data);
    ListIterator it = oligoData.listIterator();
    OligoPosition position = null;
    while (it.hasNext()){
      position = (OligoPosition)it.next();
      // Positions are shifted in place on the objects the inherited parser returned, e.g. 12 with
      // offset 100 becomes 112, and are then sorted by natural order.
      position.setPosition(position.getPosition() + offset);
    }

    // Return by reference will happen here
    Collections.sort(oligoData, null);
    return oligoData;
  }

  public List offsetAlternatePositions(StringBuffer data, int offset){

    List oligos = new ArrayList();
    List oligoData = new ArrayList();
    oligoData = super.parseOligoPositions(data);
    ListIterator it = oligoData.listIterator();
    OligoPosition position = null;
    while (it.hasNext()){
      position = (OligoPosition)it.next();
      position.setPosition(position.getPosition() + offset);
    }
    // Return by reference will happen here
    Collections.sort(oligoData, null);
    return oligoData;
  }

  private List splitLines(String data){

    List oligos = new ArrayList();
    StringBuffer inBuf = new StringBuffer(data);
    int sLen = data.length();
    int sPos = 0, ePos = 0;
    int ptr = 0;

    while (ptr++ < sLen){
      // Searching from sPos + 1 skips the separator that starts the current piece, so every piece
      // after the first begins with a separator, and text after the last separator is never added.
      ePos = data.indexOf(System.getProperty("line.separator"), sPos + 1);
      if (ePos >= sLen || ePos == -1)
        break;
      oligos.add(data.substring(sPos, ePos));
      sPos = ePos;
    }

    return oligos;
  }

  /**
   * Reads the number between "dG =" and the first "&nbsp", e.g. "dG = -3.2&nbsp" gives -3.2; a bad
   * number gives 0, but a missing "&nbsp" throws out of substring before the try.
   */
  public float parseDeltaG(String data){
    float result = 0;
    String retData = data.substring(data.indexOf("dG ="), data.indexOf("&nbsp"));
    retData = retData.substring(4);
      try {
      result = Float.parseFloat(retData);
    }
    catch(NumberFormatException nfe) {
      nfe.printStackTrace();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  private StringBuffer wrapHtml(StringBuffer html, boolean oddDesign){

    String color = "";
    // Odd designs are shown in blue and the rest in a dark red hex color.
    if (oddDesign){
      color = "Blue";
    }else{
      color = "#960033";
    }
    StringBuffer newHtml = new StringBuffer("<HTML><BODY><PRE><Font face = \"Courier New\" Color = ");
    newHtml.append(color).append(">");
    newHtml.append(html.toString());
    newHtml.append("</Font></PRE></BODY></HTML>");
    return newHtml;
  }
}
