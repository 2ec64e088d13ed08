package com.braderen.common.tiling.data;

import com.braderen.common.probe.data.ProbeParameters;

/**
 * The parameters of a tiling probe search: probe parameters whose length, alternate count and
 * distance from the sequence ends the tiling searches read for each tile.
 */
public class TilingProbeParameters extends ProbeParameters {

	public TilingProbeParameters() {
		super();
	}
}
