/*
 * Shows scorpion results as a scrolling table with single-row selection, built on the inherited
 * ViewPanel table and popup menu. The constructor gives the header a 40-pixel height and adds
 * three copy items with Ctrl+Alt shortcuts to the popup. Each row's text colour follows the strand
 * code in model column 12.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

public class ScorpionPanel extends ViewPanel{
  public ScorpionPanel(PDefaultTableModel tableModel){
    super(tableModel);
    addProbePopupMenu();
    JTableHeader tableHeader = itsTable.getTableHeader();

    // Keeps the header's current width and sets only its preferred height.
    tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(),40));
    init();
  }

  private void init() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(new JScrollPane(itsTable));

    // Ctrl+Alt+B, Ctrl+Alt+T and Ctrl+Alt+H are shown on the three items added here.
    itsPopupMenu.add(new JMenuItem(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"))).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    itsPopupMenu.add(new JMenuItem(MenuBundle.getValue("POPUP_SCORPION_COPY"))).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
    itsPopupMenu.add(new JMenuItem(MenuBundle.getValue("POPUP_SCORPION_PTH_COPY"))).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));


    itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }
  
  
  /**
   * The view row index is passed straight to the model, and column 12 must hold an Integer for the
   * cast. Codes 0, 2 and 3 give blue; 1, 4 and 5 give the antisense colour. Any other code leaves
   * the foreground as it was.
   */
  protected void setForegroundColor(Component colComponent, int viewRowIndex, int colIndex)
  {
      // Column 12 holds the strand code of the oligo.
      int intStrand = ((Integer)itsTable.getModel().getValueAt(viewRowIndex, 12)).intValue();
	  
      switch(intStrand)
	   {   
	          case 0:
              case 2:
              case 3:
                  colComponent.setForeground(Color.blue);
                  break;

	      case 1:
              case 4:
              case 5:
                colComponent.setForeground(IToolkitConstants.ANTISENSE_COLOR);
              }
      }
  }
