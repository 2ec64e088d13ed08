package com.braderen.oligoproject.seqview;

/**
 * View of a DNA/RNA sequence as used by the feature renderers.
 */

public interface SeqView {
	  /**
	   * Returns height of character.
	   **/
	  public int getCharHeight();

	  /**
	   * Returns width of character.
	   **/
	  public int getCharWidth();

	  /**
	   * Returns number of lines per page.
	   **/
	  public int getLinesPerPage();

	  /**
	   * Returns the maximum X value
	   **/
	  public int getMaxXPos();

	  /**
	   * Sets the tool tip string.
	   *
	   * @param text Tool tip string to be set.
	   */
	  public void setToolTipString(String text);

	  /**
	   * Sets the tool tip text for the view.
	   *
	   * @param text Tool tip text to be set for the view.
	   */
	  public void setToolTipTextForView(String text);

	  /**
	   *  Returns the tool tip text for the view.
	   *
	   *  @return Text of the tool tip.
	   */
	 public String getToolTipText();

	  /**
	   * Returns length of sequence to be viewd.
	   */
	public int getBasesLength();

	  /**
	   * Returns state of double strandedness.
	   *
	   * @return true for doubly stranded sequence and
	   * false for singly stranded sequence.
	   */
	  public boolean isDoubleStranded();

	  /**
	   * Returns the view position of the specified
	   * index location in the model.
	   */
	  public SeqPosition modelToViewSeqIndex(int modelPos);

	  /**
	   *  Translates a point in view coordinates into model coordinates
	   *
	   *	@param x The x eye coordinate of mouse/point event
	   *	@param y The y eye coordinate of mouse/point event
	   *	@return					position of sequence and view.
	   */

	  public SeqPosition viewToModel(float x, float y);

	  /**
	   * Returns number of bases per line
	   */
	  public int getBasesPerLine();
	  
	  /**
	   * Returns number of Blocks per line
	   */
	  public int getBlocksPerLine();

}
