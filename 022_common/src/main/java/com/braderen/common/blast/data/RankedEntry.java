package com.braderen.common.blast.data;

/**
 * BLAST RankedEntry
 * 
 * The class<CODE>RankedEntry</CODE> is an subclass of an abstaract class <CODE>BlastItem</CODE>.
 */
public  class RankedEntry extends BlastItem
implements  Comparable
{

 public String name;
     public String description;

     public int startPos;

public int count;
     public int index;

     public static final int FORMAT_VERSION = 2;

     public String toString ()
     {
          return name + " " + " " + description + "\n";
     }

     /**
      * Orders entries only by name; a null name, or an argument that is not a RankedEntry, throws.
      */
     public int compareTo(Object f)
     {
          RankedEntry f1 = (RankedEntry) f;

          return name.compareTo(f1.name);
     }

}
