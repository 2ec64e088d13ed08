/*
 * Enables Select all, Cancel all and the remove button according to which tab of the feature panel
 * is selected. When the pane has three tabs, Details and View disable all three buttons.
 * Combination then enables the two selection buttons only when the combination rows are non-empty.
 * With any other tab count, Details enables only the remove button, and Combination enables the
 * selection buttons when rows exist. Otherwise the buttons keep their previous state.
 */
package com.braderen.oligoproject.feature.gui;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FeaturePanelChangeListener implements ChangeListener {
    final FeaturePanel panel;

    /**
     * This is the same Vector object taken from the combination model in init(), so emptiness
     * reflects changes made to that object.
     */
    private final Vector dataVector;

    FeaturePanelChangeListener(final FeaturePanel panel, final Vector vector) {
        this.panel = panel;
        this.dataVector = vector;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (panel.itsPane.getComponentCount() == 3) {
            if (panel.itsPane.getSelectedIndex() == 0) {
                panel.itsSelectAllBtn.setEnabled(false);
                panel.itsCancelAllBtn.setEnabled(false);
                panel.itsRemFeatBtn.setEnabled(false);
            } else if (panel.itsPane.getSelectedIndex() == 1) {
                // With three tabs the remove button stays off on Combination, whether or not rows
                // exist.
                if (!dataVector.isEmpty()) {
                    panel.itsSelectAllBtn.setEnabled(true);
                    panel.itsCancelAllBtn.setEnabled(true);
                    panel.itsRemFeatBtn.setEnabled(false);
                } else {
                    panel.itsSelectAllBtn.setEnabled(false);
                    panel.itsCancelAllBtn.setEnabled(false);
                    panel.itsRemFeatBtn.setEnabled(false);
                }
            } else {
                panel.itsSelectAllBtn.setEnabled(false);
                panel.itsCancelAllBtn.setEnabled(false);
                panel.itsRemFeatBtn.setEnabled(false);
            }
        } else {
            // With other tab counts only Details turns the remove button on.
            if (panel.itsPane.getSelectedIndex() == 0) {
                panel.itsSelectAllBtn.setEnabled(false);
                panel.itsCancelAllBtn.setEnabled(false);
                panel.itsRemFeatBtn.setEnabled(true);
            } else if (panel.itsPane.getSelectedIndex() == 1) {
                // With no combination rows this case changes nothing, so the buttons keep their
                // earlier state.
                if (!dataVector.isEmpty()) {
                    panel.itsSelectAllBtn.setEnabled(true);
                    panel.itsCancelAllBtn.setEnabled(true);
                    panel.itsRemFeatBtn.setEnabled(false);
                }
            }
        }
    }
}
