/*
 * Pairs two Regions that overlap, labels the pair with an HTML group id built from both region
 * ids, and carries a selection flag (true by default) plus an untyped list of overlaps. The
 * group's sequence number is taken from the first region at construction. compareTo orders groups
 * by sequence index, and equals compares group ids only.
 */
package com.braderen.oligoproject.general.overlapping.data;

import com.braderen.common.sequence.data.SequenceData2;
import com.braderen.oligoproject.general.core.DataManager;
import com.braderen.oligoproject.sequence.dao.FeatureInfoDb;
import java.util.ArrayList;
import java.util.List;

public class OverlapGroup implements Comparable {

		private Region first;
		private Region second;
		private boolean selected = true;
		/**
		 * Set once in the constructor; setFirst does not refresh it. compareTo reads this field
		 * for this group but reads the other group's current first region.
		 */
		int seqNo;  // the number we group by
		
		private String groupId="";
		
		/**
		 * Raw List starting empty; its element type is not enforced here.
		 */
		private List overlaps;
		
		public OverlapGroup(Region first,Region second)
		{
			this.first = first;
			this.second = second;
			// For region ids A and B this yields "<HTML><B>A AND B</B></HTML>". equals depends on
			// this string, so swapping first and second gives a different group id.
			this.groupId = "<HTML><B>" + this.first.getId() + " AND " + this.second.getId() + "</B></HTML>";
			
			this.overlaps = new ArrayList();
			seqNo = first.getSequenceIndex();
		}
		
		/**
		 * Looks up both features in FeatureInfoDb by regionA's sequence index and each region's
		 * phase. The sequence name is regionA's id up to the first "[". An id without "[" makes
		 * indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
		 */
		private String describeOverlap(Region regionA,Region regionB)
		{
			String response = "";
			FeatureInfoDb fdb = DataManager.getFeatureInfoDb();
			int phase1 = regionA.getPhase();
			int phase2 = regionB.getPhase();
			int sequenceIndex = regionA.getSequenceIndex();
			SequenceData2 sa = fdb.getFeature(sequenceIndex, phase1);
			SequenceData2 sb = fdb.getFeature(sequenceIndex, phase2);
			String id1 = sa.getFeatureId();
			String id2 = sb.getFeatureId();
			int pos =regionA.getId().indexOf("[");
			String sequenceName = regionA.getId().substring(0, pos);
			response = "<HTML><B>Overlapping for sequence " + sequenceName + " for features " + id1 + " and " + id2 + "</B></HTML>";
			return response;
		}

		public Region getFirst() {
			return first;
		}

		public void setFirst(Region first) {
			this.first = first;
		}

		public Region getSecond() {
			return second;
		}

		public void setSecond(Region second) {
			this.second = second;
		}

		public String toString()
		{
			return "GrpId: " + this.getGroupId() + "   AmpliconGroup SeqNo: " + this.seqNo;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public List getOverlaps() {
			return overlaps;
		}

		public void setOverlaps(List overlaps) {
			this.overlaps = overlaps;
		}
		
		public void setGroupId(String id) {
			this.groupId = id;
		}
		
		public String getGroupId() {
			return this.groupId;
		}

		/**
		 * Two groups are equal when their group id strings match; null gives false.
		 */
		public boolean equals(Object other) {
			if (other == null ) {
				return false;
			}
			
			OverlapGroup group = (OverlapGroup)other;
			if (this.getGroupId().equals(group.getGroupId())) {
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * The result is positive when the other group has the larger index, so a sort puts higher
		 * sequence indexes first: this=3, other=5 gives 1, and this group goes after the other.
		 */
		public int compareTo(Object other) {
			
			int aseqNo = ((OverlapGroup)other).getFirst().getSequenceIndex();
			if (aseqNo > this.seqNo) {
				return 1;
			} else if (aseqNo == this.seqNo) {
				return 0;
			} else {
				return -1;
			}
		}
}
