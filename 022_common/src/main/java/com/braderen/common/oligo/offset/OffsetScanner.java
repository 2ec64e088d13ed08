package com.braderen.common.oligo.offset;

import com.braderen.common.oligo.data.OligoPosition;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Scans a region from a given offset and makes a sorted list of positions,
 * shifted back to the coordinates of the whole sequence.
 */
public class OffsetScanner extends BaseStructureParser
{

    public OffsetScanner(ReactionConditions rc)
    {
	super(rc);
    }

    //searches for hits starting at fpStart
    public List hitsFrom(StringBuffer seqBuffer, int fpStart)
    {
	// The list created here is replaced by the result of findHits, so only the returned list is
	// used.
	List  hitsList = new ArrayList();
	// Scanning a copy of the tail means positions come back relative to fpStart; fpStart must lie
	// between 0 and the buffer length or substring throws.
	StringBuffer sbuff = new StringBuffer(seqBuffer.substring(fpStart));
	hitsList = super.findHits(sbuff);
	ListIterator liter = hitsList.listIterator();
	while(liter.hasNext())
	{
	 OligoPosition op = (OligoPosition)liter.next();
	 // Shift back to whole-sequence coordinates, e.g. a hit at 3 in a scan from 100 becomes 103.
	 op.setPosition(op.getPosition() + fpStart);
	}
       //sort and return
	Collections.sort(hitsList);
	// The returned list is sorted by the natural order of OligoPosition, after the shift.
	return hitsList;
    }

    //searches for repeats starting at fpStart
    public List repeatsFrom(StringBuffer seqBuffer, int fpStart)
    {
	List  repeatsList = new ArrayList();
	// Same rule as hitsFrom: fpStart must lie within the buffer, and positions are relative until
	// shifted below.
	StringBuffer sbuff = new StringBuffer(seqBuffer.substring(fpStart));
	repeatsList = super.findRepeats(sbuff);
	 ListIterator liter = repeatsList.listIterator();
	while(liter.hasNext())
	{
	 OligoPosition op = (OligoPosition)liter.next();
	 // For example, a repeat found at 0 from fpStart 40 is stored as 40.
	 op.setPosition(op.getPosition() + fpStart);
	}
       //sort and return
	Collections.sort(repeatsList);
	// The result is sorted after the shift, so order is by whole-sequence position.
	return repeatsList;
    }

}
