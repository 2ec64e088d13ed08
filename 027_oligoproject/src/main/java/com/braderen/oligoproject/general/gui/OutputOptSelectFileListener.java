/*
 * Runs the output options panel's selectFile method whenever the file selection control fires an
 * action.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OutputOptSelectFileListener
  implements ActionListener
{

  final OutputOptPanel outputOptPanel;

  OutputOptSelectFileListener(OutputOptPanel outputOptPanel)
  {
    this.outputOptPanel = outputOptPanel;
  }

  public void actionPerformed(ActionEvent e)
  {
    outputOptPanel.selectFile();
  }

}
