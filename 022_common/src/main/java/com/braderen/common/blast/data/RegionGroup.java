/*
 * A BlastItem that carries a caller-supplied List of regions, handed back as the same reference by
 * getRegions; the no-argument constructor leaves it null.
 */
package com.braderen.common.blast.data;

import java.util.List;

public class RegionGroup extends BlastItem {
    private List regions;
    
    public RegionGroup () {

	}

    private boolean matchesEntry ( BlastItem item ) {
	return true;
    }

    private boolean acceptsEntry ( BlastItem item ) {
	return true;
    }

	public RegionGroup ( String name, String label, boolean primary, boolean visible, boolean editable, List regions ) {
		super ( name, label, primary, visible, editable );

		this.regions = regions;
	}

	public List getRegions () {
		return this.regions;
	}

}
