package com.braderen.common.blast.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The <CODE>IndexedListStore</CODE> is a class holding lists keyed by index,
 * with a method to retrieve the list at a given index.
 */
public abstract class IndexedListStore {
    /**
     * Keys are the index turned into a String, so getListAt(3) looks up "3"; an index never stored
     * gives null.
     */
    protected Map listsByIndex = new HashMap();

    /** 
     * returns the list stored at index.
     */
    public List getListAt( int index )  {
        return (List)listsByIndex.get( index + "" );
    }

    /**
     * formats an entry
     */
    public abstract String formatEntry( int len, AlignmentStats stat );

   
}
