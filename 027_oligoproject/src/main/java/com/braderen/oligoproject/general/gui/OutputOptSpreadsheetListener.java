/*
 * Keeps the output file name's extension in step with the chosen spreadsheet program. With the
 * Excel entry selected, a name ending in EXPORT_OTHER_RESULT_EXTENSION switches to
 * EXPORT_RESULT_EXTENSION. For any other entry the swap goes the other way. A name without the
 * matching ending is kept as typed.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.oligoproject.FileBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OutputOptSpreadsheetListener
  implements ActionListener
{

  final OutputOptPanel outputOptPanel;

  OutputOptSpreadsheetListener(OutputOptPanel outputOptPanel)
  {
    this.outputOptPanel = outputOptPanel;
  }

  public void actionPerformed(ActionEvent e)
  {
    String txt = "";
    String ext = "";
    if(((String)outputOptPanel.itsSpreadsheetCmbBox.getSelectedItem()).equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL")))
    {
      txt = outputOptPanel.itsOutputFileTextFld.getText();
      ext = FileBundle.getValue("EXPORT_OTHER_RESULT_EXTENSION");
      if(txt.endsWith(ext))
      {
        // indexOf finds the first occurrence of the extension, and the name is cut there before
        // the new extension is appended.
        int index = txt.indexOf(ext);
        txt = txt.substring(0, index);
        txt = (new StringBuilder()).append(txt).append(FileBundle.getValue("EXPORT_RESULT_EXTENSION")).toString();
      }
    } else
    {
      txt = outputOptPanel.itsOutputFileTextFld.getText();
      ext = FileBundle.getValue("EXPORT_RESULT_EXTENSION");
      if(txt.endsWith(ext))
      {
        int index = txt.indexOf(ext);
        txt = txt.substring(0, index);
        txt = (new StringBuilder()).append(txt).append(FileBundle.getValue("EXPORT_OTHER_RESULT_EXTENSION")).toString();
      }
    }
    // The panel's stored output file is set first, then the text field is given the same string,
    // so the two agree.
    outputOptPanel.setOutputFile(txt);
    outputOptPanel.itsOutputFileTextFld.setText(txt);
  }

}
