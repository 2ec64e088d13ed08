/*
 * Shows a given Scorpion structure string in a read-only text area that fills the dialog;
 * setScorpionStructure can replace the text later.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.scorpion.ScorpionBundle;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JTextArea;

public class ViewScorpionDlg extends PAbstractDlg {
   private JTextArea itsScorpStructArea;
   private String itsScorpStruct = "";

   public ViewScorpionDlg(TopFrame topFrame, String scorpStruct) {
      super(topFrame, ScorpionBundle.getValue("VIEW_SCORPION_DLG_TITLE"));
      this.itsScorpStruct = scorpStruct;
      // setLayout needs the text area that initializeComponents creates, and pack needs the
      // laid-out area to size the dialog, so this order must hold.
      this.initializeComponents();
      this.setLayout();
      this.pack();
      this.addWindowListener(new ViewScorpionWindowListener(this));
   }

   protected void initializeComponents() {
      super.initializeComponents();
      this.itsScorpStructArea = new JTextArea(this.itsScorpStruct);
      // Style 0 is Font.PLAIN, and the size is one point below the dialog's own font, e.g. 11 for
      // a 12-point font. Courier is a fixed-width face, so characters keep their columns.
      this.itsScorpStructArea.setFont(new Font("Courier", 0, this.getFont().getSize() - 1));
      this.itsScorpStructArea.setEditable(false);
   }

   protected void setLayout() {
      this.getContentPane().add(this.itsScorpStructArea);
   }

   protected void actions(ActionEvent event) {
   }

   public void setScorpionStructure(String structure) {
      this.itsScorpStructArea.setText(structure);
   }
}
