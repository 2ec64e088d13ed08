package com.braderen.oligoproject.sequence.gui;

import javax.swing.plaf.UIResource;

/**
 * Marks the renderer as a UIResource so Swing treats it as installed by the look and feel.
 */
public class ADMSeqCellRenderer$UIResource
extends ADMSeqCellRenderer
implements UIResource {
    final ADMSeqCellRenderer renderer;

    public ADMSeqCellRenderer$UIResource(ADMSeqCellRenderer renderer) {
        // The given renderer is only stored. This instance itself comes from the no-argument
        // constructor and has no table model.
        this.renderer = renderer;
    }
}
