/*
 * Pairs two Exon objects as a junction, or holds a single exon when the second is absent, and also
 * serves as a Comparator for sorted collections. Equality matches both ends with Exon.equals, but
 * ordering ranks junctions that are not equal only by Exon.isGreater on their first exons. main
 * contrasts a TreeSet built with a bare Junction as comparator against an ArrayList fed the same
 * adds.
 */
package com.braderen.common.junction;

import com.braderen.common.oligo.data.Exon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class Junction implements Comparator {

	private Exon first;
	private Exon second;
	private int spare;

	public Junction() {
	}

	public Junction(Exon first, Exon second) {
		this.first = first;
		this.second = second;
	}

	public Junction(Exon ex) {
		this.first = ex;
	}

	public Exon getFirst() {
		return first;
	}

	public Exon getSecond() {
		return second;
	}
	
	public void setFirst(Exon first) {
		this.first = first;
	}

	public void setSecond(Exon second) {
		this.second = second;
	}
	
	/**
	 * Requires a non-null first exon; names "E1" and "E2" give "E1-E2 Junction", and a single-exon
	 * junction gives just "E1".
	 */
	public String toString() {
		String name1 ="";
		String name2 ="";
		
		name1 =first.getExonName();
		if (second!=null) {
			name2 ="-"+second.getExonName()+" Junction";
		}
		return name1+name2;
	}

	public boolean equals(Object anObject) {
		// A null or non-Junction argument, or one whose first exon is null, throws inside the try
		// and yields false.
		try {
		  Junction nextJunction = (Junction)anObject;
		  Exon nextFirst = nextJunction.getFirst();
		  Exon nextSecond = nextJunction.getSecond();
		  if (nextSecond != null) {
			  if (nextFirst.equals(this.first) && nextSecond.equals(this.second)){
			    	return true;
			  }
			  else {
				  return false;
			  }
		  }
		  else {
			  // With the other's second exon null, the two match only when the first exons are
			  // equal and this second exon is null too.
			  if (!nextFirst.equals(this.first)) {
				  return false;
			  }
			  if (this.second == null && nextSecond == null) {
				  return true;
			  }
			  else {
				  return false;
			  }
		  }
		  
		}
		catch(Exception e) {
		  return false;		
		}
	}
	
	public int compare(Object obj1, Object obj2) {
		Junction junction1 = (Junction)obj1;	
		Junction junction2 = (Junction)obj2;
		Exon first1 = junction1.getFirst();
		Exon first2 = junction2.getFirst();
		Exon second1 = junction1.getSecond();
		Exon second2 = junction2.getSecond();

		// If either junction lacks a second exon, only the first exons count, and a missing first
		// exon returns 1 whatever the argument order.
		if (second1 == null || second2 ==null ) {
			if (first1 ==null || first2==null) {
				return 1; 
			}
			else {
				if (first1.equals(first2)) {
					return 0;
				}
				if (first1.isGreater(first2)) {
					return -1; 
				}
				else {
					return 1;
				}
			}
		}
		else {
			if (first1 ==null || first2==null) {
				return -1; 
			}
			else {
				// Both ends must be equal to return 0; otherwise the first exons alone decide, so
				// (E1,E2) against (E1,I1) is ranked by E1.isGreater(E1).
				if (first1.equals(first2)&&second1.equals(second2)) {
					return 0; 
				}
				if (first1.isGreater(first2)) {
					return -1; 
				}
				else {
					return 1;
				}

			}
	
		}
		

	}

	public static void main(String[] argv) {
		
		Exon e1 = new Exon(1,1,50,"E1");
		Exon e2 = new Exon(2,51,100,"E2");
		Exon e3 = new Exon(3,400,450,"I1");
		Exon e4 = new Exon(4,501,551,"E3");
		
		Junction j1 = new Junction(e1,e2);
		Junction j2 = new Junction(e2,e1);
		Junction j3 = new Junction(e2,e3);
		Junction j4 = new Junction(e3,e4);
		
		// The TreeSet drops an add whenever compare returns 0 against a stored junction, while the
		// list keeps all eight entries.
		Set set1 = new TreeSet(new Junction());
	    List List1 = new ArrayList();	
	    
	    set1.add(j1);
	    set1.add(j3);
	    set1.add(j4);
	    set1.add(j2);
	    set1.add(j1);
	    set1.add(j3);
	    set1.add(j4);
	    set1.add(j2);
	    
	    
	    List1.add(j1);
	    List1.add(j3);
	    List1.add(j4);
	    List1.add(j2);
	    List1.add(j1);
	    List1.add(j3);
	    List1.add(j4);
	    List1.add(j2);
		
		System.out.println("Unique Junction = "+set1.size());
		System.out.println("List Junction = "+List1.size());
		System.out.println("Unique Junction AFTER = "+set1);
		System.out.println("List Junction AFTER = "+List1);

	}
}
