/*
 * Searches for combinations of two, three or four probes, one taken from each input list, whose
 * pairwise duplex scores all stay within a user limit, and keeps up to 1000 scored candidates in a
 * sorted set. Each search method first fills pairwise duplex matrices through ThermoCalculator. It
 * then walks nested index loops, dropping a branch as soon as any scaled, squared duplex value
 * reaches 1, and passes each surviving tuple to addCandidate with a score from computeScore. The
 * search methods set the shared weight, penalty and weights fields, which computeScore reads, so
 * scoring only works inside one of them. The monitor is polled once per outer row, so a stop
 * request ends the search with whatever results were already collected.
 */
package com.braderen.common.taqman.search;

import com.braderen.common.general.data.Sequence;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.ScoredSequence;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class CombinationSearch {
	/**
	 * Cap on the number of entries kept in results; addCandidate trims the set back to this size
	 * after each insert.
	 */
	protected final int maxSize = 1000;
	/**
	 * Ordering comes from ScoredSequence, since no comparator is given; addCandidate evicts the
	 * element this ordering puts last.
	 */
	protected TreeSet results = new TreeSet();
	public final static float MAX_SCORE = 100;
	/**
	 * Holds the negated user limit once the constructor runs; scale is derived from it.
	 */
	protected float energy = -6;

	/**
	 * Per-list factor of .999 divided by that list's size, so weights[k] times an index into list
	 * k stays below .999.
	 */
	protected float[] weights; // Used to implement same probe
								// penalty
	protected float penalty; // Adjust penalty for same probe repeats
	protected float scale; // Scale to meet limit specified by user
	protected float weight; // Weight factor
	/**
	 * Assigned in the constructor but not read by any shown method.
	 */
	protected float threshold;
	protected ThermoCalculator calculator;
	protected Sequence monitor; // Responds to interrupt requests
	/**
	 * Each search method resets this to a MAX_SCORE placeholder for the current tuple size.
	 */
	protected ScoredSequence best;

	public TreeSet getResults() {
		return results;
	}

	public ScoredSequence getBest() {
		return best;
	}

	/**
	 * Builds the thermodynamic calculator for these conditions; nothing is searched until a search
	 * method is called.
	 */
	public CombinationSearch(ReactionConditions conditions, float limit,
			Sequence monitor) {
		this.calculator = new ThermoCalculator(conditions);
		// With limit 6, energy is -6 and scale is .999 / -6 = -0.1665. A duplex of -3 becomes
		// 0.4995, squared about 0.25, and passes the < 1 test; a duplex of -7 becomes 1.1655,
		// squared about 1.36, and is rejected. So a pair passes only while the duplex magnitude
		// stays below about limit / .999.
		this.energy = -limit;
		this.monitor = monitor;

		// Scale to arbitrary distance
		this.scale = (float) .999 / this.energy;

		this.threshold = (float) .4995;
		// Placeholder best with a one-element position array and the worst score, until a search
		// method resets it.
		this.best = new ScoredSequence(new int[1], this.MAX_SCORE);
	}

	/**
	 * Inserts first and then trims, so the set briefly holds maxSize + 1 entries. Without the trim
	 * the set would grow with every accepted tuple.
	 */
	public void addCandidate(int[] positions, float score) {
		// Add the candidate structure
		results.add(new ScoredSequence(positions, score));

		// Remove the last entry if size exceeded.
		if (results.size() > maxSize) {
			results.remove(results.last());
		}
	}

	// Initially take n = 1 probes
	public void initBest(List probes) {
		// The probes argument is not read; best simply becomes a one-slot sequence with score 0.
		best = new ScoredSequence(new int[1], 0);
	}

	/**
	 * Builds the single pair matrix and keeps every pair whose scaled, squared duplex is below 1.
	 * The weight and penalty values set here are used by computeScore for this run.
	 */
	public void searchPairs(List pList1, List pList2) {
		int p1Size = pList1.size();
		int p2Size = pList2.size();

		// Distances needed
		weight = (float) .999;
		this.penalty = (float) .4995;

		// Must be sized to the tuple length, because computeScore walks positions and indexes
		// weights with the same counter.
		this.weights = new float[2]; // Weights for number each probe used
		this.weights[0] = (float) .999 / p1Size;
		this.weights[1] = (float) .999 / p2Size;

		float d12 = (float) 0;
		int[] positions = new int[2];
		// Assume the first corresponds to a perfect 1 1
		best = new ScoredSequence(positions, MAX_SCORE);

		// Compute duplexes
		float[][] duplexes12 = buildDuplexMatrix(pList1, pList2);

		// Checked once per row of list 1, so a stop request ends the search after the current
		// row's inner loop.
		for (int i1 = 0; i1 < p1Size; i1++) {
			if (!monitor.canContinue())
				break;
			positions[0] = i1;

			for (int i2 = 0; i2 < p2Size; i2++) {
				positions[1] = i2;

				// Squaring removes the sign of the scaled duplex, so the < 1 test bounds its
				// magnitude whatever the sign of minScore.
				d12 = scale * duplexes12[i1][i2];
				d12 *= d12;

				if (d12 < 1) {
					addCandidate(positions, computeScore(d12, positions));
				}
			}
		}
	}

	/**
	 * Adds a third list and scores the sum of the three pairwise squared values, each of which
	 * must be below 1 on its own.
	 */
	public void searchTriples(List pList1, List pList2, List pList3) {
		int p1Size = pList1.size();
		int p2Size = pList2.size();
		int p3Size = pList3.size();

		// Distances needed
		weight = (float) .333;
		this.penalty = (float) .333;

		this.weights = new float[3]; // Weights for number each probe used
		this.weights[0] = (float) .999 / p1Size;
		this.weights[1] = (float) .999 / p2Size;
		this.weights[2] = (float) .999 / p3Size;

		float d12 = (float) 0;
		float d23 = (float) 0;
		float d13 = (float) 0;
		int[] positions = new int[3];
		// Assume the first corresponds to a perfect 1 1
		best = new ScoredSequence(positions, MAX_SCORE);

		// Compute duplexes
		float[][] duplexes12 = buildDuplexMatrix(pList1, pList2);
		float[][] duplexes23 = buildDuplexMatrix(pList2, pList3);
		// This matrix is built list 3 by list 1, so it is indexed [i3][i1] in the loop below.
		float[][] duplexes13 = buildDuplexMatrix(pList3, pList1);

		float comp12 = (float) 0;
		float comp23 = (float) 0;
		float comp13 = (float) 0;

		for (int i1 = 0; i1 < p1Size; i1++) {
			if (!monitor.canContinue())
				break;
			positions[0] = i1;

			for (int i2 = 0; i2 < p2Size; i2++) {
				positions[1] = i2;

				comp12 = scale * duplexes12[i1][i2];
				comp12 *= comp12;
				// Pruning: the i3 loop only runs for (i1, i2) pairs that already pass, so rejected
				// pairs cost no further lookups.
				if (comp12 < 1) {
					for (int i3 = 0; i3 < p3Size; i3++) {
						positions[2] = i3;

						comp23 = scale * duplexes23[i2][i3];
						comp23 *= comp23;
						if (comp23 < 1) {
							// Checked last, because it needs both i1 and i3.
							comp13 = scale * duplexes13[i3][i1];
							comp13 *= comp13;
							if (comp13 < 1) {
								addCandidate(positions, computeScore(comp12
										+ comp23 + comp13, positions));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same scheme with four lists and six pairwise matrices. A tuple is scored only if all six
	 * scaled, squared duplexes are below 1, and checks are nested so each new index is tested only
	 * against indices already accepted.
	 */
	public void searchQuads(List pList1, List pList2, List pList3, List pList4) {
		int p1Size = pList1.size();
		int p2Size = pList2.size();
		int p3Size = pList3.size();
		int p4Size = pList4.size();

		// Distances needed
		weight = (float) .1665;
		// Together with weight, set before any scoring in this run, so computeScore uses the
		// four-probe values.
		this.penalty = (float) .24975;

		this.weights = new float[4]; // Weights for number each probe used
		this.weights[0] = (float) .999 / p1Size;
		this.weights[1] = (float) .999 / p2Size;
		this.weights[2] = (float) .999 / p3Size;
		this.weights[3] = (float) .999 / p4Size;

		float d12 = (float) 0;
		float d23 = (float) 0;
		float d13 = (float) 0;
		float d14 = (float) 0;
		float d24 = (float) 0;
		float d34 = (float) 0;
		int[] positions = new int[4];
		// Assume the first corresponds to a perfect 1 1
		best = new ScoredSequence(positions, MAX_SCORE);

		// Compute duplexes
		float[][] duplexes12 = buildDuplexMatrix(pList1, pList2);
		// Unlike searchTriples, this matrix is built list 1 by list 3 and indexed [i1][i3].
		float[][] duplexes13 = buildDuplexMatrix(pList1, pList3);
		float[][] duplexes14 = buildDuplexMatrix(pList1, pList4);
		float[][] duplexes23 = buildDuplexMatrix(pList2, pList3);
		float[][] duplexes24 = buildDuplexMatrix(pList2, pList4);
		float[][] duplexes34 = buildDuplexMatrix(pList3, pList4);

		float comp12 = (float) 0;
		float comp13 = (float) 0;
		float comp14 = (float) 0;
		float comp23 = (float) 0;
		float comp24 = (float) 0;
		float comp34 = (float) 0;

		for (int i1 = 0; i1 < p1Size; i1++) {
			if (!monitor.canContinue())
				break;
			positions[0] = i1;
			for (int i2 = 0; i2 < p2Size; i2++) {
				positions[1] = i2;
				// Check components relative to these three only
				comp12 = scale * duplexes12[i1][i2];
				comp12 *= comp12;
				// Only first-and-second pairs that pass reach the loops for the third and fourth
				// lists.
				if (comp12 < 1) {
					for (int i3 = 0; i3 < p3Size; i3++) {
						positions[2] = i3;

						comp23 = scale * duplexes23[i2][i3];
						comp23 *= comp23;
						if (comp23 < 1) {
							comp13 = scale * duplexes13[i1][i3];
							comp13 *= comp13;
							if (comp13 < 1) {
								// Have valid initial probe set
								for (int i4 = 0; i4 < p4Size; i4++) {
									positions[3] = i4;
									comp14 = scale * duplexes14[i1][i4];
									comp14 *= comp14;
									if (comp14 < 1) {
										comp24 = scale * duplexes24[i2][i4];
										comp24 *= comp24;
										if (comp24 < 1) {
											comp34 = scale * duplexes34[i3][i4];
											comp34 *= comp34;
											if (comp34 < 1) {
												// Reached only when all six pair values are below 1,
												// so the duplex sum passed to computeScore is below
												// 6.
												addCandidate(
														positions,
														computeScore(comp12
																+ comp13
																+ comp14
																+ comp23
																+ comp24
																+ comp34,
																positions));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Score = (weight × duplex)² + (penalty × Σ(weights[k] × positions[k])²)². It is 0 for a
	 * perfect tuple at index 0 in every list, and it grows with both duplex strength and how far
	 * down each list the chosen probes sit.
	 */
	private float computeScore(float duplex, int[] positions) {
		float probeSums = (float) 0;
		for (int count = 0; count < positions.length; count++) {
			// With a list of 38 probes and index 19, weights[k] is .999 / 38 ≈ 0.02629, this term
			// is ≈ 0.4995 and its square is ≈ 0.2495.
			float probeCount = weights[count] * positions[count];
			probeSums += probeCount * probeCount;
		}
		// Continuing with a pair search whose only non-zero term is 0.2495: 0.4995 × 0.2495 ≈
		// 0.1246, and squaring gives a side term of ≈ 0.0155.
		float sidePower = penalty * probeSums;
		sidePower *= sidePower;
		// For a pair with d12 = 0.25: .999 × 0.25 ≈ 0.2498, squared ≈ 0.0624, before the side term
		// is added.
		float score = weight * duplex;
		score *= score;
		score += sidePower;
		return score;
	}

	/**
	 * Returns a [size1][size2] matrix of ThermoCalculator.minScore for every probe pairing. List
	 * elements must be Probe instances, or the cast throws ClassCastException.
	 */
	private float[][] buildDuplexMatrix(List pList1, List pList2) {
		int p1Size = pList1.size();
		int p2Size = pList2.size();

		// New float arrays start at 0, so rows skipped after a stop request stay 0.
		float[][] duplexes = new float[p1Size][p2Size];
		// Compute duplexes
		for (int i = 0; i < p1Size; i++) {
			// A stop request ends filling here, and the partly filled matrix is still returned.
			if (!monitor.canContinue())
				break;

			String s1 = ((Probe) pList1.get(i)).getBases();
			for (int j = 0; j < p2Size; j++) {
				String s2 = ((Probe) pList2.get(j)).getBases();
				duplexes[i][j] = calculator.minScore(s1, s2);
			}
		}
		return duplexes;
	}

	// Utility functions for dev and debugging

	private static void formatCandidate(int[] positions, float score) {
		// Builds "i0 i1 ... score" as a local string that is not returned.
		String output = "";
		for (int i = 0; i < positions.length; i++) {
			output = output + positions[i] + " ";
		}
		output = output + score;
	}

	private static void scanMatrix(float[][] duplexes) {
		for (int i = 0; i < duplexes.length; i++) {
			for (int j = 0; j < duplexes[0].length; j++) {
			}
		}
	}

	/**
	 * Loads four hard-coded sequence sets into lists, with each set's contents added repeats
	 * times.
	 */
	public static void main(String[] args) {
		List p1 = new ArrayList();
		List p2 = new ArrayList();
		List p3 = new ArrayList();
		List p4 = new ArrayList();

		String[] a1 = {
				"AGCTTGCAAATGATGTAGTCAC",
				"AGCTTGCAAATTATGTAGTCAC",
				"CAGCTTGCAAATGATGTAGTCA",
				"CAGCTTGCAAATTATGTAGTCA",
				"GCTTGCAAATGATGTAGTCACT",
				"GCTTGCAAATTATGTAGTCACT",
				"CAGCTTGCAAATGATGTAGTCACT",
				"CAGCTTGCAAATTATGTAGTCACT",
				"GCTTGCAAATGATGTAGTCACTG",
				"GCTTGCAAATTATGTAGTCACTG",
				"CAGCTTGCAAATGATGTAGTCAC",
				"CAGCTTGCAAATTATGTAGTCAC",
				"AGCTTGCAAATGATGTAGTCA",
				"AGCTTGCAAATTATGTAGTCA",
				"AGCTTGCAAATGATGTAGTCACTG",
				"AGCTTGCAAATTATGTAGTCACTG",
				"ACAGCTTGCAAATGATGTAGTCAC",
				"ACAGCTTGCAAATTATGTAGTCAC",
				"AGCTTGCAAATGATGTAGTCACTGA",
				"AGCTTGCAAATTATGTAGTCACTGA",
				"CTTGCAAATGATGTAGTCACTGA",
				"CTTGCAAATTATGTAGTCACTGA",
				"ACAGCTTGCAAATGATGTAGTC",
				"ACAGCTTGCAAATTATGTAGTC",
				"ACAGCTTGCAAATGATGTAGTCA",
				"ACAGCTTGCAAATTATGTAGTCA",
				"CAGCTTGCAAATGATGTAGTC",
				"CAGCTTGCAAATTATGTAGTC",
				"AACAGCTTGCAAATGATGTAGTCA",
				"AACAGCTTGCAAATTATGTAGTCA",
				"GCTTGCAAATGATGTAGTCACTGA",
				"GCTTGCAAATTATGTAGTCACTGA",
				"GCTTGCAAATGATGTAGTCACTGAA",
				"GCTTGCAAATTATGTAGTCACTGAA",
				"AACAGCTTGCAAATGATGTAGTCAC",
				"AACAGCTTGCAAATTATGTAGTCAC",
				"AGCTTGCAAATGATGTAGTCACTGAA",
				"AGCTTGCAAATTATGTAGTCACTGAA",
		};

		String[] a2 = {
				"GCATTAGCTAGTTGGTGAGGTAATGG",
				"GCATTAGCTAGTTGGTGAGGTAATGG",
				"GCGCATTAGCTAGTTGGTGAGGTAAT",
				"GCGCATTAGCTAGTTGGTGAGGTAAT",
				"GCGCATTAGCTAGTTGGTGAGGTAATGG",
				"GCGCATTAGCTAGTTGGTGAGGTAATGG",
				"GCGCATTAGCTAGTTGGTGAGGTAATG",
				"GCGCATTAGCTAGTTGGTGAGGTAATG",
				"CGCATTAGCTAGTTGGTGAGGTAATGGC",
				"CGCATTAGCTAGTTGGTGAGGTAATGGC",
				"CGCATTAGCTAGTTGGTGAGGTAAT",
				"CGCATTAGCTAGTTGGTGAGGTAAT",
				"GCATTAGCTAGTTGGTGAGGTAATG",
				"GCATTAGCTAGTTGGTGAGGTAATG",
				"CGCATTAGCTAGTTGGTGAGGTAA",
				"CGCATTAGCTAGTTGGTGAGGTAA",
				"GGCGCATTAGCTAGTTGGTGAGGTAATG",
				"GGCGCATTAGCTAGTTGGTGAGGTAATG",
				"CGCATTAGCTAGTTGGTGAGGTAATGGCT",
				"CGCATTAGCTAGTTGGTGAGGTAATGGCT",
				"CATTAGCTAGTTGGTGAGGTAATGGCT",
				"CATTAGCTAGTTGGTGAGGTAATGGCT",
				"GGCGCATTAGCTAGTTGGTGAGGTAATGG",
				"GGCGCATTAGCTAGTTGGTGAGGTAATGG",
				"GCATTAGCTAGTTGGTGAGGTAATGGCT",
				"GCATTAGCTAGTTGGTGAGGTAATGGCT",
				"CATTAGCTAGTTGGTGAGGTAATGGC",
				"CATTAGCTAGTTGGTGAGGTAATGGC",
				"GCGCATTAGCTAGTTGGTGAGGTAA",
				"GCGCATTAGCTAGTTGGTGAGGTAA",
				"GCGCATTAGCTAGTTGGTGAGGTA",
				"GCGCATTAGCTAGTTGGTGAGGTA",
				"GGCGCATTAGCTAGTTGGTGAGGTAA",
				"GGCGCATTAGCTAGTTGGTGAGGTAA",
				"GGCGCATTAGCTAGTTGGTGAGGTAAT",
				"GGCGCATTAGCTAGTTGGTGAGGTAAT",
				"ATTAGCTAGTTGGTGAGGTAATGGC",
				"ATTAGCTAGTTGGTGAGGTAATGGC",
				"CGCATTAGCTAGTTGGTGAGGT",
				"CGCATTAGCTAGTTGGTGAGGT",
				"CGCATTAGCTAGTTGGTGAGGTA",
				"CGCATTAGCTAGTTGGTGAGGTA",
				"CGGCGCATTAGCTAGTTGGTGAGGTAAT",
				"CGGCGCATTAGCTAGTTGGTGAGGTAAT",
				"CGCATTAGCTAGTTGGTGAGGTAATGGCTC",
				"CGCATTAGCTAGTTGGTGAGGTAATGGCTC",
		};

		String[] a3 = {
				"CCGCCCGCCGCTTCTGTCCGAG",
				"AGCATCTCTCGGGAGCCGCAAGGC",
				"AATGCACCCTCCTTCCACCTGGCC",
				"AGCGTCGGGTCCCAGAGCCGGG",
				"AGCGTGCATCCCTGTGCCCCAGTG",
				"TGAGTGGAGAAGCACACACGAGGC",
				"CCCGCGAGGCGCATCCTGACCG",
				"AGTCGTCCTGCCTAAGCTTCCCCA ",
				"ACGCACAGGAGAAGCCGCACAGCC",
				"GAGCCTGGACAGCGGTGGACACGG",
				"TCGCAGGTGAGGCAGCCAGCAGTG",
				"CTCCTCCTTCCAGCTCCGCCGCAG",
				"AAGAGGGAGTGGGCAGGCGGAGGG",
				"GGGAAGAGGGCAGCACGCAGCAGG",
				"CTAAGCGGCGGGAGGGCAAGCAGC",
				"GGGTGACGAGGGAGGCAGGGAGGC",
				"GCTCGCCCGCCTCGTCTCCCAC",
				"GGTCCAGCCATCCCAGGTCGGTGC",
				"AGTGGGCAAAGGGAGGCAGCGGG",
				"TGCTCACCGCCTCGCTCACCATCT",
				"TGATTGCCGCCGTGGACACAGACT",
				"CGGGAGCGGCTGTTGGGCTGGAT",
				"AGGGTGGTTGGGACGGCCTCCTCT",
				"AAACTGGTGCTCAAGGCCCTGTGC",
				"TGGACGGGTCCGGGGAGCAGCC",
				"TCTGACGGCAACTTCAACTGGGGC",
				"GGCCCACCAGCTCTGAGCAGATCA",
				"GACCGTGACCATCTTTGTGGCGGG",
				"GCACTTTGGGAGGCTGAGGCGGGT",
				"TGAGGAGGTCTGGTGAGGCAGCGG",
				"TGGTGGAGGGTCGCAGGAGCAGC",
				"AGCCCGTCTAGCCGCACCCTCCAG",
				"CTCTGCCCACGCCCTCCGCCCG",
				"CCCGCCCACCTGGATGTCCTGCTT",
				"CCCGCCAAGTAGCCCGAGAGAGCA",
				"GCTGTGTGAGGCGGGTGAGGAGGA",
				"GAGGCGGAGGTTGCAGTGACAGCG",
				"CCCAACAGCCCTCCCAGCCGTG",
				"GCTCACCATCAACGAGGCTGCTGC",
				"GGGCAGAGGCACAGACAGAGGCG",
				"GAGGAGAAGAGGAGGCTGGCTCGC",
				"CAGAAGTGCGGACAGAGAGGCGGG",
				"CGGTGGTGGGTTGCAGAGGCGGG",
				"CCCAAGCCCGCCCTGCACAGCC",
				"GACTCTCCTGGCTGCCCTCCCTCC",
				"CCTGAGTATGGGCAACGGGCGTCC",
				"CCCGTCTCGCCTCTCCCAGTCTCT",
				"CGGCTCGACAGGAACCTCTGGGGC",
				"GGCGGGCTTGAATTCCTGTCCTGT",
				"TGTCCCTTCCTGGCTCTTGGCAGT",
				"TGGGAGAGCAGCAACCGACGACTT",
				"TGGGTTTGCGGCTGCTGAGCGAAA",
		};

		String[] a4 = {
				"TGGTGGTAGCAGCGGCGGCAGC",
				"GTTAGGAGCGAGCGGCGGCGGTG",
				"GGTGGCGGTGGCGGTGGCAGAT",
				"CCGAACGCTGGAGCCGCTGAGGT",
				"ACCACGGATCGCCTCTCGGATGCC",
				"CCCACGACCCAGCCTCATACCGCA",
				"CCCAGGGAGCACAGCAGCCGCC",
				"CCCATGCTCCCGCCCTCTCCTCCC",
				"CCGCCTCCCTGGGTGACGCTACA",
				"GCTCACACCGCCGCCCACGCCC",
				"GTGGGTTCGGCGTCCTCCTTCTGG",
				"CCTCCACCACAACGTGCAGCTCGG",
				"AGGCTGGTGGAGTTCCCTGGCTGG",
				"CCGAAGCTCGCTGGTTGCCGCC",
				"CCCAGGCAGGAACCCGTGGAGACC",
				"CGCAGCAGGAAGCACTCTGGAGGG",
				"GGGGAGGGGAGGGGAGCGAGGTTG",
				"ACCCCACCGCCCACCTCTCCCC",
				"AGGGGCAGGGGCGGCGAATCAGA",
				"CGGCGGCGGCAGCTCGGGAGTG",
				"TGCTCCGAATCTCCTCGCCACTGC",
				"CGGCAGGCAGCAATGGGGACAGC",
				"GGAAGCAACAAGTCCAGCGTGCCG",
				"CCTTCGCAGGCAGCAGTAGACAGC",
				"GCAACGCACGCCTTCCGGGTTCCC",
				"GGAGTGGGGAGCCTGGCGGGAGAG",
				"CCTGCCACACACGAGAGGGAAGGG",
				"AGGAGGGGACGAGGGATTCACCGC",
				"GCTTCCACTGCCTCTGCCTTTCCC",
				"CCTTCGGCTGGGCTTTGTCTGTCC",
				"TGCCTTCACAGCCAGCTCCACGAA",
				"AGCGGTGTAGAAGCGGCACTGAGT",
				"TCGGCCATGACTGCGGAGCTGC",
				"GGTTCCTGGCTGCCTGCCTCTTGC",
				"GGTGATGCTGAGCCCTGCCATGC",
				"ACCGAGATGGGTCTGAAGCAGGGC",
				"GCGGCAGACGGCCACGGCTCGA",
				"GCGATCCTCTCCTTCGTCAGGTGC",
				"AGAGGGGAGTGCTGCCAACAAGGA",
				"TCAGTCCCTTGGGCAGCCAGAGAA",
				"TGCCTACCAGAGCAATGCTGCCCT",
				"GCCTCTTCTCATGGGGTTCGCTGC",
				"CCGATCAGACCCCAACCATGCTGC",
				"AACCCCGACAGAGCTGGCTCAAGT",
				"GCAGAGGCAGCCCCAACTGAATCA",
				"GCTCCTGGATTGGCTAGAGGACGC",
				"TGCAAACACAGCCCGTGCCTATGA",
				"CCCGCTCCCGGACATGCTGAAAT",
				"AAATATGGCTCAGGCCCAGCTCGG",
				"CCGGCAACTTTGTCCACGGACACA",
				"GCTTACGAAGGCGGCTTTGGCAAG",
				"CGGTGGTCGGTTCATCTCGAAGCG",
		};

		// Raising this value appends each array's contents that many times, making each list that
		// many times longer.
		int repeats = 1;
		for (int repeat = 0; repeat < repeats; repeat++) {
			for (int count = 0; count < a1.length; count++) {
				p1.add(a1[count]);
			}
		}

		for (int repeat = 0; repeat < repeats; repeat++) {
			for (int count = 0; count < a2.length; count++) {
				p2.add(a2[count]);
			}
		}

		for (int repeat = 0; repeat < repeats; repeat++) {
			for (int count = 0; count < a3.length; count++) {
				p3.add(a3[count]);
			}
		}

		for (int repeat = 0; repeat < repeats; repeat++) {
			for (int count = 0; count < a4.length; count++) {
				p4.add(a4[count]);
			}
		}
	}
}
