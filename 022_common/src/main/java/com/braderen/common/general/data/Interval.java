/*
 * Integer interval with a text label, ordered first by start and then by end.
 */
package com.braderen.common.general.data;

public class Interval implements Comparable{
	private int start;
	private int end;
	private String label;
	public Interval() {
		
	}
	public Interval(int start, int end) {
		this.start = start;
		this.end = end;
		// Only this constructor builds the label, e.g. 3 and 8 give "3 - 8"; later setStart or
		// setEnd calls leave it unchanged.
		label = start + " - " + end;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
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
	
	public int length() {
		// Counts both ends and allows start above end, so 5 to 2 gives 4.
		int len = Math.abs(end - start) + 1;
		
		return len;
	}
	@Override
	public int compareTo(Object obj) {
		// Any argument that is not an Interval throws ClassCastException here.
		Interval i = (Interval)obj;
		if(i.getStart() == getStart()) {
			if(i.getEnd() == getEnd()) {
				return 0;
			}else if(getEnd() < i.getEnd()) {
				return -1;
			}else {
				return 1;
			}
		}else if(getStart() < i.getStart())
			return -1;
		else
			return 1;
	}
}
