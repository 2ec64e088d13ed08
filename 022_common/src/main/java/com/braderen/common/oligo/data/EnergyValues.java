package com.braderen.common.oligo.data;

/**
 * Holds the internal and 3' end free energy and bond values.
 */
public class EnergyValues{

	/**
	 * Energy terms and bond counts for the internal part and the 3' end, all starting at zero.
	 */
	public float dgValueInternal=0.0f,dgValue3End=0.0f;
	public  int bondValueInternal=0,bondValue3End=0;

	@Override
	public String toString(){
		return  "\n itsDgValueInternal "+dgValueInternal+"\n"+
				" itsDgValue3End "+dgValue3End+"\n"+
				" itsBondValueInternal "+bondValueInternal+"\n"+
				" itsBondValue3End "+bondValue3End;
	}


}
