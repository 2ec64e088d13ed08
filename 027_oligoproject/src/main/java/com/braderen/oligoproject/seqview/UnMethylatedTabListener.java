/*
 * Reacts to a change of the unmethylated sub-tab by passing true to setSenseAntiSense and
 * selecting tab code 22 when its first tab is chosen, otherwise false and code 33.
 * SeqTabChangeListener applies the same codes for its third branch.
 */
package com.braderen.oligoproject.seqview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class UnMethylatedTabListener
  implements ChangeListener
{

    @Override
    public void stateChanged(ChangeEvent event)
    {
        if(panel.itsUnMethylatedTab.getSelectedIndex() == 0)
        {
            panel.itsSeqViewMethylightPanel.setSenseAntiSense(true);
            panel.setSelectedTab(22);
        } else
        {
            panel.itsSeqViewMethylightPanel.setSenseAntiSense(false);
            panel.setSelectedTab(33);
        }
    }

    UnMethylatedTabListener(ViewOligoMethylightPanel panel)
    {
        this.panel = panel;
    }

    final ViewOligoMethylightPanel panel;
}
