/*
 * Identifies an overlap between two named features over a range on one sequence. The key joins the
 * two feature names with a separator read from MenuBundle under OVERLAPPING_SEPARATOR_STRING. The
 * id adds the start, the end and a trailing "#". equals and hashCode both use the id, so instances
 * work as hash keys by value.
 */
package com.braderen.oligoproject.general.overlapping.data;

import com.braderen.oligoproject.MenuBundle;

public class OverlapId {

		private String id;
		private int sequenceIndex;
		private int startPos;
		private int endPos;
		private String featureA="";
		private String featureB="";
		private String key;
		
		public OverlapId(String first,String second,int sequenceIndex,int startPos,int endPos)
		{
			featureA = first;
			featureB = second;
			
			// The separator is read at construction, so a bundle change only affects objects built
			// later.
			this.key = buildKey(featureA,featureB,MenuBundle.getValue("OVERLAPPING_SEPARATOR_STRING"));
			
			this.sequenceIndex = sequenceIndex;
			this.startPos =startPos;
			this.endPos =endPos;
			// With key K, start 12 and end 345 the id is "K12345#". The numbers are joined with no
			// separator, so start 1 with end 23 and start 12 with end 3 give the same id.
			this.id = this.key+this.startPos+this.endPos+"#";
			
		}
		
		public int getSequenceIndex() {
			return sequenceIndex;
		}
		
		public void setSequenceIndex(int sequenceIndex) {
			this.sequenceIndex = sequenceIndex;
		}
		
		public int getStartPos() {
			return startPos;
		}

		public void setStartPos(int startPos) {
			this.startPos = startPos;
		}

		public int getEndPos() {
			return endPos;
		}

		public void setEndPos(int endPos) {
			this.endPos = endPos;
		}
		
		public String getKey()
		{
			return this.key;
		}
		
		/**
		 * Rebuilds only the key; id still holds the value computed from the old features.
		 */
		public void setFeatures(String first,String second)
		{
			featureA = first;
			featureB = second;
			key = buildKey(featureA,featureB,MenuBundle.getValue("OVERLAPPING_SEPARATOR_STRING"));
		}
		
		private String buildKey(String first,String second,String separator)
		{
			String response = "";
			response = first + separator + second;
			return response;
		}
		
		public boolean equals(Object other) {
			if (other == null ) {
				return false;
			}
			
			OverlapId overlapId = (OverlapId)other;
			if (this.getId().equals(overlapId.getId())) {
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * Hashes the same id string that equals compares, which keeps the two consistent.
		 */
		public int hashCode() {
			return this.getId().hashCode();
		}
		
		public String toString() {
			return "Overlapping Id : " + this.getId();
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}		
}
