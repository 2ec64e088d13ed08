package com.braderen.common.general.utility;

import java.util.Arrays;

/**
 * This class is used as parent for all permutation classes
 */
class PermutationBase {
	
	protected int limit;
	protected int[]  elements;
	protected int position = 0;
	protected boolean hasNext;
	
	public PermutationBase(){
		
	}
	/**
	 * Constructor.
	 * @param elems Pivot array that would be permuntated
	 * @param limit Number of permutations to produce
	 */
	public PermutationBase( int[] elems, int limit ){
		
		this.elements = elems;
		this.limit = limit;
	}

	/**
	 * Advances to the next permutation until the limit is reached
	 * @return true if a permutation is available
	 */
	public boolean next(){

		// With limit 0, or once limit results have been returned, this reports false and leaves
		// elements unchanged.
		if( position == limit )
			hasNext = false;
		else{
			// The first call returns the elements as given; only later calls advance them.
			if( position > 0 )
				nextPermutation();
			position++;
			hasNext = true;
		}
		return hasNext;
	}

	/**
	 * gets element array
	 * @return array of elements
	 */
	public int[] getElements(){
		
		return elements;
	}

	
	/**
	 * Generates next permutation.
	 */
	protected void nextPermutation(){

		int k =1;
		int l =0;
		// Finds the first k with a smaller element somewhere before it, and l as the first such
		// index.
		for( k = 1; k < elements.length; k++ ){
			for( l = 0;l < k; l++ ){
				if( elements[k] < elements[l] ){
					break;
				}
			}
			if( l != k )
				break;
		}
					
		int m = 0;
		for( m = 0; m < k; m++ ){
			// Moves l to the first earlier element that is smaller than elements[l] but still
			// greater than elements[k].
			if( elements[ l ] > elements[ m ] && elements[m] > elements[ k ] ){
				l = m;
				break;
			}
		}
		// swapping elements[ k ] and elemets[ l ] 
		int bas = elements[ l ];
		elements[ l ] = elements[ k ];
		elements[ k ] = bas;
		
		// placing the elements before k in descending order
		int[] dummy = new int[ k ];
		System.arraycopy(elements, 0, dummy, 0, k);
		Arrays.sort(dummy);
		int indx = 0;
		// Copies the sorted prefix in reverse, so the first k entries end in descending order; for
		// example a prefix of 1 3 2 becomes 3 2 1.
		for( int i = k-1; i >= 0; i-- ){
			elements[ i ] = dummy[ indx ];
			indx = indx +1;
		}	
	}
	
	/**
	 * gets limit of values
	 * @return limit of values
	 */
	public int getLimit(){
		
		return limit;
	}
}
