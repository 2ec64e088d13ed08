/*
 * Text field that adds a FieldValidator check and a rollback to the last good value on top of the
 * toolkit field's own check.
 */
package com.braderen.common.general.utility;

import com.braderen.toolkit300.utility.ADStringField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import javax.swing.JOptionPane;

/**
 CStringField - basis class for each field
*/
public class CStringField extends ADStringField {

  /** Validator of the field */
  private FieldValidator itsValidator ;

  /** Error message to be viewed */
  protected String itsErrorMsg = "" ;

  /** Error title to be viewed */
  protected String itsErrorMsgTitle = "" ;

  /**
   * Last accepted value; restored when a new entry fails validation.
   */
  protected String itsPrevValue = "" ;

  public CStringField() {
    super() ;
  }

  public CStringField(String s) {
    super(s) ;
  }

  public CStringField(char[] c) {
    super(c) ;
  }

  public CStringField(String s, int i, int j) {
    super(s, i, j) ;
  }

  public CStringField(char[] c, int i, int j) {
    super(c, i, j) ;
  }

  public CStringField(char[] c, int i, int j, int k) {
    super(new String(c), i, j, k) ;
  }

  public CStringField(String s, int i, int j, int k) {
    super(s, i, j, k) ;
  }

  public boolean validateText() {
    boolean ret_val = false ;
    try {
      getText() ;
      // The validator runs only after the base check passes; a base rejection returns false with
      // no dialog and no rollback.
      if(super.validateText()) {
        if(ret_val = itsValidator.validate(this)) {
          itsPrevValue = getText() ;
        } else {
          // The old value is restored before the modal dialog is shown, and focus returns to the
          // field afterwards.
          setValue(itsPrevValue) ;
          JOptionPane.showMessageDialog(this, itsErrorMsg,
                                        itsErrorMsgTitle, JOptionPane.ERROR_MESSAGE) ;
          requestFocus() ;
        }
      }
    } catch (Exception e) {
    }
    // Exceptions thrown above are swallowed, so the result is false unless the validator had
    // already accepted.
    return ret_val ;
  }

  public void setErrorMsg(String msg) {
     itsErrorMsg = msg ;
  }

  public String getErrorMsg() {
     return itsErrorMsg ;
  }

  public void setErrorMsgTitle(String msg) {
     itsErrorMsgTitle = msg ;
  }

  public String getErrorMsgTitle() {
     return itsErrorMsgTitle ;
  }

  public void setValue(String val) throws TKOutOfRangeException {
    super.setValue(val) ;
    // Values set in code become the rollback point without passing the validator.
    itsPrevValue = val ;
  }

  /** Sets the field's validator*/
  public void setValidator(FieldValidator validator) {
    itsValidator = validator ;
  }

}
