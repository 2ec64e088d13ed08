/*
 * Builds a per-base mask of repeat regions for the selected sequence and answers whether a
 * candidate window touches any masked base.
 */
package com.braderen.mlpa.control;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.mlpa.data.RepeatMaskInfo;

import java.util.List;

public class AvoidRepeatMask 
{
    boolean[] itsAvoidedRegion ;
    private int itsMinPrimerLen ;
    
    public AvoidRepeatMask(SelectedSeqInfo seqInfo, List listRepeatMaskInfo, int minPrimerLen) 
    {
        itsMinPrimerLen = minPrimerLen ;
        
        itsAvoidedRegion = new boolean[ seqInfo.getSeqLength()] ;
            
        for ( int i = 0; i < listRepeatMaskInfo.size(); i++ )
        {
            RepeatMaskInfo info = (RepeatMaskInfo) listRepeatMaskInfo.get(i);
            
            for ( int j = info.getStartPos(); j <= info.getEndPos(); j++ )
            {
                // Repeat positions are 1-based and inclusive, so start 3 and end 5 mark indexes 2,
                // 3 and 4.
                itsAvoidedRegion[j -1 ] = true ;
            }
        }
    }
    
    public boolean isInRepeatRegion(int start, int end, int startPos )
    {
        // Tests end plus itsMinPrimerLen bases from start, offset by startPos: start 2, end 10,
        // length 18 and startPos 100 check indexes 102 to 129.
        for ( int i = start ; i < start + end + itsMinPrimerLen ; i++ )
        {   
            if( itsAvoidedRegion[ i + startPos ] )
            {
                return true ;
            }
        }
        
        return false ;
    }
}
