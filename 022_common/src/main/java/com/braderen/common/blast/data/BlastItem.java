/*
 * Abstract base that stores a name, a label and primary, visible and editable flags set through
 * its five-argument constructor; this class exposes none of them.
 */
package com.braderen.common.blast.data;

public abstract class BlastItem {
    private String name;
    private String label;
    private boolean primary;
    private boolean visible;
    private boolean editable;

    public BlastItem () {

	}

	public BlastItem ( String name, String label, boolean primary, boolean visible, boolean editable ) {
		this.name = name;
		this.label = label;
		this.primary = primary;
		this.visible = visible;
		this.editable = editable;
	}
}
