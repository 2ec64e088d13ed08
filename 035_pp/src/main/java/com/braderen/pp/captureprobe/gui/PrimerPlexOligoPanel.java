/*
 * Lays out a probe ViewPanel above a primer ViewPanel, under a header row and a status line. The
 * header holds a read-only accession-number field on the left and a button with an empty label on
 * the right. The constructor stores both panels before init and setLayout run, so the panels
 * passed in are the ones shown. setPrimerPanel and setProbePanel change only the stored
 * references, not what the layout already holds. setStatus updates the status label and its
 * tooltip.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.ViewPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PrimerPlexOligoPanel extends JPanel {

  protected ViewPanel itsPrimerPanel;
  protected ViewPanel itsProbePanel;
  protected JLabel itsStatusLabel;
  protected JPanel itsBtnPanel;
  protected JButton itsAltProbeBtn;
  protected JTextField itsAccnNumTxtFld;

  public PrimerPlexOligoPanel(ViewPanel primerPanel, ViewPanel probePanel) {

    itsPrimerPanel = primerPanel;
    itsProbePanel = probePanel;
    init();
    // Must follow init, which creates the label, button panel and text field that this method
    // places.
    setLayout();
  }

  private void init() {

    itsStatusLabel = new JLabel("");
    itsStatusLabel.setForeground(GUIConstants.ERROR_COLOR);

    itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    itsAltProbeBtn = new JButton("");
    itsBtnPanel.add(itsAltProbeBtn);

    itsAccnNumTxtFld = new JTextField(8);
    itsAccnNumTxtFld.setEditable(false);
    // Matching the selection and background colours to the panel's background makes the field look
    // like a label while its text stays selectable, shown in black when selected.
    itsAccnNumTxtFld.setSelectionColor(getBackground());
    itsAccnNumTxtFld.setBackground(getBackground());
    itsAccnNumTxtFld.setSelectedTextColor(Color.black);
  }

  private void setLayout() {

    JPanel temp = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel statusBox = new JPanel();
    statusBox.setLayout(new BoxLayout(statusBox, BoxLayout.X_AXIS));
    statusBox.add(new JLabel(MenuBundle.getValue("STATUS_LBL") + " "));
    // BoxLayout ignores the BorderLayout constraint, so the label simply follows the STATUS_LBL
    // caption. Likewise, FlowLayout ignores CENTER below.
    statusBox.add(itsStatusLabel, BorderLayout.WEST);
    temp.add(statusBox, BorderLayout.CENTER);

    JPanel statusPanel = new JPanel();
    statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.Y_AXIS));
    statusPanel.add(itsProbePanel);
    statusPanel.add(itsPrimerPanel);


    JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
    leftPanel.add(itsAccnNumTxtFld);

    JPanel gluePanel = new JPanel();
    gluePanel.setLayout(new BoxLayout(gluePanel, BoxLayout.X_AXIS));
    gluePanel.add(leftPanel);
    // The glue takes up the spare width, pushing itsBtnPanel to the right edge while the accession
    // field stays on the left.
    gluePanel.add(Box.createHorizontalGlue());
    gluePanel.add(itsBtnPanel);

    JPanel displayPanel = new JPanel();
    displayPanel.setLayout(new BoxLayout(displayPanel, BoxLayout.Y_AXIS));
    displayPanel.add(gluePanel);
    displayPanel.add(temp);

    setLayout(new BorderLayout());
    add(displayPanel, BorderLayout.NORTH);
    add(statusPanel, BorderLayout.CENTER);

  }

  public String getStatus() {

    return itsStatusLabel.getText();
  }

  public void setStatus(String status) {

    String tooltip = status;
    // Status text over 110 characters gets an HTML tooltip broken into two lines at character 110.
    // For example, 150 characters give the first 110, a <br>, then the last 40. The label itself
    // always shows the unbroken text, and a null status throws at length().
    int preRows = 110;
    if (status.length() > preRows) {

      String firstRow = status.substring(0, preRows);
      tooltip = "<html>" + firstRow + "<br>" + status.substring(preRows,
        status.length());
    }

    itsStatusLabel.setText(status);
    // A status of zero or one character clears the tooltip rather than showing it.
    if (tooltip.length() > 1) {
      itsStatusLabel.setToolTipText(tooltip);
    } else {
      itsStatusLabel.setToolTipText(null);
    }
  }

  public void setPrimerPanel(ViewPanel panel) {

    itsPrimerPanel = panel;
  }

  public void setProbePanel(ViewPanel panel) {

    itsProbePanel = panel;
  }

  public ViewPanel getPrimerPanel() {

    return itsPrimerPanel;
  }

  public ViewPanel getProbePanel() {

    return itsProbePanel;
  }

  public void setAccessionNumber(String accnNum) {

    itsAccnNumTxtFld.setText(accnNum);
  }

  public JButton getAltProbeBtn() {

    return itsAltProbeBtn;
  }

  /**
   * Returns the same reference as getProbePanel.
   */
  public ViewPanel getCaputreProbePanel() {

    return itsProbePanel;
  }

  /**
   * Returns the same reference as getPrimerPanel.
   */
  public ViewPanel getAmpPrimerPanel() {

    return itsPrimerPanel;
  }
}
