/*
 * Titled primer entry holding a raw property List without a setter.
 */
package com.braderen.app.report;

public interface PrimerType {


	public java.util.List getProperty();

	public java.lang.String getTitle();

	public void setTitle(java.lang.String title);

}
