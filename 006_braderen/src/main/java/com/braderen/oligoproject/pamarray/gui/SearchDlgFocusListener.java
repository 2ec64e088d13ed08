package com.braderen.oligoproject.pamarray.gui;

import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** This class implements a FocusListener for the Search Dialog. When the focus is lost, this
	* class makes sure that the value of Minimum Amplicon Length and Maximum Amplicon Length
	* are recalculated. This class implements the focusLost method of FocusListener.
	*/
class SearchDlgFocusListener extends FocusAdapter
{
	final PamArraySearchDlg dlg;

	SearchDlgFocusListener(PamArraySearchDlg parent)
	{
		dlg = parent;
	}

	public void focusLost(FocusEvent fe)
	{
		// Both lengths are recomputed on every focus loss; an out-of-range value is only printed,
		// and the field keeps its previous value.
		try
		{
			dlg.itsMinAmpliconLenTxtFld.setValue(dlg.calculateMinAmpliconLen());
			// If the minimum throws, the maximum is not recomputed.
			dlg.itsMaxAmpliconLenTxtFld.setValue(dlg.calculateMaxAmpliconLen());
		}
		catch (TKOutOfRangeException ex)
		{
			ex.printStackTrace();
		}
	}

} // End of CLASS SearchDlgFocusListener
