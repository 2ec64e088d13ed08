/*
 * Extends the oligo record with three primer-only values: a GC clamp count, a 3' end dG and a CG
 * count. Each is set and read through a plain setter and getter with no range checks.
 */
package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.Oligo;

public class Primer extends Oligo {

    private int itsGCClamp; 

    private float its3EndDg;
  
    public Primer () {

    }

    public void setGCClamp(int pGCClamp) {
        itsGCClamp = pGCClamp;
    }    

    public void set3EndDg(float p3EndDg) {
        its3EndDg = p3EndDg;
    }

    public int getGCClamp() {
        return itsGCClamp;
    }   

    public float get3EndDg() {
        return its3EndDg;
    }
    
    /**
     * Output is the word Super, then the inherited text, then one space; the three fields added
     * here are left out of it.
     */
    public String toString() {

        StringBuffer sb = new StringBuffer();
        
        sb.append("Super");
        sb.append(super.toString());
        sb.append(" ");
        return sb.toString();

    }

 

    /** Number of CG sites in a methylation primer (CGCOUNT columns); from the 014 copy. */
    private int itsCgCount;

    public void setCgCount(int inCgCount)
    {
        itsCgCount = inCgCount;
    }

    public int getCgCount()
    {
        return itsCgCount;
    }
}
