/*
 * Holds one query parameter as a name and a value. compareTo orders by name alone, so sorted lists
 * come out in name order, and toString renders name=value without URL encoding.
 */
package com.braderen.common.blast.data;

/**
 * One name=value parameter of a URL query; parameters sort by name.
 */
public class QueryParam implements Comparable {

  private String itsName;

  private String itsValue;

  public QueryParam(String name, String value) {
    itsName = name;
    itsValue = value;
  }

  public String getName() {
    return itsName;
  }

  public String getValue() {
    return itsValue;
  }

  @Override
  public int compareTo(Object obj) {
    return itsName.compareTo(((QueryParam) obj).itsName);
  }

  @Override
  public String toString() {
    return itsName + "=" + itsValue;
  }
}
