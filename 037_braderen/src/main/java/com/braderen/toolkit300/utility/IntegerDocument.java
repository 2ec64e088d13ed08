/*
 * Holds the text of an integer for a Swing text component and limits what can be typed into it,
 * while also keeping the numeric value, its inclusive bounds, a default and the last accepted
 * text. insertString filters each insertion to digits (plus a leading minus when signed) and caps
 * the document at the digit count of the bounds. The value setters check the bounds, and
 * Integer.MIN_VALUE in itsValue marks a value that has not been set yet, which the bound setters
 * replace. IntegerField writes the previous-value text back when an entry is rejected.
 */
package com.braderen.toolkit300.utility;

import java.io.Serializable;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IntegerDocument extends PlainDocument implements Serializable 
{
    /**
     * The range constructors set this to the digit count of the maximum's text; otherwise the 6
     * stays. It is only read through getMaximumAllowed, and insertString works out its own limit.
     */
    private int itsMaximumAllowed = 6;
    private int itsMinimumValue = Integer.MIN_VALUE;
    private int itsMaximumValue = Integer.MAX_VALUE;
    private boolean isSigned = false;
    /**
     * Integer.MIN_VALUE here means no value has been set yet; setMinimumValue and setMaximumValue
     * replace it with the new bound.
     */
    private int itsValue = Integer.MIN_VALUE;
    /**
     * No setter here checks the default against the bounds.
     */
    private int itsDefaultValue = Integer.MIN_VALUE;
    /**
     * Text of the last accepted value. setValue and the bound setters keep it in step with
     * itsValue, and IntegerField writes it back into the field when an entry is rejected.
     */
    private String itsPreviousValue = "1";
    
    public IntegerDocument() 
    {
        // No value is given, so the previous text becomes the decimal form of Integer.MIN_VALUE.
        itsPreviousValue = Integer.toString(itsValue);
    }
    
    public IntegerDocument(int theValue ) throws TKOutOfRangeException 
    {
        if ( (theValue >= Integer.MIN_VALUE ) && (theValue <= Integer.MAX_VALUE )) 
        {
            itsValue = theValue;
            itsPreviousValue = Integer.toString(itsValue);
        }
        else 
        {
            throw new TKOutOfRangeException("Value out of range");
        }
    }
    
    /**
     * Starts with the maximum as the value, and the digit limit follows the maximum's text, e.g. a
     * maximum of 500 gives 3.
     */
    public IntegerDocument(int theMinimumValue, int theMaximumValue, boolean theSign) 
    {
        itsMinimumValue = theMinimumValue;
        itsMaximumValue = theMaximumValue;
        itsMaximumAllowed = Integer.toString(itsMaximumValue).length();
        isSigned = theSign;
        itsValue = itsMaximumValue;
        itsPreviousValue = Integer.toString(itsValue);
    }
    
    /**
     * Checks the value against the given bounds before storing anything, so a failed call leaves
     * no partial state; the default is stored without a range check.
     */
    public IntegerDocument(int theValue, int theMinimumValue, int theMaximumValue,int theDefalutValue ) throws TKOutOfRangeException 
    {
        if ( (theValue >= theMinimumValue ) && (theValue <= theMaximumValue )) 
        {
            itsValue = theValue;
            itsMinimumValue = theMinimumValue;
            itsMaximumValue = theMaximumValue;
            itsDefaultValue = theDefalutValue;
            itsMaximumAllowed = Integer.toString(itsMaximumValue).length();
            itsPreviousValue = Integer.toString(itsValue);
        }
        else 
        {
            throw new TKOutOfRangeException("Value out of range");
        }
    }
    
    /**
     * Same as the four-argument form, plus the signed flag that lets insertString accept a leading
     * minus.
     */
    public IntegerDocument(int theValue, int theMinimumValue, int theMaximumValue,int theDefalutValue, boolean theSign) throws TKOutOfRangeException 
    {
        if ( (theValue >= theMinimumValue ) && (theValue <= theMaximumValue )) 
        {
            itsValue = theValue;
            itsMinimumValue  = theMinimumValue;
            itsMaximumValue = theMaximumValue;
            itsDefaultValue = theDefalutValue;
            itsMaximumAllowed = Integer.toString(itsMaximumValue).length();
            isSigned = theSign;
            itsPreviousValue = Integer.toString(itsValue);
        }
        else 
        {
            throw new TKOutOfRangeException("Value out of range");
        }
    }
    
    public void setDefaultValue(int theDefaultValue) 
    {
        itsDefaultValue = theDefaultValue;
    }
    
    public int getDefaultValue() 
    {
        return itsDefaultValue;
    }
    
    /**
     * Bounds are inclusive: with 1 to 10, both 1 and 10 are stored and 11 throws, leaving the
     * value and the previous text unchanged.
     */
    public void setValue(int theValue) throws TKOutOfRangeException 
    {
        if ( (theValue >= itsMinimumValue ) && (theValue <= itsMaximumValue )) 
        {
            itsValue = theValue;
            itsPreviousValue = Integer.toString(itsValue);
        }
        else 
        {
            throw new TKOutOfRangeException("Value out of range");
        }
    }
    
    public int getValue() throws TKOutOfRangeException 
    {
        return itsValue;
    }
    
    public void setMinimumValue(int theMinimumValue )  throws TKBadRangeException 
    {
        if (theMinimumValue <= itsMaximumValue && theMinimumValue >= Integer.MIN_VALUE) 
        {
            itsMinimumValue = theMinimumValue;
            // Replaces the unset marker, e.g. a default-constructed document given minimum 5 takes
            // 5 as its value.
            if (itsValue == Integer.MIN_VALUE ) 
            {
                itsValue = itsMinimumValue;
            }
            itsPreviousValue = Integer.toString(itsValue);
        }
        else 
        {
            // On failure the minimum is widened to Integer.MIN_VALUE rather than kept, so the
            // earlier bound is lost.
            itsMinimumValue = Integer.MIN_VALUE;
            throw new TKBadRangeException("Minimum value cannot be greater than maximum value.");
        }
    }
    
    public void setMaximumValue(int theMaximumValue )  throws TKBadRangeException 
    {
        if (theMaximumValue <= Integer.MAX_VALUE && theMaximumValue >= itsMinimumValue) 
        {
            itsMaximumValue = theMaximumValue;
            if (itsValue == Integer.MIN_VALUE ) 
            {
                // Replaces only the unset marker; once setMinimumValue has filled in the value,
                // the value stays as it is here.
                itsValue = itsMaximumValue;
            }
            itsPreviousValue = Integer.toString(itsValue);
        }
        else 
        {
            // On failure the maximum resets to Integer.MAX_VALUE before the exception is thrown.
            itsMaximumValue = Integer.MAX_VALUE;
            throw  new TKBadRangeException("Value out of range");
        }
        
    }
    
    public void setSigned(boolean theSigned) 
    {
        isSigned = theSigned;
    }
    
    public void setPreviousValue(String thePreviousValue) 
    {
        itsPreviousValue = thePreviousValue;
    }
    
    public String getPreviousValue() 
    {
        return itsPreviousValue;
    }
    
    public int getMaximumAllowed() 
    {
        return itsMaximumAllowed;
    }
    
    public int getMinimumValue() 
    {
        return itsMinimumValue;
    }
    
    public int getMaximumValue() 
    {
        return itsMaximumValue;
    }

    public void insertString(int theOffs, String theString,AttributeSet theAttributeSet) 
    {
        try 
        {
            String aStr = "";
            // Unsigned, the limit is the maximum's digit count. Signed, it is the longer of the
            // two bounds' texts, so a minus sign fits, e.g. min -500 and max 100 give 4.
            int aMaxDigits = Integer.toString(itsMaximumValue).length();
            if (isSigned) 
            {
                int aMaxValLen = Integer.toString(itsMaximumValue).length();
                int aMinValLen = Integer.toString(itsMinimumValue).length();
                aMaxDigits =Math.max(aMaxValLen,aMinValLen);
            }
            // The whole insertion is dropped only when the document is already full; otherwise the
            // filtered text is cut to fit further down.
            if ((getText(0,getLength()).length()+1) <= aMaxDigits) 
            {
                // aResult is sized for the case where every character passes, and aCounter counts
                // how many actually do.
                char[] aSource = theString.toCharArray();
                char[] aResult = new char[aSource.length];
                int aCounter = 0;
                for (int i=0;i<aResult.length;i++) 
                {
                    if (isSigned) 
                    {
                        // Digits always pass; at offset 0, a string whose first character is '-'
                        // passes every character as typed.
                        boolean aBoolean1 = Character.isDigit(aSource[i]) || ((theOffs == 0) && (theString.equals("-")));
                        boolean aBoolean2=Character.isDigit(aSource[i]) || ((theOffs == 0) && (theString.charAt(0)=='-'));
                        if(aBoolean1 || aBoolean2) 
                        {
                            aResult[aCounter++] = aSource[i];
                        }
                    }
                    else 
                    {
                        if(Character.isDigit(aSource[i])) 
                        {
                            aResult[aCounter++] = aSource[i];
                        }
                    }
                }
                for (int i=0;i<aCounter;i++) 
                {
                    aStr = aStr + aResult[i];
                }
                // Trims to the room left, e.g. with limit 3, "12" present and "3456" pasted, only
                // "3" is inserted.
                if (aStr.length()>(aMaxDigits-getLength())) 
                {
                    aStr = aStr.substring(0,(aMaxDigits-getLength()));
                }
                // An empty filtered string reaches super, which makes no change for zero-length
                // text.
                super.insertString(theOffs, aStr, theAttributeSet);
            }
        }
        catch (BadLocationException e) 
        {
            // Any failure, including a null string, is printed and swallowed, so the caller sees
            // no insertion rather than an exception.
            e.printStackTrace();
        } 
        catch (Exception theExcep) 
        {
            theExcep.printStackTrace();
        }
    }
}
