/*
 * Forwards each change of the MethyLight assay tabbed pane to the panel's updateTabPanel, along
 * with the newly selected tab index.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MethyLightTabChangeListener
  implements ChangeListener
{

  final MethyLightAssayTabbedPanel methyLightAssayTabbedPanel;

  MethyLightTabChangeListener(MethyLightAssayTabbedPanel methyLightAssayTabbedPanel)
  {
    this.methyLightAssayTabbedPanel = methyLightAssayTabbedPanel;
  }

  public void stateChanged(ChangeEvent e)
  {
    // Whether or not the index is 0, updateTabPanel receives the current selected index, which is
    // -1 when no tab is selected.
    if(methyLightAssayTabbedPanel.itsTabbedPane.getSelectedIndex() == 0)
      methyLightAssayTabbedPanel.updateTabPanel(methyLightAssayTabbedPanel.itsTabbedPane.getSelectedIndex());
    else
      methyLightAssayTabbedPanel.updateTabPanel(methyLightAssayTabbedPanel.itsTabbedPane.getSelectedIndex());
  }

}
