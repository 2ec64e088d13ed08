/*
 * Name, value and unit of one parameter, each a String; PropertyType declares identical members.
 */
package com.braderen.app.report;

public interface ParameterType {


	public java.lang.String getValue();

	public void setValue(java.lang.String value);

	public java.lang.String getUnit();

	public void setUnit(java.lang.String unit);

	public java.lang.String getName();

	public void setName(java.lang.String name);

}
