/*
 * Maps an integer type code to a lazily created, cached sequence filter, so repeated calls with
 * the same code share one instance. Any code that is not a codon or organism code yields the
 * accept-all filter.
 */
package com.braderen.oligoproject.sequence.filter;

/**
 * 
 * implements factory pattern for creating sequence filters
 * 
 * 
 */
public class FilterFactory {

	public static final int			TYPE_ALL			= 1900;

	public static final int			TYPE_CODON		= 1901;

	public static final int			TYPE_ORGANISM	= 1902;

	/**
	 * Holds the filter returned by the last call; the static caches are shared by all callers, so
	 * state a filter changes on itself, such as its name, carries over between uses.
	 */
	private static SequenceFilter	current;

	private static CodonFilter		codonFilter;

	private static AcceptAllFilter	allFilter;

	/**
	 * creates and returns <code>SequenceFilter</code>
	 * 
	 * @param type
	 * @return a <code>SequenceFilter</code>
	 */
	public static SequenceFilter getFilter(int type) {
		switch (type) {
			case FilterFactory.TYPE_CODON:
			{
				if (codonFilter == null) {
					codonFilter = new CodonFilter();
				}
				current = codonFilter;
			}
				break;

			case FilterFactory.TYPE_ORGANISM:
			{
				if (codonFilter == null) {
					codonFilter = new OrganismFilter();
				}
				current = codonFilter;
			}
				break;

			// Every code other than the two above, TYPE_ALL included, lands here.
			default:
			{
				if (allFilter == null) {
					allFilter = new AcceptAllFilter();
				}
				current = allFilter;
			}
				break;
		}

		return current;
	}
}
