/*
 * Refreshes the MethyLight assay tabbed panel whenever the selected tab changes, passing the newly
 * selected index to updateTabPanel.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener
{

	final MethyLightAssayTabbedPanel panel;

	TabChangeListener(MethyLightAssayTabbedPanel panel)
	{
		this.panel = panel;
	}

	public void stateChanged(ChangeEvent changeEvent)
	{
		// Both branches make the same call: index 0 is the first tab, and -1, returned when no tab
		// is selected, goes to the else branch.
		if (panel.itsTabbedPane.getSelectedIndex() == 0)
		{
			panel.updateTabPanel(panel.itsTabbedPane.getSelectedIndex());
		} else
		{
			panel.updateTabPanel(panel.itsTabbedPane.getSelectedIndex());
		}
	}

}
