package com.braderen.common.exon;

import com.braderen.common.oligo.data.Exon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stores an ExonJunction. It includes the functionality to order the exon
 * junctions base on their exon ordering.
 *
 */
public class ExonJunction implements Comparator
{
    //Store an leg of an exon junction.
    private Exon upstream;
    //Store another leg of an exon junction.
    private Exon downstream;
    /**
     * rank is not read by equals, compare or toString.
     */
    private int rank;

    /**
     * Default Constructor
     */
    public ExonJunction()
    {
    }

    /**
     * Constructor with both legs of the exon junction
     * @param up The upstream exon.
     * @param down The downstream exon.
     */
    public ExonJunction(Exon up,Exon down)
    {
	upstream=up;
	downstream=down;
    }

    /**
     * Constructor with one of the exon junctions
     * @param up One of the exon junctions.
     */
    public ExonJunction(Exon up)
    {
	upstream=up;
    }
    /**
     * Get the upstream leg of the exon junction.
     * @return Exon One of the exon junctions, that is upstream to the other.
     */
    public Exon getUpstream()
    {
	return upstream;
    }
    /**
     * Get the downstream leg of the exon junction.
     * @return Exon One of the exon junctions, that is downstream to the other.
     */
    public Exon getDownstream()
    {
	return downstream;
    }
    /**
     * Set the upstream leg of the exon junction.
     * @param up
     */
    public void setUpstream(Exon up)
    {
	upstream=up;
    }
    /**
     * Set the downstream leg of the exon junction.
     * @param down
     */
    public void setDownstream(Exon down)
    {
	downstream=down;
    }
    /**
     * Return a string of two exon names together showing up this object
     * is an "exon junction."
     * @return string
     */
    public String toString()
    {
	String nameUp="";
	String nameDown="";
	// upstream must be set, or toString throws NullPointerException.
	nameUp=upstream.getExonName();
	if (downstream!=null)
	{
	    nameDown="-"+downstream.getExonName()+" Junction";
	}

	return nameUp+nameDown;
    }
    /**
     * Two ExonJunction forms are the same if they have the same
     * upstream exon and the same downstream exon.
     * @param o Second ExonJunction object for the comparison.
     * @return boolean
     */
    public boolean equals(Object o)
    {
	// A null or non-ExonJunction argument, or a null upstream on the other object, raises an
	// exception here and yields false.
	try
	{
	    ExonJunction eo=(ExonJunction) o;
	    Exon up=eo.getUpstream();
	    Exon down=eo.getDownstream();
	    // If the other junction has a downstream leg, both legs must match. Otherwise it matches
	    // only when neither has a downstream and the upstreams are equal.
	    if (down!=null)
	    {
		if ((up.equals(upstream)) && (down.equals(downstream)))
		{
		    return true;
		}
		else
		{
		    return false;
		}
	    }
	    else if ((up.equals(upstream)) && (downstream==null) && (down==null))
	    {
		return true;
	    }
	    else
	    {
		return false;
	    }
	}
	catch(Exception e)
	{
	    return false;
	}
    }
    /**
     * This method is used for generating a sorted exon junction set.
     * @param arg0 A exon junction object for comparison.
     * @param arg1 Another exon junction object for comparison.
     * @return int This method returns 1, -1, or 0, indicating the two exon
     * junctions are different, greater than, and equal to each other,
     * respectively.
     */
    public int compare(Object arg0,Object arg1)
    {
	ExonJunction e0=(ExonJunction) arg0;
	ExonJunction e1=(ExonJunction) arg1;
	Exon up0=e0.getUpstream();
	Exon up1=e1.getUpstream();
	Exon down0=e0.getDownstream();
	Exon down1=e1.getDownstream();

	//Both junctions are, truly, junctions. We generate a
	//sorted set accordingly.
	if ((down0!=null) && (down1!=null))
	{
	    if ((up0!=null) && (up1!=null))
	    {
		if ((up0.equals(up1)) && (down0.equals(down1)))
		{
		    return 0;
		}
		else
		{
		    if (up0.isGreater(up1))
		    {
			return -1;
		    }
		    else
		    {
			return 1;
		    }
		}
	    }
	    else
	    {
		// A full junction with a missing upstream always sorts before the other.
		return -1;
	    }
	}
	else
	{
	    // If either side lacks a downstream, only upstream exons are compared, and a null upstream
	    // gives 1.
	    if ((up0==null) || (up1==null))
	    {
		return 1;
	    }

	    //Exons are equal
	    if (up0.equals(up1))
	    {
		return 0;
	    }
	    else
	    {
		if (up0.isGreater(up1))
		{
		    return -1;
		}
		else
		{
		    return 1;
		}
	    }
	}
    }
    public static void main(String args[])
    {
	//Test the functions defined in this Class.
	Exon exon1=new Exon(1,1,50,"E1");
	Exon exon2=new Exon(2,51,100,"E2");
	Exon exon3=new Exon(3,400,450,"I1");
	Exon exon4=new Exon(4,501,551,"E3");

	ExonJunction ej0=new ExonJunction(exon1,exon2);
	ExonJunction ej1=new ExonJunction(exon2,exon1);
	ExonJunction ej2=new ExonJunction(exon2,exon3);
	ExonJunction ej3=new ExonJunction(exon3,exon4);

	// The blank ExonJunction serves only as the comparator. Re-adding the same objects gives
	// compare()==0, so the set drops the repeats while the list keeps all eight.
	Set s=new TreeSet(new ExonJunction());
	List origins=new ArrayList();
	s.add(ej0);
	s.add(ej2);
	s.add(ej3);
	s.add(ej1);
	s.add(ej0);
	s.add(ej2);
	s.add(ej3);
	s.add(ej1);
	origins.add(ej0);
	origins.add(ej2);
	origins.add(ej3);
	origins.add(ej1);
	origins.add(ej0);
	origins.add(ej2);
	origins.add(ej3);
	origins.add(ej1);
    }
}
