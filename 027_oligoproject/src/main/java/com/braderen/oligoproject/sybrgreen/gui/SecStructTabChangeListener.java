package com.braderen.oligoproject.sybrgreen.gui;

import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Fills the secondary structure tabs (hairpin, cross dimer, runs, repeats)
 * when they are selected.
 * 
 * @see ChangeListener
 */

class SecStructTabChangeListener implements ChangeListener {
    /**
     * used to check whether HairPin is shown.
     */
    boolean hairpinShown;

    /**
     * used to check whether Run tab is shown.
     */
    boolean runsShown;

    /**
     * used to check whether Repeat tab is shown.
     */
    boolean repeatsShown;

    /**
     * used to check whether CrossDimer tab is shown.
     */
    boolean crossDimerShown;

    /**
     * The tabbed pane this listener belongs to.
     */
    final SYBRSecStructTabbedPane pane;

    /**
     * The constructor.
     * 
     * @param pane
     *            SYBRSecStructTabbedPane
     */
    SecStructTabChangeListener(final SYBRSecStructTabbedPane pane) {
        // Each flag is set on the first visit to its tab and stops that tab from being rebuilt on
        // later visits.
        this.pane = pane;
        hairpinShown = false;
        runsShown = false;
        repeatsShown = false;
        crossDimerShown = false;
    }

    /**
     * Method is called when tab change event occurs. It fills the selected
     * tab's content.
     * 
     * @param e
     *            ChangeEvent
     */
    public void stateChanged(final ChangeEvent e) {
        // The checks run one after another. Only one tab index can match, so at most one branch
        // does work for each event.
        if (pane.getSelectedIndex() == pane.HAIRPIN_TAB) {
            if (hairpinShown) {
                return;
            }
            pane.showHairpin();
            hairpinShown = true;
        }

        if (pane.getSelectedIndex() == pane.CROSSDIMER_TAB) {
            if (crossDimerShown) {
                return;
            }
            // Rebuilds the dimer table. crossDimerShown is set back to false below, so the table
            // is rebuilt on every visit to this tab.
            pane.secStructTable(3);
            final Iterator iterator = pane.itsSecStructures.getCrossDimerList()
                    .iterator();
            // The dimer type is 3 when slot 1 holds 3, otherwise 5 when slot 2 holds 5, and -1
            // when neither does.
            int dimerOligoType = -1;
            if (pane.itsOligoTypeArr[1] == 3) {
                dimerOligoType = 3;
            } else {
                if (pane.itsOligoTypeArr[2] == 5) {
                    dimerOligoType = 5;
                }
            }
            pane.addDimer(iterator, dimerOligoType, true);
            final JScrollPane itsScrollPane = new JScrollPane(
                    pane.itsSecStructTbl);
            // The tab shows the scroll pane returned by add, not a wrapping JPanel.
            pane.setComponentAt(pane.CROSSDIMER_TAB, new JPanel()
                    .add(itsScrollPane));

            crossDimerShown = false;

        }

        if (pane.getSelectedIndex() == pane.RUNS_TAB) {
            if (runsShown) {
                return;
            }
            // false fills the runs tab; true below fills the repeats tab.
            pane.showRunsRepeats(false);
            runsShown = true;
        }
        if (pane.getSelectedIndex() == pane.REPEATS_TAB) {
            if (repeatsShown) {
                return;
            }
            pane.showRunsRepeats(true);
            repeatsShown = true;
        }

    }

}
