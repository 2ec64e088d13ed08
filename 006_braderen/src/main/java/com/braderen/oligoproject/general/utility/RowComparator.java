package com.braderen.oligoproject.general.utility;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Sorts table rows, which are Vectors, by one column; when sortColumn equals descColumn the order
 * is reversed.
 */
public class RowComparator implements Comparator
{
  protected int sortColumn;
  protected int descColumn;

  // The mapped mode allows the RowComparator to self-adjust its sort order when dealing with duplicate columns.
  // Check if 9 and 12 are the same. Then continue as normal on the current col
  // Otherwise, compare using the value of the row referenced by column 12.
  protected Vector rows = null; // Input data
  /**
   * Maps a row's column-9 value to its sort-column value, only for rows whose columns 9 and 12
   * match.
   */
  protected Map lookupMap = null; // Output map
  
  public final static int MODE_SIMPLE = 1;
  public final static int MODE_MAPPED = 2;
  protected int mode = MODE_SIMPLE;

  public RowComparator()
  {
    sortColumn = -1;
    descColumn = -1;
  }

  public RowComparator(int sortCol, int sortDsc)
  {
    sortColumn = sortCol;
    descColumn = sortDsc;
  }

  public RowComparator(int sortCol, int sortDsc, Vector data)
  {
    sortColumn = sortCol;
    descColumn = sortDsc;
    rows = data;
  }
  
  public void configure(int sortCol, int sortDsc, Vector data, int theMode)
  {
    sortColumn = sortCol;
    descColumn = sortDsc;
    rows = data;
    mode = theMode;
    // MAPPED mode builds the lookup right away, so the sort column and rows must be set before
    // this runs.
    if (mode == MODE_MAPPED)
    {
    	buildLookup(sortColumn);
    }
    if (mode == MODE_SIMPLE)
    {
    	// SIMPLE mode drops the row data; a lookup left from an earlier MAPPED run is kept.
    	rows = null;
    }
  }
  
  // Builds a map of original rows to a specific val column that can be used for sorting
  private void buildLookup(int col)
  {
	  int maxRowCnt = rows.size();
	  // With no rows, lookupMap is not rebuilt and keeps any earlier contents.
	  if (maxRowCnt == 0) return; // Don't bother with it if there's no data
	  lookupMap = new HashMap();
	  for (int row = 0; row < maxRowCnt; row++)
	  {
		  Object obj9 = ((Vector) rows.get(row)).get(9);  // 9 is the original location
		  Object sortObj = ((Vector) rows.get(row)).get(col);
		  // Columns 9 and 12 must hold Integers, otherwise a ClassCastException is thrown.
		  if (  ((Integer) ((Vector) rows.get(row)).get(9)).intValue() == ((Integer) ((Vector) rows.get(row)).get(12)).intValue()  )
		  {
			  lookupMap.put(obj9, sortObj);
		  }
	  }
  }

  public int compare(Object o1, Object o2)
  {
    // Any exception below is swallowed, and the pair is then reported as 1 (o1 after o2).
    int result = 1;
    Object valObj1 = null;
    Object valObj2 = null;
    
    try
    {
      valObj1 = ((Vector) o1).get(sortColumn);
      valObj2 = ((Vector) o2).get(sortColumn);
    
      if (PApplication.APP_INDEX == 0)
      {
    	  // Applies only when APP_INDEX is 0; the L column must hold Integer 0 or 1, and other
    	  // values fall through to the normal comparison.
    	  int L1 = ( (Integer) ((Vector) o1).get((int) GUIConstants.L) ).intValue(); 
    	  int L2 = ( (Integer) ((Vector) o2).get((int) GUIConstants.L) ).intValue(); 
    	  
    	  // Rows flagged in column L go after unflagged ones; two flagged rows are treated as equal.
    	  if (L1 == 1 && L2 == 0)
    	  {
    		  return 1;
    	  }
    	  if (L1 == 0 && L2 == 1)
    	  {
    		  return -1;
    	  }
    	  if (L1 == 1 && L2 == 1)
    	  {
    		  return 0;
    	  }
      }
      
      
      if (mode == MODE_MAPPED)
      {
    	  
	      Integer val9forO1 = ( (Integer) ((Vector) o1).get((int) 9) ); //  9  is the column for original position
	      Integer val9forO2 = ( (Integer) ((Vector) o2).get((int) 9) );
	      Integer rowLoc1 = ( (Integer) ((Vector) o1).get((int) 12) );
	      Integer rowLoc2 = ( (Integer) ((Vector) o2).get((int) 12) );
	      int val9ForRow1 = val9forO1.intValue();
	      int val9ForRow2 = val9forO2.intValue();
	      int rowIndex1 = rowLoc1.intValue();
	      int rowIndex2 = rowLoc2.intValue();
	      
	      // If you are in the same row as the original, sort using the original value.
	      // Otherwise, you need to use the original row's value.
	      boolean o1IsOrigRow = false;
	      boolean o2IsOrigRow = false;
	      // Despite the name, the flag is set when columns 9 and 12 differ, meaning the row was
	      // moved from its origin.
	      if (val9ForRow1 != rowIndex1)
	    	  o1IsOrigRow = true;
	      if (val9ForRow2 != rowIndex2)
	    	  o2IsOrigRow = true;
	      
	      // When both rows point to the same row in column 12, they are ordered against each
	      // other, never through the lookup.
	      if (rowIndex1 == rowIndex2) // Both rows refer to the same original row
	      {
	    	  if (o1IsOrigRow && o2IsOrigRow) // If neither is originally here, compare it using the current column.
	    	  {
	    		  
	    		  // On this column only the position number is compared.
	    		  if (sortColumn == GUIConstants.w)
	    		  {
		    		  valObj1 = new Integer(val9ForRow1);
		    		  valObj2 = new Integer(val9ForRow2);
	    		  }
	    		  result = compareValues(valObj1, valObj2);
	    		  return result;
	    	  }
	    	  else // Otherwise, at least one of them is in an original position, and the other was shifted here
	    	  {
	    		  // A mixed pair is ordered by column 9 alone and ignores descColumn, e.g. 3
	    		  // against 7 gives -1 either way.
	    		  if (val9ForRow1 > val9ForRow2)
	    		  {
	    			  return 1;
	    		  }
	    		  if (val9ForRow1 == val9ForRow2)
	    		  {
	    			  return 0;
	    		  }
	    		  return -1;
	    	  }
	    	  
	      }
	      
	      if (o1IsOrigRow) // o1 should compare against its original row
	      {
	    	  // A moved row takes its origin row's value; if that origin was never mapped, the
	    	  // null causes an exception, which the catch turns into 1.
	    	  valObj1 = lookupMap.get(rowLoc1);
	      }
	      if (o2IsOrigRow) // o2 should compare against its original row
	      {
	    	  valObj2 = lookupMap.get(rowLoc2);
	      }
      }

      result = compareValues(valObj1, valObj2);
    }

    catch (Exception e)
    {
      e.printStackTrace();
    }

    return result;
  }

  public int compareValues(Object valObj1, Object valObj2)
  {
	int res = 1;
	// valObj1 must not be null; mixed types between the two values end in a ClassCastException.
	Class valType = valObj1.getClass();

	if (valObj1 instanceof String)
	{
	  res = ((String) valObj1).compareToIgnoreCase( (String) valObj2);
	}
	else if (valType.getSuperclass() == Number.class)
	{
	  res = compareNumbers( (Number) valObj1, (Number) valObj2);
	}
	else if (valType.getSuperclass() == Date.class)
	{
	  res = compareDates( (Date) valObj1, (Date) valObj2);
	}
	else if (valType.getSuperclass() == Boolean.class)
	{
	  res = compareBooleans( (Boolean) valObj1, (Boolean) valObj2);
	}
	else if (valObj1 instanceof Comparable)
	{
	  res = ( (Comparable) valObj1).compareTo(valObj2);
	}

	// Reversal happens here, so every path that goes through compareValues honours descending
	// order.
	if (sortColumn == descColumn)  // Reverse the sort order
	{
		res *= -1;
	}
	return(res);
  }

  public int compareNumbers(Number o1, Number o2)
  {
    // Everything is compared as a double, so very large long values can end up equal.
    double v1 = ( (Number) o1).doubleValue();
    double v2 = ( (Number) o2).doubleValue();

    if (v1 < v2)
    {
      return -1;
    }
    else if (v1 > v2)
    {
      return 1;
    }
    else
    {
      return 0;
    }

  }

  public int compareDates(Date o1, Date o2)
  {
    long t1 = ( (Date) o1).getTime();
    long t2 = ( (Date) o2).getTime();

    if (t1 < t2)
    {
      return -1;
    }
    else if (t1 > t2)
    {
      return 1;
    }
    else
    {
      return 0;
    }
  }

  public int compareBooleans(Boolean o1, Boolean o2)
  {
    boolean b1 = ( (Boolean) o1).booleanValue();
    boolean b2 = ( (Boolean) o2).booleanValue();

    if (b1 == b2)
    {
      return 0;
    }

    // false sorts before true.
    if (b1)
    {
      return 1;
    }
    else
    {
      return -1;
    }
  }

  public void setSortColumn(int col)
  {
    sortColumn = col;
  }

  public void setDescColumn(int col)
  {
    descColumn = col;
  }

  public int getSortColumn()
  {
    return sortColumn;
  }

  public int getDescColumn()
  {
    return descColumn;
  }
  
  public void setRows(Vector data)
  {
	  this.rows = data;
  }
 }
