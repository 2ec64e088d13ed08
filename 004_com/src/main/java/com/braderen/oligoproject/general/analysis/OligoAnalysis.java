/*
 * Adds an OligoPanel to the analysis base, which callers set and read through getPanel and
 * setPanel; the constructor only passes the frame up.
 */
package com.braderen.oligoproject.general.analysis;

import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;

public abstract class OligoAnalysis extends AbstractAnalysis implements OligoPanelAware {
  protected OligoPanel   panel;

  public OligoPanel getPanel() {
    return panel;
  }

  public void setPanel(OligoPanel panel2) {
    panel = panel2;
  }

  /**
     * @param frame
     */
    public OligoAnalysis(TopFrame frame) {
        super(frame);
    }

}
