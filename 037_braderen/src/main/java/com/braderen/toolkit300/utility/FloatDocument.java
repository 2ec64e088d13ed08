package com.braderen.toolkit300.utility;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * In this class a PlainDocument is inherited and certain methods are overridden to
 * perform what we want : <br>
 * 1. The insertString method has been customised  by passing through it to check the
 *    validity of the input text. <br>
 * 2. rest of the work is done by the field itself.
 *
 */


public class FloatDocument extends PlainDocument implements Serializable
{
    private  int    itsMaximumAllowed = 6;       // Maximum number of the chars allowed
    private  float  itsMinimumValue = Float.MIN_VALUE;
    private  float  itsMaximumValue = Float.MAX_VALUE;
    private  float  itsValue = Float.MIN_VALUE;
    private  String itsPreviousValue = "1";
    private  float  itsDefaultValue = Float.MIN_VALUE;

    private static char   DECIMALSEPRATOR;
    private static String DECIMAL;

    private DecimalFormat itsDecimalFormat = new DecimalFormat("#0.0####");

    public FloatDocument()
    {
        DecimalFormatSymbols itsSymbol = new DecimalFormatSymbols();
        DECIMALSEPRATOR = itsSymbol.getDecimalSeparator();
        DECIMAL = new Character(DECIMALSEPRATOR).toString();
        itsPreviousValue = itsDecimalFormat.format(itsValue);
    }

    public FloatDocument(float theValue, float theMinValue, float theMaxValue,
                         float theDefValue, int  theMaxAllowed) throws TKOutOfRangeException
    {
        this();
        if (theValue < theMinValue || theValue > theMaxValue)
            throw new TKOutOfRangeException("Value out of range");

        itsValue = theValue;
        itsDefaultValue = theDefValue;
        itsMinimumValue = theMinValue;
        itsMaximumValue = theMaxValue;
        itsMaximumAllowed = theMaxAllowed;
        itsPreviousValue = itsDecimalFormat.format(itsValue);
    }

    public FloatDocument(float theMinValue, float theMaxValue, int theMaxAllowed)
    {
        this();
        itsMinimumValue = theMinValue;
        itsMaximumValue = theMaxValue;
        itsMaximumAllowed = theMaxAllowed;
        itsPreviousValue = itsDecimalFormat.format(itsValue);
    }

    public FloatDocument(float theValue) throws TKOutOfRangeException
    {
        this();
        if(theValue < Float.MIN_VALUE || theValue > Float.MAX_VALUE)
            throw new TKOutOfRangeException("Value out of range");
        itsValue = theValue;
        itsPreviousValue = itsDecimalFormat.format(itsValue);
    }

    /**
     * This function sets the default value for the FLoatField specified by it
     */
     public void setDefaultValue(float theDefaultValue)
     {
         itsDefaultValue = theDefaultValue;
     }

     /**
      * This function gets the default value for the FloatField specified by it
      */

      public float getDefaultValue()
      {
          return itsDefaultValue;
      }

    /**
     * This function sets the value specified for the FLoatField specified by it
     */
     public void setValue(float theValue) throws TKOutOfRangeException
     {
         if (theValue < itsMinimumValue || theValue > itsMaximumValue)
             throw new TKOutOfRangeException("Value out of range");
         itsValue = theValue;
         itsPreviousValue = itsDecimalFormat.format(itsValue);
     }

     /**
      * This function gets the value specified for the FloatField specified by it
      */

      public float getValue() throws TKOutOfRangeException
      {
            return itsValue;
      }

    /**
     * This function sets the MINIMUM VALUE for the FloatField specified by it
     */
    public void setMinimumValue(float theMinimumValue) throws TKBadRangeException
    {
        if( theMinimumValue > itsMaximumValue || theMinimumValue < Integer.MIN_VALUE)
        {
            itsMinimumValue = Integer.MIN_VALUE;
             throw new TKBadRangeException("Please set minimum value again.");
        }
        else
        {
            itsMinimumValue = theMinimumValue;
            if (itsValue == Float.MIN_VALUE)
            {
                itsValue = itsMinimumValue;
            }
            itsPreviousValue = itsDecimalFormat.format(itsValue);
        }
    }

    /**
     * This function sets the PREVIOUS VALUE for the FloatField specified by it
     */
    public void setPreviousValue(String thePreviousValue)
    {
        itsPreviousValue = thePreviousValue;
    }

    /**
     * This function gets the MAXIMUM ALLOWED LENGTH for the FloatField specified by it
     */
    public int getMaximumAllowed()
    {
        return itsMaximumAllowed;
    }

    /**
     * This function gets the MAXIMUM VALUE for the FloatField specified by it
     */
    public float getMaximumValue()
    {
        return itsMaximumValue;
    }

    /**
     * This function gets the MINIMUM VALUE for the FloatField specified by it
     */
    public float getMinimumValue()
    {
        return itsMinimumValue;
    }

    /**
      * This function gets the PREVIOUS VALUE for the FloatField specified by it
      */
    public String getPreviousValue()
    {
        return itsPreviousValue;
    }


    /**
     * This function sets the MAXIMUM VALUE for the FloatField specified by it
     * It should be greater than itsMinimumValue and it establishes the
     * itsMaximumValue.
     */
    public void setMaximumValue(float theMaximumValue) throws TKBadRangeException
    {
        if( theMaximumValue > Integer.MAX_VALUE || theMaximumValue < itsMinimumValue)
        {
            itsMaximumValue = Integer.MAX_VALUE;
            throw new TKBadRangeException("Maximum Value is not valid hence setting it to the Default");
        }
        else
        {
            itsMaximumValue = theMaximumValue;
            if (itsValue == Float.MIN_VALUE)
            {
                itsValue = itsMaximumValue;
            }
            itsPreviousValue = itsDecimalFormat.format(itsValue);
        }
    }

    /**
     * This function sets the MAXIMUM ALLOWED LENGTH for the FloatField specified by it
     * This value indicates the maximum lenth of the field or the maximum number of
     * chars allowed in it.
     */
    public void setMaximumAllowed(int theMaximumAllowed)
    {
        itsMaximumAllowed = theMaximumAllowed;
    }

    /**
     *  This method keeps track of  the user typed text allowing only numeric part
     *  in it. It does not allow the decimal separator to be duplicated.
     *  It allows to type only chars 0-9 and at most one decimal separator.
     *  It does not allow to type a char other than numeric data and it allows
     *  only MAXIMUM_ALLOWED no of chars.
     *  The entire check is done in the checkString method.
     */
    public void insertString(int theOffs, String theString, AttributeSet theAttributeSet)
    {
        try
        {
            String aTemp = getText(0, getLength());
            String aString = checkString( aTemp, theString, theOffs);
            aString = aString.substring(aTemp.length());
            super.insertString(theOffs, aString, theAttributeSet);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     *  This method filters the text, keeping only digits and the first decimal
     *  separator, and cuts it to the maximum allowed length.
     */
    public String checkString(String theTemp, String theString, int theOffs)
    {
        // Combine the existing text with the inserted text.
        String aString = new StringBuffer().append(theTemp).append(theString).toString();

        char[] aArr = aString.toCharArray();
        String aResult = "";
        int aCounter = 0;
        for(int i = 0; i < aArr.length; i++)
        {
            // Now If the char is valid the concat it to aResult
            if ((aArr[i] == DECIMALSEPRATOR) || (aArr[i] == '+') || (aArr[i] == '-'))
            {
                aResult = new StringBuffer().append(aResult).append(aArr[i]).toString();
                continue;
            }

            // Check char is a digit or not ?
            Character aCh = new Character(aArr[i]);
            if (Character.isDigit(aArr[i]))    // If yes then add it to the aResult
                aResult = new StringBuffer().append(aResult).append(aArr[i]).toString();
        }

        // AResult now contain expected char.
        aCounter = aResult.length();
        char[] aArray = new char[aCounter];
        aCounter = 0;

        boolean aPositionOne = true;
        for(int i = 0; i < aResult.length(); i++)
        {
            if(aResult.charAt(i) == DECIMALSEPRATOR)
            {
                if (aPositionOne)
                    aArray[aCounter++] = aResult.charAt(i);
                aPositionOne = false;
            }
            else
                aArray[aCounter++] = aResult.charAt(i);
        }
        char[] aNew = new char[aResult.length()];
        aCounter = 0;

        boolean aBool = false;

        int aCheck = 0;

        // The above loop removed redundant decimal separators.
        int aLength = theTemp.length();

        for(int i = 0; i < aArray.length; i++)
        {
            if ((aArray[i] == DECIMALSEPRATOR))
                aNew[aCounter++] = aArray[i];
            else
            {
                Character aCh = new Character(aArray[i]);
                if (Character.isDigit(aArray[i]))    // If yes then add it to the aResult
                     aNew[aCounter++] = aArray[i];
            }
        }


        aString = "";
        for(int i = 0; i < aCounter; i++)
            aString = new StringBuffer().append(aString).append(aNew[i]).toString();
        if(aString.length() > itsMaximumAllowed)
            aString = aString.substring(0, itsMaximumAllowed);


        return aString;
    }
}
