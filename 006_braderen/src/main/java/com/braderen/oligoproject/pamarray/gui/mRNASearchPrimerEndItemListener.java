package com.braderen.oligoproject.pamarray.gui;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** This class implements an ItemListener for the mRNA Primer End Combo Box. As soon as
	* an item is selected from the combo box, the corresponding universal primer sequence
	* is loaded onto the 5' end primer text field. The text color is also changed
	* based on the primer end selected.
	*/
class mRNASearchPrimerEndItemListener implements ItemListener
{
	final PamArraymRNASearchDlg dlg;

	mRNASearchPrimerEndItemListener(PamArraymRNASearchDlg parent)
	{
		dlg = parent;
	}

		public void itemStateChanged(ItemEvent ie)
		{
			 // Same mapping as the Search dialog: the 3' end combo index picks the 5' end primer
			 // and its colour.
			 int selection = dlg.itsUniversalPrimerSeqAt3PrimeEndStgCB.getSelectedIndex();
			 // Only indices 0 to 2 are handled; any other index leaves the text and colour as they
			 // were.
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
			// From the second event onward second is cleared, so the first event, which may come
			// from setup, leaves it unchanged.
			if(dlg.first)
			{
				dlg.second = false;
			}
			dlg.first = true;
	 	}

} // End of CLASS mRNASearchPrimerEndItemListener
