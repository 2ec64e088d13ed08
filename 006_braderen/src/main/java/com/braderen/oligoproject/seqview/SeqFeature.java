/*
 * Holds one feature of a sequence: its start position, length, strand, display type and tooltip
 * text. The renderers read the start as the 1-based first base for sense features and as the right
 * end for antisense ones. FeatureManager draws only the six types from TYPE_SENSE to TYPE_CURSOR.
 */
package com.braderen.oligoproject.seqview;

public class SeqFeature {

  public static final int TYPE_SENSE = 0;
  public static final int TYPE_PRIMER = 1;
  public static final int TYPE_PROBE = 2;
  public static final int TYPE_REGION = 3;

  public static final int TYPE_LOOP = 4;
  public static final int TYPE_CURSOR = 5;
  public static final int TYPE_OTHER = 6;  
  
  private int startPosition = 0;
  private int length = 0;
  private boolean sense = true;
  /**
   * The constructor overwrites this value; -2 matches no type constant.
   */
  private int type = -2;
  private String toolTipText = "";

  public SeqFeature(int startPosition, int length, boolean sense, int type, String label) {
    this.startPosition = startPosition;
    this.length = length;
    this.sense = sense;
    this.type = type;
    // The label serves as the tooltip text and, for primers, also selects the drawing color.
    this.toolTipText = label;
  }
  
  public void setToolTipText(String t) {
    toolTipText = t;
  }
  
  public String getToolTipText() {
    return toolTipText;
  }

  public int getStartPosition() {
    return startPosition;
  }

  public int getLength() {
    return length;
  }

  public boolean isSense() {
    return sense;
  }

  public int getType() {
    return type;
  }

  public void setStartPosition(int i) {
    startPosition = i;
  }

  public void setLength(int i) {
    length = i;
  }


  public String toString() {
    return "StartPostion: " + startPosition + " Legth: " + length +
        " isSense: " + sense + " Type: " + type + " ToolTipText: " +
        toolTipText + "\n";
  }

}
