package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JOptionPane;

/**
 *  A  StringField  component should be used to edit Strings. At the
 *  time of creation, a set of allowable  characters, minimum and maximum
 *  number of characters, and the case can be set.
 *  A value for this string can also be set along with a message,
 *  which will be displayed if the entry is outside bounds.
 */
public class StringField extends PJTextField implements FocusListener {

    /** validate on focus lost flag */
    public static boolean VALIDATE_ON_FOCUSLOST = true;
    /** string validator */
    private StringDocument itsStringDocument;
    /** allowed characters */
    private String itsAllowedChars;
    /** previous value */
    private String itsPreviousValue = "";
    /** value */
    private String itsValue = "";
    /** number of minimum characters */
    private int itsMinimumCharacters;
    /** number of maximum characters */
    private int itsMaximumCharacters;
    /** case */
    private int itsCase;
    /** message */
    private String itsMessage = "";
    /** status */
    private boolean itsStatus = false;

    /**
     * Creates an empty StringField with the default number of
     * maximum characters
     *
     */
    public StringField() {
        // Defaults to no allowed-character string, a minimum of 0, a maximum of 1000 and case 0.
        this("", 0, 1000, 0);
    } // constructor

    /**
     * Creates a StringField with the specified allowed characters.
     *
     */
    public StringField(String s) {
        this(s, 0, 1000, 0);
    } // constructor

    /**
     * Creates a StringField with the specified allowed characters.
     *
     */
    public StringField(char[] ch) {
        this(new String(ch), 0, 1000, 0);
    } // constructor

    /**
     * Creates a StringField with the specified allowed characters,
     * minimum characters and maximum characters
     *
     */
    public StringField(String s, int minChars, int maxChars) {
        this(s, minChars, maxChars, 0);
    } // constructor

    /**
     * Creates a StringField with the specified allowed characters,
     * minimum characters and maximum characters
     *
     */
    public StringField(char[] ch, int minChars, int maxChars) {
        this(new String(ch), minChars, maxChars, 0);
    } // constructor

    /**
     * Creates a StringField with the specified allowed characters,
     * minimum characters, maximum characters and case
     *
     */
    public StringField(char[] ch, int minChars, int maxChars, int letterCase) {
        this(new String(ch), minChars, maxChars, letterCase);

    } // constructor

    /**
     * Creates a StringField with the specified allowed characters,
     * minimum characters, maximum characters and case
     *
     */
    public StringField(String allowed,
            int minChars,
            int maxChars,
            int letterCase) {
        super();
        itsAllowedChars = allowed;         // set allowed chars
        itsMinimumCharacters = minChars;  // set minimum characters
        itsMaximumCharacters = maxChars;  // set maximum characters
        itsCase = letterCase;             // set case
        // The document is built only after the limits and case are stored, since it receives this
        // field.
        itsStringDocument = new StringDocument(this);
        setDocument(itsStringDocument);

        // Must follow setDocument so the undo listener is attached to the new StringDocument and
        // not to the default document it replaced.
        getDocument().addUndoableEditListener(itsUndoableListener);

    } // constructor

    /**
     * This method should be used to validate Text. It
     * returns true if valid text.  Otherwise it displays a warning
     * dialog and sets the StringField's value to that of the
     * previous legal value.
     *
     */
    public boolean validateText() {

    // check input of value less than minChars
    // display warning to user with option to reenter this entry.
        if (getText().length() < itsMinimumCharacters) {
            // The generic message is built once and kept in itsMessage. A later
            // setMinimumCharacters call does not update it unless setMessage is called again.
            if (itsMessage.length() < 1) {
                itsMessage = Application.RES_MSG.getString("LESS_CHRS_CONSTRAINT") + " " + itsMinimumCharacters + " characters.";
            }
            // Reverting before the modal dialog opens means the field already shows the last legal
            // value while the user reads the error.
            setText(itsPreviousValue);       // set to previous legal value
            //fire error message

            JOptionPane.showMessageDialog(this,
                    itsMessage, Application.RES_MSG.getString("OUT_RANGE_TITLE"),
                    JOptionPane.ERROR_MESSAGE);
            // Focus returns to this field so the user can re-enter the value. This can itself
            // cause focus events while the dialog is closing.
            requestFocus();
            return false;                    // invalid input
        } //if
        // Only the minimum length is checked here. With a minimum of 0, an empty text is always
        // accepted and becomes the new legal value.
        itsPreviousValue = getText();        // else set previous to current text

        itsValue = getText();
        return true;

    } //validateText

    /**
     * You can check the validation on focuslost property of
     * the StringField
     **/
    public void validateOnFocusLost(boolean bFocus) {

        // This flag is static, so the setting is shared by every StringField, not just this one.
        VALIDATE_ON_FOCUSLOST = bFocus;
        if (VALIDATE_ON_FOCUSLOST) {
            // Calling this twice with true registers the listener twice, and validation then runs
            // once per registration.
            addFocusListener(this);
        } else {
            removeFocusListener(this);
        } //else
    } //validateOnFocusLost

    /**
     * Called if this StringField lost focus.
     */
    public void focusLost(FocusEvent e) {
        // A false flag skips exactly one validation and is then reset. Any field's next focus loss
        // validates again.
        if (!VALIDATE_ON_FOCUSLOST) {
            VALIDATE_ON_FOCUSLOST = true;
            return;
        } //if
        // itsStatus is true only while validateText runs. It blocks a nested validation when the
        // error dialog or requestFocus causes another focus loss.
        if (!itsStatus) {
            itsStatus = true;
            itsStatus = validateText();
        } //if
        // validateText returns false on failure, so itsStatus is false here in both outcomes,
        // ready for the next focus loss.
        if (itsStatus) {
            itsStatus = false;
        } //if
    } //focusLost

    /** Here it does nothing and resets the validation property */
    public void focusGained(FocusEvent e) {
        itsStatus = false;
        // Gaining focus turns the shared flag back on, so a one-time skip does not outlast a focus
        // change.
        VALIDATE_ON_FOCUSLOST = true;
    } //focusGained

    /**
     * Sets the allowed characters (Java String object - comprised of
     * allowed characters).
     */
    public void setAllowedChars(String allowed) {

        itsAllowedChars = allowed;           // set allowed chars

    } //setAllowedChars

    /**
     * Returns the allowed characters (Java String object) - comprised of
     * allowed characters.
     */
    public String getAllowedChars() {
        return (itsAllowedChars);
    } //getAllowedChars

    /**
     * Sets the minimum number of characters.
     */
    public void setMinimumCharacters(int minChars) {

        itsMinimumCharacters = minChars;     // set minimum characters

    } //setMinimumChars

    /**
     * Returns the minimum number of characters.
     */
    public int getMinimumCharacters() {

        return (itsMinimumCharacters);       // return minimum characters

    } //getMinimumCharacters

    /**
     * Sets the maximum number of characters.
     */
    public void setMaximumCharacters(int maxChars) {

        itsMaximumCharacters = maxChars;     // set maximum characters

    } //setMaximumCharacters

    /**
     * Returns the maximum number of characters.
     */
    public int getMaximumCharacters() {

        return (itsMaximumCharacters);       // return maximum characters

    } //getMaximumCharacters

    /**
     * Sets the case property.
     */
    public void setCase(int letterCase) {

        itsCase = letterCase;                // set case

    } //setCase

    /**
     * Returns the case property. This method simply returns the value of
     * the case property.
     */
    public int getCase() {

        return (itsCase);                    // return case property

    } //getCase

    /**
     * Sets the message to be displayed if the number of characters
     * is less than the minimum specified. If none is specified, a generic
     * one is used.
     */
    public void setMessage(String msg) {

        itsMessage = msg;                    // set message

    } //setMessage

    /**
     * Returns the message that is displayed if the number of characters
     * is less than the minimum specified.
     */
    public String getMessage() {

        return (itsMessage);                 // return message

    } //getMessage

    /**
     * If valid, sets the contents of the StringField. Checks for valid
     * characters.
     */
    public void setValue(String valStr) throws TKOutOfRangeException {
    	
    	// A null valStr throws a NullPointerException here. An empty string passes the character
    	// check and is accepted.
    	int i = 0, len = valStr.length();
        boolean validStr = true;    
    	
     	 for (i = 0; i < len; i++) {
             // Characters are checked with the document's own rule, the same one applied to typed
             // input. The minimum length is not checked here.
             if (!itsStringDocument.isValidChar(valStr.charAt(i))) {
                 validStr = false;
                 break;
             }
         }	
     	
        if (validStr) {

    	
            itsValue = valStr;               // set new value
            // Storing the value as the previous legal value means a later failed validateText
            // reverts to this value.
            itsPreviousValue = itsValue;     // set as previous legal value
            setText(itsValue);               // build formatted String
        } else {
            throw new TKOutOfRangeException("Invalid Value(Not in the allowed characters)");
        }
    } //setValue

    /**
     * Set the caps
     */
    public void setShowCaps(boolean showCaps) {
    	
    	itsStringDocument.setShowCaps(showCaps);

    } //setShowCaps

    /**
     * sets the maximum number of characters.
     */
    public void setMaxChars(int max) {

        itsMaximumCharacters = max;          // set maximum characters

    } //setMaxChars
} // class
