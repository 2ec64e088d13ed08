package com.braderen.common.oligo.data;

/**
 * Bean class for oligos that carry a middle base and a count of
 * contiguous bonds.
 */

public class MiddleBaseOligo extends Oligo{
	private String middleBase;
	private int contBonds;

	/**
	 * contDeltaG is accepted but not stored.
	 */
	public MiddleBaseOligo(String id,String spliceVar,String sequence,String middleBase,float threshold,boolean plus,int contBonds,int contDeltaG,String comment){
		super(id,spliceVar,sequence,threshold,plus,comment);
		this.contBonds=contBonds;
		this.middleBase=middleBase;
	}

	public String getMiddleBase() {
		return middleBase;
	}

	public int getContBonds() {
		return contBonds;
	}

	@Override
	public String toString(){
		// Labels and values are joined without separators, e.g. "MiddleBaseA".
		return  "Super"+super.toString()+" "+
				"MiddleBase"+middleBase+" "+
				"ContBonds"+contBonds;
	}

}
