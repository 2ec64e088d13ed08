package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * <code>MultiplexExportAction</code> is to listen for a Multiplex "Export" action.
 */
class MultiplexExportAction
    extends AbstractAction {
    private final PPTopFrame frame;

    MultiplexExportAction(PPTopFrame frame, String text, Icon icon) {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands the export to the multiplex manager, whichever tab is currently selected.
     */
    public void actionPerformed(ActionEvent event) {
        frame.itsMultiplexManager.export();
    }
}
