/*
 * Lays out a probe result table under a status panel and colours its text by strand. The
 * constructor stacks the panel from createErrorPanel above a scrolling table, adds a copy item
 * bound to Ctrl+Alt+R to the popup menu, and allows one selected row at a time. Because this
 * constructor calls createErrorPanel, an override runs before its subclass's own fields are
 * initialized.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class ProbePanel extends OligoPanel {
  /**
   * Strand names of rows 0 and 1 from the last render call; the second keeps its old value when
   * the table has only one row.
   */
  private String itsFirstRowColor;

  private String itsSecondRowColor ="";

  public ProbePanel(PDefaultTableModel tableModel) {
    super(tableModel);
    init();
  }

  private void init() {
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(createErrorPanel());
      add(new JScrollPane(itsTable));

      itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_PROBE_COPY"))).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK | Event.ALT_MASK));

      itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      setColumnSize();
    }

  @Override
  protected void setForegroundColor(Component renderer, int col, int row) {

      itsFirstRowColor = (String) itsTableModel.getValueAt(0, 0);
      // With one row, or two rows of the same strand, every cell takes that strand's colour: the
      // name SequenceUtil.strandName(1) gives the antisense colour, and any other name gives blue.
      if(itsTableModel.getRowCount()<=1) {
         if(itsFirstRowColor.equals(SequenceUtil.strandName(1)))
           renderer.setForeground(IToolkitConstants.ANTISENSE_COLOR);
         else
           renderer.setForeground(Color.blue);
         return;
      } //end if

      itsSecondRowColor = (String) itsTableModel.getValueAt(1, 0);

      if(itsFirstRowColor.equals(itsSecondRowColor)) {
         if(itsFirstRowColor.equals(SequenceUtil.strandName(1)))
           renderer.setForeground(IToolkitConstants.ANTISENSE_COLOR);
         else
           renderer.setForeground(Color.blue);
      }
      else {
         int lColor;
         // With mixed strands, column 0 uses row 0's code in model column 12 (4 gives the
         // antisense colour) and column 1 uses row 1's code (5 or 1 gives it); other columns keep
         // their foreground.
         switch (col) {
            case 0:
               lColor = Integer.parseInt(itsTable.getModel().getValueAt(0, 12).toString());
               if(lColor == 4)
                 renderer.setForeground(IToolkitConstants.ANTISENSE_COLOR);
               else
                 renderer.setForeground(Color.blue);
               break;
            case 1:
               lColor = ((Integer)itsTable.getModel().getValueAt(1, 12)).intValue();
               if(lColor == 5 || lColor == 1)
                 renderer.setForeground(IToolkitConstants.ANTISENSE_COLOR);
               else
                 renderer.setForeground(Color.blue);
               break;
         } //end switch
      } //end else
   }
}
