/*
 * Marks a single base, the feature's 1-based start position, with a rectangle one character wide
 * over the SeqView, using the same vertical centering as the other renderers.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.oligoproject.app.PApplication;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class CursorRenderer
    extends AbstractFeatureRenderer {
  private SeqView seqView4;
  private Color color;

  public CursorRenderer(SeqView seqView4, SeqFeature feature, Color color) {
    super(seqView4, feature);
    this.seqView4 = seqView4;
    this.color = color;
  }

  public void draw(Graphics g) {
    if (seqView4.getBasesPerLine() <= 0 || seqView4.getBlocksPerLine() <= 0) {
      return;
    }
    ViewPosition pos1 = seqView4.modelToViewSeqIndex(feature.getStartPosition() - 1);
    int x1 = (int) pos1.getXPos();
    int y1 = (int) pos1.getYPos();

    int h1 = seqView4.getCharHeight() / 2;
    int y = 2 * seqView4.getCharHeight() / 3;
    y1 = y1 + h1 - y / 2;

    // When PApplication.CURRENT_MODE is 99 the base is filled dark gray at 25% opacity; the
    // composite stays set on g after this method, and only the color is reset below.
    if (PApplication.CURRENT_MODE == 99) {
      g.setColor(Color.darkGray);
      AlphaComposite alphaComp = AlphaComposite.getInstance(AlphaComposite.
          SRC_OVER,
          0.25F);
      ( (Graphics2D) g).setComposite(alphaComp);
      g.fillRect(x1 - 1, y1 + 2, seqView4.getCharWidth(), y);
    }
    else {
      g.setColor(color);
      // In any other mode only an outline is drawn, in the given color.
      g.drawRect(x1 - 1, y1, seqView4.getCharWidth(), y);
    }

    g.setColor(color);
  }
}
