/*
 * While the oligo panel is visible, each viewport change scrolls the sequence bases to match the
 * viewport. Any exception thrown during that scroll is swallowed.
 */
package com.braderen.oligoproject.seqview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ViewportScrollListener
  implements ChangeListener
{
    ViewportScrollListener(ViewOligoPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent event)
    {
        try
        {
            if(panel.isVisible())
                panel.itsSeqPanel.scrollBases(panel.itsViewPort);
        }
        catch(Exception ignored)
        {
        }
    }

    final ViewOligoPanel panel;
}
