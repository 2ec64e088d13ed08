/*
 * A text field that installs its own StringDocument and checks a minimum length when focus leaves.
 * On a failed check the text reverts to the last accepted value, and an error dialog is shown.
 * setValue checks each character against the document before accepting it. Focus validation
 * depends on the static VALIDATE_ON_FOCUSLOST flag shared by all instances and on the per-field
 * itsStatus flag.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JOptionPane;

public class ADStringField extends StringField implements FocusListener {
  private StringDocument itsStringDocument;
  
  private String itsAllowedChars;
  
  private int itsMinimumCharacters;
  
  private int itsMaximumCharacters;
  
  private String itsPreviousValue = "";
  
  private String itsValue = "";
  
  private int itsCase;
  
  private String itsMessage = "";
  
  /**
   * Static, so changing it from any one field changes it for every ADStringField.
   */
  public static boolean VALIDATE_ON_FOCUSLOST = true;
  
  private boolean itsStatus = false;
  
  public ADStringField() {
    // Defaults are an empty allowed-character string, minimum 0, maximum 1000 and case 0.
    this("", 0, 1000, 0);
  }
  
  public ADStringField(String allowedChars) {
    this(allowedChars, 0, 1000, 0);
  }
  
  public ADStringField(char[] allowedChars) {
    this(new String(allowedChars), 0, 1000, 0);
  }
  
  public ADStringField(String allowedChars, int minimumCharacters, int maximumCharacters) {
    this(allowedChars, minimumCharacters, maximumCharacters, 0);
  }
  
  public ADStringField(char[] allowedChars, int minimumCharacters, int maximumCharacters) {
    this(new String(allowedChars), minimumCharacters, maximumCharacters, 0);
  }
  
  public ADStringField(char[] allowedChars, int minimumCharacters, int maximumCharacters, int textCase) {
    this(new String(allowedChars), minimumCharacters, maximumCharacters, textCase);
  }
  
  public ADStringField(String allowedChars, int minimumCharacters, int maximumCharacters, int textCase) {
    this.itsAllowedChars = allowedChars;
    this.itsMinimumCharacters = minimumCharacters;
    this.itsMaximumCharacters = maximumCharacters;
    this.itsCase = textCase;
    this.itsStringDocument = new StringDocument(this);
    setDocument(this.itsStringDocument);
    getDocument().addUndoableEditListener(this.itsUndoableListener);
  }
  
  public boolean validateText() {
    // Only the minimum is checked here: with a minimum of 3, the text "ab" fails, the field is
    // reset to itsPreviousValue, the message is shown and focus is requested back.
    if (getText().length() < this.itsMinimumCharacters) {
      // The default message is built only once, because it is stored in itsMessage; a text given
      // through setMessage takes its place.
      if (this.itsMessage.length() < 1)
        this.itsMessage = String.valueOf(Application.RES_MSG.getString("LESS_CHRS_CONSTRAINT")) + " " + this.itsMinimumCharacters + " characters."; 
      setText(this.itsPreviousValue);
      JOptionPane.showMessageDialog(this, this.itsMessage, Application.RES_MSG
          .getString("OUT_RANGE_TITLE"), 0);
      requestFocus();
      return false;
    } 
    // Success makes the current text both the stored value and the fallback for later failures.
    this.itsPreviousValue = getText();
    this.itsValue = getText();
    return true;
  }
  
  /**
   * The flag changes for all fields, but the listener is added to or removed from this field only.
   */
  public void validateOnFocusLost(boolean enabled) {
    VALIDATE_ON_FOCUSLOST = enabled;
    if (VALIDATE_ON_FOCUSLOST) {
      addFocusListener(this);
    } else {
      removeFocusListener(this);
    } 
  }
  
  public void focusLost(FocusEvent event) {
    // A cleared flag lasts for a single focus loss: it is switched back on here and no validation
    // runs.
    if (!VALIDATE_ON_FOCUSLOST) {
      VALIDATE_ON_FOCUSLOST = true;
    } else {
      if (!this.itsStatus) {
        // itsStatus is set before validating, so a focusLost that arrives while validateText is
        // still running skips validation.
        this.itsStatus = true;
        this.itsStatus = validateText();
      } 
      // Every path leaves itsStatus false on return, so the next focus loss validates again.
      if (this.itsStatus)
        this.itsStatus = false; 
    } 
  }
  
  /**
   * Regaining focus turns validation on leave back on, both for this field and through the shared
   * flag.
   */
  public void focusGained(FocusEvent event) {
    this.itsStatus = false;
    VALIDATE_ON_FOCUSLOST = true;
  }
  
  public void setAllowedChars(String allowedChars) {
    this.itsAllowedChars = allowedChars;
  }
  
  public String getAllowedChars() {
    return this.itsAllowedChars;
  }
  
  public void setMinimumCharacters(int minimumCharacters) {
    this.itsMinimumCharacters = minimumCharacters;
  }
  
  public int getMinimumCharacters() {
    return this.itsMinimumCharacters;
  }
  
  public void setMaximumCharacters(int maximumCharacters) {
    this.itsMaximumCharacters = maximumCharacters;
  }
  
  public int getMaximumCharacters() {
    return this.itsMaximumCharacters;
  }
  
  public void setCase(int textCase) {
    this.itsCase = textCase;
  }
  
  public int getCase() {
    return this.itsCase;
  }
  
  public void setMessage(String message) {
    this.itsMessage = message;
  }
  
  public String getMessage() {
    return this.itsMessage;
  }
  
  /**
   * If the value "ab1" has one character that isValidChar rejects, nothing changes and
   * TKOutOfRangeException is thrown. An empty value passes, and the length limits are not checked
   * here.
   */
  public void setValue(String value) throws TKOutOfRangeException {
    boolean valid = true;
    for (int index = 0; index < value.length(); index++) {
      if (!this.itsStringDocument.isValidChar(value.charAt(index))) {
        valid = false;
        break;
      } 
    } 
    if (valid) {
      this.itsValue = value;
      // The accepted value is what a later failed validateText restores.
      this.itsPreviousValue = this.itsValue;
      setText(this.itsValue);
    } else {
      throw new TKOutOfRangeException("Invalid Value(Not in the allowed characters)");
    } 
  }
  
  public void setShowCaps(boolean showCaps) {
    this.itsStringDocument.setShowCaps(showCaps);
  }
  
  public void setMaxChars(int maximumCharacters) {
    this.itsMaximumCharacters = maximumCharacters;
  }
}
