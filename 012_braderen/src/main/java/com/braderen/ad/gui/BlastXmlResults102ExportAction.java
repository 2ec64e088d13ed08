package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <code>BlastXmlResults102ExportAction</code> is to listen for a Blast XML Result "Export" action.
 */
class BlastXmlResults102ExportAction extends AbstractAction {
    private final PPTopFrame frame;

    BlastXmlResults102ExportAction(PPTopFrame frame, String text) {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 102 to the shared XML exporter; the matching actions differ only in this value.
     */
    public void actionPerformed(ActionEvent event) {
        frame.itsBlastManager.exportBlastXMLResutls(102);
    }
}
