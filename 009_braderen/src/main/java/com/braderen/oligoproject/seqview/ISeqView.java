/*
 * Contract a sequence view offers its oligo renderers and ViewHandler: character and line metrics,
 * strand mode, tool-tip setters, mapping between base indices and screen positions in both
 * directions, and redrawing the bases.
 */
package com.braderen.oligoproject.seqview;

import java.awt.Graphics;

public interface ISeqView {
  public int getCharHeight();
  public int getCharWidth();  
  public int getLinesPerPage();
  public int getMaxXPos();
  public void setToolTipString(String toolTipString);
  public void setToolTipTextForView(String toolTipText);
  public String getToolTipText();
  public int getBasesLength();
  public boolean isDoubleStranded();
  public BaseIndices modelToViewSeqIndex(int modelIndex);
  public BaseIndices viewToModel(float x, float y); 
  public int getBasesPerLine();
  public int getBlocksPerLine();
  public void drawBases(Graphics g);
}
