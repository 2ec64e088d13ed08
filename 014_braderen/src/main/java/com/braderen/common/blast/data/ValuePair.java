/*
 * Pairs a variable name with a value, printed as "name=value". Ordering, equals and hashCode use
 * only the variable, so the pairs "a=1" and "a=2" are equal and sort together, and a HashSet keeps
 * just one of them.
 */
package com.braderen.common.blast.data;

public class ValuePair implements Comparable
{
	String itsVar;
	String itsValue;

	public ValuePair(String var, String value)
	{
		itsVar = var;
		itsValue = value;
	}//end ValuePair

	public int compareTo(Object obj)
	{
		return itsVar.compareTo(((ValuePair) obj).itsVar);
	}

	public boolean equals(Object obj)
	{
		return itsVar.equals(((ValuePair) obj).itsVar);
	}

	public int hashCode()
	{
		return itsVar.hashCode();
	}

	public String getVariable()
	{
		return itsVar;
	}

	public void setVariable(String var)
	{
		this.itsVar = var;
	}

	public String getValue()
	{
		return itsValue;
	}

	public void setValue(String value)
	{
		this.itsValue = value;
	}

	public String toString()
	{
		return itsVar + "=" + itsValue;
	}
}//end class ValuePair
