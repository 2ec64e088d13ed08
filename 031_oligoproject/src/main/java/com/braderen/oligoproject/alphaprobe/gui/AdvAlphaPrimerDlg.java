/*
 * A Swing dialog for editing eight advanced primer-design limits that live in an
 * AlphaPrimerParameters object shared with the caller. The constructor builds range-checked
 * numeric fields seeded from that object, then arranges them in two titled panels above a button
 * row; initializeComponents must run before setLayout because the panel builders add the fields it
 * creates. Button events reach actions: OK checks the focused field, copies every field back into
 * the shared object, sets itsOption to YES_OPTION and disposes, Default refills the fields from
 * the object's defaults, and Help opens the help page. The parameter object changes only on the OK
 * path.
 */
package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.common.primer.data.AlphaPrimerParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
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
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AdvAlphaPrimerDlg extends AbstractAdvDlg
{

  /**
   * Serves as the visible column width of every field and as the last constructor argument of each
   * FloatField.
   */
  private final int MAX_DIGITES = 6;
  private FloatField itsHairpinMaxDGlimTextFld;
  private FloatField itsSelfDimer3EndDGlimTextFld;
  private IntegerField itsMaxRunLenTextFld;
  private FloatField itsMax3EndDGLimTextFld;
  private IntegerField itsMinGCClampTextFld;
  private IntegerField itsMaxAmpliconNTextFld;
  private FloatField itsMaxTmMismatchTextFld;
  private FloatField itsCrossDimerInternalTextFld;
  private JButton itsDefaultBtn;
  /**
   * The object is read for initial values, bounds and defaults, and setValues writes back into it
   * in place, so the caller's reference sees accepted edits.
   */
  private AlphaPrimerParameters itsPrimerParams;
  /**
   * Passed unchanged to HelpDialog when Help is pressed.
   */
  private String itsHelpIndex="";


  /**
   * The steps run in a fixed order: store the parameters, create the fields from them, add the
   * fields to panels, then pack to size the window around the finished layout.
   */
  public AdvAlphaPrimerDlg(JFrame aFrame, AlphaPrimerParameters primerParams, String aHelpIndex)
  {
    super(aFrame, MSGBundle.getValue("ADV_SEARCH_TITLE"));
    itsPrimerParams = primerParams;
    itsHelpIndex=aHelpIndex;
    initializeComponents();
    setLayout();
    pack();
  }

  @Override
  protected void initializeComponents()
  {
    // itsBtnListener and itsTKFldFocusManager used below are not declared in this class and come
    // from AbstractAdvDlg.
    super.initializeComponents();
    try
    {
      TKFldMouseListener mouseListener= new TKFldMouseListener();



      itsDefaultBtn= new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
      itsDefaultBtn.setMnemonic('D');
      // Clicks go through the inherited listener, so actions tells this button apart only by
      // comparing the event source with itsDefaultBtn.
      itsDefaultBtn.addActionListener(itsBtnListener);
      itsDefaultBtn.addMouseListener(mouseListener);



      // Characters and keys the text fields leave to the dialog.
      char[] ignoreChars={'D', 'H'};
      // 'D' matches the Default button mnemonic set above, so typing it is not swallowed by a text
      // field.
      int[] ignoreKeys={KeyEvent.VK_ESCAPE};
      itsTKFldFocusManager.setIgnoreChars(ignoreChars);
      itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);


      // Each field takes the current value, then the lower bound, upper bound and default from the
      // LR, UR and Default getters. A constructor can throw TKOutOfRangeException, and the first
      // throw skips every later field and the setDefaultCapable call.
      itsHairpinMaxDGlimTextFld = new FloatField(itsPrimerParams.getHairpinInternalDG(),
                                                 itsPrimerParams.getHPDGIntrLR(),
                                                 itsPrimerParams.getHPDGIntrUR(),
                                                 itsPrimerParams.getHPDGIntrDefault(),
                                                 MAX_DIGITES);
      itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
      // With this flag the field is checked when it loses focus, which is why checkBounds only has
      // to re-check the field that still has focus.
      itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

      // Seeded from the internal self-dimer value only, though setValues writes this one field to
      // both the 3'-end and internal self-dimer setters.
      itsSelfDimer3EndDGlimTextFld = new FloatField(itsPrimerParams.getSelfDimerInternalDG(),
                                                    itsPrimerParams.getDimerDGIntrLR(),
                                                    itsPrimerParams.getDimerDGIntrUR(),
                                                    itsPrimerParams.getDimerDGIntrDefault(),
                                                    MAX_DIGITES);
      itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
      itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

      itsMaxRunLenTextFld = new IntegerField(itsPrimerParams.getMaxRunLen(),
                                             itsPrimerParams.getMaxRunLenLR(),
                                             itsPrimerParams.getMaxRunLenUR(),
                                             itsPrimerParams.getMaxRunLenDefault());
      itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
      itsMaxRunLenTextFld.validateOnFocusLost(true);

      itsMax3EndDGLimTextFld = new FloatField(itsPrimerParams.get3EndDGlimit(),
                                              itsPrimerParams.get3EndDGlimitLR(),
                                              itsPrimerParams.get3EndDGlimitUR(),
                                              itsPrimerParams.get3EndDGlimitDefault(),
                                              MAX_DIGITES);
      itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
      itsMax3EndDGLimTextFld.validateOnFocusLost(true);

      itsMinGCClampTextFld = new IntegerField(itsPrimerParams.getMinGCClamp(),
                                              itsPrimerParams.getMinGCClampLR(),
                                              itsPrimerParams.getMinGCClampUR(),
                                              itsPrimerParams.getMinGCClampDefault());
      itsMinGCClampTextFld.setColumns(MAX_DIGITES);
      itsMinGCClampTextFld.validateOnFocusLost(true);

      itsMaxAmpliconNTextFld = new IntegerField(itsPrimerParams.getMaxAmpliconN(),
                                                itsPrimerParams.getMaxAmpliconNLR(),
                                                itsPrimerParams.getMaxAmpliconNUR(),
                                                itsPrimerParams.getMaxAmpliconNDefault());
      itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
      itsMaxAmpliconNTextFld.validateOnFocusLost(true);

      itsMaxTmMismatchTextFld = new FloatField(itsPrimerParams.getMaxTmMismatch(),
                                               itsPrimerParams.getMaxTmMismatchLR(),
                                               itsPrimerParams.getMaxTmMismatchUR(),
                                               itsPrimerParams.getMaxTmMismatchDefault(),
                                               MAX_DIGITES);
      itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
      itsMaxTmMismatchTextFld.validateOnFocusLost(true);

      itsCrossDimerInternalTextFld = new FloatField(itsPrimerParams.getCrossDimerInternalDG(),
                                                    itsPrimerParams.getCrossDimerInternalDGLR(),
                                                    itsPrimerParams.getCrossDimerInternalDGUR(),
                                                    itsPrimerParams.getCrossDimerInternalDGDefault(),
                                                    MAX_DIGITES);
      itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
      itsCrossDimerInternalTextFld.validateOnFocusLost(true);



      // Keeps the Default button from becoming the root pane's default button.
      itsDefaultBtn.setDefaultCapable(false);

    }
    catch(TKOutOfRangeException tkre)
    {
      tkre.printStackTrace();
    }


  }

  @Override
  protected void setLayout()
  {
    // Primer limits go on top, primer-pair limits fill the centre, and the buttons sit along the
    // bottom.
    getContentPane().add(primerPanel(), BorderLayout.NORTH);
    getContentPane().add(primerPairPanel(), BorderLayout.CENTER);
    getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
  }

//  Implementation of the AbstractAdvDlg abstract method.
  @Override
  protected void actions(ActionEvent aE)
  {
    // Events from any other source, Cancel included, match no branch and do nothing here.
    if(aE.getSource().equals(itsOkBtn))
    {
      // If the focused field fails, the dialog stays open and the parameters are not touched.
      if(checkBounds())
      {
        setValues();
        // itsOption is the caller's signal that the edits were accepted; it is set before dispose
        // so it can still be read after the window closes.
        itsOption = JOptionPane.YES_OPTION;
        dispose();
      }
    }
    else if(aE.getSource().equals(itsDefaultBtn))
    {
      // Only the displayed fields change, so pressing Default and then Cancel leaves the
      // parameters as they were.
      defaultValues();
    }
    else if(aE.getSource().equals(itsHelpBtn))
    {
       HelpDialog helpDlg= new HelpDialog(itsParentFrame,itsHelpIndex);
      helpDlg.showHelp();
    }

  }




    /**
     * Only the field that owns focus is validated here, because the other fields were already
     * checked on focus loss. When the focus owner is not a PJTextField, such as a button, the
     * method returns true without any check.
     */
    private boolean checkBounds()
  {
    boolean flag=true;
    PJTextField pjTextField=null;
    Component comp= getFocusOwner();
    if(comp instanceof  PJTextField)
     {
         pjTextField=(PJTextField)comp;
         flag=pjTextField.validateText();
         try
         {
             if(flag==false)
             {
                 // When validation fails, getValue is called only for its effect, and the
                 // resulting TKOutOfRangeException is printed while flag stays false.
                 if(comp instanceof  IntegerField)
                 {
                     ((IntegerField)comp).getValue();
                 }
                 if(comp instanceof  FloatField)
                 {
                     ((FloatField)comp).getValue();
                 }
             }

         }
         catch(TKOutOfRangeException tkre)
         {
             tkre.printStackTrace();
         }
     }
    return flag;

  }

  /**
   * Three fields feed two setters each: hairpin to internal and 3'-end hairpin, self-dimer to both
   * self-dimer limits, and cross-dimer to both cross-dimer limits. An exception from any getValue
   * stops the remaining writes after the earlier setters have already run.
   */
  private void setValues()
  {
    try
    {
      itsPrimerParams.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
      itsPrimerParams.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());//Setting same value for both.
      itsPrimerParams.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
      itsPrimerParams.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
      itsPrimerParams.setMinGCClamp(itsMinGCClampTextFld.getValue());
      itsPrimerParams.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
      itsPrimerParams.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
      itsPrimerParams.setMaxRunLen(itsMaxRunLenTextFld.getValue());
      itsPrimerParams.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
      itsPrimerParams.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
      itsPrimerParams.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * The hairpin and self-dimer fields are reset from the 3'-end defaults (getHPDG3EndDefault,
   * getDimerDG3EndDefault), while the other six use the default getter named after their own
   * field.
   */
  private void defaultValues()
  {
    try
    {
      itsHairpinMaxDGlimTextFld.setValue(itsPrimerParams.getHPDG3EndDefault());
      itsSelfDimer3EndDGlimTextFld.setValue(itsPrimerParams.getDimerDG3EndDefault());
      itsMax3EndDGLimTextFld.setValue(itsPrimerParams.get3EndDGlimitDefault());
      itsCrossDimerInternalTextFld.setValue(itsPrimerParams.getCrossDimerInternalDGDefault());
      itsMinGCClampTextFld.setValue(itsPrimerParams.getMinGCClampDefault());
      itsMaxRunLenTextFld.setValue(itsPrimerParams.getMaxRunLenDefault());
      itsMaxTmMismatchTextFld.setValue(itsPrimerParams.getMaxTmMismatchDefault());
      itsMaxAmpliconNTextFld.setValue(itsPrimerParams.getMaxAmpliconNDefault());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Labels and fields sit in two separate one-column grids placed side by side, so each label
   * lines up with its field only because both grids add their rows in the same order: amplicon N,
   * Tm mismatch, cross-dimer.
   */
  private JPanel primerPairPanel()
  {
    //For the left column
    JLabel maxAmbL= new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
    // setLabelFor makes Alt+A move focus to the linked field; the mnemonics A, P and C here must
    // not clash with N, S, R, E and G in primerPanel or with D on the Default button.
    maxAmbL.setDisplayedMnemonic(KeyEvent.VK_A);
    maxAmbL.setLabelFor(itsMaxAmpliconNTextFld);
    JLabel maxPrimerMismatchL= new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
    maxPrimerMismatchL.setDisplayedMnemonic(KeyEvent.VK_P);
    maxPrimerMismatchL.setLabelFor(itsMaxTmMismatchTextFld);
    JLabel crossDimerDgL= new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
    crossDimerDgL.setDisplayedMnemonic(KeyEvent.VK_C);
    crossDimerDgL.setLabelFor(itsCrossDimerInternalTextFld);
    JPanel leftColPanel =new JPanel(new GridLayout(0,1));
    leftColPanel.add(maxAmbL);
    leftColPanel.add(maxPrimerMismatchL);
    leftColPanel.add(crossDimerDgL);


    //For the right column
    JPanel maxNPanel= new JPanel(new FlowLayout(FlowLayout.LEFT));
    maxNPanel.add(itsMaxAmpliconNTextFld);
    JPanel maxMisMatchPanel= new JPanel(new FlowLayout(FlowLayout.LEFT));
    maxMisMatchPanel.add(itsMaxTmMismatchTextFld);
    // The unit label shares a left-aligned FlowLayout row with its field, so it sits right after
    // the input.
    maxMisMatchPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
    JPanel crosDimerPanel= new JPanel(new FlowLayout(FlowLayout.LEFT));
    crosDimerPanel.add( itsCrossDimerInternalTextFld);
    crosDimerPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
    JPanel rightColPanel=new JPanel(new GridLayout(0,1));
    rightColPanel.add(maxNPanel);
    rightColPanel.add(maxMisMatchPanel);
    rightColPanel.add(crosDimerPanel);

    JPanel tempPairPanel= new JPanel();
    tempPairPanel.setLayout(new BoxLayout(tempPairPanel,BoxLayout.X_AXIS));
    tempPairPanel.add(leftColPanel);
    tempPairPanel.add(rightColPanel);
    tempPairPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));

    return tempPairPanel;

  }

  /**
   * The same two-column scheme is used with five rows: hairpin, self-dimer, run length, 3'-end
   * limit and GC clamp. The 3'-end label is created after some right-column panels, but it is
   * added fourth, which keeps it aligned with its field.
   */
  private JPanel primerPanel()
  {
    //For the left column
    JLabel hairPinMaxDgL= new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
    hairPinMaxDgL.setDisplayedMnemonic(KeyEvent.VK_N);
    hairPinMaxDgL.setLabelFor(itsHairpinMaxDGlimTextFld);
    JLabel end3DimerDgL= new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
    end3DimerDgL.setDisplayedMnemonic(KeyEvent.VK_S);
    end3DimerDgL.setLabelFor(itsSelfDimer3EndDGlimTextFld);
    // The extra space widens the GC-clamp label by one character.
    JLabel minGCClampL= new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL")+' ');
    minGCClampL.setDisplayedMnemonic(KeyEvent.VK_G);
    minGCClampL.setLabelFor(itsMinGCClampTextFld);
    JLabel maxRunLenL= new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
    maxRunLenL.setDisplayedMnemonic(KeyEvent.VK_R);
    maxRunLenL.setLabelFor(itsMaxRunLenTextFld);

    JPanel hairpinMaxDgPanel= new JPanel(new FlowLayout(FlowLayout.LEFT));
    hairpinMaxDgPanel.add(itsHairpinMaxDGlimTextFld);
    hairpinMaxDgPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
    JPanel end3DimerPanel= new JPanel(new FlowLayout(FlowLayout.LEFT));
    end3DimerPanel.add(itsSelfDimer3EndDGlimTextFld);
    end3DimerPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
    JPanel maxRunLeDgPanel= new JPanel(new FlowLayout(FlowLayout.LEFT));
    maxRunLeDgPanel.add( itsMaxRunLenTextFld);
    maxRunLeDgPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
    JLabel end3DimerDgLimL= new JLabel(MenuBundle.getValue("3END_LBL"));
    end3DimerDgLimL.setDisplayedMnemonic(KeyEvent.VK_E);
    end3DimerDgLimL.setLabelFor(itsMax3EndDGLimTextFld);
    // GridLayout(0,1) makes a single column with as many equal-height rows as there are children,
    // which keeps the rows of the label and field grids the same height.
    JPanel leftColPanel =new JPanel(new GridLayout(0,1));
    leftColPanel.add(hairPinMaxDgL);
    leftColPanel.add(end3DimerDgL);
    leftColPanel.add(maxRunLenL);
    leftColPanel.add(end3DimerDgLimL);
    leftColPanel.add(minGCClampL);

    //For the right column
    JPanel end3DimerDgLimitPanel= new JPanel(new FlowLayout(FlowLayout.LEFT));
    end3DimerDgLimitPanel.add(itsMax3EndDGLimTextFld);
    end3DimerDgLimitPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
    JPanel minGCClampPanel= new JPanel(new FlowLayout(FlowLayout.LEFT));
    minGCClampPanel.add(itsMinGCClampTextFld);
    JPanel rightColPanel=new JPanel(new GridLayout(0,1));
    rightColPanel.add(hairpinMaxDgPanel);
    rightColPanel.add(end3DimerPanel);
    rightColPanel.add(maxRunLeDgPanel);
    rightColPanel.add(end3DimerDgLimitPanel);
    rightColPanel.add(minGCClampPanel);

    JPanel tempPanel= new JPanel();
    tempPanel.setLayout(new BoxLayout(tempPanel,BoxLayout.X_AXIS));
    tempPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
    tempPanel.add(leftColPanel);
    tempPanel.add(rightColPanel);
    return tempPanel;
  }

  /**
   * Default is pinned to the left edge, while OK, Cancel and Help share a 1x3 grid with 5-pixel
   * gaps on the right. A 5-pixel empty border pads the whole row.
   */
  private JPanel getBtnPanel()
  {
    JPanel tempPanel= new JPanel();
    tempPanel.setLayout(new BorderLayout());
    JPanel midPanel= new JPanel();
    midPanel.setLayout(new GridLayout(1,3,5,5));
    midPanel.add(itsOkBtn);
    midPanel.add(itsCancelBtn);
    midPanel.add(itsHelpBtn);
    tempPanel.add(itsDefaultBtn,BorderLayout.WEST);
    tempPanel.add(midPanel, BorderLayout.EAST);
    tempPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    return tempPanel;
  }

  /**
   * Returns the 3'-end limit field, the fourth row of the primer panel, rather than the first
   * field laid out.
   */
  protected Component getIntiatorComponent()
  {
    return itsMax3EndDGLimTextFld;
  }





}
