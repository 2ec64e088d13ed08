package com.braderen.oligoproject.sequence.gui;

import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class EditorDlgStringDocument extends PlainDocument{
    final EditorDlg editorDlg;
   
    EditorDlgStringDocument(EditorDlg aEditorDlg) {
        super();
        editorDlg = aEditorDlg;
    }
      /**
   * This isValidChar method is used to check supplied character is valid, or not.
   * @param aChar Input character
   * @return returns boolean value.
   * If inputChar is valid, returns true value else returns false.
   */
    public boolean isValidChar(char aChar){
     
      // The trim test only passes if the allowed list is all whitespace, so with this list only
      // the indexOf lookup decides; the check is case-insensitive.
      if (( "ACGTMRWSYKVHDBN1234567890 \t\n\r\f".trim().length() == 0 ) || ("ACGTMRWSYKVHDBN1234567890 \t\n\r\f".toUpperCase(Locale.ENGLISH).indexOf(Character.toUpperCase(aChar)) != -1 )) {
	     return true;
	  } else {
	     return false;
	  }
	}
      
       /**
   * This method overrides insertString method of PlainDocument class,
   * dropping invalid characters and upper-casing the rest.
   * @param  aOffset position to insert
   * @param  aInsertString String to insert
   * @param  aAttributeSet attribute settings 
   */
        @Override
		public void insertString(int aOffset, String aInsertString, AttributeSet aAttributeSet) {
	     // Filters character by character, then upper-cases the kept text, so "acxg" is inserted
	     // as "ACG". Text with nothing valid inserts an empty string.
	     try { 
	        final int inputLen = aInsertString.length();
	        final StringBuffer buffer = new StringBuffer();
	    
	        for (int i=0;i<inputLen;i++) {
		   if (isValidChar(aInsertString.charAt(i))) {
		      buffer.append(aInsertString.charAt(i));
		   }
	        }
	         super.insertString(aOffset, buffer.toString().toUpperCase(Locale.ENGLISH), aAttributeSet);
	     }catch (BadLocationException ex) {
	    
                 ex.printStackTrace();
	      }	 
              catch(Exception e) {
	    
	       e.printStackTrace();
	      }
	 }
        
}//End of Class
