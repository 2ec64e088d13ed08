/*
 * Shows probe results like ProbePanel but adds a read-only accession-number field under the status
 * line, and can hide or reinsert one table column. Its colouring for rows of mixed strands reads
 * codes from model column 13 instead of 12. createErrorPanel runs from the superclass constructor,
 * so the accession field exists before setAccessionNumber or setToolTip is called.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

public class ADProbePanel extends ProbePanel {
  private JTextField itsAccnNumTxtFld;
  /**
   * Captured after the superclass constructor has built the table, while view column 11 is still
   * present; keeping this reference lets showColumn restore the same column that hideColumn
   * removed.
   */
  private TableColumn itsRelPosCol = itsTable.getColumnModel().getColumn(11);

  public ADProbePanel(PDefaultTableModel tableModel) {
    super(tableModel);
  }

  public void hideColumn() {

    // Acts only while 12 columns are shown, so repeat calls do nothing; removeColumn takes the
    // column out of the view while the model keeps its data.
    if(itsTable.getColumnCount() == 12) {
      itsTable.removeColumn(itsRelPosCol);
    }
  }

  public void showColumn() {

    // addColumn appends the column at view index 11 and moveColumn shifts it to index 4; if the
    // column is shown but still sits at 11, only the move is made, and if it is anywhere else
    // nothing changes.
    if(itsTable.getColumnCount() == 11) {
      itsTable.addColumn(itsRelPosCol);
      itsTable.moveColumn( 11, 4);
    }
    else if(itsTable.getColumnModel().getColumn(11) == itsRelPosCol) {
      itsTable.moveColumn( 11, 4);
    }
  }

  @Override
  protected JPanel createErrorPanel() {

    // Matching the background and selection colours to the panel makes the field read like a label
    // while its text stays selectable in black. The field is assigned during the superclass
    // constructor and, having no initializer, keeps that value.
    itsAccnNumTxtFld = new JTextField(12);
    itsAccnNumTxtFld.setEditable(false);
    itsAccnNumTxtFld.setSelectionColor(getBackground());
    itsAccnNumTxtFld.setBackground(getBackground());
    itsAccnNumTxtFld.setSelectedTextColor(Color.black);

    JPanel accessionNumPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel accessionNumLabel = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));

    accessionNumPanel.add(accessionNumLabel);
    accessionNumPanel.add(itsAccnNumTxtFld);

    JPanel errorPanel = new JPanel();
    errorPanel.setLayout(new BorderLayout());
    JLabel lLabel = new JLabel("  "+MenuBundle.getValue("STATUS_LBL")+" ");
    itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
    errorPanel.add(lLabel, BorderLayout.WEST);
    errorPanel.add(itsErrorLabel, BorderLayout.CENTER);
    itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    itsBtnPanel.add(itsAltBtn);
    itsBtnPanel.add(itsSecStructBtn);


    JPanel tempPanel = new JPanel();
    tempPanel.setLayout(new BorderLayout());
    tempPanel.add(itsBtnPanel, BorderLayout.EAST);
    tempPanel.add(accessionNumPanel, BorderLayout.WEST);

    JPanel subPanel = new JPanel();
    subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
    subPanel.add(errorPanel);
    subPanel.add(tempPanel);


    return subPanel;
  }

  @Override
  protected void setForegroundColor(Component renderer, int col, int row) {

    String lFirstRowColor = (String) itsTableModel.getValueAt(0, 0);
    if(itsTableModel.getRowCount()<=1) {
      if(lFirstRowColor.equals(SequenceUtil.strandName(1)))
        renderer.setForeground(IToolkitConstants.ANTISENSE_COLOR);
      else
        renderer.setForeground(Color.blue);
      return;
    } //end if

    String lSecondRowColor = (String) itsTableModel.getValueAt(1, 0);

    if(lFirstRowColor.equals(lSecondRowColor)) {
      if(lFirstRowColor.equals(SequenceUtil.strandName(1)))
        renderer.setForeground(IToolkitConstants.ANTISENSE_COLOR);
      else
        renderer.setForeground(Color.blue);
    }
    else {
      // When the strands differ, column 0 takes row 0's code from model column 13 (4 gives the
      // antisense colour) and column 1 takes row 1's code (5 or 1 gives it); other columns keep
      // their current foreground. For example, drawing column 1 with 5 in cell (1,13) gives the
      // antisense colour.
      int lColor;
      switch (col) {
        case 0:
          lColor = Integer.parseInt(itsTable.getModel().getValueAt(0, 13).toString());
          if(lColor == 4)
          renderer.setForeground(IToolkitConstants.ANTISENSE_COLOR);
          else
          renderer.setForeground(Color.blue);
          break;
        case 1:
          lColor = ((Integer)itsTable.getModel().getValueAt(1, 13)).intValue();
          if(lColor == 5 || lColor == 1)
            renderer.setForeground(IToolkitConstants.ANTISENSE_COLOR);
          else
            renderer.setForeground(Color.blue);
          break;
      } //end switch
    } //end else
  }

  public void setAccessionNumber(String message) {
    itsAccnNumTxtFld.setText(message);
  }

  public void setToolTip(String toolTipMsg) {
    itsAccnNumTxtFld.setToolTipText(toolTipMsg);
  }
}
