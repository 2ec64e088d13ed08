package com.braderen.common.general.utility;

/**
 * This class is used for finding number of all possible permutation of a given
 * string.
 */
public class PermutationCounter extends PermutationBase{

	private int count = 0;
	private RestrictedPartition generator;
	
	/**
	 * Constructor.
	 * @param N Length of sequence
	 * @param P Length of primer region
	 * @param elems Pivot array that would be permuntated
	 */
	public PermutationCounter( int N, int P, int[] elems ){

		generator = new RestrictedPartition( N, P, elems ); 
		// Takes the first generated data so next() can start without first calling the generator.
		if( generator.hasNext()){
			ScoredCombination pd = (ScoredCombination)generator.nextEntry();
			elements = pd.getElements();
			limit = pd.getPosition();
		}
	}

	/**
	 * Advances to the next permutation, moving on to the next generated data when the current one is exhausted
	 * @return true if a permutation is available
	 */
	public boolean next(){

		boolean status = super.next();
		if( status == false ){
			if( generator.hasNext()){
				ScoredCombination pd = (ScoredCombination)generator.nextEntry();
				limit = pd.getPosition();
				elements = pd.getElements(); 
				// Resets position so the base class treats the new elements as a fresh first
				// permutation and does not advance them.
				position = 0;
				status = super.next();
				// Counts only later data sets, so a single set leaves count at 0; getCount then
				// reports 1.
				count++;
			}
			else
				status = false;
		}
		return status;
	}
	
	/**
	 * Gets total number of permutations of sequences.
	 * @return count of the permuation class
	 */
	public int getCount(){

		if( count < 1 )
			return 1;
		else
			return count;
	}
	 
}
