/*
 * Start and end positions paired with a raw list of items; the no-argument constructor leaves both
 * positions at 0 and the list null.
 */
package com.braderen.common.general.data;

import java.util.List;

public class Range {
    int start =0;
    int end = 0;
    List items = null ;
    
    public Range (){
        
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }
    
    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getItems.
     */
    public Range (List list, int st, int en){
        start = st ;
        end = en;
        items = list;
    }
    
    public String toString (){
        return "Start position  " + start +"\n" + "End Position  " + end ;
    }
}
