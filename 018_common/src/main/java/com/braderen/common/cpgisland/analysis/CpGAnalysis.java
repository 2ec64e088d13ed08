package com.braderen.common.cpgisland.analysis;

/**
 * The CpG analysis a sequence view holds for the sequence it shows. The view creates it with
 * the panel and calls nothing on it; the CpG islands themselves are found by the CpG island
 * manager and handed to the view as a list.
 */
public class CpGAnalysis {

	public CpGAnalysis() {
		super();
	}
}
