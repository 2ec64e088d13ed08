/*
 * Builds an integer input field on an IntegerDocument, which filters keystrokes, and checks the
 * whole entry against the document's bounds when asked or when focus leaves. accept parses the
 * text. When the number is unparsable or out of range, it shows an error dialog and restores the
 * last accepted text; otherwise it stores the number as the document's value and previous text.
 * getValue and validateText both run accept, so reading the value can open a dialog. Focus-lost
 * checking uses a static flag shared by every IntegerField, plus an instance flag that is set
 * while a check runs so a nested focus-lost event skips it.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.Serializable;
import java.text.DecimalFormat;

import javax.swing.JOptionPane;

public class IntegerField extends PJTextField implements Serializable, FocusListener
{
	/**
	 * This is the same object installed with setDocument, kept as its concrete type so bound and
	 * value calls reach IntegerDocument without casts.
	 */
	private IntegerDocument itsIntegerDocument;
	private DecimalFormat itsDecimalFormat = new DecimalFormat();
	/**
	 * True only while accept runs from focusLost; it is false again after either outcome.
	 */
	private boolean itsStatus = false;
	
	/**
	 * Static, so changing it through one field affects focus-lost checking in every IntegerField.
	 */
	public static boolean VALIDATE_ON_FOCUSLOST = true;
	
	public IntegerField() throws TKOutOfRangeException 
	{
		itsIntegerDocument = new IntegerDocument();
		// The document is installed before the undo listener is added, so the listener goes on
		// this document rather than the default one.
		setDocument(itsIntegerDocument);
		getDocument().addUndoableEditListener(itsUndoableListener);
	}
	
	public IntegerField(int theValue) throws TKOutOfRangeException 
	{
		itsIntegerDocument = new IntegerDocument(theValue);
		setDocument(itsIntegerDocument);
		// This text goes through the document's insertString, so it is filtered and capped by the
		// document's rules before it is shown.
		super.setText(toLocalString(theValue));
		getDocument().addUndoableEditListener(itsUndoableListener);
	}
	
	public IntegerField(int theMinimumValue, int theMaximumValue, boolean theSigned) throws TKOutOfRangeException 
	{
		// None of these constructors registers the field as its own focus listener;
		// validateOnFocusLost(true) does.
		itsIntegerDocument = new IntegerDocument(theMinimumValue,theMaximumValue,theSigned);
		setDocument(itsIntegerDocument);
		getDocument().addUndoableEditListener(itsUndoableListener);
	}
	
	public IntegerField(int theValue, int theMinimumValue, int theMaximumValue, int theDefaultValue) throws TKOutOfRangeException 
	{
		itsIntegerDocument = new IntegerDocument(theValue,theMinimumValue,theMaximumValue,theDefaultValue);
		setDocument(itsIntegerDocument);
		super.setText(toLocalString(theValue));
		getDocument().addUndoableEditListener(itsUndoableListener);
	}
	
	public IntegerField(int theValue, int theMinimumValue, int theMaximumValue, int theDefaultValue, boolean theSigned) throws TKOutOfRangeException 
	{
		itsIntegerDocument = new IntegerDocument(theValue,theMinimumValue,theMaximumValue,theDefaultValue,theSigned);
		setDocument(itsIntegerDocument);
		super.setText(toLocalString(theValue));
		getDocument().addUndoableEditListener(itsUndoableListener);
	}
	
	public void setMinimumValue(int theMinimumValue ) throws TKBadRangeException 
	{
		itsIntegerDocument.setMinimumValue(theMinimumValue);
	}
	
	public void setDefaultValue(int theDefaultValue ) throws TKBadRangeException 
	{
		itsIntegerDocument.setDefaultValue(theDefaultValue);
	}
	
	public void setMaximumValue(int theMaximumValue ) throws TKBadRangeException 
	{
		itsIntegerDocument.setMaximumValue(theMaximumValue);
	}
	
	public void setSigned(boolean theSigned) 
	{
		itsIntegerDocument.setSigned(theSigned);
	}
	
	public int getDefaultValue() 
	{
		return itsIntegerDocument.getDefaultValue();
	}
	
	public int getMinimumValue() 
	{
		return itsIntegerDocument.getMinimumValue();
	}
	
	public int getMaximumValue() 
	{
		return itsIntegerDocument.getMaximumValue();
	}
	
	public int getValue() throws TKOutOfRangeException 
	{
		accept();
		// Returns the last stored value even when accept rejects the text.
		return itsIntegerDocument.getValue();
	}
	
	/**
	 * Uses a default-locale DecimalFormat, which can add grouping separators, e.g. 12345 may
	 * become 12,345.
	 */
	public String toLocalString(int theValue) 
	{
		return itsDecimalFormat.format(theValue);
	}
	
	private boolean accept() 
	{
		try 
		{
			// Empty text or a number beyond int range throws NumberFormatException and goes to the
			// catch below.
			int aInt = Integer.parseInt(getText());
			if ((aInt < itsIntegerDocument.getMinimumValue()) || (aInt > itsIntegerDocument.getMaximumValue())) 
			{
				String aMsg = IApplication.RES_MSG.getString("PLEASE_ENTER_NO_BET")+ " " + getMinimumValue() + " " + IApplication.RES_MSG.getString("AND") + " " + getMaximumValue() + ".";   
				// With no previous text to restore, the minimum is shown instead.
				if (itsIntegerDocument.getPreviousValue().equals("")) 
				{
					setText(Integer.toString(itsIntegerDocument.getMinimumValue()));
					JOptionPane.showMessageDialog(this, aMsg, IApplication.RES_MSG.getString("INVALID_TITLE"), JOptionPane.ERROR_MESSAGE);
					requestFocus();
				}
				else 
				{
					setText(itsIntegerDocument.getPreviousValue());
					JOptionPane.showMessageDialog(this, aMsg, IApplication.RES_MSG.getString("OUT_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
					requestFocus();
				}
				repaint();
				return false;
			}
			
			// The text is parsed and in range here, so setValue's identical bounds check passes.
			itsIntegerDocument.setPreviousValue(getText());
			
			try 
			{
				itsIntegerDocument.setValue(Integer.parseInt(getText()));
				return true;
			}
			catch(TKOutOfRangeException e) 
			{
				e.printStackTrace();
				return false; 
			}
			
		}
		catch (NumberFormatException ex) 
		{
			// Restores the last accepted text, e.g. with bounds 1 to 10, previous "5" and empty
			// text, "5" is put back.
			setText(itsIntegerDocument.getPreviousValue());
			String aMsg = IApplication.RES_MSG.getString("PLEASE_ENTER_NO_BET")+ " " + getMinimumValue() + " " + IApplication.RES_MSG.getString("AND") + " " + getMaximumValue() + ".";   
			JOptionPane.showMessageDialog(this, aMsg, IApplication.RES_MSG.getString("INVALID_TITLE"), JOptionPane.ERROR_MESSAGE);
			requestFocus();
			return false;
		}
	}
	
	public void validateOnFocusLost(boolean theValidateOnFocusLost) 
	{
		// Changes the shared static flag but adds or removes the listener only on this field.
		VALIDATE_ON_FOCUSLOST = theValidateOnFocusLost;
		if (VALIDATE_ON_FOCUSLOST)
			addFocusListener(this);
		else 
			removeFocusListener(this);
		
	}
	
	public void focusLost(FocusEvent e) 
	{
		// A cleared flag skips one check and is set back to true, so the next focus loss validates
		// again.
		if (!VALIDATE_ON_FOCUSLOST)
			VALIDATE_ON_FOCUSLOST = true;
		else
		{
			if (!itsStatus) 
			{
				// Set before accept, so a focus-lost event fired while its modal dialog is open
				// sees the flag and skips a second check.
				itsStatus = true;
				itsStatus = accept();
			}
			if(itsStatus) 
				itsStatus = false;
		}
	}
	
	public void focusGained(FocusEvent e) 
	{
		// Gaining focus turns checking back on for all fields and clears this field's guard.
		itsStatus = false;
		VALIDATE_ON_FOCUSLOST = true;
	}
	
	public void setValue(int theValue) throws TKOutOfRangeException 
	{
		// The text is set first, so if setValue then throws for an out-of-range value, the field
		// shows the new text while the document keeps its old value and previous text.
		super.setText(Integer.toString(theValue));
		itsIntegerDocument.setValue(theValue);
		itsIntegerDocument.setPreviousValue(Integer.toString(theValue));
	}
	
	public void setToDefaultValue() throws TKOutOfRangeException 
	{
		super.setText(Integer.toString(itsIntegerDocument.getDefaultValue()));
		// The document's setValue also records the default as previous text; a default outside the
		// bounds throws after the text has already been replaced.
		itsIntegerDocument.setValue(itsIntegerDocument.getDefaultValue());
	}
	
	public boolean validateText() 
	{
		// Public entry to accept, with the same dialog, text restoring and refocusing.
		return accept();
	}
}
