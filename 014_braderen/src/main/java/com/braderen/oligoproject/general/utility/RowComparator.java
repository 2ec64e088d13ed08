package com.braderen.oligoproject.general.utility;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This class will control sorting of data from JTable based on cell data from a
 * chosen column. In the genome fragment coupled sort mode, rows that are
 * coupled to a master sequence are compared using the data of their master
 * sequence row, so that coupled rows stay together with their master row.
 */
public class RowComparator implements Comparator {

	/**
	 * itsNewColIndex is the column being sorted now; when it equals itsLastColIndex, stdCompare
	 * negates every result, so sorting the same column twice reverses the order.
	 */
	protected int itsNewColIndex;
	protected int itsLastColIndex;
	
	protected Vector itsDataVector = null;
	protected Map itsMasterSeqDataRefMap = null;
	
	public static final int STANDARD_SORT = 1;
	public static final int GENOME_FRAG_COUPLED__SORT = 2;
	
	protected int itsSortMode = STANDARD_SORT;
	
	public RowComparator() {
		itsNewColIndex = -1;
		itsLastColIndex = -1;
	}
	
	public RowComparator( int theNewColIndex, int theLastColIndex ) {
		itsNewColIndex = theNewColIndex;
		itsLastColIndex = theLastColIndex;
	}
	
	public RowComparator( int theNewColIndex, int theLastColIndex, Vector theDataVector ) {
		itsNewColIndex = theNewColIndex;
		itsLastColIndex = theLastColIndex;
		itsDataVector = theDataVector;
	}
	
	public void initComparator( int theNewColIndex, int theLastColIndex, Vector theDataVector, int theSortMode ) {
		itsNewColIndex = theNewColIndex;
		itsLastColIndex = theLastColIndex;
		itsDataVector = theDataVector;
		itsSortMode = theSortMode;
		
		// The master value map must be built before the data vector is dropped below, because
		// compare reads only the map, never the vector.
		if ( itsSortMode == GENOME_FRAG_COUPLED__SORT ) {
			intRefMapForCol( itsNewColIndex );
		}
		// In standard mode the rows are not needed after setup, so the reference to the data
		// vector is released.
		if ( itsSortMode == STANDARD_SORT) {
			itsDataVector = null;
		}
	}

	// Maps each master row's reference (index 9) to its value in the sort column
	private void intRefMapForCol(  int theSortCol ) {
		
		// Each row must hold an Integer at index 9 and at index 12; a row where the two are equal
		// is a master row.
		int sz = itsDataVector.size();
		// With no rows the map is left as it was, which may be null or may hold values from a
		// previous sort.
		if ( sz == 0 ) {
			return;
		}		
		
		itsMasterSeqDataRefMap = new HashMap();
		
		Object keyVal;
		Object entryVal;
		for ( int i = 0; i < sz; i++ ) {		
			keyVal = (Object)((Vector) itsDataVector.get(i) ).get( 9 );
			entryVal = (Object)((Vector) itsDataVector.get(i) ).get( theSortCol );			
			if ( ((Integer)((Vector) itsDataVector.get(i) ).get( 9 )).intValue() ==
				 ((Integer)((Vector) itsDataVector.get(i) ).get( 12 )).intValue() ) {
				// If two master rows share the same index 9 value, the later row's value replaces
				// the earlier one.
				itsMasterSeqDataRefMap.put( keyVal, entryVal );
			}
		}
		
	}
	
	/**
     * Compare two objects of the same class
     */
	public int compare( Object o1, Object o2 ) {
       // If anything below throws, for example a cast or a null value, the row pair is reported as
       // greater, so the sort still completes.
       int result = GT;
       
       Object v1 = null;
       Object v2 = null;

        try {
            // Get the column data from both rows
			v1 = (Object)((Vector) o1).get( itsNewColIndex );
            v2 = (Object)((Vector) o2).get( itsNewColIndex );
            
			// A status of 1 outranks the sort column, and two status 1 rows tie, so they keep
			// their relative order. This ordering is not reversed on a repeated click.
			if ( PApplication.APP_INDEX == 0 ) {
				// Rows with status 1 are sorted after rows with status 0
				int o1_status = ((Integer)((Vector) o1).get( GUIConstants.SEQSTATUS_COLUMN_INDEX )).intValue();
				int o2_status = ((Integer)((Vector) o2).get( GUIConstants.SEQSTATUS_COLUMN_INDEX )).intValue();
				if ( o1_status == 1 && o2_status == 0 ) 
					return GT;
				if ( o1_status == 0 && o2_status == 1 ) 
					return LT;
				if ( o1_status == 1 && o2_status == 1 ) 
					return EQUALS;
			}
			
			if ( itsSortMode == GENOME_FRAG_COUPLED__SORT ) {// Check for items that are specific to Genome Fragment rows.
	             
				Integer o1_seqRef = (Integer)( (Vector) o1).get( 9 );
				Integer o2_seqRef = (Integer)( (Vector) o2).get( 9 );
				Integer o1_MasterseqRef = (Integer)( (Vector) o1).get( 12 );
				Integer o2_MasterseqRef = (Integer)( (Vector) o2).get( 12 );				
	             
				int o1_setRef = o1_seqRef.intValue();
				int o2_setRef = o2_seqRef.intValue();
				int o1_masterRef = o1_MasterseqRef.intValue();
				int o2_masterRef = o2_MasterseqRef.intValue();
				
				boolean doMasterSeqTransform1 = false;
				boolean doMasterSeqTransform2 = false;
				
				// A row whose own reference differs from its master reference is a coupled row,
				// and it sorts by its master's value.
				if ( o1_setRef != o1_masterRef ) {
					doMasterSeqTransform1 = true;
				}
				if ( o2_setRef != o2_masterRef ) {
					doMasterSeqTransform2 = true;
				}

				// Both rows belong to the same master sequence
				if ( o1_masterRef == o2_masterRef ) {
					// Unless both rows are coupled rows, order them by their set refs
					if ( !doMasterSeqTransform1 || !doMasterSeqTransform2 ) {
						// When either row is the master, the two rows are ordered by reference
						// only. This ignores the sort column and the reverse flag, so the group
						// stays together in a fixed order.
						if ( o1_setRef > o2_setRef ) {
							return GT;
						}
						else if ( o1_setRef < o2_setRef ) {
							return LT;
						}
						else if ( o1_setRef == o2_setRef ) {
							return EQUALS;
						}					
					}
					else {
						// For the accession column compare on the set refs
						if ( itsNewColIndex == GUIConstants.ACCNNO_COLUMN_INDEX ) {
							// Two coupled rows of the same master are ordered by their own
							// references when the accession column is sorted; for any other column
							// they use their own cell values.
							v1 = new Integer( o1_setRef );
							v2 = new Integer( o2_setRef );				
						}
					}
					return stdCompare( v1, v2 );
				}
				
				// Use the master sequence's value for coupled rows
				if ( doMasterSeqTransform1 ) {
					// This lookup returns null if the master row was not in the data when the map
					// was built. stdCompare then throws on the null, and the catch above returns
					// GT.
					v1 = (Object)itsMasterSeqDataRefMap.get( o1_MasterseqRef );
				}
				if ( doMasterSeqTransform2 ) {
					v2 = (Object)itsMasterSeqDataRefMap.get( o2_MasterseqRef);
				}
			}
			result = stdCompare( v1, v2);
		}
        catch ( Exception e ) {
            e.printStackTrace( );
		}
        return result;
    }
	
	
	 /**
     * Generic comparison
     */
    public int stdCompare( Object v1, Object v2 )
    {
    	int result = GT;
        
		
		// v1 must not be null. v2 is cast to v1's type, so a mixed column ends in the catch in
		// compare.
		Class type1 = v1.getClass();

        // If object is a regular String
        if ( v1 instanceof String )
        {
            result = ((String) v1).compareToIgnoreCase((String) v2);
        }

        // If object is some Number type, compare values
        else if ( type1.getSuperclass() == Number.class )
        {
            result = compare ((Number)v1, (Number)v2);
        }

        // If object is a Date, compare dates
        else if ( type1.getSuperclass() == Date.class )
        {
            result = compare ((Date)v1, (Date)v2);
        }

        // If object is a Boolean, compare Boolean values
        else if (type1.getSuperclass() == Boolean.class )
        {
            result = compare ((Boolean)v1, (Boolean)v2);
        }

        // If the object implements Comparable, get the value
        else if (v1 instanceof Comparable)
        {
            result = ((Comparable)v1).compareTo(v2);
        }

		// Reverse the order when the same column is sorted again
        if (itsNewColIndex == itsLastColIndex )
        {
            // Negating EQUALS still gives 0, so ties stay ties.
            result = -result;
        }
		
		return result;
	}


	// =========== unique element comparison ============
	
    // Compare Numbers

    public int compare( Number n1, Number n2 )
    {
        // Values are compared as double, so two longs above 2^53 that differ by 1 can compare as
        // equal.
        double d1 = n1.doubleValue();
        double d2 = n2.doubleValue();

        if(d1 < d2)
            return LT;
        else
        if(d1 > d2)
            return GT;
        else
            return EQUALS;
    }

    // Compare Dates

    public int compare( Date d1, Date d2 )
    {
        long n1 = d1.getTime();
        long n2 = d2.getTime();

        if(n1 < n2)
            return LT;
        else
        if(n1 > n2)
            return GT;
        else
            return EQUALS;
    }

    // Compare Booleans.  false < true

    public int compare(Boolean b1, Boolean b2)
    {
        boolean v1 = b1.booleanValue();
        boolean v2 = b2.booleanValue();

        if (v1 == v2)
            return EQUALS;
        else if (v1)  // v1 is true and v2 is false
            return GT;
        else
            return LT;
    }

	
	
    // Set the new column index.
    public void setNewColIndex( int theNewColIndex )	{
        itsNewColIndex = theNewColIndex;
    }

    // Set the last column index.
    public void setLastColIndex( int theLastColIndex )	{
        itsLastColIndex = theLastColIndex;
    }

    // Get the new column index.
    public int getNewColIndex()	{
        return itsNewColIndex;
    }

    // Get the last column index.
    public int getLastColIndex()	{
        return itsLastColIndex;
    }
       
	public void setDataVector( Vector theDataVector ) {
		itsDataVector = theDataVector;
	}
	
    private static final int LT = -1;
    private static final int EQUALS = 0;
    private static final int GT = 1;

}
