/*
 * Sorts Oligo objects through the Comparator interface; both arguments are cast to Oligo, so a
 * list holding any other type throws ClassCastException.
 */
package com.braderen.oligoproject.general.utility.overlap;

import com.braderen.common.oligo.data.Oligo;

import java.util.Comparator;

/**
 * Compare two oligo objects to establish their order
 */
public class OligoOrder implements Comparator
{
    // Orders by start, then by end position
    @Override
    public int compare( Object object1, Object object2 ) {
        Oligo oligo1 = (Oligo)object1;
        Oligo oligo2 = (Oligo)object2;

        if ( oligo1.getstartPos() > oligo2.getstartPos() ) {
            return 1;
        }
        else if( oligo1.getstartPos() < oligo2.getstartPos() ) {
            return -1;
        }
        else if( oligo1.getstartPos() == oligo2.getstartPos() ) {
            // On a tie in start, the one ending later sorts after: start 10 length 20 ends at 30
            // and follows start 10 length 15, which ends at 25.
            if ( oligo1.getstartPos() + oligo1.getLength() > oligo2.getstartPos() + oligo2.getLength() ) {
                return 1;
            }
            else if ( oligo1.getstartPos() + oligo1.getLength() < oligo2.getstartPos() + oligo2.getLength() ) {
                return -1;
            }
        }
        // Same start and length give 0, even when the bases differ.
        return 0;
    }
}
