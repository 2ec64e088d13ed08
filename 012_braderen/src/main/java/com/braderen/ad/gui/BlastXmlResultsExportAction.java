package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <code>BlastXmlResultsExportAction</code> is to listen for a Blast XML Result "Export" action.
 */
class BlastXmlResultsExportAction extends AbstractAction {
    private final PPTopFrame frame;

    BlastXmlResultsExportAction(PPTopFrame frame, String text) {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes type 0, unlike the 101, 102 and 103 variants, which pass their own number.
     */
    public void actionPerformed(ActionEvent event) {
        frame.itsBlastManager.exportBlastXMLResutls(0);
    }
}
