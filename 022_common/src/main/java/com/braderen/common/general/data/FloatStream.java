/*
 * Reads a float array once from start to end, with hasNext telling whether a further call to next
 * has a value left.
 */
package com.braderen.common.general.data;

public class FloatStream {
	private boolean more = false;
	private int position = 0;
	protected float[] values;
	
	
	
	public FloatStream() {
		values = new float[0];
		more = false;
	}
	
	public FloatStream(float[] values) {
		this.values = values;
		if(this.values.length > 0)
			more = true;
		else
			more = false;
	}
	
	public void setValues(float[] values) {
		this.values = values;
		if(this.values.length > 0)
			more = true;
		else
			more = false;
	}
	
	public boolean hasNext() {
		return more;
	}
	
	/**
	 * Call only while hasNext is true; with two values the first call returns values[0] and leaves
	 * more true, the second returns values[1] and sets it false.
	 */
	public float next() {
		float value = values[position++];
		if(position < values.length) {
			more = true;
		} else {
			more = false;
		}
		return value;
	}

}
