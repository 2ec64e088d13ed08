/*
 * Handles a switch of the top-level sequence tab. When a sequence is selected, tab 2 either picks
 * untreated strand codes 222/333 after a CpG island search, or restores the plain sequence panel.
 * Tab 0 picks methylated codes 2/3, and any other tab picks unmethylated codes 22/33. With no
 * sequence selected, the view matching the tab receives an empty base string.
 */
package com.braderen.oligoproject.seqview;

import java.util.ArrayList;

import com.braderen.oligoproject.app.PApplication;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeqTabChangeListener
  implements ChangeListener
{

    @Override
    public void stateChanged(ChangeEvent event)
    {
        if(panel.getSelSeqNo() > -1)
        {
            if(panel.itsSeqTabbedPane.getSelectedIndex() == 2)
            {
                // Once a CpG island search has run, and unless the original sequence is to be
                // shown, tab 2 behaves like its untreated sub-tabs instead of rebuilding the plain
                // view.
                if(panel.isCpGIslandSearchPerformed && !panel.isToShowOrigSequence)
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
                } else
                {
                    panel.setSeqTabSelected(true);
                    panel.itsTopFrame.disableStrandAction(true);
                    // This reassignment must come before the add calls below, because they attach
                    // whatever itsSeqPanel refers to at that moment.
                    panel.itsSeqPanel = panel.itsTempRef;
                    panel.updateSeqTab();
                    panel.updateMethylStrand(true);
                    panel.itsOriginalTabPanel.add(panel.itsSeqPanel, "Center");
                    panel.itsOriginalTabPanel.add(panel.itsScBar, "East");
                    try
                    {
                        // A failure while fetching bases is only printed. The image data is still
                        // cleared and the panel still repainted.
                        panel.loadBases(PApplication.itsSeqModule.getBases(panel.getSelSeqNo()));
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    // An empty image data list leaves the restored panel with no oligo features to
                    // draw.
                    panel.itsSeqPanel.setImageDataList(new ArrayList());
                    panel.itsSeqPanel.repaint();
                }
            } else
            if(panel.itsSeqTabbedPane.getSelectedIndex() == 0)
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
            } else
            if(panel.itsUnMethylatedTab.getSelectedIndex() == 0)
            {
                panel.itsSeqViewMethylightPanel.setSenseAntiSense(true);
                panel.setSelectedTab(22);
            } else
            {
                panel.itsSeqViewMethylightPanel.setSenseAntiSense(false);
                panel.setSelectedTab(33);
            }
        } else
        {
            // Without a selected sequence, tab 0 uses the methylight view and every other tab uses
            // the stored reference.
            if(panel.itsSeqTabbedPane.getSelectedIndex() == 0)
                panel.itsSeqPanel = panel.itsSeqViewMethylightPanel;
            else
                panel.itsSeqPanel = panel.itsTempRef;
            panel.loadBases("");
        }
    }

    SeqTabChangeListener(ViewOligoMethylightPanel panel)
    {
        this.panel = panel;
    }

    final ViewOligoMethylightPanel panel;
}
