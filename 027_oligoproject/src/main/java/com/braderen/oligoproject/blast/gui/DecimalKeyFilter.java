package com.braderen.oligoproject.blast.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import javax.swing.text.JTextComponent;

/**
 * This is a key adapter used for controlling the Decimal key. The key listener filters only numbers and
 * decimal.
 */
class DecimalKeyFilter extends KeyAdapter
{

	/**
	 * The decimal separator of the default locale.
	 */
    char decimalSeparator = '.';
    
    /**
     * Parent Object
     */
    final AdvanceDlg itsOwner;
    
	public DecimalKeyFilter(AdvanceDlg owner)
	{
	    itsOwner = owner;
	    
		decimalSeparator = ((DecimalFormat) DecimalFormat.getInstance()).getDecimalFormatSymbols()
																.getDecimalSeparator();
	}

	/**
	 * @see java.awt.event.KeyAdapter#keyTyped(KeyEvent)
	 */
	public void keyTyped(KeyEvent event)
	{
		if ((event.getKeyChar() < '0' || event.getKeyChar() > '9') && event.getKeyChar() != '\b'
				&& event.getKeyChar() != decimalSeparator)
			event.setKeyChar('\u0000');

		if (((JTextComponent) event.getSource()).getText().length() > 5)
			event.setKeyChar('\u0000');

		if ((event.getKeyChar() == decimalSeparator)
				&& (((JTextComponent) event.getSource()).getText().indexOf(decimalSeparator) > -1))
			event.setKeyChar('\u0000');

	}
}
