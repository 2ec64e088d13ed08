/*
 * Orders table rows, each a Vector, by the value in one column, choosing the kind of comparison
 * from the type of the first row's value. When the compared column equals the last sorted column
 * the result is negated, which gives descending order; PDefaultTableModel sets both indices before
 * each sort.
 */
package com.braderen.oligoproject.general.utility;

import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class RowComparator implements Comparator {
  protected int itsNewColIndex;
  
  protected int itsLastColIndex;
  
  /**
   * Construct a RowComparator.
   */
  public RowComparator() {
    itsNewColIndex = -1;
    itsLastColIndex = -1;
  }
  
  /**
   * Construct a RowComparator.
   */
  public RowComparator(int newCol, int lastCol) {
    itsNewColIndex = newCol;
    itsLastColIndex = lastCol;
  }
  
  /**
   * Strings compare ignoring case; classes directly under Number, Date or Boolean use the
   * overloads below, and other Comparable values use compareTo. The result starts at 1, which is
   * returned when no branch applies or when an exception, such as a null value, is caught before a
   * comparison.
   */
  public int compare(Object o1, Object o2) {
  Object obj1;
  Object obj2;
  int result = 1;
  
    try {
      obj1 = ((Vector)o1).get(itsNewColIndex);
      obj2 = ((Vector)o2).get(itsNewColIndex);
      Class cl1 = obj1.getClass(); 
  
      if (obj1 instanceof String) {
      
        String s1 = (String)obj1;
        String s2 = (String)obj2;
      
        result = s1.compareToIgnoreCase(s2);
      }
  
      else if (cl1.getSuperclass() == Number.class) {
        result = compare( (Number)obj1, (Number)obj2);
      }
  
      else if (cl1.getSuperclass() == Date.class) {
        result = compare( (Date)obj1, (Date)obj2);
      }
  
      else if (cl1.getSuperclass() == Boolean.class) {
        result = compare( (Boolean)obj1, (Boolean)obj2);
      }
  
      else if (obj1 instanceof Comparable) {
        result = ( (Comparable) obj1).compareTo(obj2);
      }
      
      if (itsNewColIndex == itsLastColIndex) {
        result = -1 * result;
      }
  
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public int compare(Number n1, Number n2) {
    // Values are compared as doubles, so Integer 2 against Double 2.5 gives -1.
    double d1 = n1.doubleValue();
    double d2 = n2.doubleValue();

    if (d1 < d2) {
      return -1;
    }
    if (d1 > d2) {
      return 1;
    }
    return 0;
  }
  
  public int compare(Date n1, Date n2) {
    long d1 = n1.getTime();
    long d2 = n2.getTime();
    
    if (d1 < d2) {
      return -1;
    }
    if (d1 > d2) {
      return 1; 
    }
    return 0; 
  }
  
  public int compare(Boolean n1, Boolean n2) {
    boolean b1 = n1.booleanValue();
    boolean b2 = n2.booleanValue();

    if (b1 == b2) {
      return 0;
    }

    // false orders before true.
    return b1 ? 1 : -1;
  }

  public void setNewColIndex(int index) {
    itsNewColIndex = index; 
  }
  
  public void setLastColIndex(int index) {
    itsLastColIndex = index; 
  }



}
