/*
 * Keeps the two GC percent length fields of the SYBR advanced dialog in step with the GC percent
 * check box. On every item change, both fields become enabled and editable when the box is
 * selected, and disabled and read-only when it is not.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ItemListener for the GC percent check box; enables or disables the GC percent length fields.
 * 
 */
class AdvanceSybrGcPercentListener implements ItemListener
{

    final AdvanceSYBRPrimerSearchDlg dialog;

    
    AdvanceSybrGcPercentListener(AdvanceSYBRPrimerSearchDlg apdlg)
    {
    	dialog=apdlg;
    }

    @Override
    public void itemStateChanged(ItemEvent item_event)
    {
      // enab is flipped only in the deselected branch, so every call passes one flag value to all
      // four setters.
      boolean enab = true;
      if (dialog.itsGCPerChkBox.isSelected()) {
           
           dialog.itsGCPerMaxLenTxtFld.setEnabled(enab);
           dialog.itsGCPerMinLenTxtFld.setEnabled(enab);
           dialog.itsGCPerMaxLenTxtFld.setEditable(enab);
           dialog.itsGCPerMinLenTxtFld.setEditable(enab);
        }
        else {
           enab = false;
           dialog.itsGCPerMaxLenTxtFld.setEnabled(enab);
           dialog.itsGCPerMinLenTxtFld.setEnabled(enab);
           dialog.itsGCPerMaxLenTxtFld.setEditable(enab);
           dialog.itsGCPerMinLenTxtFld.setEditable(enab); 
        }     
       }
}
