/*
 * Owns the feature list for a SeqView and, on each paint, builds a renderer for every feature
 * according to its type and draws it at once. The renderer array is rebuilt on every paintFeatures
 * call, and updateToolTip and isAnyHighlighted work on the array from the latest paint, so a paint
 * must happen before either of them is called. updateToolTip turns a mouse position into a 1-based
 * base number and passes it to every renderer for highlighting and tooltips. When no feature
 * covers that base, it shows a plain base count instead.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.List;

public class FeatureManager {
  private Object[] renderers;
  private final Color blueColor = new Color(0, 0, 160);
  private final Color redColor = Color.red;
  private final Color magentaColor = new Color(240, 5, 220);
  private List features;
  private SeqView seqView;

  public FeatureManager(SeqView seqView, List features) {
    this.features = features;
    this.seqView = seqView;
  }

  public void paintFeatures(Graphics gr) {
    SeqFeature seqFeature;
    String toolTip;
    // 更新 renderers
    renderers = new Object[features.size()];
    int index = 0;
    for (Iterator iterator = features.iterator(); iterator.hasNext(); ) {
      AbstractFeatureRenderer afr = null;
      seqFeature = (SeqFeature) iterator.next();
      // A feature of TYPE_OTHER or of any unlisted type leaves afr null, and the draw call below
      // then throws NullPointerException.
      switch (seqFeature.getType()) {
        case SeqFeature.TYPE_SENSE:
          afr = new
              ArrowFeatureRenderer(seqView, seqFeature, IToolkitConstants.SENSE_COLOR,
                                   IToolkitConstants.ANTISENSE_COLOR);
          renderers[index] = afr;
          break;
        case SeqFeature.TYPE_PRIMER: {
          toolTip = seqFeature.getToolTipText();
          // Primer colors are picked by comparing the tooltip text with localized strings from
          // MenuBundle; a primer whose text matches none of the six is drawn black.
          if (toolTip.equals(MenuBundle.getValue("TOOLTIP_F2_PRIMER"))
              || toolTip.equals(MenuBundle.getValue("TOOLTIP_B2_PRIMER"))
              ) //F2 or B2 primers
          {
            afr = new
                BarFeatureRenderer(seqView, seqFeature,
                                   GUIConstants.PRIMER_F2_B2_COLOR, GUIConstants.PRIMER_F2_B2_COLOR);
          }
          else if (toolTip.equals(MenuBundle.getValue("TOOLTIP_F1C_PRIMER"))
                   || toolTip.equals(MenuBundle.getValue("TOOLTIP_B1C_PRIMER"))) {
            afr = new
                BarFeatureRenderer(seqView, seqFeature,
                                   GUIConstants.PRIMER_F1C_B1C_COLOR, GUIConstants.PRIMER_F1C_B1C_COLOR);
          }
          else if (toolTip.equals(MenuBundle.getValue("TOOLTIP_LOOPF_PRIMER"))
                   || toolTip.equals(MenuBundle.getValue("TOOLTIP_LOOPB_PRIMER"))) {
            afr = new
                BarFeatureRenderer(seqView, seqFeature,
                                   GUIConstants.PRIMER_LOOP_COLOR, GUIConstants.PRIMER_LOOP_COLOR);
          }
          else
            afr = new
                  BarFeatureRenderer(seqView, seqFeature,
                                     Color.black, Color.black);
          renderers[index] = afr;
          break;
        }
        case SeqFeature.TYPE_PROBE:
          // Probe, region and loop features share blue for sense and red for antisense.
          afr = new BarFeatureRenderer(seqView, seqFeature, blueColor, redColor);
          renderers[index] = afr;
          break;
        case SeqFeature.TYPE_REGION:
          afr = new BarFeatureRenderer(seqView, seqFeature, blueColor, redColor);
          renderers[index] = afr;
          break;
        case SeqFeature.TYPE_LOOP:
           afr = new BarFeatureRenderer(seqView, seqFeature, blueColor, redColor);
           renderers[index] = afr;
          break;
        case SeqFeature.TYPE_CURSOR:
          afr = new CursorRenderer(seqView, seqFeature, magentaColor);
          renderers[index] = afr;
          break;
      }
      afr.draw(gr);
      index++;
    }

  }

  /**
   * Updates the tooltip key position text .
   */
  public void updateToolTip(int x, int y) {
    int seqIndex = seqView.viewToModel(x, y).getSeqIndex();

    // A negative index returns without touching the tooltip; an index past the sequence length
    // clears the view tooltip.
    if (seqIndex < 0) {
      return;
    }
    else if (seqIndex > seqView.getBasesLength()) {
      seqView.setToolTipTextForView(null);
      return;
    }

    ViewPosition p = seqView.viewToModel(x, y);
    if (p.getLineIndex() == -1) {
      seqView.setToolTipString(null);
      return;
    }
    else
    	seqIndex=p.getSeqIndex() + 1;
    if (seqIndex > seqView.getBasesLength()) {
    	seqIndex = seqView.getBasesLength();
    }

    // Each renderer sets its own highlight flag and, when the base falls within its 1-based range,
    // the tooltip string.
    for (int i = 0; i < renderers.length; i++) {
      ( (AbstractFeatureRenderer) renderers[i]).setBaseIndex(seqIndex);
      seqView.setToolTipString(seqView.getToolTipText());
    }
    // With no feature under the mouse, the tooltip shows the position instead, such as "42 bp".
    if (!isAnyHighlighted())
    	seqView.setToolTipTextForView(seqIndex + " bp");
  }

  /**
   * Indicates whether any feature is currently highlighted
   * @return boolean
   */
  public boolean isAnyHighlighted() {
    // Returns true as soon as one renderer reports a highlight from the last updateToolTip.
    for (int i = 0; i < renderers.length; i++) {
      if ( ( (AbstractFeatureRenderer) renderers[i]).isHighlighted())
        return true;
    }
    return false;
  }
}
