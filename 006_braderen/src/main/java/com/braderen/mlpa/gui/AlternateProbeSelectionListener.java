package com.braderen.mlpa.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* Carries out selection listener functions for the alternate probe table
*/

public class AlternateProbeSelectionListener implements ListSelectionListener
{
  /*++++++++++++++++++++++++DATA-MEMBERS+++++++++++++++++++++++++*/
  
   final MLPAMutantAlternateProbeDlg dialog;
  /*++++++++++++++++++++++++CONSTRUCTORS++++++++++++++++++++++++*/
  /*=======================ACTION>CONSTRUCTOR>DEFAULT=========================*/
  /** Constructor for ListSelectionListener arrangement **/
  public AlternateProbeSelectionListener(MLPAMutantAlternateProbeDlg mlpamutantalternateprobedlg)
  {
    dialog = mlpamutantalternateprobedlg;
  }//END of Constructor
  /*=====================ACTION>HANDLE-SELECTION=======================*/
  /**
   * Method to handle selection
   * 
   * @param listSelectionEvent Listeners within ListSelectionEvent
   */
  public void valueChanged(ListSelectionEvent listSelectionEvent)
  {
    // Ignores intermediate events while a drag selection is still changing, acting once on the
    // final row.
    if (listSelectionEvent.getValueIsAdjusting())
      return;
    // Column 2 holds the original sequence; a secondary structure can only be shown when it is
    // non-empty.
    String strOriginal = (String)dialog.itsAlternateProbeTableModel.getValueAt(dialog.itsAlternateProbeTbl.getSelectedRow(),2);
     
    //only enable button if strOriginal String is not empty 
    if (strOriginal.length() > 0)
      dialog.setSecStructBtnEnabled(true);
    else  
      dialog.setSecStructBtnEnabled(false);
      
    // Column 0 holds the row type; OK is enabled only for rows whose type contains "Probe".
    String strType = (String)dialog.itsAlternateProbeTableModel.getValueAt(dialog.itsAlternateProbeTbl.getSelectedRow(),0);
     
    //should only pick Probes
    if (strType.indexOf("Probe")!=-1)
      dialog.itsOkBtn.setEnabled(true);
    else	
      dialog.itsOkBtn.setEnabled(false);
  }//END of valueChanged()
}//End of AlternateProbeSelectionListener
