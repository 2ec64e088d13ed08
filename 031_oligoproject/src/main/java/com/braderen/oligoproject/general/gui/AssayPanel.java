package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>
 * Title: AssayPanel.java
 * </p>
 * <p>
 * Description: This class is for displying the each sequence panels of input
 * seqs and the controls which are belongs to the each sequence panel.
 *
 */
public class AssayPanel extends JPanel {

 // This variable holds the ViewPanel of Primer
 protected ViewPanel itsPrimerPanel;
 // This variable holds the ViewPanel of Probe
 protected ViewPanel itsProbePanel;
 // This variable holds the Status of holding perticular SequntialNumber data.
 protected JLabel itsStatusLabel;
 // This variable holds the buttons for Primer and Probe
 protected JPanel itsBtnPanel;
 // This variable holds the alterante Primer Button.
 protected JButton itsAltPrimerBtn;
 // This variable holds the alterante Probe Button.
 protected JButton itsAltProbeBtn;
 // This variable holds the TextField that holds the accession number
 protected JTextField itsAccnNumTxtFld;
/**
  * Constructor for the Assay panel.
  *
  * @param thePrimerViewPanel
  *          ViewPanel-view of the Primer
  * @param theProbeViewPanel
  *          ViewPanel-view of the Probe
  */
 public AssayPanel(ViewPanel thePrimerViewPanel, ViewPanel theProbeViewPanel) {
  itsPrimerPanel = thePrimerViewPanel;
  itsProbePanel = theProbeViewPanel;
  init();
  setLayout();
 }

 // This creates all the views to dispaly in the View Panel.
 private void init() {
  itsStatusLabel = new JLabel("");
  itsStatusLabel.setForeground(GUIConstants.ERROR_COLOR);
  itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  itsAltPrimerBtn = new JButton("");
  itsAltProbeBtn = new JButton("");
  itsBtnPanel.add(itsAltPrimerBtn);
  itsBtnPanel.add(itsAltProbeBtn);
  itsAccnNumTxtFld = new JTextField(8);
  itsAccnNumTxtFld.setEditable(false);
  // The selection colour and background match the panel, so the read-only field looks like a label
  // but its text can still be selected and copied.
  itsAccnNumTxtFld.setSelectionColor(getBackground());
  itsAccnNumTxtFld.setBackground(getBackground());
  itsAccnNumTxtFld.setSelectedTextColor(Color.black);
 }

 // This method sets the different layouts to different panels.
 private void setLayout() {
  JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JPanel statusLabelPanel = new JPanel();
  statusLabelPanel.setLayout(new BoxLayout(statusLabelPanel, BoxLayout.X_AXIS));
  statusLabelPanel.add(new JLabel(MenuBundle.getValue("STATUS_LBL") + " "));
  statusLabelPanel.add(itsStatusLabel);
  statusPanel.add(statusLabelPanel);
  JPanel viewsPanel = new JPanel();
  viewsPanel.setLayout(new BoxLayout(viewsPanel, BoxLayout.Y_AXIS));
  viewsPanel.add(itsPrimerPanel);
  viewsPanel.add(itsProbePanel);
  JPanel accnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  accnPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
  accnPanel.add(itsAccnNumTxtFld);
  JPanel topRowPanel = new JPanel();
  topRowPanel.setLayout(new BoxLayout(topRowPanel, BoxLayout.X_AXIS));
  topRowPanel.add(accnPanel);
  topRowPanel.add(Box.createHorizontalGlue());
  topRowPanel.add(itsBtnPanel);
  JPanel northPanel = new JPanel();
  northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
  northPanel.add(topRowPanel);
  northPanel.add(statusPanel);
  setLayout(new BorderLayout());
  add(northPanel, BorderLayout.NORTH);
  add(viewsPanel, BorderLayout.CENTER);
 }

 /**
   * The method return status that holds perticular SequentialNumber data.
   *
   * @return String-status
   */
 public String getStatus() {
  return (itsStatusLabel.getText());
 }

 /**
   * This method sets status for every sequential number data.
   */
 public void setStatus(String theStatus) {
  String theToolTip = theStatus;
  // Status text longer than 110 characters is split at position 110 with an HTML line break in the
  // tooltip, so the tooltip is at most two lines. For example, 150 characters gives 110, then a
  // break, then 40. The label itself keeps the full text.
  if (theStatus.length() > 110) {
   String temp = theStatus.substring(0, 110);
   StringBuffer stringBuf = new StringBuffer();
   stringBuf.append("<html>");
   stringBuf.append(temp);
   stringBuf.append("<br>");
   temp = theStatus.substring(110, theStatus.length());
   stringBuf.append(temp);
   theToolTip = stringBuf.toString();
  }
  itsStatusLabel.setText(theStatus);
  // Text of length 0 or 1 removes the tooltip. Null input fails earlier, at length().
  if (theToolTip.length() > 1) {
   itsStatusLabel.setToolTipText(theToolTip);
  } else {
   itsStatusLabel.setToolTipText(null);
  }
 }

 /**
   * This method set the primers for various Sequential number.
   *
   * @param thePrimerPanel
   *          ViewPanel- view of the primers
   */
 public void setPrimerPanel(ViewPanel thePrimerPanel) {
  // Only the field is replaced; the panel already added to the layout in setLayout stays on
  // screen.
  itsPrimerPanel = thePrimerPanel;
 }

 /**
   * This method set the probes for various Sequential number.
   *
   * @param theProbePanel
   *          ViewPanel- view of the probes
   */
 public void setProbePanel(ViewPanel theProbePanel) {
  // As with the primer panel, the component shown in the layout is not swapped.
  itsProbePanel = theProbePanel;
 }

 /**
   * This method return the ViewPanel of the primers.
   *
   * @return ViewPanel- view of the primers
   */
 public ViewPanel getPrimerPanel() {
  return (itsPrimerPanel);
 }

 /**
   * This method return the ViewPanel of the probes.
   *
   * @return ViewPanel- view of the probes
   */
 public ViewPanel getProbePanel() {
  return (itsProbePanel);
 }

 /**
   * This method set the accession number for various Sequential number.
   */
 public void setAccessionNumber(String theAccessionNo) {
  itsAccnNumTxtFld.setText(theAccessionNo);
 }

 /**
   * This method return the JButton of the AlternatePrimer.
   *
   * @return JButton- AlternatePrimerBtn
   */
 public JButton getAltPrimerBtn() {
  return (itsAltPrimerBtn);
 }

 /**
   * This method return the JButton of the AlternateProbe.
   *
   * @return JButton- AlternateProbeBtn
   */
 public JButton getAltProbeBtn() {
  return (itsAltProbeBtn);
 }
}
