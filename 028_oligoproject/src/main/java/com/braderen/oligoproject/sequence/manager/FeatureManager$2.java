/*
 * Named action that removes all features through the feature manager, then refreshes the sequence
 * view.
 */
package com.braderen.oligoproject.sequence.manager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class clearAllAction extends AbstractAction
{
    final FeatureManager manager;

    clearAllAction(FeatureManager manager, String name)
    {
        super(name);
        this.manager = manager;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        manager.clearAll();
        // The refresh comes after the clear so the view shows the emptied features.
        manager.seqView.updateViewSeqDetails();
    }
}
