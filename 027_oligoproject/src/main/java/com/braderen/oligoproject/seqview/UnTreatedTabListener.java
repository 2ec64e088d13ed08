/*
 * Reacts to a change of the untreated sub-tab by passing true to setSenseAntiSense and selecting
 * tab code 222 when its first tab is chosen, otherwise false and code 333. SeqTabChangeListener
 * uses these codes after a CpG island search.
 */
package com.braderen.oligoproject.seqview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class UnTreatedTabListener
  implements ChangeListener
{

    @Override
    public void stateChanged(ChangeEvent event)
    {
        if(panel.itsUnTreatedTab.getSelectedIndex() == 0)
        {
            panel.itsSeqViewMethylightPanel.setSenseAntiSense(true);
            panel.setSelectedTab(222);
        } else
        {
            panel.itsSeqViewMethylightPanel.setSenseAntiSense(false);
            panel.setSelectedTab(333);
        }
    }

    UnTreatedTabListener(ViewOligoMethylightPanel panel)
    {
        this.panel = panel;
    }

    final ViewOligoMethylightPanel panel;
}
