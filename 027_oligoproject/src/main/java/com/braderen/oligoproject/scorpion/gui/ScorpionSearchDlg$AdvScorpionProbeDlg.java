package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.scorpion.ScorpionBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Advanced probe-parameter dialog. Fields are loaded from the owner's itsScorpProbeParams and
 * written back to it only when OK passes checkBounds.
 */
class ScorpionSearchDlg$AdvScorpionProbeDlg extends AbstractAdvDlg {
   private final int MAX_DIGITES = 6;
   private FloatField itsSelfDimerTxtFld;
   FloatField itsHPDGTxtFld;
   private IntegerField itsRunsRepeatsTxtFld;
   private FloatField itsMultiplxMaxDGIntTxtFld;
   private JButton itsDefaultBtn;
   private IntegerField itsScorpPrimerProbeDistTxtFld;
   private IntegerField itsScorpionPrimerProbeDistTolFld;
   final ScorpionSearchDlg owner;

   /**
    * The dialog's parent must be a JFrame, or the cast fails with ClassCastException. The owner is
    * assigned before initializeComponents because the fields read owner.itsScorpProbeParams.
    */
   public ScorpionSearchDlg$AdvScorpionProbeDlg(ScorpionSearchDlg searchDlg, JDialog dialog) {
      super(dialog, MSGBundle.getValue("ADV_SEARCH_TITLE"));
      this.owner = searchDlg;
      this.itsParentFrame = (JFrame)dialog.getParent();
      this.initializeComponents();
      this.setLayout();
      this.pack();
      this.addWindowListener(new AdvProbeWindowListener(this));
   }

   /**
    * Each field is built from current value, lower bound, upper bound and default taken from the
    * params. If any constructor throws, the exception is only printed, so later fields stay null
    * and layout would fail.
    */
   protected void initializeComponents() {
      super.initializeComponents();
      TKFldMouseListener mouseListener = new TKFldMouseListener();
      this.itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
      this.itsDefaultBtn.setMnemonic(68);
      this.itsDefaultBtn.setDefaultCapable(false);
      this.itsDefaultBtn.addActionListener(this.itsBtnListener);
      this.itsDefaultBtn.addMouseListener(mouseListener);
      this.itsHelpBtn.addMouseListener(mouseListener);
      // 'D' and 'H' are kept from the field focus manager, likely so they reach the Default and
      // Help button mnemonics. Key 27 is Escape.
      char[] ignoreChars = new char[]{'D', 'H'};
      int[] ignoreKeys = new int[]{27};
      this.itsTKFldFocusManager.setIgnoreChars(ignoreChars);
      this.itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);

      try {
         this.itsSelfDimerTxtFld = new FloatField(this.owner.itsScorpProbeParams.getSelfDimerInternalDG(), this.owner.itsScorpProbeParams.getDimerDGIntrLR(), this.owner.itsScorpProbeParams.getDimerDGIntrUR(), this.owner.itsScorpProbeParams.getDimerDGIntrDefault(), 6);
         this.itsSelfDimerTxtFld.setColumns(6);
         this.itsSelfDimerTxtFld.validateOnFocusLost(true);
         this.itsHPDGTxtFld = new FloatField(this.owner.itsScorpProbeParams.getHairpinInternalDG(), this.owner.itsScorpProbeParams.getHPDGIntrLR(), this.owner.itsScorpProbeParams.getHPDGIntrUR(), this.owner.itsScorpProbeParams.getHPDGIntrDefault(), 6);
         this.itsHPDGTxtFld.setColumns(6);
         this.itsHPDGTxtFld.validateOnFocusLost(true);
         this.itsRunsRepeatsTxtFld = new IntegerField(this.owner.itsScorpProbeParams.getMaxRunLen(), this.owner.itsScorpProbeParams.getMaxRunLenLR(), this.owner.itsScorpProbeParams.getMaxRunLenUR(), this.owner.itsScorpProbeParams.getMaxRunLenDefault());
         this.itsRunsRepeatsTxtFld.setColumns(6);
         this.itsRunsRepeatsTxtFld.validateOnFocusLost(true);
         this.itsMultiplxMaxDGIntTxtFld = new FloatField(this.owner.itsScorpProbeParams.getCrossDimerDGlimit(), this.owner.itsScorpProbeParams.getCrossDimerDgLR(), this.owner.itsScorpProbeParams.getCrossDimerDgUR(), this.owner.itsScorpProbeParams.getCrossDimerDgDefault(), 6);
         this.itsMultiplxMaxDGIntTxtFld.setColumns(6);
         this.itsMultiplxMaxDGIntTxtFld.validateOnFocusLost(true);
         this.itsScorpPrimerProbeDistTxtFld = new IntegerField(this.owner.itsScorpProbeParams.getProbeScorpPrimerDist(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistLR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistUR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistDefault());
         this.itsScorpPrimerProbeDistTxtFld.setColumns(6);
         this.itsScorpPrimerProbeDistTxtFld.validateOnFocusLost(true);
         this.itsScorpionPrimerProbeDistTolFld = new IntegerField(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTol(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolLR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolUR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());
         this.itsScorpionPrimerProbeDistTolFld.setColumns(6);
         this.itsScorpionPrimerProbeDistTolFld.validateOnFocusLost(true);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   protected void setLayout() {
      this.getContentPane().add(this.createParamPanel(), "Center");
      this.getContentPane().add(this.getBtnPanel(), "South");
   }

   protected void actions(ActionEvent event) {
      // OK closes the dialog only when the focused field validates. itsOption 0 marks acceptance.
      if (event.getSource().equals(this.itsOkBtn)) {
         if (this.checkBounds()) {
            this.setValues();
            this.itsOption = 0;
            this.dispose();
         }
      } else if (event.getSource().equals(this.itsDefaultBtn)) {
         // Default only resets the fields. The params change only on OK.
         this.defaultValues();
      } else if (event.getSource().equals(this.itsHelpBtn)) {
         this.itsHelpDialog = new HelpDialog(this.itsParentFrame, this.owner.itsHelpFileName, this.owner.itsAdvScorpProbeHelpFileName);
         this.itsHelpDialog.showHelp();
      }

   }

   /**
    * The hairpin field gets initial focus.
    */
   protected Component getIntiatorComponent() {
      return this.itsHPDGTxtFld;
   }

   /**
    * Only the field holding focus is validated. Other fields rely on their validate-on-focus-lost
    * check. A non-text focus owner always passes.
    */
   private boolean checkBounds() {
      boolean valid = true;
      Component focusOwner = this.getFocusOwner();
      if (focusOwner instanceof PJTextField) {
         valid = ((PJTextField)focusOwner).validateText();

         try {
            // On failure getValue is called for its range exception, which is printed. The value
            // itself is ignored.
            if (!valid) {
               if(focusOwner instanceof IntegerField) {
                  ((IntegerField)focusOwner).getValue();
               }

               if(focusOwner instanceof FloatField) {
                  ((FloatField)focusOwner).getValue();
               }
            }
         } catch (TKOutOfRangeException e) {
            e.printStackTrace();
         }
      }

      return valid;
   }

   /**
    * The hairpin and self-dimer fields each set two parameters, the internal and the 3'-end limit,
    * so those limits always stay equal. AvoidGBase is always forced to false. If one setter
    * throws, the ones after it are skipped.
    */
   private void setValues() {
      try {
         this.owner.itsScorpProbeParams.setCrossDimerDGlimit(this.itsMultiplxMaxDGIntTxtFld.getValue());
         this.owner.itsScorpProbeParams.setMaxRunLen(this.itsRunsRepeatsTxtFld.getValue());
         this.owner.itsScorpProbeParams.setHairpinInternalDG(this.itsHPDGTxtFld.getValue());
         this.owner.itsScorpProbeParams.setSelfDimerInternalDG(this.itsSelfDimerTxtFld.getValue());
         this.owner.itsScorpProbeParams.setAvoidGBase(false);
         this.owner.itsScorpProbeParams.setProbeScorpPrimerDist(this.itsScorpPrimerProbeDistTxtFld.getValue());
         this.owner.itsScorpProbeParams.setProbeScorpPrimerDistTol(this.itsScorpionPrimerProbeDistTolFld.getValue());
         this.owner.itsScorpProbeParams.setHairpin3EndDG(this.itsHPDGTxtFld.getValue());
         this.owner.itsScorpProbeParams.setSelfDimerDG3EndDG(this.itsSelfDimerTxtFld.getValue());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * The primer-probe distance and its tolerance both return to their defaults.
    */
   private void defaultValues() {
      try {
         this.itsMultiplxMaxDGIntTxtFld.setValue(this.owner.itsScorpProbeParams.getCrossDimerDgDefault());
         this.itsRunsRepeatsTxtFld.setValue(this.owner.itsScorpProbeParams.getMaxRunLenDefault());
         this.itsHPDGTxtFld.setValue(this.owner.itsScorpProbeParams.getHPDGIntrDefault());
         this.itsSelfDimerTxtFld.setValue(this.owner.itsScorpProbeParams.getDimerDGIntrDefault());
         this.itsScorpPrimerProbeDistTxtFld.setValue(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistDefault());
         this.itsScorpionPrimerProbeDistTolFld.setValue(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private JPanel createParamPanel() {
      // These wrapper FlowLayout panels are discarded. Each label ends up in panel2, the left
      // column.
      JLabel label1 = new JLabel(MenuBundle.getValue("HAIRPIN_DG_LBL"));
      label1.setDisplayedMnemonic(71);
      label1.setLabelFor(this.itsHPDGTxtFld);
      (new JPanel(new FlowLayout(0))).add(label1);
      JLabel label2 = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL1"));
      label2.setDisplayedMnemonic(83);
      label2.setLabelFor(this.itsSelfDimerTxtFld);
      (new JPanel(new FlowLayout(0))).add(label2);
      JLabel label3 = new JLabel(MenuBundle.getValue("RUNSANDREPEAT_LBL"));
      label3.setDisplayedMnemonic(82);
      label3.setLabelFor(this.itsRunsRepeatsTxtFld);
      (new JPanel(new FlowLayout(0))).add(label3);
      JLabel label4 = new JLabel(ScorpionBundle.getValue("MULTIPLEX_MAX_DG_INTERNAL"));
      label4.setDisplayedMnemonic(77);
      label4.setLabelFor(this.itsMultiplxMaxDGIntTxtFld);
      (new JPanel(new FlowLayout(0))).add(label4);
      JLabel label5 = new JLabel(ScorpionBundle.getValue("DISTANCE_BTN_SCORP_PRIMER_PROBE"));
      label5.setDisplayedMnemonic(68);
      label5.setLabelFor(this.itsScorpPrimerProbeDistTxtFld);
      // Labels on the left and fields on the right both use GridLayout(0, 1), so row n of one
      // lines up with row n of the other. The order must match: hairpin, self-dimer, runs,
      // multiplex, distance.
      JPanel panel2 = new JPanel(new GridLayout(0, 1));
      panel2.add(label1);
      panel2.add(label2);
      panel2.add(label3);
      panel2.add(label4);
      panel2.add(label5);
      JPanel panel3 = new JPanel(new FlowLayout(0));
      panel3.add(this.itsSelfDimerTxtFld);
      panel3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      JPanel panel = new JPanel(new FlowLayout(0));
      panel.add(this.itsHPDGTxtFld);
      panel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      JPanel panel4 = new JPanel(new FlowLayout(0));
      panel4.add(this.itsRunsRepeatsTxtFld);
      panel4.add(new JLabel(MenuBundle.getValue("BP_LBL")));
      JPanel panel5 = new JPanel(new FlowLayout(0));
      panel5.add(this.itsMultiplxMaxDGIntTxtFld);
      panel5.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      JPanel panel6 = new JPanel(new FlowLayout(0));
      // panel6 is never added to the layout.
      panel6.add(new JLabel(" "));
      // Distance and tolerance share one row, separated by the range label.
      JPanel panel7 = new JPanel(new FlowLayout(0));
      panel7.add(this.itsScorpPrimerProbeDistTxtFld);
      panel7.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
      panel7.add(this.itsScorpionPrimerProbeDistTolFld);
      panel7.add(new JLabel(MenuBundle.getValue("BP_LBL")));
      JPanel panel8 = new JPanel(new GridLayout(0, 1));
      panel8.add(panel);
      panel8.add(panel3);
      panel8.add(panel4);
      panel8.add(panel5);
      panel8.add(panel7);
      JPanel panel9 = new JPanel();
      panel9.setLayout(new BoxLayout(panel9, BoxLayout.X_AXIS));
      panel9.add(panel2);
      panel9.add(panel8);
      panel9.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PROBE_PARAM_BORDER")));
      return panel9;
   }

   /**
    * Default sits on the west, and OK, Cancel and Help sit on the east in equal-width cells.
    */
   private JPanel getBtnPanel() {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      JPanel panel2 = new JPanel();
      panel2.setLayout(new GridLayout(1, 3, 5, 5));
      panel2.add(this.itsOkBtn);
      panel2.add(this.itsCancelBtn);
      panel2.add(this.itsHelpBtn);
      panel.add(this.itsDefaultBtn, "West");
      panel.add(panel2, "East");
      panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      return panel;
   }
}
