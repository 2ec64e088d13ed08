package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;

import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * EmailIDField is a field which has a restriction on the email id typed in.
 */
public class EmailIDField extends PJTextField
{
	/** Minimum Characters the Email ID should contain*/
	private int itsMinimumCharacters;
	
	/** Maximum Characters the Email ID should contain*/
	private int itsMaximumCharacters;
	
	/**
	 * Constructor
	 */
	public EmailIDField()
	{
		super();
		setDocument(new EmailIDVerifier(this));
		this.getDocument().addUndoableEditListener(itsUndoableListener);
	}
	
	/**
	 * Checks the Email ID text and shows an error message
	 * if the email id is not valid.
	 * 
	 * @return boolean
	 */
	public boolean validateText()
	{
				
		// With no '@', indexOf gives -1 and the substring is the whole text; the '@' check below
		// rejects that case anyway.
		String aSubStr = this.getText().substring(this.getText().indexOf('@')+1);
		//The text must contain an @ and a dot(.) after the @.
		if((!hasAtSign(this.getText())) || (hasAtSign(this.getText()) && (!hasDot(aSubStr))))
		{
			JOptionPane.showMessageDialog(getParent(), 
			IApplication.RES_MSG.getString("MSG_INVALID_EMAIL_ID"),
			IApplication.RES_MSG.getString("TITLE_INVALID_EMAIL_ID"),
			JOptionPane.ERROR_MESSAGE);
			this.requestFocus();
			return false;
		}
		//we are checking whether the last character typed in is a '.' then it will throw
		//an error message in a popup.
		if((this.getText().charAt(this.getText().length()-1 )=='.'))
		{
			JOptionPane.showMessageDialog(getParent(), 
			IApplication.RES_MSG.getString("MSG_INVALID_EMAIL_ID"),
			IApplication.RES_MSG.getString("TITLE_INVALID_EMAIL_ID"),
			JOptionPane.ERROR_MESSAGE);
			this.requestFocus();
			return false;
		}
		return true;
	}
	
	/**
	 * Checks the Email ID text for validity
	 * 
	 * @return boolean true if valid else false
	 */
	public boolean validateTextWithoutErrMsg()
	{
		
		String aSubStr = this.getText().substring(this.getText().indexOf('@')+1);
		//The text must contain an @ and a dot(.) after the @.
		if((!hasAtSign(this.getText())) || ( hasAtSign(this.getText())&&(!hasDot(aSubStr))))
		{
			this.requestFocus();
			return false;
		}
		//the last character must not be a '.'
		if((this.getText().charAt(this.getText().length()-1 )=='.'))
		{
			this.requestFocus();
			return false;
		}
		return true;
	}
		
	/**
	 * This method is called to check whether atleast one @ is present
	 * or not.
	 * 
	 * @param theStr Email ID
	 * @return boolean
	 * 					
	 */
	private boolean hasAtSign(String theStr)
	{
		int aIndex = theStr.indexOf('@');
		if(aIndex==-1)
			return false;
		return true;
	}
	
	/**
	 * To check whether the string has a dot(.)
	 * 
	 * @param theStr Email ID substring (after '@')
	 * @return boolean
	 * 				False if a dot is not present
	 */
	private boolean hasDot(String theStr)
	{
		int aIndex = theStr.indexOf('.');
		if(aIndex==-1)
			return false;
		return true;
	}
	
	/**
	 * To check whether the string has a underscore(_).
	 * 
	 * @param theStr Email ID
	 * @return boolean
	 * False if a underscore is not present.
	 */
	private boolean hasUnderScore(String theStr)
	{
		int aIndex = theStr.indexOf('_');
		if(aIndex==-1)
			return false;
		return true;
	}	
		
	/**
	 * Sets the Minimum Characters
	 * 
	 * @param theMinimumCharacters Minimum Characters
	 */
	public void setMinimumCharacters(int theMinimumCharacters)
	{
		itsMinimumCharacters = theMinimumCharacters;
	}
	
	/**
	 * Gets the Minimum Characters
	 * 
	 * @return Minimum Characters
	 */
	public int getMinimumCharacters()
	{
		return itsMinimumCharacters;
	}
	
	/**
	 * Sets the Maximum Characters
	 * 
	 * @param theMaximumCharacters Maximum Characters
	 */
	public void setMaximumCharacters(int theMaximumCharacters)
	{
		itsMaximumCharacters = theMaximumCharacters;
	}
	
	/**
	 * Gets the Maximum Characters
	 * 
	 * @return Maximum Characters
	 */
	public int getMaximumCharacters()
	{
		return itsMaximumCharacters;
	}

	/**
	 * EmailIDVerifier is the class in which action is performed
	 * when a character is entered. It ensures the text entered is valid.
	 *
	 */
	private static class EmailIDVerifier extends PlainDocument
	{
		private final EmailIDField emailField;
		
		private EmailIDVerifier(EmailIDField emailField) 
		{
			this.emailField = emailField;
		}
		
		/**
		 * Inserts the characters in proper format.
		 * 
		 * @param theOffs Integer
		 * @param theString String
		 * @param theAttributeSet AttributeSet
		 */
		public void insertString(int theOffs, String theString, AttributeSet theAttributeSet)
		{
			try
			{
				String aStr = this.emailField.getText();
				
				if(theString.length() ==0 )
					return;
				
				// The limit is tested against the text before insertion, so the field can reach
				// one character past the maximum; 0 means no limit.
				if (this.emailField.itsMaximumCharacters != 0 && aStr.length() > this.emailField.itsMaximumCharacters)
				{
					return;
				}
				
				//checks whether the first letter typed in is a character or not.
				//does not allow numeric or special characters.
				if (theOffs == 0 && !Character.isLetter(theString.charAt(0)))
				{
					return;
				}
				/*Only letters, digits, '.', '_', '-' and '@' are allowed.
				*/
				for (int i = 0; i < theString.length(); i++)
				{
					if (!Character.isLetter(theString.charAt(i)) && !Character.isDigit(theString.charAt(i)) && theString.charAt(i) != '.' && theString.charAt(i) != '_' && theString.charAt(i) != '-' && theString.charAt(i) != '@')
					{
						return;
					}
				}

				/*Only one instance of '@' sign is allowed in the inserted string.
				*/

				//means it contains 2 @
				if (theString.indexOf('@', theString.indexOf('@')+1) != -1)
				{
					return;
				}

				/*This block makes sure that you are not able to add a @ after @ is entered.
				* i.e. only one @ is allowed.
				*/

				if (this.emailField.hasAtSign(aStr) &&	this.emailField.hasAtSign(theString))
				{
					return;
				}

				if(aStr.length()!=0)
				{

					//This block makes sure that dot cannot be entered after @
					if (aStr.charAt(aStr.length()-1)=='@' && theString.charAt(0)=='.')
					{
						return;
					}
				}

				if(aStr.length()!=0)
				{
					//This block makes sure that a dot is not entered right after a dot.
					if (aStr.charAt(aStr.length()-1)=='.' && theString.charAt(0)=='.')
					{
						return;
					}
					//This block makes sure that the inserted text has no two dots in a row ex. ex@yah..com
					int aFirst = theString.indexOf('.');
					int aSecond = theString.indexOf('.',  theString.indexOf('.')+1);
					// With no dots both indexes are -1 and the test fails; for "a..b" they are 1
					// and 2, so the insert is dropped.
					if(aFirst == aSecond-1)
					{
						return;
					}
				}

				super.insertString(theOffs,theString,theAttributeSet);
			}
			catch(BadLocationException theEx)
			{
				theEx.printStackTrace();
			}
		} 
	}
	

}
