/*
 * Panel showing a read-only SNP view. A row of accession number, mutant base and SNP position
 * fields plus select and unselect buttons sits above a scrolled single-selection table. init must
 * run before the layout step, since the layout adds the fields and buttons init creates, and it
 * also installs a selection model whose listener enables the buttons. The setSnpPosAndBase methods
 * select a row, copy its base and position into the fields, and enable both buttons.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.snp.data.FeatureRecord;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class SnpPanel extends ViewPanel
{
  /**
   * Read-only; an empty text here keeps the unselect button disabled in setEnabled and in
   * SnpSelectionListener.
   */
  JTextField itsSnpPositionTxtField;
  private JTextField itsMutantBaseTxtField;
  JButton itsSelectBtn;
  JButton itsUnselectBtn;
  protected JTextField itsAccnNumTxtFld;
  
  public SnpPanel(PDefaultTableModel model)
  {
    super(model);
    
    init();
    
    setLayout();
  }
  
  private void init()
  {
    // The fields are made non-editable and given the panel's background, including as selection
    // colour, so they read like labels while their text can still be selected.
    this.itsSnpPositionTxtField = new JTextField(4);
    this.itsMutantBaseTxtField = new JTextField(4);
    
    this.itsSnpPositionTxtField.setEditable(false);
    this.itsMutantBaseTxtField.setEditable(false);

    this.itsSnpPositionTxtField.setSelectionColor(getBackground());
    this.itsSnpPositionTxtField.setBackground(getBackground());
    this.itsSnpPositionTxtField.setSelectedTextColor(Color.black);
    
    this.itsMutantBaseTxtField.setSelectionColor(getBackground());
    this.itsMutantBaseTxtField.setBackground(getBackground());
    this.itsMutantBaseTxtField.setSelectedTextColor(Color.black);
    
    this.itsSelectBtn = new JButton(MenuBundle.getValue("SELECT_SNP_BTN"));
    this.itsSelectBtn.setMnemonic(83);
    this.itsSelectBtn.setDefaultCapable(false);
    this.itsSelectBtn.setEnabled(false);
    
    this.itsUnselectBtn = new JButton(MenuBundle.getValue("UNSELECT_SNP_BTN"));
    this.itsUnselectBtn.setMnemonic(85);
    this.itsUnselectBtn.setDefaultCapable(false);
    this.itsUnselectBtn.setEnabled(false);
    
    // A new JList is used only to get a fresh list selection model. The listener is attached
    // before the model is installed on the inherited table.
    ListSelectionModel lsm = new JList().getSelectionModel();
    lsm.addListSelectionListener(new SnpSelectionListener(this));
    this.itsTable.setSelectionModel(lsm);
    // Mode 0 is single selection, so adding a row to the selection replaces any earlier one.
    this.itsTable.setSelectionMode(0);
    

    this.itsAccnNumTxtFld = new JTextField(12);
    this.itsAccnNumTxtFld.setEditable(false);
    this.itsAccnNumTxtFld.setSelectionColor(getBackground());
    this.itsAccnNumTxtFld.setBackground(getBackground());
    this.itsAccnNumTxtFld.setSelectedTextColor(Color.black);
  }
  
  /**
   * This private no-argument method is a separate overload from
   * Container.setLayout(LayoutManager); that inherited method is what gets called further down.
   */
  private void setLayout()
  {
    JScrollPane scrollpane = new JScrollPane(this.itsTable);
    JPanel mutantPanel = new JPanel();
    mutantPanel.setLayout(new BoxLayout(mutantPanel, 0));
    mutantPanel.add(scrollpane);
    

    JPanel accnNumPanel = new JPanel(new FlowLayout(0));
    accnNumPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
    accnNumPanel.add(this.itsAccnNumTxtFld);
    
    JPanel mutantBasePanel = new JPanel(new FlowLayout(0));
    mutantBasePanel.add(new JLabel(MenuBundle.getValue("MUTANT_BASE_LBL")));
    mutantBasePanel.add(this.itsMutantBaseTxtField);
    
    JPanel snpPosPanel = new JPanel(new FlowLayout(0));
    snpPosPanel.add(new JLabel(MenuBundle.getValue("SNP_POSITION_LBL")));
    snpPosPanel.add(this.itsSnpPositionTxtField);
    

    JPanel btnPanel = new JPanel(new FlowLayout(2));
    btnPanel.add(this.itsSelectBtn);
    btnPanel.add(this.itsUnselectBtn);
    
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, 0));
    panel.add(accnNumPanel);
    panel.add(mutantBasePanel);
    panel.add(snpPosPanel);
    // The glue fills the spare width, pushing the button panel, which is right-aligned by
    // FlowLayout(2), to the far end.
    panel.add(Box.createHorizontalGlue());
    panel.add(Box.createHorizontalGlue());
    panel.add(Box.createHorizontalGlue());
    panel.add(btnPanel);
    
    // Y_AXIS stacks the field row above the table.
    setLayout(new BoxLayout(this, 1));
    add(panel);
    add(mutantPanel);
  }
  
  public void setAccessionNumber(String accesionnumber)
  {
    this.itsAccnNumTxtFld.setText(accesionnumber);
  }
  
  public void setToolTip(String tooltip)
  {
    this.itsAccnNumTxtFld.setToolTipText(tooltip);
  }
  
  public void addSnp(FeatureRecord fRec) {}
  
  /**
   * Requires at least one row, with a String in column 1. Row 0's base and position are copied
   * into the fields.
   */
  public void setSnpPosAndBase()
  {
    // Selecting the row fires SnpSelectionListener while the position field still holds its old
    // text, so both buttons are enabled explicitly afterwards.
    this.itsTable.addRowSelectionInterval(0, 0);
    this.itsMutantBaseTxtField.setText((String)this.itsTable.getValueAt(0, 1));
    this.itsSnpPositionTxtField.setText(this.itsTable.getValueAt(0, 2).toString());
    
    this.itsSelectBtn.setEnabled(true);
    this.itsUnselectBtn.setEnabled(true);
  }
  
  public void setSnpPosAndBase(int row, String mutantBase, int snpPosition)
  {
    this.itsTable.addRowSelectionInterval(row, row);
    this.itsMutantBaseTxtField.setText(mutantBase);
    // The position is shown as its decimal text; for example, 152 becomes "152".
    this.itsSnpPositionTxtField.setText(snpPosition+"");
    
    this.itsSelectBtn.setEnabled(true);
    this.itsUnselectBtn.setEnabled(true);
  }
  
  /**
   * Uses the same rule as SnpSelectionListener. Select needs a selected row, and unselect also
   * needs a non-empty position.
   */
  public void setEnabled()
  {
    if (this.itsTable.getSelectedRowCount() > 0)
    {
      this.itsSelectBtn.setEnabled(true);
      if (this.itsSnpPositionTxtField.getText().length() > 0) {
        this.itsUnselectBtn.setEnabled(true);
      } else {
        this.itsUnselectBtn.setEnabled(false);
      }
    }
    else
    {
      this.itsSelectBtn.setEnabled(false);
      this.itsUnselectBtn.setEnabled(false);
    }
  }
  
  public JTextField getSnpPositionTxtField()
  {
    return this.itsSnpPositionTxtField;
  }
  
  public JTextField getMutantBaseTxtField()
  {
    return this.itsMutantBaseTxtField;
  }
  
  public JButton getSelectBtn()
  {
    return this.itsSelectBtn;
  }
  
  public JButton getUnselectBtn()
  {
    return this.itsUnselectBtn;
  }
  
  /**
   * Only the two buttons change; the fields and the table keep their state.
   */
  @Override
  public void setEnabled(boolean isEnabled)
  {
    this.itsSelectBtn.setEnabled(isEnabled);
    this.itsUnselectBtn.setEnabled(isEnabled);
  }
}
