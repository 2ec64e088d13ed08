/*
 * Funnels both combo-box action events and item events into one handler, which compares the event
 * source with three controls of the Evaluate FRET Probe dialog. The input type combo swaps the
 * panel held in itsInputParamPanel. The import checkbox fills or clears the sense and antisense
 * fields from the imported primers. The oligo type combo toggles four enable groups and rebuilds
 * the search parameter panel.
 */
package com.braderen.oligoproject.fret.gui;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** ActionListener and ItemListener for the Evaluate FRET Probe dialog. */ 
class EvaluateFRETProbeEventListener implements ActionListener, ItemListener
{

	
	final EvaluateFRETProbeDlg dialog;
	
	EvaluateFRETProbeEventListener (EvaluateFRETProbeDlg aDialog) {
		dialog = aDialog;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		handleEvent( e );
	}

	@Override
	public void itemStateChanged( ItemEvent evt )
	{
		handleEvent( evt );

	}

	/**
	 * Each source test is a separate if rather than else-if, so all three comparisons run for
	 * every event.
	 */
	private void handleEvent( AWTEvent e )
	{
		if ( e.getSource().equals( dialog.itsInputTypeCmbBox ) )
		{
		    // Index 0 asks updateInputParams for the true variant and any other index asks for the
		    // false one; the old child at position 0 is removed first so that the panel holds one
		    // parameter panel at a time.
		    if ( dialog.itsInputTypeCmbBox.getSelectedIndex() == 0  )
		    {
		    	if ( dialog.itsInputParamPanel.getComponentCount() > 0 )
		    		dialog.itsInputParamPanel.remove( 0 );
		    	dialog.itsInputParamPanel.add( dialog.updateInputParams( true ) );
		    	dialog.itsInputParamPanel.updateUI();

		    }
		    else
		    {
		    	dialog.itsInputParamPanel.remove( 0 );
		    	dialog.itsInputParamPanel.add( dialog.updateInputParams( false  ) );
		    	dialog.itsInputParamPanel.updateUI();
		    }
		}
		if ( e.getSource().equals( dialog.itsImportPrimersChkBox ) )
		{
			
			// The SNP check does not return, so the isPrimerImported test below still runs and may
			// disable the box again.
			if ( dialog.isSelectedSNP )
				dialog.itsImportPrimersChkBox.setEnabled( false );
			if ( !dialog.isPrimerImported )
			{
				dialog.itsImportPrimersChkBox.setEnabled( false );
			}
			else
			{
				// Checking the box copies itsImportedPrimers[0] into the sense field and [1] into
				// the antisense field; unchecking it blanks both fields.
				if ( dialog.itsImportPrimersChkBox.isSelected() )
				{
					dialog.itsSenseTxtFld.setText( dialog.itsImportedPrimers[0] );
					dialog.itsAntiSenseTxtFld.setText( dialog.itsImportedPrimers[1] );				
				}
				else
				{
					dialog.itsSenseTxtFld.setText( "" );
					dialog.itsAntiSenseTxtFld.setText( "" );
				}
			}
			
		}
		if ( e.getSource().equals( dialog.itsOligoTypeCmbBox ) )
		{
			// Indexes 0 and 3 set the same flags: primer parameters and probe input on. Index 1 is
			// the reverse, and index 2 enables both inputs and neither parameter group. Any other
			// index changes no flags, but the panel below is still rebuilt.
			switch ( dialog.itsOligoTypeCmbBox.getSelectedIndex() )
			{
			case 0:
				dialog.enablePrimerParams( true );
				dialog.enableFRETProbeParams( false );
				dialog.enablePrimerInput( false );
				dialog.enableFRETProbeInput( true );
				break;
			case 1:
				dialog.enablePrimerParams( false );
				dialog.enableFRETProbeParams( true );
				dialog.enablePrimerInput( true );
				dialog.enableFRETProbeInput( false );
				break;
			case 2:
				dialog.enableFRETProbeParams( false );
				dialog.enablePrimerParams( false );
				dialog.enablePrimerInput( true );
				dialog.enableFRETProbeInput( true );
				break;
			case 3:
				dialog.enablePrimerParams( true );
				dialog.enableFRETProbeParams( false );
				dialog.enablePrimerInput( false );
				dialog.enableFRETProbeInput( true );
				break;
			}
	    	// The search panel is rebuilt after the enable calls, and removeMnemonics runs after
	    	// the new panel has been added.
	    	if ( dialog.itsSearchParamPanel.getComponentCount() > 0 )
	    		dialog.itsSearchParamPanel.remove( 0 );
	    	dialog.itsSearchParamPanel.add( dialog.updateSearchPanel() );
	    	dialog.itsSearchParamPanel.updateUI();
	    	dialog.removeMnemonics();

		}
	}
	
}
