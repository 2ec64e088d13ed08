/*
 * Adds a read-only accession-number field to the probe panel's bottom area. createErrorPanel
 * stacks two rows: the inherited error label after a status caption, and below it the accession
 * field on the left with the inherited buttons on the right. setAccessionNumber then fills the
 * field.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ADProbePanel
    extends ProbePanel {
  private JTextField itsAccnNumTxtFld;

  public ADProbePanel(PDefaultTableModel model) {
    super(model);
  }

  protected JPanel createErrorPanel() {
    itsAccnNumTxtFld = new JTextField(8);
    // The field only displays a value. Its selection colour matches the panel background, so
    // selecting text does not highlight it, and selected text stays black.
    itsAccnNumTxtFld.setEditable(false);
    itsAccnNumTxtFld.setSelectionColor(getBackground());
    itsAccnNumTxtFld.setBackground(getBackground());
    itsAccnNumTxtFld.setSelectedTextColor(Color.black);

    JPanel accnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    accnPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
    accnPanel.add(itsAccnNumTxtFld);

    JPanel statusPanel = new JPanel();
    statusPanel.setLayout(new BorderLayout());
    JLabel statusLabel = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");

    itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
    statusPanel.add(statusLabel, BorderLayout.WEST);
    statusPanel.add(itsErrorLabel, BorderLayout.CENTER);

    itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    itsBtnPanel.add(itsAltBtn);
    itsBtnPanel.add(itsSecStructBtn);

    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BorderLayout());
    bottomPanel.add(itsBtnPanel, BorderLayout.EAST);
    bottomPanel.add(accnPanel, BorderLayout.WEST);

    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(statusPanel);
    panel.add(bottomPanel);
    return panel;
  }

  /**
   * createErrorPanel must have run first, because the text field is only created there.
   */
  public void setAccessionNumber(String accessionNumber) {
    itsAccnNumTxtFld.setText(accessionNumber);
  }
}
