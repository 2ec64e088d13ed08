/*
 * Enumerates digit arrays in a mixed-radix space by filtering what a PartitionPermutation
 * generator produces. The constructor sizes the generator from the radixes, and each advance call
 * pulls generator values until one fits. Callers loop on advance and read getCurrent after each
 * true result.
 */
package com.braderen.common.general.utility;

public class CombinationIterator {

	private Permutation generator;
	private int[] radixes;
	private int[] current;

	private boolean hasCurrent = true;

	int maxRadix = 0;

	public long totalCount = 1;
	public long iterationCount = 0;

	public CombinationIterator(int[] initRadixes) {
		radixes = initRadixes;

		for (int i = 0; i < radixes.length; i++) {
			if (radixes[i] > maxRadix) {
				maxRadix = radixes[i];
			}
		}

		// buildCumulativeCounts reads maxRadix, so the maximum must be found first.
		generator = new PartitionPermutation(radixes.length, maxRadix, buildCumulativeCounts());

		totalCount = computeTotalCount();
	}

	public int[] getCurrent() {
		iterationCount++;
		return current;
	}

	public long computeTotalCount() {
		long result = 1;

		for (int i = 0; i < radixes.length; i++) {
			result *= radixes[i];
		}

		return result;
	}

	public boolean advance() {
		boolean hasNext = false;

		while (!hasNext && generator.next()) {
			current = generator.getValues();
			hasNext = isWithinRadix(current);
		}
		hasCurrent = hasNext;
		return hasCurrent;
	}

	private boolean isWithinRadix(int[] arrayToTest) {
		// Digits are checked against the radixes in reverse order, digit 0 against the last radix.
		// For {5, 7, 10}, the array {9, 6, 4} passes and {9, 6, 5} fails.
		int currentRadixIndex = radixes.length - 1;
		for (int i = 0; i < arrayToTest.length; i++) {
			if (arrayToTest[i] < radixes[currentRadixIndex]) {
				// within this radix, keep checking
			} else {
				return false;
			}
			currentRadixIndex--;
		}
		return true;
	}

	public int[] buildCumulativeCounts() {
		// Entry k-1 counts the radixes that are at least k, so {5, 7, 10} yields
		// {3,3,3,3,3,2,2,2,1,1}.
		int[] result = new int[maxRadix];
		int currentSum = 0;

		for (int i = maxRadix; i > 0; i--) {
			int count = 0;
			for (int j = 0; j < radixes.length; j++) {
				if (i == radixes[j]) {
					count++;
				}
			}
			currentSum = currentSum + count;
			result[i - 1] = currentSum;
		}
		return result;
	}

	public int getGeneratorValue() {
		return ((PartitionPermutation) generator).getCount();
	}
	
	public void reverseArray(int[] arrayToSwap){
		for (int i = arrayToSwap.length -1 ; i >= 0; i--){
			
		}
	}

	public static void main(String[] args) {
		CombinationIterator radixCombiIter;

		int[] radixes = { 5, 7, 10 };

		radixCombiIter = new CombinationIterator(radixes);

		while (radixCombiIter.advance()) {
			radixCombiIter.reverseArray(radixCombiIter.getCurrent());
		}
	}
}
