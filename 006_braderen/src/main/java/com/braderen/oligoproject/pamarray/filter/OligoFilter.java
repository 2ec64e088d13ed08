/*
 * A SequenceFilter over a list of oligo strings. It offers a substring uniqueness check against
 * the other entries, 50% AT or GC richness tests on a leading or trailing window, and a random
 * oligo builder weighted towards T and G.
 */
package com.braderen.oligoproject.pamarray.filter;

import com.braderen.common.filter.SequenceFilter;

import java.util.ArrayList;
import java.util.List;

public class OligoFilter implements SequenceFilter {
    protected List oligos;
    protected int lastIndex = -1;
    public OligoFilter() {
        oligos = new ArrayList();
    }
    /**
     * Keeps the caller's list itself, so addOligo appends to that list. Its elements must be
     * Strings.
     */
    public OligoFilter(List or)  {
        oligos = or;
    }
    public void addOligo(String oligo) {
        oligos.add(oligo);
    }
    public boolean isUnique(String oligo, int pos, boolean isPrimary) {
        // Returns false if oligo appears inside any entry except the one at pos. For example, with
        // ACGTT and GGA, CGT at pos 1 gives false, while pos 0 gives true.
        for (int i = 0; i < oligos.size(); i++) {
            if (i != pos) {
                if (((String)oligos.get(i)).indexOf(oligo) > -1) return false;
            }
        }
        return true;
    }

    public boolean isAtRich(String oligo,int lim, boolean isPrimary) {
        String pri = "";
        int at=0;
        float tot=0;
        // With isPrimary set the window is the first lim characters, otherwise the last lim. A lim
        // longer than the oligo throws, and lim 0 gives NaN, which is false.
        if (isPrimary) pri = oligo.substring(0,lim); else pri = oligo.substring(oligo.length()-lim,oligo.length());
        for (int i=0; i < pri.length(); i++) {
            char gg = pri.charAt(i);
            if ((gg=='A') || (gg=='T')) at++;
        }
        // Only uppercase A and T are counted. For example, ATGC with lim 4 gives 50, which returns
        // true.
        tot = (100*(float)at)/((float)pri.length());
        if (tot >= 50) return true; else return false;

    }

    public boolean isGcRich(String oligo,int lim, boolean isPrimary)
    {
        String pri = "";
        int gc=0;
        float tot=0;
        if (isPrimary) pri = oligo.substring(0,lim); else pri = oligo.substring(oligo.length()-lim,oligo.length());
        for (int i=0; i < pri.length(); i++) {
            char gg = pri.charAt(i);
            if ((gg=='G') || (gg=='C')) gc++;
        }
        // Counts uppercase G and C the same way, so an even split makes both this and isAtRich
        // true.
        tot = (100*(float)gc)/((float)pri.length());
        if (tot >= 50) return true; else return false;
    }
    private String randomOligo(int lim) {
        StringBuffer oligo = new StringBuffer();
        for (int i=0; i < lim; i++) {
            // Draws 0..9, giving A and C two chances in ten each and T and G three each.
            int bb = (int)(10.0*Math.random());
            switch (bb) {
                case 0:oligo.append("A");break;
                case 1:oligo.append("A");break;
                case 2:oligo.append("T");break;
                case 3:oligo.append("T");break;
                case 4:oligo.append("T");break;
                case 5:oligo.append("G");break;
                case 6:oligo.append("G");break;
                case 7:oligo.append("G");break;
                case 8:oligo.append("C");break;
                case 9:oligo.append("C");break;
            }
        }
        return oligo.toString();
    }

}
