package com.braderen.oligoproject.report.generator;

/**
 * Generates the parts of a report.
 *
 */
public interface ReportGenerator {
	
	/**
	 * Prepare any data needed for the report.
	 */
	void prepare();
	
	/**
	 * Build report string.
	 */
	String buildBody();
	
	/**
	 * 	Take any final actions after the report file is created.
	 */
	void finish();
	
	/**
	 * Build the closing part of the report.
	 */
	String buildFooter();
	
}
