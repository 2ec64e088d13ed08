package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Disables the "Remove Feature" button when the first tab
 * of the feature panel is selected.
 */
class FeaturePanelTabListener implements ChangeListener
{
	final FeaturePanel featurePanel;

	FeaturePanelTabListener (FeaturePanel featurePanel) 
	{
		this.featurePanel = featurePanel;
	}
	
	public void stateChanged (ChangeEvent e)
	{
		// Only disables on the first tab; no other tab enables the button here, so that is left to
		// other code.
		if (featurePanel.itsPane.getSelectedIndex() == 0)
		{
			featurePanel.itsRemFeatBtn.setEnabled (false);
		}		
	}
}
