/*
 * Wraps one entry of the EvaluateTaqManDlg oligo type combo box: value supplies the shown text
 * through toString, and the selected flag, true by default, is set by SearchTypeItemListener.
 */
package com.braderen.oligoproject.taqman.gui;

class OligoTypeComboItem
{
	boolean selected;
	Object value;
	final EvaluateTaqManDlg dialog;

	OligoTypeComboItem(EvaluateTaqManDlg evaltaqmandlg, Object obj, boolean flag)
	{
		dialog = evaltaqmandlg;
		value = obj;
		selected = flag;
	}

	OligoTypeComboItem(EvaluateTaqManDlg evaluatetaqmandlg, Object obj)
	{
		this(evaluatetaqmandlg, obj, true);
	}

	public boolean getSelected()
	{
		return selected;
	}

	public void setSelected(boolean flag)
	{
		selected = flag;
	}

	public String toString()
	{
		return value.toString();
	}
}
