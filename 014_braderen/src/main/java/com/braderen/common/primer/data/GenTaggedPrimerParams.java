package com.braderen.common.primer.data;

import java.io.Serializable;

/**
 * Primer parameters of the tagged primer searches (tagged, nested and in-vitro primers): the
 * primer settings plus the search type and whether a tag is put on the sense and on the
 * antisense primer. Search type 3 searches inner and outer (nested) primer pairs.
 */
public class GenTaggedPrimerParams extends PrimerParameters implements Serializable {

	private int itsTaggedSearchType = 1;

	private boolean isUseSenseTag = true;

	private boolean isUseAntiSenseTag = true;

	public GenTaggedPrimerParams() {
		super();
	}

	public int getTaggedSearchType() {
		return itsTaggedSearchType;
	}

	public void setUseSenseTag(boolean useSenseTag) {
		isUseSenseTag = useSenseTag;
	}

	public boolean isUseSenseTag() {
		return isUseSenseTag;
	}

	public void setUseAntiSenseTag(boolean useAntiSenseTag) {
		isUseAntiSenseTag = useAntiSenseTag;
	}

	public boolean isUseAntiSenseTag() {
		return isUseAntiSenseTag;
	}
}
