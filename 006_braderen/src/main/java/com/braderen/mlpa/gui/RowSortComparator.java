package com.braderen.mlpa.gui;

import java.util.Comparator;
import java.util.Vector;

public class RowSortComparator implements Comparator
	{
    /*++++++++++++++++++++++++DATA-MEMBERS+++++++++++++++++++++++++*/
    final MLPAGroupSubSeqPanel panel;
    /*++++++++++++++++++++++++CONSTRUCTORS++++++++++++++++++++++++*/
    public RowSortComparator(MLPAGroupSubSeqPanel groupsubseqpanel)
    {
      panel = groupsubseqpanel;
    }

    /*=======================ACTION>COMPARE====================*/
    /**
     * Method to comapre
     *
     * @param obj object 1
     * @param obj1 object 2
     * @return comparison of the sort column values, reversed if sorting descending
     */
    public int compare(Object obj, Object obj1)
    {
  	  // Columns beyond 3 fall to the default and always sort ascending.
  	  boolean ascending = true;
      Vector vec1 = (Vector)obj;
      Vector vec2 = (Vector)obj1;
      
      //values in the column to sort
      Object value1 = vec1.get(panel.itsColumnToSort);
      Object value2 = vec2.get(panel.itsColumnToSort);
      
      // Each column keeps its own direction flag on the panel, so switching columns keeps the last
      // direction chosen for that column.
      switch (panel.itsColumnToSort)
      {
        case 0:
        	ascending = panel.isUpAccNo;
			break;
        case 1:
        	ascending = panel.isUpProbe;
			break;
        case 2:
        	ascending = panel.isUpBlast;
			break;
        case 3:
        	ascending = panel.isUpTemplate;
			break;
			default:
				break;
      }
      // Values are compared as strings, so numbers order lexically, e.g. "10" before "9".
      if(ascending)
        return (value1.toString().compareTo(value2.toString()));
      else
        return (value2.toString().compareTo(value1.toString()));
    }
  } //end RowSortComparator
