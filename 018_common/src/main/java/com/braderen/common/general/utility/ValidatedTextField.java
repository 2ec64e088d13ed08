package com.braderen.common.general.utility;

import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import javax.swing.JOptionPane;

/**
 * A StringField (from the Toolkit300 API) whose text is also checked by a
 * TextValidator. When the text is found invalid, the last valid text is put
 * back, the error message is displayed and the focus is requested for this
 * field again. A value set with setValue is taken as the last valid text.
 */
public class ValidatedTextField extends StringField {
	
	private TextValidator validator;
	protected String errorMessage = "";
	protected String errorTitle = "";
	protected String lastValidText = "";
	
	public ValidatedTextField() {
	}
	
	public ValidatedTextField(String string) {
		super(string);
	}
	
	public ValidatedTextField(char[] charArray) {
		super(charArray);
	}
	
	public ValidatedTextField(String stringValue, int minLength, int maxLength) {
		super(stringValue, minLength, maxLength);
	}
	
	public ValidatedTextField(char[] charArray, int minLength, int maxLength) {
		super(charArray, minLength, maxLength);
	}
	
	public ValidatedTextField(char[] charArray, int validationFlags, int minLength, int maxLength) {
		super(new String(charArray), validationFlags, minLength, maxLength);
	}
	
	public ValidatedTextField(String stringValue, int validationFlags, int minLength, int maxLength) {
		super(stringValue, validationFlags, minLength, maxLength);
	}

	@Override
	public boolean validateText() {
		boolean isValid = false;
		
		try{
			getText();
			if (super.validateText()){
				isValid = validator.isValid(this);
				if ( isValid ){
					lastValidText = getText();
				} else {
					// setValue also records this text as lastValidText. A TKOutOfRangeException
					// from it skips the dialog and the focus request.
					this.setValue(lastValidText);
					JOptionPane.showMessageDialog(this, this.errorMessage, this.errorTitle, JOptionPane.ERROR_MESSAGE);
					this.requestFocus();
				}
			}
		} catch (Exception e){}
		
		return isValid;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public String getErrorMessage(){
		return this.errorMessage;
	}
	
	public void setErrorTitle(String errorTitle){
		this.errorTitle = errorTitle;		
	}

	public String getErrorTitle(){
		return this.errorTitle;		
	}	
	
	@Override
	public void setValue(String newValue) throws TKOutOfRangeException {
		super.setValue(newValue);
		this.lastValidText = newValue;
	}
	
	public void setValidator(TextValidator validator){
		this.validator = validator;	
	}	
}
