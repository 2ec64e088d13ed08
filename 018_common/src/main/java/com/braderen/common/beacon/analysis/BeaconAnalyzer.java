/*
 * Adapts the oligo analyzer for beacon work by setting its calculator to the beacon temperature
 * and post-processing the superclass's dimer and run results. Dimers are sorted with one matching
 * bond string removed, and repeat and inverted runs have their positions shifted by an offset
 * before re-sorting. getHairpins turns a plain-text folding report into hairpin drawings. It
 * drives splitLines, parseHairpinDg and formatAsHtml in that order, and the latest dG value is
 * carried forward to each drawing that follows it.
 */
package com.braderen.common.beacon.analysis;

import com.braderen.common.oligo.analysis.OligoAnalyzer2;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.RepeatRun;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class BeaconAnalyzer extends OligoAnalyzer2
{
  /**
   * Keeps at most one decimal place, so formatting and then parsing a value rounds it, e.g. 2.46
   * becomes 2.5.
   */
  DecimalFormat decimalFormat = new DecimalFormat("###0.#;-##0.#");

  public BeaconAnalyzer(ReactionConditions conditions)
  {
    super(conditions);
    
    // Set after super, so later dG calculations through itsCalculator run at the beacon
    // temperature.
    this.itsCalculator.setTemperature(conditions.getBeaconTemperature());
    
  }

  public List getDimersExcept(StringBuffer seq, String bondString)
  {
    List dimers = new ArrayList();

    dimers = super.getDimers(seq);
    Collections.sort((List) dimers);

    // Only the first dimer with a matching bond string is removed. The break ends the for-each
    // before its iterator advances again, which would otherwise throw
    // ConcurrentModificationException.
    for (Dimer dimer : (List<Dimer>) dimers) {
    	
      if (dimer.getBondString().equals(bondString)) {
        ((List)dimers).remove(dimer);
        break;
      }
    }



    return dimers;
  }

  public List getHairpins(StringBuffer output, boolean highlight)
  {
    ArrayList hairpins = new ArrayList();
    String line = "";
    float dg = 0.0F;

    List lines = splitLines( output.toString());

    // Each dG line updates dg, and that value goes to every drawing found after it until the next
    // dG line.
    for (Iterator it = lines.iterator(); it.hasNext(); ) { 

    	line = (String)it.next();

      if (line.indexOf("dG =") > -1) {
        dg = parseHairpinDg(line);
      }

      // a structure line is followed by three more lines of the drawing
      if (line.indexOf("|") > -1) {
        StringBuffer drawing = new StringBuffer();
        drawing.append(line);
        // The next three lines are taken without checking; a bar line among the report's last
        // three lines makes it.next() throw NoSuchElementException.
        for (int i = 0; i < 3; i++) {
          drawing.append((String)it.next());
        }

        drawing = formatAsHtml(drawing, highlight);

        hairpins.add(new Hairpin(drawing.toString(), null, null, "", dg, false, 5, 5, ""));
      }

    }

    // The first drawing in the report is dropped from the result.
    if (!hairpins.isEmpty()) {
      hairpins.remove(0);
    }

    return hairpins;
  }

  public List getShiftedRepeatRuns(StringBuffer seq, int offset)
  {
    List runs = new ArrayList();
    runs = super.getRepeatRuns(seq);

    ListIterator lIterator = runs.listIterator();
    while (lIterator.hasNext()) {
    	
      RepeatRun run = (RepeatRun)lIterator.next();
      // Positions come back relative to seq, and adding offset maps them onto a larger sequence,
      // e.g. start 5 with offset 100 becomes 105.
      run.setStartPos(run.getStartPos() + offset);

    }

    Collections.sort(runs);

    return runs;
  }

  public List getShiftedInvertedRuns(StringBuffer seq, int offset)
  {
    List runs = new ArrayList();
    runs = super.getInvertedRuns(seq);

    ListIterator lIterator = runs.listIterator();
    while (lIterator.hasNext()) {
      RepeatRun run = (RepeatRun)lIterator.next();
      run.setStartPos(run.getStartPos() + offset);
    }

    Collections.sort(runs);

    return runs;
  }

  private List splitLines(String text)
  {
	  
	  List lines = new ArrayList();	
	  new StringBuffer(text);
    
    int length = text.length();
    int lineStart = 0;
    for (int pos = 0; pos < length; ) {
      // The search starts at lineStart + 1 so the separator that ended the previous line isn't
      // matched again. Each line after the first therefore begins with that separator, and text
      // after the last separator is not returned.
      int lineEnd = text.indexOf(System.getProperty("line.separator"), lineStart + 1);
      if ((lineEnd >= length) || (lineEnd == -1)) {
        break;
      }
      pos = lineEnd;
      ((List)lines).add(text.substring(lineStart, lineEnd));
      lineStart = pos;
    }

    return lines;
  }

  public float parseHairpinDg(String line)
  {
    // Expects "&nbsp" after the value. Without it, substring throws. The 4 skips the "dG =" label.
    String value = line.substring(line.indexOf("dG ="), line.indexOf("&nbsp"));

    // For "dG = -1.6&nbsp", the value left is " -1.6", which parses as -1.6 because
    // Float.parseFloat ignores surrounding whitespace. An unparsable value leaves dg at 0.
    value = value.substring(4);
    float dg = 0.0F;
    try {
      dg = Float.parseFloat(value);
    }
    catch (NumberFormatException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return dg;
  }

  private StringBuffer formatAsHtml(StringBuffer drawing, boolean highlight)
  {

    String color = "";

    if (highlight)
      color = "Blue";
    else
    {
      color = "#960033";
    }

    // The PRE block keeps the drawing's characters aligned in columns, in a monospaced font.
    StringBuffer html = new StringBuffer("<HTML><BODY><PRE><Font face = \"Courier New\" Color = " + color + ">");

    html.append(drawing.toString());
    html.append("</Font></PRE></BODY></HTML>");

    return html;
  }
}
