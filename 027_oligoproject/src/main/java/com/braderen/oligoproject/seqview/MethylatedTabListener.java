/*
 * Reacts to a change of the methylated sub-tab by passing true to setSenseAntiSense and selecting
 * tab code 2 when its first tab is chosen, otherwise false and code 3. SeqTabChangeListener
 * applies the same codes when the first top-level tab is shown.
 */
package com.braderen.oligoproject.seqview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MethylatedTabListener
  implements ChangeListener
{

    @Override
    public void stateChanged(ChangeEvent event)
    {
        if(panel.itsMethylatedTab.getSelectedIndex() == 0)
        {
            panel.itsSeqViewMethylightPanel.setSenseAntiSense(true);
            panel.setSelectedTab(2);
        } else
        {
            panel.itsSeqViewMethylightPanel.setSenseAntiSense(false);
            panel.setSelectedTab(3);
        }
    }

    MethylatedTabListener(ViewOligoMethylightPanel panel)
    {
        this.panel = panel;
    }

    final ViewOligoMethylightPanel panel;
}
