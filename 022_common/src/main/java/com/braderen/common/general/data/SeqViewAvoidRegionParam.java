package com.braderen.common.general.data;

import java.io.Serializable;

/**
 * Which avoid regions the sequence view shows (homology, template, exon junction, exon region).
 * The top frame writes it to a file when the project closes and the sequence view reads it back;
 * a new object shows all four, as the frame does before anything is stored.
 */
public class SeqViewAvoidRegionParam implements Serializable {
	static final long serialVersionUID = 1L;

	private boolean isHomologyVisible = true;
	private boolean isTemplateVisible = true;
	private boolean isExonJunctionVisible = true;
	private boolean isExonRegionVisible = true;

	public boolean isHomologyVisible() {
		return isHomologyVisible;
	}

	public void setHomologyVisible(boolean visible) {
		isHomologyVisible = visible;
	}

	public boolean isTemplateVisible() {
		return isTemplateVisible;
	}

	public void setTemplateVisible(boolean visible) {
		isTemplateVisible = visible;
	}

	public boolean isExonJunctionVisible() {
		return isExonJunctionVisible;
	}

	public void setExonJunctionVisible(boolean visible) {
		isExonJunctionVisible = visible;
	}

	public boolean isExonRegionVisible() {
		return isExonRegionVisible;
	}

	public void setExonRegionVisible(boolean visible) {
		isExonRegionVisible = visible;
	}
}
