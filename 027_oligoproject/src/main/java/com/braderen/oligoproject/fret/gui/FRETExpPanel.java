package com.braderen.oligoproject.fret.gui;

import com.braderen.common.fret.data.FRETExpParameters;
import com.braderen.oligoproject.probe.gui.ProbeExpPanel;

import java.util.HashMap;

/**
 * The FRET probe columns to export: the probe export checkboxes over the FRET probe table, whose
 * column map must hold "TABLENAME" and the probe column keys.
 */
public class FRETExpPanel extends ProbeExpPanel {

	public FRETExpPanel(FRETExpParameters fretExpParameters, HashMap colNamesHashMap) {
		super(fretExpParameters, colNamesHashMap);
	}

	public FRETExpParameters getFRETProbeExpParams() {
		return (FRETExpParameters) getProbeExpParams();
	}
}
