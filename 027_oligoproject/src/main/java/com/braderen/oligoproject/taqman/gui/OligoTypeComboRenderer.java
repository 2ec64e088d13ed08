package com.braderen.oligoproject.taqman.gui;

import java.awt.Component;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Renderer of the oligo type combo of EvaluateTaqManDlg: items whose OligoTypeComboItem is not
 * selected (they cannot be chosen, see EvaluateTaqManEventHandler) are drawn disabled.
 */
class OligoTypeComboRenderer extends DefaultListCellRenderer
{
	final EvaluateTaqManDlg dialog;

	OligoTypeComboRenderer(EvaluateTaqManDlg evaluatetaqmandlg)
	{
		dialog = evaluatetaqmandlg;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof OligoTypeComboItem && !((OligoTypeComboItem) value).getSelected())
		{
			setEnabled(false);
			setForeground(UIManager.getColor("Label.disabledForeground"));
		}
		else
		{
			setEnabled(list.isEnabled());
		}
		return this;
	}
}
