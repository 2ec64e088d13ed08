/*
 * Fills the secondary-structure tabs lazily. The first time the hairpin, runs or repeats tab is
 * selected, the handler asks the tabbed pane to build that view and sets a flag so that later
 * selections return at once. The cross-dimer tab is built again on each selection: a table is made
 * from the cross-dimer list, wrapped in a scroll pane and installed in that tab.
 */
package com.braderen.oligoproject.general.gui;

import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SecStructTabChangeListener implements ChangeListener
{
    final SecStructTabbedPane tabbedPane;
    /**
     * There is one flag per tab, and each starts false in the constructor.
     */
    boolean hairpinShown;
    boolean runsShown;
    boolean repeatsShown;
    boolean crossDimerShown;

    SecStructTabChangeListener(SecStructTabbedPane secstructtabbedpane)
    {
        tabbedPane = secstructtabbedpane;
        hairpinShown = false;
        runsShown = false;
        repeatsShown = false;
        crossDimerShown = false;
    }

    public void stateChanged(ChangeEvent changeevent)
    {
        // Only one tab index can match each event, so an early return simply skips the remaining
        // checks.
        if(tabbedPane.getSelectedIndex() == tabbedPane.HAIRPIN_TAB)
        {
            if(hairpinShown)
                return;
            tabbedPane.showHairpin();
            hairpinShown = true;
        }
        if(tabbedPane.getSelectedIndex() == tabbedPane.CROSSDIMER_TAB)
        {
            if(crossDimerShown)
                return;
            // The pane's shared table is prepared and then filled from an iterator over the cross
            // dimers, using the first oligo type.
            tabbedPane.secStructTable(3);
            java.util.Collection collection = tabbedPane.itsSecStructures.getCrossDimerList();
            Iterator iterator = collection.iterator();
            tabbedPane.addDimer(iterator, tabbedPane.itsOligoTypeArr[0], true);
            JScrollPane jscrollpane = new JScrollPane(tabbedPane.itsSecStructTbl);
            // Component.add returns its argument, so the tab receives the scroll pane itself
            // rather than the new panel.
            tabbedPane.setComponentAt(tabbedPane.CROSSDIMER_TAB, new JPanel().add(jscrollpane));
            crossDimerShown = false;
        }
        if(tabbedPane.getSelectedIndex() == tabbedPane.RUNS_TAB)
        {
            if(runsShown)
                return;
            // The same method serves both tabs: false selects runs and true selects repeats.
            tabbedPane.showRunsRepeats(false);
            runsShown = true;
        }
        if(tabbedPane.getSelectedIndex() == tabbedPane.REPEATS_TAB)
        {
            if(repeatsShown)
                return;
            tabbedPane.showRunsRepeats(true);
            repeatsShown = true;
        }
    }
}
