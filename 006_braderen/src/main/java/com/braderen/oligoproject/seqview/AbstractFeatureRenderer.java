package com.braderen.oligoproject.seqview;

import java.awt.Graphics;

/**
 * Top abstract class of feature renderers
 *
 */
public abstract class AbstractFeatureRenderer {
    protected SeqView seqView;
    protected boolean highlighted; // true if feature should be highlighted
    protected int baseIndex; // value of the base under mouse
    protected String toolTipText;
    protected SeqFeature feature;
    public AbstractFeatureRenderer(SeqView seqView, SeqFeature feature) {
        this.seqView = seqView;
        this.feature = feature;
        // The tooltip is copied at construction, so later setToolTipText calls on the feature are
        // not seen.
        toolTipText = this.feature.getToolTipText();
    }


    /**
     * Each feature renderer must implement draw method
     * @param gr Graphics
     */
    public abstract void draw(Graphics gr);

    /**
     * Sets the index where mouse is located
     * @param baseIndex index of base under mouse
     */
    public void setBaseIndex(int baseIndex) {
        this.baseIndex = baseIndex;
        showToolTipIfInRange(toolTipText);
    }



    /**
     * Shows ToolTip if the mouse is in range that is covered by feature
     * @param toolTipString String
     */
    protected void showToolTipIfInRange(String toolTipString) {
        // Uses the same 1-based inclusive span as SeqFeature. For example, sense start 5 and
        // length 4 covers 5..8; antisense start 10 and length 4 covers 7..10.
        int start = 0, end=0;
        if (feature.isSense()) {
          start = feature.getStartPosition();
          end = feature.getStartPosition()+feature.getLength()-1;
        }
        else {
          end = feature.getStartPosition();
          start = end - feature.getLength()+1;
        }

        // Both ends are inclusive; a zero length gives an empty range, so nothing is highlighted.
        if (baseIndex >= start && baseIndex <= end) {
            highlighted = true;
            seqView.setToolTipString(toolTipText);
        }
        else {
            highlighted = false;
        }
    }


    /**
     * Indicates that feature is currently highlighted
     * @return boolean
     */
    protected boolean isHighlighted() {
        return highlighted;
    }
}
