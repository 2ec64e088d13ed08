package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JOptionPane;
import javax.swing.text.Document;

/**
 * This the FloatField for usage in application.
 */

public class FloatField extends PJTextField implements Serializable, FocusListener
{
    private FloatDocument itsFloatDocument;
    private boolean itsStatus = false;
    public static boolean VALIDATE_ON_FOCUSLOST = true;

 private DecimalFormat itsDecimalFormat = new DecimalFormat("#0.0####");

    /**
     * This is a constructor.
     */
    public FloatField() throws TKOutOfRangeException
    {
        itsFloatDocument = new FloatDocument();
        setDocument(itsFloatDocument);
        super.setText("");
        getDocument().addUndoableEditListener(itsUndoableListener);
    }

    /**
      * This is a constructor.
      */
    public FloatField(float theValue) throws TKOutOfRangeException
    {
        itsFloatDocument = new FloatDocument(theValue);
        setDocument(itsFloatDocument);
        super.setText(toLocalString(theValue));
        getDocument().addUndoableEditListener(itsUndoableListener);
    }

    /**
     * This is a constructor.
     */
    public FloatField(float theMinimumValue, float theMaximumValue, int theMaximumAllowed) throws TKOutOfRangeException
    {
        itsFloatDocument = new FloatDocument(theMinimumValue, theMaximumValue, theMaximumAllowed);
        setDocument(itsFloatDocument);
        super.setText("");
        getDocument().addUndoableEditListener(itsUndoableListener);
    }

    /**
     * This is a constructor.
     */
    public FloatField(float theValue, float theMiniValue, float theMaxValue, float theDefaultValue, int theMaxAllowed) throws TKOutOfRangeException
    {
        itsFloatDocument = new FloatDocument(theValue, theMiniValue, theMaxValue, theDefaultValue, theMaxAllowed);
        setDocument(itsFloatDocument);
        super.setText(toLocalString(theValue));
        getDocument().addUndoableEditListener(itsUndoableListener);
    }

    /**
     * This is a public method for setting the MINIMUM VALUE.
     */
    public void setMinimumValue(float theMinimumValue) throws TKBadRangeException
    {
        itsFloatDocument.setMinimumValue(theMinimumValue);
    }

    /**
     * This is a public method for getting the MINIMUM VALUE.
     */
    public float getMinimumValue()
    {
        return itsFloatDocument.getMinimumValue();
    }

    /**
     * This is a public method for setting the MAXIMUM VALUE.
     */
    public void setMaximumValue(float theMaximumValue) throws TKBadRangeException
    {
        itsFloatDocument.setMaximumValue(theMaximumValue);
    }

    /**
     * This is a public method for getting the MAXIMUM VALUE.
     */
    public float getMaximumValue()
    {
        return itsFloatDocument.getMaximumValue();
    }

    /**
     * This is a public method for setting the MAXIMUM ALLOWED LENGTH OF THE FIELD.
     */
    public void setMaximumAllowed(int theMaximumAllowed)
    {
        itsFloatDocument.setMaximumAllowed(theMaximumAllowed);
    }

    /**
     * This is a public method for getting the MAXIMUM ALLOWED LENGTH OF THE FIELD.
     */
    public int getMaximumAllowed()
    {
        return itsFloatDocument.getMaximumAllowed();
    }

    /**
     * This is a public method for getting the VALUE OF THE FIELD.
     */
    public float getValue() throws TKOutOfRangeException
    {
        accept();
        return itsFloatDocument.getValue();
    }

    /**
     * This is a public method for getting the DEFAULT VALUE OF THE FIELD.
     */
    public float getDefaultValue()
    {
        return itsFloatDocument.getDefaultValue();
    }

    /**
     * This is a public method for setting the DEFAULT VALUE OF THE FIELD.
     */
    public void setDefaultValue(float theDefaultValue)
    {
        itsFloatDocument.setDefaultValue(theDefaultValue);
    }

    /**
     * This is a public method for setting the VALUE OF THE FIELD.
     */
    public void setValue(float theValue) throws TKOutOfRangeException
    {
        itsFloatDocument.setValue(theValue);
        // Now puting the value in the field
        super.setText(toLocalString(theValue));
    }

    /**
     * This function creates and returns a default model for this field
     * i.e. FloatDocument, for this FloatField.
     */
    protected Document createDefaultModel()
    {
        return new FloatDocument();
    }

    /**
     *  This method gets the text from the field and converts it into
     *     float. It then checks this string with MINIMUM and MAXIMUM
     *     constraints if it is within range then ok else it will set
     *     the field to the previous value. It handles the ParseException
     *     by restoring the previous value.
     */
    private boolean accept()
    {
        try
        {
            float aFloat = itsDecimalFormat.parse(getText()).floatValue();
            if( aFloat < itsFloatDocument.getMinimumValue() || aFloat > itsFloatDocument.getMaximumValue())
            {
                String aMsg= new StringBuffer().append(IApplication.RES_MSG.getString("PLEASE_ENTER_NO_BET")).
                                                        append(" ").
                                                        append(toLocalString(getMinimumValue())).
                                                        append(" ").
                                                        append(IApplication.RES_MSG.getString("AND")).
                                                        append(" ").
                                                        append(toLocalString(getMaximumValue())).
                                                        append(".").
                                                        toString();

                if ((itsFloatDocument.getPreviousValue()).equals(""))
                {
                    setText(toLocalString(itsFloatDocument.getMinimumValue()));
                    JOptionPane.showMessageDialog(this, aMsg, IApplication.RES_MSG.getString("INVALID_TITLE"), JOptionPane.ERROR_MESSAGE);
                    requestFocus();
                }
                else
                {
                    setText( itsFloatDocument.getPreviousValue());
                    JOptionPane.showMessageDialog(this, aMsg, IApplication.RES_MSG.getString("OUT_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                    requestFocus();
                }
                repaint();
                return false;
            }

            itsFloatDocument.setPreviousValue(getText());
            try
            {
                itsFloatDocument.setValue(itsDecimalFormat.parse(getText()).floatValue());
            }
            catch(TKOutOfRangeException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        catch (ParseException theEx)
        {
            // Revert back to the previous field value
            setText(itsFloatDocument.getPreviousValue());
            String aMsg = new StringBuffer().append(IApplication.RES_MSG.getString("PLEASE_ENTER_NO_BET")).
                                             append(" ").
                                             append(toLocalString(getMinimumValue())).
                                             append(" ").
                                             append(IApplication.RES_MSG.getString("AND")).
                                             append(" ").
                                             append(toLocalString(getMaximumValue())).
                                             append(".").
                                             toString();
            JOptionPane.showMessageDialog(this, aMsg, IApplication.RES_MSG.getString("INVALID_TITLE"), JOptionPane.ERROR_MESSAGE);
            requestFocus();
            return false;
        }
    } // end accept()


    /**
     * This is a public method used for conversion of value
     * into local string.
     */
    public String toLocalString(float theValue)
    {
        return itsDecimalFormat.format(theValue);
    }

    /**
     * This method is used to provide the text validation of the FloatField.
     */
    public boolean validateText()
    {
        return accept();
    }

    /**
     * This method is used to set the value of the FloatField to the default
     * value
     */
    public void setToDefaultValue() throws TKOutOfRangeException
    {
         // Now puting the value in the field
        super.setText(toLocalString(itsFloatDocument.getDefaultValue()));
        itsFloatDocument.setValue(itsFloatDocument.getDefaultValue());
    }

    /**
     * This method is used to set a flag which decides whether the field is to be accepted
     * on getting the focusLost event.
     */
    public void validateOnFocusLost(boolean theValidateOnFocusLost)
    {
        VALIDATE_ON_FOCUSLOST = theValidateOnFocusLost;
        if (VALIDATE_ON_FOCUSLOST)
            addFocusListener(this);
        else
            removeFocusListener(this);
    }

    /**
     * This method is used to get the focusLost event for the
     * component passed to it.
     */
    public void focusLost(FocusEvent theFEvent)
    {
        if(!VALIDATE_ON_FOCUSLOST)    // for disabling the check on when we are closing the window
        {
            VALIDATE_ON_FOCUSLOST = true;
        }
        else
        {
            if (!itsStatus)           // avoid validating again while a check is running
            {
                itsStatus = true;
                itsStatus = accept();
            }
            if (itsStatus)
                itsStatus=false;
        }
    }

    /**
     * This method is used to get the focusGained event for the
     * component passed to it.
     */
    public void focusGained(FocusEvent theFEvent)
    {
        itsStatus = false;
        VALIDATE_ON_FOCUSLOST = true;
    }
}
