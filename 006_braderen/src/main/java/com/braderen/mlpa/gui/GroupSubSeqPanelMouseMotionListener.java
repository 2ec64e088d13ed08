/*
 * Refreshes the MLPAGroupSubSeqPanel header tool tips on every mouse move, so the tip follows the
 * pointer from column to column.
 */
package com.braderen.mlpa.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class GroupSubSeqPanelMouseMotionListener
        extends
        MouseMotionAdapter
{
    final MLPAGroupSubSeqPanel panel;

    GroupSubSeqPanelMouseMotionListener(MLPAGroupSubSeqPanel panel)  {
        super();
        this.panel = panel;
    }
    public void mouseMoved(MouseEvent me)
    {
        panel.setHeaderToolTips(me);
    }
}
