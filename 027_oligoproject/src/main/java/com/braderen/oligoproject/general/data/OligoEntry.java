package com.braderen.oligoproject.general.data;

/**
 * An individual Oligo entry.
 */
public class OligoEntry implements Comparable {
	private String name;
	private String sequence;
	private String tag;
	private String note;
	private int rank;
	/**
	 * Shared by all entries, so setting the sort mode on one entry changes the field that every
	 * other entry compares on.
	 */
	private static int sortField = 1;
	/**
	 * A value of -1 here and in the next three fields means the value has not been set.
	 */
	private int startPos = -1;
	private int endPos = -1;
	private int score = -1;
	private int melt = -1;
	private static int defaultSort = 0;
	private static int altSort = 1;
	/**
	 * A value of 1 selects altSort, and any other value selects defaultSort.
	 */
	private int sortMode = 0;
	private boolean ignoreOrder = false;
	/**
	 * Sets the name, sequence, tag(comment) and notes for this Oligo
	 * Entry.
	 */
	public OligoEntry(String[] many) {
		// Arrays shorter than four entries leave tag unset, and three entries put the third value
		// into note, not tag; fewer than two entries throw ArrayIndexOutOfBoundsException.
		if (many.length == 4) {
			name = many[0];
			sequence = many[1];
			tag = many[2];
			note = many[3];
		} else if (many.length == 3) {
			name = many[0];
			sequence = many[1];
			note = many[2];
		} else {
			name = many[0];
			sequence = many[1];
		}
	}
	public OligoEntry() {
		super();
	}
	/**
	 * Returns the name of this Oligo Entry.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Returns the Sequence of this Oligo Entry.
	 */
	public String getSequence() {
		return sequence;
	}
	/**
	 * Returns the Tag(comment) of this Oligo Entry.
	 */
	public String getTag() {
		return tag;
	}
	/**
	 * Returns the Notes of this Oligo Entry.
	 */
	public String getNote() {
		return note;
	}
	/**
	 * Sets the name of this Oligo Entry. Sets the start index to 0 if flag is true, otherwise to 1.
	 * @param name Name of the Oligo
	 * @param flag flag selecting the start index value
	 */
	public void setNameAndStart(String name, boolean flag) {
		this.name = name;
		// The flag only picks 0 or 1 as the stored position; any other start index has to go
		// through setStartPos.
		if (flag) {
			setStartPos(0);
		} else {
			setStartPos(1);
		}
	}
	/**
	 * Sets the name of this Oligo Entry.
	 * @param name Name of the Oligo
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Sets the sequence of this Oligo Entry. Sets the end index to 0 if flag is true, otherwise to 1.
	 * @param sequence Sequence for the Oligo
	 * @param flag flag selecting the end index value
	 */
	public void setSequenceAndStart(String sequence, boolean flag) {
		this.sequence = sequence;
		if (flag) {
			setEndPos(0);
		} else {
			setEndPos(1);
		}
	}
	/**
	 * Sets the sequence of this Oligo Entry.
	 * @param sequence Sequence for the Oligo
	 */
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	/**
	 * Sets the tag/comments of this Oligo Entry. Sets the score to 0 if flag is true, otherwise to 1.
	 * @param tag Tag of the Oligo
	 * @param flag flag selecting the score value
	 */
	public void setTagAndStart(String tag, boolean flag) {
		this.tag = tag;
		if (flag) {
			setScore(0);
		} else {
			setScore(1);
		}
	}
	/**
	 * Sets the tag/comments of this Oligo Entry.
	 * @param tag Tag of the Oligo
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}
	/**
	 * Sets the Start Index of this Oligo Entry.
	 */
	public void setStartPos(int pos) {
		startPos = pos;
	}
	/**
	 * Returns the Start Index of this Oligo Entry.
	 */
	public int getStartPos() {
		return startPos;
	}
	/**
	 * Sets the End Index of this Oligo Entry.
	 */
	public void setEndPos(int pos) {
		endPos = pos;
	}
	/**
	 * Returns the End Index of this Oligo Entry.
	 */
	public int getEndPos() {
		return endPos;
	}
	/**
	 * Sets the score of this Oligo Entry.
	 */
	public void setScore(int s) {
		score = s;
	}
	/**
	 * Returns the score of this Oligo Entry
	 */
	public int getScore() {
		return score;
	}
	/**
	 * Sets the Melting point of this Oligo Entry.
	 * 
	 * @param m melt
	 */
	public void setMelt(int m) {
		melt = m;
	}
	/**
	 * Returns the Melting Point for this Oligo Entry.
	 */
	public int getMelt() {
		return melt;
	}
	/**
	 * Sets the notes for this Oligo Entry. Sets the melting point to 0 if flag is true, otherwise to 1.
	 * 
	 * @param note Notes for the Oligo
	 * @param flag flag selecting the melting point value
	 */
	public void setNoteAndStart(String note, boolean flag) {
		this.note = note;
		if (flag) {
			setMelt(0);
		} else {
			setMelt(1);
		}
	}
	/**
	 * Sets the notes for this Oligo Entry.
	 * 
	 * @param note Notes for the Oligo
	 */
	public void setNote(String note) {
		this.note = note;
	}
	/**
	 * Draws every line of this entry in the antisense colour (true), or keeps the table's colour
	 * for every line (false). The four colour codes are the ones the XAndStart setters set.
	 * 
	 * @param emphasized true for the antisense colour on all lines
	 */
	public void setEmphasized(boolean emphasized) {
		int color = emphasized ? 1 : -1;
		setStartPos(color);
		setEndPos(color);
		setScore(color);
		setMelt(color);
	}
	/**
	 * Sets the Rank of this Oligo Entry.
	 * @param r Rank
	 */
	public void setRank(int r) {
		rank = r;
	}
	/**
	 * Returns the rank of this Oligo Entry.
	 */
	public int getRank() {
		return rank;
	}
	/**
	 * Compares the numeric value of one field of two Oligo Entries. The field
	 * is taken from the alternate sort setting when the sort mode is 1, and from
	 * the default sort setting otherwise. Returns 0 if the order is ignored or the
	 * values are missing or not numbers.
	 */
	public int compareTo(Object other) {
		// The static sort field is overwritten on every comparison, so a value set through
		// setSortField only lasts until the next compareTo call.
		if (sortMode == 1) {
			sortField = altSort;
		} else {
			sortField = defaultSort;
		}
		// The sort field is updated even when the order is ignored, so the static state changes on
		// every call.
		if (ignoreOrder) {
			return 0;
		}
		// Each case parses both values as doubles, so "10" sorts after "9" rather than before it
		// as text would.
		try {
			switch (sortField) {
			case 1:
				// A non-OligoEntry argument is cast here and throws ClassCastException, which
				// neither catch block handles.
				return Double.compare(Double.parseDouble(this.getName()),
						Double.parseDouble(((OligoEntry) other).getName()));
			case 2:
				return Double.compare(Double.parseDouble(this.getSequence()),
						Double.parseDouble(((OligoEntry) other).getSequence()));
			case 3:
				return Double.compare(Double.parseDouble(this.getTag()),
						Double.parseDouble(((OligoEntry) other).getTag()));
			case 4:
				return Double.compare(Double.parseDouble(this.getNote()),
						Double.parseDouble(((OligoEntry) other).getNote()));
			default:
				return 0;
			}
		} catch (NumberFormatException e) {
			return 0;
		} catch (NullPointerException e) {
			return 0;
		}
	}
	public static void setSortField(int field) {
		sortField = field;
	}
	public static int getSortField() {
		return sortField;
	}
	public String toString() {
		return name;
	}
	/**
	 * Set this flag to ignore the results of compare.
	 * 
	 * @param status
	 *            True ignores, false orders.
	 */
	public void setIgnoreOrder(boolean status) {
		ignoreOrder = status;
	}
	public static void setDefaultSort(int default1) {
		defaultSort = default1;
	}
	public static void setAltSort(int alt) {
		altSort = alt;
	}
	public static int getDefaultSort() {
		return defaultSort;
	}
	public static int getAltSort() {
		return altSort;
	}
	public void setSortMode(int sortMode) {
		this.sortMode = sortMode;
	}
	public int getSortMode() {
		return sortMode;
	}
}
