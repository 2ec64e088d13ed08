package com.braderen.oligoproject.probe.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener for handling button selection events. In this case, the
 * different options deal with the exon, junction, and combination probe masks,
 * and selecting a particular option causes the panel to be repainted.
 * 
 */
class  ExonPanelItemListener implements ItemListener{
		final MyExonPanel panel;

		ExonPanelItemListener(MyExonPanel panel) {
			this.panel = panel;
		}

		/**
         * Switches the display of the exon, junction or combination probe
         * masks on or off and repaints the panel.
         * @param evt
         */
        public void itemStateChanged(final ItemEvent evt) {
            // The source is matched against each menu item in turn; a source that matches none
            // still causes a repaint with no flag changed.
            if (evt.getSource().equals(panel.itsExonMenuItem)) {
            	panel.isShowExons = panel.itsExonMenuItem.isSelected();
            } else if (evt.getSource().equals(panel.itsJunctionMenuItem)) {
            	panel.isShowJunctions = panel.itsJunctionMenuItem.isSelected();
            } else if (evt.getSource().equals(
            		panel.itsCombinationMenuItem)) {
            	panel.isShowCombinations = panel.itsCombinationMenuItem.isSelected();
            }
            // Repaint runs on every item event, on both select and deselect, so the drawing always
            // follows the three show flags.
            panel.repaint();
        }
    };
