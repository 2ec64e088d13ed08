/*
 * Panel with two grouped radio buttons, delete the selected SNPs or delete all of them. The
 * constructor's flags, whether SNPs are selected and whether the single-SNP case applies, decide
 * which option starts selected and which is disabled. A host reads the choice back through the
 * isDelet methods. A separate checkbox records its state in itsSelectChkBxState through
 * itemStateChanged.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Class: SNPDeletePanel 
 * Purpose: offers the options for deleting selected or all SNPs.
 * 
 */
public class SNPDeletePanel extends JPanel implements ItemListener {

  /** instance variables */
  private JCheckBox itsDeleteSelChkBx; // To delete Selected SNP
  private JLabel itsDeletAllSNPLbl;
  private JLabel itsChkBxLbl;
  private boolean itsSelectChkBxState;
  private boolean isSNPSelected;
  /**
   * Only consulted when isSNPSelected is true.
   */
  private boolean isSingleSNP;
  private JRadioButton itsDelSelRBtn;
  private JRadioButton itsDelAllRBtn;

  public SNPDeletePanel(boolean SNPSelected, boolean iIsSingleSNP) {

    isSNPSelected = SNPSelected;
    isSingleSNP = iIsSingleSNP;
    initializeComponents();
    setLayout();
  }

  /**
   * Function for inserting different components on the dialog
   */
  protected void setLayout() {

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(itsDeletAllSNPLbl);
    add(Box.createRigidArea(new Dimension(0, 10)));
    
    JPanel lChkBxDeleteSNPPnl = new JPanel();
    lChkBxDeleteSNPPnl.setLayout(new BoxLayout(lChkBxDeleteSNPPnl, BoxLayout.Y_AXIS));
    lChkBxDeleteSNPPnl.add(itsDelSelRBtn);
    lChkBxDeleteSNPPnl.add(itsDelAllRBtn);
    add(lChkBxDeleteSNPPnl);
  }

  /**
   * Initializing different components on the dialog
   */
  protected void initializeComponents() {

    itsDeletAllSNPLbl = new JLabel(MenuBundle.getValue("DELETE_SNP_LBL"));
    itsDeleteSelChkBx = new JCheckBox(MenuBundle
        .getValue("DELETE_SELECTED_SNP_LBL"));
    itsDeleteSelChkBx.addItemListener(this);

    itsDelAllRBtn = new JRadioButton(MenuBundle.getValue("DELETE_ALL_SNP"));
    itsDelSelRBtn = new JRadioButton(MenuBundle.getValue("DELETE_SELECTED_SNP"));
    setMnemonic();
    // The ButtonGroup keeps the two options mutually exclusive.
    ButtonGroup lRBtns = new ButtonGroup();
    lRBtns.add(itsDelAllRBtn);
    lRBtns.add(itsDelSelRBtn);
    
    // Default choice: delete selected when SNPs are selected, otherwise delete all.
    if(isSNPSelected)
      itsDelSelRBtn.setSelected(true);
    else
      itsDelAllRBtn.setSelected(true);
    
    if (isSNPSelected) {
      itsDelSelRBtn.setEnabled(true);
      // In the single-SNP case, delete all is disabled and delete selected stays chosen.
      if (isSingleSNP) {
        itsDelAllRBtn.setEnabled(false);
        itsDelAllRBtn.setSelected(false);
        itsDelSelRBtn.setSelected(true);
      }
      
    }
    else {
      // With nothing selected, delete selected is disabled and delete all stays chosen from the
      // default above.
      itsDelSelRBtn.setEnabled(false);
      itsDelSelRBtn.setSelected(false);
      
    }
  }

  /**
   * Event Handler for itsDeletSelChkBx[check BOx]
   */
  public void itemStateChanged(ItemEvent iItemEve) {

    if (iItemEve.getSource().equals(itsDeleteSelChkBx)) {
      itsSelectChkBxState = itsDeleteSelChkBx.isSelected();
    }
  }
  
  public boolean isDeletAllRBtnSelected(){
    return itsDelAllRBtn.isSelected();
  }
  
  public boolean isDeletSelRBtnSelected(){
    return itsDelSelRBtn.isSelected();
  }

  /**
   * returns Boolean state whether user requested to deleted selected SNP
   */
  public boolean isDeletSelectedSNP() {

    // Gives the same result as isDeletSelRBtnSelected.
    return itsDelSelRBtn.isSelected();
  }

  
  private void setMnemonic(){
    // Mnemonics are set only when itsOS is 1.
    if (AbstractOligoApplication.itsOS == 1) {
      itsDelAllRBtn.setMnemonic(KeyEvent.VK_A);
      itsDelSelRBtn.setMnemonic(KeyEvent.VK_D);
    }
  }
}
