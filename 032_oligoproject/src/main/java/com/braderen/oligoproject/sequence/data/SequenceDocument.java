package com.braderen.oligoproject.sequence.data;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** SequenceDocument is derived from PlainDocument to
 * override insertString method to validate input characters.
 */

public class SequenceDocument extends PlainDocument implements Serializable{

	static final long serialVersionUID = 20704511011456004L;

	/**
	 * Maximum number of characters that can be in sequence document.
	 */
	public static int itsmaxCharacters 
						= Integer.parseInt(MenuBundle.getValue("MAX_SEQUENCE_LEN"));
	
	/**
	 * String having valid char.
	 */
	private static String itsValidChars 
						= MenuBundle.getValue("VALID_CHARACTERS");
	
	/**
	 * Buffer holding the filtered characters of the last insert.
	 */
	private StringBuffer validstr = new StringBuffer();
	
	/**
	 * Offset of the last insert or remove.
	 */
	private transient int itsCaretPos = 0;
	
	/**
	 * End offset of the last inserted text.
	 */
	private transient int itsHighlightEndBase = 0;
	
	/**
	 * Gets the start offset of the last inserted text.
	 */
	public int getHighligtStartBase() {
		return itsCaretPos;
	}

	/**
	 * Gets the end offset of the last inserted text.
	 */
	public int getHighligtEndBase() {
		return itsHighlightEndBase;
	}

	
	/**
	 * Pre-defined set of ambiguous base characters.
	 */
	static String[][] AMBI_BASE_ARRAY
	 = {
		{ "B", "Not A", "TGC", "V" },
		{ "D", "Not C", "ATG", "H" },
		{ "H", "Not G", "ATC", "D" },
		{ "I", "Inosine", "", "I" },
		{ "K", "GorT/U", "GT", "M" },
		{ "M", "A or C", "AC", "K" },
		{ "N", "ACGorT/U", "ACGT", "N" },
		{ "R", "A or G", "AG", "Y" },
		{ "S", "C or G", "CG", "S" },
		{ "V", "NotT/U", "ACG", "B" },
		{ "W", "A orT", "AT", "W" },
		{ "Y", "CorTorU", "CT", "R" } 
		};//end AMBI_BASE_ARRAY[][]
	
	
	
	
	/**
	 * Default constructor.
	 */
	public SequenceDocument() {
		super();
	}//end default constructor()
	
	/**
	 * Constructor with parameter.
	 * @param nchar The maximum number of character the document should have.
	 */
	public SequenceDocument(int nchar) {
		this();
		itsmaxCharacters = nchar;
	}//end constructor(int nchar)
	
	/**
	 * Constructor with parameter.
	 * @param nchar The maximum number of character the document should have.
	 * @param valid A string containing valid characters.
	 */
	public SequenceDocument(int nchar, String valid) {
		this();

		itsmaxCharacters = nchar;
		itsValidChars = valid;
	}//end constructor(int nchar, String valid)
	
	/**
	 * Overrides insertString(int offset, String str, AttributeSet a) in PlainDocument.
	 * @param offs - the starting offset [>=0]
	 * @param chars - the string to insert, not null
	 * @param a - the attributes to associate with the inserted content
	 * @throws javax.swing.text.BadLocationException
	 */		
	@Override
	public void insertString(int offs, String chars, AttributeSet a) throws javax.swing.text.BadLocationException{

		if (chars == null) {
			return ;
		}

		validstr.delete(0, validstr.length());
			
		for (int i = 0; i < chars.length(); i++) {
			// Input is upper-cased before the check, so lower-case input counts when its
			// upper-case form is listed; invalid characters are dropped silently.
			char ch = Character.toUpperCase(chars.charAt(i));
			if (itsValidChars.indexOf(ch) != -1) {
				validstr.append(ch);
			}//end if
		}//end for
		
		// An insert with no valid characters does nothing and leaves the highlight range
		// unchanged.
		if (validstr.length() == 0) return  ; // valid string is empty
	
		// The limit applies to the filtered length, e.g. length 95 plus 5 valid chars fits a limit
		// of 100, plus 6 throws.
		if (getLength() + validstr.length() <= itsmaxCharacters) {
			super.insertString(offs,validstr.toString(),a);
			itsCaretPos = offs;
			// The highlight covers the inserted text, e.g. offset 10 with 4 chars gives 10 to 14.
			itsHighlightEndBase = offs + validstr.toString().length();
		} else {
			throw new javax.swing.text.BadLocationException(
					MSGBundle.getValue("SEQ_LARGER"), 0);//end BadLocationException
		}//end if-else
}//end insertString(int offs, String chars, AttributeSet a)
	
	
	/**
	 * Overrides remove(int offset, int length) in PlainDocument.
	 * @param offs - the offset from the starting position in the document [>=0]
	 * @param len - the number of characters to remove [>=0]
	 * @throws javax.swing.text.BadLocationException
	 */	
	@Override
	public void remove(int offs, int len) throws BadLocationException {
		/*
		 * Any exception thrown here is ignored.
		 */
		try {
			String startSlice = getText(0, getLength()).substring(0,offs);
			String endSlice = 
				getText(0, getLength()).substring((offs + len),
						getText(0, getLength()).length());
			
			StringBuilder tempText = new StringBuilder(startSlice);
			
			tempText.append(endSlice);
			
			itsCaretPos = offs;
			
			super.remove(offs, len);
		} catch (Exception ex) {
			// do nothing here.
		}// end try-catch
	}//end remove(int offs, int len)
	
	
	/**
	 * Tells whether the character is valid for this document or not.
	 * @param c
	 * @return boolean
	 */
	public boolean isValid(char c) {
	
		if (itsValidChars.indexOf(c) > -1) {
			return true;
		}//end if
		
		return false;
	}//end method isValid(c)


	/**
	 * Filter the valid string.
	 * @param s
	 * @return String
	 */
	public static String filterValidString(String s) {

		StringBuffer result = new StringBuffer();
		
		// Unlike insertString, no upper-casing is applied here, so lower-case characters are kept
		// only if they are listed themselves.
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (itsValidChars.indexOf(ch) != -1) {
				result.append(ch);
			}//end if
		}//end for
		
		return result.toString();
	}//end filterValidString(String s)
	
	
	/**
	 * 
	 * @param out
	 * @throws java.io.IOException
	 */
	private void writeObject(ObjectOutputStream out)
		throws IOException {
		out.defaultWriteObject();
	}//end method writeObject(ObjectOutputStream out)
	
	/**
	 * 
	 * @param in
	 * @throws java.io.IOException
	 */
	private void readObject(ObjectInputStream in)
		throws IOException {
		try {
			// A missing class during reading is ignored and the object is left with its defaults.
			in.defaultReadObject();
		} catch (ClassNotFoundException e) {
		}
	}//end method readObject(ObjectInputStream in)

	/**
	 * Gets maximum number of characters that can be in document.
	 * @return int.
	 */
	public  int getmaxCharacters() {
		
		return itsmaxCharacters;
	}//end method getmaxCharacters()

	/**
	 * Gets the allowed characters for the document.
	 * @return String.
	 */
	public String getValidChars() {
		
		return itsValidChars;
	}//end method getValidChars()

	/**
	 * Sets the maximum number of chracters the document can hold.
	 * @param nchar
	 */
	public void setmaxCharacters(int nchar) {
		
		itsmaxCharacters = nchar;
	}//end method setmaxCharacters(int nchar)
	
	/**
	 * Sets allowed characters for this document.
	 * @param valid Set of characters allowed for this document.
	 */
	public void setValidChars(String valid) {

		itsValidChars = valid;
	}//end method setValidChars(String valid)
	

	/**
	 * Reverses the given string.
	 * @return String reversed string.
	 */
	public static String  getReverse(String base) {

		return (new StringBuffer(base).reverse().toString());
	}//end method getReverse(String base)


	
	/**
	 * Gets the sequence present in the documents.
	 * @return The complete sequence in the document.
	 */
	public String getSequence(){
		String sequence="";
		try {
			// An empty string is returned if reading the text fails.
			sequence = super.getText(0, super.getLength());
		}
		catch (BadLocationException exception) {
		}
		return sequence;
	}//end method getSequence

	
	/**
	 * Gets the offset of the last insert or remove.
	 * @return
	 */
	public int getCaretPos() {
		return itsCaretPos;
	}//end method getCaretPos

	
	}
