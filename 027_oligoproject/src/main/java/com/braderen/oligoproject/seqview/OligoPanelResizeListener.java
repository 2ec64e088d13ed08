/*
 * Keeps the sequence scroll bar in step with the panel's size. The bar is hidden while the
 * sequence panel holds no bases and shown otherwise, and each resize then calls updateView.
 */
package com.braderen.oligoproject.seqview;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class OligoPanelResizeListener extends ComponentAdapter
{

    @Override
    public void componentResized(ComponentEvent event)
    {
        // The visibility is set before updateView runs, so the view is laid out with the bar
        // already shown or hidden.
        if(panel.itsSeqPanel.getBases().length() == 0)
            panel.itsScBar.setVisible(false);
        else
            panel.itsScBar.setVisible(true);
        panel.updateView();
    }

    OligoPanelResizeListener(ViewOligoPanel panel)
    {
        super();
        this.panel = panel;
    }

    final ViewOligoPanel panel;
}
