/*
 * Named action that clears only the visible features through the feature manager, then refreshes
 * the sequence view.
 */
package com.braderen.oligoproject.sequence.manager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class clearVisibleAction extends AbstractAction
{
    final FeatureManager manager;

    clearVisibleAction(FeatureManager manager, String name)
    {
        super(name);
        this.manager = manager;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        manager.clearVisible();
        // The refresh comes after the clear so the view matches the remaining features.
        manager.seqView.updateViewSeqDetails();
    }
}
