/*
 * Pairs a key with a value; equality and ordering both depend on the key alone, never the value.
 */
package com.braderen.common.general.utility;

import java.io.Serializable;

public class KeyValue implements Serializable, Comparable {
  static final long serialVersionUID = 8383909085063921339L;

  protected Object itsKey ;
  protected Object itsValue ;

  public KeyValue(Object thekey, Object theValue) {
    itsKey = thekey ;
    itsValue = theValue ;
  }

  public Object getValue() {
    return itsValue ;
  }

  public Object getKey() {
    return itsKey ;
  }

  public boolean equals(Object another) {
    return ((KeyValue)another).getKey().equals(itsKey) ;
  }

  /**
   Compares the string forms of the keys
   */
  public int compareTo(Object another) {
    KeyValue temp = (KeyValue) another ;
    // Ordering is textual, so keys 10 and 9 sort as "10" before "9".
    return itsKey.toString().compareTo(temp.getKey().toString()) ;
  }

}
