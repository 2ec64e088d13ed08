package com.braderen.common.general.utility;

import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import javax.swing.JOptionPane;

/**
 * A class extends StringField. Used for validate text
 */
public class ValidatedStringField extends StringField{

	private TextValidator validator;
	protected String errorMessage = "", errorTitle = "";
	protected String lastValue = "";
	
	/**
	 * Constructor of StringField with no arguments.
	 * @see com.braderen.toolkit300.utility.StringField
	 */
  public ValidatedStringField() {
  	super();
  }
	/**
	 * Constructor of StringField allows to specify an initial
	 * string with a maximum length as the StringField default
	 * @param s Optional initial string
	 * @see com.braderen.toolkit300.utility.StringField
	 */
  public ValidatedStringField( String s ) {
    super( s );
  }
	/**
	 * Constructor of StringField allows to specify an initial
	 * string with a maximum length as the StringField default
	 * @param s Optional initial char array
	 * @see com.braderen.toolkit300.utility.StringField
	 */
  public ValidatedStringField( char[] s ) {
    super( s );
  }
	/**
	 * Constructor of StringField allows to specify an initial
	 * string of initial and maximum length
	 * @param s       Optional initial string
	 * @param size    Number of visible columns
	 * @param maxlen  Maximum length of the fields string
	 * @see com.braderen.toolkit300.utility.StringField
	 */
  public ValidatedStringField( String s, int size, int maxlen ) {
    super( s, size, maxlen );
  }
	/**
	 * Constructor of StringField allows to specify an initial
	 * string of initial and maximum length
	 * @param s       Optional initial string
	 * @param size    Number of visible columns
	 * @param maxlen  Maximum length of the fields string
	 * @see com.braderen.toolkit300.utility.StringField
	 */
  public ValidatedStringField( char[] s, int size, int maxlen ) {
    super( s, size, maxlen );
  }
	/**
	 * Constructor of StringField allows to specify an initial
	 * string of initial and maximum length
	 * @param s       Initial string
	 * @param size    Number of visible columns
	 * @param min     Minimum value
   * @param max     Maximum value     
	 * @see com.braderen.toolkit300.utility.StringField
	 */
  public ValidatedStringField( char[] s, int size, int min, int max ) {
    super(new String(s), size, min, max);
  }
  
	/**
	 * Constructor of StringField allows to specify an initial
	 * string of initial and maximum length
	 * @param s       Initial string
	 * @param size    Number of visible columns
	 * @param min     Minimum value
   * @param max     Maximum value     
	 * @see com.braderen.toolkit300.utility.StringField
	 */
  public ValidatedStringField( String s, int size, int min, int max )
  {
    super( s, size, min, max );
  }
  /**
   * Validates the field's text with the parent check and the text validator.
   * An invalid text is replaced by the last valid value and an error message is shown.
   * @return true, if the current field's text is valid
   */
  public boolean validateText() {
  
		boolean validated = false;

		try{

			this.getText();
			// The field's own check runs first; the validator is consulted only if it passes, and
			// validator must be set or the exception is swallowed and false returned.
			if( super.validateText()){ 
				validated = validator.isValid(this);
				if( validated )
					lastValue = this.getText();
				else{
					// Restores the last accepted text before the error dialog, so an invalid entry
					// never stays in the field.
					this.setValue( lastValue );
					JOptionPane.showMessageDialog( this, errorMessage, errorTitle, JOptionPane.ERROR_MESSAGE);
					this.requestFocus();
				}
			}
		}catch( Exception e ){}
		return validated;
  }
  
	/**
	 * Sets the error message for invalid texts
	 * @param msg error message for invalid texts
	 */
	public void setErrorMessage( String msg ){
		errorMessage = msg;
	}

	/**
	 * Gets the error message for invalid texts
	 * @return error message for invalid texts
	 */
	public String getErrorMessage(){
		return errorMessage;
	}

	/**
	 * Sets the error message title for invalid texts
	 * @param msg error message title for invalid texts
	 */
	public void setErrorTitle( String msg ){
		errorTitle = msg;
	}

	/**
	 * Gets the error message title for invalid texts
	 * @return error message title for invalid texts
	 */
	public String getErrorTitle(){
	return errorTitle;
	}
	
	/**
	 * Sets the given string into this field and remembers it as the last value.
	 * @param s String to display in this field
	 * @exception TKOutOfRangeException
   * @see         com.braderen.toolkit300.utility.StringField
	 */
	public void setValue( String s ) throws TKOutOfRangeException{
		
		super.setValue(s);
		// Every programmatic value becomes the fallback that validateText restores.
		lastValue = s;
	}

	/**
	 * Sets the text validator
	 * @param validator Validator object
	 */
	public void setValidator( TextValidator validator ){
		
		this.validator = validator;
	}		
}
