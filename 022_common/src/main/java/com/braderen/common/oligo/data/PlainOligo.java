package com.braderen.common.oligo.data;

/**
 * Bean class that contains values regarding to plain Oligos.
 */

public class PlainOligo extends Oligo{


	/**
	 * Adds nothing to Oligo; the arguments are passed through in the same order.
	 */
	public PlainOligo(String id,String spliceVar,String sequence,float threshold,boolean plus,String comment){
		super(id,spliceVar,sequence,threshold,plus,comment);
	}


}
