/*
 * On every results selection event, adjusting or not, tells the top frame to set its action, show
 * results per sequence and scroll its rectangle visible, in that order.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ResultsSelectionListener
  implements ListSelectionListener
{

  final TopFrame topFrame;

  ResultsSelectionListener(TopFrame topFrame)
  {
    this.topFrame = topFrame;
  }

  public void valueChanged(ListSelectionEvent e)
  {
    topFrame.setAction();
    topFrame.showResultsPerSeq();
    topFrame.scrollRectVisible();;
   }

}
