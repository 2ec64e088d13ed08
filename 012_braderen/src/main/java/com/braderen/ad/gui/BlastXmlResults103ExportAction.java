package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <code>BlastXmlResults103ExportAction</code> is to listen for a Blast XML Result "Export" action.
 */
class BlastXmlResults103ExportAction extends AbstractAction {
    private final PPTopFrame frame;

    BlastXmlResults103ExportAction(PPTopFrame frame, String text) {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 103 to the shared XML exporter; the matching actions differ only in this value.
     */
    public void actionPerformed(ActionEvent event) {
        frame.itsBlastManager.exportBlastXMLResutls(103);
    }
}
