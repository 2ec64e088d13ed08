package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.pp.PPMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * This action is called when "Alternate Results" menu item is selected.
 */
class ShowAlternateResultsAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    ShowAlternateResultsAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event)
    {
        // Which tab is selected ?
        // If the multiplex tab is selected, the user must have pressed "alternate
        // results" to refine the multiplexed set
        //
        if (frame.itsSeqInfoTabPane.getSelectedIndex() ==
            frame.itsSeqInfoTabPane.indexOfTab(
            MenuBundle.getValue("MULTIPLEXED_TAB")))
        {
            // The multiplex tab is checked first, so it wins over whichever inner tab is selected.
            frame.itsMultiplexManager.showAlternetResults();
        }
        else if ( (frame.itsTabbedPane.getSelectedIndex()) ==
                 (frame.itsTabbedPane.indexOfTab(
                ADMenuBundle.getValue("PRIMER_TAB"))))
        {
            // Compare by tab title, not position, so the check still holds if tabs are reordered.
            frame.itsPrimerManager.showAlternetResults();
        }
        else if ( (frame.itsTabbedPane.getSelectedIndex()) ==
                 (frame.itsTabbedPane.indexOfTab(
                PPMenuBundle.getValue("PROBE_TAB"))))
        {
            // If no branch matches, the action does nothing.
            frame.itsCaptureProbeManager.showAlternetResults();
        }
    }
}
