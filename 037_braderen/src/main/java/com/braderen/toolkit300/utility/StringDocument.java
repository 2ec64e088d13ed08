/*
 * Filters text typed or pasted into a StringField using that field's maximum length, allowed
 * characters and case mode, then optionally upper-cases whatever survives before handing it to
 * PlainDocument.
 */
package com.braderen.toolkit300.utility;

import java.io.Serializable;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class StringDocument extends PlainDocument implements Serializable {

	private StringField itsStringFld;
	protected boolean isShowCaps = false;
	
	public StringDocument(StringField theStringField){
		itsStringFld = theStringField;
	}
	
	public void setShowCaps(boolean theCaps){
		isShowCaps = theCaps;
	}
	
	public void insertString(int theOffSet, String theStr, AttributeSet theAttrSet) {
		try{
			int aCount = theStr.length();
			
			// For multi-character inserts the count is clamped to the room left. For example, with
			// max 5 and text "abc", pasting "wxyz" keeps only "wx". Rejected characters still use
			// up slots, and negative room skips the loop.
			if(aCount > 1) {
				int aLength = itsStringFld.getText().length();
				int aTemp = itsStringFld.getMaximumCharacters() - aLength;
				if(aCount > aTemp) {
					aCount  = aTemp;
				}
			}
			
			StringBuffer aSourceStr = new StringBuffer();
			for(int i = 0; i < aCount; i++) {
				if(itsStringFld.getText().length() < itsStringFld.getMaximumCharacters()) {
					if(isValidChar(theStr.charAt(i))) {
						
						// Case 0 keeps every character, 1 keeps only lower-case letters and 2 only
						// upper-case ones. For any non-zero case the check below adds non-letters,
						// so any other value drops all letters.
						switch(itsStringFld.getCase()) {
						case 0:
							aSourceStr.append(theStr.charAt(i));
							break;
						case 1:
							if(Character.isLowerCase(theStr.charAt(i))) {
								aSourceStr.append(theStr.charAt(i));
							}
							break;
						case 2:
							if(Character.isUpperCase(theStr.charAt(i))) {
								aSourceStr.append(theStr.charAt(i));
							}
							break;
						}
						
						if(itsStringFld.getCase() != 0 &&  !Character.isLetter(theStr.charAt(i))) {
							aSourceStr.append(theStr.charAt(i));
						}
					}
				}
			}
			
			String aString = aSourceStr.toString();
			if(isShowCaps) {
				aString = aSourceStr.toString().toUpperCase();
			}
			super.insertString(theOffSet, aString, theAttrSet);
		} catch(BadLocationException theBLocExcep) {
			theBLocExcep.printStackTrace();
		} catch(Exception theEx) {
			theEx.printStackTrace();
		}
	}
	
	public boolean isValidChar(char theChar) {
		boolean isValid = true;
		
		// A blank allowed set accepts every character; otherwise the match ignores case, so "abc"
		// also admits 'B'.
		if(itsStringFld.getAllowedChars().trim().length() != 0) {
			int aIndex = itsStringFld.getAllowedChars().toUpperCase().indexOf(Character.toUpperCase(theChar));
			if(aIndex == -1) {
				isValid = false;
			}
		}
		return isValid;
	}
}
