/*
 * Sets the starting focus when the Evaluate FRET Probe dialog opens: the sense primer field when
 * the dialog's search parameters report isEvalPPair, otherwise the first FRET probe field.
 */
package com.braderen.oligoproject.fret.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** WindowListener for the Evaluate FRET Probe dialog */

class EvaluateFRETProbeWindowListener extends WindowAdapter
{
	final EvaluateFRETProbeDlg dialog;
	
	EvaluateFRETProbeWindowListener ( EvaluateFRETProbeDlg d )
	{
	    dialog = d;
	}

	  
	  @Override
	  public void windowOpened( WindowEvent e )
	  {    	  
			  
		  if ( dialog.itsFRETSearchParameters.isEvalPPair() )
			  dialog.itsSenseTxtFld.requestFocus();  
		  else
			  dialog.itsFRETProbe1TxtFld.requestFocus();
		  
	  }

}
