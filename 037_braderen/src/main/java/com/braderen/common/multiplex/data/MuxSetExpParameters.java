/*
 * Serializable holder of two independent boolean flags, rate and quality. Both start true, so a
 * no-argument instance has both set, and only the two-argument constructor or a setter can clear
 * either one.
 */
package com.braderen.common.multiplex.data;

import java.io.Serializable;

public  class MuxSetExpParameters implements Serializable 
{
	/**
	 * version ID for serialization
	 */
	static final long serialVersionUID = 8952067239939575610L;
	protected boolean isMuxSetRate = true;
	protected boolean isMuxSetQuality = true;


	public MuxSetExpParameters()
	{
	};
	
	public MuxSetExpParameters(boolean setRate,boolean setQuality)
	{
		isMuxSetRate = setRate;
		isMuxSetQuality = setQuality;
	};
	
	public void setMuxSetRate(boolean setRate) 
	{
		isMuxSetRate = setRate;
	}

	public void setMuxSetQuality(boolean setQuality) 
	{
		isMuxSetQuality = setQuality;
	}
	
	public boolean isMuxSetRate() 
	{
		return isMuxSetRate;
	}

	public boolean isMuxSetQuality() 
	{
		return isMuxSetQuality;
	}
};
