/*
 * Titled probe entry; same members as PrimerType, but an unrelated type.
 */
package com.braderen.app.report;

public interface ProbeType {


	public java.util.List getProperty();

	public java.lang.String getTitle();

	public void setTitle(java.lang.String title);

}
