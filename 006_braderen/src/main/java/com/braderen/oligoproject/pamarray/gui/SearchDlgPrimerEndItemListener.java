package com.braderen.oligoproject.pamarray.gui;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** This class implements an ItemListener for the combo-box where user can select the type of 
	* primer to be used. As soon as a new primer type is selected, this class loads the new primer
	* in the 5' end primer field and changes its color.
	*/
class SearchDlgPrimerEndItemListener implements ItemListener
{
	final PamArraySearchDlg dlg;

	SearchDlgPrimerEndItemListener(PamArraySearchDlg parent)
	{
		dlg = parent;
	}

	/**
	* Loads new primer and changes the color based on primer selection in a
	* combo-box
	*/
	public void itemStateChanged(ItemEvent ie)
	{
		// The index is read from the 3' end combo box but fills the 5' end field; it must stay
		// within itsUnivPrimerSeqAt5PEnd.
		int selection = dlg.itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedIndex();
		// Each primer choice gets its own text colour; index -1 or above 2 leaves the field
		// unchanged.
		switch(selection)
		{
			case 0:
				dlg.itsUniversalPrimerSeqAt5PrimeEndStgFld.setText(
					dlg.filterSequence(dlg.itsUnivPrimerSeqAt5PEnd[selection]));
				dlg.itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground(new Color(138,43,226));
				break;
			case 1:
				dlg.itsUniversalPrimerSeqAt5PrimeEndStgFld.setText(
					dlg.filterSequence(dlg.itsUnivPrimerSeqAt5PEnd[selection]));
				dlg.itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground(new Color(205,127,50));
				break;
			case 2:
				dlg.itsUniversalPrimerSeqAt5PrimeEndStgFld.setText(
					dlg.filterSequence(dlg.itsUnivPrimerSeqAt5PEnd[selection]));
				dlg.itsUniversalPrimerSeqAt5PrimeEndStgFld.setForeground(new Color(199,21,133));
				break;
		}
		// second is cleared from the second event onward; the first event only sets first.
		if (dlg.first)
			dlg.second = false;
		dlg.first = true;
	}

} // End of CLASS SearchDlgPrimerEndItemListener
