/*
 * Holds one annotation placed on the sequence, such as a primer, probe or mutation: its start
 * position, length, strand, type code, tool tip and bases. The constructor hands every value to
 * SeqSegment and also keeps its own copies. All getters and setters here, the SeqSegment-style
 * ones included, read and write only those copies. ViewHandler switches on the type code to choose
 * a renderer, and the renderers turn the start position and length into index ranges.
 */
package com.braderen.oligoproject.seqview;

public class ImageData extends SeqSegment {
  /**
   * The oligo's bases; when this is "-", the mutation renderer draws marker triangles instead of a
   * filled bar.
   */
  String itsOligoBases = "";
  /**
   * Type codes returned by getType and getIndex; ViewHandler's switch maps them to renderers.
   */
  public static final int PRIMER = 0;
  public static final int PROBE = 1;
  public static final int BEACON = 2;
  public static final int TAQMAN = 3;
  public static final int FRET = 4;
  public static final int SNP = 5;
  public static final int AMPLICON = 6;
  public static final int AMP_PRIMER = 7;
  public static final int ASPE = 8;  
  public static final int AMP_PRIMER_AMPLICON = 9;  
  private int itsStartPos = 0;
  private int itsLength = 0;
  private boolean isSense = true;
  private int itsType = -2;
  private String itsToolTip = "";
  
  public void setOligoBases( String oligoBases ) {
    itsOligoBases = oligoBases;
  }
  
  public String getOligoBases() {
    return itsOligoBases;
  }
  
  public ImageData(int startPos, int length, boolean isSense, int type, String toolTip ) {
    super(startPos, length, isSense, type, toolTip);
    itsStartPos = startPos;
    itsLength = length;
    this.isSense = isSense;
    itsType = type;
    itsToolTip = toolTip;
  }
  
  public void setToolTip(String toolTip ) {
    itsToolTip = toolTip;
  }
  
  public String getToolTip() {
    return itsToolTip;
  }
  
  public int getStartPos() {
    return itsStartPos;
  }
  
  public int getLength() {
    return itsLength;
  }
  
  public boolean isSense() {
    return isSense;
  }
  
  public int getType() {
    return itsType;
  }
  
  public void setStartPos( int pos ) {
    itsStartPos = pos;
  }
  
  public void setLength( int length ) {
    itsLength = length;
  }
  
  // The SeqSegment forms the sequence view and its renderers read, answered from this entry's
  // own fields: the index is the type, the label the oligo bases.
  public int getStartPosition() {
    return itsStartPos;
  }

  public void setStartPosition( int pos ) {
    itsStartPos = pos;
  }

  public int getIndex() {
    return itsType;
  }

  public String getToolTipText() {
    return itsToolTip;
  }

  public void setToolTipText( String toolTip ) {
    itsToolTip = toolTip;
  }

  public String getLabel() {
    return itsOligoBases;
  }

  public void setLabel( String oligoBases ) {
    itsOligoBases = oligoBases;
  }

  /**
   * Debug text ending in a newline, so the entries of a list print one per line.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("StartPostion: ");
    sb.append(itsStartPos);
    sb.append(" Legth: ");
    sb.append(itsLength);
    sb.append(" isSense: ");
    sb.append(isSense);
    sb.append(" Type: ");
    sb.append(itsType);
    sb.append(" ToolTipText: ");
    sb.append(itsToolTip);
    sb.append("\n");
    return sb.toString();
  }
}
