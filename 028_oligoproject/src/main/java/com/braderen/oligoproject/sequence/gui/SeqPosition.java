package com.braderen.oligoproject.sequence.gui;

/**
 * A caret position in the sequence editor, given both as a base index and as line, block and
 * screen coordinates.
 */
class SeqPosition implements Cloneable
{
	final SequenceEditor editor; 
	
	SeqPosition(final SequenceEditor inEditor)
	{
		editor = inEditor;
		actualIndex = 0;
		lineIndex = 0;
		blockIndex = 0;
		insertIndex = 0;
		clickX = 0;
		clickY = 0;
	}	
	
	public int actualIndex;	 // index of position starting from beginning 
							//		of sequence without counting spaces
	int lineIndex;
	int blockIndex;
	int insertIndex; // index of position where to insert a char
							//		taking spaces and insert string into account
	
	float clickX;
	float clickY;
	
	public String toString()
	{
		String cs = "Clicks: [" + clickX + "," + clickY + "]";
		String is = "Actual Index: " + actualIndex + ", Insert Index: " + insertIndex;
		String rs = "Line Index: " + lineIndex + ", Block Index: " + blockIndex;
		return cs + is + rs ;
	}
	
	/**
	 * A shallow copy is enough because every field but the shared editor reference is a primitive.
	 */
	public Object clone()
	{
		try
		{
			return(SeqPosition) super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			// Returns null only if cloning fails, which cannot happen since this class implements
			// Cloneable.
			return null;
		}
	}
}
