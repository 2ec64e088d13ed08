/*
 * Name, value and unit as Strings; it matches ParameterType member for member but shares no
 * supertype with it.
 */
package com.braderen.app.report;

public interface PropertyType {


	public java.lang.String getValue();

	public void setValue(java.lang.String value);

	public java.lang.String getUnit();

	public void setUnit(java.lang.String unit);

	public java.lang.String getName();

	public void setName(java.lang.String name);

}
