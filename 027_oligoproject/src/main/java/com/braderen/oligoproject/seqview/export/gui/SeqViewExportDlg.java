/*
 * Builds the export dialog from the output options panel's settings object and lets the user
 * choose oligo inclusion, strand mode, bases per block and output file. The chosen values are
 * copied back on Export. The constructor reads the settings before building widgets, so each
 * control opens on the stored value. setLayout then places the widgets that init created, together
 * with the panel itself. On Export the panel validates the path first. Only if that passes does
 * setValues write all four settings and the dialog hide with itsOption at 0.
 */
package com.braderen.oligoproject.seqview.export.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Modal dialog that edits the SeqViewExportParam held by the given output panel; the same settings
 * object is written back in place on Export, so callers read results from it after the dialog
 * hides.
 */
public class SeqViewExportDlg extends PAbstractDlg
{
 
  /**
   * Kept as the owner for the help dialog; the superclass constructor receives it too.
   */
  TopFrame itsParentFrame;
  
  JPanel itsExportPanel;
  JButton itsExportButton;
  JCheckBox itsExportWithOligoCheckBox;
  
  JLabel itsExportWithOligoLabel;
  JRadioButton itsSingleStrandRB;
  JRadioButton itsDoubleStrandRB;
  JRadioButton its3GrpRB;
  JRadioButton its10GrpRB;
  
  JLabel itsSingleStrandRBLabel;
  JLabel itsDoubleStrandRBLabel;
  JLabel its3GrpRBLabel;
  JLabel its10GrpRBLabel;
    
  ButtonGroup itsStrandButtonGrp;
  ButtonGroup itsNucleotideBasesButtonGrp;
  
  SeqViewOutputOptPanel itsSeqViewOutputOptionsPanel;
  
  /**
   * Same object the output panel returns from its getter: setValues changes it in place, and
   * getSeqViewExportParam hands that same reference out.
   */
  SeqViewExportParam itsSeqViewExportParam;
  
  /**
   * Help topic passed to HelpDialog; it stays null until setHelpFileName is called, so set it
   * before the user can press Help.
   */
  String itsHelpIndex;
  
  String itsTitle ;
  

  public SeqViewExportDlg(TopFrame pParent,SeqViewOutputOptPanel seqViewOutputOptPanel)
  {
    super(pParent);
    this.itsParentFrame = pParent;
    itsTitle = MenuBundle.getValue("SEQ_VIEW_EXPORT_DLG_TITLE");
    this.itsSeqViewOutputOptionsPanel = seqViewOutputOptPanel;
    itsSeqViewExportParam = itsSeqViewOutputOptionsPanel.getSeqViewExportParam();

    setTitle(itsTitle);
    initializeComponents();
    // Order matters: init must create the Export button and controls before setLayout adds them to
    // panels.
    init();
    setLayout();
    pack();
  }

  public void init()
  {

    itsExportPanel = new JPanel();
    itsExportPanel.setBorder( BorderFactory.createTitledBorder(MenuBundle.getValue("SEQ_VIEW_EXPORT_PANEL_TITLE")));
  
    itsExportButton = new JButton("Export");
    itsExportButton.addActionListener(itsBtnListener);
    itsExportButton.setActionCommand("ExportSeqView");
    // Makes Enter trigger Export, which reaches actions with the ExportSeqView command set above.
    getRootPane().setDefaultButton(itsExportButton);
    itsExportButton.grabFocus();   
    
    //check box  
    itsExportWithOligoCheckBox = new JCheckBox(MenuBundle.getValue("EXPORT_WITH_OLIGO"));
    itsExportWithOligoCheckBox.setMnemonic(KeyEvent.VK_O);     
    // The box is enabled only when the stored settings already ask for oligos, and then it starts
    // ticked; otherwise it is greyed out and unticked, so here the user can turn oligos off but
    // not on.
    itsExportWithOligoCheckBox.setEnabled(itsSeqViewExportParam.isExportWithOligos());
    itsExportWithOligoCheckBox.setSelected(itsSeqViewExportParam.isExportWithOligos());

    
    its3GrpRB = new JRadioButton(MenuBundle.getValue("3_GRP"));
    its10GrpRB = new JRadioButton(MenuBundle.getValue("10_GRP"));
    itsSingleStrandRB = new JRadioButton(MenuBundle.getValue("SINGLE_STRAND"));
    itsDoubleStrandRB = new JRadioButton(MenuBundle.getValue("DOUBLE_STRAND"));
    
    its3GrpRB.setMnemonic(KeyEvent.VK_3); 
    its10GrpRB.setMnemonic(KeyEvent.VK_1);
    itsSingleStrandRB.setMnemonic(KeyEvent.VK_S);  
    itsDoubleStrandRB.setMnemonic(KeyEvent.VK_D); 
    
    // Each pair is seeded from one boolean with opposite values, so exactly one button per pair
    // starts selected; the ButtonGroups below keep it that way.
    its3GrpRB.setSelected(!itsSeqViewExportParam.isTenBasesPerBlock());
    its10GrpRB.setSelected(itsSeqViewExportParam.isTenBasesPerBlock());
    
    itsSingleStrandRB.setSelected(itsSeqViewExportParam.isSingleStrand()); 
    itsDoubleStrandRB.setSelected(!itsSeqViewExportParam.isSingleStrand()); 
           
    //add radio buttons to groups
    itsNucleotideBasesButtonGrp = new ButtonGroup();
    itsNucleotideBasesButtonGrp.add(its3GrpRB);
    itsNucleotideBasesButtonGrp.add(its10GrpRB);

    itsStrandButtonGrp = new ButtonGroup();
    itsStrandButtonGrp.add(itsSingleStrandRB);
    itsStrandButtonGrp.add(itsDoubleStrandRB);
  
  }

  protected void actions(ActionEvent ev)
  {
	  if (ev.getActionCommand().equals("ExportSeqView"))
	  {
	      // checkPath may show error or overwrite dialogs; a false result leaves the dialog open
	      // and the settings untouched.
	      if(!itsSeqViewOutputOptionsPanel.checkPath())
		  return;
		  
		  setValues();
	      // 0 is the only value this class stores in itsOption, and it is set after the settings
	      // are written, so a caller seeing 0 can read them at once.
	      itsOption = 0;
		  setVisible(false);
	  }
      
    // Help is matched against the localized text from MenuBundle, not a fixed command; because
    // this is a separate if, it is also tested after an Export.
    if(ev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
    {
      try
      {
        itsHelpDialog = new HelpDialog(itsParentFrame, this.itsHelpIndex);
        itsHelpDialog.showHelp();
      }
      catch(Exception e1)
      {
        // A failure opening help is only printed, and the dialog stays usable.
        e1.printStackTrace();
      }
    }
    //Help - end
  }

 

  private void setValues()
  {
    // For a disabled box the else branch stores isEnabled(), which is false there: if the dialog
    // opened with oligos off, Export keeps them off.
    if(itsExportWithOligoCheckBox.isEnabled())
      itsSeqViewExportParam.setExportWithOligos(itsExportWithOligoCheckBox.isSelected());
    else
      itsSeqViewExportParam.setExportWithOligos(itsExportWithOligoCheckBox.isEnabled());
     
    // Only the 10 button is read; since its group always holds one selection, false means the
    // 3-bases choice.
    itsSeqViewExportParam.set10BasesPerBlock(its10GrpRB.isSelected());
    
    itsSeqViewExportParam.setSingleStranded(itsSingleStrandRB.isSelected());
           
    // The path comes from the panel's text field, which checkPath has just trimmed, so the stored
    // path has no surrounding spaces.
    itsSeqViewExportParam.setOutputFilePath(itsSeqViewOutputOptionsPanel.getOutputFilePath());
    
    
    
  }

  protected void setLayout()
  {
    JPanel pMainPane = new JPanel();
    pMainPane.setLayout(new BoxLayout(pMainPane,BoxLayout.Y_AXIS));
    // Vertical stacking gives one row each for oligo, strand, block size and file path, in the
    // order added below.
    itsExportPanel.setLayout(new BoxLayout(itsExportPanel,BoxLayout.Y_AXIS));
    itsExportPanel.setAlignmentY(JPanel.BOTTOM_ALIGNMENT);
    itsExportPanel.add(getExportOligoPanel());
    itsExportPanel.add(getStrandRadioBtnPanel());
    itsExportPanel.add(getBasesPerBlockPanel());
    itsExportPanel.add(itsSeqViewOutputOptionsPanel);
    

    pMainPane.add(itsExportPanel);
        
    getContentPane().add(pMainPane, BorderLayout.CENTER);

    //create button panel
    getContentPane().add(btnPanel(), BorderLayout.SOUTH);
  }

  private JPanel btnPanel()
  {
    //button panel
    JPanel panel3 = new JPanel();
    panel3.setLayout( new FlowLayout(FlowLayout.LEFT));
    panel3.add(itsExportButton);
    // itsCancelBtn and itsHelpBtn come from the superclass and must exist by the time setLayout
    // runs.
    panel3.add(itsCancelBtn);
    panel3.add(itsHelpBtn);

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    // The glue sits in BorderLayout's center while the buttons are pinned to the right edge
    // through EAST.
    panel.add(Box.createHorizontalGlue());
    panel.add(panel3,BorderLayout.EAST);
    return panel;
  }

  private JPanel getStrandRadioBtnPanel() {
    JPanel panel = new JPanel();
    panel.setLayout( new FlowLayout(FlowLayout.LEFT));
    JLabel label = new JLabel(MenuBundle.getValue("SEQ_STRANDS"));
    JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    labelPanel.add(label);
    panel.add(labelPanel);
    // Strut widths are fixed pixel gaps; changing them shifts these radio buttons relative to
    // those in the block-size row.
    panel.add(Box.createHorizontalStrut(30));
    panel.add(itsSingleStrandRB); 
    panel.add(Box.createHorizontalStrut(30));
    panel.add(itsDoubleStrandRB);
    return panel;
  }
  
  private JPanel getBasesPerBlockPanel() {
    JPanel panel = new JPanel();
    panel.setLayout( new FlowLayout(FlowLayout.LEFT));
    JLabel label = new JLabel(MenuBundle.getValue("SEQ_BASES_PER_BLOCK"));
    JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    labelPanel.add(label);
    panel.add(labelPanel);
    panel.add(Box.createHorizontalStrut(41));
    panel.add(its3GrpRB); 
    panel.add(Box.createHorizontalStrut(58));
    panel.add(its10GrpRB);
    return panel;
  }
  
 
  
  private JPanel getExportOligoPanel()
  {
    JPanel panel = new JPanel();
    // One row with as many columns as components: the two empty labels fill two of three equal
    // cells, keeping the checkbox in the left third.
    panel.setLayout( new GridLayout(1,0));

    panel.add(itsExportWithOligoCheckBox);
    panel.add(new JLabel(""));
    panel.add(new JLabel(""));
          
    return panel;
  }
    
  public SeqViewExportParam getSeqViewExportParam()
  {
    return itsSeqViewExportParam;
  }


  /**
   * Returns whatever itsOption holds; this class sets it only on Export, to 0.
   */
  public int getOption()
  {
    return itsOption;
  }

  public void setHelpFileName( String helpIndex )
  {
    itsHelpIndex = helpIndex;
  }

}
